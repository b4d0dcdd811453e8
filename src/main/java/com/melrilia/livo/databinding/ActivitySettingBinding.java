/*
 * Binds an inflated layout to typed references for its ConstraintLayout root and thirty child
 * views: sixteen ConstraintLayouts, four ImageViews, five TextViews, three plain Views, a
 * NestedScrollView and a TopBarView. Both inflate overloads end in bind, which looks up the
 * children one by one in the order the fields are declared. It builds the binding only after all
 * thirty are found. A single missing child aborts the whole bind with a NullPointerException
 * naming that id's resource, so an instance never holds a null field; all fields are final and set
 * once in the private constructor.
 */
package com.melrilia.livo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrilia.livo.R;
import com.melrilia.livo.biz.baseui.views.TopBarView;

public final class ActivitySettingBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, typed as ConstraintLayout; it is the same object
   * bind received.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The three ImageViews are the first lookups in bind, so when several views are missing, the
   * error names whichever of these is absent first.
   */
  @NonNull
  public final ImageView imgAccountSafeRightarrow;

  @NonNull
  public final ImageView imgDynamicMessageRightArrow;

  @NonNull
  public final ImageView imgUpgradeRightarrow;

  /**
   * The sixteen item fields all share the ConstraintLayout type, so two of them passed to the
   * constructor in swapped positions would still type-check.
   */
  @NonNull
  public final ConstraintLayout itemAboutUs;

  @NonNull
  public final ConstraintLayout itemAccountDelete;

  @NonNull
  public final ConstraintLayout itemBeauty;

  @NonNull
  public final ConstraintLayout itemBlackList;

  @NonNull
  public final ConstraintLayout itemChatSetting;

  @NonNull
  public final ConstraintLayout itemClearCache;

  @NonNull
  public final ConstraintLayout itemDynamicMessage;

  @NonNull
  public final ConstraintLayout itemGuildCenter;

  @NonNull
  public final ConstraintLayout itemHiGreeting;

  @NonNull
  public final ConstraintLayout itemLogout;

  @NonNull
  public final ConstraintLayout itemPrivateChat;

  @NonNull
  public final ConstraintLayout itemShare;

  @NonNull
  public final ConstraintLayout itemSvip;

  @NonNull
  public final ConstraintLayout itemUpgrade;

  @NonNull
  public final ConstraintLayout itemUploadRtcLog;

  @NonNull
  public final ConstraintLayout itemVersion;

  @NonNull
  public final ImageView ivSubmitFeedback;

  /**
   * line1, line2 and vUpgradeDot are typed as plain View, so their lookups accept a view of any
   * class under the id.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TopBarView topBar;

  /**
   * The five TextViews are looked up near the end of bind, after scrollView and topBar, and each
   * must actually be a TextView for its assignment to succeed.
   */
  @NonNull
  public final TextView tvCacheSize;

  @NonNull
  public final TextView tvFeedbackVersion;

  @NonNull
  public final TextView tvUpgradeDesc;

  @NonNull
  public final TextView tvVerName;

  @NonNull
  public final TextView tvVersion;

  /**
   * vUpgradeDot is the last lookup in bind, so the binding is built only after it resolves.
   */
  @NonNull
  public final View vUpgradeDot;

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, which leaves the root without layout params
    // from any container.
    return inflate(inflater, null, false);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params, and the false flag stops
    // the inflater from attaching. Attaching is done by hand so that bind always gets the layout
    // root. With attachToParent true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.D0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Private, so bind is the only path to an instance. The parameters follow the field order and
   * are stored as given, with no checks of their own; the constructor relies on bind having
   * already rejected nulls.
   */
  private ActivitySettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgAccountSafeRightarrow,
      @NonNull ImageView imgDynamicMessageRightArrow, @NonNull ImageView imgUpgradeRightarrow,
      @NonNull ConstraintLayout itemAboutUs, @NonNull ConstraintLayout itemAccountDelete,
      @NonNull ConstraintLayout itemBeauty, @NonNull ConstraintLayout itemBlackList,
      @NonNull ConstraintLayout itemChatSetting, @NonNull ConstraintLayout itemClearCache,
      @NonNull ConstraintLayout itemDynamicMessage, @NonNull ConstraintLayout itemGuildCenter,
      @NonNull ConstraintLayout itemHiGreeting, @NonNull ConstraintLayout itemLogout,
      @NonNull ConstraintLayout itemPrivateChat, @NonNull ConstraintLayout itemShare,
      @NonNull ConstraintLayout itemSvip, @NonNull ConstraintLayout itemUpgrade,
      @NonNull ConstraintLayout itemUploadRtcLog, @NonNull ConstraintLayout itemVersion,
      @NonNull ImageView ivSubmitFeedback, @NonNull View line1, @NonNull View line2,
      @NonNull NestedScrollView scrollView, @NonNull TopBarView topBar,
      @NonNull TextView tvCacheSize, @NonNull TextView tvFeedbackVersion,
      @NonNull TextView tvUpgradeDesc, @NonNull TextView tvVerName, @NonNull TextView tvVersion,
      @NonNull View vUpgradeDot) {
    this.rootView = rootView;
    this.imgAccountSafeRightarrow = imgAccountSafeRightarrow;
    this.imgDynamicMessageRightArrow = imgDynamicMessageRightArrow;
    this.imgUpgradeRightarrow = imgUpgradeRightarrow;
    this.itemAboutUs = itemAboutUs;
    this.itemAccountDelete = itemAccountDelete;
    this.itemBeauty = itemBeauty;
    this.itemBlackList = itemBlackList;
    this.itemChatSetting = itemChatSetting;
    this.itemClearCache = itemClearCache;
    this.itemDynamicMessage = itemDynamicMessage;
    this.itemGuildCenter = itemGuildCenter;
    this.itemHiGreeting = itemHiGreeting;
    this.itemLogout = itemLogout;
    this.itemPrivateChat = itemPrivateChat;
    this.itemShare = itemShare;
    this.itemSvip = itemSvip;
    this.itemUpgrade = itemUpgrade;
    this.itemUploadRtcLog = itemUploadRtcLog;
    this.itemVersion = itemVersion;
    this.ivSubmitFeedback = ivSubmitFeedback;
    this.line1 = line1;
    this.line2 = line2;
    this.scrollView = scrollView;
    this.topBar = topBar;
    this.tvCacheSize = tvCacheSize;
    this.tvFeedbackVersion = tvFeedbackVersion;
    this.tvUpgradeDesc = tvUpgradeDesc;
    this.tvVerName = tvVerName;
    this.tvVersion = tvVersion;
    this.vUpgradeDot = vUpgradeDot;
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path. id is set before
    // each lookup, so after a break it holds the id that was not found. Example: if the first
    // twenty lookups succeed and R.id.uw returns null, binding stops there and the message names
    // that resource, even if later ids are also missing.
    missingId: {
      id = R.id.Lj;
      // The assignment casts the lookup result to ImageView, so a view of another class under this
      // id throws ClassCastException here instead of taking the missing-id path.
      ImageView imgAccountSafeRightarrow = ViewBindings.findChildViewById(rootView, id);
      if (imgAccountSafeRightarrow == null) {
        break missingId;
      }

      id = R.id.zk;
      ImageView imgDynamicMessageRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (imgDynamicMessageRightArrow == null) {
        break missingId;
      }

      id = R.id.Kl;
      ImageView imgUpgradeRightarrow = ViewBindings.findChildViewById(rootView, id);
      if (imgUpgradeRightarrow == null) {
        break missingId;
      }

      id = R.id.jn;
      ConstraintLayout itemAboutUs = ViewBindings.findChildViewById(rootView, id);
      if (itemAboutUs == null) {
        break missingId;
      }

      id = R.id.kn;
      ConstraintLayout itemAccountDelete = ViewBindings.findChildViewById(rootView, id);
      if (itemAccountDelete == null) {
        break missingId;
      }

      id = R.id.mn;
      ConstraintLayout itemBeauty = ViewBindings.findChildViewById(rootView, id);
      if (itemBeauty == null) {
        break missingId;
      }

      id = R.id.nn;
      ConstraintLayout itemBlackList = ViewBindings.findChildViewById(rootView, id);
      if (itemBlackList == null) {
        break missingId;
      }

      id = R.id.pn;
      ConstraintLayout itemChatSetting = ViewBindings.findChildViewById(rootView, id);
      if (itemChatSetting == null) {
        break missingId;
      }

      id = R.id.rn;
      ConstraintLayout itemClearCache = ViewBindings.findChildViewById(rootView, id);
      if (itemClearCache == null) {
        break missingId;
      }

      id = R.id.tn;
      ConstraintLayout itemDynamicMessage = ViewBindings.findChildViewById(rootView, id);
      if (itemDynamicMessage == null) {
        break missingId;
      }

      id = R.id.un;
      ConstraintLayout itemGuildCenter = ViewBindings.findChildViewById(rootView, id);
      if (itemGuildCenter == null) {
        break missingId;
      }

      id = R.id.vn;
      ConstraintLayout itemHiGreeting = ViewBindings.findChildViewById(rootView, id);
      if (itemHiGreeting == null) {
        break missingId;
      }

      id = R.id.yn;
      ConstraintLayout itemLogout = ViewBindings.findChildViewById(rootView, id);
      if (itemLogout == null) {
        break missingId;
      }

      id = R.id.zn;
      ConstraintLayout itemPrivateChat = ViewBindings.findChildViewById(rootView, id);
      if (itemPrivateChat == null) {
        break missingId;
      }

      id = R.id.An;
      ConstraintLayout itemShare = ViewBindings.findChildViewById(rootView, id);
      if (itemShare == null) {
        break missingId;
      }

      id = R.id.Cn;
      ConstraintLayout itemSvip = ViewBindings.findChildViewById(rootView, id);
      if (itemSvip == null) {
        break missingId;
      }

      id = R.id.Fn;
      ConstraintLayout itemUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (itemUpgrade == null) {
        break missingId;
      }

      id = R.id.Gn;
      ConstraintLayout itemUploadRtcLog = ViewBindings.findChildViewById(rootView, id);
      if (itemUploadRtcLog == null) {
        break missingId;
      }

      id = R.id.Hn;
      ConstraintLayout itemVersion = ViewBindings.findChildViewById(rootView, id);
      if (itemVersion == null) {
        break missingId;
      }

      id = R.id.Wu;
      ImageView ivSubmitFeedback = ViewBindings.findChildViewById(rootView, id);
      if (ivSubmitFeedback == null) {
        break missingId;
      }

      id = R.id.uw;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.vw;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.NH;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // R.id.VO is the same id constant that ActivitySearchAllBinding binds to its own topBar.
      id = R.id.VO;
      TopBarView topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.TQ;
      TextView tvCacheSize = ViewBindings.findChildViewById(rootView, id);
      if (tvCacheSize == null) {
        break missingId;
      }

      id = R.id.LS;
      TextView tvFeedbackVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedbackVersion == null) {
        break missingId;
      }

      id = R.id.JZ;
      TextView tvUpgradeDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvUpgradeDesc == null) {
        break missingId;
      }

      id = R.id.TZ;
      TextView tvVerName = ViewBindings.findChildViewById(rootView, id);
      if (tvVerName == null) {
        break missingId;
      }

      id = R.id.VZ;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      id = R.id.L30;
      View vUpgradeDot = ViewBindings.findChildViewById(rootView, id);
      if (vUpgradeDot == null) {
        break missingId;
      }

      // Reached only when all thirty lookups returned non-null. The arguments are positional, so
      // they must stay in the constructor's parameter order. The cast throws ClassCastException if
      // the root is not a ConstraintLayout.
      return new ActivitySettingBinding((ConstraintLayout) rootView, imgAccountSafeRightarrow,
          imgDynamicMessageRightArrow, imgUpgradeRightarrow, itemAboutUs, itemAccountDelete,
          itemBeauty, itemBlackList, itemChatSetting, itemClearCache, itemDynamicMessage,
          itemGuildCenter, itemHiGreeting, itemLogout, itemPrivateChat, itemShare, itemSvip,
          itemUpgrade, itemUploadRtcLog, itemVersion, ivSubmitFeedback, line1, line2, scrollView,
          topBar, tvCacheSize, tvFeedbackVersion, tvUpgradeDesc, tvVerName, tvVersion,
          vUpgradeDot);
    }
    // getResourceName converts the numeric id left in id into its resource name for the message.
    // The exception type is NullPointerException even though no null was dereferenced.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
