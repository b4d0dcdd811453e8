/*
 * Maps numeric levels to remote icon image addresses for four badge families: wealth grades,
 * wealth stages, VIP and SVIP. All four maps are filled once in the object's initializer, which
 * runs the first time the object is touched, so every getter reads a table that is already filled.
 * The getters never return null: a missing wealth, VIP or SVIP key gives an empty string, while an
 * unknown stage falls back to the first-stage image. Only the private init helpers write to the
 * maps.
 */
package com.melrilia.livo.biz.baseui.utils

object LevelIconConfig {

    /**
     * Keyed by wealth grade 1 through 99, with one address per grade; filled by initWealthIcons.
     */
    @JvmStatic
    private val wealthIcons = mutableMapOf<Int, String>()

    /**
     * Keyed by stage index 0 through 9, ten entries in all, filled by initWealthStageIcons;
     * getWealthStageIcon is its only reader.
     */
    @JvmStatic
    private val wealthStageIcons = mutableMapOf<Int, String>()

    /**
     * Keyed 1 through 6, filled by initVipIcons and read through getVipIcon.
     */
    @JvmStatic
    private val vipIcons = mutableMapOf<Int, String>()

    /**
     * Also keyed 1 through 6, but its addresses are built in a loop by initSvipIcons rather than
     * written out one by one.
     */
    @JvmStatic
    private val svipIcons = mutableMapOf<Int, String>()

    /**
     * A fixed fallback address exposed only through getDefaultIcon; none of the lookups here fall
     * back to it, so callers must pick it themselves.
     */
    @JvmStatic
    private val defaultIcon = "https://media.assets.example/img/1743402190609629d6d5bd5315fb1a400ed27a6f5e2a7.webp"

    /**
     * Runs once, on first access to the object, as part of class initialization. Each map is
     * cleared before its helper fills it, so the helper alone decides the final contents.
     */
    init {
        wealthIcons.clear()
        initWealthIcons()
        wealthStageIcons.clear()
        initWealthStageIcons()
        vipIcons.clear()
        initVipIcons()
        svipIcons.clear()
        initSvipIcons()
    }

    /**
     * 获取样式
     */
    fun getWealthIcon(wealthLevel: Int): String {
        // A plain map lookup: grade 1 gives the first entry, while 0, 100 or a negative grade has
        // no key and yields an empty string, so an empty result means no icon exists for that
        // grade.
        return wealthIcons[wealthLevel] ?: ""
    }

    /**
     * 获取阶段样式，未找到时返回第一阶段的图标
     */
    fun getWealthStageIcon(level: Int): String {
        // The key is used exactly as given, with no division, so it must already be a stage index
        // from 0 to 9. For example, 3 returns the key-3 entry, while 10 or -1 misses and returns
        // the same address that is stored under key 0.
        return wealthStageIcons.getOrDefault(level, "https://media.assets.example/file/wealth_stage/wealth01-09.png")
    }

    fun getVipIcon(svipLevel: Int): String {
        // Looks up the passed level in the six-entry VIP table; 0, or anything from 7 up, gives an
        // empty string.
        return vipIcons[svipLevel] ?: ""
    }

    fun getSvipIcon(svipLevel: Int): String {
        // Same shape as getVipIcon but reads the SVIP table; levels outside 1 to 6 give an empty
        // string.
        return svipIcons[svipLevel] ?: ""
    }

    fun getDefaultIcon(): String {
        // Returns the constant unchanged; it is never substituted for an empty lookup result
        // inside this object.
        return defaultIcon
    }

