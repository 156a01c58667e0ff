/*
 * Hosts a TvListFragment under a title bar whose text depends on where the screen was opened from.
 * The launching intent supplies a source code, a video series id and a title. init reads them,
 * sets the title, and passes the code and series id to the fragment.
 */
package com.calvono.huabei.views.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calvono.huabei.R;
import com.calvono.huabei.views.baseview.BaseFragmentActivity;
import com.calvono.huabei.views.fragment.TvListFragment;

/**
 * 视频页
 */
public class TvListActivity extends BaseFragmentActivity implements View.OnClickListener {
    @InjectView(R.id.left_back_button)
    ImageButton leftBackButton;
    @InjectView(R.id.theme_name_text)
    TextView themeNameText;
    @InjectView(R.id.containerWP)
    FrameLayout containerWP;
    @InjectView(R.id.activity_tv_list)
    RelativeLayout activityTvList;

    // 来自哪里的标签名
    public static final String TAG_FROM_WHERE = "TvListActivity.tag_from_where";
    public static final String TAG_VIDEO_SERIES_ID = "TvListActivity.tag_video_series_id";
    public static final String TAG_VIDEO_TITLE = "TvListActivity.tag_video_title";

    private int fromWhere;
    private String videoSeriesId;
    private String videoTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tv_list);

        ButterKnife.inject(this);

        init();

        initListeners();
    }

    private void init() {
        Intent intent = getIntent();
        fromWhere = intent.getIntExtra(TAG_FROM_WHERE, 0);
        videoSeriesId = intent.getStringExtra(TAG_VIDEO_SERIES_ID);
        videoTitle = intent.getStringExtra(TAG_VIDEO_TITLE);
        // Source 1 shows the fixed TV title from resources and source 2 shows the title from the
        // intent. Any other value, including the default 0, leaves the layout's own title text.
        switch(fromWhere) {
            case 1:
                themeNameText.setText(getResources().getString(R.string.tv));

                break;
            case 2:
                themeNameText.setText(videoTitle);

                break;
        }

        // On recreation the fragment manager restores the earlier fragment into containerWP, so
        // this check stops a second copy from being added on top.
        if (getSupportFragmentManager().findFragmentById(R.id.containerWP) == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.containerWP, TvListFragment.newInstance(fromWhere, videoSeriesId, "")).commit();
        }
    }

    private void initListeners() {
        leftBackButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()) {
            case R.id.left_back_button: // 返回
                finish();

                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // reset nulls the injected views once the activity is destroyed.
        ButterKnife.reset(this);
    }
}
