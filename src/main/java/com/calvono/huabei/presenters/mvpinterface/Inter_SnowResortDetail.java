/*
 * View callbacks: a ResortDetailModel bean, the current WeatherInfoModel with a WeatherListModel
 * list in one call, a boolean care status, and a no-data signal.
 */
package com.calvono.huabei.presenters.mvpinterface;

import com.calvono.huabei.model.ResortDetailModel;
import com.calvono.huabei.model.WeatherInfoModel;
import com.calvono.huabei.model.WeatherListModel;

import java.util.List;

public interface Inter_SnowResortDetail extends CommonInter {
    void showDetailDatas(ResortDetailModel.DataBean dataBean);

    void noData();

    void showWeather(WeatherInfoModel currentWeather,List<WeatherListModel> weatherList);

    void showCareInfo(boolean careStatus);
}
