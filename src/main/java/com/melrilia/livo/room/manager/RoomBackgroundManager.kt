/*
 * Runs a bottom-sheet picker for the room background. showDialog builds the grid and the dialog
 * once, but the grid is built only if a listener is set; building also attaches observers to a
 * RoomBackgroundVM shared per FragmentActivity and starts the list load. Loaded resources appear
 * after a leading add-or-custom slot, and the entry matching the listener's URL is pre-selected.
 * Item clicks send the selected image to the view model, while the add slot opens a level-gated
 * image picker whose upload result fills slot 0.
 */
package com.melrilia.livo.room.manager

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galbedex.ScanArgs
import com.galbedex.scanMediaCompressed
import com.melrilia.livo.R
import com.melrilia.livo.biz.base.utils.DisplayUtils
import com.melrilia.livo.biz.base.utils.SizeUtils
import com.melrilia.livo.biz.base.utils.StringUtils
import com.melrilia.livo.biz.base.utils.ToastUtils
import com.melrilia.livo.biz.base.utils.showToast
import com.melrilia.livo.biz.baseui.dialog.BottomShowDialogFragmentHolder
import com.melrilia.livo.biz.baseui.dialog.builder.BottomShowFragmentDialogBuilder
import com.melrilia.livo.lib.analyze.EventAgentWrapper
import com.melrilia.livo.room.create.adapter.CreateRoomBackgroundsAdapter
import com.melrilia.livo.room.create.bean.RoomBgResourceItem
import com.melrilia.livo.room.rv.GridSpacingItemDecoration
import com.melrilia.livo.room.vm.RoomBackgroundVM
import com.tencent.qcloud.tuicore.util.ScreenUtil
import java.util.concurrent.atomic.AtomicBoolean

class RoomBackgroundManager(ctx: Context) : RoomBaseManager(ctx) {

    private var recyclerView: RecyclerView? = null
    private var adapter: CreateRoomBackgroundsAdapter? = null
    private var viewModel: RoomBackgroundVM? = null
    private var dialogHolder: BottomShowDialogFragmentHolder? = null
    var listener: BackgroundListener? = null
    /**
     * Makes initRecyclerView run its setup once; nothing here resets it, not even onDestroy.
     */
    private val initialized = AtomicBoolean(false)

    private fun initRecyclerView() {
        // Without a listener, setup is skipped and the flag stays false, so a later call can still
        // build.
        if (listener == null) return
        if (initialized.get()) return
        initialized.set(true)
        inflateLayout(R.layout.ed)
        initLoading(findViewById(R.id.PF))
        recyclerView = findViewById(R.id.hH)
        val lrSpace = SizeUtils.dpToPx(20f)
        val itemWidth = SizeUtils.dpToPx(101f)
        // Leftover width of the three columns is shared by the two inner gaps
        val totalSpace = ScreenUtil.getScreenWidth(recyclerView?.context) - lrSpace * 2 - itemWidth * 3
        // For example, with a 1080 px screen and dpToPx giving 60 and 303, totalSpace is 1080 -
        // 120 - 909 = 51, and each of the two gaps gets half of it.
        val space = totalSpace / 2
        recyclerView?.layoutManager = GridLayoutManager(context, 3)
        for (i in 0 until (recyclerView?.itemDecorationCount ?: 0)) {
            recyclerView?.removeItemDecorationAt(i)
        }
        recyclerView?.addItemDecoration(
            GridSpacingItemDecoration(
                3, space,
                SizeUtils.dpToPx(45f)
            )
        )
        adapter = CreateRoomBackgroundsAdapter().apply {
            listener = adapterListener
        }
        recyclerView?.adapter = adapter
        // Building the grid also registers the observers and starts the first load.
        initViewModel()
    }

    fun loadBackgrounds() {
        // The list observer hides this spinner on both success and failure.
        loadingManager?.showLoading()
        viewModel?.loadRoomBgResources(isPrModeOne())
    }

