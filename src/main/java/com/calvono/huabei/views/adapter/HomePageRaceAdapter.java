/*
 * Shows race entries from the home page data in a RecyclerView using the hot_race_item row.
 * bindItem fills the poster, the name, a location with an icon, the formatted start time and the
 * price in yuan. It also chooses a status badge by comparing the current time with the race's end
 * and entry deadline. Tapping the poster opens the race detail screen with the race's id and uuid.
 * As in the other home page adapters, the list is read directly on every count and bind.
 */
package com.calvono.huabei.views.adapter;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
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
import com.calvono.huabei.views.customview.roundimage.RoundedImageView;

import java.text.DecimalFormat;
import java.util.List;

public class HomePageRaceAdapter extends RecyclerView.Adapter<HomePageRaceAdapter.ViewHolder> {
    private Activity activity;
    private LayoutInflater inflater;
    private List<HomePageModel.DataBean.HomePagesBean> homePages;

    public HomePageRaceAdapter(List<HomePageModel.DataBean.HomePagesBean> homePages, Activity activity) {
        this.activity = activity;
        this.homePages = homePages;
        inflater = LayoutInflater.from(activity);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.hot_race_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bindItem(homePages.get(position), activity);
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows.
        return homePages == null ? 0 : homePages.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.race_cover_image)
        RoundedImageView raceCoverImage;
        @InjectView(R.id.label)
        TextView label;
        @InjectView(R.id.race_name_text)
        TextView raceNameText;
        @InjectView(R.id.race_price_text)
        TextView racePriceText;
        @InjectView(R.id.race_location_text)
        TextView raceLocationText;
        @InjectView(R.id.race_time_text)
        TextView raceTimeText;
        @InjectView(R.id.root_layout)
        RelativeLayout rootLayout;
        @InjectView(R.id.race_status)
        ImageView raceStatus;
        /**
         * The pattern always gives two decimals and at least one integer digit, so 0.5 formats as
         * "0.50". Each holder has its own instance.
         */
        DecimalFormat priceFormat = new DecimalFormat("##0.00");

        ViewHolder(View view) {
            super(view);
            ButterKnife.inject(this, view);
        }

        public void bindItem(final HomePageModel.DataBean.HomePagesBean homePage, final Activity activity) {

            // Only the poster and its x400 url are checked, so homePage and home_page_able must be
            // non-null for every race entry.
            if (homePage.getHome_page_able().getPoster() != null && homePage.getHome_page_able().getPoster().getX400() != null) {
                ImageUtils.showNetworkImg(activity, raceCoverImage, homePage.getHome_page_able().getPoster().getX400(), R.drawable.default_card);
            } else {
                raceCoverImage.setImageResource(R.drawable.default_card);
            }
            raceNameText.setText(homePage.getHome_page_able().getName());
            // When ski ranch names exist, the first one is shown with the resort icon. Otherwise
            // the departure place is shown with the location icon.
            if (homePage.getHome_page_able().getSki_ranch_names() != null && homePage.getHome_page_able().getSki_ranch_names().size() > 0) {
                Drawable drawable = ContextCompat.getDrawable(activity, R.drawable.dy_resort_icon);
                // setCompoundDrawables draws with the drawable's current bounds, so without this
                // call the icon would have zero size and would not appear.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                raceLocationText.setCompoundDrawables(drawable, null, null, null);
                raceLocationText.setText(homePage.getHome_page_able().getSki_ranch_names().get(0));
            } else {
                Drawable drawable = ContextCompat.getDrawable(activity, R.drawable.snow_location);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                raceLocationText.setCompoundDrawables(drawable, null, null, null);
                raceLocationText.setText(homePage.getHome_page_able().getDeparture());
            }
            // The start time is formatted with DateUtil's short pattern, which has no year and
            // uses Chinese date text.
            raceTimeText.setText(DateUtil.formatDateLong(homePage.getHome_page_able().getStart_at(), DateUtil.FORMAT_SHORT_No_year_WITH_CHINESE));
            // The price is divided by 100 for display. A whole amount like 12800 gives
            // String.valueOf(128.0f), which is "￥128.0", while 12850 goes through priceFormat to
            // "￥128.50".
            if (homePage.getHome_page_able().getStart_price().floatValue() % 100f == 0f) {
                racePriceText.setText("￥" + (String.valueOf((homePage.getHome_page_able().getStart_price().floatValue()) / 100f)));
            } else {
                racePriceText.setText("￥" + (String.valueOf(priceFormat.format(homePage.getHome_page_able().getStart_price().floatValue() / 100.0))));
            }
            // End and deadline values are multiplied by 1000 before being compared with this
            // value, so the code treats them as a smaller time unit than currentTime.
            long currentTime = DateUtil.getCurrentTime();
            // A zero value means unset and skips that check. The ended check comes first, so a
            // race past both times shows race_end, not race_entry_end.
            if (homePage.getHome_page_able().getEnd_at() != 0 && currentTime > homePage.getHome_page_able().getEnd_at() * 1000) {
                raceStatus.setVisibility(View.VISIBLE);
                raceStatus.setImageResource(R.drawable.race_end);
            } else if (homePage.getHome_page_able().getEntry_deadline_at() != 0 && currentTime > homePage.getHome_page_able().getEntry_deadline_at() * 1000) {
                raceStatus.setVisibility(View.VISIBLE);
                raceStatus.setImageResource(R.drawable.race_entry_end);
            } else {
                // The badge is hidden explicitly so a recycled holder does not keep an earlier
                // race's status.
                raceStatus.setVisibility(View.GONE);
            }
            // Only the poster is clickable, and the listener captures the entry bound at this
            // moment.
            raceCoverImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ToggleActivityUtils.toRaceDetailActivity(activity, homePage.getHome_page_able().getId(), homePage.getHome_page_able().getUuid());
                }
            });
        }
    }
}
