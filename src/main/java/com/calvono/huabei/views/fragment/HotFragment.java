/*
 * Drives the hot tab of the home page. It binds its layout, fetches home data through
 * Presenter_HomeHot and renders the banners and content sections. It also runs a one-shot AMap
 * location fix whose coordinates feed a ski-ranch request, and opens a matching screen when a
 * banner is tapped. showHotData and showPhotoWalls can arrive in either order, and both merge
 * photo walls through the shared homePages list before rebuilding the adapter. Per-user dismissals
 * stored in preferences prune today's sections. EventBus messages remove sections or start a
 * share, which finishes in showContent.
 */
package com.calvono.huabei.views.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.calvono.huabei.R;
import com.calvono.huabei.model.AdModel;
import com.calvono.huabei.model.DeleteAdvertisementModel;
import com.calvono.huabei.model.HomePageModel;
import com.calvono.huabei.model.HomePageSearchModel;
import com.calvono.huabei.model.PersonalCenterInfo;
import com.calvono.huabei.model.PhotoWallsModel;
import com.calvono.huabei.model.SearchConditionModel;
import com.calvono.huabei.model.ShareContentModel;
import com.calvono.huabei.model.TeachMainShareEveBus;
import com.calvono.huabei.presenters.Presenter_HomeHot;
import com.calvono.huabei.presenters.Presenter_Share;
import com.calvono.huabei.presenters.mvpinterface.Inter_HomeHot;
import com.calvono.huabei.presenters.mvpinterface.Inter_ShareContent;
import com.calvono.huabei.presenters.mvpmanager.LoginManager;
import com.calvono.huabei.utils.DateUtil;
import com.calvono.huabei.utils.NetWorkUtils;
import com.calvono.huabei.utils.PreferencesUtils;
import com.calvono.huabei.utils.ShareUtils;
import com.calvono.huabei.utils.TDeviceUtils;
import com.calvono.huabei.utils.ToastUtils;
import com.calvono.huabei.utils.ToggleActivityUtils;
import com.calvono.huabei.views.adapter.HomePageAdapter;
import com.calvono.huabei.views.baseview.BaseFragment;
import com.calvono.huabei.views.behavior.IsChildRequestScrollListener;
import com.calvono.huabei.views.customview.NoScrollListView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.dplus.UMADplus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import xiaofei.library.hermeseventbus.HermesEventBus;

/**
 * The fragment is the view for both presenters and answers scroll requests through requestScroll.
 * Its view fields are valid only between ButterKnife.inject in onCreateView and ButterKnife.reset
 * in onDestroyView.
 */
public class HotFragment extends BaseFragment implements View.OnClickListener, OnItemClickListener, Inter_HomeHot, Inter_ShareContent ,IsChildRequestScrollListener{

