/*
 * Lets the user post a review of a ski resort: six star ratings, a text comment and optional
 * photos, submitted through Presenter_SnowComment. onCreate injects the views, registers with
 * HermesEventBus and then runs init and bindListeners. Taps on the star grids record a score in
 * starModel and mark the form as rated. Tapping the publish text validates the form and hands
 * photos, text, resort id and scores to the presenter. Picked and deleted photos arrive as bus
 * events that rebuild the photo grid. The canSubmit flag blocks a second submission until an
 * IsSendAgainEveBus event with isSend true re-enables it.
 */
package com.calvono.huabei.views.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calvono.huabei.R;
import com.calvono.huabei.model.IsSendAgainEveBus;
import com.calvono.huabei.model.NativePhotoModel;
import com.calvono.huabei.model.RanchComStarModel;
import com.calvono.huabei.model.SnowCommentDelPicEveBus;
import com.calvono.huabei.model.SnowCommentPicsEveBus;
import com.calvono.huabei.presenters.Presenter_SnowComment;
import com.calvono.huabei.presenters.mvpinterface.CommonInter;
import com.calvono.huabei.utils.ToastUtils;
import com.calvono.huabei.utils.ToggleActivityUtils;
import com.calvono.huabei.views.adapter.DyPubPhotoAdapter;
import com.calvono.huabei.views.adapter.RanchComStarAdapter;
import com.calvono.huabei.views.baseview.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import xiaofei.library.hermeseventbus.HermesEventBus;

public class SnowCommentActivity extends BaseActivity implements View.OnClickListener, CommonInter {
    @InjectView(R.id.left_back_button)
    ImageButton leftBackButton;
    @InjectView(R.id.theme_name_text)
    TextView themeNameText;
    @InjectView(R.id.filter_name_text)
    TextView filterNameText;
    @InjectView(R.id.one_star_grid)
    GridView oneStarGrid;
    @InjectView(R.id.two_star_grid)
    GridView twoStarGrid;
    @InjectView(R.id.three_star_grid)
    GridView threeStarGrid;
    @InjectView(R.id.four_star_grid)
    GridView fourStarGrid;
    @InjectView(R.id.five_star_grid)
    GridView fiveStarGrid;
    @InjectView(R.id.six_star_grid)
    GridView sixStarGrid;
    @InjectView(R.id.comment_edit)
    EditText commentEdit;
    @InjectView(R.id.image_grid)
    GridView imageGrid;
    @InjectView(R.id.add_image)
    ImageView addImage;
    @InjectView(R.id.hint_count_text)
    TextView hintCountText;
    @InjectView(R.id.progress_bar)
    ProgressBar progressBar;
    /**
     * Intent extra key for the resort id; getStringExtra yields null when it is absent, and that
     * value is passed on to upFiles.
     */
    public static final String TAG_RESORT_ID = "SnowCommentActivity.tag_resort_id";

