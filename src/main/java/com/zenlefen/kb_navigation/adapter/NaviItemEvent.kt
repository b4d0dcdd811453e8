package com.zenlefen.kb_navigation.adapter

/**
 * p1 is the row position, taken when the tag is tapped, and p2 the tag index.
 */
data class NaviItemEvent(var p1: Int, var p2: Int)
