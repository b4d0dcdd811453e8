/*
 * Reports a recording's end with its time and file, or its cancellation.
 */
package com.melrilia.livo.biz.base

interface AudioRecordCallback {
    fun onRecordFinished(time: Long, recordFile: String)
    fun onRecordCancel()
}
