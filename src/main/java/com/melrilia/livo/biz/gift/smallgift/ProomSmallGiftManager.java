/*
 * Routes incoming gift events to one ProomSmallGiftView per receiver and works out where each gift
 * animation starts and ends. Ordinary gifts go straight to the receiver's view. Quanmai gifts, the
 * ones ProomUtils.isPublicRoom flags, are buffered until one has arrived per receiver, then handed
 * out together, and the manager enters a mode in which views stop their current consumers. Views
 * call back through SmallGiftCallback for positions, repeat counts, emoticon playback and end
 * events, and onGiftEnd switches between the two modes. Gifts are dropped until a center is set,
 * onCoverViewsReset has been called and half a second has passed; reset undoes all of this.
 */
package com.melrilia.livo.biz.gift.smallgift;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.Nullable;

import coil.request.SuccessResult;

import com.blankj.utilcode.util.BarUtils;
import com.melrilia.livo.biz.base.data.gift.BizGiftCustomRepeatBean;
import com.melrilia.livo.biz.base.utils.BizUtils;
import com.melrilia.livo.biz.base.utils.DisplayUtils;
import com.melrilia.livo.biz.baseui.kt.CoilKtKt;
import com.melrilia.livo.biz.baseui.utils.ScreenKt;
import com.melrilia.livo.biz.gift.R;
import com.melrilia.livo.biz.gift.data.BizGiftPlayInfo;
import com.melrilia.livo.biz.gift.data.BizSimpleGiftInfo;
import com.melrilia.livo.biz.gift.data.SmallGiftInfo;
import com.melrilia.livo.biz.gift.smallgift.giftconsumer.SmallGiftStatus;
import com.melrilia.livo.biz.gift.smallgift.view.EmoticonAnimView;
import com.melrilia.livo.biz.gift.smallgift.view.ProomSmallGiftView;
import com.melrilia.livo.biz.gift.utils.ProomUtils;
import com.melrilia.livo.lib.utils.HLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Pair;
import kotlin.Unit;

/**
 * 管理小礼物显示的组件
 * 普通礼物通道:
 * 每个接收者都有自己固定的礼物 view，没有的话新建一个加入容器
 *
 * 全麦通道:
 * 收集同一次全麦礼物，当数量等于接收者数量时开始执行全麦动效
 * */
public class ProomSmallGiftManager implements ProomSmallGiftView.SmallGiftCallback {
    public static final String LOG_TAG = "Gift-Display";

    /**
     * The minimum wait after onCoverViewsReset before onGiftReceived accepts gifts.
     */
    public static final long MIN_RESET_INTERVAL_MS = 500;
    public static ProomSmallGiftManager newInstance(){
        return new ProomSmallGiftManager();
    }
    @Nullable
    public IProomSmallGiftCenter center;

    /**
     * Holds one view per receiver uid, created on that receiver's first gift and kept until reset.
     * HashMap iteration order is unspecified, which affects which view getFirstQuanmaiSenderId
     * checks first.
     */
    public Map<String, ProomSmallGiftView> giftViews = new HashMap<>();
    /**
     * Zero means no cover layout has been reported since construction or reset; onGiftReceived
     * drops every gift while it is zero.
     */
    public long lastResetTime = 0;
    /**
     * Screen and gift sizes are read once in the constructor, so later screen or resource changes
     * are not picked up.
     */
    public int screenWidth;
    public int statusBarHeight;
    public int giftWidth;
    public int giftHeight;
    /**
     * Buffers the quanmai batch being collected; it is null between batches and after reset.
     */
    public List<BizGiftPlayInfo> quanmaiGifts;
    /**
     * The sender whose quanmai gifts are being played, handed to views by getSenderId; it is empty
     * in common mode.
     */
    public String curQuanmaiSenderId="";
    /**
     * True while in quanmai mode; views read it through isAnimating.
     */
    public boolean isQuanmaiAnimating = false;
    public ProomSmallGiftManager() {
        screenWidth = ScreenKt.screenWidth(BizUtils.getContext());
        statusBarHeight = BarUtils.getStatusBarHeight();
        giftWidth = DisplayUtils.getDimenPixelSizeWithContext(BizUtils.getContext(), R.dimen.Ba);
        giftHeight = DisplayUtils.getDimenPixelSizeWithContext(BizUtils.getContext(), R.dimen.za);
    }

