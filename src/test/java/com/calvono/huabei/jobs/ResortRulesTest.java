package com.calvono.huabei.jobs;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.calvono.huabei.R;
import com.calvono.huabei.model.CommentModel;
import com.calvono.huabei.views.activity.MainActivity;
import com.calvono.huabei.views.activity.ResortFilterByMineActivity;
import com.calvono.huabei.views.activity.SelectClubCityActivity;
import com.calvono.huabei.views.activity.SnowCommentActivity;
import com.calvono.huabei.views.activity.SnowCommentDetailActivity;
import com.calvono.huabei.views.activity.SnowResortDetailActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The rules the resort jobs rest on: follows, a review's stars, deleting a reply. */
public class ResortRulesTest extends AppJobTest {

    private Map<String, String> signIn() throws Exception {
        Map<String, String> session = account("13800001430", "snowboard3", "Rider");
        logIn("13800001430", "snowboard3");
        return session;
    }

    private static int followed(Map<String, String> session) throws Exception {
        return call("GET", "/api/ski_ranches/new_index?is_followed=true", null, session).getAsJsonObject("data")
                .getAsJsonArray("ski_ranches").size();
    }

    /** A call the server refuses (4xx), as the session's device makes it; returns the error's body. */
    private static JsonObject failed(String method, String path, String body, Map<String, String> session) throws Exception {
        HttpURLConnection c = connect(method, path, body, session);
        assertEquals(422, c.getResponseCode());
        try (InputStream in = c.getErrorStream()) {
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    /** The resort list's area filter keeps the chosen province's resorts; the nearby one those within reach of the user. */
    @Test
    public void resortListFiltersByAreaAndDistance() throws Exception {
        Location chongli = new Location(LocationManager.GPS_PROVIDER);
        chongli.setLatitude(40.95);
        chongli.setLongitude(115.41);
        shadowOf((LocationManager) app().getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, chongli);
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        server.seed().getAsJsonObject("ads").add("kind_start", new JsonArray());
        signIn();
        launchApp();
        MainActivity main = follow(MainActivity.class);
        ((TabLayout) main.findViewById(R.id.tab_layout)).getTabAt(1).select();
        RecyclerView list = ResortJobsTest.resortList(main);
        assertTrue(waitFor(() -> list.getAdapter().getItemCount() == 5));

        pickArea(main, 1, "吉林");
        assertTrue(waitFor(() -> names(list).equals(Arrays.asList("北大壶滑雪场", "松花湖滑雪场"))));
        pickArea(main, 0, "50公里");
        assertTrue(waitFor(() -> names(list).equals(Arrays.asList("万龙滑雪场", "太舞滑雪小镇"))));
    }

    /** The season filter keeps the resorts where the user uploaded a track in the season picked. */
    @Test
    public void seasonFilterKeepsTheResortsSkiedInIt() throws Exception {
        server.seed().getAsJsonObject("ads").add("kind_start", new JsonArray());
        Map<String, String> me = signIn();
        ResortJobsTest.uploadTrack(me, LocalDate.of(2019, 12, 15).atStartOfDay(ZoneOffset.UTC).toEpochSecond(), 43.41, 126.59, 8000);
        ResortJobsTest.uploadTrack(me, LocalDate.of(2020, 12, 15).atStartOfDay(ZoneOffset.UTC).toEpochSecond(), 40.96, 115.40, 9000);
        launchApp();
        MainActivity main = follow(MainActivity.class);
        ((TabLayout) main.findViewById(R.id.tab_layout)).getTabAt(1).select();
        RecyclerView list = ResortJobsTest.resortList(main);
        assertTrue(waitFor(() -> list.getAdapter().getItemCount() == 5));
        click(main, R.id.two_one);
        RecyclerView seasons = (RecyclerView) follow(ResortFilterByMineActivity.class).findViewById(R.id.filter_condition);
        TeachJobsTest.row(seasons, HomeJobsTest.texts(seasons, R.id.remind_text).indexOf("2019-2020雪季")).performClick();
        assertTrue(waitFor(() -> names(list).equals(Arrays.asList("北大壶滑雪场"))));
    }

    /** Switching back to all resorts after a pull up for the next page lists the first page again, not both. */
    @Test
    public void allResortsAfterTheNextPageListTheFirstPageOnly() throws Exception {
        server.seed().getAsJsonObject("ads").add("kind_start", new JsonArray());
        signIn();
        launchApp();
        MainActivity main = follow(MainActivity.class);
        ((TabLayout) main.findViewById(R.id.tab_layout)).getTabAt(1).select();
        RecyclerView list = ResortJobsTest.resortList(main);
        assertTrue(waitFor(() -> list.getAdapter().getItemCount() == 5));
        List<String> first = names(list);
        list.smoothScrollToPosition(4);
        assertTrue(waitFor(() -> list.getAdapter().getItemCount() == 7));
        click(main, R.id.two_three);
        RecyclerView options = (RecyclerView) follow(ResortFilterByMineActivity.class)
                .findViewById(R.id.filter_condition);
        TeachJobsTest.row(options, HomeJobsTest.texts(options, R.id.remind_text).indexOf("雪场列表")).performClick();
        assertTrue(waitFor(() -> names(list).equals(first)));
    }

    /** The header's range button, then a region and one of its values. */
    private void pickArea(MainActivity main, int region, String value) {
        click(main, R.id.two_two);
        SelectClubCityActivity areas = follow(SelectClubCityActivity.class);
        ListView regions = (ListView) areas.findViewById(R.id.province_list);
        assertTrue(waitFor(() -> regions.getAdapter() != null && regions.getAdapter().getCount() == 8));
        regions.performItemClick(null, region, region);
        ListView values = (ListView) areas.findViewById(R.id.city_list);
        for (int i = 0; i < values.getAdapter().getCount(); i++) {
            if (values.getAdapter().getItem(i).equals(value)) {
                values.performItemClick(null, i, i);
            }
        }
        assertTrue(areas.isFinishing());
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        RecyclerView.Adapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, 0);
            adapter.bindViewHolder(holder, i);
            names.add(((TextView) holder.itemView.findViewById(R.id.name_text)).getText().toString());
        }
        return names;
    }

