/*
 * Search screen whose behaviour depends on a section code from the launching intent. The code
 * picks the search type sent to Presenter_Search, the preference key for saved history and the
 * label for hot searches. Typing asks the presenter for suggestions. Submitting a key through the
 * keyboard, a suggestion, a history tag or a hot tag takes one of two paths. For codes 0–6 it
 * hands the key to a MainHuaBeiFragment and closes. For codes 7 and 8 it asks the presenter for
 * users or stories, which come back through the Inter_Search callbacks into the notice_content
 * list. historyKeys holds recent keys, newest first; it is loaded from preferences in init and
 * written back in onPause.
 */
package com.calvono.huabei.views.activity;

import android.content.Intent;
import android.os.Bundle;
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
import com.calvono.huabei.views.adapter.StoryListAdapter;
import com.calvono.huabei.views.adapter.TextViewAdapter;
import com.calvono.huabei.views.adapter.UserListAdapter;
import com.calvono.huabei.views.baseview.BaseActivity;
import android.support.v7.widget.DividerItemDecoration;
import com.calvono.huabei.views.fragment.MainHuaBeiFragment;

import java.util.ArrayList;
import java.util.List;

import net.masonliu.multipletextview.library.MultipleTextViewGroup;

public class SearchActivity extends BaseActivity implements Inter_Search {

    /**
     * Intent extra holding the initial search text, shown in the edit box when the screen opens.
     */
    public static final String TAG_SEARCHKEY = "SearchActivity.tag_searchkey";
    /**
     * Intent extra holding the int section code 0–8. When the extra is absent, fromWhere becomes
     * -1, which matches no case below.
     */
    public static final String TAG_FROMWHERE = "SearchActivity.tag_from_where";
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
    @InjectView(R.id.progress_bar)
    ProgressBar progressBar;
    @InjectView(R.id.activity_search)
    RelativeLayout activitySearch;
    @InjectView(R.id.notice_content)
    RecyclerView noticeContent;

    /**
     * Newest key first. New entries evict the fifth when the list already holds five. Filled from
     * a comma-separated preference string.
     */
    private ArrayList<String> historyKeys = new ArrayList<>(); //历史记录
    /**
     * Replaced by the presenter's list in showHotSearch; hot-tag clicks index into whatever list
     * is stored here at click time.
     */
    private List<String> hotKeys = new ArrayList<>();   //热门搜索

    private Presenter_Search presenter;
    private String searchKey;
    /**
     * Sent with every autocomplete and user/story request. It stays null for code -1.
     */
    private String searchType;
    private int fromWhere;
    /**
     * Stays 1 throughout this class; it is passed unchanged to every searchUserOrStory call.
     */
    private int page = 1;

    private MainHuaBeiFragment mainFragment;

    /**
     * Created and added only once, so repeated results do not stack divider decorations on the
     * list.
     */
    private DividerItemDecoration divider;

