/*
 * Shows the detail page for one ski resort, identified by an id taken from the launching intent.
 * onCreate binds views, registers for upload events, creates the presenters and wires click
 * handlers; onStart then asks the detail presenter for the resort, or shows an offline state, and
 * results come back through the Inter_SnowResortDetail callbacks such as showDetailDatas,
 * showWeather, showCareInfo and noData. showDetailDatas stores the data in resortDetail, fills the
 * header, statistics and ranking grid, requests weather and feeds the section list, and many click
 * handlers do nothing until resortDetail is set. The detail, weather, care and no-data callbacks
 * return early when mIsViewDestroyed is set.
 */
package com.calvono.huabei.views.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.calvono.huabei.R;
import com.calvono.huabei.model.NativePhotoModel;
import com.calvono.huabei.model.PersonalCenterInfo;
import com.calvono.huabei.model.ResortDetailModel;
import com.calvono.huabei.model.ShareContentModel;
import com.calvono.huabei.model.SnowRanchModel;
import com.calvono.huabei.model.UploadCompletedEveBus;
import com.calvono.huabei.model.WeatherInfoModel;
import com.calvono.huabei.model.WeatherListModel;
import com.calvono.huabei.presenters.Presenter_Share;
import com.calvono.huabei.presenters.Presenter_SnowResortDetail;
import com.calvono.huabei.presenters.mvpinterface.Inter_ShareContent;
import com.calvono.huabei.presenters.mvpinterface.Inter_SnowResortDetail;
import com.calvono.huabei.presenters.mvpmanager.LoginManager;
import com.calvono.huabei.utils.ImageUtils;
import com.calvono.huabei.utils.NetWorkUtils;
import com.calvono.huabei.utils.SaveModelToSP;
import com.calvono.huabei.utils.ShareUtils;
import com.calvono.huabei.utils.ToastUtils;
import com.calvono.huabei.utils.ToggleActivityUtils;
import com.calvono.huabei.utils.ViewUtils;
import com.calvono.huabei.views.adapter.SnowRankAdapter;
import com.calvono.huabei.views.adapter.SnowResortDetailAdapter;
import com.calvono.huabei.views.baseview.BaseActivity;
import com.calvono.huabei.views.customview.AppBarStateChangeListener;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.zxinsight.mlink.annotation.MLinkRouter;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import xiaofei.library.hermeseventbus.HermesEventBus;

/**
 * Handles clicks for every view wired in setListeners, the share content callback and the resort
 * detail callbacks; the router annotation lists SnowParkDetailKey as its key.
 */
