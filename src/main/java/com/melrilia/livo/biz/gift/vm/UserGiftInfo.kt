/*
 * Holds backpack gifts, gifts grouped by category (nullable), a list of numbers and a nullable
 * experiment type.
 */
package com.melrilia.livo.biz.gift.vm

import com.melrilia.livo.biz.gift.data.BizGiftInfo
import com.melrilia.livo.biz.gift.data.GiftCategoryInfo

class UserGiftInfo(
    val backpackGifts: List<BizGiftInfo>,
    val categoryGifts: Map<GiftCategoryInfo, List<BizGiftInfo>>?,
    val numberList: List<Int>,
    val experimentType: Int?
)
