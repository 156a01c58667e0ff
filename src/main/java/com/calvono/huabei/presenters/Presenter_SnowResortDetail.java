/*
 * Drives a ski-resort detail screen: it loads the resort's details, fetches current weather and a
 * daily forecast for a coordinate, and follows or unfollows the resort. Each public method sends
 * its request through a private helper and routes the response to the Inter_SnowResortDetail view.
 * Weather is cut out of a returned text body with regular expressions and then parsed as JSON.
 * Weather failures are silent, while the other calls hide the progress bar and show the error
 * message.
 */
package com.calvono.huabei.presenters;

import android.app.Activity;

import com.calvono.huabei.contants.RestApi;
import com.calvono.huabei.model.CommonModel;
import com.calvono.huabei.model.ResortDetailModel;
import com.calvono.huabei.model.WeatherInfoModel;
import com.calvono.huabei.model.WeatherListModel;
import com.calvono.huabei.network.DefaultHttpResponseHandler;
import com.calvono.huabei.network.ErrorInfo;
import com.calvono.huabei.network.HttpResponseHandler;
import com.calvono.huabei.network.HttpUtil;
import com.calvono.huabei.presenters.mvpinterface.Inter_SnowResortDetail;
import com.calvono.huabei.utils.JsonUtil;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class Presenter_SnowResortDetail {

    private Activity activity;
    private Inter_SnowResortDetail view;

    public Presenter_SnowResortDetail(Activity activity, Inter_SnowResortDetail view) {
        this.activity = activity;
        this.view = view;
    }

    /**
     * 获取滑雪场详情
     */
    public void getResortDetail(String resortId) {
        view.showProgressBar();
        fetchResortDetail(resortId, new DefaultHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Object obj) {
                handleDetailResponse(statusCode, (ResortDetailModel) obj);
            }

            public void handleDetailResponse(int statusCode, ResortDetailModel model) {
                view.hideProgressBar();
                // A null model, or one without data, goes to noData.
                if (null != model && null != model.getData()) {
                    view.showDetailDatas(model.getData());
                } else {
                    view.noData();
                }
            }

            @Override
            public void onFalure(int statusCode, ErrorInfo error) {
                view.hideProgressBar();
                view.showToast(error.getMsg());
            }
        });
    }

    private void fetchResortDetail(String resortId, HttpResponseHandler<ResortDetailModel> handler) {
        String url = RestApi.URL.Trail.GetSkiRanches + "/" + resortId + "/detail";
        HttpUtil.get(url, handler);
    }

    /**
     * 根据经纬度获取天气
     **/
    public void getWeather(Double latitude, final Double longitude) {
        fetchWeather(latitude, longitude, new DefaultHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Object obj) {
                // The weather response is handled as a raw String, not as a parsed model.
                handleWeatherResponse(statusCode, (String) obj);
            }

            public void handleWeatherResponse(int statusCode, String str) {
                String observation = "", dailyForecast = "";

                // The lookbehind drops the "var adaptorParams = " prefix, and the lazy .*? stops
                // at the first ";" followed by a newline, so fullStr holds the assigned value plus
                // ";\n".
                Pattern p = Pattern.compile("(?<=var adaptorParams = ).*?;\n");
                Matcher m = p.matcher(str);
                if (m.find()) {
                    String fullStr = m.group();

                    // Captures the text after "observation": up to and including the first "}}}";
                    // the forecast pattern below does the same after "dailyForecast": up to the
                    // first "]}}".
                    Pattern p_obs = Pattern.compile("(?<=\"observation\":).*?\\}\\}\\}");
                    Matcher m_obs = p_obs.matcher(fullStr);
                    if (m_obs.find()) {
                        observation = m_obs.group();
                    }

                    Pattern p_day = Pattern.compile("(?<=\"dailyForecast\":).*?\\]\\}\\}");
                    Matcher m_day = p_day.matcher(fullStr);
                    if (m_day.find()) {
                        dailyForecast = m_day.group();
                    }
                }

                // Both fragments must be found; if either is missing, the view is not called at
                // all.
                if (null != observation && !observation.equals("") && null != dailyForecast && !dailyForecast.equals("")) {
                    try {
                        WeatherInfoModel weatherInfoModel = null;
                        JSONObject jsobj = new JSONObject(observation);
                        // Missing data or vt1observation keys leave weatherInfoModel null, and a
                        // missing vt1dailyForecast leaves the list null; the view still receives
                        // showWeather with those nulls.
                        if (jsobj.has("data")) {
                            JSONObject datasObj = jsobj.getJSONObject("data");
                            if (datasObj.has("vt1observation")) {
                                String dataStr = String.valueOf(datasObj.getJSONObject("vt1observation"));
                                weatherInfoModel = JsonUtil.jsonToObj(dataStr, WeatherInfoModel.class);
                            }
                        }


                        jsobj = new JSONObject(dailyForecast);
                        List<WeatherListModel> weatherListModels = null;
                        if (jsobj.has("data")) {
                            JSONObject datasObj = jsobj.getJSONObject("data");
                            if (datasObj.has("vt1dailyForecast")) {
                                String dataStr = String.valueOf(datasObj.getJSONArray("vt1dailyForecast"));
                                // The anonymous TypeToken subclass keeps the generic
                                // List<WeatherListModel> type for Gson, which a plain List.class
                                // would lose.
                                weatherListModels = JsonUtil.jsonToList(dataStr, new TypeToken<List<WeatherListModel>>() {
                                }.getType());
                            }
                        }

                        view.showWeather(weatherInfoModel, weatherListModels);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }

            }

            @Override
            public void onFalure(int statusCode, ErrorInfo error) {

            }
        });
    }

    private void fetchWeather(Double latitude, final Double longitude, HttpResponseHandler<String> handler) {
        // Coordinates are appended as "latitude,longitude"; 39.9 and 116.4 produce GetWeather +
        // "39.9,116.4".
        String url = RestApi.URL.HomePage.GetWeather + latitude + "," + longitude;
        HttpUtil.get(url, handler);
    }

    /**
     * 关注或取消关注滑雪场
     */
    public void careResort(int resortId, final boolean isCare) {
        view.showProgressBar();
        changeCareStatus(resortId, isCare, new DefaultHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Object obj) {
                handleCareResult(statusCode, (CommonModel) obj);
            }

            public void handleCareResult(int statusCode, CommonModel model) {
                view.hideProgressBar();
                // The view is given the requested state isCare, not a state read from the response
                // body.
                view.showCareInfo(isCare);
            }

            @Override
            public void onFalure(int statusCode, ErrorInfo error) {
                view.hideProgressBar();
                view.showToast(error.getMsg());
            }
        });
    }

    private void changeCareStatus(int resortId, boolean isCare, HttpResponseHandler<CommonModel> handler) {
        String url;
        // Following posts to CareSkiRanches and unfollowing sends a DELETE to UncareSkiRanches;
        // both carry the resort id as ski_ranch_id.
        if (isCare) {
            url = RestApi.URL.Trail.CareSkiRanches;
        } else {
            url = RestApi.URL.Trail.UncareSkiRanches;
        }

        Map<String, Object> params = new HashMap<>();
        params.put("ski_ranch_id", resortId);
        if (isCare) {
            HttpUtil.post(url, params, handler);
        } else {
            HttpUtil.delete(url, params, handler);
        }
    }
}
