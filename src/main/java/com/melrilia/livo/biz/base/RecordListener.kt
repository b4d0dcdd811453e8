package com.melrilia.livo.biz.base

/**
 * AudioRecorder calls these through its handler; abortRecord calls recordShort directly.
 */
interface RecordListener {
    /**
     * 录音时长进度回调
     */
    fun onProgress(time: Long)

    /**
     * 录音完成回调
     */
    fun onFinish(time: Long, recordFile: String)

    /**
     * 录音时间太短回调
     *
     * @param showToast 显示/隐藏提示
     */
    fun recordShort(showToast: Boolean = true)

    /**
     * 录音失败，请重试
     */
    fun onRecordError()
}
