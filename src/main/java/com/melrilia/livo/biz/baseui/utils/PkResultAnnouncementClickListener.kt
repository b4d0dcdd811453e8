/*
 * Turns a click on any view into handling of one fixed announcement message, offering it first to
 * an optional filter and then to AnnouncementUtils.
 */
package com.melrilia.livo.biz.baseui.utils

import android.view.View
import com.melrilia.livo.biz.base.announcement.AnnouncementMessage

internal class PkResultAnnouncementClickListener(
    private val filter: ((AnnouncementMessage) -> Boolean)?,
    private val message: AnnouncementMessage
) : (View) -> Unit {

    fun onPkResultAnnouncementClick(view: View) {
        // Default handling runs unless the filter consumes the click
        if (filter == null || !filter(message)) {
            AnnouncementUtils.handleAnnouncementClick(AnnouncementUtils, message)
        }
    }

    /**
     * Lets the instance be passed as a (View) -> Unit callback; the clicked view itself is never
     * read.
     */
    override fun invoke(p1: View) {
        onPkResultAnnouncementClick(p1)
    }
}
