/*
 * Collects the fields for a new room and submits them: a cover image that is picked, cropped and
 * uploaded, a title, an intro, tags from a server-loaded list, and a background from a server list
 * that depends on the classic or modern mode. onCreate binds the views, starts the tag request and
 * selects classic mode, which in turn loads the backgrounds. Each change to the cover, the tags or
 * the background list goes through updateCreateButton, which enables the create button only when a
 * cover URL, at least one tag and a selected background image are all present. createRoom sends
 * everything in one RoomCreateRequest, guarded by the creating flag, and on success opens the new
 * room and finishes this screen.
 */
package com.melrilia.livo.room.create

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galbedex.ScanArgs
import com.galbedex.SelectCallback
import com.galbedex.bean.MediaBean
import com.galbedex.scanMediaCompressed
import com.melrilia.livo.R
import com.melrilia.livo.biz.base.BaseActivity
import com.melrilia.livo.biz.base.data.BizInfo
import com.melrilia.livo.biz.base.jump.RoomJumpBuilder
import com.melrilia.livo.biz.base.jump.data.JumpData
import com.melrilia.livo.biz.base.request.SimpleModelRequestListener
import com.melrilia.livo.biz.base.utils.BizUtils
import com.melrilia.livo.biz.base.utils.IntentUtils
import com.melrilia.livo.biz.base.utils.StringUtils
import com.melrilia.livo.biz.base.utils.ToastUtils
import com.melrilia.livo.biz.base.utils.setViewVisible
import com.melrilia.livo.biz.baseui.SimpleTextWatcher
import com.melrilia.livo.biz.baseui.dialog.BizLoadingDialog
import com.melrilia.livo.biz.baseui.dialog.ConfirmDialogListener
import com.melrilia.livo.biz.baseui.dialog.builder.ConfirmDialogBuilder
import com.melrilia.livo.biz.baseui.kt.loadRoundedWithPlaceholder
import com.melrilia.livo.biz.baseui.round.RoundRectImageView
import com.melrilia.livo.biz.baseui.views.TopBarView
import com.melrilia.livo.biz.baseui.views.flow.FlowLayout
import com.melrilia.livo.biz.updownload.OssUploadManager
import com.melrilia.livo.biz.user.BizUser
import com.melrilia.livo.dispatch.GlobalDispatchManager
import com.melrilia.livo.lib.utils.HLog
import com.melrilia.livo.room.create.adapter.CreateRoomBackgroundsAdapter
import com.melrilia.livo.room.create.adapter.CreateRoomTypesAdapter
import com.melrilia.livo.room.create.bean.RoomBgResourceItem
import com.melrilia.livo.room.create.bean.RoomCreateResultBean
import com.melrilia.livo.room.create.bean.RoomTag
import com.melrilia.livo.room.create.request.RoomBgResourcesRequest
import com.melrilia.livo.room.create.request.RoomCreateRequest
import com.melrilia.livo.room.create.request.RoomTagsRequest
import com.melrilia.livo.room.view.RoomTagView
import com.melrilia.livo.virtual.PortraitSetActivity
import org.json.JSONArray
import java.io.File
import java.util.concurrent.atomic.AtomicBoolean

/**
 * 文件备注：创建房间页
 */
@Deprecated("use RoomInfoActivity")
class CreateRoomActivity : BaseActivity(), View.OnClickListener {
    companion object {
        const val TAG = "CreateRoomActivity"

        /**
         * A null context falls back to BizUtils.getContext(), and the launch itself goes through
         * IntentUtils.startIntent.
         */
        fun start(context: Context?) {
            val ctx = context ?: BizUtils.getContext()
            val intent = Intent(ctx, CreateRoomActivity::class.java)
            IntentUtils.startIntent(ctx, intent)
        }
    }

    private var clearTitleButton: ImageView? = null

    private var titleEdit: EditText? = null
    private var introEdit: EditText? = null
    private var tagsLayout: FlowLayout? = null

