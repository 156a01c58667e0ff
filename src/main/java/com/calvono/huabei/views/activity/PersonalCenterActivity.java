/*
 * Hosts the personal-centre screen. It reads the target user's id from an intent extra and places
 * a MainPersonalFragment for that user into the containerCenter frame, clearing the bound view
 * when destroyed.
 */
package com.calvono.huabei.views.activity;

import android.os.Bundle;
import android.widget.FrameLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calvono.huabei.R;
import com.calvono.huabei.views.baseview.BaseFragmentActivity;
import com.calvono.huabei.views.fragment.MainPersonalFragment;

/**
 * 个人中心的页面
 */
public class PersonalCenterActivity extends BaseFragmentActivity {
    public static final String TAG_USER_ID = "PersonalCenterActivity.tag_user_id";
    @InjectView(R.id.containerCenter)
    FrameLayout containerCenter;
    private String userId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_center);
        ButterKnife.inject(this);
        userId = getIntent().getStringExtra(TAG_USER_ID);
        // The fragment is added only on a fresh start. On recreation the fragment manager restores
        // the existing one, and adding again would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.containerCenter, MainPersonalFragment.newInstance(2, userId)).commit();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears containerCenter after the base class has finished its own teardown.
        ButterKnife.reset(this);
    }
}
