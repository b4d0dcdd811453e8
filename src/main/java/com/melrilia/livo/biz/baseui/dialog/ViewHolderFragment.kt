/*
 * Fragment that shows a view built elsewhere instead of inflating its own layout.
 */
package com.melrilia.livo.biz.baseui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.melrilia.livo.biz.baseui.fragment.BaseFragment

class ViewHolderFragment : BaseFragment() {
    private var hostedView: View? = null
    fun setRootView(view: View?) {
        hostedView = view
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Falls back to BaseFragment's view when no view was set, for example on an instance
        // created without wrap.
        return hostedView ?: super.onCreateView(inflater, container, savedInstanceState)
    }

    companion object {
        // 工厂方法
        fun wrap(view: View) = ViewHolderFragment().apply {
            setRootView(view)
            arguments = Bundle()
        }
    }
}
