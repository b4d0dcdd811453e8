package com.zenredex.lib.net;

import com.zenredex.lib.net.file.DownloadFile;

/**
 * Download events, delivered on the main thread. progress is a percentage; total is the body
 * length in bytes, or -1 when unknown.
 */
public interface DownloadListener {

    void onDownloadStart(DownloadFile downloadFile);

    void onDownloadComplete(DownloadFile downloadFile);

    void onDownloadProgress(DownloadFile downloadFile, int progress, long total);

    void onDownloadError(DownloadFile downloadFile);
}
