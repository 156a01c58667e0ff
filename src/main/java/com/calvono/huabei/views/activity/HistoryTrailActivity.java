/*
 * Shows the user's ski history screen. The top of the list carries a header with portrait,
 * distance milestone progress, season totals and a month calendar. Below it is a paged list of
 * tracks, and stored tracks that have not yet been uploaded are shown as extra rows. onCreate
 * injects views, registers on HermesEventBus and builds the presenters and adapter in init.
 * initListeners then requests the list and season summary when online, or builds rows from TrackDB
 * entries when offline. Response callbacks such as showTrailData, showTrailTopData,
 * showSummaryData and noData fill the views. The fields page, viewMode and selectedDate are
 * shared: every list request reads them, and the callbacks use them to decide whether to replace
 * or append rows.
 */
package com.calvono.huabei.views.activity;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calvono.huabei.R;
import com.calvono.huabei.db.TrackDB;
import com.calvono.huabei.db.TrackDbEntity;
import com.calvono.huabei.model.DayModel;
import com.calvono.huabei.model.DayRankModel;
import com.calvono.huabei.model.HistoryTrailModel;
import com.calvono.huabei.model.MatchInfoModel;
import com.calvono.huabei.model.PersonalCenterInfo;
import com.calvono.huabei.model.SeasonSumModel;
import com.calvono.huabei.model.SnowUserInfoModel;
import com.calvono.huabei.model.TrackTopDataModel;
import com.calvono.huabei.model.UserRankModel;
import com.calvono.huabei.model.enums.UploadTrailDataEventBus;
import com.calvono.huabei.presenters.Presenter_HistoryTrail;
import com.calvono.huabei.presenters.Presenter_MainTrail;
import com.calvono.huabei.presenters.mvpinterface.Inter_HistoryTrailList;
import com.calvono.huabei.presenters.mvpinterface.Inter_MainTrail;
import com.calvono.huabei.presenters.mvpmanager.LoginManager;
import com.calvono.huabei.utils.CalendarTool;
import com.calvono.huabei.utils.DateUtil;
import com.calvono.huabei.utils.ImageUtils;
import com.calvono.huabei.utils.JsonUtil;
import com.calvono.huabei.utils.LogCus;
import com.calvono.huabei.utils.NetWorkUtils;
import com.calvono.huabei.utils.SaveModelToSP;
import com.calvono.huabei.utils.ToastUtils;
import com.calvono.huabei.utils.ToggleActivityUtils;
import com.calvono.huabei.utils.ViewUtils;
import com.calvono.huabei.views.adapter.CalendarAdapter;
import com.calvono.huabei.views.adapter.HistoryTrailAdapter;
import com.calvono.huabei.views.baseview.BaseActivity;
import com.calvono.huabei.views.customview.NoScrollGridView;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.bezierlayout.BezierLayout;
import com.zxinsight.mlink.annotation.MLinkRouter;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import xiaofei.library.hermeseventbus.HermesEventBus;

/**
 * 历史足迹
 */
