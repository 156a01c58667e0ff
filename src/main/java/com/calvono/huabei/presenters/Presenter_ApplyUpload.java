/*
 * Uploads up to three local images one after another to a file-storage service, then submits an
 * application form whose image fields hold the returned URLs. Each step runs the same cycle.
 * getPhotoToken shows the progress bar and fetches a fresh upload token, and uploadPhoto sends one
 * file with that token's policy and signature. Its success handler then stores the returned URL on
 * the shared ClubModel and starts the next step. Step 1 sends the scenery image and step 2 the
 * people image; step 3 sends the screenshot only when is_computer_upload is true, and applyUpload
 * then posts every field. A failure at any stage shows the error message, hides the progress bar
 * and ends the chain.
 */
package com.calvono.huabei.presenters;

import android.app.Activity;

import com.calvono.huabei.contants.RestApi;
import com.calvono.huabei.model.ApplyUploadOkEveBus;
import com.calvono.huabei.model.ClubModel;
import com.calvono.huabei.model.CommonModel;
import com.calvono.huabei.model.UploadPhotoHeadInfo;
import com.calvono.huabei.network.DefaultHttpResponseHandler;
import com.calvono.huabei.network.ErrorInfo;
import com.calvono.huabei.network.HttpResponseHandler;
import com.calvono.huabei.network.HttpUtil;
import com.calvono.huabei.presenters.mvpinterface.CommonInter;
import com.calvono.huabei.utils.JsonUtil;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import xiaofei.library.hermeseventbus.HermesEventBus;

/**
 * 申请上传图片的时候的接口调用
 */
public class Presenter_ApplyUpload {
    private Activity activity;
    private CommonInter view;

    public Presenter_ApplyUpload(Activity activity, CommonInter view) {
        this.activity = activity;
        this.view = view;
    }

    /**
     * step picks which image path the upload reads: 1 scenery, 2 people, 3 screenshot.
     * uploadPhoto's success handler calls back here with the next step, so the progress bar is
     * shown again on each step and is hidden only on failure or after the final submit.
     */
    public void getPhotoToken(final ClubModel model, final int step) {
        view.showProgressBar();
        fetchPhotoInfo(model, new DefaultHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Object response) {
                onPhotoInfo(statusCode, (UploadPhotoHeadInfo) response);
            }

            public void onPhotoInfo(int statusCode, UploadPhotoHeadInfo response) {
                uploadPhoto(model, response, step);
            }

            @Override
            public void onFalure(int statusCode, ErrorInfo error) {
                view.showToast(error.getMsg());
                view.hideProgressBar();
            }
        });
    }

    //获取上传的时候 首次的token
    private void fetchPhotoInfo(ClubModel model, HttpResponseHandler<UploadPhotoHeadInfo> callback) {
        // The model plays no part in this request; every step fetches a fresh token with the same
        // GET.
        String url = RestApi.URL.HomePage.GetPhotoInfo;
        HttpUtil.get(url, callback);
    }

    public void uploadPhoto(final ClubModel model, UploadPhotoHeadInfo headerInfo, final int step) {
        uploadPhotoFile(model, headerInfo, step, new DefaultHttpResponseHandler<Object>() {
            @Override
            public void onSuccess(int statusCode, Object response) {
                // Left empty when the response has no url key or fails to parse, and that empty
                // string is still written into the model.
                String img_url = "";
                String json = JsonUtil.toJsonObj(response);
                try {
                    JSONObject js = new JSONObject(json);
                    if (js.has("url")) {
                        img_url = js.getString("url");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Each case overwrites the local path just uploaded with its remote URL. Example
                // with is_computer_upload false: step 1 stores the scenery URL and starts step 2,
                // step 2 stores the people URL and submits, and image_path keeps its earlier
                // value.
                switch (step) {
                    case 1:
                        //上传的是审核照片
                        model.setScenery_image_path(img_url);
                        //上传滑雪者的照片
                        getPhotoToken(model, 2);
                        break;
                    case 2:
                        model.setPeople_image_path(img_url);
                        //有截图的时候 就首先截图  没有的时候 判断是否有关于电脑图片的那一步不
                        if (model.is_computer_upload()) {
                            getPhotoToken(model, 3);
                        } else {
                            applyUpload(model);
                        }
                        break;
                    case 3:
                        model.setImage_path(img_url);
                        applyUpload(model);
                        break;
                }
            }

            @Override
            public void onFalure(int statusCode, ErrorInfo error) {
                view.showToast(error.getMsg());
                view.hideProgressBar();
            }
        });
    }

    //上传图片的时候 使用的上传图片api
    private void uploadPhotoFile(ClubModel model, UploadPhotoHeadInfo headerInfo, int type, HttpResponseHandler<Object> callback) {
        String url = RestApi.URL.UPYUN_URL + headerInfo.getData().getUpload_url_with_token().getBucket();
        Map<String, Object> params = new HashMap<>();
        params.put("policy", headerInfo.getData().getUpload_url_with_token().getPolicy());
        params.put("signature", headerInfo.getData().getUpload_url_with_token().getSignature());
        Map<String, Object> files = new HashMap<>();
        // Reads each path field while it still holds the local file path; uploadPhoto replaces it
        // only after this upload succeeds. Any type other than 1, 2 or 3 sends the form with no
        // file.
        switch (type) {
            case 1:
                //上传的是审核图片
                files.put("file", new File(model.getScenery_image_path()));
                break;
            case 2:
                //上传的是滑雪者图片
                files.put("file", new File(model.getPeople_image_path()));
                break;
            case 3:
                //上传的屏幕截图
                files.put("file", new File(model.getImage_path()));
                break;
        }
        HttpUtil.postForm(url, params, files, callback);
    }

    public void applyUpload(ClubModel model) {
        postApplyUpload(model, new DefaultHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Object response) {
                handleResult(statusCode, (CommonModel) response);
            }

            public void handleResult(int statusCode, CommonModel response) {
                // Success reports through HermesEventBus rather than the view; the event always
                // carries true, with msg empty when the body is null.
                view.hideProgressBar();
                String msg = "";
                if (response != null)
                    msg = response.getMsg();
                HermesEventBus.getDefault().post(new ApplyUploadOkEveBus(true, msg));
            }

            @Override
            public void onFalure(int statusCode, ErrorInfo error) {
                view.showToast(error.getMsg());
                view.hideProgressBar();
            }
        });
    }

    /**
     * One POST carries every application field; the three image path fields hold the URLs written
     * by the upload chain.
     */
    private void postApplyUpload(ClubModel model, HttpResponseHandler<CommonModel> callback) {
        String url = RestApi.URL.HomePage.ApplyUpload;
        Map<String, Object> params = new HashMap<>();
        params.put("real_name", model.getReal_name());
        params.put("image_path", model.getImage_path());
        params.put("id_number", model.getId_number());
        params.put("ski_ranches", model.getSki_ranches());
        params.put("camera_mode", model.getCamera_mode());
        params.put("shooting_time", model.getShooting_time());
        params.put("shooting_experience", model.getShooting_experience());
        params.put("email", model.getEmail());
        params.put("is_computer_upload", model.is_computer_upload());
        params.put("wechat", model.getWechat());
        params.put("scenery_image_path", model.getScenery_image_path());
        params.put("people_image_path", model.getPeople_image_path());
        HttpUtil.post(url, params, callback);
    }
}
