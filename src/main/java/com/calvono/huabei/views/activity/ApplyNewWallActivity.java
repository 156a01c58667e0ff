/*
 * Screen for submitting a new wall: a form for name, a chosen track, address and description,
 * which hands a complete form to Presenter_ApplyNewWall. A track can arrive in the launching
 * intent or be picked later in the story-trail screen. That choice comes back as a
 * StoryTrailEveBus event over HermesEventBus, which this activity joins in onCreate and leaves in
 * onDestroy. A successful add is reported back as an AddWallSuccessEveBus event, which opens a
 * dialog whose know button closes the screen.
 */
package com.calvono.huabei.views.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calvono.huabei.R;
import com.calvono.huabei.model.AddWallSuccessEveBus;
import com.calvono.huabei.model.StoryTrailEveBus;
import com.calvono.huabei.presenters.Presenter_ApplyNewWall;
import com.calvono.huabei.utils.ToastUtils;
import com.calvono.huabei.utils.ToggleActivityUtils;
import com.calvono.huabei.utils.ViewUtils;
import com.calvono.huabei.views.baseview.BaseActivity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import xiaofei.library.hermeseventbus.HermesEventBus;

public class ApplyNewWallActivity extends BaseActivity implements View.OnClickListener {

    @InjectView(R.id.left_back_button)
    ImageButton leftBackButton;
    @InjectView(R.id.close_button)
    ImageButton closeButton;
    @InjectView(R.id.filter_name_text)
    TextView filterNameText;
    @InjectView(R.id.theme_name_text)
    TextView themeNameText;


    @InjectView(R.id.name_edit)
    EditText nameEdit;
    @InjectView(R.id.track_text)
    TextView trackText;
    @InjectView(R.id.track_layout)
    RelativeLayout trackLayout;
    @InjectView(R.id.address_edit)
    EditText addressEdit;
    @InjectView(R.id.descript_edit)
    EditText descriptEdit;


    /**
     * Sent with the submission; it is 0 when the intent carries no id and no track has been picked
     * yet.
     */
    private int trackId;
    private String trackName;
    public static final String TAG_TRACK_NAME = "ApplyNewWallActivity.tag_track_name";
    public static final String TAG_TRACK_ID = "ApplyNewWallActivity.tag_track_id";

    private Presenter_ApplyNewWall presenter;

    /**
     * Views must be injected before init and bindListeners touch them, and registration comes
     * first so track events can update the form from the start.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_new_wall);
        ButterKnife.inject(this);

        HermesEventBus.getDefault().register(this);

        init();
        bindListeners();
    }

    private void init() {
        Intent data = getIntent();
        trackId = data.getIntExtra(TAG_TRACK_ID, 0);
        trackName = data.getStringExtra(TAG_TRACK_NAME);


        themeNameText.setText("新雪场申请");
        filterNameText.setText("提交");
        filterNameText.setTextColor(ContextCompat.getColor(this, R.color.color_25b8c9));

        // With no usable name, the layout's own text for the track stays in place.
        if(trackName != null && !trackName.equals("")) {
            trackText.setText(trackName);
        }

        if(presenter == null) {
            presenter = new Presenter_ApplyNewWall(this);
        }
    }

    private void bindListeners() {
        leftBackButton.setOnClickListener(this);
        filterNameText.setOnClickListener(this);
        trackLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_back_button:
                finish();
                break;

            // Fields are checked in the order name, address, description. The first empty one
            // shows its own toast and stops, so nothing is sent until all three hold text. For
            // example, a filled name with an empty address warns only about the address.
            case R.id.filter_name_text:
                String name = nameEdit.getText().toString();
                String address = addressEdit.getText().toString();
                String descript = descriptEdit.getText().toString();

                if(name == null || name.equals("")) {
                    ToastUtils.show(this, "请输入新雪场名称");
                    return;
                }

                if(address == null || address.equals("")) {
                    ToastUtils.show(this, "请输入详细地址");
                    return;
                }

                if(descript == null || descript.equals("")) {
                    ToastUtils.show(this, "请输入详细介绍");
                    return;
                }

                // trackId is whichever value came last: the intent extra, or the id from the most
                // recent StoryTrailEveBus.
                presenter.addNewWall(name, trackId, address, descript);
                break;

            case R.id.track_layout:
                // The picked track is not returned as an activity result; it arrives through
                // onEventMainThread(StoryTrailEveBus).
                ToggleActivityUtils.toStoryTrailActivity(this, 2);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AddWallSuccessEveBus eventBus) {
        // A failed add does nothing here, and the form stays open as it was.
        if(eventBus.isSuccess) {
            showSuccessDialog();
        }
    }

    /**
     * Runs on the main thread. The null check on trackText covers an event that comes in after
     * reset has cleared the views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(StoryTrailEveBus eventBus) {
        if(eventBus != null && trackText != null) {
            trackText.setText(eventBus.title);
            this.trackId = eventBus.trackId;
        }
    }

    @Subscribe
    public void onEvent(Boolean isLogined) {

    }

    private void showSuccessDialog() {
        final View view = View.inflate(this, R.layout.know_dialog_hint_layout, null);
        // Any button in the dialog closes it, but only know_button also finishes the activity.
        ViewUtils.showKnowDiaog(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewUtils.closeKnowDiaog();
                if(v.getId() == R.id.know_button) {
                    finish();
                }
            }
        }, ApplyNewWallActivity.this, view,
                getResources().getString(R.string.apply_new_wall_success_hint),
                getResources().getString(R.string.know));
    }

    /**
     * The views are reset before unregistering, so an event delivered in between finds null
     * fields, which the track handler guards against.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.reset(this);
        HermesEventBus.getDefault().unregister(this);
    }
}
