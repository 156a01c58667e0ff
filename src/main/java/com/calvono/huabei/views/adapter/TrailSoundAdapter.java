/*
 * Shows a list of downloadable voices, one row each, and keeps each voice's use status in step
 * with a map of voice id to status saved through SaveModelToSP. fillData either pushes fresh
 * statuses from the given list into that saved map or pulls saved statuses onto the list, then
 * swaps the list in and redraws. getView reuses row views and hands each voice to ViewHolder.bind.
 * bind shows cover, title, description and size, and wires the row's click to the activity's
 * download or switch action depending on status.
 */
package com.calvono.huabei.views.adapter;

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
import com.calvono.huabei.model.TrailSoundModel;
import com.calvono.huabei.utils.ImageUtils;
import com.calvono.huabei.utils.SaveModelToSP;
import com.calvono.huabei.views.activity.TrailSoundActivity;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TrailSoundAdapter extends BaseAdapter {

    private TrailSoundActivity activity;
    private final LayoutInflater inflater;

    private List<TrailSoundModel.DataBean.VoicesBean> voices;

    public TrailSoundAdapter(TrailSoundActivity activity) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
    }

    /**
     * With refresh true the given list wins: saved entries whose key matches a voice id take that
     * voice's status, and the map is saved back. Ids not already in the map are not added, and
     * nothing is saved when the map is null or empty. With refresh false the saved map wins and
     * overwrites the status on matching voices.
     */
    public void fillData(List<TrailSoundModel.DataBean.VoicesBean> voices, boolean refresh) {

        Map<Integer, Integer> soundMap = SaveModelToSP.getSoundListInfo();

        if (refresh) {
            if (voices != null && voices.size() > 0) {
                if (soundMap != null && soundMap.size() > 0) {
                    for (int i = 0; i < voices.size(); i++) {
                        for (Map.Entry<Integer, Integer> entry : soundMap.entrySet()) {
                            if (voices.get(i).getId() == entry.getKey()) {
                                entry.setValue(voices.get(i).getUseStatus());
                            }
                        }
                    }
                    SaveModelToSP.saveSoundListInfo(soundMap);
                }
            }
        } else {

            if (voices != null && voices.size() > 0) {
                if (soundMap != null && soundMap.size() > 0) {
                    for (int i = 0; i < voices.size(); i++) {
                        for (Map.Entry<Integer, Integer> entry : soundMap.entrySet()) {
                            if (voices.get(i).getId() == entry.getKey()) {
                                voices.get(i).setUseStatus(entry.getValue());
                            }
                        }
                    }

                } else { // no saved state yet: voice 1 starts as in use
                    Map<Integer, Integer> map = new HashMap<>();
                    for (TrailSoundModel.DataBean.VoicesBean voicesBean : voices) {
                        if (voicesBean.getId() == 1) {
                            // Status 2 is the in-use case in bind, so voice 1 shows as in use and
                            // has no click action.
                            map.put(voicesBean.getId(), 2);
                            voicesBean.setUseStatus(2);
                        } else {
                            map.put(voicesBean.getId(), voicesBean.getUseStatus());
                        }
                    }
                    SaveModelToSP.saveSoundListInfo(map);

                }

            }
        }

        // The list is swapped in even when null or empty; getCount then reports 0 for null.
        this.voices = voices;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return voices == null ? 0 : voices.size();
    }

    @Override
    public Object getItem(int position) {
        return voices.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        if (convertView == null) {
            // A row is inflated only when no recycled view is passed in. The holder rides on the
            // view's tag, so a recycled row skips the view lookups.
            convertView = inflater.inflate(R.layout.trail_sound_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.bind(activity, voices.get(position));

        return convertView;
    }

    static class ViewHolder {
        @InjectView(R.id.cover_image)
        ImageView coverImage;
        @InjectView(R.id.right_text)
        TextView rightText;
        @InjectView(R.id.size_text)
        TextView sizeText;
        @InjectView(R.id.title_text)
        TextView titleText;
        @InjectView(R.id.desc_text)
        TextView descText;
        @InjectView(R.id.sound_item_layout)
        RelativeLayout soundItemLayout;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }

        /**
         * Cover, title, description and size are set on every call because the row may be a
         * recycled one still showing another voice.
         */
        public void bind(TrailSoundActivity activity, TrailSoundModel.DataBean.VoicesBean voice) {

            if (voice.getCover() != null && voice.getCover().getX400() != null) {
                ImageUtils.showNetworkImg(activity, coverImage, voice.getCover().getX400(), R.drawable.default_card);
            } else {
                coverImage.setImageResource(R.drawable.default_card);
            }

            titleText.setText(voice.getName());
            descText.setText(voice.getDescription());

            // Bytes are shown in mebibytes with one decimal, and the pattern keeps a leading zero.
            // For example, 3,670,016 / 1,048,576 = 3.5 gives "3.5M", and 524,288 bytes gives
            // "0.5M".
            String value = new DecimalFormat("##0.0").format(voice.getBytes() / (1024f * 1024));
            sizeText.setText(value + "M");

            // Status 0 shows a download label with an outline background and downloads on click.
            // Status 1 shows a use label and asks the activity to switch to this voice. Status 2
            // shows in use and removes the click listener. A status outside 0 to 2 changes none of
            // the three, so a recycled row keeps its previous label and listener.
            switch (voice.getUseStatus()) {
                case 0:
                    rightText.setText("下载");
                    rightText.setBackgroundResource(R.drawable.color_25b8c9_4dp_stroke);
                    soundItemLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            activity.downFile(voice.getAttachment(), voice.getId());
                        }
                    });
                    break;
                case 1:
                    rightText.setText("使用");
                    rightText.setBackgroundResource(0);
                    soundItemLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            activity.updateUseStatus(voice.getId());
                        }
                    });
                    break;
                case 2:
                    rightText.setText("使用中");
                    rightText.setBackgroundResource(0);
                    soundItemLayout.setOnClickListener(null);
                    break;

            }

        }
    }
}
