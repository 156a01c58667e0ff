/*
 * Shows one image full screen from a path and size passed in the intent, and closes when the image
 * or the surrounding layout is tapped. A width and height of -1 each route the image to a
 * ScaleView loaded from the network; any other size goes to the plain image view inside a scroll
 * view.
 */
package com.calvono.huabei.views.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calvono.huabei.R;
import com.calvono.huabei.utils.ImageUtils;
import com.calvono.huabei.utils.NetWorkUtils;
import com.calvono.huabei.utils.ToastUtils;
import com.calvono.huabei.views.baseview.BaseActivity;
import com.calvono.huabei.views.customview.CusImageview;
import com.calvono.huabei.views.customview.ScaleView;

/**
 * 显示图片页
 */
public class ShowPictureActivity extends BaseActivity implements View.OnClickListener {
    public static final String TAG_SHOW_IMAGE_PATH = "ShowVideoActivity.tag_show_image_path";
    public static final String TAG_SHOW_IMAGE_WIDTH = "ShowVideoActivity.tag_show_image_width";
    public static final String TAG_SHOW_IMAGE_HEIGHT = "ShowVideoActivity.tag_show_image_height";

    @InjectView(R.id.picture_layout)
    RelativeLayout pictureLayout;
    @InjectView(R.id.show_image)
    CusImageview showImage;
    @InjectView(R.id.scroll_layout)
    ScrollView scrollLayout;
    @InjectView(R.id.scale_layout)
    ScaleView scaleLayout;

    private String imagePath;
    private int imageWidth;
    private int imageHeight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // 当前Activity去除actionBar
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_picture);
        ButterKnife.inject(this);

        init();
        bindListeners();
    }

    /**
     * 展示页面
     */
    private void init() {
        Intent intent = getIntent();
        imagePath = intent.getStringExtra(TAG_SHOW_IMAGE_PATH);
        // Missing size extras default to 0, which selects the plain image view rather than the
        // ScaleView.
        imageWidth = intent.getIntExtra(TAG_SHOW_IMAGE_WIDTH, 0);
        imageHeight = intent.getIntExtra(TAG_SHOW_IMAGE_HEIGHT, 0);

        // Without a network only a toast is shown; loading still goes ahead.
        if(!NetWorkUtils.isNetworkConnected()) {
            ToastUtils.show(this, R.string.no_network_hint);
        }

        // Only when both are -1; e.g. width -1 with height 500 still goes to showSourceImg.
        if(imageWidth == -1 && imageHeight == -1) { // 高度和宽度都是-1，则用另外一个View显示
            scrollLayout.setVisibility(View.GONE);
            scaleLayout.setVisibility(View.VISIBLE);
            ImageUtils.showNetworkImg(this, scaleLayout, imagePath, R.drawable.default_card);
        }else {
            ImageUtils.showSourceImg(this, showImage, imagePath, imageWidth, imageHeight);
        }
    }

    /**
     * The ScaleView gets no click listener here, so only the picture layout and the plain image
     * close the page.
     */
    private void bindListeners() {
        pictureLayout.setOnClickListener(this);
        showImage.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.show_image:
                finish();
                break;
            case R.id.picture_layout:
                finish();
                break;
        }
    }

    @Override
    protected void onPause() {
        // Zero animations remove the transition when this page is left.
        overridePendingTransition(0, 0);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.reset(this);
    }
}
