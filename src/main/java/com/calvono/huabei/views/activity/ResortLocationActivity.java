/*
 * Shows one resort on a map, taking its name, coordinates, score and optional address from intent
 * extras. After the fields are injected, initData fills the texts and star grid, sets up the map
 * in init, and places the camera and a marker on the resort. A single location fix then sets the
 * user's coordinates, shows the straight-line distance and starts a driving route query, whose
 * result is drawn in onDriveRouteSearched. A reverse geocode fills the address only when no
 * address extra came. The coordinates stay 0 until a fix arrives, and both the listener and the
 * locate-self button treat 0 as no fix.
 */
package com.calvono.huabei.views.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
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
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.TileOverlayOptions;
import com.amap.api.maps.model.UrlTileProvider;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.calvono.huabei.R;
import com.calvono.huabei.app.SkiboardApplication;
import com.calvono.huabei.utils.PreferencesUtils;
import com.calvono.huabei.utils.ToastUtils;
import com.calvono.huabei.views.GaoDeMap.DrivingRouteOverlay;
import com.calvono.huabei.views.adapter.CommentStarAdapter;
import com.calvono.huabei.views.baseview.BaseActivity;
import com.calvono.huabei.views.customview.MapAppListPopWindow;

import java.io.File;
import java.net.URL;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Shows a resort on the map with its distance from the user, its rating and address, and offers
 * installed map apps for navigation. The TAG_GPS_START extra holds the latitude and TAG_GPS_END
 * the longitude.
 */
public class ResortLocationActivity extends BaseActivity implements GeocodeSearch.OnGeocodeSearchListener, RouteSearch.OnRouteSearchListener {

    /**
     * Intent extra keys. The score is read as a float, and the address may be absent, in which
     * case it is null, the geocoded address is shown and the name becomes the navigation label.
     */
    public static final String TAG_RESORT_NAME = "ResortLocationActivity.tag_resort_name";
    public static final String TAG_GPS_START = "ResortLocationActivity.tag_gps_start";
    public static final String TAG_GPS_END = "ResortLocationActivity.tag_gps_end";
    public static final String TAG_RESORT_SCORE = "ResortLocationActivity.tag_resort_score";
    public static final String TAG_RESORT_ADDRESS = "ResortLocationActivity.tag_resort_address";

    @InjectView(R.id.left_back_button)
    ImageButton leftBackButton;
    @InjectView(R.id.theme_name_text)
    TextView themeNameText;
    @InjectView(R.id.location_map)
    MapView locationMap;
    @InjectView(R.id.name_text)
    TextView nameText;
    @InjectView(R.id.distance_text)
    TextView distanceText;
    @InjectView(R.id.comment_grid)
    GridView commentGrid;
    @InjectView(R.id.address_text)
    TextView addressText;
    @InjectView(R.id.locate_self)
    ImageView locateSelf;
    @InjectView(R.id.navigation_button)
    ImageView navigationButton;
    @InjectView(R.id.resort_location_activity)
    RelativeLayout resortLocationActivity;

    /**
     * Set only when a non-zero fix arrives; it becomes the origin for the distance calculation.
     */
    private LatLng currentLatLng;
    private String resortName;
    private Double resortLat;
    private Double resortLng;
    private float resortScore;
    private String resortAddress;

    private CommentStarAdapter commentAdapter;

    private AMap map;
    private Marker locationMarker;

    private RouteSearch routeSearch;
    /**
     * Holds the last successful route result; its first path is the one drawn.
     */
    private DriveRouteResult driveRouteResult;
    /**
     * The overlay currently on the map, kept so the next route result can remove it first.
     */
    private DrivingRouteOverlay routeOverlay;

    // google.cn 的栅格Url地址
    final String tileUrlChina = "http://mt3.google.cn/vt/lyrs=s@910000000&hl=zh-CN&gl=cn&z=%d&x=%d&y=%d&s=Galil";
    // google.com 的栅格Url地址
    final String tileUrlGoogle = "http://mt3.google.com/vt/lyrs=s@910000000&hl=zh-CN&gl=cn&z=%d&x=%d&y=%d&s=Galil";

    /**
     * Package names checked by isAppInstalled; showNavigationApps pairs each with its display
     * name.
     */
    private final String baiduMapPackage = "com.baidu.BaiduMap";
    private final String autonaviMapPackage = "com.autonavi.minimap";
    private final String googleMapsPackage = "com.google.android.apps.maps";
    /**
     * Rebuilt on every navigation click, so apps installed since the last click are picked up.
     */
    private List<String> mapAppNames;
    // 保留一位小数
    private NumberFormat distanceFormat = new DecimalFormat("0.0");
    /**
     * 0 means no fix yet; a fix landing exactly on the equator or prime meridian is also treated
     * as none.
     */
    private double currentLatitude = 0;
    private double currentLongitude = 0;

