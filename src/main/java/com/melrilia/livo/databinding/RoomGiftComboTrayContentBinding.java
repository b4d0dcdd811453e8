/*
 * Binds one inflated tray layout to typed references. inflate builds the view tree from
 * R.layout.pd and hands its root to bind. bind looks up thirteen required child views by id, casts
 * each to its expected widget class, and passes them to the private constructor, which stores them
 * in public final fields for the caller to read. The root serves twice, through getRoot() and as
 * clContent, so both refer to the same ConstraintLayout. A missing view stops construction with a
 * NullPointerException naming that id, so callers get either a complete binding or none.
 */
package com.melrilia.livo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrilia.livo.R;
import com.melrilia.livo.biz.baseui.round.RoundRectImageView;
import com.melrilia.livo.biz.baseui.views.text.GradientTextView;

public final class RoomGiftComboTrayContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ConstraintLayout clGiftCount;

  @NonNull
  public final ConstraintLayout clRaffleGiftContent;

  /**
   * The three audience avatar ids are the same ones RoomHeaderViewBinding uses. Each binding
   * searches only below its own root, so the shared ids do not collide.
   */
  @NonNull
  public final RoundRectImageView imgAudienceAvatar1;

  @NonNull
  public final RoundRectImageView imgAudienceAvatar2;

  @NonNull
  public final RoundRectImageView imgAudienceAvatar3;

  @NonNull
  public final RoundRectImageView ivAvatar;

  @NonNull
  public final AppCompatImageView ivGiftImage;

  @NonNull
  public final ConstraintLayout roomReceiveContainer;

  @NonNull
  public final Space spaceEnd;

  @NonNull
  public final GradientTextView tvGiftCount;

  @NonNull
  public final GradientTextView tvGiftX;

  @NonNull
  public final AppCompatTextView tvSendEnd;

  @NonNull
  public final AppCompatTextView tvSendStart;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null
   * before the fields are set.
   */
  private RoomGiftComboTrayContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull ConstraintLayout clGiftCount,
      @NonNull ConstraintLayout clRaffleGiftContent, @NonNull RoundRectImageView imgAudienceAvatar1,
      @NonNull RoundRectImageView imgAudienceAvatar2, @NonNull RoundRectImageView imgAudienceAvatar3,
      @NonNull RoundRectImageView ivAvatar, @NonNull AppCompatImageView ivGiftImage,
      @NonNull ConstraintLayout roomReceiveContainer, @NonNull Space spaceEnd,
      @NonNull GradientTextView tvGiftCount, @NonNull GradientTextView tvGiftX,
      @NonNull AppCompatTextView tvSendEnd, @NonNull AppCompatTextView tvSendStart) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.clGiftCount = clGiftCount;
    this.clRaffleGiftContent = clRaffleGiftContent;
    this.imgAudienceAvatar1 = imgAudienceAvatar1;
    this.imgAudienceAvatar2 = imgAudienceAvatar2;
    this.imgAudienceAvatar3 = imgAudienceAvatar3;
    this.ivAvatar = ivAvatar;
    this.ivGiftImage = ivGiftImage;
    this.roomReceiveContainer = roomReceiveContainer;
    this.spaceEnd = spaceEnd;
    this.tvGiftCount = tvGiftCount;
    this.tvGiftX = tvGiftX;
    this.tvSendEnd = tvSendEnd;
    this.tvSendStart = tvSendStart;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomGiftComboTrayContentBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_ attributes are not turned into LayoutParams, so the
    // caller supplies them when adding the view to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomGiftComboTrayContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build LayoutParams that fit it. Attaching
    // stays false here and is done by addView below, so root remains the layout's own top view. If
    // the inflater attached it, it would return the parent instead.
    View root = inflater.inflate(R.layout.pd, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomGiftComboTrayContentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step assigns id before searching. On the first failed lookup the break leaves the block
    // with id still naming the view that was not found.
    missingId: {
      // The content container is the root view itself.
      ConstraintLayout clContent = (ConstraintLayout) rootView;

      id = R.id.g7;
      // Because of the cast, a view with this id but of a different class raises
      // ClassCastException rather than the missing-view error.
      ConstraintLayout clGiftCount = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clGiftCount == null) {
        break missingId;
      }

      id = R.id.W7;
      ConstraintLayout clRaffleGiftContent = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clRaffleGiftContent == null) {
        break missingId;
      }

      id = R.id.Tj;
      RoundRectImageView imgAudienceAvatar1 = (RoundRectImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgAudienceAvatar1 == null) {
        break missingId;
      }

      id = R.id.Uj;
      RoundRectImageView imgAudienceAvatar2 = (RoundRectImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgAudienceAvatar2 == null) {
        break missingId;
      }

      id = R.id.Vj;
      RoundRectImageView imgAudienceAvatar3 = (RoundRectImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgAudienceAvatar3 == null) {
        break missingId;
      }

      id = R.id.wo;
      RoundRectImageView ivAvatar = (RoundRectImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.Rq;
      AppCompatImageView ivGiftImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivGiftImage == null) {
        break missingId;
      }

      id = R.id.kG;
      ConstraintLayout roomReceiveContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (roomReceiveContainer == null) {
        break missingId;
      }

      id = R.id.CK;
      Space spaceEnd = (Space) ViewBindings.findChildViewById(rootView, id);
      if (spaceEnd == null) {
        break missingId;
      }

      id = R.id.dT;
      GradientTextView tvGiftCount = (GradientTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGiftCount == null) {
        break missingId;
      }

      id = R.id.xT;
      GradientTextView tvGiftX = (GradientTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGiftX == null) {
        break missingId;
      }

      id = R.id.WX;
      AppCompatTextView tvSendEnd = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSendEnd == null) {
        break missingId;
      }

      id = R.id.YX;
      AppCompatTextView tvSendStart = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSendStart == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeed; the root is passed twice, as rootView and
      // as clContent.
      return new RoomGiftComboTrayContentBinding((ConstraintLayout) rootView, clContent, clGiftCount,
          clRaffleGiftContent, imgAudienceAvatar1, imgAudienceAvatar2, imgAudienceAvatar3, ivAvatar,
          ivGiftImage, roomReceiveContainer, spaceEnd, tvGiftCount, tvGiftX, tvSendEnd, tvSendStart);
    }
    // Example: if the first five lookups succeed and the one for ivAvatar returns null, id still
    // holds R.id.wo, so the message carries that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
