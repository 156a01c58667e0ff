/*
 * Runs the resort screens end to end under Robolectric against the test server reached through
 * `server`. Each test seeds data with call(...) or the server's seed, signs in one fixed rider
 * through signIn, opens a screen (often through openDetail), waits on views with waitFor, and then
 * asserts. The helpers below find a view by its exact text (withText) or by id within an item
 * (inItemOf), fake finger gestures (pullUp, touchOpens), upload tracks over raw HTTP, and read an
 * AMap's markers by reflection. The tests name the seeded resorts directly by uuid and by name, so
 * they depend on that seed.
 */
package com.calvono.huabei.jobs;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Marker;
import com.calvono.huabei.R;
import com.calvono.huabei.model.ResortTicketOrderModel;
import com.calvono.huabei.model.CommentModel;
import com.calvono.huabei.utils.ToggleActivityUtils;
import com.calvono.huabei.views.activity.CareResortListActivity;
import com.calvono.huabei.views.activity.CommentAndStrategyActivity;
import com.calvono.huabei.views.activity.LikeListActivity;
import com.calvono.huabei.views.activity.MainActivity;
import com.calvono.huabei.views.activity.MyResortTicketActivity;
import com.calvono.huabei.views.activity.ResortDynamicActivity;
import com.calvono.huabei.views.activity.ResortLocationActivity;
import com.calvono.huabei.views.activity.ResortTicketActivity;
import com.calvono.huabei.views.activity.SelectPictureActivity;
import com.calvono.huabei.views.activity.ShowTvVideoActivity;
import com.calvono.huabei.views.activity.SkiedRanchActivity;
import com.calvono.huabei.views.activity.SnowCommentActivity;
import com.calvono.huabei.views.activity.SnowCommentDetailActivity;
import com.calvono.huabei.views.activity.SnowResortDetailActivity;
import com.calvono.huabei.views.activity.SnowResortMapActivity;
import com.calvono.huabei.views.activity.WallActivity;
import com.calvono.huabei.views.activity.WeatherListActivity;
import com.calvono.huabei.views.fragment.MainPersonalFragment;
import com.calvono.huabei.views.fragment.ResortListFragment;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import stubserver.Wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The resort jobs, each from the screen the user starts it on. */
public class ResortJobsTest extends AppJobTest {

    /**
     * Home, section 1 lists the resorts; a pull up at the end loads the next page (asked once the location is
     * known), which holds the others; a resort opens its page. The wall (no starter: its helper's intent) lists them too.
     */
    @Test
    public void resortListLoadsPagesAndOpensResort() throws Exception {
        // The last known GPS fix and the fine-location permission are set before sign-in and
        // launch, so the list's next-page request already has a location when the app asks for it.
        Location chongli = new Location(LocationManager.GPS_PROVIDER);
        chongli.setLatitude(40.95);
        chongli.setLongitude(115.41);
        shadowOf((LocationManager) app().getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, chongli);
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // Puts an empty array at ads.kind_start in the server seed before the app is launched, so
        // the launch reads it with no entries.
        server.seed().getAsJsonObject("ads").add("kind_start", new JsonArray());
        signIn();
        launchApp();
        MainActivity main = follow(MainActivity.class);
        ((TabLayout) main.findViewById(R.id.tab_layout)).getTabAt(1).select();
        // resortList looks one level down into each top-level fragment's child fragments for the
        // ResortListFragment's RecyclerView.
        RecyclerView list = resortList(main);
        // The first page holds 5 resorts. Scrolling to position 4, the last of them, triggers the
        // next page, and the count becomes 7.
        assertTrue(waitFor(() -> list.getAdapter().getItemCount() == 5));
        list.smoothScrollToPosition(4);
        assertTrue(waitFor(() -> list.getAdapter().getItemCount() == 7));
        // Seven distinct names out of seven rows means the second page added only resorts that
        // were not already listed.
        assertEquals(7, new HashSet<>(ResortRulesTest.names(list)).size());
        // After the scroll, position 0 may have no bound holder, so the test scrolls back and
        // waits for one before reading its views.
        list.scrollToPosition(0);
        assertTrue(waitFor(() -> list.findViewHolderForAdapterPosition(0) != null));
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("万龙滑雪场", ((TextView) first.findViewById(R.id.name_text)).getText().toString());
        assertEquals("中国 河北", ((TextView) first.findViewById(R.id.location_text)).getText().toString());
        tap(first.findViewById(R.id.all_info_layout));
        // Tapping the row's info layout must start the detail screen with that resort's uuid as
        // the TAG_RESORT_ID extra.
        assertEquals("5b0c2a6e-1f3d-4c1a-9e51-0a7d3c2b9f01",
                next(SnowResortDetailActivity.class).getStringExtra(SnowResortDetailActivity.TAG_RESORT_ID));

        // The wall screen is opened through its helper with main as the context. follow then picks
        // up the screen that the helper started.
        ToggleActivityUtils.toWallActivity(main);   // no starter: its helper's intent
        WallActivity wall = follow(WallActivity.class);
        assertTrue(waitFor(() -> wall.findViewById(R.id.resort_list) != null
                && ((RecyclerView) wall.findViewById(R.id.resort_list)).getAdapter().getItemCount() == 5));
    }

