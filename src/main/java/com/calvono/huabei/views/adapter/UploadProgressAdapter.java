/*
 * Shows the queue of photos waiting to upload, one list row per photo, and keeps it in step with
 * upload events. fillData loads the queue from SaveModelToSP. A row's delete button flags the
 * photo, saves the list, drops the photo and posts the remaining count. The adapter and each
 * attached row holder subscribe to UploadProgressEveBus on HermesEventBus: the adapter removes a
 * photo once its progress reaches 100, and a holder redraws its own bar and size text. Holders get
 * the adapter's own list object in bindPhoto, so removals made here are visible to them.
 */
package com.calvono.huabei.views.adapter;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calvono.huabei.R;
import com.calvono.huabei.model.NativePhotoModel;
import com.calvono.huabei.model.UnUploadCountEveBus;
import com.calvono.huabei.model.UploadProgressEveBus;
import com.calvono.huabei.network.OkHttpClientManager;
import com.calvono.huabei.utils.ImageUtils;
import com.calvono.huabei.utils.SaveModelToSP;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import xiaofei.library.hermeseventbus.HermesEventBus;

public class UploadProgressAdapter extends BaseAdapter {

    private Activity activity;
    private LayoutInflater inflater;
    /**
     * Stays null until fillData runs, and getCount reports 0 until then.
     */
    private List<NativePhotoModel> photos;
    /**
     * Photo id from the most recent progress event, which tells a delete whether it hits the
     * upload in progress.
     */
    private String currentPhotoId;

    /**
     * Registers with HermesEventBus at construction, so onEventMainThread receives progress events
     * from then on.
     */
    public UploadProgressAdapter(Activity activity) {
        this.activity = activity;
        inflater = LayoutInflater.from(this.activity);
        HermesEventBus.getDefault().register(this);
    }

    /**
     * Replaces the list with the saved upload queue, or with a new empty list when nothing is
     * saved or the saved list is empty. After the first call, photos is non-null.
     */
    public void fillData() {
        List<NativePhotoModel> uploadSpInfo = SaveModelToSP.getUploadPhotoSpInfo();
        if (uploadSpInfo != null && uploadSpInfo.size() > 0) {
            this.photos = uploadSpInfo;
        } else {
            this.photos = new ArrayList<>();
        }
        UploadProgressAdapter.this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return photos == null ? 0 : photos.size();
    }

