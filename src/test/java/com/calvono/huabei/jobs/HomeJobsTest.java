/*
 * Drives the main screen and the Home tab end to end under Robolectric against the test server. It
 * covers sign-in from launch, tab switching, the unread badge, resort import and refresh, the
 * resort section's sort, the hot feed and its banners, and both searches. Tests seed or change
 * server data before launching, then poll with waitFor because loads finish asynchronously.
 * Helpers here and the row, count, text and child helpers imported from TeachJobsTest read views.
 * home uses the result of MainHuaBeiFragment.newInstance as the Home fragment on screen and reads
 * its view.
 */
package com.calvono.huabei.jobs;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.calvono.huabei.R;
import com.calvono.huabei.db.SkiRanchDB;
import com.calvono.huabei.network.OkHttpClientManager;
import com.calvono.huabei.presenters.mvpmanager.LoginManager;
import com.calvono.huabei.utils.PreferencesUtils;
import com.calvono.huabei.utils.TDeviceUtils;
import com.calvono.huabei.utils.ToggleActivityUtils;
import com.calvono.huabei.views.activity.AttractUserActivity;
import com.calvono.huabei.views.activity.BannerWebActivity;
import com.calvono.huabei.views.activity.HomepageSearchActivity;
import com.calvono.huabei.views.activity.LoginActivity;
import com.calvono.huabei.views.activity.MainActivity;
import com.calvono.huabei.views.activity.MainTrackActivity;
import com.calvono.huabei.views.activity.ResortFilterByMineActivity;
import com.calvono.huabei.views.activity.SearchActivity;
import com.calvono.huabei.views.fragment.AllSearchResultFragment;
import com.calvono.huabei.views.fragment.HotFragment;
import com.calvono.huabei.views.fragment.MainDynamicFragment;
import com.calvono.huabei.views.fragment.MainHuaBeiFragment;
import com.calvono.huabei.views.fragment.MainPersonalFragment;
import com.calvono.huabei.views.fragment.MainStoreFragment;
import com.calvono.huabei.views.fragment.SearchClubFragment;
import com.calvono.huabei.views.fragment.SearchRaceFragment;
import com.calvono.huabei.views.fragment.SearchResortListFragment;
import com.calvono.huabei.views.fragment.StrategyFragment;
import com.calvono.huabei.views.fragment.UserFragment;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static com.calvono.huabei.jobs.TeachJobsTest.child;
import static com.calvono.huabei.jobs.TeachJobsTest.count;
import static com.calvono.huabei.jobs.TeachJobsTest.row;
import static com.calvono.huabei.jobs.TeachJobsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main screen, the Home tab's sections, its hot feed and the search. */
public class HomeJobsTest extends AppJobTest {

    /** Makes the account and signs in on the login screen; returns the main screen. */
    MainActivity openMain(String phone, String nickname) throws Exception {
        // Creates the account with the shared password, then launches the screen that the login
        // intent opens, typed as the main screen.
        account(phone, "snowboard1", nickname);
        return launch(logIn(phone, "snowboard1"));
    }

    /**
     * Callers read this fragment's view for Home's tabs, pager and child pages, so it must be the
     * instance attached to the main screen.
     */
    static MainHuaBeiFragment home() {
        return MainHuaBeiFragment.newInstance();
    }

    /**
     * Selects tab n of Home's tab layout; the tests use 1 for the resort section.
     */
    static void section(int n) {
        ((TabLayout) home().getView().findViewById(R.id.tab_layout)).getTabAt(n).select();
    }

    /** The texts of this view in each of the list's rows. */
    static List<String> texts(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        // The loop stops at once while the list has no adapter, so waitFor can poll before data
        // arrives and gets an empty list rather than an error.
        for (int i = 0; list.getAdapter() != null && i < count(list); i++) {
            texts.add(text(row(list, i), id));
        }
        return texts;
    }

