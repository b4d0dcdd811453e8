// Stand-in for SVGAPlayer (not served here): reads an SVGA file (1.x zip with movie.spec/movie.binary, or 2.x zlib-deflated protobuf) for its frame rate, frame count and images, and reports the result on the main thread.
package com.opensource.svgaplayer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.Inflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Parses synchronously on the calling thread, where the library decodes on its own thread pool;
 * only the result goes through a main-looper post, so onComplete or onError runs after the call
 * returns. Input whose first bytes are PK is read as a zip entry by entry, anything else is
 * inflated whole and walked as protobuf, and any exception ends in onError.
 */
public class SVGAParser {
    public interface ParseCompletion {
        void onComplete(@NonNull SVGAVideoEntity videoItem);

        default void onError() {
        }
    }

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public SVGAParser(Context context) {
        this.context = context;
    }

    public void decodeFromAssets(String name, ParseCompletion callback) {
        try {
            decodeFromInputStream(context.getAssets().open(name), name, callback, true);
        } catch (IOException e) {
            report(null, callback);
        }
    }

    /**
     * cacheKey is not used here, while the library uses it to cache what it decodes.
     */
    public void decodeFromInputStream(InputStream inputStream, String cacheKey, ParseCompletion callback) {
        decodeFromInputStream(inputStream, cacheKey, callback, false);
    }

    /** As the library: the stream is closed only when closeInputStream is true (its default is false). */
    public void decodeFromInputStream(InputStream inputStream, String cacheKey, ParseCompletion callback, boolean closeInputStream) {
        SVGAVideoEntity entity;
        try {
            entity = parse(readAll(inputStream));
        } catch (Exception e) {
            entity = null;
        } finally {
            if (closeInputStream) {
                try {
                    inputStream.close();
                } catch (IOException ignored) {
                }
            }
        }
        report(entity, callback);
    }

    private void report(SVGAVideoEntity entity, ParseCompletion callback) {
        if (callback == null) return;
        handler.post(() -> {
            if (entity != null) callback.onComplete(entity);
            else callback.onError();
        });
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }

    private static SVGAVideoEntity parse(byte[] bytes) throws Exception {
        SVGAVideoEntity entity = new SVGAVideoEntity();
        if (bytes.length > 4 && bytes[0] == 'P' && bytes[1] == 'K') {
            boolean movie = false;
            try (ZipInputStream zip = new ZipInputStream(new java.io.ByteArrayInputStream(bytes))) {
                for (ZipEntry entry; (entry = zip.getNextEntry()) != null; ) {
                    String name = entry.getName();
                    byte[] data = readAll(zip);
                    if (name.equals("movie.spec")) {
                        JSONObject params = new JSONObject(new String(data, StandardCharsets.UTF_8)).getJSONObject("movie");
                        // Only fps and frames are read from movie.spec; the library also reads the
                        // view box, the image list and the sprites.
                        entity.fps = params.optInt("fps");
                        entity.frames = params.optInt("frames");
                        movie = true;
                    } else if (name.equals("movie.binary")) {
                        readMovie(data, entity);
                        movie = true;
                    } else if (name.endsWith(".png")) {
                        putImage(entity, name.substring(0, name.length() - 4), data);
                    }
                }
            }
            if (!movie) throw new IOException("no movie.spec or movie.binary");
            return entity;
        }
        Inflater inflater = new Inflater();
        inflater.setInput(bytes);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        while (!inflater.finished()) {
            int n = inflater.inflate(buffer);
            if (n == 0 && (inflater.needsInput() || inflater.needsDictionary())) throw new IOException("not deflated");
            out.write(buffer, 0, n);
        }
        inflater.end();
        readMovie(out.toByteArray(), entity);
        return entity;
    }

    private static void putImage(SVGAVideoEntity entity, String key, byte[] data) {
        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
        if (bitmap != null) entity.getImageMap().put(key, bitmap);
    }

    /** MovieEntity: field 2 is the params (3 fps, 4 frames), field 3 a map entry of the images (1 key, 2 bytes). */
    private static void readMovie(byte[] b, SVGAVideoEntity entity) {
        for (Proto movie = new Proto(b, 0, b.length); movie.next(); ) {
            if (movie.field == 2) {
                for (Proto params = movie.message(); params.next(); ) {
                    if (params.field == 3) entity.fps = (int) params.value;
                    if (params.field == 4) entity.frames = (int) params.value;
                }
            } else if (movie.field == 3) {
                String key = null;
                byte[] data = null;
                for (Proto image = movie.message(); image.next(); ) {
                    if (image.field == 1) key = new String(b, image.start, image.length, StandardCharsets.UTF_8);
                    if (image.field == 2) data = java.util.Arrays.copyOfRange(b, image.start, image.start + image.length);
                }
                if (key != null && data != null) putImage(entity, key, data);
            }
        }
    }

    /** Walks the fields of one protobuf message in b[pos, end). */
    private static final class Proto {
        final byte[] b;
        final int end;
        int pos;
        int field;
        long value;
        int start;
        int length;

        Proto(byte[] b, int pos, int end) {
            this.b = b;
            this.pos = pos;
            this.end = end;
        }

        long varint() {
            long result = 0;
            for (int shift = 0; ; shift += 7) {
                if (pos >= end || shift > 63) throw new IllegalArgumentException("bad varint");
                byte next = b[pos++];
                result |= (long) (next & 0x7f) << shift;
                if (next >= 0) return result;
            }
        }

        boolean next() {
            if (pos >= end) return false;
            long key = varint();
            field = (int) (key >>> 3);
            int wire = (int) (key & 7);
            if (wire == 0) value = varint();
            else if (wire == 1) pos += 8;
            else if (wire == 5) pos += 4;
            else if (wire == 2) {
                length = (int) varint();
                start = pos;
                pos += length;
            } else throw new IllegalArgumentException("bad wire type " + wire);
            if (field == 0 || pos > end || length < 0) throw new IllegalArgumentException("bad field");
            return true;
        }

        Proto message() {
            return new Proto(b, start, start + length);
        }
    }
}
