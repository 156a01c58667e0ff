/*
 * Fetches pages of teaching videos for an Activity's view and deletes a video by id. The filters
 * skiType, skiStyle and order live in fields. The constructor sets them, each getVideoList call
 * overwrites order and skiType, and the update methods can change skiType and skiStyle; the
 * loaders read the fields, so a later request reuses whatever filters were stored last. Each
 * public method passes an anonymous DefaultHttpResponseHandler to a private loader, which builds
 * the query map and calls HttpUtil. The handler then hides progress and reports data, an empty
 * state, or a toast to the view.
 */
package com.calvono.huabei.presenters;

import android.app.Activity;

import com.calvono.huabei.contants.RestApi;
import com.calvono.huabei.model.CommonModel;
import com.calvono.huabei.model.DeleteTeachEveBus;
import com.calvono.huabei.model.TeachVideoModel;
import com.calvono.huabei.network.DefaultHttpResponseHandler;
import com.calvono.huabei.network.ErrorInfo;
import com.calvono.huabei.network.HttpResponseHandler;
import com.calvono.huabei.network.HttpUtil;
import com.calvono.huabei.presenters.mvpinterface.Inter_TeachVideo;
import com.calvono.huabei.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import xiaofei.library.hermeseventbus.HermesEventBus;

/**
 * 教学视频
 */
public class Presenter_TeachVideo {

    private Activity activity;
    private Inter_TeachVideo view;

    /**
     * Zero means no board-type filter, because the loaders leave out ski_type when it is 0. Both
     * getVideoList overloads and updateSkiType overwrite it.
     */
    private int skiType;    // 雪板类型
    /**
     * Zero leaves out ski_style. Only the constructor and updateSkiStyle set it, so getVideoList
     * keeps whatever style was stored before.
     */
    private int skiStyle;   // 雪板风格
    /**
     * A null value leaves out the order parameter. getVideoList replaces it with its arrangement
     * argument, so passing null clears the sort for this request and for later ones.
     */
    private String order;   // 排序

    public Presenter_TeachVideo(Activity context, Inter_TeachVideo view, int skiType, int skiStyle, String order) {
        this.activity = context;
        this.view = view;
        this.skiType = skiType;
        this.skiStyle = skiStyle;
        this.order = order;
    }

    /**
     * 获取视频列表
     *
     * @status 显示类型
     * @page 取第几页
     * @arrangement 排序
     * @skiType 雪板类型
     * @query 关键词
     * @record_tyoe 记录类型
     */
    public void getVideoList(final int status, final int page, String arrangement, int skiType, String query, int record_tyoe) {
        view.showProgressBar();

        // Both values must be stored before loading, because loadVideoList reads the fields rather
        // than taking these values as parameters.
        this.order = arrangement;
        this.skiType = skiType;

        loadVideoList(status, page, query, record_tyoe, new DefaultHttpResponseHandler<TeachVideoModel>() {
            @Override
            public void onSuccess(int statusCode, TeachVideoModel response) {
                handleSuccess(statusCode, response);
            }

            public void handleSuccess(int statusCode, TeachVideoModel response) {
                view.hideProgressBar();

                // A null response, null data, null consultations or an empty list all count as
                // empty. An empty page 1 shows noData, while an empty page 3 means the end of the
                // list was reached and shows noMoreData.
                if (response == null || response.getData() == null || response.getData().getConsultations() == null || response.getData().getConsultations().size() <= 0) {
                    if (page != 1) {
                        view.noMoreData();
                    } else {
                        view.noData();
                    }
                } else {
                    view.showDataList(response.getData());
                }
            }

            @Override
            public void onFalure(int statusCode, ErrorInfo error) {
                // Failure also hides the progress bar, so the spinner never stays up after a
                // request ends either way.
                view.hideProgressBar();
                view.showToast(error.getMsg());
            }
        });
    }

    /**
     * 请求视频列表
     *
     * @status 显示类型
     * @page 取第几页
     * @query 关键词
     * @record_tyoe 记录类型
     */
    private void loadVideoList(int status, int page, String query, int record_tyoe, HttpResponseHandler<TeachVideoModel> handler) {
        String url = RestApi.URL.Teach.GetTeachVideo;
        Map<String, Object> params = new HashMap<String, Object>();

        // A status of 0 means no show_type. page and record_type are always sent. q is left out
        // only when query is null, so an empty string is still sent as q.
        if (status != 0) {
            params.put("show_type", status);
        }
        params.put("page", page);
        if (skiType != 0) {
            params.put("ski_type", skiType);
        }
        if (skiStyle != 0) {
            params.put("ski_style", skiStyle);
        }
        if (order != null) {
            params.put("order", order);
        }
        if (query != null) {
            params.put("q", query);
        }

        params.put("record_type", record_tyoe);


        HttpUtil.get(url, params, handler);
    }

