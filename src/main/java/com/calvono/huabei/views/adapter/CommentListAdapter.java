/*
 * Backs the full comment list and keeps it in step with deletions reported on `HermesEventBus`.
 * `fillData` replaces or appends comments. A `DelComSucEveBus` event, delivered on the main
 * thread, removes the comment whose uuid matches and redraws. Each row's holder shows the avatar
 * with a gender-based border, the time, and either plain or reply-formatted text. Tapping the
 * avatar opens that user's personal page.
 */
package com.calvono.huabei.views.adapter;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calvono.huabei.R;
import com.calvono.huabei.model.CommentModel;
import com.calvono.huabei.model.DelComSucEveBus;
import com.calvono.huabei.utils.DateUtil;
import com.calvono.huabei.utils.ImageUtils;
import com.calvono.huabei.utils.ToggleActivityUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import xiaofei.library.hermeseventbus.HermesEventBus;

public class CommentListAdapter extends BaseAdapter {

    private final LayoutInflater inflater;
    private Activity activity;
    private List<CommentModel> comments;

    public CommentListAdapter(Activity activity) {
        inflater = LayoutInflater.from(activity);
        this.activity = activity;
        // Subscribes at construction, so each adapter receives delete events from the moment it
        // exists.
        HermesEventBus.getDefault().register(this);
    }
    /**
     * Works like the club adapter's `fillData`: refresh takes the caller's list object, while
     * appending skips comments already held, by `CommentModel.equals`.
     */
    public void fillData(List<CommentModel> comments, boolean refresh) {
        if (this.comments == null || refresh) {
            this.comments = comments;
        } else {
            for (CommentModel comment : comments) {
                if (!this.comments.contains(comment)) {
                    this.comments.add(comment);
                }
            }
        }
        notifyDataSetChanged();
    }

    @Subscribe
    public void onEvent(Boolean event) {
    }
    /**
     * Main-thread delivery keeps the list change and `notifyDataSetChanged` on the same thread
     * that calls `getView`.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DelComSucEveBus event) {
        // No comments have been loaded yet, so there is nothing to remove.
        if (comments == null) {
            return;
        }
        // `Iterator.remove` deletes while iterating without the `ConcurrentModificationException`
        // a for-each removal would raise. The loop stops at the first match, so at most one
        // comment goes, and nothing is redrawn when no uuid matches.
        Iterator<CommentModel> iterator = comments.iterator();
        while (iterator.hasNext()) {
            CommentModel model = iterator.next();
            // Calls `equals` on each stored comment's uuid, so stored comments need non-null
            // uuids.
            if (model.getUuid().equals(event.commentId)) {
                iterator.remove();
                notifyDataSetChanged();
                break;
            }
        }
    }


    @Override
    public int getCount() {
        // A null list counts as zero rows.
        return comments == null ? 0 : comments.size();
    }

    @Override
    public Object getItem(int position) {
        return comments.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.comment_list_item, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }


        CommentModel comment = comments.get(position);
        viewHolder.bind(activity, comment);
        return convertView;
    }

    static class ViewHolder {
        @InjectView(R.id.portrait_image)
        CircleImageView portraitImage;
        @InjectView(R.id.time_text)
        TextView timeText;
        @InjectView(R.id.user_name_text)
        TextView userNameText;
        @InjectView(R.id.comment_text)
        TextView commentText;

        /**
         * The border colour is read from the freshly inflated avatar before any bind changes it.
         * The default gender branch can then restore it on recycled rows.
         */
        private final int defaultBorderColor;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
            defaultBorderColor = portraitImage.getBorderColor();
        }

        public void bind(final Activity activity, final CommentModel comment) {
            // With no avatar object, the default image is set explicitly, so a recycled row does
            // not keep the previous user's picture.
            if (comment.getUser().getAvatar() != null) {
                ImageUtils.showNetworkImg(activity, portraitImage, comment.getUser().getAvatar().getX200(), R.drawable.default_portrait);
            } else {
                portraitImage.setImageResource(R.drawable.default_portrait);
            }
            userNameText.setText(comment.getUser().getNickname());

            //按用户性别设置头像边框颜色
            switch (comment.getUser().getGender()) {
                // Gender 1 and gender 2 each get their own colour; any other value falls back to
                // the captured default.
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
            //写入评论
            if(comment.getCreated_at_str() !=null){
                // A preformatted time string is shown as-is, and this branch takes its body text
                // from `getDesc`.
                timeText.setText(comment.getCreated_at_str());
                if (comment.is_reply()){
                    // `htmlEncode` makes `<` or `&` in names and text appear literally instead of
                    // being parsed as markup. `String.valueOf` turns a null value into "null". The
                    // result is a grey bold "回复 ", the replied-to nickname with "：" in teal, and
                    // the body in dark grey.
                    commentText.setText(Html.fromHtml("<font color='#999999'><b>" + "回复 "
                            + "</b></font><font color='#25b8c9'>" + TextUtils.htmlEncode(
                                    String.valueOf(comment.getReply_user().getNickname()))
                            + "：</font><font color='#333333'>" + TextUtils.htmlEncode(
                                    String.valueOf(comment.getDesc())) + "</font>"));
                }else {
                    commentText.setText(comment.getDesc());
                    // The plain branch sets the body colour directly, because it carries no font
                    // tags.
                    commentText.setTextColor(ContextCompat.getColor(activity,R.color.common_text));
                }
            }else{
                // Without a string, `created_at_time` is treated as seconds and scaled to
                // milliseconds, for example 90 becomes 90000. The `1000L` makes the product a
                // long, so large second values do not wrap in int arithmetic.
                timeText.setText(DateUtil.formatDateLong(comment.getCreated_at_time()*1000L, DateUtil.FORMAT_LONG_No_Second));
                if (comment.is_reply()){
                    // Same reply markup as above, but the body comes from `getContent` rather than
                    // `getDesc`.
                    commentText.setText(Html.fromHtml("<font color='#999999'><b>" + "回复 "
                            + "</b></font><font color='#25b8c9'>" + TextUtils.htmlEncode(
                                    String.valueOf(comment.getReply_user().getNickname()))
                            + "：</font><font color='#333333'>" + TextUtils.htmlEncode(
                                    String.valueOf(comment.getContent())) + "</font>"));
                }else {
                    commentText.setText(comment.getContent());
                    commentText.setTextColor(ContextCompat.getColor(activity,R.color.common_text));

                }
            }
            //点击头像 进入个人资料
            portraitImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the uuid from the comment captured at this bind, so it matches the row
                    // as currently shown.
                    ToggleActivityUtils.toPersonalCenterActivity(activity,comment.getUser().getUuid());
                }
            });
        }
    }
}
