/*
 * Shows current, hourly and daily weather for one resort. onCreate binds the views, init reads the
 * coordinates and name from the intent and creates a Presenter_WeatherList, and setupViews wires
 * the clicks and asks the presenter for weather only when NetWorkUtils reports a connection. The
 * Inter_WeatherList methods take the results: showWeather fills the screen from a complete result
 * or falls back to noData, and the progress and toast methods report state. The two day tabs
 * refill the daily list from the stored weatherList.
 */
package com.calvono.huabei.views.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calvono.huabei.R;
import com.calvono.huabei.model.WeatherInfoModel;
import com.calvono.huabei.model.WeatherListModel;
import com.calvono.huabei.presenters.Presenter_WeatherList;
import com.calvono.huabei.presenters.mvpinterface.Inter_WeatherList;
import com.calvono.huabei.utils.FileUtil;
import com.calvono.huabei.utils.NetWorkUtils;
import com.calvono.huabei.utils.ToastUtils;
import com.calvono.huabei.views.adapter.WeatherDayListAdapter;
import com.calvono.huabei.views.adapter.WeatherHourListAdapter;
import com.calvono.huabei.views.baseview.BaseActivity;
import com.calvono.huabei.views.customview.NoScrollListView;

import java.util.List;

/**
 * 具体滑雪场天气界面
 */

public class WeatherListActivity extends BaseActivity implements View.OnClickListener, Inter_WeatherList {

    /**
     * These extras are read in init. Missing coordinates default to 0.0, and a missing
     * name leaves resortName null.
     */
    public static final String TAG_RESORT_LAT = "WeatherListActivity.tag_resort_lat";//传进来的纬度
    public static final String TAG_RESORT_LNG = "WeatherListActivity.tag_resort_lng";//传进来的经度
    public static final String TAG_RESORT_NAME = "WeatherListActivity.tag_resort_name";//传进来的滑雪场名称

