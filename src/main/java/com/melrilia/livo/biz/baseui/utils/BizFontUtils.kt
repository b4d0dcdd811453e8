/*
 * Loads three font weights from the app's bundled assets and caches each one, so each getter
 * builds its Typeface on its first call and returns the same instance after that.
 */
package com.melrilia.livo.biz.baseui.utils

import android.graphics.Typeface

import com.melrilia.livo.biz.base.utils.BizUtils

/**
 * 业务字体统一通过非系统方法加载，在同一个地方管理
 */
object BizFontUtils {

    /**
     * Each field stays null until its own getter runs, and the three are filled independently, so
     * loading one weight never loads the others.
     */
    private var mediumFont: Typeface? = null
    private var boldFont: Typeface? = null
    private var blackFont: Typeface? = null

    @JvmStatic
    fun getMediumFont(): Typeface? {
        if (mediumFont == null) {
            mediumFont = Typeface.createFromAsset(BizUtils.getContext().assets, "fonts/Gilroy-Medium-2.otf")
        }
        return mediumFont
    }

    @JvmStatic
    fun getBoldFont(): Typeface? {
        if (boldFont == null) {
            boldFont = Typeface.createFromAsset(BizUtils.getContext().assets, "fonts/Gilroy-Bold-4.otf")
        }
        return boldFont
    }

    @JvmStatic
    fun getBlackFont(): Typeface? {
        if (blackFont == null) {
            blackFont = Typeface.createFromAsset(BizUtils.getContext().assets, "fonts/Gilroy-Black-6.otf")
        }
        return blackFont
    }

}
