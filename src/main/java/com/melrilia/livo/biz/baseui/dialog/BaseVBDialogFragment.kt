/*
 * Base for dialogs whose view comes from a ViewBinding. onCreateView reads the binding class from
 * the direct superclass's type argument and calls its static inflate(LayoutInflater), replacing
 * the base layout inflation. It also records showTime so that both dismiss paths ignore calls
 * within 500 ms. The fragment stays registered on the default EventBus from onStart until
 * onDestroyView.
 */
package com.melrilia.livo.biz.baseui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.melrilia.livo.biz.baseui.R
import com.melrilia.livo.manager.EventBusManager
import java.lang.reflect.ParameterizedType
import org.greenrobot.eventbus.Subscribe

abstract class BaseVBDialogFragment<T : ViewBinding> : BaseDialogFragment() {
    lateinit var binding: T
    var viewDestroyed: Boolean = true
    var showTime: Long = 0L

    /**
     * Subclasses set their views up here, or in afterViews.
     */
    override fun initViews() = afterViews()

    open fun afterViews() {
    }

    override fun getLayoutRes(): Int = R.layout.y0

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
        // Example: the view is created at 10 000 ms and dismiss is called at 10 300 ms, giving 300
        // < 500, so it is ignored. Before any view exists showTime is 0, so the check passes and
        // dismiss proceeds.
        return System.currentTimeMillis() - showTime < 500L
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        showTime = System.currentTimeMillis()
        setupWindow()
        viewDestroyed = false
        // Inflate the binding through the static inflate(LayoutInflater) of the generic type argument
        val type = javaClass.genericSuperclass as ParameterizedType
        // Requires the concrete subclass to extend this class directly with a concrete binding
        // type; otherwise the cast fails.
        val clazz = type.actualTypeArguments[0] as Class<T>
        val method = clazz.getDeclaredMethod("inflate", LayoutInflater::class.java)
        binding = method.invoke(null, layoutInflater) as T
        viewDestroyed = false
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBusManager.getInstance().getDefaultBus().unregister(this)
        viewDestroyed = true
    }

    @Subscribe
    fun onEvent(event: Unit) {
    }

    override fun onStart() {
        super.onStart()
        if (!EventBusManager.getInstance().getDefaultBus().isRegistered(this)) {
            EventBusManager.getInstance().getDefaultBus().register(this)
        }
    }
}
