/*
 * Checks that EventAgentWrapper sends a tracked event, with its key-value pairs and the user id
 * given to onLogin, to the /event/track route of a local StandInServer. The code finds that server
 * through the StandInRedirect system property. MMKV, PreferenceHelper, BizUtils and GlobalModel
 * are set up in that order before any tracking call. The route handler records each JSON body it
 * receives. The test polls that list while draining the main looper, then parses the body's data
 * field, which arrives as a string, as its own JSON object.
 */
package com.melrilia.livo.lib.analyze;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import androidx.test.core.app.ApplicationProvider;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.melrilia.livo.biz.base.integration.GlobalModel;
import com.melrilia.livo.biz.base.utils.BizUtils;
import com.melrilia.livo.lib.utils.storage.PreferenceHelper;
import com.tencent.mmkv.MMKV;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import kotlin.Pair;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import standin.server.StandInRedirect;
import standin.server.StandInServer;

/** An event a screen tracks reaches the data center's track upload, with its parameters and the user. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class EventAgentWrapperTest {

  @Test
  public void aTrackedEventIsUploadedWithItsParametersAndTheSignedInUser() throws Exception {
    Application app = ApplicationProvider.getApplicationContext();
    MMKV.initialize(app);
    PreferenceHelper.initialize();
    BizUtils.setContext(app);
    GlobalModel.initialize(app);
    StandInServer server = StandInServer.start();
    // The route handler adds to this list while the test thread reads it, so a copy-on-write list
    // is used.
    List<JsonElement> uploads = new CopyOnWriteArrayList<>();
    server.route("/event/track", call -> {
      uploads.add(call.json);
      return null;
    });
    // The redirect is set after the route is registered and before the first tracking call, so the
    // first upload already goes to this server.
    System.setProperty(StandInRedirect.PROPERTY, server.url());
    try {
      EventAgentWrapper.onLogin("42");
      EventAgentWrapper.trackEventPairs("room_enter", new Pair<>("room", "7"));
      // Polls up to 500 times at 10 ms each, about five seconds. Idling the main looper each round
      // lets work posted there run. If nothing arrived by then, get(0) throws and the test fails.
      for (int i = 0; i < 500 && uploads.isEmpty(); i++) {
        Thread.sleep(10);
        shadowOf(getMainLooper()).idle();
      }
      JsonObject sent = uploads.get(0).getAsJsonObject();
      assertEquals("event", sent.get("biz").getAsString());
      assertEquals("room_enter", sent.get("bizType").getAsString());
      // The data field holds JSON text. Its uid of "42" comes from the onLogin call above, and
      // room comes from the tracked pair.
      JsonObject data = JsonParser.parseString(sent.get("data").getAsString()).getAsJsonObject();
      assertEquals("7", data.get("room").getAsString());
      assertEquals("42", data.get("uid").getAsString());
    } finally {
      // Signing out and clearing the redirect keep the user and the server address from leaking
      // into later tests.
      EventAgentWrapper.onLogout();
      System.clearProperty(StandInRedirect.PROPERTY);
      server.stop();
    }
  }
}