    public final void handleSingleGift(Context context, BizGiftPlayInfo giftObj) {
        // Gifts missing receiver, author or gift property data are ignored before any view is
        // created.
        if (giftObj == null || center == null){
            return;
        }
        BizSimpleGiftInfo giftInfo = new BizSimpleGiftInfo(giftObj);
        if (giftInfo.receiver == null ||
            giftInfo.author == null ||
            giftInfo.gift == null ||
            giftInfo.gift.relativeInfo == null ||
            giftInfo.gift.relativeInfo.property == null){
            return;
        }
        boolean isQuanmaiGift = ProomUtils.isPublicRoom(giftObj);
        String receiverId = giftInfo.receiver.uid;
        String senderAccount = giftInfo.author.uid;
        HLog.i(LOG_TAG, "3. handleGift onGiftReceived:receiverUid:"+receiverId+ "senderUid:"+senderAccount);
        if (center == null) {
            return;
        }
        // Reusing the receiver's view means every gift to one receiver goes through the same view.
        ProomSmallGiftView receiverGiftView = giftViews.get(receiverId);
        HLog.i(LOG_TAG,"3. handleGift onGiftReceived:receiverGiftView:" + receiverGiftView);
        if (receiverGiftView == null) {
            // The callback is set before the view is given any gift, so its position and end
            // events reach this manager.
            receiverGiftView = new ProomSmallGiftView(context);
            receiverGiftView.initProvider();
            receiverGiftView.setSmallGiftCallback(this);
            giftViews.put(receiverId, receiverGiftView);
            if (center == null) {
                return;
            }

            center.getContainer().addGiftView(receiverGiftView);
        }

        SmallGiftInfo smallGift = new SmallGiftInfo();
        smallGift.isQuanmaiGift = isQuanmaiGift;
        smallGift.sendToSelf = giftInfo.author == giftInfo.receiver;
        smallGift.simpleInfo = giftInfo;
        BizGiftCustomRepeatBean giftCustomRepeatBean = giftObj.mGiftBean.relativeInfo.customRepeat;
        // Custom repeat applies only when a customRepeat entry exists and its number is above
        // zero.
        smallGift.isCustomRepeat = giftCustomRepeatBean != null && giftCustomRepeatBean.number > 0;
        smallGift.receiverId= receiverId;
        smallGift.senderId = senderAccount;
        // enabled follows the gift's repeat flag from getNeedRepeat.
        smallGift.enabled = giftObj.getNeedRepeat();

        receiverGiftView.addGift(smallGift);
    }

    public final void handleQuanmaiGifts(Context context, List<BizGiftPlayInfo> quanmaiGifts) {
        if (center == null || quanmaiGifts.isEmpty()) {
            HLog.i(LOG_TAG,"2. handleQuanmai return for null|empty: size:" + quanmaiGifts.size());
            return;
        }
        BizGiftPlayInfo firstSmallGift = quanmaiGifts.get(0);
        HLog.i(LOG_TAG,"2. handleQuanmai size:" + quanmaiGifts.size());
        // Each gift in the batch takes the ordinary per-receiver path; the quanmai flag set on its
        // SmallGiftInfo is what marks it later.
        for (BizGiftPlayInfo quangiftObj : quanmaiGifts) {
             handleSingleGift(context, quangiftObj);
        }
    }

