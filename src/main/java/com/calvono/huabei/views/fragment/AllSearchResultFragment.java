/*
 * Shows a combined search result page with six sections: users, topics, stories, events, resorts
 * and clubs. The host HomepageSearchActivity calls search, which hands the keyword to
 * Presenter_HomeHot; the presenter answers through the Inter_HomeHot callbacks, mainly
 * showSearchResult, noData and the progress-bar pair. showSearchResult sizes each section by its
 * list: an empty list hides the section's container, a short list is shown whole, and a list
 * exactly one longer than the preview cap loses its last item and shows the section's "more" row.
 * Tapping a "more" row asks the host to search again under that section's category label. Views
 * are bound in onCreateView and cleared in onDestroyView, so each callback that touches views
 * first checks mIsViewDestroyed.
 */
package com.calvono.huabei.views.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.calvono.huabei.R;
import com.calvono.huabei.model.DynamicModel;
import com.calvono.huabei.model.EventModel;
import com.calvono.huabei.model.HomePageModel;
import com.calvono.huabei.model.HomePageSearchModel;
import com.calvono.huabei.model.MyClubOrClubListModel;
import com.calvono.huabei.model.PhotoWallsModel;
import com.calvono.huabei.model.ResortListModel;
import com.calvono.huabei.model.TopicModel;
import com.calvono.huabei.model.UserBean;
import com.calvono.huabei.presenters.Presenter_HomeHot;
import com.calvono.huabei.presenters.mvpinterface.Inter_HomeHot;
import com.calvono.huabei.utils.ToastUtils;
import com.calvono.huabei.views.activity.HomepageSearchActivity;
import com.calvono.huabei.views.adapter.ClubListAdapter;
import com.calvono.huabei.views.adapter.RaceListAdapter;
import com.calvono.huabei.views.adapter.ResortListAdapter;
import com.calvono.huabei.views.adapter.StrategyListAdapter;
import com.calvono.huabei.views.adapter.TopicAdapter;
import com.calvono.huabei.views.adapter.UserListAdapter;
import com.calvono.huabei.views.baseview.BaseFragment;
import android.support.v7.widget.DividerItemDecoration;
import com.calvono.huabei.views.customview.NoScrollListView;
import com.calvono.huabei.views.customview.RecycleViewDivider;

import java.util.List;

/**
 * Implements Inter_HomeHot so Presenter_HomeHot can call back into this fragment; the hot-data and
 * photo-wall callbacks are left empty here.
 */
public class AllSearchResultFragment extends BaseFragment implements Inter_HomeHot {

