/*
 * Shows a list of home-page videos, one row per entry, each with a cover, a title and a duration.
 * Tapping the cover opens the video's detail screen. The adapter inflates the row, injects its
 * views in the ViewHolder constructor, and passes the entry and the Activity to ViewHolder.bind on
 * each bind.
 */
package com.calvono.huabei.views.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calvono.huabei.R;
import com.calvono.huabei.model.HomePageModel;
import com.calvono.huabei.utils.DateUtil;
import com.calvono.huabei.utils.ImageUtils;
import com.calvono.huabei.utils.ToggleActivityUtils;

import java.util.List;

public class HomePageTVAdapter extends RecyclerView.Adapter<HomePageTVAdapter.ViewHolder> {

    /**
     * Kept as the same list object the caller passed in, and a null list shows no rows.
     */
    private List<HomePageModel.DataBean.HomePagesBean> pages;
    private LayoutInflater inflater;
    private Activity activity;

    public HomePageTVAdapter(List<HomePageModel.DataBean.HomePagesBean> pages, Activity activity) {
        this.activity = activity;
        this.pages = pages;
        inflater = LayoutInflater.from(activity);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.hot_tv_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bind(pages.get(position), activity);
    }

    @Override
    public int getItemCount() {
        return pages == null ? 0 : pages.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @InjectView(R.id.video_cover_image)
        ImageView videoCoverImage;
        @InjectView(R.id.video_name_text)
        TextView videoNameText;
        @InjectView(R.id.video_duration_text)
        TextView videoDurationText;
        @InjectView(R.id.label)
        TextView label;
        @InjectView(R.id.root_layout)
        RelativeLayout rootLayout;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }

        /**
         * Every view and the listener are set on each call, so recycled rows show no old data.
         * Only the video is null-checked, so getHome_page_able() must not be null.
         */
        public void bind(final HomePageModel.DataBean.HomePagesBean bean, final Activity activity) {
            // Uses the 600 size cover, and falls back to the default card when the video, its
            // cover or that URL is missing.
            if (bean.getHome_page_able().getVideo() != null && bean.getHome_page_able().getVideo().getCover() != null && bean.getHome_page_able().getVideo().getCover().getX600() != null) {
                ImageUtils.showNetworkImg(activity, videoCoverImage, bean.getHome_page_able().getVideo().getCover().getX600(), R.drawable.default_card);
            } else {
                videoCoverImage.setImageResource(R.drawable.default_card);
            }

            videoNameText.setText(bean.getHome_page_able().getTitle());
            if (bean.getHome_page_able().getVideo() != null) {
                // The duration goes through DateUtil.companyTime2 to become display text. With no
                // video the text is cleared, so a recycled row drops its old duration.
                videoDurationText.setText(DateUtil.companyTime2(bean.getHome_page_able().getVideo().getDuration()));
            } else {
                videoDurationText.setText("");
            }
            //热拍
            videoCoverImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ToggleActivityUtils.toVideoDetailActivity(activity, bean.getHome_page_able().getId());
                }
            });
        }
    }
}
