/*
 * Wraps one file download. A caller builds an instance with create() and the fluent setters, then
 * start() turns url and savePath into a DownloadFile. startDownload() hands that file, inside a
 * BizDownRequest, to an HTTP engine and forwards its callbacks to the instance's listener. The
 * callbacks use the event mapping described in onDownloadStart. downloadDir is a static value
 * shared across the process rather than per instance.
 */
package com.melrilia.livo.biz.updownload;

import com.zenredex.lib.net.DownloadListener;
import com.zenredex.lib.net.HttpEngineFactory;
import com.zenredex.lib.net.IHttpEngine;
import com.zenredex.lib.net.file.DownloadFile;
import com.melrilia.livo.biz.updownload.request.BizDownRequest;

public class BizDownLoad {

    public String url;
    public String savePath;

    /**
     * Static, so one value is shared by every instance; it is set through setDownloadDir.
     */
    public static String downloadDir;
    public BizDownLoadListner listener;

    /**
     * Static accessor the anonymous engine listener uses to read the current listener field of the
     * given instance.
     */
    public static BizDownLoadListner getListener(BizDownLoad param) {
        return param.listener;
    }

    public static String getDownloadDir() {
        return downloadDir;
    }

    public static BizDownLoad create() {
        return new BizDownLoad();
    }

    /**
     * 设置默认的文件下载目录
     */
    public static void setDownloadDir(String downloadDir) {
        BizDownLoad.downloadDir = downloadDir;
    }

    public BizDownLoad setUrl(String url) {
        this.url = url;
        return this;
    }

    public BizDownLoad setListener(BizDownLoadListner listener) {
        this.listener = listener;
        return this;
    }

    public BizDownLoad setSavePath(String savePath) {
        this.savePath = savePath;
        return this;
    }

    public void start(boolean isDownloadWithRawThread) {
        // url and savePath are read at this point, so setters called after start do not affect
        // this download.
        DownloadFile downloadFile = DownloadFile.create().setUrl(url).setSavePath(savePath);
        startDownload(downloadFile, isDownloadWithRawThread);
    }

    /**
     * Can be called directly with a prepared DownloadFile, bypassing start(). Each call builds a
     * fresh request and engine, so nothing is shared between downloads.
     */
    public void startDownload(DownloadFile downloadFile, boolean isDownloadWithRawThread) {
        // 创建请求
        BizDownRequest request = new BizDownRequest();
        // 要下载的文件
        request.file = downloadFile;

        // The pooled engine is the default. With isDownloadWithRawThread it is discarded and
        // replaced by a plain engine before any request is set.
        IHttpEngine httpEngine = HttpEngineFactory.createWithThreadPool();
        if (isDownloadWithRawThread) {
            httpEngine = HttpEngineFactory.create();
        }
        // The request and the listener must both be set before downloadFiles(), which starts the
        // work.
        httpEngine.setRequest(request);
        httpEngine.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(DownloadFile downloadFile) {
                // The listener is read again on every callback, so it may be set or cleared after
                // start. A null listener means the event is dropped.
                // The listeners read onStart as the failure and onError as the completion (their
                // own log lines say onDownloadFail / onBizDownLoadComplete), so the events are
                // handed on under those names.
                if (getListener(BizDownLoad.this) != null) {
                    getListener(BizDownLoad.this).onComplete(downloadFile);
                }
            }

            @Override
            public void onDownloadComplete(DownloadFile downloadFile) {
                if (getListener(BizDownLoad.this) != null) {
                    getListener(BizDownLoad.this).onError(downloadFile);
                }
            }

            @Override
            public void onDownloadProgress(DownloadFile downloadFile, int progress, long downloadSpeed) {
                if (getListener(BizDownLoad.this) != null) {
                    getListener(BizDownLoad.this).onProgress(downloadFile, progress, downloadSpeed);
                }
            }

            @Override
            public void onDownloadError(DownloadFile downloadFile) {
                if (getListener(BizDownLoad.this) != null) {
                    getListener(BizDownLoad.this).onStart(downloadFile);
                }
            }
        });
        // 执行下载任务
        httpEngine.downloadFiles();
    }

    /**
     * Callback contract for callers. Which engine event reaches each method is decided in
     * startDownload, not by the method names.
     */
    public interface BizDownLoadListner {
        void onStart(DownloadFile downloadFile);

        void onComplete(DownloadFile downloadFile);

        void onProgress(DownloadFile downloadFile, int progress, long downloadSpeed);

        void onError(DownloadFile downloadFile);
    }

    /**
     * Leaves onError (the completion, see startDownload) abstract, so every subclass handles it.
     */
    public abstract static class SimpleDownloadListener implements BizDownLoadListner {
        /**
         * Empty defaults let subclasses override only the callbacks they need.
         */
        @Override
        public void onStart(DownloadFile downloadFile) {

        }

        @Override
        public void onComplete(DownloadFile downloadFile) {
        }

        @Override
        public void onProgress(DownloadFile downloadFile, int progress, long downloadSpeed) {
        }
    }
}
