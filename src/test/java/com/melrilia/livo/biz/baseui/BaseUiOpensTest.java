/*
 * Opens, in one resumed AppCompatActivity, each dialog fragment, builder-made dialog, bottom sheet
 * and custom view of the base UI package, after setting up the key-value store and the app
 * context. After each open, the main looper is idled so fragment transactions and posted work
 * finish before the checks. Every failure is caught and recorded with its class name or exception.
 * One assertion at the end lists them all, so one broken dialog does not hide the others.
 */
package com.melrilia.livo.biz.baseui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import com.melrilia.livo.biz.baseui.dialog.AccountForbiddenDialog;
import com.melrilia.livo.biz.baseui.dialog.BizUploadingDialog;
import com.melrilia.livo.biz.baseui.dialog.BottomActionDialogBuilder;
import com.melrilia.livo.biz.baseui.dialog.BottomInputDialogBuilder;
import com.melrilia.livo.biz.baseui.dialog.BottomShowDialogFragmentHolder;
import com.melrilia.livo.biz.baseui.dialog.DiamondsDescDialog;
import com.melrilia.livo.biz.baseui.dialog.FunctionForbiddenDialog;
import com.melrilia.livo.biz.baseui.dialog.NewUserRewardDialog;
import com.melrilia.livo.biz.baseui.dialog.PeopleVerifyDialog;
import com.melrilia.livo.biz.baseui.dialog.RewardCoinsDialog;
import com.melrilia.livo.biz.baseui.dialog.TaskGuideDialog;
import com.melrilia.livo.biz.baseui.dialog.UserDetailMoreDialog;
import com.melrilia.livo.biz.baseui.dialog.VideoCompensateDialog;
import com.melrilia.livo.biz.baseui.dialog.builder.BottomShowDialogBuilder;
import com.melrilia.livo.biz.baseui.dialog.builder.BottomShowFragmentDialogBuilder;
import com.melrilia.livo.biz.baseui.dialog.builder.ConfirmDialogBuilder;
import com.melrilia.livo.biz.baseui.dialog.builder.TipDialogBuilder;
import com.melrilia.livo.biz.baseui.dialog.intimate.BizBaseIntimateLockDialog;
import com.melrilia.livo.biz.baseui.dialog.not_reached.NotReachedSVIPDialog;
import com.melrilia.livo.biz.baseui.dialog.not_reached.NotReachedWealthDialog;
import com.melrilia.livo.biz.baseui.dialog.verification.VerificationDialog;
import com.melrilia.livo.biz.baseui.utils.CenterLoadingDialog;
import com.melrilia.livo.biz.baseui.views.TopBarView;
import com.melrilia.livo.biz.baseui.views.ViewEmpty;
import com.melrilia.livo.biz.baseui.views.ViewError;
import com.melrilia.livo.biz.baseui.views.ViewLoading;
import com.melrilia.livo.biz.baseui.widget.LivePowerRoundedView;
import com.melrilia.livo.biz.baseui.widget.main.MainPartyTagView;
import com.melrilia.livo.biz.baseui.widget.main.MainRoomTagView;
import com.melrilia.livo.biz.baseui.widget.main.SayHiView;
import com.melrilia.livo.biz.baseui.widget.main.SexColorView;
import com.melrilia.livo.biz.baseui.widget.main.SexView;
import com.melrilia.livo.biz.baseui.widget.tagging.views.UnsetTagItemView;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Every dialog and view of the package opens under Robolectric with its layout. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BaseUiOpensTest {

  @Test
  public void everyDialogAndViewOpensWithItsLayout() {
    android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
    com.tencent.mmkv.MMKV.initialize(app);
    com.melrilia.livo.biz.base.utils.BizUtils.setContext(app);
    // setup() takes the activity to the resumed state, which the fragment transactions from show
    // need.
    AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    List<String> failures = new ArrayList<>();

    DialogFragment[] fragments = {
      new AccountForbiddenDialog(), new DiamondsDescDialog(), new FunctionForbiddenDialog(),
      new NewUserRewardDialog(), new PeopleVerifyDialog(), new RewardCoinsDialog(),
      new TaskGuideDialog(), new UserDetailMoreDialog(), new VideoCompensateDialog(),
      new BizBaseIntimateLockDialog(), new NotReachedSVIPDialog(), new NotReachedWealthDialog(),
      new VerificationDialog(), new CenterLoadingDialog(),
    };
    for (DialogFragment fragment : fragments) {
      String name = fragment.getClass().getSimpleName();
      try {
        fragment.show(activity.getSupportFragmentManager(), name);
        // show commits asynchronously; idling the main looper creates the fragment's view and its
        // dialog.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(name, fragment.getView());
        assertTrue(name, fragment.getDialog().isShowing());
      } catch (Throwable t) {
        failures.add(name + ": " + t);
      }
    }

    // Builders differ in what show returns, so each entry returns whatever it gets and the loop
    // below finds the dialog.
    Function<Context, ?>[] dialogs = new Function[] {
      c -> ConfirmDialogBuilder.create((Context) c).setContent("content").show(),
      c -> TipDialogBuilder.create((Context) c).setContent("content").show(),
      c -> {
        BizUploadingDialog d = new BizUploadingDialog((Context) c);
        d.show();
        return d;
      },
      c -> {
        BottomInputDialogBuilder.create((Context) c).show();
        // This builder's show result is not used; the dialog is taken as the latest one
        // Robolectric saw shown.
        return ShadowDialog.getLatestDialog();
      },
      c -> BottomShowDialogBuilder.create((Context) c).setCustomView(new TextView((Context) c)).show(),
    };
    for (Function<Context, ?> open : dialogs) {
      try {
        Object shown = open.apply(activity);
        shadowOf(Looper.getMainLooper()).idle();
        // A result that is not a Dialog falls back to the most recent dialog shown.
        Dialog dialog = shown instanceof Dialog ? (Dialog) shown : ShadowDialog.getLatestDialog();
        assertTrue(String.valueOf(dialog), dialog.isShowing());
      } catch (Throwable t) {
        failures.add(t.toString());
      }
    }
    // Both bottom sheets are fragments, so each show must add one to the manager, giving before +
    // 2 below.
    int before = activity.getSupportFragmentManager().getFragments().size();
    try {
      BottomActionDialogBuilder.create(activity).addAction(1, "Report", 0xFF333333).show();
      BottomShowDialogFragmentHolder sheet = BottomShowFragmentDialogBuilder.create().setCustomView(new TextView(activity))
          .setCanceledOnTouchOutside(false).show(activity.getSupportFragmentManager());
      shadowOf(Looper.getMainLooper()).idle();
      assertEquals(before + 2, activity.getSupportFragmentManager().getFragments().size());
      sheet.getRootView().findViewById(com.melrilia.livo.biz.baseui.R.id.lf).performClick(); // a tap above the sheet
      shadowOf(Looper.getMainLooper()).idle();
      // With cancel on outside touch turned off, the tap must leave the sheet attached.
      assertTrue("the sheet stays", sheet.isAdded());
    } catch (Throwable t) {
      failures.add("bottom fragment dialogs: " + t);
    }

    // Each view is built in code and must inflate its own children.
    Function<Context, View>[] views = new Function[] {
      c -> new TopBarView((Context) c), c -> new ViewEmpty((Context) c), c -> new ViewError((Context) c),
      c -> new ViewLoading((Context) c), c -> new LivePowerRoundedView((Context) c),
      c -> new SexView((Context) c), c -> new SexColorView((Context) c), c -> new MainRoomTagView((Context) c),
      c -> new MainPartyTagView((Context) c), c -> new SayHiView((Context) c),
      c -> new UnsetTagItemView((Context) c),
    };
    for (Function<Context, View> make : views) {
      try {
        View view = make.apply(activity);
        // Setting the view as content attaches it to the window, so its attach-time work runs
        // before the child count is read.
        activity.setContentView(view);
        shadowOf(Looper.getMainLooper()).idle();
        // Because of the cast, a view that is not a ViewGroup is recorded as a failure.
        assertTrue(view.getClass().getSimpleName(), ((android.view.ViewGroup) view).getChildCount() > 0);
      } catch (Throwable t) {
        failures.add(t.toString());
      }
    }
    assertEquals(String.join("\n", failures), 0, failures.size());
  }
}
