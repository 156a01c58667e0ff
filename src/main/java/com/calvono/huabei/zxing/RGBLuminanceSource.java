/*
 * Reads a bitmap's ARGB pixels into an int array and wraps zxing's RGB luminance source,
 * forwarding row and matrix reads to it so a decoder can scan the image.
 */
package com.calvono.huabei.zxing;

import android.graphics.Bitmap;

import com.google.zxing.LuminanceSource;

/**
 * 以Bitmap的像素构造zxing的亮度源，用于识别图片中的二维码（zxing的RGBLuminanceSource为final，这里委托给它）
 */
public class RGBLuminanceSource extends LuminanceSource {

    private final com.google.zxing.RGBLuminanceSource source;

    public RGBLuminanceSource(Bitmap bitmap) {
        super(bitmap.getWidth(), bitmap.getHeight());
        // One int per pixel in row-major order, read with a stride equal to the width so rows pack
        // without gaps.
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        source = new com.google.zxing.RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels);
    }

    @Override
    public byte[] getRow(int y, byte[] row) {
        return source.getRow(y, row);
    }

    @Override
    public byte[] getMatrix() {
        return source.getMatrix();
    }
}