    /**
     * Linear scan that compares max_img exactly with the URL, and the first match wins; a null or
     * empty URL, list or match gives null.
     */
    fun findMatchingItem(resources: List<RoomBgResourceItem>?, backgroundUrl: String?): RoomBgResourceItem? {
        if (TextUtils.isEmpty(backgroundUrl)) return null
        if (!resources.isNullOrEmpty()) {
            for (item in resources) {
                if (TextUtils.equals(item.max_img, backgroundUrl)) {
                    return item
                }
            }
        }
        return null
    }

    private fun updateList(list: MutableList<RoomBgResourceItem>) {
        // A missing room info, feed or custom image all become empty, which produces the add
        // entry.
        val customBgImg = roomInfo?.feed?.customBgImg ?: ""
        val newList = mutableListOf<RoomBgResourceItem>()
        // Slot 0 is inserted into this new list, not into the one passed in.
        newList.addAll(list)
        // The first slot is either the "add image" entry or the custom background
        if (TextUtils.isEmpty(customBgImg)) {
            val addItem = RoomBgResourceItem().apply {
                isAddImg = true
                name = StringUtils.getStringRes(R.string.GP)
            }
            newList.add(0, addItem)
        } else {
            val customItem = RoomBgResourceItem().apply {
                max_img = customBgImg
                min_img = customBgImg
                name = StringUtils.getStringRes(R.string.GP)
            }
            newList.add(0, customItem)
        }
        adapter?.setData(newList)
        // Marks the entry whose large image equals the listener's current URL; with no match,
        // nothing new is marked.
        selectItem(findMatchingItem(newList, listener?.getBackgroundUrl()))
    }

    /**
     * If the context is not a FragmentActivity, viewModel stays null and the load, modify and
     * upload calls do nothing.
     */
    fun initViewModel() {
        val activity = context as? FragmentActivity
        if (activity != null) {
            viewModel = ViewModelProvider(activity).get(RoomBackgroundVM::class.java).apply {
                // Clearing the activity's observers first keeps one observer per LiveData when
                // this runs again on the shared view model.
                roomBgResourcesLiveData.removeObservers(activity)
                roomBgResourcesLiveData.observe(activity) {
                    loadingManager?.hideContentKeepSpace()
                    // Success fills the list; a failure replaces the content with the default
                    // error view.
                    if (it.isSuccess) updateList(it.getOrThrow())
                    if (it.exceptionOrNull() != null) {
                        loadingManager?.showErrorDefault()
                    }
                }
                roomBgModifyLiveData.removeObservers(activity)
                roomBgModifyLiveData.observe(activity) {
                    // On success a confirmation is toasted and the dialog closes; a failure toasts
                    // its message.
                    if (it.isSuccess) {
                        ToastUtils.showToastByText(StringUtils.getStringRes(R.string.AK))
                        dialogHolder?.dismissAllowingStateLoss()
                    }
                    it.exceptionOrNull()?.let { ex -> ToastUtils.showToastByText(ex.message) }
                }
                uploadImageLiveData.removeObservers(activity)
                uploadImageLiveData.observe(activity) {
                    loadingManager?.hideContentKeepSpace()
                    // The uploaded path becomes the custom background; a failure only toasts.
                    if (it.isSuccess) setCustomBackground(it.getOrThrow())
                    it.exceptionOrNull()?.let { ex -> ToastUtils.showToastByText(ex.message) }
                }
            }
        }
        loadBackgrounds()
    }

    /**
     * Sends the first selected entry's large image with the live id, then tracks the change; it
     * returns silently when no entry is selected or its image is empty.
     */
    private fun applySelectedBackground() {
        val item = adapter?.data?.firstOrNull { it.isSelect } ?: return
        var max_img = item.max_img ?: ""
        if (TextUtils.isEmpty(max_img)) return
        viewModel?.modifyRoomBackground(max_img, getLiveId())
        EventAgentWrapper.trackEventPairs(
            "party_backgroud_image_change_click",
            "background_image_name" to item.name.toString()
        )
    }

