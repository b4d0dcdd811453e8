package com.melrilia.livo.testing;

import android.media.MediaRecorder;
import android.os.SystemClock;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.util.DataSource;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The phone's microphone (registered for every test in robolectric.properties): a recording started and stopped
 * leaves in its output file the silence of that length at the bit rate the app set, as a recorder writes audio, and the
 * phone's player reads that length back. A recording released while it runs ends there, as a recorder's release stops it.
 */
@Implements(MediaRecorder.class)
public class PhoneRecorder extends ShadowMediaRecorder {
    private long startedAt;

    @Implementation
    @Override
    protected void start() {
        super.start();
        startedAt = SystemClock.uptimeMillis();
    }

    @Implementation
    @Override
    protected void stop() {
        super.stop();
        save();
    }

    @Implementation
    @Override
    protected void release() {
        if (getState() == STATE_RECORDING) {
            save();
        }
        super.release();
    }

    private void save() {
        long millis = SystemClock.uptimeMillis() - startedAt;
        long bytes = Math.max(1, millis * Math.max(8000, getAudioEncodingBitRate()) / 8000);
        try (FileOutputStream out = new FileOutputStream(getOutputPath(), true)) {
            out.write(new byte[(int) bytes]);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(getOutputPath()), new ShadowMediaPlayer.MediaInfo((int) millis, 0));
    }
}
