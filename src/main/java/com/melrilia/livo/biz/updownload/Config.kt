/*
 * Holds the object-storage endpoint, bucket names, CDN host and relative upload folder names, and
 * builds upload paths stamped with the current day.
 */
package com.melrilia.livo.biz.updownload

import com.melrilia.livo.biz.base.utils.BizUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object Config {
    const val ossEndpoint = "https://oss-ap-southeast-1.aliyuncs.com"
    const val ossBucket = "app-static"


    const val audioDir = "audio"
    const val imgDir = "img"
    const val fileDir = "file"
    const val logDir = "log"

    const val cutImageDir = "android/cut_image"
    const val videoDir = "video"

    // 发现视频目录
    const val momentVideoDir = "moment/video"

    // 日志上传目录
    const val androidLogDir = "log/android"

    // CDN域名
    const val cdnHost = "https://media.cdn.example"

    const val globalCdnBucket = "private-globalcdnstorage"

    // 一次性可查看文件目录
    const val oneTimeViewDir = "one_time_view"


    // 按天获取日志上传路径
    fun getDailyLogPath(): String {
        // The day comes out as yyyy-MM-dd in the device's default time zone, so all logs uploaded
        // on one local day share a folder under log/android.
        val currentDate = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())
        return "$androidLogDir/$currentDate"
    }

    // 按天+uid获取一次性可查看文件上传路径
    fun getDailyOneTimeViewPath(): String {
        val currentDate = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())
        // The uid segment adds one folder per user under each day, giving
        // one_time_view/<day>/<uid>.
        val uid = BizUtils.getUid()
        return "$oneTimeViewDir/$currentDate/$uid"
    }
}
