/*
 * Shows paged "Story" search results in a list through Presenter_Search. search() requests page 1,
 * and scrolling to the last row while idle requests the next page; showStoryInfo puts in a new
 * adapter for page 1 and appends for later pages. Two flags gate paging: loading is set when a
 * request starts and cleared by hideProgressBar, showStoryInfo, noMoreData and noData, while
 * noMore is set by noMoreData, noData and showToast and cleared only by search. The Inter_Search
 * callbacks this fragment does not use are left empty.
 */
package com.calvono.huabei.views.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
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
import com.calvono.huabei.views.adapter.StrategyListAdapter;
import com.calvono.huabei.views.baseview.BaseFragment;

import java.util.List;

public class StrategyFragment extends BaseFragment implements Inter_Search {

	@InjectView(R.id.user_rv)
	ListView userRv;
	private StrategyListAdapter strategyAdapter;
	private Presenter_Search searchPresenter;
	private String keyword;
	/**
	 * The last page requested: search sets it to 1, and the scroll listener raises it before each
	 * next-page call.
	 */
	private int page;
	private boolean loading;
	private boolean noMore;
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

	private Activity activity;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity = activity;
	}

	public static StrategyFragment newInstance() {
		return new StrategyFragment();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_strategy, container, false);

		ButterKnife.inject(this, view);
		// Creates the presenter here unless an earlier search() call already did.
		initPresenter();
		setupScrollListener();
		return view;
	}

	private void initPresenter() {
		if (searchPresenter == null) {
			searchPresenter = new Presenter_Search(activity, this);
		}
	}

	private void setupScrollListener() {
		userRv.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				switch (scrollState) {
					// Idle at the last row with no request in flight and more pages expected: with
					// 20 rows the last index is 19, so seeing row 19 asks for page 2.
					case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
						// 当不滚动时,是否滚动到底部
						if (!loading && !noMore && userRv.getLastVisiblePosition() == userRv.getCount() - 1) {
							// 获取更多
							loading = true;
							// The prefix ++ hands the presenter the new page number; recordType is
							// 0 here, while a direct search passes its own.
							searchPresenter.searchUserOrStory(keyword, ++page, 0, "Story");
						}
						break;
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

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
		if (progressBar != null) {
			progressBar.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void hideProgressBar() {
		// Clearing loading at the end of any request lets the next scroll to the bottom request
		// again.
		loading = false;
		if (progressBar != null) {
			progressBar.setVisibility(View.GONE);
		}
	}

	/**
	 * Any toast, whatever its text, stops paging until the next search() call.
	 */
	@Override
	public void showToast(String msg) {
		// searchUserOrStory reports an empty later page only by this toast
		noMore = true;
	}

	@Override
	public void showSearchResult(SearchResultModel data) {

	}

	@Override
	public void noMoreData() {
		noMore = true;
		loading = false;
	}

	@Override
	public void noData() {
		// Also stops paging, so an empty first page makes no scroll requests.
		noMore = true;
		loading = false;
		if (!mIsViewDestroyed) {
			noLayout.setVisibility(View.VISIBLE);
			hintImage.setImageResource(R.drawable.no_claimed_photo_icon);
			hintText.setText(R.string.no_data);
			refreshButton.setVisibility(View.GONE);
		}
	}

	@Override
	public void showAutoComplete(AutoCompleteContentModel data) {

	}

	@Override
	public void showHotSearch(List<String> data) {

	}

	@Override
	public void showUserInfo(List<UserBean> data) {

	}

	@Override
	public void showStoryInfo(List<DynamicModel> data) {
		loading = false;
		if (!mIsViewDestroyed) {
			userRv.setVisibility(View.VISIBLE);
			noLayout.setVisibility(View.GONE);
			// Page 1 puts a fresh adapter on the list, which drops earlier results; later pages
			// append to the current adapter with fillData(data, false).
			if (page == 1) {
				strategyAdapter = new StrategyListAdapter(activity, 0);
				userRv.setAdapter(strategyAdapter);
				strategyAdapter.fillData(data, true);
			} else {
				strategyAdapter.fillData(data, false);
			}
		}
	}

	@Override
	public void showTopicInfo(List<TopicModel> data) {

	}

	/**
	 * The recordType argument is passed on as the third search argument. The page counter itself
	 * always restarts at 1.
	 */
	public void search(String keyword, int recordType) {
		// search() can be called before onCreateView, so the presenter is made here if needed;
		// activity must already be set by onAttach.
		if (searchPresenter == null) {
			searchPresenter = new Presenter_Search(activity, this);
		}
		// Resets the paging state before the request, so an earlier noMore no longer blocks scroll
		// loading and a scroll cannot start a second request while this one runs.
		this.keyword = keyword;
		this.page = 1;
		noMore = false;
		loading = true;
		searchPresenter.searchUserOrStory(keyword, this.page, recordType, "Story");
	}
}
