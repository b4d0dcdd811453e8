/*
 * Shows one small gift at a time inside a custom constraint layout, moving through the IDLE,
 * CONSUMING and COMBOING states. Gifts enter through addGift, which updates a per-gift repeat
 * tally and pushes the gift into a provider. initProvider builds that provider and wires it to a
 * consumer that is given this view, whose canAccept and deliver act as its gate and entry point. A
 * new gift runs realDoAnim, then either a scale-in or a three-second emoticon pause, then a move
 * toward its end position, and onAfterTrans either schedules a dismiss message or starts a combo.
 * Combo callbacks cancel or reschedule the dismiss, and after the scale-out onFadeAnimEnd either
 * asks the listener for the next gift or reports the end to the host callback. Every step after
 * the first is timed by delayed posts rather than animator listeners, and initProvider and
 * onLayoutInflated must both run before gifts arrive.
 */
package com.melrilia.livo.biz.gift.smallgift.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import com.melrilia.livo.biz.base.utils.BizUtils;
import com.melrilia.livo.biz.baseui.CustomConstraint;
import com.melrilia.livo.biz.baseui.kt.CoilKtKt;
import com.melrilia.livo.biz.gift.R;
import com.melrilia.livo.biz.gift.data.BizGiftInfo;
import com.melrilia.livo.biz.gift.data.SmallGiftInfo;
import com.melrilia.livo.biz.gift.smallgift.FadeAnimTask;
import com.melrilia.livo.biz.gift.smallgift.comboconsumer.ComboStatus;
import com.melrilia.livo.biz.gift.smallgift.giftconsumer.SmallGiftConsumer;
import com.melrilia.livo.biz.gift.smallgift.giftconsumer.SmallGiftListener;
import com.melrilia.livo.biz.gift.smallgift.giftconsumer.SmallGiftProvider;
import com.melrilia.livo.biz.gift.smallgift.giftconsumer.SmallGiftStatus;
import com.melrilia.livo.biz.gift.smallgift.giftconsumer.SmallGiftViewInterface;
import com.melrilia.livo.biz.gift.utils.ProomUtils;
import com.melrilia.livo.lib.log.Zlog;
import com.melrilia.livo.lib.utils.ThreadUtils;
import com.melrilia.livo.lib.utils.WeakHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

/**
 * Proom小礼物展示控件。
 */
