/*
 * Delivers a single WeatherInfoModel, a WeatherInfoModel list and a WeatherListModel list together
 * in one call, or signals no data.
 */
package com.calvono.huabei.presenters.mvpinterface;

import com.calvono.huabei.model.WeatherInfoModel;
import com.calvono.huabei.model.WeatherListModel;

import java.util.List;

public interface Inter_WeatherList extends CommonInter {
    void showWeather(WeatherInfoModel todayWeather, List<WeatherInfoModel> list, List<WeatherListModel> listModels);

    void noData();
}
