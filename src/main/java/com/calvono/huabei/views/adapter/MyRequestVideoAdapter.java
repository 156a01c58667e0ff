/*
 * Shows a user's video help requests in a RecyclerView, one row per VideoDetailModel.DataBean,
 * with each row's controls chosen by the item's status. Callers load rows through fillData, which
 * replaces or appends to the stored list. The adapter also listens on HermesEventBus and drops a
 * row when a DeleteTeachEveBus names its id. Each ViewHolder fills its views from the item in bind
 * and wires the row's clicks, which open other screens through ToggleActivityUtils, ask
 * Presenter_UpdateTeachStatus to cancel a request, or post share and consultation events on the
 * bus.
 */
package com.calvono.huabei.views.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calvono.huabei.R;
import com.calvono.huabei.model.ConsultationEveBus;
import com.calvono.huabei.model.DeleteTeachEveBus;
import com.calvono.huabei.model.TeachSelfShareEveBus;
import com.calvono.huabei.model.VideoDetailModel;
import com.calvono.huabei.presenters.Presenter_UpdateTeachStatus;
import com.calvono.huabei.utils.DateUtil;
import com.calvono.huabei.utils.ImageUtils;
import com.calvono.huabei.utils.ToggleActivityUtils;
import com.calvono.huabei.utils.ViewUtils;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import xiaofei.library.hermeseventbus.HermesEventBus;

public class MyRequestVideoAdapter extends RecyclerView.Adapter<MyRequestVideoAdapter.ViewHolder> {


    /***
     * 列表数据
     */
    private List<VideoDetailModel.DataBean> dataList;

    /**
     * Created once from the activity and reused for every row inflated in onCreateViewHolder.
     */
    private final LayoutInflater inflater;

    private Activity activity;

    private int listType;
    private int skiType;
    private int sourceType;

    /**
     * One presenter is shared by all rows; each row's cancel dialog calls cancelAskTeach on it
     * with that item's id.
     */
    private Presenter_UpdateTeachStatus teachStatusPresenter;

    /**
     * skiType and listType are only passed on to the ski-style list screen. sourceType only
     * decides whether the ski-style button gets a click handler.
     */
    public MyRequestVideoAdapter(Activity activity, int skiType, int listType, int sourceType) {
        this.inflater = LayoutInflater.from(activity);
        this.activity = activity;
        this.listType = listType;
        this.skiType = skiType;
        this.sourceType = sourceType;
        teachStatusPresenter = new Presenter_UpdateTeachStatus(this.activity);
        // This registration is what delivers DeleteTeachEveBus posts to onEventMainThread below.
        HermesEventBus.getDefault().register(this);
    }

    /***
     * 数据填充
     *
     * @param dataList
     * @param clear    是否清除
     */
    public void fillData(List<VideoDetailModel.DataBean> dataList, boolean clear) {
        // On the first call, or any call with clear true, the caller's list object itself is
        // stored, not a copy, so later appends and removals change that same list. Appending
        // therefore needs both the stored list and the argument to be non-null, and the stored
        // list to be modifiable.
        if (this.dataList == null || clear) {
            this.dataList = dataList;
        } else {
            // Duplicates are skipped through contains, which uses the elements' equals and scans
            // the whole stored list for each new item. Example: stored [A, B] plus incoming [B, C]
            // leaves [A, B, C], keeping the order of first arrival.
            for (VideoDetailModel.DataBean info : dataList) {
                if (!this.dataList.contains(info))
                    this.dataList.add(info);
            }
        }

        // A full refresh, because the range of appended rows is not tracked.
        notifyDataSetChanged();
    }

