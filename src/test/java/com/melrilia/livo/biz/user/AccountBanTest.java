/*
 * Checks that signing in to an account under a ban is refused: the ban's title is shown in a
 * toast, no token is kept, and the request listener gets errno 403. setUp prepares MMKV and
 * BizUtils before each test. The AppHost rule provides logIn and the server state. The test clears
 * the logged-in user's data, then plants a ban for that uid in the server's "forbidden" store, so
 * requestUserActive runs as a fresh sign-in.
 */
package com.melrilia.livo.biz.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.text.TextUtils;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.melrilia.livo.R;
import com.melrilia.livo.biz.base.utils.BizUtils;
import com.melrilia.livo.testing.AppHost;
import com.tencent.mmkv.MMKV;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Bans at login: an account under a ban is refused (errno 403) with the ban's notice, and no session is stored. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // until MyApplication joins the build
public class AccountBanTest {

    @Rule
    public AppHost host = new AppHost();

    @Before
    public void setUp() {
        // what MyApplication.attachBaseContext and the app's startup initializer do
        MMKV.initialize(RuntimeEnvironment.getApplication());
        // MMKV.initialize, one line up, has to run before any MMKV store is opened, so the
        // BizUtils calls come after it.
        BizUtils.setContext(RuntimeEnvironment.getApplication());
        BizUtils.loadUserInfo();
    }

    @Test
    public void bannedAccountIsRefusedWithTheNotice() {
        String uid = host.logIn("carol@example.com");
        BizUtils.clearAllUserData(); // signed out
        JsonObject ban = new JsonObject();
        ban.addProperty("forbiddenType", "account");
        ban.addProperty("title", "Account suspended");
        host.server.state.store("forbidden").put(uid, ban);

        // A one-slot array lets the anonymous listener hand back its result, because an inner
        // class can only capture effectively final locals. It ends up holding the Integer errno or
        // the success data.
        Object[] answered = new Object[1];
        BizUser.getInstance().requestUserActive("google", "carol@example.com", null, new BizUser.IRequestListener() {
            @Override
            public void onFailure(int errno, String errmsg, Object data) {
                answered[0] = errno;
            }

            @Override
            public void onSuccess(Object data) {
                answered[0] = data;
            }
        });
        host.idleUntil("the refusal", () -> ShadowToast.getLatestToast() != null);

        TextView notice = ShadowToast.getLatestToast().getView().findViewById(R.id.r8);
        assertEquals("Account suspended", notice.getText().toString());
        assertTrue(TextUtils.isEmpty(BizUtils.getToken()));
        // The int 403 is boxed to an Integer and compared with equals, so a success result held in
        // the slot would fail here.
        assertEquals(403, answered[0]);
    }
}
