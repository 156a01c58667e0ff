/*
 * Finds videos in the device's external media store, groups them by the folder that holds them,
 * and decodes downscaled bitmaps off the main thread. listAlldir runs the filtered query.
 * LocalImgFileList groups its results by the folder name that getfileinfo takes from each path.
 * getPathBitmap does a two-pass sampled decode, which LoadBitAsynk runs in the background when
 * imgExcute is called. All of them reach the content resolver through the Context given to the
 * constructor.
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
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

public class SelectVideoUtil {

    Context context;

    public SelectVideoUtil(Context context) {
        this.context = context;
    }



    /**
     * Returns an empty list, not null, when the query gives no cursor or no rows; date taken and
     * duration are kept as the raw column strings.
     */
    public ArrayList<NativePhotoModel> listAlldir(){
        Intent intent = new Intent(Intent.ACTION_PICK,MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
        // Yields the video content URI passed to the Intent above; the intent itself is never
        // started.
        Uri uri = intent.getData();
        ArrayList<NativePhotoModel> videolist = new ArrayList<NativePhotoModel>();

            String [] proj ={
                    MediaStore.Images.Media.DATA ,//文件的绝对路径
                    MediaStore.Video.Media.DATE_TAKEN,//获取视图拍摄的时间
                    MediaStore.Video.Media.DURATION,//获取视频时间
            };

            // Durations are in milliseconds, so only clips longer than 5 s and shorter than 300 s
            // match, and both bounds are exclusive.
            String durationMin = "5000",durationMax = "300000";

            Cursor cursor = context.getContentResolver().query(uri, proj, MediaStore.Video.Media.DURATION+">? AND "+MediaStore.Video.Media.DURATION+"<?", new String[]{durationMin,durationMax}, MediaStore.Images.Media.DATE_TAKEN+" desc");

            if(cursor != null && cursor.getCount() > 0){
                while (cursor.moveToNext()){
                    String path = new File(cursor.getString(0)).getAbsolutePath();
                    // This is a substring test, so one of these names anywhere in the path, in a
                    // folder or in the file name, skips the video.
                    if(!(path.contains("speech_cache") ||
                            path.contains("material_cache") ||
                            path.contains("video_pic_cut_cache") ||
                            path.contains("video_product_cache") )) {
                        NativePhotoModel model = new NativePhotoModel();
                        model.setPath(path);
                        model.setTakeTime(cursor.getString(1));
                        model.setDuration(cursor.getString(2));
                        videolist.add(model);
                    }
                }
            }
            if(cursor != null){
                cursor.close();
            }

        return videolist;

    }



    /**
     * Returns an empty list when listAlldir finds nothing. Folders come out in ascending name
     * order from the TreeSet. Two folders with the same last name, such as /a/Camera and
     * /b/Camera, merge into one entry.
     */
    public List<FileTraversal> LocalImgFileList()
    {
        List<FileTraversal> filecroll = new ArrayList<FileTraversal>();
        List<NativePhotoModel> infos = listAlldir();
        List<String> nameList=new ArrayList<String>();
        if(infos != null && infos.size()>0){

            Set treeSet = new TreeSet();;
            for(int i = 0;i < infos.size();i++){
                String infoName = getfileinfo(infos.get(i).getPath());
                nameList.add(infoName);
            }
            for(int i=0;i<nameList.size();i++)
            {
                treeSet.add(nameList.get(i));
            }
            String[]   arrays=(String[])treeSet.toArray(new String[0]);
            for(int i = 0;i<arrays.length;i++){
                String fullName = arrays[i];
                FileTraversal naFile = new FileTraversal();
                naFile.filename = fullName;
                if(!fullName.equals("video_pic_cut_cache") && !fullName.equals("material_cache") && !fullName.equals("video_product_cache") && !fullName.equals("speech_cache"))
                    filecroll.add(naFile);
            }
            // Every video is checked against every folder, and each one lands in the entry named
            // after its parent folder, keeping listAlldir's newest-first order.
            for(int i=0;i<filecroll.size();i++)//遍历文件名字
            {
                for(int j=0;j<infos.size();j++)//遍历每一个pictureitem
                {
                    if(filecroll.get(i).filename.equals(getfileinfo(infos.get(j).getPath())))//判断文件名
                        filecroll.get(i).filecontent.add(infos.get(j));//若文件名一样则放入相同的FileTraversal类
                }
            }

        }
        return filecroll;
    }

    /**
     * 根据Uri获取按请求尺寸采样的bitmap；
     * @return
     * @throws FileNotFoundException
     */
    public Bitmap getPathBitmap(Uri uri,int reqWidth,int reqHeight) throws FileNotFoundException {

        // This first pass only fills outWidth and outHeight, so no pixels are decoded yet.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        InputStream stream = context.getContentResolver().openInputStream(uri);
        Bitmap bitmap =  BitmapFactory.decodeStream(stream,null,options);
        ResourceUtils.closeQuietly(stream);
        // Example: a 1920x1080 source with a 200x200 request gives widthRatio ceil(9.6)=10 and
        // heightRatio ceil(5.4)=6, so inSampleSize is 10. If either ratio is 1 or less, as for
        // 1920x150, no sampling is set and the full image is decoded.
        int widthRatio = (int)Math.ceil(options.outWidth/(float)reqWidth);
        int heightRatio = (int)Math.ceil(options.outHeight/(float)reqHeight);
        if(widthRatio > 1 && heightRatio > 1){

            if(widthRatio > heightRatio){
                options.inSampleSize = widthRatio;
            }
            else{
                options.inSampleSize = heightRatio;
            }
        }
        options.inJustDecodeBounds = false;
        // The first stream was consumed and closed, so the real decode needs a fresh one.
        stream = context.getContentResolver().openInputStream(uri);
        bitmap = BitmapFactory.decodeStream(stream, null, options);
        ResourceUtils.closeQuietly(stream);
        return bitmap;
    }

    /**
     * Returns the second-to-last "/" segment, which is the parent folder:
     * "/storage/emulated/0/DCIM/Camera/a.mp4" gives "Camera".
     */
    public String getfileinfo(String imageUrl) {
        String[] temp = null;
        temp = imageUrl.split("/");
        String name = null;
        if (null != temp) {
            int size = temp.length;
            name = temp[size - 2];
        }
        return name;
    }

    public class LoadBitAsynk extends AsyncTask<String,Integer,Bitmap> {
        ImageView iv;
        ImgCallBack callback;

        LoadBitAsynk(ImageView i,ImgCallBack c){
            this.iv = i;
            this.callback = c;
        }

        @Override
        protected Bitmap doInBackground(String... params) {

            // With several paths, each is decoded at 200x200 in turn and only the last result is
            // kept. A missing file ends the loop and returns what was decoded before it, or null
            // if it was the first.
            Bitmap bitmap = null;
            try {
                if(params != null){
                    for(int i=0;i<params.length;i++){
                        Uri uri = Uri.fromFile(new File(params[i]));
                        bitmap = getPathBitmap(uri, 200, 200);
                    }
                }

            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            return bitmap;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);

            // Runs on the main thread; a null bitmap is never passed to the callback.
            if(bitmap != null){
                callback.resultImgCall(iv,bitmap);
            }
        }
    }

    /**
     * Builds a new task on each call, because an AsyncTask instance can execute only once; datas
     * are file paths.
     */
    public void imgExcute(ImageView iv,ImgCallBack back,String... datas){

        LoadBitAsynk loadBitAsynk = new LoadBitAsynk(iv,back);
        loadBitAsynk.execute(datas);
    }
}
