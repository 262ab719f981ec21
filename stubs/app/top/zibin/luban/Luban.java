/*
 * Stand-in for the Luban image compressor (top.zibin.luban), which no registry serves. On a background
 * thread each loaded image is decoded downscaled and written as JPEG into the target directory; files not
 * larger than ignoreBy KB are handed back as they are. Results are reported on the main thread.
 */
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class Luban {
    private static final int MAX_SIDE = 1280;

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        private final Context context;
        private final List<String> paths = new ArrayList<>();
        private int ignoreByKb = 100;
        private String targetDir;
        private OnCompressListener listener;

        Builder(Context context) {
            this.context = context;
        }

        public Builder load(String path) {
            paths.add(path);
            return this;
        }

        public Builder ignoreBy(int kb) {
            ignoreByKb = kb;
            return this;
        }

        public Builder setTargetDir(String targetDir) {
            this.targetDir = targetDir;
            return this;
        }

        public Builder setCompressListener(OnCompressListener listener) {
            this.listener = listener;
            return this;
        }

        public void launch() {
            Handler main = new Handler(Looper.getMainLooper());
            List<String> sources = new ArrayList<>(paths);
            File dir = targetDir != null ? new File(targetDir) : context.getCacheDir();
            main.post(() -> {
                if (listener != null) listener.onStart();
            });
            new Thread(() -> {
                for (String path : sources) {
                    try {
                        File result = compress(new File(path), dir);
                        main.post(() -> {
                            if (listener != null) listener.onSuccess(result);
                        });
                    } catch (IOException e) {
                        main.post(() -> {
                            if (listener != null) listener.onError(e);
                        });
                    }
                }
            }).start();
        }

        private File compress(File source, File dir) throws IOException {
            if (source.length() <= ignoreByKb * 1024L) return source;
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(source.getPath(), options);
            int side = Math.max(options.outWidth, options.outHeight);
            options.inSampleSize = 1;
            while (side / options.inSampleSize > MAX_SIDE) options.inSampleSize *= 2;
            options.inJustDecodeBounds = false;
            Bitmap bitmap = BitmapFactory.decodeFile(source.getPath(), options);
            if (bitmap == null) throw new IOException("cannot decode " + source);
            dir.mkdirs();
            File target = new File(dir, System.currentTimeMillis() + "_" + source.getName().replaceAll("\\.\\w+$", "") + ".jpg");
            try (OutputStream out = new FileOutputStream(target)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 60, out);
            } finally {
                bitmap.recycle();
            }
            return target;
        }
    }
}
