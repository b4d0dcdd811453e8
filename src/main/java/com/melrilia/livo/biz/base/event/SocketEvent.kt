/*
 * Event that carries an optional string payload, empty by default.
 */
package com.melrilia.livo.biz.base.event

import android.annotation.SuppressLint

@SuppressLint("ParcelCreator")
class SocketEvent(var content: String? = "") :BaseEvent() {

}
