/*
 * Static helpers that read app resources, text assets and raw files, convert files to and from
 * Base64, and close streams without throwing. Overloads without a Context go through
 * SkiboardApplication.getContext(); those taking a Context use it directly. The text readers
 * return null on a null context, an empty name or a read error instead of throwing. All stream
 * handling in the file closes through closeQuietly or explicit close calls.
 */
package com.calvono.huabei.utils;

import android.content.Context;
import android.support.annotation.ArrayRes;
import android.support.annotation.ColorRes;
import android.support.annotation.DimenRes;
import android.support.annotation.IntegerRes;
import android.support.annotation.StringRes;
import android.util.Base64;

import com.calvono.huabei.app.SkiboardApplication;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * 功能:资源类工具类
 * <p/>
 */
public class ResourceUtils {

    /**
     * Throwing makes any instantiation fail, including through reflection.
     */
    private ResourceUtils() {
        throw new AssertionError();
    }

    public static String[] getStringArray(@ArrayRes int id){
        return SkiboardApplication.getContext().getResources().getStringArray(id);
    }

    public static String getString(@StringRes int id){
        return SkiboardApplication.getContext().getResources().getString(id);
    }

    public static String getStringWithFormat(@StringRes int id,Object... args){
        return SkiboardApplication.getContext().getResources().getString(id,args);
    }
    public static int getInt(Context context, @IntegerRes int id) {
        return context.getResources().getInteger(id);
    }

    public static int getColor(Context context, @ColorRes int id) {
        return context.getResources().getColor(id);
    }

    public static float getDimension(int size) {
        return SkiboardApplication.getContext().getResources().getDimension(size);
    }
    public static int getDimensionPixelSize(Context context, @DimenRes int id) {
        return context.getResources().getDimensionPixelSize(id);
    }

    public static int getDimensionPixelSize(@DimenRes int id) {
        return SkiboardApplication.getContext().getResources().getDimensionPixelSize(id);
    }

    public static int getColor(@ColorRes int id) {
        return SkiboardApplication.getContext().getResources().getColor(id);
    }

    /**
     * A null context yields StringUtils.empty() instead of throwing.
     */
    public static String getString(Context context, @StringRes int id) {
        if (context != null)
            return context.getResources().getString(id);
        return StringUtils.empty();
    }

    public static String getStringWithFormat(Context context, @StringRes int id, Object... formatArgs) {
        // The context only decides whether to format at all; the pattern itself comes from the
        // application context through getString(int), and String.format uses the default locale.
        if (context != null)
            return String.format(getString(id), formatArgs);
        return StringUtils.empty();
    }

    /**
     * 读取assets下的文本文件
     *
     * @param fileName assets根目录下的文件
     * @return
     */
    public static String geFileFromAssets(Context context, String fileName) {
        if (context == null || StringUtils.isEmpty(fileName))
            return null;

        StringBuilder s = new StringBuilder("");
        BufferedReader br = null;
        try {
            InputStreamReader in = new InputStreamReader(context.getResources().getAssets().open(fileName));
            br = new BufferedReader(in);
            String line;
            // readLine strips line terminators and nothing is appended between lines, so a
            // two-line file "a" and "b" comes back as "ab".
            while ((line = br.readLine()) != null) {
                s.append(line);
            }
            return s.toString();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Runs on every path; when open throws, br is still null and closeQuietly returns at
            // once.
            closeQuietly(br);
        }
        return null;
    }

    /**
     * 获取res/raw 下的文本文件 具体使用请参照 geFileFromAssets(Context context, String fileName)
     *
     * @see #geFileFromAssets(Context, String)
     */
    public static String geFileFromRaw(Context context, int resId) {
        if (context == null)
            return null;

        StringBuilder s = new StringBuilder();
        BufferedReader br = null;
        try {
            InputStreamReader in = new InputStreamReader(context.getResources().openRawResource(resId));
            br = new BufferedReader(in);
            String line;
            while ((line = br.readLine()) != null) {
                // Lines are joined as in the asset reader, so line breaks are lost.
                s.append(line);
            }
            return s.toString();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            closeQuietly(br);
        }
        return null;
    }

    /**
     * 按行读取assets下的文本文件
     *
     * @param fileName assets根目录下的文件
     * @return
     */
    public static List<String> geFileToListFromAssets(Context context, String fileName) {
        if (context == null || StringUtils.isEmpty(fileName))
            return null;
        List<String> arr = new ArrayList<>();
        try {
            InputStreamReader in = new InputStreamReader(context.getResources().getAssets().open(fileName));
            BufferedReader br = new BufferedReader(in);
            String line;
            while ((line = br.readLine()) != null) {
                // Each line becomes one list element without its terminator.
                arr.add(line);
            }
            // The reader is closed only after a full read; an IOException skips this close and the
            // method returns null.
            br.close();
            return arr;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 获取res/raw 下的文本文件 具体使用请参照 geFileFromAssets(Context context, String fileName)
     *
     * @see #geFileFromAssets(Context, String)
     */
    public static List<String> geFileToListFromRaw(Context context, int resId) {
        if (context == null)
            return null;
        List<String> arr = new ArrayList<>();
        try {
            InputStreamReader in = new InputStreamReader(context.getResources().openRawResource(resId));
            BufferedReader br = new BufferedReader(in);
            String line;
            while ((line = br.readLine()) != null) {
                arr.add(line);
            }
            // As in the asset variant, an IOException skips this close and null is returned.
            br.close();
            return arr;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The buffer is sized from file.length() and filled by repeated read calls. Base64.DEFAULT
     * inserts line breaks into the output.
     */
    public static String encodeBase64File(File file) {
        FileInputStream inputFile = null;
        try {

            inputFile = new FileInputStream(file);

        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        }
        byte[] buffer = new byte[(int) file.length()];
        try {
            int off = 0;
            while (off < buffer.length) {
                // read may return fewer bytes than asked, so the loop continues from off until the
                // buffer is full. A return of -1 before that means fewer bytes than file.length()
                // were available, and the EOFException ends in a null result.
                int n = inputFile.read(buffer, off, buffer.length - off);
                if (n < 0)
                    throw new EOFException();
                off += n;
            }
        } catch (IOException e) {
            e.printStackTrace();
            // A failed read closes the stream and returns null, the same result as a missing file.
            closeQuietly(inputFile);
            return null;
        }
        try {
            // A close failure is only logged, and the already filled buffer is still encoded.
            inputFile.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return android.util.Base64.encodeToString(buffer, android.util.Base64.DEFAULT);
    }

    public static void decoderBase64File(String base64Code, String targetFile) {
        // Base64.decode throws IllegalArgumentException for malformed input, before any file is
        // opened.
        byte[] buffer = android.util.Base64.decode(base64Code, android.util.Base64.DEFAULT);
        FileOutputStream os = null;
        try {
            // FileOutputStream creates targetFile or truncates an existing one.
            os = new FileOutputStream(targetFile);
            os.write(buffer);
            os.close();
        } catch (IOException e) {
            // Open and write failures surface as an unchecked RuntimeException wrapping the
            // IOException.
            throw new RuntimeException(e);
        } finally {
            // Closes the stream when the write fails; after the explicit close, a second close has
            // no effect.
            closeQuietly(os);
        }
    }

    public static void closeQuietly(Closeable c) {
        // Null is ignored, and an IOException from close is logged rather than thrown.
        if (c == null)
            return;
        try {
            c.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

}
