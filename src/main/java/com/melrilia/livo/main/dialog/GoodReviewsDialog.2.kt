package com.melrilia.livo.main.dialog

import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.ActivityUtils
import com.melrilia.livo.biz.base.utils.BizPreference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 弹出好评引导弹窗的逻辑控制
 * @param needShow 是否需要弹出
 * @return 是否安排了弹出
 */
fun displayGoodReviewDialog(needShow: Boolean):Boolean {
    // The flag is written only once the dialog is actually shown, so a failed attempt leaves it
    // false and a later call can try again.
    val hasShowGoodReview = BizPreference.getBoolean("good_reviews", false) // 检测app是否显示过
    if (needShow && !hasShowGoodReview) { // 显示好评弹窗的条件
        CoroutineScope(Dispatchers.Main + Job()).launch {
            // This runs on the main dispatcher in a new scope that no lifecycle cancels, so it
            // still fires if the caller goes away within the delay.
            delay(300) // 延迟300ms再弹出
            val activity = ActivityUtils.getTopActivity()
            if (activity is FragmentActivity) { // 弹出前立刻变更状态，只显示一次
                BizPreference.putBoolean("good_reviews", true)
                val goodReviewsDialog = GoodReviewsDialog()
                goodReviewsDialog.show(activity.supportFragmentManager, "GoodReviewsDialog")
            }
        }
        // True means a show was scheduled. If the top activity is not a FragmentActivity when the
        // delay ends, nothing is shown.
        return true
    }
    return false
}
