/*
 * Shows a bottom dialog, 418dp high with a 0.75 dim, that holds a ReportFragment in its container
 * and closes when that fragment asks to.
 */
package com.melrilia.livo.room.dialog

import com.melrilia.livo.R
import com.melrilia.livo.biz.baseui.dialog.BottomShowVBDialogFragment
import com.melrilia.livo.databinding.DialogRoomReportBinding
import com.melrilia.livo.room.report.ReportFragment
import com.scwang.smartrefresh.layout.util.DensityUtil

/**
 * 举报弹窗
 */
class RoomReportDialog : BottomShowVBDialogFragment<DialogRoomReportBinding>() {

    /**
     * A null value is passed to ReportFragment as an empty string.
     */
    var targetId: String? = null
    /**
     * Becomes the fragment's from value.
     */
    var targetType: String = "user"

    override fun getLayoutRes(): Int {
        return R.layout.Y5
    }
    override fun getWindowHeight(): Int {
        return DensityUtil.dp2px(418f)
    }
    override fun getDimAmount(): Float {
        return 0.75f
    }

    override fun initViews() {
        val fragment: ReportFragment = ReportFragment.newInstance(targetId?:"",true)
        fragment.closeCallback = {
            dismiss()
        }
        fragment.from = targetType
        // replace swaps out any fragment already in the container, and the state-loss commit does
        // not throw if the state was already saved.
        childFragmentManager.beginTransaction()
            .replace(R.id.Fe, fragment)
            .commitAllowingStateLoss()
    }
}
