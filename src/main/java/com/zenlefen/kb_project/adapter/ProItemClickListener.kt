/*
 * Receives the adapter position of a tapped project row or its collect button.
 */
package com.zenlefen.kb_project.adapter

interface ProItemClickListener {
    fun onItemClick(position: Int)
    fun onCollectClick(position: Int)
}
