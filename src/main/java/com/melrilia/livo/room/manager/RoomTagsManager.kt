/*
 * Shows a bottom-sheet dialog where the room's keyword tags are fetched, shown as toggleable views
 * in a flow layout, and the chosen ones submitted as one comma-joined id string. showDialog builds
 * the view and dialog once, then fetches tags on every call; a non-empty result goes to bindTags,
 * which rebuilds the views and seeds selectedTags from tags already checked. Each RoomTagView
 * reports toggles through roomTagsListener, which keeps selectedTags in step and enables the
 * confirm button only while it is non-empty. Tapping confirm sends the ids in a room-info update
 * and closes the dialog on success.
 */
package com.melrilia.livo.room.manager

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.melrilia.livo.R
import com.melrilia.livo.biz.base.data.BizInfo
import com.melrilia.livo.biz.base.request.SimpleModelRequestListener
import com.melrilia.livo.biz.base.utils.DisplayUtils
import com.melrilia.livo.biz.base.utils.StringUtils
import com.melrilia.livo.biz.base.utils.ToastUtils
import com.melrilia.livo.biz.baseui.dialog.BottomShowDialogFragmentHolder
import com.melrilia.livo.biz.baseui.dialog.builder.BottomShowFragmentDialogBuilder
import com.melrilia.livo.biz.baseui.views.flow.FlowLayout
import com.melrilia.livo.room.create.bean.RoomTag
import com.melrilia.livo.room.create.request.RoomTagsRequest
import com.melrilia.livo.room.request.RoomUpdateRoomInfoRequest
import com.melrilia.livo.room.view.RoomTagView
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Room关键词展示小控件
 */
@Suppress("MemberVisibilityCanBePrivate", "unused")
class RoomTagsManager internal constructor(ctx: Context) : RoomBaseManager(ctx), View.OnClickListener {
    /**
     * Makes initViews inflate the layout and look up views once per manager, even across repeated
     * showDialog calls.
     */
    private val initialized = AtomicBoolean(false)
    private var dialogHolder: BottomShowDialogFragmentHolder? = null
    private var flowLayout: FlowLayout? = null
    private var confirmButton: TextView? = null

    /**
     * create stores this listener; initViews returns early while it is null, so without one no
     * views are built.
     */
    interface TagsListener {
        fun getTagIds(): String?
    }

    var tagsListener: TagsListener? = null
    /**
     * Tags currently checked; cleared and reseeded on each bindTags, then kept in step by toggles.
     * It drives both the confirm button state and the submitted ids.
     */
    private val selectedTags = arrayListOf<RoomTag>()

    companion object {
        // Returns null for a null context; otherwise the listener is stored before onCreate runs.
        fun create(ctx: Context?, listener: TagsListener?): RoomTagsManager? {
            ctx ?: return null
            return RoomTagsManager(ctx).apply {
                tagsListener = listener
                onCreate()
            }
        }

        private const val TAG = "RoomTagsManager"
    }

    /**
     * Shared by every tag view: a view passes its model after toggling isChecked, so a checked tag
     * is added and an unchecked one removed, and getSelectedCount lets views read the current
     * selection size.
     */
    private val roomTagsListener: RoomTagView.Listener = object : RoomTagView.Listener {
        override fun onTagSelected(roomTag: RoomTag?) {
            roomTag ?: return
            if (roomTag.isChecked) {
                selectedTags.add(roomTag)
            } else {
                selectedTags.remove(roomTag)
            }
            updateConfirmButton()
        }

        override fun getSelectedCount(): Int {
            return selectedTags.size
        }
    }

    private fun initViews() {
        tagsListener ?: return
        if (initialized.get()) return
        initialized.set(true)
        inflateLayout(R.layout.qe)
        flowLayout = findViewById(R.id.v40)
        confirmButton = findViewById(R.id.jS)
        confirmButton?.setOnClickListener(this)
    }

