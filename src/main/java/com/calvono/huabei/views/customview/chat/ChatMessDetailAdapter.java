/*
 * Displays chat messages in a list and plays voice messages when their bubble is tapped. fillData
 * stores or merges ReceiveMessageModel items, and getView inflates or recycles a row.
 * ViewHolder.bind then shows the row as the logged-in user's message, another user's message, or a
 * system hint (sender id zero), using text or a voice bubble sized by duration. A tap on a voice
 * row goes to onBubbleClick, which toggles playback. playVoice plays a cached file from the
 * material cache directory, or downloads it in AudioAsyncTask and prepares it asynchronously. The
 * static isPlaying and playMsgId values, together with mediaPlayer, audioFile and
 * animationDrawable, hold the playback state. stopPlayVoice clears that state and refreshes the
 * list, so getView restarts the animation only on the row that is still playing.
 */
package com.calvono.huabei.views.customview.chat;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.AsyncTask;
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
import com.calvono.huabei.app.HBCache;
import com.calvono.huabei.model.PersonalCenterInfo;
import com.calvono.huabei.presenters.mvpmanager.LoginManager;
import com.calvono.huabei.utils.ImageUtils;
import com.calvono.huabei.views.customview.CircleImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

public class ChatMessDetailAdapter extends BaseAdapter {
    /**
     * Null until the first fillData, and getCount reports 0 in that state. On a reset the caller's
     * list object itself is kept, and later merges add into it.
     */
    private List<ReceiveMessageModel> messages;
    private LayoutInflater inflater;
    private Activity activity;