    /** Following a resort on its page and unfollowing it leaves the user's followed resorts as they were. */
    @Test
    public void followThenUnfollowLeavesTheFollowedCount() throws Exception {
        Map<String, String> me = signIn();
        call("POST", "/api/ski_ranch_follows", json("ski_ranch_id", "3"), me);
        SnowResortDetailActivity detail = launch(new Intent(app(), SnowResortDetailActivity.class)
                .putExtra(SnowResortDetailActivity.TAG_RESORT_ID, "5b0c2a6e-1f3d-4c1a-9e51-0a7d3c2b9f01"));
        assertTrue(waitFor(() -> detail.findViewById(R.id.care_button).getVisibility() == View.VISIBLE));
        click(detail, R.id.care_button);
        assertTrue(waitFor(() -> detail.findViewById(R.id.cared_button).getVisibility() == View.VISIBLE));
        assertEquals(2, followed(me));
        click(detail, R.id.cared_button);
        assertTrue(waitFor(() -> detail.findViewById(R.id.care_button).getVisibility() == View.VISIBLE));
        assertEquals(1, followed(me));
    }

    /** A review without stars is stopped on the screen and refused by the server; nothing is stored. */
    @Test
    public void reviewNeedsItsStars() throws Exception {
        Map<String, String> me = signIn();
        SnowCommentActivity write = launch(new Intent(app(), SnowCommentActivity.class)
                .putExtra("SnowCommentActivity.tag_resort_id", "e7f6a5b4-3c2d-4e1f-8a9b-3c4d5e6f7a04"));
        type(write, R.id.comment_edit, "雪况不错，就是人有点多，排队时间长。");
        assertEquals("您还没有点评呦！", toastAfter(() -> click(write, R.id.filter_name_text)));
        assertFalse(write.isFinishing());

        JsonObject refused = failed("POST", "/api/ski_ranches/4/comment", json("content", "雪况不错，就是人有点多，排队时间长。"), me);
        assertEquals("您还没有点评呦！", refused.get("msg").getAsString());
        assertEquals(0, call("GET", "/api/common_comments/ski_ranch_index?ski_ranch_id=4", null, me)
                .getAsJsonObject("data").getAsJsonArray("common_comments").size());
    }

