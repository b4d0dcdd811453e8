/*
 * Sizes a gift image to the full screen width, scaling height by the height-to-width ratio of the
 * first imageList entry in the JSON config. A null, malformed or empty config returns the full
 * screen size.
 */
package com.melrilia.livo.biz.gift.calculate

import com.melrilia.livo.biz.base.utils.BizUtils
import org.json.JSONObject

class FocusWidth: ICalculateSize {
    override fun calculateSize(config:String?): Pair<Int, Int> {
        var width = BizUtils.getScreenWidth()
        var height = BizUtils.getScreenHeight()
        try {
            config?.let {
                var jsonObject = JSONObject(it)
                var imageList = jsonObject.getJSONArray("imageList")
                if (imageList.length()>0){
                    var imageWidth = (imageList.get(0) as JSONObject).getString("imageWidth").toInt()
                    var imageHeight = (imageList.get(0) as JSONObject).getString("imageHeight").toInt()

                    //高度以配置的为主,此时宽度为全屏
                    width = BizUtils.getScreenWidth()
                    // E.g. width 1080 and a 750x1334 image give 1080 * 1334/750 = 1920.96,
                    // truncated to 1920.
                    height = (width * (imageHeight.toFloat() / imageWidth.toFloat())).toInt()
                }
            }
        }catch (e:Exception){}

        return Pair(width,height)
    }
}
