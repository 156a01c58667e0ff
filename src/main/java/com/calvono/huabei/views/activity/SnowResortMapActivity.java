/*
 * Shows the skiers at one resort as avatar markers on a map overlaid with tiles fetched from a URL
 * template. onCreate sets up the map, asks the presenter for the resort's users, registers on the
 * event bus and starts the websocket. showUserInfo draws the initial markers, and once the
 * link-succeeded event arrives the activity subscribes to a position channel whose events add,
 * move, hide or retitle markers. userMarkers and markerVisibleStates, both keyed by user id, are
 * the shared state, and each marker is added to the map only after its avatar load ends.
 */
package com.calvono.huabei.views.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.amap.api.location.CoordinateConverter;
import com.amap.api.location.DPoint;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.TileOverlayOptions;
import com.amap.api.maps.model.UrlTileProvider;
import com.calvono.huabei.R;
import com.calvono.huabei.model.PersonalCenterInfo;
import com.calvono.huabei.model.SnowUserInfoModel;
import com.calvono.huabei.model.TrailPositionModel;
import com.calvono.huabei.model.WebsocketLinkSucceedEveBus;
import com.calvono.huabei.presenters.Presenter_SnowResortMap;
import com.calvono.huabei.presenters.mvpinterface.Inter_SnowResortMap;
import com.calvono.huabei.presenters.mvpmanager.LoginManager;
import com.calvono.huabei.utils.ToastUtils;
import com.calvono.huabei.views.baseview.BaseActivity;
import com.calvono.huabei.views.customview.CircleImageView;
import com.calvono.huabei.views.customview.chat.WebsocketClient;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import xiaofei.library.hermeseventbus.HermesEventBus;

