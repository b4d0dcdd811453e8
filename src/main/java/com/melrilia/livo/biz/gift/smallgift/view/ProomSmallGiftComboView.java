/*
 * Shows the combo count for one small gift. doCombo sets the multiplier text, then either plays a
 * frame animation and a three-stage scale animation through delayed tasks ending in resetCombo, or
 * schedules a handler message that resets after the same delay. A generation counter ties each
 * delayed task to the doCombo call that posted it, so cancelCombo or a newer doCombo turns older
 * tasks into no-ops. ComboCallback observers hear start, update and reset.
 */
package com.melrilia.livo.biz.gift.smallgift.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Message;
import android.text.style.RelativeSizeSpan;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import com.melrilia.livo.biz.base.utils.DeviceUtils;
import com.melrilia.livo.biz.baseui.CustomConstraint;
import com.melrilia.livo.biz.gift.R;
import com.melrilia.livo.biz.gift.data.SmallGiftInfo;
import com.melrilia.livo.biz.gift.smallgift.comboconsumer.ComboStatus;
import com.melrilia.livo.biz.gift.utils.ProomUtils;
import com.melrilia.livo.lib.log.Zlog;
import com.melrilia.livo.lib.utils.ThreadUtils;
import com.melrilia.livo.lib.utils.WeakHandler;

public class ProomSmallGiftComboView extends CustomConstraint implements WeakHandler.IHandler {

    public interface ComboCallback {
        void onComboStart();

        void onComboUpdate(int comboNumber);

        void onComboReset();
    }

    public static final String TAG = "Gift-Display";
    /**
     * A message code for the handler, not a duration; the non-animated timeout uses it.
     */
    public static final int MAX_REPEAT_DELAY_MSG = 200;
    public ComboCallback callback;
    public WeakHandler handler = new WeakHandler(this);
    public GiftMultiplyView multiplyView;
    public AnimationDrawable comboAnim;
    public ImageView flashView;

    public Animation animIn;
    public Animation animMid;
    public Animation animOut;
    public boolean useAnimation;

    public ComboStatus status = ComboStatus.IDLE;

    /**
     * Bumped by every doCombo and cancelCombo; each delayed task captures the value when posted
     * and acts only if it is still current.
     */
    private int comboGeneration;

    public boolean isQuanmaiGift;

    public void onComboIdle() {

    }

    /**
     * 连击动画分为三段：
     * 第一阶段：animIn
     * 第二阶段：animMid
     * 第三阶段：animOut
     */
    public final void switchToHoldAnim() {
        multiplyView.startAnimation(animMid);
        animIn.cancel();
    }

    public final void switchToExitAnim() {
        multiplyView.startAnimation(animOut);
        animMid.cancel();
    }

    public final void finishCombo() {
        resetCombo();
        animOut.cancel();
    }

    /**
     * The animated path reaches this through finishCombo and the non-animated path through the
     * timeout message; it does not touch pending tasks or the generation.
     */
    public final void resetCombo() {
        status = ComboStatus.IDLE;
        multiplyView.clearText();
        if (comboAnim != null)
            comboAnim.setVisible(false, false);
        if (flashView != null)
            flashView.setVisibility(INVISIBLE);
        if(callback != null)
            callback.onComboReset();
    }

    public final void notifyCallbackStart(){
        if(callback != null)
            callback.onComboStart();
    }

