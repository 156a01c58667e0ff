/*
 * Shows the names of a snow ranch's photo walls, one inflated hot_words_item row each, through
 * CustomAdapter. fillData swaps the list, and getView recycles rows by keeping a ViewHolder in
 * each row's tag.
 */
package com.calvono.huabei.views.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.custom.vg.list.CustomAdapter;
import com.calvono.huabei.R;
import com.calvono.huabei.model.SnowRanchModel;

import java.util.List;

public class SkiedRanchAdapter extends CustomAdapter {

    private final LayoutInflater inflater;
    /**
     * Null until fillData runs; getCount reports that as zero rows.
     */
    private List<SnowRanchModel.DataBean.PhotoWallsBean> photoWalls;
    private Activity activity;

    public SkiedRanchAdapter(Activity activity) {
        this.inflater = LayoutInflater.from(activity);
        this.activity = activity;
    }

    /**
     * Keeps the caller's list by reference and calls notifyDataSetChanged so the rows are rebuilt.
     */
    public void fillData(List<SnowRanchModel.DataBean.PhotoWallsBean> photoWalls) {
        this.photoWalls = photoWalls;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return photoWalls == null ? 0 : photoWalls.size();
    }

    @Override
    public Object getItem(int position) {
        return photoWalls.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        // A new row is inflated and gets its holder stored as the tag; a recycled row reuses the
        // holder it already has.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.hot_words_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        SnowRanchModel.DataBean.PhotoWallsBean photoWallsBean = photoWalls.get(position);

        holder.bindData(activity, photoWallsBean);

        return convertView;
    }

    static class ViewHolder {

        @InjectView(R.id.hot_text)
        TextView hotText;

        ViewHolder(View convertView) {
            ButterKnife.inject(this, convertView);
        }

        public void bindData(final Activity activity, final SnowRanchModel.DataBean.PhotoWallsBean photoWallsBean) {

            // Only the name is shown; a recycled row's text is overwritten on every bind.
            this.hotText.setText(photoWallsBean.getName());
        }
    }
}
