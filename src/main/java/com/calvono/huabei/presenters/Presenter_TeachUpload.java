/*
 * Drives uploading and publishing a teaching video, and also loads the upload configuration and
 * the user's points. Publishing is a three-step chain. publishVideoFirst fetches an upload token,
 * publishVideoSecond posts the local file as a form to the upload bucket and stores the returned
 * url in the model, and publishVideoThird submits the video details, which may return payment
 * data. The progress bar shown in the first step stays up until whichever step ends the chain
 * hides it. Request failures in the chain post IsSendAgainEveBus(true).
 */
package com.calvono.huabei.presenters;

import android.app.Activity;

import com.calvono.huabei.app.HBCache;
import com.calvono.huabei.contants.RestApi;
import com.calvono.huabei.model.FinishDyPublishEveBus;
import com.calvono.huabei.model.IsSendAgainEveBus;
import com.calvono.huabei.model.NativeVideoModel;
import com.calvono.huabei.model.NoPointHintEveBus;
import com.calvono.huabei.model.PersonalCenterInfo;
import com.calvono.huabei.model.TeachUploadConfig;
import com.calvono.huabei.model.TeachUploadedEveBus;
import com.calvono.huabei.model.UploadPhotoHeadInfo;
import com.calvono.huabei.model.WeiXinPayModel;
import com.calvono.huabei.network.DefaultHttpResponseHandler;
import com.calvono.huabei.network.ErrorInfo;
import com.calvono.huabei.network.HttpResponseHandler;
import com.calvono.huabei.network.HttpUtil;
import com.calvono.huabei.presenters.mvpinterface.Inter_teachUpload;
import com.calvono.huabei.presenters.mvpmanager.LoginManager;
import com.calvono.huabei.utils.JsonUtil;
import com.calvono.huabei.utils.SaveModelToSP;
import com.calvono.huabei.utils.ToastUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import xiaofei.library.hermeseventbus.HermesEventBus;

/**
 * Description::课堂视频上传
 */
public class Presenter_TeachUpload {
    private Activity activity;
    private Inter_teachUpload view;

    public Presenter_TeachUpload(Activity activity, Inter_teachUpload view) {
        this.activity = activity;
        this.view = view;
    }
    //获取上传授课配置
    public void getConfig(){
        requestUploadConfig(new DefaultHttpResponseHandler<TeachUploadConfig>() {
            @Override
            public void onSuccess(int httpStatusCode, TeachUploadConfig config) {
                onConfigLoaded(httpStatusCode, config);
            }

            @Override
            public void onFalure(int httpStatusCode, ErrorInfo error) {
                view.hideProgressBar();
                view.showToast(error.getMsg());
            }

            public void onConfigLoaded(int httpStatusCode, TeachUploadConfig config) {
                view.hideProgressBar();
                if (config!=null&&config.getData()!=null){
                    view.showConfigInfo(config.getData());

                }

            }
        });
    }

    private void requestUploadConfig(HttpResponseHandler<TeachUploadConfig> handler) {
        String url = RestApi.URL.Teach.GetUploadConfig;
        HttpUtil.get(url, handler);
    }

    //发布视频
    public void publishVideoFirst( final NativeVideoModel video) {
        view.showProgressBar();
        requestFirstUpload(new DefaultHttpResponseHandler<UploadPhotoHeadInfo>() {
            @Override
            public void onSuccess(int httpStatusCode, UploadPhotoHeadInfo uploadPhotoHeadInfo) {
                onFirstUploadInfo(httpStatusCode, uploadPhotoHeadInfo);
            }

            @Override
            public void onFalure(int httpStatusCode, ErrorInfo error) {
                view.hideProgressBar();
                view.showToast(error.getMsg());
                // Signals listeners that the publish may be sent again.
                HermesEventBus.getDefault().post(new IsSendAgainEveBus(true));
            }

            public void onFirstUploadInfo(int httpStatusCode, UploadPhotoHeadInfo uploadPhotoHeadInfo) {
                // The chain continues only with a non-null upload token. Otherwise it stops with
                // the bar hidden, no toast and no retry event.
                if (uploadPhotoHeadInfo != null && uploadPhotoHeadInfo.getData() != null && uploadPhotoHeadInfo.getData().getUpload_url_with_token() != null) {
                    publishVideoSecond(video,uploadPhotoHeadInfo);
                } else {
                    view.hideProgressBar();
                }
            }
        });
    }

