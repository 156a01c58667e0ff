/*
 * Composes a ski story or, in mode 2, reposts a WeChat article link with a cover. It collects a
 * title, a category from a popup, resorts and topics, and an ordered list of picture, video and
 * track items, then hands a TempPubStoryModel to Presenter_PublishStory. Picked media, resort and
 * topic choices, reorder and delete actions, and the resubmit signal all arrive as HermesEventBus
 * events, so the registration in onCreate and the unregistration in onDestroy bracket every
 * update. When a draft UUID is passed, the presenter loads it and showDatas refills the same
 * lists, marking server items as drafts so that deletions can be sent back. The hasChanges flag
 * decides whether back or cancel offers to save a draft, and canSubmit blocks a second submit
 * until an IsSendAgainEveBus event reopens it.
 */
package com.calvono.huabei.views.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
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

import com.custom.vg.list.OnItemClickListener;
import com.custom.vg.list.OnItemLongClickListener;
import com.calvono.huabei.R;
import com.calvono.huabei.model.DynamicModel;
import com.calvono.huabei.model.IsSendAgainEveBus;
import com.calvono.huabei.model.ItemChangePositionEveBus;
import com.calvono.huabei.model.NativePhotoModel;
import com.calvono.huabei.model.PublishStoryModel;
import com.calvono.huabei.model.RemindSeeModel;
import com.calvono.huabei.model.SelectStorySubEveBus;
import com.calvono.huabei.model.StoryContentEveBus;
import com.calvono.huabei.model.StoryNetModel;
import com.calvono.huabei.model.StoryPicsEveBus;
import com.calvono.huabei.model.StorySubModel;
import com.calvono.huabei.model.StoryTrailEveBus;
import com.calvono.huabei.model.StoryVideosEveBus;
import com.calvono.huabei.model.TempPubStoryModel;
import com.calvono.huabei.presenters.Presenter_PublishStory;
import com.calvono.huabei.presenters.mvpinterface.Inter_PublishStory;
import com.calvono.huabei.utils.ImageUtils;
import com.calvono.huabei.utils.NetWorkUtils;
import com.calvono.huabei.utils.PreferencesUtils;
import com.calvono.huabei.utils.SaveModelToSP;
import com.calvono.huabei.utils.StringUtils;
import com.calvono.huabei.utils.ToastUtils;
import com.calvono.huabei.utils.ToggleActivityUtils;
import com.calvono.huabei.utils.ViewUtils;
import com.calvono.huabei.views.adapter.HotWordsAdapter;
import com.calvono.huabei.views.adapter.PublishStoryListAdapter;
import com.calvono.huabei.views.adapter.RemindListAdapter;
import com.calvono.huabei.views.adapter.StoryResortListAdapter;
import com.calvono.huabei.views.baseview.BaseActivity;
import com.calvono.huabei.views.customview.HotListView;
import com.calvono.huabei.views.customview.NoScrollListView;
import com.calvono.huabei.views.customview.StoryClassifyPopWindow;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import xiaofei.library.hermeseventbus.HermesEventBus;

/**
 * describe:
 *   创建故事，编辑故事
 */

public class PublishStoryActivity extends BaseActivity implements View.OnClickListener ,Inter_PublishStory{

    /**
     * Intent extra keys read in init. A non-empty activity UUID opens an existing
     * draft, a non-zero resort ID preselects one resort, and the from-where value picks the mode:
     * 2 means reposting a WeChat article, and 3 only changes the exit dialog label.
     */
    public static final String TAG_ACTIVITY_UUID = "PublishStoryActivity.tag_activity_uuid";
    public static final String TAG_FROM_WHERE = "PublishStoryActivity.tag_from_where";
    public static final String TAG_RESORT_ID = "PublishStoryActivity.tag_resort_id";
    public static final String TAG_RESORT_NAME = "PublishStoryActivity.tag_resort_name";
    public static final String TAG_STORY_ID = "PublishStoryActivity.tag_story_id";

    /**
     * Views bound by ButterKnife.inject in onCreate and released by ButterKnife.reset in
     * onDestroy, so they must not be touched after the activity is destroyed.
     */
    @InjectView(R.id.left_back_text)
    TextView leftBackText;
    @InjectView(R.id.theme_name_text)
    TextView themeNameText;
    @InjectView(R.id.right_text)
    TextView rightText;
    @InjectView(R.id.content_list)
    NoScrollListView contentList;
    @InjectView(R.id.photos_layout)
    RelativeLayout photosLayout;
    @InjectView(R.id.video_layout)
    RelativeLayout videoLayout;
    @InjectView(R.id.trail_layout)
    RelativeLayout trailLayout;
    @InjectView(R.id.progress_bar)
    ProgressBar progressBar;
    @InjectView(R.id.publish_story_layout)
    RelativeLayout publishStoryLayout;
    @InjectView(R.id.hint_layout)
    LinearLayout hintLayout;
    @InjectView(R.id.bottom_layout)
    RelativeLayout bottomLayout;
    @InjectView(R.id.continue_add_button)
    Button continueAddButton;


