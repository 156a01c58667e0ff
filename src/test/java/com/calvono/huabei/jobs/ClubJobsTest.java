package com.calvono.huabei.jobs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.calvono.huabei.R;
import com.calvono.huabei.model.MemberListModel;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.calvono.huabei.views.activity.ClubBlackListActivity;
import com.calvono.huabei.views.activity.ClubDetailActivity;
import com.calvono.huabei.views.activity.EditMemberListActivity;
import com.calvono.huabei.views.activity.MemberListActivity;
import com.calvono.huabei.views.activity.ClubListActivity;
import com.calvono.huabei.views.activity.SelectClubCityActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J75–J79: the club and event jobs, each from the screen the user starts it on. */
public class ClubJobsTest extends AppJobTest {

    /** Makes an account that creates a club in this city, as its own device would; returns its session. */
    static Map<String, String> clubCreator(String phone, String nickname, String club, String city) throws IOException {
        Map<String, String> session = account(phone, "snowboard1", nickname);
        BufferedImage logo = new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(logo, "png", png);
        call("POST", "/api/clubs", json("name", club, "city", city, "desc", club + "的简介", "creator_name", nickname,
                "logo_base64", Base64.getEncoder().encodeToString(png.toByteArray())), session);
        return session;
    }

    /** The texts of the views with this id in the list's rows, top to bottom. */
    static List<String> rowTexts(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
        }
        return texts;
    }

    /** J75: Home's clubs section lists the clubs, newest first; the city picked in the filter leaves that city's. */
    @Test
    public void clubsSectionListsClubsAndFiltersByCity() throws Exception {
        clubCreator("13800007501", "Lin", "北京雪友会", "北京");
        clubCreator("13800007502", "Wang", "崇礼野雪队", "张家口");
        account("13800007503", "snowboard1", "Rider");
        Activity main = launch(logIn("13800007503", "snowboard1"));
        ((TabLayout) main.findViewById(R.id.tab_layout)).getTabAt(4).select();
        RecyclerView clubs = (RecyclerView) main.findViewById(R.id.RV_club_list);
        assertTrue(waitFor(() -> clubs.getChildCount() == 2));
        assertEquals(Arrays.asList("崇礼野雪队", "北京雪友会"), rowTexts(clubs, R.id.club_name_text));

        click(main, R.id.two_two);
        SelectClubCityActivity cities = follow(SelectClubCityActivity.class);
        ListView cityList = (ListView) cities.findViewById(R.id.city_list);
        assertTrue(waitFor(() -> cityList.getAdapter() != null && cityList.getAdapter().getCount() > 0));
        cityList.performItemClick(null, 0, 0);
        assertTrue(waitFor(() -> clubs.getChildCount() == 1));
        assertEquals(Arrays.asList("北京雪友会"), rowTexts(clubs, R.id.club_name_text));
        assertEquals("北京", ((TextView) main.findViewById(R.id.search_all)).getText().toString());
    }

    /** J76: from the club list, a user joins a club (one member more) and quits it again after the confirm dialog. */
    @Test
    public void joinAndQuitClubFromItsPage() throws Exception {
        clubCreator("13800007601", "Lin", "北京雪友会", "北京");
        account("13800007602", "snowboard1", "Rider");
        logIn("13800007602", "snowboard1");
        ClubListActivity list = launch(new Intent(app(), ClubListActivity.class));
        RecyclerView clubs = (RecyclerView) list.findViewById(R.id.RV_club_list);
        assertTrue(waitFor(() -> clubs.getChildCount() == 1));
        assertTrue(clubs.getChildAt(0).performClick());
        ClubDetailActivity detail = follow(ClubDetailActivity.class);
        TextView members = (TextView) detail.findViewById(R.id.club_member_count);
        assertTrue(waitFor(() -> members.getText().toString().equals("1人")));

        click(detail, R.id.immediate_join);
        assertTrue(waitFor(() -> promptText().equals("确定加入“北京雪友会”俱乐部吗？")));
        assertEquals("加入成功", toastAfter(() -> ShadowDialog.getLatestDialog().findViewById(R.id.bt_ok).performClick()));
        assertTrue(waitFor(() -> members.getText().toString().equals("2人")));
        assertEquals(View.GONE, detail.findViewById(R.id.immediate_join).getVisibility());

        click(detail, R.id.more_options);
        View options = shadowOf(app()).getLatestPopupWindow().getContentView();
        assertEquals(View.GONE, options.findViewById(R.id.edit_club).getVisibility());
        assertTrue(options.findViewById(R.id.exit_club).performClick());
        assertEquals("确定退出该俱乐部吗？", promptText());
        assertEquals("已退出俱乐部", toastAfter(() -> ShadowDialog.getLatestDialog().findViewById(R.id.bt_ok).performClick()));
        assertTrue(waitFor(() -> members.getText().toString().equals("1人")));
    }

    /** J77: the creator makes one member a manager, removes another, blocks a third and lifts the block again. */
    @Test
    public void creatorManagesMembersAndBlackList() throws Exception {
        clubCreator("13800007701", "Lin", "北京雪友会", "北京");
        for (String[] m : new String[][]{{"13800007702", "Ann"}, {"13800007703", "Bob"}, {"13800007704", "Cat"}}) {
            call("POST", "/api/clubs/1/join", null, account(m[0], "snowboard1", m[1]));
        }
        logIn("13800007701", "snowboard1");
        ClubDetailActivity detail = launch(new Intent(app(), ClubDetailActivity.class)
                .putExtra(ClubDetailActivity.TAG_CLUB_ID, "1").putExtra(ClubDetailActivity.TAG_CLUB_NAME, "北京雪友会"));
        assertTrue(waitFor(() -> ((TextView) detail.findViewById(R.id.club_member_count)).getText().toString().equals("4人")));
        click(detail, R.id.club_member_count);
        MemberListActivity members = follow(MemberListActivity.class);
        click(members, R.id.right_button);
        EditMemberListActivity edit = follow(EditMemberListActivity.class);
        ListView rows = ((PullToRefreshListView) edit.findViewById(R.id.member_list)).getRefreshableView();
        assertTrue(waitFor(() -> names(rows).equals(Arrays.asList("Lin", "Ann", "Bob", "Cat"))));

        assertTrue(row(rows, "Ann").findViewById(R.id.identity_image).performClick());
        assertEquals("确定设置\"Ann\"为管理员吗？", promptText());
        assertEquals("已设为管理员", toastAfter(() -> ShadowDialog.getLatestDialog().findViewById(R.id.bt_ok).performClick()));
        assertTrue(row(rows, "Bob").findViewById(R.id.remove_button).performClick());
        assertEquals("已移除", toastAfter(() -> ShadowDialog.getLatestDialog().findViewById(R.id.bt_ok).performClick()));
        assertTrue(row(rows, "Cat").findViewById(R.id.defriend_button).performClick());
        assertEquals("已拉黑", toastAfter(() -> ShadowDialog.getLatestDialog().findViewById(R.id.bt_ok).performClick()));
        assertTrue(waitFor(() -> names(rows).equals(Arrays.asList("Lin", "Ann"))));

        MemberListActivity reloaded = launch(members.getIntent());
        ListView all = ((PullToRefreshListView) reloaded.findViewById(R.id.member_list)).getRefreshableView();
        assertTrue(waitFor(() -> names(all).equals(Arrays.asList("Lin", "Ann"))));
        ImageView badge = (ImageView) row(all, "Ann").findViewById(R.id.identity_image);
        assertEquals(R.drawable.club_manager, shadowOf(badge.getDrawable()).getCreatedFromResId());

        click(reloaded, R.id.black_list_button);
        ClubBlackListActivity blocked = follow(ClubBlackListActivity.class);
        ListView blockedRows = ((PullToRefreshListView) blocked.findViewById(R.id.black_list)).getRefreshableView();
        assertTrue(waitFor(() -> names(blockedRows).equals(Arrays.asList("Cat"))));
        assertTrue(row(blockedRows, "Cat").findViewById(R.id.cancel_blcak_button).performClick());
        assertEquals("已取消拉黑", toastAfter(() -> ShadowDialog.getLatestDialog().findViewById(R.id.bt_ok).performClick()));
        assertTrue(waitFor(() -> names(blockedRows).isEmpty()));
    }

    /** The nicknames of the members a member list holds, top to bottom. */
    static List<String> names(ListView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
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
                return list.getAdapter().getView(i, null, list);
            }
        }
        throw new AssertionError("no row " + name);
    }

    /** The message of the dialog shown last ("" when none). */
    static String promptText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView text = dialog == null ? null : (TextView) dialog.findViewById(R.id.tv_prompt_content);
        return text == null || !dialog.isShowing() ? "" : text.getText().toString();
    }
}
