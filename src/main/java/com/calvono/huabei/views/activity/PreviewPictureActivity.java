/*
 * Shows one local photo handed over by intent and lets the user go on to publish it. onCreate
 * binds the views, registers with HermesEventBus, reads the photo in init and then wires the two
 * buttons; onDestroy undoes the binding and the registration. The confirm button wraps the photo
 * in a one-element list with media type 1 and passes it to the publish screen. A
 * FinishDyPublishEveBus event whose isFinish is true closes this screen.
 */
package com.calvono.huabei.views.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calvono.huabei.R;
import com.calvono.huabei.model.FinishDyPublishEveBus;
import com.calvono.huabei.model.NativePhotoModel;
import com.calvono.huabei.utils.ImageUtils;
import com.calvono.huabei.utils.ToggleActivityUtils;
import com.calvono.huabei.views.baseview.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import xiaofei.library.hermeseventbus.HermesEventBus;

/**
 * Description：预览图片界面
 */
public class PreviewPictureActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Intent extra key under which the caller stores the Serializable NativePhotoModel to preview.
     */
    public static final String TAG_SELECTED_DATA = "PreviewPictureActivity.tag_selected_data";

    @InjectView(R.id.left_back_button) ImageButton leftBackButton;
    @InjectView(R.id.theme_name_text) TextView themeNameText;
    @InjectView(R.id.right_button) ImageButton rightButton;
    @InjectView(R.id.show_image) ImageView showImage;
    /*图片自身数据，用于发布*/
    private NativePhotoModel photo;


    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview_picture);
        ButterKnife.inject(this);
        // Registered here and unregistered in onDestroy, so finish events reach this screen only
        // while it exists.
        HermesEventBus.getDefault().register(this);
        init();
        setListeners();
    }


    private void init() {
        themeNameText.setText(R.string.preview);
        rightButton.setImageResource(R.drawable.select_picture_finish);
        // The starting intent must carry extras, since getExtras() returns null when there are
        // none; a bundle without this key yields a null photo, which is then neither shown nor
        // published.
        photo=(NativePhotoModel) getIntent().getExtras().getSerializable(TAG_SELECTED_DATA);
        if (photo != null) {
            ImageUtils.showNetworkImg(this, showImage, photo.getPath(), R.drawable.default_card);
        }
    }


    private void setListeners() {
        leftBackButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
    }


    @Override public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_back_button:
                finish();
                break;
            case R.id.right_button:
                /**
                 * 直接到发布界面
                 */
                if (photo == null) {
                    // With no photo read from the intent, the confirm button does nothing.
                    break;
                }
                // Media type 1 is set for a photo, while the video preview sets 2 for a transcoded
                // recording before publishing.
                photo.setMediaType(1);
                List<NativePhotoModel> models = new ArrayList<>();
                models.add(photo);
                ToggleActivityUtils.toPublishDynamicActivity(this, models, 1);
                break;
        }
    }


    /**
     * Runs on the main thread because it calls finish(); PreviewVideoActivity posts
     * FinishDyPublishEveBus(true) for source 6, which closes this screen too if it is still open.
     */
    @Subscribe(threadMode = ThreadMode.MAIN) public void onEventMainThread(FinishDyPublishEveBus event) {
        if (event.isFinish) {
            finish();
        }
    }


    @Subscribe public void onEvent(Boolean finish) {

    }


    @Override protected void onDestroy() {
        super.onDestroy();
        // Clears the injected views before unregistering, the reverse of the setup order in
        // onCreate.
        ButterKnife.reset(this);
        HermesEventBus.getDefault().unregister(this);
    }
}
