/*
 * Computes a pixel width and height for a gift image from a JSON config, keeping the aspect ratio
 * of the first imageList entry. Wide or square images span the screen width. Tall images span the
 * screen height, unless that makes them wider than the screen, in which case they fall back to
 * width fitting. A null or unusable config keeps the 16:9 default.
 */
package com.melrilia.livo.biz.gift.calculate

import com.melrilia.livo.biz.base.utils.BizUtils
import org.json.JSONObject

class Auto169: ICalculateSize {
    companion object{
        const val RATIO = 16f/9f
    }
    override fun calculateSize(config: String?): Pair<Int, Int> {
        var width = BizUtils.getScreenWidth()
        // Default height, e.g. a 1080 px screen width gives 1080 * 16/9 = 1920.
        var height = (BizUtils.getScreenWidth() * RATIO).toInt()
        try {
            config?.let {
                var jsonObject = JSONObject(it)
                var imageList = jsonObject.getJSONArray("imageList")
                if (imageList.length() > 0) {
                    var imageWidth = (imageList.get(0) as JSONObject).getString("imageWidth").toInt()
                    var imageHeight = (imageList.get(0) as JSONObject).getString("imageHeight").toInt()

                    //判断以宽为基准还是以高为基准
                    if (imageWidth >= imageHeight) {
                        //以宽为基准适配高度，宽为全屏，高度随着宽的等比例缩放
                        width = BizUtils.getScreenWidth()
                        height = (width * (imageHeight.toFloat() / imageWidth.toFloat())).toInt()
                    } else {
                        //以高为基准适配宽度，高为全屏，宽度随着高的等比例缩放
                        height = BizUtils.getScreenHeight()
                        // E.g. screen 1080x2340 and image 600x1000: width becomes 2340 * 0.6 =
                        // 1404, which exceeds 1080, so the size is redone as 1080 by 1800.
                        width = (height * (imageWidth.toFloat() / imageHeight.toFloat())).toInt()
                        //判断新获取的宽度是否大于最大值，大于则取最大值并且以宽为基准适配
                        if (width > BizUtils.getScreenWidth()) {
                            width = BizUtils.getScreenWidth()
                            height = (width * (imageHeight.toFloat() / imageWidth.toFloat())).toInt()
                        }
                    }
                }
            }
        }catch (e:Exception){}
        return Pair(width,height)
    }
}
