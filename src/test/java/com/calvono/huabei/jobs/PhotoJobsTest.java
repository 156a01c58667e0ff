/*
 * Tests the photo walls by first seeding the backend through direct calls (approved uploaders,
 * uploads, purchases, favourites), then driving the app from the screen a user would start on.
 * Each test follows each newly started activity in turn and checks its text and grids against the
 * server's state. The grid, texts and shownPage helpers read pull-to-refresh grids and pager
 * pages, which only fill after network replies, so reads sit inside waitFor. cameraPhotos and
 * runService stand in for the device's gallery and for the system starting services. The static
 * shots counter is shared by every upload.
 */
package com.calvono.huabei.jobs;

import android.Manifest;
import android.app.Activity;
import android.app.IntentService;
import android.app.Service;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.TextView;

import com.calvono.huabei.R;
import com.calvono.huabei.presenters.mvpmanager.LoginManager;
import com.calvono.huabei.service.GetPhonePhotoService;
import com.calvono.huabei.service.UploadPhotoService;
import com.calvono.huabei.utils.NetWorkUtils;
import com.calvono.huabei.utils.SaveModelToSP;
import com.calvono.huabei.views.activity.ApplyNoticeActivity;
import com.calvono.huabei.views.activity.ApplyUploadActivity;
import com.calvono.huabei.views.activity.ClubDetailActivity;
import com.calvono.huabei.views.activity.ComputerPictureUploadActivity;
import com.calvono.huabei.views.activity.MainActivity;
import com.calvono.huabei.views.activity.SelfPhotosActivity;
import com.calvono.huabei.views.activity.DeleteClubPhotoActivity;
import com.calvono.huabei.views.activity.PhonePhotoActivity;
import com.calvono.huabei.views.activity.PhotoDetailActivity;
import com.calvono.huabei.views.activity.PhotosByDayActivity;
import com.calvono.huabei.views.activity.NewPhotoDetailActivity;
import com.calvono.huabei.views.activity.PhotosByTimeActivity;
import com.calvono.huabei.views.activity.SelfPointWBActivity;
import com.calvono.huabei.views.activity.SnowResortDetailActivity;
import com.calvono.huabei.views.activity.UploadProgressActivity;
import com.calvono.huabei.views.activity.UploadedActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Random;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The photo walls, each job from the screen the user starts it on. */
public class PhotoJobsTest extends AppJobTest {

    /**
     * Incremented on each upload and written into a pixel, so every uploaded PNG, and so its MD5,
     * differs. Being static, it keeps rising across all tests in the same JVM.
     */
    private static int shots;

    /** An account whose application for phone uploads the backend's staff granted (phone_upload_status 2). */
    static Map<String, String> photographer(String phone, String nickname) throws IOException {
        Map<String, String> session = account(phone, "snowboard1", nickname);
        // Both sample images point at one server-side path, so no real picture is uploaded for the
        // application.
        call("POST", "/api/upload_applies", json("real_name", nickname, "scenery_image_path", "/files/topic.png",
                "people_image_path", "/files/topic.png"), session);
        // This approval call carries no session; it approves the application of the account with
        // this phone.
        call("POST", "/backstage/upload_applies/" + phone, null, null);
        return session;
    }

