/*
 * Shows a paged, pull-to-refresh photo grid for one ranch, with a hint panel for a missing network
 * or an empty result. newInstance packs the ranch id, date, source and time type into arguments
 * that onCreate reads back; onCreateView binds the views and calls setUpViews, which builds the
 * presenter and adapter and asks for the first page. The presenter answers through the
 * Inter_RanchPhotos callbacks, which refill the adapter and switch the grid between pull-down-only
 * and both directions. The page field is shared: pull-down resets it to 1, pull-up pre-increments
 * it, and showByTimeList reads it to decide between replacing and appending.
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
import com.calvono.huabei.model.RanchDayModel;
import com.calvono.huabei.presenters.Presenter_RanchPhotos;
import com.calvono.huabei.presenters.mvpinterface.Inter_RanchPhotos;
import com.calvono.huabei.utils.NetWorkUtils;
import com.calvono.huabei.utils.ToastUtils;
import com.calvono.huabei.utils.ViewUtils;
import com.calvono.huabei.views.adapter.CommonPhotoAdapter;
import com.calvono.huabei.views.baseview.BaseFragment;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;

public class RanchAllPhotosFragment extends BaseFragment implements Inter_RanchPhotos, PullToRefreshBase.OnRefreshListener2<GridView> {
    private Activity activity;
    private Presenter_RanchPhotos presenter;
    private CommonPhotoAdapter adapter;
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
    private int page = 1;
    private String ranchId;
    public static final String TAG_RANCH_ID = "RanchAllPhotosFragment.tag_ranch_id";
    public static final String TAG_RANCH_DATE = "RanchAllPhotosFragment.tag_ranch_date";
    public static final String TAG_FROM_WHERE = "RanchAllPhotosFragment.tag_from_where";
    public static final String TAG_TIME_TYPE = "RanchAllPhotosFragment.tag_time_type";
    private String ranchDate ;
    private String fromWhere;
    private String timeType = "";

    public RanchAllPhotosFragment() {
        // Required empty public constructor
    }

    /**
     * The four values travel as arguments so they survive re-creation of the fragment, and
     * onCreate restores them. fromWhere must not be null, since setUpViews compares it with
     * "phone".
     */
    public static RanchAllPhotosFragment newInstance(String ranchId, String ranchDate, String fromWhere, String timeType){
        RanchAllPhotosFragment ranchAllPhotosFragment = new RanchAllPhotosFragment();
        Bundle bundle = new Bundle();
        bundle.putString(TAG_RANCH_ID , ranchId);
        bundle.putString(TAG_RANCH_DATE , ranchDate);
        bundle.putString(TAG_FROM_WHERE , fromWhere);
        bundle.putString(TAG_TIME_TYPE , timeType);
        ranchAllPhotosFragment.setArguments(bundle);
        return ranchAllPhotosFragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Keeps the host activity for the presenter, adapter and toasts, all of which are created
        // after attach.
        this.activity = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the fields keep their defaults: timeType stays "" and the others stay
        // null.
        if (getArguments() != null) {
            ranchId = getArguments().getString(TAG_RANCH_ID);
            ranchDate = getArguments().getString(TAG_RANCH_DATE);
            fromWhere = getArguments().getString(TAG_FROM_WHERE);
            timeType = getArguments().getString(TAG_TIME_TYPE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_photos_wall_viewpage, container, false);
        ButterKnife.inject(this,view);
        setUpViews();
        return view;
    }

    private void setUpViews() {
        // The presenter outlives the view, so when the view is re-created after onDestroyView the
        // existing presenter is reused.
        if (presenter == null){
            presenter = new Presenter_RanchPhotos(activity,this);
        }
        // The adapter below starts empty, so loading restarts at page 1.
        page = 1;
        // BOTH enables pull-down (reload page 1) and pull-up (next page); showByTimeList narrows
        // this once the total page count is known.
        gvPhotos.setMode(PullToRefreshBase.Mode.BOTH);
        gvPhotos.setOnRefreshListener(this);
        // Only the exact value "phone" picks adapter variant 2, and every other source uses
        // variant 1.
        if (!fromWhere.equals("phone")){
            adapter = new CommonPhotoAdapter(activity,1);
        }else {
            adapter = new CommonPhotoAdapter(activity,2);
        }
        gvPhotos.setAdapter(adapter);

        // Retries with the current page rather than resetting it; right after setUpViews that is
        // page 1.
        refreshButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (NetWorkUtils.isNetworkConnected()){
                    presenter.getByTimeData(ranchId , ranchDate , timeType ,page ,fromWhere);
                }else{
                    ToastUtils.show(activity ,R.string.no_network_hint);
                }
            }
        });
        // With no network, no request is made; the hint panel shows the no-network image and text
        // plus the retry button.
        if (NetWorkUtils.isNetworkConnected()){
            presenter.getByTimeData(ranchId , ranchDate , timeType ,page ,fromWhere);
        }else{
            // BaseFragment's mIsViewDestroyed flag guards the bound views, which reset sets to
            // null.
            if (!mIsViewDestroyed) {
                noLayout.setVisibility(View.VISIBLE);
                hintImage.setImageResource(R.drawable.claim_finish_icon);
                hintText.setText(R.string.no_network);
                refreshButton.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void showProgressBar() {
        // progressBar is null after onDestroyView, so a presenter callback arriving later does
        // nothing here.
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideProgressBar() {
        if (progressBar != null){
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void showToast(String s) {
        ToastUtils.show(activity ,s);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<GridView> pullToRefreshBase) {
        // Pull-down always reloads from page 1, so the result replaces the adapter contents.
        page = 1;
        if (presenter != null){
            presenter.getByTimeData(ranchId , ranchDate , timeType ,page ,fromWhere);
        }
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<GridView> pullToRefreshBase) {
        if (presenter != null){
            // page is incremented before the call, e.g. from 1 to 2, so showByTimeList sees page 2
            // and appends.
            presenter.getByTimeData(ranchId , ranchDate, timeType, ++page ,fromWhere);
        }
    }

    @Override
    public void showDescript(RanchDayModel.DataBean dataBean) {

    }

    @Override
    public void showByDayList(RanchDayModel.DataBean dataBean) {

    }

    @Override
    public void showByTimeList(PhotosWallModel.DataBean dataBean) {
        // A null or empty photo list changes nothing here, not even onRefreshComplete.
        if (dataBean.getPhotos() != null && dataBean.getPhotos().size() > 0) {
            if (!mIsViewDestroyed) {
                noLayout.setVisibility(View.GONE);
                if (gvPhotos != null) {
                    // Ends the running pull gesture before the mode is changed.
                    gvPhotos.onRefreshComplete();
                    // A single-page result on page 1 leaves nothing to pull up for, so only
                    // pull-down stays enabled; a result with total_pages 3 keeps BOTH.
                    if (page == 1 && dataBean.getTotal_pages() == 1){
                        gvPhotos.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    }else {
                        gvPhotos.setMode(PullToRefreshBase.Mode.BOTH);
                    }
                }
                // The boolean tells fillData to replace the contents for page 1 and to append for
                // later pages; pageSize is passed along.
                if (page == 1) {
                    adapter.fillData(dataBean.getPhotos(), true , dataBean.getPageSize());
                } else {
                    adapter.fillData(dataBean.getPhotos(), false , dataBean.getPageSize());
                }
            }
        }
    }

    @Override
    public void noMoreData() {
        // Stops the refresh animation and hands the mode change to ViewUtils.
        if (gvPhotos != null) {
            gvPhotos.onRefreshComplete();
            ViewUtils.changeRefreshModeGrid(activity , gvPhotos , null);
        }
    }

    @Override
    public void noData() {
        if (gvPhotos != null) {
            gvPhotos.onRefreshComplete();
            // With no data only pull-down remains, and the hint panel shows the empty-data image
            // without the retry button.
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
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views; later callbacks rely on the null checks and the view-destroyed
        // flag.
        ButterKnife.reset(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

}
