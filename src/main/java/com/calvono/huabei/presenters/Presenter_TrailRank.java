/*
 * Fetches a paged sports ranking, either the current one or a past period, and turns the JSON
 * response into one RankListData for the Inter_MemberRank view. Each public method shows the
 * progress bar, has a private load method build the query map and send an HTTP GET, and handles
 * the result in an anonymous DefaultHttpResponseHandler. On success the response is re-parsed with
 * org.json into paging fields and a list of RankModel. On page 1 the list gets extra rows at its
 * front: the caller's own entry first, then the flagged winners, then the regular entries. The
 * view then gets the list, a no-more-data call or a no-data call; on failure it gets a toast.
 */
package com.calvono.huabei.presenters;

import android.app.Activity;

import com.calvono.huabei.R;
import com.calvono.huabei.contants.RestApi;
import com.calvono.huabei.model.RankListData;
import com.calvono.huabei.model.RankModel;
import com.calvono.huabei.model.RankStartEveBus;
import com.calvono.huabei.network.DefaultHttpResponseHandler;
import com.calvono.huabei.network.ErrorInfo;
import com.calvono.huabei.network.HttpResponseHandler;
import com.calvono.huabei.network.HttpUtil;
import com.calvono.huabei.presenters.mvpinterface.Inter_MemberRank;
import com.calvono.huabei.utils.JsonUtil;
import com.calvono.huabei.utils.NetWorkUtils;
import com.calvono.huabei.utils.ToastUtils;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import xiaofei.library.hermeseventbus.HermesEventBus;

public class Presenter_TrailRank {

    /**
     * Gets every UI callback from both request flows: progress bar, list, empty states and toasts.
     */
    private Inter_MemberRank view;
    private Activity activity;

    public Presenter_TrailRank(Activity activity, Inter_MemberRank view) {
        this.activity = activity;
        this.view = view;
    }

