/*
 * Drives a search screen: a keyword that is typed, or tapped from history, the hot list or the
 * autocomplete list, is sent to one of seven result fragments in a tabbed ViewPager. onCreate
 * binds views, then init loads saved history, builds the tabs and pages and asks Presenter_Search
 * for hot keywords, and initListener wires the text box and the tabs. Typing asks the presenter
 * for suggestions, which come back through showAutoComplete. Every search from the box, history,
 * hot list or suggestions goes through performSearch, which picks the fragment by tabIndex. The
 * searching flag, searchKeyword and historyList are shared by all these paths, and history is
 * written back to preferences in onPause.
 */
package com.calvono.huabei.views.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.calvono.huabei.R;
import com.calvono.huabei.model.AutoCompleteContentModel;
import com.calvono.huabei.model.DynamicModel;
import com.calvono.huabei.model.SearchResultModel;
import com.calvono.huabei.model.TopicModel;
import com.calvono.huabei.model.UserBean;
import com.calvono.huabei.presenters.Presenter_Search;
import com.calvono.huabei.presenters.mvpinterface.Inter_Search;
import com.calvono.huabei.utils.NetWorkUtils;
import com.calvono.huabei.utils.PreferencesUtils;
import com.calvono.huabei.utils.ToastUtils;
import com.calvono.huabei.views.adapter.HomeViewPagerAdapter;
import com.calvono.huabei.views.adapter.TextViewAdapter;
import com.calvono.huabei.views.baseview.BaseFragmentActivity;
import com.calvono.huabei.views.fragment.AllSearchResultFragment;
import com.calvono.huabei.views.fragment.SearchClubFragment;
import com.calvono.huabei.views.fragment.SearchRaceFragment;
import com.calvono.huabei.views.fragment.SearchResortListFragment;
import com.calvono.huabei.views.fragment.StrategyFragment;
import com.calvono.huabei.views.fragment.TopicFragment;
import com.calvono.huabei.views.fragment.UserFragment;

import java.util.ArrayList;
import java.util.List;

import net.masonliu.multipletextview.library.MultipleTextViewGroup;

/**
 * Acts as the Inter_Search view for the presenter; the hot-search and autocomplete callbacks check
 * mIsViewDestroyed, and the progress callbacks check for a null bar, because replies can arrive
 * after the views are released.
 */
public class HomepageSearchActivity extends BaseFragmentActivity implements Inter_Search {
    
    /**
     * Each field is filled by ButterKnife.inject in onCreate and set back to null by
     * ButterKnife.reset in onDestroy.
     */
    @InjectView(R.id.cancel_text)
    TextView cancelText;
    @InjectView(R.id.search)
    ImageButton search;
    @InjectView(R.id.search_key_edit)
    EditText searchKeyEdit;
    @InjectView(R.id.clear_content)
    ImageView clearContent;
    @InjectView(R.id.dynamic_search_layout)
    RelativeLayout dynamicSearchLayout;
    @InjectView(R.id.top_layout)
    RelativeLayout topLayout;
    @InjectView(R.id.delete_history)
    ImageView deleteHistory;
    @InjectView(R.id.history_layout)
    RelativeLayout historyLayout;
    @InjectView(R.id.search_history)
    MultipleTextViewGroup searchHistory;
    @InjectView(R.id.hot_search_text)
    TextView hotSearchText;
    @InjectView(R.id.hot_search)
    MultipleTextViewGroup hotSearch;
    @InjectView(R.id.tab_layout)
    TabLayout tabLayout;
    @InjectView(R.id.view_pager_content)
    ViewPager viewPagerContent;
    @InjectView(R.id.search_result_layout)
    LinearLayout searchResultLayout;
    @InjectView(R.id.progress_bar)
    ProgressBar progressBar;
    @InjectView(R.id.activity_search)
    RelativeLayout activitySearch;
    @InjectView(R.id.notice_content)
    RecyclerView noticeContent;
    @InjectView(R.id.first_layout)
    RelativeLayout firstLayout;

