/*
 * Loads the photo lists of the Inter_MyPhotos view: one unpaged request for the unclaimed list,
 * and paged requests for uploaded, purchased and collected photos. It also sends claim status
 * updates. Each public method pairs with a private helper that builds the GET or PUT parameters,
 * and its callback casts the response to the model before passing the data to the view. The paged
 * loaders show the progress bar, hide it on either outcome, and report an empty page as noMoreData
 * or, on page 1, noData.
 */
package com.calvono.huabei.presenters;

import android.app.Activity;

import com.calvono.huabei.contants.RestApi;
import com.calvono.huabei.model.CommonModel;
import com.calvono.huabei.model.PhotosWallModel;
import com.calvono.huabei.network.DefaultHttpResponseHandler;
import com.calvono.huabei.network.ErrorInfo;
import com.calvono.huabei.network.HttpResponseHandler;
import com.calvono.huabei.network.HttpUtil;
import com.calvono.huabei.presenters.mvpinterface.Inter_MyPhotos;

import java.util.HashMap;
import java.util.Map;

public class Presenter_MyPhotos {
    private Activity activity;
    private Inter_MyPhotos view;

    public Presenter_MyPhotos(Activity activity, Inter_MyPhotos view) {
        this.activity = activity;
        this.view = view;
    }

    public void getUnClaimedData() {
        loadUnClaimedData(new DefaultHttpResponseHandler() {
            @Override
            public void onSuccess(int code, Object response) {
                // The raw handler delivers an Object, which is cast to PhotosWallModel.
                showUnClaimedData(code, (PhotosWallModel) response);
            }

            public void showUnClaimedData(int code, PhotosWallModel response) {
                // The data goes straight to showDatalist; this list uses no progress bar and has
                // no noData or noMoreData case.
                view.showDatalist(response.getData());
            }

            @Override
            public void onFalure(int code, ErrorInfo info) {
                view.showToast(info.getMsg());
            }
        });
    }

    private void loadUnClaimedData(HttpResponseHandler<PhotosWallModel> handler) {
        String url = RestApi.URL.Trail.PhotosClaimed;
        Map<String,Object> params = new HashMap<>();
        // Only a status of 1 is sent here, with no page number.
        params.put("status",1);
        HttpUtil.get(url, params, handler);
    }

    public void getUploadedData(int page) {
        view.showProgressBar();
        loadUploadedData(page, new DefaultHttpResponseHandler() {
            @Override
            public void onSuccess(int code, Object response) {
                showUploadedData(code, (PhotosWallModel) response);
            }

            public void showUploadedData(int code, PhotosWallModel response) {
                view.hideProgressBar();
                // A page counts as empty when the response, its data or its photos are missing or
                // the photo list has no items.
                if (response!=null&&response.getData()!=null&&response.getData().getPhotos()!=null&&response.getData().getPhotos().size()>0){
                    view.showDatalist(response.getData());
                }else {
                    // page is captured by the anonymous handler, which Java allows because it is
                    // never reassigned in this method.
                    if (page!=1)
                        view.noMoreData();
                    else
                        view.noData();
                }
            }

            @Override
            public void onFalure(int code, ErrorInfo info) {
                view.hideProgressBar();
                view.showToast(info.getMsg());
            }
        });
    }

    private void loadUploadedData(int page, HttpResponseHandler<PhotosWallModel> handler) {
        // The uploaded, purchased and collected lists share this request shape, differing only in
        // URL, with the page number as the single parameter.
        String url = RestApi.URL.Trail.PhotosUploaded;
        Map<String,Object> params = new HashMap<>();
        params.put("page",page);
        HttpUtil.get(url, params, handler);
    }

    public void getDownloadedData(int page) {
        view.showProgressBar();
        loadDownloadedData(page, new DefaultHttpResponseHandler() {
            @Override
            public void onSuccess(int code, Object response) {
                showDownloadedData(code, (PhotosWallModel) response);
            }

            public void showDownloadedData(int code, PhotosWallModel response) {
                view.hideProgressBar();
                if (response!=null&&response.getData()!=null&&response.getData().getPhotos()!=null&&response.getData().getPhotos().size()>0){
                    view.showDatalist(response.getData());
                }else {
                    if (page!=1)
                        view.noMoreData();
                    else
                        view.noData();
                }
            }

            @Override
            public void onFalure(int code, ErrorInfo info) {
                view.hideProgressBar();
                view.showToast(info.getMsg());
            }
        });
    }

    private void loadDownloadedData(int page, HttpResponseHandler<PhotosWallModel> handler) {
        String url = RestApi.URL.Trail.PhotosPurchased;
        Map<String,Object> params = new HashMap<>();
        params.put("page",page);
        HttpUtil.get(url, params, handler);
    }

    public void getCollectedData(int page) {
        view.showProgressBar();
        loadCollectedData(page, new DefaultHttpResponseHandler() {
            @Override
            public void onSuccess(int code, Object response) {
                showCollectedData(code, (PhotosWallModel) response);
            }

            public void showCollectedData(int code, PhotosWallModel response) {
                view.hideProgressBar();
                if (response!=null&&response.getData()!=null&&response.getData().getPhotos()!=null&&response.getData().getPhotos().size()>0){
                    view.showDatalist(response.getData());
                }else {
                    if (page!=1)
                        view.noMoreData();
                    else
                        view.noData();
                }
            }

            @Override
            public void onFalure(int code, ErrorInfo info) {
                view.hideProgressBar();
                view.showToast(info.getMsg());
            }
        });
    }

    private void loadCollectedData(int page, HttpResponseHandler<PhotosWallModel> handler) {
        String url = RestApi.URL.Trail.PhotosCollected;
        Map<String,Object> params = new HashMap<>();
        params.put("page",page);
        HttpUtil.get(url, params, handler);
    }

    /**
     * Sends one photo's new claim status. On success only the progress bar is hidden; the response
     * body is not read and the view is not otherwise told.
     */
    public void updateClaimStatus(int photoId,int status){
        view.showProgressBar();
        putClaimStatus(photoId,status, new DefaultHttpResponseHandler() {
            @Override
            public void onSuccess(int code, Object response) {
                showClaimStatus(code, (CommonModel) response);
            }

            public void showClaimStatus(int code, CommonModel response) {
                view.hideProgressBar();

            }

            @Override
            public void onFalure(int code, ErrorInfo info) {
                // On failure the progress bar is hidden as well and the ErrorInfo message is shown
                // as a toast.
                view.hideProgressBar();
                view.showToast(info.getMsg());
            }
        });
    }

    private void putClaimStatus(int photoId, int status, HttpResponseHandler<CommonModel> handler) {
        String url = RestApi.URL.Trail.UpdatePhotoClaimStatus;
        Map<String,Object> params = new HashMap<>();
        params.put("photo_id",photoId);
        params.put("status",status);
        // photo_id and status go out through HttpUtil.put, the only request in these presenters
        // that is not a GET.
        HttpUtil.put(url, params, handler);
    }
}
