/*
 * Event carrying one required, read-only url string that is set at construction.
 */
package com.melrilia.livo.biz.base.event

import android.annotation.SuppressLint

@SuppressLint("ParcelCreator")
class OpenInstallOpenPage(val url: String) : BaseEvent()
