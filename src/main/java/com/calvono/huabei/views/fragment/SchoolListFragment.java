/*
 * Lists ski schools in a pull-to-refresh list, as the view side for Presenter_TeacherList.
 * setupViews makes the first request; showDataList replaces the adapter's rows on page 1 and
 * appends them on later pages. noMoreData adds a list footer, which the next successful
 * showDataList hides again. getSelectedId and getNickname pass the adapter's current selection on
 * to the host.
 */
package com.calvono.huabei.views.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calvono.huabei.R;
import com.calvono.huabei.model.TeacherModel;
import com.calvono.huabei.presenters.Presenter_TeacherList;
import com.calvono.huabei.presenters.mvpinterface.Inter_TeacherList;
import com.calvono.huabei.utils.NetWorkUtils;
import com.calvono.huabei.utils.ToastUtils;
import com.calvono.huabei.utils.ViewUtils;
import com.calvono.huabei.views.adapter.SchoolListAdapter;
import com.calvono.huabei.views.baseview.BaseFragment;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class SchoolListFragment extends BaseFragment implements Inter_TeacherList, PullToRefreshBase.OnRefreshListener2<ListView> {
    private Activity activity;

    @InjectView(R.id.teacher_list)
    PullToRefreshListView teacherList;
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

    private Presenter_TeacherList presenter;
    private SchoolListAdapter adapter;
    private TeacherModel.DataBean teacherData;
    private int page = 1;

    /**
     * Null until the first noMoreData; it holds the footer returned by
     * ViewUtils.changeRefreshModeList so that showDataList can hide it later.
     */
    private View footerView;

    public static SchoolListFragment newInstance() {
        SchoolListFragment fragment = new SchoolListFragment();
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
        View view = inflater.inflate(R.layout.fragment_teacher_list, container, false);
        ButterKnife.inject(this, view);
        setupViews();

        return view;
    }

    /**
     * The first request is made here, so every new view triggers a load starting again from
     * page 1.
     */
    private void setupViews() {
        teacherList.setMode(PullToRefreshBase.Mode.BOTH);
        teacherList.setOnRefreshListener(this);
        if (presenter == null) {
            presenter = new Presenter_TeacherList(activity, this);
        }

        adapter = new SchoolListAdapter(activity);
        teacherList.setAdapter(adapter);
        // Resetting here means a recreated view starts from page 1 even though the presenter and
        // fragment instance survive.
        page = 1;

        refreshButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NetWorkUtils.isNetworkConnected()) {
                    // The retry uses the current page value, which after a failed pull-up is the
                    // already incremented page.
                    presenter.getSchoolList(page);
                } else {
                    ToastUtils.show(activity, R.string.no_network_hint);
                }
            }
        });

        if (NetWorkUtils.isNetworkConnected()) {
            presenter.getSchoolList(page);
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
    public void showDataList(TeacherModel.DataBean dataBean) {
        // An empty school list returns before onRefreshComplete and before anything is stored, so
        // the previous rows and refresh state remain.
        if (dataBean.getSki_schools() == null || dataBean.getSki_schools().size() <= 0) {
            return;
        }
        if (mIsViewDestroyed) {
            return;
        }
        teacherData = dataBean;

        noLayout.setVisibility(View.GONE);

        if (teacherList != null) {
            teacherList.onRefreshComplete();

            // Removes the end-of-list footer left by an earlier noMoreData, so that newly loaded
            // rows appear without it.
            if (footerView != null) {
                ViewUtils.hideListFooter(teacherList, footerView);
            }

            // Pull-up is disabled only when page 1 is also the last page; for example, page 1 with
            // total_pages 2 keeps BOTH so page 2 can be pulled.
            if ((page == 1) && (dataBean.getTotal_pages() == 1)) {
                teacherList.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            } else {
                teacherList.setMode(PullToRefreshBase.Mode.BOTH);
            }

            // Page 1 replaces the adapter's rows and later pages are appended.
            if (page == 1) {
                adapter.fillData(dataBean.getSki_schools(), true);
            } else {
                adapter.fillData(dataBean.getSki_schools(), false);
            }
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        page = 1;
        if (presenter != null) {
            presenter.getSchoolList(page);
        }
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        if (presenter != null) {
            // The counter is incremented before the request and is not capped here; the presenter
            // signals the end through noMoreData.
            page++;
            presenter.getSchoolList(page);
        }
    }

    /**
     * Reads the adapter's selection. adapter exists only after onCreateView has run setupViews, so
     * this must not be called before the view is created.
     */
    public int getSelectedId() {
        return adapter.getSelectedId();
    }

    public String getNickname() {
        return adapter.getNickName();
    }

    @Override
    public void noMoreData() {
        if (teacherList != null) {
            teacherList.onRefreshComplete();
            // Keeps the footer returned by ViewUtils so showDataList can hide it when more data
            // arrives.
            footerView = ViewUtils.changeRefreshModeList(activity, teacherList, null);
        }
    }

    @Override
    public void noData() {
        // With no schools at all, the list is limited to pull-down and the hint is shown without a
        // button.
        if (teacherList != null) {
            teacherList.onRefreshComplete();
            teacherList.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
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
        ButterKnife.reset(this);
    }
}
