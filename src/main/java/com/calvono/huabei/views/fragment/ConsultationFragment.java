/*
 * Shows a paged vertical list of consultation videos and reloads it whenever a search keyword,
 * filter, ski preference, coach or bus event changes what is asked for. Each of these paths
 * rewrites the shared request state (page, videoType, requestCondition, skiType, searchKeyword,
 * coachId), points videoList at the matching adapter and calls Presenter_TeachVideo.getVideoList.
 * The presenter answers through the Inter_TeachVideo callbacks, where showDataList routes the rows
 * to the adapter chosen by videoType. The scroll listener reuses the same state to fetch the next
 * page. The public condition methods use videoList and the presenter, which exist only after
 * onCreateView has run.
 */
package com.calvono.huabei.views.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calvono.huabei.R;
import com.calvono.huabei.model.FinishTeachEveBus;
import com.calvono.huabei.model.InstructorInfo;
import com.calvono.huabei.model.PersonalCenterInfo;
import com.calvono.huabei.model.SearchConditionModel;
import com.calvono.huabei.model.TeachVideoModel;
import com.calvono.huabei.presenters.Presenter_TeachVideo;
import com.calvono.huabei.presenters.mvpinterface.Inter_TeachVideo;
import com.calvono.huabei.presenters.mvpmanager.LoginManager;
import com.calvono.huabei.utils.NetWorkUtils;
import com.calvono.huabei.utils.ToastUtils;
import com.calvono.huabei.views.adapter.AskForVideoAdapter;
import com.calvono.huabei.views.adapter.ConsultationListAdapter;
import com.calvono.huabei.views.adapter.TeachedVideoAdapter;
import com.calvono.huabei.views.baseview.BaseFragment;
import com.calvono.huabei.views.behavior.IsChildRequestScrollListener;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import xiaofei.library.hermeseventbus.HermesEventBus;

public class ConsultationFragment extends BaseFragment implements Inter_TeachVideo, IsChildRequestScrollListener {
    /**
     * Argument keys: newInstance writes these three values into the fragment's arguments and
     * onCreate reads them back, so they survive the system re-creating the fragment.
     */
    public static final String TAG_REQUEST_CONDITION = "TeachedVideoFragment.tag_request_condition";
    private static final String VIDEO_TYPE_KEY = "AskForVideoFragment.tag_video_type";
    private static final String SKI_TYPE_KEY = "AskForVideoFragment.tag_ski_type";
    private Presenter_TeachVideo presenter;
    @InjectView(R.id.video_list)
    RecyclerView videoList;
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
    private TeachedVideoAdapter teachedVideoAdapter;
    private AskForVideoAdapter askForVideoAdapter;
    private ConsultationListAdapter consultationListAdapter;
    private Activity activity;
    /**
     * Page of the latest request, counting from 1; every path that changes conditions sets it back
     * to 1 and only the scroll listener advances it.
     */
    private int page = 1;
    // True from showProgressBar to hideProgressBar, i.e. while a request is pending.
    private boolean loading;
    private int skiType;
    /**
     * Chooses the list: 2 uses teachedVideoAdapter, 1 uses askForVideoAdapter and any other value
     * uses consultationListAdapter, both in showDataList and in the InstructorInfo handler.
     */
    private int videoType;
    /**
     * Non-null only after searchConsultation; every other condition change clears it.
     */
    private String searchKeyword = null;
    /**
     * Keyword of the previous searchConsultation call, starting as an empty string; comparing
     * against it picks the sixth getVideoList argument.
     */
    private String lastSearchKeyword = "";
    /**
     * 0 means no coach; only an InstructorInfo event sets a non-zero value, and searchConsultation
     * and clearCondition reset it.
     */
    private int coachId;
    /**
     * Set to "hot", "newest" or null by the paths here, or to whatever string the arguments
     * supplied.
     */
    private String requestCondition;