    /**
     * Holds the RoomTag objects the tag views report as checked, in the order they were checked.
     * Its size is reported back to each RoomTagView through getSelectedCount, and its ids become
     * the comma-joined tags parameter of the create request.
     */
    private var selectedTags: ArrayList<RoomTag> = ArrayList()

    private var classicTab: TextView? = null

    private var modernTab: TextView? = null

    private var createButton: TextView? = null

    /**
     * Mirrors the tab last chosen. It is sent with the create request and decides which background
     * list loadBackgrounds fetches.
     */
    private var classicMode = true
    private var typesAdapter: CreateRoomTypesAdapter? = null
    private var backgroundsRecycler: RecyclerView? = null
    private var backgroundsAdapter: CreateRoomBackgroundsAdapter? = null
    private var roomIconView: RoundRectImageView? = null
    /**
     * Shows the clear button only while the title is non-empty. Whitespace-only text counts as
     * text here, although createRoom trims it away.
     */
    private val roomTitleTextWatcher = object : SimpleTextWatcher() {
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            super.onTextChanged(s, start, before, count)
            val hasText = !TextUtils.isEmpty(s?.toString())
            clearTitleButton?.setVisibility(if (hasText) View.VISIBLE else View.GONE)
        }
    }

    /**
     * Adds a tag when its view reports it as checked and removes it when unchecked, then
     * re-evaluates the create button.
     */
    private val roomTagsListener = object : RoomTagView.Listener {
        override fun onTagSelected(data: RoomTag?) {
            data ?: return
            if (data.isChecked) {
                selectedTags.add(data)
            } else {
                selectedTags.remove(data)
            }
            updateCreateButton()
        }

        override fun getSelectedCount(): Int {
            return selectedTags.size
        }
    }

    /**
     * Set at the start of createRoom and cleared on request failure, on the sub_errno 10010 branch
     * and after success. While it is set, further create clicks return immediately.
     */
    private val creating = AtomicBoolean(false)
    private var loadingDialog: BizLoadingDialog? = null

    /**
     * Remote path of the uploaded cover. It stays empty until an upload succeeds, and while it is
     * empty the create button stays disabled.
     */
    private var roomIconUrl: String? = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.M)
        val topBarView = findViewById<TopBarView>(R.id.VO)
        topBarView?.setTitleTextColor(ContextCompat.getColor(this, R.color.ep))
        topBarView?.setBackTintColor(ContextCompat.getColor(this, R.color.ep))
        topBarView?.setRightTextColor(ContextCompat.getColor(this, R.color.ep))
        topBarView?.setTitle(R.string.sC)

        createButton = findViewById<TextView>(R.id.C4)?.also { it.setOnClickListener(this) }
        classicTab = findViewById<TextView>(R.id.dV)?.also { it.setOnClickListener(this) }
        modernTab = findViewById<TextView>(R.id.hV)?.also { it.setOnClickListener(this) }
        roomIconView = findViewById<RoundRectImageView>(R.id.tl)?.also { it.setOnClickListener(this) }
        backgroundsRecycler = findViewById<RecyclerView>(R.id.hH)?.also {
            it.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        }
        backgroundsAdapter = CreateRoomBackgroundsAdapter().also {
            backgroundsRecycler?.adapter = it
        }
        titleEdit = findViewById<EditText>(R.id.Uc)?.also {
            it.addTextChangedListener(roomTitleTextWatcher)
        }
        // Starts hidden because the title is empty. The text watcher shows it once text is typed.
        clearTitleButton = findViewById<ImageView>(R.id.kk)?.also { it.setOnClickListener(this) }?.also {
            it.visibility = View.GONE
        }

        introEdit = findViewById<EditText>(R.id.Tc)
        tagsLayout = findViewById<FlowLayout>(R.id.C40)

        // The tag request starts first. selectRoomType(true) then triggers the background request,
        // and updateCreateButton disables the button, because no cover or tags exist yet.
        loadRoomTags()
        selectRoomType(true)
        updateCreateButton()
    }

    private fun createRoom() {
        if (creating.get()) return
        creating.set(true)

        // Trimmed values are used, and a missing view yields an empty string.
        val prname = titleEdit?.text?.toString()?.trim() ?: ""
        val roomIntro = introEdit?.text?.toString()?.trim() ?: ""
        val tagIds = getTagIdsParam()
        HLog.logInfo(
            TAG,
            "createRoom:roomIconUrl:" + roomIconUrl
                    + " bgResourceUrl:roomBackgroundsAdapter?.getSelectedResource()?.max_img ?: "
                    + " prname:" + prname
                    + " roomIntro:" + roomIntro + " roomTags:" + tagIds
        )
        // A create request is sent only when a cover URL and at least one tag id exist.
        if (TextUtils.isEmpty(roomIconUrl)) return

        if (TextUtils.isEmpty(tagIds)) return

        val listener = object : SimpleModelRequestListener<RoomCreateResultBean>() {
            override fun onFailure(errCode: Int, errMsg: String?, response: BizInfo<RoomCreateResultBean>?) {
                creating.set(false)
                // An empty server message falls back to a generic string resource, so the user
                // always sees a toast on failure.
                val showMsg = if (TextUtils.isEmpty(errMsg)) StringUtils.getStringRes(R.string.IM) else errMsg
                showToast(showMsg)
            }

            override fun onSuccess(response: BizInfo<RoomCreateResultBean>) {
                if (BizUtils.isFeatureDisabled()) {
                    HLog.logInfo(TAG, "createRoom:onResponse:data:" + response.data)
                }

                val data = response.data
                // A null payload is routed to onFailure with an empty message, which shows the
                // generic toast and clears the creating flag.
                if (data == null) {
                    onFailure(-1, "", null)
                    return
                }

                // When sub_errno is 10010 and jump data is present, a confirm dialog is shown
                // instead of entering a room. The flag is cleared so the user can submit again
                // afterwards.
                if (data.sub_errno == 10010 && data.jump_data != null) {
                    HLog.logInfo(TAG, "createRoom error 10010, $data")
                    showPortraitTip(data.jump_data)
                    creating.set(false)
                    return
                }

                // A payload without a liveid is treated as a failure in the same way as a null
                // payload.
                if (TextUtils.isEmpty(data.liveid)) {
                    onFailure(-1, "", null)
                    return
                }
                val msgTagIds = JSONArray()
                for (tag in selectedTags) {
                    msgTagIds.put(tag.id)
                }
                // On success the code shows a toast, calls requestPersonalRoomAuth, navigates into
                // the new room with the enter way "create_room_success", and finishes this
                // activity.
                showToast(StringUtils.getStringRes(R.string.rC))
                BizUser.getInstance().requestPersonalRoomAuth()
                RoomJumpBuilder.create(data.liveid).setEnterWay("create_room_success").navigate()
                finish()
                creating.set(false)
            }
        }
        // The background sent is the max_img of the first adapter item whose isSelect is true, or
        // an empty string if no item is selected.
        RoomCreateRequest.create()
            .withClassicMode(classicMode)
            .withCover(roomIconUrl ?: "")
            .withPrname(prname)
            .withBgImg((backgroundsAdapter?.getData()?.firstOrNull { (it as RoomBgResourceItem).isSelect } as? RoomBgResourceItem)?.max_img ?: "")
            .withContent(roomIntro)
            .withTags(tagIds)
            .setListener(listener)
            .createSimpleEngine()
    }

    private fun dismissLoadingDialog() {
        loadingDialog?.hideLoading()
    }

    /**
     * The dialog is created once and reused. It can be cancelled with back but not by touching
     * outside it.
     */
    private fun showLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = BizLoadingDialog(this).also {
                it.setCancelable(true)
                it.setCanceledOnTouchOutside(false)
            }
        }
        loadingDialog?.showLoading()
    }

    /**
     * On confirm, the supplied jump data is dispatched; if the data is null, PortraitSetActivity
     * is opened instead. Only the cancel path dismisses the dialog here.
     */
    private fun showPortraitTip(data: JumpData?) {
        ConfirmDialogBuilder.create(this)
            .setContent(StringUtils.getStringRes(R.string.kx))
            .setSureText(StringUtils.getStringRes(R.string.jx))
            .setListener(object : ConfirmDialogListener {
                override fun onConfirm(dialog: Dialog) {
                    if (data != null) {
                        GlobalDispatchManager.dispatchJump(this@CreateRoomActivity, data)
                    } else IntentUtils.startActivityOfClass(this@CreateRoomActivity, PortraitSetActivity::class.java)
                }

                override fun onCancel(dialog: Dialog) {
                    dialog.dismiss()
                }
            })
            .show()
    }

    /**
     * Exactly one tab ends up selected. The backgrounds are reloaded on every call, including a
     * tap on the tab that is already active.
     */
    private fun selectRoomType(classicMode: Boolean) {
        this.classicMode = classicMode
        classicTab?.isSelected = classicMode
        modernTab?.isSelected = !classicMode
        loadBackgrounds(classicMode)
    }

    /**
     * Uses the same first-selected-item rule as createRoom. For example, with a cover URL set and
     * one tag checked, a selected background whose max_img is empty still leaves the button
     * disabled.
     */
    private fun updateCreateButton() {
        val hasSelectedBg = backgroundsAdapter?.getData()?.firstOrNull {
            (it as RoomBgResourceItem).isSelect
        }?.let {
            (it as RoomBgResourceItem).max_img
        }.orEmpty()
        val enabled = !TextUtils.isEmpty(roomIconUrl) && selectedTags.isNotEmpty() && !TextUtils.isEmpty(hasSelectedBg)
        createButton?.isEnabled = enabled
    }

    /**
     * On a non-empty result, the first item is marked selected, the adapter data is replaced and
     * the button is re-evaluated. On an empty list or failure, the result is only logged and the
     * previous list stays shown.
     */
    private fun loadBackgrounds(classicMode: Boolean) {
        val listener = object : SimpleModelRequestListener<java.util.ArrayList<RoomBgResourceItem?>?>() {
            override fun onFailure(
                errCode: Int, errMsg: String?, response: BizInfo<java.util.ArrayList<RoomBgResourceItem?>?>?
            ) {
                HLog.logInfo(TAG, "getRoomBgResources:onFailure:errCode:$errCode errMsg:$errMsg")
            }

            override fun onSuccess(response: BizInfo<java.util.ArrayList<RoomBgResourceItem?>?>) {
                HLog.logInfo(TAG, "getRoomBgResources:onResponse:data:" + response.data)
                val hasData = !response.data.isNullOrEmpty()
                if (hasData) {
                    response.data?.get(0)?.isSelect = true
                    backgroundsAdapter?.setData(response.data)
                    updateCreateButton()
                } else {
                    onFailure(-1, "", null)
                    return
                }
            }
        }
        val request = RoomBgResourcesRequest.create().withClassicMode(classicMode)
        request.setListener(listener)
        request.createEngine()
    }

    /**
     * Produces the ids joined by commas, for example tags with ids 3 and 7 give "3,7". An empty
     * selection gives "", which makes createRoom return early.
     */
    private fun getTagIdsParam(): String {
        val notEmpty = selectedTags.isNotEmpty()
        if (!notEmpty) return ""
        val ids = selectedTags.map { it.id }
        if (ids.isEmpty()) return ""
        return ids.joinToString(",")
    }

    private fun loadRoomTags() {
        val listener = object : SimpleModelRequestListener<java.util.ArrayList<RoomTag?>?>() {
            override fun onSuccess(response: BizInfo<java.util.ArrayList<RoomTag?>?>?) {
                // A null response or an empty list is passed to the listener's inherited onFailure
                // with code -1, and no tags are rendered.
                val hasData = response != null && !response.data.isNullOrEmpty()
                if (hasData) {
                    renderRoomTags(response!!.data)
                    return
                } else {
                    onFailure(-1, "", null)
                    return
                }
            }
        }
        val request = RoomTagsRequest.create().also {
            it.setListener(listener)
        }
        // The engine is handed to BaseActivity through addHttpEngine.
        val vollyEngine = request.createEngine()
        addHttpEngine(vollyEngine)
    }

    /**
     * The layout is hidden and cleared first, so a null or empty list leaves it hidden. Otherwise
     * one RoomTagView is added per item, all sharing roomTagsListener, and the layout is shown. A
     * null element fails at the non-null assertion.
     */
    private fun renderRoomTags(tags: MutableList<RoomTag?>?) {
        tagsLayout?.run {
            setViewVisible(this, false)
        }
        tagsLayout?.removeAllViews()
        if (tags == null || tags.isEmpty()) {
            return
        }
        for (tagItem in tags) {
            val roomTagView = RoomTagView(this)
            roomTagView.setModel(tagItem!!)
            roomTagView.listener = roomTagsListener
            tagsLayout?.addView(roomTagView)
            tagsLayout?.run {
                setViewVisible(this, true)
            }
        }
    }

    /**
     * Loads the image into the cover view with a 12f corner value, then re-evaluates the button,
     * because the cover is one of its three conditions.
     */
    private fun setRoomIconUrl(url: String) {
        roomIconUrl = url
        roomIconView?.let { it.loadRoundedWithPlaceholder(url, 12f) }
        updateCreateButton()
    }

    /**
     * Empty or null messages are dropped, so callers can pass an empty resource result safely.
     */
    private fun showToast(toast: String?) {
        if (TextUtils.isEmpty(toast)) {
            return
        }
        ToastUtils.showToastByText(toast)
    }

    /**
     * A null path shows one toast. A path to an existing regular file shows the loading dialog and
     * uploads it, and success stores the remote path as the cover. Any other path shows a
     * different toast.
     */
    private fun uploadImage(imagePath: String?) {
        if (imagePath == null) {
            showToast(StringUtils.getStringRes(R.string.rn))
            return
        }
        val localFile = File(imagePath)
        if (localFile.exists() && localFile.isFile) {

            showLoadingDialog()
            // Both upload callbacks dismiss the loading dialog before acting; an upload error
            // shows the generic toast and leaves the previous cover unchanged.
            OssUploadManager.instance .uploadImage(localFile, object : OssUploadManager.UploadListener {
                override fun onError(e: java.lang.Exception?) {
                    dismissLoadingDialog()
                    showToast(StringUtils.getStringRes(R.string.IM))
                }

                override fun onSuccess(
                    remotePath: String,
                    localPath: String
                ) {
                    dismissLoadingDialog()
                    setRoomIconUrl(remotePath)
                }
            })
            return
        }
        showToast(StringUtils.getStringRes(R.string.Th))
    }

    @SuppressLint("NonConstantResourceId")
    override fun onClick(v: View?) {
        if (v == null) {
            return
        }
        // Dispatch is by view id. Each id matches a view whose click listener was set in onCreate.
        when (v.id) {
            R.id.kk -> {
                // Emptying the text triggers the title watcher, which hides the clear button
                // again.
                titleEdit?.setText("")
            }

            R.id.tl -> {
                //去选择图片
                // Cropping is forced on the picked image before the result callback.
                scanMediaCompressed(
                    ScanArgs(), isClipImage = true, callActivityResult = true, callback = object : SelectCallback {
                        // Each result in the list uploads the path of the first result.
                        override fun onResult(origin: Boolean, resultList: List<MediaBean>?) {
                            if (resultList != null) {
                                for (model in resultList) {
                                    uploadImage(resultList[0].path)
                                }
                            }
                        }
                    }
                )
            }

            R.id.dV -> {
                selectRoomType(true)

            }

            // Switching to the modern tab reloads the background list for that mode. The tags and
            // cover that are already chosen are kept.
            R.id.hV -> {
                selectRoomType(false)
            }

            // The button is enabled only when cover, tags and background are all set, and
            // createRoom re-checks the cover and tags.
            R.id.C4 -> {
                createRoom()
            }
        }
    }

}
