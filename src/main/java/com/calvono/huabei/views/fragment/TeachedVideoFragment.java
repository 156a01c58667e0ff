/*
 * Lists teaching videos of one video type, reloading from Presenter_TeachVideo each time the
 * fragment starts and showing a hint layout when offline or when nothing comes back. newInstance
 * puts a board type, a video type and a request condition in the arguments; onCreate reads them,
 * and initList hands them to the presenter and to TeachedVideoAdapter. The refresh button has two
 * jobs chosen by coachState: normally it reloads, but after noData finds a user without instructor
 * levels for video type 4, it opens the coach application screen. The fragment stays on
 * HermesEventBus from onCreate to onDestroy, and only video type 2 reacts to board-type events.
 */
package com.calvono.huabei.views.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calvono.huabei.R;
import com.calvono.huabei.model.TeachVideoModel;
import com.calvono.huabei.model.UpdateSkiTypeEveBus;
import com.calvono.huabei.presenters.Presenter_TeachVideo;
import com.calvono.huabei.presenters.mvpinterface.Inter_TeachVideo;
import com.calvono.huabei.presenters.mvpmanager.LoginManager;
import com.calvono.huabei.utils.NetWorkUtils;
import com.calvono.huabei.utils.ToastUtils;
import com.calvono.huabei.utils.ToggleActivityUtils;
import com.calvono.huabei.views.adapter.TeachedVideoAdapter;
import com.calvono.huabei.views.baseview.BaseFragment;
import com.calvono.huabei.views.behavior.IsChildRequestScrollListener;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import xiaofei.library.hermeseventbus.HermesEventBus;

/**
 * 教学视频列表fragment
 */
public class TeachedVideoFragment extends BaseFragment implements Inter_TeachVideo, IsChildRequestScrollListener {

    @InjectView(R.id.video_list)
    RecyclerView videoList;
    @InjectView(R.id.progress_bar)
    ProgressBar progressBar;
    @InjectView(R.id.hint_image)
    ImageView hintImage;
    @InjectView(R.id.hint_text)
    TextView hintText;
    @InjectView(R.id.refresh_button)
    Button refreshButton;
    @InjectView(R.id.no_layout)
    RelativeLayout noLayout;
    private Presenter_TeachVideo presenter;
    private TeachedVideoAdapter videoAdapter;
    private Activity activity;
    public static final String TAG_VIDEO_TYPE = "TeachedVideoFragment.tag_video_type";
    public static final String TAG_SKI_TYPE = "TeachedVideoFragment.tag_ski_type";
    public static final String TAG_REQUEST_CONDITION = "TeachedVideoFragment.tag_request_condition";
    private int videoType;             //视频类型
    private int skiType;               //滑雪板类型
    private String requestCondition;   //请求条件
    /**
     * Never changed in this class, so every request asks for page 1 and showDataList takes the
     * first-page branch.
     */
    private int page = 1;
    /**
     * 2 while the refresh button should open the coach application. noData sets it, and any click
     * or offline start sets it back to 0.
     */
    private int coachState;
    /**
     * The button's text from the layout, saved so onStart can restore it after noData has
     * relabelled the button.
     */
    private CharSequence refreshLabel;

    /**
     * Each value goes into the arguments under its TAG_ key, and onCreate reads them back.
     */
    public static TeachedVideoFragment newInstance(int ski_type, int video_type, String request_condition) {
        TeachedVideoFragment videoFragment = new TeachedVideoFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(TAG_SKI_TYPE, ski_type);
        bundle.putInt(TAG_VIDEO_TYPE, video_type);
        bundle.putString(TAG_REQUEST_CONDITION, request_condition);
        videoFragment.setArguments(bundle);
        return videoFragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The registration lasts until onDestroy, so events can arrive after the view is gone; the
        // handler checks presenter and adapter for null.
        HermesEventBus.getDefault().register(this);
        // Without arguments, both types stay 0 and requestCondition stays null.
        if (getArguments() != null) {
            videoType = getArguments().getInt(TAG_VIDEO_TYPE);
            skiType = getArguments().getInt(TAG_SKI_TYPE);
            requestCondition = getArguments().getString(TAG_REQUEST_CONDITION);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_teach_video, container, false);
        ButterKnife.inject(this, view);
        initList();
        return view;
    }

