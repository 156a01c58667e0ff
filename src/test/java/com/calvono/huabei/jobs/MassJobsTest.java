/*
 * Drives the app's mass features end to end under Robolectric against a stub server. Each test
 * sets up accounts and rooms through the server's HTTP API, acts as the other members through
 * Device objects subscribed to the room's chat channel, then signs in on the simulated app and
 * walks its screens with clicks, typing and follow() to the next activity. The static helpers wrap
 * the API calls and read screens back as plain text. nextLine and leaving drain a device's events
 * until a chat line or a departure arrives. Camera frames, pushes, touches and the speech engine
 * are fed in through shadows and reflection, and every test signs up phone numbers that no other
 * test uses.
 */
package com.calvono.huabei.jobs;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.location.Location;
import android.location.LocationManager;
import android.speech.tts.TextToSpeech;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.calvono.huabei.R;
import com.calvono.huabei.utils.ToggleActivityUtils;
import com.calvono.huabei.views.activity.ChangeMassNameActivity;
import com.calvono.huabei.views.activity.ChatRoomActivity;
import com.calvono.huabei.views.activity.ChatSettingActivity;
import com.calvono.huabei.views.activity.ConfirmJoinMassActivity;
import com.calvono.huabei.views.activity.GroupTwoCodeActivity;
import com.calvono.huabei.views.activity.InviteListActivity;
import com.calvono.huabei.views.activity.InviteWindowActivity;
import com.calvono.huabei.views.activity.MainTrackActivity;
import com.calvono.huabei.views.activity.MyMassActivity;
import com.calvono.huabei.views.activity.RemoveMemberActivity;
import com.calvono.huabei.views.activity.ScanCodeActivity;
import com.calvono.huabei.views.activity.SelectChatMenActivity;
import com.calvono.huabei.views.activity.UnmassActivity;
import com.calvono.huabei.views.customview.chat.ChatWebsocket;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.google.zxing.qrcode.QRCodeWriter;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.java_websocket.framing.CloseFrame;
import org.junit.Test;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import javax.imageio.ImageIO;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import cn.jpush.android.api.JPushInterface;
import stubserver.Store;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Mass groups and their chat, between the app's user and other users' devices. */
public class MassJobsTest extends AppJobTest {

    /**
     * Looks the id up from the window's decor view, so a view anywhere in the screen's layout is
     * found, then reads it through the View overload.
     */
    static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    /**
     * Returns "" when nothing has the id, so a waitFor that compares the text keeps polling
     * instead of throwing; a view that is found must be a TextView or the cast fails.
     */
    static String text(View root, int id) {
        View view = root.findViewById(id);
        return view == null ? "" : ((TextView) view).getText().toString();
    }

    /**
     * Turns alternating keys and values into a JsonObject, the form Device.perform takes; for
     * example payload("lat", "40.96", "lng", "115.42") gives an object with the two entries lat
     * and lng.
     */
    static JsonObject payload(String... keysAndValues) {
        return JsonParser.parseString(json(keysAndValues)).getAsJsonObject();
    }

    /** The user's id, as its own device reads it. */
    static int id(Map<String, String> session) throws Exception {
        // Sends an update with an empty body and reads data.user.id from the reply; tests pass
        // this id to invite() as the invited user.
        return call("PUT", "/api/users", "{}", session).getAsJsonObject("data").getAsJsonObject("user").get("id").getAsInt();
    }

    /** Makes a mass as the session's device does; returns its room (id, secret_key, name…). */
    static JsonObject mass(Map<String, String> session) throws Exception {
        // Posts a room with amount_fen 0 and returns data.room; callers later read its id,
        // secret_key, qr_code and expried_at.
        return call("POST", "/api/rooms", json("amount_fen", "0"), session).getAsJsonObject("data").getAsJsonObject("room");
    }

