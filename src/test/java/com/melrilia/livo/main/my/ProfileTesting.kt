package com.melrilia.livo.main.my

import android.app.Application
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.alibaba.android.arouter.launcher.ARouter
import com.melrilia.livo.biz.base.utils.BizUtils
import com.melrilia.livo.lib.utils.storage.PreferenceHelper
import com.melrilia.livo.testing.AppHost
import com.tencent.mmkv.MMKV
import standin.server.StandInState

/** The profile tests' common steps: the app's init and a user signed in through its own login, lists tapped. */
object ProfileTesting {

    /** What the Application sets up, then a registered user signed in; returns the server's record of that user. */
    fun signIn(host: AppHost, account: String): StandInState.User {
        val app = ApplicationProvider.getApplicationContext<Application>()
        MMKV.initialize(app)
        PreferenceHelper.initialize()
        BizUtils.setContext(app)
        ARouter.init(app)
        val uid = host.logIn(account)
        return host.server.state.user(uid)
    }

    /** Taps a row once the list shows it. */
    fun tap(host: AppHost, list: RecyclerView, position: Int) {
        host.idleUntil("row $position") { list.findViewHolderForAdapterPosition(position) != null }
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    /** The first view of a type under root. */
    inline fun <reified T : View> find(root: View): T? = views(root).filterIsInstance<T>().firstOrNull()

    /** root and every view under it, depth first. */
    fun views(root: View): Sequence<View> = sequence {
        yield(root)
        if (root is ViewGroup) (0 until root.childCount).forEach { yieldAll(views(root.getChildAt(it))) }
    }
}
