/*
 * Shows two tabs over a view pager, each a comment and strategy fragment for the same resort,
 * built from resort details passed in the intent. Tab titles and fragments are kept in parallel
 * lists, so position 0 holds the first kind and position 1 the second, and the tab bar is linked
 * to the pager before the starting tab is selected.
 */
package com.calvono.huabei.views.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calvono.huabei.R;
import com.calvono.huabei.views.adapter.HomeViewPagerAdapter;
import com.calvono.huabei.views.baseview.BaseFragmentActivity;
import com.calvono.huabei.views.fragment.CommentAndStrategyFragment;

import java.util.ArrayList;
import java.util.List;

public class CommentAndStrategyActivity extends BaseFragmentActivity {

    @InjectView(R.id.left_back_button)
    ImageButton leftBackButton;
    @InjectView(R.id.tab_bar)
    TabLayout tabBar;
    @InjectView(R.id.top_bar_layout)
    RelativeLayout topBarLayout;
    @InjectView(R.id.content_view_pager)
    ViewPager contentViewPager;

    /**
     * Intent extra keys for the starting tab position and the resort uuid, id and name that are
     * handed to both fragments.
     */
    public final static String TAG_FROM_WHERE = "CommentAndStrategyActivity.tag_from_where";
    public final static String TAG_RESORT_UUID = "CommentAndStrategyActivity.tag_resort_uuid";
    public final static String TAG_RESORT_ID = "CommentAndStrategyActivity.tag_resort_id";
    public final static String TAG_RESORT_NAME = "CommentAndStrategyActivity.tag_resort_name";

    private List<String> tabTitles;
    private List<Fragment> fragments = new ArrayList<>();
    private FragmentManager fragmentManager;
    private HomeViewPagerAdapter pagerAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment_and_strategy);
        ButterKnife.inject(this);

        init();
        setupBackButton();
    }

    private void init(){
        Intent intent = getIntent();
        // Defaults to 0, the first tab; only positions 0 and 1 exist, since two tabs are added
        // below.
        int fromWhere = intent.getIntExtra(TAG_FROM_WHERE, 0);
        String resortUuid = intent.getStringExtra(TAG_RESORT_UUID);
        int resortId = intent.getIntExtra(TAG_RESORT_ID, 0);
        String resortName = intent.getStringExtra(TAG_RESORT_NAME);

        tabTitles = new ArrayList<>();
        // user point comment.
        tabTitles.add("用户点评");
        // strategy travels.
        tabTitles.add("文章游记");

        // The leading 1 and 2 are the only difference between the two fragments; they are added in
        // the same order as the titles above.
        fragments.add(CommentAndStrategyFragment.newInstance(1, resortUuid, resortId, resortName));
        fragments.add(CommentAndStrategyFragment.newInstance(2, resortUuid, resortId, resortName));

        fragmentManager = getSupportFragmentManager();
        pagerAdapter = new HomeViewPagerAdapter(fragmentManager,
                fragments, tabTitles, contentViewPager);

        contentViewPager.setAdapter(pagerAdapter);
        // setupWithViewPager builds the tabs from the pager's adapter, so it must run after
        // setAdapter; selecting the tab and setting the pager item both point at fromWhere.
        tabBar.setupWithViewPager(contentViewPager);
        tabBar.getTabAt(fromWhere).select();
        contentViewPager.setCurrentItem(fromWhere);
    }

    private void setupBackButton(){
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