    /** A resort's page shows its name, score and weather; follow flips the button and the server keeps it; share opens the sheet. */
    @Test
    public void resortDetailShowsResortAndFollows() throws Exception {
        signIn();
        // openDetail returns only after the care layout exists and the name text is non-empty, so
        // the texts read next are already loaded.
        SnowResortDetailActivity detail = openDetail("5b0c2a6e-1f3d-4c1a-9e51-0a7d3c2b9f01");
        assertEquals("万龙滑雪场", text(detail, R.id.resort_name_text));
        assertEquals("8.4分", text(detail, R.id.resort_score_text));
        assertTrue(waitFor(() -> detail.findViewById(R.id.weather_layout).getVisibility() == View.VISIBLE));
        // A value such as "-12°" or "3°" matches, and the range text such as "-3°/-15°" is checked
        // the same way.
        assertTrue(text(detail, R.id.current_temp_text).matches("-?\\d+°"));
        assertTrue(text(detail, R.id.temp_scope_text).matches("-?\\d+°/-?\\d+°"));
        click(detail, R.id.care_button);
        // Following swaps the two buttons: cared_button becomes visible and care_button becomes
        // GONE.
        assertTrue(waitFor(() -> detail.findViewById(R.id.cared_button).getVisibility() == View.VISIBLE));
        assertEquals(View.GONE, detail.findViewById(R.id.care_button).getVisibility());
        click(detail, R.id.tel_image);
        // next() with no class takes whatever activity intent was started next. Here that is the
        // platform's dial intent carrying a tel: URI.
        Intent dial = next();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:0313-4711111", dial.getDataString());
        click(detail, R.id.cover_image);
        // Only the path's ending is checked, because the host part of the video URL comes from the
        // server.
        assertTrue(next(ShowTvVideoActivity.class).getStringExtra(ShowTvVideoActivity.TAG_VIDEO_PATH).endsWith("/files/resort_video.mp4"));
        click(detail, R.id.right_button);
        // The share sheet is a PopupWindow, so its showing state is read from Robolectric's latest
        // popup rather than from the activity.
        assertTrue(waitFor(() -> shadowOf(app()).getLatestPopupWindow() != null && shadowOf(app()).getLatestPopupWindow().isShowing()));
    }

    /** The weather card opens the forecast for the resort's coordinates, with hourly rows. */
    @Test
    public void weatherListShowsHourlyForecast() throws Exception {
        signIn();
        SnowResortDetailActivity detail = openDetail("8d4e7f12-6a2b-4d3c-8f90-1b2c3d4e5f02");
        assertTrue(waitFor(() -> detail.findViewById(R.id.weather_layout).getVisibility() == View.VISIBLE));
        click(detail, R.id.weather_layout);
        WeatherListActivity weather = follow(WeatherListActivity.class);
        RecyclerView hours = (RecyclerView) weather.findViewById(R.id.hour_recycler);
        // The forecast screen fills 24 hourly rows. Each row's time reads like "14时" and its
        // temperature like the "-?\d+°" pattern.
        assertTrue(waitFor(() -> hours.getAdapter() != null && hours.getAdapter().getItemCount() == 24));
        assertTrue(text(weather, R.id.temperature_text).matches("-?\\d+°"));
        View firstHour = hours.findViewHolderForAdapterPosition(0).itemView;
        assertTrue(((TextView) firstHour.findViewById(R.id.time_text)).getText().toString().matches("\\d+时"));
        assertTrue(((TextView) firstHour.findViewById(R.id.temperature_text)).getText().toString().matches("-?\\d+°"));
    }

    /** The location link shows the resort with the distance from the user, the drawn route, and navigation. */
    @Test
    public void resortLocationShowsDistanceAndRoute() throws Exception {
        // The user's position is fixed before sign-in so the location screen computes its distance
        // from these coordinates.
        Location beijing = new Location(LocationManager.GPS_PROVIDER);
        beijing.setLatitude(39.9042);
        beijing.setLongitude(116.4074);
        shadowOf((LocationManager) app().getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, beijing);
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        signIn();
        SnowResortDetailActivity detail = openDetail("5b0c2a6e-1f3d-4c1a-9e51-0a7d3c2b9f01");
        click(detail, R.id.location_text);
        ResortLocationActivity location = follow(ResortLocationActivity.class);
        assertEquals("万龙滑雪场", text(location, R.id.name_text));
        assertTrue(waitFor(() -> text(location, R.id.distance_text).equals("距您 145.0 公里")));
        // markers returns the map's own internal list object, not a copy, so the waitFor below
        // sees markers that are added after this call.
        List<Marker> markers = markers(((MapView) location.findViewById(R.id.location_map)).getMap());
        // Three markers in order: index 0 is the resort at latitude 40.96, index 1 is the route's
        // start at the user's 39.9042, and index 2 is the route's end back at the resort.
        assertTrue(waitFor(() -> markers.size() == 3));
        assertEquals(40.96, markers.get(0).getPosition().latitude, 1e-9);
        assertEquals("起点", markers.get(1).getTitle());
        assertEquals(39.9042, markers.get(1).getPosition().latitude, 1e-9);
        assertEquals("终点", markers.get(2).getTitle());
        assertEquals(40.96, markers.get(2).getPosition().latitude, 1e-9);
        // With no map app installed under Robolectric, the navigation button shows the toast that
        // no usable map app exists.
        assertEquals("您的手机尚未安装可使用的地图应用！", toastAfter(() -> click(location, R.id.navigation_button)));
    }