    /**
     * Resort passed in the intent, where 0 means none; otherwise init turns it and resortName into
     * a non-removable first entry of selectedResorts.
     */
    private int resortId;
    private String resortName;
    //故事列表头部相关
    EditText titleEdit;
    ImageView classifyImage;
    TextView classifyText;
    RelativeLayout classifyLayout;
    ImageView addImage;
    RelativeLayout locationLayout;
    NoScrollListView resortList;
    TextView addLabelText;
    HotListView selectLabelList ;
    LinearLayout labelLayout ,articleLayout,remindLayout;
    EditText articleEdit;
    ImageView addCover ;
    RecyclerView remindRecycler;
    ImageButton hintMoreButton;
    ImageView addContentImage ;
    View viewTwo ,viewTemp;


    /**
     * Chosen resorts in display order, whose ids saveStory joins with commas; the limit of 3, or 1
     * in article mode, is enforced only by the location click check, not by the list.
     */
    private List<StorySubModel.DataBean.TempBean> selectedResorts;
    /**
     * Topic titles in display order; when hasSavedTopic is true, index 0 holds the topic loaded
     * from preferences and the click handlers never remove it. The add-topic click check caps the
     * list at 5.
     */
    private List<String> topicList;
    private Presenter_PublishStory presenter;
    private StoryResortListAdapter resortAdapter;
    private StoryClassifyPopWindow classifyPopWindow;
    private PublishStoryListAdapter contentAdapter;
    private HotWordsAdapter hotWordsAdapter;

    /**
     * Stays 0 until the classify popup or a loaded draft sets a value from 1 to 6; both places map
     * the numbers to the same six labels.
     */
    private int category;
    /**
     * Running counts per item type, used only for the limits of 20 pictures, 5 videos and 5
     * tracks; they grow as items arrive or a draft loads and shrink on delete events, and are
     * never recomputed from storyItems.
     */
    private int photoCount,videoCount,trailCount;
    /**
     * Ordered content shown by contentAdapter and sent as the model's resources; reorder events
     * replace it with the list returned by StringUtils.swapListItem.
     */
    private List<PublishStoryModel> storyItems;
    //草稿相关
    private String activityUuid;
    private int storyId;
    /**
     * Set when a draft is requested so that the draft filling the title is not counted as a user
     * edit; afterTextChanged consumes it on the next change.
     */
    private boolean ignoreTextChange ;
    /**
     * Set by almost every edit in this class and read by cancel and back to decide between the
     * exit dialog and finishing at once.
     */
    private boolean hasChanges;
    /**
     * Draft items removed by the user, already marked with setDestroy(1); handed to the presenter
     * through setDeLData just before upFiles in the story path.
     */
    private List<PublishStoryModel> deletedDrafts;
    /**
     * True when a topic was loaded from preferences, which pins it at topicList index 0 and hides
     * the add-topic row.
     */
    private boolean hasSavedTopic;
    private int fromWhere;
    private RemindListAdapter remindAdapter;

    /**
     * Request codes that let onRequestPermissionsResult reopen the matching picker after a grant;
     * the add-cover tap also requests with photoRequestCode, so a grant there reopens the content
     * picture picker.
     */
    private final int photoRequestCode = 130;
    private final int videoRequestCode = 140;
    /**
     * Submission latch: saveStory clears it before calling the presenter, and only an
     * IsSendAgainEveBus with isSend true sets it again. While it is false, both publish and
     * save-as-draft return without doing anything.
     */
    private boolean canSubmit = true;

