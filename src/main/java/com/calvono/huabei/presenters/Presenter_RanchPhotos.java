/*
 * Loads a photo wall's pictures grouped by day or by time, page by page, and deletes selected club
 * photos. Each public method shows the view's progress bar, builds its request in a private
 * helper, and hides the bar again in an anonymous handler's success or failure callback before
 * handing results to Inter_RanchPhotos. An empty result is reported as noData on page 1 and
 * noMoreData on later pages. A device value of "CLUB" switches both the endpoint and the parameter
 * names.
 */
package com.calvono.huabei.presenters;

import android.app.Activity;

import com.calvono.huabei.contants.RestApi;
import com.calvono.huabei.model.CommonModel;
import com.calvono.huabei.model.PhotoWallModelInfo;
import com.calvono.huabei.model.PhotosWallModel;
import com.calvono.huabei.model.RanchDayModel;
import com.calvono.huabei.model.UpdateDatasEveBus;
import com.calvono.huabei.network.DefaultHttpResponseHandler;
import com.calvono.huabei.network.ErrorInfo;
import com.calvono.huabei.network.HttpResponseHandler;
import com.calvono.huabei.network.HttpUtil;
import com.calvono.huabei.presenters.mvpinterface.Inter_RanchPhotos;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import xiaofei.library.hermeseventbus.HermesEventBus;

public class Presenter_RanchPhotos {

    private Inter_RanchPhotos view;
    private Activity activity;

    public Presenter_RanchPhotos(Activity activity, Inter_RanchPhotos view) {
        this.activity = activity;
        this.view = view;
    }

    /**
     * ranch_id is sent as photo_wall_id for CLUB walls and as photo_wall_uuid otherwise; page is
     * final so the callback can choose between noData and noMoreData.
     */
    public void getByDayData(final String ranch_id, final int page, String device){

        view.showProgressBar();
        requestDayPhotos(ranch_id, page, device, new DefaultHttpResponseHandler<RanchDayModel>() {
            @Override
            public void onSuccess(int statusCode, RanchDayModel data) {
                showDayResult(statusCode, data);
            }

            public void showDayResult(int statusCode, RanchDayModel data) {
                view.hideProgressBar();
                // The description is shown whenever the data block exists, even with no dates, so
                // page 1 of an empty wall still gets its header before noData.
                if (data != null && data.getData() != null){
                    view.showDescript(data.getData());
                }
                if (data != null && data.getData() != null && data.getData().getDates() != null && data.getData().getDates().size() > 0){
                    view.showByDayList(data.getData());
                } else {
                    // For example, page 3 returning an empty dates list means paging ran past the
                    // end, giving noMoreData; page 1 empty means the wall has nothing, giving
                    // noData.
                    if (page != 1) {
                        view.noMoreData();
                    } else {
                        view.noData();
                    }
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
     * device must be non-null since equals is called on it. CLUB walls use the snow-ranch endpoint
     * keyed by photo_wall_id; any other device uses the resort endpoint with the device and the
     * uuid.
     */
    private void requestDayPhotos(String ranch_id, int page, String device, HttpResponseHandler<RanchDayModel> handler){

        String url;
        Map<String, Object> params = new HashMap<>();

        if (device.equals("CLUB")){
            url = RestApi.URL.Trail.GetSnowRanchPhotosByDay;
            params.put("photo_wall_id", ranch_id);
        } else {
            url = RestApi.URL.Trail.GetResortPhotosByDay;
            params.put("device", device);
            params.put("photo_wall_uuid", ranch_id);
        }
        params.put("page", page);

        HttpUtil.get(url, params, handler);
    }

    /**
     * Lists the photos of one date; unlike the by-day result there is no description step, and the
     * same page rule picks noData or noMoreData.
     */
    public void getByTimeData(final String photo_wall_id, final String datestring, String apn, final int page, final String device){

        view.showProgressBar();
        requestTimePhotos(photo_wall_id, datestring, apn, page, device, new DefaultHttpResponseHandler<PhotosWallModel>() {
            @Override
            public void onSuccess(int statusCode, PhotosWallModel data) {
                showTimeResult(statusCode, data);
            }

            public void showTimeResult(int statusCode, PhotosWallModel data) {
                view.hideProgressBar();
                if (data != null && data.getData() != null && data.getData().getPhotos() != null && data.getData().getPhotos().size() > 0){
                    view.showByTimeList(data.getData());
                } else {
                    if (page != 1) {
                        view.noMoreData();
                    } else {
                        view.noData();
                    }
                }
            }

            @Override
            public void onFalure(int statusCode, ErrorInfo error) {
                view.hideProgressBar();
                view.showToast(error.getMsg());
            }
        });
    }

    private void requestTimePhotos(String photo_wall_id, String datestring, String apn, int page, String device, HttpResponseHandler<PhotosWallModel> handler){

        String url = RestApi.URL.Trail.GetSnowRanchPhotosByTime;
        Map<String, Object> params = new HashMap<>();
        params.put("photo_wall_id", photo_wall_id);
        params.put("datestring", datestring);
        params.put("apn", apn);
        // Both kinds of wall share one endpoint here; only non-CLUB devices add device, so a CLUB
        // request carries just the id, date, apn and page.
        if (!device.equals("CLUB")){
            params.put("device", device);
        }
        params.put("page", page);

        HttpUtil.get(url, params, handler);
    }

    /**
     * On success the view is only told to hide the bar; screens learn of the deletion from the
     * UpdateDatasEveBus posted on HermesEventBus.
     */
    public void delClubPhoto(final String photo_wall_id, final List<PhotoWallModelInfo> photoList){

        view.showProgressBar();
        requestDeleteClubPhoto(photo_wall_id, photoList, new DefaultHttpResponseHandler<CommonModel>() {
            @Override
            public void onSuccess(int statusCode, CommonModel data) {
                onClubPhotoDeleted(statusCode, data);
            }

            public void onClubPhotoDeleted(int statusCode, CommonModel data) {
                view.hideProgressBar();
                // The response body is not read; any success callback counts as deleted.
                HermesEventBus.getDefault().post(new UpdateDatasEveBus(true));
            }

            @Override
            public void onFalure(int statusCode, ErrorInfo error) {
                view.hideProgressBar();
                view.showToast(error.getMsg());
            }
        });
    }

    private void requestDeleteClubPhoto(String photo_wall_id, List<PhotoWallModelInfo> photoList, HttpResponseHandler<CommonModel> handler){

        String url = RestApi.URL.HomePage.DeleteClubPhoto;
        // Ids are copied in list order into a primitive array, e.g. photos with ids 7 and 9 become
        // [7, 9]; an empty list sends an empty array.
        int[] photo_ids = new int[photoList.size()];
        for (int i = 0; i < photoList.size(); i ++){
            photo_ids[i] = photoList.get(i).getId();
        }
        Map<String, Object> params = new HashMap<>();
        params.put("photo_wall_id", photo_wall_id);
        params.put("photo_ids", photo_ids);

        HttpUtil.delete(url, params, handler);
    }
}
