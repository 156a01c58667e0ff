/*
 * Shows one photo wall's photos grouped by day in a pull-to-refresh grid, as the view side for
 * Presenter_RanchPhotos. onCreate reads the arguments set by newInstance; onCreateView binds the
 * views and builds the presenter and adapter; onStart then fetches page 1. Pull-down reloads page
 * 1 and pull-up fetches the next page. The presenter calls back into showDescript, showByDayList,
 * noData, noMoreData and the progress and toast methods, and those callbacks read the shared page
 * counter to decide whether the adapter replaces or appends. An empty result shows a hint layout
 * whose button either retries or, for the "pc" photo type, starts an upload application.
 */
package com.calvono.huabei.views.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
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
import com.calvono.huabei.model.PersonalCenterInfo;
import com.calvono.huabei.model.PhotosWallModel;
import com.calvono.huabei.model.RanchDayModel;
import com.calvono.huabei.model.ResortPhotosInfoEveBus;
import com.calvono.huabei.model.SnowRanchModel;
import com.calvono.huabei.presenters.Presenter_RanchPhotos;
import com.calvono.huabei.presenters.mvpinterface.Inter_RanchPhotos;
import com.calvono.huabei.presenters.mvpmanager.LoginManager;
import com.calvono.huabei.utils.NetWorkUtils;
import com.calvono.huabei.utils.SaveModelToSP;
import com.calvono.huabei.utils.ToastUtils;
import com.calvono.huabei.utils.ToggleActivityUtils;
import com.calvono.huabei.views.adapter.RanchByDayAdapter;
import com.calvono.huabei.views.baseview.BaseFragment;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;

import xiaofei.library.hermeseventbus.HermesEventBus;

public class ResortPhotosFragment extends BaseFragment implements Inter_RanchPhotos, PullToRefreshBase.OnRefreshListener2<GridView> {
    /**
     * Bundle keys for the arguments; the class-name prefix keeps them apart from other keys in the
     * same Bundle.
     */
    private static final String tagWallId = "ResortPhotosFragment.tag_wall_id";
    private static final String tagCategoryId = "ResortPhotosFragment.tag_category_id";
    private static final String tagPhotoType = "ResortPhotosFragment.tag_photo_type";
    private static final String tagMemberRole = "ResortPhotosFragment.tag_member_role";
    /**
     * Set in onAttach and used as the context for the presenter, the adapter, toasts and activity
     * navigation.
     */
    private Activity activity;
    @InjectView(R.id.gv_days)
    PullToRefreshGridView gvDays;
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

    @InjectView(R.id.photo_count_text)
    TextView photoCountText;

    private String wallId;
    private int categoryId;
    private String photoType;
    private String memberRole;
    private Presenter_RanchPhotos presenter;
    private RanchByDayAdapter adapter;
    /**
     * The 1-based page most recently requested. onStart and pull-down reset it to 1, pull-up
     * increments it before requesting, and showByDayList compares it with 1 to choose between
     * replacing and appending.
     */
    private int page = 1;

    /**
     * Only noData loads this, so the refresh button's upload branch sees null until noData has run
     * at least once.
     */
    private PersonalCenterInfo.DataBean.UserBean userInfo;

    /**
     * The values go into the arguments Bundle rather than fields, so they are restored when the
     * framework recreates the fragment and reaches onCreate again.
     */
    public static ResortPhotosFragment newInstance(String wallId, int categoryId, String photoType, String memberRole) {
        ResortPhotosFragment fragment = new ResortPhotosFragment();
        Bundle args = new Bundle();
        args.putString(tagWallId, wallId);
        args.putInt(tagCategoryId, categoryId);
        args.putString(tagPhotoType, photoType);
        args.putString(tagMemberRole, memberRole);
        fragment.setArguments(args);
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
        // Without arguments the fields keep their defaults: null strings and categoryId 0.
        if (getArguments() != null) {
            wallId = getArguments().getString(tagWallId);
            categoryId = getArguments().getInt(tagCategoryId);
            photoType = getArguments().getString(tagPhotoType);
            memberRole = getArguments().getString(tagMemberRole);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_resort_photos, container, false);
        // Injection has to happen before setupViews, because setupViews uses the bound grid and
        // button straight away.
        ButterKnife.inject(this, view);
        setupViews();

        return view;
    }

