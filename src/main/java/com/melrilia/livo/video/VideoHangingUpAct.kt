/*
 * Shows a hang-up reason dialog over a transparent activity with no open animation, and passes the
 * user's choice to the running video call. The companion start method finishes any earlier
 * instance, then puts a title and a parcelable list of cancel reasons into the intent. onCreate
 * reads them back, takes the VideoCallVM of the last VideoCallActivity found in the activity list,
 * and hosts the dialog. Choosing a reason dismisses the dialog, finishes the activity and emits a
 * HangingUpInfo to that view model. Dismissing the dialog only finishes the activity.
 */
package com.melrilia.livo.video

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.ActivityUtils
import com.gyf.immersionbar.ImmersionBar
import com.melrilia.livo.R
import com.melrilia.livo.biz.base.BaseActivity
import com.melrilia.livo.biz.base.data.video.VideoMessageData
import com.melrilia.livo.biz.base.utils.dismissDialogSafely
import com.melrilia.livo.biz.base.utils.showDialogSafely
import com.melrilia.livo.video.dialog.VideoHangingUpDialog
import com.melrilia.livo.video.vm.HangingUpInfo
import com.melrilia.livo.video.vm.VideoCallVM

class VideoHangingUpAct : BaseActivity() {
    /**
     * Stays null when no VideoCallActivity is in the activity list, and then the emitHangingUp
     * call is skipped.
     */
    private var viewModel: VideoCallVM? = null

    @Suppress("MemberVisibilityCanBePrivate")
    companion object {
        private const val KEY_TITLE = "key_title"

        fun start(context: Context, title: String, reasonsList: List<VideoMessageData.CancelReasonItem>) {
            // Finishing an instance that is already open keeps at most one of these activities
            // started through this method.
            ActivityUtils.finishActivity(VideoHangingUpAct::class.java)
            val intent = Intent(context, VideoHangingUpAct::class.java)
            intent.putExtra(KEY_TITLE, title)
            intent.putParcelableArrayListExtra("key_reasons_list", ArrayList(reasonsList))
            context.startActivity(intent)
        }
    }

    override fun setStatusBarColorResource(colorResId: Int) {

    }

    override fun initImmersionBar() {
        ImmersionBar.with(this, false)
            .transparentBar()
            .statusBarDarkFont(true)
            .init()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overridePendingTransition(0, 0)
        setContentView(R.layout.activity_video_hanging_up)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val title = intent.getStringExtra(KEY_TITLE) ?: ""
        val reasonsList =
            intent.getParcelableArrayListExtra<VideoMessageData.CancelReasonItem>("key_reasons_list")
                ?: emptyList()
        // Getting the view model from that activity's ViewModelProvider gives the same VideoCallVM
        // instance the call screen holds.
        var act = ActivityUtils.getActivityList().findLast { it is VideoCallActivity }
        if (act is VideoCallActivity) {
            viewModel = ViewModelProvider(act).get(VideoCallVM::class.java)
        }
        val dialog = VideoHangingUpDialog()
        dialog.title = title
        dialog.reasons = reasonsList.toMutableList()
        dialog.onclickHangUp = { type, content ->
            dialog.dismissDialogSafely()
            finish()
            viewModel?.emitHangingUp(
                HangingUpInfo().also {
                    it.type = type
                    it.input = content
                }
            )
        }
        dialog.onClickDismiss = {
            finish()
        }
        dialog.showDialogSafely(supportFragmentManager, "VideoHangingUpDialog")
    }
}
