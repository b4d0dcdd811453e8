// Stand-in for VAP (not served here): opens an MP4 file or asset, reads its vapc box (size, rate, frames, image and text slots), fetches the slots, steps through the frames for each loop and reports to the listener; the renderer and the sound are not rebuilt, so it draws and plays nothing.
package com.tencent.qgame.animplayer;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.tencent.qgame.animplayer.inter.IAnimListener;
import com.tencent.qgame.animplayer.inter.IFetchResource;
import com.tencent.qgame.animplayer.mix.Resource;
import com.tencent.qgame.animplayer.mix.Src;
import com.tencent.qgame.animplayer.util.ALog;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

public class AnimView extends FrameLayout {
    private static final String TAG = "AnimView";
    private static final int ERROR_TYPE_FILE = 10001;
    private static final int ERROR_TYPE_CONFIG = 10002;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable step = this::step;
    private IAnimListener animListener;
    private IFetchResource fetchResource;
    private int loop = 1;
    private AnimConfig config;
    private List<Resource> resources;
    private int frame;
    private int playedLoops;

    public AnimView(Context context) {
        this(context, null);
    }

    public AnimView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IAnimListener getAnimListener() {
        return animListener;
    }

    public void setAnimListener(IAnimListener animListener) {
        this.animListener = animListener;
    }

    public IFetchResource getFetchResource() {
        return fetchResource;
    }

    public void setFetchResource(IFetchResource fetchResource) {
        this.fetchResource = fetchResource;
    }

    /** How often the animation plays; 0 plays it once. */
    public void setLoop(int loop) {
        this.loop = Math.max(loop, 1);
    }

    /** No sound is played. */
    public void setVolume(float volume) {
    }

    public void startPlay(File file) {
        try {
            startPlay(new FileInputStream(file));
        } catch (IOException e) {
            fail(ERROR_TYPE_FILE, "cannot open " + file, e);
        }
    }

    public void startPlay(AssetManager assetManager, String assetsPath) {
        try {
            startPlay(assetManager.open(assetsPath));
        } catch (IOException e) {
            fail(ERROR_TYPE_FILE, "cannot open asset " + assetsPath, e);
        }
    }

    private void startPlay(InputStream input) {
        stopPlay();
        AnimConfig config = new AnimConfig();
        List<Resource> resources = new ArrayList<>();
        try (DataInputStream in = new DataInputStream(new BufferedInputStream(input))) {
            JSONObject vapc = readVapc(in);
            JSONObject info = vapc.getJSONObject("info");
            config.width = info.optInt("w");
            config.height = info.optInt("h");
            config.fps = info.optInt("fps", 20);
            config.totalFrames = info.optInt("f");
            JSONArray srcs = vapc.optJSONArray("src");
            for (int i = 0; srcs != null && i < srcs.length(); i++) {
                JSONObject json = srcs.getJSONObject(i);
                Src src = new Src();
                src.srcId = json.optString("srcId");
                src.srcType = json.optString("srcType");
                src.srcTag = json.optString("srcTag");
                src.w = json.optInt("w");
                src.h = json.optInt("h");
                resources.add(new Resource(src));
            }
        } catch (Exception e) {
            fail(ERROR_TYPE_CONFIG, "cannot read the vapc box: " + e.getMessage(), e);
            return;
        }
        handler.post(() -> begin(config, resources));
    }

    /** Reads the MP4 boxes up to the vapc box and returns its JSON. */
    private static JSONObject readVapc(DataInputStream in) throws Exception {
        boolean first = true;
        while (true) {
            long size;
            try {
                size = in.readInt() & 0xffffffffL;
            } catch (EOFException e) {
                throw new IOException("no vapc box");
            }
            byte[] type = new byte[4];
            in.readFully(type);
            String name = new String(type, StandardCharsets.ISO_8859_1);
            if (first && !name.equals("ftyp")) throw new IOException("not an MP4 file");
            first = false;
            long header = 8;
            if (size == 1) {
                size = in.readLong();
                header = 16;
            }
            if (size == 0 && !name.equals("vapc")) throw new IOException("no vapc box");
            if (name.equals("vapc")) {
                byte[] body = new byte[(int) (size - header)];
                in.readFully(body);
                return new JSONObject(new String(body, StandardCharsets.UTF_8));
            }
            for (long left = size - header; left > 0; ) {
                long skipped = in.skip(left);
                if (skipped <= 0) throw new IOException("no vapc box");
                left -= skipped;
            }
        }
    }

    private void begin(AnimConfig config, List<Resource> resources) {
        if (animListener != null && !animListener.onVideoConfigReady(config)) return;
        this.config = config;
        this.resources = resources;
        frame = 0;
        playedLoops = 0;
        if (fetchResource != null) {
            for (Resource resource : resources) {
                if ("txt".equals(resource.src.srcType)) {
                    fetchResource.fetchText(resource, text -> {
                        resource.text = text;
                        return Unit.INSTANCE;
                    });
                } else {
                    fetchResource.fetchImage(resource, bitmap -> {
                        resource.bitmap = bitmap;
                        return Unit.INSTANCE;
                    });
                }
            }
        }
        ALog.i(TAG, "start " + config.width + "x" + config.height + ", " + config.totalFrames + " frames at " + config.fps + " fps");
        if (animListener != null) animListener.onVideoStart();
        step();
    }

    private void step() {
        if (frame >= config.totalFrames) {
            playedLoops++;
            frame = 0;
            if (playedLoops >= loop || config.totalFrames == 0) {
                if (animListener != null) animListener.onVideoComplete();
                stopPlay();
                return;
            }
        }
        if (animListener != null) animListener.onVideoRender(frame, config);
        frame++;
        handler.postDelayed(step, 1000L / Math.max(config.fps, 1));
    }

    public void stopPlay() {
        handler.removeCallbacks(step);
        if (config == null) return;
        config = null;
        if (fetchResource != null) fetchResource.releaseResource(resources);
        resources = null;
        if (animListener != null) animListener.onVideoDestroy();
    }

    private void fail(int errorType, String message, Throwable error) {
        ALog.e(TAG, message, error);
        handler.post(() -> {
            if (animListener != null) animListener.onFailed(errorType, message);
        });
    }
}
