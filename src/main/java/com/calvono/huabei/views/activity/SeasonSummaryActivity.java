/*
 * Shows the user's ski history for one season: a header of season totals, a list of tracks from
 * the server, and tracks recorded on the device that are not yet uploaded. onCreate binds the
 * views, builds the two presenters and the list adapter, asks the server for season names, and
 * when offline fills the list from the local track database. The history presenter reports back
 * through showTrailTopData, showTrailData, noMoreData and noData. Pull-down resets to page 1,
 * pull-up requests the next page, and a season-selection event reloads page 1 for that year. Local
 * tracks whose file still exists are sent to the main presenter for upload on resume, on pull-down
 * and on upload events, and rows whose file is gone are deleted.
 */
package com.calvono.huabei.views.activity;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calvono.huabei.R;
import com.calvono.huabei.contants.RestApi;
import com.calvono.huabei.db.TrackDB;
import com.calvono.huabei.db.TrackDbEntity;
import com.calvono.huabei.model.DayRankModel;
import com.calvono.huabei.model.HistoryTrailModel;
import com.calvono.huabei.model.MatchInfoModel;
import com.calvono.huabei.model.SeasonSumModel;
import com.calvono.huabei.model.SelectSnowSeasonEventBus;
import com.calvono.huabei.model.SnowUserInfoModel;
import com.calvono.huabei.model.TrackTopDataModel;
import com.calvono.huabei.model.UserRankModel;
import com.calvono.huabei.model.enums.UploadTrailDataEventBus;
import com.calvono.huabei.network.ErrorInfo;
import com.calvono.huabei.network.HttpResponseHandler;
import com.calvono.huabei.network.HttpUtil;
import com.calvono.huabei.presenters.Presenter_HistoryTrail;
import com.calvono.huabei.presenters.Presenter_MainTrail;
import com.calvono.huabei.presenters.mvpinterface.Inter_HistoryTrailList;
import com.calvono.huabei.presenters.mvpinterface.Inter_MainTrail;
import com.calvono.huabei.utils.DateUtil;
import com.calvono.huabei.utils.JsonUtil;
import com.calvono.huabei.utils.LogCus;
import com.calvono.huabei.utils.NetWorkUtils;
import com.calvono.huabei.utils.SaveModelToSP;
import com.calvono.huabei.utils.ToastUtils;
import com.calvono.huabei.utils.ToggleActivityUtils;
import com.calvono.huabei.views.adapter.HistoryTrailAdapter;
import com.calvono.huabei.views.baseview.BaseActivity;
import com.calvono.huabei.views.customview.NoScrollListView;
import com.calvono.huabei.views.customview.SelectSnowSeasonPopupWindow;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import java.io.File;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import xiaofei.library.hermeseventbus.HermesEventBus;

