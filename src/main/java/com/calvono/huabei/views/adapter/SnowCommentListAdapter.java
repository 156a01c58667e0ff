/*
 * Shows a list of snow-resort comments, building or recycling one row per comment through a
 * ViewHolder. fillData replaces or extends the comment list and triggers a redraw; getView then
 * hands each comment to ViewHolder.bind together with the adapter's mode, source and one shared
 * like presenter. bind fills the author header, star score, time, text, photos and like state, and
 * in mode 2 also the liker avatars and replies. Its click handlers open the comment detail or the
 * author's page, and toggle the like both on the model and through the presenter.
 */
package com.calvono.huabei.views.adapter;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calvono.huabei.R;
import com.calvono.huabei.model.ResortCommentModel;
import com.calvono.huabei.model.UserBean;
import com.calvono.huabei.presenters.Presenter_LikeAndComment;
import com.calvono.huabei.utils.DateUtil;
import com.calvono.huabei.utils.ImageUtils;
import com.calvono.huabei.utils.ToggleActivityUtils;
import com.calvono.huabei.views.customview.NoScrollListView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 雪点评论列表数据
 */
public class SnowCommentListAdapter extends BaseAdapter {

    private Activity activity;
    private LayoutInflater inflater;
    /**
     * Passed unchanged to every bind; only the value 2 changes anything there, showing the extra
     * block with liker avatars and replies.
     */
    private int mode;
    /**
     * Forwarded to every bind and from there to the comment detail screen when a row is tapped.
     */
    private String source;
    /**
     * One presenter is created per adapter and shared by all rows, so every like toggle in the
     * list goes through this instance.
     */
    private Presenter_LikeAndComment presenter;

    /**
     * Stays null until the first fillData; getCount treats null as an empty list.
     */
    private List<ResortCommentModel> comments;

