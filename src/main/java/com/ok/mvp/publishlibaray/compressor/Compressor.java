/*
 * Produces a smaller JPEG copy of an image file in the app cache directory. A single instance,
 * created lazily with double-checked locking, holds the cache directory of the application
 * context. compressToFile first reads only the bounds, picks a power-of-two sample size, decodes,
 * scales down to a longest side of MAX_SIZE if still larger, and writes at QUALITY.
 */
package com.ok.mvp.publishlibaray.compressor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片压缩：缩到最长边不超过 MAX_SIZE，以 JPEG 写入缓存目录
 */
public class Compressor {

    private static final int MAX_SIZE = 1024;
    private static final int QUALITY = 80;

    /**
     * volatile makes the double-checked locking in getDefault publish a fully built instance to
     * other threads.
     */
    private static volatile Compressor INSTANCE;

    private final File cacheDir;

    private Compressor(Context context) {
        cacheDir = context.getApplicationContext().getCacheDir();
    }

    public static Compressor getDefault(Context context) {
        if (INSTANCE == null) {
            synchronized (Compressor.class) {
                if (INSTANCE == null) {
                    INSTANCE = new Compressor(context);
                }
            }
        }
        return INSTANCE;
    }

    /**
     * 返回缓存目录下同名的 .jpg 文件；图片无法解码或写入失败时返回原文件
     */
    public File compressToFile(File file) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        int sample = 1;
        // Doubles only while the halved side would still reach MAX_SIZE, so the decoded side stays
        // at least 1024: for 4000 px, 4000/2 = 2000 gives sample 2, then 4000/4 = 1000 stops,
        // decoding at 2000 px, which the scale step brings to 1024.
        while (Math.max(options.outWidth, options.outHeight) / (sample * 2) >= MAX_SIZE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        if (bitmap == null) {
            return file;
        }
        float scale = (float) MAX_SIZE / Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (scale < 1) {
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
                    Math.round(bitmap.getHeight() * scale), true);
        }
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        // The output keeps the base name, so two inputs with the same name share one cached file;
        // a name like .hidden, whose dot is at index 0, is kept whole.
        File out = new File(cacheDir, (dot > 0 ? name.substring(0, dot) : name) + ".jpg");
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(out);
            bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, fos);
            return out;
        } catch (IOException e) {
            e.printStackTrace();
            return file;
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
