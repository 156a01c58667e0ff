/*
 * Backs a search-result list with one of three lists, chosen by the type given at construction:
 * type 1 shows users, type 2 shows topics, and any other type reads activity entries. The fillData
 * methods replace or append to their list and then refresh the list view. getCount reports the
 * list's size, capped at three when sizeInfo is nonzero. getView inflates the layout for the type
 * once per recycled row view, caches a holder in the view's tag and calls that holder's bind.
 * Holders restore border colours and set visibility on each bind because row views are reused for
 * other items, and they wire taps to detail screens through ToggleActivityUtils.
 */
package com.calvono.huabei.views.adapter;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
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
import com.calvono.huabei.model.DynamicModel;
import com.calvono.huabei.model.DynamicSearchModel;
import com.calvono.huabei.model.InstructorLevelsBean;
import com.calvono.huabei.model.StoryNetModel;
import com.calvono.huabei.model.TopicModel;
import com.calvono.huabei.model.UserBean;
import com.calvono.huabei.utils.DateUtil;
import com.calvono.huabei.utils.ImageUtils;
import com.calvono.huabei.utils.ToggleActivityUtils;
import com.calvono.huabei.utils.ViewUtils;
import com.calvono.huabei.views.customview.ClickText;
import com.calvono.huabei.views.customview.roundimage.RoundedImageView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * type is set only in the constructor, so every recycled convertView came from the same getView
 * case and its tag holds that case's holder class.
 */
public class DySearchResultAdapter extends BaseAdapter {
    private final LayoutInflater inflater;
    private List<UserBean> userList;
    private List<DynamicSearchModel.DataBean.ActivityBean> activityList;
    private List<TopicModel> topicList;
    /**
     * Chooses both the list that getCount and getItem read (1 users, 2 topics, anything else
     * activities) and the row layout and holder in getView (cases 1 to 5).
     */
    private int type;
    private Activity activity;
    /**
     * Zero lets every loaded item show. Any other value limits getCount to at most three rows
     * while the list itself keeps all items.
     */
    private int sizeInfo;

    public void setSizeInfo(int sizeInfo) {
        this.sizeInfo = sizeInfo;
    }

    /**
     * The inflater comes from the activity, so inflated rows use its theme. The same activity is
     * handed to every bind for image loading, colour lookup and navigation.
     */
    public DySearchResultAdapter(Activity activity, int type) {
        this.inflater = LayoutInflater.from(activity);
        this.activity = activity;
        this.type = type;
    }

    /**
     * With an existing list and isRefresh false, users not already present are appended in their
     * incoming order, with contains deciding duplicates by equals. The incoming list must then be
     * non-null. Otherwise the given list object becomes the backing list, so later appends add to
     * the caller's list, and passing null makes getCount return 0. Example: current [a, b] with
     * incoming [b, c] and isRefresh false gives [a, b, c].
     */
    public void fillData(List<UserBean> list, boolean isRefresh) {
        if (userList != null && !isRefresh) {
            for (UserBean userBean : list) {
                if (!userList.contains(userBean)) {
                    userList.add(userBean);
                }
            }
        } else {
            this.userList = list;
        }

        notifyDataSetChanged();
    }

    /**
     * Same replace-or-merge rules as fillData, applied to the activity entries that types 3 to 5
     * display.
     */
    public void fillData2(List<DynamicSearchModel.DataBean.ActivityBean> list, boolean isRefresh) {
        if (activityList != null && !isRefresh) {
            for (DynamicSearchModel.DataBean.ActivityBean bean : list) {
                if (!activityList.contains(bean)) {
                    activityList.add(bean);
                }
            }
        } else {
            this.activityList = list;
        }
        notifyDataSetChanged();
    }

    /**
     * Same replace-or-merge rules as fillData, applied to the topic list that type 2 displays.
     */
    public void fillData3(List<TopicModel> list, boolean isRefresh) {
        if (topicList != null && !isRefresh) {
            for (TopicModel topicModel : list) {
                if (!topicList.contains(topicModel)) {
                    topicList.add(topicModel);
                }
            }
        } else {
            this.topicList = list;
        }
        notifyDataSetChanged();
    }

    /**
     * Returns 0 while the selected list is still null. Example: type 1 with 7 users gives 7 when
     * sizeInfo is 0 and 3 when sizeInfo is 2. With only 2 users, both settings give 2.
     */
    @Override
    public int getCount() {
        int count = 0;

        if (type == 1) {
            if (sizeInfo != 0) {
                if (userList != null) {
                    count = userList.size() > 3 ? 3 : userList.size();
                }
            } else {
                if (userList != null) {
                    count = userList.size();
                }
            }
        } else if (type == 2) {
            if (sizeInfo != 0) {
                if (topicList != null) {
                    count = topicList.size() > 3 ? 3 : topicList.size();
                }
            } else {
                if (topicList != null) {
                    count = topicList.size();
                }
            }
        } else {
            if (sizeInfo != 0) {
                if (activityList != null) {
                    count = activityList.size() > 3 ? 3 : activityList.size();
                }
            } else {
                if (activityList != null) {
                    count = activityList.size();
                }
            }
        }
        return count;
    }

