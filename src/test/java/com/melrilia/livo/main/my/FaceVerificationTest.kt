/*
 * Runs face verification end to end. An avatar is first saved through EditAvatarVM, then the
 * certification screen is opened and each stage is passed by tapping the included panel's tvBt
 * button and waiting for the next panel to become visible. The camera is not run live: the started
 * FaceCameraActivity is built from the captured intent, and its result intent is handed back to
 * the certification activity with receiveResult. At the end the test checks authStatus and
 * authFace in the server profile.
 */
package com.melrilia.livo.main.my

import android.Manifest
import android.app.Activity
import android.app.Application
import android.view.View
import android.view.ViewGroup
import androidx.test.core.app.ApplicationProvider
import com.melrilia.livo.biz.updownload.OssManager
import com.melrilia.livo.databinding.ActivityCertificationFaceBinding
import com.melrilia.livo.main.my.certification.CertificationFaceActivity
import com.melrilia.livo.main.my.certification.FaceCameraActivity
import com.melrilia.livo.main.my.certification.dialog.StartCollectingDialog
import com.melrilia.livo.main.vm.EditAvatarVM
import com.melrilia.livo.testing.AppHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FaceVerificationTest {
    @get:Rule
    val host = AppHost()

    @Test
    fun avatarAndCameraFaceAreUploadedComparedAndTheUserIsVerified() {
        val user = ProfileTesting.signIn(host, "face@example.com")
        OssManager.instance.requestAuth("main")
        // The screen audits an avatar, so one is saved first and the test waits until the server
        // record has it.
        EditAvatarVM().modifyAvatar("https://files.example/img/me.jpg")
        host.idleUntil("avatar saved") { user.profile.has("avatar") }
        shadowOf(ApplicationProvider.getApplicationContext<Application>()).grantPermissions(Manifest.permission.CAMERA)

        val activity = Robolectric.buildActivity(CertificationFaceActivity::class.java).setup().get()
        val screen = ActivityCertificationFaceBinding.bind((activity.findViewById<ViewGroup>(android.R.id.content)).getChildAt(0))
        host.idleUntil("progress") { screen.includeInitial.root.visibility == View.VISIBLE && screen.ivAvatar.visibility == View.VISIBLE }
        screen.includeInitial.tvBt.performClick()
        host.idleUntil("avatar audited") { screen.includeAvatarAuditSuccess.root.visibility == View.VISIBLE }

        screen.includeAvatarAuditSuccess.tvBt.performClick()
        // This lambda runs again on every poll. It finds the StartCollectingDialog fragment whose
        // view has been created, because before that its binding cannot be clicked.
        val collect = { activity.supportFragmentManager.fragments.filterIsInstance<StartCollectingDialog>().firstOrNull { it.view != null } }
        host.idleUntil("collect dialog") { collect() != null }
        collect()!!.binding.tvStartCollect.performClick()
        // peek waits without using up the request. nextStartedActivityForResult then takes it, so
        // the same intent builds the camera activity and routes the result back.
        host.idleUntil("camera opened") { shadowOf(activity).peekNextStartedActivityForResult() != null }
        val request = shadowOf(activity).nextStartedActivityForResult
        assertEquals(FaceCameraActivity::class.java.name, request.intent.component!!.className)
        val camera = Robolectric.buildActivity(FaceCameraActivity::class.java, request.intent).setup().get()
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(camera).resultIntent)

        host.idleUntil("face uploaded and checked") { screen.includeFaceAuditSuccess.root.visibility == View.VISIBLE }
        screen.includeFaceAuditSuccess.tvBt.performClick()
        host.idleUntil("verified") { screen.ivCerIcon.visibility == View.VISIBLE }
        // Verification is expected to set authStatus to "1" and authFace to an uploaded http URL.
        assertEquals("1", user.profile.get("authStatus").asString)
        assertTrue(user.profile.get("authFace").asString.startsWith("http"))
    }
}
