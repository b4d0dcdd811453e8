/*
 * Tests a view-once photo from end to end: the sender's ImChatVM sends it and reports a state, the
 * receiver finds the custom message in history and opens BizIMSnapshotAct twice with its view id.
 * The first opening must show the image and then the destroyed notice, leaving the URL in neither
 * the memory nor the disk cache of Coil's image loader. The second opening must show only the
 * notice. Waits are host.idleUntil polls.
 */
package com.melrilia.livo.biz.im

import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.view.View
import androidx.test.core.app.ApplicationProvider
import coil.Coil
import coil.ImageLoader
import com.galbedex.bean.MediaBean
import com.melrilia.livo.biz.im.data.BizImSnapshotInfo
import com.melrilia.livo.biz.im.data.CustomMessage
import com.melrilia.livo.biz.im.data.XMessage
import com.melrilia.livo.biz.im.databinding.BizImSnapshotBinding
import com.melrilia.livo.biz.im.vm.ImChatVM
import com.melrilia.livo.biz.im.vm.SnapshotPicState
import com.melrilia.livo.lib.utils.JSONUtils
import com.melrilia.livo.testing.ImHost
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import standin.server.StandInRedirect
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File

/** A one-time photo: sent as view-once media, the receiver sees it once, then only that it is gone. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OneTimePhotoTest {
    @get:Rule
    val host = ImHost()

    /**
     * Opens the snapshot screen for a view id with snapshot_destroy false, binds the content
     * view's first child as the snapshot layout, and taps ivShow to request the photo; each call
     * builds a new activity.
     */
    private fun open(viewId: String): BizImSnapshotBinding {
        val intent = Intent(ApplicationProvider.getApplicationContext(), BizIMSnapshotAct::class.java)
            .putExtra("snapshot_id", viewId).putExtra("snapshot_destroy", false)
        val screen = Robolectric.buildActivity(BizIMSnapshotAct::class.java, intent).setup().get()
        val binding = BizImSnapshotBinding.bind((screen.findViewById<View>(android.R.id.content) as android.view.ViewGroup).getChildAt(0))
        binding.ivShow.performClick()
        return binding
    }

    @Test
    fun theReceiverSeesThePhotoOnceAndAfterThatItIsGone() {
        val bob = host.signIn("13800000002")
        val alice = host.signIn("13800000001")
        val photo = File(ApplicationProvider.getApplicationContext<Application>().cacheDir, "photo.jpg")
        // Writes a real 8×8 JPEG to the cache so the upload has a decodable image.
        photo.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        val states = mutableListOf<SnapshotPicState>()
        val vm = ImChatVM()
        // The collector starts before the send, so no state emitted by sendSnapshotPic is missed.
        CoroutineScope(Dispatchers.Main).launch { vm.picState.collect { states.add(it) } }
        // The condition is already true, so this only gives the main looper a turn so the
        // collection can begin.
        host.idleUntil("collecting") { true }
        vm.sendSnapshotPic(bob, listOf(MediaBean(1).apply { path = photo.path; snapshot = true }))
        host.idleUntil("sent") { states.isNotEmpty() }
        // single() also requires that exactly one state was emitted for the send.
        assert(states.single() is SnapshotPicState.Success)

        // Signing in as the receiver again makes the app act as that user for loading and viewing.
        host.signIn("13800000002")
        var received: CustomMessage? = null
        // Loads up to 10 messages of the conversation with the sender and keeps the first custom
        // message of that type, if any.
        BizIM.getInstance().loadHistoryMessages(alice, null, 0, 10) { list ->
            received = list.filterIsInstance<CustomMessage>().firstOrNull { it.type == XMessage.TYPE_CUSTOM_516 }
        }
        host.idleUntil("the photo message") { received != null }
        // The view id is read from the message's JSON extendsData; any missing step fails the test
        // through !!.
        val viewId = JSONUtils.fromJson(BizImSnapshotInfo::class.java, received!!.extendsData)!!.viewId!!

        // the app's image loader, as its ApplicationDelegate sets it (this test runs a plain Application): files through the stand-in
        Coil.setImageLoader(ImageLoader.Builder(ApplicationProvider.getApplicationContext())
            .okHttpClient(OkHttpClient.Builder().addInterceptor(StandInRedirect()).build()).allowHardware(false).build())
        val first = open(viewId)
        host.idleUntil("photo shown") { first.ivImage.visibility == View.VISIBLE }
        val loader = Coil.imageLoader(ApplicationProvider.getApplicationContext())
        // The photo's URL is taken as the only memory-cache key containing "://", and single()
        // fails if there are none or several.
        val url = loader.memoryCache!!.keys.map { it.key }.single { it.contains("://") }
        host.idleUntil("photo gone after its time") { first.tvDestroyMsg.visibility == View.VISIBLE }
        // once gone, the phone keeps no copy of the photo: not in the image loader's memory, not on its disk
        assertFalse("photo still in the memory cache", loader.memoryCache!!.keys.any { it.key == url })
        // openSnapshot returns null when the URL is not on disk; a snapshot that is found is
        // closed before the assertion fails.
        assertNull("photo still in the disk cache", loader.diskCache?.openSnapshot(url)?.also { it.close() })

        val second = open(viewId)
        host.idleUntil("gone") { second.tvDestroyMsg.visibility == View.VISIBLE }
        // A second viewing never makes the image visible.
        assertEquals(View.GONE, second.ivImage.visibility)
    }
}
