/*
 * Shows a short toast centred on screen whose text comes from a string resource, drawn with a
 * custom inflated layout instead of the default toast view; a null context makes the call return
 * without doing anything.
 */
package com.galbedex.util

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.TextView
import android.widget.Toast
import com.galbedex.R

/**
 * 自定义显示Toast
 */
object MediaToast {

    fun show(context: Context?, msg: Int) {
        if (context == null) {
            return
        }
        // The layout is inflated with no parent, and its TextView receives the resolved string
        // before the toast takes the whole layout as its view.
        val inflate =
            LayoutInflater.from(context).inflate(R.layout.L1, null, false)
        val tvMsg = inflate.findViewById<TextView>(R.id.X6)
        tvMsg.text = context.getString(msg)
        val toast = Toast(context).apply {
            duration = Toast.LENGTH_SHORT
            view = inflate
            setGravity(Gravity.CENTER, 0, 0)
        }
        toast.show()
    }
}
