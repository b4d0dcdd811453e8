package com.melrilia.livo.dynamic

import android.app.Application
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.melrilia.livo.R
import com.melrilia.livo.biz.base.data.BizInfo
import com.melrilia.livo.biz.base.request.SimpleModelRequestListener
import com.melrilia.livo.biz.base.utils.BizUtils
import com.melrilia.livo.dynamic.bean.DynamicPublishResultBean
import com.melrilia.livo.dynamic.fragment.DynamicMessageFragment
import com.melrilia.livo.dynamic.request.DynamicLikeRequest
import com.melrilia.livo.dynamic.request.DynamicPublishRequest
import com.melrilia.livo.lib.utils.storage.PreferenceHelper
import com.melrilia.livo.testing.AppHost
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

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ScratchInboxTest {
    @get:Rule
    val host = AppHost()

    @Before
    fun init() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        MMKV.initialize(app)
        PreferenceHelper.initialize()
        BizUtils.setContext(app)
        com.alibaba.android.arouter.launcher.ARouter.init(app)
    }

    @Test
    fun inbox() {
        host.logIn("alice@example.com")
        var id: Long? = null
        DynamicPublishRequest.create().withDescription("hello").setListener(object : SimpleModelRequestListener<DynamicPublishResultBean?>() {
            override fun onSuccess(response: BizInfo<DynamicPublishResultBean?>?) { id = response?.data?.feed_id }
            override fun onFailure(errCode: Int, errMsg: String?, response: BizInfo<DynamicPublishResultBean?>?) { error("$errCode $errMsg") }
        }).createSimpleEngine()
        host.idleUntil("publish") { id != null }
        host.logIn("bob@example.com")
        var liked = false
        DynamicLikeRequest.create().withPostId(id.toString()).setListener(object : SimpleModelRequestListener<Any?>() {
            override fun onSuccess(response: BizInfo<Any?>?) { liked = true }
            override fun onFailure(errCode: Int, errMsg: String?, response: BizInfo<Any?>?) { error("$errCode $errMsg") }
        }).createSimpleEngine()
        host.idleUntil("like") { liked }
        host.logIn("alice@example.com")
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = DynamicMessageFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.LG)
        host.idleUntil("inbox") { (list?.adapter?.itemCount ?: 0) > 0 }
        assertEquals(1, list.adapter!!.itemCount)
    }
}