    /** The hot feed's section titles (the last row is the footer). */
    static List<String> titles(RecyclerView feed) {
        List<String> titles = new ArrayList<>();
        // Counting one less skips the footer, so six rows give five titles.
        for (int i = 0; feed.getAdapter() != null && i < count(feed) - 1; i++) {
            titles.add(text(row(feed, i), R.id.title));
        }
        return titles;
    }

    /** From the launcher, through the guide and the login, to a filled Home tab. */
    @Test
    public void loginFromStartReachesHomeWithSectionsFilled() throws Exception {
        // Empties the seeded start ads before the app launches, so the flow below starts with no
        // start ad.
        server.seed().getAsJsonObject("ads").add("kind_start", new JsonArray());
        account("13800001301", "snowboard1", "Rider");
        launchApp();
        // The guide's entry button leads to login; the phone and password typed there open the
        // main screen.
        click(follow(AttractUserActivity.class), R.id.entry_app_button);
        LoginActivity login = follow(LoginActivity.class);
        type(login, R.id.input_photo_code_text, "13800001301");
        type(login, R.id.input_password_text, "snowboard1");
        click(login, R.id.login_button);
        follow(MainActivity.class);
        RecyclerView feed = (RecyclerView) child(home(), HotFragment.class).getView().findViewById(R.id.hot_content);
        assertTrue(waitFor(() -> titles(feed).equals(Arrays.asList("热门话题", "雪场照片墙", "精彩活动", "滑呗TV", "精品课程"))));
        ConvenientBanner<?> banner = (ConvenientBanner<?>) child(home(), HotFragment.class).getView().findViewById(R.id.convenientBanner);
        // The banner's first child is its pager, whose adapter holds one page for each of the 3
        // seeded banners.
        assertEquals(3, ((ViewPager) banner.getChildAt(0)).getAdapter().getCount());
        // Waits until no HTTP call is running and the main looper is idle, so a toast from a late
        // response would already be counted; zero means none was shown.
        assertTrue(waitFor(() -> OkHttpClientManager.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, ShadowToast.shownToastCount());
    }

    /**
     * The badge shows while the user has something unread (here a new fan) and goes once it is read; the tabs
     * switch, the track button opens the track screen; the resorts come from the asset at the first start and from
     * the server after; each start reads the user's profile; back twice within 3 s exits.
     */
    @Test
    public void mainTabsBadgeResortsImportAndBackTwiceExits() throws Exception {
        // The second account follows the first, which leaves an unread follow notice that shows
        // the badge.
        Map<String, String> me = account("13800001302", "snowboard1", "Rider");
        call("POST", "/api/follows", json("follow_id", MeTabTest.me(me).get("id").getAsString()),
                account("13800001307", "snowboard1", "Fan"));
        MainActivity main = launch(logIn("13800001302", "snowboard1"));
        View badge = main.findViewById(R.id.new_mess_text);
        assertTrue(waitFor(() -> badge.getVisibility() == View.VISIBLE));
        assertTrue(waitFor(() -> PreferencesUtils.getBoolean(app(), "key_save_update_ranch_status")));
        // The 4 resorts are the ones imported from the bundled asset on this first start.
        assertEquals(4, SkiRanchDB.getInstance().getRanchCount());
        // Tabs and expected fragments pair by index, and the last click returns to Home.
        int[] tabs = {R.id.btnDynamicMain, R.id.btnStoreMain, R.id.btnPersonalMain, R.id.btnHomePageMain};
        List<Class<? extends Fragment>> shown = Arrays.asList(MainDynamicFragment.class, MainStoreFragment.class,
                MainPersonalFragment.class, MainHuaBeiFragment.class);
        for (int i = 0; i < tabs.length; i++) {
            main.findViewById(tabs[i]).performClick();
            Class<? extends Fragment> type = shown.get(i);
            // The wait's result is not checked here; the assertion after it reports the actual
            // list on failure.
            waitFor(() -> visible(main, shown).equals(Arrays.asList(type)));
            assertEquals(Arrays.asList(type), visible(main, shown));
        }
        // Drains earlier started intents, so next finds the track screen's start rather than the
        // main screen's permission prompt.
        while (shadowOf(app()).getNextStartedActivity() != null) {
            // the permission prompt of the main screen
        }
        click(main, R.id.btnTrailMain);
        next(MainTrackActivity.class);

        // Reading the follow notices through the API clears the unread state, and the nickname is
        // changed on the server; going back must show both.
        call("GET", "/api/system_informations?type=Follow", null, me);
        call("PUT", "/api/users", json("nickname", "Carver"), me);
        backTo(main);
        assertTrue(waitFor(() -> badge.getVisibility() == View.GONE));
        assertTrue(waitFor(() -> LoginManager.getUserLogined(app()).getNickname().equals("Carver")));
        // A second start of the main screen takes the resorts from the server, which has 7, in
        // place of the 4 imported.
        MainActivity again = launch(new Intent(app(), MainActivity.class));
        assertTrue(waitFor(() -> SkiRanchDB.getInstance().getRanchCount() == 7));

        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first back press shows the exit prompt and leaves the screen open; the second press
        // within the window finishes it.
        assertEquals("再按一次退出滑呗", toastAfter(() -> again.onKeyDown(KeyEvent.KEYCODE_BACK, back)));
        assertFalse(again.isFinishing());
        again.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(again.isFinishing());
    }

    /** The tabs shown, of these. */
    private static List<Class<?>> visible(MainActivity main, List<Class<? extends Fragment>> tabs) {
        // Keeps the classes of fragments that are not hidden and are among the given tabs; exactly
        // one entry means only that tab shows.
        List<Class<?>> types = new ArrayList<>();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (!f.isHidden() && tabs.contains(f.getClass())) {
                types.add(f.getClass());
            }
        }
        return types;
    }