    private AllSearchResultFragment fragment;
    /**
     * Host activity, set in onAttach. It serves as the Context for layout managers, adapters,
     * dividers and toasts, and as the target of the "more" row searches.
     */
    private HomepageSearchActivity activity;
    /**
     * Each section has four bound views: a list, an empty-result label, a "more" row and a
     * container. They are package-private because the generated injector assigns them directly.
     */
    @InjectView(R.id.LV_user)
    RecyclerView LVUser;
    @InjectView(R.id.no_user)
    TextView noUser;
    @InjectView(R.id.more_user_layout)
    RelativeLayout moreUserLayout;
    @InjectView(R.id.user_layout)
    LinearLayout userLayout;
    @InjectView(R.id.LV_topic)
    RecyclerView LVTopic;
    @InjectView(R.id.no_topic)
    TextView noTopic;
    @InjectView(R.id.more_topic_layout)
    RelativeLayout moreTopicLayout;
    @InjectView(R.id.topic_layout)
    LinearLayout topicLayout;
    /**
     * LVStory is a NoScrollListView, not a RecyclerView, so showSearchResult gives it an adapter
     * but no layout manager or divider.
     */
    @InjectView(R.id.LV_story)
    NoScrollListView LVStory;
    @InjectView(R.id.no_story)
    TextView noStory;
    @InjectView(R.id.more_story_layout)
    RelativeLayout moreStoryLayout;
    /**
     * Container of the story section; its visibility follows the size of data.getActivities().
     */
    @InjectView(R.id.strategy_layout)
    LinearLayout strategyLayout;
    /**
     * Filled from data.getEvents() through RaceListAdapter.
     */
    @InjectView(R.id.LV_activity)
    RecyclerView LVActivity;
    @InjectView(R.id.no_activity)
    TextView noActivity;
    @InjectView(R.id.more_activity_layout)
    RelativeLayout moreActivityLayout;
    @InjectView(R.id.activity_layout)
    LinearLayout activityLayout;
    @InjectView(R.id.LV_resort)
    RecyclerView LVResort;
    @InjectView(R.id.no_resort)
    TextView noResort;
    @InjectView(R.id.more_resort_layout)
    RelativeLayout moreResortLayout;
    @InjectView(R.id.resort_layout)
    LinearLayout resortLayout;
    @InjectView(R.id.LV_club)
    RecyclerView LVClub;
    @InjectView(R.id.no_club)
    TextView noClub;
    @InjectView(R.id.more_club_layout)
    RelativeLayout moreClubLayout;
    @InjectView(R.id.club_layout)
    LinearLayout clubLayout;
    /**
     * Scroll container holding all six sections; showSearchResult makes it visible and hides
     * noLayout.
     */
    @InjectView(R.id.search_result)
    NestedScrollView searchResult;
    @InjectView(R.id.progress_bar)
    ProgressBar progressBar;
    @InjectView(R.id.hint_image)
    ImageView hintImage;
    @InjectView(R.id.hint_text)
    TextView hintText;
    @InjectView(R.id.refresh_button)
    Button refreshButton;
    /**
     * Empty-state panel holding hintImage, hintText and refreshButton; noData shows it with the
     * button hidden.
     */
    @InjectView(R.id.no_layout)
    RelativeLayout noLayout;
    /**
     * Created on first need in onCreate or search, then reused for every later search.
     */
    private Presenter_HomeHot presenter;
    //搜索的关键字
    private String keyword;

    /**
     * Takes no arguments; the keyword arrives later through search.
     */
    public static AllSearchResultFragment newInstance() {
        AllSearchResultFragment fragment = new AllSearchResultFragment();
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast ties this fragment to HomepageSearchActivity. Attaching it to any other
        // activity throws ClassCastException. Every later call on activity relies on this field.
        this.activity = (HomepageSearchActivity) activity;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is created lazily here and in search(), so whichever runs first creates
        // it. Both pass activity, so onAttach must already have run.
        if (presenter == null)
            presenter = new Presenter_HomeHot(activity, this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_all_search_result, container, false);
        ButterKnife.inject(this, view);
        return view;
    }

    /**
     * Clearing the bound fields here means a presenter reply that arrives later would find null
     * views, which is why the view callbacks test mIsViewDestroyed.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }


    /**
     * Reached through the injector's debouncing listeners on the six "more" rows. Each row asks
     * the host activity to search again under a fixed category label for its section; for example,
     * the club row passes 俱乐部.
     */
    @OnClick({R.id.more_user_layout, R.id.more_topic_layout, R.id.more_story_layout, R.id.more_activity_layout, R.id.more_resort_layout, R.id.more_club_layout})
    public void onViewClicked(View view) {
        // Ids outside the six rows fall to default and do nothing.
        switch (view.getId()) {
            case R.id.more_user_layout:
                activity.search("用户");
                break;
            case R.id.more_topic_layout:
                activity.search("话题");
                break;
            case R.id.more_story_layout:
                activity.search("游记");
                break;
            case R.id.more_activity_layout:
                activity.search("活动");
                break;
            case R.id.more_resort_layout:
                activity.search("雪场");
                break;
            case R.id.more_club_layout:
                activity.search("俱乐部");
                break;
            default:break;
        }
    }


    /**
     * The keyword is stored, and the presenter replies through showSearchResult or noData. The
     * recordType is passed to the presenter unchanged.
     */
    public void search(String key, int recordType) {
        keyword = key;
        // Covers a search that comes before onCreate, such as one right after newInstance.
        // activity is passed as it stands, so it is null if onAttach has not run yet.
        if (presenter == null)
            presenter = new Presenter_HomeHot(activity, this);
        presenter.search(keyword, recordType);
    }

