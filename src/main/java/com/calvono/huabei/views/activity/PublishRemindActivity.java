/*
 * Shows a paged, searchable list of users in a pull-to-refresh list, loaded through
 * Presenter_PublishRemind. Two fields, page and keyword, are set by every fetch path (onStart,
 * search, pulling down or up, the refresh button, clearing the search box) before it calls
 * getFansAndCares. The presenter reports back through the Inter_PublishRemind callbacks:
 * showDatas, noData, noMoreData, and the progress and toast methods. showDatas loads page 1 as a
 * fresh list and later pages as additions, and turns pulling up on or off. Views are injected in
 * onCreate and nulled in onDestroy, so callbacks guard against missing views.
 */
package com.calvono.huabei.views.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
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
import com.calvono.huabei.model.RemindSeeModel;
import com.calvono.huabei.presenters.Presenter_PublishRemind;
import com.calvono.huabei.presenters.mvpinterface.Inter_PublishRemind;
import com.calvono.huabei.utils.NetWorkUtils;
import com.calvono.huabei.utils.ToastUtils;
import com.calvono.huabei.utils.ViewUtils;
import com.calvono.huabei.views.adapter.PublishRemindAdapter;
import com.calvono.huabei.views.baseview.BaseActivity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class PublishRemindActivity extends BaseActivity implements View.OnClickListener,
        Inter_PublishRemind, PullToRefreshBase.OnRefreshListener2<ListView> {

    @InjectView(R.id.left_back_button)
    ImageButton leftBackButton;
    @InjectView(R.id.theme_name_text)
    TextView themeNameText;
    @InjectView(R.id.filter_name_text)
    TextView filterNameText;
    @InjectView(R.id.search_edit)
    EditText searchEdit;
    @InjectView(R.id.search_layout)
    RelativeLayout searchLayout;
    @InjectView(R.id.remind_list)
    PullToRefreshListView remindList;
    @InjectView(R.id.progress_bar)
    ProgressBar progressBar;
    @InjectView(R.id.search_button)
    ImageButton searchButton;
    @InjectView(R.id.no_layout)
    RelativeLayout noLayout;
    @InjectView(R.id.hint_image)
    ImageView hintImage;
    @InjectView(R.id.hint_text)
    TextView hintText;
    @InjectView(R.id.refresh_button)
    Button refreshButton;
    /**
     * Created once in init, with this activity passed for both constructor arguments; every fetch
     * goes through it.
     */
    private Presenter_PublishRemind presenter;
    private PublishRemindAdapter adapter;
    //页码
    private int page = 1;
    //搜索关键字
    private String keyword = "";

    /**
     * setContentView must come before ButterKnife.inject, which looks views up in that layout.
     * init must run before initListeners because the listeners call the presenter that init
     * creates.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_remind);
        ButterKnife.inject(this);
        init();
        initListeners();
    }

    private void init() {
        themeNameText.setText(R.string.remind_see);
        filterNameText.setText(R.string.ok);
        // BOTH allows pulling down to reload and pulling up for the next page; showDatas and
        // noData narrow this later.
        remindList.setMode(PullToRefreshBase.Mode.BOTH);
        remindList.setOnRefreshListener(this);
        if (presenter == null) {
            presenter = new Presenter_PublishRemind(this, this);
        }
        adapter = new PublishRemindAdapter(this);
        remindList.setAdapter(adapter);
    }

    private void initListeners() {
        leftBackButton.setOnClickListener(this);
        filterNameText.setOnClickListener(this);
        searchButton.setOnClickListener(this);
        refreshButton.setOnClickListener(this);
        // Returns true only for the keyboard's search action, so any other editor action keeps its
        // default handling.
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                boolean flag = false;
                switch (actionId) {
                    case EditorInfo.IME_ACTION_SEARCH:
                        search();
                        flag = true;
                        break;
                }
                return flag;
            }
        });
        searchEdit.addTextChangedListener(searchTextWatcher);
    }

    /**
     * Hides the keyboard first. Blank input only shows a toast and leaves keyword and page
     * unchanged. For "  abc " the keyword becomes "abc" and page 1 is requested.
     */
    private void search() {
        ViewUtils.hideIMEInThisActivity(this);
        String s = searchEdit.getText().toString().trim();
        if (s == null || s.equals("")) {
            ToastUtils.show(PublishRemindActivity.this, "你还没有输入搜索内容");
        } else {
            keyword = s;
            page = 1;
            presenter.getFansAndCares(keyword, page);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs on every return to the foreground, so the current keyword is fetched
        // again from page 1 each time.
        page = 1;
        if (NetWorkUtils.isNetworkConnected()) {
            presenter.getFansAndCares(keyword, page);
        } else {
            // mIsViewDestroyed comes from BaseActivity; when offline, the panel shows the
            // no-network hint with a visible refresh button so the user can retry.
            if (!mIsViewDestroyed) {
                noLayout.setVisibility(View.VISIBLE);
                hintImage.setImageResource(R.drawable.claim_finish_icon);
                hintText.setText(R.string.no_network);
                refreshButton.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.left_back_button:
                finish();
                break;
            // The top-right text, labelled with R.string.ok, closes the screen just like the back
            // button.
            case R.id.filter_name_text:
                finish();
                break;
            case R.id.search_button:
                search();
                break;
            // Retries the current keyword and page without resetting page, so the same request is
            // sent again.
            case R.id.refresh_button:
                if (NetWorkUtils.isNetworkConnected()) {
                    presenter.getFansAndCares(keyword, page);
                } else {
                    ToastUtils.show(this, R.string.no_network_hint);
                }
                break;
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        page = 1;
        if (presenter != null) {
            presenter.getFansAndCares(keyword, page);
        }
    }

    /**
     * Pre-increments before the call, so a list showing page 2 asks for page 3, and page stays 3
     * afterwards.
     */
    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        if (presenter != null) {
            presenter.getFansAndCares(keyword, ++page);
        }
    }

    /**
     * A null or empty user list changes nothing here.
     */
    @Override
    public void showDatas(RemindSeeModel.DataBean bean) {
        if (bean.getUsers() != null && bean.getUsers().size() > 0) {
            if (mIsViewDestroyed) return;
            noLayout.setVisibility(View.GONE);
            if (remindList == null) return;
            remindList.onRefreshComplete();
            // Pulling up is turned off only when the first page is also the last: page 1 with
            // total_pages 1 gives PULL_FROM_START, while page 1 of 3 gives BOTH.
            if (page == 1 && bean.getTotal_pages() == 1) {
                remindList.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            } else {
                remindList.setMode(PullToRefreshBase.Mode.BOTH);
            }
            adapter.notifyDataSetChanged();
            // The flag passed to fillData is true only for a first-page load, so that load is
            // treated differently from later pages.
            if (page == 1) {
                adapter.fillData(bean.getUsers(), true);
            } else {
                adapter.fillData(bean.getUsers(), false);
            }
        }
    }

    /**
     * Stops the refresh animation; how the pull mode changes is left to
     * ViewUtils.changeRefreshModeList.
     */
    @Override
    public void noMoreData() {
        if (remindList != null) {
            remindList.onRefreshComplete();
            ViewUtils.changeRefreshModeList(this, remindList, null);
        }
    }

    /**
     * Turns off pulling up and shows the empty-result panel, which hides the refresh button,
     * unlike the offline panel in onStart.
     */
    @Override
    public void noData() {
        if (remindList != null) {
            remindList.onRefreshComplete();
            remindList.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        }
        if (!mIsViewDestroyed) {
            noLayout.setVisibility(View.VISIBLE);
            hintImage.setImageResource(R.drawable.no_claimed_photo_icon);
            hintText.setText(R.string.no_data);
            refreshButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void showProgressBar() {
        // progressBar is null once onDestroy has reset the views, so a late presenter callback
        // does nothing.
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
    public void showToast(String toastContent) {
        ToastUtils.show(PublishRemindActivity.this, toastContent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulls every injected view field through the generated injector's reset.
        ButterKnife.reset(this);
    }

    /**
     * onTextChanged records the latest text and afterTextChanged checks it. For example, deleting
     * the last character sets keyword to "" and page to 1, then fetches page 1 without a filter.
     */
    TextWatcher searchTextWatcher = new TextWatcher() {
        private CharSequence currentText;

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            currentText = charSequence;
        }

        //搜索框清空后重新加载完整列表
        @Override
        public void afterTextChanged(Editable editable) {
            if (currentText.length() == 0) {
                keyword = "";
                page = 1;
                // The literals match the field values just set, so this is the same request as
                // getFansAndCares(keyword, page).
                presenter.getFansAndCares("", 1);
            }
        }
    };
}
