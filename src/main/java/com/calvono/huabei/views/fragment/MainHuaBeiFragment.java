/*
 * Hosts the Home screen's seven section fragments in a ViewPager with a dot indicator and a tab
 * bar. Above them sit a row of filter buttons, a row of sort buttons and a search bar whose text
 * lists the current section's active conditions. Each button carries a numeric code as its tag and
 * opens a list or an area picker. Choices come back through filter, filterEvent or search, which
 * switch the pager to the matching section and call its fragment. Sections post the conditions
 * they apply over the event bus, and the fragment keeps one ordered map per section to draw the
 * search text.
 */
package com.calvono.huabei.views.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calvono.huabei.R;
import com.calvono.huabei.model.SearchConditionModel;
import com.calvono.huabei.model.SelectedTabEveBus;
import com.calvono.huabei.utils.ToggleActivityUtils;
import com.calvono.huabei.views.adapter.HomeViewPagerAdapter;
import com.calvono.huabei.views.baseview.BaseFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.circlenavigator.CircleNavigator;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import xiaofei.library.hermeseventbus.HermesEventBus;

/**
 * The Home tab: seven sections (all, resorts, one-to-one, events, clubs, TV, courses) in a pager,
 * with a search bar, each section's filter and sort buttons and the active conditions. One shared
 * instance, so other screens can hand filters and searches to the sections shown.
 */
public class MainHuaBeiFragment extends BaseFragment implements ViewPager.OnPageChangeListener {
    /**
     * Page positions in the pager. They also index SECTION_TITLES, FILTER_CODES, SORT_CODES and
     * conditions, so their order must match the fragment list built in initSections.
     */
    private static final int SECTION_ALL = 0;
    private static final int SECTION_RESORT = 1;
    private static final int SECTION_ONE_TO_ONE = 2;
    private static final int SECTION_RACE = 3;
    private static final int SECTION_CLUB = 4;
    private static final int SECTION_TV = 5;
    private static final int SECTION_COURSE = 6;
    /** Opens the area picker instead of the filter list. */
    private static final int CODE_AREA = 15;
    /** Category names the sections post their conditions under (SearchConditionModel). */
    private static final String[] SECTION_TITLES = {"全部", "雪场", "一对一", "活动", "俱乐部", "TV", "课程"};
    /** Filter-list codes (ResortFilterByMineActivity) behind two_one..two_three, by section. */
    private static final int[][] FILTER_CODES = {{}, {1, CODE_AREA, 4}, {7, 8}, {11, 12}, {3, CODE_AREA}, {5, 6}, {10}};
    /** Codes behind three_one..three_three, by section. */
    private static final int[][] SORT_CODES = {{}, {2}, {}, {13}, {16}, {9}, {14}};

    /**
     * Set by newInstance and cleared only in onDestroy of the same object, so a fresh fragment is
     * made only after the shared one is destroyed.
     */
    private static MainHuaBeiFragment instance;

    View packUpSearchLayout;
    View clearSearchCondition;
    View huabeiSearch;
    MagicIndicator magicIndicator;
    ViewPager viewPagerContent;
    View mainContentLayout;
    View optionBar;
    View searchLayout;
    FrameLayout backgroundColor;
    View searchLllayout;
    TextView twoOne;
    TextView twoTwo;
    TextView twoThree;
    View filterLllayout;
    TextView threeOne;
    TextView threeTwo;
    TextView threeThree;
    TextView threeFour;
    View sortLllayout;
    View huabeiSearchLong;
    TextView searchAll;
    View searchIcon;
    View myTeachButton;
    View addImage;
    View addCommentText;
    View uploadPhotoText;
    View closeAddLayout;
    View addLayout;
    View publishButton;

