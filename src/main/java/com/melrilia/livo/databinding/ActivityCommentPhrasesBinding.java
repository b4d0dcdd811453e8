/*
 * Wraps one inflated comment-phrases layout whose root is a ConstraintLayout and holds a direct
 * reference to each required child, so callers do not repeat id lookups. Both inflate overloads
 * build the view tree and pass its root to bind. bind is the only way to get an instance, because
 * the constructor is private. It resolves every child by id in a fixed order, stops at the first
 * one that is absent, and throws a NullPointerException naming that id. Three included sub-layouts
 * are kept as their own LayoutCommentPhrasesFailBinding rather than as raw views, so their
 * children are checked during the same bind call.
 */
package com.melrilia.livo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.melrilia.livo.R;
import com.melrilia.livo.biz.baseui.views.TopBarView;

/**
 * Every public field is final and is assigned once in the constructor, so the references cannot
 * change after bind returns. They point at the views inside the inflated tree.
 */
public final class ActivityCommentPhrasesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrierImageBottom;

  @NonNull
  public final Barrier barrierTextBottom;

  @NonNull
  public final CardView cardImage;

  /**
   * Holds the nested binding for an included sub-layout rather than the include's root view.
   * includeTextFail and includeVoiceFail have the same type, so each of the three areas exposes
   * the same set of child fields.
   */
  @NonNull
  public final LayoutCommentPhrasesFailBinding includeImageFail;

  @NonNull
  public final LayoutCommentPhrasesFailBinding includeTextFail;

  @NonNull
  public final LayoutCommentPhrasesFailBinding includeVoiceFail;

  @NonNull
  public final AppCompatImageView ivDeletePhrases;

  @NonNull
  public final AppCompatImageView ivEditImage;

  @NonNull
  public final AppCompatImageView ivEditText;

  @NonNull
  public final AppCompatImageView ivEditVoice;

  @NonNull
  public final AppCompatImageView ivImage;

  @NonNull
  public final AppCompatImageView ivInputImage;

  @NonNull
  public final AppCompatImageView ivVoiceBg;

  @NonNull
  public final LottieAnimationView playAnimAV;

  @NonNull
  public final TopBarView topBar;

  @NonNull
  public final AppCompatTextView tvAddImageTitle;

  @NonNull
  public final AppCompatTextView tvAddTextHit;

  @NonNull
  public final AppCompatTextView tvAddTextTitle;

  @NonNull
  public final AppCompatTextView tvAddVoiceHit;

  @NonNull
  public final AppCompatTextView tvAddVoiceTitle;

  @NonNull
  public final AppCompatTextView tvSubmit;

  @NonNull
  public final AppCompatTextView tvTextContent;

  @NonNull
  public final AppCompatTextView tvVoiceLen;

  @NonNull
  public final AppCompatTextView tvVoiceLenPlaceholder;

  /**
   * Declared as a plain View, so a view of any class at that id satisfies the lookup; bind checks
   * only that it is present.
   */
  @NonNull
  public final View vEditImage;

  @NonNull
  public final View vInputImage;

  private ActivityCommentPhrasesBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrierImageBottom, @NonNull Barrier barrierTextBottom,
      @NonNull CardView cardImage, @NonNull LayoutCommentPhrasesFailBinding includeImageFail,
      @NonNull LayoutCommentPhrasesFailBinding includeTextFail,
      @NonNull LayoutCommentPhrasesFailBinding includeVoiceFail,
      @NonNull AppCompatImageView ivDeletePhrases, @NonNull AppCompatImageView ivEditImage,
      @NonNull AppCompatImageView ivEditText, @NonNull AppCompatImageView ivEditVoice,
      @NonNull AppCompatImageView ivImage, @NonNull AppCompatImageView ivInputImage,
      @NonNull AppCompatImageView ivVoiceBg, @NonNull LottieAnimationView playAnimAV,
      @NonNull TopBarView topBar, @NonNull AppCompatTextView tvAddImageTitle,
      @NonNull AppCompatTextView tvAddTextHit, @NonNull AppCompatTextView tvAddTextTitle,
      @NonNull AppCompatTextView tvAddVoiceHit, @NonNull AppCompatTextView tvAddVoiceTitle,
      @NonNull AppCompatTextView tvSubmit, @NonNull AppCompatTextView tvTextContent,
      @NonNull AppCompatTextView tvVoiceLen, @NonNull AppCompatTextView tvVoiceLenPlaceholder,
      @NonNull View vEditImage, @NonNull View vInputImage) {
    this.rootView = rootView;
    this.barrierImageBottom = barrierImageBottom;
    this.barrierTextBottom = barrierTextBottom;
    this.cardImage = cardImage;
    this.includeImageFail = includeImageFail;
    this.includeTextFail = includeTextFail;
    this.includeVoiceFail = includeVoiceFail;
    this.ivDeletePhrases = ivDeletePhrases;
    this.ivEditImage = ivEditImage;
    this.ivEditText = ivEditText;
    this.ivEditVoice = ivEditVoice;
    this.ivImage = ivImage;
    this.ivInputImage = ivInputImage;
    this.ivVoiceBg = ivVoiceBg;
    this.playAnimAV = playAnimAV;
    this.topBar = topBar;
    this.tvAddImageTitle = tvAddImageTitle;
    this.tvAddTextHit = tvAddTextHit;
    this.tvAddTextTitle = tvAddTextTitle;
    this.tvAddVoiceHit = tvAddVoiceHit;
    this.tvAddVoiceTitle = tvAddVoiceTitle;
    this.tvSubmit = tvSubmit;
    this.tvTextContent = tvTextContent;
    this.tvVoiceLen = tvVoiceLen;
    this.tvVoiceLenPlaceholder = tvVoiceLenPlaceholder;
    this.vEditImage = vEditImage;
    this.vInputImage = vInputImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add getRoot() to a window or
   * container itself, for example through setContentView.
   */
  @NonNull
  public static ActivityCommentPhrasesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCommentPhrasesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the parent supply layout params for the root.
    // LayoutInflater then returns the inflated root rather than the parent, which is the view bind
    // needs. Attaching happens separately through addView.
    View root = inflater.inflate(R.layout.I, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCommentPhrasesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The success path returns from inside this labeled block, so the statements after it run only
    // when some lookup broke out.
    missingId: {
      // id is set before each lookup so that, after a break, it still names the view that was not
      // found. For example, if the third lookup fails, id equals R.id.G5 and that resource's name
      // goes into the message.
      id = R.id.R2;
      Barrier barrierImageBottom = ViewBindings.findChildViewById(rootView, id);
      if (barrierImageBottom == null) {
        break missingId;
      }

      id = R.id.X2;
      Barrier barrierTextBottom = ViewBindings.findChildViewById(rootView, id);
      if (barrierTextBottom == null) {
        break missingId;
      }

      id = R.id.G5;
      CardView cardImage = ViewBindings.findChildViewById(rootView, id);
      if (cardImage == null) {
        break missingId;
      }

      id = R.id.bm;
      View includeImageFail = ViewBindings.findChildViewById(rootView, id);
      if (includeImageFail == null) {
        break missingId;
      }
      // The include is first found by its own id, then its inner views are bound. That nested bind
      // can throw for its own missing children before any of the lookups below run.
      LayoutCommentPhrasesFailBinding binding_includeImageFail = LayoutCommentPhrasesFailBinding.bind(includeImageFail);

      id = R.id.nm;
      View includeTextFail = ViewBindings.findChildViewById(rootView, id);
      if (includeTextFail == null) {
        break missingId;
      }
      LayoutCommentPhrasesFailBinding binding_includeTextFail = LayoutCommentPhrasesFailBinding.bind(includeTextFail);

      id = R.id.sm;
      View includeVoiceFail = ViewBindings.findChildViewById(rootView, id);
      if (includeVoiceFail == null) {
        break missingId;
      }
      LayoutCommentPhrasesFailBinding binding_includeVoiceFail = LayoutCommentPhrasesFailBinding.bind(includeVoiceFail);

      id = R.id.dq;
      AppCompatImageView ivDeletePhrases = ViewBindings.findChildViewById(rootView, id);
      if (ivDeletePhrases == null) {
        break missingId;
      }

      id = R.id.sq;
      AppCompatImageView ivEditImage = ViewBindings.findChildViewById(rootView, id);
      if (ivEditImage == null) {
        break missingId;
      }

      id = R.id.uq;
      AppCompatImageView ivEditText = ViewBindings.findChildViewById(rootView, id);
      if (ivEditText == null) {
        break missingId;
      }

      id = R.id.vq;
      AppCompatImageView ivEditVoice = ViewBindings.findChildViewById(rootView, id);
      if (ivEditVoice == null) {
        break missingId;
      }

      id = R.id.pr;
      AppCompatImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.sr;
      AppCompatImageView ivInputImage = ViewBindings.findChildViewById(rootView, id);
      if (ivInputImage == null) {
        break missingId;
      }

      id = R.id.Nv;
      AppCompatImageView ivVoiceBg = ViewBindings.findChildViewById(rootView, id);
      if (ivVoiceBg == null) {
        break missingId;
      }

      id = R.id.dD;
      LottieAnimationView playAnimAV = ViewBindings.findChildViewById(rootView, id);
      if (playAnimAV == null) {
        break missingId;
      }

      id = R.id.VO;
      TopBarView topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.LP;
      AppCompatTextView tvAddImageTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAddImageTitle == null) {
        break missingId;
      }

      id = R.id.OP;
      AppCompatTextView tvAddTextHit = ViewBindings.findChildViewById(rootView, id);
      if (tvAddTextHit == null) {
        break missingId;
      }

      id = R.id.PP;
      AppCompatTextView tvAddTextTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAddTextTitle == null) {
        break missingId;
      }

      id = R.id.QP;
      AppCompatTextView tvAddVoiceHit = ViewBindings.findChildViewById(rootView, id);
      if (tvAddVoiceHit == null) {
        break missingId;
      }

      id = R.id.RP;
      AppCompatTextView tvAddVoiceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAddVoiceTitle == null) {
        break missingId;
      }

      id = R.id.xY;
      AppCompatTextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.kZ;
      AppCompatTextView tvTextContent = ViewBindings.findChildViewById(rootView, id);
      if (tvTextContent == null) {
        break missingId;
      }

      id = R.id.d00;
      AppCompatTextView tvVoiceLen = ViewBindings.findChildViewById(rootView, id);
      if (tvVoiceLen == null) {
        break missingId;
      }

      id = R.id.e00;
      AppCompatTextView tvVoiceLenPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (tvVoiceLenPlaceholder == null) {
        break missingId;
      }

      id = R.id.S10;
      View vEditImage = ViewBindings.findChildViewById(rootView, id);
      if (vEditImage == null) {
        break missingId;
      }

      id = R.id.h20;
      View vInputImage = ViewBindings.findChildViewById(rootView, id);
      if (vInputImage == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a ConstraintLayout. The argument order must
      // match the constructor's parameters: many share a type, so a swap would still compile but
      // wire the wrong views.
      return new ActivityCommentPhrasesBinding((ConstraintLayout) rootView, barrierImageBottom,
          barrierTextBottom, cardImage, binding_includeImageFail, binding_includeTextFail,
          binding_includeVoiceFail, ivDeletePhrases, ivEditImage, ivEditText, ivEditVoice, ivImage,
          ivInputImage, ivVoiceBg, playAnimAV, topBar, tvAddImageTitle, tvAddTextHit, tvAddTextTitle,
          tvAddVoiceHit, tvAddVoiceTitle, tvSubmit, tvTextContent, tvVoiceLen,
          tvVoiceLenPlaceholder, vEditImage, vInputImage);
    }
    // getResourceName turns the numeric id into its package:type/entry form so the exception
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