    public static ConsultationFragment newInstance(int skiType, int videoType, String requestCondition) {
        ConsultationFragment fragment = new ConsultationFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(SKI_TYPE_KEY, skiType);
        bundle.putInt(VIDEO_TYPE_KEY, videoType);
        bundle.putString(TAG_REQUEST_CONDITION, requestCondition);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Used as the Context for the presenter, the adapters, the login lookup and toasts.
        this.activity = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, videoType and skiType stay 0 and requestCondition stays null.
        if (getArguments() != null) {
            this.videoType = getArguments().getInt(VIDEO_TYPE_KEY);
            this.skiType = getArguments().getInt(SKI_TYPE_KEY);
            this.requestCondition = getArguments().getString(TAG_REQUEST_CONDITION);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.fragment_teach_video, container, false);
        // Views must be injected before loadVideoList and initListener, because both use
        // videoList.
        ButterKnife.inject(this, layout);
        // Registered here and taken off the bus in onDestroyView, so the @Subscribe handlers only
        // run while a view exists.
        HermesEventBus.getDefault().register(this);
        loadVideoList();
        initListener();
        refreshButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                page = 1;
                loadVideoList();
            }
        });
        return layout;
    }

    private void loadVideoList() {
        // Built once with the skiType and requestCondition known at that moment; later values are
        // passed with each getVideoList call instead.
        if (presenter == null) presenter = new Presenter_TeachVideo(this.activity, this, skiType, 0, requestCondition);
        // A fresh layout manager is made for each load; the scroll listener reads it back through
        // getLayoutManager, so it always sees the current one.
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        videoList.setLayoutManager(manager);
        // Both adapters are created here, before any request, because filter and clearCondition
        // switch to them without creating them. A reload first takes the ones it replaces off the bus.
        if (teachedVideoAdapter != null) HermesEventBus.getDefault().unregister(teachedVideoAdapter);
        if (askForVideoAdapter != null) HermesEventBus.getDefault().unregister(askForVideoAdapter);
        teachedVideoAdapter = new TeachedVideoAdapter(activity, skiType, videoType, 1);
        videoList.setAdapter(teachedVideoAdapter);
        askForVideoAdapter = new AskForVideoAdapter(activity, skiType, 1, 1);
        // The new adapters are empty, so loading starts again at page 1.
        page = 1;
        // When offline, no request is made and the no-network hint with its refresh button is
        // shown instead.
        if (NetWorkUtils.isNetworkConnected()) {
            PersonalCenterInfo.DataBean.UserBean user = LoginManager.getUserLogined(activity);
            // A logged-in user with instructor levels, a non-null kol or a ski school whose id is
            // not 0 is switched to the ask-for-video list with no condition. clearCondition tests
            // only the first two of these.
            if (user != null && ((user.getInstructor_levels() != null && user.getInstructor_levels().size() > 0) || user.getKol() != null || (user.getSki_school() != null && user.getSki_school().getId() != 0))) {
                videoType = 1;
                requestCondition = null;
                videoList.setAdapter(askForVideoAdapter);
                presenter.getVideoList(videoType, page, requestCondition, skiType, searchKeyword, 0, 0);
            } else {
                // Both branches send the same call; they differ only in the videoType,
                // requestCondition and adapter set before it.
                presenter.getVideoList(videoType, page, requestCondition, skiType, searchKeyword, 0, 0);
            }

        } else {
            // mIsViewDestroyed keeps this from touching the injected views, which
            // ButterKnife.reset nulls in onDestroyView.
            if (!mIsViewDestroyed) {
                noLayout.setVisibility(View.VISIBLE);
                hintImage.setImageResource(R.drawable.claim_finish_icon);
                hintText.setText(R.string.no_network);
                refreshButton.setVisibility(View.VISIBLE);
            }
        }

    }

    public void initListener() {
        videoList.addOnScrollListener(new RecyclerView.OnScrollListener() {

            //newState 有三种状态，分别是 SCROLL_STATE_IDLE(闲置状态)
            //SCROLL_STATE_DRAGGING(拖拽状态)
            //SCROLL_STATE_SETTLING(设置状态)
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (!mIsViewDestroyed) {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) videoList.getLayoutManager();
                    int totalItemCount = layoutManager.getItemCount();
                    int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                    int lastVisibleItem = layoutManager.findLastCompletelyVisibleItemPosition();
                    // Asks for the next page only when the list has left its top (first visible
                    // item is not 0), the last item is fully visible and scrolling has stopped.
                    // For example, with 20 items, first visible 12 and last complete 19, 19 equals
                    // 20 - 1, so a stop triggers a load. A list short enough that item 0 stays
                    // visible never pages.
                    if (firstVisibleItem != 0 && lastVisibleItem == (totalItemCount - 1) && newState == RecyclerView.SCROLL_STATE_IDLE) {
                        // loading stays true from showProgressBar to hideProgressBar, so a second
                        // stop at the bottom while a page is pending sends nothing.
                        if (NetWorkUtils.isNetworkConnected() && !loading) {
                            //滑到最后一项时加载下一页
                            page++;
                            // Unlike loadVideoList, this passes the current coachId, so paging
                            // stays on the chosen coach.
                            presenter.getVideoList(videoType, page, requestCondition, skiType, searchKeyword, 0, coachId);
                        } else {
                            if (!NetWorkUtils.isNetworkConnected()) {
                                noLayout.setVisibility(View.VISIBLE);
                                hintImage.setImageResource(R.drawable.claim_finish_icon);
                                hintText.setText(R.string.no_network);
                                refreshButton.setVisibility(View.VISIBLE);
                            }
                        }

                    }
                }
            }


        });

    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The views are nulled here; from now on only code that checks mIsViewDestroyed or null
        // may touch them.
        ButterKnife.reset(this);
        HermesEventBus.getDefault().unregister(this);
        HermesEventBus.getDefault().unregister(teachedVideoAdapter);
        HermesEventBus.getDefault().unregister(askForVideoAdapter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // consultationListAdapter is kept across views, so it leaves the bus with the fragment.
        if (consultationListAdapter != null) HermesEventBus.getDefault().unregister(consultationListAdapter);
    }

    @Override
    public void showProgressBar() {
        // Set before the null check, so the scroll guard sees it even when no progress bar is
        // attached.
        loading = true;
        if (progressBar != null)
            progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgressBar() {
        loading = false;
        if (progressBar != null)
            progressBar.setVisibility(View.GONE);
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.show(activity, msg);
    }

    @Override
    public void showDataList(TeachVideoModel.DataBean dataBean) {
        // A null or empty consultation list changes nothing here; the empty-state hint is left to
        // noData.
        if (dataBean.getConsultations() != null && dataBean.getConsultations().size() > 0 && !mIsViewDestroyed) {
            noLayout.setVisibility(View.GONE);
            // The first page passes true to fillData and later pages pass false. For example,
            // after one scroll load page is 2, so those rows go in with false.
            if (page == 1) {
                if (videoType == 2) {
                    teachedVideoAdapter.fillData(dataBean.getConsultations(), true);
                } else if (videoType == 1) {
                    askForVideoAdapter.fillData(dataBean.getConsultations(), true);
                } else {
                    consultationListAdapter.fillData(dataBean.getConsultations(), true);
                }
            } else {
                if (videoType == 2) {
                    teachedVideoAdapter.fillData(dataBean.getConsultations(), false);
                } else if (videoType == 1) {
                    askForVideoAdapter.fillData(dataBean.getConsultations(), false);
                } else {
                    consultationListAdapter.fillData(dataBean.getConsultations(), false);
                }
            }
        }
    }

    @Override
    public void noMoreData() {
        ToastUtils.show(activity, "没有更多了");
    }

    @Override
    public void noData() {
        // Uses the same hint area as the offline case, but with the empty-data image and text and
        // the refresh button hidden.
        if (!mIsViewDestroyed) {
            noLayout.setVisibility(View.VISIBLE);
            hintImage.setImageResource(R.drawable.no_claimed_photo_icon);
            hintText.setText(R.string.no_data);
            refreshButton.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean requestScroll(boolean isScrollingDown, boolean isExpanding) {
        // isScrollingDown asks whether the list can still scroll down (direction 1); otherwise it asks
        // about scrolling up (-1). isExpanding is not read.
        return (isScrollingDown && ViewCompat.canScrollVertically(videoList, 1))
                || (!isScrollingDown && ViewCompat.canScrollVertically(videoList, -1));
    }

    /**
     * Switches to the keyword list, creating consultationListAdapter on the first search and
     * reusing it afterwards. It drops every other condition: skiType, videoType and coachId go to
     * 0, requestCondition to null and the ski style to 0.
     */
    public void searchConsultation(String name) {
        if (consultationListAdapter == null)
            consultationListAdapter = new ConsultationListAdapter(activity);
        videoList.setAdapter(consultationListAdapter);
        searchKeyword = name;
        page = 1;
        skiType = 0;
        requestCondition = null;
        videoType = 0;
        coachId = 0;
        presenter.updateSkiStyle(0);
        if (presenter != null)
            if (lastSearchKeyword.equals(name)) {
                presenter.getVideoList(videoType, page, requestCondition, skiType, searchKeyword, 0, coachId);
            } else {
                presenter.getVideoList(videoType, page, requestCondition, skiType, searchKeyword, 2, coachId);
            }
        lastSearchKeyword = name;

        // Each condition change posts a SearchConditionModel whose int marks its source: 0 here, 2
        // in filter, 1 in selectPreference and 3 from an InstructorInfo event.
        HermesEventBus.getDefault().post(new SearchConditionModel("一对一", 0, searchKeyword));
    }

    /**
     * Only the exact labels 最热点评 and 最新点评 select the teachedVideoAdapter list, with condition
     * "hot" or "newest". Any other text selects the ask-for-video list with no condition. skiType
     * and coachId are kept.
     */
    public void filter(String filterString) {
        searchKeyword = null;
        page = 1;
        if (filterString.equals("最热点评")) {
            videoList.setAdapter(teachedVideoAdapter);
            videoType = 2;
            requestCondition = "hot";
        } else if (filterString.equals("最新点评")) {
            videoList.setAdapter(teachedVideoAdapter);
            videoType = 2;
            requestCondition = "newest";
        } else {
            videoList.setAdapter(askForVideoAdapter);
            videoType = 1;
            requestCondition = null;
        }
        if (presenter != null)
            presenter.getVideoList(videoType, page, requestCondition, skiType, searchKeyword, 0, coachId);
        HermesEventBus.getDefault().post(new SearchConditionModel("一对一", 2, filterString));
    }

    /**
     * A board type alone sets skiType 1 or 2 with style 0. A board type plus a style sets skiType
     * 0 and passes a style code instead: 1–3 for 单板 and 11–13 for 双板. Unmatched text clears both.
     * videoType and requestCondition are kept as they are; page restarts at 1.
     */
    public void selectPreference(String select) {
        searchKeyword = null;
        page = 1;
        if (select.equals("单板")) {
            skiType = 1;
            presenter.updateSkiStyle(0);
        } else if (select.equals("双板")) {
            skiType = 2;
            presenter.updateSkiStyle(0);
        } else if (select.equals("单板 滑行")) {
            skiType = 0;
            presenter.updateSkiStyle(1);
        } else if (select.equals("单板 公园")) {
            skiType = 0;
            presenter.updateSkiStyle(2);
        } else if (select.equals("单板 平花")) {
            skiType = 0;
            presenter.updateSkiStyle(3);
        } else if (select.equals("双板 滑行")) {
            skiType = 0;
            presenter.updateSkiStyle(11);
        } else if (select.equals("双板 公园")) {
            skiType = 0;
            presenter.updateSkiStyle(12);
        } else if (select.equals("双板 猫跳")) {
            skiType = 0;
            presenter.updateSkiStyle(13);
        } else {
            skiType = 0;
            presenter.updateSkiStyle(0);
        }
        if (presenter != null)
            presenter.getVideoList(videoType, page, requestCondition, skiType, searchKeyword, 0, coachId);
        HermesEventBus.getDefault().post(new SearchConditionModel("一对一", 1, select));
    }

    /**
     * Returns to the default list for the logged-in user: instructors and kol users get the
     * ask-for-video list with no condition, and everyone else gets teachedVideoAdapter with
     * "newest". Like filter, selectPreference and searchConsultation, it does not check the
     * network; only loadVideoList and the scroll listener do.
     */
    public void clearCondition() {
        page = 1;
        skiType = 0;
        coachId = 0;
        searchKeyword = null;
        presenter.updateSkiStyle(0);
        PersonalCenterInfo.DataBean.UserBean user = LoginManager.getUserLogined(activity);
        if ((user != null && ((user.getInstructor_levels() != null && user.getInstructor_levels().size() > 0) || user.getKol() != null))) {
            videoType = 1;
            requestCondition = null;
            videoList.setAdapter(askForVideoAdapter);
            if (presenter != null)
                presenter.getVideoList(videoType, page, requestCondition, skiType, searchKeyword, 0, coachId);
        } else {
            videoList.setAdapter(teachedVideoAdapter);
            videoType = 2;
            requestCondition = "newest";
            if (presenter != null)
                presenter.getVideoList(videoType, page, requestCondition, skiType, searchKeyword, 0, coachId);
        }
    }

    /**
     * Re-requests the first page with the current conditions. It also runs on a
     * FinishTeachEveBus event whose isFinish is set.
     */
    public void refreshView() {
        page = 1;
        if (presenter != null)
            presenter.getVideoList(videoType, page, requestCondition, skiType, searchKeyword, 0, coachId);
    }

    /**
     * MAIN thread mode delivers events on the UI thread, so the handlers may touch views and
     * adapters.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FinishTeachEveBus finishTeachEveBus) {
        if (finishTeachEveBus.isFinish)
            refreshView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(InstructorInfo instructorInfo) {
        // Events with coachId 0 are ignored. Otherwise showType picks the list as showDataList
        // does. For example, showType 2 with coachId 7 shows teachedVideoAdapter and requests page
        // 1 for coach 7, keeping skiType and requestCondition.
        if(instructorInfo.coachId!=0) {
            videoType = instructorInfo.showType;
            page = 1;
            searchKeyword = null;
            coachId = instructorInfo.coachId;
            if (consultationListAdapter == null) {
                consultationListAdapter = new ConsultationListAdapter(activity);
            }
            if (videoType == 2) {
                videoList.setAdapter(teachedVideoAdapter);
            } else if (videoType == 1) {
                videoList.setAdapter(askForVideoAdapter);
            } else {
                videoList.setAdapter(consultationListAdapter);
            }
            presenter.getVideoList(videoType, page, requestCondition, skiType, searchKeyword, 0, coachId);
            HermesEventBus.getDefault().post(new SearchConditionModel("一对一", 3, instructorInfo.key));
        }
    }
}
