/*
 * An Android screen for composing one post, which is a set of pictures, a video, a track, or a
 * grade-promotion video, chosen by the TAG_FROM_WHERE extra. init reads the intent, sets up the
 * views for that kind, restores a saved topic and parses any preset grade. The picker screens and
 * the grade popup send their results back as HermesEventBus events, and the handlers fold those
 * results into the shared lists selectedResorts, selectedTopics and photoList and into the
 * skillLevel and boardType fields. publish builds a NativePhotoModel from that state and passes it
 * to Presenter_PublishDynamic. submitEnabled blocks a second submit until a check fails locally or
 * an IsSendAgainEveBus event turns it back on. The activity registers with the bus in onCreate and
 * unregisters in onDestroy, so events are delivered only during that span.
 */
package com.calvono.huabei.views.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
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
import com.calvono.huabei.model.ApplyGradeEveBus;
import com.calvono.huabei.model.GradeModel;
import com.calvono.huabei.model.IsSendAgainEveBus;
import com.calvono.huabei.model.NativePhotoModel;
import com.calvono.huabei.model.RemindSeeModel;
import com.calvono.huabei.model.SelectStorySubEveBus;
import com.calvono.huabei.model.SnowCommentDelPicEveBus;
import com.calvono.huabei.model.SnowCommentPicsEveBus;
import com.calvono.huabei.model.StorySubModel;
import com.calvono.huabei.presenters.Presenter_PublishDynamic;
import com.calvono.huabei.presenters.mvpinterface.Inter_PublishDynamic;
import com.calvono.huabei.utils.ImageUtils;
import com.calvono.huabei.utils.NetWorkUtils;
import com.calvono.huabei.utils.PreferencesUtils;
import com.calvono.huabei.utils.SaveModelToSP;
import com.calvono.huabei.utils.ToastUtils;
import com.calvono.huabei.utils.ToggleActivityUtils;
import com.calvono.huabei.utils.VideoFileUtils;
import com.calvono.huabei.utils.ViewUtils;
import com.calvono.huabei.views.adapter.DyPubPhotoAdapter;
import com.calvono.huabei.views.adapter.HotWordsAdapter;
import com.calvono.huabei.views.adapter.RemindListAdapter;
import com.calvono.huabei.views.adapter.StoryResortListAdapter;
import com.calvono.huabei.views.baseview.BaseActivity;
import com.calvono.huabei.views.customview.ApplyGradePopupWindow;
import com.calvono.huabei.views.customview.HotListView;
import com.calvono.huabei.views.customview.NoScrollGridView;
import com.calvono.huabei.views.customview.NoScrollListView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import xiaofei.library.hermeseventbus.HermesEventBus;

/**
 * 发布动态、发布照片、发布视频、发布轨迹、视频等级晋级
 */
public class PublishDynamicActivity extends BaseActivity implements View.OnClickListener, Inter_PublishDynamic {

