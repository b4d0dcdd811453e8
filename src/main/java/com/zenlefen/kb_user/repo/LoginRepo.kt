/*
 * Wraps the login API call: the call goes as a lambda, with the caller's state holder, to the
 * inherited request helper.
 */
package com.zenlefen.kb_user.repo

import com.zenlefen.kb_common.base.BaseRepository
import com.zenlefen.kb_common.network.RespStateData
import com.zenlefen.kb_user.api.UserApi
import com.zenlefen.kb_user.bean.LoginBean

class LoginRepo(private val api: UserApi) : BaseRepository() {

    suspend fun login(
        username: String,
        password: String,
        data: RespStateData<LoginBean>,
    ) {
        request({
            api.login(username, password)
        }, data)
    }
}
