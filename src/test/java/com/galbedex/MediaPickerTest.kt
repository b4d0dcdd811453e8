/*
 * Drives the media picker end to end under Robolectric. Pictures are put into TestMediaStore, the
 * picker is opened through the host's selectMedia, shootMedia or startScanMediaCompressed, its
 * grid and buttons are tapped, and the result is read from the shared callback. Each test starts
 * from setUp's fresh host and provider. The main looper is idled after every action so that posted
 * work runs, and waitUntil covers work done on other threads, such as the scan or compression. The
 * permission tests leave permissions ungranted, answer the requests as denied, and then follow the
 * tip dialog, the permission bar and the system settings.
 */
package com.galbedex

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.ContentValues
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.galbedex.bean.ImageBean
import com.galbedex.bean.MediaBean
import com.galbedex.bean.VideoBean
import com.galbedex.crop.CropActivity
import com.galbedex.scanner.Callback
import com.galbedex.scanner.MediaScanner
import java.io.File
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * The tests run under a plain Application instead of the manifest's application class. The tests
 * that reach the permission tip initialise MMKV and ARouter themselves.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MediaPickerTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private lateinit var host: AppCompatActivity
    /**
     * These are set only by callback.onResult and stay null until the picker reports. The wait for
     * the compressed result depends on that.
     */
    private var result: List<MediaBean>? = null
    private var resultOrigin: Boolean? = null
    private val callback = object : SelectCallback {
        override fun onResult(origin: Boolean, medias: List<MediaBean>?) {
            resultOrigin = origin
            result = medias
        }

        // Any error the picker reports fails the test at once, because no test here expects one.
        override fun onError(throwable: Throwable?) {
            throw AssertionError(throwable)
        }
    }

    @Before
    fun setUp() {
        // Registers TestMediaStore under the MediaStore authority. Every contentResolver call on a
        // MediaStore URI, whether from the test or from the picker's scanner, then reaches that
        // in-memory provider.
        Robolectric.setupContentProvider(TestMediaStore::class.java, MediaStore.AUTHORITY)
        // setup() takes the host through create, start and resume, so the host can launch
        // activities and request permissions.
        host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    }

    /**
     * Grants the camera permission and all three media read permissions, so picker tests get no
     * permission prompts. The permission tests do not call it.
     */
    private fun grantAll() = shadowOf(app).grantPermissions(
        Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES,
        Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED
    )

    /** A picture on the device, listed in MediaStore; a later dateAdded is newer. */
    private fun insertImage(name: String, dateAdded: Long, width: Int = 120, height: Int = 90): String {
        // writeJpeg writes a real file under the app's external DCIM directory, so the returned
        // path can be opened later and its byte length compared.
        val file = TestMediaStore.writeJpeg(File(app.getExternalFilesDir("DCIM"), "$name.jpg"), width, height)
        app.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, ContentValues().apply {
            put(MediaStore.Images.Media.DATA, file.absolutePath)
            put(MediaStore.Images.Media.DISPLAY_NAME, file.name)
            put(MediaStore.Images.Media.SIZE, file.length())
            put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
            put(MediaStore.Images.Media.BUCKET_DISPLAY_NAME, "DCIM")
            // DATE_ADDED is the only column TestMediaStore sorts on. The dateAdded values the
            // tests pass (100, 200, 300) therefore fix the grid order, newest first.
            put(MediaStore.Images.Media.DATE_ADDED, dateAdded)
            put(MediaStore.Images.Media.DATE_MODIFIED, dateAdded)
            put(MediaStore.Images.Media.WIDTH, width)
            put(MediaStore.Images.Media.HEIGHT, height)
        })
        return file.absolutePath
    }

    /**
     * Polls the condition up to 400 times. Each round runs the main-looper tasks due within 20 ms
     * of simulated time, then sleeps 5 ms of real time so background threads can progress. It
     * gives up after 8 simulated seconds and names the step it was waiting for.
     */
    private fun waitUntil(what: String, condition: () -> Boolean) {
        repeat(400) {
            if (condition()) return
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(5)
        }
        fail("timed out waiting for $what")
    }

    /** Starts the picker through selectMedia and returns its screen once the scan is shown. */
    private fun openPicker(args: ScanArgs, rows: Int, multiSelect: Boolean = false, cropStyle: Int = 0): MediaActivity {
        // Idling afterwards lets the work selectMedia posted run, so that MediaActivity gets
        // started.
        host.selectMedia(args, null, multiSelect, cropStyle, callback)
        shadowOf(Looper.getMainLooper()).idle()
        // Robolectric only records the started activity, so the picker is built by hand from the
        // recorded intent, which carries what selectMedia put in it.
        val intent = shadowOf(host).nextStartedActivity
        assertEquals(MediaActivity::class.java.name, intent.component?.className)
        val picker = Robolectric.buildActivity(MediaActivity::class.java, intent).setup().get()
        // With firstShoot the grid holds one extra leading item, so rows = 3 waits for 4 items.
        waitUntil("the scan") { grid(picker).adapter?.itemCount == rows + (if (args.firstShoot) 1 else 0) }
        // A full item count does not mean the rows are laid out. Taps need a view holder, so this
        // waits until one exists at position rows - 1.
        waitUntil("the grid's layout") { grid(picker).findViewHolderForAdapterPosition(rows - 1) != null }
        return picker
    }

    private fun grid(picker: Activity): RecyclerView = picker.findViewById(R.id.Y4)

    private fun tapSelect(picker: Activity, position: Int) {
        // Child 1 of the item view is the part a tap on which selects the item, as the counts in
        // the first test show. previewTitleCountsThePicturesOnly taps child 0 instead, which opens
        // the preview.
        val item = grid(picker).findViewHolderForAdapterPosition(position)!!.itemView as ViewGroup
        item.getChildAt(1).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun confirm(picker: Activity) {
        // R6 is the confirm button, whose label also shows how many items are chosen.
        picker.findViewById<View>(R.id.R6).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun pickMediaReturnsTheChosenItemsAndRefusesMoreThanTheMaximum() {
        grantAll()
        insertImage("a", 100)
        val middle = insertImage("b", 200)
        val newest = insertImage("c", 300)
        // maxSelectedCount = 2 caps the choice, and "OK" is the label the count gets appended to.
        val picker = openPicker(ScanArgs(maxSelectedCount = 2, confirmText = "OK"), rows = 3)
        // the camera tile comes first, then the pictures newest first
        assertEquals(-100, (grid(picker).findViewHolderForAdapterPosition(0)!!.itemView as com.galbedex.widget.MediaView).media!!.type)

        // Position 0 is the camera item, so positions 1 and 2 are c and b, the two newest
        // pictures.
        tapSelect(picker, 1)
        tapSelect(picker, 2)
        // The label is confirmText followed by the count in parentheses: "OK" with 2 chosen gives
        // "OK(2)".
        assertEquals("OK(2)", picker.findViewById<TextView>(R.id.R6).text.toString())
        // A third pick, at position 3 (picture a), goes past the maximum and is refused.
        tapSelect(picker, 3)
        // The toast is the Sg format filled in with the maximum, 2.
        assertEquals(String.format(picker.getString(R.string.Sg), 2), ShadowToast.getTextOfLatestToast())

        confirm(picker)
        // The result follows grid order, newest first, and a is absent. resultOrigin is false
        // because the original toggle was never touched.
        assertEquals(listOf(newest, middle), result!!.map { it.path })
        assertEquals(false, resultOrigin)
        assertTrue(picker.isFinishing)
    }

    @Test
    fun pickAndCompressWritesSmallerCopiesOfTheChosenImages() {
        grantAll()
        // The source is 800 by 600, so there is room for the compressed copy to come out smaller.
        val original = insertImage("big", 100, 800, 600)
        // firstShoot = false leaves no camera item, so the one picture sits at position 0.
        host.startScanMediaCompressed(ScanArgs(firstShoot = false), maxSize = 1, selectCallback = callback)
        shadowOf(Looper.getMainLooper()).idle()
        val picker = Robolectric.buildActivity(MediaActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        waitUntil("the scan") { grid(picker).findViewHolderForAdapterPosition(0) != null }
        tapSelect(picker, 0)
        confirm(picker)

        // Compression finishes off the main thread, so the result is awaited rather than read
        // right after confirm.
        waitUntil("the compressed result") { result != null }
        val compressed = File(result!!.single().path!!)
        assertNotEquals(original, compressed.absolutePath)
        // The copy lives in a directory named compress and is a different path from the original.
        assertTrue(compressed.absolutePath, compressed.parentFile!!.name == "compress" && compressed.isFile)
        assertTrue(compressed.length() < File(original).length())
    }

    @Test
    fun shootReturnsThePictureTheCameraTook() {
        grantAll()
        var shot: MediaBean? = null
        host.shootMedia(object : ShootCallback {
            override fun onShoot(mediaBean: MediaBean?) {
                shot = mediaBean
            }
        })
        shadowOf(Looper.getMainLooper()).idle()

        // nextStartedActivityForResult gives both the capture intent and the request that the
        // reply further down must match.
        val request = shadowOf(host).nextStartedActivityForResult
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, request.intent.action)
        // EXTRA_OUTPUT is the content URI the camera must write to, and its authority is the
        // picker's FileProvider.
        val output = request.intent.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
        assertEquals("com.melrilia.livo.galbedex.fileprovider", output.authority)
        // the camera app (the device) writes its picture where it was asked to
        val target = File(app.getExternalFilesDir("image"), output.lastPathSegment!!)
        assertTrue(target.isFile)
        val taken = TestMediaStore.writeJpeg(target, 64, 48)
        // The reply carries no data intent, so the picker has to find the picture at the output
        // path it chose.
        shadowOf(host).receiveResult(request.intent, Activity.RESULT_OK, null)
        shadowOf(Looper.getMainLooper()).idle()

        // The callback's ImageBean is read from the written file: its width is 64 and its byte
        // length matches the file the test wrote.
        val bean = shot as ImageBean
        assertEquals(64, bean.width)
        assertEquals(taken.length(), File(bean.path!!).length())
        // TestMediaStore hands out ids from 1 only on insert, so an id above 0 shows that the
        // picture was added to MediaStore.
        assertTrue("listed in MediaStore", bean.id > 0)
    }

    @Test
    fun previewShowsImageAndVideoPagesAndCarriesTheOriginalChoice() {
        grantAll()
        val image = insertImage("p", 100)
        // firstShoot = false with one picture gives a grid of exactly one item.
        val picker = openPicker(ScanArgs(firstShoot = false, confirmText = "Send"), rows = 1)
        // The fragments are looked up by the tags the picker adds them under.
        val scan = picker.supportFragmentManager.findFragmentByTag("ScanFragment") as ScanFragmentMedia
        val imageBean = ImageBean().apply { id = 1; path = image }
        // One image and one video, so the preview has one page of each kind.
        val videoBean = VideoBean(duration = 10).apply { id = 7; path = "/sdcard/v.mp4" }
        // what a tap on a grid item hands over
        scan.onShootResult(0, imageBean.getExternalUri(), false, mutableListOf(imageBean, videoBean), MediaActivity.selectedList)
        // Idling lets the transaction that adds the preview fragment run.
        shadowOf(Looper.getMainLooper()).idle()

        val preview = picker.supportFragmentManager.findFragmentByTag("PreviewFragment") as PreviewFragmentMedia
        val pager = preview.requireView().findViewById<ViewPager2>(R.id.j7)
        // There is one page per bean in the list passed to onShootResult.
        assertEquals(2, pager.adapter!!.itemCount)
        assertTrue(preview.childFragmentManager.fragments.any { it is ImageFragmentMedia })
        // The change to page 1 happens without animation, and the idle after it lets that page's
        // VideoFragmentMedia be added.
        pager.setCurrentItem(1, false)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(preview.childFragmentManager.fragments.any { it is VideoFragmentMedia })
        // The title is the ch format filled with the current place and the total: page index 1 of
        // 2 beans gives 2 and 2.
        assertEquals(String.format(picker.getString(R.string.ch), 2, 2), preview.requireView().findViewById<TextView>(R.id.S6).text)

        // V2 is the original toggle. The click in the preview shows up on the scan screen's own V2
        // at once, with no idle in between.
        preview.requireView().findViewById<View>(R.id.V2).performClick()
        assertTrue("the scan screen follows the original toggle", scan.requireView().findViewById<View>(R.id.V2).isSelected)
        // W2 selects the page shown, which is the video, and R6 then confirms from the preview.
        preview.requireView().findViewById<View>(R.id.W2).performClick()
        preview.requireView().findViewById<View>(R.id.R6).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Origin is true because the toggle was set, and the result holds only the video, because
        // only the video was selected.
        assertEquals(true, resultOrigin)
        assertEquals(listOf(videoBean), result)
    }

    @Test
    fun previewTitleCountsThePicturesOnly() {
        grantAll()
        (1..3).forEach { insertImage("t$it", it * 100L) }
        val picker = openPicker(ScanArgs(), rows = 3) // the camera tile first
        (grid(picker).findViewHolderForAdapterPosition(3)!!.itemView as ViewGroup).getChildAt(0).performClick()
        // The tap on child 0 opens the preview, and the idle lets its fragment be added.
        shadowOf(Looper.getMainLooper()).idle()
        val preview = picker.supportFragmentManager.findFragmentByTag("PreviewFragment") as PreviewFragmentMedia
        // Grid position 3 is t1, which sits behind the camera item and the two newer pictures. The
        // title reads 3 of 3, so the camera item is counted neither in the place nor in the total.
        assertEquals(String.format(picker.getString(R.string.ch), 3, 3), preview.requireView().findViewById<TextView>(R.id.S6).text)
    }

    @Test
    fun cropCutsTheChosenImageToTheStyle() {
        grantAll()
        insertImage("wide", 100, 400, 300)
        // A single 400 by 300 picture, with multiSelect on and cropStyle 0.
        val picker = openPicker(ScanArgs(firstShoot = false, confirmText = "Done"), rows = 1, multiSelect = true, cropStyle = 0)
        tapSelect(picker, 0)
        confirm(picker)

        // With one picture chosen, confirm starts CropActivity instead of returning a result. Its
        // recorded intent is used to build that screen.
        val cropIntent = shadowOf(picker).nextStartedActivity
        val crop = Robolectric.buildActivity(CropActivity::class.java, cropIntent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // The crop screen's V6 button carries the picker's confirmText.
        assertEquals("Done", crop.findViewById<TextView>(R.id.V6).text.toString())
        crop.findViewById<View>(R.id.V6).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val cropped = result!!.single() as ImageBean
        // A 400 by 300 source comes back 300 by 300.
        assertEquals(300, cropped.width)
        assertEquals(300, cropped.height)
        val written = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(cropped.path, written)
        // The bounds decoded from the written file agree with the bean, so the bean describes the
        // file that was actually written.
        assertEquals(300, written.outWidth)
        // Confirming the crop closes both the crop screen and the picker.
        assertTrue(crop.isFinishing && picker.isFinishing)
    }

    @Test
    fun pickingSeveralWithCropOnReturnsThemAll() {
        grantAll()
        val older = insertImage("m1", 100)
        val newer = insertImage("m2", 200)
        // Two pictures, multiSelect on, and cropStyle left at its default of 0, the same style the
        // crop test uses.
        val picker = openPicker(ScanArgs(firstShoot = false, maxSelectedCount = 9, confirmText = "Done"), rows = 2, multiSelect = true)
        tapSelect(picker, 0)
        tapSelect(picker, 1)
        confirm(picker)
        // With two chosen, the result is already set when confirm returns and no crop screen is
        // built. The order is newest first, as in the grid.
        assertEquals(listOf(newer, older), result!!.map { it.path })
        assertTrue(picker.isFinishing)
    }

    @Test
    fun aRefusedCameraIsNotOpened() {
        // the refusal's tip dialog comes from the app's permission route
        com.tencent.mmkv.MMKV.initialize(app)
        com.alibaba.android.arouter.launcher.ARouter.init(app)
        // Nothing is granted in this test, so shootMedia has to request CAMERA first.
        host.shootMedia(object : ShootCallback {
            override fun onShoot(mediaBean: MediaBean?) {}
        })
        shadowOf(Looper.getMainLooper()).idle()
        // This is the host's recorded requestPermissions call. It is answered below by calling
        // onRequestPermissionsResult with every entry denied.
        val asked = shadowOf(host).lastRequestedPermission
        assertTrue(asked.requestedPermissions.contains(Manifest.permission.CAMERA))
        host.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
            IntArray(asked.requestedPermissions.size) { PackageManager.PERMISSION_DENIED })
        shadowOf(Looper.getMainLooper()).idle()
        // Drains every recorded start, and none of them may be the image capture intent.
        generateSequence { shadowOf(host).nextStartedActivity }.forEach {
            assertNotEquals(MediaStore.ACTION_IMAGE_CAPTURE, it.action)
        }
        // turning the tip down ends the request: the caller hears of the refusal
        ShadowDialog.getLatestDialog().findViewById<View>(com.melrilia.livo.R.id.Y1).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // After the tip's Y1 button is clicked, the request's PermsFragment is gone from the host.
        assertNull(host.supportFragmentManager.findFragmentByTag("PermsFragment"))
    }

    @Test
    fun aCameraRefusedFromTheTipIsAskedAgainAndAfterTheSettingsOpens() {
        com.tencent.mmkv.MMKV.initialize(app)
        com.alibaba.android.arouter.launcher.ARouter.init(app)
        // The controller is kept so the host can later go through pause, stop and restart.
        val screen = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        val host = screen.get()
        // the system's permission dialog is shown, and answers "deny" to all it was asked
        fun refuse(): List<String> {
            // Here each request appears as a started activity with the request-permissions action.
            // refuse answers it through receiveResult, sending the names and results extras back
            // with every result denied.
            val dialog = shadowOf(host).nextStartedActivityForResult?.intent
            assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", dialog?.action)
            val asked = dialog!!.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES")!!
            shadowOf(host).receiveResult(dialog, Activity.RESULT_OK, Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", asked)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", IntArray(asked.size) { PackageManager.PERMISSION_DENIED }))
            shadowOf(Looper.getMainLooper()).idle()
            // Returns the names that were asked for, so each round can check that CAMERA was among
            // them.
            return asked.toList()
        }
        // a2 is the tip dialog's go button.
        fun tapGo() {
            ShadowDialog.getLatestDialog().findViewById<View>(com.melrilia.livo.R.id.a2).performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }
        host.shootMedia(object : ShootCallback {
            override fun onShoot(mediaBean: MediaBean?) {}
        })
        shadowOf(Looper.getMainLooper()).idle()
        // refused once: the tip's go button asks again
        shadowOf(app.packageManager).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true)
        // With the rationale flag set to true, the denial counts as a first refusal. Tapping go
        // then issues a fresh request, which the next refuse picks up.
        assertTrue(refuse().contains(Manifest.permission.CAMERA))
        tapGo()
        // refused for good: the go button opens the settings, and coming back asks once more
        shadowOf(app.packageManager).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, false)
        // With the rationale flag set to false, the refusal is final, so go opens the application
        // details settings instead of asking again.
        assertTrue(refuse().contains(Manifest.permission.CAMERA))
        tapGo()
        // The settings screen is started through the application context, so the recorded starts
        // are read from the app rather than the host.
        assertTrue(generateSequence { shadowOf(app).nextStartedActivity }.any { it.action == Settings.ACTION_APPLICATION_DETAILS_SETTINGS })
        // Taking the screen through pause, stop, restart and resume plays the return from
        // settings, after which CAMERA is requested once more.
        screen.pause().stop().restart().start().resume()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(refuse().contains(Manifest.permission.CAMERA))
    }

    @Test
    fun permissionsAreAskedAndARefusalLeadsToTheSystemSettings() {
        // With nothing granted, selectMedia asks for READ_MEDIA_IMAGES among other permissions
        // before it opens the picker.
        host.selectMedia(ScanArgs(firstShoot = false), selectCallback = callback)
        shadowOf(Looper.getMainLooper()).idle()
        val asked = shadowOf(host).lastRequestedPermission
        assertNotNull(asked)
        assertTrue(asked.requestedPermissions.contains(Manifest.permission.READ_MEDIA_IMAGES))

        host.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
            IntArray(asked.requestedPermissions.size) { PackageManager.PERMISSION_DENIED })
        shadowOf(Looper.getMainLooper()).idle()
        // The picker is still started after every permission is denied.
        val picker = Robolectric.buildActivity(MediaActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        val bar = picker.findViewById<View>(R.id.T0)
        // T0 is the permission bar. After the refusal it is visible and shows the wA text.
        assertEquals(View.VISIBLE, bar.visibility)
        assertEquals(picker.getString(R.string.wA), picker.findViewById<TextView>(R.id.W6).text)

        // A click on the bar opens the app's own details page in the system settings, addressed by
        // a package URI built from the app's package name.
        bar.performClick()
        val settings = shadowOf(app).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.action)
        assertEquals(Uri.fromParts("package", app.packageName, null), settings.data)
    }

    @Test
    fun permissionBarTellsPartialAccessFromFullAccess() {
        // The fragment is never attached: updatePermissionView works only on the context and views
        // it is given.
        val scan = ScanFragmentMedia()
        val bar = View(app)
        val text = androidx.appcompat.widget.AppCompatTextView(app)
        // With only READ_MEDIA_VISUAL_USER_SELECTED granted, access is partial, so the bar shows
        // the vA text.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED)
        scan.updatePermissionView(app, bar, text)
        assertEquals(View.VISIBLE, bar.visibility)
        assertEquals(app.getString(R.string.vA), text.text)
        // Once READ_MEDIA_VIDEO is granted as well, the bar hides, even though READ_MEDIA_IMAGES
        // was never granted.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_VIDEO)
        scan.updatePermissionView(app, bar, text)
        assertEquals(View.GONE, bar.visibility)
    }

    @Test
    fun scannerMergesPicturesAndVideosNewestFirst() {
        insertImage("old", 100)
        insertImage("new", 300)
        // The video goes into its own MediaStore table with DATE_ADDED 200 and DATE_MODIFIED 250,
        // placed between the pictures at 100 and 300.
        app.contentResolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, ContentValues().apply {
            put(MediaStore.Video.Media.DATA, "/sdcard/clip.mp4")
            put(MediaStore.Video.Media.DATE_ADDED, 200L)
            put(MediaStore.Video.Media.DATE_MODIFIED, 250L)
            put(MediaStore.Video.Media.DURATION, 90500)
        })
        var merged: List<MediaBean>? = null
        // query answers through the callback and not on the test thread, so the merged list is
        // awaited.
        MediaScanner(app).query(MediaBean.TYPE_VISIBLE, MediaScanner.FROM_DEFAULT, object : Callback {
            override fun onMediaLoaded(mediaList: List<MediaBean>?) {
                merged = mediaList
            }
        })
        waitUntil("both queries") { merged != null }
        // The two tables interleave by date added into 300, 200, 100. The video's dateSort is its
        // DATE_ADDED of 200, not its modified value of 250.
        assertEquals(listOf(300L, 200L, 100L), merged!!.map { it.dateSort })
        // The stored 90500 is read as milliseconds and kept as whole seconds: 90500 / 1000 = 90.
        assertEquals(90, (merged!![1] as VideoBean).duration)

        // a scanned picture or video (or a song) handed on in an intent extra comes back whole
        merged!![0].snapshot = true
        (merged!!.take(2) + com.galbedex.bean.AudioBean(95, "album", "artist").apply { id = 3; path = "/sdcard/a.mp3" }).forEach { bean ->
            val parcel = android.os.Parcel.obtain()
            // Each bean is put in an Intent extra and the intent is written to a Parcel. The
            // position is then reset to 0 and a new Intent is read back from it, the same path an
            // extra takes between processes.
            Intent().putExtra("media", bean as android.os.Parcelable).writeToParcel(parcel, 0)
            parcel.setDataPosition(0)
            val back = Intent.CREATOR.createFromParcel(parcel).getParcelableExtra<MediaBean>("media")!!
            parcel.recycle()
            // Class, toString, path and the snapshot flag set on the first picture all survive, so
            // each of the three bean classes writes and reads its own fields.
            assertEquals(bean.javaClass, back.javaClass)
            assertEquals(bean.toString(), back.toString())
            assertEquals(bean.path, back.path)
            assertEquals(bean.snapshot, back.snapshot)
        }
    }
}
