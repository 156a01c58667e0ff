/*
 * Shows a web page in a WebView, with back, close and share buttons, for either a banner AdModel
 * or a system-message URL passed in the launching Intent. onCreate binds the views, configures the
 * WebView, and then initData reads the extras and loads the page. The WebView settings cover
 * JavaScript, fullscreen custom views, a file chooser that opens the gallery, and links loaded in
 * place. A long press that delivers a comma-separated data string decodes the Base64 part into
 * qrBitmap, saves it to external storage and shows a popup offering to save it or open a QR code.
 * A background task decodes qrBitmap with ZXing into the shared fields qrResult and qrCodeFound,
 * which then decide whether the popup shows its QR option.
 */
package com.calvono.huabei.views.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.net.http.SslError;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.util.Base64;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calvono.huabei.R;
import com.calvono.huabei.model.AdModel;
import com.calvono.huabei.utils.NetWorkUtils;
import com.calvono.huabei.utils.ShareUtils;
import com.calvono.huabei.utils.TDeviceUtils;
import com.calvono.huabei.views.baseview.BaseActivity;
import com.calvono.huabei.views.customview.CustomWebview;
import com.calvono.huabei.views.customview.WebviewPicPopUpWindow;
import com.calvono.huabei.zxing.RGBLuminanceSource;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Hashtable;

/**
 * Acts as the click listener for the three header buttons and as the long-press callback of the
 * CustomWebview.
 */
public class BannerWebActivity extends BaseActivity implements View.OnClickListener,CustomWebview.LongClickCallBack {

    @InjectView(R.id.left_back_button)
    ImageButton leftBackButton;
    @InjectView(R.id.theme_name_text)
    TextView themeNameText;
    @InjectView(R.id.webView)
    CustomWebview webView;
    @InjectView(R.id.progress_bar)
    ProgressBar progressBar;
    @InjectView(R.id.banner_layout)
    RelativeLayout bannerLayout;
    @InjectView(R.id.right_button)
    ImageButton rightButton;
    @InjectView(R.id.close_button)
    ImageButton closeButton;

    private AdModel bannerModel;//该类专门装载banner图片信息

    /**
     * Only the value 1 shows the share button; when the extra is missing it defaults to 0.
     */
    private int fromWhere; //标志是从哪里打开的

    private String systemMessageUrl;
    /**
     * Extra keys read by initData: the AdModel goes in as a Serializable, fromWhere as an int and
     * the system-message URL as a String.
     */
    public static final String TAG_BANNER_MODEL = "BannerWebActivity.tag_banner_model";
    public static final String TAG_FROM_WHERE = "BannerWebActivity.tag_from_where";
    public static final String TAG_SYSTEM_MESSAGE_URL = "BannerWebActivity.tag_system_message_url";
    private static final int REQUEST_CODE_PICK_IMAGE = 12;
    private static final int REQUEST_CODE_CAMERA_PERMISSION = 13;
    /**
     * Holds the pending WebView file-chooser callback, either the ValueCallback<Uri[]> from
     * onShowFileChooser or the ValueCallback<Uri> from openFileChooser; handleImagePickResult
     * chooses the value type by SDK level to match.
     */
    private ValueCallback fileChooserCallback;

    /**
     * This field and customView are non-null only while a page's fullscreen view stands in the
     * WebView's place in the parent layout.
     */
    private WebChromeClient.CustomViewCallback customViewCallback = null;
    private View customView = null;

