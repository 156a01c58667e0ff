/*
 * Lists photo walls as cards, each with a cover image, a name and a last-update time. fillData
 * merges pages into the wall list. getView reuses rows through the holder kept in the view tag.
 * bind fills the card and sets a click whose destination depends on the sourceType given to the
 * constructor.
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

public class RanchPhotosAdapter extends BaseAdapter {
    private final LayoutInflater inflater;
    private Activity activity;
    /**
     * Picks the screen a card click opens: 3 opens a club detail, 4 opens the day-by-day photos,
     * and any other value opens a snow resort detail.
     */
    private int sourceType;
    private List<SnowRanchModel.DataBean.PhotoWallsBean> photoWalls;

    public RanchPhotosAdapter(Activity activity, int sourceType) {
        inflater = LayoutInflater.from(activity);
        this.activity = activity;
        this.sourceType = sourceType;
    }

    /**
     * On the first call, or with isRefresh true, the given list replaces the current one and is kept
     * by reference. Otherwise walls not already present by equals are appended, so reloading the
     * same page adds no duplicates.
     */
    public void fillData(List<SnowRanchModel.DataBean.PhotoWallsBean> datas, boolean isRefresh) {
        if (photoWalls == null || isRefresh) {
            photoWalls = datas;
        } else {
            for (SnowRanchModel.DataBean.PhotoWallsBean data : datas) {
                if (!photoWalls.contains(data))
                    photoWalls.add(data);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // There are zero rows until the first fillData sets the list.
        return (photoWalls == null) ? 0 : photoWalls.size();
    }

    @Override
    public Object getItem(int position) {
        return photoWalls.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (null == convertView) {
            // Only new rows are inflated and given a holder. Recycled rows get theirs back from
            // the tag, so the view lookups run once per row view.
            convertView = inflater.inflate(R.layout.hot_wall_item, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        SnowRanchModel.DataBean.PhotoWallsBean wall = photoWalls.get(position);
        viewHolder.bind(activity, wall, sourceType);

        return convertView;
    }

    static class ViewHolder {
        @InjectView(R.id.wall_cover_image)
        ImageView wallCoverImage;
        @InjectView(R.id.wall_name_text)
        TextView wallNameText;
        @InjectView(R.id.photo_update_text)
        TextView photoUpdateText;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }

        public void bind(final Activity activity, final SnowRanchModel.DataBean.PhotoWallsBean wall, final int sourceType) {
            // Without a cover or an x400 url the default card is set directly, which also replaces
            // any image left on a recycled row.
            if (wall.getCover() != null && wall.getCover().getX400() != null)
                ImageUtils.showNetworkImg(activity, wallCoverImage, wall.getCover().getX400(), R.drawable.default_card);
            else
                wallCoverImage.setImageResource(R.drawable.default_card);

            // The short name is preferred; a wall whose short name is null shows its full name
            // instead.
            if (wall.getShort_name() != null)
                wallNameText.setText(wall.getShort_name());
            else
                wallNameText.setText(wall.getName());

            // updated_at is in seconds and is multiplied by 1000 to get milliseconds before
            // formatting. For example, 1500000000 becomes 1500000000000. A value of 0 leaves the
            // text empty.
            if (wall.getUpdated_at() != 0L)
                photoUpdateText.setText("更新于" + DateUtil.iydFormatDateLong(Long.valueOf(wall.getUpdated_at() * 1000L)));
            else
                photoUpdateText.setText("");

            wallCoverImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // For example, sourceType 3 passes the wall's photo_wall_able_type_uuid, name
                    // and uuid, while 4 passes only its uuid and category.
                    if (sourceType == 3) {
                        ToggleActivityUtils.toClubDetailActivity(activity, wall.getPhoto_wall_able_type_uuid(), wall.getName(), wall.getUuid());
                    } else if (sourceType == 4) {
                        ToggleActivityUtils.toPhotosByDayActivity(activity, wall.getUuid(), wall.getCategory());
                    } else {
                        // Every sourceType other than 3 or 4 ends here and passes only the type
                        // uuid.
                        ToggleActivityUtils.toSnowResortDetailActivity(activity, wall.getPhoto_wall_able_type_uuid());
                    }
                }
            });
        }
    }
}
