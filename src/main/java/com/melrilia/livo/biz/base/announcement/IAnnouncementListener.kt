/*
 * Suspending callback contract for receiving an announcement message.
 */
package com.melrilia.livo.biz.base.announcement

interface IAnnouncementListener {
  suspend fun onAnnouncement(msg: AnnouncementMessage)
}