    /**
     * The resort's live map (no starter: its helper's intent) shows the skiers located at the resort, puts one who
     * locates there later on the map, moves the marker as the skier goes, and hides it when the skier leaves.
     */
    @Test
    public void liveMapFollowsSkiersAtTheResort() throws Exception {
        Map<String, String> me = signIn();
        // The channel identifier sent with every locate action names UserLocateChannel for room 1,
        // which is resort 1's live map.
        String resort = json("channel", "UserLocateChannel", "room_id", "1");
        Device bea = device(account("13800001414", "snowboard4", "Bea"));
        bea.perform(resort, "locate", JsonParser.parseString(json("lat", "40.955", "lng", "115.405")).getAsJsonObject());
        // The server is polled until it lists the first skier at ski ranch 1. The map opens only
        // after that, so the skier is among those it loads at start.
        assertTrue(waitFor(() -> {
            try {
                return call("GET", "/api/ski_ranch_users?ski_ranch_id=1", null, me).getAsJsonObject("data").getAsJsonArray("users").size() == 1;
            } catch (IOException e) {
                throw new AssertionError(e);
            }
        }));
        // A bare activity built by Robolectric serves as the context from which the helper starts
        // the live map for resort 1.
        ToggleActivityUtils.toSnowResortMapActivity(Robolectric.buildActivity(Activity.class).setup().get(), 1);
        SnowResortMapActivity live = follow(SnowResortMapActivity.class);
        List<Marker> markers = markers(((MapView) live.findViewById(R.id.ski_map)).getMap());
        assertTrue(waitFor(() -> markers.size() == 1));
        assertEquals("Bea", markers.get(0).getTitle());
        assertEquals(40.955, markers.get(0).getPosition().latitude, 1e-9);
        // The test waits until the socket listener has logged the subscription confirmation. A
        // locate sent before the map is subscribed would never reach it.
        assertTrue(waitFor(() -> ShadowLog.getLogsForTag("SocketMessageLisenter").toString().contains("confirm_subscription")));
        Device skier = device(account("13800001413", "snowboard3", "Powder"));
        // The locate is sent again on every poll until a second marker exists with a position, so
        // a message that arrives too early cannot stall the test.
        assertTrue(waitFor(() -> {
            skier.perform(resort, "locate", JsonParser.parseString(json("lat", "40.961", "lng", "115.401")).getAsJsonObject());
            return markers.size() == 2 && markers.get(1).getPosition() != null;
        }));
        assertTrue(markers.get(1).isVisible());
        // A marker for a skier who arrives later is titled with the nickname followed by "&" and
        // more text. Only the prefix is checked.
        assertTrue(markers.get(1).getTitle().startsWith("Powder&"));
        skier.perform(resort, "locate", JsonParser.parseString(json("lat", "40.97", "lng", "115.41")).getAsJsonObject());
        // A new locate from the same device moves the existing marker to exactly 40.97, 115.41
        // instead of adding a third one.
        assertTrue(waitFor(() -> markers.get(1).getPosition().latitude == 40.97 && markers.get(1).getPosition().longitude == 115.41));
        // Closing the skier's socket is the leave event: the marker stays in the list but becomes
        // invisible.
        skier.close();
        assertTrue(waitFor(() -> !markers.get(1).isVisible()));
    }

