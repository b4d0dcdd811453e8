/*
 * Wraps an optional moment as a detail list row whose item type is always 1.
 */
package com.melrilia.livo.dynamic.bean

import com.melrilia.livo.biz.base.data.dynamic.DynamicBean

class DynamicDetails(val momentDetail: DynamicBean?=null):DynamicDetailsUIState() {
    override val itemType: Int
        get() = 1
}
