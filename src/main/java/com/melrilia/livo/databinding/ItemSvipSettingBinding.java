/*
 * Binds a setting row layout to a Switch and two text views under a ConstraintLayout root. inflate
 * loads the layout, optionally attaches it and delegates to bind. bind finds the switch, then the
 * description, then the name, and throws with the resource name of the first one missing.
 */
package com.melrilia.livo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;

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
public final class ItemSvipSettingBinding implements ViewBinding {
    /** 视图各组件实例 */
    @NonNull
    private final ConstraintLayout rootView;/* 根视图，绑定视图的顶层容器 */

    /**
     * Declared as android.widget.Switch, so the view under this id must be a Switch or a subclass
     * of it, or the assignment in bind throws ClassCastException.
     */
    @NonNull
    public final Switch switchSetting;/* 开关视图，用于切换设置项 */

    @NonNull
    public final AppCompatTextView tvSettingDesc;/* 描述文本框，显示设置项的描述信息 */

    @NonNull
    public final AppCompatTextView tvSettingName;/* 名称文本框，显示设置项的名称 */

    /**
     * A null parent means the row's root gets no layout params from XML until it is added to a
     * container.
     */
    @NonNull
    public static ItemSvipSettingBinding inflate(@NonNull LayoutInflater inflater) {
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
     * parent only shapes the root's layout params unless attachToParent is true. In that case it
     * must be non-null, since addView is called on it.
     */
    @NonNull
    public static ItemSvipSettingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        /* 填充布局资源 */
        View root = inflater.inflate(R.layout.s9, parent, false);

        if (attachToParent) {
            /** 如果需要将根视图添加到父视图中 */
            parent.addView(root);
        }

        return bind(root);
    }

    /** 构造函数，用于初始化ItemSvipSettingBinding的各个视图字段， 将各个组件的引用与对应的视图绑定 */
    private ItemSvipSettingBinding(@NonNull ConstraintLayout rootView,
            @NonNull Switch switchSetting, @NonNull AppCompatTextView tvSettingDesc,
            @NonNull AppCompatTextView tvSettingName) {
        this.rootView = rootView;
        this.switchSetting = switchSetting;
        this.tvSettingDesc = tvSettingDesc;
        this.tvSettingName = tvSettingName;
    }

    @NonNull
    public static ItemSvipSettingBinding bind(@NonNull View rootView) {
        /** 查找并绑定各个视图组件 */
        int id;
        // id holds the id of the lookup just made, so after a break it names the missing view. For
        // example, if the switch and description are found but aY is not, the message names
        // R.id.aY.
        missingId:
        {
            id = R.id.OM;
            Switch switchSetting = ViewBindings.findChildViewById(rootView, id);
            if (switchSetting == null) {
                break missingId;
            }

            id = R.id.ZX;
            AppCompatTextView tvSettingDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvSettingDesc == null) {
                break missingId;
            }

            id = R.id.aY;
            AppCompatTextView tvSettingName = ViewBindings.findChildViewById(rootView, id);
            if (tvSettingName == null) {
                break missingId;
            }

            // The ConstraintLayout cast runs after all three children are found, so a missing
            // child is always reported before a wrong root type.
            return new ItemSvipSettingBinding((ConstraintLayout) rootView, switchSetting,
                    tvSettingDesc, tvSettingName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        /** 如果找不到对应ID的视图，则抛出异常 */
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
