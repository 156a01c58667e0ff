/*
 * Shows a comment's photos as cells and opens a photo viewer when one is tapped. fillData swaps in
 * the image list and triggers a redraw. getView inflates or recycles a cell, then hands its
 * ViewHolder the item, the whole list and the position. The holder loads the x400 thumbnail and
 * may overlay the total photo count on the third cell. The type given at construction only decides
 * whether that overlay can appear.
 */
package com.calvono.huabei.views.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calvono.huabei.R;
import com.calvono.huabei.model.NativePhotoModel;
import com.calvono.huabei.model.ResortCommentModel;
import com.calvono.huabei.utils.ImageUtils;
import com.calvono.huabei.utils.ToggleActivityUtils;

import java.util.ArrayList;
import java.util.List;

public class CommentPicListAdapter extends BaseAdapter {

    private Activity activity;
    private LayoutInflater inflater;
    private List<ResortCommentModel.ImagesBean> images;
    /**
     * Fixed for the adapter's life; 2 suppresses the count overlay in ViewHolder.bind.
     */
    private int type;

    public CommentPicListAdapter(Activity activity, int type){
        this.activity= activity;
        this.type = type;
        inflater = LayoutInflater.from(this.activity);
    }

    /**
     * The list is kept by reference; null shows nothing, since getCount treats it as empty.
     */
    public void fillData(List<ResortCommentModel.ImagesBean> images){
        this.images = images;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return images == null ? 0 : images.size();
    }

    @Override
    public Object getItem(int position) {
        return images.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder = null;
        // With no row to recycle, a new one is inflated and its holder stored as the tag; a
        // recycled row gets its holder back from that tag.
        if(convertView == null){
            convertView = inflater.inflate(R.layout.comment_pic_item, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder)convertView.getTag();
        }

        ResortCommentModel.ImagesBean imageModel = images.get(position);
        viewHolder.bind(activity, imageModel, images, position, type);

        return convertView;
    }

    static class ViewHolder{

        @InjectView(R.id.cover_image)
        ImageView coverImage;

        @InjectView(R.id.pic_count_text)
        TextView picCountText;

        @InjectView(R.id.rl_layout)
        RelativeLayout rlLayout;

        ViewHolder(View view){
            ButterKnife.inject(this, view);
        }

        public void bind(final Activity activity, ResortCommentModel.ImagesBean imageModel, final List<ResortCommentModel.ImagesBean> images, final int position, int type){
             // A missing image or x400 url falls back to the placeholder, and setting it
             // explicitly also clears the picture a recycled cell still showed.
             if(imageModel.getImage() != null && imageModel.getImage().getX400() != null){
                 ImageUtils.showNetworkImg(activity, coverImage, imageModel.getImage().getX400(), R.drawable.default_card);
             }else{
                 coverImage.setImageResource(R.drawable.default_card);
             }

            // The overlay shows only on the third cell when more than three images exist. With
            // five images, position 2 shows "5", the full count, and the other positions hide it.
            // Every other path hides it so a recycled cell cannot keep it.
            if(type != 2){
                if(position == 2 && images.size() > 3){
                    rlLayout.setVisibility(View.VISIBLE);
                    picCountText.setText(String.valueOf(images.size()));
                }else{
                    rlLayout.setVisibility(View.GONE);
                }
            }else{
                rlLayout.setVisibility(View.GONE);
            }

            coverImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Entries without an image object still get a slot so positions stay aligned,
                    // but no path is set for them. The viewer gets the full-size url
                    // rather than the x400 one.
                    List<NativePhotoModel> list = new ArrayList<NativePhotoModel>();
                    for(int i = 0; i < images.size(); i++){
                        NativePhotoModel nativePhotoModel = new NativePhotoModel();
                        if(images.get(i).getImage() != null){
                            nativePhotoModel.setPath(images.get(i).getImage().getUrl());
                        }
                        list.add(nativePhotoModel);
                    }
                    // The tapped position opens the viewer on that image; because every entry got
                    // a slot, viewer indices match adapter positions.
                    ToggleActivityUtils.toDyPhotoScanActivity(activity, list, position, 3);
                }
            });
        }
    }
}
