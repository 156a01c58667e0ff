/*
 * Shows the full city list and narrows it as the user types a search key. Each edit, or the
 * keyboard's search action, sends the trimmed key to the presenter, which answers through the
 * Inter_SelectCity callbacks. showDataList and showSearchList each make their own list visible and
 * hide the other list and noLayout, while noData shows the empty hint. ButterKnife must bind the
 * views before init and bindListeners run, since both use the injected fields.
 */
package com.calvono.huabei.views.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calvono.huabei.R;
import com.calvono.huabei.model.CityModel;
import com.calvono.huabei.model.FilterResortModel;
import com.calvono.huabei.model.ProvinceCityModel;
import com.calvono.huabei.presenters.Presenter_SelectCity;
import com.calvono.huabei.presenters.mvpinterface.Inter_SelectCity;
import com.calvono.huabei.utils.ToastUtils;
import com.calvono.huabei.utils.ViewUtils;
import com.calvono.huabei.views.adapter.SearchCityAdapter;
import com.calvono.huabei.views.adapter.SelectCityAdapter;
import com.calvono.huabei.views.baseview.BaseActivity;

/**
 * 选择搜索城市
 */

public class SelectCityActivity extends BaseActivity implements View.OnClickListener, Inter_SelectCity {

    private Presenter_SelectCity presenter;

    /**
     * Bound fields are package-private because the injector class assigns them directly from the
     * same package; a private field could not be assigned there.
     */
    @InjectView(R.id.cancel_text)
    TextView cancelText;
    @InjectView(R.id.search)
    ImageButton search;
    @InjectView(R.id.search_key_edit)
    EditText searchKeyEdit;
    @InjectView(R.id.dynamic_search_layout)
    RelativeLayout dynamicSearchLayout;
    @InjectView(R.id.top_layout)
    RelativeLayout topLayout;
    @InjectView(R.id.city_list)
    ListView cityList;
    @InjectView(R.id.search_list)
    ListView searchList;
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

    private SelectCityAdapter cityAdapter;
    private SearchCityAdapter searchAdapter;

    /**
     * Last trimmed search text; onStart reloads the full list only while it is null or empty, so
     * results for a typed key are not replaced on restart.
     */
    private String searchKey;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //  加载布局
        setContentView(R.layout.activity_select_city);

        //    注解绑定
        ButterKnife.inject(SelectCityActivity.this);

        //    设置本页的内容
        init();

        //    进行控件的事件监听
        bindListeners();
    }

    /**
     * 设置本页的内容
     */
    private void init() {
        // The presenter is created once and gets this activity as its view callbacks; the adapters
        // are filled later by showDataList and showSearchList.
        if (presenter == null) {
            presenter = new Presenter_SelectCity(this, SelectCityActivity.this);
        }

        cityAdapter = new SelectCityAdapter(SelectCityActivity.this);
        cityList.setAdapter(cityAdapter);

        searchAdapter = new SearchCityAdapter(SelectCityActivity.this);
        searchList.setAdapter(searchAdapter);
    }

    /**
     * 进行控件的事件监听
     */
    private void bindListeners() {
        cancelText.setOnClickListener(SelectCityActivity.this);
        //        实时监听搜索框输入
        searchKeyEdit.addTextChangedListener(searchWatcher);
//        搜索框软键盘的按钮操作
        searchKeyEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // True is returned only after a non-empty search, consuming the action; an empty
                // key shows a toast and returns false, as do all other action ids.
                switch (actionId) {
                    //  点击了搜索键
                    case EditorInfo.IME_ACTION_SEARCH:
                        String key = searchKeyEdit.getText().toString().trim();
                        if (key.equals("")) {
                            ToastUtils.show(SelectCityActivity.this, "搜索内容不能为空");
                        } else {
                            presenter.searchCity(key);
                            return true;
                        }
                        break;
                }
                return false;
            }
        });

//        监听listview滚动type（隐藏输入法）
        cityList.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Any scroll state change, including the start of a drag, hides the soft keyboard
                // so it does not cover the list.
                ViewUtils.hideIMEInThisActivity(SelectCityActivity.this);
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
        searchList.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                ViewUtils.hideIMEInThisActivity(SelectCityActivity.this);
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });


    }

    TextWatcher searchWatcher = new TextWatcher() {

        private CharSequence lastText;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            lastText = s;
        }

        @Override
        public void afterTextChanged(Editable s) {

            // Reads the field text rather than the Editable and trims it, so spaces alone count as
            // empty. An empty key restores the full list with no presenter call; any other key
            // searches on each edit, e.g. typing three characters issues three searches.
            searchKey = searchKeyEdit.getText().toString().trim();
            if (searchKey.equals("")) {
                cityList.setVisibility(View.VISIBLE);
                searchList.setVisibility(View.GONE);
                noLayout.setVisibility(View.GONE);
            } else {
                presenter.searchCity(searchKey);
            }
        }
    };

    @Override
    protected void onStart() {
        super.onStart();
        // A null key means no edit has happened yet, as on first launch.
        if (searchKey == null || searchKey.equals("")) {
            presenter.getCityList();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel_text:
                // Hides the keyboard before finishing so it does not stay open over the previous
                // screen.
                ViewUtils.hideIMEInThisActivity(SelectCityActivity.this);
                finish();
                break;
        }
    }

    @Override
    public void showSearchList(CityModel.DataBean data) {
        // A missing or empty result returns early and leaves visibility unchanged;
        // mIsViewDestroyed, inherited from BaseActivity, stops view updates after teardown.
        if (data.getDatas() == null || data.getDatas().size() <= 0) {
            return;
        }
        if (mIsViewDestroyed) return;

        searchList.setVisibility(View.VISIBLE);
        cityList.setVisibility(View.GONE);
        noLayout.setVisibility(View.GONE);
        searchAdapter.fillData(data.getDatas());
    }

    @Override
    public void showDataList(CityModel.DataBean data) {
        // Same guards as showSearchList; a non-empty result switches back to the full list.
        if (data.getDatas() == null || data.getDatas().size() <= 0) {
            return;
        }
        if (mIsViewDestroyed) return;

        cityList.setVisibility(View.VISIBLE);
        searchList.setVisibility(View.GONE);
        noLayout.setVisibility(View.GONE);
        cityAdapter.fillData(data.getDatas());
    }

    @Override
    public void showClubCityList(ProvinceCityModel.DataBean data) {
    }

    @Override
    public void noData() {
        // Shows the empty-search hint without hiding either list, and hides the refresh button.
        if (mIsViewDestroyed) return;

        noLayout.setVisibility(View.VISIBLE);
        hintImage.setImageResource(R.drawable.no_claimed_photo_icon);
        hintText.setText(R.string.no_wall_search_result_hint);
        refreshButton.setVisibility(View.GONE);
    }

    @Override
    public void showResortCategoryList(FilterResortModel.DataBean data) {
    }

    @Override
    public void showProgressBar() {
        // The null check covers calls arriving after reset has cleared the bound views.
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
        ToastUtils.show(SelectCityActivity.this, message);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.reset(SelectCityActivity.this);
    }

}
