/*
 * Hosts the teaching screen: a tab bar over a two-page pager (one-to-one and tutorial), a ski-type
 * toggle, a video-picker button and a button to the user's own teaching page. onCreateView injects
 * the views, then initData picks skiType from the logged-in user's preference, setupViewPager
 * builds both pages with that skiType, and setListeners wires the clicks. The order matters
 * because the pages receive skiType when they are created. The fragment stays registered on
 * HermesEventBus from onCreate to onDestroy. It posts ski-type changes, and for a share event it
 * stores the URL and asks the share presenter for content, which then comes back through
 * showContent.
 */
package com.calvono.huabei.views.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calvono.huabei.R;
import com.calvono.huabei.model.ShareContentModel;
import com.calvono.huabei.model.TeachMainShareEveBus;
import com.calvono.huabei.model.UpdateSkiTypeEveBus;
import com.calvono.huabei.presenters.Presenter_Share;
import com.calvono.huabei.presenters.mvpinterface.Inter_ShareContent;
import com.calvono.huabei.presenters.mvpmanager.LoginManager;
import com.calvono.huabei.utils.NetWorkUtils;
import com.calvono.huabei.utils.ShareUtils;
import com.calvono.huabei.utils.ToastUtils;
import com.calvono.huabei.utils.ToggleActivityUtils;
import com.calvono.huabei.views.adapter.HomeViewPagerAdapter;
import com.calvono.huabei.views.baseview.BaseFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import xiaofei.library.hermeseventbus.HermesEventBus;

public class MainTeachFragment extends BaseFragment implements ViewPager.OnPageChangeListener, View.OnClickListener, Inter_ShareContent {
    @InjectView(R.id.board_text)
    ImageButton boardText;
    @InjectView(R.id.select_video_text)
    ImageButton selectVideoText;
    @InjectView(R.id.tab_bar)
    TabLayout tabBar;
    @InjectView(R.id.top_bar_layout)
    RelativeLayout topBarLayout;
    @InjectView(R.id.teach_view_pager)
    ViewPager teachViewPager;
    @InjectView(R.id.my_teach_button)
    ImageView myTeachButton;
    @InjectView(R.id.main_teach_fragment)
    RelativeLayout mainTeachFragment;

    private List<Fragment> fragments = new ArrayList<>();
    private List<String> titles;
    private HomeViewPagerAdapter pagerAdapter;

    private Activity activity;
    /**
     * Never reassigned in this class, so setupViewPager always opens page 0.
     */
    private int currentPage = 0;
    private FragmentManager fragmentManager;
    /**
     * Starts at 2, and only the values 1 and 2 are ever assigned: from the user's preference in
     * initData or from the board-button toggle.
     */
    private int skiType = 2;

    private Presenter_Share presenter;
    /**
     * Assigned only by onEventMainThread; while it is still null, showContent shares nothing.
     */
    private String shareUrl;

    public static MainTeachFragment newInstance() {
        return new MainTeachFragment();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        HermesEventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main_teach, container, false);
        ButterKnife.inject(this, view);

        initData();
        setupViewPager();
        setListeners();
        return view;
    }

    private void initData() {
        // 获取用户偏好
        if (LoginManager.getUserLogined(activity) != null){
            // Preferences 0 and 2 both give skiType 2 with the ski icon, and 1 gives skiType 1
            // with the snow icon; any other value keeps the default 2 and the layout's own icon.
            switch (LoginManager.getUserLogined(activity).getPreference()) {
                case 0:
                    skiType = 2;
                    boardText.setImageResource(R.drawable.teach_ski_icon);
                    break;
                case 1:
                    skiType = 1;
                    boardText.setImageResource(R.drawable.teach_snow_icon);
                    break;
                case 2:
                    skiType = 2;
                    boardText.setImageResource(R.drawable.teach_ski_icon);
                    break;
                default:
                    break;
            }
        }

        titles = new ArrayList<>();
        titles.add("一对一");
        titles.add("教程");

        // The presenter field outlives the view, so a recreated view reuses the existing presenter
        // instead of building a new one.
        if (presenter == null){
            presenter = new Presenter_Share(activity, this);
        }
    }

    private void setupViewPager() {
        // fragments is a field that survives onDestroyView, so without this clear a recreated view
        // would append a second pair of pages.
        fragments.clear();
        fragments.add(OneToOneFragment.newInstance(skiType));
        fragments.add(TeachTvFragment.newInstance(skiType));

        // The child manager ties the two pages to this fragment rather than to the activity.
        fragmentManager = getChildFragmentManager();
        pagerAdapter = new HomeViewPagerAdapter(fragmentManager, fragments, titles,teachViewPager);
        teachViewPager.setAdapter(pagerAdapter);
        tabBar.setupWithViewPager(teachViewPager);
        teachViewPager.setOnPageChangeListener(this);
        teachViewPager.setCurrentItem(currentPage);
    }

    private void setListeners() {
        boardText.setOnClickListener(this);
        myTeachButton.setOnClickListener(this);
        selectVideoText.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.board_text:
                // Flips between the two values: 1 becomes 2 with the ski icon, and anything else
                // becomes 1 with the snow icon. The existing pages are not rebuilt, so the new
                // value reaches them only through the posted event.
                if (skiType == 1) {
                    skiType = 2;
                    boardText.setImageResource(R.drawable.teach_ski_icon);
                } else {
                    skiType = 1;
                    boardText.setImageResource(R.drawable.teach_snow_icon);
                }
                HermesEventBus.getDefault().post(new UpdateSkiTypeEveBus(skiType));
                break;
            case R.id.select_video_text:
                // When isLowMemory reports true, return skips opening the video picker.
                if (NetWorkUtils.isLowMemory(activity)){
                    ToastUtils.show(activity, "手机内存不足，无法发布视频~");
                    return;
                }
                ToggleActivityUtils.toSelectVideoActivity(activity, 4, "");
                break;
            case R.id.my_teach_button:
                ToggleActivityUtils.toSelfTeachActivity(activity);
                break;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        teachViewPager.setCurrentItem(position);
        // The video-picker button is visible only on the one-to-one page (position 0). On any
        // other page it is INVISIBLE, so it still keeps its space in the layout.
        if (position == 0) {
            selectVideoText.setVisibility(View.VISIBLE);
        } else {
            selectVideoText.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void showContent(ShareContentModel.DataBean shareContent) {
        // Shares only when both the fetched content and the URL from the last share event are
        // present; the title, description, icon and download link come from the content.
        if (shareContent != null && shareUrl != null){
            ShareUtils.shareOption(mainTeachFragment,activity,shareContent.getTitle(),
                    shareContent.getDesc(),shareUrl,shareContent.getIcon_url().getX300(),shareContent.getDownload_url());
        }
    }

    @Subscribe
    public void onEvent(Boolean boo) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TeachMainShareEveBus bus) {
        // The URL is stored before the request so that it is ready when showContent receives the
        // response.
        shareUrl = bus.shareUrl;
        if (presenter != null){
            presenter.getContent(bus.teachId, null, 20);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the injected view fields so the fragment does not hold on to the destroyed layout.
        ButterKnife.reset(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, so bus events stop reaching this fragment once
        // it is destroyed.
        HermesEventBus.getDefault().unregister(this);
    }

}
