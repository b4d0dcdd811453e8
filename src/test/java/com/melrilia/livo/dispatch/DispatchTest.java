/*
 * Sends links through DispatchActivity and GlobalDispatchManager.dispatchUrl and checks which
 * activity each one starts, reading the next started activity from the Robolectric application
 * shadow. A link that arrives with no main screen up is kept in MyApplication.pendingJumpData
 * while RoutingActivity starts, and MainActivity starts its page later. With the main screen up,
 * each goto path starts its page at once. A game link's opened URL carries the login token only
 * for the app's own domain.
 */
package com.melrilia.livo.dispatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.melrilia.livo.MyApplication;
import com.melrilia.livo.RoutingActivity;
import com.melrilia.livo.biz.base.utils.BizUtils;
import com.melrilia.livo.main.MainActivity;
import com.melrilia.livo.main.my.wallet.MyCoinsActivity;
import com.melrilia.livo.testing.AppHost;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** Links and pushes: a link opens its page, or waits until the main screen is up; the route table's pages. */
@RunWith(RobolectricTestRunner.class)
public class DispatchTest {

    @Rule
    public AppHost host = new AppHost();

    /**
     * Builds an ACTION_VIEW intent with the link as its data, aimed explicitly at
     * DispatchActivity.
     */
    private static Intent link(String url) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse(url))
                .setClassName(RuntimeEnvironment.getApplication(), DispatchActivity.class.getName());
    }

    @Test
    public void linkWaitsForMainThenOpensItsPage() {
        host.logIn("heidi@example.com");
        Activity dispatch = host.start(link("livo://open/goto/recharge"));
        assertEquals("recharge", MyApplication.pendingJumpData.type);
        // peekNextStartedActivity looks at the queued start without removing it.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        assertEquals(RoutingActivity.class.getName(), next.getComponent().getClassName());

        Activity front = host.follow(dispatch); // the splash, then the main screen, which takes the held jump
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // after a second
        host.idleUntil("the held jump", () -> front instanceof MainActivity
                && shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        // getNextStartedActivity removes the start it returns, unlike the peek used in the wait
        // above.
        assertEquals(MyCoinsActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aGameLinkGivesTheLoginTokenOnlyToAGameOnTheAppsDomain() {
        host.logIn("judy@example.com");
        Activity main = host.launch();
        // Each pair is a game URL and the token its opened URL must carry: the signed-in token for
        // the app's domain, null for the other. game[0] also serves as the assertion message.
        String[][] games = {{"https://h5.chatapp.example/h5/game", BizUtils.getToken()}, {"https://games.partner.example/play", null}};
        for (String[] game : games) {
            GlobalDispatchManager.INSTANCE.dispatchUrl(main, "livo://open/goto/game?fullgameurl=" + Uri.encode(game[0]));
            host.idleUntil(game[0], () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
            // The started activity gets the final game URL in its "url" extra, and that URL's
            // token query parameter is compared.
            Uri opened = Uri.parse(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getStringExtra("url"));
            assertEquals(game[0], game[1], opened.getQueryParameter("token"));
        }
    }

    @Test
    public void routeTableOpensEachPage() {
        host.logIn("ivan@example.com");
        Activity main = host.launch();
        String[][] routes = {
                {"recharge", "com.melrilia.livo.main.my.wallet.MyCoinsActivity"},
                {"myDiamond", "com.melrilia.livo.main.my.wallet.MyDiamondActivity"},
                {"coinsBill", "com.melrilia.livo.main.my.wallet.CoinsBillingActivity"},
                {"edit_profile", "com.melrilia.livo.main.my.UserEditActivity"},
                {"task_center", "com.melrilia.livo.main.my.task.TaskCenterActivity"},
        };
        for (String[] route : routes) {
            GlobalDispatchManager.INSTANCE.dispatchUrl(main, "livo://open/goto/" + route[0]);
            // The previous round removed its start with getNextStartedActivity, so this wait ends
            // only on the start made by this round's dispatch.
            host.idleUntil(route[0], () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
            assertEquals(route[0], route[1],
                    shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