    /**
     * Writes exactly 99 entries, grades 1 to 99 in order, and each address differs only by the
     * grade number in its file name. Grade 0 has no entry. Because getWealthIcon has no fallback,
     * supporting a new grade means adding a line here.
     */
    private fun initWealthIcons() {
        wealthIcons[1] = "https://media.assets.example/file/wealth_grade/wealth1.png"
        wealthIcons[2] = "https://media.assets.example/file/wealth_grade/wealth2.png"
        wealthIcons[3] = "https://media.assets.example/file/wealth_grade/wealth3.png"
        wealthIcons[4] = "https://media.assets.example/file/wealth_grade/wealth4.png"
        wealthIcons[5] = "https://media.assets.example/file/wealth_grade/wealth5.png"
        wealthIcons[6] = "https://media.assets.example/file/wealth_grade/wealth6.png"
        wealthIcons[7] = "https://media.assets.example/file/wealth_grade/wealth7.png"
        wealthIcons[8] = "https://media.assets.example/file/wealth_grade/wealth8.png"
        wealthIcons[9] = "https://media.assets.example/file/wealth_grade/wealth9.png"
        wealthIcons[10] = "https://media.assets.example/file/wealth_grade/wealth10.png"
        wealthIcons[11] = "https://media.assets.example/file/wealth_grade/wealth11.png"
        wealthIcons[12] = "https://media.assets.example/file/wealth_grade/wealth12.png"
        wealthIcons[13] = "https://media.assets.example/file/wealth_grade/wealth13.png"
        wealthIcons[14] = "https://media.assets.example/file/wealth_grade/wealth14.png"
        wealthIcons[15] = "https://media.assets.example/file/wealth_grade/wealth15.png"
        wealthIcons[16] = "https://media.assets.example/file/wealth_grade/wealth16.png"
        wealthIcons[17] = "https://media.assets.example/file/wealth_grade/wealth17.png"
        wealthIcons[18] = "https://media.assets.example/file/wealth_grade/wealth18.png"
        wealthIcons[19] = "https://media.assets.example/file/wealth_grade/wealth19.png"
        wealthIcons[20] = "https://media.assets.example/file/wealth_grade/wealth20.png"
        wealthIcons[21] = "https://media.assets.example/file/wealth_grade/wealth21.png"
        wealthIcons[22] = "https://media.assets.example/file/wealth_grade/wealth22.png"
        wealthIcons[23] = "https://media.assets.example/file/wealth_grade/wealth23.png"
        wealthIcons[24] = "https://media.assets.example/file/wealth_grade/wealth24.png"
        wealthIcons[25] = "https://media.assets.example/file/wealth_grade/wealth25.png"
        wealthIcons[26] = "https://media.assets.example/file/wealth_grade/wealth26.png"
        wealthIcons[27] = "https://media.assets.example/file/wealth_grade/wealth27.png"
        wealthIcons[28] = "https://media.assets.example/file/wealth_grade/wealth28.png"
        wealthIcons[29] = "https://media.assets.example/file/wealth_grade/wealth29.png"
        wealthIcons[30] = "https://media.assets.example/file/wealth_grade/wealth30.png"
        wealthIcons[31] = "https://media.assets.example/file/wealth_grade/wealth31.png"
        wealthIcons[32] = "https://media.assets.example/file/wealth_grade/wealth32.png"
        wealthIcons[33] = "https://media.assets.example/file/wealth_grade/wealth33.png"
        wealthIcons[34] = "https://media.assets.example/file/wealth_grade/wealth34.png"
        wealthIcons[35] = "https://media.assets.example/file/wealth_grade/wealth35.png"
        wealthIcons[36] = "https://media.assets.example/file/wealth_grade/wealth36.png"
        wealthIcons[37] = "https://media.assets.example/file/wealth_grade/wealth37.png"
        wealthIcons[38] = "https://media.assets.example/file/wealth_grade/wealth38.png"
        wealthIcons[39] = "https://media.assets.example/file/wealth_grade/wealth39.png"
        wealthIcons[40] = "https://media.assets.example/file/wealth_grade/wealth40.png"
        wealthIcons[41] = "https://media.assets.example/file/wealth_grade/wealth41.png"
        wealthIcons[42] = "https://media.assets.example/file/wealth_grade/wealth42.png"
        wealthIcons[43] = "https://media.assets.example/file/wealth_grade/wealth43.png"
        wealthIcons[44] = "https://media.assets.example/file/wealth_grade/wealth44.png"
        wealthIcons[45] = "https://media.assets.example/file/wealth_grade/wealth45.png"
        wealthIcons[46] = "https://media.assets.example/file/wealth_grade/wealth46.png"
        wealthIcons[47] = "https://media.assets.example/file/wealth_grade/wealth47.png"
        wealthIcons[48] = "https://media.assets.example/file/wealth_grade/wealth48.png"
        wealthIcons[49] = "https://media.assets.example/file/wealth_grade/wealth49.png"
        wealthIcons[50] = "https://media.assets.example/file/wealth_grade/wealth50.png"
        wealthIcons[51] = "https://media.assets.example/file/wealth_grade/wealth51.png"
        wealthIcons[52] = "https://media.assets.example/file/wealth_grade/wealth52.png"
        wealthIcons[53] = "https://media.assets.example/file/wealth_grade/wealth53.png"
        wealthIcons[54] = "https://media.assets.example/file/wealth_grade/wealth54.png"
        wealthIcons[55] = "https://media.assets.example/file/wealth_grade/wealth55.png"
        wealthIcons[56] = "https://media.assets.example/file/wealth_grade/wealth56.png"
        wealthIcons[57] = "https://media.assets.example/file/wealth_grade/wealth57.png"
        wealthIcons[58] = "https://media.assets.example/file/wealth_grade/wealth58.png"
        wealthIcons[59] = "https://media.assets.example/file/wealth_grade/wealth59.png"
        wealthIcons[60] = "https://media.assets.example/file/wealth_grade/wealth60.png"
        wealthIcons[61] = "https://media.assets.example/file/wealth_grade/wealth61.png"
        wealthIcons[62] = "https://media.assets.example/file/wealth_grade/wealth62.png"
        wealthIcons[63] = "https://media.assets.example/file/wealth_grade/wealth63.png"
        wealthIcons[64] = "https://media.assets.example/file/wealth_grade/wealth64.png"
        wealthIcons[65] = "https://media.assets.example/file/wealth_grade/wealth65.png"
        wealthIcons[66] = "https://media.assets.example/file/wealth_grade/wealth66.png"
        wealthIcons[67] = "https://media.assets.example/file/wealth_grade/wealth67.png"
        wealthIcons[68] = "https://media.assets.example/file/wealth_grade/wealth68.png"
        wealthIcons[69] = "https://media.assets.example/file/wealth_grade/wealth69.png"
        wealthIcons[70] = "https://media.assets.example/file/wealth_grade/wealth70.png"
        wealthIcons[71] = "https://media.assets.example/file/wealth_grade/wealth71.png"
        wealthIcons[72] = "https://media.assets.example/file/wealth_grade/wealth72.png"
        wealthIcons[73] = "https://media.assets.example/file/wealth_grade/wealth73.png"
        wealthIcons[74] = "https://media.assets.example/file/wealth_grade/wealth74.png"
        wealthIcons[75] = "https://media.assets.example/file/wealth_grade/wealth75.png"
        wealthIcons[76] = "https://media.assets.example/file/wealth_grade/wealth76.png"
        wealthIcons[77] = "https://media.assets.example/file/wealth_grade/wealth77.png"
        wealthIcons[78] = "https://media.assets.example/file/wealth_grade/wealth78.png"
        wealthIcons[79] = "https://media.assets.example/file/wealth_grade/wealth79.png"
        wealthIcons[80] = "https://media.assets.example/file/wealth_grade/wealth80.png"
        wealthIcons[81] = "https://media.assets.example/file/wealth_grade/wealth81.png"
        wealthIcons[82] = "https://media.assets.example/file/wealth_grade/wealth82.png"
        wealthIcons[83] = "https://media.assets.example/file/wealth_grade/wealth83.png"
        wealthIcons[84] = "https://media.assets.example/file/wealth_grade/wealth84.png"
        wealthIcons[85] = "https://media.assets.example/file/wealth_grade/wealth85.png"
        wealthIcons[86] = "https://media.assets.example/file/wealth_grade/wealth86.png"
        wealthIcons[87] = "https://media.assets.example/file/wealth_grade/wealth87.png"
        wealthIcons[88] = "https://media.assets.example/file/wealth_grade/wealth88.png"
        wealthIcons[89] = "https://media.assets.example/file/wealth_grade/wealth89.png"
        wealthIcons[90] = "https://media.assets.example/file/wealth_grade/wealth90.png"
        wealthIcons[91] = "https://media.assets.example/file/wealth_grade/wealth91.png"
        wealthIcons[92] = "https://media.assets.example/file/wealth_grade/wealth92.png"
        wealthIcons[93] = "https://media.assets.example/file/wealth_grade/wealth93.png"
        wealthIcons[94] = "https://media.assets.example/file/wealth_grade/wealth94.png"
        wealthIcons[95] = "https://media.assets.example/file/wealth_grade/wealth95.png"
        wealthIcons[96] = "https://media.assets.example/file/wealth_grade/wealth96.png"
        wealthIcons[97] = "https://media.assets.example/file/wealth_grade/wealth97.png"
        wealthIcons[98] = "https://media.assets.example/file/wealth_grade/wealth98.png"
        // Grade 99 is the highest key, so any higher grade gets the empty-string result of
        // getWealthIcon.
        wealthIcons[99] = "https://media.assets.example/file/wealth_grade/wealth99.png"
    }

