/*
 * Shows a group the logged-in user belongs to: members on a map as avatar markers, a horizontal
 * member list, the join code with its expiry, and a share flow that copies the code and opens a
 * chat app. onCreate binds the views, asks Presenter_Mass for the group data and starts location
 * updates every 5 seconds. showChatDatas then fills the screen, opens the websocket if needed and
 * adds each member's marker once that member's avatar has loaded. Live MassDataModel events then
 * edit markerMap, users and the adapter together. A marker's title holds
 * nickname&status&admin&showPosition and its snippet holds lng&lat&seconds.
 */
package com.calvono.huabei.views.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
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
import com.calvono.huabei.db.SkiRanchDB;
import com.calvono.huabei.db.SkiRanchDbEntity;
import com.calvono.huabei.model.MassDataModel;
import com.calvono.huabei.model.MassDisbandedModel;
import com.calvono.huabei.model.MassModel;
import com.calvono.huabei.model.PersonalCenterInfo;
import com.calvono.huabei.model.QuitMassIsSuccessEventBus;
import com.calvono.huabei.model.ShowSelfLocationModel;
import com.calvono.huabei.model.UserBean;
import com.calvono.huabei.presenters.Presenter_Mass;
import com.calvono.huabei.presenters.mvpinterface.Inter_Mass;
import com.calvono.huabei.presenters.mvpmanager.LoginManager;
import com.calvono.huabei.utils.DateUtil;
import com.calvono.huabei.utils.PreferencesUtils;
import com.calvono.huabei.utils.ToastUtils;
import com.calvono.huabei.utils.ToggleActivityUtils;
import com.calvono.huabei.utils.ViewUtils;
import com.calvono.huabei.views.adapter.MassUserAdapter;
import com.calvono.huabei.views.baseview.BaseActivity;
import com.calvono.huabei.views.customview.CircleImageView;
import com.calvono.huabei.views.customview.chat.ChatWebsocket;
import com.calvono.huabei.views.trail.CurrentRanch;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import xiaofei.library.hermeseventbus.HermesEventBus;

/**
 * 我的集结
 */
public class MyMassActivity extends BaseActivity implements AMapLocationListener, AMap.InfoWindowAdapter, AMap.OnCameraChangeListener, AMap.OnInfoWindowClickListener, AMap.OnMapClickListener, AMap.OnMarkerClickListener, Inter_Mass, MassUserAdapter.Inter_Click {

    /**
     * The generated view injector sets these fields in onCreate, and ButterKnife.reset nulls them
     * in onDestroy.
     */
    @InjectView(R.id.left_back_button)
    ImageButton leftBackButton;
    @InjectView(R.id.theme_name_text)
    TextView themeNameText;
    @InjectView(R.id.mass_command)
    TextView massCommand;
    @InjectView(R.id.locate_self)
    ImageView locateSelf;
    @InjectView(R.id.see_all)
    ImageView seeAll;
    @InjectView(R.id.map_relative_layout)
    RelativeLayout mapRelativeLayout;
    @InjectView(R.id.setting_button)
    TextView settingButton;
    @InjectView(R.id.setting_layout)
    RelativeLayout settingLayout;
    @InjectView(R.id.add_member)
    ImageView addMember;
    @InjectView(R.id.user_nickname)
    TextView userNickname;
    @InjectView(R.id.add_member_layout)
    LinearLayout addMemberLayout;
    @InjectView(R.id.rv_members)
    RecyclerView rvMembers;
    @InjectView(R.id.member_layout)
    RelativeLayout memberLayout;
    @InjectView(R.id.WX_button)
    LinearLayout WXButton;
    @InjectView(R.id.QQ_button)
    LinearLayout QQButton;
    @InjectView(R.id.share_layout)
    LinearLayout shareLayout;
    @InjectView(R.id.hint_text)
    TextView hintText;
    @InjectView(R.id.divider)
    View divider;
    @InjectView(R.id.cancel_button)
    TextView cancelButton;
    @InjectView(R.id.sure_button)
    TextView sureButton;
    @InjectView(R.id.hint_layout)
    RelativeLayout hintLayout;
    @InjectView(R.id.window_layout)
    RelativeLayout windowLayout;
    @InjectView(R.id.root_layout)
    RelativeLayout rootLayout;
    @InjectView(R.id.expired_time)
    TextView expiredTime;

    /**
     * These URL templates are filled by String.format with zoom, x and y, in that order.
     * getTileUrl picks one of them by the "save_internal_external_status_info" preference.
     */
    final String tileUrlCn = "http://mt3.google.cn/vt/lyrs=s@910000000&hl=zh-CN&gl=cn&z=%d&x=%d&y=%d&s=Galil";
    final String tileUrlGoogle = "http://mt3.google.com/vt/lyrs=s@910000000&hl=zh-CN&gl=cn&z=%d&x=%d&y=%d&s=Galil";

    /**
     * userId is the logged-in user, or 0 if init found no login. roomId and adminUserId come from
     * showChatDatas and stay 0 until it runs. While roomId is 0, onLocationChanged sends no
     * positions.
     */
    private int userId;
    private int roomId;
    private int adminUserId;

    private MassUserAdapter userAdapter;

