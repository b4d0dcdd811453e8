package com.melrilia.livo.biz.user;

import android.app.Application;

import com.melrilia.livo.BuildConfig;
import com.melrilia.livo.biz.base.data.user.UserPortrait;
import com.melrilia.livo.biz.base.utils.BizUtils;
import com.melrilia.livo.lib.msgconnection.MsgConnection;
import com.melrilia.livo.lib.msgconnection.MsgConnectionConfig;
import com.melrilia.livo.testing.AppHost;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.mmkv.MMKV;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertNull;

/** Session bootstrap: a start with a stored session refreshes it (fast login), fetches the IM signature and signs the IM in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // until MyApplication joins the build
public class BizUserSessionTest {

    @Rule
    public AppHost host = new AppHost();

    @Before
    public void setUp() {
        // what MyApplication.attachBaseContext and the app's startup initializer do
        MMKV.initialize(RuntimeEnvironment.getApplication());
        BizUtils.setContext(RuntimeEnvironment.getApplication());
        BizUtils.loadUserInfo();
    }

    @Test
    public void storedSessionSignsTheImIn() {
        String uid = host.logIn("bob@example.com");
        host.server.state.user(uid).profile.addProperty("nickname", "Bobby");

        // MyApplication.initMsgConnection and initBiz, then RoutingActivity's fast login
        MsgConnectionConfig config = new MsgConnectionConfig();
        config.sdkAppId = BuildConfig.MSG_SDK_APP_ID;
        MsgConnection.init(RuntimeEnvironment.getApplication(), MsgConnection.ConnectionType.TIM, config);
        BizUser.getInstance().init();
        BizUser.getInstance().fastLogin();

        host.idleUntil("the IM login", () -> uid.equals(V2TIMManager.getInstance().getLoginUser()));
        host.idleUntil("/user/fastLogin", () -> "Bobby".equals(BizUtils.getNickname()));
    }

    @Test
    public void logoutForgetsTheUsersPortrait() {
        host.logIn("bob@example.com");
        MsgConnectionConfig config = new MsgConnectionConfig();
        config.sdkAppId = BuildConfig.MSG_SDK_APP_ID;
        MsgConnection.init(RuntimeEnvironment.getApplication(), MsgConnection.ConnectionType.TIM, config);
        BizUser.getInstance().init();
        UserPortrait portrait = new UserPortrait();
        portrait.people = "gamers";
        BizUser.getInstance().savePortrait(portrait);

        BizUser.getInstance().logout();

        // the next user to sign in on this phone does not get Bob's portrait
        assertNull(BizUser.getInstance().getUserPortrait());
    }
}
