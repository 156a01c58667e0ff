/*
 * Finds recent large JPEG photos in the shared image store, groups them by the folder they sit in,
 * and decodes scaled-down bitmaps off the UI thread. listAlldir queries the store with a size,
 * resolution and date filter. It can narrow that filter to a stored latitude/longitude box, and it
 * drops photos whose ID is already recorded as uploaded. LocalImgFileList calls listAlldir and
 * buckets the results by the folder name that getfileinfo takes from each path. imgExcute runs
 * LoadBitAsynk, which calls getPathBitmap in the background and hands the result to an ImgCallBack
 * on the UI thread.
 */
package com.calvono.huabei.utils;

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
import com.calvono.huabei.model.SnowRanchModel;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

public class PictureUtil {

    /**
     * Supplies the content resolver for both the media query and the image streams; set only by
     * the constructor.
     */
    Context context;

    public PictureUtil(Context context) {
        this.context = context;
    }


    /**
     * 遍历图库获取对应的图片路径
     *
     * @return
     */
    public ArrayList<NativePhotoModel> listAlldir() {
        // An ACTION_PICK intent built this way carries the external images URI as its data, so
        // imgeurl is that content URI.
        Uri imgeurl = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
                .getData();
        ArrayList<NativePhotoModel> photo = new ArrayList<>();

        // If the stored record is null, or any bound in it is null or zero, the query below falls
        // back to the filter without a box.
        SnowRanchModel.DataBean.PhotoWallsBean snowRanchModel = SaveModelToSP.getSnowRanchGpsSpInfo();
        Double start_lat_wgs8 = 0d;
        Double end_lat_wgs8 = 0d;
        Double start_lng_wgs8 = 0d;
        Double end_lng_wgs8 = 0d;

        if (snowRanchModel != null) {
            start_lat_wgs8 = snowRanchModel.getStart_lat_wgs8();
            end_lat_wgs8 = snowRanchModel.getEnd_lat_wgs8();
            start_lng_wgs8 = snowRanchModel.getStart_lng_wgs8();
            end_lng_wgs8 = snowRanchModel.getEnd_lng_wgs8();

        }

        // Maps image _ID to an upload marker; an ID with a non-empty value is skipped in the
        // cursor loop.
        Map<String, String> snowUploadedInfo = SaveModelToSP.getSnowUploadedInfo();


        // The column order fixes the cursor indexes read below: 0 path, 1 latitude, 2 longitude, 3
        // ID, 4 size, 5 date taken, 6 title.
        String[] proj = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.LATITUDE, MediaStore.Images.Media.LONGITUDE, MediaStore.Images.Media._ID, MediaStore.Images.Media.SIZE, MediaStore.Images.Media.DATE_TAKEN
                , MediaStore.Images.Media.TITLE};

        String now = DateUtil.getNow(DateUtil.FORMAT_MEDIA_TYPE);

        Calendar cal = Calendar.getInstance();
        SimpleDateFormat df = new SimpleDateFormat(DateUtil.FORMAT_MEDIA_TYPE);
        // The window covers the last 15 days. fromDate is now minus 15 days and toDate is now,
        // both passed through FORMAT_MEDIA_TYPE, so their precision follows that format.
        cal.add(Calendar.DAY_OF_MONTH, -15);// 15天之前的日期
        String fifteenDaysAgo = df.format(cal.getTime());

        String selection;
        String[] selectionArgs;

        long toDate = DateUtil.strToLong(now, DateUtil.FORMAT_MEDIA_TYPE);
        long fromDate = DateUtil.strToLong(fifteenDaysAgo, DateUtil.FORMAT_MEDIA_TYPE);


