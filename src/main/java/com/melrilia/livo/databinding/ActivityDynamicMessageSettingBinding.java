/*
 * Binds a settings screen's switch, top bar and title text view to typed fields. inflate produces
 * the root view and passes it to bind. bind finds the three children in order and constructs the
 * binding only if all of them exist. Otherwise it throws a NullPointerException naming the first
 * missing id.
 */
package com.melrilia.livo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrilia.livo.R;
import com.melrilia.livo.biz.baseui.views.TopBarView;

public final class ActivityDynamicMessageSettingBinding implements ViewBinding {
  /**
   * No public field aliases the root here, so it is reachable only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Switch messageSwitch;

  @NonNull
  public final TopBarView topBar;

  @NonNull
  public final AppCompatTextView tvSettingTitle;

  private ActivityDynamicMessageSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull Switch messageSwitch, @NonNull TopBarView topBar,
      @NonNull AppCompatTextView tvSettingTitle) {
    this.rootView = rootView;
    this.messageSwitch = messageSwitch;
    this.topBar = topBar;
    this.tvSettingTitle = tvSettingTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDynamicMessageSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDynamicMessageSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is never attached during inflation; attachToParent set to true requires a non-null
    // parent for the addView call.
    View root = inflater.inflate(R.layout.S, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDynamicMessageSettingBinding bind(@NonNull View rootView) {
    // Records the id of the current lookup, so a break from the labeled block leaves the failing
    // id available for the error message.
    int id;
    missingId: {
      id = R.id.hz;
      Switch messageSwitch = ViewBindings.findChildViewById(rootView, id);
      if (messageSwitch == null) {
        break missingId;
      }

      id = R.id.VO;
      TopBarView topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.bY;
      AppCompatTextView tvSettingTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingTitle == null) {
        break missingId;
      }

      // The root is cast only at this point, after the lookups; a root of another type passes all
      // three lookups and then fails here with ClassCastException.
      return new ActivityDynamicMessageSettingBinding((ConstraintLayout) rootView, messageSwitch,
          topBar, tvSettingTitle);
    }
    // getResourceName expands the failed id into its full resource name, which is then appended to
    // the fixed message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
