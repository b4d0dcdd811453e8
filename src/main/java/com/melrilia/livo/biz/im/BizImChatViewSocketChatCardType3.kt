/*
 * A Gson TypeToken subclass that keeps the BaseSocketBean<SocketChatCard> type at runtime for
 * parsing.
 */
package com.melrilia.livo.biz.im

import com.google.gson.reflect.TypeToken
import com.melrilia.livo.biz.base.data.BaseSocketBean
import com.melrilia.livo.biz.im.data.SocketChatCard

class BizImChatViewSocketChatCardType3 : TypeToken<BaseSocketBean<SocketChatCard>>()
