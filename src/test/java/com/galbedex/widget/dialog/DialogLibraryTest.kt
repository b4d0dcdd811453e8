/*
 * Exercises the dialog library under Robolectric through its public builders. ADialog, FragDialog,
 * PopupWin, GlobalDialog, the two list dialogs, CommentInputManager and RLoadingDialog are shown
 * on a fresh host, clicked and dismissed, and each callback appends to events so that the order of
 * calls can be asserted. Smaller tests pin down which click action wins, how ListAdapter keeps its
 * selection to a maximum, how RLoadingDialog copes with a destroyed screen, and how
 * CommonUtil.resolveSize turns a size value into pixels.
 */
package com.galbedex.widget.dialog

import android.app.Application
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.galbedex.R
import com.galbedex.widget.RLoadingDialog
import com.galbedex.widget.dialog.base.CommonUtil
import com.galbedex.widget.dialog.base.GlobalDialogManager
import com.galbedex.widget.dialog.base.list.ListAdapter
import com.galbedex.widget.dialog.comment.CommentInputManager
import com.galbedex.widget.dialog.common.ADialog
import com.galbedex.widget.dialog.common.FragDialog
import com.galbedex.widget.dialog.common.GlobalDialog
import com.galbedex.widget.dialog.common.PopupWin
import com.galbedex.widget.dialog.list.ListADialog
import com.galbedex.widget.dialog.list.ListPopupWin
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DialogLibraryTest {
    private lateinit var host: AppCompatActivity
    private lateinit var anchor: View
    private val events = mutableListOf<String>()
    /**
     * The ids are generated at run time, so they cannot match any id in the library's own layouts.
     */
    private val titleId = View.generateViewId()
    private val okId = View.generateViewId()
    private val closeId = View.generateViewId()

    @Before
    fun setUp() {
        host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        anchor = View(host)
        // The anchor is 100 by 40 inside the host's content view, so the popup has an attached
        // view to drop down from.
        host.setContentView(FrameLayout(host).apply { addView(anchor, 100, 40) })
        idle()
    }

    /**
     * Runs the main-looper tasks due within the next 50 ms, including delayed ones, so posted show
     * and dismiss work completes.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))

    /** A title, an OK button and a close button, as a caller's own layout. */
    private fun content() = LinearLayout(host).apply {
        addView(TextView(host).apply { id = titleId })
        addView(TextView(host).apply { id = okId })
        addView(TextView(host).apply { id = closeId })
    }

    /**
     * Sends a real down and up pair at (5, 5), 50 ms apart. This is for views that react to touch
     * events rather than to a click listener, such as the draggable overlay below.
     */
    private fun tap(view: View) {
        val now = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5f, 5f, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 5f, 5f, 0))
    }

    @Test
    fun everyKindOfDialogShowsReportsClicksAndDismisses() {
        // ADialog: a caller's view, its text and its button
        val dialog = ADialog.builder().setContext(host).setCustomView(content()).setText(titleId, "Title")
            .setOnClickListener(okId) { _, controller -> events += "ok"; controller.close() }
            .setDismissListener { events += "dismissed" }.create()
        dialog.show(host)
        assertTrue(dialog.isShowing)
        assertEquals("Title", dialog.findViewById<TextView>(titleId).text)
        dialog.findViewById<View>(okId).performClick()
        assertFalse(dialog.isShowing)
        // The ok listener runs first, and the dismiss listener fires only when that listener calls
        // controller.close.
        assertEquals(listOf("ok", "dismissed"), events)

        // FragDialog: the same, as a DialogFragment
        val frag = FragDialog.builder().setContext(host).setCustomView(content())
            .setOnClickListener(okId) { _, controller -> events += "frag ok"; controller.close() }.create()
        frag.show(host)
        idle()
        // A second show on a FragDialog that is already shown leaves it showing, and a single ok
        // click below still removes it.
        frag.show(host) // a second tap on what opens it
        idle()
        assertTrue(frag.dialog!!.isShowing)
        frag.requireView().findViewById<View>(okId).performClick()
        idle()
        // controller.close takes the fragment off the host, not just its dialog.
        assertTrue(events.last() == "frag ok" && !frag.isAdded)

        // PopupWin: a layout shown against the anchor given as its content view
        val popup = PopupWin.builder().setContext(host).setLayoutId(R.layout.L1).setAnchorView(anchor)
            .setText(R.id.X6, "Pop").setDismissListener { events += "popup gone" }.create()
        // The popup is shown against the anchor given to the builder, and close runs its dismiss
        // listener.
        popup.showAsDropDownDefault()
        assertTrue(popup.isShowing)
        assertEquals("Pop", popup.contentView.findViewById<TextView>(R.id.X6).text)
        popup.close()
        assertEquals("popup gone", events.last())

        // GlobalDialog: an overlay window the app's lifecycle keeps; a tap on it is reported
        GlobalDialogManager.getInstance().registerLifecycle(RuntimeEnvironment.getApplication())
        // Drawing over other apps is switched on before show, and the overlay is then attached to
        // a window.
        ShadowSettings.setCanDrawOverlays(true)
        val overlay = GlobalDialog.newBuilder().setContext(host).setLayoutId(R.layout.L1)
            .setDraggable(true) { _, controller -> events += "overlay tap"; controller.close() }.create()
        overlay.show(host)
        idle()
        assertTrue(overlay.view.isAttachedToWindow)
        tap(overlay.view)
        assertEquals("overlay tap", events.last())
        // Closing from the tap callback leaves the manager's list of dialogs empty.
        assertTrue(GlobalDialogManager.getInstance().dialogs.isEmpty())

        // the list dialogs: items from a binder, a picked item, the confirmed choice
        var confirmed: List<String>? = null
        // With a maximum of 1, the binder writes each string into X6, and E4 is the confirm
        // button.
        val list = ListADialog.builderOf(String::class.java).setContext(host).setLayoutId(R.layout.X).setRecyclerViewId(R.id.Y4)
            .setItemLayout(R.layout.L1) { holder, data -> holder.itemView.findViewById<TextView>(R.id.X6).text = data as String }
            .setItems(listOf("a", "b", "c")).setMaxSelection(1)
            .setItemClickListener { _, position, _ -> events += "item $position" }
            .setOnConfirmListener(R.id.E4) { _, _, controller, chosen -> confirmed = chosen; controller.close() }.create()
        list.show()
        idle()
        val rows = list.findViewById<RecyclerView>(R.id.Y4)
        assertEquals(3, rows.adapter!!.itemCount)
        val first = rows.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("a", first.findViewById<TextView>(R.id.X6).text)
        // Clicking row 0 reports position 0 and selects "a". The E4 click then hands ["a"] to the
        // confirm listener, which closes the dialog.
        first.performClick()
        list.findViewById<View>(R.id.E4).performClick()
        assertEquals("item 0", events.last())
        assertEquals(listOf("a"), confirmed)
        assertFalse(list.isShowing)
        val listPopup = ListPopupWin.builderOf(String::class.java).setContext(host).setLayoutId(R.layout.X).setRecyclerViewId(R.id.Y4)
            .setItemLayout(R.layout.L1) { _, _ -> }.setItems(listOf("x", "y")).create()
        listPopup.showAtDefault()
        // The popup's list holds one row per item given, two here.
        assertEquals(2, listPopup.contentView.findViewById<RecyclerView>(R.id.Y4).adapter!!.itemCount)
        listPopup.close()

        // CommentInputManager: the input bar's text, cut to its maximum, goes to the fetcher
        val comment = CommentInputManager(com.melrilia.livo.R.layout.w1, com.melrilia.livo.R.id.t3, com.melrilia.livo.R.id.Xb, "Say", 5)
        var sent: String? = null
        // The manager was built with a maximum of 5, so the text "hello world" reaches the
        // callback as its first five characters, "hello".
        comment.show(host) { text, controller -> sent = text; controller.close() }
        val bar = ShadowDialog.getLatestDialog()
        val input = bar.findViewById<EditText>(com.melrilia.livo.R.id.t3)
        assertEquals("Say", input.hint)
        input.setText("hello world")
        bar.findViewById<View>(com.melrilia.livo.R.id.Xb).performClick()
        assertEquals("hello", sent)
        assertFalse(bar.isShowing)

        // RLoadingDialog: a cancel with nothing shown does not block the next show
        RLoadingDialog.cancel()
        // A cancel with nothing shown must not stop the show that follows from producing a visible
        // dialog.
        idle()
        RLoadingDialog.show(host, false)
        idle()
        val loading = ShadowDialog.getLatestDialog()
        assertTrue(loading.isShowing)
        RLoadingDialog.cancel()
        idle()
        assertFalse(loading.isShowing)
    }

    @Test
    fun loadingShowsOnTheNextScreenAfterTheLastOneWentAway() {
        val first = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        RLoadingDialog.show(first.get(), false)
        idle()
        val stale = ShadowDialog.getLatestDialog()
        assertTrue(stale.isShowing)
        // the screen closes without cancelling its loading
        first.pause().stop().destroy()
        RLoadingDialog.show(host, false)
        idle()
        val loading = ShadowDialog.getLatestDialog()
        // The next show builds a new dialog on host instead of reusing the stale one, and cancel
        // then hides that new dialog.
        assertNotSame(stale, loading)
        assertTrue(loading.isShowing)
        RLoadingDialog.cancel()
        idle()
        assertFalse(loading.isShowing)
    }

    @Test
    fun aClickRunsOnlyTheMostSpecificAction() {
        // okId gets both a click listener and a dismiss listener, while closeId gets only a
        // dismiss listener.
        val dialog = ADialog.builder().setContext(host).setCustomView(content())
            .setOnClickListener(okId) { _, _ -> events += "click" }
            .setOnClickDismissListener(okId) { _, _ -> events += "default" }
            .setOnClickDismissListener(closeId) { _, _ -> events += "closed" }.create()
        dialog.show()
        // a click listener replaces the default close
        dialog.findViewById<View>(okId).performClick()
        // The click listener alone ran, so the dialog stays open and "default" is never recorded.
        assertTrue(dialog.isShowing)
        // the default close dismisses, then tells the listener
        dialog.findViewById<View>(closeId).performClick()
        // The dismiss listener on closeId closes the dialog, then records "closed".
        assertFalse(dialog.isShowing)
        assertEquals(listOf("click", "closed"), events)
    }

    @Test
    fun listSelectionKeepsToItsMaximum() {
        val adapter = ListAdapter<String>(host)
        // Set up with three items, no preselection and a maximum of 1.
        adapter.setup(listOf("a", "b", "c"), R.layout.L1, { _, _ -> }, null, 1)
        adapter.toggleSelection(0)
        adapter.toggleSelection(1)
        // With a maximum of 1, toggling "b" while "a" is selected replaces "a".
        assertEquals("a single choice is replaced", listOf("b"), adapter.selectedItems)
        adapter.toggleSelection(1)
        // Toggling the only selected item clears the selection.
        assertTrue(adapter.selectedItems.isEmpty())

        val two = ListAdapter<String>(host)
        two.setup(listOf("a", "b", "c"), R.layout.L1, { _, _ -> }, listOf("a", "b"), 2)
        // Preselecting "a" and "b" up to the maximum of 2 raises no toast.
        assertNull(ShadowToast.getTextOfLatestToast())
        two.toggleSelection(2)
        // Toggling "c" past the maximum is refused, and the toast is the given format filled in
        // with 2.
        assertEquals(listOf("a", "b"), two.selectedItems)
        assertEquals(String.format("最多选择%d项", 2), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun sizesResolveAgainstTheScreen() {
        // -2 comes back unchanged.
        assertEquals(-2, CommonUtil.resolveSize(1080, 300, -2f))
        // A value of 0 falls back to the default passed in, 300.
        assertEquals(300, CommonUtil.resolveSize(1080, 300, 0f))
        // A fraction scales the screen size: 1080 × 0.8 = 864.
        assertEquals(864, CommonUtil.resolveSize(1080, 300, 0.8f))
        // A value above 1 is taken as pixels and truncated: 500.7 gives 500.
        assertEquals(500, CommonUtil.resolveSize(1080, 300, 500.7f))
    }
}
