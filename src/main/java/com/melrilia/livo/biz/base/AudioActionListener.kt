package com.melrilia.livo.biz.base

/**
 * Audio Action
 *
 */
interface AudioActionListener {

    /**
     * Audio answer
     */
    fun onAnswer()

    /**
     * Audio hang up
     */
    fun onHangUp()

    /**
     * Audio mute
     */
    fun onMute()

    /**
     * Audio redial
     */
    fun onRedial()

    /**
     * Audio reject
     */
    fun onReject()

    /**
     * Audio speaker changed
     */
    fun onSpeakerChanged(out: Boolean)

}
