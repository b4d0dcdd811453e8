package com.melrilia.livo.dynamic

import android.Manifest
import android.app.Application
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.galbedex.TestMediaStore
import com.google.gson.JsonObject
import com.melrilia.livo.R
import com.melrilia.livo.biz.base.jump.arouter.RouterConfig
import com.melrilia.livo.biz.base.utils.BizFileUtils
import com.melrilia.livo.biz.base.utils.GalleryUtils
import com.melrilia.livo.biz.baseui.dialog.BottomActionDialog
import com.melrilia.livo.databinding.ActivityPublishDynamicBinding
import com.melrilia.livo.biz.updownload.OssManager
import com.melrilia.livo.main.my.ProfileTesting
import com.melrilia.livo.testing.ImHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Publishing a moment: refused while empty, a picture from the gallery uploaded, the post made. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, qualifiers = "w360dp-h2000dp")
class PublishDynamicTest {
    @get:Rule
    val host = ImHost()

    @Test
    fun anEmptyPostIsRefusedAndATextWithAGalleryPictureIsPosted() {
        val app = RuntimeEnvironment.getApplication()
        com.blankj.utilcode.util.Utils.init(app)
        val me = host.signIn("13800000051")
        GalleryUtils.setGalleryDir(BizFileUtils.getRootDir() + "gallery/")
        OssManager.instance.requestAuth("main")
        Robolectric.setupContentProvider(TestMediaStore::class.java, MediaStore.AUTHORITY)
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES,
            Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED)
        ProfileTesting.devicePicture("sunset")

        // the feed's publish button: the route's interceptor asks the server first
        val feed = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        RouterConfig.Dynamic.openPost(feed, 101, 1)
        // The page is started for a result only after the interceptor hears from the server, hence
        // the wait on the pending start before the page is built from that intent.
        host.idleUntil("the publish page") { shadowOf(feed).peekNextStartedActivityForResult() != null }
        val publish = Robolectric.buildActivity(PublishDynamicActivity::class.java, shadowOf(feed).nextStartedActivity).setup().visible().get()
        // Binds the layout from the content view's first child, the root the activity set.
        val screen = ActivityPublishDynamicBinding.bind(publish.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
        assertFalse("an empty post can't be sent", screen.btnPublish.isEnabled)

        // the add tile: pictures, from the gallery (the file store already holds the seed's files)
        val seeded = host.server.oss.objects.keys.toSet()
        // Before any picture is chosen, the image list shows a single tile.
        host.idleUntil("the add tile") { screen.rvPublishImages.childCount == 1 }
        screen.rvPublishImages.getChildAt(0).findViewById<View>(R.id.vk).performClick()
        var sheet: BottomActionDialog? = null
        // Both the sheet fragment and its action list fill in asynchronously. sheet is reassigned
        // on every pass, and the wait ends once the list has rows.
        host.idleUntil("the choice") {
            sheet = publish.supportFragmentManager.fragments.filterIsInstance<BottomActionDialog>().firstOrNull()
            (sheet?.dialog?.findViewById<RecyclerView>(R.id.rb)?.childCount ?: 0) > 0
        }
        val actions = sheet!!.dialog!!.findViewById<RecyclerView>(R.id.rb)
        (0 until actions.childCount).map { actions.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.ae).text.toString() == publish.getString(R.string.lf) }.performClick()
        host.idleUntil("the gallery") { shadowOf(publish).peekNextStartedActivityForResult() != null }
        // The picker's class is taken by name from the pending intent's component, so the test
        // builds whatever activity the app started.
        val picker = Robolectric.buildActivity(Class.forName(shadowOf(publish).peekNextStartedActivityForResult().intent.component!!.className)
            .asSubclass(android.app.Activity::class.java), shadowOf(publish).peekNextStartedActivity()).setup().visible().get()
        val grid = picker.findViewById<RecyclerView>(com.galbedex.R.id.Y4)
        host.idleUntil("the pictures") { grid.findViewHolderForAdapterPosition(1) != null }
        (grid.findViewHolderForAdapterPosition(1)!!.itemView as ViewGroup).getChildAt(1).performClick()
        picker.findViewById<View>(com.galbedex.R.id.R6).performClick()
        // Runs the main looper so that work posted by the click, including any further start,
        // happens before the next line checks for it.
        shadowOf(Looper.getMainLooper()).idle()
        // When the picker started another screen, it is built and clicked through. When nothing
        // was started, the block is skipped.
        shadowOf(picker).nextStartedActivity?.let {
            Robolectric.buildActivity(Class.forName(it.component!!.className).asSubclass(android.app.Activity::class.java), it)
                .setup().visible().get().findViewById<View>(com.galbedex.R.id.V6).performClick()
        }
        // Two items: the uploaded picture next to the tile that was there before.
        host.idleUntil("the picture uploaded") { screen.rvPublishImages.adapter!!.itemCount == 2 }
        val uploaded = host.server.oss.objects.keys - seeded
        assertEquals(1, uploaded.size)
        assertTrue(screen.btnPublish.isEnabled)

        screen.editPublishText.setText("sunset")
        screen.btnPublish.performClick()
        host.idleUntil("the post") { publish.isFinishing }
        // single() fails unless exactly one moment was stored.
        val post = host.server.state.store<JsonObject>("moments").values.single()
        assertEquals("sunset", post["description"].asString)
        assertEquals(me, post["user_id"].asString)
        assertTrue(post.toString().contains(uploaded.single()))
    }

    @Test
    fun aUserNotAllowedToPostIsStoppedWithTheServersMessageBeforeThePageOpens() {
        com.blankj.utilcode.util.Utils.init(RuntimeEnvironment.getApplication())
        val me = host.signIn("13800000052")
        // The profile now carries feed set to false under permission_allowed, which the route's
        // interceptor is expected to refuse.
        host.server.state.user(me).profile.add("permission_allowed", JsonObject().apply { addProperty("feed", false) })

        val feed = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        RouterConfig.Dynamic.openPost(feed, 101, 1)
        host.idleUntil("the refusal") { ProfileTesting.toastText() == "posting is not allowed" }
        // The refusal must leave no activity started.
        assertEquals(null, shadowOf(feed).nextStartedActivity)
    }
}
