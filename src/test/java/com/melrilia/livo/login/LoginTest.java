/*
 * Drives the login screens through AppHost. signInWithGoogle clicks the Google button on
 * LoginActivity and starts the account-chooser intent that the click fires. It passes that
 * activity's result back to LoginActivity with receiveResult, then follows to the activity in
 * front. The chosen account comes from the standin.google.account system property, which tearDown
 * clears. tap and touch send real MotionEvents through the root view, so gesture-driven widgets
 * such as the date wheel see a drag. The tests cover a new user's profile form reaching
 * MainActivity, a sign-in with no account property showing the failure, and a banned account
 * appealing and signing in again.
 */
package com.melrilia.livo.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.melrilia.livo.R;
import com.melrilia.livo.biz.baseui.dialog.AccountForbiddenDialog;
import com.melrilia.livo.biz.baseui.databinding.DialogAccountForbiddenBinding;
import com.melrilia.livo.biz.base.utils.BizUtils;
import com.melrilia.livo.databinding.ActivityLoginBinding;
import com.melrilia.livo.databinding.ActivityLoginProfileBinding;
import com.melrilia.livo.databinding.DialogDateSelectBinding;
import com.melrilia.livo.main.MainActivity;
import com.melrilia.livo.testing.AppHost;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import standin.server.StandInState;

