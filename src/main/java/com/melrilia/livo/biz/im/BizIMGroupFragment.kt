/*
 * Hosts a group chat view in a fragment and passes lifecycle events to it. The group id, name and
 * two display flags are set before attach through createInstance, saved in the instance-state
 * bundle and read back in onCreate. Each time the fragment's view is created, a new BizImGroupView
 * is built from those fields. That view reaches back through imChatViewCallback for the activity,
 * a sequence value and back presses. onStart marks the conversation read, onResume and onStop show
 * and hide the view, and onDestroy releases it.
 */
package com.melrilia.livo.biz.im

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.melrilia.livo.biz.baseui.fragment.BaseFragment
import com.melrilia.livo.lib.utils.Utils

class BizIMGroupFragment : BaseFragment(), BizBaseImFragment {
    /**
     * These four fields are only read in onViewCreated, so they must be set before the view is
     * created, either by createInstance or by restoring state.
     */
    var roundTopBar = false
    var forbidUnreadNum = false
    var groupId: String? = null
    var groupName: String? = null
    private var imGroupView: BizImGroupView? = null
    private var imClickListener: BizBaseImFragment.OnImClickListener? = null
    /**
     * Never reassigned in this class, so both getLastSeq and markRead always receive 1.
     */
    private var conversationId: Long = 1L

    private val imChatViewCallback = object : BizImGroupView.ImChatViewCallback {

        override fun getLastSeq(): Long = conversationId

        override fun getActivity(): FragmentActivity? = this@BizIMGroupFragment.getActivity()

        override fun onBackClicked() {
            // The keyboard is hidden first, so it is already gone whether the activity then closes
            // or the listener takes over.
            Utils.hideSoftInput(imGroupView?.getInputView())
            // Without a click listener the hosting activity is closed directly
            if (imClickListener == null){
                this@BizIMGroupFragment.getActivity()?.finish()
            }
            // When a listener is set, the activity stays open and the listener handles
            // cancellation.
            imClickListener?.onImCancel()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The bundle is null on first creation, so createInstance values stay. Each default is the
        // current field value, so a missing key leaves that field unchanged.
        savedInstanceState?.let {
            roundTopBar = it.getBoolean("im_group_round_top_bar", roundTopBar)
            forbidUnreadNum = it.getBoolean("im_group_forbid_unread_num", forbidUnreadNum)
            groupId = it.getString("im_group_id", groupId)
            groupName = it.getString("im_group_name", groupName)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // These keys must match the ones read in onCreate.
        outState.putBoolean("im_group_round_top_bar", roundTopBar)
        outState.putBoolean("im_group_forbid_unread_num", forbidUnreadNum)
        outState.putString("im_group_id", groupId)
        outState.putString("im_group_name", groupName)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.h0, container, false)
    }

    override fun onDestroy() {
        // The view is released before the reference is cleared. After that, the safe calls in
        // onResume and onStop do nothing.
        imGroupView?.release()
        imGroupView = null
        super.onDestroy()
    }

    override fun setImClickListener(listener: BizBaseImFragment.OnImClickListener?) {
        this.imClickListener = listener
    }

    override fun refresh() {
        // The qualified super call runs BizBaseImFragment's own body of refresh.
        super<BizBaseImFragment>.refresh()
    }

    override fun onResume() {
        super.onResume()
        imGroupView?.onShow()
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so each return to the fragment marks the conversation read again,
        // passing null and a possibly null groupId.
        BizIM.getInstance().markRead(conversationId, null, groupId)
    }

    override fun onStop() {
        super.onStop()
        imGroupView?.onHide()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val context = requireContext()
        // The view can be created more than once per fragment, so any earlier BizImGroupView is
        // released before it is replaced.
        imGroupView?.release()
        // A null id or name is passed as an empty string.
        BizImGroupView(context, groupId ?: "", groupName ?: "").apply {
            imGroupView = this
            setCallback(imChatViewCallback)
            // The inflated layout must contain a ViewGroup with id R.id.i5, or the !! throws
            // NullPointerException.
            imGroupView?.bindView(
                (findView<ViewGroup>(R.id.i5) as ViewGroup?)!!,
                roundTopBar,
                forbidUnreadNum,
            )
        }
    }

    companion object {
        @JvmStatic
        fun createInstance(
            groupId: String?,
            groupName: String?,
            roundTopBar: Boolean = false,
            forbidUnreadNum: Boolean = false
        ): BizIMGroupFragment {
            // The values are set as fields rather than arguments, so they survive recreation only
            // through onSaveInstanceState.
            return BizIMGroupFragment().also {
                it.roundTopBar = roundTopBar
                it.groupId = groupId
                it.groupName = groupName
                it.forbidUnreadNum = forbidUnreadNum
            }
        }
    }
}