public class ProomSmallGiftView extends CustomConstraint
        implements SmallGiftViewInterface<SmallGiftInfo>, WeakHandler.IHandler, ProomSmallGiftComboView.ComboCallback {

    public static final String TAG = "Gift-Display";
    /**
     * The only message handleMessage acts on; onAfterTrans and onComboReset send it, and
     * onComboStart removes it.
     */
    public static final int MSG_DISMISS = 1;
    /**
     * Milliseconds between a gift settling or a combo resetting and the start of the scale-out.
     */
    public static final int DISMISS_DELAY = 500;
    /**
     * Host hooks; while this is null, canAccept rejects every gift and isQuanmaiAnimTime reports
     * false.
     */
    public SmallGiftCallback callback;
    public ProomSmallGiftComboView comboView;
    public WeakHandler handler = new WeakHandler(this);
    public ImageView image;
    /**
     * 收到小礼物动画任务后，入队列
     */
    public SmallGiftProvider<SmallGiftInfo> provider;
    /**
     * The gift on screen, or null while idle; isSameRepeat compares it with incoming gifts to
     * choose between a combo hit and a new animation.
     */
    public SmallGiftInfo giftInfo;
    /**
     * 准备或正在执行动画
     */
    public SmallGiftStatus status;
    public ArrayList<Long> timestamps = new ArrayList<>();
    /**
     * When true, onFadeAnimEnd detaches the view from its parent once the fade ends.
     */
    public boolean isLinkMicEnd = false;

    public ProomSmallGiftView(Context context) {
        super(context);

        // Starting idle lets the first gift pass canAccept's IDLE check.
        status = SmallGiftStatus.IDLE;
    }

    /**
     * Clearing giftInfo matters: isSameRepeat needs a non-null current gift, so the next deliver
     * starts a fresh animation instead of a combo hit.
     */
    private void reset() {
        setVisibility(GONE);
        status = SmallGiftStatus.IDLE;
        giftInfo = null;
        Zlog.info(TAG, "x. 重置, this:" + this);
    }

    /**
     * Returns null when detached or when the parent is not a ViewGroup, so removeIfIdle can skip
     * removal.
     */
    private ViewGroup getParentView() {
        ViewParent parent = getParent();

        if (parent == null) {
            return null;
        }

        if (!(parent instanceof ViewGroup)) {
            return null;
        }

        return (ViewGroup) parent;
    }

    private void setHitNum(SmallGiftInfo info) {
        comboView.setHitNum(info);
    }

    /**
     * Checks run in order: no callback, null gift or a sendToSelf gift are refused. During the
     * quanmai window only quanmai gifts from callback.getSenderId() pass. An idle view then takes
     * anything; a busy view takes a gift only while comboing, with the same repeat gift and an
     * idle combo view. Example: gift A from user U is comboing and another A from U arrives with
     * the combo idle, giving true; gift B gives false.
     */
    @Override public boolean canAccept(SmallGiftInfo info) {
        if (callback == null) {
            Zlog.info(TAG, "x. canAccept false -- call back null, this:" + this);
            return false;
        }

        if (info == null) {
            Zlog.info(TAG, "x. canAccept false -- giftInfo == null, this:" + this);
            return false;
        }

        if (info.sendToSelf) {
            Zlog.info(TAG, "x. canAccept false -- giftInfo.sendToSelf, this:" + this);
            return false;
        }

        boolean isQuanmai = isQuanmaiAnimTime();
        if (isQuanmai && !info.isQuanmaiGift) {
            Zlog.info(TAG, "x. canAccept false -- isQuanmaiAnimTime() && !giftInfo.isQuanmaiGift, this:" + this);
            return false;
        }

        if (isQuanmai && !isSameSender(info)) {
            Zlog.info(TAG, "x. canAccept false -- isQuanmaiAnimTime() && !isSameSender(giftInfo), this:" + this);
            return false;
        }

        if (status == SmallGiftStatus.IDLE) {
            Zlog.info(TAG, "x. canAccept true -- SmallGiftStatus.IDLE, this:" + this);
            return true;
        }

        boolean comboing = status == SmallGiftStatus.COMBOING;
        boolean isSameRepeat = isSameRepeat(giftInfo, info);
        boolean giftComboStatus = comboView.getStatus() == ComboStatus.IDLE;
        boolean can = comboing && isSameRepeat && giftComboStatus;

        Zlog.info(TAG, "x. canAccept can:" + can + ", this:" + this);
        if (!can) {
            Zlog.info(TAG, "x. canAccept comboing:" + comboing + ", isSameRepeat:" + isSameRepeat + ", giftComboStatus:" + giftComboStatus + ", this:" + this);
        }
        if (!isSameRepeat) {
            Zlog.info(TAG, "x. canAccept isSameRepeat=false; curr:" + giftInfo + "; giftInfo:" + info + ", this:" + this);
        }

        return can;
    }

    @Override public void deliver(SmallGiftInfo info, SmallGiftListener listener) {
        Zlog.info(TAG, "4. doAnim_difGift:giftId:" + info.simpleInfo.gift.giftid + ", this:" + this);
        // Computed before giftInfo is replaced, because it compares the current gift with the
        // incoming one.
        boolean isSame = isSameRepeat(giftInfo, info);
        // Replaced before branching so onHit and realDoAnim both work on the incoming gift.
        giftInfo = info;
        if (isSame) {
            giftInfo.endPosition = info.endPosition;
            Zlog.info(TAG, "4. doAnim_difGift:同一个 doHit, this:" + this);
            onHit();
        } else if (status == SmallGiftStatus.IDLE) {
            Zlog.info(TAG, "4. doAnim_difGift:不是同一个，IDLE, this:" + this);
            realDoAnim(listener);
        } else {
            Zlog.info(TAG, "4. doAnim_difGift:不是同一个，mAnimStatus:" + status + ", this:" + this);
        }
    }

    @Override public void clear() {
    }

    /**
     * reset runs first to hide and idle the view; dropping the callback makes later canAccept
     * calls fail, and the repeat tallies from handleRepeatNum are cleared.
     */
    public void release() {
        reset();
        provider.destroy();
        comboView.cancelCombo();
        callback = null;
        repeatCounts.clear();
    }

    @Override public SmallGiftStatus getStatus() {
        return status;
    }

    /**
     * Cancels the pending dismiss so the view stays on screen while hits continue.
     */
    @Override public void onComboStart() {
        Zlog.info(TAG, "9. onGiftCombo:onSmallGiftComboStart  cancel-消失动画, this:" + this);
        handler.removeMessages(MSG_DISMISS);
    }

    @Override public void handleMessage(Message msg) {
        if (msg.what != MSG_DISMISS) {
            return;
        }

        // CONSUMING during the scale-out makes canAccept refuse every gift until onFadeAnimEnd
        // resets to IDLE.
        status = SmallGiftStatus.CONSUMING;

        Zlog.info(TAG, "9. 开始执行消失动画, this:" + this);

        FadeAnimTask.playScaleOut(this);

        // The fade end is driven by a 320 ms timer, not by a listener on the scale-out.
        ThreadUtils.postDelayed(this::onFadeAnimEnd, 320);
    }

    @Override public void onComboReset() {
        Zlog.info(TAG, "9. onGiftComboEnd, this:" + this);

        if (giftInfo == null) {
            return;
        }

        // Custom repeat gifts stay on screen after a combo ends; otherwise the listener is asked
        // for the next gift if the queue head is acceptable, else a dismiss is scheduled.
        if (giftInfo.isCustomRepeat) {
            Zlog.info(TAG, "9. onGiftComboEnd isCustomRepeat, do nothing?, this:" + this);
        } else if (canAccept(provider.peekNext())) {
            Zlog.info(TAG, "9. onGiftComboEnd canAccept, getNextGift, this:" + this);
            nextGift(listener);
        } else {
            Zlog.info(TAG, "9. onGiftComboEnd schedule dismiss, this:" + this);
            handler.sendEmptyMessageDelayed(MSG_DISMISS, DISMISS_DELAY);
        }
    }

    @Override public void onComboUpdate(int num) {
    }

    /**
     * Binds the image and combo view, which later methods use without null checks, so this must
     * run before any gift is shown; the final reset leaves the view hidden and idle.
     */
    @Override public void onLayoutInflated() {
        image = findViewById(R.id.V6);
        comboView = findViewById(R.id.l6);
        comboView.onComboIdle();
        comboView.setComboCallback(this);

        reset();
    }

    /**
     * canAccept and isSameSender use getSenderId and isAnimating; realDoAnim calls onGiftShow then
     * onGiftUpdate; onFadeAnimEnd calls onGiftEnd with whether the finished gift was quanmai;
     * emoticon gifts play through showEmoticon.
     */
    public interface SmallGiftCallback {
        String getSenderId();

        boolean onGiftUpdate(SmallGiftInfo giftInfo, String approxUid, boolean success);

        boolean onGiftShow(SmallGiftInfo giftInfo, String approxUid);

        void onRepeatCount(String receiverId, int repeatCount, int type);

        boolean isAnimating();

        void onGiftEnd(boolean isQuanmai);

        void showEmoticon(Context context, ArrayList<String> emoticonLoopResId, String blindPath);
    }

    /**
     * Without a callback this is false, which switches off the quanmai gating in canAccept.
     */
    public final boolean isQuanmaiAnimTime() {
        if (callback == null) {
            return false;
        }

        return callback.isAnimating();
    }

    /**
     * True only when both gifts are repeat-playable, share gift id and author uid, and the
     * incoming gift has a non-empty relative gift id. Example: current A from U with incoming A
     * from U and relative id set gives true; incoming from another user gives false.
     */
    public final boolean isSameRepeat(SmallGiftInfo curr, SmallGiftInfo info) {
        return curr != null
                && info != null
                && ProomUtils.isRepeatGiftPlayable(curr)
                && ProomUtils.isRepeatGiftPlayable(info)
                && TextUtils.equals(curr.simpleInfo.gift.giftid, info.simpleInfo.gift.giftid)
                && TextUtils.equals(curr.simpleInfo.author.uid, info.simpleInfo.author.uid)
                && !TextUtils.isEmpty(info.simpleInfo.gift.relativeInfo.giftId);
    }

    public final boolean isSameSender(SmallGiftInfo info) {
        if (callback == null) {
            Zlog.info(TAG, "x. get isSameSender: false for callback is null");
            return false;
        }

        // Missing data yields false, so canAccept refuses such gifts during the quanmai window.
        if (info == null || info.simpleInfo == null || info.simpleInfo.author == null) {
            Zlog.info(TAG, "x. get isSameSender: false for data is null");
            return false;
        }

        boolean same = TextUtils.equals(callback.getSenderId(), info.simpleInfo.author.uid);
        Zlog.info(TAG, "x. get isSameSender: same:" + same + ", curr:" + callback.getSenderId());
        return same;
    }

    /**
     * Only notifies the listener, so a null listener cannot be passed here.
     */
    public final void nextGift(SmallGiftListener listener) {
        Zlog.info(TAG, "11. 下一个礼物, this:" + this);
        listener.onGiftAvailable();
    }

    /**
     * 空闲时将该view从父布局中移除。
     */
    public final void removeIfIdle() {
        // Detaching only when idle keeps a running animation from being cut off.
        if (status != SmallGiftStatus.IDLE) {
            return;
        }

        ViewGroup parent = getParentView();
        if (parent != null) {
            parent.removeView(this);
        }
    }

    public void setGiftGroup(String group) {
        // The group is passed as the id; the isSentBy override in initProvider matches only
        // sendToSelf gifts whose author uid equals it.
        provider.removeTopSentBy(group);
    }

    /**
     * Set by realDoAnim and used by onFadeAnimEnd and onComboReset to request the next gift; null
     * until the first animation.
     */
    public SmallGiftListener listener;

    /**
     * Running repeat total per relative gift id, built by handleRepeatNum and emptied by release.
     */
    public Map<String, Integer> repeatCounts = new HashMap<>();

    /**
     * Gifts with an empty relative id are ignored. A first arrival stores its repeatNum, raised to
     * 1 if zero or negative; later arrivals add theirs. Example: first X with repeatNum 0 stores
     * 1, then X with repeatNum 3 stores 4.
     */
    public final void handleRepeatNum(SmallGiftInfo giftInfo) {
        String giftId = giftInfo.simpleInfo.gift.relativeInfo.giftId;
        if (TextUtils.isEmpty(giftId)) {
            return;
        }
        int num = giftInfo.simpleInfo.gift.relativeInfo.repeatNum;
        if (!repeatCounts.containsKey(giftId)) {
            if (num <= 0) {
                num = 1;
            }
        } else {
            num += repeatCounts.get(giftId);
        }
        repeatCounts.put(giftId, num);
        Zlog.info(TAG, "3. handleRepeatNum:repeatId:" + giftId + "repeatNum:" + num + ", this:" + this);
    }

    /**
     * Non-custom repeat gifts enter COMBOING so canAccept lets matching gifts join; custom repeat
     * gifts keep their status but still combo.
     */
    public final void onHit() {
        Zlog.info(TAG, "9. hit, this:" + this);

        if (giftInfo != null && !giftInfo.isCustomRepeat) {
            status = SmallGiftStatus.COMBOING;
            Zlog.info(TAG, "9. hit set mAnimStatus SmallGiftStatus.COMBOING, this:" + this);
        }
        if (giftInfo != null) {
            Zlog.info(TAG, "9. hit gift_combo.doCombo(currentGiftInfo)" + giftInfo + ", this:" + this);
            comboView.doCombo(giftInfo);
        }
    }

    /**
     * Must run before addGift, release or any other provider call, since provider stays null until
     * then.
     */
    public void initProvider() {
        this.provider = new SmallGiftProvider<SmallGiftInfo>() {
            @Override public void addToCommon(LinkedList<SmallGiftInfo> list, SmallGiftInfo giftInfo) {
                // 按金额排序插入
                if (!giftInfo.enabled) {
                    // Disabled gifts keep the list in descending amount order.
                    list.add(findIndexByAmount(list, giftInfo), giftInfo);
                    return;
                }

                super.addToCommon(list, giftInfo);
            }

            @Override public boolean isQuanmaiGift(SmallGiftInfo info) {
                return info.isQuanmaiGift;
            }

            @Override public boolean isSentBy(SmallGiftInfo queued, String id) {
                if (queued == null) {
                    return false;
                }

                // Matches only queued sendToSelf gifts whose author uid equals id; a null entry
                // never matches.
                return queued.sendToSelf && TextUtils.equals(queued.simpleInfo.author.uid, id);
            }
        };
        SmallGiftConsumer consumer = new SmallGiftConsumer<>(this, provider);
        this.provider.setListener(consumer);
        // The view id is the same hex identity hash printed by toString, tying provider logs to
        // this view.
        provider.setViewId(Integer.toHexString(System.identityHashCode(this)));
    }

    /**
     * 返回第一个金额小于该礼物的位置；没有或金额无法解析时返回队尾。
     */
    public final int findIndexByAmount(LinkedList<SmallGiftInfo> list, SmallGiftInfo giftInfo) {
        try {
            for (int i = 0; i < list.size(); i++) {
                int giftAmount = Integer.parseInt(giftInfo.simpleInfo.gift.getAmount());
                int currAmount = Integer.parseInt(list.get(i).simpleInfo.gift.getAmount());
                if (giftAmount > currAmount) {
                    return i;
                }
            }
            return list.size();
        } catch (Exception e) {
            return list.size();
        }
    }

    /**
     * Shows the combo view and scales the whole view 0 to 2 to 1.5 over 580 ms; a timer of the
     * same length calls onScaleAnimEnd, which starts the move and cancels this set.
     */
    public final void doScaleAnim() {
        Zlog.info(TAG, "6. doScaleAnim, this:" + this);

        comboView.setVisibility(VISIBLE);

        Animator scaleX = ObjectAnimator.ofFloat(this, View.SCALE_X, 0f, 2f, 1.5f);
        scaleX.setInterpolator(new AccelerateInterpolator());
        scaleX.setDuration(580);
        Animator scaleY = ObjectAnimator.ofFloat(this, View.SCALE_Y, 0f, 2f, 1.5f);
        scaleY.setInterpolator(new AccelerateInterpolator());
        scaleY.setDuration(580);
        AnimatorSet scale = new AnimatorSet();
        scale.play(scaleX).with(scaleY);
        scale.start();

        ThreadUtils.postDelayed(() -> onScaleAnimEnd(scale), 580);
    }

    /**
     * Reports the provider's own emptiness check.
     */
    public boolean isCurrentEmpty() {
        return provider.isCurrentEmpty();
    }

    /**
     * Reports whether the provider is in quanmai mode.
     */
    public boolean hasWaiting() {
        return provider.isInQuanmai();
    }

    /**
     * fromScale is true on the emoticon path and holds scale at 0.8; after the scale-in it shrinks
     * from 1 to 0.6. In RTL the x target is mirrored: endPosition.x 120 gives transX -120.
     */
    public void doTransAnim(boolean fromScale) {
        if (giftInfo == null) {
            return;
        }

        boolean rtl = BizUtils.isRtl();

        transX = giftInfo.endPosition.x;
        if (rtl) {
            transX = -transX;
        }
        transY = giftInfo.endPosition.y;

        // A zero target skips the animation and settles at once.
        if (transX == 0 && transY == 0) {
            Zlog.info(TAG, "7. doTransAnim return for 0, this:" + this);
            onAfterTrans();
            return;
        }

        Zlog.info(TAG, "7. doTransAnim, this:" + this);

        image.setVisibility(VISIBLE);

        float from = fromScale ? 0.8f : 1f;
        float to = fromScale ? 0.8f : 0.6f;

        Animator scaleX = ObjectAnimator.ofFloat(this, View.SCALE_X, from, to);
        scaleX.setInterpolator(new AccelerateInterpolator());
        scaleX.setDuration(620);
        Animator scaleY = ObjectAnimator.ofFloat(this, View.SCALE_Y, from, to);
        scaleY.setInterpolator(new AccelerateInterpolator());
        scaleY.setDuration(620);

        // The start x is mirrored in RTL the same way as the target.
        float startX = rtl ? -giftInfo.startPosition.x : giftInfo.startPosition.x;
        Animator transX = ObjectAnimator.ofFloat(this, View.TRANSLATION_X, startX, this.transX);
        transX.setInterpolator(new LinearInterpolator());
        transX.setDuration(620);
        Animator transY = ObjectAnimator.ofFloat(this, View.TRANSLATION_Y, giftInfo.startPosition.y, giftInfo.endPosition.y * 1f);
        transY.setInterpolator(new LinearInterpolator());
        transY.setDuration(620);
        AnimatorSet translationAndScale = new AnimatorSet();
        translationAndScale.setStartDelay(300);
        translationAndScale.play(transX).with(transY).with(scaleX).with(scaleY);
        translationAndScale.start();

        // 920 ms covers the 300 ms start delay plus the 620 ms run.
        ThreadUtils.postDelayed(() -> onTransAnimEnd(translationAndScale), 620 + 300);
    }

    public final void onScaleAnimEnd(AnimatorSet scale) {
        Zlog.info(TAG, "6. doScaleAnim anim end, this:" + this);

        doTransAnim(false);
        scale.cancel();
    }

    /**
     * Target translation written by doTransAnim and read by onAfterTrans.
     */
    public int transY;
    public int transX;

    public final void onTransAnimEnd(AnimatorSet translationAndScale) {
        onAfterTrans();

        translationAndScale.cancel();
    }

    public final void onAfterTrans() {
        // The final translation is pinned only when both components are non-zero.
        if (transX != 0 && transY != 0) {
            setTranslationX(transX);
            setTranslationY(transY);
        }

        Zlog.info(TAG, "8. afterTransAnim, this:" + this);

        // Emoticon gifts schedule a dismiss and return without a combo hit. Custom repeat gifts
        // schedule no dismiss. Others schedule one, and if they are repeat-playable onHit starts a
        // combo whose onComboStart cancels it.
        if (giftInfo != null && giftInfo.simpleInfo != null && giftInfo.simpleInfo.isEmoticonGift()) {
            Zlog.info(TAG, "8. afterTransAnim schedule dismiss for emoticon, this:" + this);
            handler.sendEmptyMessageDelayed(MSG_DISMISS, DISMISS_DELAY);
            return;
        } else if (giftInfo == null || giftInfo.isCustomRepeat) {
            Zlog.info(TAG, "8. afterTransAnim giftInfo.isCustomRepeat, this:" + this);
        } else {
            Zlog.info(TAG, "8. afterTransAnim schedule dismiss, this:" + this);
            handler.sendEmptyMessageDelayed(MSG_DISMISS, DISMISS_DELAY);
        }

        if (ProomUtils.isRepeatGiftPlayable(giftInfo)) {
            Zlog.info(TAG, "8. afterTransAnim -- hit, this:" + this);
            onHit();
        }
    }

    /**
     * A null giftInfo, for example after release, ends this step early.
     */
    public final void onFadeAnimEnd() {
        if (giftInfo == null) {
            return;
        }

        // Read before reset clears giftInfo.
        boolean quanmai = giftInfo.isQuanmaiGift;
        reset();

        Zlog.info(TAG, "10. FadeAnim:动画执行完毕:mIsLinkMicEnd:" + isLinkMicEnd + ", this:" + this);

        // reset has just made the view idle, so removeIfIdle detaches it.
        if (isLinkMicEnd) {
            removeIfIdle();
        }

        // After reset the status is IDLE, so only canAccept's callback, null, sendToSelf and
        // quanmai checks decide whether the next gift is requested or onGiftEnd fires.
        if (listener == null || !canAccept(provider.peekNext())) {
            if (callback != null) {
                callback.onGiftEnd(quanmai);
            }
        } else {
            nextGift(listener);
        }
    }

    /**
     * Keeps the listener for later next-gift requests and marks the view CONSUMING so different
     * gifts are refused. A missing gift loads an empty URL.
     */
    public final void realDoAnim(SmallGiftListener listener) {
        Zlog.info(TAG, "5. startAnimSet:realDoAnim, this:" + this);
        this.listener = listener;
        status = SmallGiftStatus.CONSUMING;
        BizGiftInfo gift = giftInfo.simpleInfo.gift;
        String gifUrl = gift == null ? "" : gift.getAnimPic();
        CoilKtKt.loadRoundedWithPlaceholder(image, gifUrl, 0f, null);
        Zlog.info(TAG, "5. 图片加载, this:" + this);
        // The hit number is set before the view becomes visible.
        if (ProomUtils.isRepeatGiftPlayable(giftInfo)) {
            setHitNum(giftInfo);
        }

        if (callback != null) {
            callback.onGiftShow(giftInfo, giftInfo.senderId);
            callback.onGiftUpdate(giftInfo, giftInfo.receiverId, true);

            Zlog.info(TAG, "5. from=" + giftInfo.startPosition + ", to=" + giftInfo.endPosition + ", this:" + this);
        }
        setX(giftInfo.startPosition.x);
        setY(giftInfo.startPosition.y);

        // Scale is restored to 1 because an earlier gift may have left it at 0.6.
        setScaleX(1f);
        setScaleY(1f);
        setVisibility(VISIBLE);
        image.setVisibility(VISIBLE);

        // Emoticon path: the host plays the emoticon, image and combo view are hidden, and the
        // move starts after 3000 ms at scale 0.8.
        if (giftInfo.simpleInfo.isEmoticonGift()) {
            Zlog.info(TAG, "5. 开始执行动画 emoticon anim, this:" + this);
            setScaleX(0.8f);
            setScaleY(0.8f);
            image.setVisibility(INVISIBLE);
            comboView.setVisibility(INVISIBLE);
            callback.showEmoticon(getContext(), giftInfo.simpleInfo.gift.getEmoticonLoopRes(), giftInfo.simpleInfo.gift.getAnimPic());
            ThreadUtils.postDelayed(this::startTransAnim, 3000);
        } else {
            Zlog.info(TAG, "5. 开始执行动画 scale anim, this:" + this);
            doScaleAnim();
        }
    }

    public final void startTransAnim() {
        doTransAnim(true);
    }

    /**
     * The repeat count is tallied before the gift is queued.
     */
    public void addGift(SmallGiftInfo info) {
        handleRepeatNum(info);
        provider.push(info);
    }

    public void setSmallGiftCallback(SmallGiftCallback callback) {
        this.callback = callback;
    }

    /**
     * Switches the provider to common mode and always notifies its listener.
     */
    public void clearQueue() {
        provider.switchToCommon();
        provider.notifyListener();
    }

    /**
     * Switches the provider to quanmai mode; its listener is notified only when stop is true.
     */
    public void stopConsumer(boolean stop) {
        provider.switchToQuanmai();
        if (stop) {
            provider.notifyListener();
        }
    }

    public SmallGiftInfo getFirstQuanmai() {
        return provider.peekQuanmai();
    }

    @Override public int getLayoutId() {
        return R.layout.u4;
    }

    /**
     * Used in every log line: s is the status, l is isLinkMicEnd, p is the provider and g is the
     * current gift's simpleInfo.
     */
    @Override public String toString() {
        return "(" +
                Integer.toHexString(System.identityHashCode(this)) +
                ", s=" + status +
                ", l=" + isLinkMicEnd +
                ", p=" + provider +
                ", g=" + (giftInfo != null ? giftInfo.simpleInfo : null) +
                ')';
    }
}
