/*
 * Turns one dialog layout into an object holding a typed reference to its root and to each of
 * forty-five child views, so callers reach them by field instead of looking each up by id. Control
 * runs from either inflate overload, which builds the view tree from the layout resource, into
 * bind. Bind finds every child by id, stops at the first one absent, and otherwise passes all of
 * them to the private constructor. Code that already has an inflated root can call bind directly.
 * The resulting object only stores references and has no behavior beyond getRoot.
 */
package com.melrilia.livo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrilia.livo.R;
import com.melrilia.livo.biz.baseui.round.RoundRectImageView;
import com.melrilia.livo.biz.baseui.widget.main.MainRoomTagView;

/**
 * Because the constructor is private and bind returns an instance only after every lookup
 * succeeds, no field of a live binding is ever null. All fields are final, so a binding stays tied
 * to the single view tree it was made from, and holding the binding keeps that whole tree
 * reachable.
 */
public final class DialogRoomLevelInfoBinding implements ViewBinding {
  /**
   * Holds the same object that bind received, narrowed to ConstraintLayout. It stays private and
   * is read only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field points at a descendant of rootView that bind found by id. Callers read or
   * change those views through the fields rather than searching the tree again.
   */
  @NonNull
  public final ConstraintLayout clAnnouncementContent;

  @NonNull
  public final ConstraintLayout clLevelContent;

  @NonNull
  public final ConstraintLayout clLevelExperienceProgress;

  @NonNull
  public final ConstraintLayout clLevelInfoContent;

  @NonNull
  public final ConstraintLayout clLevelLock;

  @NonNull
  public final ConstraintLayout clLevelTodayExperienceProgress;

  @NonNull
  public final ConstraintLayout clRoomInfo;

  @NonNull
  public final AppCompatEditText etInputAnnouncement;

  @NonNull
  public final AppCompatImageView ivAddFollow;

  @NonNull
  public final RoundRectImageView ivCover;

  @NonNull
  public final AppCompatImageView ivEditAnnouncement;

  @NonNull
  public final AppCompatImageView ivLevel;

  @NonNull
  public final AppCompatImageView ivLevelFaq;

  @NonNull
  public final AppCompatImageView ivLevelIcon;

  @NonNull
  public final AppCompatImageView ivLevelLockIcon;

  @NonNull
  public final AppCompatImageView ivNextLevelArrow;

  @NonNull
  public final AppCompatImageView ivTopBg;

  @NonNull
  public final AppCompatImageView ivTopLight;

  /**
   * A RecyclerView shows no rows until it has a layout manager and an adapter, and nothing here
   * sets either one.
   */
  @NonNull
  public final RecyclerView rvRoomTask;

  /**
   * NestedScrollView accepts only one direct child, so any change to the layout beneath this view
   * has to keep a single wrapper inside it.
   */
  @NonNull
  public final NestedScrollView scrollContent;

  @NonNull
  public final Space spaceEnd;

  @NonNull
  public final MainRoomTagView tagView;

  @NonNull
  public final AppCompatTextView tvAnnouncementTitle;

  @NonNull
  public final AppCompatTextView tvId;

  @NonNull
  public final AppCompatTextView tvInputLimit;

  @NonNull
  public final AppCompatTextView tvLevelExperience;

  @NonNull
  public final AppCompatTextView tvLevelLockMsg;

  @NonNull
  public final AppCompatTextView tvLevelTodayExperienceMsg;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvNextLevel;

  @NonNull
  public final AppCompatTextView tvRoomLevelTitle;

  @NonNull
  public final AppCompatTextView tvRoomTaskTitle;

  @NonNull
  public final AppCompatTextView tvSaveInput;

  @NonNull
  public final AppCompatTextView tvSaveInputTopRight;

  @NonNull
  public final AppCompatTextView tvShowAnnouncement;

  @NonNull
  public final View vLevelBg;

  @NonNull
  public final View vLevelClick;

  @NonNull
  public final View vLevelExperienceBg;

  /**
   * This field is typed AppCompatImageView, unlike its neighbours typed View, so the matching
   * layout element must be that class or a subclass. A plain View there makes bind fail with
   * ClassCastException rather than with the missing-view error.
   */
  @NonNull
  public final AppCompatImageView vLevelExperienceLight;

