/*
 * Submits a ski-resort review with star ratings, text and optional photos, uploading the photos
 * one at a time before the review itself is posted. upFiles stores its inputs in fields that the
 * whole chain shares, then either starts the photo loop through UploadImgsHandler or posts the
 * review at once when there are no photos. Each photo passes through uploadNext (compress on a
 * worker thread), publishPicFirst (fetch upload credentials) and publishPicSecond (form upload to
 * Upyun), and a further handler message then moves the loop on. Once the position reaches the
 * photo count, submitComment sends the review with the collected URLs and sizes. Any failure stops
 * the loop, shows the error and posts IsSendAgainEveBus(true).
 */
package com.calvono.huabei.presenters;

import android.app.Activity;

import com.calvono.huabei.app.HBCache;
import com.calvono.huabei.contants.RestApi;
import com.calvono.huabei.handler.UploadImgsHandler;
import com.calvono.huabei.model.CommonModel;
import com.calvono.huabei.model.IsSendAgainEveBus;
import com.calvono.huabei.model.NativePhotoModel;
import com.calvono.huabei.model.RanchComStarModel;
import com.calvono.huabei.model.ResortLikeAndCommEveBus;
import com.calvono.huabei.model.UploadPhotoHeadInfo;
import com.calvono.huabei.network.DefaultHttpResponseHandler;
import com.calvono.huabei.network.ErrorInfo;
import com.calvono.huabei.network.HttpResponseHandler;
import com.calvono.huabei.network.HttpUtil;
import com.calvono.huabei.presenters.mvpinterface.CommonInter;
import com.calvono.huabei.utils.JsonUtil;
import com.calvono.huabei.utils.PhotoUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import xiaofei.library.hermeseventbus.HermesEventBus;

public class Presenter_SnowComment implements UploadImgsHandler.UploadNextListener {

    private Activity activity;
    private CommonInter view;
    /**
     * photos is the caller's list, whose entries get their paths rewritten to compressed files;
     * uploadedPhotos collects one result per successful upload, in upload order, and is what the
     * review carries.
     */
    private List<NativePhotoModel> photos, uploadedPhotos;
    /**
     * Created anew on each upFiles call that has photos, and messaged again after every successful
     * upload to advance the loop.
     */
    private UploadImgsHandler uploadHandler;
    private String content, skiRanchId;
    private RanchComStarModel starModel;

    public Presenter_SnowComment(Activity context, CommonInter commonInter) {
        activity = context;
        view = commonInter;
        uploadedPhotos = new ArrayList<>();
    }

    /**
     * 提交滑雪评论
     */
    public void upFiles(List<NativePhotoModel> photos, String content, String skiRanchId, RanchComStarModel starModel) {
        this.photos = photos;
        this.content = content;
        this.skiRanchId = skiRanchId;
        this.starModel = starModel;
        // Cleared so that results from an earlier, failed attempt are not sent again with a retry.
        uploadedPhotos.clear();

        // A null or empty list skips uploading and posts the review with the empty uploadedPhotos
        // list, so no image fields are sent.
        if (null != this.photos && this.photos.size() > 0) {
            uploadHandler = new UploadImgsHandler(this);
            uploadHandler.sendEmptyMessage(100);
        } else {
            submitComment(this.skiRanchId, this.starModel, this.content, uploadedPhotos);
        }
    }