    /**
     * These fields are package-private so that the injector class in this package can assign them.
     * They are null before ButterKnife.inject runs and again after ButterKnife.reset.
     */
    @InjectView(R.id.left_back_button)
    ImageButton leftBackButton;
    @InjectView(R.id.theme_name_text)
    TextView themeNameText;
    @InjectView(R.id.filter_name_text)
    TextView filterNameText;
    @InjectView(R.id.publish_edit)
    EditText publishEdit;
    @InjectView(R.id.publish_cover)
    ImageView publishCover;
    @InjectView(R.id.image_grid)
    NoScrollGridView imageGrid;
    @InjectView(R.id.ll_layout)
    RelativeLayout llLayout;
    @InjectView(R.id.line_one)
    View lineOne;
    @InjectView(R.id.level_text)
    TextView levelText;
    @InjectView(R.id.level_layout)
    RelativeLayout levelLayout;
    @InjectView(R.id.add_label_text)
    TextView addLabelText;
    @InjectView(R.id.select_label_list)
    HotListView selectLabelList;
    @InjectView(R.id.label_layout)
    LinearLayout labelLayout;
    @InjectView(R.id.view_two)
    View viewTwo;
    @InjectView(R.id.add_image)
    ImageView addImage;
    @InjectView(R.id.location_layout)
    RelativeLayout locationLayout;
    @InjectView(R.id.resort_list)
    NoScrollListView resortList;
    @InjectView(R.id.hint_text)
    TextView hintText;
    @InjectView(R.id.hint_more_button)
    ImageButton hintMoreButton;
    @InjectView(R.id.remind_recycler)
    RecyclerView remindRecycler;
    @InjectView(R.id.remind_layout)
    LinearLayout remindLayout;
    @InjectView(R.id.progress_bar)
    ProgressBar progressBar;
    @InjectView(R.id.publish_layout)
    RelativeLayout publishLayout;
    @InjectView(R.id.view_temp)
    View viewTemp;
    private RemindListAdapter remindAdapter;
    private Presenter_PublishDynamic presenter;
    private DyPubPhotoAdapter photoAdapter;
    private StoryResortListAdapter resortAdapter;
    private HotWordsAdapter hotWordsAdapter;
    private List<String> selectedTopics;//选择的话题集合
    private List<StorySubModel.DataBean.TempBean> selectedResorts;//选择的滑雪场
    /**
     * A new popup is built on each click of level_layout, and only when the presenter has supplied
     * grade data that still allows a promotion.
     */
    private ApplyGradePopupWindow gradePopup;
    private List<NativePhotoModel> photoList;//选择的图片集合

    /**
     * A Serializable NativePhotoModel. Its path is the video for kinds 2 and 4, and its path and
     * track id describe the track for kind 3.
     */
    public static final String TAG_SELECTED_PICTURE_DATA = "PublishDynamicActivity.tag_selected_picture_data";
    public static final String TAG_GRADE_LEVEL = "PublishDynamicActivity.tag_grade_level";//晋级等级
    /**
     * A Serializable ArrayList whose element 0 is itself the List of NativePhotoModel. init reads
     * only that first element.
     */
    public static final String TAG_SELECTED_PICTURE_LIST = "PublishDynamicActivity.tag_selected_picture_list";
    public static final String TAG_FROM_WHERE = "PublishDynamicActivity.tag_from_where";
    private int fromWhere;//1=发图片，2=发视频，3=发轨迹，4=晋级申请
    /**
     * The "" default is overwritten in init by getStringExtra, which returns null when the extra
     * is absent. That is why the grade parsing checks for null as well as for an empty string.
     */
    private String gradeLevel="";

    private NativePhotoModel photoModel;
    private int boardType;//晋级类型（1=单板，2=双板）
    /**
     * 0 means no level has been chosen yet, and publish refuses a promotion request while the
     * value is still 0.
     */
    private int skillLevel;//晋级等级
    /**
     * Cleared when a publish starts. It is set back to true on no network, on a missing photo or
     * level, and on an IsSendAgainEveBus event whose isSend is true.
     */
    private boolean submitEnabled=true;
    /**
     * Filled by showData after presenter.getApplyGrade runs in onStart. Until then it is null, and
     * clicks on level_layout do nothing.
     */
    private GradeModel.DataBean gradeData;


