/*
 * Shows the user's uploaded photos in a pull-to-refresh grid, paged through Presenter_MyPhotos,
 * which reports back through the Inter_MyPhotos callbacks. onStart and pull-down request page 1,
 * and pull-up requests the next page. showDatalist fills the adapter and narrows the grid to
 * pull-down only when page 1 is the only page. noMoreData, noData and showToast end the pull and
 * adjust the mode or page. page is the state shared between requests and callbacks.
 */
package com.calvono.huabei.views.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calvono.huabei.R;
import com.calvono.huabei.model.PhotosWallModel;
import com.calvono.huabei.presenters.Presenter_MyPhotos;
import com.calvono.huabei.presenters.mvpinterface.Inter_MyPhotos;
import com.calvono.huabei.utils.NetWorkUtils;
import com.calvono.huabei.utils.ToastUtils;
import com.calvono.huabei.utils.ViewUtils;
import com.calvono.huabei.views.adapter.CommonPhotoAdapter;
import com.calvono.huabei.views.baseview.BaseFragment;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;

/**
 * 我上传的照片
 */

public class UploadedFragment extends BaseFragment implements Inter_MyPhotos, PullToRefreshBase.OnRefreshListener2<GridView>{

    private Activity activity;

    private CommonPhotoAdapter adapter;
    private Presenter_MyPhotos presenter;

    private int page = 1;

    @InjectView(R.id.progress_bar)
    ProgressBar progressBar;
    @InjectView(R.id.gv_photos)
    PullToRefreshGridView gvPhotos;
    @InjectView(R.id.hint_image)
    ImageView hintImage;
    @InjectView(R.id.hint_text)
    TextView hintText;
    @InjectView(R.id.refresh_button)           //重新加载按钮
            Button refreshButton;
    @InjectView(R.id.no_layout)
    RelativeLayout noLayout;

    public static UploadedFragment newInstance() {
        UploadedFragment fragment = new UploadedFragment();
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_photos_wall_viewpage, container, false);
        ButterKnife.inject(this,view);
        // Needs the injected views, so it runs after ButterKnife.inject. It sets up the presenter,
        // grid and button, but sends no request; onStart does that.
        initViews();
        return view;
    }

    private void initViews() {

        if (presenter == null) {
            // Made once per fragment and reused when the view is recreated. onStart depends on it
            // being set.
            presenter = new Presenter_MyPhotos(activity, this);
        }

        // Allows both pulls until a response narrows the mode.
        gvPhotos.setMode(PullToRefreshBase.Mode.BOTH);
        gvPhotos.setOnRefreshListener(this);

        adapter = new CommonPhotoAdapter(activity, 2);
        gvPhotos.setAdapter(adapter);

        refreshButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NetWorkUtils.isNetworkConnected()) {
                    // Loads page 1: the button shows only from onStart, which reset the page.
                    presenter.getUploadedData(page);
                } else {
                    ToastUtils.show(activity, R.string.no_network_hint);
                }
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // Requests on every start, not only the first, from page 1 so the list is replaced. The
        // presenter exists here because onCreateView runs before onStart.
        page = 1;
        if (NetWorkUtils.isNetworkConnected()) {
            presenter.getUploadedData(page);
        } else if (!mIsViewDestroyed) {
            noLayout.setVisibility(View.VISIBLE);
            hintImage.setImageResource(R.drawable.claim_finish_icon);
            hintText.setText(R.string.no_network);
            refreshButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showDatalist(PhotosWallModel.DataBean data) {
        if (data.getPhotos() != null && data.getPhotos().size() > 0 && !mIsViewDestroyed) {
            noLayout.setVisibility(View.GONE);
            if (gvPhotos != null) {
                // Ends the running pull before the mode is changed.
                gvPhotos.onRefreshComplete();
                // On page 1 with total_pages 1 there is nothing more to load, so only pull-down is
                // allowed. With total_pages 3, both directions stay open.
                if (page == 1 && data.getTotal_pages() == 1) {
                    gvPhotos.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
                } else {
                    gvPhotos.setMode(PullToRefreshBase.Mode.BOTH);
                }
            }
            if (page == 1) {
                // fillData gets true only for page 1, and false for later pages that come from
                // pull-up.
                adapter.fillData(data.getPhotos(), true, data.getPageSize());
            } else {
                adapter.fillData(data.getPhotos(), false, data.getPageSize());
            }
        }
    }

    @Override
    public void noMoreData() {
        // Ends the pull, then hands the grid to ViewUtils.changeRefreshModeGrid to set its mode.
        if (gvPhotos != null) {
            gvPhotos.onRefreshComplete();
            ViewUtils.changeRefreshModeGrid(activity, gvPhotos, null);
        }
    }

    @Override
    public void noData() {
        if (gvPhotos != null) {
            gvPhotos.onRefreshComplete();
            // Pull-down only, so the user can retry by pulling even though no data came back.
            gvPhotos.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
        }
        if (!mIsViewDestroyed) {
            noLayout.setVisibility(View.VISIBLE);
            hintImage.setImageResource(R.drawable.no_claimed_photo_icon);
            hintText.setText(R.string.no_data);
            // No refresh button here, unlike the no-network panel that onStart shows.
            refreshButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void showProgressBar() {
        // The null check covers callbacks that arrive after ButterKnife.reset.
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
    public void showToast(String message) {
        // A failed page request ends here: the pull is finished, and a failed later page is
        // asked for again on the next pull-up.
        if (page > 1) {
            page--;
        }
        if (gvPhotos != null) {
            gvPhotos.onRefreshComplete();
        }
        ToastUtils.show(activity, message);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
        // Resetting to page 1 makes the next showDatalist pass true to fillData, and lets the mode
        // be recomputed from total_pages.
        page = 1;
        if (presenter != null) {
            presenter.getUploadedData(page);
        }
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
        if (presenter != null) {
            // page is incremented before the request. If the load fails, showToast steps it back.
            presenter.getUploadedData(++page);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the injected views. The callbacks guard on gvPhotos being null and on
        // mIsViewDestroyed for this case.
        ButterKnife.reset(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }
}
