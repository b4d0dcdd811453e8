/*
 * Profile screen for a chat partner that shows avatar, name, gender, age and online state from its
 * intent-filled fields, and links to the full user detail page and to reporting. The fields are
 * read once in onCreate, so they must hold their values before it runs; later changes are not
 * shown.
 */
package com.melrilia.livo.my

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.gyf.immersionbar.ImmersionBar
import com.melrilia.livo.R
import com.melrilia.livo.biz.base.BaseActivity
import com.melrilia.livo.biz.base.jump.arouter.RouterConfig
import com.melrilia.livo.biz.base.utils.BizUtils
import com.melrilia.livo.biz.base.utils.IntentUtils
import com.melrilia.livo.biz.base.utils.StringUtils
import com.melrilia.livo.biz.base.utils.setOnSingleClickListener
import com.melrilia.livo.biz.base.utils.setViewVisible
import com.melrilia.livo.biz.baseui.kt.loadImage
import com.melrilia.livo.biz.baseui.widget.main.SexView
import com.melrilia.livo.databinding.ActivityChatProfileBinding
import com.melrilia.livo.main.my.UserDetailActivity
import kotlin.jvm.JvmField

@Route(path = "/app/app/chatProfile")
class ChatProfileActivity : BaseActivity() {

    private lateinit var binding: ActivityChatProfileBinding

    /**
     * Filled from intent extras under this route-style key; stays empty when absent.
     */
    @Autowired(name = "/app/app/key_user_id")
    @JvmField
    var userId: String = ""

    @Autowired(name = "/app/app/key_user_name")
    @JvmField
    var userName: String = ""

    @Autowired(name = "/app/app/key_user_avatar")
    @JvmField
    var userAvatar: String = ""

    @Autowired(name = "/app/app/key_user_gender")
    @JvmField
    var userGender: String = ""

    @Autowired(name = "/app/app/key_user_age")
    @JvmField
    var userAge: Int = 0

    @Autowired(name = "/app/app/key_user_online")
    @JvmField
    var userOnline: Boolean = false

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityChatProfileBinding.inflate(layoutInflater)
        setContentView(binding.root)

        ImmersionBar.with(this, false).transparentBar().statusBarDarkFont(true)
            .fitsSystemWindows(false).init()

        binding.topBar.setTitle(StringUtils.getStringRes(R.string.gG))
        binding.topBar.setBackClickListener { onBackPressed() }

        binding.avatarIV.loadImage(userAvatar)
        binding.nameTV.text = userName
        // Any value other than "F", including the empty default, shows as Male.
        binding.sexView.setSex(if (userGender == "F") SexView.Sex.Female else SexView.Sex.Male)
        // An age that was never passed shows as "0".
        binding.sexView.setAge(userAge.toString())
        binding.onlineView.setViewVisible(userOnline)

        //查看资料
        binding.infoArrowIV.setOnSingleClickListener {
            //跳转个人信息页
            UserDetailActivity.start(this, userId)
        }

        // Report opens with the source label "message" and the same userId, which may be empty.
        binding.reportArrowIV.setOnSingleClickListener {
            //举报
            RouterConfig.Report.openVerification(userId, "message")
        }
    }

    companion object {
        /**
         * Falls back to the app context when none is given. No extras are added, so a screen
         * opened this way shows the defaults: empty name, Male, age 0.
         */
        fun start(context: Context?) {
            val ctx = context ?: BizUtils.getContext()
            val intent = Intent(ctx, ChatProfileActivity::class.java)
            IntentUtils.startIntent(ctx, intent)
        }
    }

}
