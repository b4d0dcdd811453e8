/*
 * Names the screen layers of a live room, declared from background and video frames up through the
 * gift, sticker and mount layers. getAllLayers returns every constant in that same declared order.
 */
package com.melrilia.livo.biz.gift;

public enum WidgetZorder {
    //背景
    background,
    //背景视频
    background_video,
    //主播自己视图框架层
    main_video,
    //普通视频框架层
    normal_video,
    /**
     * Ten numbered video slots follow normal_video, and getAllLayers keeps them in the same
     * position.
     */
    normal_video_1,
    normal_video_2,
    normal_video_3,
    normal_video_4,
    normal_video_5,
    normal_video_6,
    normal_video_7,
    normal_video_8,
    normal_video_9,
    normal_video_10,
    //礼物渲染层
    gift,
    //坐骑等2D/3D礼物增强效果
    Ogre3DBuff,
    //3D礼物渲染层
    Ogre3DGift,
    //gif/png等打赏渲染层
    pkBitmap,
    //贴纸图层
    Sticker,
    //虚拟礼物营地
    VirtualPK,
    // 坐骑进出场，直播间挂载层
    mount
    ;

    /**
     * The list is written out by hand, not built from values(), so any new constant must be added
     * here in its declared position too. Each call builds a new array, so one caller editing its
     * copy leaves other callers' copies unchanged.
     */
    public static WidgetZorder[] getAllLayers() {
        return new WidgetZorder[] {
                background,
                background_video,
                main_video,
                normal_video,
                normal_video_1,
                normal_video_2,
                normal_video_3,
                normal_video_4,
                normal_video_5,
                normal_video_6,
                normal_video_7,
                normal_video_8,
                normal_video_9,
                normal_video_10,
                gift,
                Ogre3DBuff,
                Ogre3DGift,
                pkBitmap,
                Sticker,
                VirtualPK,
                mount
        };
    }
}
