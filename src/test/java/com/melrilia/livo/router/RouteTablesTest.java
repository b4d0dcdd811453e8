package com.melrilia.livo.router;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;
import com.melrilia.livo.main.my.wallet.MyCoinsActivity;
import com.melrilia.livo.service.PermissionsBuriedService;
import com.melrilia.livo.testing.AppHost;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * ARouter: the generated tables (kapt) load from ARouter's cache on the phone; paths and service types resolve,
 * and a page's route passes the interceptors' chain to its activity.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // until MyApplication joins the build
public class RouteTablesTest {

    @Rule
    public AppHost host = new AppHost();

    @Test
    public void routesResolveByPathAndType() {
        ARouter.init(RuntimeEnvironment.getApplication());
        assertTrue(ARouter.getInstance().build("/app/service/permission").navigation() instanceof PermissionBuriedServiceImpl);
        assertTrue(ARouter.getInstance().navigation(PermissionsBuriedService.class) instanceof PermissionBuriedServiceImpl);

        ARouter.getInstance().build("/app/app/myCoins").navigation();
        host.idleUntil("the interceptors", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertEquals(MyCoinsActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }
}