    @Override
    public Object getItem(int position) {
        Object item = null;
        if (type == 1) {
            item = userList.get(position);
        } else if (type == 2) {
            item = topicList.get(position);
        } else {
            item = activityList.get(position);
        }
        return item;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        switch (type) {
            case 1:
                ViewHolder1 holder1 = null;
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.search_user_item, parent, false);

                    holder1 = new ViewHolder1(convertView);
                    convertView.setTag(holder1);
                } else {
                    // This cast holds only because a recycled view always comes from this same
                    // case under the fixed type.
                    holder1 = (ViewHolder1) convertView.getTag();
                }
                final UserBean user = userList.get(position);
                holder1.bind(activity, user);
                break;

            case 2:
                ViewHolder2 viewHolder2 = null;
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.topic_list_item, parent, false);
                    viewHolder2 = new ViewHolder2(convertView);
                    convertView.setTag(viewHolder2);
                } else {
                    viewHolder2 = (ViewHolder2) convertView.getTag();
                }
                final TopicModel topic = topicList.get(position);
                viewHolder2.bind(activity, topic);
                break;
            case 3:
                ViewHolder3 viewHolder3 = null;
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.dy_search_track_item, parent, false);
                    viewHolder3 = new ViewHolder3(convertView);
                    convertView.setTag(viewHolder3);
                } else {
                    viewHolder3 = (ViewHolder3) convertView.getTag();
                }
                // Types 3, 4 and 5 all read activityList. Each entry is unwrapped to its inner
                // DynamicModel before it is bound.
                DynamicModel model3 = activityList.get(position).getActivity();
                viewHolder3.bind(activity, model3);

                break;
            case 4:
                ViewHolder4 viewHolder4 = null;
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.dy_search_video_picture_item, parent, false);
                    viewHolder4 = new ViewHolder4(convertView);
                    convertView.setTag(viewHolder4);
                } else {
                    viewHolder4 = (ViewHolder4) convertView.getTag();
                }
                DynamicModel model4 = activityList.get(position).getActivity();
                viewHolder4.bind(activity, model4);
                break;

            case 5:
                ViewHolder5 viewHolder5 = null;
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.snow_resort_strategy_item, parent, false);
                    viewHolder5 = new ViewHolder5(convertView);
                    convertView.setTag(viewHolder5);
                } else {
                    viewHolder5 = (ViewHolder5) convertView.getTag();
                }
                DynamicModel model5 = activityList.get(position).getActivity();
                viewHolder5.bind(activity, model5);
                break;
        }

        return convertView;
    }

    /**
     * The annotated fields are filled by ButterKnife through this holder's injector, so each id
     * and field type must match the search_user_item layout.
     */
    static class ViewHolder1 {
        @InjectView(R.id.user_head)
        CircleImageView userHead;
        @InjectView(R.id.user_nickname)
        TextView userNickname;
        @InjectView(R.id.rv_instructor)
        RecyclerView rvInstructor;
        @InjectView(R.id.nickname_layout)
        LinearLayout nicknameLayout;
        @InjectView(R.id.two_board_text)
        TextView twoBoardText;
        @InjectView(R.id.one_board_text)
        TextView oneBoardText;
        @InjectView(R.id.user_ski_layout)
        LinearLayout userSkiLayout;
        @InjectView(R.id.user_ski_distance)
        TextView userSkiDistance;
        @InjectView(R.id.user_club_name)
        TextView userClubName;
        @InjectView(R.id.user_layout)
        RelativeLayout userLayout;
        /**
         * The avatar border colour the layout defines, read once before any bind changes it. Each
         * bind restores it so a recycled row loses the previous user's gender colour.
         */
        private int defaultBorderColor;

        ViewHolder1(View view) {
            ButterKnife.inject(this, view);
            // This read must come after the inject call, because userHead is null until the
            // injection runs.
            defaultBorderColor = userHead.getBorderColor();
        }

        /**
         * Sets the texts, avatar, instructor badges and skill labels from the user, then points
         * the row's tap at that user's profile. Every view it changes is set on each call, so a
         * recycled row shows nothing from the previous user.
         */
        public void bind(final Activity activity, final UserBean user) {
            userNickname.setText(user.getNickname());
            UserBean.ClubBean club = user.getClub();
            // Without a club the label is set to GONE, so it takes no space in the row.
            if (club != null) {
                userClubName.setVisibility(View.VISIBLE);
                userClubName.setText(club.getName());
            } else {
                userClubName.setVisibility(View.GONE);
            }
            // Setting the placeholder explicitly when there is no avatar replaces whatever image
            // the recycled row last showed.
            if (user.getAvatar() != null) {
                ImageUtils.showNetworkImg(activity, userHead, user.getAvatar().getX200(), R.drawable.default_portrait);
            } else {
                userHead.setImageResource(R.drawable.default_portrait);
            }

            // Gender 1 and 2 pick the two border colours. Other values keep the layout's border
            // colour.
            userHead.setBorderColor(defaultBorderColor);
            switch (user.getGender()) {
                case 1:
                    userHead.setBorderColor(ContextCompat.getColor(activity, R.color.color_2196f3));
                    break;
                case 2:
                    userHead.setBorderColor(ContextCompat.getColor(activity, R.color.color_e858fd));
                    break;
            }


            // Builds one URL per instructor level and keeps null where a level has no logo, so the
            // list stays aligned with the levels. getInstructor_levels must not return null here.
            ArrayList<String> instructorUrlList = new ArrayList<>();
            for (InstructorLevelsBean bean : user.getInstructor_levels()) {
                instructorUrlList.add(bean.getFull_logo() == null ? null : bean.getFull_logo().getX200());
            }
            // A new horizontal layout manager and adapter are created on each bind, replacing the
            // ones the recycled row held. An empty level list hides the strip instead.
            if (instructorUrlList.size() > 0) {
                rvInstructor.setVisibility(View.VISIBLE);
                LinearLayoutManager horizontalManager = new LinearLayoutManager(activity);
                horizontalManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                rvInstructor.setLayoutManager(horizontalManager);
                UserInstructorAdapter userInstructorAdapter = new UserInstructorAdapter(activity, instructorUrlList);
                rvInstructor.setAdapter(userInstructorAdapter);
            } else {
                rvInstructor.setVisibility(View.GONE);
            }
            // Levels are printed as they are, so a level of 0 shows as "0级" here, unlike the
            // dynamic holders, which hide zero levels.
            oneBoardText.setText(user.getSnow_skill_level() + "级");
            twoBoardText.setText(user.getSki_skill_level() + "级");

            // Converts meters to kilometers and always keeps two decimals. For example, 8500 m
            // becomes 8.5 and prints as "8.50".
            NumberFormat decimalFormat = new DecimalFormat("0.00");
            String sumSkiDistanceKm = decimalFormat.format(user.getSum_ski_distance_meter() * 0.001);
            userSkiDistance.setText("总里程: " + sumSkiDistanceKm + "公里");

            // The listener is replaced on each bind, so a tap opens the profile of the user
            // currently shown, not one a recycled row showed earlier.
            userLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ToggleActivityUtils.toPersonalCenterActivity(activity, user.getUuid());
                }
            });

        }
    }

    /**
     * Topic row holder. It finds its views by id through ViewUtils.find and keeps the three
     * participant avatars in display order so they can be filled by index.
     */
    static class ViewHolder2 {
        RoundedImageView topicCoverImage;
        TextView topicNameText;
        CircleImageView portraitOneImage;
        CircleImageView portraitTwoImage;
        CircleImageView portraitThreeImage;
        TextView topicTotalText;
        LinearLayout rootLayout;

        /**
         * Order is one, two, three, and bind pairs the i-th topic user with the i-th entry.
         */
        private List<CircleImageView> avatarViews = new ArrayList<>();
        private int defaultBorderColor;

        ViewHolder2(View view) {
            topicCoverImage = (RoundedImageView) ViewUtils.find(view, R.id.topic_cover_image);
            topicNameText = (TextView) ViewUtils.find(view, R.id.topic_name_text);
            portraitOneImage = (CircleImageView) ViewUtils.find(view, R.id.portrait_one_image);
            portraitTwoImage = (CircleImageView) ViewUtils.find(view, R.id.portrait_two_image);
            portraitThreeImage = (CircleImageView) ViewUtils.find(view, R.id.portrait_three_image);
            topicTotalText = (TextView) ViewUtils.find(view, R.id.topic_total_text);
            rootLayout = (LinearLayout) ViewUtils.find(view, R.id.root_layout);

            avatarViews.add(portraitOneImage);
            avatarViews.add(portraitTwoImage);
            avatarViews.add(portraitThreeImage);
            defaultBorderColor = portraitOneImage.getBorderColor();

        }

        /**
         * Fills the cover, title, participant avatars and count line, then makes the row open the
         * topic's detail.
         */
        public void bind(final Activity activity, final TopicModel topic) {


            // With a null topic the views keep what the previous item showed, and only the tap
            // listener is set.
            if (topic != null) {
                if (topic.getIcon() != null && topic.getIcon().getX200() != null) {
                    ImageUtils.showNetworkImg(activity, topicCoverImage, topic.getIcon().getX200(), R.drawable.default_card);
                } else {
                    topicCoverImage.setImageResource(R.drawable.default_card);
                }

                topicNameText.setText(topic.getTitle());

                // All three avatars are hidden first so a recycled row never shows participants of
                // the topic it displayed before.
                for (CircleImageView avatarView : avatarViews) {
                    avatarView.setVisibility(View.GONE);
                }
                // The i-th user fills the i-th avatar view, so the users list is expected to hold
                // at most three entries. A user without an avatar URL leaves its slot hidden, and
                // later users keep their own slots instead of moving left.
                if (topic.getUsers() != null && topic.getUsers().size() > 0) {
                    for (int i = 0; i < topic.getUsers().size(); i++) {
                        if (topic.getUsers().get(i).getAvatar() != null && topic.getUsers().get(i).getAvatar().getX200() != null) {
                            avatarViews.get(i).setVisibility(View.VISIBLE);
                            ImageUtils.showNetworkImg(activity, avatarViews.get(i), topic.getUsers().get(i).getAvatar().getX200(), R.drawable.default_portrait);

                            // The default colour is restored before the gender switch so a reused
                            // avatar view drops its previous colour when gender is neither 1 nor
                            // 2.
                            avatarViews.get(i).setBorderColor(defaultBorderColor);
                            switch (topic.getUsers().get(i).getGender()) {
                                case 1:
                                    avatarViews.get(i).setBorderColor(ContextCompat.getColor(activity, R.color.color_2196f3));
                                    break;
                                case 2:
                                    avatarViews.get(i).setBorderColor(ContextCompat.getColor(activity, R.color.color_e858fd));
                                    break;
                            }
                        }
                    }
                }

                // The count line shows only when more than three people took part. For example, 5
                // gives "等5人参与", and 3 hides the line.
                if (topic.getUsed_count() > 3) {
                    topicTotalText.setVisibility(View.VISIBLE);
                    topicTotalText.setText("等" + topic.getUsed_count() + "人参与");
                } else {
                    topicTotalText.setVisibility(View.GONE);
                }
            }

            rootLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ToggleActivityUtils.toTopicDetailActivity(activity, topic.getId());
                }
            });


        }
    }

    /**
     * Track-activity row holder. Its views are found by id, and the avatar's layout border colour
     * is kept for restoring on each bind.
     */
    static class ViewHolder3 {
        CircleImageView portraitImage;
        TextView userNameText;
        TextView twoBoardText;
        TextView oneBoardText;
        TextView publishTimeText;
        TextView trailDetailText;
        ImageView imageOne;
        LinearLayout trackItemLayout;
        RelativeLayout trailLayout;
        private int defaultBorderColor;

        ViewHolder3(View view) {
            portraitImage = (CircleImageView) ViewUtils.find(view, R.id.portrait_image);
            userNameText = (TextView) ViewUtils.find(view, R.id.user_name_text);
            twoBoardText = (TextView) ViewUtils.find(view, R.id.two_board_text);
            oneBoardText = (TextView) ViewUtils.find(view, R.id.one_board_text);
            publishTimeText = (TextView) ViewUtils.find(view, R.id.publish_time_text);
            trailDetailText = (TextView) ViewUtils.find(view, R.id.trail_detail_text);
            imageOne = (ImageView) ViewUtils.find(view, R.id.image_one);
            trackItemLayout = (LinearLayout) ViewUtils.find(view, R.id.dy_track_item_layout);
            trailLayout = (RelativeLayout) ViewUtils.find(view, R.id.trail_layout);
            defaultBorderColor = portraitImage.getBorderColor();
        }

        /**
         * Fills the author header, builds the track summary text from the activityable's
         * description template, loads the track image and sets two separate tap targets.
         */
        public void bind(final Activity activity, final DynamicModel model) {
            if (model.getUser() != null) {
                if (model.getUser().getAvatar() != null && model.getUser().getAvatar().getX200() != null) {
                    ImageUtils.showNetworkImg(activity, portraitImage, model.getUser().getAvatar().getX200(), R.drawable.default_portrait);
                } else {
                    portraitImage.setImageResource(R.drawable.default_portrait);
                }

                // The layout colour is restored first so only genders 1 and 2 get a coloured
                // border on a reused row.
                portraitImage.setBorderColor(defaultBorderColor);
                switch (model.getUser().getGender()) {
                    case 1:
                        portraitImage.setBorderColor(ContextCompat.getColor(activity, R.color.color_2196f3));
                        break;
                    case 2:
                        portraitImage.setBorderColor(ContextCompat.getColor(activity, R.color.color_e858fd));
                        break;
                }


                userNameText.setText(model.getUser().getNickname());

                // Nonzero levels take priority over the preference. For example, snow level 3 and
                // ski level 0 shows "3级" on oneBoardText and hides twoBoardText. oneBoardText is
                // hidden with INVISIBLE, which keeps its space, while twoBoardText uses GONE.
                if (model.getUser().getSnow_skill_level() != 0 || model.getUser().getSki_skill_level() != 0) {

                    if (model.getUser().getSnow_skill_level() != 0) {
//                        加用户单双板标识
                        oneBoardText.setVisibility(View.VISIBLE);
                        oneBoardText.setText(String.valueOf(model.getUser().getSnow_skill_level()) + "级");
                    } else {
                        oneBoardText.setVisibility(View.INVISIBLE);
                    }
                    if (model.getUser().getSki_skill_level() != 0) {
                        twoBoardText.setVisibility(View.VISIBLE);
                        twoBoardText.setText(String.valueOf(model.getUser().getSki_skill_level()) + "级");
                    } else {
                        twoBoardText.setVisibility(View.GONE);
                    }

                } else {
                    // Reached only when both levels are 0. Preference 1 or 2 shows "0级" on the
                    // matching label, and any other value hides both labels.
                    switch (model.getUser().getPreference()) {
                        case 1:
                            oneBoardText.setVisibility(View.VISIBLE);
                            twoBoardText.setVisibility(View.GONE);
                            oneBoardText.setText("0级");
                            break;
                        case 2:
                            twoBoardText.setVisibility(View.VISIBLE);
                            oneBoardText.setVisibility(View.INVISIBLE);
                            twoBoardText.setText("0级");
                            break;
                        default:
                            oneBoardText.setVisibility(View.INVISIBLE);
                            twoBoardText.setVisibility(View.GONE);
                            break;
                    }
                }
            }

            publishTimeText.setText(model.getCreated_at_str());

            // Removes the nickname placeholder and turns the five value placeholders into "&" so
            // the template can be split into the literal text between values. Example:
            // "nicknameAfall_down_countBdurationCski_distance_kilometerDtop_speed_km_per_hourEcreated_atF"
            // becomes "A&B&C&D&E&F". Any "&" already in the template text would add extra pieces.
            String s = model.getActivityable().getTrack_desc()
                    .replace("nickname", "")
                    .replace("fall_down_count", "&")
                    .replace("duration", "&")
                    .replace("ski_distance_kilometer", "&")
                    .replace("top_speed_km_per_hour", "&")
                    .replace("created_at", "&");
            // String.split drops trailing empty pieces, so a template ending in created_at yields
            // only five pieces. For that reason results[5] is read only when it exists.
            String[] results = s.split("&");

            // With fewer than five pieces the values cannot be placed, so the plain description is
            // shown instead.
            if (results.length >= 5) {

                // Interleaves pieces and values in template order: nickname, results[0], fall
                // count, results[1], duration, results[2], distance, results[3], top speed,
                // results[4], the created date, then results[5] if present. The nickname is
                // HTML-encoded because it goes into markup that Html.fromHtml parses. created_at
                // is in seconds and is multiplied by 1000 to give milliseconds.
                String trailDetailHtml = "" +
                        "<font color='#333333'>" + (model.getUser() != null ? TextUtils.htmlEncode(
                                String.valueOf(model.getUser().getNickname())) : "") +
                        results[0] + "</font>" +
                        "<font color='#25b8c9'><b><big> " + model.getActivityable().getFall_down_count() + " </big></b></font>" +
                        "<font color='#333333'>" + results[1] + DateUtil.companyTimeNoSecond(model.getActivityable().getDuration()) + results[2] + "</font>" +
                        "<font color='#25b8c9'><b><big> " + model.getActivityable().getSki_distance_kilometer() + " </big></b></font>" +
                        "<font color='#333333'>" + results[3] + "</font>" +
                        "<font color='#25b8c9'><b><big> " + model.getActivityable().getTop_speed_km_per_hour() + " </big></b></font>" +
                        "<font color='#333333'>" + results[4] + "</font>" +
                        "<font color='#333333'>" + DateUtil.formatDateLong(model.getActivityable().getCreated_at() * 1000l, DateUtil.FORMAT_LONG_No_Second) + "</font>" +
                        "<font color='#333333'>" + (results.length > 5 ? results[5] : "") + "</font>";
                trailDetailText.setText(Html.fromHtml(trailDetailHtml));
            } else {
                trailDetailText.setText(model.getDesc());
            }


            // A null or empty track image URL falls back to the trail background drawable.
            if (model.getActivityable().getTrack_image() != null && !model.getActivityable().getTrack_image().equals("")) {
                ImageUtils.showNetworkImg(activity, imageOne, model.getActivityable().getTrack_image(), R.drawable.trail_dy_bg);
            } else {
                imageOne.setImageResource(R.drawable.trail_dy_bg);
            }

            // The whole item opens the dynamic's detail page by uuid.
            trackItemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ToggleActivityUtils.toDynamicDetailActivity(activity, model.getUuid());
                }
            });


            // The trail area has its own listener, which opens the trail detail with the track
            // detail URL, the share URL and the track uuid.
            trailLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ToggleActivityUtils.toTrailDetailActivity(activity, model.getActivityable().getTrack_detail_url(), model.getShare_url(), model.getActivityable().getTrack_uuid());
                }
            });
        }
    }

    /**
     * Holder for video and photo rows. Besides the shared author header, it builds clickable topic
     * text through bindTopicText.
     */
    static class ViewHolder4 {
        ImageView coverImage;
        ImageView videoIconImage;
        TextView descText;
        TextView promotionNameText;
        TextView promotionStatusText;
        CircleImageView portraitImage;
        TextView userNameText;
        TextView twoBoardText;
        TextView oneBoardText;
        TextView publishTimeText;
        LinearLayout videoPictureLayout;
        private int defaultBorderColor;

        ViewHolder4(View view) {
            coverImage = (ImageView) ViewUtils.find(view, R.id.cover_image);
            videoIconImage = (ImageView) ViewUtils.find(view, R.id.video_icon_image);
            portraitImage = (CircleImageView) ViewUtils.find(view, R.id.portrait_image);
            descText = (TextView) ViewUtils.find(view, R.id.desc_text);
            promotionNameText = (TextView) ViewUtils.find(view, R.id.promotion_name_text);
            promotionStatusText = (TextView) ViewUtils.find(view, R.id.promotion_status_text);
            userNameText = (TextView) ViewUtils.find(view, R.id.user_name_text);
            twoBoardText = (TextView) ViewUtils.find(view, R.id.two_board_text);
            oneBoardText = (TextView) ViewUtils.find(view, R.id.one_board_text);
            publishTimeText = (TextView) ViewUtils.find(view, R.id.publish_time_text);
            videoPictureLayout = (LinearLayout) ViewUtils.find(view, R.id.dy_video_picture_layout);
            defaultBorderColor = portraitImage.getBorderColor();
        }

        /**
         * Sets the cover, video marker and text for the activity type first, then the author
         * header, publish time and row tap.
         */
        public void bind(final Activity activity, final DynamicModel model) {
            // Only "ActVideo" and "ActPhoto" are handled. Any other type string leaves the cover,
            // video icon and text views as the previous item left them.
            switch (model.getActivityable_type()) {
                case "ActVideo":
                    videoIconImage.setVisibility(View.VISIBLE);

                    // An upgrade video replaces the description with the requested board and level
                    // plus a status line.
                    if (model.getActivityable().isIs_upgrade()) {
                        descText.setVisibility(View.GONE);
                        promotionNameText.setVisibility(View.VISIBLE);
                        promotionStatusText.setVisibility(View.VISIBLE);

                        // Board types 1 and 2 choose the label, and other values keep the label's
                        // previous text. For example, board 2 at level 4 shows "申请双板4级".
                        switch (model.getActivityable().getBoard_type()) {
                            case 1:
                                promotionNameText.setText("申请单板" + String.valueOf(model.getActivityable().getSkill_level()) + "级");
                                break;
                            case 2:
                                promotionNameText.setText("申请双板" + String.valueOf(model.getActivityable().getSkill_level()) + "级");
                                break;
                        }

                        // Success is checked before failure, so when both thresholds are reached
                        // the status reads "成功". For example, 5 of 5 agreements with 3 of 3
                        // disagreements still shows success. Below both thresholds the request
                        // reads as pending.
                        if (model.getActivityable().getAgreements_counter() >= model.getActivityable().getAgreement_total()) {
                            promotionStatusText.setText("成功");
                            promotionStatusText.setTextColor(ContextCompat.getColor(activity, R.color.common_text));
                        } else if (model.getActivityable().getDisagreements_counter() >= model.getActivityable().getDisagreement_total()) {
                            promotionStatusText.setText("失败");
                            promotionStatusText.setTextColor(ContextCompat.getColor(activity, R.color.color_fd3468));
                        } else {
                            promotionStatusText.setText("申请中");
                            promotionStatusText.setTextColor(ContextCompat.getColor(activity, R.color.color_38befd));
                        }
                    } else {
                        descText.setVisibility(View.VISIBLE);
                        promotionNameText.setVisibility(View.GONE);
                        promotionStatusText.setVisibility(View.GONE);
                        bindTopicText(activity, model, descText);
                    }
                    // Uses the source video's x400 cover and falls back to the default card when
                    // any object along that chain is null.
                    if (model.getActivityable().getSource_video() != null && model.getActivityable().getSource_video().getCover() != null && model.getActivityable().getSource_video().getCover().getX400() != null) {
                        ImageUtils.showNetImgSquare(activity, coverImage, model.getActivityable().getSource_video().getCover().getX400(), R.drawable.default_card);
                    } else {
                        coverImage.setImageResource(R.drawable.default_card);
                    }

                    break;

                case "ActPhoto":
                    videoIconImage.setVisibility(View.GONE);
                    descText.setVisibility(View.VISIBLE);
                    promotionNameText.setVisibility(View.GONE);
                    promotionStatusText.setVisibility(View.GONE);

                    // Uses the first image's x400 rendition. The first image's getImage() must not
                    // be null, and only its x400 URL is allowed to be null.
                    if (model.getActivityable().getImages() != null && model.getActivityable().getImages().size() > 0 && model.getActivityable().getImages().get(0).getImage().getX400() != null) {
                        ImageUtils.showNetworkImg(activity, coverImage, model.getActivityable().getImages().get(0).getImage().getX400(), R.drawable.default_card);
                    } else {
                        coverImage.setImageResource(R.drawable.default_card);
                    }
                    bindTopicText(activity, model, descText);

                    break;
            }

            // Header logic matches the track holder: restore the layout border colour, apply
            // gender colours, then show nonzero skill levels or fall back to the preference with
            // "0级".
            if (model.getUser() != null) {
                if (model.getUser().getAvatar() != null && model.getUser().getAvatar().getX200() != null) {
                    ImageUtils.showNetworkImg(activity, portraitImage, model.getUser().getAvatar().getX200(), R.drawable.default_portrait);
                } else {
                    portraitImage.setImageResource(R.drawable.default_portrait);
                }

                portraitImage.setBorderColor(defaultBorderColor);
                switch (model.getUser().getGender()) {
                    case 1:
                        portraitImage.setBorderColor(ContextCompat.getColor(activity, R.color.color_2196f3));
                        break;
                    case 2:
                        portraitImage.setBorderColor(ContextCompat.getColor(activity, R.color.color_e858fd));
                        break;
                }

                userNameText.setText(model.getUser().getNickname());

                if (model.getUser().getSnow_skill_level() != 0 || model.getUser().getSki_skill_level() != 0) {

                    if (model.getUser().getSnow_skill_level() != 0) {
//                        加用户单双板标识
                        oneBoardText.setVisibility(View.VISIBLE);
                        oneBoardText.setText(String.valueOf(model.getUser().getSnow_skill_level()) + "级");
                    } else {
                        oneBoardText.setVisibility(View.INVISIBLE);
                    }
                    if (model.getUser().getSki_skill_level() != 0) {
                        twoBoardText.setVisibility(View.VISIBLE);
                        twoBoardText.setText(String.valueOf(model.getUser().getSki_skill_level()) + "级");
                    } else {
                        twoBoardText.setVisibility(View.GONE);
                    }
                } else {
                    switch (model.getUser().getPreference()) {
                        case 1:
                            oneBoardText.setVisibility(View.VISIBLE);
                            twoBoardText.setVisibility(View.GONE);
                            oneBoardText.setText("0级");
                            break;
                        case 2:
                            twoBoardText.setVisibility(View.VISIBLE);
                            oneBoardText.setVisibility(View.INVISIBLE);
                            twoBoardText.setText("0级");
                            break;
                        default:
                            oneBoardText.setVisibility(View.INVISIBLE);
                            twoBoardText.setVisibility(View.GONE);
                            break;
                    }
                }
            }
            publishTimeText.setText(model.getCreated_at_str());
            videoPictureLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ToggleActivityUtils.toDynamicDetailActivity(activity, model.getUuid());
                }
            });
        }

        /**
         * Concatenates all topic titles with no separator, then the description, and makes each
         * title's character range a tap target for that topic's id. Example: titles "ab" and "cde"
         * with description "xy" give "abcdexy", with spans [0,2) and [2,5).
         */
        private void bindTopicText(final Activity activity, final DynamicModel model, TextView descText) {

            String topicString = "";
            if (model.getTopics() != null && model.getTopics().size() > 0) {
                for (DynamicModel.TempBean tempBean : model.getTopics()) {
                    topicString += tempBean.getTitle();
                }
            }
            String descString = "";
            String totalString = "";

            if (model.getDesc() != null && !model.getDesc().equals("")) {
                descString += model.getDesc();
            }

            totalString += (topicString + descString);

            // When both the titles and the description are empty the view is set to GONE, so a
            // recycled row does not keep stale text.
            if (totalString == null || totalString.equals("")) {
                descText.setVisibility(View.GONE);
            } else {
                descText.setVisibility(View.VISIBLE);

                if (topicString.length() > 0) {
                    SpannableString ss = new SpannableString(totalString);

                    // leng is the running start offset. It lines up because the titles were
                    // appended in this same order with nothing between them.
                    int leng = 0;
                    for (int i = 0; i < model.getTopics().size(); i++) {
                        ClickText clickableSpan = new ClickText(activity, model.getTopics().get(i).getId());
                        // `Spanned.SPAN_EXCLUSIVE_EXCLUSIVE` keeps the spans from growing when text
                        // is inserted at their edges.
                        ss.setSpan(clickableSpan, leng, leng + model.getTopics().get(i).getTitle().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        leng += model.getTopics().get(i).getTitle().length();
                    }

                    descText.setText(ss);
                    // LinkMovementMethod routes taps on the text to its clickable spans. Highlight
                    // colour 0 is fully transparent, so a tapped title is not tinted.
                    descText.setMovementMethod(LinkMovementMethod.getInstance());
                    descText.setHighlightColor(0);
                } else {
                    // Without topics the text is set plainly, with no spans and no movement method
                    // change.
                    descText.setText(totalString);
                }
            }
        }

    }

    /**
     * Article-style row holder for stories and URL activities. It shows a cover, a resort or
     * location line, counts, topic, title, content and author.
     */
    static class ViewHolder5 {
        ImageView coverImage;
        TextView resortNameText;
        TextView likeCountText;
        TextView commentCountText;
        LinearLayout commentLayout;
        CircleImageView userHead;
        TextView userNicknameText;
        TextView storyTitleText;
        TextView storyTopicText;
        TextView storyContentText;
        RelativeLayout rootLayout;

        ViewHolder5(View view) {
            ButterKnife.inject(this, view);

            coverImage = (ImageView) ViewUtils.find(view, R.id.story_cover);
            resortNameText = (TextView) ViewUtils.find(view, R.id.resort_name);
            likeCountText = (TextView) ViewUtils.find(view, R.id.like_count);
            commentCountText = (TextView) ViewUtils.find(view, R.id.comment_count);
            commentLayout = (LinearLayout) ViewUtils.find(view, R.id.comment_layout);
            userHead = (CircleImageView) ViewUtils.find(view, R.id.user_head);
            userNicknameText = (TextView) ViewUtils.find(view, R.id.user_nickname);
            storyTitleText = (TextView) ViewUtils.find(view, R.id.story_title);
            storyTopicText = (TextView) ViewUtils.find(view, R.id.story_topic);
            storyContentText = (TextView) ViewUtils.find(view, R.id.story_content);
            rootLayout = (RelativeLayout) ViewUtils.find(view, R.id.root_layout);
        }

        /**
         * Chooses the cover from the activity type, fills the place line, then sets counts, texts
         * and the tap target differently for stories and for other types.
         */
        public void bind(final Activity activity, final DynamicModel model) {
            // Padding is set on every bind: 12dp left and right, 15dp top and none at the bottom,
            // converted to pixels for the screen density.
            rootLayout.setPadding(ImageUtils.dp2px(activity, 12), ImageUtils.dp2px(activity, 15), ImageUtils.dp2px(activity, 12), 0);

            final DynamicModel.ActivityableBean activityable = model.getActivityable();

            // Only "Story" and "ActUrl" set a cover. Any other type, or a story with no resources,
            // leaves the cover the recycled row already had.
            switch (model.getActivityable_type()) {
                case "Story":
                    if (activityable.getResources() != null && activityable.getResources().size() > 0) {
                        StoryNetModel storyNetModel = activityable.getResources().get(0);
                        // The first resource's type string maps to 0 for picture, 1 for video and
                        // 2 for track. Any other string keeps -1 and gets the default card.
                        int type = -1;
                        switch (storyNetModel.getResource_able_type()) {
                            case "Picture":
                                type = 0;
                                break;
                            case "Video":
                                type = 1;
                                break;
                            case "Track":
                                type = 2;
                                break;
                        }
                        switch (type) {
                            case 0:
                                if (storyNetModel.getResource_able().getAttachment() != null && storyNetModel.getResource_able().getAttachment().getX400() != null) {
                                    ImageUtils.showNetworkImg(activity, coverImage, storyNetModel.getResource_able().getAttachment().getX400(), R.drawable.default_card);
                                } else {
                                    coverImage.setImageResource(R.drawable.default_card);
                                }
                                break;
                            case 1:

                                if (storyNetModel.getResource_able().getCover() != null && storyNetModel.getResource_able().getCover().getX400() != null) {
                                    ImageUtils.showNetworkImg(activity, coverImage, storyNetModel.getResource_able().getCover().getX400(), R.drawable.default_card);
                                } else {
                                    coverImage.setImageResource(R.drawable.default_card);
                                }
                                break;
                            case 2:
                                if (storyNetModel.getResource_able().getTrack_image_url() != null) {
                                    ImageUtils.showNetworkImg(activity, coverImage, storyNetModel.getResource_able().getTrack_image_url(), R.drawable.default_card);
                                } else {
                                    coverImage.setImageResource(R.drawable.default_card);
                                }
                                break;
                            default:
                                coverImage.setImageResource(R.drawable.default_card);
                        }

                    }

                    break;
                case "ActUrl":
                    if (activityable.getCover() != null && activityable.getCover().getX400() != null) {
                        ImageUtils.showNetworkImg(activity, coverImage, activityable.getCover().getX400(), R.drawable.default_card);
                    } else {
                        coverImage.setImageResource(R.drawable.default_card);
                    }
                    break;
            }
            // A linked ski resort takes precedence over the free-text location. Compound drawables
            // are cleared on that path because a recycled view may still carry the location icon.
            if (model.getSki_ranches() != null && model.getSki_ranches().size() > 0) {
                resortNameText.setVisibility(View.VISIBLE);
                resortNameText.setCompoundDrawables(null, null, null, null);
                resortNameText.setText(model.getSki_ranches().get(0).getName());
            } else {
                if (model.getLocation() != null) {
                    resortNameText.setVisibility(View.VISIBLE);
                    resortNameText.setText(model.getLocation());
                    // setCompoundDrawables draws with the drawable's own bounds, so they are set
                    // here to its minimum size first.
                    Drawable drawable = activity.getResources().getDrawable(R.drawable.activity_location_icon);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    resortNameText.setCompoundDrawables(drawable, null, null, null);
                } else {
                    resortNameText.setVisibility(View.GONE);
                }
            }
            // Stories show comment and like counts and open the story detail. Other types hide the
            // counts, show the title and open the article page by URL and uuid. When sub_title or
            // title is null, storyContentText keeps its previous text.
            if (model.getActivityable_type().equals("Story")) {
                commentLayout.setVisibility(View.VISIBLE);
                commentCountText.setText(model.getComments_count() + "");
                likeCountText.setText(model.getLikes_count() + "");
                if (model.getActivityable().getSub_title() != null) {
                    storyContentText.setText(model.getActivityable().getSub_title());
                }
                rootLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ToggleActivityUtils.toStoryDetailActivity(activity, model, 1);
                    }
                });
            } else {
                commentLayout.setVisibility(View.GONE);

                if (model.getActivityable().getTitle() != null) {
                    storyContentText.setText(model.getActivityable().getTitle());
                }

                rootLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ToggleActivityUtils.toArticleDetailActivity(activity, activityable.getUrl(), model.getUuid(), 0);
                    }
                });
            }

            // Only the first topic is shown, and the label is hidden when there are none.
            if (model.getTopics() != null && model.getTopics().size() > 0) {
                storyTopicText.setVisibility(View.VISIBLE);
                storyTopicText.setText(model.getTopics().get(0).getTitle());
            } else {
                storyTopicText.setVisibility(View.GONE);
            }
            // storyTitleText is left unchanged when desc is null.
            if (model.getDesc() != null) {
                storyTitleText.setText(model.getDesc());
            }

            // The avatar is requested whenever the avatar object exists, even if its x200 URL is
            // null. Without a user or avatar, the placeholder replaces the recycled image.
            if (model.getUser() != null && model.getUser().getAvatar() != null) {
                ImageUtils.showNetworkImg(activity, userHead, model.getUser().getAvatar().getX200(), R.drawable.default_portrait);
            } else {
                userHead.setImageResource(R.drawable.default_portrait);
            }

            userNicknameText.setText(model.getUser() != null ? model.getUser().getNickname() : "");


            // The listener reads the first topic without a check. It can only fire while the label
            // is visible, which needs a non-empty topic list, because a GONE view receives no
            // taps.
            storyTopicText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ToggleActivityUtils.toTopicDetailActivity(activity, model.getTopics().get(0).getId());
                }
            });


        }
    }
}
