/*
 * Shows the results screen after a ski trail upload: the share of other users beaten, this trail's
 * distance and the season total. All three are read from a DayRankModel.DataBean passed in the
 * launching intent. onCreate injects the views, then init sets the title bar and fills the three
 * text fields. Clicks arrive through the @OnClick binding.
 */
package com.calvono.huabei.views.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.calvono.huabei.R;
import com.calvono.huabei.model.DayRankModel;
import com.calvono.huabei.utils.ToggleActivityUtils;
import com.calvono.huabei.views.baseview.BaseActivity;

/**
 * 滑行记录上传成功页
 */
public class TrailUploadSucceedActivity extends BaseActivity {
    @InjectView(R.id.left_back_button)
    ImageButton leftBackButton;
    @InjectView(R.id.theme_name_text)
    TextView themeNameText;
    @InjectView(R.id.right_button)
    ImageButton rightButton;
    @InjectView(R.id.ski_distance)
    TextView skiDistance;
    @InjectView(R.id.ski_distance_layout)
    RelativeLayout skiDistanceLayout;
    @InjectView(R.id.percent_text)
    TextView percentText;
    @InjectView(R.id.percent_layout)
    LinearLayout percentLayout;
    @InjectView(R.id.season_ski_distance)
    TextView seasonSkiDistance;
    @InjectView(R.id.add_snow_board)
    TextView addSnowBoard;
    @InjectView(R.id.divider)
    View divider;
    @InjectView(R.id.advertisement_image)
    ImageView advertisementImage;
    @InjectView(R.id.top_layout)
    RelativeLayout topLayout;

    // 接收的标签名
    public static String TAG_DATABEAN = "TrailUploadSucceedActivity.tag_data_bean";
    /**
     * Extra key for the uploaded trail's uuid. A missing extra leaves trailUuid null.
     */
    public static String TAG_TRAILUUID = "TrailUploadSucceedActivity.tag_trail_uuid";

    private DayRankModel.DataBean rankData; // 数据
    private String trailUuid;  // 本次滑行记录的uuid

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trail_upload_succeed);

        ButterKnife.inject(this);

        init();
    }

    private void init() {
        themeNameText.setText("完成");
        rightButton.setImageResource(R.drawable.share_new_icon);

        Intent intent = getIntent();
        // The launcher must put a DayRankModel.DataBean under TAG_DATABEAN. If it is absent,
        // rankData is null and showStats fails on its first line.
        rankData = (DayRankModel.DataBean) intent.getSerializableExtra(TAG_DATABEAN);
        trailUuid = intent.getStringExtra(TAG_TRAILUUID);

        showStats(rankData);
    }

    private void showStats(DayRankModel.DataBean dataBean) {
        percentText.setText(String.valueOf(dataBean.getBeat_other()) + "%");
        // Meters are divided by 1000 and rounded to whole kilometres, e.g. 2400 m shows as 2KM;
        // the season total is handled the same way.
        skiDistance.setText(Math.round(dataBean.getSki_distance_meter() / 1000) + "KM");
        seasonSkiDistance.setText("- 本雪季已累计滑行" + Math.round(dataBean.getSnow_season_total_meter() / 1000) + "KM -");
    }

    @OnClick({R.id.left_back_button, R.id.right_button, R.id.advertisement_image, R.id.add_snow_board})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_back_button: // 返回
                finish();

                break;
            case R.id.add_snow_board: // 添加雪板

                ToggleActivityUtils.toEquipActivity(this);

                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // reset after super.onDestroy clears the injected views.
        ButterKnife.reset(this);
    }
}
