/*
 * Drives the app's dynamic feed end to end under Robolectric. Each test seeds the backend through
 * call and the account and post helpers, opens the screen a user would start from, and works its
 * views by click, tap, type and raw touch events. It then asserts on list rows, texts, toasts and
 * the intents that start the next screen. Screens chain through follow, which yields the next
 * activity of the given class, and next, which yields only its intent for a later launch. server
 * and session() come from DynamicTabTest; pickAndTrimClip serves both clip-publishing tests, and
 * pullUp drives load-more in both paging tests.
 */
package com.calvono.huabei.jobs;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import com.calvono.huabei.R;
import com.calvono.huabei.model.DyListTypeModel;
import com.calvono.huabei.model.DynamicModel;
import com.calvono.huabei.model.NativePhotoModel;
import com.calvono.huabei.utils.ToggleActivityUtils;
import com.calvono.huabei.views.activity.AgreementListActivity;
import com.calvono.huabei.views.activity.ArticleDetailActivity;
import com.calvono.huabei.views.activity.DyMessageActivity;
import com.calvono.huabei.views.activity.DyPhotoScanActivity;
import com.calvono.huabei.views.activity.DyRepeatActivity;
import com.calvono.huabei.views.activity.DynamicDetailActivity;
import com.calvono.huabei.views.activity.DynamicSearchActivity;
import com.calvono.huabei.views.activity.EditTextActivity;
import com.calvono.huabei.views.activity.EditTextInfoActivity;
import com.calvono.huabei.views.activity.ImportVideoActivity;
import com.calvono.huabei.views.activity.MainActivity;
import com.calvono.huabei.views.activity.PreviewVideoActivity;
import com.calvono.huabei.views.activity.PublishCommentActivity;
import com.calvono.huabei.views.activity.PublishDynamicActivity;
import com.calvono.huabei.views.activity.PublishRemindActivity;
import com.calvono.huabei.views.activity.PublishStoryActivity;
import com.calvono.huabei.views.activity.PublishStorySubActivity;
import com.calvono.huabei.views.activity.SelectPictureActivity;
import com.calvono.huabei.views.activity.SelectVideoActivity;
import com.calvono.huabei.views.activity.StickLabelActivity;
import com.calvono.huabei.views.activity.StoryDetailActivity;
import com.calvono.huabei.views.activity.StoryDraftActivity;
import com.calvono.huabei.views.activity.StoryTrailActivity;
import com.calvono.huabei.views.activity.TestLabelActivity;
import com.calvono.huabei.views.activity.TopicDetailActivity;
import com.calvono.huabei.views.customview.StickLabel.LabelView;
import com.calvono.huabei.views.fragment.DyAllSearchFragment;
import com.calvono.huabei.views.fragment.MainDynamicFragment;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import cn.jpush.android.api.JPushInterface;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The dynamic feed jobs, each from the screen the user starts it on. */
public class DynamicJobsTest extends DynamicTabTest {

