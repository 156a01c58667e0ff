/*
 * Drives the instructor application screen: loading the level list, loading existing teacher info,
 * and submitting an application with up to four images. Submission is a loop. applyCoach picks the
 * first image still flagged as needed and stores its slot code (5 to 8) in certType. It then
 * fetches an upload policy and signature, posts the file as a form to the storage bucket, writes
 * the returned url back into the model, clears that flag and calls applyCoach again. Once no flag
 * remains, the collected fields are posted and the activity finishes. certType is the state shared
 * across these asynchronous steps.
 */
package com.calvono.huabei.presenters;

import android.app.Activity;

import com.calvono.huabei.app.HBCache;
import com.calvono.huabei.contants.RestApi;
import com.calvono.huabei.model.CommonModel;
import com.calvono.huabei.model.TeachSystemModel;
import com.calvono.huabei.model.TeacherModel;
import com.calvono.huabei.model.UploadCoachModel;
import com.calvono.huabei.model.UploadPhotoHeadInfo;
import com.calvono.huabei.network.DefaultHttpResponseHandler;
import com.calvono.huabei.network.ErrorInfo;
import com.calvono.huabei.network.HttpResponseHandler;
import com.calvono.huabei.network.HttpUtil;
import com.calvono.huabei.presenters.mvpinterface.Inter_SelectTeach;
import com.calvono.huabei.utils.JsonUtil;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class Presenter_ApplyCoach {
    private Inter_SelectTeach view;
    private Activity activity;
    /**
     * This is the slot code for the image being uploaded: 5 is the ID image (sent as
     * id_card_image_path), and 6 to 8 are the first to third certificate images. It is set in
     * applyCoach and read by both the form builder and the upload callback.
     */
    private int certType = 5;

    public Presenter_ApplyCoach(Activity activity, Inter_SelectTeach view) {
        this.activity = activity;
        this.view = view;
    }

    public void getSysList() {
        view.showProgressBar();
        loadTeachSystem(new DefaultHttpResponseHandler<TeachSystemModel>() {
            @Override
            public void onSuccess(int status, TeachSystemModel data) {
                view.hideProgressBar();
                // The list reaches the view only when it has at least one instructor level;
                // otherwise the spinner is hidden and nothing is shown.
                if (data != null && data.getData() != null && data.getData().getInstructor_levels() != null && data.getData().getInstructor_levels().size() > 0) {
                    view.showDataList(data.getData());
                }
            }

            @Override
            public void onFalure(int status, ErrorInfo errorInfo) {
                view.hideProgressBar();
                view.showToast(errorInfo.getMsg());
            }
        });
    }

    private void loadTeachSystem(HttpResponseHandler<TeachSystemModel> res) {
        String url = RestApi.URL.Teach.GetTeachSystem;
        Map<String, Object> params = new HashMap<>();
        params.put("except_nine", 1);
        HttpUtil.get(url, params, res);
    }

    public void applyCoach(final UploadCoachModel uploadCoachModel) {
        // The spinner is shown again on each pass of the loop. It is hidden only on a failure, on
        // a missing token or url, or after the final submit.
        view.showProgressBar();

        // The order of these checks fixes the upload order: the ID image first, then certificates
        // one to three. For example, with the ID and the third certificate flagged, the first pass
        // uploads the ID (certType 5), the second pass uploads the third certificate (8), and the
        // third pass submits.
        if (uploadCoachModel.isCodeIDNeed()) {
            certType = 5;
        } else if (uploadCoachModel.isOneCerNeed()) {
            certType = 6;
        } else if (uploadCoachModel.isTwoCerNeed()) {
            certType = 7;
        } else if (uploadCoachModel.isThreeCerNeed()) {
            certType = 8;
        } else {
            //调取上传接口
            uploadCallback(uploadCoachModel);
            return;
        }

        requestUploadToken(new DefaultHttpResponseHandler<UploadPhotoHeadInfo>() {
            @Override
            public void onSuccess(int status, UploadPhotoHeadInfo data) {
                // Without upload url data the chain stops quietly: the spinner is hidden, no
                // message is shown and the flag stays set.
                if (data != null && data.getData() != null && data.getData().getUpload_url_with_token() != null) {
                    uploadPhoto(uploadCoachModel, data);
                } else {
                    view.hideProgressBar();
                }
            }

            @Override
            public void onFalure(int status, ErrorInfo errorInfo) {
                view.hideProgressBar();
                view.showToast(errorInfo.getMsg());
            }
        });
    }

    private void requestUploadToken(HttpResponseHandler<UploadPhotoHeadInfo> res) {
        String url = RestApi.URL.Teach.UploadTeachImage;
        HttpUtil.get(url, res);
    }

    public void uploadPhoto(final UploadCoachModel uploadCoachModel, UploadPhotoHeadInfo uploadPhotoHeadInfo) {
        postImageToUpyun(uploadCoachModel, uploadPhotoHeadInfo, new DefaultHttpResponseHandler<Object>() {
            @Override
            public void onSuccess(int status, Object data) {
                // The storage response is serialised to JSON text and only its url field is used;
                // a parse error or a missing field leaves imagePath empty.
                String str = JsonUtil.toJsonObj(data);
                String imagePath = "";
                try {
                    JSONObject json = new JSONObject(str);
                    if (json.has("url")) {
                        imagePath = json.getString("url");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // An empty url ends the chain here with the flag still set, so a later applyCoach
                // call would upload the same image again.
                if (imagePath == null || imagePath.equals("")) {
                    view.hideProgressBar();
                    return;
                }

                if (certType == 5) {
                    // The path field is overwritten: it held the local file before the upload and
                    // holds the returned url afterwards, which is what submitCoachInfo sends.
                    uploadCoachModel.setCodeIdPath(imagePath);
                    uploadCoachModel.setCodeIDNeed(false);
                    applyCoach(uploadCoachModel);
                } else if (certType == 6) {
                    uploadCoachModel.setOneCerImage(imagePath);
                    uploadCoachModel.setOneCerNeed(false);
                    applyCoach(uploadCoachModel);
                } else if (certType == 7) {
                    uploadCoachModel.setTwoCerImage(imagePath);
                    uploadCoachModel.setTwoCerNeed(false);
                    applyCoach(uploadCoachModel);
                } else if (certType == 8) {
                    uploadCoachModel.setThreeCerImage(imagePath);
                    uploadCoachModel.setThreeCerNeed(false);
                    applyCoach(uploadCoachModel);
                }
            }

            @Override
            public void onFalure(int status, ErrorInfo errorInfo) {
                view.hideProgressBar();
                view.showToast(errorInfo.getMsg());
            }
        });
    }

    private void postImageToUpyun(final UploadCoachModel uploadCoachModel, UploadPhotoHeadInfo uploadPhotoHeadInfo, HttpResponseHandler<Object> res) {
        // The form target is the base upload url with the bucket name appended, and the policy and
        // signature from the token response go along as form fields.
        String baseUploadUrl = RestApi.URL.UPYUN_URL;
        String bucket = uploadPhotoHeadInfo.getData().getUpload_url_with_token().getBucket();
        baseUploadUrl = baseUploadUrl + bucket;

        Map<String, Object> params = new HashMap<>();
        params.put("policy", uploadPhotoHeadInfo.getData().getUpload_url_with_token().getPolicy());
        params.put("signature", uploadPhotoHeadInfo.getData().getUpload_url_with_token().getSignature());

        Map<String, Object> files = new HashMap<>();
        // certType chooses which slot's path is read as the file. These paths are still local
        // here, because the url replaces a path only after its upload succeeds.
        if (certType == 5) {
            files.put("file", new File(uploadCoachModel.getCodeIdPath()));
        } else if (certType == 6) {
            files.put("file", new File(uploadCoachModel.getOneCerImage()));
        } else if (certType == 7) {
            files.put("file", new File(uploadCoachModel.getTwoCerImage()));
        } else if (certType == 8) {
            files.put("file", new File(uploadCoachModel.getThreeCerImage()));
        }

        HttpUtil.postForm(baseUploadUrl, params, files, res);
    }

    public void uploadCallback(UploadCoachModel uploadCoachModel) {
        submitCoachInfo(uploadCoachModel, new DefaultHttpResponseHandler<CommonModel>() {
            @Override
            public void onSuccess(int status, CommonModel data) {
                view.hideProgressBar();
                // certType goes back to its initial 5, so a later submission starts from the same
                // state. The material cache directory is cleared before the screen closes.
                certType = 5;
                HBCache.clearCacheThisDir(HBCache.DirType.MATERIAL);
                activity.finish();
            }

            @Override
            public void onFalure(int status, ErrorInfo errorInfo) {
                view.hideProgressBar();
                view.showToast(errorInfo.getMsg());
            }
        });
    }

    private void submitCoachInfo(final UploadCoachModel uploadCoachModel, HttpResponseHandler<CommonModel> res) {
        String url = RestApi.URL.Teach.UploadTeachImageCB;
        Map<String, Object> params = new HashMap<>();
        params.put("intro", uploadCoachModel.getIntro());

        // A slot whose path is the literal "have" is not sent as a new path. The ID path is sent
        // whenever it is non-null and differs from that value.
        if (uploadCoachModel.getCodeIdPath() != null && !uploadCoachModel.getCodeIdPath().equals("have")) {
            params.put("id_card_image_path", uploadCoachModel.getCodeIdPath());
        }

        // The first certificate is sent only with a positive level id and a path that is neither
        // empty nor "have".
        if (uploadCoachModel.getOneCerId() > 0 && uploadCoachModel.getOneCerImage() != null && !uploadCoachModel.getOneCerImage().equals("") && !uploadCoachModel.getOneCerImage().equals("have")) {
            params.put("instructor_level_id", uploadCoachModel.getOneCerId());
            params.put("cert_image_path", uploadCoachModel.getOneCerImage());
        }

        // The second and third slots add one more case: a negative level id with the path "have"
        // sends level 0 and an empty path. Any other combination, apart from the positive-id
        // branch, sends neither field.
        if (uploadCoachModel.getTwoCerId() > 0 && uploadCoachModel.getTwoCerImage() != null && !uploadCoachModel.getTwoCerImage().equals("have")) {
            params.put("cert2_instructor_level_id", uploadCoachModel.getTwoCerId());
            params.put("cert_image2_path", uploadCoachModel.getTwoCerImage());
        } else if (uploadCoachModel.getTwoCerId() < 0 && uploadCoachModel.getTwoCerImage() != null && uploadCoachModel.getTwoCerImage().equals("have")) {
            params.put("cert2_instructor_level_id", 0);
            params.put("cert_image2_path", "");
        }

        if (uploadCoachModel.getThreeCerId() > 0 && uploadCoachModel.getThreeCerImage() != null && !uploadCoachModel.getThreeCerImage().equals("have")) {
            params.put("cert3_instructor_level_id", uploadCoachModel.getThreeCerId());
            params.put("cert_image3_path", uploadCoachModel.getThreeCerImage());
        } else if (uploadCoachModel.getThreeCerId() < 0 && uploadCoachModel.getThreeCerImage() != null && uploadCoachModel.getThreeCerImage().equals("have")) {
            params.put("cert3_instructor_level_id", 0);
            params.put("cert_image3_path", "");
        }

        HttpUtil.post(url, params, res);
    }


    public void getDetail() {
        view.showProgressBar();
        // Teacher info is passed to the view only when the response carries data; the spinner is
        // hidden either way.
        requestTeacherInfo(new DefaultHttpResponseHandler<TeacherModel>() {
            @Override
            public void onSuccess(int status, TeacherModel data) {
                view.hideProgressBar();
                if (data != null && data.getData() != null) {
                    view.searchResult(data.getData());
                }
            }

            @Override
            public void onFalure(int status, ErrorInfo errorInfo) {
                view.hideProgressBar();
                view.showToast(errorInfo.getMsg());
            }
        });
    }

    private void requestTeacherInfo(HttpResponseHandler<TeacherModel> res) {
        String url = RestApi.URL.Teach.GetTeacherInfo;
        HttpUtil.get(url, res);
    }
}
