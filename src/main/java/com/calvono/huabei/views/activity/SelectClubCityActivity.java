/*
 * Presents a two-pane picker: a left list of groups and a right list of entries for the selected
 * group. The intent extra under TAG_FROM_WHERE picks the mode: 1 loads resort groups via
 * getSkiRanchesCities and ends by passing the chosen entry to MainHuaBeiFragment.filter, while any
 * other value loads provinces via getClubCities and ends by posting a CityKeyEveBus on
 * HermesEventBus. showResortCategoryList or showClubCityList fill the left list and select its
 * first row; each selection rebuilds the right list's adapter and click listener. Without a
 * network, a hint with a refresh button is shown instead.
 */
package com.calvono.huabei.views.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calvono.huabei.R;
import com.calvono.huabei.model.CityKeyEveBus;
import com.calvono.huabei.model.CityModel;
import com.calvono.huabei.model.FilterResortModel;
import com.calvono.huabei.model.ProvinceCityModel;
import com.calvono.huabei.presenters.Presenter_SelectCity;
import com.calvono.huabei.presenters.mvpinterface.Inter_SelectCity;
import com.calvono.huabei.utils.NetWorkUtils;
import com.calvono.huabei.utils.ToastUtils;
import com.calvono.huabei.views.adapter.ClubCityAdapter;
import com.calvono.huabei.views.adapter.ClubProvinceAdapter;
import com.calvono.huabei.views.adapter.ResortCityAdapter;
import com.calvono.huabei.views.adapter.ResortProvinceAdapter;
import com.calvono.huabei.views.baseview.BaseActivity;
import com.calvono.huabei.views.fragment.MainHuaBeiFragment;

import java.util.ArrayList;
import java.util.List;

import xiaofei.library.hermeseventbus.HermesEventBus;

/**
 * 俱乐部城市列表类，筛选雪场的省市级别类，都是在这一页面
 */

public class SelectClubCityActivity extends BaseActivity implements Inter_SelectCity {
    /**
     * Intent extra key carrying the mode; a missing extra reads as 0, which takes the club branch
     * in init and onStart.
     */
    public static final String TAG_FROM_WHERE = "SelectClubCityActivity.tag_from_where";

    private Presenter_SelectCity presenter;

    @InjectView(R.id.left_back_button)
    ImageButton leftBackButton;
    @InjectView(R.id.theme_name_text)
    TextView themeNameText;
    @InjectView(R.id.city_list)
    ListView cityList;
    @InjectView(R.id.province_list)
    ListView provinceList;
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

    private ClubProvinceAdapter clubProvinceAdapter;
    private ClubCityAdapter clubCityAdapter;
    /**
     * Kept so province taps and city clicks can look entries up by position after the callback has
     * returned.
     */
    private ProvinceCityModel.DataBean provinceData;

    private ResortProvinceAdapter resortProvinceAdapter;
    private ResortCityAdapter resortCityAdapter;
    private FilterResortModel.DataBean resortData;
    private int fromWhere;

    private MainHuaBeiFragment huaBeiFragment;
    /**
     * Group names in the same order as the switch in selectResortProvince, so a left-list position
     * maps to the same group's name and values.
     */
    private ArrayList<String> resortCategoryNames;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //  加载布局
        setContentView(R.layout.activity_select_club_city);

        //    注解绑定
        ButterKnife.inject(SelectClubCityActivity.this);

        //    设置本页的内容
        init();
    }


    /**
     * 设置本页的内容
     */
    private void init() {
        fromWhere = getIntent().getIntExtra(TAG_FROM_WHERE, 0);
        // Only the left adapter for the chosen mode is created here; the other mode's adapter
        // stays null.
        if (fromWhere == 1) {
            themeNameText.setText("范围选择");
            resortProvinceAdapter = new ResortProvinceAdapter(SelectClubCityActivity.this);
            provinceList.setAdapter(resortProvinceAdapter);

        } else {
            themeNameText.setText("区域选择");
            clubProvinceAdapter = new ClubProvinceAdapter(SelectClubCityActivity.this);
            provinceList.setAdapter(clubProvinceAdapter);
        }


        if (presenter == null) {
            presenter = new Presenter_SelectCity(this, SelectClubCityActivity.this);
        }

        // Receiver of the filter calls made when a resort entry is clicked.
        if (huaBeiFragment == null) {
            huaBeiFragment = MainHuaBeiFragment.newInstance();
        }

        //  设置左上角的返回按钮
        leftBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
//        刷新按钮
        refreshButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Repeats the request onStart makes for this mode, and only while a network
                // connection is present.
                if (NetWorkUtils.isNetworkConnected()) {
                    if (fromWhere == 1) {
                        presenter.getSkiRanchesCities();
                    } else {
                        presenter.getClubCities();
                    }
                } else {
                    ToastUtils.show(SelectClubCityActivity.this, R.string.no_network_hint);
                }
            }
        });