    /** The room the session's user is in (get_room: in_room, room, users), as that user's device reads it. */
    static JsonObject roomOf(Map<String, String> session) {
        try {
            // IOException is rethrown as an AssertionError, which needs no throws clause, so this
            // can be called from the lambdas passed to waitFor.
            return call("GET", "/api/rooms/get_room", null, session).getAsJsonObject("data");
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    static String chat(JsonObject room) {
        // The subscription identifier of the room's chat channel, with the room id as a string;
        // the same value is given to device() and to each perform() so both name the same channel.
        return json("channel", "ChatChannel", "room_id", room.get("id").getAsString());
    }

    /** The next chat line the device hears (other events skipped), while the app runs. */
    JsonObject nextLine(Device device) {
        // A one-element array lets the polling lambda hand its find back out; line[0] stays null
        // until a message event has been read.
        JsonObject[] line = new JsonObject[1];
        assertTrue("no chat line", waitFor(() -> {
            try {
                // Each poll drains every event already queued with next(0) and stops early once a
                // message turns up, so a line that arrived between polls is still seen, while the
                // events of other types read along the way are dropped.
                for (JsonObject data; line[0] == null && (data = device.next(0)) != null; ) {
                    // A non-message event sets line[0] back to null, so the loop reads on.
                    line[0] = "message".equals(data.get("type").getAsString()) ? data : null;
                }
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            return line[0] != null;
        }));
        // The whole event comes back, so callers can check message, message_type and duration.
        return line[0];
    }

    /** The next member's leaving (destroy) the device hears, other events skipped. */
    static JsonObject leaving(Device device) throws InterruptedException {
        JsonObject data;
        // Each wait is next(30000); events of any other type are skipped, and a null from next
        // ends the loop so the assertion below fails instead of looping.
        while ((data = device.next(30000)) != null && !"destroy".equals(data.get("type").getAsString())) {
            continue;
        }
        assertNotNull("no one left", data);
        // Callers read living_type from the event: the tests expect 1 after a member quits and 2
        // after the admin removes one.
        return data;
    }

    /** Invites the user into the room, as a member's device does. */
    static void invite(Map<String, String> from, JsonObject room, int userId) throws Exception {
        // The body is built by hand to hold the user_ids array; room.get("id") writes the JSON
        // element's own text, so a room id of 12 and a user of 7 give
        // {"room_id":12,"user_ids":[7]}.
        call("POST", "/api/room_users", "{\"room_id\":" + room.get("id") + ",\"user_ids\":[" + userId + "]}", from);
    }

    /** Hands the user's last push to the app as the JPush SDK does when the notification arrives. */
    static void deliverPush(String phone) {
        // Fails at once if the server recorded no push for this phone, rather than broadcasting a
        // null extra.
        assertNotNull(server.lastPush(phone));
        // The broadcast is limited to the app's own package and carries the pushed text as
        // EXTRA_EXTRA; callers sign the user in with logIn before calling this.
        app().sendBroadcast(new Intent(JPushInterface.ACTION_NOTIFICATION_RECEIVED).setPackage(app().getPackageName())
                .putExtra(JPushInterface.EXTRA_EXTRA, server.lastPush(phone)));
    }

    /** The text a chat row shows: its line, a notice, or a voice bubble's length. */
    static String row(ListView list, int position) {
        // getView with a null convertView builds a fresh row for the position, so rows outside the
        // visible area can be read too.
        View row = list.getAdapter().getView(position, null, list);
        // The kinds are tried in this order, and the first whose view is visible all the way up to
        // the row wins; for a voice line of one's own, self_tv_length shows a length such as 1″.
        for (int id : new int[]{R.id.system_hint, R.id.self_mess_text, R.id.other_mess_text, R.id.self_tv_length, R.id.other_tv_length}) {
            // The climb goes from the text view to its parent and on up while each view is
            // visible; a hidden view or container anywhere on the way ends it, so that kind is
            // skipped.
            for (View view = row.findViewById(id); view.getVisibility() == View.VISIBLE; view = (View) view.getParent()) {
                // Only once the climb reaches the row itself, which also passed the visibility
                // test, is the row taken to be showing this text.
                if (view == row) {
                    return text(row, id);
                }
            }
        }
        // No kind was visible all the way up, so the row shows none of these texts.
        return "";
    }

    /** The names under the cells of a member grid. */
    static List<String> cells(GridView grid) {
        List<String> names = new ArrayList<>();
        // Only attached children are read, in the order the grid lays them out; in the settings
        // grid the invite and remove cells come before the members.
        for (int i = 0; i < grid.getChildCount(); i++) {
            names.add(text(grid.getChildAt(i), R.id.user_name_text));
        }
        return names;
    }

    /** The row a user list shows for this nickname (one the list binds, as it does when scrolled to), or null. */
    static View userRow(ListView list, String nickname) {
        // Each position is bound anew with getView, so a nickname further down the list is found
        // without scrolling; the first match is returned.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (text(row, R.id.user_name_text).equals(nickname)) {
                // The view returned is newly built and is not one of the list's children; clicks
                // on it reach only the listeners the adapter set on it.
                return row;
            }
        }
        return null;
    }

    /** Opens the scan screen from the chat's title and hands its camera a frame showing this text as a QR code. */
    ScanCodeActivity scan(ChatRoomActivity chat, String content) throws Exception {
        // A tap on the chat's title opens the scan screen.
        click(chat, R.id.theme_name_text);
        ScanCodeActivity scan = follow(ScanCodeActivity.class);
        // the device's part: the preview surface appears, and the camera delivers a frame (NV21) of what it sees
        SurfaceView preview = (SurfaceView) ((ViewGroup) scan.findViewById(R.id.capture_preview)).getChildAt(0);
        // The surface change is emitted before the frame is shown, so the frame arrives after the
        // preview surface exists, as it does on a device.
        shadowOf(preview).getFakeSurfaceHolder().emitSurfaceChanged(PixelFormat.RGBX_8888, preview.getWidth(), preview.getHeight());
        show(scan, content);
        return scan;
    }

    /** The camera delivers a frame (NV21) showing this QR code to the scan screen. */
    void show(ScanCodeActivity scan, String content) throws Exception {
        // The camera is read from the screen's private field, so the frame goes to the very camera
        // the screen opened and sized.
        Camera camera = ReflectionHelpers.getField(scan, "camera");
        Camera.Size size = camera.getParameters().getPreviewSize();
        // An NV21 frame is a full-size luma plane plus a half-size interleaved chroma plane: a
        // 640x480 preview would need 640*480*3/2 = 460800 bytes.
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        // Every byte starts at 0xff, so outside the code the picture is white, which leaves a
        // blank margin around the symbol.
        Arrays.fill(frame, (byte) 0xff);
        // The code's side is half the shorter dimension; for 640x480 it is 240 pixels.
        int side = Math.min(size.width, size.height) / 2;
        BitMatrix code = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, side, side);
        for (int y = 0; y < side; y++) {
            for (int x = 0; x < side; x++) {
                // Only the luma plane is written, centred: for 640x480 the code starts at row
                // (480-240)/2 = 120 and column (640-240)/2 = 200, so pixel (x, y) lands at byte
                // (120+y)*640+200+x, 0 for a dark module and 0xff for a light one.
                frame[((size.height - side) / 2 + y) * size.width + (size.width - side) / 2 + x] = code.get(x, y) ? 0 : (byte) 0xff;
            }
        }
        // The frame goes to the preview callback the screen registered on its camera, as a real
        // preview frame would.
        shadowOf(camera).invokePreviewCallback(frame);
    }

    /** Signs in and opens the track screen from Main's track button. */
    Activity openTrack(String phone) {
        // Storage and location are granted before launch, so the app starts without asking for
        // them.
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // logIn gives the Intent for the main screen, which launch starts signed in.
        Activity main = launch(logIn(phone, "snowboard1"));
        click(main, R.id.btnTrailMain);
        return follow(MainTrackActivity.class);
    }

