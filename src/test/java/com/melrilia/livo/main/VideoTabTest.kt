/*
 * Hosts MainVideoFragment in a bare FragmentActivity against a StandInServerRule and checks its
 * RecommendFragment. Every URL in the recommend_videos array is stored in the server's OSS objects
 * with the same raw media bytes, keyed by the path after ".example". The test waits for the
 * recommend page and its player and compares the adapter's URLs with the array. It then scrolls
 * the RecyclerView one page at a time, checking currentPosition, the loading view and the player's
 * media item. Finally it removes the third object and checks that the player that failed on it is
 * kept.
 */
package com.melrilia.livo.main

import android.app.Application
import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.melrilia.livo.R
import com.melrilia.livo.testing.StandInServerRule
import com.melrilia.module_video.MainVideoFragment
import com.melrilia.module_video.RecommendFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.server.OssStore
import java.time.Duration

/** The short-video tab: the recommended videos in a vertical pager, the page in front played by media3. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class VideoTabTest {
    @get:Rule
    val server = StandInServerRule()

    /**
     * Polls against a 30-second wall-clock limit. Each round advances the main looper by 20 ms and
     * sleeps 5 ms so background threads can progress. On timeout it throws an AssertionError
     * naming what was awaited.
     */
    private fun idleUntil(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!condition()) {
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for $what")
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(5)
        }
    }

    @Test
    fun thePagerListsTheRecommendedVideosAndPlaysThePageInFront() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val media = activity.resources.openRawResource(R.raw.c).use { it.readBytes() }
        val urls = activity.resources.getStringArray(R.array.recommend_videos)
        for (url in urls) {
            server.server.oss.objects[url.substringAfter(".example")] = OssStore.StoredObject(media, "video/mp4")
        }
        activity.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, MainVideoFragment.newInstance()).commitNow()
        lateinit var recommend: RecommendFragment
        idleUntil("the recommend page") {
            // single() fails if the activity holds more than one fragment. A non-null player marks
            // the recommend page as ready.
            val pages = activity.supportFragmentManager.fragments.single().childFragmentManager.fragments
            (pages.singleOrNull() as? RecommendFragment)?.also { recommend = it }?.player != null
        }
        // The adapter must list exactly the array's URLs, in the same order.
        assertEquals(urls.toList(), recommend.adapter!!.data.map { it.videoUrl })

        // The loading view being gone is taken as the sign that the video in front is ready.
        idleUntil("the first video ready") { recommend.binding.loadingAV.visibility == View.GONE }
        assertEquals(0, recommend.currentPosition)
        assertEquals(urls[0], recommend.player!!.currentMediaItem!!.localConfiguration!!.uri.toString())
        assertTrue(recommend.player!!.playWhenReady)

        recommend.binding.recyclerView.smoothScrollToPosition(1)
        idleUntil("the second video ready") {
            recommend.currentPosition == 1 && recommend.binding.loadingAV.visibility == View.GONE
        }
        assertEquals(urls[1], recommend.player!!.currentMediaItem!!.localConfiguration!!.uri.toString())

        // the third video's link is broken: it is tried again once, then the failed player is left as it is
        server.server.oss.objects.remove(urls[2].substringAfter(".example"))
        // The object was removed before scrolling, so loading the third page fails.
        recommend.binding.recyclerView.smoothScrollToPosition(2)
        idleUntil("the broken third video given up") {
            recommend.currentPosition == 2 && recommend.player?.playerError != null
        }
        // Keeps the failed player so the check below can tell whether it gets replaced.
        val failed = recommend.player
        // Thirty seconds of looper time lets any delayed work posted after the failure run before
        // checking.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30))
        assertSame(failed, recommend.player)
        assertEquals(urls[2], failed!!.currentMediaItem!!.localConfiguration!!.uri.toString())
    }
}
