/*
 * Feeds photo walls to an Android list widget, one row per PhotoWallsBean. fillData replaces or
 * extends the list and notifies the widget. getView recycles rows through a tagged ViewHolder
 * whose bind shows cover, name and update time. bind also picks the detail screen a cover click
 * opens from the wall's category.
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
 * 热点Walls
 */
public class HotWallAdapter extends BaseAdapter {

    private Activity activity;
    private List<SnowRanchModel.DataBean.PhotoWallsBean> wallList;
    private String wallIds = "";
    private final LayoutInflater inflater;

    public HotWallAdapter(Activity activity) {
        inflater = LayoutInflater.from(activity);
        this.activity = activity;
    }

    /**
     * Without isClear, and once a list exists, only walls not already present by equals are
     * appended. Otherwise the caller's list is kept as is.
     */
    public void fillData(List<SnowRanchModel.DataBean.PhotoWallsBean> list, boolean isClear) {
        if (wallList != null && !isClear) {
            for (SnowRanchModel.DataBean.PhotoWallsBean wallsBean : list) {
                if (!wallList.contains(wallsBean)) {
                    wallList.add(wallsBean);
                }
            }
        } else {
            wallList = list;
        }
        notifyDataSetChanged();

        // Every current id plus a comma is appended on each call, including ids added by earlier
        // calls.
        for (int i = 0; i < wallList.size(); i++) {
            wallIds = wallIds + wallList.get(i).getId() + ",";
        }
    }

    @Override
    public int getCount() {
        return wallList == null ? 0 : wallList.size();
    }

    @Override
    public Object getItem(int position) {
        return wallList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        ViewHolder holder;
        // A fresh row stores its holder in the tag, and a recycled one reads it back.
        if (convertView == null) {
            view = inflater.inflate(R.layout.hot_wall_item, parent, false);
            holder = new ViewHolder(view);

            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }

        final SnowRanchModel.DataBean.PhotoWallsBean wall = wallList.get(position);
        holder.bind(activity, wall);

        return view;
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

        public void bind(final Activity activity, final SnowRanchModel.DataBean.PhotoWallsBean wall) {
            // A missing cover or missing 400 size shows the default card, which also clears a
            // recycled image.
            if (wall.getCover()!=null && wall.getCover().getX400() != null) {
                ImageUtils.showNetworkImg(activity, wallCoverImage, wall.getCover().getX400(), R.drawable.default_card);
            } else {
                wallCoverImage.setImageResource(R.drawable.default_card);
            }
            wallNameText.setText(wall.getName());
            // updated_at is multiplied by 1000 before formatting, and the result is prefixed with
            // 更新于.
            photoUpdateText.setText("更新于" + DateUtil.iydFormatDateLong(wall.getUpdated_at() * 1000L));

            wallCoverImage.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Category 3 opens club details with photo_wall_able_type_uuid, name and uuid.
                    // Any other category opens snow resort details with photo_wall_able_type_uuid
                    // alone.
                    if(wall.getCategory() == 3){
                        ToggleActivityUtils.toClubDetailActivity(activity, wall.getPhoto_wall_able_type_uuid(), wall.getName(), wall.getUuid());
                    }else{
                        ToggleActivityUtils.toSnowResortDetailActivity(activity, wall.getPhoto_wall_able_type_uuid());
                    }

                }
            });
        }
    }
}
