/*
 * Opens the user detail screen through an implicit Intent whose action comes from a string
 * resource, and passes the uid as the "uid" extra.
 */
package com.melrilia.livo.biz.base.jump

import android.content.Intent
import com.melrilia.livo.biz.base.R
import com.melrilia.livo.biz.base.utils.StringUtils

/**
 * 用户详情页跳转 Builder。
 */
class UserDetailBuilder private constructor(private val uid: String?) : BaseJumpBuilder() {

    companion object {
        fun create(uid: String?): UserDetailBuilder = UserDetailBuilder(uid)
    }

    override val action: String?
        get() = StringUtils.getStringRes(R.string.R0)

    override fun configureIntent(intent: Intent?) {
        super.configureIntent(intent)
        // A null intent is skipped, but a null uid is still put as the extra.
        if (intent == null) return
        intent.putExtra("uid", uid)
    }
}
