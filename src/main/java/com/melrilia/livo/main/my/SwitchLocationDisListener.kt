/*
 * Ignores a successful reply to a location-visibility change; other callbacks keep the base class
 * behaviour.
 */
package com.melrilia.livo.main.my

import com.melrilia.livo.biz.base.data.BizInfo
import com.melrilia.livo.biz.base.request.SimpleModelRequestListener

/**
 * 修改位置是否可见后通知服务器的监听器
 */
class SwitchLocationDisListener : SimpleModelRequestListener<Any?>() {
    override fun onSuccess(response: BizInfo<Any?>?) {}

}