    /** The resorts section's sort button lists the orders; the one picked reloads the section in that order. */
    @Test
    public void sortPickReloadsTheResortSection() throws Exception {
        MainActivity main = openMain("13800001303", "Rider");
        section(1);
        RecyclerView list = ResortJobsTest.resortList(main);
        // The resort section is loaded once it lists 5 resorts.
        assertTrue(waitFor(() -> count(list) == 5));
        List<String> byScore = new ArrayList<>();
        // The grade-ordered list, fetched straight from the API, is the order expected after the
        // pick.
        for (JsonElement r : call("GET", "/api/ski_ranches/new_index?order=grade", null, null)
                .getAsJsonObject("data").getAsJsonArray("ski_ranches")) {
            byScore.add(r.getAsJsonObject().get("name").getAsString());
        }
        // The default order differs from grade order, so matching it later proves the pick took
        // effect.
        assertNotEquals(byScore, texts(list, R.id.name_text));

        click(main, R.id.three_one);
        RecyclerView options = (RecyclerView) follow(ResortFilterByMineActivity.class).findViewById(R.id.filter_condition);
        assertEquals(Arrays.asList("默认排序", "记录最多", "评分最高", "点评最多"), texts(options, R.id.remind_text));
        // Row 2 is the third option; picking it reloads the section by grade and puts its name in
        // the main screen's label.
        row(options, 2).performClick();
        assertTrue(waitFor(() -> texts(list, R.id.name_text).equals(byScore)));
        assertEquals("评分最高", ((TextView) main.findViewById(R.id.search_all)).getText().toString());
    }

