/*
 * Feeds an AbsListView with square, center-cropped photo tiles for a club. A caller hands in the
 * photo list through fillData, which replaces the reference and asks the list to redraw. getView
 * recycles ImageViews and sizes each new one to a third of the parent width. It then loads each
 * photo's x400 image over the network, or shows the default drawable when that image is absent.
 */
package com.calvono.huabei.views.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.calvono.huabei.R;
import com.calvono.huabei.model.ClubDetailModel;
import com.calvono.huabei.utils.ImageUtils;

import java.util.List;

/**
 * Square thumbnails of a club's photo wall.
 */
public class ClubPhotoWallAdapter extends BaseAdapter {
    private final Activity activity;
    private List<ClubDetailModel.DataBean.ClubBeanX.PhotosBean> photos;

    public ClubPhotoWallAdapter(Activity activity) {
        this.activity = activity;
    }

    public void fillData(List<ClubDetailModel.DataBean.ClubBeanX.PhotosBean> photos) {
        this.photos = photos;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A list that was never set counts as empty, so the grid shows nothing before fillData
        // runs.
        return photos == null ? 0 : photos.size();
    }

    @Override
    public Object getItem(int position) {
        return photos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return photos.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView = (ImageView) convertView;
        if (imageView == null) {
            imageView = new ImageView(activity);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Before layout the parent width is 0, so the tile falls back to wrap_content; a 900
            // px parent gives 300 px squares. The size is set only when a view is created, so
            // recycled tiles keep their first size.
            int size = parent.getWidth() > 0 ? parent.getWidth() / 3 : ViewGroup.LayoutParams.WRAP_CONTENT;
            imageView.setLayoutParams(new AbsListView.LayoutParams(size, size));
        }
        ClubDetailModel.DataBean.ClubBeanX.PhotosBean photo = photos.get(position);
        if (photo.getImage() != null && photo.getImage().getX400() != null) {
            ImageUtils.showNetworkImg(activity, imageView, photo.getImage().getX400(), R.drawable.dynamic_default_image);
        } else {
            // A recycled view would otherwise keep the previous photo's image.
            imageView.setImageResource(R.drawable.dynamic_default_image);
        }
        return imageView;
    }
}