    public ChatMessDetailAdapter(Activity activity) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
    }

    /**
     * In merge mode the new list must be non-null, because the loop iterates it. Each message not
     * already held (by equals) is inserted at index 0. For example, merging [a, b] into [x] gives
     * [b, a, x], so the batch ends up reversed at the front.
     */
    public void fillData(List<ReceiveMessageModel> list, boolean isReset) {
        if (messages != null && !isReset) {
            for (ReceiveMessageModel message : list) {
                if (!messages.contains(message)) {
                    messages.add(0, message);
                }
            }
        } else {
            // Used on the first call or when isReset is true: the stored reference is replaced and
            // nothing is merged.
            messages = list;
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return messages == null ? 0 : messages.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null past the end or before any data has been set, instead of throwing.
        return messages != null && position < messages.size() ? messages.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it shifts whenever fillData inserts at the front.
        return position;
    }

    static class ViewHolder {
        @InjectView(R.id.other_portrait)
        CircleImageView otherPortrait;
        @InjectView(R.id.iamge_other)
        ImageView iamgeOther;
        @InjectView(R.id.other_mess_text)
        TextView otherMessText;
        @InjectView(R.id.other_iv_voice)
        ImageView otherIvVoice;
        @InjectView(R.id.other_audio_layout)
        RelativeLayout otherAudioLayout;
        @InjectView(R.id.other_tv_length)
        TextView otherTvLength;
        @InjectView(R.id.other_layout)
        RelativeLayout otherLayout;
        @InjectView(R.id.self_portrait)
        CircleImageView selfPortrait;
        @InjectView(R.id.iamge_self)
        ImageView iamgeSelf;
        @InjectView(R.id.self_mess_text)
        TextView selfMessText;
        @InjectView(R.id.self_iv_voice)
        ImageView selfIvVoice;
        @InjectView(R.id.self_audio_layout)
        RelativeLayout selfAudioLayout;
        @InjectView(R.id.self_tv_length)
        TextView selfTvLength;
        @InjectView(R.id.self_layout)
        RelativeLayout selfLayout;
        @InjectView(R.id.chat_item_layout)
        RelativeLayout chatItemLayout;
        @InjectView(R.id.system_message_layout)
        RelativeLayout systemMessageLayout;
        @InjectView(R.id.system_hint)
        TextView systemHint;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }

        /**
         * Chooses one of three row layouts by comparing the message's sender id with the logged-in
         * user's id, and hides the other two, because recycled rows keep whatever visibility was
         * set before. This reads the user's id directly, so a logged-in user is expected here.
         */
        public void bind(Activity activity, ReceiveMessageModel message) {
            PersonalCenterInfo.DataBean.UserBean userLogined = LoginManager.getUserLogined(activity);
            int userId = userLogined.getId();
            if (message.getUser_id() == userId) {
                systemMessageLayout.setVisibility(View.GONE);
                otherLayout.setVisibility(View.GONE);
                selfLayout.setVisibility(View.VISIBLE);
                if (message.getAvatar() != null) {
                    ImageUtils.showNetworkImg(activity, selfPortrait, message.getAvatar(), R.drawable.default_portrait);
                } else {
                    selfPortrait.setImageResource(R.drawable.default_portrait);
                }
                // Any type other than "text" is shown as a voice bubble, and the type must be
                // non-null for equals to be called on it.
                if (message.getMessage_type().equals("text")) {
                    selfMessText.setVisibility(View.VISIBLE);
                    selfAudioLayout.setVisibility(View.GONE);
                    selfTvLength.setVisibility(View.GONE);
                    selfMessText.setText(message.getMessage());
                } else {
                    selfMessText.setVisibility(View.GONE);
                    selfAudioLayout.setVisibility(View.VISIBLE);
                    selfTvLength.setVisibility(View.VISIBLE);
                    // The bubble width grows linearly with duration, using integer maths. For
                    // example, 30 s gives 30*200/60+50 = 150 dp and 1 s gives 3+50 = 53 dp. There
                    // is no upper cap.
                    int width = message.getDuration() * 200 / 60 + 50;
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ImageUtils.dp2px(activity, width), ImageUtils.dp2px(activity, 40));
                    // New params replace the ones from the layout file, so the LEFT_OF rule and
                    // top margin have to be set again here.
                    layoutParams.addRule(RelativeLayout.LEFT_OF, R.id.iamge_self);
                    layoutParams.topMargin = ImageUtils.dp2px(activity, 10);
                    selfAudioLayout.setLayoutParams(layoutParams);
                    selfTvLength.setText(String.valueOf(message.getDuration()) + "″");
                }
            } else {
                // Sender id zero marks a system hint. Its avatar and message type are not read,
                // and only the hint text is shown.
                if (message.getUser_id() == 0) {
                    otherLayout.setVisibility(View.GONE);
                    selfLayout.setVisibility(View.GONE);
                    systemMessageLayout.setVisibility(View.VISIBLE);
                    systemHint.setText(message.getMessage());
                } else {
                    systemMessageLayout.setVisibility(View.GONE);
                    otherLayout.setVisibility(View.VISIBLE);
                    selfLayout.setVisibility(View.GONE);
                    if (message.getAvatar() != null) {
                        ImageUtils.showNetworkImg(activity, otherPortrait, message.getAvatar(), R.drawable.default_portrait);
                    } else {
                        otherPortrait.setImageResource(R.drawable.default_portrait);
                    }
                    if (message.getMessage_type().equals("text")) {
                        otherMessText.setVisibility(View.VISIBLE);
                        otherAudioLayout.setVisibility(View.GONE);
                        otherTvLength.setVisibility(View.GONE);
                        otherMessText.setText(message.getMessage());
                    } else {
                        otherMessText.setVisibility(View.GONE);
                        otherAudioLayout.setVisibility(View.VISIBLE);
                        otherTvLength.setVisibility(View.VISIBLE);
                        int width = message.getDuration() * 200 / 60 + 50;
                        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ImageUtils.dp2px(activity, width), ImageUtils.dp2px(activity, 40));
                        // This mirrors the self branch but anchors the bubble RIGHT_OF the other
                        // user's image.
                        layoutParams.addRule(RelativeLayout.RIGHT_OF, R.id.iamge_other);
                        layoutParams.topMargin = ImageUtils.dp2px(activity, 10);
                        otherAudioLayout.setLayoutParams(layoutParams);
                        otherTvLength.setText(String.valueOf(message.getDuration()) + "″");
                    }
                }
            }
        }
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // Recycling: the holder is stored as the view's tag on first inflation and fetched from it
        // afterwards, so ButterKnife injection runs once per row view.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.chat_mess_detail_list_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // getView is only reached for positions below getCount, so messages is non-null at this
        // point.
        final ReceiveMessageModel message = messages.get(position);
        holder.bind(activity, message);
        // Backgrounds are reassigned on every bind, so a recycled row never shows another row's
        // running animation; the playing message's row starts it again on its new background.
        // startVoiceAnimation casts this background to AnimationDrawable.
        holder.otherIvVoice.setBackgroundResource(R.drawable.chat_other_audio_player_shape);
        holder.selfIvVoice.setBackgroundResource(R.drawable.chat_self_audio_player_shape);
        if (isPlaying && playMsgId == message.getId()) {
            // bind has already made exactly one of the self or other layouts visible for a
            // non-system row, so that layout's visibility decides which voice icon animates.
            startVoiceAnimation(holder.selfLayout.getVisibility() == View.VISIBLE
                    ? holder.selfIvVoice : holder.otherIvVoice);
        }
        // A new listener is set on each bind, capturing this row's message and holder, so a
        // recycled view never plays the previous row's audio.
        holder.chatItemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Text and system rows ignore taps; only voice bubbles start playback.
                if (message.getMessage_type().equals("text") || message.getUser_id() == 0) {
                    return;
                }
                PersonalCenterInfo.DataBean.UserBean userLogined = LoginManager.getUserLogined(activity);
                int userId;
                // Without a logged-in user the id falls back to zero, which no voice row can
                // match, so the other-user icon is used.
                if (userLogined != null) {
                    userId = userLogined.getId();
                } else {
                    userId = 0;
                }
                if (message.getUser_id() == userId) {
                    onBubbleClick(activity, holder.selfIvVoice, message);
                } else {
                    onBubbleClick(activity, holder.otherIvVoice, message);
                }
            }
        });
        return convertView;
    }

    /**
     * These are static, so every adapter instance shares one playback state. playMsgId is -1 after
     * a stop and 0 before the first play.
     */
    public static boolean isPlaying = false;
    public static int playMsgId;

    /**
     * Tapping the bubble that is playing stops it. Tapping a different one while something plays
     * stops the current clip first and then plays the new one, so at most one clip plays at a
     * time.
     */
    public void onBubbleClick(Activity activity, ImageView view, ReceiveMessageModel message) {
        if (isPlaying) {
            if (playMsgId != -1 && playMsgId == message.getId()) {
                stopPlayVoice(view);
                return;
            }
            stopPlayVoice(view);
        }
        playVoice(activity, view, message.getMessage(), message);
    }

    MediaPlayer mediaPlayer = null;
    private File audioFile;
    private AnimationDrawable animationDrawable = null;

    public void playVoice(Activity activity, final ImageView voiceView, String filePath, ReceiveMessageModel message) {
        // The id is recorded before the empty-path check, so an empty path leaves playMsgId set
        // while isPlaying stays unchanged.
        playMsgId = message.getId();
        AudioManager audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        if (filePath == null || filePath.equals(""))
            return;
        mediaPlayer = new MediaPlayer();
        // Forces speaker output and raises the music stream to its maximum volume before each
        // clip.
        audioManager.setMode(AudioManager.MODE_NORMAL);
        audioManager.setSpeakerphoneOn(true);
        int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, maxVolume, 0);
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        try {
            // Maps the message URL to a cache file. On a miss it creates an empty file and returns
            // null.
            String path = exists(filePath);
            if (path != null) {
                mediaPlayer.setDataSource(path);
                mediaPlayer.prepare();
                mediaPlayer.start();
            } else {
                // On a cache miss the player stays unprepared here, and the task supplies the data
                // source once the download finishes.
                AudioAsyncTask audioAsyncTask = new AudioAsyncTask();
                audioAsyncTask.execute(new String[]{filePath});
            }
            // The listener is attached on both paths. Because it nulls mediaPlayer before calling
            // stopPlayVoice, the player is not stopped and released a second time there.
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    mediaPlayer.release();
                    mediaPlayer = null;
                    stopPlayVoice(voiceView);
                }
            });
            // In the download path this is set before any sound plays, so the icon animates during
            // the download.
            isPlaying = true;
            startVoiceAnimation(voiceView);
        } catch (Exception e) {
            System.out.println();
            // On failure the player is released. isPlaying is not set and no animation is started.
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    class AudioAsyncTask extends AsyncTask {
        // Taken on the UI thread when the task is created, so a later tap cannot swap them.
        private final MediaPlayer player = mediaPlayer;
        private final File file = audioFile;

        private AudioAsyncTask() {
        }

        @Override
        protected Object doInBackground(Object[] params) {
            // execute receives a String[], so the varargs array can be cast back to it.
            return downloadAndPlay((String[]) params);
        }

        protected Void downloadAndPlay(String... audioUrl) {
            HttpURLConnection connection = null;
            try {
                URL url = new URL(audioUrl[0]);
                connection = (HttpURLConnection) url.openConnection();
                InputStream inputStream = connection.getInputStream();
                // saveAudioFile streams the response into the adapter's current audioFile and
                // closes the input stream.
                saveAudioFile(inputStream);
                connection.disconnect();
                // Uses the player created in playVoice on the UI thread, unless it has since been
                // stopped or replaced. Playback starts only once prepareAsync finishes.
                if (player != mediaPlayer) {
                    return null;
                }
                player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        mp.start();
                    }
                });
                // Uses the snapshot of the cache file taken when the task was created.
                player.setDataSource(file.getPath());
                player.prepareAsync();
            } catch (IOException e) {
                e.printStackTrace();
                // exists created this file before the download, so it is deleted on failure.
                // Otherwise the next tap would find it and play a partial or empty file as if it
                // were cached.
                file.delete();
            } catch (IllegalStateException e) {
                // This can happen if the player was released on the UI thread after the identity
                // check but before setDataSource.
                e.printStackTrace();
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }
            return null;
        }
    }

    /**
     * Copies in 1024-byte chunks into audioFile, which exists must have set first. The nested
     * finally closes the input stream even if closing the file stream throws.
     */
    public void saveAudioFile(InputStream inputStream) throws IOException {
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(audioFile);
            int byteCount;
            byte[] buffer = new byte[1024];
            //写入文件
            while ((byteCount = inputStream.read(buffer)) != -1) {
                fos.write(buffer, 0, byteCount);
            }
        } finally {
            try {
                if (fos != null) {
                    fos.close();
                }
            } finally {
                inputStream.close();
            }
        }
    }

    /**
     * The file name is the text after the last '/'. For example, x/y/clip.amr gives clip.amr, and
     * a string with no slash is used whole because lastIndexOf returns -1. URLs ending in the same
     * name share one cache file. Calling this also updates audioFile as a side effect.
     */
    public String exists(String url) throws IOException {
        int i = url.lastIndexOf("/");
        String fileName = url.substring(i + 1);
        audioFile = new File(HBCache.getHBCacheDirThisType(HBCache.DirType.MATERIAL) + File.separator + fileName);
        if (audioFile.exists()) {
            return audioFile.getAbsolutePath();
        }
        audioFile.createNewFile();
        return null;
    }

    private void startVoiceAnimation(ImageView voiceView) {
        // The background set in getView must be an AnimationDrawable, or this cast throws. It is
        // kept so that stopPlayVoice can stop it later.
        animationDrawable = (AnimationDrawable) voiceView.getBackground();
        animationDrawable.start();

    }

    /**
     * stop play animation drawable
     */
    public void stopPlayVoice(ImageView imageView) {
        // stop play voice
        if (animationDrawable != null) {
            // Rewinds to the first frame before stopping, so the icon rests in its idle image.
            animationDrawable.selectDrawable(0);
            animationDrawable.stop();
        }
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        isPlaying = false;
        playMsgId = -1;
        // The refresh rebinds every row, resetting the backgrounds; with playMsgId at -1, no row
        // restarts its animation.
        notifyDataSetChanged();
    }
}
