/*
 * Lists ski tracks in a ListView and turns a tapped track into a result for the screen that opened
 * the list. fillData replaces or extends the track list and redraws; getView reuses rows through
 * the tag and has ViewHolder.bind fill each one. The listType given at construction decides what a
 * tap does when the track already has an image. Without an image, the tap goes to
 * Presenter_StoryTrail.getTrailPic.
 */
package com.calvono.huabei.views.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calvono.huabei.R;
import com.calvono.huabei.model.NativePhotoModel;
import com.calvono.huabei.model.StoryTrailEveBus;
import com.calvono.huabei.model.StoryTrailModel;
import com.calvono.huabei.presenters.Presenter_StoryTrail;
import com.calvono.huabei.utils.DateUtil;
import com.calvono.huabei.utils.ToggleActivityUtils;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.List;

import xiaofei.library.hermeseventbus.HermesEventBus;

public class StoryTrailListAdapter extends BaseAdapter {
    private final LayoutInflater inflater;
    private List<StoryTrailModel.DataBean.TracksBean> tracks;
    private Activity activity;
    private Presenter_StoryTrail presenter;
    private int listType;

    public StoryTrailListAdapter(Activity activity, Presenter_StoryTrail presenter,int listType) {
        this.inflater = LayoutInflater.from(activity);
        this.activity = activity;
        this.presenter = presenter;
        this.listType=listType;
    }

    /**
     * With isRuresh true, or before any data has arrived, the given list is kept as is. Otherwise
     * tracks not already present by equals are appended, so [t1, t2] followed by [t2, t3] gives
     * [t1, t2, t3].
     */
    public void fillData(List<StoryTrailModel.DataBean.TracksBean> temp, boolean isRuresh) {
        if (tracks == null || isRuresh) {
            this.tracks = temp;
        } else {
            for (StoryTrailModel.DataBean.TracksBean tracksBean : temp) {
                if(!this.tracks.contains(tracksBean)){
                    this.tracks.add(tracksBean);
                }
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Returns 0 until the first fillData, so the list can be attached early.
        return tracks == null ? 0:tracks.size();
    }

    @Override
    public Object getItem(int position) {
        return tracks.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.story_trail_list_item, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final StoryTrailModel.DataBean.TracksBean track = tracks.get(position);

        viewHolder.bind(activity,track,presenter,listType);

        return convertView;
    }

    static class ViewHolder {
        @InjectView(R.id.start_time_text)
        TextView startTimeText;
        @InjectView(R.id.name_text)
        TextView nameText;
        @InjectView(R.id.time_text)
        TextView timeText;
        @InjectView(R.id.distance_text)
        TextView distanceText;
        @InjectView(R.id.speed_text)
        TextView speedText;
        @InjectView(R.id.all_info_layout)
        LinearLayout allInfoLayout;
        /**
         * Each holder keeps its own one-decimal format for kilometre distances.
         */
        public NumberFormat distanceFormat = new DecimalFormat("0.0");

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }

        public void bind(final Activity activity, final StoryTrailModel.DataBean.TracksBean track, final Presenter_StoryTrail presenter, final int listType) {
            // getStart_at is in seconds; multiplying by 1000L, in long arithmetic, gives the
            // milliseconds that formatDateLong receives.
            String startTimeString = DateUtil.formatDateLong(track.getStart_at()*1000L, DateUtil.FORMAT_SHORT_CN2);

            startTimeText.setText(startTimeString + "的滑行轨迹");
            nameText.setText(track.getSki_ranch_name());
            timeText.setText(DateUtil.companyTimeNoSecond(track.getDuration_second()));
            // Below 1000 metres the raw value is shown with 米, so 999 gives 999米. From 1000 up the
            // value is converted to km and formatted to one decimal, so 1234 gives 1.2km.
            if (track.getSki_distance_meter() < 1000) {
                distanceText.setText(track.getSki_distance_meter()+"米");
            } else {
                distanceText.setText(distanceFormat.format(0.001 * track.getSki_distance_meter()) + "km");
            }
            speedText.setText(track.getTop_speed_km_per_hour()+"km/h");
            // A new listener capturing this row's track is set on every bind, so a recycled row
            // does not act on its previous track. The label read from startTimeText was also set
            // by this same bind.
            allInfoLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // When the track image exists, listType 3 opens the publish screen with a
                    // NativePhotoModel carrying the track id and image path. listType 2 posts a
                    // StoryTrailEveBus with an empty image and a label made of the
                    // FORMAT_SHORT_CN3 time and the ranch name joined by 的. Any other value posts
                    // the image with the shown start-time label. Each case then finishes the
                    // activity.
                    if (track.isIs_generate_image()) {
                        if (listType == 3) {
                            NativePhotoModel nativePhotoModel = new NativePhotoModel();
                            nativePhotoModel.setTrack_id(track.getId());
                            nativePhotoModel.setPath(track.getTrack_image());
                            ToggleActivityUtils.toPublishDynamicActivity(activity,nativePhotoModel,listType,"");
                        } else if (listType == 2) {
                            String startTimeString = DateUtil.formatDateLong(track.getStart_at()*1000L, DateUtil.FORMAT_SHORT_CN3);
                            HermesEventBus.getDefault().post(new StoryTrailEveBus("",startTimeString + "的" + track.getSki_ranch_name(),track.getId()));
                        } else {
                            HermesEventBus.getDefault().post(new StoryTrailEveBus(track.getTrack_image(), startTimeText.getText().toString(),track.getId()));
                        }
                        activity.finish();
                    } else {
                        // Without an image, the activity stays open and the presenter receives the
                        // track id, the shown label and listType.
                        presenter.getTrailPic(track.getId(),startTimeText.getText().toString(),listType);
                    }

                }
            });
        }
    }
}
