/*
 * Inflates the subclass's ViewBinding by reflection and defers loadData until the view exists and
 * the fragment has been shown. Two flags gate tryLoadLazy. viewReady is set in onCreateView and
 * cleared in onDestroyView. lazyVisible is set when the fragment is un-hidden or receives a true
 * user-visible hint. HTTP requests registered through addRequest are cancelled when the view and
 * again when the fragment is destroyed.
 */
package com.melrilia.livo.biz.baseui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.zenredex.lib.net.IHttpEngine
import com.melrilia.livo.biz.baseui.LoadingManager
import java.lang.reflect.ParameterizedType

/**
 * 懒加载 Fragment 基类，视图就绪且可见时才加载数据
 */
abstract class BaseVPLazyFragment<V : ViewBinding> : Fragment(), LoadingManager.LoadingRetryCallback {
    lateinit var binding: V

    /**
     * fragment是否可见
     */
    private var lazyVisible: Boolean = false
    /**
     * viewReady is cleared when the view is destroyed. lazyVisible is never reset, so loadData
     * runs again on every later resume or un-hide while the view exists.
     */
    private var viewReady: Boolean = false
    var loadingManager: LoadingManager? = null
    private var requests: ArrayList<IHttpEngine>? = null

    //加载数据(当view处于可见状态才会执行此方法)
    abstract fun loadData()

    open fun onInitViews() {}

    /**
     * fragment的页面名
     */
    val pageName: String
        get() = "Undefined"

    /**
     * Both flags are needed; onCreateView sets viewReady without calling this, so a visibility
     * signal that came before the view waits for the next onResume.
     */
    private fun tryLoadLazy() {
        if (viewReady && lazyVisible) {
            loadData()
        }
    }

    /**
     * The list is created on first use; adding the same request twice makes it be cancelled twice.
     */
    fun addRequest(request: IHttpEngine) {
        if (requests == null) {
            requests = ArrayList()
        }
        requests!!.add(request)
    }

    /**
     * An exception from any cancel ends the loop and drops the list, so requests after it are not
     * cancelled.
     */
    fun cancelRequests() {
        try {
            requests?.let {
                if (it.isNotEmpty()) {
                    for (iHttpEngine in it) {
                        iHttpEngine.cancel()
                    }
                    it.clear()
                    requests = null
                }
            }
        } catch (e: Exception) {
            requests = null
        }
    }

    fun initLoading(root: ViewGroup?) {
        loadingManager = LoadingManager(root, this)
    }

    fun initLoadingWithCallback(
        root: ViewGroup?,
        retryCallback: LoadingManager.LoadingRetryCallback?
    ) {
        initLoadingWithMargin(root, retryCallback, 0)
    }

    fun initLoadingWithMargin(
        root: ViewGroup?,
        retryCallback: LoadingManager.LoadingRetryCallback?, marginTop: Int
    ) {
        loadingManager = LoadingManager(root, retryCallback, marginTop)
    }

    override fun onRetry() {}

    abstract fun initData(savedInstanceState: Bundle?)

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ):
            View? {
        val type = javaClass.genericSuperclass
        // Reads the type argument of the direct superclass. A subclass must therefore extend this
        // class directly with a concrete binding type, otherwise the casts throw
        // ClassCastException.
        val vbClass = (type as ParameterizedType).actualTypeArguments[0] as Class<V>
        val method = vbClass.getDeclaredMethod("inflate", LayoutInflater::class.java)
        // The generated static inflate(LayoutInflater) is invoked with a null receiver and
        // attaches the root to no parent.
        binding = method.invoke(null, layoutInflater) as V
        viewReady = true

        //执行view创建前钩子方法
        onBindingReady()

        // Runs after onBindingReady and before the root is returned to the fragment manager.
        initData(savedInstanceState)
        return binding.root
    }

    /**
     * view创建前钩子方法
     */
    open fun onBindingReady() {}

    /**
     * onDestroyView already cancels; this also covers requests added after the view was destroyed.
     */
    override fun onDestroy() {
        cancelRequests()
        super.onDestroy()
    }

    override fun onDestroyView() {
        viewReady = false
        cancelRequests()
        super.onDestroyView()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            lazyVisible = true
            tryLoadLazy()
        }
    }

    override fun onResume() {
        super.onResume()
        // userVisibleHint defaults to true, so with plain show/hide every resume re-runs loadData
        // once lazyVisible is set.
        if (userVisibleHint) {
            tryLoadLazy()
        }
    }

    @Suppress("DEPRECATION")
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (userVisibleHint) {
            lazyVisible = true
            tryLoadLazy()
        }
    }
}
