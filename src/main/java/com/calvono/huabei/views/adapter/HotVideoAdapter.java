/*
 * Feeds video entries to an Android list widget, one row per HuabeiTvsBean. fillData replaces or
 * extends the list and calls notifyDataSetChanged. getView reuses a row when one is passed in and
 * calls ViewHolder.bind, which shows the cover, title and duration and makes the cover open video
 * details. getCount returns 0 until fillData has run once.
 */
package com.calvono.huabei.views.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calvono.huabei.R;
import com.calvono.huabei.model.SnowRanchModel;
import com.calvono.huabei.utils.DateUtil;
import com.calvono.huabei.utils.ImageUtils;
import com.calvono.huabei.utils.ToggleActivityUtils;

import java.util.List;

/**
 * 热点视频
 */
public class HotVideoAdapter extends BaseAdapter {

    private Activity activity;
    private List<SnowRanchModel.DataBean.HuabeiTvsBean> videoList;
    private String videoIds = "";
    private final LayoutInflater inflater;

    public HotVideoAdapter(Activity activity) {
        inflater = LayoutInflater.from(activity);
        this.activity = activity;
    }

    /**
     * isClear true, or no list yet, keeps the caller's list itself. Otherwise items not already
     * present by equals are appended in order.
     */
    public void fillData(List<SnowRanchModel.DataBean.HuabeiTvsBean> list, boolean isClear) {
        if (videoList != null && !isClear) {
            for (SnowRanchModel.DataBean.HuabeiTvsBean videoBean : list) {
                if (!videoList.contains(videoBean)) {
                    videoList.add(videoBean);
                }
            }
        } else {
            videoList = list;
        }
        notifyDataSetChanged();

        // Re-appends every current id plus a comma on each call, so two calls over ids 3 and 4
        // leave "3,4,3,4,".
        for (int i = 0; i < videoList.size(); i++) {
            videoIds = videoIds + videoList.get(i).getId() + ",";
        }
    }

    @Override
    public int getCount() {
        return videoList == null ? 0 : videoList.size();
    }

    @Override
    public Object getItem(int position) {
        return videoList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        ViewHolder holder;
        // A null convertView means a fresh row whose holder goes into the tag. A recycled row
        // supplies its holder from the tag.
        if (convertView == null) {
            view = inflater.inflate(R.layout.hot_video_item, parent, false);
            holder = new ViewHolder(view);

            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }

        final SnowRanchModel.DataBean.HuabeiTvsBean video = videoList.get(position);
        holder.bind(activity, video);

        return view;
    }

    static class ViewHolder {

        @InjectView(R.id.video_cover_image)
        ImageView videoCoverImage;
        @InjectView(R.id.video_name_text)
        TextView videoNameText;
        @InjectView(R.id.video_duration_text)
        TextView videoDurationText;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }

        public void bind(final Activity activity, final SnowRanchModel.DataBean.HuabeiTvsBean video) {
            // All three links of the 600 cover chain are null-checked, and any gap shows the
            // default card.
            if (video.getVideo() != null && video.getVideo().getCover() != null && video.getVideo().getCover().getX600() != null) {
                ImageUtils.showNetworkImg(activity, videoCoverImage, video.getVideo().getCover().getX600(), R.drawable.default_card);
            } else {
                videoCoverImage.setImageResource(R.drawable.default_card);
            }

            videoNameText.setText(video.getTitle());
            // A missing video still sets an empty string, so a recycled row never keeps the
            // previous duration.
            videoDurationText.setText(video.getVideo() != null
                    ? DateUtil.companyTime2(video.getVideo().getDuration()) : "");

            // Replaced on each bind so the recycled cover opens the video now bound.
            videoCoverImage.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    ToggleActivityUtils.toVideoDetailActivity(activity, video.getId());
                }
            });
        }
    }
}
