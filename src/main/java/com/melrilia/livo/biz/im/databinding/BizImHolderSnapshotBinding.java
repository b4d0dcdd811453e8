/*
 * Wraps layout R.layout.G0, a ConstraintLayout root holding an image view and a text view, in one
 * holder. Either inflate overload builds the tree and then calls bind. Bind looks up the two
 * children, reuses the root as roomInviteContainer, and either returns a full holder or throws a
 * NullPointerException naming the first missing id.
 */
package com.melrilia.livo.biz.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrilia.livo.biz.im.R;

public final class BizImHolderSnapshotBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found by R.id.Nc, the first lookup in bind.
   */
  @NonNull
  public final AppCompatImageView ivSnapshot;

  @NonNull
  public final ConstraintLayout roomInviteContainer;

  @NonNull
  public final AppCompatTextView tvSnapshotMsg;

  @NonNull
  public static BizImHolderSnapshotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizImHolderSnapshotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so that the inflater returns the new root and not the parent.
    View root = inflater.inflate(R.layout.G0, parent, false);
    // A true attachToParent with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  private BizImHolderSnapshotBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivSnapshot, @NonNull ConstraintLayout roomInviteContainer,
      @NonNull AppCompatTextView tvSnapshotMsg) {
    this.rootView = rootView;
    this.ivSnapshot = ivSnapshot;
    this.roomInviteContainer = roomInviteContainer;
    this.tvSnapshotMsg = tvSnapshotMsg;
  }

  @NonNull
  public static BizImHolderSnapshotBinding bind(@NonNull View rootView) {
    int id;
    // id is set right before each lookup, so a break leaves it pointing at the missing view. If
    // neither child exists, the error reports R.id.Nc.
    missingId: {
      id = R.id.Nc;
      AppCompatImageView ivSnapshot = ViewBindings.findChildViewById(rootView, id);
      if (ivSnapshot == null) {
        break missingId;
      }

      // The root itself serves as the container, and the cast throws ClassCastException for any
      // non-ConstraintLayout root.
      ConstraintLayout roomInviteContainer = (ConstraintLayout) rootView;

      id = R.id.Wn;
      AppCompatTextView tvSnapshotMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvSnapshotMsg == null) {
        break missingId;
      }

      return new BizImHolderSnapshotBinding((ConstraintLayout) rootView, ivSnapshot,
          roomInviteContainer, tvSnapshotMsg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
