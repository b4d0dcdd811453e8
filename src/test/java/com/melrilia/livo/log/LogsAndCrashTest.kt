package com.melrilia.livo.log

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.melrilia.livo.biz.base.utils.BizFileUtils
import com.melrilia.livo.biz.base.utils.BizUtils
import com.melrilia.livo.lib.log.Zlog
import com.melrilia.livo.lib.log.ZlogConfig
import com.melrilia.livo.main.CustomCrashHandler
import com.tencent.mmkv.MMKV
import java.io.File
import org.junit.After
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Log lines land in the log folder; a crash is written there before the default handler gets it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LogsAndCrashTest {

    private lateinit var app: Application
    private val systemHandler = Thread.getDefaultUncaughtExceptionHandler()

    @Before
    fun setUp() {
        app = ApplicationProvider.getApplicationContext()
        MMKV.initialize(app)
        BizUtils.setContext(app)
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
        Zlog.flush()
        return File(LogManager.getLogFolderDir()).listFiles()!!.joinToString("\n") { it.readText() }
    }

    @Test
    fun crashIsRecordedThenHandedToTheDefaultHandler() {
        var handed: Throwable? = null
        Thread.setDefaultUncaughtExceptionHandler { _, e -> handed = e }
        CustomCrashHandler.instance.install()

        val crash = IllegalStateException("seat list out of range")
        Thread.getDefaultUncaughtExceptionHandler()!!.uncaughtException(Thread.currentThread(), crash)

        assertSame(crash, handed)
        val log = logText()
        assertTrue(log, log.contains("[CrashHandler]") && log.contains("IllegalStateException: seat list out of range"))
    }
}
