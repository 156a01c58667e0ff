/*
 * Presenter_MemberList loads club member data for an Inter_MemberList view: the paged member list
 * filtered by skill level, the paged block list, a keyword search, and the name of the club the
 * user has joined. Each request method shows the progress bar, sends a GET through HttpUtil, and
 * hides the bar in both the success and failure handlers. List results reach showDataList only
 * when at least one member is present. Otherwise, paged requests tell the first page (noData)
 * apart from later pages (noMoreData). The club name is not given to the view but posted on
 * HermesEventBus.
 */
package com.calvono.huabei.presenters;

import android.app.Activity;
import android.net.Uri;

import com.calvono.huabei.contants.RestApi;
import com.calvono.huabei.model.AddedClubNameEveBus;
import com.calvono.huabei.model.ClubNameModel;
import com.calvono.huabei.model.MemberListModel;
import com.calvono.huabei.network.DefaultHttpResponseHandler;
import com.calvono.huabei.network.ErrorInfo;
import com.calvono.huabei.network.HttpResponseHandler;
import com.calvono.huabei.network.HttpUtil;
import com.calvono.huabei.presenters.mvpinterface.Inter_MemberList;

import java.util.HashMap;
import java.util.Map;

import xiaofei.library.hermeseventbus.HermesEventBus;

public class Presenter_MemberList {
    private Activity activity;
    private Inter_MemberList view;

    public Presenter_MemberList(Activity activity, Inter_MemberList view) {
        this.activity = activity;
        this.view = view;
    }


    /**
     * page is captured by the anonymous handler, so the empty-result branch decides by the page
     * that was requested, not by any page the view has moved to since.
     */
    public void getClubMembers(String clubId, int mode, int page) {
        view.showProgressBar();
        getClubMembersRequest(clubId, mode, page, new DefaultHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Object o) {
                showClubMembers(i, (MemberListModel) o);
            }

            public void showClubMembers(int i, MemberListModel model) {
                view.hideProgressBar();

                // An empty result on page 1 means there are no matching members, so noData is
                // called; on any later page, for example page 3 after two full pages, it means the
                // list has ended, so noMoreData is called.
                if (model != null && model.getData() != null && model.getData().getMembers() != null && model.getData().getMembers().size() > 0) {
                    view.showDataList(model.getData());
                } else {
                    if (page != 1) {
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

    /**
     * 获取社团用户列表
     */
    private void getClubMembersRequest(String clubId, int mode, int page, HttpResponseHandler<MemberListModel> defaultHttpResponseHandler) {
        // The URL joins the club detail base, clubId as a path segment and /members; clubId is
        // inserted without encoding.
        String url_temp = RestApi.URL.HomePage.GetClubDetail + "/" + clubId + "/members";
        Map<String, Object> params = new HashMap<>();
        // mode is sent as the skill_level query parameter together with page.
        params.put("skill_level", mode);
        params.put("page", page);

        HttpUtil.get(url_temp, params, defaultHttpResponseHandler);
    }


    /**
     * 获取社团黑名单中用户列表
     */
    public void getBlackList(String clubId, int page) {
        // Follows the same flow as getClubMembers, but against the block list and without a skill
        // filter.
        view.showProgressBar();
        getBlackListRequest(clubId, page, new DefaultHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Object o) {
                showBlackList(i, (MemberListModel) o);
            }

            public void showBlackList(int i, MemberListModel model) {
                view.hideProgressBar();

                if (model != null && model.getData() != null && model.getData().getMembers() != null && model.getData().getMembers().size() > 0) {
                    view.showDataList(model.getData());
                } else {
                    if (page != 1) {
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

    /**
     * 获取社团中黑名单列表成员
     */
    private void getBlackListRequest(String clubId, int page, HttpResponseHandler<MemberListModel> defaultHttpResponseHandler) {
        // Uses the same club path as the member list but ends in /block_members, with page as the
        // only parameter.
        String url_temp = RestApi.URL.HomePage.GetClubDetail + "/" + clubId + "/block_members";
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);

        HttpUtil.get(url_temp, params, defaultHttpResponseHandler);
    }


    /**
     * 搜索社团成员
     */
    public void searchMembers(String clubId, int mode, String key) {
        // Search takes no page, so an empty result always calls noData and never noMoreData.
        view.showProgressBar();

        searchMembersRequest(clubId, mode, key, new DefaultHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Object o) {
                showSearchResults(i, (MemberListModel) o);
            }

            public void showSearchResults(int i, MemberListModel model) {
                view.hideProgressBar();

                if (model != null && model.getData() != null && model.getData().getMembers() != null && model.getData().getMembers().size() > 0) {
                    view.showDataList(model.getData());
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

    /**
     * 搜索社团成员
     */
    private void searchMembersRequest(String clubId, int mode, String key, HttpResponseHandler<MemberListModel> defaultHttpResponseHandler) {
        // key is percent-encoded and mode is joined as given. For example, clubId "7", key
        // "ann" and mode 2 give GetClubDetail + "/7/search?q=ann&skill_level=2".
        String url_temp = RestApi.URL.HomePage.GetClubDetail + "/" + clubId + "/search?" + "q=" + Uri.encode(key) + "&skill_level=" + mode;

        // The query is already part of the URL, so the overload without a parameter map is used.
        HttpUtil.get(url_temp, defaultHttpResponseHandler);
    }


    /**
     * 获取社团名称
     */
    public void getClubName(int fromWhere) {
        // fromWhere plays no part in the request; the handler holds it until the event is built.
        view.showProgressBar();

        getClubNameRequest(new DefaultHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Object o) {
                showClubName(i, (ClubNameModel) o);
            }


            public void showClubName(int i, ClubNameModel model) {
                // The bar is hidden first on every success, even when no event is posted
                // afterwards.
                view.hideProgressBar();

                if (model != null && model.getData() != null && model.getData().getClub() != null) {
                    // The result is posted on HermesEventBus together with fromWhere, so subscribers
                    // can tell which request it answers. A null model, null data or missing club
                    // posts nothing.
                    HermesEventBus.getDefault().post(new AddedClubNameEveBus(model, fromWhere));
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
     * 获取社团名称
     */
    private void getClubNameRequest(HttpResponseHandler<ClubNameModel> defaultHttpResponseHandler) {
        // No club id or other parameter is sent; the endpoint is requested as is.
        HttpUtil.get(RestApi.URL.HomePage.GetAddedClubName, defaultHttpResponseHandler);
    }

}
