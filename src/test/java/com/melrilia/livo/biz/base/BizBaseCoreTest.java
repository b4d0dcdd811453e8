/*
 * Exercises the app's request signing, body and RSA encryption, MD5, time formatting, stored user
 * info and the single-click guard, against a bare Application. setUp gives every test the
 * key-value store, preferences, the app context and uid 7001, in that order, and the signing test
 * reads that uid back from the URL. The coroutine-based RSA helper is called from Java through
 * runBlocking, and the click test moves Robolectric's clock by hand.
 */
package com.melrilia.livo.biz.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.net.Uri;
import android.os.SystemClock;
import android.view.View;
import androidx.test.core.app.ApplicationProvider;
import com.melrilia.livo.biz.base.request.ShuMeiUploadRequest;
import com.melrilia.livo.biz.base.utils.Base64;
import com.melrilia.livo.biz.base.utils.BizUtils;
import com.melrilia.livo.biz.base.utils.HttpEncryptUtils;
import com.melrilia.livo.biz.base.utils.Md5Utils;
import com.melrilia.livo.biz.base.utils.RSAUtils;
import com.melrilia.livo.biz.base.utils.SingleClickKt;
import com.melrilia.livo.biz.base.utils.TimeUtils;
import com.melrilia.livo.lib.utils.storage.PreferenceHelper;
import com.melrilia.livo.testing.StandInKeys;
import com.melrilia.livo.utils.ShadowClientSignJNI;
import com.tencent.mmkv.MMKV;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import kotlin.Unit;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemClock;

/** Signing, encryption, hashing, time text and the click guard, through the app's own helpers. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BizBaseCoreTest {

  private Application app;

  @Before
  public void setUp() {
    app = ApplicationProvider.getApplicationContext();
    MMKV.initialize(app);
    PreferenceHelper.initialize();
    BizUtils.setContext(app);
    BizUtils.setUid("7001");
  }

  @Test
  public void everyRequestUrlCarriesASignatureOfItsOwnFields() {
    Uri url = ShuMeiUploadRequest.Companion.create().getUrlBuilder().build();
    // A TreeMap hands the nine signed fields to the signer in name order; guid is the parameter
    // that carries the signature.
    Map<String, String> signed = new TreeMap<>();
    for (String name : Arrays.asList("deviceid", "rand", "time", "version", "platform", "network", "netspeed",
        "package_name", "userid")) {
      signed.put(name, url.getQueryParameter(name));
    }
    assertEquals("7001", signed.get("userid"));
    assertEquals(ShadowClientSignJNI.sign(signed), url.getQueryParameter("guid"));

    // Changing only userid must change the signature, so the uid is part of what is signed.
    signed.put("userid", "7002");
    assertNotEquals(ShadowClientSignJNI.sign(signed), url.getQueryParameter("guid"));
    // A second request must draw a new rand, so two URLs built back to back differ.
    Uri next = ShuMeiUploadRequest.Companion.create().getUrlBuilder().build();
    assertNotEquals(url.getQueryParameter("rand"), next.getQueryParameter("rand"));
  }

  @Test
  public void encryptedTextComesBackWithTheKeyASettingNames() throws Exception {
    String body = "{\"orderId\":\"A17\",\"coins\":300}";
    String sealed = HttpEncryptUtils.encrypt(body, HttpEncryptUtils.defaultKey);
    // Once Base64-decoded, the sealed text must not be the plain body, so encryption did more than
    // encode.
    assertNotEquals(body, new String(Base64.decode(sealed), "UTF-8"));
    assertEquals(body, HttpEncryptUtils.decrypt(sealed, HttpEncryptUtils.defaultKey));

    StandInKeys.set();
    try {
      // Here the key argument is a name given after StandInKeys.set; text sealed with it must open
      // with the same name and not with the default key.
      String gift = HttpEncryptUtils.encrypt(body, "YOUR_RESPONSE_DECRYPT_KEY");
      assertEquals(body, HttpEncryptUtils.decrypt(gift, "YOUR_RESPONSE_DECRYPT_KEY"));
      assertNotEquals(body, HttpEncryptUtils.decrypt(gift, HttpEncryptUtils.defaultKey));
    } finally {
      // The keys are cleared in finally so that later tests start without them.
      StandInKeys.clear();
    }

    // rsaEncrypt is a suspend function, and runBlocking supplies the continuation that a plain
    // Java call cannot.
    String first = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
        (scope, continuation) -> RSAUtils.INSTANCE.rsaEncrypt("room-pass", continuation));
    String second = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
        (scope, continuation) -> RSAUtils.INSTANCE.rsaEncrypt("room-pass", continuation));
    // An RSA ciphertext is as long as the modulus, so 256 bytes means a 2048-bit key; the two
    // calls on the same text must still give different results.
    assertEquals(256, Base64.decode(first).length);
    assertNotEquals(first, second);
  }

  @Test
  public void hashesAndTimesReadAsTheServerAndListsExpect() {
    assertEquals("900150983cd24fb0d6963f7d28e17f72", Md5Utils.hashString("abc"));
    // 3725 s is 1 h 2 min 5 s. formatDuration is expected to give minutes and seconds only, while
    // formatCallDuration adds the hours. Under an hour (59 s), formatCallDuration stays at two
    // fields.
    assertEquals("02:05", TimeUtils.formatDuration(3725));
    assertEquals("01:02:05", TimeUtils.formatCallDuration(3725));
    assertEquals("00:59", TimeUtils.formatCallDuration(59));
    // The same instant, given in seconds and in milliseconds, must format the same way.
    assertEquals(TimeUtils.formatDateTime(1_700_000_000L), TimeUtils.formatDateTime(1_700_000_000_000L));
    assertTrue(TimeUtils.formatTime(1_700_000_000L).matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}"));
  }

  @Test
  public void theBroadcastGroupAndThePortraitComeBackAfterAReload() {
    BizUtils.setRoleTypeName("anchor");
    BizUtils.setBroadcastGroupId("@TGS#broadcast1");
    BizUtils.setUserPortrait("{\"id\":3}");
    // Clearing the in-memory fields forces loadUserInfo to read back what the setters stored.
    BizUtils.broadcastGroupId = null;
    BizUtils.userPortrait = null;
    BizUtils.loadUserInfo();
    assertEquals("@TGS#broadcast1", BizUtils.getBroadcastGroupId());
    assertEquals("{\"id\":3}", BizUtils.getUserPortrait());
  }

  @Test
  public void aSecondClickWithinHalfASecondIsDropped() {
    List<String> clicks = new ArrayList<>();
    View follow = new View(app);
    follow.setId(1);
    View chat = new View(app);
    chat.setId(2);
    SingleClickKt.setOnSingleClickListener(follow, v -> {
      clicks.add("follow");
      return Unit.INSTANCE;
    });
    SingleClickKt.setOnSingleClickListener(chat, v -> {
      clicks.add("chat");
      return Unit.INSTANCE;
    });
    // The clock moves a full second past its start before the first click.
    ShadowSystemClock.advanceBy(java.time.Duration.ofSeconds(1));
    follow.performClick();
    // This second click comes at the same instant and is dropped; the chat click right after it is
    // kept, so the guard works per view.
    follow.performClick();
    chat.performClick();
    // 501 ms is just past the half-second window, so follow fires again.
    ShadowSystemClock.advanceBy(java.time.Duration.ofMillis(501));
    follow.performClick();
    assertEquals(Arrays.asList("follow", "chat", "follow"), clicks);
  }
}
