/*
 * Robolectric tests of the shared helpers: HLog writing through Zlog into a log directory,
 * ThreadUtils ordering work on the main looper and returning background task results to it, and
 * UnZipMsgUtils unpacking gzipped socket payloads. Zlog's config is static, so the logging test
 * closes Zlog and clears the config whatever the outcome. The thread test moves the paused main
 * looper by hand to control when posted work runs.
 */
package com.melrilia.livo.lib;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.melrilia.livo.lib.log.Zlog;
import com.melrilia.livo.lib.log.ZlogConfig;
import com.melrilia.livo.lib.msgconnection.UnZipMsgUtils;
import com.melrilia.livo.lib.utils.HLog;
import com.melrilia.livo.lib.utils.ThreadUtils;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.zip.GZIPOutputStream;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The log, thread and message helpers the rest of the app stands on. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class LibCoreTest {

  /**
   * A fresh folder for each test, so only this run's log files are read back.
   */
  @Rule public TemporaryFolder folder = new TemporaryFolder();

  @Test
  public void hlogWritesThroughZlogToTheLogFile() throws Exception {
    ZlogConfig config = new ZlogConfig();
    config.logDir = folder.getRoot().getPath();
    Zlog.init(config);
    try {
      HLog.i("Core", "room entered");
      // The assertions below show that logInfo output does not reach the log file, while HLog.i
      // does.
      HLog.logInfo("Core", "switched off");
      // Flushed before reading, so everything buffered is in the files.
      Zlog.flush();
      StringBuilder text = new StringBuilder();
      for (File file : folder.getRoot().listFiles()) {
        text.append(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
      }
      assertTrue(text.toString(), text.toString().contains("[Core]") && text.toString().contains("room entered"));
      assertFalse(text.toString().contains("switched off"));
    } finally {
      Zlog.close();
      // The config is static, so it is cleared here to keep it from reaching later tests.
      Zlog.config = null;
    }
  }

  @Test
  public void mainThreadWorkRunsInOrderAndTaskResultsComeBackOnIt() throws Exception {
    List<String> order = new ArrayList<>();
    ThreadUtils.post(() -> order.add("first"));
    ThreadUtils.postDelayed(() -> order.add("delayed"), 100);
    ThreadUtils.post(() -> order.add("second"));
    // Called on the main thread, so it runs right away, ahead of the posted work that is still
    // waiting for the looper.
    ThreadUtils.runOnUiThread(() -> order.add("at once"));
    // Runs only the work that is due now; the 100 ms post waits for the clock to move forward.
    shadowOf(getMainLooper()).idle();
    assertEquals(Arrays.asList("at once", "first", "second"), order);
    shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
    assertEquals("delayed", order.get(3));

    ThreadUtils.executeTask(new ThreadUtils.Task<String>() {
      @Override
      public String doInBackground() {
        return ThreadUtils.isMainThread() ? "main" : "worker";
      }

      @Override
      public void onComplete(String result) {
        order.add(result + " then " + (ThreadUtils.isMainThread() ? "main" : "worker"));
      }
    });
    // Polls for up to about 1 s: sleeping lets the worker finish, and each idle runs any
    // onComplete the worker has posted to the main looper.
    for (int i = 0; i < 100 && order.size() < 5; i++) {
      Thread.sleep(10);
      shadowOf(getMainLooper()).idle();
    }
    // doInBackground ran off the main thread, and onComplete ran on it.
    assertEquals("worker then main", order.get(4));
  }

  @Test
  public void gzippedSocketDataIsUnpackedAndPlainDataKept() throws Exception {
    ByteArrayOutputStream zipped = new ByteArrayOutputStream();
    try (GZIPOutputStream gzip = new GZIPOutputStream(zipped)) {
      gzip.write("{\"type\":\"gift\",\"count\":3}".getBytes(StandardCharsets.UTF_8));
    }
    JSONObject body = new JSONObject().put("isGzip", true)
        .put("data", android.util.Base64.encodeToString(zipped.toByteArray(), android.util.Base64.DEFAULT));
    JSONObject unpacked = UnZipMsgUtils.unzipPayload(body);
    assertEquals("gift", unpacked.getString("type"));
    assertEquals(3, unpacked.getInt("count"));

    JSONObject plain = new JSONObject().put("isGzip", false).put("data", "x");
    // JSONObject does not override equals, so this passes only if the plain payload is returned as
    // the same object.
    assertEquals(plain, UnZipMsgUtils.unzipPayload(plain));
  }
}