    @InjectView(R.id.convenientBanner)
    ConvenientBanner convenientBanner;
    @InjectView(R.id.home_page_content)
    LinearLayout homePageContent;
    @InjectView(R.id.LV_user)
    RecyclerView LVUser;
    @InjectView(R.id.no_user)
    TextView noUser;
    @InjectView(R.id.more_user_layout)
    RelativeLayout moreUserLayout;
    @InjectView(R.id.user_layout)
    LinearLayout userLayout;
    @InjectView(R.id.LV_story)
    NoScrollListView LVStory;
    @InjectView(R.id.no_story)
    TextView noStory;
    @InjectView(R.id.more_story_layout)
    RelativeLayout moreStoryLayout;
    @InjectView(R.id.strategy_layout)
    LinearLayout strategyLayout;
    @InjectView(R.id.LV_resort)
    RecyclerView LVResort;
    @InjectView(R.id.no_resort)
    TextView noResort;
    @InjectView(R.id.more_resort_layout)
    RelativeLayout moreResortLayout;
    @InjectView(R.id.resort_layout)
    LinearLayout resortLayout;
    @InjectView(R.id.LV_club)
    RecyclerView LVClub;
    @InjectView(R.id.no_club)
    TextView noClub;
    @InjectView(R.id.more_club_layout)
    RelativeLayout moreClubLayout;
    @InjectView(R.id.club_layout)
    LinearLayout clubLayout;
    @InjectView(R.id.LV_activity)
    RecyclerView LVActivity;
    @InjectView(R.id.no_activity)
    TextView noActivity;
    @InjectView(R.id.more_activity_layout)
    RelativeLayout moreActivityLayout;
    @InjectView(R.id.activity_layout)
    LinearLayout activityLayout;
    @InjectView(R.id.LV_course)
    RecyclerView LVCourse;
    @InjectView(R.id.no_course)
    TextView noCourse;
    @InjectView(R.id.more_course_layout)
    RelativeLayout moreCourseLayout;
    @InjectView(R.id.course_layout)
    LinearLayout courseLayout;
    @InjectView(R.id.LV_oneToOne)
    RecyclerView LVOneToOne;
    @InjectView(R.id.no_oneToOne)
    TextView noOneToOne;
    @InjectView(R.id.more_oneToOne_layout)
    RelativeLayout moreOneToOneLayout;
    @InjectView(R.id.consultation_layout)
    LinearLayout consultationLayout;
    @InjectView(R.id.LV_TV)
    RecyclerView LVTV;
    @InjectView(R.id.no_TV)
    TextView noTV;
    @InjectView(R.id.more_TV_layout)
    RelativeLayout moreTVLayout;
    @InjectView(R.id.tv_layout)
    LinearLayout tvLayout;
    @InjectView(R.id.search_result)
    NestedScrollView searchResult;
    @InjectView(R.id.progress_bar)
    ProgressBar progressBar;
    @InjectView(R.id.hint_image)
    ImageView hintImage;
    @InjectView(R.id.hint_text)
    TextView hintText;
    @InjectView(R.id.refresh_button)
    Button refreshButton;
    @InjectView(R.id.no_layout)
    RelativeLayout noLayout;
    @InjectView(R.id.hot_fragment)
    RelativeLayout hotFragment;
    @InjectView(R.id.resort_gone)
    ImageView resortGone;
    @InjectView(R.id.my_resort)
    RecyclerView myResort;
    @InjectView(R.id.hot_content)
    RecyclerView hotContent;
    @InjectView(R.id.scroll_view)
    NestedScrollView scrollView;
    @InjectView(R.id.resort_gone_layout)
    LinearLayout resortGoneLayout;
    //banner图片地址集合
    private ArrayList<String> bannerImages = new ArrayList<>();
    /**
     * Holds the banner models in the same order as bannerImages, so a tapped banner index is used
     * directly on this list. It is null until showHotData runs.
     */
    private List<AdModel> banners;
    private Activity activity;
    /**
     * Points at the last instance made by newInstance; onDestroy clears it only if it still refers
     * to this fragment.
     */
    private static HotFragment instance;
    private String userUuid;
    /**
     * Holds the sections of the latest home response. The adapter shows them, and they are pruned
     * by stored dismissals and by DeleteAdvertisementModel events.
     */
    private List<HomePageModel.DataBean.SectionsBean> sections;
    private Presenter_HomeHot hotPresenter;
    private List<HomePageModel.DataBean.HomePagesBean.HomePageAbleBean> photoWalls;
    private HomePageModel.DataBean homePageData;
    private HomePageAdapter homePageAdapter;
    /**
     * Collects photo walls from showPhotoWalls and from PhotoWall sections, deduplicated by
     * home_page_able id. Every PhotoWall section is pointed at this same list, so appending to it
     * changes what those sections hold.
     */
    private List<HomePageModel.DataBean.HomePagesBean> homePages = new ArrayList<>();
    private MainHuaBeiFragment mainFragment;
    public AMapLocationClient mLocationClient = null;
    public AMapLocationClientOption mLocationOption = null;
    /**
     * Holds the coordinates of the last successful fix; both stay 0.0 until one arrives.
     */
    private double latitude,longitude;
    private Presenter_Share sharePresenter;
    /**
     * Set from a TeachMainShareEveBus event and read in showContent; sharing goes ahead only when
     * it is non-null.
     */
    private String shareUrl;
    private String searchKeyword;

