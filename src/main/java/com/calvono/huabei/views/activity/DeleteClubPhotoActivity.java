/*
 * Shows one day's club photos in a paged pull-to-refresh grid and lets the user pick up to 50 of
 * them for deletion. onCreate reads the photo wall id, club name and date from the intent, then
 * asks the presenter for page 1. The presenter answers through the Inter_RanchPhotos callbacks,
 * which fill the adapter and the parallel photos list. Taps on grid items flip each item's check
 * status and move it in or out of selectedPhotos, and that list drives the button colours and the
 * counter text. A delete request goes to the presenter, and an UpdateDatasEveBus event clears the
 * selection and reloads page 1.
 */
package com.calvono.huabei.views.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calvono.huabei.R;
import com.calvono.huabei.model.PhotoWallModelInfo;
import com.calvono.huabei.model.PhotosWallModel;
import com.calvono.huabei.model.RanchDayModel;
import com.calvono.huabei.model.UpdateDatasEveBus;
import com.calvono.huabei.presenters.Presenter_RanchPhotos;
import com.calvono.huabei.presenters.mvpinterface.Inter_RanchPhotos;
import com.calvono.huabei.utils.NetWorkUtils;
import com.calvono.huabei.utils.ToastUtils;
import com.calvono.huabei.utils.ViewUtils;
import com.calvono.huabei.views.adapter.DelClubPhotoAdapter;
import com.calvono.huabei.views.baseview.BaseActivity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import xiaofei.library.hermeseventbus.HermesEventBus;

/**
 * 俱乐部删除照片页面
 *
 */
public class DeleteClubPhotoActivity extends BaseActivity implements View.OnClickListener, Inter_RanchPhotos, PullToRefreshBase.OnRefreshListener2<GridView> {
    /**
     * Intent extra keys that init reads: the photo wall id, the date string and the club name
     * shown in the title.
     */
    public static final String TAG_PHOTO_WALL_ID = "DeleteClubPhotoActivity.tag_photo_wall_id";
    public static final String TAG_PHOTO_DATE = "DeleteClubPhotoActivity.tag_photo_date";
    public static final String TAG_CLUB_NAME = "DeleteClubPhotoActivity.tag_club_name";

    @InjectView(R.id.left_back_button)
    ImageButton leftBackButton;
    @InjectView(R.id.theme_name_text)
    TextView themeNameText;
    @InjectView(R.id.photo_date_text)
    TextView photoDateText;
    @InjectView(R.id.gv_photos)
    PullToRefreshGridView gvPhotos;
    @InjectView(R.id.progress_bar)
    ProgressBar progressBar;
    @InjectView(R.id.all_cancel_button)
    TextView allCancelButton;
    @InjectView(R.id.delete_button)
    TextView deleteButton;
    @InjectView(R.id.hint_image)
    ImageView hintImage;
    @InjectView(R.id.hint_text)
    TextView hintText;
    @InjectView(R.id.refresh_button)
    Button refreshButton;
    @InjectView(R.id.no_layout)
    RelativeLayout noLayout;