    /**
     * Created and started in init, and stopped and destroyed in onDestroy.
     */
    public AMapLocationClient mLocationClient = null;
    public AMapLocationClientOption mLocationOption = null;
    /**
     * Runs for the single fix requested in init. Any error code other than 0 is only
     * logged, and the distance text stays as it was.
     */
    public AMapLocationListener mLocationListener = new AMapLocationListener() {

        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            if (null != aMapLocation) {
                if (aMapLocation.getErrorCode() == 0) {
                    currentLatitude = aMapLocation.getLatitude();//获取纬度
                    currentLongitude = aMapLocation.getLongitude();//获取经度

                    // The destination uses the raw extras, with no coordinate conversion.
                    LatLng endCoor = new LatLng(resortLat, resortLng);
                    if (currentLatitude == 0 || currentLongitude == 0) {
                        distanceText.setText("距您 ... 公里");
                    } else {
                        currentLatLng = new LatLng(currentLatitude, currentLongitude);
                        // The result is in metres and the text shows kilometres, so 12345 m
                        // becomes 12.345 km and is shown as "12.3".
                        float distance = AMapUtils.calculateLineDistance(currentLatLng, endCoor);
                        distanceText.setText("距您 " +  distanceFormat.format(distance * 0.001)+ " 公里");
                        // Uses the default driving strategy with no waypoints, avoid areas or
                        // avoid road. Because the client takes only one fix, at most one route
                        // query is made per activity.
                        routeSearch.calculateDriveRouteAsyn(new RouteSearch.DriveRouteQuery(new RouteSearch.FromAndTo(new LatLonPoint(currentLatitude, currentLongitude), new LatLonPoint(resortLat, resortLng)), RouteSearch.DrivingDefault, null, null, ""));
                    }
                } else {
                    //显示错误信息，ErrCode是错误码，errInfo是错误信息
                    Log.e("AmapError", "location Error, ErrCode:"
                            + aMapLocation.getErrorCode() + ", errInfo:"
                            + aMapLocation.getErrorInfo());
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_resort_location);
        // Injection has to come before initData, which writes to the injected views at once.
        ButterKnife.inject(this);
        initData(savedInstanceState);
        initListeners();
    }

    private void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        resortName = intent.getStringExtra(TAG_RESORT_NAME);
        // A missing coordinate defaults to 0.
        resortLat = intent.getDoubleExtra(TAG_GPS_START, 0);
        resortLng = intent.getDoubleExtra(TAG_GPS_END, 0);
        resortScore = intent.getFloatExtra(TAG_RESORT_SCORE, 0);
        resortAddress = intent.getStringExtra(TAG_RESORT_ADDRESS);

        themeNameText.setText(resortName);
        nameText.setText(resortName);
        addressText.setText(resortAddress);

        commentAdapter = new CommentStarAdapter(this);
        commentGrid.setAdapter(commentAdapter);
        // The score reaches the adapter as text, so 4.5f becomes "4.5".
        commentAdapter.fillData(String.valueOf(resortScore));

        // The MapView must get onCreate before init calls getMap. The camera and marker
        // code below relies on map being set there.
        locationMap.onCreate(savedInstanceState);
        init();

        // The marker uses the raw extras, while the camera below is centred on the converted
        // point, so the two can differ.
        LatLng latlngGoogle = new LatLng(resortLat, resortLng);

        GeocodeSearch geocodeSearch = new GeocodeSearch(this);
        geocodeSearch.setOnGeocodeSearchListener(this);
        LatLonPoint latLonPoint = new LatLonPoint(resortLat, resortLng);
        // Asks for the address within 200 metres of the resort; the answer arrives in
        // onRegeocodeSearched.
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200 ,  GeocodeSearch.AMAP);
        geocodeSearch.getFromLocationAsyn(query);

        CoordinateConverter converter = new CoordinateConverter(this);
// CoordType.GPS 待转换坐标类型
        converter.from(CoordinateConverter.CoordType.GPS);
        DPoint convertedPoint = null;
        try {
// 待转换坐标点 DPoint类型
            converter.coord(new DPoint(resortLat , resortLng));
// 执行转换操作
            convertedPoint = converter.convert();
        } catch (Exception e) {
            e.printStackTrace();
        }
        LatLng latlngAutonavi = new LatLng(convertedPoint.getLatitude(), convertedPoint.getLongitude());

