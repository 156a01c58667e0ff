package com.calvono.huabei.views.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.calvono.huabei.R;
import com.calvono.huabei.utils.ShareUtils;
import com.calvono.huabei.views.baseview.BaseActivity;

public class MyChallengeWebviewActivity extends BaseActivity {

    @InjectView(R.id.left_back_button)
    ImageButton leftBackButton;
    @InjectView(R.id.theme_name_text)
    TextView themeNameText;
    @InjectView(R.id.webView)
    ScrollView webView;
    @InjectView(R.id.close_button)
    ImageButton closeButton;
    @InjectView(R.id.right_button)
    ImageButton rightButton;
    @InjectView(R.id.share_button)
    RelativeLayout shareButton;
    public final static String TITLE = "MyChallengeWebviewActivity.title";
    @InjectView(R.id.match_detail)
    ImageView match_detail;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_challenge_webview);
        ButterKnife.inject(this);
        init();
    }

    private void init() {
        Intent intent = getIntent();
        String title = intent.getStringExtra(TITLE);
        if(title!=null){
            themeNameText.setText(title);
        }else {
            themeNameText.setText("明星赛");
        }
        closeButton.setVisibility(View.GONE);
        rightButton.setVisibility(View.GONE);
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        int height = 0;
        if (width != 0) {
            // height-to-width ratio of the image
            float scale = 6.7884445F;
            height = (int) (width * scale);
        }
        Glide.with(this).load(R.drawable.star_match).override(width, height).into(match_detail);
    }

    @OnClick({R.id.left_back_button, R.id.share_button})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left_back_button:
                finish();
                break;
            case R.id.share_button:
                ShareUtils.shareMiniApps(this);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.reset(this);
    }
}