    private MapView mapView;
    private AMap aMap;
    private View infoWindowView;
    private Marker selectedMarker;
    /**
     * Lets only the first location fix move the camera. Later fixes leave the map where the user
     * has put it.
     */
    private boolean firstLocate = true;
    /**
     * Id of the ranch that contains the latest fix, looked up in SkiRanchDB. It keeps its old
     * value when a fix lies in no known ranch.
     */
    private int ranchId;
    private AMapLocationClient locationClient;
    private AMapLocationClientOption locationOption;

    private String groupName;
    private List<UserBean> users;

    /**
     * All three maps are keyed by member id. markerMap holds each member's current marker and is
     * overwritten whenever a marker is rebuilt. avatarBitmaps keeps the loaded avatar so a rebuilt
     * icon needs no reload; the value is null if the load failed. markerVisibleMap records whether
     * a marker has been given a position.
     */
    private HashMap<Integer, Marker> markerMap = new HashMap<>();
    private HashMap<Integer, Bitmap> avatarBitmaps = new HashMap<>();
    private HashMap<Integer, Boolean> markerVisibleMap = new HashMap<>();
    /**
     * The see_all click replaces this builder each time, so bounds from an earlier click are not
     * carried over.
     */
    private LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();

    private Presenter_Mass presenter;
    /**
     * Built in showChatDatas and put on the clipboard by copySecretKey. It is null until the group
     * data has arrived.
     */
    private String secretKeyShareText;
    private String nickname;
    /**
     * The room's member cap, compared with users.size() when add_member is clicked.
     */
    private int memberLimit;
    /**
     * Set by the WX_button or QQ_button click and read by sure_button to choose which app to open.
     * It is null until one of them is clicked.
     */
    private SHARE_MEDIA shareMedia;
    /**
     * The latest own location fix, used by locate_self. It is null before the first fix.
     */
    private LatLng lastLatLng;
    /**
     * When true, the user's own position is sent even outside a ranch. It starts from a preference
     * that defaults to true, and ShowSelfLocationModel events update it.
     */
    private boolean showSelfLocation;

    /**
     * mapView.onCreate receives the saved state before the map is touched in initMap. The views
     * are injected before init because the presenter's replies write to them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_mass);
        mapView = (MapView) findViewById(R.id.ski_map);
        mapView.onCreate(savedInstanceState);

        ButterKnife.inject(this);
        HermesEventBus.getDefault().register(this);

        init();
        initMap();
    }

    /**
     * Creates the presenter only once. Reads the logged-in user's nickname and id, loads the
     * location-sharing flag and requests the group data; the reply arrives in showChatDatas.
     * Finally it shows the sharing notice.
     */
    private void init() {
        if (presenter == null) {
            presenter = new Presenter_Mass(this);
        }

        PersonalCenterInfo.DataBean.UserBean userInfo = LoginManager.getUserLogined(this);
        if (userInfo != null) {
            nickname = userInfo.getNickname();
            userId = userInfo.getId();
        }

        showSelfLocation = PreferencesUtils.getBoolean(this, "key_save_send_location_status", true);
        presenter.getMassData();

        showHintDialog();
    }

