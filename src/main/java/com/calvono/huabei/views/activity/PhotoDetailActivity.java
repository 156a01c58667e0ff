/*
 * Shows one photo's detail page in a WebView and drives collecting, sharing, buying and
 * downloading that photo. Intent extras supply the page URL and photo id. Each onStart asks the
 * detail presenter for the photo, and showDatas fills the price, purchase-flag and favorite fields
 * that the click handlers read. A download goes from the button or popup through the
 * storage-permission check into downloadPhotos, which turns a bit mask of download types into URLs
 * for the download presenter. An unbought type opens a points-exchange or payment dialog; after
 * payment the user confirms, the detail is fetched again, and showDatas starts the pending
 * download if the purchase now covers it.
 */
package com.calvono.huabei.views.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alipay.sdk.app.PayTask;
import com.calvono.huabei.R;
import com.calvono.huabei.app.HBCache;
import com.calvono.huabei.contants.RestApi;
import com.calvono.huabei.model.PayResult;
import com.calvono.huabei.model.PhotoDetailModel;
import com.calvono.huabei.model.PhotoWallModelInfo;
import com.calvono.huabei.model.ShareContentModel;
import com.calvono.huabei.model.UpdatePhotoInfoEveBus;
import com.calvono.huabei.model.WeiXinPayModel;
import com.calvono.huabei.presenters.Presenter_DownloadNetworkMaterial;
import com.calvono.huabei.presenters.Presenter_PhotoDetail;
import com.calvono.huabei.presenters.Presenter_Share;
import com.calvono.huabei.presenters.mvpinterface.CommonInter2;
import com.calvono.huabei.presenters.mvpinterface.Inter_PhotoDetail;
import com.calvono.huabei.presenters.mvpinterface.Inter_ShareContent;
import com.calvono.huabei.presenters.mvpmanager.LoginManager;
import com.calvono.huabei.utils.NetWorkUtils;
import com.calvono.huabei.utils.PreferencesUtils;
import com.calvono.huabei.utils.ShareUtils;
import com.calvono.huabei.utils.ToastUtils;
import com.calvono.huabei.utils.ToggleActivityUtils;
import com.calvono.huabei.utils.ViewUtils;
import com.calvono.huabei.views.baseview.BaseActivity;
import com.calvono.huabei.views.customview.DownloadPopupWindow;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.UMShareAPI;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

import xiaofei.library.hermeseventbus.HermesEventBus;

/**
 * Acts as the callback view for the three presenters created in initPhotoDetail, each of which
 * receives this activity twice.
 */
