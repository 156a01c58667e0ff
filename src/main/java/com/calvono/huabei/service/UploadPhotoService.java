/*
 * Runs the photo upload queue inside a background service. startUploadPhotoService stores the
 * calling Activity in a static field and then starts the service. onStartCommand builds a
 * Presenter_NativeUpload from that Activity, asks it for the upload count and hands it the queue
 * stored in SaveModelToSP. onDestroy unregisters the presenter from HermesEventBus and clears both
 * references, so the next start builds a fresh presenter.
 */
package com.calvono.huabei.service;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.calvono.huabei.presenters.Presenter_NativeUpload;
import com.calvono.huabei.utils.SaveModelToSP;

import xiaofei.library.hermeseventbus.HermesEventBus;

/**
 * 后台上传照片：队列保存在SaveModelToSP，由Presenter_NativeUpload逐张上传，队列结束时它会停止本服务
 */
public class UploadPhotoService extends Service {

    /**
     * Presenter_NativeUpload needs an Activity, so the one that started the service is kept.
     */
    private static Activity activity;
    private Presenter_NativeUpload presenter;

    /**
     * Use this rather than a plain startService, because onStartCommand does nothing while the
     * static activity is still null.
     */
    public static void startUploadPhotoService(Activity context) {
        activity = context;
        context.startService(new Intent(context, UploadPhotoService.class));
    }

    public static void stopUploadPhotoService(Activity context) {
        context.stopService(new Intent(context, UploadPhotoService.class));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A running queue re-reads the stored list at each step, so a second start adds nothing.
        if (presenter == null && activity != null) {
            presenter = new Presenter_NativeUpload(activity);
            presenter.getUploadCount();
            presenter.uploadFiles(SaveModelToSP.getUploadPhotoSpInfo());
        }
        // START_NOT_STICKY means the system does not recreate the service after the process is
        // killed. A recreated service would find the static activity null anyway.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            // The presenter is removed from HermesEventBus before the reference is dropped, so the
            // bus keeps no hold on it once the service has ended.
            HermesEventBus.getDefault().unregister(presenter);
            presenter = null;
        }
        activity = null;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
