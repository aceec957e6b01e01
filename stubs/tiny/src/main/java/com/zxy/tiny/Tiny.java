// Stand-in for Tiny (com.zxy.tiny.Tiny): compresses an image file to a JPEG in the temp folder,
// lowering the quality until the file is at most options.size KB (or quality 10 is reached).
// Runs off the main thread and reports the result on it.
package com.zxy.tiny;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import com.zxy.tiny.callback.FileCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public final class Tiny {
    private static final Tiny INSTANCE = new Tiny();

    public static Tiny getInstance() {
        return INSTANCE;
    }

    private Tiny() {
    }

    public static class FileCompressOptions {
        /** Largest output size in KB; 0 means no limit. */
        public float size;
        /** JPEG quality to start from (0..100). */
        public int quality = 76;
    }

    public FileSource source(String path) {
        return new FileSource(path);
    }

    public static final class FileSource {
        private final String path;

        FileSource(String path) {
            this.path = path;
        }

        public FileCompressor asFile() {
            return new FileCompressor(path);
        }
    }

    public static final class FileCompressor {
        private final String path;
        private FileCompressOptions options = new FileCompressOptions();

        FileCompressor(String path) {
            this.path = path;
        }

        public FileCompressor withOptions(FileCompressOptions options) {
            this.options = options;
            return this;
        }

        public void compress(FileCallback callback) {
            Handler main = new Handler(Looper.getMainLooper());
            new Thread(() -> {
                try {
                    String out = compressNow();
                    main.post(() -> callback.callback(true, out, null));
                } catch (IOException | RuntimeException e) {
                    main.post(() -> callback.callback(false, null, e));
                }
            }).start();
        }

        private String compressNow() throws IOException {
            Bitmap bitmap = BitmapFactory.decodeFile(path);
            if (bitmap == null) {
                throw new IOException("cannot decode " + path);
            }
            File out = File.createTempFile("tiny", ".jpg");
            int quality = Math.max(10, Math.min(100, options.quality));
            while (true) {
                try (FileOutputStream os = new FileOutputStream(out)) {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, quality, os);
                }
                if (options.size <= 0 || out.length() <= options.size * 1024 || quality <= 10) {
                    break;
                }
                quality = Math.max(10, quality - 10);
            }
            bitmap.recycle();
            return out.getAbsolutePath();
        }
    }
}
