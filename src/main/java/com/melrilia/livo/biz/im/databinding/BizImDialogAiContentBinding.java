/*
 * Holds typed references to the thirty-five views this binding requires from layout R.layout.l0,
 * so callers use fields instead of repeated lookups. Callers get an instance from one of the two
 * inflate overloads, which inflate the layout and pass the new root to bind, or they call bind
 * directly on a view tree that already exists. bind searches for each required child by id in a
 * fixed order and builds the object only when every search succeeds. Otherwise it throws with the
 * resource name of the first id it could not find. All fields are final and assigned once, so the
 * references stay fixed for the life of the binding.
 */
package com.melrilia.livo.biz.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Space;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrilia.livo.biz.im.R;
import com.melrilia.livo.biz.im.view.TouchForwardingTextView;

/**
 * The constructor is private, so instances come only from bind, and that is why the NonNull
 * annotations on the public fields hold.
 */
public final class BizImDialogAiContentBinding implements ViewBinding {
  /**
   * The root is private and exposed only through getRoot. It is never among the views bind
   * searches for, because findChildViewById looks below the root and never at it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrierContentBottom;

  @NonNull
  public final Barrier barrierTop;

  @NonNull
  public final ImageView btnTextSend;

  @NonNull
  public final ConstraintLayout chatInputBar;

  @NonNull
  public final ConstraintLayout clAiInput;

  @NonNull
  public final ConstraintLayout clAiSetting;

  @NonNull
  public final ConstraintLayout clEmptyData;

  @NonNull
  public final ConstraintLayout clLoading;

  /**
   * Typed as the project's TouchForwardingTextView, so the view that carries this id in the layout
   * must be that class or a subclass.
   */
  @NonNull
  public final TouchForwardingTextView editSoundInput;

  @NonNull
  public final AppCompatTextView editTextInput;

  @NonNull
  public final ImageView imgInputEmoji;

  @NonNull
  public final ImageView imgInputRecord;

  @NonNull
  public final AppCompatImageView ivChatAi;

  @NonNull
  public final AppCompatImageView ivContentFullBg;

  @NonNull
  public final AppCompatImageView ivContentTitleBg;

  @NonNull
  public final AppCompatImageView ivErrorImage;

  @NonNull
  public final AppCompatImageView ivInputIcon;

  @NonNull
  public final AppCompatImageView ivSettingBg;

  @NonNull
  public final AppCompatImageView ivSettingIcon;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final RecyclerView rvAiList;

  @NonNull
  public final Space space180;

  @NonNull
  public final Switch switchSetting;

  @NonNull
  public final AppCompatTextView tvAiInputMsg;

  @NonNull
  public final AppCompatTextView tvAiInputTitle;

  @NonNull
  public final AppCompatTextView tvAiRefresh;

  @NonNull
  public final AppCompatTextView tvAiSettingMsg;

  @NonNull
  public final AppCompatTextView tvAiSettingTitle;

  @NonNull
  public final AppCompatTextView tvErrorMsg;

  @NonNull
  public final AppCompatTextView tvLoadingMsg;

  @NonNull
  public final AppCompatTextView tvSwitchMsg;

  @NonNull
  public final AppCompatTextView tvSwitchTitle;

  @NonNull
  public final View vAiSettingLine;

  @NonNull
  public final View vMask;

  @NonNull
  public final View vTopLine;

