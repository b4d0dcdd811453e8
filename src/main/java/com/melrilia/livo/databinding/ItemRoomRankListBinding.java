/*
 * Wraps one inflated rank-list item and exposes its child views, plus the root, as final fields.
 * Callers either use an inflate overload, which loads the layout and hands the root to bind, or
 * call bind on a view that is already inflated. bind looks up twelve children by resource id in a
 * fixed order and builds the instance only when every lookup succeeds. Otherwise it throws, naming
 * the first id it could not find. No field changes after construction, so a binding can be kept
 * and reused for as long as its root view lives.
 */
package com.melrilia.livo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.melrilia.livo.R;
import com.melrilia.livo.biz.baseui.round.RoundRectImageView;
import com.melrilia.livo.biz.baseui.views.text.GradientTextView;

/**
 * 视图绑定类
 */
public final class ItemRoomRankListBinding implements ViewBinding {
    /** 视图各组件实例 */
    @NonNull
    private final ConstraintLayout rootView;/* 根视图，绑定视图的顶层容器 */

    @NonNull
    public final LottieAnimationView animLiving;/* 直播动画视图，显示Lottie动画效果 */

    /**
     * bind fills this from the same cast as rootView, so container == getRoot() holds for every
     * instance.
     */
    @NonNull
    public final ConstraintLayout container;/* 容器布局，即根视图本身 */

    @NonNull
    public final AppCompatImageView giftIconIV;/* 礼物图标视图 */

    @NonNull
    public final AppCompatTextView hotCountTV;/* 热度计数文本框 */

    @NonNull
    public final RoundRectImageView iconIV;/* 圆角图标视图 */

    @NonNull
    public final AppCompatTextView nameTV;/* 名称文本框 */

    @NonNull
    public final ImageView numIV;/* 数字图标视图 */

    @NonNull
    public final AppCompatTextView numTV;/* 数字文本框 */

    @NonNull
    public final ImageView rankBgIV;/* 排名背景图标视图 */

    @NonNull
    public final ImageView tagIconIV;/* 标签图标视图 */

    @NonNull
    public final TextView tagTV;/* 标签文本框 */

    @NonNull
    public final TextView topNameTV;/* 顶部名称文本框 */

    @NonNull
    public final GradientTextView topTV;/* 渐变文本框，显示带有渐变色的文本 */

    /**
     * With a null parent, LayoutInflater has no container type to build the root's layout params
     * from, so the root's XML width and height attributes are not applied until the view is placed
     * in a container.
     */
    @NonNull
    public static ItemRoomRankListBinding inflate(@NonNull LayoutInflater inflater) {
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
     * Passing parent with attachToRoot false lets LayoutInflater build the root's layout params
     * from the parent without adding it. Attaching is then done by hand, so both paths reach bind
     * the same way. When attachToParent is true, parent must be non-null because addView is called
     * on it.
     */
    @NonNull
    public static ItemRoomRankListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        /* 填充布局资源 */
        View root = inflater.inflate(R.layout.l9, parent, false);

        if (attachToParent) {
            /** 如果需要将根视图添加到父视图中 */
            parent.addView(root);
        }

        // bind runs after any attach, so if a child is missing the exception is thrown while the
        // root is already in parent.
        return bind(root);
    }

    /** 构造函数，用于初始化ItemRoomRankListBinding的各个视图字段， 将各个组件的引用与对应的视图绑定 */
    private ItemRoomRankListBinding(@NonNull ConstraintLayout rootView,
            @NonNull LottieAnimationView animLiving, @NonNull ConstraintLayout container,
            @NonNull AppCompatImageView giftIconIV, @NonNull AppCompatTextView hotCountTV,
            @NonNull RoundRectImageView iconIV, @NonNull AppCompatTextView nameTV,
            @NonNull ImageView numIV, @NonNull AppCompatTextView numTV, @NonNull ImageView rankBgIV,
            @NonNull ImageView tagIconIV, @NonNull TextView tagTV, @NonNull TextView topNameTV,
            @NonNull GradientTextView topTV) {
        this.rootView = rootView;
        this.animLiving = animLiving;
        this.container = container;
        this.giftIconIV = giftIconIV;
        this.hotCountTV = hotCountTV;
        this.iconIV = iconIV;
        this.nameTV = nameTV;
        this.numIV = numIV;
        this.numTV = numTV;
        this.rankBgIV = rankBgIV;
        this.tagIconIV = tagIconIV;
        this.tagTV = tagTV;
        this.topNameTV = topNameTV;
        this.topTV = topTV;
    }

