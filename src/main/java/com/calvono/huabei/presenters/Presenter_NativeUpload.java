/*
 * Uploads a queue of local photos one at a time. Each step hashes the file, requests an upload
 * token, posts the file as a multipart form, and then reports the stored path back to the server.
 * The presenter is the UploadNextListener of an UploadImgsHandler, and every step ends by sending
 * that handler message 100 to move on. The persisted queue read through SaveModelToSP is the
 * shared record: deletions flagged there are applied before each photo, a success removes the
 * entry, and a failure sets its status to 2 or 3. Uploaded ids are also kept in one of three
 * capped maps, chosen by the persisted upload source. Bus events stop or restart the queue, and
 * uploadRound together with isUploading let callbacks from a cancelled round be ignored.
 */
package com.calvono.huabei.presenters;

import android.app.Activity;

import com.calvono.huabei.R;
import com.calvono.huabei.app.SkiboardApplication;
import com.calvono.huabei.contants.RestApi;
import com.calvono.huabei.handler.UploadImgsHandler;
import com.calvono.huabei.model.CommonModel;
import com.calvono.huabei.model.NativePhotoModel;
import com.calvono.huabei.model.RestartQueueEveBus;
import com.calvono.huabei.model.UpdateQueueEveBus;
import com.calvono.huabei.model.UploadCompletedEveBus;
import com.calvono.huabei.model.UploadCountEveBus;
import com.calvono.huabei.model.UploadCountModel;
import com.calvono.huabei.model.UploadPhotoHeadInfo;
import com.calvono.huabei.network.DefaultHttpResponseHandler;
import com.calvono.huabei.network.ErrorInfo;
import com.calvono.huabei.network.HttpResponseHandler;
import com.calvono.huabei.network.HttpUtil;
import com.calvono.huabei.network.OkHttpClientManager;
import com.calvono.huabei.service.UploadPhotoService;
import com.calvono.huabei.utils.JsonUtil;
import com.calvono.huabei.utils.LogCus;
import com.calvono.huabei.utils.NetWorkUtils;
import com.calvono.huabei.utils.PhotoUtil;
import com.calvono.huabei.utils.SaveModelToSP;
import com.calvono.huabei.utils.ToastUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import xiaofei.library.hermeseventbus.HermesEventBus;

/**
 * Implements UploadNextListener so that the handler created in uploadFiles can call uploadNext on
 * this presenter.
 */
public class Presenter_NativeUpload implements UploadImgsHandler.UploadNextListener {

    /**
     * The working queue, held by reference and changed in place (md5, delete flag, photo type).
     * Null means stopped: destroyHandler and a restart set it to null, and uploadNext then returns
     * without doing anything.
     */
    private List<NativePhotoModel> pendingPhotos;
    private Activity activity;
    /**
     * Picks which uploaded-id map is loaded and written. It is assigned only in the constructor,
     * so every later switch on it sees the same value.
     */
    private String uploadFromWhere = "";


    /**
     * Uploaded-id maps that use the photo id as both key and value. Only the map matching
     * uploadFromWhere is loaded. The other two stay null and are never reached, because every
     * write switches on that same value.
     */
    private Map<String, String> snowUploadedInfo;
    private Map<String, String> clubUploadedInfo;
    private Map<String, String> yardUploadedInfo;


    public Presenter_NativeUpload(Activity activity) {
        this.activity = activity;

        // Registration comes before any upload, so the stop and restart events below reach this
        // instance.
        HermesEventBus.getDefault().register(this);
        uploadFromWhere = SaveModelToSP.getUploadFromWhere();
        // A null or empty stored source falls back to SkiRanch.
        if (uploadFromWhere == null || uploadFromWhere.equals("")) {
            uploadFromWhere = "SkiRanch";
        }
        // A source other than these three loads no map, and the later switches then record
        // nothing.
        switch (uploadFromWhere) {
            case "Club":
                clubUploadedInfo = SaveModelToSP.getClubUploadedInfo();
                if (clubUploadedInfo == null) {
                    clubUploadedInfo = new HashMap<>();
                }
                break;
            case "Yard":
                yardUploadedInfo = SaveModelToSP.getYardUploadedInfo();
                if (yardUploadedInfo == null) {
                    yardUploadedInfo = new HashMap<>();
                }
                break;
            case "SkiRanch":
                snowUploadedInfo = SaveModelToSP.getSnowUploadedInfo();
                if (snowUploadedInfo == null) {
                    snowUploadedInfo = new HashMap<>();
                }
                break;
        }

    }