        // The box is used only when all four bounds are present and non-zero; zero counts as
        // unset.
        if (start_lat_wgs8 != null && end_lat_wgs8 != null && start_lng_wgs8 != null && end_lng_wgs8 != null && start_lat_wgs8 != 0 && end_lat_wgs8 != 0 && start_lng_wgs8 != 0 && end_lng_wgs8 != 0) {

            // Common terms: JPEG only, at least 1048576 bytes (1024 × 1024), width over 720 and
            // height over 1080. A photo passes the location test either by falling inside the box
            // or by having no latitude and no longitude at all, so untagged photos are kept here.
            selection =
                    MediaStore.Images.Media.MIME_TYPE + "=? AND " +
                            MediaStore.Images.Media.SIZE + ">=? AND " +
                            MediaStore.Images.Media.WIDTH + ">? AND " +
                            MediaStore.Images.Media.HEIGHT + ">? AND (" +
                            "(" + MediaStore.Images.Media.LATITUDE + ">? AND " +
                            MediaStore.Images.Media.LATITUDE + "<? AND " +
                            MediaStore.Images.Media.LONGITUDE + ">? AND " +
                            MediaStore.Images.Media.LONGITUDE + "<?)" +
                            " or (" +
                            MediaStore.Images.Media.LATITUDE + " IS NULL AND " +
                            MediaStore.Images.Media.LONGITUDE + " IS NULL)" +
                            ") AND " +
                            MediaStore.Images.Media.DATE_TAKEN + ">? AND " +
                            MediaStore.Images.Media.DATE_TAKEN + "<?";

            // Latitude is bounded below by end_lat_wgs8 and above by start_lat_wgs8, and longitude
            // below by start_lng_wgs8 and above by end_lng_wgs8, all strictly; for example, end
            // 39.5 and start 40.5 keep a photo at latitude 40.0.
            selectionArgs = new String[]{"image/jpeg", "1048576", "720", "1080", String.valueOf(end_lat_wgs8), String.valueOf(start_lat_wgs8),
                    String.valueOf(start_lng_wgs8), String.valueOf(end_lng_wgs8), String.valueOf(fromDate), String.valueOf(toDate)};
        } else {

            // Without a box, latitude and longitude must both be greater than zero, which drops
            // untagged photos and any taken at zero or negative coordinates.
            selection =
                    MediaStore.Images.Media.MIME_TYPE + "=? AND " +
                            MediaStore.Images.Media.SIZE + ">=? AND " +
                            MediaStore.Images.Media.WIDTH + ">? AND " +
                            MediaStore.Images.Media.HEIGHT + ">? AND " +
                            MediaStore.Images.Media.LATITUDE + ">? AND " +
                            MediaStore.Images.Media.LONGITUDE + ">? AND " +
                            MediaStore.Images.Media.DATE_TAKEN + ">? AND " +
                            MediaStore.Images.Media.DATE_TAKEN + "<?";
            // Both date bounds are strict, so a photo whose DATE_TAKEN equals fromDate or toDate
            // is excluded.
            selectionArgs = new String[]{"image/jpeg", "1048576", "720", "1080", "0", "0", String.valueOf(fromDate), String.valueOf(toDate)};
        }

        // The descending DATE_TAKEN order puts the newest photos first, and that order carries
        // into each folder list built by LocalImgFileList.
        Cursor cursor = context.getContentResolver().query(imgeurl, proj, selection, selectionArgs, MediaStore.Images.Media.DATE_TAKEN + " desc");
        //获取照片的地址
        while (cursor.moveToNext()) {

            // When the uploaded map is null or empty the lookup is skipped and every matching row
            // is kept.
            if (snowUploadedInfo != null && snowUploadedInfo.size() > 0) {
                String temp = snowUploadedInfo.get(cursor.getString(3));
                // The empty statement lets the row be added; only a non-empty marker reaches
                // continue.
                if (temp == null || temp.equals(""))
                    ;
                else
                    continue;
            }

            NativePhotoModel item = new NativePhotoModel();
            item.setPath(new File(cursor.getString(0)).getAbsolutePath());
            item.setLat(cursor.getString(1));
            item.setLng(cursor.getString(2));
            item.setId(cursor.getString(3));
            item.setSize(cursor.getString(4));
            item.setTakeTime(cursor.getString(5));
            item.setName(cursor.getString(6));

            photo.add(item);
        }
        cursor.close();

