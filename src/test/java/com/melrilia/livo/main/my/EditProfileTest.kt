/*
 * Drives the profile edit screen in Robolectric. Each field is edited through its dialog, the
 * location lookup or the media picker, and after every edit the test waits until the user record
 * returned by signIn, which the host's server updates, shows the new value. A second screen is
 * then opened to check that every edit is read back. The open helper needs a signed-in user,
 * because it waits for the nickname field to fill.
 */
package com.melrilia.livo.main.my

import android.Manifest
import android.app.Application
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.provider.MediaStore
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.galbedex.TestMediaStore
import com.melrilia.livo.R
import com.melrilia.livo.biz.updownload.OssManager
import com.melrilia.livo.databinding.ActivityUserEditBinding
import com.melrilia.livo.testing.AppHost
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSystemClock

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EditProfileTest {
    @get:Rule
    val host = AppHost()

    /**
     * Binds the layout to the first child of android.R.id.content and returns only once the
     * nickname view has text, which means the profile has loaded. Each call builds a new activity,
     * so the second call shows what was saved rather than what was typed.
     */
    private fun open(): Pair<UserEditActivity, ActivityUserEditBinding> {
        val activity = Robolectric.buildActivity(UserEditActivity::class.java).setup().get()
        val screen = ActivityUserEditBinding.bind(activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
        host.idleUntil("the profile") { screen.editNameView.text.isNotEmpty() }
        return activity to screen
    }

    @Test
    fun editsAreSavedAndShownAgainAndAnEmptyNicknameIsRefused() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val me = ProfileTesting.signIn(host, "edith@example.com")
        // Gender is removed first, so the later wait for F can pass only after the dialog's save
        // reaches the server record.
        me.profile.remove("gender")
        OssManager.instance.requestAuth("main")
        // Registers TestMediaStore under the MediaStore authority so that devicePicture's inserts
        // and the picker's queries both go to it. This must happen before any picture is added or
        // picked.
        Robolectric.setupContentProvider(TestMediaStore::class.java, MediaStore.AUTHORITY)
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA,
            Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED)
        val locations = shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        // A GPS fix with the current time as its timestamp, set as the last known location. The
        // location step below expects the screen to show Singapore for it.
        locations.setLastKnownLocation(LocationManager.GPS_PROVIDER, Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 1.29; longitude = 103.85; time = System.currentTimeMillis()
        })
        val (edit, screen) = open()

        screen.editNameLayout.performClick()
        val nameDialog = ShadowDialog.getLatestDialog() as ModifyNameDialog
        // An empty nickname must be refused with the toast text asserted below. The dialog stays
        // open, so the same input and button are used again.
        nameDialog.nameInput!!.setText("")
        nameDialog.confirmButton!!.performClick()
        assertEquals(edit.getString(R.string.lM), ProfileTesting.toastText())
        // Moves the clock one second forward, so the second tap on the same confirm button comes
        // well after the first.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        nameDialog.nameInput!!.setText("Edith")
        nameDialog.confirmButton!!.performClick()
        host.idleUntil("nickname saved") { me.profile.get("nickname").asString == "Edith" }

        screen.editSexLayout.performClick()
        (ShadowDialog.getLatestDialog() as ModifyGenderDialog).findViewById<android.view.View>(R.id.Cf).performClick()
        // Uses a null-safe get, since gender was removed from the record above.
        host.idleUntil("gender saved") { me.profile.get("gender")?.asString == "F" }

        screen.editSignLayout.performClick()
        val signDialog = ShadowDialog.getLatestDialog() as ModifySignDialog
        signDialog.editText!!.setText("Out walking at night")
        // The bio is committed by clicking the dialog's hintText view, and the test then waits on
        // the server's signature field.
        signDialog.hintText!!.performClick()
        host.idleUntil("bio saved") { me.profile.get("signature")?.asString == "Out walking at night" }

        screen.editLocationLayout.performClick()
        host.idleUntil("location found") { screen.editLocationView.text.toString() == "Singapore" }

        ProfileTesting.devicePicture("me")
        screen.imgMyAvatar.performClick()
        ProfileTesting.pickNewestPicture(host, edit)
        // The wait needs an http URL, not the local file path that devicePicture returned, so it
        // passes only once the picture is uploaded.
        host.idleUntil("avatar saved") { me.profile.get("avatar")?.asString?.startsWith("http") == true }

        ProfileTesting.devicePicture("beach")
        screen.imgChooseImages.performClick()
        ProfileTesting.pickNewestPicture(host, edit)
        host.idleUntil("photo wall saved") { me.profile.getAsJsonArray("photo_wall")?.size() == 1 }

        val (_, again) = open()
        assertEquals("Edith", again.editNameView.text.toString())
        assertEquals(edit.getString(R.string.VQ), again.editSexView.text.toString())
        assertEquals("Out walking at night", again.editSignView.text.toString())
        assertEquals("Singapore", again.editLocationView.text.toString())
        // The grid's adapter is expected to report 2 items while the server's photo_wall holds 1
        // entry.
        assertEquals(2, again.rvPublishImages.adapter!!.itemCount)
        assertTrue(me.profile.getAsJsonArray("photo_wall")[0].asJsonObject.get("image").asString.startsWith("http"))
    }
}
