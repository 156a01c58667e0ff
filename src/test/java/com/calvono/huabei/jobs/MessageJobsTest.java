/*
 * Each test seeds its accounts and their activity on the server with call() from other sessions
 * first, then signs one user in through openMessages and walks the message screens, where follow
 * yields the activity that opens and next yields the started Intent for checking extras. Badges,
 * list rows and server state are all polled with waitFor or shown, since the screens load over the
 * network; assertTrue around waitFor turns a timeout into a failure.
 */
package com.calvono.huabei.jobs;

import android.view.View;
import android.widget.TextView;

import com.calvono.huabei.R;
import com.calvono.huabei.network.OkHttpClientManager;
import com.calvono.huabei.views.activity.BlackListActivity;
import com.calvono.huabei.views.activity.ClubDetailActivity;
import com.calvono.huabei.views.activity.DyMessageActivity;
import com.calvono.huabei.views.activity.DynamicDetailActivity;
import com.calvono.huabei.views.activity.MessageActivity;
import com.calvono.huabei.views.activity.OfficialMessageActivity;
import com.calvono.huabei.views.activity.PerMessDetailActivity;
import com.calvono.huabei.views.activity.PerMessageActivity;
import com.calvono.huabei.views.activity.PersonalCenterActivity;
import com.calvono.huabei.views.activity.SysMessageActivity;
import com.calvono.huabei.views.activity.VideoDetailActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The message jobs between two users, each from Me → the message centre. */
public class MessageJobsTest extends MessageCentreTest {

    /** A club's logo: a 1×1 PNG. */
    private static final String PNG = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8DwHwAFBQIAX8jx0gAAAABJRU5ErkJggg==";

    /** A fan's comment on my post and @ of me are two new reminders; listed, each opens the post; read, they count no more. */
    @Test
    public void remindersOfACommentAndAnAt() throws Exception {
        Map<String, String> mine = account("13800001801", "snowboard1", "Owner");
        Map<String, String> fan = account("13800001802", "snowboard2", "Fan");
        // No @ here (null user id); the returned post's id is what the comment targets, and its
        // uuid is what the detail screen must receive.
        JsonObject post = post(mine, "今天粉雪", null);
        call("POST", "/api/comments", json("activity_id", post.get("id").getAsString(), "desc", "好雪！"), fan);
        // The fan's post @s the owner by the owner's server id, so with the comment above the
        // owner has exactly two reminders.
        post(fan, "一起滑吧", me(mine).get("id").getAsString());

        MessageActivity hub = openMessages("13800001801", "snowboard1");
        // "2" is the comment plus the @; waited for because the hub fetches counts after it opens.
        assertTrue(waitFor(() -> text(hub, R.id.new_dynamic).equals("2")));
        click(hub, R.id.dynamic_mess_layout);
        DyMessageActivity reminders = follow(DyMessageActivity.class);
        shown(reminders, "提到了我");
        // near climbs from the comment's text view to the enclosing row holding dy_message_layout;
        // performClick returns true only when a listener handled the tap.
        assertTrue(near(shown(reminders, "好雪！"), R.id.dy_message_layout).performClick());
        assertEquals(post.get("uuid").getAsString(), next(DynamicDetailActivity.class).getStringExtra("DynamicDetailActivity.tag_dynamic_id"));

        click(reminders, R.id.left_back_button);
        backTo(hub);
        // The badge hides rather than showing "0", so reading the list is checked by visibility
        // once the hub is shown again.
        assertTrue(waitFor(() -> hub.findViewById(R.id.new_dynamic).getVisibility() == View.GONE));
    }