    public void onGiftReceived(Context context, BizGiftPlayInfo giftObj) {
        // With lastResetTime at 1000 ms, a gift at 1300 is dropped (300 < 500) and one at 1600
        // passes. A zero lastResetTime drops everything, and dropped gifts are not queued.
        if (lastResetTime == 0 || System.currentTimeMillis() - lastResetTime < MIN_RESET_INTERVAL_MS){
            HLog.i(LOG_TAG,"onGiftReceived:布局未完成");
            return;
        }
        // Malformed gifts are rejected here, before they can be counted toward a quanmai batch.
        if (giftObj == null || center == null || giftObj.mAuthorBean == null || giftObj.mReceiver == null||
                giftObj.mGiftBean == null || giftObj.mGiftBean.relativeInfo == null || giftObj.mGiftBean.relativeInfo.property == null){
            return;
        }
        HLog.i(LOG_TAG,"1. onGiftReceived:giftId:" + giftObj.mGiftBean.giftid+":repeatNum:"+giftObj.mGiftBean.relativeInfo.repeatNum+"repeatId:"+giftObj.mGiftBean.relativeInfo.giftId);
        boolean isQuanmaiGift = ProomUtils.isPublicRoom(giftObj);
        HLog.i(LOG_TAG,"1. isQuanmaiGift： " + isQuanmaiGift);
        if (isQuanmaiGift){
            if (quanmaiGifts == null){
                quanmaiGifts = new ArrayList<>();
            }
            quanmaiGifts.add(giftObj);
            // The batch is complete when its size equals the receiver count on the latest gift;
            // for example, mReceiverSize 3 flushes on the third buffered gift. A batch that never
            // reaches that size stays buffered.
            if (quanmaiGifts.size()==giftObj.mReceiverSize){
               handleQuanmaiGifts(context,quanmaiGifts);
               // Clearing the buffer lets the next quanmai gift start a new batch.
               quanmaiGifts = null;
               // The switch happens now only if quanmai mode is off and every view is idle.
               // Otherwise the flag set below makes onGiftEnd switch once busy views finish.
               if (!isQuanmaiAnimating && allViewsIdle()){
                   switchToQuanmai();
               }
                HLog.i(LOG_TAG,"x. mIsQuanmaiAnimTime set true");
               isQuanmaiAnimating = true;
            }
        }else {
            handleSingleGift(context,giftObj);
        }


    }

    /**
     * 释放所有礼物 view 并清空状态
     * */
    public void reset() {
        // Views are released before the map and container are cleared. center is dropped, so
        // setCenter must be called again, and lastResetTime goes back to 0, so onCoverViewsReset
        // is needed before gifts are accepted.
        for (ProomSmallGiftView smallGiftView : giftViews.values()) {
            if (smallGiftView == null) {
                continue;
            }

            smallGiftView.release();
        }
        giftViews.clear();
        if (center != null) {
            center.getContainer().clear();
            center = null;
        }

        this.quanmaiGifts = null;
        this.lastResetTime = 0;
        this.curQuanmaiSenderId = "";
        this.isQuanmaiAnimating = false;
    }

    public void onCoverViewsReset() {
        HLog.i(LOG_TAG,"x. onProomCoverViewsReset");
        // Only the first report after construction or reset starts the delay; later reports do not
        // push it back.
        if (lastResetTime == 0){
            lastResetTime = System.currentTimeMillis();
        }
    }

    public final String getFirstQuanmaiSenderId(){
        // Returns the author uid of the first quanmai gift found in any view, or an empty string
        // when no view holds one.
        for (ProomSmallGiftView view : giftViews.values()){
            SmallGiftInfo smallGiftInfo = view.getFirstQuanmai();
            if (smallGiftInfo != null){
                return smallGiftInfo.simpleInfo.author.uid;
            }
        }
        return "";
    }


    @Override
    public boolean onGiftShow(SmallGiftInfo smallGift, String receiverId) {
        // Without a center the start is (0,0), and false reports that no position was computed.
        if (center == null){
            smallGift.startPosition = new Point(0,0);
            return false;
        }
        int giftWidth = this.giftWidth;
        int giftHeight = this.giftHeight;
        int screenWidth = this.screenWidth;
        int statusBarHeight = this.statusBarHeight;
        // Emoticon gifts start from the container's blind point; all other gifts start
        // horizontally centred above the bottom offset.
        if (smallGift.simpleInfo != null && smallGift.simpleInfo.isEmoticonGift()){
            Point p = center.getContainer().getBlindFromPoint();
            smallGift.startPosition = p;
        }else {
            // 水平居中，上边缘 = 屏幕长边 - 底部偏移 - 礼物高度 - 状态栏高度 - 20
            int keyboardHeight = center.getBottomOffset();
            // With a 1080 px screen, a 200 px gift, a 2400 px long side, a 300 px offset and an 80
            // px status bar: x = 440 and y = 2400 - 300 - 200 - 80 - 20 = 1800.
            int startX = (screenWidth - giftWidth) / 2;
            int startY = DisplayUtils.getLongSide() - keyboardHeight - giftHeight  - statusBarHeight - 20;
            Point startPoint = new Point(startX, startY);
            smallGift.startPosition = startPoint;
        }

        return true;
    }

