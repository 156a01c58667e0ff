/*
 * Pop-up ad page that shows an AdModel's cover image and finishes if there is nothing to show. A
 * tap on the image opens a page chosen by the ad type, logs a click event and finishes, while a
 * tap on the background layout or the close image just finishes. Both the browse and click events
 * read the app section from the "save_now_page_info" preference. Leaving the page runs with no
 * transition animation.
 */
package com.calvono.huabei.views.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calvono.huabei.R;
import com.calvono.huabei.model.AdModel;
import com.calvono.huabei.utils.ImageUtils;
import com.calvono.huabei.utils.PreferencesUtils;
import com.calvono.huabei.utils.ToggleActivityUtils;
import com.calvono.huabei.views.customview.roundimage.RoundedImageView;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.dplus.UMADplus;

import java.util.HashMap;

public class ShowFullAdActivity extends Activity implements View.OnClickListener {
    public static final String TAG_AD_DATA = "ShowFullAdActivity.tag_ad_data";
    /**
     * Fixed shop address opened for the "ProductList" ad type.
     */
    public static final String youzanUrl = "https://store.example/shop";

    @InjectView(R.id.ad_layout)
    RelativeLayout adLayout;
    @InjectView(R.id.ad_image)
    RoundedImageView adImage;
    @InjectView(R.id.close_image)
    ImageView closeImage;

    private AdModel adModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_full_ad);
        ButterKnife.inject(this);

        // finish inside loadAd does not end onCreate, so listeners are still bound on a page that
        // is closing.
        loadAd();
        bindListeners();
    }

    /**
     * A missing ad, cover or x700 URL finishes the page and returns, so the browse stats below
     * run only when the ad image is shown.
     */
    private void loadAd() {
        adModel = (AdModel) getIntent().getSerializableExtra(TAG_AD_DATA);
        if(adModel != null && adModel.getCover() != null && adModel.getCover().getX700() != null) {
            ImageUtils.showNetworkImg(this, adImage, adModel.getCover().getX700(), R.drawable.default_card);
        }else {
            finish();
            return;
        }

        // 友盟统计
        if(adModel != null) {
            HashMap umParam = new HashMap<>();
            umParam.put("广告标题", adModel.getTitle());
            umParam.put("广告ID", adModel.getId());
            umParam.put("广告链接", adModel.getUrl());
            // Page codes outside 1 to 5 leave the name empty, e.g. code 0 with title "Sale" gives
            // "弹窗广告__Sale_浏览" with two underscores.
            String pageName = "";
            int pageCode = PreferencesUtils.getInt(this, "save_now_page_info");
            switch (pageCode) {
                case 1:
                    pageName = "首页";
                    break;
                case 2:
                    pageName = "雪圈";
                    break;
                case 3:
                    pageName = "轨迹";
                    break;
                case 4:
                    pageName = "商店";
                    break;
                case 5:
                    pageName = "个人中心";
                    break;
            }
            UMADplus.track(this, "弹窗广告_" + pageName + "_" + adModel.getTitle() + "_浏览", umParam);
            TCAgent.onEvent(this, "弹窗广告_" + pageName + "_" + adModel.getTitle().replaceAll(" ", "") + "_浏览", "", umParam);
        }
    }

    private void bindListeners() {
        adLayout.setOnClickListener(this);
        adImage.setOnClickListener(this);
        closeImage.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The background layout closes the page without opening anything or logging a click.
        switch (v.getId()) {
            case R.id.ad_layout:
                finish();
                break;
            case R.id.ad_image:
                if(adModel != null) {
                    switch (adModel.getAdvertsement_type()) {
                        case "HuabeiTv":
                            ToggleActivityUtils.toVideoDetailActivity(this, adModel.getId());
                            break;
                        case "SkiRanch":
                            ToggleActivityUtils.toSnowResortDetailActivity(this, adModel.getUuid());
                            break;
                        case "Event":
                            ToggleActivityUtils.toRaceDetailActivity(this, adModel.getId(), adModel.getUuid());
                            break;
                        case "Product":
                            ToggleActivityUtils.toYouZanActivity(this, adModel.getTmp_url(), 3);
                            break;
                        case "ProductList":
                            ToggleActivityUtils.toYouZanActivity(this, youzanUrl, 1);
                            break;
                        case "Insurance":   //点击详情
                            ToggleActivityUtils.toInsuranceDetailActivity(this, adModel.getDetail_url());
                            break;
                        case "InsuranceList":   //点击列表
                            ToggleActivityUtils.toInsuranceListActivity(this);
                            break;
                        case "OnlineGame":  //线上挑战
                            ToggleActivityUtils.toChallengeWebviewActivity(this);
                            break;
                        // Unknown types open a web page only for a non-empty tmp_url, which is
                        // also copied into url and so appears in the click stats below.
                        default:
                            if(adModel.getTmp_url() != null && !"".equals(adModel.getTmp_url())) {
                                adModel.setUrl(adModel.getTmp_url()); // 把tmp_url就赋给url
                                ToggleActivityUtils.toBannerWebActivity(this, adModel, 1);
                            }
                            break;
                    }

                    // 友盟统计
                    HashMap umParam = new HashMap<>();
                    umParam.put("广告标题", adModel.getTitle());
                    umParam.put("广告ID", adModel.getId());
                    umParam.put("广告链接", adModel.getUrl());
                    // Unlike the browse event, the click event name has no page name; it goes into
                    // the "pageName" parameter, and only for codes 1 to 5.
                    int pageCode = PreferencesUtils.getInt(this, "save_now_page_info");
                    switch (pageCode) {
                        case 1:
                            umParam.put("pageName", "首页");
                            break;
                        case 2:
                            umParam.put("pageName", "雪圈");
                            break;
                        case 3:
                            umParam.put("pageName", "轨迹");
                            break;
                        case 4:
                            umParam.put("pageName", "商店");
                            break;
                        case 5:
                            umParam.put("pageName", "个人中心");
                            break;
                    }
                    UMADplus.track(this, "弹窗广告_" + adModel.getTitle() + "_点击", umParam);
                    TCAgent.onEvent(this, "弹窗广告_" + adModel.getTitle().replaceAll(" ", "") + "_点击", "", umParam);

                    // Finishes after the target page is started, so the target replaces this
                    // pop-up on screen.
                    finish();
                }
                break;
            case R.id.close_image:
                finish();
                break;
        }
    }

    @Override
    protected void onPause() {
        // Zero animations remove the transition when this page is left or closed.
        overridePendingTransition(0, 0);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.reset(this);
    }
}