    /**
     * Order matters here: injection must precede init, which dereferences the bound views, and
     * init must precede bindListeners, which uses the header views and the presenter that init
     * creates.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_story);
        ButterKnife.inject(this);
        // Paired with the unregister in onDestroy; every onEventMainThread handler below depends
        // on this registration.
        HermesEventBus.getDefault().register(this);

        init();

        bindListeners();
    }


    private void init() {
        Intent intent = getIntent();
        // Missing extras default to 0 or null: resortId 0 means no preset resort, and fromWhere 0
        // gives the normal story mode.
        resortId = intent.getIntExtra(TAG_RESORT_ID,0);
        resortName = intent.getStringExtra(TAG_RESORT_NAME);
        activityUuid = intent.getStringExtra(TAG_ACTIVITY_UUID);
        storyId = intent.getIntExtra(TAG_STORY_ID,0);
        fromWhere = intent.getIntExtra(TAG_FROM_WHERE ,0);
        leftBackText.setText("取消");
        rightText.setText("发布");
        rightText.setTextColor(ContextCompat.getColor(this, R.color.color_25b8c9));

        // The header is inflated without a parent and added as a list header so it scrolls with
        // the content; the list counts it as row 0, which is why the reorder handler scrolls to
        // index + 1.
        RelativeLayout listHead= (RelativeLayout) getLayoutInflater().inflate(R.layout.publish_story_header, null);
        contentList.addHeaderView(listHead);
        titleEdit = (EditText) ViewUtils.find(listHead ,R.id.title_edit);
        classifyImage = (ImageView) ViewUtils.find(listHead ,R.id.classify_image);
        classifyText = (TextView) ViewUtils.find(listHead ,R.id.classify_text);
        classifyLayout = (RelativeLayout) ViewUtils.find(listHead ,R.id.classify_layout);
        addImage = (ImageView) ViewUtils.find(listHead ,R.id.add_image);
        locationLayout = (RelativeLayout) ViewUtils.find(listHead ,R.id.location_layout);
        resortList = (NoScrollListView) ViewUtils.find(listHead ,R.id.resort_list);
        addLabelText = (TextView) ViewUtils.find(listHead ,R.id.add_label_text);
        selectLabelList = (HotListView) ViewUtils.find(listHead ,R.id.select_label_list);
        articleLayout = (LinearLayout) ViewUtils.find(listHead ,R.id.article_layout);
        remindLayout = (LinearLayout) ViewUtils.find(listHead ,R.id.remind_layout);
        articleEdit = (EditText) ViewUtils.find(listHead ,R.id.article_edit);
        addCover = (ImageView) ViewUtils.find(listHead ,R.id.add_cover);
        remindRecycler = (RecyclerView) ViewUtils.find(listHead ,R.id.remind_recycler);
        labelLayout = (LinearLayout) ViewUtils.find(listHead ,R.id.label_layout);
        hintMoreButton = (ImageButton) ViewUtils.find(listHead ,R.id.hint_more_button);
        addContentImage = (ImageView) ViewUtils.find(listHead ,R.id.add_content_image);
        viewTwo = ViewUtils.find(listHead,R.id.view_two);
        viewTemp = ViewUtils.find(listHead,R.id.view_tempp);

        selectedResorts = new ArrayList<>();
        topicList = new ArrayList<>();
        deletedDrafts = new ArrayList<>();
        // A preset resort is flagged as not deletable, so the resort click handler below skips it.
        if(resortId != 0){
            StorySubModel.DataBean.TempBean tempBean = new StorySubModel.DataBean.TempBean();
            tempBean.setId(resortId);
            tempBean.setName(resortName);
            tempBean.setNotCanDel(true);
            selectedResorts.add(tempBean);
        }

        resortAdapter = new StoryResortListAdapter(this);
        resortList.setAdapter(resortAdapter);
        // The resort list is shown only while it has entries, and the click handler hides it again
        // when the last removable entry goes.
        if(selectedResorts != null && selectedResorts.size()>0){
            resortList.setVisibility(View.VISIBLE);
            resortAdapter.fillData(selectedResorts ,1);
        }else{
            resortList.setVisibility(View.GONE);
        }
        // Tapping a resort removes it unless it was preset from the intent; each removal redraws
        // the list and marks a change.
        resortList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (!selectedResorts.get(position).isNotCanDel()){
                    selectedResorts.remove(position);
                    resortAdapter.fillData(selectedResorts ,1);
                    hasChanges = true;
                    if(selectedResorts.size() == 0 )resortList.setVisibility(View.GONE);
                }
            }
        });

        selectLabelList.setDividerHeight(20);
        selectLabelList.setDividerWidth(20);
        hotWordsAdapter = new HotWordsAdapter(this);
        selectLabelList.setAdapter(hotWordsAdapter);

        // A topic stored under this preferences key is pinned as the first topic: the add-topic
        // row and its divider are hidden, the adapter is told the topic is saved, and
        // hasSavedTopic keeps index 0 from being removed.
        String topic = PreferencesUtils.getString(this, "key_save_topic_data_info");
        if (topic != null){
            addLabelText.setVisibility(View.GONE);
            viewTwo.setVisibility(View.GONE);
            if(fromWhere == 2){
                viewTemp.setVisibility(View.INVISIBLE);
            }
            hasSavedTopic = true;
            labelLayout.setVisibility(View.VISIBLE);
            topicList.add(topic);
            hotWordsAdapter.setTopicSaveStatus();
            hotWordsAdapter.fillData2(topicList, 1 );
        }else{
            // With no saved topic, the add-topic row shows a coloured '#' before its label.
            addLabelText.setText(Html.fromHtml("<font color='#25b8c9'>#</font><font color='#333333'>添加话题</font>"));
        }
        // Click and long-click both remove the tapped topic, except that position 0 is kept while
        // it is the pinned saved topic. Example: with topics [saved, A], tapping 0 does nothing
        // and tapping 1 leaves [saved] and marks a change.
        selectLabelList.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if(position == 0){

                    if(!hasSavedTopic){
                        topicList.remove(position );
                        hotWordsAdapter.fillData2(topicList, 1 );
                        if (topicList.size() == 0)labelLayout.setVisibility(View.GONE);
                        hasChanges = true;
                    }
                }else{
                    topicList.remove(position);
                    hotWordsAdapter.fillData2(topicList, 1 );
                    if (topicList.size() == 0)labelLayout.setVisibility(View.GONE);
                    hasChanges = true;
                }
            }
        });
        // Applies exactly the same removal rules as the click handler, then returns true for the
        // long press.
        selectLabelList.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {

                if(position == 0){
                    if(!hasSavedTopic){
                        topicList.remove(position );
                        hotWordsAdapter.fillData2(topicList, 1 );
                        if (topicList.size() == 0)labelLayout.setVisibility(View.GONE);
                        hasChanges = true;
                    }
                }else{
                    topicList.remove(position);
                    hotWordsAdapter.fillData2(topicList, 1 );
                    if (topicList.size() == 0){
                        labelLayout.setVisibility(View.GONE);
                    }
                    hasChanges = true;
                }

                return true;
            }
        });

        contentAdapter = new PublishStoryListAdapter(this);
        contentList.setAdapter(contentAdapter);
        storyItems = new ArrayList<>();

        // Created only once; bindListeners and saveStory both rely on it being non-null after
        // init.
        if(presenter == null){
            presenter=  new Presenter_PublishStory(this, this);
        }

        // Article mode shows the link field and hides the media bar, the hint and the add-content
        // button, and its category label has no "required" mark; the other modes show the
        // required-category label and the add-content button.
        if(fromWhere == 2){
            articleLayout.setVisibility(View.VISIBLE);
            bottomLayout.setVisibility(View.GONE);
            classifyText.setText("请选择分类");
            hintLayout.setVisibility(View.GONE);
            themeNameText.setText("转载微信文章");
            addContentImage.setVisibility(View.GONE);
            viewTwo.setVisibility(View.INVISIBLE);
        }else{
            if(resortId == 0){
                themeNameText.setText("发游记");

            }else{
                themeNameText.setText("发游记");

            }
            articleLayout.setVisibility(View.GONE);
            classifyText.setText("请选择分类（必选）");
            addContentImage.setVisibility(View.VISIBLE);

        }

        // Reminded users appear in a horizontal list whose data is loaded in onStart, not here.
        LinearLayoutManager manager = new LinearLayoutManager(this);
        remindRecycler.setHasFixedSize(true);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        remindRecycler.setLayoutManager(manager);
        remindAdapter = new RemindListAdapter(this);
        remindRecycler.setAdapter(remindAdapter);

    }

    /**
     * Every clickable view routes to onClick by id, and the title watcher is attached before any
     * draft load so that the draft's title fill passes through it.
     */
    private void bindListeners(){
        leftBackText.setOnClickListener(this);
        rightText.setOnClickListener(this);
        classifyLayout.setOnClickListener(this);
        locationLayout.setOnClickListener(this);
        addLabelText.setOnClickListener(this);
        photosLayout.setOnClickListener(this);
        videoLayout.setOnClickListener(this);
        trailLayout.setOnClickListener(this);
        remindLayout.setOnClickListener(this);
        addCover.setOnClickListener(this);
        hintMoreButton.setOnClickListener(this);
        addContentImage.setOnClickListener(this);
        bottomLayout.setOnClickListener(this);
        continueAddButton.setOnClickListener(this);
        titleEdit.addTextChangedListener(titleWatcher);
        // For a non-empty draft UUID, the presenter fetches the draft, whose result comes back
        // through showDatas, and receives 2 with storyId through setFromWhere. ignoreTextChange is
        // set so that the fetched title is not taken as an edit.
        if(activityUuid != null &&!activityUuid.equals("")){
            presenter.getDraftDetail(activityUuid);
            presenter.setFromWhere(2,storyId);
            ignoreTextChange = true;
        }
    }