    /**
     * A resort's reviews list, and its strategies tab the stories tagged with it; a review's detail takes a reply
     * (shown first), likes, and lists its likers.
     */
    @Test
    public void reviewsListDetailReplyAndLikes() throws Exception {
        Map<String, String> powder = account("13800001410", "snowboard0", "Powder");
        String review = "雪道压得很平，缆车排队不到五分钟，值得再来。";
        // The review is posted by another account on resort 2, the same resort whose uuid is
        // opened below.
        call("POST", "/api/ski_ranches/2/comment", json("traffic_star", "4", "ski_slope_star", "5", "content", review), powder);
        call("POST", "/api/stories", json("title", "北大壶粉雪攻略", "status", "0", "category", "1", "ski_ranch_ids", "2"), powder);
        // Eight fresh accounts, with phone numbers built by appending 1 to 8, each like common
        // comment 1, which is the review just posted. The detail then starts at "赞8".
        for (int i = 1; i <= 8; i++) {
            call("POST", "/api/likes/new_create", json("like_able_type", "common_comments", "like_able_id", "1"),
                    account("1380000142" + i, "snowboard" + i, "Liker" + i));
        }
        signIn();
        SnowResortDetailActivity detail = openDetail("8d4e7f12-6a2b-4d3c-8f90-1b2c3d4e5f02");
        click(detail, R.id.comment_travels_layout);
        CommentAndStrategyActivity reviews = follow(CommentAndStrategyActivity.class);
        // withText walks the whole decor view, so the review is found wherever the list puts it.
        assertTrue(waitFor(() -> withText(reviews.getWindow().getDecorView(), review) != null));
        assertTrue(withText(reviews.getWindow().getDecorView(), "Powder") != null);
        ((TabLayout) reviews.findViewById(R.id.tab_bar)).getTabAt(1).select();
        assertTrue(waitFor(() -> withText(reviews.getWindow().getDecorView(), "北大壶粉雪攻略") != null));
        // inItemOf climbs from the review's text view to the nearest ancestor that contains
        // all_layout, which is that review's row, and taps it.
        tap(inItemOf(withText(reviews.getWindow().getDecorView(), review), R.id.all_layout));
        SnowCommentDetailActivity comment = follow(SnowCommentDetailActivity.class);
        assertTrue(waitFor(() -> text(comment, R.id.content_text).equals(review)));
        assertEquals("赞8", text(comment, R.id.like_count_text_2));

        type(comment, R.id.comment_edit, "同意，粉雪也很棒");
        click(comment, R.id.comment_button);
        ListView replies = (ListView) comment.findViewById(R.id.comment_list);
        // Waiting for the first reply before typing the second keeps the two posts in order, so
        // the newer one can be checked at the top.
        assertTrue(waitFor(() -> replies.getAdapter().getCount() == 1));   // the reply shows before the next is typed
        type(comment, R.id.comment_edit, "下周还去");
        click(comment, R.id.comment_button);
        assertTrue(waitFor(() -> replies.getAdapter().getCount() == 2));
        // Replies are listed newest first: the second reply is at adapter position 0.
        assertEquals("下周还去", ((CommentModel) replies.getAdapter().getItem(0)).getContent());

        click(comment, R.id.like_layout);
        // The user's own like turns 8 into 9, both in the header count and in click_like_text.
        assertTrue(waitFor(() -> text(comment, R.id.like_count_text_2).equals("赞9")));
        assertEquals("9", text(comment, R.id.click_like_text));
        GridView likers = (GridView) comment.findViewById(R.id.like_gridview);
        // The liker grid holds one portrait per like, which makes 9. Child 8, the last of them,
        // opens the like list.
        assertTrue(waitFor(() -> likers.getChildCount() == 9));
        tap(likers.getChildAt(8).findViewById(R.id.portrait_imageview));
        LikeListActivity likeList = follow(LikeListActivity.class);
        ListView likes = ((PullToRefreshListView) likeList.findViewById(R.id.like_list)).getRefreshableView();
        assertTrue(waitFor(() -> withText(likes, "Liker1") != null));
    }

    /** A review with six star ratings, text and a gallery photo is posted; it shows with its photo, and the score moves. */
    @Test
    public void writeReviewWithStarsAndPhoto() throws Exception {
        // One 640 by 480 image named slope.png is put in the device gallery, so it is the only
        // photo the picker offers.
        galleryPhoto("slope.png", 640, 480);
        signIn();
        SnowResortDetailActivity detail = openDetail("e7f6a5b4-3c2d-4e1f-8a9b-3c4d5e6f7a04");
        // The score before the new review is 8.0, and it is compared with the score after the
        // review at the end.
        assertEquals("8.0分", text(detail, R.id.resort_score_text));
        click(detail, R.id.add_image);
        click(detail, R.id.add_comment_text);
        SnowCommentActivity write = follow(SnowCommentActivity.class);

        click(write, R.id.add_image);
        SelectPictureActivity gallerySreen = follow(SelectPictureActivity.class);
        GridView photos = (GridView) gallerySreen.findViewById(R.id.native_photo_gridview);
        // The view for adapter position 0 is built and clicked directly, which selects the only
        // gallery photo without laying out the grid.
        photos.getAdapter().getView(0, null, photos).performClick();
        // In the picker, filter_name_text confirms the choice. The write screen then shows its
        // image grid with the photo.
        click(gallerySreen, R.id.filter_name_text);
        assertTrue(waitFor(() -> write.findViewById(R.id.image_grid).getVisibility() == View.VISIBLE));
        // Each of the six rating grids gets a click on its item at position 4, the fifth one. The
        // view, position and id passed are the ones the adapter builds for that position.
        for (int grid : new int[]{R.id.one_star_grid, R.id.two_star_grid, R.id.three_star_grid, R.id.four_star_grid,
                R.id.five_star_grid, R.id.six_star_grid}) {
            GridView stars = (GridView) write.findViewById(grid);
            stars.performItemClick(stars.getAdapter().getView(4, null, stars), 4, 4);
        }
        String review = "夜场灯光很亮，初级道适合带孩子练习，食堂也不错。";
        type(write, R.id.comment_edit, review);
        // On the write screen the same filter_name_text id submits the review, and the screen
        // finishes once the post is done.
        click(write, R.id.filter_name_text);
        assertTrue(waitFor(write::isFinishing));

        // The detail is opened again so the score is read fresh from the server. The review's
        // ratings move it from 8.0 to 8.3.
        SnowResortDetailActivity again = openDetail("e7f6a5b4-3c2d-4e1f-8a9b-3c4d5e6f7a04");
        assertEquals("8.3分", text(again, R.id.resort_score_text));
        click(again, R.id.comment_travels_layout);
        CommentAndStrategyActivity reviews = follow(CommentAndStrategyActivity.class);
        assertTrue(waitFor(() -> withText(reviews.getWindow().getDecorView(), review) != null));
        // The posted review's row has a picture grid whose adapter holds exactly the one uploaded
        // photo.
        GridView pictures = (GridView) inItemOf(withText(reviews.getWindow().getDecorView(), review), R.id.comment_pic_gridview);
        assertEquals(1, pictures.getAdapter().getCount());
    }

