/*
 * Publishes user posts of three kinds, photo sets, a video or a track, and also fetches grade data
 * for the view. For photos, uploadFiles stores the list and resets the results, then messages an
 * UploadImgsHandler, which calls uploadNext with an index. Each index compresses one photo on a
 * worker thread, gets an upload token, posts the file as a form, records the returned url and
 * size, and messages the handler again. Once the index reaches the list size, every recorded image
 * is submitted in one request. Video runs the same token, upload and submit steps as chained
 * callbacks. On success each kind toasts the message, tells listeners through HermesEventBus and
 * finishes the activity; every upload or submit failure toasts and posts IsSendAgainEveBus(true).
 */
package com.calvono.huabei.presenters;

import android.app.Activity;

import com.calvono.huabei.R;
import com.calvono.huabei.app.HBCache;
import com.calvono.huabei.contants.RestApi;
import com.calvono.huabei.handler.UploadImgsHandler;
import com.calvono.huabei.model.CommonModel;
import com.calvono.huabei.model.DynamicListModel;
import com.calvono.huabei.model.GradeModel;
import com.calvono.huabei.model.IsSendAgainEveBus;
import com.calvono.huabei.model.NativePhotoModel;
import com.calvono.huabei.model.RemindSeeModel;
import com.calvono.huabei.model.ShowPublishedDyEveBus;
import com.calvono.huabei.model.UploadPhotoHeadInfo;
import com.calvono.huabei.network.DefaultHttpResponseHandler;
import com.calvono.huabei.network.ErrorInfo;
import com.calvono.huabei.network.HttpResponseHandler;
import com.calvono.huabei.network.HttpUtil;
import com.calvono.huabei.presenters.mvpinterface.Inter_PublishDynamic;
import com.calvono.huabei.utils.JsonUtil;
import com.calvono.huabei.utils.LogCus;
import com.calvono.huabei.utils.NetWorkUtils;
import com.calvono.huabei.utils.PhotoUtil;
import com.calvono.huabei.utils.SaveModelToSP;
import com.calvono.huabei.utils.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import xiaofei.library.hermeseventbus.HermesEventBus;

public class Presenter_PublishDynamic implements UploadImgsHandler.UploadNextListener {

    private Activity activity;
    private Inter_PublishDynamic view;
    /**
     * photos holds the caller's list itself, and its entries get their paths rewritten to the
     * compressed copies. uploadedPhotos collects the server-side url and size of each finished
     * upload, in upload order.
     */
    private List<NativePhotoModel> photos,uploadedPhotos;
    /**
     * The shared description, topics and ranch ids for a photo post, read only at the final
     * submit.
     */
    private NativePhotoModel dynamicInfo;
    /**
     * Replaced on every uploadFiles call, and messaged again after each successful upload to
     * advance the chain.
     */
    private UploadImgsHandler uploadHandler;

    public Presenter_PublishDynamic(Activity activity,Inter_PublishDynamic view){
        this.activity = activity;
        this.view = view;
        uploadedPhotos = new ArrayList<>();
    }

    /**
     * 上传动态图片文件流程
     * @param photos    用于上传的多张照片列表
     * @param dynamicInfo 用于上传动态信息展示的模型
     */
    public void uploadFiles(List<NativePhotoModel> photos,NativePhotoModel dynamicInfo){
        view.showProgressBar();
        this.photos = photos;
        this.dynamicInfo = dynamicInfo;
        // Clearing here stops images recorded by an earlier, failed attempt from being submitted
        // again on a retry.
        uploadedPhotos.clear();
        uploadHandler = new UploadImgsHandler(this);
        // Message 100 starts the chain; the same message is sent after each successful upload, and
        // uploadNext receives its index from this handler.
        uploadHandler.sendEmptyMessage(100);
    }

