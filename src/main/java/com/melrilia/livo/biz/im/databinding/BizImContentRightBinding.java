/*
 * Binds a chat row rooted in a ConstraintLayout to ten required descendants: a LinearLayout, a
 * FrameLayout, four TextViews, a CircleImageView, two ImageViews and a ProgressBar. inflate
 * creates the row and always delegates to bind, which searches the root's descendants for each id
 * in turn. Either every view is found and a binding with final, non-null fields is returned, or a
 * NullPointerException names the first id that was absent.
 */
package com.melrilia.livo.biz.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrilia.livo.biz.baseui.round.CircleImageView;
import com.melrilia.livo.biz.im.R;

public final class BizImContentRightBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout cloudDataLL;

    @NonNull
    public final TextView coinsBackTipsTV;

    @NonNull
    public final FrameLayout contentFL;

    @NonNull
    public final TextView diamondTV;

    @NonNull
    public final TextView errorTV;

    @NonNull
    public final CircleImageView imgChatAvatar;

    @NonNull
    public final ImageView imgChatSendfail;

    @NonNull
    public final ProgressBar probarSending;

    @NonNull
    public final ImageView readIV;

    @NonNull
    public final TextView tvChatTime;

    @NonNull
    public static BizImContentRightBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BizImContentRightBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false returns the row's root instead of parent, which bind needs for its
        // ConstraintLayout cast; parent, if given, still supplies layout params.
        View root = inflater.inflate(R.layout.k0, parent, false);
        if (attachToParent) {

            // Only reached when attachToParent is true, and in that case a null parent makes
            // addView throw NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    private BizImContentRightBinding(@NonNull ConstraintLayout rootView,
            @NonNull LinearLayout cloudDataLL, @NonNull TextView coinsBackTipsTV,
            @NonNull FrameLayout contentFL, @NonNull TextView diamondTV, @NonNull TextView errorTV,
            @NonNull CircleImageView imgChatAvatar, @NonNull ImageView imgChatSendfail,
            @NonNull ProgressBar probarSending, @NonNull ImageView readIV,
            @NonNull TextView tvChatTime) {
        this.rootView = rootView;
        this.cloudDataLL = cloudDataLL;
        this.coinsBackTipsTV = coinsBackTipsTV;
        this.contentFL = contentFL;
        this.diamondTV = diamondTV;
        this.errorTV = errorTV;
        this.imgChatAvatar = imgChatAvatar;
        this.imgChatSendfail = imgChatSendfail;
        this.probarSending = probarSending;
        this.readIV = readIV;
        this.tvChatTime = tvChatTime;
    }

    @NonNull
    public static BizImContentRightBinding bind(@NonNull View rootView) {

        int id;
        // The labeled block lets any failed lookup jump past the constructor call straight to the
        // throw, carrying the failing id in id.
        missingId: {
            // R.id.u4, R.id.n5, R.id.i6, R.id.ua and R.id.Nm are the same ids that
            // BizImContentLeftBinding's bind looks up.
            id = R.id.u4;
            LinearLayout cloudDataLL = ViewBindings.findChildViewById(rootView, id);
            if (cloudDataLL == null) {
                break missingId;
            }

            id = R.id.w4;
            TextView coinsBackTipsTV = ViewBindings.findChildViewById(rootView, id);
            if (coinsBackTipsTV == null) {
                break missingId;
            }

            id = R.id.n5;
            FrameLayout contentFL = ViewBindings.findChildViewById(rootView, id);
            if (contentFL == null) {
                break missingId;
            }

            id = R.id.i6;
            TextView diamondTV = ViewBindings.findChildViewById(rootView, id);
            if (diamondTV == null) {
                break missingId;
            }

            id = R.id.a7;
            TextView errorTV = ViewBindings.findChildViewById(rootView, id);
            if (errorTV == null) {
                break missingId;
            }

            id = R.id.ua;
            CircleImageView imgChatAvatar = ViewBindings.findChildViewById(rootView, id);
            if (imgChatAvatar == null) {
                break missingId;
            }

            id = R.id.va;
            ImageView imgChatSendfail = ViewBindings.findChildViewById(rootView, id);
            if (imgChatSendfail == null) {
                break missingId;
            }

            // Order matters only for the error message: with both probarSending and readIV absent,
            // the message names R.id.Ch, because the search stops there.
            id = R.id.Ch;
            ProgressBar probarSending = ViewBindings.findChildViewById(rootView, id);
            if (probarSending == null) {
                break missingId;
            }

            id = R.id.Kh;
            ImageView readIV = ViewBindings.findChildViewById(rootView, id);
            if (readIV == null) {
                break missingId;
            }

            id = R.id.Nm;
            TextView tvChatTime = ViewBindings.findChildViewById(rootView, id);
            if (tvChatTime == null) {
                break missingId;
            }

            // All ten lookups succeeded; the root must be a ConstraintLayout, or this cast throws
            // ClassCastException rather than the missing-view NullPointerException.
            return new BizImContentRightBinding((ConstraintLayout) rootView, cloudDataLL,
                    coinsBackTipsTV, contentFL, diamondTV, errorTV, imgChatAvatar, imgChatSendfail,
                    probarSending, readIV, tvChatTime);
        }
        // getResourceName converts the saved id into its full resource name for the message; it
        // throws Resources.NotFoundException if the id has no name in these resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
