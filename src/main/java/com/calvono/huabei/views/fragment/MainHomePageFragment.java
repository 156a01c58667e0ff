/*
 * Hosts the home screen: a ViewPager over five child fragments, with a TabLayout that is hidden on
 * the first page. onCreateView binds the views, registers on the HermesEventBus, builds the five
 * tab titles and then the five fragments and the pager adapter. That order is needed because the
 * adapter is given the titles list. Page changes toggle the tab bar and post a SelectedHomeEveBus
 * for page 0. A SelectedTabEveBus posted elsewhere moves the pager to the given position.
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
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calvono.huabei.R;
import com.calvono.huabei.model.SelectedHomeEveBus;
import com.calvono.huabei.model.SelectedTabEveBus;
import com.calvono.huabei.views.adapter.HomeViewPagerAdapter;
import com.calvono.huabei.views.baseview.BaseFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import xiaofei.library.hermeseventbus.HermesEventBus;

public class MainHomePageFragment extends BaseFragment implements ViewPager.OnPageChangeListener {

    @InjectView(R.id.search_button)
    ImageButton searchButton;
    @InjectView(R.id.tab_bar)
    TabLayout tabBar;
    @InjectView(R.id.home_page_view_pager)
    ViewPager homePageViewPager;
    @InjectView(R.id.home_page_layout)
    RelativeLayout homePageLayout;

    private List<Fragment> fragments = new ArrayList<>();
    private List<String> tabTitles;
    private HomeViewPagerAdapter pagerAdapter;
    private FragmentManager fragmentManager;
    /**
     * Page selected when the pager is set up; nothing here changes it, so every new view starts at
     * page 0.
     */
    private int currentPage = 0;
    private Activity activity;

    public static MainHomePageFragment newInstance() {
        return new MainHomePageFragment();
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
        View view = inflater.inflate(R.layout.fragment_main_homepage, container, false);
        ButterKnife.inject(this, view);
        HermesEventBus.getDefault().register(this);
        initTabTitles();
        initFragments();
        return view;
    }

    private void initTabTitles() {
        // Starts hidden to match page 0, where onPageSelected also hides it.
        tabBar.setVisibility(View.GONE);
        // The titles go to the adapter in this order, next to the fragments built in the same
        // order in initFragments.
        tabTitles = new ArrayList<>();
        tabTitles.add(activity.getResources().getString(R.string.hot));
        tabTitles.add(activity.getResources().getString(R.string.photo_wall));
        tabTitles.add(activity.getResources().getString(R.string.club_photos));
        tabTitles.add(activity.getResources().getString(R.string.race));
        tabTitles.add(activity.getResources().getString(R.string.tv));
    }

    private void initFragments() {
        // Cleared first because onCreateView runs again each time the view is recreated, and the
        // list would otherwise grow past five.
        fragments.clear();
        fragments.add(HotFragment.newInstance());
        fragments.add(ResortListFragment.newInstance());
        fragments.add(ClubFragment.newInstance());
        fragments.add(RaceFragment.newInstance());
        fragments.add(HomeTvFragment.newInstance());
        // The child manager is used because the pages live inside this fragment.
        fragmentManager = getChildFragmentManager();
        pagerAdapter = new HomeViewPagerAdapter(fragmentManager, fragments, tabTitles, homePageViewPager);
        homePageViewPager.setAdapter(pagerAdapter);
        // Ties the tab bar to the pager, so its tabs come from the adapter and tapping one moves
        // the pager.
        tabBar.setupWithViewPager(homePageViewPager);
        homePageViewPager.setOnPageChangeListener(this);
        homePageViewPager.setCurrentItem(currentPage);
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Position 0 hides the tab bar and posts SelectedHomeEveBus(true); any other position
        // shows it.
        if (position == 0) {
            tabBar.setVisibility(View.GONE);
            HermesEventBus.getDefault().post(new SelectedHomeEveBus(true));
        } else {
            tabBar.setVisibility(View.VISIBLE);
        }
        homePageViewPager.setCurrentItem(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Subscribe
    public void onEvent(Boolean isActive) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SelectedTabEveBus bus) {
        homePageViewPager.setCurrentItem(bus.position);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
        HermesEventBus.getDefault().unregister(this);
    }

}
