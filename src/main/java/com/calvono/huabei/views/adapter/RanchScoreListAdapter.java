/*
 * Lists the score items of a resort's comment rating, one text row per item. fillData swaps in a
 * new list and refreshes the view. getView reuses rows through a tagged ViewHolder, and bind
 * writes each item's title followed by its score in brackets.
 */
package com.calvono.huabei.views.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calvono.huabei.R;
import com.calvono.huabei.model.ResortDetailModel;

import java.util.List;

public class RanchScoreListAdapter extends BaseAdapter {
    private final LayoutInflater inflater;
    private Activity activity;
    private List<ResortDetailModel.DataBean.CommentScoreBean.EvaluatesBean> evaluates;

    public RanchScoreListAdapter(Activity activity) {
        inflater = LayoutInflater.from(activity);
        this.activity = activity;
    }

    public void fillData(List<ResortDetailModel.DataBean.CommentScoreBean.EvaluatesBean> evaluates) {
        // Replaces the list by reference with no merging. Passing null empties the view, since
        // getCount then returns 0.
        this.evaluates = evaluates;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return (evaluates == null) ? 0 : evaluates.size();
    }

    @Override
    public Object getItem(int position) {
        return evaluates.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (null == convertView) {
            // Only new rows are inflated and given a holder; recycled rows keep theirs in the tag.
            convertView = inflater.inflate(R.layout.ranch_score_list_item, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.bind(evaluates.get(position));

        return convertView;
    }


    static class ViewHolder {
        @InjectView(R.id.item_text)
        TextView itemText;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }

        public void bind(ResortDetailModel.DataBean.CommentScoreBean.EvaluatesBean evaluatesBean) {
            // Concatenation builds the row text, so the title Snow with score 8 gives "Snow (8分)".
            // A null title prints as null.
            itemText.setText(evaluatesBean.getTitle() + " (" + evaluatesBean.getScore() + "分)");
        }
    }
}
