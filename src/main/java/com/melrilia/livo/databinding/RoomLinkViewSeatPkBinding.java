/*
 * Holds typed references to the views of the room_link_view_seat_pk layout so callers can reach
 * each one without repeated lookups. A caller either inflates the layout through one of the two
 * inflate methods, both of which end in bind, or passes an already inflated root straight to bind.
 * bind looks up the child ids in a fixed order and stops at the first one that is absent, throwing
 * with that id's resource name. Only when every lookup succeeds does it call the private
 * constructor, which stores each view in a final field. The root must be a ConstraintLayout
 * because bind casts it, and no field changes after construction.
 */
package com.melrilia.livo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrilia.livo.R;
import com.melrilia.livo.biz.baseui.round.RoundRectImageView;
import com.melrilia.livo.room.view.RoomLinkPKSeatView;
import com.melrilia.livo.room.view.RoomLinkPKTopSeatView;
import com.opensource.svgaplayer.SVGAImageView;

/**
 * Implements ViewBinding, whose single getRoot method lets generic code handle this binding like
 * any other. Instances come only from bind, since the constructor is private.
 */
public final class RoomLinkViewSeatPkBinding implements ViewBinding {
    /**
     * The layout root, kept private and exposed through getRoot. It is the same object that was
     * passed to bind, cast to ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Bound to R.id.barrier_bottom. A Barrier is a ConstraintLayout helper that draws nothing; its
     * position follows the views it references, so views constrained to it move when those views
     * change.
     */
    @NonNull
    public final Barrier barrierBottom;

    /**
     * A nested ConstraintLayout bound to R.id.cl_pk_result. This field gives the group itself,
     * separate from any of its children that have their own fields.
     */
    @NonNull
    public final ConstraintLayout clPkResult;

    /**
     * A second nested ConstraintLayout, bound to R.id.cl_right_progress. There is no matching
     * left-side container field, so left-side views are reached only through their own fields.
     */
    @NonNull
    public final ConstraintLayout clRightProgress;

    /**
     * Bound to R.id.iv_left_progress_sweep. Its right-hand twin, ivRightProgressSweep, appears
     * further down because fields follow alphabetical name order rather than screen position.
     */
    @NonNull
    public final AppCompatImageView ivLeftProgressSweep;

    /**
     * The left and right groups each have three RoundRectImageView ranking fields, bound in index
     * order within each side. RoundRectImageView is a project class, and only the View API is
     * guaranteed by the lookup here.
     */
    @NonNull
    public final RoundRectImageView ivLeftRanking1;

    @NonNull
    public final RoundRectImageView ivLeftRanking2;

    @NonNull
    public final RoundRectImageView ivLeftRanking3;

    @NonNull
    public final AppCompatImageView ivPkGiftLeft;

    @NonNull
    public final AppCompatImageView ivPkGiftRight;

    /**
     * An SVGAImageView, while the similarly named ivPkImageStatic below is a plain
     * AppCompatImageView. The two are distinct views with their own ids, so changing one leaves
     * the other as it was.
     */
    @NonNull
    public final SVGAImageView ivPkImage;

    @NonNull
    public final AppCompatImageView ivPkImageStatic;

    @NonNull
    public final AppCompatImageView ivPkSeatFaq;

    @NonNull
    public final AppCompatImageView ivPkTimeImage;

    @NonNull
    public final AppCompatImageView ivRightProgressSweep;

    @NonNull
    public final RoundRectImageView ivRightRanking1;

    @NonNull
    public final RoundRectImageView ivRightRanking2;

    @NonNull
    public final RoundRectImageView ivRightRanking3;

    @NonNull
    public final AppCompatImageView ivSeatContent;

    @NonNull
    public final AppCompatImageView ivSeatPkTopCallLeft;

    @NonNull
    public final AppCompatImageView ivSeatPkTopCallRight;

    /**
     * Bound to R.id.pb_restart_loading as a ProgressBar. The binding never touches its visibility
     * or progress; callers set both.
     */
    @NonNull
    public final ProgressBar pbRestartLoading;

