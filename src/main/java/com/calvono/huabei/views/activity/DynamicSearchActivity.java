/*
 * Drives a search screen that switches between three panels in one layout: hot words plus recent
 * history, a live list of typed hints, and a tabbed pager of result fragments. Typing calls the
 * presenter for hints. Tapping a hot word, history entry or hint, or pressing the keyboard's
 * search action, hides the other panels and sends the keyword to the fragment on the current tab
 * through searchCurrentTab. The presenter answers through the Inter_DynamicSearch callbacks. Three
 * flags keep typing and searching apart: fetchHints, awaitingHints and lastKeyword. History is
 * kept in SharedPreferences through SaveModelToSP and shown most recent first.
 */
package com.calvono.huabei.views.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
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

import com.custom.vg.list.OnItemClickListener;
import com.custom.vg.list.OnItemLongClickListener;
import com.calvono.huabei.R;
import com.calvono.huabei.model.DynamicSearchModel;
import com.calvono.huabei.model.HotWordsModel;
import com.calvono.huabei.presenters.Presenter_DynamicSearch;
import com.calvono.huabei.presenters.mvpinterface.Inter_DynamicSearch;
import com.calvono.huabei.utils.SaveModelToSP;
import com.calvono.huabei.utils.ToastUtils;
import com.calvono.huabei.utils.ViewUtils;
import com.calvono.huabei.views.adapter.DySearchHistoryAdapter;
import com.calvono.huabei.views.adapter.HomeViewPagerAdapter;
import com.calvono.huabei.views.adapter.HotWordsAdapter;
import com.calvono.huabei.views.baseview.BaseFragmentActivity;
import com.calvono.huabei.views.customview.HotListView;
import com.calvono.huabei.views.fragment.DyAllSearchFragment;
import com.calvono.huabei.views.fragment.DySearchResultFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the click listener for its own buttons and as the view the presenter reports to.
 */
