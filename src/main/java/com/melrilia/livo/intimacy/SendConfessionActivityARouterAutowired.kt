/*
 * Copies the partner uid string extra into the activity's applyUid field. When the intent has no
 * extras, or the key has no string value, the field keeps its current value.
 */
package com.melrilia.livo.intimacy

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `SendConfessionActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(`object`: Any) {
        serializationService = ARouter.getInstance().navigation(
            SerializationService::class.java
        )
        // Casts the target to SendConfessionActivity, so any other object throws
        // ClassCastException.
        val substitute = `object` as SendConfessionActivity
        substitute.applyUid =
            if (null == substitute.intent.extras) substitute.applyUid else substitute.intent.extras!!.getString(
                "/app/app/key_intimate_partner_uid",
                substitute.applyUid
            )
    }
}