    /**
     * 获取视频列表
     *
     * @status 显示类型
     * @page 取第几页
     * @arrangement 排序
     * @skiType 雪板类型
     * @query 关键词
     * @record_tyoe 记录类型
     * @assignId 指定ID，0时不传
     */
    public void getVideoList(final int status, final int page, String arrangement, int skiType, String query, int record_tyoe, int assignId) {
        // Works like the six-argument overload, but loads through loadVideoListByAssign, which can
        // add assign_id.
        view.showProgressBar();

        this.order = arrangement;
        this.skiType = skiType;

        loadVideoListByAssign(status, page, query, record_tyoe, assignId, new DefaultHttpResponseHandler<TeachVideoModel>() {
            @Override
            public void onSuccess(int statusCode, TeachVideoModel response) {
                handleSuccess(statusCode, response);
            }

            public void handleSuccess(int statusCode, TeachVideoModel response) {
                view.hideProgressBar();

                if (response == null || response.getData() == null || response.getData().getConsultations() == null || response.getData().getConsultations().size() <= 0) {
                    if (page != 1) {
                        view.noMoreData();
                    } else {
                        view.noData();
                    }
                } else {
                    view.showDataList(response.getData());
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
     * 请求视频列表
     *
     * @status 显示类型
     * @page 取第几页
     * @query 关键词
     * @record_tyoe 记录类型
     * @assignId 指定ID，0时不传
     */
    private void loadVideoListByAssign(int status, int page, String query, int record_tyoe, int assignId, HttpResponseHandler<TeachVideoModel> handler) {
        String url = RestApi.URL.Teach.GetTeachVideo;
        Map<String, Object> params = new HashMap<String, Object>();

        if (status != 0) {
            params.put("show_type", status);
        }
        // When assignId is 0, assign_id is not sent, and the request is then the same as the one
        // from loadVideoList.
        if (assignId != 0) {
            params.put("assign_id", assignId);
        }
        params.put("page", page);
        if (skiType != 0) {
            params.put("ski_type", skiType);
        }
        if (skiStyle != 0) {
            params.put("ski_style", skiStyle);
        }
        if (order != null) {
            params.put("order", order);
        }
        if (query != null) {
            params.put("q", query);
        }
        params.put("record_type", record_tyoe);


        HttpUtil.get(url, params, handler);
    }

    /**
     * 刷新雪板类型
     *
     * @param skiType
     */
    public void updateSkiType(int skiType) {
        // Only stores the value; nothing reloads until the next getVideoList call, and that call
        // overwrites skiType again with its own argument.
        this.skiType = skiType;
    }

    /**
     * 刷新雪板风格
     *
     * @param skiStyle
     */
    public void updateSkiStyle(int skiStyle) {
        this.skiStyle = skiStyle;
    }

    /**
     * Unlike the list calls, this shows no progress bar. On success it toasts the server message
     * and posts DeleteTeachEveBus with the id so subscribers can drop that video. On failure it
     * only toasts the error.
     */
    public void cancelAskTeach(final int id) {
        deleteVideo(id, new DefaultHttpResponseHandler<CommonModel>() {
            @Override
            public void onSuccess(int statusCode, CommonModel response) {
                handleSuccess(statusCode, response);
            }

            public void handleSuccess(int statusCode, CommonModel response) {
                ToastUtils.show(activity, response.getMsg());
                HermesEventBus.getDefault().post(new DeleteTeachEveBus(id));
            }

            @Override
            public void onFalure(int statusCode, ErrorInfo error) {
                ToastUtils.show(activity, error.getMsg());
            }
        });
    }

    private void deleteVideo(final int id, HttpResponseHandler<CommonModel> handler) {
        // The video's resource path is the list URL plus the id; for id 42 the DELETE goes to
        // GetTeachVideo + "/42".
        String url = RestApi.URL.Teach.GetTeachVideo + "/" + String.valueOf(id);
        HttpUtil.delete(url, handler);
    }

}