    /**
     * 上传图片的处理逻辑
     * @param index 处理第几个
     */
    @Override
    public void uploadNext(final int index) {
        // A negative index is only logged; no request is made and the view is not updated.
        if(index < 0){
            LogCus.d("XXX， index小于0  index>>>" + index);
        }else if(index >= photos.size()){
            LogCus.d("下载完成了啊");
            publishPicThird(uploadedPhotos,dynamicInfo);
        }else{
            LogCus.d("正在下载第"+index+"个");
            // The compressed copy is named by the current time in milliseconds inside the MATERIAL
            // cache directory, which is emptied after a successful photo post.
            final String filePath = HBCache.getHBCacheDirThisType(HBCache.DirType.MATERIAL) + File.separator + String.valueOf(System.currentTimeMillis()) + ".jpg";
            //在新线程中同步压缩图片
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Compression is synchronous, so it runs off the calling thread; the token
                    // request for this photo starts only after it returns.
                    PhotoUtil.compressImgFileSync(photos.get(index).getPath(), filePath, 800);
                    if(filePath != null && !filePath.equals("")){
                        // After this the upload sends the compressed file, and the caller's model
                        // points at it.
                        photos.get(index).setPath(filePath);
                    }
                    //压缩完成后执行请求图片上传token操作。
                    publishPicFirst(photos.get(index));
                }
            }).start();
        }
    }

    /**
     * 图片动态发送第一步：获取token
     * @param photo
     */
    public void publishPicFirst(final NativePhotoModel photo) {
        requestPictureUploadToken(new DefaultHttpResponseHandler<UploadPhotoHeadInfo>() {
            @Override
            public void onSuccess(int statusCode, UploadPhotoHeadInfo entity) {
                handleUploadToken(statusCode,entity);
            }

            public void handleUploadToken(int statusCode,UploadPhotoHeadInfo model){
                // The token response goes straight to the upload step; the progress bar stays up
                // because uploadFiles showed it once for the whole chain.
                publishPicSecond(photo, model);
            }

            @Override
            public void onFalure(int statusCode, ErrorInfo error) {
                view.hideProgressBar();
                view.showToast(error.getMsg());
                // Each failure stops the chain at this photo; the images already uploaded stay in
                // uploadedPhotos until the next uploadFiles call clears them.
                HermesEventBus.getDefault().post(new IsSendAgainEveBus(true));
            }
        });
    }
    private void requestPictureUploadToken(HttpResponseHandler<UploadPhotoHeadInfo> handler){
        String url = RestApi.URL.Dynamic.PublishPictureFirst;
        HttpUtil.get(url, handler);
    }

    /**
     * 图片动态发送第二步：上传文件
     * @param photo
     * @param model
     */
    public void publishPicSecond(final NativePhotoModel photo, UploadPhotoHeadInfo model) {
        uploadPictureFile(photo,model,new DefaultHttpResponseHandler<Object>() {
            @Override
            public void onSuccess(int statusCode, Object entity) {
                // The parsed response object is turned back into JSON so its "url", "image-width"
                // and "image-height" fields can be read.
                String jsonStr = JsonUtil.toJsonObj(entity);
                String imgPath = "";
                int width = 0, height = 0;
                try {
                    JSONObject jo = new JSONObject(jsonStr);
                    // Without a "url" field the entry keeps an empty path and a size of 0 by 0,
                    // and is still recorded. If parsing fails after the url is read, the url is
                    // kept and the missing sizes stay 0.
                    if(jo.has("url")){

                        imgPath = jo.getString("url");
                        width = jo.getInt("image-width");
                        height = jo.getInt("image-height");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                NativePhotoModel nativePhotoModel = new NativePhotoModel();
                nativePhotoModel.setPath(imgPath);
                nativePhotoModel.setWidth(width);
                nativePhotoModel.setHeight(height);

                uploadedPhotos.add(nativePhotoModel);

                // Advancing only after a success keeps uploadedPhotos in the same order as photos.
                uploadHandler.sendEmptyMessage(100);
            }

            @Override
            public void onFalure(int statusCode, ErrorInfo error) {
                view.hideProgressBar();
                view.showToast(error.getMsg());
                HermesEventBus.getDefault().post(new IsSendAgainEveBus(true));
            }
        });
    }
    private void uploadPictureFile(NativePhotoModel photo, UploadPhotoHeadInfo model, HttpResponseHandler<Object> handler){
        // The form goes to the upload host constant plus the bucket named in the token response.
        // Policy and signature are form fields, and the file is sent as the "file" part.
        String url = RestApi.URL.UPYUN_URL + model.getData().getUpload_url_with_token().getBucket();

        Map<String, Object> params = new HashMap<>();
        params.put("policy",model.getData().getUpload_url_with_token().getPolicy());
        params.put("signature",model.getData().getUpload_url_with_token().getSignature());

        Map<String, Object> filePartMap = new HashMap<>();
        filePartMap.put("file", new File(photo.getPath()));

        HttpUtil.postForm(url, params, filePartMap, handler);
    }

    /**
     * 图片动态发送第三步：发送图片动态信息
     * @param photos
     * @param dynamicInfo
     */
    public void publishPicThird(List<NativePhotoModel> photos, NativePhotoModel dynamicInfo) {
        submitPictureDynamic(photos, dynamicInfo, new DefaultHttpResponseHandler<DynamicListModel>() {
            @Override
            public void onSuccess(int statusCode, DynamicListModel entity) {
                handlePublishResult(statusCode,entity);
            }

            public void handlePublishResult(int statusCode,DynamicListModel model){
                view.hideProgressBar();
                if(model != null){
                    view.showToast(""+model.getMsg());
                }
                // These run only after the server accepts the post: the stored remind list is
                // dropped and the compressed copies are deleted.
                SaveModelToSP.clearRemindSeeSpInfo();
                HBCache.clearCacheThisDir(HBCache.DirType.MATERIAL);
                HermesEventBus.getDefault().post(new ShowPublishedDyEveBus(true));
                // Closing the activity ends the publish screen after a successful post.
                activity.finish();
            }

            @Override
            public void onFalure(int statusCode, ErrorInfo error) {
                view.hideProgressBar();
                view.showToast(error.getMsg());
                HermesEventBus.getDefault().post(new IsSendAgainEveBus(true));
            }
        });
    }
    private void submitPictureDynamic(List<NativePhotoModel> photos, NativePhotoModel dynamicInfo,HttpResponseHandler<DynamicListModel> handler){
        String url = RestApi.URL.Dynamic.PublishPictureThird;
        // user_ids is sent as null when no remind users are stored; otherwise it carries their ids
        // in stored order.
        int[] ids = null;
        List<RemindSeeModel.DataBean.UsersBean> remindSeeInfolist = SaveModelToSP.getRemindSeeSpInfo();
        if(remindSeeInfolist != null && remindSeeInfolist.size() > 0){
            ids = new int[remindSeeInfolist.size()];
            for(int i = 0 ; i < remindSeeInfolist.size() ; i++){
                ids[i] = remindSeeInfolist.get(i).getId();
            }
        }

        Map<String,Object> params = new HashMap<>();
        // The first image uses keys without a suffix, and later ones add their index. With three
        // images the keys are image_path, image_path_1 and image_path_2, and likewise for width
        // and height.
        for(int i = 0; i < photos.size(); i++){
            if(i == 0){
                params.put("image_path",photos.get(i).getPath());
                params.put("width",photos.get(i).getWidth());
                params.put("height",photos.get(i).getHeight());
            }else{
                params.put("image_path_"+i,photos.get(i).getPath());
                params.put("width_"+i,photos.get(i).getWidth());
                params.put("height_"+i,photos.get(i).getHeight());
            }
        }
        params.put("desc",dynamicInfo.getDescription());
        params.put("user_ids",ids);
        params.put("topics",dynamicInfo.getTopics());
        params.put("ski_ranch_ids",dynamicInfo.getSki_ranch_ids());

        HttpUtil.post(url, params, handler);
    }

    /**
     * 视频动态发送第一步：获取token
     * @param video
     */
    public void publishVideoFirst(final NativePhotoModel video){
        // Video posts show the progress bar here, because they do not pass through uploadFiles,
        // and no compression step runs.
        view.showProgressBar();
        requestVideoUploadToken(new DefaultHttpResponseHandler<UploadPhotoHeadInfo>() {
            @Override
            public void onSuccess(int statusCode, UploadPhotoHeadInfo entity) {
                handleVideoUploadToken(statusCode,entity);
            }

            public void handleVideoUploadToken(int statusCode,UploadPhotoHeadInfo model){
                publishVideoSecond(video, model);
            }

            @Override
            public void onFalure(int statusCode, ErrorInfo error) {
                view.hideProgressBar();
                view.showToast(error.getMsg());
                HermesEventBus.getDefault().post(new IsSendAgainEveBus(true));
            }
        });

    }
    private void requestVideoUploadToken(HttpResponseHandler<UploadPhotoHeadInfo> handler){
        String url = RestApi.URL.Dynamic.PublishVideoFirst;
        HttpUtil.get(url, handler);
    }

    /**
     * 视频动态发送第二步：上传视频文件
     * @param video
     * @param model
     */
    public void publishVideoSecond(final NativePhotoModel video, UploadPhotoHeadInfo model) {
        uploadVideoFile(video, model, new DefaultHttpResponseHandler<Object>() {
            @Override
            public void onSuccess(int statusCode, Object entity) {
                String videoPath = "";
                String jsonStr = JsonUtil.toJsonObj(entity);
                try {
                    JSONObject jo = new JSONObject(jsonStr);
                    if(jo.has("url")){
                        videoPath = jo.getString("url");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The local attachment path is replaced with the returned url, or with "" if none
                // came back. The whole source_video object is then sent in the submit step.
                video.getSource_video().setAttachment_path(videoPath);
                publishVideoThird(video);
            }

            @Override
            public void onFalure(int statusCode, ErrorInfo error) {
                view.hideProgressBar();
                view.showToast(error.getMsg());
                HermesEventBus.getDefault().post(new IsSendAgainEveBus(true));
            }
        });
    }
    private void uploadVideoFile(NativePhotoModel video, UploadPhotoHeadInfo model, HttpResponseHandler<Object> handler){
        String url = RestApi.URL.UPYUN_URL + model.getData().getUpload_url_with_token().getBucket();

        Map<String,Object> params = new HashMap<>();
        params.put("policy",model.getData().getUpload_url_with_token().getPolicy());
        params.put("signature",model.getData().getUpload_url_with_token().getSignature());

        Map<String, Object> filePartMap = new HashMap<>();
        // The file is read from the local attachment path, which still holds the device path at
        // this point because it is only overwritten after the upload succeeds.
        filePartMap.put("file", new File(video.getSource_video().getAttachment_path()));

        HttpUtil.postForm(url, params, filePartMap, handler);
    }

    /**
     * 视频动态发送第三步：发送视频动态信息
     * @param video
     */
    public void publishVideoThird(final NativePhotoModel video){
        submitVideoDynamic(video, new DefaultHttpResponseHandler<DynamicListModel>() {
            @Override
            public void onSuccess(int statusCode, DynamicListModel entity) {
                handlePublishResult(statusCode,entity);
            }

            public void handlePublishResult(int statusCode,DynamicListModel model){
                view.hideProgressBar();
                if(null != model){
                    view.showToast(""+model.getMsg());
                }
                SaveModelToSP.clearRemindSeeSpInfo();
                // Video success clears the PRODUCT and VIDEOPICCUT directories rather than
                // MATERIAL.
                HBCache.clearCacheThisDir(HBCache.DirType.PRODUCT);
                HBCache.clearCacheThisDir(HBCache.DirType.VIDEOPICCUT);
                HermesEventBus.getDefault().post(new ShowPublishedDyEveBus(true));
                activity.finish();
            }

            @Override
            public void onFalure(int statusCode, ErrorInfo error) {
                view.hideProgressBar();
                view.showToast(error.getMsg());
                HermesEventBus.getDefault().post(new IsSendAgainEveBus(true));
            }
        });
    }

    private void submitVideoDynamic(NativePhotoModel video,HttpResponseHandler<DynamicListModel> handler){
        String url = RestApi.URL.Dynamic.PublishVideoThird;
        int[] ids = null;
        List<RemindSeeModel.DataBean.UsersBean> remindSeeInfolist = SaveModelToSP.getRemindSeeSpInfo();
        if(remindSeeInfolist != null && remindSeeInfolist.size() > 0){
            ids = new int[remindSeeInfolist.size()];
            for(int i = 0 ; i < remindSeeInfolist.size() ; i++){
                ids[i] = remindSeeInfolist.get(i).getId();
            }
        }

        Map<String,Object> params = new HashMap<>();
        // is_finding is always sent as false; the other flags and levels come from the video
        // model.
        params.put("is_finding",false);
        params.put("is_upgrade",video.is_upgrade());
        params.put("skill_level",video.getSkill_level());
        params.put("board_type",video.getBoard_type());
        params.put("source_video", video.getSource_video());
        params.put("desc",video.getDescription());
        params.put("user_ids",ids);
        params.put("topics",video.getTopics());
        params.put("ski_ranch_ids",video.getSki_ranch_ids());

        HttpUtil.post(url, params, handler);
    }

    /**
     * 轨迹分享发送动态
     */
    public void pubTrail(NativePhotoModel traiil){
        view.showProgressBar();
        // Track posts skip the upload steps and send a single request carrying the track id.
        submitTrailDynamic(traiil,new DefaultHttpResponseHandler<CommonModel>() {
            @Override
            public void onSuccess(int statusCode, CommonModel entity) {
                handleTrailResult(statusCode,entity);
            }

            public void handleTrailResult(int statusCode,CommonModel model){
                view.hideProgressBar();
                if(null != model){
                    view.showToast(""+model.getMsg());
                }
                // Unlike the photo and video paths, this success path leaves the stored remind
                // list and the cache directories in place.
                HermesEventBus.getDefault().post(new ShowPublishedDyEveBus(true));
                activity.finish();
            }

            @Override
            public void onFalure(int statusCode, ErrorInfo error) {
                view.hideProgressBar();
                view.showToast(error.getMsg());
                HermesEventBus.getDefault().post(new IsSendAgainEveBus(true));
            }
        });
    }
    private void submitTrailDynamic(NativePhotoModel traiil,HttpResponseHandler<CommonModel> handler){
        String url = RestApi.URL.Dynamic.SendTrailDy;
        int[] ids = null;
        List<RemindSeeModel.DataBean.UsersBean> remindSeeInfolist = SaveModelToSP.getRemindSeeSpInfo();
        if(remindSeeInfolist != null && remindSeeInfolist.size() > 0){
            ids = new int[remindSeeInfolist.size()];
            for(int i = 0 ; i < remindSeeInfolist.size() ; i++){
                ids[i] = remindSeeInfolist.get(i).getId();
            }
        }
        Map<String,Object> params = new HashMap<>();
        params.put("track_id",traiil.getTrack_id());
        params.put("desc",traiil.getDescription());
        params.put("user_ids",ids);
        params.put("topics",traiil.getTopics());
        params.put("ski_ranch_ids",traiil.getSki_ranch_ids());
        HttpUtil.post(url, params, handler);
    }

    /**
     * 申请等级数据
     */
    public void getApplyGrade() {
        // No progress bar is involved here, and a failure only shows the message.
        requestApplyGrade(new DefaultHttpResponseHandler<GradeModel>() {
            @Override
            public void onSuccess(int statusCode, GradeModel entity) {
                handleApplyGrade(statusCode,entity);
            }

            public void handleApplyGrade(int statusCode,GradeModel model){
                view.showData(model.getData());
            }

            @Override
            public void onFalure(int statusCode, ErrorInfo error) {
                view.showToast(error.getMsg());
            }
        });
    }
    private void requestApplyGrade(HttpResponseHandler<GradeModel> handler){
        String url = RestApi.URL.Dynamic.GetApplyGradeDatas;
        if(NetWorkUtils.isNetworkConnected()){
            HttpUtil.get(url, handler);
        }else{
            // When offline only the toast appears, and neither callback runs.
            ToastUtils.show(activity, R.string.no_network_hint);
        }
    }
}
