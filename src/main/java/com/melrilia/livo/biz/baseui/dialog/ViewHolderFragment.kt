package com.melrilia.livo.biz.baseui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.melrilia.livo.biz.baseui.fragment.BaseFragment

/**
 * Fragment that hosts an already-built view instead of inflating its own layout.
 */
class ViewHolderFragment : BaseFragment() {
    private var rootView2: View? = null
    fun setRootView(view: View?) {
        rootView2 = view
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // A system-recreated instance has no view set, so it falls back to the base
        // implementation.
        return rootView2 ?: super.onCreateView(inflater, container, savedInstanceState)
    }

    companion object {
        // 工厂方法
        fun wrap(view: View) = ViewHolderFragment().apply {
            setRootView(view)
            arguments = Bundle()
        }
    }
}