@MLinkRouter(keys = {"OrbitKey"})
public class HistoryTrailActivity extends BaseActivity implements
        Inter_HistoryTrailList, Inter_MainTrail, View.OnClickListener {
    // Each @InjectView field is assigned when ButterKnife.inject runs in onCreate and is set back
    // to null by ButterKnife.reset in onDestroy.
    @InjectView(R.id.left_back_button)
    ImageButton leftBackButton;
    @InjectView(R.id.theme_name_text)
    TextView themeNameText;
    @InjectView(R.id.history_trail_list)
    ListView historyTrailList;
    @InjectView(R.id.refresh)
    TwinklingRefreshLayout refresh;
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
    @InjectView(R.id.filter_name_text)
    TextView filterNameText;
    @InjectView(R.id.race_time_text)
    TextView raceTimeText;
    @InjectView(R.id.race_name_text)
    TextView raceNameText;
    @InjectView(R.id.sign_up_button)
    Button signUpButton;
    @InjectView(R.id.race_bg_layout)
    LinearLayout raceBgLayout;
    @InjectView(R.id.race_layout)
    RelativeLayout raceLayout;
    @InjectView(R.id.end_hint_text)
    TextView endHintText;
    private Presenter_HistoryTrail historyTrailPresenter;
    private Presenter_MainTrail mainTrailPresenter;
    private HistoryTrailAdapter historyTrailAdapter;
    // This is the 1-based page sent with every list request. Refresh, a view switch and a season
    // change reset it to 1, and load-more raises it by one before requesting. showTrailData
    // replaces the rows only when it is 1 and appends otherwise.
    private int page = 1;
    // Holds the current season bounds stored by showTrailTopData. They are passed to the adapter
    // on every fill and used by noData to filter local tracks.
    private long seasonStart;
    private long seasonEnd;

    // Formats with one decimal place. For example, a season total of 12340 m times 0.001 gives
    // 12.34, shown as "12.3".
    public NumberFormat doubleFormat = new DecimalFormat("0.0");
    TextView yearTimeText, sumDayText,
            totalDistanceText, totalRunsText, totalDropText,
            totalTimeText;
    // Rows built from TrackDB entries whose file exists, each flagged with setNoUpload(true). The
    // offline start path only adds to this list, while noData clears it first.
    private List<HistoryTrailModel.DataBean.TracksBean> noUploadTracks = new ArrayList<>();
    private List<DayModel> calendarDays = new ArrayList<>();
    TextView currentMonthText;
    NoScrollGridView calendarGrid;
    CheckBox changeBox;
    // Null until a season arrow is pressed. After that it holds that season's date string, which
    // every later list request sends.
    private String selectedDate = null;
    private TextView switchViewText;
    // With 0, the list has one row per track with paging; with 1, rows are grouped by day and
    // load-more is turned off. A checked changeBox selects 0.
    private int viewMode = 0;
    CircleImageView portraitImage;

    TextView skiDistanceText, targetDistanceText;
    /**
     * 滑雪进度
     */
    ProgressBar skiProgress;
    /**
     * 广告图
     */
    ImageView adImage;
    ImageView leftArrowImage, rightArrowImage;
    private List<SeasonSumModel.DataBean.SeasonsBean> seasons = new ArrayList<>();
    // Index into seasons of the season shown in yearTimeText. The arrow handlers keep it within 0
    // to seasons.size() - 1.
    private int seasonIndex;

    // The order of steps matters. The content view must exist before injection can find its views,
    // init creates the presenters and adapter, and initListeners uses them and sends the first
    // requests.
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history_trail);
        ButterKnife.inject(this);
        HermesEventBus.getDefault().register(this);
        init();
        initListeners();
    }

    /**
     * 初始化视图
     */
    private void init() {
        themeNameText.setText("我的记录");
        filterNameText.setText("雪季总结");
        BezierLayout headerView = new BezierLayout(this);
        headerView.setWaveColor(ContextCompat.getColor(this, R.color.color_1a2c38));
        refresh.setHeaderView(headerView);
        refresh.setMaxHeadHeight(140);
        refresh.setOverScrollBottomShow(false);
        // The header is inflated without a parent and added as the list's first item. Every data
        // row is therefore shifted down by one position, which is why showTrailData scrolls to
        // position 1.
        LinearLayout headerLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.history_trail_header, null);
        historyTrailList.addHeaderView(headerLayout);
        switchViewText = (TextView) ViewUtils.find(headerLayout, R.id.switch_view);
        skiDistanceText = ViewUtils.find(this, R.id.ski_distance_text);
        targetDistanceText = ViewUtils.find(this, R.id.target_distance_text);
        skiProgress = ViewUtils.find(this, R.id.ski_progress);
        yearTimeText = ViewUtils.find(this, R.id.year_time_text);
        sumDayText = ViewUtils.find(this, R.id.sum_day_text);
        totalDistanceText = ViewUtils.find(this, R.id.total_distance_text);
        totalDropText = ViewUtils.find(this, R.id.total_drop_text);
        totalRunsText = ViewUtils.find(this, R.id.total_runs_text);
        totalTimeText = ViewUtils.find(this, R.id.total_time_text);
        adImage = ViewUtils.find(this, R.id.ad_image);
        currentMonthText = ViewUtils.find(this, R.id.current_month_text);
        calendarGrid = ViewUtils.find(this, R.id.calendar_grid);
        changeBox = ViewUtils.find(this, R.id.change_box);
        leftArrowImage = ViewUtils.find(this, R.id.left_arrow_image);
        rightArrowImage = ViewUtils.find(this, R.id.right_arrow_image);
        portraitImage = ViewUtils.find(this, R.id.portrait_imageview);
        calendarGrid.setFocusable(false);
        historyTrailPresenter = new Presenter_HistoryTrail(this, this);
        mainTrailPresenter = new Presenter_MainTrail(this, this);
        historyTrailAdapter = new HistoryTrailAdapter(this);
        historyTrailList.setAdapter(historyTrailAdapter);
    }

    /**
     * 事件监听
     */
    private void initListeners() {
        leftBackButton.setOnClickListener(this);
        filterNameText.setOnClickListener(this);
        refreshButton.setOnClickListener(this);
        adImage.setOnClickListener(this);
        leftArrowImage.setOnClickListener(this);
        rightArrowImage.setOnClickListener(this);
        raceLayout.setOnClickListener(this);
        signUpButton.setOnClickListener(this);
        // Switching view mode clears the adapter and restarts at page 1. It passes loadType 1, so
        // the reply scrolls to the first row below the header.
        changeBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    viewMode = 0;
                    switchViewText.setText("视图切换(逐条显示)");
                } else {
                    viewMode = 1;
                    switchViewText.setText("视图切换(按天显示)");
                }
                historyTrailAdapter.clearData();
                page = 1;
                // The last argument is the load type: 0 for the first load, refresh, retry and
                // season changes, and 1 for view switches and load-more. showTrailData scrolls
                // only when it is non-zero and page is 1.
                historyTrailPresenter.getHistoryTrailList(page, selectedDate, viewMode, 1);
            }
        });
        //刷新滑动监听
        refresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // A pull-to-refresh reloads from page 1 and also retries uploading every stored
                // track.
                page = 1;
                if (historyTrailPresenter != null)
                    historyTrailPresenter.getHistoryTrailList(page, selectedDate, viewMode, 0);
                uploadLocalTrails();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                if (historyTrailPresenter != null) {
                    // The page is raised before the request, and nothing shown here lowers it
                    // again when no more data arrives.
                    page += 1;
                    historyTrailPresenter.getHistoryTrailList(page, selectedDate, viewMode, 1);
                }
            }
        });
        // When online, the list and the season summary are requested. Otherwise the list is built
        // from local TrackDB entries only.
        if (NetWorkUtils.isNetworkConnected()) {
            //请求数据
            historyTrailPresenter.getHistoryTrailList(page, selectedDate, viewMode, 0);
            historyTrailPresenter.getSeasonSumList();
        } else {
            // Stores null first, then stores the rebuilt list below only when it has at least one
            // row.
            SaveModelToSP.saveTrailHeadDataSpInfo(null);
            List<TrackDbEntity> entitys = TrackDB.getInstance().query();
            for (int i = 0; i < entitys.size(); i++) {
                TrackDbEntity saveEntity = entitys.get(i);
                // Entries whose file no longer exists are skipped here; uploadLocalTrails deletes
                // them.
                File saveFile = new File(saveEntity.getPath());
                if (saveFile.exists()) {
                    try {
                        // A parse failure, or a null topData making the next getter throw, is
                        // caught and logged, and only that entry is skipped.
                        TrackTopDataModel topData
                                = JsonUtil.jsonToObj(saveEntity.getTopData(), TrackTopDataModel.class);
                        HistoryTrailModel.DataBean.TracksBean trackModel = new HistoryTrailModel.DataBean.TracksBean();
                        trackModel.setTop_speed_km_per_hour(topData.getTopSpeed());
                        trackModel.setDuration_second(topData.getDuration());
                        trackModel.setSki_distance_meter(topData.getSkiDistance());
                        trackModel.setStart_at((int) topData.getStartTime());
                        trackModel.setVertical_distance_meter(topData.getVerticalDistance());
                        trackModel.setFall_down_count(topData.getSkiCount());
                        trackModel.setNoUpload(true);
                        noUploadTracks.add(trackModel);
                    } catch (Exception e) {
                        LogCus.e(e.getMessage(), e.getMessage());
                    }
                }
            }
            // If local rows exist, they are shown with load-more off. Otherwise the no-network
            // hint and its retry button are shown.
            if (noUploadTracks != null && noUploadTracks.size() > 0) {
                SaveModelToSP.saveTrailHeadDataSpInfo(noUploadTracks);
                historyTrailAdapter.fillNoUploadData(noUploadTracks, true);
                refresh.setEnableLoadmore(false);
            } else {
                if (!mIsViewDestroyed) {
                    noLayout.setVisibility(View.VISIBLE);
                    hintImage.setImageResource(R.drawable.claim_finish_icon);
                    hintText.setText(R.string.no_network);
                    refreshButton.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_back_button:
                finish();
                break;
            case R.id.filter_name_text:
                ToggleActivityUtils.toShareMySkiRecordActivity(this, null, 2);
                break;
            // Retries the first load with the current page, date and mode. Without a network it
            // only shows a toast.
            case R.id.refresh_button:
                if (NetWorkUtils.isNetworkConnected()) {
                    historyTrailPresenter.getHistoryTrailList(page, selectedDate, viewMode, 0);
                    historyTrailPresenter.getSeasonSumList();
                } else {
                    ToastUtils.show(this, R.string.no_network_hint);
                }
                break;
            case R.id.left_arrow_image:
                // Steps back one season and undoes the step at the lower edge: index 0 becomes -1,
                // is restored to 0, and nothing else happens.
                seasonIndex -= 1;
                if (seasonIndex < 0) {
                    seasonIndex += 1;
                    return;
                }
                // Shows the season name with each "/" turned into " - ", for example "X/Y" becomes
                // "X - Y". It then reloads page 1 filtered by that season's date string.
                yearTimeText.setText(seasons.get(seasonIndex).getName().replace("/", " - "));
                page = 1;
                selectedDate = seasons.get(seasonIndex).getDatestring();
                historyTrailPresenter.getHistoryTrailList(page, selectedDate, viewMode, 0);
                // The left arrow stays lit while a season before this one exists. The right arrow
                // is lit because the previous position lay to the right.
                if (seasonIndex > 0) {
                    leftArrowImage.setImageResource(R.drawable.left_arrow_light);
                } else {
                    leftArrowImage.setImageResource(R.drawable.left_arrow);
                }
                rightArrowImage.setImageResource(R.drawable.right_arrow_light);
                break;
            case R.id.right_arrow_image:
                // Steps forward with a bounds check. For example, with 3 seasons, index 2 becomes
                // 3, which is at least 3, so it is restored to 2 and the method returns. An empty
                // season list also returns here.
                seasonIndex += 1;
                if (seasons == null || seasons.size() <= 0 || seasonIndex >= seasons.size()) {
                    seasonIndex -= 1;
                    return;
                }
                yearTimeText.setText(seasons.get(seasonIndex).getName().replace("/", " - "));
                page = 1;
                selectedDate = seasons.get(seasonIndex).getDatestring();
                historyTrailPresenter.getHistoryTrailList(page, selectedDate, viewMode, 0);
                // The right arrow is lit only while a later season exists, that is while the index
                // is below size - 1.
                if (seasonIndex < (seasons.size() - 1)) {
                    rightArrowImage.setImageResource(R.drawable.right_arrow_light);
                } else {
                    rightArrowImage.setImageResource(R.drawable.right_arrow);
                }
                leftArrowImage.setImageResource(R.drawable.left_arrow_light);
                break;
            case R.id.race_layout:
                raceLayout.setVisibility(View.GONE);
                break;
            case R.id.sign_up_button:
                ToastUtils.show(this, "点我干嘛！");
                break;
        }
    }

    // Runs on every return to the screen, including right after onCreate, so stored tracks are
    // retried each time.
    @Override
    protected void onResume() {
        super.onResume();
        uploadLocalTrails();
    }

    // Requires an available network. Each TrackDB entry whose file exists is parsed and uploaded
    // with its CSV file path and tid. An entry whose file is gone is deleted from the database by
    // tid, so it is not retried.
    private void uploadLocalTrails() {
        if (NetWorkUtils.isNetWorkAvailable(this)) {
            List<TrackDbEntity> entitys = TrackDB.getInstance().query();
            for (int i = 0; i < entitys.size(); i++) {
                TrackDbEntity saveEntity = entitys.get(i);
                File saveFile = new File(saveEntity.getPath());
                int tid = saveEntity.getTid();
                if (saveFile.exists()) {
                    try {
                        String csvFilePath = saveFile.getAbsolutePath();
                        TrackTopDataModel topData
                                = JsonUtil.jsonToObj(saveEntity.getTopData(), TrackTopDataModel.class);
                        // Entries whose stored top data parses to null are neither uploaded nor
                        // deleted.
                        if (topData != null) {
                            mainTrailPresenter.uploadTrailData(topData, csvFilePath, tid, 1);
                        }
                    } catch (Exception e) {
                        LogCus.e(e.getMessage(), e.getMessage());
                    }
                } else {
                    TrackDB.getInstance().delete(tid);
                }
            }
        }
    }

    @Override
    public void showTrailTopData(HistoryTrailModel.DataBean trackData) {
        // Nothing is drawn without a current season, so the header keeps its previous contents.
        if (trackData == null || trackData.getCurrent_season() == null) {
            return;
        }
        if (mIsViewDestroyed) {
            return;
        }
        noLayout.setVisibility(View.GONE);
        //头像
        PersonalCenterInfo.DataBean.UserBean userInfo = LoginManager.getUserLogined(this);
        // The network avatar is used only when the user and the x200 avatar size are all present.
        // Gender 1 and 2 get distinct border colours, and any other value leaves the border
        // unchanged.
        if (userInfo != null && userInfo.getAvatar() != null && userInfo.getAvatar().getX200() != null) {
            ImageUtils.showNetworkImg(this, portraitImage, userInfo.getAvatar().getX200(), R.drawable.default_portrait);
            switch (userInfo.getGender()) {
                case 1:  //男
                    portraitImage.setBorderColor(ContextCompat.getColor(this, R.color.color_2196f3));
                    break;
                case 2:  //女
                    portraitImage.setBorderColor(ContextCompat.getColor(this, R.color.color_e858fd));
                    break;
            }
        } else {
            portraitImage.setImageResource(R.drawable.default_portrait);
        }
        //总公里数
        skiDistanceText.setText(trackData.getAll_of_my_km() + "KM");
        // Picks the first milestone in list order that is above the whole-kilometre total. For
        // example, milestones [100, 500, 1000] with 230.7 km compare against 230, so the target is
        // 500 with progress 230 of 500. If no milestone is higher, the target text and bar keep
        // their old values.
        if (trackData.getMilestone() != null && trackData.getMilestone().size() > 0) {  //目标公里数
            for (Integer targetDistance : trackData.getMilestone()) {
                if (targetDistance > (int) trackData.getAll_of_my_km()) {
                    targetDistanceText.setText(targetDistance + "KM");
                    skiProgress.setMax(targetDistance);
                    skiProgress.setProgress((int) trackData.getAll_of_my_km());
                    break;
                }
            }
        }
        yearTimeText.setText(trackData.getCurrent_season().getName().replace("/", " - "));
        sumDayText.setText(String.valueOf(trackData.getCurrent_season().getTrack_count()));
        // Converts the season distance from metres to kilometres with one decimal.
        totalDistanceText.setText(String.valueOf(doubleFormat.format(trackData.getCurrent_season().getTotal_ski_distinct_meter() * 0.001)));
        totalDropText.setText(String.valueOf(trackData.getCurrent_season().getTotal_vertical_distance_meter()));
        totalRunsText.setText(String.valueOf(trackData.getCurrent_season().getTotal_fall_down_count()));
        totalTimeText.setText(DateUtil.companyTimeOnlyHour(trackData.getCurrent_season().getTotal_duration_second()));
        // Stored for later adapter fills and for noData's season filter.
        seasonStart = trackData.getCurrent_season().getSeason_start();
        seasonEnd = trackData.getCurrent_season().getSeason_end();
        // The calendar is redrawn only when the month data has a non-zero today value. That value
        // is in seconds and is multiplied by 1000 to give milliseconds.
        if (trackData.getCurrent_month() != null && trackData.getCurrent_month().getToday() != 0) {
            currentMonthText.setText(DateUtil.formatDateLong(trackData.getCurrent_month().getToday() * 1000L, DateUtil.FORMAT_SHORT_NO_DAY));//当前月份
            fillCalendar(trackData.getCurrent_month());//填充数据
        }
    }

    /**
     * 填充日历
     *
     * @param currentMonth 本月数据
     */
    private void fillCalendar(HistoryTrailModel.DataBean.CurrentMonthBean currentMonth) {
        // Cleared first so that repeated replies do not stack extra days onto the grid.
        calendarDays.clear();
        //设置星期
        List<String> weekList = new ArrayList<>();
        // The labels are added in reverse and each is inserted at index 0. Inserting 六, 五, ..., 日
        // in turn leaves the row ordered 日 一 二 三 四 五 六, ahead of the day cells.
        weekList.add("六");
        weekList.add("五");
        weekList.add("四");
        weekList.add("三");
        weekList.add("二");
        weekList.add("一");
        weekList.add("日");
        for (String week : weekList) {
            DayModel dayModel = new DayModel();
            dayModel.isWeekDay = true;
            dayModel.week = week;
            calendarDays.add(0, dayModel);
        }
        // Day cells for the month containing today are appended after the seven headers. A new
        // adapter is attached on every call.
        CalendarTool calendarTool = new CalendarTool(this, currentMonth.getToday() * 1000L);
        calendarDays.addAll(calendarTool.getDateEntityList(calendarTool.mCurrenYear, calendarTool.mCurrenMonth));
        CalendarAdapter calendarAdapter = new CalendarAdapter(this, currentMonth);
        calendarGrid.setAdapter(calendarAdapter);
        //填充
        calendarAdapter.fillData(calendarDays);

    }

    @Override
    public void showTrailData(HistoryTrailModel.DataBean historyTrailData, int loadType) {
        if (mIsViewDestroyed) {
            return;
        }
        // Ends whichever animation started the request: page 1 ends refreshing, and any later page
        // ends load-more.
        if (page == 1) {
            refresh.finishRefreshing();
        } else {
            refresh.finishLoadmore();
        }
        if (viewMode == 0) {
            // Load-more stays on unless the server reports exactly one page.
            if (historyTrailData.getTotal_pages() == 1) {
                refresh.setEnableLoadmore(false);
            } else {
                refresh.setEnableLoadmore(true);
            }
            // An empty or null track list leaves the adapter's current rows unchanged. For
            // non-empty pages, true (page 1) replaces the rows and false appends them.
            if (historyTrailData.getTracks() != null && historyTrailData.getTracks().size() > 0) {
                if (page == 1) {
                    historyTrailAdapter.fillData(historyTrailData.getTracks(), true, seasonStart, seasonEnd, viewMode);
                } else {
                    historyTrailAdapter.fillData(historyTrailData.getTracks(), false, seasonStart, seasonEnd, viewMode);
                }
            }
        } else {
            // Day-grouped mode never pages, so load-more is always off.
            refresh.setEnableLoadmore(false);
            if (historyTrailData.getAll_day_tracks() != null && historyTrailData.getAll_day_tracks().size() > 0) {
                if (page == 1) {
                    historyTrailAdapter.fillData(historyTrailData.getAll_day_tracks(), true, seasonStart, seasonEnd, viewMode);
                } else {
                    historyTrailAdapter.fillData(historyTrailData.getAll_day_tracks(), false, seasonStart, seasonEnd, viewMode);
                }
            }
        }
        // Position 1 is the first data row after the header view.
        if (loadType != 0) {
            if (page == 1) {
                historyTrailList.setSelection(1);
            }
        }
    }

    /**
     * 总合数据
     *
     * @param dataBean
     */
    @Override
    public void showSummaryData(SeasonSumModel.DataBean dataBean) {
        if (dataBean == null || dataBean.getSeasons() == null || dataBean.getSeasons().size() <= 0) {
            return;
        }
        if (mIsViewDestroyed) return;
        // Seasons replace the existing list. seasonIndex points at the entry whose name
        // equals the current season; if none matches, it keeps its previous value, 0 at first.
        seasons.clear();
        for (int i = 0; i < dataBean.getSeasons().size(); i++) {
            seasons.add(dataBean.getSeasons().get(i));
            if (dataBean.getSeasons().get(i).getName().equals(dataBean.getCurrent_season().getName())) {
                seasonIndex = i;
            }
        }
        // A single season dims the left arrow, and more than one season lights it. The right arrow
        // is always dimmed after a summary arrives.
        if (seasons != null && seasons.size() == 1) {
            leftArrowImage.setImageResource(R.drawable.left_arrow);
        } else {
            leftArrowImage.setImageResource(R.drawable.left_arrow_light);
        }
        rightArrowImage.setImageResource(R.drawable.right_arrow);
    }

    /**
     * 没有更多数据
     */
    @Override
    public void noMoreData() {
        // Only ends the load-more animation.
        if (refresh != null) {
            refresh.finishLoadmore();
        }
    }

    /**
     * 没有数据
     */
    @Override
    public void noData() {
        // Called when the server returns nothing. It ends the refresh and rebuilds the local rows
        // from TrackDB in the same way as the offline start path.
        if (refresh != null) {
            refresh.finishRefreshing();
        }
        SaveModelToSP.saveTrailHeadDataSpInfo(null);
        noUploadTracks.clear();
        List<TrackDbEntity> noUploadEntitys = TrackDB.getInstance().query();
        for (int i = 0; i < noUploadEntitys.size(); i++) {
            TrackDbEntity saveEntity = noUploadEntitys.get(i);
            File saveFile = new File(saveEntity.getPath());
            if (saveFile.exists()) {
                try {
                    TrackTopDataModel topData
                            = JsonUtil.jsonToObj(saveEntity.getTopData(), TrackTopDataModel.class);
                    HistoryTrailModel.DataBean.TracksBean trackModel = new HistoryTrailModel.DataBean.TracksBean();
                    trackModel.setTop_speed_km_per_hour(topData.getTopSpeed());
                    trackModel.setDuration_second(topData.getDuration());
                    trackModel.setSki_distance_meter(topData.getSkiDistance());
                    trackModel.setStart_at((int) topData.getStartTime());
                    trackModel.setVertical_distance_meter(topData.getVerticalDistance());
                    trackModel.setFall_down_count(topData.getSkiCount());
                    trackModel.setNoUpload(true);
                    // Both bounds are inclusive. They hold whatever showTrailTopData last stored;
                    // until it has run they are 0 and every track is kept.
                    if (seasonEnd == 0 || topData.getStartTime() >= seasonStart && topData.getStartTime() <= seasonEnd) {
                        noUploadTracks.add(trackModel);
                    }
                } catch (Exception e) {
                    LogCus.e(e.getMessage(), e.getMessage());
                }
            }
        }
        // Local rows for the season replace the list, with load-more off.
        if (noUploadTracks != null && noUploadTracks.size() > 0) {
            SaveModelToSP.saveTrailHeadDataSpInfo(noUploadTracks);
            historyTrailAdapter.fillNoUploadData(noUploadTracks, true);
            if (refresh != null) {
                refresh.setEnableLoadmore(false);
            }
        }
        // With no local rows either, the adapter is filled with null and zeroed bounds to empty
        // the list.
        if (!mIsViewDestroyed && noUploadTracks != null && noUploadTracks.size() == 0) {
            historyTrailAdapter.fillData(null, true, 0, 0, 0);
        }
    }

    // The start time is in seconds and is multiplied by 1000 for formatting. currentTime is
    // compared with end_at as given, so callers must pass it in end_at's unit. After the end, the
    // sign-up button is hidden and the ended hint and background are shown.
    public void showRaceInfo(HistoryTrailModel.DataBean.CurrentMonthBean.OnlineGamesBean dataBean, long currentTime) {
        if (dataBean == null || mIsViewDestroyed) {
            return;
        }
        raceLayout.setVisibility(View.VISIBLE);
        raceTimeText.setText(DateUtil.formatDateLong(dataBean.getStart_at() * 1000L, DateUtil.FORMAT_SHORT_CN));
        raceNameText.setText(dataBean.getName());
        if (currentTime > dataBean.getEnd_at()) {
            signUpButton.setVisibility(View.GONE);
            endHintText.setVisibility(View.VISIBLE);
            raceBgLayout.setBackgroundResource(R.drawable.race_end_bg);
        } else {
            signUpButton.setVisibility(View.VISIBLE);
            endHintText.setVisibility(View.GONE);
            raceBgLayout.setBackgroundResource(R.drawable.race_not_end_bg);
        }
    }

    // The callbacks from here to showRank are left empty, so this screen ignores them.
    @Override
    public void showMatchInfo(MatchInfoModel matchInfo, String userId) {

    }

    // The spinner this screen shows is driven by showProgressBar and hideProgressBar (capital B)
    // below.
    @Override
    public void hideProgressbar() {

    }

    @Override
    public void showProgressbar() {

    }

    @Override
    public void showDatas(DayRankModel.DataBean dayRankData, String shareType, int seasonTime) {

    }

    @Override
    public void showUserInfo(SnowUserInfoModel userInfoModel) {

    }

    @Override
    public void showQueryResult(SnowUserInfoModel userInfoModel) {

    }

    @Override
    public void showRank(UserRankModel userRankModel) {

    }

    @Override
    public void showProgressBar() {
        // Checked for null because the field is reset in onDestroy.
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
    public void showToast(String msgTxt) {
        ToastUtils.show(this, msgTxt);
    }

    // Delivered on the main thread. Only an event with isUpload set triggers a retry of the stored
    // uploads.
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UploadTrailDataEventBus bus) {
        if (bus.isUpload) {
            uploadLocalTrails();
        }
    }

    // Receives Boolean events and ignores them.
    @Subscribe()
    public void onEvent(Boolean isQuit) {

    }

    @Override
    protected void onDestroy() {
        // Clears the injected views, then unregisters both this activity and the list adapter from
        // HermesEventBus.
        super.onDestroy();
        ButterKnife.reset(this);
        HermesEventBus.getDefault().unregister(this);
        HermesEventBus.getDefault().unregister(historyTrailAdapter);
    }
}
