/*
 * Declares an ARouter provider contract that receives a first-charge value to log.
 */
package com.melrilia.livo.biz.base.jump.arouter

import com.alibaba.android.arouter.facade.template.IProvider

/**
 * 首充数据上报
 */
interface FirstChargeLogBuriedService : IProvider {

    fun logFirstCharge(value: String)
}
