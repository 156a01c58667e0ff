/*
 * Checks four rules of the dynamic feed end to end against the test server. A like counts once per
 * user, even from a detail screen opened before the like. A post its author deletes leaves both
 * the feed and its topic. An article is refused without an accepted link and a cover. The photo
 * picker stops a post at nine images. Each test signs in fresh through openDynamicTab, seeds posts
 * through photoPost as another account or as the signed-in session, drives the screens with clicks
 * and polls with waitFor while data loads asynchronously.
 */
package com.calvono.huabei.jobs;

import android.app.Dialog;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.calvono.huabei.R;
import com.calvono.huabei.views.activity.DynamicDetailActivity;
import com.calvono.huabei.views.activity.PublishDynamicActivity;
import com.calvono.huabei.views.activity.PublishStoryActivity;
import com.calvono.huabei.views.activity.SelectPictureActivity;
import com.calvono.huabei.views.activity.TopicDetailActivity;
import com.calvono.huabei.views.fragment.MainDynamicFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The rules the feed jobs rest on: one like a user, deleted posts gone everywhere, the article link, 9 photos. */
public class DynamicRulesTest extends DynamicTabTest {

    /**
     * Clicks the row's item layout on a freshly built row view and follows the detail screen that
     * opens. It then waits until the like label starts with the like word, taken as the sign that
     * the detail has bound its data; without that wait the callers' text assertions could read an
     * empty label.
     */
    private DynamicDetailActivity openDetail(ListView list, int position) {
        row(list, position).findViewById(R.id.item_layout).performClick();
        DynamicDetailActivity detail = follow(DynamicDetailActivity.class);
        assertTrue(waitFor(() -> text(detail, R.id.like_mod_text).startsWith("赞")));
        return detail;
    }

    /** A like from a screen that still shows the post unliked counts once; unliking takes it back. */
    @Test
    public void likeCountsOnceAndUnlikeTakesItBack() throws Exception {
        photoPost(account("13800001801", "snowboard1", "Rider"), "corduroy", "");
        ListView list = feed(openDynamicTab("13800001802"), 0);
        assertTrue(waitFor(() -> rows(list) == 1));
        // This detail opens before any like, so it still shows the post unliked and plays the
        // stale screen.
        DynamicDetailActivity stale = openDetail(list, 0);
        // The like from the feed row comes first, so the click on the stale detail is a second
        // like by the same user.
        row(list, 0).findViewById(R.id.like_layout).performClick();
        click(stale, R.id.like_bottom_layout);
        // The label shows a count of 1, not 2, so the second like was not counted again.
        assertEquals("赞 1", text(stale, R.id.like_mod_text));

        // A freshly opened detail reflects the stored state and confirms that exactly one like was
        // kept.
        DynamicDetailActivity liked = openDetail(list, 0);
        assertEquals("赞 1", text(liked, R.id.like_mod_text));
        // Clicking like on a detail that already shows the post liked unlikes it, and the label
        // loses its count.
        click(liked, R.id.like_bottom_layout);
        assertEquals("赞", text(liked, R.id.like_mod_text));
        DynamicDetailActivity unliked = openDetail(list, 0);
        assertEquals("赞", text(unliked, R.id.like_mod_text));
        // An empty likers list shows that the unlike removed the user, not only the label's count.
        assertEquals(0, count(unliked, R.id.like_recycler));
    }

    /** A post its author deletes from its detail is gone from the feed (on refresh) and from its topic. */
    @Test
    public void deletedPostLeavesFeedAndTopic() throws Exception {
        // Another account posts "keeper" in the topic before the viewer signs in, so the feed
        // opens with one row.
        Map<String, String> rider = account("13800001811", "snowboard1", "Rider");
        photoPost(rider, "keeper", "#粉雪#");
        MainDynamicFragment tab = openDynamicTab("13800001812");
        ListView list = feed(tab, 0);
        assertTrue(waitFor(() -> rows(list) == 1));
        // Posting with the signed-in user's stored session makes the viewer the author of "oops",
        // so its detail offers delete; the feed shows it only after a reload.
        photoPost(session(), "oops", "#粉雪#");
        tap(tab.getView().findViewById(R.id.one_type_layout));
        ((GridView) tab.getView().findViewById(R.id.one_type_grid)).performItemClick(null, 1, 1);
        assertTrue(waitFor(() -> rows(list) == 2 && "oops".equals(item(list, 0).getDesc())));

        // Row 0 is now the viewer's own post, reached after the reload put the newer post first.
        DynamicDetailActivity mine = openDetail(list, 0);
        click(mine, R.id.right_button);
        tap(popup(R.id.delete_button));
        // Deleting needs a confirmation dialog, and the success toast is read after its OK button
        // is clicked.
        assertEquals("删除成功", toastAfter(() -> ShadowDialog.getLatestDialog().findViewById(R.id.bt_ok).performClick()));
        assertTrue(waitFor(mine::isFinishing));
        // The feed still lists the deleted row until it reloads, so the same type pick is
        // repeated.
        tap(tab.getView().findViewById(R.id.one_type_layout));
        ((GridView) tab.getView().findViewById(R.id.one_type_grid)).performItemClick(null, 1, 1);
        assertTrue(waitFor(() -> rows(list) == 1 && "keeper".equals(item(list, 0).getDesc())));

        ((GridView) tab.getView().findViewById(R.id.hot_topic_grid)).performItemClick(null, 0, 0);
        // Hot topic item 0 opens the topic's detail, whose list and participant total must count
        // only "keeper".
        TopicDetailActivity topic = follow(TopicDetailActivity.class);
        ListView posts = (ListView) topic.findViewById(R.id.topic_list);
        assertTrue(waitFor(() -> rows(posts) == 1));
        assertEquals("keeper", item(posts, 0).getDesc());
        assertEquals("1人参与", text(topic, R.id.topic_total_text));
    }

