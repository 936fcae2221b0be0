/*
 * Static helpers over Glide: plain loading into an ImageView, circle-cropped loading that uses one
 * drawable as both placeholder and error image, and loading a URL as a Bitmap handed to a
 * callback.
 */
package com.dj.conslehome.utils.glide;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.dj.conslehome.MyApplication;
import com.dj.conslehome.utils.ListenerUtils;

/**
 * Glide 加载图片
 */
public class GlideUtil {

    public static void ShowImage(String url, ImageView imageView) {
        Glide.with(imageView.getContext()).load(url).into(imageView);
    }

    /**
     * 圆形图片, placeholder 也用于加载失败
     */
    public static void ShowCircleImg(String url, ImageView imageView, int placeholder) {
        // The request is bound to the view's context, so it follows that screen's lifecycle.
        Glide.with(imageView.getContext())
                .load(url)
                .apply(RequestOptions.circleCropTransform().placeholder(placeholder).error(placeholder))
                .into(imageView);
    }

    /**
     * 加载为 Bitmap
     */
    public static void getBitmap(String url, ListenerUtils.OnBitmapListener listener) {
        // The application context ties the request to the app rather than to a screen. The Bitmap
        // reaches the listener only on success; a failed load calls nothing.
        Glide.with(MyApplication.getApp()).asBitmap().load(url).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                listener.onCallback(resource);
            }

            // The target keeps no reference to the Bitmap, so clearing needs no work here.
            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }
}
