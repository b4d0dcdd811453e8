/*
 * Binds the tag item layout: an icon image and a content text view under a ConstraintLayout root
 * that is also exposed as vRoot. The inflate overloads load the layout, optionally attach it to a
 * parent and then call bind. bind resolves the two children in order and throws a
 * NullPointerException naming the first id it cannot find.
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
public final class ItemRoomTagBinding implements ViewBinding {
    /** 视图各组件实例 */
    @NonNull
    private final ConstraintLayout rootView;/* 根视图，绑定视图的顶层容器 */

    @NonNull
    public final ImageView ivIcon;/* 图标视图 */

    @NonNull
    public final TextView tvContent;/* 文本框，用于显示文字内容 */

    @NonNull
    public final ConstraintLayout vRoot;/* 根容器布局，即根视图本身 */

    /**
     * A null parent means the root gets no layout params from XML until it is added to a
     * container.
     */
    @NonNull
    public static ItemRoomTagBinding inflate(@NonNull LayoutInflater inflater) {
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
     * parent is used only to build the root's layout params unless attachToParent is true. In that
     * case it must be non-null, since addView is called on it.
     */
    @NonNull
    public static ItemRoomTagBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        /* 填充布局资源 */
        View root = inflater.inflate(R.layout.n9, parent, false);

        if (attachToParent) {
            /** 如果需要将根视图添加到父视图中 */
            parent.addView(root);
        }

        return bind(root);
    }

    /** 构造函数，用于初始化ItemRoomTagBinding的各个视图字段， 将各个组件的引用与对应的视图绑定 */
    private ItemRoomTagBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivIcon,
            @NonNull TextView tvContent, @NonNull ConstraintLayout vRoot) {
        this.rootView = rootView;
        this.ivIcon = ivIcon;
        this.tvContent = tvContent;
        this.vRoot = vRoot;
    }

    @NonNull
    public static ItemRoomTagBinding bind(@NonNull View rootView) {
        /** 查找并绑定各个视图组件 */
        int id;
        // If the lookup for kr fails, RR is never checked, so only the first missing id is
        // reported. Correcting one missing view can surface another on the next run.
        missingId:
        {
            id = R.id.kr;
            ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.RR;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            // The cast comes after both lookups, so a missing child is reported before any
            // ClassCastException from a root of the wrong type.
            ConstraintLayout vRoot = (ConstraintLayout) rootView;

            // vRoot is passed as both the root and the vRoot field, so getRoot() and vRoot return
            // the same object.
            return new ItemRoomTagBinding(vRoot, ivIcon, tvContent, vRoot);
        }
        String missingId = rootView.getResources().getResourceName(id);
        /** 如果找不到对应ID的视图，则抛出异常 */
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
