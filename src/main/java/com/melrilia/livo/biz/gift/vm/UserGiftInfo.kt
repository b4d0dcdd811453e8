package com.melrilia.livo.biz.gift.vm

import com.melrilia.livo.biz.gift.data.BizGiftInfo
import com.melrilia.livo.biz.gift.data.GiftCategoryInfo

/**
 * Holds a user's gifts; category and displayStyle may be null, batchOptions may not.
 */
class UserGiftInfo(
    val userGift: List<BizGiftInfo>,
    val category: Map<GiftCategoryInfo, List<BizGiftInfo>>?,
    val batchOptions: List<Int>,
    val displayStyle: Int?
)
