/*
 * Saves the status bar and decor view state of one Window, changes it and writes it back. The
 * constructor records the status bar color, window flags, system UI visibility and
 * fitsSystemWindows. setTranslucent and restore both work from those saved values, so the manager
 * must be created before anything else changes the window. The window is held weakly, and every
 * instance method returns quietly once the window has been collected. The static methods read the
 * status and navigation bar heights from framework dimension resources.
 */
package com.galbedex.widget.dialog.base;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import java.lang.ref.WeakReference;

/**
 * 系统导航管理
 */
public class SysBarManager {

    /**
     * A weak reference, so this manager never keeps the window alive.
     */
    public WeakReference<Window> windowRef;

    // 记录初始值
    public int originalStatusBarColor;
    public int originalUiVisibility;
    public int originalFlags;
    public boolean originalFitsSystemWindows;

    /**
     * 初始化
     *
     * @param window activity/fragment的window对象
     */
    public SysBarManager(Window window) {
        if (window == null) {
            // A null window is rejected at once, so the saved values always come from a real
            // window.
            throw new RuntimeException("Window can not be null");
        }
        windowRef = new WeakReference<>(window);
        originalStatusBarColor = window.getStatusBarColor();
        originalFlags = window.getAttributes().flags;
        View decorView = window.getDecorView();
        originalUiVisibility = decorView.getSystemUiVisibility();
        originalFitsSystemWindows = decorView.getFitsSystemWindows();
    }

    /**
     * 检查是否存在导航栏
     *
     * @return true表示存在
     */
    public boolean hasNavigationBar() {
        if (windowRef == null || windowRef.get() == null) {
            return false;
        }
        ViewGroup decorView = null;
        if (windowRef.get() != null) {
            decorView = (ViewGroup) windowRef.get().getDecorView();
        }
        if (decorView != null) {
            int count = decorView.getChildCount();
            for (int i = 0; i < count; i++) {
                // Views without an id are skipped, since getResourceEntryName throws for an id it
                // cannot resolve.
                if (decorView.getChildAt(i).getId() != View.NO_ID) {
                    // Only direct children of the decor view are checked, matched by the resource
                    // entry name of their id.
                    if ("navigationBarBackground".equals(decorView.getResources().getResourceEntryName(decorView.getChildAt(i).getId()))) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * 还原初始值
     */
    public void restore() {
        if (windowRef == null || windowRef.get() == null) {
            return;
        }
        Window window = windowRef.get();
        // The mask equals the saved flags, so only bits that were set at construction are set
        // again. Bits added since, such as FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS, stay as they are.
        window.setFlags(originalFlags, originalFlags);
        window.setStatusBarColor(originalStatusBarColor);
        window.getDecorView().setFitsSystemWindows(originalFitsSystemWindows);
        window.getDecorView().setSystemUiVisibility(originalUiVisibility);
    }

    /**
     * 设置透明状态栏
     *
     * @param translucent     是否全屏幕，为null时还原初始值
     * @param lightStatusBar  状态栏显示为白底黑字
     */
    public void setTranslucent(Boolean translucent, Boolean lightStatusBar) {
        if (windowRef == null || windowRef.get() == null || windowRef.get().getDecorView() == null) {
            return;
        }
        if (translucent == null) {
            restore();
            return;
        }
        Window window = windowRef.get();
        // Set for both true and false, so the decor view fits system windows after any non-null
        // call.
        window.getDecorView().setFitsSystemWindows(true);
        // Each call starts from the saved visibility, so bits from an earlier call do not pile up.
        // E.g. (true, true) followed by (true, null) drops the light status bar bit unless it was
        // set originally.
        int uiVisibility = originalUiVisibility;
        if (translucent) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // 更改标志
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // SYSTEM_UI_FLAG_LAYOUT_STABLE 稳定布局
            uiVisibility |= View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            // SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN Activity使用全屏, 状态栏不会被隐藏，会被Activity遮住
            uiVisibility |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            window.setStatusBarColor(Color.TRANSPARENT);
            // A null lightStatusBar keeps whatever light status bar bit the saved visibility had.
            if (null != lightStatusBar) {
                if (lightStatusBar) {// label="白底黑字"
                    uiVisibility |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                } else {
                    uiVisibility &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                }
            }
        } else {
            // 还原状态栏
            window.setFlags(originalFlags, originalFlags);
            window.setStatusBarColor(originalStatusBarColor);
        }
        window.getDecorView().setSystemUiVisibility(uiVisibility);
    }

    /**
     * 获取内容区域View
     *
     * @return 返回内容区域View
     */
    public View getContentView() {
        if (windowRef == null || windowRef.get() == null) {
            return null;
        }
        // Returns the window's standard content container, android.R.id.content.
        return windowRef.get().getDecorView().findViewById(android.R.id.content);
    }

    /**
     * 获取系统状态栏高度
     */
    public static int getStatusBarHeight(Context context) {
        if (context == null) {
            return 0;
        }
        Resources resources = context.getResources();
        // Looks the framework dimension up by name. 0 means it was not found, and the method then
        // returns 0.
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            return resources.getDimensionPixelSize(resourceId);
        }
        return 0;
    }


    /**
     * 获取系统底部虚拟导航栏高度，注意，该方法只能获取虚拟底部导航栏的高度，不能识别是否有实体导航栏，只有存在虚拟导航栏，该方法才有意义
     */
    public static int getNavigationBarHeight(Context context) {
        if (context == null) {
            return 0;
        }
        Resources resources = context.getResources();
        // Returns 0 both without a context and when the framework has no such dimension.
        int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        if (resourceId > 0) {
            return resources.getDimensionPixelSize(resourceId);
        }
        return 0;
    }
}
