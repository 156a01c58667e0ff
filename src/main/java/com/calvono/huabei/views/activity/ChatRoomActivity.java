/*
 * Runs a group chat room screen. It loads the room and its members through a chat presenter, shows
 * message history and live messages in one list, and sends text or recorded audio over a shared
 * websocket. The members callback decides whether the user is still in the room, fills the avatar
 * slots and the QR invite card, and on the first result that carries a room opens the websocket
 * for that room. Live traffic arrives as bus events on the main thread and is appended to the same
 * list the history uses; the adapter is then refilled and the list scrolled to its end. The
 * activity registers on the event bus in onCreate and unregisters in onDestroy, after its views
 * are unbound.
 */
package com.calvono.huabei.views.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calvono.huabei.R;
import com.calvono.huabei.app.HBCache;
import com.calvono.huabei.model.ChatConSuccessEveBus;
import com.calvono.huabei.model.ChatDataModel;
import com.calvono.huabei.model.InviteSucceedModel;
import com.calvono.huabei.model.QuiteChatEveBus;
import com.calvono.huabei.model.ShareContentModel;
import com.calvono.huabei.model.UserBean;
import com.calvono.huabei.presenters.Presenter_ChatMessDetail;
import com.calvono.huabei.presenters.Presenter_Share;
import com.calvono.huabei.presenters.mvpinterface.Inter_ChatMessDetail;
import com.calvono.huabei.presenters.mvpinterface.Inter_ShareContent;
import com.calvono.huabei.utils.ImageUtils;
import com.calvono.huabei.utils.PhotoUtil;
import com.calvono.huabei.utils.PreferencesUtils;
import com.calvono.huabei.utils.ShareUtils;
import com.calvono.huabei.utils.ToastUtils;
import com.calvono.huabei.utils.ToggleActivityUtils;
import com.calvono.huabei.utils.ViewUtils;
import com.calvono.huabei.views.baseview.BaseActivity;
import com.calvono.huabei.views.customview.chat.ChatMessDetailAdapter;
import com.calvono.huabei.views.customview.chat.ChatWebsocket;
import com.calvono.huabei.views.customview.chat.EaseVoiceRecorderView;
import com.calvono.huabei.views.customview.chat.ReceiveMessEveBus;
import com.calvono.huabei.views.customview.chat.ReceiveMessageModel;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import xiaofei.library.hermeseventbus.HermesEventBus;

/**
 * 聊天室界面
 */
public class ChatRoomActivity extends BaseActivity implements View.OnClickListener, Inter_ChatMessDetail, Inter_ShareContent {
    /**
     * Passed as the message-type argument of ChatWebsocket.sendMessage. The text type is used by
     * sendTextMessage and the audio type by showDatas.
     */
    private static final String TYPE_TEXT = "text";
    private static final String TYPE_AUDIO = "audio";

    //请求权限码
    public static final int REQUEST_WRITE_CODE_PERMISSIONS = 181;
    /**
     * The injected fields are package-private because ChatRoomActivity$$ViewInjector assigns them
     * directly. They are null before ButterKnife.inject runs and null again after
     * ButterKnife.reset in onDestroy.
     */
    @InjectView(R.id.left_back_button)
    ImageButton leftBackButton;
    @InjectView(R.id.theme_name_text)
    TextView themeNameText;
    @InjectView(R.id.member_view_pager)
    ViewPager memberViewPager;
    @InjectView(R.id.dot_layout)
    LinearLayout dotLayout;
    @InjectView(R.id.member_layout)
    RelativeLayout memberLayout;
    @InjectView(R.id.message_list)
    ListView messageList;
    /**
     * Handles the press-to-speak gesture on recordAudioButton and reports each finished recording
     * through a callback with its file path and length.
     */
    @InjectView(R.id.voice_recorder)
    EaseVoiceRecorderView voiceRecorder;
    @InjectView(R.id.change_to_audio_image)
    ImageView changeToAudioImage;
    @InjectView(R.id.change_to_text_image)
    ImageView changeToTextImage;
    @InjectView(R.id.input_text_edit)
    EditText inputTextEdit;
    @InjectView(R.id.record_audio_button)
    Button recordAudioButton;
    @InjectView(R.id.input_menu)
    RelativeLayout inputMenu;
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
    @InjectView(R.id.activity_chat_room)
    RelativeLayout activityChatRoom;
    @InjectView(R.id.setting_button)
    ImageButton settingButton;
    @InjectView(R.id.top_bar_layout)
    RelativeLayout topBarLayout;
    @InjectView(R.id.quited_layout)
    RelativeLayout quitedLayout;
    @InjectView(R.id.send_text_button)
    ImageView sendTextButton;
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
    @InjectView(R.id.chat_hint_text)
    TextView chatHintText;
    @InjectView(R.id.code_info_layout)
    RelativeLayout codeInfoLayout;
    @InjectView(R.id.invite_button)
    Button inviteButton;
    @InjectView(R.id.code_layout)
    RelativeLayout codeLayout;

