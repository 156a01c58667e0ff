/*
 * Drives the club and event features through their screens against the server set up in
 * AppJobTest. Each test first builds the server state it needs with clubCreator, account and call,
 * made as other users' devices would make them. It then logs in and opens a screen with launch,
 * follow or openClub. Results are read from the views: dialogs through promptText and knowText,
 * toasts through toastAfter, and member lists through names and row. Web pages are checked by the
 * last URL the shadowed WebView loaded, and some checks read the server directly. Club ids 1 and 2
 * are used in the order clubCreator made the clubs within a test.
 */
package com.calvono.huabei.jobs;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.calvono.huabei.R;
import com.calvono.huabei.model.MemberListModel;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.calvono.huabei.views.activity.ApplyNewClubActivity;
import com.calvono.huabei.views.activity.ApproveApplyActivity;
import com.calvono.huabei.views.activity.ClubActivityListActivity;
import com.calvono.huabei.views.activity.ClubBlackListActivity;
import com.calvono.huabei.views.activity.ClubDetailActivity;
import com.calvono.huabei.views.activity.CropImageActivity;
import com.calvono.huabei.views.activity.EditClubIntroActivity;
import com.calvono.huabei.views.activity.EditMemberListActivity;
import com.calvono.huabei.views.activity.MemberListActivity;
import com.calvono.huabei.views.activity.ClubListActivity;
import com.calvono.huabei.views.activity.RaceActivity;
import com.calvono.huabei.views.activity.RaceDetailActivity;
import com.calvono.huabei.views.activity.ResortFilterByMineActivity;
import com.calvono.huabei.views.activity.SelectCityActivity;
import com.calvono.huabei.views.activity.SelectClubCityActivity;
import com.calvono.huabei.views.fragment.MainHuaBeiFragment;
import com.calvono.huabei.views.fragment.RaceFragment;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The club and event jobs, each from the screen the user starts it on. */
public class ClubJobsTest extends AppJobTest {

    /** Makes an account that creates a club in this city, as its own device would; returns its session. */
    static Map<String, String> clubCreator(String phone, String nickname, String club, String city) throws IOException {
        // Every club creator gets the same password, which the tests use again when they log in as
        // that creator.
        Map<String, String> session = account(phone, "snowboard1", nickname);
        // An 8 by 8 RGB image is written as PNG into memory and sent base64-encoded as the logo
        // field of the JSON body.
        BufferedImage logo = new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(logo, "png", png);
        // The description is built from the club name, and the creator's nickname is sent again as
        // creator_name.
        call("POST", "/api/clubs", json("name", club, "city", city, "desc", club + "的简介", "creator_name", nickname,
                "logo_base64", Base64.getEncoder().encodeToString(png.toByteArray())), session);
        return session;
    }

