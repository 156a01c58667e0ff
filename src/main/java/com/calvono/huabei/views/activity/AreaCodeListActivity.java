/*
 * Lets the user pick a country or region calling code from a list read out of the countryCode.json
 * asset. The list is sorted by the pinyin of the Chinese names and can be jumped through with a
 * letter sidebar. countryList keeps the full sorted list, and filterCountries builds a sorted
 * subset from it and hands that subset to the adapter. The filter runs on every text change and on
 * the keyboard's search action, and clearing the box shows the full list again. Scrolling hides
 * the keyboard, and onDestroy releases the view bindings.
 */
package com.calvono.huabei.views.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calvono.huabei.R;
import com.calvono.huabei.model.AreaCodeModel;
import com.calvono.huabei.utils.CharacterParser;
import com.calvono.huabei.utils.JsonUtil;
import com.calvono.huabei.utils.PinyinComparator2;
import com.calvono.huabei.utils.ToastUtils;
import com.calvono.huabei.utils.ViewUtils;
import com.calvono.huabei.views.adapter.AreaCodeAdapter;
import com.calvono.huabei.views.baseview.BaseActivity;
import com.calvono.huabei.views.customview.QuickLocationBar;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 国家代码列表
 */
public class AreaCodeListActivity extends BaseActivity implements View.OnClickListener {
    @InjectView(R.id.left_back_button)
    ImageButton leftBackButton;
    @InjectView(R.id.theme_name_text)
    TextView themeNameText;
    @InjectView(R.id.search)
    ImageButton search;
    @InjectView(R.id.search_key_edit)
    EditText searchKeyEdit;
    @InjectView(R.id.search_layout)
    RelativeLayout searchLayout;
    @InjectView(R.id.code_list)
    ListView codeList;
    @InjectView(R.id.sidebar)
    QuickLocationBar sidebar;
    @InjectView(R.id.progress_bar)
    ProgressBar progressBar;

