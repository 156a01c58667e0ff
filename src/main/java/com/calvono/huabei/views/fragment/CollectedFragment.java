/*
 * Shows a grid of collected photos that loads page by page through Presenter_MyPhotos, which
 * reports back through the Inter_MyPhotos callbacks here. onCreateView inflates and binds the
 * layout, and initView creates the presenter once along with a fresh adapter; onStart then asks
 * for page 1. The page field is shared by the request side (pull-down resets it, pull-up
 * increments it, showToast steps it back) and by showDatalist, which reads it to tell the first
 * page from later ones. Empty results and a missing network show the noLayout hint in place of the
 * grid.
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

public class CollectedFragment extends BaseFragment implements Inter_MyPhotos, PullToRefreshBase.OnRefreshListener2<GridView> {

    @InjectView(R.id.progress_bar)
    ProgressBar progressBar;
    @InjectView(R.id.gv_photos)
    PullToRefreshGridView gvPhotos;
    @InjectView(R.id.hint_image)
    ImageView hintImage;
    @InjectView(R.id.hint_text)
    TextView hintText;
    @InjectView(R.id.refresh_button)
    Button refreshButton;
    @InjectView(R.id.no_layout)
    RelativeLayout noLayout;
    /**
     * The 1-based page of the latest request; showDatalist reads it when results arrive, so it
     * must still match the request that is answered.
     */
    private int page = 1;

    /**
     * Stored in onAttach and used as the context for the presenter, the adapter and toasts, so
     * onAttach must run before initView.
     */
    private Activity activity;
    private Presenter_MyPhotos presenter;
    private CommonPhotoAdapter adapter;

    /**
     * 使用这个方法代替new来创建本类实例
     *
     * @return 返回本类实例
     */
    public static CollectedFragment newInstance() {
        // No arguments bundle is set; the fragment needs no input.
        CollectedFragment collectedFragment = new CollectedFragment();

        return collectedFragment;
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
        // attachToRoot is false because the fragment's container adds the returned view itself.
        View view = inflater.inflate(R.layout.fragment_photos_wall_viewpage, container, false);

        // Must run before initView, which uses gvPhotos and refreshButton right away.
        ButterKnife.inject(this, view);

        initView();

        return view;
    }

    /**
     * 初始化页面控件
     */
    private void initView() {
        // The presenter outlives view recreation: after onDestroyView and a new onCreateView it is
        // reused, not rebuilt.
        if (presenter == null) {
            presenter = new Presenter_MyPhotos(activity, this);
        }

        // BOTH allows pull-down and pull-up; showDatalist narrows this to pull-down when a single
        // page is all there is.
        gvPhotos.setMode(PullToRefreshBase.Mode.BOTH);
        gvPhotos.setOnRefreshListener(this);
        // A new, empty adapter is made on each view creation, so the grid starts empty until page
        // 1 arrives.
        adapter = new CommonPhotoAdapter(activity, 2);
        gvPhotos.setAdapter(adapter);

        refreshButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NetWorkUtils.isNetworkConnected()) {
                    // Loads page 1: the button shows only from onStart, which reset the page.
                    presenter.getCollectedData(page);
                } else {
                    ToastUtils.show(activity, R.string.no_network_hint);
                }
            }
        });
    }

    /**
     * Relies on the presenter created in initView, so onCreateView must have run first.
     */
    @Override
    public void onStart() {
        super.onStart();

        // This runs on every onStart, so coming back to this screen requests page 1 again.
        page = 1;
        if (NetWorkUtils.isNetworkConnected()) {
            presenter.getCollectedData(page);
        } else {
            // Offline state: the hint with a retry button, whose click handler in initView
            // requests the page again.
            if (!mIsViewDestroyed) {
                noLayout.setVisibility(View.VISIBLE);
                hintImage.setImageResource(R.drawable.claim_finish_icon);
                hintText.setText(R.string.no_network);
                refreshButton.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * A null or empty photo list changes nothing here. Example: page 1 with total_pages 1 leaves
     * only pull-down; page 1 of 3 keeps BOTH so pull-up can fetch page 2.
     */
    @Override
    public void showDatalist(PhotosWallModel.DataBean data) {
        if (data.getPhotos() != null && data.getPhotos().size() > 0) {
            if (!mIsViewDestroyed) {
                noLayout.setVisibility(View.GONE);
                if (gvPhotos != null) {
                    gvPhotos.onRefreshComplete();
                    if (page == 1 && data.getTotal_pages() == 1) {
                        gvPhotos.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    } else {
                        gvPhotos.setMode(PullToRefreshBase.Mode.BOTH);
                    }
                }

                // The flag is true only for page 1, so the first page is told apart from the later
                // pages that follow it.
                if (page == 1) {
                    adapter.fillData(data.getPhotos(), true, data.getPageSize());
                } else {
                    adapter.fillData(data.getPhotos(), false, data.getPageSize());
                }
            }
        }

    }

    /**
     * Ends the pull and hands the grid to ViewUtils.changeRefreshModeGrid; page keeps its advanced
     * value.
     */
    @Override
    public void noMoreData() {
        if (gvPhotos != null) {
            gvPhotos.onRefreshComplete();
            ViewUtils.changeRefreshModeGrid(activity, gvPhotos, null);
        }
    }

    /**
     * Unlike the offline state, the retry button is hidden, since an empty result is not a
     * failure.
     */
    @Override
    public void noData() {
        if (gvPhotos != null) {
            gvPhotos.onRefreshComplete();
            gvPhotos.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        }

        if (!mIsViewDestroyed) {
            noLayout.setVisibility(View.VISIBLE);
            hintImage.setImageResource(R.drawable.no_claimed_photo_icon);
            hintText.setText(R.string.no_data);
            refreshButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void showProgressBar() {
        // The null check covers calls that arrive after ButterKnife.reset has cleared the field.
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
        // A failed page request ends here: the pull is finished, and a failed later page is
        // asked for again on the next pull-up.
        if (page > 1) {
            // Example: a pull-up from page 2 requests page 3; if that fails, page goes back to 2.
            page--;
        }
        if (gvPhotos != null) {
            gvPhotos.onRefreshComplete();
        }
        ToastUtils.show(activity, msg);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
        // Reset before the request so that showDatalist treats the answer as page 1.
        page = 1;
        if (presenter != null) {
            presenter.getCollectedData(page);
        }
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
        if (presenter != null) {
            // Pre-increment: after page 1, page 2 is requested. The counter stays advanced even if
            // that request returns no more data; showToast steps it back if the request fails.
            presenter.getCollectedData(++page);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views through the injector; callbacks that arrive later see null views.
        ButterKnife.reset(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }
}
