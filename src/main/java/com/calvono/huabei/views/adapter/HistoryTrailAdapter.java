/*
 * Feeds a list of ski-track summaries to an Android list view and turns each track's state into
 * row labels, text and click behaviour. fillData merges locally saved tracks with newly fetched
 * ones, and fillNoUploadData swaps in a list of tracks not yet uploaded. Both end with
 * notifyDataSetChanged, which makes the list call getView. getView reuses a row's ViewHolder and
 * calls bind, which sets every text and listener again because rows are recycled. Row actions
 * leave through navigation helpers, an HTTP publish request, the shared presenter's deleteTrail or
 * a posted upload event, and rows disappear only when a DeleteTrailEveBus event reaches
 * onEventMainThread.
 */
package com.calvono.huabei.views.adapter;

import android.app.Activity;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calvono.huabei.R;
import com.calvono.huabei.contants.RestApi;
import com.calvono.huabei.model.CommonModel;
import com.calvono.huabei.model.DeleteTrailEveBus;
import com.calvono.huabei.model.HistoryTrailModel;
import com.calvono.huabei.model.enums.UploadTrailDataEventBus;
import com.calvono.huabei.network.DefaultHttpResponseHandler;
import com.calvono.huabei.network.ErrorInfo;
import com.calvono.huabei.network.HttpUtil;
import com.calvono.huabei.presenters.Presenter_CareAndUnCare;
import com.calvono.huabei.utils.DateUtil;
import com.calvono.huabei.utils.SaveModelToSP;
import com.calvono.huabei.utils.ToastUtils;
import com.calvono.huabei.utils.ToggleActivityUtils;
import com.calvono.huabei.utils.ViewUtils;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import xiaofei.library.hermeseventbus.HermesEventBus;

/**
* @desc    历史轨迹adapter
*/
public class HistoryTrailAdapter extends BaseAdapter {
    private final LayoutInflater inflater;
    /**
     * Null means nothing is loaded yet: getCount then reports 0 and fillData treats the next call
     * as a refresh. In the no-local-data path this is the caller's own list object, not a copy.
     */
    private List<HistoryTrailModel.DataBean.TracksBean> trails = null;
    /**
     * 0 selects the local-record behaviour in bind (label-driven button, long press to delete);
     * any other value forces a detail button and disables the long press.
     */
    private int viewMode;

    private Activity activity;

    private Presenter_CareAndUnCare presenter;


    /**
     * Registers on the cross-process event bus so DeleteTrailEveBus posts reach onEventMainThread
     * below. The screen that makes the adapter unregisters it in its onDestroy.
     */
    public HistoryTrailAdapter(Activity activity) {
        this.inflater = LayoutInflater.from(activity);
        this.activity = activity;

        // One presenter serves every row; getView hands it to bind, which passes it on to
        // confirmDelete.
        this.presenter = new Presenter_CareAndUnCare(this.activity);
        HermesEventBus.getDefault().register(this);
    }

    // 填充数据
    public void fillData(List<HistoryTrailModel.DataBean.TracksBean> trails, boolean refresh, long startFrom, long startTo, int viewMode) {
        // A first load or a refresh rebuilds the list; otherwise new tracks are appended.
        if (this.trails == null || refresh) {
            // Locally saved tracks go first in the rebuilt list, and the fetched tracks follow
            // them.
            List<HistoryTrailModel.DataBean.TracksBean> headTrails = SaveModelToSP
                    .getTrailHeadDataSpInfo();

            if (headTrails != null && headTrails.size() > 0) {
                Iterator<HistoryTrailModel.DataBean.TracksBean> iterator = headTrails.iterator();

                // 去掉与新数据重复或不在时间范围内的本地数据
                for (; iterator.hasNext(); ) {
                    HistoryTrailModel.DataBean.TracksBean b = iterator.next();

                    // The range check is inclusive on both ends: with startFrom 100 and startTo
                    // 200, local tracks starting at 100 or 200 stay and one starting at 50 is
                    // dropped.
                    if (b.getStart_at() < startFrom || b.getStart_at() > startTo) {
                        iterator.remove();
                        continue;
                    }

                    // A local track whose start_at equals any fetched track's start_at is dropped,
                    // so the fetched copy is the only one shown.
                    for (HistoryTrailModel.DataBean.TracksBean t : trails) {
                        if (b.getStart_at() == t.getStart_at() || b.getStart_at() < startFrom || b.getStart_at() > startTo) {
                            iterator.remove();
                            break;
                        }
                    }
                }

                // From here the adapter keeps the list that SaveModelToSP returned and adds to it,
                // so that list grows by the fetched tracks.
                this.trails = headTrails;

                this.trails.addAll(trails);
            } else {
                this.trails = trails;
            }
        } else {
            // Appending skips tracks the list already contains by equals, so loading the same page
            // twice does not double rows.
            for (HistoryTrailModel.DataBean.TracksBean trail : trails) {
                if (this.trails.contains(trail)) {
                    continue;
                }

                this.trails.add(trail);
            }
        }

        this.viewMode = viewMode;
        notifyDataSetChanged();
    }

