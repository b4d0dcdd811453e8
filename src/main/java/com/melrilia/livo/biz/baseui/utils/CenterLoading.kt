/*
 * Shows and hides the full-screen loading dialog. show adds at most one dialog per activity and
 * registers it under a fixed fragment tag. dismissAll walks every tracked activity and removes the
 * dialog found under that tag.
 */
package com.melrilia.livo.biz.baseui.utils

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity

import com.blankj.utilcode.util.ActivityUtils
import com.melrilia.livo.biz.base.utils.dismissDialogSafely
import com.melrilia.livo.biz.base.utils.showDialogSafely

object CenterLoading {

    private const val TAG = "CenterLoadingDialog_obj"

    /**
     * The default argument is evaluated at each call, so leaving it out targets whichever activity
     * is on top at that moment; if the top activity is not a FragmentActivity, the cast gives null
     * and nothing is shown.
     */
    fun show(activity: FragmentActivity? = ActivityUtils.getTopActivity() as? FragmentActivity) {
        if (activity == null || activity.isFinishing || activity.isDestroyed) {
            return
        }
        val fragmentManager = activity.supportFragmentManager
        // If a fragment is already registered under the tag, a loader is already up in this
        // activity, so a second call returns instead of stacking another.
        val fragment = fragmentManager.findFragmentByTag(TAG)
        if (fragment is CenterLoadingDialog) {
            return
        }
        CenterLoadingDialog().showDialogSafely(fragmentManager, TAG)
    }

    fun dismissAll() {
        ActivityUtils.getActivityList().forEach {
            if (it is FragmentActivity) {
                // When no fragment carries the tag, the safe cast gives null, and that nullable
                // value is passed straight to dismissDialogSafely.
                val fragment = it.supportFragmentManager.findFragmentByTag(TAG)
                (fragment as? DialogFragment).dismissDialogSafely()
            }
        }
    }
}
