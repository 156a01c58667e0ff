/*
 * Saves an edited video item through a chain of asynchronous HTTP callbacks, where each step
 * starts the next one from its success handler. The chain fetches an image upload config,
 * form-posts the local image file to the upload host and swaps the model's image path for the
 * returned URL. When an audio path is set, it repeats the config-and-upload pair for audio. It
 * then posts the consultation item. The same EditVideoModel is changed along the way, so later
 * steps read URLs that earlier steps wrote, and whichever step ends the chain, on success or
 * failure, hides the progress bar shown at the start.
 */
package com.calvono.huabei.presenters;

import android.app.Activity;

import com.calvono.huabei.app.HBCache;
import com.calvono.huabei.contants.RestApi;
import com.calvono.huabei.model.CommonModel;
import com.calvono.huabei.model.EditVideoModel;
import com.calvono.huabei.model.SavePlayNotesEveBus;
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

public class Presenter_EditVideo {

    private Activity activity;
    private CommonInter view;

    public Presenter_EditVideo(Activity activity, CommonInter view) {
        this.activity = activity;
        this.view = view;
    }

    /**
     * Entry point of the save chain and the only step in it that shows the progress bar; every
     * later step only hides it.
     */
    public void saveImageOne(final EditVideoModel model) {
        view.showProgressBar();
        fetchImageUploadConfig(model, new DefaultHttpResponseHandler<UploadPhotoHeadInfo>() {
            @Override
            public void onSuccess(int statusCode, UploadPhotoHeadInfo info) {
                handleUploadConfig(statusCode, info);
            }

            // A response without a data block ends the chain with the bar hidden but no toast, and
            // the model keeps its local image path.
            public void handleUploadConfig(int statusCode, UploadPhotoHeadInfo data) {
                if (data != null && data.getData() != null) {
                    saveImageTwo(model, data);
                } else {
                    view.hideProgressBar();
                }
            }

            @Override
            public void onFalure(int statusCode, ErrorInfo error) {
                view.hideProgressBar();
                view.showToast(error.getMsg());
            }
        });
    }

    /**
     * The path is built from the item's uuid, e.g. uuid "abc" gives GetTeachVideo +
     * "/abc/consultation_items/get_image_upyun_config".
     */
    private void fetchImageUploadConfig(final EditVideoModel model,
                                        HttpResponseHandler<UploadPhotoHeadInfo> mListener) {
        String url = RestApi.URL.Teach.GetTeachVideo
                + "/" + model.getUuid() + "/consultation_items/get_image_upyun_config";
        HttpUtil.get(url, mListener);
    }

