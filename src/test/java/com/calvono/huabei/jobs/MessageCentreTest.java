package com.calvono.huabei.jobs;

import com.calvono.huabei.R;
import com.calvono.huabei.views.activity.MessageActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Map;

/** What the message jobs' tests share: the message centre from the Me tab, posts, counts and blocks on the server. */
public abstract class MessageCentreTest extends MeTabTest {

    /** Signs in and opens the message centre from the Me tab. */
    protected MessageActivity openMessages(String phone, String password) {
        openMe(phone, password);
        tap(R.id.information_layout);
        return follow(MessageActivity.class);
    }

    /** A photo post by the user, @-ing the user of this id if given, as the user's device publishes it; returns it. */
    static JsonObject post(Map<String, String> who, String desc, String atUserId) throws Exception {
        JsonObject body = new JsonObject();
        body.addProperty("image_path", "/files/topic.png");
        body.addProperty("width", "120");
        body.addProperty("height", "80");
        body.addProperty("desc", desc);
        if (atUserId != null) {
            JsonArray ids = new JsonArray();
            ids.add(atUserId);
            body.add("user_ids", ids);
        }
        call("POST", "/api/act_photos", body.toString(), who);
        return call("GET", "/api/activities/mine", null, who).getAsJsonObject("data").getAsJsonArray("activities").get(0).getAsJsonObject();
    }

    /** The user's unread counts as the server gives them. */
    static JsonObject counts(Map<String, String> session) {
        try {
            return call("GET", "/api/system_informations/get_information_count", null, session).getAsJsonObject("data");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** How many users the user blocks from writing letters. */
    static int blocked(Map<String, String> session) {
        try {
            return call("GET", "/api/letter_blocks", null, session).getAsJsonObject("data").getAsJsonArray("users").size();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