    @Override
    public void onClick(View v) {

        // Dispatches by view id; media taps that lack storage permission return early, which skips
        // hiding the bottom bar.
        switch (v.getId()){
            case R.id.left_back_text:
                // The stored remind-see selection is cleared before the exit decision, whichever
                // way the exit then goes.
                SaveModelToSP.clearRemindSeeSpInfo();
                // Article mode never offers a draft; the other modes ask only when something
                // changed since opening or since the draft loaded.
                if(hasChanges && fromWhere != 2){
                    showExitDialog();
                }else{
                    finish();
                }
                break;
            case R.id.right_text:
                // Checks run in order and stop at the first failure: a non-blank title, a trimmed
                // title of at least 4 characters, then at least 2 content items in story mode, or
                // in article mode a non-empty link with an accepted prefix and a chosen cover.
                // Example: the title "abc" fails the length check even if everything else is
                // valid.
                String title = titleEdit.getText().toString().trim();
                String articleText = ""+articleEdit.getText().toString().trim();
                if(title == null || title.equals("")){
                    ToastUtils.show(this ,"请输入标题！");
                }else if(title.length()<4){
                    ToastUtils.show(this ,"标题不能少于4个字！");
                }else if(fromWhere != 2 && storyItems.size()< 2){
                    ToastUtils.show(this ,"包含的内容不得少于2个哟！");
                }else if(fromWhere == 2 && articleText.equals("")){
                    ToastUtils.show(this ,"请输入微信文章链接！");
                }else if(fromWhere == 2 && (!articleText.startsWith("https://mp.weixin.qq.com") && !articleText.startsWith("http://mp.weixin.qq.com"))){
                    View view = View.inflate(this, R.layout.know_dialog_hint_layout, null);
                    ViewUtils.showKnowDiaog(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            switch (v.getId()){
                                case R.id.know_button:
                                    ViewUtils.closeKnowDiaog();
                                    break;
                            }

                        }
                    },this ,view , "链接不符合规则：文章链接必须是https://mp.weixin.qq.com或http://mp.weixin.qq.com开头","知道了");

                }else if(fromWhere == 2 && coverPath.equals("")){
                    ToastUtils.show(this ,"请选择一张封面图片！");
                }else{

                    // Status 0 is the publish path; the exit dialog calls saveStory with status 1
                    // to save a draft.
                    saveStory( title , 0);

                }
                break;
            case R.id.location_layout:
                // The resort picker is opened in mode 1; its result returns as a
                // SelectStorySubEveBus with fromWhere 1.
                if(fromWhere != 2){
                    if(selectedResorts != null && selectedResorts.size()<3){
                        ToggleActivityUtils.toPublishStorySubActivity(this ,1);
                    }else{
                        ToastUtils.show(this ,"最多添加3个雪场地址！");
                    }
                }else{
                    if(selectedResorts != null && selectedResorts.size()<1){
                        ToggleActivityUtils.toPublishStorySubActivity(this ,1);
                    }else{
                        ToastUtils.show(this ,"最多添加1个雪场地址！");
                    }
                }

