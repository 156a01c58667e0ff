/*
 * Shows a chat group's QR code page: a header of up to four member avatars, the group name, a
 * generated code image, and an invite button that shares a snapshot of the code card. onCreate
 * inflates and binds the views. initView then builds both presenters and the avatar list, and
 * setupListeners either asks the chat presenter for member data or shows the offline panel. The
 * presenter answers through showChatDatas, which fills in the avatars and room details and, once a
 * room id is known, asks the share presenter for content that showContent stores. An invite click
 * reads that stored content, so nothing is shared until the content has arrived.
 */
package com.calvono.huabei.views.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calvono.huabei.R;
import com.calvono.huabei.model.ChatDataModel;
import com.calvono.huabei.model.ShareContentModel;
import com.calvono.huabei.model.UserBean;
import com.calvono.huabei.presenters.Presenter_ChatMessDetail;
import com.calvono.huabei.presenters.Presenter_Share;
import com.calvono.huabei.presenters.mvpinterface.Inter_ChatMessDetail;
import com.calvono.huabei.presenters.mvpinterface.Inter_ShareContent;
import com.calvono.huabei.utils.ImageUtils;
import com.calvono.huabei.utils.NetWorkUtils;
import com.calvono.huabei.utils.PhotoUtil;
import com.calvono.huabei.utils.ShareUtils;
import com.calvono.huabei.utils.ToastUtils;
import com.calvono.huabei.views.baseview.BaseActivity;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;

