package com.melrilia.livo.main.my

import android.app.Activity
import android.app.Application
import android.content.ContentValues
import android.os.Looper
import android.provider.MediaStore
import com.galbedex.TestMediaStore
import java.io.File
import android.widget.TextView
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemClock
import org.robolectric.shadows.ShadowToast
import java.time.Duration
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.alibaba.android.arouter.launcher.ARouter
import com.melrilia.livo.BuildConfig
import com.melrilia.livo.biz.base.utils.BizUtils
import com.melrilia.livo.biz.user.BizUser
import com.melrilia.livo.lib.msgconnection.MsgConnection
import com.melrilia.livo.lib.msgconnection.MsgConnectionConfig
import com.melrilia.livo.lib.utils.storage.PreferenceHelper
import com.melrilia.livo.testing.AppHost
import com.tencent.mmkv.MMKV
import standin.server.StandInState

/** The profile tests' common steps: the app's init and a user signed in through its own login, lists tapped. */
object ProfileTesting {

    /** What the Application sets up (MyApplication's init), then a registered user signed in; returns the server's record of that user. */
    fun signIn(host: AppHost, account: String): StandInState.User {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // a phone that has been on for a while (the click guards count from the clock's start)
        ShadowSystemClock.advanceBy(Duration.ofMinutes(1))
        MMKV.initialize(app)
        PreferenceHelper.initialize()
        BizUtils.setContext(app)
        ARouter.init(app)
        MsgConnection.init(app, MsgConnection.ConnectionType.TIM, MsgConnectionConfig().apply { sdkAppId = BuildConfig.MSG_SDK_APP_ID })
        BizUser.getInstance().init()
        val uid = host.logIn(account)
        return host.server.state.user(uid)
    }

    /** Taps a row once the list shows it. */
    fun tap(host: AppHost, list: RecyclerView, position: Int) {
        host.idleUntil("row $position") { list.findViewHolderForAdapterPosition(position) != null }
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    /** A picture on the device, listed in MediaStore (TestMediaStore must be set up). */
    fun devicePicture(name: String): String {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val file = TestMediaStore.writeJpeg(File(app.getExternalFilesDir("DCIM"), "$name.jpg"), 400, 300)
        app.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, ContentValues().apply {
            put(MediaStore.Images.Media.DATA, file.absolutePath)
            put(MediaStore.Images.Media.DISPLAY_NAME, file.name)
            put(MediaStore.Images.Media.SIZE, file.length())
            put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
            put(MediaStore.Images.Media.DATE_ADDED, System.currentTimeMillis() / 1000)
            put(MediaStore.Images.Media.WIDTH, 400)
            put(MediaStore.Images.Media.HEIGHT, 300)
        })
        return file.absolutePath
    }

    /** In the media picker the screen opened: takes the newest picture, and crops it when the picker asks. */
    fun pickNewestPicture(host: AppHost, from: Activity) {
        shadowOf(Looper.getMainLooper()).idle()
        val picker = host.start(shadowOf(from).nextStartedActivity)
        val grid = picker.findViewById<RecyclerView>(com.galbedex.R.id.Y4)
        host.idleUntil("the pictures") { grid.findViewHolderForAdapterPosition(1) != null }
        (grid.findViewHolderForAdapterPosition(1)!!.itemView as ViewGroup).getChildAt(1).performClick()
        picker.findViewById<View>(com.galbedex.R.id.R6).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        shadowOf(picker).nextStartedActivity?.let { host.start(it).findViewById<View>(com.galbedex.R.id.V6).performClick() }
    }

    /** The text of the app's latest toast (ToastUtils shows it in its own view). */
    fun toastText(): String? {
        shadowOf(Looper.getMainLooper()).idle()
        return ShadowToast.getLatestToast()?.view?.findViewById<TextView>(com.melrilia.livo.R.id.r8)?.text?.toString()
    }

    /** The first view of a type under root. */
    inline fun <reified T : View> find(root: View): T? = views(root).filterIsInstance<T>().firstOrNull()

    /** root and every view under it, depth first. */
    fun views(root: View): Sequence<View> = sequence {
        yield(root)
        if (root is ViewGroup) (0 until root.childCount).forEach { yieldAll(views(root.getChildAt(it))) }
    }
}
