package com.melrilia.livo.biz.gift

import com.google.gson.reflect.TypeToken
import com.melrilia.livo.biz.base.data.BaseSocketBean
import com.melrilia.livo.biz.gift.data.BizGiftSocketBean

/**
 * Socket 收到 礼物消息时的解析 type
 */
class BizGiftSocketMessageType: TypeToken<BaseSocketBean<BizGiftSocketBean>>()