public class GroupTwoCodeActivity extends BaseActivity implements View.OnClickListener, Inter_ChatMessDetail ,Inter_ShareContent{
    @InjectView(R.id.left_back_button)
    ImageButton leftBackButton;//返回
    @InjectView(R.id.theme_name_text)
    TextView themeNameText;//标题
    @InjectView(R.id.right_button)
    ImageButton rightButton;
    @InjectView(R.id.one_image)
    ImageView oneImage;
    @InjectView(R.id.two_image)
    ImageView twoImage;
    @InjectView(R.id.one_layout)
    LinearLayout oneLayout;
    @InjectView(R.id.three_image)
    ImageView threeImage;
    @InjectView(R.id.four_image)
    ImageView fourImage;
    @InjectView(R.id.group_icon_layout)
    RelativeLayout groupIconLayout;
    @InjectView(R.id.group_name_text)
    TextView groupNameText;
    @InjectView(R.id.code_image)
    ImageView codeImage;
    @InjectView(R.id.progress_bar)
    ProgressBar progressBar;
    @InjectView(R.id.hint_image)
    ImageView hintImage;
    @InjectView(R.id.hint_text)
    TextView hintText;
    @InjectView(R.id.refresh_button)
    Button refreshButton;
    @InjectView(R.id.no_layout)
    RelativeLayout noLayout;
    @InjectView(R.id.group_code_layout)
    RelativeLayout groupCodeLayout;
    @InjectView(R.id.code_info_layout)
    RelativeLayout codeInfoLayout;
    @InjectView(R.id.chat_hint_text)
    TextView chatHintText;
    @InjectView(R.id.invite_button)
    Button inviteButton;
    /**
     * Reports back to this activity through the Inter_ChatMessDetail callbacks. It fetches member
     * data at start and on refresh.
     */
    private Presenter_ChatMessDetail chatPresenter;
    /**
     * Delivers share text and links back through showContent.
     */
    private Presenter_Share sharePresenter;
    /**
     * Stays 0 until showChatDatas sees a room. A value of 0 blocks the share-content request, and
     * a later response without a room keeps the earlier id.
     */
    private int roomId;
    /**
     * initView fills this in the order oneImage, twoImage, threeImage, fourImage. showChatDatas
     * relies on that order when it maps list positions to members.
     */
    private List<ImageView> avatarImages = new ArrayList<>();//头像控件集合
    /**
     * Null until showContent receives non-null data. The invite handler skips sharing while it is
     * null.
     */
    private ShareContentModel.DataBean shareContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_two_code);
        // Must come after setContentView, because the views are looked up in the inflated layout.
        // Must come before initView, which uses them.
        ButterKnife.inject(this);
        initView();
        setupListeners();
    }

    private void initView() {
        themeNameText.setText("群二维码");
        rightButton.setImageResource(R.drawable.share_new_icon);
        // The share icon is set here, but the button starts hidden.
        rightButton.setVisibility(View.GONE);
        chatPresenter = new Presenter_ChatMessDetail(this, this);
        sharePresenter = new Presenter_Share(this, this);
        // The order of insertion fixes which avatar slot each index in showChatDatas refers to.
        avatarImages.add(oneImage);
        avatarImages.add(twoImage);
        avatarImages.add(threeImage);
        avatarImages.add(fourImage);
    }

    private void setupListeners() {
        leftBackButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
        refreshButton.setOnClickListener(this);
        inviteButton.setOnClickListener(this);
        // Listeners are attached before the load, so the refresh button already works if the
        // offline panel appears.
        if (NetWorkUtils.isNetworkConnected()) {
            chatPresenter.getMembersData(true);
        } else {
            // Flag from BaseActivity, checked before any view is touched.
            if (!mIsViewDestroyed) {
                noLayout.setVisibility(View.VISIBLE);
                hintImage.setImageResource(R.drawable.claim_finish_icon);
                hintText.setText(R.string.no_network);
                refreshButton.setVisibility(View.VISIBLE);
            }
        }
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_back_button:
                finish();
                break;
            case R.id.invite_button:
                // The snapshot is taken at the card's current size, before the layout params below
                // change it.
                Bitmap bitmap = ImageUtils.convertViewToBitmap(codeInfoLayout);
                // A millisecond timestamp gives each saved snapshot its own file name, for example
                // 1234567890123.jpg.
                String imageName=System.currentTimeMillis()+".jpg";
                String savePath = PhotoUtil.saveBitmapToSDCard(this,imageName, bitmap);
                // Sets the card to 314 by 400 dp, converted to pixels for this screen and centred
                // in its parent. Because this runs after the snapshot, it changes only what is
                // shown on screen afterward.
                RelativeLayout.LayoutParams cutParams = new RelativeLayout.LayoutParams(ImageUtils.dp2px(this, 314), ImageUtils.dp2px(this, 400));
                cutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                codeInfoLayout.setLayoutParams(cutParams);
                // Without share content nothing is shared, but the snapshot has already been
                // saved.
                if(shareContent!=null){
                    // Shares to SHARE_MEDIA.WEIXIN with the stored title, description and download
                    // url, plus the saved image path. An empty string is passed as the fourth
                    // argument.
                    ShareUtils.setContentShow(this,shareContent.getTitle(),shareContent.getDesc(),"",
                            savePath,shareContent.getDownload_url(), SHARE_MEDIA.WEIXIN);
                }

                break;
            case R.id.refresh_button://刷新
                //判断当前是否有网络连接，无则提示
                if (NetWorkUtils.isNetworkConnected()) {
                    // Same request as at start. A successful retry therefore goes through
                    // showChatDatas, which hides the offline panel.
                    chatPresenter.getMembersData(true);
                } else {
                    ToastUtils.show(this, R.string.no_network_hint);
                }
                break;
        }
    }

    @Override
    public void showProgressBar() {
        // This field is null after ButterKnife.reset in onDestroy, so a late presenter callback
        // must not touch it.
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
    public void showToast(String msg) {
        ToastUtils.show(this, msg);
    }

    @Override
    public void showChatDatas(ChatDataModel.DataBean dataBean) {
        // If getUsers returns null or an empty list, the method changes nothing on screen,
        // including the room name and code.
        List<UserBean> chatUserList = dataBean.getUsers();
        //设置群头像
        if (chatUserList != null && chatUserList.size() > 0) {
            if (!mIsViewDestroyed) {
                noLayout.setVisibility(View.GONE);
                // With five or more members only the first four are shown, because the loop is
                // bounded by the four avatar views.
                if (chatUserList.size() >= 4) {
                    oneLayout.setVisibility(View.VISIBLE);
                    for (int i = 0; i < avatarImages.size(); i++) {
                        avatarImages.get(i).setVisibility(View.VISIBLE);
                        // A null avatar or a null X100 falls back to default_portrait. Otherwise
                        // the X100 url is loaded, with default_portrait as the placeholder.
                        if (chatUserList.get(i).getAvatar() != null && chatUserList.get(i).getAvatar().getX100() != null) {
                            ImageUtils.showNetworkImg(this, avatarImages.get(i), chatUserList.get(i).getAvatar().getX100(), R.drawable.default_portrait);

                        } else {
                            avatarImages.get(i).setImageResource(R.drawable.default_portrait);
                        }
                    }
                } else if (chatUserList.size() == 3) {
                    oneLayout.setVisibility(View.VISIBLE);
                    oneImage.setVisibility(View.GONE);

                    // Three members: oneImage is hidden, and slots 1 to 3 take members 0 to 2, so
                    // index i reads member i - 1. For example, twoImage shows the first member and
                    // fourImage the third.
                    for (int i = 1; i < avatarImages.size(); i++) {
                        avatarImages.get(i).setVisibility(View.VISIBLE);
                        if (chatUserList.get(i - 1).getAvatar() != null && chatUserList.get(i - 1).getAvatar().getX100() != null) {
                            ImageUtils.showNetworkImg(this, avatarImages.get(i), chatUserList.get(i - 1).getAvatar().getX100(), R.drawable.default_portrait);

                        } else {
                            avatarImages.get(i).setImageResource(R.drawable.default_portrait);
                        }
                    }
                } else if (chatUserList.size() == 2) {
                    // Two members: oneLayout is hidden, and threeImage and fourImage show members
                    // 0 and 1.
                    oneLayout.setVisibility(View.GONE);
                    threeImage.setVisibility(View.VISIBLE);
                    fourImage.setVisibility(View.VISIBLE);
                    if (chatUserList.get(0).getAvatar() != null && chatUserList.get(0).getAvatar().getX100() != null) {
                        ImageUtils.showNetworkImg(this, threeImage, chatUserList.get(0).getAvatar().getX100(), R.drawable.default_portrait);
                    } else {
                        threeImage.setImageResource(R.drawable.default_portrait);
                    }
                    if (chatUserList.get(1).getAvatar() != null && chatUserList.get(1).getAvatar().getX100() != null) {
                        ImageUtils.showNetworkImg(this, fourImage, chatUserList.get(1).getAvatar().getX100(), R.drawable.default_portrait);
                    } else {
                        fourImage.setImageResource(R.drawable.default_portrait);
                    }
                } else if (chatUserList.size() == 1) {
                    // One member: only threeImage is left visible, showing member 0.
                    oneLayout.setVisibility(View.GONE);
                    threeImage.setVisibility(View.VISIBLE);
                    fourImage.setVisibility(View.GONE);
                    if (chatUserList.get(0).getAvatar() != null && chatUserList.get(0).getAvatar().getX100() != null) {
                        ImageUtils.showNetworkImg(this, threeImage, chatUserList.get(0).getAvatar().getX100(), R.drawable.default_portrait);
                    } else {
                        threeImage.setImageResource(R.drawable.default_portrait);
                    }
                }

                //群昵称
                if (dataBean.getRoom() != null) {
                    // The only place roomId is set; the share request below depends on it.
                    roomId = dataBean.getRoom().getId();
                    groupNameText.setText(dataBean.getRoom().getName());
                    chatHintText.setText( "扫二维码进入 "+dataBean.getRoom().getAdmin_user_name() + " 的集结群");
                    // The logo is decoded from resources on every call and passed to createTwoCode
                    // along with the room's Qr_code text and 520. A null result leaves the
                    // previous code image in place.
                    Bitmap bitmapLogo = BitmapFactory.decodeResource(getResources(), R.drawable.huabei_logo_code);
                    Bitmap mBitmap = PhotoUtil.createTwoCode(dataBean.getRoom().getQr_code(), bitmapLogo, 520);
                    if (mBitmap != null) {
                        codeImage.setImageBitmap(mBitmap);
                    }
                }
                // This check sits outside the room check. A response without a room can still
                // request content for an id kept from an earlier response.
                if (roomId != 0) {
                    // Sends the room id as a string, with an empty second argument and 22 as the
                    // last argument.
                    sharePresenter.getContent(String.valueOf(roomId), "", 22);
                }
            }
        }
    }

    /**
     * Left empty: this screen reacts only to member data and share content.
     */
    @Override
    public void showDatas(String msg, int type) {

    }

    @Override
    public void showMessage(ChatDataModel.DataBean dataBean) {

    }

    @Override
    public void showContent(ShareContentModel.DataBean dataBean) {
        // A null reply keeps any content already stored.
        if(dataBean!=null){
            this.shareContent=dataBean;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes results on to UMShareAPI so a share started from the invite button can deliver
        // its callback.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulls every bound view. Callbacks arriving after this meet null fields, which is why
        // progressBar is checked before use.
        ButterKnife.reset(this);
        // Releases the share API resources held for this activity.
        UMShareAPI.get(this).release();
    }
}