    /**
     * Every code path that adds a message gives this adapter the full messages list, never just
     * the new items.
     */
    private ChatMessDetailAdapter messageAdapter;

    private Presenter_ChatMessDetail chatMessPresenter;
    private LayoutInflater inflater;

    /**
     * A single list shared by history loading in showMessage and by every bus event handler.
     * Entries are only ever appended, so its last element is always the one the list scrolls to.
     */
    private List<ReceiveMessageModel> messages = new ArrayList<>();
    private int pageSize = 10;
    private int currentDotIndex = 0;
    /**
     * True until the first members result that carries a room. It gates the QR card, the setting
     * of skiRanchId and adminUserId, and the websocket start. Member refreshes triggered later by
     * onStart or by leave events therefore repeat none of these.
     */
    private boolean isFirstLoad = true;

    private List<ImageView> avatarViews = new ArrayList<>();
    private List<View> pageViews;
    /**
     * Number of page dots setOvalLayout inflates. It must be at least 1 whenever that method runs,
     * because the first dot is lit by index 0.
     */
    private int dotCount;
    private int pendingCount;
    /**
     * Intent extra key that is read into fromWhere. A value of 2 makes the first members result
     * show the QR invite card.
     */
    public static final String TAG_FROM_WHERE = "ChatRoomActivity.tag_from_where";
    private Presenter_Share sharePresenter;
    /**
     * Filled by showContent. The invite button shares only when this is non-null.
     */
    private ShareContentModel.DataBean shareData;

    private int fromWhere;