    /** Pulling past the end of a resort's page opens its circle: the posts tagged with that resort only. */
    @Test
    public void resortCircleListsItsPosts() throws Exception {
        Map<String, String> powder = account("13800001411", "snowboard1", "Powder");
        // Two posts by another account, one tagged with resort 1 and one with resort 2. The circle
        // of resort 1 must show only the first.
        call("POST", "/api/act_photos", json("image_path", "/files/ad_start.png", "width", "72", "height", "128",
                "desc", "万龙今天粉雪", "ski_ranch_ids", "1"), powder);
        call("POST", "/api/act_photos", json("image_path", "/files/ad_start.png", "width", "72", "height", "128",
                "desc", "北大壶排队半小时", "ski_ranch_ids", "2"), powder);
        signIn();
        SnowResortDetailActivity detail = openDetail("5b0c2a6e-1f3d-4c1a-9e51-0a7d3c2b9f01");
        RecyclerView content = (RecyclerView) detail.findViewById(R.id.content_recycler);
        // The detail's content is scrolled to its last item, and the test waits until it cannot
        // scroll further down, so the pull up below starts at the end.
        content.scrollToPosition(content.getAdapter().getItemCount() - 1);
        assertTrue(waitFor(() -> !content.canScrollVertically(1)));
        pullUp(detail.findViewById(R.id.refresh));
        ResortDynamicActivity circle = follow(ResortDynamicActivity.class);
        assertEquals("万龙滑雪场动态", text(circle, R.id.theme_name_text));
        View list = circle.findViewById(R.id.resort_dynamic_list);
        assertTrue(waitFor(() -> withText(list, "万龙今天粉雪") != null));
        assertEquals(null, withText(list, "北大壶排队半小时"));
    }

