/*
 * Drives the photo detail screen: loading one photo, collecting and uncollecting it, buying it
 * with points or through a payment type, and deleting it. Each public method hands an anonymous
 * handler to a private request method that picks the URL and the HTTP verb (GET, POST or DELETE).
 * Most of these methods check connectivity first and show no_network_hint instead of sending.
 * Purchase and delete also report outside the view by posting events on HermesEventBus. A purchase
 * also writes the new point balance into the user stored by LoginManager.
 */
package com.calvono.huabei.presenters;

import android.app.Activity;

import com.calvono.huabei.R;
import com.calvono.huabei.contants.RestApi;
import com.calvono.huabei.model.CommonModel;
import com.calvono.huabei.model.DelPhotoSuccessEveBus;
import com.calvono.huabei.model.PersonalCenterInfo;
import com.calvono.huabei.model.PhotoDetailModel;
import com.calvono.huabei.model.UpdatePointEveBus;
import com.calvono.huabei.model.WeiXinPayModel;
import com.calvono.huabei.network.DefaultHttpResponseHandler;
import com.calvono.huabei.network.ErrorInfo;
import com.calvono.huabei.network.HttpResponseHandler;
import com.calvono.huabei.network.HttpUtil;
import com.calvono.huabei.presenters.mvpinterface.Inter_PhotoDetail;
import com.calvono.huabei.presenters.mvpmanager.LoginManager;
import com.calvono.huabei.utils.NetWorkUtils;
import com.calvono.huabei.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import xiaofei.library.hermeseventbus.HermesEventBus;

public class Presenter_PhotoDetail {

    private Activity activity;
    private Inter_PhotoDetail view;

    public Presenter_PhotoDetail(Activity activity, Inter_PhotoDetail view) {
        this.activity = activity;
        this.view = view;
    }