//        左侧省份列表的点击事件，区分雪场　／　俱乐部列表
        provinceList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only modes 1 and 2 react to province taps; other values, including the default
                // 0, leave the right list as it is, though the club callback still selects the
                // first province itself.
                switch (fromWhere) {
                    case 1:
                        selectResortProvince(position);
                        break;
                    case 2:
                        selectProvince(position);
                        break;
                }

            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, so the lists reload on returning to this screen; without a network
        // no request is made.
        if (NetWorkUtils.isNetworkConnected()) {
            if (fromWhere == 1) {
                presenter.getSkiRanchesCities();
            } else {
                presenter.getClubCities();
            }
        } else {
            if (mIsViewDestroyed) return;
            noLayout.setVisibility(View.VISIBLE);
            hintImage.setImageResource(R.drawable.claim_finish_icon);
            hintText.setText(R.string.no_network);
            refreshButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showSearchList(CityModel.DataBean data) {
//      本页不需要
    }

    @Override
    public void showDataList(CityModel.DataBean data) {
//      本页不需要
    }

    @Override
    public void showClubCityList(ProvinceCityModel.DataBean data) {
        // A missing or empty province list returns early; otherwise the data is stored before
        // selectProvince reads it, and row 0 is selected so the right list starts with the first
        // province's cities.
        if (data.getProvinces() == null || data.getProvinces().size() <= 0) {
            return;
        }
        if (mIsViewDestroyed) return;

        provinceData = data;
        noLayout.setVisibility(View.GONE);
        clubProvinceAdapter.fillData(data.getProvinces());
        selectProvince(0);
    }

    @Override
    public void noData() {
        if (mIsViewDestroyed) return;

        noLayout.setVisibility(View.VISIBLE);
        hintImage.setImageResource(R.drawable.no_claimed_photo_icon);
        hintText.setText(R.string.no_data);
        refreshButton.setVisibility(View.GONE);
    }

    @Override
    public void showResortCategoryList(FilterResortModel.DataBean data) {
        if (mIsViewDestroyed) return;

        resortData = data;
        noLayout.setVisibility(View.GONE);
        // Eight group names in fixed order: nearby, China, Asia, Europe, North America, Australia
        // and Oceania, South America, Africa.
        resortCategoryNames = new ArrayList<>();
        resortCategoryNames.add(data.getNear_by().getName());
        resortCategoryNames.add(data.getChina().getName());
        resortCategoryNames.add(data.getAsia().getName());
        resortCategoryNames.add(data.getEurope().getName());
        resortCategoryNames.add(data.getNorth_america().getName());
        resortCategoryNames.add(data.getAustralia_and_oceania().getName());
        resortCategoryNames.add(data.getSouth_america().getName());
        resortCategoryNames.add(data.getAfrica().getName());
        resortProvinceAdapter.fillData(resortCategoryNames);
        selectResortProvince(0);
    }

    @Override
    public void showProgressBar() {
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
        ToastUtils.show(SelectClubCityActivity.this, message);
    }

    /**
     * 选中左侧省份的时候
     *
     * @param position
     */
    private void selectProvince(final int position) {
        // Invalidating the left list makes its rows redraw with the new highlight.
        clubProvinceAdapter.setSelectedPosition(position);
        clubProvinceAdapter.notifyDataSetInvalidated();
        // A new adapter and listener replace the old ones on each selection; the listener captures
        // position, so clicking city index 3 after choosing province 1 posts city 3 of province 1
        // with that province's name.
        clubCityAdapter = new ClubCityAdapter(SelectClubCityActivity.this);
        clubCityAdapter.fillData(provinceData.getProvinces().get(position).getCities());
        cityList.setAdapter(clubCityAdapter);
        //右侧城市列表的点击事件
        cityList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
                HermesEventBus.getDefault().post(new CityKeyEveBus(provinceData.getProvinces().get(position).getCities().get(index).getCity(), provinceData.getProvinces().get(position).getProvince()));
                finish();
            }
        });
    }

    /**
     * 选中左侧省份的时候
     *
     * @param position
     */
    private void selectResortProvince(final int position) {
        resortProvinceAdapter.setSelectedPosition(position);
        resortProvinceAdapter.notifyDataSetInvalidated();
        resortCityAdapter = new ResortCityAdapter(SelectClubCityActivity.this);
        List<String> names = new ArrayList<>();
        // Positions 0 to 7 follow the order of resortCategoryNames; any other position keeps the
        // empty list created above, giving an empty right list.
        switch (position) {
            case 0:
                names = resortData.getNear_by().getValues();
                break;
            case 1:
                names = resortData.getChina().getValues();
                break;
            case 2:
                names = resortData.getAsia().getValues();
                break;
            case 3:
                names = resortData.getEurope().getValues();
                break;
            case 4:
                names = resortData.getNorth_america().getValues();
                break;
            case 5:
                names = resortData.getAustralia_and_oceania().getValues();
                break;
            case 6:
                names = resortData.getSouth_america().getValues();
                break;
            case 7:
                names = resortData.getAfrica().getValues();
                break;
        }
        resortCityAdapter.fillData(names);
        cityList.setAdapter(resortCityAdapter);
        // Final copy lets the click listener read the list chosen by the switch.
        final List<String> finalNames = names;
        //右侧城市列表的点击事件
        cityList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int index, long id) {

                // Joins group name and entry with a space, e.g. position 2 and index 0 give the
                // Asia group's name, a space, then the first Asia value; the screen then closes.
                huaBeiFragment.filter(15, resortCategoryNames.get(position) + " " + finalNames.get(index));
                finish();

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound views after base teardown, so later progress callbacks find null
        // fields.
        ButterKnife.reset(SelectClubCityActivity.this);
    }

}
