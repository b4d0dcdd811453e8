/*
 * Binds the play item layout, whose root is a RelativeLayout, to a Lottie animation view, an image
 * view and two text views. The inflate overloads load the layout, optionally attach it to a parent
 * and then call bind. bind finds each child by id in a fixed order. A missing child throws a
 * NullPointerException naming its id, and a root of another type throws ClassCastException at the
 * final cast.
 */
package com.melrilia.livo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.melrilia.livo.R;

/**
 * 视图绑定类
 */
public final class ItemShengjianPlayViewBinding implements ViewBinding {
    /** 视图各组件实例 */
    @NonNull
    private final RelativeLayout rootView;/* 根视图，绑定视图的顶层容器 */

    /**
     * Typed as LottieAnimationView, so a view under this id of another class fails with
     * ClassCastException when bind assigns it, not at the null check.
     */
    @NonNull
    public final LottieAnimationView shengjianPlayAni;/* 播放动画视图，显示Lottie动画效果 */

    @NonNull
    public final ImageView shengjianPlayBtn;/* 播放按钮视图 */

    @NonNull
    public final TextView textDes;/* 描述文本框 */

    @NonNull
    public final TextView textTime;/* 时间文本框 */

    /**
     * With a null parent the root's XML layout params are not applied, so a RelativeLayout root
     * sized in XML takes its real size only once it is added somewhere.
     */
    @NonNull
    public static ItemShengjianPlayViewBinding inflate(@NonNull LayoutInflater inflater) {
        /* 通过缺省方式创建并填充布局 */
        return inflate(inflater, null, false);
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        /** 返回根视图 */
        return rootView;
    }

    /**
     * parent lets LayoutInflater build layout params for the root without attaching it. When
     * attachToParent is true, parent must be non-null because addView is called on it.
     */
    @NonNull
    public static ItemShengjianPlayViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        /* 填充布局资源 */
        View root = inflater.inflate(R.layout.r9, parent, false);

        if (attachToParent) {
            /** 如果需要将根视图添加到父视图中 */
            parent.addView(root);
        }

        return bind(root);
    }

    /** 构造函数，用于初始化ItemShengjianPlayViewBinding的各个视图字段， 将各个组件的引用与对应的视图绑定 */
    private ItemShengjianPlayViewBinding(@NonNull RelativeLayout rootView,
            @NonNull LottieAnimationView shengjianPlayAni, @NonNull ImageView shengjianPlayBtn,
            @NonNull TextView textDes, @NonNull TextView textTime) {
        this.rootView = rootView;
        this.shengjianPlayAni = shengjianPlayAni;
        this.shengjianPlayBtn = shengjianPlayBtn;
        this.textDes = textDes;
        this.textTime = textTime;
    }

    @NonNull
    public static ItemShengjianPlayViewBinding bind(@NonNull View rootView) {
        /** 查找并绑定各个视图组件 */
        int id;
        // Each lookup sets id first, so a break leaves id naming the child that was absent. For
        // example, if pJ and qJ are found but PN is not, the message names R.id.PN and TN is never
        // looked up.
        missingId:
        {
            id = R.id.pJ;
            LottieAnimationView shengjianPlayAni = ViewBindings.findChildViewById(rootView, id);
            if (shengjianPlayAni == null) {
                break missingId;
            }

            id = R.id.qJ;
            ImageView shengjianPlayBtn = ViewBindings.findChildViewById(rootView, id);
            if (shengjianPlayBtn == null) {
                break missingId;
            }

            id = R.id.PN;
            TextView textDes = ViewBindings.findChildViewById(rootView, id);
            if (textDes == null) {
                break missingId;
            }

            id = R.id.TN;
            TextView textTime = ViewBindings.findChildViewById(rootView, id);
            if (textTime == null) {
                break missingId;
            }

            // The root must be a RelativeLayout to match getRoot's return type. This cast runs
            // only after all four children were found.
            return new ItemShengjianPlayViewBinding((RelativeLayout) rootView, shengjianPlayAni,
                    shengjianPlayBtn, textDes, textTime);
        }
        String missingId = rootView.getResources().getResourceName(id);
        /** 如果找不到对应ID的视图，则抛出异常 */
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
