/*
 * Runs the search screens for an Inter_Search view. These cover full search across categories,
 * paged search within one type, autocomplete suggestions, hot keywords per tab, and user, story or
 * topic searches under the dynamic endpoints. searchAll and searchPart receive the body as an
 * untyped Object and turn it back into JSON text. They then read the data object key by key into a
 * SearchResultModel, so a category is null when its key is absent. Autocomplete and hot-keyword
 * failures do nothing. The other searches hide the progress bar and show the error message.
 */
package com.calvono.huabei.presenters;

import android.app.Activity;

import com.calvono.huabei.contants.RestApi;
import com.calvono.huabei.model.AutoCompleteContentModel;
import com.calvono.huabei.model.HomePageSearchModel;
import com.calvono.huabei.model.HotSearchModel;
import com.calvono.huabei.model.SearchModel;
import com.calvono.huabei.model.SearchResultModel;
import com.calvono.huabei.network.DefaultHttpResponseHandler;
import com.calvono.huabei.network.ErrorInfo;
import com.calvono.huabei.network.HttpResponseHandler;
import com.calvono.huabei.network.HttpUtil;
import com.calvono.huabei.presenters.mvpinterface.Inter_Search;
import com.calvono.huabei.utils.JsonUtil;
import com.calvono.huabei.utils.ToastUtils;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class Presenter_Search {
    /**
     * Used only for the failure toast in searchUserOrStory.
     */
    private Activity activity;
    private Inter_Search view=null;

    public Presenter_Search(Activity activity, Inter_Search view) {
        this.activity = activity;
        this.view = view;
    }

    /**
     * 搜索全部
     * @param q
     */
    public void searchAll(final String q){
        view.showProgressBar();
        requestSearchAll(q, new DefaultHttpResponseHandler<Object>() {
            @Override
            public void onSuccess(int resultCode, Object model) {
                // Hidden before parsing, so a parse error still clears the progress bar.
                view.hideProgressBar();

                // Turning the generic Object back into JSON text lets each category be read by key
                // with org.json, then mapped to SearchModel lists through a Gson TypeToken.
                String jsonObj = JsonUtil.toJsonObj(model);
                SearchResultModel searchResult = new SearchResultModel();
                // If the outer parse fails, searchResult stays empty and is still passed to the
                // view below.
                JSONObject object = null;
                try {
                    object = new JSONObject(jsonObj);
                    if (object.has("data")) {
                        try {
                            // A JSONException here, such as a key whose value is not an array,
                            // skips all six setters, because they run only after every list has
                            // parsed; no category is set from a partial parse.
                            JSONObject data = object.getJSONObject("data");
                            // A missing key gives null rather than an empty list.
                            List<SearchModel> users = data.has("users") ? JsonUtil.jsonToList(String.valueOf(data.getJSONArray("users")), new TypeToken<List<SearchModel>>(){}.getType()) : null;
                            List<SearchModel> clubs = data.has("clubs") ? JsonUtil.jsonToList(String.valueOf(data.getJSONArray("clubs")), new TypeToken<List<SearchModel>>(){}.getType()) : null;
                            List<SearchModel> ski_ranches = data.has("ski_ranches") ? JsonUtil.jsonToList(String.valueOf(data.getJSONArray("ski_ranches")), new TypeToken<List<SearchModel>>(){}.getType()) : null;
                            List<SearchModel> huabei_tvs = data.has("huabei_tvs") ? JsonUtil.jsonToList(String.valueOf(data.getJSONArray("huabei_tvs")), new TypeToken<List<SearchModel>>(){}.getType()) : null;
                            List<SearchModel> events = data.has("events") ? JsonUtil.jsonToList(String.valueOf(data.getJSONArray("events")), new TypeToken<List<SearchModel>>(){}.getType()) : null;
                            List<SearchModel> activities = data.has("activities") ? JsonUtil.jsonToList(String.valueOf(data.getJSONArray("activities")), new TypeToken<List<SearchModel>>(){}.getType()) : null;
                            searchResult.setUsers(users);
                            searchResult.setClubs(clubs);
                            searchResult.setSki_ranches(ski_ranches);
                            searchResult.setHuabei_tvs(huabei_tvs);
                            searchResult.setEvents(events);
                            searchResult.setActivities(activities);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                    // The result is shown even when every list is null; searchAll has no noData
                    // path.
                    view.showSearchResult(searchResult);

            }

            @Override
            public void onFalure(int resultCode, ErrorInfo error) {
                view.hideProgressBar();
                view.showToast(error.getMsg());
            }
        });
    }

    /**
     * 请求搜索全部
     * @param q
     * @param responseHandler
     */
    private void requestSearchAll(String q, HttpResponseHandler<Object> responseHandler){
        String url = RestApi.URL.HomePage.SearchAll;
        Map<String,Object> queryMap = new HashMap<>();
        queryMap.put("q",q);

        HttpUtil.get(url,queryMap,responseHandler);

    }

    
    /**
     * 根据类型搜索
     * @param q
     * @param type
     * @param page
     */
    public void searchPart(final String q, String type, final int page){
        // page is captured by the handler for the empty-result check; type narrows the search to
        // one category on the server side.
        view.showProgressBar();
        requestSearchPart(q, type, page, new DefaultHttpResponseHandler<Object>() {
            @Override
            public void onSuccess(int resultCode, Object model) {
                view.hideProgressBar();

                String jsonObj = JsonUtil.toJsonObj(model);
                SearchResultModel searchResult = new SearchResultModel();
                JSONObject object = null;
                try {
                    object = new JSONObject(jsonObj);
                    if (object.has("data")) {
                        try {
                            JSONObject data = object.getJSONObject("data");
                            // getInt throws when page or total_pages is missing, which also skips
                            // every category list. This local page shadows the parameter only
                            // inside this try block.
                            int page = data.getInt("page");
                            int total_pages = data.getInt("total_pages");

                            searchResult.setPage(page);
                            searchResult.setTotal_pages(total_pages);

                            List<SearchModel> users = data.has("users") ? JsonUtil.jsonToList(String.valueOf(data.getJSONArray("users")), new TypeToken<List<SearchModel>>(){}.getType()) : null;
                            List<SearchModel> clubs = data.has("clubs") ? JsonUtil.jsonToList(String.valueOf(data.getJSONArray("clubs")), new TypeToken<List<SearchModel>>(){}.getType()) : null;
                            List<SearchModel> ski_ranches = data.has("ski_ranches") ? JsonUtil.jsonToList(String.valueOf(data.getJSONArray("ski_ranches")), new TypeToken<List<SearchModel>>(){}.getType()) : null;
                            List<SearchModel> huabei_tvs = data.has("huabei_tvs") ? JsonUtil.jsonToList(String.valueOf(data.getJSONArray("huabei_tvs")), new TypeToken<List<SearchModel>>(){}.getType()) : null;
                            List<SearchModel> events = data.has("events") ? JsonUtil.jsonToList(String.valueOf(data.getJSONArray("events")), new TypeToken<List<SearchModel>>(){}.getType()) : null;
                            List<SearchModel> activities = data.has("activities") ? JsonUtil.jsonToList(String.valueOf(data.getJSONArray("activities")), new TypeToken<List<SearchModel>>(){}.getType()) : null;
                            searchResult.setUsers(users);
                            searchResult.setClubs(clubs);
                            searchResult.setSki_ranches(ski_ranches);
                            searchResult.setHuabei_tvs(huabei_tvs);
                            searchResult.setEvents(events);
                            searchResult.setActivities(activities);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                    // Empty means all six categories are null or empty. The page tested here is
                    // the requested one, so an empty page 1 gives noData and an empty page 2 gives
                    // noMoreData.
                    if (isEmptyList(searchResult.getUsers()) && isEmptyList(searchResult.getSki_ranches()) && isEmptyList(searchResult.getClubs()) && isEmptyList(searchResult.getActivities())
                            && isEmptyList(searchResult.getHuabei_tvs()) && isEmptyList(searchResult.getEvents())){
                        if (page != 1){
                            view.noMoreData();
                        }else {
                            view.noData();
                        }
                    }else {
                        view.showSearchResult(searchResult);
                    }

            }

            @Override
            public void onFalure(int resultCode, ErrorInfo error) {
                 view.hideProgressBar();
                 view.showToast(error.getMsg());
            }
        });
    }

    /**
     * Null and empty are treated the same, so an absent JSON key and an empty array lead to the
     * same branch.
     */
    private static boolean isEmptyList(List<?> list){
        return list == null || list.isEmpty();
    }

    /**
     * 请求view等切换之后搜索部分
     * @param q
     * @param type
     * @param page
     * @param responseHandler
     */
    private void requestSearchPart(String q ,String type, int page, HttpResponseHandler<Object> responseHandler){
        // Same endpoint as requestSearchAll; the added page and type make it a paged
        // single-category search.
        String url = RestApi.URL.HomePage.SearchAll;
        Map<String,Object> queryMap = new HashMap<>();
        queryMap.put("q",q);
        queryMap.put("page",page);
        queryMap.put("type",type);
        HttpUtil.get(url,queryMap,responseHandler);
    }

    /**
     * 搜索自动补全相关内容
     * @param q
     * @param type
     */
    public void getAutoCompleteContent(String q, String type){
        // No progress bar is shown, and on failure nothing is shown at all.
        requestAutoComplete(q, type, new DefaultHttpResponseHandler<AutoCompleteContentModel>() {
            @Override
            public void onSuccess(int resultCode, AutoCompleteContentModel model) {
                handleAutoComplete(resultCode, model);
            }

            public void handleAutoComplete(int resultCode , AutoCompleteContentModel model){
                // An empty keys list still reaches showAutoComplete; only a null data or null keys
                // is dropped.
                if (model.getData() != null && model.getData().getKeys() != null){
                    view.showAutoComplete(model);
                }
            }

            @Override
            public void onFalure(int resultCode, ErrorInfo error) {

            }
        });
    }

    /**
     * 请求搜索自动补全相关内容
     * @param q
     * @param type
     * @param responseHandler
     */
    private void requestAutoComplete(String q, String type, DefaultHttpResponseHandler<AutoCompleteContentModel> responseHandler){
        String url = RestApi.URL.HomePage.SearchAuToComplete;
        Map<String, Object> queryMap = new HashMap<>();
        queryMap.put("q",q);
        queryMap.put("type",type);
        HttpUtil.get(url,queryMap,responseHandler);
    }


    /**
     * 获得搜索热词
     */
    public void getHotSearch(String currentPieceTitle){
        // No progress bar; a null model or data leaves the view unchanged, and a failure is
        // ignored.
        requestHotSearch(currentPieceTitle, new DefaultHttpResponseHandler<HotSearchModel>() {
            @Override
            public void onSuccess(int resultCode, HotSearchModel model) {
                handleHotSearch(resultCode, model);
            }

            public void handleHotSearch(int resultCode , HotSearchModel model){
                if (model != null && model.getData() != null){
                    // hot_keys is passed through as is, even when it is null.
                    view.showHotSearch(model.getData().getHot_keys());
                }else {
                    return;
                }
            }

            @Override
            public void onFalure(int resultCode, ErrorInfo error) {

            }
        });
    }

    /**
     * 请求搜索热词
     * @param title
     * @param responseHandler
     */
    private void requestHotSearch(String title, DefaultHttpResponseHandler<HotSearchModel> responseHandler){
        String url = RestApi.URL.HomePage.GetHot;
        Map<String , Object> queryMap = new HashMap<>();
        // title must not be null, because a switch on a null String throws NullPointerException. A
        // title matching none of the cases sends the request with no type parameter.
        switch (title){
            //推荐
            case "推荐" :
                queryMap.put("type", "home_page_hot_keys");
                break;
            //课程
            case "课程":
                queryMap.put("type", "series_hot_keys");
                break;
            //俱乐部
            case "俱乐部" :
                queryMap.put("type", "club_hot_keys");
                break;
            //活动
            case "活动":
                queryMap.put("type", "event_hot_keys");
                break;
            //TV
            case "TV":
                queryMap.put("type", "huabei_tv_hot_keys");
                break;
            //雪场
            case "雪场":
                queryMap.put("type", "ski_ranch_hot_keys");
                break;
            //一对一
            case "一对一":
                queryMap.put("type", "consultation_hot_keys");
                break;
        }
        HttpUtil.get(url,queryMap,responseHandler);
    }
    
    
    /**
     * 搜索动态的内容
     * @param q
     * @param page
     * @param recordType
     */
    public void searchUserOrStory(String q, final int page, int recordType, String type){
        // The handler shows only one kind of result: the first non-empty list among users, stories
        // and topics.
        view.showProgressBar();
        requestSearchByType(q, page, recordType, type, new DefaultHttpResponseHandler<HomePageSearchModel>() {
            @Override
            public void onSuccess(int resultCode, HomePageSearchModel model) {
                handleUserOrStory(resultCode, model);
            }

            public void handleUserOrStory(int resultCode , HomePageSearchModel model){
                view.hideProgressBar();
                // Checked in the order users, stories, topics; a response holding both users and
                // stories, for example, shows only the users.
                if (model.getData() != null && model.getData().getUsers() != null && model.getData().getUsers().size() > 0){
                    view.showUserInfo(model.getData().getUsers());
                }else if (model.getData() != null && model.getData().getStories() != null && model.getData().getStories().size() > 0){
                    view.showStoryInfo(model.getData().getStories());
                }else if (model.getData() != null && model.getData().getTopics() != null && model.getData().getTopics().size() > 0){
                    view.showTopicInfo(model.getData().getTopics());
                }else {
                    // Past page 1, an empty response gives a toast rather than noMoreData, unlike
                    // the other paged searches here.
                    if (page != 1){
                        view.showToast("没有更多了");
                    }else {
                        view.noData();
                    }
                }

            }

            @Override
            public void onFalure(int resultCode, ErrorInfo error) {
                view.hideProgressBar();
                // This failure toast goes through ToastUtils with the activity instead of
                // view.showToast.
                ToastUtils.show(activity, error.getMsg());
            }
        });
    }

    /**
     * 根据搜索类型进行搜索
     * @param q
     * @param page
     * @param record_type
     * @param type
     * @param responseHandler
     */
    private void requestSearchByType(String q, int page, int record_type, String type,
                                     DefaultHttpResponseHandler<HomePageSearchModel> responseHandler){
        String url = "";
        // type must not be null. User, Story and Topic each select their own path, matched
        // case-sensitively, and any other value uses /new_index.
        switch (type){
            case "User" :
                url = RestApi.URL.Dynamic.searchDynamic+ "/search_user";
                break;
            case "Story" :
                url = RestApi.URL.Dynamic.searchDynamic + "/search_story";
                break;
            case "Topic" :
                url = RestApi.URL.Dynamic.searchDynamic + "/search_topic";
                break;
            default:
                url = RestApi.URL.Dynamic.searchDynamic + "/new_index";
                break;
        }

        Map<String,Object> queryMap = new HashMap<>();
        queryMap.put("q",q);
        queryMap.put("page",page);
        // record_type is sent on every call, 0 included.
        queryMap.put("record_type",record_type);

        HttpUtil.get(url,queryMap,responseHandler);
    }
}
