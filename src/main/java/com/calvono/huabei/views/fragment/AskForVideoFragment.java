/*
 * Shows one tab of teaching videos in a RecyclerView. It loads them through Presenter_TeachVideo
 * and draws what the presenter hands back through the Inter_TeachVideo callbacks. The arguments
 * from newInstance fix the ski type and the video type, and the video type (1 or 5) picks which of
 * two adapters the list uses and which empty hint noData shows. One button under the hint either
 * reloads the list or starts publishing a request, depending on emptyListState. The fragment also
 * listens on HermesEventBus from onCreate to onDestroy, so several event handlers first check that
 * a view still exists.
 */
package com.calvono.huabei.views.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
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
import com.calvono.huabei.model.ConsultationEveBus;
import com.calvono.huabei.model.DeleteTeachEveBus;
import com.calvono.huabei.model.TeachVideoModel;
import com.calvono.huabei.model.UpdateSkiTypeEveBus;
import com.calvono.huabei.presenters.Presenter_TeachVideo;
import com.calvono.huabei.presenters.mvpinterface.Inter_TeachVideo;
import com.calvono.huabei.utils.NetWorkUtils;
import com.calvono.huabei.utils.ToastUtils;
import com.calvono.huabei.utils.ToggleActivityUtils;
import com.calvono.huabei.views.adapter.AskForVideoAdapter;
import com.calvono.huabei.views.adapter.MyRequestVideoAdapter;
import com.calvono.huabei.views.baseview.BaseFragment;
import com.calvono.huabei.views.customview.TwoOptionsPopUpWindow;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import xiaofei.library.hermeseventbus.HermesEventBus;

public class AskForVideoFragment extends BaseFragment implements Inter_TeachVideo {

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
    //无数据时的提示页面
    @InjectView(R.id.no_layout)
    RelativeLayout noLayout;
    @InjectView(R.id.root_layout)
    RelativeLayout rootLayout;

    //添加存储卡权限需要的请求码
    private final int permissionRequestCode = 0x8d;

    /**
     * Never reassigned in this class, so every request asks for page 1.
     */
    private int pageIndex = 1;

    /**
     * Both are read from the arguments in onCreate. skiType is later replaced by
     * UpdateSkiTypeEveBus events when videoType is 1.
     */
    private int videoType, skiType;
    private Presenter_TeachVideo presenter;
    private Activity activity;
    private AskForVideoAdapter askVideoAdapter;
    private MyRequestVideoAdapter myRequestVideoAdapter;
    private View contentView;
    //无数据的状态，0：可刷新，2：去发布我的求教
    private int emptyListState;
    /**
     * The button text as inflated, kept so onStart can restore it after noData has swapped in the
     * publish label.
     */
    private CharSequence refreshLabel;
    /**
     * Held in a field so its own click listener can dismiss it.
     */
    private TwoOptionsPopUpWindow optionsPopUp;
    //参数键
    private static final String skiTypeArgKey = "AskForVideoFragment.tag_ski_type";
    private static final String videoTypeArgKey = "AskForVideoFragment.tag_video_type";