    /** A review typed past 200 characters is cut to 200, and the hint tells that none are left. */
    @Test
    public void reviewIsCutAt200Characters() throws Exception {
        signIn();
        SnowCommentActivity write = launch(new Intent(app(), SnowCommentActivity.class)
                .putExtra("SnowCommentActivity.tag_resort_id", "e7f6a5b4-3c2d-4e1f-8a9b-3c4d5e6f7a04"));
        String review = String.join("", Collections.nCopies(21, "雪况不错，排队不长。"));
        assertEquals("最多可输入200个字！", toastAfter(() -> type(write, R.id.comment_edit, review)));
        assertEquals(200, ((EditText) write.findViewById(R.id.comment_edit)).length());
        assertEquals("文采真不错，你还可以再写0个字", ((TextView) write.findViewById(R.id.hint_count_text)).getText().toString());
    }

    /** Deleting one's own reply takes it off the review's page; another's reply is answered, not deleted. */
    @Test
    public void deletedReplyLeavesTheReview() throws Exception {
        Map<String, String> powder = account("13800001431", "snowboard4", "Powder");
        call("POST", "/api/ski_ranches/2/comment", json("ski_slope_star", "4", "content", "粉雪很厚，树林道很好玩。"), powder);
        call("POST", "/api/common_comments", json("comment_able_type", "common_comments", "comment_able_id", "1",
                "content", "周末还有票吗"), powder);
        signIn();
        SnowCommentDetailActivity detail = launch(new Intent(app(), SnowCommentDetailActivity.class)
                .putExtra("SnowCommentDetailActivity.tag_comment_id", 1)
                .putExtra("SnowCommentDetailActivity.tag_resort_id", "8d4e7f12-6a2b-4d3c-8f90-1b2c3d4e5f02"));
        ListView replies = (ListView) detail.findViewById(R.id.comment_list);
        assertTrue(waitFor(() -> replies.getAdapter().getCount() == 1));
        type(detail, R.id.comment_edit, "我也想去");
        click(detail, R.id.comment_button);
        assertTrue(waitFor(() -> replies.getAdapter().getCount() == 2));

        replies.performItemClick(null, 1, 1);
        assertEquals("回复Powder", ((EditText) detail.findViewById(R.id.comment_edit)).getHint().toString());
        replies.performItemClick(null, 0, 0);
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.bt_ok).performClick());
        assertTrue(waitFor(() -> replies.getAdapter().getCount() == 1));
        assertEquals("周末还有票吗", ((CommentModel) replies.getAdapter().getItem(0)).getContent());
    }

    /** Deleting a reply while the one just sent comes in deletes the reply tapped, not the one now in its row. */
    @Test
    public void replyTappedWhileSendingIsTheOneDeleted() throws Exception {
        Map<String, String> powder = account("13800001431", "snowboard4", "Powder");
        call("POST", "/api/ski_ranches/2/comment", json("ski_slope_star", "4", "content", "粉雪很厚，树林道很好玩。"), powder);
        Map<String, String> me = signIn();
        call("POST", "/api/common_comments", json("comment_able_type", "common_comments", "comment_able_id", "1",
                "content", "周末还有票吗"), me);
        SnowCommentDetailActivity detail = launch(new Intent(app(), SnowCommentDetailActivity.class)
                .putExtra("SnowCommentDetailActivity.tag_comment_id", 1)
                .putExtra("SnowCommentDetailActivity.tag_resort_id", "8d4e7f12-6a2b-4d3c-8f90-1b2c3d4e5f02"));
        ListView replies = (ListView) detail.findViewById(R.id.comment_list);
        assertTrue(waitFor(() -> replies.getAdapter().getCount() == 1));
        type(detail, R.id.comment_edit, "我也想去");
        click(detail, R.id.comment_button);
        replies.performItemClick(null, 0, 0);   // the earlier reply, tapped before the new one is in
        Dialog delete = ShadowDialog.getLatestDialog();
        assertTrue(waitFor(() -> replies.getAdapter().getCount() == 2));
        assertTrue(delete.findViewById(R.id.bt_ok).performClick());
        assertTrue(waitFor(() -> replies.getAdapter().getCount() == 1));
        assertEquals("我也想去", ((CommentModel) replies.getAdapter().getItem(0)).getContent());
    }
}