    private DelClubPhotoAdapter adapter;
    private Presenter_RanchPhotos presenter;
    private List<PhotoWallModelInfo> photos;
    private List<PhotoWallModelInfo> selectedPhotos;
    private String photoWallId;
    private String photoDate;
    private String clubName;
    /**
     * One-based page of the by-time request. Pull-down resets it to 1 and pull-up increments it
     * before asking, so showByTimeList reads it to tell a fresh first page from an appended one.
     */
    private int page = 1;
    /**
     * Sent unchanged as the category of every by-time request made here.
     */
    private String category = "all";
    /**
     * Compared with selectedPhotos.size() in the item click listener and shown as the denominator
     * of the delete counter, for example 确认删除（3/50）.
     */
    private int maxSelectCount = 50;//一次最多可删除的图片数

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_delete_club_photo);
        // Views must be injected before init, which writes to them straight away.
        ButterKnife.inject(this);
        // Registered here and unregistered in onDestroy, so onEventMainThread receives update
        // events only while this activity is alive.
        HermesEventBus.getDefault().register(this);

        init();

        initListeners();
    }

    /**
     * 展现页面所需的数据
     */
    private void init() {
        // Reads the three extras, fills the header, wires the grid to a new adapter and starts the
        // first load, or shows the no-network panel when offline.
        Intent intent = getIntent();
        photoWallId = intent.getStringExtra(TAG_PHOTO_WALL_ID);
        clubName = intent.getStringExtra(TAG_CLUB_NAME);
        photoDate = intent.getStringExtra(TAG_PHOTO_DATE);

        themeNameText.setText(clubName);
        StringBuilder builder = new StringBuilder(photoDate);
        // Replaces the character at index 4 with 年 and the one at index 7 with 月, then appends 日.
        // Each replacement swaps one char for one, so index 7 still points into the original
        // string. The date is therefore expected to have separators at positions 4 and 7.
        photoDateText.setText(builder.replace(4, 5, "年").replace(7, 8, "月").append("日"));

        if (presenter == null) {
            presenter = new Presenter_RanchPhotos(this, this);
        }

        // Starts with both pull directions enabled; showByTimeList narrows this once the page
        // count is known.
        gvPhotos.setMode(PullToRefreshBase.Mode.BOTH);
        gvPhotos.setOnRefreshListener(this);
        adapter = new DelClubPhotoAdapter(this, itemClickListener);
        gvPhotos.setAdapter(adapter);

        photos = new ArrayList<PhotoWallModelInfo>();
        selectedPhotos = new ArrayList<PhotoWallModelInfo>();

        if (NetWorkUtils.isNetworkConnected()) {
            presenter.getByTimeData(photoWallId,
                    photoDate, category, page, "CLUB");
        } else {
            // Offline at start: the hint panel shows the no-network text and a refresh button
            // whose click retries the same request.
            if (!mIsViewDestroyed) {
                noLayout.setVisibility(View.VISIBLE);
                hintImage.setImageResource(R.drawable.claim_finish_icon);
                hintText.setText(R.string.no_network);
                refreshButton.setVisibility(View.VISIBLE);
            }
        }
    }

    private void initListeners() {
        leftBackButton.setOnClickListener(this);
        allCancelButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        refreshButton.setOnClickListener(this);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onClick(View v) {
        // Routes the four buttons wired in initListeners. Back shows the quit dialog instead of
        // closing at once.
        switch (v.getId()) {
            case R.id.left_back_button:
                showQuitDialog();
                break;
            case R.id.all_cancel_button:
                // Only acts when something is selected. It clears every photo's check flag so the
                // adapter redraws them unchecked, puts both buttons back to their idle colours and
                // resets the counter to 0/50.
                if (selectedPhotos.size() > 0) {
                    selectedPhotos.clear();

                    for (PhotoWallModelInfo info : photos) {
                        info.setCheckStatus(false);
                    }
                    adapter.notifyDataSetChanged();

                    allCancelButton.setBackgroundColor(getResources()
                            .getColor(R.color.Unchecked_status));
                    allCancelButton.setTextColor(getResources()
                            .getColor(R.color.grid_state_focused));
                    deleteButton.setBackgroundColor(getResources()
                            .getColor(R.color.Unchecked_status));
                    deleteButton.setTextColor(getResources()
                            .getColor(R.color.grid_state_focused));
                    deleteButton.setText("确认删除（" + String.valueOf(selectedPhotos.size())
                            + "/" + String.valueOf(maxSelectCount) + "）");
                }
                break;
            case R.id.delete_button:
                // Does nothing offline or with an empty selection. This method does not change
                // photos or selectedPhotos itself.
                if (selectedPhotos.size() > 0
                        && NetWorkUtils.isNetworkConnected()) {
                    presenter.delClubPhoto(photoWallId, selectedPhotos);
                }
                break;
            case R.id.refresh_button:
                // Retries with the current page value. Without a connection it only shows a toast.
                if (NetWorkUtils.isNetworkConnected()) {
                    presenter.getByTimeData(photoWallId,
                            photoDate, category, page, "CLUB");
                } else {
                    ToastUtils.show(DeleteClubPhotoActivity.this, R.string.no_network_hint);
                }
                break;
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
        // Pull-down always restarts from page 1, so showByTimeList takes the replace path.
        page = 1;
        if (presenter != null) {
            presenter.getByTimeData(photoWallId,
                    photoDate, category, page, "CLUB");
        }
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
        if (presenter != null) {
            // Advances the page before the request, so the response is handled as an append.
            page++;
            presenter.getByTimeData(photoWallId,
                    photoDate, category, page, "CLUB");
        }
    }

    @Override
    public void showDescript(RanchDayModel.DataBean dataBean) {
    }

    @Override
    public void showByDayList(RanchDayModel.DataBean list) {
    }

    @Override
    public void showByTimeList(PhotosWallModel.DataBean dataBean) {
        // A null or empty photo list leaves the grid, the hint panel and the lists untouched. So
        // does a response that arrives after the view is gone.
        if (dataBean.getPhotos() != null
                && dataBean.getPhotos().size() > 0
                && !mIsViewDestroyed) {
            noLayout.setVisibility(View.GONE);
            if (gvPhotos != null) {
                gvPhotos.onRefreshComplete();
                // For example, page 1 with total_pages 1 allows only pull-down, because there is
                // nothing to load upward. Any other case, such as page 1 of 3, keeps both
                // directions.
                if (page == 1 && dataBean.getTotal_pages() == 1) {
                    gvPhotos.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
                } else {
                    gvPhotos.setMode(PullToRefreshBase.Mode.BOTH);
                }
            }

            if (page == 1) {
                // The second argument is true only for page 1, so the adapter is told whether this
                // response starts the list or follows earlier pages.
                adapter.fillData(dataBean.getPhotos(), true);
            } else {
                adapter.fillData(dataBean.getPhotos(), false);
            }

            // photos must line up with the adapter's positions, because the item click listener
            // indexes it by position. On page 1 it becomes the response list itself, after any
            // selection is cleared.
            if (page == 1) {
                onClick(allCancelButton);
                photos.clear();
                photos = dataBean.getPhotos();
            } else if (page > 1) {
                for (PhotoWallModelInfo model : dataBean.getPhotos()) {
                    // contains uses the model's equals, so an item already in photos from an
                    // earlier page is not added twice.
                    if (!photos.contains(model)) {
                        photos.add(model);
                    }
                }
            }
        }
    }

    @Override
    public void noMoreData() {
        // Ends the running refresh and hands the grid to ViewUtils to adjust its refresh mode for
        // the end of the list.
        if (gvPhotos != null) {
            gvPhotos.onRefreshComplete();
            ViewUtils.changeRefreshModeGrid(this, gvPhotos, null);
        }
    }

    @Override
    public void noData() {
        if (gvPhotos != null) {
            gvPhotos.onRefreshComplete();
            // With nothing to show, only pull-down stays enabled so the user can still reload page
            // 1.
            gvPhotos.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
        }
        
        // Shows the empty-state picture and text. The refresh button is hidden here, unlike in the
        // no-network case.
        if (!mIsViewDestroyed) {
            noLayout.setVisibility(View.VISIBLE);
            hintImage.setImageResource(R.drawable.no_claimed_photo_icon);
            hintText.setText(R.string.no_data);
            refreshButton.setVisibility(View.GONE);
        }
    }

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
    public void showToast(String result) {
        ToastUtils.show(this, result);
    }

    private void showQuitDialog() {
        View dialogView = View.inflate(this,
                R.layout.custom_dialog_hint_layout, null);

        // Clicking either button closes the prompt; only the bt_ok button also finishes the
        // activity.
        ViewUtils.showPromptDiaog(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewUtils.closePromptDiaog();
                if (v.getId() == R.id.bt_ok) {
                    finish();
                }
            }
        }, this, dialogView, getResources().getString(R.string.quit_delete_club_photo_hint), getResources()
                .getString(R.string.cancel), getResources().getString(R.string.ok));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key goes through the same quit prompt as the header back button instead of
        // closing straight away.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showQuitDialog();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * 收到数据更新事件后重新加载第一页
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UpdateDatasEveBus eveBus) {
        // Only a true flag with a network connection reloads page 1. A delete went through, so
        // its selection is cleared first, as all_cancel_button does, and page 1 replaces photos.
        if (eveBus.isUpdate
                && NetWorkUtils.isNetworkConnected()) {
            onClick(allCancelButton);
            page = 1;
            presenter.getByTimeData(photoWallId,
                    photoDate, category, page, "CLUB");
        }
    }

    @Subscribe
    public void onEvent(Boolean isUpdate) {
    }

    /**
     * Toggles one grid item: its checkbox, its shadow overlay, the model's check flag and its
     * place in selectedPhotos. Then it recolours the two action buttons to match.
     */
    DelClubPhotoAdapter.OnItemClickClass itemClickListener = new DelClubPhotoAdapter.OnItemClickClass() {

        @Override
        public void OnItemClick(View v, int position, CheckBox checkBox) {
            ImageView shadowImage = (ImageView) v.findViewById(R.id.shadow_image);
            // position indexes photos, not the adapter, so both must hold the same order.
            PhotoWallModelInfo enity = photos.get(position);

            if (checkBox.isChecked()) {
                checkBox.setChecked(false);
                shadowImage.setVisibility(View.GONE);
                enity.setCheckStatus(false);
                selectedPhotos.remove(enity);
                deleteButton.setText("确认删除（" + String.valueOf(selectedPhotos.size())
                        + "/" + String.valueOf(maxSelectCount) + "）");
            } else {
                // At the limit, tapping an unchecked item only shows a toast and returns, so
                // nothing is added and the colours are not touched. With 50 selected, the 51st tap
                // stops here.
                if (selectedPhotos.size() == maxSelectCount) {
                    ToastUtils.show(DeleteClubPhotoActivity.this, "一次最多只可删除50张图片呦~");
                    checkBox.setClickable(false);
                    return;
                }
                checkBox.setChecked(true);
                shadowImage.setVisibility(View.VISIBLE);
                enity.setCheckStatus(true);
                selectedPhotos.add(enity);
                deleteButton.setText("确认删除（" + String.valueOf(selectedPhotos.size())
                        + "/" + String.valueOf(maxSelectCount) + "）");
            }

            // Any selection gives both action buttons the highlight colour. An empty selection
            // brings back the idle colours that all_cancel_button also sets.
            if (selectedPhotos.size() > 0) {
                allCancelButton.setBackgroundColor(getResources()
                        .getColor(R.color.color_2fc8da));
                allCancelButton.setTextColor(getResources()
                        .getColor(R.color.white));

                deleteButton.setBackgroundColor(getResources()
                        .getColor(R.color.color_2fc8da));
                deleteButton.setTextColor(getResources()
                        .getColor(R.color.white));

            } else {
                allCancelButton.setBackgroundColor(getResources()
                        .getColor(R.color.Unchecked_status));
                allCancelButton.setTextColor(getResources()
                        .getColor(R.color.grid_state_focused));
                deleteButton.setBackgroundColor(getResources()
                        .getColor(R.color.Unchecked_status));
                deleteButton.setTextColor(getResources()
                        .getColor(R.color.grid_state_focused));
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // reset nulls the bound view fields, so later presenter callbacks find gvPhotos and
        // progressBar null, which the null checks in those callbacks allow for.
        ButterKnife.reset(this);
        HermesEventBus.getDefault().unregister(this);
    }

}