    /**
     * Always builds a new fragment and records it in instance, replacing any earlier one.
     */
    public static HotFragment newInstance() {
        instance = new HotFragment();
        return instance;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host activity is kept as the context for presenters, location, toasts and
        // preferences.
        this.activity = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate runs before onCreateView, so the presenter exists by the time onStart or the
        // location callback use it. The null check keeps an existing presenter if onCreate runs
        // again on this instance.
        if (hotPresenter == null){
            hotPresenter = new Presenter_HomeHot(activity,this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_hot, container, false);
        // Injection must come before initViews and initListeners, because both use the bound views
        // straight away.
        ButterKnife.inject(this, view);
        // This registration pairs with the unregister in onDestroyView, so bus events are
        // delivered only while the view tree exists.
        HermesEventBus.getDefault().register(this);    //注册eventBus
        initViews();
        initListeners();
        initLocation();
        return view;
    }

    private void initLocation() {
        // A new client is created each time the view is built, and onDestroyView destroys it.
        // mLocationListener is an instance field initializer, so it is already set when this runs.
        mLocationClient = new AMapLocationClient(activity);
        //设置定位回调监听
        mLocationClient.setLocationListener(mLocationListener);
        //初始化AMapLocationClientOption对象
        mLocationOption = new AMapLocationClientOption();
        //设置定位模式为低功耗模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
        //单次定位
        mLocationOption.setOnceLocation(true);
        mLocationOption.setOnceLocationLatest(true);
        // The timeout is in milliseconds, so 20000 allows 20 seconds for the network part of the
        // fix.
        mLocationOption.setHttpTimeOut(20000);
        //设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        //启动定位
        mLocationClient.startLocation();
    }

    private void initViews() {
        // With no logged-in user, userUuid stays null, so no stored dismissal record can match it
        // and showHotData prunes no section.
        PersonalCenterInfo.DataBean.UserBean userLogined = LoginManager.getUserLogined(activity);
        if (userLogined != null) {
            userUuid = userLogined.getUuid();
        }
        if (sharePresenter == null){
            sharePresenter = new Presenter_Share(activity,this);
        }
        if (mainFragment == null) {
            mainFragment = MainHuaBeiFragment.newInstance();
        }
        // myResort scrolls horizontally. hotContent is a vertical list with nested scrolling
        // disabled, so its enclosing scroll view does the scrolling.
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        myResort.setLayoutManager(manager);
        LinearLayoutManager contentManager = new LinearLayoutManager(activity);
        contentManager.setOrientation(LinearLayoutManager.VERTICAL);
        hotContent.setLayoutManager(contentManager);
        hotContent.setNestedScrollingEnabled(false);
        // The banner is given bannerImages itself, which showHotData clears and refills in place
        // before calling notifyDataSetChanged. Each page is drawn by a NetworkImageHolderView.
        convenientBanner.setPages(new CBViewHolderCreator() {
            @Override
            public Object createHolder() {
                return new NetworkImageHolderView();
            }
        }, bannerImages)
                //设置两个点图片作为翻页指示器
                .setPageIndicator(new int[]{R.drawable.banner_dian_blur, R.drawable.banner_dian_focus})
                //设置指示器的方向
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT)
                .setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(int position) {

    }

    /**
     * 定位监听
     */
    public AMapLocationListener mLocationListener = new AMapLocationListener() {
        // Runs for each location result and ignores null. Error code 0 means the fix succeeded;
        // only then are the coordinates stored, ski ranches requested for them and the client
        // stopped. A failed fix is only logged.
        @Override
        public void onLocationChanged(AMapLocation location) {
            if (null != location) {
                if (location.getErrorCode() == 0) {
                    latitude = location.getLatitude();
                    longitude = location.getLongitude();
                    hotPresenter.getSkiRanches(latitude,longitude);
                    mLocationClient.stopLocation();
                } else {
                //定位失败时，可通过ErrCode（错误码）信息来确定失败的原因，errInfo是错误信息
                Log.e("AmapError","location Error, ErrCode:"
                            + location.getErrorCode() + ", errInfo:"
                            + location.getErrorInfo());
                }
            }
        }
    };

    private void initListeners() {
        refreshButton.setOnClickListener(this);
        //轮播图点击监听
        convenientBanner.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int bannerIndex) {
                // A null banner_type makes the string switch throw NullPointerException. Any
                // unrecognised type falls into the default branch, like 'others', and opens the
                // banner web page.
                AdModel adModel = banners.get(bannerIndex);
                switch (adModel.getBanner_type()) {
                    case "others":
                    default:
                        ToggleActivityUtils.toBannerWebActivity(activity, adModel, 1);
                        break;
                    case "SkiRanch":
                        //滑雪场详情
                        String skiRanchId = "";
                        // The query is whatever follows the first '?', or the whole URL if there
                        // is none, because indexOf returns -1 and -1 + 1 is 0. It is split on '&';
                        // pairs without '=' are skipped, and a repeated key keeps its last value.
                        // For example, '...?ski_ranch_id=X&a=1' maps ski_ranch_id to X and a to 1.
                        if (adModel.getUrl() != null && !adModel.getUrl().equals("")) {
                            String[] split = adModel.getUrl().substring(adModel.getUrl().indexOf("?") + 1, adModel.getUrl().length()).split("&");
                            Map<String, String> map = new HashMap<>();
                            if (split.length > 0) {
                                for (int i = 0; i < split.length; i++) {
                                    if (split[i].indexOf("=") < 0) {
                                        continue;
                                    }
                                    String key = split[i].substring(0, split[i].indexOf("="));
                                    String value = split[i].substring(split[i].indexOf("=") + 1, split[i].length());
                                    map.put(key, value);
                                }
                            }
                            skiRanchId = map.get("ski_ranch_id");
                        }
                        // The detail screen opens only for an id exactly 36 characters long; a
                        // missing key leaves skiRanchId null and nothing happens.
                        if (skiRanchId != null && !skiRanchId.equals("") && skiRanchId.length() == 36) {
                            ToggleActivityUtils.toSnowResortDetailActivity(activity, skiRanchId);
                        }
                        break;
                    case "events": {
                        // Session values from preferences and the app version code are appended to
                        // the URL before parsing; the same query parsing then picks out event_uuid
                        // and event_id. A missing event_id opens nothing, a non-numeric one makes
                        // Integer.parseInt throw NumberFormatException, and event_uuid may be
                        // passed on as null.
                        String url = adModel.getUrl() + "&access-token=" + PreferencesUtils.getString(activity, "save_request_token_info") + "&client=" + PreferencesUtils.getString(activity, "save_request_client_info") + "&expiry=" + PreferencesUtils.getString(activity, "save_request_expiry_info") + "&token-type=" + PreferencesUtils.getString(activity, "save_request_token_type_info") + "&uid=" + PreferencesUtils.getString(activity, "save_request_uid_info") + "&versions=" + TDeviceUtils.getVersionCode(activity);
                        String data = url.substring(url.indexOf("?") + 1, url.length());
                        String[] split = data.split("&");
                        Map<String, String> map = new HashMap<>();
                        if (split.length > 0) {
                            for (int i = 0; i < split.length; i++) {
                                if (split[i].indexOf("=") < 0) {
                                    continue;
                                }
                                String key = split[i].substring(0, split[i].indexOf("="));
                                String value = split[i].substring(split[i].indexOf("=") + 1, split[i].length());
                                map.put(key, value);
                            }
                        }
                        String uuid = map.get("event_uuid");
                        String id = map.get("event_id");
                        if (id != null) {
                            ToggleActivityUtils.toRaceDetailActivity(activity, Integer.parseInt(id), uuid);
                        }
                        break;
                    }
                    case "OnlineGame":
                        //在线挑战赛
                        ToggleActivityUtils.toChallengeWebviewActivity(activity);
                        break;
                    case "WechatGame"://我的挑战赛
                        ToggleActivityUtils.toMyChallengeWebviewActivity(activity, adModel.getTitle());
                        break;
                    case "Topic"://话题详情
                        // 0 also means 'no topic': a missing topic_id, an empty URL or a topic_id
                        // of 0 all skip navigation. A non-numeric value throws in
                        // Integer.parseInt.
                        int topicId = 0;
                        if (adModel.getUrl() != null && !adModel.getUrl().equals("")) {
                            String data = adModel.getUrl().substring(adModel.getUrl().indexOf("?") + 1, adModel.getUrl().length());
                            String[] split = data.split("&");
                            Map<String, String> map = new HashMap<>();
                            if (split.length > 0) {
                                for (int i = 0; i < split.length; i++) {
                                    if (split[i].indexOf("=") < 0) {
                                        continue;
                                    }
                                    String key = split[i].substring(0, split[i].indexOf("="));
                                    String value = split[i].substring(split[i].indexOf("=") + 1, split[i].length());
                                    map.put(key, value);
                                }
                            }
                            String topicIdValue = map.get("topic_id");
                            if (topicIdValue != null) {
                                topicId = Integer.parseInt(topicIdValue);
                            }
                        }
                        if (topicId != 0) {
                            ToggleActivityUtils.toTopicDetailActivity(activity, topicId);
                        }
                        break;
                    case "insurance_index":
                        //保险超市列表
                        ToggleActivityUtils.toInsuranceListActivity(activity);
                        break;
                    case "youzan_products":
                        ToggleActivityUtils.toYouZanActivity(activity, adModel.getUrl(), 3);
                        break;
                    case "need_share":
                        ToggleActivityUtils.toShareMySkiRecordActivity(activity, adModel, 1);
                        break;
                }
                // The analytics calls run after every branch, including those that opened nothing.
                // Both services get the same title, id and URL, and the title becomes part of the
                // event name.
                HashMap<String, Object> properties = new HashMap<>();
                properties.put("广告标题", adModel.getTitle());
                properties.put("广告ID", adModel.getId());
                properties.put("广告链接", adModel.getUrl());
                UMADplus.track(activity, "首页banner_" + adModel.getTitle() + "_点击", properties);
                TCAgent.onEvent(activity, "首页banner_" + adModel.getTitle() + "_点击", "", properties);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.refresh_button:
                // A refresh is attempted only when connected; otherwise a toast is shown and the
                // no-data layout stays as it is.
                if (NetWorkUtils.isNetworkConnected()) {
                    hotPresenter.getHotData();
                } else {
                    ToastUtils.show(activity, R.string.no_network_hint);
                }
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Every start fetches the hot data again. When offline, the no-network hint and refresh
        // button are shown instead, but only while mIsViewDestroyed says the view still exists.
        if (NetWorkUtils.isNetworkConnected()) {
            //优先给热门数据
            hotPresenter.getHotData();
        } else {
            if (!mIsViewDestroyed) {
                noLayout.setVisibility(View.VISIBLE);
                hintImage.setImageResource(R.drawable.claim_finish_icon);
                hintText.setText(R.string.no_network);
                refreshButton.setVisibility(View.VISIBLE);
            }
        }
    }


    @Override
    public void onResume() {
        // Auto-paging every 3000 ms runs only while the fragment is resumed; onPause stops it.
        super.onResume();
        //开始滚动
        convenientBanner.startTurning(3000);
    }

    @Override
    public void onPause() {
        super.onPause();
        //停止翻页
        convenientBanner.stopTurning();
    }

    @Override
    public void showHotData(HomePageModel.DataBean dataBean) {
        // Results that arrive after the view is gone are ignored, because every view field would
        // be null by then.
        if (!mIsViewDestroyed) {
            homePageData = dataBean;
            //显示热门数据
            bannerImages.clear();
            //加载完数据后隐藏
            noLayout.setVisibility(View.GONE);
            // Each banner adds its x700 cover URL to bannerImages and sends one view event to both
            // analytics services. The TCAgent event name has the spaces stripped from the title;
            // the UMADplus name keeps them.
            banners = dataBean.getBanners();
            if (banners != null) {
                for (AdModel adModel : banners) {
                    bannerImages.add(adModel.getCover().getX700());
                    HashMap<String, Object> properties = new HashMap<>();
                    properties.put("广告标题", adModel.getTitle());
                    properties.put("广告ID", adModel.getId());
                    properties.put("广告链接", adModel.getUrl());
                    UMADplus.track(activity, "首页banner_" + adModel.getTitle() + "_浏览", properties);
                    TCAgent.onEvent(activity, "首页banner_" + adModel.getTitle().replaceAll(" ", "") + "_浏览", "", properties);
                }
                convenientBanner.notifyDataSetChanged();
            } else {
                convenientBanner.setVisibility(View.GONE);
            }
            sections = dataBean.getSections();
            if (sections != null) {
                // Photo walls from showPhotoWalls may arrive before or after this data. When
                // homePages already holds walls, they are merged into each PhotoWall section here.
                // The stored dismissals are applied whether or not walls are present.
                if (homePages != null) {
                    for (HomePageModel.DataBean.SectionsBean section : sections) {
                        // Worked case: if homePages holds walls with ids 1 and 2 and a PhotoWall
                        // section holds 2 and 3, homePages becomes 1, 2, 3 and the section is
                        // pointed at that list. While homePages is still empty the section keeps
                        // its own items, and showPhotoWalls merges them later.
                        if(homePages.size() > 0 && section.getSection_type().equals("PhotoWall")){
                            for (HomePageModel.DataBean.HomePagesBean photoWall : section.getHome_pages()) {
                                boolean isContain = false;
                                for (HomePageModel.DataBean.HomePagesBean homePage : homePages) {
                                    if (photoWall.getHome_page_able().getId() == homePage.getHome_page_able().getId()) {
                                        isContain = true;
                                    }
                                }
                                if (!isContain) {
                                    homePages.add(photoWall);
                                }
                            }
                            section.setHome_pages(homePages);
                        }
                    }
                    // Today's date, formatted with DateUtil.FORMAT_SPRIT, is compared with each
                    // record's date field, so only dismissals made today are applied or kept.
                    String time = DateUtil.formatDateLong(System.currentTimeMillis(), DateUtil.FORMAT_SPRIT);
                    String delete_advertisement = PreferencesUtils.getString(activity, "delete_advertisement");
                    if (delete_advertisement != null) {
                        // Records are comma-separated, and each must be at least 46 characters
                        // long or substring throws StringIndexOutOfBoundsException. In a
                        // 50-character record the uuid is characters 0 to 35, the date 36 to 45,
                        // and the ad id the last four characters, which Integer.valueOf must be
                        // able to parse.
                        String[] split = delete_advertisement.split(",");
                        List<String> list = new ArrayList<>();
                        for (String s : split) {
                            // 每条记录：用户uuid(36位) + 删除日期(10位) + 广告id
                            String advertisementUserUuid = s.substring(0, 36);
                            String deleteTime = s.substring(36, 46);
                            String advertisementId = s.substring(46, s.length());
                            if (deleteTime.equals(time)) {
                                list.add(s);
                                // For the current user, a section whose first home page id equals
                                // the ad id is removed. Removal goes through the iterator so that
                                // it can happen during the loop. A section with an empty
                                // home_pages list would make get(0) throw.
                                Iterator<HomePageModel.DataBean.SectionsBean> iterator = sections.iterator();
                                while ( iterator.hasNext() ) {
                                    HomePageModel.DataBean.SectionsBean section = iterator.next();
                                    if (advertisementUserUuid.equals(userUuid)) {
                                        if (section.getHome_pages().get(0).getId() == Integer.valueOf(advertisementId)) {
                                            iterator.remove();
                                        }
                                    }
                                }
                            }
                        }
                        // Today's records are written back, each followed by a comma, and older
                        // ones are dropped. If none were from today, the key is set to null.
                        if (list.size() > 0) {
                            String delete = "";
                            for (String s : list) {
                                delete += s + ",";
                            }
                            PreferencesUtils.putString(activity, "delete_advertisement", delete);
                        }else {
                            PreferencesUtils.putString(activity, "delete_advertisement", null);
                        }
                    }
                    // A new adapter is built over sections for every response rather than
                    // notifying the old one.
                    homePageAdapter = new HomePageAdapter(activity, sections);
                    hotContent.setAdapter(homePageAdapter);
                }else {
                    homePageAdapter = new HomePageAdapter(activity, sections);
                    hotContent.setAdapter(homePageAdapter);
                }
            }
        }
    }

    @Override
    public void showSearchResult(HomePageSearchModel.DataBean dataBean) {

    }

    @Override
    public void noData() {

    }

    @Override
    public void showPhotoWalls(PhotoWallsModel photoWallsModel) {
        if (!mIsViewDestroyed) {
            if (photoWallsModel != null) {
                // Each incoming wall is wrapped in a new HomePagesBean and added to homePages
                // unless List.contains, which uses HomePagesBean.equals, finds it. The sections
                // then get the same id-based merge as in showHotData.
                photoWalls = photoWallsModel.getData().getPhoto_walls();
                for (HomePageModel.DataBean.HomePagesBean.HomePageAbleBean photoWall : photoWalls) {
                    HomePageModel.DataBean.HomePagesBean homePagesBean = new HomePageModel.DataBean.HomePagesBean();
                    homePagesBean.setHome_page_able(photoWall);
                    photoWall.getId();
                    if (!homePages.contains(homePagesBean)) {
                        homePages.add(homePagesBean);
                    }
                }
                // If showHotData has not run yet, the walls only wait in homePages and no adapter
                // is built here.
                if (sections != null) {
                    for (HomePageModel.DataBean.SectionsBean section : sections) {
                        if(section.getSection_type().equals("PhotoWall")){
                            for (HomePageModel.DataBean.HomePagesBean photoWall : section.getHome_pages()) {
                                boolean isContain = false;
                                for (HomePageModel.DataBean.HomePagesBean homePage : homePages) {
                                    if (photoWall.getHome_page_able().getId() == homePage.getHome_page_able().getId()) {
                                        isContain = true;
                                    }
                                }
                                if (!isContain) {
                                    homePages.add(photoWall);
                                }
                            }
                            section.setHome_pages(homePages);
                        }
                    }
                    homePageAdapter = new HomePageAdapter(activity, sections);
                    hotContent.setAdapter(homePageAdapter);
                }
            }
        }
    }

    @Override
    public void showProgressBar() {
        // The null check turns both progress methods into no-ops once reset has cleared the views.
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideProgressBar() {
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void showToast(String message) {
        ToastUtils.show(activity, message);
    }

    /**
     * Holds one banner page. createView builds a FIT_XY image view and must run before UpdateUI,
     * which uses that view. UpdateUI first shows the default_card drawable, then has ImageLoader
     * load the URL into the same view, so the placeholder stays until the image arrives.
     */
    public class NetworkImageHolderView implements Holder<String> {
        private ImageView imageView;

        @Override
        public View createView(Context context) {
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            return imageView;
        }

        @Override
        public void UpdateUI(Context context, int position, String data) {
            imageView.setImageResource(R.drawable.default_card);
            ImageLoader.getInstance().displayImage(data, imageView);
        }
    }

    /**
     * Removes the section at the event's position and tells the adapter which rows moved. With 5
     * sections and position 2, the size after removal is 4, so rows 2 and 3 are rebound. The
     * position must index into sections, and showHotData must already have set sections and
     * homePageAdapter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DeleteAdvertisementModel model) {
        sections.remove(model.getPosition());
        homePageAdapter.notifyItemRemoved(model.getPosition());
        homePageAdapter.notifyItemRangeChanged(model.getPosition(), sections.size() - model.getPosition());
    }

    @Subscribe
    public void onEvent(Boolean isEnable){

    }

    /**
     * The steps run in this order: reset clears the view fields, the bus is unregistered so no
     * later event reaches the cleared views, and the location client is destroyed.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
        HermesEventBus.getDefault().unregister(this);// eventBus取消注册
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The static reference is cleared only when it is this fragment, so a newer instance from
        // newInstance stays recorded.
        if (instance == this) {
            instance = null;
        }
    }

    /**
     * Returns true when the scroll view can still move in the gesture's direction: toward its
     * bottom (direction 1) when scrolling down, or toward its top (direction -1) when scrolling
     * up. The result depends only on isScrollingDown and the view's current position.
     */
    @Override
    public boolean requestScroll(boolean isScrollingDown, boolean isExpanding) {
        return (isScrollingDown && ViewCompat.canScrollVertically(scrollView, 1)) || (!isScrollingDown && ViewCompat.canScrollVertically(scrollView, -1));
    }

    //eventBus
    public void search(String name) {
        // Stores the keyword and posts, over HermesEventBus, a SearchConditionModel built from the
        // literal '全部', 0 and the keyword.
        searchKeyword = name;
        HermesEventBus.getDefault().post(new SearchConditionModel("全部",0,name));
    }

    //eventBus
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TeachMainShareEveBus eveBus) {
        // The URL is stored before the fetch starts, so it is ready when showContent runs. The
        // content is fetched by teachId, with null and 20 as the other arguments.
        shareUrl = eveBus.shareUrl;
        if (sharePresenter != null) {
            sharePresenter.getContent(eveBus.teachId, null,20);
        }
    }

    @Override
    public void showContent(ShareContentModel.DataBean dataBean) {
        if (dataBean != null && shareUrl != null) {
            // Shares the content's title, description, getX300 icon URL and download URL together
            // with the stored share URL, passing the root hotFragment view as the first argument.
            ShareUtils.shareOption(hotFragment,activity, dataBean.getTitle(), dataBean.getDesc(),shareUrl, dataBean.getIcon_url().getX300(), dataBean.getDownload_url());
        }
    }
}
