/*
 * Draws a duration ruler as list rows, one tick per integer given to fillData. A value divisible
 * by 5 gets a big tick and a visible m:ss label. Any other value gets a small tick with its label
 * hidden. Rows are reused through the holder stored in each view's tag.
 */
package com.calvono.huabei.views.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calvono.huabei.R;

import java.util.List;

public class VideoItemAdapter extends BaseAdapter {
    private final LayoutInflater inflater;
    /**
     * Null until fillData runs, so getCount reports 0. getItem and getView must not be called
     * before then.
     */
    private List<Integer> durations;
    private Activity activity;

    public VideoItemAdapter(Activity activity) {
        inflater = LayoutInflater.from(activity);
        this.activity = activity;
    }

    public void fillData(List<Integer> durations) {
        this.durations = durations;
        VideoItemAdapter.this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return durations == null ? 0 : durations.size();
    }

    @Override
    public Object getItem(int position) {
        return durations.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.duration_ruler_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        int time = durations.get(position);
        holder.bindTime(activity, time);
        return convertView;
    }

    static class ViewHolder {
        @InjectView(R.id.big_image)
        View bigImage;
        @InjectView(R.id.small_image)
        View smallImage;
        @InjectView(R.id.time_text)
        TextView timeText;

        ViewHolder(View v) {
            ButterKnife.inject(this, v);
        }

        /**
         * The label text is set even when it is hidden. Values of 60 or more split into minutes
         * and zero-padded seconds, so 65 gives 1:05 and 130 gives 2:10. Smaller values get a 0:
         * prefix, so 7 gives 0:07 and 45 gives 0:45.
         */
        public void bindTime(Activity activity, int time) {
            if (time % 5 == 0) {
                bigImage.setVisibility(View.VISIBLE);
                smallImage.setVisibility(View.GONE);
                timeText.setVisibility(View.VISIBLE);
            } else {
                smallImage.setVisibility(View.VISIBLE);
                bigImage.setVisibility(View.GONE);
                timeText.setVisibility(View.GONE);
            }
            if (String.valueOf(time).length() > 2 || time >= 60) {
                if (String.valueOf(time % 60).length() < 2) {
                    timeText.setText(String.valueOf(time / 60) + ":" + "0" + String.valueOf(time % 60));
                } else {
                    timeText.setText(String.valueOf(time / 60) + ":" + String.valueOf(time % 60));
                }
            } else {
                if (String.valueOf(time).length() < 2) {
                    timeText.setText("0:" + "0" + String.valueOf(time));
                } else {
                    timeText.setText("0:" + String.valueOf(time));
                }
            }
        }
    }
}