    /** Drags up across the view, as a finger pulling the content up past its end. */
    static void pullUp(View view) {
        // The drag starts at 80% of the view's height and moves up 60 px every 10 ms for ten
        // moves. For a 1000 px view it goes from 800 down to 200, where it lifts at t+120.
        float x = view.getWidth() / 2f;
        float y = view.getHeight() * 0.8f;
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, x, y - 60 * i, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x, y - 600, 0));
    }

    /**
     * A finger on the view's middle, through its screen's window, lifted after holdMs, and the view's pressed look gone;
     * whether a screen was started.
     */
    static boolean touchOpens(View view, long holdMs) {
        // Idling first lets pending work start any activity now, so the intent noted in before is
        // not one from an earlier step.
        shadowOf(Looper.getMainLooper()).idle();
        Intent before = shadowOf(app()).peekNextStartedActivity();
        // A view that is hidden or not yet laid out would get the touch at the wrong point, so the
        // test fails early with the view named.
        assertTrue("not shown: " + view, view.isShown() && view.getWidth() > 0 && view.getHeight() > 0);
        int[] at = new int[2];
        // Coordinates are taken in the window and the events are sent to the root view, so the
        // touch travels the real dispatch path, including any parent that intercepts it.
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // The main looper is advanced by holdMs while the finger is down. 0 gives a tap, and 1000
        // passes the platform's long-press timeout, so the long-press callback runs first.
        shadowOf(Looper.getMainLooper()).idleFor(holdMs, TimeUnit.MILLISECONDS);
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        // Idling for the pressed-state duration lets the view's delayed unpress and its click run
        // before the result is read.
        shadowOf(Looper.getMainLooper()).idleFor(ViewConfiguration.getPressedStateDuration(), TimeUnit.MILLISECONDS);
        // The next started activity is compared by reference with the one noted before the touch.
        // A different intent means this touch started a screen.
        return shadowOf(app()).peekNextStartedActivity() != before;
    }

    /**
     * Me lists the followed resorts; a finger on a row's stars opens the resort; a long press asks, opening nothing,
     * and unfollows it: the list loses it.
     */
    @Test
    public void followedResortsListAndUnfollow() throws Exception {
        server.seed().getAsJsonObject("ads").add("kind_start", new JsonArray());
        Map<String, String> me = signIn();
        // The user follows resorts 3 and 6 through the server before launch, so Me's list starts
        // with exactly these two.
        call("POST", "/api/ski_ranch_follows", json("ski_ranch_id", "3"), me);
        call("POST", "/api/ski_ranch_follows", json("ski_ranch_id", "6"), me);
        launchApp();
        MainActivity main = follow(MainActivity.class);
        main.findViewById(R.id.btnPersonalMain).performClick();
        assertTrue(waitFor(() -> main.findViewById(R.id.my_care_resort_layout) != null));
        click(main, R.id.my_care_resort_layout);
        CareResortListActivity cared = follow(CareResortListActivity.class);
        RecyclerView list = (RecyclerView) cared.findViewById(R.id.resort_list);
        assertTrue(waitFor(() -> list.getAdapter().getItemCount() == 2 && list.findViewHolderForAdapterPosition(0) != null));
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("亚布力滑雪场", ((TextView) first.findViewById(R.id.name_text)).getText().toString());
        // A hold of 0 is a plain tap on the star grid. It must reach the row and open the resort,
        // which next() then takes from the queue.
        assertTrue(touchOpens(first.findViewById(R.id.comment_grid), 0));   // a finger on the stars opens the row
        next(SnowResortDetailActivity.class);
        // A 1000 ms hold is a long press. It must start nothing and only show the confirm dialog,
        // whose OK then unfollows.
        assertFalse(touchOpens(first.findViewById(R.id.all_info_layout), 1000));
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.bt_ok).performClick());
        assertTrue(waitFor(() -> list.getAdapter().getItemCount() == 1));
        // After the unfollow the remaining row, the other followed resort, moves to position 0.
        assertTrue(waitFor(() -> list.findViewHolderForAdapterPosition(0) != null && ((TextView) list.findViewHolderForAdapterPosition(0)
                .itemView.findViewById(R.id.name_text)).getText().toString().equals("松花湖滑雪场")));
    }

    /** Me lists the resorts the user's uploaded tracks were skied at; the resort's page counts them. */
    @Test
    public void skiedResortsFromUploadedTracks() throws Exception {
        server.seed().getAsJsonObject("ads").add("kind_start", new JsonArray());
        Map<String, String> me = signIn();
        // Two tracks for this user, one near resort 1 of 12000 m and one near resort 2 of 8000 m,
        // plus a 20000 m track by another rider near resort 1. Resort 1 then counts 2 people and
        // 12000 + 20000 = 32000 m, shown as "32.00 公里".
        uploadTrack(me, 40.96, 115.40, 12000);
        uploadTrack(me, 43.41, 126.59, 8000);
        uploadTrack(account("13800001412", "snowboard2", "Powder"), 40.95, 115.41, 20000);
        launchApp();
        MainActivity main = follow(MainActivity.class);
        main.findViewById(R.id.btnPersonalMain).performClick();
        assertTrue(waitFor(() -> main.findViewById(R.id.my_snow_pack_layout) != null));
        View meTab = null;
        // Of the main screen's fragments, the view of the last MainPersonalFragment is kept,
        // because the ternary keeps the earlier value for any other fragment.
        for (Fragment tab : main.getSupportFragmentManager().getFragments()) {
            meTab = tab instanceof MainPersonalFragment ? tab.getView() : meTab;
        }
        TextView name = (TextView) meTab.findViewById(R.id.name_text);
        // A non-empty name shows the Me tab has loaded the profile before its skied-resorts entry
        // is clicked.
        assertTrue(waitFor(() -> !name.getText().toString().isEmpty()));
        assertTrue(meTab.findViewById(R.id.my_snow_pack_layout).performClick());
        SkiedRanchActivity skied = follow(SkiedRanchActivity.class);
        assertTrue(waitFor(() -> withText(skied.getWindow().getDecorView(), "北大壶滑雪场") != null));
        assertTrue(withText(skied.getWindow().getDecorView(), "万龙滑雪场") != null);

        SnowResortDetailActivity detail = openDetail("5b0c2a6e-1f3d-4c1a-9e51-0a7d3c2b9f01");
        assertEquals("记录总人数：2 人", text(detail, R.id.record_people_count_text));
        assertEquals("记录总里程：32.00 公里", text(detail, R.id.total_ski_text));
        assertEquals("排行榜（本月）", text(detail, R.id.text_one));
    }

    /**
     * The start time is as many seconds before now as the track has metres. For 12000 m that is
     * 12000 s, or 3 h 20 min, ago.
     */
    private static void uploadTrack(Map<String, String> session, double lat, double lng, int metres) throws Exception {
        uploadTrack(session, System.currentTimeMillis() / 1000 - metres, lat, lng, metres);
    }

    /** Uploads a track skied here from that time (its summary, then its file of GPS lines), as the app's track upload does. */
    static void uploadTrack(Map<String, String> session, long startAt, double lat, double lng, int metres) throws Exception {
        // The track summary is posted first. The server's reply gives the URL to which the GPS
        // file is then uploaded.
        String file = call("POST", "/api/tracks", json("start_at", String.valueOf(startAt),
                "ski_distance_meter", String.valueOf(metres)), session).getAsJsonObject("data").get("upload_file_url").getAsString();
        HttpURLConnection c = (HttpURLConnection) new URL(file).openConnection();
        c.setRequestMethod("POST");
        // Each session entry is sent as a request header, so the map returned by account is a set
        // of header names and values.
        session.forEach(c::setRequestProperty);
        c.setRequestProperty("Content-Type", "multipart/form-data; boundary=track");
        c.setDoOutput(true);
        // The uploaded file holds this one GPS line twice at the given latitude and longitude.
        // Only the position and the distance posted above are varied by the callers.
        String line = lat + "," + lng + ",20,1800,0,0,0,0,0,0,0,0,0,0,0\n";
        try (OutputStream out = c.getOutputStream()) {
            // The multipart body uses the boundary "track", declared in the Content-Type header
            // above, with a single part named track[attachment].
            out.write(("--track\r\nContent-Disposition: form-data; name=\"track[attachment]\"; filename=\"t.txt\"\r\n\r\n"
                    + line + line + "\r\n--track--\r\n").getBytes(StandardCharsets.UTF_8));
        }
        // Reading the response code sends the request. Anything but 200 fails the test.
        assertEquals(200, c.getResponseCode());
    }

    /**
     * The resort's ticket entry opens the ticket H5 with the user's session; an order the H5 makes is paid through
     * its Alipay link (paid by the test), the order page loads, and Me lists the order, which a long press deletes.
     */
    @Test
    public void ticketOrderPaidListedAndDeleted() throws Exception {
        // As in the other Me tests, ads.kind_start is set to an empty array before launchApp.
        server.seed().getAsJsonObject("ads").add("kind_start", new JsonArray());
        Map<String, String> me = signIn();
        SnowResortDetailActivity detail = openDetail("5b0c2a6e-1f3d-4c1a-9e51-0a7d3c2b9f01");
        assertEquals("万龙全天滑雪票", text(detail, R.id.ticket_title_text));
        // The ticket price of 380 is per ticket. The order made below for 2 tickets is listed
        // later as 760.0.
        assertEquals("380", text(detail, R.id.ticket_price_text));
        click(detail, R.id.ticket_layout);
        ResortTicketActivity tickets = follow(ResortTicketActivity.class);
        WebView page = tickets.findViewById(R.id.webView);
        // The loaded URL up to its "&client=" parameter must be the ticket list URL with the saved
        // session token as access-token.
        assertEquals(ResortTicketActivity.TICKET_LIST_URL + "?access-token=" + pref("save_request_token_info"),
                shadowOf(page).getLastLoadedUrl().substring(0, shadowOf(page).getLastLoadedUrl().indexOf("&client=")));
        assertTrue(shadowOf(page).getLastLoadedUrl().startsWith("https://"));

        // The order is made straight on the server, standing for what the H5 page would do. Its
        // reply carries the order id and the alipay_res string.
        JsonObject made = call("POST", "/api/wl_ticket_orders", json("ski_ranch_id", "1", "quantity", "2"), me).getAsJsonObject("data");
        int orderId = made.getAsJsonObject("order").get("id").getAsInt();
        // Wallet.pay settles the server's last trade, so the order is already paid when the app
        // handles the link.
        Wallet.pay(server, server.lastTrade());
        String link = "huabei://alipay?orderID=" + orderId + "&" + made.get("alipay_res").getAsString();
        assertEquals("支付成功", toastAfter(() -> shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, link)));
        assertTrue(waitFor(() -> shadowOf(page).getLastLoadedUrl().startsWith(ResortTicketActivity.TAG_WXP_SUCCESS_URL + orderId + "&")));
        assertTrue(shadowOf(page).getLastLoadedUrl().startsWith("https://"));

        launchApp();
        MainActivity main = follow(MainActivity.class);
        main.findViewById(R.id.btnPersonalMain).performClick();
        assertTrue(waitFor(() -> main.findViewById(R.id.my_resort_ticket_layout) != null));
        click(main, R.id.my_resort_ticket_layout);
        MyResortTicketActivity mine = follow(MyResortTicketActivity.class);
        View orders = mine.findViewById(R.id.ticket_view_pager);
        assertTrue(waitFor(() -> withText(orders, "万龙全天滑雪票") != null));
        assertEquals("待使用", ((TextView) inItemOf(withText(orders, "万龙全天滑雪票"), R.id.status_text)).getText().toString());
        assertEquals("760.0", ((TextView) inItemOf(withText(orders, "万龙全天滑雪票"), R.id.price_text)).getText().toString());
        // The no_layout view is captured now, from the order's row ancestors. It becomes visible
        // once the list is empty after the delete.
        View allTab = inItemOf(withText(orders, "万龙全天滑雪票"), R.id.no_layout);
        // A 1000 ms long press on the order starts nothing and shows the delete confirmation. Its
        // OK removes the order.
        assertFalse(touchOpens(inItemOf(withText(orders, "万龙全天滑雪票"), R.id.ticket_order_layout), 1000));
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.bt_ok).performClick());
        assertTrue(waitFor(() -> allTab.getVisibility() == View.VISIBLE));
        // The deletion reached the server: its order list for this user is empty.
        assertEquals(0, call("GET", "/api/wl_ticket_orders", null, me).getAsJsonObject("data").getAsJsonArray("orders").size());
    }

    /** The ticket orders paged on to a second page and come back to list each order once. */
    @Test
    public void ticketOrdersListedOnceAfterComingBack() throws Exception {
        Map<String, String> me = signIn();
        // Six orders against a first page of five, so exactly one order arrives with the second
        // page.
        for (int i = 0; i < 6; i++) {
            call("POST", "/api/wl_ticket_orders", json("ski_ranch_id", "1", "quantity", "1"), me);
        }
        MyResortTicketActivity mine = launch(new Intent(app(), MyResortTicketActivity.class));
        View tab = mine.getSupportFragmentManager().getFragments().get(0).getView();
        PullToRefreshListView list = (PullToRefreshListView) tab.findViewById(R.id.ticket_list);
        ListView rows = list.getRefreshableView();
        assertTrue(waitFor(() -> orderIds(rows).size() == 5));
        // Selecting the second-to-last row and waiting until the last row is visible puts the list
        // at its end, where pullUp asks for the next page.
        rows.setSelection(rows.getCount() - 2);
        assertTrue(waitFor(() -> rows.getLastVisiblePosition() == rows.getCount() - 1));
        pullUp(list);
        assertTrue(waitFor(() -> orderIds(rows).size() == 6));

        // Coming back to the screen reloads the list. The progress bar going away marks the reload
        // as done before the ids are read.
        backTo(mine);
        assertTrue(waitFor(() -> tab.findViewById(R.id.progress_bar).getVisibility() == View.GONE));
        List<Integer> ids = orderIds(rows);
        // A set smaller than the list means some order id appears twice. The message shows the ids
        // for diagnosis.
        assertEquals("an order listed twice: " + ids, new HashSet<>(ids).size(), ids.size());
    }

    private static List<Integer> orderIds(ListView rows) {
        List<Integer> ids = new ArrayList<>();
        // A missing adapter gives an empty list. Items that are not OrdersBean are skipped, so
        // only order rows are counted.
        for (int i = 0; rows.getAdapter() != null && i < rows.getAdapter().getCount(); i++) {
            if (rows.getAdapter().getItem(i) instanceof ResortTicketOrderModel.DataBean.OrdersBean) {
                ids.add(((ResortTicketOrderModel.DataBean.OrdersBean) rows.getAdapter().getItem(i)).getId());
            }
        }
        return ids;
    }

    @SuppressWarnings("unchecked")
    private static List<Marker> markers(AMap map) throws Exception {
        // AMap keeps its markers in a private field named markers, read here by reflection.
        Field markers = AMap.class.getDeclaredField("markers");
        markers.setAccessible(true);
        return (List<Marker>) markers.get(map);
    }

    private Map<String, String> signIn() throws Exception {
        // Every test signs in the same rider. The returned session map is used to make server
        // calls as that rider.
        Map<String, String> session = account("13800001402", "snowboard2", "Rider");
        logIn("13800001402", "snowboard2");
        return session;
    }

    private SnowResortDetailActivity openDetail(String uuid) {
        SnowResortDetailActivity detail = launch(new Intent(app(), SnowResortDetailActivity.class)
                .putExtra(SnowResortDetailActivity.TAG_RESORT_ID, uuid));
        // The screen counts as ready once care_layout exists and the resort name is filled, which
        // means the detail request has returned.
        assertTrue(waitFor(() -> detail.findViewById(R.id.care_layout) != null && !text(detail, R.id.resort_name_text).isEmpty()));
        return detail;
    }

    /** The first view under root showing exactly this text, or null. */
    static View withText(View root, String text) {
        // The search is depth-first and in child order, matching the whole text exactly. A view
        // that only contains the text does not match.
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text)) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The view with this id in the list item (or other parent) holding the given view. */
    static View inItemOf(View view, int id) {
        // The view itself is checked first, then each ancestor up the parent chain. The first one
        // whose subtree has the id supplies that view.
        for (View v = view; v != null; v = (View) v.getParent()) {
            if (v.findViewById(id) != null) {
                return v.findViewById(id);
            }
        }
        // If no ancestor up to the top of the parent chain holds the id, the search fails with
        // this error.
        throw new AssertionError("no such view around");
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    static RecyclerView resortList(MainActivity main) {
        // Only one level of nesting is searched: the resort list sits in a child fragment of one
        // of the main screen's fragments.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            for (Fragment child : f.getChildFragmentManager().getFragments()) {
                if (child instanceof ResortListFragment) {
                    return (RecyclerView) child.getView().findViewById(R.id.resort_list);
                }
            }
        }
        // Reached when no child fragment is a ResortListFragment, for instance if the tab's
        // fragment is not yet attached.
        throw new AssertionError("no resort list");
    }

    /** A review's detail, closed, leaves its reply list's adapter off the event bus. */
    @Test
    public void closedReviewDetailLeavesItsRepliesOffTheBus() throws Exception {
        String review = "雪道压得很平，缆车排队不到五分钟，值得再来。";
        call("POST", "/api/ski_ranches/2/comment", json("traffic_star", "4", "ski_slope_star", "5", "content", review),
                account("13800001410", "snowboard0", "Powder"));
        signIn();
        SnowCommentDetailActivity comment = launch(new Intent(app(), SnowCommentDetailActivity.class)
                .putExtra(SnowCommentDetailActivity.TAG_COMMENT_ID, 1)
                .putExtra(SnowCommentDetailActivity.TAG_RESORT_ID, "8d4e7f12-6a2b-4d3c-8f90-1b2c3d4e5f02"));
        assertTrue(waitFor(() -> text(comment, R.id.content_text).equals(review)));
        // The bus-registered adapters under the detail's views are collected while the screen is
        // open. The non-empty check makes sure the final assertion tests at least one.
        List<Object> held = TeachJobsTest.adaptersOnBus(comment.getWindow().getDecorView());
        assertFalse(held.isEmpty());
        // Back is pressed, and the test waits until the activity is destroyed, so any teardown
        // that unregisters from the bus has already run.
        comment.onBackPressed();
        assertTrue(waitFor(comment::isDestroyed));
        // TeachJobsTest.onBus must be false for every adapter captured before the close.
        assertTrue("the bus still holds the closed detail's reply adapter", held.stream().noneMatch(TeachJobsTest::onBus));
    }
}
