/*
 * Shows a list of strings in a RecyclerView and reports the tapped string to a
 * SearchActivity.onItemClickListener. Each row is inflated from textview_layout, and its views are
 * bound through ButterKnife in the holder constructor. onBindViewHolder hands the whole list, the
 * position and the listener to the holder, which sets the text and a click handler on the row
 * layout.
 */
package com.calvono.huabei.views.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calvono.huabei.R;
import com.calvono.huabei.views.activity.SearchActivity;

import java.util.List;

public class TextViewAdapter extends RecyclerView.Adapter<TextViewAdapter.ViewHolder> {
    private final Activity activity;
    private final List<String> items;
    private final SearchActivity.onItemClickListener itemClickListener;

    /**
     * The list is kept as given and getItemCount reads its size directly, so items must not be
     * null.
     */
    public TextViewAdapter(Activity activity, List<String> items, SearchActivity.onItemClickListener itemClickListener) {
        this.activity = activity;
        this.items = items;
        this.itemClickListener = itemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.textview_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bindItem(items, position, itemClickListener);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.remind_text)
        TextView remindText;
        @InjectView(R.id.auto_complete_layout)
        RelativeLayout autoCompleteLayout;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }

        /**
         * The click handler reads items.get(position) when the tap happens rather than when the
         * row is bound, so it returns whatever string sits at that index in the shared list at
         * that moment.
         */
        public void bindItem(final List<String> items, final int position, final SearchActivity.onItemClickListener listener) {
            remindText.setText(items.get(position));
            autoCompleteLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onClick(items.get(position));
                }
            });
        }
    }
}
