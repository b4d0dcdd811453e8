/*
 * Gson type token that keeps the generic argument of BizInfo<ActivePopInfo> available at runtime.
 */
package com.melrilia.livo.main.request

import com.google.gson.reflect.TypeToken
import com.melrilia.livo.biz.base.data.BizInfo
import com.melrilia.livo.utils.ActivePopInfo

class ActivePopTypeToken : TypeToken<BizInfo<ActivePopInfo>>()
