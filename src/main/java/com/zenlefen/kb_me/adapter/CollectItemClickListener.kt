/*
 * Callback that reports a clicked row's adapter position.
 */
package com.zenlefen.kb_me.adapter

interface CollectItemClickListener {
    fun onClick(position: Int)
}
