/*
 * Base activity that registers itself on the default EventBus in onCreate and unregisters in
 * onDestroy. It records whether it is between onResume and onStop, and gathers Rx disposables and
 * HTTP engines so onDestroy can dispose and cancel them. onCreate also applies optional
 * ImmersionBar setup, paints the status and navigation bars one color and injects ARouter fields.
 * Subclasses switch immersion on through the three boolean hooks.
 */
package com.melrilia.livo.biz.base;

import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.gyf.immersionbar.ImmersionBar;
import com.zenredex.lib.net.IHttpEngine;
import com.melrilia.livo.biz.base.event.LogoutEvent;
import com.melrilia.livo.manager.EventBusManager;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BaseActivity extends AppCompatActivity {
    public boolean resumed = false;

    public CompositeDisposable disposables;

    public ArrayList<IHttpEngine> httpEngines;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LogoutEvent event) {
    }

    /**
     * Cancels every engine and drops the list; if cancel throws, the list is still dropped, so the
     * next addHttpEngine starts a new one.
     */
    public void cancelRequests() {
        try {
            if (httpEngines != null && !httpEngines.isEmpty()) {
                for (IHttpEngine request : httpEngines) {
                    request.cancel();
                }
                httpEngines.clear();
                httpEngines = null;
            }
        } catch (Exception e) {
            httpEngines = null;
        }
    }

    public boolean isActivityResumed() {
        return this.resumed;
    }

    /**
     * 是否需要使用沉浸式
     */
    public boolean isImmersionEnabled() {
        return false;
    }

    /**
     * 状态栏字体深色模式
     */
    public boolean isStatusBarDarkFont() {
        return false;
    }

    /**
     * 此处需关联根布局的fitsSystemWindows属性
     */
    public boolean isFitsSystemWindows() {
        return false;
    }

    /**
     * 初始化沉浸式
     */
    public void initImmersionBar() {
        // Only runs when a subclass overrides isImmersionEnabled to return true.
        if (isImmersionEnabled()) {
            ImmersionBar.with(this)
                    .fitsSystemWindows(isFitsSystemWindows())
                    .statusBarColor(R.color.i0)
                    .statusBarDarkFont(isStatusBarDarkFont())
                    .init();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!EventBusManager.getInstance().getDefaultBus().isRegistered(this)) {
            EventBusManager.getInstance().getDefaultBus().register(this);
        }
        initImmersionBar();
        // Runs after ImmersionBar, so the window's status and navigation bars end up color i0
        // either way.
        setStatusBarColorResource(R.color.i0);
        ARouter.getInstance().inject(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusManager.getInstance().getDefaultBus().unregister(this);
        disposeAll();
        cancelRequests();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        this.resumed = true;
    }

    @Override
    public void onStop() {
        super.onStop();
        // resumed stays true while the activity is paused but still visible, and turns false only
        // here in onStop.
        this.resumed = false;
    }

    /**
     * Takes a color value, not a resource id, and applies it to the navigation bar as well as the
     * status bar.
     */
    public void setStatusBarColor(int color) {
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
        window.setNavigationBarColor(color);
    }

    public void setStatusBarColorResource(int color) {
        setStatusBarColor(getResources().getColor(color));
    }

    /**
     * Creates the composite on first use and ignores null. After disposeAll has run, any newly
     * added disposable is disposed at once by the already disposed CompositeDisposable.
     */
    public void addDisposable(Disposable d) {
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        if (d != null)
            disposables.add(d);
    }

    public void addHttpEngine(IHttpEngine httpEngine) {
        if (httpEngines == null) {
            this.httpEngines = new ArrayList<>();
        }
        this.httpEngines.add(httpEngine);
    }

    /**
     * The flag is not read here; the activity simply finishes.
     */
    public void finishOnLogout(boolean needExitDetailWhenLogout) {
        this.finish();
    }

    public final void disposeAll() {
        if (disposables != null && !disposables.isDisposed()) {
            disposables.dispose();
        }
    }
}
