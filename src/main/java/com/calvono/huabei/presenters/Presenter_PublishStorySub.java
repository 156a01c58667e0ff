/*
 * Loads and searches the places (ski ranches) and topics that can be attached to a story, and
 * fetches ski ranch hint words as the user types. A value of 1 selects the ranch endpoints, and
 * any other value selects the topic endpoints. Results go to the Inter_StorySubList view, and
 * failures show the server message.
 */
package com.calvono.huabei.presenters;

import android.app.Activity;

import com.calvono.huabei.R;
import com.calvono.huabei.contants.RestApi;
import com.calvono.huabei.model.HotWordsModel;
import com.calvono.huabei.model.StorySubModel;
import com.calvono.huabei.network.DefaultHttpResponseHandler;
import com.calvono.huabei.network.ErrorInfo;
import com.calvono.huabei.network.HttpResponseHandler;
import com.calvono.huabei.network.HttpUtil;
import com.calvono.huabei.presenters.mvpinterface.Inter_StorySubList;
import com.calvono.huabei.utils.NetWorkUtils;
import com.calvono.huabei.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 发布故事时候附属的 presenter
 */

public class Presenter_PublishStorySub {
    private Activity activity;
    private Inter_StorySubList view;

    public Presenter_PublishStorySub(Activity activity, Inter_StorySubList view) {
        this.activity = activity;
        this.view = view;
    }

    //获取地点列表、话题列表

    public void getSubList(final int position) {
        // A response with null data only hides the progress bar and shows nothing.
        view.showProgressBar();
        requestSubList(position, new DefaultHttpResponseHandler() {
            @Override
            public void onSuccess(int responseCode, Object responseBody) {
                handleSubList(responseCode, (StorySubModel) responseBody);
            }

            public void handleSubList(int statusCode, StorySubModel storySubModel) {
                view.hideProgressBar();
                if (storySubModel != null && storySubModel.getData() != null) {
                    view.showDatas(storySubModel.getData());
                }
            }

            @Override
            public void onFalure(int errorCode, ErrorInfo errorInfo) {
                view.hideProgressBar();
                view.showToast(errorInfo.getMsg());
            }
        });
    }


    //地点 1  话题 2

    private void requestSubList(int position, HttpResponseHandler<StorySubModel> httpResponseHandler) {
        // position 1 loads the ranch list; any other value loads hot topics.
        String url = "";
        if (position == 1) {
            url = RestApi.URL.HomePage.SearchRanch;
        } else {
            url = RestApi.URL.HomePage.GetHotTopicList;
        }
        HttpUtil.get(url, httpResponseHandler);
    }

    //搜索地点、话题
    public void getSearch(final int type, final String word) {
        // A ranch search with no ranches calls noData instead of showing results. A topic search
        // always appends an extra topic "#word#" marked newAdd, so the typed word can be picked as
        // a new topic. For example, "powder" becomes "#powder#".
        view.showProgressBar();
        requestSearch(type, word, new DefaultHttpResponseHandler() {
            @Override
            public void onSuccess(int responseCode, Object responseBody) {
                handleSearchResult(responseCode, (StorySubModel) responseBody);
            }

            public void handleSearchResult(int statusCode, StorySubModel storySubMode) {
                view.hideProgressBar();
                if (storySubMode != null && storySubMode.getData() != null) {
                    if (type == 1) {
                        if (storySubMode.getData().getSki_ranches() != null
                                && storySubMode.getData().getSki_ranches().size() > 0) {
                            view.showSearchDatas(storySubMode.getData());
                        } else {
                            view.noData();
                        }
                    } else {
                        StorySubModel.DataBean.TempBean temp = new StorySubModel.DataBean.TempBean();
                        temp.setTitle("#" + word + "#");
                        temp.setNewAdd(true);
                        storySubMode.getData().getTopics().add(temp);

                        view.showSearchDatas(storySubMode.getData());
                    }
                }
            }

            @Override
            public void onFalure(int errorCode, ErrorInfo errorInfo) {
                view.hideProgressBar();
                view.showToast(errorInfo.getMsg());
            }
        });
    }

    /**
     * Ranch searches send the word as "name"; topic searches send it as "title" to GetTopicList,
     * not the hot-topic URL.
     */
    private void requestSearch(int type, String word, HttpResponseHandler<StorySubModel> httpResponseHandler) {
        String url = "";
        Map<String, Object> params = new HashMap<>();
        if (type == 1) {
            url = RestApi.URL.HomePage.SearchRanch;
            params.put("name", word);
        } else {
            url = RestApi.URL.HomePage.GetTopicList;
            params.put("title", word);
        }
        HttpUtil.get(url, params, httpResponseHandler);
    }

    //动态 搜索雪道

    public void getHintWords(String key) {
        // Shows no progress bar, and drops responses without data silently.
        requestHintWords(key, new DefaultHttpResponseHandler() {
            @Override
            public void onSuccess(int responseCode, Object responseBody) {
                handleHintWords(responseCode, (HotWordsModel) responseBody);
            }

            public void handleHintWords(int statusCode, HotWordsModel model) {
                if (model != null && model.getData() != null) {
                    view.showHintWords(model.getData());
                }
            }

            @Override
            public void onFalure(int errorCode, ErrorInfo errorInfo) {
                view.showToast(errorInfo.getMsg());
            }
        });
    }

    /**
     * Hints are requested for type "SkiRanch" with the typed key as "q". When offline, no request
     * is sent and the handler is never called; only a toast appears.
     */
    private void requestHintWords(String key, HttpResponseHandler<HotWordsModel> httpResponseHandler) {
        String url = RestApi.URL.Dynamic.GetDyHintWords;
        Map<String, Object> params = new HashMap<>();
        params.put("type", "SkiRanch");
        params.put("q", key);

        if (NetWorkUtils.isNetworkConnected()) {
            HttpUtil.get(url, params, httpResponseHandler);
        } else {
            ToastUtils.show(activity, R.string.no_network_hint);
        }
    }

}
