/*
 * Signs the current user out of every account source and then sends them to the login screen. It
 * clears the dialog queue, posts a LogoutEvent carrying forceLogout, clears the BizUser session,
 * and logs out of Facebook and Google. Last, it opens the login route with msg.
 */
package com.melrilia.livo.biz.user.account

import android.content.Context
import com.facebook.AccessToken
import com.facebook.login.LoginManager
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.melrilia.livo.biz.base.event.LogoutEvent
import com.melrilia.livo.biz.base.jump.arouter.RouterConfig
import com.melrilia.livo.biz.base.utils.DialogSeqManager
import com.melrilia.livo.biz.user.BizUser
import com.melrilia.livo.manager.EventBusManager

object AccountUtils {
    @JvmStatic
    fun logout(context: Context, forceLogout: Boolean = false, msg: String? = "") {
        DialogSeqManager.instance.clear()
        EventBusManager.getInstance().defaultBus.post(LogoutEvent(forceLogout))
        BizUser.getInstance().logout()
        // The Facebook logout runs only when an access token is present.
        if (AccessToken.getCurrentAccessToken() != null) {
            LoginManager.getInstance().logOut()
        }
        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build()

        val mGoogleSignInClient = GoogleSignIn.getClient(context, gso)

        // signOut returns a Task that is not awaited, so the login screen can open before the
        // Google sign-out has finished.
        mGoogleSignInClient.signOut()

        RouterConfig.User.openLogin(msg)
    }
}