    private void requestFirstUpload(HttpResponseHandler<UploadPhotoHeadInfo> handler) {
        String url = RestApi.URL.Dynamic.PublishVideoFirst;
        HttpUtil.get(url, handler);
    }
    //上传视频
    public void publishVideoSecond(final NativeVideoModel video,UploadPhotoHeadInfo info){
        uploadVideoFile(video,info, new DefaultHttpResponseHandler<Object>() {
            @Override
            public void onSuccess(int httpStatusCode, Object o) {
                String videoPath = "";
                // The reply is turned back into a JSON string and only its url key is read. A
                // missing key or a parse error leaves videoPath empty, which ends the chain with
                // the bar hidden and no toast.
                String json = JsonUtil.toJsonObj(o);
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    if (jsonObject.has("url")){
                        videoPath = jsonObject.getString("url");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (videoPath != null && !videoPath.equals("")) {
                    // The model's attachment path changes from the local file to the uploaded url
                    // here, so the video_attributes sent in step three carry the remote location.
                    video.getVideo_attributes().setAttachment_path(videoPath);
                    publishVideoThird(video);
                } else {
                    view.hideProgressBar();
                }
            }

            @Override
            public void onFalure(int httpStatusCode, ErrorInfo error) {
                view.hideProgressBar();
                view.showToast(error.getMsg());
                HermesEventBus.getDefault().post(new IsSendAgainEveBus(true));
            }
        });
    }

    private void uploadVideoFile(NativeVideoModel video,UploadPhotoHeadInfo info, HttpResponseHandler<Object> handler) {

        final String BASE_URL=RestApi.URL.UPYUN_HTTP_URL;
        // The target is the upload base URL plus the token's bucket. policy and signature go as
        // form fields, and the local file is sent under the field name file.
        String url = BASE_URL+info.getData().getUpload_url_with_token().getBucket();
        final Map<String, Object> params = new HashMap<>();
        params.put("policy", info.getData().getUpload_url_with_token().getPolicy());
        params.put("signature", info.getData().getUpload_url_with_token().getSignature());
        Map<String, Object> list = new HashMap<>();
        list.put("file", new File(video.getVideo_attributes().getAttachment_path()));
        HttpUtil.postForm(url, params, list,handler);
    }

    public void publishVideoThird(final NativeVideoModel video) {
        submitTeachVideo(video, new DefaultHttpResponseHandler<WeiXinPayModel>() {
            @Override
            public void onSuccess(int httpStatusCode, WeiXinPayModel payModel) {
                onSubmitted(httpStatusCode, payModel);
            }

            @Override
            public void onFalure(int httpStatusCode, ErrorInfo error) {
                view.hideProgressBar();
                if (error!=null){
                    view.showToast(error.getMsg());
                    // An error code of -100 also posts NoPointHintEveBus(true), on top of the
                    // toast.
                    if (error.getCode()==-100){
                        HermesEventBus.getDefault().post(new NoPointHintEveBus(true));
                    }

                }
                // The retry event is posted on every failure, even when error is null.
                HermesEventBus.getDefault().post(new IsSendAgainEveBus(true));
            }
            public void onSubmitted(int httpStatusCode, WeiXinPayModel payModel) {


                // 清空之前保存数据
                SaveModelToSP.clearRemindSeeSpInfo();
                HBCache.clearCacheThisDir(HBCache.DirType.PRODUCT);// 清空缓存
                HBCache.clearCacheThisDir(HBCache.DirType.VIDEOPICCUT);// 清空缓存

                view.hideProgressBar();

                // Posted before the payment check, so it is sent whether or not a payment follows.
                HermesEventBus.getDefault().post(new FinishDyPublishEveBus(true));

                // A non-null res starts WeChat payment, and otherwise a non-null alipay_res starts
                // Alipay. With neither, the upload counts as finished and
                // TeachUploadedEveBus(true) is posted.
                if (payModel.getData() != null && payModel.getData().getRes() != null) {// 微信支付
                    view.wxPay(payModel.getData());
                } else if (payModel.getData() != null && payModel.getData().getAlipay_res() != null) {// 支付宝支付
                    view.aliPay(payModel.getData());
                } else {
                    HermesEventBus.getDefault().post(new TeachUploadedEveBus(true));
                }

            }
        });
    }

    private void submitTeachVideo(NativeVideoModel video,HttpResponseHandler<WeiXinPayModel> handler) {
        String url = RestApi.URL.Teach.PublishTeachVideoThird;
        Map<String, Object> params=new HashMap<>();
        params.put("published_type",video.getPublished_type());
        params.put("ski_type",video.getSki_type());
        params.put("memo",video.getMemo());
        params.put("ski_style",video.getSki_style());
        params.put("pay_cate", video.getPay_cate());
        if (video.getPay_type()!=null){//支付类型
            params.put("pay_type",video.getPay_type());
        }

        // The assignment fields depend on the pay category. For points they are sent only with
        // non-zero assign_points, and for amounts only when assign_id or assign_type is non-zero.
        // For example, "points" with 0 points sends no assign fields.
        if (video.getAssign_points()!=0&& video.getPay_cate().equals("points")) {
            params.put("assign_points",video.getAssign_points());
            params.put("assign_type",video.getAssign_type());
            params.put("assign_id",video.getAssign_id());
        }else if(video.getPay_cate().equals("amounts")&&(video.getAssign_id()!=0||video.getAssign_type()!=0)){
            params.put("assign_amounts",video.getAssign_amounts());
            params.put("assign_type",video.getAssign_type());
            params.put("assign_id",video.getAssign_id());
        }
        // A non-zero videoId refers to a video already on the server and sends only its id.
        // Otherwise the full video_attributes, including the uploaded url, are sent.
        if (video.getVideoId()!=0) {
            params.put("video_id",video.getVideoId());
        }else{
            params.put("video_attributes",video.getVideo_attributes());
        }
        HttpUtil.post(url, params, handler);
    }

    //获取积分
    public void getUserInfo(){
        requestSelfInfo(new DefaultHttpResponseHandler<PersonalCenterInfo>() {
            @Override
            public void onSuccess(int httpStatusCode, PersonalCenterInfo personalCenterInfo) {
                onSelfInfoLoaded(httpStatusCode, personalCenterInfo);
            }

            @Override
            public void onFalure(int httpStatusCode, ErrorInfo error) {
                ToastUtils.show(activity,error.getMsg());
            }

            public void onSelfInfoLoaded(int httpStatusCode, PersonalCenterInfo personalCenterInfo) {
                if (personalCenterInfo!=null&&personalCenterInfo.getData()!=null&&personalCenterInfo.getData().getUser()!=null){
                    view.showUserPoints(personalCenterInfo.getData().getUser());
                }
            }
        });
    }

    private void requestSelfInfo(HttpResponseHandler<PersonalCenterInfo> handler) {
        // With no logged-in user the request is never sent, so neither callback runs and the view
        // gets no result or message.
        if (LoginManager.getUserLogined(activity)==null){
            return;
        }
        int id=LoginManager.getUserLogined(activity).getId();
        String url = RestApi.URL.PersonalCenter.GetSelfPersonalInfo+"/"+String.valueOf(id);
        HttpUtil.get(url, handler);
    }
}
