/*
 * Login screen: the button checks both text fields for blanks and asks the view model to log in,
 * and success arrives through the observed state.
 */
package com.zenlefen.kb_user.ui

import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.zenlefen.kb_common.base.BaseActivity
import com.zenlefen.kb_common.network.BaseStateObserver
import com.zenlefen.kb_common.util.KVUtil
import com.zenlefen.kb_common.util.ToastUtil
import com.zenlefen.kb_user.R
import com.zenlefen.kb_user.bean.LoginBean
import com.zenlefen.kb_user.databinding.ActivityLoginBinding
import com.zenlefen.kb_user.viewmodel.LoginViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

@Route(path = "/kb_user/ui/LoginActivity")
class LoginActivity : BaseActivity<ActivityLoginBinding>(ActivityLoginBinding::inflate) {

    private val viewModel: LoginViewModel by viewModel()

    override fun init() {
        // Registered in init, so a successful login stores the returned username under user_name,
        // shows a toast and closes the screen; only onSuccess is overridden here.
        viewModel.state.observe(
            this,
            object : BaseStateObserver<LoginBean>(null) {
                override fun onSuccess(it: LoginBean) {
                    KVUtil.putValue("user_name", it.readUsername())
                    ToastUtil.showToast("登陆成功！")
                    finish()
                }
            }
        )
        binding.txLogin.setOnClickListener {
            onLoginClick(it)
        }
        binding.imgBack.setOnClickListener {
            onBackClick(it)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_login
    }

    private fun onLoginClick(view: View) {
        // Either empty field stops the request; whitespace-only input still passes, since only
        // length zero counts as empty.
        if ((binding.edit1.text.isEmpty() || binding.edit2.text.isEmpty())) {
            ToastUtil.showToast("输入有误！")
            return
        }
        // edit1 is sent as the username and edit2 as the password.
        viewModel.login(binding.edit1.text.toString(), binding.edit2.text.toString())
    }

    private fun onBackClick(view: View) {
        finish()
    }
}
