/*
 * Shows topic search results in a RecyclerView and loads further pages on scroll, acting as the
 * view for Presenter_Search with the "Topic" tag. search begins a query at page 1 and keeps its
 * keyword, and the scroll listener later asks for page+1 with that keyword. The loading flag
 * blocks a second request until hideProgressBar clears it. noMore, set by noData or showToast and
 * cleared by search, stops paging. showTopicInfo builds a fresh adapter for page 1 and appends
 * later pages to it.
 */
package com.calvono.huabei.views.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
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
import com.calvono.huabei.views.adapter.TopicAdapter;
import com.calvono.huabei.views.baseview.BaseFragment;
import com.calvono.huabei.views.customview.RecycleViewDivider;

import java.util.List;

/**
 * 话题
 */

public class TopicFragment extends BaseFragment implements Inter_Search {
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Stored as the context for the layout manager, divider, presenter and adapter.
        this.activity = activity;
    }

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

    private Presenter_Search presenter;
    private TopicAdapter adapter;
    private Activity activity;
    /**
     * Query from the last search call, reused for every scroll-triggered page.
     */
    private String keyword;
    /**
     * Stays 0 until search sets it to 1; the scroll listener raises it by one per request.
     */
    private int page;
    /**
     * True from sending a request until hideProgressBar, so an idle scroll event cannot send a
     * duplicate.
     */
    private boolean loading;
    /**
     * Once true, no more pages are requested until search resets it.
     */
    private boolean noMore;

    public static TopicFragment newInstance() {
        TopicFragment fragment = new TopicFragment();
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_user, container, false);
        // Views must be bound first, since both setup methods use userRv.
        ButterKnife.inject(this, view);

        setupRecyclerView();
        setupScrollListener();

        return view;
    }

    private void setupRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        userRv.setLayoutManager(linearLayoutManager);
        userRv.addItemDecoration(new RecycleViewDivider(activity, LinearLayoutManager.VERTICAL, 2, ContextCompat.getColor(activity, R.color.color_ebebeb)));

        // search also creates the presenter when it is missing, so whichever runs first makes it
        // and the other reuses it.
        if (presenter == null) {
            presenter = new Presenter_Search(activity, this);
        }
    }

    private void setupScrollListener() {
        userRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // The listener can still fire after reset has nulled the bound views.
                if (userRv == null) {
                    return;
                }
                // Example: with 20 items, first visible 5 and last completely visible 19, stopping
                // the scroll loads the next page; a list that fits on screen keeps firstPosition
                // at 0 and never loads more.
                LinearLayoutManager layoutManager = (LinearLayoutManager) userRv.getLayoutManager();
                int itemCount = layoutManager.getItemCount();
                int firstPosition = layoutManager.findFirstVisibleItemPosition();
                int lastPosition = layoutManager.findLastCompletelyVisibleItemPosition();
                // load more only once the list has been scrolled past its first item
                if (firstPosition != 0 && lastPosition == itemCount - 1 && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // loading is set before the call, so a second idle event during the request is
                    // ignored; later pages use record type 0 and the stored keyword.
                    if (NetWorkUtils.isNetworkConnected() && !loading && !noMore) {
                        loading = true;
                        presenter.searchUserOrStory(keyword, ++page, 0, "Topic");
                    } else if (!NetWorkUtils.isNetworkConnected() && !mIsViewDestroyed) {
                        noLayout.setVisibility(View.VISIBLE);
                        hintImage.setImageResource(R.drawable.claim_finish_icon);
                        hintText.setText(R.string.no_network);
                        refreshButton.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    @Override
    public void showProgressBar() {
        // Views are touched only while mIsViewDestroyed is false, as reset may have cleared them.
        if (!mIsViewDestroyed) {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideProgressBar() {
        // Clearing loading here re-enables scroll paging once the presenter finishes a request.
        loading = false;
        if (!mIsViewDestroyed) {
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void showToast(String hint) {
        // searchUserOrStory reports an empty later page only by this toast
        noMore = true;
    }

    @Override
    public void showSearchResult(SearchResultModel model) {

    }

    @Override
    public void noMoreData() {

    }

    @Override
    public void noData() {
        // Stops scroll paging until the next search.
        noMore = true;
        if (!mIsViewDestroyed) {
            noLayout.setVisibility(View.VISIBLE);
            hintImage.setImageResource(R.drawable.no_claimed_photo_icon);
            hintText.setText(R.string.no_data);
            refreshButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void showAutoComplete(AutoCompleteContentModel model) {

    }

    @Override
    public void showHotSearch(List<String> hotSearch) {

    }

    @Override
    public void showUserInfo(List<UserBean> users) {

    }

    @Override
    public void showStoryInfo(List<DynamicModel> storyList) {

    }

    @Override
    public void showTopicInfo(List<TopicModel> topicList) {
        if (!mIsViewDestroyed) {
            noLayout.setVisibility(View.GONE);
            userRv.setVisibility(View.VISIBLE);

            // A page-1 result replaces the adapter, so a new search starts a fresh list; later
            // pages go to the adapter made then, which is null until a page-1 result has arrived.
            if (page == 1) {
                adapter = new TopicAdapter(activity);
                userRv.setAdapter(adapter);
                adapter.fillData(topicList, true);
            } else {
                adapter.fillData(topicList, false);
            }
        }
    }


    @OnClick(R.id.refresh_button)
    public void onViewClicked() {
    }

    public void search(String input, int recordType) {
        if (presenter == null) {
            presenter = new Presenter_Search(activity, this);
        }
        keyword = input;
        // Resetting page and noMore starts paging over for the new query, and loading blocks
        // scroll requests until the first page returns.
        page = 1;
        noMore = false;
        loading = true;
        presenter.searchUserOrStory(input, page, recordType, "Topic");
    }
}
