/*
 * Loads a paged ranking, either of a club's members or of individuals at a ski ranch, and passes
 * it to the Inter_MemberRank view. Each public method shows the progress bar and sends a GET
 * through its private load helper. On success, the untyped response is read with org.json into a
 * RankListData holding page, total_pages, has_challenge_game, share_url and the datas rows. Only
 * for page 1 are winner_ranking and mine read as well, and they are placed ahead of the rows. The
 * view then receives the data, or noMoreData or noData when nothing is left to show.
 */
package com.calvono.huabei.presenters;

import android.app.Activity;

import com.calvono.huabei.contants.RestApi;
import com.calvono.huabei.model.RankListData;
import com.calvono.huabei.model.RankModel;
import com.calvono.huabei.network.DefaultHttpResponseHandler;
import com.calvono.huabei.network.ErrorInfo;
import com.calvono.huabei.network.HttpResponseHandler;
import com.calvono.huabei.network.HttpUtil;
import com.calvono.huabei.presenters.mvpinterface.Inter_MemberRank;
import com.calvono.huabei.utils.JsonUtil;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class Presenter_MemberRank {
    private Activity activity;
    private Inter_MemberRank view;

    public Presenter_MemberRank(Activity activity, Inter_MemberRank view) {
        this.activity = activity;
        this.view = view;
    }

    /**
     * 获取俱乐部成员排行榜数据
     */
    public void getMemberRank(String clubId, String timeType, int page) {
        // The progress bar is shown before the request is sent, and both onSuccess and onFalure
        // hide it again.
        view.showProgressBar();

        // The handler is typed as Object, so no model class is given for the body and each field
        // below is picked out of the JSON by hand.
        loadMemberRank(clubId, timeType, page, new DefaultHttpResponseHandler<Object>() {
            @Override
            public void onSuccess(int code, Object response) {
                view.hideProgressBar();
                // The untyped response is turned into a string so the org.json parser can read it;
                // the same string is parsed again for the page-one sections below.
                String res = JsonUtil.toJsonObj(response);

                // This object is created up front so that noData can still read has_challenge_game
                // from it even when parsing fails.
                RankListData rankListData = new RankListData();

                //成员排行榜的datas（如果有的话）
                List<RankModel> mRankList = null;
                // mRankList stays null when data or datas is missing or unreadable; the checks
                // further down treat null and empty alike.
                try {
                    //把所有的json数据放进去
                    JSONObject jsonObject = new JSONObject(res);

                    if (jsonObject.has("data")) {
                        try {
                            JSONObject jsonObjectSub = jsonObject.getJSONObject("data");;
                            // getInt, getBoolean and getString throw JSONException when a key is
                            // missing or has the wrong type, which jumps to the inner catch. So a
                            // missing share_url, for example, also leaves datas unread and the row
                            // list null.
                            int mPage = jsonObjectSub.getInt("page");
                            int totalPages = jsonObjectSub.getInt("total_pages");
                            boolean hasChallengeGame = jsonObjectSub.getBoolean("has_challenge_game");
                            String shardUrl = jsonObjectSub.getString("share_url");

                            rankListData.setPage(mPage);
                            rankListData.setTotal_pages(totalPages);
                            rankListData.setHas_challenge_game(hasChallengeGame);
                            rankListData.setShare_url(shardUrl);

                            if (jsonObjectSub.has("datas")) {
                                // The datas array is turned back into a string and handed to
                                // JsonUtil with a TypeToken, because Java erases the generic type
                                // and Gson needs it to build a List of RankModel.
                                mRankList = JsonUtil.jsonToList(String.valueOf(jsonObjectSub.getJSONArray("datas")), new TypeToken<List<RankModel>>() {
                                }.getType());
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Only the first row of page one is flagged with is_add_line; rows of later pages
                // are never flagged here.
                if (mRankList != null && mRankList.size() > 0 && page == 1) {
                    mRankList.get(0).setIs_add_line(true);
                }

                //只有获取第一页数据的时候才获取获胜者排行
                List<RankModel> mWinnerList = null;
                RankModel mineRankBean = null;
                // Winners and the user's own entry are read only for the first page, so requests
                // for later pages never add them again.
                if (page == 1) {
                    try {
                        // The same response string is parsed a second time here; a failure is only
                        // logged and leaves the winner list null.
                        JSONObject jsonObject1 = new JSONObject(res);

                        if (jsonObject1.has("data")) {
                            try {
                                JSONObject jsonObjectSub1 = jsonObject1.getJSONObject("data");

                                if (jsonObjectSub1.has("winner_ranking")) {
                                    mWinnerList = JsonUtil.jsonToList(String.valueOf(jsonObjectSub1.getJSONArray("winner_ranking")), new TypeToken<List<RankModel>>() {
                                    }.getType());
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    //我的排行榜数据
                    try {
                        // A third parse reads the mine object; when it is absent or unreadable,
                        // mineRankBean stays null and no own entry is added.
                        JSONObject jsonObjectMine = new JSONObject(res);
                        if (jsonObjectMine.has("data")) {
                            try {
                                //获取data
                                JSONObject jsonObjectSub = jsonObjectMine.getJSONObject("data");

                                if (jsonObjectSub.has("mine")) {
                                    mineRankBean = JsonUtil.jsonToObj(String.valueOf(jsonObjectSub.getJSONObject("mine")), RankModel.class);
                                } else {
                                    mineRankBean = null;
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                //获胜者排行数据的展示
                if (mWinnerList != null && mWinnerList.size() > 0) {
                    // Every winner is marked as a winner and the first also gets the added line.
                    // The whole block is then inserted at index 0, keeping its order, ahead of the
                    // datas rows.
                    mWinnerList.get(0).setIs_add_line(true);
                    for (int j = 0; j < mWinnerList.size(); j++) {
                        mWinnerList.get(j).setIs_winner(true);
                    }
                    // The list is created here when datas was missing, so a first page with
                    // winners but no ordinary rows still shows them.
                    if (mRankList == null) {
                        mRankList = new ArrayList<>();
                    }
                    //添加在第0个位置
                    mRankList.addAll(0, mWinnerList);
                }

                //我的数据展示
                if (mineRankBean != null && mineRankBean.isJoined_club()) {
                    // Reached only when the user has joined the club, and the own entry then goes
                    // in front of the winners. Example: mine, 3 winners and 20 rows on page one
                    // give 24 items, with mine at 0, winners at 1 to 3 and rows from 4.
                    if (mRankList == null) {
                        mRankList = new ArrayList<>();
                    }
                    mRankList.add(0, mineRankBean);
                }

                // The list can be null when nothing was found.
                rankListData.setDatas(mRankList);

                //展示数据
                if (mRankList != null && mRankList.size() > 0) {
                    // The view is given the data only when the combined list has at least one
                    // item.
                    view.showDataList(rankListData);
                } else {
                    //请求的数据为空
                    if (page != 1) {
                        // An empty result on a later page means the end of the list rather than an
                        // empty ranking.
                        view.noMoreData();
                    } else {
                        // On page 1 noData is told whether a challenge game exists, using the
                        // value parsed above or RankListData's default if parsing failed.
                        view.noData(rankListData.isHas_challenge_game());
                    }
                }
            }

            @Override
            public void onFalure(int code, ErrorInfo info) {
                // On failure only the progress bar is hidden and the ErrorInfo message is shown as
                // a toast; no list callback is made.
                view.hideProgressBar();
                view.showToast(info.getMsg());
            }
        });
    }

    /**
     * Sends club_id, time_type and page as GET parameters to the club member ranking URL, with
     * page passed as an int; the given handler receives the response.
     */
    private void loadMemberRank(String clubId, String timeType, int page, HttpResponseHandler<Object> handler) {
        String url = RestApi.URL.HomePage.GetClubMemberRank;
        Map<String, Object> params = new HashMap<>();
        params.put("club_id", clubId);
        params.put("time_type", timeType);
        params.put("page", page);
        HttpUtil.get(url, params, handler);
    }

    /**
     * 获取滑雪场个人榜单数据
     */
    public void getRanchRank(String skiRanchId, String timeType, int page) {
        // Same flow as getMemberRank but for a ski ranch's personal ranking. The only difference
        // in handling is the check on the user's own entry further down.
        view.showProgressBar();

        loadRanchRank(skiRanchId, timeType, page, new DefaultHttpResponseHandler<Object>() {
            @Override
            public void onSuccess(int code, Object response) {
                view.hideProgressBar();
                String res = JsonUtil.toJsonObj(response);

                RankListData rankListData = new RankListData();

                //成员排行榜的datas（如果有的话）
                List<RankModel> mRankList = null;
                try {
                    //把所有的json数据给放出来
                    JSONObject jsonObject = new JSONObject(res);

                    if (jsonObject.has("data")) {
                        try {
                            JSONObject jsonObjectSub = jsonObject.getJSONObject("data");;
                            int mPage = jsonObjectSub.getInt("page");
                            int totalPages = jsonObjectSub.getInt("total_pages");
                            boolean hasChallengeGame = jsonObjectSub.getBoolean("has_challenge_game");
                            String shardUrl = jsonObjectSub.getString("share_url");

                            rankListData.setPage(mPage);
                            rankListData.setTotal_pages(totalPages);
                            rankListData.setHas_challenge_game(hasChallengeGame);
                            rankListData.setShare_url(shardUrl);

                            if (jsonObjectSub.has("datas")) {
                                mRankList = JsonUtil.jsonToList(String.valueOf(jsonObjectSub.getJSONArray("datas")), new TypeToken<List<RankModel>>() {
                                }.getType());
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (mRankList != null && mRankList.size() > 0 && page == 1) {
                    mRankList.get(0).setIs_add_line(true);
                }

                //只有获取第一页数据的时候才获取获胜者排行
                List<RankModel> mWinnerList = null;
                RankModel mineRankBean = null;
                if (page == 1) {
                    try {
                        JSONObject jsonObject1 = new JSONObject(res);

                        if (jsonObject1.has("data")) {
                            try {
                                JSONObject jsonObjectSub1 = jsonObject1.getJSONObject("data");

                                if (jsonObjectSub1.has("winner_ranking")) {
                                    mWinnerList = JsonUtil.jsonToList(String.valueOf(jsonObjectSub1.getJSONArray("winner_ranking")), new TypeToken<List<RankModel>>() {
                                    }.getType());
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    //我的排行榜数据
                    try {
                        JSONObject jsonObjectMine = new JSONObject(res);
                        if (jsonObjectMine.has("data")) {
                            try {
                                //获取data
                                JSONObject jsonObjectSub = jsonObjectMine.getJSONObject("data");

                                if (jsonObjectSub.has("mine")) {
                                    mineRankBean = JsonUtil.jsonToObj(String.valueOf(jsonObjectSub.getJSONObject("mine")), RankModel.class);
                                } else {
                                    mineRankBean = null;
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                //获胜者排行数据的展示
                if (mWinnerList != null && mWinnerList.size() > 0) {
                    mWinnerList.get(0).setIs_add_line(true);
                    for (int j = 0; j < mWinnerList.size(); j++) {
                        mWinnerList.get(j).setIs_winner(true);
                    }
                    if (mRankList == null) {
                        mRankList = new ArrayList<>();
                    }
                    //添加在第0个位置
                    mRankList.addAll(0, mWinnerList);
                }

                //我的数据展示
                if (mineRankBean != null) {
                    // Unlike the club ranking, isJoined_club is not checked, so any mine object is
                    // put at index 0.
                    if (mRankList == null) {
                        mRankList = new ArrayList<>();
                    }
                    mRankList.add(0, mineRankBean);
                }

                rankListData.setDatas(mRankList);

                //展示数据
                if (mRankList != null && mRankList.size() > 0) {
                    view.showDataList(rankListData);
                } else {
                    //请求的数据为空
                    if (page != 1) {
                        view.noMoreData();
                    } else {
                        view.noData(rankListData.isHas_challenge_game());
                    }
                }
            }

            @Override
            public void onFalure(int code, ErrorInfo info) {
                view.hideProgressBar();
                view.showToast(info.getMsg());
            }
        });
    }

    /**
     * Same request shape as loadMemberRank, but with ski_ranch_id instead of club_id and the ranch
     * personal ranking URL.
     */
    private void loadRanchRank(String skiRanchId, String timeType, int page, HttpResponseHandler<Object> handler) {
        String url = RestApi.URL.HomePage.RanchPersonalRank;
        Map<String, Object> params = new HashMap<>();
        params.put("ski_ranch_id", skiRanchId);
        params.put("time_type", timeType);
        params.put("page", page);
        HttpUtil.get(url, params, handler);
    }
}
