/*
 * Screen for the user's own published tutorial videos, shown in three tabs, with a publish action
 * and sharing. onCreate binds the views, registers with the event bus and builds a pager whose
 * three fragments line up by index with three tab titles. Tapping the publish text opens video
 * selection once both storage permissions are held; otherwise it asks for them and carries on in
 * onRequestPermissionsResult. A TeachSelfShareEveBus event stores a share URL and asks the
 * presenter for content, which showContent passes to ShareUtils. onDestroy undoes the binding and
 * the bus registration.
 */
package com.calvono.huabei.views.activity;

import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calvono.huabei.R;
import com.calvono.huabei.model.ShareContentModel;
import com.calvono.huabei.model.TeachSelfShareEveBus;
import com.calvono.huabei.presenters.Presenter_Share;
import com.calvono.huabei.presenters.mvpinterface.Inter_ShareContent;
import com.calvono.huabei.utils.NetWorkUtils;
import com.calvono.huabei.utils.ShareUtils;
import com.calvono.huabei.utils.ToastUtils;
import com.calvono.huabei.utils.ToggleActivityUtils;
import com.calvono.huabei.views.adapter.HomeViewPagerAdapter;
import com.calvono.huabei.views.baseview.BaseFragmentActivity;
import com.calvono.huabei.views.fragment.AskForVideoFragment;
import com.calvono.huabei.views.fragment.TeachedVideoFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import xiaofei.library.hermeseventbus.HermesEventBus;

/**
 * @类的介绍 个人页面的自己发布的教程视频
 */
public class SelfTeachActivity extends BaseFragmentActivity implements ViewPager.OnPageChangeListener, View.OnClickListener, Inter_ShareContent {

    /**
     * Filled by ButterKnife.inject in onCreate and nulled by ButterKnife.reset in onDestroy, so
     * these views are only usable between those two calls.
     */
    @InjectView(R.id.left_back_button)
    ImageButton leftBackButton;
    @InjectView(R.id.theme_name_text)
    TextView themeNameText;
    @InjectView(R.id.tab_bar)
    TabLayout tabBar;
    @InjectView(R.id.my_teach_view_pager)
    ViewPager myTeachViewPager;
    @InjectView(R.id.self_teach_activity)
    RelativeLayout selfTeachActivity;
    @InjectView(R.id.filter_name_text)
    TextView filterNameText;
    private FragmentManager fragmentManager;
    private HomeViewPagerAdapter pagerAdapter;
    private List<String> tabTitles;
    /**
     * Being a compile-time constant lets it serve as a switch case label in
     * onRequestPermissionsResult, which only recognizes results requested with this same value.
     */
    private final int permissionRequestCode = 140;
    /**
     * The fragment at index i is shown under the title at the same index of tabTitles; init adds
     * three of each in matching order.
     */
    private List<Fragment> fragments = new ArrayList<Fragment>();
    /**
     * 0 opens the first tab when the screen starts.
     */
    private int currentTabIndex = 0;
    private int placeholderInt;
    private Presenter_Share presenter;
    /**
     * Set by each share event before the presenter is called; showContent shares nothing while it
     * is null.
     */
    private String shareUrl;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_self_teach);
        // Views must be injected before init, which dereferences them.
        ButterKnife.inject(this);
        // Paired with the unregister in onDestroy, so events reach only a live activity.
        HermesEventBus.getDefault().register(this);
        init();
        setClickListeners();
    }


    /**
     * 初始化标题、标签页和分享Presenter
     */
    private void init() {
        filterNameText.setText(("发布"));
        themeNameText.setText(R.string.my_teach);
        tabTitles = new ArrayList<String>();
        tabTitles.add(getResources().getString(R.string.need_comment));
        tabTitles.add(getResources().getString(R.string.steal_study));
        tabTitles.add(getResources().getString(R.string.give_comment));
        // Added in the same order as the titles above; the two TeachedVideoFragment pages differ
        // only in their second argument, 6 versus 4.
        fragments.add(AskForVideoFragment.newInstance(0, 5));
        fragments.add(TeachedVideoFragment.newInstance(0, 6, null));
        fragments.add(TeachedVideoFragment.newInstance(0, 4, null));
        fragmentManager = getSupportFragmentManager();
        pagerAdapter = new HomeViewPagerAdapter(fragmentManager, fragments, tabTitles, myTeachViewPager);
        myTeachViewPager.setAdapter(pagerAdapter);
        // The tabs take their labels from the pager adapter, which was given tabTitles.
        tabBar.setupWithViewPager(myTeachViewPager);
        myTeachViewPager.setOnPageChangeListener(this);
        myTeachViewPager.setCurrentItem(currentTabIndex);
        // The guard keeps a single presenter even if init runs again.
        if (presenter == null) {
            presenter = new Presenter_Share(this, this);
        }
    }

    private void setClickListeners() {
        leftBackButton.setOnClickListener(this);
        filterNameText.setOnClickListener(this);


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_back_button:
                finish();
                break;
            case R.id.filter_name_text:
                // Both read and write storage must already be granted to go straight to video
                // selection.
                if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                        && ActivityCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    ToggleActivityUtils.toSelectVideoActivity(this, 4, "");
                } else {
                    // Below Android M no runtime request is made, so there the click does nothing
                    // while a permission is missing.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        this.requestPermissions(new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE
                                , android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, permissionRequestCode);
                    }
                }

                break;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Re-selects the page the pager has just reported as selected.
        myTeachViewPager.setCurrentItem(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void showContent(ShareContentModel.DataBean content) {
        // Needs both the presenter's content and the URL from the event; if either is null,
        // sharing is skipped without notice. The root layout view is passed to ShareUtils along
        // with the content fields.
        if (content != null && shareUrl != null)
            ShareUtils.shareOption(selfTeachActivity, this, content.getTitle(), content.getDesc(), shareUrl, content.getIcon_url().getX300(), content.getDownload_url());
    }

    @Subscribe
    public void onEvent(Boolean isNeedUpdate) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TeachSelfShareEveBus eveBus) {
        // Stored before getContent so the URL is in place when the content reaches showContent; if
        // several events arrive, the last one wins.
        shareUrl = eveBus.shareUrl;
        if (presenter != null)
            presenter.getContent(eveBus.teachId, null, 20);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.reset(this);
        HermesEventBus.getDefault().unregister(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case permissionRequestCode:
                // An empty result array, as when the request is interrupted, leads to no action
                // and no toast.
                if (grantResults != null && grantResults.length > 0) {
                    // Only the first entry, the read permission, decides the outcome; the write
                    // result at index 1 is not read.
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        // When isLowMemory is true, a low-storage toast is shown instead of
                        // opening selection.
                        if (NetWorkUtils.isLowMemory(this)) {
                            ToastUtils.show(this, "手机内存不足，无法发布视频~");
                        } else {
                            ToggleActivityUtils.toSelectVideoActivity(this, 4, "");
                        }
                    } else {
                        ToastUtils.show(this, "使用存储卡的权限未开启");
                    }
                }
        }
        // Called for every request code, including ones this switch does not handle.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
