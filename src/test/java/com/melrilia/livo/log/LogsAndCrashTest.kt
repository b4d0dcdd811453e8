/*
 * Exercises the app's log pipeline and its crash handler under Robolectric. setUp prepares MMKV,
 * preferences, BizUtils and utilcode's Utils, then initialises Zlog with a log folder and a cache
 * folder under the app's root directory. The upload test signs in through AppHost and waits for
 * fresh OSS credentials. It writes one Zlog line, runs LogManager's upload, then inspects the
 * track report and the zip that the server's OSS store received. The crash test puts a recording
 * handler behind CustomCrashHandler and checks both the hand-off and the log text. tearDown
 * restores the handler captured when the test instance was built.
 */
package com.melrilia.livo.log

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.blankj.utilcode.util.Utils
import com.melrilia.livo.biz.base.utils.BizFileUtils
import com.melrilia.livo.biz.base.utils.BizPreference
import com.melrilia.livo.biz.updownload.OssManager
import com.melrilia.livo.biz.base.utils.BizUtils
import com.melrilia.livo.lib.log.Zlog
import com.melrilia.livo.lib.log.ZlogConfig
import com.melrilia.livo.main.CustomCrashHandler
import com.tencent.mmkv.MMKV
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.melrilia.livo.lib.utils.storage.PreferenceHelper
import com.melrilia.livo.testing.AppHost
import java.io.File
import java.util.zip.ZipInputStream
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.After
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Log lines land in the log folder, which is zipped, uploaded and reported; a crash is written there before the default handler gets it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LogsAndCrashTest {

    @get:Rule
    val host = AppHost()

    private lateinit var app: Application
    /**
     * Read when the test instance is constructed, before any test replaces it, so tearDown can put
     * the original back.
     */
    private val systemHandler = Thread.getDefaultUncaughtExceptionHandler()

    @Before
    fun setUp() {
        app = ApplicationProvider.getApplicationContext()
        MMKV.initialize(app)
        PreferenceHelper.initialize()
        BizUtils.setContext(app)
        // As utilcode's own provider does at start.
        Utils.init(app)
        // As MyApplication.initLog sets it up.
        Zlog.init(ZlogConfig().apply {
            logDir = BizFileUtils.getRootDirOf(app) + "log/log_folder/"
            tag = BizFileUtils.getRootDirOf(app) + "log/cache/"
            publicKey = ""
        })
    }

    @After
    fun tearDown() {
        Thread.setDefaultUncaughtExceptionHandler(systemHandler)
    }

    private fun logText(): String {
        // Flushing first pushes buffered lines into the files before they are read. The !! fails
        // the test if the log folder does not exist.
        Zlog.flush()
        return File(LogManager.getLogFolderDir()).listFiles()!!.joinToString("\n") { it.readText() }
    }

    @Test
    fun logFolderIsZippedUploadedAndItsPathReported() {
        val uid = host.logIn("logger@example.com")
        // The time is taken before the request. The wait below only passes once the stored auth
        // time is at least this, so credentials saved earlier do not count.
        val asked = System.currentTimeMillis()
        OssManager.instance.requestAuth("main")
        host.idleUntil("the OSS keys") { BizPreference.getLong(OssManager.authTimeKey, 0) >= asked }
        Zlog.info("RoomChat", "send failed: 1310")

        var state: UpdateState? = null
        // The callback only records the final state, and the wait below polls until one arrives.
        LogManager.instance.uploadLocalLog { state = it }
        host.idleUntil("the log upload") { state != null }
        assertEquals(UpdateState.Success, state)

        val tracks = host.server.state.store<List<JsonObject>>("tracks")[uid]!!
        // single() fails if there are no local_log reports or more than one, so exactly one upload
        // report is expected.
        val report = tracks.single { it.get("biz").asString == "local_log" }
        assertEquals("local_log_upload", report.get("bizType").asString)
        val url = JsonParser.parseString(report.get("data").asString).asJsonObject.get("log_path").asString
        assertTrue(url, url.startsWith("https://files.example/log/log-android-${uid}-"))
        // The OSS store keys objects by the URL's path after ".example", and the stored bytes are
        // read back as a zip stream.
        val zip = ZipInputStream(host.server.oss.objects[url.substringAfter(".example")]!!.bytes.inputStream())
        // generateSequence stops when nextEntry returns null. Each readBytes call reads only the
        // current entry, so names pair with their own contents.
        val entries = generateSequence { zip.nextEntry }.associate { it.name to zip.readBytes().toString(Charsets.UTF_8) }
        assertTrue(entries.keys.toString(), entries.values.any { it.contains("[RoomChat]") && it.contains("send failed: 1310") })
        assertTrue(entries.keys.toString(), entries.keys.any { it.endsWith(LogManager.PHONE_INFO_FILE) })
    }

    @Test
    fun crashIsRecordedThenHandedToTheDefaultHandler() {
        var handed: Throwable? = null
        // The recorder becomes the default before install runs, and assertSame below expects the
        // crash to be handed on to it.
        Thread.setDefaultUncaughtExceptionHandler { _, e -> handed = e }
        CustomCrashHandler.instance.install()

        val crash = IllegalStateException("seat list out of range")
        // Calls the installed handler directly on the test thread instead of throwing, so the test
        // thread keeps running to check the results.
        Thread.getDefaultUncaughtExceptionHandler()!!.uncaughtException(Thread.currentThread(), crash)

        assertSame(crash, handed)
        val log = logText()
        assertTrue(log, log.contains("[CrashHandler]") && log.contains("IllegalStateException: seat list out of range"))
    }
}
