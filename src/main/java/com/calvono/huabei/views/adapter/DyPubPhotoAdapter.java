/*
 * Shows the photos chosen for a post, where an entry without a path stands for an add-picture
 * slot. fillData takes the caller's list and redraws. getView inflates or reuses a
 * dy_pub_photo_item row, and ViewHolder.bind either loads the photo or shows snow_comment_add_pic.
 * Tapping a photo opens a scan screen over only the entries that have paths; tapping the slot
 * opens picture selection.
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
import com.calvono.huabei.model.NativePhotoModel;
import com.calvono.huabei.utils.ImageUtils;
import com.calvono.huabei.utils.ToggleActivityUtils;

import java.util.ArrayList;
import java.util.List;

public class DyPubPhotoAdapter extends BaseAdapter {

    private final LayoutInflater inflater;
    private Activity activity;
    private List<NativePhotoModel> photos;


    public DyPubPhotoAdapter(Activity activity) {
        inflater = LayoutInflater.from(activity);
        this.activity = activity;
    }

    public void fillData(List<NativePhotoModel> photos) {
        this.photos = photos;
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
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.dy_pub_photo_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        NativePhotoModel model = photos.get(position);
        holder.bind(activity, model, photos, position);

        return convertView;
    }

    static class ViewHolder {
        @InjectView(R.id.pub_photo_image)
        ImageView pubPhotoImage;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }

        public void bind(final Activity activity, final NativePhotoModel model, final List<NativePhotoModel> photos, final int position) {
            if (model != null && model.getPath() != null) {
                ImageUtils.showNetworkImg(activity, pubPhotoImage, model.getPath(), R.drawable.default_card);
            } else {
                pubPhotoImage.setImageResource(R.drawable.snow_comment_add_pic);
            }
            // The listener is replaced on each bind, so it acts on the current model and position.
            pubPhotoImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (model.getPath() != null) {
                        // The scan screen gets only entries with a path, but position indexes the
                        // full list. The two agree only while every entry with a path comes before
                        // the null-path ones. Example: with [P0, P1, slot], tapping P1 passes [P0,
                        // P1] and 1.
                        List<NativePhotoModel> newPhotos = new ArrayList<>();
                        for(NativePhotoModel currentModel : photos){
                            if(currentModel.getPath() != null){
                                newPhotos.add(currentModel);
                            }
                        }
                        ToggleActivityUtils.toDyPhotoScanActivity(activity, newPhotos, position, 5);
                    } else {
                        // Passes the entry count minus one. For [P0, P1, slot] that is 2, which
                        // equals the number of real photos when the list holds exactly one slot.
                        ToggleActivityUtils.toSelectPictureActivity(activity, 5, photos.size() - 1);
                    }
                }
            });
        }
    }
}
