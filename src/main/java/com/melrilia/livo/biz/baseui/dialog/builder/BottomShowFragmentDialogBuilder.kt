/*
 * Builds a BottomShowDialogFragmentHolder around either a given Fragment or a View wrapped by
 * ViewHolderFragment.wrap. Setters store values and return the builder for chaining. build picks
 * the content, creates the holder and applies the dim amount and cancel flags. show does the same
 * and then calls showDialog with the given FragmentManager.
 */
package com.melrilia.livo.biz.baseui.dialog.builder

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.melrilia.livo.biz.baseui.dialog.BottomShowDialogFragmentHolder
import com.melrilia.livo.biz.baseui.dialog.ViewHolderFragment

class BottomShowFragmentDialogBuilder private constructor() {
    private var cancelable = true
    private var canceledOnTouchOutside = true

    private var customView: View? = null

    private var fragment: Fragment? = null

    /**
     * Width and height are used only for a custom view, and both default to MATCH_PARENT.
     */
    private var height:Int = ViewGroup.LayoutParams.MATCH_PARENT
    private var width:Int = ViewGroup.LayoutParams.MATCH_PARENT

    /**
     * Passed to the holder unchanged; defaults to 1f.
     */
    private var dimAmount = 1f

    companion object {

        @JvmStatic
        fun create(): BottomShowFragmentDialogBuilder {
            return BottomShowFragmentDialogBuilder()
        }
    }

    fun show(fragmentManager: FragmentManager): BottomShowDialogFragmentHolder? {
        // Null from build (no fragment and no view) means nothing is shown and null is returned.
        val holder = build() ?: return null
        holder.showDialog(fragmentManager)
        return holder
    }

    fun build(): BottomShowDialogFragmentHolder? {


        // A set fragment wins over customView. Only when fragment is null is the view given new
        // LayoutParams(width, height), replacing any it had, and then wrapped. If both are null,
        // build returns null.
        val entity = fragment ?: customView?.let {
            it.layoutParams = ViewGroup.LayoutParams(width,height)
            ViewHolderFragment.wrap(it)
        } ?: return null

        val dialog = BottomShowDialogFragmentHolder.create(entity)
        dialog.setDimAmount(dimAmount)
        dialog.setCancelable(cancelable)
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside)

        return dialog

    }

    fun setCancelable(cancelable: Boolean): BottomShowFragmentDialogBuilder {
        this.cancelable = cancelable
        return this
    }

    fun setCanceledOnTouchOutside(canceledOnTouchOutside: Boolean): BottomShowFragmentDialogBuilder {
        this.canceledOnTouchOutside = canceledOnTouchOutside
        return this
    }


    fun setFragment(fragment: Fragment?): BottomShowFragmentDialogBuilder {
        this.fragment = fragment
        return this
    }


    fun setCustomView(customView: View?): BottomShowFragmentDialogBuilder {
        this.customView = customView
        return this
    }

    fun setHeight(height:Int):BottomShowFragmentDialogBuilder{
        this.height = height
        return this
    }

    fun setWidth(width:Int):BottomShowFragmentDialogBuilder{
        this.width = width
        return this
    }

    fun setDimAmount(amount:Float):BottomShowFragmentDialogBuilder{
        this.dimAmount = amount
        return this
    }


}