    /**
     * Set once from the room on the first load and 0 until then. A leave event from a user id
     * other than this one can add an extra notice.
     */
    private int adminUserId;
    /**
     * Stays 0 until the first load with a room. While it is 0, the settings button does nothing.
     */
    private int skiRanchId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_room);
        // setContentView must come before inject, which finds the ids in that layout. inject must
        // come before init and initListeners, which use the injected views.
        ButterKnife.inject(this);
        // Required for the @Subscribe handlers below to receive anything; it is matched by
        // unregister in onDestroy.
        HermesEventBus.getDefault().register(this);
        init();
        initListeners();

    }

    private void init() {

        //获取跳转方式

        fromWhere = getIntent().getIntExtra(TAG_FROM_WHERE, 0);
        inflater = LayoutInflater.from(this);
        // Slot order matters because showChatDatas indexes this list: index 0 is oneImage and
        // index 3 is fourImage.
        Collections.addAll(avatarViews, oneImage, twoImage, threeImage, fourImage);


        //初始化adapter
        messageAdapter = new ChatMessDetailAdapter(this);
        messageList.setAdapter(messageAdapter);
        // Both presenters receive this activity, which implements the matching callback interface.
        chatMessPresenter = new Presenter_ChatMessDetail(this, this);
        sharePresenter = new Presenter_Share(this, this);


    }

    private void initListeners() {
        leftBackButton.setOnClickListener(this);
        changeToAudioImage.setOnClickListener(this);
        changeToTextImage.setOnClickListener(this);
        settingButton.setOnClickListener(this);
        sendTextButton.setOnClickListener(this);
        codeLayout.setOnClickListener(this);
        inviteButton.setOnClickListener(this);

//        申请权限
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&ActivityCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED){
                // The record button gets its touch listener here only if storage and microphone
                // permissions are both already granted. Otherwise, on API 23 and up, the
                // permissions are requested and onRequestPermissionsResult attaches the same
                // listener.
                recordAudioButton.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        // Every touch event is passed to voiceRecorder together with the adapter,
                        // and its return value becomes this listener's result.
                        return voiceRecorder.onPressToSpeakBtnTouch(v, event, messageAdapter, new EaseVoiceRecorderView.EaseVoiceRecorderCallback() {

                            @Override
                            public void onVoiceRecordComplete(String voiceFilePath, int voiceTimeLength) {
                                //上传语音
                                 chatMessPresenter.uploadAudioOne(voiceFilePath, voiceTimeLength);
                                // After the recording is handed to the presenter for upload, the
                                // socket listener's speech synthesizer is resumed if one exists.
                                if (ChatWebsocket.SocketMessageLisenter.mSpeechSynthesizer != null) {
                                    ChatWebsocket.SocketMessageLisenter.mSpeechSynthesizer.resume();
                                }
                            }
                        });
                    }
                });
        }else if (Build.VERSION.SDK_INT>=23){
            // Both permissions are requested together under one code, so the result handler can
            // check them as a pair.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO}, REQUEST_WRITE_CODE_PERMISSIONS);
        }



        inputTextEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the Send action is consumed. Any other action returns false, so the
                // editor's default handling still runs.
                boolean handled = false;
                switch (actionId) {
                    case EditorInfo.IME_ACTION_SEND:
                        sendTextMessage();
                        handled = true;
                        break;
                    default:

                }
                return handled;
            }
        });

        // Message history is requested once, here. Members are requested in onStart instead, so
        // they refresh every time the screen comes back to the foreground.
        chatMessPresenter.getChatMess();


        themeNameText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //扫码
                ToggleActivityUtils.toScanCodeActivity(ChatRoomActivity.this);
            }
        });

    }

    /**
     * 发送文本内容
     */
    private void sendTextMessage() {
        // The text is trimmed before the check, so input made only of spaces counts as empty and
        // is rejected with a toast.
        String sendContent = inputTextEdit.getText().toString().trim();
        if (sendContent.equals("")) {
            ToastUtils.show(this, "发送内容不能为空");
        } else {
            // Text goes out with a length of 0 and the text type. Nothing is added to messages
            // here. The input is cleared and the keyboard hidden only after the send call.
            ChatWebsocket.sendMessage(sendContent, 0, TYPE_TEXT);
            inputTextEdit.setText("");
            ViewUtils.hideIMEInThisActivity(this);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Clears the MATERIAL cache before finishing, exactly as the hardware back key does in
            // onKeyDown.
            case R.id.left_back_button:
                HBCache.clearCacheThisDir(HBCache.DirType.MATERIAL);
                finish();
                break;
            case R.id.setting_button:
                //跳转聊天室设置页

                if (skiRanchId != 0) {
                    // Reached only when the check above passes, because skiRanchId stays 0 until
                    // showChatDatas has seen a room.
                    ToggleActivityUtils.toChatSettingActivity(this, skiRanchId);
                }
                break;
            case R.id.change_to_audio_image:
                //显示录音
                changeToAudioImage.setVisibility(View.GONE);
                inputTextEdit.setVisibility(View.GONE);
                changeToTextImage.setVisibility(View.VISIBLE);
                recordAudioButton.setVisibility(View.VISIBLE);

                // The send icon becomes INVISIBLE rather than GONE, so it keeps its space in the
                // layout. The send_text view is not injected and is looked up again on each click.
                sendTextButton.setVisibility(View.INVISIBLE);
                findViewById(R.id.send_text).setVisibility(View.INVISIBLE);
                ViewUtils.hideIMEInThisActivity(this);
                break;
            case R.id.change_to_text_image:
                //显示输入框
                changeToTextImage.setVisibility(View.GONE);
                recordAudioButton.setVisibility(View.GONE);
                changeToAudioImage.setVisibility(View.VISIBLE);
                inputTextEdit.setVisibility(View.VISIBLE);

                sendTextButton.setVisibility(View.VISIBLE);
                findViewById(R.id.send_text).setVisibility(View.VISIBLE);
                break;
            case R.id.send_text_button:
                sendTextMessage();
                break;
            case R.id.code_layout:
                // Tapping the QR card overlay hides it. Only showChatDatas shows it again.
                codeLayout.setVisibility(View.GONE);
                break;
            case R.id.invite_button:
                // The card is captured as a bitmap and saved under a name built from the current
                // time in milliseconds, so each tap writes a new file. The capture happens before
                // the layout params below change the card's size.
                Bitmap savedBitmap = ImageUtils.convertViewToBitmap(codeInfoLayout);
                String codePathStr = PhotoUtil.saveBitmapToSDCard(this, System.currentTimeMillis() + ".jpg", savedBitmap);

                // The card is then given a fixed 314 by 400 dp size, centered in its parent, so
                // any later tap captures it at that size.
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ImageUtils.dp2px(this, 314), ImageUtils.dp2px(this, 400));
                params.addRule(RelativeLayout.CENTER_IN_PARENT);

                codeInfoLayout.setLayoutParams(params);
                // Sharing needs shareData from showContent. If the share content has not arrived
                // yet, the image is saved but nothing is shared.
                if (shareData != null) {
                    ShareUtils.setContentShow(this, shareData.getTitle(), shareData.getDesc(), "", codePathStr, shareData.getDownload_url(), SHARE_MEDIA.WEIXIN);
                }

                break;
        }
    }

    @Override
    protected void onStart() {
        // Runs on every start, so returning from the settings screen fetches the members again. It
        // passes true, where the refresh after a leave event passes false.
        super.onStart();
        //获取数据
        chatMessPresenter.getMembersData(true);

    }

    @Override
    public void showChatDatas(ChatDataModel.DataBean datas) {
        // mIsViewDestroyed comes from BaseActivity. Checking it stops a late presenter callback
        // from touching views after the activity is destroyed.
        if (!mIsViewDestroyed) {
            if (datas.isIn_room()) {
                // The QR invite card is built only for entry mode 2, and only on the first load.
                if (fromWhere == 2 && isFirstLoad) {
                    codeLayout.setVisibility(View.VISIBLE);
                    //用户信息
                    List<UserBean> users = datas.getUsers();
                    if (datas.getRoom() != null) {
                        // The room id is stored under this preferences key. A dissolve event later
                        // writes 0 to the same key.
                        PreferencesUtils.putInt(this, "key_save_chat_room_id", datas.getRoom().getId());
                    }

                    if (users != null && users.size() > 0) {
                        // Which avatar slots are used depends on the member count. With four or
                        // more members, slots 0 to 3 show users 0 to 3 and any further users are
                        // not shown. With three, oneImage is hidden and slot i shows user i minus
                        // 1, so twoImage gets user 0 and fourImage gets user 2. With two or one,
                        // oneLayout is hidden, and threeImage (plus fourImage when there are two)
                        // carries the avatars.
                        if (users.size() >= 4) {
                            oneLayout.setVisibility(View.VISIBLE);

                            for (int i = 0; i < avatarViews.size(); i++) {
                                avatarViews.get(i).setVisibility(View.VISIBLE);
                                // A missing avatar or a missing x100 URL falls back to
                                // default_portrait. The same drawable is also passed as the
                                // placeholder for network loads.
                                if (users.get(i).getAvatar() != null && users.get(i).getAvatar().getX100() != null) {
                                    ImageUtils.showNetworkImg(this, avatarViews.get(i), users.get(i).getAvatar().getX100(), R.drawable.default_portrait);
                                } else {
                                    avatarViews.get(i).setImageResource(R.drawable.default_portrait);
                                }
                            }
                        } else if (users.size() == 3) {
                            oneLayout.setVisibility(View.VISIBLE);
                            oneImage.setVisibility(View.GONE);
                            for (int i = 1; i < avatarViews.size(); i++) {
                                avatarViews.get(i).setVisibility(View.VISIBLE);
                                if (users.get(i - 1).getAvatar() != null && users.get(i - 1).getAvatar().getX100() != null) {
                                    ImageUtils.showNetworkImg(this, avatarViews.get(i), users.get(i - 1).getAvatar().getX100(), R.drawable.default_portrait);
                                } else {
                                    avatarViews.get(i).setImageResource(R.drawable.default_portrait);
                                }
                            }
                        } else if (users.size() == 2) {
                            oneLayout.setVisibility(View.GONE);
                            threeImage.setVisibility(View.VISIBLE);
                            fourImage.setVisibility(View.VISIBLE);
                            if (users.get(0).getAvatar() != null && users.get(0).getAvatar().getX100() != null) {
                                ImageUtils.showNetworkImg(this, threeImage, users.get(0).getAvatar().getX100(), R.drawable.default_portrait);
                            } else {
                                threeImage.setImageResource(R.drawable.default_portrait);
                            }
                            if (users.get(1).getAvatar() != null && users.get(1).getAvatar().getX100() != null) {
                                ImageUtils.showNetworkImg(this, fourImage, users.get(1).getAvatar().getX100(), R.drawable.default_portrait);
                            } else {
                                fourImage.setImageResource(R.drawable.default_portrait);
                            }
                        } else if (users.size() == 1) {
                            oneLayout.setVisibility(View.GONE);
                            threeImage.setVisibility(View.VISIBLE);
                            fourImage.setVisibility(View.GONE);

                            if (users.get(0).getAvatar() != null && users.get(0).getAvatar().getX100() != null) {
                                ImageUtils.showNetworkImg(this, threeImage, users.get(0).getAvatar().getX100(), R.drawable.default_portrait);
                            } else {
                                threeImage.setImageResource(R.drawable.default_portrait);
                            }
                        }

                        // The card's name, hint text and QR code all need a room. Without one, the
                        // avatars above still update.
                        if (datas.getRoom() != null) {
                            groupNameText.setText(datas.getRoom().getName());
                            chatHintText.setText("扫二维码进入 " + datas.getRoom().getAdmin_user_name() + " 的集结群");
                            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.huabei_logo_code);
                            // The room's QR text is rendered together with the logo bitmap. A null
                            // result leaves codeImage unchanged.
                            Bitmap twoDimCodeBitmap = PhotoUtil.createTwoCode(datas.getRoom().getQr_code(), bitmap, 520);
                            if (twoDimCodeBitmap != null) {
                                codeImage.setImageBitmap(twoDimCodeBitmap);
                            }
                            //获取分享内容
                            if (datas.getRoom().getId() != 0) {
                                // Requested only for a nonzero room id; the result arrives in
                                // showContent.
                                sharePresenter.getContent(String.valueOf(datas.getRoom().getId()), "", 22);
                            }

                        }

                    }

                }
                // These two lines run on every in-room result, whether or not the QR card branch
                // ran.
                quitedLayout.setVisibility(View.GONE);
                settingButton.setVisibility(View.VISIBLE);
                if (datas.getRoom() != null) {
                    themeNameText.setText(datas.getRoom().getName());
                    // isFirstLoad is cleared only here, inside the room check. A result with no
                    // room leaves it true, so the next result with a room still starts the
                    // websocket.
                    if (isFirstLoad) {
                        skiRanchId = datas.getRoom().getSki_ranch_id();
                        adminUserId = datas.getRoom().getAdmin_user_id();
                        //websocket连接
                        ChatWebsocket.startRequest(datas.getRoom().getId());
                        isFirstLoad = false;
                    }
                }

            } else {
                //成员已不在聊天室
                quitedLayout.setVisibility(View.VISIBLE);
                // Leaving the room shows the quit overlay and hides the settings button.
                // isFirstLoad and the socket are left unchanged.
                settingButton.setVisibility(View.GONE);

            }
        }

    }


    /**
     * 成员分页指示点设置
     */


    public void setOvalLayout() {
        // Removes the old dots first, so calling this again does not double them.
        dotLayout.removeAllViews();
        for (int i = 0; i < dotCount; i++) {

            dotLayout.addView(inflater.inflate(R.layout.chat_dot, null));

        }
        // Assumes dotCount is at least 1. Dot 0 is lit to match page 0.
        dotLayout.getChildAt(0).findViewById(R.id.v_dot).setBackgroundResource(R.drawable.light_dot);

        memberViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Dims the dot stored in currentDotIndex, lights the selected one, then stores the
                // new index. For example, moving from page 0 to page 2 dims dot 0, lights dot 2
                // and stores 2. Page positions must stay below dotCount.
                dotLayout.getChildAt(currentDotIndex).findViewById(R.id.v_dot).setBackgroundResource(R.drawable.dark_dot);

                dotLayout.getChildAt(position).findViewById(R.id.v_dot).setBackgroundResource(R.drawable.light_dot);
                currentDotIndex = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }


    @Override
    public void showDatas(String id, int timeLong) {
        // A null or empty id is dropped. Otherwise the id is sent with its duration using the
        // audio type.
        if (id != null && !id.equals("")) {
            //发送语音消息链接
            ChatWebsocket.sendMessage(id, timeLong, TYPE_AUDIO);
        }
    }


    @Override
    public void showMessage(ChatDataModel.DataBean datas) {

        // Null or empty message lists are ignored, and so are results that arrive after the
        // activity is destroyed.
        if (!mIsViewDestroyed && datas.getMessages() != null && datas.getMessages().size() > 0) {
            // The received list is reversed in place before it is appended, so [c, b, a] is added
            // as a, b, c. Each call appends to messages rather than replacing it.
            Collections.reverse(datas.getMessages());

            messages.addAll(datas.getMessages());

            // The adapter receives the whole accumulated list, and the selection below then moves
            // to its last index.
            messageAdapter.fillData(messages, true);

            //显示最低端
            messageList.setSelection(messages.size() - 1);
        }

    }

    @Override
    public void showProgressBar() {
        // The null check covers calls that arrive after ButterKnife.reset has cleared the field.
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);

        }


    }

    @Override
    public void hideProgressBar() {
        // Guarded for the same reason as showProgressBar.
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);

        }


    }

    @Override
    public void showToast(String msg) {
        ToastUtils.show(this, msg);
    }


    @Subscribe
    public void onEvent(Boolean event) {

    }

    //    指定为订阅者的方法，ThreadMode为ThreadMode.MAIN
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ReceiveMessEveBus bus) {
        // Delivered on the main thread, so views are updated directly. Types other than message,
        // destroy and new fall through the switch and change nothing.
        if (bus != null && bus.messageModel != null) {

            switch (bus.messageModel.getType()) {
                case "message":
                    //收到消息
                    messages.add(bus.messageModel);
                    // Each append is followed by refilling the adapter with the whole list and
                    // selecting the last index, so the list jumps to the newest entry.
                    messageAdapter.fillData(messages, true);
                    messageList.setSelection(messages.size() - 1);


                    break;
                case "destroy":
                    //退出群聊
                    ReceiveMessageModel messageModel = bus.messageModel;
                    // The leaving user's id is read before the switch, for the admin comparison
                    // further down.
                    int userId = messageModel.getUser_id();
                    switch (messageModel.getLiving_type()) {
                        case 1:
                            //退出本群聊
                            String messStr1 = messageModel.getNickname() + "已退出群聊";
                            // Locally built notices get user id 0, as every notice this class
                            // creates does.
                            ReceiveMessageModel messageModel1 = new ReceiveMessageModel();
                            messageModel1.setMessage(messStr1);
                            messageModel1.setUser_id(0);
                            messages.add(messageModel1);
                            messageAdapter.fillData(messages, true);
                            messageList.setSelection(messages.size() - 1);
                            break;
                        case 2:
                            //被踢出群聊
                            String messStr = messageModel.getNickname() + "被踢出群聊";
                            ReceiveMessageModel messageModel2 = new ReceiveMessageModel();
                            messageModel2.setMessage(messStr);
                            messageModel2.setUser_id(0);
                            messages.add(messageModel2);
                            messageAdapter.fillData(messages, true);
                            messageList.setSelection(messages.size() - 1);
                            break;
                        case 3:
                            //解散
                            ToastUtils.show(this, "集结群已解散");
                            // A dissolved room resets the stored room id to 0. This handler only
                            // shows a toast and does not close the screen.
                            PreferencesUtils.putInt(this, "key_save_chat_room_id", 0);
                            break;
                        default:
                            break;

                    }
                    // For living_types other than 1 and 2, this check adds another line whenever
                    // the leaving user is not the admin. Members are then fetched again with false.
                    if (userId != adminUserId && messageModel.getLiving_type() != 1 && messageModel.getLiving_type() != 2) {
                        //非群主退出时提示
                        String messStr = messageModel.getNickname() + "已退出群聊";
                        ReceiveMessageModel messageModel3 = new ReceiveMessageModel();
                        messageModel3.setMessage(messStr);
                        messageModel3.setUser_id(0);
                        messages.add(messageModel3);
                        messageAdapter.fillData(messages, true);
                        messageList.setSelection(messages.size() - 1);
                    }

                    //重新获取成员刷新数据
                    chatMessPresenter.getMembersData(false);
                    break;

                case "new":
                    //加入群聊
                    String messStr = bus.messageModel.getNickname() + "已加入群聊";
                    // A join adds only a notice. Unlike a leave, it does not fetch the member list
                    // again.
                    ReceiveMessageModel messageModel1 = new ReceiveMessageModel();
                    messageModel1.setUser_id(0);
                    messageModel1.setMessage(messStr);
                    messages.add(messageModel1);
                    messageAdapter.fillData(messages, true);
                    messageList.setSelection(messages.size() - 1);


                    break;
            }

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ChatConSuccessEveBus bus) {
        // Only a successful connection shows the welcome toast; a failed one is ignored here.
        if (bus.isSuccess) {
            ToastUtils.show(this, "欢迎来到集结群！");
        }

    }

    /**
     * 完成相应退出集结群操作
     *
     * @param bus
     */

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(QuiteChatEveBus bus) {
        // Closes the screen when the event reports that the user quit. Unlike the back paths, this
        // does not clear the MATERIAL cache.
        if (bus.isQuite) {
            finish();
        }
    }


    /**
     * 邀请结果
     *
     * @param model
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(InviteSucceedModel model) {
        // Adds a local invite notice with user id 0 and scrolls to it, like the other notices.
        if (model != null) {
            String messageStr = "已成功邀请" + model.getNickname() + ",等待对方确认";
            ReceiveMessageModel messageModel = new ReceiveMessageModel();
            messageModel.setMessage(messageStr);
            messageModel.setUser_id(0);
            messages.add(messageModel);
            messageAdapter.fillData(messages, true);
            messageList.setSelection(messages.size() - 1);
        }


    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        // Only the code requested in initListeners is handled. The superclass method is still
        // called afterwards for every code.
        switch (requestCode) {
            case REQUEST_WRITE_CODE_PERMISSIONS:
                // Both results are checked, in the order requested: WRITE_EXTERNAL_STORAGE, then
                // RECORD_AUDIO.
                if (grantResults != null && grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    // Attaches the same record listener that initListeners attaches when the
                    // permissions were already held.
                    recordAudioButton.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            return voiceRecorder.onPressToSpeakBtnTouch(v, event, messageAdapter, new EaseVoiceRecorderView.EaseVoiceRecorderCallback() {

                                @Override
                                public void onVoiceRecordComplete(String voiceFilePath, int voiceTimeLength) {
                                    //上传语音
                                    chatMessPresenter.uploadAudioOne(voiceFilePath, voiceTimeLength);
                                    if (ChatWebsocket.SocketMessageLisenter.mSpeechSynthesizer != null) {
                                        ChatWebsocket.SocketMessageLisenter.mSpeechSynthesizer.resume();
                                    }
                                }
                            });
                        }
                    });
                }

                break;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed after clearing the MATERIAL cache, matching the on-screen back
        // button. Any other key returns false without calling the superclass method.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            HBCache.clearCacheThisDir(HBCache.DirType.MATERIAL);
            finish();
            return true;
        }
        return false;
    }

    @Override
    public void showContent(ShareContentModel.DataBean dataBean) {
        // A null result keeps any earlier shareData rather than clearing it.
        if (dataBean != null) {
            shareData = dataBean;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding sets every injected field to null. Unregistering stops further bus delivery to
        // this instance.
        ButterKnife.reset(this);
        HermesEventBus.getDefault().unregister(this);
    }
}
