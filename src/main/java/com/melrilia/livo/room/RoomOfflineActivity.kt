/*
 * Shows a read-only room screen for the RoomOfflineInfo passed in the launching intent under the
 * key "data". onCreate closes the screen at once if the intent or that parcel is missing.
 * Otherwise it inflates the layout, looks up the views, tints the top bar and wires its back
 * button, then calls showRoomInfo. showRoomInfo fills the avatar, background and title from the
 * stored roomInfo, so the views must be found before it runs.
 */
package com.melrilia.livo.room

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import coil.Coil
import coil.request.ImageRequest
import com.melrilia.livo.R
import com.melrilia.livo.biz.base.BaseActivity
import com.melrilia.livo.biz.baseui.kt.loadRoundedWithPlaceholder
import com.melrilia.livo.biz.baseui.round.CircleImageView
import com.melrilia.livo.biz.baseui.views.TopBarView
import com.melrilia.livo.room.data.RoomOfflineInfo

/**
 * 直播房间
 */
class RoomOfflineActivity : BaseActivity() {

    companion object {
        private const val TAG = "RoomOfflineActivity"
    }

    private var backgroundImage: ImageView? = null;
    private var avatarView: CircleImageView? = null
    private var titleView: TextView? = null

    private var roomInfo: RoomOfflineInfo? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val intent = intent
        if (intent == null) {
            finish()
            return
        }
        // The activity finishes before setContentView, so no layout is inflated when the extra is
        // absent.
        roomInfo = intent.getParcelableExtra("data")
        if (roomInfo == null) {
            finish()
            return
        }
        setContentView(R.layout.w0)
        backgroundImage = findViewById(R.id.Fo)
        avatarView = findViewById(R.id.Xp)
        titleView = findViewById(R.id.rZ)
        val topBar = findViewById<TopBarView?>(R.id.VO)
        topBar?.setTitleTextColor(ContextCompat.getColor(this, R.color.ep))
        topBar?.setBackTintColor(ContextCompat.getColor(this, R.color.ep))
        topBar?.setRightTextColor(ContextCompat.getColor(this, R.color.ep))
        topBar?.setBackClickListener { finish() }
        showRoomInfo()
    }

    private fun showRoomInfo() {
        // roomInfo is already non-null after onCreate, but this copy lets the lines below read it
        // without null checks.
        val info = roomInfo ?: return
        avatarView?.loadRoundedWithPlaceholder(
            info.cover,
            200f
        )

        // The background image loads asynchronously through Coil's enqueue, with the ImageView as
        // the request target.
        backgroundImage?.let {
            Coil.imageLoader(it.context).enqueue(
                ImageRequest.Builder(it.context).data(info.background_img).target(it).build()
            )
        }
        titleView?.text = info.prname
    }
}
