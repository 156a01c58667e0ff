/*
 * Lists search-history strings, one dynamic_search_history_item row each, and recycles rows
 * through a ViewHolder kept in the view's tag. fillData keeps the caller's list by reference and
 * redraws, and bind only sets the row's text.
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

import java.util.List;

public class DySearchHistoryAdapter extends BaseAdapter {

    private final LayoutInflater inflater;
    private Activity activity;
    private List<String> histories;

    public DySearchHistoryAdapter(Activity activity) {
        inflater = LayoutInflater.from(activity);
        this.activity = activity;
    }

    public void fillData(List<String> histories) {
        this.histories = histories;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Zero until fillData supplies a list; a null list passed later also yields zero rows.
        return histories == null ? 0 : histories.size();
    }

    @Override
    public Object getItem(int position) {
        return histories.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so ids follow row order rather than the string itself, and
        // duplicate strings still get distinct ids.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.dynamic_search_history_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        String history = histories.get(position);
        // bind overwrites the text on every call, so a recycled row never keeps the previous
        // string.
        holder.bind(activity, history);

        return convertView;
    }

    static class ViewHolder {
        @InjectView(R.id.history_text)
        TextView historyText;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }

        public void bind(final Activity activity, final String history) {
            historyText.setText(history);
        }
    }

}
