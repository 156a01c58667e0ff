/*
 * Runs the ski-tracking screen: an AMap map with a tile overlay, the user's own marker, markers
 * for the members of the user's group room, and a panel of recording figures. Recording is driven
 * from here but done elsewhere: buttons and event-bus handlers send start, pause, restart, stop
 * and cancel broadcasts through TrackCommandReceiver and start or stop LocationService, and the
 * figures come back through setTrackData, setSportTime and HermesEventBus events. trackState (0
 * idle, 1 recording, 2 paused) is the shared state that most handlers check, and recoverTrailData
 * rebuilds it from the unfinished row in TrackDB whenever the screen is shown again. Presenters
 * answer through the Inter_MainTrail, Inter_Mass and Inter_ShareContent callbacks on the main
 * thread. Member markers carry "&"-separated fields in their title and snippet, which
 * fillInfoWindow splits apart to fill the info window.
 */
package com.calvono.huabei.views.fragment;

import android.Manifest;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.CoordinateConverter;
import com.amap.api.location.DPoint;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.TileOverlayOptions;
import com.amap.api.maps.model.UrlTileProvider;
import com.amap.api.maps.model.animation.ScaleAnimation;
import com.calvono.huabei.R;
import com.calvono.huabei.db.DBManager;
import com.calvono.huabei.db.SkiRanchDB;
import com.calvono.huabei.db.SkiRanchDbEntity;
import com.calvono.huabei.db.TrackDB;
import com.calvono.huabei.db.TrackDbEntity;
import com.calvono.huabei.model.AdModel;
import com.calvono.huabei.model.ChatConSuccessEveBus;
import com.calvono.huabei.model.ChatNewMessEveBus;
import com.calvono.huabei.model.DayRankModel;
import com.calvono.huabei.model.ExceptionPauseEveBus;
import com.calvono.huabei.model.GpsClosedEveBus;
import com.calvono.huabei.model.HidePreRanksModel;
import com.calvono.huabei.model.HideTrackFragmentEveBus;
import com.calvono.huabei.model.IsRanchEveBus;
import com.calvono.huabei.model.MassDataModel;
import com.calvono.huabei.model.MassModel;
import com.calvono.huabei.model.MatchInfoModel;
import com.calvono.huabei.model.MySelfLocationModel;
import com.calvono.huabei.model.NoRanchEveBus;
import com.calvono.huabei.model.PersonalCenterInfo;
import com.calvono.huabei.model.PreRanksDataModel;
import com.calvono.huabei.model.ShareContentModel;
import com.calvono.huabei.model.ShowFullAdEveBus;
import com.calvono.huabei.model.ShowSelfLocationModel;
import com.calvono.huabei.model.SimulateTracksModel;
import com.calvono.huabei.model.SnowUserInfoModel;
import com.calvono.huabei.model.StartTrailEveBus;
import com.calvono.huabei.model.StopTrailEveBus;
import com.calvono.huabei.model.SynRanchFinishEveBus;
import com.calvono.huabei.model.TrackTopDataModel;
import com.calvono.huabei.model.TrackViewModel;
import com.calvono.huabei.model.TrailIsAutoStopEveBus;
import com.calvono.huabei.model.TrailIsContinueEveBus;
import com.calvono.huabei.model.TrailIsEntryEveBus;
import com.calvono.huabei.model.TrailIsInRanchEveBus;
import com.calvono.huabei.model.TrailRanchDataEveBus;
import com.calvono.huabei.model.UserBean;
import com.calvono.huabei.model.UserRankModel;
import com.calvono.huabei.model.WebsocketLinkSucceedEveBus;
import com.calvono.huabei.network.ErrorInfo;
import com.calvono.huabei.network.HttpResponseHandler;
import com.calvono.huabei.network.HttpUtil;
import com.calvono.huabei.presenters.Presenter_MainTrail;
import com.calvono.huabei.presenters.Presenter_Mass;
import com.calvono.huabei.presenters.Presenter_Share;
import com.calvono.huabei.presenters.mvpinterface.DialogControl;
import com.calvono.huabei.presenters.mvpinterface.Inter_MainTrail;
import com.calvono.huabei.presenters.mvpinterface.Inter_Mass;
import com.calvono.huabei.presenters.mvpinterface.Inter_ShareContent;
import com.calvono.huabei.presenters.mvpmanager.LoginManager;
import com.calvono.huabei.receiver.TrackCommandReceiver;
import com.calvono.huabei.service.LocationService;
import com.calvono.huabei.utils.DateUtil;
import com.calvono.huabei.utils.GPSUtils;
import com.calvono.huabei.utils.ImageUtils;
import com.calvono.huabei.utils.IntentWrapper2;
import com.calvono.huabei.utils.JsonUtil;
import com.calvono.huabei.utils.LogCus;
import com.calvono.huabei.utils.NetWorkUtils;
import com.calvono.huabei.utils.PreferencesUtils;
import com.calvono.huabei.utils.ResourceUtils;
import com.calvono.huabei.utils.SaveModelToSP;
import com.calvono.huabei.utils.ShareUtils;
import com.calvono.huabei.utils.StringUtils;
import com.calvono.huabei.utils.ToastUtils;
import com.calvono.huabei.utils.ToggleActivityUtils;
import com.calvono.huabei.utils.UsingTrailSound;
import com.calvono.huabei.utils.ViewUtils;
import com.calvono.huabei.views.activity.MainTrackActivity;
import com.calvono.huabei.views.adapter.SearchResultAdapter;
import com.calvono.huabei.views.adapter.TrailAdvertisementAdapter;
import com.calvono.huabei.views.baseview.BaseFragment;
import com.calvono.huabei.views.customview.CircleImageView;
import android.support.v7.widget.DividerItemDecoration;
import com.calvono.huabei.views.customview.WaitDialog;
import com.calvono.huabei.views.customview.chat.ChatWebsocket;
import com.calvono.huabei.views.customview.chat.EaseVoiceRecorderView;
import com.calvono.huabei.views.customview.chat.WebsocketClient;
import com.calvono.huabei.views.trail.CurrentRanch;
import com.calvono.huabei.views.trail.GPSTrackManager;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.io.File;
import java.net.URL;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.circlenavigator.CircleNavigator;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pl.droidsonroids.gif.GifImageView;

import xiaofei.library.hermeseventbus.HermesEventBus;

/**
 * Implements the map's click, camera and info-window callbacks and the gesture listener itself, so
 * initMapAndLocation and the field touchGestureDetector wire this one instance into AMap and into
 * the touch handling of allDataLayout.
 */