    /**
     * Failure handlers read this flag and uploadRound. A restart sets it false and advances
     * uploadRound before cancelling in-flight calls, so the failures those cancellations cause
     * neither change stored statuses nor post another 100. uploadNext sets it back to true before
     * each token request.
     */
    private boolean isUploading = true;
    /**
     * Each restart increments this. Callbacks capture it when their request is issued and compare
     * it when the response arrives. A response from an earlier round is therefore still recognised
     * after uploadNext has set isUploading back to true.
     */
    private int uploadRound = 0;

    /**
     * Must run before anything sends message 100, because it creates uploadHandler, which
     * uploadNext and every callback dereference without a check. Calling it again replaces the
     * handler.
     */
    public void uploadFiles(List<NativePhotoModel> pendingPhotos) {
        this.pendingPhotos = pendingPhotos;
        // The handler is built on the application's main looper, so its messages run on the main
        // thread whatever the activity's state.
        uploadHandler = new UploadImgsHandler(this, SkiboardApplication.getContext().getMainLooper());
        uploadHandler.sendEmptyMessage(100);
    }

    /**
     * Stops the service and drops the list, so later uploadNext calls return at the null check.
     * Requests already in flight are not cancelled, and their callbacks can still send message
     * 100, which then finds no list.
     */
    public void destroyHandler() {

        UploadPhotoService.stopUploadPhotoService(activity);
        pendingPhotos = null;

    }


