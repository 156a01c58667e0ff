/*
 * Shows two TeachTvFragment pages, for modes 1 and 2, in a ViewPager with a tab per page whose
 * titles come from string resources. onCreateView binds the views and calls setupViewPager, which
 * rebuilds the title and page lists and gives them to a HomeViewPagerAdapter on the child fragment
 * manager. The fragment also listens for page changes on its own pager.
 */
package com.calvono.huabei.views.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calvono.huabei.R;
import com.calvono.huabei.views.adapter.HomeViewPagerAdapter;
import com.calvono.huabei.views.baseview.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class TVTeachFragment extends BaseFragment implements ViewPager.OnPageChangeListener {


	/**
	 * Kept across view rebuilds but cleared in setupViewPager, so it holds just the two pages each
	 * time.
	 */
	private List<Fragment> fragments = new ArrayList<>();

	@InjectView(R.id.tab_bar)
	TabLayout tabBar;
	@InjectView(R.id.video_view_pager)
	ViewPager videoViewPager;
	@InjectView(R.id.progress_bar)
	ProgressBar progressBar;

	private List<String> titles;

	private HomeViewPagerAdapter pagerAdapter; // 适配器
	/**
	 * The page selected at setup; 0 is the first page, mode 1.
	 */
	private int currentPage = 0; // 当前的页面

	private FragmentManager childFragmentManager;

	private Activity activity;

	public static TVTeachFragment newInstance() {
		return new TVTeachFragment();
	}


	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity = activity;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_main_teach_tv, container, false);

		ButterKnife.inject(this, view);

		setupViewPager();
		return view;
	}

	// 设置视图页 && 标题栏
	private void setupViewPager() {
		titles = new ArrayList<>();
		// Titles are added in the same order as the pages below: index 0 is mode 1 and index 1 is
		// mode 2.
		titles.add(getResources().getString(R.string.one_board));
		titles.add(getResources().getString(R.string.two_board));
		fragments.clear();
		fragments.add(TeachTvFragment.newInstance(1));
		fragments.add(TeachTvFragment.newInstance(2));

		// The child manager makes the pages nested fragments of this one.
		childFragmentManager = getChildFragmentManager();
		pagerAdapter = new HomeViewPagerAdapter(childFragmentManager, fragments, titles, videoViewPager);
		videoViewPager.setAdapter(pagerAdapter);
		// Called after setAdapter so the tab bar can build tabs for the adapter's pages.
		tabBar.setupWithViewPager(videoViewPager);

		videoViewPager.setOnPageChangeListener(this);
		videoViewPager.setCurrentItem(currentPage);
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		videoViewPager.setCurrentItem(position);
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}


	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Clears the bound views; the fragment list and titles stay until the next setupViewPager.
		ButterKnife.reset(this);

	}
}