public class SeasonSummaryActivity extends BaseActivity implements
        View.OnClickListener, Inter_HistoryTrailList, Inter_MainTrail,
        PullToRefreshBase.OnRefreshListener2 {

    @InjectView(R.id.left_back_button)
    ImageButton leftBackButton;// 返回按钮

    @InjectView(R.id.theme_name_text)
    TextView themeNameText;// ActionBar标题

    @InjectView(R.id.summary_list)
    NoScrollListView summaryList;// 赛季总结列表

    @InjectView(R.id.progress_bar)
    ProgressBar progressBar;// 请求进度条

    @InjectView(R.id.right_button)
    ImageButton rightButton;// 右侧按钮

    @InjectView(R.id.season_sum_layout)
    RelativeLayout seasonSumLayout;

    @InjectView(R.id.hint_image)
    ImageView hintImage;

    @InjectView(R.id.hint_text)
    TextView hintText;

    @InjectView(R.id.refresh_button)
    Button refreshButton;

    @InjectView(R.id.no_layout)
    RelativeLayout noLayout;

    @InjectView(R.id.season_data)
    ImageView seasonData;

    @InjectView(R.id.season_name)
    RelativeLayout seasonName;

    @InjectView(R.id.snow_season)
    TextView snowSeason;

    @InjectView(R.id.total_days)
    TextView totalDays;

    @InjectView(R.id.totals)
    LinearLayout totals;

    @InjectView(R.id.total_distance)
    TextView totalDistance;

    @InjectView(R.id.totals_dis)
    LinearLayout totalsDis;

    @InjectView(R.id.total_distance_text)
    TextView totalDistanceText;

    @InjectView(R.id.totals_vertical)
    LinearLayout totalsVertical;

    @InjectView(R.id.tangs)
    TextView tangs;

    @InjectView(R.id.totals_tangs)
    LinearLayout totalsTangs;

    @InjectView(R.id.totals_times_text)
    TextView totalsTimesText;

    @InjectView(R.id.totals_times)
    LinearLayout totalsTimes;

    @InjectView(R.id.divider)
    View divider;

    @InjectView(R.id.scroll_view)
    PullToRefreshScrollView scrollView;

    /**
     * Created in init, then filled either with server tracks from showTrailData or with local
     * tracks from initData and noData; onDestroy unregisters it from the event bus.
     */
    private HistoryTrailAdapter historyAdapter;

    /**
     * One-based page of the history list. Pull-down and season selection set it to 1, and pull-up
     * increments it before requesting. showTrailData passes true to fillData only when it is 1.
     */
    private int page = 1;

    private Presenter_HistoryTrail historyPresenter;// 描迹历史逻辑处理对象
    private Presenter_MainTrail mainPresenter;// 描迹主页面逻辑处理对象

    private HistoryTrailModel.DataBean trailData;

    /**
     * Null until a season is picked; afterwards it holds the first four characters of that
     * season's name and is sent with every list request.
     */
    private String selectedYear = null;

    private SelectSnowSeasonPopupWindow seasonPopup;

    /**
     * Formats with one decimal place; for example 12345 metres times 0.001 gives 12.345, shown as
     * "12.3".
     */
    public NumberFormat doubleFormat = new DecimalFormat("0.0");

    /**
     * Both bounds stay 0 until the presenter reports a season. noData treats seasonEnd equal to 0
     * as meaning no season is known.
     */
    private long seasonStart;//赛季开始
    private long seasonEnd;//赛季结束

    /**
     * Local tracks built from database rows and flagged noUpload. initData appends to this list,
     * while noData replaces it with a new one.
     */
    private List<HistoryTrailModel.DataBean.TracksBean> noUploadTracks = new ArrayList<>();

    /**
     * Stays null until the first successful season request, and the season-name click does nothing
     * while it is null or empty.
     */
    private List<String> seasonNames = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_season_summary);
        // Views must be bound before init, which writes to them. Registering on HermesEventBus is
        // what lets the two subscriber methods below receive events, and onDestroy undoes it.
        ButterKnife.inject(this);
        HermesEventBus.getDefault().register(this);//收发事件注册

        // init must run before initData: it creates historyAdapter, which initData uses
        // to show offline tracks. Swapping the two calls would hit a null adapter.
        init();
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the foreground, including right after onCreate, so pending local
        // tracks get another upload attempt each time.
        uploadLocalTrails();
    }

    /**
     * 初始化标题、逻辑处理对象与列表，并请求赛季列表
     */
    private void init() {
        themeNameText.setText(R.string.history_trail);
        rightButton.setImageResource(R.drawable.season_sum);

        // 逻辑处理初始化
        if (historyPresenter == null) {
            historyPresenter = new Presenter_HistoryTrail(SeasonSummaryActivity.this, this);
        }

        if (mainPresenter == null) {
            mainPresenter = new Presenter_MainTrail(SeasonSummaryActivity.this, this);
        }

        // 列表设置
        historyAdapter = new HistoryTrailAdapter(this);
        summaryList.setAdapter(historyAdapter);

        // Moves the scroll view's inner content to its top.
        scrollView.getRefreshableView().smoothScrollTo(0, 0);
        summaryList.setFocusable(false);

        // BOTH enables pull-down and pull-up, and both are routed to the OnRefreshListener2
        // methods of this activity.
        scrollView.setMode(Mode.BOTH);
        scrollView.setOnRefreshListener(this);

        // 取赛季列表数据
        requestSeasons();
    }

    private void initData() {
        leftBackButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
        refreshButton.setOnClickListener(this);
        seasonName.setOnClickListener(this);

//        没有网络显示本地数据
        if (!NetWorkUtils.isNetworkConnected()) {
//            清空本地文件列表保存
            SaveModelToSP.saveTrailHeadDataSpInfo(null);

            List<TrackDbEntity> entities = TrackDB.getInstance().query();

            for (int i = 0; i < entities.size(); i++) {
                TrackDbEntity trackDB = entities.get(i);

//                判断文件是否存在
                if (new File(trackDB.getPath()).exists()) {

                    try {
                        // A parse failure, or a null result that makes the next getter throw,
                        // lands in the catch; the row is logged and skipped.
                        TrackTopDataModel topData = JsonUtil.jsonToObj(trackDB.getTopData(), TrackTopDataModel.class);

                        HistoryTrailModel.DataBean.TracksBean item = new HistoryTrailModel.DataBean.TracksBean();
                        item.setTop_speed_km_per_hour(topData.getTopSpeed());
                        item.setDuration_second(topData.getDuration());
                        item.setSki_distance_meter(topData.getSkiDistance());
                        item.setStart_at((int) topData.getStartTime());
                        item.setVertical_distance_meter(topData.getVerticalDistance());
                        item.setFall_down_count(topData.getSkiCount());
                        item.setNoUpload(true);
                        noUploadTracks.add(item);
                    } catch (Exception e) {
                        LogCus.e(e.getMessage(), e.getMessage());
                    }
                }
            }

            // If any local track was built, it is saved and shown, and pulling is disabled because
            // a refresh needs the network.
            if (noUploadTracks != null && noUploadTracks.size() > 0) {
//                保存本地数据
                SaveModelToSP.saveTrailHeadDataSpInfo(noUploadTracks);

                historyAdapter.fillNoUploadData(noUploadTracks, true);

                scrollView.setMode(Mode.DISABLED);
            } else {
                // Otherwise the no-network hint is shown together with the refresh button, unless
                // BaseActivity reports the view as already destroyed.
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
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.left_back_button:
                finish();
                break;
            case R.id.right_button:
                ToggleActivityUtils.toShareMySkiRecordActivity(SeasonSummaryActivity.this, null, 2);
                break;
            case R.id.season_name:
                // The popup only opens after requestSeasons has delivered at least one name.
                if (seasonNames != null && seasonNames.size() > 0) {
                    showSeasonPopup();
                }
                break;

            case R.id.refresh_button:
                if (!NetWorkUtils.isNetworkConnected()) {
                    ToastUtils.show(SeasonSummaryActivity.this, R.string.no_network_hint);
                } else {
                    // The refresh button takes the same path as a pull-down: a page-1 reload plus
                    // an upload attempt.
                    onPullDownToRefresh(scrollView);
                }
                break;
            default:
                break;
        }
    }

    private void showSeasonPopup() {
        // A new popup is built on each click from the current names and anchored at the bottom
        // centre of the season layout.
        seasonPopup = new SelectSnowSeasonPopupWindow(SeasonSummaryActivity.this, seasonNames);
        seasonPopup.showAtLocation(seasonSumLayout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    private void requestSeasons() {
        HttpUtil.get(RestApi.URL.Trail.GetSeasonsTrail, new HttpResponseHandler() {
            @Override
            public void onResponse(Object resp) {
            }

            @Override
            public void onSuccess(int statusCode, Object result) {
                // The result is cast to SeasonSumModel, so this handler relies on the
                // GetSeasonsTrail endpoint producing that type.
                fillSeasonNames(statusCode, (SeasonSumModel) result);
            }

            @Override
            public void onFalure(int statusCode, ErrorInfo error) {
                // On failure, the server's error message is shown as a toast.
                ToastUtils.show(SeasonSummaryActivity.this, error.getMsg());
            }
        });
    }

    private void fillSeasonNames(int statusCode, SeasonSumModel result) {
        // Keeps one list instance, clears it and refills it in server order; an empty seasons list
        // leaves the popup disabled.
        List<SeasonSumModel.DataBean.SeasonsBean> seasons = result.getData().getSeasons();

        if (seasonNames == null) {
            seasonNames = new ArrayList<>();
        }

        seasonNames.clear();
        for (SeasonSumModel.DataBean.SeasonsBean seasonsBean : seasons) {
            seasonNames.add(seasonsBean.getName());
        }
    }

    @Override
    public void showTrailTopData(HistoryTrailModel.DataBean trailData) {
        // The presenter sends the season before noData, whose range filter reads these bounds.
        seasonStart = trailData.getCurrent_season().getSeason_start();
        seasonEnd = trailData.getCurrent_season().getSeason_end();
    }

    @Override
    public void showTrailData(HistoryTrailModel.DataBean trailData, int size) {
        this.trailData = trailData;

        // The refresh spinner is stopped before the early return, so a pull always finishes even
        // when nothing is drawn.
        if (scrollView != null) {
            scrollView.onRefreshComplete();
        }

        // trailData is stored before this check. With no current season, or once the view is
        // destroyed, no other view is touched.
        if (trailData.getCurrent_season() == null || mIsViewDestroyed) return;

        noLayout.setVisibility(View.GONE);

        // Turns a name of the form "A/B" into "A - B".
        snowSeason.setText(trailData.getCurrent_season().getName().replace("/", " - ") + "");

        totalDays.setText(String.valueOf(trailData.getCurrent_season().getTrack_count()));

        // Converts the server's metres to kilometres with one decimal via doubleFormat.
        String totalKm = doubleFormat.format(trailData.getCurrent_season().getTotal_ski_distinct_meter() * 0.001);
        totalDistance.setText(String.valueOf(totalKm));

        totalDistanceText.setText(String.valueOf(trailData.getCurrent_season().getTotal_vertical_distance_meter()));

        tangs.setText(String.valueOf(trailData.getCurrent_season().getTotal_fall_down_count()));

        // The total duration in seconds is formatted into hours by DateUtil.
        totalsTimesText.setText(DateUtil.companyTimeOnlyHour(trailData.getCurrent_season().getTotal_duration_second()));

        // Refreshes the bounds so that a later noData filters local tracks by this season.
        seasonStart = trailData.getCurrent_season().getSeason_start();
        seasonEnd = trailData.getCurrent_season().getSeason_end();

        List<HistoryTrailModel.DataBean.TracksBean> trackList = trailData.getTracks();

        // A null or empty track list leaves the adapter's current rows untouched.
        if (trackList != null && trackList.size() > 0) {
            if (page == 1) {
                historyAdapter.fillData(trackList, true, seasonStart, seasonEnd, 0);
            } else {
                historyAdapter.fillData(trackList, false, seasonStart, seasonEnd, 0);
            }
        }
    }

    @Override
    public void showSummaryData(SeasonSumModel.DataBean seasonTopDataModel) {

    }

    @Override
    public void noMoreData() {
        // Only stops the spinner; the pull mode stays as it was.
        if (scrollView != null) {
            scrollView.onRefreshComplete();
        }
    }

    @Override
    public void noData() {

        if (scrollView != null) {
            scrollView.onRefreshComplete();
            // No data means nothing to page, so pull-up is turned off while pull-down stays
            // available.
            scrollView.setMode(Mode.PULL_FROM_START);
        }

        // Clears the saved list and starts a fresh local list (not the one the adapter may show) before
        // rebuilding both from the local database, so each call lists a track once.
        SaveModelToSP.saveTrailHeadDataSpInfo(null);
        noUploadTracks = new ArrayList<>();

        List<TrackDbEntity> entities = TrackDB.getInstance().query();
        for (int i = 0; i < entities.size(); i++) {
            TrackDbEntity trackDB = entities.get(i);
            //判断文件是否存在
            if (new File(trackDB.getPath()).exists()) {
                try {
                    TrackTopDataModel topData = JsonUtil.jsonToObj(trackDB.getTopData(), TrackTopDataModel.class);

                    HistoryTrailModel.DataBean.TracksBean item = new HistoryTrailModel.DataBean.TracksBean();
                    item.setTop_speed_km_per_hour(topData.getTopSpeed());
                    item.setDuration_second(topData.getDuration());
                    item.setSki_distance_meter(topData.getSkiDistance());
                    item.setStart_at((int) topData.getStartTime());
                    item.setVertical_distance_meter(topData.getVerticalDistance());
                    item.setFall_down_count(topData.getSkiCount());
                    item.setNoUpload(true);

                    //只保留当前赛季时间范围内的记录; with no season known yet, every record is kept
                    if (seasonEnd == 0 || (topData.getStartTime() >= seasonStart) && (topData.getStartTime()) <= seasonEnd) {
                        noUploadTracks.add(item);
                    }

                } catch (Exception e) {
                    LogCus.e(e.getMessage(), e.getMessage());
                }
            }
        }

        // Local tracks replace the list, and all pulling is disabled.
        if (noUploadTracks != null && noUploadTracks.size() > 0) {
            //保存本地数据
            SaveModelToSP.saveTrailHeadDataSpInfo(noUploadTracks);
            historyAdapter.fillNoUploadData(noUploadTracks, true);

            if (scrollView != null) {
                scrollView.setMode(Mode.DISABLED);
            }
        }

        // When no local track survives, the no-data hint is shown without the refresh button.
        if (!mIsViewDestroyed && noUploadTracks != null && noUploadTracks.size() == 0) {
            noLayout.setVisibility(View.VISIBLE);
            hintImage.setImageResource(R.drawable.no_claimed_photo_icon);
            hintText.setText(R.string.no_data);

            refreshButton.setVisibility(View.GONE);
        }

    }

    @Override
    public void showProgressBar() {
        // The null check covers callbacks that arrive after ButterKnife.reset has cleared the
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
    public void showToast(String msg) {
        ToastUtils.show(SeasonSummaryActivity.this, msg);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // From here on all bound views are null, and presenter callbacks still in flight rely on
        // the null checks and mIsViewDestroyed.
        ButterKnife.reset(this);
        HermesEventBus.getDefault().unregister(this);//关闭收发事件
        HermesEventBus.getDefault().unregister(historyAdapter);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {

        // Starts over at page 1 for the selected year, or with null when none is picked; the last
        // argument is 0 here and 1 for pull-up.
        page = 1;
        if (historyPresenter != null) {
            historyPresenter.getHistoryTrailList(page, selectedYear, 0, 0);
        }
        uploadLocalTrails();
    }

    /**
     * 上传本地保存的数据
     */
    private void uploadLocalTrails() {
        // Unlike initData, this uses isNetWorkAvailable with a context; when offline, nothing is
        // uploaded and nothing is deleted.
        if (NetWorkUtils.isNetWorkAvailable(SeasonSummaryActivity.this)) {
            List<TrackDbEntity> entities = TrackDB.getInstance().query();

            for (int i = 0; i < entities.size(); i++) {
                TrackDbEntity trackDBEntity = entities.get(i);

                File file = new File(trackDBEntity.getPath());
                int tid = trackDBEntity.getTid();

                //判断文件是否存在
                if (file.exists()) {
                    try {
                        String path = file.getAbsolutePath();
                        TrackTopDataModel topData = JsonUtil.jsonToObj(trackDBEntity.getTopData(), TrackTopDataModel.class);
                        if (topData != null) {
                            // Each surviving row is handed to the main presenter with its file
                            // path and tid; a null parse result is skipped.
                            mainPresenter.uploadTrailData(topData, path, tid, 1);
                        }

                    } catch (Exception e) {
                        LogCus.e(e.getMessage(), e.getMessage());
                    }
                } else {
                    // Removes the database row when its file no longer exists, so later queries in
                    // this class stop returning it.
                    TrackDB.getInstance().delete(tid);
                }
            }
        }
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        if (historyPresenter != null) {
            // The page is incremented before the call, so after page 1 this requests page 2.
            historyPresenter.getHistoryTrailList(++page, selectedYear, 0, 1);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SelectSnowSeasonEventBus eventBus) {
        // Events that arrive before the presenter exists or without a name are ignored.
        if (historyPresenter == null || eventBus.seasonName == null) {
            return;
        }

        page = 1;
        // Takes the first four characters of the name, so a name shorter than four characters
        // makes substring throw.
        selectedYear = eventBus.seasonName.substring(0, 4);
        historyPresenter.getHistoryTrailList(page, selectedYear, 0, 0);
    }

    // 收到上传事件时重新上传本地数据
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UploadTrailDataEventBus eventBus) {
        // Only events with isUpload set trigger a new upload pass.
        if (eventBus.isUpload) {
            uploadLocalTrails();
        }
    }

    /**
     * The remaining presenter-interface callbacks are left empty, so this screen ignores rank,
     * user, match and main-presenter progress reports.
     */
    @Override
    public void showDatas(DayRankModel.DataBean smallTypeRank, String day, int page) {
        //不处理
    }

    @Override
    public void showUserInfo(SnowUserInfoModel userInfo) {
        //不处理
    }

    @Override
    public void showQueryResult(SnowUserInfoModel userInfo) {
        //不处理
    }

    @Override
    public void showMatchInfo(MatchInfoModel matchInfo, String matchTitle) {
        //不处理
    }

    @Override
    public void showRank(UserRankModel userRankModel) {
        //不处理
    }

    @Override
    public void hideProgressbar() {
        //不处理
    }

    @Override
    public void showProgressbar() {
        //不处理
    }

}
