/*
 * Presenter for the club detail screen. Each public method hands a handler to a private fetch or
 * upload helper that calls HttpUtil, and the handler routes the result to Inter_ClubDetail
 * callbacks. The loading calls for detail, names and activities show the progress bar first, and
 * both their success and failure paths hide it. The club-name result goes to HermesEventBus
 * instead of the view. The cover and logo uploads skip the progress bar and only toast the
 * server's message.
 */
package com.calvono.huabei.presenters;

import android.app.Activity;

import com.calvono.huabei.contants.RestApi;
import com.calvono.huabei.model.AddedClubNameEveBus;
import com.calvono.huabei.model.ClubDetailModel;
import com.calvono.huabei.model.ClubNameModel;
import com.calvono.huabei.model.CommonModel;
import com.calvono.huabei.model.DynamicListModel;
import com.calvono.huabei.network.DefaultHttpResponseHandler;
import com.calvono.huabei.network.ErrorInfo;
import com.calvono.huabei.network.HttpResponseHandler;
import com.calvono.huabei.network.HttpUtil;
import com.calvono.huabei.presenters.mvpinterface.Inter_ClubDetail;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import xiaofei.library.hermeseventbus.HermesEventBus;

/**
 * 俱乐部详情界面的 Presenter
 */
public class Presenter_ClubDetail {
    private Activity activity;
    /**
     * Every callback reaches this view from an HTTP handler, so it is used after the request has
     * returned, not during the public call.
     */
    private Inter_ClubDetail view;

    public Presenter_ClubDetail( Activity activity, Inter_ClubDetail view) {
        this.activity = activity;
        this.view = view;
    }

    /**
     * 获取俱乐部详情
     */
    public void getClubDetail(String id) {
        // Both onSuccess and onFalure hide the bar again, so every path that shows it also clears
        // it.
        view.showProgressBar();
        fetchClubDetail(id, new DefaultHttpResponseHandler<ClubDetailModel>() {
            @Override
            public void onSuccess(int statusCode, ClubDetailModel model) {
                handleDetailResponse(statusCode,model);
            }

            public void handleDetailResponse(int statusCode, ClubDetailModel model) {
                view.hideProgressBar();
                // Data counts as present only when the model, its data and the club inside it are
                // all non-null; a response whose data holds no club goes to noData.
                if(model != null && model.getData() != null && model.getData().getClub() != null){
                    // The whole data object is passed on, not only the club.
                    view.showClubDetail(model.getData());
                } else {
                    view.noData();
                }
            }

            @Override
            public void onFalure(int i, ErrorInfo errorInfo) {
                view.hideProgressBar();
                view.showToast(errorInfo.getMsg());
            }
        });
    }

    private void fetchClubDetail(String id, HttpResponseHandler<ClubDetailModel> handler) {
        // The id is appended as a path segment, so id "12" requests GetClubDetail + "/12".
        HttpUtil.get(RestApi.URL.HomePage.GetClubDetail + "/" + id, handler);
    }

    /**
     * 向网络请求已添加的俱乐部名称，结果通过事件总线发送
     */
    public void getClubName(final int fromWhere) {
        // The bar is hidden again on success and on failure.
        view.showProgressBar();
        fetchClubName(new DefaultHttpResponseHandler<ClubNameModel>() {
            @Override
            public void onSuccess(int statusCode, ClubNameModel model) {
                handleClubNameResponse(statusCode,model);
            }

            public void handleClubNameResponse(int statusCode, ClubNameModel model) {
                view.hideProgressBar();
                // A usable result is posted as an event carrying fromWhere along with the model;
                // an empty result only hides the bar, with no event and no noData call.
                if(model != null && model.getData() != null && model.getData().getClub() != null){
                    HermesEventBus.getDefault().post(new AddedClubNameEveBus(model,fromWhere));
                }
            }

            @Override
            public void onFalure(int i, ErrorInfo errorInfo) {
                view.hideProgressBar();
                view.showToast(errorInfo.getMsg());
            }
        });
    }