    /**
     * Created once in init, receiving this activity for both constructor arguments; here it serves
     * the hot-keyword and autocomplete requests.
     */
    private Presenter_Search searchPresenter;
    private HomeViewPagerAdapter pagerAdapter;
    /**
     * Recent keywords, newest first, stored comma-joined under the preferences key. The insert
     * paths add only keywords not already present, and drop the entry at index 4 before adding
     * when five are held.
     */
    private ArrayList<String> historyList = new ArrayList<>();
    /**
     * Replaced by each hot-search response; the hot list's click listener reads it by position, so
     * it must stay in step with the views shown in hotSearch.
     */
    private List<String> hotKeywords = new ArrayList<>();
    /**
     * Set true by performSearch and false by clear_content or by an edit to other text. While true,
     * autocomplete responses are ignored so the suggestion list does not cover the results.
     */
    private boolean searching;

    /**
     * Position of the selected tab, 0 to 6, in the same order as the fragments list; performSearch
     * uses it to choose which fragment runs the query.
     */
    private int tabIndex = 0;
    /**
     * Last keyword searched or typed. performSearch stores it, and the text watcher overwrites it
     * with the trimmed box text on every edit; tab switches and search(String) pass it to the
     * fragments.
     */
    private String searchKeyword;

    /**
     * Passed to the fragment's search call: 1 when performSearch receives the keyword already held
     * in searchKeyword, otherwise 0.
     */
    private int refreshFlag = 0;

    /**
     * One fragment per tab, kept so the tab, search and performSearch handlers can call them
     * directly; init creates each one only while it is still null.
     */
    private AllSearchResultFragment allResultFragment;
    private UserFragment userFragment;
    private TopicFragment topicFragment;
    private StrategyFragment strategyFragment;
    private SearchRaceFragment raceFragment;
    private SearchResortListFragment resortFragment;
    private SearchClubFragment clubFragment;

    /**
     * Tab labels in page order, handed to the pager adapter, which the TabLayout reads for its
     * titles.
     */
    private ArrayList<String> tabTitles;

