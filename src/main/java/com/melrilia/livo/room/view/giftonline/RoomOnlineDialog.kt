/*
 * A full-screen dialog with transparent system bars that hosts an OnlineListFragment in the
 * container R.id.xe. initViews copies userList and userId into the new fragment, with userId as
 * its keyword. A tap on the blank area dismisses the dialog, and onDestroyView releases the
 * ImmersionBar state tied to this dialog window.
 */
package com.melrilia.livo.room.view.giftonline

import android.view.ViewGroup
import com.gyf.immersionbar.ImmersionBar
import com.melrilia.livo.R
import com.melrilia.livo.biz.base.data.user.BizUserInfo
import com.melrilia.livo.biz.base.utils.StringUtils
import com.melrilia.livo.biz.base.utils.setOnSingleClickListener
import com.melrilia.livo.biz.baseui.dialog.BaseVBDialogFragment
import com.melrilia.livo.databinding.DialogRoomOnlineBinding

/**
 * 在房间用户弹窗
 */
class RoomOnlineDialog : BaseVBDialogFragment<DialogRoomOnlineBinding>() {

    /** 在房间用户列表 */
    var userList: List<BizUserInfo> = ArrayList()

    /** 用户ID */
    var userId: String = ""

    override fun initViews() {
        ImmersionBar.with(this, true).apply {
            transparentBar()
            init()
        }
        
        binding.tvTagOnline.text = StringUtils.getStringRes(R.string.Iw)
        
        // 创建在房间用户列表Fragment并设置
        val onlineListFragment = OnlineListFragment().apply {
            userList = this@RoomOnlineDialog.userList
            keyword = this@RoomOnlineDialog.userId
        }
        
        // Uses replace, not add, so a rebuilt view never stacks a second list in the container.
        childFragmentManager.beginTransaction()
            .replace(R.id.xe, onlineListFragment)
            .commitAllowingStateLoss()
        
        // 点击空白区域关闭
        binding.vBlank.setOnSingleClickListener { dismissAllowingStateLoss() }
    }


    override fun getWindowWidth(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    override fun getWindowHeight(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    /**
     * Dims the content behind the dialog to 75 percent.
     */
    override fun getDimAmount(): Float = 0.75f

    override fun onDestroyView() {
        super.onDestroyView()
        // Passes both the activity and the dialog, so that only this dialog's bar state is
        // destroyed.
        dialog?.let { currentDialog ->
            activity?.let { ImmersionBar.destroy(it, currentDialog) }
        }
    }
}
