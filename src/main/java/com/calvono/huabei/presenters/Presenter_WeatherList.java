/*
 * Fetches a weather web page for a coordinate and uses regular expressions to pull current
 * conditions, an hourly forecast and a daily forecast out of its embedded script text. getWeather
 * shows the progress bar, and fetchWeather requests the page as a raw String. The handler then
 * hides the bar, extracts the JSON fragments and converts them with JsonUtil into models. It hands
 * all three results to the view only when each one was parsed. A failed request only hides the
 * progress bar, with no toast and no empty state.
 */
package com.calvono.huabei.presenters;

import android.app.Activity;

import com.calvono.huabei.contants.RestApi;
import com.calvono.huabei.model.WeatherInfoModel;
import com.calvono.huabei.model.WeatherListModel;
import com.calvono.huabei.network.DefaultHttpResponseHandler;
import com.calvono.huabei.network.ErrorInfo;
import com.calvono.huabei.network.HttpResponseHandler;
import com.calvono.huabei.network.HttpUtil;
import com.calvono.huabei.presenters.mvpinterface.Inter_WeatherList;
import com.calvono.huabei.utils.JsonUtil;
import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class Presenter_WeatherList {

    private Activity activity;
    private Inter_WeatherList view;

    public Presenter_WeatherList(Activity activity, Inter_WeatherList view) {
        this.activity = activity;
        this.view = view;
    }

    public void getWeather(Double lat, Double lng) {
        view.showProgressBar();
        fetchWeather(lat, lng, new DefaultHttpResponseHandler<String>() {
            @Override
            public void onSuccess(int statusCode, String response) {
                handleWeatherHtml(statusCode, response);
            }

            public void handleWeatherHtml(int statusCode, String html) {
                view.hideProgressBar();

                WeatherInfoModel weatherData = null;
                List<WeatherListModel> dailyList = null;
                List<WeatherInfoModel> hourList = null;

                // The lookbehind skips the "var adaptorParams = " prefix, and the lazy match stops
                // at the first semicolon followed by a newline. The group is therefore the
                // assigned object text plus that trailing semicolon and newline.
                Pattern scriptPattern = Pattern.compile("(?<=var adaptorParams = ).*?;\n");
                Matcher scriptMatcher = scriptPattern.matcher(html);
                if (scriptMatcher.find()) {
                    String weatherParams = scriptMatcher.group();

                    String dailyData = "";
                    // Both inner patterns search only inside the adaptorParams text, and each lazy
                    // match ends at the first matching closing sequence after its key. When a key
                    // is missing, its string stays empty and that part is not parsed.
                    Pattern dailyDataPattern = Pattern.compile("(?<=\"dailyForecast\":).*?\\]\\}\\}");
                    Matcher dailyMatch = dailyDataPattern.matcher(weatherParams);
                    if (dailyMatch.find()) {
                        dailyData = dailyMatch.group();
                    }

                    String weatherString = "";
                    Pattern pattern = Pattern.compile("(?<=\"observation\":).*?\\}\\}\\}");
                    Matcher matcher = pattern.matcher(weatherParams);
                    if (matcher.find()) {
                        weatherString = matcher.group();
                    }

                    // A JSONException here is printed and swallowed, leaving weatherData null,
                    // which later leads to noData.
                    if (weatherString != null && !weatherString.equals("")) {
                        try {
                            JSONObject weatherJson = new JSONObject(weatherString);
                            if (weatherJson.has("data")) {
                                JSONObject dataJson = weatherJson.getJSONObject("data");
                                if (dataJson.has("vt1observation")) {
                                    weatherData = JsonUtil.jsonToObj(String.valueOf(dataJson.getJSONObject("vt1observation")), WeatherInfoModel.class);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    if (dailyData != null && !dailyData.equals("")) {
                        try {
                            JSONObject dailyJson = new JSONObject(dailyData);
                            if (dailyJson.has("data")) {
                                JSONObject dataJson = dailyJson.getJSONObject("data");
                                if (dataJson.has("vt1dailyForecast")) {
                                    // The array is turned back into text with String.valueOf and
                                    // parsed again by JsonUtil into WeatherListModel objects,
                                    // using the TypeToken's generic type.
                                    dailyList = (List<WeatherListModel>) JsonUtil.jsonToList(String.valueOf(dataJson.getJSONArray("vt1dailyForecast")), new TypeToken<List<WeatherListModel>>() {
                                    }.getType());
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }

                String hourData = "";
                // The hourly block is searched in the whole page, not in the adaptorParams text,
                // so it is found even when that script is absent.
                Pattern hourDataPattern = Pattern.compile("(?<=\"HourlyForecast\":).*?,\"ttl\":");
                Matcher hourDataMatcher = hourDataPattern.matcher(html);
                if (hourDataMatcher.find()) {
                    hourData = hourDataMatcher.group() + "\"\"}}";
                    String hourString = "";
                    // The hourly array is taken up to the first }] and parsed straight into
                    // WeatherInfoModel items. There is no JSONObject step and no JSONException
                    // catch here.
                    Pattern hourPattern = Pattern.compile("(?<=\"vt1hourlyForecast\":).*?\\}\\]");
                    Matcher hourMatch = hourPattern.matcher(hourData);
                    if (hourMatch.find()) {
                        hourString = hourMatch.group();
                    }

                    if (hourString != null && !hourString.equals("")) {
                        hourList = (List<WeatherInfoModel>) JsonUtil.jsonToList(hourString, new TypeToken<List<WeatherInfoModel>>() {
                        }.getType());
                    }
                }


                // All three results must be present and both lists must be non-empty. For example,
                // if current conditions and hours were parsed but no daily data was, the view
                // still gets noData.
                if (weatherData != null && hourList != null && hourList.size() > 0 && dailyList != null && dailyList.size() > 0) {
                    view.showWeather(weatherData, hourList, dailyList);
                } else {
                    view.noData();
                }
            }

            @Override
            public void onFalure(int statusCode, ErrorInfo errorInfo) {
                view.hideProgressBar();
            }
        });
    }

    private void fetchWeather(Double lat, Double lng, HttpResponseHandler<String> handler) {
        // The coordinates are appended right after the GetHourWeather prefix as lat,lng in
        // Double's string form, so 31.2 and 121.5 give "31.2,121.5".
        String url = RestApi.URL.HomePage.GetHourWeather + lat + "," + lng;

        HttpUtil.get(url, handler);
    }
}