    /**
     * seat1 through seat8 are RoomLinkPKSeatView, while seat9 through seat15 are
     * RoomLinkPKTopSeatView. Fields follow the string order of their names, so seat10 to seat15
     * sit between seat1 and seat2, and seat9 comes last.
     */
    @NonNull
    public final RoomLinkPKSeatView seat1;

    /**
     * First field of the RoomLinkPKTopSeatView group, bound to R.id.seat10. Its class differs from
     * seat1's, so code that loops over all seats must handle both types or treat them as View.
     */
    @NonNull
    public final RoomLinkPKTopSeatView seat10;

    @NonNull
    public final RoomLinkPKTopSeatView seat11;

    @NonNull
    public final RoomLinkPKTopSeatView seat12;

    @NonNull
    public final RoomLinkPKTopSeatView seat13;

    @NonNull
    public final RoomLinkPKTopSeatView seat14;

    @NonNull
    public final RoomLinkPKTopSeatView seat15;

    @NonNull
    public final RoomLinkPKSeatView seat2;

    @NonNull
    public final RoomLinkPKSeatView seat3;

    @NonNull
    public final RoomLinkPKSeatView seat4;

    @NonNull
    public final RoomLinkPKSeatView seat5;

    @NonNull
    public final RoomLinkPKSeatView seat6;

    @NonNull
    public final RoomLinkPKSeatView seat7;

    @NonNull
    public final RoomLinkPKSeatView seat8;

    /**
     * Bound to R.id.seat9 and typed RoomLinkPKTopSeatView. Despite its number, it belongs with
     * seat10 to seat15 rather than with seat1 to seat8.
     */
    @NonNull
    public final RoomLinkPKTopSeatView seat9;

    /**
     * A Space draws nothing and only occupies its measured area, so any visible effect of this
     * field and spaceRightCenter comes from the views placed relative to them.
     */
    @NonNull
    public final Space spaceLeftCenter;

    @NonNull
    public final Space spaceRightCenter;

    /**
     * The SVGAImageView fields play animations from the svgaplayer library. bind only finds these
     * views; loading, starting and stopping an animation are left to the caller.
     */
    @NonNull
    public final SVGAImageView svgaCountDown;

    /**
     * The left and right result and tail-flame animations are four separate SVGAImageView fields,
     * each with its own id, so each one is driven independently.
     */
    @NonNull
    public final SVGAImageView svgaLeftResult;

    @NonNull
    public final SVGAImageView svgaLeftTailFlame;

    @NonNull
    public final SVGAImageView svgaRightResult;

    @NonNull
    public final SVGAImageView svgaRightTailFlame;

    @NonNull
    public final SVGAImageView svgaSlider;

    /**
     * Despite the svga prefix, this is a plain AppCompatImageView bound to
     * R.id.svga_slider_static. Code that treats it as an SVGAImageView will not compile.
     */
    @NonNull
    public final AppCompatImageView svgaSliderStatic;

    /**
     * Despite the tv prefix, this is an AppCompatImageView and not a text view, so it takes
     * drawables rather than setText.
     */
    @NonNull
    public final AppCompatImageView tvCountDownImage;

    @NonNull
    public final AppCompatTextView tvEndCountDownMsg;

    /**
     * The gift counts on both sides are AppCompatTextView fields. The binding stores no text, so
     * any count shown comes from callers.
     */
    @NonNull
    public final AppCompatTextView tvLeftGiftCount;

    /**
     * tvLeftRankingNo1 to No3 and their right-hand counterparts are AppCompatImageView despite the
     * tv prefix. Each side has three, matching its three RoundRectImageView ranking fields.
     */
    @NonNull
    public final AppCompatImageView tvLeftRankingNo1;

    @NonNull
    public final AppCompatImageView tvLeftRankingNo2;

    @NonNull
    public final AppCompatImageView tvLeftRankingNo3;

    /**
     * tvPkAgain, tvPkCustomQuit and tvPkQuit are AppCompatTextView fields. No click listeners are
     * attached here, so callers wire any action on them.
     */
    @NonNull
    public final AppCompatTextView tvPkAgain;

    @NonNull
    public final AppCompatTextView tvPkCustomQuit;

    @NonNull
    public final AppCompatTextView tvPkQuit;

