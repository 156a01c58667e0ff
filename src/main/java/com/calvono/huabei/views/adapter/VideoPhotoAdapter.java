/*
 * Feeds a horizontal strip of video thumbnails to a RecyclerView, one cell per path, with each
 * cell one sixteenth of the screen wide. The item position doubles as a seconds count: every fifth
 * cell shows a large tick and an m:ss label, and the rest show a small tick with the label hidden.
 * Call fillData before the list is shown, since a null path list counts as zero items.
 */
package com.calvono.huabei.views.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvono.huabei.R;
import com.calvono.huabei.utils.ImageUtils;

import java.util.List;

/**
 * 视频列表适配器
 */
public class VideoPhotoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Activity activity;
    private LayoutInflater inflater;
    private List<Integer> times;
    private List<String> paths;

    public VideoPhotoAdapter(Activity activity) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
    }

    /**
     * Stores the caller's list reference as is; later changes to that list show up in getItemCount
     * and binding.
     */
    public void fillData(List<String> data) {
        paths = data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.video_photo_item, parent, false);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Integer division, e.g. a 1080 px wide screen gives 1080 / 16 = 67 px per cell.
        int width = displayMetrics.widthPixels / 16;
        view.setLayoutParams(new AbsListView.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new PhotoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PhotoViewHolder photoViewHolder = (PhotoViewHolder) holder;
        photoViewHolder.bindItem(activity, position, paths.get(position));
    }

    @Override
    public int getItemCount() {
        // Zero until fillData has been called.
        return paths == null ? 0 : paths.size();
    }

    public static class PhotoViewHolder extends RecyclerView.ViewHolder {
        ImageView photoImage;
        TextView timeText;
        View bigImage;
        View smallImage;

        public PhotoViewHolder(View view) {
            super(view);
            photoImage = (ImageView) view.findViewById(R.id.photo_item);
            timeText = (TextView) view.findViewById(R.id.time_text);
            bigImage = view.findViewById(R.id.big_image);
            smallImage = view.findViewById(R.id.small_image);
        }

        public void bindItem(Activity activity, int position, String path) {
            // Positions 0, 5, 10 and so on get the large tick and a visible label; INVISIBLE on
            // the others keeps the label's space so all cells stay the same height.
            if (position % 5 == 0) {
                bigImage.setVisibility(View.VISIBLE);
                smallImage.setVisibility(View.GONE);
                timeText.setVisibility(View.VISIBLE);
            } else {
                smallImage.setVisibility(View.VISIBLE);
                bigImage.setVisibility(View.GONE);
                timeText.setVisibility(View.INVISIBLE);
            }
            // Formats the position as m:ss seconds, e.g. 7 gives "0:07", 42 gives "0:42", and 125
            // takes the else branch as 125 / 60 = 2 and 125 % 60 = 5, giving "2:05".
            if (String.valueOf(position).length() <= 2 && position < 60) {
                if (String.valueOf(position).length() < 2) {
                    timeText.setText("0:0" + String.valueOf(position));
                } else {
                    timeText.setText("0:" + String.valueOf(position));
                }
            } else {
                if (String.valueOf(position % 60).length() < 2) {
                    timeText.setText(String.valueOf(position / 60) + ":0" + String.valueOf(position % 60));
                } else {
                    timeText.setText(String.valueOf(position / 60) + ":" + String.valueOf(position % 60));
                }

            }
            // A null or empty path shows the default card directly; otherwise the network loader
            // gets the same drawable as its placeholder.
            if (path != null && !path.equals("")) {
                ImageUtils.showNetworkImg(activity, photoImage, path, R.drawable.default_card);
            } else {
                photoImage.setImageResource(R.drawable.default_card);
            }

        }
    }
}