public class DynamicSearchActivity extends BaseFragmentActivity
        implements View.OnClickListener, Inter_DynamicSearch {

    @InjectView(R.id.cancel_text)
    TextView cancelText;
    @InjectView(R.id.clear_image)
    ImageButton clearImage;
    @InjectView(R.id.search)
    ImageButton search;
    @InjectView(R.id.search_key_edit)
    EditText searchKeyEdit;
    @InjectView(R.id.View_one)
    View ViewOne;
    @InjectView(R.id.top_layout)
    RelativeLayout topLayout;
    @InjectView(R.id.history_text)
    TextView historyText;
    @InjectView(R.id.clear_history_image)
    ImageView clearHistoryImage;
    @InjectView(R.id.history_list)
    HotListView historyList;
    @InjectView(R.id.hot_text)
    TextView hotText;
    @InjectView(R.id.hot_key_grid)
    HotListView hotKeyGrid;
    @InjectView(R.id.hot_history_layout)
    RelativeLayout hotHistoryLayout;
    @InjectView(R.id.tab_bar)
    TabLayout tabBar;
    @InjectView(R.id.search_view_pager)
    ViewPager searchViewPager;
    @InjectView(R.id.result_layout)
    RelativeLayout resultLayout;
    @InjectView(R.id.hint_list)
    ListView hintList;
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
    @InjectView(R.id.dy_search_layout)
    RelativeLayout dySearchLayout;

    /**
     * Built once in init with this activity passed as both arguments. It supplies hot words in
     * onStart and hint words while the user types.
     */
    private Presenter_DynamicSearch presenter;
    private HotWordsAdapter hotKeyAdapter;
    private HotWordsAdapter historyAdapter;
    private DySearchHistoryAdapter hintAdapter;
    private FragmentManager fragmentManager;
    /**
     * Position i here must match tabTitles entry i, the index used by toViewPager and the case
     * numbers in searchCurrentTab.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private HomeViewPagerAdapter viewPagerAdapter;

    /**
     * Newest entry first. Typed searches and hint picks add to it and trim it to five entries
     * before saving it.
     */
    private List<String> searchHistory;
    private List<String> hotWords;
    private List<String> tabTitles;

    private DyAllSearchFragment allSearchFragment;
    private DySearchResultFragment userResultFragment;
    private DySearchResultFragment topicResultFragment;
    private DySearchResultFragment trackResultFragment;
    private DySearchResultFragment pictureResultFragment;
    private DySearchResultFragment promotionResultFragment;
    private DySearchResultFragment videoResultFragment;
    private DySearchResultFragment articleResultFragment;

    private String keyword;
    /**
     * Starts empty, so the first non-empty search always differs from it and runs with mode 3.
     */
    private String lastKeyword = "";
    /**
     * 0 when the chosen word equals lastKeyword and 3 when it differs. It is handed unchanged to
     * the fragment's searchResult.
     */
    private int searchMode;

    /**
     * Row order matches the hint list, so a tapped position indexes straight into it. It is
     * replaced by each non-empty hint response.
     */
    private List<String> hintWords = new ArrayList<>();
    /**
     * Cleared before a chosen word is written into the edit box, so the text watcher does not
     * request hints for it. It is set again only when the box becomes empty, so typing after a
     * search does not fetch hints until then.
     */
    private boolean fetchHints = true;
    /**
     * True while a hint request from typing is awaited. Running a search clears it so a late
     * hint response is ignored.
     */
    private boolean awaitingHints = false;
    /**
     * Index of the pager page last selected; searchCurrentTab uses it to pick the target fragment.
     */
    private int currentTab = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dynamic_search);
        // Must follow setContentView, since the injector searches the inflated content for every
        // view ID.
        ButterKnife.inject(this);

        init();

        // Runs after init because the listeners use the adapters and searchHistory that init
        // creates.
        bindListeners();
    }


    private void init() {
        // A presenter that already exists is reused rather than replaced.
        if (presenter == null) {
            presenter = new Presenter_DynamicSearch(this, this);
        }

        //初始化控件
        historyList.setDividerHeight(20);
        historyList.setDividerWidth(20);
        historyAdapter = new HotWordsAdapter(this);
        historyList.setAdapter(historyAdapter);

        hintAdapter = new DySearchHistoryAdapter(this);
        hintList.setAdapter(hintAdapter);

        // A null result means nothing saved yet. An empty list is used so later add and contains
        // calls work, and the history header and clear icon stay hidden.
        searchHistory = SaveModelToSP.getDySHSpInfo();
        if (searchHistory == null) {
            searchHistory = new ArrayList<>();

            historyText.setVisibility(View.GONE);
            clearHistoryImage.setVisibility(View.GONE);
        }

        // Tab order: index 0 is the combined page and indexes 1 to 7 are the single-category
        // pages. The same strings are matched in toViewPager.
        tabTitles = new ArrayList<>();
        tabTitles.add("全部");
        tabTitles.add("用户");
        tabTitles.add("话题");
        tabTitles.add("轨迹");
        tabTitles.add("图片");
        tabTitles.add("晋级");
        tabTitles.add("视频");
        tabTitles.add("文章/游记");

        // Each fragment is created only if its field is still null. The argument string selects
        // the category that a DySearchResultFragment searches.
        if (allSearchFragment == null) {
            allSearchFragment = DyAllSearchFragment.newInstance();
        }
        if (userResultFragment == null) {
            userResultFragment = DySearchResultFragment.newInstance("USER");
        }
        if (topicResultFragment == null) {
            topicResultFragment = DySearchResultFragment.newInstance("TOPIC");
        }
        if (trackResultFragment == null) {
            trackResultFragment = DySearchResultFragment.newInstance("TRACK");
        }
        if (pictureResultFragment == null) {
            pictureResultFragment = DySearchResultFragment.newInstance("PICTURE");
        }
        if (promotionResultFragment == null) {
            promotionResultFragment = DySearchResultFragment.newInstance("PROMOTION");
        }
        if (videoResultFragment == null) {
            videoResultFragment = DySearchResultFragment.newInstance("VIDEO");
        }
        if (articleResultFragment == null) {
            articleResultFragment = DySearchResultFragment.newInstance("ARTICLE");
        }

        fragments.add(allSearchFragment);
        fragments.add(userResultFragment);
        fragments.add(topicResultFragment);
        fragments.add(trackResultFragment);
        fragments.add(pictureResultFragment);
        fragments.add(promotionResultFragment);
        fragments.add(videoResultFragment);
        fragments.add(articleResultFragment);

        fragmentManager = getSupportFragmentManager();
        viewPagerAdapter = new HomeViewPagerAdapter(fragmentManager, fragments,
                tabTitles, searchViewPager);
        // The adapter is set before setupWithViewPager so the tab bar can build one tab per page
        // from it.
        searchViewPager.setAdapter(viewPagerAdapter);

        tabBar.setupWithViewPager(searchViewPager);

    }


    private void bindListeners() {
        cancelText.setOnClickListener(this);
        clearImage.setOnClickListener(this);
        dySearchLayout.setOnClickListener(this);
        clearHistoryImage.setOnClickListener(this);

        searchKeyEdit.addTextChangedListener(searchTextWatcher);

        historyList.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Must come before setText, which runs the text watcher at once; otherwise
                // choosing a word would also request hints.
                fetchHints = false;

                String word = searchHistory.get(position);
                searchKeyEdit.setText(word);

                // For example, with lastKeyword "a", tapping "a" gives mode 0 and tapping "b"
                // stores "b" and gives mode 3.
                if (word.equals(lastKeyword)) {
                    searchMode = 0;
                } else {
                    lastKeyword = word;
                    searchMode = 3;
                }

                // Hides the hint list and the hot/history panel and shows the results, so only one
                // panel is visible.
                hintList.setVisibility(View.GONE);
                hotHistoryLayout.setVisibility(View.GONE);
                resultLayout.setVisibility(View.VISIBLE);

                keyword = word;
                // A history pick reruns the search but does not reorder or save the history list.
                searchCurrentTab(searchMode);

            }
        });

        // Same steps as a normal tap. Returning true consumes the long press so no click follows
        // it.
        historyList.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                fetchHints = false;

                String word = searchHistory.get(position);
                searchKeyEdit.setText(word);

                if (word.equals(lastKeyword)) {
                    searchMode = 0;
                } else {
                    lastKeyword = word;
                    searchMode = 3;
                }

                hintList.setVisibility(View.GONE);
                hotHistoryLayout.setVisibility(View.GONE);
                resultLayout.setVisibility(View.VISIBLE);

                keyword = word;
                searchCurrentTab(searchMode);
                return true;
            }
        });

        hintList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                fetchHints = false;

                // A hint pick also records the word in history, unlike a history or hot-word pick.
                String word = hintWords.get(position);
                searchKeyEdit.setText(word);

                if (word.equals(lastKeyword)) {
                    searchMode = 0;
                } else {
                    lastKeyword = word;
                    searchMode = 3;
                }


                historyText.setVisibility(View.VISIBLE);
                clearHistoryImage.setVisibility(View.VISIBLE);

                // New words go to the front and words already present keep their place. For
                // example, [a,b,c,d,e] plus f becomes [f,a,b,c,d,e], then index 5 is dropped,
                // leaving [f,a,b,c,d].
                if (!searchHistory.contains(word)) {
                    searchHistory.add(0, word);
                }

                if (searchHistory != null && searchHistory.size() > 5) {
                    searchHistory.remove(5);
                }

                historyAdapter.fillData(searchHistory);
                // Persisted after every change so the list reloads in init next time.
                SaveModelToSP.saveDySHSpInfo(searchHistory);


                hintList.setVisibility(View.GONE);
                hotHistoryLayout.setVisibility(View.GONE);
                resultLayout.setVisibility(View.VISIBLE);

                keyword = word;
                searchCurrentTab(searchMode);
            }
        });
        searchKeyEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled; any other action returns false and
                // the keyboard handles it.
                switch (actionId) {
                    case EditorInfo.IME_ACTION_SEARCH:
                        String word = searchKeyEdit.getText().toString().trim();
                        // The text is trimmed first, so input made only of spaces also gets the
                        // toast and no search.
                        if (word.equals("")) {
                            ToastUtils.show(DynamicSearchActivity.this, "搜索内容不能为空");
                            return false;
                        }

                        historyText.setVisibility(View.VISIBLE);
                        clearHistoryImage.setVisibility(View.VISIBLE);

                        // History is updated before the lastKeyword check below, so a repeated
                        // search still moves nothing but is saved again.
                        if (!searchHistory.contains(word)) {
                            searchHistory.add(0, word);
                        }

                        if (searchHistory != null && searchHistory.size() > 5) {
                            searchHistory.remove(5);
                        }

                        historyAdapter.fillData(searchHistory);
                        SaveModelToSP.saveDySHSpInfo(searchHistory);

                        if (word.equals(lastKeyword)) {
                            searchMode = 0;
                        } else {
                            lastKeyword = word;
                            searchMode = 3;
                        }

                        hintList.setVisibility(View.GONE);
                        hotHistoryLayout.setVisibility(View.GONE);
                        resultLayout.setVisibility(View.VISIBLE);

                        keyword = word;
                        searchCurrentTab(searchMode);
                        return true;
                }
                return false;
            }
        });

        searchViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // currentTab is updated before searchCurrentTab, so the search goes to the newly
                // shown page. Switching tabs always uses mode 0 with the current keyword.
                currentTab = position;
                if (searchViewPager != null) {
                    searchViewPager.setCurrentItem(position);
                }
                searchCurrentTab(0);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Requested on every start, so returning to the screen fetches the hot words again.
        presenter.getHotWords();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel_text:
                finish();
                break;
            case R.id.dy_search_layout:
                // Tapping the background layout only hides the soft keyboard.
                ViewUtils.hideIMEInThisActivity(this);
                break;
            case R.id.clear_image:
                // Emptying the box runs the text watcher, which shows the hot/history panel again
                // and re-enables hint fetching.
                searchKeyEdit.setText("");
                break;
            case R.id.clear_history_image:
                // A new empty list replaces the old one and is saved, so the stored history is
                // cleared as well.
                searchHistory = new ArrayList<>();
                SaveModelToSP.saveDySHSpInfo(searchHistory);
                historyAdapter.fillData(searchHistory);
                historyText.setVisibility(View.GONE);
                clearHistoryImage.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void showDataList(DynamicSearchModel.DataBean result) {
    }

    @Override
    public void showHotWords(List<String> result) {
        // mIsViewDestroyed comes from the base activity. The response may arrive after the views
        // are reset, and then nothing is touched.
        if (result != null && result.size() > 0 && !mIsViewDestroyed) {
            noLayout.setVisibility(View.GONE);
            hotWords = result;

            hotKeyGrid.setDividerHeight(20);
            hotKeyGrid.setDividerWidth(20);
            // A fresh adapter and fresh listeners are installed on each response. The listeners
            // read the hotWords field set just above.
            hotKeyAdapter = new HotWordsAdapter(this);
            hotKeyGrid.setAdapter(hotKeyAdapter);

            hotKeyGrid.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    fetchHints = false;

                    // keyword is set before setText. The text watcher then overwrites it with the
                    // trimmed text of the same word.
                    keyword = hotWords.get(position);
                    searchKeyEdit.setText(keyword);

                    if (hotWords.get(position).equals(lastKeyword)) {
                        searchMode = 0;
                    } else {
                        lastKeyword = hotWords.get(position);
                        searchMode = 3;
                    }

                    hintList.setVisibility(View.GONE);
                    hotHistoryLayout.setVisibility(View.GONE);
                    resultLayout.setVisibility(View.VISIBLE);

                    searchCurrentTab(searchMode);
                }
            });

            hotKeyGrid.setOnItemLongClickListener(new OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                    fetchHints = false;

                    keyword = hotWords.get(position);
                    searchKeyEdit.setText(keyword);

                    if (hotWords.get(position).equals(lastKeyword)) {
                        searchMode = 0;
                    } else {
                        lastKeyword = hotWords.get(position);
                        searchMode = 3;
                    }

                    hintList.setVisibility(View.GONE);
                    hotHistoryLayout.setVisibility(View.GONE);
                    resultLayout.setVisibility(View.VISIBLE);

                    searchCurrentTab(searchMode);
                    return true;
                }
            });

            hotKeyAdapter.fillData(hotWords);

        }

        // Shown whether or not hot words arrived, so the history section reflects searchHistory
        // after each response.
        if (searchHistory != null && searchHistory.size() > 0 && !mIsViewDestroyed) {
            historyText.setVisibility(View.VISIBLE);
            clearHistoryImage.setVisibility(View.VISIBLE);
            historyAdapter.fillData(searchHistory);
        } else if (!mIsViewDestroyed) {
            historyText.setVisibility(View.GONE);
            clearHistoryImage.setVisibility(View.GONE);
        }

    }

    @Override
    public void showHintWords(HotWordsModel.DataBean result) {
        // Drops a hint response that arrives after the views are destroyed or after a search has
        // started, which clears awaitingHints.
        if (mIsViewDestroyed || !awaitingHints) {
            return;
        }
        // With keys, the hint list replaces both other panels. Without keys, the hot/history panel
        // returns and the results panel keeps its current visibility.
        if (result != null && result.getKeys() != null && result.getKeys().size() > 0) {
            hintWords = result.getKeys();
            hotHistoryLayout.setVisibility(View.GONE);
            resultLayout.setVisibility(View.GONE);
            hintList.setVisibility(View.VISIBLE);
            hintAdapter.fillData(result.getKeys());
        } else {
            hotHistoryLayout.setVisibility(View.VISIBLE);
            hintList.setVisibility(View.GONE);
        }
    }

    @Override
    public void noMoreData() {
    }

    @Override
    public void noData() {
        // Shows the empty-state layout with its icon and text, and hides the refresh button.
        if (!mIsViewDestroyed) {
            noLayout.setVisibility(View.VISIBLE);
            hintImage.setImageResource(R.drawable.no_claimed_photo_icon);
            hintText.setText(R.string.no_wall_search_result_hint);
            refreshButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void showProgressBar() {
        // Checked because these callbacks can arrive after onDestroy has nulled the injected
        // views.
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

    /**
     * Moves the pager to the page whose tab title equals str. For example, the third title in
     * tabTitles selects page 2. The first title or an unknown string leaves the page unchanged.
     */
    public void toViewPager(String str) {
        if (searchViewPager != null) {
            switch (str) {
                case "用户":
                    searchViewPager.setCurrentItem(1);
                    break;
                case "话题":
                    searchViewPager.setCurrentItem(2);
                    break;
                case "轨迹":
                    searchViewPager.setCurrentItem(3);
                    break;
                case "图片":
                    searchViewPager.setCurrentItem(4);
                    break;
                case "晋级":
                    searchViewPager.setCurrentItem(5);
                    break;
                case "视频":
                    searchViewPager.setCurrentItem(6);
                    break;
                case "文章/游记":
                    searchViewPager.setCurrentItem(7);
                    break;
            }
        }
    }

    private void searchCurrentTab(int searchMode) {
        // Cleared before dispatch so that any hint response still in flight is ignored once
        // results are requested.
        awaitingHints = false;
        // Only the fragment for the current page is searched. Other pages get the keyword when
        // they are selected, through onPageSelected.
        switch (currentTab) {
            case 0:
                if (allSearchFragment != null) {
                    allSearchFragment.searchResult(keyword, searchMode);
                }
                break;
            case 1:
                if (userResultFragment != null) {
                    userResultFragment.searchResult(keyword, searchMode);
                }
                break;
            case 2:
                if (topicResultFragment != null) {
                    topicResultFragment.searchResult(keyword, searchMode);
                }
                break;
            case 3:
                if (trackResultFragment != null) {
                    trackResultFragment.searchResult(keyword, searchMode);
                }
                break;
            case 4:
                if (pictureResultFragment != null) {
                    pictureResultFragment.searchResult(keyword, searchMode);
                }
                break;
            case 5:
                if (promotionResultFragment != null) {
                    promotionResultFragment.searchResult(keyword, searchMode);
                }
                break;
            case 6:
                if (videoResultFragment != null) {
                    videoResultFragment.searchResult(keyword, searchMode);
                }
                break;
            case 7:
                if (articleResultFragment != null) {
                    articleResultFragment.searchResult(keyword, searchMode);
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulls every injected view field. Callbacks that run later rely on mIsViewDestroyed or
        // null checks.
        ButterKnife.reset(this);
    }

    TextWatcher searchTextWatcher = new TextWatcher() {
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
            // keyword tracks the trimmed box text on every change, including changes made by
            // setText in the pick handlers.
            keyword = searchKeyEdit.getText().toString().trim();

            // An empty box returns the screen to the hot/history panel, hides the other panels
            // including the empty-state layout, and lets the next typed text fetch hints again.
            if (keyword.equals("")) {
                hotHistoryLayout.setVisibility(View.VISIBLE);
                hintList.setVisibility(View.GONE);
                resultLayout.setVisibility(View.GONE);
                noLayout.setVisibility(View.GONE);
                fetchHints = true;
            } else if (fetchHints) {
                // Marks the request so its response is shown, unless a search starts first.
                awaitingHints = true;
                presenter.getHintWords(keyword);
            }
        }
    };

}
