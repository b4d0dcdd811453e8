/*
 * Fills DynamicDetailsActivity's routed fields from its launch intent. inject copies the string
 * extras "key_dynamic_id" and "key_dynamic_details_from" into momentId and postFrom.
 */
package com.melrilia.livo.dynamic

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `DynamicDetailsActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService =
            ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as DynamicDetailsActivity
        // If the intent has no extras, or the key is absent, the field keeps the value it already
        // had.
        substitute.momentId = substitute.intent.extras?.getString(
            "key_dynamic_id", substitute.momentId
        ) ?: substitute.momentId
        substitute.postFrom = substitute.intent.extras?.getString(
            "key_dynamic_details_from", substitute.postFrom
        ) ?: substitute.postFrom
    }
}