    private WebviewPicPopUpWindow popUpWindow;
    private String longClickedUrl;//webview长按后返回的url
    /**
     * Written on the UI thread by onLongClickCallBack before the decode task starts, then read by
     * decodeQRCode on the task's thread.
     */
    private Bitmap qrBitmap;//二维码的Bitmap
    /**
     * Set by saveMyBitmap to the target JPEG path before the file is opened; saveImageToGallery
     * inserts whatever file this points to.
     */
    private File savedImageFile;
    /**
     * Written by decodeQRCode in the background; qrCodeFound is read by onPostExecute and qrResult
     * by goIntent when the user picks the QR action.
     */
    private Result qrResult;
    private boolean qrCodeFound;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        setContentView(R.layout.activity_banner_web);
        // Injection must come before initWebView and initData, because both dereference the
        // injected view fields.
        ButterKnife.inject(this);
        initWebView();
        initData();
    }

    private void requestCameraPermission() {
        // Asks only when the permission is not already granted; the answer returns to
        // onRequestPermissionsResult under REQUEST_CODE_CAMERA_PERMISSION.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {

            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA},REQUEST_CODE_CAMERA_PERMISSION);
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The permission request is sent under REQUEST_CODE_CAMERA_PERMISSION, so only that code is
        // handled here; both sides must keep using the same constant.
        if(REQUEST_CODE_CAMERA_PERMISSION == requestCode){
            // Only a denial is acted on. If the system still allows a rationale, the request is
            // sent again; otherwise a toast tells the user to change it in permission management.
            switch (grantResults[0]){
                case PackageManager.PERMISSION_DENIED:

                    if(ActivityCompat.shouldShowRequestPermissionRationale(this,Manifest.permission.CAMERA)){
                        //允许提示
                        ActivityCompat.requestPermissions(this,new String[]{Manifest.permission.CAMERA},REQUEST_CODE_CAMERA_PERMISSION);
                    }else{
                        //禁止提示
                        Toast.makeText(this,"拍照权限被禁用，请在权限管理修改",Toast.LENGTH_SHORT).show();
                    }

                    break;

            }
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        WebSettings ws = webView.getSettings();
        // Used for pages that declare no character set of their own.
        ws.setDefaultTextEncodingName("utf8");
        ws.setJavaScriptEnabled(true);
        ws.setJavaScriptCanOpenWindowsAutomatically(true);//允许打开新的窗口
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setBlockNetworkImage(false);
        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setAllowFileAccess(true);
        // From API 16, scripts in file-scheme pages may not read other file URLs or other origins,
        // while setAllowFileAccess above keeps file loading itself enabled.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            webView.getSettings().setAllowFileAccessFromFileURLs(false);
            webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        }

        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                // If a fullscreen view is already held, the new one is declined and the current
                // one stays.
                if (customView != null) {
                    callback.onCustomViewHidden();
                } else {
                    // Fullscreen swaps the WebView out of its parent for the page's view, keeping
                    // the WebView object so that onHideCustomView can add it back.
                    ViewGroup parent = (ViewGroup) webView.getParent();
                    parent.removeView(webView);
                    parent.addView(view);
                    customView = view;
                    customViewCallback = callback;
                }
            }

            @Override
            public void onHideCustomView() {
                // Returns early when no fullscreen view is showing, so there is nothing to
                // restore.
                if (customView == null) {
                    return;
                }
                if (customViewCallback != null) {
                    customViewCallback.onCustomViewHidden();
                    customViewCallback = null;
                }
                ViewGroup parent = (ViewGroup) customView.getParent();
                parent.removeView(customView);
                parent.addView(webView);
                customView = null;
                // After leaving fullscreen, runs a script that pauses the page element whose id is
                // "video"; only an element with that id is targeted.
                webView.loadUrl("javascript: document.getElementById(\"video\").pause()");

            }

            @SuppressLint("NewApi")
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // Returning true tells the WebView this activity will answer through
                // filePathCallback, which handleImagePickResult does once the gallery pick
                // returns.
                fileChooserCallback = filePathCallback;
                pickImageFromGallery();//开启intent跳转相册

                return true;
            }

            // Not an override: older WebView versions call this method by name for file inputs,
            // and it shares the same callback field and gallery flow.
            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                fileChooserCallback = uploadMsg;
                pickImageFromGallery();
            }
        });


        webView.setWebViewClient(new WebViewClient() {
            // 点击网页里面的链接还是在当前的webView里跳转，不跳到浏览器那边

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.contains("need_version_code=true")) {
                    webView.loadUrl(url + "&version_code=" + TDeviceUtils.getVersionCode(getPackageName()));
                } else if (url.startsWith("tbopen://") || url.startsWith("tmall://")){
                    // 淘宝、天猫协议的链接不加载
                } else {
                    webView.loadUrl(url);
                }

                // Returning true keeps the WebView from navigating on its own, so each load goes
                // through an explicit loadUrl call above.
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError er) {
                // Any SSL error cancels the load instead of proceeding.
                handler.cancel();
            }
        });

        webView.setOnLongClickCallBack(this);//设置webview长按监听
    }


    private void initData() {

        Intent intent = getIntent();
        // Precondition: the Intent carries extras, because getExtras() is dereferenced directly.
        // The banner model itself may be absent, in which case it becomes null.
        bannerModel = (AdModel) intent.getExtras().getSerializable(TAG_BANNER_MODEL);
        fromWhere = intent.getIntExtra(TAG_FROM_WHERE, 0);
        systemMessageUrl = intent.getStringExtra(TAG_SYSTEM_MESSAGE_URL);

        if (fromWhere == 1) {
            rightButton.setVisibility(View.VISIBLE);
            rightButton.setImageResource(R.drawable.share_new);
        } else {
            rightButton.setVisibility(View.GONE);
        }

        // The banner model takes priority. The system-message URL is used only when no model was
        // passed, and a null or empty URL leaves the WebView unloaded.
        if (bannerModel != null) {

            themeNameText.setText(bannerModel.getTitle());

            // With no network connection the WebView is hidden and nothing is loaded.
            if (NetWorkUtils.isNetworkConnected()) {
                webView.setVisibility(View.VISIBLE);
                // Applies the same version_code rule as shouldOverrideUrlLoading, here to the
                // first load.
                if (bannerModel.getUrl().contains("need_version_code=true")) {
                    webView.loadUrl(bannerModel.getUrl() + "&version_code=" + TDeviceUtils.getVersionCode(getPackageName()));
                } else {
                    webView.loadUrl(bannerModel.getUrl());
                }
            } else {
                webView.setVisibility(View.GONE);
            }

        } else {
            if (systemMessageUrl != null && !systemMessageUrl.equals("")) {

                themeNameText.setText("系统消息");

                if (NetWorkUtils.isNetworkConnected()) {
                    webView.setVisibility(View.VISIBLE);
                    webView.loadUrl(systemMessageUrl);
                } else {
                    webView.setVisibility(View.GONE);
                }
            }
        }

        closeButton.setVisibility(View.VISIBLE);

        // All three buttons share this activity's onClick, which dispatches on the view id.
        leftBackButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);

    }

    private void pickImageFromGallery() {
        //调用系统的相册
        Intent intent = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // The result arrives under REQUEST_CODE_PICK_IMAGE, which onActivityResult matches.
        startActivityForResult(intent,REQUEST_CODE_PICK_IMAGE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // Only the gallery request code is handled; other results are left to the superclass.
        switch (requestCode) {
            case REQUEST_CODE_PICK_IMAGE:
                handleImagePickResult(resultCode, intent);
                break;
        }
    }

    private void handleImagePickResult(int resultCode, Intent intent) {

        if (fileChooserCallback != null) {
            // A cancelled pick or an Intent with no data yields null. The else branch then sends
            // null and clears the pending callback, so the WebView's chooser is not left waiting.
            Uri result = intent != null && resultCode == RESULT_OK ? intent.getData() : null;
                if (result != null) {
                    String imagePath = getImagePath(result);
                    // The content URI is replaced by a file URI built from the MediaStore DATA
                    // path when that path is known.
                    if (imagePath != null) {
                        result = Uri.fromFile(new File(imagePath));
                    }

                // From Lollipop the callback came from onShowFileChooser and expects a Uri[]; on
                // earlier versions it came from openFileChooser and expects a single Uri.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    fileChooserCallback.onReceiveValue(new Uri[]{result});
                } else {
                    fileChooserCallback.onReceiveValue(result);
                }
            } else {
                fileChooserCallback.onReceiveValue(null);
                fileChooserCallback = null;
            }
        }
    }

    /**
     * Queries the content URI and reads the MediaStore DATA column of the first row. It returns
     * null when the query gives no cursor, the column is missing or there are no rows, and it
     * closes the cursor whenever one was returned.
     */
    public String getImagePath(Uri uri){
        String path=null;
        //通过Uri和selection来获取真实的图片路径从Uri获取真实路径
        Cursor cursor= getContentResolver().query(uri,null,null,null,null);
        if(cursor!=null){
            try {
                int index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                if(index >= 0 && cursor.moveToFirst()){
                    path=cursor.getString(index);
                }
            } finally {
                cursor.close();
            }
        }
        return path;

    }

    @Override
    public void onClick(View view) {
        // Back steps through WebView history before finishing, close always finishes, and share
        // acts only when a banner model was passed.
        switch (view.getId()) {
            case R.id.left_back_button:
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }
                break;
            case R.id.close_button:
                finish();
                break;
            case R.id.right_button:
                if (bannerModel != null) {
                    // Shares the title as both title and text, the page URL with version_code
                    // appended under the same rule as loading, and the value of
                    // getCover().getX300() as the image.
                    if (bannerModel.getUrl().contains("need_version_code=true")) {
                        ShareUtils.shareOption(bannerLayout, this, bannerModel.getTitle(), bannerModel.getTitle(),
                                bannerModel.getUrl() + "&version_code=" + TDeviceUtils.getVersionCode(getPackageName()),
                                bannerModel.getCover().getX300(), "http://a.app.qq.com/o/simple.jsp?pkgname=com.calvono.huabei");
                    } else {
                        ShareUtils.shareOption(bannerLayout, this, bannerModel.getTitle(), bannerModel.getTitle(), bannerModel.getUrl(),
                                bannerModel.getCover().getX300(), "http://a.app.qq.com/o/simple.jsp?pkgname=com.calvono.huabei");
                    }
                }
                break;
        }
    }


    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        boolean ret;
        // The back key steps back through WebView history and is consumed; only when no history
        // remains does the default handling run, which normally finishes the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (webView.canGoBack()) {
                webView.goBack();
                ret = true;
            } else {
                ret = super.onKeyUp(keyCode, event);
            }
        } else {
            ret = super.onKeyUp(keyCode, event);
        }
        return ret;
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before super.onDestroy and before ButterKnife.reset sets the
        // field to null.
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
        ButterKnife.reset(this);
    }

    @Override
    public void onLongClickCallBack(String url) {
        longClickedUrl = url;

        // Only comma-containing URLs are handled, such as data:image/png;base64,AAAA, where the
        // second segment, AAAA, is Base64-decoded. If decoding throws or yields no image, the
        // method returns without a popup.
        if (url.contains(",")) {
            String[] urlParts = url.split(",");
            try {
                qrBitmap = urlParts.length > 1 ? base64ToBitmap(urlParts[1]) : null;
            } catch (IllegalArgumentException e) {
                qrBitmap = null;
            }
            if (qrBitmap == null) {
                return;
            }
            // The order matters: the file is written first so the popup's save action has
            // savedImageFile, the popup is shown next, and then the task decodes and toggles the
            // popup's QR option.
            saveMyBitmap(qrBitmap, "code");
            showQRCodePopUp();
            new MyAsyncTask().execute(url);
        }

    }

    /**
     * Runs decodeQRCode off the UI thread. The outcome travels through the activity's fields
     * rather than the returned String, which is always null.
     */
    public class MyAsyncTask extends AsyncTask<String, Void, String> {

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // Runs on the UI thread once decoding ends and shows the popup's QR option only when a
            // code was found; the popup may already be gone.
            if (qrCodeFound) {
                if(popUpWindow!=null) {
                    popUpWindow.setQRcodeViewVisibility(View.VISIBLE);
                }
            } else {
                if(popUpWindow!=null){
                    popUpWindow.setQRcodeViewVisibility(View.GONE);
                }
            }
        }

        @Override
        protected String doInBackground(String... params) {
            // decodeQRCode works from the qrBitmap field set before execute.
            decodeQRCode(params[0]);
            return null;
        }
    }

    /**
     * Base64.decode throws IllegalArgumentException on malformed input, which onLongClickCallBack
     * catches; decodeByteArray returns null when the bytes are not an image.
     */
    public static Bitmap base64ToBitmap(String base64Data) {

        byte[] bytes = Base64.decode(base64Data, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);

    }

    private void showQRCodePopUp() {

        // Each button press runs its action and then dismisses the popup. The QR action reads
        // qrResult, so it depends on the background decode having produced a result.
        popUpWindow = new WebviewPicPopUpWindow(BannerWebActivity.this, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.save_pic_to_phone:
                        saveImageToGallery(BannerWebActivity.this);
                        break;
                    case R.id.recognizer_QRcode:
                        goIntent();
                        break;
                }
                popUpWindow.dismiss();
            }

        });
        //显示窗口
        popUpWindow.showAtLocation(bannerLayout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    private boolean decodeQRCode(String url) {

        // qrCodeFound is true exactly when ZXing returned a result for qrBitmap.
        qrResult = handleQRCodeFormBitmap(qrBitmap);
        if (qrResult == null) {
            qrCodeFound = false;
        } else {
            qrCodeFound = true;
        }

        return qrCodeFound;

    }

    /**
     * 根据图片的URL链接找图片
     *
     * @param url
     * @return
     */
    public Bitmap getBitmap(String url) {
        // Decodes the body only for a 200 response and also writes it to code.jpg, the same file
        // long-pressed images use. Any exception or other status returns null.
        try {
            //设置好下载的路径
            URL imgUrl = new URL(url);
            //打开网络接口
            HttpURLConnection con = (HttpURLConnection) imgUrl.openConnection();
            //设置超时时间为5秒
            con.setConnectTimeout(5000);
            //设置请求方式为GET
            con.setRequestMethod("GET");
            //判断请求吗是否为200，为200时才读取内容
            if (con.getResponseCode() == HttpURLConnection.HTTP_OK) {
                //获取文件流
                InputStream inStream = con.getInputStream();
                //利用工厂方法生成图片
                Bitmap bitmap = BitmapFactory.decodeStream(inStream);
                saveMyBitmap(bitmap, "code");

                return bitmap;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 保存图片
     *
     * @param mBitmap
     * @param bitName
     */
    public void saveMyBitmap(Bitmap mBitmap, String bitName) {

        // Writes to the external storage root as bitName plus .jpg, so "code" gives code.jpg and
        // each call overwrites the last file. The bitmap is compressed as JPEG at quality 100, and
        // the method returns early when the file cannot be opened.
        savedImageFile = new File(Environment.getExternalStorageDirectory()
                + "/" + bitName + ".jpg");
        FileOutputStream fOut = null;
        try {
            fOut = new FileOutputStream(savedImageFile);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        if (fOut == null) {
            return;
        }
        mBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
        try {
            fOut.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            fOut.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 二维码解码*
     */

    public Result handleQRCodeFormBitmap(Bitmap bitmap) {
        // Converts the bitmap to luminance, binarises it with HybridBinarizer and runs a
        // QRCodeReader. A missing code, a checksum error or a format error all give null.
        RGBLuminanceSource source = new RGBLuminanceSource(bitmap);
        BinaryBitmap binaryBitmap = new BinaryBitmap(new HybridBinarizer(source));

        Result result = null;
        QRCodeReader reader = new QRCodeReader();
        // 解码参数，未传给decode
        Hashtable<DecodeHintType, Object> hints = new Hashtable<DecodeHintType, Object>();
        hints.put(DecodeHintType.CHARACTER_SET, "utf-8");
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        hints.put(DecodeHintType.PURE_BARCODE, Boolean.TRUE);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, BarcodeFormat.QR_CODE);
        try {
            result = reader.decode(binaryBitmap);

        } catch (NotFoundException e) {
            e.printStackTrace();
        } catch (ChecksumException e) {
            e.printStackTrace();
        } catch (FormatException e) {
            e.printStackTrace();
        }
        return result;

    }

    /**
     * 用识别出的二维码内容打开链接
     */

    public void goIntent() {
        // Result.toString() gives the decoded text, which is parsed as a URI and opened with
        // ACTION_VIEW; when no app can handle it, the exception is only logged.
        String contentResult = qrResult.toString();
        Uri uri = Uri.parse(contentResult);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * 保存到本地相册
     *
     * @param context
     */
    public void saveImageToGallery(Context context) {
        try {
            // Inserts savedImageFile into MediaStore under the title "code", then broadcasts a
            // media-scan request for the file's URI.
            MediaStore.Images.Media.insertImage(context.getContentResolver(),
                    savedImageFile.getAbsolutePath(), "code", null);
            context.sendBroadcast(new Intent(
                            Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                            Uri.parse("file://" + savedImageFile))
            );

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
    }

}
