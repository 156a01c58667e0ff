/*
 * Plays the ski-tracking voice prompts through one shared ExoPlayer, either from a user-chosen
 * directory of .m4a clips or from bundled raw resources named "huabei_…". Callers get the object
 * from getInstance(), which reloads the voice directory and the mute flag from preferences on
 * every call and builds the player only if none exists. Simple prompts play a single clip through
 * playNativeVoice, which falls back to the raw resource when the directory file is missing.
 * Distance events arriving on the main thread are spoken by chaining many number and phrase clips
 * into one ConcatenatingMediaSource. Every prepare replaces whatever the player was playing.
 */
package com.calvono.huabei.utils;

import android.content.Context;
import android.net.Uri;

import com.calvono.huabei.app.SkiboardApplication;
import com.calvono.huabei.model.SkiDistanceEveBus;
import com.calvono.huabei.model.TrailSpeechEveBus;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.source.ConcatenatingMediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.RawResourceDataSource;
import com.google.android.exoplayer2.util.Util;

import java.io.File;
import java.io.Serializable;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import xiaofei.library.hermeseventbus.HermesEventBus;

/**
 * 滑雪记录语音播报工具类
 */
public class UsingTrailSound implements Serializable {

    /**
     * Mute flag read from preferences; checked before any clip is built, and refreshed by
     * getInstance() and by the speech-setting event.
     */
    private static boolean mSpeechOff;
    /**
     * Directory holding a custom voice pack; the value "HUABEI" (or null) selects the bundled raw
     * resources instead.
     */
    private static String VOICE_PATH = "HUABEI";
    private static Context mContext;
    private static SimpleExoPlayer mPlayer;
    private static DefaultTrackSelector mTrackSelector;
    private static DataSource.Factory mDataSourceFactory;   //创建MediaSource 所需要的DataSource,DataSource的工厂类
    private static ExtractorsFactory mExtractorsFactory;

    /**
     * Runs once, when SingletonHolder is first loaded, so the instance is registered with
     * HermesEventBus exactly once.
     */
    private UsingTrailSound() {
        HermesEventBus.getDefault().register(this);
    }

    static class SingletonHolder {
        static final UsingTrailSound instance = new UsingTrailSound();

        private SingletonHolder() {
        }
    }

    /**
     * The preferences and player state are static, so they are refreshed on every call even though
     * the instance itself is created only once.
     */
    public static UsingTrailSound getInstance() {
        if (mContext == null) {
            mContext = SkiboardApplication.getContext();
        }
        String path = PreferencesUtils.getString(mContext, "key_save_using_sound_path_info");
        mSpeechOff = PreferencesUtils.getBoolean(mContext, "key_save_trail_speech_status");
        // A null stored path leaves VOICE_PATH as it was rather than resetting it to "HUABEI".
        if (path != null) {
            VOICE_PATH = path;
        }
        //初始化ExoPlayer
        initializePlayer();
        return SingletonHolder.instance;
    }

    /**
     * 开始滑雪
     */
    public void startRecord() {
        String path = "start.m4a";
        playNativeVoice(path);
    }

    /**
     * 暂停滑雪
     */
    public void pauseRecord() {
        String path = "paused.m4a";
        playNativeVoice(path);
    }

    /**
     * 继续滑雪
     */
    public void keepRecord() {
        String path = "KeepRecording.m4a";
        playNativeVoice(path);
    }


    /**
     * 进入滑雪场 离开滑雪场
     *
     * @param enterSkiPlace true 进入
     */
    public void aboutResort(boolean enterSkiPlace) {
        String path = enterSkiPlace ? "ReturnToResort.m4a" : "LeaveResort.m4a";
        playNativeVoice(path);
    }

    /**
     * 关闭GPS
     */
    public void gpsClose() {
        String path = "GPSClose.m4a";
        playNativeVoice(path);
    }


    /**
     * 换场
     */
    public void changeResort() {
        String path = "ChangeSkiResort.m4a";
        playNativeVoice(path);
    }

    //播放语音，优先使用设定的语音资源包，否则使用内置资源
    private void playNativeVoice(String path) {
        if (mSpeechOff) {
            return;
        }
        if (path == null || path.equals("")) {
            return;
        }
        // A missing file in the custom directory falls back to the bundled clip of the same name,
        // so a partial voice pack still speaks every prompt.
        if (VOICE_PATH == null || VOICE_PATH.equals("HUABEI")) {
            playAssetsVoice(path);
        } else {
            File file = new File(VOICE_PATH + "/" + path);
            if (file.exists()) {
                ProgressiveMediaSource extractorMediaSource =
                        new ProgressiveMediaSource.Factory(mDataSourceFactory,
                                mExtractorsFactory).createMediaSource(MediaItem.fromUri(Uri.parse(VOICE_PATH + "/" + path)));
                //Prepare the player with the source.
                mPlayer.prepare(extractorMediaSource);
                mPlayer.setPlayWhenReady(true);
            } else {
                playAssetsVoice(path);
            }
        }
    }


