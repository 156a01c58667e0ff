/*
 * Lets the user pick local pictures from a grid, up to a limit set by the caller, and hands the
 * selection on according to where the page was opened from. initData reads fromWhere and
 * matchCount from the Intent, works out maxSelectCount and collects the pictures of every folder
 * from SelectPictureUtil into allPhotos. When there are pictures, it also adds an all-pictures
 * folder at index 0 of fileTraversals. Grid taps go through itemClickListener, which adds or
 * removes pictures in selectedPhotos and updates the counter. The folder popup's choice comes back
 * as a SelectedFileEveBus event that refills the grid. The done button either opens the publish
 * page or posts the selection on the cross-process bus, depending on fromWhere.
 */
package com.calvono.huabei.views.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calvono.huabei.R;
import com.calvono.huabei.model.FinishDyPublishEveBus;
import com.calvono.huabei.model.NativePhotoModel;
import com.calvono.huabei.model.SelectCerImageEveBus;
import com.calvono.huabei.model.SelectedFileEveBus;
import com.calvono.huabei.model.SnowCommentPicsEveBus;
import com.calvono.huabei.model.StoryPicsEveBus;
import com.calvono.huabei.utils.FileTraversal;
import com.calvono.huabei.utils.SelectPictureUtil;
import com.calvono.huabei.utils.ToastUtils;
import com.calvono.huabei.utils.ToggleActivityUtils;
import com.calvono.huabei.views.adapter.SelectPictureAdapter;
import com.calvono.huabei.views.baseview.BaseActivity;
import com.calvono.huabei.views.customview.PictureFilePopWindow;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import xiaofei.library.hermeseventbus.HermesEventBus;

public class SelectPictureActivity extends BaseActivity implements View.OnClickListener {

    // 设置标签来区分图片从哪儿点击
    public static final String TAG_FROM_WHERE = "SelectPictureActivity.tag_from_where";
    /**
     * Int extra read into matchCount, which is subtracted from the limit for fromWhere 5 and 6.
     */
    public static final String TAG_MATCH_ID = "SelectPictureActivity.tag_match_id";


    @InjectView(R.id.left_back_button)
    ImageButton leftBackButton;
    @InjectView(R.id.theme_name_text)
    TextView themeNameText;
    @InjectView(R.id.native_photo_gridview)
    GridView nativePhotoGridview;
    @InjectView(R.id.filter_name_text)
    TextView filterNameText;
    @InjectView(R.id.selected_text)
    TextView selectedText;
    @InjectView(R.id.preview_text)
    TextView previewText;
    @InjectView(R.id.bottom_layout)
    RelativeLayout bottomLayout;
    @InjectView(R.id.pic_file_text)
    TextView picFileText;
    @InjectView(R.id.activity_select_picture)
    RelativeLayout activitySelectPicture;
    /**
     * allPhotos merges every folder; selectedPhotos holds the current picks in tap order and is
     * what the done and preview buttons pass on.
     */
    private List<NativePhotoModel> allPhotos;
    private List<NativePhotoModel> selectedPhotos;

    private List<FileTraversal> fileTraversals;

    private SelectPictureAdapter pictureAdapter;

