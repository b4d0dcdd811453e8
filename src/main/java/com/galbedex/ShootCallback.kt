/*
 * Receives the media from a camera shot, or null.
 */
package com.galbedex

import com.galbedex.bean.MediaBean

interface ShootCallback {
    fun onShoot(mediaBean: MediaBean?)
}
