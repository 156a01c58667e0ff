/*
 * Loads paged user lists for a post, covering agreements, disagreements or likes, and hands each
 * one to the view through a single showAgreementList call. Each public method shows the progress
 * bar, then builds the URL and parameters from the caller's kind flag. On reply it hides the bar
 * and then renders the list, shows the error as a toast, or reports an empty result. Disagreement
 * and like lists are copied into the response's agreements field so the view reads a single list.
 * A missing payload is reported as noData on page 1 and noMoreData on later pages.
 */
package com.calvono.huabei.presenters;

import android.app.Activity;

import com.calvono.huabei.contants.RestApi;
import com.calvono.huabei.model.AgreeListModel;
import com.calvono.huabei.network.DefaultHttpResponseHandler;
import com.calvono.huabei.network.ErrorInfo;
import com.calvono.huabei.network.HttpResponseHandler;
import com.calvono.huabei.network.HttpUtil;
import com.calvono.huabei.presenters.mvpinterface.Inter_LikeAndAgreeList;

import java.util.HashMap;
import java.util.Map;

public class Presenter_LikeAndAgreeList {

    private Activity activity;
    private Inter_LikeAndAgreeList view;

    public Presenter_LikeAndAgreeList(Activity activity, Inter_LikeAndAgreeList view) {

        this.activity = activity;
        this.view = view;
    }

    /**
     * 获取赞同或反对列表
     */
    public void getAgreementList(final int id, final int type, final int page) {
        // The bar is hidden in both callbacks, so every completed request clears it.
        view.showProgressBar();

        requestAgreementList(id, type, page, new DefaultHttpResponseHandler<AgreeListModel>() {
            @Override
            public void onSuccess(int statusCode, AgreeListModel response) {

                handleAgreementResponse(statusCode, response);
            }

            @Override
            public void onFalure(int statusCode, ErrorInfo errorInfo) {

                view.hideProgressBar();
                view.showToast(errorInfo.getMsg());
            }

            public void handleAgreementResponse(int statusCode, AgreeListModel response) {

                view.hideProgressBar();
                if (response != null &&
                        response.getData() != null) {

                    // Only type 2 with a non-empty disagreement list copies that list into the
                    // agreements field passed to showAgreementList; otherwise the data goes
                    // through unchanged.
                    if (response.getData().getDisagreements() != null
                            && response.getData().getDisagreements().size() > 0
                            && type == 2) {
                        response.getData().setAgreements(response.getData().
                                getDisagreements());
                    }
                    view.showAgreementList(response.getData());
                } else {

                    // No data on page 1 means the list is empty; on any later page it means paging
                    // has reached the end.
                    if (page != 1) {

                        view.noMoreData();
                    } else {

                        view.noData();
                    }
                }
            }
        });
    }

    private void requestAgreementList(int id, int type, int page, HttpResponseHandler<AgreeListModel> handler) {
        String url;
        // Type 1 selects the agreement endpoint; any other value, including 2, uses the
        // disagreement endpoint.
        if (type == 1) {

            url = RestApi.URL.Dynamic.ToAgreement;
        } else {

            url = RestApi.URL.Dynamic.ToDisagreement;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("act_video_id", id);
        params.put("page", page);
        HttpUtil.get(url, params, handler);
    }

    /**
     * 获取点赞列表
     */
    public void getLikeList(final String id, final int socialHomeShareStatus, final int page) {
        view.showProgressBar();

        requestLikeList(id, socialHomeShareStatus, page, new DefaultHttpResponseHandler<AgreeListModel>() {
            @Override
            public void onSuccess(int statusCode, AgreeListModel response) {

                handleLikeResponse(statusCode, response);
            }

            @Override
            public void onFalure(int statusCode, ErrorInfo errorInfo) {

                view.hideProgressBar();
                view.showToast(errorInfo.getMsg());
            }

            public void handleLikeResponse(int statusCode, AgreeListModel response) {

                view.hideProgressBar();
                if (response != null &&
                        response.getData() != null) {

                    // Non-empty likes replace the agreements field, so the same view method
                    // renders them.
                    if (response.getData().getLikes() != null
                            && response.getData().getLikes().size() > 0) {
                        response.getData().setAgreements(response.getData().
                                getLikes());
                    }
                    view.showAgreementList(response.getData());
                } else {

                    if (page != 1) {

                        view.noMoreData();
                    } else {

                        view.noData();
                    }
                }
            }
        });
    }

    private void requestLikeList(String id, int socialHomeShareStatus, int page, HttpResponseHandler<AgreeListModel> handler) {
        String url;
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        // Status 3 queries likes on a common comment through the /new_index path keyed by
        // like_able_id; every other value queries likes by activity_id.
        if (socialHomeShareStatus == 3) {
            url = RestApi.URL.Dynamic.ToLike + "/new_index";
            params.put("like_able_id", id);
            params.put("like_able_type", "common_comments");
        } else {
            url = RestApi.URL.Dynamic.ToLike;
            params.put("activity_id", id);
        }
        HttpUtil.get(url, params, handler);
    }
}
