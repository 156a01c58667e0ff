/*
 * Hosts UploadedFragment inside the containerUpload frame, under a titled header whose back button
 * closes the screen.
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
import com.calvono.huabei.views.fragment.UploadedFragment;

public class UploadedActivity extends BaseFragmentActivity{

    @InjectView(R.id.left_back_button)
    ImageButton leftBackButton;
    @InjectView(R.id.theme_name_text)
    TextView themeNameText;

    @InjectView(R.id.containerUpload)
    FrameLayout containerUpload;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_uploaded);
        ButterKnife.inject(this);

        themeNameText.setText("我的上传");

        leftBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // After recreation the fragment manager restores the existing fragment into the container.
        // Adding only when the slot is empty prevents a second copy from being stacked on top.
        if (getSupportFragmentManager().findFragmentById(R.id.containerUpload) == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.containerUpload, UploadedFragment.newInstance()).commit();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the injected fields once the activity is destroyed.
        ButterKnife.reset(this);
    }
}
