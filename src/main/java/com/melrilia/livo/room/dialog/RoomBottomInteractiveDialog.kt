/*
 * Shows a full-height, undimmed bottom sheet with a four-column grid of interactive actions for a
 * live room. Once the view is inflated, `initViews` wires clicks and then `initViewModel`, which
 * observes two `Result` streams and requests the action list. A tapped item is tracked and then
 * sent through the view model with the stored `liveId` and `userInfo`. A successful send closes
 * the sheet. A failed load shows a toast and closes it, while a failed send shows a toast and
 * leaves it open.
 */
package com.melrilia.livo.room.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager

import coil.load

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gyf.immersionbar.ImmersionBar
import com.melrilia.livo.R
import com.melrilia.livo.biz.base.data.user.BizUserInfo
import com.melrilia.livo.biz.base.utils.setOnSingleClickListener
import com.melrilia.livo.biz.base.utils.showToast
import com.melrilia.livo.biz.baseui.dialog.BottomShowDialogFragment
import com.melrilia.livo.databinding.RoomBottomInteractiveViewBinding
import com.melrilia.livo.lib.analyze.EventAgentWrapper
import com.melrilia.livo.room.dialog.vm.RoomInteractiveVM
import com.melrilia.livo.room.manager.more.bean.RoomInteractiveBean

class RoomBottomInteractiveDialog : BottomShowDialogFragment() {
    private var binding: RoomBottomInteractiveViewBinding? = null
    private var viewModel: RoomInteractiveVM? = null

    var liveId = ""
    var userInfo: BizUserInfo? = null

    /**
     * Each cell loads the item's icon with Coil and shows the same default drawable while loading
     * and on error, then sets the item's name as the label.
     */
    private val interactiveAdapter =
        object : BaseQuickAdapter<RoomInteractiveBean, BaseViewHolder>(R.layout.rd) {
            override fun convert(holder: BaseViewHolder, item: RoomInteractiveBean) {
                val imageView = holder.getView<ImageView>(R.id.Wn)
                val icon = item.icon
                imageView.load(icon) {
                    placeholder(R.drawable.register_gift_square_def_dark)
                    error(R.drawable.register_gift_square_def_dark)
                }
                holder.setText(R.id.GP, item.name)
            }
        }

    companion object {
        /**
         * `liveId` and `userInfo` must be set here before the sheet is shown, because item clicks
         * read them later.
         */
        fun newInstance(liveId: String, userInfo: BizUserInfo?) = RoomBottomInteractiveDialog().apply {
            this.liveId = liveId
            // The six decoration fields are nulled on the very object passed in, and that same
            // object is stored. A null `userInfo` stays null.
            this.userInfo = userInfo.apply {
                this?.ride = null
                this?.avatarFrame = null
                this?.roomEntryEffect = null
                this?.userMedal = null
                this?.chatBubble = null
                this?.profileBackground = null
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = RoomBottomInteractiveViewBinding.inflate(inflater, container, false)
        setupWindow()
        return binding?.root
    }

    override fun initViews() {
        // If there is no binding, no listeners are wired and the view model is never created.
        val binding = binding ?: return
        // A tap on the root container closes the sheet.
        binding.clRoot.setOnSingleClickListener {
            dismissAllowingStateLoss()
        }

        binding.rvInteractiveActions.layoutManager = GridLayoutManager(context, 4)
        binding.rvInteractiveActions.adapter = interactiveAdapter

        interactiveAdapter.setOnItemClickListener { _, _, position ->
            val data = interactiveAdapter.data.getOrNull(position)
            if (data != null) {
                EventAgentWrapper.trackEventPairs(
                    eventId = "interact_emoji_click",
                    "interact_emoji_name" to (data.name ?: "")
                )
                // With a null `userInfo` the listener returns before sending, but the click event
                // has already been tracked.
                viewModel?.sendInteractive(data, liveId, userInfo ?: return@setOnItemClickListener)
            }
        }

        initViewModel()
    }

    private fun initViewModel() {
        // Scoped to this fragment, so the view model outlives view recreation but not the
        // fragment.
        viewModel = ViewModelProvider(this)[RoomInteractiveVM::class.java]
        viewModel?.apply {
            interactiveActionList.observe(viewLifecycleOwner) { result ->
                if (result.isSuccess) {
                    // A success result with a null list hands null to `setList`.
                    interactiveAdapter.setList(result.getOrNull())
                }

                // On failure the toast uses the exception message, or an empty string if it has
                // none. The sheet then closes, because there is nothing to pick.
                result.exceptionOrNull()?.run {
                    showToast(message ?: "")
                    dismissAllowingStateLoss()
                }
            }

            // Only a successful send closes the sheet. A failure keeps it open so the user can try
            // again.
            sendResult.observe(viewLifecycleOwner) { result ->
                if (result.isSuccess) {
                    dismissAllowingStateLoss()
                }

                result.exceptionOrNull()?.run {
                    showToast(message ?: "")
                }
            }

            // Called after both observers are registered.
            getInteractiveActions()
        }
    }

    override fun getLayoutRes() = R.layout.fd

    override fun getWindowHeight() = ViewGroup.LayoutParams.MATCH_PARENT

    override fun getDimAmount() = 0f

    override fun onResume() {
        // The transparent bar with light status-bar icons is applied on every resume, before the
        // superclass call.
        ImmersionBar.with(this, true)
            .apply {
                transparentBar()
                statusBarDarkFont(false)
                init()
            }
        super.onResume()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Copied into locals so that each is checked once for null. The bar is released only when
        // both the dialog and the activity are still present.
        val dialog = dialog
        if (dialog != null) {
            val activity = activity
            if (activity != null) {
                ImmersionBar.destroy(activity, dialog)
            }
        }
    }
}