    /**
     * setContentView has to come before ButterKnife.inject so that the views exist to be bound.
     * init has to come before setListeners because the listener callbacks use the lists and
     * adapters that init creates.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_dynamic);
        ButterKnife.inject(this);
        HermesEventBus.getDefault().register(this);
        init();
        setListeners();
    }

    private void init() {
        Intent intent = getIntent();
        photoModel = (NativePhotoModel) intent.getExtras().getSerializable(TAG_SELECTED_PICTURE_DATA);
        gradeLevel = intent.getStringExtra(TAG_GRADE_LEVEL);
        fromWhere = intent.getIntExtra(TAG_FROM_WHERE, 0);
        Bundle bundle = intent.getExtras();
        // Element 0 of the extra is cast to the photo list, so photoList and that element are the
        // same list object.
        List pictureLists =
                (ArrayList) bundle.getSerializable(TAG_SELECTED_PICTURE_LIST);
        if (pictureLists != null) {
            photoList = (List<NativePhotoModel>) pictureLists.get(0);
        }
        // Every kind except pictures shows one cover image instead of the grid. Case 1 below also
        // sets these two views back explicitly.
        if (fromWhere != 1) {
            imageGrid.setVisibility(View.GONE);
            publishCover.setVisibility(View.VISIBLE);
        }
        switch (fromWhere) {
            //发图片
            case 1:
                themeNameText.setText("发图片");
                photoAdapter = new DyPubPhotoAdapter(this);
                imageGrid.setAdapter(photoAdapter);
                imageGrid.setVisibility(View.VISIBLE);
                publishCover.setVisibility(View.GONE);
                // The photos are copied so that the extra blank model is never added to photoList.
                // For example, 3 photos produce 4 cells, while 9 photos produce 9 cells and no
                // blank one.
                List<NativePhotoModel> mList = new ArrayList<>();
                mList.addAll(photoList);
                if (mList.size() < 9) {
                    mList.add(new NativePhotoModel());
                }
                photoAdapter.fillData(mList);
                break;
            //发视频
            case 2:
                themeNameText.setText("发视频");
                // The string that ViewUtils returns for the video path is loaded into the cover,
                // with default_card as the fallback image.
                String bitmapsFromVideo = ViewUtils.getBitmapsFromVideo(this, photoModel.getPath());
                ImageUtils.showNetworkImg(this, publishCover, bitmapsFromVideo, R.drawable.default_card);
                break;
            //发轨迹
            case 3:
                themeNameText.setText("发轨迹");
                // A track whose path is null or empty shows the trail_dy_bg drawable directly
                // instead of loading an image.
                if (photoModel.getPath() != null && !photoModel.getPath().equals("")) {
                    ImageUtils.showNetworkImg(this, publishCover, photoModel.getPath(), R.drawable.trail_dy_bg);
                } else {
                    publishCover.setImageResource(R.drawable.trail_dy_bg);
                }
                break;
            //晋级申请
            case 4:
                themeNameText.setText("晋级申请");
                String videoBitmap = ViewUtils.getBitmapsFromVideo(this, photoModel.getPath());
                ImageUtils.showNetworkImg(this, publishCover, videoBitmap, R.drawable.default_card);
                // Only a promotion request shows the row for picking a grade.
                levelLayout.setVisibility(View.VISIBLE);
                break;
        }
        filterNameText.setText(R.string.publish);
        filterNameText.setTextColor(ContextCompat.getColor(this, R.color.color_25b8c9));
        selectedResorts = new ArrayList<>();
        selectedTopics = new ArrayList<>();
        resortAdapter = new StoryResortListAdapter(this);
        resortList.setAdapter(resortAdapter);
        selectLabelList.setDividerHeight(20);
        selectLabelList.setDividerWidth(20);
        hotWordsAdapter = new HotWordsAdapter(this);
        selectLabelList.setAdapter(hotWordsAdapter);

        //显示保存在sp里面的话题
        String topicInfo = PreferencesUtils.getString(this, "key_save_topic_data_info");
        if (topicInfo != null) {
            addLabelText.setVisibility(View.GONE);
            viewTemp.setVisibility(View.INVISIBLE);
            topicSaved = true;
            labelLayout.setVisibility(View.VISIBLE);
            selectedTopics.add(topicInfo);
            hotWordsAdapter.setTopicSaveStatus();
            hotWordsAdapter.fillData2(selectedTopics,1);
        } else {
            // With no saved topic, the prompt is rendered as HTML so that the '#' and the text get
            // different colours.
            addLabelText.setText(Html.fromHtml("<font color='#25b8c9'>#</font><font color='#333333'>添加话题</font>"));
        }

        // The remind users are shown as a horizontal strip, and its contents are refilled in every
        // onStart.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        remindRecycler.setHasFixedSize(true);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        remindRecycler.setLayoutManager(layoutManager);
        remindAdapter = new RemindListAdapter(this);
        remindRecycler.setAdapter(remindAdapter);

        //从晋级申请过来的，需要自动给满等级
        if (gradeLevel!=null && !gradeLevel.equals("")) {
            levelText.setText(gradeLevel);
            if (gradeLevel.substring(0,2).equals("单板")) {
                boardType=1;
            }else {
                boardType=2;
            }
            if (gradeLevel.length() == 4) {
                skillLevel = Integer.parseInt(gradeLevel.substring(2, 3));
            }else {
                skillLevel = Integer.parseInt(gradeLevel.substring(2, 4));
            }
        }
        // The presenter is created only once and receives this activity as both its context and
        // its view interface.
        if (presenter == null) {
            presenter = new Presenter_PublishDynamic(this, this);
        }
    }

    private void setListeners() {
        leftBackButton.setOnClickListener(this);
        filterNameText.setOnClickListener(this);
        remindLayout.setOnClickListener(this);
        addLabelText.setOnClickListener(this);
        locationLayout.setOnClickListener(this);
        levelLayout.setOnClickListener(this);
        hintMoreButton.setOnClickListener(this);

        // A resort flagged isNotCanDel stays in the list when clicked, and any other resort is
        // removed. The list view is hidden once the last resort is gone.
        resortList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (!selectedResorts.get(position).isNotCanDel()) {
                    selectedResorts.remove(position);
                    resortAdapter.fillData(selectedResorts,1);
                    if (selectedResorts.size()==0) {
                        resortList.setVisibility(View.GONE);
                    }
                }
            }
        });
        selectLabelList.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public  void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is protected only while topicSaved is true, which keeps the topic
                // restored from preferences in place. Any other position is removed, and the label
                // row is hidden when nothing remains.
                if (position==0) {
                    if (!topicSaved) {
                        selectedTopics.remove(position);
                        hotWordsAdapter.fillData2(selectedTopics,1);
                        if (selectedTopics.size()==0) {
                            labelLayout.setVisibility(View.GONE);
                        }
                    }
                } else {
                    selectedTopics.remove(position);
                    hotWordsAdapter.fillData2(selectedTopics,1);
                    if (selectedTopics.size()==0) {
                        labelLayout.setVisibility(View.GONE);
                    }
                }
            }
        });

        // This applies the same removal rules as a single click, and it returns true in every
        // case.
        selectLabelList.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                if (position==0) {
                    if (!topicSaved) {
                        selectedTopics.remove(position);
                        hotWordsAdapter.fillData2(selectedTopics,1);
                        if (selectedTopics.size()==0) {
                            labelLayout.setVisibility(View.GONE);
                        }
                    }
                } else {
                    selectedTopics.remove(position);
                    hotWordsAdapter.fillData2(selectedTopics,1);
                    if (selectedTopics.size()==0) {
                        labelLayout.setVisibility(View.GONE);
                    }
                }
                return true;
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Grade options are requested on every start, and the reply arrives through showData.
        presenter.getApplyGrade();
        // Remind users picked on the remind screen are read back from shared preferences, so they
        // appear when the user returns. When there are none, the adapter is given null.
        List<RemindSeeModel.DataBean.UsersBean> savedInfo = SaveModelToSP.getRemindSeeSpInfo();
        if (savedInfo != null && savedInfo.size() > 0) {
            remindAdapter.fillData(savedInfo);
        } else {
            remindAdapter.fillData(null);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.location_layout://选择位置
                // Only one resort can be linked: the resort picker in mode 1 opens only while no
                // resort has been selected.
                if (selectedResorts != null && selectedResorts.size() < 1) {
                    ToggleActivityUtils.toPublishStorySubActivity(this,1);
                } else {
                    ToastUtils.show(this, "只能关联一个场地！");
                }
                break;
            case R.id.left_back_button:
                // Clearing the saved remind users means the next compose screen starts with none.
                // onKeyDown does the same thing for the hardware back key.
                SaveModelToSP.clearRemindSeeSpInfo();
                finish();
                break;
            case R.id.filter_name_text:
                //发布
                if (submitEnabled) {
                    submitEnabled=false;
                    publish();
                }
                break;
            case R.id.level_layout:
                ViewUtils.hideIMEInThisActivity(this);
                if (gradeData != null) {
                    // Empty skis and snow_board lists mean there is no higher grade to apply for,
                    // so the toast is shown and the grade text is cleared instead of opening the
                    // popup.
                    if (gradeData.getSkis().size() == 0 && gradeData.getSnow_board().size() == 0) {
                        ToastUtils.show(this, "大神，您已经无法再晋级啦~");
                        levelText.setText("");
                    }else {
                        gradePopup = new ApplyGradePopupWindow(this, gradeData);
                        // The popup is anchored at the bottom centre of publish_layout, and the
                        // user's choice comes back as an ApplyGradeEveBus event.
                        gradePopup.showAtLocation((View) findViewById(R.id.publish_layout), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    }
                }
                break;
            case R.id.add_label_text:
                // No more than five topics can be added; below that limit the topic picker opens
                // in mode 2.
                if (selectedTopics != null && selectedTopics.size() < 5) {
                    ToggleActivityUtils.toPublishStorySubActivity(this,2);
                } else {
                    ToastUtils.show(this, "最多添加5个话题！");
                }
                break;
            case R.id.remind_layout:
                ToggleActivityUtils.toPublishRemindActivity(this);
                break;
            case R.id.hint_more_button:
                ToggleActivityUtils.toPublishRemindActivity(this);
                break;
        }

    }

    /**
     * Topics and resort ids are joined with commas, and the trailing comma is cut off. For
     * example, topics ["a","b"] build "a,b," and are stored as "a,b". A list that is empty is left
     * unset in the model.
     */
    private void publish() {
        NativePhotoModel model = new NativePhotoModel();
        model.setDescription(publishEdit.getText().toString());
        if (selectedTopics != null && selectedTopics.size() > 0) {
            String topicStr = "";
            for (String topic : selectedTopics) {
                topicStr += topic + ",";
            }
            model.setTopics(topicStr.substring(0, topicStr.length() - 1));
        }
        if (selectedResorts != null && selectedResorts.size() > 0) {
            String rancStr = "";
            for (StorySubModel.DataBean.TempBean bean : selectedResorts) {
                rancStr += bean.getId() + ",";
            }
            model.setSki_ranch_ids(rancStr.substring(0, rancStr.length() - 1));
        }
        //没网
        if (!NetWorkUtils.isNetworkConnected()) {
            submitEnabled=true;
            ToastUtils.show(this,R.string.no_network_hint);
        }
        else {
            /**发图片*/
            if (fromWhere == 1) {
                // A picture post needs at least one selected photo before the presenter uploads
                // the files.
                if (photoList != null && photoList.size() > 0) {
                    presenter.uploadFiles(photoList, model);
                } else {
                    submitEnabled=true;
                    ToastUtils.show(this, "您还没有选取照片哟！");
                }
            }
            /**发轨迹*/
            else if (fromWhere == 3) {
                // A track post sends the track id carried in the intent's model, not a file.
                model.setTrack_id(photoModel.getTrack_id());
                presenter.pubTrail(model);
            }
            /**发视频（普通发布+晋级视频）*/
            else {
                // Kinds 2 and 4, and any other fromWhere value, take this branch, sending the
                // video path together with the duration that VideoFileUtils reads from the file.
                NativePhotoModel.SourceVideoBean videoBean = new NativePhotoModel.SourceVideoBean();
                videoBean.setAttachment_path(photoModel.getPath());
                videoBean.setDuration(VideoFileUtils.getVideoDuration(photoModel.getPath()));
                model.setSource_video(videoBean);
                //晋级
                if (fromWhere == 4) {
                    // A promotion request waits until a level has been chosen, either from
                    // TAG_GRADE_LEVEL or from the grade popup.
                    if (skillLevel ==0) {
                        submitEnabled=true;
                        ToastUtils.show(this, "请选择申请类型和申请级别！");
                    }else {
                        model.setIs_upgrade(true);
                        model.setSkill_level(skillLevel);
                        model.setBoard_type(boardType);
                        presenter.publishVideoFirst(model);
                    }
                } else {
                    presenter.publishVideoFirst(model);
                }
            }
        }
    }

