/*
 * Shows downloaded photos in a pull-to-refresh grid. Pages are loaded through Presenter_MyPhotos,
 * and the presenter reports back through the Inter_MyPhotos callbacks. pageIndex is the shared
 * paging state: onStart and pull-down set it to 1, pull-up advances it, and showDatalist passes
 * true to fillData only for page 1. The grid's pull mode follows the results, allowing both
 * directions while more pages may follow and only pull-down when there is a single page or none.
 * With no network or no data, a hint layout is shown.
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
 * 类简述：  已下载
 */
public class ChargedFragment extends BaseFragment implements Inter_MyPhotos,PullToRefreshBase.OnRefreshListener2<GridView> {

    @InjectView(R.id.progress_bar)
    ProgressBar progressBar;
    @InjectView(R.id.gv_photos)
    PullToRefreshGridView gvPhotos;

    @InjectView(R.id.no_layout)
    RelativeLayout noLayout;
    @InjectView(R.id.hint_image)
    ImageView hintImage;
    @InjectView(R.id.hint_text)
    TextView hintText;
    @InjectView(R.id.refresh_button)
    Button refreshButton;

    /**
     * The page most recently requested. Pull-up increments it before the request, so it already
     * names the page the next callback describes.
     */
    private int pageIndex = 1;

    private Presenter_MyPhotos presenter;
    private Activity activity;
    private CommonPhotoAdapter photoAdapter;

    /**
     * Takes no arguments; the presenter alone decides what is loaded.
     */
    public static ChargedFragment newInstance() {
        ChargedFragment fragment = new ChargedFragment();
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
        View contentView=inflater.inflate(R.layout.fragment_photos_wall_viewpage,container,false);
        ButterKnife.inject(this,contentView);
        initViews();
        return contentView;
    }

    private void initViews() {
        if (presenter==null){
            // Kept when the view is re-created, so a new view reuses the same presenter.
            presenter=new Presenter_MyPhotos(activity,this);
        }
        // Starts with both pulls enabled. showDatalist, noMoreData and noData then narrow it as
        // results arrive.
        gvPhotos.setMode(PullToRefreshBase.Mode.BOTH);
        gvPhotos.setOnRefreshListener(this);
        photoAdapter=new CommonPhotoAdapter(activity, 2);
        gvPhotos.setAdapter(photoAdapter);

        refreshButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (NetWorkUtils.isNetworkConnected()) {
                    // Loads page 1: the button shows only from onStart, which reset the page.
                    presenter.getDownloadedData(pageIndex);
                } else {
                    ToastUtils.show(activity, R.string.no_network_hint);
                }
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reset on each start, so returning to the screen reloads from the first page rather than
        // the last page pulled.
        pageIndex = 1;
        if (NetWorkUtils.isNetworkConnected()) {
            presenter.getDownloadedData(pageIndex);
        } else {
            if (!mIsViewDestroyed) {
                noLayout.setVisibility(View.VISIBLE);
                hintImage.setImageResource(R.drawable.claim_finish_icon);
                hintText.setText(R.string.no_network);
                refreshButton.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void showDatalist(PhotosWallModel.DataBean model) {
        // A null or empty photo list leaves the grid and its pull animation untouched. The empty
        // hint comes from noData.
        if (model.getPhotos()!=null && model.getPhotos().size()>0){
            if (!mIsViewDestroyed){
                noLayout.setVisibility(View.GONE);
                if (gvPhotos!=null){
                    // Ends the running pull animation before the mode is changed.
                    gvPhotos.onRefreshComplete();
                    // Example: page 1 of a single page allows only pull-down, while page 1 of 3,
                    // or any later page, keeps both directions.
                    if (pageIndex == 1 && model.getTotal_pages()==1){
                        gvPhotos.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    }else {
                        gvPhotos.setMode(PullToRefreshBase.Mode.BOTH);
                    }
                }
                // true for the first page, false for pages added by pull-up.
                if (pageIndex==1){
                    photoAdapter.fillData(model.getPhotos(),true,model.getPageSize());
                }else {
                    photoAdapter.fillData(model.getPhotos(),false,model.getPageSize());
                }
            }
        }

    }

    @Override
    public void noMoreData() {
        if (gvPhotos != null) {
            gvPhotos.onRefreshComplete();
            ViewUtils.changeRefreshModeGrid(activity, gvPhotos, null);
        }
    }

    @Override
    public void noData() {
        if (gvPhotos != null) {
            gvPhotos.onRefreshComplete();
            // Only pull-down remains, so the user can retry from the top but cannot ask for a next
            // page.
            gvPhotos.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        }
        if (!mIsViewDestroyed) {
            noLayout.setVisibility(View.VISIBLE);
            hintImage.setImageResource(R.drawable.no_claimed_photo_icon);
            hintText.setText(R.string.no_data);
            // Hidden for an empty result. The button is shown only by onStart's offline hint.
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
    public void showToast(String hint) {
        ToastUtils.show(activity,hint);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
        // Back to the first page before requesting, so showDatalist passes true to fillData.
        pageIndex = 1;
        if (presenter!=null){
            presenter.getDownloadedData(pageIndex);
        }
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
        if (presenter!=null){
            // Pre-increment: from page 1 the request is for page 2, and pageIndex already reads 2
            // when showDatalist runs.
            presenter.getDownloadedData(++pageIndex);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the injected views, which is why the callbacks test gvPhotos and progressBar for
        // null.
        ButterKnife.reset(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }
}