    private void setupViews() {
        gvDays.setMode(PullToRefreshBase.Mode.BOTH);
        gvDays.setOnRefreshListener(this);
        // The presenter is created once per fragment instance and reused when the view is
        // recreated, while the adapter below is rebuilt each time because it is attached to the
        // new grid.
        if (presenter == null) {
            presenter = new Presenter_RanchPhotos(activity, this);
        }

        adapter = new RanchByDayAdapter(activity, wallId, photoType, memberRole);
        gvDays.setAdapter(adapter);

        refreshButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NetWorkUtils.isNetworkConnected()) {
                    // The button's text doubles as its mode. Only the label set by noData for the
                    // "pc" case leads to the upload application; any other text, such as the
                    // reload label set in onStart, refetches the current page.
                    if (refreshButton.getText().toString().equals("立即申请电脑上传功能")) {
                        if (userInfo != null) {
                            // Upload status -1 opens the application screen with argument 2,
                            // status 0 shows a toast, and any other status does nothing.
                            if (userInfo.getUser_computer_upload_status() == -1) {
                                ToggleActivityUtils.toApplyNoticeActivity(activity, 2);
                            } else if (userInfo.getUser_computer_upload_status() == 0) {
                                ToastUtils.show(activity, "正在审核");
                            }
                        }
                    } else {
                        // This retries the current page value, which after a failed pull-up is the
                        // already incremented number.
                        presenter.getByDayData(wallId, page, photoType);
                    }
                } else {
                    ToastUtils.show(activity, R.string.no_network_hint);
                }
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // This runs on every start, so returning to the fragment refetches from page 1.
        page = 1;
        if (NetWorkUtils.isNetworkConnected()) {
            presenter.getByDayData(wallId, page, photoType);
        } else {
            // Skips the hint while the view is flagged destroyed, because ButterKnife.reset may
            // already have nulled the bound fields.
            if (!mIsViewDestroyed) {
                noLayout.setVisibility(View.VISIBLE);
                hintImage.setImageResource(R.drawable.claim_finish_icon);
                hintText.setText(R.string.no_network);
                refreshButton.setText("重新加载");
                refreshButton.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void showByTimeList(PhotosWallModel.DataBean dataBean) {

    }

    @Override
    public void showDescript(RanchDayModel.DataBean wallInfo) {
        if (!mIsViewDestroyed) {
            noLayout.setVisibility(View.GONE);
            // Category 4 hides the count line. Otherwise place_category 1 picks one wording of the
            // count sentence and every other value picks the second; both wrap the count in a
            // different font colour, which Html.fromHtml renders as styled text.
            if (categoryId != 4) {
                photoCountText.setVisibility(View.VISIBLE);
                String photoCountString;
                if (wallInfo.getPlace_category() == 1) {
                    photoCountString = "<font color='#333333'>（本雪季共有 </font><font color='#25b8c9'>" + String.valueOf(wallInfo.getAll_photos_count()) + "</font>" +
                            "<font color='#333333'> 张精彩照片）</font>";
                } else {
                    photoCountString = "<font color='#333333'>（共有 </font><font color='#25b8c9'>" + String.valueOf(wallInfo.getAll_photos_count()) + "</font>" +
                            "<font color='#333333'> 张精彩照片）</font>";
                }
                photoCountText.setText(Html.fromHtml(photoCountString));
            } else {
                photoCountText.setVisibility(View.GONE);
            }

            String title;
            // Category 3 or a gallery wall gets one title suffix and any other wall gets the
            // other; showByDayList applies the same rule.
            if (wallInfo.getCategory() == 3) {
                title = wallInfo.getName() + "相册";
            } else {
                if (wallInfo.is_gallery()) {
                    title = wallInfo.getName() + "相册";
                } else {
                    title = wallInfo.getName() + "照片墙";
                }
            }
            // Copies the wall's uuid, name, type uuid and start and end coordinates into a
            // PhotoWallsBean and stores it through SaveModelToSP. The title and place_category are
            // then posted on HermesEventBus for whoever subscribes.
            SnowRanchModel.DataBean.PhotoWallsBean photoWallInfo = new SnowRanchModel.DataBean.PhotoWallsBean();
            photoWallInfo.setUuid(wallInfo.getUuid());
            photoWallInfo.setName(wallInfo.getName());
            photoWallInfo.setPhoto_wall_able_type_uuid(wallInfo.getPhoto_wall_able_type_uuid());
            photoWallInfo.setStart_lat_wgs8(wallInfo.getStart_lat_wgs8());
            photoWallInfo.setStart_lng_wgs8(wallInfo.getStart_lng_wgs8());
            photoWallInfo.setEnd_lat_wgs8(wallInfo.getEnd_lat_wgs8());
            photoWallInfo.setEnd_lng_wgs8(wallInfo.getEnd_lng_wgs8());
            SaveModelToSP.saveSnowRanchGpsSpInfo(photoWallInfo);
            HermesEventBus.getDefault().post(new ResortPhotosInfoEveBus(title, wallInfo.getPlace_category()));
        }
    }

    @Override
    public void showByDayList(RanchDayModel.DataBean dataBean) {
        if (!mIsViewDestroyed) {
            noLayout.setVisibility(View.GONE);
            // An empty date list returns before onRefreshComplete, so this path leaves the grid's
            // refresh indicator as it was; only the hint layout has been hidden.
            if (dataBean.getDates() == null || dataBean.getDates().size() <= 0) {
                return;
            }

            if (gvDays != null) {
                gvDays.onRefreshComplete();
                // Pull-up is disabled only when page 1 is also the last page. For example, page 1
                // with total_pages 3 keeps BOTH, so pulling up can request page 2.
                if ((page == 1) && (dataBean.getTotal_pages() == 1)) {
                    gvDays.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                } else {
                    gvDays.setMode(PullToRefreshBase.Mode.BOTH);
                }
            }

            String title;
            if (dataBean.getCategory() == 3) {
                title = dataBean.getName() + "相册";
            } else {
                if (dataBean.is_gallery()) {
                    title = dataBean.getName() + "相册";
                } else {
                    title = dataBean.getName() + "照片墙";
                }
            }
            // Page 1 replaces the adapter's contents; later pages are appended to what is already
            // shown.
            if (page == 1) {
                adapter.fillData(dataBean.getDates(), true, title);
            } else {
                adapter.fillData(dataBean.getDates(), false, title);
            }

        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
        page = 1;
        if (presenter != null) {
            presenter.getByDayData(wallId, page, photoType);
        }
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
        if (presenter != null) {
            // The page is incremented before the request and is not capped at total_pages here;
            // when the presenter reports the end, noMoreData only ends the refresh.
            page++;
            presenter.getByDayData(wallId, page, photoType);
        }
    }

    @Override
    public void noMoreData() {
        if (gvDays != null) {
            gvDays.onRefreshComplete();
        }
    }

    @Override
    public void noData() {
        // Switching to pull-down only stops further pull-up requests while the wall is empty.
        if (gvDays != null) {
            gvDays.onRefreshComplete();
            gvDays.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        }
        if (!mIsViewDestroyed) {
            noLayout.setVisibility(View.VISIBLE);
            hintImage.setImageResource(R.drawable.no_claimed_photo_icon);

            // The logged-in user is read here and kept in userInfo for the button's click handler.
            // The "pc" type with an upload status of 0 or below shows the application label that
            // onClick checks for; every other case shows the generic no-data text and hides the
            // button.
            userInfo = LoginManager.getUserLogined(activity);
            if (photoType.equals("pc")
                    && userInfo != null
                    && userInfo.getUser_computer_upload_status() <= 0) {
                hintText.setText("这个雪场还没有专业摄影师哦~");
                refreshButton.setVisibility(View.VISIBLE);
                refreshButton.setText("立即申请电脑上传功能");
            } else {
                hintText.setText(R.string.no_data);
                refreshButton.setVisibility(View.GONE);
            }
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
    public void showToast(String msg) {
        ToastUtils.show(activity, msg);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After reset the bound fields are null, so presenter callbacks that arrive later depend
        // on the null checks and the mIsViewDestroyed guards above.
        ButterKnife.reset(this);
    }
}
