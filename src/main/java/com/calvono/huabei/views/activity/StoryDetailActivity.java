/*
 * Shows a story's detail page in a WebView and layers native navigation, follow, delete, pin,
 * edit, repost and share actions over it. onCreate binds views, registers on the event bus,
 * configures the WebView clients and then reads the intent extras to build the page URL with the
 * logged-in user's id and stored request credentials. Custom huabeih5 links and app-track links
 * clicked in the page open native screens or the repost/share menu, while other URLs load in the
 * same WebView. Menu actions go through the care and share presenters, and bus events update the
 * follow and pin flags of the held dynamicModel so later menus reflect them.
 */
package com.calvono.huabei.views.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calvono.huabei.R;
import com.calvono.huabei.model.CareAndUnCareEveBus;
import com.calvono.huabei.model.DeleteDyEveBus;
import com.calvono.huabei.model.DynamicModel;
import com.calvono.huabei.model.OntopUpdateListEveBus;
import com.calvono.huabei.model.PersonalCenterInfo;
import com.calvono.huabei.model.ShareContentModel;
import com.calvono.huabei.presenters.Presenter_CareAndUnCare;
import com.calvono.huabei.presenters.Presenter_Share;
import com.calvono.huabei.presenters.mvpinterface.Inter_ShareContent;
import com.calvono.huabei.presenters.mvpinterface.OnlyShowInter;
import com.calvono.huabei.presenters.mvpmanager.LoginManager;
import com.calvono.huabei.utils.NetWorkUtils;
import com.calvono.huabei.utils.PreferencesUtils;
import com.calvono.huabei.utils.ShareUtils;
import com.calvono.huabei.utils.TDeviceUtils;
import com.calvono.huabei.utils.ToggleActivityUtils;
import com.calvono.huabei.utils.ViewUtils;
import com.calvono.huabei.views.baseview.BaseActivity;
import com.calvono.huabei.views.customview.DyMoreOptionPopWindow;
import com.calvono.huabei.views.customview.DyOtherOptionPopWindow;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import xiaofei.library.hermeseventbus.HermesEventBus;

public class StoryDetailActivity extends BaseActivity implements View.OnClickListener, Inter_ShareContent, OnlyShowInter {

