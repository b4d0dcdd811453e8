/*
 * Logout event whose isForceLogout flag defaults to false when it is not given.
 */
package com.melrilia.livo.biz.base.event

import android.annotation.SuppressLint

@SuppressLint("ParcelCreator")
class LogoutEvent(var isForceLogout: Boolean = false) : BaseEvent()
