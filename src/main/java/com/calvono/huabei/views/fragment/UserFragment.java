/*
 * Lists the users found by a search and loads further result pages as the user scrolls to the end
 * of the list. search starts at page 1 through Presenter_Search, and the presenter answers through
 * the Inter_Search callbacks. showProgressBar and hideProgressBar toggle the loading flag, which
 * stops the scroll listener from asking for another page while one is pending. showUserInfo builds
 * a new adapter for page 1 and appends to it for later pages. Callbacks that touch views check
 * mIsViewDestroyed first, because results can come back after onDestroyView has nulled the
 * injected fields.
 */
package com.calvono.huabei.views.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calvono.huabei.R;
import com.calvono.huabei.model.AutoCompleteContentModel;
import com.calvono.huabei.model.DynamicModel;
import com.calvono.huabei.model.SearchResultModel;
import com.calvono.huabei.model.TopicModel;
import com.calvono.huabei.model.UserBean;
import com.calvono.huabei.presenters.Presenter_Search;
import com.calvono.huabei.presenters.mvpinterface.Inter_Search;
import com.calvono.huabei.utils.NetWorkUtils;
import com.calvono.huabei.utils.ToastUtils;
import com.calvono.huabei.views.adapter.UserListAdapter;
import com.calvono.huabei.views.baseview.BaseFragment;
import android.support.v7.widget.DividerItemDecoration;

import java.util.List;

public class UserFragment extends BaseFragment implements Inter_Search {

    @InjectView(R.id.user_rv)
    RecyclerView userRv;

    @InjectView(R.id.hint_image)
    ImageView hintImage;
    @InjectView(R.id.hint_text)
    TextView hintText;
    @InjectView(R.id.refresh_button)
    Button refreshButton;
    @InjectView(R.id.no_layout)
    RelativeLayout noLayout;
    @InjectView(R.id.progress_bar)
    ProgressBar progressBar;

    /**
     * Set in onAttach and used as the Context for the layout manager, divider, presenter, adapter
     * and toasts; it is null until the fragment is attached.
     */
    private Activity activity;
    /**
     * Survives view recreation: onCreateView attaches it again, so rows loaded earlier reappear.
     */
    private UserListAdapter adapter;
    private Presenter_Search presenter;

    /**
     * The last search term; the scroll listener reuses it for every further page.
     */
    private String keyword;
    /**
     * The page last requested: search sets it to 1 and the scroll listener increments it before
     * each further request.
     */
    private int page;
    // True from showProgressBar to hideProgressBar, i.e. while a request is pending.
    private boolean loading;

    public UserFragment() {
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    public static UserFragment newInstance() {
        UserFragment fragment = new UserFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_user, container, false);
        // Must run before initRecyclerView and setScrollListener, both of which dereference
        // userRv.
        ButterKnife.inject(this, view);

        initRecyclerView();
        setScrollListener();
        // Null until the first page arrives; after that it restores the list built before the view
        // was last destroyed.
        if (adapter != null) {
            userRv.setAdapter(adapter);
        }
        return view;
    }

    private void initRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        userRv.setLayoutManager(manager);
        // 1 is the value of DividerItemDecoration.VERTICAL, which draws a line between rows of
        // this vertical list.
        userRv.addItemDecoration(new DividerItemDecoration(activity, 1));
        // Created only if search has not already made one, so both paths share a single presenter.
        if (presenter == null) {
            presenter = new Presenter_Search(activity, this);
        }
    }

    private void setScrollListener() {
        userRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (userRv != null) {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) userRv.getLayoutManager();
                    int totalItemCount = layoutManager.getItemCount();
                    int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                    int lastVisibleitem = layoutManager.findLastCompletelyVisibleItemPosition();
                    // Fires only when scrolling has stopped, the last item is fully visible and
                    // the first visible item is not 0. With 20 items and positions 3 to 19
                    // showing, it fires; if all rows fit on screen, the first visible item is 0
                    // and it does not.
                    if (firstVisibleItem != 0 && lastVisibleitem == totalItemCount - 1 && newState == RecyclerView.SCROLL_STATE_IDLE) {
                        // When online but still loading, nothing happens; the hint appears only
                        // when offline.
                        if (NetWorkUtils.isNetworkConnected() && !loading) {
                            // Pre-increment, so showUserInfo sees the new page number and appends.
                            // Later pages pass 0 as the record type.
                            presenter.searchUserOrStory(keyword, ++page, 0, "User");
                        } else {
                            if (!NetWorkUtils.isNetworkConnected()) {
                                if (!mIsViewDestroyed) {
                                    noLayout.setVisibility(View.VISIBLE);
                                    hintImage.setImageResource(R.drawable.claim_finish_icon);
                                    hintText.setText(R.string.no_network);
                                    refreshButton.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only the injected views are cleared; adapter, presenter, keyword and page stay for the
        // next onCreateView.
        ButterKnife.reset(this);
    }

    @Override
    public void showProgressBar() {
        loading = true;
        if (!mIsViewDestroyed) {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideProgressBar() {
        loading = false;
        if (!mIsViewDestroyed) {
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.show(activity, msg);
    }

    @Override
    public void showSearchResult(SearchResultModel resultModel) {

    }

    @Override
    public void noMoreData() {

    }

    @Override
    public void noData() {
        // Unlike the offline hint in the scroll listener, this hint has no refresh button.
        if (!mIsViewDestroyed) {
            noLayout.setVisibility(View.VISIBLE);
            hintImage.setImageResource(R.drawable.no_claimed_photo_icon);
            hintText.setText(R.string.no_data);
            refreshButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void showAutoComplete(AutoCompleteContentModel completeContentModel) {

    }

    @Override
    public void showHotSearch(List<String> hotSearch) {

    }

    @Override
    public void showUserInfo(List<UserBean> lists) {
        if (!mIsViewDestroyed) {
            noLayout.setVisibility(View.GONE);
            userRv.setVisibility(View.VISIBLE);
            // Page 1 replaces the adapter, so a new search drops the old rows. Later pages append
            // to the adapter that page 1 built.
            if (page == 1) {
                adapter = new UserListAdapter(activity, lists);
                userRv.setAdapter(adapter);
            } else {
                adapter.fillDatas(lists, false);
            }
        }
    }

    @Override
    public void showStoryInfo(List<DynamicModel> lists) {

    }

    @Override
    public void showTopicInfo(List<TopicModel> lists) {

    }

    /**
     * Starts a new search from page 1 with the given record type. Further pages come from the
     * scroll listener.
     */
    public void search(String key, int recordType) {
        // Resetting page to 1 makes the next showUserInfo replace the list instead of appending to
        // it.
        keyword = key;
        page = 1;
        // search may run before onCreateView has created the presenter, so it is built here on
        // demand.
        if (presenter == null) {
            presenter = new Presenter_Search(activity, this);
        }
        presenter.searchUserOrStory(keyword, page, recordType, "User");
    }
}
