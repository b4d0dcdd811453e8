/*
 * Fills ConfessionDetailActivity's applyID, applyUid and applyGender from the launch intent's
 * extras under the route keys shown. inject casts its target to that activity, so any other object
 * throws a ClassCastException, and it looks up the SerializationService on every call.
 */
package com.melrilia.livo.intimacy

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `ConfessionDetailActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService =
            ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as ConfessionDetailActivity
        // Absent extras or a missing key keep the field's current default.
        substitute.applyID =
            substitute.intent.getIntExtra("/app/app/key_confession_id", substitute.applyID)
        // Bundle.getString with a default also returns the default when the key maps to null; the
        // elvis covers an intent with no extras.
        substitute.applyUid =
            substitute.intent.extras?.getString("/app/app/key_confession_apply_uid", substitute.applyUid) ?: substitute.applyUid
        substitute.applyGender =
            substitute.intent.extras?.getString("/app/app/key_confession_gender", substitute.applyGender) ?: substitute.applyGender
    }
}
