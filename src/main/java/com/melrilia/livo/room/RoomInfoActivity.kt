/*
 * Lets the user create a room or edit an existing one. Intent extras seed paired initial and
 * current values for tag, name, cover and password, and an empty live id selects create mode. The
 * name field, tag list, cover picker, password switch and code box each write into the current
 * values and then call updateSubmitState. That method compares current values against initial ones
 * and marks the submit button selected or not. The view model supplies the tag list and the
 * upload, create and update results through observed results. A tap on the submit button calls
 * createRoom or updateRoom, by mode, only while the button is selected.
 */
package com.melrilia.livo.room

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.widget.doOnTextChanged
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.KeyboardUtils
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.gyf.immersionbar.ImmersionBar
import com.galbedex.ScanArgs
import com.galbedex.SelectCallback
import com.galbedex.bean.MediaBean
import com.galbedex.scanMediaCompressed
import com.melrilia.livo.R
import com.melrilia.livo.biz.base.BaseActivity
import com.melrilia.livo.biz.base.jump.RoomJumpBuilder
import com.melrilia.livo.biz.base.utils.BizUtils
import com.melrilia.livo.biz.base.utils.SizeUtils
import com.melrilia.livo.biz.base.utils.StringUtils
import com.melrilia.livo.biz.base.utils.ToastUtils
import com.melrilia.livo.biz.base.utils.setOnSingleClickListener
import com.melrilia.livo.biz.base.utils.setViewVisible
import com.melrilia.livo.biz.base.utils.showToast
import com.melrilia.livo.biz.baseui.dialog.BizUploadingDialog
import com.melrilia.livo.biz.baseui.kt.loadCover
import com.melrilia.livo.biz.user.BizUser
import com.melrilia.livo.databinding.ActivityRoomInfoBinding
import com.melrilia.livo.lib.analyze.EventAgentWrapper
import com.melrilia.livo.lib.utils.HLog
import com.melrilia.livo.room.adapter.RoomInfoTagAdapter
import com.melrilia.livo.room.adapter.RoomInfoTagData
import com.melrilia.livo.room.vm.RoomInfoVM

/**
 * Fields come in pairs: each initial value is fixed by initData from the intent, while its current
 * twin follows the user's edits, and updateSubmitState relies on this split to tell what changed.
 */
@Route(path = "/app/room/info")
class RoomInfoActivity : BaseActivity() {

    private var binding: ActivityRoomInfoBinding? = null

    /**
     * A null or empty value means create mode (see isCreateMode); in edit mode it is sent to
     * updateRoomInfo.
     */
    private var liveId: String? = null

    private var initialTagId: String? = null

    private var currentTagId: String? = null

    private var initialName: String? = null

    private var currentName: String? = null

    private var initialCover: String? = null

    private var currentCover: String? = null

    private var initialPassword: String? = null

    private var currentPassword: String? = null

    // 房间模式：为 "3" 时锁定房间类型不可点击
    private var roomMode: String? = null

    private var tagAdapter: RoomInfoTagAdapter? = null
    private var viewModel: RoomInfoVM? = null
    /**
     * Created lazily by showUploadingDialog and set back to null by dismissUploadingDialog, so
     * each upload gets a new dialog.
     */
    private var uploadingDialog: BizUploadingDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityRoomInfoBinding.inflate(layoutInflater, null, false)
        setContentView(binding!!.root)

        viewModel = ViewModelProvider(this)[RoomInfoVM::class.java]

        ImmersionBar.with(this, false)
            .transparentBar()
            .statusBarDarkFont(true)
            .init()

