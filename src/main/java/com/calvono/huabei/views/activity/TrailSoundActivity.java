/*
 * Shows a pull-to-refresh list of voice packs loaded page by page, and lets the user download a
 * pack and choose the voice in use. onCreate injects the views, init builds the two presenters and
 * the adapter, initListeners requests page 1 or shows the offline panel, and initDialog prepares
 * the download dialog. Both presenters get this activity as their callback target, and results
 * come back through the methods it overrides. pageNumber and dataBean are shared by the refresh
 * callbacks, showDataList, downloadComplete and updateUseStatus; the last two change voice
 * statuses in place and then refill the adapter.
 */
package com.calvono.huabei.views.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calvono.huabei.R;
import com.calvono.huabei.app.HBCache;
import com.calvono.huabei.model.TrailSoundModel;
import com.calvono.huabei.presenters.Presenter_DownloadVoiceFile;
import com.calvono.huabei.presenters.Presenter_TrailSound;
import com.calvono.huabei.presenters.mvpinterface.Inter_TrailSound;
import com.calvono.huabei.utils.FileUtil;
import com.calvono.huabei.utils.NetWorkUtils;
import com.calvono.huabei.utils.PreferencesUtils;
import com.calvono.huabei.utils.ToastUtils;
import com.calvono.huabei.views.adapter.TrailSoundAdapter;
import com.calvono.huabei.views.baseview.BaseActivity;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.bezierlayout.BezierLayout;

import java.io.File;

/**
 * 语音广场
 */
public class TrailSoundActivity extends BaseActivity implements View.OnClickListener, Inter_TrailSound {
    @InjectView(R.id.left_back_button)
    ImageButton leftBackButton;
    @InjectView(R.id.theme_name_text)
    TextView themeNameText;
    @InjectView(R.id.sound_list)
    ListView soundList;
    @InjectView(R.id.refresh)
    TwinklingRefreshLayout refresh;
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

    /**
     * Page last requested. Pull-down sets it to 1 and load-more increments it before asking.
     * showDataList reads it to choose between replacing and appending, and between the two finish
     * calls.
     */
    private int pageNumber = 1;

    private TrailSoundAdapter soundAdapter;

    /**
     * Both presenters are created once in init, and the null checks there keep an instance that
     * already exists.
     */
    private Presenter_TrailSound trailSoundPresenter;

    private Presenter_DownloadVoiceFile downloadPresenter;

    /**
     * This holds the voices of every page loaded since page 1: showDataList adds each later page
     * to them. downloadComplete and updateUseStatus change its voices in place and then refill the
     * adapter from it.
     */
    private TrailSoundModel.DataBean dataBean;