        return photo;

    }


    /**
     * 获取文件夹信息
     *
     * @return
     */
    public List<FileTraversal> LocalImgFileList() {
        List<FileTraversal> fileslist = new ArrayList<>();
        FileTraversal filedir;
        //获取符合条件的所有图片
        List<NativePhotoModel> files = listAlldir();

        if (files != null) {
            //图片所在文件夹名称
            List<String> fileinfo = new ArrayList<>();
            //遍历所有图片获取每张图片的信息
            for (int i = 0; i < files.size(); i++) {
                //将获取的每个图片信息赋值
                fileinfo.add(getfileinfo(files.get(i).getPath()));
            }
            // The TreeSet removes duplicate folder names and sorts them in natural string order,
            // so the non-camera folders end up in ascending name order.
            Set treeSet = new TreeSet();
            for (int i = 0; i < fileinfo.size(); i++) {
                treeSet.add(fileinfo.get(i));
            }

            String[] string = (String[]) treeSet.toArray(new String[0]);

            //把选中的图片信息放进集合中
            filedir = new FileTraversal();
            for (int i = 0; i < string.length; i++) {
                String name = string[i];

                //去除这些文件夹，因为他们里面有相册图片的缓存
                FileTraversal filedirother = new FileTraversal();
                filedirother.filename = name;
                // These three folder names are left out entirely, so their photos are never placed
                // in any group.
                if (name.equals("video_pic_cut_cache") || name.equals("material_cache") || (name.equals("video_product_cache"))) {
                    continue;
                } else if (name.equalsIgnoreCase("camera")) {
                    filedir = filedirother;
                } else {
                    fileslist.add(filedirother);
                }
            }
            fileslist.add(0, filedir);

            // 向filecontent里面添加图片
            for (int i = 0; i < fileslist.size(); i++) {
                // Each photo is matched to its group by recomputing its folder name, and within a
                // group photos keep listAlldir's newest-first order.
                for (int a = 0; a < files.size(); a++) {
                    if (fileslist.get(i).filename.equals(getfileinfo(files.get(a).getPath()))) {
                        fileslist.get(i).filecontent.add(files.get(a));
                    }
                }
            }
        }

        return fileslist;
    }


    /**
     * 获取要显示的图片
     *
     * @param img_Uri
     * @param img_Wid
     * @param img_Hei
     * @return
     * @throws FileNotFoundException
     */
    public Bitmap getPathBitmap(Uri img_Uri, int img_Wid, int img_Hei) throws FileNotFoundException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the image dimensions into options, without allocating pixels;
        // it consumes the stream, so a second stream is opened for the real decode.
        options.inJustDecodeBounds = true;

        InputStream boundsIn = context.getContentResolver().openInputStream(img_Uri);
        try {
            BitmapFactory.decodeStream(boundsIn, null, options);
        } finally {
            ResourceUtils.closeQuietly(boundsIn);
        }

        // Example: a 4000×3000 image for a 200×200 target gives scaleX 20 and scaleY 15, so
        // inSampleSize becomes 20.
        float scaleX = (float) options.outWidth / img_Wid;
        float scaleY = (float) options.outHeight / img_Hei;
        int scale = (int) Math.ceil(scaleX);
        int scale2 = (int) Math.ceil(scaleY);

        // Subsampling happens only when both ratios exceed 1, and then the larger ratio is used; a
        // 300×100 image for 200×200 gives 2 and 1, so it is decoded at full size.
        if (scale > 1 && scale2 > 1) if (scale > scale2) {
            options.inSampleSize = scale;
        } else {
            options.inSampleSize = scale2;
        }

        options.inJustDecodeBounds = false;
        //缩放
        InputStream decodeIn = context.getContentResolver().openInputStream(img_Uri);
        Bitmap newbitmap;
        try {
            // decodeStream returns null when the data cannot be decoded as an image.
            newbitmap = BitmapFactory.decodeStream(decodeIn, null, options);
        } finally {
            ResourceUtils.closeQuietly(decodeIn);
        }
        return newbitmap;
    }

    /**
     * 获取图片的文件夹的信息
     *
     * @param picPath 图片的全路径
     * @return
     */
    public String getfileinfo(String picPath) {
        String[] fileseparator;
        //以"/"为分隔符转为数组
        fileseparator = picPath.split("/");
        //取数组中倒数第二个元素，为该图片对应的文件夹的名称
        if (fileseparator != null) {
            // For "/storage/DCIM/Camera/a.jpg" the pieces are "", "storage", "DCIM", "Camera" and
            // "a.jpg", giving "Camera". A path with no slash splits into one piece, and index -1
            // throws ArrayIndexOutOfBoundsException.
            return fileseparator[fileseparator.length - 2];
        } else {
            return null;
        }
    }


    /**
     * 开启异步任务，加载对应的图片
     *
     * @param imageView 需要异步显示的imageview
     * @param callBack  返回加载好图片的接口
     * @param paths     图片的路径
     */
    public void imgExcute(ImageView imageView, ImgCallBack callBack,
                          String... paths) {
        // Each call creates a new task, since an AsyncTask instance can be executed only once.
        new LoadBitAsynk(imageView, callBack).execute(paths);
    }

    /**
     * 异步执行加载图像
     */
    public class LoadBitAsynk extends AsyncTask<String, Integer, Bitmap> {

        /**
         * Both fields are set by the constructor and read in onPostExecute.
         */
        ImageView imageView;
        ImgCallBack callback;

        /**
         * @param imageView
         * @param callback  用于接收结果的回调函数
         */
        LoadBitAsynk(ImageView imageView, ImgCallBack callback) {
            this.imageView = imageView;
            this.callback = callback;
        }

        @Override
        protected Bitmap doInBackground(String... params) {
            Bitmap bitmap = null;
            if (params != null) {
                try {
                    // Each path is decoded in turn within a 200×200 bound, but each result
                    // overwrites the last, so only the final path's bitmap is returned.
                    for (int i = 0; i < params.length; i++) {
                        bitmap = getPathBitmap(Uri.fromFile(new File(params[i])), 200, 200);
                    }
                } catch (FileNotFoundException e) {
                    // A missing file ends the loop early, and the bitmap from the previous path,
                    // or null if there is none, is returned.
                    e.printStackTrace();
                }
            }
            return bitmap;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            // Runs on the UI thread; a null bitmap means the callback is never invoked.
            if (bitmap != null) {
                callback.resultImgCall(imageView, bitmap);
            }
        }
    }
}
