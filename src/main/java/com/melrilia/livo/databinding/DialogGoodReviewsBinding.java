/*
 * Gives typed access to the ten child views of the dialog layout R.layout.N4, so callers use
 * fields instead of repeated id lookups. Either inflate overload builds the view tree and hands
 * its root to bind. bind looks up each child by id in a fixed order and passes them to the private
 * constructor, which sets every field once. If any lookup returns null, bind throws instead of
 * returning a partly filled binding, so a returned instance has no null fields.
 */
package com.melrilia.livo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrilia.livo.R;

public final class DialogGoodReviewsBinding implements ViewBinding {
  /**
   * The view handed to bind, cast to ConstraintLayout; getRoot returns this same object, and every
   * other field is a descendant of it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardContent;

  @NonNull
  public final AppCompatEditText etInputGoodReviews;

  @NonNull
  public final Group groupInput;

  @NonNull
  public final Group groupScore;

  @NonNull
  public final RecyclerView rvGoodCount;

  @NonNull
  public final AppCompatTextView tvCancel;

  @NonNull
  public final AppCompatTextView tvCancelInput;

  @NonNull
  public final AppCompatTextView tvInputCount;

  @NonNull
  public final AppCompatTextView tvMsg;

  @NonNull
  public final AppCompatTextView tvSureInput;

  /**
   * Private, so bind is the only way to build an instance and each argument has already passed its
   * null check there.
   */
  private DialogGoodReviewsBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardContent,
      @NonNull AppCompatEditText etInputGoodReviews, @NonNull Group groupInput,
      @NonNull Group groupScore, @NonNull RecyclerView rvGoodCount,
      @NonNull AppCompatTextView tvCancel, @NonNull AppCompatTextView tvCancelInput,
      @NonNull AppCompatTextView tvInputCount, @NonNull AppCompatTextView tvMsg,
      @NonNull AppCompatTextView tvSureInput) {
    this.rootView = rootView;
    this.cardContent = cardContent;
    this.etInputGoodReviews = etInputGoodReviews;
    this.groupInput = groupInput;
    this.groupScore = groupScore;
    this.rvGoodCount = rvGoodCount;
    this.tvCancel = tvCancel;
    this.tvCancelInput = tvCancelInput;
    this.tvInputCount = tvInputCount;
    this.tvMsg = tvMsg;
    this.tvSureInput = tvSureInput;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGoodReviewsBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and false, so the layout root gets no parent layout params and stays
    // detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGoodReviewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so LayoutInflater can build fitting layout params for the root;
    // attaching is left to the next step because inflating with attach true would return the
    // parent, and bind would then search the wrong view.
    View root = inflater.inflate(R.layout.N4, parent, false);
    if (attachToParent) {
      // A non-null parent is required whenever attachToParent is true, since addView is called on
      // it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGoodReviewsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    // Labeled block: a failed lookup breaks out to the code below it with id still holding the id
    // that failed, while reaching the return means all ten views were found.
    missingId: {
      id = R.id.x5;
      // findChildViewById searches the root's descendants and does not match the root itself.
      CardView cardContent = ViewBindings.findChildViewById(rootView, id);
      if (cardContent == null) {
        break missingId;
      }

      id = R.id.Kd;
      AppCompatEditText etInputGoodReviews = ViewBindings.findChildViewById(rootView, id);
      if (etInputGoodReviews == null) {
        break missingId;
      }

      // Example: if x5 and Kd are found but this lookup returns null, id is R.id.Dh when the block
      // exits, and only that id is reported even if later views are also absent.
      id = R.id.Dh;
      Group groupInput = ViewBindings.findChildViewById(rootView, id);
      if (groupInput == null) {
        break missingId;
      }

      id = R.id.oi;
      Group groupScore = ViewBindings.findChildViewById(rootView, id);
      if (groupScore == null) {
        break missingId;
      }

      id = R.id.RG;
      RecyclerView rvGoodCount = ViewBindings.findChildViewById(rootView, id);
      if (rvGoodCount == null) {
        break missingId;
      }

      id = R.id.eR;
      AppCompatTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.gR;
      AppCompatTextView tvCancelInput = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelInput == null) {
        break missingId;
      }

      id = R.id.VT;
      AppCompatTextView tvInputCount = ViewBindings.findChildViewById(rootView, id);
      if (tvInputCount == null) {
        break missingId;
      }

      id = R.id.jV;
      AppCompatTextView tvMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg == null) {
        break missingId;
      }

      id = R.id.HY;
      AppCompatTextView tvSureInput = ViewBindings.findChildViewById(rootView, id);
      if (tvSureInput == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view given to bind is not a ConstraintLayout.
      return new DialogGoodReviewsBinding((ConstraintLayout) rootView, cardContent,
          etInputGoodReviews, groupInput, groupScore, rvGoodCount, tvCancel, tvCancelInput,
          tvInputCount, tvMsg, tvSureInput);
    }
    // getResourceName turns the numeric id into its full resource name, so the exception message
    // names the view that could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
