/*
 * Fills a RecyclerView with identical prompt rows, one for each entry in an Integer list. The
 * integer values are not read; only the size of the list decides how many rows appear.
 */
package com.calvono.huabei.views.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calvono.huabei.R;

import java.util.List;

public class LoadMoreAdapter extends RecyclerView.Adapter<LoadMoreAdapter.ViewHolder> {
    private Activity activity;
    private List<Integer> items;
    private LayoutInflater inflater;

    public LoadMoreAdapter(List<Integer> items, Activity activity) {
        this.activity = activity;
        this.items = items;
        inflater = LayoutInflater.from(activity);
    }

    @Override
    public LoadMoreAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = inflater.inflate(R.layout.snow_resort_detail_item_four, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(LoadMoreAdapter.ViewHolder viewHolder, int i) {
        // Every row gets the same prompt, whatever its position: text asking the user to pull up
        // here to load more updates.
        viewHolder.textOne.setText("上拉此处加载精彩动态");
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of failing.
        return items == null ? 0 : items.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.text_one)
        TextView textOne;

        ViewHolder(View view) {
            super(view);
            ButterKnife.inject(this, view);
        }
    }
}
