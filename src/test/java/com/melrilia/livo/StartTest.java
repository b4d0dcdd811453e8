/*
 * Checks the app's start-up: the Application's initialisation of services, the stop on an
 * emulator, and where the launcher sends a new install compared with a signed-in user. The AppHost
 * rule supplies the launch and sign-in that the routing tests use. The emulator test delays
 * creating the Application so it can mark the phone as an emulator first.
 */
package com.melrilia.livo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.app.NotificationManager;
import android.app.Application;

import com.melrilia.livo.biz.base.utils.GalleryUtils;
import com.melrilia.livo.biz.updownload.BizDownLoad;
import com.melrilia.livo.biz.user.BizUser;
import com.melrilia.livo.login.LoginActivity;
import com.melrilia.livo.main.CustomCrashHandler;
import com.melrilia.livo.main.MainActivity;
import com.melrilia.livo.testing.AppHost;
import com.melrilia.livo.testing.PhoneHost;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowProcess;

import java.security.Permission;

/** The start: process init, the emulator check, and the splash's routing to login or main. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Rule
    public AppHost host = new AppHost();

    @Test
    public void applicationStartsEveryService() {
        // With no application set in the config, Robolectric builds the app's own MyApplication,
        // so its start-up has already run before these checks.
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof MyApplication);
        assertTrue(MyApplication.thirdInited);
        assertNotNull(app.getSystemService(NotificationManager.class).getNotificationChannel("channel_notifications"));
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof CustomCrashHandler);
        assertTrue(GalleryUtils.galleryDir.endsWith("gallery/"));
        assertTrue(BizDownLoad.getDownloadDir().endsWith("download/"));
        assertNotNull(BizUser.getInstance().tokenInvalidListener);
    }

    @Test
    @LazyApplication(LazyApplication.LazyLoad.ON)
    public void emulatorStopsTheApp() {
        // This is set before the Application exists, which LazyApplication allows by creating it
        // only at the getApplication call below.
        PhoneHost.presentEmulator();
        SecurityManager before = System.getSecurityManager();
        // It starts at -1 so the status assertion fails if System.exit is never reached.
        int[] exit = {-1};
        // Every other permission is allowed, but System.exit becomes an exception that records the
        // status, so the test JVM keeps running.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                exit[0] = status;
                throw new SecurityException("exit refused");
            }
        });
        try {
            RuntimeEnvironment.getApplication();
            fail("the app went on on an emulator");
        } catch (RuntimeException e) { // the refused exit, maybe wrapped by Robolectric's application start
            // The app must ask to exit with status 0.
            assertEquals(0, exit[0]);
        } finally {
            System.setSecurityManager(before);
        }
        // Besides exiting, the app must have killed its own process, which ShadowProcess records
        // instead of doing.
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
        RuntimeEnvironment.application = null; // the process is gone: nothing calls its onTerminate
    }

    @Test
    public void newInstallShowsLogin() {
        Activity front = host.launch();
        assertTrue(front instanceof LoginActivity);
    }

    @Test
    public void signedInUserGoesToMain() {
        // The signed-in state is set before launch, so it is already there when the app chooses
        // its first screen.
        host.logIn("dave@example.com");
        Activity front = host.launch();
        assertTrue(front instanceof MainActivity);
    }
}
