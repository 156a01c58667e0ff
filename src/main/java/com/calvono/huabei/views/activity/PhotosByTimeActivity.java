/*
 * Shows one day's photos of a ranch as four pager pages, one for each time slot, and opens on the
 * slot the intent names. init reads the ranch id, ranch name, day, source and member type from the
 * intent and sets the title. It builds fragments keyed "a1", "n1", "n2" and "p1" in the same order
 * as the tabs before 10, 10–12, 12–14 and after 14. The right button appears only for a club
 * creator or for any manager, and it opens the photo edit screen for the same ranch and day.
 */
package com.calvono.huabei.views.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.androidkun.xtablayout.XTabLayout;
import com.calvono.huabei.R;
import com.calvono.huabei.utils.ToggleActivityUtils;
import com.calvono.huabei.views.adapter.HomeViewPagerAdapter;
import com.calvono.huabei.views.baseview.BaseFragmentActivity;
import com.calvono.huabei.views.fragment.RanchAllPhotosFragment;

import java.util.ArrayList;
import java.util.List;

public class PhotosByTimeActivity extends BaseFragmentActivity implements View.OnClickListener {

    @InjectView(R.id.left_back_button)
    ImageButton leftBackButton;
    @InjectView(R.id.close_button)
    ImageButton closeButton;
    @InjectView(R.id.theme_name_text)
    TextView themeNameText;
    @InjectView(R.id.right_button)
    ImageButton rightButton;
    @InjectView(R.id.tab_bar)
    XTabLayout tabBar;
    @InjectView(R.id.by_time_view_pager)
    ViewPager byTimeViewPager;
    @InjectView(R.id.progress_bar)
    ProgressBar progressBar;

    private HomeViewPagerAdapter pagerAdapter;
    private FragmentManager fragmentManager;

    public static final String TAG_RANCH_ID = "PhotosByTimeActivity.tag_ranch_id";
    public static final String TAG_RANCH_NAME = "PhotosByTimeActivity.tag_ranch_name";
    public static final String TAG_DAY_DATE = "PhotosByTimeActivity.tag_day_date";
    public static final String TAG_FROM_WHERE = "PhotosByTimeActivity.tag_from_where";
    public static final String TAG_MEMBER_TYPE = "PhotosByTimeActivity.tag_member_type";
    /**
     * Its value is a slot key from "a1", "n1", "n2" and "p1" that chooses the opening page.
     */
    public static final String TAG_RANCH_APN = "PhotosByTimeActivity.tag_ranch_apn";

    private String ranchId, ranchName, dayDate;
    private List<String> tabTitles;
    private List<Fragment> fragments = new ArrayList<>();
    private String fromWhere, memberType, ranchApn;

    /**
     * Stays 0, the before-10 page, unless a known slot key arrives.
     */
    private int currentPageIndex = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photos_by_time);
        ButterKnife.inject(this);

        init();
        initListeners();
    }

    private void init() {
        Intent intent = getIntent();
        ranchId = intent.getStringExtra(TAG_RANCH_ID);
        ranchName = intent.getStringExtra(TAG_RANCH_NAME);
        dayDate = intent.getStringExtra(TAG_DAY_DATE);
        fromWhere = intent.getStringExtra(TAG_FROM_WHERE);
        memberType = intent.getStringExtra(TAG_MEMBER_TYPE);
        ranchApn = intent.getStringExtra(TAG_RANCH_APN);

        themeNameText.setText(ranchName);

        tabTitles = new ArrayList<>();
        tabTitles.add("10点前");
        tabTitles.add("10点-12点");
        tabTitles.add("12点-14点");
        tabTitles.add("14点后");

        // && binds tighter than ||, so "manager" shows the button from any source, while "creator"
        // needs fromWhere "CLUB". Both extras must be non-null, since equals is called on them.
        if ((fromWhere.equals("CLUB") && memberType.equals("creator")) || memberType.equals("manager")) {
            rightButton.setVisibility(View.VISIBLE);
            rightButton.setImageResource(R.drawable.edit_club);
        } else {
            rightButton.setVisibility(View.GONE);
        }

        // Slot keys follow the tab title order. The switch below depends on this order.
        fragments.add(RanchAllPhotosFragment.newInstance(ranchId, dayDate, fromWhere, "a1"));
        fragments.add(RanchAllPhotosFragment.newInstance(ranchId, dayDate, fromWhere, "n1"));
        fragments.add(RanchAllPhotosFragment.newInstance(ranchId, dayDate, fromWhere, "n2"));
        fragments.add(RanchAllPhotosFragment.newInstance(ranchId, dayDate, fromWhere, "p1"));

        fragmentManager = getSupportFragmentManager();
        pagerAdapter = new HomeViewPagerAdapter(fragmentManager, fragments, tabTitles, byTimeViewPager);
        byTimeViewPager.setAdapter(pagerAdapter);
        tabBar.setupWithViewPager(byTimeViewPager);

        // Maps the key to a page. For example, "n2" gives index 2, the 12–14 page. A null or
        // unknown key keeps index 0.
        if (ranchApn != null) {
            switch (ranchApn) {
                case "a1":
                    currentPageIndex = 0;
                    break;
                case "n1":
                    currentPageIndex = 1;
                    break;
                case "n2":
                    currentPageIndex = 2;
                    break;
                case "p1":
                    currentPageIndex = 3;
                    break;
            }
        }
        // Runs after setAdapter, so the index falls within the four pages.
        byTimeViewPager.setCurrentItem(currentPageIndex);
    }

    private void initListeners() {
        leftBackButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);

        byTimeViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                byTimeViewPager.setCurrentItem(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_back_button:
                finish();
                break;
            case R.id.right_button://编辑照片 跳转到编辑页
                // Opens the edit screen for the ranch and day shown here.
                ToggleActivityUtils.toDeleteClubPhotoActivity(this, ranchId, ranchName, dayDate);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulls the injected views. Nothing is registered on an event bus here, so nothing else
        // needs releasing.
        ButterKnife.reset(this);
    }
}
