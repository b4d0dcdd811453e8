/*
 * Binds the room emoticon dialog layout. bind treats the root ConstraintLayout as container and
 * looks up a loading FrameLayout, a RecyclerView for the top tabs and a ViewPager2 for the
 * content. inflate builds R.layout.Z1 and passes its root to bind. If a child is missing, bind
 * throws with that child's resource name. container and getRoot return the same object.
 */
package com.melrilia.livo.biz.gift.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.melrilia.livo.biz.gift.R;

public final class DialogRoomEmoticonsBinding implements ViewBinding {
  @NonNull private final ConstraintLayout rootView;

  /**
   * The same view as rootView, not a child of it.
   */
  @NonNull public final ConstraintLayout container;

  @NonNull public final FrameLayout flLoading;

  @NonNull public final RecyclerView rvTopTab;

  @NonNull public final ViewPager2 vpContent;

  private DialogRoomEmoticonsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull FrameLayout flLoading,
      @NonNull RecyclerView rvTopTab, @NonNull ViewPager2 vpContent) {
    this.rootView = rootView;
    this.container = container;
    this.flLoading = flLoading;
    this.rvTopTab = rvTopTab;
    this.vpContent = vpContent;
  }

  @NonNull
  public static DialogRoomEmoticonsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRoomEmoticonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent provides layout params only; the root is not attached here.
    View root = inflater.inflate(R.layout.Z1, parent, false);
    // A null parent with attachToParent true fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRoomEmoticonsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // container needs no lookup because it is the root. This cast throws ClassCastException if
      // the root is not a ConstraintLayout, before any child lookup runs.
      ConstraintLayout container = (ConstraintLayout) rootView;

      // Children are searched in the order K5, Jc, Lh, and the first one missing ends binding.
      id = R.id.K5;
      FrameLayout flLoading = ViewBindings.findChildViewById(rootView, id);
      if (flLoading == null) {
        break missingId;
      }

      id = R.id.Jc;
      RecyclerView rvTopTab = ViewBindings.findChildViewById(rootView, id);
      if (rvTopTab == null) {
        break missingId;
      }

      id = R.id.Lh;
      ViewPager2 vpContent = ViewBindings.findChildViewById(rootView, id);
      if (vpContent == null) {
        break missingId;
      }

      return new DialogRoomEmoticonsBinding((ConstraintLayout) rootView, container, flLoading,
          rvTopTab, vpContent);
    }
    // id holds whichever of R.id.K5, R.id.Jc or R.id.Lh failed to resolve.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
