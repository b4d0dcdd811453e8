/*
 * Tests the upload and download paths against the host server's object store. setUp logs in and
 * fetches STS keys, waiting until the stored auth time is at least the moment of the request, so
 * each test starts with keys newer than the setup. upload turns OssUploadManager's callback into a
 * returned URL or exception. The tests then check the stored bytes, the resource downloads that
 * loadResources starts, a refused upload that triggers new keys, and a multipart video upload.
 * Each asynchronous step ends in a host.idleUntil poll.
 */
package com.melrilia.livo.biz.updownload

import android.app.Application
import androidx.fragment.app.FragmentActivity
import com.melrilia.livo.biz.baseui.utils.decodeFromURLEntity
import com.opensource.svgaplayer.SVGAImageView
import java.nio.file.Files
import org.robolectric.Robolectric
import androidx.test.core.app.ApplicationProvider
import com.melrilia.livo.biz.base.data.user.ResourceInfo
import com.melrilia.livo.biz.base.utils.BizFileUtils
import com.melrilia.livo.biz.base.utils.BizPreference
import com.melrilia.livo.biz.base.utils.BizUtils
import com.melrilia.livo.biz.base.utils.Md5Utils
import com.melrilia.livo.manager.AppResourceManager
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider
import com.google.gson.JsonObject
import com.melrilia.livo.utils.MultipartUploader
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import com.melrilia.livo.lib.utils.storage.PreferenceHelper
import com.melrilia.livo.testing.AppHost
import com.tencent.mmkv.MMKV
import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** OSS auth from the server, an upload the stand-in stores, and the app resources the server lists downloaded (and unpacked). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UploadDownloadTest {

    @get:Rule
    val host = AppHost()

    private lateinit var app: Application

    @Before
    fun setUp() {
        app = ApplicationProvider.getApplicationContext()
        MMKV.initialize(app)
        PreferenceHelper.initialize()
        BizUtils.setContext(app)
        // The download directory must be set before any resource download starts.
        BizDownLoad.setDownloadDir(BizFileUtils.getRootDir() + "download/")
        host.logIn("uploader@example.com")
        // As MainActivity's startup services do: STS keys from the server for the OSS clients.
        val asked = System.currentTimeMillis()
        OssManager.instance.requestAuth("main")
        // Compares millisecond timestamps: a stored auth time earlier than the request means the
        // keys are not yet renewed.
        host.idleUntil("the OSS keys") { BizPreference.getLong(OssManager.authTimeKey, 0) >= asked }
    }

    /** Uploads through OssUploadManager; the URL it reports, or the error. */
    private fun upload(file: File): Any {
        // Any is used so one value can carry either the remote path or the exception.
        var answer: Any? = null
        OssUploadManager.instance.uploadToDir("file", file, object : OssUploadManager.UploadListener {
            override fun onSuccess(remotePath: String, localPath: String) {
                answer = remotePath
            }

            override fun onError(e: Exception?) {
                // A null exception is replaced so the wait below still ends.
                answer = e ?: Exception()
            }
        })
        host.idleUntil("the upload") { answer != null }
        return answer!!
    }

    @Test
    fun uploadIsStoredAndPublishedResourcesAreDownloaded() {
        val zip = File(app.cacheDir, "banner.zip")
        ZipOutputStream(zip.outputStream()).use {
            // The entry sits under a folder named like the ver given to animList below, and the
            // check reads anim/data.json inside the version directory.
            it.putNextEntry(ZipEntry("7/anim/data.json"))
            it.write("{\"frames\":12}".toByteArray())
            it.closeEntry()
        }
        val url = upload(zip) as String
        assertTrue(url, url.startsWith("https://files.example/file/") && url.endsWith(".zip"))
        // The object store is keyed by the path after ".example", and it must hold exactly the
        // zip's bytes.
        assertArrayEquals(zip.readBytes(), host.server.oss.objects[url.substringAfter(".example")]!!.bytes)

        // The stored files are published as app resources, which the app fetches at start.
        val svgaUrl = "https://files.example/file/entry.svga"
        // The same stored bytes are published a second time under the svga path, so both downloads
        // fetch identical content.
        host.server.oss.objects["/file/entry.svga"] = host.server.oss.objects[url.substringAfter(".example")]
        val resources = host.server.state.store<MutableList<JsonObject>>("resources")
        resources["animList"] = mutableListOf(JsonObject().apply { addProperty("url", url); addProperty("ver", "7") })
        resources["svgaList"] = mutableListOf(JsonObject().apply { addProperty("url", svgaUrl); addProperty("ver", "1") })
        AppResourceManager.loadResources()
        val anim = File(AppDownloadManager.getVersionDir(ResourceInfo(url = url, ver = "7")), "anim/data.json")
        // The svga cache file is named by the MD5 of its URL.
        val svga = File(WSVGACache.cacheDir + Md5Utils.hashString(svgaUrl) + ".svga")
        // Equal length means the svga download has finished, not merely that a file has been
        // created.
        host.idleUntil("the downloads") { anim.exists() && svga.length() == zip.length() }
        assertEquals("{\"frames\":12}", anim.readText())
        assertArrayEquals(zip.readBytes(), svga.readBytes())

        // Decoding the cached file (here it fails: a zip with no movie) leaves no descriptor open on it.
        val screen = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        var decoded = false
        SVGAImageView(screen).decodeFromURLEntity(svgaUrl, null, false, false, null, null) { decoded = true }
        host.idleUntil("the decode") { decoded }
        // Lists the process's open descriptors by reading each /proc/self/fd link; links that
        // cannot be read are skipped.
        val open = File("/proc/self/fd").listFiles()!!.mapNotNull { runCatching { Files.readSymbolicLink(it.toPath()).toString() }.getOrNull() }
        // On failure the message names the descriptors still open on the cached file.
        assertTrue(open.filter { it.startsWith(svga.absolutePath) }.toString(), open.none { it.startsWith(svga.absolutePath) })
    }

    @Test
    fun keysTheServerNoLongerKnowsAreRenewedAfterTheRefusedUpload() {
        val file = File(app.cacheDir, "note.txt").apply { writeText("hello") }
        // Installs credentials that the server does not know, so the next upload is refused.
        OssUploadManager.instance.initOssClient(OSSStsTokenCredentialProvider("STS.retired", "secret", "token"))
        val asked = System.currentTimeMillis()
        val refused = upload(file)
        // The refusal must come back as a ServiceException with that error code.
        assertEquals("InvalidAccessKeyId", (refused as ServiceException).errorCode)
        // The refusal itself must lead to a new auth request; the timestamp check rules out the
        // keys from setUp.
        host.idleUntil("new OSS keys") { BizPreference.getLong(OssManager.authTimeKey, 0) >= asked }
        val url = upload(file) as String
        assertEquals("hello", String(host.server.oss.objects[url.substringAfter(".example")]!!.bytes))
    }

    @Test
    fun aLargeVideoGoesUpInPartsAndIsJoinedInOrder() {
        // Two parts of 5 MB and one of 1 KB, each part filled with its own byte.
        val video = File(app.cacheDir, "clip.mp4")
        // Parts 0 and 1 are 5 MB of byte 0 and byte 1, part 2 is 1 KB of byte 2, so any reordering
        // of parts changes the bytes compared below.
        video.outputStream().use { out -> for (part in 0..2) out.write(ByteArray(if (part < 2) 5 * 1024 * 1024 else 1024) { part.toByte() }) }
        val url = GlobalScope.async { MultipartUploader().uploadFile(video, "video") }
        // The upload runs outside the main looper; polling isCompleted keeps the looper turning
        // until it finishes.
        host.idleUntil("the multipart upload") { url.isCompleted }
        // getCompleted rethrows the upload's exception if it failed.
        val path = url.getCompleted()
        assertTrue(path, path.startsWith("https://media.assets.example/video/") && path.endsWith(".mp4"))
        assertArrayEquals(video.readBytes(), host.server.oss.objects[path.substringAfter(".example")]!!.bytes)
    }
}
