/*
 * Shows events as a RecyclerView list, one hot_race_item card per EventModel, with poster, name,
 * departure, start date, price and a badge for an ended or entry-closed race. fillData either
 * replaces the list or appends new events, then records their ids in a comma-joined string.
 * Tapping a card's cover opens the race detail screen for that event's id and uuid.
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
import com.calvono.huabei.model.EventModel;
import com.calvono.huabei.utils.DateUtil;
import com.calvono.huabei.utils.ImageUtils;
import com.calvono.huabei.utils.ToggleActivityUtils;

import java.text.DecimalFormat;
import java.util.List;

public class RaceListAdapter extends RecyclerView.Adapter<RaceListAdapter.ViewHolder> {

    private final LayoutInflater inflater;
    private Activity activity;
    private List<EventModel> events;
    /**
     * Each fillData call appends every id now in events, each followed by a comma. For example,
     * ids 5 and 9 add "5,9,".
     */
    private String ids = "";


    public RaceListAdapter(Activity mContext) {
        inflater = LayoutInflater.from(mContext);
        this.activity = mContext;
    }

    public void fillData(List<EventModel> events, boolean isRefresh) {

        // Appends only on a later call that is not a refresh. The first call or a refresh keeps
        // the passed list itself. Appending adds into the list held from before and skips events
        // it already contains by equals, so overlapping pages are not shown twice.
        if (null != this.events && !isRefresh) {

            for (EventModel model : events) {
                if (!this.events.contains(model)) {
                    this.events.add(model);
                }
            }

        } else {

            this.events = events;

        }

        notifyDataSetChanged();

        for (int i = 0; i < this.events.size(); i++) {

            ids = ids + String.valueOf(this.events.get(i).getId()) + ",";

        }


    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = inflater.inflate(R.layout.hot_race_item, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        holder.bind(activity, events.get(position));
    }

    @Override
    public int getItemCount() {
        // Returns zero until the first fillData call.
        return events == null ? 0 : events.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {


        @InjectView(R.id.race_cover_image)
        ImageView raceCoverImage;
        @InjectView(R.id.race_name_text)
        TextView raceNameText;
        @InjectView(R.id.race_price_text)
        TextView racePriceText;
        @InjectView(R.id.race_location_text)
        TextView raceLocationText;
        @InjectView(R.id.race_time_text)
        TextView raceTimeText;
        @InjectView(R.id.race_status)
        ImageView raceStatus;

        /**
         * Always prints two decimal places with at least one integer digit, such as 0.50 or 12.30.
         */
        DecimalFormat priceFormat = new DecimalFormat("##0.00");

        ViewHolder(View view) {
            super(view);

            ButterKnife.inject(this, view);

        }

        public void bind(Activity activity, final EventModel event) {

            // A missing poster or a missing 400 variant falls back to the default card, which also
            // replaces an image left from a recycled card.
            if (null != event.getPoster() && null != event.getPoster().getX400()) {

                ImageUtils.showNetworkImg(activity, raceCoverImage, event.getPoster().getX400(), R.drawable.default_card);

            } else {
                raceCoverImage.setImageResource(R.drawable.default_card);
            }

            raceNameText.setText(event.getName());
            raceLocationText.setText(event.getDeparture());

            raceTimeText.setText(DateUtil.formatDateLong(event.getStart_at(), DateUtil.FORMAT_SHORT_No_year_WITH_CHINESE));

            // Prices are held in hundredths. 5000 divides evenly and shows as ￥50元 through integer
            // division, while 1250 goes through priceFormat and shows as ￥12.50元.
            if (event.getStart_price() % 100 == 0) {
                racePriceText.setText("￥" + String.valueOf(event.getStart_price() / 100) + "元");
            } else {
                racePriceText.setText("￥" + priceFormat.format((double) event.getStart_price() / 100) + "元");
            }


            long currentTime = DateUtil.getCurrentTime();

            // Both times are multiplied by 1000 before being compared with the current time, and a
            // value of 0 skips that check. The end check comes first, so a race past both its end
            // and its entry deadline shows race_end. With neither passed, the badge is hidden so a
            // recycled card does not keep it.
            if (event.getEnd_at() != 0 && currentTime > (event.getEnd_at() * 1000L)) {

                raceStatus.setVisibility(View.VISIBLE);
                raceStatus.setImageResource(R.drawable.race_end);
            } else if (event.getEntry_deadline_at() != 0 && currentTime > (event.getEntry_deadline_at() * 1000L)) {

                raceStatus.setVisibility(View.VISIBLE);
                raceStatus.setImageResource(R.drawable.race_entry_end);

            } else {
                raceStatus.setVisibility(View.GONE);
            }

            // Only the cover image is clickable, and its listener is replaced on each bind with
            // this event's id and uuid.
            raceCoverImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    ToggleActivityUtils.toRaceDetailActivity(activity, event.getId(), event.getUuid());
                }
            });


        }
    }
}
