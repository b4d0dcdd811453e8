/*
 * Builds the common parameter map for a request through a lazily created singleton. buildExtraInfo
 * samples the user id, network, app version, a random value and the time in seconds once per call.
 * buildParams copies those same values into both the map and the signing arguments, so the guid
 * signature matches the fields sent beside it. Device details are URL-encoded at the end.
 */
package com.melrilia.livo.biz.base.params

import android.os.Build
import com.huajiao.utils.ExtraInfo
import com.melrilia.livo.biz.base.request.checkUserId
import com.melrilia.livo.biz.base.utils.BizUtils
import com.melrilia.livo.utils.ClientSignJNI
import java.net.URLEncoder

class BaseParams private constructor() {

    companion object {
        @JvmStatic
        fun getInstance(): BaseParams {
            return lazyInstance.value
        }

        private val lazyInstance: Lazy<BaseParams> =
            lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { BaseParams() }

        @JvmStatic
        fun init() {

        }
    }

    fun buildParams(requestUrl: String): Map<String, String> {
        var params: MutableMap<String, String> = mutableMapOf()
        // Sampled once so that rand and time are identical in the map and in the signed arguments;
        // a second call would produce different values.
        var extraInfo = buildExtraInfo(requestUrl);
        params["userid"] = extraInfo.userid;
        params["deviceid"] = BizUtils.getDeviceId()
        params["country"] = BizUtils.getCountryCode()
        params["language"] = BizUtils.getLanguageCode()
        params["timezone"] = BizUtils.getTimeZoneId()
        params["platform"] = "android"
        params["network"] = extraInfo.network
        params["version"] = extraInfo.version
        params["rand"] = extraInfo.rand
        // The fixed netspeed must stay equal to args.netspeed below, because that value is signed.
        params["netspeed"] = "1024"
        params["time"] = extraInfo.time
        params["package_name"] = extraInfo.package_name
        params["channel"] = BizUtils.getDefaultChannel()
        val args = ClientSignJNI.Parameter()
        args.userid = extraInfo.userid
        args.deviceid = BizUtils.getDeviceId()
        args.netspeed = "1024"
        args.network = extraInfo.network
        args.platform = "android"
        args.version = extraInfo.version
        args.rand = extraInfo.rand
        args.time = extraInfo.time
        args.package_name = extraInfo.package_name
        // The signature covers userid, deviceid, netspeed, network, platform, version, rand, time
        // and package_name; country, language, timezone and channel are sent but not signed.
        val guid = ClientSignJNI.makeSign(args)
        params["guid"] = guid
        // If any encoding throws, the keys after it are skipped and the map is returned with only
        // the keys set so far.
        try {
            params["device"] =
                URLEncoder.encode(Build.DEVICE, "utf-8")
            params["devicebrand"] =
                URLEncoder.encode(Build.BRAND, "utf-8")
            params["devicemanufacturer"] =
                URLEncoder.encode(Build.MANUFACTURER, "utf-8")
            params["model"] = URLEncoder.encode(BizUtils.deviceModel, "utf-8")
            params["androidversion"] = URLEncoder.encode(Build.VERSION.RELEASE, "utf-8")
            params["androidversioncode"] = URLEncoder.encode(
                Build.VERSION.SDK_INT.toString(),
                "utf-8"
            )
        } catch (e: Exception) {
        }

        return params;
    }

    public fun getParams(requestUrl: String): Map<String, String> {
        return buildParams(requestUrl);
    }

    private fun buildExtraInfo(url: String): ExtraInfo {
        // Whole seconds, so 12345678 ms gives 12345.
        val time = System.currentTimeMillis() / 1000
        val rand = Math.random()
        val uid = checkUserId(BizUtils.getUid(), url)
        val info = ExtraInfo()
        info.userid = uid.trim()
        info.deviceId = BizUtils.getDeviceId()
        info.network = BizUtils.getNetworkTypeName()
        info.version = BizUtils.getAppVersionName()
        info.rand = "" + rand
        info.time = "" + time
        info.package_name = BizUtils.getContext().getPackageName()
        return info
    }

}
