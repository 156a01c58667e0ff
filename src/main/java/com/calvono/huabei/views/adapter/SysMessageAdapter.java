/*
 * Shows system messages in a list, one row per message, and turns each row into a link to a screen
 * chosen from the message's type. A screen fills the list through fillData, which appends or
 * replaces and then redraws; updateData drops a message by id. getView recycles rows through
 * ViewHolder, whose bind writes the time, content, detail label and row click handler. In mode 1 a
 * long press asks for confirmation and hands the message id to the presenter's delMess; the
 * long-press code itself does not remove the row.
 */
package com.calvono.huabei.views.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calvono.huabei.R;
import com.calvono.huabei.model.PersonalCenterInfo;
import com.calvono.huabei.model.SystemMessModel;
import com.calvono.huabei.presenters.Presenter_SysMessage;
import com.calvono.huabei.presenters.mvpmanager.LoginManager;
import com.calvono.huabei.utils.ToggleActivityUtils;
import com.calvono.huabei.utils.ViewUtils;

import java.util.List;

public class SysMessageAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private Activity activity;
    /**
     * Null until the first fillData; getCount treats null as empty. It may be the caller's own
     * list, since fillData keeps it by reference.
     */
    private List<SystemMessModel.DataBean.SystemInformationsBean> messages;
    /**
     * Fixed at construction, so every row of one adapter gets the same long-press behaviour.
     */
    private int mode; // 1: long press offers deletion
    /**
     * Receives delete requests from the long-press dialog; when it is null, confirming does
     * nothing.
     */
    private Presenter_SysMessage presenter;
    /**
     * Uuid of the logged-in user, read once in the constructor. It stays null if no user was
     * logged in then, and it is passed to the medal screen.
     */
    private String userUuid;

    public SysMessageAdapter(Activity activity, int mode, Presenter_SysMessage presenter) {
        this.activity = activity;
        this.mode = mode;
        this.presenter = presenter;
        inflater = LayoutInflater.from(this.activity);
        // The user is read only here, so a login or logout after construction does not change
        // userUuid.
        PersonalCenterInfo.DataBean.UserBean me = LoginManager.getUserLogined(activity);
        if (me != null) userUuid = me.getUuid();
    }

    /**
     * When no list is held yet, or isRefresh is true, the given list replaces the current one by
     * reference. Otherwise each message not already present by equals is appended to the held
     * list, which changes whatever list was passed in earlier.
     */
    public void fillData(List<SystemMessModel.DataBean.SystemInformationsBean> messages, boolean isRefresh) {
        if (this.messages == null || isRefresh) {
            this.messages = messages;
        } else {
            for (SystemMessModel.DataBean.SystemInformationsBean message : messages) {
                // contains relies on the bean's equals, so what counts as a duplicate depends on
                // that class, and each check scans the whole list. For example, holding [a, b] and
                // passing [b, c] gives [a, b, c].
                if (!this.messages.contains(message)) {
                    this.messages.add(message);
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Removes the first message whose id equals the given id, then redraws. For held ids [3, 7, 9]
     * and id 7 the list becomes [3, 9]. Nothing happens when no list is held, the list is empty or
     * no id matches.
     */
    public void updateData(int id) {
        if (this.messages != null && messages.size() > 0) {
            for (SystemMessModel.DataBean.SystemInformationsBean message : messages) {
                if (message.getId() == id) {
                    this.messages.remove(message);
                    notifyDataSetChanged();
                    // Leaving the loop right after remove is needed, because going on through a
                    // for-each over a standard list that was just modified would throw
                    // ConcurrentModificationException.
                    break;
                }
            }
        }
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the list can be shown before any data arrives.
        return this.messages == null ? 0 : this.messages.size();
    }

    @Override
    public Object getItem(int position) {
        return this.messages.get(position);
    }

    /**
     * The position doubles as the id, so the ids of later rows shift when a message is removed.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated with the parent for its layout params but is not attached, and its
        // holder is stored as the tag; a recycled row gets its holder back from that tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.sys_message_list_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final SystemMessModel.DataBean.SystemInformationsBean message = messages.get(position);
        holder.bind(activity, message, userUuid);
        // The long-press listener is set only in mode 1. Because mode never changes, a recycled
        // row never carries a listener from another mode.
        if (mode == 1) {
            // The listener captures this row's message, and rebinding a recycled row replaces the
            // listener, so the id sent for deletion is always that of the message shown now.
            holder.systemMessLayout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    View dialogView = View.inflate(activity, R.layout.custom_dialog_hint_layout, null);
                    ViewUtils.showPromptDiaog(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ViewUtils.closePromptDiaog();
                            // The dialog closes on any button, and only the bt_ok button requests
                            // deletion of the captured message id.
                            if (v.getId() == R.id.bt_ok) {
                                if (presenter != null) {
                                    presenter.delMess(message.getId());
                                }
                            }
                        }
                    }, activity, dialogView, "确定删除该条信息吗？", "取消", "确定");
                    // Returning true consumes the long press, so no ordinary click on the row
                    // follows it.
                    return true;
                }
            });
        }
        return convertView;
    }

    /**
     * Holds the five row views that ButterKnife injects from sys_message_list_item; one holder
     * lives on each inflated row for as long as that row is recycled.
     */
    static class ViewHolder {
        @InjectView(R.id.time_text)
        TextView timeText;
        @InjectView(R.id.content_text)
        TextView contentText;
        @InjectView(R.id.to_detail_text)
        TextView toDetailText;
        @InjectView(R.id.content_layout)
        LinearLayout contentLayout;
        @InjectView(R.id.system_mess_layout)
        RelativeLayout systemMessLayout;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }

        /**
         * Every branch sets both the visibility of toDetailText and the click handler of
         * systemMessLayout, clearing the handler with null where there is no target. This way a
         * recycled row never keeps the label or navigation of an earlier message.
         */
        public void bind(final Activity activity, final SystemMessModel.DataBean.SystemInformationsBean bean, final String userUuid) {
            timeText.setText(bean.getCreated_at_str());
            contentText.setText(bean.getContent());
            // Branches on getInfor_type. "other_type" always opens toShareMySkiRecordActivity with
            // null and 2; "able_type" with a non-null able type picks a target in the switch
            // below; anything else gets no label and no click.
            if (bean.getInfor_type().equals("other_type")) {
                toDetailText.setVisibility(View.VISIBLE);
                toDetailText.setText("查看详情 > ");
                systemMessLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ToggleActivityUtils.toShareMySkiRecordActivity(activity, null, 2);
                    }
                });
            } else if (bean.getInfor_type().equals("able_type") && bean.getSystem_information_able_type() != null) {
                String ableType = bean.getSystem_information_able_type();
                // The switch on a String compares with equals, so matching is case-sensitive, and
                // an unknown able type falls to default.
                switch (ableType) {
                    case "Consultation":
                        toDetailText.setVisibility(View.VISIBLE);
                        toDetailText.setText("查看详情 > ");
                        systemMessLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ToggleActivityUtils.toTeachDetailActivity(activity, bean.getSystem_information_able_uuid());
                            }
                        });
                        break;
                    // Topic, Product, InsuranceDetail and InsuranceList hide the label but still
                    // make the row clickable.
                    case "Topic": //话题
                        toDetailText.setVisibility(View.GONE);
                        systemMessLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Topic and HuabeiTv pass the able id, Consultation passes the
                                // able uuid, and Event passes both.
                                ToggleActivityUtils.toTopicDetailActivity(activity, bean.getSystem_information_able_id());
                            }
                        });
                        break;
                    case "PointDetail":
                        toDetailText.setVisibility(View.VISIBLE);
                        // PointDetail is the only case with a different label text; it opens
                        // toAccountSafeActivity without using any field of the message.
                        toDetailText.setText("去绑定 > ");
                        systemMessLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ToggleActivityUtils.toAccountSafeActivity(activity);
                            }
                        });
                        break;
                    case "OnlineGame":
                        toDetailText.setVisibility(View.VISIBLE);
                        toDetailText.setText("查看详情 > ");
                        systemMessLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ToggleActivityUtils.toChallengeWebviewActivity(activity);
                            }
                        });
                        break;
                    case "UserMedal": //奖章
                        toDetailText.setVisibility(View.VISIBLE);
                        toDetailText.setText("查看详情 > ");
                        systemMessLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Uses the uuid captured in the constructor, which is null if no
                                // user was logged in at that time.
                                ToggleActivityUtils.toMedalsActivity(activity, userUuid);
                            }
                        });
                        break;
                    case "Banner": //banner
                        toDetailText.setVisibility(View.VISIBLE);
                        toDetailText.setText("查看详情 > ");
                        systemMessLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // A null or empty url makes the click do nothing, while the label
                                // is still shown.
                                if (bean.getUrl() != null && !bean.getUrl().equals("")) {
                                    ToggleActivityUtils.toBannerWebActivity(activity, bean.getUrl(), 2);
                                }
                            }
                        });
                        break;
                    case "Activity":
                        toDetailText.setVisibility(View.VISIBLE);
                        toDetailText.setText("查看详情 > ");
                        systemMessLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (bean.getSystem_informationable() != null && bean.getSystem_informationable().getActivity() != null) {
                                    // Requires both the informationable object and its activity.
                                    // An activityable_type of "Story" opens the story screen with
                                    // the whole activity and 1; any other type opens the dynamic
                                    // screen by the activity's uuid.
                                    if (bean.getSystem_informationable().getActivity().getActivityable_type().equals("Story")) { //故事
                                        ToggleActivityUtils.toStoryDetailActivity(activity, bean.getSystem_informationable().getActivity(), 1);
                                    } else {
                                        ToggleActivityUtils.toDynamicDetailActivity(activity, bean.getSystem_informationable().getActivity().getUuid());
                                    }
                                }
                            }
                        });
                        break;
                    case "ClubNotice": //俱乐部公告
                        toDetailText.setVisibility(View.VISIBLE);
                        toDetailText.setText("查看详情 > ");
                        systemMessLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Without an informationable object the click does nothing.
                                // Otherwise the club uuid and name are passed, with an empty
                                // string as the last argument.
                                if (bean.getSystem_informationable() != null)
                                    ToggleActivityUtils.toClubDetailActivity(activity, bean.getSystem_informationable().getClub_uuid(), bean.getSystem_informationable().getClub_name(), "");
                            }
                        });
                        break;
                    case "HuabeiTv":
                        toDetailText.setVisibility(View.VISIBLE);
                        toDetailText.setText("查看详情 > ");
                        systemMessLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ToggleActivityUtils.toVideoDetailActivity(activity, bean.getSystem_information_able_id());
                            }
                        });
                        break;
                    case "Event": //赛事
                        toDetailText.setVisibility(View.VISIBLE);
                        toDetailText.setText("查看详情 > ");
                        systemMessLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ToggleActivityUtils.toRaceDetailActivity(activity, bean.getSystem_information_able_id(), bean.getSystem_information_able_uuid());
                            }
                        });
                        break;
                    case "EventOrder": //赛事订单
                        toDetailText.setVisibility(View.VISIBLE);
                        toDetailText.setText("查看详情 > ");
                        systemMessLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ToggleActivityUtils.toSelfPointWBActivity(activity, 2);
                            }
                        });
                        break;
                    case "Product": //youzan
                        toDetailText.setVisibility(View.GONE);
                        systemMessLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Passes the message url and 3, reading the url at click time.
                                ToggleActivityUtils.toYouZanActivity(activity, bean.getUrl(), 3);
                            }
                        });
                        break;
                    case "InsuranceDetail":
                        toDetailText.setVisibility(View.GONE);
                        systemMessLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ToggleActivityUtils.toInsuranceDetailActivity(activity, bean.getUrl());
                            }
                        });
                        break;
                    case "InsuranceList":
                        toDetailText.setVisibility(View.GONE);
                        systemMessLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ToggleActivityUtils.toInsuranceListActivity(activity);
                            }
                        });
                        break;
                    default:
                        // Able types not listed above end here: the label is hidden and any
                        // handler left from a recycled row is cleared.
                        toDetailText.setVisibility(View.GONE);
                        systemMessLayout.setOnClickListener(null);
                        break;
                }
            } else {
                // Covers every infor type other than "other_type" and "able_type", and also
                // "able_type" with a null able type.
                toDetailText.setVisibility(View.GONE);
                systemMessLayout.setOnClickListener(null);
            }
        }
    }
}
