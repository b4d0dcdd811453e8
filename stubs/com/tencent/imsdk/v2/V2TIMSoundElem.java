// Stand-in for Tencent IM V2TIM (native libImSDK.so; 6.x not served): voice content; downloadSound copies the uploaded file.
package com.tencent.imsdk.v2;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class V2TIMSoundElem extends V2TIMElem {
    private final String path;
    private final int duration;
    String uuid = "";
    /** The uploaded copy that downloads read from. */
    String storedPath = "";

    V2TIMSoundElem(String path, int duration) {
        this.path = path;
        this.duration = duration;
    }

    /** The sender's local file; empty on a received copy. */
    public String getPath() {
        return path;
    }

    public int getDuration() {
        return duration;
    }

    public String getUUID() {
        return uuid;
    }

    public int getDataSize() {
        return (int) new File(storedPath).length();
    }

    V2TIMSoundElem receivedCopy() {
        V2TIMSoundElem copy = new V2TIMSoundElem("", duration);
        copy.uuid = uuid;
        copy.storedPath = storedPath;
        return copy;
    }

    /** Copies the uploaded file to path on a worker thread; the callbacks come on the main thread. */
    public void downloadSound(String path, V2TIMDownloadCallback callback) {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            File source = new File(storedPath);
            if (storedPath.isEmpty() || !source.isFile()) {
                main.post(() -> callback.onError(6017, "sound file not found"));
                return;
            }
            long total = source.length();
            long done = 0;
            File target = new File(path);
            if (target.getParentFile() != null) {
                target.getParentFile().mkdirs();
            }
            try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                    done += n;
                    final long current = done;
                    main.post(() -> callback.onProgress(new V2ProgressInfo(current, total)));
                }
            } catch (IOException e) {
                main.post(() -> callback.onError(6017, String.valueOf(e.getMessage())));
                return;
            }
            main.post(callback::onSuccess);
        }, "V2TIMSoundDownload").start();
    }
}
