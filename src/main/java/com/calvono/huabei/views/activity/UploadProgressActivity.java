/*
 * Shows the photos waiting to be uploaded, the remaining count, and buttons to restart or discard
 * the whole queue. The queue itself lives in SaveModelToSP. onStart re-reads it, and the button
 * handlers rewrite or clear it. The activity exchanges events with other parts of the app over
 * HermesEventBus. It receives UnUploadCountEveBus to update the count, and it posts
 * RestartQueueEveBus or UpdateQueueEveBus after changing the stored queue. Registration happens in
 * onCreate and is undone in onDestroy.
 */
package com.calvono.huabei.views.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calvono.huabei.R;
import com.calvono.huabei.model.NativePhotoModel;
import com.calvono.huabei.model.RestartQueueEveBus;
import com.calvono.huabei.model.UnUploadCountEveBus;
import com.calvono.huabei.model.UpdateQueueEveBus;
import com.calvono.huabei.network.OkHttpClientManager;
import com.calvono.huabei.utils.SaveModelToSP;
import com.calvono.huabei.utils.ToggleActivityUtils;
import com.calvono.huabei.views.adapter.UploadProgressAdapter;
import com.calvono.huabei.views.baseview.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import xiaofei.library.hermeseventbus.HermesEventBus;

public class UploadProgressActivity extends BaseActivity implements View.OnClickListener {

    @InjectView(R.id.left_back_button)
    ImageButton leftBackButton;
    @InjectView(R.id.theme_name_text)
    TextView themeNameText;
    @InjectView(R.id.overplus_count_text)
    TextView overplusCountText;
    @InjectView(R.id.upload_all_button)
    Button uploadAllButton;
    @InjectView(R.id.delete_all_button)
    Button deleteAllButton;
    @InjectView(R.id.progress_list)
    ListView progressList;
    @InjectView(R.id.progress_bar)
    ProgressBar progressBar;
    @InjectView(R.id.right_button)
    ImageButton rightButton;

    private UploadProgressAdapter adapter;

    /**
     * Snapshot of the stored queue taken in onStart. It is an empty list rather than null after
     * onStart, which the delete-all branch relies on when it calls clear.
     */
    private List<NativePhotoModel> photos;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_progress);
        ButterKnife.inject(this);
        // Registered before the views are configured, and unregistered only in onDestroy.
        HermesEventBus.getDefault().register(this);
        init();
        setListeners();
    }

    /**
     * 显示页面
     */
    private void init() {
        themeNameText.setText(R.string.photo_upload_progress);
        rightButton.setImageResource(R.drawable.my_upload);
        adapter = new UploadProgressAdapter(this);
        progressList.setAdapter(adapter);
    }

    private void setListeners() {
        leftBackButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
        uploadAllButton.setOnClickListener(this);
        deleteAllButton.setOnClickListener(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Re-read on every start, so coming back from another screen refreshes the count and the
        // list.
        photos = SaveModelToSP.getUploadPhotoSpInfo();
        if (photos == null) {
            photos = new ArrayList<>();
        }


        // A non-empty queue shows its size (for example 3) and gives both buttons the light_blue
        // color. An empty queue shows 0 and uses Unchecked_status.
        if (photos != null && photos.size() > 0) {

            overplusCountText.setText("剩余 " + String.valueOf(photos.size()) + " 张");
            deleteAllButton.setTextColor(getResources().getColor(R.color.light_blue));
            uploadAllButton.setTextColor(getResources().getColor(R.color.light_blue));
            // Delete-all detaches the adapter, so it is reattached here before the list is
            // refilled.
            if (progressList.getAdapter() == null) {
                progressList.setAdapter(adapter);
            }
            adapter.fillData();
        } else {
            overplusCountText.setText("剩余 " + "0 张");
            deleteAllButton.setTextColor(getResources().getColor(R.color.Unchecked_status));
            uploadAllButton.setTextColor(getResources().getColor(R.color.Unchecked_status));
        }
    }

    /**
     * MAIN delivery runs this on the UI thread, so the views can be changed directly. A count of
     * zero or below takes the second branch.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UnUploadCountEveBus bus) {
        //剩余多少张图片
        int remain = bus.count;
        if (remain > 0) {
            if (overplusCountText != null) {
                overplusCountText.setText("剩余 " + String.valueOf(remain) + " 张");
            }
            deleteAllButton.setTextColor(getResources().getColor(R.color.light_blue));
            uploadAllButton.setTextColor(getResources().getColor(R.color.light_blue));
        } else {
            overplusCountText.setText("剩余 " + "0 张");
            deleteAllButton.setTextColor(getResources().getColor(R.color.Unchecked_status));
            uploadAllButton.setTextColor(getResources().getColor(R.color.Unchecked_status));
        }
    }

    @Subscribe
    public void onEvent(Boolean b) {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_back_button://返回按钮
                finish();
                break;

            case R.id.right_button://我的上传

                ToggleActivityUtils.toUploadedActivity(this);
                break;

            case R.id.upload_all_button://全部上传

                // Reads the stored queue again rather than using photos. An empty or missing queue
                // ends onClick with no change.
                List<NativePhotoModel> queuedPhotos = SaveModelToSP.getUploadPhotoSpInfo();
                if (queuedPhotos == null || queuedPhotos.size() <= 0) {
                    return;
                }

                // Every photo whose status is not 0 is set to 0. The list is then saved before
                // RestartQueueEveBus is posted, so subscribers see the rewritten queue.
                for (NativePhotoModel photo : queuedPhotos) {
                    if (photo.getUploadStatus() != 0) {
                        //更新队列的状态
                        photo.setUploadStatus(0);
                    }
                }
                //保存更新的队列信息
                SaveModelToSP.saveUploadPhotoSpInfo(queuedPhotos);

                adapter.fillData();
                HermesEventBus.getDefault().post(new RestartQueueEveBus(true));
                break;

            case R.id.delete_all_button://全部删除
                //清空队列信息
                SaveModelToSP.clearUploadPhotoSpInfo();
                //取消上传
                OkHttpClientManager.getInstance().getOkHttpClient().dispatcher().cancelAll();
                //清空队列
                HermesEventBus.getDefault().post(new UpdateQueueEveBus(true));

                photos.clear();
                // Detaching the adapter empties the visible list. onStart reattaches it when
                // photos exist again.
                progressList.setAdapter(null);
                overplusCountText.setText("剩余 " + "0 张");
                deleteAllButton.setTextColor(getResources().getColor(R.color.Unchecked_status));
                uploadAllButton.setTextColor(getResources().getColor(R.color.Unchecked_status));
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        ButterKnife.reset(this);
        // Unregistering stops the bus from delivering count events to this finished activity.
        HermesEventBus.getDefault().unregister(this);

        if (adapter != null) {
            adapter = null;
        }
    }
}
