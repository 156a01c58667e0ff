/*
 * Supplies a RecyclerView with ruler tick rows made from a list of integer time marks. Each holder
 * inflates the tick layout once in onCreateViewHolder. onBindViewHolder hands the mark at the
 * bound position to bindItem, which chooses a long or short bar and writes the mark in
 * minutes:seconds form.
 */
package com.calvono.huabei.views.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

import com.calvono.huabei.R;

import java.util.List;

public class RulerItemRightAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<Integer> timeMarks;
    private LayoutInflater inflater;
    private Activity activity;

    @InjectView(R.id.time_text)
    TextView timeText;

    public RulerItemRightAdapter(Activity activity) {
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
    }

    /**
     * Only keeps the reference and tells the RecyclerView nothing; getItemCount reads the list
     * each time it is asked.
     */
    public void fillData(List<Integer> data) {
        timeMarks = data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.video_ruler_item, parent, false);
        return new RulerViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((RulerViewHolder)holder).bindItem(activity, timeMarks.get(position));
    }

    @Override
    public int getItemCount() {
        // Before fillData runs the list is null, which means zero ticks.
        return timeMarks == null ? 0 : timeMarks.size();
    }

    public static class RulerViewHolder extends RecyclerView.ViewHolder{
        TextView timeText;
        ImageView rulerImage;

        public RulerViewHolder(View views) {
            super(views);
            timeText = (TextView)views.findViewById(R.id.time_text);
            rulerImage = (ImageView)views.findViewById(R.id.ruler_image);
        }

        public void bindItem(Activity activity, int time) {
            // Multiples of five, such as 0, 15 or 30, get the long bar with their label shown. Any
            // other mark gets the short bar, and its label is GONE, taking no space.
            if (time%5==0) {
                rulerImage.setImageResource(R.drawable.big_bar);
                timeText.setVisibility(View.VISIBLE);
            } else {
                rulerImage.setImageResource(R.drawable.small_bar);
                timeText.setVisibility(View.GONE);
            }

            if (String.valueOf(time).length()<=2 && time<60) {
                if (String.valueOf(time).length()<2) {
                    timeText.setText("0:0" + String.valueOf(time));
                }else {
                    timeText.setText("0:"+String.valueOf(time));
                }
            } else {
                // For marks of 60 and up the seconds part is padded to two digits: 62 splits into
                // 1 and 2 and prints 1:02, while 150 prints 2:30.
                if (String.valueOf(time%60).length()<2) {
                    timeText.setText(String.valueOf(time/60) + ":" + "0" + String.valueOf(time%60));
                } else
                    timeText.setText(String.valueOf(time/60) + ":" + String.valueOf(time%60));
            }
        }
    }
}
