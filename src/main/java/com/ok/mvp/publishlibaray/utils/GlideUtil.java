/*
 * Loads images into ImageViews through Glide, with each static overload choosing between the given
 * source and a bundled default drawable. A null or empty path, or a resource id of 0, switches the
 * request to the default image (icon_default, or icon_defhead_p2 for the round loaders). A
 * non-empty source keeps that default as its error image. The overloads differ in scaling, in
 * using GlideCircleTransform, and in whether a LoadingImgView is told when a load starts and ends.
 */
package com.ok.mvp.publishlibaray.utils;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.ok.mvp.publishlibaray.R;
import com.ok.mvp.publishlibaray.widget.GlideCircleTransform;
import com.ok.mvp.publishlibaray.widget.LoadingImgView;

import java.io.ByteArrayOutputStream;

/**
 * glide工具
 */
public class GlideUtil {

    /**
     * TextUtils.isEmpty is true for both null and "", so either one loads icon_default directly;
     * otherwise the path cross-fades in and falls back to icon_default on failure.
     */
    public static void loadImg(Context mContext, String path, ImageView mImageView) {
        if (!TextUtils.isEmpty(path)) {
            Glide.with(mContext).load(path).crossFade().error(R.drawable.icon_default).into(mImageView);
        } else {
            Glide.with(mContext).load(R.drawable.icon_default).into(mImageView);
        }
    }
    /**
     * Android never assigns 0 to a resource, so id 0 is taken as no image.
     */
    public static void loadImg(Context mContext, int path, ImageView mImageView) {
        if (path!=0) {
            Glide.with(mContext).load(path).error(R.drawable.icon_default).into(mImageView);
        } else {
            Glide.with(mContext).load(R.drawable.icon_default).into(mImageView);
        }
    }

    /**
     * Java picks this overload over the Context one when the argument is typed as Application, so
     * Glide ties the request to the application lifecycle instead of an activity's.
     */
    public static void loadImg(Application mContext, int path, ImageView mImageView) {
        if (path!=0) {
            Glide.with(mContext).load(path).error(R.drawable.icon_default).into(mImageView);
        } else {
            Glide.with(mContext).load(R.drawable.icon_default).into(mImageView);
        }
    }

    /**
     * fitCenter scales the image to fit inside the view, keeping its aspect ratio, for both the
     * given and the default drawable.
     */
    public static void loadImg2(Context mContext, int path, ImageView mImageView) {
        if (path!=0) {
            Glide.with(mContext).load(path).fitCenter().error(R.drawable.icon_default).into(mImageView);
        } else {
            Glide.with(mContext).load(R.drawable.icon_default).fitCenter().into(mImageView);
        }
    }

    /**
     * width and height go through UIUtil.dip2px before override, so Glide decodes at that size and
     * centerCrop fills it; unlike the three-argument overloads, no error drawable is set.
     */
    public static void loadImg(Context mContext, String path, int width, int height, ImageView mImageView) {
        if (!TextUtils.isEmpty(path)) {
            Glide.with(mContext).load(path).override(UIUtil.dip2px(width), UIUtil.dip2px(height)).centerCrop().into(mImageView);
        } else {
            Glide.with(mContext).load(R.drawable.icon_default).override(UIUtil.dip2px(width), UIUtil.dip2px(height)).centerCrop().into(mImageView);
        }
    }

    public static void loadImg(Context mContext, int path, int width, int height, ImageView mImageView) {
        if (path!=0) {
            Glide.with(mContext).load(path).override(UIUtil.dip2px(width), UIUtil.dip2px(height)).centerCrop().into(mImageView);
        } else {
            Glide.with(mContext).load(R.drawable.icon_default).override(UIUtil.dip2px(width), UIUtil.dip2px(height)).centerCrop().into(mImageView);
        }
    }

    public static void loadRandImg(Context mContext, String path, ImageView mImageView) {
        if (!TextUtils.isEmpty(path)) {
            Glide.with(mContext).load(path).transform(new GlideCircleTransform(mContext)).error(R.drawable.icon_defhead_p2).into(mImageView);
        } else {
            Glide.with(mContext).load(R.drawable.icon_defhead_p2).centerCrop().transform(new GlideCircleTransform(mContext)).into(mImageView);
        }
    }


    public static void loadRandImg(Context mContext, int path, ImageView mImageView) {
        if (path!=0) {
            Glide.with(mContext).load(path).fitCenter().transform(new GlideCircleTransform(mContext)).error(R.drawable.icon_defhead_p2).into(mImageView);
        } else {
            Glide.with(mContext).load(R.drawable.icon_defhead_p2).centerCrop().transform(new GlideCircleTransform(mContext)).into(mImageView);
        }
    }

    /**
     * loadErrorImage is a drawable id used both as the error image and, when path is empty, as the
     * image itself, made round as well.
     */
    public static void loadRandImg(Context mContext, String path, ImageView mImageView, int loadErrorImage) {
        if (!TextUtils.isEmpty(path)) {
            Glide.with(mContext).load(path).fitCenter().transform(new GlideCircleTransform(mContext)).error(loadErrorImage).into(mImageView);
        } else {
            Glide.with(mContext).load(loadErrorImage).centerCrop().transform(new GlideCircleTransform(mContext)).into(mImageView);
        }
    }

    /**
     * A custom target lets the LoadingImgView follow the request: setPer(0.99F) when it starts and
     * finish() once the drawable is ready, each after the superclass call.
     */
    public static void loadImg(Context mContext, String path, final LoadingImgView mImageView) {
        if (!TextUtils.isEmpty(path)) {
            Glide.with(mContext).load(path).crossFade().error(R.drawable.icon_default).into(new GlideDrawableImageViewTarget(mImageView) {
                @Override
                public void onStart() {
                    super.onStart();
                    mImageView.setPer(0.99F);
                }

                @Override
                public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> animation) {
                    super.onResourceReady(resource, animation);
                    mImageView.finish();
                }
            });
        } else {
            // Loading straight into the view means neither setPer nor finish is called on this
            // branch.
            Glide.with(mContext).load(R.drawable.icon_default).asBitmap().fitCenter().into(mImageView);
        }
    }



    /**
     * Glide receives the bitmap as PNG bytes; PNG is lossless, so Android ignores the quality 100.
     */
    public static void loadBitmapImg(Context mContext, Bitmap bitmap, ImageView mImageView){
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        byte[] bytes = baos.toByteArray();
        Glide.with(mContext).load(bytes).asBitmap().into(mImageView);
    }
}
