/*
 * Signs one phone number in twice through BizUser.requestMobileLogin and checks that both sign-ins
 * give the same uid. It then passes applyLoginInfo a result with errno 1104 and checks that the
 * token-invalid listener fires once while the uid is kept. Each test starts its own StandInServer
 * and sets StandInRedirect.PROPERTY to its URL. tearDown clears the property before stopping the
 * server.
 */
package com.melrilia.livo.biz.user;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import androidx.test.core.app.ApplicationProvider;
import com.melrilia.livo.biz.base.data.BizInfo;
import com.melrilia.livo.biz.base.data.user.BizLoginInfo;
import com.melrilia.livo.biz.base.utils.BizUtils;
import com.melrilia.livo.lib.utils.storage.PreferenceHelper;
import com.tencent.mmkv.MMKV;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import standin.server.StandInRedirect;
import standin.server.StandInServer;

/** Phone sign-in against the stand-in server, and what an invalid token (errno 1104) does. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BizUserSignInTest {

  private StandInServer server;

  @Before
  public void setUp() throws Exception {
    Application app = ApplicationProvider.getApplicationContext();
    MMKV.initialize(app);
    PreferenceHelper.initialize();
    BizUtils.setContext(app);
    server = StandInServer.start();
    System.setProperty(StandInRedirect.PROPERTY, server.url());
  }

  @After
  public void tearDown() throws Exception {
    System.clearProperty(StandInRedirect.PROPERTY);
    server.stop();
  }

  /**
   * Turns the asynchronous listener into one string: "signed in", "failed <errno> <errmsg>", or
   * "no answer" if nothing arrives. The code sent is always "0000".
   */
  private static String signIn(BizUser user, String phone) throws InterruptedException {
    List<String> heard = new ArrayList<>();
    user.requestMobileLogin(phone, "0000", new BizUser.IRequestListener() {
      @Override
      public void onFailure(int errno, String errmsg, Object data) {
        heard.add("failed " + errno + " " + errmsg);
      }

      @Override
      public void onSuccess(Object data) {
        heard.add("signed in");
      }
    });
    // Runs at most 500 rounds of a 10 ms sleep and a main-looper idle, about five seconds, so that
    // callbacks posted to the main thread are delivered. The loop stops at the first answer.
    for (int i = 0; i < 500 && heard.isEmpty(); i++) {
      Thread.sleep(10);
      shadowOf(getMainLooper()).idle();
    }
    return heard.isEmpty() ? "no answer" : heard.get(0);
  }

  @Test
  public void aPhoneSignsInToOneAccountAndAnInvalidTokenIsReported() throws Exception {
    BizUser user = BizUser.getInstance();
    List<String> expired = new ArrayList<>();
    user.setTokenInvalidListener(() -> expired.add("token expired"));

    assertEquals("signed in", signIn(user, "13800000001"));
    String uid = BizUtils.getUid();
    String token = BizUtils.getToken();
    assertFalse(uid.isEmpty());
    assertFalse(token.isEmpty());
    assertEquals("signed in", signIn(user, "13800000001"));
    assertEquals(uid, BizUtils.getUid());

    // Only errno is set, so the result carries no login data. applyLoginInfo reports it to the
    // listener and leaves the stored uid in place.
    BizInfo<BizLoginInfo> invalid = new BizInfo<>();
    invalid.errno = 1104;
    user.applyLoginInfo(invalid);
    assertEquals(1, expired.size());
    assertEquals(uid, BizUtils.getUid());
  }
}
