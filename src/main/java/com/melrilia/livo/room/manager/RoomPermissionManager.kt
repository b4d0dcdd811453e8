/*
 * Fetches the current user's permissions for the room and keeps them in a map keyed by permission
 * name, which the has* checks read. A room update, reloadPermissions or loadPermissions each send
 * RoomMyPermissionRequest for getPrIdSafe(). On success, the map is cleared and refilled, the pk
 * setting is copied into roomInfo's config, and listener is notified. A failure only logs in debug
 * builds and leaves the previous map untouched. Every check returns false until the first
 * successful response.
 */
package com.melrilia.livo.room.manager

import android.content.Context
import android.text.TextUtils
import com.melrilia.livo.biz.base.data.BizInfo
import com.melrilia.livo.biz.base.request.SimpleModelRequestListener
import com.melrilia.livo.biz.base.utils.BizUtils
import com.melrilia.livo.lib.utils.HLog
import com.melrilia.livo.room.data.RoomInfo
import com.melrilia.livo.room.data.RoomMyPermissionInfo
import com.melrilia.livo.room.data.RoomMyPermissionResultInfo
import com.melrilia.livo.room.request.RoomMyPermissionRequest

/**
 * 直播间内当前用户的权限管理
 */
class RoomPermissionManager(ctx: Context?) : RoomBaseManager(ctx) {

    interface PermissionListener {

        /**
         * 权限字段更新状态
         */
        fun onPermissionsUpdated()
    }

    /**
     * 改动权限内容的对外通知
     */
    var listener: PermissionListener? = null

    /**
     * 当前可用权限列表，按权限名索引
     */
    val permissions: MutableMap<String, RoomMyPermissionInfo> = LinkedHashMap()

    /**
     * 更新房间信息
     */
    override fun updateRoomInfo(roomInfo: RoomInfo) {
        super.updateRoomInfo(roomInfo)
        if (destroyed.get()) return
        requestPermissions(getPrIdSafe())
    }

    /**
     * 重新加载
     */
    fun reloadPermissions() {
        requestPermissions(getPrIdSafe())
    }

    fun loadPermissions() {
        requestPermissions(getPrIdSafe())
    }

    fun requestPermissions(prid: String) {
        // An empty id sends no request and keeps the current map.
        if (TextUtils.isEmpty(prid)) return
        val requestListener = object: SimpleModelRequestListener<RoomMyPermissionResultInfo>() {
            override fun onFailure(errCode: Int, errMsg: String?, response: BizInfo<RoomMyPermissionResultInfo>?) {
                if (BizUtils.isDebug()) {
                    HLog.logInfo(TAG, "getMyPermission:onFailure:errCode:${errCode} errMsg:${errMsg}")
                }
            }
            override fun onSuccess(response: BizInfo<RoomMyPermissionResultInfo>) {
                // Responses arriving after onDestroy are dropped, so the cleared map stays empty.
                if (destroyed.get()) return
                if (BizUtils.isDebug()) {
                    HLog.logInfo(TAG, "getMyPermission:onResponse:data:${response.data}")
                }
                val info = response.data
                var permissionItem = info?.permissions
                // Cleared before the empty check, so a null or empty list revokes every permission
                // and still notifies the listener.
                permissions.clear()
                val newConfig = roomInfo?.config
                // The pk setting is copied even when the list is empty; nothing is copied if
                // roomInfo or its config is null.
                newConfig?.pk = response.data?.config?.pk
                if (permissionItem == null || permissionItem.isEmpty()) {
                    listener?.onPermissionsUpdated()
                    return
                }
                for (pE in permissionItem) {
                    // 跳过没有名称的权限
                    val key = pE.name ?: continue
                    permissions[key] = pE
                }
                listener?.onPermissionsUpdated()
            }
        }
        RoomMyPermissionRequest.create()
            .withRoomId(prid)
            .setListener(requestListener)
            .createEngine()
    }

    fun canLinkInvite(): Boolean {
        return hasLinkInvite()
    }

    fun hasLinkInvite(): Boolean {
        return hasPermission(LINK_INVITE_PERMISSION)
    }

    fun hasLinkInviteAlias(): Boolean {
        return hasPermission(LINK_INVITE_ALIAS)
    }

    fun hasAsDj(): Boolean {
        return hasPermission(AS_DJ_PERMISSION)
    }

    fun hasAssignLinkIn(): Boolean {
        return hasPermission(ASSIGN_LINK_IN_PERMISSION)
    }

    fun hasPk(): Boolean {
        return hasPermission(PK_PERMISSION)
    }

    fun hasKick(): Boolean {
        return hasPermission(KICK_PERMISSION)
    }

    fun hasSilence(): Boolean {
        return hasPermission(SILENCE_PERMISSION)
    }

    fun hasPermission(permission: String): Boolean {
        if (TextUtils.isEmpty(permission)) return false
        // Only the presence of the key counts; the stored entry's contents are not checked.
        return permissions[permission] != null
    }

    override fun onDestroy() {
        super.onDestroy()
        permissions.clear()
    }

    override fun detachContext() {
        // Delegates to onDestroy, so detaching also clears every permission.
        onDestroy()
    }

    companion object {
        const val TAG = "RoomPermissionManager"

        const val KICK_PERMISSION = "kick"
        /**
         * Holds the same string as LINK_INVITE_PERMISSION, so hasLinkInviteAlias and hasLinkInvite
         * always agree.
         */
        const val LINK_INVITE_ALIAS = "link_invite"
        const val ASSIGN_LINK_IN_PERMISSION = "assign_link_in"
        // PK
        const val PK_PERMISSION = "pk"

        const val LINK_INVITE_PERMISSION = "link_invite"
        const val AS_DJ_PERMISSION = "as_dj"
        const val SILENCE_PERMISSION = "silence"

        fun create(ctx: Context?): RoomPermissionManager {
            return RoomPermissionManager(ctx)
        }
    }
}
