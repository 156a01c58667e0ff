/*
 * Launches the camera, gallery and crop screens for a result, and handles the image files they
 * produce. Capture requests pass the target File through getOutputUri, and startCropImage funnels
 * into startTailorImage for CropImageActivity. compressImgFileSync, saveBitmapToSD and
 * saveBitmapToSDCard all write through saveBitmap as quality-80 JPEG; saveBitmapToSDCard then asks
 * the media scanner to index the file. FileUtil's zip extraction also uses copyStream, and
 * ImageUtils.rotateImage uses rotaingImageView.
 */
package com.calvono.huabei.utils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import com.calvono.huabei.app.Constants;
import com.calvono.huabei.views.activity.CropImageActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;

/**
 * 拍照、相册、裁剪与图片文件工具。请求码：相册1，拍照2，裁剪3，录像4
 */
public class PhotoUtil {

    public static final String TEMP_PHOTO_FILE_NAME = "temp_photo.jpg";
    public static final String TEMP_SELECT_VIDEO_FILE_NAME = "temp_select_video.mp4";

    /**
     * Passed to FileProvider.getUriForFile. It must equal the authority of a FileProvider
     * registered for this app, and the file must lie under one of that provider's configured
     * paths, or the call throws IllegalArgumentException.
     */
    private static final String FILE_PROVIDER_AUTHORITY = "com.calvono.huabei.camera.photo.provider";

    public static void openGallery(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // Uses request code 1. The caller's onActivityResult receives the picked image's content
        // URI in the result data.
        activity.startActivityForResult(intent, 1);
    }

