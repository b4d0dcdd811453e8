// Stand-in for VideoCompressor (not served here): a transcoder needs the device's video codecs, which this host has not, so every compression starts and then fails on the main thread, leaving the source untouched for the caller to use.
package com.vincent.videocompressor;

import android.os.Handler;
import android.os.Looper;

public final class VideoCompress {
    public interface CompressListener {
        void onStart();

        void onSuccess();

        void onFail();

        void onProgress(float percent);
    }

    private VideoCompress() {
    }

    public static void compressVideoMedium(String srcPath, String destPath, CompressListener listener) {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(() -> {
            listener.onStart();
            listener.onFail();
        });
    }
}