    @Override
    public boolean onGiftUpdate(SmallGiftInfo smallGiftInfo, String receiverId, boolean switchTarget) {
        if (center == null){
            smallGiftInfo.endPosition = new Point(0,0);
            return false;
        }
        int giftWidth = this.giftWidth;
        int giftHeight = this.giftHeight;
        // The end point is the centre of the receiver's cover, given only while that cover is
        // visible.
        IProomVideoCover cover = center.getVideoCover(receiverId);
        if (cover != null && cover.getVisibility() == View.VISIBLE){
            int[] location = new int[2];
            Pair<Rect, Integer> pair = cover.locateCover(center.getScreenRect(), receiverId);
            location[0] = pair.getFirst().left;
            location[1] = pair.getFirst().top;
            // A located rect at (0,0) is treated as not yet placed, so no end point is given.
            if (location[0] == 0 && location[1] == 0) {
                smallGiftInfo.endPosition = new Point(0,0);
                return false;
            }else {
                int startX = 0;
                // Both branches centre the gift on the cover horizontally. Left 100, cover width
                // 300 and gift width 120 give 100 + 90 = 190; in RTL with right 400, the result is
                // 400 - 210 = 190.
                if (BizUtils.isRtl()){
                    startX = pair.getFirst().right - (cover.getWidth() + giftWidth) / 2;
                } else {
                    startX = pair.getFirst().left + (cover.getWidth() - giftWidth) / 2;
                }
                // The vertical centre uses the Integer from locateCover, not cover.getHeight();
                // for example, top 500, value 400 and gift 120 give 640.
                int startY = location[1] + (pair.getSecond() - giftHeight) / 2;
                boolean needUpdate = false;
                // Returns true only when the end point is new or differs from the previous one.
                if(smallGiftInfo.endPosition == null || !smallGiftInfo.endPosition.equals(startX,startY)){
                    needUpdate = true;
                }
                smallGiftInfo.endPosition = new Point(startX, startY);
                return  needUpdate;
            }
        }else {
            smallGiftInfo.endPosition = new Point(0,0);
            return false;
        }
    }

    @Override
    public void onRepeatCount(String receiverId, int repeatCount, int type) {
        // Repeat counts reach the center only while one is attached; otherwise they are dropped.
        if (center != null) {
            center.updateGiftPosition(receiverId, repeatCount, type);
        }
    }

    @Override
    public String getSenderId() {
        return curQuanmaiSenderId;
    }

    @Override
    public boolean isAnimating() {
        HLog.i(LOG_TAG, "x. get mIsQuanmaiAnimTime:" + isQuanmaiAnimating);
        return isQuanmaiAnimating;
    }

    /**
     * Also true when there are no views, since the loop then finds no busy one.
     */
    public final boolean allViewsIdle(){
        for (ProomSmallGiftView smallGiftView : giftViews.values()){
            if (smallGiftView.getStatus() != SmallGiftStatus.IDLE){
                return false;
            }
        }
        return true;
    }

    /**
     * Unlike allViewsIdle, this checks isCurrentEmpty on every view; it is also true when there
     * are no views.
     */
    public final boolean allViewsFinished(){
        for (ProomSmallGiftView smallGiftView : giftViews.values()){
            if (!smallGiftView.isCurrentEmpty()){
                return false;
            }
        }
        return true;
    }

    public void setCenter(IProomSmallGiftCenter gifCenter) {
        center = gifCenter;
    }

    public final void updateQuanmaiSender(String senderId) {
        for (ProomSmallGiftView view : giftViews.values()){
            view.setGiftGroup(senderId);
        }
    }

