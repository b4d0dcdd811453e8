/*
 * A Gson TypeToken subclass that keeps the BaseSocketBean<SocketIntimacy> type at runtime for
 * parsing.
 */
package com.melrilia.livo.biz.im

import com.google.gson.reflect.TypeToken
import com.melrilia.livo.biz.base.data.BaseSocketBean
import com.melrilia.livo.biz.im.data.SocketIntimacy

class BizImChatViewSocketIntimacyType : TypeToken<BaseSocketBean<SocketIntimacy>>()