@MLinkRouter(keys = {"SnowParkDetailKey"})
public class SnowResortDetailActivity extends BaseActivity implements View.OnClickListener, Inter_ShareContent, Inter_SnowResortDetail {
    @InjectView(R.id.left_back_button)
    ImageButton leftBackButton;
    @InjectView(R.id.theme_name_text)
    TextView themeNameText;
    @InjectView(R.id.right_button)
    ImageButton rightButton;
    @InjectView(R.id.cover_image)
    ImageView coverImage;
    @InjectView(R.id.play_icon_image)
    ImageView playIconImage;
    @InjectView(R.id.logo_image)
    CircleImageView logoImage;
    @InjectView(R.id.location_text)
    TextView locationText;
    @InjectView(R.id.tel_image)
    ImageView telImage;
    @InjectView(R.id.view_line_tel)
    View viewLineTel;
    @InjectView(R.id.location_info_layout)
    RelativeLayout locationInfoLayout;
    @InjectView(R.id.comment_travels_count_text)
    TextView commentTravelsCountText;
    @InjectView(R.id.comment_travels_layout)
    RelativeLayout commentTravelsLayout;
    @InjectView(R.id.view_one)
    View viewOne;
    @InjectView(R.id.sking_people_count_text)
    TextView skingPeopleCountText;
    @InjectView(R.id.total_ski_text)
    TextView totalSkiText;
    @InjectView(R.id.record_people_count_text)
    TextView recordPeopleCountText;
    @InjectView(R.id.month_ski_text)
    TextView monthSkiText;
    @InjectView(R.id.month_record_count_text)
    TextView monthRecordCountText;
    @InjectView(R.id.location_image)
    ImageView locationImage;
    @InjectView(R.id.ski_data_layout)
    RelativeLayout skiDataLayout;
    @InjectView(R.id.text_one)
    TextView textOne;
    @InjectView(R.id.image_one)
    ImageView imageOne;
    @InjectView(R.id.rank_gridview)
    GridView rankGridview;
    @InjectView(R.id.rank_layout)
    RelativeLayout rankLayout;
    @InjectView(R.id.title_layout)
    RelativeLayout titleLayout;
    @InjectView(R.id.collapsing_toolbar)
    CollapsingToolbarLayout collapsingToolbar;
    @InjectView(R.id.one_item_text)
    TextView oneItemText;
    @InjectView(R.id.one_item_view)
    View oneItemView;
    @InjectView(R.id.one_item_layout)
    RelativeLayout oneItemLayout;
    @InjectView(R.id.two_item_text)
    TextView twoItemText;
    @InjectView(R.id.two_item_view)
    View twoItemView;
    @InjectView(R.id.two_item_layout)
    RelativeLayout twoItemLayout;
    @InjectView(R.id.three_item_text)
    TextView threeItemText;
    @InjectView(R.id.three_item_view)
    View threeItemView;
    @InjectView(R.id.three_item_layout)
    RelativeLayout threeItemLayout;
    @InjectView(R.id.four_item_text)
    TextView fourItemText;
    @InjectView(R.id.four_item_view)
    View fourItemView;
    @InjectView(R.id.four_item_layout)
    RelativeLayout fourItemLayout;
    @InjectView(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    @InjectView(R.id.content_recycler)
    RecyclerView contentRecycler;
    @InjectView(R.id.coordinatorLayout)
    CoordinatorLayout coordinatorLayout;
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
    @InjectView(R.id.add_image)
    ImageView addImage;
    @InjectView(R.id.add_comment_text)
    TextView addCommentText;
    @InjectView(R.id.add_strategy_text)
    TextView addStrategyText;
    @InjectView(R.id.close_add_layout)
    RelativeLayout closeAddLayout;
    @InjectView(R.id.add_layout)
    RelativeLayout addLayout;
    @InjectView(R.id.right_other_button)
    ImageButton rightOtherButton;
    @InjectView(R.id.upload_photo_text)
    TextView uploadPhotoText;
    @InjectView(R.id.top_bar_layout)
    RelativeLayout topBarLayout;
    // Intent extra key under which callers pass the resort id that init reads into resortId.
    public static final String TAG_RESORT_ID = "SnowResortDetailActivity.tag_resort_id";
    // Section list adapter, created in init and given four or five copies of the detail bean in
    // showDetailDatas.
    private SnowResortDetailAdapter adapter;
    private String resortId;
    // Last detail received from the presenter. It stays null until showDetailDatas runs, and the
    // click handlers that need resort data check it first.
    private ResortDetailModel.DataBean resortDetail;
    private Presenter_Share sharePresenter;
    private Presenter_SnowResortDetail presenter;
    // Request code for the storage permission request in uploadPhoto. It is a constant, so it can
    // serve as the case label in onRequestPermissionsResult.
    private final int permissionRequestCode = 193;
    // Cleared by the first scroll callback, which always leaves the add button visible.
    private boolean isFirstScroll = true;
    // Two-decimal format for the mileage lines; for example 1500 * 0.001 is shown as 1.50.
    private NumberFormat decimalFormat = new DecimalFormat("0.00");
    // Ranking period key derived from the ranking label in showDetailDatas. It keeps its previous
    // value, null at first, when the label matches none of the known cases, and is passed to the
    // rank adapter and the ranking page.
    private String rankType;
    // Parallel to itemViews: index i belongs to tab i and to list position i. Both lists are
    // filled in init.
    private List<TextView> itemTexts = new ArrayList<>();
    private List<View> itemViews = new ArrayList<>();
    // Shared by the tab clicks, which scroll to a position, and by the scroll listener, which
    // reads the first visible position.
    private LinearLayoutManager layoutManager;
    @InjectView(R.id.view_line_line)
    View viewLineLine;
    @InjectView(R.id.resort_name_text)
    TextView resortNameText;
    @InjectView(R.id.resort_score_text)
    TextView resortScoreText;
    @InjectView(R.id.snow_name_score_layout)
    RelativeLayout snowNameScoreLayout;
    @InjectView(R.id.view_1)
    View view1;
    @InjectView(R.id.resort_detail_layout)
    RelativeLayout resortDetailLayout;
    @InjectView(R.id.line_view_temp)
    View lineViewTemp;
    @InjectView(R.id.refresh)
    TwinklingRefreshLayout refresh;
    @InjectView(R.id.current_temp_text)
    TextView currentTempText;
    @InjectView(R.id.temp_desc_text)
    TextView tempDescText;
    @InjectView(R.id.temp_scope_text)
    TextView tempScopeText;
    @InjectView(R.id.weather_layout)
    LinearLayout weatherLayout;
    @InjectView(R.id.cover_layout)
    RelativeLayout coverLayout;
    @InjectView(R.id.ticket_title_text)
    TextView ticketTitleText;
    @InjectView(R.id.ticket_subtitle_text)
    TextView ticketSubtitleText;
    @InjectView(R.id.ticket_price_text)
    TextView ticketPriceText;
    @InjectView(R.id.ticket_layout)
    RelativeLayout ticketLayout;
    @InjectView(R.id.cared_button)
    Button caredButton;
    @InjectView(R.id.care_button)
    Button careButton;
    @InjectView(R.id.care_layout)
    LinearLayout careLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_snow_resort_detail);
        // Binding must follow setContentView and come before init and setListeners, both of which
        // dereference the bound fields.
        ButterKnife.inject(this);
        // Paired with the unregister in onDestroy; while registered, onEventMainThread receives
        // upload-completed events.
        HermesEventBus.getDefault().register(this);
        init();
        setListeners();
    }

    private void init() {
        // getStringExtra returns null when the extra is absent; resortId is then passed on
        // unchanged to the presenter and to every page opened from here.
        resortId = getIntent().getStringExtra(TAG_RESORT_ID);
        // Presenters are created only once, so a repeated init keeps the existing instances. Each
        // constructor receives the activity twice, as context and as the view interface it
        // implements.
        if (presenter == null) {
            presenter = new Presenter_SnowResortDetail(SnowResortDetailActivity.this, this);
        }
        if (sharePresenter == null) {
            sharePresenter = new Presenter_Share(SnowResortDetailActivity.this, this);
        }
        layoutManager = new LinearLayoutManager(this);
        contentRecycler.setHasFixedSize(true);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        contentRecycler.setLayoutManager(layoutManager);
        adapter = new SnowResortDetailAdapter(this);
        contentRecycler.setAdapter(adapter);
        // Order matters: indexes 0 to 3 here must match the tab cases in onClick and the adapter
        // positions those tabs scroll to.
        itemTexts.add(oneItemText);
        itemTexts.add(twoItemText);
        itemTexts.add(threeItemText);
        itemTexts.add(fourItemText);
        itemViews.add(oneItemView);
        itemViews.add(twoItemView);
        itemViews.add(threeItemView);
        itemViews.add(fourItemView);
        // Pull-down refresh and over-scroll are turned off on the layout wrapping contentRecycler;
        // the load-more listener attached in setListeners is its only callback.
        refresh.setOverScrollBottomShow(false);
        refresh.setEnableRefresh(false);
        refresh.setEnableOverScroll(false);
        refresh.setTargetView(contentRecycler);
    }

    private void setListeners() {
        // Each view here routes to onClick, which tells them apart by id, so a view added here
        // needs a matching case there.
        leftBackButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
        refreshButton.setOnClickListener(this);
        coverImage.setOnClickListener(this);
        telImage.setOnClickListener(this);
        commentTravelsLayout.setOnClickListener(this);
        skiDataLayout.setOnClickListener(this);
        rankLayout.setOnClickListener(this);
        addImage.setOnClickListener(this);
        addCommentText.setOnClickListener(this);
        addStrategyText.setOnClickListener(this);
        closeAddLayout.setOnClickListener(this);
        locationText.setOnClickListener(this);
        oneItemLayout.setOnClickListener(this);
        twoItemLayout.setOnClickListener(this);
        threeItemLayout.setOnClickListener(this);
        fourItemLayout.setOnClickListener(this);
        rightOtherButton.setOnClickListener(this);
        uploadPhotoText.setOnClickListener(this);
        weatherLayout.setOnClickListener(this);
        careButton.setOnClickListener(this);
        caredButton.setOnClickListener(this);
        ticketLayout.setOnClickListener(this);
        // Switches the top bar look by app bar state. Fully expanded gives a transparent bar with
        // the first icon set and hides the title and divider; collapsed and any in-between state
        // both give the white bar with the second icon set and show the title and divider.
        appBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                // Returns early when mIsViewDestroyed is set, before any view is touched.
                if (mIsViewDestroyed) {
                    return;
                }
                if (state == State.EXPANDED) {
                    topBarLayout.setBackgroundResource(R.color.color_00000000);
                    leftBackButton.setImageResource(R.drawable.left_back_button);
                    rightButton.setImageResource(R.drawable.share_icon);
                    viewLineLine.setVisibility(View.GONE);
                    themeNameText.setVisibility(View.GONE);
                } else if (state == State.COLLAPSED) {
                    topBarLayout.setBackgroundResource(R.color.white);
                    leftBackButton.setImageResource(R.drawable.left_back_button_2);
                    rightButton.setImageResource(R.drawable.share_new);
                    viewLineLine.setVisibility(View.VISIBLE);
                    themeNameText.setVisibility(View.VISIBLE);
                } else {
                    topBarLayout.setBackgroundResource(R.color.white);
                    leftBackButton.setImageResource(R.drawable.left_back_button_2);
                    rightButton.setImageResource(R.drawable.share_new);
                    viewLineLine.setVisibility(View.VISIBLE);
                    themeNameText.setVisibility(View.VISIBLE);
                }
            }
        });
        refresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // The pull-up gesture opens the resort dynamics page instead of loading more rows
                // here, and does nothing until resortDetail is set. The refresh null check covers
                // the case where reset has already cleared the field.
                if (resortDetail != null) {
                    ToggleActivityUtils.toResortDynamicActivity(SnowResortDetailActivity.this, resortId, resortDetail.getName(), 1);
                    if (refresh != null) {
                        refresh.finishLoadmore();
                    }
                }
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Pending upload entries from SaveModelToSP decide the upload indicator: a non-empty list
        // shows rightOtherButton playing the animated upload image, and a null or empty list hides
        // it.
        List<NativePhotoModel> uploadPhotoSpInfos = SaveModelToSP.getUploadPhotoSpInfo();
        if (uploadPhotoSpInfos != null && uploadPhotoSpInfos.size() > 0) {
            rightOtherButton.setVisibility(View.VISIBLE);
            Glide.with(this).load(R.drawable.upload_going).asGif().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(rightOtherButton);
        } else {
            rightOtherButton.setVisibility(View.GONE);
        }
        // The detail is requested on every onStart, so returning from a page opened here reloads
        // it. When offline, the no-network hint with its retry button is shown instead, and the
        // refresh_button case in onClick retries.
        if (NetWorkUtils.isNetworkConnected()) {
            presenter.getResortDetail(resortId);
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
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.location_text:
                if (resortDetail != null) {
                    // The overall score is halved before it is passed, so a score of 9 arrives as
                    // 4.5. getComment_score() is dereferenced without a null check.
                    ToggleActivityUtils.toResortLocationActivity(SnowResortDetailActivity.this, resortDetail.getName(), resortDetail.getLat(), resortDetail.getLng(), resortDetail.getComment_score().getAll_score() / 2.0F, resortDetail.getLocation_detail());
                }
                break;
            case R.id.left_back_button:
                finish();
                break;
            case R.id.add_image:
                // The add button and its menu swap visibility; each menu entry below hides the
                // menu again before acting.
                addImage.setVisibility(View.GONE);
                addLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.add_comment_text:
                addLayout.setVisibility(View.GONE);
                addImage.setVisibility(View.VISIBLE);
                ToggleActivityUtils.toSnowCommentActivity(SnowResortDetailActivity.this, resortId);
                break;
            case R.id.upload_photo_text:
                addLayout.setVisibility(View.GONE);
                addImage.setVisibility(View.VISIBLE);
                if (resortDetail != null) {
                    uploadPhoto();
                }
                break;
            case R.id.close_add_layout:
                addLayout.setVisibility(View.GONE);
                addImage.setVisibility(View.VISIBLE);
                break;
            case R.id.cover_image:
                // Only a resort with a video path opens the player; the other three arguments are
                // passed as empty strings.
                if (resortDetail != null && resortDetail.getVideo_path() != null) {
                    ToggleActivityUtils.toShowTvVideoActivity(SnowResortDetailActivity.this, resortDetail.getVideo_path(), "", "", "");
                }
                break;
            case R.id.right_button:
                if (resortDetail != null) {
                    // Requests share content for the resort uuid. showContent, the
                    // Inter_ShareContent callback, builds the share panel from returned data.
                    sharePresenter.getContent(resortDetail.getUuid(), null, 28);
                }
                break;
            case R.id.right_other_button:
                ToggleActivityUtils.toUploadProgressActivity(this);
                break;
            case R.id.weather_layout:
                if (resortDetail != null) {
                    ToggleActivityUtils.toWeatherListActivity(this, resortDetail.getLat(), resortDetail.getLng(), resortDetail.getName());
                } else {
                    ToastUtils.show(this, "没有更多天气信息了！");
                }
                break;
            case R.id.cared_button:
                if (resortDetail != null) {
                    // caredButton is the one shown while the resort is followed, so tapping it
                    // sends false and careButton sends true. showCareInfo then flips the buttons
                    // to whatever state it is given.
                    presenter.careResort(resortDetail.getId(), false);
                }
                break;
            case R.id.care_button:
                if (resortDetail != null) {
                    presenter.careResort(resortDetail.getId(), true);
                }
                break;
            case R.id.tel_image:
                // Dialling needs a non-empty number. ACTION_DIAL opens the dialer with tel: plus
                // the number and places no call, so no call permission is involved.
                if (resortDetail != null && resortDetail.getPhone() != null && !resortDetail.getPhone().equals("")) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_DIAL);
                    intent.setData(Uri.parse("tel:" + resortDetail.getPhone()));
                    startActivity(intent);
                }
                break;
            case R.id.ticket_layout:
                ToggleActivityUtils.toResortTicketActivity(SnowResortDetailActivity.this, 1, 0);
                break;
            case R.id.comment_travels_layout:
                if (resortDetail != null) {
                    ToggleActivityUtils.toCommentAndStrategyActivity(SnowResortDetailActivity.this, 0, resortId, resortDetail.getName(), resortDetail.getId());
                }
                break;
            case R.id.rank_layout:
                if (resortDetail != null) {
                    // rank_layout and ski_data_layout open the same ranking page with the current
                    // rankType, which is still null if no ranking label has matched.
                    ToggleActivityUtils.toTrailRankH5Activity(SnowResortDetailActivity.this, resortId, resortDetail.getName(), rankType, 1);
                }
                break;
            case R.id.ski_data_layout:
                if (resortDetail != null) {
                    ToggleActivityUtils.toTrailRankH5Activity(SnowResortDetailActivity.this, resortId, resortDetail.getName(), rankType, 1);
                }
                break;
            case R.id.one_item_layout:
                // Each tab highlights itself at once but scrolls only while the list has window
                // focus and is visible and shown. scrollToPositionWithOffset(n, 0) puts entry n at
                // the top, and entry n is the nth bean that showDetailDatas gave the adapter.
                highlightItem(0);
                if (contentRecycler.hasWindowFocus() && contentRecycler.getVisibility() == View.VISIBLE && contentRecycler.isShown()) {
                    layoutManager.scrollToPositionWithOffset(0, 0);
                }
                break;
            case R.id.two_item_layout:
                highlightItem(1);
                if (contentRecycler.hasWindowFocus() && contentRecycler.getVisibility() == View.VISIBLE && contentRecycler.isShown()) {
                    layoutManager.scrollToPositionWithOffset(1, 0);
                }
                break;
            case R.id.three_item_layout:
                highlightItem(2);
                if (contentRecycler.hasWindowFocus() && contentRecycler.getVisibility() == View.VISIBLE && contentRecycler.isShown()) {
                    layoutManager.scrollToPositionWithOffset(2, 0);
                }
                break;
            case R.id.four_item_layout:
                highlightItem(3);
                if (contentRecycler.hasWindowFocus() && contentRecycler.getVisibility() == View.VISIBLE && contentRecycler.isShown()) {
                    layoutManager.scrollToPositionWithOffset(3, 0);
                }
                break;
            case R.id.add_strategy_text:
                addLayout.setVisibility(View.GONE);
                addImage.setVisibility(View.VISIBLE);
                if (resortDetail != null) {
                    ToggleActivityUtils.toPublishStoryActivity(SnowResortDetailActivity.this, resortDetail.getId(), resortDetail.getName());
                }
                break;
            case R.id.refresh_button:
                // Retry from the offline state repeats the onStart request only when a network is
                // available; otherwise it just shows a hint toast.
                if (NetWorkUtils.isNetworkConnected()) {
                    presenter.getResortDetail(resortId);
                } else {
                    ToastUtils.show(SnowResortDetailActivity.this, R.string.no_network_hint);
                }
                break;
            default:
                break;
        }
    }

    public void uploadPhoto() {
        // onClick calls this only after checking resortDetail. Category 4 resorts only get a
        // notice dialog. Otherwise the logged-in user's phone upload status picks the path: 2
        // allows the upload, 1 shows the cancelled hint, and any other value opens the dialog
        // offering to apply.
        if (resortDetail.getCategory() != 4) {
            PersonalCenterInfo.DataBean.UserBean userBean = LoginManager.getUserLogined(this);
            if (userBean.getPhone_upload_status() == 2) {
                // Both storage permissions must already be granted. Place category 1 opens the
                // picker for the photo wall as SkiRanch and any other category as Yard, both with
                // the detail's photo wall uuid.
                if (ActivityCompat.checkSelfPermission(SnowResortDetailActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    if (resortDetail.getPlace_category() == 1) {
                        ToggleActivityUtils.toPhonePhotoActivity(SnowResortDetailActivity.this, resortDetail.getPhoto_wall_uuid(), "SkiRanch", true);
                    } else {
                        ToggleActivityUtils.toPhonePhotoActivity(SnowResortDetailActivity.this, resortDetail.getPhoto_wall_uuid(), "Yard", true);
                    }
                } else {
                    // Runtime requests exist only from API 23, so below that nothing happens here.
                    // The answer arrives in onRequestPermissionsResult, which opens the same
                    // picker on success.
                    if (Build.VERSION.SDK_INT >= 23) {
                        requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, permissionRequestCode);
                    }
                }
            } else if (userBean.getPhone_upload_status() == 1) {
                showKnowDialog(getResources().getString(R.string.upload_canceled_hint));
            } else {
                showNoPowerDialog();
            }
        } else {
            showKnowDialog("赛事照片墙，目前只接受电脑上传的相机拍摄照片。\n\n如果您是赛事摄影师，可以在任意雪场照片墙中，先申请开通电脑上传功能。\n\n滑呗与赛事主办方核实后，将尽快为您开通电脑上传功能。");
        }
    }

    private void highlightItem(final int position) {
        // Texts and indicators are walked separately: index equal to position gets the highlight
        // color and a visible indicator, every other index gets the hint color and GONE. A
        // position of 4, which is the last section when events exist, matches no index, so all
        // four tabs end up unhighlighted.
        for (int i = 0; i < itemTexts.size(); i++) {
            if (i == position) {
                itemTexts.get(i).setTextColor(ContextCompat.getColor(SnowResortDetailActivity.this, R.color.color_124b5f));
            } else {
                itemTexts.get(i).setTextColor(ContextCompat.getColor(SnowResortDetailActivity.this, R.color.hint_text));
            }
        }
        for (int i = 0; i < itemViews.size(); i++) {
            if (i == position) {
                itemViews.get(i).setVisibility(View.VISIBLE);
            } else {
                itemViews.get(i).setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void showDetailDatas(final ResortDetailModel.DataBean detailBean) {
        // A null detail or destroyed views end the call before anything is stored, so resortDetail
        // keeps its previous value.
        if (detailBean == null) {
            return;
        }
        if (mIsViewDestroyed) {
            return;
        }
        // Weather is requested only when both coordinates are non-zero; a zero in either one skips
        // it, and weatherLayout stays as it was.
        if (detailBean.getLat() != 0 && detailBean.getLng() != 0) {
            presenter.getWeather(detailBean.getLat(), detailBean.getLng());
        }
        noLayout.setVisibility(View.GONE);
        // Stored before the views are filled; from here on, the click handlers that check
        // resortDetail act.
        resortDetail = detailBean;
        themeNameText.setText(detailBean.getName());
        // is_followed decides which of caredButton and careButton is visible, the same rule
        // showCareInfo applies later.
        if (detailBean.is_followed()) {
            caredButton.setVisibility(View.VISIBLE);
            careButton.setVisibility(View.GONE);
        } else {
            careButton.setVisibility(View.VISIBLE);
            caredButton.setVisibility(View.GONE);
        }
        // is_gallery chooses between the two labels of the first tab.
        if (detailBean.is_gallery()) {
            oneItemText.setText("相册");
        } else {
            oneItemText.setText("照片墙");
        }
        if (detailBean.getIcon() != null && detailBean.getIcon().getUrl() != null) {
            ImageUtils.showNetworkImg(SnowResortDetailActivity.this, logoImage, detailBean.getIcon().getUrl(), R.drawable.default_logo_new);
        } else {
            logoImage.setImageResource(R.drawable.default_logo_new);
        }
        resortNameText.setText(detailBean.getName());
        // The score is shown followed by a unit character; getComment_score() must be non-null
        // here.
        resortScoreText.setText(detailBean.getComment_score().getAll_score() + "分");
        if (detailBean.getCover_path() != null) {
            ImageUtils.showNetworkImg(SnowResortDetailActivity.this, coverImage, detailBean.getCover_path(), R.drawable.resort_default_bg);
        } else {
            coverImage.setImageResource(R.drawable.resort_default_bg);
        }
        // The play icon appears only with a video path, matching the check in the cover click.
        if (detailBean.getVideo_path() != null) {
            playIconImage.setVisibility(View.VISIBLE);
        } else {
            playIconImage.setVisibility(View.GONE);
        }
        if (detailBean.getLocation_detail() != null) {
            locationText.setText(detailBean.getLocation_detail());
        }
        // With no phone number, the phone icon and its separator are hidden, so the tel_image
        // click is no longer reachable.
        if (detailBean.getPhone() == null || detailBean.getPhone().equals("")) {
            telImage.setVisibility(View.GONE);
            viewLineTel.setVisibility(View.GONE);
        }
        if (detailBean.getTicket() != null) {
            ticketLayout.setVisibility(View.VISIBLE);
            ticketTitleText.setText(detailBean.getTicket().getTitle());
            ticketSubtitleText.setText(detailBean.getTicket().getDescription());
            // whole-number prices are shown without the trailing ".0"
            if (((int) (detailBean.getTicket().getSettlement_price()) + ".0").equals(detailBean.getTicket().getSettlement_price() + "")) {
                // A price of 25.0 gives "25.0" on both sides and is shown as 25; 25.5 compares
                // "25.0" with "25.5", so it takes the else branch and is shown as 25.5.
                ticketPriceText.setText((int) (detailBean.getTicket().getSettlement_price()) + "");
            } else {
                ticketPriceText.setText(detailBean.getTicket().getSettlement_price() + "");
            }
        } else {
            ticketLayout.setVisibility(View.GONE);
        }
        // Builds HTML with font tags so the comment and story counts take a different color from
        // the text around them; Html.fromHtml turns the tags into styled spans.
        String travel = "<font color='#25b8c9'>" + detailBean.getCommon_comments_count() + "</font><font color='#333333'>条用户点评，</font><font color='#25b8c9'>" + detailBean.getStories_count() + "</font><font color='#333333'>篇游记提到这里</font>";
        commentTravelsCountText.setText(Html.fromHtml(travel));
        // Ski statistics appear only for place category 1 with a non-zero all_tracks; otherwise
        // both the statistics and ranking blocks are hidden. Track totals are scaled by 0.001 and
        // formatted to two decimals, so 1500 becomes 1.50.
        if (detailBean.getPlace_category() == 1 && detailBean.getAll_tracks() != 0) {
            skiDataLayout.setVisibility(View.VISIBLE);
            skingPeopleCountText.setText(detailBean.getUsers_count_description());
            String totalMileage = "<font color='#666666'>记录总里程：</font><font color='#333333'>" + decimalFormat.format(detailBean.getAll_tracks() * 0.001) + " 公里</font>";
            totalSkiText.setText(Html.fromHtml(totalMileage));
            String recordCount = "<font color='#666666'>记录总人数：</font><font color='#333333'>" + detailBean.getUsers_count() + " 人</font>";
            recordPeopleCountText.setText(Html.fromHtml(recordCount));
            String monthMileage = "<font color='#666666'>本月里程：</font><font color='#333333'>" + decimalFormat.format(detailBean.getMonth_tracks() * 0.001) + " 公里</font>";
            monthSkiText.setText(Html.fromHtml(monthMileage));
            String monthCount = "<font color='#666666'>本月人数：</font><font color='#333333'>" + detailBean.getMonth_users_count() + " 人</font>";
            monthRecordCountText.setText(Html.fromHtml(monthCount));
            if (detailBean.getUser_ranking_list() != null && detailBean.getUser_ranking_list().size() > 0) {
                rankLayout.setVisibility(View.VISIBLE);
                // The ranking label is shown in the ranking title and mapped to the key passed to
                // the adapter and the ranking page: the six known labels map to week, month,
                // season, last_season, yesterday and today.
                if (detailBean.getUser_ranking_list_type() != null) {
                    textOne.setText("排行榜（" + detailBean.getUser_ranking_list_type() + "）");
                }
                if (detailBean.getUser_ranking_list_type() != null) {
                    switch (detailBean.getUser_ranking_list_type()) {
                        case "本周":
                            rankType = "week";
                            break;
                        case "本月":
                            rankType = "month";
                            break;
                        case "本雪季":
                            rankType = "season";
                            break;
                        case "上雪季":
                            rankType = "last_season";
                            break;
                        case "昨日":
                            rankType = "yesterday";
                            break;
                        case "今日":
                            rankType = "today";
                            break;
                        default:
                            break;
                    }
                }
                SnowRankAdapter snowRankAdapter = new SnowRankAdapter(SnowResortDetailActivity.this, rankType);
                rankGridview.setAdapter(snowRankAdapter);
                // With more than seven entries an empty RankBean is inserted at index 7 of the
                // detail's own list, so a list of ten becomes eleven with the blank entry in the
                // eighth slot.
                if (detailBean.getUser_ranking_list().size() > 7) {
                    ResortDetailModel.DataBean.RankBean moreRankModel = new ResortDetailModel.DataBean.RankBean();
                    detailBean.getUser_ranking_list().add(7, moreRankModel);
                }
                snowRankAdapter.fillData(detailBean.getUser_ranking_list(), resortId, detailBean.getName());
            } else {
                rankLayout.setVisibility(View.GONE);
            }
        } else {
            skiDataLayout.setVisibility(View.GONE);
            rankLayout.setVisibility(View.GONE);
        }
        // The adapter gets one entry per section, all the same bean: three fixed sections, an
        // events section only when events exist, and a final section, so four or five entries.
        // Without events the fourth tab is made INVISIBLE, keeping its space, and tab index 3 then
        // scrolls to the final section.
        List<ResortDetailModel.DataBean> dataList = new ArrayList<>();
        dataList.add(detailBean);
        dataList.add(detailBean);
        dataList.add(detailBean);
        if (detailBean.getEvents() != null && detailBean.getEvents().size() > 0) {
            dataList.add(detailBean);
        } else {
            fourItemLayout.setVisibility(View.INVISIBLE);
        }
        dataList.add(detailBean);
        adapter.fillData(dataList);
        // Copies the photo wall uuid, resort name, resort uuid and the start and end coordinates
        // into a PhotoWallsBean and saves it through SaveModelToSP.
        SnowRanchModel.DataBean.PhotoWallsBean snowRanchGpsModel = new SnowRanchModel.DataBean.PhotoWallsBean();
        snowRanchGpsModel.setUuid(detailBean.getPhoto_wall_uuid());
        snowRanchGpsModel.setName(detailBean.getName());
        snowRanchGpsModel.setPhoto_wall_able_type_uuid(detailBean.getUuid());
        snowRanchGpsModel.setStart_lat_wgs8(detailBean.getStart_lat_wgs8());
        snowRanchGpsModel.setStart_lng_wgs8(detailBean.getStart_lng_wgs8());
        snowRanchGpsModel.setEnd_lat_wgs8(detailBean.getEnd_lat_wgs8());
        snowRanchGpsModel.setEnd_lng_wgs8(detailBean.getEnd_lng_wgs8());
        SaveModelToSP.saveSnowRanchGpsSpInfo(snowRanchGpsModel);
        // On each scroll the first visible section highlights its tab. Scrolling up (dy below 0)
        // shows the add button, and dy of 0 or more hides it, except that the first callback
        // always leaves it visible.
        contentRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int position = layoutManager.findFirstVisibleItemPosition();
                if (position >= 0) {
                    highlightItem(position);
                }
                if (dy < 0) {
                    addImage.setVisibility(View.VISIBLE);
                } else {
                    addImage.setVisibility(View.GONE);
                }
                if (isFirstScroll) {
                    addImage.setVisibility(View.VISIBLE);
                    isFirstScroll = false;
                }
            }
        });
    }

    @Override
    public void showWeather(WeatherInfoModel weatherInfoModel, List<WeatherListModel> weatherListModels) {
        // A missing model or temperature skips the update and leaves weatherLayout as it was.
        if (weatherInfoModel == null || weatherInfoModel.getTemperature() == null) {
            return;
        }
        if (mIsViewDestroyed) {
            return;
        }
        weatherLayout.setVisibility(View.VISIBLE);
        currentTempText.setText(weatherInfoModel.getTemperature() + "°");
        if (weatherInfoModel.getPhrase() != null) {
            // Pads the phrase by its length: one character gets five leading and four trailing
            // spaces, two characters get four and three, and longer phrases get only two trailing
            // spaces.
            if (weatherInfoModel.getPhrase().length() <= 1) {
                tempDescText.setText("     " + weatherInfoModel.getPhrase() + "    ");
            } else if (weatherInfoModel.getPhrase().length() == 2) {
                tempDescText.setText("    " + weatherInfoModel.getPhrase() + "   ");
            } else {
                tempDescText.setText(weatherInfoModel.getPhrase() + "  ");
            }
        }
        if (weatherListModels != null && weatherListModels.size() > 0) {
            // The first forecast entry supplies the day and night range; a null day temperature is
            // shown as --, for example --°/-5°.
            if (weatherListModels.get(0).getDay().getTemperature() != null) {
                tempScopeText.setText(weatherListModels.get(0).getDay().getTemperature() + "°/" + weatherListModels.get(0).getNight().getTemperature() + "°");
            } else {
                tempScopeText.setText("--°/" + weatherListModels.get(0).getNight().getTemperature() + "°");
            }
        }
    }

    @Override
    public void showCareInfo(boolean isCare) {
        if (mIsViewDestroyed || resortDetail == null) {
            return;
        }
        // The stored flag is updated as well, so resortDetail and the buttons agree until the next
        // reload.
        resortDetail.setIs_followed(isCare);
        if (isCare) {
            caredButton.setVisibility(View.VISIBLE);
            careButton.setVisibility(View.GONE);
        } else {
            careButton.setVisibility(View.VISIBLE);
            caredButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void showProgressBar() {
        // Uses a null check instead of mIsViewDestroyed, because reset in onDestroy nulls this
        // field.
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
    public void showToast(String text) {
        ToastUtils.show(SnowResortDetailActivity.this, text);
    }

    @Override
    public void noData() {
        if (mIsViewDestroyed) {
            return;
        }
        // Shows the no-data image and text and hides the retry button, unlike the offline state in
        // onStart, which shows it.
        noLayout.setVisibility(View.VISIBLE);
        hintImage.setImageResource(R.drawable.no_claimed_photo_icon);
        hintText.setText(R.string.no_data);
        refreshButton.setVisibility(View.GONE);
    }

    // Runs on the main thread. An event with update set hides the upload indicator and makes the
    // upload menu entry visible again.
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UploadCompletedEveBus changeEve) {
        if (changeEve.update) {
            rightOtherButton.setVisibility(View.GONE);
            uploadPhotoText.setVisibility(View.VISIBLE);
        }
    }

    // Any tap closes the dialog first; only bt_ok then opens the apply page, so the cancel button
    // only dismisses it.
    private void showNoPowerDialog() {
        View dialogView = View.inflate(SnowResortDetailActivity.this, R.layout.custom_dialog_hint_layout, null);
        ViewUtils.showPromptDiaog(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewUtils.closePromptDiaog();
                switch (v.getId()) {
                    case R.id.bt_ok:
                        ToggleActivityUtils.toApplyNoticeActivity(SnowResortDetailActivity.this, 1);
                        break;
                    default:
                        break;
                }
            }
        }, SnowResortDetailActivity.this, dialogView, getResources().getString(R.string.no_power_upload_hint), getResources().getString(R.string.cancel), getResources().getString(R.string.apply_power));
    }

    // Single-button notice showing the given message; any tap closes it.
    private void showKnowDialog(String knowValue) {
        View dialogView = View.inflate(SnowResortDetailActivity.this, R.layout.know_dialog_hint_layout, null);
        ViewUtils.showKnowDiaog(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewUtils.closeKnowDiaog();
                switch (v.getId()) {
                    case R.id.know_button:
                        ViewUtils.closeKnowDiaog();
                        break;
                    default:
                        break;
                }
            }
        }, SnowResortDetailActivity.this, dialogView, knowValue, getResources().getString(R.string.know));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only the storage request code is handled, and an empty result array does nothing.
        // grantResults[0] belongs to READ_EXTERNAL_STORAGE, the first permission requested; on a
        // grant the picker opens as uploadPhoto would, and on a denial a toast is shown.
        switch (requestCode) {
            case permissionRequestCode:
                if (grantResults != null && grantResults.length > 0) {
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        if (resortDetail != null) {
                            if (resortDetail.getPlace_category() == 1) {
                                ToggleActivityUtils.toPhonePhotoActivity(SnowResortDetailActivity.this, resortDetail.getPhoto_wall_uuid(), "SkiRanch", true);
                            } else {
                                ToggleActivityUtils.toPhonePhotoActivity(SnowResortDetailActivity.this, resortDetail.getPhoto_wall_uuid(), "Yard", true);
                            }
                        }
                    } else {
                        ToastUtils.show(SnowResortDetailActivity.this, "使用存储卡的权限未开启");
                    }
                }
                break;
            default:
                break;
        }
        // The superclass call runs for every request code, after the local handling.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void showContent(ShareContentModel.DataBean dataBean) {
        // Sharing needs the stored detail for its share URL and an icon object in the returned
        // data; getX300() supplies the icon URL passed to the share panel.
        if (resortDetail == null || dataBean == null || dataBean.getIcon_url() == null || mIsViewDestroyed) {
            return;
        }
        ShareUtils.shareOption(resortDetailLayout, SnowResortDetailActivity.this, dataBean.getTitle(), dataBean.getDesc(), resortDetail.getShare_url(), dataBean.getIcon_url().getX300(), dataBean.getDownload_url());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // reset nulls every bound field, so later callbacks depend on their mIsViewDestroyed or
        // null checks; unregistering stops upload events from reaching this instance.
        ButterKnife.reset(this);
        HermesEventBus.getDefault().unregister(this);
    }
}