    private Activity activity;
    private HotFragment hotFragment;
    private ResortListFragment resortFragment;
    private ConsultationFragment consultationFragment;
    private RaceFragment raceFragment;
    private ClubFragment clubFragment;
    private TvListFragment tvFragment;
    private TeachTvFragment courseFragment;
    /**
     * Outlives the view, so initSections reopens the last section; showSection stores its choice
     * here when there is no pager.
     */
    private int currentSection;
    /**
     * Non-zero only while the club page shows a club; together with clubButtonShown it decides the
     * add button.
     */
    private int clubId;
    /**
     * The club page's latest request, applied again whenever the section or the club changes.
     */
    private boolean clubButtonShown = true;
    /** Active conditions of each section, by the slot the section posts them under. */
    private final List<Map<Integer, String>> conditions = new ArrayList<>();

    /**
     * Returns the same object until it is destroyed, so every caller shares one fragment and its
     * state.
     */
    public static MainHuaBeiFragment newInstance() {
        if (instance == null) {
            instance = new MainHuaBeiFragment();
        }
        return instance;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main_huabei, container, false);
        ButterKnife.inject(this, view);
        // Registering here and unregistering in onDestroyView means bus events arrive only while
        // the view exists.
        HermesEventBus.getDefault().register(this);
        initSections(view);
        return view;
    }

    private void initSections(View view) {
        // One TreeMap per section, cleared first so that conditions from an earlier view are
        // dropped. The TreeMap orders conditions by slot number, so the search text keeps a stable
        // order.
        conditions.clear();
        for (int i = 0; i < SECTION_TITLES.length; i++) {
            conditions.add(new TreeMap<Integer, String>());
        }
        hotFragment = HotFragment.newInstance();
        resortFragment = ResortListFragment.newInstance();
        consultationFragment = ConsultationFragment.newInstance(0, 2, "hot");
        raceFragment = RaceFragment.newInstance();
        clubFragment = ClubFragment.newInstance();
        tvFragment = TvListFragment.newInstance(1, null, "newest");
        courseFragment = TeachTvFragment.newInstance(0);
        List<Fragment> fragments = new ArrayList<Fragment>(Arrays.asList(hotFragment, resortFragment,
                consultationFragment, raceFragment, clubFragment, tvFragment, courseFragment));
        viewPagerContent.setAdapter(new HomeViewPagerAdapter(getChildFragmentManager(), fragments,
                Arrays.asList(SECTION_TITLES), viewPagerContent));
        // Keeps all seven pages alive off screen, so sections keep their state while the user
        // swipes between them.
        viewPagerContent.setOffscreenPageLimit(fragments.size() - 1);
        viewPagerContent.addOnPageChangeListener(this);

        CircleNavigator navigator = new CircleNavigator(activity);
        navigator.setCircleCount(fragments.size());
        navigator.setCircleColor(Color.WHITE);
        navigator.setFollowTouch(false);
        navigator.setCircleClickListener(new CircleNavigator.OnCircleClickListener() {
            @Override
            public void onClick(int index) {
                viewPagerContent.setCurrentItem(index);
            }
        });
        magicIndicator.setNavigator(navigator);
        // The dot indicator and the tab bar both follow the same pager.
        ViewPagerHelper.bind(magicIndicator, viewPagerContent);
        ((TabLayout) view.findViewById(R.id.tab_layout)).setupWithViewPager(viewPagerContent);

        // Reopens the stored section; calling showSectionOptions directly sets the buttons without
        // waiting for a page change to be reported.
        viewPagerContent.setCurrentItem(currentSection);
        showSectionOptions();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        currentSection = position;
        // The club's add menu is closed on every page change.
        addLayout.setVisibility(View.GONE);
        showSectionOptions();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * Labels and shows the current section's buttons and conditions.
     */
    private void showSectionOptions() {
        // Filter codes label up to three buttons; sort codes use threeOne to threeThree, and
        // threeFour carries the section's title.
        bindOptions(FILTER_CODES[currentSection], filterLllayout, twoOne, twoTwo, twoThree);
        bindOptions(SORT_CODES[currentSection], sortLllayout, threeOne, threeTwo, threeThree);
        threeFour.setText(SECTION_TITLES[currentSection]);
        boolean oneToOne = currentSection == SECTION_ONE_TO_ONE;
        myTeachButton.setVisibility(oneToOne ? View.VISIBLE : View.GONE);
        publishButton.setVisibility(oneToOne ? View.VISIBLE : View.GONE);
        isShowClubButton(clubButtonShown);
        showConditions();
    }

    /**
     * A row with no codes is hidden. Each button up to the number of codes gets a label and its
     * code as tag, which onClick reads back, and the rest are hidden; codes beyond the button
     * count are ignored. For the club section, {3, CODE_AREA} shows two buttons and hides the
     * third.
     */
    private void bindOptions(int[] codes, View row, TextView... buttons) {
        row.setVisibility(codes.length > 0 ? View.VISIBLE : View.GONE);
        for (int i = 0; i < buttons.length; i++) {
            if (i < codes.length) {
                buttons[i].setVisibility(View.VISIBLE);
                buttons[i].setText(optionLabel(codes[i]));
                buttons[i].setTag(codes[i]);
            } else {
                buttons[i].setVisibility(View.GONE);
            }
        }
    }

    /**
     * Several codes share a label. Codes with no case, such as 9 and 14, get the default label,
     * and CODE_AREA's label depends on currentSection.
     */
    private String optionLabel(int code) {
        switch (code) {
            case 1:
                return "雪季";
            case 2:
            case 16:
                return "排序";
            case 3:
                return "俱乐部";
            case 4:
                return "视频";
            case 5:
            case 11:
                return "地区";
            case 6:
            case 10:
                return "单双板";
            case 7:
                return "点评";
            case 8:
                return "偏好";
            case 12:
                return "类别";
            case 13:
                return "时间";
            case CODE_AREA:
                return currentSection == SECTION_RESORT ? "范围" : "城市";
            default:
                return "最新/最热";
        }
    }

    /**
     * Joins the section's non-empty conditions with spaces, in slot order; for example, {11: "A",
     * 12: ""} gives "A". With none, the bar shows a search prompt with the section title and the
     * clear button is hidden.
     */
    private void showConditions() {
        Map<Integer, String> current = conditions.get(currentSection);
        StringBuilder text = new StringBuilder();
        for (String condition : current.values()) {
            if (condition != null && !condition.equals("")) {
                text.append(text.length() > 0 ? " " : "").append(condition);
            }
        }
        searchAll.setText(text.length() > 0 ? text.toString() : "搜索" + SECTION_TITLES[currentSection]);
        clearSearchCondition.setVisibility(text.length() > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * The sections post the conditions they apply.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SearchConditionModel model) {
        // The category must equal a section title exactly. Unknown categories, a destroyed view
        // and maps not yet built by initSections are ignored.
        int section = Arrays.asList(SECTION_TITLES).indexOf(model.getCategory());
        if (section < 0 || mIsViewDestroyed || conditions.isEmpty()) {
            return;
        }
        // Replaces that slot's previous condition; an empty string keeps the slot but shows
        // nothing.
        conditions.get(section).put(model.getFromWhere(), model.getCondition());
        if (section == currentSection) {
            showConditions();
        }
    }

    /**
     * The hot feed's "more" links open their section.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SelectedTabEveBus bus) {
        // The event carries a page position, which is used as a section index.
        showSection(bus.position);
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.huabei_search:
                searchLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.pack_up_search_layout:
                searchLayout.setVisibility(View.GONE);
                break;
            case R.id.huabei_search_long:
            case R.id.search_icon:
                ToggleActivityUtils.toSearchActivity(activity, "", currentSection);
                break;
            case R.id.clear_search_condition:
                clearCondition();
                break;
            case R.id.two_one:
            case R.id.two_two:
            case R.id.two_three:
            case R.id.three_one:
            case R.id.three_two:
            case R.id.three_three:
                // The tag set by bindOptions picks the action: CODE_AREA opens the area picker
                // with 1 for the resort section and 2 otherwise, and every other code opens the
                // filter list with that code.
                int code = (Integer) view.getTag();
                if (code == CODE_AREA) {
                    ToggleActivityUtils.toSelectClubCityActivity(activity, currentSection == SECTION_RESORT ? 1 : 2);
                } else {
                    ToggleActivityUtils.toResortFilterByMineActivity(activity, code);
                }
                break;
            case R.id.teach_button:
                ToggleActivityUtils.toSelfTeachActivity(activity);
                break;
            case R.id.publish_button:
                ToggleActivityUtils.toSelectVideoActivity(activity, 4, "");
                break;
            case R.id.add_image:
                addLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.add_comment_text:
                // Both menu actions go to the club fragment, then close the menu.
                clubFragment.inviteFriend();
                addLayout.setVisibility(View.GONE);
                break;
            case R.id.upload_photo_text:
                clubFragment.updatePicture();
                addLayout.setVisibility(View.GONE);
                break;
            case R.id.close_add_layout:
                addLayout.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * Asks the current section's fragment to drop its filters, then empties that section's map and
     * redraws the bar.
     */
    private void clearCondition() {
        switch (currentSection) {
            case SECTION_RESORT:
                resortFragment.clearCondition();
                break;
            case SECTION_ONE_TO_ONE:
                consultationFragment.clearCondition();
                break;
            case SECTION_RACE:
                raceFragment.clearCondition();
                break;
            case SECTION_CLUB:
                clubFragment.clearCondition();
                break;
            case SECTION_TV:
                tvFragment.clearCondition();
                break;
            case SECTION_COURSE:
                courseFragment.clearCondition();
                break;
            default:
                // The all section has no clear method, so an empty search stands in for it.
                hotFragment.search("");
                break;
        }
        conditions.get(currentSection).clear();
        showConditions();
    }

    /**
     * With a pager, a real page change reaches onPageSelected, which updates currentSection and
     * the buttons. Without a view, only the index is stored for initSections to open later.
     */
    private void showSection(int section) {
        if (viewPagerContent != null) {
            viewPagerContent.setCurrentItem(section);
        } else {
            currentSection = section;
        }
    }

    /**
     * A choice from ResortFilterByMineActivity (or, code 15, the area from SelectClubCityActivity);
     * key is the label the user picked.
     */
    public void filter(int fromWhere, String key) {
        // Does nothing until initSections has created the section fragments.
        if (resortFragment == null) {
            return;
        }
        switch (fromWhere) {
            case 1:
                // Any season label other than the all-seasons one must have at least four
                // characters, since the year is cut from its start.
                showSection(SECTION_RESORT);
                // "2017-2018雪季" → "2017"
                resortFragment.showMineResort(key.equals("全部雪季") ? "all" : key.substring(0, 4));
                break;
            case 2:
                showSection(SECTION_RESORT);
                // Labels that match none of the three go through as "default".
                resortFragment.showSortResult(key.equals("记录最多") ? "record" : key.equals("评分最高") ? "grade"
                        : key.equals("点评最多") ? "comment" : "default");
                break;
            case 3:
                showSection(SECTION_CLUB);
                if (key.equals("我的俱乐部")) {
                    clubFragment.showMyClub();
                } else {
                    clubFragment.showAllClubs();
                }
                break;
            case 4:
                showSection(SECTION_RESORT);
                if (key.equals("有视频的雪场")) {
                    resortFragment.showTvList();
                } else {
                    resortFragment.showAllList();
                }
                break;
            case 5:
                showSection(SECTION_TV);
                // Labels other than the two give 0.
                tvFragment.showTvInOrOut(key.equals("国内") ? 1 : key.equals("国外") ? 2 : 0);
                break;
            case 6:
                showSection(SECTION_TV);
                // Labels other than the two give 3 here, while code 10 below maps them to 0.
                tvFragment.showPreference(key.equals("单板") ? 1 : key.equals("双板") ? 2 : 3);
                break;
            case 7:
                showSection(SECTION_ONE_TO_ONE);
                consultationFragment.filter(key);
                break;
            case 8:
                showSection(SECTION_ONE_TO_ONE);
                consultationFragment.selectPreference(key);
                break;
            case 9:
                showSection(SECTION_TV);
                tvFragment.showByNewOrHot(key.equals("最热") ? "hot" : "newest");
                break;
            case 10:
                showSection(SECTION_COURSE);
                courseFragment.filterByCategory(key.equals("单板") ? 1 : key.equals("双板") ? 2 : 0);
                break;
            case 13:
                showSection(SECTION_RACE);
                raceFragment.sort(key.equals("发布时间") ? "created_at" : "start_at");
                break;
            case 14:
                showSection(SECTION_COURSE);
                courseFragment.order(key.equals("最热") ? "hot" : "created_at");
                break;
            case CODE_AREA:
                showSection(SECTION_RESORT);
                resortFragment.filteRanch(key);
                break;
            case 16:
                showSection(SECTION_CLUB);
                // Labels other than the two pass null to order.
                clubFragment.order(key.equals("人数最多") ? "members_count" : key.equals("活动最多") ? "events_count" : null);
                break;
            // Codes 11 and 12 have no case here; filterEvent handles them.
            default:
                break;
        }
    }

    /**
     * Event area (11) or category (12) by name; "全部" or an unknown name clears it.
     */
    public void filterEvent(int fromWhere, String key, Map<String, Integer> areaMap) {
        // Unlike filter, this writes the race section's condition itself rather than waiting for
        // an event. A name missing from areaMap becomes id 0, which is passed on and stored as an
        // empty condition.
        if (raceFragment == null) {
            return;
        }
        showSection(SECTION_RACE);
        Integer id = areaMap.get(key);
        if (id == null) {
            id = 0;
        }
        if (fromWhere == 11) {
            raceFragment.filterArea(id);
        } else if (fromWhere == 12) {
            raceFragment.filterCategory(id);
        }
        // The code doubles as the slot key, so the area (11) shows before the category (12).
        conditions.get(SECTION_RACE).put(fromWhere, id == 0 ? "" : key);
        showConditions();
    }

    /**
     * A search from SearchActivity for the given section (0 all … 6 courses).
     */
    public void search(int fromWhere, String key) {
        // Here fromWhere is a section index, not a filter code, so it both switches the pager and
        // selects the fragment to search.
        if (resortFragment == null) {
            return;
        }
        showSection(fromWhere);
        switch (fromWhere) {
            case SECTION_ALL:
                hotFragment.search(key);
                break;
            case SECTION_RESORT:
                resortFragment.searchResort(key);
                break;
            case SECTION_ONE_TO_ONE:
                consultationFragment.searchConsultation(key);
                break;
            case SECTION_RACE:
                raceFragment.searchRace(key);
                break;
            case SECTION_CLUB:
                clubFragment.searchClub(key);
                break;
            case SECTION_TV:
                tvFragment.searchTV(key);
                break;
            case SECTION_COURSE:
                courseFragment.searchCourse(key);
                break;
            default:
                break;
        }
    }

    /**
     * Activity results go only to the club section, once it exists.
     */
    public void handleResult(int requestCode, int resultCode, Intent data) {
        if (clubFragment != null) {
            clubFragment.handleResult(requestCode, resultCode, data);
        }
    }

    /**
     * The club page hides its "+" button while scrolling down.
     */
    public void isShowClubButton(boolean isShow) {
        // The request is stored even without a view, so it can be applied later. The button shows
        // only on the club section, with a club open, and when the request allows it.
        clubButtonShown = isShow;
        if (!mIsViewDestroyed && addImage != null) {
            addImage.setVisibility(currentSection == SECTION_CLUB && clubId != 0 && isShow ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * The club page shows the user's club (clubId != 0) or the club list (0).
     */
    public void showClubDetail(String memberRole, int clubId, String clubUuid) {
        // The new club id is applied to the add button straight away.
        this.clubId = clubId;
        isShowClubButton(clubButtonShown);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering with the view keeps bus events from reaching views that ButterKnife.reset
        // has just cleared.
        ButterKnife.reset(this);
        HermesEventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the shared instance only if it is still this object, so a newer instance is never
        // dropped.
        if (instance == this) {
            instance = null;
        }
    }
}
