/*
 * Backs a grid of photos the user marks for deletion. Each row shows a thumbnail, adds a shadow
 * and a checked box when the photo's checkStatus is set, and passes a tap to the OnItemClickClass
 * listener with the position and that row's checkbox. Decoded bitmaps are kept in the bitmaps
 * array, one slot per photo, and fillData recreates it empty. getView either shows a cached bitmap
 * directly or starts a PictureUtil load. That load's ImgClallBackLisner stores the result and puts
 * it on the view if the view still waits for it.
 */
package com.calvono.huabei.views.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calvono.huabei.R;
import com.calvono.huabei.model.PhotoWallModelInfo;
import com.calvono.huabei.utils.ImageUtils;
import com.calvono.huabei.utils.ImgCallBack;
import com.calvono.huabei.utils.PictureUtil;

import java.io.FileNotFoundException;
import java.util.List;

public class DelClubPhotoAdapter extends BaseAdapter {

    private Activity activity;
    private final LayoutInflater inflater;
    private OnItemClickClass clickListener;
    private List<PhotoWallModelInfo> photos;
    private PictureUtil pictureUtil;

    /**
     * Indexed by list position; a null slot means the bitmap is not loaded yet. Its length equals
     * photos.size() after each fillData.
     */
    public Bitmap[] bitmaps;

    public DelClubPhotoAdapter(Activity activity, OnItemClickClass clickListener) {
        this.activity = activity;
        this.clickListener = clickListener;
        this.pictureUtil = new PictureUtil(activity);
        this.inflater = LayoutInflater.from(activity);
    }

    /**
     * A null list or isRefresh adopts the given list; otherwise unseen photos are appended. The
     * new empty array then drops every cached bitmap, so positions index a cache that matches the
     * current list.
     */
    public void fillData(List<PhotoWallModelInfo> photos, boolean isRefresh) {
        if (this.photos == null || isRefresh) {
            this.photos = photos;
        } else {
            for (PhotoWallModelInfo photoInfo : photos) {
                if (!this.photos.contains(photoInfo)) {
                    this.photos.add(photoInfo);
                }
            }
        }
        bitmaps = new Bitmap[this.photos.size()];
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return photos == null ? 0 : photos.size();
    }

    @Override
    public Object getItem(int position) {
        return photos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.phone_photo_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        if (bitmaps[position] == null) {
            // On a miss the callback is stored as the view's tag under R.id.photo_image. A
            // recycled view rebound to another row gets a new tag, so an older load that finishes
            // later will not draw onto it. No load starts without an x400 URL.
            ImgClallBackLisner callBack = new ImgClallBackLisner(position);
            holder.photoImage.setTag(R.id.photo_image, callBack);
            PhotoWallModelInfo.ImageBean image = photos.get(position).getImage();
            if (image != null && image.getX400() != null)
                pictureUtil.imgExcute(holder.photoImage, callBack, image.getX400());
        } else {
            // Clearing the tag keeps a still-pending load for this view's previous row from
            // replacing the cached bitmap.
            holder.photoImage.setTag(R.id.photo_image, null);
            holder.photoImage.setImageBitmap(bitmaps[position]);
        }
        PhotoWallModelInfo info = photos.get(position);
        holder.bindItem(activity, info);
        // A new listener per bind, so the position and checkbox passed on match the row currently
        // shown.
        convertView.setOnClickListener(new OnPhotoClick(position, holder.photoCheck));
        return convertView;
    }

    static class ViewHolder {
        @InjectView(R.id.photo_image)
        ImageView photoImage;
        @InjectView(R.id.shadow_image)
        ImageView shadowImage;
        @InjectView(R.id.photo_check)
        CheckBox photoCheck;


        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }

        public void bindItem(Activity activity, PhotoWallModelInfo info) {
            if (info.getImage() != null && info.getImage().getX400() != null) {
                ImageUtils.showNetworkImg(activity, photoImage, info.getImage().getX400(), R.drawable.default_card);
            } else {
                photoImage.setImageResource(R.drawable.default_card);
            }
            // The checkbox is not clickable on its own; its state is set only from the model's
            // checkStatus below.
            photoCheck.setClickable(false);
            if (info.isCheckStatus()) {
                shadowImage.setVisibility(View.VISIBLE);
                photoCheck.setChecked(true);
            } else {
                shadowImage.setVisibility(View.GONE);
                photoCheck.setChecked(false);
            }
        }
    }

    class OnPhotoClick implements View.OnClickListener {
        int position;
        CheckBox checkBox;

        public OnPhotoClick(int position, CheckBox checkBox) {
            this.position = position;
            this.checkBox = checkBox;
        }

        @Override
        public void onClick(View v) {
            // Taps before any data, or with no listener, do nothing. A FileNotFoundException from
            // the listener is printed and not rethrown.
            if (photos != null && clickListener != null)
                try {
                    clickListener.OnItemClick(v, position, checkBox);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
        }
    }

    public interface OnItemClickClass {
        public void OnItemClick(View v, int position, CheckBox checkBox) throws FileNotFoundException;
    }


    public class ImgClallBackLisner implements ImgCallBack {
        int position;
        /**
         * Field initializers run at construction, so this holds the array in use when the load
         * started. Because fillData assigns a new array, the stored position could by then belong
         * to another photo or lie past the new length.
         */
        Bitmap[] cache = bitmaps;

        public ImgClallBackLisner(int position) {
            this.position = position;
        }

        @Override
        public void resultImgCall(ImageView imgToresult, Bitmap resultBit) {

            // Stores the result at the position captured when the load started, if the cache
            // has not been rebuilt since, and shows it only if the view still awaits this load.
            if (cache == bitmaps) bitmaps[position] = resultBit;
            if (imgToresult.getTag(R.id.photo_image) == this) imgToresult.setImageBitmap(resultBit);
        }
    }

}