    /**
     * The values travel in the argument Bundle, which the system keeps when it re-creates the
     * fragment. onCreate reads them back.
     */
    public static AskForVideoFragment newInstance(int skiType, int videoType) {
        AskForVideoFragment fragment = new AskForVideoFragment();
        Bundle args = new Bundle();
        args.putInt(skiTypeArgKey, skiType);
        args.putInt(videoTypeArgKey, videoType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // onAttach runs before onCreate and onCreateView, so this is set before initViews passes
        // it to the presenter and adapters.
        this.activity = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so events can arrive between
        // onDestroyView and a new onCreateView, while no view exists.
        HermesEventBus.getDefault().register(this);
        // Without arguments both types stay 0, which matches neither adapter branch in initViews,
        // so the list gets no adapter.
        if (getArguments() != null) {
            videoType = getArguments().getInt(videoTypeArgKey);
            skiType = getArguments().getInt(skiTypeArgKey);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_teach_video, container, false);
        // Must run before initViews, which dereferences the injected views.
        ButterKnife.inject(this, view);
        initViews();
        return view;
    }

    private void initViews() {
        // The field survives onDestroyView, so a re-created view reuses the same presenter.
        if (presenter == null) {
            presenter = new Presenter_TeachVideo(activity, this, skiType, 0, null);
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        videoList.setLayoutManager(layoutManager);


        // Only types 1 and 5 get an adapter. Later code uses the matching field, and the other
        // field stays null.
        if (videoType == 1) {
            askVideoAdapter = new AskForVideoAdapter(activity, skiType, videoType, 1);
            videoList.setAdapter(askVideoAdapter);
        }else if (videoType == 5){
            myRequestVideoAdapter = new MyRequestVideoAdapter(activity,skiType, videoType,1);
            videoList.setAdapter(myRequestVideoAdapter);
        }

        refreshLabel = refreshButton.getText();
        refreshButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // State 2 means noData showed the publish prompt. Any other state makes the button
                // a reload.
                if (emptyListState == 2) {
                    //去对该页签进行发布
                    if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE)
                            != PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            != PackageManager.PERMISSION_GRANTED) {
                        // The runtime permission request exists only from API 23. Below that the
                        // tap ends here without a request.
                        if ( android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M ) {
                            requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, permissionRequestCode);
                        }
                        // Returning skips the reset at the end, so emptyListState stays 2 and the
                        // next tap still tries to publish. If the user grants,
                        // onRequestPermissionsResult carries on with the publish step.
                        return;
                    } else {
                        //判断手机内存情况
                        boolean lowMemory = NetWorkUtils.isLowMemory(activity);
                        if (lowMemory) {
                            ToastUtils.show(activity, "手机内存不足，无法发布视频~");
                        } else {
                            ToggleActivityUtils.toSelectVideoActivity(activity, 4, "");
                        }
                    }

                } else {
                    // A reload uses the current videoType and skiType. When offline, a toast
                    // replaces the request.
                    if (NetWorkUtils.isNetworkConnected()) {
                        presenter.getVideoList(videoType, pageIndex, null, skiType, null, 0);
                    } else {
                        ToastUtils.show(activity, R.string.no_network_hint);
                    }
                }
                // After a publish attempt or a reload, the button acts as a reload until noData
                // sets 2 again.
                emptyListState = 0;
            }
        });

    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs on every return to the screen, so the list reloads each time.
        if (NetWorkUtils.isNetworkConnected()) {
            presenter.getVideoList(videoType, pageIndex, null, skiType, null, 0);
        } else {
            // Restores the reload label and state, since noData may have left the button as the
            // publish prompt.
            if (!mIsViewDestroyed) {
                noLayout.setVisibility(View.VISIBLE);
                hintImage.setImageResource(R.drawable.claim_finish_icon);
                hintText.setText(R.string.no_network);
                refreshButton.setText(refreshLabel);
                emptyListState = 0;
                refreshButton.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void showDataList(TeachVideoModel.DataBean dataBean) {
        // A null or empty consultation list changes nothing here. The empty hint comes only from
        // noData.
        if (dataBean.getConsultations() != null && dataBean.getConsultations().size() > 0) {
            if (!mIsViewDestroyed) {
                noLayout.setVisibility(View.GONE);
                if (videoType == 1) {
                    // pageIndex is always 1, so this branch, passing true, is the one taken.
                    if (pageIndex == 1) {
                        askVideoAdapter.fillData(dataBean.getConsultations(), true);
                    } else {
                        askVideoAdapter.fillData(dataBean.getConsultations(), false);
                    }
                }else if (videoType == 5){
                    if (pageIndex == 1) {
                        myRequestVideoAdapter.fillData(dataBean.getConsultations(), true);
                    } else {
                        myRequestVideoAdapter.fillData(dataBean.getConsultations(), false);
                    }
                }
            }
        }
    }

    /**
     * Left empty: the fragment only ever requests page 1.
     */
    @Override
    public void noMoreData() {
    }

    @Override
    public void noData() {
        // Types 1 and 5 turn the button into the publish prompt with state 2. Any other type shows
        // the generic hint and hides the button.
        if (!mIsViewDestroyed) {
            noLayout.setVisibility(View.VISIBLE);
            hintImage.setImageResource(R.drawable.no_claimed_photo_icon);
            if (videoType == 5) {
                hintText.setText("您还没有发布任何求教视频");
                refreshButton.setVisibility(View.VISIBLE);
                refreshButton.setText("马上去发布我的求教");
                emptyListState = 2;
            } else if (videoType == 1) {

                hintText.setText("你来晚了，求教内容都被抢光了");
                refreshButton.setVisibility(View.VISIBLE);
                refreshButton.setText("马上去发布我的求教");
                emptyListState = 2;
            } else {
                hintText.setText(R.string.no_data);
                refreshButton.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void showProgressBar() {
        // progressBar is null after ButterKnife.reset, so a presenter callback arriving later does
        // nothing.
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
    public void showToast(String hint) {
        ToastUtils.show(activity, hint);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UpdateSkiTypeEveBus updateSkiTypeEveBus) {
        // Only instances with video type 1 follow ski-type changes. Others ignore the event.
        if (videoType == 1) {
            skiType = updateSkiTypeEveBus.skiType;
            if (presenter != null) {
                // The presenter, and then the adapter, are given the new type before the list
                // reloads with it.
                presenter.updateSkiType(skiType);
                presenter.getVideoList(videoType, pageIndex, null, skiType, null, 0);
            }
            if (askVideoAdapter != null) {
                askVideoAdapter.updateSkiType(skiType);
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final DeleteTeachEveBus deleteTeachEveBus) {
        // A zero videoId is ignored. Any other deletion reloads the list, or shows the offline
        // hint.
        if (deleteTeachEveBus.videoId != 0) {
            if (NetWorkUtils.isNetworkConnected()) {
                presenter.getVideoList(videoType, pageIndex, null, skiType, null, 0);
            } else {
                if (!mIsViewDestroyed) {
                    noLayout.setVisibility(View.VISIBLE);
                    hintImage.setImageResource(R.drawable.claim_finish_icon);
                    hintText.setText(R.string.no_network);
                    refreshButton.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final ConsultationEveBus bus) {
        // The pop-up anchors on rootLayout, which is null once the view is gone.
        if (mIsViewDestroyed) {
            return;
        }
        // A new pop-up is built for each event, and its listener captures bus, so each pop-up acts
        // on the consultation that opened it.
        optionsPopUp = new TwoOptionsPopUpWindow(activity, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismissed first, so the pop-up closes whichever button was pressed.
                optionsPopUp.dismiss();
                switch (view.getId()) {
                    case R.id.share_button:
                        // Navigation needs a non-null path, and the cancel call below needs a
                        // non-zero videoId.
                        if (bus.path != null) {
                            ToggleActivityUtils.toSelectTeachTypeActivity(activity, null, bus.videoId, 0);
                        }
                        break;
                    case R.id.repeat_button:
                        if (bus.videoId != 0) {
                            presenter.cancelAskTeach(bus.videoId);
                        }
                        break;
                }
            }
        }, "删除", "重新发布");
        optionsPopUp.showAtLocation(rootLayout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only this fragment's request code is handled. Every code still reaches the superclass
        // call at the end.
        switch (requestCode) {
            case permissionRequestCode:
                if (grantResults != null && grantResults.length > 0) {
                    // grantResults follows the requested order, so index 0 is
                    // READ_EXTERNAL_STORAGE.
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        //判断手机内存大小
                        boolean lowMemory = NetWorkUtils.isLowMemory(activity);
                        if (lowMemory) {
                            ToastUtils.show(activity, "手机内存不足，无法发布视频~");
                        } else {
                            ToggleActivityUtils.toSelectVideoActivity(activity, 4, "");
                        }
                    } else {
                        ToastUtils.show(activity, "使用存储卡的权限未开启");
                    }
                }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the injected views, which is why the callbacks test for null or check
        // mIsViewDestroyed.
        ButterKnife.reset(this);
        // initViews made at most one of the two; the next view makes its own.
        if (askVideoAdapter != null) HermesEventBus.getDefault().unregister(askVideoAdapter);
        if (myRequestVideoAdapter != null) HermesEventBus.getDefault().unregister(myRequestVideoAdapter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends the registration made in onCreate. After this, no bus events reach the fragment.
        HermesEventBus.getDefault().unregister(this);
    }
}