    @Override
    public void showData(GradeModel.DataBean model) {
        // The grade data is only stored here. It is used later when level_layout is clicked.
        gradeData=model;
    }

    @Override
    public void showProgressBar() {
        // A modal dialog is inflated from transcode_dialog with the uploading text, and
        // hideProgressBar closes it through ViewUtils.
        ViewUtils.transcodingDiaog(this, View.inflate(this, R.layout.transcode_dialog, null), "正在上传中...");
    }

    @Override
    public void hideProgressBar() {
        ViewUtils.closePromptDiaog();
    }

    @Override
    public void showToast(String toast) {
        ToastUtils.show(this, toast);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ApplyGradeEveBus gradeEveBus) {
        // The label is the parent name followed by the child name. Only the exact parent name "单板"
        // gives boardType 1, and any other name gives 2.
        levelText.setText(gradeEveBus.parentName + gradeEveBus.childName);
        skillLevel = gradeEveBus.level;
        if (gradeEveBus.parentName.equals("单板")) {
            boardType=1;
        }else {
            boardType=2;
        }
    }

    @Subscribe
    public void onEvent(Boolean mainThread) {
    }

    /**
     * Set to true in init when a topic was restored from preferences, and read by both label
     * listeners to protect position 0.
     */
    private boolean topicSaved;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(IsSendAgainEveBus eveBus) {
        if (eveBus.isSend) {
           // An event with isSend set to false leaves publishing blocked.
           submitEnabled=true;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SelectStorySubEveBus eveBus) {
        //来自滑雪场界面
        if (eveBus.fromWhere==1) {
            resortList.setVisibility(View.VISIBLE);
            selectedResorts.add(eveBus.model);
            resortAdapter.fillData(selectedResorts,1);
        }else {
            //来自话题界面
            labelLayout.setVisibility(View.VISIBLE);
            selectedTopics.add(eveBus.model.getTitle());
            hotWordsAdapter.fillData2(selectedTopics,1);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SnowCommentDelPicEveBus eveBus) {
        // The photo at the event's position is removed, and the grid is rebuilt from a copy with a
        // blank cell when fewer than 9 photos remain. For example, removing one of 9 photos leaves
        // 8 photos plus the blank cell.
        if (photoList != null && photoList.size() > 0) {
            photoList.remove(eveBus.position);
        }
        List<NativePhotoModel> list=new ArrayList<>();
        list.addAll(photoList);
        if (list.size()<9) {
            list.add(new NativePhotoModel());
        }
        photoAdapter.fillData(list);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SnowCommentPicsEveBus eveBus) {
        if (eveBus.datas != null) {
            // New photos are appended to the shared photoList. For example, 4 existing photos plus
            // 5 new ones make 9 cells with no blank cell.
            photoList.addAll(eveBus.datas);
            List<NativePhotoModel> list=new ArrayList<>();
            list.addAll(photoList);
            if (list.size()<9) {
                list.add(new NativePhotoModel());
            }
            photoAdapter.fillData(list);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key clears the saved remind users and closes the screen. Any other key returns
        // false without calling super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            SaveModelToSP.clearRemindSeeSpInfo();
            finish();
            return true;
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // reset nulls the bound views, and unregister ends the event delivery that began in
        // onCreate.
        ButterKnife.reset(this);
        HermesEventBus.getDefault().unregister(this);
    }
}