    /**
     * The request is scoped to the room by getPrId. A null result or empty list goes to onFailure
     * with code -1, so bindTags is skipped and the previously bound views stay.
     */
    private fun requestTags() {
        val listener = object : SimpleModelRequestListener<ArrayList<RoomTag>>() {
            override fun onSuccess(bizInfo: BizInfo<ArrayList<RoomTag>>?) {
                bizInfo ?: return onFailure(-1, "", null)
                val tags = bizInfo.data
                if (tags.isNullOrEmpty()) {
                    onFailure(-1, "", null)
                } else {
                    bindTags(bizInfo.data)
                }
            }
        }
        RoomTagsRequest.create().withPrid(getPrId()).setListener(listener).createEngine()
    }

    /**
     * Clearing first keeps a refetch on each showDialog from stacking views or stale selections.
     * Server-checked tags start selected: for 5 tags with 2 checked, selectedTags holds 2 and
     * confirm is enabled at once.
     */
    private fun bindTags(tags: ArrayList<RoomTag>?) {
        selectedTags.clear()
        flowLayout?.removeAllViews()
        if (!tags.isNullOrEmpty()) {
            for (roomTag in tags) {
                RoomTagView(context).apply {
                    setModel(roomTag)
                    listener = roomTagsListener
                }.also {
                    flowLayout?.addView(it)
                }
                if (roomTag.isChecked) {
                    selectedTags.add(roomTag)
                }
            }
        }
        updateConfirmButton()
    }

    private fun updateConfirmButton() {
        confirmButton?.isEnabled = selectedTags.isNotEmpty()
    }

    /**
     * Joins ids in selection order, e.g. tags with ids 3 and 7 give "3,7"; no selection gives "".
     */
    private fun getTagIdsText(): String {
        if (selectedTags.isEmpty()) return ""
        val tagIds = selectedTags.map { it.id }
        return if (tagIds.isEmpty()) "" else tagIds.joinToString(separator = ",")
    }

    /**
     * Nothing is sent when no tag is selected. On failure the server message is toasted, or a
     * fallback string when it is empty, and the dialog stays open.
     */
    private fun submitTags() {
        val tagIds = getTagIdsText()
        if (TextUtils.isEmpty(tagIds)) return
        val listener = object : SimpleModelRequestListener<Any>() {
            override fun onSuccess(bizInfo: BizInfo<Any>) {
                ToastUtils.showToastByText(StringUtils.getStringRes(R.string.AK))
                dialogHolder?.dismissAllowingStateLoss()
            }

            override fun onFailure(errCode: Int, errMsg: String?, bizInfo: BizInfo<Any>?) {
                ToastUtils.showToastByText(if (TextUtils.isEmpty(errMsg)) StringUtils.getStringRes(R.string.IM) else errMsg)
            }
        }
        RoomUpdateRoomInfoRequest.create()
            .withLiveId(getLiveId())
            .withTags(tagIds)
            .setListener(listener)
            .createSimpleEngine()
    }

    /**
     * The first call builds the view and dialog; later calls reuse them but still refetch tags.
     * With no fragmentManager the fetch still runs but nothing is shown.
     */
    fun showDialog() {
        if (dialogHolder == null) {
            initViews()
            dialogHolder = BottomShowFragmentDialogBuilder.create()
                .setCustomView(view)
                .setHeight(DisplayUtils.getDimenPixelSize(R.dimen.Fc))
                .build()
        }
        requestTags()
        fragmentManager?.apply {
            dialogHolder?.show(this, "RoomTagsDialog")
        }
    }

    override fun onClick(v: View?) {
        v ?: return
        when (v.id) {
            // The confirm button is the only view registered with this click listener.
            R.id.jS -> submitTags()
            else -> {
            }
        }
    }

    /**
     * initialized stays set, so a later showDialog builds a new dialog around the already inflated
     * view instead of inflating again.
     */
    override fun onDestroy() {
        super.onDestroy()
        tagsListener = null
        dialogHolder = null
    }

    /**
     * Detaching the context runs the same teardown as onDestroy.
     */
    override fun detachContext() {
        onDestroy()
    }
}