public class SnowResortMapActivity extends BaseActivity implements
        AMap.OnMapClickListener,
        AMap.OnMarkerClickListener,
        Inter_SnowResortMap {
    /**
     * These three views are set by ButterKnife.inject in onCreate and nulled by ButterKnife.reset
     * in onDestroy, so they are usable only between those calls.
     */
    @InjectView(R.id.left_back_button)
    ImageButton leftBackButton;

    @InjectView(R.id.theme_name_text)
    TextView themeNameText;

    @InjectView(R.id.ski_map)
    MapView skiMap;

    /**
     * Resort id from the launching intent, 0 when the extra is missing; used for both the
     * presenter query and the channel subscription.
     */
    private int skiRanchId;
    public static final String TAG_SKI_RANCH_ID = "SnowResortMapActivity.tag_ski_ranch_id";
    private Presenter_SnowResortMap presenter;

    /**
     * Logged-in user's id, left at 0 when nobody is logged in; "new", "update" and "destroy"
     * events carrying this id are skipped.
     */
    private int userId;
    private boolean linkSucceed;
    /**
     * getTileUrl fills the three placeholders with zoom, x and y, in that order.
     */
    private final String tileUrlTemplate = "http://mt3.google.cn/vt/lyrs=s@910000000&hl=zh-CN&gl=cn&z=%d&x=%d&y=%d&s=Galil";
    private final String channelName = "UserPositionChannel";

    private AMap map;
    /**
     * Last tapped marker, kept so that a tap on the map can close its info window.
     */
    private Marker selectedMarker;
    /**
     * Tracked marker per user id; a user has at most one tracked marker, since each put either
     * replaces and removes an old one or is skipped when one exists.
     */
    private HashMap<Integer, Marker> userMarkers = new HashMap();
    /**
     * Written alongside every userMarkers put: false for a marker added without a position or
     * hidden by "destroy", true once it has a position and is shown.
     */
    private HashMap<Integer, Boolean> markerVisibleStates = new HashMap<>();
    /**
     * Stays true until the camera is centred on the first user with a known position; also decides
     * whether the "no skiers" toast appears.
     */
    private boolean firstLocate = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_snow_resort_map);
        // Injection must come before skiMap.onCreate because skiMap is null until injected, and
        // initMap runs before init so map exists when results reach showUserInfo.
        ButterKnife.inject(this);
        skiMap.onCreate(savedInstanceState);
        initMap();
        init();
        // Registered before the websocket starts, so the link-succeeded event that triggers the
        // channel subscription can be delivered here.
        HermesEventBus.getDefault().register(this);
        startWebsocket();
    }

    private void init() {
        skiRanchId = getIntent().getIntExtra(TAG_SKI_RANCH_ID, 0);
        themeNameText.setText("雪场实时地图");
        PersonalCenterInfo.DataBean.UserBean userLogined = LoginManager.getUserLogined(this);
        if(userLogined != null){
            userId = userLogined.getId();
        }
        // The presenter is created once and reports back through showUserInfo.
        if (presenter == null) {
            presenter = new Presenter_SnowResortMap(this, this);
        }
        presenter.getPeoplesInfo(skiRanchId);
    }

    private void initMap() {
        if (map == null) {
            map = skiMap.getMap();
            UiSettings uiSettings = map.getUiSettings();
            uiSettings.setLogoBottomMargin(-50);
            uiSettings.setZoomControlsEnabled(false);
            uiSettings.setRotateGesturesEnabled(false);
            map.setOnMarkerClickListener(this);
            map.setOnMapClickListener(this);
            // With the minimum and the starting zoom both at 11, the user cannot zoom out beyond
            // the first view.
            map.setMinZoomLevel(11);
            map.moveCamera(CameraUpdateFactory.zoomTo(11));
            map.setMapTextZIndex(2);
            map.addTileOverlay(new TileOverlayOptions()
                    .tileProvider(new UrlTileProvider(256, 256) {
                        @Override
                        public URL getTileUrl(int x, int y, int z) {
                            URL url = null;
                            try {
                                String tileUrl = String.format(tileUrlTemplate, z, x,y);
                                url = new URL(tileUrl);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            return url;
                        }
                    })
                    .diskCacheEnabled(true)//设置启用外存缓存
                    .diskCacheDir("/storage/emulated/0/amap/cache")
                    .diskCacheSize(100000)//设置外存缓存大小
                    .memoryCacheEnabled(true)//设置启用内存缓存
                    .memCacheSize(100000));
        }
    }

    private void subscribeUserChannel() {
        // Uses skiRanchId, set in init, and is only called after the websocket reports a
        // successful link.
        WebsocketClient.createChannel(channelName, skiRanchId);
    }

    private void startWebsocket(){
        WebsocketClient.startRequest();
    }

    /**
     * MapView needs the activity's lifecycle; onPause, onResume, onDestroy and onSaveInstanceState
     * each forward to skiMap.
     */
    @Override
    protected void onPause() {
        super.onPause();
        skiMap.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        skiMap.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        skiMap.onDestroy();
        // After reset the views are gone; avatar callbacks arriving later are guarded by
        // mIsViewDestroyed instead.
        ButterKnife.reset(this);
        HermesEventBus.getDefault().unregister(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        skiMap.onSaveInstanceState(outState);
    }

    @Override
    public void showUserInfo(SnowUserInfoModel infoModel) {
        // Results that arrive after the activity's views are torn down are ignored.
        if (!mIsViewDestroyed) {
            List<SnowUserInfoModel.DataBean.UsersBean> users = infoModel.getData().getUsers();
            for (SnowUserInfoModel.DataBean.UsersBean userBean : users) {
                // This local shadows the field, and no check against the logged-in user is made in
                // this method.
                final int userId = userBean.getUser_id();
                userBean.getDuration();
                final String header = userBean.getAvatar().getX100();
                final int gender = userBean.getGender();
                final boolean is_camera = userBean.isIs_camera();
                final boolean is_coach = userBean.isIs_coach();
                final String nickname = userBean.getNickname();
                // coordinates arrive as [lng, lat]
                ArrayList<String> coordinate = (ArrayList) userBean.getLng_lat();
                final double lng = Double.valueOf(coordinate.get(0));
                final double lat = Double.valueOf(coordinate.get(1));
                // Positions arrive as GPS coordinates and are converted to the map's coordinate
                // system before any marker uses them.
                CoordinateConverter converter = new CoordinateConverter(this);
                converter.from(CoordinateConverter.CoordType.GPS);
                // An exception while converting or preparing one user skips only that user; the
                // loop goes on.
                try {
                    converter.coord(new DPoint(lat, lng));
                    DPoint dPoint = converter.convert();
                    final LatLng latLngConvered = new LatLng(dPoint.getLatitude(), dPoint.getLongitude());
                    userBean.getSki_distance();
                    userBean.getUuid();
                    final MarkerOptions options = new MarkerOptions();
                    final View headView = LayoutInflater.from(this).inflate(R.layout.trail_user_head, null);
                    final CircleImageView headImage = (CircleImageView) headView.findViewById(R.id.trail_user_head);
                    final ImageView identityImage = (ImageView) headView.findViewById(R.id.trail_user_identity);

                    // users without a known position get a marker without position
                    if (Math.floor(lat) == 0 && Math.floor(lng) == 0) {
                        // The marker is added only when the avatar load ends, loaded or failed
                        // (head left empty). If the load is cancelled, the user never enters
                        // userMarkers, and later "update" events for that user are dropped.
                        ImageLoader.getInstance().loadImage(header, new ImageLoadingListener() {
                            @Override
                            public void onLoadingStarted(String s, View view) {

                            }

                            @Override
                            public void onLoadingFailed(String s, View view, FailReason failReason) {
                                // The marker is still added, with the head left empty.
                                onLoadingComplete(s, view, null);
                            }

                            @Override
                            public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                                // The avatar may finish loading after the activity is gone, so map
                                // work is skipped then.
                                if (mIsViewDestroyed) {
                                    return;
                                }
                                // bitmap is null on the failure path, leaving the head image
                                // empty.
                                headImage.setImageBitmap(bitmap);
                                // Camera operator wins over coach, and coach over gender; gender 1
                                // gets the boy icon, any other value the girl icon.
                                if (is_camera) {
                                    identityImage.setImageResource(R.drawable.trail_cameraman);
                                } else if (is_coach) {
                                    identityImage.setImageResource(R.drawable.trail_teacher);
                                } else {
                                    if (gender == 1) {
                                        identityImage.setImageResource(R.drawable.boy_icon);
                                    } else {
                                        identityImage.setImageResource(R.drawable.girl_icon);
                                    }
                                }
                                // Title is just the nickname here; "update_distance" later extends
                                // it to the nickname&distance&duration form.
                                options.title(nickname).icon(BitmapDescriptorFactory.fromView(headView));
                                options.setFlat(true);
                                // No position is set, so the state is false until an "update"
                                // event supplies one.
                                Marker marker = map.addMarker(options);
                                // If this user already had a tracked marker, the old one is taken
                                // off the map so only the new one remains.
                                Marker old = userMarkers.put(userId, marker);
                                if (old != null) {
                                    old.remove();
                                }
                                markerVisibleStates.put(userId, false);
                            }

                            @Override
                            public void onLoadingCancelled(String s, View view) {

                            }
                        });
                        // Skips the camera move, so such a user never clears firstLocate; for
                        // example lat 0.4 and lng 0.7 both floor to 0 and land here, while lat
                        // -0.4 floors to -1 and does not.
                        continue;
                    }
                    if (firstLocate) {
                        // Only the first positioned user ever moves the camera, at zoom 15; later
                        // users and later calls leave it where it is.
                        map.moveCamera(CameraUpdateFactory.newLatLngZoom(latLngConvered, 15));
                        firstLocate = false;
                    }
                    // Same avatar and identity flow as above, except that the marker gets the
                    // converted position and is shown.
                    ImageLoader.getInstance().loadImage(header, new ImageLoadingListener() {
                        @Override
                        public void onLoadingStarted(String s, View view) {

                        }

                        @Override
                        public void onLoadingFailed(String s, View view, FailReason failReason) {
                            // The marker is still added, with the head left empty.
                            onLoadingComplete(s, view, null);
                        }

                        @Override
                        public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                            if (mIsViewDestroyed) {
                                return;
                            }
                            headImage.setImageBitmap(bitmap);
                            if (is_camera) {
                                identityImage.setImageResource(R.drawable.trail_cameraman);
                            } else if (is_coach) {
                                identityImage.setImageResource(R.drawable.trail_teacher);
                            } else {
                                if (gender == 1) {
                                    identityImage.setImageResource(R.drawable.boy_icon);
                                } else {
                                    identityImage.setImageResource(R.drawable.girl_icon);
                                }
                            }
                            options.title(nickname).icon(BitmapDescriptorFactory.fromView(headView));
                            options.setFlat(true);
                            options.position(latLngConvered);
                            Marker marker = map.addMarker(options);
                            marker.setVisible(true);
                            Marker old = userMarkers.put(userId, marker);
                            if (old != null) {
                                old.remove();
                            }
                            markerVisibleStates.put(userId, true);
                        }

                        @Override
                        public void onLoadingCancelled(String s, View view) {

                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Still true means no user has reached the positioned branch in this call or any
            // earlier one, so the toast reports that no one is skiing there.
            if(firstLocate){
                ToastUtils.show(this, "该雪场暂无用户进行滑雪");
            }
        }
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        selectedMarker = marker;
        // Returning false leaves the map's default marker click handling in place, such as showing
        // the info window.
        return false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(WebsocketLinkSucceedEveBus event) {
        // Both branches record the status, but only a successful link subscribes to the position
        // channel.
        if (event.isLinkSucceed) {
            linkSucceed = event.isLinkSucceed;
            subscribeUserChannel();
        } else {
            linkSucceed = event.isLinkSucceed;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TrailPositionModel trailPositionModel) {
        if (trailPositionModel != null) {
            // Statuses other than the four cases fall through the switch and are ignored.
            switch (trailPositionModel.getStatus()) {
                case "new":
                    int newUserId = trailPositionModel.getUser_id();
                    if (this.userId != newUserId) {
                        Marker marker = userMarkers.get(newUserId);
                        // Only users without a tracked marker get one; createHead checks again
                        // after its asynchronous load.
                        if (marker == null) {
                            String avatarUrl = trailPositionModel.getAvatar().getX100();
                            String showName = trailPositionModel.getNickname();
                            final String deviceInfo = trailPositionModel.getUuid();
                            // Packs nickname, distance and duration with '&', e.g. "nick&1200&35",
                            // which "update_distance" later rebuilds.
                            String title = showName + "&" + trailPositionModel.getSki_distance() + "&" + trailPositionModel.getDuration();
                            // Packs avatar URL and device uuid with '&'; nothing in this class
                            // reads the snippet back.
                            String snippet = avatarUrl + "&" + deviceInfo;
                            final boolean is_camera = trailPositionModel.is_camera();
                            final boolean is_coach = trailPositionModel.is_coach();
                            final int gender = trailPositionModel.getGender();
                            // Same precedence as in showUserInfo: camera operator, then coach,
                            // then gender 1 as male and anything else as female.
                            String identityType;
                            final MarkerOptions options = new MarkerOptions();
                            options.title(title).snippet(snippet);
                            if (is_camera) {
                                identityType = "cameraman";
                            } else if (is_coach) {
                                identityType = "coach";
                            } else {
                                if (gender == 1) {
                                    identityType = "male";
                                } else {
                                    identityType = "female";
                                }
                            }
                            // The marker is added without a position and with state false; it
                            // appears only once an "update" event positions it.
                            createHead(avatarUrl, identityType, newUserId, options);
                        }
                    }
                    break;
                case "update":
                    int updateUserId = trailPositionModel.getUser_id();
                    if(this.userId != updateUserId){
                        double lat = trailPositionModel.getLat();
                        double lng = trailPositionModel.getLng();
                        trailPositionModel.getIs_first();
                        CoordinateConverter converter = new CoordinateConverter(this);
                        converter.from(CoordinateConverter.CoordType.GPS);
                        try{
                            converter.coord(new DPoint(lat, lng));
                            DPoint dPoint = converter.convert();
                            LatLng latLng = new LatLng(dPoint.getLatitude(), dPoint.getLongitude());
                            Marker marker = userMarkers.get(updateUserId);
                            // Updates for untracked users are dropped, including one whose "new"
                            // avatar load is still pending, so that user waits for the next
                            // update.
                            if(marker != null){
                                marker.setPosition(latLng);
                                marker.setVisible(true);
                                markerVisibleStates.put(updateUserId, true);
                            }
                        }catch(Exception e){
                            e.printStackTrace();
                        }
                    }

                    break;
                case "destroy":
                    int deleteUserId = trailPositionModel.getUser_id();
                    if(this.userId != deleteUserId) {
                        Marker marker = userMarkers.get(deleteUserId);
                        if (marker != null) {
                            // Unboxing relies on the state entry written with every userMarkers
                            // put.
                            boolean visible = markerVisibleStates.get(deleteUserId);
                            if (visible) {
                                marker.setVisible(false);
                            }
                        }
                        // The marker object is hidden but stays on the map untracked, so a later
                        // "new" event for this user creates a fresh marker.
                        userMarkers.remove(deleteUserId);
                        // The id keeps a false entry rather than losing it.
                        markerVisibleStates.put(deleteUserId, false);
                    }
                    break;
                case "update_distance":
                    int updateDistanceUserId = trailPositionModel.getUser_id();
                    // Unlike the other cases, there is no check against the logged-in user here.
                    Marker marker = userMarkers.get(updateDistanceUserId);
                    int newDistance = trailPositionModel.getSki_distance();
                    int duration = trailPositionModel.getDuration();
                    if(marker != null){
                        String lastTitle = marker.getTitle();
                        // split[0] is the text before the first '&': "nick&1200&35" with distance
                        // 1500 and duration 40 becomes "nick&1500&40", and a plain "nick" title
                        // from showUserInfo becomes the same.
                        String[] split = lastTitle.split("&");
                        marker.setTitle(split[0] + "&" + newDistance + "&" + duration);
                    }
                    break;
            }
        }
    }

    /**
     * Builds an avatar marker for a "new" event. identityType must be "male", "female", "coach" or
     * "cameraman"; any other value leaves the layout's default identity image.
     */
    public void createHead(String avatarUrl, final String identityType, final int userId, final MarkerOptions options) {
        // A new view is inflated for each call, since its current look is rendered into the marker
        // icon when the load ends.
        final View headView = LayoutInflater.from(this).inflate(R.layout.trail_user_head, null);
        final CircleImageView headImage = (CircleImageView) headView.findViewById(R.id.trail_user_head);
        final ImageView identityImage = (ImageView) headView.findViewById(R.id.trail_user_identity);
        ImageLoader.getInstance().loadImage(avatarUrl, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String s, View view) {

            }

            @Override
            public void onLoadingFailed(String s, View view, FailReason failReason) {
                // The marker is still added, with the head left empty.
                onLoadingComplete(s, view, null);
            }

            @Override
            public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                if (mIsViewDestroyed) {
                    return;
                }
                headImage.setImageBitmap(bitmap);
                switch (identityType) {
                    case "male":
                        identityImage.setImageResource(R.drawable.boy_icon);
                        break;
                    case "female":
                        identityImage.setImageResource(R.drawable.girl_icon);
                        break;
                    case "coach":
                        identityImage.setImageResource(R.drawable.trail_teacher);
                        break;
                    case "cameraman":
                        identityImage.setImageResource(R.drawable.trail_cameraman);
                        break;
                }
                // Checked after the load: if the user became tracked while the avatar loaded, the
                // existing marker is kept and this one is never added.
                if (userMarkers.get(userId) != null) {
                    return;
                }
                options.icon(BitmapDescriptorFactory.fromView(headView));
                options.setFlat(true);
                Marker marker = map.addMarker(options);
                userMarkers.put(userId, marker);
                // The marker has no position yet, so it is recorded as not visible.
                markerVisibleStates.put(userId, false);
            }

            @Override
            public void onLoadingCancelled(String s, View view) {

            }
        });
    }

    @Override
    public void onMapClick(LatLng latLng) {
        // Only the last tapped marker's info window is closed; nothing happens before any marker
        // is tapped.
        if (selectedMarker != null) {
            selectedMarker.hideInfoWindow();
        }
    }

    @OnClick({R.id.left_back_button})
    public void onClick(View view) {
        // The back button is the only view bound to this handler, and it closes the activity.
        switch (view.getId()) {
            case R.id.left_back_button:
                finish();
                break;
        }
    }

}