    /**
     * The inflater and presenter are built here from the activity, so the adapter holds the
     * activity for as long as it lives.
     */
    public SnowCommentListAdapter(Activity activity, int mode, String source) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
        this.mode = mode;
        this.source = source;
        presenter = new Presenter_LikeAndComment(activity);
    }

    /**
     * With isFresh, or on the first call, the caller's list object itself is kept, so later
     * appends add into that same list. Otherwise each incoming comment is appended only if
     * contains finds no equal one, using the model's equals. For example, existing [A, B] plus [B,
     * C] gives [A, B, C]. The call ends with notifyDataSetChanged either way.
     */
    public void fillData(List<ResortCommentModel> comments, boolean isFresh) {
        if (this.comments == null || isFresh) {
            this.comments = comments;
        } else {
            for (ResortCommentModel comment : comments) {
                if (!this.comments.contains(comment)) {
                    this.comments.add(comment);
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Returns 0 before any data has been set, so the list shows no rows.
     */
    @Override
    public int getCount() {
        return comments == null ? 0 : comments.size();
    }

    /**
     * Indexes straight into the list, so it relies on the ListView only asking for positions below
     * getCount.
     */
    @Override
    public Object getItem(int position) {
        return comments.get(position);
    }

    /**
     * The row position doubles as its id, so ids are not stable across refreshes.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * A recycled convertView already carries its holder in the tag, so inflation and view lookup
     * happen only for new rows. bind is called for every row anyway, so it must reset each view it
     * may have changed for an earlier comment.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.snow_resort_comment_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final ResortCommentModel model = comments.get(position);
        holder.bind(activity, model, mode, presenter,source);
        return convertView;
    }

    /**
     * Its view fields are filled by ButterKnife.inject from the layout ids in the annotations. The
     * four child adapters are replaced on every bind rather than reused.
     */
    static class ViewHolder {
        @InjectView(R.id.portrait_image)
        CircleImageView portraitImage;
        @InjectView(R.id.teach_level_image)
        ImageView teachLevelImage;
        @InjectView(R.id.user_name_text)
        TextView userNameText;
        @InjectView(R.id.two_board_text)
        TextView twoBoardText;
        @InjectView(R.id.one_board_text)
        TextView oneBoardText;
        @InjectView(R.id.time_text)
        TextView timeText;
        @InjectView(R.id.club_name_text)
        TextView clubNameText;
        @InjectView(R.id.rl_two)
        RelativeLayout rlTwo;
        @InjectView(R.id.content_text)
        TextView contentText;
        @InjectView(R.id.comment_pic_gridview)
        GridView commentPicGridview;
        @InjectView(R.id.text_one)
        TextView textOne;
        @InjectView(R.id.comment_grid)
        GridView commentGrid;
        @InjectView(R.id.comment_text)
        TextView commentText;
        @InjectView(R.id.like_button)
        ImageButton likeButton;
        @InjectView(R.id.click_like_text)
        TextView clickLikeText;
        @InjectView(R.id.like_layout)
        LinearLayout likeLayout;
        @InjectView(R.id.view_one)
        View viewOne;
        @InjectView(R.id.like_count_text)
        TextView likeCountText;
        @InjectView(R.id.like_gridview)
        GridView likeGridview;
        @InjectView(R.id.view_two)
        View viewTwo;
        @InjectView(R.id.comment_list)
        NoScrollListView commentList;
        @InjectView(R.id.comment_total_count_text)
        TextView commentTotalCountText;
        @InjectView(R.id.extra_layout)
        RelativeLayout extraLayout;
        @InjectView(R.id.all_layout)
        RelativeLayout allLayout;


        /**
         * These hold the adapters from the latest bind only; each bind creates new ones for the
         * views it shows.
         */
        private CommentListAdapter2 replyAdapter;
        private CommentPicListAdapter picAdapter;
        private CommentStarAdapter starAdapter;
        private ImageListAdapter likeAdapter;
        /**
         * Read in the constructor, before any bind changes the border, so it keeps the layout's
         * original color for resetting recycled rows.
         */
        private int defaultBorderColor;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
            defaultBorderColor = portraitImage.getBorderColor();
        }

        /**
         * The avatar, name, level badges, teaching logo and club are reset to defaults when the
         * comment has no user.
         */
        public void bind(final Activity activity, final ResortCommentModel model, int mode, final Presenter_LikeAndComment presenter, final String source) {
            // Restores the original border first, because a recycled row may still show the gender
            // color of a previous author.
            portraitImage.setBorderColor(defaultBorderColor);
            if (model.getUser() != null) {
                // The 200-size avatar URL is used only when both the avatar and that URL are
                // present; otherwise the default portrait is shown.
                if (model.getUser().getAvatar() != null && model.getUser().getAvatar().getX200() != null) {
                    ImageUtils.showNetworkImg(activity, portraitImage, model.getUser().getAvatar().getX200(), R.drawable.default_portrait);
                } else {
                    portraitImage.setImageResource(R.drawable.default_portrait);
                }
                // Only genders 1 and 2 set a border color; any other value keeps the layout's
                // border color.
                switch (model.getUser().getGender()) {
                    case 1:
                        portraitImage.setBorderColor(ContextCompat.getColor(activity, R.color.color_2196f3));
                        break;
                    case 2:
                        portraitImage.setBorderColor(ContextCompat.getColor(activity, R.color.color_e858fd));
                        break;
                }
                userNameText.setText(model.getUser().getNickname());
                // When both levels are 0, a single "0级" badge is shown according to preference 1
                // or 2; any other preference hides both badges. Otherwise each
                // nonzero level gets its own badge and a zero level hides its badge. For example,
                // snow 3 and ski 0 show "3级" on oneBoardText and hide twoBoardText.
                if (model.getUser().getSnow_skill_level() == 0 && model.getUser().getSki_skill_level() == 0) {
                    switch (model.getUser().getPreference()) {
                        case 1:
                            //未设置为单板
                            oneBoardText.setVisibility(View.VISIBLE);
                            twoBoardText.setVisibility(View.GONE);
                            oneBoardText.setText("0级");
                            break;
                        case 2:
                            twoBoardText.setVisibility(View.VISIBLE);
                            oneBoardText.setVisibility(View.GONE);
                            twoBoardText.setText("0级");
                            break;
                        default:
                            oneBoardText.setVisibility(View.GONE);
                            twoBoardText.setVisibility(View.GONE);
                            break;
                    }
                } else {
                    if (model.getUser().getSnow_skill_level() != 0) {
                        oneBoardText.setVisibility(View.VISIBLE);
                        oneBoardText.setText(model.getUser().getSnow_skill_level() + "级");
                    } else {
                        oneBoardText.setVisibility(View.GONE);
                    }
                    if (model.getUser().getSki_skill_level() != 0) {
                        twoBoardText.setVisibility(View.VISIBLE);
                        twoBoardText.setText(model.getUser().getSki_skill_level() + "级");
                    } else {
                        twoBoardText.setVisibility(View.GONE);
                    }
                }
                // The teaching-level image is shown only when the user has a kol entry, and it
                // loads that entry's full logo with default_logo as the placeholder.
                if (model.getUser().getKol() != null) {
                    teachLevelImage.setVisibility(View.VISIBLE);
                    ImageUtils.showNetworkImg(activity, teachLevelImage, model.getUser().getKol().getFull_logo().getUrl(), R.drawable.default_logo);
                } else {
                    teachLevelImage.setVisibility(View.GONE);
                }
                if (model.getUser().getClub() != null) {
                    clubNameText.setVisibility(View.VISIBLE);
                    clubNameText.setText("来自" + model.getUser().getClub().getName());
                } else {
                    clubNameText.setVisibility(View.GONE);
                }
            } else {
                portraitImage.setImageResource(R.drawable.default_portrait);
                userNameText.setText("");
                oneBoardText.setVisibility(View.GONE);
                twoBoardText.setVisibility(View.GONE);
                teachLevelImage.setVisibility(View.GONE);
                clubNameText.setVisibility(View.GONE);
            }
            // The score is halved before being passed as text. For example, a user_score of 7
            // becomes 3.5F, which the star adapter receives as "3.5".
            starAdapter = new CommentStarAdapter(activity);
            commentGrid.setAdapter(starAdapter);
            starAdapter.fillData(String.valueOf(model.getUser_score() / 2F));

            // The timestamp is multiplied by 1000L so the arithmetic is done in long, and a large
            // value cannot overflow int before DateUtil formats it.
            timeText.setText(DateUtil.formatDateLong(model.getCreated_at_time() * 1000L, DateUtil.FORMAT_SHORT));
            if (model.getContent() != null) {
                contentText.setText(model.getContent());
            } else {
                contentText.setText("");
            }
            // A null or empty image list hides the photo grid; otherwise a new picture adapter is
            // given the model's images.
            if (model.getImages() != null && model.getImages().size() > 0) {
                commentPicGridview.setVisibility(View.VISIBLE);
                picAdapter = new CommentPicListAdapter(activity, 1);
                commentPicGridview.setAdapter(picAdapter);
                picAdapter.fillData(model.getImages());
            } else {
                commentPicGridview.setVisibility(View.GONE);
            }

            if (model.is_like()) {
                likeButton.setImageResource(R.drawable.dynamic_liked);
            } else {
                likeButton.setImageResource(R.drawable.dynamic_click_like);
            }

            // The liker and reply sections are filled only in mode 2; other modes skip this whole
            // block.
            if (mode == 2) {
                extraLayout.setVisibility(View.VISIBLE);

                likeCountText.setText("赞" + model.getLike_count());
                if (model.getLike_users() != null && model.getLike_users().size() > 0) {
                    likeGridview.setVisibility(View.VISIBLE);
                    likeCountText.setVisibility(View.VISIBLE);
                    viewOne.setVisibility(View.VISIBLE);
                    likeAdapter = new ImageListAdapter(activity, 0);
                    likeGridview.setAdapter(likeAdapter);
                    // With more than 8 likes and at least 8 users, an empty UserBean is inserted
                    // at index 8 of a copy of the model's list.
                    ArrayList<UserBean> likeUsers = new ArrayList<UserBean>(model.getLike_users());
                    // For example, like_count 12 with 10 listed users gives 11 entries, with the
                    // blank bean at index 8. With like_count 8 nothing is inserted. Because this
                    // is a copy, the model's own list keeps its size.
                    if (model.getLike_count() > 8 && likeUsers.size() >= 8) {
                        UserBean bean = new UserBean();
                        likeUsers.add(8, bean);
                    }
                    likeAdapter.fillData2(likeUsers,model.getUuid());
                } else {
                    likeCountText.setVisibility(View.GONE);
                    likeGridview.setVisibility(View.GONE);
                    viewOne.setVisibility(View.GONE);
                }

                // Replies are shown through a new adapter each time. The total-count line appears
                // only above 3 replies: for example, 5 replies show "查看全部5条评论".
                if (model.getReplies() != null && model.getReplies().size() > 0) {
                    viewTwo.setVisibility(View.VISIBLE);
                    commentList.setVisibility(View.VISIBLE);
                    replyAdapter = new CommentListAdapter2(activity);
                    commentList.setAdapter(replyAdapter);
                    replyAdapter.fillData(model.getReplies(), true);
                    if (model.getReplies().size() > 3) {
                        commentTotalCountText.setVisibility(View.VISIBLE);
                        commentTotalCountText.setText("查看全部" + model.getReplies().size() + "条评论");
                    } else {
                        commentTotalCountText.setVisibility(View.GONE);
                    }
                } else {
                    viewTwo.setVisibility(View.GONE);
                    commentList.setVisibility(View.GONE);
                    commentTotalCountText.setVisibility(View.GONE);
                }
            }
            // Listeners are set again on every bind so that a recycled row acts on its current
            // model. Tapping anywhere in allLayout opens the detail screen with this comment's id
            // and the adapter's source.
            allLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ToggleActivityUtils.toSnowCommentDetailActivity(activity,model.getId(),source);
                }
            });
            // Liked rows always show the count in the highlight color. Unliked rows show the count
            // when it is positive and "赞" when it is zero or less, in the hint color.
            if (model.is_like()) {
                likeButton.setImageResource(R.drawable.dynamic_liked);
                clickLikeText.setText(String.valueOf(model.getLike_count()));
                clickLikeText.setTextColor(ContextCompat.getColor(activity, R.color.color_25b8c9));
            } else {
                likeButton.setImageResource(R.drawable.dynamic_click_like);
                if (model.getLike_count() > 0) {
                    clickLikeText.setText(String.valueOf(model.getLike_count()));
                } else {
                    clickLikeText.setText("赞");
                }
                clickLikeText.setTextColor(ContextCompat.getColor(activity, R.color.hint_text));
            }

            // The toggle updates the model first, then the views, then calls presenter.snowLike
            // with the new state. Because the model is changed in place, later binds of this row
            // show the toggled state without reloading. For example, liked with 1 like becomes
            // unliked with 0, and shows "赞".
            likeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (model.is_like()) {
                        model.setIs_like(false);
                        model.setLike_count(model.getLike_count() - 1);
                        likeButton.setImageResource(R.drawable.dynamic_click_like);
                        if (model.getLike_count() > 0) {
                            clickLikeText.setText(String.valueOf(model.getLike_count()));
                        } else {
                            clickLikeText.setText("赞");
                        }
                        clickLikeText.setTextColor(ContextCompat.getColor(activity, R.color.hint_text));
                        presenter.snowLike(model.getId(), false);
                    } else {
                        model.setIs_like(true);
                        model.setLike_count(model.getLike_count() + 1);
                        likeButton.setImageResource(R.drawable.dynamic_liked);
                        clickLikeText.setText(String.valueOf(model.getLike_count()));
                        clickLikeText.setTextColor(ContextCompat.getColor(activity, R.color.color_25b8c9));
                        presenter.snowLike(model.getId(), true);
                    }
                }
            });
            // Opens the author's personal page by the user's uuid.
            portraitImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Like the header code, this click does nothing when the comment has no user.
                    if (model.getUser() != null) {
                        ToggleActivityUtils.toPersonalCenterActivity(activity, model.getUser().getUuid());
                    }
                }
            });
        }
    }

}