        // Zoom 14 frames the resort area; the locate-self button later zooms in to 16.
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(latlngAutonavi, 14));

        //准备好景点位置的图标
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.map_location_icon));
        // A flat marker lies on the map surface and turns with the map instead of facing the
        // screen.
        markerOptions.setFlat(true);
        locationMarker = map.addMarker(markerOptions);
        locationMarker.setZIndex(10);
        locationMarker.setPosition(latlngGoogle);
        locationMarker.setVisible(true);
    }

    private void init() {
        map = locationMap.getMap();
        map.setMapType(AMap.MAP_TYPE_NORMAL);

        //初始化定位
        mLocationClient = new AMapLocationClient(this);
        //设置定位回调监听
        mLocationClient.setLocationListener(mLocationListener);
        //初始化AMapLocationClientOption对象
        mLocationOption = new AMapLocationClientOption();
        //设置定位模式为AMapLocationMode.Battery_Saving，低功耗模式。
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
        // Takes a single fix and then stops, so the listener runs at most once with a success.
        mLocationOption.setOnceLocation(true);
        mLocationOption.setOnceLocationLatest(true);
        // The network timeout is in milliseconds: 20 * 1000 = 20000, which is 20 seconds.
        mLocationOption.setHttpTimeOut(20* 1000);
        //给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        //启动定位
        mLocationClient.startLocation();

        // Created here so the location listener has a RouteSearch to use when the fix arrives.
        routeSearch = new RouteSearch(this);
        routeSearch.setRouteSearchListener(this);

        TileOverlayOptions tileOverlayOptions = new TileOverlayOptions()//设置地图覆盖的网格参数，tileOverlay即地图覆盖的网格
            .tileProvider(new UrlTileProvider(256, 256) {
                @Override
                public URL getTileUrl(int x, int y, int z) {
                    URL url = null;

                    String path = "";

                    try {
                        // When this stored flag is true the google.com host is used, otherwise the
                        // google.cn host.
                        boolean isAbroad = PreferencesUtils.getBoolean(ResortLocationActivity.this, "save_internal_external_status_info");
                        if (isAbroad) {
                            path = String.format(tileUrlGoogle, z, x, y);
                        } else {
                            path = String.format(tileUrlChina, z, x, y);
                        }
                        url = new URL(path);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // If building the URL throws, null is returned for that tile.
                    return url;
                }
            });
        tileOverlayOptions.diskCacheEnabled(true)//设置是否使用缓存
            .diskCacheDir("/storage/emulated/0/amap/cache")//设置缓存目录
            .diskCacheSize(100000)//设置缓存大小
            .memoryCacheEnabled(true)//设置是否使用内存缓存
            .memCacheSize(100000);//设置内存缓存大小
        map.addTileOverlay(tileOverlayOptions);//向地图上添加TileOverlayOptions类对象
    }

    private void initListeners() {
        leftBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes only this screen; onDestroy then releases the map and the location
                // client.
                ResortLocationActivity.this.finish();

            }
        });
        // Moves the camera to the user's fix at zoom 16; the location client already reports map
        // coordinates. The one resort marker is moved to the user's position.
        locateSelf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DPoint convertedPoint = null;
                CoordinateConverter converter = new CoordinateConverter(ResortLocationActivity.this);