    /**
     * sportsType, timeType and page become the query parameters type, time_type and page; page
     * also decides whether winners and the caller's own entry are added.
     */
    public void getTrailRank(String sportsType, final String timeType, final int page) {
        view.showProgressBar();
        loadTrailRank(sportsType, timeType, page, new DefaultHttpResponseHandler<Object>() {
            @Override
            public void onSuccess(int statusCode, Object response) {
                view.hideProgressBar();
                // JsonUtil turns the parsed response into JSON text so org.json can read it; each
                // block below parses this text again on its own.
                String jsonStr = JsonUtil.toJsonObj(response);
                RankListData rankListData = new RankListData();
                List rankModels = null;
                try {
                    JSONObject jsonObject = new JSONObject(jsonStr);
                    if (jsonObject.has("data")) {
                        try {
                            JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                            // All seven reads run before any setter. If one key is missing or has
                            // the wrong type, the JSONException skips every setter and the datas
                            // read, so rankModels stays null.
                            int pageNum = jsonObject1.getInt("page");
                            int totalPage = jsonObject1.getInt("total_pages");
                            boolean hasChallengeGame = jsonObject1.getBoolean("has_challenge_game");
                            int reducePoints = jsonObject1.getInt("reduce_points_with_challenge_game");
                            String broadcast = jsonObject1.getString("broadcast");
                            boolean isStart = jsonObject1.getBoolean("is_start");
                            String shareUrl = jsonObject1.getString("share_url");
                            rankListData.setPage(pageNum);
                            rankListData.setTotal_pages(totalPage);
                            rankListData.setHas_challenge_game(hasChallengeGame);
                            rankListData.setReduce_points_with_challenge_game(reducePoints);
                            rankListData.setBroadcast(broadcast);
                            rankListData.setIs_start(isStart);
                            rankListData.setShare_url(shareUrl);

                            // datas is optional. Without it rankModels stays null and is later
                            // replaced by an empty list.
                            if (jsonObject1.has("datas")) {
                                String rankModelsStr = String.valueOf(jsonObject1.getJSONArray("datas"));
                                rankModels = JsonUtil.jsonToList(rankModelsStr, new TypeToken<List<RankModel>>() {
                                }.getType());
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The first regular entry of page 1 is flagged is_add_line before winners or mine
                // are put in front of it, so the flag stays on that entry, not on index 0.
                if (rankModels != null && rankModels.size() > 0 && page == 1) {
                    ((RankModel) rankModels.get(0)).setIs_add_line(true);
                }

                RankModel mine = null;
                List winnerRanks = null;
                // Winners and mine are read only for page 1, so later pages append only regular
                // entries. Each lookup has its own parse and try block, so a bad winner_ranking
                // does not stop mine from being read.
                if (page == 1) {
                    try {
                        JSONObject jsonObject = new JSONObject(jsonStr);
                        if (jsonObject.has("data")) {
                            try {
                                JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                                if (jsonObject1.has("winner_ranking")) {
                                    String winnerRanksStr = String.valueOf(jsonObject1.getJSONArray("winner_ranking"));
                                    winnerRanks = JsonUtil.jsonToList(winnerRanksStr, new TypeToken<List<RankModel>>() {
                                    }.getType());
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    try {
                        JSONObject jsonObject = new JSONObject(jsonStr);
                        if (jsonObject.has("data")) {
                            try {
                                JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                                if (jsonObject1.has("mine")) {
                                    String mineStr = String.valueOf(jsonObject1.getJSONObject("mine"));
                                    mine = JsonUtil.jsonToObj(mineStr, RankModel.class);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // A non-null list is needed so that winners and mine can still be put in front
                // when datas was absent or failed to parse.
                if (rankModels == null) rankModels = new ArrayList();
                // Example: datas [A, B], winners [W1, W2] and mine M give [M, W1, W2, A, B]. W1
                // and A are flagged is_add_line, and W1 and W2 are flagged is_winner.
                if (winnerRanks != null && winnerRanks.size() > 0) {
                    ((RankModel) winnerRanks.get(0)).setIs_add_line(true);
                    for (RankModel rankModel : (List<RankModel>) winnerRanks) {
                        rankModel.setIs_winner(true);
                    }
                    rankModels.addAll(0, winnerRanks);
                }
                // mine goes in at index 0 after the winners, so it ends up ahead of them.
                if (mine != null) {
                    rankModels.add(0, mine);
                }
                rankListData.setDatas(rankModels);
                // Posted on every successful response, even an empty one. The flag is the one
                // RankListData holds, which setIs_start changed only if all seven data fields
                // parsed.
                HermesEventBus.getDefault().post(new RankStartEveBus(rankListData.is_start()));
                // An empty list on page 1 calls noData with the challenge-game flag; on any later
                // page it calls noMoreData.
                if (rankModels != null && rankModels.size() > 0) {
                    view.showDataList(rankListData);
                } else {
                    if (page != 1) {
                        view.noMoreData();
                    } else {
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
     * Goes straight to HttpUtil.get with no connectivity check, so the progress bar from
     * getTrailRank is hidden only by the handler's callbacks.
     */
    private void loadTrailRank(String sportsType, String timeType, int page,
                               HttpResponseHandler<Object> responseHandler) {
        String url = RestApi.URL.HomePage.GetTrailRank;
        Map<String, Object> params = new HashMap<>();
        params.put("type", sportsType);
        params.put("time_type", timeType);
        params.put("page", page);
        HttpUtil.get(url, params, responseHandler);
    }

    /**
     * Same flow as getTrailRank for a past period chosen by date and year. It reads fewer
     * top-level fields and posts no event.
     */
    public void getHistoryRank(String sportsType, final String timeType, final String date,
                               String year, final int page) {
        view.showProgressBar();
        loadHistoryRank(sportsType, timeType, date, year, page, new DefaultHttpResponseHandler<Object>() {
            @Override
            public void onSuccess(int statusCode, Object response) {
                view.hideProgressBar();
                String jsonStr = JsonUtil.toJsonObj(response);
                RankListData rankListData = new RankListData();
                List rankModels = null;
                try {
                    JSONObject jsonObject = new JSONObject(jsonStr);
                    if (jsonObject.has("data")) {
                        try {
                            JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                            // If any of these three reads throws, none of the three setters run
                            // and datas is not read.
                            int pageNum = jsonObject1.getInt("page");
                            int totalPage = jsonObject1.getInt("total_pages");
                            String shareUrl = jsonObject1.getString("share_url");

                            rankListData.setPage(pageNum);
                            rankListData.setTotal_pages(totalPage);
                            rankListData.setShare_url(shareUrl);

                            if (jsonObject1.has("datas")) {
                                String rankModelsStr = String.valueOf(jsonObject1.getJSONArray("datas"));
                                rankModels = JsonUtil.jsonToList(rankModelsStr, new TypeToken<List<RankModel>>() {
                                }.getType());
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                if (rankModels != null && rankModels.size() > 0 && page == 1) {
                    ((RankModel) rankModels.get(0)).setIs_add_line(true);
                }

                RankModel mine = null;
                List winnerRanks = null;
                // Page-1 winners and the caller's entry are read and put in front exactly as in
                // getTrailRank.
                if (page == 1) {
                    try {
                        JSONObject jsonObject = new JSONObject(jsonStr);
                        if (jsonObject.has("data")) {
                            try {
                                JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                                if (jsonObject1.has("winner_ranking")) {
                                    String winnerRanksStr = String.valueOf(jsonObject1.getJSONArray("winner_ranking"));
                                    winnerRanks = JsonUtil.jsonToList(winnerRanksStr, new TypeToken<List<RankModel>>() {
                                    }.getType());
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    try {
                        JSONObject jsonObject = new JSONObject(jsonStr);
                        if (jsonObject.has("data")) {
                            try {
                                JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                                if (jsonObject1.has("mine")) {
                                    String mineStr = String.valueOf(jsonObject1.getJSONObject("mine"));
                                    mine = JsonUtil.jsonToObj(mineStr, RankModel.class);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                if (rankModels == null) rankModels = new ArrayList();
                if (winnerRanks != null && winnerRanks.size() > 0) {
                    ((RankModel) winnerRanks.get(0)).setIs_add_line(true);
                    for (RankModel rankModel : (List<RankModel>) winnerRanks) {
                        rankModel.setIs_winner(true);
                    }
                    rankModels.addAll(0, winnerRanks);
                }
                if (mine != null) {
                    rankModels.add(0, mine);
                }
                rankListData.setDatas(rankModels);
                if (rankModels != null && rankModels.size() > 0) {
                    view.showDataList(rankListData);
                } else {
                    if (page != 1) {
                        view.noMoreData();
                    } else {
                        // has_challenge_game is not read from this response, so the flag passed is
                        // the one RankListData was created with.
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
     * Sends five query parameters: type, time_type, date, year and page.
     */
    private void loadHistoryRank(String sportsType, String timeType, String date,
                                 String year, int page, HttpResponseHandler<Object> responseHandler) {
        String url = RestApi.URL.Trail.GetHistoryRank;
        Map<String, Object> params = new HashMap<>();
        params.put("type", sportsType);
        params.put("time_type", timeType);
        params.put("date", date);
        params.put("year", year);
        params.put("page", page);
        // When offline, the request is not sent and only a toast is shown. Neither callback runs,
        // so the progress bar is hidden here.
        if (NetWorkUtils.isNetworkConnected()) {
            HttpUtil.get(url, params, responseHandler);
        } else {
            ToastUtils.show(activity, R.string.no_network_hint);
            view.hideProgressBar();
        }
    }
}
