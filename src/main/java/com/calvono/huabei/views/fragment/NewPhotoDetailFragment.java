/*
 * Shows one photo's detail screen: image, shot date, shooter, a delete or favourite button, and
 * either a single download button or three paid download tiers priced in points or money. Purchase
 * state is a bit mask, and a tapped tier either downloads the bits already bought or opens a
 * points-exchange or payment dialog through the photo detail presenter. After WeChat or Alipay
 * payment the user confirms in a prompt, which sets needRefresh and refetches the photo. showDatas
 * then downloads the last chosen tier if it is now purchased. Favourite and purchase changes go
 * out on HermesEventBus and come back to keep state in sync, and points events re-render prices;
 * downloads wait for storage permission when it is missing.
 */
package com.calvono.huabei.views.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.LinearLayout;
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
import com.calvono.huabei.model.PersonalCenterInfo;
import com.calvono.huabei.model.PhotoDetailModel;
import com.calvono.huabei.model.PhotoWallModelInfo;
import com.calvono.huabei.model.ShareContentModel;
import com.calvono.huabei.model.UpdatePhotoInfoEveBus;
import com.calvono.huabei.model.UpdatePointEveBus;
import com.calvono.huabei.model.WeiXinPayModel;
import com.calvono.huabei.presenters.Presenter_DownloadNetworkMaterial;
import com.calvono.huabei.presenters.Presenter_PhotoDetail;
import com.calvono.huabei.presenters.Presenter_Share;
import com.calvono.huabei.presenters.mvpinterface.CommonInter2;
import com.calvono.huabei.presenters.mvpinterface.Inter_PhotoDetail;
import com.calvono.huabei.presenters.mvpinterface.Inter_ShareContent;
import com.calvono.huabei.presenters.mvpmanager.LoginManager;
import com.calvono.huabei.utils.DateUtil;
import com.calvono.huabei.utils.ImageUtils;
import com.calvono.huabei.utils.NetWorkUtils;
import com.calvono.huabei.utils.PreferencesUtils;
import com.calvono.huabei.utils.ShareUtils;
import com.calvono.huabei.utils.ToastUtils;
import com.calvono.huabei.utils.ToggleActivityUtils;
import com.calvono.huabei.utils.ViewUtils;
import com.calvono.huabei.views.baseview.BaseFragment;
import com.calvono.huabei.views.customview.CusImageview;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.dplus.UMADplus;
import com.umeng.socialize.UMShareAPI;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import xiaofei.library.hermeseventbus.HermesEventBus;

/**
 * The fragment itself is passed as the callback target to all three presenters built in updateUi,
 * so their results arrive through the interface methods below.
 */