    /**
     * A follow is a follow notice, from which I open the follower's page and follow back; a club's notice is a
     * system notice opening the club, a message of the staff an official one opening its video; read, none counts.
     */
    @Test
    public void noticesOfAFollowAClubAndTheStaff() throws Exception {
        Map<String, String> mine = account("13800001803", "snowboard3", "Owner");
        Map<String, String> fan = account("13800001804", "snowboard4", "Fan");
        // The fan follows the owner, which is the follow notice counted on new_fans.
        call("POST", "/api/follows", json("follow_id", me(mine).get("id").getAsString()), fan);
        call("POST", "/api/clubs", json("name", "粉雪俱乐部", "city", "北京", "logo_base64", PNG), fan);
        // The club's id is read back from the fan's profile, not from the create response.
        JsonObject club = me(fan).getAsJsonObject("club");
        call("POST", "/api/clubs/" + club.get("id").getAsString() + "/join", "{}", mine);
        call("POST", "/api/club_notices", json("club_id", club.get("id").getAsString(), "content", "周六集合"), fan);
        // A null session posts without a user; able_type HuabeiTv with able_id 1 ties the message
        // to video 1, the id the video screen must get later.
        call("POST", "/backstage/app_messages", json("title", "新教学视频", "content", "来看看", "able_type", "HuabeiTv", "able_id", "1"), null);

        MessageActivity hub = openMessages("13800001803", "snowboard3");
        assertTrue(waitFor(() -> text(hub, R.id.new_fans).equals("1")));
        // Only visibility is checked for system notices, while follows and official messages must
        // each read exactly "1".
        assertEquals(View.VISIBLE, hub.findViewById(R.id.new_system).getVisibility());
        assertEquals("1", text(hub, R.id.new_official));

        click(hub, R.id.fans_mess_layout);
        SysMessageActivity follows = follow(SysMessageActivity.class);
        assertTrue(near(shown(follows, "Fan 关注了您！"), R.id.system_mess_layout).performClick());
        PersonalCenterActivity page = follow(PersonalCenterActivity.class);
        // The follow-back button appears only after the follower's page has loaded.
        assertTrue(waitFor(() -> page.findViewById(R.id.pre_care_button).getVisibility() == View.VISIBLE));
        click(page, R.id.pre_care_button);
        // serverShows keeps fetching the owner's profile through me() until followers_count is 1.
        assertTrue(serverShows(mine, u -> u.get("followers_count").getAsInt() == 1));

        // The hub's views are clicked directly, without backing out of the screens opened above.
        click(hub, R.id.system_mess_layout);
        SysMessageActivity system = follow(SysMessageActivity.class);
        assertTrue(near(shown(system, "周六集合"), R.id.system_mess_layout).performClick());
        // The club screen is keyed by photo_wall_able_type_uuid, not by the numeric club id.
        assertEquals(club.get("photo_wall_able_type_uuid").getAsString(), next(ClubDetailActivity.class).getStringExtra(ClubDetailActivity.TAG_CLUB_ID));

        click(hub, R.id.official_mess_layout);
        OfficialMessageActivity official = follow(OfficialMessageActivity.class);
        assertTrue(near(shown(official, "新教学视频"), R.id.system_mess_layout).performClick());
        // Default 0 makes a missing extra fail rather than match.
        assertEquals(1, next(VideoDetailActivity.class).getIntExtra("VideoDetailActivity.tag_video_id", 0));

        // Back on the hub, each of the three badges must hide once its list has been read.
        backTo(hub);
        assertTrue(waitFor(() -> hub.findViewById(R.id.new_fans).getVisibility() == View.GONE));
        assertEquals(View.GONE, hub.findViewById(R.id.new_system).getVisibility());
        assertEquals(View.GONE, hub.findViewById(R.id.new_official).getVisibility());
    }