    private void showHintDialog() {
        // The notice says that positions are shared continuously, and whether sharing goes on
        // after leaving the ski area, depending on showSelfLocation.
        String hintText = showSelfLocation ? "将与雪友持续共享位置\n当前设置：离开雪场时，也会共享实时位置" : "将与雪友持续共享位置\n当前设置：离开雪场时，不会共享实时位置";
        View viewHint = LayoutInflater.from(this).inflate(R.layout.know_dialog_hint_layout, null);
        ViewUtils.showKnowDiaog(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ViewUtils.closeKnowDiaog();
            }
        }, this, viewHint, hintText, "我知道了");
    }

    /**
     * The null check sets up the map and its listeners only once. A new location client is created
     * and started on every call; onCreate makes the only call.
     */
    private void initMap() {
        if (aMap == null) {
            aMap = mapView.getMap();
            final UiSettings uiSettings = aMap.getUiSettings();
            uiSettings.setLogoBottomMargin(-50);    //隐藏地图标志
            uiSettings.setZoomControlsEnabled(false);   //隐藏缩放按钮
            uiSettings.setScaleControlsEnabled(true);   //显示比例尺
            uiSettings.setRotateGesturesEnabled(false); //禁用旋转手势
            // Zoom 11 holds until the first fix zooms to 15 in onLocationChanged.
            aMap.moveCamera(CameraUpdateFactory.zoomTo(11));

            aMap.setInfoWindowAdapter(this);
            aMap.setOnInfoWindowClickListener(this);
            aMap.setOnMarkerClickListener(this);
            aMap.setOnMapClickListener(this);
            aMap.setOnCameraChangeListener(this);
            aMap.setMapTextZIndex(2);
            // Adds a 256-pixel tile layer over the base map. The preference is read on every tile
            // request, so a change to it affects tiles fetched after the change.
            aMap.addTileOverlay(new TileOverlayOptions().tileProvider(new UrlTileProvider(256, 256) {
                @Override
                public URL getTileUrl(int x, int y, int zoom) {
                    URL url = null;
                    try {
                        if (PreferencesUtils.getBoolean(MyMassActivity.this, "save_internal_external_status_info")) {
                            String strUrl = String.format(tileUrlGoogle, zoom, x, y);
                            url = new URL(strUrl);
                        } else {
                            String strUrl = String.format(tileUrlCn, zoom, x, y);
                            url = new URL(strUrl);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return url;
                }
            }).diskCacheEnabled(true).diskCacheDir("/storage/emulated/0/amap/cache").diskCacheSize(100000).memoryCacheEnabled(true).memCacheSize(100000));
        }

        locationClient = new AMapLocationClient(this);
        locationOption = new AMapLocationClientOption();
        //设置定位监听
        locationClient.setLocationListener(this);
        //设置为高精度定位模式
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置定位间隔
        locationOption.setInterval(5000);
        locationClient.setLocationOption(locationOption);
        //启动定位
        locationClient.startLocation();
    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        if (amapLocation != null) {
            if (amapLocation.getErrorCode() == 0) {
                amapLocation.getLocationType();//获取当前定位结果来源
                double lat = amapLocation.getLatitude();
                double lng = amapLocation.getLongitude();
                boolean inRanch = CurrentRanch.getInstance().isInRanch(lat, lng);
                // A fix is sent only when the socket is connected, the room is known, and the user
                // allows sharing outside ranches or the fix lies in one. For example, with
                // showSelfLocation false and inRanch false nothing is sent, even while connected.
                if (ChatWebsocket.mIsConnectSuccess && roomId != 0 && (showSelfLocation || inRanch)) {
                    ChatWebsocket.sendLocation(lat, lng, roomId);
                }

                amapLocation.getAccuracy();//获取精度信息
                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date date = new Date(amapLocation.getTime());
                df.format(date);//定位时间

                if (lastLatLng == null) {
                    lastLatLng = new LatLng(lat, lng);
                }

                // The first fix centres the camera at zoom 15 and records ranchId. The ranch
                // preference is written only by later fixes, and only for a found ranch whose id
                // is not 0.
                if (firstLocate) {
                    firstLocate = false;
                    SkiRanchDbEntity skiRanchSavedEntity = SkiRanchDB.getInstance().queryRanch(lat, lng);
                    if (skiRanchSavedEntity != null) {
                        ranchId = skiRanchSavedEntity.getId();
                    }
                    aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(lat, lng), 15));
                } else {
                    SkiRanchDbEntity skiRanchSavedEntity = SkiRanchDB.getInstance().queryRanch(lat, lng);
                    if (skiRanchSavedEntity != null) {
                        ranchId = skiRanchSavedEntity.getId();
                        if (ranchId != 0) {
                            PreferencesUtils.putInt(this, "key_save_ranch_id_info", ranchId);
                        }
                    }
                }

                lastLatLng = new LatLng(lat, lng);
            } else {
                //显示错误信息，ErrCode是错误码，errInfo是错误信息
                Log.e("AmapError", "location Error, ErrCode:" + amapLocation.getErrorCode() + ", errInfo:" + amapLocation.getErrorInfo());
            }
        }
    }

    /**
     * One handler serves every clickable id the injector binds. The share flow goes add_member,
     * then WX_button or QQ_button, then sure_button or cancel_button.
     */
    @OnClick({R.id.left_back_button, R.id.setting_button, R.id.window_layout, R.id.WX_button,
            R.id.QQ_button, R.id.cancel_button, R.id.sure_button, R.id.locate_self, R.id.see_all, R.id.add_member})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left_back_button:
                finish();
                break;
            case R.id.setting_button:
                ToggleActivityUtils.toChatSettingActivity(this);
                break;
            case R.id.window_layout:
                windowLayout.setVisibility(View.GONE);
                break;
            case R.id.WX_button:
                // Picking a target only records it, switches the window to the hint panel and
                // copies the join text. The app opens later, from sure_button.
                shareMedia = SHARE_MEDIA.WEIXIN;
                shareLayout.setVisibility(View.GONE);
                hintLayout.setVisibility(View.VISIBLE);

                copySecretKey();
                break;
            case R.id.QQ_button:
                shareMedia = SHARE_MEDIA.QQ;
                shareLayout.setVisibility(View.GONE);
                hintLayout.setVisibility(View.VISIBLE);

                copySecretKey();
                break;
            case R.id.cancel_button:
                windowLayout.setVisibility(View.GONE);
                break;
            case R.id.sure_button:
                windowLayout.setVisibility(View.GONE);
                // Starts the entry activity named for the chosen app in a new task, where the user
                // can paste the copied text. If no app was chosen, component stays null and
                // nothing starts.
                ComponentName component = null;
                if (shareMedia == SHARE_MEDIA.QQ) {
                    component = new ComponentName("com.tencent.mobileqq", "com.tencent.mobileqq.activity.SplashActivity");
                } else if (shareMedia == SHARE_MEDIA.WEIXIN) {
                    component = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
                }
                if (component != null) {
                    Intent intent = new Intent();
                    intent.setComponent(component);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
                break;
            case R.id.locate_self:
                // Before the first fix lastLatLng is null, and the button does nothing.
                if (lastLatLng != null) {
                    aMap.moveCamera(CameraUpdateFactory.newLatLng(lastLatLng));
                }
                break;
            case R.id.see_all:
                // Fits the camera to every marker in markerMap, with 50 px padding, using a fresh
                // builder.
                boundsBuilder = new LatLngBounds.Builder();
                for (Marker marker : markerMap.values()) {
                    boundsBuilder.include(marker.getPosition());
                }
                aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(boundsBuilder.build(), 50));
                break;
            case R.id.add_member:
                // The share window opens only while the group is below its limit. At exactly the
                // limit a group-full toast shows. Before the data arrives users is null, and the
                // click does nothing. For example, with a limit of 10, 9 members opens the window
                // and 10 members shows the toast.
                if (users != null && users.size() < memberLimit) {
                    windowLayout.setVisibility(View.VISIBLE);
                    shareLayout.setVisibility(View.VISIBLE);
                    hintLayout.setVisibility(View.GONE);
                } else if (users != null && users.size() == memberLimit) {
                    ToastUtils.show(this, "群成员已满");
                }
                break;
        }
    }

    /**
     * Puts the share text on the clipboard and sets the "clip_board" preference to true.
     */
    private void copySecretKey() {
        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData mClipData = ClipData.newPlainText(null, secretKeyShareText);
        cm.setPrimaryClip(mClipData);

        PreferencesUtils.putBoolean(this, "clip_board", true);
    }

    /**
     * MapView needs the host's lifecycle passed on; each of these overrides calls the matching
     * mapView method.
     */
    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    /**
     * Stops location updates before releasing the client. Then it frees the map, clears the bound
     * views and leaves the event bus joined in onCreate, so no event reaches the finished
     * activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        locationClient.stopLocation();
        locationClient.onDestroy();
        mapView.onDestroy();
        ButterKnife.reset(this);
        HermesEventBus.getDefault().unregister(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    public View getInfoWindow(Marker marker) {
        // A new window view is inflated for each request; getInfoContents builds the same view.
        infoWindowView = LayoutInflater.from(this).inflate(R.layout.custom_info_window2, null);
        fillInfoWindow(marker, infoWindowView);
        return infoWindowView;
    }

    /**
     * Splits the title and snippet on '&'. Title fields by index are nickname, status code, admin
     * flag and show-position flag. Snippet fields are longitude, latitude and last update time in
     * seconds.
     */
    private void fillInfoWindow(Marker marker, View view) {
        String title = marker.getTitle();
        String snippet = marker.getSnippet();
        String[] titles = title.split("&");
        String[] snippets = snippet.split("&");
        long lastUpdateTime = 0;
        // Only a three-part snippet carries a time. Otherwise lastUpdateTime stays 0 and the time
        // row is not touched.
        if (snippets.length == 3) {
            lastUpdateTime = Long.valueOf(snippets[2]);
        }

        ImageView initiatorImage = (ImageView) view.findViewById(R.id.initiator_image);
        TextView userNickname = (TextView) view.findViewById(R.id.user_nickname);
        TextView userStatus = (TextView) view.findViewById(R.id.user_status);
        TextView lngAndLat = (TextView) view.findViewById(R.id.lng_lat);
        TextView updateTime = (TextView) view.findViewById(R.id.update_time);

        userNickname.setText(titles[0]);
        if (lastUpdateTime != 0) {
            updateTime.setVisibility(View.VISIBLE);
            // The seconds are multiplied by 1000 for the millisecond formatter; for example, 1600
            // becomes 1600000.
            updateTime.setText("更新时间：" + DateUtil.formatDateLong(lastUpdateTime * 1000, DateUtil.FORMAT_HOUR_MINUTE_3));
        }
        // Status codes are 0 offline, 1 online, 2 on the lift and 3 skiing. Any other code leaves
        // the status text as the layout has it.
        switch (titles[1]) {
            case "0":
                userStatus.setText("【离线】");
                break;
            case "1":
                userStatus.setText("【在线】");
                break;
            case "2":
                userStatus.setText("【缆车中】");
                break;
            case "3":
                userStatus.setText("【滑行中】");
                break;
        }

        // Coordinates show only when the sharing flag is "1" and the longitude field is not "0".
        // Updates with sharing off store "0&0&time", which hides them. Latitude is read from
        // snippets[1] and longitude from snippets[0].
        if (titles[3].equals("1") && !snippets[0].equals("0")) {
            lngAndLat.setText("纬度：" + snippets[1] + " " + "经度：" + snippets[0]);
            lngAndLat.setVisibility(View.VISIBLE);
        } else {
            lngAndLat.setVisibility(View.GONE);
        }

        // An admin flag of "1" shows the initiator image; any other value hides it.
        if (titles[2].equals("1")) {
            initiatorImage.setVisibility(View.VISIBLE);
        } else {
            initiatorImage.setVisibility(View.GONE);
        }
    }

    @Override
    public View getInfoContents(Marker marker) {
        infoWindowView = LayoutInflater.from(this).inflate(R.layout.custom_info_window2, null);
        fillInfoWindow(marker, infoWindowView);
        return infoWindowView;
    }

    /**
     * The presenter callbacks that follow are empty and change nothing on this screen.
     */
    @Override
    public void joinSuccess() {

    }

    @Override
    public void showToast(String msg) {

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

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {

    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {

    }

    @Subscribe
    public void onEvent(Boolean isQuit) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ShowSelfLocationModel isShowSelfLocation) {
        if (isShowSelfLocation.isShowSelf()) {
            showSelfLocation = true;
        } else {
            showSelfLocation = false;
        }
    }

    @Override
    public void onInfoWindowClick(Marker marker) {
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        selectedMarker = marker;
        marker.setAnimation(new ScaleAnimation(1, 1.2f, 1, 1.2f));
        marker.startAnimation();
        return false;
    }

    @Override
    public void onMapClick(LatLng latLng) {
        // Only the last selected marker's info window is hidden.
        if (selectedMarker != null) {
            selectedMarker.hideInfoWindow();
        }
    }

    @Override
    public void onClick(int id) {
        Marker marker = markerMap.get(id);
        if (marker == null || marker.getPosition() == null) {
            ToastUtils.show(this, "该用户暂未更新位置");
            return;
        }

        marker.showInfoWindow();
        marker.setAnimation(new ScaleAnimation(1, 1.2f, 1, 1.2f));
        marker.startAnimation();
        marker.setToTop();
        LatLng latLng = marker.getPosition();
        aMap.moveCamera(CameraUpdateFactory.newLatLng(latLng));
        selectedMarker = marker;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(QuitMassIsSuccessEventBus quitIsSuccess) {
        // After a successful quit the socket is closed and the screen finishes.
        if (quitIsSuccess.success) {
            ChatWebsocket.closeWebSocket();
            finish();
        }
    }

    //各种类型的集结信息
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MassDataModel massDataModel) {
        // Applies one group message by its type: update, status, destroy or new. Other types fall
        // through and are ignored.
        if (massDataModel == null) {
            return;
        }

        String type = massDataModel.getType();
        switch (type) {
            case "update": {
                int userId = massDataModel.getUser_id();
                double lat = massDataModel.getLat();
                double lng = massDataModel.getLng();
                boolean isShowPosition = massDataModel.isShow_position();
                long time = massDataModel.getTime();
                LatLng latLng = new LatLng(lat, lng);
                Marker marker = markerMap.get(userId);
                // An update for a user without a marker is dropped. A marker exists once that
                // avatar's load has ended, loaded or failed.
                if (marker != null) {
                    marker.setPosition(latLng);
                    String titleMark = marker.getTitle();
                    String[] titles = titleMark.split("&");
                    // An offline member who sends a position is treated as online. Their list
                    // entry gets status 1, and the old marker is replaced by a new one with the
                    // online icon, the same position and the same snippet.
                    if (titles[1].equals("0")) {
                        titles[1] = "1";

                        for (UserBean user : users) {
                            if (user.getId() == userId) {
                                user.setRoom_status(1);
                            }
                        }
                        userAdapter.review(users);

                        View view = LayoutInflater.from(this).inflate(R.layout.trail_user_head, null);
                        CircleImageView headImage = (CircleImageView) view.findViewById(R.id.trail_user_head);
                        RelativeLayout headLayout = (RelativeLayout) view.findViewById(R.id.root_layout);
                        CircleImageView headCover = (CircleImageView) view.findViewById(R.id.trail_user_head_cover);
                        String markerTitle = titles[0] + "&" + titles[1] + "&" + titles[2] + "&" + titles[3];
                        MarkerOptions options = new MarkerOptions();
                        headImage.setImageBitmap(avatarBitmaps.get(userId));
                        headCover.setVisibility(View.GONE);
                        headLayout.setBackgroundResource(R.drawable.map_little_on_line);
                        options.title(markerTitle).snippet(marker.getSnippet()).icon(BitmapDescriptorFactory.fromView(view));
                        Marker useMarker = aMap.addMarker(options);
                        useMarker.setPosition(marker.getPosition());
                        marker.remove();
                        useMarker.setVisible(true);

                        markerMap.put(userId, useMarker);
                        // With sharing off, the coordinates are replaced by "0&0" and the time is
                        // kept, so fillInfoWindow hides them. For example, lng 8.5, lat 47.3 and
                        // time 1600 with sharing on give the snippet "8.5&47.3&1600".
                        if (isShowPosition) {
                            useMarker.setTitle(titles[0] + "&" + titles[1] + "&" + titles[2] + "&" + "1");
                            useMarker.setSnippet(lng + "&" + lat + "&" + time);
                        } else {
                            useMarker.setTitle(titles[0] + "&" + titles[1] + "&" + titles[2] + "&" + "0");
                            useMarker.setSnippet("0&0&" + time);
                        }
                        marker.setVisible(true);
                        markerVisibleMap.put(userId, true);
                    } else {
                        // An online member keeps the same marker; only its title, snippet and
                        // visibility change.
                        if (isShowPosition) {
                            marker.setTitle(titles[0] + "&" + titles[1] + "&" + titles[2] + "&" + "1");
                            marker.setSnippet(lng + "&" + lat + "&" + time);
                        } else {
                            marker.setTitle(titles[0] + "&" + titles[1] + "&" + titles[2] + "&" + "0");
                            marker.setSnippet("0&0&" + time);
                        }
                        marker.setVisible(true);
                        markerVisibleMap.put(userId, true);
                    }
                }
                break;
            }
            case "status": {
                // Ignored until showChatDatas has set users.
                if (users == null) break;
                int userId = massDataModel.getUser_id();
                int status = massDataModel.getRoom_status();
                Marker markerUser = markerMap.get(userId);
                // The avatar view is inflated for every status message but used only when the
                // member has a marker.
                View viewAvatar = LayoutInflater.from(this).inflate(R.layout.trail_user_head, null);
                CircleImageView headImage = (CircleImageView) viewAvatar.findViewById(R.id.trail_user_head);
                RelativeLayout headLayout = (RelativeLayout) viewAvatar.findViewById(R.id.root_layout);
                CircleImageView headCover = (CircleImageView) viewAvatar.findViewById(R.id.trail_user_head_cover);

                for (UserBean user : users) {
                    if (user.getId() == userId) {
                        user.setRoom_status(status);
                    }
                }
                userAdapter.review(users);

                if (markerUser != null) {
                    String titleMark = markerUser.getTitle();
                    String[] titles = titleMark.split("&");
                    // Only the status field of the title changes; the name, admin and sharing
                    // fields carry over. For example, "nick&1&0&1" with status 0 becomes
                    // "nick&0&0&1".
                    String markerTitle = titles[0] + "&" + status + "&" + titles[2] + "&" + titles[3];
                    MarkerOptions options = new MarkerOptions();
                    headImage.setImageBitmap(avatarBitmaps.get(userId));

                    // Any non-zero status gets the online look. Status 0 shows the cover over the
                    // head and the offline background.
                    if (status != 0) {
                        headCover.setVisibility(View.GONE);
                        headLayout.setBackgroundResource(R.drawable.map_little_on_line);
                        options.title(markerTitle).snippet(markerUser.getSnippet()).icon(BitmapDescriptorFactory.fromView(viewAvatar));
                    } else {
                        headCover.setVisibility(View.VISIBLE);
                        headLayout.setBackgroundResource(R.drawable.map_little_off_line);
                        options.title(markerTitle).snippet(markerUser.getSnippet()).icon(BitmapDescriptorFactory.fromView(viewAvatar));
                    }
                    Marker useMarker = aMap.addMarker(options);
                    useMarker.setPosition(markerUser.getPosition());
                    markerUser.remove();
                    useMarker.setVisible(true);

                    markerMap.put(userId, useMarker);
                }
                break;
            }
            case "destroy": {
                int userId = massDataModel.getUser_id();
                int livingType = massDataModel.getLiving_type();

                // When another member leaves and the living type is not 3, only that member is
                // removed. The user's own removal, or living type 3, ends the screen: the socket
                // closes, MassDisbandedModel is posted and the activity finishes.
                if (this.userId != userId && livingType != 3) {
                    if (users == null) break;
                    for (Iterator<UserBean> iterator = users.iterator(); iterator.hasNext(); ) {
                        UserBean user = iterator.next();
                        if (user.getId() == userId) {
                            iterator.remove();
                        }
                    }
                    userAdapter.review(users);
                    int number = users.size();
                    themeNameText.setText(groupName + "(" + number + "人)");
                    Marker removeMarker = markerMap.get(userId);
                    // The marker is hidden, dropped from markerMap and recorded as not visible.
                    if (removeMarker != null && markerVisibleMap.get(userId)) {
                        removeMarker.setVisible(false);
                    }
                    markerMap.remove(userId);
                    markerVisibleMap.put(userId, false);
                } else {
                    ChatWebsocket.closeWebSocket();
                    HermesEventBus.getDefault().post(new MassDisbandedModel(true));
                    finish();
                }
                break;
            }
            case "new": {
                if (users == null) break;
                int userId = massDataModel.getUser_id();
                int status = 1;
                // A member who already has a marker is not added again; return leaves the whole
                // handler.
                if (markerMap.get(userId) != null) {
                    return;
                }

                String avatar = massDataModel.getImage();
                String nickname = massDataModel.getNickname();
                String title;
                // New members start with show-position 0, so their coordinates stay hidden until
                // an update says otherwise. The admin flag is 1 only for the room's admin.
                if (userId == adminUserId) {
                    title = nickname + "&" + status + "&1&0";
                } else {
                    title = nickname + "&" + status + "&0&0";
                }
                int gender = massDataModel.getGender();

                MarkerOptions options = new MarkerOptions();
                options.title(title);

                UserBean userBean = new UserBean();
                userBean.setNickname(nickname);
                userBean.setId(userId);
                userBean.setGender(gender);
                // A new member starts online, matching status = 1 in the title.
                userBean.setRoom_status(1);
                UserBean.AvatarBean avatarEntity = new UserBean.AvatarBean();
                avatarEntity.setX200(avatar);
                userBean.setAvatar(avatarEntity);
                users.add(userBean);
                int number = users.size();
                themeNameText.setText(groupName + "(" + number + "人)");
                userAdapter.review(users);

                // The marker is added later, when the avatar load ends.
                createHead(avatar, userId, options);
                break;
            }
        }

    }

    /**
     * Builds the icon once the avatar load ends (loaded or failed) and adds the marker without a
     * position. It is recorded as not visible until an update gives it one.
     */
    public void createHead(final String avatar, final int userId, final MarkerOptions options) {
        final View view = LayoutInflater.from(this).inflate(R.layout.trail_user_head, null);
        final CircleImageView headImage = (CircleImageView) view.findViewById(R.id.trail_user_head);
        final RelativeLayout headLayout = (RelativeLayout) view.findViewById(R.id.root_layout);
        final CircleImageView headCover = (CircleImageView) view.findViewById(R.id.trail_user_head_cover);
        // The head view is inflated detached and turned into an icon only when the load ends, so
        // the marker waits for the avatar.
        ImageLoader.getInstance().displayImage(avatar, headImage, new ImageLoadingListener() {

            @Override
            public void onLoadingStarted(String imageUri, View view) {

            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                // The marker is still added, with the head left empty.
                onLoadingComplete(imageUri, view, null);
            }

            @Override
            public void onLoadingComplete(String imageUri, View v, final Bitmap loadedImage) {
                headImage.setImageBitmap(loadedImage);
                ColorMatrix matrix = new ColorMatrix();
                // Saturation 1 leaves the colours unchanged, so the head shows in full colour.
                matrix.setSaturation(1);
                ColorMatrixColorFilter colorFilter = new ColorMatrixColorFilter(matrix);
                headImage.setColorFilter(colorFilter);

                headLayout.setBackgroundResource(R.drawable.map_little_on_line);
                options.icon(BitmapDescriptorFactory.fromView(view));
                options.setFlat(true);
                Marker useMarker = aMap.addMarker(options);

                // A failed load stores null here, so a later rebuild in update or status draws an
                // empty head.
                avatarBitmaps.put(userId, loadedImage);
                markerMap.put(userId, useMarker);
                markerVisibleMap.put(userId, false);
            }

            // A cancelled load starts over by calling createHead again with the same arguments,
            // which inflates a new head view.
            @Override
            public void onLoadingCancelled(String imageUri, View view) {
                createHead(avatar, userId, options);
            }
        });
    }

    //初次进入获取数据
    @Override
    public void showChatDatas(MassModel.DataBean dataBean) {
        // Entry point for the group data from Presenter_Mass. It rebuilds the whole screen and
        // returns early if the base activity has marked its view destroyed.
        if (mIsViewDestroyed) {
            return;
        }

        boolean userInRoom = dataBean.isIn_room();
        // A user who is no longer in the room leaves the screen at once.
        if (!userInRoom) {
            finish();
            return;
        }

        roomId = dataBean.getRoom().getId();
        adminUserId = dataBean.getRoom().getAdmin_user_id();
        // The websocket is started only when it is neither connecting nor connected, so a second
        // call does not open another one.
        if (!ChatWebsocket.mIsConnect && !ChatWebsocket.mIsConnectSuccess) {
            ChatWebsocket.startRequest(roomId);
        }
        String secretKey = dataBean.getRoom().getSecret_key();
        // The share text embeds the join code and the user's nickname; nickname is null if init
        // found no login.
        secretKeyShareText = "#滑呗集结口令# 长按复制这条信息后，打开滑呗APP即可加入集结。或在集结功能中，输入集结口令【" + secretKey + "】。@" + nickname + " 正在等你哦，记得升级到最新版滑呗App(3.1.0及以上版本)";

        groupName = dataBean.getRoom().getName();
        users = dataBean.getUsers();
        memberLimit = dataBean.getRoom().getLimit();
        int number = users.size();
        themeNameText.setText(groupName + "(" + number + "人)");
        massCommand.setText("集结口令 " + secretKey);
        // The expiry arrives in seconds. Multiplying by 1000L keeps the product in long
        // arithmetic.
        String expiredTimeText = DateUtil.formatDateLong(dataBean.getRoom().getExpried_at() * 1000L, DateUtil.FORMAT_LONG_No_Second);
        expiredTime.setText("有效期至 " + expiredTimeText);

        // The user's own list entry is always shown as online.
        for (UserBean user : users) {
            if (user.getId() == userId) {
                user.setRoom_status(1);
            }
        }

        // The member list scrolls horizontally. The adapter receives this activity as its click
        // target, so taps reach onClick(int).
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvMembers.setLayoutManager(manager);
        userAdapter = new MassUserAdapter(this, users, this, adminUserId);
        rvMembers.setAdapter(userAdapter);

        // aMap.clear removes the tile overlay as well, so the overlay is added again with the same
        // provider, and markerMap is emptied in step.
        if (markerMap != null) {
            markerMap.clear();
            aMap.clear();
            aMap.addTileOverlay(new TileOverlayOptions().tileProvider(new UrlTileProvider(256, 256) {
                @Override
                public URL getTileUrl(int x, int y, int zoom) {
                    URL url = null;
                    try {
                        if (PreferencesUtils.getBoolean(MyMassActivity.this, "save_internal_external_status_info")) {
                            String strUrl = String.format(tileUrlGoogle, zoom, x, y);
                            url = new URL(strUrl);
                        } else {
                            String strUrl = String.format(tileUrlCn, zoom, x, y);
                            url = new URL(strUrl);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return url;
                }
            }).diskCacheEnabled(true).diskCacheDir("/storage/emulated/0/amap/cache").diskCacheSize(100000).memoryCacheEnabled(true).memCacheSize(100000));
        }
        // Each member's marker is added when that member's avatar load ends. Until then the member
        // is missing from markerMap, and updates for them are dropped.
        for (UserBean user : users) {
            final int memberId = user.getId();
            final String avatar = user.getAvatar().getX100();
            final int gender = user.getGender();
            final String nickname = user.getNickname();
            ArrayList<Double> lngAndLat = user.getLng_lat();
            // lng_lat is read as index 0 longitude and index 1 latitude.
            final double lng = Double.valueOf(lngAndLat.get(0));
            final double lat = Double.valueOf(lngAndLat.get(1));
            final LatLng latLng = new LatLng(lat, lng);
            final int status;
            // The user's own marker is always built with status 1, whatever the server sent.
            if (memberId == userId) {
                status = 1;
            } else {
                status = user.getRoom_status();
            }
            long time = user.getLast_update_position_time();
            final int isShowPosition;
            if (user.isShow_position()) {
                isShowPosition = 1;
            } else {
                isShowPosition = 0;
            }
            final String title;
            if (memberId == adminUserId) {
                title = nickname + "&" + status + "&1&" + isShowPosition;
            } else {
                title = nickname + "&" + status + "&0&" + isShowPosition;
            }
            // For example, lng 8.5, lat 47.3 and last update 1600 give "8.5&47.3&1600".
            final String snippet = lng + "&" + lat + "&" + time;
            final MarkerOptions options = new MarkerOptions();

            final View view = LayoutInflater.from(this).inflate(R.layout.trail_user_head, null);
            final RelativeLayout headLayout = (RelativeLayout) view.findViewById(R.id.root_layout);
            final CircleImageView headImage = (CircleImageView) view.findViewById(R.id.trail_user_head);
            final CircleImageView headCover = (CircleImageView) view.findViewById(R.id.trail_user_head_cover);
            // 坐标为 0,0 表示尚无位置，标记不设位置
            if (Math.floor(lat) == 0 && Math.floor(lng) == 0) {
                // Any value in [0,1) floors to 0, so lat 0.4 with lng 0.9 also takes this branch.
                // The marker is added without a position and recorded as not visible.
                ImageLoader.getInstance().displayImage(avatar, headImage, new ImageLoadingListener() {
                    @Override
                    public void onLoadingStarted(String s, View view) {

                    }

                    @Override
                    public void onLoadingFailed(String s, View view, FailReason failReason) {
                        // The marker is still added, with the head left empty.
                        onLoadingComplete(s, view, null);
                    }

                    @Override
                    public void onLoadingComplete(String s, View v, Bitmap loadedImage) {
                        headImage.setImageBitmap(loadedImage);
                        // A status of 0 for anyone but the user shows the cover and the offline
                        // background. Every other case gets the online look.
                        if (status == 0) {
                            if (memberId == userId) {
                                headCover.setVisibility(View.GONE);
                                headLayout.setBackgroundResource(R.drawable.map_little_on_line);
                            } else {
                                headCover.setVisibility(View.VISIBLE);
                                headLayout.setBackgroundResource(R.drawable.map_little_off_line);
                            }
                        } else {
                            headCover.setVisibility(View.GONE);
                            headLayout.setBackgroundResource(R.drawable.map_little_on_line);
                        }

                        // Gender 1 gets one border colour; every other value, including 0, gets
                        // the other.
                        if (gender == 1) {
                            headImage.setBorderColor(ContextCompat.getColor(MyMassActivity.this, R.color.color_2196f3));
                        } else {
                            headImage.setBorderColor(ContextCompat.getColor(MyMassActivity.this, R.color.color_e858fd));
                        }
                        options.title(title).snippet(snippet).icon(BitmapDescriptorFactory.fromView(view));
                        options.setFlat(true);
                        Marker marker = aMap.addMarker(options);
                        avatarBitmaps.put(memberId, loadedImage);
                        markerMap.put(memberId, marker);
                        markerVisibleMap.put(memberId, false);
                    }

                    @Override
                    public void onLoadingCancelled(String s, View view) {

                    }
                });
            } else {
                ImageLoader.getInstance().displayImage(avatar, headImage, new ImageLoadingListener() {
                    @Override
                    public void onLoadingStarted(String s, View view) {

                    }

                    @Override
                    public void onLoadingFailed(String s, View view, FailReason failReason) {
                        // The marker is still added, with the head left empty.
                        onLoadingComplete(s, view, null);
                    }

                    @Override
                    public void onLoadingComplete(String s, View v, Bitmap loadedImage) {
                        headImage.setImageBitmap(loadedImage);
                        if (status == 0) {
                            if (memberId == userId) {
                                headCover.setVisibility(View.GONE);
                                headLayout.setBackgroundResource(R.drawable.map_little_on_line);
                            } else {
                                headCover.setVisibility(View.VISIBLE);
                                headLayout.setBackgroundResource(R.drawable.map_little_off_line);
                            }
                        } else {
                            headCover.setVisibility(View.GONE);
                            headLayout.setBackgroundResource(R.drawable.map_little_on_line);
                        }

                        if (gender == 1) {
                            headImage.setBorderColor(ContextCompat.getColor(MyMassActivity.this, R.color.color_2196f3));
                        } else {
                            headImage.setBorderColor(ContextCompat.getColor(MyMassActivity.this, R.color.color_e858fd));
                        }
                        options.title(title).snippet(snippet).icon(BitmapDescriptorFactory.fromView(view));
                        options.setFlat(true);
                        // A member with a known position gets the marker placed there and recorded
                        // as visible.
                        options.position(latLng);
                        Marker marker = aMap.addMarker(options);
                        marker.setVisible(true);

                        avatarBitmaps.put(memberId, loadedImage);
                        markerMap.put(memberId, marker);
                        markerVisibleMap.put(memberId, true);
                    }

                    @Override
                    public void onLoadingCancelled(String s, View view) {

                    }
                });
            }
        }
    }
}
