/*
 * Shows a user's medals in four tabs, one MedalListFragment for each category index from 0 to 3,
 * paged by a ViewPager and labelled by an XTabLayout. The user id comes from the intent and is
 * compared with the logged-in user's uuid to choose the title. Fragments and titles are built in
 * matching order and handed together to HomeViewPagerAdapter, which the tab bar then follows.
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
import com.calvono.huabei.model.PersonalCenterInfo;
import com.calvono.huabei.presenters.mvpmanager.LoginManager;
import com.calvono.huabei.views.adapter.HomeViewPagerAdapter;
import com.calvono.huabei.views.baseview.BaseFragmentActivity;
import com.calvono.huabei.views.fragment.MedalListFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 按分类分页展示某个用户的勋章
 */
public class MedalsActivity extends BaseFragmentActivity {
    /**
     * Intent extra key for the uuid of the user whose medals are shown; each MedalListFragment
     * receives the same value.
     */
    public static final String TAG_USER_ID = "MedalsActivity.tag_user_id";
    @InjectView(R.id.left_back_button)
    ImageButton leftBackButton;
    @InjectView(R.id.theme_name_text)
    TextView themeNameText;
    @InjectView(R.id.tab_bar)
    XTabLayout tabBar;
    @InjectView(R.id.medal_view_pager)
    ViewPager medalViewPager;
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> tabTitles;
    private HomeViewPagerAdapter pagerAdapter;
    private FragmentManager fragmentManager;
    private String userId;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_medals);
        ButterKnife.inject(this);
        init();
    }

    private void init() {
        // The title depends on who is viewing. A matching uuid shows my_medals, any other
        // logged-in user shows ta_medals, and no login shows a fixed literal title.
        userId = getIntent().getStringExtra(TAG_USER_ID);
        PersonalCenterInfo.DataBean.UserBean userBean = LoginManager.getUserLogined(this);
        if (userBean != null) {
            if (userId.equals(userBean.getUuid()))
                themeNameText.setText(R.string.my_medals);
            else
                themeNameText.setText(R.string.ta_medals);
        } else
            themeNameText.setText("勋章");
        // Titles and fragments are parallel lists: the title at index i labels the fragment for
        // category i, so both must be added in the same order.
        tabTitles = new ArrayList<>();
        tabTitles.add("突破自我");
        tabTitles.add("疯滑雪月");
        tabTitles.add("滑遍天下");
        tabTitles.add("挑战行动");
        fragments.add(MedalListFragment.newInstance(userId, 0));
        fragments.add(MedalListFragment.newInstance(userId, 1));
        fragments.add(MedalListFragment.newInstance(userId, 2));
        fragments.add(MedalListFragment.newInstance(userId, 3));
        fragmentManager = getSupportFragmentManager();
        // The adapter receives the pager as well as both lists, so any change to the tabs has to
        // keep the two lists the same length.
        pagerAdapter = new HomeViewPagerAdapter(fragmentManager, fragments, tabTitles, medalViewPager);
        medalViewPager.setAdapter(pagerAdapter);
        // setupWithViewPager builds the tabs from the adapter and keeps the selected tab and the
        // current page in step, so it must run after setAdapter.
        tabBar.setupWithViewPager(medalViewPager);
        medalViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                medalViewPager.setCurrentItem(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Back only finishes this activity; no result is returned to the caller.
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
        ButterKnife.reset(this);
    }
}
