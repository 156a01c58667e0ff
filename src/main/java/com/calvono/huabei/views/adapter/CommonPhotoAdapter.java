/*
 * Shows photo thumbnails in a grid and opens a detail screen with the tapped photo's row. fillData
 * adopts a new list or appends unseen photos, stores the column count and redraws. getView reuses
 * row views through a ViewHolder whose bindItem loads the image and sets a click handler that uses
 * column to slice the row out of the shared list. The constructor registers on the default
 * HermesEventBus so main-thread handlers can update purchase and favorite flags or remove a
 * deleted photo.
 */
package com.calvono.huabei.views.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calvono.huabei.R;
import com.calvono.huabei.model.DelPhotoSuccessEveBus;
import com.calvono.huabei.model.PhotoWallModelInfo;
import com.calvono.huabei.model.UpdatePhotoInfoEveBus;
import com.calvono.huabei.utils.ImageUtils;
import com.calvono.huabei.utils.ToggleActivityUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import xiaofei.library.hermeseventbus.HermesEventBus;

public class CommonPhotoAdapter extends BaseAdapter {

    private Activity activity;
    private final LayoutInflater inflater;

    private List<PhotoWallModelInfo> photos;
    private int source;
    /**
     * Items per grid row, set by fillData; the click handler slices rows with it and does nothing
     * while it is 0.
     */
    private int column;

    public CommonPhotoAdapter(Activity activity, int source) {
        this.inflater = LayoutInflater.from(activity);
        this.activity = activity;
        this.source = source;
        // Registration lets the @Subscribe methods below receive events posted to the default
        // HermesEventBus.
        HermesEventBus.getDefault().register(this);
    }

    /**
     * A null list or isRefresh adopts the caller's list itself, so later appends change that list
     * too. Otherwise photos not already contained (by equals) are appended in order, e.g. [A, B]
     * plus [B, C] gives [A, B, C].
     */
    public void fillData(List<PhotoWallModelInfo> photos, boolean isRefresh, int column) {
        if (this.photos == null || isRefresh) {
            this.photos = photos;
        } else {
            for (PhotoWallModelInfo photoInfo : photos) {
                if (!this.photos.contains(photoInfo)) {
                    this.photos.add(photoInfo);
                }
            }
        }
        this.column = column;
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
            convertView = inflater.inflate(R.layout.common_photo_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        PhotoWallModelInfo info = photos.get(position);
        holder.bindItem(activity, info, photos, position, column, source);
        return convertView;
    }

    @Subscribe
    public void onEvent(Boolean isRefresh) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final UpdatePhotoInfoEveBus eveBus) { //  更新图片购买 ，收藏状态
        // Only the first photo with a matching id changes, in place; no redraw follows because the
        // thumbnail shows neither flag.
        if (photos == null || photos.size() <= 0) {
            return;
        }
        for (int i = 0; i < photos.size(); i++) {
            if (eveBus.photoId == photos.get(i).getId()) {
                photos.get(i).setPurchase(eveBus.purchase);
                photos.get(i).setFavorite(eveBus.collect);
                break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final DelPhotoSuccessEveBus eveBus) { //删除图片数据
        // A photoId of 0 is ignored. Breaking right after remove keeps the for-each from advancing
        // over the modified list, which would throw ConcurrentModificationException.
        if (eveBus != null && eveBus.photoId != 0) {
            if (photos != null && photos.size() > 0) {
                for (PhotoWallModelInfo info : photos) {
                    if (info.getId() == eveBus.photoId) {
                        photos.remove(info);
                        notifyDataSetChanged();
                        break;
                    }
                }
            }
        }
    }

    static class ViewHolder {
        @InjectView(R.id.common_photo_image)
        ImageView commonPhotoImage;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }

        public void bindItem(final Activity activity, PhotoWallModelInfo info, final List<PhotoWallModelInfo> photos, final int position, final int column, final int source) {
            if (info.getImage() != null && info.getImage().getX300() != null) {
                ImageUtils.showNetworkImg(activity, commonPhotoImage, info.getImage().getX300(), R.drawable.default_card);
            } else {
                commonPhotoImage.setImageResource(R.drawable.default_card);
            }
            commonPhotoImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    List<PhotoWallModelInfo> nPhotos = new ArrayList<>();
                    if (column != 0) {
                        int line = (position + 1) / column;
                        int remainder = (position + 1) % column;
                        if (remainder > 0) {
                            // A partial last row is clipped: with 5 photos and column 3, position
                            // 4 takes subList(3, 5).
                            if (column * line + column > photos.size()) {
                                nPhotos = photos.subList(line * column, photos.size());
                            } else {
                                nPhotos = photos.subList(line * column, (line + 1) * column);
                            }
                            int index = position % column;
                            ToggleActivityUtils.toNewPhotoDetailActivity(activity, nPhotos, index, source);
                        } else {
                            nPhotos = photos.subList((line - 1) * column, line * column);
                            ToggleActivityUtils.toNewPhotoDetailActivity(activity, nPhotos, nPhotos.size() - 1, source);
                        }
                    }
                }
            });
        }
    }
}
