/*
 * Binds the profile_icon_view layout, whose RelativeLayout root contains a SynthesizedImageView.
 * Only the image is searched for by id. The group field is the root itself, so it always exists
 * once the root is a RelativeLayout. inflate builds the tree and passes it to bind, which returns
 * the binding or throws if the image is absent.
 */
package com.tencent.qcloud.tuicore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.qcloud.tuicore.R;
import com.tencent.qcloud.tuicore.component.gatherimage.SynthesizedImageView;

public final class ProfileIconViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SynthesizedImageView profileIcon;

  @NonNull
  public final RelativeLayout profileIconGroup;

  private ProfileIconViewBinding(@NonNull RelativeLayout rootView,
      @NonNull SynthesizedImageView profileIcon, @NonNull RelativeLayout profileIconGroup) {
    this.rootView = rootView;
    this.profileIcon = profileIcon;
    this.profileIconGroup = profileIconGroup;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileIconViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileIconViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout parameters here; attachToParent true needs a non-null parent for
    // addView.
    View root = inflater.inflate(R.layout.profile_icon_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileIconViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.profile_icon;
      SynthesizedImageView profileIcon = ViewBindings.findChildViewById(rootView, id);
      if (profileIcon == null) {
        break missingId;
      }

      // The group is the root view cast, not a descendant lookup, so it needs no null check and is
      // the same object getRoot returns.
      RelativeLayout profileIconGroup = (RelativeLayout) rootView;

      return new ProfileIconViewBinding((RelativeLayout) rootView, profileIcon, profileIconGroup);
    }
    // Only profile_icon can lead here, since it is the sole id searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
