/*
 * Shows a shop page from the YouZan SDK browser inside a screen with a title bar, pull-to-refresh
 * and back, close and share buttons. onCreate sets the layout and injects the views, then init
 * reads the page address and a source code from the intent extras, loads the page, sets the title
 * and subscribes to browser events; initRefresh then wires pull-down to a page reload. When the
 * page asks for login, the presenter is asked to log in and hands the result back through
 * showLoginInfo, which syncs the token into the browser. Back and left-back step through page
 * history before closing the screen.
 */
package com.calvono.huabei.views.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.calvono.huabei.R;
import com.calvono.huabei.model.YouZanLoginModel;
import com.calvono.huabei.presenters.Presenter_YouZan;
import com.calvono.huabei.presenters.mvpinterface.Inter_YouZan;
import com.calvono.huabei.utils.ShareUtils;
import com.calvono.huabei.utils.ToastUtils;
import com.calvono.huabei.views.baseview.BaseActivity;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.bezierlayout.BezierLayout;
import com.youzan.androidsdk.YouzanToken;
import com.youzan.androidsdk.basic.YouzanBrowser;
import com.youzan.androidsdk.event.AbsAuthEvent;
import com.youzan.androidsdk.event.AbsStateEvent;

public class YouZanActivity extends BaseActivity implements Inter_YouZan {

    @InjectView(R.id.you_zan)
    YouzanBrowser youZan;
    @InjectView(R.id.refresh_layout)
    TwinklingRefreshLayout refreshLayout;
    @InjectView(R.id.progress_bar)
    ProgressBar progressBar;
    @InjectView(R.id.left_back)
    ImageView leftBack;
    @InjectView(R.id.close_button)
    ImageView closeButton;
    @InjectView(R.id.share_button)
    ImageView shareButton;
    @InjectView(R.id.top_layout)
    RelativeLayout topLayout;
    @InjectView(R.id.root_layout)
    RelativeLayout rootLayout;
    @InjectView(R.id.theme_name_text)
    TextView themeNameText;

    /**
     * Created once in init, with this activity passed both as the context and as the view the
     * presenter reports to.
     */
    private Presenter_YouZan presenter;
    /**
     * Intent extra key holding the page address to load.
     */
    public static final String TAG_URL = "YouZanActivity.tag_url";
    /**
     * Intent extra key holding an int that picks the title: 1, 2 or 3, while a missing or other
     * value gives the default title.
     */
    public static final String TAG_FROM_WHERE = "YouZanActivity.tag_from_where";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_you_zan);
        // Must run before init and initRefresh, which both use the injected views.
        ButterKnife.inject(this);
        init();
        initRefresh();
    }

    /**
     * 初始化刷新头部、标题并加载传入的页面
     */
    private void init() {
        if (presenter == null) {
            presenter = new Presenter_YouZan(this, this);
        }

        BezierLayout headerView = new BezierLayout(this);
        headerView.setWaveColor(ContextCompat.getColor(this, R.color.color_1a2c38));
        refreshLayout.setHeaderView(headerView);
        // Caps how far the Bezier header can be pulled; load-more and bottom overscroll are
        // switched off because only pull-down refresh is used.
        refreshLayout.setMaxHeadHeight(140);
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setOverScrollBottomShow(false);

        Intent intent = getIntent();
        String url = intent.getStringExtra(TAG_URL);
        // Defaults to 0, which falls to the default case below, so a caller that sets no source
        // still gets the shop title.
        int fromWhere = intent.getIntExtra(YouZanActivity.TAG_FROM_WHERE, 0);

        youZan.loadUrl(url);

        // Case 1 and the default give the same title; for example, fromWhere 2 shows 限时特惠.
        switch (fromWhere) {
            case 1:
                themeNameText.setText("雪友商城");
                break;
            case 2:
                themeNameText.setText("限时特惠");
                break;
            case 3:
                themeNameText.setText("商品详情");
                break;
            default:
                themeNameText.setText("雪友商城");
                break;
        }

        // Runs on browser state changes and shows the close button only while the page has history
        // to go back through, so the user can still leave in one tap.
        youZan.subscribe(new AbsStateEvent() {
            @Override
            public void call(Context context) {
                if (youZan.pageCanGoBack()){
                    closeButton.setVisibility(View.VISIBLE);
                }else{
                    closeButton.setVisibility(View.GONE);
                }
            }
        });
        // The relogin flag is not read; every auth request triggers the same login.
        youZan.subscribe(new AbsAuthEvent() {
            @Override
            public void call(Context context, boolean relogin) {
                loginYouZan();
            }
        });
    }

    /**
     * 登录有赞
     */
    private void loginYouZan() {
        presenter.loginYouZan();
    }

    /**
     * 展示登录有赞的信息
     *
     * @param data
     */
    @Override
    public void showLoginInfo(YouZanLoginModel.DataBean data) {
        // A null result is ignored, so the browser stays without a token.
        if (data != null) {
            String accessToken = data.getAccess_token();
            String cookieKey = data.getCookie_key();
            String cookieValue = data.getCookie_value();
            YouzanToken token = new YouzanToken();
            token.setAccessToken(accessToken);
            token.setCookieKey(cookieKey);
            token.setCookieValue(cookieValue);
            // The login reply may arrive after onDestroy has nulled the views, in which case the
            // sync is skipped.
            if (youZan != null) {
                youZan.sync(token);
            }
        }
    }

    /**
     * 下拉刷新
     */
    private void initRefresh() {
        // 下拉刷新
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refresh) {
                // finishRefreshing runs right after the reload starts, so the header closes
                // without waiting for the page to finish loading.
                youZan.reload();
                refresh.finishRefreshing();
            }
        });
    }

    /**
     * 改变等待条的可见
     */
    @Override
    public void showProgressBar() {
        // Guarded because presenter callbacks may come after reset has cleared the view fields.
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 改变等待条的不可见
     */
    @Override
    public void hideProgressBar() {
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * 显示toast
     *
     * @param text 文字
     */
    @Override
    public void showToast(String text) {
        ToastUtils.show(this, text);
    }

    @Override
    protected void onDestroy() {
        // The browser is destroyed before super.onDestroy and the fields are cleared after it, so
        // destroy still has its reference.
        if (youZan != null) {
            youZan.destroy();
        }
        super.onDestroy();
        ButterKnife.reset(this);
    }

    @OnClick({R.id.left_back, R.id.close_button, R.id.share_button})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left_back:
                // Left-back first steps back in page history and closes the screen only when there
                // is none, whereas close always finishes at once.
                if (youZan.pageCanGoBack()) {
                    youZan.pageGoBack();
                } else {
                    finish();
                }
                break;
            case R.id.close_button:
                finish();
                break;
            case R.id.share_button://分享有赞
                // Shares a fixed title, text and address, not the page currently shown.
                ShareUtils.shareOption(rootLayout, YouZanActivity.this, "雪友商城", "商品多多，优惠多多！", "https://shop.example/mall", "", null);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Follows the same rule as the left-back button, so the system back key and the on-screen
        // one behave alike.
        if (youZan.pageCanGoBack()) {
            youZan.pageGoBack();
        } else {
            finish();
        }
    }

}
