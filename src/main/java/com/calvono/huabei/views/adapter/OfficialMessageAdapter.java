/*
 * Lists system messages in a ListView and, when a row is tapped, routes to a screen through
 * ToggleActivityUtils chosen by the message's type fields. The constructor caches the logged-in
 * user's uuid. fillData replaces or extends the message list and asks the list to redraw. getView
 * reuses row views through a holder kept in the view's tag, and the holder's bind fills the texts
 * and image and picks the tap target. Rows with no target hide the detail hint and drop their
 * click listener, which matters because rows are recycled.
 */
package com.calvono.huabei.views.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calvono.huabei.R;
import com.calvono.huabei.model.PersonalCenterInfo;
import com.calvono.huabei.model.SystemMessModel;
import com.calvono.huabei.presenters.mvpmanager.LoginManager;
import com.calvono.huabei.utils.ImageUtils;
import com.calvono.huabei.utils.ToggleActivityUtils;

import java.util.List;

public class OfficialMessageAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private Activity activity;
    private List<SystemMessModel.DataBean.SystemInformationsBean> messages;
    /**
     * Stays null when no user is logged in at construction, and is then passed as null to the
     * medals screen.
     */
    private String userUuid;

    public OfficialMessageAdapter(Activity activity) {
        this.activity = activity;
        inflater = LayoutInflater.from(this.activity);
        // Read once here, so a login or logout after the adapter is built does not change
        // userUuid.
        PersonalCenterInfo.DataBean.UserBean userBean = LoginManager.getUserLogined(activity);
        if (userBean != null)
            userUuid = userBean.getUuid();
    }

    /**
     * Replaces the list on the first call or when isRefresh is true. Otherwise it appends each
     * incoming message not already present, as judged by List.contains and so by the bean's
     * equals. For example, holding [a, b] and receiving [b, c] without refresh gives [a, b, c]. On
     * the replacing path the given list itself is kept, and later appends go into it.
     */
    public void fillData(List<SystemMessModel.DataBean.SystemInformationsBean> mess, boolean isRefresh) {
        if (this.messages == null || isRefresh) {
            this.messages = mess;
        } else {
            for (SystemMessModel.DataBean.SystemInformationsBean mes : mess) {
                if (!this.messages.contains(mes))
                    this.messages.add(mes);
            }
        }
        // Called on both paths so the ListView re-reads getCount and redraws the visible rows.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Reports zero until fillData has run, so getItem and getView are not asked for rows
        // before then.
        return messages == null ? 0 : messages.size();
    }

    @Override
    public Object getItem(int position) {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Only a fresh row is inflated and injected; a recycled convertView already carries its
        // holder in the tag, which saves the view lookups.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.official_message_list_item, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        SystemMessModel.DataBean.SystemInformationsBean bean = messages.get(position);

        // Every path through bind sets the title and cover visibility, the detail hint and the row
        // listener, so nothing from the row's previous message carries over.
        viewHolder.bind(activity, bean, userUuid);

        return convertView;
    }

    /**
     * Holds the row's views once ButterKnife.inject has filled them by id, and is stored as the
     * row view's tag for reuse.
     */
    static class ViewHolder {
        @InjectView(R.id.time_text)
        TextView timeText;
        @InjectView(R.id.cover_image)
        ImageView coverImage;
        @InjectView(R.id.title_text)
        TextView titleText;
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
         * Title and cover are shown only when present, and infor_type decides the tap target.
         * "other_type" always links, "able_type" links by the able type name, and any other value
         * gives a plain row. userUuid is read only by the medal case.
         */
        public void bind(final Activity activity, final SystemMessModel.DataBean.SystemInformationsBean info, String userUuid) {
            timeText.setText(info.getCreated_at_str());
            contentText.setText(info.getContent());
            if (info.getTitle() != null) {
                titleText.setVisibility(View.VISIBLE);
                titleText.setText(info.getTitle());
            } else {
                titleText.setVisibility(View.GONE);
            }

            // The cover needs both the pic object and its X500 url; if either is missing the image
            // view is hidden rather than loaded.
            if (info.getPic() != null && info.getPic().getX500() != null) {
                coverImage.setVisibility(View.VISIBLE);
                ImageUtils.showNetworkImg(activity, coverImage, info.getPic().getX500(), R.drawable.default_card);
            } else {
                coverImage.setVisibility(View.GONE);
            }


            // infor_type is read without a null check, so every message must carry one.
            if (info.getInfor_type().equals("other_type")) {
                toDetailText.setVisibility(View.VISIBLE);
                systemMessLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Passes null and the constant 2, using none of the message's own fields.
                        ToggleActivityUtils.toShareMySkiRecordActivity(activity, null, 2);
                    }
                });
            } else if (info.getInfor_type().equals("able_type") && info.getSystem_information_able_type() != null) {
                // A String switch matches with equals and needs a non-null value, which the
                // condition above checks; an unlisted name falls to default and gives a plain row.
                switch (info.getSystem_information_able_type()) {
                    case "Consultation":
                        //咨询
                        toDetailText.setVisibility(View.VISIBLE);
                        systemMessLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The anonymous listener captures the final info parameter and
                                // reads its uuid only at click time.
                                ToggleActivityUtils.toTeachDetailActivity(activity, info.getSystem_information_able_uuid());
                            }
                        });
                        break;
                    case "EventOrder":
                        //赛事
                        toDetailText.setVisibility(View.VISIBLE);
                        systemMessLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // This case ignores the message's ids and passes only the constant
                                // 2.
                                ToggleActivityUtils.toSelfPointWBActivity(activity, 2);
                            }
                        });
                        break;
                    case "UserMedal":
                        //勋章
                        toDetailText.setVisibility(View.VISIBLE);
                        systemMessLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // userUuid is the uuid the adapter read at construction, so this
                                // opens the logged-in user's medals, not those of a user named by
                                // the message.
                                ToggleActivityUtils.toMedalsActivity(activity, userUuid);
                            }
                        });
                        break;
                    case "Event":
                        //赛事
                        toDetailText.setVisibility(View.VISIBLE);
                        systemMessLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Event rows pass both the able id and the able uuid.
                                ToggleActivityUtils.toRaceDetailActivity(activity, info.getSystem_information_able_id(),
                                        info.getSystem_information_able_uuid());
                            }
                        });
                        break;
                    case "HuabeiTv":
                        toDetailText.setVisibility(View.VISIBLE);
                        systemMessLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                ToggleActivityUtils.toVideoDetailActivity(activity, info.getSystem_information_able_id());
                            }
                        });
                        break;
                    case "Banner":
                        //banner
                        toDetailText.setVisibility(View.VISIBLE);
                        systemMessLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // With a null or empty url the row still shows the detail hint,
                                // but a tap does nothing.
                                if (info.getUrl() != null && !info.getUrl().equals("")) {
                                    ToggleActivityUtils.toBannerWebActivity(activity, info.getUrl(), 2);
                                }
                            }
                        });
                        break;
                    case "OnlineGame":
                        //挑战
                        toDetailText.setVisibility(View.VISIBLE);
                        systemMessLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                ToggleActivityUtils.toChallengeWebviewActivity(activity);
                            }
                        });
                        break;
                    case "Activity":
                        //活动
                        toDetailText.setVisibility(View.VISIBLE);
                        systemMessLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // If either nested level is null the tap does nothing.
                                if (info.getSystem_informationable() != null && info.getSystem_informationable().getActivity() != null) {
                                    // Story activities open the story screen with the whole
                                    // activity object; any other activityable type opens the
                                    // dynamic detail screen by uuid.
                                    if (info.getSystem_informationable().getActivity().getActivityable_type().equals("Story")) {
                                        ToggleActivityUtils.toStoryDetailActivity(activity, info.getSystem_informationable().getActivity(), 1);
                                    } else {
                                        ToggleActivityUtils.toDynamicDetailActivity(activity, info.getSystem_informationable().getActivity().getUuid());
                                    }
                                }
                            }
                        });
                        break;
                    case "Topic":
                        //话题
                        toDetailText.setVisibility(View.VISIBLE);
                        systemMessLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                ToggleActivityUtils.toTopicDetailActivity(activity, info.getSystem_information_able_id());
                            }
                        });
                        break;
                    case "InsuranceList":
                        //保险
                        toDetailText.setVisibility(View.VISIBLE);
                        systemMessLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                ToggleActivityUtils.toInsuranceListActivity(activity);
                            }
                        });
                        break;
                    case "InsuranceDetail":
                        //保险
                        toDetailText.setVisibility(View.VISIBLE);
                        systemMessLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The message url is passed on as is, with no emptiness check as
                                // in the Banner case.
                                ToggleActivityUtils.toInsuranceDetailActivity(activity, info.getUrl());
                            }
                        });
                        break;
                    case "Product":
                        //有赞
                        toDetailText.setVisibility(View.VISIBLE);
                        systemMessLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Passes the message url with the constant 3.
                                ToggleActivityUtils.toYouZanActivity(activity, info.getUrl(), 3);
                            }
                        });
                        break;
                    default:
                        //普通文字
                        toDetailText.setVisibility(View.GONE);
                        // The listener has to be cleared because a recycled row may still hold one
                        // from a linking message.
                        systemMessLayout.setOnClickListener(null);
                        break;
                }
            } else {
                //普通文字
                toDetailText.setVisibility(View.GONE);
                // Same reset as the default case, for messages whose infor_type is neither linking
                // kind.
                systemMessLayout.setOnClickListener(null);
            }
        }
    }
}
