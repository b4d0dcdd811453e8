/*
 * Marker type whose only implementations are the empty classes Base and Chat.
 */
package com.melrilia.livo.biz.baseui.utils

interface AnnouncementSource {
    class Base: AnnouncementSource

    class Chat: AnnouncementSource
}
