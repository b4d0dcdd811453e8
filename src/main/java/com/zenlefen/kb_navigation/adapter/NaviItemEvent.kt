package com.zenlefen.kb_navigation.adapter

/**
 * position is the row position, taken when the tag is tapped, and articleIndex the tag index.
 */
data class NaviItemEvent(var position: Int, var articleIndex: Int)
