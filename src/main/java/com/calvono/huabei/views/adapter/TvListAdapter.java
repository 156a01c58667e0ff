/*
 * Feeds a RecyclerView with video entries. ViewHolder.bind draws each one as a cover, title and
 * duration, and tapping the cover opens the video detail screen for that entry's id. fillData
 * either replaces the list or appends new entries, then redraws and extends a comma-separated id
 * string.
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
import com.calvono.huabei.model.TvListModel;
import com.calvono.huabei.utils.DateUtil;
import com.calvono.huabei.utils.ImageUtils;
import com.calvono.huabei.utils.ToggleActivityUtils;

import java.util.List;

public class TvListAdapter extends RecyclerView.Adapter<TvListAdapter.ViewHolder> {

    private Activity activity;
    private final LayoutInflater inflater;

    private List<TvListModel.DataBean.HuabeiTvsBean> huabeiTvs;
    /**
     * Grows with each fillData call and is not cleared in this class.
     */
    private String idList = "";


    public TvListAdapter(Activity activity) {
        this.inflater = LayoutInflater.from(activity);
        this.activity = activity;
    }

    /**
     * On first fill or on refresh, the given list becomes the backing list. Otherwise each entry
     * not already present by equals is appended, so a later page that repeats an entry adds it
     * only once.
     */
    public void fillData(List<TvListModel.DataBean.HuabeiTvsBean> huabeiTvs, boolean refresh) {
        if (this.huabeiTvs == null || refresh) {
            this.huabeiTvs = huabeiTvs;
        } else {
            for (TvListModel.DataBean.HuabeiTvsBean huabeiTvsBean : huabeiTvs) {
                if (!this.huabeiTvs.contains(huabeiTvsBean)) {
                    this.huabeiTvs.add(huabeiTvsBean);
                }
            }
        }

        notifyDataSetChanged();

        // Every id in the full list is appended after each call. For example, ids 5 and 7 give
        // "5,7," after the first call and "5,7,5,7," after a second call with no new entries.
        for (int i = 0; i < this.huabeiTvs.size(); i++) {
            idList = idList + this.huabeiTvs.get(i).getId() + ",";
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.hot_video_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bind(activity, huabeiTvs.get(position));
    }

    @Override
    public int getItemCount() {
        return huabeiTvs == null ? 0 : huabeiTvs.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.video_cover_image)
        ImageView videoCoverImage;
        @InjectView(R.id.video_duration_text)
        TextView videoDurationText;
        @InjectView(R.id.video_name_text)
        TextView videoNameText;

        ViewHolder(View view) {
            super(view);
            ButterKnife.inject(this, view);
        }

        public void bind(Activity activity, TvListModel.DataBean.HuabeiTvsBean huabeiTv) {
            // The cover URL sits three levels deep, so each level is null-checked, and any gap
            // falls back to the default card image.
            if (huabeiTv.getVideo() != null && huabeiTv.getVideo().getCover() != null && huabeiTv.getVideo().getCover().getX600() != null) {
                ImageUtils.showNetworkImg(activity, videoCoverImage, huabeiTv.getVideo().getCover().getX600(), R.drawable.default_card);
            } else {
                videoCoverImage.setImageResource(R.drawable.default_card);
            }

            videoNameText.setText(huabeiTv.getTitle());
            if (huabeiTv.getVideo() != null) {
                videoDurationText.setText(DateUtil.companyTime2(huabeiTv.getVideo().getDuration()));
            } else {
                // Cleared rather than skipped, so a recycled holder does not keep another video's
                // duration.
                videoDurationText.setText("");
            }

            videoCoverImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ToggleActivityUtils.toVideoDetailActivity(activity,huabeiTv.getId());
                }
            });
        }

    }
}
