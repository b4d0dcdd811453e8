/*
 * Binds banner pages whose data are image URL strings. Each page shows the views with ids Y7 and
 * Z7 while the image loads into x7, and hides them only when Coil reports success, so a failed
 * load leaves them visible. The Y7 background colour is chosen by page position through
 * getListColor.
 */
package com.melrilia.livo.biz.gift.adapter

import androidx.appcompat.widget.AppCompatImageView

import coil.load

import com.melrilia.livo.biz.base.utils.setViewVisible
import com.melrilia.livo.biz.baseui.kt.getListColor
import com.melrilia.livo.biz.gift.R
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder

public class BizGiftBannerAdapter: BaseBannerAdapter<String>() {
    override fun getLayoutId(viewType: Int): Int {
        return R.layout.O
    }

    override fun bindData(
        holder: BaseViewHolder<String>?,
        data: String?,
        position: Int,
        pageSize: Int
    ) {
        val ivPhoto = holder?.findViewById<AppCompatImageView>(R.id.x7)
        val ivInner = holder?.findViewById<AppCompatImageView>(R.id.Y7)
        val ivTree = holder?.findViewById<AppCompatImageView>(R.id.Z7)

        ivInner?.setViewVisible(true)
        ivTree?.setViewVisible(true)
        ivPhoto?.load(data) {
            listener(onSuccess = { _, _ ->
                ivInner?.setViewVisible(false)
                ivTree?.setViewVisible(false)
            })
        }
        // Returns early when the holder or the Y7 view is missing, so no colour is set.
        val context = ivInner?.context ?: return
        ivInner.setBackgroundColor(getListColor(context, position))
    }
}