public class PhotoDetailActivity extends BaseActivity implements View.OnClickListener,
        CommonInter2, Inter_PhotoDetail, Inter_ShareContent {
    @InjectView(R.id.photo_detail_web)
    WebView photoDetailWeb;
    @InjectView(R.id.left_back_button)
    ImageView leftBackButton;
    @InjectView(R.id.collect_button)
    ImageView collectButton;
    @InjectView(R.id.download_button)
    ImageView downloadButton;
    @InjectView(R.id.share_button)
    ImageView shareButton;
    @InjectView(R.id.progress_bar)
    ProgressBar progressBar;
    @InjectView(R.id.photo_detail_layout)
    RelativeLayout photoDetailLayout;

    private DownloadPopupWindow downloadPopupWindow;
    private String photoDetailUrl;       //详情界面url
    public final static String TAG_PHOTO_DETAIL_URL = "PhotoDetailActivity.tag_photo_detail_url";
    public final static String TAG_PHOTO_ID = "PhotoDetailActivity.tag_photo_id";
    public final static String TAG_PHOTO_IDS = "PhotoDetailActivity.tag_photo_ids";
    private String photoId;              //照片id
    private String photoIds;             //照片集合
    private int photoNumericId;          //照片数字类型id
    private int category;                //照片所属合集
    private int placeCategory;           //照片所属类别
    /**
     * Bit mask from the detail response. A download type counts as bought when its bits overlap
     * this mask, as tested in showDownloadPopup and showDatas.
     */
    private int purchaseFlags;           //购买或下载情况
    private boolean favorite;            //照片收藏情况
    /**
     * The A pair is used when the chosen download type equals 1, and the B pair for any other type
     * (see showDownloadPopup).
     */
    private int aPoints, aPrice;
    private int bPoints, bPrice;         //A,B价格数量
    private String shareUrl;             //分享所需url

    private Presenter_PhotoDetail photoDetailPresenter;

    private Dialog progressDialog;
    private TextView dialogTitle;
    private ProgressBar dialogProgress;              //定制进度条文本与进度
    private Presenter_DownloadNetworkMaterial downloadPresenter;
    private Presenter_Share sharePresenter;

    /**
     * Download type kept across the permission request, so onRequestPermissionsResult can resume
     * the same download.
     */
    private int storagePendingType;

    /**
     * Request code matched in onRequestPermissionsResult; any other code only reaches super.
     */
    private final int permissionRequestCode = 0xAB;
    private List<String> downloadUrls = new ArrayList<>();
    private IWXAPI wxApi;
    private String payChannel = "wx";      //默认使用微信支付

    private String lastLoadedUrl;
    private boolean pendingInitialLoad;    //等待最初的url加载
    private boolean pendingPurchaseCheck;  //等待更新对应的购买信息
    private int pendingPurchaseType;       //购买等待标识

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_detail);
        // Views must be injected before init and initPhotoDetail touch the injected fields. The
        // bus registration here is undone in onDestroy.
        ButterKnife.inject(this);
        HermesEventBus.getDefault().register(this);
        init();
        initPhotoDetail();
        bindClickListeners();
    }

    private void init() {
        // Builds the non-cancelable progress dialog once and keeps its title and bar in fields, so
        // setProgressbar can move the bar while the dialog shows.
        progressDialog = new Dialog(this, R.style.custom_window_dialog);
        View view = View.inflate(this, R.layout.progress_dialog, null);
        progressDialog.addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);
        dialogTitle = (TextView) view.findViewById(R.id.dialog_title);
        dialogProgress = (ProgressBar) view.findViewById(R.id.progress);
        dialogProgress.setProgress(0);
    }

    private void initPhotoDetail() {
        Intent intent = getIntent();
        photoDetailUrl = intent.getStringExtra(TAG_PHOTO_DETAIL_URL);
        photoId = intent.getStringExtra(TAG_PHOTO_ID);
        photoIds = intent.getStringExtra(TAG_PHOTO_IDS);
        // Presenters are created only when absent, so a second call keeps the existing ones.
        if (photoDetailPresenter == null) {
            photoDetailPresenter = new Presenter_PhotoDetail(this, this);
        }
        if (downloadPresenter == null) {
            downloadPresenter = new Presenter_DownloadNetworkMaterial(this, this);
        }
        if (sharePresenter == null) {
            sharePresenter = new Presenter_Share(this, this);
        }
        photoDetailWeb.getSettings().setDefaultTextEncodingName("utf8");
        photoDetailWeb.getSettings().setJavaScriptEnabled(true);
        photoDetailWeb.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        photoDetailWeb.getSettings().setPluginState(WebSettings.PluginState.ON);
        photoDetailWeb.getSettings().setLoadWithOverviewMode(true);
        photoDetailWeb.getSettings().setBlockNetworkImage(false);
        photoDetailWeb.setBackgroundColor(getResources().getColor(R.color.ten_2fc8da));
        photoDetailWeb.setDrawingCacheEnabled(true);
        photoDetailWeb.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        photoDetailWeb.requestFocus();
        photoDetailWeb.setWebChromeClient(new WebChromeClient());
        photoDetailWeb.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // For users/ links the id is exactly the 36 characters after the prefix. The
                // prefix followed by a 36-character uuid yields that uuid, and any text after it
                // is ignored.
                if (url.startsWith("huabeih5://get/users/")) {
                    //跳转到个人中心页 users/uuid
                    String uid = url.substring("huabeih5://get/users/".length(), "huabeih5://get/users/".length() + 36);
                    ToggleActivityUtils.toPersonalCenterActivity(PhotoDetailActivity.this, uid);
                } else if (url.startsWith("huabeih5://get/photos/")) {
                    //重新加载照片详情
                    photoId = url.substring("huabeih5://get/photos/".length(), "huabeih5://get/photos/".length() + 36);
                    // photoId is replaced before the fetch, so showDatas, share and download all
                    // use the new photo. The page itself is not reloaded here.
                    photoDetailPresenter.getPhotoDetail(photoId);
                } else if (url.startsWith("huabeih5://page_loaded")) {
                    //页面加载完成，不做处理
                } else {
                    //加载正常url
                    photoDetailWeb.loadUrl(url);
                }
                // Returning true stops the WebView from navigating on its own for every URL,
                // including the plain ones loaded by hand above.
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Cancelling refuses the page on any certificate error, so such a page never
                // loads.
                handler.cancel();
            }
        });
        // With no network the WebView is hidden and no URL is loaded at all.
        if (NetWorkUtils.isNetworkConnected()) {
            photoDetailWeb.setVisibility(View.VISIBLE);
            // The URL extra must be present because equals is called on it. The value "EMPTY"
            // defers the first load until showDatas can build a URL from the detail response.
            if (!photoDetailUrl.equals("EMPTY")) {
                photoDetailWeb.loadUrl(photoDetailUrl);
            } else {
                pendingInitialLoad = true;
            }
        } else {
            photoDetailWeb.setVisibility(View.GONE);
        }
    }

    private void bindClickListeners() {
        leftBackButton.setOnClickListener(this);
        collectButton.setOnClickListener(this);
        downloadButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, so returning from another screen refreshes favorite, purchase and
        // price state through showDatas.
        photoDetailPresenter.getPhotoDetail(photoId);
    }

    @Override
    public void showDatas(PhotoWallModelInfo photoWallModelInfo) {
        // Responses that arrive after the view is destroyed are dropped.
        if (photoWallModelInfo == null || mIsViewDestroyed) return;
        // Deferred first load: the URL is show_url plus &photo_ids= and the uuid. The flag is
        // cleared so later refreshes do not reload the page.
        if (photoDetailUrl.equals("EMPTY") && pendingInitialLoad) {
            String loadUrl = photoWallModelInfo.getShow_url() + "&photo_ids=" + photoWallModelInfo.getUuid();
            photoDetailWeb.loadUrl(loadUrl);
            pendingInitialLoad = false;
        }
        this.photoNumericId = photoWallModelInfo.getId();
        purchaseFlags = photoWallModelInfo.getPurchase();
        favorite = photoWallModelInfo.isFavorite();
        aPoints = photoWallModelInfo.getA_points();
        bPoints = photoWallModelInfo.getB_points();
        aPrice = photoWallModelInfo.getA_price();
        bPrice = photoWallModelInfo.getB_price();
        category = photoWallModelInfo.getCategory();
        placeCategory = photoWallModelInfo.getPlace_category();
        if (favorite) {
            collectButton.setImageResource(R.drawable.photo_detail_collected);
        } else {
            collectButton.setImageResource(R.drawable.photo_detail_collect);
        }
        // Uses the current photoId field, which a huabeih5 photos link may have replaced.
        shareUrl = photoWallModelInfo.getShare_url() + "&photo_ids=" + photoId;
        // After a payment confirmation, only the types that are both pending and now bought are
        // downloaded. For example, pending 6 and purchase 2 give 6 & 2 = 2, so requestDownload(2)
        // runs. The check flag is cleared on every response, bought or not, so a later refresh
        // does not start that download.
        if (pendingPurchaseCheck && (pendingPurchaseType & photoWallModelInfo.getPurchase()) != 0) {
            requestDownload(pendingPurchaseType & photoWallModelInfo.getPurchase());
        }
        pendingPurchaseCheck = false;
    }

    @Override
    public void toDownload(String photoId, int type) {
        // Downloads only when the callback names the photo currently shown; callbacks for any
        // other id are ignored.
        if (photoId.equals(this.photoId)) {
            requestDownload(type);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_back_button:
                // Posts the current id, purchase flags and favorite state before finishing.
                // onKeyUp does the same for the hardware back key.
                HermesEventBus.getDefault().post(new UpdatePhotoInfoEveBus(photoNumericId, purchaseFlags, favorite));
                finish();
                break;
            case R.id.share_button:
                // The share content comes back through showContent.
                sharePresenter.getContent(photoId, null, 1);
                break;
            case R.id.collect_button:
                // The icon and favorite flag switch at once, before the presenter call has any
                // result. Nothing happens while photoNumericId is still 0, that is, before the
                // first showDatas.
                if (favorite) {
                    if (photoNumericId != 0) {
                        collectButton.setImageResource(R.drawable.photo_detail_collect);
                        photoDetailPresenter.unCollectPhoto(photoNumericId);
                        favorite = false;
                    }
                } else {
                    if (photoNumericId != 0) {
                        collectButton.setImageResource(R.drawable.photo_detail_collected);
                        photoDetailPresenter.collectPhoto(photoNumericId);
                        favorite = true;
                    }
                }
                break;
            case R.id.download_button:
                // Categories 3 and 4 and place category 2 skip the popup and go straight to
                // download type 1, with no purchase check.
                if (category == 3 || category == 4 || placeCategory == 2) {
                    requestDownload(1);
                } else {
                    showDownloadPopup();
                }
                break;
        }
    }

    private void showDownloadPopup() {
        downloadPopupWindow = new DownloadPopupWindow(PhotoDetailActivity.this, new View.OnClickListener() {
            private int downloadType = 0;

            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.buy_zero_button:
                        // A type whose bits overlap purchaseFlags downloads at once, limited to
                        // the bought bits. Otherwise the purchase path starts, with the A pair for
                        // type 1 and the B pair for any other value.
                        downloadType = PhotoDetailModel.download_type.get("normalWithWatermark");
                        if ((downloadType & purchaseFlags) != 0) {
                            requestDownload(downloadType & purchaseFlags);
                        } else {
                            choosePurchaseMethod(downloadType,
                                    downloadType == 1 ? aPoints : bPoints,
                                    downloadType == 1 ? aPrice : bPrice);
                        }
                        // Kept so showDatas can start the download once a later payment is
                        // confirmed. It is set on both branches.
                        pendingPurchaseType = downloadType;
                        break;
                    case R.id.buy_one_button:
                        // The two HD types are summed into one mask, so the overlap test passes
                        // when any bit of either type is already bought.
                        downloadType = PhotoDetailModel.download_type.get("HDWithWatermark") + PhotoDetailModel.download_type.get("HDWithoutWatermark");
                        if ((downloadType & purchaseFlags) != 0) {
                            requestDownload(downloadType & purchaseFlags);
                        } else {
                            choosePurchaseMethod(downloadType,
                                    downloadType == 1 ? aPoints : bPoints,
                                    downloadType == 1 ? aPrice : bPrice);
                        }
                        pendingPurchaseType = downloadType;
                        break;
                    case R.id.help_image:
                        ToggleActivityUtils.toCommonWebviewActivity(PhotoDetailActivity.this, 8);
                        break;
                }
            }
        }, purchaseFlags, aPoints, bPoints, aPrice, bPrice);
        // Anchored at the bottom centre of the root layout.
        downloadPopupWindow.showAtLocation(photoDetailLayout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    private void requestDownload(int type) {
        // Stored before the check so the permission callback can resume with the same type.
        storagePendingType = type;
        // Both the read and write storage grants are needed. On API 23 and later, a missing grant
        // triggers a request for both, and the download resumes in onRequestPermissionsResult.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            downloadPhotos(type);
        } else if (Build.VERSION.SDK_INT >= 23) {
            requestPermissions(new String[]{
                            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    permissionRequestCode);
        }
    }

    private void downloadPhotos(int type) {
        // The shared list is cleared so URLs from an earlier download are not sent again.
        downloadUrls.clear();
        for (Map.Entry<String, Integer> entry : PhotoDetailModel.download_type.entrySet()) {
            Integer downloadType = entry.getValue();
            // An entry is chosen when all of its bits lie inside type. With type 6, entries valued
            // 2, 4 and 6 match while 1 and 3 do not. Each match yields one URL carrying the uid,
            // token and client read from preferences.
            if ((downloadType & type) == (int) downloadType) {
                String url = RestApi.URL.PHOTO_DOWNLOAD_URL + "/photos/download?photo_id=" + photoId + "&download_type="
                        + downloadType + "&uid=" + PreferencesUtils.getString(this, "save_request_uid_info") + "&access_token="
                        + PreferencesUtils.getString(this, "save_request_token_info") + "&client="
                        + PreferencesUtils.getString(this, "save_request_client_info");
                downloadUrls.add(url);
            }
        }
        // The network is checked only after the URLs are built; when offline, just a toast is
        // shown and nothing downloads.
        if (NetWorkUtils.isNetworkConnected()) {
            downloadPresenter.downloadFiles(downloadUrls);
        } else {
            ToastUtils.show(this, R.string.no_network_hint);
        }
    }

    /**
     * The first argument is the download type, the second the points cost and the third the money
     * price. If the logged-in user's points reach the cost, the exchange dialog opens; otherwise
     * the payment dialog opens. For example, 50 points against a cost of 30 opens the exchange
     * dialog.
     */
    private void choosePurchaseMethod(int price, int aPoints, int bPrice) {
        if (LoginManager.getUserLogined(this).getPoints() >= aPoints) {
            showExchangeDialog(price, aPoints);
        } else {
            showBuyDialog(price, bPrice);
        }
    }

    private void showExchangeDialog(final int downloadType, int aPoints) {
        View view = View.inflate(this, R.layout.exchange_photo_dialog, null);
        // A one-element array lets the anonymous listeners change the agreement flag. It starts
        // true, so confirming without touching the agreement control goes ahead.
        final boolean[] ischecked = {true};
        View.OnClickListener button_listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getId() == R.id.bt_ok) {
                    if (ischecked[0]) {
                        // Points purchases send an empty channel string, where showBuyDialog sends
                        // wx or alipay.
                        photoDetailPresenter.purchasePhoto(photoId, downloadType, "");
                        ViewUtils.closePromptDiaog();
                    } else {
                        ToastUtils.show(PhotoDetailActivity.this, "请阅读并同意照片下载使用协议");
                    }
                } else if (v.getId() == R.id.protocol_text) {
                    ToggleActivityUtils.toCommonWebviewActivity(PhotoDetailActivity.this, 6);
                } else {
                    ViewUtils.closePromptDiaog();
                }
            }
        };
        CompoundButton.OnCheckedChangeListener radio_listener = new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    ischecked[0] = true;
                } else {
                    ischecked[0] = false;
                }

            }
        };
        // ViewUtils builds and shows the dialog from the inflated view, both listeners and the
        // points cost.
        ViewUtils.exchangePhotoDiaog(button_listener, radio_listener, this, view, aPoints);
    }

    private void showBuyDialog(final int downloadType, int bPrice) {
        View view = View.inflate(this, R.layout.buy_photo_dialog, null);
        final CheckBox weixinCheckbox = (CheckBox) view.findViewById(R.id.weixin_checkbox);
        final CheckBox aliCheckbox = (CheckBox) view.findViewById(R.id.ali_checkbox);
        // The boxes cannot be tapped directly. Tapping the wx or alipay row sets payChannel and
        // checks exactly one box to match it.
        weixinCheckbox.setClickable(false);
        aliCheckbox.setClickable(false);
        final boolean[] isChecked = {true};

        View.OnClickListener button_listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.bt_ok:
                        if (isChecked[0]) {
                            // Sends whichever channel was picked last, which is wx unless the
                            // alipay row was tapped.
                            photoDetailPresenter.purchasePhoto(photoId, downloadType, payChannel);
                            ViewUtils.closePromptDiaog();
                        } else {
                            ToastUtils.show(PhotoDetailActivity.this, "请阅读并同意照片下载使用协议");
                        }
                        break;
                    case R.id.protocol_text:
                        ToggleActivityUtils.toCommonWebviewActivity(PhotoDetailActivity.this, 6);
                        break;
                    case R.id.weixin_pay_layout:
                        payChannel = "wx";
                        weixinCheckbox.setChecked(true);
                        aliCheckbox.setChecked(false);
                        break;
                    case R.id.ali_pay_layout:
                        payChannel = "alipay";
                        weixinCheckbox.setChecked(false);
                        aliCheckbox.setChecked(true);
                        break;
                    default:
                        ViewUtils.closePromptDiaog();
                        break;
                }
            }
        };
        CompoundButton.OnCheckedChangeListener radio_listener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean checked) {
                if (checked) {
                    isChecked[0] = true;
                } else {
                    isChecked[0] = false;
                }

            }
        };
        ViewUtils.buyPhotoDiaog(button_listener, radio_listener, this, view, bPrice);
    }

    @Override
    public void showProgressBar() {
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideProgressBar() {
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void showProgressBar2() {
        // Skipped once the view is destroyed, because a dialog cannot be shown for a finished
        // activity.
        if (mIsViewDestroyed) {
            return;
        }
        if (progressDialog != null) {
            progressDialog.show();
        }

    }

    @Override
    public void hideProgressBar2() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void showToast(String toastString) {
        ToastUtils.show(PhotoDetailActivity.this, toastString);
    }

    @Override
    public void setProgressbar(int currentProgress) {
        // Guards against the bar being absent, for example when init has not run.
        if (dialogProgress != null)
            dialogProgress.setProgress(currentProgress);
    }

    @Override
    public void downloadComplete(File file) {
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Same as the on-screen back button: post the current state, then finish, consuming
            // the key.
            HermesEventBus.getDefault().post(new UpdatePhotoInfoEveBus(photoNumericId, purchaseFlags, favorite));
            finish();
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result to UMShareAPI, which processes the results of share flows.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void showContent(ShareContentModel.DataBean shareInfo) {
        if (shareInfo == null || mIsViewDestroyed) {
            return;
        }
        // Shares with shareUrl from showDatas rather than a URL from shareInfo, plus the title,
        // description, getX300 icon and download URL.
        ShareUtils.shareOption(photoDetailLayout, this, shareInfo.getTitle(), shareInfo.getDesc(), shareUrl,
                shareInfo.getIcon_url().getX300(), shareInfo.getDownload_url());
    }

    @Override
    public void toPay(WeiXinPayModel.DataBean weixinPayInfo) {
        if (weixinPayInfo == null) {
            return;
        }
        // Any channel other than wx is handled as Alipay, using the alipay_res string from the
        // same response.
        if (payChannel.equals("wx")) {
            startWeixinPay(weixinPayInfo);
        } else {
            aliPay(weixinPayInfo.getAlipay_res());
        }
        // The confirm dialog opens right after payment starts, not when it ends. payChannel then
        // returns to wx, so the next purchase starts on the default.
        showPayConfirmDialog();
        payChannel = "wx";
    }

    private void showPayConfirmDialog() {
        View view = View.inflate(this, R.layout.custom_dialog_hint_layout, null);
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewUtils.closePromptDiaog();
                // Only the success button, with a known photo, sets pendingPurchaseCheck and
                // refetches; showDatas then downloads the pending types if they are now bought.
                // Any other button only closes the dialog.
                if (v.getId() == R.id.bt_ok && photoId != null) {
                    pendingPurchaseCheck = true;
                    photoDetailPresenter.getPhotoDetail(photoId);
                }
            }
        };
        ViewUtils.showPromptDiaog(onClickListener, this, view, "是否支付成功？", "失败", "成功");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case permissionRequestCode:
                // Only the first result, for READ_EXTERNAL_STORAGE, decides. On grant, the cache
                // directory is set up before the stored download type resumes. An empty result
                // array does nothing.
                if (grantResults != null && grantResults.length > 0) {
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        HBCache.initCacheDir(this);
                        downloadPhotos(storagePendingType);
                    } else {
                        ToastUtils.show(this, "使用存储卡权限未开启，无法下载图片");
                    }
                }
                break;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    private void startWeixinPay(WeiXinPayModel.DataBean weixinPayInfo) {
        // A new API object is created and registered with the app id from the response on each
        // payment. Every PayReq field comes from that same response.
        wxApi = WXAPIFactory.createWXAPI(this, null);
        wxApi.registerApp(weixinPayInfo.getRes().getAppid());
        PayReq req = new PayReq();
        req.appId = weixinPayInfo.getRes().getAppid();
        req.partnerId = weixinPayInfo.getRes().getPartnerid();
        req.prepayId = weixinPayInfo.getRes().getPrepayid();
        req.nonceStr = weixinPayInfo.getRes().getNoncestr();
        req.timeStamp = weixinPayInfo.getRes().getTimestamp();
        req.packageValue = weixinPayInfo.getRes().getPackage_value();
        req.sign = weixinPayInfo.getRes().getSign();
        wxApi.sendReq(req);
    }

    private static final int PAY_RESULT_MSG = 1;
    @SuppressLint("HandlerLeak")
    private Handler payHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case PAY_RESULT_MSG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();

                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * 支付宝支付业务
     */
    public void aliPay(final String paySign) {
        // payV2 blocks until the Alipay flow ends, so it runs on a new thread and hands its result
        // map back through payHandler.
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(PhotoDetailActivity.this);
                Map<String, String> result = alipay.payV2(paySign, true);

                Message msg = new Message();
                msg.what = PAY_RESULT_MSG;
                msg.obj = result;
                payHandler.sendMessage(msg);
            }
        };

        // 在子线程中发起支付
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @Subscribe
    public void onEvent(Boolean isSuccess) {
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before super.onDestroy and before ButterKnife.reset nulls the
        // field. The bus is unregistered to match the register in onCreate.
        if (photoDetailWeb != null) {
            photoDetailWeb.destroy();
        }
        super.onDestroy();
        ButterKnife.reset(this);
        HermesEventBus.getDefault().unregister(this);
    }
}
