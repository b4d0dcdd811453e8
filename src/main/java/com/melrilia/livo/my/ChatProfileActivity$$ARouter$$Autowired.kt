/*
 * Copies extras from ChatProfileActivity's launching intent into its fields, using the key each
 * @Autowired annotation names; an absent key leaves the field's current value in place.
 */
package com.melrilia.livo.my

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `ChatProfileActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // Throws ClassCastException if the target is any other type.
        val substitute = target as ChatProfileActivity
        // String fields are skipped when the intent has no extras bundle; otherwise getString uses
        // the current value as default.
        substitute.userId = if (null == substitute.intent.extras) substitute.userId else substitute.intent.extras!!.getString(
            "/app/app/key_user_id", substitute.userId
        )
        substitute.userName = if (null == substitute.intent.extras) substitute.userName else substitute.intent.extras!!.getString(
            "/app/app/key_user_name", substitute.userName
        )
        substitute.userAvatar = if (null == substitute.intent.extras) substitute.userAvatar else substitute.intent.extras!!.getString(
            "/app/app/key_user_avatar", substitute.userAvatar
        )
        substitute.userGender = if (null == substitute.intent.extras) substitute.userGender else substitute.intent.extras!!.getString(
            "/app/app/key_user_gender", substitute.userGender
        )
        // The int and boolean reads need no extras check, since these getters return the given
        // default when extras are missing.
        substitute.userAge = substitute.intent.getIntExtra(
            "/app/app/key_user_age",
            substitute.userAge
        )
        substitute.userOnline = substitute.intent.getBooleanExtra(
            "/app/app/key_user_online",
            substitute.userOnline
        )
    }
}
