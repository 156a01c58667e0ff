/*
 * Hosts a single MainTrackFragment full-screen inside containerMT. On back, or through exitToMain,
 * it returns the user to the main activity with a slide-out animation. The index read from the
 * intent is kept only to be passed back through ToggleActivityUtils.toMainActivity.
 */
package com.calvono.huabei.views.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calvono.huabei.R;
import com.calvono.huabei.utils.ToggleActivityUtils;
import com.calvono.huabei.views.baseview.BaseFragmentActivity;
import com.calvono.huabei.views.fragment.MainTrackFragment;

public class MainTrackActivity extends BaseFragmentActivity {
    public static final String TAG_CURRENT_INDEX = "MainTrackActivity.tag_current_index";
    private int currentIndex;
    @InjectView(R.id.containerMT)
    FrameLayout containerMT;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_track);
        ButterKnife.inject(this);
        // Defaults to 0 when the caller did not put the extra.
        currentIndex = getIntent().getIntExtra(TAG_CURRENT_INDEX,0);
        containerMT.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        // After a recreation the fragment manager restores the fragment that was already attached,
        // so this null check keeps a second copy from being added.
        if (getSupportFragmentManager().findFragmentById(R.id.containerMT) == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.containerMT, MainTrackFragment.newInstance()).commit();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent evt) {
        // Returning true consumes back, so the default finish never runs; navigation takes the
        // same path and exit animation as exitToMain.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            ToggleActivityUtils.toMainActivity(this,currentIndex);
            overridePendingTransition(0, R.anim.slide_out_from_bottom);
            return true;
        }
        return super.onKeyDown(keyCode, evt);
    }

    public void exitToMain() {
        ToggleActivityUtils.toMainActivity(this,currentIndex);
        overridePendingTransition(0, R.anim.slide_out_from_bottom);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.reset(this);
    }
}
