// Stand-in for TUICore (source module, not published): the folders the UI kit keeps its files in.
package com.tencent.qcloud.tuicore;

import android.content.Context;

import com.blankj.utilcode.util.Utils;

import java.io.File;

public final class TUIConfig {
    static Context appContext;

    private TUIConfig() {
    }

    /** Where received voice messages are downloaded to (ends with a separator). */
    public static String getRecordDownloadDir() {
        Context context = appContext != null ? appContext : Utils.getApp();
        File dir = new File(context.getFilesDir(), "record/download");
        dir.mkdirs();
        return dir.getAbsolutePath() + File.separator;
    }
}