    public ProomSmallGiftComboView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.gift_view_proom_small_gift_combo;
    }

    public ComboStatus getStatus() {
        return status;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what != MAX_REPEAT_DELAY_MSG) {
            return;
        }
        Zlog.info(TAG, "9. onGiftCombo:onHitEnd timeout");
        resetCombo();
    }

    @Override
    public void onLayoutInflated() {
        // The background frame animation and flash view are set up only when this is true, so
        // comboAnim and flashView otherwise stay null and each use checks for null.
        useAnimation = DeviceUtils.isAtLeastNougat();
        multiplyView = findViewById(R.id.combo_multiply_view);
        multiplyView.setSizeSpan(new RelativeSizeSpan(0.5f));
        if (useAnimation) {

            ImageView background = findViewById(R.id.combo_background);
            background.setImageResource(R.drawable.combo_background_animation);
            comboAnim = (AnimationDrawable) background.getDrawable();
            comboAnim.setOneShot(true);
            flashView = findViewById(R.id.combo_flash);
        }
        animIn = AnimationUtils.loadAnimation(getContext(), R.anim.gift_combo_in);
        animIn.setInterpolator(new LinearInterpolator());
        animMid = AnimationUtils.loadAnimation(getContext(), R.anim.gift_combo_hold);
        animMid.setInterpolator(new LinearInterpolator());
        animOut = AnimationUtils.loadAnimation(getContext(), R.anim.gift_combo_out);
        animOut.setInterpolator(new LinearInterpolator());
    }


    //礼物连击的回调

    public void setComboCallback(ComboCallback callback) {
        this.callback = callback;
    }

    /**
     * Picks the count the same way as doCombo; counts below 2 hide the whole view, while the text
     * follows GiftMultiplyView.updateCombo rules.
     */
    public void setHitNum(SmallGiftInfo model) {
        int comboNumber;
        if (model.isCustomRepeat) {
            comboNumber = (int) model.simpleInfo.gift.relativeInfo.customRepeat.number;
        } else {
            comboNumber = model.simpleInfo.gift.relativeInfo.repeatNum;
        }
        if (comboNumber < 2) {
            setVisibility(INVISIBLE);
        } else {
            setVisibility(VISIBLE);
        }
        multiplyView.setSize(comboNumber);
    }

    /**
     * 取消当前控件的连击逻辑
     */
    public void cancelCombo() {
        if (multiplyView != null) {
            multiplyView.clearAnimation();
        }
        if (comboAnim != null) {
            comboAnim.setVisible(false, false);
        }
        // Removes a pending timeout so it cannot reset a later combo. Tasks posted through
        // ThreadUtils stay queued but no longer act.
        handler.removeMessages(MAX_REPEAT_DELAY_MSG);
        // Status becomes IDLE without resetCombo, so the text stays and onComboReset is not
        // called.
        comboGeneration++;
        status = ComboStatus.IDLE;
    }

    /**
     * 开始当前礼物的连击显示
     */
    public void doCombo(SmallGiftInfo model) {
        status = ComboStatus.COMBOING;
        if (!ProomUtils.isRepeatGiftPlayable(model)) {
            Zlog.info(TAG, "9. onGiftCombo:doCombo return for not repeatGift");
            return;
        }

        int comboNumber;
        // The custom repeat number is cast to int, and this path also marks isQuanmaiGift.
        if (model.isCustomRepeat) {
            comboNumber = (int) model.simpleInfo.gift.relativeInfo.customRepeat.number;
            isQuanmaiGift = true;
        } else {
            comboNumber = model.simpleInfo.gift.relativeInfo.repeatNum;
            isQuanmaiGift = false;
        }
        Zlog.info(TAG, "9. onGiftCombo:doCombo:comboNumber:" + comboNumber);
        multiplyView.setSize(comboNumber);
        // Clearing a pending timeout before bumping the generation stops a previous combo's reset
        // from cutting this one short.
        handler.removeMessages(MAX_REPEAT_DELAY_MSG);
        final int generation = ++comboGeneration;

        // The animated path runs only for counts above 1; a count of 0 or 1 takes the timeout path
        // even on capable devices.
        if (useAnimation && comboNumber > 1) {
            if (callback != null) {
                callback.onComboUpdate(comboNumber);
            }
            if (comboAnim != null)
                comboAnim.start();
            multiplyView.startAnimation(animIn);
            // Timeline from this call: hold at 210 ms, exit at 300 ms, finishCombo at 390 ms. Each
            // step runs only if no later doCombo or cancelCombo has changed the generation.
            ThreadUtils.postDelayed(() -> { if (generation == comboGeneration) switchToHoldAnim(); }, 210L);
            ThreadUtils.postDelayed(() -> { if (generation == comboGeneration) switchToExitAnim(); }, 210L + 90L);
            ThreadUtils.postDelayed(() -> { if (generation == comboGeneration) finishCombo(); }, 210L + 90 + 90L);
        } else {
            // Resets after the same 390 ms as the animated sequence.
            handler.sendEmptyMessageDelayed(MAX_REPEAT_DELAY_MSG, 210L + 90 + 90L);
        }
        // onComboStart fires on both paths, after onComboUpdate on the animated one, but not when
        // the gift is unplayable.
        notifyCallbackStart();
    }


}
