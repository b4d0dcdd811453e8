/*
 * Holds the state the login screen observes, and runs each suspending repository login through the
 * inherited launch helper, which writes its outcome into that state.
 */
package com.zenlefen.kb_user.viewmodel

import com.zenlefen.kb_common.base.BaseViewModel
import com.zenlefen.kb_common.network.RespStateData
import com.zenlefen.kb_user.bean.LoginBean
import com.zenlefen.kb_user.repo.LoginRepo

class LoginViewModel(private val repo: LoginRepo) : BaseViewModel() {

    var state = RespStateData<LoginBean>()

    fun login(username: String, password: String) {
        launch {
            repo.login(username, password, state)
        }
    }
}