/** Login through the sign-in stand-ins, the new user's profile form, and what a cancelled or banned sign-in shows. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Rule
    public AppHost host = new AppHost();

    @After
    public void tearDown() {
        System.clearProperty("standin.google.account");
    }

    private Activity signInWithGoogle() {
        return signInWithGoogle(host.launch());
    }

    private Activity signInWithGoogle(Activity login) {
        // The content view's first child is the root of the layout that the binding class was
        // generated for.
        ActivityLoginBinding binding = ActivityLoginBinding.bind(((android.view.ViewGroup) login.findViewById(android.R.id.content)).getChildAt(0));
        assertEquals(View.GONE, binding.groupPhone.getVisibility()); // the phone login is for debug builds
        binding.btnGoogle.performClick();
        // Idling runs the click's posted work, which starts the chooser intent read next.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // the account chooser answers at once; its result goes back to LoginActivity
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Activity answer = host.start(chooser);
        // Delivers the chooser's result code and data to LoginActivity as its activity result.
        shadowOf(login).receiveResult(chooser, shadowOf(answer).getResultCode(), shadowOf(answer).getResultIntent());
        return host.follow(login);
    }

    private static DateSelectDialog picker(Activity profile) {
        // Returns null until the dialog is attached, so callers poll until it is found.
        for (androidx.fragment.app.Fragment f : ((LoginProfileActivity) profile).getSupportFragmentManager().getFragments()) {
            if (f instanceof DateSelectDialog) {
                return (DateSelectDialog) f;
            }
        }
        return null;
    }

    /** A finger's tap at the middle of a view, given to its window where the view shows. */
    private static void tap(View view) {
        touch(view, 0.5f, 0.5f);
    }

    /** A finger put on a view at a height (a fraction of it), moved to another and lifted: a tap where both are one. */
    private static void touch(View view, float from, float to) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // x is always the view's horizontal centre; only the height varies.
        float x = at[0] + view.getWidth() / 2f;
        // For a view at window y 100 with height 200, from 0.5 gives y 200 and to 0.9 gives end
        // 280. The moves then go to 220, 240, 260 and 280.
        float y = at[1] + view.getHeight() * from;
        float end = at[1] + view.getHeight() * to;
        long now = SystemClock.uptimeMillis();
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // When from equals to, the loop is skipped and only a down and an up are sent, which is a
        // tap.
        for (int step = 1; step <= 4 && end != y; step++) {
            float moved = y + (end - y) * step / 4f;
            // Events are spaced 100 ms apart and the up comes at 600 ms, so the gesture is a slow
            // drag rather than a fling.
            view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now + 100L * step, MotionEvent.ACTION_MOVE, x, moved, 0));
        }
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now + 600, MotionEvent.ACTION_UP, x, end, 0));
        // One second of looper time lets scrolling and click callbacks finish before the caller
        // checks the result.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void newGoogleUserFillsTheProfileAndLandsOnMain() {
        System.setProperty("standin.google.account", "erin@example.com");
        Activity profile = signInWithGoogle();
        assertTrue(profile instanceof LoginProfileActivity);

        ActivityLoginProfileBinding form = ActivityLoginProfileBinding.bind(((android.view.ViewGroup) profile.findViewById(android.R.id.content)).getChildAt(0));
        form.etNickname.setText("Erin");
        form.containerAge.performClick();
        // the dialog's show() removes and adds it in two transactions, which leaves it added without its tag
        host.idleUntil("the birthday picker", () -> picker(profile) != null);
        DateSelectDialog picker = picker(profile);
        DialogDateSelectBinding sheet = DialogDateSelectBinding.bind(picker.requireView());
        // Drags from the middle of the wheel to 0.9 of its height.
        touch(sheet.datePicker.getChildAt(2), 0.5f, 0.9f); // the years' wheel (month, day, year) turned a year back
        tap(sheet.confirm);
        form.genderFemaleLayout.performClick();
        form.confirmBtn.performClick();

        Activity main = host.follow(profile);
        assertTrue(main instanceof MainActivity);
        StandInState.User user = host.server.state.user(BizUtils.getUid());
        // The guide flag is expected to be off once the profile is submitted.
        assertFalse(user.guide);
        assertEquals("Erin", user.profile.get("nickname").getAsString());
        assertEquals("F", user.profile.get("gender").getAsString());
    }

    @Test
    public void cancelledSignInShowsTheFailure() {
        Activity login = signInWithGoogle();
        assertTrue(login instanceof LoginActivity);
        // The toast uses a custom view, so its text is read from that view.
        TextView shown = ShadowToast.getLatestToast().getView().findViewById(R.id.r8);
        assertEquals(login.getString(R.string.login_failed), shown.getText().toString());
        // The failure is also reported to the server's tracks store, and the report may arrive
        // after the toast.
        host.idleUntil("the failure report", () -> host.server.state.store("tracks").toString().contains("LoginError"));
    }

    @Test
    public void bannedAccountSeesTheBanAppealsAndSignsInAgain() {
        String uid = host.logIn("dave@example.com");
        // Clearing local data makes the next launch go through Google sign-in again.
        BizUtils.clearAllUserData(); // signed out
        JsonObject ban = new JsonObject();
        ban.addProperty("forbiddenType", "account");
        ban.addProperty("title", "Account suspended");
        ban.addProperty("unbanToken", "appeal-" + uid);
        ban.addProperty("unbanable", 1);
        ban.addProperty("buttonText", "Appeal");
        JsonArray content = new JsonArray();
        content.add("Until 2027-01-31");
        ban.add("contentList", content);
        // Stored under this uid, so the server answers this account's sign-in with the ban.
        host.server.state.store("forbidden").put(uid, ban);
        System.setProperty("standin.google.account", "dave@example.com");

        LoginActivity login = (LoginActivity) signInWithGoogle();
        host.idleUntil("the ban dialog", () -> login.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof AccountForbiddenDialog && f.getView() != null));
        AccountForbiddenDialog shown = (AccountForbiddenDialog) login.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof AccountForbiddenDialog).findFirst().get();
        // The expected text is the single content line prefixed with two tabs.
        assertEquals("\t\tUntil 2027-01-31", DialogAccountForbiddenBinding.bind(shown.requireView()).contentTV.getText().toString());
        // the loading dialog is closed: the ban dialog is the only one showing
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(d -> d.isShowing() && d != shown.getDialog()));
        // No token is kept while the account is banned.
        assertTrue(TextUtils.isEmpty(BizUtils.getToken()));

        tap(DialogAccountForbiddenBinding.bind(shown.requireView()).confirmTV);
        // The dialog leaves the fragment manager once the appeal is answered.
        host.idleUntil("the appeal's answer", () -> !shown.isAdded());
        // The appeal removes the ban entry on the server.
        assertTrue(host.server.state.store("forbidden").isEmpty());
        // Reuses the same LoginActivity. With the ban gone, the sign-in now reaches MainActivity.
        assertTrue(signInWithGoogle(login) instanceof MainActivity);
    }
}