    /** The texts of the views with this id in the list's rows, top to bottom. */
    static List<String> rowTexts(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        // Only rows that are laid out are children, so rows scrolled off are missing; callers wait
        // for the expected child count before reading.
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
        }
        return texts;
    }

    /**
     * Home's clubs section shows the user's club, whose add button offers the invite (the share sheet); the city
     * picked in the filter lists that city's clubs only.
     */
    @Test
    public void clubsSectionShowsMyClubAndFiltersByCity() throws Exception {
        // Two clubs in two cities; the one joined below, id 2, is the second one made.
        clubCreator("13800007501", "Lin", "北京雪友会", "北京");
        clubCreator("13800007502", "Wang", "崇礼野雪队", "张家口");
        // The joining account is made inline and its session passed straight to the join call, so
        // the join is made as that user.
        call("POST", "/api/clubs/2/join", null, account("13800007503", "snowboard1", "Rider"));
        Activity main = launch(logIn("13800007503", "snowboard1"));
        ((TabLayout) main.findViewById(R.id.tab_layout)).getTabAt(4).select();
        View myClub = main.findViewById(R.id.SV_my_club);
        // The my-club card becomes visible only once the club data has arrived, so it is waited
        // for.
        assertTrue(waitFor(() -> myClub.getVisibility() == View.VISIBLE));
        assertEquals("崇礼野雪队", ((TextView) myClub.findViewById(R.id.club_name_text)).getText().toString());
        // 2人 counts the creator plus the user who joined.
        assertEquals("2人", ((TextView) myClub.findViewById(R.id.club_member_count)).getText().toString());
        // add_image opens a menu whose add_comment_text item brings up the share sheet as a popup
        // window.
        click(main, R.id.add_image);
        click(main, R.id.add_comment_text);
        assertTrue(waitFor(() -> shareSheet() != null));

        click(main, R.id.two_two);
        // two_two opens the city picker; follow asserts that screen and opens it.
        SelectClubCityActivity cities = follow(SelectClubCityActivity.class);
        ListView cityList = (ListView) cities.findViewById(R.id.city_list);
        assertTrue(waitFor(() -> cityList.getAdapter() != null && cityList.getAdapter().getCount() > 0));
        // Position 0 picks the first city; the checks below show that it is the first club's city,
        // whose club alone is then listed.
        cityList.performItemClick(null, 0, 0);
        RecyclerView clubs = (RecyclerView) main.findViewById(R.id.RV_club_list);
        assertTrue(waitFor(() -> clubs.getChildCount() == 1));
        assertEquals(Arrays.asList("北京雪友会"), rowTexts(clubs, R.id.club_name_text));
        // With a city filter on, the my-club card is hidden even though the user does belong to a
        // club.
        assertEquals(View.GONE, myClub.getVisibility());
        assertEquals("北京", ((TextView) main.findViewById(R.id.search_all)).getText().toString());

        click(main, R.id.two_one);
        // two_one opens the other filter screen, whose first of two options brings the my-club
        // card back.
        RecyclerView options = (RecyclerView) follow(ResortFilterByMineActivity.class).findViewById(R.id.filter_condition);
        assertTrue(waitFor(() -> options.getChildCount() == 2));
        assertTrue(options.getChildAt(0).performClick());
        assertTrue(waitFor(() -> myClub.getVisibility() == View.VISIBLE));
    }

    /**
     * From the club list, a user opens a club with its members' posts, joins it (one member more), opens its events
     * page and quits again.
     */
    @Test
    public void joinAndQuitClubFromItsPage() throws Exception {
        Map<String, String> creator = clubCreator("13800007601", "Lin", "北京雪友会", "北京");
        // The creator posts once, with two images at the same path, so the club page has exactly
        // one member post to show.
        call("POST", "/api/act_photos", json("image_path", "/files/topic.png", "width", "120", "height", "80",
                "image_path_1", "/files/topic.png", "width_1", "120", "height_1", "80", "desc", "周末南山集合"), creator);
        account("13800007602", "snowboard1", "Rider");
        // Only the session logIn stores is needed here; the screen it starts is not opened.
        logIn("13800007602", "snowboard1");
        ClubListActivity list = launch(new Intent(app(), ClubListActivity.class));
        RecyclerView clubs = (RecyclerView) list.findViewById(R.id.RV_club_list);
        assertTrue(waitFor(() -> clubs.getChildCount() == 1));
        // Tapping the row itself opens the club page, whose intent follow asserts and launches.
        tap(clubs.getChildAt(0));
        ClubDetailActivity detail = follow(ClubDetailActivity.class);
        TextView members = (TextView) detail.findViewById(R.id.club_member_count);
        // 1人 before joining: only the creator.
        assertTrue(waitFor(() -> members.getText().toString().equals("1人")));
        RecyclerView posts = (RecyclerView) detail.findViewById(R.id.dynamic_list);
        // The adapter's item count is read rather than the child count, since the post row may not
        // be laid out yet.
        assertTrue(waitFor(() -> posts.getAdapter() != null && posts.getAdapter().getItemCount() == 1));

        click(detail, R.id.immediate_join);
        // The confirm prompt names the club and shows only after the looper runs, so it is polled.
        assertTrue(waitFor(() -> promptText().equals("确定加入“北京雪友会”俱乐部吗？")));
        // Confirming sends the join; toastAfter waits for the success toast, and the count then
        // moves from 1人 to 2人.
        assertEquals("加入成功", toastAfter(() -> ShadowDialog.getLatestDialog().findViewById(R.id.bt_ok).performClick()));
        assertTrue(waitFor(() -> members.getText().toString().equals("2人")));
        assertEquals(View.GONE, detail.findViewById(R.id.immediate_join).getVisibility());

        click(detail, R.id.club_activity);
        ClubActivityListActivity events = follow(ClubActivityListActivity.class);
        WebView page = (WebView) events.findViewById(R.id.webView);
        // The events page URL starts with the page's base and the access token, and ends with the
        // club id taken from the club page's own intent.
        assertTrue(shadowOf(page).getLastLoadedUrl().startsWith(ClubActivityListActivity.TAG_RACE_URL + "access-token="));
        assertTrue(shadowOf(page).getLastLoadedUrl().endsWith("&club_id=" + detail.getIntent().getStringExtra(ClubDetailActivity.TAG_CLUB_ID)));
        // For a plain member the filter_name_text view, which a manager taps to publish events,
        // stays hidden.
        assertEquals(View.GONE, events.findViewById(R.id.filter_name_text).getVisibility());
        // A link carrying need_client_redirect=1 is taken out of the web view and opens the event
        // screen, here with the id 3 from event_id.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, ClubActivityListActivity.TAG_RACE_URL
                + "need_client_redirect=1&event_id=3&event_uuid=ev-3");
        assertEquals(3, next(RaceDetailActivity.class).getIntExtra(RaceDetailActivity.TAG_RACE_ID, 0));

        // more_options shows a popup; a plain member gets no edit entry but can quit.
        click(detail, R.id.more_options);
        View options = shadowOf(app()).getLatestPopupWindow().getContentView();
        assertEquals(View.GONE, options.findViewById(R.id.edit_club).getVisibility());
        assertTrue(options.findViewById(R.id.exit_club).performClick());
        assertEquals("确定退出该俱乐部吗？", promptText());
        assertEquals("已退出俱乐部", toastAfter(() -> ShadowDialog.getLatestDialog().findViewById(R.id.bt_ok).performClick()));
        // After quitting, the count falls back from 2人 to 1人.
        assertTrue(waitFor(() -> members.getText().toString().equals("1人")));
    }

    /** On a club's events page, an event link that also carries a bare flag (no "=") opens the event. */
    @Test
    public void clubEventLinkWithABareFlagOpensTheEvent() throws Exception {
        account("13800007613", "snowboard1", "Rider");
        logIn("13800007613", "snowboard1");
        // The screen is opened directly with club extras and no club on the server; only its
        // handling of links is checked.
        ClubActivityListActivity events = launch(new Intent(app(), ClubActivityListActivity.class)
                .putExtra(ClubActivityListActivity.TAG_CLUB_UUID, "club-uuid").putExtra(ClubActivityListActivity.TAG_CLUB_ROLE, "member"));
        WebView page = (WebView) events.findViewById(R.id.webView);
        // from_club carries no "=", so parsing has to step over it and still read the event_id 3
        // and event_uuid ev-3 that follow.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, ClubActivityListActivity.TAG_RACE_URL
                + "need_client_redirect=1&from_club&event_id=3&event_uuid=ev-3");
        Intent event = next(RaceDetailActivity.class);
        assertEquals(3, event.getIntExtra(RaceDetailActivity.TAG_RACE_ID, 0));
        assertEquals("ev-3", event.getStringExtra(RaceDetailActivity.TAG_RACE_UUID));
    }

    /** The share sheet's WeChat Moments button, once the sheet shows. */
    private static View shareSheet() {
        PopupWindow sheet = shadowOf(app()).getLatestPopupWindow();
        // Null both when no popup has been shown and when the latest one is no longer showing, so
        // waitFor can poll this until the sheet is up.
        return sheet == null || !sheet.isShowing() ? null : sheet.getContentView().findViewById(R.id.WX_circle_button);
    }

    /** A member invites friends from the club's page (add → invite): the share sheet offers the club; the SDK declines. */
    @Test
    public void inviteFriendsToClubThroughShareSheet() throws Exception {
        clubCreator("13800007611", "Lin", "北京雪友会", "北京");
        logIn("13800007611", "snowboard1");
        // Club id 1 is the one this creator just made, and the creator is the user logged in.
        ClubDetailActivity detail = launch(new Intent(app(), ClubDetailActivity.class)
                .putExtra(ClubDetailActivity.TAG_CLUB_ID, "1").putExtra(ClubDetailActivity.TAG_CLUB_NAME, "北京雪友会"));
        // The add button appears only after the club data has loaded, so it is waited for before
        // the tap.
        assertTrue(waitFor(() -> detail.findViewById(R.id.add_image).getVisibility() == View.VISIBLE));
        click(detail, R.id.add_image);
        click(detail, R.id.add_comment_text);
        assertTrue(waitFor(() -> shareSheet() != null));
        // The share ends in the failure toast, which toastAfter waits for.
        assertEquals("朋友圈分享失败了", toastAfter(() -> shareSheet().performClick()));
    }

    /** The creator makes one member a manager, removes another, blocks a third and lifts the block again. */
    @Test
    public void creatorManagesMembersAndBlackList() throws Exception {
        clubCreator("13800007701", "Lin", "北京雪友会", "北京");
        // Three members join club 1, each with their own session, so with the creator the page
        // shows 4人.
        for (String[] m : new String[][]{{"13800007702", "Ann"}, {"13800007703", "Bob"}, {"13800007704", "Cat"}}) {
            call("POST", "/api/clubs/1/join", null, account(m[0], "snowboard1", m[1]));
        }
        logIn("13800007701", "snowboard1");
        ClubDetailActivity detail = launch(new Intent(app(), ClubDetailActivity.class)
                .putExtra(ClubDetailActivity.TAG_CLUB_ID, "1").putExtra(ClubDetailActivity.TAG_CLUB_NAME, "北京雪友会"));
        assertTrue(waitFor(() -> ((TextView) detail.findViewById(R.id.club_member_count)).getText().toString().equals("4人")));
        click(detail, R.id.club_member_count);
        MemberListActivity members = follow(MemberListActivity.class);
        // right_button on the member list opens the editable member list for the creator.
        click(members, R.id.right_button);
        EditMemberListActivity edit = follow(EditMemberListActivity.class);
        // PullToRefreshListView wraps the ListView, so the rows are read from its refreshable
        // view.
        ListView rows = ((PullToRefreshListView) edit.findViewById(R.id.member_list)).getRefreshableView();
        // The creator comes first, then the members in the order they joined.
        assertTrue(waitFor(() -> names(rows).equals(Arrays.asList("Lin", "Ann", "Bob", "Cat"))));

        // Each action is a button in the row that row() builds, clicked directly; each brings a
        // confirm dialog whose OK sends the request and is followed by a toast.
        assertTrue(row(rows, "Ann").findViewById(R.id.identity_image).performClick());
        assertEquals("确定设置\"Ann\"为管理员吗？", promptText());
        assertEquals("已设为管理员", toastAfter(() -> ShadowDialog.getLatestDialog().findViewById(R.id.bt_ok).performClick()));
        assertTrue(row(rows, "Bob").findViewById(R.id.remove_button).performClick());
        assertEquals("已移除", toastAfter(() -> ShadowDialog.getLatestDialog().findViewById(R.id.bt_ok).performClick()));
        assertTrue(row(rows, "Cat").findViewById(R.id.defriend_button).performClick());
        assertEquals("已拉黑", toastAfter(() -> ShadowDialog.getLatestDialog().findViewById(R.id.bt_ok).performClick()));
        // Both the removed member and the blocked member leave the list; the new manager stays.
        assertTrue(waitFor(() -> names(rows).equals(Arrays.asList("Lin", "Ann"))));

        // A new member list launched from the same intent loads from the server again, so this
        // checks that the changes were saved and not only shown.
        MemberListActivity reloaded = launch(members.getIntent());
        ListView all = ((PullToRefreshListView) reloaded.findViewById(R.id.member_list)).getRefreshableView();
        assertTrue(waitFor(() -> names(all).equals(Arrays.asList("Lin", "Ann"))));
        ImageView badge = (ImageView) row(all, "Ann").findViewById(R.id.identity_image);
        // The manager badge is identified by the drawable resource it was created from.
        assertEquals(R.drawable.club_manager, shadowOf(badge.getDrawable()).getCreatedFromResId());

        click(reloaded, R.id.black_list_button);
        ClubBlackListActivity blocked = follow(ClubBlackListActivity.class);
        ListView blockedRows = ((PullToRefreshListView) blocked.findViewById(R.id.black_list)).getRefreshableView();
        assertTrue(waitFor(() -> names(blockedRows).equals(Arrays.asList("Cat"))));
        // Lifting the block empties the black list, as the next wait checks.
        assertTrue(row(blockedRows, "Cat").findViewById(R.id.cancel_blcak_button).performClick());
        assertEquals("已取消拉黑", toastAfter(() -> ShadowDialog.getLatestDialog().findViewById(R.id.bt_ok).performClick()));
        assertTrue(waitFor(() -> names(blockedRows).isEmpty()));
    }

    /** A manager who taps the creator's badge and confirms what is offered still sees the creator as creator. */
    @Test
    public void creatorBadgeChangesNoRole() throws Exception {
        Map<String, String> creator = clubCreator("13800007711", "Lin", "北京雪友会", "北京");
        Map<String, String> ann = account("13800007712", "snowboard1", "Ann");
        call("POST", "/api/clubs/1/join", null, ann);
        // userId reads the member's id with the member's own session; the creator's session then
        // makes that member a manager.
        call("POST", "/api/clubs/1/club_users/" + userId(ann) + "/set_manager", null, creator);
        logIn("13800007712", "snowboard1");
        // 2人 counts the creator and the manager.
        click(openClub("1", "2人"), R.id.club_member_count);
        click(follow(MemberListActivity.class), R.id.right_button);
        EditMemberListActivity edit = follow(EditMemberListActivity.class);
        ListView rows = ((PullToRefreshListView) edit.findViewById(R.id.member_list)).getRefreshableView();
        assertTrue(waitFor(() -> names(rows).equals(Arrays.asList("Lin", "Ann"))));

        // Tapping the creator's badge may or may not bring a dialog; if one shows, it is confirmed
        // and must give a toast, and either way the badge must still be the creator's.
        assertTrue(row(rows, "Lin").findViewById(R.id.identity_image).performClick());
        Dialog offered = ShadowDialog.getLatestDialog();
        if (offered != null && offered.isShowing()) {
            toastAfter(() -> offered.findViewById(R.id.bt_ok).performClick());
        }
        ImageView badge = (ImageView) row(rows, "Lin").findViewById(R.id.identity_image);
        assertEquals(R.drawable.club_creater, shadowOf(badge.getDrawable()).getCreatedFromResId());
    }

    /** A user in no club applies for one: logo from the gallery through the crop screen, city found by search. */
    @Test
    public void applyForNewClub() throws Exception {
        Map<String, String> session = account("13800007801", "snowboard1", "Lin");
        logIn("13800007801", "snowboard1");
        // ApproveApplyActivity is where a user without a club starts; its apply item opens the
        // application form.
        ApproveApplyActivity approve = launch(new Intent(app(), ApproveApplyActivity.class));
        click(approve, R.id.club_apply_layout);
        ApplyNewClubActivity apply = follow(ApplyNewClubActivity.class);
        click(apply, R.id.logo_layout);
        // pickAndCropPhoto works on the popup that the logo item brings up.
        pickAndCropPhoto(apply);

        click(apply, R.id.location_text);
        SelectCityActivity city = follow(SelectCityActivity.class);
        // More than 5 cities means the full city list has loaded before the search is typed.
        assertTrue(waitFor(() -> ((ListView) city.findViewById(R.id.city_list)).getAdapter().getCount() > 5));
        // A one-character search must narrow the results to exactly one city.
        type(city, R.id.search_key_edit, "张");
        ListView found = (ListView) city.findViewById(R.id.search_list);
        assertTrue(waitFor(() -> found.getAdapter().getCount() == 1));
        // The found row is built from the adapter rather than taken from the list's children;
        // clicking its text view picks the city, and the picker finishes at once.
        assertTrue(found.getAdapter().getView(0, null, found).findViewById(R.id.location_info_text).performClick());
        assertTrue(city.isFinishing());
        assertEquals("张家口", ((TextView) apply.findViewById(R.id.location_text)).getText().toString());

        type(apply, R.id.name_edit, "崇礼野雪队");
        type(apply, R.id.intro_edit, "周末一起去崇礼");
        type(apply, R.id.creator_name_edit, "林");
        click(apply, R.id.apply_button);
        // Success brings a notice dialog rather than a toast, so it is read through knowText.
        assertTrue(waitFor(() -> knowText().equals("申请已提交，我们会尽快审核，请耐心等待")));
        // The server is asked for the user's club to confirm what was saved: the name, the
        // province stored for it and the applicant's creator role.
        JsonObject club = call("GET", "/api/clubs/my_club?type=1", null, session).getAsJsonObject("data").getAsJsonObject("club");
        assertEquals("崇礼野雪队", club.get("name").getAsString());
        assertEquals("河北", club.get("province").getAsString());
        assertEquals("creator", club.get("member_role").getAsString());
    }

    /** An intro pasted past 300 characters is cut back to the first 300, with the limit notice and a full count. */
    @Test
    public void newClubIntroIsCutAt300Characters() throws Exception {
        account("13800007802", "snowboard1", "Lin");
        logIn("13800007802", "snowboard1");
        ApplyNewClubActivity apply = launch(new Intent(app(), ApplyNewClubActivity.class));
        StringBuilder intro = new StringBuilder();
        // The phrase is repeated until there are at least 301 characters, then cut to exactly 301,
        // one past the limit.
        while (intro.length() < 301) {
            intro.append("周末一起去崇礼滑雪");
        }
        String pasted = intro.substring(0, 301);
        // Setting the text triggers the screen's length check, which shows the limit toast.
        assertEquals(app().getString(R.string.exceed_count_limit), toastAfter(() -> type(apply, R.id.intro_edit, pasted)));
        assertEquals(pasted.substring(0, 300), ((TextView) apply.findViewById(R.id.intro_edit)).getText().toString());
        // After the cut, the counter reads 300/300.
        assertEquals("300/300", ((TextView) apply.findViewById(R.id.content_count_text)).getText().toString());
    }

    /** Home's events section loads the events page for the user, filters it by area and opens an event. */
    @Test
    public void eventsSectionFiltersByAreaAndOpensAnEvent() throws Exception {
        account("13800007901", "snowboard1", "Rider");
        Activity main = launch(logIn("13800007901", "snowboard1"));
        ((TabLayout) main.findViewById(R.id.tab_layout)).getTabAt(3).select();
        WebView page = null;
        // The web view is taken from the RaceFragment among the child fragments of
        // MainHuaBeiFragment.newInstance(); if none is found, page stays null.
        for (Fragment section : MainHuaBeiFragment.newInstance().getChildFragmentManager().getFragments()) {
            if (section instanceof RaceFragment) {
                page = (WebView) section.getView().findViewById(R.id.webView);
            }
        }
        // The expected prefix is the fragment's base URL followed by the stored access token.
        String list = RaceFragment.TAG_RACE_URL + "access-token=" + pref("save_request_token_info");
        assertTrue(shadowOf(page).getLastLoadedUrl().startsWith(list));
        // The uid parameter carries the phone number, which the app stores as this account's uid.
        assertTrue(shadowOf(page).getLastLoadedUrl().contains("&uid=13800007901&"));

        click(main, R.id.two_one);
        ResortFilterByMineActivity areas = follow(ResortFilterByMineActivity.class);
        RecyclerView options = (RecyclerView) areas.findViewById(R.id.filter_condition);
        // Six area options; the third one, at index 2, is picked below.
        assertTrue(waitFor(() -> options.getChildCount() == 6));
        assertEquals(Arrays.asList("全部", "华北", "东北", "西北", "华东", "海外"), rowTexts(options, R.id.remind_text));
        assertTrue(options.getChildAt(2).performClick());
        // Picking it reloads the page with the same session prefix and area=2, and the filter
        // label shows the chosen area.
        assertTrue(shadowOf(page).getLastLoadedUrl().startsWith(list) && shadowOf(page).getLastLoadedUrl().endsWith("&area=2"));
        assertEquals("东北", ((TextView) main.findViewById(R.id.search_all)).getText().toString());

        // The same redirect rule as on the club events page, here on a full detail URL: id 7 and
        // uuid ev-7 go into the new screen's extras.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page,
                "http://api.events-site.example/front/events/detail.html?need_client_redirect=1&event_id=7&event_uuid=ev-7");
        Intent detail = next(RaceDetailActivity.class);
        assertEquals(7, detail.getIntExtra(RaceDetailActivity.TAG_RACE_ID, 0));
        assertEquals("ev-7", detail.getStringExtra(RaceDetailActivity.TAG_RACE_UUID));
    }

    /** The events section opened offline shows the events page once a filter is picked back online. */
    @Test
    public void eventsSectionOpenedOfflineLoadsTheFilteredPageOnline() throws Exception {
        account("13800007903", "snowboard1", "Rider");
        Intent next = logIn("13800007903", "snowboard1");
        // The active network is saved and then removed before the main screen starts, so the
        // events section is created offline.
        ConnectivityManager network = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifi = network.getActiveNetworkInfo();
        shadowOf(network).setActiveNetworkInfo(null);
        Activity main = launch(next);
        ((TabLayout) main.findViewById(R.id.tab_layout)).getTabAt(3).select();
        WebView page = null;
        for (Fragment section : MainHuaBeiFragment.newInstance().getChildFragmentManager().getFragments()) {
            if (section instanceof RaceFragment) {
                page = (WebView) section.getView().findViewById(R.id.webView);
            }
        }
        // While offline, the events web view is hidden.
        assertEquals(View.GONE, page.getVisibility());

        // The network is restored before the filter is picked, so the pick alone has to show the
        // page and load it.
        shadowOf(network).setActiveNetworkInfo(wifi);
        click(main, R.id.two_one);
        RecyclerView options =
                (RecyclerView) follow(ResortFilterByMineActivity.class).findViewById(R.id.filter_condition);
        assertTrue(waitFor(() -> options.getChildCount() == 6));
        assertTrue(options.getChildAt(2).performClick());
        // isShown is checked at once, without waitFor, so the pick must show the page in the same
        // step.
        assertTrue(page.isShown());
        assertTrue(shadowOf(page).getLastLoadedUrl().startsWith(RaceFragment.TAG_RACE_URL + "access-token="));
        assertTrue(shadowOf(page).getLastLoadedUrl().endsWith("&area=2"));
    }

    /**
     * The events page's other starts: RaceActivity (opened by its helper's intent) shows the events page; a shared event
     * link opens the event's page for its id and uuid, whose unpaid sign-up fails, whose phone link dials and return link
     * closes it.
     */
    @Test
    public void eventsHostScreenAndSharedEventLink() throws Exception {
        account("13800007902", "snowboard1", "Rider");
        logIn("13800007902", "snowboard1");
        // This is the session part of every events URL: the token and client that logIn stored.
        String session = "access-token=" + pref("save_request_token_info") + "&client=" + pref("save_request_client_info");
        RaceActivity host = launch(new Intent(app(), RaceActivity.class));
        assertTrue(waitFor(() -> host.findViewById(R.id.webView) != null));
        assertTrue(shadowOf((WebView) host.findViewById(R.id.webView)).getLastLoadedUrl().startsWith(RaceFragment.TAG_RACE_URL + session));
        // The events page must be loaded over https.
        assertTrue(shadowOf((WebView) host.findViewById(R.id.webView)).getLastLoadedUrl().startsWith("https://"));

        // A browsable VIEW intent with the app's own scheme, as a browser sends it;
        // resolveActivity finds the activity the manifest maps it to.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("huabei://event?event_id=7&event_uuid=ev-7"));
        link.addCategory(Intent.CATEGORY_BROWSABLE);
        link.setClassName(app(), app().getPackageManager().resolveActivity(link, 0).activityInfo.name);
        launch(link);
        // The activity that receives the link starts RaceDetailActivity, which follow asserts and
        // opens.
        RaceDetailActivity event = follow(RaceDetailActivity.class);
        WebView page = (WebView) event.findViewById(R.id.webView);
        // The detail URL puts the event id and uuid before the session part.
        assertTrue(shadowOf(page).getLastLoadedUrl().startsWith(RaceDetailActivity.TAG_RACE_DETAIL_URL + "event_id=7&event_uuid=ev-7&" + session));
        assertTrue(shadowOf(page).getLastLoadedUrl().startsWith("https://"));
        // The share button is clicked on each poll until a click is handled and the share sheet
        // shows.
        assertTrue(waitFor(() -> event.findViewById(R.id.right_button).performClick() && shareSheet() != null));

        // A payment link from the page ends in the payment-failure toast.
        assertEquals("支付失败", toastAfter(() -> shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page,
                "huabei://alipay?out_trade_no=E7-1&total_amount=128.00")));
        // A huabeih5 ringup link becomes an ACTION_DIAL intent for the tel: number; return_order
        // then finishes the screen.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "huabeih5://ringup/01088886666");
        Intent dial = next();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:01088886666", dial.getDataString());
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "huabei://return_order");
        assertTrue(event.isFinishing());
    }

    // The rules the club jobs rest on (the city filter and a removed member leaving the list are tested with their jobs).

    /** One club per user: a member who joins another club leaves the first; a creator may neither join nor found another. */
    @Test
    public void oneClubPerUser() throws Exception {
        clubCreator("13800007511", "Lin", "北京雪友会", "北京");
        clubCreator("13800007512", "Wang", "崇礼野雪队", "张家口");
        // The member starts in club 1, and club 2 is then opened.
        call("POST", "/api/clubs/1/join", null, account("13800007513", "snowboard1", "Ann"));
        logIn("13800007513", "snowboard1");
        ClubDetailActivity other = openClub("2", "1人");
        click(other, R.id.immediate_join);
        // The prompt names both the club the member leaves and the club the member joins.
        assertTrue(waitFor(() -> promptText().equals("确定退出“北京雪友会”并同时加入“崇礼野雪队”吗？\n\n每人只能加入一家俱乐部哦")));
        assertEquals("加入成功", toastAfter(() -> ShadowDialog.getLatestDialog().findViewById(R.id.bt_ok).performClick()));
        assertTrue(waitFor(() -> ((TextView) other.findViewById(R.id.club_member_count)).getText().toString().equals("2人")));
        // Waiting for 1人 on club 1 shows that the member has left it.
        openClub("1", "1人");

        // The second login replaces the stored session; waiting for the stored uid makes sure the
        // next requests are made as the second creator.
        logIn("13800007512", "snowboard1");
        assertTrue(waitFor(() -> "13800007512".equals(pref("save_request_uid_info"))));
        click(openClub("1", "1人"), R.id.immediate_join);
        // Either kind of dialog may show, so this wait is not asserted; the next line joins both
        // texts, one of them empty.
        waitFor(() -> !knowText().isEmpty() || !promptText().isEmpty());
        assertEquals("您已是“崇礼野雪队”的创建人\n无法加入该俱乐部", knowText() + promptText());
        ApplyNewClubActivity apply = launch(new Intent(app(), ApplyNewClubActivity.class));
        // Each poll clicks again until the creator notice shows, so a click made before the screen
        // is ready does not fail the test.
        assertTrue(waitFor(() -> {
            click(apply, R.id.apply_button);
            return knowText().equals("您已是“崇礼野雪队”的创建人\n无法创建新俱乐部");
        }));
    }

    /**
     * A manager edits the notice and intro, changes the cover and may publish events; a plain member is offered none of
     * it, nor the black list.
     */
    @Test
    public void onlyCreatorOrManagerMayEditTheClub() throws Exception {
        Map<String, String> creator = clubCreator("13800007521", "Lin", "北京雪友会", "北京");
        Map<String, String> ann = account("13800007522", "snowboard1", "Ann");
        call("POST", "/api/clubs/1/join", null, ann);
        call("POST", "/api/clubs/1/join", null, account("13800007523", "snowboard1", "Bob"));
        // Two members join; the creator makes the first of them a manager, and the second stays a
        // plain member.
        call("POST", "/api/clubs/1/club_users/" + userId(ann) + "/set_manager", null, creator);

        logIn("13800007523", "snowboard1");
        click(openClub("1", "3人"), R.id.club_member_count);
        MemberListActivity members = follow(MemberListActivity.class);
        // A plain member sees no black-list button, and right_button leads to the quit prompt
        // rather than to the editable list.
        assertEquals(View.GONE, members.findViewById(R.id.black_list_button).getVisibility());
        click(members, R.id.right_button);
        assertEquals("确定退出该俱乐部吗？", promptText());

        // Logging in again in the same test switches to the manager's account.
        logIn("13800007522", "snowboard1");
        ClubDetailActivity club = openClub("1", "3人");
        click(club, R.id.club_activity);
        ClubActivityListActivity events = follow(ClubActivityListActivity.class);
        click(events, R.id.filter_name_text);
        // A manager may try to publish an event, but with 3 members the club is below the 20 that
        // the notice requires.
        assertEquals("俱乐部成员少于20人，无法创建活动", knowText());
        click(club, R.id.more_options);
        // The popup's edit entry opens the intro editor for the manager.
        assertTrue(shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(R.id.edit_club).performClick());
        EditClubIntroActivity edit = follow(EditClubIntroActivity.class);
        type(edit, R.id.call_board_edit, "周六早八点南山集合");
        type(edit, R.id.desc_edit, "北京的周末滑雪俱乐部");
        click(edit, R.id.save_button);
        // Saving finishes the editor; a newly opened club page then shows the saved notice and
        // intro.
        assertTrue(waitFor(edit::isFinishing));
        ClubDetailActivity reopened = openClub("1", "3人");
        assertTrue(waitFor(() -> ((TextView) reopened.findViewById(R.id.notice_content)).getText().toString().equals("周六早八点南山集合")));
        assertEquals("北京的周末滑雪俱乐部", ((TextView) reopened.findViewById(R.id.introduce_text)).getText().toString());

        click(reopened, R.id.more_options);
        assertTrue(shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(R.id.upload_cover).performClick());
        // The cover goes through the same pick-and-crop path and ends with a toast.
        assertEquals("封面已更新", toastAfter(() -> pickAndCropPhoto(reopened)));
        // The server now holds a cover URL under its own /files/ path.
        assertTrue(call("GET", "/api/clubs/1", null, creator).getAsJsonObject("data").getAsJsonObject("club").get("cover").getAsString()
                .startsWith(server.url() + "/files/"));
    }

    /** Opens the club's page as the club list does, once it shows this member count. */
    ClubDetailActivity openClub(String id, String memberCount) {
        ClubDetailActivity club = launch(new Intent(app(), ClubDetailActivity.class).putExtra(ClubDetailActivity.TAG_CLUB_ID, id));
        // Waiting for the member count makes sure the club data has loaded before the test uses
        // the page.
        assertTrue(waitFor(() -> ((TextView) club.findViewById(R.id.club_member_count)).getText().toString().equals(memberCount)));
        return club;
    }

    static int userId(Map<String, String> session) throws IOException {
        // An update with an empty JSON body is used to read back the session's user; the id is
        // taken from data.user.id.
        return call("PUT", "/api/users", "{}", session).getAsJsonObject("data").getAsJsonObject("user").get("id").getAsInt();
    }

    /** Picks a photo from the gallery in the picker shown, and confirms the crop screen it opens. */
    void pickAndCropPhoto(Activity screen) {
        // Storage permissions are granted before the pick so that the screen's permission checks
        // pass.
        shadowOf(app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The popup holds the pick button; clicking it must start an ACTION_PICK intent.
        assertTrue(shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(R.id.btn_pick_photo).performClick());
        Intent pick = next();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        try {
            // A 400 by 300 PNG is written to the cache directory and returned as the picker's
            // result by its file URI.
            File photo = File.createTempFile("gallery", ".png", app().getCacheDir());
            ImageIO.write(new BufferedImage(400, 300, BufferedImage.TYPE_INT_RGB), "png", photo);
            shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        // The pick result makes the screen start the crop screen, which is launched and confirmed.
        Intent cropping = next(CropImageActivity.class);
        CropImageActivity crop = launch(cropping);
        click(crop, R.id.ok_button);
        // The crop result can be handed back only after the OK click has set the crop activity's
        // result intent.
        shadowOf(screen).receiveResult(cropping, Activity.RESULT_OK, shadowOf(crop).getResultIntent());
    }

    /** The text of the one-button notice shown last ("" when none). */
    static String knowText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView text = dialog == null ? null : (TextView) dialog.findViewById(R.id.hint_text);
        // A dialog without hint_text, or one no longer showing, gives the empty string, so callers
        // can poll this with waitFor.
        return text == null || !dialog.isShowing() ? "" : text.getText().toString();
    }

    /** The nicknames of the members a member list holds, top to bottom. */
    static List<String> names(ListView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Adapter items that are not member beans are skipped; the adapter is read rather than
            // the rows, so members scrolled off still count.
            if (list.getAdapter().getItem(i) instanceof MemberListModel.DataBean.MembersBean) {
                names.add(((MemberListModel.DataBean.MembersBean) list.getAdapter().getItem(i)).getNickname());
            }
        }
        return names;
    }

    /** The row the list shows for this member (as scrolled to). */
    static View row(ListView list, String name) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof MemberListModel.DataBean.MembersBean
                    && ((MemberListModel.DataBean.MembersBean) item).getNickname().equals(name)) {
                // The view is built by the adapter with no recycled view, so it is a fresh row for
                // that item, not the one on screen.
                return list.getAdapter().getView(i, null, list);
            }
        }
        // A member with no matching row fails the test.
        throw new AssertionError("no row " + name);
    }

    /** The message of the dialog shown last ("" when none). */
    static String promptText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView text = dialog == null ? null : (TextView) dialog.findViewById(R.id.tv_prompt_content);
        // Same rule as knowText, but read from the two-button dialog's tv_prompt_content.
        return text == null || !dialog.isShowing() ? "" : text.getText().toString();
    }

    /** The club's blacklist, closed, leaves its list's adapter off the event bus. */
    @Test
    public void closedBlackListLeavesItsListOffTheBus() throws Exception {
        clubCreator("13800007721", "Lin", "北京雪友会", "北京");
        logIn("13800007721", "snowboard1");
        ClubBlackListActivity blocked = launch(new Intent(app(), ClubBlackListActivity.class)
                .putExtra(ClubBlackListActivity.TAG_CLUB_ID, "1"));
        // A TeachJobsTest helper finds the adapters on the event bus from the screen's view tree;
        // the list has to be registered while the screen is open.
        List<Object> held = TeachJobsTest.adaptersOnBus(blocked.getWindow().getDecorView());
        assertFalse(held.isEmpty());
        blocked.onBackPressed();
        // Back only finishes the screen; waitFor then takes the finishing controller through
        // pause, stop and destroy.
        assertTrue(waitFor(blocked::isDestroyed));
        // Each adapter found while the screen was open must be off the bus after destroy.
        assertTrue("the bus still holds the closed blacklist's adapter", held.stream().noneMatch(TeachJobsTest::onBus));
    }
}
