/*
 * A picker screen that works in one of two modes chosen by an intent extra: ski resorts when the
 * value is 1, and topics for any other value. init loads the saved search history for that mode
 * and creates one adapter per list. initListeners wires the search box, the clear buttons and the
 * history and hint lists, then asks the presenter for the initial list. The presenter answers
 * through the Inter_StorySubList callbacks, which switch between the initial, hint, search-result
 * and no-result layouts. historyWords, hintWords and hintEnabled are shared between the listeners
 * and the callbacks.
 */
package com.calvono.huabei.views.activity;

import android.content.Intent;
import android.os.Bundle;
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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calvono.huabei.R;
import com.calvono.huabei.model.HotWordsModel;
import com.calvono.huabei.model.StorySubModel;
import com.calvono.huabei.presenters.Presenter_PublishStorySub;
import com.calvono.huabei.presenters.mvpinterface.Inter_StorySubList;
import com.calvono.huabei.utils.SaveModelToSP;
import com.calvono.huabei.utils.ToastUtils;
import com.calvono.huabei.utils.ViewUtils;
import com.calvono.huabei.views.adapter.DySearchHistoryAdapter;
import com.calvono.huabei.views.adapter.PublishStorySubAdapter;
import com.calvono.huabei.views.baseview.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class PublishStorySubActivity extends BaseActivity implements View.OnClickListener, Inter_StorySubList {

    /**
     * The extra read in init. The default of 0 applies when the extra is absent, which selects
     * topic mode.
     */
    public static final String TAG_FROM_WHERE = "PublishStorySubActivity.tag_from_where";
    private int fromWhere;
    private Presenter_PublishStorySub presenter;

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
    @InjectView(R.id.histroy_list)
    ListView histroyList;
    @InjectView(R.id.clear_history_text)
    TextView clearHistoryText;
    @InjectView(R.id.history_layout)
    LinearLayout historyLayout;
    @InjectView(R.id.topic_text)
    TextView topicText;
    @InjectView(R.id.temp_list)
    ListView tempList;
    @InjectView(R.id.initial_layout)
    LinearLayout initialLayout;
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
    @InjectView(R.id.hint_list)
    ListView hintList;

    private PublishStorySubAdapter historyAdapter;
    private PublishStorySubAdapter tempAdapter;
    private PublishStorySubAdapter searchAdapter;
    private DySearchHistoryAdapter hintAdapter;

    /**
     * Never null once init has run, so later contains/add calls need no null guard. New
     * entries go in at index 0 and the list is trimmed to 5 after each insert.
     */
    private List<String> historyWords;

    /**
     * Replaced wholesale by showHintWords. The hint item click indexes into it by list position,
     * so it has to stay the same list that hintAdapter was last filled with.
     */
    private List<String> hintWords = new ArrayList<String>();
    /**
     * When this is false, afterTextChanged fetches no hints. It is cleared before text is set from
     * a list tap, and set back to true only when the box becomes empty. As a result, typing more
     * after a tap fetches no hints until the box is cleared.
     */
    private boolean hintEnabled = true;


    /**
     * The order matters: inject must run before init, which reads the bound views, and init must
     * run before initListeners, which needs presenter and historyWords.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_story_sub);
        ButterKnife.inject(this);

        init();
        initListeners();
    }

    private void init() {

        Intent intent = getIntent();
        fromWhere = intent.getIntExtra(TAG_FROM_WHERE, 0);

        // The null check keeps a single presenter per activity instance if init ever runs again.
        if (presenter == null) {
            presenter = new Presenter_PublishStorySub(this, this);
        }
        // The history, initial, result and hint lists each get their own adapter, so filling one
        // never changes another.
        historyAdapter = new PublishStorySubAdapter(this);
        histroyList.setAdapter(historyAdapter);

        tempAdapter = new PublishStorySubAdapter(this);
        tempList.setAdapter(tempAdapter);

        searchAdapter = new PublishStorySubAdapter(this);
        searchList.setAdapter(searchAdapter);

        hintAdapter = new DySearchHistoryAdapter(this);
        hintList.setAdapter(hintAdapter);

        if (fromWhere == 1) {//雪场
            historyText.setText("历史搜索");
            topicText.setText("最近去过的雪场");
            searchKeyEdit.setHint("搜索场地名称");
            // A null from preferences means nothing is stored. The section is then hidden and an
            // empty list is used, so later writes have a target.
            historyWords = SaveModelToSP.getResortHSpInfo();
            if (historyWords == null) {
                historyWords = new ArrayList<String>();
                historyLayout.setVisibility(View.GONE);
            } else {
                historyLayout.setVisibility(View.VISIBLE);
                historyAdapter.fillData2(historyWords, 1);
            }
        } else {//话题
            historyText.setText("历史话题");
            topicText.setText("话题");
            searchKeyEdit.setHint("搜索或新增话题");
            historyWords = SaveModelToSP.getLabelSHSpInfo();
            if (historyWords == null) {
                historyWords = new ArrayList<String>();
                historyLayout.setVisibility(View.GONE);
            } else {
                historyLayout.setVisibility(View.VISIBLE);
                historyAdapter.fillData2(historyWords, 1);
            }
        }
    }

    private void initListeners() {
        cancelText.setOnClickListener(this);
        clearHistoryText.setOnClickListener(this);
        clearImage.setOnClickListener(this);
        searchKeyEdit.addTextChangedListener(searchTextWatcher);

        // Only the keyboard's search action is handled. Any other action returns false so default
        // handling continues.
        searchKeyEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                switch (actionId) {
                    case EditorInfo.IME_ACTION_SEARCH:
                        String value = searchKeyEdit.getText().toString().trim();
                        // An empty or whitespace-only query shows a toast. The break leaves the
                        // switch and falls to return false, so blank input never reaches the
                        // presenter.
                        if (value.equals("")) {
                            ToastUtils.show(PublishStorySubActivity.this, "搜索内容不能为空");
                            break;
                        } else {
                            if (fromWhere == 1) {//雪场
                                // A value already in the history is neither moved nor added twice.
                                // For example, searching "b" in [a,b,c] leaves [a,b,c].
                                if (!historyWords.contains(value)) {
                                    historyWords.add(0, value);
                                }
                                // A single removal is enough because the list holds at most 5
                                // before each insert. For example, [a,b,c,d,e] plus "f" becomes
                                // [f,a,b,c,d,e], and removing index 5 gives [f,a,b,c,d].
                                if (historyWords != null && historyWords.size() > 5) {
                                    historyWords.remove(5);
                                }
                                SaveModelToSP.saveResortHSpInfo(historyWords);
                            } else {//话题
                                if (!historyWords.contains(value)) {
                                    historyWords.add(0, value);
                                }
                                if (historyWords != null && historyWords.size() > 5) {
                                    historyWords.remove(5);
                                }
                                SaveModelToSP.saveLabelSHSpInfo(historyWords);
                            }

                            // This shows the history section again after a clear had hidden it,
                            // and refreshes the rows with the new order.
                            if (historyWords != null && historyWords.size() > 0) {
                                historyLayout.setVisibility(View.VISIBLE);
                                historyAdapter.fillData2(historyWords, 1);
                            }
                            presenter.getSearch(fromWhere, value);
                        }
                        return true;
                }
                return false;
            }
        });

        histroyList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Setting the text below fires afterTextChanged. With the flag cleared, that
                // callback does not request hints for the chosen word.
                hintEnabled = false;//防止关键词联想
                searchKeyEdit.setText(historyWords.get(position));
                // The search is started directly, because setText alone triggers no search.
                presenter.getSearch(fromWhere, historyWords.get(position));
            }
        });

        hintList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                hintEnabled = false;
                String name = hintWords.get(position);

                searchKeyEdit.setText(name);
                presenter.getSearch(fromWhere, name);

                // A hint pick is recorded in history in the same way as a typed search, with the
                // same dedup and trim to 5. It is saved through the resort-history store.
                historyLayout.setVisibility(View.VISIBLE);
                historyText.setVisibility(View.VISIBLE);
                clearHistoryText.setVisibility(View.VISIBLE);
                if (!historyWords.contains(name)) {
                    historyWords.add(0, name);
                }
                if (historyWords != null && historyWords.size() > 5) {
                    historyWords.remove(5);
                }
                historyAdapter.fillData2(historyWords, 1);
                SaveModelToSP.saveResortHSpInfo(historyWords);
            }
        });

        // The initial list is requested last, after every view and listener is ready to receive
        // the result.
        presenter.getSubList(fromWhere);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel_text:
                ViewUtils.hideIMEInThisActivity(PublishStorySubActivity.this);
                finish();
                break;
            case R.id.clear_image:
                // Emptying the box triggers afterTextChanged, which restores the initial layout
                // and re-enables hints.
                searchKeyEdit.setText("");
                break;
            case R.id.clear_history_text:
                // Stored history for the current mode is cleared by saving null. A fresh empty
                // list replaces the in-memory copy, so the next search starts a new history.
                historyLayout.setVisibility(View.GONE);
                if (fromWhere == 1) {//雪场
                    SaveModelToSP.saveResortHSpInfo(null);
                } else {
                    SaveModelToSP.saveLabelSHSpInfo(null);
                }
                historyWords = new ArrayList<String>();
                break;
        }
    }

    @Override
    public void showProgressBar() {
        // The null check covers calls that arrive after ButterKnife.reset has nulled the field.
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
        ToastUtils.show(PublishStorySubActivity.this, msg);
    }

    @Override
    public void showDatas(StorySubModel.DataBean data) {
        // Results that arrive after the view is destroyed are dropped. ButterKnife.reset in
        // onDestroy has nulled the fields, and mIsViewDestroyed guards against touching them.
        if (data != null && !mIsViewDestroyed) {
            noLayout.setVisibility(View.GONE);
            initialLayout.setVisibility(View.VISIBLE);
            searchList.setVisibility(View.GONE);

            if (fromWhere == 1) {//雪场
                // An empty or missing list leaves tempAdapter unchanged. Each mode passes its own
                // code to the adapter: 2 for resorts and 3 for topics.
                if (data.getSki_ranches() != null && data.getSki_ranches().size() > 0) {
                    tempAdapter.fillData(data.getSki_ranches(), 2);
                }
            } else {//话题
                if (data.getTopics() != null && data.getTopics().size() > 0) {
                    tempAdapter.fillData(data.getTopics(), 3);
                }
            }
        }
    }

    @Override
    public void showSearchDatas(StorySubModel.DataBean data) {
        // Search results replace the hint list as well as the initial layout, so a hint request
        // answered earlier does not stay on top.
        if (data != null && !mIsViewDestroyed) {
            noLayout.setVisibility(View.GONE);
            initialLayout.setVisibility(View.GONE);
            hintList.setVisibility(View.GONE);
            searchList.setVisibility(View.VISIBLE);

            if (fromWhere == 1) {//雪场
                if (data.getSki_ranches() != null && data.getSki_ranches().size() > 0) {
                    searchAdapter.fillData(data.getSki_ranches(), 2);
                }
            } else {//话题
                if (data.getTopics() != null && data.getTopics().size() > 0) {
                    searchAdapter.fillData(data.getTopics(), 3);
                }
            }
        }
    }

    @Override
    public void showHintWords(HotWordsModel.DataBean data) {
        if (mIsViewDestroyed) {
            return;
        }
        // With no keys, the screen falls back to the initial layout rather than showing an empty
        // hint list.
        if (data != null && data.getKeys() != null && data.getKeys().size() > 0) {
            hintWords = data.getKeys();
            initialLayout.setVisibility(View.GONE);
            hintList.setVisibility(View.VISIBLE);
            searchList.setVisibility(View.GONE);

            hintAdapter.fillData(data.getKeys());
        } else {
            initialLayout.setVisibility(View.VISIBLE);
            hintList.setVisibility(View.GONE);
            searchList.setVisibility(View.GONE);
        }
    }

    @Override
    public void noData() {
        // This shows a fixed empty-result message. The refresh button is hidden because this
        // screen has no retry action.
        if (!mIsViewDestroyed) {
            noLayout.setVisibility(View.VISIBLE);
            hintImage.setImageResource(R.drawable.no_claimed_photo_icon);
            hintText.setText(R.string.no_wall_search_result_hint);
            refreshButton.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.reset(this);
    }

    /**
     * Created as a field initializer, so the watcher already exists when initListeners registers
     * it.
     */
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
            // The query is read from the box itself and trimmed. A box holding only spaces is
            // treated the same as an empty one.
            String value = searchKeyEdit.getText().toString().trim();
            if (value.equals("")) {
                searchList.setVisibility(View.GONE);
                noLayout.setVisibility(View.GONE);
                initialLayout.setVisibility(View.VISIBLE);
                hintList.setVisibility(View.GONE);
                hintEnabled = true;
            } else {
                // Hints are requested only in resort mode. Topic mode waits for an explicit
                // search.
                if (hintEnabled) {//为了防止在选中item之后执行关键词获取
                    if (fromWhere == 1) {//雪场
                        presenter.getHintWords(value);
                    }
                }
            }
        }
    };

}
