package com.melrilia.livo.testing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.melrilia.livo.biz.base.utils.BizUtils;
import com.melrilia.livo.biz.user.BizUser;
import com.melrilia.livo.manager.SocketManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.function.BooleanSupplier;

/**
 * The app on the phone, for one test: the backend stand-in started and pointed at (as {@link StandInServerRule}),
 * a user signed in through the app's own login code, and activities started as the phone starts them.
 * <pre>
 * {@literal @}Rule public AppHost host = new AppHost();
 * host.logIn("alice@example.com");          // a registered user, signed in
 * Activity front = host.launch();           // the launcher icon tapped: RoutingActivity, then MainActivity
 * </pre>
 */
public class AppHost extends StandInServerRule {

    /**
     * Signs in as the Google account named, through BizUser (/user/active, as LoginActivity does with the
     * account the sign-in stand-in answers), and finishes a new account's profile (/profile/sync with the guide
     * done, as LoginProfileActivity does), so the user is registered and not new. Returns the uid.
     */
    public String logIn(String account) {
        try {
            return logInOnce(account);
        } catch (IllegalStateException e) {
            // a late request of an earlier test's app (its old token, now redirected here) can log the new session
            // out between the two calls (1104): sign in once more
            if (!String.valueOf(e.getMessage()).contains("1104")) {
                throw e;
            }
            return logInOnce(account);
        }
    }

    private String logInOnce(String account) {
        Object[] answer = new Object[1];
        BizUser.IRequestListener listener = new BizUser.IRequestListener() {
            @Override
            public void onFailure(int errno, String errmsg, Object data) {
                answer[0] = new IllegalStateException("login failed: " + errno + " " + errmsg);
            }

            @Override
            public void onSuccess(Object data) {
                answer[0] = data;
            }
        };
        BizUser.getInstance().requestUserActive("google", account, null, listener);
        idleUntil("/user/active", () -> answer[0] != null);
        check(answer[0]);
        answer[0] = null;
        String name = account.contains("@") ? account.substring(0, account.indexOf('@')) : account;
        BizUser.getInstance().updateProfile(name, "2000-01-01", "M", "", listener);
        idleUntil("/profile/sync", () -> answer[0] != null);
        check(answer[0]);
        BizUtils.setNewUser(false);
        return BizUtils.getUid();
    }

    private static void check(Object answer) {
        if (answer instanceof RuntimeException) {
            throw (RuntimeException) answer;
        }
    }

    /** Taps the launcher icon: starts the app's launcher activity and the activities it starts; returns the front one. */
    public Activity launch() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return follow(start(intent));
    }

    /**
     * Starts each activity the app starts, one after another, until the front one stays (not finishing, nothing
     * started for a second, network answers included); returns the front one.
     */
    public Activity follow(Activity front) {
        Application app = RuntimeEnvironment.getApplication();
        long quiet = System.currentTimeMillis() + 1000;
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end && (front.isFinishing() || System.currentTimeMillis() < quiet)) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(app).getNextStartedActivity();
            // the system's own screens (a permission request) stay unanswered
            if (next != null && (next.getPackage() == null || next.getPackage().equals(app.getPackageName()))) {
                front = start(next);
                quiet = System.currentTimeMillis() + 1000;
            }
            sleep();
        }
        return front;
    }

    /** Creates, starts and resumes the activity an intent names (or the one whose filter takes it), as the system does. */
    @SuppressWarnings("unchecked")
    public Activity start(Intent intent) {
        if (intent.getComponent() == null) {
            android.content.pm.ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
            if (info == null) {
                throw new IllegalStateException("no activity takes " + intent);
            }
            intent.setClassName(info.activityInfo.packageName, info.activityInfo.name);
        }
        try {
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent);
            return controller.setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The app closes its socket (and drops a pending reconnect) before the server stops: none outlives the test. */
    @Override
    protected void after() {
        if (RuntimeEnvironment.getApplication() instanceof com.melrilia.livo.MyApplication) {
            SocketManager.INSTANCE.disconnect();
            try {
                java.lang.reflect.Field job = SocketManager.class.getDeclaredField("connectJob");
                job.setAccessible(true);
                if (job.get(null) != null) {
                    ((kotlinx.coroutines.Job) job.get(null)).cancel((java.util.concurrent.CancellationException) null);
                }
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        super.after();
    }

    /** Runs the main looper until the condition holds (network answers come from OkHttp's threads); fails after 30 s (a loaded machine). */
    public void idleUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            shadowOf(Looper.getMainLooper()).idle();
            sleep();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void sleep() {
        try {
            Thread.sleep(5);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }
}
