/*
 * A carousel view that inflates a layout holding an AutoScrollViewPager and fills it with
 * WidgetViewBean items. load hands a position and prid to requestData, whose listener passes a
 * non-null result to updateData and then bindData. bindData builds a fresh adapter from the stored
 * looping, scale and spacing settings and, for home and room, applies the autoplay choice. Those
 * setters only store fields, so they must be called before data is bound to take effect. Clicks go
 * to the listener if one is set, else to the global jump dispatcher.
 */
package com.melrilia.livo.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melrilia.livo.R;
import com.melrilia.livo.biz.base.data.BizInfo;
import com.melrilia.livo.biz.base.request.SimpleModelRequestListener;
import com.melrilia.livo.biz.base.utils.BizUtils;
import com.melrilia.livo.biz.baseui.widget.autoscrollviewpager.AutoScrollViewPager;
import com.melrilia.livo.biz.baseui.widget.autoscrollviewpager.adapter.WidgetViewPagerAdapter;
import com.melrilia.livo.biz.baseui.widget.autoscrollviewpager.bean.WidgetViewBean;
import com.melrilia.livo.dispatch.GlobalDispatchManager;
import com.melrilia.livo.lib.utils.HLog;
import com.melrilia.livo.request.PendantRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播组件，提供 活动、直播间悬浮球、首页banner
 */
public class WidgetActivityView extends FrameLayout {

    public static final String TYPE_HOME = "home";
    public static final String TYPE_PLAY = "play";
    public static final String TYPE_ROOM = "room";
    public static final String TYPE_GIFT = "gift";

    public Context context;
    public AutoScrollViewPager viewPager;
    public WidgetViewPagerAdapter adapter;
    public boolean circleImage, autoPlay;
    public ImageView.ScaleType scaleType;
    public int cornerRadius;
    public ItemClickListener itemClickListener;

    public interface ItemClickListener {
        public void onItemClick(WidgetViewBean bean);
    }

    public WidgetActivityView(@NonNull Context context) {
        super(context);
        init(context, null);
    }

    public WidgetActivityView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public WidgetActivityView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }



    public final String TAG = "WidgetActivity_tag";


    public final void init(Context context, AttributeSet attrs) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.if_, this);
        viewPager = (AutoScrollViewPager) findViewById(R.id.D40);
        if (attrs != null) {
            // Reads three attributes by index: 2 shows the indicator, 0 sets autoplay (also kept
            // in the field for bindData), 1 sets the dot size; recycle returns the array
            // afterwards.
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.PZ);
            //通过typedArray.getXXX()获取属性值
            viewPager.setIndicatorVisible(typedArray.getBoolean(2, false));
            autoPlay = typedArray.getBoolean(0, false);
            viewPager.setAutoPlay(autoPlay);
            viewPager.setDotSize(typedArray.getDimension(1, 0.0F));
            typedArray.recycle();
        }
    }


    public void updateData(String type, List<WidgetViewBean> list) {
        bindData(type, list);
    }


    /**
     * @param position home room
     */
    public void load(String position, String prid) {
        requestData("", position, prid);
    }

    public void requestData(String group_num, String position, String prid) {

        SimpleModelRequestListener<ArrayList<WidgetViewBean>> listener = new SimpleModelRequestListener<ArrayList<WidgetViewBean>>() {
            @Override
            public void onFailure(int errorCode, String errorMsg, BizInfo<ArrayList<WidgetViewBean>> response) {
                // Logs only when BizUtils.isFeatureDisabled() returns true; failures are otherwise
                // silent.
                if (BizUtils.isFeatureDisabled()) {
                    HLog.i(TAG, "updateWidgetViewData:onFailure:onFailure:" + "errCode:" + errorCode + " errMsg:" + errorMsg);
                }
            }

            @Override
            public void onResponse(BizInfo<ArrayList<WidgetViewBean>> data) {
                if (BizUtils.isFeatureDisabled()) {
                    HLog.i(TAG, "updateWidgetViewData:onResponse:" + "onResponse:data:" + String.valueOf(data != null ? data.data : null));
                }
                // A null body or null list is routed to onFailure with code -1, so nothing is
                // bound and the current items stay.
                if (data == null || data.data == null) {
                    onFailure(-1, "", null);
                    return;
                }
                // The request position doubles as the bind type, so load("home", prid) binds with
                // TYPE_HOME rules.
                updateData(position, data.data);
            }
        };

        PendantRequest.create().withPosition(position)
                .withGroupNum(group_num)
                .withPrid(prid)
                .setListener(listener)
                .createEngine();
    }

    public final void onItemClick(List<WidgetViewBean> list, int position) {
        // Adapter positions may exceed the list size when looping, so they are wrapped by the real
        // count: with 3 items, position 7 picks item 1.
        WidgetViewBean item = list.get(position % adapter.getRealCount());
        if (itemClickListener != null) {
            itemClickListener.onItemClick(item);
        } else {
            GlobalDispatchManager.INSTANCE.dispatchJump(context, item.getJump_data());
        }
    }

    public final void bindData(String type, final List<WidgetViewBean> list) {
        if (viewPager != null) {
            // A new adapter is made on every bind and captures this list, so its clicks index the
            // list it shows.
            adapter = new WidgetViewPagerAdapter(list, (position) -> {
                onItemClick(list, position);
            });
            adapter.setLooping(circleImage);
            if (scaleType != null) adapter.setScaleType(scaleType);
            // Only a positive cornerRadius is passed, to the adapter's setSpacing; zero keeps the
            // adapter's default.
            if (cornerRadius > 0) adapter.setSpacing(cornerRadius);
            viewPager.setAdapter(adapter);
            // For home and room, more than one real item schedules the next page after 5000 ms and
            // applies autoPlay, while one or none turns autoplay off. Other types keep the pager's
            // autoplay state.
            if (type.equals(TYPE_ROOM) || type.equals(TYPE_HOME)) {
                if (adapter.getRealCount() > 1) {
                    viewPager.scheduleNext(5 * 1000L);
                    //配置自动播放
                    viewPager.setAutoPlay(autoPlay);
                } else {
                    viewPager.setAutoPlay(false);
                }
            }
        }
    }


    /**
     * Stores the flag only; the pager picks it up on the next bindData for home or room.
     */
    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void setCircleImage(boolean isCircle) {
        circleImage = isCircle;
    }

    public void setCornerRadius(int cornerRadius) {
        this.cornerRadius = cornerRadius;
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        itemClickListener = listener;
    }


    public void setScaleType(ImageView.ScaleType scaleType) {
        this.scaleType = scaleType;
    }

}