    public final void switchToQuanmai(){
        // The sender comes from whichever view first reports a quanmai gift, and then every view
        // gets stopConsumer(true).
        curQuanmaiSenderId = getFirstQuanmaiSenderId();
        isQuanmaiAnimating = true;
        HLog.i(LOG_TAG, "x. switchToQuanmai:  mIsQuanmaiAnimTime set true, 开始执行全麦动画:"
                +"size:" + giftViews.values().size() + "mCurQuanmaiSenderId:"+this.curQuanmaiSenderId);
        for(ProomSmallGiftView view : giftViews.values()){
            view.stopConsumer(true);
        }
    }

    public final void switchToCommon(){
        // Leaves quanmai mode and calls clearQueue on every view.
        curQuanmaiSenderId = "";
        isQuanmaiAnimating = false;
        HLog.i(LOG_TAG,"11. Quanmai:switchToCommon  mIsQuanmaiAnimTime set false, 开始执行普通动画:"
                +"size:" + giftViews.values().size());
        for (ProomSmallGiftView view : giftViews.values()){
            view.clearQueue();
        }
    }

    /**
     * Listener for the blind image load; it only logs the URL and returns null as the Unit result.
     */
    public static Unit onBlindImageLoaded(String url, SuccessResult successResult) {
        HLog.i(LOG_TAG, "6. showBlindEmoticonAnim:load result url :" + url);
        return null;
    }

    public EmoticonAnimView emoticonAnimView;
    @Override
    public void showEmoticon(Context context, ArrayList<String> paths, String blindPath) {
        // The emoticon view is created and added to the container once, then reused on later
        // calls.
        if (emoticonAnimView == null){
            emoticonAnimView = new EmoticonAnimView(context,null);
            center.getContainer().addEmoticonView(emoticonAnimView);
        }
        HLog.i(LOG_TAG, "6. showBlindEmoticonAnim");
        // Paths are copied into a new list, so the caller's list is unchanged when blindPath is
        // appended last.
        ArrayList<String> emoticonsData = new ArrayList<>();
        if (paths != null) {
            emoticonsData.addAll(paths);
        }
        emoticonsData.add(blindPath);
        HLog.i(LOG_TAG,"6. showBlindEmoticonAnim:"+"load result url :" + blindPath);
        // The blind image is also loaded through Coil, with a listener that only logs.
        CoilKtKt.loadImageWithListener(context,blindPath,true,(result)-> onBlindImageLoaded(blindPath,result));
        emoticonAnimView.showEmoticons(emoticonsData);
    }

    @Override
    public void onGiftEnd(boolean isQuanmaiGift) {
        HLog.i(LOG_TAG,"11. 礼物全部动效执行完毕 onSmallGiftAnimEnd:" + "isQuanmaiGift:" + isQuanmaiGift+"mIsQuanmaiAnimIng:" + isQuanmaiAnimating);
        // Ending a common gift while in quanmai mode switches only once every view is idle. Ending
        // a quanmai gift first regroups every view under the current sender. Once all views are
        // idle, the round ends with switchToCommon if every view is empty, or starts again with
        // switchToQuanmai.
        boolean isAllFree = allViewsIdle();
        if (!isQuanmaiGift && isQuanmaiAnimating){
            HLog.i(LOG_TAG,"11. 一个非全麦礼物执行完动画" + " isAllFree:"+isAllFree);
            if (allViewsIdle()){
                switchToQuanmai();
            }
        }else if (isQuanmaiGift){
            HLog.i(LOG_TAG,"11. 一个全麦礼物执行完动画"+" + isAllFree:"+isAllFree);
            this.updateQuanmaiSender(curQuanmaiSenderId);
            if (allViewsIdle()){
                if (allViewsFinished()){
                    HLog.i(LOG_TAG,"11. 全麦礼物 全空，转到普通礼物通道");
                    switchToCommon();
                }else {
                    HLog.i(LOG_TAG,"11. 还有全麦礼物，重新开始");
                    switchToQuanmai();
                }
            }
        }
    }

}
