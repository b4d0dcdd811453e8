/*
 * Callbacks that the home list adapter fires with a tapped item's adapter position.
 */
package com.zenlefen.kb_home.adapter

interface HomeItemClickListener {
    fun onCollectClick(position: Int)

    fun onItemClick(position: Int)
}
