package com.melrilia.livo.upgrade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.melrilia.livo.testing.AppHost;
import com.melrilia.livo.upgrade.bean.UpgradeInfo;
import com.tencent.mmkv.MMKV;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Map;

/** Upgrade check: /upgrade/check answering a newer release puts the non-cancelable upgrade sheet up. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // until MyApplication joins the build
public class UpgradeManagerTest {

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
    public void newerReleaseShowsTheUpgradeSheet() {
        Map<String, Object> release = host.server.state.store("upgrade");
        release.put("version", "9.0.0");
        release.put("url", "https://h5.example/upgrade?v=9");
        // A one-element array, because the anonymous listener can only write to an effectively
        // final local; it stays null until onUpgradeChecked runs, and the wait below ends only
        // once it is set.
        UpgradeInfo[] checked = new UpgradeInfo[1];
        UpgradeManager.INSTANCE.checkUpgrade(new UpgradeManager.UpgradeCheckListener() {
            @Override
            public void onUpgradeCheckFailed(int errno, String errMsg) {
                // A failed check throws from the callback, so the test fails with the server's
                // errno and message instead of waiting until it times out.
                throw new AssertionError(errno + " " + errMsg);
            }

            @Override
            public void onUpgradeChecked(UpgradeInfo upgradeInfo) {
                checked[0] = upgradeInfo;
            }
        });
        host.idleUntil("/upgrade/check", () -> checked[0] != null);

        Activity main = Robolectric.buildActivity(Activity.class).setup().get();
        // Returns true because the stored 9.0.0 counts as a newer release; the sheet it opens is
        // then taken from the application's queue of started activities.
        assertTrue(UpgradeManager.INSTANCE.showUpgradeIfNeeded(main));
        Intent sheet = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Parsing the "url" extra lets the path and the v query parameter be checked on their own,
        // so the checks still hold whatever else the URL carries.
        Uri url = Uri.parse(sheet.getStringExtra("url"));
        assertEquals("/upgrade", url.getPath());
        assertEquals("9", url.getQueryParameter("v"));
        // The default of true means a missing extra fails this check as well; only an explicit
        // false passes.
        assertFalse(sheet.getBooleanExtra("cancelable", true));
    }
}