    private PictureFilePopWindow filePopWindow;
    /**
     * Index into fileTraversals of the folder on show, given to the popup; it starts at 0, which
     * is the all-pictures entry when one was added.
     */
    private int selectedFileIndex;
    private int fromWhere;
    private int matchCount;
    private SelectPictureUtil pictureUtil;
    /**
     * Held per instance. Only the fromWhere branches in initData set it; other values keep the
     * default of 9.
     */
    private int maxSelectCount = 9;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_picture);
        ButterKnife.inject(this);
        HermesEventBus.getDefault().register(this);
        initData();
        initListeners();
    }

    private void initData() {
        Intent intent = getIntent();
        fromWhere = intent.getIntExtra(TAG_FROM_WHERE, 0);
        matchCount = intent.getIntExtra(TAG_MATCH_ID, 0);
        // Limits: 1 gives 9, 2 and 3 give 1, 5 gives 9 minus matchCount, 6 gives 20 minus matchCount.
        // For example, fromWhere 6 with matchCount 15 allows 5 more; fromWhere 5 with matchCount 9 gives
        // 0, so the first tap already hits the limit.
        if (fromWhere == 1) {// 说明是从动态的图片点击过来的
            maxSelectCount = 9;
        } else if (fromWhere == 2) {// 从我的故事图片+点击过来的
            maxSelectCount = 1;
        } else if (fromWhere == 3) {
            maxSelectCount = 1;
        } else if (fromWhere == 5) {// 简评
            maxSelectCount = 9 - matchCount;
        } else if (fromWhere == 6) {//故事
            maxSelectCount = 20 - matchCount;
        }
        themeNameText.setText(R.string.publish_picture);
        filterNameText.setText("完成");
        // The counter starts at 0 over the limit; itemClickListener rewrites it after each change.
        selectedText.setText("已 选（0/" + String.valueOf(maxSelectCount) + "）");
        allPhotos = new ArrayList<NativePhotoModel>();
        selectedPhotos = new ArrayList<NativePhotoModel>();
        pictureAdapter = new SelectPictureAdapter(this, itemClickListener);
        nativePhotoGridview.setAdapter(pictureAdapter);
        pictureUtil = new SelectPictureUtil(this);
        // When no folders are found this is null or empty, so the grid stays empty and the folder
        // button does nothing.
        fileTraversals = pictureUtil.LocalImgFileList();
        if (fileTraversals != null && fileTraversals.size() > 0) {
            for (FileTraversal traversal : fileTraversals) {
                if (traversal.filecontent != null && traversal.filecontent.size() > 0) {
                    allPhotos.addAll(traversal.filecontent);
                }
            }
            // The all-pictures folder is added only when at least one picture was found.
            if (allPhotos != null && allPhotos.size() > 0) {
                pictureAdapter.fillData(allPhotos, false);
                FileTraversal traversal = new FileTraversal();
                traversal.setFilename("所有图片");
                traversal.setFilecontent(allPhotos);
                // Inserting at index 0 makes popup positions line up with this list, and the grid
                // already shows this entry's pictures.
                fileTraversals.add(0, traversal);
            }
        }
    }

    private void initListeners() {
        leftBackButton.setOnClickListener(this);
        filterNameText.setOnClickListener(this);
        previewText.setOnClickListener(this);
        picFileText.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_back_button:
                finish();
                break;
            case R.id.filter_name_text:
                // With an empty selection the page stays open and only a toast is shown.
                if (selectedPhotos != null && selectedPhotos.size() > 0) {
                    // fromWhere 1 opens the publish page, 2 and 6 both post StoryPicsEveBus, and 5
                    // posts SnowCommentPicsEveBus.
                    if (fromWhere == 1) {
                        // 跳转发表动态页面
                        ToggleActivityUtils.toPublishDynamicActivity(this, selectedPhotos, 1);
                        finish();
                    } else if (fromWhere == 2) {
                        HermesEventBus.getDefault().post(new StoryPicsEveBus(selectedPhotos));
                        finish();
                    } else if (fromWhere == 5) {
                        //简评
                        HermesEventBus.getDefault().post(new SnowCommentPicsEveBus(selectedPhotos));
                        finish();
                    } else if (fromWhere == 6) {
                        //故事
                        HermesEventBus.getDefault().post(new StoryPicsEveBus(selectedPhotos));
                        finish();
                    } else {
                        // Every other value, including 3 and the default 0, sends only the path of
                        // the first picture.
                        HermesEventBus.getDefault().post(new SelectCerImageEveBus(selectedPhotos.get(0).getPath()));
                        finish();
                    }
                } else {
                    ToastUtils.show(this, "您还没有选择任何图片呦~");
                }
                break;
            case R.id.pic_file_text:
                if (fileTraversals != null && fileTraversals.size() > 0) {
                    showFilePopup(fileTraversals);
                }
                break;
            case R.id.preview_text:
                if (selectedPhotos != null && selectedPhotos.size() > 0) {
                    // The last argument to the scan page is 4 for fromWhere 3 and 1 otherwise, and
                    // the scan always starts at index 0.
                    if (fromWhere != 3) {
                        ToggleActivityUtils.toDyPhotoScanActivity(this, selectedPhotos, 0, 1);
                    } else {
                        ToggleActivityUtils.toDyPhotoScanActivity(this, selectedPhotos, 0, 4);
                    }
                } else {
                    ToastUtils.show(this, "您还没有选择任何图片呦~");
                }
                break;
        }
    }

    private void showFilePopup(List<FileTraversal> listData) {
        // A new popup is built on each tap and is given the current folder index.
        filePopWindow = new PictureFilePopWindow(this, listData, selectedFileIndex);
        filePopWindow.showAtLocation(activitySelectPicture, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Toggles one picture. Adding is refused when the count reaches maxSelectCount, so the count
     * cannot pass a limit it started under. Removal goes by object equality.
     */
    SelectPictureAdapter.OnItemClickClass itemClickListener = new SelectPictureAdapter.OnItemClickClass() {
        @Override
        public void OnItemClick(View v, int position, CheckBox cb, List<NativePhotoModel> data) {
            ImageView shadowImage = (ImageView) v.findViewById(R.id.shadow_image);
            // The new model is replaced at once by the tapped item, so the check status is set on
            // the adapter's own objects.
            NativePhotoModel photoModel = new NativePhotoModel();
            photoModel = data.get(position);
            // The CheckBox state, not selectedPhotos, decides whether this tap removes or adds.
            if (cb.isChecked()) {
                cb.setChecked(false);
                shadowImage.setVisibility(View.GONE);
                photoModel.setCheckStatus(false);
                selectedPhotos.remove(photoModel);
                selectedText.setText("已 选（" + String.valueOf(selectedPhotos.size()) + "/" + String.valueOf(maxSelectCount) + "）");
            } else {
                // At the limit the tap adds nothing and the box is made non-clickable.
                if (selectedPhotos.size() >= maxSelectCount) {
                    ToastUtils.show(SelectPictureActivity.this, "最多只能选择" + String.valueOf(maxSelectCount) + "张图片呦~");
                    cb.setClickable(false);
                } else {
                    cb.setChecked(true);
                    shadowImage.setVisibility(View.VISIBLE);
                    photoModel.setCheckStatus(true);
                    selectedPhotos.add(photoModel);
                    selectedText.setText("已 选（" + String.valueOf(selectedPhotos.size()) + "/" + String.valueOf(maxSelectCount) + "）");
                }
            }
        }
    };

    /**
     * Closes this picker when a publish flow reports that it has finished; it runs on the main
     * thread because it calls finish.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FinishDyPublishEveBus eventBus) {
        if (eventBus.isFinish) {
            finish();
        }
    }

    @Subscribe
    public void onEvent(Boolean flag) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SelectedFileEveBus eventBus) {
        // eventBus.position indexes fileTraversals directly, with 0 as the all-pictures entry when
        // one is present.
        if (fileTraversals != null && fileTraversals.size() > 0) {
            selectedFileIndex = eventBus.position;
            if (pictureAdapter != null) {
                // Switching folders refills the grid but leaves selectedPhotos untouched, so picks
                // from other folders still count toward the limit.
                pictureAdapter.fillData(fileTraversals.get(eventBus.position).filecontent, false);
            }
            // picFileText is nulled by ButterKnife.reset in onDestroy, hence the check.
            if (picFileText != null) {
                picFileText.setText(fileTraversals.get(eventBus.position).filename);
            }

        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.reset(this);
        // Unregistering stops the folder and finish events from reaching this instance.
        HermesEventBus.getDefault().unregister(this);
    }
}
