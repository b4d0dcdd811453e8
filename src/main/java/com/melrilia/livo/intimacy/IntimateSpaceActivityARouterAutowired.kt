/*
 * Copies two route extras from the launching intent into IntimateSpaceActivity's autowired fields,
 * keeping each field's current value when its key is missing. The cast throws if inject receives
 * any other object.
 */
package com.melrilia.livo.intimacy

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `IntimateSpaceActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService =
            ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as IntimateSpaceActivity
        substitute.partnerUid =
            substitute.intent.extras?.getString("/app/app/key_intimate_partner_uid", substitute.partnerUid) ?: substitute.partnerUid
        substitute.currentTab =
            substitute.intent.getIntExtra("/app/app/key_intimate_tab", substitute.currentTab)
    }
}
