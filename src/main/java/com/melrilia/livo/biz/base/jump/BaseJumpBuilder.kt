/*
 * Base for builders that start an Activity through an implicit Intent. jump fills in the action,
 * the category and the app's own package, then calls configureIntent so subclasses can add extras
 * before the Intent is started.
 */
package com.melrilia.livo.biz.base.jump

import android.content.Context
import android.content.Intent
import com.melrilia.livo.biz.base.utils.BizUtils
import com.melrilia.livo.biz.base.utils.IntentUtils
import com.melrilia.livo.lib.utils.HLog

/**
 * 跳转 Activity 的基类。使用方法：
 * ```
 * UserDetailBuilder.create("userId").jump(context)
 * ```
 */
abstract class BaseJumpBuilder {

    /**
     * Intent 的 action。
     */
    abstract val action: String?

    /** Intent 的 category，默认 [Intent.CATEGORY_DEFAULT]。 */
    open val category: String?
        get() = Intent.CATEGORY_DEFAULT

    open fun configureIntent(intent: Intent?) {}

    open fun jump(context: Context? = null) {
        val intent = Intent().apply {
            action = this@BaseJumpBuilder.action
            addCategory(category)
            `package` = BizUtils.getContext().packageName
        }

        configureIntent(intent)

        // Any Exception thrown while starting is caught and not rethrown, so a failed jump does
        // not crash the caller. It is logged only when BizUtils.isFeatureDisabled() returns true.
        try {
            IntentUtils.startIntent(context, intent)
        } catch (e: Exception) {
            if (BizUtils.isFeatureDisabled()) {
                HLog.logInfo("JumpUtils", "jump activity failure:$e")
            }
        }
    }
}