  /**
   * Only stores references, because all checking happens in bind. Arguments arrive in field
   * declaration order, so adding or removing a view means changing the parameter list, these
   * assignments and the call in bind together.
   */
  private BizImDialogAiContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrierContentBottom, @NonNull Barrier barrierTop,
      @NonNull ImageView btnTextSend, @NonNull ConstraintLayout chatInputBar,
      @NonNull ConstraintLayout clAiInput, @NonNull ConstraintLayout clAiSetting,
      @NonNull ConstraintLayout clEmptyData, @NonNull ConstraintLayout clLoading,
      @NonNull TouchForwardingTextView editSoundInput, @NonNull AppCompatTextView editTextInput,
      @NonNull ImageView imgInputEmoji, @NonNull ImageView imgInputRecord,
      @NonNull AppCompatImageView ivChatAi, @NonNull AppCompatImageView ivContentFullBg,
      @NonNull AppCompatImageView ivContentTitleBg, @NonNull AppCompatImageView ivErrorImage,
      @NonNull AppCompatImageView ivInputIcon, @NonNull AppCompatImageView ivSettingBg,
      @NonNull AppCompatImageView ivSettingIcon, @NonNull ProgressBar pbLoading,
      @NonNull RecyclerView rvAiList, @NonNull Space space180, @NonNull Switch switchSetting,
      @NonNull AppCompatTextView tvAiInputMsg, @NonNull AppCompatTextView tvAiInputTitle,
      @NonNull AppCompatTextView tvAiRefresh, @NonNull AppCompatTextView tvAiSettingMsg,
      @NonNull AppCompatTextView tvAiSettingTitle, @NonNull AppCompatTextView tvErrorMsg,
      @NonNull AppCompatTextView tvLoadingMsg, @NonNull AppCompatTextView tvSwitchMsg,
      @NonNull AppCompatTextView tvSwitchTitle, @NonNull View vAiSettingLine, @NonNull View vMask,
      @NonNull View vTopLine) {
    this.rootView = rootView;
    this.barrierContentBottom = barrierContentBottom;
    this.barrierTop = barrierTop;
    this.btnTextSend = btnTextSend;
    this.chatInputBar = chatInputBar;
    this.clAiInput = clAiInput;
    this.clAiSetting = clAiSetting;
    this.clEmptyData = clEmptyData;
    this.clLoading = clLoading;
    this.editSoundInput = editSoundInput;
    this.editTextInput = editTextInput;
    this.imgInputEmoji = imgInputEmoji;
    this.imgInputRecord = imgInputRecord;
    this.ivChatAi = ivChatAi;
    this.ivContentFullBg = ivContentFullBg;
    this.ivContentTitleBg = ivContentTitleBg;
    this.ivErrorImage = ivErrorImage;
    this.ivInputIcon = ivInputIcon;
    this.ivSettingBg = ivSettingBg;
    this.ivSettingIcon = ivSettingIcon;
    this.pbLoading = pbLoading;
    this.rvAiList = rvAiList;
    this.space180 = space180;
    this.switchSetting = switchSetting;
    this.tvAiInputMsg = tvAiInputMsg;
    this.tvAiInputTitle = tvAiInputTitle;
    this.tvAiRefresh = tvAiRefresh;
    this.tvAiSettingMsg = tvAiSettingMsg;
    this.tvAiSettingTitle = tvAiSettingTitle;
    this.tvErrorMsg = tvErrorMsg;
    this.tvLoadingMsg = tvLoadingMsg;
    this.tvSwitchMsg = tvSwitchMsg;
    this.tvSwitchTitle = tvSwitchTitle;
    this.vAiSettingLine = vAiSettingLine;
    this.vMask = vMask;
    this.vTopLine = vTopLine;
  }

  /**
   * Narrows the View return type of ViewBinding.getRoot to ConstraintLayout, so callers get
   * layout-specific methods without a cast. This is the view a caller places on screen.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with a null parent and no attach, so the root gets no layout
   * params from any container.
   */
  @NonNull
  public static BizImDialogAiContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes parent to the inflater so the root receives layout params built for that parent.
   * Attachment is always done by hand, so the value returned here is the layout's own root and
   * never parent. When attachToParent is true, parent must be non-null, or addView is called on
   * null and throws NullPointerException.
   */
  @NonNull
  public static BizImDialogAiContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.l0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view throws only after the root has already been
    // added to parent.
    return bind(root);
  }

  /**
   * Works on any tree whose root is a ConstraintLayout with these ids somewhere below it. Each
   * step stores its id before searching, so when a null check breaks out of the labeled block, id
   * still names the view that failed. For example, if the S1 and T1 searches succeed but the O2
   * search returns null, the block exits with id equal to R.id.O2, and the remaining searches
   * never run.
   */
  @NonNull
  public static BizImDialogAiContentBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block skips the return and falls through to the error path, so the code
    // after the block runs only on failure.
    missingId: {
      id = R.id.S1;
      // findChildViewById returns null when the root is not a ViewGroup or no child subtree holds
      // the id. A root without children therefore fails at this first check.
      Barrier barrierContentBottom = ViewBindings.findChildViewById(rootView, id);
      if (barrierContentBottom == null) {
        break missingId;
      }

      id = R.id.T1;
      Barrier barrierTop = ViewBindings.findChildViewById(rootView, id);
      if (barrierTop == null) {
        break missingId;
      }

      id = R.id.O2;
      ImageView btnTextSend = ViewBindings.findChildViewById(rootView, id);
      if (btnTextSend == null) {
        break missingId;
      }

      id = R.id.z3;
      ConstraintLayout chatInputBar = ViewBindings.findChildViewById(rootView, id);
      if (chatInputBar == null) {
        break missingId;
      }

      id = R.id.T3;
      ConstraintLayout clAiInput = ViewBindings.findChildViewById(rootView, id);
      if (clAiInput == null) {
        break missingId;
      }

      id = R.id.U3;
      ConstraintLayout clAiSetting = ViewBindings.findChildViewById(rootView, id);
      if (clAiSetting == null) {
        break missingId;
      }

      id = R.id.Z3;
      ConstraintLayout clEmptyData = ViewBindings.findChildViewById(rootView, id);
      if (clEmptyData == null) {
        break missingId;
      }

      id = R.id.i4;
      ConstraintLayout clLoading = ViewBindings.findChildViewById(rootView, id);
      if (clLoading == null) {
        break missingId;
      }

      id = R.id.J6;
      // The generic result is cast to the declared type at this assignment. A view with this id
      // but an unrelated class throws ClassCastException here instead of reaching the null check.
      TouchForwardingTextView editSoundInput = ViewBindings.findChildViewById(rootView, id);
      if (editSoundInput == null) {
        break missingId;
      }

      id = R.id.L6;
      AppCompatTextView editTextInput = ViewBindings.findChildViewById(rootView, id);
      if (editTextInput == null) {
        break missingId;
      }

      id = R.id.Ca;
      ImageView imgInputEmoji = ViewBindings.findChildViewById(rootView, id);
      if (imgInputEmoji == null) {
        break missingId;
      }

      id = R.id.Da;
      ImageView imgInputRecord = ViewBindings.findChildViewById(rootView, id);
      if (imgInputRecord == null) {
        break missingId;
      }

      id = R.id.Eb;
      // The guide binding searches for this same id. Each binding searches only under its own
      // root, so the shared id does not cause a clash.
      AppCompatImageView ivChatAi = ViewBindings.findChildViewById(rootView, id);
      if (ivChatAi == null) {
        break missingId;
      }

      id = R.id.Nb;
      AppCompatImageView ivContentFullBg = ViewBindings.findChildViewById(rootView, id);
      if (ivContentFullBg == null) {
        break missingId;
      }

      id = R.id.Ob;
      AppCompatImageView ivContentTitleBg = ViewBindings.findChildViewById(rootView, id);
      if (ivContentTitleBg == null) {
        break missingId;
      }

      id = R.id.Xb;
      AppCompatImageView ivErrorImage = ViewBindings.findChildViewById(rootView, id);
      if (ivErrorImage == null) {
        break missingId;
      }

      id = R.id.ic;
      AppCompatImageView ivInputIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivInputIcon == null) {
        break missingId;
      }

      id = R.id.Jc;
      AppCompatImageView ivSettingBg = ViewBindings.findChildViewById(rootView, id);
      if (ivSettingBg == null) {
        break missingId;
      }

      id = R.id.Kc;
      AppCompatImageView ivSettingIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSettingIcon == null) {
        break missingId;
      }

      id = R.id.Ug;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.Gi;
      RecyclerView rvAiList = ViewBindings.findChildViewById(rootView, id);
      if (rvAiList == null) {
        break missingId;
      }

      id = R.id.fk;
      Space space180 = ViewBindings.findChildViewById(rootView, id);
      if (space180 == null) {
        break missingId;
      }

      id = R.id.bl;
      Switch switchSetting = ViewBindings.findChildViewById(rootView, id);
      if (switchSetting == null) {
        break missingId;
      }

      id = R.id.wm;
      AppCompatTextView tvAiInputMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvAiInputMsg == null) {
        break missingId;
      }

      id = R.id.xm;
      AppCompatTextView tvAiInputTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAiInputTitle == null) {
        break missingId;
      }

      id = R.id.ym;
      AppCompatTextView tvAiRefresh = ViewBindings.findChildViewById(rootView, id);
      if (tvAiRefresh == null) {
        break missingId;
      }

      id = R.id.zm;
      AppCompatTextView tvAiSettingMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvAiSettingMsg == null) {
        break missingId;
      }

      id = R.id.Am;
      AppCompatTextView tvAiSettingTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAiSettingTitle == null) {
        break missingId;
      }

      id = R.id.Ym;
      AppCompatTextView tvErrorMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorMsg == null) {
        break missingId;
      }

      id = R.id.Bn;
      AppCompatTextView tvLoadingMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvLoadingMsg == null) {
        break missingId;
      }

      id = R.id.co;
      AppCompatTextView tvSwitchMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvSwitchMsg == null) {
        break missingId;
      }

      id = R.id.do_;
      AppCompatTextView tvSwitchTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSwitchTitle == null) {
        break missingId;
      }

      id = R.id.Eo;
      View vAiSettingLine = ViewBindings.findChildViewById(rootView, id);
      if (vAiSettingLine == null) {
        break missingId;
      }

      // The guide and setting bindings both search for this id too, and each finds its own
      // instance under its own root.
      id = R.id.bp;
      View vMask = ViewBindings.findChildViewById(rootView, id);
      if (vMask == null) {
        break missingId;
      }

      id = R.id.np;
      View vTopLine = ViewBindings.findChildViewById(rootView, id);
      if (vTopLine == null) {
        break missingId;
      }

      // The root is cast only after every search has succeeded. A root that is not a
      // ConstraintLayout but holds all the ids fails here with ClassCastException rather than with
      // the missing-view message.
      return new BizImDialogAiContentBinding((ConstraintLayout) rootView, barrierContentBottom,
          barrierTop, btnTextSend, chatInputBar, clAiInput, clAiSetting, clEmptyData, clLoading,
          editSoundInput, editTextInput, imgInputEmoji, imgInputRecord, ivChatAi, ivContentFullBg,
          ivContentTitleBg, ivErrorImage, ivInputIcon, ivSettingBg, ivSettingIcon, pbLoading,
          rvAiList, space180, switchSetting, tvAiInputMsg, tvAiInputTitle, tvAiRefresh,
          tvAiSettingMsg, tvAiSettingTitle, tvErrorMsg, tvLoadingMsg, tvSwitchMsg, tvSwitchTitle,
          vAiSettingLine, vMask, vTopLine);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message is
    // readable. This line is reached only after a break, so id always holds the failing lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