public class NewPhotoDetailFragment extends BaseFragment
        implements View.OnClickListener, CommonInter2, Inter_PhotoDetail, Inter_ShareContent {

    /**
     * Argument keys written by newInstance and read back in onCreate; prefixing with the class
     * name keeps them apart from other Bundle keys.
     */
    private static final String tagPhotoData = "NewPhotoDetailFragment.tag_photo_data";
    private static final String tagFromWhere = "NewPhotoDetailFragment.tag_from_where";
    /**
     * Used by the club download button. With downloadType 1, downloadByType picks each
     * download_type entry whose value has no bits outside 1.
     */
    private static final int allDownloadType = 1;
    @InjectView(R.id.photo_image)
    //详情图
            CusImageview photoImage;
    @InjectView(R.id.left_back_button)
    //返回按钮
            ImageButton leftBackButton;
    @InjectView(R.id.time_text)
    //照片日期
            TextView timeText;
    @InjectView(R.id.right_button)
    //右上方按钮
            ImageButton rightButton;
    @InjectView(R.id.name_text)
    //姓名
            TextView nameText;
    @InjectView(R.id.user_point_text)
    //用户积分
            TextView userPointText;
    @InjectView(R.id.a_size_text)
    //标清图大小
            TextView aSizeText;
    @InjectView(R.id.a_price_text)
    //标清图价格
            TextView aPriceText;
    @InjectView(R.id.a_layout)
    LinearLayout aLayout;  //标清图定价布局

    @InjectView(R.id.b_size_text)
    //高清图大小
            TextView bSizeText;
    @InjectView(R.id.b_price_text)
    //高清图价格
            TextView bPriceText;
    @InjectView(R.id.b_layout)
    LinearLayout bLayout;  //高清图定价布局

    @InjectView(R.id.c_size_text)
    //原图大小
            TextView cSizeText;
    @InjectView(R.id.c_price_text)
    //原图价格
            TextView cPriceText;
    @InjectView(R.id.c_layout)
    LinearLayout cLayout;  //原图定价布局

    @InjectView(R.id.progress_bar)
    ProgressBar progressBar;  //进度条
    @InjectView(R.id.new_photo_detail)
    RelativeLayout newPhotoDetail;

    @InjectView(R.id.resort_download_layout)
    RelativeLayout resortDownloadLayout;  //在景点信息展示下分享价格布局和分享布局
    @InjectView(R.id.name_text_2)
    TextView nameText2;   //在券夹过来能展示摄影师信息的信息
    @InjectView(R.id.club_download_button)
    //城市精选下载按钮
            TextView clubDownloadButton;
    @InjectView(R.id.club_download_layout)
    //城市精选下载界面
            RelativeLayout clubDownloadLayout;
    @InjectView(R.id.top_bar_layout)
    RelativeLayout topBarLayout;
    /**
     * Captured in onAttach and used as the Context for presenters, dialogs, toasts, preferences
     * and navigation.
     */
    private Activity activity;
    private PhotoWallModelInfo photoInfo;  //照片详情对象
    private Presenter_Share sharePresenter;
    private Presenter_PhotoDetail photoDetailPresenter;
    private Presenter_DownloadNetworkMaterial downloadPresenter;
    /**
     * Remembered by startDownload so onRequestPermissionsResult can resume the same download after
     * the user grants storage access.
     */
    private int downloadType;  //下载类型
    private Dialog progressDialog;  //下载进度框
    private TextView dialogTitle;
    private ProgressBar downloadProgress;
    private IWXAPI wxApi;  //微信支付
    /**
     * Set only by the success button of the payment result prompt, and cleared by showDatas. Only
     * a refresh that follows that prompt triggers an automatic download.
     */
    private boolean needRefresh;
    /**
     * The tier bit last tapped in the three-tier layout; showDatas ANDs it with the refreshed
     * purchase mask to decide what to download.
     */
    private int lastDownloadType;  //上一次下载类型
    /**
     * Filled from the logged-in user in updateUi; comparing it with the photo's user_id picks
     * delete versus favourite behaviour for the right button.
     */
    private int userId;  //用户id
    /**
     * Starts from the logged-in user and is replaced by UpdatePointEveBus events. Every price
     * label and showBuyOptions compare tier costs against it.
     */
    private int userPoints;  //用户的积分
    private int fromWhere;  //从哪里过来
    /**
     * Built lazily on the first image tap; the resort animations capture resortDownloadLayout's
     * height at that moment.
     */
    private TranslateAnimation resortShowAnim, resortHideAnim;
    private TranslateAnimation topBarShowAnim, topBarHideAnim;

    /**
     * The photo travels through the arguments Bundle as a Serializable, so it survives fragment
     * re-creation. A fromWhere of 2 is what enables the image-tap bar toggle in setListeners.
     */
    public static NewPhotoDetailFragment newInstance(PhotoWallModelInfo photoInfo, int fromWhere) {
        NewPhotoDetailFragment fragment = new NewPhotoDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(tagPhotoData, photoInfo);
        bundle.putInt(tagFromWhere, fromWhere);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments photoInfo stays null and updateUi skips all data binding.
        if (getArguments() != null) {
            photoInfo = (PhotoWallModelInfo) getArguments().getSerializable(tagPhotoData);
            fromWhere = getArguments().getInt(tagFromWhere);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_new_photo_detail, container, false);
        // Injection must come before updateUi and setListeners, since both dereference the
        // injected views.
        ButterKnife.inject(this, view);
        // Registration here pairs with unregister in onDestroyView, so bus events reach the
        // fragment only while its views exist.
        HermesEventBus.getDefault().register(this);  //注册HermesEventBus
        updateUi();
        setListeners();
        return view;
    }

    /**
     * Creates the presenters once and then fills every view from photoInfo. A second onCreateView
     * reuses the existing presenters, but views and labels are refilled.
     */
    private void updateUi() {
        // Each presenter receives this fragment as its callback view.
        if (photoDetailPresenter == null)
            photoDetailPresenter = new Presenter_PhotoDetail(activity, this);

        if (downloadPresenter == null)
            downloadPresenter = new Presenter_DownloadNetworkMaterial(activity, this);

        if (sharePresenter == null)
            sharePresenter = new Presenter_Share(activity, this);

        // Falls back to the default drawable when there is no image or no X600 URL. shot_at is
        // multiplied by the long literal 1000l so the product is computed in long arithmetic; as
        // an int, a value like 1500000000 times 1000 would overflow.
        if (photoInfo != null) {
            //设置图片
            if (photoInfo.getImage() == null || photoInfo.getImage().getX600() == null)
                photoImage.setImageResource(R.drawable.dynamic_default_image);
            else
                ImageUtils.showNetImgSoure(activity, photoImage, photoInfo.getImage().getX600(), R.drawable.dynamic_default_image);

            //设置时间
            timeText.setText(DateUtil.formatDateLong(photoInfo.getShot_at() * 1000l, DateUtil.FORMAT_LONG));

            //设置姓名
            if (photoInfo.getShooter_name() == null || photoInfo.getShooter_name().equals("")) {
                // Both name labels are shown or hidden together, and both get the same "来自："
                // prefix.
                nameText.setVisibility(View.INVISIBLE);
                nameText2.setVisibility(View.INVISIBLE);
            } else {
                nameText.setVisibility(View.VISIBLE);
                nameText2.setVisibility(View.VISIBLE);
                nameText.setText("来自：" + photoInfo.getShooter_name());
                nameText2.setText("来自：" + photoInfo.getShooter_name());
            }

            //得到用户的积分
            PersonalCenterInfo.DataBean.UserBean user = LoginManager.getUserLogined(activity);
            // With no logged-in user, userId and userPoints keep their previous values, initially
            // 0.
            if (user != null) {
                userId = user.getId();
                userPoints = user.getPoints();
            }

            //根据照片uid判断是否是自己的照片
            if (userId == photoInfo.getUser_id()) {
                // The "删除" label goes to a TextView with id right_text found under the button's
                // parent; the favourite branch leaves that label as it is.
                rightButton.setImageResource(R.drawable.dynamic_delete);
                ((TextView) ((View) rightButton.getParent()).findViewById(R.id.right_text)).setText("删除");
            } else {
                // For other users' photos the icon reflects the current favourite flag; onClick
                // and bus events keep it updated afterwards.
                if (photoInfo.isFavorite())//设置收藏
                    rightButton.setImageResource(R.drawable.photo_detail_collected);
                else
                    rightButton.setImageResource(R.drawable.photo_detail_collect);
            }

            //精选下载界面
            if (photoInfo.getCategory() == 3 || photoInfo.getCategory() == 4 || photoInfo.getPlace_category() == 2) {
                // Categories 3 and 4, and place_category 2, get only the club download button,
                // which downloads type 1 without any price check. Every other photo gets the
                // three-tier layout with sizes, current points and prices.
                clubDownloadLayout.setVisibility(View.VISIBLE);
                resortDownloadLayout.setVisibility(View.GONE);
            } else {
                clubDownloadLayout.setVisibility(View.GONE);
                resortDownloadLayout.setVisibility(View.VISIBLE);
                userPointText.setText("当前积分：" + userPoints);
                // Sizes are bytes, shown in KB below 1024 KB and in MB otherwise, with one
                // decimal. For example, 512000 bytes gives 500.0KB, and 2621440 bytes gives 2560
                // KB, which is not below 1024, so it becomes 2.5MB.
                DecimalFormat format = new DecimalFormat("##0.0");
                //设置标准图尺寸
                if (photoInfo.getImagex1000_size() / 1024f < 1024f)
                    aSizeText.setText("标清图大小：" + format.format(photoInfo.getImagex1000_size() / 1024f) + "KB");
                else
                    aSizeText.setText("标清图大小：" + format.format(photoInfo.getImagex1000_size() / 1024f / 1024f) + "MB");

                //设置高清图尺寸
                if (photoInfo.getImagex3000_size() / 1024f < 1024f)
                    bSizeText.setText("高清图大小：" + format.format(photoInfo.getImagex3000_size() / 1024f) + "KB");
                else
                    bSizeText.setText("高清图大小：" + format.format(photoInfo.getImagex3000_size() / 1024f / 1024f) + "MB");

                //设置原图尺寸
                if (photoInfo.getImage_size() / 1024f < 1024f)
                    cSizeText.setText("原图大小：" + format.format(photoInfo.getImage_size() / 1024f) + "KB");
                else
                    cSizeText.setText("原图大小：" + format.format(photoInfo.getImage_size() / 1024f / 1024f) + "MB");

                // Price labels depend on both the purchase mask and userPoints, so they are
                // refreshed again whenever either changes.
                updatePriceTexts(photoInfo);//更新文字
            }
        }
    }


    /**
     * The bar toggle listener depends on photoInfo's category, so this runs after updateUi and
     * after arguments are read.
     */
    private void setListeners() {
        leftBackButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
        aLayout.setOnClickListener(this);
        bLayout.setOnClickListener(this);
        cLayout.setOnClickListener(this);
        nameText.setOnClickListener(this);
        clubDownloadButton.setOnClickListener(this);
        //只有来源为2且分类为1或2的照片，点击图片可切换上下两栏
        if (fromWhere == 2 && photoInfo.getCategory() != 0 && photoInfo.getCategory() <= 2) {
            photoImage.setOnClickListener(this);
        } else {
            photoImage.setOnClickListener(null);
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id for every view registered in setListeners; ids without a case do
        // nothing.
        switch (v.getId()) {
            case R.id.left_back_button:
                // Back finishes the whole host activity rather than popping this fragment.
                activity.finish();
                break;

            case R.id.photo_image:  //切换上下两栏的显示
                // Top bar animations slide by 45dp converted to pixels. The resort animations
                // slide by the layout's height read on first tap, so later height changes are not
                // picked up.
                if (topBarHideAnim == null) {
                    topBarHideAnim = new TranslateAnimation(0, 0, 0, -ImageUtils.dp2pxOther(activity, 45));
                    topBarHideAnim.setDuration(500);
                }

                if (topBarShowAnim == null) {
                    topBarShowAnim = new TranslateAnimation(0, 0, -ImageUtils.dp2pxOther(activity, 45), 0);
                    topBarShowAnim.setDuration(500);
                }

                if (resortHideAnim == null) {
                    resortHideAnim = new TranslateAnimation(0, 0, 0, resortDownloadLayout.getHeight());
                    resortHideAnim.setDuration(500);
                }

                if (resortShowAnim == null) {
                    resortShowAnim = new TranslateAnimation(0, 0, resortDownloadLayout.getHeight(), 0);
                    resortShowAnim.setDuration(500);
                }


                // topBarLayout's visibility is the toggle state. Each branch starts both slide
                // animations and then sets the final visibility right away.
                if (topBarLayout.getVisibility() == View.VISIBLE) {
                    topBarLayout.startAnimation(topBarHideAnim);
                    resortDownloadLayout.startAnimation(resortHideAnim);

                    topBarLayout.setVisibility(View.GONE);
                    resortDownloadLayout.setVisibility(View.GONE);
                } else {
                    topBarLayout.startAnimation(topBarShowAnim);
                    resortDownloadLayout.startAnimation(resortShowAnim);

                    topBarLayout.setVisibility(View.VISIBLE);
                    // When showing, the resort layout returns only if the club layout is hidden,
                    // so club photos never show both bottom layouts.
                    if (clubDownloadLayout.getVisibility() != View.VISIBLE)
                        resortDownloadLayout.setVisibility(View.VISIBLE);
                }
                break;

            case R.id.right_button:  //右上方按钮点击
                if (photoInfo != null) {
                    // The owner gets a confirmation prompt, and deletion runs only on its bt_ok
                    // button. Others toggle favourite at once: the icon and local flag flip before
                    // the presenter call and are then broadcast, and this fragment also receives
                    // that broadcast and re-applies the same values.
                    if (userId == photoInfo.getUser_id()) {
                        View content = View.inflate(activity, R.layout.custom_dialog_hint_layout, null);

                        ViewUtils.showPromptDiaog(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ViewUtils.closePromptDiaog();
                                if (v.getId() == R.id.bt_ok)
                                    photoDetailPresenter.delPhoto(photoInfo.getId());
                            }
                        }, activity, content, "确定删除该照片吗？", "取消", "确定");

                    } else {
                        //点击收藏
                        if (photoInfo.isFavorite()) {
                            rightButton.setImageResource(R.drawable.photo_detail_collect);
                            photoDetailPresenter.unCollectPhoto(photoInfo.getId());
                            photoInfo.setFavorite(false);
                        } else {
                            rightButton.setImageResource(R.drawable.photo_detail_collected);
                            photoDetailPresenter.collectPhoto(photoInfo.getId());
                            photoInfo.setFavorite(true);
                        }

                        //发送照片状态更新
                        HermesEventBus.getDefault().post(new UpdatePhotoInfoEveBus(photoInfo.getId()
                                , photoInfo.getPurchase(), photoInfo.isFavorite()));
                    }
                }

                break;

            // A purchase mask that already contains the tier bit downloads those bits directly;
            // otherwise buy options open. For example, with purchase 5, a tier type of 4 gives 5 &
            // 4 = 4 and starts that download, while a type of 2 gives 0 and shows the dialog.
            case R.id.a_layout:  //标清图定价按钮
                if (photoInfo != null) {
                    //标清图type
                    int type = PhotoDetailModel.download_type.get("normalWithWatermark");

                    //如果点击了标清图
                    if ((photoInfo.getPurchase() & type) != 0) {//已经下载过啦
                        startDownload((photoInfo.getPurchase() & type));
                    } else {//还未下载过
                        showBuyOptions(type, photoInfo.getA_points(), photoInfo.getA_price());
                    }

                    //记录上一次下载类型
                    lastDownloadType = type;
                }

                break;

            case R.id.b_layout:  //高清图定价按钮
                if (photoInfo != null) {
                    //高清图type
                    int type = PhotoDetailModel.download_type.get("HDWithWatermark");

                    if ((photoInfo.getPurchase() & type) != 0) {
                        startDownload((photoInfo.getPurchase() & type));
                    } else showBuyOptions(type, photoInfo.getC_points(), photoInfo.getC_price());

                    lastDownloadType = type;
                }
                break;

            case R.id.c_layout:  //原图定价按钮
                if (photoInfo != null) {
                    //无水印原图type
                    int type = PhotoDetailModel.download_type.get("HDWithoutWatermark");

                    if ((photoInfo.getPurchase() & type) != 0) {
                        startDownload((photoInfo.getPurchase() & type));
                    } else showBuyOptions(type, photoInfo.getD_points(), photoInfo.getD_price());

                    lastDownloadType = type;
                }
                break;

            case R.id.name_text:  //昵称点击跳转到个人中心
                // Opens the shooter's personal center by their uuid.
                if (photoInfo != null) {
                    //跳转到用户个人中心
                    ToggleActivityUtils.toPersonalCenterActivity(activity, photoInfo.getUser_uuid());
                }
                break;

            case R.id.club_download_button:  //城市精选下载按钮
                // Skips purchase checks entirely and goes straight to the permission and download
                // path.
                startDownload(allDownloadType);
                break;
        }
    }

    //更新三种购买按钮的文本
    private void updatePriceTexts(PhotoWallModelInfo photoInfo) {

        //标清type:1,高清type:2,原图type:4

        //根据purchase更新按钮布局
        switch (photoInfo.getPurchase()) {
            // Cases map bits 1, 2 and 4 to the a, b and c labels and cover masks 0 through 7; any
            // other value leaves the labels as they are. An unbought tier shows its points when
            // userPoints covers them, otherwise its price divided by 100 as 元, so 990 shows 9.9元.
            // showBuyOptions uses the same comparison, so the label matches the dialog that opens.
            case 0:  //尚未购买
                if (userPoints >= photoInfo.getA_points())
                    aPriceText.setText("下载标清图\n（" + photoInfo.getA_points() + "积分）");
                else aPriceText.setText("下载标清图\n（" + (photoInfo.getA_price() / 100f) + "元）");

                if (userPoints >= photoInfo.getC_points())
                    bPriceText.setText("下载高清图\n（" + photoInfo.getC_points() + "积分）");
                else bPriceText.setText("下载高清图\n（" + (photoInfo.getC_price() / 100f) + "元）");

                if (userPoints >= photoInfo.getD_points())
                    cPriceText.setText("下载无水印原图\n（" + photoInfo.getD_points() + "积分）");
                else cPriceText.setText("下载无水印原图\n（" + (photoInfo.getD_price() / 100f) + "元）");
                break;

            case 1:  //购买标清图
                aPriceText.setText("重新下载\n标清图");

                if (userPoints >= photoInfo.getC_points())
                    bPriceText.setText("下载高清图\n（" + photoInfo.getC_points() + "积分）");
                else bPriceText.setText("下载高清图\n（" + (photoInfo.getC_price() / 100f) + "元）");

                if (userPoints >= photoInfo.getD_points())
                    cPriceText.setText("下载无水印原图\n（" + photoInfo.getD_points() + "积分）");
                else cPriceText.setText("下载无水印原图\n（" + (photoInfo.getD_price() / 100f) + "元）");
                break;

            case 2:  //购买高清图
                bPriceText.setText("重新下载\n高清图");

                if (userPoints >= photoInfo.getA_points())
                    aPriceText.setText("下载标清图\n（" + photoInfo.getA_points() + "积分）");
                else aPriceText.setText("下载标清图\n（" + (photoInfo.getA_price() / 100f) + "元）");

                if (userPoints >= photoInfo.getD_points())
                    cPriceText.setText("下载无水印原图\n（" + photoInfo.getD_points() + "积分）");
                else cPriceText.setText("下载无水印原图\n（" + (photoInfo.getD_price() / 100f) + "元）");
                break;

            case 3:  //购买标清图，高清图
                aPriceText.setText("重新下载\n标清图");
                bPriceText.setText("重新下载\n高清图");

                if (userPoints >= photoInfo.getD_points())
                    cPriceText.setText("下载无水印原图\n（" + photoInfo.getD_points() + "积分）");
                else cPriceText.setText("下载无水印原图\n（" + (photoInfo.getD_price() / 100f) + "元）");
                break;

            case 4:  //购买原图
                cPriceText.setText("重新下载\n无水印原图");

                if (userPoints >= photoInfo.getA_points())
                    aPriceText.setText("下载标清图\n（" + photoInfo.getA_points() + "积分）");
                else aPriceText.setText("下载标清图\n（" + (photoInfo.getA_price() / 100f) + "元）");

                if (userPoints >= photoInfo.getC_points())
                    bPriceText.setText("下载高清图\n（" + photoInfo.getC_points() + "积分）");
                else bPriceText.setText("下载高清图\n（" + (photoInfo.getC_price() / 100f) + "元）");
                break;

            case 5:  //购买标清图，原图
                aPriceText.setText("重新下载\n标清图");
                cPriceText.setText("重新下载\n无水印原图");

                if (userPoints >= photoInfo.getC_points())
                    bPriceText.setText("下载高清图\n（" + photoInfo.getC_points() + "积分）");
                else bPriceText.setText("下载高清图\n（" + (photoInfo.getC_price() / 100f) + "元）");
                break;

            case 6:  //购买高清图，原图
                bPriceText.setText("重新下载\n高清图");
                cPriceText.setText("重新下载\n无水印原图");

                if (userPoints >= photoInfo.getA_points())
                    aPriceText.setText("下载标清图\n（" + photoInfo.getA_points() + "积分）");
                else aPriceText.setText("下载标清图\n（" + (photoInfo.getA_price() / 100f) + "元）");
                break;

            // All three bits are set, so every tier offers only a re-download.
            case 7:  //购买标清图，高清图，原图
                aPriceText.setText("重新下载\n标清图");
                bPriceText.setText("重新下载\n高清图");
                cPriceText.setText("重新下载\n无水印原图");
                break;
        }
    }

    //开始下载
    private void startDownload(int downloadType) {
        // The type is stored before the permission check so onRequestPermissionsResult can resume
        // it. Both read and write access must already be granted; the runtime request only exists
        // from API 23 on.
        this.downloadType = downloadType;
        if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            // showProgressDialog only builds or resets the dialog; it becomes visible through
            // showProgressBar2.
            showProgressDialog();
            downloadByType(downloadType);
        } else {
            //请求存储卡权限
            if (Build.VERSION.SDK_INT >= 23)
                requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, permissionRequestCode);
        }
    }


    /**
     * The dialog is built once, cannot be cancelled by back or an outside touch, and each later
     * download resets its bar to 0.
     */
    private void showProgressDialog() {
        if (progressDialog == null) {
            progressDialog = new Dialog(activity, R.style.custom_window_dialog);
            View view = View.inflate(activity, R.layout.progress_dialog, null);
            progressDialog.addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setCancelable(false);

            dialogTitle = (TextView) view.findViewById(R.id.dialog_title);
            downloadProgress = (ProgressBar) view.findViewById(R.id.progress);
            downloadProgress.setProgress(0);
            dialogTitle.setText("正在下载");
        } else {
            if (downloadProgress != null)
                downloadProgress.setProgress(0);
        }
    }

    /**
     * This constant initializer makes the field usable as the case label in
     * onRequestPermissionsResult.
     */
    private final int permissionRequestCode = 172;  //存储卡权限请求码

    //根据不同下载类型下载
    private void downloadByType(int downloadType) {
        //清空
        downloadUrls.clear();
        // Rebuilds downloadUrls from scratch; clearing first keeps URLs from an earlier download
        // out. An entry is picked when all its bits lie in downloadType, so downloadType 3 selects
        // entries valued 1, 2 or 3. Each URL carries the photo uuid, that entry's value, and the
        // uid, token and client stored in preferences.
        Iterator iterator = PhotoDetailModel.download_type.entrySet().iterator();
        while (iterator.hasNext()) {
            //找出downloadType中有的下载类型
            Map.Entry entry = (Map.Entry) iterator.next();
            Integer value = (Integer) entry.getValue();
            if ((value & downloadType) == value) {
                //拼接出下载链接
                StringBuilder sb = new StringBuilder();
                sb.append(RestApi.URL.PHOTO_DOWNLOAD_URL + "/photos/download?photo_id=" + photoInfo.getUuid() + "&download_type=" + value + "&uid=" + PreferencesUtils.getString(activity, "save_request_uid_info") + "&access_token=" + PreferencesUtils.getString(activity, "save_request_token_info") + "&client=" + PreferencesUtils.getString(activity, "save_request_client_info"));
                downloadUrls.add(sb.toString());
            }
        }

        // Without a network only a toast appears; the dialog has been built but is never shown.
        if (NetWorkUtils.isNetworkConnected())
            downloadPresenter.downloadFiles(downloadUrls);
        else ToastUtils.show(activity, R.string.no_network_hint);
    }

    /**
     * Exchanging with points wins whenever the user has enough; paying with money is the fallback.
     */
    private void showBuyOptions(int type, int points, int money) {
        if (userPoints >= points)
            showExchangeDialog(type, points);  //兑换来购买
        else
            showBuyPhotoDialog(type, money); //付款来购买
    }

    //展示兑换照片相关dialog
    private void showExchangeDialog(final int type, int points) {

        View content = View.inflate(activity, R.layout.exchange_photo_dialog, null);

        // A one-element array lets the anonymous listeners change the agreement flag. It starts
        // true, so confirming works until the checkbox is unchecked.
        final boolean[] isCheck = {true};

        ViewUtils.exchangePhotoDiaog(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getId() == R.id.bt_ok) {
                    if (isCheck[0]) {
                        // An empty pay type marks a points exchange; the dialog closes only when
                        // the agreement flag is set.
                        photoDetailPresenter.purchasePhoto(photoInfo.getUuid(), type, "");//购买照片
                        ViewUtils.closePromptDiaog();
                    } else
                        ToastUtils.show(activity, "请阅读并同意照片下载使用协议");
                } else if (v.getId() == R.id.protocol_text)  //跳转到使用协议界面
                    ToggleActivityUtils.toCommonWebviewActivity(activity, 6);
                else ViewUtils.closePromptDiaog();
            }
        }, new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked)
                    isCheck[0] = true;
                else isCheck[0] = false;
            }
        }, activity, content, points);
    }

    //展示购买照片相关dialog
    private void showBuyPhotoDialog(final int type, int money) {
        View content = View.inflate(activity, R.layout.buy_photo_dialog, null);

        // Both checkboxes are made unclickable, so the pay choice changes only through the two pay
        // layouts, which set payType and keep the boxes mutually exclusive. The initial ticks
        // mirror the current payType.
        final CheckBox weixinCheckBox = (CheckBox) content.findViewById(R.id.weixin_checkbox);
        final CheckBox aliCheckBox = (CheckBox) content.findViewById(R.id.ali_checkbox);

        weixinCheckBox.setClickable(false);
        aliCheckBox.setClickable(false);
        weixinCheckBox.setChecked("wx".equals(payType));
        aliCheckBox.setChecked("alipay".equals(payType));

        final boolean[] isCheck = {true};

        ViewUtils.buyPhotoDiaog(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.bt_ok:
                        if (isCheck[0]) {
                            // The current payType is sent with the purchase; toPay later uses the
                            // same field to pick the payment SDK.
                            photoDetailPresenter.purchasePhoto(photoInfo.getUuid(), type, payType);  //购买照片
                            ViewUtils.closePromptDiaog();
                        } else
                            ToastUtils.show(activity, "请阅读并同意照片下载使用协议");

                        break;

                    case R.id.weixin_pay_layout:
                        payType = "wx";
                        weixinCheckBox.setChecked(true);
                        aliCheckBox.setChecked(false);
                        break;

                    case R.id.ali_pay_layout:
                        payType = "alipay";
                        weixinCheckBox.setChecked(false);
                        aliCheckBox.setChecked(true);
                        break;

                    case R.id.protocol_text:  //跳转到使用协议界面
                        ToggleActivityUtils.toCommonWebviewActivity(activity, 6);
                        break;

                    // Any other click, such as the cancel button, just closes the dialog.
                    default:
                        ViewUtils.closePromptDiaog();

                }
            }
        }, new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked)
                    isCheck[0] = true;
                else isCheck[0] = false;
            }
        }, activity, content, money);
    }

    @Override
    public void showDatas(PhotoWallModelInfo info) {
        // Replaces the local photo with the server copy, then refreshes the labels and broadcasts
        // the new state. The flag is cleared in every case, so later refreshes never download. For
        // example, with lastDownloadType 2 and a new purchase of 3, 2 & 3 = 2 starts that
        // download.
        if (info != null) {
            photoInfo = info;

            updatePriceTexts(photoInfo);  //更新文字

            //传递数据
            HermesEventBus.getDefault().post(new UpdatePhotoInfoEveBus(photoInfo.getId(), photoInfo.getPurchase(), photoInfo.isFavorite()));

            //此时得到详细照片对象，开始下载
            if (needRefresh && (lastDownloadType & info.getPurchase()) != 0) {
                startDownload((lastDownloadType & info.getPurchase()));
            }

            needRefresh = false;
        }
    }

    //购买完成后去下载照片
    @Override
    public void toDownload(String uuid, int type) {
        // Callbacks for any photo other than the one shown are ignored; the type is handed to
        // startDownload as it is.
        if (uuid.equals(photoInfo.getUuid())) {  //兑换后直接去下载
            //下载照片
            startDownload(type);  //根据选择的类型去下载照片
        }
    }

    /**
     * Defaults to WeChat, and toPay resets it after each payment, so every buy dialog opens with
     * WeChat selected.
     */
    private String payType = "wx";

    //兑换或者付款完成后去付款
    @Override
    public void toPay(WeiXinPayModel.DataBean dataBean) {
        if (dataBean != null) {
            // Any value other than "wx" goes to Alipay with the alipay_res string.
            if (payType.equals("wx"))
                sendWeixinPay(dataBean);
            else aliPay(dataBean.getAlipay_res());

            // The prompt opens right after the payment is launched, without waiting for a result;
            // the user's answer decides whether to refetch.
            showPayResultDialog();  //打开付款成功或者失败dialog

            payType = "wx";
        }
    }

    //打开付款成功或者失败dialog
    private void showPayResultDialog() {
        View content = View.inflate(activity, R.layout.custom_dialog_hint_layout, null);

        ViewUtils.showPromptDiaog(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewUtils.closePromptDiaog();
                // Confirming success sets needRefresh and refetches the photo; showDatas then
                // downloads the tier if the server marks it purchased.
                if (v.getId() == R.id.bt_ok && photoInfo != null) {
                    needRefresh = true;
                    //服务器查询照片最新状态，去下载
                    photoDetailPresenter.getPhotoDetail(photoInfo.getUuid());
                }
            }
        }, activity, content, "是否支付成功？", "失败", "成功");

    }

    @Override
    public void showProgressBar() {
        // The null checks matter because ButterKnife.reset nulls the view fields in onDestroyView
        // while presenter callbacks may still arrive.
        if (progressBar != null)
            progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgressBar() {
        if (progressBar != null)
            progressBar.setVisibility(View.GONE);
    }

    @Override
    public void showProgressBar2() {
        // The dialog is shown only while mIsViewDestroyed is false and only once it has been
        // built.
        if (!mIsViewDestroyed) {
            if (progressDialog != null)
                progressDialog.show();
        }
    }

    @Override
    public void hideProgressBar2() {
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
    }

    @Override
    public void showToast(String text) {
        ToastUtils.show(activity, text);
    }

    @Override
    public void setProgressbar(int percent) {
        // Progress is ignored until the dialog has been built at least once.
        if (downloadProgress != null)
            downloadProgress.setProgress(percent);
    }

    @Override
    public void downloadComplete(File file) {
    }

    @Override
    public void showContent(ShareContentModel.DataBean dataBean) {
        // The share options hang off the root layout and use this photo's share_url together with
        // the server's title, description, icon and download link.
        if (dataBean != null && !mIsViewDestroyed) {
            //分享设置
            ShareUtils.shareOption(newPhotoDetail, activity, dataBean.getTitle()
                    , dataBean.getDesc(),
                    photoInfo.getShare_url(), dataBean.getIcon_url().getX300(), dataBean.getDownload_url());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded to UMShareAPI so the share SDK receives callbacks from the apps it
        // launched.
        UMShareAPI.get(activity).onActivityResult(requestCode, resultCode, data);
    }

    @Subscribe
    public void onEvent(Boolean result) {
    }

    //接收照片状态更新的bus
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UpdatePhotoInfoEveBus bus) {
        // Events for other photos are ignored. The icon changes only for non-owners, because the
        // owner's button shows delete.
        if (bus.photoId == photoInfo.getId()) {
            photoInfo.setPurchase(bus.purchase);
            photoInfo.setFavorite(bus.collect);
            if (userId != photoInfo.getUser_id()) {
                if (bus.collect)
                    rightButton.setImageResource(R.drawable.photo_detail_collected);
                else rightButton.setImageResource(R.drawable.photo_detail_collect);
            }
        }
    }

    //更新积分
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UpdatePointEveBus bus) {
        if (bus != null) {
            // New points re-render the points line and, when a photo is loaded, every price label.
            userPoints = bus.point;
            userPointText.setText("当前积分：" + bus.point);
            if (photoInfo != null)
                updatePriceTexts(photoInfo);
        }

    }

    /**
     * This list is cleared and refilled by each downloadByType call before it goes to the download
     * presenter.
     */
    private List<String> downloadUrls = new ArrayList<>();

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            // Only the first result, the read permission, is checked. Cache directories are
            // created before resuming the download stored in downloadType.
            case permissionRequestCode://权限申请返回
                if (grantResults != null && grantResults.length > 0) {
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        //开始做创建目录之类的流程
                        HBCache.initCacheDir(activity);
                        showProgressDialog();
                        downloadByType(downloadType);
                    } else
                        ToastUtils.show(activity, "使用存储卡权限未开启，无法下载图片");
                }
                break;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    //发起微信支付
    private void sendWeixinPay(WeiXinPayModel.DataBean dataBean) {
        // A new IWXAPI is created and registered on every payment, using the appid from the server
        // response; all PayReq fields are copied from the same response.
        wxApi = WXAPIFactory.createWXAPI(activity, null);
        wxApi.registerApp(dataBean.getRes().getAppid());

        PayReq req = new PayReq();

        req.appId = dataBean.getRes().getAppid();
        req.partnerId = dataBean.getRes().getPartnerid();
        req.prepayId = dataBean.getRes().getPrepayid();
        req.nonceStr = dataBean.getRes().getNoncestr();
        req.timeStamp = dataBean.getRes().getTimestamp();
        req.packageValue = dataBean.getRes().getPackage_value();
        req.sign = dataBean.getRes().getSign();

        wxApi.sendReq(req);
    }

    @SuppressLint("HandlerLeak")
    private Handler payHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // A what of 1 is the Alipay result message built in aliPay.
                case 1: {
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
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

    public void aliPay(final String payInfo) {
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(activity);
                // payV2 blocks until the payment flow returns, which is why it runs on its own
                // thread.
                Map<String, String> result = alipay.payV2(payInfo, true);
                // The result map goes back through payHandler, where it is wrapped in PayResult.
                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                payHandler.sendMessage(msg);
            }
        };

        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both analytics SDKs record a photo-wall view on every resume, including returns from
        // other screens.
        UMADplus.track(activity, "照片墙照片浏览");
        TCAgent.onEvent(activity, "照片墙照片浏览");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Resetting nulls the view fields that callbacks null-check; unregistering stops bus
        // events from reaching a fragment without views.
        ButterKnife.reset(this);
        HermesEventBus.getDefault().unregister(this);  //取消注册HermesEventBus
    }
}
