package com.melrilia.livo.biz.base.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network

/**
 * Connectivity checks and a callback for when a network becomes available.
 */
object NetworkUtils {

    /**
     * True when the active network is connected; false without a context or network.
     */
    @JvmStatic
    fun isNetworkAvailable(context: Context?): Boolean {
        val cm = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
        return cm.activeNetworkInfo?.isConnected == true
    }

    @JvmStatic
    fun isNetworkConnected(context: Context?): Boolean = isNetworkAvailable(context)

    @JvmStatic
    fun isConnected(context: Context?): Boolean = isNetworkAvailable(context)

    /**
     * Calls listener each time a default network becomes available, from the app context set in
     * BizUtils.
     */
    @JvmStatic
    fun registerNetworkStatusChangedListener(listener: () -> Unit) {
        val cm = BizUtils.getContext()?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return
        cm.registerDefaultNetworkCallback(object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                listener()
            }
        })
    }
}