    private void initList() {
        if (presenter == null) {
            // Created once and kept across view recreations; later board changes reach it through
            // updateSkiType.
            presenter = new Presenter_TeachVideo(activity, this, skiType, 0, requestCondition);
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        videoList.setLayoutManager(layoutManager);
        // The adapter is rebuilt with each view, which is why onEventMainThread updates it as well
        // as the presenter.
        videoAdapter = new TeachedVideoAdapter(activity, skiType, videoType, 1);
        videoList.setAdapter(videoAdapter);
        // Read here, before noData can relabel the button.
        refreshLabel = refreshButton.getText();
        refreshButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Either way coachState returns to 0 after the click, so a second click reloads
                // unless noData sets it to 2 again.
                if (coachState == 2) {
                    ToggleActivityUtils.toApplyCoachActivity(activity, 1);
                } else {
                    if (NetWorkUtils.isNetworkConnected()) {
                        presenter.getVideoList(videoType, page, requestCondition, skiType, null, 0);
                    } else {
                        // Offline, this path only shows a toast and leaves the hint layout as it
                        // is.
                        ToastUtils.show(activity, R.string.no_network_hint);
                    }
                }
                coachState = 0;
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, after onCreateView, so returning to the fragment reloads the list;
        // presenter is non-null by then because initList made it.
        if (NetWorkUtils.isNetworkConnected()) {
            presenter.getVideoList(videoType, page, requestCondition, skiType, null, 0);
        } else {
            if (!mIsViewDestroyed) {
                noLayout.setVisibility(View.VISIBLE);
                hintImage.setImageResource(R.drawable.claim_finish_icon);
                hintText.setText(R.string.no_network);
                // Restores the reload label and state, undoing a coach-application relabel left by
                // noData.
                refreshButton.setText(refreshLabel);
                coachState = 0;
                refreshButton.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void showDataList(TeachVideoModel.DataBean dataBean) {
        // A null or empty list leaves the screen as it is.
        if (dataBean.getConsultations() != null && dataBean.getConsultations().size() > 0) {
            if (!mIsViewDestroyed) {
                noLayout.setVisibility(View.GONE);
                if (page == 1) {
                    videoAdapter.fillData(dataBean.getConsultations(), true);
                } else {
                    videoAdapter.fillData(dataBean.getConsultations(), false);
                }
            }
        }
    }

    @Override
    public void noMoreData() {

    }

    @Override
    public void noData() {
        if (!mIsViewDestroyed) {
            noLayout.setVisibility(View.VISIBLE);
            hintImage.setImageResource(R.drawable.no_claimed_photo_icon);
            if (videoType == 4) {
                // A logged-in user with at least one instructor level gets the first hint and no
                // button. Not logged in, null levels or an empty list all fall through to the
                // apply hint.
                if (LoginManager.getUserLogined(activity) != null && LoginManager.getUserLogined(activity).getInstructor_levels() != null
                        && LoginManager.getUserLogined(activity).getInstructor_levels().size() > 0) {
                    hintText.setText("您还没有点评过任何内容呦~");
                    refreshButton.setVisibility(View.GONE);
                } else {
                    hintText.setText("您还不是指导员，暂时没有点评内容");
                    refreshButton.setVisibility(View.VISIBLE);
                    refreshButton.setText("去申请成为指导员");
                    // Switches the button's click to the coach application screen.
                    coachState = 2;
                }
            } else if (videoType == 6) { //暂无偷学内容
                hintText.setText("您还没有偷学过求教视频");
                refreshButton.setVisibility(View.GONE);
            } else {
                hintText.setText(R.string.no_data);
                refreshButton.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void showProgressBar() {
        // The bindings are null after onDestroyView, so the bar is only touched while the view
        // exists.
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideProgressBar() {
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.show(activity, msg);
    }

    @Subscribe
    public void onEvent(Boolean isRefreshWindow) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UpdateSkiTypeEveBus event) {
        // Only video type 2 follows board-type events; other types keep the board type from their
        // arguments.
        if (videoType == 2) {
            skiType = event.skiType;
            if (presenter != null) {
                // The presenter and the adapter each hold their own board type, so both are
                // updated before the reload.
                presenter.updateSkiType(skiType);
                presenter.getVideoList(videoType, page, requestCondition, skiType, null, 0);
            }
            if (videoAdapter != null) {
                videoAdapter.updateSkiType(skiType);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bindings and also takes the adapter off HermesEventBus, since the adapter is
        // rebuilt with the next view.
        ButterKnife.reset(this);
        HermesEventBus.getDefault().unregister(videoAdapter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends the registration made in onCreate.
        HermesEventBus.getDefault().unregister(this);
    }

    @Override
    public boolean requestScroll(boolean isScrollingDown, boolean isExpanding) {
        // isScrollingDown true checks direction 1, toward later items, and false checks -1,
        // toward earlier ones. It returns true only while the list can still move that way.
        if ((isScrollingDown && ViewCompat.canScrollVertically(videoList, 1))
                || (!isScrollingDown && ViewCompat.canScrollVertically(videoList, -1))) {
            return true;
        } else {
            return false;
        }
    }
}
