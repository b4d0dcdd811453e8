package com.melrilia.livo.router;

import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;
import com.melrilia.livo.service.PermissionsBuriedService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** ARouter: the generated tables (kapt) load from ARouter's cache on the phone; paths and service types resolve. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // until MyApplication joins the build
public class RouteTablesTest {

    @Test
    public void routesResolveByPathAndType() {
        ARouter.init(RuntimeEnvironment.getApplication());
        assertTrue(ARouter.getInstance().build("/app/service/permission").navigation() instanceof PermissionBuriedServiceImpl);
        assertTrue(ARouter.getInstance().navigation(PermissionsBuriedService.class) instanceof PermissionBuriedServiceImpl);
    }
}
