/*
 * Base for detail rows; each subclass supplies the itemType a multi-item adapter reads to choose a
 * layout.
 */
package com.melrilia.livo.dynamic.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

abstract class DynamicDetailsUIState :MultiItemEntity {
}