    /**
     * id is reassigned before every lookup, so when a lookup returns null the break leaves the
     * labeled block with the failing id still set, and the code after the block reports it.
     * Example: if P1 and ig are found but gj is not, id equals R.id.gj at the break, and the
     * message carries the resource name of gj.
     */
    @NonNull
    public static ItemRoomRankListBinding bind(@NonNull View rootView) {
        /** 查找并绑定各个视图组件 */
        int id;
        missingId:
        {
            // This lookup runs before the root cast, so a root missing this child reports the
            // missing id even if the root is not a ConstraintLayout.
            id = R.id.P1;
            LottieAnimationView animLiving = ViewBindings.findChildViewById(rootView, id);
            if (animLiving == null) {
                break missingId;
            }

            // This cast throws ClassCastException if bind gets a root that is not a
            // ConstraintLayout. The one reference later fills both rootView and container.
            ConstraintLayout container = (ConstraintLayout) rootView;

            id = R.id.ig;
            // findChildViewById returns a generic type that is cast on assignment, so a view with
            // this id but of another class fails with ClassCastException instead of reaching the
            // null check.
            AppCompatImageView giftIconIV = ViewBindings.findChildViewById(rootView, id);
            if (giftIconIV == null) {
                break missingId;
            }

            id = R.id.gj;
            AppCompatTextView hotCountTV = ViewBindings.findChildViewById(rootView, id);
            if (hotCountTV == null) {
                break missingId;
            }

            id = R.id.sj;
            RoundRectImageView iconIV = ViewBindings.findChildViewById(rootView, id);
            if (iconIV == null) {
                break missingId;
            }

            id = R.id.sA;
            AppCompatTextView nameTV = ViewBindings.findChildViewById(rootView, id);
            if (nameTV == null) {
                break missingId;
            }

            id = R.id.AB;
            ImageView numIV = ViewBindings.findChildViewById(rootView, id);
            if (numIV == null) {
                break missingId;
            }

            id = R.id.CB;
            AppCompatTextView numTV = ViewBindings.findChildViewById(rootView, id);
            if (numTV == null) {
                break missingId;
            }

            id = R.id.YD;
            ImageView rankBgIV = ViewBindings.findChildViewById(rootView, id);
            if (rankBgIV == null) {
                break missingId;
            }

            id = R.id.bN;
            ImageView tagIconIV = ViewBindings.findChildViewById(rootView, id);
            if (tagIconIV == null) {
                break missingId;
            }

            id = R.id.cN;
            TextView tagTV = ViewBindings.findChildViewById(rootView, id);
            if (tagTV == null) {
                break missingId;
            }

            id = R.id.RO;
            TextView topNameTV = ViewBindings.findChildViewById(rootView, id);
            if (topNameTV == null) {
                break missingId;
            }

            id = R.id.TO;
            GradientTextView topTV = ViewBindings.findChildViewById(rootView, id);
            if (topTV == null) {
                break missingId;
            }

            // container is passed twice, as the root and as the container field, which is why the
            // two point at one view.
            return new ItemRoomRankListBinding(container,animLiving, container, giftIconIV, hotCountTV, iconIV,
                    nameTV, numIV, numTV, rankBgIV, tagIconIV, tagTV, topNameTV, topTV);
        }
        // This is reached only through a break, with id naming the first child not found.
        // getResourceName turns the int into a readable name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        /** 如果找不到对应ID的视图，则抛出异常 */
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
