/*
 * Lists timed comments on a teaching video and plays a comment's audio when its row is tapped.
 * getView binds a row through ViewHolder.bind and records its layout per position in itemLayouts.
 * It also records the row's animated sound icon in animations. A row tap highlights that row, then
 * either loads a new MediaPlayer for a different position or pauses and resumes the current one.
 * Every tap then asks seekListener to seek the video. The player, playingIndex, playerPrepared and
 * both collections are shared by all row listeners, fillData and closeAudio. The player stays
 * alive until closeAudio or a tap on another row releases it.
 */
package com.calvono.huabei.views.adapter;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calvono.huabei.R;
import com.calvono.huabei.model.VideoDetailModel;
import com.calvono.huabei.presenters.Presenter_TeachOther;
import com.calvono.huabei.presenters.mvpinterface.Inter_SeekToVideo;
import com.calvono.huabei.presenters.mvpmanager.LoginManager;
import com.calvono.huabei.utils.DateUtil;
import com.calvono.huabei.utils.ViewUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class CommentTeachVideoAdapter extends BaseAdapter {

    private final LayoutInflater inflater;
    private Activity activity;
    private List<VideoDetailModel.DataBean.ConsultationItemsBean> consultationItems;
    /**
     * Chooses which of the two row layouts bind shows; it applies to every row alike.
     */
    private boolean hasSteal;
    /**
     * At most one player exists at a time. It is null before the first tap with audio, after
     * closeAudio, or when creation failed.
     */
    private MediaPlayer player;
    private int userId;
    /**
     * Position of the last tapped row, or -1 for none. A tap on this same position toggles
     * playback instead of loading audio.
     */
    private int playingIndex = -1;
    /**
     * False from createPlayer until onPrepared runs. The toggle branch does nothing while it is
     * false, so a second tap during async preparation has no effect on playback.
     */
    private boolean playerPrepared;
    /**
     * Gains one entry each time getView binds a row, recycled or not. Stopping all entries
     * therefore also covers drawables of rows no longer on screen.
     */
    private List<AnimationDrawable> animations = new ArrayList<>();
    /**
     * Maps each position to the layout currently showing it; the tap listener repaints every
     * entry.
     */
    private Map<Integer, RelativeLayout> itemLayouts = new HashMap<>();
    private Presenter_TeachOther presenter;
    /**
     * Compared with 2 in bind, together with the logged-in user's id, to decide whether the delete
     * button shows.
     */
    private int role;
    private Inter_SeekToVideo seekListener;

    /**
     * The presenter is created once here and shared by every row's delete action.
     */
    public CommentTeachVideoAdapter(Activity activity, Inter_SeekToVideo seekListener){
        inflater = LayoutInflater.from(activity);
        this.activity = activity;
        presenter = new Presenter_TeachOther(this.activity);
        this.seekListener = seekListener;
    }

    /**
     * itemLayouts is cleared because its positions refer to the old list. The player is left as
     * it is, and playingIndex is reset so the next tap loads audio from the new list.
     */
    public void fillData(List<VideoDetailModel.DataBean.ConsultationItemsBean> consultationItems, boolean hasSteal, int userId, int role){
        this.consultationItems = consultationItems;
        this.hasSteal = hasSteal;
        this.userId = userId;
        this.role = role;
        itemLayouts.clear();
        playingIndex = -1;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return consultationItems == null ? 0 : consultationItems.size();
    }

    @Override
    public Object getItem(int position) {
        // Valid only after fillData with a non-null list; getCount is 0 otherwise.
        return consultationItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder = null;
        // A new row is inflated only when nothing is recycled; otherwise the holder stored as the
        // tag is reused.
        if(convertView == null){
            convertView = inflater.inflate(R.layout.comment_teach_video, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder)convertView.getTag();
        }

        final VideoDetailModel.DataBean.ConsultationItemsBean consultation = consultationItems.get(position);
        viewHolder.bind(activity, consultation, position, hasSteal, userId, presenter, role);

        // Keyed by position and overwritten each time that position is bound. A recycled layout
        // is kept only under its latest position.
        itemLayouts.values().remove(viewHolder.commentItemLayout);
        itemLayouts.put(position, viewHolder.commentItemLayout);
        // The highlight follows playingIndex, so a row scrolled back into view keeps its tapped
        // colour and a recycled row drops a stale one.
        viewHolder.commentItemLayout.setBackgroundColor(activity.getResources().getColor(
                position == playingIndex ? R.color.color_eef1f2 : R.color.white_all_alpha));

        // The cast requires audio_player_shape to be an animation-list. The click listener
        // captures this instance as the icon to start and stop for this row.
        viewHolder.soundPlayerImage.setBackgroundResource(R.drawable.audio_player_shape);
        final AnimationDrawable animation = (AnimationDrawable) viewHolder.soundPlayerImage.getBackground();
        animations.add(animation);

        viewHolder.commentItemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Repaints each tracked row: the tapped position gets the highlight colour and all
                // others are cleared.
                Set<Integer> integers = itemLayouts.keySet();
                for(Integer i : integers){
                    if(i == position){
                        itemLayouts.get(i).setBackgroundColor(activity.getResources().getColor(R.color.color_eef1f2));
                    }else{
                        itemLayouts.get(i).setBackgroundColor(activity.getResources().getColor(R.color.white_all_alpha));
                    }
                }

                // A different row tears down the old player, stops every recorded animation and
                // loads this row's audio; the same row only toggles pause and play.
                if(playingIndex != position){
                    if(player != null){
                        // Stop and reset run only while playing, but release always runs, so a
                        // paused or still-preparing player is freed too.
                        if(player.isPlaying()){
                            player.stop();
                            player.reset();
                        }
                        player.release();
                        player = null;

                        if(animations != null && animations.size() > 0){
                            for(AnimationDrawable a : animations){
                                if(a != null){
                                    a.selectDrawable(0);
                                    a.stop();
                                }
                            }
                        }

                        if(consultationItems.get(position).getAudio() != null && !consultationItems.get(position).getAudio().equals("")){
                            // createPlayer returns null when creation fails, which the null
                            // check below covers.
                            player = createPlayer(consultationItems.get(position).getAudio());
                        }
                    }else{
                        // A row whose audio is null or empty leaves player null, so the prepare
                        // step below is skipped.
                        if(consultationItems.get(position).getAudio() != null && !consultationItems.get(position).getAudio().equals("")){
                            player = createPlayer(consultationItems.get(position).getAudio());
                        }
                    }
                    // Started whenever a different row is tapped, before preparation finishes and
                    // whether or not a player was created.
                    if(animation != null){
                        animation.start();
                    }
                    // Set before preparation, so a quick second tap on this row enters the toggle
                    // branch, which then waits for playerPrepared.
                    playingIndex = position;

                    if(player != null){
                        player.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        // Playback begins only in onPrepared; prepareAsync returns at once, so
                        // loading the url does not block the UI thread.
                        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                            @Override
                            public void onPrepared(MediaPlayer mp) {
                                playerPrepared = true;
                                mp.start();
                            }
                        });
                        player.prepareAsync();
                        // On natural end the icon returns to its first frame. playingIndex is
                        // kept, so the next tap on this row takes the toggle branch, whose start()
                        // plays the clip again from the beginning.
                        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer mp) {
                                if(animation != null){
                                    animation.selectDrawable(0);
                                    animation.stop();
                                }
                            }
                        });
                    }
                }else{
                    // Toggles only a prepared player: pause freezes the icon on its first frame,
                    // and start resumes playback and restarts the animation.
                    if(player != null && playerPrepared){
                        if(player.isPlaying()){
                            player.pause();
                            if(animation != null){
                                animation.selectDrawable(0);
                                animation.stop();
                            }
                        }else{
                            player.start();
                            if(animation != null){
                                animation.start();
                            }
                        }
                    }
                }
                // Runs after both branches, so every tap also moves the video to this comment's
                // point.
                seekListener.seekToVideo(consultation);
            }
        });

        return convertView;
    }

    /**
     * Clears playerPrepared first so the caller treats the new player as unprepared. Returns a
     * player with its data source set but not yet prepared. If setDataSource rejects the uri, it
     * releases the player and returns null.
     */
    private MediaPlayer createPlayer(String audio) {
        playerPrepared = false;
        MediaPlayer mp = new MediaPlayer();
        try {
            mp.setDataSource(activity, Uri.parse(audio));
        } catch (IOException | IllegalArgumentException | SecurityException e) {
            mp.release();
            return null;
        }
        return mp;
    }

    /**
     * Caches the row's views so recycled rows skip the id lookups.
     */
    static class ViewHolder{

        @InjectView(R.id.content_one_text)
        TextView contentOneText;

        @InjectView(R.id.time_one_text)
        TextView timeOneText;

        @InjectView(R.id.no_steal_ll)
        LinearLayout noStealLl;

        @InjectView(R.id.content_two_text)
        TextView contentTwoText;

        @InjectView(R.id.time_two_text)
        TextView timeTwoText;

        @InjectView(R.id.sound_text)
        TextView soundText;

        @InjectView(R.id.no_sound_text)
        TextView noSoundText;

        @InjectView(R.id.sound_image)
        ImageView soundImage;

        @InjectView(R.id.sound_player_image)
        ImageView soundPlayerImage;

        @InjectView(R.id.share_image)
        ImageButton shareImage;

        @InjectView(R.id.delete_image)
        ImageButton deleteImage;

        @InjectView(R.id.sound_layout)
        RelativeLayout soundLayout;

        @InjectView(R.id.text_text)
        TextView textText;

        @InjectView(R.id.comment_text)
        TextView commentText;

        @InjectView(R.id.have_steal_ll)
        LinearLayout haveStealLl;

        @InjectView(R.id.comment_item_layout)
        RelativeLayout commentItemLayout;

        ViewHolder(View view){
            ButterKnife.inject(this, view);
        }

        public void bind(final Activity activity, final VideoDetailModel.DataBean.ConsultationItemsBean consultation, int position, boolean hasSteal, final int userId, final Presenter_TeachOther presenter, int role){
            // Both layouts get their visibility on every bind, so a recycled row never shows the
            // layout of its previous item.
            if(hasSteal){
                noStealLl.setVisibility(View.GONE);
                haveStealLl.setVisibility(View.VISIBLE);

                // The duration is truncated to int before DateUtil formats it; the label number is
                // 1-based, so position 0 reads as 1.
                String duration2 = DateUtil.calculationsTime2((int)consultation.getDuration());
                timeTwoText.setText("位于 " + duration2);
                contentTwoText.setText("评价" + String.valueOf(position+1));
                // A null or empty comment shows a fixed placeholder text instead.
                if(consultation.getComment() != null && !consultation.getComment().equals("")){
                    commentText.setText(consultation.getComment());
                }else{
                    commentText.setText("无文字点评");
                }
                // The audio icons and the no-audio text are exclusive: non-empty audio shows the
                // icons, anything else shows the text.
                if(consultation.getAudio() != null && !consultation.getAudio().equals("")){
                    soundImage.setVisibility(View.VISIBLE);
                    soundPlayerImage.setVisibility(View.VISIBLE);
                    noSoundText.setVisibility(View.GONE);
                }else{
                    soundImage.setVisibility(View.GONE);
                    soundPlayerImage.setVisibility(View.GONE);
                    noSoundText.setVisibility(View.VISIBLE);
                }

                // Delete shows only when a user is logged in, that user's id equals the userId
                // from fillData, and role is 2.
                if(LoginManager.getUserLogined(activity) != null){
                    if(LoginManager.getUserLogined(activity).getId() == userId && role == 2){
                        deleteImage.setVisibility(View.VISIBLE);
                    }else{
                        deleteImage.setVisibility(View.GONE);
                    }
                }else{
                    deleteImage.setVisibility(View.GONE);
                }
            }else{
                noStealLl.setVisibility(View.VISIBLE);
                haveStealLl.setVisibility(View.GONE);

                // Same duration formatting as the other layout, but shown without the prefix.
                String duration1 = DateUtil.calculationsTime2((int)consultation.getDuration());
                timeOneText.setText(duration1);
                contentOneText.setText("评价" + String.valueOf(position+1));
            }

            // Either dialog button closes the dialog; only bt_ok sends delComment with the list's
            // userId and this comment's uuid.
            deleteImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    View contentView = View.inflate(activity, R.layout.custom_dialog_hint_layout, null);
                    ViewUtils.showPromptDiaog(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ViewUtils.closePromptDiaog();
                            if (view.getId() == R.id.bt_ok) {
                                presenter.delComment(userId, consultation.getUuid());
                            }
                        }
                    }, activity, contentView, "确定删除该条点评吗？", activity.getResources().getString(R.string.cancel), activity.getResources().getString(R.string.ok));
                }
            });

            shareImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });
        }
    }

    /**
     * Stops every row animation and releases the player if one exists. playingIndex is reset so
     * the next tap loads audio again.
     */
    public void closeAudio() {
        // Resets every recorded animation to its first frame, whichever row it belonged to.
        if(animations != null && animations.size() > 0){
            for(AnimationDrawable a : animations){
                if(a != null){
                    a.selectDrawable(0);
                    a.stop();
                }
            }
        }
        // Stop and reset run only while playing; release runs for any existing player, including a
        // paused or preparing one.
        if(player != null){
            if(player.isPlaying()){
                player.stop();
                player.reset();
            }
            player.release();
            player = null;
        }
        playingIndex = -1;
    }
}
