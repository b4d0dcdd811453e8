/*
 * Overlay that plays a Lottie animation from the emoticon asset folder alongside a list of
 * emoticon strings. After fixed delays it scrolls the list to its end, then cancels the animation,
 * empties the adapter and hides itself.
 */
package com.melrilia.livo.biz.gift.smallgift.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.melrilia.livo.biz.baseui.CustomConstraint;
import com.melrilia.livo.biz.baseui.layoutmanager.ScrollLinearLayoutManager;
import com.melrilia.livo.biz.gift.R;
import com.melrilia.livo.biz.gift.adapter.EmoticonAnimAdapter;
import com.melrilia.livo.lib.log.Zlog;
import com.melrilia.livo.lib.utils.ThreadUtils;

import java.util.ArrayList;
import java.util.List;

public class EmoticonAnimView extends CustomConstraint {
    public static final String TAG = "Gift-Display";
    public LottieAnimationView animView;
    public RecyclerView recyclerView;
    public EmoticonAnimAdapter adapter;
    /**
     * Backing list handed to the adapter; it is rebuilt on each accepted showEmoticons call.
     */
    public final List<String> emoticons = new ArrayList<>();

    public EmoticonAnimView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.gift_view_emoticon_anim;
    }

    @Override
    public void onLayoutInflated() {
        animView = findViewById(R.id.emoticon_anim_lottie);
        recyclerView = findViewById(R.id.emoticon_anim_list);
        final ScrollLinearLayoutManager layoutManager = new ScrollLinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false, 1.8f);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new EmoticonAnimAdapter();
        recyclerView.setAdapter(adapter);
    }

    /**
     * Shows the list with the animation, then scrolls and hides on fixed delays. A call is ignored
     * while animView.isAnimating() returns true.
     */
    public void showEmoticons(ArrayList<String> emoticons) {
        if (animView.isAnimating()) {
            Zlog.info(TAG, "6. doBlindEmoticonAnim return for animating, this:" + this);
            return;
        }
        setVisibility(VISIBLE);
        Zlog.info(TAG, "6. doBlindEmoticonAnim, this:" + this);
        this.emoticons.clear();
        // Inputs of six or more are first cut to their first three entries; e.g. seven items keep
        // indices 0 to 2 here.
        if (emoticons.size() > 5) {
            //只有多于5个的时候才进行精简
            this.emoticons.addAll(emoticons.subList(0, 3));
        } else {
            this.emoticons.addAll(emoticons);
        }
        this.emoticons.addAll(emoticons);
        this.adapter.setData(this.emoticons);
        animView.setImageAssetsFolder("emoticon/images");
        animView.setAnimation("emoticon/blind_emoticon.json");
        animView.playAnimation();
        // Resetting to the first item lets the delayed smooth scroll run across the whole list.
        recyclerView.scrollToPosition(0);
        // The scroll fires 800 ms after start and the hide at 3000 ms; nothing here removes these
        // posts once queued.
        ThreadUtils.postDelayed(this::scrollToEnd, 800L);
        ThreadUtils.postDelayed(this::hideAndStop, 3000L);
    }

    public final void scrollToEnd() {
        // Scrolls toward position emoticons.size(), one past the last entry of the backing list.
        recyclerView.smoothScrollToPosition(emoticons.size());
    }

    public final void hideAndStop() {
        animView.cancelAnimation();
        adapter.clearItems();
        setVisibility(GONE);
    }
}
