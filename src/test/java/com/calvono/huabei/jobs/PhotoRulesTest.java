/*
 * Drives the app's photo screens in a Robolectric test against a stub server to check the rules
 * that gate buying, deleting and uploading photos. Each test sets up users and photos through
 * direct server calls, then walks the UI from a launched activity and checks dialogs, toasts,
 * labels and server state. The openPhoto and buyForCash helpers carry the shared path: a one-photo
 * time slot, then the detail pager, then the purchase dialogs. The saved helper checks downloads
 * by counting files in the public DCIM directory.
 */
package com.calvono.huabei.jobs;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;

import com.calvono.huabei.R;
import com.calvono.huabei.network.OkHttpClientManager;
import com.calvono.huabei.presenters.mvpmanager.LoginManager;
import com.calvono.huabei.utils.NetWorkUtils;
import com.calvono.huabei.service.UploadPhotoService;
import com.calvono.huabei.views.activity.ClubDetailActivity;
import com.calvono.huabei.views.activity.NewPhotoDetailActivity;
import com.calvono.huabei.views.activity.PhonePhotoActivity;
import com.calvono.huabei.views.activity.PhotosByDayActivity;
import com.calvono.huabei.views.activity.PhotosByTimeActivity;
import com.calvono.huabei.views.activity.SnowResortDetailActivity;
import com.calvono.huabei.views.activity.UploadProgressActivity;
import com.calvono.huabei.service.GetPhonePhotoService;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.Map;

import stubserver.Wallet;

import static com.calvono.huabei.jobs.PhotoJobsTest.grid;
import static com.calvono.huabei.jobs.PhotoJobsTest.photographer;
import static com.calvono.huabei.jobs.PhotoJobsTest.shownPage;
import static com.calvono.huabei.jobs.PhotoJobsTest.text;
import static com.calvono.huabei.jobs.PhotoJobsTest.upload;
import static com.calvono.huabei.jobs.PhotoJobsTest.uuids;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The rules the photo wall jobs rest on: points too few, unpaid cash, who deletes, a repeated photo, the daily quota. */
public class PhotoRulesTest extends AppJobTest {

    /** The HTTP status of a call as the session's user. */
    private static int status(String method, String path, String body, Map<String, String> session) throws IOException {
        // Only the response code is read, so a refusal (403, 422) can be asserted without the JSON
        // parsing that call applies to a body.
        return connect(method, path, body, session).getResponseCode();
    }

    /** Signs in and opens, from the time slot before 10 of 2026-12-12 on the first resort's wall, its first photo. */
    private View openPhoto(String phone) {
        logIn(phone, "snowboard1");
        PhotosByTimeActivity slots = launch(new Intent(app(), PhotosByTimeActivity.class)
                .putExtra("PhotosByTimeActivity.tag_ranch_id", "wall-ski-ranch-1")
                .putExtra("PhotosByTimeActivity.tag_ranch_name", "万龙滑雪场照片墙")
                .putExtra("PhotosByTimeActivity.tag_day_date", "2026-12-12")
                .putExtra("PhotosByTimeActivity.tag_from_where", "phone")
                .putExtra("PhotosByTimeActivity.tag_member_type", "")
                .putExtra("PhotosByTimeActivity.tag_ranch_apn", "a1"));
        ViewPager pager = (ViewPager) slots.findViewById(R.id.by_time_view_pager);
        // Exactly one child is awaited because each caller uploads a single photo to this slot
        // before opening it, so child 0 is that photo.
        assertTrue(waitFor(() -> grid(shownPage(pager), R.id.gv_photos).getChildCount() == 1));
        tap(grid(shownPage(pager), R.id.gv_photos).getChildAt(0).findViewById(R.id.common_photo_image));
        NewPhotoDetailActivity detail = follow(NewPhotoDetailActivity.class);
        // The detail screen is a pager; the returned view is the page on show, and callers look up
        // price, delete and label views inside it.
        return shownPage((ViewPager) detail.findViewById(R.id.photo_detail_vp));
    }