    // 填充数据
    public void fillNoUploadData(List<HistoryTrailModel.DataBean.TracksBean> trails, boolean refresh) {
        // When a list is already held and refresh is false, the passed tracks are ignored and only
        // a redraw is requested.
        if (this.trails == null || refresh) {
            this.trails = trails;

        }

        notifyDataSetChanged();
    }

    // 重置为默认值
    public void clearData() {
        this.trails = null;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list view draws no rows after clearData.
        return (this.trails == null) ? 0 : this.trails.size();
    }

    @Override
    public Object getItem(int i) {
        return this.trails.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;

        // A null view means no recycled row is available, so a new one is inflated and its holder
        // is stored in the tag; a recycled row reuses the holder from its tag.
        if (view == null) {
            view = this.inflater.inflate(R.layout.history_trail_list_item, viewGroup, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        HistoryTrailModel.DataBean.TracksBean trailDatum = this.trails.get(i);

        //绑定数据
        holder.bind(this.activity, trailDatum, this.presenter, this.viewMode);

        return view;
    }


    /**
     * Holds the row's views, the one-decimal formatter used for km values and the bean shown last.
     */
    static class ViewHolder {

        @InjectView(R.id.icon_image)
        ImageView iconImage;
        @InjectView(R.id.record_time_text)
        TextView recordTimeText;
        @InjectView(R.id.total_time_text)
        TextView totalTimeText;
        @InjectView(R.id.detail_button)
        Button detailButton;
        @InjectView(R.id.ski_count_text)
        TextView skiCountText;
        @InjectView(R.id.fall_value_text)
        TextView fallValueText;
        @InjectView(R.id.most_speed_text)
        TextView mostSpeedText;
        @InjectView(R.id.total_distance_text)
        TextView totalDistanceText;
        @InjectView(R.id.trail_item)
        RelativeLayout trailItem;
        @InjectView(R.id.ranch_name_text)
        TextView ranchNameText;
        @InjectView(R.id.day_detail_layout)
        RelativeLayout dayDetailLayout;
        @InjectView(R.id.day_text)
        Button dayText;
        @InjectView(R.id.day_num_layout)
        LinearLayout dayNumLayout;
        @InjectView(R.id.sum_count_text)
        TextView sumCountText;

        /**
         * The pattern "0.0" always prints exactly one decimal, so 1234 metres becomes 1.234 and
         * prints as 1.2, and 15000 metres prints as 15.0.
         */
        public NumberFormat decimalFormat;

        /**
         * Set at the start of each bind, so asynchronous callbacks can tell whether this row still
         * shows the track they captured.
         */
        HistoryTrailModel.DataBean.TracksBean boundBean;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);

            this.decimalFormat = new DecimalFormat("0.0");
        }

        public void bind(final Activity activity, final HistoryTrailModel.DataBean.TracksBean bean, final Presenter_CareAndUnCare presenter, final int viewMode) {
            this.boundBean = bean;

            //显示第几天
            if (bean.getFirst_num() == 1) {
                this.dayNumLayout.setVisibility(View.VISIBLE);
                this.dayText.setText("第" + String.valueOf(bean.getDay_num()) + "天");
            } else {
                this.dayNumLayout.setVisibility(View.GONE);
            }

            //显示按钮的逻辑
            boolean isToDetail = false;

            // 如果本条记录数据没有上传完成
            if (bean.isNoUpload()) {
                this.detailButton.setVisibility(View.VISIBLE);
                this.detailButton.setText(R.string.uploading);
                isToDetail = false;
                // 上传未完成end
            } else if (!bean.is_sent_to_activity() &&//未发布
                    !bean.is_time_out_activity() &&//时间合法
                    bean.is_valid() &&
                    !bean.is_show_feedback()) {//未反馈
                this.detailButton.setVisibility(View.VISIBLE);
                this.detailButton.setText(R.string.send_to_activity);
                isToDetail = true;
                // 本条记录需要发布end
            } else if (bean.is_valid() && bean.is_show_feedback() && !bean.is_fedbacked()) {
                // 反馈未知滑雪场
                this.detailButton.setVisibility(View.VISIBLE);
                this.detailButton.setText(R.string.feedback_unknow_snow);
                isToDetail = false;
                // 本条记录需要反馈end
            } else if (bean.is_valid()) {
                this.detailButton.setVisibility(View.VISIBLE);
                this.detailButton.setText(R.string.detail);
                isToDetail = true;
            } else {
                this.detailButton.setVisibility(View.GONE);
                isToDetail = false;
            }

            //显示轨记时间
            String recordTime;

            // Non-zero modes show the short date format, and mode 0 shows the long format without
            // seconds; 1000L turns start_at seconds into milliseconds in long arithmetic.
            if (viewMode != 0) {
                recordTime = DateUtil.formatDateLong(bean.getStart_at() * 1000L, DateUtil.FORMAT_SHORT);
            } else {
                recordTime = DateUtil.formatDateLong(bean.getStart_at() * 1000L, DateUtil.FORMAT_LONG_No_Second);
            }

            this.recordTimeText.setText(recordTime);

            //显示轨记时间 end

            //显示显示几条合计
            if (bean.getTrack_ids() != null && bean.getTrack_ids().size() > 1) {
                this.sumCountText.setVisibility(View.VISIBLE);
                this.sumCountText.setText("（" + bean.getTrack_ids().size() + "次合计）");
            } else {
                this.sumCountText.setVisibility(View.GONE);
            }
            //显示显示几条合计 end

            this.totalTimeText.setText(DateUtil.companyTimeNoSecond(bean.getDuration_second()));

            // Below 1000 the raw metre value is shown; from 1000 up it is divided by 1000 and
            // shown in kilometres with one decimal, so 850 shows as metres and 1234 shows as 1.2
            // 公里.
            if (bean.getSki_distance_meter() < 1000) {
                String distanceSting = "<font color='#666666'>滑行距离：</font><font color='#333333'><b><big>"
                        + String.valueOf(bean.getSki_distance_meter())
                        + "</big></b></font><font color='#666666'>米</font>";
                this.totalDistanceText.setText(android.text.Html.fromHtml(distanceSting));
            } else {
                String distanceSting = "<font color='#666666'>滑行距离：</font><font color='#333333'><b><big>"
                        + this.decimalFormat.format(bean.getSki_distance_meter() * 0.001)
                        + "</big></b></font><font color='#666666'>公里</font>";
                this.totalDistanceText.setText(android.text.Html.fromHtml(distanceSting));
            }

            String mostSpeedString = "<font color='#666666'>最大速度：</font><font color='#333333'><b><big>"
                    + String.valueOf(bean.getTop_speed_km_per_hour()) + "</big></b></font><font color='#666666'>公里/小时</font>";
            this.mostSpeedText.setText(android.text.Html.fromHtml(mostSpeedString));

            // The vertical drop uses the same 1000-metre switch between metres and kilometres as
            // the distance above.
            if (bean.getVertical_distance_meter() < 1000) {
                String fallSting = "<font color='#666666'>滑行落差：</font><font color='#333333'><b><big>"
                        + String.valueOf(bean.getVertical_distance_meter())
                        + "</big></b></font><font color='#666666'>米</font>";

                this.fallValueText.setText(android.text.Html.fromHtml(fallSting));
            } else {
                String fallSting = "<font color='#666666'>滑行落差：</font><font color='#333333'><b><big>"
                        + this.decimalFormat.format(bean.getVertical_distance_meter() * 0.001)
                        + "</big></b></font><font color='#666666'>公里</font>";

                this.fallValueText.setText(android.text.Html.fromHtml(fallSting));
            }

            String skiCountString = "<font color='#666666'>滑行趟数：</font><font color='#333333'><b><big>"
                    + String.valueOf(bean.getFall_down_count())
                    + "</big></b></font>";
            this.skiCountText.setText(android.text.Html.fromHtml(skiCountString));

            //显示雪场名
            if (bean.getSki_ranch() == null ||
                    bean.getSki_ranch().getName() == null ||
                    bean.getSki_ranch().getName().equals("")) //当前轨迹没有归属某个雪场
            {
                this.ranchNameText.setVisibility(View.GONE);
            } else  //当前轨迹归属某个雪场
            {
                this.ranchNameText.setVisibility(View.VISIBLE);

                // With more than one ranch, the first name is followed by the count in the accent
                // colour; for example, a count of 3 gives the name, then 等, 3 and 个雪场.
                if (bean.getSki_ranch_count() > 1) {
                    String ranchName = "<font color='#333333'>"
                            + bean.getSki_ranch().getName()
                            + "等</font>" + "<font color='#25b8c9'>"
                            + bean.getSki_ranch_count() + "</font><font color='#333333'>个雪场</font>";

                    this.ranchNameText.setText(android.text.Html.fromHtml(ranchName));
                } else {
                    this.ranchNameText.setText(bean.getSki_ranch().getName());
                }
            }

            //活动--按钮，长按显示逻辑
            if (viewMode != 0) {
                // In non-zero modes the button always opens the detail screen, whatever label the
                // state branches chose above; the label is overwritten to detail below.
                this.detailButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // 跳转到详情
                        if (bean.getDetail_url() == null ||
                                bean.getDetail_url().equals("")) {
                            return;
                        } else if (viewMode != 0) {
                            ToggleActivityUtils.toTrailDetailActivity(activity, bean.getDetail_url(), bean.getShare_url(), bean.getStart_at());
                        } else {
                            ToggleActivityUtils.toTrailDetailActivity(activity, bean.getDetail_url(), bean.getShare_url(), bean.getUuid());
                        }
                    }
                });

