/*
 * Base for list items that wrap a BizUserInfo. Subclasses supply itemType, and isSelected starts
 * false for each item.
 */
package com.melrilia.livo.main.discover.bean

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.melrilia.livo.biz.base.data.user.BizUserInfo

abstract class ContentEntity(val userInfo: BizUserInfo) : MultiItemEntity {
    var isSelected: Boolean = false
}