    /**
     * Modal download dialog that can't be cancelled by touch or back; in this class only
     * hideProgressBar2 dismisses it.
     */
    private Dialog progressDialog;
    private TextView dialogTitle;
    private ProgressBar dialogProgressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trail_sound);

        // Injection must come before init and initListeners, because both read the bound views
        // straight away.
        ButterKnife.inject(this);

        init();

        initListeners();

        initDialog();

    }

    private void init() {
        BezierLayout headerView = new BezierLayout(this);
        headerView.setWaveColor(ContextCompat.getColor(this, R.color.color_1a2c38));

        refresh.setHeaderView(headerView);
        refresh.setMaxHeadHeight(140);
        refresh.setOverScrollBottomShow(false);

        themeNameText.setText("语音广场");

        if (trailSoundPresenter == null) {
            trailSoundPresenter = new Presenter_TrailSound(this, this);
        }

        if (downloadPresenter == null) {
            downloadPresenter = new Presenter_DownloadVoiceFile(this, this);
        }

        // The adapter starts empty, and showDataList fills it.
        soundAdapter = new TrailSoundAdapter(this);
        soundList.setAdapter(soundAdapter);

    }

    private void initListeners() {
        leftBackButton.setOnClickListener(this);
        refreshButton.setOnClickListener(this);

        refresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                // Starting again at page 1 makes showDataList replace the held voices instead of
                // appending to them.
                pageNumber = 1;
                if (trailSoundPresenter != null) {
                    trailSoundPresenter.getList(pageNumber);
                }
            }

            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                if (trailSoundPresenter != null) {
                    // The pre-increment sends the next page, e.g. 2 after the first load, and
                    // leaves pageNumber at that value for showDataList.
                    trailSoundPresenter.getList(++pageNumber);
                }
            }
        });

        // 获取数据
        if (NetWorkUtils.isNetworkConnected()) {
            pageNumber = 1;
            trailSoundPresenter.getList(pageNumber);
        } else {
            // Offline, the empty panel shows the no-network hint together with the retry button,
            // which onClick handles.
            if (!mIsViewDestroyed) {
                noLayout.setVisibility(View.VISIBLE);
                hintImage.setImageResource(R.drawable.claim_finish_icon);
                hintText.setText(R.string.no_network);
                refreshButton.setVisibility(View.VISIBLE);
            }
        }
    }

    private void initDialog() {
        progressDialog = new Dialog(this, R.style.custom_window_dialog);
        View view = View.inflate(this, R.layout.progress_dialog, null);
        // The inflated layout is added with full width and wrapped height. dialogTitle and
        // dialogProgressBar are looked up in it for later updates.
        progressDialog.addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);

        dialogTitle = (TextView) view.findViewById(R.id.dialog_title);
        dialogProgressBar = (ProgressBar) view.findViewById(R.id.progress);
        // The bar starts at 0, and updateProgress moves it during a download.
        dialogProgressBar.setProgress(0);
        dialogTitle.setText("正在下载语音文件");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.left_back_button: // 返回
                finish();

                break;
            case R.id.refresh_button: // 刷新
                if (NetWorkUtils.isNetworkConnected()) {
                    // Retry asks for the current pageNumber, which is 1 unless a load-more has run
                    // since the last pull-down.
                    trailSoundPresenter.getList(pageNumber);
                } else {
                    ToastUtils.show(this, R.string.no_network_hint);
                }

                break;
        }
    }

    @Override
    public void showDataList(TrailSoundModel.DataBean dataBean) {
        if (!mIsViewDestroyed) {
            // Page 1 starts the list again, and a later page is added to the voices already held.
            if (pageNumber == 1 || this.dataBean == null) {
                this.dataBean = dataBean;
            } else if (dataBean.getVoices() != null) {
                this.dataBean.getVoices().addAll(dataBean.getVoices());
            }
            // Any page that arrives hides the empty or offline panel.
            noLayout.setVisibility(View.GONE);

            // Only the animation that matches the request is ended: page 1 comes from the first
            // load or a pull-down, and a higher page comes from load-more.
            if (pageNumber == 1) {
                refresh.finishRefreshing();
            } else {
                refresh.finishLoadmore();
            }

            // A null or empty voice list leaves the adapter contents unchanged. Otherwise the
            // adapter lists every page held.
            if (dataBean.getVoices() != null && dataBean.getVoices().size() > 0) {
                soundAdapter.fillData(this.dataBean.getVoices(), false);
            }
        }
    }

    @Override
    public void noMoreData() {
        // The null checks cover callbacks that arrive after onDestroy, where ButterKnife.reset has
        // nulled the views.
        if (refresh != null) {
            refresh.finishLoadmore();
        }
    }

    @Override
    public void noData() {
        if (refresh != null) {
            refresh.finishRefreshing();
        }
        // Shows the empty panel without the retry button, unlike the offline case in
        // initListeners.
        if (!mIsViewDestroyed) {
            noLayout.setVisibility(View.VISIBLE);
            hintImage.setImageResource(R.drawable.no_claimed_photo_icon);
            hintText.setText(R.string.no_data);
            refreshButton.setVisibility(View.GONE);
        }
    }

    /**
     * Sets status 1 on every held voice with the matching id, then refills the adapter with the
     * whole list. With no voices held it does nothing.
     */
    @Override
    public void downloadComplete(String voiceUrl, int voiceId) {
        if (soundAdapter != null) {
            if (dataBean != null) {
                if (dataBean.getVoices() != null && dataBean.getVoices().size() > 0) {
                    for (TrailSoundModel.DataBean.VoicesBean voicesBean : dataBean.getVoices()) {
                        if (voicesBean.getId() == voiceId) {
                            voicesBean.setUseStatus(1);
                        }
                    }
                    soundAdapter.fillData(dataBean.getVoices(), true);
                }
            }
        }
    }

    @Override
    public void showProgressBar2() {
        // Showing the dialog is skipped once the views are destroyed.
        if (!mIsViewDestroyed && progressDialog != null) {
            progressDialog.show();
        }
    }

    @Override
    public void hideProgressBar2() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Progress values go straight to the dialog's bar.
     */
    @Override
    public void updateProgress(int progress) {
        if (dialogProgressBar != null) {
            dialogProgressBar.setProgress(progress);
        }
    }


    /**
     * showProgressBar and hideProgressBar drive the inline bar in the layout, which is separate
     * from the download dialog driven by showProgressBar2 and hideProgressBar2.
     */
    @Override
    public void showProgressBar() {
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
        ToastUtils.show(this, msg);
    }

    /**
     * Public entry for starting a download. The download presenter was built with this activity as
     * its callback target, so its results come back to this class.
     */
    public void downFile(String url, int voiceId) {
        if (downloadPresenter != null) {
            downloadPresenter.downloadFiles(url, voiceId);
        }
    }

    /**
     * Makes voiceId the voice in use, and does nothing when no voices are held. Id 1 needs no
     * files and stores a fixed marker under key_save_using_sound_path_info. Any other id needs its
     * downloaded zip, which is unpacked, and its folder path is stored under the same key.
     */
    public void updateUseStatus(int voiceId) {
        if (dataBean != null) {
            if (dataBean.getVoices() != null && dataBean.getVoices().size() > 0) {
                if (voiceId == 1) { // 华贝自带语音
                    // 保存目录名（全局存储）
                    PreferencesUtils.putString(this, "key_save_using_sound_path_info", "HUABEI");

                    for (int i = 0; i < dataBean.getVoices().size(); i++) {
                        TrailSoundModel.DataBean.VoicesBean voicesBean = dataBean.getVoices().get(i);
                        // Status 2 moves to the chosen voice. For example, with voice 3 at 2 and
                        // voice 7 at 1, choosing 7 leaves 3 at 1 and 7 at 2. Other voices at 0 or
                        // 1 keep their status.
                        if (voicesBean.getId() != voiceId && voicesBean.getUseStatus() == 2) {
                            voicesBean.setUseStatus(1);
                        } else if (voicesBean.getId() == voiceId) {
                            voicesBean.setUseStatus(2);
                        }
                    }
                } else {
                    // For voice 7 the folder is trail_voice_sound_7 and the zip is
                    // trail_voice_7.zip, both in the speech cache directory.
                    String subDirPath = HBCache.getHBCacheDirThisType(HBCache.DirType.SPEECH) + File.separator + "trail_voice_sound_" + voiceId;
                    String zipPath = HBCache.getHBCacheDirThisType(HBCache.DirType.SPEECH) + File.separator + "trail_voice_" + voiceId + ".zip";

                    File file = new File(zipPath);
                    // 该文件已不存在
                    if (!file.exists()) {
                        ToastUtils.show(this, "下载的语音文件已丢失，请重新下载！");
                        // A missing zip resets that voice to status 0 and leaves the stored path
                        // and the other statuses unchanged.
                        for (int i = 0; i < dataBean.getVoices().size(); i++) {
                            TrailSoundModel.DataBean.VoicesBean voicesBean = dataBean.getVoices().get(i);
                            if (voicesBean.getId() == voiceId) {
                                voicesBean.setUseStatus(0);
                            }
                        }
                    } else {
                        // 解压文件
                        try {
                            // Unpacking runs on the calling thread each time the voice is chosen,
                            // and always into the same folder.
                            FileUtil.UnZipFolder(zipPath, subDirPath);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // 保存目录名（全局存储）
                        PreferencesUtils.putString(this, "key_save_using_sound_path_info", subDirPath);

                        for (int i = 0; i < dataBean.getVoices().size(); i++) {
                            TrailSoundModel.DataBean.VoicesBean voicesBean = dataBean.getVoices().get(i);
                            if (voicesBean.getId() != voiceId && voicesBean.getUseStatus() == 2) {
                                voicesBean.setUseStatus(1);
                            } else if (voicesBean.getId() == voiceId) {
                                voicesBean.setUseStatus(2);
                            }
                        }
                    }
                }

                // Refilling with the whole list redraws every entry with its new status.
                if (soundAdapter != null) {
                    soundAdapter.fillData(dataBean.getVoices(), true);
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // reset runs after super.onDestroy, so later presenter callbacks find null views and the
        // null checks above skip them.
        ButterKnife.reset(this);
    }
}