    /**
     * Stage 0's file name names the span 01-09, and each later key n names n0 to n9, so the key
     * matches the tens digit of a grade: grade 47 pairs with key 4.
     */
    private fun initWealthStageIcons() {
        // The key-0 address is also the default that getWealthStageIcon returns for any missing
        // key, so changing this address without changing that default makes the two disagree.
        wealthStageIcons[0] = "https://media.assets.example/file/wealth_stage/wealth01-09.png"
        wealthStageIcons[1] = "https://media.assets.example/file/wealth_stage/wealth10-19.png"
        wealthStageIcons[2] = "https://media.assets.example/file/wealth_stage/wealth20-29.png"
        wealthStageIcons[3] = "https://media.assets.example/file/wealth_stage/wealth30-39.png"
        wealthStageIcons[4] = "https://media.assets.example/file/wealth_stage/wealth40-49.png"
        wealthStageIcons[5] = "https://media.assets.example/file/wealth_stage/wealth50-59.png"
        wealthStageIcons[6] = "https://media.assets.example/file/wealth_stage/wealth60-69.png"
        wealthStageIcons[7] = "https://media.assets.example/file/wealth_stage/wealth70-79.png"
        wealthStageIcons[8] = "https://media.assets.example/file/wealth_stage/wealth80-89.png"
        wealthStageIcons[9] = "https://media.assets.example/file/wealth_stage/wealth90-99.png"
    }

    /**
     * Six hand-written entries, keys 1 to 6, stored in a different folder and image format from
     * the SVIP table.
     */
    private fun initVipIcons() {
        vipIcons[1] = "https://media.assets.example/img/vip1.png"
        vipIcons[2] = "https://media.assets.example/img/vip2.png"
        vipIcons[3] = "https://media.assets.example/img/vip3.png"
        vipIcons[4] = "https://media.assets.example/img/vip4.png"
        vipIcons[5] = "https://media.assets.example/img/vip5.png"
        vipIcons[6] = "https://media.assets.example/img/vip6.png"
    }

    private fun initSvipIcons() {
        // 1..6 is an inclusive range, so six keys, 1 through 6, are written. Each address is the
        // same template with the index inserted; for example, index 4 yields a webp file name
        // ending in vip4.
        for (index in 1..6) {
            svipIcons[index] = "https://media.assets.example/static/vip/icon_slices_vip${index}.webp"
        }
    }

}