    /** A mass made from the track screen shows its code; a skier joining by it appears, with the position they send. */
    @Test
    public void createMassAndSeeMembersOnMap() throws Exception {
        account("13800003501", "snowboard1", "Ann");
        Map<String, String> bea = account("13800003502", "snowboard1", "Bea");
        // Bea's account is set to show_position 1 before she joins.
        call("PUT", "/api/users", json("show_position", "1"), bea);
        Activity track = openTrack("13800003501");
        click(track, R.id.mass_button);
        UnmassActivity unmass = follow(UnmassActivity.class);
        click(unmass, R.id.create_mass);
        MyMassActivity mass = follow(MyMassActivity.class);
        // The title includes the member count, so this waits until the screen has loaded the new
        // mass with only Ann in it.
        assertTrue(waitFor(() -> text(mass, R.id.theme_name_text).equals("Ann的集结(1人)")));
        // The code is the mass_command text with its label prefix removed; the assertion pins it
        // at six characters.
        String code = text(mass, R.id.mass_command).replace("集结口令 ", "");
        assertEquals(6, code.length());

        // Bea joins by the code through the API rather than the app; the data in the reply carries
        // the room id that chat() reads.
        JsonObject room = call("POST", "/api/room_users", json("secret_key", code), bea).getAsJsonObject("data");
        // The count in Ann's title rises to two without any action from Ann.
        assertTrue(waitFor(() -> text(mass, R.id.theme_name_text).equals("Ann的集结(2人)")));
        Device b = device(bea, chat(room));
        RecyclerView members = (RecyclerView) mass.findViewById(R.id.rv_members);
        assertTrue(waitFor(() -> {
            // The position is sent again on every poll, so whichever poll finds the second member
            // row also has a fresh position to show.
            b.perform(chat(room), "locate", payload("lat", "40.96", "lng", "115.42"));
            // performClick returns true only when a click listener is set, so the condition holds
            // once Bea's row is clickable and the map's card shows her coordinates.
            return members.getChildCount() == 2 && members.getChildAt(1).findViewById(R.id.root_layout).performClick()
                    && text(mass.findViewById(R.id.ski_map), R.id.lng_lat).equals("纬度：40.96 经度：115.42");
        }));
        assertEquals("Bea", text(mass.findViewById(R.id.ski_map), R.id.user_nickname));
        // After the tap on Bea's row, the map card also shows her status as online.
        assertEquals("【在线】", text(mass.findViewById(R.id.ski_map), R.id.user_status));
    }

    /** A member whose head picture does not load is still on the mass map, at the position they send. */
    @Test
    public void memberWhoseHeadFailsToLoadIsOnTheMap() throws Exception {
        JsonObject room = mass(account("13800003505", "snowboard1", "Ann"));
        Map<String, String> bea = account("13800003506", "snowboard1", "Bea");
        // The avatar is the Base64 of plain text, which is not an image.
        call("PUT", "/api/users", json("show_position", "1", "avatar_base64",
                Base64.getEncoder().encodeToString("not a picture".getBytes(StandardCharsets.UTF_8))), bea);
        call("POST", "/api/room_users", json("secret_key", room.get("secret_key").getAsString()), bea);
        Device b = device(bea, chat(room));
        b.perform(chat(room), "locate", payload("lat", "40.96", "lng", "115.42"));   // the mass opens with her position
        // Waits until the server's record of the room carries the position, so the app finds it
        // when the track screen opens.
        assertTrue(waitFor(() -> roomOf(bea).toString().contains("40.96")));
        ShadowBitmapFactory.setAllowInvalidImageData(false);   // as on a device, a file that is no picture does not decode
        Activity track = openTrack("13800003505");
        ImageView massButton = (ImageView) track.findViewById(R.id.mass_button);
        // The tap below is made only after the mass button's drawable has been created from
        // join_mass.
        assertTrue(waitFor(() -> shadowOf(massButton.getDrawable()).getCreatedFromResId() == R.drawable.join_mass));
        click(track, R.id.mass_button);
        MyMassActivity mass = follow(MyMassActivity.class);
        RecyclerView members = (RecyclerView) mass.findViewById(R.id.rv_members);
        assertTrue(waitFor(() -> members.getChildCount() == 2 && members.getChildAt(1).findViewById(R.id.root_layout).performClick()
                && text(mass.findViewById(R.id.ski_map), R.id.lng_lat).equals("纬度：40.96 经度：115.42")));
        assertEquals("Bea", text(mass.findViewById(R.id.ski_map), R.id.user_nickname));
    }

