/*
 * Callback that hands back an ImageView together with the Bitmap loaded for it, so the receiver
 * can set or process the image.
 */
package com.calvono.huabei.utils;

import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * 图片加载完成回调
 */
public interface ImgCallBack {
    void resultImgCall(ImageView imageView, Bitmap bitmap);
}