    /**
     * Second step: it uploads the image and then routes on the audio field, so a model with a
     * non-empty audio path goes through the audio config and upload before the final post, and one
     * without goes straight to saveThree.
     */
    public void saveImageTwo(final EditVideoModel model, final UploadPhotoHeadInfo info) {
        uploadImage(model, info, new DefaultHttpResponseHandler<Object>() {
            @SuppressWarnings("unchecked")
            @Override
            public void onSuccess(int statusCode, Object ob) {
                // The response body arrives untyped, so it is serialized back to JSON text and
                // read as a JSONObject to pull out "url"; url stays "" when the key is missing or
                // parsing throws.
                String url = "", jsonStr = JsonUtil.toJsonObj(ob);
                JSONObject obj;
                try {
                    obj = new JSONObject(jsonStr);
                    if (obj.has("url")) {
                        url = obj.getString("url");
                    }
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
                // Replaces the local file path with the uploaded URL. When the response had no
                // "url" or could not be parsed, the chain stops here.
                if (url.equals("")) {
                    view.hideProgressBar();
                    return;
                }
                model.setImage(url);
                if (model.getAudio() != null && !model.getAudio().equals("")) {
                    saveAudioOne(model);
                } else {
                    saveThree(model);
                }
            }

            @Override
            public void onFalure(int statusCode, ErrorInfo error) {
                view.hideProgressBar();
                view.showToast(error.getMsg());
            }
        });
    }

    /**
     * Form-posts the file to UPYUN_HTTP_URL plus the bucket, with the policy and signature from
     * the config; getData() was checked non-null by the caller before this runs.
     */
    private void uploadImage(final EditVideoModel model, UploadPhotoHeadInfo info,
                             HttpResponseHandler<Object> mListener) {
        String url = RestApi.URL.UPYUN_HTTP_URL + info.getData().getUpload_url_with_token().getBucket();
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("policy", info.getData().getUpload_url_with_token().getPolicy());
        params.put("signature", info.getData().getUpload_url_with_token().getSignature());
        Map<String, Object> files = new HashMap<String, Object>();
        // model.getImage() must still be a local file path at this point; once the upload
        // succeeds, saveImageTwo overwrites it with the remote URL.
        files.put("file", new File(model.getImage()));
        HttpUtil.postForm(url, params, files, mListener);
    }

    /**
     * Final step: posts the item, and on success clears two cache directories, broadcasts a save
     * event and finishes the activity.
     */
    public void saveThree(final EditVideoModel model) {
        postConsultationItem(model, new DefaultHttpResponseHandler<CommonModel>() {

            @Override
            public void onSuccess(int statusCode, CommonModel model) {
                // This parameter shadows the EditVideoModel parameter, which is not used after the
                // post.
                handleSaved(statusCode, model);
            }

            public void handleSaved(int statusCode, CommonModel data) {
                view.hideProgressBar();
                // 清空缓存目录
                HBCache.clearCacheThisDir(HBCache.DirType.PRODUCT);
                HBCache.clearCacheThisDir(HBCache.DirType.VIDEOPICCUT);
                // Broadcasts success as SavePlayNotesEveBus(true) so that subscribers hear of the
                // save before this screen closes.
                HermesEventBus.getDefault().post(new SavePlayNotesEveBus(true));
                activity.finish();
            }

            @Override
            public void onFalure(int statusCode, ErrorInfo error) {
                view.hideProgressBar();
                view.showToast(error.getMsg());
            }
        });
    }

    /**
     * Image, title, path and duration are always sent; comment and audio are added only when
     * non-null and non-empty, so in that case the server gets no key at all instead of an empty
     * value.
     */
    private void postConsultationItem(EditVideoModel model,
                                      HttpResponseHandler<CommonModel> mListener) {
        String url = RestApi.URL.Teach.GetTeachVideo + "/" + model.getUuid() + "/consultation_items";
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("image", model.getImage());
        params.put("title", model.getTitle());
        params.put("path", model.getPath());
        if (model.getComment() != null && !model.getComment().equals("")) {
            params.put("comment", model.getComment());
        }
        params.put("duration", model.getDuration());
        if (model.getAudio() != null && !model.getAudio().equals("")) {
            params.put("audio", model.getAudio());
        }
        HttpUtil.post(url, params, mListener);
    }

    /**
     * Audio counterpart of saveImageOne, reached only from saveImageTwo after the image URL is
     * stored; it does not show the progress bar again.
     */
    public void saveAudioOne(final EditVideoModel model) {
        fetchAudioUploadConfig(model, new DefaultHttpResponseHandler<UploadPhotoHeadInfo>() {

            @Override
            public void onSuccess(int statusCode, UploadPhotoHeadInfo info) {
                handleUploadConfig(statusCode, info);
            }

            public void handleUploadConfig(int statusCode, UploadPhotoHeadInfo data) {
                if (data != null && data.getData() != null) {
                    saveAudioTwo(model, data);
                } else {
                    view.hideProgressBar();
                }
            }

            @Override
            public void onFalure(int statusCode, ErrorInfo error) {
                view.hideProgressBar();
                view.showToast(error.getMsg());
            }
        });
    }

    private void fetchAudioUploadConfig(final EditVideoModel model,
                                        HttpResponseHandler<UploadPhotoHeadInfo> mListener) {
        String url = RestApi.URL.Teach.GetTeachVideo + "/" + model.getUuid() + "/consultation_items/get_audio_upyun_config";
        HttpUtil.get(url, mListener);
    }

    /**
     * Uploads the local audio file, stores whatever URL came back and always continues to
     * saveThree on success.
     */
    public void saveAudioTwo(final EditVideoModel model, final UploadPhotoHeadInfo info) {
        uploadAudio(model, info, new DefaultHttpResponseHandler<Object>() {
            @SuppressWarnings("unchecked")
            @Override
            public void onSuccess(int statusCode, Object ob) {
                String url = "", jsonStr = JsonUtil.toJsonObj(ob);
                JSONObject obj;
                try {
                    obj = new JSONObject(jsonStr);
                    if (obj.has("url")) {
                        url = obj.getString("url");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Unlike the image: "" when no "url" came back, and the post then omits
                // audio.
                model.setAudio(url);
                saveThree(model);
            }

            @Override
            public void onFalure(int statusCode, ErrorInfo error) {
                view.hideProgressBar();
                view.showToast(error.getMsg());
            }
        });
    }

    private void uploadAudio(final EditVideoModel model, UploadPhotoHeadInfo info,
                             HttpResponseHandler<Object> mListener) {
        String url = RestApi.URL.UPYUN_HTTP_URL + info.getData().getUpload_url_with_token().getBucket();
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("policy", info.getData().getUpload_url_with_token().getPolicy());
        params.put("signature", info.getData().getUpload_url_with_token().getSignature());
        Map<String, Object> files = new HashMap<String, Object>();
        // model.getAudio() is the local path here; saveAudioTwo replaces it with the upload
        // result.
        files.put("file", new File(model.getAudio()));
        HttpUtil.postForm(url, params, files, mListener);
    }

    /**
     * Posts a star rating for one evaluable id and is separate from the save chain; success closes
     * the activity without a toast.
     */
    public void evaluteTeach(final int id, final int star) {
        view.showProgressBar();
        postEvaluation(id, star, new DefaultHttpResponseHandler<CommonModel>() {
            @Override
            public void onSuccess(int statusCode, CommonModel model) {
                handleEvaluated(statusCode, model);
            }

            public void handleEvaluated(int statusCode, CommonModel data) {
                view.hideProgressBar();
                activity.finish();
            }

            @Override
            public void onFalure(int statusCode, ErrorInfo error) {
                view.hideProgressBar();
                view.showToast(error.getMsg());
            }
        });
    }

    /**
     * evaluable_type is fixed to "ConsultationUser", so id must identify a record of that type;
     * star is sent as given, with no range check here.
     */
    private void postEvaluation(int id, int star, HttpResponseHandler<CommonModel> mListener) {
        String url = RestApi.URL.Teach.EvaluateTeach;
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("evaluable_id", id);
        params.put("evaluable_type", "ConsultationUser");
        params.put("star", star);
        HttpUtil.post(url, params, mListener);
    }

}
