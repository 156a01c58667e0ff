/*
 * A screen that shows a fixed title and a back button, and hosts a RaceFragment inside
 * containerRace. onCreate inflates the layout, binds the views, then sets the title, wires the
 * click listener and attaches the fragment. Pressing back finishes the activity, and onDestroy
 * releases the view bindings.
 */
package com.calvono.huabei.views.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calvono.huabei.R;
import com.calvono.huabei.views.baseview.BaseFragmentActivity;
import com.calvono.huabei.views.fragment.RaceFragment;

/**
 *
 * 赛事
 */
public class RaceActivity extends BaseFragmentActivity implements View.OnClickListener {

    @InjectView(R.id.left_back_button)
    ImageButton leftBackButton;

    @InjectView(R.id.theme_name_text)
    TextView themeNameText;

    @InjectView(R.id.containerRace)
    FrameLayout containerRace;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_race);
        // Binding must come before initViews, which uses all three fields.
        ButterKnife.inject(this);

        initViews();
    }

    /**
     * 初始化主要控件
     */
    private void initViews() {

        themeNameText.setText(R.string.race);

        leftBackButton.setOnClickListener(this);

        // The support FragmentManager is used because the activity extends BaseFragmentActivity
        // and RaceFragment is added through it.
        FragmentManager fm = getSupportFragmentManager();
        // Adds a new RaceFragment into containerRace unless one was already restored.
        if (fm.findFragmentById(R.id.containerRace) == null) {
            fm.beginTransaction().add(R.id.containerRace, RaceFragment.newInstance()).commit();
        }

    }

    @Override
    public void onClick(View v) {
        // Only the back button is registered with this listener, so any other id does nothing.
        switch (v.getId()) {
            case R.id.left_back_button:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulls the bound views after the superclass teardown.
        ButterKnife.reset(this);
    }
}
