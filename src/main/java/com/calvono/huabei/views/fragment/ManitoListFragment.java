/*
 * Shows a paged, pull-to-refresh list of instructors loaded through Presenter_TeacherList, plus a
 * panel with the details of one instructor. initView creates the presenter and adapter, wires the
 * buttons and requests page 1, or shows a retry panel when there is no network. The list callbacks
 * showDataList, noMoreData, noData and showToast update the list and the hint panel. pageIndex is
 * shared state across these callbacks: pull-down resets it to 1, pull-up raises it before
 * requesting, and showToast lowers it after a failure. getSelectedId and getName read the chosen
 * instructor from the adapter.
 */
package com.calvono.huabei.views.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calvono.huabei.R;
import com.calvono.huabei.model.InstructorLevelUsersBean;
import com.calvono.huabei.model.TeacherModel;
import com.calvono.huabei.presenters.Presenter_TeacherList;
import com.calvono.huabei.presenters.mvpinterface.Inter_ShowDetail;
import com.calvono.huabei.presenters.mvpinterface.Inter_TeacherList;
import com.calvono.huabei.utils.ImageUtils;
import com.calvono.huabei.utils.NetWorkUtils;
import com.calvono.huabei.utils.ToastUtils;
import com.calvono.huabei.utils.ViewUtils;
import com.calvono.huabei.views.adapter.TeacherListAdapter;
import com.calvono.huabei.views.baseview.BaseFragment;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class ManitoListFragment extends BaseFragment implements Inter_ShowDetail, Inter_TeacherList, PullToRefreshBase.OnRefreshListener2<ListView> {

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
    @InjectView(R.id.close_button)
    ImageButton closeButton;
    @InjectView(R.id.user_name_text)
    TextView userNameText;
    @InjectView(R.id.logo_image)
    ImageView logoImage;
    @InjectView(R.id.one_layout)
    LinearLayout oneLayout;
    @InjectView(R.id.answer_count_text)
    TextView answerCountText;
    @InjectView(R.id.comment_score_text)
    TextView commentScoreText;
    @InjectView(R.id.two_layout)
    LinearLayout twoLayout;
    @InjectView(R.id.intro_text)
    TextView introText;
    @InjectView(R.id.intro_layout)
    RelativeLayout introLayout;

    private Activity activity;
    /**
     * One-based number of the page most recently requested; the constructor sets it to 1.
     */
    private int pageIndex;
    private TeacherListAdapter teacherAdapter;
    private Presenter_TeacherList teacherPresenter;
    private TeacherModel.DataBean teacherData;
    /**
     * Stays null until noMoreData installs a footer; showDataList hides that footer again when a
     * page arrives.
     */
    private View footerView;

    public static ManitoListFragment newInstance() {
        return new ManitoListFragment();
    }

    public ManitoListFragment() {
        pageIndex = 1;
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
        initView();
        return view;
    }

    private void initView() {
        // BOTH enables pull-down (reload) and pull-up (next page) until a response narrows it.
        teacherList.setMode(PullToRefreshBase.Mode.BOTH);
        teacherList.setOnRefreshListener(this);
        if (teacherPresenter == null) {
            teacherPresenter = new Presenter_TeacherList(activity, this);
        }

        teacherAdapter = new TeacherListAdapter(activity, this, 2, 0, 2);
        teacherList.setAdapter(teacherAdapter);

        refreshButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retries with the current pageIndex, which is 1 while the retry button is the one
                // shown by the initial no-network check.
                if (NetWorkUtils.isNetworkConnected()) {
                    teacherPresenter.getManitoList(pageIndex);
                } else {
                    ToastUtils.show(activity, R.string.no_network_hint);
                }
            }
        });

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hides the detail panel that showDetailDatas opened.
                introLayout.setVisibility(View.GONE);
            }
        });

        // Initial load. Without a network, the retry panel is shown instead.
        // The adapter above starts empty, so loading restarts from page 1.
        pageIndex = 1;
        if (NetWorkUtils.isNetworkConnected()) {
            teacherPresenter.getManitoList(pageIndex);
        } else {
            // BaseFragment's mIsViewDestroyed flag guards the panel updates so that a destroyed
            // view is not touched.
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
        // Null or empty instructor lists and responses that arrive after the view is destroyed
        // change nothing here.
        if (dataBean.getInstructor_level_users() != null && dataBean.getInstructor_level_users().size() > 0 && !mIsViewDestroyed) {
            teacherData = dataBean;
            noLayout.setVisibility(View.GONE);
            if (teacherList != null) {
                teacherList.onRefreshComplete();
                if (footerView != null) {
                    ViewUtils.hideListFooter(teacherList, footerView);
                }
                // 判断上下拉刷新状态
                if (pageIndex == 1 && dataBean.getTotal_pages() == 1) {
                    teacherList.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                } else {
                    teacherList.setMode(PullToRefreshBase.Mode.BOTH);
                }

                // The first page goes to fillData with true and later pages with false, which
                // separates a fresh load from a following page.
                if (pageIndex == 1) {
                    teacherAdapter.fillData(dataBean.getInstructor_level_users(), true);

                } else {
                    teacherAdapter.fillData(dataBean.getInstructor_level_users(), false);
                }
            }
        }
    }

    @Override
    public void noMoreData() {
        // 没有更多数据
        if (teacherList != null) {
            teacherList.onRefreshComplete();
            // The returned footer is kept so that showDataList can hide it once new data arrives.
            footerView = ViewUtils.changeRefreshModeList(activity, teacherList, null);
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Pull-down always restarts at page 1, whatever page was loaded last.
        pageIndex = 1;
        if (teacherPresenter != null) {
            teacherPresenter.getManitoList(pageIndex);
        }
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        if (teacherPresenter != null) {
            // Pre-increment: the request asks for the next page. If it fails, showToast steps
            // pageIndex back.
            teacherPresenter.getManitoList(++pageIndex);
        }
    }

    /**
     * 获取选中的导师
     */
    public int getSelectedId() {
        // The adapter is created in initView, so this and getName are usable only after
        // onCreateView has run.
        return teacherAdapter.getSelectedId();
    }

    public String getName() {
        return teacherAdapter.getName();
    }

    @Override
    public void noData() {
        if (teacherList != null) {
            teacherList.onRefreshComplete();
            // With no data at all, only pull-down stays available, so the user can reload but
            // cannot ask for a next page.
            teacherList.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        }

        if (!mIsViewDestroyed) {
            // Unlike the no-network panel, this empty-data panel hides the refresh button and
            // relies on pull-down to reload.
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
        // A failed page request ends here: the pull is finished, and a failed later page is
        // asked for again on the next pull-up.
        if (pageIndex > 1) {
            // For example, a failed request for page 3 sets pageIndex back to 2, so the next
            // pull-up asks for page 3 again; a failure on page 1 leaves pageIndex at 1.
            pageIndex--;
        }
        if (teacherList != null) {
            teacherList.onRefreshComplete();
        }
        ToastUtils.show(activity, msg);
    }

    @Override
    public void showDetailDatas(InstructorLevelUsersBean instructorLevelUsersBean) {
        if (instructorLevelUsersBean != null && !mIsViewDestroyed) {
            introLayout.setVisibility(View.VISIBLE);

            // With a ski school, the name line reads nickname—school and the logo is hidden;
            // without one, only the nickname is shown, next to the level logo.
            if (instructorLevelUsersBean.getSki_school() != null) {
                userNameText.setText(instructorLevelUsersBean.getNickname() + "—" + instructorLevelUsersBean.getSki_school().getName());
                logoImage.setVisibility(View.GONE);
            } else {
                userNameText.setText(instructorLevelUsersBean.getNickname());
                logoImage.setVisibility(View.VISIBLE);

                // Every link in the chain to the getX700 URL is checked first; if any link is
                // missing, the default icon is shown, and that same icon also serves as the
                // loading placeholder.
                if (instructorLevelUsersBean.getInstructor_level() != null
                        && instructorLevelUsersBean.getInstructor_level().getFull_logo() != null
                        && instructorLevelUsersBean.getInstructor_level().getFull_logo().getX700() != null) {
                    ImageUtils.showNetworkImg(activity, logoImage, instructorLevelUsersBean.getInstructor_level().getFull_logo().getX700(), R.drawable.huabei_trail_icon);
                } else {
                    logoImage.setImageResource(R.drawable.huabei_trail_icon);
                }

            }

            answerCountText.setText("回答：" + String.valueOf(instructorLevelUsersBean.getAnswers_count()));
            commentScoreText.setText("评分" + instructorLevelUsersBean.getAverage_score() + "分");
            // A null or empty intro shows a fixed placeholder text instead of a blank field.
            if (instructorLevelUsersBean.getIntro() != null && !instructorLevelUsersBean.getIntro().equals("")) {
                introText.setText(instructorLevelUsersBean.getIntro());
            } else {
                introText.setText("暂无简介");
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the injected view fields when the layout is torn down, which is why the callbacks
        // check teacherList and progressBar for null.
        ButterKnife.reset(this);
    }
}
