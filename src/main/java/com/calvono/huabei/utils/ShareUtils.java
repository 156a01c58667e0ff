/*
 * Shares content to social platforms through the umeng ShareAction API and sends a WeChat
 * mini-program card directly through the WeChat SDK. shareOption shows a bottom popup whose
 * buttons map to platforms and call the full setContentShow. That method picks a web card, an
 * image or text for each platform and toasts the outcome; the short setContentShow shares a single
 * image. shareMiniApps builds the mini-program message, loads its thumbnail with Glide and hands
 * it to send. State lives in static fields, so send depends on shareMiniApps having stored
 * mediaMessage and wxApi first, and each shareOption call replaces the shared popup.
 */
package com.calvono.huabei.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.calvono.huabei.R;
import com.calvono.huabei.views.customview.SharePopupWindow;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.io.File;

public class ShareUtils {
     /**
      * Shared by every shareOption call. Each click listener reads this field when clicked, so it
      * dismisses whichever popup the latest call stored.
      */
     private static SharePopupWindow popupWindow;
    /**
     * Set by shareMiniApps and read later by send once the thumbnail has loaded; it stays null
     * until shareMiniApps runs.
     */
    private static  WXMediaMessage mediaMessage;
    private static  IWXAPI wxApi;

    /**
     * A null or empty imagePath or url counts as absent. url decides between a web card and an
     * image share. imagePath is read as a network address everywhere except the WEIXIN branch,
     * which may treat it as a local file.
     */
    public static void setContentShow(final Activity activity, String title, @Nullable String description, @Nullable String url, @Nullable String imagePath, @Nullable String content, SHARE_MEDIA platform) {
        UMImage image = null;
        UMWeb web = null;
        if (imagePath != null&&!imagePath.equals("")) {
            image = new UMImage(activity, imagePath);//网络图片
        }
        Bitmap logo;
        // The launcher icon is decoded on every call and serves as the fallback thumbnail or image
        // whenever imagePath is absent.
        logo = BitmapFactory.decodeResource(activity.getResources(), R.drawable.ic_launcher);
        UMImage defaultImage = new UMImage(activity, logo);
        //创建分享对象
        ShareAction shareAction = new ShareAction(activity);
        // Only the five platforms named in these switches get a toast; outcomes on any other
        // platform pass silently.
        shareAction.setPlatform(platform).setCallback(new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
            }

            @Override
            public void onResult(SHARE_MEDIA share_media) {
                switch (share_media) {
                    case WEIXIN_CIRCLE:
                        ToastUtils.show(activity, "朋友圈分享成功了");
                        break;

                    case SINA:
                        ToastUtils.show(activity, "微博分享成功了");
                        break;

                    case QZONE:
                        ToastUtils.show(activity, "QQ空间分享成功了");
                        break;

                    case WEIXIN:
                        ToastUtils.show(activity, "微信分享成功了");
                        break;

                    case QQ:
                        ToastUtils.show(activity, "QQ分享成功了");
                        break;
                }
            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                switch (share_media) {
                    case WEIXIN_CIRCLE:
                        ToastUtils.show(activity, "朋友圈分享失败了");
                        break;

                    case SINA:
                        ToastUtils.show(activity, "微博分享失败了");
                        break;

                    case QZONE:
                        ToastUtils.show(activity, "QQ空间分享失败了");
                        break;

                    case WEIXIN:
                        ToastUtils.show(activity, "微信分享失败了");
                        break;

                    case QQ:
                        ToastUtils.show(activity, "QQ分享失败了");
                        break;
                }
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {
                switch (share_media) {
                    case WEIXIN_CIRCLE:
                        ToastUtils.show(activity, "朋友圈分享取消了");
                        break;

                    case SINA:
                        ToastUtils.show(activity, "微博分享取消了");
                        break;

                    case QZONE:
                        ToastUtils.show(activity, "QQ空间分享取消了");
                        break;

                    case WEIXIN:
                        ToastUtils.show(activity, "微信分享取消了");
                        break;

                    case QQ:
                        ToastUtils.show(activity, "QQ分享取消了");
                        break;
                }
            }
        });
        // With a url, the card's thumbnail is imagePath's image when one is given, and the
        // launcher icon otherwise. Without a url, web stays null and the branches below share an
        // image instead.
        if (url != null && !url.equals("")) {
            web = new UMWeb(url);//网页链接
            if (image != null) {
                web.setThumb(image);//缩略图
            }else {
                web.setThumb(defaultImage);
            }
        }
        // A platform outside these five gets no media or text, yet share is still called on it.
        switch (platform) {
            case WEIXIN:

                if (web != null) {
                    web.setTitle(title);
                    web.setDescription(description);
                    shareAction.withMedia(web);
                } else {
                    // Without a url, imagePath is read here as a local file when one exists there,
                    // and otherwise as a network address like the thumbnail above.
                    if (imagePath != null && !imagePath.equals("")) {
                        if (new File(imagePath).exists()) {
                            image = new UMImage(activity, new File(imagePath));//本地图片
                        }
                        shareAction.withMedia(image);
                    } else {
                        shareAction.withMedia(defaultImage);
                    }

                }
                break;
            // This branch and the QQ and QZONE branches share a web card when a url is given,
            // and otherwise share the image.
            case WEIXIN_CIRCLE:
                // Unlike the WEIXIN branch, this one never checks imagePath as a local file.
                if (web == null) { shareAction.withMedia(image != null ? image : defaultImage); break; }
                web.setTitle(title);
                web.setDescription(description);
                shareAction.withMedia(web);
                break;
            case QQ:

                if (web == null) { shareAction.withMedia(image != null ? image : defaultImage); break; }
                web.setTitle(title);
                web.setDescription(description);
                shareAction.withMedia(web);
                break;
            case QZONE:
                if (web == null) { shareAction.withMedia(image != null ? image : defaultImage); break; }
                web.setTitle(title);
                web.setDescription(description);
                shareAction.withMedia(web);
                break;
            case SINA:
                // SINA ignores web and shares text plus an image. Title "Hi", url "u" and content
                // "c" give "Hi,u，c", with an ASCII comma and then a full-width one.
                shareAction.withText(title + "," + url + "，" + content);
                if (image != null) {
                    shareAction.withMedia(image);
                }else {shareAction.withMedia(defaultImage);}
                break;

        }
        shareAction.share();
    }

    /**
     * The popup is shown only when view is non-null; otherwise it is built and stored but never
     * appears.
     */
    public static void shareOption(View view, final Activity activity, final String title, final String description, final String url, final String imagePath, final String content)
    {
        popupWindow = new SharePopupWindow(activity, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()){
                    case R.id.QQ_button :
                        setContentShow(activity,title,description,url,imagePath, content,SHARE_MEDIA.QQ);
                        break;
                    case R.id.QQ_space_button:
                        setContentShow(activity,title,description,url,imagePath, content,SHARE_MEDIA.QZONE);
                        break;
                    case R.id.cancel_text :
                        popupWindow.dismiss();
                        break;
                    case R.id.WX_circle_button:
                        setContentShow(activity,title,description,url,imagePath, content,SHARE_MEDIA.WEIXIN_CIRCLE);
                        break;
                    case R.id.WB_button:
                        setContentShow(activity,title,description,url,imagePath, content,SHARE_MEDIA.SINA);
                        break;
                    case R.id.WX_button:
                        setContentShow(activity,title,description,url,imagePath, content,SHARE_MEDIA.WEIXIN);
                         break;
                    default:
                        break;
                }
                // Every click dismisses here, so a share button closes the popup after starting
                // its share, and cancel reaches dismiss a second time.
                popupWindow.dismiss();
            }
        });
        if (view != null ){
            popupWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }

    /**
     * Image-only share: nothing is sent when imagePath is null or empty, and only WEIXIN_CIRCLE
     * outcomes produce a toast. imagePath is passed as a string, so it is read as a network
     * address rather than a local file.
     */
    public static void setContentShow(final Activity activity,@Nullable String imagePath, SHARE_MEDIA platform) {
        UMImage image;
        ShareAction shareAction = new ShareAction(activity);
        shareAction.setPlatform(platform).setCallback(new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
            }

            @Override
            public void onResult(SHARE_MEDIA share_media) {
                switch (share_media) {
                    case WEIXIN_CIRCLE:
                        ToastUtils.show(activity, "朋友圈分享成功了");
                        break;
                }
            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                switch (share_media) {
                    case WEIXIN_CIRCLE:
                        ToastUtils.show(activity, "朋友圈分享失败了");
                        break;
                }
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {
                switch (share_media) {
                    case WEIXIN_CIRCLE:
                        ToastUtils.show(activity, "朋友圈分享取消了");
                        break;
                }
            }
        });
        if (imagePath != null&&!imagePath.equals("")) {
            image = new UMImage(activity, imagePath);//网络图片
            shareAction.withMedia(image);
            shareAction.share();
        }
    }

    /**
     * The API and message go into static fields because the thumbnail loads asynchronously and
     * send runs later from the Glide callback. A second call before the first load finishes
     * replaces both.
     */
    public static void shareMiniApps(Context context){
        wxApi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", false);
        WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
        miniProgramObj.webpageUrl = "http://api.skiapp.example/front_new/lowversion/lowversion.html";
        miniProgramObj.userName = "YOUR_MINI_PROGRAM_ORIGINAL_ID";     //原始ID
        miniProgramObj.path = "/pages/index/index";            //小程序路径
        miniProgramObj.withShareTicket = true;
        mediaMessage = new WXMediaMessage(miniProgramObj);
        mediaMessage.title = "ACME春节送好礼，全球明星可能就是你";                    //小程序消息title
        mediaMessage.description = "约个人，一起滑呗";                          //小程序消息desc
        // Loads the thumbnail as a center-cropped bitmap. The message is sent only once the bitmap
        // is ready, so a failed load sends nothing.
        Glide.with(context)
                .load("http://api.skiapp.example/front_new/orbit/img/bgimguv.png") // 绑定加载图片的url
                .asBitmap().centerCrop()
                .into(new SimpleTarget() {
                    @Override
                    public void onResourceReady(Object resource, GlideAnimation glideAnimation) {
                        // The raw SimpleTarget delivers an Object; asBitmap above is what makes
                        // the cast to Bitmap hold.
                        shareBitmap((Bitmap) resource, glideAnimation);
                    }

                    private void shareBitmap(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        send(resource);
                    }
                });
    }

    /**
     * Sends to a single chat (WXSceneSession) using the mediaMessage and wxApi stored by
     * shareMiniApps, so it must follow that method.
     */
    public static void send(Bitmap bitmap) {
        mediaMessage.setThumbImage(bitmap);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = createTransaction("webpage");
        req.message = mediaMessage;
        req.scene = SendMessageToWX.Req.WXSceneSession;
        wxApi.sendReq(req);
    }

    /**
     * Appends the current milliseconds to type. For example, "webpage" at 12345 ms gives
     * "webpage12345", and a null type gives just "12345".
     */
    private static String createTransaction(String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()): type + System.currentTimeMillis();
    }
}
