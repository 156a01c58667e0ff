/*
 * Shows photos by path for picking, each row with an image, a checkbox and a shadow drawn over
 * checked photos. fillData sets the photos and whether only one may be chosen. getView binds each
 * row from its NativePhotoModel's check status and attaches an OnPhotoClick that hands the tap to
 * the OnItemClickClass given at construction.
 */
package com.calvono.huabei.views.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calvono.huabei.R;
import com.calvono.huabei.model.NativePhotoModel;
import com.calvono.huabei.utils.ImageUtils;
import com.calvono.huabei.utils.SelectPictureUtil;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

public class SelectPictureAdapter extends BaseAdapter {

    private Activity activity;
    private final LayoutInflater inflater;
    private List<NativePhotoModel> photos;
    private OnItemClickClass itemClickListener;
    private boolean singleMode;
    private SelectPictureUtil pictureUtil;
    public SelectPictureAdapter(Activity activity, OnItemClickClass onItemClickClass) {
        this.activity = activity;
        this.itemClickListener = onItemClickClass;
        // Starts as an empty list so getCount is 0 before the first fillData.
        photos=new ArrayList<>();
        inflater = LayoutInflater.from(activity);
    }

    /**
     * Replaces the photo list with the given one and records singleMode, which bindPhoto applies
     * to every row drawn from then on.
     */
    public void fillData(List<NativePhotoModel> models,boolean singleMode) {
        pictureUtil=new SelectPictureUtil(activity);
        photos = models;
        this.singleMode=singleMode;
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
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.phone_photo_item,parent,false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final NativePhotoModel model = photos.get(position);
        viewHolder.bindPhoto(activity, model,singleMode);
        // A new listener is made per bind so it carries this row's current position and checkbox.
        convertView.setOnClickListener(new OnPhotoClick(position,viewHolder.photoCheck,photos));
        return convertView;
    }
    static class ViewHolder {
        @InjectView(R.id.photo_image)
        ImageView photoImage;
        @InjectView(R.id.shadow_image)
        ImageView shadowImage;
        @InjectView(R.id.photo_check)
        CheckBox photoCheck;

        public void bindPhoto(final Activity activity, final NativePhotoModel model,boolean singleMode) {
            if (model.getPath()!=null){
                ImageUtils.showNetworkImg(activity,photoImage,model.getPath(),R.drawable.default_card);
            }else{
                photoImage.setImageResource(R.drawable.default_card);
            }
            // The checkbox is not clickable itself, so taps go to the row's listener and the box
            // only reflects the check status.
            photoCheck.setClickable(false);
            // Single mode clears the model's check status on every bind, so in that mode rows
            // always draw unchecked after a redraw.
            if(singleMode){
                model.setCheckStatus(false);
            }
            // Checked photos show the shadow overlay; unchecked ones hide it with GONE.
            if (model.isCheckStatus()){
                shadowImage.setVisibility(View.VISIBLE);
                photoCheck.setChecked(true);
            }else{
                shadowImage.setVisibility(View.GONE);
                photoCheck.setChecked(false);
            }
        }
        public ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
    /**
     * Holds the position, checkbox and list as they were when the row was bound, and forwards them
     * on tap.
     */
    class OnPhotoClick implements View.OnClickListener {
        int position;
        List<NativePhotoModel> models;
        CheckBox checkBox;
        public OnPhotoClick(int position,CheckBox checkBox,List<NativePhotoModel> models) {
            this.position = position;
            this.checkBox = checkBox;
            this.models=models;
        }
        @Override
        public void onClick(View view) {
            // Does nothing when no listener was given; a FileNotFoundException from the listener
            // is printed rather than passed on.
            if (photos != null && itemClickListener != null) {
                try {
                    itemClickListener.OnItemClick(view,position,checkBox,models);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
            }
        }
    }
    /**
     * Callback for a photo tap; it gets the row's view, position, checkbox and the whole photo
     * list, and may throw FileNotFoundException.
     */
    public interface OnItemClickClass{
        void OnItemClick(View view,int position,CheckBox checkBox, List<NativePhotoModel> models)throws FileNotFoundException;
    }
}