        // initData must run first because initView reads liveId through isCreateMode and reads
        // initialPassword; initListener comes last so tag results reach an adapter that already
        // exists.
        initData()
        initView()
        initListener()
    }

    private fun initData() {
        val extras = intent.extras
        // Missing extras leave every field null, and a null liveId means create mode.
        liveId = extras?.getString("key_room_live_id")
        initialTagId = extras?.getString("key_room_tag")
        initialName = extras?.getString("key_room_name")
        initialCover = extras?.getString("key_room_cover")
        initialPassword = extras?.getString("key_room_password")
        roomMode = extras?.getString("key_room_mode")
        // Current values start equal to initial ones, so nothing counts as changed until the user
        // edits.
        currentTagId = initialTagId
        currentName = initialName
        currentCover = initialCover
        currentPassword = initialPassword
    }

    private fun initView() {
        binding?.apply {
            // Bottom padding is the navigation bar height plus 20dp; for example, a 48px bar plus
            // 60px (20dp at 3x density) gives 108px.
            val navigationBarHeight = ImmersionBar.getNavigationBarHeight(this@RoomInfoActivity)
            val bottomMargin = SizeUtils.dpToPx(20f)
            clContent.setPadding(0, 0, 0, navigationBarHeight + bottomMargin)
            // Nested scrolling is off here and canScrollVertically returns false below, so the tag
            // list wraps into rows and scrolls only with the outer container.
            rvTypeList.isNestedScrollingEnabled = false

            topBar.setTitle(if (isCreateMode()) StringUtils.getStringRes(R.string.mv) else StringUtils.getStringRes(R.string.uv))
            tvSubmitInfo.text = if (isCreateMode()) StringUtils.getStringRes(R.string.mv) else StringUtils.getStringRes(R.string.qv)
            if(isCreateMode().not()) {
                etInputName.setText(currentName)
                // needUpdate is false so that showing the prefilled cover during setup does not
                // recompute the submit state.
                showCover(currentCover, false)
                ivDeleteInput.visibility = View.VISIBLE
            } else {
                // In create mode the user's avatar becomes the cover, so currentCover holds that
                // URL while initialCover stays null; coverChanged is then true whenever the avatar
                // is non-empty.
                showCover( BizUtils.getAvatar(), false)
            }

            tagAdapter = RoomInfoTagAdapter { tagData ->
                if (roomMode == "3") {
                    showToast(StringUtils.getStringRes(R.string.Ry))
                    return@RoomInfoTagAdapter
                }
                // Single selection: every item is cleared, the clicked one is marked, its id is
                // stored, the button state is recomputed, and the whole list is redrawn.
                tagAdapter?.data?.forEach { it.isSelect = false }
                tagData.isSelect = true
                currentTagId = tagData.id
                updateSubmitState()
                tagAdapter?.notifyDataSetChanged()
            }
            rvTypeList.layoutManager = object : FlexboxLayoutManager(
                this@RoomInfoActivity,
                FlexDirection.ROW,
                FlexWrap.WRAP
            ) {
                override fun canScrollVertically(): Boolean = false
            }
            rvTypeList.adapter = tagAdapter

            etInputName.doOnTextChanged { text, _, _, _ ->
                ivDeleteInput.setViewVisible(!TextUtils.isEmpty(text))
                // Every edit, including clearing the field, updates currentName; an empty name
                // never counts as a change.
                currentName = text?.toString()
                updateSubmitState()
            }
            if(com.melrilia.livo.biz.base.utils.BizUtils.isRtl()){
                etInputName.textDirection = View.TEXT_DIRECTION_RTL
            }

            // 初始化“是否启动派对码输入框”状态
            if (!initialPassword.isNullOrBlank()) {
                inputCode.visibility = View.VISIBLE
                passwordSwitch.isChecked = true
                inputCode.setCode(initialPassword ?: "")
            } else {
                inputCode.visibility = View.GONE
                passwordSwitch.isChecked = false
            }

            // 开关监听：展示/隐藏输入框，并更新提交按钮
            passwordSwitch.setOnCheckedChangeListener { _, isChecked ->
                EventAgentWrapper.instance.trackEventPairs("party_code_click", "code_switch" to if(isChecked) "on" else "off")
                // Turning the switch off only hides the box and keeps currentPassword;
                // getPasswordInput checks the switch itself, so a hidden code is not sent.
                inputCode.visibility = if (isChecked) View.VISIBLE else View.GONE
                updateSubmitState()
            }

            // 输入监听：随输入更新提交按钮
            inputCode.setTextChangedListener { seq ->
                currentPassword = seq?.toString()
                updateSubmitState()
            }
        }
    }

    /**
     * True for both a null and an empty liveId.
     */
    private fun isCreateMode() = TextUtils.isEmpty(liveId)

    private fun initListener() {
        // Without a binding this returns early, which also skips the observers and the tag
        // request.
        val viewBinding = binding ?: return
        viewBinding.apply {
            ivDeleteInput.setOnSingleClickListener {
                etInputName.setText("")
            }

            tvSubmitInfo.setOnSingleClickListener {
                // The selected flag set by updateSubmitState is the only gate; an unselected tap
                // does nothing in edit mode and shows a toast in create mode.
                if(tvSubmitInfo.isSelected){
                    if (isCreateMode()) createRoom() else updateRoom()
                } else {
                    if (isCreateMode()){
                        showToast(StringUtils.getStringRes(R.string.Kv))
                    }
                }
            }

            vEmptyCoverBg.setOnSingleClickListener {
                openMediaPicker()
            }

            vBottomMask.setOnSingleClickListener {
                openMediaPicker()
            }

            // Tapping anywhere on the root view hides the keyboard of the name field.
            root.setOnSingleClickListener { KeyboardUtils.hideSoftInput(etInputName) }
        }

        // Setup ViewModel Observers
        viewModel?.apply {
            tagsResult.observe(this@RoomInfoActivity) { result ->
                if (result.isSuccess) {
                    val voiceTags = result.getOrNull().orEmpty()
                    val tagDataList = voiceTags.mapIndexed { index, tag ->
                        // 编辑态依据 currentTagId 高亮；创建态默认选中第一项
                        val selected = if (isCreateMode()) {
                            if (index == 0) {
                                currentTagId = tag.id
                            }
                            index == 0
                        } else {
                            tag.id == currentTagId
                        }
                        RoomInfoTagData(
                            id = tag.id,
                            icon = tag.icon.orEmpty(),
                            name = tag.name.orEmpty(),
                            isSelect = selected
                        )
                    }
                    // An empty success list leaves the adapter empty and currentTagId unchanged.
                    tagAdapter?.setList(tagDataList)
                } else {
                    ToastUtils.showToastByText(result.exceptionOrNull()?.message)
                }
            }

            uploadResult.observe(this@RoomInfoActivity) { result ->
                dismissUploadingDialog()
                if (result.isSuccess) {
                    // showCover is called with needUpdate left true, so the new URL is stored and
                    // the button state is recomputed.
                    showCover(result.getOrNull())
                } else {
                    ToastUtils.showToastByText(result.exceptionOrNull()?.message)
                }
            }

            modifyResult.observe(this@RoomInfoActivity) { result ->
                if (result.isSuccess) {
                    finish()
                    ToastUtils.showToastByText(StringUtils.getStringRes(R.string.AK))
                } else {
                    ToastUtils.showToastByText(result.exceptionOrNull()?.message)
                }
            }

            createRoomResult.observe(this@RoomInfoActivity) { result ->
                if (result.isSuccess) {
                    ToastUtils.showToastByText(StringUtils.getStringRes(R.string.rC))
                    // After creating, the personal room auth is refreshed and the app navigates
                    // into the room built from the returned value; this screen then finishes.
                    BizUser.instance.requestPersonalRoomAuth()
                    RoomJumpBuilder.create(result.getOrNull())
                        .setEnterWay("create_new_room_success")
                        .navigate()
                    finish()
                } else {
                    ToastUtils.showToastByText(result.exceptionOrNull()?.message)
                }
            }

            // Fetch data
            loadRoomTags()
        }
    }

    private fun openMediaPicker() {
        // Only images are offered; the screenshot and activity-result flags are passed to the
        // scanner as given.
        val args = ScanArgs(mediaType = ScanArgs.IMAGE)

        scanMediaCompressed(
            args,
            isScreenshot = true,
            callActivityResult = true,
            callback = object : SelectCallback {
                override fun onResult(isOriginal: Boolean, data: List<MediaBean>?) {
                    // A null or empty selection is ignored; only the path of the first item is
                    // uploaded.
                    if (data.isNullOrEmpty()) return
                    uploadCover(data[0].path)
                }
            }
        )
    }

    private fun showUploadingDialog() {
        if (uploadingDialog == null) {
            uploadingDialog = BizUploadingDialog(this).apply {
                setCancelable(false)
                setCanceledOnTouchOutside(false)
            }
        }
        uploadingDialog?.show()
    }

    private fun dismissUploadingDialog() {
        // The dismiss listener is cleared before dismissing, so no listener runs on this
        // dismissal.
        uploadingDialog?.setOnDismissListener(null)
        uploadingDialog?.dismiss()
        uploadingDialog = null
    }

    private fun uploadCover(path: String?) {
        showUploadingDialog()
        viewModel?.uploadImage(path)
    }

    fun showCover(url: String?, needUpdate: Boolean = true) {
        // currentCover is set before updateSubmitState runs, so coverChanged sees the new URL.
        currentCover = url
        if(needUpdate) updateSubmitState()
        binding?.apply {
            cardCover.visibility = View.VISIBLE
            vEmptyCoverBg.visibility = View.GONE
            ivEmptyCamera.visibility = View.GONE
            ivCover.loadCover(url)
        }
    }

    private fun updateSubmitState() {
        // Each flag is true only for a non-empty value that differs from the initial one; for
        // example, an initial name "A" edited to "B" gives true, and editing it back to "A" or to
        // empty gives false.
        val tagChanged = !TextUtils.isEmpty(currentTagId) && currentTagId != initialTagId
        val nameChanged = !TextUtils.isEmpty(currentName) && currentName != initialName
        val coverChanged = !TextUtils.isEmpty(currentCover) && currentCover != initialCover

        // Password validation:
        val passwordOn = binding?.passwordSwitch?.isChecked == true
        // Example for edit mode with initial code "1234": switch on with a complete "1234" gives
        // false, a complete "5678" gives true, and switch off gives true. In create mode, switch
        // off always gives true.
        val passwordValid = if (!passwordOn) {
            // Feature off is valid in create mode; in edit mode it counts only when it removes a password
            isCreateMode() || !initialPassword.isNullOrBlank()
        } else {
            // If feature on, the code must be complete and changed
            (binding?.inputCode?.isCodeComplete() == true) && !TextUtils.isEmpty(currentPassword) && currentPassword != initialPassword
        }
        HLog.logInfo("TAG", "----->enableTag = ${tagChanged} enableName = ${nameChanged}  enableCover = ${coverChanged} enablePassword = ${passwordValid}")

        // In create mode every check must pass; in edit mode one passing check is enough. With the
        // switch off, passwordValid is true in create mode, and in edit mode only when a password
        // existed before.
        val disabled = if (isCreateMode()) {
            // Create mode: every item must be valid
             (!tagChanged || !nameChanged || !coverChanged || !passwordValid)
        } else {
            // Edit mode: at least one change enables submitting
             (!tagChanged && !nameChanged && !coverChanged && !passwordValid)
        }

        // The selected flag is what the submit click checks; the background and text colour only
        // show that state.
        if(disabled){
            binding?.tvSubmitInfo?.isSelected = false
            binding?.tvSubmitInfo?.setBackgroundResource(R.drawable.round30_aab7c4_alpha20)
            binding?.tvSubmitInfo?.setTextColor(ContextCompat.getColor(this@RoomInfoActivity, R.color.X5))
        } else{
            binding?.tvSubmitInfo?.isSelected = true
            binding?.tvSubmitInfo?.setBackgroundResource(R.drawable.bt_confirm_enable)
            binding?.tvSubmitInfo?.setTextColor(ContextCompat.getColor(this@RoomInfoActivity, R.color.ep))
        }
    }

    private fun getPasswordInput(): String {
        // 派对码开关关闭时传空串；开启时传输入框内容，取不到则传空串
        val on = binding?.passwordSwitch?.isChecked == true
        val raw = binding?.inputCode?.getInputText()
        // Returns an empty string when the switch is off or the box is empty; otherwise it returns
        // the box text as read now, not currentPassword.
        return if (!on) "" else if (!raw.isNullOrEmpty()) raw else ""
    }
    private fun createRoom() {
        viewModel?.createRoom(currentTagId, currentName, currentCover, getPasswordInput())
    }

    private fun updateRoom() {
        // A null liveId is sent as an empty string, though this path runs only in edit mode, where
        // liveId is non-empty.
        viewModel?.updateRoomInfo(liveId ?: "", currentTagId, currentName, currentCover, getPasswordInput())
    }
}
