package com.calvono.huabei.jobs;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.calvono.huabei.R;
import com.calvono.huabei.model.CommentModel;
import com.calvono.huabei.views.activity.SnowCommentActivity;
import com.calvono.huabei.views.activity.SnowCommentDetailActivity;
import com.calvono.huabei.views.activity.SnowResortDetailActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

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
        HttpURLConnection c = (HttpURLConnection) new URL(server.url() + path).openConnection();
        c.setRequestMethod(method);
        session.forEach(c::setRequestProperty);
        c.setRequestProperty("Content-Type", "application/json");
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(422, c.getResponseCode());
        try (InputStream in = c.getErrorStream()) {
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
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
}