// CoordType.GPS 待转换坐标类型
                converter.from(CoordinateConverter.CoordType.GPS);
                try {
                    // With no fix yet, the user gets a toast and the camera stays where it is.
                    if (currentLatitude == 0 || currentLongitude == 0) {
                        ToastUtils.show(ResortLocationActivity.this, "尚未定位到自己的位置");
                        return;
                    }
// 待转换坐标点 DPoint类型
                    converter.coord(new DPoint(currentLatitude , currentLongitude));
// 执行转换操作
                    convertedPoint = converter.convert();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                LatLng latlng = new LatLng(currentLatitude, currentLongitude);

                map.moveCamera(CameraUpdateFactory.newLatLngZoom(latlng, 16));
                locationMarker.setPosition(latlng);
            }
        });
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
        // Fills the address only when no address extra was given. The addressText check matters
        // because the reply can arrive after onDestroy has reset the injected fields to null, and
        // the result code in i is not examined.
        if (addressText != null && resortAddress == null
                && regeocodeResult != null && regeocodeResult.getRegeocodeAddress() != null) {
            addressText.setText(regeocodeResult.getRegeocodeAddress().getFormatAddress());
        }
    }

    /**
     * Only reverse geocoding is requested, so this stays empty.
     */
    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The MapView has to follow the activity's lifecycle, so resume and pause are forwarded to
        // it.
        locationMap.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        locationMap.onPause();
    }

    @Override
    protected void onDestroy() {
        // The map and the location client are released before ButterKnife.reset sets the view
        // fields to null.
        super.onDestroy();
        if (locationMap != null) {
            locationMap.onDestroy();
        }
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
        ButterKnife.reset(this);
    }

    /**
     * The injector also attaches its own listener to this button that calls this method, and only
     * the navigation button's id leads to any action.
     */
    @OnClick(R.id.navigation_button)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.navigation_button:
                showNavigationApps();
                break;
            default:
                break;
        }
    }

    /**
     * An app counts as installed when the directory /data/data/<package> exists.
     */
    private boolean isAppInstalled(String packageName) {
        File mapFile = new File("/data/data/" + packageName);
        return mapFile.exists();
    }

    private void showNavigationApps() {
        // Names are added in a fixed order: Gaode, then Baidu, then Google, and this order decides
        // how they are listed.
        mapAppNames = new ArrayList<>();
        if (isAppInstalled(autonaviMapPackage)) {
            mapAppNames.add("高德地图");
        }
        if (isAppInstalled(baiduMapPackage)) {
            mapAppNames.add("百度地图");
        }
        if (isAppInstalled(googleMapsPackage)) {
            mapAppNames.add("谷歌地图");
        }
        // With no app found the user gets a toast and no popup is shown.
        if (mapAppNames == null || mapAppNames.size() <= 0) {
            ToastUtils.show(this, "您的手机尚未安装可使用的地图应用！");
            return;
        }
        // The destination label is the address extra when given, otherwise the resort name.
        String endPointAddr = null;
        if (resortAddress != null) {
            endPointAddr = resortAddress;
        } else {
            endPointAddr = resortName;
        }
        // The coordinates are passed as text, so 40.5 becomes "40.5".
        MapAppListPopWindow mapAppListPopWindow = new MapAppListPopWindow(this, mapAppNames , String.valueOf(resortLat) , String.valueOf(resortLng) , endPointAddr);
        // The popup is anchored to the root layout at its bottom centre.
        mapAppListPopWindow.showAtLocation((View) findViewById(R.id.resort_location_activity), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0 , 0);
    }

    /**
     * Only driving routes are queried in this class, so this stays empty.
     */
    @Override
    public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {

    }

    @Override
    public void onDriveRouteSearched(DriveRouteResult driveRouteResult, int errorCode) {
        // Only a previously drawn route is removed; the marker and tile layer stay.
        if (routeOverlay != null) {
            routeOverlay.removeFromMap();// 清理地图上的上一条路线
        }
        // On a non-success code the user is shown a toast carrying the code, and nothing is drawn.
        if (errorCode == AMapException.CODE_AMAP_SUCCESS) {
            if (driveRouteResult != null && driveRouteResult.getPaths() != null) {
                if (driveRouteResult.getPaths().size() > 0) {
                    this.driveRouteResult = driveRouteResult;
                    // Only the first path is drawn, even when the search returns several.
                    final DrivePath drivePath = this.driveRouteResult.getPaths().get(0);
                    DrivingRouteOverlay drivingRouteOverlay = new DrivingRouteOverlay(
                            SkiboardApplication.mContext, map, drivePath,
                            this.driveRouteResult.getStartPos(),
                            this.driveRouteResult.getTargetPos(), null);
                    drivingRouteOverlay.setNodeIconVisibility(false);//设置节点marker是否显示
                    drivingRouteOverlay.setIsColorfulline(true);//是否用颜色展示交通拥堵情况
                    drivingRouteOverlay.removeFromMap();
                    drivingRouteOverlay.addToMap();
                    drivingRouteOverlay.zoomToSpan();
                    // Kept so the next call can remove it before drawing again.
                    routeOverlay = drivingRouteOverlay;
                } else {
                    // A success with no paths shows the same message as a missing result.
                    ToastUtils.show(SkiboardApplication.mContext, "未查询到结果");
                }

            } else {
                ToastUtils.show(SkiboardApplication.mContext, "未查询到结果");
            }
        } else {
            ToastUtils.show(SkiboardApplication.mContext,errorCode);
        }
    }

    /**
     * No walking route is queried, so this stays empty.
     */
    @Override
    public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int i) {

    }

    /**
     * No riding route is queried, so this stays empty.
     */
    @Override
    public void onRideRouteSearched(RideRouteResult rideRouteResult, int i) {

    }
}
