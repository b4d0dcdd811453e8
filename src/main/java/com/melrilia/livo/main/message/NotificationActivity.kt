/*
 * Hosts the notification list. start launches the activity, and onCreate inflates the binding,
 * sets a transparent bar with dark status icons, and places a new IMNotificationFragment into the
 * content container.
 */
package com.melrilia.livo.main.message

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.gyf.immersionbar.ImmersionBar
import com.melrilia.livo.R
import com.melrilia.livo.biz.base.BaseActivity
import com.melrilia.livo.biz.base.utils.BizUtils
import com.melrilia.livo.biz.base.utils.IntentUtils
import com.melrilia.livo.databinding.ActivityNotificationBinding
import com.melrilia.livo.main.message.notification.IMNotificationFragment

class NotificationActivity : BaseActivity() {

    companion object {
        fun start(context: Context?) {
            // A null context falls back to BizUtils.getContext(), so callers may pass null.
            val ctx = context?:BizUtils.getContext()
            val intent = Intent(ctx, NotificationActivity::class.java)
            IntentUtils.startIntent(ctx, intent)
        }
    }

    lateinit var binding: ActivityNotificationBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityNotificationBinding.inflate(layoutInflater)
        setContentView(binding.root)

        ImmersionBar.with(this, false)
            .transparentBar()
            .statusBarDarkFont(true)
            .fitsSystemWindows(false)
            .init()

        binding.topBar.setTitle(R.string.Gs)
        val newInstance = IMNotificationFragment.newInstance()
        // replace runs on every onCreate, so after recreation the restored fragment is swapped for
        // a fresh one. commitAllowingStateLoss avoids the exception thrown when the state is
        // already saved.
        supportFragmentManager
            .beginTransaction()
            .replace(R.id.Q9, newInstance)
            .commitAllowingStateLoss()
    }
}