    /**
     * 获取某张图片的详细信息
     */
    public void getPhotoDetail(String photoId) {
        fetchPhotoDetail(photoId, new DefaultHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Object model) {
                handlePhotoDetail(statusCode, (PhotoDetailModel) model);
            }

            @Override
            public void onFalure(int statusCode, ErrorInfo info) {
                view.showToast(info.getMsg());
            }

            // Nothing reaches the view when model, data or photo is null. getPhotoDetail shows no
            // progress bar, so none is hidden here.
            public void handlePhotoDetail(int code, PhotoDetailModel model) {
                if (model != null && model.getData() != null && model.getData().getPhoto() != null) {
                    view.showDatas(model.getData().getPhoto());
                }
            }
        });

    }

    private void fetchPhotoDetail(String photoId, HttpResponseHandler<PhotoDetailModel> responseHandler) {
        // The id is appended directly, with no slash added (unlike Presenter_PersonalCenter).
        // requestDeletePhoto builds the same URL for its DELETE.
        String url = RestApi.URL.Trail.GetPhotoDetail + photoId;
        if (NetWorkUtils.isNetworkConnected()) {
            HttpUtil.get(url, responseHandler);
        } else {
            ToastUtils.show(activity, R.string.no_network_hint);
        }
    }

    public void collectPhoto(final int photoId) {
        requestCollectPhoto(photoId, new DefaultHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Object model) {
                handleCollect(statusCode, (CommonModel) model);
            }

            @Override
            public void onFalure(int statusCode, ErrorInfo info) {
                view.showToast(info.getMsg());
            }

            // The success toast is shown for every success callback, without reading the model.
            public void handleCollect(int code, CommonModel model) {
                view.showToast("收藏成功");
            }
        });
    }

    /**
     * Collecting is a POST with photo_id; uncollecting below sends the same parameter with DELETE.
     */
    private void requestCollectPhoto(int photoId, HttpResponseHandler<CommonModel> responseHandler) {
        String url = RestApi.URL.Trail.PhotosCollected;
        Map<String, Object> params = new HashMap<>();
        params.put("photo_id", photoId);
        if (NetWorkUtils.isNetworkConnected()) {
            HttpUtil.post(url, params, responseHandler);
        } else {
            ToastUtils.show(activity, R.string.no_network_hint);
        }
    }

    /*取消收藏*/
    public void unCollectPhoto(int photoId) {
        requestUnCollectPhoto(photoId, new DefaultHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Object model) {
                handleUnCollect(statusCode, (CommonModel) model);
            }

            @Override
            public void onFalure(int statusCode, ErrorInfo info) {
                view.showToast(info.getMsg());
            }

            public void handleUnCollect(int code, CommonModel model) {
                view.showToast("收藏已取消");
            }
        });
    }

    private void requestUnCollectPhoto(int photoId, HttpResponseHandler<CommonModel> responseHandler) {
        String url = RestApi.URL.Trail.UnCollectPhoto;
        Map<String, Object> params = new HashMap<>();
        params.put("photo_id", photoId);
        if (NetWorkUtils.isNetworkConnected()) {
            HttpUtil.delete(url, params, responseHandler);
        } else {
            ToastUtils.show(activity, R.string.no_network_hint);
        }
    }

    /*购买图片_下载*/
    public void purchasePhoto(final String photoId, final int purchaseType, final String payType) {
        view.showProgressBar();
        requestPurchasePhoto(photoId, purchaseType, payType, new DefaultHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Object model) {
                handlePurchase(statusCode, (WeiXinPayModel) model);
            }

            @Override
            public void onFalure(int statusCode, ErrorInfo info) {
                view.hideProgressBar();
                view.showToast(info.getMsg());
            }

            // Both flows update points from the reply. The new balance is posted as an
            // UpdatePointEveBus, and the stored user is read, given the new points and saved back
            // through LoginManager. After a points purchase, the detail is requested again for the
            // same photoId.
            public void handlePurchase(int code, WeiXinPayModel model) {
                view.hideProgressBar();
                if (model != null && model.getData() != null) {
                    if (payType == null || payType.equals("")) {
                        view.toDownload(photoId, purchaseType);
                        getPhotoDetail(photoId);
                    } else {
                        view.toPay(model.getData());
                    }
                    HermesEventBus.getDefault().post(new UpdatePointEveBus(model.getData().getUser_points()));
                    PersonalCenterInfo.DataBean.UserBean user = LoginManager.getUserLogined(activity);
                    user.setPoints(model.getData().getUser_points());
                    LoginManager.saveUserLogined(activity, user);
                }
            }
        });
    }

    private void requestPurchasePhoto(String photoId, int purchaseType, String payType, HttpResponseHandler<WeiXinPayModel> responseHandler) {
        String url = RestApi.URL.Trail.PhotosPurchased;
        Map<String, Object> params = new HashMap<>();
        params.put("photo_id", photoId);
        params.put("purchase_type", purchaseType);
        // pay_cate and pay_type are added only for a non-empty payType; for example,
        // purchasePhoto("5", 1, null) sends just photo_id and purchase_type.
        if (payType != null && !payType.equals("")) {
            params.put("pay_cate", "amounts");
            params.put("pay_type", payType);
        }
        if (NetWorkUtils.isNetworkConnected()) {
            HttpUtil.post(url, params, responseHandler);
        } else {
            // The bar shown by purchasePhoto is hidden here because no callback runs when the
            // request is not sent.
            view.hideProgressBar();
            ToastUtils.show(activity, R.string.no_network_hint);
        }

    }

    public void delPhoto(final int photoId){
        view.showProgressBar();
        requestDeletePhoto(photoId, new DefaultHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Object model) {
                handleDelete(statusCode, (CommonModel) model);
            }

            @Override
            public void onFalure(int statusCode, ErrorInfo info) {
                view.hideProgressBar();
                view.showToast(info.getMsg());
            }

            // The server's own message is shown, then a DelPhotoSuccessEveBus carrying the id is
            // posted for other listeners; a null model skips both, leaving only the hidden bar.
            public void handleDelete(int code, CommonModel model) {
                view.hideProgressBar();
                if (model != null) {
                    view.showToast(model.getMsg());
                    HermesEventBus.getDefault().post(new DelPhotoSuccessEveBus(photoId));
                }
            }
        });


    }

    /*删除图片*/
    private void requestDeletePhoto(int photoId, HttpResponseHandler<CommonModel> responseHandler) {
        // Unlike the other request methods here, there is no connectivity check; the DELETE is
        // handed to HttpUtil as is.
        HttpUtil.delete(RestApi.URL.Trail.GetPhotoDetail + photoId, responseHandler);
    }
}
