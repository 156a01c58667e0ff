/*
 * Shows course entries from the home page data in a RecyclerView. Each row inflates
 * hot_series_item, and ButterKnife fills the holder's view fields. bindItem then fills the cover
 * image, title, description and lesson count from the entry's home_page_able object. Tapping the
 * cover opens the TV list screen with that entry's uuid and title. The adapter reads the list it
 * was given on every count and bind, so later changes to that list are shown once the RecyclerView
 * is told to refresh.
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
import com.calvono.huabei.utils.ImageUtils;
import com.calvono.huabei.utils.ToggleActivityUtils;

import java.util.List;

public class HomePageCourseAdapter extends RecyclerView.Adapter<HomePageCourseAdapter.ViewHolder> {

    private LayoutInflater inflater;
    private List<HomePageModel.DataBean.HomePagesBean> homePages;
    private Activity activity;

    public HomePageCourseAdapter(List<HomePageModel.DataBean.HomePagesBean> homePages, Activity activity) {
        this.activity = activity;
        this.homePages = homePages;
        // The inflater comes from the activity, so rows are inflated with the activity's theme.
        inflater = LayoutInflater.from(activity);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent is passed so the layout params in the row XML apply, and attachToRoot is
        // false because RecyclerView attaches the row itself.
        View view = inflater.inflate(R.layout.hot_series_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bindItem(homePages.get(position), activity);
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of a NullPointerException, and RecyclerView only
        // asks to bind positions below this count.
        return homePages == null ? 0 : homePages.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.video_cover_image)
        ImageView videoCoverImage;
        @InjectView(R.id.icon_image)
        ImageView iconImage;
        @InjectView(R.id.title_text)
        TextView titleText;
        @InjectView(R.id.content_text)
        TextView contentText;
        @InjectView(R.id.title_layout)
        RelativeLayout titleLayout;
        @InjectView(R.id.label)
        TextView label;
        @InjectView(R.id.class_count_text)
        TextView classCountText;
        @InjectView(R.id.root_layout)
        RelativeLayout rootLayout;

        ViewHolder(View view) {
            super(view);
            // Must run before bindItem, which uses the fields this call fills.
            ButterKnife.inject(this, view);
        }

        public void bindItem(final HomePageModel.DataBean.HomePagesBean homePage, final Activity activity) {

            // Only the image and its x600 url are null-checked, so homePage and its home_page_able
            // object must be non-null here.
            if (homePage.getHome_page_able().getImage() != null && homePage.getHome_page_able().getImage().getX600() != null) {

                ImageUtils.showNetworkImg(activity, videoCoverImage, homePage.getHome_page_able().getImage().getX600(), R.drawable.default_card);
            } else {
                // The placeholder is set explicitly because holders are recycled, and a reused row
                // would otherwise keep the previous entry's cover.
                videoCoverImage.setImageResource(R.drawable.default_card);
            }

            titleText.setText(homePage.getHome_page_able().getTitle());
            contentText.setText(homePage.getHome_page_able().getDesc());
            // For example, a periods value of 12 shows "共12课".
            classCountText.setText("共" + homePage.getHome_page_able().getPeriods() + "课");

            // Each bind sets a new listener that replaces the old one, so a click always uses the
            // entry currently bound to this holder.
            videoCoverImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ToggleActivityUtils.toTvListActivity(activity, 2, homePage.getHome_page_able().getUuid(), homePage.getHome_page_able().getTitle());
                }
            });

        }
    }
}