                break;
            case R.id.classify_layout:
                ViewUtils.hideIMEInThisActivity(this);
                showClassifyPopup();
                break;
            case R.id.add_cover:
                // Both read and write storage must be granted. Otherwise, on API 23 and up, a
                // request is made and this tap does nothing more; below 23 it just returns.
                if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED ||
                        ActivityCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED )
                {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                        requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                                android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, photoRequestCode);
                    }
                    return;
                }
                // The cover is picked with arguments 2 and 0; the result arrives as
                // StoryPicsEveBus, and in article mode only its first path is used.
                ToggleActivityUtils.toSelectPictureActivity(this, 2 ,0);
                break;
            case R.id.add_label_text:
                if(topicList != null && topicList.size()<5){
                    // The topic picker is opened in mode 2; its result returns as a
                    // SelectStorySubEveBus with a fromWhere other than 1.
                    ToggleActivityUtils.toPublishStorySubActivity(this ,2);
                }else{
                    ToastUtils.show(this ,"最多添加5个话题！");
                }
                break;
            case R.id.remind_layout:
                ToggleActivityUtils.toPublishRemindActivity(this);
                break;

            case R.id.bottom_layout:
                // Tapping the media bar's own background closes it.
                bottomLayout.setVisibility(View.GONE);
                break;
            case R.id.trail_layout:
                if(trailCount< 5 ){
                    ToggleActivityUtils.toStoryTrailActivity(this ,0);
                }else{
                    ToastUtils.show(this ,"最多可选5条轨迹！");
                }
                // The media bar is hidden after a track tap whether or not the limit allowed the
                // picker to open.
                bottomLayout.setVisibility(View.GONE);
                break;
            case R.id.photos_layout:
                if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED ||
                        ActivityCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED )
                {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                        requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                                android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, photoRequestCode);
                    }
                    return;
                }
                // The current photoCount is passed to the picker alongside the limit of 20
                // pictures in total.
                if(photoCount<20){
                    ToggleActivityUtils.toSelectPictureActivity(this, 6 ,photoCount);
                }else{
                    ToastUtils.show(this ,"最多可选20张照片！");
                }

                bottomLayout.setVisibility(View.GONE);
                break;
            case R.id.video_layout:
                if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED ||
                        ActivityCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED )
                {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                        requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                                android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, videoRequestCode);
                    }
                    return;
                }
                // Low memory blocks video picking entirely, before the count limit is checked.
                if (NetWorkUtils.isLowMemory(this)){
                    ToastUtils.show(this ,"手机内存不足，无法发布视频~");
                }else{
                    if(videoCount<5){
                        ToggleActivityUtils.toSelectVideoActivity(this ,6);
                    }else{
                        ToastUtils.show(this ,"最多可选5个视频！");
                    }

                }
                bottomLayout.setVisibility(View.GONE);
                break;
            case R.id.hint_more_button:
                ToggleActivityUtils.toPublishRemindActivity(this);
                break;
            case R.id.add_content_image:
            // Both the header's add icon and the continue button open the media bar.
            case R.id.continue_add_button:
                bottomLayout.setVisibility(View.VISIBLE);
                break;

        }
    }

    /**
     * Builds the upload model from the current form state and sends it at most once per latch
     * opening. Empty topic or resort lists leave those model fields unset.
     */
    private void saveStory(String title ,int status){

        TempPubStoryModel model = new TempPubStoryModel();
        model.setCategory(category);
        model.setStatus(status);
        model.setTitle(title);
        if(topicList != null && topicList .size()>0){
            String topic  = "";
            for (String topicTitle:topicList){
                topic = topic +topicTitle+",";
            }
            // Drops the trailing comma, which is safe because the list is non-empty here. Example:
            // topics [A, B] become "A,B", and resorts with ids 7 and 12 become "7,12".
            topic = topic.substring(0,topic.length()-1);
            model.setTopics(topic);
        }
        if(selectedResorts != null && selectedResorts .size()>0){
            String resort = "";
            for (StorySubModel.DataBean.TempBean resortModel:selectedResorts){
                resort = resort + resortModel.getId() +",";
            }
            resort = resort.substring(0,resort.length()-1);
            model.setSki_ranch_ids(resort);
        }
        model.setResources(storyItems);
        // Article mode sends the link and cover through pubArtFirst; story mode first passes
        // deletedDrafts and then calls upFiles. The latch stays closed until the presenter side
        // posts IsSendAgainEveBus.
        if(canSubmit){
            canSubmit = false;
            if(fromWhere == 2){
                model.setUrl(articleEdit.getText().toString().trim());
                model.setCover_path(coverPath);
                presenter.pubArtFirst(model);
            }else{
                presenter.setDeLData(deletedDrafts);
                presenter.upFiles(model);
            }
        }

    }

    /**
     * Handles the classify popup buttons: each of the six buttons sets category 1 to 6 with its
     * label and marks a change. Cancel restores the unselected icon and colour but keeps the
     * previous category and label text. The popup is dismissed after any button.
     */
    View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            classifyImage.setImageResource(R.drawable.classify_after);
            classifyText.setTextColor(ContextCompat.getColor(PublishStoryActivity.this , R.color.hint_text));
            switch (view.getId()) {
                case R.id.one_button:

                    classifyText.setText("滑行技术");
                    category = 1;
                    hasChanges = true;
                    break;
                case R.id.two_button:

                    classifyText.setText("雪场游记");
                    category = 2;
                    hasChanges = true;
                    break;
                case R.id.three_button:

                    classifyText.setText("雪具交流");
                    category = 3;
                    hasChanges = true;
                    break;
                case R.id.four_button:

                    classifyText.setText("大咖游记");
                    category = 4;
                    hasChanges = true;
                    break;

                case R.id.five_button:

                    classifyText.setText("出国滑雪");
                    category = 5;
                    hasChanges = true;
                    break;
                case R.id.six_button:
                    classifyText.setText("我要吐槽");
                    category = 6;
                    hasChanges = true;
                    break;
                case R.id.btn_cancel:
                    classifyImage.setImageResource(R.drawable.classify_before);
                    classifyText.setTextColor(ContextCompat.getColor(PublishStoryActivity.this,R.color.color_25b8c9));
                    break;

            }
            classifyPopWindow.dismiss();
        }
    };
    /**
     * A new popup is built on every open and kept in classifyPopWindow so that itemClickListener
     * can dismiss it.
     */
    private void showClassifyPopup() {

        classifyPopWindow = new StoryClassifyPopWindow(this, itemClickListener);
        classifyPopWindow.showAtLocation(publishStoryLayout,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Reloads reminded users from shared preferences each time the activity becomes visible, which
     * picks up choices made in the remind activity; a missing or empty list is passed as null.
     */
    @Override
    protected void onStart() {
        super.onStart();
        List<RemindSeeModel.DataBean.UsersBean> remindSeeSpInfo = SaveModelToSP.getRemindSeeSpInfo();
        if(remindSeeSpInfo != null && remindSeeSpInfo.size()>0){
            remindAdapter.fillData(remindSeeSpInfo);
        }else{
            remindAdapter.fillData(null);
        }
    }

    /**
     * Shows a modal upload dialog; hideProgressBar closes it through the same closePromptDiaog
     * call that the exit dialog uses.
     */
    @Override
    public void showProgressBar() {
        View view = View.inflate(this, R.layout.transcode_dialog, null);
        ViewUtils.transcodingDiaog(this , view,"正在上传中...");
    }

    @Override
    public void hideProgressBar() {
        ViewUtils.closePromptDiaog();
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.show(this ,msg);
    }

    @Subscribe
    public void onEvent(Boolean backAble ) {

    }
    /**
     * fromWhere 1 comes from the resort picker and adds bus.model as a resort; any other value
     * adds its title as a topic. No duplicate check is made, so picking the same entry twice lists
     * it twice.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SelectStorySubEveBus bus) {
        if (bus.fromWhere == 1){
            resortList.setVisibility(View.VISIBLE);
            selectedResorts.add(bus.model);
            resortAdapter.fillData(selectedResorts ,1);
        }else{
            labelLayout.setVisibility(View.VISIBLE);
            topicList.add(bus.model.getTitle());
            hotWordsAdapter.fillData2(topicList, 1);
        }
        hasChanges = true;
    }
    /**
     * In article mode only the first picture is used, as the cover, and this does not mark a
     * change. Otherwise each picture becomes a Picture item with its size, photoCount grows by the
     * batch size, and the empty hint gives way to the continue button.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(StoryPicsEveBus bus) {
        if(bus.datas != null && bus.datas.size()>0){
            if(fromWhere == 2){
                ImageUtils.showNetworkImg(this,addCover ,bus.datas.get(0).getPath(),R.drawable.default_card);
                coverPath = bus.datas.get(0).getPath();
            }else{
                for (NativePhotoModel model:bus.datas){
                    PublishStoryModel storyModel = new PublishStoryModel();
                    storyModel.setPath(model.getPath());
                    storyModel.setType("Picture");
                    storyModel.setWidth(model.getWidth());
                    storyModel.setHeight(model.getHeight());
                    storyItems.add(storyModel);
                }
                contentAdapter.fillData(storyItems);
                photoCount = photoCount+bus.datas.size();
                if(hintLayout != null){
                    hintLayout.setVisibility(View.GONE);
                    addContentImage.setVisibility(View.GONE);
                    continueAddButton.setVisibility(View.VISIBLE);
                }
                hasChanges = true;
            }

        }

    }
    /**
     * Adds one Video item per event; the value from ViewUtils.getBitmapsFromVideo is stored with
     * setVideoPath, the same field that drafts fill with their cover URL.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(StoryVideosEveBus bus) {
        if(bus.videoPath != null ){
            PublishStoryModel storyModel = new PublishStoryModel();
            storyModel.setPath(bus.videoPath);
            storyModel.setType("Video");

            storyModel.setVideoPath(ViewUtils.getBitmapsFromVideo(this,bus.videoPath ));
            storyItems.add(storyModel);
            contentAdapter.fillData(storyItems);
            videoCount++;
            if(hintLayout != null){
                hintLayout.setVisibility(View.GONE);
                addContentImage.setVisibility(View.GONE);
                continueAddButton.setVisibility(View.VISIBLE);
            }
            hasChanges = true;
        }

    }
    /**
     * Adds one Track item carrying its title, track id and image path, and counts it toward the
     * limit of 5.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(StoryTrailEveBus bus) {
        if(bus.trailPath != null ){
            PublishStoryModel storyModel = new PublishStoryModel();
            storyModel.setType("Track");
            storyModel.setTitle(bus.title);
            storyModel.setTrack_id(bus.trackId);
            storyModel.setPath(bus.trailPath);
            storyItems.add(storyModel);
            contentAdapter.fillData(storyItems);
            trailCount++;
            if(hintLayout != null){
                hintLayout.setVisibility(View.GONE);
                addContentImage.setVisibility(View.GONE);
                continueAddButton.setVisibility(View.VISIBLE);
            }
            hasChanges = true;
        }

    }
    /**
     * Reopens the submission latch; an event with isSend false leaves it closed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(IsSendAgainEveBus bus) {
        if(bus.isSend){
            canSubmit = true;
        }
    }

    /**
     * Handles item deletions and up/down moves sent from the content list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ItemChangePositionEveBus bus) {
        if(bus.isDelete){
            // The type count is decremented before the item is searched for, so it drops even if
            // no path matches.
            switch (bus.model.getType()){
                case "Picture":
                    photoCount --;
                    break;
                case "Video":
                    videoCount --;
                    break;
                case "Track":
                    trailCount --;
                    break;
            }
            // Items are matched by path, and the method returns right after the first removal,
            // which stops the for-each from continuing over the modified list. Draft items are
            // marked destroyed and remembered for the next upload, and an emptied list brings back
            // the hint and the add icon.
            for(PublishStoryModel model :storyItems){
                if(model.getPath().equals(bus.model.getPath())){
                    if(model.isDraft()){
                        model.setDestroy(1);
                        deletedDrafts.add(model);
                    }
                    storyItems.remove(model);
                    contentAdapter.notifyDataSetChanged();
                    if (storyItems.size() == 0){
                        addContentImage.setVisibility(View.VISIBLE);
                        continueAddButton.setVisibility(View.GONE);
                        hintLayout.setVisibility(View.VISIBLE);
                    }
                    hasChanges = true;
                    return;
                }
            }
            hasChanges = true;
        }else{
            int index ;
            // A move swaps the item with its neighbour. Example: moving position 2 up swaps it
            // with 1 and scrolls to row 2, since row 0 is the header. The clamp applies only to
            // the scroll target: moving the last of 3 items down gives index 3, which is clamped
            // to 2, so the list scrolls to row 3.
            if(bus.isUp){
                index = bus.position - 1;
                storyItems = StringUtils.swapListItem(storyItems ,bus.position ,index);
            }else{
                index = bus.position + 1;
                storyItems = StringUtils.swapListItem(storyItems ,bus.position ,index);
            }
            contentAdapter.fillData(storyItems);
            if(index < 0){
                index = 0;
            }else if(index >= storyItems.size()){
                index = storyItems.size()-1;
            }
            contentList.setSelection(index+1);
            hasChanges = true;
        }
    }

    /**
     * Sets the caption of the item at bus.position; an out-of-range position changes nothing but
     * still marks a change.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(StoryContentEveBus bus) {
        for (int i = 0 ;i< storyItems.size() ;i++){
            if (i == bus.position){
                storyItems.get(i).setTitle(bus.title);
            }
        }
        hasChanges = true;
    }
    /**
     * Only the first grant result, read storage, is checked, since both requests list it first. On
     * a grant the picker opens again under the same limits as the click handlers, but the media
     * bar is not hidden here.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode){
            case photoRequestCode:
                if(grantResults != null && grantResults.length>0){
                    if(grantResults[0] ==PackageManager.PERMISSION_GRANTED){
                        if(photoCount<20){
                            ToggleActivityUtils.toSelectPictureActivity(this, 6 ,photoCount);
                        }
                    }else{
                        ToastUtils.show(this ,"使用存储卡的权限未开启");
                    }
                }
                break;
            case videoRequestCode:
                if(grantResults != null && grantResults.length>0){
                    if(grantResults[0] ==PackageManager.PERMISSION_GRANTED){
                        if (NetWorkUtils.isLowMemory(this)){
                            ToastUtils.show(this ,"手机内存不足，无法发布视频~");
                        }else if (videoCount<5){
                            ToggleActivityUtils.toSelectVideoActivity(this ,6);
                        }

                    }else{
                        ToastUtils.show(this ,"使用存储卡的权限未开启");
                    }
                }

                break;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
    /**
     * Marks a change on any title edit except the one consumed by ignoreTextChange after a draft
     * request.
     */
    TextWatcher titleWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {

            if(ignoreTextChange){
                ignoreTextChange = false;
            }else{
                hasChanges = true;
            }
        }
    };

    /**
     * The dialog is closed before any action. bt_ok saves a draft with status 1 only when the
     * title is non-blank; otherwise it shows a toast and the activity stays open. Any other button
     * finishes without saving. Mode 3 only changes the save button's label, not its action.
     */
    private void showExitDialog(){
        View view = View.inflate(this, R.layout.custom_dialog_hint_layout, null);
        String left = "存为草稿并退出";
        if(fromWhere == 3){
            left = "下线并存为草稿";
        }
        ViewUtils.showPromptDiaog(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewUtils.closePromptDiaog();
                switch (v.getId()){
                    case R.id.bt_ok:
                        String title = titleEdit.getText().toString().trim();
                        if(title != null && !title.equals("")){
                            saveStory(titleEdit.getText().toString(),1 );
                        }else{
                            ToastUtils.show(PublishStoryActivity.this ,"请输入标题！");
                        }
                        break;
                    default:
                        finish();
                        break;

                }
            }
        },this ,view , "确定离开吗？","放弃保存并退出" ,left);
    }
    /**
     * Cover path for article mode; it stays empty until StoryPicsEveBus delivers one, and
     * publishing in that mode requires it.
     */
    private String coverPath = "";
    //返回键监听。
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back mirrors the cancel button and always consumes the key; other keys return false
        // without calling super.
        if(keyCode == KeyEvent.KEYCODE_BACK ){
            SaveModelToSP.clearRemindSeeSpInfo();
            if(hasChanges && fromWhere != 2){
                showExitDialog();
                return true;
            }else{
                finish();
                return true;
            }
        }
        return false;
    }

    /**
     * Fills the form from a loaded draft and does nothing when the data is null or the view is
     * already destroyed. Entries are appended to the current lists, not replacing them, so a
     * preset resort or a saved topic stays ahead of the draft's entries.
     */
    @Override
    public void showDatas(DynamicModel data) {


        if(data != null){
            if(mIsViewDestroyed)return;
            // Setting the title fires titleWatcher, which consumes ignoreTextChange. When there is
            // no title the flag is cleared here instead, so the user's first real edit still
            // counts.
            if(data.getDesc() != null)titleEdit.setText(data.getDesc());
            else ignoreTextChange = false;
            if(data.getTopics() != null && data.getTopics().size() > 0){
                for (DynamicModel.TempBean tempBean :data.getTopics()){
                    topicList.add(tempBean.getTitle());
                }
                labelLayout .setVisibility(View.VISIBLE);
                hotWordsAdapter.fillData2(topicList, 1);
            }
            // Resorts from a draft are not flagged as undeletable, so the user can remove them.
            if(data.getSki_ranches() != null && data.getSki_ranches().size()>0){
                for (DynamicModel.TempBean tempBean :data.getSki_ranches()){
                    StorySubModel.DataBean.TempBean tempBean1 = new StorySubModel.DataBean.TempBean();
                    tempBean1.setId(tempBean.getId());
                    tempBean1.setName(tempBean.getName());
                    selectedResorts.add(tempBean1);
                }
                resortList.setVisibility(View.VISIBLE);
                resortAdapter.fillData(selectedResorts ,1);
            }
            if(data.getActivityable() != null){
                // Uses the same 1 to 6 labels as the popup; any other non-zero value is stored but
                // leaves the label text unchanged.
                if(data.getActivityable().getCategory() != 0){
                    category = data.getActivityable().getCategory();
                    classifyImage.setImageResource(R.drawable.classify_after);
                    classifyText.setTextColor(ContextCompat.getColor(PublishStoryActivity.this , R.color.hint_text));
                    switch (category){
                        case 1:
                            classifyText.setText("滑行技术");
                            break;
                        case 2:
                            classifyText.setText("雪场游记");
                            break;
                        case 3:
                            classifyText.setText("雪具交流");
                            break;
                        case 4:
                            classifyText.setText("大咖游记");
                            break;
                        case 5:
                            classifyText.setText("出国滑雪");
                            break;
                        case 6:
                            classifyText.setText("我要吐槽");
                            break;

                    }
                }
                if(data.getActivityable().getResources() != null && data.getActivityable().getResources().size()>0){

                    addContentImage.setVisibility(View.GONE);
                    continueAddButton.setVisibility(View.VISIBLE);

                    // Each resource is marked as a draft and keeps its server id, so deleting it
                    // later queues it in deletedDrafts. Its type count is incremented, and a null
                    // or unknown type yields an item with only a title and an id.
                    for (StoryNetModel storyNetModel :data.getActivityable().getResources()){
                        PublishStoryModel netModel = new PublishStoryModel();
                        netModel.setDraft(true);
                        netModel.setTitle(storyNetModel.getTitle());
                        if(storyNetModel.getResource_able_type() != null){
                            switch (storyNetModel.getResource_able_type()){
                                case "Picture":
                                    netModel.setType("Picture");
                                    photoCount++;
                                    netModel.setWidth(storyNetModel.getResource_able().getWidth());
                                    netModel.setHeight(storyNetModel.getResource_able().getHeight());
                                    netModel.setPath(storyNetModel.getResource_able().getAttachment().getUrl());
                                    break;
                                case "Video":
                                    netModel.setType("Video");
                                    videoCount++;
                                    netModel.setPath(storyNetModel.getResource_able().getAttachment().getUrl());
                                    netModel.setVideoPath(storyNetModel.getResource_able().getCover().getUrl());
                                    break;
                                case "Track":
                                    netModel.setType("Track");
                                    trailCount++;
                                    netModel.setTrack_id(storyNetModel.getResource_able().getTrack_id());
                                    netModel.setPath(storyNetModel.getResource_able().getTrack_image_url());
                                    break;

                            }
                        }
                        netModel.setId(storyNetModel.getId());
                        storyItems.add(netModel);
                    }
                    hintLayout.setVisibility(View.GONE);
                    contentAdapter.fillData(storyItems);
                }
            }
        }
    }

    /**
     * Shows and hides the inline progress bar, checking it for null first.
     */
    @Override
    public void showProgressBar2() {
        if(progressBar != null)
            progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgressBar2() {
        if(progressBar != null)
            progressBar.setVisibility(View.GONE);
    }

    /**
     * Views are released before the bus unregisters, so no further events reach this activity
     * after this point.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.reset(this);
        HermesEventBus.getDefault().unregister(this);
    }
}