    /**
     * MAIN thread mode delivers this on the UI thread, where RecyclerView data changes and
     * notifyDataSetChanged have to happen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DeleteTeachEveBus bus) {
        // An event can arrive before fillData has stored any list.
        if (dataList == null) {
            return;
        }
        // Only the first row whose id matches is removed. The break right after remove is
        // required: continuing the for-each after a removal makes a fail-fast iterator, such as
        // ArrayList's, throw ConcurrentModificationException on its next step.
        for (VideoDetailModel.DataBean bean : dataList) {
            if (bean.getId() == bus.videoId) {
                dataList.remove(bean);
                notifyDataSetChanged();
                break;
            }
        }
    }


    @Override
    public MyRequestVideoAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the row the parent's layout params while
        // leaving RecyclerView to attach the view itself.
        return new MyRequestVideoAdapter.ViewHolder(inflater.inflate(R.layout.my_request_video_item, parent, false));
    }

    @Override
    public void onBindViewHolder(MyRequestVideoAdapter.ViewHolder holder, int position) {
        // All per-row work happens in ViewHolder.bind; the adapter only passes the item together
        // with its own settings and shared presenter.
        holder.bind(activity, dataList.get(position), skiType, listType, sourceType, teachStatusPresenter);
    }

    @Override
    public int getItemCount() {
        // Zero until fillData has run, so the adapter can be set on a list before any data
        // arrives.
        return dataList == null ? 0 : dataList.size();
    }

    /**
     * Holds one row's views, which ButterKnife binds in the constructor. RecyclerView reuses
     * holders, so bind has to set every view it touches for each item; that is why most checks
     * below have an else that restores a default.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.video_cover_image)
        ImageView videoCoverImage;
        @InjectView(R.id.status_text)
        TextView statusText;
        @InjectView(R.id.start_time_text)
        TextView startTimeText;
        @InjectView(R.id.share_button)
        ImageButton shareButton;
        @InjectView(R.id.cover_layout)
        RelativeLayout coverLayout;
        @InjectView(R.id.desc_text)
        TextView descText;
        @InjectView(R.id.logo_image)
        ImageView logoImage;
        @InjectView(R.id.logo_name_text)
        TextView logoNameText;
        @InjectView(R.id.teacher_name_text)
        TextView teacherNameText;
        @InjectView(R.id.teacher_name_layout)
        LinearLayout teacherNameLayout;
        @InjectView(R.id.evaluate_button)
        Button evaluateButton;
        @InjectView(R.id.comment_name_text)
        TextView commentNameText;
        @InjectView(R.id.comment_grid)
        GridView commentGrid;
        @InjectView(R.id.comment_layout)
        LinearLayout commentLayout;
        @InjectView(R.id.ski_style_button)
        Button skiStyleButton;
        @InjectView(R.id.teach_integral_text)
        TextView teachIntegralText;
        @InjectView(R.id.time_out_text)
        TextView timeOutText;

        /**
         * Replaced with a new instance each time an evaluated status 3 item is bound to this
         * holder.
         */
        private CommentStarAdapter commentStarAdapter;


        ViewHolder(View view) {
            super(view);
            // Has to run before bind, because every injected field is null until then.
            ButterKnife.inject(this, view);
        }