    /** A long press on a system notice asks whether to delete it and opens nothing; confirmed, the notice goes. */
    @Test
    public void longPressDeletesASystemNotice() throws Exception {
        Map<String, String> mine = account("13800001807", "snowboard7", "Owner");
        Map<String, String> boss = account("13800001808", "snowboard8", "Boss");
        call("POST", "/api/clubs", json("name", "粉雪俱乐部", "city", "北京", "logo_base64", PNG), boss);
        String clubId = me(boss).getAsJsonObject("club").get("id").getAsString();
        call("POST", "/api/clubs/" + clubId + "/join", "{}", mine);
        call("POST", "/api/club_notices", json("club_id", clubId, "content", "周六集合"), boss);

        MessageActivity hub = openMessages("13800001807", "snowboard7");
        click(hub, R.id.system_mess_layout);
        SysMessageActivity system = follow(SysMessageActivity.class);
        // The press lasts 1000, a long press; touchOpens must report that nothing opened, leaving
        // the delete dialog as the latest one.
        assertFalse(ResortJobsTest.touchOpens(near(shown(system, "周六集合"), R.id.system_mess_layout), 1000));
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.bt_ok).performClick());
        // withText gives null once no view under the window shows the notice text.
        assertTrue(waitFor(() -> ResortJobsTest.withText(system.getWindow().getDecorView(), "周六集合") == null));
    }

    /**
     * A fan's letter is one unread in my conversations; the chat shows it, and my answer reaches the fan. Blocked
     * from the chat, the fan is on my black list, from which I take the fan off again.
     */
    @Test
    public void lettersBetweenTwoUsers() throws Exception {
        Map<String, String> mine = account("13800001805", "snowboard5", "Owner");
        Map<String, String> fan = account("13800001806", "snowboard6", "Fan");
        // The letter is sent from the fan's session before the owner opens the app, so it arrives
        // as unread.
        call("POST", "/api/personal_letters", json("received_user_id", me(mine).get("id").getAsString(), "content", "hi",
                "personal_letter_conversation_id", "0"), fan);

        MessageActivity hub = openMessages("13800001805", "snowboard5");
        assertTrue(waitFor(() -> text(hub, R.id.new_personal).equals("1")));
        click(hub, R.id.personal_mess_layout);
        PerMessageActivity letters = follow(PerMessageActivity.class);
        // The row is found by the sender's name; near then reads the preview and unread count from
        // that same row.
        View row = shown(letters, "Fan");
        assertEquals("hi", ((TextView) near(row, R.id.message_text)).getText().toString());
        assertEquals("1", ((TextView) near(row, R.id.new_mess_text)).getText().toString());
        assertTrue(near(row, R.id.dy_message_layout).performClick());
        PerMessDetailActivity chat = follow(PerMessDetailActivity.class);
        shown(chat, "hi");
        // shown waits for the typed answer to appear in the chat after sending.
        type(chat, R.id.mess_edit, "hello");
        click(chat, R.id.send_button);
        shown(chat, "hello");

        // Read from the fan's side, listing the fan's letters with the owner; the assertion
        // expects the reply first.
        JsonArray sent = call("GET", "/api/personal_letters/letters?received_user_id=" + me(mine).get("id").getAsString(), null, fan)
                .getAsJsonObject("data").getAsJsonArray("personal_letters");
        assertEquals("hello", sent.get(0).getAsJsonObject().get("content").getAsString());

        // The same id acts per screen: in the chat it blocks the fan, in the conversations it
        // opens the black list, and in the black list it is tapped before the delete icons are
        // used.
        click(chat, R.id.filter_name_text);
        assertTrue(waitFor(() -> blocked(mine) == 1));
        click(chat, R.id.left_back_button);
        click(letters, R.id.filter_name_text);
        BlackListActivity blackList = follow(BlackListActivity.class);
        // The row is captured before the toggle tap and used afterwards to reach its delete icon.
        View blockedFan = shown(blackList, "Fan");
        click(blackList, R.id.filter_name_text);
        assertTrue(near(blockedFan, R.id.delete_image).performClick());
        // Polls the server until the black list is empty again.
        assertTrue(waitFor(() -> blocked(mine) == 0));
    }

    /** A quick double tap on a row's delete takes that user off the black list, and not the user below. */
    @Test
    public void aDoubleTapOnDeleteUnblocksOnlyThatUser() throws Exception {
        Map<String, String> mine = account("13800001807", "snowboard7", "Owner");
        String first = me(account("13800001808", "snowboard8", "Fan")).get("id").getAsString();
        String second = me(account("13800001809", "snowboard9", "Other")).get("id").getAsString();
        // Both users are blocked in one request, the ids written as JSON numbers.
        call("POST", "/api/letter_blocks", "{\"block_ids\":[" + first + "," + second + "]}", mine);

        MessageActivity hub = openMessages("13800001807", "snowboard7");
        click(hub, R.id.personal_mess_layout);
        click(follow(PerMessageActivity.class), R.id.filter_name_text);
        BlackListActivity blackList = follow(BlackListActivity.class);
        // The delete icon of the Fan row is captured once; both taps below go to this same view,
        // even if the list rebinds it after the first removal.
        View delete = near(shown(blackList, "Fan"), R.id.delete_image);
        click(blackList, R.id.filter_name_text);
        assertTrue(delete.performClick());
        assertTrue(delete.performClick());
        // Waits until OkHttp has no call in flight, so every unblock request the taps sent has
        // finished before counting.
        assertTrue(waitFor(() -> OkHttpClientManager.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0));
        // One of the two blocked users must remain.
        assertEquals(1, blocked(mine));
    }
}
