package com.melrilia.livo.biz.im

import android.os.Bundle
import com.melrilia.livo.biz.base.BaseActivity

/**
 * Host screen of a one-to-one chat. IMChatActivityBuilder opens it by its action (R.string.J0)
 * with the extras it puts; the chat itself is a BizIMChatFragment for the user they name.
 */
class IMChatActivity : BaseActivity() {

    /** The user this chat is with; push handling reads it to skip notices for the open chat. */
    var chatUserId: String? = null
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        chatUserId = intent.getStringExtra("userId")
        if (savedInstanceState == null) {
            val fragment = BizIMChatFragment.create(
                intent.getIntExtra("conversationType", 0).toLong(),
                chatUserId,
                intent.getStringExtra("userName"),
                intent.getStringExtra("avatar"),
                intent.getStringExtra("sourceData"),
                isBigUserPlaceholder = intent.getBooleanExtra("isBigUserPlaceholder", false)
            )
            fragment.viewModelOwner = this
            supportFragmentManager.beginTransaction().replace(android.R.id.content, fragment).commit()
        }
    }
}