    /**
    *  获取已添加的俱乐部名称
    **/
    private void fetchClubName(HttpResponseHandler<ClubNameModel> handler) {
        HttpUtil.get(RestApi.URL.HomePage.GetAddedClubName, handler);
    }

	/**
     * 获取俱乐部动态
     */
    public void getClubActivityData(int id, int page) {
        view.showProgressBar();
        fetchClubActivities(id, page, new DefaultHttpResponseHandler<DynamicListModel>() {
            @Override
            public void onSuccess(int statusCode, DynamicListModel model) {
                handleActivityResponse(statusCode,model);
            }

            public void handleActivityResponse(int statusCode, DynamicListModel model) {
                view.hideProgressBar();
                // Only a null activities list counts as empty here; an empty but non-null list is
                // still passed to showActivities.
                if(model != null && model.getData() != null && model.getData().getActivities() != null){
                    view.showActivities(model.getData().getActivities());
                } else {
                    // On page 1 an empty result means there are no activities at all; on a later
                    // page it means the list has ended.
                    if(page != 1){
                        view.noMoreData();
                    } else {
                        view.noData();
                    }
                }
            }

            @Override
            public void onFalure(int i, ErrorInfo errorInfo) {
                view.hideProgressBar();
                view.showToast(errorInfo.getMsg());
            }
        });
    }

    private void fetchClubActivities(int id, int page, DefaultHttpResponseHandler<DynamicListModel> handler) {
        String url = RestApi.URL.Dynamic.GetDynamicList;
        HashMap<String, Object> map = new HashMap<>();
        // The page number and club id travel as request parameters in the map, not in the path.
        map.put("page", page);
        map.put("club_id", id);
        HttpUtil.get(url, map, handler);
    }

    /**
     * 更新（上传）俱乐部封面
     */
    public void uploadCover(String fileName, int mId) {
        // Uploads show no progress bar; the only feedback is a toast on success or failure.
        putClubCover(fileName, mId, new DefaultHttpResponseHandler<CommonModel>() {
            @Override
            public void onSuccess(int statusCode, CommonModel model) {
                handleCommonResponse(statusCode,model);
            }

            public void handleCommonResponse(int statusCode, CommonModel model) {
                // The server's message is shown as it is; no status field is checked.
                view.showToast(model.getMsg());
            }

            @Override
            public void onFalure(int i, ErrorInfo errorInfo) {
                view.showToast(errorInfo.getMsg());
            }
        });
    }

    private void putClubCover(String fileName, int mId, DefaultHttpResponseHandler<CommonModel> handler) {
        String url = RestApi.URL.HomePage.PutClubCover;
        Map<String, Object> formData = new HashMap<>();
        // The club id is sent as a form field and the cover as a file part under "cover", both
        // through postForm.
        formData.put("club_id", mId);
        Map<String, Object> fileData = new HashMap<>();
        // The File is built from the given path; this method does not check that the path exists.
        File file = new File(fileName);
        fileData.put("cover", file);
        HttpUtil.postForm(url, formData, fileData, handler);
    }

    /**
     * 更新（上传）俱乐部logo
     */
    public void updateLogo(String photoBase64, int mId) {
        postClubLogo(photoBase64, mId, new DefaultHttpResponseHandler<CommonModel>() {
            @Override
            public void onSuccess(int statusCode, CommonModel model) {
                handleCommonResponse(statusCode,model);
            }

            public void handleCommonResponse(int statusCode, CommonModel model) {
                view.showToast(model.getMsg());
            }

            @Override
            public void onFalure(int i, ErrorInfo errorInfo) {
                view.showToast(errorInfo.getMsg());
            }
        });
    }

    private void postClubLogo(String photoBase64, int mId, DefaultHttpResponseHandler<CommonModel> handler) {
        // This reuses the detail path, so mId 7 posts to GetClubDetail + "/7/upload_logo".
        String url = RestApi.URL.HomePage.GetClubDetail + "/" + mId + "/upload_logo";
        Map<String, Object> map = new HashMap<>();
        // The logo travels as a base64 string in a normal post, unlike the cover, which is sent as
        // a file.
        map.put("logo_base64",photoBase64);
        HttpUtil.post(url, map, handler);
    }
}
