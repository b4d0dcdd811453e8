/*
 * Robolectric tests that drive the shared base UI widgets inside a real Activity and check their
 * visible state. Each test builds widgets on the activity prepared in setUp and acts on them with
 * clicks, pager moves or synthetic touch events. It then asserts on view state, on lists that
 * record listener calls, or on whether a dialog is showing. A local PagerAdapter gives the pager
 * one blank TextView page per title. Two helpers walk a view tree and fake a vertical drag for the
 * photo browser. Tests that involve dialogs or gestures idle the main looper after each step, so
 * posted work runs before the assertions.
 */
package com.melrilia.livo.biz.baseui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import androidx.appcompat.app.AppCompatActivity;
import com.melrilia.livo.biz.baseui.databinding.BizDialogUploadingBinding;
import com.melrilia.livo.biz.baseui.dialog.BaseVBFDialogFragment;
import com.melrilia.livo.biz.baseui.dialog.BizLoadingDialog;
import com.melrilia.livo.biz.baseui.dialog.BottomInputDialog;
import com.melrilia.livo.biz.baseui.dialog.BottomInputDialogBuilder;
import com.melrilia.livo.biz.baseui.utils.AnnouncementUtils;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import com.melrilia.livo.biz.baseui.photobrowse.PhotoBrowseInfo;
import com.melrilia.livo.biz.baseui.photobrowse.dialog.PhotoBrowseDialog;
import razerdp.github.com.baseuilib.widget.imageview.GalleryPhotoView;
import com.melrilia.livo.biz.baseui.views.TopBarView;
import com.melrilia.livo.biz.baseui.widget.tabstrip.MainPagerSlidingTabStrip;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The title bar, the tab strip bound to a pager and the loading dialog, as their callers use them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BaseUiWidgetsTest {

  private ActivityController<Activity> controller;
  private Activity activity;

  @Before
  public void setUp() {
    // setup() takes the activity through create, start and resume, so widgets get a live,
    // non-finishing host. The app theme is applied before any test inflates a widget on it.
    controller = Robolectric.buildActivity(Activity.class).setup();
    activity = controller.get();
    activity.setTheme(com.melrilia.livo.R.style.AppTheme);
  }

  @Test
  public void topBarBackLeavesTheScreenUntilACallerSetsItsOwnAction() {
    TopBarView bar = new TopBarView(activity);
    bar.setTitle("Settings");
    assertEquals("Settings", bar.getTitle());
    // No back listener has been set, so the tap finishes the host activity.
    bar.binding.imgTopbarBack.performClick();
    assertTrue(activity.isFinishing());

    // A second activity is needed because the first one is already finishing. Here the custom
    // listener must replace the default, so this activity stays alive.
    Activity other = Robolectric.buildActivity(Activity.class).setup().get();
    TopBarView custom = new TopBarView(other);
    List<String> clicks = new ArrayList<>();
    custom.setBackClickListener(v -> clicks.add("back"));
    custom.binding.imgTopbarBack.performClick();
    assertEquals(Arrays.asList("back"), clicks);
    assertFalse(other.isFinishing());
  }

  @Test
  public void topBarRightIconShowsOnlyOnceSetAndRunsItsAction() {
    TopBarView bar = new TopBarView(activity);
    // rightIV starts GONE and becomes VISIBLE only after setRightIcon. hideRightIcon returns it to
    // GONE.
    assertEquals(View.GONE, bar.binding.rightIV.getVisibility());
    List<String> clicks = new ArrayList<>();
    bar.setRightIcon(com.melrilia.livo.R.drawable.nav_bar_icon_more);
    bar.setRightIconClickListener(v -> clicks.add("more"));
    assertEquals(View.VISIBLE, bar.binding.rightIV.getVisibility());
    bar.binding.rightIV.performClick();
    assertEquals(Arrays.asList("more"), clicks);
    bar.hideRightIcon();
    assertEquals(View.GONE, bar.binding.rightIV.getVisibility());
  }

  /**
   * The adapter count and page titles equal the given titles, so three titles give a three-page
   * pager and three tabs.
   */
  private ViewPager pager(String... titles) {
    ViewPager pager = new ViewPager(activity);
    pager.setAdapter(new TitlesAdapter(titles));
    return pager;
  }

  @Test
  public void tabStripFollowsThePagerBothWays() {
    ViewPager pager = pager("Chats", "Friends", "Calls");
    MainPagerSlidingTabStrip strip = new MainPagerSlidingTabStrip(activity);
    List<Integer> tabClicks = new ArrayList<>();
    List<Integer> pagesSeen = new ArrayList<>();
    // Binding creates one tab per adapter page, and the getTab calls below depend on those tabs.
    strip.setViewPager(pager);
    strip.setOnTabClickListener(tabClicks::add);
    strip.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
      @Override
      public void onPageSelected(int position) {
        pagesSeen.add(position);
      }
    });

    // Three titles give three tab children. Tab 0 starts selected with its indicator visible.
    assertEquals(3, strip.tabsContainer.getChildCount());
    assertEquals("Friends", strip.getTab(1).tabName.getText().toString());
    assertTrue(strip.getTab(0).tabName.isSelected());
    assertEquals(View.VISIBLE, strip.getTab(0).indicator.getVisibility());

    // One tap on tab 2 moves the pager to 2 and reports index 2 once to the tab listener. It also
    // forwards a single onPageSelected(2) to the page listener set on the strip.
    strip.getTab(2).root.performClick();
    assertEquals(2, pager.getCurrentItem());
    assertEquals(Arrays.asList(2), tabClicks);
    assertEquals(Arrays.asList(2), pagesSeen);
    assertTrue(strip.getTab(2).tabName.isSelected());
    assertFalse(strip.getTab(0).tabName.isSelected());

    // Moving the pager directly also moves the selection to tab 1. An index past the last tab
    // returns null rather than throwing.
    pager.setCurrentItem(1);
    assertTrue(strip.getTab(1).tabName.isSelected());
    assertFalse(strip.getTab(2).tabName.isSelected());
    assertNull(strip.getTab(3));

    // With the indicator turned off, the selected tab's indicator is INVISIBLE rather than GONE,
    // so it still takes up its space.
    strip.setShowIndicator(false);
    assertEquals(View.INVISIBLE, strip.getTab(1).indicator.getVisibility());
  }

  @Test
  public void tabStripRebuildsFromTheAdapterAndKeepsUnreadMarksPerTab() {
    ViewPager pager = pager("A", "B");
    MainPagerSlidingTabStrip strip = new MainPagerSlidingTabStrip(activity);
    strip.setViewPager(pager);
    // Unread marks belong to single tabs: marking tab 1 leaves tab 0 clear. hideMsgAt with no
    // argument clears tab 1's mark.
    strip.getTab(1).setUnReadVisible(true);
    assertTrue(strip.getTab(1).getUnReadVisible());
    assertFalse(strip.getTab(0).getUnReadVisible());
    strip.hideMsgAt();
    assertFalse(strip.getTab(1).getUnReadVisible());

    ((TitlesAdapter) pager.getAdapter()).titles = new String[] {"A", "B", "C"};
    // The adapter is notified first, then the strip rebuilds its tabs from the new count of three,
    // so tab 2 shows "C".
    pager.getAdapter().notifyDataSetChanged();
    strip.notifyDataSetChanged();
    assertEquals("C", strip.getTab(2).tabName.getText().toString());
  }

  @Test
  public void loadingDialogShowsOnceAndOnlyForALiveScreen() {
    // Two showLoading calls still leave one dialog showing, and ShadowDialog reports it as the
    // latest. A second hideLoading on a hidden dialog changes nothing.
    BizLoadingDialog dialog = new BizLoadingDialog(activity);
    dialog.showLoading();
    dialog.showLoading();
    assertTrue(dialog.isShowing());
    assertEquals(dialog, ShadowDialog.getLatestDialog());
    dialog.hideLoading();
    assertFalse(dialog.isShowing());
    dialog.hideLoading();
    assertFalse(dialog.isShowing());

    BizLoadingDialog late = new BizLoadingDialog(activity);
    // Once the host is finishing, showLoading leaves the dialog hidden.
    activity.finish();
    late.showLoading();
    assertFalse(late.isShowing());
  }

  /**
   * The rebuild test swaps the titles field in place. Each page is a blank TextView that is added
   * to the container and removed on destroy. isViewFromObject compares by identity because the
   * page object is the view itself.
   */
  private static class TitlesAdapter extends PagerAdapter {
    String[] titles;

    TitlesAdapter(String... titles) {
      this.titles = titles;
    }

    @Override
    public int getCount() {
      return titles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
      return titles[position];
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
      TextView view = new TextView(container.getContext());
      container.addView(view);
      return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
      container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
      return view == object;
    }
  }

  @Test
  public void photoBrowserClosesOnALongDragAndStaysOnAShortOne() {
    // The browser opens on two URLs with matching 10x10 source rectangles, starting at index 1.
    // The looper is idled so the browse view and its pager exist before the lookup.
    PhotoBrowseDialog dialog = PhotoBrowseDialog.showPhotoBrowse(activity,
        PhotoBrowseInfo.create(Arrays.asList("https://files.example/a.png", "https://files.example/b.png"),
            Arrays.asList(new Rect(0, 0, 10, 10), new Rect(0, 0, 10, 10)), 1), null);
    org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
    ViewPager pager = dialog.browseView.findViewById(R.id.ra);
    assertEquals(2, pager.getAdapter().getCount());
    assertEquals(1, pager.getCurrentItem());
    // The search is depth-first, so it returns the first GalleryPhotoView in the pager's child
    // order among the pages already created.
    GalleryPhotoView photo = findPhoto(pager);
    // A 100-pixel drag leaves the dialog open and a 600-pixel drag closes it, so the closing
    // distance lies between those two values.
    drag(photo, 100);
    assertTrue(dialog.isShowing());
    drag(photo, 600);
    assertFalse(dialog.isShowing());
  }

  /**
   * Depth-first search that returns the first GalleryPhotoView found, or null when the subtree has
   * none.
   */
  private static GalleryPhotoView findPhoto(ViewGroup group) {
    for (int i = 0; i < group.getChildCount(); i++) {
      View child = group.getChildAt(i);
      if (child instanceof GalleryPhotoView) return (GalleryPhotoView) child;
      if (child instanceof ViewGroup) {
        GalleryPhotoView found = findPhoto((ViewGroup) child);
        if (found != null) return found;
      }
    }
    return null;
  }

  private static void drag(View view, float dy) {
    // All three events share down time t. The move and the up land dy pixels below the start, 10
    // ms apart. Idling the looper lets any work posted by the gesture run before the caller
    // asserts.
    long t = SystemClock.uptimeMillis();
    view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
    view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 10, 10 + dy, 0));
    view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 10, 10 + dy, 0));
    org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
  }

  /** A binding dialog as the room's dialogs are: one instance, its binding kept. */
  public static class ReShownDialog extends BaseVBFDialogFragment<BizDialogUploadingBinding> {
    /**
     * The dialog's content comes from BizDialogUploadingBinding::inflate, which is the only thing
     * this subclass adds.
     */
    public ReShownDialog() {
      super(BizDialogUploadingBinding::inflate);
    }
  }

  @Test
  public void aBindingDialogClosedAndShownAgainOpensAndKeepsItsWork() {
    AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    ReShownDialog dialog = new ReShownDialog();
    dialog.show(host.getSupportFragmentManager(), "reShown");
    org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
    // The show time is zeroed before dismiss. The same instance is then shown again and must open
    // and accept new work.
    dialog.setShowTime(0L);
    dialog.dismiss();
    org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();

    dialog.show(host.getSupportFragmentManager(), "reShown");
    org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
    assertTrue(dialog.getDialog().isShowing());
    // Disposables.empty() starts undisposed, so isDisposed staying false shows that the re-shown
    // dialog does not dispose added work at once.
    Disposable work = Disposables.empty();
    dialog.addDisposable(work);
    assertFalse(work.isDisposed());
  }

  @Test
  public void inputDialogOpensWithALongerTextCutToItsLimit() {
    com.tencent.mmkv.MMKV.initialize(activity.getApplication());
    com.melrilia.livo.biz.base.utils.BizUtils.setContext(activity.getApplication());
    AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    // With a limit of 5, the eight-character content "abcdefgh" is cut to its first five
    // characters, "abcde".
    BottomInputDialog dialog = BottomInputDialogBuilder.create(host)
        .setMaxInputCount(5).setInputContent("abcdefgh").build();
    assertEquals("abcde", dialog.getInputText());
  }

  @Test
  public void announcementHighlightsTheMarkedWordAfterALoneMarker() {
    // Trace: removing every "<br>" turns "a<br>b\nc<br>d<br>" into "ab\ncd". The only run enclosed
    // by two markers is "d", which gets the single span at 4 to 5. "b" follows just one marker
    // before the newline and gets no span.
    SpannableString text = AnnouncementUtils.INSTANCE.highlightBetweenBreaks("a<br>b\nc<br>d<br>", 0xFFFF0000);
    assertEquals("ab\ncd", text.toString());
    ForegroundColorSpan[] spans = text.getSpans(0, text.length(), ForegroundColorSpan.class);
    assertEquals(1, spans.length);
    assertEquals(4, text.getSpanStart(spans[0]));
    assertEquals(5, text.getSpanEnd(spans[0]));
  }
}