    /** Taps the standard tier and pays with WeChat (the default); returns once the app asks whether the payment went through. */
    private void buyForCash(View photo) {
        tap(photo.findViewById(R.id.a_layout));
        // The dialog is kept so the next wait can tell when a different dialog, the payment check,
        // has replaced it.
        Dialog buy = ShadowDialog.getLatestDialog();
        tap(buy.findViewById(R.id.bt_ok));
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != buy));
        assertEquals("是否支付成功？", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_prompt_content));
    }

    /**
     * Counts downloaded photos as the files in the public DCIM directory whose names start with
     * "huabei"; listFiles gives null when the directory is missing or unreadable, which is mapped
     * to an empty array so callers can check length 0.
     */
    private static File[] saved() {
        File[] files = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).listFiles((dir, name) -> name.startsWith("huabei"));
        return files == null ? new File[0] : files;
    }

    /** Points spent on another phone meanwhile: the tier the screen still offers for points is refused, nothing is bought. */
    @Test
    public void aPurchaseWithTooFewPointsIsRefused() throws Exception {
        upload(photographer("13800007601", "Ann"), "wall-ski-ranch-1", "2026-12-12T09:30");
        Map<String, String> me = account("13800007602", "snowboard1", "Rider");
        // The sign-up bonus gives the user points, so the detail screen offers the high-definition
        // tier for points rather than cash.
        call("GET", "/api/static_image/signup_add_points?phone=13800007602", null, null);
        View photo = openPhoto("13800007602");
        assertEquals("下载高清图\n（50积分）", text(photo, R.id.b_price_text));
        String photoId = uuids("/api/photos?photo_wall_id=wall-ski-ranch-1&datestring=2026-12-12&apn=all", me).get(0);
        // Buying through the API spends points behind the screen's back, while the screen still
        // shows the 50-point offer it loaded earlier.
        call("POST", "/api/purchases", json("photo_id", photoId, "purchase_type", "4"), me);

        // Storage permissions are granted so the refusal below can only come from the points
        // check, not from a missing permission.
        shadowOf(app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        tap(photo.findViewById(R.id.b_layout));
        // The toast says 30 points are missing against a 50-point price, so 20 points are left
        // after the API purchase.
        assertEquals("积分不足，还差30积分", toastAfter(() -> ShadowDialog.getLatestDialog().findViewById(R.id.bt_ok).performClick()));
        // The first purchase record is still the API's type-4 purchase, so the refused tap added
        // nothing in its place.
        assertEquals(4, call("GET", "/api/purchases", null, me).getAsJsonObject("data").getAsJsonArray("photos")
                .get(0).getAsJsonObject().get("purchase").getAsInt());
        assertEquals(0, saved().length);
    }

    /** With no points the tier is offered for cash; WeChat Pay stays unpaid and nothing downloads until its trade is paid. */
    @Test
    public void aCashPurchaseDownloadsOnlyOnceItsTradeIsPaid() throws Exception {
        upload(photographer("13800007611", "Ann"), "wall-ski-ranch-1", "2026-12-12T09:30");
        Map<String, String> me = account("13800007612", "snowboard1", "Rider");
        View photo = openPhoto("13800007612");
        assertEquals("下载标清图\n（2.0元）", text(photo, R.id.a_price_text));
        shadowOf(app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        buyForCash(photo);
        // Confirming "payment succeeded" without paying: the app must check the trade with the
        // server and find it unpaid.
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.bt_ok).performClick());
        // Waits until every HTTP call has finished and then drains the main looper, so the price
        // label and file count below reflect the answer to the payment check and not a pending
        // one.
        assertTrue(waitFor(() -> OkHttpClientManager.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("下载标清图\n（2.0元）", text(photo, R.id.a_price_text));
        assertEquals(0, saved().length);

        buyForCash(photo);
        // Marks the newest trade paid on the stub server before the user confirms, so this time
        // the check succeeds.
        Wallet.pay(server, server.lastTrade());
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.bt_ok).performClick());
        // The label turning into a re-download label and exactly one saved file together show the
        // paid purchase was recorded and its image downloaded.
        assertTrue(waitFor(() -> text(photo, R.id.a_price_text).equals("重新下载\n标清图") && saved().length == 1));
        // One purchase record in all: the first, unpaid attempt left none.
        assertEquals(1, call("GET", "/api/purchases", null, me).getAsJsonObject("data").getAsJsonArray("photos").size());
    }

    /** Another user may not delete a photo; its uploader deletes it from the detail screen. */
    @Test
    public void onlyTheUploaderDeletesAPhoto() throws Exception {
        Map<String, String> ann = photographer("13800007621", "Ann");
        upload(ann, "wall-ski-ranch-1", "2026-12-12T09:30");
        String photoId = uuids("/api/photos/mine", ann).get(0);
        // The other user's DELETE is refused with 403 before the uploader's own run through the
        // screen.
        assertEquals(403, status("DELETE", "/api/photos/" + photoId, null, account("13800007622", "snowboard1", "Bob")));

        View photo = openPhoto("13800007621");
        ImageView delete = (ImageView) photo.findViewById(R.id.right_button);
        // The delete button is identified by the drawable resource it was built from, which only
        // the uploader's view of the photo shows.
        assertEquals(R.drawable.dynamic_delete, shadowOf(delete.getDrawable()).getCreatedFromResId());
        assertEquals("删除", text(photo, R.id.right_text));
        tap(delete);
        assertEquals("确定删除该照片吗？", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_prompt_content));
        assertEquals("照片已删除", toastAfter(() -> ShadowDialog.getLatestDialog().findViewById(R.id.bt_ok).performClick()));
        // The uploader's photo list is empty afterwards, so the toast matched a real deletion on
        // the server.
        assertTrue(uuids("/api/photos/mine", ann).isEmpty());
    }

    /** A plain member gets no edit button on the club's wall and may not remove photos; once a manager, may. */
    @Test
    public void onlyClubCreatorsAndManagersRemoveClubPhotos() throws Exception {
        Map<String, String> creator = ClubJobsTest.clubCreator("13800007631", "Lin", "北京雪友会", "北京");
        Map<String, String> ann = photographer("13800007632", "Ann");
        // The club's id 1 is used as is: the club that clubCreator makes is the first on the stub
        // server.
        call("POST", "/api/clubs/1/join", null, ann);
        String wall = call("GET", "/api/clubs/1", null, ann).getAsJsonObject("data").getAsJsonObject("club")
                .get("photo_wall_uuid").getAsString();
        upload(ann, wall, "2026-12-12T09:30");
        logIn("13800007632", "snowboard1");
        ClubDetailActivity club = launch(new Intent(app(), ClubDetailActivity.class)
                .putExtra(ClubDetailActivity.TAG_CLUB_ID, "1").putExtra(ClubDetailActivity.TAG_CLUB_NAME, "北京雪友会"));
        // The member count of two (creator plus the joined member) shows the club details have
        // loaded before the photos link is clicked.
        assertTrue(waitFor(() -> text(club, R.id.club_member_count).equals("2人")));
        click(club, R.id.more_photos);
        View days = follow(PhotosByDayActivity.class).findViewById(R.id.gv_days);
        assertTrue(waitFor(() -> grid(days, R.id.gv_days).getChildCount() == 1));
        assertTrue(grid(days, R.id.gv_days).getChildAt(0).findViewById(R.id.day_image).performClick());
        // The edit button on the time-slot screen is hidden for a plain member.
        assertEquals(View.GONE, follow(PhotosByTimeActivity.class).findViewById(R.id.right_button).getVisibility());

        int photo = call("GET", "/api/photos/mine", null, ann).getAsJsonObject("data").getAsJsonArray("photos")
                .get(0).getAsJsonObject().get("id").getAsInt();
        // The remove request body is built by hand: the wall's uuid and a list holding the photo's
        // numeric id, not its uuid.
        String remove = "{\"photo_wall_id\":\"" + wall + "\",\"photo_ids\":[" + photo + "]}";
        assertEquals(403, status("DELETE", "/api/photos/remove", remove, ann));
        // Club user 2 is taken to be the member who joined after the creator; once made manager,
        // the same remove request succeeds.
        call("POST", "/api/clubs/1/club_users/2/set_manager", null, creator);
        assertEquals(200, status("DELETE", "/api/photos/remove", remove, ann));
        assertTrue(uuids("/api/photos/mine", ann).isEmpty());
    }

    /** A photo whose MD5 is already on the wall is marked as uploaded before in the queue; past 20 a day, uploads are refused. */
    @Test
    public void aRepeatedPhotoAndTheDailyQuotaAreRefused() throws Exception {
        Map<String, String> ann = photographer("13800007641", "Ann");
        byte[] bytes = Files.readAllBytes(PhotoJobsTest.cameraPhotos(1).get(0).toPath());
        // BigInteger with signum 1 reads the digest as positive, and %032x pads leading zeros so
        // the hex MD5 is always 32 characters.
        String md5 = String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(bytes)));
        // The stub server stores the bytes and returns a full URL; cutting off the server's base
        // URL leaves the path the upload callback expects.
        String path = server.putFile("jpg", bytes).substring(server.url().length());
        // Registers the first camera photo's bytes on the wall as if already uploaded, so the
        // app's later upload of that same file carries a known MD5.
        call("POST", "/api/photos/upyun_callback", json("photo_wall_id", "wall-ski-ranch-1", "md5", md5,
                "shot_at", "1765503000", "image_path", path), ann);

        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        launch(logIn("13800007641", "snowboard1"));
        SnowResortDetailActivity resort = launch(new Intent(app(), SnowResortDetailActivity.class)
                .putExtra(SnowResortDetailActivity.TAG_RESORT_ID, "5b0c2a6e-1f3d-4c1a-9e51-0a7d3c2b9f01"));
        // Waits for both the user's phone-upload status and the resort's name, so the upload entry
        // points are active before they are clicked.
        assertTrue(waitFor(() -> LoginManager.getUserLogined(app()).getPhone_upload_status() == 2
                && !text(resort, R.id.resort_name_text).isEmpty()));
        click(resort, R.id.add_image);
        click(resort, R.id.upload_photo_text);
        PhonePhotoActivity phone = follow(PhonePhotoActivity.class);
        // Running the scanning service fills the phone-photo picker; a count of 1 is awaited
        // because only one camera photo exists.
        PhotoJobsTest.runService(GetPhonePhotoService.class);
        GridView picks = (GridView) phone.findViewById(R.id.phone_photo_grid);
        assertTrue(waitFor(() -> picks.getAdapter().getCount() == 1));
        shadowOf(picks).populateItems();
        assertTrue(picks.getChildAt(0).performClick());
        click(phone, R.id.upload_button);
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.bt_ok).performClick());
        // Off Wi-Fi the app asks a second time before uploading, and that dialog is accepted too;
        // on Wi-Fi only the first one appears.
        if (!NetWorkUtils.isWifiConnected()) {
            assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.bt_ok).performClick());
        }
        UploadProgressActivity progress = follow(UploadProgressActivity.class);
        // The upload service checks the MD5 with the server and refuses the repeat with a toast
        // instead of uploading.
        assertEquals("这张照片已经上传过了", toastAfter(() -> PhotoJobsTest.runService(UploadPhotoService.class)));
        backTo(progress);
        ListView rows = (ListView) progress.findViewById(R.id.progress_list);
        shadowOf(rows).populateItems();
        assertEquals("已上传过", text(rows.getChildAt(0), R.id.photo_size_text));
        // Still only the one photo the callback registered: the repeat added nothing.
        assertEquals(1, uuids("/api/photos/mine", ann).size());

        // Nineteen more uploads on top of the one above bring the day's total to 20, the quota.
        for (int i = 0; i < 19; i++) {
            upload(ann, "wall-ski-ranch-1", "2026-12-12T10:00");
        }
        // Asking for upload settings for a 21st photo is refused with 422; the MD5 value here does
        // not matter.
        assertEquals(422, status("GET", "/api/photos/get_upyun_config?photo_wall_id=wall-ski-ranch-1&md5=0123", null, ann));
    }
}
