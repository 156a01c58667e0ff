/*
 * Shows the user's images on three swipeable pages, uploaded, charged and collected, each a
 * fragment held by a ViewPager, with a tab row above it. Tapping a tab moves the pager to that
 * page. Every page change, whether from a tap or a swipe, reaches onPageSelected, which restyles
 * the tabs. The fragment list order links these parts: indexes 0, 1 and 2 in init must match the
 * indexes used in onClick and the cases in onPageSelected.
 */
package com.calvono.huabei.views.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calvono.huabei.R;
import com.calvono.huabei.views.adapter.ViewPagerAdapter;
import com.calvono.huabei.views.baseview.BaseFragmentActivity;
import com.calvono.huabei.views.fragment.ChargedFragment;
import com.calvono.huabei.views.fragment.CollectedFragment;
import com.calvono.huabei.views.fragment.UploadedFragment;

import java.util.ArrayList;
import java.util.List;

public class SelfPhotosActivity extends BaseFragmentActivity implements ViewPager.OnPageChangeListener,
        View.OnClickListener{
    @InjectView(R.id.left_back_button)
    ImageButton leftBackButton;
    @InjectView(R.id.theme_name_text)
    TextView themeNameText;
    @InjectView(R.id.uploaded_text)
    TextView uploadedText;
    @InjectView(R.id.uploaded_view)
    View uploadedView;
    @InjectView(R.id.uploaded_layout)
    RelativeLayout uploadedLayout;
    @InjectView(R.id.charged_text)
    TextView chargedText;
    @InjectView(R.id.charged_view)
    View chargedView;
    @InjectView(R.id.charged_layout)
    RelativeLayout chargedLayout;
    @InjectView(R.id.collected_text)
    TextView collectedText;
    @InjectView(R.id.collected_view)
    View collectedView;
    @InjectView(R.id.collected_layout)
    RelativeLayout collectedLayout;
    @InjectView(R.id.my_photos_view_pager)
    ViewPager myPhotosViewPager;
    @InjectView(R.id.progress_bar)
    ProgressBar progressBar;

    private ViewPagerAdapter pagerAdapter;
    private FragmentManager fragmentManager;
    /**
     * Filled once in init and handed to the pager adapter; its order fixes which page each index
     * shows.
     */
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Stays 0 in this code, so the pager opens on the uploaded page.
     */
    private int currentPage = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_self_photos);
        ButterKnife.inject(this);
        init();
        setListeners();
    }

    private void init() {
        themeNameText.setText(R.string.my_image);

        fragments.add(UploadedFragment.newInstance());
        fragments.add(ChargedFragment.newInstance());
        fragments.add(CollectedFragment.newInstance());
        // The support fragment manager is used because the pages are support-library Fragment
        // instances.
        fragmentManager = getSupportFragmentManager();
        pagerAdapter = new ViewPagerAdapter(fragmentManager, fragments);
        myPhotosViewPager.setAdapter(pagerAdapter);
        // From here on this activity receives page changes from both tab taps made through onClick
        // and swipes.
        myPhotosViewPager.setOnPageChangeListener(this);
        myPhotosViewPager.setCurrentItem(currentPage);
    }

    private void setListeners() {
        leftBackButton.setOnClickListener(this);
        uploadedLayout.setOnClickListener(this);
        chargedLayout.setOnClickListener(this);
        collectedLayout.setOnClickListener(this);
    }

    /**
     * Tab taps only change the pager position. The restyling follows through onPageSelected and is
     * not done here.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.left_back_button:
                finish();
                break;
            case R.id.uploaded_layout:
                myPhotosViewPager.setCurrentItem(0);
                break;
            case R.id.charged_layout:
                myPhotosViewPager.setCurrentItem(1);
                break;
            case R.id.collected_layout:
                myPhotosViewPager.setCurrentItem(2);
                break;
        }
    }

    /**
     * Scroll progress is ignored; tab state changes only once a page is selected.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    /**
     * For the selected index, shows that tab's underline and paints its label in the highlight
     * color, then hides the other two underlines and greys their labels with the hint color. For
     * example, selecting 1 shows chargedView and sets uploadedView and collectedView to GONE. An
     * index outside 0 to 2 changes nothing.
     */
    @Override
    public void onPageSelected(int position) {
        switch (position) {
            case 0:
                uploadedView.setVisibility(View.VISIBLE);
                chargedView.setVisibility(View.GONE);
                collectedView.setVisibility(View.GONE);
                uploadedText.setTextColor(getResources().getColor(R.color.color_124b5f));
                chargedText.setTextColor(getResources().getColor(R.color.hint_text));
                collectedText.setTextColor(getResources().getColor(R.color.hint_text));
                break;
            case 1:
                chargedView.setVisibility(View.VISIBLE);
                uploadedView.setVisibility(View.GONE);
                collectedView.setVisibility(View.GONE);
                chargedText.setTextColor(getResources().getColor(R.color.color_124b5f));
                uploadedText.setTextColor(getResources().getColor(R.color.hint_text));
                collectedText.setTextColor(getResources().getColor(R.color.hint_text));
                break;
            case 2:
                collectedView.setVisibility(View.VISIBLE);
                uploadedView.setVisibility(View.GONE);
                chargedView.setVisibility(View.GONE);
                collectedText.setTextColor(getResources().getColor(R.color.color_124b5f));
                uploadedText.setTextColor(getResources().getColor(R.color.hint_text));
                chargedText.setTextColor(getResources().getColor(R.color.hint_text));
                break;
        }
    }

    /**
     * Drag and settle states are not used.
     */
    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
