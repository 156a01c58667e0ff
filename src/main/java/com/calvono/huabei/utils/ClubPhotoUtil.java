/*
 * Lists recent, large JPEGs from the device image store that are not yet recorded as uploaded,
 * groups them into folders by parent directory name, and decodes small thumbnails off the UI
 * thread. Call setPhotoType before listAlldir, because it picks which uploaded-info map filters
 * the results. LocalImgFileList calls listAlldir and then buckets each photo under the folder name
 * that getfileinfo returns. imgExcute starts a LoadBitAsynk, whose background step calls
 * getPathBitmap and passes the result to the callback on the main thread.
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

public class ClubPhotoUtil {

    Context context;
    /**
     * Picks the uploaded-info map that listAlldir uses: "Club" and "Yard" pick their own maps, and
     * any other non-null value falls back to the snow map.
     */
    private String photoType;

    public ClubPhotoUtil(Context context){
        this.context = context;
    }

    public void setPhotoType(String photoType){
        this.photoType = photoType;
    }

    public ArrayList<NativePhotoModel> listAlldir() {

        Intent intent = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // getData returns the URI given to the constructor, the external images content URI, so
        // the intent only carries that URI for the query.
        Uri originalUri = intent.getData();


        ArrayList<NativePhotoModel> cameraImgList = new ArrayList<>();

        // Keyed by media _ID; a non-empty value for an ID marks that image as already uploaded,
        // and listAlldir skips it.
        Map<String,String> photoUploadInfo;
        if(photoType.equals("Club")){
            photoUploadInfo = SaveModelToSP.getClubUploadedInfo();
        }else if(photoType.equals("Yard")){
            photoUploadInfo = SaveModelToSP.getYardUploadedInfo();
        }else{
            photoUploadInfo = SaveModelToSP.getSnowUploadedInfo();
        }

        String[] projection = { MediaStore.Images.Media.DATA, MediaStore.Images.Media.LATITUDE
                , MediaStore.Images.Media.LONGITUDE ,MediaStore.Images.Media._ID
                ,MediaStore.Images.Media.SIZE,MediaStore.Images.Media.DATE_TAKEN
                ,MediaStore.Images.Media.TITLE,MediaStore.Images.Media.WIDTH,MediaStore.Images.Media.HEIGHT

        };
        // Both bounds of the date window go through the same format string and DateUtil.strToLong,
        // so the start of the window and the end (now) are built the same way.
        String now = DateUtil.getNow(DateUtil.FORMAT_MEDIA_TYPE);
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat(DateUtil.FORMAT_MEDIA_TYPE);
        calendar.add(Calendar.DATE,-15);
        String someDay = sdf.format(calendar.getTime());
        long timeNow = DateUtil.strToLong(now,DateUtil.FORMAT_MEDIA_TYPE);
        // The selection uses strict > and <, so a photo taken exactly at either bound is left out.
        String[] condition = {"image/jpeg",String.valueOf(DateUtil.strToLong(someDay, DateUtil.FORMAT_MEDIA_TYPE)),String.valueOf(timeNow)};

        // Sorted newest first; the getString and getInt indices below follow the projection order,
        // from 0 for DATA to 8 for HEIGHT.
        Cursor cursor = context.getContentResolver().query(originalUri, projection,
                MediaStore.Images.Media.MIME_TYPE + "=? AND " +
                        MediaStore.Images.Media.DATE_TAKEN +
                        ">? AND " + MediaStore.Images.Media.DATE_TAKEN + "<?",condition, MediaStore.Images.Media.DATE_TAKEN + " desc");
        while (cursor.moveToNext()) {
            if(photoUploadInfo != null && photoUploadInfo.size() > 0){
                String photoTitle = photoUploadInfo.get(cursor.getString(3));
                if(photoTitle != null && !photoTitle.equals("")){
                    continue;
                }
            }

            // Keeps only images of at least 1,200,000 pixels: 1280x960 = 1,228,800 is kept, while
            // 1024x1024 = 1,048,576 is skipped.
            if(cursor.getInt(7) * cursor.getInt(8) < 1200 * 1000){
                continue;
            }

            NativePhotoModel model = new NativePhotoModel();

            String pathname = new File(cursor.getString(0)).getAbsolutePath();
            String latitude = cursor.getString(1);
            String longitude = cursor.getString(2);
            String imageId = cursor.getString(3);
            String size = cursor.getString(4);
            String takeTime = cursor.getString(5);
            String name = cursor.getString(6);
            model.setPath(pathname);
            model.setLat(latitude);
            model.setLng(longitude);
            model.setId(imageId);
            model.setSize(size);
            model.setTakeTime(takeTime);
            model.setName(name);

            cameraImgList.add(model);
        }
        cursor.close();
        return cameraImgList;
    }
    /**
     * Returns one FileTraversal per distinct parent folder, each holding its photos in the
     * newest-first order of the query.
     */
    public List<FileTraversal> LocalImgFileList() {
        List<FileTraversal> filelist=new ArrayList<>();
        List<NativePhotoModel> cameraImgList = listAlldir();
        if (cameraImgList != null) {
            List<String> fp=new ArrayList<>();
            // The TreeSet removes duplicate folder names and sorts them, so the folders after the
            // first entry come out in case-sensitive alphabetical order.
            Set<String> noDuplicated = new TreeSet<>();
            for (int i = 0; i < cameraImgList.size(); i++) {
                fp.add(getfileinfo(cameraImgList.get(i).getPath()));
            }
            for (int i = 0; i < fp.size(); i++) {
                noDuplicated.add(fp.get(i));
            }
            String[] newFp = noDuplicated
                    .toArray(new String[0]);
            FileTraversal cameraTraversal = new FileTraversal();
            for (int i = 0; i < newFp.length; i++) {
                String FilePath = newFp[i];
                FileTraversal fileTraversal = new FileTraversal();
                fileTraversal.filename = FilePath;

                // Folders with these names are dropped, so their images appear in no group.
                if (FilePath.equals("video_pic_cut_cache")
                        || FilePath.equals("material_cache")
                        || FilePath.equals("video_product_cache")) {
                    // 缓存文件夹不显示
                } else if(FilePath.equalsIgnoreCase("camera")){
                    // Matching ignores case. If several names match (for example "Camera" and
                    // "camera"), the last one in sorted order wins and the others are not listed.
                    cameraTraversal = fileTraversal;// 为了移动到新文件夹栏最上面
                }else {
                    filelist.add(fileTraversal);
                }
            }
            // 将相机文件夹加到列表最上面
            filelist.add(0, cameraTraversal);
            // 遍历获取的文件夹列表，将图片列表set到对应的文件夹列表
            for (int j = 0; j < filelist.size(); j++) {
                // Checks every folder against every photo and recomputes getfileinfo for each
                // pair, so the work grows as folders × photos.
                for (int i = 0; i < cameraImgList.size(); i++) {
                    if (filelist.get(j).filename
                            .equals(getfileinfo(cameraImgList.get(i)
                                    .getPath()))) {
                        filelist.get(j).filecontent.add(cameraImgList.get(i));
                    }
                }
            }
        }

        return filelist;
    }
    /**
     * 获取imageUri图片的缩略图
     * @param imageUri
     * @param reqWidth
     * @param reqHeight
     * @return
     * @throws FileNotFoundException
     */
    public Bitmap getPathBitmap(Uri imageUri,int reqWidth,int reqHeight) throws FileNotFoundException {

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // The first pass reads only the dimensions. That stream is used up, so a second stream is
        // opened for the real decode.
        InputStream boundsStream = context.getContentResolver().openInputStream(imageUri);
        try {
            BitmapFactory.decodeStream(boundsStream, null, options);
        } finally {
            ResourceUtils.closeQuietly(boundsStream);
        }
        // Example with 200x200 requested: a 4000x3000 image gives scaleW 20 and scaleH 15, so
        // inSampleSize is 20, which BitmapFactory rounds down to 16. A 4000x150 image gives scaleH
        // 1, so no downsampling happens.
        int scaleW = (int)Math.ceil(options.outWidth / (float)reqWidth);
        int scaleH = (int)Math.ceil(options.outHeight / (float)reqHeight);
        //路径地址或uri地址动态获取图片的缩略图
        if(scaleW > 1 && scaleH > 1) {
            if(scaleW > scaleH)
                options.inSampleSize = scaleW;
            else
                options.inSampleSize = scaleH;
        }

        options.inJustDecodeBounds = false;
        InputStream decodeStream = context.getContentResolver().openInputStream(imageUri);
        try {
            return BitmapFactory.decodeStream(decodeStream, null, options);
        } finally {
            ResourceUtils.closeQuietly(decodeStream);
        }

    }
    /**
     * 获取的文件夹名称获取
     *
     * @param path
     * @return
     */
    public String getfileinfo(String path) {
        String fp = null;
        // "/storage/emulated/0/DCIM/Camera/a.jpg" gives "Camera". The path must contain at least
        // one '/', or index length-2 is out of range; split never returns null.
        String[] fn = path.split("/");
        if (fn != null) {
            fp = fn[fn.length - 2];
        }
        return fp;
    }
    /**
     * 使用异步任务加载图片，在onPostExecute()中回调
     * @param imageView
     * @param callBack  回调
     * @param paths     图片路径
     */
    public void imgExcute(ImageView imageView,ImgCallBack callBack, String... paths){
        LoadBitAsynk asynk = new LoadBitAsynk(imageView, callBack);
        asynk.execute(paths);
    }
    public class LoadBitAsynk extends AsyncTask<String, Integer, Bitmap> {
        ImgCallBack callBack;
        ImageView imageView;
        LoadBitAsynk(ImageView imageView,ImgCallBack callBack){
            this.imageView = imageView;
            this.callBack = callBack;
        }
        @Override
        protected Bitmap doInBackground(String... params) {
            Bitmap bt = null;
            if (params != null) {

                try {
                    // Decodes each path in turn but returns only the last bitmap. A
                    // FileNotFoundException ends the loop and returns whatever was decoded before
                    // it, or null.
                    for (int i = 0; i < params.length; i++) {
                        bt = getPathBitmap(Uri.fromFile(new File(params[i])),200,200);
                    }
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
            }
            return bt;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            // onPostExecute runs on the main thread, so the callback can update imageView
            // directly; when decoding failed it is not called at all.
            if (bitmap != null) {
                callBack.resultImgCall(imageView,bitmap);
            }
        }
    }
}
