/*
 * Gives dialog fragments a shared lifecycle. onCreateDialog removes the title bar. onCreateView
 * applies the window settings from the open getters, then either inflates getLayoutRes() or reuses
 * rootView. onViewCreated stores the view and calls initViews only when the view differs from the
 * stored one. Rx subscriptions and HTTP requests are collected so subclasses can release them:
 * disposables are cleared in onDestroy, and requests are cancelled only through cancelRequests.
 * showDialog and show commit with state loss allowed, and dismiss always goes to
 * dismissAllowingStateLoss.
 */
package com.melrilia.livo.biz.baseui.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.zenredex.lib.net.IHttpEngine
import com.melrilia.livo.biz.base.utils.BizUtils
import com.melrilia.livo.biz.baseui.R
import com.melrilia.livo.lib.utils.HLog
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

abstract class BaseDialogFragment : DialogFragment() {
    var rootView: View? = null
    /**
     * Cleared rather than disposed in onDestroy, so the container still accepts new disposables
     * afterwards.
     */
    val disposables = CompositeDisposable()
    /**
     * Created lazily by addRequest and reset to null once cancelled, so both null and empty mean
     * nothing is pending.
     */
    private var pendingRequests: ArrayList<IHttpEngine>? = null
    private var dismissListener: DialogInterface.OnDismissListener? = null

    abstract fun initViews()
    abstract fun getLayoutRes(): Int
    open fun getDialogTag() = TAG
    open fun getWindowAnimationsRes() = R.style.u4
    open fun getGravity() = Gravity.CENTER_VERTICAL
    open fun getWindowWidth() = WindowManager.LayoutParams.WRAP_CONTENT
    open fun getWindowHeight() = WindowManager.LayoutParams.WRAP_CONTENT
    open fun getDimAmount() = 1f

    fun addDisposable(disposable: Disposable) {
        disposables.add(disposable)
    }

    fun cancelDisposables() {
        disposables.clear()
    }

    open fun addRequest(request: IHttpEngine) {
        if (pendingRequests == null) {
            pendingRequests = arrayListOf()
        }
        pendingRequests?.add(request)
    }

    /**
     * Cancels each pending request in insertion order, then drops the list. An empty list is left
     * in place. If any cancel throws, the list is dropped and the remaining requests are not
     * cancelled.
     */
    open fun cancelRequests() {
        try {
            pendingRequests?.apply {
                if (isEmpty()) {
                    return@apply
                }
                forEach {
                    it.cancel()
                }
                clear()
                pendingRequests = null
            }
        } catch (_: Exception) {
            pendingRequests = null
        }
    }

    open fun setupWindow() {
        // Returns early while there is no dialog or window to configure.
        val window = dialog?.window ?: return
        // Removes the decor view's default padding so the layout fills the width and height set
        // below.
        window.decorView.setPadding(0, 0, 0, 0)
        window.attributes = window.attributes.apply {
            width = getWindowWidth()
            height = getWindowHeight()
            gravity = getGravity()
            windowAnimations = getWindowAnimationsRes()
            dimAmount = getDimAmount()
        }
        // A ColorDrawable with no colour is transparent, so only the layout's own background
        // shows.
        window.setBackgroundDrawable(ColorDrawable())
        dialog?.setCanceledOnTouchOutside(true)
        dialog?.setCancelable(true)
    }

    fun setOnDismissListener(listener: DialogInterface.OnDismissListener?) {
        dismissListener = listener
    }

    fun <T : View> findView(viewId: Int): T? {
        return rootView?.findViewById<T>(viewId)
    }

    /**
     * A non-null bundle replaces arguments before the commit. The fragment is added under
     * getDialogTag() only if it is not yet added. Commit errors are printed, not thrown.
     */
    @JvmOverloads
    open fun showDialog(fm: FragmentManager?, bundle: Bundle? = null) {
        if (fm == null) {
            return
        }
        val ft = fm.beginTransaction()
        if (bundle != null) {
            arguments = bundle
        }
        if (!isAdded) {
            if (BizUtils.isFeatureDisabled()) {
                HLog.i(TAG, "showDialog, notAdded")
            }
            ft.add(this, getDialogTag())
        }
        try {
            ft.commitAllowingStateLoss()
            ft.show(this)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Every dismiss takes the path that allows state loss, so it does not throw after the host has
     * saved its state.
     */
    override fun dismiss() {
        dismissAllowingStateLoss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Window settings are applied before inflating; the dialog already exists here because
        // onCreateDialog runs first.
        setupWindow()
        val root = rootView
        if (root == null) {
            // First creation: onViewCreated will store this new view as rootView.
            return inflater.inflate(getLayoutRes(), container, false)
        } else {
            // Reuse the previous view, detaching it from its old parent first
            if (root.parent is ViewGroup) {
                (root.parent as ViewGroup).removeView(root)
            }
            return root
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        cancelDisposables()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The listener runs after the framework's own dismiss handling.
        dismissListener?.onDismiss(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Comparing with the stored view makes initViews run once per distinct view, not again
        // when the reused rootView comes back.
        val isNew = view != rootView
        rootView = view
        if (isNew) {
            initViews()
        }
        super.onViewCreated(view, savedInstanceState)
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // Skips when the fragment is already added, visible or being removed. Otherwise it commits
        // a removal of this fragment first, then the framework show adds it under tag.
        if (!isAdded && !isVisible && !isRemoving) {
            try {
                val ft = manager.beginTransaction()
                ft.remove(this).commitAllowingStateLoss()
                super.show(manager, tag)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    companion object {
        const val TAG = "BaseDialogFragment"
    }

}
