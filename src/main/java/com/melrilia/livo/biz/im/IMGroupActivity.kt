package com.melrilia.livo.biz.im

import android.os.Bundle
import com.melrilia.livo.biz.base.BaseActivity

/**
 * Host screen of a group chat. IMGroupActivityBuilder opens it by its action (R.string.K0) with
 * the group's id and name; the chat itself is a BizIMGroupFragment.
 */
class IMGroupActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            val fragment = BizIMGroupFragment.createInstance(
                intent.getStringExtra("groupId"),
                intent.getStringExtra("groupName")
            )
            supportFragmentManager.beginTransaction().replace(android.R.id.content, fragment).commit()
        }
    }
}
