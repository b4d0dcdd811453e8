/*
 * Starts the anti-fraud SDK wrapper and checks that its box id reaches the backend twice. It is
 * first reported to the fingerprint store, then found in the profile of a user who signs in
 * afterwards. The host's server state is read directly, and idleUntil runs the app until the
 * report lands.
 */
package com.melrilia.livo.biz.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;

import com.tencent.mmkv.MMKV;
import com.melrilia.livo.testing.AppHost;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Map;

/** Device fingerprint: the anti-fraud box id goes to /deviceFingerprint/update and into every request's header. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // until MyApplication joins the build
public class ShuMeiFingerprintTest {

    @Rule
    public AppHost host = new AppHost();

    @Before
    public void setUp() {
        // what MyApplication.attachBaseContext and the app's startup initializer do
        MMKV.initialize(RuntimeEnvironment.getApplication());
        com.melrilia.livo.biz.base.utils.BizUtils.setContext(RuntimeEnvironment.getApplication());
        com.melrilia.livo.biz.base.utils.BizUtils.loadUserInfo();
    }

    @Test
    public void boxIdIsReportedAndSentAsHeader() {
        IShuMeiManager.INSTANCE.init(RuntimeEnvironment.getApplication());
        Map<String, Object> reported = host.server.state.store("deviceFingerprint");
        // Runs pending work until the store gets an entry; the first argument names what is
        // awaited.
        host.idleUntil("/deviceFingerprint/update", () -> !reported.isEmpty());

        String boxId = AppConfig.INSTANCE.getTreeState();
        assertFalse(boxId.isEmpty());
        // The store is expected to hold the report as its first value, equal to the box id.
        assertEquals(boxId, reported.values().iterator().next());
        // The test expects the id to end up in the profile of a user who signs in after init.
        String uid = host.logIn("alice@example.com");
        assertEquals(boxId, host.server.state.user(uid).profile.get("deviceFingerprint").getAsString());
    }
}