    /**
     * inject must run before init, because init writes to the views. The text watcher is attached
     * afterwards in initListeners, so the setText in init does not trigger an autocomplete request
     * for the initial key.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        ButterKnife.inject(this);

        init();
        initListeners();

    }

    private void init() {
        Intent intent = getIntent();
        fromWhere = intent.getIntExtra(TAG_FROMWHERE, -1);
        searchKey = intent.getStringExtra(TAG_SEARCHKEY);
        searchKeyEdit.setText(searchKey);

        // The presenter must exist before the switch, because codes 7 and 8 call it right away.
        if (presenter == null) {
            presenter = new Presenter_Search(this, this);
        }
        if (mainFragment == null) {
            mainFragment = MainHuaBeiFragment.newInstance();
        }

        //热门搜索及历史搜索数据所需数据
        String historyString = "";
        String hotSearchLabel = "";
        // Example: code 1 reads "resort_search_history", uses label "雪场" and type "SkiRanch". Code
        // 0 and code -1 leave history and label empty. Codes 7 and 8 skip both and start a user or
        // story search at once with the intent key.
        switch (fromWhere) {
            case 0://首页全部
                hotSearchLabel = "";
                historyString = "";
                searchType = "HomePage";
                break;
            case 1://雪场
                historyString = PreferencesUtils.getString(this, "resort_search_history");
                hotSearchLabel = "雪场";
                searchType = "SkiRanch";
                break;
            case 2://一对一
                historyString = PreferencesUtils.getString(this, "consultation_search_history");
                hotSearchLabel = "一对一";
                searchType = "Consultation";
                break;
            case 3://活动
                historyString = PreferencesUtils.getString(this, "race_search_history");
                hotSearchLabel = "活动";
                searchType = "Event";
                break;

            case 4://俱乐部
                historyString = PreferencesUtils.getString(this, "club_search_history");
                hotSearchLabel = "俱乐部";
                searchType = "Club";

                break;
            case 5://电视
                historyString = PreferencesUtils.getString(this, "tv_search_history");
                hotSearchLabel = "TV";
                searchType = "HuabeiTv";
                break;
            case 6://课程
                historyString = PreferencesUtils.getString(this, "series_search_history");
                hotSearchLabel = "课程";
                searchType = "Course";
                break;

            case 7://用户
                searchType = "User";
                presenter.searchUserOrStory(searchKey, page, 2, searchType);//搜索用户
                break;
            case 8://故事
                searchType = "Story";
                presenter.searchUserOrStory(searchKey, page, 2, searchType);//搜索故事
                break;

        }

        // Null or empty preferences leave the list empty. "a,b,c" becomes [a, b, c], so a key that
        // contains a comma comes back split into two entries.
        if ((historyString != null) && !historyString.equals("")) {
            String[] strings = historyString.split(",");
            for (String s : strings) {
                historyKeys.add(s);
            }
        }

        // The hot-search request is sent even with an empty label (codes 0, 7, 8 and -1). Without
        // a network connection only a toast is shown.
        if (NetWorkUtils.isNetworkConnected()) {
            presenter.getHotSearch(hotSearchLabel); //获取热门搜索
        } else {
            ToastUtils.show(this, "网络状况不佳，请稍后重试。");
        }

        //历史搜索中点击标签的事件
        if (historyKeys.size() > 0) {
            // The tag listener is installed only when history exists; otherwise the history group
            // and its header are hidden.
            searchHistory.setOnMultipleTVItemClickListener(new MultipleTextViewGroup.OnMultipleTVItemClickListener() {
                @Override
                public void onMultipleTVItemClick(View view, int position) {
                    switch (fromWhere) {
                        case 0://首页全部
                        case 1://雪场
                        case 2://一对一
                        case 3://活动
                        case 4://俱乐部
                        case 5://电视
                        case 6://课程
                            // For codes 0–6 the key goes to the fragment and the screen closes.
                            // Codes 7 and 8 stay on this screen and show the results below.
                            mainFragment.search(fromWhere, historyKeys.get(position));
                            finish();
                            break;

                        case 7://用户
                            presenter.searchUserOrStory(historyKeys.get(position), page, 2, searchType);//搜索用户
                            break;
                        case 8://故事
                            presenter.searchUserOrStory(historyKeys.get(position), page, 2, searchType);//搜索故事
                            break;


                    }
                    // Moves the clicked tag to the front: clicking position 2 of [a, b, c] gives
                    // [c, a, b]. The tag group is not redrawn here, so the new order shows only
                    // after onPause saves the list and init reloads it.
                    String tag = historyKeys.remove(position);
                    historyKeys.add(0, tag);
                }
            });
            searchHistory.setTextViews(historyKeys);
        } else {
            searchHistory.setVisibility(View.GONE);
            historyLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Runs after every edit, including clear_content's setText(""). Reads the trimmed text from
     * the field and skips the request when it is empty, so clearing the box sends nothing.
     */
    TextWatcher searchKeyWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            searchKey = searchKeyEdit.getText().toString().trim();
            if (!searchKey.equals("")) {
                if (NetWorkUtils.isNetworkConnected()) {
                    presenter.getAutoCompleteContent(searchKey, searchType);
                } else {
                    ToastUtils.show(SearchActivity.this, "网络状况不佳，请稍后重试。");
                }
            }
        }
    };

    private void initListeners() {
        searchKeyEdit.addTextChangedListener(searchKeyWatcher);

        // Returns true only for the keyboard's search action with a non-empty key. Every other
        // action returns false, so the default editor handling still applies.
        searchKeyEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                switch (actionId) {
                    case EditorInfo.IME_ACTION_SEARCH: //选择键盘上的搜索事件
                        searchKey = searchKeyEdit.getText().toString().trim();

                        // An empty or blank key only raises a toast; nothing is searched or
                        // recorded.
                        if (searchKey.equals("")) {
                            ToastUtils.show(SearchActivity.this, "搜索内容不能为空");
                            return false;
                        } else {
                            switch (fromWhere) {
                                case 0://首页全部
                                case 1://雪场
                                case 2://一对一
                                case 3://活动
                                case 4://俱乐部
                                case 5://电视
                                case 6://课程
                                    mainFragment.search(fromWhere, searchKey);
                                    finish();
                                    break;

                                case 7://用户
                                    presenter.searchUserOrStory(searchKey, page, 2, searchType);//搜索用户
                                    break;
                                case 8://故事
                                    presenter.searchUserOrStory(searchKey, page, 2, searchType);//搜索故事
                                    break;

                            }

                            // A key already in history is not moved. Otherwise it goes to the
                            // front, and a full list drops its last entry first: [a, b, c, d, e]
                            // plus f gives [f, a, b, c, d]. This update runs after finish() has
                            // been called for codes 0–6; onPause comes later, so the new key is
                            // still saved.
                            if (!historyKeys.contains(searchKey)) {
                                if (historyKeys.size() == 5) {
                                    historyKeys.remove(4);
                                    historyKeys.add(0, searchKey);
                                } else {
                                    historyKeys.add(0, searchKey);
                                }
                            }
                        }
                        break;

                    default:
                        return false;
                }
                return true;
            }
        });
    }

    /**
     * This screen ignores these three callbacks; user and story results arrive through
     * showUserInfo and showStoryInfo instead.
     */
    @Override
    public void showSearchResult(SearchResultModel searchResult) {
    }

    @Override
    public void noMoreData() {
    }

    @Override
    public void noData() {
    }

    /**
     * Passed to TextViewAdapter, which calls it with the text of the tapped suggestion.
     */
    public interface onItemClickListener {
        void onClick(String data);
    }

    /**
     * Skips the update when mIsViewDestroyed is set, because onDestroy's reset has already nulled
     * the view fields. Each response builds a new layout manager and adapter, replacing whatever
     * the list showed before.
     */
    @Override
    public void showAutoComplete(AutoCompleteContentModel model) {
        if (mIsViewDestroyed) {
            return;
        }
        List<String> list = model.getData().getKeys();
        noticeContent.setVisibility(View.VISIBLE);
        LinearLayoutManager manager = new LinearLayoutManager(SearchActivity.this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        noticeContent.setLayoutManager(manager);
        // A tapped suggestion takes the same path as a keyboard search, including the same
        // five-entry history update.
        TextViewAdapter adapter = new TextViewAdapter(SearchActivity.this, list, new onItemClickListener() {
            @Override
            public void onClick(String data) {
                switch (fromWhere) {
                    case 0://首页全部
                    case 1://雪场
                    case 2://一对一
                    case 3://活动
                    case 4://俱乐部
                    case 5://电视
                    case 6://课程
                        mainFragment.search(fromWhere, data);
                        finish();
                        break;

                    case 7://用户
                        presenter.searchUserOrStory(data, page, 2, searchType);//搜索用户
                        break;
                    case 8://故事
                        presenter.searchUserOrStory(data, page, 2, searchType);//搜索故事
                        break;
                }
                if (!historyKeys.contains(data)) {
                    if (historyKeys.size() == 5) {
                        historyKeys.remove(4);
                        historyKeys.add(0, data);
                    } else {
                        historyKeys.add(0, data);
                    }
                }

            }
        });
        noticeContent.setAdapter(adapter);
    }

    /**
     * Stores the list in the field so the click listener reads the latest list at click time. An
     * empty list hides both the hot-search group and its label.
     */
    @Override
    public void showHotSearch(final List<String> hotKeys) {
        if (mIsViewDestroyed) {
            return;
        }
        this.hotKeys = hotKeys;
        if (hotKeys.size() > 0) {
            hotSearch.setOnMultipleTVItemClickListener(new MultipleTextViewGroup.OnMultipleTVItemClickListener() {
                @Override
                public void onMultipleTVItemClick(View view, int position) {
                    switch (fromWhere) {
                        case 0://首页全部
                        case 1://雪场
                        case 2://一对一
                        case 3://活动
                        case 4://俱乐部
                        case 5://电视
                        case 6://课程
                            mainFragment.search(fromWhere, SearchActivity.this.hotKeys.get(position));
                            finish();
                            break;
                        case 7://用户
                            presenter.searchUserOrStory(SearchActivity.this.hotKeys.get(position), page, 2, searchType);//搜索用户
                            break;
                        case 8://故事
                            presenter.searchUserOrStory(SearchActivity.this.hotKeys.get(position), page, 2, searchType);//搜索故事
                            break;
                    }

                    // Same history rule as the other submit paths: a tapped hot key that is not
                    // yet in history goes to the front, evicting the fifth entry if the list is
                    // full.
                    if (!historyKeys.contains(SearchActivity.this.hotKeys.get(position))) {
                        if (historyKeys.size() == 5) {
                            historyKeys.remove(4);
                            historyKeys.add(0, SearchActivity.this.hotKeys.get(position));
                        } else {
                            historyKeys.add(0, SearchActivity.this.hotKeys.get(position));
                        }
                    }
                }
            });
            hotSearch.setTextViews(hotKeys);
        } else {
            hotSearch.setVisibility(View.GONE);
            hotSearchText.setVisibility(View.GONE);
        }

    }

    /**
     * Fills the shared notice_content list with users. The divider is added only on the first
     * result, whether that result is users or stories.
     */
    @Override
    public void showUserInfo(List<UserBean> data) {
        if (!mIsViewDestroyed) {
            noticeContent.setVisibility(View.VISIBLE);
            LinearLayoutManager manager = new LinearLayoutManager(SearchActivity.this);
            manager.setOrientation(LinearLayoutManager.VERTICAL);
            noticeContent.setLayoutManager(manager);
            if (divider == null) {
                divider = new DividerItemDecoration(this, LinearLayoutManager.VERTICAL);
                noticeContent.addItemDecoration(divider);
            }
            UserListAdapter adapter = new UserListAdapter(SearchActivity.this, data);
            noticeContent.setAdapter(adapter);
        }
    }

    /**
     * Shows stories in the same list. The adapter is attached first, then filled through fillData
     * with true.
     */
    @Override
    public void showStoryInfo(List<DynamicModel> data) {
        if (mIsViewDestroyed) {
            return;
        }
        noticeContent.setVisibility(View.VISIBLE);
        LinearLayoutManager manager = new LinearLayoutManager(SearchActivity.this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        noticeContent.setLayoutManager(manager);
        if (divider == null) {
            divider = new DividerItemDecoration(this, LinearLayoutManager.VERTICAL);
            noticeContent.addItemDecoration(divider);
        }
        StoryListAdapter adapter = new StoryListAdapter(SearchActivity.this);
        noticeContent.setAdapter(adapter);
        adapter.fillData(data, true);

    }


    @Override
    public void showTopicInfo(List<TopicModel> topicList) {
    }


    /**
     * The null check covers presenter callbacks that arrive after onDestroy's reset has cleared
     * progressBar.
     */
    @Override
    public void showProgressBar() {
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same null guard as showProgressBar, for the same late callbacks.
     */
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
     * Nulls the views after the base class has finished its own teardown.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.reset(this);
    }

    /**
     * Back closes the screen with the slide-out-to-bottom exit animation and no enter animation,
     * matching the cancel button. Other keys fall through to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            overridePendingTransition(0, R.anim.slide_out_from_bottom);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Reached through the debouncing listeners set in the injector, which map the three view ids
     * to this method.
     */
    @OnClick({R.id.cancel_text, R.id.clear_content, R.id.delete_history})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cancel_text:
                finish();
                overridePendingTransition(0, R.anim.slide_out_from_bottom);
                break;
            case R.id.clear_content:
                // This setText goes through searchKeyWatcher, which sees the empty text and sends
                // no request.
                searchKeyEdit.setText("");
                break;
            case R.id.delete_history:
                // Empties the list and hides the history section. Codes 1–6 also store an empty
                // preference string. Because the list is now empty, onPause writes nothing, so
                // that empty value stays.
                historyKeys.clear();
                searchHistory.setTextViews(historyKeys);
                historyLayout.setVisibility(View.GONE);
                searchHistory.setVisibility(View.GONE);
                //清空历史记录
                switch (fromWhere) {
                    case 1://雪场
                        PreferencesUtils.putString(this, "resort_search_history", "");
                        break;
                    case 2://一对一
                        PreferencesUtils.putString(this, "consultation_search_history", "");
                        break;
                    case 3://活动
                        PreferencesUtils.putString(this, "race_search_history", "");
                        break;

                    case 4://俱乐部
                        PreferencesUtils.putString(this, "club_search_history", "");
                        break;
                    case 5://电视
                        PreferencesUtils.putString(this, "tv_search_history", "");
                        break;
                    case 6://课程
                        PreferencesUtils.putString(this, "series_search_history", "");
                        break;
                }
                break;
        }
    }

    /**
     * Runs every time the screen leaves the foreground, including after finish(). Every history
     * change made by the submit paths is therefore saved here.
     */
    @Override
    protected void onPause() {
        super.onPause();
        // An empty list writes nothing here. Entries are joined with commas to match the split in
        // init, so [c, a, b] becomes "c,a,b". Section codes without a preference key
        // (0, 7, 8 and -1) fall through the switch unsaved.
        if (historyKeys.size() > 0) {
            String string = "";
            for (int i = 0; i < historyKeys.size(); i++) {
                if (i == historyKeys.size() - 1) {
                    string = string + historyKeys.get(i);
                } else {
                    string = string + historyKeys.get(i) + ",";
                }
            }
            switch (fromWhere) {
                case 1://雪场
                    PreferencesUtils.putString(this, "resort_search_history", string);
                    break;
                case 2://一对一
                    PreferencesUtils.putString(this, "consultation_search_history", string);
                    break;
                case 3://活动
                    PreferencesUtils.putString(this, "race_search_history", string);
                    break;

                case 4://俱乐部
                    PreferencesUtils.putString(this, "club_search_history", string);
                    break;
                case 5://电视
                    PreferencesUtils.putString(this, "tv_search_history", string);
                    break;
                case 6://课程
                    PreferencesUtils.putString(this, "series_search_history", string);
                    break;
            }
        }
    }
}
