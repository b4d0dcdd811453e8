/*
 * Shows an incoming-call banner across the top of the screen, filled from a VideoMessageData,
 * whose accept and close buttons run the given callback and then remove it. The singleton keeps
 * binding and windowManager between calls: show returns early while a binding exists, and dismiss
 * detaches the view and clears both. With overlay permission the banner is a system overlay on the
 * application context; otherwise it is a panel on the top activity.
 */
package com.melrilia.livo.video.service

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.WindowManager
import com.blankj.utilcode.util.ActivityUtils
import com.melrilia.livo.R
import com.melrilia.livo.biz.base.data.video.VideoMessageData
import com.melrilia.livo.biz.base.utils.BizUtils
import com.melrilia.livo.biz.base.utils.StringUtils
import com.melrilia.livo.biz.baseui.kt.loadWithPlaceholder
import com.melrilia.livo.biz.baseui.widget.main.SexView
import com.melrilia.livo.databinding.LayoutVideoCallFloatBinding

/**
 * The object holds view references between show and dismiss; dismiss is what drops them.
 */
@SuppressLint("StaticFieldLeak")
object CallFloatingWindow {
    private var windowManager: WindowManager? = null
    private var binding: LayoutVideoCallFloatBinding? = null

    fun show(
        context: Context?,
        videoMessage: VideoMessageData,
        isAudio: Boolean,
        onAccept: () -> Unit,
        onReject: () -> Unit,
    ) {
        // Only one banner at a time; a second show is ignored until dismiss runs.
        if (binding != null) return

        runCatching {
            // Inflated from the application context with no parent, because the root is added
            // directly to a window.
            binding = LayoutVideoCallFloatBinding.inflate(LayoutInflater.from(BizUtils.getContext()), null, false)
            val b = binding ?: return@runCatching
            b.ivAvatar.loadWithPlaceholder(videoMessage.avatar) { allowHardware(false) }

            b.tvUserName.text = videoMessage.nickname
            // A null gender counts as "M", so only a non-null value other than "M" shows Female.
            b.sexView.setSex(if (TextUtils.equals("M", videoMessage.gender ?: "M")) SexView.Sex.Male else SexView.Sex.Female)
            // A null age is displayed as "0".
            b.sexView.setAge((videoMessage.age ?: 0).toString())
            // The isAudio flag selects both the tip string here and the answer icon below.
            b.tvCallTips.text = if (isAudio) StringUtils.getStringRes(R.string.ZP) else StringUtils.getStringRes(R.string.JG)
            b.ivAnswer.setImageResource(if (isAudio) R.drawable.icon_video_xf_call_audio else R.drawable.icon_video_xf_call_video)

            b.ivCallAnswer.setOnClickListener {
                onAccept()
                dismiss()
            }
            b.ivClose.setOnClickListener {
                onReject()
                dismiss()
            }

            // With overlay permission a system overlay is used, otherwise a panel on the top activity
            val (wm, params) = if (hasOverlayPermission(context)) {
                // The application context's window manager is used here, so the overlay does not
                // depend on any activity.
                val wm = BizUtils.getContext().getSystemService(Context.WINDOW_SERVICE) as WindowManager
                WindowManager.LayoutParams().apply {
                    width = WindowManager.LayoutParams.MATCH_PARENT
                    height = WindowManager.LayoutParams.WRAP_CONTENT
                    gravity = android.view.Gravity.TOP
                    format = android.graphics.PixelFormat.TRANSLUCENT
                    flags = WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON or WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                    type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                }.run { wm to this }
            } else {
                // With no top activity the null value fails the cast and throws; onFailure then
                // calls dismiss, which clears the binding.
                val wm = ActivityUtils.getTopActivity()?.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                WindowManager.LayoutParams().apply {
                    width = WindowManager.LayoutParams.MATCH_PARENT
                    height = WindowManager.LayoutParams.WRAP_CONTENT
                    gravity = android.view.Gravity.TOP
                    format = android.graphics.PixelFormat.TRANSLUCENT
                    // FLAG_NOT_TOUCH_MODAL lets touches outside the banner reach the activity
                    // window beneath it.
                    flags = WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON or WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL or WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                    type = WindowManager.LayoutParams.TYPE_APPLICATION_PANEL
                }.run { wm to this }
            }

            // Stored before addView so that dismiss, including the one in onFailure, removes the
            // view through the same manager.
            windowManager = wm
            wm.addView(b.root, params)
        }.onFailure { dismiss() }
    }

    fun hasOverlayPermission(context: Context?): Boolean {
        // A null context reports no permission, which sends show down the top-activity path.
        if (context == null) return false
        return Settings.canDrawOverlays(context)
    }

    fun requestOverlayPermission(activity: Activity, requestCode: Int) {
        // The settings screen opens only when permission is missing; its result returns to the
        // activity under requestCode.
        if (!Settings.canDrawOverlays(activity)) {
            val intent = Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:${activity.packageName}"))
            activity.startActivityForResult(intent, requestCode)
        }
    }

    fun dismiss() {
        val b = binding ?: return
        // Removal is tried only when attached and any exception is swallowed, so dismiss after a
        // failed show still resets both fields.
        runCatching { if (b.root.isAttachedToWindow) windowManager?.removeView(b.root) }
        binding = null
        windowManager = null
    }
}
