/*
 * City-picker callbacks: the city list and search results share CityModel.DataBean, club cities
 * use a province-city bean, and resorts use a filter bean.
 */
package com.calvono.huabei.presenters.mvpinterface;

import com.calvono.huabei.model.CityModel;
import com.calvono.huabei.model.FilterResortModel;
import com.calvono.huabei.model.ProvinceCityModel;

public interface Inter_SelectCity extends CommonInter {
    void showDataList(CityModel.DataBean dataBean);

    void showSearchList(CityModel.DataBean dataBean);

    void showClubCityList(ProvinceCityModel.DataBean data);

    void noData();

    void showResortCategoryList(FilterResortModel.DataBean dataBean);

}
