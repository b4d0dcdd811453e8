/*
 * Binds the word item layout: an image view and a text view under a ConstraintLayout root. bind
 * looks up the two children by id, stops at the first missing one and throws with its resource
 * name. The inflate overloads only load the layout, optionally attach it and call bind.
 */
package com.melrilia.livo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrilia.livo.R;

/**
 * 视图绑定类
 */
public final class ItemRoomWordBinding implements ViewBinding {
    /** 视图各组件实例 */
    @NonNull
    private final ConstraintLayout rootView;/* 根视图，绑定视图的顶层容器 */

    @NonNull
    public final ImageView ivMore;/* 更多图标视图 */

    @NonNull
    public final TextView tvContent;/* 文本框，用于显示文字内容 */

    /**
     * With no parent, the root's XML layout params are not applied until the view is added to a
     * container.
     */
    @NonNull
    public static ItemRoomWordBinding inflate(@NonNull LayoutInflater inflater) {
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
     * parent is needed for layout params even when not attaching. When attachToParent is true it
     * must be non-null, because addView is called on it.
     */
    @NonNull
    public static ItemRoomWordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        /* 填充布局资源 */
        View root = inflater.inflate(R.layout.o9, parent, false);

        if (attachToParent) {
            /** 如果需要将根视图添加到父视图中 */
            parent.addView(root);
        }

        return bind(root);
    }

    /** 构造函数，用于初始化ItemRoomWordBinding的各个视图字段， 将各个组件的引用与对应的视图绑定 */
    private ItemRoomWordBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivMore,
            @NonNull TextView tvContent) {
        this.rootView = rootView;
        this.ivMore = ivMore;
        this.tvContent = tvContent;
    }

    @NonNull
    public static ItemRoomWordBinding bind(@NonNull View rootView) {
        /** 查找并绑定各个视图组件 */
        int id;
        // The lookups run in order and id always holds the one just tried, so a break leaves id
        // naming the absent view for the message below.
        missingId:
        {
            id = R.id.ws;
            ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
            if (ivMore == null) {
                break missingId;
            }

            // This uses R.id.RR, the same id ItemRoomTagBinding resolves for its tvContent, so
            // both item layouts declare their content text under one id.
            id = R.id.RR;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout. Any other type throws ClassCastException here,
            // after both children were found.
            return new ItemRoomWordBinding((ConstraintLayout) rootView, ivMore, tvContent);
        }
        String missingId = rootView.getResources().getResourceName(id);
        /** 如果找不到对应ID的视图，则抛出异常 */
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