    /** Uploads a photo shot at this local time to the wall, as the app's upload queue does (steps 2 and 3). */
    static void upload(Map<String, String> session, String wall, String shotAt) throws Exception {
        // A 40x30 image; the download test later checks that the saved file is 40 wide, which ties
        // it back to this upload.
        BufferedImage image = new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB);
        image.setRGB(0, 0, ++shots);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        // putFile returns a full URL; only the path after the server's base URL is sent as
        // image_path.
        String url = server.putFile("png", png.toByteArray());
        // BigInteger with signum 1 reads the digest as positive. %032x zero-pads it, so a digest
        // that starts with zero bytes still gives 32 hex digits.
        String md5 = String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(png.toByteArray())));
        // The shot time is read as a Shanghai local time and sent as epoch seconds. For example,
        // 09:30 there is 01:30 UTC, since the zone is UTC+8.
        long shot = LocalDateTime.parse(shotAt).atZone(ZoneId.of("Asia/Shanghai")).toEpochSecond();
        call("POST", "/api/photos/upyun_callback", json("photo_wall_id", wall, "md5", md5, "shot_at", String.valueOf(shot),
                "image_path", url.substring(server.url().length())), session);
    }

    static GridView grid(View page, int id) {
        // The id names the pull-to-refresh wrapper; the items live in the GridView it wraps.
        GridView grid = ((PullToRefreshGridView) page.findViewById(id)).getRefreshableView();
        // populateItems makes Robolectric create the adapter's item views as children, so
        // getChildCount and getChildAt see them. Calling it on every read picks up later adapter
        // changes.
        shadowOf(grid).populateItems();
        return grid;
    }

    static List<String> texts(GridView grid, int id) {
        shadowOf(grid).populateItems();
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            // Each child must hold a TextView with this id, or the read throws.
            texts.add(((TextView) grid.getChildAt(i).findViewById(id)).getText().toString());
        }
        return texts;
    }

    /** The page of the pager that shows now. */
    static View shownPage(ViewPager pager) {
        // Asks the adapter for the item at the current position. The cast assumes fragment pages,
        // and getView is null until that fragment's view exists.
        Fragment page = (Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem());
        return page.getView();
    }

    /** A club's wall by day (2 days), a day by time slot (4 tabs, on the cover's slot); the creator deletes one photo, then the other. */
    @Test
    public void clubWallByDayAndTimeAndTheCreatorDeletesAPhoto() throws Exception {
        Map<String, String> creator = ClubJobsTest.clubCreator("13800007001", "Lin", "北京雪友会", "北京");
        // Reads club 1's wall uuid from the club's detail reply, so the uploads below go to that
        // club's wall.
        String wall = call("GET", "/api/clubs/1", null, creator).getAsJsonObject("data").getAsJsonObject("club")
                .get("photo_wall_uuid").getAsString();
        Map<String, String> shooter = photographer("13800007002", "Ann");
        // Two shots on one day and one on the next give the two day cells below: newest day first,
        // with counts 1 and 2.
        upload(shooter, wall, "2026-12-12T09:30");
        upload(shooter, wall, "2026-12-12T13:10");
        upload(shooter, wall, "2026-12-13T15:00");
        logIn("13800007001", "snowboard1");
        ClubDetailActivity club = launch(new Intent(app(), ClubDetailActivity.class)
                .putExtra(ClubDetailActivity.TAG_CLUB_ID, "1").putExtra(ClubDetailActivity.TAG_CLUB_NAME, "北京雪友会"));
        // A member count of 1 shows that the club page has loaded before its photo link is tapped.
        assertTrue(waitFor(() -> ((TextView) club.findViewById(R.id.club_member_count)).getText().toString().equals("1人")));
        click(club, R.id.more_photos);

        PhotosByDayActivity byDay = follow(PhotosByDayActivity.class);
        View days = byDay.findViewById(R.id.gv_days);
        assertTrue(waitFor(() -> grid(days, R.id.gv_days).getChildCount() == 2));
        assertEquals(Arrays.asList("2026-12-13", "2026-12-12"), texts(grid(days, R.id.gv_days), R.id.date_text));
        assertEquals(Arrays.asList("1张", "2张"), texts(grid(days, R.id.gv_days), R.id.photos_count_text));
        assertEquals("北京雪友会相册", ((TextView) byDay.findViewById(R.id.theme_name_text)).getText().toString());
        // Child 1 is the older day, the one with two photos.
        assertTrue(grid(days, R.id.gv_days).getChildAt(1).findViewById(R.id.day_image).performClick());

        PhotosByTimeActivity byTime = follow(PhotosByTimeActivity.class);
        assertEquals(4, ((TabLayout) byTime.findViewById(R.id.tab_bar)).getTabCount());
        ViewPager slots = (ViewPager) byTime.findViewById(R.id.by_time_view_pager);
        // The pager opens on index 2 of the four slot tabs, and that slot holds one of the day's
        // two photos.
        assertEquals(2, slots.getCurrentItem());
        assertTrue(waitFor(() -> grid(shownPage(slots), R.id.gv_photos).getChildCount() == 1));
        // For the club's creator, the edit button shows on the slot screen.
        assertEquals(View.VISIBLE, byTime.findViewById(R.id.right_button).getVisibility());
        click(byTime, R.id.right_button);

        DeleteClubPhotoActivity edit = follow(DeleteClubPhotoActivity.class);
        View photos = edit.findViewById(R.id.gv_photos);
        // The delete screen lists both photos of the day, not only the one in the shown slot.
        assertTrue(waitFor(() -> grid(photos, R.id.gv_photos).getChildCount() == 2));
        assertTrue(grid(photos, R.id.gv_photos).getChildAt(0).performClick());
        // The label counts the selection, here 1, over a limit of 50.
        assertEquals("确认删除（1/50）", ((TextView) edit.findViewById(R.id.delete_button)).getText().toString());
        click(edit, R.id.delete_button);
        // After the first deletion one photo is left; it is selected and deleted the same way.
        assertTrue(waitFor(() -> grid(photos, R.id.gv_photos).getChildCount() == 1));
        assertTrue(grid(photos, R.id.gv_photos).getChildAt(0).performClick());
        assertEquals("确认删除（1/50）", ((TextView) edit.findViewById(R.id.delete_button)).getText().toString());
        click(edit, R.id.delete_button);
        assertTrue(waitFor(() -> edit.findViewById(R.id.no_layout).getVisibility() == View.VISIBLE));
        // The server still counts 1 photo on the wall: the one from the other day.
        assertEquals(1, call("GET", "/api/photos/photo_wall_daily_photos?photo_wall_id=" + wall, null, creator)
                .getAsJsonObject("data").get("all_photos_count").getAsInt());
    }

    /** Opens a resort's photo area and the wall's phone-shot photos of the first day and slot; returns the thumbnails. */
    private GridView resortSlot(String resortUuid) {
        SnowResortDetailActivity resort = launch(new Intent(app(), SnowResortDetailActivity.class)
                .putExtra(SnowResortDetailActivity.TAG_RESORT_ID, resortUuid));
        // The photo area fills in after the resort loads, so the test waits for the view to exist
        // and be visible.
        assertTrue(waitFor(() -> resort.findViewById(R.id.more_photo_text) != null
                && resort.findViewById(R.id.more_photo_text).getVisibility() == View.VISIBLE));
        // The "more" text and the first photo cell share a parent view.
        View photoArea = (View) resort.findViewById(R.id.more_photo_text).getParent();
        assertTrue(photoArea.findViewById(R.id.one_item_layout).performClick());
        PhotosByDayActivity byDay = follow(PhotosByDayActivity.class);
        ViewPager devices = (ViewPager) byDay.findViewById(R.id.photos_view_pager);
        // Page 1 of the day pager is the phone-shot side, where the uploads in these tests appear.
        devices.setCurrentItem(1);
        assertTrue(waitFor(() -> grid(shownPage(devices), R.id.gv_days).getChildCount() == 1));
        assertTrue(grid(shownPage(devices), R.id.gv_days).getChildAt(0).findViewById(R.id.day_image).performClick());
        ViewPager slots = (ViewPager) follow(PhotosByTimeActivity.class).findViewById(R.id.by_time_view_pager);
        assertTrue(waitFor(() -> grid(shownPage(slots), R.id.gv_photos).getChildCount() == 1));
        return grid(shownPage(slots), R.id.gv_photos);
    }

    /** A new account with the sign-up bonus (100 points), signed in on the app. */
    private Map<String, String> buyer(String phone) throws Exception {
        Map<String, String> session = account(phone, "snowboard1", "Rider");
        // Called without a session, keyed by phone, to credit the sign-up points.
        call("GET", "/api/static_image/signup_add_points?phone=" + phone, null, null);
        logIn(phone, "snowboard1");
        return session;
    }

    static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    static String text(Activity screen, int id) {
        // Reads from the activity's decor view, so it searches the whole window.
        return text(screen.getWindow().getDecorView(), id);
    }

    /**
     * A resort wall's photo: its three tiers priced in points; favourite it, buy the standard tier with points;
     * the file is downloaded into the gallery, and the server keeps the purchase and the balance.
     */
    @Test
    public void buyAPhotosStandardTierWithPointsAndDownloadIt() throws Exception {
        // The single upload goes to the wall that the resort page below shows.
        upload(photographer("13800007101", "Ann"), "wall-ski-ranch-1", "2026-12-12T09:30");
        Map<String, String> me = buyer("13800007102");
        tap(resortSlot("5b0c2a6e-1f3d-4c1a-9e51-0a7d3c2b9f01").getChildAt(0).findViewById(R.id.common_photo_image));

        NewPhotoDetailActivity detail = follow(NewPhotoDetailActivity.class);
        View photo = shownPage((ViewPager) detail.findViewById(R.id.photo_detail_vp));
        assertEquals("来自：Ann", text(photo, R.id.name_text));
        assertEquals("当前积分：100", text(photo, R.id.user_point_text));
        // The standard tier costs 20 and the original costs 80. The HD tier's 50 shows in the next
        // test, where 100 − 50 leaves 50.
        assertEquals("下载标清图\n（20积分）", text(photo, R.id.a_price_text));
        assertEquals("下载无水印原图\n（80积分）", text(photo, R.id.c_price_text));
        assertEquals("收藏成功", toastAfter(() -> tap(photo.findViewById(R.id.right_button))));

        // Storage permissions must be granted before the download, which writes into public
        // storage.
        shadowOf(app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        tap(photo.findViewById(R.id.a_layout));
        assertEquals("20", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.money_text)).getText().toString());
        // Confirming the price dialog buys the photo and downloads it; the toast reports that the
        // file was saved.
        assertEquals("图片已保存到手机中", toastAfter(() -> tap(ShadowDialog.getLatestDialog().findViewById(R.id.bt_ok))));
        // The saved file lands in public DCIM under a name starting with "huabei".
        File[] saved = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).listFiles((dir, name) -> name.startsWith("huabei"));
        assertEquals(1, saved.length);
        // A width of 40 matches the 40x30 PNG that was uploaded.
        assertTrue(ImageIO.read(saved[0]).getWidth() == 40);
        // The media scanner is told about exactly that file, so it appears in the gallery.
        assertEquals(Uri.fromFile(saved[0]), shadowOf(app()).getBroadcastIntents().stream()
                .filter(i -> Intent.ACTION_MEDIA_SCANNER_SCAN_FILE.equals(i.getAction())).findFirst().get().getData());
        assertTrue(waitFor(() -> text(photo, R.id.a_price_text).equals("重新下载\n标清图")));
        JsonObject bought = call("GET", "/api/purchases", null, me).getAsJsonObject("data").getAsJsonArray("photos").get(0).getAsJsonObject();
        // purchase 1 is the standard tier. In myPhotosUploadedChargedAndCollected, purchase_type 1
        // also yields the standard re-download label.
        assertEquals(1, bought.get("purchase").getAsInt());
        assertTrue(bought.get("favorite").getAsBoolean());
        // The app's stored user shows 100 − 20 = 80 points left.
        assertEquals(80, LoginManager.getUserLogined(app()).getPoints());
    }

    /** After the HD tier is bought with points, the balance still reads under its label, with the points left. */
    @Test
    public void aPointsPurchaseKeepsTheBalanceLabel() throws Exception {
        upload(photographer("13800007121", "Ann"), "wall-ski-ranch-1", "2026-12-12T09:30");
        buyer("13800007122");
        tap(resortSlot("5b0c2a6e-1f3d-4c1a-9e51-0a7d3c2b9f01").getChildAt(0).findViewById(R.id.common_photo_image));
        View photo = shownPage((ViewPager) follow(NewPhotoDetailActivity.class).findViewById(R.id.photo_detail_vp));

        shadowOf(app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        tap(photo.findViewById(R.id.b_layout));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.bt_ok));
        assertTrue(waitFor(() -> text(photo, R.id.b_price_text).equals("重新下载\n高清图")));
        // 100 − 50 = 50 points, and the label is unchanged.
        assertEquals("当前积分：50", text(photo, R.id.user_point_text));
    }

    /** A photo's older screen: my points page's photo link opens that photo's page in the WebView; favourite it there. */
    @Test
    public void olderPhotoDetailFromMyPointsPage() throws Exception {
        Map<String, String> shooter = photographer("13800007111", "Ann");
        upload(shooter, "wall-ski-ranch-1", "2026-12-12T09:30");
        // The shooter's own list holds just this one upload, so element 0 is its photo.
        JsonObject shot = call("GET", "/api/photos/mine", null, shooter).getAsJsonObject("data").getAsJsonArray("photos")
                .get(0).getAsJsonObject();
        String uuid = shot.get("uuid").getAsString();
        Map<String, String> me = buyer("13800007112");
        WebView wallet = (WebView) launch(new Intent(app(), SelfPointWBActivity.class)
                .putExtra(SelfPointWBActivity.TAG_FROM_WHERE, 1)).findViewById(R.id.webView);
        // The WebView's client takes the app's custom scheme link and returns true, meaning the
        // app handles it itself by opening the photo screen.
        assertTrue(shadowOf(wallet).getWebViewClient().shouldOverrideUrlLoading(wallet, "huabeih5://get/photos_2p0p13/" + uuid + "?from=score"));

        PhotoDetailActivity detail = follow(PhotoDetailActivity.class);
        WebView page = (WebView) detail.findViewById(R.id.photo_detail_web);
        // The detail page loads the photo's show_url with its uuid appended as photo_ids.
        assertTrue(waitFor(() -> (shot.get("show_url").getAsString() + "&photo_ids=" + uuid).equals(shadowOf(page).getLastLoadedUrl())));
        assertEquals("收藏成功", toastAfter(() -> click(detail, R.id.collect_button)));
        // The favourite is stored on the server under this account.
        assertEquals(uuid, call("GET", "/api/favorites", null, me).getAsJsonObject("data").getAsJsonArray("photos")
                .get(0).getAsJsonObject().get("uuid").getAsString());
    }

    /** The uuids of the photos in this list of the server's, as the user sees it. */
    static List<String> uuids(String path, Map<String, String> session) throws IOException {
        List<String> uuids = new ArrayList<>();
        for (JsonElement photo : call("GET", path, null, session).getAsJsonObject("data").getAsJsonArray("photos")) {
            uuids.add(photo.getAsJsonObject().get("uuid").getAsString());
        }
        return uuids;
    }

    /** Me → my photos: my upload, the photo I bought and the one I favourited, each in its tab. */
    @Test
    public void myPhotosUploadedChargedAndCollected() throws Exception {
        Map<String, String> ann = photographer("13800007201", "Ann");
        upload(ann, "wall-ski-ranch-1", "2026-12-12T09:30");
        upload(ann, "wall-ski-ranch-1", "2026-12-12T11:00");
        List<String> hers = uuids("/api/photos/mine", ann);
        // This buyer is also an approved uploader, so the uploaded tab has one photo of their own,
        // sent to a different wall.
        Map<String, String> me = photographer("13800007202", "Rider");
        upload(me, "wall-ski-ranch-2", "2026-12-13T10:00");
        // The sign-up points pay for the purchase below.
        call("GET", "/api/static_image/signup_add_points?phone=13800007202", null, null);
        // Buys the first of the other account's photos and favourites the second, so each tab gets
        // a different photo.
        call("POST", "/api/purchases", json("photo_id", hers.get(0), "purchase_type", "1"), me);
        call("POST", "/api/favorites", json("photo_id", hers.get(1)), me);
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION);
        MainActivity main = launch(logIn("13800007202", "snowboard1"));
        main.findViewById(R.id.btnPersonalMain).performClick();
        assertTrue(waitFor(() -> main.findViewById(R.id.my_photo_wall_layout) != null));
        click(main, R.id.my_photo_wall_layout);

        SelfPhotosActivity mine = follow(SelfPhotosActivity.class);
        ViewPager tabs = (ViewPager) mine.findViewById(R.id.my_photos_view_pager);
        // The first tab lists only this account's own upload.
        assertTrue(waitFor(() -> grid(shownPage(tabs), R.id.gv_photos).getChildCount() == 1));
        click(mine, R.id.charged_layout);
        assertTrue(waitFor(() -> grid(shownPage(tabs), R.id.gv_photos).getChildCount() == 1));
        tap(grid(shownPage(tabs), R.id.gv_photos).getChildAt(0).findViewById(R.id.common_photo_image));
        NewPhotoDetailActivity bought = follow(NewPhotoDetailActivity.class);
        View photo = shownPage((ViewPager) bought.findViewById(R.id.photo_detail_vp));
        assertEquals("来自：Ann", text(photo, R.id.name_text));
        // Already bought, the photo shows the re-download label instead of a price.
        assertEquals("重新下载\n标清图", text(photo, R.id.a_price_text));
        click(mine, R.id.collected_layout);
        assertTrue(waitFor(() -> grid(shownPage(tabs), R.id.gv_photos).getChildCount() == 1));
        // The server's favourites list holds only the second photo, not the bought one.
        assertEquals(Arrays.asList(hers.get(1)), uuids("/api/favorites", me));
    }

    /** My favourites paged on: a next page that failed to load comes with the next pull-up. */
    @Test
    public void failedFavouritesPageComesWithTheNextPullUp() throws Exception {
        Map<String, String> me = account("13800007481", "snowboard1", "Rider");
        // Two shooters with 16 uploads each give 32 favourites.
        for (String phone : new String[]{"13800007482", "13800007483"}) {
            Map<String, String> shooter = photographer(phone, "Ann");
            for (int i = 0; i < 16; i++) {
                upload(shooter, "wall-ski-ranch-1", "2026-12-12T09:30");
            }
            for (String uuid : uuids("/api/photos/mine", shooter)) {
                call("POST", "/api/favorites", json("photo_id", uuid), me);
            }
        }
        MainActivity main = launch(logIn("13800007481", "snowboard1"));
        main.findViewById(R.id.btnPersonalMain).performClick();
        assertTrue(waitFor(() -> main.findViewById(R.id.my_photo_wall_layout) != null));
        click(main, R.id.my_photo_wall_layout);
        SelfPhotosActivity mine = follow(SelfPhotosActivity.class);
        click(mine, R.id.collected_layout);
        ViewPager tabs = (ViewPager) mine.findViewById(R.id.my_photos_view_pager);
        PullToRefreshGridView pull = (PullToRefreshGridView) shownPage(tabs).findViewById(R.id.gv_photos);
        GridView grid = pull.getRefreshableView();
        // The first page holds 30 photos, leaving 2 for the next page.
        assertTrue(waitFor(() -> grid.getAdapter().getCount() == 30));
        // Scrolls to the last item so a pull-up asks for the next page.
        grid.setSelection(29);
        assertTrue(waitFor(() -> grid.getLastVisiblePosition() == 29));
        // The server fails the next page: without its photo prices it can't list photos (500).
        JsonElement prices = server.seed().remove("photo_prices");
        // The failing page shows an error toast; toastAfter waits for it.
        toastAfter(() -> ResortJobsTest.pullUp(pull));
        server.seed().add("photo_prices", prices);
        // With prices restored, the next pull-up loads the missing page: 30 + 2 = 32.
        ResortJobsTest.pullUp(pull);
        assertTrue(waitFor(() -> grid.getAdapter().getCount() == 32));
    }

    /**
     * Photos the device's camera took at the first resort in the last hours (the host's part): noise JPEGs of 1280x1720,
     * over 1 MB, registered in the MediaStore where the app scans and written at the path it gives; returns their files.
     */
    static List<File> cameraPhotos(int count) throws IOException {
        List<File> photos = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            // Random noise keeps each JPEG from compressing small, which is how the files exceed 1
            // MB.
            BufferedImage image = new BufferedImage(1280, 1720, BufferedImage.TYPE_INT_RGB);
            // Seeded with the index, so each photo is different yet the same on every run.
            Random noise = new Random(i);
            for (int y = 0; y < image.getHeight(); y++) {
                for (int x = 0; x < image.getWidth(); x++) {
                    image.setRGB(x, y, noise.nextInt());
                }
            }
            ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
            ImageIO.write(image, "jpg", jpeg);
            ContentValues taken = new ContentValues();
            taken.put(MediaStore.Images.Media.DISPLAY_NAME, "IMG_" + i + ".jpg");
            taken.put(MediaStore.Images.Media.TITLE, "IMG_" + i);
            taken.put(MediaStore.Images.Media.RELATIVE_PATH, "DCIM/Camera");
            taken.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            // Photo i is dated i + 1 hours back, so photo 0 is 1 hour old and photo 2 is 3 hours
            // old.
            taken.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis() - (i + 1) * 3600000L);
            taken.put(MediaStore.Images.Media.WIDTH, image.getWidth());
            taken.put(MediaStore.Images.Media.HEIGHT, image.getHeight());
            taken.put(MediaStore.Images.Media.SIZE, jpeg.size());
            taken.put(MediaStore.Images.Media.LATITUDE, 40.96);
            taken.put(MediaStore.Images.Media.LONGITUDE, 115.4);
            // Inserts the row, then reads back its DATA column to learn which file path the
            // provider assigned.
            try (Cursor stored = app().getContentResolver().query(app().getContentResolver().insert(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI, taken), new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
                assertTrue(stored.moveToNext());
                File photo = new File(stored.getString(0));
                // The provider only names the path, so its folders are made before the bytes are
                // written.
                photo.getParentFile().mkdirs();
                Files.write(photo.toPath(), jpeg.toByteArray());
                photos.add(photo);
            }
        }
        shadowOf(app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return photos;
    }

    /** Runs the service the app started last, as the system does. */
    static void runService(Class<? extends Service> type) {
        // Takes the next started service. An assertion fails if it is of another type, and each
        // call consumes one start.
        Intent started = shadowOf(app()).getNextStartedService();
        assertEquals(type.getName(), started.getComponent().getClassName());
        if (IntentService.class.isAssignableFrom(type)) {
            // Builds the service, creates it and delivers the start intent with flags 0 and start
            // id 1.
            Robolectric.buildIntentService(type.asSubclass(IntentService.class), started).create().startCommand(0, 1);
        } else {
            Robolectric.buildService(type, started).create().startCommand(0, 1);
        }
    }

    /** An approved uploader picks 3 of the phone's photos at a resort; the queue counts down 3 to 0; they are his uploads. */
    @Test
    public void uploadPhonePhotosToAResortWall() throws Exception {
        Map<String, String> me = photographer("13800007301", "Ann");
        cameraPhotos(3);
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        launch(logIn("13800007301", "snowboard1"));
        // Waits until the app's stored user shows the granted upload status that it loads after
        // login.
        assertTrue(waitFor(() -> LoginManager.getUserLogined(app()).getPhone_upload_status() == 2));
        SnowResortDetailActivity resort = launch(new Intent(app(), SnowResortDetailActivity.class)
                .putExtra(SnowResortDetailActivity.TAG_RESORT_ID, "5b0c2a6e-1f3d-4c1a-9e51-0a7d3c2b9f01"));
        assertTrue(waitFor(() -> !text(resort, R.id.resort_name_text).isEmpty()));
        click(resort, R.id.add_image);
        click(resort, R.id.upload_photo_text);

        PhonePhotoActivity phone = follow(PhonePhotoActivity.class);
        pickPhonePhotos(phone, 3);
        // Off Wi-Fi, the app asks for confirmation before uploading.
        if (!NetWorkUtils.isWifiConnected()) {
            assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.bt_ok).performClick());
        }

        UploadProgressActivity progress = follow(UploadProgressActivity.class);
        // Before the service runs, all 3 picks are waiting in the queue.
        assertEquals("剩余 3 张", text(progress, R.id.overplus_count_text));
        runService(UploadPhotoService.class);
        assertTrue(waitFor(() -> text(progress, R.id.overplus_count_text).equals("剩余 0 张")));
        // The stored queue ends up null or empty.
        assertTrue(waitFor(() -> SaveModelToSP.getUploadPhotoSpInfo() == null || SaveModelToSP.getUploadPhotoSpInfo().isEmpty()));
        click(progress, R.id.right_button);
        UploadedActivity uploaded = follow(UploadedActivity.class);
        assertTrue(waitFor(() -> grid(uploaded.findViewById(R.id.containerUpload), R.id.gv_photos).getChildCount() == 3));
        assertEquals(3, uuids("/api/photos/mine", me).size());
        // The server counts the 3 photos on the wall's phone side.
        assertEquals(3, call("GET", "/api/photos/daily_photos?device=phone&photo_wall_uuid=wall-ski-ranch-1", null, me)
                .getAsJsonObject("data").get("all_photos_count").getAsInt());
    }

    /** Picks the first photos the phone's scan found and confirms the upload. */
    private void pickPhonePhotos(PhonePhotoActivity phone, int count) {
        // Runs the scan service by hand so that the picker's grid fills with the MediaStore
        // photos.
        runService(GetPhonePhotoService.class);
        GridView picks = (GridView) phone.findViewById(R.id.phone_photo_grid);
        // At least as many photos as will be picked must be listed.
        assertTrue(waitFor(() -> picks.getAdapter().getCount() >= count));
        shadowOf(picks).populateItems();
        for (int i = 0; i < count; i++) {
            assertTrue(picks.getChildAt(i).performClick());
        }
        click(phone, R.id.upload_button);
        // Confirms the upload in the dialog that the upload button opens.
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.bt_ok).performClick());
    }

    /** A user without upload rights applies from a resort: the notice, the form with 2 sample photos; it is pending. */
    @Test
    public void applyForPhoneUploadRightsFromAResort() throws Exception {
        // A fresh account has no upload rights, so the resort offers to apply.
        Map<String, String> me = account("13800007401", "snowboard1", "Rider");
        cameraPhotos(2);
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        launch(logIn("13800007401", "snowboard1"));
        SnowResortDetailActivity resort = launch(new Intent(app(), SnowResortDetailActivity.class)
                .putExtra(SnowResortDetailActivity.TAG_RESORT_ID, "5b0c2a6e-1f3d-4c1a-9e51-0a7d3c2b9f01"));
        assertTrue(waitFor(() -> !text(resort, R.id.resort_name_text).isEmpty()));
        click(resort, R.id.add_image);
        click(resort, R.id.upload_photo_text);
        assertEquals(app().getString(R.string.no_power_upload_hint), text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_prompt_content));
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.bt_ok).performClick());

        ApplyNoticeActivity notice = follow(ApplyNoticeActivity.class);
        WebView page = (WebView) notice.findViewById(R.id.webView);
        // Fires the page-finished callback by hand, with the URL the WebView was last asked to
        // load.
        shadowOf(page).getWebViewClient().onPageFinished(page, shadowOf(page).getLastLoadedUrl());
        click(notice, R.id.agree_button);
        ApplyUploadActivity form = follow(ApplyUploadActivity.class);
        type(form, R.id.creator_name_edit, "林雪");
        type(form, R.id.weixin_edit, "linxue");
        click(form, R.id.image_one);
        PhonePhotoActivity phone = follow(PhonePhotoActivity.class);
        pickPhonePhotos(phone, 2);
        // The picker closes after the samples are handed back to the form.
        assertTrue(waitFor(phone::isFinishing));

        click(form, R.id.submit_button);
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.know_button) != null));
        assertEquals(app().getString(R.string.apply_upload_success_hint), text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.hint_text));
        // The notice screen has finished by the time the form is submitted.
        assertTrue(notice.isFinishing());
        String uuid = LoginManager.getUserLogined(app()).getUuid();
        // Status 1 marks the application as pending.
        assertEquals(1, call("GET", "/api/users/" + uuid, null, me).getAsJsonObject("data").getAsJsonObject("user")
                .get("phone_upload_status").getAsInt());
    }

    /** The two sample slots fill in either order: the second slot picked first, then the first; the form is sent. */
    @Test
    public void applyUploadSamplesPickedSecondSlotFirst() throws Exception {
        Map<String, String> me = account("13800007403", "snowboard1", "Rider");
        cameraPhotos(2);
        logIn("13800007403", "snowboard1");
        ApplyUploadActivity form = launch(new Intent(app(), ApplyUploadActivity.class));
        type(form, R.id.creator_name_edit, "林雪");
        // The second sample slot is filled before the first.
        click(form, R.id.image_two);
        PhonePhotoActivity second = follow(PhonePhotoActivity.class);
        pickPhonePhotos(second, 1);
        assertTrue(waitFor(second::isFinishing));
        click(form, R.id.image_one);
        PhonePhotoActivity first = follow(PhonePhotoActivity.class);
        pickPhonePhotos(first, 1);
        assertTrue(waitFor(first::isFinishing));

        click(form, R.id.submit_button);
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.know_button) != null));
        String uuid = LoginManager.getUserLogined(app()).getUuid();
        assertEquals(1, call("GET", "/api/users/" + uuid, null, me).getAsJsonObject("data").getAsJsonObject("user")
                .get("phone_upload_status").getAsInt());
    }

    /** The upload application's computer route: from a resort wall's empty camera tab: the notice, the form with an ID photo; it is pending. */
    @Test
    public void applyForComputerUploadRightsFromAWallsCameraTab() throws Exception {
        // The wall gets a phone-side upload, while its camera tab stays empty.
        upload(photographer("13800007411", "Ann"), "wall-ski-ranch-1", "2026-12-12T09:30");
        Map<String, String> me = account("13800007412", "snowboard1", "Lin");
        shadowOf(app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        launch(logIn("13800007412", "snowboard1"));
        // Before applying, the stored computer-upload status is −1.
        assertTrue(waitFor(() -> LoginManager.getUserLogined(app()).getUser_computer_upload_status() == -1));
        SnowResortDetailActivity resort = launch(new Intent(app(), SnowResortDetailActivity.class)
                .putExtra(SnowResortDetailActivity.TAG_RESORT_ID, "5b0c2a6e-1f3d-4c1a-9e51-0a7d3c2b9f01"));
        assertTrue(waitFor(() -> resort.findViewById(R.id.more_photo_text) != null
                && resort.findViewById(R.id.more_photo_text).getVisibility() == View.VISIBLE));
        assertTrue(((View) resort.findViewById(R.id.more_photo_text).getParent()).findViewById(R.id.one_item_layout).performClick());
        ViewPager devices = (ViewPager) follow(PhotosByDayActivity.class).findViewById(R.id.photos_view_pager);
        // The empty camera tab's button offers to apply for computer uploads.
        assertTrue(waitFor(() -> text(shownPage(devices), R.id.refresh_button).equals("立即申请电脑上传功能")));
        assertTrue(shownPage(devices).findViewById(R.id.refresh_button).performClick());

        ApplyNoticeActivity notice = follow(ApplyNoticeActivity.class);
        WebView page = (WebView) notice.findViewById(R.id.webView);
        shadowOf(page).getWebViewClient().onPageFinished(page, shadowOf(page).getLastLoadedUrl());
        click(notice, R.id.agree_button);
        ComputerPictureUploadActivity form = follow(ComputerPictureUploadActivity.class);
        click(form, R.id.idenfy_image);
        assertTrue(shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(R.id.btn_pick_photo).performClick());
        // Picking a photo starts a system pick intent, which the test answers with a temporary
        // file.
        Intent pick = next();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // A 300x400 JPEG in the cache directory serves as the picked identity photo.
        File id = File.createTempFile("identity", ".jpg", app().getCacheDir());
        ImageIO.write(new BufferedImage(300, 400, BufferedImage.TYPE_INT_RGB), "jpg", id);
        // Returns the file to the form as if a gallery had answered the pick.
        shadowOf(form).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(id)));
        type(form, R.id.name_edit, "林雪");
        type(form, R.id.idenfy_edit, "110101199001011234");
        type(form, R.id.email_edit, "lin@example.com");
        type(form, R.id.resort_edit, "万龙");
        type(form, R.id.camera_edit, "Canon 5D4");
        click(form, R.id.time_text);
        // The time field's popup offers options; the second one is chosen.
        assertTrue(shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(R.id.btn_two).performClick());
        type(form, R.id.content_edit, "从二〇一五年起每个雪季都在崇礼各雪场跟拍朋友和学员，擅长高速连拍与逆光下的人像，作品多次刊登在雪友群和本地杂志上。");
        click(form, R.id.filter_name_text);

        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.know_button) != null));
        String uuid = LoginManager.getUserLogined(app()).getUuid();
        // The status moves from −1 to 0 on both the server and the app's stored user.
        assertEquals(0, call("GET", "/api/users/" + uuid, null, me).getAsJsonObject("data").getAsJsonObject("user")
                .get("user_computer_upload_status").getAsInt());
        assertEquals(0, LoginManager.getUserLogined(app()).getUser_computer_upload_status());
    }
}