    /** On the track screen, a tap on the head of a member who started recording reads 【记录中】. */
    @Test
    public void trackMapShowsMembersNewStatus() throws Exception {
        JsonObject room = mass(account("13800003503", "snowboard1", "Ann"));
        Map<String, String> bea = account("13800003504", "snowboard1", "Bea");
        call("POST", "/api/room_users", json("secret_key", room.get("secret_key").getAsString()), bea);
        // An 8x8 PNG is a real picture, so Bea's head decodes and a marker is drawn for her.
        ByteArrayOutputStream photo = new ByteArrayOutputStream(); // her own photo: the map loads a head per picture
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", photo);
        call("PUT", "/api/users", json("avatar_base64", Base64.getEncoder().encodeToString(photo.toByteArray())), bea);
        Device b = device(bea, chat(room));
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(40.96);
        here.setLongitude(115.42);
        // Sets Ann's own last known GPS fix near Bea's position.
        shadowOf((LocationManager) app().getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        MapView map = (MapView) openTrack("13800003503").findViewById(R.id.ski_map);
        assertTrue(waitFor(() -> {
            // Position and status are sent again on every poll, so the tap below meets her latest
            // state.
            b.perform(chat(room), "locate", payload("lat", "40.962", "lng", "115.42"));
            b.perform(chat(room), "update_status", payload("status", "2"));
            // The map's own projection turns Bea's coordinates into screen pixels, so the touch
            // lands on her marker wherever the map has placed it.
            double[] head = ReflectionHelpers.callInstanceMethod(map.getMap(), "toPixels",
                    ReflectionHelpers.ClassParameter.from(LatLng.class, new LatLng(40.962, 115.42)));
            // A down at time 0 and an up 50 later at the same point make a short tap on the
            // marker.
            map.dispatchTouchEvent(
                    MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, (float) head[0], (float) head[1], 0));
            map.dispatchTouchEvent(
                    MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, (float) head[0], (float) head[1], 0));
            // A status of 2 shows as 【记录中】 on the card the tap opens.
            return text(map, R.id.user_status).equals("【记录中】");
        }));
        assertEquals("Bea", text(map, R.id.user_nickname));
    }

    /** On the track screen, a member whose head picture does not load is still on the map where she is. */
    @Test
    public void trackMapShowsMemberWhoseHeadFailsToLoad() throws Exception {
        JsonObject room = mass(account("13800003507", "snowboard1", "Ann"));
        Map<String, String> bea = account("13800003508", "snowboard1", "Bea");
        call("POST", "/api/room_users", json("secret_key", room.get("secret_key").getAsString()), bea);
        // The avatar is set after Bea joins, to text that is not an image.
        call("PUT", "/api/users", json("avatar_base64",
                Base64.getEncoder().encodeToString("not a picture".getBytes(StandardCharsets.UTF_8))), bea);
        Device b = device(bea, chat(room));
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(40.96);
        here.setLongitude(115.42);
        shadowOf((LocationManager) app().getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        // Set before the track screen opens, so decoding her head fails when the screen loads it.
        ShadowBitmapFactory.setAllowInvalidImageData(false);   // as on a device, a file that is no picture does not decode
        MapView map = (MapView) openTrack("13800003507").findViewById(R.id.ski_map);
        assertTrue(waitFor(() -> {
            b.perform(chat(room), "locate", payload("lat", "40.962", "lng", "115.42"));
            double[] head = ReflectionHelpers.callInstanceMethod(map.getMap(), "toPixels",
                    ReflectionHelpers.ClassParameter.from(LatLng.class, new LatLng(40.962, 115.42)));
            map.dispatchTouchEvent(
                    MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, (float) head[0], (float) head[1], 0));
            map.dispatchTouchEvent(
                    MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, (float) head[0], (float) head[1], 0));
            // Bea's name on the card shows that a marker was drawn for her and answered the tap.
            return text(map, R.id.user_nickname).equals("Bea");
        }));
    }

    /**
     * In the room an invitation led to, the history shows; a line typed goes to the others, theirs comes in and
     * is read aloud (one's own is not), and a held-down recording arrives on the other side as a voice line; from the
     * settings of the room (at its admin's resort) the user quits it, and the others are told.
     */
    @Test
    public void chatWithTextAndVoice() throws Exception {
        Map<String, String> bea = account("13800003601", "snowboard1", "Bea");
        Map<String, String> ann = account("13800003602", "snowboard1", "Ann");
        JsonObject room = mass(bea);
        Device b = device(bea, chat(room));
        b.perform(chat(room), "locate", payload("lat", "40.96", "lng", "115.40"));   // at the first seed resort
        // This line becomes the room's history before Ann joins.
        b.perform(chat(room), "speak", payload("message", "早上好", "message_type", "text", "duration", "0"));
        // The device's own copy of the line is consumed, so the nextLine calls below read only
        // newer lines.
        nextLine(b);
        invite(bea, room, id(ann));
        // Storage and recording are granted up front so the chat screen does not ask for them.
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
        logIn("13800003602", "snowboard1");
        // The invitation arrives as a push and opens the invitation window.
        deliverPush("13800003602");
        InviteWindowActivity invite = follow(InviteWindowActivity.class);
        click(invite, R.id.agree_button);
        ChatRoomActivity chat = follow(ChatRoomActivity.class);
        ListView lines = (ListView) chat.findViewById(R.id.message_list);
        // The history holds only Bea's earlier line, and the title shows Bea's name.
        assertTrue(waitFor(() -> text(chat, R.id.theme_name_text).equals("Bea的集结") && lines.getCount() == 1));
        assertEquals("早上好", row(lines, 0));

        // Waits for the chat's static connected flag, so the typed line goes out over an open
        // socket.
        assertTrue(waitFor(() -> ChatWebsocket.mIsConnectSuccess));
        type(chat, R.id.input_text_edit, "hi");
        click(chat, R.id.send_text_button);
        assertEquals("hi", nextLine(b).get("message").getAsString());
        // Bea's reply comes back to her own device too, so it is consumed before the screen is
        // checked.
        b.perform(chat(room), "speak", payload("message", "到山顶集合", "message_type", "text", "duration", "0"));
        nextLine(b);
        assertTrue(waitFor(() -> lines.getCount() == 3));
        assertEquals("hi", row(lines, 1));
        assertEquals("到山顶集合", row(lines, 2));
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);   // the device's speech engine is ready
        // Only Bea's reply is spoken, prefixed with her nickname; neither Ann's own line nor the
        // history line is in the list.
        assertEquals(Arrays.asList("Bea说：到山顶集合"), shadowOf(tts).getSpokenTextList());

        // Switches the input bar from text to voice, which shows the record button.
        click(chat, R.id.change_to_audio_image);
        View record = chat.findViewById(R.id.record_audio_button);
        record.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // The test writes the recording itself to the path the recorder view holds, and the upload
        // is expected to carry these exact bytes.
        byte[] voice = "#!AMR\n voice".getBytes(StandardCharsets.ISO_8859_1);   // the device's recorder writes the file
        Files.write(Paths.get((String) ReflectionHelpers.getField(chat.findViewById(R.id.voice_recorder), "voiceFilePath")), voice);
        // The press is held for 1.1 seconds, and the up event is stamped 1100, so the recording is
        // long enough for a duration of 1.
        Thread.sleep(1100);
        record.dispatchTouchEvent(MotionEvent.obtain(0, 1100, MotionEvent.ACTION_UP, 10, 10, 0));
        JsonObject heard = nextLine(b);
        assertEquals("audio", heard.get("message_type").getAsString());
        assertEquals(1, heard.get("duration").getAsInt());
        // The message of a voice line is a URL; the file served there must match the recorded
        // bytes byte for byte.
        try (InputStream served = new URL(heard.get("message").getAsString()).openStream()) {
            assertArrayEquals(voice, served.readAllBytes());
        }
        assertTrue(waitFor(() -> lines.getCount() == 4));
        // A one-second voice line shows as 1″ in its bubble.
        assertEquals("1″", row(lines, 3));
        click(chat, R.id.setting_button);
        ChatSettingActivity setting = follow(ChatSettingActivity.class);
        assertTrue(waitFor(() -> text(setting, R.id.chat_name_text).equals("Bea的集结")));
        click(setting, R.id.quit_button);
        // Quitting as a member asks to confirm quitting, not disbanding.
        assertEquals("确认退出集结？", ClubJobsTest.promptText());
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_ok).performClick();
        next(UnmassActivity.class);
        // Bea's device hears Ann leave with living_type 1, and the room is left with Bea alone.
        assertEquals(1, leaving(b).get("living_type").getAsInt());
        assertEquals(1, roomOf(bea).getAsJsonArray("users").size());
    }

    /** Signs the user in and opens the chat of the user's mass, once it is connected. */
    ChatRoomActivity openChat(String phone) {
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
        logIn(phone, "snowboard1");
        // The chat screen is launched directly, without going through the main screen.
        ChatRoomActivity chat = launch(new Intent(app(), ChatRoomActivity.class));
        // The welcome toast is the sign that the chat is connected.
        assertTrue(waitFor(() -> "欢迎来到集结群！".equals(ShadowToast.getTextOfLatestToast())));
        return chat;
    }

    /** A press on the record button that the system cancels leaves reading aloud on: the next line is read. */
    @Test
    public void cancelledRecordingKeepsReadingAloud() throws Exception {
        Map<String, String> ann = account("13800003611", "snowboard1", "Ann");
        JsonObject room = mass(ann);
        Map<String, String> bea = account("13800003612", "snowboard1", "Bea");
        call("POST", "/api/room_users", json("secret_key", room.get("secret_key").getAsString()), bea);
        Device b = device(bea, chat(room));
        ChatRoomActivity chat = openChat("13800003611");
        b.perform(chat(room), "speak", payload("message", "早上好", "message_type", "text", "duration", "0"));
        // Waits until the screen has created its speech engine before taking it.
        assertTrue(waitFor(() -> ShadowTextToSpeech.getLastTextToSpeechInstance() != null));
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);   // the device's speech engine is ready

        click(chat, R.id.change_to_audio_image);
        View record = chat.findViewById(R.id.record_audio_button);
        record.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // A cancel, as when the system takes the gesture away, ends the press instead of an up.
        record.dispatchTouchEvent(MotionEvent.obtain(0, 100, MotionEvent.ACTION_CANCEL, 10, 10, 0));
        b.perform(chat(room), "speak", payload("message", "到山顶集合", "message_type", "text", "duration", "0"));
        // The line is still read aloud after the cancelled press.
        assertTrue(waitFor(() -> shadowOf(tts).getSpokenTextList().contains("Bea说：到山顶集合")));
    }

    /** The server closes the chat's socket (a restart): the chat connects again, and a line typed goes out. */
    @Test
    public void chatConnectsAgainWhenTheServerClosesIt() throws Exception {
        Map<String, String> ann = account("13800003621", "snowboard1", "Ann");
        JsonObject room = mass(ann);
        Map<String, String> bea = account("13800003622", "snowboard1", "Bea");
        call("POST", "/api/room_users", json("secret_key", room.get("secret_key").getAsString()), bea);
        Device b = device(bea, chat(room));
        ChatRoomActivity chat = openChat("13800003621");
        // toastAfter runs the close and returns the next toast; a second welcome toast shows that
        // the chat connected again.
        assertEquals("欢迎来到集结群！", toastAfter(() -> {
            // Only sockets whose attached user has Ann's phone are closed, so Bea's device stays
            // subscribed.
            for (org.java_websocket.WebSocket socket : server.cable().getConnections()) {
                if ("13800003621".equals(((Store.User) socket.getAttachment()).phone)) {
                    // A normal close is sent with the reason restart.
                    socket.close(CloseFrame.NORMAL, "restart");
                }
            }
        }));
        type(chat, R.id.input_text_edit, "hi");
        click(chat, R.id.send_text_button);
        // The line typed after the reconnection reaches Bea.
        assertEquals("hi", nextLine(b).get("message").getAsString());
    }

    /**
     * From the mass screen's settings the admin renames the mass, extends it by 7 days, shows the position to
     * the others, opens its QR card, removes a member (who leaves the grid and is told so) and disbands it, after which
     * the track screen reports no mass.
     */
    @Test
    public void manageMassSettings() throws Exception {
        Map<String, String> ann = account("13800003701", "snowboard1", "Ann");
        JsonObject room = mass(ann);
        // Bea joins without a device, since nothing she hears is checked.
        call("POST", "/api/room_users", json("secret_key", room.get("secret_key").getAsString()), account("13800003702", "snowboard1", "Bea"));
        Map<String, String> cid = account("13800003703", "snowboard1", "Cid");
        call("POST", "/api/room_users", json("secret_key", room.get("secret_key").getAsString()), cid);
        // Only Cid gets a device, so he can hear his own removal below.
        Device c = device(cid, chat(room));
        Activity track = openTrack("13800003701");
        ImageView massButton = (ImageView) track.findViewById(R.id.mass_button);
        assertTrue(waitFor(() -> shadowOf(massButton.getDrawable()).getCreatedFromResId() == R.drawable.join_mass));
        click(track, R.id.mass_button);
        MyMassActivity mass = follow(MyMassActivity.class);
        assertTrue(waitFor(() -> text(mass, R.id.theme_name_text).equals("Ann的集结(3人)")));
        click(mass, R.id.setting_button);
        ChatSettingActivity setting = follow(ChatSettingActivity.class);
        GridView grid = (GridView) setting.findViewById(R.id.member_grid);
        // The grid starts with the invite and remove cells, followed by the members in this order.
        assertTrue(waitFor(() -> cells(grid).equals(Arrays.asList("邀请", "移除", "Ann", "Bea", "Cid"))));

        click(setting, R.id.name_layout);
        ChangeMassNameActivity rename = follow(ChangeMassNameActivity.class);
        type(rename, R.id.change_mass_name, "周末滑雪");
        // On the rename screen, filter_name_text saves the new name and closes the screen.
        click(rename, R.id.filter_name_text);
        assertTrue(waitFor(rename::isFinishing));
        backTo(setting);
        assertTrue(waitFor(() -> text(setting, R.id.chat_name_text).equals("周末滑雪")));
        // The expiry text is kept, so the wait below can tell when it changes.
        String expiry = text(setting, R.id.right_two_image);
        click(setting, R.id.code_layout);
        ((ListView) shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(R.id.pop_list)).performItemClick(null, 1, 1);
        // Item 1 of the popup is the one that extends the mass.
        assertTrue(waitFor(() -> !text(setting, R.id.right_two_image).equals(expiry)));
        // The server's expiry moves forward by exactly 7*24*3600 = 604800 seconds.
        assertEquals(room.get("expried_at").getAsLong() + 7 * 24 * 3600, roomOf(cid).getAsJsonObject("room").get("expried_at").getAsLong());
        setting.findViewById(R.id.change_box2).performClick();   // a check box: its change listener hears it
        // The first user in the server's list of the room now has show_position true.
        assertTrue(waitFor(() -> roomOf(cid).getAsJsonArray("users").get(0).getAsJsonObject().get("show_position").getAsBoolean()));

        // The QR card is opened through the utility, not by a tap.
        ToggleActivityUtils.toGroupTwoCodeActivity(setting);
        GroupTwoCodeActivity card = follow(GroupTwoCodeActivity.class);
        assertTrue(waitFor(() -> text(card, R.id.group_name_text).equals("周末滑雪")));
        assertEquals("扫二维码进入 Ann 的集结群", text(card, R.id.chat_hint_text));
        Bitmap code = ((BitmapDrawable) ((ImageView) card.findViewById(R.id.code_image)).getDrawable()).getBitmap();
        int[] pixels = new int[code.getWidth() * code.getHeight()];
        code.getPixels(pixels, 0, code.getWidth(), 0, 0, code.getWidth(), code.getHeight());
        // The card's bitmap is decoded with the PURE_BARCODE hint and must give back the room's
        // qr_code text.
        assertEquals(room.get("qr_code").getAsString(), new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(code.getWidth(), code.getHeight(), pixels))), Collections.singletonMap(DecodeHintType.PURE_BARCODE, true)).getText());

        // Grid cell 1 is the remove cell, and its picture opens the member-removal screen.
        grid.getChildAt(1).findViewById(R.id.portrait_imageview).performClick();
        RemoveMemberActivity remove = follow(RemoveMemberActivity.class);
        RecyclerView rows = (RecyclerView) remove.findViewById(R.id.rv_members);
        // Two rows are listed for the three members.
        assertTrue(waitFor(() -> rows.getChildCount() == 2));
        assertEquals("Cid", text(rows.getChildAt(1), R.id.user_name_text));
        rows.getChildAt(1).findViewById(R.id.item_layout).performClick();
        click(remove, R.id.filter_name_text);
        // filter_name_text asks for confirmation here and shows the number of members picked.
        assertEquals("确认移除选中的1名成员", text(remove, R.id.remove_counts));
        click(remove, R.id.remove_button);
        assertTrue(waitFor(() -> rows.getChildCount() == 1));
        // The removed member hears the departure with living_type 2.
        assertEquals(2, leaving(c).get("living_type").getAsInt());
        backTo(setting);
        assertTrue(waitFor(() -> cells(grid).equals(Arrays.asList("邀请", "移除", "Ann", "Bea"))));

        click(setting, R.id.quit_button);
        // For the admin, the same quit button asks to disband.
        assertEquals("确认解散集结？", ClubJobsTest.promptText());
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_ok).performClick();
        next(UnmassActivity.class);
        // Disbanding closes both the settings screen and the mass screen.
        assertTrue(waitFor(() -> setting.isFinishing() && mass.isFinishing()));
        backTo(track);
        // Back on the track screen, the mass button no longer uses the join_mass drawable, and a
        // tap opens the no-mass screen.
        assertTrue(waitFor(() -> shadowOf(massButton.getDrawable()).getCreatedFromResId() != R.drawable.join_mass));
        click(track, R.id.mass_button);
        next(UnmassActivity.class);
    }

    /** The admin picks two members to remove, cancels, unpicks one and removes again; only the one still picked leaves. */
    @Test
    public void removeOnlyTheMembersStillPicked() throws Exception {
        Map<String, String> ann = account("13800003704", "snowboard1", "Ann");
        JsonObject room = mass(ann);
        call("POST", "/api/room_users", json("secret_key", room.get("secret_key").getAsString()), account("13800003705", "snowboard1", "Bea"));
        call("POST", "/api/room_users", json("secret_key", room.get("secret_key").getAsString()), account("13800003706", "snowboard1", "Cid"));
        logIn("13800003704", "snowboard1");
        // The removal screen is launched directly, after Ann signs in.
        RemoveMemberActivity remove = launch(new Intent(app(), RemoveMemberActivity.class));
        RecyclerView rows = (RecyclerView) remove.findViewById(R.id.rv_members);
        assertTrue(waitFor(() -> rows.getChildCount() == 2));
        assertEquals("Cid", text(rows.getChildAt(1), R.id.user_name_text));
        rows.getChildAt(0).findViewById(R.id.item_layout).performClick();
        rows.getChildAt(1).findViewById(R.id.item_layout).performClick();
        click(remove, R.id.filter_name_text);
        assertEquals("确认移除选中的2名成员", text(remove, R.id.remove_counts));
        // Cancel leaves the picks in place: one more tap on Cid unpicks him and brings the count
        // to 1.
        click(remove, R.id.cancel_button);
        rows.getChildAt(1).findViewById(R.id.item_layout).performClick();
        click(remove, R.id.filter_name_text);
        assertEquals("确认移除选中的1名成员", text(remove, R.id.remove_counts));
        click(remove, R.id.remove_button);
        assertTrue(waitFor(() -> rows.getChildCount() == 1));
        assertEquals("Cid", text(rows.getChildAt(0), R.id.user_name_text));
        // Only Bea was removed, so Ann and Cid remain in the room.
        assertEquals(2, roomOf(ann).getAsJsonArray("users").size());
    }

    /**
     * The admin's search lists the skiers of that nickname; the admin picks two skiers to invite (each gets a
     * pushed invitation); scanning a frame without a room's QR shows the invalid-code toast, and scanning another
     * room's QR joins it and opens its chat.
     */
    @Test
    public void inviteSkiersAndScanRoomCode() throws Exception {
        Map<String, String> ann = account("13800003801", "snowboard1", "Ann");
        JsonObject room = mass(ann);
        Map<String, String> bea = account("13800003802", "snowboard1", "Bea");
        account("13800003803", "snowboard1", "Cid");
        // Dan's own mass supplies the second room's QR code that is scanned below.
        JsonObject dans = mass(account("13800003804", "snowboard1", "Dan"));
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
        logIn("13800003801", "snowboard1");
        ChatRoomActivity chat = launch(new Intent(app(), ChatRoomActivity.class));
        assertTrue(waitFor(() -> text(chat, R.id.theme_name_text).equals("Ann的集结")));

        // Opens the member picker for Ann's room with the argument 1.
        ToggleActivityUtils.toSelectChatMenActivity(chat, room.get("id").getAsInt(), 1);
        SelectChatMenActivity select = follow(SelectChatMenActivity.class);
        // The pull-to-refresh view wraps the ListView that holds the rows.
        ListView users = ((PullToRefreshListView) select.findViewById(R.id.all_list)).getRefreshableView();
        assertTrue(waitFor(() -> userRow(users, "Dan") != null));
        type(select, R.id.search_key_edit, "Be");
        ((TextView) select.findViewById(R.id.search_key_edit)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ListView found = (ListView) select.findViewById(R.id.search_list);
        assertTrue(waitFor(() -> found.getAdapter() != null && userRow(found, "Bea") != null));
        // Only Bea matches the search for "Be".
        assertEquals(1, found.getAdapter().getCount());
        // The picks are made in the full list, not in the search results.
        userRow(users, "Bea").performClick();
        userRow(users, "Cid").performClick();
        click(select, R.id.filter_name_text);
        follow(ChatRoomActivity.class);
        assertTrue(waitFor(select::isFinishing));
        JsonObject invites = call("GET", "/api/invite_room_users", null, bea).getAsJsonObject("data");
        JsonObject invite = invites.getAsJsonArray("invite_room_users").get(0).getAsJsonObject();
        assertEquals("Ann", invite.getAsJsonObject("user").get("nickname").getAsString());
        // Bea's push names her invitation by its id after the InviteRoomUser_ prefix.
        assertTrue(server.lastPush("13800003802").contains("InviteRoomUser_" + invite.get("id")));
        assertNotNull(server.lastPush("13800003803"));

        // A QR code that is not a room code shows the invalid-code toast.
        ScanCodeActivity wrong = scan(chat, "http://example.com/hello");
        assertEquals("无效二维码", ShadowToast.getTextOfLatestToast());
        click(wrong, R.id.left_back_button);
        // Scanning Dan's room code joins that room and opens its chat.
        scan(chat, dans.get("qr_code").getAsString());
        ChatRoomActivity joined = follow(ChatRoomActivity.class);
        assertTrue(waitFor(() -> text(joined, R.id.theme_name_text).equals("Dan的集结")));
    }

    /** After a frame without a room's QR, 重新扫描 scans again on the same screen, and a room's QR then joins it. */
    @Test
    public void restartScanAfterInvalidCode() throws Exception {
        mass(account("13800003805", "snowboard1", "Ann"));
        JsonObject dans = mass(account("13800003806", "snowboard1", "Dan"));
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
        logIn("13800003805", "snowboard1");
        ChatRoomActivity chat = launch(new Intent(app(), ChatRoomActivity.class));
        assertTrue(waitFor(() -> text(chat, R.id.theme_name_text).equals("Ann的集结")));

        ScanCodeActivity scan = scan(chat, "http://example.com/hello");
        assertEquals("无效二维码", ShadowToast.getTextOfLatestToast());
        // The restart button rearms the scan on the same screen, with no new surface event.
        click(scan, R.id.capture_restart_scan);
        show(scan, dans.get("qr_code").getAsString());
        ChatRoomActivity joined = follow(ChatRoomActivity.class);
        assertTrue(waitFor(() -> text(joined, R.id.theme_name_text).equals("Dan的集结")));
    }

    /** After the scan screen goes to the background (home button) and comes back, it scans again: a room's QR joins it. */
    @Test
    public void scanAgainAfterLeavingAndComingBack() throws Exception {
        mass(account("13800003807", "snowboard1", "Ann"));
        JsonObject dans = mass(account("13800003808", "snowboard1", "Dan"));
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
        logIn("13800003807", "snowboard1");
        ChatRoomActivity chat = launch(new Intent(app(), ChatRoomActivity.class));
        assertTrue(waitFor(() -> text(chat, R.id.theme_name_text).equals("Ann的集结")));

        ScanCodeActivity scan = scan(chat, "http://example.com/hello");
        assertEquals("无效二维码", ShadowToast.getTextOfLatestToast());
        // The screen comes back from the background.
        backTo(scan);
        // the device's part: the preview surface appears again
        SurfaceView preview = (SurfaceView) ((ViewGroup) scan.findViewById(R.id.capture_preview)).getChildAt(0);
        // The surface is announced again before the next frame is shown.
        shadowOf(preview).getFakeSurfaceHolder().emitSurfaceChanged(PixelFormat.RGBX_8888, preview.getWidth(), preview.getHeight());
        show(scan, dans.get("qr_code").getAsString());
        ChatRoomActivity joined = follow(ChatRoomActivity.class);
        assertTrue(waitFor(() -> text(joined, R.id.theme_name_text).equals("Dan的集结")));
    }

    /**
     * The invitations list from the track screen: refusing one tells its sender and leaves the user out,
     * accepting another makes the user a member and opens its chat; clearing empties the list.
     */
    @Test
    public void answerInvitationsFromTheList() throws Exception {
        // Only Ann's id is needed, for the two invitations sent to her.
        int ann = id(account("13800003901", "snowboard1", "Ann"));
        Map<String, String> bea = account("13800003902", "snowboard1", "Bea");
        JsonObject beas = mass(bea);
        invite(bea, beas, ann);
        Map<String, String> cid = account("13800003903", "snowboard1", "Cid");
        JsonObject cids = mass(cid);
        invite(cid, cids, ann);
        Activity track = openTrack("13800003901");
        click(track, R.id.invite_info_button);
        InviteListActivity invites = follow(InviteListActivity.class);
        RecyclerView rows = (RecyclerView) invites.findViewById(R.id.invite_info_list);
        assertTrue(waitFor(() -> rows.getChildCount() == 2));
        // Cid's invitation, sent last, is listed first.
        assertEquals("Cid邀请你加入他的集结群", text(rows.getChildAt(0), R.id.invite_info_text));
        assertEquals("Bea邀请你加入他的集结群", text(rows.getChildAt(1), R.id.invite_info_text));

        // Refusing marks the row as refused and pushes a rejection naming Ann to Cid.
        tap(rows.getChildAt(0).findViewById(R.id.refuse_button));
        assertTrue(waitFor(() -> text(rows.getChildAt(0), R.id.deal_status).equals("已拒绝")));
        assertTrue(server.lastPush("13800003903").contains("InviteRoomUserReject") && server.lastPush("13800003903").contains("Ann"));
        tap(rows.getChildAt(1).findViewById(R.id.agree_button));
        ChatRoomActivity chat = follow(ChatRoomActivity.class);
        assertTrue(waitFor(() -> text(chat, R.id.theme_name_text).equals("Bea的集结")));
        // Accepting makes Ann the second member of Bea's room, while Cid's room still has only
        // Cid.
        assertEquals(2, roomOf(bea).getAsJsonArray("users").size());
        assertEquals(1, roomOf(cid).getAsJsonArray("users").size());

        backTo(invites);
        assertTrue(waitFor(() -> text(rows.getChildAt(1), R.id.deal_status).equals("已同意")));
        // filter_name_text clears the list here.
        click(invites, R.id.filter_name_text);
        // The empty-list layout now covers the list.
        assertCovers(invites.findViewById(R.id.no_layout), rows);
    }

    /** The inviter's side: a refusal comes in as a window with the refuser on it and no 赞同 to tap. */
    @Test
    public void refusalWindowOffersNoAgreement() throws Exception {
        Map<String, String> ann = account("13800003911", "snowboard1", "Ann");
        Map<String, String> bea = account("13800003912", "snowboard1", "Bea");
        invite(ann, mass(ann), id(bea));
        JsonObject invite = call("GET", "/api/invite_room_users", null, bea).getAsJsonObject("data").getAsJsonArray("invite_room_users").get(0).getAsJsonObject();
        // Status 2 is Bea's refusal, sent through the API.
        call("PUT", "/api/invite_room_users/" + invite.get("id"), json("status", "2"), bea);
        logIn("13800003911", "snowboard1");
        deliverPush("13800003911");
        InviteWindowActivity refusal = follow(InviteWindowActivity.class);
        assertEquals("Bea", text(refusal, R.id.refuse_user_nickname));
        // The refusal window shows no agree button.
        assertFalse(refusal.findViewById(R.id.agree_button).isShown());
    }

    /** Rule: a code typed on the no-mass screen is tried once it has 6 characters; an unknown or disbanded one gets the server's message. */
    @Test
    public void sixCharacterCodeJoinsAtOnceUnlessUnknownOrDisbanded() throws Exception {
        account("13800003511", "snowboard1", "Ann");
        Map<String, String> bea = account("13800003512", "snowboard1", "Bea");
        JsonObject gone = mass(bea);
        // Deleting the room disbands it, so its code belongs to a disbanded mass.
        call("DELETE", "/api/rooms/" + gone.get("id"), null, bea);
        JsonObject cids = mass(account("13800003513", "snowboard1", "Cid"));
        Activity track = openTrack("13800003511");
        click(track, R.id.mass_button);
        UnmassActivity unmass = follow(UnmassActivity.class);
        // Picks a six-character code that differs from Cid's key.
        String unknown = cids.get("secret_key").getAsString().equals("000000") ? "111111" : "000000";
        // Typing the sixth character alone makes the app try the code, and the server's message is
        // shown as a toast.
        assertEquals("集结口令不存在", toastAfter(() -> type(unmass, R.id.join_mass, unknown)));
        assertEquals(View.VISIBLE, unmass.findViewById(R.id.hint_text).getVisibility());
        assertEquals("该集结已解散", toastAfter(() -> type(unmass, R.id.join_mass, gone.get("secret_key").getAsString())));
        // Five characters start no attempt; the sixth, typed next, joins.
        type(unmass, R.id.join_mass, cids.get("secret_key").getAsString().substring(0, 5));
        type(unmass, R.id.join_mass, cids.get("secret_key").getAsString());
        MyMassActivity mass = follow(MyMassActivity.class);
        assertTrue(waitFor(() -> text(mass, R.id.theme_name_text).equals("Cid的集结(2人)")));
    }

    /** Another way in: the invitation text copied from a mass, on the clipboard when the app comes up, offers to join it. */
    @Test
    public void pastedMassCodeOffersToJoin() throws Exception {
        account("13800003521", "snowboard1", "Ann");
        JsonObject beas = mass(account("13800003522", "snowboard1", "Bea"));
        // logIn gives the main screen's Intent, but nothing is launched until the clipboard is
        // set, so the text is already there when the app starts.
        Intent main = logIn("13800003521", "snowboard1");
        ((ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText(null,
                "#滑呗集结口令# 长按复制这条信息后，打开滑呗APP即可加入集结。或在集结功能中，输入集结口令【" + beas.get("secret_key").getAsString()
                        + "】。@Bea 正在等你哦，记得升级到最新版滑呗App(3.1.0及以上版本)"));
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        launch(main);
        ConfirmJoinMassActivity confirm = follow(ConfirmJoinMassActivity.class);
        assertEquals("Bea", text(confirm, R.id.user_nickname));
        // The invitation window becomes visible only after the mass it names has loaded.
        assertTrue(waitFor(() -> confirm.findViewById(R.id.invite_window_layout).getVisibility() == View.VISIBLE));
        click(confirm, R.id.join_mass);
        MyMassActivity mass = follow(MyMassActivity.class);
        // Joining from the window makes Ann the second member of Bea's mass.
        assertTrue(waitFor(() -> text(mass, R.id.theme_name_text).equals("Bea的集结(2人)")));
    }
}