    public static void takePicture(Activity activity, File file) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // With EXTRA_OUTPUT, the camera app writes the full-size photo straight to file, so the
        // caller reads the file on request code 2 rather than reading the result intent.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, getOutputUri(activity, file, intent));
        activity.startActivityForResult(intent, 2);
    }

    public static void takeVideo(Activity activity, File file) {
        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, getOutputUri(activity, file, intent));
        // Uses request code 4, with the recording written to file through EXTRA_OUTPUT, as for
        // photos.
        activity.startActivityForResult(intent, 4);
    }

    private static Uri getOutputUri(Activity activity, File file, Intent intent) {
        if (Build.VERSION.SDK_INT >= 24) {
            // From API 24, file URIs cannot be handed to other apps, so a content URI is used
            // instead. These flags grant the receiving app read and write access to it.
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            return FileProvider.getUriForFile(activity, FILE_PROVIDER_AUTHORITY, file);
        }
        return Uri.fromFile(file);
    }

    /**
     * 正方形裁剪，输出边长size
     */
    public static void startCropImage(Activity activity, int size, File file) {
        // Equal values give a square: size 300 asks for a 300×300 result.
        startTailorImage(activity, size, size, file);
    }

    /**
     * 按width:height裁剪并写回file；裁剪页在结果里带回"image-path"
     */
    public static void startTailorImage(Activity activity, int width, int height, File file) {
        Intent intent = new Intent(activity, CropImageActivity.class);
        intent.putExtra("image-path", file.getPath());
        // width and height serve as both the selection ratio and the output size, so 800 and 600
        // give a 4:3 frame saved at 800×600.
        intent.putExtra("aspectX", width);
        intent.putExtra("aspectY", height);
        intent.putExtra("outputX", width);
        intent.putExtra("outputY", height);
        activity.startActivityForResult(intent, 3);
    }

    public static void copyStream(InputStream input, OutputStream output) throws IOException {
        // Copies in 8 KB chunks until read returns -1. Neither stream is closed here, so the
        // caller owns both.
        byte[] buffer = new byte[8192];
        int len;
        while ((len = input.read(buffer)) != -1) {
            output.write(buffer, 0, len);
        }
    }

    /**
     * 压缩到长边不超过maxSide并按EXIF方向转正，JPEG写入dst
     */
    public static void compressImgFileSync(String src, String dst, int maxSide) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // This first decode only fills outWidth and outHeight, without allocating pixels. If the
        // file cannot be decoded, both stay -1, the loop below never runs, the second decode
        // returns null, and nothing is written to dst.
        BitmapFactory.decodeFile(src, options);
        int side = Math.max(options.outWidth, options.outHeight);
        options.inJustDecodeBounds = false;
        options.inSampleSize = 1;
        // Doubles inSampleSize while the halved long side still reaches maxSide. For a 4000-pixel
        // side with maxSide 1280, it stops at 2 because 4000/4 = 1000 < 1280, decoding at 2000
        // pixels so the later scale only shrinks.
        while (side / (options.inSampleSize * 2) >= maxSide) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(src, options);
        if (bitmap == null) {
            return;
        }
        // Scales the decoded image so its long side is exactly maxSide, and never enlarges it. For
        // the 2000-pixel decode above, the scale is 1280/2000 = 0.64.
        float scale = Math.min(1f, (float) maxSide / Math.max(bitmap.getWidth(), bitmap.getHeight()));
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        // Bitmap.compress writes no EXIF orientation, so the rotation has to be baked into the
        // pixels in the same matrix as the scale.
        matrix.postRotate(readPictureDegree(src));
        Bitmap result = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        saveBitmap(result, dst);
    }

    /**
     * Returns false when the file cannot be opened or written, which lets saveBitmapToSDCard skip
     * the media scan. The quality of 80 is the same for every caller.
     */
    private static boolean saveBitmap(Bitmap bitmap, String path) {
        try {
            FileOutputStream out = new FileOutputStream(path);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            out.close();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 照片EXIF中的旋转角度
     */
    public static int readPictureDegree(String path) {
        try {
            // Flipped and transposed orientations fall through to 0 like a normal one, as does a
            // file that cannot be read.
            switch (new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return 0;
    }

    public static Bitmap rotaingImageView(int angle, Bitmap bitmap) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        // Android may return the input bitmap itself when no change is needed, for example with
        // angle 0.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * 存到应用的图片目录，返回路径
     */
    public static String saveBitmapToSD(Activity activity, String name, Bitmap bitmap) {
        // Writes to the app-specific external pictures directory. No media scan is sent here.
        String path = new File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), name).getPath();
        saveBitmap(bitmap, path);
        return path;
    }

    /**
     * 存到系统相册目录并通知媒体库，返回路径
     */
    public static String saveBitmapToSDCard(Activity activity, String name, Bitmap bitmap) {
        // IMAGE_PATH and name are joined as plain strings, so IMAGE_PATH has to end with a
        // separator.
        String path = Constants.IMAGE_PATH + name;
        // The scan is sent only after a successful write, but the path is returned either way.
        if (saveBitmap(bitmap, path)) {
            fileScan(activity, path);
        }
        return path;
    }

    /**
     * 生成中间带logo的二维码，失败时为null
     */
    public static Bitmap createTwoCode(String content, Bitmap logo, int size) {
        try {
            Map<EncodeHintType, Object> hints = new HashMap<>();
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            // Error-correction level H lets about 30% of the modules be damaged, which is what
            // lets the centred logo cover part of the code and still scan.
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
            // Sets a quiet zone of one module instead of the default four, so the symbol fills
            // more of size.
            hints.put(EncodeHintType.MARGIN, 1);
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size, hints);
            int[] pixels = new int[size * size];
            for (int y = 0; y < size; y++) {
                for (int x = 0; x < size; x++) {
                    // BitMatrix is indexed (x, y) while the pixel array is row-major, so a dark
                    // module at x=3, y=2 in a 100-pixel code lands at index 203.
                    pixels[y * size + x] = matrix.get(x, y) ? 0xff000000 : 0xffffffff;
                }
            }
            // A Bitmap built from a pixel array is immutable, and Canvas needs a mutable one,
            // hence the copy.
            Bitmap bitmap = Bitmap.createBitmap(pixels, size, size, Bitmap.Config.ARGB_8888).copy(Bitmap.Config.ARGB_8888, true);
            if (logo != null) {
                // The logo is scaled to a fifth of the side and centred: in a 300-pixel code it is
                // 60 pixels, drawn at (120, 120).
                int logoSide = size / 5;
                Bitmap scaledLogo = Bitmap.createScaledBitmap(logo, logoSide, logoSide, true);
                new Canvas(bitmap).drawBitmap(scaledLogo, (size - logoSide) / 2f, (size - logoSide) / 2f, null);
            }
            return bitmap;
        } catch (Exception e) {
            // Any encoding or bitmap failure ends here, including the empty-content error from
            // QRCodeWriter, and the method returns null.
            e.printStackTrace();
            return null;
        }
    }

    public static void fileScan(Activity activity, Uri uri) {
        // Asks the media scanner to index one file so that it appears in the gallery.
        activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
    }

    public static void fileScan(Activity activity, String path) {
        fileScan(activity, Uri.fromFile(new File(path)));
    }

    public static String getFileMD5(File file) {
        try {
            // Streams the file in 8 KB chunks rather than loading it whole. Any failure, including
            // a missing file, gives null.
            MessageDigest digest = MessageDigest.getInstance("MD5");
            InputStream in = new FileInputStream(file);
            try {
                byte[] buffer = new byte[8192];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    digest.update(buffer, 0, len);
                }
            } finally {
                in.close();
            }
            // BigInteger drops leading zero bytes, so %032x pads the result back to the full 32
            // hex digits.
            return String.format("%032x", new BigInteger(1, digest.digest()));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
