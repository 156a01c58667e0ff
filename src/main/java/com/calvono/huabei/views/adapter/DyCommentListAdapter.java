/*
 * Lists comments in a RecyclerView. fillData adopts or appends to the comment list, and the
 * adapter registers on the default HermesEventBus so that a DelComSucEveBus removes the comment
 * with that uuid. Each CommentViewHolder shows the author's avatar, nickname and a gender border
 * color, then the time and text. It picks fields by whether the comment has a preformatted time
 * string and prefixes replies with the reply target's nickname. Tapping the avatar opens the
 * author's personal center; tapping the comment posts a DyCommentEveBus with the row position.
 */
package com.calvono.huabei.views.adapter;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calvono.huabei.R;
import com.calvono.huabei.model.CommentModel;
import com.calvono.huabei.model.DelComSucEveBus;
import com.calvono.huabei.model.DyCommentEveBus;
import com.calvono.huabei.utils.DateUtil;
import com.calvono.huabei.utils.ImageUtils;
import com.calvono.huabei.utils.ToggleActivityUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import xiaofei.library.hermeseventbus.HermesEventBus;

public class DyCommentListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Activity activity;
    private final LayoutInflater inflater;

    /**
     * Holds the very list handed to fillData, which appends and deletions then change.
     */
    private List<CommentModel> comments;

    public DyCommentListAdapter(Activity activity) {
        this.inflater = LayoutInflater.from(activity);
        this.activity = activity;
        HermesEventBus.getDefault().register(this);
    }

    /**
     * A null list or isRefresh replaces the list; otherwise comments not already contained (by
     * equals) are appended in order, e.g. [A, B] plus [B, C] gives [A, B, C].
     */
    public void fillData(List<CommentModel> datas, boolean isRefresh) {
        if (comments == null || isRefresh) {
            comments = datas;
        } else {
            for (CommentModel commentModel : datas) {
                if (!comments.contains(commentModel)) {
                    comments.add(commentModel);
                }
            }
        }
        notifyDataSetChanged();
    }

    @Subscribe
    public void onEvent(Boolean isRefresh) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final DelComSucEveBus eveBus) {
        // Removes the first comment whose uuid equals eveBus.commentId. Returning straight after
        // remove stops the for-each before its iterator would throw
        // ConcurrentModificationException.
        for (CommentModel commentModel : comments) {
            if (commentModel.getUuid().equals(eveBus.commentId)) {
                comments.remove(commentModel);
                notifyDataSetChanged();
                return;
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.dy_comment_list_item, parent, false);
        return new CommentViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        CommentViewHolder viewHolder = (CommentViewHolder) holder;

        final CommentModel comment = comments.get(position);
        viewHolder.bindItem(activity, comment, position);
    }

    @Override
    public long getItemId(int position) {
        // Uses the position as the id.
        return position;
    }

    @Override
    public int getItemCount() {
        return comments == null ? 0 : comments.size();
    }

    public static class CommentViewHolder extends RecyclerView.ViewHolder {

        CircleImageView portraitImage;
        TextView userNameText;
        TextView timeText;
        TextView commentText;
        RelativeLayout commentLayout;
        /**
         * Border color from the inflated layout, read in the constructor before any bind changes
         * it, so recycled holders can restore it for gender 0 and unknown values.
         */
        final int defaultBorderColor;

        public CommentViewHolder(View itemView) {
            super(itemView);
            portraitImage = (CircleImageView) itemView.findViewById(R.id.portrait_image);
            defaultBorderColor = portraitImage.getBorderColor();
            timeText = (TextView) itemView.findViewById(R.id.time_text);
            userNameText = (TextView) itemView.findViewById(R.id.user_name_text);
            commentText = (TextView) itemView.findViewById(R.id.comment_text);
            commentLayout = (RelativeLayout) itemView.findViewById(R.id.comment_layout);
        }

        public void bindItem(final Activity activity, final CommentModel model, final int position) {
            // Avatar, name and border are set only when the comment has a user; otherwise these
            // views keep what the holder last showed.
            if (model != null && model.getUser() != null) {
                // Falls back to default_portrait when there is no x200 avatar URL.
                if (model.getUser().getAvatar() != null && model.getUser().getAvatar().getX200() != null) {
                    ImageUtils.showNetworkImg(activity, portraitImage, model.getUser().getAvatar().getX200(), R.drawable.default_portrait);
                } else {
                    portraitImage.setImageResource(R.drawable.default_portrait);
                }
                userNameText.setText(model.getUser().getNickname());

                // Gender 1 and 2 set a border color. 0 or any other value restores the layout's
                // border color.
                switch (model.getUser().getGender()) {
                    case 0:
                        portraitImage.setBorderColor(defaultBorderColor);
                        break;
                    case 1:
                        portraitImage.setBorderColor(ContextCompat.getColor(activity, R.color.color_2196f3));
                        break;
                    case 2:
                        portraitImage.setBorderColor(ContextCompat.getColor(activity, R.color.color_e858fd));
                        break;
                    default:
                        portraitImage.setBorderColor(defaultBorderColor);
                        break;
                }

            }

            // With created_at_str, the time is shown as given and the text comes from desc.
            // Without it, the time is formatted from created_at_time and the text comes from
            // content.
            if (model.getCreated_at_str() != null) {
                timeText.setText(model.getCreated_at_str());
                if (model.is_reply()) {
                    // Replies are built as HTML: a bold grey prefix, then the reply user's
                    // nickname and the text. Each user value goes through htmlEncode so characters
                    // such as < or & show literally, and String.valueOf turns a null value into
                    // the text "null".
                    commentText.setText(Html.fromHtml("<font color='#999999'><b>回复 </b></font>"
                            + "<font color='#25b8c9'>" + TextUtils.htmlEncode(String.valueOf(
                                    model.getReply_user().getNickname())) + "：</font>"
                            + "<font color='#333333'>" + TextUtils.htmlEncode(String.valueOf(
                                    model.getDesc())) + "</font>"));
                } else {
                    commentText.setText(model.getDesc());
                    // Plain comments set the text color explicitly; the reply branch colors
                    // through font tags instead.
                    commentText.setTextColor(ContextCompat.getColor(activity, R.color.common_text));
                }
            } else {
                // created_at_time is taken as seconds. The long literal 1000l makes the product a
                // long, so 1,500,000,000 s becomes 1,500,000,000,000 ms without int overflow.
                timeText.setText(DateUtil.formatDateLong(model.getCreated_at_time() * 1000l, DateUtil.FORMAT_LONG_No_Second));

                if (model.is_reply()) {
                    commentText.setText(Html.fromHtml("<font color='#999999'><b>回复 </b></font>"
                            + "<font color='#25b8c9'>" + TextUtils.htmlEncode(String.valueOf(
                                    model.getReply_user().getNickname())) + "：</font>"
                            + "<font color='#333333'>" + TextUtils.htmlEncode(String.valueOf(
                                    model.getContent())) + "</font>"));
                } else {
                    commentText.setText(model.getContent());
                    commentText.setTextColor(ContextCompat.getColor(activity, R.color.common_text));
                }
            }

            // Both listeners are replaced on every bind and capture this row's model and position.
            portraitImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (model.getUser() != null) {
                        ToggleActivityUtils.toPersonalCenterActivity(activity, model.getUser().getUuid());
                    }
                }
            });
            commentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Posts the position captured at bind time; notifyDataSetChanged after each
                    // list change rebinds visible rows, so the position follows removals.
                    HermesEventBus.getDefault().post(new DyCommentEveBus(position));
                }
            });
        }
    }
}