    /**
     * Intent extra keys read in initData: the serialized DynamicModel, an int origin (default -1),
     * a topic-detail flag (default false) and a topic id (default 0).
     */
    public static final String TAG_DYNAMIC_MODEL = "StoryDetailActivity.tag_dynamic_model";
    public static final String TAG_FROM_WHERE = "StoryDetailActivity.tag_from_where";
    public static final String TAG_IS_TOPIC_DETAIL = "StoryDetailActivity.tag_is_topic_detail";
    public static final String TAG_TOPIC_ID = "StoryDetailActivity.tag_topic_id";
    @InjectView(R.id.left_back_button)
    ImageButton leftBackButton;
    @InjectView(R.id.theme_name_text)
    TextView themeNameText;
    @InjectView(R.id.right_button)
    ImageButton rightButton;
    @InjectView(R.id.webView)
    WebView webView;
    @InjectView(R.id.progress_bar)
    ProgressBar progressBar;
    @InjectView(R.id.story_detail_layout)
    RelativeLayout storyDetailLayout;
    /**
     * Set together in onShowCustomView and cleared together in onHideCustomView; a non-null
     * customView means the WebView is currently detached from its parent.
     */
    private WebChromeClient.CustomViewCallback customViewCallback = null;
    private View customView = null;
    /**
     * Snapshot taken on each tap of the right button and passed into the more-options menu; isSelf
     * keeps its earlier value when no user is logged in.
     */
    boolean isFollowed = false;
    boolean isSelf = false;
    private String detailUrl;
    private DynamicModel dynamicModel;
    private Presenter_CareAndUnCare carePresenter;
    private DyMoreOptionPopWindow moreOptionPopWindow;
    private int topicId;
    private boolean isTopicDetail;
    /**
     * Taken from can_add_top when topicId is -2 and from admin status otherwise; stays false when
     * nobody is logged in.
     */
    private boolean canManageTop;
    private int fromWhere;
    private Presenter_Share sharePresenter;
    /**
     * Set by the share action just before share content is requested and read back in showContent,
     * so it must be assigned before that callback runs.
     */
    private String shareUrl;
    private DyOtherOptionPopWindow otherOptionPopWindow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The flag is added before setContentView so it already applies when the layout's WebView
        // is created.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        setContentView(R.layout.activity_story_detail);
        ButterKnife.inject(this);
        // Registered before initData so the follow and pin events can reach this activity;
        // onDestroy unregisters it.
        HermesEventBus.getDefault().register(this);
        // The WebView must be configured before initData calls loadUrl, or the first page would
        // load without JavaScript or the link handling below.
        initWebView();
        initData();
    }

    private void initWebView() {
        webView.getSettings().setDefaultTextEncodingName("utf8");
        webView.getSettings().setJavaScriptEnabled(true);// 设置加载js
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        webView.getSettings().setLoadWithOverviewMode(true);//设置成自适应屏幕
        webView.getSettings().setBlockNetworkImage(false);
        // Swaps the WebView for a page-supplied full-screen view in the same parent, and swaps it
        // back when the page asks to hide it.
        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {

                // Only one custom view at a time: a second request is refused by telling its
                // callback the view is already hidden.
                if (customView != null) {
                    callback.onCustomViewHidden();
                } else {
                    // The custom view takes the WebView's place in its parent; the WebView stays
                    // referenced by its field so it can be reattached.
                    ViewGroup parent = (ViewGroup) webView.getParent();
                    parent.removeView(webView);
                    parent.addView(view);
                    customView = view;
                    customViewCallback = callback;
                }
            }

            @Override
            public void onHideCustomView() {
                if (customView != null) {

                    // The callback is notified once and dropped so a later hide cannot notify it
                    // twice.
                    if (customViewCallback != null) {
                        customViewCallback.onCustomViewHidden();
                        customViewCallback = null;
                    }

                    ViewGroup parent = (ViewGroup) customView.getParent();
                    parent.removeView(customView);
                    parent.addView(webView);
                    customView = null;

                    // After reattaching, runs script that pauses the page element with id video so
                    // playback stops once the full-screen view is gone.
                    webView.loadUrl("javascript: document.getElementById(\"video\").pause()");
                }
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The repost link opens the repost/share menu only when a story model was passed
                // in, since that menu's actions read it.
                if (url.startsWith("huabeih5://stories_replay/")) {
                    if (dynamicModel != null) {
                        showOtherOptions();
                    }
                } else if (url.startsWith("huabeih5://stories_topics/")) {
                    String removePrefix = url.substring("huabeih5://stories_topics/".length(), url.length());
                    ToggleActivityUtils.toTopicDetailActivity(StoryDetailActivity.this, Integer.parseInt(removePrefix));
                } else if (url.startsWith("huabeih5://h5_topersonal/")) {
                    String removePrefix = url.substring("huabeih5://h5_topersonal/".length(), url.length());
                    ToggleActivityUtils.toPersonalCenterActivity(StoryDetailActivity.this, removePrefix);
                } else if (url.contains("to_apptrack=true")) {
                    // Parses the text after the first ? into a map, e.g.
                    // ...?a=1&track_id=7&to_apptrack=true gives a=1, track_id=7, to_apptrack=true;
                    // with no ?, indexOf gives -1 and the whole URL is parsed.
                    String str = url.substring(url.indexOf("?") + 1, url.length());
                    String[] split = str.split("&");
                    Map<String, String> strMap = new HashMap<>();
                    if (split.length > 0) {
                        for (int i = 0; i < split.length; i++) {
                            // Pieces without = are skipped; only the first = splits key from
                            // value, so later = signs stay in the value, and a repeated key keeps
                            // its last value.
                            if (split[i].indexOf("=") < 0) {
                                continue;
                            }
                            strMap.put(split[i].substring(0, split[i].indexOf("=")), split[i].substring(split[i].indexOf("=") + 1, split[i].length()));
                        }
                    }
                    // Without a track_id nothing opens, and since true is still returned the URL
                    // is not loaded either.
                    if (strMap.containsKey("track_id")) {
                        ToggleActivityUtils.toTrailDetailActivity(StoryDetailActivity.this, url, url + "&from_share=1", strMap.get("track_id"));
                    }
                } else {
                    webView.loadUrl(url);
                }
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any SSL certificate error cancels that load instead of proceeding.
                handler.cancel();
            }
        });
    }

    private void initData() {
        Intent intent = getIntent();
        // Activity-type stories take the page URL from the nested activity, others from the story
        // itself; with no model detailUrl stays null.
        dynamicModel = (DynamicModel) intent.getSerializableExtra(TAG_DYNAMIC_MODEL);
        if (dynamicModel != null) {
            if (dynamicModel.getActivityable_type().equals("Activity")) {
                detailUrl = dynamicModel.getNested_activityable().getDetail_url();
            } else {
                detailUrl = dynamicModel.getDetail_url();
            }
        }
        fromWhere = intent.getIntExtra(TAG_FROM_WHERE, -1);
        isTopicDetail = intent.getBooleanExtra(TAG_IS_TOPIC_DETAIL, false);
        topicId = intent.getIntExtra(TAG_TOPIC_ID, 0);
        // userUuid stays empty when nobody is logged in, so user_id is then sent with an empty
        // value.
        PersonalCenterInfo.DataBean.UserBean dataBean = LoginManager.getUserLogined(this);
        String userUuid="";
        if (dataBean!=null){
            userUuid = dataBean.getUuid();
            if (topicId == -2) {
                canManageTop = dataBean.isCan_add_top();
            } else {
                canManageTop = dataBean.isAdmin();
            }
        }
        // Offline, the WebView is hidden and nothing is loaded.
        if (NetWorkUtils.isNetworkConnected()) {
            webView.setVisibility(View.VISIBLE);
            // Parameters are appended with a leading &, so detailUrl has to carry a query string
            // already; stored values are concatenated as they are, without URL encoding.
            String url = detailUrl
                    + "&user_id=" + userUuid
                    + "&access-token=" + PreferencesUtils.getString(this, "save_request_token_info")
                    + "&client=" + PreferencesUtils.getString(this, "save_request_client_info")
                    + "&expiry=" + PreferencesUtils.getString(this, "save_request_expiry_info")
                    + "&token-type=" + PreferencesUtils.getString(this, "save_request_token_type_info")
                    + "&uid=" + PreferencesUtils.getString(this, "save_request_uid_info")
                    + "&versions=" + TDeviceUtils.getVersionCode(this);
            webView.loadUrl(url);
        } else {
            webView.setVisibility(View.GONE);
        }

        // Presenters are created once; the null checks keep a repeated initData from replacing
        // them.
        if (carePresenter == null) {
            carePresenter = new Presenter_CareAndUnCare(this);
        }

        if (sharePresenter == null) {
            sharePresenter = new Presenter_Share(this, this);
        }

        if (fromWhere == 1) {
            themeNameText.setText("详情");
        } else {
            themeNameText.setText("详情");
        }
        rightButton.setImageResource(R.drawable.right_more_option);

        leftBackButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_back_button:
                // Walks back through the WebView history first and finishes the activity only from
                // its first page, the same as the back key in onKeyUp.
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }
                break;
            case R.id.right_button:
                // The menu opens only when the story has an author, since the follow and delete
                // actions use the author's id.
                if (dynamicModel != null && dynamicModel.getUser() != null) {
                    PersonalCenterInfo.DataBean.UserBean userLogined = LoginManager.getUserLogined(this);
                    if (userLogined != null) {
                        isSelf = dynamicModel.getUser().getId() == userLogined.getId();
                    }
                    isFollowed = dynamicModel.getUser().is_followed();
                    showMoreOptions(isFollowed, isSelf);
                }
                break;
            default:
                break;
        }
    }

    private void showMoreOptions(final boolean isFollowed, final boolean isSelf) {
        boolean onTop = false;
        // Pin state is read only in topic detail: topicId -2 reads is_top and any other id reads
        // isOntop, the same split the top button uses.
        if (isTopicDetail) {
            if (topicId == -2) {
                onTop = dynamicModel.is_top();
            } else {
                onTop = dynamicModel.isOntop();
            }
        }
        moreOptionPopWindow = new DyMoreOptionPopWindow(this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.care_button://关注或取关
                        // isFollowed is the value captured when this menu was built, so a follow
                        // change arriving over the bus afterwards is seen only by the next menu.
                        if (isFollowed) {
                            carePresenter.toUnCare(dynamicModel.getUser().getId());
                        } else {
                            carePresenter.toCare(dynamicModel.getUser().getId());
                        }
                        break;
                    case R.id.delete_button:
                        // The owner gets a delete confirmation; anyone else opens the text entry
                        // screen with the story id and the value 6.
                        if (isSelf) {
                            deleteDynamicDialog();
                        } else {
                            ToggleActivityUtils.toEditTextInfoActivity(StoryDetailActivity.this, String.valueOf(dynamicModel.getId()), 6);
                        }
                        break;
                    case R.id.top_button:
                        if (dynamicModel != null && carePresenter != null) {
                            // With topicId -2 the two-argument call sends the negation of is_top;
                            // otherwise the four-argument call passes the topic id with 0 when the
                            // story is on top and 1 when it is not.
                            if (topicId == -2) {
                                if (dynamicModel.is_top()) {
                                    carePresenter.setDynamicTop(dynamicModel.getId(), false);
                                } else {
                                    carePresenter.setDynamicTop(dynamicModel.getId(), true);
                                }
                            } else {
                                if (dynamicModel.isOntop()) {
                                    carePresenter.setDynamicTop(dynamicModel.getId(), topicId, 0, true);
                                } else {
                                    carePresenter.setDynamicTop(dynamicModel.getId(), topicId, 1, true);
                                }
                            }
                        }
                        break;
                    case R.id.compile_button:
                        ToggleActivityUtils.toPublishStoryActivity(StoryDetailActivity.this, dynamicModel.getUuid(), dynamicModel.getActivityable().getId(), 3);
                        break;
                }
                // Every click in the menu, handled or not, closes it.
                moreOptionPopWindow.dismiss();
            }
        }, isFollowed, isSelf, isTopicDetail, true, canManageTop, onTop);
        moreOptionPopWindow.showAtLocation(storyDetailLayout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    private void deleteDynamicDialog() {
        View hintView = View.inflate(this, R.layout.custom_dialog_hint_layout, null);
        ViewUtils.showPromptDiaog(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewUtils.closePromptDiaog();
                // Either dialog button closes the dialog; only OK requests the delete and then
                // posts a DeleteDyEveBus carrying the story id.
                if (v.getId() == R.id.bt_ok) {
                    carePresenter.deleteDynamic(dynamicModel.getUuid());
                    HermesEventBus.getDefault().post(new DeleteDyEveBus(dynamicModel.getId()));
                }
            }
        }, this, hintView, getResources().getString(R.string.delete_dynamic_hint), getResources().getString(R.string.cancel), getResources().getString(R.string.ok));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CareAndUnCareEveBus careAndUnCareEveBus) {
        // Keeps the cached author follow flag in step with care and uncare results so the next
        // menu offers the matching action.
        if (dynamicModel != null) {
            if (careAndUnCareEveBus.isCare) {
                dynamicModel.getUser().setIs_followed(true);
            } else {
                dynamicModel.getUser().setIs_followed(false);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(OntopUpdateListEveBus onTopContentUpdateEvent) {
        if (onTopContentUpdateEvent.isUpdate && dynamicModel != null) {
            // Flips isOntop on each update event rather than taking a value from the event, so one
            // event per pin change keeps it right; is_top, read when topicId is -2, is not changed
            // here.
            if (dynamicModel.isOntop()) {
                dynamicModel.setOntop(false);
            } else {
                dynamicModel.setOntop(true);
            }
        }
    }

    @Subscribe
    public void onEvent(Boolean backKeyChange) {
    }

    @Override
    public void showContent(ShareContentModel.DataBean contentModel) {
        // Shares only when content with an icon arrived and the view is not marked destroyed; the
        // link shared is the stored shareUrl, not one from the response.
        if (contentModel != null && contentModel.getIcon_url() != null && !mIsViewDestroyed) {
            ShareUtils.shareOption(storyDetailLayout, this, contentModel.getTitle(), contentModel.getDesc(), shareUrl, contentModel.getIcon_url().getX300(), contentModel.getDownload_url());
        }
    }

    @Override
    public void successShow(boolean isZan) {
    }

    private void showOtherOptions() {
        otherOptionPopWindow = new DyOtherOptionPopWindow(this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.repeat_button:
                        ToggleActivityUtils.toDyRepeatActivity(StoryDetailActivity.this, dynamicModel);
                        break;
                    case R.id.share_button:
                        String uuid;
                        // Activity-type stories take the uuid and share link from the nested
                        // activity, the same split initData uses for the page URL.
                        if (!dynamicModel.getActivityable_type().equals("Activity")) {
                            uuid = dynamicModel.getUuid();
                            shareUrl = dynamicModel.getShare_url();
                        } else {
                            uuid = dynamicModel.getNested_activityable().getUuid();
                            shareUrl = dynamicModel.getNested_activityable().getShare_url();
                        }
                        sharePresenter.getContent(uuid, null, 26);
                        break;
                }
                otherOptionPopWindow.dismiss();
            }
        });

        otherOptionPopWindow.showAtLocation(storyDetailLayout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        boolean ret;
        // The back key steps back in WebView history while there is any, otherwise falls through
        // to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (webView.canGoBack()) {
                webView.goBack();
                ret = true;
            } else {
                ret = super.onKeyUp(keyCode, event);
            }
        } else {
            ret = super.onKeyUp(keyCode, event);
        }
        return ret;
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before super.onDestroy and before ButterKnife.reset nulls the
        // field.
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
        ButterKnife.reset(this);
        HermesEventBus.getDefault().unregister(this);
    }
}
