/*
 * Static helpers that load a URL into an ImageView with Glide: plain, with a placeholder,
 * circular, fully rounded or top-rounded. Each first skips the load when the context is null or is
 * an Activity that is already destroyed. showShape4Image is showRadiusImage with the class's
 * 10-pixel radius.
 */
package com.lc.shuxiangpingshun.utils;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

public class GlideUtils {

    /**
     * 四角圆角图片的默认圆角
     */
    private static final int SHAPE_RADIUS = 10;

    public static void showNetImage(Context context, ImageView imageView, String url) {
        if (isDestroyed(context)) {
            return;
        }
        Glide.with(context).load(url).into(imageView);
    }

    public static void showNetImage(Context context, ImageView imageView, String url, int placeholder) {
        if (isDestroyed(context)) {
            return;
        }
        // The same resource shows while loading and again if the load fails.
        Glide.with(context).load(url)
                .apply(new RequestOptions().placeholder(placeholder).error(placeholder))
                .into(imageView);
    }

    /**
     * 圆形图片
     */
    public static void showCirclepImage(Context context, ImageView imageView, String url) {
        if (isDestroyed(context)) {
            return;
        }
        Glide.with(context).load(url).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(imageView);
    }

    /**
     * 四个角都是圆角
     */
    public static void showRadiusImage(Context context, ImageView imageView, String url, int radius) {
        if (isDestroyed(context)) {
            return;
        }
        // CenterCrop runs before rounding, so the corners are cut on the cropped image.
        Glide.with(context).load(url).apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(radius))).into(imageView);
    }

    /**
     * 只有上面两个角是圆角
     */
    public static void showPartRadiusImage(Context context, ImageView imageView, String url, int radius) {
        if (isDestroyed(context)) {
            return;
        }
        // GranularRoundedCorners takes its radii in the order top-left, top-right, bottom-right,
        // bottom-left.
        Glide.with(context).load(url)
                .apply(new RequestOptions().transform(new CenterCrop(), new GranularRoundedCorners(radius, radius, 0, 0)))
                .into(imageView);
    }

    /**
     * 默认圆角的四角圆角图片
     */
    public static void showShape4Image(Context context, ImageView imageView, String url) {
        showRadiusImage(context, imageView, url, SHAPE_RADIUS);
    }

    private static boolean isDestroyed(Context context) {
        // Only Activity contexts are checked for destruction; any other non-null context passes.
        return context == null || (context instanceof Activity && ((Activity) context).isDestroyed());
    }
}