    /**
     * Left empty: this screen renders only search results.
     */
    @Override
    public void showHotData(HomePageModel.DataBean data) {
    }

    /**
     * Each of the six lists is handled on its own. null skips that section, size 0 hides its
     * container, sizes up to the cap fill the list, and a size one past the cap drops the last
     * item and shows the "more" row. The cap is 3 for users and 2 for the other five. Larger sizes
     * match no case and leave the section as the previous result set it.
     */
    @Override
    public void showSearchResult(HomePageSearchModel.DataBean data) {
        // Skips the whole update once the view is destroyed, because reset has already set the
        // bound fields to null.
        if (!mIsViewDestroyed) {
            // Hides an empty-state panel that an earlier noData call may have shown.
            searchResult.setVisibility(View.VISIBLE);
            noLayout.setVisibility(View.GONE);
            // The remove calls below shorten these list objects before they reach the adapters.
            List<MyClubOrClubListModel.DataBean.ClubsBean> clubs = data.getClubs();
            List<EventModel> events = data.getEvents();
            List<TopicModel> topics = data.getTopics();
            List<ResortListModel.DataBean.SkiRanchesBean> resorts = data.getSki_ranches();
            List<UserBean> users = data.getUsers();
            List<DynamicModel> activities = data.getActivities();
            // A null list leaves every view of the user section as it was.
            if (users != null) {
                switch (users.size()) {
                    // For users, an empty list also hides noUser, so no empty label appears; the
                    // other sections show theirs.
                    case 0:
                        userLayout.setVisibility(View.GONE);
                        moreUserLayout.setVisibility(View.GONE);
                        LVUser.setVisibility(View.GONE);
                        noUser.setVisibility(View.GONE);
                        break;
                    case 1:
                    case 2:
                    case 3:
                        userLayout.setVisibility(View.VISIBLE);
                        moreUserLayout.setVisibility(View.GONE);
                        LVUser.setVisibility(View.VISIBLE);
                        noUser.setVisibility(View.GONE);
                        // A new layout manager is set on each result; RecyclerView replaces the
                        // previous one.
                        LinearLayoutManager userLayoutManager = new LinearLayoutManager(activity);
                        userLayoutManager.setOrientation(OrientationHelper.VERTICAL);
                        LVUser.setLayoutManager(userLayoutManager);
                        // The count check keeps a single divider when showSearchResult runs again
                        // for a new keyword; without it each search would stack one more divider.
                        if (LVUser.getItemDecorationCount() == 0) {
                            LVUser.addItemDecoration(new DividerItemDecoration(activity, 1));
                        }
                        UserListAdapter userListAdapter = new UserListAdapter(activity, users);
                        LVUser.setAdapter(userListAdapter);
                        break;
                    // Four users is one more than the preview holds. Index 3, the fourth user, is
                    // removed so three rows show, and the "more" row leads to the full user
                    // search.
                    case 4:
                        userLayout.setVisibility(View.VISIBLE);
                        moreUserLayout.setVisibility(View.VISIBLE);
                        LVUser.setVisibility(View.VISIBLE);
                        noUser.setVisibility(View.GONE);
                        LinearLayoutManager userLayoutManager1 = new LinearLayoutManager(activity);
                        userLayoutManager1.setOrientation(OrientationHelper.VERTICAL);
                        LVUser.setLayoutManager(userLayoutManager1);
                        if (LVUser.getItemDecorationCount() == 0) {
                            LVUser.addItemDecoration(new DividerItemDecoration(activity, 1));
                        }
                        users.remove(3);
                        UserListAdapter userListAdapter1 = new UserListAdapter(activity, users);
                        LVUser.setAdapter(userListAdapter1);
                        break;
                    // Five or more users change nothing in this section.
                    default:break;
                }
            }
            if (clubs != null) {
                switch (clubs.size()) {
                    case 0:
                        clubLayout.setVisibility(View.GONE);
                        moreClubLayout.setVisibility(View.GONE);
                        LVClub.setVisibility(View.GONE);
                        noClub.setVisibility(View.VISIBLE);
                        break;
                    case 1:
                    case 2:
                        clubLayout.setVisibility(View.VISIBLE);
                        moreClubLayout.setVisibility(View.GONE);
                        LVClub.setVisibility(View.VISIBLE);
                        noClub.setVisibility(View.GONE);
                        LinearLayoutManager clubLayoutManager = new LinearLayoutManager(activity);
                        clubLayoutManager.setOrientation(OrientationHelper.VERTICAL);
                        LVClub.setLayoutManager(clubLayoutManager);
                        if (LVClub.getItemDecorationCount() == 0) {
                            LVClub.addItemDecoration(new RecycleViewDivider(activity, 1,
                                    2, ContextCompat.getColor(activity, R.color.color_ebebeb)));
                        }
                        // Clubs reach the adapter through fillData after setAdapter; the user
                        // adapter, by contrast, takes its list in the constructor.
                        ClubListAdapter clubListAdapter = new ClubListAdapter(activity, 2);
                        LVClub.setAdapter(clubListAdapter);
                        clubListAdapter.fillData(clubs, true);
                        break;
                    // Three clubs: index 2 is removed before fillData, leaving two rows plus the
                    // "more" row.
                    case 3:
                        clubLayout.setVisibility(View.VISIBLE);
                        moreClubLayout.setVisibility(View.VISIBLE);
                        LVClub.setVisibility(View.VISIBLE);
                        noClub.setVisibility(View.GONE);
                        LinearLayoutManager clubLayoutManager1 = new LinearLayoutManager(activity);
                        clubLayoutManager1.setOrientation(OrientationHelper.VERTICAL);
                        LVClub.setLayoutManager(clubLayoutManager1);
                        if (LVClub.getItemDecorationCount() == 0) {
                            LVClub.addItemDecoration(new RecycleViewDivider(activity, 1,
                                    2, ContextCompat.getColor(activity, R.color.color_ebebeb)));
                        }
                        ClubListAdapter clubListAdapter1 = new ClubListAdapter(activity, 2);
                        LVClub.setAdapter(clubListAdapter1);
                        clubs.remove(2);
                        clubListAdapter1.fillData(clubs, true);
                        break;
                    default:break;
                }
            }
            // The story section is driven by data.getActivities(), a list of DynamicModel items,
            // and not by data.getEvents().
            if (activities != null) {
                switch (activities.size()) {
                    case 0:
                        strategyLayout.setVisibility(View.GONE);
                        moreStoryLayout.setVisibility(View.GONE);
                        LVStory.setVisibility(View.GONE);
                        noStory.setVisibility(View.VISIBLE);
                        break;
                    case 1:
                    case 2:
                        strategyLayout.setVisibility(View.VISIBLE);
                        moreStoryLayout.setVisibility(View.GONE);
                        LVStory.setVisibility(View.VISIBLE);
                        noStory.setVisibility(View.GONE);
                        // No layout manager or divider here, since LVStory is not a RecyclerView.
                        StrategyListAdapter strategyListAdapter = new StrategyListAdapter(activity, 0);
                        LVStory.setAdapter(strategyListAdapter);
                        strategyListAdapter.fillData(activities, true);
                        break;
                    case 3:
                        strategyLayout.setVisibility(View.VISIBLE);
                        moreStoryLayout.setVisibility(View.VISIBLE);
                        LVStory.setVisibility(View.VISIBLE);
                        noStory.setVisibility(View.GONE);
                        StrategyListAdapter strategyListAdapter1 = new StrategyListAdapter(activity, 0);
                        LVStory.setAdapter(strategyListAdapter1);
                        // Same trim as for clubs: three items become two rows plus the "more" row.
                        activities.remove(2);
                        strategyListAdapter1.fillData(activities, true);
                        break;
                    default:break;
                }
            }
            if (resorts != null) {
                switch (resorts.size()) {
                    case 0:
                        resortLayout.setVisibility(View.GONE);
                        moreResortLayout.setVisibility(View.GONE);
                        LVResort.setVisibility(View.GONE);
                        noResort.setVisibility(View.VISIBLE);
                        break;
                    case 1:
                    case 2:
                        resortLayout.setVisibility(View.VISIBLE);
                        moreResortLayout.setVisibility(View.GONE);
                        LVResort.setVisibility(View.VISIBLE);
                        noResort.setVisibility(View.GONE);
                        LinearLayoutManager resortLayoutManager = new LinearLayoutManager(activity);
                        resortLayoutManager.setOrientation(OrientationHelper.VERTICAL);
                        LVResort.setLayoutManager(resortLayoutManager);
                        ResortListAdapter resortListAdapter = new ResortListAdapter(activity);
                        LVResort.setAdapter(resortListAdapter);
                        resortListAdapter.fillData(resorts, true);
                        // In this branch the divider is added after the adapter is filled, the
                        // reverse of the three-item branch; the count check still keeps at most
                        // one.
                        if (LVResort.getItemDecorationCount() == 0) {
                            LVResort.addItemDecoration(new DividerItemDecoration(activity, 1));
                        }
                        break;
                    case 3:
                        resortLayout.setVisibility(View.VISIBLE);
                        moreResortLayout.setVisibility(View.VISIBLE);
                        LVResort.setVisibility(View.VISIBLE);
                        noResort.setVisibility(View.GONE);
                        LinearLayoutManager resortLayoutManager1 = new LinearLayoutManager(activity);
                        resortLayoutManager1.setOrientation(OrientationHelper.VERTICAL);
                        LVResort.setLayoutManager(resortLayoutManager1);
                        if (LVResort.getItemDecorationCount() == 0) {
                            LVResort.addItemDecoration(new DividerItemDecoration(activity, 1));
                        }
                        ResortListAdapter resortListAdapter1 = new ResortListAdapter(activity);
                        LVResort.setAdapter(resortListAdapter1);
                        // Removes the third resort so two rows show beside the "more" row.
                        resorts.remove(2);
                        resortListAdapter1.fillData(resorts, true);
                        break;
                    default:break;
                }
            }
            // Events fill LVActivity through RaceListAdapter; this section's "more" row searches
            // under the activity label.
            if (events != null) {
                switch (events.size()) {
                    case 0:
                        activityLayout.setVisibility(View.GONE);
                        moreActivityLayout.setVisibility(View.GONE);
                        LVActivity.setVisibility(View.GONE);
                        noActivity.setVisibility(View.VISIBLE);
                        break;
                    case 1:
                    case 2:
                        activityLayout.setVisibility(View.VISIBLE);
                        moreActivityLayout.setVisibility(View.GONE);
                        LVActivity.setVisibility(View.VISIBLE);
                        noActivity.setVisibility(View.GONE);
                        LinearLayoutManager activityLayoutManager = new LinearLayoutManager(activity);
                        activityLayoutManager.setOrientation(OrientationHelper.VERTICAL);
                        LVActivity.setLayoutManager(activityLayoutManager);
                        if (LVActivity.getItemDecorationCount() == 0) {
                            LVActivity.addItemDecoration(new DividerItemDecoration(activity, 1));
                        }
                        RaceListAdapter raceListAdapter = new RaceListAdapter(activity);
                        LVActivity.setAdapter(raceListAdapter);
                        raceListAdapter.fillData(events, true);
                        break;
                    case 3:
                        activityLayout.setVisibility(View.VISIBLE);
                        moreActivityLayout.setVisibility(View.VISIBLE);
                        LVActivity.setVisibility(View.VISIBLE);
                        noActivity.setVisibility(View.GONE);
                        LinearLayoutManager activityLayoutManager1 = new LinearLayoutManager(activity);
                        activityLayoutManager1.setOrientation(OrientationHelper.VERTICAL);
                        LVActivity.setLayoutManager(activityLayoutManager1);
                        if (LVActivity.getItemDecorationCount() == 0) {
                            LVActivity.addItemDecoration(new DividerItemDecoration(activity, 1));
                        }
                        RaceListAdapter raceListAdapter1 = new RaceListAdapter(activity);
                        LVActivity.setAdapter(raceListAdapter1);
                        // Third event removed, leaving two rows.
                        events.remove(2);
                        raceListAdapter1.fillData(events, true);
                        break;
                    default:break;
                }
            }
            // Topics use the same cap of two.
            if (topics != null) {
                switch (topics.size()) {
                    // For no topics only the container is hidden; LVTopic, noTopic and
                    // moreTopicLayout keep their previous visibility.
                    case 0:
                        topicLayout.setVisibility(View.GONE);
                        break;
                    case 1:
                    case 2:
                        topicLayout.setVisibility(View.VISIBLE);
                        LVTopic.setVisibility(View.VISIBLE);
                        noTopic.setVisibility(View.GONE);
                        LinearLayoutManager topicLayoutManager = new LinearLayoutManager(activity);
                        topicLayoutManager.setOrientation(OrientationHelper.VERTICAL);
                        LVTopic.setLayoutManager(topicLayoutManager);
                        if (LVTopic.getItemDecorationCount() == 0) {
                            LVTopic.addItemDecoration(new RecycleViewDivider(activity, 1,
                                    2, ContextCompat.getColor(activity, R.color.color_ebebeb)));
                        }
                        TopicAdapter TopicAdapter = new TopicAdapter(activity);
                        LVTopic.setAdapter(TopicAdapter);
                        TopicAdapter.fillData(topics, true);
                        // Here the "more" row is hidden after the list is filled, while the other
                        // sections set it first; the visible result is the same.
                        moreTopicLayout.setVisibility(View.GONE);
                        break;
                    case 3:
                        topicLayout.setVisibility(View.VISIBLE);
                        LVTopic.setVisibility(View.VISIBLE);
                        noTopic.setVisibility(View.GONE);
                        LinearLayoutManager topicLayoutManager1 = new LinearLayoutManager(activity);
                        topicLayoutManager1.setOrientation(OrientationHelper.VERTICAL);
                        LVTopic.setLayoutManager(topicLayoutManager1);
                        if (LVTopic.getItemDecorationCount() == 0) {
                            LVTopic.addItemDecoration(new RecycleViewDivider(activity, 1,
                                    2, ContextCompat.getColor(activity, R.color.color_ebebeb)));
                        }
                        TopicAdapter topicAdapter1 = new TopicAdapter(activity);
                        LVTopic.setAdapter(topicAdapter1);
                        // Third topic removed, leaving two rows plus the "more" row.
                        topics.remove(2);
                        topicAdapter1.fillData(topics, true);
                        moreTopicLayout.setVisibility(View.VISIBLE);
                        break;
                    default:break;
                }
            }
        }
    }

    /**
     * Left empty, like showHotData.
     */
    @Override
    public void showPhotoWalls(PhotoWallsModel data) {
    }

    /**
     * Called when the search returns nothing. searchResult's visibility is not changed here, so
     * only noLayout is switched on.
     */
    @Override
    public void noData() {
        if (!mIsViewDestroyed) {
            noLayout.setVisibility(View.VISIBLE);
            hintImage.setImageResource(R.drawable.no_claimed_photo_icon);
            hintText.setText(R.string.no_data);
            // The refresh button stays hidden for an empty result.
            refreshButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void showProgressBar() {
        // The null check also covers calls before onCreateView, when the field is not yet bound.
        if (!mIsViewDestroyed && progressBar != null)
            progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgressBar() {
        if (!mIsViewDestroyed && progressBar != null)
            progressBar.setVisibility(View.GONE);
    }

    /**
     * Uses activity rather than a bound view, so it needs no view check; it does need onAttach to
     * have set activity.
     */
    @Override
    public void showToast(String info) {
        ToastUtils.show(activity, info);
    }

}
