/*
 * Declares the log tag used by the recorder's Zlog and HLog calls.
 */
package com.melrilia.livo.biz.base

const val TAG = "Biz-Audio"