    @InjectView(R.id.left_back_button)
    ImageButton leftBackButton;
    @InjectView(R.id.theme_name_text)
    TextView themeNameText;
    @InjectView(R.id.temperature_text)
    TextView temperatureText;
    @InjectView(R.id.snowfall_text)
    TextView snowfallText;
    @InjectView(R.id.wind_text)
    TextView windText;
    @InjectView(R.id.highest_temp_text)
    TextView highestTempText;
    @InjectView(R.id.lowest_temp_text)
    TextView lowestTempText;
    @InjectView(R.id.weather_icon_image)
    ImageView weatherIconImage;
    @InjectView(R.id.weather_text)
    TextView weatherText;
    @InjectView(R.id.hour_recycler)
    RecyclerView hourRecycler;
    @InjectView(R.id.day_listview)
    NoScrollListView dayListview;
    @InjectView(R.id.few_day_text)
    TextView fewDayText;
    @InjectView(R.id.all_day_text)
    TextView allDayText;
    @InjectView(R.id.progress_bar)
    ProgressBar progressBar;
    @InjectView(R.id.hint_image)
    ImageView hintImage;
    @InjectView(R.id.hint_text)
    TextView hintText;
    @InjectView(R.id.refresh_button)
    Button refreshButton;
    @InjectView(R.id.no_layout)
    RelativeLayout noLayout;
    /**
     * Autoboxed from getDoubleExtra in init, so neither is null afterwards, and both are passed
     * unchanged to every getWeather call from setupViews and the refresh button.
     */
    private Double latitude;
    private Double longitude;
    private String resortName;
    private Presenter_WeatherList presenter;
    /**
     * Null until a complete showWeather stores the daily list; the day tabs read it to refill the
     * list, so before that they only change colors.
     */
    private List<WeatherListModel> weatherList;
    private WeatherDayListAdapter dayAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weather_list);
        ButterKnife.inject(this);
        // init must run first, because setupViews needs the presenter and coordinates
        // it sets.
        init();
        setupViews();
    }

    private void init() {
        Intent intent = getIntent();
        latitude = intent.getDoubleExtra(TAG_RESORT_LAT, 0.0);
        longitude = intent.getDoubleExtra(TAG_RESORT_LNG, 0.0);
        resortName = intent.getStringExtra(TAG_RESORT_NAME);
        if (presenter == null) {
            presenter = new Presenter_WeatherList(this, this);
        }
        // A null resortName leaves the title empty, since a TextView shows null text as empty.
        themeNameText.setText(resortName);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // setHasFixedSize tells the RecyclerView its own size does not depend on its items, so
        // item changes need no relayout of the recycler itself.
        hourRecycler.setHasFixedSize(true);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        hourRecycler.setLayoutManager(layoutManager);
    }

    private void setupViews() {
        leftBackButton.setOnClickListener(this);
        fewDayText.setOnClickListener(this);
        allDayText.setOnClickListener(this);
        refreshButton.setOnClickListener(this);

        // Without a connection no request is made and the no-network panel shows its refresh
        // button, which retries through onClick; the mIsViewDestroyed check skips these view
        // updates when the views are already gone.
        if (NetWorkUtils.isNetworkConnected()) {
            presenter.getWeather(latitude, longitude);
        }else {
            if (!mIsViewDestroyed) {
                noLayout.setVisibility(View.VISIBLE);
                hintImage.setImageResource(R.drawable.claim_finish_icon);
                hintText.setText(R.string.no_network);
                refreshButton.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_back_button:
                finish();
                break;
            case R.id.few_day_text:
                // Each tab turns itself white and the other grey, then refills the existing
                // adapter with a count: 5 here, or the whole list size on the all-day tab, so a
                // 15-entry list gets 5 or 15.
                fewDayText.setTextColor(ContextCompat.getColor(this, R.color.white));
                allDayText.setTextColor(ContextCompat.getColor(this, R.color.color_8b8b8b));
                // Both guards fail until a complete showWeather has run, leaving only the color
                // change.
                if (weatherList != null && weatherList.size() > 0) {
                    if (dayAdapter != null) {
                        dayAdapter.fillData(weatherList, 5);
                    }
                }
                break;
            case R.id.all_day_text:
                fewDayText.setTextColor(ContextCompat.getColor(this, R.color.color_8b8b8b));
                allDayText.setTextColor(ContextCompat.getColor(this, R.color.white));
                if (weatherList != null && weatherList.size() > 0) {
                    if (dayAdapter != null) {
                        dayAdapter.fillData(weatherList, weatherList.size());
                    }
                }
                break;
            case R.id.refresh_button:
                // Retries with the same coordinates read in init; without a connection only a
                // toast appears and the current panel stays.
                if (NetWorkUtils.isNetworkConnected()) {
                    presenter.getWeather(latitude, longitude);
                } else {
                    ToastUtils.show(this, R.string.no_network_hint);
                }
                break;
            default:
                break;
        }
    }


    @Override
    public void showWeather(WeatherInfoModel weatherObj, List<WeatherInfoModel> hourWeatherList, List<WeatherListModel> dayWeatherList) {
        // Results arriving after mIsViewDestroyed is set are dropped without touching any view.
        if (!mIsViewDestroyed) {
            // All three parts must be present and both lists non-empty; for example a result with
            // a current reading and days but an empty hourly list goes to noData instead of a
            // partial screen.
            if (weatherObj != null && hourWeatherList != null && hourWeatherList.size() > 0 && dayWeatherList != null && dayWeatherList.size() > 0) {
                noLayout.setVisibility(View.GONE);

                //显示当前的天气
                temperatureText.setText(weatherObj.getTemperature() + "°");
                weatherText.setText(weatherObj.getPhrase());
                // Two FileUtil calls resolve the model's icon value to an int drawable id for
                // setImageResource.
                weatherIconImage.setImageResource(FileUtil.getFieldValue("drawable", FileUtil.getWeatherIconResource(weatherObj.getIcon()), this));

                // Snowfall comes from the first daily entry, preferring the day half: a day value
                // of "" is not null, so it wins, the night value is never read and 0cm is shown;
                // only a null day value lets the night range through.
                String snowRange = "";
                if (dayWeatherList.get(0).getDay().getSnowRange() != null) {
                    snowRange = dayWeatherList.get(0).getDay().getSnowRange();
                } else if (dayWeatherList.get(0).getNight().getSnowRange() != null) {
                    snowRange = dayWeatherList.get(0).getNight().getSnowRange();
                }
                if (snowRange != null && !snowRange.equals("")) {
                    snowfallText.setText("降雪量  "+snowRange+"cm");
                } else {
                    snowfallText.setText("降雪量  0cm");
                }

                // A missing or unparsable wind speed shows --级.
                String windLevel = FileUtil.getWindLevel(weatherObj.getWindSpeed());
                windText.setText(weatherObj.getWindDirCompass() + "风  " + windLevel + "级");

                // Today's high and low come from the first daily entry's day and night
                // temperatures; a null or empty value shows --° instead.
                if (dayWeatherList.get(0).getDay().getTemperature() != null && !dayWeatherList.get(0).getDay().getTemperature().equals("")) {
                    highestTempText.setText(dayWeatherList.get(0).getDay().getTemperature() + "°");
                } else {
                    highestTempText.setText("--°");
                }
                if (dayWeatherList.get(0).getNight().getTemperature() != null && !dayWeatherList.get(0).getNight().getTemperature().equals("")) {
                    lowestTempText.setText(dayWeatherList.get(0).getNight().getTemperature() + "°");
                } else {
                    lowestTempText.setText("--°");
                }

                // Each successful result builds a new hourly adapter and a new daily adapter, so a
                // refresh replaces both lists rather than appending.
                WeatherHourListAdapter hourAdapter = new WeatherHourListAdapter(this, hourWeatherList);
                hourRecycler.setAdapter(hourAdapter);

                //显示天气列表
                this.weatherList = dayWeatherList;
                dayAdapter = new WeatherDayListAdapter(this);
                dayListview.setAdapter(dayAdapter);
                // The fresh daily adapter starts with a count of 5, the same value the few-day tab
                // uses.
                dayAdapter.fillData(dayWeatherList, 5);
            } else {
                noData();
            }
        }
    }

    @Override
    public void showProgressBar() {
        // The null check covers calls after reset has cleared the bound fields.
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideProgressBar() {
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void showToast(String message) {
        ToastUtils.show(this, message);
    }

    @Override
    public void noData() {
        if (!mIsViewDestroyed) {
            // Unlike the no-network panel, this one hides the refresh button, so no retry is
            // offered when a result lacked usable data.
            noLayout.setVisibility(View.VISIBLE);
            hintImage.setImageResource(R.drawable.no_claimed_photo_icon);
            hintText.setText(R.string.no_data);
            refreshButton.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.reset(this);
    }

}
