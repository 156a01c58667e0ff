/*
 * Builds a square thumbnail for a video path off the main thread and shows it in the given
 * ImageView. doInBackground picks the full-screen or mini thumbnail kind, then center-crops the
 * frame to widthPx by widthPx. onPostExecute skips the update when no frame was produced or the
 * activity is finishing.
 */
package com.calvono.huabei.handler;

import android.app.Activity;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.widget.ImageView;

/**
 * 加载视频缩略图（边长widthPx的正方形）到ImageView；fullSize为true时取全屏尺寸的帧
 */
public class VideoLoadAsync extends MediaAsync<String, Void, Bitmap> {

    private Activity activity;
    private ImageView imageView;
    private boolean fullSize;
    private int widthPx;

    public VideoLoadAsync(Activity activity, ImageView imageView, boolean fullSize, int widthPx) {
        this.activity = activity;
        this.imageView = imageView;
        this.fullSize = fullSize;
        this.widthPx = widthPx;
    }

    @Override
    protected Bitmap doInBackground(String... params) {
        Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(params[0],
                fullSize ? MediaStore.Images.Thumbnails.FULL_SCREEN_KIND : MediaStore.Images.Thumbnails.MINI_KIND);
        // A null frame short-circuits to null; otherwise a 512x384 mini frame with widthPx 200 is
        // scaled and center-cropped to 200x200.
        return bitmap == null ? null : ThumbnailUtils.extractThumbnail(bitmap, widthPx, widthPx);
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        if (bitmap != null && !activity.isFinishing()) {
            imageView.setImageBitmap(bitmap);
        }
    }
}
