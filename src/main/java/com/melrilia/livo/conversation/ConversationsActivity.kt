/*
 * Shows the conversation list screen. onCreate inflates the layout, wires the back button and the
 * title, and then places an IMConversationFragment built with argument 1 into the fragment
 * container. The companion start method launches the screen from any context. A click on the back
 * view finishes the activity.
 */
package com.melrilia.livo.conversation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.melrilia.livo.R
import com.melrilia.livo.biz.base.BaseActivity
import com.melrilia.livo.biz.base.utils.BizUtils
import com.melrilia.livo.biz.base.utils.IntentUtils
import com.melrilia.livo.biz.base.utils.StringUtils
import com.melrilia.livo.main.message.conversation.IMConversationFragment

/**
 * 会话列表页面
 */
class ConversationsActivity : BaseActivity(), View.OnClickListener {

    private var backButton: ImageView? = null
    private var titleView: TextView? = null

    companion object {

        const val TAG = "ConversationsActivity"


        fun start(context: Context?) {
            // A null caller context falls back to BizUtils.getContext(), so start can be called
            // without one.
            val contextRes = context ?: BizUtils.getContext()
            val intent = Intent(contextRes, ConversationsActivity::class.java)
            IntentUtils.startIntent(contextRes, intent)
        }
    }

    private fun setTitle(title: String?) {
        titleView?.text = title
    }

    /**
     * 单击
     * @param v
     */
    override fun onClick(v: View?) {
        if (v == null) {
            return
        }
        // Only the back view is handled; clicks from any other view are ignored.
        if (v.id == R.id.iv_back) {
            finish()
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_conversations)
        backButton = findViewById(R.id.iv_back)
        backButton?.setOnClickListener(this)
        titleView = findViewById(R.id.tv_title)
        setTitle(StringUtils.getStringRes(R.string.conversations_title))

        val fragment = IMConversationFragment.createInstance(1)

        // replace swaps out any fragment the manager restored after recreation instead of stacking
        // a second one, and commitAllowingStateLoss lets the commit go through even if state was
        // already saved.
        supportFragmentManager.beginTransaction().replace(R.id.fragment_container, fragment)
                .commitAllowingStateLoss()
    }

}
