/*
 * Reads the device image library through MediaStore, newest first, and groups the photos by the
 * name of the folder that directly holds them, with the camera folder placed first. It also
 * decodes images at a reduced size. getPathBitmap first reads only the image dimensions, then
 * decodes with a sample size chosen from those dimensions. imgExcute runs that decode on an
 * AsyncTask and hands the bitmap to an ImgCallBack once the task finishes.
 */
package com.calvono.huabei.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.MediaStore;
import android.widget.ImageView;

import com.calvono.huabei.model.NativePhotoModel;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

public class SelectPictureUtil {
    /**
     * Used for ContentResolver access by the query and decode methods.
     */
    Context context;

    public SelectPictureUtil(Context context) {
        this.context = context;
    }

    /**
     * 查询本地所有图片,按拍摄时间倒序
     */
    public ArrayList<NativePhotoModel> listAlldir() {

        // The Intent is never started. getData simply returns the external images URI that was
        // passed to it, which the query below then uses.
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        Uri mImageUri = intent.getData();
        ArrayList<NativePhotoModel> photos = new ArrayList<>();
        String[] proj = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.DATE_TAKEN, MediaStore.Images.Media.WIDTH, MediaStore.Images.Media.HEIGHT};
        ContentResolver cr = context.getContentResolver();
        // Sorts rows by DATE_TAKEN descending, so photos comes out newest first, and each folder's
        // list keeps that order.
        Cursor cursor = cr.query(mImageUri, proj, null, null, MediaStore.Images.Media.DATE_TAKEN + " desc");
        while (cursor.moveToNext()) {
            NativePhotoModel photoModel = new NativePhotoModel();
            // Column 0 is DATA, the file path. Column 1, DATE_TAKEN, is copied as a string without
            // parsing.
            File file = new File(cursor.getString(0));
            String filePath = file.getAbsolutePath();
            photoModel.setPath(filePath);
            photoModel.setTakeTime(cursor.getString(1));
            photos.add(photoModel);
        }
        cursor.close();
        return photos;
    }

    /**
     * 需要遍历拿到所在文件夹数据
     */
    public List<FileTraversal> LocalImgFileList() {
        List<FileTraversal> filelist = new ArrayList<>();
        List<NativePhotoModel> filecontent = listAlldir();
        if (filecontent != null) {
            List<String> dirnames = new ArrayList<String>();
            // The TreeSet removes duplicate folder names and sorts them by natural string order.
            Set<String> allDir = new TreeSet<String>();// 排序且不重复的文件夹名
            for (int i = 0; i < filecontent.size(); i++) {
                dirnames.add(getfileinfo(filecontent.get(i).getPath()));
            }
            for (int i = 0; i < dirnames.size(); i++) {
                allDir.add(dirnames.get(i));// 获取文件夹列表
            }
            String fileDir[] = allDir.toArray(new String[0]);
            FileTraversal fileTraversal = new FileTraversal();
            for (int i = 0; i < fileDir.length; i++) {
                FileTraversal traversal = new FileTraversal();
                traversal.filename = fileDir[i];
                // Folders with these three names are skipped, so their photos are never attached
                // to any entry.
                if (traversal.filename.equals("video_pic_cut_cache") || traversal.filename.equals("material_cache") || traversal.filename.equals("video_product_cache")) {
                    continue;
                } else if (traversal.filename.equalsIgnoreCase("camera")) {
                    // 相机文件夹放到列表首位
                    fileTraversal = traversal;
                } else {
                    filelist.add(traversal);
                }
            }
            // Inserts the camera entry at index 0, ahead of the sorted folder names.
            filelist.add(0, fileTraversal);
            // Matches photos to folders by the last folder name only. For example, /a/Camera/x.jpg
            // and /b/Camera/y.jpg both land in the single "Camera" entry.
            for (int i = 0; i < filelist.size(); i++) {
                for (int ii = 0; ii < filecontent.size(); ii++) {
                    if (filelist.get(i).filename.equals(getfileinfo(filecontent.get(ii).getPath()))) {
                        filelist.get(i).filecontent.add(filecontent.get(ii));
                    }
                }
            }
        }
        return filelist;
    }

    /**
     * 按指定尺寸采样加载图片
     */
    public Bitmap getPathBitmap(Uri selectedImg, int width, int height) throws FileNotFoundException {
        Bitmap bitmap = null;
        // 设置为true,只读图片边界而不把它加载到内存里去,这样做就不会报out of memory的错误.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        InputStream boundsStream = context.getContentResolver().openInputStream(selectedImg);
        BitmapFactory.decodeStream(boundsStream, null, options);
        ResourceUtils.closeQuietly(boundsStream);
        int powerWidth = (int) Math.ceil(options.outWidth / (float) width);
        int powerHeight = (int) Math.ceil(options.outHeight / (float) height);
        if (powerWidth > 1 && powerHeight > 1) {
            if (powerWidth > powerHeight) {
                options.inSampleSize = powerWidth;
            } else {
                options.inSampleSize = powerHeight;
            }
        }
        options.inJustDecodeBounds = false;
        // Opens the stream again because the bounds pass already read the first one.
        InputStream imageStream = context.getContentResolver().openInputStream(selectedImg);
        bitmap = BitmapFactory.decodeStream(imageStream, null, options);
        ResourceUtils.closeQuietly(imageStream);
        return bitmap;

    }

    /**
     * 获取目录文件夹
     */
    public String getfileinfo(String fname) {
        // Example: "/storage/emulated/0/DCIM/Camera/a.jpg" splits with "Camera" second from the
        // end. A path with no slash gives one part, so index -1 is used and the array access
        // throws.
        String fileinfo = null;
        String fii[] = fname.split("/");
        if (fii != null)
            fileinfo = fii[fii.length - 2];
        return fileinfo;
    }

    public void imgExcute(ImageView img, ImgCallBack imgCallBack, String... imgUrl) {
        // Each call creates a new task, because an AsyncTask instance can be executed only once.
        LoadBitAsynk load = new LoadBitAsynk(img, imgCallBack);
        load.execute(imgUrl);
    }

    public class LoadBitAsynk extends AsyncTask<String, Integer, Bitmap> {
        ImageView img;
        ImgCallBack imgCallBack;

        LoadBitAsynk(ImageView img, ImgCallBack imgCallBack) {
            this.img = img;
            this.imgCallBack = imgCallBack;
        }

        @Override
        protected Bitmap doInBackground(String... params) {
            Bitmap bitmap = null;
            if (params != null) {
                try {
                    // Decodes every path at a 200x200 target, but only the last bitmap is
                    // returned. If a file is not found, the loop stops and the last successful
                    // result is kept.
                    for (int i = 0; i < params.length; i++) {
                        bitmap = getPathBitmap(Uri.fromFile(new File(params[i])), 200, 200);
                    }
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }

                return bitmap;

            }
            return bitmap;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            // onPostExecute runs on the UI thread, and the callback fires only when a bitmap was
            // decoded.
            if (bitmap != null)
                imgCallBack.resultImgCall(img, bitmap);
        }
    }


}
