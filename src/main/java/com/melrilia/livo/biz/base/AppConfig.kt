/*
 * Keeps process-wide mutable settings in a singleton and lazily builds the config object from JSON
 * stored in preferences under app_config_json.
 */
package com.melrilia.livo.biz.base

import com.google.gson.Gson
import com.melrilia.livo.biz.base.data.AppConfigInfo
import com.melrilia.livo.biz.base.utils.BizPreference
import com.melrilia.livo.lib.log.Zlog

object AppConfig {

    var token: String? = ""
    var guildHomeUrl: String? = ""
    var isEnabled: Boolean = false
    var treeState: String = ""

    var intimateTreeOne :String = "intimateTreeOne"
    var intimateTreeTwo :String = "intimateTreeTwo"
    var intimateTreeThree :String = "intimateTreeThree"
    var intimateTreeBirds :String = "intimateTreeBirds"
    var intimateSuccess :String = "intimateSuccess"

    /**
     * A null result from loadLocalConfig is stored but not treated as loaded, so every read
     * retries the preference lookup until a parse succeeds.
     */
    var configInfo: AppConfigInfo? = null
        get() {
            if (field != null) {
                return field
            }
            field = loadLocalConfig()
            return field
        }

    fun loadLocalConfig(): AppConfigInfo? {
        Zlog.info("Config", "loadLocal ------->")
        // Any exception while reading or parsing is swallowed and returned as null.
        return try {
            val json = BizPreference.getString("app_config_json")
            val gson = Gson()
            gson.fromJson(json, AppConfigInfo::class.java)
        } catch (e :Exception) {
            null
        }
    }
}
