/*
 * Announcement payload holding display text, icons, resources, targeting fields and analytics
 * reporting. Messages sort by ascending priority, so a smaller number comes first. Gift checks
 * need both a matching item type and an attached item resource. The two tracking methods build the
 * same fields under different event names and differ only in the key for where the notice
 * appeared.
 */
package com.melrilia.livo.biz.base.announcement

import android.annotation.SuppressLint
import com.melrilia.livo.biz.base.data.BizDataInfo
import com.melrilia.livo.lib.analyze.EventAgentWrapper

@SuppressLint("ParcelCreator")
class AnnouncementMessage : BizDataInfo(), Comparable<AnnouncementMessage?> {

  var noticeType: Int = 0
  var icon: String = ""
  var link: String = ""
  var sourceId: String = ""
  var resource: Resource? = null
  var title: Languages? = null
  var content: Languages? = null
  var level: Int = 1
  var playTime: Long = 1000
  /**
   * The default of 999 puts messages that never set a priority behind any smaller value when
   * sorted.
   */
  var priority: Int = 999 // 优先级

  //是否礼物
  var itemType: Int = 0// 1 普通礼物,2 幸运礼物

  var itemResource: Resource? = null// 道具信息

  var noticeLevel: Int? = null

  var displayAreas: List<String>? = null

  var receiver: String? = null

  var triggerUid: String? = null

  var triggerLiveId: String? = null

  var displayRoomWeight: RoomWeight? = null

  var currentTime: Long? = null

  var fromArea: String? = null


  @SuppressLint("ParcelCreator")
  class Languages : BizDataInfo() {
    var languages: HashMap<String, String>? = null
  }

  @SuppressLint("ParcelCreator")
  class Resource : BizDataInfo() {
    var id: String = ""
    var icon: String = ""
    var iconList: List<String>? = null
    var name: Languages? = null
    var num: Int = 0
  }

  @SuppressLint("ParcelCreator")
  class RoomWeight : BizDataInfo() {
    var weight: Int? = null
    var otherWeight: Int? = null
  }

  companion object {
    const val NOTICE_TYPE_11 = 11
    const val NOTICE_TYPE_12 = 12
    const val NOTICE_TYPE_21 = 21
    const val NOTICE_TYPE_22 = 22
    const val NOTICE_TYPE_31 = 31
    const val NOTICE_TYPE_32 = 32
    const val NOTICE_TYPE_41 = 41
    const val NOTICE_TYPE_42 = 42
    const val NOTICE_TYPE_43 = 43
    const val NOTICE_TYPE_51 = 51
    const val NOTICE_TYPE_53 = 53
    const val NOTICE_TYPE_54 = 54
    const val NOTICE_TYPE_61 = 61
  }

  /**
   * A null other sorts after this message.
   */
  override fun compareTo(other: AnnouncementMessage?): Int {
    if (other == null) {
      return -1
    }
    // Subtraction gives the order directly: priorities 3 and 10 give -7, so the message with 3
    // comes first.
    return this.priority - other.priority
  }

  /**
   * True only for item type 1 with a non-null itemResource; type 1 with no resource gives false.
   */
  fun isItemGift(): Boolean {
    return itemType == 1 && itemResource != null
  }

  fun isItemLuckyGift(): Boolean {
    return itemType == 2 && itemResource != null
  }

  fun eventAgentWrapper(source: String, inThisRoom: Boolean = false) {
    // Uses the resource count, or -1 when no resource is attached, so the event always carries an
    // upgrade value.
    val upgrade = resource?.num ?: -1
    EventAgentWrapper.trackEventPairs(
      "notice_expo",
      "upgrade" to "$upgrade",
      "notice_level" to "${noticeLevel ?: 0}",
      "notice_type" to if (inThisRoom) "1" else "2",
      "expo_place" to source,
      "notice_name" to "${noticeType}",
      "notice_area" to "${fromArea ?: ""}"
    )
  }

  fun clickEventAgentWrapper(source: String, inThisRoom: Boolean = false) {
    // Same fallback as the exposure event, so both events report matching upgrade values.
    val upgrade = resource?.num ?: -1
    EventAgentWrapper.trackEventPairs(
      "notice_click",
      "upgrade" to "$upgrade",
      "notice_level" to "${noticeLevel ?: 0}",
      "notice_type" to if (inThisRoom) "1" else "2",
      "click_place" to source,
      "notice_name" to "${noticeType}",
      "notice_area" to "${fromArea ?: ""}"
    )
  }
}