    @Override
    public void uploadNext(int position) {
        view.showProgressBar();

        // Negative positions do nothing, and a position equal to or past the list size means every
        // photo has been handled; with 3 photos, positions 0, 1 and 2 upload and position 3
        // submits.
        if (position >= 0) {
            if (position >= photos.size()) {
                //图片上传完成，提交结果
                submitComment(skiRanchId, starModel, content, uploadedPhotos);
            } else {
                // Each compressed copy gets a millisecond-timestamp file name in the material
                // cache directory, so successive photos get separate files.
                final String compressedPath = HBCache.getHBCacheDirThisType(HBCache.DirType.MATERIAL) + File.separator + System.currentTimeMillis() + ".jpg";
                // Compression and the network calls that follow run on a new thread, so the file
                // work does not block the calling thread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        //缩小图片
                        PhotoUtil.compressImgFileSync(photos.get(position).getPath(), compressedPath, 800);
                        if (null != compressedPath && !compressedPath.equals("")) {
                            // Overwrites the path on the caller's model so that the compressed
                            // file, not the original, is the one uploaded.
                            photos.get(position).setPath(compressedPath);
                        }
                        publishPicFirst(photos.get(position));
                    }
                }).start();
            }
        }
    }

    /**
     * 上传图片
     * 1. 获取上传凭证
     **/
    public void publishPicFirst(final NativePhotoModel model) {
        // The credentials response is cast to UploadPhotoHeadInfo and passed, together with the
        // same photo, to the second step.
        fetchUpyunConfig(new DefaultHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Object obj) {
                handleUploadInfo(statusCode, (UploadPhotoHeadInfo) obj);
            }

            public void handleUploadInfo(int statusCode, UploadPhotoHeadInfo upPhotoHead) {
                publishPicSecond(model, upPhotoHead);
            }

            @Override
            public void onFalure(int statusCode, ErrorInfo error) {
                view.hideProgressBar();
                view.showToast(error.getMsg());
                // Notifies subscribers of IsSendAgainEveBus on the Hermes event bus; the upload
                // loop is not resumed, and results already collected stay in uploadedPhotos until
                // the next upFiles call clears them.
                HermesEventBus.getDefault().post(new IsSendAgainEveBus(true));
            }
        });
    }

    private void fetchUpyunConfig(HttpResponseHandler<UploadPhotoHeadInfo> handler) {
        String url = RestApi.URL.HomePage.GetRanchCommentUpyun;
        HttpUtil.get(url, handler);
    }


    /**
     * 上传图片
     * 2. 调用又拍云api，提交图片
     **/
    public void publishPicSecond(final NativePhotoModel model, final UploadPhotoHeadInfo upPhotoHead) {
        uploadPhotoToUpyun(model, upPhotoHead, new DefaultHttpResponseHandler<Object>() {
            @Override
            public void onSuccess(int statusCode, Object responseBody) {
                // The response body is turned back into JSON text and read for url, image-width
                // and image-height; for example
                // {"url":"/a.jpg","image-width":800,"image-height":600} gives a result with that
                // path and a size of 800 by 600.
                String jsonObj = JsonUtil.toJsonObj(responseBody);
                int w = 0;
                int h = 0;
                String url = "";
                try {
                    JSONObject jsonObject = new JSONObject(jsonObj);
                    // Without a url key, or on a parse error, a result with an empty path and zero
                    // size is still added, so the count of results stays in step with the photos.
                    if (jsonObject.has("url")) {
                        url = jsonObject.getString("url");
                        w = jsonObject.getInt("image-width");
                        h = jsonObject.getInt("image-height");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                NativePhotoModel resultModel = new NativePhotoModel();
                resultModel.setPath(url);
                resultModel.setWidth(w);
                resultModel.setHeight(h);
                uploadedPhotos.add(resultModel);

                // Messages the upload handler again, the same way the loop was started, so the
                // next step runs.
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

    private void uploadPhotoToUpyun(NativePhotoModel model, UploadPhotoHeadInfo upPhotoHead, HttpResponseHandler<Object> handler) {
        // The upload URL is the Upyun base URL with the bucket from the credentials appended, and
        // the policy and signature from the same response go into the multipart form alongside the
        // file.
        String url = RestApi.URL.UPYUN_URL + upPhotoHead.getData().getUpload_url_with_token().getBucket();
        Map<String, Object> paramsData = new HashMap<>();
        paramsData.put("policy", upPhotoHead.getData().getUpload_url_with_token().getPolicy());
        paramsData.put("signature", upPhotoHead.getData().getUpload_url_with_token().getSignature());
        Map<String, Object> paramsFile = new HashMap<>();
        // Reads the file from the model's path, which by now points at the compressed copy.
        paramsFile.put("file", new File(model.getPath()));
        HttpUtil.postForm(url, paramsData, paramsFile, handler);
    }

    /**
     * 提交滑雪评论
     */
    public void submitComment(String skiRanchId, RanchComStarModel starModel, String content, List<NativePhotoModel> photoModels) {
        view.showProgressBar();
        postComment(skiRanchId, starModel, content, photoModels, new DefaultHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Object obj) {
                handleCommentSuccess(statusCode, (CommonModel) obj);
            }

            public void handleCommentSuccess(int statusCode, CommonModel model) {
                view.hideProgressBar();
                HermesEventBus.getDefault().post(new ResortLikeAndCommEveBus(true));
                // On success, subscribers of ResortLikeAndCommEveBus are notified and the activity
                // is closed; on failure it stays open.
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

    private void postComment(String skiRanchId, RanchComStarModel starModel, String content, List<NativePhotoModel> photoModels, HttpResponseHandler<CommonModel> handler) {
        String url = RestApi.URL.Trail.GetSkiRanches + "/" + skiRanchId + "/comment";
        Map<String, Object> paramsData = new HashMap<>();
        // All six star ratings are read from starModel, so it must be non-null even when there are
        // no photos.
        paramsData.put("traffic_star", starModel.getTraffic());
        paramsData.put("ski_slope_star", starModel.getSki_slope());
        paramsData.put("accommodation_star", starModel.getAccommodation());
        paramsData.put("ski_outfit_star", starModel.getSki_outfit());
        paramsData.put("canteen_service_star", starModel.getCanteen_service());
        paramsData.put("consultation_star", starModel.getConsultation());
        paramsData.put("content", content);

        // Image fields use 1-based suffixes in list order: with two uploads the form carries
        // image_path_1, width_1, height_1 and then image_path_2, width_2, height_2.
        for (int i = 0; i < photoModels.size(); i++) {
            int position = i + 1;
            paramsData.put("image_path_" + position, photoModels.get(i).getPath());
            paramsData.put("width_" + position, photoModels.get(i).getWidth());
            paramsData.put("height_" + position, photoModels.get(i).getHeight());
        }

        HttpUtil.post(url, paramsData, handler);
    }
}
