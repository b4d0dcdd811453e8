/*
 * Walks one user through the greeting-phrase screen. A picture is picked and uploaded, a 12-second
 * voice is recorded and uploaded, a text is rejected by the server, and then an accepted text
 * closes the screen and opens the phrase list. Time is moved forward with ShadowSystemClock and
 * the main looper is drained by hand around each click. At the end the server's greets store must
 * hold the rejected and then the accepted phrase, and the list must show both with their review
 * states.
 */
package com.melrilia.livo.phrases

import android.Manifest
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import com.galbedex.TestMediaStore
import com.google.gson.JsonObject
import com.melrilia.livo.databinding.ActivityCommentPhrasesBinding
import com.melrilia.livo.databinding.ActivityCommentPhrasesListBinding
import com.melrilia.livo.databinding.ItemCommentPhrasesContentBinding
import com.melrilia.livo.biz.updownload.OssManager
import com.melrilia.livo.main.my.ProfileTesting
import com.melrilia.livo.phrases.dialog.InputTextDialog
import com.melrilia.livo.phrases.dialog.InputVoiceDialog
import com.melrilia.livo.testing.AppHost
import com.melrilia.livo.biz.base.utils.BizFileUtils
import java.io.File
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
import org.robolectric.shadows.ShadowSystemClock

/** Greeting phrases: a text, picture and voice phrase made on its screen, audited by the server, listed with its state. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GreetingPhrasesTest {

    @get:Rule
    val host = AppHost()

    /**
     * Moves the clock 2 s ahead; it runs before each click and each text save, so every action
     * happens later than the one before.
     */
    private fun later() = ShadowSystemClock.advanceBy(Duration.ofSeconds(2))

    /** Types text into the text dialog the screen opened and saves it. */
    private fun enterText(screen: FragmentActivity, text: String) {
        // Idling first lets the dialog added by the last click attach before it is looked up.
        shadowOf(Looper.getMainLooper()).idle()
        // last() takes the InputTextDialog added most recently; this helper runs once for each
        // text entry.
        val dialog = screen.supportFragmentManager.fragments.filterIsInstance<InputTextDialog>().last()
        dialog.binding.etInputText.setText(text)
        later()
        dialog.binding.tvSave.performClick()
    }

    private fun click(view: View) {
        later()
        view.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aPhraseIsAuditedAndListedWithItsState() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val me = ProfileTesting.signIn(host, "greeter@example.com")
        OssManager.instance.requestAuth("main")
        // TestMediaStore is registered under the MediaStore authority so the picker has a store to
        // query, and devicePicture adds the picture to it.
        Robolectric.setupContentProvider(TestMediaStore::class.java, MediaStore.AUTHORITY)
        // Permissions are granted up front, so the picture and voice steps run without permission
        // prompts.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA,
            Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED)
        ProfileTesting.devicePicture("greeting")
        val screen = host.start(Intent(app, CommentPhrasesActivity::class.java)) as CommentPhrasesActivity
        val ui = ActivityCommentPhrasesBinding.bind((screen.findViewById<ViewGroup>(android.R.id.content)).getChildAt(0))
        val submit = ui.tvSubmit

        // the picture, picked and uploaded
        click(ui.vInputImage)
        ProfileTesting.pickNewestPicture(host, screen)
        host.idleUntil("the picture uploaded") { ui.cardImage.visibility == View.VISIBLE }
        // the voice, recorded (the recorder is the phone's) for 12 s and uploaded
        click(ui.tvAddVoiceHit)
        val voice = screen.supportFragmentManager.fragments.filterIsInstance<InputVoiceDialog>().last()
        click(voice.binding.ivRecord)
        // A file starting with tempim_ in the temp audio directory shows the recorder has started
        // writing.
        host.idleUntil("the recorder's file") { File(BizFileUtils.getTempAudioDir()).list()?.any { it.startsWith("tempim_") } == true }
        Thread.sleep(200)
        // The 10 s moved here plus the 2 s that click() adds before stopping give the 12 s later
        // asserted as audioDuration.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(10))
        host.idleUntil("10 s recorded") { voice.binding.tvVoiceTime.text.toString() == "00:10" }
        click(voice.binding.ivRecord) // 2 s later: 12 s
        host.idleUntil("the recording") { voice.binding.tvSave.isEnabled }
        click(voice.binding.tvSave)
        host.idleUntil("the voice uploaded") { ui.ivVoiceBg.visibility == View.VISIBLE }
        // a text with a banned word: the server rejects it and the screen clears the text
        click(ui.tvAddTextHit)
        // The server rejects this text, and the screen clears it and shows the add-text prompt
        // again.
        enterText(screen, "no spam here")
        host.idleUntil("the submit enabled") { submit.isEnabled }
        click(submit)
        host.idleUntil("the text rejected") { ui.tvAddTextHit.visibility == View.VISIBLE }
        // a clean text goes through and the list opens
        click(ui.tvAddTextHit)
        enterText(screen, "Hello there")
        click(submit)
        host.idleUntil("the phrase accepted") { screen.isFinishing }

        val greets = host.server.state.store<List<JsonObject>>("greets")[me.uid]!!
        // Two entries in submission order with the rejected one first, so greets[1] is the
        // accepted phrase.
        assertEquals(listOf(2, 1), greets.map { it.get("status").asInt })
        val accepted = greets[1]
        assertEquals("Hello there", accepted.get("text").asString)
        assertTrue(accepted.get("image").asString.startsWith("http"))
        assertTrue(accepted.get("audio").asString.startsWith("http"))
        assertEquals(12, accepted.get("audioDuration").asInt)

        var opened: Intent? = null
        // The screen started the list activity as it finished; its intent is polled and then
        // started through host.
        host.idleUntil("the list opened") { opened = shadowOf(app).nextStartedActivity; opened != null }
        val list = host.start(opened!!)
        val rows = ActivityCommentPhrasesListBinding.bind((list.findViewById<ViewGroup>(android.R.id.content)).getChildAt(0)).rvContent
        // the two phrases in the order made, and one place to add another
        host.idleUntil("the phrases listed") { rows.adapter?.itemCount == 3 }
        // Scrolls first because only laid-out rows have holders, then binds the row's item layout.
        fun row(position: Int): ItemCommentPhrasesContentBinding {
            rows.scrollToPosition(position)
            host.idleUntil("row $position") { rows.findViewHolderForAdapterPosition(position) != null }
            return ItemCommentPhrasesContentBinding.bind(rows.findViewHolderForAdapterPosition(position)!!.itemView)
        }
        // Row 0 is the rejected phrase, so it shows the review-failed mark.
        assertEquals(View.VISIBLE, row(0).tvReviewFail.visibility)
        val approved = row(1)
        assertEquals(View.VISIBLE, approved.tvReviewSuccess.visibility)
        assertEquals("Hello there", approved.tvPhrasesText.text.toString())
    }
}
