/*
 * Sends two kinds of activation reports through request builders. reportActive sends the user id,
 * channel, app version and URL-encoded OS version. reportAdActive sends the device id and user
 * agent, using either the caller's listener or a default one. The default listeners only write log
 * lines, and only when BizUtils.isFeatureDisabled() returns true. ReportActiveResult is the
 * response data type for both reports.
 */
package com.melrilia.livo.biz.base.utils;

import android.annotation.SuppressLint;
import android.os.Build;

import com.melrilia.livo.biz.base.data.BizDataInfo;
import com.melrilia.livo.biz.base.data.BizInfo;
import com.melrilia.livo.biz.base.request.BizAdActiveRequest;
import com.melrilia.livo.biz.base.request.BizReportActiveRequest;
import com.melrilia.livo.biz.base.request.SimpleModelRequestListener;
import com.melrilia.livo.lib.utils.HLog;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * <p>
 * 上报的管理
 */
public class AdReportActiveManager {
    public static final String TAG = "AdReportActiveManager";


    public static void reportActive() {
        // Stays empty if encoding fails; every Java platform must support UTF-8, so the catch is
        // not expected to run.
        String osVersion = "";
        try {
            osVersion = URLEncoder.encode(Build.VERSION.RELEASE, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // Results are not returned to the caller; this listener only logs them.
        SimpleModelRequestListener<ReportActiveResult> requestListener = new SimpleModelRequestListener<ReportActiveResult>() {
            @Override
            public void onFailure(int errCode, String errMsg, BizInfo<ReportActiveResult> response) {
                if (BizUtils.isFeatureDisabled()) {
                    HLog.i(TAG, "reportActiveRequest:onFailure:errCode:" + errCode + " errMsg:" + errMsg);
                }
            }

            @Override
            public void onResponse(BizInfo<ReportActiveResult> response) {
                if (BizUtils.isFeatureDisabled()) {
                    HLog.i(TAG, "reportActiveRequest:onResponse:data:" + response.data);
                }
            }
        };
        // createEngine() ends the builder chain, and no reference to the request is kept here.
        BizReportActiveRequest.create()
                .setUid(BizUtils.getUid())
                .setChannel(BizUtils.getDefaultChannel())
                .setAppVersion(BizUtils.getAppVersionName())
                .setOsVersion(osVersion)
                .setListener(requestListener)
                .createEngine();
    }



    public static void reportAdActiveDefault() {
        reportAdActive(null);
    }


    /**
     * A null listener is replaced by a default one that only logs, so passing null has the same
     * effect as calling reportAdActiveDefault.
     */
    public static void reportAdActive(SimpleModelRequestListener<ReportActiveResult> requestListener) {
        SimpleModelRequestListener<ReportActiveResult> listener;
        if (requestListener == null) {
            listener = new SimpleModelRequestListener<ReportActiveResult>() {
                @Override
                public void onFailure(int errCode, String errMsg, BizInfo<ReportActiveResult> response) {
                    if (BizUtils.isFeatureDisabled()) {
                        HLog.i(TAG, "reportAdActive:onFailure:errCode:" + errCode + " errMsg:" + errMsg);
                    }
                }

                @Override
                public void onResponse(BizInfo<ReportActiveResult> response) {
                    if (BizUtils.isFeatureDisabled()) {
                        HLog.i(TAG, "reportAdActive:onResponse:data:" + response.data);
                    }
                }
            };
        } else {
            listener = requestListener;
        }
        BizAdActiveRequest.create()
                .setQdasM2(BizUtils.getDeviceId())
                .setUserAgent(BizUtils.getUserAgent())
                .setListener(listener)
                .createEngine();
    }


    @SuppressLint("ParcelCreator")
    public static class ReportActiveResult extends BizDataInfo {
        /**
         * Single flag carried as the data of a report response.
         */
        public boolean result;
    }
}
