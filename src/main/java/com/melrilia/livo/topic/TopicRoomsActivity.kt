/*
 * Screen that lists the rooms of one topic. start packs the topic into the intent under the key
 * topic. onCreate reads it back, shows its name as the title and fills the container with a
 * PartySubFragment filtered by the topic id. Without a topic, the screen shows its layout with no
 * title text and no fragment.
 */
package com.melrilia.livo.topic

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.melrilia.livo.R
import com.melrilia.livo.biz.base.BaseActivity
import com.melrilia.livo.biz.base.data.dynamic.Topic
import com.melrilia.livo.biz.base.utils.BizUtils
import com.melrilia.livo.biz.base.utils.IntentUtils
import com.melrilia.livo.biz.feed.data.FeedCategorySubInfo
import com.melrilia.livo.main.party.fragment.PartySubFragment

class TopicRoomsActivity : BaseActivity(), View.OnClickListener {

    companion object {
        const val TAG = "TopicRoomsActivity"

        fun start(context: Context?, topic: Topic? = null) {
            // Uses the context from BizUtils when the caller passes none.
            var ctx = context ?: BizUtils.getContext()
            val intent = Intent(ctx, TopicRoomsActivity::class.java)
            topic?.let {
                intent.putExtra("topic", it)
            }
            IntentUtils.startIntent(ctx, intent)
        }
    }

    var backButton: ImageView? = null
    var titleView: TextView? = null

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.Gl -> finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.I0)

        backButton = findViewById(R.id.Gl)
        backButton?.setOnClickListener(this)
        titleView = findViewById(R.id.BZ)


        val topic = intent.getParcelableExtra<Topic>("topic")
        topic?.let {
            titleView?.text = topic.name
            val childSubInfo = FeedCategorySubInfo()
            childSubInfo.topic_id = topic.id
            val fg = PartySubFragment.newInstance(childSubInfo, 1)
            // The commit goes through even if the activity state has already been saved, but this
            // change is then lost if that saved state is restored.
            supportFragmentManager
                .beginTransaction()
                .replace(R.id.Q9, fg)
                .commitAllowingStateLoss()
        }
    }
}
