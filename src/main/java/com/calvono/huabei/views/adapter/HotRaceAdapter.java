/*
 * Feeds race events to an Android list widget, one row per EventModel. fillData replaces or
 * extends the list and calls notifyDataSetChanged; the widget then asks getCount and getView.
 * getView reuses a row when one is passed in and hands the event to ViewHolder.bind. bind fills in
 * the cover, name, location, start time, price and an ended or entry-closed badge, and makes the
 * cover open race details. getCount returns 0 until fillData has run once.
 */
package com.calvono.huabei.views.adapter;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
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

/**
 * 热点赛事
 */
public class HotRaceAdapter extends BaseAdapter {

    private Activity activity;
    private List<EventModel> eventList;
    private String eventIds = "";
    private final LayoutInflater inflater;

    public HotRaceAdapter(Activity activity) {
        inflater = LayoutInflater.from(activity);
        this.activity = activity;
    }

    /**
     * The caller's list itself is kept when isClear is true or nothing is held yet. Otherwise each
     * item not already present by EventModel.equals is appended at the end, and existing order is
     * kept.
     */
    public void fillData(List<EventModel> list, boolean isClear) {
        if (eventList != null && !isClear) {
            for (EventModel eventModel : list) {
                if (!eventList.contains(eventModel)) {
                    eventList.add(eventModel);
                }
            }
        } else {
            eventList = list;
        }
        notifyDataSetChanged();

        // Appends every id in the whole current list to eventIds, each followed by a comma, on
        // every call. Ids 5 and 7 add "5,7," even if an earlier call already appended them.
        for (int i = 0; i < eventList.size(); i++) {
            eventIds = eventIds + eventList.get(i).getId() + ",";
        }
    }

    @Override
    public int getCount() {
        return eventList == null ? 0 : eventList.size();
    }

    @Override
    public Object getItem(int position) {
        return eventList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        ViewHolder holder;
        // With no row to recycle, one is inflated without attaching it to parent and its holder is
        // stored in the tag. A recycled row already carries its holder there.
        if (convertView == null) {
            view = inflater.inflate(R.layout.hot_race_item, parent, false);
            holder = new ViewHolder(view);

            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }

        final EventModel event = eventList.get(position);
        // bind sets every view and the click listener, so nothing from the row's previous event
        // stays visible.
        holder.bind(activity, event);

        return view;
    }

    static class ViewHolder {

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
         * Always two decimals and at least one integer digit, so 5 hundredths prints as 0.05.
         */
        DecimalFormat priceFormat = new DecimalFormat("##0.00");

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }

        public void bind(final Activity activity, final EventModel event) {
            // Uses the 400 poster size when present. A missing poster or size falls back to the
            // default card, which also replaces a recycled row's image.
            if (event.getPoster() != null && event.getPoster().getX400() != null) {
                ImageUtils.showNetworkImg(activity, raceCoverImage, event.getPoster().getX400(), R.drawable.default_card);
            } else {
                raceCoverImage.setImageResource(R.drawable.default_card);
            }
            raceNameText.setText(event.getName());
            if (event.getSki_ranch_names() != null && event.getSki_ranch_names().size() > 0) {
                Drawable drawable = ContextCompat.getDrawable(activity, R.drawable.dy_resort_icon);
                // setCompoundDrawables draws nothing for a drawable without bounds, so they are
                // set to its minimum size first.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                raceLocationText.setCompoundDrawables(drawable, null, null, null);
                raceLocationText.setText(event.getSki_ranch_names().get(0));
            } else {
                Drawable drawable = ContextCompat.getDrawable(activity, R.drawable.snow_location);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                raceLocationText.setCompoundDrawables(drawable, null, null, null);
                raceLocationText.setText(event.getDeparture());
            }
            raceTimeText.setText(DateUtil.formatDateLong(event.getStart_at(), DateUtil.FORMAT_SHORT_No_year_WITH_CHINESE));
            //去掉小数点
            if (event.getStart_price() % 100 == 0) {
                // start_price is shown divided by 100. A whole amount such as 1500 skips the
                // decimal format, while 1550 becomes 1550 / 100d = 15.5 and prints as ￥15.50元.
                racePriceText.setText("￥" + String.valueOf(event.getStart_price() / 100) + "元");
            } else {
                racePriceText.setText("￥" + priceFormat.format(event.getStart_price() / 100d) + "元");
            }

            long time = DateUtil.getCurrentTime();
            // Ended wins over entry closed, and a zero timestamp skips its check. Both timestamps
            // are multiplied by 1000 before comparing with DateUtil.getCurrentTime. GONE also
            // hides a badge left on a recycled row.
            if (event.getEnd_at() != 0 && time > event.getEnd_at() * 1000L) {
                raceStatus.setVisibility(View.VISIBLE);
                raceStatus.setImageResource(R.drawable.race_end);

            } else if (event.getEntry_deadline_at() != 0 && time > event.getEntry_deadline_at() * 1000L) {
                raceStatus.setVisibility(View.VISIBLE);
                raceStatus.setImageResource(R.drawable.race_entry_end);

            } else {
                raceStatus.setVisibility(View.GONE);
            }
            // A fresh listener on each bind makes a recycled cover open the event bound now.
            raceCoverImage.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    ToggleActivityUtils.toRaceDetailActivity(activity, event.getId(), event.getUuid());
                }
            });
        }
    }
}