    @Override
    @SuppressWarnings("ConstantConditions")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.calvono.huabei.R.layout.activity_homepage_search);
        // Views must be bound before init, which reads and fills them.
        ButterKnife.inject(this);
        init();
        initListener();
    }

    private void init() {

        // Saved history is one comma-joined string in the form onPause writes; a null or empty
        // value leaves historyList empty.
        String searchHistoryInfo = PreferencesUtils.getString(this, "key_save_home_page_search_history_info");

        if (searchHistoryInfo != null && !searchHistoryInfo.equals("")) {
            // Entries come back in stored order, so the newest keyword stays first.
            String[] str = searchHistoryInfo.split(",");

            for (String aStr : str) {
                historyList.add(aStr);
            }
        }

        // This order must match the fragments list below and the indexes used by the tab listener,
        // search(String) and performSearch.
        tabTitles = new ArrayList<>();
        tabTitles.add(getResources().getString(R.string.all));
        tabTitles.add(getResources().getString(R.string.user));
        tabTitles.add(getResources().getString(R.string.topic));
        tabTitles.add(getResources().getString(R.string.strategy_article));
        tabTitles.add(getResources().getString(R.string.race));
        tabTitles.add(getResources().getString(R.string.resort));
        tabTitles.add(getResources().getString(R.string.club_photos));

        if (searchPresenter == null) {
            searchPresenter = new Presenter_Search(this, this);
        }

        if (userFragment == null) {
            userFragment = UserFragment.newInstance();
        }

        if (topicFragment == null) {
            topicFragment = TopicFragment.newInstance();
        }

        if (strategyFragment == null) {
            strategyFragment = StrategyFragment.newInstance();
        }

        if (allResultFragment == null) {
            allResultFragment = AllSearchResultFragment.newInstance();
        }

        if (resortFragment == null) {
            resortFragment = SearchResortListFragment.newInstance();
        }

        if (clubFragment == null) {
            clubFragment = SearchClubFragment.newInstance();
        }

        if (raceFragment == null) {
            raceFragment = SearchRaceFragment.newInstance();
        }

        // Page order is all results, user, topic, strategy, race, resort, club; tabIndex values 0
        // to 6 follow it.
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(allResultFragment);
        fragments.add(userFragment);
        fragments.add(topicFragment);
        fragments.add(strategyFragment);
        fragments.add(raceFragment);
        fragments.add(resortFragment);
        fragments.add(clubFragment);

        pagerAdapter = new HomeViewPagerAdapter(getSupportFragmentManager(), fragments,tabTitles,viewPagerContent);
        viewPagerContent.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPagerContent);
        // With seven pages, a limit of six keeps every other page alive, so switching tabs does
        // not recreate a fragment or drop its results.
        viewPagerContent.setOffscreenPageLimit(6);


        // Hot keywords are requested only when a network is present; otherwise a toast shows and
        // the hot list stays as laid out.
        if (NetWorkUtils.isNetworkConnected()) {
            searchPresenter.getHotSearch("推荐");
        } else {
            ToastUtils.show(this, "网络状况不佳，请稍后重试。");
        }

        // The item listener is attached only when history existed at start; with none, both
        // history views are hidden.
        if (historyList.size() > 0) {

            searchHistory.setOnMultipleTVItemClickListener(new MultipleTextViewGroup.OnMultipleTVItemClickListener() {
                @Override
                public void onMultipleTVItemClick(View v, int position) {
                    // Tapping an entry searches it and moves it to the front: for ["a","b","c"],
                    // tapping position 2 searches "c" and leaves ["c","a","b"].
                    performSearch(historyList.get(position));
                    String temp = historyList.remove(position);
                    historyList.add(0, temp);
                    searchHistory.removeAllViews();
                    searchHistory.setTextViews(historyList);
                    // firstLayout is hidden whenever a search starts and shown again by the text
                    // watcher when the box becomes blank.
                    firstLayout.setVisibility(View.GONE);
                }
            });

            searchHistory.setTextViews(historyList);
        } else {
            searchHistory.setVisibility(View.GONE);
            historyLayout.setVisibility(View.GONE);
        }
    }

    public void initListener() {

        // The watcher drives autocomplete, and it also fires on the setText calls in performSearch
        // and clear_content.
        searchKeyEdit.addTextChangedListener(textWatcher);

        searchKeyEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                switch (actionId) {
                    // The keyboard search key runs the trimmed text; blank text only shows a toast
                    // and returns false, leaving the action unconsumed.
                    case EditorInfo.IME_ACTION_SEARCH:
                        searchKeyword = searchKeyEdit.getText().toString().trim();
                        if (searchKeyword.equals("")) {
                            ToastUtils.show(HomepageSearchActivity.this, "搜索内容不能为空");
                        } else {
                            // searchKeyword was just set to this same text, so performSearch
                            // computes refreshFlag 1 on this path.
                            performSearch(searchKeyword);

                            // New keywords go to the front, and at five entries index 4 is removed
                            // first: for ["e","d","c","b","a"] and "f", the list becomes
                            // ["f","e","d","c","b"]. A keyword already held leaves the order
                            // unchanged.
                            if (!historyList.contains(searchKeyword)) {
                                if (historyList.size() == 5) {
                                    historyList.remove(4);
                                    historyList.add(0, searchKeyword);
                                } else {
                                    historyList.add(0, searchKeyword);
                                }
                            }
                            searchHistory.removeAllViews();
                            searchHistory.setTextViews(historyList);
                            firstLayout.setVisibility(View.GONE);
                            return true;
                        }
                        break;

                    default:
                        break;
                }

                return false;
            }
        });

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tabs are matched by their shown text against fixed literals, which must equal
                // the resource strings loaded in init; a title that matches none falls to default
                // and changes nothing. Only the first tab goes through performSearch; the others
                // call their fragment with flag 0 and leave the search box as it is.
                switch (tab.getText().toString()) {
                    case "全部":
                        tabIndex = 0;
                        performSearch(searchKeyword);
                        break;
                    case "用户":
                        tabIndex = 1;
                        userFragment.search(searchKeyword, 0);
                        break;
                    case "话题":
                        tabIndex = 2;
                        topicFragment.search(searchKeyword, 0);
                        break;
                    case "游记/文章":
                        tabIndex = 3;
                        strategyFragment.search(searchKeyword, 0);
                        break;
                    case "活动":
                        tabIndex = 4;
                        raceFragment.searchRace(searchKeyword, 0);
                        break;
                    case "雪场":
                        tabIndex = 5;
                        resortFragment.searchResort(searchKeyword, 0);
                        break;
                    case "俱乐部":
                        tabIndex = 6;
                        clubFragment.searchClub(searchKeyword, 0);
                        break;
                    default:
                        break;
                }
            }

            // Unselect and reselect do nothing, so tapping the current tab does not search again.
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Selects the tab for a category label and runs searchKeyword in that fragment with flag 0; a
     * label that matches no case does nothing. The tab indexes follow the fragment order built in
     * init.
     */
    public void search(String msg) {
        switch (msg) {
            case "用户":
                tabLayout.getTabAt(1).select();
                userFragment.search(searchKeyword, 0);
                break;
            case "话题":
                tabLayout.getTabAt(2).select();
                topicFragment.search(searchKeyword, 0);
                break;
            case "游记":
                tabLayout.getTabAt(3).select();
                strategyFragment.search(searchKeyword, 0);
                break;
            case "活动":
                tabLayout.getTabAt(4).select();
                raceFragment.searchRace(searchKeyword, 0);
                break;
            case "雪场":
                tabLayout.getTabAt(5).select();
                resortFragment.searchResort(searchKeyword, 0);
                break;
            case "俱乐部":
                tabLayout.getTabAt(6).select();
                clubFragment.searchClub(searchKeyword, 0);
                break;
            default:
                break;
        }
    }

    /**
     * A single handler serves the three clickable views, told apart by id.
     */
    @OnClick({R.id.cancel_text, R.id.clear_content, R.id.delete_history})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cancel_text:
                finish();
                break;
            // Clearing hides suggestions and results and resets searching before setText, so
            // suggestions can show again for the next typed text; the empty text then makes the
            // watcher show firstLayout.
            case R.id.clear_content:
                searchResultLayout.setVisibility(View.GONE);
                noticeContent.setVisibility(View.GONE);
                searching = false;
                searchKeyEdit.setText("");
                break;
            // An empty string is stored here because onPause writes nothing when the list is
            // empty; with that value init loads no history next time.
            case R.id.delete_history:
                historyList.clear();
                searchHistory.removeAllViews();
                searchHistory.setTextViews(historyList);
                historyLayout.setVisibility(View.GONE);
                searchHistory.setVisibility(View.GONE);
                PreferencesUtils.putString(this, "key_save_home_page_search_history_info", "");
                break;
        }
    }

    @Override
    public void showProgressBar() {
        // progressBar is null after onDestroy's reset, so a presenter call that arrives late does
        // nothing.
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
    public void showToast(String msg) {
        ToastUtils.show(this, msg);
    }

    /**
     * These Inter_Search callbacks do nothing on this screen.
     */
    @Override
    public void showSearchResult(SearchResultModel resultModel) {
    }

    @Override
    public void showUserInfo(List<UserBean> userInfo) {
    }

    @Override
    public void showStoryInfo(List<DynamicModel> storyInfo) {

    }

    @Override
    public void showTopicInfo(List<TopicModel> topicInfo) {

    }

    @Override
    public void noMoreData() {
    }

    @Override
    public void noData() {

    }

    @Override
    public void showAutoComplete(AutoCompleteContentModel autoCompleteContent) {
        // Replies are dropped once the view is gone or while searching is set; this also drops the
        // reply to the suggestion request that performSearch's own setText triggers.
        if (mIsViewDestroyed||searching){
           return;
        }
        List<String> items = autoCompleteContent.getData().getKeys();
        noticeContent.setVisibility(View.VISIBLE);
        // A new layout manager and adapter are built for each reply, replacing the previous
        // suggestion list.
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        noticeContent.setLayoutManager(manager);
        TextViewAdapter adapter = new TextViewAdapter(this, items, new SearchActivity.onItemClickListener() {
            @Override
            public void onClick(String msg) {
                // A tapped suggestion is searched and added to history under the same five-entry
                // rule as the keyboard path.
                performSearch(msg);
                if (!historyList.contains(msg)) {
                    if (historyList.size() == 5) {
                        historyList.remove(4);
                        historyList.add(0, msg);
                    } else {
                        historyList.add(0, msg);
                    }
                }
                searchHistory.removeAllViews();
                searchHistory.setTextViews(historyList);
                firstLayout.setVisibility(View.GONE);

            }
        });
        noticeContent.setAdapter(adapter);
    }

    /**
     * Every search path ends here. Comparing msg with the previous searchKeyword gives
     * refreshFlag: searching "ski" right after "ski" gives 1, and after "snow" gives 0.
     */
    private void performSearch(String msg) {

        if (msg.equals(searchKeyword)) {
            refreshFlag = 1;
        } else {
            refreshFlag = 0;
        }

        // searching is set before the setText below, so the suggestion request that the watcher
        // makes for that text is ignored in showAutoComplete.
        searching = true;
        noticeContent.setVisibility(View.GONE);
        searchKeyword = msg;
        switch (tabIndex) {
            case 0:
                allResultFragment.search(searchKeyword, refreshFlag);
                break;
            case 1:
                userFragment.search(searchKeyword, refreshFlag);
                break;
            case 2:
                topicFragment.search(searchKeyword, refreshFlag);
                break;
            case 3:
                strategyFragment.search(searchKeyword, refreshFlag);
                break;
            case 4:
                raceFragment.searchRace(searchKeyword, refreshFlag);
                break;
            case 5:
                resortFragment.searchResort(searchKeyword, refreshFlag);
                break;
            case 6:
                clubFragment.searchClub(searchKeyword, refreshFlag);
                break;
            default:
                break;
        }
        // setText fires the watcher: the text now equals searchKeyword, so searching stays true,
        // and the watcher stores the keyword again in trimmed form.
        searchKeyEdit.setText(msg);
        searchResultLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void showHotSearch(List<String> hots) {
        // Nothing is touched once the view is destroyed.
        if (!mIsViewDestroyed) {
            // Stored so the click listener reads the current list by position.
            hotKeywords = hots;
            if (hots.size() > 0) {
                hotSearch.setOnMultipleTVItemClickListener(new MultipleTextViewGroup.OnMultipleTVItemClickListener() {
                    @Override
                    public void onMultipleTVItemClick(View v, int position) {
                        // Same search and five-entry history insert as the keyboard path, keyed by
                        // the tapped hot keyword.
                        performSearch(hotKeywords.get(position));
                        if (!historyList.contains(hotKeywords.get(position))) {
                            if (historyList.size() == 5) {
                                historyList.remove(4);
                                historyList.add(0, hotKeywords.get(position));
                            } else {
                                historyList.add(0, hotKeywords.get(position));
                            }

                        }
                        searchHistory.removeAllViews();
                        searchHistory.setTextViews(historyList);
                        firstLayout.setVisibility(View.GONE);
                    }
                });
                hotSearch.setTextViews(hots);
            } else {
                // An empty reply hides both the hot list and its heading.
                hotSearch.setVisibility(View.GONE);
                hotSearchText.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Runs on every change to the search box, whether from typing or from setText in this class.
     */
    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Every edit with non-blank text requests autocomplete. Blank text hides suggestions
            // and results and shows firstLayout again. Text other than the searched keyword (an
            // edit by hand) lets suggestions show again.
            if (!searchKeyEdit.getText().toString().equals(searchKeyword)) {
                searching = false;
            }
            // Stored trimmed, so typing "ab " after searching "ab" gives text that differs from
            // searchKeyword and clears searching on the next edit.
            searchKeyword = searchKeyEdit.getText().toString().trim();
            if (!searchKeyword.equals("")) {
                if (NetWorkUtils.isNetworkConnected()) {
                    searchPresenter.getAutoCompleteContent(searchKeyword, "HomePage");
                } else {
                    ToastUtils.show(HomepageSearchActivity.this, "网络状况不佳，请稍后重试。");
                }
            } else {
                noticeContent.setVisibility(View.GONE);
                searchResultLayout.setVisibility(View.GONE);
                firstLayout.setVisibility(View.VISIBLE);
            }
        }
    };

    @Override
    protected void onPause() {
        super.onPause();

        // Entries are joined with commas, newest first, to match the split in init. For
        // example, ["b","a"] becomes "b,a".
        if (historyList.size() > 0) {
            String str = "";
            for (int i = 0; i < historyList.size(); i++) {
                if (i == historyList.size() - 1) {
                    str += historyList.get(i);
                } else {
                    str += historyList.get(i) + ",";
                }
            }
            // Written on every pause so history survives the activity being destroyed; an empty
            // list writes nothing and the previous stored value stays.
            PreferencesUtils.putString(this, "key_save_home_page_search_history_info", str);
        }
    }

    @Override
    protected void onDestroy() {
        // Views are released after the base class finishes; from here on the bound fields are
        // null, which the progress callbacks check for.
        super.onDestroy();
        ButterKnife.reset(this);
    }
}
