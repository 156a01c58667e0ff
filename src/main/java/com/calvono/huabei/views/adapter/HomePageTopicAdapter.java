/*
 * Lists home-page topics as cards showing a cover, a name and a participant count. Tapping a card
 * opens that topic's detail screen. Rows are inflated and injected the same way in the ViewHolder
 * constructor. bind also reports a topic view event whenever the topic has statistics turned on.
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
import com.calvono.huabei.model.HomePageModel;
import com.calvono.huabei.utils.ImageUtils;
import com.calvono.huabei.utils.ToggleActivityUtils;
import com.calvono.huabei.views.customview.roundimage.RoundedImageView;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.dplus.UMADplus;

import java.util.List;

public class HomePageTopicAdapter extends RecyclerView.Adapter<HomePageTopicAdapter.ViewHolder> {

    /**
     * Kept as the same list object the caller passed in, and a null list shows no rows.
     */
    private List<HomePageModel.DataBean.HomePagesBean> pages;
    private LayoutInflater inflater;
    private Activity activity;

    public HomePageTopicAdapter(List<HomePageModel.DataBean.HomePagesBean> pages, Activity activity) {
        this.activity = activity;
        this.pages = pages;
        inflater = LayoutInflater.from(activity);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.home_page_topic_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.bind(pages.get(position), activity);

    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @InjectView(R.id.topic_cover_image)
        RoundedImageView topicCoverImage;
        @InjectView(R.id.topic_name_text)
        TextView topicNameText;
        @InjectView(R.id.people_count_text)
        TextView peopleCountText;
        @InjectView(R.id.root_layout)
        RelativeLayout rootLayout;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }

        public void bind(final HomePageModel.DataBean.HomePagesBean bean, final Activity activity) {

            // Picks the cover in this order: the entry's own picture at size 500, then the topic
            // icon at size 200, then the default card.
            if (bean.getPic() != null) {
                ImageUtils.showNetworkImg(activity, topicCoverImage, bean.getPic().getX500(), R.drawable.default_card);
            } else if (bean.getHome_page_able().getIcon() != null && bean.getHome_page_able().getIcon().getX200() != null) {
                ImageUtils.showNetworkImg(activity, topicCoverImage, bean.getHome_page_able().getIcon().getX200(), R.drawable.default_card);
            } else {
                topicCoverImage.setImageResource(R.drawable.default_card);
            }

            // Fires on every bind, so a topic is counted again each time its row is bound. The
            // event name joins a fixed prefix, the title and a fixed suffix. The second service
            // gets the title with spaces removed, so "Ski Trip" becomes "SkiTrip".
            if (bean.getHome_page_able().isOpen_statistics()) {
                UMADplus.track(activity, "话题_" + bean.getHome_page_able().getTitle() + "_浏览");

                //TalkingData
                TCAgent.onEvent(activity, "话题_" + bean.getHome_page_able().getTitle().replaceAll(" ", "") + "_浏览");
            }

            topicNameText.setText(bean.getHome_page_able().getTitle());
            // The count is followed by a fixed suffix, so 35 is shown as "35" with that suffix
            // after it.
            peopleCountText.setText(bean.getHome_page_able().getUsed_count() + "人参与");

            //热门话题详情
            rootLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ToggleActivityUtils.toTopicDetailActivity(activity, bean.getHome_page_able().getId());
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return pages == null ? 0 : pages.size();
    }
}