    /**
     * Shows whichever list was last passed to fillData, which is either the full list or a
     * filtered subset.
     */
    private AreaCodeAdapter adapter;
    private CharacterParser characterParser;//汉字转换成拼音的类
    private PinyinComparator2 pinyinComparator;//根据拼音来排列ListView里面的数据类
    /**
     * Full list, sorted and with sort letters set. It stays null if the asset cannot be read or
     * parsed.
     */
    private List<AreaCodeModel> countryList;
    private String searchKey;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_area_code_list);
        ButterKnife.inject(this);

        // The data is loaded synchronously before the listeners are attached, so the first text
        // change already sees countryList.
        init();
        initListeners();
    }

    private void init() {
        themeNameText.setText("选择国家或地区代码");
        characterParser = CharacterParser.getInstance();

        pinyinComparator = new PinyinComparator2();

        adapter = new AreaCodeAdapter(this);
        codeList.setAdapter(adapter);

        //加载数据
        loadCountryCodes();
    }

    private void initListeners() {
        leftBackButton.setOnClickListener(this);

        searchKeyEdit.addTextChangedListener(searchWatcher);

        sidebar.setOnTouchLitterChangedListener(new QuickLocationBar.OnTouchLetterChangedListener() {
            @Override
            public void touchLetterChanged(String s) {
                // The touched letter's first character selects a section, and a result of -1
                // leaves the list where it is instead of moving it.
                int position = adapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    codeList.setSelection(position);
                }
            }
        });

        searchKeyEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is handled. Blank text shows a toast and returns false,
                // as do all other actions, leaving them to the default handling.
                switch (actionId) {
                    case EditorInfo.IME_ACTION_SEARCH:
                        String keyStr = searchKeyEdit.getText().toString().trim();
                        if (keyStr.equals("")) {
                            ToastUtils.show(AreaCodeListActivity.this, "搜索内容不能为空");
                        } else {
                            filterCountries(keyStr);
                            return true;
                        }
                        break;
                }
                return false;
            }
        });

        //国家ListView的滑动监听，隐藏键盘
        codeList.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Runs on every scroll-state change, the return to idle included, so the keyboard
                // closes as soon as the list is touched.
                ViewUtils.hideIMEInThisActivity(AreaCodeListActivity.this);
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
    }

    //根据输入框中的值来过滤数据并更新ListView
    private void filterCountries(String filterStr) {

        // Both callers pass only non-empty trimmed text, so the empty branch is not reached from
        // them. That branch would reuse the full list itself rather than a copy.
        List<AreaCodeModel> filterDateList = new ArrayList<>();

        if (TextUtils.isEmpty(filterStr)) {
            filterDateList = countryList;
        } else {
            filterDateList.clear();
            if (countryList != null && countryList.size() > 0) {
                for (AreaCodeModel sortModel : countryList) {
                    String name_en = sortModel.getCountry_name_en();
                    String name_cn = sortModel.getCountry_name_cn();
                    // A row matches if its Chinese name contains the query, or if the pinyin of
                    // its Chinese or English name starts with it. The comparison ignores
                    // case, and a null Chinese name would throw here.
                    if (name_cn.toLowerCase().indexOf(filterStr.toLowerCase()) != -1 || characterParser.getSelling(name_cn).toLowerCase().startsWith(filterStr.toLowerCase()) || characterParser.getSelling(name_en).toLowerCase().startsWith(filterStr.toLowerCase())) {
                        filterDateList.add(sortModel);
                    }
                }
            }
        }

        //根据a-z进行排序
        Collections.sort(filterDateList, pinyinComparator);
        // The adapter receives a new list object on each search, while countryList itself stays
        // complete.
        adapter.fillData(filterDateList);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_back_button:
                finish();
                break;
        }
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
            // When the box is cleared no filtering runs, and the full list is shown again.
            searchKey = searchKeyEdit.getText().toString().trim();
            if (!searchKey.equals("")) {
                filterCountries(searchKey);
            } else if (countryList != null) {
                adapter.fillData(countryList);
            }
        }
    };


    /**
     * 从Assets下加载json数据格式的国家与代码
     */
    private void loadCountryCodes() {
        try {
            List<AreaCodeModel> list = null;
            // The whole asset is read as UTF-8 into one string. readLine strips line breaks, which
            // the JSON parser does not need.
            InputStreamReader inputReader = new InputStreamReader(getAssets().open("countryCode.json"), "UTF-8");
            BufferedReader bufReader = new BufferedReader(inputReader);
            String line = "";
            StringBuilder result = new StringBuilder();
            while ((line = bufReader.readLine()) != null) {
                result.append(line);
            }
            bufReader.close();
            inputReader.close();

            //解析读取到的json
            try {
                JSONObject obj = new JSONObject(result.toString());
                // Without a "datas" key the method returns early, leaving countryList null and the
                // list empty.
                if (!obj.has("datas")) {
                    return;
                }
                try {
                    JSONArray countryArr = obj.getJSONArray("datas");
                    Type listType = new TypeToken<List<AreaCodeModel>>() {
                    }.getType();
                    // The array is turned back into text so JsonUtil can map it to AreaCodeModel
                    // objects with the Gson list type built above.
                    list = JsonUtil.jsonToList(String.valueOf(countryArr), listType);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // An empty or failed parse changes nothing, so the list view stays empty.
            if (list != null && list.size() > 0) {
                countryList = fillSortLetters(list);
                //根据a-z进行排序源数据
                Collections.sort(countryList, pinyinComparator);
                adapter.fillData(countryList);
            }

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    //为国家集合的字母设置索引
    private List<AreaCodeModel> fillSortLetters(List<AreaCodeModel> date) {
        // Sets the sort letter on each model in place and returns the same list. For example,
        // pinyin "zhongguo" gives "Z", and a first character outside A–Z gives "*".
        for (int i = 0; i < date.size(); i++) {
            AreaCodeModel sortModel = date.get(i);
            //取得翻译后的汉语拼音全拼
            String pinyin = characterParser.getSelling(date.get(i).getCountry_name_cn());
            //提取拼音的首字母进行排序
            String sortString = pinyin.substring(0, 1).toUpperCase();

            //正则表达式，判断首字母是否是英文字母
            if (sortString.matches("[A-Z]")) {
                sortModel.setSortLetters(sortString.toUpperCase());
            } else {
                sortModel.setSortLetters("*");
            }
        }
        return date;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields once the activity is destroyed.
        ButterKnife.reset(this);
    }
}
