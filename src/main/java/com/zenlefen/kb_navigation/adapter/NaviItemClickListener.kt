/*
 * NaviRVAdapter reports a tapped article tag to this callback as a NaviItemEvent.
 */
package com.zenlefen.kb_navigation.adapter

interface NaviItemClickListener {
    fun onItemClick(event: NaviItemEvent)
}