    private void playAssetsVoice(String path) {
        // Derives the raw resource name by lowercasing and cutting the last four characters
        // (".m4a"); for example "KeepRecording.m4a" becomes "keeprecording", looked up as
        // "huabei_keeprecording".
        String str = path.toLowerCase().substring(0, path.length() - 4);
        if (mPlayer != null) {
            //通过RawResourceDataSource播放raw资源
            try {
                DataSpec dataSpec = new DataSpec(RawResourceDataSource.buildRawResourceUri(FileUtil.getFieldValue("raw", "huabei_" + str, mContext)));
                final RawResourceDataSource rawResourceDataSource = new RawResourceDataSource(mContext);
                // The source is opened before getUri is read, because the URI is only set by open.
                // The factory then hands out this same instance, closed once the URI has been read.
                rawResourceDataSource.open(dataSpec);
                DataSource.Factory factory =
                        new DataSource.Factory() {
                            @Override
                            public DataSource createDataSource() {
                                return rawResourceDataSource;
                            }
                        };
                ProgressiveMediaSource videoSource =
                        new ProgressiveMediaSource.Factory(factory,
                                mExtractorsFactory).createMediaSource(MediaItem.fromUri(rawResourceDataSource.getUri()));
                rawResourceDataSource.close();
                mPlayer.prepare(videoSource);
                mPlayer.setPlayWhenReady(true);
            } catch (RawResourceDataSource.RawResourceDataSourceException e) {
                e.printStackTrace();
            }
        }
    }


    @Subscribe
    public void onEvent(Boolean isHide) {
    }

