/*
 * Shows photo wall entries from the home page data in a RecyclerView using the
 * home_page_photo_item row. bindItem picks a cover image and fills the resort name, the photo
 * count and the ticket badge. When the entry has no home_page_able object, it clears the row and
 * its click handler instead. A tap on the row opens the snow resort detail screen for the entry's
 * photo_wall_able_type_uuid.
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

public class HomePagePhotoAdapter extends RecyclerView.Adapter<HomePagePhotoAdapter.ViewHolder> {
    private Activity activity;
    private LayoutInflater inflater;
    private List<HomePageModel.DataBean.HomePagesBean> homePages;

    public HomePagePhotoAdapter(List<HomePageModel.DataBean.HomePagesBean> homePages, Activity activity) {
        this.activity = activity;
        this.homePages = homePages;
        inflater = LayoutInflater.from(activity);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.home_page_photo_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bindItem(homePages.get(position), activity);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no bind is requested.
        return homePages == null ? 0 : homePages.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.photo_cover)
        ImageView photoCover;
        @InjectView(R.id.resort_name_text)
        TextView resortNameText;
        @InjectView(R.id.photos_count_text)
        TextView photosCountText;
        @InjectView(R.id.root_layout)
        RelativeLayout rootLayout;
        @InjectView(R.id.snow_ticket)
        ImageView snowTicket;

        ViewHolder(View view) {
            super(view);
            ButterKnife.inject(this, view);
        }

        public void bindItem(final HomePageModel.DataBean.HomePagesBean homePage, final Activity activity) {


            // Cover priority: the entry's own pic x400 url comes first, then home_page_able's
            // cover x400, and otherwise the placeholder.
            if (homePage.getPic() != null) {
                ImageUtils.showNetworkImg(activity, photoCover, homePage.getPic().getX400(), R.drawable.default_card);

            } else {
                if (homePage.getHome_page_able() != null && homePage.getHome_page_able().getCover() != null && homePage.getHome_page_able().getCover().getX400() != null) {
                    ImageUtils.showNetworkImg(activity, photoCover, homePage.getHome_page_able().getCover().getX400(), R.drawable.default_card);
                } else {
                    photoCover.setImageResource(R.drawable.default_card);
                }
            }

            // Every field and the click listener are reset here because a recycled holder would
            // otherwise show the previous entry's name, count, badge and tap target. The early
            // return keeps the dereferences below from running on a null object.
            if (homePage.getHome_page_able() == null) {
                snowTicket.setVisibility(View.GONE);
                resortNameText.setText("");
                photosCountText.setText("");
                rootLayout.setOnClickListener(null);
                return;
            }
            // Both branches set visibility, so a recycled holder never keeps a badge from an
            // earlier entry.
            if (homePage.getHome_page_able().is_selled_ticket()){
                snowTicket.setVisibility(View.VISIBLE);
            }else{
                snowTicket.setVisibility(View.GONE);
            }
            resortNameText.setText(homePage.getHome_page_able().getName());
            // The empty-string prefix makes setText receive text. A bare int would resolve to the
            // resource-id overload instead.
            photosCountText.setText("" + homePage.getHome_page_able().getPhotos_count());
            // The whole row is the tap target, unlike the course and race rows, which listen only
            // on their cover image.
            rootLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //滑雪场详情
                    ToggleActivityUtils.toSnowResortDetailActivity(activity, homePage.getHome_page_able().getPhoto_wall_able_type_uuid());
                }
            });

        }
    }

}
