/*
 * Turns permission-result pairs into analytics events, mapping each Android permission name to a
 * numeric authority_type code.
 */
package com.melrilia.livo.router

import android.Manifest
import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.melrilia.livo.lib.analyze.EventAgentWrapper
import com.melrilia.livo.lib.utils.HLog
import com.melrilia.livo.service.PermissionsBuriedService

@Route(path = "/app/service/permission")
class PermissionBuriedServiceImpl : PermissionsBuriedService {
    private val TAG = "PermissionBuriedServiceImpl"

    /**
     * Related permissions share a code: both storage permissions share one, and so do fine and
     * coarse location. An unmapped permission looks up null, which toString turns into the string
     * "null".
     */
    private val permissionCodes = mapOf(
        Manifest.permission.RECORD_AUDIO to 4,
        Manifest.permission.CAMERA to 3,
        Manifest.permission.READ_EXTERNAL_STORAGE to 5,
        Manifest.permission.WRITE_EXTERNAL_STORAGE to 5,
        Manifest.permission.POST_NOTIFICATIONS to 2,
        Manifest.permission.READ_MEDIA_IMAGES to 6,
        Manifest.permission.ACCESS_FINE_LOCATION to 1,
        Manifest.permission.ACCESS_COARSE_LOCATION to 1
    )

    override fun init(context: Context?) {

    }

    /**
     * Each pair is a permission name and a state, and one authority_set_click event is tracked per
     * pair. For example, CAMERA to 1 gives authority_type "3" and if_on "1".
     */
    override fun requestPermissions(vararg permissions: Pair<String, Int>) {
        permissions.forEach { pair ->
            pair?.let {
                HLog.i(TAG, "buriedPermissions: ==== $it")
                EventAgentWrapper.trackEventPairs(
                    "authority_set_click",
                    "authority_type" to permissionCodes[it.first].toString(),
                    "if_on" to it.second.toString()
                )
            }
        }
    }
}
