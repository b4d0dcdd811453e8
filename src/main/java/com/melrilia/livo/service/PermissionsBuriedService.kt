/*
 * An ARouter provider contract that requests permissions, each paired with an integer.
 */
package com.melrilia.livo.service

import com.alibaba.android.arouter.facade.template.IProvider

interface PermissionsBuriedService : IProvider {
    fun requestPermissions(vararg permissions: Pair<String, Int>)
}
