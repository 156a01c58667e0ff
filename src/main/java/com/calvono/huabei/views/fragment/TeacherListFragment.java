/*
 * Shows a paged pull-to-refresh list of instructors for one system id and sort order, plus an
 * overlay panel with one instructor's details. newInstance packs the arguments into a Bundle that
 * onCreate reads back; onCreateView injects the views, and setupViews asks Presenter_TeacherList
 * for page 1. The presenter answers through the Inter_TeacherList callbacks, while the adapter is
 * handed this fragment as Inter_ShowDetail for showDetailDatas. currentPage is the state that the
 * pull handlers and showDataList share: pull-down sets it to 1, pull-up advances it before
 * requesting, and showDataList replaces or appends by it.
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

public class TeacherListFragment extends BaseFragment implements Inter_ShowDetail, Inter_TeacherList,
    PullToRefreshBase.OnRefreshListener2<ListView> {

    /**
     * Created once per fragment instance in setupViews and kept when the view is rebuilt.
     */
    private Presenter_TeacherList presenter;

    /**
     * Set in onAttach and used as the context for the presenter, adapter, toasts and images. It is
     * null before attach.
     */
    private Activity activity;
    private TeacherListAdapter adapter;
    /**
     * Footer returned by ViewUtils.changeRefreshModeList in noMoreData. It stays null until then,
     * and showDataList hides it when more data arrives.
     */
    private View footerView;
    /**
     * Page most recently requested, starting at 1. Pull-up increments it before requesting, so
     * showDataList compares against the page just asked for.
     */
    private int currentPage = 1;
    /**
     * Bundle keys written by newInstance and read by onCreate; they only have to match each other.
     */
    private static final String systemIdKey = "TeacherListFragment.tag_system_id";
    private static final String orderKey = "TeacherListFragment.tag_type";
    private static final String fromWhereKey = "TeacherListFragment.tag_from_where";
    private static final String listTypeKey = "TeacherListFragment.tag_from_where_2";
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

    private String systemId;
    private String order;

    private int fromWhere;
    private int listType;
    private TeacherModel.DataBean dataBean;

    /**
     * Arguments go through the Bundle so that onCreate can read them back. For example, a listType
     * of 3 later makes showDataList read the ski school fields.
     */
    public static TeacherListFragment newInstance(String systemId, String order, int fromWhere, int listType) {
        TeacherListFragment fragment = new TeacherListFragment();
        Bundle bundle = new Bundle();
        bundle.putString(systemIdKey, systemId);
        bundle.putString(orderKey, order);
        bundle.putInt(fromWhereKey, fromWhere);
        bundle.putInt(listTypeKey, listType);
        fragment.setArguments(bundle);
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
        // Without arguments, systemId and order stay null and both ints stay 0.
        if (getArguments() != null) {
            systemId = getArguments().getString(systemIdKey);
            order = getArguments().getString(orderKey);
            fromWhere = getArguments().getInt(fromWhereKey);
            listType = getArguments().getInt(listTypeKey);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_teacher_list, container, false);
        // Injection has to come before setupViews, which uses teacherList, the buttons and the
        // hint views.
        ButterKnife.inject(this, rootView);
        setupViews();
        return rootView;
    }

    private void setupViews() {
        // BOTH allows pull-down and pull-up. showDataList and noData later narrow it to
        // PULL_FROM_START when there is nothing more to page through.
        teacherList.setMode(PullToRefreshBase.Mode.BOTH);
        teacherList.setOnRefreshListener(this);
        if (presenter == null) {
            presenter = new Presenter_TeacherList(activity, this);
        }

        // listType also decides which user list showDataList reads.
        adapter = new TeacherListAdapter(activity, this, 2, fromWhere,listType);
        teacherList.setAdapter(adapter);
        // setOnClickListener marks the view clickable even with a null listener, so taps on the
        // open panel stop there instead of reaching the list beneath.
        introLayout.setOnClickListener(null);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only hides the panel. Its texts and logo stay until showDetailDatas fills it
                // again.
                introLayout.setVisibility(View.GONE);
            }
        });
        refreshButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NetWorkUtils.isNetworkConnected()) {
                    // Retries the current page, which setupViews reset to 1.
                    presenter.getList(systemId, order, currentPage, listType);
                } else {
                    ToastUtils.show(activity, R.string.no_network_hint);
                }
            }
        });

        // Reset because a kept fragment instance may still hold a later page from its previous
        // view.
        currentPage = 1;
        if (NetWorkUtils.isNetworkConnected()) {
            presenter.getList(systemId, order, currentPage, listType);
        } else {
            // With no network the hint shows the retry button, which noData hides instead.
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
        // Nothing is touched once the view is destroyed, so a response that arrives late is
        // dropped.
        if (!mIsViewDestroyed) {
            // When listType is 3, users come from the ski school fields. Otherwise they come
            // from the instructor level fields.
            if (listType != 3) {
                // A null or empty user list leaves the list and its pull state as they are.
                if (dataBean.getInstructor_level_users() != null && dataBean.getInstructor_level_users().size() > 0) {
                    this.dataBean = dataBean;
                    noLayout.setVisibility(View.GONE);
                    // The level's system name goes to the adapter through setSystemPath.
                    adapter.setSystemPath(dataBean.getInstructor_level().getSystem_name());
                    if (teacherList != null) {
                        // Ends the pull indicator of the request that just finished.
                        teacherList.onRefreshComplete();
                        if (footerView != null) {
                            // Hides the footer that noMoreData added, in case a later refresh
                            // brought data again.
                            ViewUtils.hideListFooter(teacherList, footerView);
                        }

                        // Example: page 1 with total_pages 1 allows only pull-down. Page 1 of 3,
                        // or any page after the first, keeps BOTH so that pull-up can ask for page
                        // 2 and onward.
                        if (currentPage == 1 && dataBean.getTotal_pages() == 1) {
                            teacherList.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                        } else {
                            teacherList.setMode(PullToRefreshBase.Mode.BOTH);
                        }
                        // fillData gets true only for page 1, so a pull-down refresh and a next
                        // page reach the adapter with different flags.
                        if (currentPage == 1) {
                            adapter.fillData(dataBean.getInstructor_level_users(), true);
                        } else {
                            adapter.fillData(dataBean.getInstructor_level_users(), false);
                        }
                    }
                }
            } else {
                if (dataBean.getSki_school_users() != null && dataBean.getSki_school_users().size() > 0) {
                    this.dataBean = dataBean;
                    noLayout.setVisibility(View.GONE);
                    // Same steps as the branch above, with the ski school name as the path and the
                    // ski school user list as the data.
                    adapter.setSystemPath(dataBean.getSki_school().getName());
                    if (teacherList != null) {
                        teacherList.onRefreshComplete();
                        if (footerView != null) {
                            ViewUtils.hideListFooter(teacherList, footerView);
                        }

                        if (currentPage == 1 && dataBean.getTotal_pages() == 1) {
                            teacherList.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                        } else {
                            teacherList.setMode(PullToRefreshBase.Mode.BOTH);
                        }
                        if (currentPage == 1) {
                            adapter.fillData(dataBean.getSki_school_users(), true);
                        } else {
                            adapter.fillData(dataBean.getSki_school_users(), false);
                        }
                    }
                }
            }
        }
    }

    /**
     * Stops the pull indicator and lets ViewUtils change the list's refresh mode. The footer it
     * returns is kept so showDataList can hide it.
     */
    @Override
    public void noMoreData() {
        if (teacherList != null) {
            teacherList.onRefreshComplete();
            footerView = ViewUtils.changeRefreshModeList(activity, teacherList, null);
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Back to page 1, so the response goes to fillData with true.
        currentPage = 1;
        if (presenter != null) {
            presenter.getList(systemId, order, currentPage, listType);
        }
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        if (presenter != null) {
            // Pre-increment: with currentPage 2, this stores and requests 3.
            presenter.getList(systemId, order, ++currentPage, listType);
        }
    }

    @Override
    public void noData() {
        // Ends the pull and leaves only pull-down, since there is nothing to page through.
        if (teacherList != null) {
            teacherList.onRefreshComplete();
            teacherList.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        }
        if (!mIsViewDestroyed) {
            noLayout.setVisibility(View.VISIBLE);
            // Empty-result hint, with the retry button hidden.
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
    public void showToast(String message) {
        ToastUtils.show(activity, message);
    }

    /**
     * Fills and opens the detail panel for one instructor. A null bean or a destroyed view leaves
     * the panel unchanged.
     */
    @Override
    public void showDetailDatas(InstructorLevelUsersBean dataBean) {
        if (dataBean != null) {
            if (!mIsViewDestroyed) {
                introLayout.setVisibility(View.VISIBLE);
                // Users with a ski school show "nickname—school name" and no logo. The rest show
                // the nickname and their level's x700 full logo.
                if (dataBean.getSki_school() != null) {
                    userNameText.setText(dataBean.getNickname()+"—"+dataBean.getSki_school().getName());
                    logoImage.setVisibility(View.GONE);
                } else {
                    userNameText.setText(dataBean.getNickname());
                    logoImage.setVisibility(View.VISIBLE);
                    // Each link from level to full logo to x700 URL is checked. Any null falls
                    // back to the huabei_trail_icon drawable, which is also passed to
                    // ImageUtils.showNetworkImg.
                    if(dataBean.getInstructor_level() != null&&dataBean.getInstructor_level().getFull_logo() != null
                            && dataBean.getInstructor_level().getFull_logo().getX700() != null){
                    ImageUtils.showNetworkImg(activity,logoImage,dataBean.getInstructor_level().getFull_logo().getX700(),R.drawable.huabei_trail_icon);
                    }else {
                        logoImage.setImageResource(R.drawable.huabei_trail_icon);
                    }
                }
                // Example: 12 answers gives "回答：12". The score is concatenated between "评分" and
                // "分" as returned.
                answerCountText.setText("回答："+String.valueOf(dataBean.getAnswers_count()));
                commentScoreText.setText("评分" + dataBean.getAverage_score() + "分");
                // Both a null and an empty intro show the "暂无简介" placeholder.
                if(dataBean.getIntro() != null && !dataBean.getIntro().equals("")){
                    introText.setText(dataBean.getIntro());
                }else {
                    introText.setText("暂无简介");
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls all injected fields. The progressBar and teacherList checks and mIsViewDestroyed
        // keep later callbacks off them.
        ButterKnife.reset(this);
    }
}
