/*
 * Fixed set of announcement grades, each carrying an integer level; chat, party and home share
 * level 1.
 */
package com.melrilia.livo.biz.base.announcement

sealed class AnnouncementGrade(
  val level: Int
) {
  data object LEVE_0 : AnnouncementGrade(0)
  data object LEVE_CHAT : AnnouncementGrade(1)
  data object LEVE_PARTY : AnnouncementGrade(1)
  data object LEVE_HOME : AnnouncementGrade(1)
  data object LEVE_ROOM : AnnouncementGrade(2)
}