                // Clearing the long press matters on a recycled row, which may still carry the
                // delete listener set for a mode-0 track.
                this.trailItem.setOnLongClickListener(null);

                this.detailButton.setVisibility(View.VISIBLE);
                this.detailButton.setText(R.string.detail);
                // Setting isToDetail to true here also makes a tap on the whole row open the
                // detail screen.
                isToDetail = true;
            } else {
                //本地轨记--按钮，长按显示逻辑
                this.detailButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // 按按钮文字处理
                        switch (detailButton.getText().toString()) {
                            case "上传中":
                                // The upload request is posted on the cross-process bus; nothing
                                // in this adapter handles it.
                                HermesEventBus.getDefault().post(new UploadTrailDataEventBus(true));
                                break;
                            case "发布到动态": {
                                String url = RestApi.URL.Trail.PublishTrailDy;
                                java.util.Map<String, Object> params = new HashMap<>();
                                // The publish request sends only the track's id as track_id.
                                params.put("track_id", bean.getId());
                                HttpUtil.post(url, params, new DefaultHttpResponseHandler() {
                                    @Override
                                    public void onSuccess(int i, Object o) {
                                        onPublishResult(i, (CommonModel) o);
                                    }


                                    public void onPublishResult(int i, CommonModel o) {
                                        // The bean is marked published, so a later bind shows the
                                        // detail button. The text changes now only if this row still
                                        // shows the bean.
                                        bean.setIs_sent_to_activity(true);
                                        if (boundBean == bean) {
                                            detailButton.setText(R.string.detail);
                                        }
                                    }

                                    @Override
                                    public void onFalure(int i, ErrorInfo errorInfo) {
                                        // A failed publish leaves the bean and the label unchanged
                                        // and only shows the server's message.
                                        ToastUtils.show(view.getContext(), errorInfo.getMsg());
                                    }
                                });
                            }
                            break;
                            case "反馈未知雪场": {
                                // The feedback screen receives the track id and a title built from
                                // the formatted start day, 的 and the ranch name.
                                String day = DateUtil.formatDateLong(bean.getStart_at() * 1000L, DateUtil.FORMAT_SHORT_CN3);
                                ToggleActivityUtils.toApplyNewWallActivity(activity, bean.getId(), day + "的" + bean.getSki_ranch().getName());
                            }
                            break;
                            case "详情":
                                // A null or empty detail_url makes the tap do nothing; otherwise
                                // non-zero modes identify the track by start_at and mode 0 by
                                // uuid.
                                if (bean.getDetail_url() == null ||
                                        bean.getDetail_url().equals("")) {
                                    return;
                                } else if (viewMode != 0) {
                                    ToggleActivityUtils.toTrailDetailActivity(activity, bean.getDetail_url(), bean.getShare_url(), bean.getStart_at());
                                } else {
                                    ToggleActivityUtils.toTrailDetailActivity(activity, bean.getDetail_url(), bean.getShare_url(), bean.getUuid());
                                }
                                break;

                        }
                    }
                });

                this.trailItem.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        // Returning false for an unuploaded track leaves the long press
                        // unconsumed, so it offers no delete.
                        if (bean.isNoUpload()) {
                            return false;
                        }

                        // A track with positive distance that belongs to a challenge game or a
                        // club (club_id not 0) gets only a notice that it cannot be deleted. A
                        // zero-distance track always goes to the delete prompt, even when it is in
                        // a game.
                        if (bean.getSki_distance_meter() > 0) {
                            if (bean.isHas_challenge_game() || bean.getClub_id() != 0) {
                                //提示
                                View dialogLayout = View.inflate(activity, R.layout.know_dialog_hint_layout, null);

                                ViewUtils.showKnowDiaog(
                                        new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                boolean isKnowClicked = false;

                                                // Only the know button closes the notice; a click on
                                                // any other view in the layout keeps it open.
                                                switch (view.getId()) {
                                                    case R.id.know_button:
                                                        isKnowClicked = true;
                                                        break;
                                                }

                                                if (isKnowClicked) {
                                                    ViewUtils.closeKnowDiaog();
                                                }
                                            }
                                        },
                                        activity,
                                        dialogLayout,
                                        "此记录已加入大奖赛数据\n不可删除哦",
                                        activity.getResources().getString(R.string.know));
                            } else {
                                confirmDelete(activity, presenter, bean);
                            }
                        } else {
                            confirmDelete(activity, presenter, bean);
                        }

                        // Returning true consumes the long press, so the row's click
                        // listener does not fire on release.
                        return true;
                    }
                });
            }

            // The row tap repeats the button's action: detail for publish or detail states, the
            // feedback screen for the feedback label, and nothing otherwise.
            if (isToDetail) {
                this.trailItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // 跳转到详情
                        if (bean.getDetail_url() == null ||
                                bean.getDetail_url().equals("")) {
                            return;
                        } else if (viewMode != 0) {
                            ToggleActivityUtils.toTrailDetailActivity(activity, bean.getDetail_url(), bean.getShare_url(), bean.getStart_at());
                        } else {
                            ToggleActivityUtils.toTrailDetailActivity(activity, bean.getDetail_url(), bean.getShare_url(), bean.getUuid());
                        }
                    }
                });
            } else if (this.detailButton.getText().equals("反馈未知雪场")) {
                this.trailItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String day = DateUtil.formatDateLong(bean.getStart_at() * 1000L, DateUtil.FORMAT_SHORT_CN3);
                        ToggleActivityUtils.toApplyNewWallActivity(activity, bean.getId(), day + "的" + bean.getSki_ranch().getName());
                    }
                });
            } else {
                // Clearing the listener keeps a recycled row from opening the previous track's
                // screen.
                this.trailItem.setOnClickListener(null);
            }
        }

        /**
         * Asks for confirmation before deleting; the row is removed from the list only later, by
         * onEventMainThread.
         */
        private void confirmDelete(final Activity activity, final Presenter_CareAndUnCare presenter, final HistoryTrailModel.DataBean.TracksBean trail) {
            View dialogLayout = View.inflate(activity, R.layout.custom_dialog_hint_layout, null);

            ViewUtils.showPromptDiaog(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view1) {
                            boolean isConfirmDelete = false;

                            // The prompt closes on any click before the id is checked, so cancel
                            // and ok both dismiss it.
                            ViewUtils.closePromptDiaog();

                            switch (view1.getId()) {
                                case R.id.bt_ok:
                                    isConfirmDelete = true;
                                    break;
                            }

                            // Only the ok button starts the delete through the shared presenter;
                            // any other click just closes the prompt.
                            if (isConfirmDelete) {
                                presenter.deleteTrail(trail);
                            }
                        }
                    },
                    activity,
                    dialogLayout,
                    "确定删除该条记录吗？",
                    activity.getResources().getString(R.string.cancel),
                    activity.getResources().getString(R.string.ok));
        }
    }

    /**
     * MAIN thread mode is needed because notifyDataSetChanged must run on the UI thread. A null
     * trails list is skipped, and removal matches by equals.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DeleteTrailEveBus data) {
        if (this.trails != null) {
            this.trails.remove(data.data);
        }
        // The redraw also runs when the list is null, which is harmless because getCount then
        // returns 0.
        notifyDataSetChanged();
    }

    @Subscribe
    public void onEvent(Boolean a) {

    }
}
