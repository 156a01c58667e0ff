/*
 * Shows teaching series in a RecyclerView as cards with a cover, title, description and lesson
 * count; tapping the cover opens the video list of that series. The list starts empty and is
 * filled or extended through fillData, which redraws everything. onCreateViewHolder inflates a
 * card, and onBindViewHolder passes the series at that position to the holder's bind.
 */
package com.calvono.huabei.views.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calvono.huabei.R;
import com.calvono.huabei.model.TeachSeriesModel;
import com.calvono.huabei.utils.ImageUtils;
import com.calvono.huabei.utils.ToggleActivityUtils;

import java.util.ArrayList;
import java.util.List;

public class TeachSeriesAdapter extends RecyclerView.Adapter<TeachSeriesAdapter.ViewHolder> {
    private LayoutInflater inflater;
    private Activity activity;
    private List<TeachSeriesModel.DataBean.SeriesBean> series;

    public TeachSeriesAdapter(Activity activity) {
        // Starting with an empty list lets getItemCount return 0 before the first fillData.
        this.series = new ArrayList<>();
        this.inflater = LayoutInflater.from(activity);
        this.activity = activity;
    }

    /**
     * isRefresh true, or no list held, replaces the held list by reference. false appends only
     * the series not already present by equals, and that changes the list passed in earlier.
     */
    public void fillData(List<TeachSeriesModel.DataBean.SeriesBean> series, boolean isRefresh) {
        if (this.series == null || isRefresh) {
            this.series = series;
        } else {
            for (TeachSeriesModel.DataBean.SeriesBean seriesBean : series) {
                if (!this.series.contains(seriesBean)) {
                    this.series.add(seriesBean);
                }
            }
        }
        // Redraws every card, even when only new series were appended.
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.teach_series_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bind(activity, this.series.get(position));
    }

    @Override
    public long getItemId(int position) {
        // Returns the position, so an id follows the row's place in the list rather than the
        // series shown there.
        return position;
    }

    @Override
    public int getItemCount() {
        return this.series.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.video_cover_image)
        ImageView videoCoverImage;
        @InjectView(R.id.title_text)
        TextView titleText;
        @InjectView(R.id.content_text)
        TextView contentText;
        @InjectView(R.id.class_count_text)
        TextView classCountText;

        ViewHolder(View view) {
            super(view);
            ButterKnife.inject(this, view);
        }

        public void bind(final Activity activity, final TeachSeriesModel.DataBean.SeriesBean series) {
            // Falls back to default_card when the series has no image or no 600 size.
            if (series.getImage() != null && series.getImage().getX600() != null) {
                ImageUtils.showNetworkImg(activity, videoCoverImage, series.getImage().getX600(), R.drawable.default_card);
            } else {
                videoCoverImage.setImageResource(R.drawable.default_card);
            }
            titleText.setText(series.getTitle());
            contentText.setText(series.getDesc());
            // For example, a series with 12 periods shows 共12课.
            classCountText.setText("共" + series.getPeriods() + "课");

            // Only the cover is clickable. The listener is replaced on each bind, so a recycled
            // holder opens the series it shows now, passing 2, that series' uuid and its title.
            videoCoverImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ToggleActivityUtils.toTvListActivity(activity, 2, series.getUuid(), series.getTitle());
                }
            });
        }
    }
}