    /**
     * Saves the path on the room feed and rewrites slot 0 in place, turning the add entry into the
     * custom image; it re-applies only if slot 0 was already selected.
     */
    private fun setCustomBackground(picPath: String) {
        roomInfo?.feed?.apply {
            customBgImg = picPath
        }
        adapter?.data?.let {
            if (it.isEmpty()) return@let
            it[0].apply {
                min_img = picPath
                max_img = picPath
                isAddImg = false
            }
            adapter?.notifyItemChanged(0)
            if (it[0].isSelect) {
                applySelectedBackground()
            }
        }
    }

    /**
     * Add clicks and clicks on an add entry both open the picker; other clicks apply whichever
     * entry is marked selected.
     */
    private val adapterListener = object : CreateRoomBackgroundsAdapter.BackgroundAdapterListener {
        override fun onAddClick(position: Int, bgResource: RoomBgResourceItem?) {
            pickCustomImage()
        }

        override fun onItemClick(position: Int, bgResource: RoomBgResourceItem?) {
            if ((bgResource?.isAddImg) == true) {
                pickCustomImage()
            } else {
                applySelectedBackground()
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun selectItem(bgResource: RoomBgResourceItem?) {
        // Only sets the flag and never clears others; a null argument just refreshes the list.
        bgResource?.isSelect = true
        adapter?.notifyDataSetChanged()
    }

    fun showDialog() {
        // Built once; later calls reuse the same holder and view.
        if (dialogHolder == null) {
            initRecyclerView()
            dialogHolder = BottomShowFragmentDialogBuilder.create()
                .setCustomView(view)
                .setDimAmount(0.75f)
                .setHeight(DisplayUtils.dpToPx(464f))
                .build()
        }
        // Without a fragment manager nothing is shown.
        fragmentManager?.let {
            dialogHolder?.show(it, "RoomBackgroundDialog")
        }
    }

    private fun pickCustomImage() {
        // Missing config or author level count as 0. For example, unlock level 5 with author level
        // 5 is blocked, while author level 6 passes; 0 against 0 is blocked.
        val level = roomInfo?.config?.unlockCustomBgImgWealthLevel ?: 0
        // Custom images stay locked until the author's wealth level is above the configured one
        if (level >= (roomInfo?.author?.wealthLevel ?: 0)) {
            showToast(StringUtils.getStringRes(R.string.HP, level.toString()))
            return
        }
        val cxt = context ?: return
        val title = cxt.getString(R.string.Vr)
        val scanArg =
            ScanArgs(false, 1, title, true)
        cxt.scanMediaCompressed(
            scanArg,
            callActivityResult = true,
            compressVideo = true
        ) { _, files ->
            if (files.isNullOrEmpty()) return@scanMediaCompressed
            loadingManager?.showLoading()
            viewModel?.uploadBackgroundImage(files[0].path, getLiveId())
        }
    }


    /**
     * Drops the listener and the dialog; because initialized stays true, a later showDialog does
     * not rebuild the grid.
     */
    override fun onDestroy() {
        super.onDestroy()
        listener = null
        dialogHolder = null
    }

    /**
     * Detaching the context runs the same teardown.
     */
    override fun detachContext() {
        onDestroy()
    }

    interface BackgroundListener {
        /**
         * Supplies the currently applied background URL that is used to pre-select an entry.
         */
        fun getBackgroundUrl(): String?
    }

    companion object {
        const val TAG = "RoomBackgroundManager"

        /**
         * Null context gives null; otherwise the listener is set before onCreate runs.
         */
        fun create(
            ctx: Context?,
            listener: BackgroundListener?,
        ): RoomBackgroundManager? {
            if (ctx == null) return null
            val manager = RoomBackgroundManager(ctx)
            manager.listener = listener
            manager.onCreate()
            return manager
        }
    }
}