    /** An article needs a mp.weixin.qq.com link and a cover; without them nothing is sent. */
    @Test
    public void articleNeedsWeChatLinkAndCover() throws Exception {
        MainDynamicFragment tab = openDynamicTab("13800001821");
        tap(tab.getView().findViewById(R.id.publish_button));
        tap(popup(R.id.article_button));
        PublishStoryActivity article = follow(PublishStoryActivity.class);
        type(article, R.id.title_edit, "Waxing your board");
        // A link on a host the screen does not accept makes sending show a rule dialog naming the
        // required host, instead of submitting.
        type(article, R.id.article_edit, "https://example.com/wax");
        click(article, R.id.right_text);
        Dialog rule = ShadowDialog.getLatestDialog();
        assertTrue(rule.isShowing());
        assertTrue(((TextView) rule.findViewById(R.id.hint_text)).getText().toString().contains("mp.weixin.qq.com"));
        // Dismisses the rule dialog so the next send is not hidden behind it.
        rule.findViewById(R.id.know_button).performClick();

        // Even with an accepted link, a missing cover stops the send with a toast and the screen
        // stays open.
        type(article, R.id.article_edit, "http://mp.weixin.qq.com/s/wax");
        click(article, R.id.right_text);
        assertEquals("请选择一张封面图片！", ShadowToast.getTextOfLatestToast());
        assertTrue(!article.isFinishing());
        // Page 1, the circle feed, still has no rows, so nothing was posted.
        assertEquals(0, rows(feed(tab, 1)));
    }

    /** The picker takes at most 9 photos for a post: the 10th is refused, and the post shows the 9 without an add slot. */
    @Test
    public void atMostNinePhotos() throws Exception {
        // Ten gallery images give one more than the cap.
        for (int i = 0; i < 10; i++) {
            galleryPhoto("p" + i + ".png", 64, 48);
        }
        MainDynamicFragment tab = openDynamicTab("13800001831");
        tap(tab.getView().findViewById(R.id.publish_button));
        tap(popup(R.id.photo_button));
        SelectPictureActivity gallery = follow(SelectPictureActivity.class);
        GridView photos = (GridView) gallery.findViewById(R.id.native_photo_gridview);
        assertTrue(waitFor(() -> photos.getAdapter().getCount() == 10));
        for (int i = 0; i < 9; i++) {
            // Selects the first nine through freshly built cell views, reaching the cap.
            photos.getAdapter().getView(i, null, photos).performClick();
        }
        // The tenth pick is refused with a toast, and the counter stays at 9 of 9.
        photos.getAdapter().getView(9, null, photos).performClick();
        assertEquals("最多只能选择9张图片呦~", ShadowToast.getTextOfLatestToast());
        assertEquals("已 选（9/9）", text(gallery, R.id.selected_text));
        // Confirming opens the publish screen; its grid count of exactly 9 shows there is no add
        // slot beside the nine photos.
        click(gallery, R.id.filter_name_text);
        PublishDynamicActivity publish = follow(PublishDynamicActivity.class);
        assertEquals(9, ((GridView) publish.findViewById(R.id.image_grid)).getAdapter().getCount());
        // The same id on the publish screen sends the post, and the screen finishes once it is
        // done.
        click(publish, R.id.filter_name_text);
        assertTrue(waitFor(publish::isFinishing));
        // The new post appears in the circle feed with all nine images and the nine-image layout
        // visible.
        ListView circle = feed(tab, 1);
        assertTrue(waitFor(() -> rows(circle) == 1));
        assertEquals(9, item(circle, 0).getActivityable().getImages().size());
        assertEquals(View.VISIBLE, row(circle, 0).findViewById(R.id.nine_layout).getVisibility());
    }
}
