/*
 * Binds the seven-day sign-in item: three image views, three text views and three plain views
 * under a ConstraintLayout root. inflate loads the layout and optionally attaches it, then hands
 * the root to bind. bind looks up the nine children in a fixed order and builds the binding only
 * when all nine are present. The three plain views are typed as View, so callers can set
 * visibility, background or size on them directly but need a cast for anything narrower. A missing
 * child aborts with a NullPointerException naming the first id not found.
 */
package com.melrilia.livo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrilia.livo.R;

/**
 * 视图绑定类
 */
public final class ItemSevenDaySignInBinding implements ViewBinding {
    /** 视图各组件实例 */
    @NonNull
    private final ConstraintLayout rootView;/* 根视图，绑定视图的顶层容器 */

    @NonNull
    public final AppCompatImageView ivAvatarFrameImage;/* 头像框图片视图 */

    @NonNull
    public final AppCompatImageView ivGoldImage;/* 金币图片视图 */

    @NonNull
    public final AppCompatImageView ivSignSuccessCheck;/* 签到成功图标视图 */

    @NonNull
    public final AppCompatTextView tvSignDataTips;/* 签到数据提示文本框 */

    @NonNull
    public final AppCompatTextView tvSignDataTipsToday;/* 今日签到数据提示文本框 */

    @NonNull
    public final AppCompatTextView tvSignText;/* 签到文本框 */

    /**
     * Typed as View, so bind accepts any view class under this id without a cast failure.
     */
    @NonNull
    public final View vBg;/* 背景视图 */

    @NonNull
    public final View vBgSignSuccess;/* 签到成功背景视图 */

    @NonNull
    public final View vToday;/* 今日视图 */

    /**
     * A null parent leaves the root without layout params from XML until it is added to a
     * container.
     */
    @NonNull
    public static ItemSevenDaySignInBinding inflate(@NonNull LayoutInflater inflater) {
        /* 通过缺省方式创建并填充布局 */
        return inflate(inflater, null, false);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        /** 返回根视图 */
        return rootView;
    }

    /**
     * parent only supplies layout params here. Attaching happens below, and then parent must be
     * non-null because addView is called on it.
     */
    @NonNull
    public static ItemSevenDaySignInBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        /* 填充布局资源 */
        View root = inflater.inflate(R.layout.p9, parent, false);

        if (attachToParent) {
            /** 如果需要将根视图添加到父视图中 */
            parent.addView(root);
        }

        // bind runs after the optional attach, so a binding failure leaves the root already added
        // to parent.
        return bind(root);
    }

    /** 构造函数，用于初始化ItemSevenDaySignInBinding的各个视图字段， 将各个组件的引用与对应的视图绑定 */
    private ItemSevenDaySignInBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView ivAvatarFrameImage, @NonNull AppCompatImageView ivGoldImage,
            @NonNull AppCompatImageView ivSignSuccessCheck,
            @NonNull AppCompatTextView tvSignDataTips,
            @NonNull AppCompatTextView tvSignDataTipsToday,
            @NonNull AppCompatTextView tvSignText, @NonNull View vBg, @NonNull View vBgSignSuccess,
            @NonNull View vToday) {
        this.rootView = rootView;
        this.ivAvatarFrameImage = ivAvatarFrameImage;
        this.ivGoldImage = ivGoldImage;
        this.ivSignSuccessCheck = ivSignSuccessCheck;
        this.tvSignDataTips = tvSignDataTips;
        this.tvSignDataTipsToday = tvSignDataTipsToday;
        this.tvSignText = tvSignText;
        this.vBg = vBg;
        this.vBgSignSuccess = vBgSignSuccess;
        this.vToday = vToday;
    }

    @NonNull
    public static ItemSevenDaySignInBinding bind(@NonNull View rootView) {
        /** 查找并绑定各个视图组件 */
        int id;
        // id tracks the lookup just made, so the message below always names the first child that
        // failed. Example: if the six image and text children are found but C30 is absent, the
        // eight lookups before it succeed and the exception names R.id.C30.
        missingId:
        {
            id = R.id.zo;
            AppCompatImageView ivAvatarFrameImage = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatarFrameImage == null) {
                break missingId;
            }

            id = R.id.br;
            AppCompatImageView ivGoldImage = ViewBindings.findChildViewById(rootView, id);
            if (ivGoldImage == null) {
                break missingId;
            }

            id = R.id.Ou;
            AppCompatImageView ivSignSuccessCheck = ViewBindings.findChildViewById(rootView, id);
            if (ivSignSuccessCheck == null) {
                break missingId;
            }

            id = R.id.hY;
            AppCompatTextView tvSignDataTips = ViewBindings.findChildViewById(rootView, id);
            if (tvSignDataTips == null) {
                break missingId;
            }

            id = R.id.iY;
            AppCompatTextView tvSignDataTipsToday = ViewBindings.findChildViewById(rootView, id);
            if (tvSignDataTipsToday == null) {
                break missingId;
            }

            id = R.id.lY;
            AppCompatTextView tvSignText = ViewBindings.findChildViewById(rootView, id);
            if (tvSignText == null) {
                break missingId;
            }

            // This and the next two lookups assign to View, so they can fail only on a missing id,
            // never on type.
            id = R.id.n10;
            View vBg = ViewBindings.findChildViewById(rootView, id);
            if (vBg == null) {
                break missingId;
            }

            id = R.id.s10;
            View vBgSignSuccess = ViewBindings.findChildViewById(rootView, id);
            if (vBgSignSuccess == null) {
                break missingId;
            }

            id = R.id.C30;
            View vToday = ViewBindings.findChildViewById(rootView, id);
            if (vToday == null) {
                break missingId;
            }

            // The cast to ConstraintLayout runs only after all nine children are found, and throws
            // ClassCastException if the root is of another type.
            return new ItemSevenDaySignInBinding((ConstraintLayout) rootView, ivAvatarFrameImage,
                    ivGoldImage, ivSignSuccessCheck, tvSignDataTips, tvSignDataTipsToday, tvSignText,
                    vBg, vBgSignSuccess, vToday);
        }
        // Reached only through a break, so id holds a real lookup id and getResourceName gives its
        // readable name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        /** 如果找不到对应ID的视图，则抛出异常 */
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
