/*
 * Shows a list of NativePhotoModel photos whose cells each carry a check box, a shadow overlay for
 * the checked state and a link to a full-size view. fillData adopts the list once. getView
 * recycles cells through the ViewHolder in the view tag, binds the photo and attaches an
 * OnPhotoClick carrying the position and check box. The adapter never changes a model's check
 * status itself; bind only reflects it, and taps are handed to the OnItemClickClass listener.
 */
package com.calvono.huabei.views.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calvono.huabei.R;
import com.calvono.huabei.model.NativePhotoModel;
import com.calvono.huabei.utils.ImageUtils;
import com.calvono.huabei.utils.PictureUtil;
import com.calvono.huabei.utils.ToggleActivityUtils;

import java.io.FileNotFoundException;
import java.util.List;

public class PhonePhotoAdapter extends BaseAdapter {
    private Activity activity;
    private OnItemClickClass listener;
    private final LayoutInflater inflater;
    private List<NativePhotoModel> photos;
    private PictureUtil pictureUtil;

    /**
     * Callback for a tap on a cell, given the tapped view, its position and the cell's check box.
     * It may throw FileNotFoundException, which OnPhotoClick catches and prints.
     */
    public interface OnItemClickClass {
        void OnItemClick(View view, int position, CheckBox cb) throws FileNotFoundException;
    }

    public PhonePhotoAdapter(Activity activity, OnItemClickClass listener) {
        this.activity = activity;
        this.listener = listener;
        this.pictureUtil = new PictureUtil(activity);

        inflater = LayoutInflater.from(activity);
    }

    /**
     * Only the first call stores the list. Later calls ignore their argument and just notify, so
     * they redraw only changes made inside the list already held.
     */
    public void fillData(List<NativePhotoModel> list) {
        if (this.photos == null) {
            this.photos = list;
        }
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.phone_photo_item, parent, false);
            viewHolder = new ViewHolder(convertView);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        NativePhotoModel photo = photos.get(position);
        viewHolder.bind(activity, photo);
        // A new listener on each bind replaces the one left on a recycled cell, so the position it
        // reports is the one now shown.
        convertView.setOnClickListener(new OnPhotoClick(position, viewHolder.photoCheck));

        return convertView;
    }

    static class ViewHolder {

        @InjectView(R.id.photo_image)
        ImageView photoImage;
        @InjectView(R.id.shadow_image)
        ImageView shadowImage;
        @InjectView(R.id.photo_check)
        CheckBox photoCheck;
        @InjectView(R.id.to_detail)
        TextView toDetail;

        ViewHolder(View convertView) {
            ButterKnife.inject(this, convertView);
        }

        public void bind(final Activity activity, final NativePhotoModel model) {
            if (model.getPath() != null) {
                ImageUtils.showNetworkImg(activity, photoImage, model.getPath(), R.drawable.default_card);
            } else {
                photoImage.setImageResource(R.drawable.default_card);
            }

            // The check box takes no taps itself, so a tap reaches the row listener. Its state
            // then follows the model on each bind, or whatever the listener does with the box it
            // is given.
            photoCheck.setClickable(false);

            if (model.isCheckStatus()) {
                shadowImage.setVisibility(View.VISIBLE);
                photoCheck.setChecked(true);
            } else {
                shadowImage.setVisibility(View.GONE);
                photoCheck.setChecked(false);
            }

            toDetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ToggleActivityUtils.toShowPictureActivity(activity, model.getPath(), model.getWidth(), model.getHeight());
                }
            });
        }
    }

    class OnPhotoClick implements View.OnClickListener {
        int position;
        CheckBox cb;

        public OnPhotoClick(int position, CheckBox cb) {
            this.position = position;
            this.cb = cb;
        }

        @Override
        public void onClick(View view) {
            // With no list or no listener the tap does nothing.
            if (photos != null && listener != null) {
                try {
                    listener.OnItemClick(view, position, cb);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
