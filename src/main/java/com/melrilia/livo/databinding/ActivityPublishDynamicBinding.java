/*
 * Exposes the publish layout's root and nineteen required child views as typed final fields, so
 * callers reach each view without their own lookups. Both inflate overloads end in bind, and
 * callers holding an already inflated root can call bind directly. bind resolves the views by ID
 * in a fixed order. It either returns a fully populated instance or throws naming the first ID it
 * could not find, so a returned binding never holds a null field. Because the constructor is
 * private, bind is the only way to build one.
 */
package com.melrilia.livo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrilia.livo.R;
import com.melrilia.livo.biz.baseui.views.TopBarView;
import com.shuyu.textutillib.RichEditText;

public final class ActivityPublishDynamicBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot. bind casts the view it receives to
     * ConstraintLayout, so binding a root of any other class fails with ClassCastException before
     * an instance exists.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Barrier barrierContent;

    @NonNull
    public final TextView btnPublish;

    @NonNull
    public final CardView cardVideo;

    @NonNull
    public final ConstraintLayout clCommentPermission;

    @NonNull
    public final ConstraintLayout clCommentVisibility;

    @NonNull
    public final Switch commentSwitch;

    @NonNull
    public final RichEditText editPublishText;

    @NonNull
    public final AppCompatImageView ivAction1Check;

    @NonNull
    public final AppCompatImageView ivAction2Check;

    @NonNull
    public final AppCompatImageView ivCancelVideo;

    @NonNull
    public final AppCompatImageView ivPlayVideo;

    @NonNull
    public final AppCompatImageView ivVideoCover;

    @NonNull
    public final RecyclerView rvPublishImages;

    @NonNull
    public final TopBarView topBar;

    @NonNull
    public final AppCompatTextView tvCommentText;

    @NonNull
    public final AppCompatTextView tvPermission1;

    @NonNull
    public final AppCompatTextView tvPermission2;

    @NonNull
    public final AppCompatTextView tvPermissionTitle;

    @NonNull
    public final AppCompatTextView tvVideoTime;

    /**
     * Inflates with no parent and no attachment. LayoutInflater therefore builds no layout params
     * for the root from a container. Use the three-argument form when the view will sit inside a
     * known ViewGroup.
     */
    @NonNull
    public static ActivityPublishDynamicBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Overrides ViewBinding's View return type with ConstraintLayout, so callers get the layout
     * class without casting.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * attachToParent true requires a non-null parent, because the add below calls parent.addView
     * directly.
     */
    @NonNull
    public static ActivityPublishDynamicBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so inflate returns the layout's own root rather than
        // the parent, which is what bind needs. The parent is still passed so the root's layout
        // params match the parent's type.
        View root = inflater.inflate(R.layout.r0, parent, false);
        if (attachToParent) {
            // The root is added before bind runs. If bind then throws for a missing view, the root
            // is already in the parent.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Stores each argument unchanged in the matching final field. The parameter order must stay in
     * step with the call at the end of bind.
     */
    private ActivityPublishDynamicBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrierContent,
            @NonNull TextView btnPublish, @NonNull CardView cardVideo,
            @NonNull ConstraintLayout clCommentPermission, @NonNull ConstraintLayout clCommentVisibility,
            @NonNull Switch commentSwitch, @NonNull RichEditText editPublishText,
            @NonNull AppCompatImageView ivAction1Check, @NonNull AppCompatImageView ivAction2Check,
            @NonNull AppCompatImageView ivCancelVideo, @NonNull AppCompatImageView ivPlayVideo,
            @NonNull AppCompatImageView ivVideoCover, @NonNull RecyclerView rvPublishImages,
            @NonNull TopBarView topBar, @NonNull AppCompatTextView tvCommentText,
            @NonNull AppCompatTextView tvPermission1, @NonNull AppCompatTextView tvPermission2,
            @NonNull AppCompatTextView tvPermissionTitle, @NonNull AppCompatTextView tvVideoTime) {
        this.rootView = rootView;
        this.barrierContent = barrierContent;
        this.btnPublish = btnPublish;
        this.cardVideo = cardVideo;
        this.clCommentPermission = clCommentPermission;
        this.clCommentVisibility = clCommentVisibility;
        this.commentSwitch = commentSwitch;
        this.editPublishText = editPublishText;
        this.ivAction1Check = ivAction1Check;
        this.ivAction2Check = ivAction2Check;
        this.ivCancelVideo = ivCancelVideo;
        this.ivPlayVideo = ivPlayVideo;
        this.ivVideoCover = ivVideoCover;
        this.rvPublishImages = rvPublishImages;
        this.topBar = topBar;
        this.tvCommentText = tvCommentText;
        this.tvPermission1 = tvPermission1;
        this.tvPermission2 = tvPermission2;
        this.tvPermissionTitle = tvPermissionTitle;
        this.tvVideoTime = tvVideoTime;
    }

    /**
     * Each step stores an ID in id before searching. When a search returns null and control breaks
     * out of the labelled block, id still holds the ID that failed. Lookups stop at the first
     * failure. For example, if only the view under R.id.X6 were absent, the first three lookups
     * succeed, clCommentPermission is null, and the exception names X6's resource; the fifteen
     * later IDs are never checked.
     */
    @NonNull
    public static ActivityPublishDynamicBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        missingId: {
            id = R.id.O2;
            // findChildViewById searches below rootView and returns the match cast to the
            // variable's declared type. A view carrying this ID but of an unrelated class fails
            // here with ClassCastException, not with the missing-view message.
            Barrier barrierContent = ViewBindings.findChildViewById(rootView, id);
            if (barrierContent == null) {
                break missingId;
            }

            id = R.id.M4;
            TextView btnPublish = ViewBindings.findChildViewById(rootView, id);
            if (btnPublish == null) {
                break missingId;
            }

            id = R.id.R5;
            CardView cardVideo = ViewBindings.findChildViewById(rootView, id);
            if (cardVideo == null) {
                break missingId;
            }

            id = R.id.X6;
            ConstraintLayout clCommentPermission = ViewBindings.findChildViewById(rootView, id);
            if (clCommentPermission == null) {
                break missingId;
            }

            id = R.id.Y6;
            ConstraintLayout clCommentVisibility = ViewBindings.findChildViewById(rootView, id);
            if (clCommentVisibility == null) {
                break missingId;
            }

            id = R.id.r9;
            Switch commentSwitch = ViewBindings.findChildViewById(rootView, id);
            if (commentSwitch == null) {
                break missingId;
            }

            id = R.id.Lc;
            // The view under this ID must be a RichEditText or a subclass, since the result is
            // assigned to that type.
            RichEditText editPublishText = ViewBindings.findChildViewById(rootView, id);
            if (editPublishText == null) {
                break missingId;
            }

            id = R.id.Un;
            AppCompatImageView ivAction1Check = ViewBindings.findChildViewById(rootView, id);
            if (ivAction1Check == null) {
                break missingId;
            }

            id = R.id.Vn;
            AppCompatImageView ivAction2Check = ViewBindings.findChildViewById(rootView, id);
            if (ivAction2Check == null) {
                break missingId;
            }

            id = R.id.lp;
            AppCompatImageView ivCancelVideo = ViewBindings.findChildViewById(rootView, id);
            if (ivCancelVideo == null) {
                break missingId;
            }

            id = R.id.xt;
            AppCompatImageView ivPlayVideo = ViewBindings.findChildViewById(rootView, id);
            if (ivPlayVideo == null) {
                break missingId;
            }

            id = R.id.Hv;
            AppCompatImageView ivVideoCover = ViewBindings.findChildViewById(rootView, id);
            if (ivVideoCover == null) {
                break missingId;
            }

            id = R.id.dH;
            RecyclerView rvPublishImages = ViewBindings.findChildViewById(rootView, id);
            if (rvPublishImages == null) {
                break missingId;
            }

            id = R.id.VO;
            // The same ID constant is bound as topBar in the room info and room mode bindings too,
            // so these layouts share the top bar's ID.
            TopBarView topBar = ViewBindings.findChildViewById(rootView, id);
            if (topBar == null) {
                break missingId;
            }

            id = R.id.NR;
            AppCompatTextView tvCommentText = ViewBindings.findChildViewById(rootView, id);
            if (tvCommentText == null) {
                break missingId;
            }

            id = R.id.ZV;
            AppCompatTextView tvPermission1 = ViewBindings.findChildViewById(rootView, id);
            if (tvPermission1 == null) {
                break missingId;
            }

            id = R.id.aW;
            AppCompatTextView tvPermission2 = ViewBindings.findChildViewById(rootView, id);
            if (tvPermission2 == null) {
                break missingId;
            }

            id = R.id.cW;
            AppCompatTextView tvPermissionTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvPermissionTitle == null) {
                break missingId;
            }

            id = R.id.XZ;
            AppCompatTextView tvVideoTime = ViewBindings.findChildViewById(rootView, id);
            if (tvVideoTime == null) {
                break missingId;
            }

            // Reached only when all nineteen lookups found a view. The arguments follow the
            // constructor's parameter order, which a change to either side must keep matched.
            return new ActivityPublishDynamicBinding((ConstraintLayout) rootView, barrierContent,
                    btnPublish, cardVideo, clCommentPermission, clCommentVisibility, commentSwitch,
                    editPublishText, ivAction1Check, ivAction2Check, ivCancelVideo, ivPlayVideo,
                    ivVideoCover, rvPublishImages, topBar, tvCommentText, tvPermission1,
                    tvPermission2, tvPermissionTitle, tvVideoTime);
        }
        // getResourceName turns the int ID left in id into its full package:type/entry name for
        // the message. If these resources do not know the ID, it throws
        // Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        // The failure surfaces as a NullPointerException whose message ends with the resource
        // name. Nothing in this class catches it, so it reaches whichever inflate or bind call
        // started the lookup.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