    @Override
    public Object getItem(int position) {
        // Call only after fillData; before that, photos is null.
        return photos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.upload_progress_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        if (this.photos != null && this.photos.size() > 0) {
            final NativePhotoModel photo = this.photos.get(position);
            holder.bindPhoto(activity, photo, photos);
            // A new listener replaces the old one on each bind, so the click acts on the photo
            // this row shows now.
            holder.deleteOneButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only a photo whose id matches the latest progress event has an upload in
                    // progress, so only then are calls cancelled. cancelAll stops every call on
                    // the shared OkHttp client, not just this photo's upload.
                    if (photo.getId().equals(currentPhotoId)) {
                        OkHttpClientManager.getInstance().getOkHttpClient().dispatcher().cancelAll();
                    }
                    // The photo is flagged and the list saved before it is removed. The stored
                    // queue therefore keeps the entry marked deleted, while the list in memory
                    // drops it.
                    photos.get(position).setDelete(true);
                    SaveModelToSP.saveUploadPhotoSpInfo(photos);
                    photos.remove(photos.get(position));
                    // Posts the new remaining count, for example 3 queued photos become 2 after
                    // one delete.
                    HermesEventBus.getDefault().post(new UnUploadCountEveBus(photos.size()));
                    notifyDataSetChanged();
                }
            });
        }
        return convertView;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UploadProgressEveBus eveBus) {
        currentPhotoId = eveBus.photoId;
        if (photos != null && photos.size() > 0) {
            // 上传成功
            if (eveBus.progress == 100) {
                // An Iterator is used because removing from the list inside a for-each loop would
                // throw ConcurrentModificationException.
                for (Iterator<NativePhotoModel> iterator = photos.iterator(); iterator.hasNext(); ) {
                    NativePhotoModel photo = iterator.next();
                    if (photo.getId().equals(eveBus.photoId)) {
                        iterator.remove();
                    }
                }

                HermesEventBus.getDefault().post(new UnUploadCountEveBus(photos.size()));
                notifyDataSetChanged();
            }
        }
    }

    @Subscribe
    public void onEvent(Boolean isDelete) {

    }


    static class ViewHolder {
        @InjectView(R.id.photo_image)
        ImageView photoImage;
        @InjectView(R.id.photo_name_text)
        TextView photoNameText;
        @InjectView(R.id.delete_one_button)
        ImageButton deleteOneButton;
        @InjectView(R.id.photo_size_text)
        TextView photoSizeText;
        @InjectView(R.id.upload_progress)
        ProgressBar uploadProgress;
        private NativePhotoModel photo;
        private List<NativePhotoModel> photos;

        /**
         * Injects the views, then subscribes the holder only while its row is attached to a
         * window. A detached row stops receiving progress events until it is attached again.
         */
        ViewHolder(View v) {
            ButterKnife.inject(this, v);
            v.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View view) {
                    HermesEventBus.getDefault().register(ViewHolder.this);
                }

                @Override
                public void onViewDetachedFromWindow(View view) {
                    HermesEventBus.getDefault().unregister(ViewHolder.this);
                }
            });
        }

        /**
         * Keeps the photo and the shared list so that later progress events can be matched by id.
         * A null path shows default_card directly; any other path is loaded with default_card as
         * the placeholder.
         */
        public void bindPhoto(Activity activity, NativePhotoModel photo, List<NativePhotoModel> photos) {
            this.photo = photo;
            this.photos = photos;
            if (photo.getPath() != null) {
                ImageUtils.showNetworkImg(activity, photoImage, photo.getPath(), R.drawable.default_card);
            } else {
                photoImage.setImageResource(R.drawable.default_card);
            }
            photoNameText.setText(photo.getName());
            // Status 1 leaves the size text as it already is, for example the last progress text.
            // Statuses 2 and 3 show red messages. Any other status shows 0MB of the total in grey.
            switch (photo.getUploadStatus()) {
                default:
                    // The size string is parsed as a byte count, and integer division truncates.
                    // For example, a size of 5500000 shows 0MB/5MB.
                    photoSizeText.setText("0MB/" + Long.parseLong(photo.getSize()) / (1024 * 1024) + "MB");
                    photoSizeText.setTextColor(ContextCompat.getColor(activity, R.color.cccccc));
                    break;
                case 1:
                    break;
                case 2:
                    photoSizeText.setText("已上传过");
                    photoSizeText.setTextColor(ContextCompat.getColor(activity, R.color.red));
                    break;
                case 3:
                    photoSizeText.setText(R.string.upload_fail);
                    photoSizeText.setTextColor(ContextCompat.getColor(activity, R.color.red));
                    break;
            }

        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEventMainThread(UploadProgressEveBus eveBus) {
            if (photos != null && photos.size() > 0 && uploadProgress != null && photoSizeText != null) {
                if (eveBus.photoId.equals(photo.getId())) {
                    uploadProgress.setProgress(eveBus.progress);
                    // Both values truncate to whole MB. For example, a current size of 3145728
                    // against a size of 10485760 shows 3MB/10MB.
                    photoSizeText.setText(eveBus.currentSize / (1024 * 1024) + "MB/" + Long.parseLong(photo.getSize()) / (1024 * 1024) + "MB");
                    if (eveBus.progress == 100) {
                        uploadProgress.setProgress(0);
                    }
                } else {
                    uploadProgress.setProgress(0);
                    photoSizeText.setText("0MB/" + Long.parseLong(photo.getSize()) / (1024 * 1024) + "MB");
                }
            }
        }

        @Subscribe
        public void onEvent(Boolean isDelete) {

        }
    }
}
