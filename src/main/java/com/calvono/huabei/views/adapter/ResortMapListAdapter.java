/*
 * Shows a horizontal or vertical list of slope-map thumbnails for one resort. fillData sets two
 * parallel lists, the thumbnail images and the full map URLs, and redraws. onBindViewHolder takes
 * the entry at the same position from each list. A tap on a row opens the picture viewer with that
 * row's map URL.
 */
package com.calvono.huabei.views.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.calvono.huabei.R;
import com.calvono.huabei.model.ResortDetailModel;
import com.calvono.huabei.utils.ImageUtils;
import com.calvono.huabei.utils.ToggleActivityUtils;

import java.util.List;

/**
 * 雪场 -- 雪道地图page
 */
public class ResortMapListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Activity activity;
    private final LayoutInflater inflater;
    /**
     * images and mapUrls are paired by position. getItemCount counts images only, so
     * mapUrls must be at least as long.
     */
    List<ResortDetailModel.DataBean.ImageBean> images;
    /**
     * Holds the full map URL for each row, paired by position with images.
     */
    private List<String> mapUrls;

    public ResortMapListAdapter(Activity activity) {
        this.inflater = LayoutInflater.from(activity);
        this.activity = activity;
    }

    /**
     * Both lists are replaced together and stored as given, so they stay paired.
     */
    public void fillData(List<ResortDetailModel.DataBean.ImageBean> images, List<String> mapUrls) {
        this.images = images;
        this.mapUrls = mapUrls;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.snow_resort_map_item, parent, false);
        return new MapViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        MapViewHolder viewHolder = (MapViewHolder) holder;
        // A null entry in images is allowed, because bindItem then falls back to the default
        // image.
        final ResortDetailModel.DataBean.ImageBean image = images.get(position);
        final String mapUrl = mapUrls.get(position);

        viewHolder.bindItem(activity, image, mapUrl);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        // With no images set yet, the list is empty and mapUrls is never read.
        return images == null ? 0 : images.size();
    }

    public static class MapViewHolder extends RecyclerView.ViewHolder {
        ImageView mapImage;
        RelativeLayout mapImageLayout;

        public MapViewHolder(View view) {
            super(view);
            // These views are found directly by id, without injection, and are cast to the types
            // used in bindItem.
            this.mapImage = (ImageView) view.findViewById(R.id.resort_map_image);
            this.mapImageLayout = (RelativeLayout) view.findViewById(R.id.map_image_rl);
        }

        public void bindItem(final Activity activity, final ResortDetailModel.DataBean.ImageBean image, final String mapUrl) {
            // The 400-size image is loaded when it is present. Otherwise the default portrait is
            // set, so a recycled row never shows another map.
            if (image != null && image.getX400() != null) {
                ImageUtils.showNetworkImg(activity, mapImage, image.getX400(), R.drawable.default_portrait);
            } else {
                mapImage.setImageResource(R.drawable.default_portrait);
            }

            mapImageLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A click passes the row's map url string, not the image.
                    ToggleActivityUtils.toShowPictureActivity(activity, mapUrl, -1, -1);
                }
            });
        }
    }
}