    private RanchComStarAdapter oneStarAdapter;
    private RanchComStarAdapter twoStarAdapter;
    private RanchComStarAdapter threeStarAdapter;
    private RanchComStarAdapter fourStarAdapter;
    private RanchComStarAdapter fiveStarAdapter;
    private RanchComStarAdapter sixStarAdapter;
    private DyPubPhotoAdapter photoAdapter;
    private Presenter_SnowComment presenter;
    /**
     * Collects one score per category: traffic, ski outfit, slope, canteen service, accommodation
     * and consultation. Each score is set by the matching grid.
     */
    private RanchComStarModel starModel;
    /**
     * Holds only real picked photos. The placeholder tile shown in the grid is added to a separate
     * copy and never stored here.
     */
    private List<NativePhotoModel> selectedPhotos;
    /**
     * Set by a tap on any one of the six grids. Submission needs it, so rating a single category
     * is enough to pass the check.
     */
    private boolean hasRated;
    private String resortId;
    /**
     * Starts true. onClick clears it when an upload starts, and only the IsSendAgainEveBus handler
     * sets it back.
     */
    private boolean canSubmit = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_snow_comment);
        ButterKnife.inject(this);
        // The bus registration is needed for the photo and resend handlers below to receive
        // events. onDestroy removes it.
        HermesEventBus.getDefault().register(this);
        init();
        bindListeners();
    }

    private void init() {
        resortId = getIntent().getStringExtra(TAG_RESORT_ID);
        themeNameText.setText("雪场评价");
        filterNameText.setText("发表");
        if (presenter == null) {
            presenter = new Presenter_SnowComment(this, this);
        }
        selectedPhotos = new ArrayList<>();
        starModel = new RanchComStarModel();
        oneStarAdapter = new RanchComStarAdapter(this);
        oneStarGrid.setAdapter(oneStarAdapter);
        twoStarAdapter = new RanchComStarAdapter(this);
        twoStarGrid.setAdapter(twoStarAdapter);
        threeStarAdapter = new RanchComStarAdapter(this);
        threeStarGrid.setAdapter(threeStarAdapter);
        fourStarAdapter = new RanchComStarAdapter(this);
        fourStarGrid.setAdapter(fourStarAdapter);
        fiveStarAdapter = new RanchComStarAdapter(this);
        fiveStarGrid.setAdapter(fiveStarAdapter);
        sixStarAdapter = new RanchComStarAdapter(this);
        sixStarGrid.setAdapter(sixStarAdapter);
        photoAdapter = new DyPubPhotoAdapter(this);
        imageGrid.setAdapter(photoAdapter);
        // Passes 0 to each star adapter, which is below the smallest value a tap passes (position
        // + 1, at least 1), so every row starts with no score shown.
        oneStarAdapter.fillData(0);
        twoStarAdapter.fillData(0);
        threeStarAdapter.fillData(0);
        fourStarAdapter.fillData(0);
        fiveStarAdapter.fillData(0);
        sixStarAdapter.fillData(0);
    }

    private void bindListeners() {
        leftBackButton.setOnClickListener(this);
        filterNameText.setOnClickListener(this);
        addImage.setOnClickListener(this);

        // Grid positions start at 0, so the shown star count is position + 1. Tapping the third
        // star gives position 2, which calls fillData(3) and setTraffic(3).
        oneStarGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                oneStarAdapter.fillData(position + 1);
                starModel.setTraffic(position + 1);
                hasRated = true;
            }
        });
        twoStarGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                twoStarAdapter.fillData(position + 1);
                starModel.setSki_outfit(position + 1);
                hasRated = true;
            }
        });
        threeStarGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                threeStarAdapter.fillData(position + 1);
                starModel.setSki_slope(position + 1);
                hasRated = true;
            }
        });
        fourStarGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                fourStarAdapter.fillData(position + 1);
                starModel.setCanteen_service(position + 1);
                hasRated = true;
            }
        });
        fiveStarGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                fiveStarAdapter.fillData(position + 1);
                starModel.setAccommodation(position + 1);
                hasRated = true;
            }
        });
        sixStarGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                sixStarAdapter.fillData(position + 1);
                starModel.setConsultation(position + 1);
                hasRated = true;
            }
        });
        commentEdit.addTextChangedListener(commentWatcher);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_back_button:
                finish();
                break;
            case R.id.add_image:
                // If either storage permission is missing, permission is requested on API M and
                // later and the tap returns. Below M the request is skipped and the tap does
                // nothing.
                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                        || ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        // 当前没有权限,需要进行处理
                        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, PERMISSION_REQUEST_CODE);
                    }
                    return;
                }
                // Opens the picture picker with the number of photos already selected, so the
                // picker knows how many are taken.
                ToggleActivityUtils.toSelectPictureActivity(this, 5, selectedPhotos.size());
                break;
            case R.id.filter_name_text:
                String content = commentEdit.getText().toString();
                // Checks run in order: a score is needed first, then non-empty text, then at least
                // 15 characters. A 14-character comment shows the length toast and is not sent.
                if (!hasRated) {
                    ToastUtils.show(this, "您还没有点评呦！");
                } else if (content.equals("")) {
                    ToastUtils.show(this, "您还没写评论呦！");
                } else if (content.length() < 15) {
                    ToastUtils.show(this, "评论不能少于15个字！");
                } else {
                    if (canSubmit){
                        // Cleared before the upload begins, so further taps are ignored until the
                        // resend event arrives.
                        canSubmit = false;
                        presenter.upFiles(selectedPhotos, content, resortId, starModel);
                    }
                }
                break;
        }
    }

    /**
     * Request code used in the permission request above, and matched in
     * onRequestPermissionsResult.
     */
    private static final int PERMISSION_REQUEST_CODE = 886;

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case PERMISSION_REQUEST_CODE:
                if (grantResults != null && grantResults.length > 0) {
                    // grantResults follows the order of the request, so entry 0 is the
                    // WRITE_EXTERNAL_STORAGE result. When it is granted, the picker opens just as
                    // a normal tap would.
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        ToggleActivityUtils.toSelectPictureActivity(this, 5, selectedPhotos.size());
                    } else {
                        ToastUtils.show(this, "使用相册的权限未开启");
                    }
                }
                break;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Subscribe
    public void onEvent(Boolean isTest) {

    }

    /**
     * Appends the picked photos, then shows a copy with one empty NativePhotoModel tile added
     * while fewer than 9 are present. With 3 kept and 2 new, the grid shows 5 photos plus the
     * tile; at 9 there is no tile. A null list is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SnowCommentPicsEveBus eventBus) {
        if (eventBus.datas != null) {
            addImage.setVisibility(View.GONE);
            imageGrid.setVisibility(View.VISIBLE);
            selectedPhotos.addAll(eventBus.datas);
            // A copy is built so the placeholder tile never enters selectedPhotos, whose size goes
            // to the picker and whose contents go to upFiles.
            List<NativePhotoModel> models = new ArrayList<>();
            models.addAll(selectedPhotos);
            if (models.size() < 9) {
                models.add(new NativePhotoModel());
            }
            photoAdapter.fillData(models);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SnowCommentDelPicEveBus eventBus) {
        if (selectedPhotos != null && selectedPhotos.size() > 0) {
            // Removes the entry the event names, but only when the list has items.
            selectedPhotos.remove(eventBus.position);
        }
        // The grid is rebuilt the same way as on adding, so with fewer than 9 photos a placeholder
        // tile is shown again.
        List<NativePhotoModel> models = new ArrayList<>();
        models.addAll(selectedPhotos);
        if (models.size() < 9) {
            models.add(new NativePhotoModel());
        }
        photoAdapter.fillData(models);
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
    public void showToast(String msg) {
        ToastUtils.show(this, msg);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(IsSendAgainEveBus eventBus) {
        // Only an event with isSend true unlocks submission; a false event leaves canSubmit as it
        // is.
        if (eventBus.isSend){
            canSubmit = true;
        }
    }

    /**
     * Keeps the length hint up to date and trims any text past 200 characters at the caret.
     */
    TextWatcher commentWatcher = new TextWatcher() {
        private CharSequence text;
        private int selectionStart;
        private int selectionEnd;
        private boolean showLimitWarning = true;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // The text is captured here and read in afterTextChanged, which runs after this method
            // for the same edit.
            text = s;
        }

        @Override
        public void afterTextChanged(Editable s) {
            selectionStart = commentEdit.getSelectionStart();
            selectionEnd = commentEdit.getSelectionEnd();
            // Above 15 characters the hint shows how many remain out of 200, for example 160 at a
            // length of 40. At 15 or fewer it shows the encouragement text.
            if (text.length() > 15) {
                int i = 200 - text.length();
                hintCountText.setText("文采真不错，你还可以再写" + i + "个字");
            } else {
                hintCountText.setText("加油少年，一口气写满15个字吧");
            }
            if (text.length() > 200) {
                // showLimitWarning belongs to this one watcher, so the 200-character toast appears
                // once per activity instance.
                if (showLimitWarning) {
                    ToastUtils.show(SnowCommentActivity.this, "最多可输入200个字！");
                    showLimitWarning = false;
                }
                // The excess is cut just before the caret, which is where the new input ended.
                // Pasting 5 characters to reach 205 with the caret at 120 gives excess 5 and
                // position 115, so 115 to 120 is deleted. Math.max keeps the start from going
                // below 0.
                int excess = text.length() - 200;
                int position = Math.max(0, selectionStart - excess);
                s.delete(position, position + excess);
                // setText runs this watcher again and moves the caret, so the caret is put back
                // where the removed characters were.
                commentEdit.setText(s);
                commentEdit.setSelection(position);
            }
        }
    };

    @Override
    protected void onDestroy() {
        // The views are cleared and the bus registration is removed together, so no bus event
        // reaches this activity once it is destroyed.
        super.onDestroy();
        ButterKnife.reset(this);
        HermesEventBus.getDefault().unregister(this);
    }
}
