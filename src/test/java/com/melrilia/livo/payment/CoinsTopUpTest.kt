package com.melrilia.livo.payment

import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.android.billingclient.api.BillingClient
import com.melrilia.livo.R
import com.melrilia.livo.biz.base.utils.BizUtils
import com.melrilia.livo.biz.user.BizUser
import com.melrilia.livo.lib.utils.storage.PreferenceHelper
import com.melrilia.livo.main.my.wallet.MyCoinsActivity
import com.melrilia.livo.main.my.wallet.fragment.CoinsFragment
import com.melrilia.livo.testing.StandInServerRule
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CoinsTopUpTest {
    @get:Rule
    val server = StandInServerRule()

    private fun idleUntil(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Before
    fun signIn() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        MMKV.initialize(app)
        PreferenceHelper.initialize()
        BizUtils.setContext(app)
        com.alibaba.android.arouter.launcher.ARouter.init(app)
        var done = false
        BizUser.getInstance().requestMobileLogin("13800000001", "0000", object : BizUser.IRequestListener {
            override fun onFailure(errno: Int, errmsg: String?, data: Any?) { error("login $errno $errmsg") }
            override fun onSuccess(data: Any?) { done = true }
        })
        idleUntil("login") { done }
    }

    private fun packList(activity: MyCoinsActivity): RecyclerView {
        lateinit var list: RecyclerView
        idleUntil("charge packs") {
            val view = activity.supportFragmentManager.fragments.filterIsInstance<CoinsFragment>().firstOrNull()?.view
            val found = view?.let { find(it) }
            if (found != null && found.childCount > 0) list = found
            found != null && found.childCount > 0
        }
        return list
    }

    private fun toastText(): String? =
        ShadowToast.getLatestToast()?.view?.findViewById<android.widget.TextView>(R.id.r8)?.text?.toString()

    private fun tap(list: RecyclerView, position: Int) {
        list.scrollToPosition(position)
        idleUntil("row $position") { list.findViewHolderForAdapterPosition(position) != null }
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    private fun find(view: View): RecyclerView? = when (view) {
        is RecyclerView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
        else -> null
    }

    @Test
    fun unpaidFlowIsReportedAndCreditsNothing() {
        val user = server.server.state.byToken(BizUtils.getToken())
        val activity = Robolectric.buildActivity(MyCoinsActivity::class.java).setup().get()
        val list = packList(activity)
        assertEquals(2, list.adapter!!.itemCount)
        tap(list, 1)
        idleUntil("toast") { ShadowToast.getLatestToast() != null }
        assertEquals(activity.getString(R.string.BQ), toastText())
        assertEquals(0, user.coins)
    }

    @Test
    fun paidPurchaseIsConsumedReportedAndCredited() {
        val user = server.server.state.byToken(BizUtils.getToken())
        BillingClient.approvePurchaseForTest("coins_1000")
        val activity = Robolectric.buildActivity(MyCoinsActivity::class.java).setup().get()
        val list = packList(activity)
        tap(list, 1)
        idleUntil("toast") { ShadowToast.getLatestToast() != null }
        assertEquals(activity.getString(R.string.AQ), toastText())
        assertEquals(1000L, user.coins)
    }
}
