/*
 * Shows two pages of SkiGradeFragment in a ViewPager, with a two-tab header above it that both
 * selects pages and follows swipes. init builds the fragment list and adapter and opens the first
 * page. initListeners routes the back button, both tab layouts and the filter text to onClick.
 * onPageSelected keeps the header in step: the selected tab's underline view shows and its text
 * takes the highlight color, while the other tab's underline hides and its text takes the hint
 * color.
 */
package com.calvono.huabei.views.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calvono.huabei.R;
import com.calvono.huabei.utils.ToggleActivityUtils;
import com.calvono.huabei.views.adapter.ViewPagerAdapter;
import com.calvono.huabei.views.baseview.BaseFragmentActivity;
import com.calvono.huabei.views.fragment.SkiGradeFragment;

import java.util.ArrayList;
import java.util.List;

public class SkiGradeActivity extends BaseFragmentActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {
    @InjectView(R.id.left_back_button)
    ImageButton leftBackButton;
    @InjectView(R.id.theme_name_text)
    TextView themeNameText;
    @InjectView(R.id.two_text)
    TextView twoText;
    @InjectView(R.id.two_view)
    View twoView;
    @InjectView(R.id.two_board_layout)
    RelativeLayout twoBoardLayout;
    @InjectView(R.id.one_text)
    TextView oneText;
    @InjectView(R.id.one_view)
    View oneView;
    @InjectView(R.id.one_board_layout)
    RelativeLayout oneBoardLayout;
    @InjectView(R.id.title_layout)
    LinearLayout titleLayout;
    @InjectView(R.id.grade_view_pager)
    ViewPager gradeViewPager;
    @InjectView(R.id.progress_bar)
    ProgressBar progressBar;
    @InjectView(R.id.filter_name_text)
    TextView filterNameText;

    private ViewPagerAdapter pagerAdapter;
    private FragmentManager fragmentManager;
    /**
     * List order sets the page index. Index 0 is the fragment made with 2 and index 1 the one made
     * with 1, matching the two and one tab layouts in onClick.
     */
    private List<Fragment> fragments = new ArrayList<Fragment>();
    private int currentPage = 0; //当前页，默认为0
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ski_grade);
        ButterKnife.inject(this);
        init();
        initListeners();
    }

    /**
     * 显示选择过的分页
     */
    private void init() {
        themeNameText.setText(R.string.grade_identification);
        // The filter text serves as a link with the text 历史, and onClick uses it to open the
        // upgrade history screen.
        filterNameText.setText("历史");
        fragments.add(SkiGradeFragment.newInstance(2));
        fragments.add(SkiGradeFragment.newInstance(1));
        fragmentManager = getSupportFragmentManager();
        pagerAdapter = new ViewPagerAdapter(fragmentManager, fragments);
        gradeViewPager.setAdapter(pagerAdapter);
        gradeViewPager.setOnPageChangeListener(this);
        // currentPage is 0 here and the pager is already on 0, so this call does not reach
        // onPageSelected. The header's initial look therefore comes from the layout.
        gradeViewPager.setCurrentItem(currentPage);
    }


    private void initListeners() {
        leftBackButton.setOnClickListener(this);
        twoBoardLayout.setOnClickListener(this);
        oneBoardLayout.setOnClickListener(this);
        filterNameText.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        // A tab tap only moves the pager. The header is then updated through onPageSelected, so
        // taps and swipes share one path.
        switch (v.getId()) {
            //返回按钮
            case R.id.left_back_button:
                finish();
                break;
            case R.id.filter_name_text:
                ToggleActivityUtils.toUpgradeHistoryActivity(this);
                break;
            //二板
            case R.id.two_board_layout:
                gradeViewPager.setCurrentItem(0);
                break;
            //一板
            case R.id.one_board_layout:
                gradeViewPager.setCurrentItem(1);
                break;
        }
    }


    /**
     * Only the final selection matters for the header, so scroll progress is ignored.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Each case sets both tabs, so no state from the previous page is left behind. With two
        // fragments, only positions 0 and 1 occur.
        switch (position) {
            case 0:
                twoView.setVisibility(View.VISIBLE);
                oneView.setVisibility(View.GONE);
                twoText.setTextColor(SkiGradeActivity.this.getResources().getColor(R.color.color_124b5f));
                oneText.setTextColor(SkiGradeActivity.this.getResources().getColor(R.color.hint_text));
                break;
            case 1:
                oneView.setVisibility(View.VISIBLE);
                twoView.setVisibility(View.GONE);
                oneText.setTextColor(SkiGradeActivity.this.getResources().getColor(R.color.color_124b5f));
                twoText.setTextColor(SkiGradeActivity.this.getResources().getColor(R.color.hint_text));
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
