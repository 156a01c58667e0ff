/*
 * Presenter for the club list screen. One list request may return either the user's own club or a
 * list of clubs, and each goes to its own view callback. Parameters are built from the arguments,
 * and sentinel values drop optional filters. It also loads a club's activity feed, with its own
 * handling of an empty first page.
 */
package com.calvono.huabei.presenters;

import android.app.Activity;

import com.calvono.huabei.contants.RestApi;
import com.calvono.huabei.model.DynamicListModel;
import com.calvono.huabei.model.MyClubOrClubListModel;
import com.calvono.huabei.network.DefaultHttpResponseHandler;
import com.calvono.huabei.network.ErrorInfo;
import com.calvono.huabei.network.HttpResponseHandler;
import com.calvono.huabei.network.HttpUtil;
import com.calvono.huabei.presenters.mvpinterface.Inter_ClubList;

import java.util.HashMap;
import java.util.Map;

public class Presenter_ClubList {

       private  Activity activity;
       private  Inter_ClubList view;

        public Presenter_ClubList(Activity activity, Inter_ClubList view) {
            this.activity = activity;
            this.view = view;
        }


    /**
     * 获取俱乐部列表、自己俱乐部数据
     */
    public void getClubDatas(int type, int page ,String search, String city, String order, int record_type) {
        view.showProgressBar();
        fetchClubList(type,page,search,city,order,record_type,new DefaultHttpResponseHandler<MyClubOrClubListModel>() {
            @Override
            public void onSuccess(int statusCode, MyClubOrClubListModel model) {
                handleClubListResponse(statusCode,model);
            }

            public void handleClubListResponse(int statusCode, MyClubOrClubListModel model) {
                view.hideProgressBar();
                // The own club is checked first, so if data holds a club, any clubs list in the
                // same response is ignored.
                if(model != null && model.getData() != null && model.getData().getClub() != null){
                    view.showSelfClubData(model.getData().getClub());
                } else if(model != null && model.getData() != null && model.getData().getClubs() != null && model.getData().getClubs().size() > 0){
                    view.showClubList(model.getData().getClubs());
                } else {
                    // A page argument of -1 also counts as not page 1, so an empty result then
                    // calls noMoreData.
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

    private void fetchClubList(int type, int page, String search, String city, String order, int record_type, HttpResponseHandler<MyClubOrClubListModel> handler) {
        String url = RestApi.URL.HomePage.GetClubList;
        Map<String, Object> map = new HashMap<>();
        // -1 for type or page and null for search, city or order leave that parameter out; for
        // example type -1, page 2 and null strings send only page and record_type.
        if (type != -1){
            map.put("type", type);
        }
        if (page != -1){
            map.put("page", page);
        }
        if (search != null){
            map.put("q", search);
        }
        if (city != null){
            map.put("city", city);
        }
        if (order != null){
            map.put("order", order);
        }
            // record_type has no sentinel and is sent on every request.
            map.put("record_type", record_type);
        HttpUtil.get(url, map, handler);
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
                // Only a null activities list counts as empty; an empty non-null list still goes
                // to showActivities.
                if(model != null && model.getData() != null && model.getData().getActivities() != null){
                    view.showActivities(model.getData().getActivities());
                } else {
                    if(page != 1){
                        view.noMoreData();
                    } else {
                        // Unlike the detail screen, an empty first page shows a toast here rather
                        // than calling noData.
                        view.showToast("没有更多动态");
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
        // The page number and club id go to the same dynamic-list endpoint the detail screen uses.
        map.put("page", page);
        map.put("club_id", id);
        HttpUtil.get(url, map, handler);
    }


}
