/*
 * Loads one page of a club's or a ski ranch's history ranking and builds the list the view shows.
 * The handler takes the raw response as Object, turns it back into JSON text, and reads it with
 * org.json and JsonUtil into RankListData. On page 1 it also reads the winners and the user's own
 * entry and puts them ahead of the regular entries, so the final order is own entry, then winners,
 * then regular ranks. The view receives either the data list or a noData or noMoreData signal that
 * depends on the page.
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Presenter_ClubHistoryRank {
    private Activity activity;
    private Inter_MemberRank view;


    public Presenter_ClubHistoryRank(Activity activity, Inter_MemberRank view) {
        this.activity = activity;
        this.view = view;
    }


    /**
     * 获取排行榜单
     */
    public void getHistoryRank(String id, String time_type, String date, String year, int type,  int page) {
        // The bar is hidden again at the start of both onSuccess and onFalure.
        view.showProgressBar();
        fetchHistoryRank(id, time_type, date, year, type, page, new DefaultHttpResponseHandler<Object>() {

            @Override
            public void onSuccess(int statusCode, Object obj) {
                view.hideProgressBar();

                // The handler is typed Object, so the body is serialised back to a JSON string and
                // parsed by hand below.
                String jsonData = JsonUtil.toJsonObj(obj);

                List<RankModel> datas = null;
                RankModel person = null;
                List<RankModel> excellentPeopels = null;

                RankListData rankListData = new RankListData();

                // The outer catch covers text that is not valid JSON; the inner catch covers a
                // missing or mistyped field.
                try {
                    JSONObject jsonObject = new JSONObject(jsonData);
                    if (jsonObject.has("data")) {
                        try {
                            JSONObject objectItem = jsonObject.getJSONObject("data");
                            // getInt, getBoolean and getString throw if a key is missing, so a
                            // response without "page" jumps to the inner catch before "datas" is
                            // read, and datas stays null.
                            int pageNum = objectItem.getInt("page");
                            int totalPages = objectItem.getInt("total_pages");
                            boolean hasChallengeGame = objectItem.getBoolean("has_challenge_game");
                            String shareUrl = objectItem.getString("share_url");

                            rankListData.setPage(pageNum);
                            rankListData.setTotal_pages(totalPages);
                            rankListData.setHas_challenge_game(hasChallengeGame);
                            rankListData.setShare_url(shareUrl);

                            if (objectItem.has("datas")) {
                                JSONArray jsonArray = objectItem.getJSONArray("datas");
                                String jsonA = String.valueOf(jsonArray);
                                // The regular ranking entries are taken from data.datas.
                                datas = JsonUtil.jsonToList(jsonA, new TypeToken<List<RankModel>>() {}.getType());
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }


                // Only regular entries get flagged here; on page 1 with winners, the first winner
                // is flagged again below, so two rows carry the line.
                if (datas != null && datas.size() > 0) {

                    //第一页的第一项显示分隔线
                    if (page == 1) {
                        RankModel rankModelFirst = datas.get(0);
                        rankModelFirst.setIs_add_line(true);
                    }
                }


                // On page 1 the JSON is parsed again to read the winners; later pages never read
                // winners or the user's own entry.
                if (page == 1) {
                    try {
                        JSONObject jsonObject = new JSONObject(jsonData);
                        if (jsonObject.has("data")) {
                            try {
                                JSONObject objectItem = jsonObject.getJSONObject("data");
                                if (objectItem.has("winner_ranking")) {
                                    JSONArray jsonArray = objectItem.getJSONArray("winner_ranking");
                                    String jsonA = String.valueOf(jsonArray);
                                    excellentPeopels = JsonUtil.jsonToList(jsonA, new TypeToken<List<RankModel>>() {}.getType());
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                // A third parse reads the user's own entry from data.mine as a single RankModel.
                if (page == 1) {
                    try {
                        JSONObject jsonObject = new JSONObject(jsonData);
                        if (jsonObject.has("data")) {
                            try {
                                JSONObject objectItem = jsonObject.getJSONObject("data");
                                if (objectItem.has("mine")) {
                                    JSONObject jsonObjectMine = objectItem.getJSONObject("mine");
                                    String mineStr = String.valueOf(jsonObjectMine);
                                    person = JsonUtil.jsonToObj(mineStr, RankModel.class);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                // Every winner is marked with is_winner, and the first one is also flagged for the
                // divider line.
                if (excellentPeopels != null && excellentPeopels.size() > 0) {
                    RankModel rankModelFirst = excellentPeopels.get(0);
                    rankModelFirst.setIs_add_line(true);
                    for (RankModel model: excellentPeopels) {
                        model.setIs_winner(true);
                    }
                    if (datas == null) {
                        datas = new ArrayList<>();
                    }
                    // Inserting at index 0 keeps the winners' order, so winners [A,B,C] and
                    // entries [D,E] become [A,B,C,D,E]; if there were no regular entries, a new
                    // list is created first.
                    datas.addAll(0,excellentPeopels);//将冠亚季军数据放在最前面
                }

                // The own entry is shown only if the user has joined the club; inserted at index 0
                // it goes before the winners, giving [P,A,B,C,D,E].
                if (person != null && person.isJoined_club()) {
                    if (datas == null) {
                        datas = new ArrayList<>();
                    }
                    datas.add(0,person);//将个人数据放在最前面
                }

                rankListData.setDatas(datas);

                // A page whose lists are all empty reaches noData only on page 1; later pages call
                // noMoreData.
                if (datas != null && datas.size() > 0) {
                    view.showDataList(rankListData);
                } else {
                    if (page != 1) {
                        view.noMoreData();
                    } else {
                        // The has_challenge_game value read earlier is passed on; if that read
                        // failed, this is whatever RankListData holds by default.
                        view.noData(rankListData.isHas_challenge_game());
                    }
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
     * Type 1 selects the club endpoint with club_id; any other value selects the ranch endpoint
     * with ski_ranch_id.
     */
    private void fetchHistoryRank(String id, String time_type, String date, String year, int type,  int page, HttpResponseHandler<Object> handler) {
        String url;
        if (type == 1) {
            url = RestApi.URL.HomePage.ClubHistoryRank;
        } else {
            url = RestApi.URL.HomePage.RanchHistoryRank;
        }

        Map<String, Object> map = new HashMap<>();
        if (type == 1) {
            map.put("club_id", id);
        } else {
            map.put("ski_ranch_id", id);
        }

        // time_type, date, year and page are added for both endpoints, whatever their values.
        map.put("time_type", time_type);
        map.put("date", date);
        map.put("year", year);
        map.put("page", page);

        HttpUtil.get(url, map, handler);
    }

}
