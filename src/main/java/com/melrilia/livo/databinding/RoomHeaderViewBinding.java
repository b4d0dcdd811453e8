/*
 * Binds the room header layout, R.layout.qd, to typed fields. inflate builds the tree and passes
 * its root to bind, which resolves twenty-nine required child views one after another by id and
 * casts each to its declared class; the private constructor then stores them. Besides visible
 * widgets, the set includes ConstraintLayout helpers (two Barrier views and a Group) and six Space
 * views. All of these must be present, since any null lookup aborts with a NullPointerException
 * naming the id. The root is reachable only through getRoot(); there is no separate content field.
 */
package com.melrilia.livo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrilia.livo.R;
import com.melrilia.livo.biz.baseui.round.RoundRectImageView;
import com.melrilia.livo.biz.baseui.widget.main.MainRoomTagView;

public final class RoomHeaderViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrierEnd;

  @NonNull
  public final Barrier barrierTitle;

  @NonNull
  public final ConstraintLayout clGiftContent;

  @NonNull
  public final ConstraintLayout clInfo;

  @NonNull
  public final RoundRectImageView imgAudienceAvatar1;

  @NonNull
  public final RoundRectImageView imgAudienceAvatar2;

  @NonNull
  public final RoundRectImageView imgAudienceAvatar3;

  @NonNull
  public final AppCompatImageView imgRoomMore;

  @NonNull
  public final AppCompatImageView ivAddFollow;

  @NonNull
  public final RoundRectImageView ivHeadCover;

  @NonNull
  public final AppCompatImageView ivRoomLevelIcon;

  @NonNull
  public final AppCompatImageView ivRoomLevelPic;

  /**
   * Declared as plain ImageView rather than the AppCompat types used elsewhere, so the cast
   * accepts any ImageView subclass.
   */
  @NonNull
  public final ImageView rankBgIV;

  /**
   * A Group references other views in the same ConstraintLayout, so a caller can change those
   * views' visibility together through this one field.
   */
  @NonNull
  public final Group rankGroup;

  @NonNull
  public final ConstraintLayout rankLayout;

  @NonNull
  public final AppCompatTextView rankTV;

  @NonNull
  public final ConstraintLayout roomAudiencesContainer;

  @NonNull
  public final Space spaceCover;

  @NonNull
  public final Space spaceEnd4;

  @NonNull
  public final Space spaceInfoEnd;

  @NonNull
  public final Space spaceRank3;

  @NonNull
  public final Space spaceSec;

  @NonNull
  public final Space spaceTop441;

  @NonNull
  public final MainRoomTagView tagView;

  @NonNull
  public final AppCompatTextView tvOnlineCount;

  @NonNull
  public final AppCompatTextView tvRoomGitfCount;

  @NonNull
  public final AppCompatTextView tvRoomOutid;

  @NonNull
  public final AppCompatTextView tvRoomTitle;

  @NonNull
  public final View vOnlineClick;

  /**
   * Private; bind is its only caller. It takes thirty arguments, the root plus the twenty-nine
   * looked-up views, in field declaration order.
   */
  private RoomHeaderViewBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrierEnd,
      @NonNull Barrier barrierTitle, @NonNull ConstraintLayout clGiftContent,
      @NonNull ConstraintLayout clInfo, @NonNull RoundRectImageView imgAudienceAvatar1,
      @NonNull RoundRectImageView imgAudienceAvatar2, @NonNull RoundRectImageView imgAudienceAvatar3,
      @NonNull AppCompatImageView imgRoomMore, @NonNull AppCompatImageView ivAddFollow,
      @NonNull RoundRectImageView ivHeadCover, @NonNull AppCompatImageView ivRoomLevelIcon,
      @NonNull AppCompatImageView ivRoomLevelPic, @NonNull ImageView rankBgIV,
      @NonNull Group rankGroup, @NonNull ConstraintLayout rankLayout,
      @NonNull AppCompatTextView rankTV, @NonNull ConstraintLayout roomAudiencesContainer,
      @NonNull Space spaceCover, @NonNull Space spaceEnd4, @NonNull Space spaceInfoEnd,
      @NonNull Space spaceRank3, @NonNull Space spaceSec, @NonNull Space spaceTop441,
      @NonNull MainRoomTagView tagView, @NonNull AppCompatTextView tvOnlineCount,
      @NonNull AppCompatTextView tvRoomGitfCount, @NonNull AppCompatTextView tvRoomOutid,
      @NonNull AppCompatTextView tvRoomTitle, @NonNull View vOnlineClick) {
    this.rootView = rootView;
    this.barrierEnd = barrierEnd;
    this.barrierTitle = barrierTitle;
    this.clGiftContent = clGiftContent;
    this.clInfo = clInfo;
    this.imgAudienceAvatar1 = imgAudienceAvatar1;
    this.imgAudienceAvatar2 = imgAudienceAvatar2;
    this.imgAudienceAvatar3 = imgAudienceAvatar3;
    this.imgRoomMore = imgRoomMore;
    this.ivAddFollow = ivAddFollow;
    this.ivHeadCover = ivHeadCover;
    this.ivRoomLevelIcon = ivRoomLevelIcon;
    this.ivRoomLevelPic = ivRoomLevelPic;
    this.rankBgIV = rankBgIV;
    this.rankGroup = rankGroup;
    this.rankLayout = rankLayout;
    this.rankTV = rankTV;
    this.roomAudiencesContainer = roomAudiencesContainer;
    this.spaceCover = spaceCover;
    this.spaceEnd4 = spaceEnd4;
    this.spaceInfoEnd = spaceInfoEnd;
    this.spaceRank3 = spaceRank3;
    this.spaceSec = spaceSec;
    this.spaceTop441 = spaceTop441;
    this.tagView = tagView;
    this.tvOnlineCount = tvOnlineCount;
    this.tvRoomGitfCount = tvRoomGitfCount;
    this.tvRoomOutid = tvRoomOutid;
    this.tvRoomTitle = tvRoomTitle;
    this.vOnlineClick = vOnlineClick;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomHeaderViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent: the root's layout parameters are not resolved against any container, so the
    // caller provides them when adding the view elsewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomHeaderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately below, so root stays the layout's top view. Letting the
    // inflater attach would return the parent instead, and bind would then search and cast the
    // wrong view.
    View root = inflater.inflate(R.layout.qd, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomHeaderViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The labelled block lets every failed lookup jump, with one break, to the single error path
    // after the block.
    missingId: {
      // Lookups run in field declaration order. When several views are missing, only the first one
      // in this order is reported.
      id = R.id.Q2;
      Barrier barrierEnd = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (barrierEnd == null) {
        break missingId;
      }

      id = R.id.Y2;
      Barrier barrierTitle = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (barrierTitle == null) {
        break missingId;
      }

      id = R.id.f7;
      ConstraintLayout clGiftContent = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clGiftContent == null) {
        break missingId;
      }

      id = R.id.q7;
      ConstraintLayout clInfo = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clInfo == null) {
        break missingId;
      }

      // These ids are also used by RoomGiftComboTrayContentBinding. The search is limited to this
      // root's descendants, so the two layouts do not clash.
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

      id = R.id.ul;
      AppCompatImageView imgRoomMore = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgRoomMore == null) {
        break missingId;
      }

      id = R.id.ao;
      AppCompatImageView ivAddFollow = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAddFollow == null) {
        break missingId;
      }

      id = R.id.fr;
      RoundRectImageView ivHeadCover = (RoundRectImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivHeadCover == null) {
        break missingId;
      }

      id = R.id.hu;
      AppCompatImageView ivRoomLevelIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivRoomLevelIcon == null) {
        break missingId;
      }

      id = R.id.iu;
      AppCompatImageView ivRoomLevelPic = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivRoomLevelPic == null) {
        break missingId;
      }

      id = R.id.YD;
      ImageView rankBgIV = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (rankBgIV == null) {
        break missingId;
      }

      id = R.id.ZD;
      // Cast to Group: a view with this id but of any other class fails with ClassCastException,
      // not the missing-view message.
      Group rankGroup = (Group) ViewBindings.findChildViewById(rootView, id);
      if (rankGroup == null) {
        break missingId;
      }

      id = R.id.aE;
      ConstraintLayout rankLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (rankLayout == null) {
        break missingId;
      }

      id = R.id.pE;
      AppCompatTextView rankTV = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (rankTV == null) {
        break missingId;
      }

      id = R.id.OF;
      ConstraintLayout roomAudiencesContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (roomAudiencesContainer == null) {
        break missingId;
      }

      id = R.id.BK;
      Space spaceCover = (Space) ViewBindings.findChildViewById(rootView, id);
      if (spaceCover == null) {
        break missingId;
      }

      id = R.id.FK;
      Space spaceEnd4 = (Space) ViewBindings.findChildViewById(rootView, id);
      if (spaceEnd4 == null) {
        break missingId;
      }

      id = R.id.QK;
      Space spaceInfoEnd = (Space) ViewBindings.findChildViewById(rootView, id);
      if (spaceInfoEnd == null) {
        break missingId;
      }

      id = R.id.ZK;
      Space spaceRank3 = (Space) ViewBindings.findChildViewById(rootView, id);
      if (spaceRank3 == null) {
        break missingId;
      }

      id = R.id.cL;
      Space spaceSec = (Space) ViewBindings.findChildViewById(rootView, id);
      if (spaceSec == null) {
        break missingId;
      }

      id = R.id.nL;
      Space spaceTop441 = (Space) ViewBindings.findChildViewById(rootView, id);
      if (spaceTop441 == null) {
        break missingId;
      }

      id = R.id.qN;
      MainRoomTagView tagView = (MainRoomTagView) ViewBindings.findChildViewById(rootView, id);
      if (tagView == null) {
        break missingId;
      }

      id = R.id.PV;
      AppCompatTextView tvOnlineCount = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOnlineCount == null) {
        break missingId;
      }

      id = R.id.rX;
      AppCompatTextView tvRoomGitfCount = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRoomGitfCount == null) {
        break missingId;
      }

      id = R.id.zX;
      AppCompatTextView tvRoomOutid = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRoomOutid == null) {
        break missingId;
      }

      id = R.id.EX;
      AppCompatTextView tvRoomTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRoomTitle == null) {
        break missingId;
      }

      id = R.id.I20;
      // No cast here, so only absence can make this step fail.
      View vOnlineClick = ViewBindings.findChildViewById(rootView, id);
      if (vOnlineClick == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups. A root of another class would pass every
      // search and then fail with ClassCastException at this point.
      return new RoomHeaderViewBinding((ConstraintLayout) rootView, barrierEnd, barrierTitle,
          clGiftContent, clInfo, imgAudienceAvatar1, imgAudienceAvatar2, imgAudienceAvatar3,
          imgRoomMore, ivAddFollow, ivHeadCover, ivRoomLevelIcon, ivRoomLevelPic, rankBgIV,
          rankGroup, rankLayout, rankTV, roomAudiencesContainer, spaceCover, spaceEnd4, spaceInfoEnd,
          spaceRank3, spaceSec, spaceTop441, tagView, tvOnlineCount, tvRoomGitfCount, tvRoomOutid,
          tvRoomTitle, vOnlineClick);
    }
    // Example: with barrierEnd and barrierTitle found but clGiftContent missing, the break leaves
    // id at R.id.f7, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