    //滑雪距离播报
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SkiDistanceEveBus skiDistanceEveBus) {
        //语音已关闭
        if (mSpeechOff || mPlayer == null) {
            return;
        }
        // Events with skiDistance at or above 299000 are dropped; below it the scaled value has at
        // most three digits before the point, which the splitting in the two builders depends on.
        if (skiDistanceEveBus.skiDistance >= 299000) {
            return;
        }
        DecimalFormat decimalFormat = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));//构造方法的字符格式这里如果小数不足2位,会以0补足.
        // Scales by 0.001 and always keeps two decimals with a '.' separator (US symbols), e.g.
        // 12340 becomes "12.34", so split("\\.") always yields two parts.
        String distance = decimalFormat.format(skiDistanceEveBus.skiDistance * 0.001);//format 返回的是字符串
        String currentTime = DateUtil.formatDateLong(new Date().getTime(), DateUtil.FORMAT_HOUR_MINUTE_2);
        String datuozhi = DateUtil.companyTimeOther(skiDistanceEveBus.duration);
        if (VOICE_PATH == null || VOICE_PATH.equals("HUABEI")) {
            assetRunCount(currentTime, skiDistanceEveBus.runCount, distance, skiDistanceEveBus.topSpeed, datuozhi);
        } else {
            // StartTip.m4a alone decides whether the custom pack is used for the whole
            // announcement; the other clips are not checked individually.
            File file = new File(VOICE_PATH + "/StartTip.m4a");
            if (file.exists()) {
                nativeRunCounts(currentTime, skiDistanceEveBus.runCount, distance, skiDistanceEveBus.topSpeed, datuozhi);
            } else {
                assetRunCount(currentTime, skiDistanceEveBus.runCount, distance, skiDistanceEveBus.topSpeed, datuozhi);
            }
        }
    }

    /**
     * Builds the spoken sentence as an ordered list of clip files: intro, current time, run count,
     * distance, top speed, elapsed time and a closing clip, then plays them back to back.
     */
    private void nativeRunCounts(String currentTime, int runCount, String distance, int topSpeed, String datuozhi) {
        List<String> paths = new ArrayList<>();
        paths.add(VOICE_PATH + "/StartTip.m4a");
        paths.add(VOICE_PATH + "/CurrentTime.m4a");
        // Reads the hour from characters 0–1 and the minute from characters 3–4 of currentTime;
        // the hour is parsed to int, so "09" names clip "9.m4a", while the minute keeps its text,
        // so "07" names "07.m4a".
        int hour = Integer.parseInt(currentTime.substring(0, 2));
        String minute = currentTime.substring(3, 5);
        paths.add(VOICE_PATH + "/" + hour + ".m4a");
        paths.add(VOICE_PATH + "/dian.m4a");
        // Minute "00" speaks "zheng" instead of a number, and "10" is spoken as two clips, "1"
        // then "10".
        if (minute.equals("00")) {
            paths.add(VOICE_PATH + "/zheng.m4a");
        } else if (minute.equals("10")) {
            paths.add(VOICE_PATH + "/1.m4a");
            paths.add(VOICE_PATH + "/10.m4a");
        } else {
            paths.add(VOICE_PATH + "/" + minute + ".m4a");
        }
        paths.add(VOICE_PATH + "/RunStatus1.m4a");
        paths.add(VOICE_PATH + "/" + runCount + ".m4a");
        paths.add(VOICE_PATH + "/RunsCount.m4a");
        paths.add(VOICE_PATH + "/SkiDistance.m4a");
        String[] diatances = distance.split("\\.");
        int km = Integer.parseInt(diatances[0]);
        int xiaodian = Integer.parseInt(diatances[1]);
        // Kilometres up to 120 use one clip; from 121 to 298 the hundreds digit plus "00" and the
        // last two digits are spoken, e.g. 150 plays "100.m4a" then "50.m4a".
        if (km <= 120) {
            paths.add(VOICE_PATH + "/" + km + ".m4a");
        } else {
            paths.add(VOICE_PATH + "/" + diatances[0].substring(0, 1) + "00.m4a");
            paths.add(VOICE_PATH + "/" + diatances[0].substring(1, 3) + ".m4a");
        }
        // The fraction is spoken digit by digit after "dian" and skipped when it is 00, e.g.
        // "12.34" plays "12", "dian", "3", "4".
        if (xiaodian != 0) {
            paths.add(VOICE_PATH + "/dian.m4a");
            paths.add(VOICE_PATH + "/" + diatances[1].substring(0, 1) + ".m4a");
            paths.add(VOICE_PATH + "/" + diatances[1].substring(1, 2) + ".m4a");
        }
        paths.add(VOICE_PATH + "/RunStatus2.m4a");
        paths.add(VOICE_PATH + "/TopSpeed.m4a");
        // Speeds above 120 are split into "100" plus the remainder, e.g. 135 plays "100.m4a" then
        // "35.m4a".
        if (topSpeed <= 120) {
            paths.add(VOICE_PATH + "/" + topSpeed + ".m4a");
        } else {
            paths.add(VOICE_PATH + "/100.m4a");
            paths.add(VOICE_PATH + "/" + (topSpeed - 100) + ".m4a");
        }
        paths.add(VOICE_PATH + "/KmPerHour.m4a");
        paths.add(VOICE_PATH + "/RunStatus3.m4a");
        // Hours come from characters 0–1 and minutes from characters 4–5 of the duration text; the
        // hour part is spoken only when nonzero, and zero minutes speak "zheng".
        int xiaoshi = Integer.parseInt(datuozhi.substring(0, 2));
        int fenzhong = Integer.parseInt(datuozhi.substring(4, 6));
        if (xiaoshi > 0) {
            paths.add(VOICE_PATH + "/" + xiaoshi + ".m4a");
            paths.add(VOICE_PATH + "/RunStatus4.m4a");
        }
        if (fenzhong == 0) {
            paths.add(VOICE_PATH + "/zheng.m4a");
        } else {
            paths.add(VOICE_PATH + "/" + fenzhong + ".m4a");
            paths.add(VOICE_PATH + "/RunStatus5.m4a");
        }
        paths.add(VOICE_PATH + "/ContinueRecording.m4a");
        List<MediaSource> sources = new ArrayList<>();
        for (String path : paths) {
            MediaSource extractorMediaSource = new ProgressiveMediaSource.Factory(mDataSourceFactory,
                    mExtractorsFactory).createMediaSource(MediaItem.fromUri(Uri.parse(path)));
            sources.add(extractorMediaSource);
        }
        MediaSource[] arrays = new MediaSource[sources.size()];
        for (int i = 0; i < sources.size(); i++) {
            arrays[i] = sources.get(i);
        }
        // All clips go into one concatenated source so a single prepare plays the whole
        // announcement in order.
        MediaSource mediaSource = new ConcatenatingMediaSource(arrays);
        mPlayer.prepare(mediaSource);
        mPlayer.setPlayWhenReady(true);
    }

    /**
     * Mirrors nativeRunCounts with the same clip order and number rules, but names raw resources
     * ("huabei_" plus the lowercased clip name) instead of files.
     */
    private void assetRunCount(String currentTime, int runCount, String distance, int topSpeed, String datuozhi) {
        List<String> paths = new ArrayList<>();
        paths.add("huabei_starttip");
        paths.add("huabei_currenttime");
        int hour = Integer.parseInt(currentTime.substring(0, 2));
        String minute = currentTime.substring(3, 5);
        paths.add("huabei_" + hour);
        paths.add("huabei_dian");
        if (minute.equals("00")) {
            paths.add("huabei_zheng");
        } else if (minute.equals("10")) {
            paths.add("huabei_1");
            paths.add("huabei_10");
        } else {
            paths.add("huabei_" + minute);
        }
        paths.add("huabei_runstatus1");
        paths.add("huabei_" + runCount);
        paths.add("huabei_runscount");
        paths.add("huabei_skidistance");
        String[] diatances = distance.split("\\.");
        int km = Integer.parseInt(diatances[0]);
        int xiaodian = Integer.parseInt(diatances[1]);
        if (km <= 120) {
            paths.add("huabei_" + km);
        } else {
            paths.add("huabei_" + diatances[0].substring(0, 1) + "00");
            paths.add("huabei_" + diatances[0].substring(1, 3));
        }
        if (xiaodian != 0) {
            paths.add("huabei_dian");
            paths.add("huabei_" + diatances[1].substring(0, 1));
            paths.add("huabei_" + diatances[1].substring(1, 2));
        }
        paths.add("huabei_runstatus2");
        paths.add("huabei_topspeed");
        if (topSpeed <= 120) {
            paths.add("huabei_" + topSpeed);
        } else {
            paths.add("huabei_100");
            paths.add("huabei_" + (topSpeed - 100));
        }
        paths.add("huabei_kmperhour");
        paths.add("huabei_runstatus3");
        int xiaoshi = Integer.parseInt(datuozhi.substring(0, 2));
        int fenzhong = Integer.parseInt(datuozhi.substring(4, 6));
        if (xiaoshi > 0) {
            paths.add("huabei_" + xiaoshi);
            paths.add("huabei_runstatus4");
        }
        if (fenzhong == 0) {
            paths.add("huabei_zheng");
        } else {
            paths.add("huabei_" + fenzhong);
            paths.add("huabei_runstatus5");
        }
        paths.add("huabei_continuerecording");
        List<MediaSource> sources = new ArrayList<>();
        for (String path : paths) {
            try {
                DataSpec dataSpec = new DataSpec(RawResourceDataSource.buildRawResourceUri(FileUtil.getFieldValue("raw", path, mContext)));
                final RawResourceDataSource rawResourceDataSource = new RawResourceDataSource(mContext);
                // Each clip needs its own data source, opened here so its URI is available; the
                // factory returns that same instance to the player.
                rawResourceDataSource.open(dataSpec);
                DataSource.Factory factory =
                        new DataSource.Factory() {
                            @Override
                            public DataSource createDataSource() {
                                return rawResourceDataSource;
                            }
                        };
                ProgressiveMediaSource videoSource =
                        new ProgressiveMediaSource.Factory(factory,
                                mExtractorsFactory).createMediaSource(MediaItem.fromUri(rawResourceDataSource.getUri()));
                rawResourceDataSource.close();
                sources.add(videoSource);
            } catch (RawResourceDataSource.RawResourceDataSourceException e) {
                e.printStackTrace();
            }
        }
        MediaSource[] arrays = new MediaSource[sources.size()];
        for (int i = 0; i < sources.size(); i++) {
            arrays[i] = sources.get(i);
        }
        MediaSource mediaSource = new ConcatenatingMediaSource(arrays);
        mPlayer.prepare(mediaSource);
        mPlayer.setPlayWhenReady(true);
    }


    //设置、取消语音回调
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TrailSpeechEveBus trailSpeechEveBus) {
        // The mute flag is reloaded only when the event marks an update; other events of this type
        // change nothing.
        if (trailSpeechEveBus.isUpdate) {
            mSpeechOff = PreferencesUtils.getBoolean(mContext, "key_save_trail_speech_status");
        }
    }

    /**
     * Does nothing while a player exists; the data source and extractor factories are rebuilt
     * together with a new player.
     */
    private static void initializePlayer() {
        if (mPlayer == null) {
            //创建TrackSelector实例
            mTrackSelector = new DefaultTrackSelector(mContext);
            //SimpleExoPlayer创建ExoPlayer 实例
            mPlayer = new SimpleExoPlayer.Builder(mContext).setTrackSelector(mTrackSelector).build();
            //Measures 测量在设备和他之间的传输速率
            DefaultBandwidthMeter bandwidthMeterB = new DefaultBandwidthMeter();
            //为了使得默认情况下的数据加载可以支持 HTTP, FILE, ASSET, RAW, or RTMP，这里使用了一个default
            mDataSourceFactory = new DefaultDataSourceFactory(mContext, Util.getUserAgent(mContext, "com.calvono.huabei"), bandwidthMeterB);

            mExtractorsFactory = new DefaultExtractorsFactory();
        }
    }

    /**
     * Only the player and track selector are cleared; the factories stay set until the next
     * initializePlayer() replaces them.
     */
    public void releasePlayer() {
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
            mTrackSelector = null;
        }
    }
}
