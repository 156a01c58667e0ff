/*
 * Shows the user's ski tickets in four tabs. Each tab is a TicketListFragment created with an
 * index from 0 to 3 and paged by a ViewPager under an XTabLayout. init builds a title list and a
 * fragment list in matching order and passes both, with the pager, to HomeViewPagerAdapter. It
 * then links the tab bar to the pager and sets the back button to close the activity. Views are
 * injected before init runs and reset in onDestroy.
 */
package com.calvono.huabei.views.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.androidkun.xtablayout.XTabLayout;
import com.calvono.huabei.R;
import com.calvono.huabei.views.adapter.HomeViewPagerAdapter;
import com.calvono.huabei.views.baseview.BaseFragmentActivity;
import com.calvono.huabei.views.fragment.TicketListFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的雪票
 */
public class MyResortTicketActivity extends BaseFragmentActivity {
    @InjectView(R.id.left_back_button)
    ImageButton leftBackButton;//返回 | 标题 | 右边按钮
    @InjectView(R.id.theme_name_text)
    TextView themeNameText;
    @InjectView(R.id.tab_bar)
    XTabLayout tabBar;
    @InjectView(R.id.ticket_view_pager)
    ViewPager ticketViewPager;

    private HomeViewPagerAdapter pagerAdapter;
    /**
     * Filled once in init. Position i holds the fragment for tab title i.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> tabTitles;

    private FragmentManager fragmentManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_resort_ticket);
        ButterKnife.inject(this);
        init();
    }

    private void init() {
        themeNameText.setText("我的雪票");
        // Titles and fragments must have the same count and order; for example, "待使用" is at
        // position 2 and goes with newInstance(2).
        tabTitles = new ArrayList<>();
        tabTitles.add("全部");
        tabTitles.add("待付款");
        tabTitles.add("待使用");
        tabTitles.add("退款/售后");
        fragments.add(TicketListFragment.newInstance(0));
        fragments.add(TicketListFragment.newInstance(1));
        fragments.add(TicketListFragment.newInstance(2));
        fragments.add(TicketListFragment.newInstance(3));

        fragmentManager = getSupportFragmentManager();
        pagerAdapter = new HomeViewPagerAdapter(fragmentManager, fragments, tabTitles, ticketViewPager);
        ticketViewPager.setAdapter(pagerAdapter);
        // Called after the adapter is set, so the tab bar is built from a pager that already holds
        // its pages.
        tabBar.setupWithViewPager(ticketViewPager);
        ticketViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                ticketViewPager.setCurrentItem(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Set by hand because the injector binds no click handler for this activity.
        leftBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulls the injected view fields once the activity is destroyed.
        ButterKnife.reset(this);
    }
}
