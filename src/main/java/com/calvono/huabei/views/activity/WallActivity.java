/*
 * Shows a screen with a titled header and a list fragment below it. onCreate inflates the layout,
 * binds the views and calls init, which titles the header, wires the back button to finish the
 * activity and puts a ResortListFragment into containerWP; onDestroy clears the bound views.
 */
package com.calvono.huabei.views.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calvono.huabei.R;
import com.calvono.huabei.views.baseview.BaseFragmentActivity;
import com.calvono.huabei.views.fragment.ResortListFragment;

/**
 * 照片墙视图界面
 */
public class WallActivity extends BaseFragmentActivity implements View.OnClickListener {
    @InjectView(R.id.left_back_button)
    ImageButton leftBackButton;
    @InjectView(R.id.theme_name_text)
    TextView themeNameText;
    @InjectView(R.id.containerWP)
    FrameLayout containerWP;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wall);
        // Binding must come first, because init sets text and a click listener on the
        // injected views.
        ButterKnife.inject(this);
        init();
    }

    private void init() {
        themeNameText.setText(R.string.photo_wall);
        leftBackButton.setOnClickListener(this);

        FragmentManager fragmentManager = this.getSupportFragmentManager();
        // When the activity is recreated from saved state, the fragment manager has already
        // restored the earlier fragment into containerWP, so returning here keeps a second list
        // from being stacked on top of it.
        if (fragmentManager.findFragmentById(R.id.containerWP) != null) {
            return;
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Fragment f = ResortListFragment.newInstance();
        // Adds a new ResortListFragment into containerWP when none is there yet, and only onCreate
        // calls this method.
        transaction.add(R.id.containerWP, f).commit();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_back_button:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the view fields after teardown stops the activity from keeping its views
        // referenced.
        ButterKnife.reset(this);
    }

}