  @NonNull
  public final View vLevelExperienceProgress;

  @NonNull
  public final View vLevelTodayExperienceBg;

  /**
   * This field also requires an AppCompatImageView in the layout, for the same reason as
   * vLevelExperienceLight.
   */
  @NonNull
  public final AppCompatImageView vLevelTodayExperienceLight;

  @NonNull
  public final View vLevelTodayExperienceProgress;

  @NonNull
  public final View vLine;

  @NonNull
  public final View vMask;

  /**
   * Private so that bind is the only way in. It does no checking itself and relies on bind having
   * rejected every null.
   */
  private DialogRoomLevelInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clAnnouncementContent, @NonNull ConstraintLayout clLevelContent,
      @NonNull ConstraintLayout clLevelExperienceProgress,
      @NonNull ConstraintLayout clLevelInfoContent, @NonNull ConstraintLayout clLevelLock,
      @NonNull ConstraintLayout clLevelTodayExperienceProgress,
      @NonNull ConstraintLayout clRoomInfo, @NonNull AppCompatEditText etInputAnnouncement,
      @NonNull AppCompatImageView ivAddFollow, @NonNull RoundRectImageView ivCover,
      @NonNull AppCompatImageView ivEditAnnouncement, @NonNull AppCompatImageView ivLevel,
      @NonNull AppCompatImageView ivLevelFaq, @NonNull AppCompatImageView ivLevelIcon,
      @NonNull AppCompatImageView ivLevelLockIcon, @NonNull AppCompatImageView ivNextLevelArrow,
      @NonNull AppCompatImageView ivTopBg, @NonNull AppCompatImageView ivTopLight,
      @NonNull RecyclerView rvRoomTask, @NonNull NestedScrollView scrollContent,
      @NonNull Space spaceEnd, @NonNull MainRoomTagView tagView,
      @NonNull AppCompatTextView tvAnnouncementTitle, @NonNull AppCompatTextView tvId,
      @NonNull AppCompatTextView tvInputLimit, @NonNull AppCompatTextView tvLevelExperience,
      @NonNull AppCompatTextView tvLevelLockMsg, @NonNull AppCompatTextView tvLevelTodayExperienceMsg,
      @NonNull AppCompatTextView tvName, @NonNull AppCompatTextView tvNextLevel,
      @NonNull AppCompatTextView tvRoomLevelTitle, @NonNull AppCompatTextView tvRoomTaskTitle,
      @NonNull AppCompatTextView tvSaveInput, @NonNull AppCompatTextView tvSaveInputTopRight,
      @NonNull AppCompatTextView tvShowAnnouncement, @NonNull View vLevelBg,
      @NonNull View vLevelClick, @NonNull View vLevelExperienceBg,
      @NonNull AppCompatImageView vLevelExperienceLight, @NonNull View vLevelExperienceProgress,
      @NonNull View vLevelTodayExperienceBg,
      @NonNull AppCompatImageView vLevelTodayExperienceLight,
      @NonNull View vLevelTodayExperienceProgress, @NonNull View vLine, @NonNull View vMask) {
    // Each argument lands in the field of the same name. Parameter order must match the argument
    // order at the call in bind, because many neighbours share a type and a swap would still
    // compile while wiring the wrong view.
    this.rootView = rootView;
    this.clAnnouncementContent = clAnnouncementContent;
    this.clLevelContent = clLevelContent;
    this.clLevelExperienceProgress = clLevelExperienceProgress;
    this.clLevelInfoContent = clLevelInfoContent;
    this.clLevelLock = clLevelLock;
    this.clLevelTodayExperienceProgress = clLevelTodayExperienceProgress;
    this.clRoomInfo = clRoomInfo;
    this.etInputAnnouncement = etInputAnnouncement;
    this.ivAddFollow = ivAddFollow;
    this.ivCover = ivCover;
    this.ivEditAnnouncement = ivEditAnnouncement;
    this.ivLevel = ivLevel;
    this.ivLevelFaq = ivLevelFaq;
    this.ivLevelIcon = ivLevelIcon;
    this.ivLevelLockIcon = ivLevelLockIcon;
    this.ivNextLevelArrow = ivNextLevelArrow;
    this.ivTopBg = ivTopBg;
    this.ivTopLight = ivTopLight;
    this.rvRoomTask = rvRoomTask;
    this.scrollContent = scrollContent;
    this.spaceEnd = spaceEnd;
    this.tagView = tagView;
    this.tvAnnouncementTitle = tvAnnouncementTitle;
    this.tvId = tvId;
    this.tvInputLimit = tvInputLimit;
    this.tvLevelExperience = tvLevelExperience;
    this.tvLevelLockMsg = tvLevelLockMsg;
    this.tvLevelTodayExperienceMsg = tvLevelTodayExperienceMsg;
    this.tvName = tvName;
    this.tvNextLevel = tvNextLevel;
    this.tvRoomLevelTitle = tvRoomLevelTitle;
    this.tvRoomTaskTitle = tvRoomTaskTitle;
    this.tvSaveInput = tvSaveInput;
    this.tvSaveInputTopRight = tvSaveInputTopRight;
    this.tvShowAnnouncement = tvShowAnnouncement;
    this.vLevelBg = vLevelBg;
    this.vLevelClick = vLevelClick;
    this.vLevelExperienceBg = vLevelExperienceBg;
    this.vLevelExperienceLight = vLevelExperienceLight;
    this.vLevelExperienceProgress = vLevelExperienceProgress;
    this.vLevelTodayExperienceBg = vLevelTodayExperienceBg;
    this.vLevelTodayExperienceLight = vLevelTodayExperienceLight;
    this.vLevelTodayExperienceProgress = vLevelTodayExperienceProgress;
    this.vLine = vLine;
    this.vMask = vMask;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root that bind was given, not a new view, so repeated calls yield the same
    // instance.
    return rootView;
  }

  @NonNull
  public static DialogRoomLevelInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater cannot turn the root's XML width and height into layout
    // parameters. The root comes back detached, for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRoomLevelInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Always inflates with attach set to false, because LayoutInflater would otherwise return the
    // parent instead of the new root, and bind needs the root itself. Passing parent still lets
    // the root receive layout parameters built by that parent.
    View root = inflater.inflate(R.layout.N5, parent, false);
    // Attaching is done by hand after inflation, so the view added to parent is the same root the
    // binding wraps. When attachToParent is true, parent must be non-null or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Bind runs after the optional addView, so if it throws, the root stays attached to parent.
    return bind(root);
  }

  /**
   * Accepts any view already inflated from this layout, not only one produced by inflate. The root
   * must itself be a ConstraintLayout, or the cast before the constructor call throws
   * ClassCastException.
   */
  @NonNull
  public static DialogRoomLevelInfoBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first one missing is reported by its resource name.
    int id;
    // The labeled block works as an early exit. Each failed lookup breaks out to the error path
    // below, and success returns from inside, so reaching the code after the block always means
    // some view was absent.
    missingId: {
      // id is reassigned before each lookup so that after a break it still holds the identifier
      // that failed. For example, if the first four lookups succeed and the one for z7 returns
      // null, control leaves with id equal to R.id.z7 and the message names that resource.
      id = R.id.P6;
      // findChildViewById is generic, so its result is cast to the declared local type on
      // assignment. A layout element of an unrelated class throws ClassCastException here instead
      // of yielding null.
      ConstraintLayout clAnnouncementContent = ViewBindings.findChildViewById(rootView, id);
      // A null result means no view with this id was found under the root. Every element is
      // treated as required, so there is no fallback or default view.
      if (clAnnouncementContent == null) {
        break missingId;
      }

      // Lookup order only decides which id gets reported when several are absent. Only the first
      // missing one in this sequence appears in the message.
      id = R.id.v7;
      ConstraintLayout clLevelContent = ViewBindings.findChildViewById(rootView, id);
      if (clLevelContent == null) {
        break missingId;
      }

      id = R.id.w7;
      ConstraintLayout clLevelExperienceProgress = ViewBindings.findChildViewById(rootView, id);
      if (clLevelExperienceProgress == null) {
        break missingId;
      }

      id = R.id.x7;
      ConstraintLayout clLevelInfoContent = ViewBindings.findChildViewById(rootView, id);
      if (clLevelInfoContent == null) {
        break missingId;
      }

      id = R.id.z7;
      ConstraintLayout clLevelLock = ViewBindings.findChildViewById(rootView, id);
      if (clLevelLock == null) {
        break missingId;
      }

      id = R.id.A7;
      ConstraintLayout clLevelTodayExperienceProgress = ViewBindings.findChildViewById(rootView, id);
      if (clLevelTodayExperienceProgress == null) {
        break missingId;
      }

      id = R.id.c8;
      ConstraintLayout clRoomInfo = ViewBindings.findChildViewById(rootView, id);
      if (clRoomInfo == null) {
        break missingId;
      }

      id = R.id.Id;
      AppCompatEditText etInputAnnouncement = ViewBindings.findChildViewById(rootView, id);
      if (etInputAnnouncement == null) {
        break missingId;
      }

      id = R.id.ao;
      AppCompatImageView ivAddFollow = ViewBindings.findChildViewById(rootView, id);
      if (ivAddFollow == null) {
        break missingId;
      }

      id = R.id.Xp;
      RoundRectImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.rq;
      AppCompatImageView ivEditAnnouncement = ViewBindings.findChildViewById(rootView, id);
      if (ivEditAnnouncement == null) {
        break missingId;
      }

      id = R.id.Hr;
      AppCompatImageView ivLevel = ViewBindings.findChildViewById(rootView, id);
      if (ivLevel == null) {
        break missingId;
      }

      id = R.id.Nr;
      AppCompatImageView ivLevelFaq = ViewBindings.findChildViewById(rootView, id);
      if (ivLevelFaq == null) {
        break missingId;
      }

      id = R.id.Or;
      AppCompatImageView ivLevelIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivLevelIcon == null) {
        break missingId;
      }

      id = R.id.Qr;
      AppCompatImageView ivLevelLockIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivLevelLockIcon == null) {
        break missingId;
      }

      id = R.id.Gs;
      AppCompatImageView ivNextLevelArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivNextLevelArrow == null) {
        break missingId;
      }

      id = R.id.wv;
      AppCompatImageView ivTopBg = ViewBindings.findChildViewById(rootView, id);
      if (ivTopBg == null) {
        break missingId;
      }

      id = R.id.yv;
      AppCompatImageView ivTopLight = ViewBindings.findChildViewById(rootView, id);
      if (ivTopLight == null) {
        break missingId;
      }

      id = R.id.iH;
      RecyclerView rvRoomTask = ViewBindings.findChildViewById(rootView, id);
      if (rvRoomTask == null) {
        break missingId;
      }

      id = R.id.MH;
      NestedScrollView scrollContent = ViewBindings.findChildViewById(rootView, id);
      if (scrollContent == null) {
        break missingId;
      }

      id = R.id.CK;
      Space spaceEnd = ViewBindings.findChildViewById(rootView, id);
      if (spaceEnd == null) {
        break missingId;
      }

      id = R.id.qN;
      MainRoomTagView tagView = ViewBindings.findChildViewById(rootView, id);
      if (tagView == null) {
        break missingId;
      }

      id = R.id.kQ;
      AppCompatTextView tvAnnouncementTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAnnouncementTitle == null) {
        break missingId;
      }

      id = R.id.OT;
      AppCompatTextView tvId = ViewBindings.findChildViewById(rootView, id);
      if (tvId == null) {
        break missingId;
      }

      id = R.id.XT;
      AppCompatTextView tvInputLimit = ViewBindings.findChildViewById(rootView, id);
      if (tvInputLimit == null) {
        break missingId;
      }

      id = R.id.BU;
      AppCompatTextView tvLevelExperience = ViewBindings.findChildViewById(rootView, id);
      if (tvLevelExperience == null) {
        break missingId;
      }

      id = R.id.DU;
      AppCompatTextView tvLevelLockMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvLevelLockMsg == null) {
        break missingId;
      }

      id = R.id.FU;
      AppCompatTextView tvLevelTodayExperienceMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvLevelTodayExperienceMsg == null) {
        break missingId;
      }

      id = R.id.wV;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.BV;
      AppCompatTextView tvNextLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvNextLevel == null) {
        break missingId;
      }

      id = R.id.uX;
      AppCompatTextView tvRoomLevelTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomLevelTitle == null) {
        break missingId;
      }

      id = R.id.CX;
      AppCompatTextView tvRoomTaskTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomTaskTitle == null) {
        break missingId;
      }

      id = R.id.JX;
      AppCompatTextView tvSaveInput = ViewBindings.findChildViewById(rootView, id);
      if (tvSaveInput == null) {
        break missingId;
      }

      id = R.id.KX;
      AppCompatTextView tvSaveInputTopRight = ViewBindings.findChildViewById(rootView, id);
      if (tvSaveInputTopRight == null) {
        break missingId;
      }

      id = R.id.fY;
      AppCompatTextView tvShowAnnouncement = ViewBindings.findChildViewById(rootView, id);
      if (tvShowAnnouncement == null) {
        break missingId;
      }

      // From here on most declared types are plain View, so these lookups accept any view class.
      // Only the two Light entries need AppCompatImageView.
      id = R.id.k20;
      View vLevelBg = ViewBindings.findChildViewById(rootView, id);
      if (vLevelBg == null) {
        break missingId;
      }

      id = R.id.l20;
      View vLevelClick = ViewBindings.findChildViewById(rootView, id);
      if (vLevelClick == null) {
        break missingId;
      }

      id = R.id.m20;
      View vLevelExperienceBg = ViewBindings.findChildViewById(rootView, id);
      if (vLevelExperienceBg == null) {
        break missingId;
      }

      id = R.id.n20;
      AppCompatImageView vLevelExperienceLight = ViewBindings.findChildViewById(rootView, id);
      if (vLevelExperienceLight == null) {
        break missingId;
      }

      id = R.id.o20;
      View vLevelExperienceProgress = ViewBindings.findChildViewById(rootView, id);
      if (vLevelExperienceProgress == null) {
        break missingId;
      }

      id = R.id.p20;
      View vLevelTodayExperienceBg = ViewBindings.findChildViewById(rootView, id);
      if (vLevelTodayExperienceBg == null) {
        break missingId;
      }

      id = R.id.q20;
      AppCompatImageView vLevelTodayExperienceLight = ViewBindings.findChildViewById(rootView, id);
      if (vLevelTodayExperienceLight == null) {
        break missingId;
      }

      id = R.id.r20;
      View vLevelTodayExperienceProgress = ViewBindings.findChildViewById(rootView, id);
      if (vLevelTodayExperienceProgress == null) {
        break missingId;
      }

      id = R.id.t20;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // This is the last check, and passing it means all forty-five lookups succeeded.
      id = R.id.x20;
      View vMask = ViewBindings.findChildViewById(rootView, id);
      if (vMask == null) {
        break missingId;
      }

      // The cast assumes the root is a ConstraintLayout. The children found above are passed in
      // the exact order the constructor declares.
      return new DialogRoomLevelInfoBinding((ConstraintLayout) rootView, clAnnouncementContent,
          clLevelContent, clLevelExperienceProgress, clLevelInfoContent, clLevelLock,
          clLevelTodayExperienceProgress, clRoomInfo, etInputAnnouncement, ivAddFollow, ivCover,
          ivEditAnnouncement, ivLevel, ivLevelFaq, ivLevelIcon, ivLevelLockIcon, ivNextLevelArrow,
          ivTopBg, ivTopLight, rvRoomTask, scrollContent, spaceEnd, tagView, tvAnnouncementTitle,
          tvId, tvInputLimit, tvLevelExperience, tvLevelLockMsg, tvLevelTodayExperienceMsg,
          tvName, tvNextLevel, tvRoomLevelTitle, tvRoomTaskTitle, tvSaveInput, tvSaveInputTopRight,
          tvShowAnnouncement, vLevelBg, vLevelClick, vLevelExperienceBg, vLevelExperienceLight,
          vLevelExperienceProgress, vLevelTodayExperienceBg, vLevelTodayExperienceLight,
          vLevelTodayExperienceProgress, vLine, vMask);
    }
    // Reached only through a break, with id naming the view that failed. getResourceName turns it
    // into the package:type/entry form, which identifies the element that must exist in the
    // layout.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is thrown rather than a value returned, so callers of bind and inflate never
    // receive a partial binding. concat joins the fixed prefix with that resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
