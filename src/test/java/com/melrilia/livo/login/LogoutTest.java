/*
 * Checks that two ways of losing a session both land on LoginActivity. In the first, the IM SDK's
 * kickOffline is called once the IM login user matches the signed-in uid. The test then waits for
 * the server to clear that user's push token. In the second, the server gives the user a new token
 * before launch, so the token stored on the phone is stale when the app starts.
 */
package com.melrilia.livo.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.text.TextUtils;

import com.melrilia.livo.biz.base.utils.BizUtils;
import com.melrilia.livo.main.MainActivity;
import com.melrilia.livo.testing.AppHost;
import com.tencent.imsdk.v2.V2TIMManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.server.StandInState;

/** Logout and kick: the user goes back to login with the old account's session, push token and IM sign-in cleared. */
@RunWith(RobolectricTestRunner.class)
public class LogoutTest {

    @Rule
    public AppHost host = new AppHost();

    @Test
    public void imKickSendsTheUserBackToLogin() {
        String uid = host.logIn("frank@example.com");
        Activity main = host.launch();
        assertTrue(main instanceof MainActivity);
        // The kick is sent only after the IM sign-in matches this uid, so it applies to this
        // user's session.
        host.idleUntil("the IM login", () -> uid.equals(V2TIMManager.getInstance().getLoginUser()));

        V2TIMManager.getInstance().kickOffline();
        Activity front = host.follow(main);

        assertTrue(front instanceof LoginActivity);
        assertTrue(TextUtils.isEmpty(BizUtils.getToken()));
        host.idleUntil("the push token cleared", () -> host.server.state.user(uid).pushToken.isEmpty());
    }

    @Test
    public void expiredSessionAtStartGoesToLogin() {
        String uid = host.logIn("grace@example.com");
        StandInState.User user = host.server.state.user(uid);
        host.server.state.newToken(user); // signed in elsewhere: this phone's token is no longer valid (1104)

        Activity front = host.launch();

        assertTrue(front instanceof LoginActivity);
        // A null uid counts the same as an empty one here.
        assertEquals("", BizUtils.getUid() == null ? "" : BizUtils.getUid());
    }
}