public class MainTrackFragment extends BaseFragment implements GestureDetector.OnGestureListener,
        AMapLocationListener,
        AMap.InfoWindowAdapter,
        AMap.OnCameraChangeListener,
        AMap.OnInfoWindowClickListener,
        AMap.OnMapClickListener,
        AMap.OnMarkerClickListener,
        Inter_MainTrail, Inter_Mass, Inter_ShareContent {
    public static final int REQUEST_WRITE_CODE_PERMISSIONS = 181;
    /**
     * Action keys passed to showConfirmDialog; its OK button switches on them to decide whether to
     * open GPS settings, open the background-protection settings, or end the track.
     */
    private static final String openAction = "open";
    private static final String continueAction = "continue";
    private static final String settingAction = "setting";

    /**
     * Set by the cast in onAttach, so this fragment can only be attached to a MainTrackActivity;
     * every resource lookup, dialog, broadcast and service start goes through it.
     */
    private MainTrackActivity hostActivity;
    /**
     * Track distance in metres as last reported by updateTrackData; a value above 0 decides that
     * ending a track sends the stop broadcast (keep the data) rather than the cancel broadcast,
     * and resetTrail and clearTrackViews set it back to 0.
     */
    private int totalDistance;
    private LatLng previousLatLng;
    /**
     * Own position in map coordinates; set by onLocationChanged while not recording and by
     * MySelfLocationModel events while recording, and used by locate_self and by showChatDatas
     * when the self marker is recreated.
     */
    private LatLng selfLatLng;
    private Marker selfMarker;
    /**
     * Id of the logged-in user, left at 0 when LoginManager returns no user; marks the own entry
     * in room member lists and picks the own-leave branch of the "destroy" event.
     */
    private int userId;
    private String nickname;
    /**
     * Ranch the user is at, taken from the local ranch table by position or from IsRanchEveBus; it
     * scopes the nickname search, the barrage and the rank request.
     */
    private int ranchId;
    private String shareContentId;
    private boolean cameraMoving;
    private Dialog syncRanchDialog;
    private boolean pendingInfoWindow;
    private Marker clickedMarker;
    private View infoWindowView;
    private String onlineGameTitle;
    private String onlineGameCoverUrl;
    private String onlineGameDesc;
    private String onlineGameShareUrl;
    private int currentPage;
    /**
     * Number of pages in the ad pager; setupListeners uses adCount - 1 as the last page index,
     * where the auto-scroll wraps back to page 0.
     */
    private int adCount;
    /**
     * Cached row count of the local ranch table; 0 means the ranch list has not been synced, which
     * makes onStart show the sync dialog and fetch the list.
     */
    private long ranchCount;
    private String roomName;
    /**
     * Members of the current room, replaced by showChatDatas and then appended to by "new" events
     * and pruned by "destroy" events, so those events expect showChatDatas to have filled it
     * first.
     */
    private List<UserBean> massUsers;
    /**
     * Id of the room the user belongs to; while it is 0 onLocationChanged sends no position over
     * the chat websocket.
     */
    private int roomId;
    /**
     * Room admin's user id; a member whose id matches gets "1" as the third title field, which
     * fillInfoWindow turns into the initiator icon.
     */
    private int roomAdminId;
    private int roomLimit;
    private String inviteMessage;
    /**
     * Whether the user is in a room, from the last showChatDatas result; the mass buttons open a
     * different screen depending on it.
     */
    private boolean inMass;
    private List<MatchInfoModel.DataBean.OnlineGamesBean> onlineGames;
    /**
     * Set when showMatchInfo finds a game to show; fullScreen uses it to decide whether the second
     * challenge layout appears.
     */
    private boolean hasChallengeGame;
    private String wechatGameTitle;
    private String wechatGameName;
    /**
     * Restored from SaveModelToSP in initData and set by startTrail; while true onLocationChanged
     * leaves the self marker alone and MySelfLocationModel events move it instead.
     */
    private boolean trailRecording;
    /**
     * Day-rank data from showDatas, kept for the rank link and for the share URL that showContent
     * uses.
     */
    private DayRankModel.DataBean dayRankBean;
    private String ranchName;
    private String ranchUuid;
    @InjectView(R.id.view_pager_indicator)
    MagicIndicator viewPagerIndicator;
    @InjectView(R.id.sync_ranch_layout)
    RelativeLayout syncRanchLayout;
    @InjectView(R.id.mass_button_2)
    ImageView massButton2;
    @InjectView(R.id.trail_setting)
    ImageView trailSetting;
    @InjectView(R.id.chat_conntcting_button_2)
    ImageButton chatConntctingButton2;
    @InjectView(R.id.delete_pre_layout)
    ImageView deletePreLayout;
    @InjectView(R.id.know_button)
    Button knowButton;
    @InjectView(R.id.close_hint_button)
    ImageButton closeHintButton;
    @InjectView(R.id.elevation_text)
    TextView elevationText;
    @InjectView(R.id.trail_down_arrow)
    ImageView trailDownArrow;
    @InjectView(R.id.pre_ranks_relative_layout)
    RelativeLayout preRanksRelativeLayout;
    @InjectView(R.id.chat_layout)
    RelativeLayout chatLayout;
    @InjectView(R.id.challenge_game_layout)
    RelativeLayout challengeGameLayout;
    @InjectView(R.id.chat_layout_2)
    RelativeLayout chatLayout2;
    @InjectView(R.id.challenge_game_layout2)
    RelativeLayout challengeGameLayout2;
    @InjectView(R.id.match_window_layout)
    RelativeLayout matchWindowLayout;
    @InjectView(R.id.chat_conntcting_button)
    ImageButton chatConntctingButton;
    @InjectView(R.id.ski_distance_text)
    TextView skiDistanceText;
    @InjectView(R.id.left_back_button)
    TextView leftBackButton;
    @InjectView(R.id.most_speed_text)
    TextView mostSpeedText;
    @InjectView(R.id.mass_button)
    ImageView massButton;
    @InjectView(R.id.today_distance_layout)
    LinearLayout todayDistanceLayout;
    @InjectView(R.id.total_distance_text)
    TextView totalDistanceText;
    @InjectView(R.id.barrage_editor)
    EditText barrageEditor;
    @InjectView(R.id.ski_distance_layout)
    LinearLayout skiDistanceLayout;
    @InjectView(R.id.timer_gif_image)
    GifImageView timerGifImage;
    @InjectView(R.id.shrink_map)
    ImageView shrinkMap;
    @InjectView(R.id.most_slope_text)
    TextView mostSlopeText;
    @InjectView(R.id.bottom_control_layout)
    RelativeLayout bottomControlLayout;
    @InjectView(R.id.today_distance_text)
    TextView todayDistanceText;
    @InjectView(R.id.user_head_in_map)
    RecyclerView userHeadInMap;
    @InjectView(R.id.theme_name_text)
    RelativeLayout themeNameText;
    @InjectView(R.id.vertical_distance)
    TextView verticalDistance;
    @InjectView(R.id.voice_recorder_2)
    EaseVoiceRecorderView voiceRecorder2;
    @InjectView(R.id.challenge_game_button2)
    ImageView challengeGameButton2;
    @InjectView(R.id.barrage_on_off2)
    ImageView barrageOnOff2;
    @InjectView(R.id.new_system_2)
    TextView newSystem2;
    @InjectView(R.id.match_name2)
    TextView matchName2;
    @InjectView(R.id.no_full_screen_map_bottom)
    RelativeLayout noFullScreenMapBottom;
    @InjectView(R.id.match_name)
    TextView matchName;
    @InjectView(R.id.cable_car_ranks)
    TextView cableCarRanks;
    @InjectView(R.id.main_track_layout)
    RelativeLayout mainTrackLayout;
    @InjectView(R.id.ski_rank)
    TextView skiRank;
    @InjectView(R.id.full_screen_map_bottom)
    RelativeLayout fullScreenMapBottom;
    @InjectView(R.id.daemon_setting)
    TextView daemonSetting;
    @InjectView(R.id.gps_layout)
    RelativeLayout gpsLayout;
    @InjectView(R.id.challenge_game_button)
    ImageView challengeGameButton;
    @InjectView(R.id.send_barrage)
    ImageView sendBarrage;
    @InjectView(R.id.query_search_result)
    RecyclerView querySearchResult;
    @InjectView(R.id.invite_info_button)
    ImageView inviteInfoButton;
    @InjectView(R.id.rank_button)
    ImageView rankButton;
    @InjectView(R.id.test)
    TextView test;
    @InjectView(R.id.progress_bar)
    ProgressBar progressBar;
    @InjectView(R.id.pre_ranks_dates)
    RelativeLayout preRanksDates;
    @InjectView(R.id.pause_record_button)
    Button pauseRecordButton;
    @InjectView(R.id.trail_search)
    ImageView trailSearch;
    @InjectView(R.id.textView)
    TextView textView;
    @InjectView(R.id.voice_recorder)
    EaseVoiceRecorderView voiceRecorder;
    @InjectView(R.id.continue_record_button)
    Button continueRecordButton;
    @InjectView(R.id.trail_search_layout)
    RelativeLayout trailSearchLayout;
    @InjectView(R.id.form_two_layout)
    LinearLayout formTwoLayout;
    @InjectView(R.id.ranch_rank_hint)
    LinearLayout ranchRankHint;
    @InjectView(R.id.record_time_text)
    TextView recordTimeText;
    @InjectView(R.id.share_trail_button)
    Button shareTrailButton;
    @InjectView(R.id.see_all)
    ImageView seeAll;
    @InjectView(R.id.form_one_layout)
    LinearLayout formOneLayout;
    @InjectView(R.id.start_record_button)
    Button startRecordButton;
    @InjectView(R.id.ranch_rank_text)
    TextView ranchRankText;
    @InjectView(R.id.end_record_button)
    Button endRecordButton;
    @InjectView(R.id.root_layout)
    LinearLayout rootLayout;
    @InjectView(R.id.pre_ranks_time)
    TextView preRanksTime;
    @InjectView(R.id.gif_layout)
    LinearLayout gifLayout;
    @InjectView(R.id.ski_map)
    MapView skiMap;
    @InjectView(R.id.ski_data_layout)
    LinearLayout skiDataLayout;
    @InjectView(R.id.input_id)
    EditText inputId;
    @InjectView(R.id.all_data_layout)
    LinearLayout allDataLayout;
    @InjectView(R.id.query_user_info)
    EditText queryUserInfo;
    @InjectView(R.id.check_layout)
    LinearLayout checkLayout;
    @InjectView(R.id.defeat_count_text)
    TextView defeatCountText;
    @InjectView(R.id.filter_button)
    ImageView filterButton;
    @InjectView(R.id.gps_image)
    ImageView gpsImage;
    @InjectView(R.id.gps_status_hint_text)
    TextView gpsStatusHintText;
    @InjectView(R.id.hint_text)
    TextView hintText;
    @InjectView(R.id.locate_self)
    ImageView locateSelf;
    @InjectView(R.id.map_relative_layout)
    RelativeLayout mapRelativeLayout;
    @InjectView(R.id.match_window_view_pager)
    ViewPager matchWindowViewPager;
    @InjectView(R.id.new_system)
    TextView newSystem;
    @InjectView(R.id.pre_date_text)
    TextView preDateText;
    @InjectView(R.id.pre_ranks_distance)
    TextView preRanksDistance;
    @InjectView(R.id.pre_ranks_speed)
    TextView preRanksSpeed;
    @InjectView(R.id.send_hint_text)
    TextView sendHintText;
    @InjectView(R.id.ski_distance)
    TextView skiDistance;
    @InjectView(R.id.today_ski_layout)
    TextView todaySkiLayout;
    /**
     * Ranch status line: empty, the not-in-ranch text from NoRanchEveBus, or the "you are at" text
     * plus a ranch name from IsRanchEveBus or onRanchEntered. setGpsStatus shows it when the
     * signal is good, and showStopDialog uses it to decide which stop dialog to show.
     */
    private String ranchStatusText = "";
    private AMap aMap;
    private AMapLocationClient locationClient;
    private AMapLocationClientOption locationOption;
    /**
     * Request code for the four permissions asked in prepareToStart; onRequestPermissionsResult
     * matches on it.
     */
    private final int locationPermissionRequestCode = 150;
    /**
     * True until the first MySelfLocationModel event, which centres the camera and looks up the
     * ranch once.
     */
    private boolean isInitialLocation = true;
    /**
     * Member markers, avatars and online flags, each keyed by user id; the three maps are filled
     * together when a marker is created and read by the room events and by see_all.
     */
    private HashMap<Integer, Marker> userMarkers = new HashMap<>();
    private HashMap<Integer, Boolean> userOnlineStates = new HashMap<>();
    private HashMap<Integer, Bitmap> userAvatars = new HashMap<>();
    /**
     * 0 idle, 1 recording, 2 paused; showRecordingState and showPausedState set 1 and 2,
     * resetTrail sets 0, and recoverTrailData copies the value stored in TrackDB.
     */
    private int trackState = 0;
    /**
     * Created once in startTrail; timer() does nothing while it is null, so the pause timeout only
     * runs after a start from this fragment.
     */
    private Timer trailTimer;
    /**
     * Seconds spent paused, counted on the Timer thread and reset on the main thread in
     * resumeTrail, which is why both touch it inside a lock on this fragment.
     */
    private int pauseSeconds;
    /**
     * Two-decimal format for kilometre figures; updateTrackData divides metres by 1000 first, so
     * 1500 m is shown as "1.50".
     */
    public NumberFormat doubleFormat = new DecimalFormat("0.00");
    /**
     * Starts at 100; startTrail and resumeTrail refuse to start and show a low-battery dialog when
     * it is 10 or less.
     */
    private int batteryLevel = 100;
    private LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();
    /**
     * Every converted position from MySelfLocationModel events is appended here.
     */
    private ArrayList<LatLng> trackPoints = new ArrayList<>();
    /**
     * Receives the touch events that allDataLayout forwards; only onFling acts, switching the map
     * between normal and full-screen height.
     */
    private GestureDetector touchGestureDetector = new GestureDetector(this);
    /**
     * Whether the map fills the screen; in full-screen mode the previous-ranks bar handlers leave
     * the map height alone, and fullScreen and shrinkScreen flip it.
     */
    private boolean isFullScreen = false;


    /**
     * Map container height as declared in the layout at inflate time; normal mode restores it, or
     * subtracts buttonHeight from it while the previous-ranks bar is visible.
     */
    private int mapHeight;
    private int statusBarHeight;
    private int screenHeight;

    /**
     * 60 dp in pixels, the room the previous-ranks bar takes from the map; at a density of 3 this
     * is 180 px.
     */
    private int buttonHeight;
    /**
     * Tile URL templates filled with zoom, x and y in that order by the tile provider; a
     * preference chooses between the two for each tile.
     */
    final String googleCnTileUrl = "http://mt3.google.cn/vt/lyrs=s@910000000&hl=zh-CN&gl=cn&z=%d&x=%d&y=%d&s=Galil";
    final String googleComTileUrl = "http://mt3.google.com/vt/lyrs=s@910000000&hl=zh-CN&gl=cn&z=%d&x=%d&y=%d&s=Galil";

    /**
     * Height of the figures panel, measured once after the first layout; fullScreen subtracts it
     * from screenHeight.
     */
    private int skiDataHeight;
    /**
     * True until the first successful AMap fix, which adds the self marker, centres the camera at
     * zoom 15 and resolves the ranch.
     */
    private boolean firstFixFlag = true;
    private int rankIndex;
    /**
     * Counts MySelfLocationModel events; the self marker and previousLatLng are only moved on
     * every fifth one.
     */
    private int locationCount;
    private Presenter_MainTrail trailPresenter;
    private TrailAdvertisementAdapter adAdapter;
    /**
     * Main-thread handler for the ad pager's delayed page changes;
     * removeCallbacksAndMessages(null) on it cancels every pending one at once.
     */
    private Handler uiHandler = new Handler();
    private Presenter_Mass massPresenter;
    private Presenter_Share sharePresenter;

    public MainTrackFragment() {
        // Required empty public constructor
    }

    public static MainTrackFragment newInstance() {
        MainTrackFragment fragment = new MainTrackFragment();
        return fragment;
    }

    /**
     * Stores the host before any view work, because onCreateView and initData use hostActivity
     * immediately.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        hostActivity = (MainTrackActivity) activity;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * Order matters here: views must be injected before initData reads mapRelativeLayout, and the
     * MapView must receive onCreate before initMapAndLocation calls getMap. The bus registration
     * made here is undone in onDestroy.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main_track, container, false);
        // Pan mode makes the soft keyboard shift the window instead of resizing it, so the heights
        // read in initData stay as laid out when the search or barrage box gets focus.
        hostActivity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        ButterKnife.inject(this, view);
        //注册为订阅者
        HermesEventBus.getDefault().register(this);
        //创建地图
        skiMap.onCreate(savedInstanceState);
        initData();
        initMapAndLocation();
        setupListeners();
        return view;
    }

    /**
     * Configures the map only the first time (aMap is null), but creates and starts a new AMap
     * location client on every call; onDestroyView stops and releases that client.
     */
    private void initMapAndLocation() {
        if (aMap == null) {
            aMap = skiMap.getMap();
            UiSettings uiSettings = aMap.getUiSettings();
            uiSettings.setLogoBottomMargin(-50);
            uiSettings.setZoomControlsEnabled(false);
            uiSettings.setRotateGesturesEnabled(false);
            uiSettings.setScaleControlsEnabled(true);
            // Starts zoomed out at level 11; the first fix moves the camera to the user's position
            // at level 15.
            aMap.moveCamera(CameraUpdateFactory.zoomTo(11));
            aMap.setInfoWindowAdapter(this);
            aMap.setOnInfoWindowClickListener(this);
            aMap.setOnMarkerClickListener(this);
            aMap.setOnMapClickListener(this);
            aMap.setOnCameraChangeListener(this);
            aMap.setMapTextZIndex(2);
            // Tiles are 256 px square and cached on disk and in memory; the URL for each tile is
            // built on demand by getTileUrl below.
            TileOverlayOptions tileOverlayOptions = new TileOverlayOptions();
            tileOverlayOptions
                    .tileProvider(new UrlTileProvider(256,
                            256) {
                        @Override
                        public URL getTileUrl(int x, int y, int zoom) {
                            URL url = null;
                            try {
                                // Reads the preference on every tile request, so changing it
                                // affects tiles fetched afterwards without rebuilding the overlay.
                                String str = PreferencesUtils.getBoolean(hostActivity, "save_internal_external_status_info") ?
                                        String.format(googleComTileUrl, zoom, x, y) :
                                        String.format(googleCnTileUrl, zoom, x, y);
                                url = new URL(str);
                            } catch (Exception e) {
                                // A malformed URL is only logged; the method then returns null and
                                // no tile is drawn for that cell.
                                e.printStackTrace();
                            }
                            return url;
                        }
                    })
                    .diskCacheEnabled(true)
                    .diskCacheDir("/storage/emulated/0/amap/cache")
                    .diskCacheSize(100000)
                    .memoryCacheEnabled(true)
                    .memCacheSize(100000);
            aMap.addTileOverlay(tileOverlayOptions);
        }
        //初始化定位
        locationClient = new AMapLocationClient(hostActivity);
        //初始化定位参数
        locationOption = new AMapLocationClientOption();
        //设置定位监听
        locationClient.setLocationListener(this);
        //设置定位模式为高精度模式
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // Fixes arrive about every 5000 ms in high-accuracy mode and each one is delivered to
        // onLocationChanged.
        locationOption.setInterval(5000);
        //设置定位参数
        locationClient.setLocationOption(locationOption);
        //启动定位
        locationClient.startLocation();
    }


    private void setupListeners() {
        // The search key of the nickname box looks the skier up at the current ranch.
        queryUserInfo.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Fires for any editor action on the box, not only the search key, and returns
                // true so the keyboard action counts as handled.
                trailPresenter.searchUserInfo(v.getText().toString().trim(), ranchId);
                return true;
            }
        });
        // Runs once after the first layout pass, when real heights are known; removing itself
        // keeps it from subtracting again on later passes.
        preRanksRelativeLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                ViewGroup.LayoutParams layoutParams = themeNameText.getLayoutParams();
                ViewGroup.LayoutParams layoutParams1 = skiDataLayout.getLayoutParams();
                skiDataHeight = skiDataLayout.getHeight();
                // Turns the display height into the usable height for full-screen mode by
                // subtracting the title bar's layout height and the status bar, e.g. 1920 - 144 -
                // 72 = 1704 px.
                screenHeight = screenHeight - layoutParams.height - statusBarHeight;
                preRanksRelativeLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });
        // Returning true claims the whole touch sequence, down, moves and up, which the gesture
        // detector needs in order to recognise a fling.
        allDataLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                touchGestureDetector.onTouchEvent(event);
                return true;
            }
        });
        // Auto-advances the ad pager: 3 s after the pager settles it moves to the next page, or
        // back to page 0 from the last one, and any drag cancels the pending move.
        matchWindowViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentPage = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // State 0 is idle and 1 is dragging. With adCount 3 the pages cycle 0, 1, 2, 0
                // with a 3 s pause on each.
                if (state == 0) {
                    if (currentPage == adCount - 1) {
                        uiHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // The delayed move can run after the view is gone; the inherited
                                // mIsViewDestroyed flag skips it then, because the injected pager
                                // may already be reset.
                                if (!mIsViewDestroyed)
                                    matchWindowViewPager.setCurrentItem(0);
                            }
                        }, 3000);
                    } else {
                        uiHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (!mIsViewDestroyed)
                                    matchWindowViewPager.setCurrentItem(currentPage + 1);
                            }
                        }, 3000);
                    }
                } else if (state == 1) {
                    // Also drops the initial 1 s jump posted by showDatas, since all callbacks on
                    // uiHandler are removed together.
                    uiHandler.removeCallbacksAndMessages(null);
                }
            }
        });
    }

    /**
     * Reads saved settings and screen sizes, creates the presenters and the sync dialog, and
     * starts the network requests the screen needs. It runs on every onCreateView, so the null
     * checks keep existing presenters across view recreation.
     */
    private void initData() {
        // Sharing the position with the room defaults to on when the preference has never been
        // written.
        sendLocationEnabled = PreferencesUtils.getBoolean(hostActivity, "key_save_send_location_status", true);
        trailRecording = SaveModelToSP.getTrailStatusSpInfo();
        screenHeight = getResources().getDisplayMetrics().heightPixels;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        // Read before the first layout, so this is the height set in the layout's parameters, not
        // a measured height.
        mapHeight = mapRelativeLayout.getLayoutParams().height;
        buttonHeight = ImageUtils.dp2px(hostActivity, 60);
        touchGestureDetector.setIsLongpressEnabled(true);
        // Presenters outlive the view, so they are created only once; mass data is fetched here
        // only on first creation, while onResume fetches it again each time.
        if (trailPresenter == null) {
            trailPresenter = new Presenter_MainTrail(hostActivity, this);
        }
        if (massPresenter == null) {
            massPresenter = new Presenter_Mass(this);
            massPresenter.getMassData();
        }
        // The result arrives in showMatchInfo and decides whether the challenge-game entry is
        // shown.
        trailPresenter.getMatchInfo("begin");
        WebsocketClient.startRequest();
        if (sharePresenter == null) {
            sharePresenter = new Presenter_Share(hostActivity, this);
        }
        // With no logged-in user, userId stays 0 and nickname stays null.
        PersonalCenterInfo.DataBean.UserBean userLogined = LoginManager.getUserLogined(hostActivity);
        if (userLogined != null) {
            userId = userLogined.getId();
            nickname = userLogined.getNickname();
        }
        // Built once and reused: onStart and the know button show it while ranches sync, and the
        // SynRanchFinishEveBus handler closes it.
        View inflate = View.inflate(hostActivity, R.layout.sync_ranch_dialog, null);
        syncRanchDialog = new Dialog(hostActivity, R.style.custom_window_dialog);
        syncRanchDialog.addContentView(inflate, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        syncRanchDialog.setCanceledOnTouchOutside(false);
        // Warns at once when GPS is off; the dialog's OK opens the system GPS settings.
        if (!GPSUtils.gpsIsOpen(hostActivity)) {
            showConfirmDialog(hostActivity.getResources().getString(R.string.gps_not_open), openAction);
        }
    }

    /**
     * When the host switches fragments by hiding and showing, this brings the recording buttons
     * and figures back in line with the stored track.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        recoverTrailData(hidden);
    }

    /**
     * Restores the recording UI from the first TrackDB row when the fragment becomes visible; only
     * a row whose flag is -1 is restored, and other rows and a missing row leave the UI as it is.
     * A stored status of 1 resumes recording, 2 shows the paused state, and any other value
     * changes nothing.
     */
    public void recoverTrailData(boolean hidden) {
        if (!hidden) {
            // Leaves full-screen mode first when a recording is saved, by clicking the shrink
            // button as the user would.
            if (isFullScreen && SaveModelToSP.getTrailStatusSpInfo()) {
                shrinkMap.performClick();
            }
            TrackDbEntity trackDbEntity = TrackDB.getInstance().queryOne();
            if (trackDbEntity == null || trackDbEntity.getFlag() != -1) {
                return;
            }
            trackState = trackDbEntity.getStatus();
            // The top data is stored as JSON; if it cannot be parsed to a model, only the
            // recording state is restored, without figures and without the age check below.
            TrackTopDataModel topData = JsonUtil.jsonToObj(trackDbEntity.getTopData(), TrackTopDataModel.class);
            if (topData != null) {
                TrackViewModel trackViewModel = new TrackViewModel();
                trackViewModel.setSkiDistance(topData.getSkiDistance());
                trackViewModel.setTotalDistance(topData.getTotalDistance());
                trackViewModel.setTopSpeed(topData.getTopSpeed());
                trackViewModel.setCurrentAltitude(topData.getCurrentAltitude());
                trackViewModel.setMaxSlopeAngle(topData.getMaxSlopeAngle());
                trackViewModel.setVerticalDistance(topData.getVerticalDistance());
                trackViewModel.setSkiCount(topData.getSkiCount());
                updateTrackData(trackViewModel);
                setSportTime(topData.getDuration());
                // Paused tracks also get a pause broadcast with true, which the manual pause
                // button sends with false.
                switch (trackState) {
                    case 1:
                        resumeTrail();
                        break;
                    case 2:
                        showPausedState();
                        TrackCommandReceiver.sendPauseTrackBroadcast(hostActivity, true);
                        break;
                }
                // Republishes the saved "entered a ranch" flag so other listeners match the
                // restored track.
                HermesEventBus.getDefault().post(new TrailIsEntryEveBus(PreferencesUtils.getBoolean(hostActivity, "key_save_is_entry_ranch")));
                // startTime is in seconds; the current time is formatted, parsed back to
                // milliseconds and divided by 1000 so both values share that unit.
                Long startTime = topData.getStartTime();
                String currentTime = DateUtil.format(new Date(), DateUtil.FORMAT_LONG);
                //把当前日期换算成秒数
                Long currentTimes = DateUtil.strToLong(currentTime, DateUtil.FORMAT_LONG) / 1000;
                // Ends a track started more than 12 hours (43200 s) ago; for example, a start at
                // 08:00 seen again at 20:01 is 43260 s old and is ended.
                if ((currentTimes - startTime) > 12 * 60 * 60) {
                    // A visible pause button means the track is recording, so it is paused first;
                    // the end button then opens the stop dialog, and clicking its OK button sends
                    // the stop or cancel broadcast and resets the track.
                    if (pauseRecordButton.getVisibility() == View.VISIBLE) {
                        pauseRecordButton.performClick();
                        endRecordButton.performClick();
                        // dialogView is set by showStopDialog during the end-button click just
                        // above, so here it is the dialog that click just opened.
                        if (dialogView != null && dialogView.getVisibility() == View.VISIBLE) {
                            View view = dialogView.findViewById(R.id.bt_ok);
                            view.performClick();
                            showKnowDialog(hostActivity.getResources().getString(R.string.start_at_12hour_before));
                            totalDistanceText.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    clearTrackViews();
                                }
                            }, 1000);
                        }
                    } else {
                        endRecordButton.performClick();
                        if (dialogView != null && dialogView.getVisibility() == View.VISIBLE) {
                            View view = dialogView.findViewById(R.id.bt_ok);
                            view.performClick();
                            showKnowDialog(hostActivity.getResources().getString(R.string.start_at_12hour_before));
                            totalDistanceText.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    clearTrackViews();
                                }
                            }, 1000);
                        }
                    }
                }
            } else {
                // Without parseable top data the figures cannot be restored, but the buttons still
                // follow the stored state.
                switch (trackState) {
                    case 1:
                        resumeTrail();
                        break;
                    case 2:
                        showPausedState();
                        TrackCommandReceiver.sendPauseTrackBroadcast(hostActivity, true);
                        break;
                }
            }
        }
    }


    /**
     * Syncs the ranch list once when the local table is empty; the count is cached, so later
     * starts skip the database query.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (ranchCount == 0) {
            ranchCount = SkiRanchDB.getInstance().getRanchCount();
        }
        if (ranchCount == 0) {
            if (syncRanchDialog != null) {
                syncRanchDialog.show();
            }
            // Offline, the dialog is closed and SynRanchFinishEveBus is posted anyway; its handler
            // recounts, still finds 0 ranches and shows the retry panel with the know button.
            if (NetWorkUtils.isNetworkConnected()) {
                trailPresenter.getSkiRanches();
            } else {
                if (syncRanchDialog != null) {
                    syncRanchDialog.cancel();
                }
                ToastUtils.show(hostActivity, R.string.no_network_hint);
                HermesEventBus.getDefault().post(new SynRanchFinishEveBus(true));
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        skiMap.onResume();
        // Refreshes room membership on every resume; the reply in showChatDatas clears the map and
        // rebuilds all markers.
        massPresenter.getMassData();
        // Makes sure the self marker exists and draws above member markers (z-index 10) before a
        // position is known.
        if (selfMarker == null) {
            MarkerOptions options = new MarkerOptions();
            options.title("sss").icon(BitmapDescriptorFactory.fromResource(R.drawable.map_self));
            options.setFlat(true);
            selfMarker = aMap.addMarker(options);
            selfMarker.setZIndex(10);
        } else {
            selfMarker.setZIndex(10);
        }
        if (selfLatLng != null) {
            selfMarker.setPosition(selfLatLng);
            selfMarker.setVisible(true);
        }
        // Resume also re-syncs the recording UI, since onHiddenChanged does not fire when the
        // whole activity comes back.
        recoverTrailData(false);
    }

    /**
     * Fills the ad pager with the stored ads and, when there is rank data to show, one extra rank
     * page handled by TrailAdvertisementAdapter. Both branches wire the same indicator and pager;
     * clicking anything inside a page acts and then closes the whole window.
     */
    @Override
    public void showDatas(DayRankModel.DataBean data, String contentId, int rankIndex) {
        if (mIsViewDestroyed) {
            return;
        }
        // Ads saved for recorded tracks; with 2 stored ads and rank data present the pager gets 3
        // pages.
        List<AdModel> ads = SaveModelToSP.getTrackRecordedAd();
        // && binds tighter than ||, so this reads: data shown with a non-zero ski distance, or the
        // online-game flag set; either way data is not null.
        if (data != null && data.isIs_show() && data.getSki_distance_meter() != 0 || data != null && data.isShow_kailas()) {
            if (data.isShow_kailas()) {
                onlineGameTitle = data.getOnline_game_title();
                onlineGameCoverUrl = data.getOnline_game_cover()
                        .getX200();
                onlineGameDesc = data.getOnline_game_desc();
                onlineGameShareUrl = data.getOnline_game_share_url();
            }
            // One page is added for the rank data; with no stored ads it is the only page.
            if (ads == null) {
                adCount = 1;
            } else {
                adCount = ads.size() + 1;
            }
            // Kept in fields because the click listener and showContent read them later, after
            // this call returns.
            dayRankBean = data;
            this.rankIndex = rankIndex;
            shareContentId = contentId;
            //添加广告页
            if (adCount > 0) {
                matchWindowLayout.setVisibility(View.VISIBLE);
                // Every click ends by hiding the window and cancelling the auto-scroll, whichever
                // case ran.
                adAdapter = new TrailAdvertisementAdapter(data, hostActivity, new TrailAdvertisementAdapter.onClickListener() {
                    @Override
                    public void onclick(View view) {
                        switch (view.getId()) {
                            case R.id.share_button:
                                //竞赛分享
                                if (onlineGameShareUrl != null && !mIsViewDestroyed) {
                                    ShareUtils.shareOption(mainTrackLayout, hostActivity, onlineGameTitle, onlineGameDesc, onlineGameShareUrl, onlineGameCoverUrl, "http://a.app.qq.com/o/simple.jsp?pkgname=com.calvono.huabei");

                                }
                                break;
                            case R.id.rank_button:
                                //竞赛跳转
                                ToggleActivityUtils.toChallengeWebviewActivity(hostActivity);
                                break;
                            case R.id.ranch_rank_text:
                                //排名跳转
                                if (dayRankBean != null) {
                                    ToggleActivityUtils.toTrailRankH5Activity(hostActivity, dayRankBean.getSki_ranch_uuid(), dayRankBean.getSki_ranch_name(), "today", 1);
                                }
                                break;
                            case R.id.share_trail_button:
                                if (shareContentId != null) {
                                    sharePresenter.getContent(shareContentId, null, 5);
                                }
                                if (ranchRankHint != null) {
                                    ranchRankHint.setVisibility(View.GONE);
                                }
                                break;
                            default:
                                break;
                        }
                        matchWindowLayout.setVisibility(View.GONE);
                        uiHandler.removeCallbacksAndMessages(null);
                    }
                });
                // The indicator gets one circle per page and is bound to the pager so the
                // highlighted circle follows page changes.
                matchWindowViewPager.setAdapter(adAdapter);
                CircleNavigator circleNavigator = new CircleNavigator(hostActivity);
                circleNavigator.setFollowTouch(false);
                circleNavigator.setCircleCount(adCount);
                circleNavigator.setCircleColor(Color.WHITE);
                circleNavigator.setCircleClickListener(new CircleNavigator.OnCircleClickListener() {
                    @Override
                    public void onClick(int index) {
                        matchWindowViewPager.setCurrentItem(index);
                    }
                });
                viewPagerIndicator.setNavigator(circleNavigator);
                ViewPagerHelper.bind(viewPagerIndicator, matchWindowViewPager);
            }
        } else {
            // Without rank data only the stored ads are paged, and the listener handles the rank
            // and share clicks only.
            if (ads != null) {
                adCount = ads.size();
            }
            if (adCount > 0) {
                matchWindowLayout.setVisibility(View.VISIBLE);
                adAdapter = new TrailAdvertisementAdapter(null, hostActivity, new TrailAdvertisementAdapter.onClickListener() {
                    @Override
                    public void onclick(View view) {
                        switch (view.getId()) {
                            case R.id.ranch_rank_text:
                                //排名跳转
                                if (dayRankBean != null) {
                                    ToggleActivityUtils.toTrailRankH5Activity(hostActivity, dayRankBean.getSki_ranch_uuid(), dayRankBean.getSki_ranch_name(), "today", 1);
                                }
                                break;
                            case R.id.share_trail_button:
                                if (shareContentId != null) {
                                    sharePresenter.getContent(shareContentId, null, 5);
                                }
                                if (ranchRankHint != null) {
                                    ranchRankHint.setVisibility(View.GONE);
                                }
                                break;
                            default:
                                break;
                        }
                        matchWindowLayout.setVisibility(View.GONE);
                        uiHandler.removeCallbacksAndMessages(null);
                    }
                });
                matchWindowViewPager.setAdapter(adAdapter);
                CircleNavigator circleNavigator = new CircleNavigator(hostActivity);
                circleNavigator.setFollowTouch(false);
                circleNavigator.setCircleCount(adCount);
                circleNavigator.setCircleColor(Color.WHITE);
                circleNavigator.setCircleClickListener(new CircleNavigator.OnCircleClickListener() {
                    @Override
                    public void onClick(int index) {
                        matchWindowViewPager.setCurrentItem(index);
                    }
                });
                viewPagerIndicator.setNavigator(circleNavigator);
                ViewPagerHelper.bind(viewPagerIndicator, matchWindowViewPager);
            }
        }

        // With more than one page the pager moves to page 1 after 1 s; the adapter count is
        // checked again because the view may be gone by then.
        if (adCount > 1) {
            uiHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mIsViewDestroyed) {
                        return;
                    }
                    if (adAdapter.getCount() > 1) {
                        matchWindowViewPager.setCurrentItem(1);
                    }
                }
            }, 1000);
        }
    }

    @Override
    public void showUserInfo(SnowUserInfoModel bean) {

    }

    /**
     * Needs both the share content just loaded and the day-rank data, whose share URL is used;
     * otherwise nothing is shared.
     */
    @Override
    public void showContent(ShareContentModel.DataBean data) {
        if (data != null && dayRankBean != null && !mIsViewDestroyed)
            ShareUtils.shareOption(mainTrackLayout, hostActivity, data.getTitle(), data.getDesc(), dayRankBean.getShare_url(), data.getIcon_url()
                    .getX300(), data.getDownload_url());
    }

    /**
     * Shows the nickname search results; an empty list gives a toast instead of the list.
     */
    @Override
    public void showQueryResult(SnowUserInfoModel searchUsers) {
        if (mIsViewDestroyed) {
            return;
        }
        SnowUserInfoModel.DataBean data = searchUsers.getData();
        if (data != null) {
            List<SnowUserInfoModel.DataBean.UsersBean> searchUsersBeen = data.getUsers();
            if (searchUsersBeen.size() == 0) {
                ToastUtils.show(hostActivity, "暂无查询结果");
            } else {
                querySearchResult.setVisibility(View.VISIBLE);
                // A new adapter is set on every search, while the divider is added only when none
                // exists, so repeated searches do not stack dividers.
                querySearchResult.setLayoutManager(new LinearLayoutManager(hostActivity));
                SearchResultAdapter searchResultAdapter = new SearchResultAdapter(hostActivity, this, searchUsersBeen);
                querySearchResult.setAdapter(searchResultAdapter);
                if (querySearchResult.getItemDecorationCount() == 0) {
                    querySearchResult.addItemDecoration(new DividerItemDecoration(hostActivity, 1));
                }
                searchResultAdapter.setOnItemClickListener(new SearchResultAdapter.OnRecyclerViewItemClickListener() {
                    @Override
                    public void onItemClick(SnowUserInfoModel.DataBean.UsersBean userBean) {
                        int userId = userBean.getUser_id();
                        // Only users with a member marker can be jumped to; for others the list
                        // just closes.
                        Marker marker = userMarkers.get(userId);
                        if (querySearchResult.getVisibility() == View.VISIBLE) {
                            querySearchResult.setVisibility(View.GONE);
                        }
                        // Centres on the member at zoom 15; the info window is not opened.
                        if (marker != null) {
                            LatLng position = marker.getPosition();
                            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(position, 15f));
                        }
                    }
                });
            }
        }
    }

    /**
     * Shows the rank number from the rank request sent by the ski_rank button.
     */
    @Override
    public void showRank(UserRankModel bean) {
        if (bean != null && !mIsViewDestroyed)
            skiRank.setText("排名：" + bean.getData()
                    .getRank());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ChatConSuccessEveBus bean) {
        if (bean.isSuccess && !mIsViewDestroyed) {
        }
    }


    /**
     * Reminds the user to set up the background-protection settings; the dialog's right button
     * opens them.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ExceptionPauseEveBus bean) {
        if (bean.isException && !mIsViewDestroyed) {
            showConfirmDialog("请确认版本更新后：\n已经正确完成“滑呗在后台运行时的保护机制”的相关设置，未正确设置将无法正常记录", settingAction);
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        skiMap.onPause();
    }

    /**
     * Unregisters from the bus registered in onCreateView; the map and injected views are also
     * released in onDestroyView.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (skiMap != null)
            skiMap.onDestroy();
        HermesEventBus.getDefault().unregister(this);
        ButterKnife.reset(this);
    }

    /**
     * Stops the AMap location client and drops it, so no fix reaches onLocationChanged after the
     * views are reset.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
            locationClient = null;
        }
        if (skiMap != null)
            skiMap.onDestroy();
        // ButterKnife.reset sets the injected views to null, which is why delayed callbacks here
        // check mIsViewDestroyed or null before touching views.
        ButterKnife.reset(this);
    }

    /**
     * The MapView keeps its own state in the fragment's bundle, as AMap requires.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        skiMap.onSaveInstanceState(outState);
    }

    /**
     * Converts sp to pixels and rounds to the nearest whole pixel: 14 sp at a scaled density of
     * 2.75 gives 38.5 + 0.5 = 39 px.
     */
    public int sp2px(float sp) {
        final float scale = getResources().getDisplayMetrics().scaledDensity;
        return (int) (sp * scale + 0.5f);
    }

    /**
     * Handles AMap fixes: it shares the position with the room, places the self marker on the
     * first fix, resolves the ranch from the local table on every fix, and moves the marker only
     * while not recording.
     */
    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        if (amapLocation != null) {
            // Error code 0 means a valid fix; any other code is only logged and the fix is
            // dropped.
            if (amapLocation.getErrorCode() == 0) {
                //定位成功回调信息，设置相关消息
                int locationType = amapLocation.getLocationType();//获取当前定位结果来源，如网络定位结果，详见定位类型表
                double lat = amapLocation.getLatitude();
                double lng = amapLocation.getLongitude();
                float accuracy = amapLocation.getAccuracy();//获取精度信息
                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");//定位时间
                String date = df.format(new Date(amapLocation.getTime()));
                // A fix inside a ranch is shared with the room even when the user has turned
                // position sharing off.
                boolean isInRanch = CurrentRanch.getInstance()
                        .isInRanch(lat, lng);
                // Sent only while the chat websocket is connected and the user is in a room
                // (roomId not 0).
                if (ChatWebsocket.mIsConnectSuccess && roomId != 0 && (sendLocationEnabled || isInRanch)) {
                    ChatWebsocket.sendLocation(lat, lng, roomId);
                }
                if (selfLatLng == null) {
                    selfLatLng = new LatLng(lat, lng);
                }
                // The first fix centres the camera at zoom 15 on the user and adds a self marker
                // at that point.
                if (firstFixFlag) {
                    firstFixFlag = false;
                    MarkerOptions options = new MarkerOptions();
                    options.title("sss").icon(BitmapDescriptorFactory.fromResource(R.drawable.map_self));
                    options.setFlat(true);
                    selfMarker = aMap.addMarker(options);
                    selfMarker.setZIndex(10);
                    selfMarker.setFlat(true);
                    selfLatLng = new LatLng(lat, lng);
                    selfMarker.setPosition(selfLatLng);
                    selfMarker.setVisible(true);
                    // The ranch containing the fix is stored in the fields and, when its id is not
                    // 0, saved under the key that onRanchEntered and switchRanch compare with
                    // later.
                    SkiRanchDbEntity ranch = SkiRanchDB.getInstance()
                            .queryRanch(lat, lng);
                    if (ranch != null) {
                        ranchName = ranch.getName();
                        ranchId = ranch.getId();
                        if (ranchId != 0)
                            PreferencesUtils.putInt(hostActivity, "key_save_ranch_id_info", ranchId);
                        ranchUuid = ranch.getUuid();
                    }
                    aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(lat, lng), 15));
                } else {
                    SkiRanchDbEntity ranch = SkiRanchDB.getInstance()
                            .queryRanch(lat, lng);
                    if (ranch != null) {
                        ranchName = ranch.getName();
                        ranchId = ranch.getId();
                        if (ranchId != 0)
                            PreferencesUtils.putInt(hostActivity, "key_save_ranch_id_info", ranchId);
                        ranchUuid = ranch.getUuid();
                    }
                }
                // While recording, positions come from the location service through
                // MySelfLocationModel, so AMap fixes stop moving the self marker.
                if (!trailRecording) {
                    selfLatLng = new LatLng(lat, lng);
                    if (selfMarker == null) {
                        MarkerOptions options = new MarkerOptions();
                        options.title("sss").icon(BitmapDescriptorFactory.fromResource(R.drawable.map_self));
                        options.setFlat(true);
                        selfMarker = aMap.addMarker(options);
                        selfMarker.setZIndex(10);
                        selfMarker.setPosition(new LatLng(lat, lng));
                    } else {
                        selfMarker.setPosition(new LatLng(lat, lng));
                    }
                    selfMarker.setVisible(true);
                }
            } else {
                //显示错误信息ErrCode是错误码，errInfo是错误信息，详见错误码表。
                Log.e("AmapError", "location Error, ErrCode:"
                        + amapLocation.getErrorCode() + ", errInfo:"
                        + amapLocation.getErrorInfo());
            }
        }
    }


    /**
     * Adds a member marker once the avatar load ends (loaded or failed, head left empty); nothing
     * is added if loading is cancelled. The marker starts with no position and is recorded as
     * offline until an "update" event arrives.
     */
    public void createHead(String url, int userId, MarkerOptions options) {
        MarkerOptions markerOptions = options;
        View headView = LayoutInflater.from(hostActivity).inflate(R.layout.trail_user_head, null);
        final CircleImageView headImage = (CircleImageView) headView.findViewById(R.id.trail_user_head);
        final RelativeLayout root_layout = (RelativeLayout) headView.findViewById(R.id.root_layout);
        final CircleImageView cover = (CircleImageView) headView.findViewById(R.id.trail_user_head_cover);
        ImageLoader.getInstance().loadImage(url, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {

            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                // The marker is still added, with the head left empty.
                onLoadingComplete(imageUri, view, null);
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                // Runs on both success and failure; after a failure the bitmap is null and the
                // head stays empty.
                headImage.setImageBitmap(loadedImage);
                cover.setVisibility(View.GONE);
                root_layout.setBackgroundResource(R.drawable.map_little_on_line);
                // The icon is drawn from the inflated head view at this moment, so later changes
                // to that view do not reach the marker.
                markerOptions.icon(BitmapDescriptorFactory.fromView(headView));
                markerOptions.setFlat(true);
                Marker marker = aMap.addMarker(markerOptions);
                // The avatar is cached so the "status" event can redraw the head without loading
                // it again; it is null when the load failed.
                userAvatars.put(userId, loadedImage);
                userMarkers.put(userId, marker);
                userOnlineStates.put(userId, false);
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {

            }
        });
    }


    /**
     * Shows the elapsed recording time in seconds and checks the 12-hour limit while recording.
     */
    public void setSportTime(int time) {
        if (mIsViewDestroyed) {
            return;
        }
        recordTimeText.setText(DateUtil.calculationsTime(time));
        // Every fifth second the hint line switches between the background-protection link and the
        // GPS status text, e.g. at 0, 5 and 10 s it flips each time.
        if (time % 5 == 0) {
            if (daemonSetting.getVisibility() == View.VISIBLE) {
                daemonSetting.setVisibility(View.GONE);
                gpsStatusHintText.setVisibility(View.VISIBLE);
            } else {
                daemonSetting.setVisibility(View.VISIBLE);
                gpsStatusHintText.setVisibility(View.GONE);
            }
        }
        if (trackState == 1) {
            // At 43200 s (12 hours) of recording the track is paused, ended and confirmed by
            // clicking the same buttons a user would.
            if (time >= 12 * 60 * 60) {
                pauseRecordButton.performClick();
                endRecordButton.performClick();
                // The end click above opened the stop dialog and set dialogView, so clicking its
                // OK runs the save-or-discard path and resetTrail.
                if (dialogView != null) {
                    View view = dialogView.findViewById(R.id.bt_ok);
                    view.performClick();
                }
                showKnowDialog(hostActivity.getResources().getString(R.string.start_overtime_hint));
                // The figures are zeroed 1 s later, after the stop path has run.
                totalDistanceText.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        recordTimeText.setText("00:00:00");
                        totalDistanceText.setText("0.00");
                        mostSpeedText.setText(String.valueOf(0));
                        elevationText.setText(String.valueOf(0));
                        mostSlopeText.setText(String.valueOf(0));
                        verticalDistance.setText(String.valueOf(0));
                        cableCarRanks.setText(String.valueOf(0));
                        totalDistanceText.setText("0.00");
                    }
                }, 1000);
            }
        }
    }


    /**
     * Distances arrive in metres and are shown in kilometres; other figures are shown as the plain
     * numbers received.
     */
    public void updateTrackData(TrackViewModel data) {
        if (mIsViewDestroyed) {
            return;
        }
        totalDistance = data.getTotalDistance();
        totalDistanceText.setText(doubleFormat.format((double) totalDistance * 0.001));
        mostSpeedText.setText(String.valueOf(data.getTopSpeed()));
        elevationText.setText(String.valueOf(data.getCurrentAltitude()));
        mostSlopeText.setText(String.valueOf(data.getMaxSlopeAngle()));
        verticalDistance.setText(String.valueOf(data.getVerticalDistance()));
        cableCarRanks.setText(String.valueOf(data.getSkiCount()));
        int skiDistance = data.getSkiDistance();
        this.skiDistance.setText(doubleFormat.format((double) skiDistance * 0.001));
    }

    /**
     * Resumes a paused track; with low battery or GPS off it only shows a dialog and the paused
     * buttons stay.
     */
    private void resumeTrail() {
        // The Timer thread in timer() increments the same counter under the same lock.
        synchronized (this) {
            pauseSeconds = 0;
        }
        if (batteryLevel <= 10) {
            showKnowDialog(hostActivity.getResources()
                    .getString(R.string.battery_too_lowest_hint));
        } else {
            // GPS off gives the confirm dialog whose OK opens the system GPS settings.
            if (!GPSUtils.gpsIsOpen(hostActivity)) {
                showConfirmDialog(hostActivity.getResources()
                        .getString(R.string.gps_not_open), openAction);
            } else {
                //开启service
                if (!GPSUtils.isServiceRunning(hostActivity, LocationService.class.getCanonicalName())) {
                    // The service is started only if not already running, so resuming does not
                    // start a second one.
                    Intent locationService = new Intent(hostActivity, LocationService.class);
                    hostActivity.startService(locationService);
                }
                HermesEventBus.getDefault().post(new TrailIsContinueEveBus(true));
                showRecordingState();
                TrackCommandReceiver.sendRestartTrackBroadcast(hostActivity);
            }
        }
    }

    /**
     * Starts a new track after the checks; the recording flag is saved before the battery and GPS
     * checks, so it is set even when those checks stop the start.
     */
    private void startTrail() {
        trailRecording = true;
        SaveModelToSP.saveTrailStatusSpInfo(true);
        // The background-protection reminder is shown on every start.
        showConfirmDialog("请确认版本更新后：\n已经正确完成“滑呗在后台运行时的保护机制”的相关设置，未正确设置将无法正常记录", settingAction);
        // Created only once; timer() reuses and reschedules it on each pause.
        if (trailTimer == null) {
            trailTimer = new Timer();
        }
        if (batteryLevel <= 10) {
            showKnowDialog(hostActivity.getResources()
                    .getString(R.string.battery_too_lowest_hint));
        } else {
            if (!GPSUtils.gpsIsOpen(hostActivity)) {
                showConfirmDialog(hostActivity.getResources()
                        .getString(R.string.gps_not_open), openAction);
            } else {
                //开启service
                if (!GPSUtils.isServiceRunning(hostActivity, LocationService.class.getCanonicalName())) {
                    Intent locationService = new Intent(hostActivity, LocationService.class);
                    hostActivity.startService(locationService);
                }
                // A 3 s countdown animation runs before recording starts; the start broadcast,
                // recording buttons and sound all wait for it.
                gifLayout.setVisibility(View.VISIBLE);
                timerGifImage.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The views may have been reset during the 3 s delay, so the layout is
                        // checked for null; the broadcast is still sent.
                        if (gifLayout != null)
                            gifLayout.setVisibility(View.GONE);
                        TrackCommandReceiver.sendStartTrackBroadcast(hostActivity);
                        showRecordingState();
                        //播放开始录制音效
                        UsingTrailSound.getInstance()
                                .startRecord();
                    }
                }, 3000);
            }
        }
    }

    /**
     * The state is set before the view check so trackState stays correct even when the views are
     * gone.
     */
    private void showPausedState() {
        trackState = 2;
        if (mIsViewDestroyed) {
            return;
        }
        startRecordButton.setVisibility(View.GONE);
        pauseRecordButton.setVisibility(View.GONE);
        continueRecordButton.setVisibility(View.VISIBLE);
        endRecordButton.setVisibility(View.VISIBLE);
    }

    /**
     * Recording shows only the pause button; showPausedState shows continue and end instead.
     */
    private void showRecordingState() {
        trackState = 1;
        if (mIsViewDestroyed) {
            return;
        }
        pauseRecordButton.setVisibility(View.VISIBLE);
        startRecordButton.setVisibility(View.GONE);
        continueRecordButton.setVisibility(View.GONE);
        endRecordButton.setVisibility(View.GONE);
    }

    /**
     * Returns everything to idle: it stops the service, clears the ranch status, zeroes the
     * figures and releases the sound player. It sends no stop or cancel broadcast, so callers send
     * one first.
     */
    private void resetTrail() {
        trackState = 0;
        trailRecording = false;
        // Clearing the saved ranch id to 0 means the next ranch comparison in onRanchEntered or
        // switchRanch sees a different ranch.
        PreferencesUtils.putInt(hostActivity, "key_save_ranch_id_info", 0);
        //停止service
        if (GPSUtils.isServiceRunning(hostActivity, LocationService.class.getCanonicalName())) {
            // Stopped only if running, through the service's own helper.
            LocationService.stopLocationSer(hostActivity);
        }
        // These three events tell other listeners the user is no longer in a ranch, auto-stop is
        // off and there is no current ranch data.
        HermesEventBus.getDefault().post(new TrailIsInRanchEveBus(false));
        HermesEventBus.getDefault().post(new TrailIsAutoStopEveBus(false));
        HermesEventBus.getDefault().post(new TrailRanchDataEveBus(null));
        ranchStatusText = "";
        if (!mIsViewDestroyed) {
            continueRecordButton.setVisibility(View.GONE);
            endRecordButton.setVisibility(View.GONE);
            pauseRecordButton.setVisibility(View.GONE);
            startRecordButton.setVisibility(View.VISIBLE);
            recordTimeText.setText("00:00:00");
            totalDistanceText.setText("0.00");
            mostSpeedText.setText(String.valueOf(0));
            elevationText.setText(String.valueOf(0));
            mostSlopeText.setText(String.valueOf(0));
            verticalDistance.setText(String.valueOf(0));
            cableCarRanks.setText(String.valueOf(0));
            totalDistanceText.setText("0.00");
            totalDistance = 0;
        }
        // Runs even when the views are gone, so the sound player is released in any case.
        UsingTrailSound.getInstance()
                .releasePlayer();
    }

    /**
     * Builds a two-button dialog whose OK runs the action named by action; the other button only
     * closes it.
     */
    private void showConfirmDialog(String message, final String action) {
        View inflate = View.inflate(hostActivity, R.layout.custom_dialog_hint_layout, null);
        final Dialog dialog = new Dialog(hostActivity, R.style.custom_window_dialog);
        dialog.addContentView(inflate, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        String leftString = "取消";
        String rightString = "确定";
        // The background-protection dialog uses its own button texts ("already set" and "set
        // now").
        if (action.equals(settingAction)) {
            leftString = "已经设置";
            rightString = "立即设置";
        }
        // The same listener gets both buttons' clicks; both close the dialog and only bt_ok runs
        // the action.
        ViewUtils.showOtherDiaog(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.cancel();
                }
                // continueAction ends the track as saved when there is distance and as cancelled
                // when there is none, then resets.
                if (v.getId() == R.id.bt_ok) {
                    switch (action) {
                        case continueAction:
                            if (totalDistance > 0) {
                                TrackCommandReceiver.sendStopTrackBroadcast(hostActivity);
                            } else {
                                TrackCommandReceiver.sendCancelTrackBroadcast(hostActivity);
                            }
                            resetTrail();
                            break;
                        case openAction:
                            ToggleActivityUtils.gotoGpsSystemSetting(hostActivity);
                            break;
                        case settingAction:
                            IntentWrapper2.whiteListMatters2(hostActivity, "轨迹记录功能");
                            break;
                        default:
                            break;
                    }
                }
            }
        }, inflate, message, leftString, rightString);
    }


    /**
     * Closes the dialog ViewUtils is currently showing before opening a new one, so a later
     * message replaces an earlier one instead of stacking.
     */
    private void showKnowDialog(String message) {
        if (mIsViewDestroyed) {
            return;
        }
        ViewUtils.closeKnowDiaog();
        View inflate = View.inflate(hostActivity, R.layout.know_dialog_hint_layout, null);
        ViewUtils.showKnowDiaog(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getId() == R.id.know_button) {
                    ViewUtils.closeKnowDiaog();
                }
            }
        }, hostActivity, inflate, message, getResources().getString(R.string.know));
    }

    /**
     * View of the most recent stop dialog, kept so the automatic 12-hour endings can click its OK
     * button.
     */
    private View dialogView;

    /**
     * Asks how to end the track. finishCondition 1 when ranchStatusText holds a ranch name (a
     * plain OK/cancel confirm), and condition 2 otherwise, where a track with distance may not be
     * a ski track and the buttons become "don't save" and "save". A zero distance gives the "too
     * little data" message in both cases.
     */
    private void showStopDialog() {
        String message = "";
        int finishCondition = 0;
        String leftString = "取消";
        String rightString = "确定";
        // The empty text, the not-in-ranch text and one more fixed hint all lead to condition 2;
        // in this code only the "you are at" text set on entering a ranch gives condition 1.
        if (ranchStatusText != null && !ranchStatusText.equals("") && !ranchStatusText.equals("您不在雪场范围内") && !ranchStatusText.equals("为了数据准确，请到开阔地")) {
            finishCondition = 1;
            leftString = hostActivity.getResources()
                    .getString(R.string.cancel);
            rightString = hostActivity.getResources()
                    .getString(R.string.ok);
            message = ResourceUtils.getString(R.string.do_you_confirm_to_stop_and_save_the_data);
            if (totalDistance == 0) {
                message = ResourceUtils.getString(R.string.ski_data_too_little_no_save);
            }
        } else {
            finishCondition = 2;
            leftString = "不保存";
            rightString = "保存";
            message = "貌似不是滑雪轨迹哦，您要保存吗?";
            if (totalDistance == 0) {
                message = ResourceUtils.getString(R.string.ski_data_too_little_no_save);
                leftString = hostActivity.getResources()
                        .getString(R.string.cancel);
                rightString = hostActivity.getResources()
                        .getString(R.string.ok);
            }
        }
        // Stored in the field before showing, so code that clicked the end button can then find
        // and click this dialog's OK.
        dialogView = View.inflate(hostActivity, R.layout.custom_dialog_hint_layout, null);
        final Dialog dialog = new Dialog(hostActivity, R.style.custom_window_dialog);
        dialog.addContentView(dialogView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        final int finalFinishCondition = finishCondition;
        ViewUtils.showOtherDiaog(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.cancel();
                }
                // OK saves the track (stop broadcast) when it has distance and cancels it
                // otherwise, hides the fragment, clears the saved recording flag and resets.
                if (v.getId() == R.id.bt_ok) {
                    if (totalDistance > 0) {
                        TrackCommandReceiver.sendStopTrackBroadcast(hostActivity);
                    } else {
                        TrackCommandReceiver.sendCancelTrackBroadcast(hostActivity);
                    }
                    HermesEventBus.getDefault().post(new HideTrackFragmentEveBus(true));
                    SaveModelToSP.saveTrailStatusSpInfo(false);
                    // Must stay before resetTrail, which sets totalDistance to 0; with a track
                    // saved outside a known ranch the user is offered to apply for the ranch.
                    if (finalFinishCondition == 2 && totalDistance > 0) {
                        showApplyRanchDialog();
                    }
                    resetTrail();
                    PreferencesUtils.putBoolean(hostActivity, "key_save_is_entry_ranch", false);
                    HermesEventBus.getDefault().post(new TrailIsEntryEveBus(false));
                } else {
                    // The left button discards only a condition-2 track with distance; in every
                    // other case it just closes the dialog and recording goes on.
                    if (finalFinishCondition == 2 && totalDistance > 0) {
                        HermesEventBus.getDefault().post(new HideTrackFragmentEveBus(true));
                        SaveModelToSP.saveTrailStatusSpInfo(false);
                        TrackCommandReceiver.sendCancelTrackBroadcast(hostActivity);
                        resetTrail();
                        PreferencesUtils.putBoolean(hostActivity, "key_save_is_entry_ranch", false);
                        HermesEventBus.getDefault().post(new TrailIsEntryEveBus(false));
                    }
                }
            }
        }, dialogView, message, leftString, rightString);
    }

    /**
     * Offers to request that the ranch be added; OK opens the apply screen with 0 and null as
     * arguments.
     */
    private void showApplyRanchDialog() {
        View inflate = View.inflate(hostActivity, R.layout.custom_dialog_hint_layout, null);
        final Dialog dialog = new Dialog(hostActivity, R.style.custom_window_dialog);
        dialog.addContentView(inflate, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        String message = "貌似这个雪场还没有添加过\n要申请添加吗？";
        String leftString = "返回";
        String rightString = "申请";
        ViewUtils.showOtherDiaog(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.cancel();
                }
                if (v.getId() == R.id.bt_ok) {
                    ToggleActivityUtils.toApplyNewWallActivity(hostActivity, 0, null);
                }
            }
        }, inflate, message, leftString, rightString);
    }

    /**
     * Used when a new track starts on a ranch change: recording buttons on, figures cleared.
     */
    private void restartRecordUi() {
        showRecordingState();
        clearTrackViews();
    }

    /**
     * Also clears the ski-distance text, which resetTrail leaves as it is.
     */
    private void clearTrackViews() {
        if (mIsViewDestroyed) {
            return;
        }
        recordTimeText.setText("00:00:00");
        totalDistanceText.setText("0.00");
        mostSpeedText.setText(String.valueOf(0));
        elevationText.setText(String.valueOf(0));
        mostSlopeText.setText(String.valueOf(0));
        verticalDistance.setText(String.valueOf(0));
        cableCarRanks.setText(String.valueOf(0));
        totalDistanceText.setText("0.00");
        skiDistance.setText("0.00");
        totalDistance = 0;
    }

    /**
     * Figures update while recording; the test id box being visible also lets the simulated
     * track's figures through.
     */
    public void setTrackData(TrackViewModel trackViewModel) {
        if (trackState == 1) {
            updateTrackData(trackViewModel);
        }
        if (inputId.getVisibility() == View.VISIBLE) {
            updateTrackData(trackViewModel);
        }
    }

    /**
     * Shows signal strength in five steps: above 18 four bars, 13 to 18 three, 6 to 12 two, 1 to 5
     * one, 0 none; for 15 the three-bar icon and the ranch status are shown. A negative value only
     * makes the layout visible.
     */
    public void setGpsStatus(int status) {
        if (mIsViewDestroyed) {
            return;
        }
        gpsLayout.setVisibility(View.VISIBLE);
        if (status > 18) {
            gpsStatusHintText.setText(ranchStatusText);
            gpsImage.setImageResource(R.drawable.trail_gps_four);
        } else if (status > 12) {
            gpsStatusHintText.setText(ranchStatusText);
            gpsImage.setImageResource(R.drawable.trail_gps_three);
        } else if (status > 5) {
            gpsStatusHintText.setText(ranchStatusText);
            gpsImage.setImageResource(R.drawable.trail_gps_two);
        } else if (status > 0) {
            gpsStatusHintText.setText("为了数据准确，请到开阔地");
            gpsImage.setImageResource(R.drawable.trail_gps_one);
        } else if (status == 0) {
            gpsStatusHintText.setText("为了数据准确，请到开阔地");
            gpsImage.setImageResource(R.drawable.trail_gps_zero);
        }
    }

    /**
     * Handles an automatic stop while recording: the buttons switch to paused and a dialog and
     * sound explain why.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(StopTrailEveBus isStop) {
        if (isStop.isStop && trackState == 1) {
            showPausedState();
            String message = "";
            // 1 means the user left the ranch and 2 means GPS was turned off; any other value
            // shows the dialog with an empty message and no sound.
            switch (isStop.fromWhere) {
                case 1:
                    message = hostActivity.getResources()
                            .getString(R.string.leave_ranch_hint);
                    //播放离开雪场
                    UsingTrailSound.getInstance()
                            .aboutResort(false);
                    break;
                case 2:
                    message = hostActivity.getResources()
                            .getString(R.string.gps_prohibited_hint);
                    //播放GPS关闭
                    UsingTrailSound.getInstance()
                            .gpsClose();
                    break;
                default:
                    break;
            }
            showKnowDialog(message);
        }
    }

    /**
     * Whether the position is shared with the room outside ranches; initData reads the saved value
     * and ShowSelfLocationModel events change it.
     */
    private boolean sendLocationEnabled;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ShowSelfLocationModel showSelf) {
        if (showSelf.isShowSelf()) {
            sendLocationEnabled = true;
        } else {
            sendLocationEnabled = false;
        }
    }

    /**
     * Only a paused track reacts when a ranch is entered; idle and recording states ignore the
     * event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(StartTrailEveBus startTrailEveBus) {
        if (startTrailEveBus.isStart) {
            if (trackState == 2) {
                onRanchEntered(startTrailEveBus.entity);
            }
        }
    }

    /**
     * Returning to the saved ranch resumes the same track; entering another ranch ends the current
     * track (saved if it has distance) and starts a new one there.
     */
    private void onRanchEntered(SkiRanchDbEntity entity) {
        HermesEventBus.getDefault()
                .post(new TrailIsInRanchEveBus(true));
        HermesEventBus.getDefault()
                .post(new TrailIsAutoStopEveBus(false));
        HermesEventBus.getDefault()
                .post(new TrailRanchDataEveBus(entity));
        // This text makes showStopDialog treat the track as a ranch track (finishCondition 1).
        ranchStatusText = "您目前正处于" + entity.getName();
        int ranchId = PreferencesUtils.getInt(hostActivity, "key_save_ranch_id_info");
        // The saved id is the one written by the position lookups, IsRanchEveBus and earlier ranch
        // changes; after resetTrail it is 0.
        if (entity.getId() == ranchId) {
            showRecordingState();
            TrackCommandReceiver.sendRestartTrackBroadcast(hostActivity);
            showKnowDialog("您已返回雪场，继续为您记录！");
            UsingTrailSound.getInstance()
                    .aboutResort(true);
        } else {
            // Distance decides between keeping and discarding the old track before the new one
            // starts.
            if (totalDistance > 0) {
                TrackCommandReceiver.sendStopTrackBroadcast(hostActivity);
            } else {
                TrackCommandReceiver.sendCancelTrackBroadcast(hostActivity);
            }
            showKnowDialog(hostActivity.getResources()
                    .getString(R.string.change_ranch_hint));
            // The start broadcast follows the stop or cancel, so the old track is closed before
            // the new one begins.
            TrackCommandReceiver.sendStartTrackBroadcast(hostActivity);
            restartRecordUi();
            PreferencesUtils.putInt(hostActivity, "key_save_ranch_id_info", entity.getId());
            //播放换雪场
            UsingTrailSound.getInstance()
                    .changeResort();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(WebsocketLinkSucceedEveBus isConnected) {
        if (isConnected.isLinkSucceed) {
        }
    }

    /**
     * Shown when the location side reports GPS closed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GpsClosedEveBus isClosed) {
        if (isClosed.isClosed) {
            showKnowDialog("GPS尚未打开，无法进行定位，请打开~");
        }
    }

    /**
     * Runs when ranch syncing ends, whether from the network or from the offline path in onStart
     * and the know button.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SynRanchFinishEveBus isFinish) {
        if (isFinish.isFinish) {
            if (syncRanchDialog != null && syncRanchDialog.isShowing()) {
                syncRanchDialog.cancel();
            }
            ranchCount = SkiRanchDB.getInstance()
                    .getRanchCount();
            // Still no ranches means the sync failed or was skipped, so the retry panel with the
            // know button appears.
            if (ranchCount == 0) {
                if (syncRanchLayout != null)
                    syncRanchLayout.setVisibility(View.VISIBLE);
            } else {
                if (syncRanchLayout != null)
                    syncRanchLayout.setVisibility(View.GONE);
            }
            // The ranch database connection is released once the count is taken.
            DBManager.getInstance()
                    .releaseConn();
        }
    }

    /**
     * Records the ranch the user entered, marks the entry in CurrentRanch and preferences, and
     * switches tracks when the event asks to continue.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(IsRanchEveBus entity) {
        if (entity.entity != null) {
            ranchId = entity.entity.getId();
            if (ranchId != 0)
                PreferencesUtils.putInt(hostActivity, "key_save_ranch_id_info", ranchId);
            PreferencesUtils.putInt(hostActivity, "key_save_ranch_id_info", entity.entity.getId());
            ranchStatusText = "您目前正处于" + entity.entity.getName();
            ranchName = entity.entity.getName();
            // These flags are read by other components through CurrentRanch and the saved
            // preference.
            CurrentRanch.getInstance().mIsEntry = true;
            PreferencesUtils.putBoolean(hostActivity, "key_save_is_entry_ranch", true);
            // switchRanch runs with the entity only when isContinue is set, and the flag in
            // CurrentRanch is then cleared.
            if (entity.isContinue) {
                switchRanch(entity.entity);
                CurrentRanch.getInstance().mIsContinue = false;
            }
        }

    }

    /**
     * Ends the current track and starts a new one when the entity's ranch differs from the saved
     * id; ranch id 0 and the same id do nothing. Unlike onRanchEntered it posts no ranch events
     * and plays no sound.
     */
    private void switchRanch(SkiRanchDbEntity entity) {
        if (entity != null && entity.getId() != 0) {
            int ranchId = PreferencesUtils.getInt(hostActivity, "key_save_ranch_id_info");
            if (entity.getId() != ranchId) {
                if (totalDistance > 0) {
                    TrackCommandReceiver.sendStopTrackBroadcast(hostActivity);
                } else {
                    TrackCommandReceiver.sendCancelTrackBroadcast(hostActivity);
                }
                showKnowDialog(hostActivity.getResources()
                        .getString(R.string.change_ranch_hint));
                TrackCommandReceiver.sendStartTrackBroadcast(hostActivity);
                restartRecordUi();
                PreferencesUtils.putInt(hostActivity, "key_save_ranch_id_info", entity.getId());
            }
        }
    }

    /**
     * Sets the not-in-ranch text, which leads showStopDialog to the "not a ski track" dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(NoRanchEveBus noRanchEveBus) {
        if (noRanchEveBus.noRanch) {
            ranchStatusText = "您不在雪场范围内";
        }
    }

    /**
     * Shows the previous-record bar when the previous distance is not 0, shrinking the map by
     * buttonHeight unless it fills the screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PreRanksDataModel model) {
        if (model.getPre_ski_distance() != 0) {
            if (!isFullScreen) {
                ViewGroup.LayoutParams layoutParams = mapRelativeLayout.getLayoutParams();
                layoutParams.height = mapHeight - buttonHeight;
                mapRelativeLayout.setLayoutParams(layoutParams);
            }
            preRanksRelativeLayout.setVisibility(View.VISIBLE);
            preRanksTime.setText(DateUtil.calculationsTime(model.getPre_duration()));
            // Metres divided by 1000.0 without rounding, so 2500 m is shown as "2.5km".
            preRanksDistance.setText(model.getPre_ski_distance() / 1000.0 + "km");
            preRanksSpeed.setText(model.getPre_top_speed() + "km/h");
        }
    }

    /**
     * Hides the bar and gives the map its full normal height back, unless in full-screen mode.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(HidePreRanksModel hidePreRanksModel) {
        if (hidePreRanksModel.isHide) {
            preRanksRelativeLayout.setVisibility(View.GONE);
            if (!isFullScreen) {
                ViewGroup.LayoutParams layoutParams = mapRelativeLayout.getLayoutParams();
                layoutParams.height = mapHeight;
                mapRelativeLayout.setLayoutParams(layoutParams);
            }
        }
    }

    /**
     * Handles positions from the location service during recording. They arrive as GPS coordinates
     * and are converted into the map's coordinate system before use; a conversion failure is only
     * logged and the event is dropped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MySelfLocationModel model) {
        double lat = model.getLatitude();
        double lng = model.getLongitude();
        locationCount++;
        CoordinateConverter converter = new CoordinateConverter(hostActivity);
        converter.from(CoordinateConverter.CoordType.GPS);
        try {//要转换的地理坐标点 DPoint类型
            converter.coord(new DPoint(lat, lng));
            DPoint dPoint = converter.convert();
            //需要转换成高德坐标的类
            LatLng gaodeLatLng = new LatLng(dPoint.getLatitude(), dPoint.getLongitude());
            if (selfMarker == null) {
                MarkerOptions options = new MarkerOptions();
                options.title("sss").icon(BitmapDescriptorFactory.fromResource(R.drawable.map_self));
                options.setFlat(true);
                selfMarker = aMap.addMarker(options);
                selfMarker.setZIndex(10);
                selfMarker.setPosition(gaodeLatLng);
            } else {
                // The marker only moves on every fifth event (counts 5, 10, 15), while selfLatLng
                // and trackPoints take every position.
                if (locationCount % 5 == 0)
                    selfMarker.setPosition(gaodeLatLng);
            }
            selfMarker.setVisible(true);
            selfLatLng = gaodeLatLng;
            trackPoints.add(selfLatLng);
            // The first event centres the camera and looks up the ranch; later events skip both.
            if (isInitialLocation) {
                previousLatLng = selfLatLng;
                isInitialLocation = false;
                SkiRanchDbEntity ranch = SkiRanchDB.getInstance()
                        .queryRanch(lat, lng);
                if (ranch != null) {
                    ranchName = ranch.getName();
                    ranchId = ranch.getId();
                    if (ranchId != 0)
                        PreferencesUtils.putInt(hostActivity, "key_save_ranch_id_info", ranchId);
                    ranchUuid = ranch.getUuid();
                }
                aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(selfLatLng, 15));
            } else {
                // previousLatLng follows the same every-fifth-event rule as the marker.
                if (locationCount % 5 == 0)
                    previousLatLng = selfLatLng;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles room updates pushed over the chat connection, switching on the type: "new" adds a
     * member, "update" moves one, "destroy" removes one or reloads the room, and "status" redraws
     * a marker's online look.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MassDataModel model) {
        if (model == null)
            return;
        String type = model.getType();
        switch (type) {
            // Skipped for users who already have a marker, so a repeated "new" event adds nothing.
            case "new":
                int user_id = model.getUser_id();
                Marker marker = userMarkers.get(user_id);
                if (marker == null) {
                    String image = model.getImage();
                    String nickname = model.getNickname();
                    int room_status = model.getRoom_status();
                    String s = "";
                    // This title has three fields (name, room status, admin flag) and no sharing
                    // flag, so fillInfoWindow shows no coordinates for it.
                    if (user_id == roomAdminId) {
                        s = nickname + "&" + room_status + "&1";
                    } else {
                        s = nickname + "&" + room_status + "&0";
                    }
                    int gender = model.getGender();
                    MarkerOptions options = new MarkerOptions();
                    options.title(s);
                    UserBean userBean = new UserBean();
                    userBean.setNickname(nickname);
                    userBean.setId(user_id);
                    userBean.setGender(gender);
                    userBean.setRoom_status(1);
                    UserBean.AvatarBean avatarBean = new UserBean.AvatarBean();
                    avatarBean.setX200(image);
                    userBean.setAvatar(avatarBean);
                    // Appends to the list from showChatDatas; the marker itself appears once
                    // createHead's avatar load ends.
                    massUsers.add(userBean);
                    createHead(image, user_id, options);
                }
                break;
            // Moves a known member and marks them online; updates for users without a marker are
            // ignored.
            case "update":
                int user_id2 = model.getUser_id();
                double lat = model.getLat();
                double lng = model.getLng();
                boolean show_position = model.isShow_position();
                LatLng gaodeLatLng2 = new LatLng(lat, lng);
                Marker marker2 = userMarkers.get(user_id2);
                if (marker2 != null) {
                    marker2.setPosition(gaodeLatLng2);
                    // When the member hides their position the snippet becomes "0&0", which makes
                    // fillInfoWindow hide the coordinates.
                    if (show_position) {
                        marker2.setSnippet(lng + "&" + lat);
                    } else {
                        marker2.setSnippet("0&0");
                    }
                    marker2.setVisible(true);
                    userOnlineStates.put(user_id2, true);
                }
                break;
            // A living_type of 3, or the user's own id, reloads the whole room instead of removing
            // one member.
            case "destroy":
                int user_id3 = model.getUser_id();
                int living_type = model.getLiving_type();
                // Another member left: they are removed from massUsers, their marker is hidden
                // when it was online and then forgotten, and they are recorded as offline.
                if (userId != user_id3 && living_type != 3) {
                    Iterator<UserBean> iterator = massUsers.iterator();
                    while (iterator.hasNext()) {
                        UserBean next = iterator.next();
                        int id = next.getId();
                        if (id == user_id3) {
                            iterator.remove();
                        }
                    }
                    Marker destroyMarker = userMarkers.get(user_id3);
                    if (destroyMarker != null && userOnlineStates.get(user_id3))
                        destroyMarker.setVisible(false);
                    userMarkers.remove(user_id3);
                    userOnlineStates.put(user_id3, false);
                } else {
                    // The socket is closed before the room is fetched again; showChatDatas
                    // reconnects when the user is still in a room.
                    ChatWebsocket.closeWebSocket();
                    massPresenter.getMassData();
                }
                break;
            // Redraws a member's marker for a new room status, as a new marker at the old position
            // with the old snippet that replaces the old one.
            case "status":
                int user_id4 = model.getUser_id();
                int room_status4 = model.getRoom_status();
                Marker markerStatus = userMarkers.get(user_id4);
                View headView = LayoutInflater.from(hostActivity).inflate(R.layout.trail_user_head, null);
                final CircleImageView headImage = (CircleImageView) headView.findViewById(R.id.trail_user_head);
                final RelativeLayout root_layout = (RelativeLayout) headView.findViewById(R.id.root_layout);
                final CircleImageView cover = (CircleImageView) headView.findViewById(R.id.trail_user_head_cover);
                // Only a change to status 0 is copied into massUsers.
                for (UserBean userBean : massUsers) {
                    if (userBean.getId() == user_id4) {
                        if (room_status4 == 0) {
                            userBean.setRoom_status(0);
                        }
                    }
                }
                if (markerStatus != null) {
                    String[] titleParts = markerStatus.getTitle()
                            .split("&");
                    // Keeps the name and admin flag and puts in the new status, e.g. "Ann&1&0&1"
                    // with status 0 becomes "Ann&0&0".
                    String newTitle = titleParts[0] + "&" + room_status4 + "&" + titleParts[2];
                    MarkerOptions options = new MarkerOptions();
                    headImage.setImageBitmap(userAvatars.get(user_id4));
                    if (room_status4 != 0) {
                        cover.setVisibility(View.GONE);
                        options.title(newTitle)
                                .snippet(markerStatus.getSnippet())
                                .icon(BitmapDescriptorFactory.fromView(headView));
                        root_layout.setBackgroundResource(R.drawable.map_little_on_line);
                    } else if (room_status4 == 0) {
                        cover.setVisibility(View.VISIBLE);
                        options.title(newTitle)
                                .snippet(markerStatus.getSnippet())
                                .icon(BitmapDescriptorFactory.fromView(headView));
                        root_layout.setBackgroundResource(R.drawable.map_little_off_line);
                    }
                    // A new marker is added before the old one is removed, and the map entry then
                    // points to the new one.
                    Marker userMarker = aMap.addMarker(options);
                    userMarker.setPosition(markerStatus.getPosition());
                    markerStatus.remove();
                    userMarker.setVisible(true);
                    userMarkers.put(user_id4, userMarker);
                }
                break;
        }
    }

    /**
     * Returning false here does not block fling detection, because allDataLayout's touch listener
     * already returns true for the whole gesture.
     */
    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {
    }

    /**
     * An upward fling (negative velocityY) in full-screen mode returns to normal height; a
     * downward fling in normal mode expands the map.
     */
    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        if (isFullScreen && velocityY < 0) {
            shrinkScreen();
        } else if (!isFullScreen && velocityY > 0) {
            fullScreen();
        }
        return false;
    }

    /**
     * Expands the map container at once, without animation, and shows the extra chat layout, plus
     * the second challenge layout when a game is available.
     */
    public void fullScreen() {
        isFullScreen = true;
        ViewGroup.LayoutParams layoutParams = mapRelativeLayout.getLayoutParams();
        int startHeight = layoutParams.height;
        // Uses the usable height computed after the first layout, e.g. 1704 - 400 = 1304 px with a
        // 400 px figures panel.
        int endHeight = screenHeight - skiDataHeight;
        trailDownArrow.setVisibility(View.INVISIBLE);
        layoutParams.height = endHeight;
        mapRelativeLayout.setLayoutParams(layoutParams);
        chatLayout2.setVisibility(View.VISIBLE);
        if (hasChallengeGame) {
            challengeGameLayout2.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Animates the map back to normal height over 400 ms and hides the full-screen-only layouts
     * right away.
     */
    public void shrinkScreen() {
        isFullScreen = false;
        trailDownArrow.setVisibility(View.VISIBLE);
        ViewGroup.LayoutParams layoutParams = mapRelativeLayout.getLayoutParams();
        int startHeight;
        int endHeight;
        // With the previous-record bar showing, the target is mapHeight minus buttonHeight, e.g.
        // 900 - 180 = 720 px.
        if (preRanksRelativeLayout.getVisibility() == View.VISIBLE) {
            startHeight = layoutParams.height;
            endHeight = mapHeight - buttonHeight;
        } else {
            startHeight = layoutParams.height;
            endHeight = mapHeight;
        }
        ValueAnimator animator = ValueAnimator.ofInt(startHeight, endHeight);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Integer value = (Integer) animation.getAnimatedValue();
                layoutParams.height = value;
                // Animation frames can still arrive after the views have been reset, so the
                // container is checked for null.
                if (mapRelativeLayout != null) {
                    mapRelativeLayout.setLayoutParams(layoutParams);
                }
            }
        });
        animator.setDuration(400).start();
        trailSearchLayout.setVisibility(View.GONE);
        chatLayout2.setVisibility(View.GONE);
        challengeGameLayout2.setVisibility(View.GONE);
    }

    /**
     * Any camera movement closes the info window of the last tapped marker.
     */
    @Override
    public void onCameraChange(CameraPosition position) {
        cameraMoving = true;
        if (clickedMarker != null) {
            clickedMarker.hideInfoWindow();
        }
    }

    @Override
    public void onCameraChangeFinish(CameraPosition position) {
        cameraMoving = false;
        if (pendingInfoWindow) {
            clickedMarker.showInfoWindow();
        }
    }

    @Override
    public void joinSuccess() {

    }

    @Override
    public void showToast(String msg) {
        ToastUtils.show(hostActivity, msg);
    }

    @Override
    public void createSuccess() {

    }

    @Override
    public void disbandSuccess() {

    }

    @Override
    public void quitSuccess() {

    }

    @Override
    public void changeSuccess() {

    }

    @Override
    public void hideProgressBar() {

    }

    @Override
    public void showProgressBar() {

    }

    /**
     * Rebuilds the map for the current room data: clears all markers, puts the tile overlay and
     * self marker back, and when the user is in a room adds one marker per member once that
     * member's avatar load ends.
     */
    @Override
    public void showChatDatas(MassModel.DataBean data) {
        if (mIsViewDestroyed) {
            return;
        }
        inMass = data.isIn_room();
        // aMap.clear removes every overlay including the tile layer and the self marker, so both
        // are added again right after.
        if (userMarkers != null) {
            userMarkers.clear();
            aMap.clear();
            TileOverlayOptions tileOverlayOptions = new TileOverlayOptions();
            tileOverlayOptions
                    .tileProvider(new UrlTileProvider(256,
                            256) {
                        @Override
                        public URL getTileUrl(int x, int y, int zoom) {
                            URL url = null;
                            try {
                                String str = PreferencesUtils.getBoolean(hostActivity, "save_internal_external_status_info") ?
                                        String.format(googleComTileUrl, zoom, x, y) :
                                        String.format(googleCnTileUrl, zoom, x, y);
                                url = new URL(str);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            return url;
                        }
                    })
                    .diskCacheEnabled(true)
                    .diskCacheDir("/storage/emulated/0/amap/cache")
                    .diskCacheSize(100000)
                    .memoryCacheEnabled(true)
                    .memCacheSize(100000);

            aMap.addTileOverlay(tileOverlayOptions);
            MarkerOptions options = new MarkerOptions();
            options.title("sss").icon(BitmapDescriptorFactory.fromResource(R.drawable.map_self));
            options.setFlat(true);
            selfMarker = aMap.addMarker(options);
            selfMarker.setZIndex(10);
            selfMarker.setPosition(selfLatLng);
            selfMarker.setVisible(true);
        }
        if (inMass) {
            seeAll.setVisibility(View.VISIBLE);
            massButton.setImageResource(R.drawable.join_mass);
            massButton2.setImageResource(R.drawable.join_mass);
            roomId = data.getRoom().getId();
            roomAdminId = data.getRoom().getAdmin_user_id();
            // The chat websocket is only started when not yet connected, using the room id just
            // read.
            if (!ChatWebsocket.mIsConnectSuccess) {
                if (inMass)
                    ChatWebsocket.startRequest(roomId);
            }
            // The invite text carries the room's secret key and the user's nickname, and is kept
            // for sharing.
            inviteMessage = "#滑呗集结口令# 长按复制这条信息后，打开滑呗APP即可加入集结。或在集结功能中，输入集结口令【" + data.getRoom().getSecret_key() + "】。@" + nickname + " 正在等你哦，记得升级到最新版滑呗App(3.1.0及以上版本)";
            roomName = data.getRoom().getName();
            // Replaces the member list; the "new" and "destroy" events later change this same
            // list.
            massUsers = data.getUsers();
            roomLimit = data.getRoom().getLimit();
            // The user's own entry is forced to status 1, so their own head never shows the
            // offline cover.
            for (UserBean userBean : massUsers) {
                int id = userBean.getId();
                if (id == userId) {
                    userBean.setRoom_status(1);
                }
            }
            for (UserBean userBean : massUsers) {
                int id = userBean.getId();
                String userImgUrl = userBean.getAvatar()
                        .getX100();
                int gender = userBean.getGender();
                String nickname = userBean.getNickname();
                // The list holds longitude first, then latitude.
                ArrayList<Double> lng_lat = userBean.getLng_lat();
                double lng = Double.valueOf(lng_lat.get(0));
                double lat = Double.valueOf(lng_lat.get(1));
                LatLng gaodeLatLng = new LatLng(lat, lng);
                int room_status = 0;
                if (id == userId) {
                    room_status = 1;
                } else {
                    room_status = userBean.getRoom_status();
                }
                long last_update_position_time = userBean.getLast_update_position_time();
                int show_position = 0;
                if (userBean.isShow_position()) {
                    show_position = 1;
                }
                // Title fields: nickname, room status, admin flag, sharing flag, e.g. "Bo&0&1&1"
                // for an offline admin who shares their position.
                String title = "";
                if (id == roomAdminId) {
                    title = nickname + "&" + room_status + "&1&" + show_position;
                } else {
                    title = nickname + "&" + room_status + "&0&" + show_position;
                }
                // Snippet fields: longitude, latitude and the last update time in seconds, which
                // fillInfoWindow shows as the last update for offline members.
                String snippet = lng + "&" + lat + "&" + last_update_position_time;
                MarkerOptions options = new MarkerOptions();
                View userHead = LayoutInflater.from(hostActivity).inflate(R.layout.trail_user_head, null);
                final RelativeLayout root_layout = (RelativeLayout) userHead.findViewById(R.id.root_layout);
                final CircleImageView headImage = (CircleImageView) userHead.findViewById(R.id.trail_user_head);
                final ImageView identityImage = (ImageView) userHead.findViewById(R.id.trail_user_identity);
                final CircleImageView cover = (CircleImageView) userHead.findViewById(R.id.trail_user_head_cover);
                // Users without a known position get a marker without coordinates
                if (Math.floor(lat) == 0 && Math.floor(lng) == 0) {
                    // Copied to final locals because room_status and title are reassigned and the
                    // anonymous listener can only capture values that are not.
                    int finalRoom_status = room_status;
                    String finalTitle = title;
                    ImageLoader.getInstance()
                            .loadImage(userImgUrl, new ImageLoadingListener() {
                                @Override
                                public void onLoadingStarted(String imageUri, View view) {

                                }

                                @Override
                                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                                    // The marker is still added, with the head left empty.
                                    onLoadingComplete(imageUri, view, null);
                                }

                                @Override
                                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                                    headImage.setImageBitmap(loadedImage);
                                    // Status 0 gives the offline look (grey cover and background)
                                    // except for the user's own head; any other status gives the
                                    // online look.
                                    if (finalRoom_status == 0) {
                                        if (id == userId) {
                                            cover.setVisibility(View.GONE);
                                            root_layout.setBackgroundResource(R.drawable.map_little_on_line);
                                        } else {
                                            cover.setVisibility(View.VISIBLE);
                                            root_layout.setBackgroundResource(R.drawable.map_little_off_line);
                                        }
                                    } else {
                                        cover.setVisibility(View.GONE);
                                        root_layout.setBackgroundResource(R.drawable.map_little_on_line);
                                    }
                                    // Gender 1 gets the boy icon and a blue border; every other
                                    // value gets the girl icon and a pink border.
                                    if (gender == 1) {
                                        identityImage.setImageResource(R.drawable.boy_icon);
                                        headImage.setBorderColor(ContextCompat.getColor(hostActivity, R.color.color_2196f3));
                                    } else {
                                        identityImage.setImageResource(R.drawable.girl_icon);
                                        headImage.setBorderColor(ContextCompat.getColor(hostActivity, R.color.color_e858fd));
                                    }
                                    options.title(finalTitle)
                                            .snippet(snippet)
                                            .icon(BitmapDescriptorFactory.fromView(userHead));
                                    options.setFlat(true);
                                    // Markers exist once the avatar load ends, loaded or failed, so
                                    // only a cancelled load leaves that user without one. Users
                                    // without a position start as offline in userOnlineStates, and
                                    // positioned users start as online.
                                    Marker marker = aMap.addMarker(options);
                                    userAvatars.put(id, loadedImage);
                                    userMarkers.put(id, marker);
                                    userOnlineStates.put(id, false);
                                }

                                @Override
                                public void onLoadingCancelled(String imageUri, View view) {

                                }
                            });
                } else {
                    // Members with a position get a visible marker placed there; otherwise this
                    // branch builds the head the same way as the one above.
                    int finalRoom_status2 = room_status;
                    String finalTitle1 = title;
                    ImageLoader.getInstance()
                            .loadImage(userImgUrl, new ImageLoadingListener() {
                                @Override
                                public void onLoadingStarted(String imageUri, View view) {

                                }

                                @Override
                                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                                    // The marker is still added, with the head left empty.
                                    onLoadingComplete(imageUri, view, null);
                                }

                                @Override
                                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                                    headImage.setImageBitmap(loadedImage);
                                    if (finalRoom_status2 == 0) {
                                        if (id == userId) {
                                            cover.setVisibility(View.GONE);
                                            root_layout.setBackgroundResource(R.drawable.map_little_on_line);
                                        } else {
                                            cover.setVisibility(View.VISIBLE);
                                            root_layout.setBackgroundResource(R.drawable.map_little_off_line);
                                        }
                                    } else {
                                        cover.setVisibility(View.GONE);
                                        root_layout.setBackgroundResource(R.drawable.map_little_on_line);
                                    }
                                    if (gender == 1) {
                                        identityImage.setImageResource(R.drawable.boy_icon);
                                        headImage.setBorderColor(ContextCompat.getColor(hostActivity, R.color.color_2196f3));
                                    } else {
                                        identityImage.setImageResource(R.drawable.girl_icon);
                                        headImage.setBorderColor(ContextCompat.getColor(hostActivity, R.color.color_e858fd));
                                    }
                                    options.title(finalTitle1)
                                            .snippet(snippet)
                                            .icon(BitmapDescriptorFactory.fromView(userHead));
                                    options.setFlat(true);
                                    options.position(gaodeLatLng);
                                    Marker marker = aMap.addMarker(options);
                                    marker.setVisible(true);
                                    userAvatars.put(id, loadedImage);
                                    userMarkers.put(id, marker);
                                    userOnlineStates.put(id, true);
                                }

                                @Override
                                public void onLoadingCancelled(String imageUri, View view) {

                                }
                            });
                }

            }
        } else {
            // Outside a room only the button icons change; the markers stay cleared by the rebuild
            // above.
            seeAll.setVisibility(View.GONE);
            massButton.setImageResource(R.drawable.mass);
            massButton2.setImageResource(R.drawable.mass);
        }
    }


    /**
     * Shows the challenge-game entry when there are online games, or else when the WeChat game
     * flag is set; in that case the game's name is shown, with a fixed fallback label when it is
     * null.
     */
    @Override
    public void showMatchInfo(MatchInfoModel data, String tag) {
        if (data != null && !mIsViewDestroyed) {
            onlineGames = data.getData()
                    .getOnline_games();
            if (onlineGames != null && onlineGames.size() > 0) {
                challengeGameLayout.setVisibility(View.VISIBLE);
                hasChallengeGame = true;
            } else if (data.getData()
                    .isShow_wechat_game()) {
                // wechatGameTitle is set only on this path, and the challenge click handlers use
                // it to choose which web screen to open.
                challengeGameLayout.setVisibility(View.VISIBLE);
                hasChallengeGame = true;
                wechatGameName = data.getData()
                        .getWechat_game_name();
                wechatGameTitle = data.getData()
                        .getWechat_game_title();
                if (wechatGameName != null) {
                    matchName.setText(wechatGameName);
                    matchName2.setText(wechatGameName);
                } else {
                    matchName.setText("赛事");
                    matchName2.setText("赛事");
                }
            }
        }
    }

    @Override
    public void hideProgressbar() {
        if (!mIsViewDestroyed) {
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void showProgressbar() {
        if (!mIsViewDestroyed) {
            progressBar.setVisibility(View.VISIBLE);
        }
    }


    /**
     * ButterKnife binds the listed ids to this one handler, which dispatches on the clicked view's
     * id.
     */
    @OnClick({2131756593, 2131756546, 2131756590, 2131756564, 2131756570, 2131755651, 2131756538, 2131756541,
            2131756606, 2131756600, 2131756598, 2131756551, 2131756549, 2131756595, 2131756586, 2131756585, 2131755283,
            2131755650, 2131756557, 2131756584, 2131756556, 2131756589, 2131756562, 2131756553, 2131756608, 2131756588,
            2131756561})
    public void onClick(View v) {
        // Ids without a case fall to default and do nothing.
        switch (v.getId()) {
            case R.id.left_back_button:
                hostActivity.exitToMain();
                break;
            case R.id.locate_self:
                // Does nothing until a first position is known.
                if (selfLatLng != null)
                    aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(selfLatLng, 15));
                break;
            // Frames every member marker, with 15 px of padding, in an animated camera move.
            case R.id.see_all:
                boundsBuilder = new LatLngBounds.Builder();
                for (Marker marker : userMarkers.values()) {
                    boundsBuilder.include(marker.getPosition());
                }
                aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(boundsBuilder.build(), 15));
                break;
            case R.id.trail_setting:
                ToggleActivityUtils.toTrailSettingActivity(hostActivity);
                break;
            case R.id.daemon_setting:
                IntentWrapper2.whiteListMatters2(hostActivity, "轨迹记录功能");
                break;
            // Feeds the track for the typed test id through the simulation below.
            case R.id.test:
                String trim = inputId.getText()
                        .toString()
                        .trim();
                requestSimulateTracks(trim);
                break;
            case R.id.invite_info_button:
                ToggleActivityUtils.toInviteListActivity(hostActivity);
                break;
            // Blank messages are not sent, and the box is only cleared after a send.
            case R.id.send_barrage:
                String message = barrageEditor.getText()
                        .toString()
                        .trim();
                if (!message.isEmpty()) {
                    WebsocketClient.sendBarrage(message, ranchId);
                    barrageEditor.setText("");
                }
                break;
            case R.id.shrink_map:
                shrinkScreen();
                break;
            // Both mass buttons open the room screen when in a room and the join screen otherwise.
            case R.id.mass_button_2:
            case R.id.mass_button:
                if (!inMass) {
                    ToggleActivityUtils.toUnmassActivity(hostActivity);
                } else {
                    ToggleActivityUtils.toMyMassActivity(hostActivity);
                }
                break;
            case R.id.chat_conntcting_button_2:
                ToastUtils.show(hostActivity, "连接中。。。");
                break;
            case R.id.challenge_game_layout2:
                if (wechatGameTitle == null) {
                    ToggleActivityUtils.toChallengeWebviewActivity(hostActivity);
                } else {
                    ToggleActivityUtils.toMyChallengeWebviewActivity(hostActivity, wechatGameTitle);
                }
                break;
            // Only acts in normal mode; in full-screen mode the bar stays.
            case R.id.delete_pre_layout:
                if (!isFullScreen) {
                    preRanksRelativeLayout.setVisibility(View.GONE);
                    ViewGroup.LayoutParams layoutParams = mapRelativeLayout.getLayoutParams();
                    layoutParams.height = mapHeight;
                    mapRelativeLayout.setLayoutParams(layoutParams);
                }
                break;

            case R.id.start_record_button:
                prepareToStart();
                break;
            // The manual pause posts not-in-ranch and no-auto-stop first, then pauses with false
            // as the broadcast flag and starts the 2-hour pause timer.
            case R.id.pause_record_button:
                HermesEventBus.getDefault()
                        .post(new TrailIsInRanchEveBus(false));
                HermesEventBus.getDefault()
                        .post(new TrailIsAutoStopEveBus(false));
                showPausedState();
                TrackCommandReceiver.sendPauseTrackBroadcast(hostActivity, false);
                timer();
                //播放暂停记录
                UsingTrailSound.getInstance()
                        .pauseRecord();
                break;
            case R.id.continue_record_button:
                resumeTrail();
                break;
            case R.id.ski_rank:
                trailPresenter.getRank(ranchId);
                break;
            case R.id.chat_conntcting_button:
                ToastUtils.show(hostActivity, "连接中。。。");
                break;
            case R.id.challenge_game_layout:
                if (wechatGameTitle == null) {
                    ToggleActivityUtils.toChallengeWebviewActivity(hostActivity);
                } else {
                    ToggleActivityUtils.toMyChallengeWebviewActivity(hostActivity, wechatGameTitle);
                }
                break;
            // Needs the ranch uuid and name from a position lookup; until then a toast asks the
            // user to try again later.
            case R.id.rank_button:
                if (ranchUuid == null || ranchName == null) {
                    ToastUtils.show(hostActivity, "尚未定位到雪场，请稍后再试");
                } else {
                    ToggleActivityUtils.toTrailRankH5Activity(hostActivity, ranchUuid, ranchName, 1);
                }
                if (ranchRankHint != null) {
                    ranchRankHint.setVisibility(View.GONE);
                }
                break;
            // The stop dialog opens first; the previous-record bar is then hidden and the map
            // restored in normal mode.
            case R.id.end_record_button:
                showStopDialog();
                if (!isFullScreen) {
                    preRanksRelativeLayout.setVisibility(View.GONE);
                    ViewGroup.LayoutParams layoutParams = mapRelativeLayout.getLayoutParams();
                    layoutParams.height = mapHeight;
                    mapRelativeLayout.setLayoutParams(layoutParams);
                }
                break;
            // Retries the ranch sync from the retry panel, the same way onStart does.
            case R.id.know_button:
                if (syncRanchDialog != null) {
                    syncRanchDialog.show();
                }
                if (syncRanchLayout != null)
                    syncRanchLayout.setVisibility(View.GONE);
                if (NetWorkUtils.isNetworkConnected()) {
                    trailPresenter.getSkiRanches();
                } else {
                    if (syncRanchDialog != null) {
                        syncRanchDialog.cancel();
                    }
                    ToastUtils.show(hostActivity, R.string.no_network_hint);
                    HermesEventBus.getDefault().post(new SynRanchFinishEveBus(true));
                }
                break;
            case R.id.close_hint_button:
                if (ranchRankHint != null) {
                    ranchRankHint.setVisibility(View.GONE);
                }
                break;
            case R.id.share_trail_button:
                if (shareContentId != null) {
                    sharePresenter.getContent(shareContentId, null, 5);
                }
                if (ranchRankHint != null) {
                    ranchRankHint.setVisibility(View.GONE);
                }
                break;
            case R.id.ranch_rank_text:
                //排名跳转
                if (dayRankBean != null) {
                    ToggleActivityUtils.toTrailRankH5Activity(hostActivity, dayRankBean.getSki_ranch_uuid(), dayRankBean.getSki_ranch_name(), "today", 1);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Starts recording only when all four permissions are granted; otherwise they are requested,
     * and onRequestPermissionsResult starts the track if fine location is granted.
     */
    public void prepareToStart() {
        //判断是否获取了定位和读写权限
        int coarseLocation = ActivityCompat.checkSelfPermission(hostActivity, Manifest.permission.ACCESS_COARSE_LOCATION);
        int fineLocation = ActivityCompat.checkSelfPermission(hostActivity, Manifest.permission.ACCESS_FINE_LOCATION);
        int externalRead = ActivityCompat.checkSelfPermission(hostActivity, Manifest.permission.READ_EXTERNAL_STORAGE);
        int externalWrite = ActivityCompat.checkSelfPermission(hostActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (coarseLocation == PackageManager.PERMISSION_GRANTED && fineLocation == PackageManager.PERMISSION_GRANTED &&
                externalRead == PackageManager.PERMISSION_GRANTED && externalWrite == PackageManager.PERMISSION_GRANTED) {
            startTrail();
        } else {
            // Below API 23 there is no runtime request, so a missing permission leaves the button
            // without effect.
            if (Build.VERSION.SDK_INT >= 23) {
                requestPermissions(new String[]{
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE}, locationPermissionRequestCode);
            }
        }
    }


    /**
     * Shows the new-message badge on whichever chat layout is visible in the current map mode.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ChatNewMessEveBus msgEveBus) {
        if (msgEveBus.isNew) {
            if (!mIsViewDestroyed) {
                if (isFullScreen) {
                    newSystem2.setVisibility(View.VISIBLE);
                } else {
                    newSystem.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Runs the pause timeout: a 1 s repeating task that, while paused, counts seconds and after 2
     * hours (7200 s) ends the track.
     */
    public void timer() {
        // Does nothing until startTrail has created the Timer; otherwise the old schedule is
        // cancelled and a fresh Timer gets the new task.
        if (trailTimer != null) {
            trailTimer.cancel();
            trailTimer = new Timer();
            // The task runs on the Timer's background thread, so UI work goes through
            // runOnUiThread.
            trailTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    if (trackState == 2) {
                        synchronized (MainTrackFragment.this) {
                            pauseSeconds++;
                        }
                        if (trackState == 2 && pauseSeconds >= 2 * 60 * 60) {
                            // The distance is read before resetTrail runs on the UI thread and
                            // sets it to 0, so the broadcast below still knows whether to save.
                            final boolean hasDistance = totalDistance > 0;
                            hostActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    resetTrail();
                                    showKnowDialog(hostActivity.getResources()
                                            .getString(R.string.pause_overtime_hint));
                                    SaveModelToSP.saveTrailStatusSpInfo(false);
                                }
                            });
                            // The stop or cancel broadcast is sent from the Timer thread, possibly
                            // before the posted reset has run.
                            if (hasDistance) {
                                TrackCommandReceiver.sendStopTrackBroadcast(hostActivity);
                            } else {
                                TrackCommandReceiver.sendCancelTrackBroadcast(hostActivity);
                            }
                            pauseSeconds = 0;
                            // The timer is dropped after the timeout, so timer() does nothing
                            // again until startTrail creates a new one.
                            if (trailTimer != null) {
                                trailTimer.cancel();
                                trailTimer = null;
                            }
                        }
                    }
                }
            }, 0, 1000);
        }
    }


    /**
     * Delegates to the host when it implements DialogControl; otherwise the call does nothing.
     */
    public void hideWaitDialog() {
        FragmentActivity activity = getActivity();
        if (activity instanceof DialogControl) {
            ((DialogControl) activity).hideWaitDialog();
        }
    }

    /**
     * Returns null when the host does not implement DialogControl.
     */
    public WaitDialog showWaitDialog(String message) {
        FragmentActivity activity = getActivity();
        if (activity instanceof DialogControl) {
            return ((DialogControl) activity).showWaitDialog(message);
        }
        return null;
    }

    public void updateTrackException() {
    }

    /**
     * Uploads a finished track: a flag of 8 with a stored file path is sent through the presenter,
     * and a missing file deletes the row instead.
     */
    public void uploadTrack() {
        //判断数据库中是否还有未上传的轨迹
        final TrackDbEntity trackDbEntity = TrackDB.getInstance()
                .queryFinishOne();
        if (trackDbEntity.getFlag() == 8 && !StringUtils.isEmpty(trackDbEntity.getPath())) {
            int tid = trackDbEntity.getTid();
            File file = new File(trackDbEntity.getPath());
            if (!file.exists()) {
                TrackDB.getInstance()
                        .deleteOne();
                updateTrackException();
                return;
            }
            // A track saved without a ranch id takes the last saved ranch id.
            if (trackDbEntity.getSkiId() == 0) {
                int skiId = PreferencesUtils.getInt(hostActivity, "key_save_ranch_id_info");
                trackDbEntity.setSkiId(skiId);
            }
            showWaitDialog(ResourceUtils.getString(R.string.track_upload_file));
            try {
                TrackTopDataModel topDataModel = JsonUtil.jsonToObj(trackDbEntity.getTopData(), TrackTopDataModel.class);
                if (topDataModel != null) {
                    // The upload type passed is 2; the result is handled by the presenter.
                    trailPresenter.uploadTrailData(topDataModel, trackDbEntity.getPath(), tid, 2);
                } else {
                    updateTrackException();
                }
            } catch (Exception e) {
                // A failure while reading the stored data closes the wait dialog and is logged.
                updateTrackException();
                hideWaitDialog();
                LogCus.e("上传轨迹未找到", e.getMessage());
            }
        } else {
            updateTrackException();
        }
    }


    /**
     * Only the request from prepareToStart is handled; other codes go straight to the superclass.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case locationPermissionRequestCode:
                if (grantResults != null && grantResults.length > 0) {
                    // Only the first result decides, which is fine location, the first one
                    // requested; storage permissions may still be denied.
                    boolean locationPermission = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                    if (locationPermission) {
                        startTrail();
                    } else {
                        ToastUtils.show(hostActivity, "使用轨迹所需的权限未开启");
                    }
                }
                break;
            default:
                break;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }


    /**
     * Loads a test track by id from the test endpoint; only a reply with code 1 is played, and
     * failures are ignored.
     */
    private void requestSimulateTracks(String id) {
        String getSimulateTracksUrl = "http://api.tracks.example/api/tracks/test?id=" + id;
        HttpUtil.get(getSimulateTracksUrl, new HttpResponseHandler<SimulateTracksModel>() {

            @Override
            public void onResponse(SimulateTracksModel response) {

            }

            @Override
            public void onSuccess(int code, SimulateTracksModel data) {
                if (data != null && data.getCode() == 1) {
                    playSimulateTracks(data);
                }
            }

            @Override
            public void onFalure(int code, ErrorInfo error) {

            }
        });
    }

    /**
     * Feeds every point to GPSTrackManager in order, one after another on the calling thread.
     */
    private void playSimulateTracks(SimulateTracksModel data) {
        int size = data.getData()
                .getTrack_items()
                .size();
        if (size > 0) {
            for (int i = 0; i < size; i++) {
                handleSimulateTrack(data, i);
            }
        }
    }

    /**
     * Flags and reused Location objects for the simulated steps, overwritten for each point.
     */
    boolean isPause;
    boolean pauseDisconnect;
    ArrayList<Double> currentTrackPoint = null;
    ArrayList<Double> previousTrackPoint = null;
    Location previousLocation = new Location("hhhh");
    Location currentLocation = new Location("aaaa");

    /**
     * Turns one point of the test track, plus the point before it, into two Location objects and
     * hands them to GPSTrackManager as if they came from GPS.
     */
    private void handleSimulateTrack(SimulateTracksModel data, int currentStep) {
        currentTrackPoint = data.getData()
                .getTrack_items()
                .get(currentStep);
        // The first point has no predecessor, so it serves as its own previous point.
        if (currentStep >= 1) {
            previousTrackPoint = data.getData()
                    .getTrack_items()
                    .get(currentStep - 1);
        } else {
            previousTrackPoint = currentTrackPoint;
        }
        double currentLatitude = currentTrackPoint.get(0);//纬度
        double currentLongitude = currentTrackPoint.get(1);//经度
        // Index 0 is latitude, 1 longitude, 2 speed in km/h (divided by 3.6 to get m/s, e.g. 36
        // km/h gives 10 m/s), 3 altitude, 4 accuracy, 8 time and 15 the obstruction status.
        float currentSpeed = (float) (currentTrackPoint.get(2) / 3.6);//速度
        int currentAltitude = currentTrackPoint.get(3).intValue();//海拔
        int currentAccuracy = currentTrackPoint.get(4).intValue();//精确度
        int currentTimeTamp = currentTrackPoint.get(8).intValue();//时间戳
        double currentPressure = currentTrackPoint.get(11);
        double loadGps = currentTrackPoint.get(12);
        int obstructionStatus = currentTrackPoint.get(15).intValue();

        double previousLatitude = previousTrackPoint.get(0);
        double previousLongitude = previousTrackPoint.get(1);
        float previousSpeed = (float) (previousTrackPoint.get(2) / 3.6);
        int previousAltitude = previousTrackPoint.get(3).intValue();
        int previousAccuracy = previousTrackPoint.get(4).intValue();
        int previousTimeTamp = previousTrackPoint.get(8).intValue();

        currentLocation.setLatitude(currentLatitude);
        currentLocation.setLongitude(currentLongitude);
        currentLocation.setAccuracy(currentAccuracy);
        currentLocation.setTime(currentTimeTamp);
        currentLocation.setSpeed(currentSpeed);
        currentLocation.setAltitude(currentAltitude);
        // Status 1 sets only isPause, 2 sets only pauseDisconnect, and any other value sets neither.
        if (obstructionStatus == 1) {
            isPause = true;
            pauseDisconnect = false;
        } else if (obstructionStatus == 2) {
            isPause = false;
            pauseDisconnect = true;
        } else {
            isPause = false;
            pauseDisconnect = false;
        }

        previousLocation.setLatitude(previousLatitude);
        previousLocation.setLongitude(previousLongitude);
        previousLocation.setSpeed(previousSpeed);
        previousLocation.setAltitude(previousAltitude);
        previousLocation.setAccuracy(previousAccuracy);
        previousLocation.setTime(previousTimeTamp);
        // Both locations and the two flags go to GPSTrackManager, which produces the track
        // figures.
        GPSTrackManager.getInstance(hostActivity)
                .handleLocationData(currentLocation, previousLocation, isPause, pauseDisconnect);
    }

    /**
     * Remembers the tapped marker so camera moves and map taps can close its info window, and
     * plays a scale from 1 to 1.2.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        clickedMarker = marker;
        marker.setAnimation(new ScaleAnimation(1f, 1.2f, 1f, 1.2f));
        marker.startAnimation();
        // Returning false lets the map's default marker handling run, which opens the info window.
        return false;
    }

    @Override
    public void onInfoWindowClick(Marker marker) {

    }

    /**
     * Tapping the map closes the last tapped marker's info window.
     */
    @Override
    public void onMapClick(LatLng latLng) {
        if (clickedMarker != null) {
            clickedMarker.hideInfoWindow();
        }
    }

    /**
     * Builds a new window view on each request; the map draws the returned view as the whole info
     * window.
     */
    @Override
    public View getInfoWindow(Marker marker) {
        infoWindowView = LayoutInflater.from(hostActivity).inflate(R.layout.custom_info_window2, null);
        fillInfoWindow(marker, infoWindowView);
        return infoWindowView;
    }

    /**
     * Fills the info window from the marker's "&"-separated title and snippet.
     */
    private void fillInfoWindow(Marker marker, View view) {
        // The self marker gets a built title: status 2 while recording, otherwise 1, not admin and
        // not sharing.
        String title = marker == selfMarker ? nickname + "&" + (trackState == 1 ? 2 : 1) + "&0&0" : marker.getTitle();
        // String.valueOf turns a missing snippet into "null", which splits into one field, so no
        // update time is read.
        String snippet = String.valueOf(marker.getSnippet());
        String[] titleParts = title.split("&");
        String[] snippetParts = snippet.split("&");
        long time = 0;
        // Only snippets from showChatDatas have a third field; it is the time in seconds,
        // multiplied by 1000 below.
        if (snippetParts.length == 3) {
            time = Long.valueOf(snippetParts[2]);
        }
        ImageView initiatorImage = (ImageView) view.findViewById(R.id.initiator_image);
        TextView userNickname = (TextView) view.findViewById(R.id.user_nickname);
        TextView userStatus = (TextView) view.findViewById(R.id.user_status);
        TextView lngLat = (TextView) view.findViewById(R.id.lng_lat);
        TextView updateTime = (TextView) view.findViewById(R.id.update_time);
        userNickname.setText(titleParts[0]);
        // 0 offline (with the last update time when one is known), 1 online, 2 recording, 3 on the
        // cable car; other values leave the status text as it is.
        switch (titleParts[1]) {
            case "0":
                userStatus.setText("【离线】");
                if (time != 0) {
                    updateTime.setVisibility(View.VISIBLE);
                    updateTime.setText("最近更新：" + DateUtil.iydFormatDateLong(time * 1000));

                }
                break;
            case "1":
                userStatus.setText("【在线】");
                updateTime.setVisibility(View.GONE);
                break;
            case "2":
                userStatus.setText("【记录中】");
                updateTime.setVisibility(View.GONE);
                break;
            case "3":
                userStatus.setText("【缆车中】");
                updateTime.setVisibility(View.GONE);
                break;
        }
        // Coordinates appear only when the title's fourth field is "1" and the snippet's longitude
        // is not "0"; the "0&0" snippet of a hidden position therefore hides them.
        if (titleParts.length > 3 && titleParts[3].equals("1") && !snippetParts[0].equals("0")) {
            lngLat.setText("纬度：" + snippetParts[1] + " 经度：" + snippetParts[0]);
            lngLat.setVisibility(View.VISIBLE);
        } else {
            lngLat.setVisibility(View.GONE);
        }
        // The third title field "1" marks the room's admin with the initiator icon.
        if (titleParts[2].equals("1")) {
            initiatorImage.setVisibility(View.VISIBLE);
        } else {
            initiatorImage.setVisibility(View.GONE);
        }
    }

    @Override
    public View getInfoContents(Marker marker) {
        infoWindowView = LayoutInflater.from(hostActivity).inflate(R.layout.custom_info_window2, null);
        fillInfoWindow(marker, infoWindowView);
        return infoWindowView;
    }


    @Subscribe
    public void onEvent(Boolean bo) {

    }

    /**
     * Status 3 shows a full-screen ad drawn from the stored track ads whose show timing is
     * on_resume.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ShowFullAdEveBus eveBus) {
        if (eveBus.status == 3) {
            List<AdModel> trackAd = SaveModelToSP.getTrackAd();
            if (trackAd != null && trackAd.size() > 0) {
                List<AdModel> adModels = new ArrayList<>();
                for (AdModel ad : trackAd) {
                    if (ad.getShow_timing().equals("on_resume"))
                        adModels.add(ad);
                }
                if (adModels.size() > 0) {
                    showRandomAd(adModels);
                }
            }
        }

    }

    /**
     * Picks one ad at random, weighted by priority; a single ad is shown directly.
     */
    private void showRandomAd(List<AdModel> trackAd) {
        if (trackAd.size() > 1) {
            List<AdModel> adModels = new ArrayList<>();
            int total = 0;
            for (AdModel ad : trackAd) {
                total += ad.getPriority();
            }
            // Each ad is added in proportion to its share of the total priority
            for (AdModel ad : trackAd) {
                float rate = (float) ad.getPriority() / total;
                // Each ad fills round(priority / total * 100) slots, e.g. priorities 1 and 3 give
                // 25 and 75 slots; an ad with a very small share, such as 1 of 300, rounds to 0
                // slots and cannot be picked.
                int realCount = Math.round(rate * 100);
                for (int i = 0; i < realCount; i++) {
                    adModels.add(ad);
                }
            }
            if (adModels.size() > 0) {
                // Math.random is below 1, so the index is always within the list; with 25 and 75
                // slots the second ad is picked 75% of the time.
                int index = (int) (Math.random() * adModels.size());
                AdModel ad = adModels.get(index);
                ToggleActivityUtils.toShowFullAdActivity(hostActivity, ad);
            }
        } else {
            AdModel ad = trackAd.get(0);
            ToggleActivityUtils.toShowFullAdActivity(hostActivity, ad);

        }

    }


}
