package com.zenlefen.kb_navigation.adapter

/**
 * p1 is the row position and p2 the tag index, set at bind time.
 */
data class NaviItemEvent(var p1: Int, var p2: Int)
