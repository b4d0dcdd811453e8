/*
 * IM fragment contract: refresh and doNothing default to no-ops, while implementers supply
 * onDestroy and a listener setter that accepts null.
 */
package com.melrilia.livo.biz.im

interface BizBaseImFragment {

    fun refresh() {}

    interface OnImClickListener {
        fun onImClick(targetId: String, liveId: String)
        fun onImCancel()
        fun getClickText(): String?
    }

    /**
     * No-op base to extend; getClickText returns an empty string, not null.
     */
    open class SimpleListener : OnImClickListener {
        override fun onImClick(targetId: String, liveId: String) {}
        override fun onImCancel() {}
        override fun getClickText(): String? {
            return ""
        }
    }

    fun onDestroy()

    fun setImClickListener(listener: OnImClickListener?)

    fun doNothing() {}
}
