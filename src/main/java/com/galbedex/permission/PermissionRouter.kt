/*
 * ARouter path under which the permission dialog provider is looked up.
 */
package com.galbedex.permission

const val settingPermissionPath = "/lib_medial/setting/permission"
