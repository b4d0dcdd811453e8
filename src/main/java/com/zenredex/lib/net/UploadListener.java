package com.zenredex.lib.net;

import com.zenredex.lib.net.file.UploadFile;

/**
 * Upload events per file, delivered on the main thread; index is the file's place in the request.
 */
public interface UploadListener {

    void onProgress(int index, UploadFile file, long total, long current);

    void onError(int index, UploadFile file, Exception e);
}
