/*
 * Base fragment that tracks lifecycle flags, keeps the root view for lookups and holds a list of
 * network engines, which it cancels when the view or the fragment is destroyed. A subclass
 * registers each request with addHttpEngine and reads views through findView after onViewCreated.
 * It gets one onFirstVisible callback, on its first resume. LoadingManager setup is opt-in through
 * the init methods, and this fragment is the default retry callback.
 */
package com.melrilia.livo.biz.baseui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.zenredex.lib.net.IHttpEngine;
import com.melrilia.livo.biz.base.utils.BizUtils;
import com.melrilia.livo.biz.baseui.LoadingManager;
import com.melrilia.livo.lib.utils.HLog;

import java.util.ArrayList;

/**
 * fragment 基类
 */
public class BaseFragment extends Fragment implements LoadingManager.LoadingRetryCallback {

    public static final String TAG = "BaseFragment";
    public LoadingManager loadingManager;

    public View rootView;
    public boolean activityCreated = false;
    public boolean destroyed = false;

    /**
     * Both flags are final and false, and this class never reads them.
     */
    public final boolean isLoadingEnabled = false;
    public final boolean isRetryable = false;

    /**
     * Set to the host activity in onActivityCreated and cleared in onDestroy, so it is null
     * outside that span.
     */
    public Context mContext;

    public ArrayList<IHttpEngine> httpEngines;

    public void addHttpEngine(IHttpEngine httpEngine) {
        if (httpEngines == null) {
            httpEngines = new ArrayList<>();
        }
        httpEngines.add(httpEngine);
    }

    /**
     * Cancels every registered engine, then drops the list. onDestroyView and onDestroy both call
     * this, and the second call returns early on the null list. If a cancel throws, the list is
     * dropped without cancelling the remaining engines.
     */
    public void cancelHttpEngines() {
        try {
            if (httpEngines == null || httpEngines.isEmpty()) {
                return;
            }
            for (IHttpEngine httpEngine : httpEngines) {
                httpEngine.cancel();
            }
            httpEngines.clear();
            httpEngines = null;
        } catch (Exception e) {
            httpEngines = null;
        }
    }

    public boolean isDestroyed() {
        return destroyed;
    }

    public String getLogTag() {
        return TAG;
    }

    /**
     * Returns null until onViewCreated stores rootView; the caller's assignment decides the result
     * type.
     */
    public <T extends View> T findView(int id) {
        return rootView == null ? null : rootView.findViewById(id);
    }

    public String getPageName() {
        return "Undefined";
    }

    public boolean isActivityCreated() {
        return activityCreated;
    }

    public void onFirstVisible() {
    }

    public void onPageHidden() {
    }

    public void initLoadingManager(ViewGroup rootView) {
        loadingManager = new LoadingManager(rootView, this);
    }

    public void initLoadingWithCallback(ViewGroup rootLayout, LoadingManager.LoadingRetryCallback callback) {
        initLoadingWithCallbackAndResId(rootLayout, callback, 0);
    }

    public void initLoadingWithCallbackAndResId(ViewGroup rootLayout, LoadingManager.LoadingRetryCallback callback, int resId) {
        loadingManager = new LoadingManager(rootLayout, callback, resId);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        activityCreated = true;
        mContext = getActivity();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        destroyed = false;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Returns the Fragment default, so a subclass must override this or pass a layout id to
        // the Fragment constructor to get a view.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        return view;
    }

    private boolean firstVisibleCalled;

    /**
     * A page shows once it is resumed: the first time, onFirstVisible runs.
     */
    @Override
    public void onResume() {
        super.onResume();
        // The flag lives on the instance, so later resumes, even after the view is recreated, do
        // not repeat the callback.
        if (!firstVisibleCalled) {
            firstVisibleCalled = true;
            onFirstVisible();
        }
    }

    @Override
    public void onDestroy() {
        destroyed = true;
        super.onDestroy();
        mContext = null;
        cancelHttpEngines();
    }

    @Override
    public void onDestroyView() {
        activityCreated = false;
        super.onDestroyView();
        cancelHttpEngines();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        rootView = view;
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onRetry() {
        // Logs only when BizUtils.isFeatureDisabled returns true; otherwise a retry does nothing
        // here.
        if (BizUtils.isFeatureDisabled()) {
            HLog.logDebug(getLogTag(), "retryLoading");
        }
    }

}