    /**
     * An AppCompatTextView bound to R.id.tv_pk_time_count_down. It is separate from the image
     * field ivPkTimeImage, so text and image are updated independently.
     */
    @NonNull
    public final AppCompatTextView tvPkTimeCountDown;

    @NonNull
    public final AppCompatTextView tvRightGiftCount;

    @NonNull
    public final AppCompatImageView tvRightRankingNo1;

    @NonNull
    public final AppCompatImageView tvRightRankingNo2;

    @NonNull
    public final AppCompatImageView tvRightRankingNo3;

    /**
     * vLeftProgress, vPkBg and vRightProgress are typed as plain View. The binding keeps no
     * narrower type for them, so only the View API is reachable without a cast.
     */
    @NonNull
    public final View vLeftProgress;

    @NonNull
    public final View vPkBg;

    @NonNull
    public final View vRightProgress;

    /**
     * Shortcut for inflate with no parent. The root's layout_ attributes then have no parent to
     * build LayoutParams from, so they apply only once a caller adds the root to a container.
     */
    @NonNull
    public static RoomLinkViewSeatPkBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Returns the root that was passed to bind, typed as ConstraintLayout so callers need no cast.
     */
    @Override
    @androidx.annotation.NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * When attachToParent is true, parent must be non-null, because addView is called on it
     * directly.
     */
    @NonNull
    public static RoomLinkViewSeatPkBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with a non-null parent but attachToRoot false lets the parent build
        // LayoutParams for the root while returning the root itself. Passing true would make
        // inflate return parent, which bind could not use as the layout root.
        View root = inflater.inflate(R.layout.room_link_view_seat_pk, parent, false);
        if (attachToParent) {
            // addView keeps the LayoutParams already set on root during inflation, so the root
            // element's layout_ attributes take effect once it is attached.
            parent.addView(root);
        }
        // bind runs after any attach. If an id is missing, the exception comes after root has
        // already been added to parent, and root is left there.
        return bind(root);
    }

    /**
     * Private, so only bind can build an instance, and only after confirming every view exists;
     * each parameter is stored unchanged. Many parameters share a type, so the argument list in
     * bind must keep this exact order, because swapping two seats or two ranking views would still
     * compile.
     */
    private RoomLinkViewSeatPkBinding(@NonNull ConstraintLayout rootView,
            @NonNull Barrier barrierBottom, @NonNull ConstraintLayout clPkResult,
            @NonNull ConstraintLayout clRightProgress, @NonNull AppCompatImageView ivLeftProgressSweep,
            @NonNull RoundRectImageView ivLeftRanking1,
            @NonNull RoundRectImageView ivLeftRanking2,
            @NonNull RoundRectImageView ivLeftRanking3,
            @NonNull AppCompatImageView ivPkGiftLeft, @NonNull AppCompatImageView ivPkGiftRight,
            @NonNull SVGAImageView ivPkImage, @NonNull AppCompatImageView ivPkImageStatic,
            @NonNull AppCompatImageView ivPkSeatFaq, @NonNull AppCompatImageView ivPkTimeImage,
            @NonNull AppCompatImageView ivRightProgressSweep,
            @NonNull RoundRectImageView ivRightRanking1,
            @NonNull RoundRectImageView ivRightRanking2,
            @NonNull RoundRectImageView ivRightRanking3, @NonNull AppCompatImageView ivSeatContent,
            @NonNull AppCompatImageView ivSeatPkTopCallLeft,
            @NonNull AppCompatImageView ivSeatPkTopCallRight, @NonNull ProgressBar pbRestartLoading,
            @NonNull RoomLinkPKSeatView seat1, @NonNull RoomLinkPKTopSeatView seat10,
            @NonNull RoomLinkPKTopSeatView seat11, @NonNull RoomLinkPKTopSeatView seat12,
            @NonNull RoomLinkPKTopSeatView seat13, @NonNull RoomLinkPKTopSeatView seat14,
            @NonNull RoomLinkPKTopSeatView seat15, @NonNull RoomLinkPKSeatView seat2,
            @NonNull RoomLinkPKSeatView seat3, @NonNull RoomLinkPKSeatView seat4,
            @NonNull RoomLinkPKSeatView seat5, @NonNull RoomLinkPKSeatView seat6,
            @NonNull RoomLinkPKSeatView seat7, @NonNull RoomLinkPKSeatView seat8,
            @NonNull RoomLinkPKTopSeatView seat9, @NonNull Space spaceLeftCenter,
            @NonNull Space spaceRightCenter, @NonNull SVGAImageView svgaCountDown,
            @NonNull SVGAImageView svgaLeftResult, @NonNull SVGAImageView svgaLeftTailFlame,
            @NonNull SVGAImageView svgaRightResult, @NonNull SVGAImageView svgaRightTailFlame,
            @NonNull SVGAImageView svgaSlider, @NonNull AppCompatImageView svgaSliderStatic,
            @NonNull AppCompatImageView tvCountDownImage,
            @NonNull AppCompatTextView tvEndCountDownMsg,
            @NonNull AppCompatTextView tvLeftGiftCount,
            @NonNull AppCompatImageView tvLeftRankingNo1,
            @NonNull AppCompatImageView tvLeftRankingNo2,
            @NonNull AppCompatImageView tvLeftRankingNo3, @NonNull AppCompatTextView tvPkAgain,
            @NonNull AppCompatTextView tvPkCustomQuit, @NonNull AppCompatTextView tvPkQuit,
            @NonNull AppCompatTextView tvPkTimeCountDown,
            @NonNull AppCompatTextView tvRightGiftCount,
            @NonNull AppCompatImageView tvRightRankingNo1,
            @NonNull AppCompatImageView tvRightRankingNo2,
            @NonNull AppCompatImageView tvRightRankingNo3, @NonNull View vLeftProgress,
            @NonNull View vPkBg, @NonNull View vRightProgress) {
        this.rootView = rootView;
        this.barrierBottom = barrierBottom;
        this.clPkResult = clPkResult;
        this.clRightProgress = clRightProgress;
        this.ivLeftProgressSweep = ivLeftProgressSweep;
        this.ivLeftRanking1 = ivLeftRanking1;
        this.ivLeftRanking2 = ivLeftRanking2;
        this.ivLeftRanking3 = ivLeftRanking3;
        this.ivPkGiftLeft = ivPkGiftLeft;
        this.ivPkGiftRight = ivPkGiftRight;
        this.ivPkImage = ivPkImage;
        this.ivPkImageStatic = ivPkImageStatic;
        this.ivPkSeatFaq = ivPkSeatFaq;
        this.ivPkTimeImage = ivPkTimeImage;
        this.ivRightProgressSweep = ivRightProgressSweep;
        this.ivRightRanking1 = ivRightRanking1;
        this.ivRightRanking2 = ivRightRanking2;
        this.ivRightRanking3 = ivRightRanking3;
        this.ivSeatContent = ivSeatContent;
        this.ivSeatPkTopCallLeft = ivSeatPkTopCallLeft;
        this.ivSeatPkTopCallRight = ivSeatPkTopCallRight;
        this.pbRestartLoading = pbRestartLoading;
        this.seat1 = seat1;
        this.seat10 = seat10;
        this.seat11 = seat11;
        this.seat12 = seat12;
        this.seat13 = seat13;
        this.seat14 = seat14;
        this.seat15 = seat15;
        this.seat2 = seat2;
        this.seat3 = seat3;
        this.seat4 = seat4;
        this.seat5 = seat5;
        this.seat6 = seat6;
        this.seat7 = seat7;
        this.seat8 = seat8;
        this.seat9 = seat9;
        this.spaceLeftCenter = spaceLeftCenter;
        this.spaceRightCenter = spaceRightCenter;
        this.svgaCountDown = svgaCountDown;
        this.svgaLeftResult = svgaLeftResult;
        this.svgaLeftTailFlame = svgaLeftTailFlame;
        this.svgaRightResult = svgaRightResult;
        this.svgaRightTailFlame = svgaRightTailFlame;
        this.svgaSlider = svgaSlider;
        this.svgaSliderStatic = svgaSliderStatic;
        this.tvCountDownImage = tvCountDownImage;
        this.tvEndCountDownMsg = tvEndCountDownMsg;
        this.tvLeftGiftCount = tvLeftGiftCount;
        this.tvLeftRankingNo1 = tvLeftRankingNo1;
        this.tvLeftRankingNo2 = tvLeftRankingNo2;
        this.tvLeftRankingNo3 = tvLeftRankingNo3;
        this.tvPkAgain = tvPkAgain;
        this.tvPkCustomQuit = tvPkCustomQuit;
        this.tvPkQuit = tvPkQuit;
        this.tvPkTimeCountDown = tvPkTimeCountDown;
        this.tvRightGiftCount = tvRightGiftCount;
        this.tvRightRankingNo1 = tvRightRankingNo1;
        this.tvRightRankingNo2 = tvRightRankingNo2;
        this.tvRightRankingNo3 = tvRightRankingNo3;
        this.vLeftProgress = vLeftProgress;
        this.vPkBg = vPkBg;
        this.vRightProgress = vRightProgress;
    }

    /**
     * Accepts any View, but it must be a ConstraintLayout that holds every required id, or a
     * ClassCastException or NullPointerException results. No views are created here; bind only
     * resolves existing ones, so two calls on the same root yield two bindings that share the same
     * view objects.
     */
    @NonNull
    public static RoomLinkViewSeatPkBinding bind(@NonNull View rootView) {
        // Each lookup leaves the block with the id of the first missing view.
        int id;
        // The labeled block lets each failed lookup jump past the constructor call to the error
        // path, with id still holding the failing resource id. Falling off the end of the block
        // cannot happen, because the block ends in a return.
        missingId: {
            id = R.id.barrier_bottom;
            // findChildViewById returns its match with an inferred type. A view whose id matches
            // but whose class is not Barrier therefore fails here with ClassCastException instead
            // of being reported as missing.
            Barrier barrierBottom = ViewBindings.findChildViewById(rootView, id);
            if (barrierBottom == null) {
                break missingId;
            }

            id = R.id.cl_pk_result;
            ConstraintLayout clPkResult = ViewBindings.findChildViewById(rootView, id);
            if (clPkResult == null) {
                break missingId;
            }

            id = R.id.cl_right_progress;
            ConstraintLayout clRightProgress = ViewBindings.findChildViewById(rootView, id);
            if (clRightProgress == null) {
                break missingId;
            }

            id = R.id.iv_left_progress_sweep;
            AppCompatImageView ivLeftProgressSweep = ViewBindings.findChildViewById(rootView, id);
            if (ivLeftProgressSweep == null) {
                break missingId;
            }

            id = R.id.iv_left_ranking1;
            RoundRectImageView ivLeftRanking1 = ViewBindings.findChildViewById(rootView, id);
            if (ivLeftRanking1 == null) {
                break missingId;
            }

            id = R.id.iv_left_ranking2;
            RoundRectImageView ivLeftRanking2 = ViewBindings.findChildViewById(rootView, id);
            if (ivLeftRanking2 == null) {
                break missingId;
            }

            id = R.id.iv_left_ranking3;
            RoundRectImageView ivLeftRanking3 = ViewBindings.findChildViewById(rootView, id);
            if (ivLeftRanking3 == null) {
                break missingId;
            }

            id = R.id.iv_pk_gift_left;
            AppCompatImageView ivPkGiftLeft = ViewBindings.findChildViewById(rootView, id);
            if (ivPkGiftLeft == null) {
                break missingId;
            }

            id = R.id.iv_pk_gift_right;
            AppCompatImageView ivPkGiftRight = ViewBindings.findChildViewById(rootView, id);
            if (ivPkGiftRight == null) {
                break missingId;
            }

            id = R.id.iv_pk_image;
            SVGAImageView ivPkImage = ViewBindings.findChildViewById(rootView, id);
            if (ivPkImage == null) {
                break missingId;
            }

            id = R.id.iv_pk_image_static;
            AppCompatImageView ivPkImageStatic = ViewBindings.findChildViewById(rootView, id);
            if (ivPkImageStatic == null) {
                break missingId;
            }

            id = R.id.iv_pk_seat_faq;
            AppCompatImageView ivPkSeatFaq = ViewBindings.findChildViewById(rootView, id);
            if (ivPkSeatFaq == null) {
                break missingId;
            }

            id = R.id.iv_pk_time_image;
            AppCompatImageView ivPkTimeImage = ViewBindings.findChildViewById(rootView, id);
            if (ivPkTimeImage == null) {
                break missingId;
            }

            id = R.id.iv_right_progress_sweep;
            AppCompatImageView ivRightProgressSweep = ViewBindings.findChildViewById(rootView, id);
            if (ivRightProgressSweep == null) {
                break missingId;
            }

            id = R.id.iv_right_ranking1;
            RoundRectImageView ivRightRanking1 = ViewBindings.findChildViewById(rootView, id);
            if (ivRightRanking1 == null) {
                break missingId;
            }

            id = R.id.iv_right_ranking2;
            RoundRectImageView ivRightRanking2 = ViewBindings.findChildViewById(rootView, id);
            if (ivRightRanking2 == null) {
                break missingId;
            }

            id = R.id.iv_right_ranking3;
            RoundRectImageView ivRightRanking3 = ViewBindings.findChildViewById(rootView, id);
            if (ivRightRanking3 == null) {
                break missingId;
            }

            id = R.id.iv_seat_content;
            AppCompatImageView ivSeatContent = ViewBindings.findChildViewById(rootView, id);
            if (ivSeatContent == null) {
                break missingId;
            }

            id = R.id.iv_seat_pk_top_call_left;
            AppCompatImageView ivSeatPkTopCallLeft = ViewBindings.findChildViewById(rootView, id);
            if (ivSeatPkTopCallLeft == null) {
                break missingId;
            }

            id = R.id.iv_seat_pk_top_call_right;
            AppCompatImageView ivSeatPkTopCallRight = ViewBindings.findChildViewById(rootView, id);
            if (ivSeatPkTopCallRight == null) {
                break missingId;
            }

            id = R.id.pb_restart_loading;
            ProgressBar pbRestartLoading = ViewBindings.findChildViewById(rootView, id);
            if (pbRestartLoading == null) {
                break missingId;
            }

            id = R.id.seat1;
            // Lookups run in the same order as the fields. If seat1 and seat2 were both absent,
            // the message would name seat1, and seat2 would never be checked.
            RoomLinkPKSeatView seat1 = ViewBindings.findChildViewById(rootView, id);
            if (seat1 == null) {
                break missingId;
            }

            id = R.id.seat10;
            RoomLinkPKTopSeatView seat10 = ViewBindings.findChildViewById(rootView, id);
            if (seat10 == null) {
                break missingId;
            }

            id = R.id.seat11;
            RoomLinkPKTopSeatView seat11 = ViewBindings.findChildViewById(rootView, id);
            if (seat11 == null) {
                break missingId;
            }

            id = R.id.seat12;
            RoomLinkPKTopSeatView seat12 = ViewBindings.findChildViewById(rootView, id);
            if (seat12 == null) {
                break missingId;
            }

            id = R.id.seat13;
            RoomLinkPKTopSeatView seat13 = ViewBindings.findChildViewById(rootView, id);
            if (seat13 == null) {
                break missingId;
            }

            id = R.id.seat14;
            RoomLinkPKTopSeatView seat14 = ViewBindings.findChildViewById(rootView, id);
            if (seat14 == null) {
                break missingId;
            }

            id = R.id.seat15;
            RoomLinkPKTopSeatView seat15 = ViewBindings.findChildViewById(rootView, id);
            if (seat15 == null) {
                break missingId;
            }

            id = R.id.seat2;
            RoomLinkPKSeatView seat2 = ViewBindings.findChildViewById(rootView, id);
            if (seat2 == null) {
                break missingId;
            }

            id = R.id.seat3;
            RoomLinkPKSeatView seat3 = ViewBindings.findChildViewById(rootView, id);
            if (seat3 == null) {
                break missingId;
            }

            id = R.id.seat4;
            RoomLinkPKSeatView seat4 = ViewBindings.findChildViewById(rootView, id);
            if (seat4 == null) {
                break missingId;
            }

            id = R.id.seat5;
            RoomLinkPKSeatView seat5 = ViewBindings.findChildViewById(rootView, id);
            if (seat5 == null) {
                break missingId;
            }

            id = R.id.seat6;
            RoomLinkPKSeatView seat6 = ViewBindings.findChildViewById(rootView, id);
            if (seat6 == null) {
                break missingId;
            }

            id = R.id.seat7;
            RoomLinkPKSeatView seat7 = ViewBindings.findChildViewById(rootView, id);
            if (seat7 == null) {
                break missingId;
            }

            id = R.id.seat8;
            RoomLinkPKSeatView seat8 = ViewBindings.findChildViewById(rootView, id);
            if (seat8 == null) {
                break missingId;
            }

            id = R.id.seat9;
            // Checked after seat8 and before the space views, following the string order of the
            // names. This order decides which id is reported when several are missing.
            RoomLinkPKTopSeatView seat9 = ViewBindings.findChildViewById(rootView, id);
            if (seat9 == null) {
                break missingId;
            }

            id = R.id.space_left_center;
            Space spaceLeftCenter = ViewBindings.findChildViewById(rootView, id);
            if (spaceLeftCenter == null) {
                break missingId;
            }

            id = R.id.space_right_center;
            Space spaceRightCenter = ViewBindings.findChildViewById(rootView, id);
            if (spaceRightCenter == null) {
                break missingId;
            }

            id = R.id.svga_count_down;
            SVGAImageView svgaCountDown = ViewBindings.findChildViewById(rootView, id);
            if (svgaCountDown == null) {
                break missingId;
            }

            id = R.id.svga_left_result;
            SVGAImageView svgaLeftResult = ViewBindings.findChildViewById(rootView, id);
            if (svgaLeftResult == null) {
                break missingId;
            }

            id = R.id.svga_left_tail_flame;
            SVGAImageView svgaLeftTailFlame = ViewBindings.findChildViewById(rootView, id);
            if (svgaLeftTailFlame == null) {
                break missingId;
            }

            id = R.id.svga_right_result;
            SVGAImageView svgaRightResult = ViewBindings.findChildViewById(rootView, id);
            if (svgaRightResult == null) {
                break missingId;
            }

            id = R.id.svga_right_tail_flame;
            SVGAImageView svgaRightTailFlame = ViewBindings.findChildViewById(rootView, id);
            if (svgaRightTailFlame == null) {
                break missingId;
            }

            id = R.id.svga_slider;
            SVGAImageView svgaSlider = ViewBindings.findChildViewById(rootView, id);
            if (svgaSlider == null) {
                break missingId;
            }

            id = R.id.svga_slider_static;
            AppCompatImageView svgaSliderStatic = ViewBindings.findChildViewById(rootView, id);
            if (svgaSliderStatic == null) {
                break missingId;
            }

            id = R.id.tv_count_down_image;
            AppCompatImageView tvCountDownImage = ViewBindings.findChildViewById(rootView, id);
            if (tvCountDownImage == null) {
                break missingId;
            }

            id = R.id.tv_end_count_down_msg;
            AppCompatTextView tvEndCountDownMsg = ViewBindings.findChildViewById(rootView, id);
            if (tvEndCountDownMsg == null) {
                break missingId;
            }

            id = R.id.tv_left_gift_count;
            AppCompatTextView tvLeftGiftCount = ViewBindings.findChildViewById(rootView, id);
            if (tvLeftGiftCount == null) {
                break missingId;
            }

            id = R.id.tv_left_ranking_no1;
            AppCompatImageView tvLeftRankingNo1 = ViewBindings.findChildViewById(rootView, id);
            if (tvLeftRankingNo1 == null) {
                break missingId;
            }

            id = R.id.tv_left_ranking_no2;
            AppCompatImageView tvLeftRankingNo2 = ViewBindings.findChildViewById(rootView, id);
            if (tvLeftRankingNo2 == null) {
                break missingId;
            }

            id = R.id.tv_left_ranking_no3;
            AppCompatImageView tvLeftRankingNo3 = ViewBindings.findChildViewById(rootView, id);
            if (tvLeftRankingNo3 == null) {
                break missingId;
            }

            id = R.id.tv_pk_again;
            AppCompatTextView tvPkAgain = ViewBindings.findChildViewById(rootView, id);
            if (tvPkAgain == null) {
                break missingId;
            }

            id = R.id.tv_pk_custom_quit;
            AppCompatTextView tvPkCustomQuit = ViewBindings.findChildViewById(rootView, id);
            if (tvPkCustomQuit == null) {
                break missingId;
            }

            id = R.id.tv_pk_quit;
            AppCompatTextView tvPkQuit = ViewBindings.findChildViewById(rootView, id);
            if (tvPkQuit == null) {
                break missingId;
            }

            id = R.id.tv_pk_time_count_down;
            AppCompatTextView tvPkTimeCountDown = ViewBindings.findChildViewById(rootView, id);
            if (tvPkTimeCountDown == null) {
                break missingId;
            }

            id = R.id.tv_right_gift_count;
            AppCompatTextView tvRightGiftCount = ViewBindings.findChildViewById(rootView, id);
            if (tvRightGiftCount == null) {
                break missingId;
            }

            id = R.id.tv_right_ranking_no1;
            AppCompatImageView tvRightRankingNo1 = ViewBindings.findChildViewById(rootView, id);
            if (tvRightRankingNo1 == null) {
                break missingId;
            }

            id = R.id.tv_right_ranking_no2;
            AppCompatImageView tvRightRankingNo2 = ViewBindings.findChildViewById(rootView, id);
            if (tvRightRankingNo2 == null) {
                break missingId;
            }

            id = R.id.tv_right_ranking_no3;
            AppCompatImageView tvRightRankingNo3 = ViewBindings.findChildViewById(rootView, id);
            if (tvRightRankingNo3 == null) {
                break missingId;
            }

            id = R.id.v_left_progress;
            View vLeftProgress = ViewBindings.findChildViewById(rootView, id);
            if (vLeftProgress == null) {
                break missingId;
            }

            id = R.id.v_pk_bg;
            View vPkBg = ViewBindings.findChildViewById(rootView, id);
            if (vPkBg == null) {
                break missingId;
            }

            id = R.id.v_right_progress;
            View vRightProgress = ViewBindings.findChildViewById(rootView, id);
            if (vRightProgress == null) {
                break missingId;
            }

            // Reached only when every lookup has succeeded. The cast of rootView is first checked
            // here, so a root that is not a ConstraintLayout fails at this line even when every id
            // is present.
            return new RoomLinkViewSeatPkBinding((ConstraintLayout) rootView, barrierBottom,
                    clPkResult, clRightProgress, ivLeftProgressSweep, ivLeftRanking1, ivLeftRanking2,
                    ivLeftRanking3, ivPkGiftLeft, ivPkGiftRight, ivPkImage, ivPkImageStatic,
                    ivPkSeatFaq, ivPkTimeImage, ivRightProgressSweep, ivRightRanking1, ivRightRanking2,
                    ivRightRanking3, ivSeatContent, ivSeatPkTopCallLeft, ivSeatPkTopCallRight,
                    pbRestartLoading, seat1, seat10, seat11, seat12, seat13, seat14, seat15, seat2,
                    seat3, seat4, seat5, seat6, seat7, seat8, seat9, spaceLeftCenter,
                    spaceRightCenter, svgaCountDown, svgaLeftResult, svgaLeftTailFlame,
                    svgaRightResult, svgaRightTailFlame, svgaSlider, svgaSliderStatic,
                    tvCountDownImage, tvEndCountDownMsg, tvLeftGiftCount, tvLeftRankingNo1,
                    tvLeftRankingNo2, tvLeftRankingNo3, tvPkAgain, tvPkCustomQuit, tvPkQuit,
                    tvPkTimeCountDown, tvRightGiftCount, tvRightRankingNo1, tvRightRankingNo2,
                    tvRightRankingNo3, vLeftProgress, vPkBg, vRightProgress);
        }
        // getResourceName turns the numeric id into its package:type/entry form. For example, a
        // missing seat9 gives a name ending in id/seat9, which is readable where the raw integer
        // would not be.
        String missingId = rootView.getResources().getResourceName(id);
        // Nothing is returned on this path, so callers never receive a partly filled binding. They
        // get either a binding with every field set or this exception.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