    /** The tab shows the feed with the hot topics; choosing the "图片" category reloads it with photo posts only. */
    @Test
    public void browseFeedByCategory() throws Exception {
        // The rider makes two photo posts, only the first tagged #粉雪#, plus one repost of activity
        // id 1 with its own text, so the unfiltered feed holds three items.
        Map<String, String> rider = account("13800001701", "snowboard1", "Rider");
        photoPost(rider, "first tracks", "#粉雪#");
        photoPost(rider, "bluebird day", "");
        call("POST", "/api/activities", json("activityable_id", "1", "desc", "look at this"), rider);

        MainDynamicFragment tab = openDynamicTab("13800001702");
        View root = tab.getView();
        // Feed index 0 is the tab's main list; its count of three shows the repost is listed as an
        // item of its own.
        ListView list = feed(tab, 0);
        assertTrue(waitFor(() -> list.getAdapter().getCount() == 3));
        GridView topics = (GridView) root.findViewById(R.id.hot_topic_grid);
        assertTrue(waitFor(() -> topics.getAdapter() != null && topics.getAdapter().getCount() > 0));

        // Tapping the category header opens the category grid; the click at position 7 is checked
        // by the next assertion, which expects the header label to read 图片.
        tap(root.findViewById(R.id.one_type_layout));
        GridView types = (GridView) root.findViewById(R.id.one_type_grid);
        types.performItemClick(null, 7, 7);
        assertEquals("图片", ((TextView) root.findViewById(R.id.one_type_text)).getText().toString());
        // With 图片 chosen only the two photo posts remain, and row 0 is bluebird day, the later of
        // the two.
        assertTrue(waitFor(() -> list.getAdapter().getCount() == 2));
        assertEquals("bluebird day", item(list, 0).getDesc());
        // The header is reopened for a second pick from the same grid.
        tap(root.findViewById(R.id.one_type_layout));
        // The 文章 entry is found by name in the grid's adapter rather than by a fixed index; the
        // loop has no bound, so the grid must hold an entry with that name.
        int articles = 0;
        while (!"文章".equals(((DyListTypeModel) types.getAdapter().getItem(articles)).name)) {
            articles++;
        }
        types.performItemClick(null, articles, articles);
        // View.findViewById searches a view and its descendants, so climbing parents from the list
        // stops at the first ancestor that holds the empty-state layout; such an ancestor must
        // exist.
        View page = list;
        while (page.findViewById(R.id.no_layout) == null) {
            page = (View) page.getParent();
        }
        // The rider posted no articles, so the empty-state layout must cover the list.
        assertCovers(page.findViewById(R.id.no_layout), list);

        // A JPush custom message is broadcast to this package only; its extra is JSON whose data
        // field is an escaped JSON string with action Activity and count 2, which must appear on
        // the strip as 2条.
        app().sendBroadcast(new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED).setPackage(app().getPackageName())
                .putExtra(JPushInterface.EXTRA_EXTRA, "{\"data\":\"{\\\"action\\\":\\\"Activity\\\",\\\"count\\\":2}\"}"));
        assertTrue(waitFor(() -> "2条".equals(((TextView) root.findViewById(R.id.remind_count_text)).getText().toString())));
        assertEquals(View.VISIBLE, root.findViewById(R.id.remind_layout).getVisibility());
        // Tapping the visible reminder strip must start DyMessageActivity.
        tap(root.findViewById(R.id.remind_layout));
        next(DyMessageActivity.class);
    }

    /** Two comments on my post are 2 unread reminders; the tab shows them on its strip when it opens. */
    @Test
    public void unreadRemindersShowWhenTheTabOpens() throws Exception {
        // Fan comments twice on Me's only post, and both comments must show as unread reminders
        // for Me.
        Map<String, String> mine = account("13800001703", "snowboard1", "Me");
        Map<String, String> fan = account("13800001704", "snowboard1", "Fan");
        photoPost(mine, "powder", "");
        // The post id is read from data.activities[0].id of Me's own list; Me has one post, so
        // that entry is the photo just made.
        String post = call("GET", "/api/activities/mine", null, mine).getAsJsonObject("data").getAsJsonArray("activities")
                .get(0).getAsJsonObject().get("id").getAsString();
        call("POST", "/api/comments", json("activity_id", post, "desc", "nice"), fan);
        call("POST", "/api/comments", json("activity_id", post, "desc", "wow"), fan);
        // The app is launched logged in and the tab opened by its main-screen button, so no push
        // is involved: the count must be loaded when the tab first shows.
        MainActivity main = launch(logIn("13800001703", "snowboard1"));
        main.findViewById(R.id.btnDynamicMain).performClick();
        // The fragment may not exist right after the click, so the test waits for it before
        // reading its view.
        assertTrue(waitFor(() -> fragment(main, MainDynamicFragment.class) != null));
        View root = fragment(main, MainDynamicFragment.class).getView();
        assertTrue(waitFor(() -> "2条".equals(((TextView) root.findViewById(R.id.remind_count_text)).getText().toString())));
        assertEquals(View.VISIBLE, root.findViewById(R.id.remind_layout).getVisibility());
    }

    /**
     * View a post's photo, comment on it from the feed, open it, like it, follow its author and comment again;
     * agree with a promotion video and see it listed.
     */
    @Test
    public void likeCommentAndAgreeOnPosts() throws Exception {
        // The rider posts a photo and then a promotion video with is_upgrade true and skill_level
        // 3; the steps below use row 0 as the video and row 1 as the photo.
        Map<String, String> rider = account("13800001711", "snowboard1", "Rider");
        photoPost(rider, "carving", "");
        call("POST", "/api/act_videos", "{\"is_upgrade\":true,\"skill_level\":3,\"board_type\":1,\"desc\":\"level 3?\","
                + "\"source_video\":{\"attachment_path\":\"/files/run.mp4\",\"duration\":10}}", rider);

        ListView list = feed(openDynamicTab("13800001712"), 0);
        assertTrue(waitFor(() -> list.getAdapter().getCount() == 2));
        // The photo row's media opens a viewer whose pager must hold exactly the post's one image.
        row(list, 1).findViewById(R.id.video_layout).performClick();
        DyPhotoScanActivity photo = follow(DyPhotoScanActivity.class);
        assertEquals(1, ((ViewPager) photo.findViewById(R.id.photo_detail_vp)).getAdapter().getCount());
        // The first comment is written from the feed row itself; publishing it must finish the
        // comment screen.
        row(list, 1).findViewById(R.id.comment_text).performClick();
        PublishCommentActivity first = follow(PublishCommentActivity.class);
        type(first, R.id.comment_edit, "first!");
        click(first, R.id.filter_name_text);
        assertTrue(waitFor(first::isFinishing));
        // On the detail the post is liked, its author followed through the more popup, labelled 关注
        // while not followed, and a second comment sent, which empties the edit box.
        row(list, 1).findViewById(R.id.item_layout).performClick();
        DynamicDetailActivity detail = follow(DynamicDetailActivity.class);
        assertTrue(waitFor(() -> text(detail, R.id.user_name_text).equals("Rider")));
        click(detail, R.id.like_bottom_layout);
        click(detail, R.id.right_button);
        assertEquals("关注", ((TextView) popup(R.id.care_button)).getText().toString());
        tap(popup(R.id.care_button));
        click(detail, R.id.comment_bottom_text);
        type(detail, R.id.comment_edit, "ok");
        click(detail, R.id.comment_button);
        assertTrue(waitFor(() -> text(detail, R.id.comment_edit).isEmpty()));

        // A fresh detail of the same post must show both comments, the one like and the follow,
        // whose popup label now reads 取消关注.
        row(list, 1).findViewById(R.id.item_layout).performClick();
        DynamicDetailActivity again = follow(DynamicDetailActivity.class);
        assertTrue(waitFor(() -> count(again, R.id.comment_recycler) == 2));
        assertEquals("赞 1", text(again, R.id.like_mod_text));
        assertEquals("评论 2", text(again, R.id.comment_mod_text));
        assertEquals(1, count(again, R.id.like_recycler));
        click(again, R.id.right_button);
        assertEquals("取消关注", ((TextView) popup(R.id.care_button)).getText().toString());

        // Row 0 is the promotion video: its agree layout shows, agreeing toasts 已认可, and the
        // agreement list then holds exactly one voter.
        row(list, 0).findViewById(R.id.item_layout).performClick();
        DynamicDetailActivity promotion = follow(DynamicDetailActivity.class);
        assertTrue(waitFor(() -> promotion.findViewById(R.id.agree_layout).getVisibility() == View.VISIBLE));
        assertEquals("已认可", toastAfter(() -> click(promotion, R.id.agree_button)));
        click(promotion, R.id.one_progress_layout);
        AgreementListActivity voters = follow(AgreementListActivity.class);
        // The agreement list is a PullToRefreshListView, so rows are counted on its inner
        // refreshable ListView.
        ListView agreed = ((PullToRefreshListView) voters.findViewById(R.id.agreement_list)).getRefreshableView();
        assertTrue(waitFor(() -> rows(agreed) == 1));
    }

    /** A rider's promotion video that I reposted: I agree with it from my repost in the feed. */
    @Test
    public void agreeWithAPromotionVideoThroughMyRepost() throws Exception {
        // The rider posts a promotion video at skill level 3, then Me reposts it by its id.
        Map<String, String> rider = account("13800001713", "snowboard1", "Rider");
        call("POST", "/api/act_videos", "{\"is_upgrade\":true,\"skill_level\":3,\"board_type\":1,\"desc\":\"level 3?\","
                + "\"source_video\":{\"attachment_path\":\"/files/run.mp4\",\"duration\":10}}", rider);
        // The video's id is data.activities[0].id of the rider's own list, which holds only that
        // video.
        String video = call("GET", "/api/activities/mine", null, rider).getAsJsonObject("data").getAsJsonArray("activities")
                .get(0).getAsJsonObject().get("id").getAsString();
        call("POST", "/api/activities", json("activityable_id", video, "desc", "go!"), account("13800001714", "snowboard1", "Me"));
        MainActivity main = launch(logIn("13800001714", "snowboard1"));
        main.findViewById(R.id.btnDynamicMain).performClick();
        assertTrue(waitFor(() -> fragment(main, MainDynamicFragment.class) != null));
        ListView list = feed(fragment(main, MainDynamicFragment.class), 0);
        // Me's feed must show two rows, with Me's repost at row 0.
        assertTrue(waitFor(() -> rows(list) == 2));
        // The agree button inside the repost row must vote on the embedded video and toast 已认可.
        assertEquals("已认可", toastAfter(() -> row(list, 0).findViewById(R.id.agree_button).performClick()));
    }

    /**
     * Share a post from the feed (its share text comes from the server; the share SDK declines), then
     * repost it with my own words; my circle then shows the repost embedding the original.
     */
    @Test
    public void repostFromTheFeed() throws Exception {
        // One photo post by the rider; the viewing account only shares and reposts it.
        photoPost(account("13800001721", "snowboard1", "Rider"), "powder day", "");
        MainDynamicFragment tab = openDynamicTab("13800001722");
        ListView list = feed(tab, 0);
        assertTrue(waitFor(() -> rows(list) == 1));
        // The row's repeat control opens a popup offering share and repost; share leads on to a
        // second popup of share targets.
        row(list, 0).findViewById(R.id.repeat_text).performClick();
        assertTrue(waitFor(() -> popup(R.id.share_button) != null));
        tap(popup(R.id.share_button));
        assertTrue(waitFor(() -> popup(R.id.WX_circle_button) != null));
        // With the share SDK declining, the circle target must toast 朋友圈分享失败了.
        assertEquals("朋友圈分享失败了", toastAfter(() -> popup(R.id.WX_circle_button).performClick()));

        // The same control reopens the popup; repost starts DyRepeatActivity, whose publish button
        // posts the typed text and finishes the screen.
        row(list, 0).findViewById(R.id.repeat_text).performClick();
        assertTrue(waitFor(() -> popup(R.id.repeat_button) != null));
        tap(popup(R.id.repeat_button));
        DyRepeatActivity repeat = follow(DyRepeatActivity.class);
        type(repeat, R.id.repeat_edit, "me next time");
        click(repeat, R.id.filter_name_text);
        assertTrue(waitFor(repeat::isFinishing));

        // Feed index 1 is my circle; its single item is the repost, whose nested activityable
        // carries the original's text powder day.
        ListView circle = feed(tab, 1);
        assertTrue(waitFor(() -> rows(circle) == 1));
        assertEquals("me next time", item(circle, 0).getDesc());
        assertEquals("powder day", item(circle, 0).getNested_activityable().getDesc());
    }

    /** Report someone's post, pin one (as a moderator) and delete my own from the "more" menu. */
    @Test
    public void reportPinAndDelete() throws Exception {
        // Three posts in a known order: the rider's spam here and nice line, then Me's my mistake;
        // rows are indexed below on that order, newest at row 0.
        Map<String, String> rider = account("13800001731", "snowboard1", "Rider");
        photoPost(rider, "spam here", "");
        photoPost(rider, "nice line", "");
        // Me's number goes into the seed's admins list before Me's account is made; the pin step
        // below expects the top button to be visible for Me.
        server.seed().getAsJsonArray("admins").add("13800001732");
        account("13800001732", "snowboard1", "Me");
        MainActivity main = launch(logIn("13800001732", "snowboard1"));
        // This post is made through session() after login, so it is Me's own and the newest, at
        // row 0.
        photoPost(session(), "my mistake", "");
        main.findViewById(R.id.btnDynamicMain).performClick();
        assertTrue(waitFor(() -> fragment(main, MainDynamicFragment.class) != null));
        ListView list = feed(fragment(main, MainDynamicFragment.class), 0);
        assertTrue(waitFor(() -> rows(list) == 3));

        // Row 2 is the rider's spam here; on another user's post the delete button reads 举报 and
        // opens the report editor, whose save toasts the report message.
        row(list, 2).findViewById(R.id.more_option_image).performClick();
        assertTrue(waitFor(() -> popup(R.id.delete_button) != null));
        assertEquals("举报", ((TextView) popup(R.id.delete_button)).getText().toString());
        tap(popup(R.id.delete_button));
        EditTextInfoActivity report = follow(EditTextInfoActivity.class);
        type(report, R.id.content_edit, "advertising");
        assertEquals("举报成功，我们会尽快处理", toastAfter(() -> click(report, R.id.save_button)));

        // Row 1 is nice line; pinning it moves it to row 0, so the order becomes nice line, my
        // mistake, spam here.
        row(list, 1).findViewById(R.id.more_option_image).performClick();
        assertTrue(waitFor(() -> popup(R.id.top_button) != null && popup(R.id.top_button).getVisibility() == View.VISIBLE));
        assertEquals("置顶成功", toastAfter(() -> popup(R.id.top_button).performClick()));
        assertTrue(waitFor(() -> "nice line".equals(item(list, 0).getDesc())));

        // Row 1 is now Me's my mistake, whose menu button reads 删除; confirming the dialog deletes
        // it and leaves nice line and spam here, with spam here at row 1.
        row(list, 1).findViewById(R.id.more_option_image).performClick();
        assertTrue(waitFor(() -> popup(R.id.delete_button) != null && "删除".equals(((TextView) popup(R.id.delete_button)).getText().toString())));
        tap(popup(R.id.delete_button));
        assertEquals("删除成功", toastAfter(() -> ShadowDialog.getLatestDialog().findViewById(R.id.bt_ok).performClick()));
        assertTrue(waitFor(() -> rows(list) == 2));
        assertEquals("spam here", item(list, 1).getDesc());
    }

    /**
     * Pick two photos from the gallery, write a text, add a hot topic and remind a followed rider; the post shows in
     * my circle with both photos.
     */
    @Test
    public void publishPicturePost() throws Exception {
        Map<String, String> rider = account("13800001742", "snowboard1", "Rider");
        // One landscape and one portrait image, so the picker must list exactly two.
        galleryPhoto("ridge.png", 640, 480);
        galleryPhoto("lift.png", 480, 640);
        MainDynamicFragment tab = openDynamicTab("13800001741");
        // Me follows the rider by id; the id is data.user.id of the response to setting the
        // rider's nickname. The remind list below expects this one followed rider.
        call("POST", "/api/follows", json("follow_id", call("PUT", "/api/users", json("nickname", "Rider"), rider)
                .getAsJsonObject("data").getAsJsonObject("user").get("id").getAsString()), session());
        // The publish button's popup offers the post kinds; photo opens the gallery picker.
        tap(tab.getView().findViewById(R.id.publish_button));
        tap(popup(R.id.photo_button));
        SelectPictureActivity gallery = follow(SelectPictureActivity.class);
        GridView photos = (GridView) gallery.findViewById(R.id.native_photo_gridview);
        assertTrue(waitFor(() -> photos.getAdapter().getCount() == 2));
        // Each cell's view is built from the adapter and clicked directly, selecting both images
        // before the picker's confirm button.
        photos.getAdapter().getView(0, null, photos).performClick();
        photos.getAdapter().getView(1, null, photos).performClick();
        click(gallery, R.id.filter_name_text);

        PublishDynamicActivity publish = follow(PublishDynamicActivity.class);
        type(publish, R.id.publish_edit, "two runs");
        // The topic screen's first hot row is picked; the label area must then show, and the post
        // later carries #粉雪# as its first topic.
        click(publish, R.id.add_label_text);
        PublishStorySubActivity topics = follow(PublishStorySubActivity.class);
        ListView hot = (ListView) topics.findViewById(R.id.temp_list);
        assertTrue(waitFor(() -> rows(hot) > 0));
        row(hot, 0).findViewById(R.id.sub_item_layout).performClick();
        assertTrue(waitFor(() -> publish.findViewById(R.id.label_layout).getVisibility() == View.VISIBLE));
        // The remind screen must list the followed rider; selecting that row and confirming
        // returns to the publish screen, and the post's remind string later reads @Rider.
        click(publish, R.id.remind_layout);
        PublishRemindActivity remind = follow(PublishRemindActivity.class);
        ListView people = ((PullToRefreshListView) remind.findViewById(R.id.remind_list)).getRefreshableView();
        assertTrue(waitFor(() -> rows(people) == 1));
        row(people, 0).findViewById(R.id.item_layout).performClick();
        click(remind, R.id.filter_name_text);
        // Publishing finishes the screen; the circle then holds the post with its text, topic and
        // both images.
        click(publish, R.id.filter_name_text);
        assertTrue(waitFor(publish::isFinishing));

        ListView circle = feed(tab, 1);
        assertTrue(waitFor(() -> rows(circle) == 1));
        DynamicModel post = item(circle, 0);
        assertEquals("two runs", post.getDesc());
        assertEquals("#粉雪#", post.getTopics().get(0).getTitle());
        assertEquals(2, post.getActivityable().getImages().size());
        assertEquals("@Rider", post.getRemind_str());
    }

    /** Pick one of my tracks, its picture is made, publish it; the track card with its distance shows in my circle. */
    @Test
    public void publishTrackPost() throws Exception {
        // Storage and location permissions are granted before the tab opens, ahead of the track
        // screens.
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        MainDynamicFragment tab = openDynamicTab("13800001746");
        // The track is uploaded for the logged-in account with 5300 as its length argument; the
        // track list must show it as 5.3km.
        TrackTest.uploadedTrack(session(), 5300);
        tap(tab.getView().findViewById(R.id.publish_button));
        tap(popup(R.id.trail_button));
        StoryTrailActivity tracks = follow(StoryTrailActivity.class);
        ListView list = (ListView) tracks.findViewById(R.id.trail_list);
        assertTrue(waitFor(() -> rows(list) == 1));
        assertEquals("5.3km", ((TextView) row(list, 0).findViewById(R.id.distance_text)).getText().toString());
        // Choosing the track opens the publish screen with it attached; the post is of type Track,
        // reports 5.3, and has a track image under the server's files path, so its picture was
        // made and uploaded.
        row(list, 0).findViewById(R.id.all_info_layout).performClick();
        PublishDynamicActivity publish = follow(PublishDynamicActivity.class);
        type(publish, R.id.publish_edit, "long day");
        click(publish, R.id.filter_name_text);
        assertTrue(waitFor(publish::isFinishing));

        ListView circle = feed(tab, 1);
        assertTrue(waitFor(() -> rows(circle) == 1));
        DynamicModel post = item(circle, 0);
        assertEquals("Track", post.getActivityable_type());
        assertEquals("long day", post.getDesc());
        assertEquals("5.3", post.getActivityable().getSki_distance_kilometer());
        assertTrue(post.getActivityable().getTrack_image().startsWith(server.url() + "/files/"));
        // The card's detail text must contain 5.3 with a space on either side.
        assertTrue(((TextView) row(circle, 0).findViewById(R.id.trail_detail_text)).getText().toString().contains(" 5.3 "));
    }

    /** Chooses a publish mode on the dynamic tab, picks the gallery's clip and trims it; returns the publish screen. */
    private PublishDynamicActivity pickAndTrimClip(MainDynamicFragment tab, int mode) {
        // mode is the popup button id that picks the publish kind, video_button or
        // promotion_button.
        tap(tab.getView().findViewById(R.id.publish_button));
        tap(popup(mode));
        SelectVideoActivity clips = follow(SelectVideoActivity.class);
        GridView grid = (GridView) clips.findViewById(R.id.native_video_gridview);
        // The clip picker must list exactly the one gallery clip; its cell is clicked to open the
        // trimming screen.
        assertTrue(waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 1));
        grid.getAdapter().getView(0, null, grid).performClick();
        ImportVideoActivity trim = follow(ImportVideoActivity.class);
        // The confirm is clicked only once the progress image is gone, and the trim screen must
        // then finish.
        assertTrue(waitFor(() -> trim.findViewById(R.id.image_progress).getVisibility() == View.GONE));
        click(trim, R.id.filter_name_text);
        assertTrue(waitFor(trim::isFinishing));
        // The publish screen is taken as an intent rather than launched, so a frame can be
        // registered for its clip before it starts.
        Intent publishing = next(PublishDynamicActivity.class);
        // The clip rides under a literal extra key; its path names the clip the publish screen
        // will read.
        String trimmed = ((NativePhotoModel) publishing.getSerializableExtra("PublishDynamicActivity.tag_selected_picture_data")).getPath();
        // A 160 by 120 bitmap is registered for that path at 1,000,000 microseconds, one second
        // in, so the publish screen can take a frame from it once launched.
        ShadowMediaMetadataRetriever.addFrame(trimmed, 1000000L, Bitmap.createBitmap(160, 120, Bitmap.Config.RGB_565));
        return launch(publishing);
    }

    /** Pick a clip, trim it (ffmpeg), publish it; the video post shows in my circle with the uploaded clip. */
    @Test
    public void publishVideoPost() throws Exception {
        // The post must be of type ActVideo with its text and a source video uploaded under the
        // server's files path.
        galleryVideo("ride.mp4", 8);
        MainDynamicFragment tab = openDynamicTab("13800001751");
        PublishDynamicActivity publish = pickAndTrimClip(tab, R.id.video_button);
        type(publish, R.id.publish_edit, "first jump");
        click(publish, R.id.filter_name_text);
        assertTrue(waitFor(publish::isFinishing));
        ListView circle = feed(tab, 1);
        assertTrue(waitFor(() -> rows(circle) == 1));
        DynamicModel post = item(circle, 0);
        assertEquals("ActVideo", post.getActivityable_type());
        assertEquals("first jump", post.getDesc());
        assertTrue(post.getActivityable().getSource_video().getAttachment().getUrl().startsWith(server.url() + "/files/"));
    }

    /** PreviewVideoActivity (no starter: its helper's intent): a gallery clip plays and goes on to publish. */
    @Test
    public void previewClipGoesOnToPublish() throws Exception {
        // The clip model carries only the path of a gallery video.
        NativePhotoModel clip = new NativePhotoModel();
        clip.setPath(galleryVideo("clip.mp4", 6).getPath());
        // The helper starts the preview from a throwaway activity that Robolectric builds and sets
        // up; follow then gives the started screen.
        ToggleActivityUtils.toPreviewVideoActivity(Robolectric.buildActivity(Activity.class).setup().get(), clip, "", 1);
        PreviewVideoActivity preview = follow(PreviewVideoActivity.class);
        // The VideoView shadow reports the path it was handed, which must be the clip's.
        assertEquals(clip.getPath(), shadowOf((VideoView) preview.findViewById(R.id.preview_video)).getVideoPath());
        click(preview, R.id.right_button);
        Intent publishing = next(PublishDynamicActivity.class);
        // The right button must forward to publishing with TAG_FROM_WHERE 2, the default 0
        // standing for a missing extra, and with the same clip path.
        assertEquals(2, publishing.getIntExtra(PublishDynamicActivity.TAG_FROM_WHERE, 0));
        assertEquals(clip.getPath(), ((NativePhotoModel) publishing.getSerializableExtra("PublishDynamicActivity.tag_selected_picture_data")).getPath());
    }

    /** Apply for a promotion with a clip and the next level offered; the post shows its agree/disagree voting. */
    @Test
    public void applyForPromotionWithClip() throws Exception {
        galleryVideo("carve.mp4", 8);
        MainDynamicFragment tab = openDynamicTab("13800001752");
        PublishDynamicActivity publish = pickAndTrimClip(tab, R.id.promotion_button);
        // The level popup's confirm takes the level it offers; the label must read 单板一级 and the
        // post carry skill_level 1 with is_upgrade set.
        click(publish, R.id.level_layout);
        assertTrue(waitFor(() -> popup(R.id.btn_myinfo_sure) != null));
        popup(R.id.btn_myinfo_sure).performClick();
        assertEquals("单板一级", text(publish, R.id.level_text));
        click(publish, R.id.filter_name_text);
        assertTrue(waitFor(publish::isFinishing));
        ListView circle = feed(tab, 1);
        assertTrue(waitFor(() -> rows(circle) == 1));
        assertTrue(item(circle, 0).getActivityable().isIs_upgrade());
        assertEquals(1, item(circle, 0).getActivityable().getSkill_level());
        // A promotion post shows its agree layout on its circle row.
        assertEquals(View.VISIBLE, row(circle, 0).findViewById(R.id.agree_layout).getVisibility());
    }

    /**
     * Write a story of two photos, keep it as a draft, open it from Me's drafts and publish it; it shows in
     * my circle and reads as its H5 page, whose topic link opens the topic.
     */
    @Test
    public void storyFromDraftToFeed() throws Exception {
        // Two gallery photos become the story's two content rows.
        galleryPhoto("summit.png", 640, 480);
        galleryPhoto("valley.png", 640, 480);
        MainDynamicFragment tab = openDynamicTab("13800001771");
        tap(tab.getView().findViewById(R.id.publish_button));
        tap(popup(R.id.story_button));
        PublishStoryActivity story = follow(PublishStoryActivity.class);
        type(story, R.id.title_edit, "Two days at Wanlong");
        click(story, R.id.photos_layout);
        pickPhotos(2);
        assertTrue(waitFor(() -> rows((ListView) story.findViewById(R.id.content_list)) == 2));
        // Leaving through the back text raises a save dialog; its OK keeps the story as a draft
        // and toasts 保存成功！.
        click(story, R.id.left_back_text);
        assertEquals("保存成功！", toastAfter(() -> ShadowDialog.getLatestDialog().findViewById(R.id.bt_ok).performClick()));

        // The draft is reached through the personal tab of the same main activity, whose draft
        // entry must exist before it is clicked.
        MainActivity main = (MainActivity) tab.getActivity();
        main.findViewById(R.id.btnPersonalMain).performClick();
        assertTrue(waitFor(() -> main.findViewById(R.id.my_story_draft_layout) != null));
        click(main, R.id.my_story_draft_layout);
        StoryDraftActivity drafts = follow(StoryDraftActivity.class);
        ListView draftList = (ListView) drafts.findViewById(R.id.story_draft_list);
        assertTrue(waitFor(() -> rows(draftList) == 1));
        // The opened draft must restore the title and both rows; right_text publishes it and
        // finishes the screen.
        row(draftList, 0).findViewById(R.id.item_layout).performClick();
        PublishStoryActivity draft = follow(PublishStoryActivity.class);
        assertTrue(waitFor(() -> rows((ListView) draft.findViewById(R.id.content_list)) == 2));
        assertEquals("Two days at Wanlong", text(draft, R.id.title_edit));
        click(draft, R.id.right_text);
        assertTrue(waitFor(draft::isFinishing));

        ListView circle = feed(tab, 1);
        // The circle item must be a Story; its reading screen loads the item's detail_url with
        // &user_id= appended.
        assertTrue(waitFor(() -> rows(circle) == 1 && "Story".equals(item(circle, 0).getActivityable_type())));
        row(circle, 0).findViewById(R.id.story_layout).performClick();
        StoryDetailActivity reading = follow(StoryDetailActivity.class);
        WebView page = (WebView) reading.findViewById(R.id.webView);
        assertTrue(shadowOf(page).getLastLoadedUrl().startsWith(item(circle, 0).getDetail_url() + "&user_id="));
        // The page's WebViewClient is handed a huabeih5 stories_topics link with id 2, which must
        // start TopicDetailActivity with TAG_TOPIC_ID 2.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "huabeih5://stories_topics/2");
        assertEquals(2, next(TopicDetailActivity.class).getIntExtra(TopicDetailActivity.TAG_TOPIC_ID, 0));
    }

    /** Share a WeChat article with a cover; it shows in my circle and opens on its link. */
    @Test
    public void shareWeChatArticle() throws Exception {
        galleryPhoto("cover.png", 640, 360);
        MainDynamicFragment tab = openDynamicTab("13800001772");
        tap(tab.getView().findViewById(R.id.publish_button));
        tap(popup(R.id.article_button));
        PublishStoryActivity article = follow(PublishStoryActivity.class);
        type(article, R.id.title_edit, "Waxing your board");
        // The article link is typed as plain text, and the reading screen must load exactly that
        // link.
        type(article, R.id.article_edit, "https://mp.weixin.qq.com/s/wax-guide");
        click(article, R.id.add_cover);
        pickPhotos(1);
        click(article, R.id.right_text);
        assertTrue(waitFor(article::isFinishing));

        ListView circle = feed(tab, 1);
        assertTrue(waitFor(() -> rows(circle) == 1));
        // The circle item carries the typed title on its activityable.
        assertEquals("Waxing your board", item(circle, 0).getActivityable().getTitle());
        row(circle, 0).findViewById(R.id.article_layout).performClick();
        ArticleDetailActivity reading = follow(ArticleDetailActivity.class);
        assertEquals("https://mp.weixin.qq.com/s/wax-guide", shadowOf((WebView) reading.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    /** A hot topic opens with only its posts; publishing from it tags the new post, which the topic then lists. */
    @Test
    public void topicListsOnlyItsPosts() throws Exception {
        // Only fresh snow is tagged #粉雪#; the first hot topic is that one, so it lists one post
        // and one participant.
        Map<String, String> rider = account("13800001791", "snowboard1", "Rider");
        photoPost(rider, "fresh snow", "#粉雪#");
        photoPost(rider, "parking lot", "");
        galleryPhoto("deep.png", 640, 480);
        View root = openDynamicTab("13800001792").getView();
        GridView hot = (GridView) root.findViewById(R.id.hot_topic_grid);
        assertTrue(waitFor(() -> hot.getAdapter() != null && hot.getAdapter().getCount() > 0));
        // The first hot-topic cell is clicked through the grid, which opens the topic's screen.
        hot.performItemClick(null, 0, 0);
        TopicDetailActivity topic = follow(TopicDetailActivity.class);
        ListView list = (ListView) topic.findViewById(R.id.topic_list);
        assertTrue(waitFor(() -> rows(list) == 1));
        assertEquals("fresh snow", item(list, 0).getDesc());
        assertEquals("#粉雪#", text(topic, R.id.topic_name_text));
        assertEquals("1人参与", text(topic, R.id.topic_total_text));

        // Joining opens the publish popup; the photo path publishes a post in this topic, which
        // the topic list puts at row 0, and the count goes to two participants.
        click(topic, R.id.join_text);
        tap(popup(R.id.photo_button));
        pickPhotos(1);
        PublishDynamicActivity publish = follow(PublishDynamicActivity.class);
        type(publish, R.id.publish_edit, "mine too");
        click(publish, R.id.filter_name_text);
        assertTrue(waitFor(publish::isFinishing));
        assertTrue(waitFor(() -> rows(list) == 2 && "mine too".equals(item(list, 0).getDesc())));
        assertEquals("2人参与", text(topic, R.id.topic_total_text));
    }

    /** The feed paged on to its second page, then "图片" picked offline: back online, retry lists the photos from their first page. */
    @Test
    public void retryAfterAnOfflineCategoryPickListsItFromItsFirstPage() throws Exception {
        // Eleven photo posts against a first page of ten rows leave exactly one for load-more.
        Map<String, String> rider = account("13800001791", "snowboard1", "Rider");
        for (int i = 1; i <= 11; i++) {
            photoPost(rider, "run " + i, "");
        }
        MainDynamicFragment tab = openDynamicTab("13800001792");
        // The tab's first child fragment holds the refresh layout, its retry button and the
        // empty-state layout.
        View page = tab.getChildFragmentManager().getFragments().get(0).getView();
        ListView list = feed(tab, 0);
        assertTrue(waitFor(() -> rows(list) == 10));
        // The list is scrolled to its last row and then by its height until it can no longer
        // scroll down, the state pullUp needs.
        list.setSelection(list.getCount() - 1);
        assertTrue(waitFor(() -> list.getLastVisiblePosition() == list.getCount() - 1));
        list.scrollListBy(list.getHeight());
        assertTrue(waitFor(() -> !list.canScrollVertically(1)));
        // Pulling up loads the second page, which holds the eleventh post.
        pullUp(page.findViewById(R.id.refresh));
        assertTrue(waitFor(() -> rows(list) == 11));

        // The active network is saved, cleared so the category pick happens offline, and restored
        // before retry.
        ConnectivityManager manager = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager.getActiveNetworkInfo();
        shadowOf(manager).setActiveNetworkInfo(null);
        // Position 7 of the category grid is the pick made while offline.
        tap(tab.getView().findViewById(R.id.one_type_layout));
        ((GridView) tab.getView().findViewById(R.id.one_type_grid)).performItemClick(null, 7, 7);
        shadowOf(manager).setActiveNetworkInfo(network);
        // Retry must hide the empty-state layout; 10 rows rather than 11 shows the photos were
        // listed again from their first page, since all eleven posts are photos.
        tap(page.findViewById(R.id.refresh_button));
        assertTrue(waitFor(() -> !page.findViewById(R.id.no_layout).isShown()));
        assertEquals(10, rows(list));
    }

    /** Pulls the layout's content up from its bottom (scrolled to its end), as a finger does to load more. */
    private static void pullUp(View layout) {
        // The gesture starts at the horizontal centre on the last pixel row, which keeps the down
        // event inside the layout.
        int x = layout.getWidth() / 2;
        int bottom = layout.getHeight() - 1;
        // Event times run 0, 10, 20 and 30 ms while the finger climbs 200 then 600 pixels; a
        // 1000-pixel-high layout sees y 999, 799 and 399, lifting at 399.
        layout.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, bottom, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, x, bottom - 200, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_MOVE, x, bottom - 600, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(0, 30, MotionEvent.ACTION_UP, x, bottom - 600, 0));
    }

    /** Search "雪" once its hints show: the All tab shows users, topics and pictures; the users' tab shows 10 and loads the 11th. */
    @Test
    public void searchDynamicsAndPageThroughUsers() throws Exception {
        // Eleven accounts, nicknamed 雪友10 to 雪友20, all match 雪; each number is a fixed prefix with
        // i appended, and only 雪友10 posts, with 雪后初晴.
        for (int i = 10; i <= 20; i++) {
            Map<String, String> friend = account("138000017" + i, "snowboard1", "雪友" + i);
            if (i == 10) {
                photoPost(friend, "雪后初晴", "");
            }
        }
        MainDynamicFragment tab = openDynamicTab("13800001760");
        // The search waits for the hint list to fill, then fires the IME search action on the edit
        // box.
        tap(tab.getView().findViewById(R.id.search_button));
        DynamicSearchActivity search = follow(DynamicSearchActivity.class);
        type(search, R.id.search_key_edit, "雪");
        ListView hints = (ListView) search.findViewById(R.id.hint_list);
        assertTrue(waitFor(() -> hints.getAdapter() != null && hints.getAdapter().getCount() > 0));
        ((TextView) search.findViewById(R.id.search_key_edit)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ListView all = (ListView) fragment(search, DyAllSearchFragment.class).getView().findViewById(R.id.result_list);
        // The All tab's list must have seven rows; rows 0, 1 and 3 show their content list and row
        // 2 hides it.
        assertTrue(waitFor(() -> rows(all) == 7));
        View users = row(all, 0);
        assertEquals(View.VISIBLE, users.findViewById(R.id.content_list).getVisibility());
        assertEquals(View.VISIBLE, row(all, 1).findViewById(R.id.content_list).getVisibility());
        assertEquals(View.VISIBLE, row(all, 3).findViewById(R.id.content_list).getVisibility());
        assertEquals(View.GONE, row(all, 2).findViewById(R.id.content_list).getVisibility());

        // The users row's more link switches to the users tab, taken as fragment 1 of the search
        // screen; it shows ten rows, and scrolling to its end and pulling up loads the eleventh.
        users.findViewById(R.id.more_layout).performClick();
        View page = search.getSupportFragmentManager().getFragments().get(1).getView();
        ListView found = (ListView) page.findViewById(R.id.result_list);
        assertTrue(waitFor(() -> rows(found) == 10));
        found.setSelection(found.getCount() - 1);
        assertTrue(waitFor(() -> found.getLastVisiblePosition() == found.getCount() - 1));
        found.scrollListBy(found.getHeight());
        assertTrue(waitFor(() -> !found.canScrollVertically(1)));
        pullUp(page.findViewById(R.id.refresh));
        assertTrue(waitFor(() -> rows(found) == 11));

        // A new key, 冰, matches nothing, so the empty-state layout must cover the users list.
        type(search, R.id.search_key_edit, "冰");
        ((TextView) search.findViewById(R.id.search_key_edit)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertCovers(page.findViewById(R.id.no_layout), found);
    }

    /** The label screen (no starter: its helper's intent): tap two spots on a photo and write a label for each; "done" shows both there. */
    @Test
    public void stickLabelsOnPhoto() throws Exception {
        // The photo is 800 by 600, and the same size is passed to the label screen.
        File photo = galleryPhoto("label.png", 800, 600);
        ToggleActivityUtils.toStickLabelActivity(Robolectric.buildActivity(Activity.class).setup().get(), photo.getPath(), 800, 600);
        StickLabelActivity stick = follow(StickLabelActivity.class);
        ViewGroup container = (ViewGroup) stick.findViewById(R.id.label_container);
        // The touch overlay is taken as the container's second-to-last child.
        View overlay = container.getChildAt(container.getChildCount() - 2);
        String[] labels = {"Powder", "Lift"};
        for (int i = 0; i < labels.length; i++) {
            // Taps land at x 60 and then 180, both at y 80, so the first label's x is the smaller.
            float x = 60 + 120 * i;
            long now = SystemClock.uptimeMillis();
            // A down and an up 50 ms apart form the tap that starts EditTextActivity for the label
            // text.
            overlay.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 80, 0));
            overlay.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, 80, 0));
            // The editor is launched from its intent, and its result intent is delivered back to
            // the label screen through receiveResult with RESULT_OK.
            Intent writing = next(EditTextActivity.class);
            EditTextActivity editor = launch(writing);
            type(editor, R.id.content_edit, labels[i]);
            click(editor, R.id.save_button);
            shadowOf(stick).receiveResult(writing, Activity.RESULT_OK, shadowOf(editor).getResultIntent());
        }
        // Done opens TestLabelActivity; only LabelView children of its layout are counted, and
        // they must hold both labels in tap order.
        click(stick, R.id.filter_name_text);
        TestLabelActivity shown = follow(TestLabelActivity.class);
        ViewGroup layout = (ViewGroup) shown.findViewById(R.id.show_layout);
        List<LabelView> pinned = new ArrayList<>();
        for (int i = 0; i < layout.getChildCount(); i++) {
            if (layout.getChildAt(i) instanceof LabelView) {
                pinned.add((LabelView) layout.getChildAt(i));
            }
        }
        assertEquals(2, pinned.size());
        assertEquals("Powder", pinned.get(0).getTagInfo().getName());
        assertEquals("Lift", pinned.get(1).getTagInfo().getName());
        assertTrue(pinned.get(0).getTagInfo().getX() < pinned.get(1).getTagInfo().getX());
    }

    /** A post's detail, closed, leaves its comment list's adapter off the event bus. */
    @Test
    public void closedPostDetailLeavesItsCommentsOffTheBus() throws Exception {
        photoPost(account("13800001781", "snowboard1", "Rider"), "carving", "");
        ListView list = feed(openDynamicTab("13800001782"), 0);
        assertTrue(waitFor(() -> rows(list) == 1));
        row(list, 0).findViewById(R.id.item_layout).performClick();
        DynamicDetailActivity detail = follow(DynamicDetailActivity.class);
        assertTrue(waitFor(() -> text(detail, R.id.user_name_text).equals("Rider")));
        // adaptersOnBus collects the adapters under the detail's decor view; the list must be
        // non-empty for the final check to mean anything.
        List<Object> held = TeachJobsTest.adaptersOnBus(detail.getWindow().getDecorView());
        assertFalse(held.isEmpty());
        // Back closes the detail; once it is destroyed, none of the collected adapters may still
        // be on the bus.
        detail.onBackPressed();
        assertTrue(waitFor(detail::isDestroyed));
        assertTrue("the bus still holds the closed detail's comment adapter", held.stream().noneMatch(TeachJobsTest::onBus));
    }
}
