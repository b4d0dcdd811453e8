/*
 * Binds the R.layout.ed tree: a ConstraintLayout root, a RecyclerView, a title text view and a top
 * view. The root is stored twice, as rootView and as roomBackgroundContainer, so getRoot() and
 * that field are the same object. inflate builds the tree and adds it to a parent only when asked.
 * bind then looks up each child by id and throws on the first one that is absent.
 */
package com.melrilia.livo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrilia.livo.R;

public final class RoomBackgroundViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout roomBackgroundContainer;

  @NonNull
  public final RecyclerView rvRoomBackgrounds;

  @NonNull
  public final AppCompatTextView tvBgTitle;

  @NonNull
  public final View vTopView;

  private RoomBackgroundViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout roomBackgroundContainer, @NonNull RecyclerView rvRoomBackgrounds,
      @NonNull AppCompatTextView tvBgTitle, @NonNull View vTopView) {
    this.rootView = rootView;
    this.roomBackgroundContainer = roomBackgroundContainer;
    this.rvRoomBackgrounds = rvRoomBackgrounds;
    this.tvBgTitle = tvBgTitle;
    this.vTopView = vTopView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomBackgroundViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomBackgroundViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomBackgroundViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The root is cast before any lookup and without an id. A root that is not a
      // ConstraintLayout therefore throws ClassCastException instead of the missing-view
      // exception.
      ConstraintLayout roomBackgroundContainer = (ConstraintLayout) rootView;

      id = R.id.hH;
      RecyclerView rvRoomBackgrounds = ViewBindings.findChildViewById(rootView, id);
      if (rvRoomBackgrounds == null) {
        break missingId;
      }

      id = R.id.HQ;
      AppCompatTextView tvBgTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBgTitle == null) {
        break missingId;
      }

      id = R.id.J30;
      // Typed as plain View, so any view class under J30 is accepted.
      View vTopView = ViewBindings.findChildViewById(rootView, id);
      if (vTopView == null) {
        break missingId;
      }

      return new RoomBackgroundViewBinding((ConstraintLayout) rootView, roomBackgroundContainer,
          rvRoomBackgrounds, tvBgTitle, vTopView);
    }
    // id here is the last one assigned before the break; for example, it is R.id.HQ when hH was
    // found but HQ was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