        /**
         * Fills the cover, ski style, memo and publish time first, then the status-specific views,
         * then the click handlers. The listeners capture dataBean, so a click acts on whichever
         * item was last bound to this holder.
         */
        public void bind(final Activity activity, final VideoDetailModel.DataBean dataBean, final int skiType, final int listType, int sourceType, final Presenter_UpdateTeachStatus teachStatusPresenter) {
            String url = null;
            // The 400 cover variant is used only when the video, its cover and that url all exist;
            // otherwise the default card replaces whatever image a previous item left.
            if (dataBean.getVideo() != null && dataBean.getVideo().getCover() != null && dataBean.getVideo().getCover().getX400() != null) {
                url = dataBean.getVideo().getCover().getX400();
                ImageUtils.showNetworkImg(activity, videoCoverImage, url, R.drawable.default_card);

            } else {
                videoCoverImage.setImageResource(R.drawable.default_card);
            }

            // The style key becomes the button label; the same key and its value are later passed
            // to the style list screen.
            if (dataBean.getSki_style() != null && dataBean.getSki_style().getKey() != null) {
                skiStyleButton.setText(dataBean.getSki_style().getKey());
            } else {
                skiStyleButton.setText("");
            }
            // A null memo and an empty memo both clear the text, so a reused row never shows the
            // previous item's description.
            if (dataBean.getMemo() != null && !dataBean.getMemo().equals("")) {
                descText.setText(dataBean.getMemo());
            } else {
                descText.setText("");
            }

            // created_at is in seconds
            startTimeText.setText("发布于"+DateUtil.formatDateLong(dataBean.getCreated_at() * 1000L, DateUtil.FORMAT_LONG));

            // Status selects the row's controls: 1 awaits review and has a cancel button and
            // reward line, 2 is under review and shows the reviewer, 3 is reviewed and shows
            // either stars or an evaluate button, and 4 is timed out. Any other value matches no
            // case, so those views keep the state the holder already had.
            switch (dataBean.getStatus()) {
                case 1:
                    timeOutText.setVisibility(View.GONE);
                    teachIntegralText.setVisibility(View.VISIBLE);
                    teacherNameLayout.setVisibility(View.GONE);
                    evaluateButton.setVisibility(View.VISIBLE);
                    evaluateButton.setText("取消求教");
                    commentLayout.setVisibility(View.GONE);
                    statusText.setText("待点评");

                    // Opens a confirm dialog. The dialog closes on either button, and only bt_ok
                    // sends cancelAskTeach with this item's id.
                    evaluateButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            View inflate = View.inflate(activity, R.layout.custom_dialog_hint_layout, null);
                            ViewUtils.showPromptDiaog(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ViewUtils.closePromptDiaog();

                                    if (v.getId() == R.id.bt_ok) {
                                        teachStatusPresenter.cancelAskTeach(dataBean.getId());
                                    }
                                }
                            }, activity, inflate, "确定取消该求教视频吗？",
                                    activity.getResources().getString(R.string.cancel), "确定");


                        }
                    });


                    // If both points and amounts are zero, s stays empty and the reward line is
                    // cleared. Otherwise the named target is the assigned user, else the assigned
                    // system, else the assigned school, and points take precedence over money when
                    // both are set.
                    String s = "";
                    if (dataBean.getAssign_user() != null) {
                        // Only the user's nickname goes through htmlEncode, so characters such as
                        // < or & in it are shown as text instead of being read as markup by
                        // Html.fromHtml.
                        if (dataBean.getInstructor_points() != 0)
                            s = "<font color='#999999'>已指定</font>" + "<font color='#25b8c9'>" + TextUtils.htmlEncode(String.valueOf(dataBean.getAssign_user().getNickname())) + "</font>" + "<font color='#999999'>进行点评，可获" + "</font>" + "<font color='#25b8c9'>" + dataBean.getInstructor_points() + "</font>" + "<font color='#999999'>积分" + "</font>";
                        else if (dataBean.getInstructor_amounts() != 0)
                            s = "<font color='#999999'>已指定</font>" + "<font color='#25b8c9'>" + TextUtils.htmlEncode(String.valueOf(dataBean.getAssign_user().getNickname())) + "</font>" + "<font color='#999999'>进行点评，可获" + "</font>" + "<font color='#25b8c9'>" + dataBean.getInstructor_amounts() / 100 + "</font>" + "<font color='#999999'>元" + "</font>";
                    } else if (dataBean.getAssign_system() != null) {
                        if (dataBean.getInstructor_points() != 0)
                            s = "<font color='#999999'>已指定</font>" + "<font color='#25b8c9'>" + dataBean.getAssign_system().getSystem_name() + "</font>" + "<font color='#999999'>进行点评，可获" + "</font>" + "<font color='#25b8c9'>" + dataBean.getInstructor_points() + "</font>" + "<font color='#999999'>积分" + "</font>";
                        else if (dataBean.getInstructor_amounts() != 0)
                            s = "<font color='#999999'>已指定</font>" + "<font color='#25b8c9'>" + dataBean.getAssign_system().getSystem_name() + "</font>" + "<font color='#999999'>进行点评，可获" + "</font>" + "<font color='#25b8c9'>" + dataBean.getInstructor_amounts() / 100 + "</font>" + "<font color='#999999'>元" + "</font>";
                    } else if (dataBean.getAssign_school() != null) {
                        if (dataBean.getInstructor_points() != 0)
                            s = "<font color='#999999'>已指定</font>" + "<font color='#25b8c9'>" + dataBean.getAssign_school().getName() + "</font>" + "<font color='#999999'>进行点评，可获" + "</font>" + "<font color='#25b8c9'>" + dataBean.getInstructor_points() + "</font>" + "<font color='#999999'>积分" + "</font>";
                        else if (dataBean.getInstructor_amounts() != 0)
                            s = "<font color='#999999'>已指定</font>" + "<font color='#25b8c9'>" + dataBean.getAssign_school().getName() + "</font>" + "<font color='#999999'>进行点评，可获" + "</font>" + "<font color='#25b8c9'>" + dataBean.getInstructor_amounts() / 100 + "</font>" + "<font color='#999999'>元" + "</font>";
                    } else {
                        // With no assignee, the line only states the reward. Amounts appear
                        // divided by 100; for example, an instructor_amounts of 1500 shows 15
                        // before the yuan label.
                        if (dataBean.getInstructor_points() != 0)
                            s = "<font color='#999999'>点评成功可获" + "</font>" + "<font color='#25b8c9'>" + dataBean.getInstructor_points() + "</font>" + "<font color='#999999'>积分" + "</font>";
                        else if (dataBean.getInstructor_amounts() != 0)
                            s = "<font color='#999999'>点评成功可获" + "</font>" + "<font color='#25b8c9'>" + dataBean.getInstructor_amounts() / 100 + "</font>" + "<font color='#999999'>元" + "</font>";
                    }

                    // Html.fromHtml turns the font tags into colored spans, grey for the fixed
                    // wording and the accent color for the name and the reward figure.
                    teachIntegralText.setText(Html.fromHtml(s));

                    break;
                case 2:
                    timeOutText.setVisibility(View.GONE);
                    teacherNameLayout.setVisibility(View.VISIBLE);
                    teachIntegralText.setVisibility(View.GONE);
                    evaluateButton.setVisibility(View.GONE);
                    commentLayout.setVisibility(View.GONE);
                    // The reviewer header is filled only when there is an accept user; the
                    // nickname is set for every kind of reviewer.
                    if (dataBean.getAccept_user() != null) {
                        // A ski school reviewer shows the school name without a logo. INVISIBLE,
                        // unlike GONE, keeps the logo's space in the layout.
                        if (dataBean.getAccept_user().getSki_school() != null) {
                            logoImage.setVisibility(View.INVISIBLE);

                            if (dataBean.getAccept_user().getSki_school().getName() != null) {
                                logoNameText.setText(dataBean.getAccept_user().getSki_school().getName() + "：");
                            }
                        } else {
                            logoImage.setVisibility(View.VISIBLE);
                            // Otherwise the first instructor level is preferred and the Kol entry
                            // is the fallback. A missing logo url falls back to the default
                            // portrait, and each label gets a full-width colon appended.
                            if (dataBean.getAccept_user().getInstructor_levels() != null && dataBean.getAccept_user().getInstructor_levels().size() > 0) {

                                if (dataBean.getAccept_user().getInstructor_levels().get(0).getFull_logo() != null && dataBean.getAccept_user().getInstructor_levels().get(0).getFull_logo().getUrl() != null) {
                                    ImageUtils.showNetworkImg(activity, logoImage, dataBean.getAccept_user().getInstructor_levels().get(0).getFull_logo().getUrl(), R.drawable.default_portrait);
                                } else {
                                    logoImage.setImageResource(R.drawable.default_portrait);
                                }

                                if (dataBean.getAccept_user().getInstructor_levels().get(0).getShort_name() != null) {
                                    logoNameText.setText(dataBean.getAccept_user().getInstructor_levels().get(0).getShort_name() + "：");
                                }
                            } else if (dataBean.getAccept_user().getKol() != null) {
                                if (dataBean.getAccept_user().getKol().getFull_logo() != null && dataBean.getAccept_user().getKol().getFull_logo().getUrl() != null) {
                                    ImageUtils.showNetworkImg(activity, logoImage, dataBean.getAccept_user().getKol().getFull_logo().getUrl(), R.drawable.default_portrait);
                                } else {
                                    logoImage.setImageResource(R.drawable.default_portrait);
                                }
                                if (dataBean.getAccept_user().getKol().getShort_name() != null) {
                                    logoNameText.setText(dataBean.getAccept_user().getKol().getShort_name() + "：");
                                }
                            }
                        }
                        teacherNameText.setText(dataBean.getAccept_user().getNickname());
                    }
                    statusText.setText("点评中...");
                    break;
                // Shows the same reviewer header as status 2, then the rating area.
                case 3:
                    timeOutText.setVisibility(View.GONE);
                    teacherNameLayout.setVisibility(View.VISIBLE);
                    teachIntegralText.setVisibility(View.GONE);
                    if (dataBean.getAccept_user() != null) {
                        if (dataBean.getAccept_user().getSki_school() != null) {
                            logoImage.setVisibility(View.INVISIBLE);
                            if (dataBean.getAccept_user().getSki_school().getName() != null) {
                                logoNameText.setText(dataBean.getAccept_user().getSki_school().getName() + "：");
                            }
                        } else {
                            logoImage.setVisibility(View.VISIBLE);
                            if (dataBean.getAccept_user().getInstructor_levels() != null && dataBean.getAccept_user().getInstructor_levels().size() > 0) {

                                if (dataBean.getAccept_user().getInstructor_levels().get(0).getFull_logo() != null && dataBean.getAccept_user().getInstructor_levels().get(0).getFull_logo().getUrl() != null) {
                                    ImageUtils.showNetworkImg(activity, logoImage, dataBean.getAccept_user().getInstructor_levels().get(0).getFull_logo().getUrl(), R.drawable.default_portrait);
                                } else {
                                    logoImage.setImageResource(R.drawable.default_portrait);
                                }
                                if (dataBean.getAccept_user().getInstructor_levels().get(0).getShort_name() != null) {
                                    logoNameText.setText(dataBean.getAccept_user().getInstructor_levels().get(0).getShort_name() + "：");
                                }
                            } else if (dataBean.getAccept_user().getKol() != null) {
                                if (dataBean.getAccept_user().getKol().getFull_logo() != null && dataBean.getAccept_user().getKol().getFull_logo().getUrl() != null) {
                                    ImageUtils.showNetworkImg(activity, logoImage, dataBean.getAccept_user().getKol().getFull_logo().getUrl(), R.drawable.default_portrait);
                                } else {
                                    logoImage.setImageResource(R.drawable.default_portrait);
                                }
                                if (dataBean.getAccept_user().getKol().getShort_name() != null) {
                                    logoNameText.setText(dataBean.getAccept_user().getKol().getShort_name() + "：");
                                }
                            }
                        }
                        teacherNameText.setText(dataBean.getAccept_user().getNickname());
                    }

                    // An evaluated request shows its stars through a new CommentStarAdapter filled
                    // from getStar; an unevaluated one shows the evaluate button instead.
                    if (dataBean.isEvaluated()) {
                        evaluateButton.setVisibility(View.GONE);
                        commentLayout.setVisibility(View.VISIBLE);
                        commentStarAdapter = new CommentStarAdapter(activity);
                        commentGrid.setAdapter(commentStarAdapter);
                        commentStarAdapter.fillData(dataBean.getStar());
                    } else {
                        evaluateButton.setVisibility(View.VISIBLE);
                        evaluateButton.setText("评 价");
                        commentLayout.setVisibility(View.GONE);
                    }
                    statusText.setText("已点评");
                    // Attached whether or not the button is visible; when the stars are shown the
                    // button is GONE, so it cannot receive this click.
                    evaluateButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ToggleActivityUtils.toTeachEvaluateActivity(activity, dataBean);
                        }
                    });
                    break;
                case 4:
                    // Timed-out rows show only the timeout notice, and the status label is
                    // cleared.
                    timeOutText.setVisibility(View.VISIBLE);
                    teachIntegralText.setVisibility(View.GONE);
                    teacherNameLayout.setVisibility(View.GONE);
                    evaluateButton.setVisibility(View.GONE);
                    commentLayout.setVisibility(View.GONE);
                    statusText.setText("");
                    break;
            }

            // The branch is decided at click time from the item's status. Any status other than 4
            // opens the detail screen by uuid. A timed-out row posts a ConsultationEveBus with the
            // attachment url and item id, and does nothing if the video or attachment is missing.
            videoCoverImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (dataBean.getStatus() != 4) {
                        ToggleActivityUtils.toTeachDetailActivity(activity, dataBean.getUuid());
                    } else if (dataBean.getVideo() != null && dataBean.getVideo().getAttachment() != null) {
                        HermesEventBus.getDefault().post(new ConsultationEveBus(dataBean.getVideo().getAttachment().getUrl(), dataBean.getId()));
                    }
                }
            });

            shareButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sharing is handed off as a bus event carrying the uuid and share url;
                    // nothing in this adapter shows a share screen.
                    HermesEventBus.getDefault().post(new TeachSelfShareEveBus(dataBean.getUuid(), dataBean.getShare_url()));
                }
            });

            // When sourceType is 2, no ski-style click handler is attached in this bind.
            if (sourceType != 2) {
                // Checks ski_style at click time and passes its value and key, together with the
                // stored listType and skiType, to the style list screen.
                skiStyleButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (dataBean.getSki_style() != null) {
                            ToggleActivityUtils.toShowTeachListActivity(activity, listType, skiType, dataBean.getSki_style().getValue(), dataBean.getSki_style().getKey());
                        }
                    }
                });
            }
        }
    }
}
