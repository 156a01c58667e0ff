/*
 * Shows a titled screen that hosts a single club fragment in a container, with a back button that
 * closes it; view fields are bound after the layout is set and released on destroy.
 */
package com.calvono.huabei.views.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calvono.huabei.R;
import com.calvono.huabei.views.baseview.BaseFragmentActivity;
import com.calvono.huabei.views.fragment.ClubFragment;

public class ClubListActivity extends BaseFragmentActivity implements View.OnClickListener {


    @InjectView(R.id.left_back_button)
    ImageButton leftBackButton;
    @InjectView(R.id.theme_name_text)
    TextView themeNameText;
    @InjectView(R.id.containerClub)
    FrameLayout containerClub;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_club_list);
        // Must follow setContentView, since binding looks the ids up in the inflated layout, and
        // must come before init, which uses the bound fields.
        ButterKnife.inject(this);
        init();
    }

    private void init(){
        themeNameText.setText(R.string.club);
        leftBackButton.setOnClickListener(this);

        // After recreation the fragment manager restores the earlier fragment into the container,
        // so one is added only when none is there, which avoids a stacked duplicate.
        if (getSupportFragmentManager().findFragmentById(R.id.containerClub) == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.containerClub, ClubFragment.newInstance()).commit();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.left_back_button:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.reset(this);
    }
}
