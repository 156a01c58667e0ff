/*
 * Loads images into an ImageView through Glide from a URL or a local path, with sizing variants
 * for exact crop, fit inside, original size and fill crop. The Context overloads show the
 * placeholder at once when the address is empty, and also use it while loading and on error. The
 * Fragment and path variants do nothing on empty input. The class also converts dp to pixels,
 * decodes and rotates local bitmaps, and renders a laid-out View to a Bitmap.
 */
package com.calvono.huabei.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;

/**
 * 图片加载（Glide，网络地址与本地路径都可以）；地址为空时只显示占位图
 */
public class ImageUtils {

    public static void showNetworkImg(Context context, ImageView imageView, String url, int placeholder) {
        if (TextUtils.isEmpty(url)) {
            imageView.setImageResource(placeholder);
            return;
        }
        // The same drawable is used for loading and for failure, so a broken address looks the
        // same as an empty one.
        Glide.with(context).load(url).placeholder(placeholder).error(placeholder).into(imageView);
    }

    public static void showNetworkImg(Fragment fragment, ImageView imageView, String url) {
        if (!TextUtils.isEmpty(url)) {
            // Glide ties this load to the Fragment's lifecycle. An empty URL leaves the view
            // showing whatever it had before, such as a recycled row's old image.
            Glide.with(fragment).load(url).into(imageView);
        }
    }

    /**
     * 按width×height裁剪居中显示
     */
    public static void showNetImgScale(Context context, ImageView imageView, String url, int placeholder, int width, int height) {
        if (TextUtils.isEmpty(url)) {
            imageView.setImageResource(placeholder);
            return;
        }
        // override fixes the target at width×height pixels, and centerCrop fills it completely by
        // cutting away the overflow on the longer side.
        Glide.with(context).load(url).placeholder(placeholder).error(placeholder).override(width, height).centerCrop().into(imageView);
    }

    /**
     * 缩放到width×height以内完整显示
     */
    public static void showNetImgScale2(Context context, ImageView imageView, String url, int placeholder, int width, int height) {
        if (TextUtils.isEmpty(url)) {
            imageView.setImageResource(placeholder);
            return;
        }
        // fitCenter keeps the whole image, so one side can end up smaller than the box.
        Glide.with(context).load(url).placeholder(placeholder).error(placeholder).override(width, height).fitCenter().into(imageView);
    }

    /**
     * 原尺寸加载
     */
    public static void showNetImgSoure(Context context, ImageView imageView, String url, int placeholder) {
        if (TextUtils.isEmpty(url)) {
            imageView.setImageResource(placeholder);
            return;
        }
        // SIZE_ORIGINAL skips downsampling to the view size, so a large image takes its full
        // decoded memory.
        Glide.with(context).load(url).placeholder(placeholder).error(placeholder).override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).into(imageView);
    }

    /**
     * 裁剪成铺满控件的方图
     */
    public static void showNetImgSquare(Context context, ImageView imageView, String url, int placeholder) {
        if (TextUtils.isEmpty(url)) {
            imageView.setImageResource(placeholder);
            return;
        }
        // centerCrop is applied at the view's own size, so the result is only square when the view
        // is square.
        Glide.with(context).load(url).placeholder(placeholder).error(placeholder).centerCrop().into(imageView);
    }

    public static void showSourceImg(Context context, ImageView imageView, String path, int width, int height) {
        if (!TextUtils.isEmpty(path)) {
            // Uses no placeholder or error image, and an empty path leaves the view unchanged.
            Glide.with(context).load(path).override(width, height).fitCenter().into(imageView);
        }
    }

    public static int dp2px(Context context, int dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel: 3 dp at density 1.5 is 4.5,
        // which becomes 5.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static float dp2pxOther(Context context, int dp) {
        // Left unrounded, for code that takes float sizes.
        return dp * context.getResources().getDisplayMetrics().density;
    }

    /**
     * 解码本地图片，在后台线程调用
     */
    public static Bitmap getBitmap(String path) {
        // Returns null if the file is missing or is not an image. The image is decoded at full
        // size with no sampling.
        return BitmapFactory.decodeFile(path);
    }

    public static Bitmap rotateImage(Bitmap bitmap, int degrees) {
        return PhotoUtil.rotaingImageView(degrees, bitmap);
    }

    /**
     * 把已布局的View画成Bitmap
     */
    public static Bitmap convertViewToBitmap(View view) {
        // A width or height of 0, as before layout, makes createBitmap throw
        // IllegalArgumentException.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
