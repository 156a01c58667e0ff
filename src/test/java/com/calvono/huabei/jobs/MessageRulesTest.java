/*
 * Drives the message screens end to end against the test backend. Each test builds its accounts
 * and server-side actions with the inherited call helper, then opens the app's screens, reads
 * badges and list rows, and checks the server's counts afterwards. Badges and lists fill in only
 * after network replies, so each UI check polls through waitFor.
 */
package com.calvono.huabei.jobs;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.calvono.huabei.R;
import com.calvono.huabei.views.activity.DyMessageActivity;
import com.calvono.huabei.views.activity.MessageActivity;
import com.calvono.huabei.views.activity.PerMessDetailActivity;
import com.calvono.huabei.views.activity.PerMessageActivity;
import com.calvono.huabei.views.activity.PersonalCenterActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The rules the message jobs rest on: who a comment reminds, counts falling to 0 once read or cleared, blocks. */
public class MessageRulesTest extends MessageCentreTest {

    /** A comment reminds the post's owner and the one it answers, never its writer; cleared, the reminders are gone. */
    @Test
    public void aCommentRemindsOwnerAndAnsweredUntilCleared() throws Exception {
        Map<String, String> mine = account("13800001811", "snowboard1", "Owner");
        Map<String, String> fan = account("13800001812", "snowboard2", "Fan");
        String post = post(mine, "今天粉雪", null).get("id").getAsString();
        call("POST", "/api/comments", json("activity_id", post, "desc", "好雪！"), fan);
        // The owner answers the fan by passing the fan's id as reply_user_id. This reply is what
        // reminds the fan, and it adds nothing to the owner's own count.
        call("POST", "/api/comments", json("activity_id", post, "desc", "谢谢", "reply_user_id", me(fan).get("id").getAsString()), mine);
        // The fan has exactly one reminder, from the owner's reply; the fan's own comment does not
        // count for its writer.
        assertEquals(1, counts(fan).get("remind_count").getAsInt());

        MessageActivity hub = openMessages("13800001811", "snowboard1");
        // The owner's badge reads 1 because only the fan's comment reminds the owner, not the
        // owner's own reply.
        assertTrue(waitFor(() -> text(hub, R.id.new_dynamic).equals("1")));
        click(hub, R.id.dynamic_mess_layout);
        DyMessageActivity reminders = follow(DyMessageActivity.class);
        shown(reminders, "好雪！");
        // Clearing starts from this header control and needs the confirm button of the dialog it
        // opens; the reminder screen then closes itself.
        click(reminders, R.id.filter_name_text);
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.bt_ok).performClick());
        assertTrue(waitFor(reminders::isFinishing));
        // The server's own reminder list is empty too, not just the screen.
        assertEquals(0, call("GET", "/api/reminds?page=1", null, mine).getAsJsonObject("data").getAsJsonArray("reminds").size());
        backTo(hub);
        // With nothing unread, the badge is hidden rather than showing 0.
        assertTrue(waitFor(() -> hub.findViewById(R.id.new_dynamic).getVisibility() == View.GONE));
    }

    /** Letters count as unread until I leave my conversations; the conversation stays, with no count. */
    @Test
    public void letterCountFallsToZeroOnceConversationsAreLeft() throws Exception {
        Map<String, String> mine = account("13800001813", "snowboard3", "Owner");
        Map<String, String> fan = account("13800001814", "snowboard4", "Fan");
        String to = me(mine).get("id").getAsString();
        // Both letters carry conversation id 0. The single row with an unread count of 2 below
        // shows that they land in one conversation.
        call("POST", "/api/personal_letters", json("received_user_id", to, "content", "hi", "personal_letter_conversation_id", "0"), fan);
        call("POST", "/api/personal_letters", json("received_user_id", to, "content", "在吗", "personal_letter_conversation_id", "0"), fan);

        MessageActivity hub = openMessages("13800001813", "snowboard3");
        assertTrue(waitFor(() -> text(hub, R.id.new_personal).equals("2")));
        click(hub, R.id.personal_mess_layout);
        PerMessageActivity letters = follow(PerMessageActivity.class);
        assertEquals("2", ((TextView) near(shown(letters, "在吗"), R.id.new_mess_text)).getText().toString());
        // Leaving the list, not opening the conversation, is what marks its letters read on the
        // server.
        click(letters, R.id.left_back_button);
        assertTrue(waitFor(() -> counts(mine).get("personal_letter_count").getAsInt() == 0));
        backTo(hub);
        assertTrue(waitFor(() -> hub.findViewById(R.id.new_personal).getVisibility() == View.GONE));

        click(hub, R.id.personal_mess_layout);
        PerMessageActivity again = follow(PerMessageActivity.class);
        assertEquals(View.GONE, near(shown(again, "在吗"), R.id.new_mess_text).getVisibility());
    }

    /** A letter to one who blocks me is refused with the server's word; once unblocked, it goes through. */
    @Test
    public void blockStopsLettersAndUnblockLetsThemThrough() throws Exception {
        Map<String, String> other = account("13800001815", "snowboard5", "Owner");
        Map<String, String> mine = account("13800001816", "snowboard6", "Fan");
        openMe("13800001816", "snowboard6");
        // The other account blocks this one. block_ids is a JSON array holding the numeric id,
        // written unquoted.
        call("POST", "/api/letter_blocks", "{\"block_ids\":[" + me(mine).get("id").getAsString() + "]}", other);

        // The personal page takes the other user's uuid, not the numeric id the block calls use.
        PersonalCenterActivity page = launch(new Intent(app(), PersonalCenterActivity.class)
                .putExtra(PersonalCenterActivity.TAG_USER_ID, me(other).get("uuid").getAsString()));
        assertTrue(waitFor(() -> text(page, R.id.name_text).equals("Owner")));
        click(page, R.id.per_mess_text);
        PerMessDetailActivity chat = follow(PerMessDetailActivity.class);
        type(chat, R.id.mess_edit, "hi");
        // The refusal toast shows the text from the server's reply.
        assertEquals("对方已拒收您的私信", toastAfter(() -> click(chat, R.id.send_button)));

        call("DELETE", "/api/letter_blocks/unblock", "{\"block_ids\":[" + me(mine).get("id").getAsString() + "]}", other);
        type(chat, R.id.mess_edit, "hi");
        click(chat, R.id.send_button);
        shown(chat, "hi");
        // The other side counts only one letter, the one sent after unblocking; the refused letter
        // is not counted.
        assertEquals(1, counts(other).get("personal_letter_count").getAsInt());
    }
}