    //    停止队列
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UpdateQueueEveBus event) {
        // Only a true flag stops the queue; false is ignored.
        if (event.update) {
            destroyHandler();
        }
    }

    public void onEvent(Boolean event) {
    }


    //    重启队列
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RestartQueueEveBus event) {
        if (event.update) {

            // Order matters here. The list is dropped and isUploading is cleared before cancelAll,
            // so the cancelled calls' failure callbacks see false or an older round and do not
            // advance the queue.
            // cancelAll applies to every queued and running call on the shared OkHttp client, not
            // only uploads.
            pendingPhotos = null;
            isUploading = false;
            uploadRound++;
            OkHttpClientManager.getInstance().getOkHttpClient().dispatcher().cancelAll();

            // The persisted queue becomes the new working list. If it is empty, pendingPhotos
            // stays null and nothing restarts. If uploadFiles never ran, uploadHandler is null, so
            // the list is restored but no step is sent.
            List<NativePhotoModel> tempList = SaveModelToSP.getUploadPhotoSpInfo();
            if (tempList != null && tempList.size() > 0) {
                pendingPhotos = tempList;
                if (uploadHandler != null) {
                    uploadHandler.clearCurrentIndex();
                    uploadHandler.sendEmptyMessage(100);
                }




            }

        }

    }


    /**
     * Null until uploadFiles runs. Only the restart handler checks it before use.
     */
    UploadImgsHandler uploadHandler;


    /**
     * Returns quietly for a negative index, a null or empty list, or an index past the end; the
     * last case is how a full pass ends. Otherwise it hashes the file, applies the deletions
     * recorded in storage, and then either requests a token or skips the photo.
     */
    @Override
    public void uploadNext(int currentIndex) {
        if (currentIndex < 0) {
            LogCus.d("XXX， index小于0" + "  index>>>" + currentIndex);
            return;
        } else if (pendingPhotos == null || pendingPhotos.size() == 0) {
            return;
        } else if (currentIndex >= pendingPhotos.size()) {
            LogCus.d("上传完成了啊");
            return;
        }
        LogCus.d("正在上传第" + currentIndex + "个");
        String filePath = pendingPhotos.get(currentIndex).getPath();
        // The hash is stored on the model before the delete check, so a skipped photo is still
        // hashed. The token request and postUploadCallback both send this value.
        String md5 = PhotoUtil.getFileMD5(new File(filePath));
        pendingPhotos.get(currentIndex).setMd5(md5);


        // Each stored entry flagged deleted marks every pending photo with the same id as deleted
        // and is then removed from storage, and the trimmed list is saved. Example: stored [A,
        // B(deleted)] with pending [A, B] leaves stored [A] and pending B flagged, so B is skipped
        // when its index comes up.
        List<NativePhotoModel> tempList = SaveModelToSP.getUploadPhotoSpInfo();
        if (tempList != null && tempList.size() > 0) {
            for (Iterator<NativePhotoModel> iterator = tempList.iterator(); iterator.hasNext(); ) {
                final NativePhotoModel storedPhoto = iterator.next();
                if (storedPhoto.isDelete()) {
                    for (NativePhotoModel photo : pendingPhotos) {
                        if (photo.getId().equals(storedPhoto.getId())) {
                            photo.setDelete(true);
                        }
                    }
                    iterator.remove();
                }
            }
            SaveModelToSP.saveUploadPhotoSpInfo(tempList);

            // Both branches sit inside the non-empty check. If nothing is persisted, no request is
            // made and no message is sent, so the queue halts at this index.
            if (!pendingPhotos.get(currentIndex).isDelete()) {
                isUploading = true;
                // isUploading is set true just before the request so that its failure callback
                // acts, unless a restart increments uploadRound in the meantime.
                getPhotoToken(md5, pendingPhotos.get(currentIndex));

            } else {
                // A deleted photo is skipped by asking the handler for the next step.
                uploadHandler.sendEmptyMessage(100);
            }

        }

    }


    /**
     * 获取图片token
     */
    public void getPhotoToken(String md5, NativePhotoModel pendingPhoto) {
        final int round = uploadRound;
        requestPhotoToken(md5, pendingPhoto, new DefaultHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Object response) {
                UploadPhotoHeadInfo model = (UploadPhotoHeadInfo) response;
                handlePhotoToken(statusCode, model);
            }

            public void handlePhotoToken(int statusCode, UploadPhotoHeadInfo uploadPhotoHeadInfo) {
                // A token response without data skips the photo and leaves its stored status
                // unchanged.
                if (uploadPhotoHeadInfo != null && uploadPhotoHeadInfo.getData() != null) {
                    uploadPhoto(pendingPhoto, uploadPhotoHeadInfo);
                } else {
                    uploadHandler.sendEmptyMessage(100);
                }
            }


            @Override
            public void onFalure(int statusCode, ErrorInfo error) {

                // The toast shows for every failure, including calls cancelled in an old round.
                // Only the status update and the next step are guarded by the round check.
                ToastUtils.show(activity, error.getMsg());


                List<NativePhotoModel> tempList = SaveModelToSP.getUploadPhotoSpInfo();
                if (tempList != null && tempList.size() > 0) {
                    for (NativePhotoModel photo : tempList) {
                        if (!photo.isDelete() && pendingPhoto.getId().equals(photo.getId())) {
                            // Only the current round changes the status. Code -100 stores status 2
                            // and records the id as uploaded, and any other error stores status 3.
                            // Deleted entries and other ids are left as they are.
                            if (isUploading && round == uploadRound) {
                                if (error != null && error.getCode() == -100) {
                                    photo.setUploadStatus(2);

                                    //记录已上传照片
                                    switch (uploadFromWhere) {
                                        case "Club":
                                            // Caps the map at 620 entries. When it is full, the
                                            // key the HashMap iterator returns first is removed
                                            // before the new id goes in. HashMap order is not
                                            // insertion order, so the dropped id is arbitrary.
                                            // Example: 620 entries plus a new id stays at 620.
                                            if (clubUploadedInfo.size() == 620) {
                                                clubUploadedInfo.remove(clubUploadedInfo.keySet().iterator().next());
                                            }
                                            clubUploadedInfo.put(photo.getId(), photo.getId());
                                            SaveModelToSP.saveClubUploadedInfo(clubUploadedInfo);
                                            break;
                                        case "Yard":
                                            if (yardUploadedInfo.size() == 620) {
                                                yardUploadedInfo.remove(yardUploadedInfo.keySet().iterator().next());
                                            }
                                            yardUploadedInfo.put(photo.getId(), photo.getId());
                                            SaveModelToSP.saveYardUploadedInfo(yardUploadedInfo);
                                            break;
                                        case "SkiRanch":
                                            if (snowUploadedInfo.size() == 620) {
                                                snowUploadedInfo.remove(snowUploadedInfo.keySet().iterator().next());
                                            }
                                            snowUploadedInfo.put(photo.getId(), photo.getId());
                                            SaveModelToSP.saveSnowUploadedInfo(snowUploadedInfo);
                                            break;
                                    }
                                } else {
                                    photo.setUploadStatus(3);
                                }

                            }
                        }
                    }
                    // The list is written back even when no entry matched.
                    SaveModelToSP.saveUploadPhotoSpInfo(tempList);
                }
                // Advances only if no restart came after this request was issued; a restart sends
                // its own message 100.
                if (isUploading && round == uploadRound) {
                    uploadHandler.sendEmptyMessage(100);
                }
            }
        });
    }

    /**
     * 请求图片token
     */
    private void requestPhotoToken(String md5, NativePhotoModel pendingPhoto, HttpResponseHandler<UploadPhotoHeadInfo> handler) {
        String url = RestApi.URL.Dynamic.getUploadPhotoToken;
        Map<String, Object> params = new HashMap<>();
        params.put("md5", md5);
        params.put("lng", pendingPhoto.getLng());
        params.put("lat", pendingPhoto.getLat());
        // Rewrites Yard to Place on the model itself, so the pending entry keeps Place for any
        // later request about it.
        if (pendingPhoto.getPhoto_type().equals("Yard")) {
            pendingPhoto.setPhoto_type("Place");
        }
        params.put("photo_wall_id", pendingPhoto.getPhoto_wall_uuid());
        params.put("type", pendingPhoto.getPhoto_type());
        HttpUtil.get(url, params, handler);
    }

    /**
     * 上传图片
     */
    public void uploadPhoto(NativePhotoModel pendingPhoto, UploadPhotoHeadInfo uploadPhotoHeadInfo) {
        // Captured for the failure path only; the success path below does not compare rounds.
        final int round = uploadRound;
        //上传
        postPhotoFile(pendingPhoto, uploadPhotoHeadInfo, new DefaultHttpResponseHandler<Object>() {
            @Override
            public void onSuccess(int statusCode, Object response) {

                String path = "";
                // The response is turned back into JSON text to read url. A missing key or a parse
                // error leaves path empty, and the empty path is still passed to uploadCallback.
                String jsonStr = JsonUtil.toJsonObj(response);

                try {
                    JSONObject obj = new JSONObject(jsonStr);
                    if (obj.has("url")) {
                        path = obj.getString("url");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }


                // 上传成功后
                List<NativePhotoModel> tempList = SaveModelToSP.getUploadPhotoSpInfo();
                if (tempList != null && tempList.size() > 0) {
                    for (Iterator<NativePhotoModel> iterator = tempList.iterator(); iterator.hasNext(); ) {
                        final NativePhotoModel photo = iterator.next();

                        if (photo.getId().equals(pendingPhoto.getId())) {
                            iterator.remove();
                        }
                    }
                }
                SaveModelToSP.saveUploadPhotoSpInfo(tempList);

                //记录已上传照片
                switch (uploadFromWhere) {
                    case "Club":
                        if (clubUploadedInfo.size() == 620) {
                            clubUploadedInfo.remove(clubUploadedInfo.keySet().iterator().next());
                        }
                        clubUploadedInfo.put(pendingPhoto.getId(), pendingPhoto.getId());
                        SaveModelToSP.saveClubUploadedInfo(clubUploadedInfo);
                        break;
                    case "Yard":
                        if (yardUploadedInfo.size() == 620) {
                            yardUploadedInfo.remove(yardUploadedInfo.keySet().iterator().next());
                        }
                        yardUploadedInfo.put(pendingPhoto.getId(), pendingPhoto.getId());
                        SaveModelToSP.saveYardUploadedInfo(yardUploadedInfo);
                        break;
                    case "SkiRanch":
                        if (snowUploadedInfo.size() == 620) {
                            snowUploadedInfo.remove(snowUploadedInfo.keySet().iterator().next());
                        }
                        snowUploadedInfo.put(pendingPhoto.getId(), pendingPhoto.getId());
                        SaveModelToSP.saveSnowUploadedInfo(snowUploadedInfo);
                        break;
                }

                // The next step is sent from uploadCallback's response handlers, not from here.
                uploadCallback(pendingPhoto, uploadPhotoHeadInfo, path);

            }

            @Override
            public void onFalure(int statusCode, ErrorInfo error) {
                ToastUtils.show(activity, error.getMsg());


                // Same rules as the token failure: -100 stores status 2 and records the id, and
                // other codes store 3, in both cases only within the current round.
                List<NativePhotoModel> tempList = SaveModelToSP.getUploadPhotoSpInfo();
                if (tempList != null && tempList.size() > 0) {
                    for (NativePhotoModel photo : tempList) {
                        if (!photo.isDelete() && pendingPhoto.getId().equals(photo.getId())) {
                            if (isUploading && round == uploadRound) {
                                if (error != null && error.getCode() == -100) {
                                    photo.setUploadStatus(2);

                                    //记录已上传照片
                                    switch (uploadFromWhere) {
                                        case "Club":
                                            if (clubUploadedInfo.size() == 620) {
                                                clubUploadedInfo.remove(clubUploadedInfo.keySet().iterator().next());
                                            }
                                            clubUploadedInfo.put(photo.getId(), photo.getId());
                                            SaveModelToSP.saveClubUploadedInfo(clubUploadedInfo);
                                            break;
                                        case "Yard":
                                            if (yardUploadedInfo.size() == 620) {
                                                yardUploadedInfo.remove(yardUploadedInfo.keySet().iterator().next());
                                            }
                                            yardUploadedInfo.put(photo.getId(), photo.getId());
                                            SaveModelToSP.saveYardUploadedInfo(yardUploadedInfo);
                                            break;
                                        case "SkiRanch":
                                            if (snowUploadedInfo.size() == 620) {
                                                snowUploadedInfo.remove(snowUploadedInfo.keySet().iterator().next());
                                            }
                                            snowUploadedInfo.put(photo.getId(), photo.getId());
                                            SaveModelToSP.saveSnowUploadedInfo(snowUploadedInfo);
                                            break;
                                    }
                                } else {
                                    photo.setUploadStatus(3);
                                }


                            }
                        }
                    }
                    SaveModelToSP.saveUploadPhotoSpInfo(tempList);
                }
                if (isUploading && round == uploadRound) {
                    uploadHandler.sendEmptyMessage(100);
                }
            }
        });
    }

    /**
     * 上传图片请求
     */
    private void postPhotoFile(NativePhotoModel pendingPhoto, UploadPhotoHeadInfo uploadPhotoHeadInfo, HttpResponseHandler<Object> handler) {
        // The target is the base upload URL plus the bucket from the token. Policy and signature
        // come from the same token, the photo id goes as a form field, and the file goes in the
        // part named file.
        String url = RestApi.URL.UPYUN_URL + uploadPhotoHeadInfo.getData().getUpload_url_with_token().getBucket();
        Map<String, Object> params = new HashMap<>();
        params.put("policy", uploadPhotoHeadInfo.getData().getUpload_url_with_token().getPolicy());
        params.put("signature", uploadPhotoHeadInfo.getData().getUpload_url_with_token().getSignature());
        params.put("id", pendingPhoto.getId());

        Map<String, Object> files = new HashMap<String, Object>();
        File file = new File(pendingPhoto.getPath());
        files.put("file", file);
        HttpUtil.postForm(url, params, files, handler);
    }

    /**
     * The next photo is triggered whether the callback request succeeds or fails, unless a restart
     * came in between.
     */
    public void uploadCallback(NativePhotoModel pendingPhoto, UploadPhotoHeadInfo uploadPhotoHeadInfo, String path) {
        final int round = uploadRound;
        postUploadCallback(pendingPhoto, uploadPhotoHeadInfo, path, new DefaultHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Object response) {
                CommonModel model = (CommonModel) response;
                handleCallbackResult(statusCode, model);
            }

            public void handleCallbackResult(int statusCode, CommonModel callbackInfo) {
                // Success always advances, with no round check.
                uploadHandler.sendEmptyMessage(100);
            }


            @Override
            public void onFalure(int statusCode, ErrorInfo error) {
                ToastUtils.show(activity, error.getMsg());
                // Unlike the earlier failure handlers, only the round is checked here, not
                // isUploading.
                if (round == uploadRound) {
                    uploadHandler.sendEmptyMessage(100);
                }
            }
        });

        // Checked right after the callback request is issued, not when it answers. uploadPhoto has
        // already removed this photo from storage, so uploading the last entry empties the list,
        // posts the completion event and stops the service.
        if (SaveModelToSP.getUploadPhotoSpInfo() == null || SaveModelToSP.getUploadPhotoSpInfo().size() == 0) {


            HermesEventBus.getDefault().post(new UploadCompletedEveBus(true));
            UploadPhotoService.stopUploadPhotoService(activity);
        }
    }

    /**
     * 上传成功回调
     */
    private void postUploadCallback(NativePhotoModel pendingPhoto, UploadPhotoHeadInfo uploadPhotoHeadInfo, String path, HttpResponseHandler<CommonModel> handler) {

        String url = RestApi.URL.Dynamic.UploadCallback;
        Map<String, Object> params = new HashMap<>();
        // The take time is parsed as milliseconds and sent as whole seconds, e.g. "1500000000123"
        // becomes 1500000000. A non-numeric value throws NumberFormatException before any request
        // is sent.
        params.put("shot_at", Long.parseLong(pendingPhoto.getTakeTime()) / 1000);
        // ski_ranch_id comes from this photo's token response, which is why the token data is
        // passed along from uploadPhoto.
        params.put("ski_ranch_id", uploadPhotoHeadInfo.getData().getUpload_url_with_token().getSki_ranch_id());
        params.put("photo_wall_id", pendingPhoto.getPhoto_wall_uuid());
        params.put("md5", pendingPhoto.getMd5());
        params.put("image_path", path);
        params.put("lng", pendingPhoto.getLng());
        params.put("lat", pendingPhoto.getLat());


        HttpUtil.post(url, params, handler);
    }


    /**
     * 获取上传总数
     */
    public void getUploadCount() {
        // Posts the result as UploadCountEveBus for other subscribers. This class has no view, so
        // a failure only shows a toast.
        requestUploadCount(new DefaultHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Object response) {
                UploadCountModel model = (UploadCountModel) response;
                handleUploadCount(statusCode, model);
            }

            public void handleUploadCount(int statusCode, UploadCountModel uploadCountModel) {

                HermesEventBus.getDefault().post(new UploadCountEveBus(uploadCountModel));

            }


            @Override
            public void onFalure(int statusCode, ErrorInfo error) {
                ToastUtils.show(activity, error.getMsg());
            }
        });
    }

    /**
     * 请求上传总数
     */
    private void requestUploadCount(HttpResponseHandler<UploadCountModel> handler) {
        String url = RestApi.URL.Dynamic.GetUploadCount;
        // When offline the handler is never called, and the toast is the only result.
        if (NetWorkUtils.isNetworkConnected()) {
            HttpUtil.get(url, handler);
        } else {
            ToastUtils.show(activity, R.string.no_network_hint);
        }

    }


}
