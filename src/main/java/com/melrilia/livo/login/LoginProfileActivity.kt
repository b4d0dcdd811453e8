/*
 * Collects a new account's profile fields and keeps the confirm button enabled only while the
 * nickname, birthday and gender are all set. Submitting works in two steps: if the chosen avatar
 * differs from the stored one, it is saved first with updateProfileField, and only that request's
 * success calls saveProfile; otherwise saveProfile runs at once. Both requests share
 * profileListener, which hides the loading view and shows the error on failure. The avatar field
 * always holds the URL last passed to showAvatar, and a random name fills in the avatar only while
 * none is set.
 */
package com.melrilia.livo.login

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.widget.doAfterTextChanged
import com.melrilia.livo.biz.base.BaseActivity
import com.melrilia.livo.biz.base.data.BizInfo
import com.melrilia.livo.biz.base.request.SimpleModelRequestListener
import com.melrilia.livo.biz.base.utils.BizUtils
import com.melrilia.livo.biz.base.utils.ToastUtils
import com.melrilia.livo.biz.baseui.kt.loadImage
import com.melrilia.livo.biz.user.BizUser
import com.melrilia.livo.biz.user.request.BizUserAvatarRandomRequest
import com.melrilia.livo.biz.user.request.bean.RandomNameInfo
import com.melrilia.livo.databinding.ActivityLoginProfileBinding
import com.melrilia.livo.login.data.PlatformUser
import com.melrilia.livo.main.MainActivity
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * The new user's profile form, opened after a first sign-in ("user": the platform's name and avatar;
 * "isPlatform": false for a phone sign-in). Nickname (or a random one from the server), birthday, gender,
 * avatar (the platform's, or a random one) and invite code are saved through /profile/sync, which finishes
 * the guide; then the main screen opens.
 */
class LoginProfileActivity : BaseActivity() {

    private lateinit var binding: ActivityLoginProfileBinding
    /**
     * Birthday as epoch milliseconds, as returned by DateSelectDialog. The value 0 means none has
     * been picked yet, and updateConfirm requires a value above 0.
     */
    private var birthday: Long = 0
    /**
     * Holds "M" or "F" once selectGender has run. While it is empty, the confirm button stays
     * disabled.
     */
    private var gender = ""
    /**
     * URL of the avatar last passed to showAvatar, or empty when there is none. submit compares it
     * with BizUtils.getAvatar() to decide whether to upload it.
     */
    private var avatar = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLoginProfileBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The extra may be missing, for example after a phone sign-in. In that case the nickname
        // starts empty and no avatar is loaded.
        val user = intent.getParcelableExtra<PlatformUser>("user")
        binding.etNickname.setText(user?.name ?: "")
        showAvatar(user?.avatar)

        // Also fires when setText fills in a random name, so the button state follows both typed
        // and server-filled names.
        binding.etNickname.doAfterTextChanged { updateConfirm() }
        binding.nameCloseIV.setOnClickListener { binding.etNickname.setText("") }
        binding.ivNameRefresh.setOnClickListener { requestRandomName() }
        binding.avatarRandomLayout.setOnClickListener { requestRandomAvatar() }
        binding.containerAge.setOnClickListener { showBirthdayPicker() }
        binding.genderMaleLayout.setOnClickListener { selectGender("M") }
        binding.genderFemaleLayout.setOnClickListener { selectGender("F") }
        binding.confirmBtn.setOnClickListener { submit() }
        // Runs once for the prefilled name. Because birthday and gender start unset, the button
        // always begins disabled.
        updateConfirm()
        // Only an empty name asks the server for a random one. That reply may also supply an
        // avatar.
        if (binding.etNickname.text.isNullOrEmpty()) {
            requestRandomName()
        }
    }

    private fun showAvatar(url: String?) {
        // A null URL is stored as empty, which submit treats as no avatar to save.
        avatar = url ?: ""
        if (avatar.isNotEmpty()) {
            binding.ivAvatar.loadImage(avatar)
        }
    }

    private fun requestRandomName() {
        addHttpEngine(BizUser.getInstance().requestRandomUserName(object : BizUser.IRequestListener {
            override fun onFailure(errno: Int, errmsg: String?, data: Any?) {
                ToastUtils.showErrorToast(errmsg)
            }

            override fun onSuccess(data: Any?) {
                @Suppress("UNCHECKED_CAST")
                val info = (data as BizInfo<RandomNameInfo>).data ?: return
                binding.etNickname.setText(info.name ?: "")
                // The random avatar is only used when none is set, so a platform avatar is kept.
                if (avatar.isEmpty()) {
                    showAvatar(info.avatar)
                }
            }
        }))
    }

    private fun requestRandomAvatar() {
        // The current nickname goes with the request. The reply replaces any avatar already shown.
        BizUserAvatarRandomRequest.newInstance()
            .withNickname(binding.etNickname.text?.toString())
            .setListener(object : SimpleModelRequestListener<RandomNameInfo>() {
                override fun onFailure(errno: Int, errmsg: String?, response: BizInfo<RandomNameInfo>?) {
                    ToastUtils.showErrorToast(errmsg)
                }

                override fun onSuccess(response: BizInfo<RandomNameInfo>?) {
                    // A null response or avatar clears the avatar field through showAvatar.
                    showAvatar(response?.data?.avatar)
                }
            })
            .createEngine()
    }

    private fun showBirthdayPicker() {
        val picker = DateSelectDialog.newInstance()
        // The picker receives the current value, which is 0 until one has been chosen.
        picker.birthday = birthday
        picker.listener = object : DateSelectDialog.OnSelectListener {
            override fun onDateSelected(birthday: Long) {
                this@LoginProfileActivity.birthday = birthday
                binding.tvAge.text = formatBirthday()
                binding.ageHintTV.visibility = View.GONE
                updateConfirm()
            }
        }
        picker.show(supportFragmentManager, DateSelectDialog.TAG)
    }

    /**
     * Formats in the device's default time zone, and Locale.US keeps the digits ASCII. The same
     * string is sent to the server and stored locally.
     */
    private fun formatBirthday(): String = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(birthday)

    private fun selectGender(value: String) {
        gender = value
        // Both flags are set on each call, so only the tapped layout stays selected.
        binding.genderMaleLayout.isSelected = value == "M"
        binding.genderFemaleLayout.isSelected = value == "F"
        updateConfirm()
    }

    private fun updateConfirm() {
        // isNullOrBlank treats a name of only spaces as missing, which matches the trim applied in
        // saveProfile.
        binding.confirmBtn.isEnabled =
            !binding.etNickname.text.isNullOrBlank() && birthday > 0 && gender.isNotEmpty()
    }

    private fun submit() {
        // Checks the same conditions as updateConfirm, so a click made while fields are missing
        // sends nothing.
        if (!binding.confirmBtn.isEnabled) {
            return
        }
        // The loading view is hidden only by profileListener on failure. On success the activity
        // finishes instead.
        binding.gLoadView.visibility = View.VISIBLE
        binding.gLoadView.startLoading()
        // The avatar is uploaded only when it is non-empty and differs from the stored one. For
        // example, a phone sign-in without a random avatar goes straight to saveProfile.
        if (avatar.isNotEmpty() && avatar != BizUtils.getAvatar()) {
            addHttpEngine(BizUser.getInstance().updateProfileField("avatar", avatar, profileListener { saveProfile() }))
        } else {
            saveProfile()
        }
    }

    private fun saveProfile() {
        addHttpEngine(
            BizUser.getInstance().updateProfile(
                binding.etNickname.text.toString().trim(), formatBirthday(), gender,
                binding.inviteET.text.toString().trim(), profileListener {
                    // Local copies are written only after the server accepts the profile, using
                    // the same trimmed name and formatted birthday that were sent.
                    BizUtils.setNickname(binding.etNickname.text.toString().trim())
                    BizUtils.setBirthday(formatBirthday())
                    BizUtils.setNewUser(false)
                    // The main screen is started and this one finished, so Back does not return to
                    // the form.
                    startActivity(Intent(this, MainActivity::class.java))
                    finish()
                })
        )
    }

    /**
     * next runs only on success. On failure the form stays filled in so the user can submit again.
     */
    private fun profileListener(next: () -> Unit) = object : BizUser.IRequestListener {
        override fun onFailure(errno: Int, errmsg: String?, data: Any?) {
            binding.gLoadView.visibility = View.GONE
            ToastUtils.showErrorToast(errmsg)
        }

        override fun onSuccess(data: Any?) {
            next()
        }
    }
}
