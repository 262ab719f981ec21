/*
 * Wraps a Luban builder in a process-wide singleton that is set up through chained calls; init
 * must run first with a non-null context, because every setter and compress do nothing while the
 * builder is null.
 */
package com.xz.sakupedia.utils;

import android.content.Context;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class ImageCompressor {
    private Luban.Builder engine;
    private static ImageCompressor instance;
    public static synchronized ImageCompressor getInstance() {
        if (instance == null)
            instance = new ImageCompressor();
        return instance;
    }
    /**
     * Each non-null context replaces the builder, dropping any earlier settings.
     */
    public ImageCompressor init(Context context) {
        if (context != null)
            engine = Luban.with(context);
        return this;
    }

    public ImageCompressor setTargetDir(String targetDir) {
        if (engine != null && targetDir != null)
            engine.setTargetDir(targetDir);
        return this;
    }

    public ImageCompressor setMaxSize(int maxSize) {
        if (engine != null)
            engine.ignoreBy(maxSize);
        return this;
    }

    /**
     * Passes the name to Luban's load as the image to compress.
     */
    public ImageCompressor setFileName(String fileName) {
        if (engine != null && fileName != null)
            engine.load(fileName);
        return this;
    }

    public ImageCompressor setCompressListener(OnCompressListener listener) {
        if (engine != null && listener != null)
            engine.setCompressListener(listener);
        return this;
    }

    /**
     * Results reach the listener that was set earlier.
     */
    public void compress() {
        if (engine != null)
            engine.launch();
    }
}
