/*
 * A full-screen bottom DialogFragment that hosts any Fragment inside its own layout. create stores
 * the content fragment and an empty arguments bundle. onViewCreated puts that fragment into the
 * inner container through the child fragment manager. onResume makes the system bars transparent
 * with light status text before resuming, and onDestroyView releases the ImmersionBar bound to the
 * activity and dialog. The dim amount defaults to 0, so the background is not dimmed unless
 * setDimAmount changes it.
 */
package com.melrilia.livo.biz.baseui.dialog

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.fragment.app.Fragment
import com.gyf.immersionbar.ImmersionBar
import com.melrilia.livo.biz.baseui.R

/**
 * 统一的 Dialog，内容是一个 Fragment
 */
class BottomShowDialogFragmentHolder : BottomShowDialogFragment(), View.OnClickListener {

    /**
     * This is held only in memory, not in arguments. If it is null when the view is created, the
     * container stays empty.
     */
    private var contentFragment: Fragment? = null

    private var dimAmount: Float = 0f

    private var canceledOnTouchOutside = true

    override fun getLayoutRes(): Int {
        return R.layout.Z0
    }

    override fun initViews() {
        // The outer container covers the whole window, so a tap outside the content dismisses,
        // unless setCanceledOnTouchOutside(false) was called.
        val viewContainer = findView<View>(R.id.lf)
        viewContainer?.setOnClickListener(this)
    }

    fun setDimAmount(dimAmount: Float) {
        this.dimAmount = dimAmount
    }

    fun setCanceledOnTouchOutside(canceledOnTouchOutside: Boolean) {
        this.canceledOnTouchOutside = canceledOnTouchOutside
    }

    override fun getDimAmount(): Float {
        return dimAmount
    }

    override fun getWindowHeight(): Int {
        return WindowManager.LayoutParams.MATCH_PARENT
    }

    override fun getWindowWidth(): Int {
        return WindowManager.LayoutParams.MATCH_PARENT
    }

    override fun getDialogTag(): String {
        return TAG2
    }

    fun setContentFragment(contentFragment: Fragment?) {
        this.contentFragment = contentFragment
    }

    override fun onClick(v: View?) {
        if (v?.id == R.id.lf && canceledOnTouchOutside) {
            // Allowing state loss lets a tap dismiss even after the host has saved its state,
            // where plain dismiss would throw IllegalStateException.
            dismissAllowingStateLoss()
        }
    }

    override fun onResume() {
        //创建ImmersionBar对象
        val mImmersionBar = ImmersionBar.with(this, true)
        //设置状态栏透明
        mImmersionBar.transparentBar()
        //状态栏字体不使用深色
        mImmersionBar.statusBarDarkFont(false)
        //初始化沉浸栏
        mImmersionBar.init()
        super.onResume()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The ImmersionBar tied to this dialog is released only when both the dialog and the
        // activity still exist.
        dialog?.let {
            activity?.let {activityNotNull->
                ImmersionBar.destroy(activityNotNull, it)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // replace removes anything already in the m5 container. commitAllowingStateLoss lets the
        // transaction run even after state has been saved.
        contentFragment?.let {
            // 利用 Fragment 的机制 展示在容器内部
            childFragmentManager.beginTransaction().replace(R.id.m5, it).commitAllowingStateLoss()
        }
    }

    companion object {
        const val TAG2 = "BottomShowDialogFragmentHolder"


        /**
         * 创建Dialog的简化方法
         * 只需传递内容Fragment
         */
        fun create(fragment: Fragment): BottomShowDialogFragmentHolder {
            return BottomShowDialogFragmentHolder().apply {
                setContentFragment(fragment)
                // An empty Bundle makes arguments non-null, but the content fragment is not stored
                // in it.
                arguments = Bundle()
            }
        }
    }

}
