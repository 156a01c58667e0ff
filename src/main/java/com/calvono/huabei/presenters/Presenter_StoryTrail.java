/*
 * Loads a paged list of trails for the story screen and turns a chosen trail into a
 * server-generated trail image. getList and getTrailPic each show the view's progress bar before
 * their request, and every callback path hides it again. getTrailPic then takes one of two paths:
 * with target 3 it opens the publish screen itself, and with any other target it posts the image
 * on the event bus for another screen to pick up. Either way it then closes this activity. Both
 * methods use the same activity and view given to the constructor.
 */
package com.calvono.huabei.presenters;

import android.app.Activity;

import com.calvono.huabei.contants.RestApi;
import com.calvono.huabei.model.CommonModel;
import com.calvono.huabei.model.NativePhotoModel;
import com.calvono.huabei.model.StoryTrailEveBus;
import com.calvono.huabei.model.StoryTrailModel;
import com.calvono.huabei.network.DefaultHttpResponseHandler;
import com.calvono.huabei.network.ErrorInfo;
import com.calvono.huabei.network.HttpResponseHandler;
import com.calvono.huabei.network.HttpUtil;
import com.calvono.huabei.presenters.mvpinterface.Inter_storyTrail;
import com.calvono.huabei.utils.ToggleActivityUtils;

import java.util.HashMap;
import java.util.Map;

import xiaofei.library.hermeseventbus.HermesEventBus;

/**
 * Description::添加动态-添加轨迹
 */
public class Presenter_StoryTrail {
    private Activity activity;
    private Inter_storyTrail view;

    public Presenter_StoryTrail(Activity activity, Inter_storyTrail view) {
        this.activity = activity;
        this.view = view;
    }

    //获取轨迹列表
    public void getList(final int page,int from) {
        view.showProgressBar();
        requestTrailList(page,from, new DefaultHttpResponseHandler<StoryTrailModel>() {
            @Override
            public void onSuccess(int httpStatusCode, StoryTrailModel model) {
                onListLoaded(httpStatusCode, model);
            }

            @Override
            public void onFalure(int httpStatusCode, ErrorInfo error) {
                view.hideProgressBar();
                view.showToast(error.getMsg());
            }

            public void onListLoaded(int httpStatusCode, StoryTrailModel model) {
                view.hideProgressBar();
                // A null model, null data, null tracks or an empty track list all count as no
                // results. Page 1 then shows the empty state, and any later page only signals the
                // end of paging. For example, an empty answer for page 3 calls noMoreData.
                if (model != null && model.getData() != null && model.getData().getTracks() != null && model.getData().getTracks().size() > 0) {
                    view.showListData(model.getData());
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

    private void requestTrailList(int page,int from, HttpResponseHandler<StoryTrailModel> handler) {
        String url = RestApi.URL.HomePage.StoryTrailList;
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("page", page);
        // Only a from value of 2 adds the used_for filter. Every other value sends the page number
        // alone.
        if (from==2){
            params.put("used_for", "ski_ranch_feedback");
        }
        HttpUtil.get(url, params, handler);
    }

    //获取轨迹图片
    public void getTrailPic(final int trailId, final String showMes, final int target) {
        view.showProgressBar();
        requestTrailImage(trailId, new DefaultHttpResponseHandler<CommonModel>() {
            @Override
            public void onSuccess(int httpStatusCode, CommonModel commonModel) {
                onImageLoaded(httpStatusCode, commonModel);
            }

            @Override
            public void onFalure(int httpStatusCode, ErrorInfo error) {
                view.hideProgressBar();
                view.showToast(error.getMsg());
            }

            public void onImageLoaded(int httpStatusCode, CommonModel model) {
                view.hideProgressBar();
                // With no image path in the reply the progress bar is hidden but nothing else
                // happens, and the activity stays open.
                if (model != null && model.getData() != null && model.getData().getTrack_image() != null) {
                    // Target 3 wraps the trail id and image path in a NativePhotoModel and goes to
                    // the publish activity. Any other target broadcasts a StoryTrailEveBus
                    // carrying the image, showMes and trailId.
                    if (target==3) {
                        NativePhotoModel mode = new NativePhotoModel();
                        mode.setTrack_id(trailId);
                        mode.setPath(model.getData().getTrack_image());
                        ToggleActivityUtils.toPublishDynamicActivity(activity, mode, target, "");
                    }else {
                        HermesEventBus.getDefault().post(new StoryTrailEveBus(model.getData().getTrack_image(), showMes,trailId));
                    }
                    // Runs after either branch, so the screen closes only when an image was
                    // actually returned.
                    activity.finish();
                }

            }
        });
    }

    private void requestTrailImage(int trackId, HttpResponseHandler<CommonModel> handler) {
        // The image path has the form base/id/generate_track_image, so a trackId of 42 requests
        // .../42/generate_track_image.
        String url = RestApi.URL.Trail.GetHistoryTrail + "/" + trackId + "/generate_track_image";
        HttpUtil.get(url, handler);
    }

}
