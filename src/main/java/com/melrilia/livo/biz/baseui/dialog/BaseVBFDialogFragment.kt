/*
 * Base for dialogs whose ViewBinding comes from a factory passed to the constructor; the binding
 * is built once, lazily, and kept for the fragment's lifetime. onCreateView returns the same root
 * each time, detached from any old parent. The base onViewCreated therefore sees the stored view
 * and calls initViews only for the first view. Window settings are applied afterwards in
 * onViewCreated. Dismiss calls within 500 ms of onCreateView are ignored, and the fragment is on
 * the default EventBus from onStart to onDestroyView.
 */
package com.melrilia.livo.biz.baseui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.gyf.immersionbar.ImmersionBar
import com.gyf.immersionbar.ktx.hasNavigationBar
import com.melrilia.livo.biz.baseui.R
import com.melrilia.livo.manager.EventBusManager
import org.greenrobot.eventbus.Subscribe

abstract class BaseVBFDialogFragment<VB : ViewBinding>(
    open val bindingFactory: (LayoutInflater) -> VB
) : BaseDialogFragment() {
    /**
     * Built on first access and reused across view recreations.
     */
    val binding by lazy { bindingFactory(layoutInflater) }
    var showTime: Long = 0L

    /**
     * Subclasses set their views up here, or in afterViews.
     */
    override fun initViews() = afterViews()

    open fun afterViews() {
    }

    override fun getLayoutRes(): Int = R.layout.y0

    open fun setupImmersionBar() {
        ImmersionBar.with(this, true).apply {
            transparentBar()
            statusBarDarkFont(true)
            fitsSystemWindows(false)
            // The navigation bar colour and icon style are set only when hasNavigationBar is true for this
            // fragment.
            if (this@BaseVBFDialogFragment.hasNavigationBar) {
                navigationBarColor(R.color.j5)
                navigationBarDarkIcon(true)
            }
        }.init()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        showTime = System.currentTimeMillis()
        (binding.root.parent as? ViewGroup)?.removeView(binding.root)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        if (!EventBusManager.getInstance().getDefaultBus().isRegistered(this)) {
            EventBusManager.getInstance().getDefaultBus().register(this)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBusManager.getInstance().getDefaultBus().unregister(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Called here because this onCreateView does not call the base version, which is where the
        // window would otherwise be set up.
        setupWindow()
    }

    override fun dismissAllowingStateLoss() {
        if (isDismissTooSoon()) {
            return
        }
        super.dismissAllowingStateLoss()
    }

    override fun dismiss() {
        if (isDismissTooSoon()) {
            return
        }
        super.dismiss()
    }

    // Ignores dismiss requests within 500 ms of the view being created
    open fun isDismissTooSoon(): Boolean {
        return System.currentTimeMillis() - showTime < 500L
    }

    @Subscribe
    fun onEvent(ev: Unit) {
    }
}
