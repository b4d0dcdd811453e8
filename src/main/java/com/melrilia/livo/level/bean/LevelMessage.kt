/*
 * Carries one level-up event for LevelUpgradeDialog. Its type picks wealth ("1") or charm ("2")
 * styling. Each text map is resolved to a single string, and the resolved highlight string is then
 * colored inside the resolved upgrade text.
 */
package com.melrilia.livo.level.bean

import android.annotation.SuppressLint
import com.melrilia.livo.biz.base.data.BizDataInfo
import java.util.HashMap

@SuppressLint("ParcelCreator")
class LevelMessage : BizDataInfo() {
    var level: Int = 0
    /**
     * Any value other than "1" or "2" skips both styling methods in the dialog.
     */
    var type: String = ""
    var upgradeText: HashMap<String, String>? = null
    var upgradeTextHighLine: HashMap<String, String>? = null
    var upgradeIcon: String = ""
    var levelPic: String = ""
    var privilegeList: List<Privilege> = emptyList()
    
    @SuppressLint("ParcelCreator")
    class Privilege : BizDataInfo() {
        var name: Languages? = null
        var pic: String = ""
    }

    @SuppressLint("ParcelCreator")
    class Languages : BizDataInfo() {
        var languages: HashMap<String, String>? = null
    }
}
