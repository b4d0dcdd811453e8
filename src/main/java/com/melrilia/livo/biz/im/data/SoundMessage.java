/*
 * Voice message that resolves a local file for its sound element. loadSound first uses the
 * element's own path if that file exists. Otherwise it uses a file named by the element UUID in
 * the TUI record download directory, downloading to it only when that file is absent. The download
 * is asynchronous, so localPath is set later in the callback and stays unchanged if the download
 * fails.
 */
package com.melrilia.livo.biz.im.data;

import com.tencent.imsdk.v2.V2TIMDownloadCallback;
import com.tencent.imsdk.v2.V2TIMElem;
import com.tencent.imsdk.v2.V2TIMSoundElem;
import com.tencent.qcloud.tuicore.TUIConfig;

import android.util.Log;

import java.io.File;

public class SoundMessage extends XMessage {

    public String localPath;
    public int duration;
    public V2TIMSoundElem soundElem;

    /**
     * soundElem must be assigned before this is called; duration is recopied from it on every
     * call.
     */
    public void loadSound(){
        duration = soundElem.getDuration();
        String localPath = soundElem.getPath();
        File file = new File(localPath);
        if (file.exists()) {
            this.localPath = localPath;
        } else {
            // The directory string is concatenated directly with the UUID, with no separator added
            // between them.
            String soundPath = TUIConfig.getRecordDownloadDir() + soundElem.getUUID();
            File tempFile = new File(soundPath);
            if (!tempFile.exists()) {//不存在才下载，否则不需要下载
                // 下载语音文件到 path 路径
                soundElem.downloadSound(soundPath, new V2TIMDownloadCallback() {
                    // 下载进度回调
                    @Override
                    public void onProgress(V2TIMElem.V2ProgressInfo progressInfo) {
                        long currentSize = progressInfo.getCurrentSize();
                        long totalSize = progressInfo.getTotalSize();
                        // The zero check keeps the division defined; for example 50 of 200 bytes
                        // gives 25.
                        if (totalSize > 0) {
                            long progress = currentSize * 100 / totalSize;
                        }
                    }
                    @Override
                    public void onSuccess() {
                        // Runs only when the download finishes, so until then localPath keeps its
                        // earlier value.
                        SoundMessage.this.localPath = soundPath;
                    }

                    @Override
                    public void onError(int code, String error) {
                        Log.e("SoundMessage", "downloadSound failed, code = " + code + ", desc = " + error);
                        // 删除可能残留的不完整文件，以便下次重新下载
                        if (tempFile.exists()) {
                            tempFile.delete();
                        }
                    }
                });
            }else{
                // A file already at the UUID path is reused without downloading again.
                this.localPath = soundPath;
            }
        }
    }



    @Override
    public String toString() {

        // Appends the resolved local path, which prints "null" while no file has been resolved
        // yet.
        return super.toString()+"\n" + localPath;
    }
}
