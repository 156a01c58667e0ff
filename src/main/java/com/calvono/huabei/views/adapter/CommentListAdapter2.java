/*
 * Feeds a compact comment preview that shows at most three comments. Each comment is rendered as
 * one line of coloured rich text. `fillData` replaces or appends comments exactly as the full
 * comment adapter does, but this adapter never subscribes to delete events. `getView` reuses row
 * views through a holder in the tag and asks it to render the comment at that position.
 */
package com.calvono.huabei.views.adapter;

import android.app.Activity;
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

import java.util.List;

public class CommentListAdapter2 extends BaseAdapter {

    private final LayoutInflater inflater;
    private Activity activity;
    private List<CommentModel> comments;


    public CommentListAdapter2(Activity activity) {
        inflater = LayoutInflater.from(activity);
        this.activity = activity;
    }
    /**
     * A refresh takes the caller's list object. Appending adds only comments that `contains`, via
     * `CommentModel.equals`, does not find.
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


    @Override
    public int getCount() {
        // Caps the row count at three: a null list gives 0, five comments give 3, two give 2.
        // Comments past index 2 stay in the list but are never shown.
        return comments == null ? 0 : comments.size()>3?3:comments.size();
    }

    @Override
    public Object getItem(int position) {
        return comments.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, matching the full comment adapter.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A new row is inflated only when no view is offered for reuse; otherwise the holder comes
        // back from the tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.comment_list_item2, parent, false);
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
        @InjectView(R.id.comment_text)
        TextView commentText;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }

        /**
         * Every part taken from user data passes through `htmlEncode`, so markup characters in
         * names or content show as text. Only `getContent` is used as the body, never `getDesc`.
         */
        public void bind(final Activity activity,final CommentModel comment) {
            //写入评论
            if (comment.is_reply()){
                // A reply reads as author, grey bold "回复 ", then replied-to user. For example,
                // author "a", reply user "b" and content "hi" render as "a回复 b：hi", with both
                // names in teal.
                commentText.setText(Html.fromHtml("<font color='#25b8c9'>"
                        + TextUtils.htmlEncode(String.valueOf(comment.getUser().getNickname()))
                        + "</font><font color='#999999'><b>" + "回复 " + "</b></font>"
                        + "<font color='#25b8c9'>" + TextUtils.htmlEncode(
                                String.valueOf(comment.getReply_user().getNickname()))
                        + "：</font><font color='#333333'>"
                        + TextUtils.htmlEncode(String.valueOf(comment.getContent())) + "</font>"));
            }else {
                // A plain comment shows the author in teal followed by "：" and the content, for
                // example "a：hi".
                commentText.setText(Html.fromHtml("<font color='#25b8c9'>"
                        + TextUtils.htmlEncode(String.valueOf(comment.getUser().getNickname()))
                        + "："+"</font><font color='#333333'>"
                        + TextUtils.htmlEncode(String.valueOf(comment.getContent())) + "</font>"));
            }
        }
    }

}
