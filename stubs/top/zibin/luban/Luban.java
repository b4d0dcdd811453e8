// Stand-in for Luban (not served here): compresses each loaded image larger than ignoreBy KB into a JPEG (longest side halved down to 1280 px or less, quality 60) in the target directory; smaller or filtered-out files are handed back as they are.
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class Luban {
    private Luban() {
    }

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public static final class Builder {
        private final Context context;
        private final List<File> files = new ArrayList<>();
        private int ignoreBy = 100;
        private String targetDir;
        private CompressionPredicate predicate;
        private OnCompressListener listener;

        Builder(Context context) {
            this.context = context;
        }

        public Builder load(String path) {
            files.add(new File(path));
            return this;
        }

        public Builder load(File file) {
            files.add(file);
            return this;
        }

        /** Files of this many KB or fewer are not compressed. */
        public Builder ignoreBy(int size) {
            ignoreBy = size;
            return this;
        }

        public Builder setTargetDir(String targetDir) {
            this.targetDir = targetDir;
            return this;
        }

        public Builder filter(CompressionPredicate predicate) {
            this.predicate = predicate;
            return this;
        }

        public Builder setCompressListener(OnCompressListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Every file is compressed on the calling thread before launch returns, and only the
         * listener calls are posted to the main thread. Luban's own launch instead runs the
         * compression on a background executor.
         */
        public void launch() {
            Handler handler = new Handler(Looper.getMainLooper());
            for (File file : files) {
                if (listener != null) handler.post(listener::onStart);
                try {
                    File result = compress(file);
                    if (listener != null) handler.post(() -> listener.onSuccess(result));
                } catch (IOException e) {
                    if (listener != null) handler.post(() -> listener.onError(e));
                }
            }
        }

        private File compress(File source) throws IOException {
            if (!source.isFile()) throw new IOException("no file " + source);
            if (source.length() <= ignoreBy * 1024L
                    || (predicate != null && !predicate.apply(source.getAbsolutePath()))) {
                return source;
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(source.getAbsolutePath(), options);
            if (options.outWidth <= 0 || options.outHeight <= 0) throw new IOException("not an image: " + source);
            int longest = Math.max(options.outWidth, options.outHeight);
            options.inSampleSize = 1;
            while (longest / options.inSampleSize > 1280) options.inSampleSize *= 2;
            options.inJustDecodeBounds = false;
            Bitmap bitmap = BitmapFactory.decodeFile(source.getAbsolutePath(), options);
            if (bitmap == null) throw new IOException("cannot decode " + source);
            File dir = targetDir != null ? new File(targetDir) : new File(context.getCacheDir(), "luban_disk_cache");
            if (!dir.isDirectory() && !dir.mkdirs()) throw new IOException("cannot create " + dir);
            File target = new File(dir, System.currentTimeMillis() + "_" + source.getName().replaceAll("\\.[^.]*$", "") + ".jpg");
            try (FileOutputStream out = new FileOutputStream(target)) {
                if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 60, out)) throw new IOException("cannot write " + target);
            }
            bitmap.recycle();
            return target;
        }
    }
}
