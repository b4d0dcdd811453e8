/*
 * Checks the network layer under Robolectric, where every reply comes from an OkHttp interceptor
 * and no server is reached. The send helper attaches such an interceptor to a ShuMeiUploadRequest,
 * then pumps the main looper until the listener has heard three callbacks or a failure. Two tests
 * check callback order and failure codes this way. The other two build OkHttpClient chains by hand
 * to test the exception, body-keeping and domain-switching interceptors.
 */
package com.zenredex.lib.net;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import androidx.test.core.app.ApplicationProvider;
import com.melrilia.livo.biz.base.data.BizInfo;
import com.melrilia.livo.biz.base.request.ModelRequestListener;
import com.melrilia.livo.biz.base.request.ShuMeiUploadRequest;
import com.melrilia.livo.biz.base.request.retrofit.BaseNoInterceptor;
import com.melrilia.livo.biz.base.utils.BizUtils;
import com.melrilia.livo.lib.utils.ThreadUtils;
import com.melrilia.livo.lib.utils.storage.PreferenceHelper;
import com.tencent.mmkv.MMKV;
import com.zenredex.lib.net.exception.CustomHttpException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Requests through the engine and the interceptors, answered by a server-side interceptor. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class NetLayerTest {

  @Before
  public void setUp() {
    Application app = ApplicationProvider.getApplicationContext();
    MMKV.initialize(app);
    PreferenceHelper.initialize();
    BizUtils.setContext(app);
  }

  /**
   * Acts as a fake server: chain.proceed is never called, so nothing goes out. For example,
   * answering(500, "oops") replies with code 500 and reason "status 500", which the failure test
   * expects as err.
   */
  static Interceptor answering(int code, String body) {
    return chain -> new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1)
        .code(code).message("status " + code)
        .body(ResponseBody.create(body, MediaType.get("application/json"))).build();
  }

  /** Sends an app request and records what its listener hears, in order. */
  static List<String> send(Interceptor server) throws InterruptedException {
    List<String> calls = new ArrayList<>();
    ShuMeiUploadRequest request = ShuMeiUploadRequest.Companion.create();
    request.setListener(new ModelRequestListener<String>() {
      @Override
      public void onAsyncResponse(BizInfo<String> response) {
        // Records the thread as well, so the success test can check that this callback runs off
        // the main thread.
        calls.add("async " + response.data + (ThreadUtils.isMainThread() ? " on main" : " on worker"));
      }

      @Override
      public void onResponse(BizInfo<String> response) {
        calls.add("response " + response.data);
      }

      @Override
      public void onSuccess(BizInfo<String> response) {
        calls.add("success " + response.data);
      }

      @Override
      public void onFailure(int errno, String err, BizInfo<String> response) {
        calls.add("failure " + errno + " " + err);
      }
    });
    // Starts the request with the fake server answering it, once the listener is already in place.
    request.createEngineWithInterceptor(server);
    // Tries up to 500 rounds of 10 ms, about 5 seconds. It stops at three entries (async,
    // response, success) or at any failure, which is expected to arrive alone.
    for (int i = 0; i < 500; i++) {
      // Robolectric's paused main looper runs posted callbacks only when it is idled.
      shadowOf(getMainLooper()).idle();
      if (calls.size() >= 3 || calls.stream().anyMatch(c -> c.startsWith("failure"))) {
        return calls;
      }
      Thread.sleep(10);
    }
    fail("no answer: " + calls);
    return calls;
  }

  @Test
  public void anAnswerIsParsedOffTheMainThreadThenDeliveredOnIt() throws Exception {
    // With errno 0, onAsyncResponse is expected first on a worker thread, then onResponse and
    // onSuccess in that order.
    List<String> calls = send(answering(200, "{\"errno\":0,\"errmsg\":\"\",\"data\":\"stored\"}"));
    assertEquals(Arrays.asList("async stored on worker", "response stored", "success stored"), calls);
  }

  @Test
  public void businessTransportAndParseFailuresReachOnFailure() throws Exception {
    // Each failure is expected exactly once. A business errno passes its errno and errmsg, an HTTP
    // 500 passes the status and the reason from answering, a non-JSON body gives -1, and a thrown
    // IOException gives -99999.
    assertEquals(Arrays.asList("failure 5020 busy"),
        send(answering(200, "{\"errno\":5020,\"errmsg\":\"busy\",\"data\":null}")));
    assertEquals(Arrays.asList("failure 500 status 500"), send(answering(500, "oops")));
    // The trailing space shows that err is an empty string, not null, which would print as "null".
    assertEquals(Arrays.asList("failure -1 "), send(answering(200, "not json")));
    assertEquals(Arrays.asList("failure -99999 "), send(chain -> {
      throw new IOException("unreachable");
    }));
  }

  @Test
  public void interceptorsTurnErrnoAndFailuresIntoOneExceptionAndKeepBodies() throws Exception {
    String failed = "{\"errno\":1109,\"errmsg\":\"\",\"data\":{\"left\":2}}";
    // Interceptors run in the order they are added: ExceptionInterceptor wraps the whole chain,
    // the fake server answers last, and its reply passes back through the others.
    OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new ExceptionInterceptor())
        .addInterceptor(new BaseNoInterceptor()).addInterceptor(new CustomLogInterceptor())
        .addInterceptor(answering(200, failed)).build();
    Request request = new Request.Builder().url("https://api.service-two.example/pay").build();
    try {
      client.newCall(request).execute();
      fail();
    } catch (CustomHttpException e) {
      assertEquals(1109, e.code);
      assertFalse(e.errorMsg.isEmpty());
      assertEquals(2, e.data.getInt("left"));
    }

    String ok = "{\"errno\":0,\"errmsg\":\"\",\"data\":{\"left\":2}}";
    OkHttpClient passing = new OkHttpClient.Builder().addInterceptor(new ExceptionInterceptor())
        .addInterceptor(new BaseNoInterceptor()).addInterceptor(new CustomLogInterceptor())
        .addInterceptor(answering(200, ok)).build();
    // With errno 0 nothing is thrown, and the body reaches the caller exactly as the server sent
    // it.
    assertEquals(ok, passing.newCall(request).execute().body().string());

    // An unchecked exception thrown inside the chain is expected as a CustomHttpException with
    // code -1 and the original message.
    OkHttpClient broken = new OkHttpClient.Builder().addInterceptor(new ExceptionInterceptor())
        .addInterceptor(chain -> {
          throw new IllegalStateException("bad state");
        }).build();
    try {
      broken.newCall(request).execute();
      fail();
    } catch (CustomHttpException e) {
      assertEquals(-1, e.code);
      assertEquals("bad state", e.errorMsg);
    }
  }

  @Test
  public void anUnreachablePrimaryDomainSwitchesToTheAlternate() throws Exception {
    List<String> hosts = new ArrayList<>();
    OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new AutoDomainInterceptor())
        .addInterceptor(chain -> {
          String host = chain.request().url().host();
          hosts.add(host);
          // Hosts under service-a fail the way an unreachable primary domain would.
          if (host.endsWith(".service-a.example")) {
            throw new IOException("no route");
          }
          return answering(200, "{}").intercept(chain);
        }).build();
    assertFalse(BizUtils.useAlternateHost());
    client.newCall(new Request.Builder().url("https://live.service-a.example/upgrade").build()).execute();
    client.newCall(new Request.Builder().url("https://live.service-a.example/upgrade").build()).execute();
    // The first call fails on service-a and is retried on service-b; the second call goes straight
    // to service-b.
    assertEquals(Arrays.asList("live.service-a.example", "live.service-b.example", "live.service-b.example"), hosts);
    assertTrue(BizUtils.useAlternateHost());
    // Clears the static switch so that later tests start on the primary domain.
    AutoDomainInterceptor.useAlternate = false;
  }
}
