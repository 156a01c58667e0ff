/*
 * Feeds a list view with one row per day of a photo wall, each row showing a cover image, a date
 * string and a photo count. fillData holds the day list and a time type that every row shares.
 * getView inflates a new row or reuses an old one, keeps its ViewHolder in the view tag and calls
 * bind. bind fills the views and sets a click that opens that day's photos. The wall uuid, name
 * and category given to the constructor are passed unchanged to every row's click.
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
import com.calvono.huabei.model.RanchDayModel;
import com.calvono.huabei.utils.ImageUtils;
import com.calvono.huabei.utils.ToggleActivityUtils;

import java.util.List;

public class RanchByDayAdapter extends BaseAdapter {

    private final LayoutInflater inflater;
    private Activity activity;
    private List<RanchDayModel.DataBean.DatesBean> dates;
    private String wallUuid;
    private String wallName;
    private String wallCategory;
    /**
     * Set by each fillData call and shared by all rows; it is null until the first call.
     */
    private String timeType;

    public RanchByDayAdapter(Activity activity, String wallUuid, String wallName,
                             String wallCategory) {
        inflater = LayoutInflater.from(activity);
        this.activity = activity;
        this.wallUuid = wallUuid;
        this.wallName = wallName;
        this.wallCategory = wallCategory;
    }

    /**
     * On the first call, or when isRefresh is true, the given list replaces the current one and is
     * kept by reference. Otherwise only items not already present by equals are appended, in
     * order, so a repeated page adds nothing. timeType is replaced either way and applies to every
     * row.
     */
    public void fillData(List<RanchDayModel.DataBean.DatesBean> datas, boolean isRefresh, String timeType) {
        if (dates == null || isRefresh) {
            dates = datas;
        } else {
            for (RanchDayModel.DataBean.DatesBean data : datas) {
                if (!dates.contains(data))
                    dates.add(data);
            }
        }
        this.timeType = timeType;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // The list is null before the first fillData, so the view shows zero rows rather than
        // failing.
        return (dates == null) ? 0 : dates.size();
    }

    @Override
    public Object getItem(int position) {
        return dates.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // Only new rows are inflated and given a holder. A recycled row gets its holder back from
        // the tag set here, so the view lookups run once per row view.
        if (null == convertView) {
            convertView = inflater.inflate(R.layout.ranch_by_day_item, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        RanchDayModel.DataBean.DatesBean dayBean = dates.get(position);
        viewHolder.bind(activity, dayBean, wallUuid, timeType, wallName, wallCategory);

        return convertView;
    }


    static class ViewHolder {
        @InjectView(R.id.day_image)
        ImageView dayImage;
        @InjectView(R.id.date_text)
        TextView dateText;
        @InjectView(R.id.photos_count_text)
        TextView photosCountText;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }

        public void bind(final Activity activity, final RanchDayModel.DataBean.DatesBean dayBean, final String wallUuid,
                         final String timeType, final String wallName, final String wallCategory) {
            // Needs both a cover and its x500 url. Otherwise the default card is set directly,
            // which also replaces a picture left on a recycled row.
            if (dayBean.getCover() != null && dayBean.getCover().getX500() != null)
                ImageUtils.showNetworkImg(activity, dayImage, dayBean.getCover().getX500(), R.drawable.default_card);
            else
                dayImage.setImageResource(R.drawable.default_card);

            dateText.setText(dayBean.getDatestring());

            // Both branches set visibility because a recycled row may have been hidden. A count of
            // 12 shows 12张, and a count of 0 or less hides the text.
            if (dayBean.getCount() > 0) {
                photosCountText.setVisibility(View.VISIBLE);
                photosCountText.setText(String.valueOf(dayBean.getCount()) + "张");
            } else
                photosCountText.setVisibility(View.GONE);

            // Each bind sets a new listener that captures this row's day. A recycled row therefore
            // opens the day it now shows, using that day's date string and apn.
            dayImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ToggleActivityUtils.toPhotosByTimeActivity(activity, wallUuid, timeType, dayBean.getDatestring(),
                            wallName, wallCategory,dayBean.getApn());
                }
            });

        }
    }
}