    /**
     * The feed's photo walls start with the resorts nearest the user; the events show their start days (the
     * soonest starts on 1 January 2028); an events "more" opens the events section; a banner opens its page with the
     * app's version code.
     */
    @Test
    public void hotFeedShowsNearestWallsAndBannerOpensItsPage() throws Exception {
        // A last-known GPS fix near Jilin, with fine location granted, makes the photo wall sort
        // resorts by distance from there.
        Location jilin = new Location(LocationManager.GPS_PROVIDER);
        jilin.setLatitude(43.84);
        jilin.setLongitude(126.55);
        shadowOf((LocationManager) app().getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, jilin);
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        MainActivity main = openMain("13800001304", "Rider");
        HotFragment hot = child(home(), HotFragment.class);
        RecyclerView feed = (RecyclerView) hot.getView().findViewById(R.id.hot_content);
        assertTrue(waitFor(() -> titles(feed).size() == 5));
        // Row 1 is the photo wall, and its first two resorts are the ones nearest that fix.
        assertTrue(waitFor(() -> texts((RecyclerView) row(feed, 1).findViewById(R.id.recycler_view), R.id.resort_name_text)
                .subList(0, 2).equals(Arrays.asList("松花湖滑雪场", "北大壶滑雪场"))));
        // Row 2 is the events section; its first entry shows the soonest start as month and day.
        assertEquals("01月01日", texts((RecyclerView) row(feed, 2).findViewById(R.id.recycler_view), R.id.race_time_text).get(0));

        // The events "more" button moves Home's pager to page 3.
        row(feed, 2).findViewById(R.id.more_contents).performClick();
        assertTrue(waitFor(() -> ((ViewPager) home().getView().findViewById(R.id.view_pager_content)).getCurrentItem() == 3));

        ViewGroup pages = (ViewGroup) ((ViewGroup) hot.getView().findViewById(R.id.convenientBanner)).getChildAt(0);
        Intent web = null;
        // Clicks banner pages until one starts the banner web screen. Each round drains every
        // started intent, so other starts, such as the permission prompt, are skipped.
        for (int i = 0; i < pages.getChildCount() && web == null; i++) {
            pages.getChildAt(i).performClick();
            for (Intent started; (started = shadowOf(app()).getNextStartedActivity()) != null; ) {
                if (started.getComponent() != null && started.getComponent().getClassName().equals(BannerWebActivity.class.getName())) {
                    web = started;
                }
            }
        }
        // Launching the captured intent loads the banner's page with the app's version code added
        // to its query.
        BannerWebActivity page = launch(web);
        assertEquals(server.url() + "/files/season_open.html?need_version_code=true&version_code=" + TDeviceUtils.getVersionCode(app()),
                shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    /** A resort, event or topic banner whose link carries no parameters opens nothing. */
    @Test
    public void bannerLinkWithoutParametersOpensNothing() throws Exception {
        JsonArray banners = new JsonArray();
        // Three copies of the first seeded banner differ only in type and in a link path that
        // carries no query parameters.
        for (String type : new String[]{"SkiRanch", "events", "Topic"}) {
            JsonObject banner = server.seed().getAsJsonArray("home_banners").get(0).getAsJsonObject().deepCopy();
            banner.addProperty("banner_type", type);
            banner.addProperty("url", server.url() + "/h5/" + type);
            banners.add(banner);
        }
        server.seed().add("home_banners", banners);
        openMain("13800001308", "Rider");
        ViewPager pages = (ViewPager) ((ViewGroup) child(home(), HotFragment.class).getView()
                .findViewById(R.id.convenientBanner)).getChildAt(0);
        assertTrue(waitFor(() -> pages.getAdapter().getCount() == 3));
        // Drains the permission prompt's start so the final check sees only starts caused by
        // banner clicks.
        while (shadowOf(app()).getNextStartedActivity() != null) {
            // the permission prompt of the main screen
        }
        // Each page is made current and every attached child clicked, because the pager may also
        // hold neighbouring pages as children.
        for (int page = 0; page < 3; page++) {
            pages.setCurrentItem(page, false);
            for (int i = 0; i < pages.getChildCount(); i++) {
                pages.getChildAt(i).performClick();
            }
        }
        // No start after all the clicks means none of the three banner types opened a screen.
        assertEquals(null, shadowOf(app()).getNextStartedActivity());
    }

    /**
     * The Home search box searches the current section; the site search offers hot words and hints, shows the
     * grouped results, lists the users, stories, resorts and clubs on their tabs and keeps the key in its history.
     */
    @Test
    public void sectionSearchAndSiteSearch() throws Exception {
        // A club creator posts a story, so the site search has a matching user, club and story.
        call("POST", "/api/stories", json("title", "万龙三日游", "status", "0", "category", "1"),
                ClubJobsTest.clubCreator("13800001305", "万里", "万龙雪友会", "北京"));
        MainActivity main = openMain("13800001306", "Rider");
        section(1);
        RecyclerView list = ResortJobsTest.resortList(main);
        assertTrue(waitFor(() -> count(list) == 5));
        click(main, R.id.search_icon);
        SearchActivity sectionSearch = follow(SearchActivity.class);
        // The extra of 1 marks the search as coming from the resort section, so it filters that
        // section.
        assertEquals(1, sectionSearch.getIntent().getIntExtra(SearchActivity.TAG_FROMWHERE, -1));
        type(sectionSearch, R.id.search_key_edit, "北");
        ((EditText) sectionSearch.findViewById(R.id.search_key_edit)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The search action closes the search screen and narrows the section list to the one
        // match.
        assertTrue(sectionSearch.isFinishing());
        assertTrue(waitFor(() -> texts(list, R.id.name_text).equals(Arrays.asList("北大壶滑雪场"))));

        // Opens the site search through the app's navigation utility.
        ToggleActivityUtils.toHomePageSearchActivity(main);
        HomepageSearchActivity search = follow(HomepageSearchActivity.class);
        ViewGroup hot = (ViewGroup) search.findViewById(R.id.hot_search);
        assertTrue(waitFor(() -> hot.getChildCount() > 0));
        assertEquals("万龙滑雪场", ((TextView) hot.getChildAt(0)).getText().toString());
        type(search, R.id.search_key_edit, "万");
        RecyclerView hints = (RecyclerView) search.findViewById(R.id.notice_content);
        assertTrue(waitFor(() -> texts(hints, R.id.remind_text).contains("万里")));
        // The hints list resorts, clubs, events, users and stories in this fixed order.
        assertEquals(Arrays.asList("万龙滑雪场", "万龙雪友会", "万龙单板公园挑战赛", "万里", "万龙三日游"), texts(hints, R.id.remind_text));
        ((EditText) search.findViewById(R.id.search_key_edit)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The search action fills the All tab with grouped results.
        View all = DynamicTabTest.fragment(search, AllSearchResultFragment.class).getView();
        assertTrue(waitFor(() -> texts((RecyclerView) all.findViewById(R.id.LV_resort), R.id.name_text)
                .equals(Arrays.asList("万龙滑雪场"))));
        assertEquals(Arrays.asList("万里"), texts((RecyclerView) all.findViewById(R.id.LV_user), R.id.user_nickname));

        ((TabLayout) search.findViewById(R.id.tab_layout)).getTabAt(1).select();
        RecyclerView users = (RecyclerView) DynamicTabTest.fragment(search, UserFragment.class).getView().findViewById(R.id.user_rv);
        assertTrue(waitFor(() -> users.getAdapter() != null && texts(users, R.id.user_nickname).equals(Arrays.asList("万里"))));
        ((TabLayout) search.findViewById(R.id.tab_layout)).getTabAt(3).select();
        // Tab 3 lists stories in a ListView under the same view id that the user tab uses.
        ListView stories = (ListView) DynamicTabTest.fragment(search, StrategyFragment.class).getView().findViewById(R.id.user_rv);
        assertTrue(waitFor(() -> stories.getAdapter() != null && count(stories) == 1));
        assertEquals("万龙三日游", text(row(stories, 0), R.id.story_title));
        ((TabLayout) search.findViewById(R.id.tab_layout)).getTabAt(4).select();
        // Tab 4 shows events as a web page loaded over https with the access token in its query.
        WebView events = (WebView) DynamicTabTest.fragment(search, SearchRaceFragment.class).getView().findViewById(R.id.webView);
        assertTrue(shadowOf(events).getLastLoadedUrl().startsWith("https://") && shadowOf(events).getLastLoadedUrl().contains("access-token="));
        ((TabLayout) search.findViewById(R.id.tab_layout)).getTabAt(5).select();
        RecyclerView resorts = (RecyclerView) DynamicTabTest.fragment(search, SearchResortListFragment.class).getView().findViewById(R.id.resort_list);
        assertTrue(waitFor(() -> resorts.getAdapter() != null && texts(resorts, R.id.name_text).equals(Arrays.asList("万龙滑雪场"))));
        ((TabLayout) search.findViewById(R.id.tab_layout)).getTabAt(6).select();
        RecyclerView clubs = (RecyclerView) DynamicTabTest.fragment(search, SearchClubFragment.class).getView().findViewById(R.id.RV_club_list);
        assertTrue(waitFor(() -> clubs.getAdapter() != null && texts(clubs, R.id.club_name_text).equals(Arrays.asList("万龙雪友会"))));
        // Leaving the screen is when the key is written to the history preference.
        backTo(search);
        assertEquals("万", pref("key_save_home_page_search_history_info"));
    }

    /** On the All tab, a search finding no users hides their section; a later one finding some shows it. */
    @Test
    public void allTabShowsUsersAgainAfterASearchWithout() throws Exception {
        // The user's nickname matches the shorter key but not the longer one.
        account("13800001307", "snowboard1", "万里");
        HomepageSearchActivity search = launch(new Intent(app(), HomepageSearchActivity.class));
        EditText key = (EditText) search.findViewById(R.id.search_key_edit);
        key.setText("万龙");
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        View all = DynamicTabTest.fragment(search, AllSearchResultFragment.class).getView();
        RecyclerView users = (RecyclerView) all.findViewById(R.id.LV_user);
        assertTrue(waitFor(() -> texts((RecyclerView) all.findViewById(R.id.LV_resort), R.id.name_text)
                .equals(Arrays.asList("万龙滑雪场"))));
        // The longer key finds a resort but no users, so the users section is hidden.
        assertFalse(users.isShown());
        key.setText("万");
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The shorter key finds the user, and the same section shows again.
        assertTrue(waitFor(() -> texts(users, R.id.user_nickname).equals(Arrays.asList("万里"))));
        assertTrue(users.isShown());
    }

    /** After a search, editing the key by hand (not with the clear button) brings its hints back. */
    @Test
    public void editingTheKeyAfterASearchShowsHintsAgain() throws Exception {
        HomepageSearchActivity search = launch(new Intent(app(), HomepageSearchActivity.class));
        EditText key = (EditText) search.findViewById(R.id.search_key_edit);
        RecyclerView hints = (RecyclerView) search.findViewById(R.id.notice_content);
        key.setText("万龙");
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        View all = DynamicTabTest.fragment(search, AllSearchResultFragment.class).getView();
        assertTrue(waitFor(() -> texts((RecyclerView) all.findViewById(R.id.LV_resort), R.id.name_text)
                .equals(Arrays.asList("万龙滑雪场"))));
        // The hints are hidden once the results show.
        assertFalse(hints.isShown());
        // Setting the text directly starts the hint lookup again.
        key.setText("万");
        assertTrue(waitFor(() -> hints.isShown() && texts(hints, R.id.remind_text).contains("万龙滑雪场")));
    }

    /** The site search keeps the 5 newest keys, newest first; a key kept already stays where it is. */
    @Test
    public void searchHistoryKeepsTheFiveNewest() throws Exception {
        // History starts full with five keys, newest first.
        PreferencesUtils.putString(app(), "key_save_home_page_search_history_info", "e,d,c,b,a");
        HomepageSearchActivity search = launch(new Intent(app(), HomepageSearchActivity.class));
        EditText key = (EditText) search.findViewById(R.id.search_key_edit);
        // "f" goes to the front and the oldest key, "a", drops off.
        key.setText("f");
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // "c" is already kept, so it stays in place and the list ends as f,e,d,c,b.
        key.setText("c");
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        backTo(search);
        assertEquals("f,e,d,c,b", pref("key_save_home_page_search_history_info"));
    }
}
