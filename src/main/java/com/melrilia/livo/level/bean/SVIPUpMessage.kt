/*
 * Carries an SVIP upgrade notice: the new level number, a string-to-string upgrade text map and an
 * icon string.
 */
package com.melrilia.livo.level.bean

import android.annotation.SuppressLint
import com.melrilia.livo.biz.base.data.BizDataInfo
import java.util.HashMap

@SuppressLint("ParcelCreator")
class SVIPUpMessage : BizDataInfo() {
    var level: Int = 0
    var upgradeText: HashMap<String, String>? = null
    var upgradeIcon: String = ""
}
