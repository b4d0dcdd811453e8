package com.melrilia.livo.biz.updownload

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.melrilia.livo.biz.base.data.user.ResourceInfo
import com.melrilia.livo.biz.base.utils.BizFileUtils
import com.melrilia.livo.biz.base.utils.BizPreference
import com.melrilia.livo.biz.base.utils.BizUtils
import com.melrilia.livo.lib.utils.storage.PreferenceHelper
import com.melrilia.livo.testing.StandInServerRule
import com.tencent.mmkv.MMKV
import java.io.File
import java.time.Duration
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** OSS auth from the server, an upload the stand-in stores, and an app resource downloaded and unpacked. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UploadDownloadTest {

    @get:Rule
    val server = StandInServerRule()

    private lateinit var app: Application

    @Before
    fun setUp() {
        app = ApplicationProvider.getApplicationContext()
        MMKV.initialize(app)
        PreferenceHelper.initialize()
        BizUtils.setContext(app)
        BizDownLoad.setDownloadDir(BizFileUtils.getRootDir() + "download/")
        val user = server.server.state.createUser("test:upload")
        BizUtils.setToken(server.server.state.newToken(user))
        BizUtils.setUid(user.uid)
    }

    private fun waitFor(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            assertTrue("timed out waiting for $what", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            Thread.sleep(10)
        }
    }

    @Test
    fun uploadedResourceIsStoredThenDownloadedAndUnpacked() {
        val zip = File(app.cacheDir, "banner.zip")
        ZipOutputStream(zip.outputStream()).use {
            it.putNextEntry(ZipEntry("anim/data.json"))
            it.write("{\"frames\":12}".toByteArray())
            it.closeEntry()
        }
        // As MainActivity's startup services do: STS keys from the server for the OSS clients.
        val asked = System.currentTimeMillis()
        OssManager.instance.requestAuth("main")
        waitFor("the OSS keys") { BizPreference.getLong(OssManager.authTimeKey, 0) >= asked }
        var remote: String? = null
        OssUploadManager.instance.uploadToDir("file", zip, object : OssUploadManager.UploadListener {
            override fun onSuccess2(remotePath: String, localPath: String) {
                remote = remotePath
            }
        })
        waitFor("the upload") { remote != null }
        val path = remote!!.substringAfter(".example")
        assertTrue(remote, remote!!.startsWith("https://files.example/file/") && remote!!.endsWith(".zip"))
        assertArrayEquals(zip.readBytes(), server.server.oss.objects[path]!!.bytes)

        val unpacked = GlobalScope.async { AppDownloadManager.getOrDownload(ResourceInfo(url = remote, ver = "7")) }
        waitFor("the download") { unpacked.isCompleted }
        val dir = unpacked.getCompleted()!!
        assertEquals("{\"frames\":12}", File(dir, "anim/data.json").readText())
    }
}
