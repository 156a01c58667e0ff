/*
 * Gathers the phone's local photos on the IntentService worker thread and posts them in a
 * PhonePhotoEveBus event. The static starter stores the caller as an Activity and starts the
 * service with a type extra. onHandleIntent picks the folder list source by that type,
 * collectPhotos flattens each folder's filecontent into one list, and the list is posted, or null
 * when no photo was found.
 */
package com.calvono.huabei.service;

import android.app.Activity;
import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.calvono.huabei.model.NativePhotoModel;
import com.calvono.huabei.model.PhonePhotoEveBus;
import com.calvono.huabei.utils.ClubPhotoUtil;
import com.calvono.huabei.utils.FileTraversal;
import com.calvono.huabei.utils.PictureUtil;
import com.calvono.huabei.utils.SaveModelToSP;

import java.util.ArrayList;
import java.util.List;

import xiaofei.library.hermeseventbus.HermesEventBus;

public class GetPhonePhotoService extends IntentService {                                                                                                                                                                                       //IntentService继承于Service并处理异步请求的一个类
    public static final String TAG_PHOTO_TYPE = "GetPhonePhotoService.tag_photo_type";

    public static void startRecommendService(Context context, String type) {//启动服务
        // The cast needs the caller to be an Activity, otherwise it throws ClassCastException.
        activity = (Activity) context;
        Intent intent = new Intent(context, GetPhonePhotoService.class);
        intent.putExtra(TAG_PHOTO_TYPE, type);
        context.startService(intent);
    }

    private static Activity activity;
    private List<FileTraversal> fileTraversals;
    private ArrayList<NativePhotoModel> photos;
    private String photoType;
    private ClubPhotoUtil clubPhotoUtil;
    private PictureUtil pictureUtil;

    public GetPhonePhotoService() {
        super("GetPhonePhotoService");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        clubPhotoUtil = new ClubPhotoUtil(this);
        pictureUtil = new PictureUtil(this);
        // collectPhotos starts a new photos list for each request and then appends to it.
        photos = new ArrayList<>();
    }

    @Override
    protected void onHandleIntent(Intent intent) {//默认是异步的
        if (intent != null) {
            photoType = intent.getStringExtra(TAG_PHOTO_TYPE);
            // A missing type becomes empty, which falls to the default PictureUtil list.
            if (photoType == null)
                photoType = "";
            // Club and Yard use ClubPhotoUtil after passing it the type; Apply first saves null as
            // the ranch GPS info, then lists files like the default case.
            if (photoType.equals("Club") || photoType.equals("Yard")) {
                clubPhotoUtil.setPhotoType(photoType);
                fileTraversals = clubPhotoUtil.LocalImgFileList();
            } else if (photoType.equals("Apply")) {
                SaveModelToSP.saveSnowRanchGpsSpInfo(null);
                fileTraversals = pictureUtil.LocalImgFileList();
            } else {
                fileTraversals = pictureUtil.LocalImgFileList();
            }
            collectPhotos();
            // An empty result is posted as null rather than an empty list, so subscribers test for
            // null.
            if (photos != null && photos.size() > 0)
                HermesEventBus.getDefault().post(new PhonePhotoEveBus(photos));
            else
                HermesEventBus.getDefault().post(new PhonePhotoEveBus(null));
        }
    }

    private void collectPhotos() {
        photos = new ArrayList<>();
        if (fileTraversals != null && fileTraversals.size() > 0) {
            for (FileTraversal fileTraversal : fileTraversals) {
                // Folders with a null or empty filecontent are skipped; folders of 3 and 0 photos
                // give a list of 3.
                if (fileTraversal.filecontent != null && fileTraversal.filecontent.size() > 0) {
                    for (NativePhotoModel nativePhotoModel : fileTraversal.filecontent) {
                        photos.add(nativePhotoModel);
                    }
                }
            }
        }
    }
}
