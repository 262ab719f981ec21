package com.xz.sakupedia.utils;

import android.content.Context;

public class ImageCompressor {
    private top.zibin.luban.e_2.b_2 engine;
    private static ImageCompressor instance;
    /**
     * Lazy singleton; synchronized so that concurrent first calls still create only one instance.
     */
    public static synchronized ImageCompressor getInstance() {
        if (instance == null)
            instance = new ImageCompressor();
        return instance;
    }
    /**
     * Must run before any setter or compress(). Until a non-null context is given, the engine
     * stays null and every other call silently does nothing.
     */
    public ImageCompressor init(Context context) {
        if (context != null)
            engine = top.zibin.luban.e_2.c(context);
        return this;
    }

    public ImageCompressor setTargetDir(String targetDir) {
        if (engine != null && targetDir != null)
            engine.a(targetDir);
        return this;
    }

    public ImageCompressor setMaxSize(int maxSize) {
        if (engine != null)
            engine.a(maxSize);
        return this;
    }

    public ImageCompressor setFileName(String fileName) {
        if (engine != null && fileName != null)
            engine.b(fileName);
        return this;
    }

    public ImageCompressor setCompressListener(top.zibin.luban.f_2 listener) {
        if (engine != null && listener != null)
            engine.a(listener);
        return this;
    }

    public void compress() {
        if (engine != null)
            engine.a();
    }
}
