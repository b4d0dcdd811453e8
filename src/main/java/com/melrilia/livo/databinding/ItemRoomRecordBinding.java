/*
 * Binds the record item layout. inflate loads it, optionally attaches it to a parent and hands the
 * root to bind. bind finds the content and time text views by id and stores them, with the root,
 * in final fields. If either text view is missing, bind throws a NullPointerException naming that
 * id instead of returning a partly filled binding.
 */
package com.melrilia.livo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrilia.livo.R;

/**
 * 视图绑定类
 */
public final class ItemRoomRecordBinding implements ViewBinding {
    /** 视图各组件实例 */
    @NonNull
    private final ConstraintLayout rootView;/* 根视图，绑定视图的顶层容器 */

    @NonNull
    public final AppCompatTextView tvRecordContent;/* 记录内容文本框 */

    @NonNull
    public final AppCompatTextView tvRecordTime;/* 记录时间文本框 */

    /**
     * With a null parent the root's XML layout params cannot be resolved, so sizing attributes on
     * the root wait until the view is placed in a container.
     */
    @NonNull
    public static ItemRoomRecordBinding inflate(@NonNull LayoutInflater inflater) {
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
     * parent supplies the layout params even when nothing is attached. If attachToParent is true,
     * parent must be non-null because addView is called on it.
     */
    @NonNull
    public static ItemRoomRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        /* 填充布局资源 */
        View root = inflater.inflate(R.layout.m9, parent, false);

        if (attachToParent) {
            /** 如果需要将根视图添加到父视图中 */
            parent.addView(root);
        }

        return bind(root);
    }

    /** 构造函数，用于初始化ItemRoomRecordBinding的各个视图字段， 将各个组件的引用与对应的视图绑定 */
    private ItemRoomRecordBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatTextView tvRecordContent, @NonNull AppCompatTextView tvRecordTime) {
        this.rootView = rootView;
        this.tvRecordContent = tvRecordContent;
        this.tvRecordTime = tvRecordTime;
    }

    @NonNull
    public static ItemRoomRecordBinding bind(@NonNull View rootView) {
        /** 查找并绑定各个视图组件 */
        int id;
        // id is set before each lookup, so after a break it names the view that was absent. For
        // example, if the content view is found but the time view is not, id equals R.id.RW and
        // the message names that resource.
        missingId:
        {
            id = R.id.NW;
            AppCompatTextView tvRecordContent = ViewBindings.findChildViewById(rootView, id);
            if (tvRecordContent == null) {
                break missingId;
            }

            id = R.id.RW;
            AppCompatTextView tvRecordTime = ViewBindings.findChildViewById(rootView, id);
            if (tvRecordTime == null) {
                break missingId;
            }

            // The cast assumes the root is a ConstraintLayout and throws ClassCastException
            // otherwise. It runs only after both children were found, so a missing child is
            // reported first.
            return new ItemRoomRecordBinding((ConstraintLayout) rootView, tvRecordContent, tvRecordTime);
        }
        String missingId = rootView.getResources().getResourceName(id);
        /** 如果找不到对应ID的视图，则抛出异常 */
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
