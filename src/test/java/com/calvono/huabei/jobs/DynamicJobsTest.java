package com.calvono.huabei.jobs;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.calvono.huabei.R;
import com.calvono.huabei.model.DynamicModel;
import com.calvono.huabei.views.activity.AgreementListActivity;
import com.calvono.huabei.views.activity.DyMessageActivity;
import com.calvono.huabei.views.activity.DyRepeatActivity;
import com.calvono.huabei.views.activity.DynamicDetailActivity;
import com.calvono.huabei.views.activity.EditTextInfoActivity;
import com.calvono.huabei.views.activity.MainActivity;
import com.calvono.huabei.views.fragment.DynamicFragment;
import com.calvono.huabei.views.fragment.MainDynamicFragment;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import cn.jpush.android.api.JPushInterface;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J40–J51: the dynamic feed jobs, each from the screen the user starts it on. */
public class DynamicJobsTest extends AppJobTest {

    /** Signs in (phone 1380000xxxx) and opens the main screen's dynamic tab; returns the tab's fragment. */
    private MainDynamicFragment openDynamicTab(String phone) throws Exception {
        account(phone, "snowboard1", "Me");
        MainActivity main = launch(logIn(phone, "snowboard1"));
        main.findViewById(R.id.btnDynamicMain).performClick();
        assertTrue(waitFor(() -> fragment(main, MainDynamicFragment.class) != null));
        return fragment(main, MainDynamicFragment.class);
    }

    private static <T extends Fragment> T fragment(FragmentActivity screen, Class<T> type) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        return null;
    }

    /** The feed list of page n (0: the category tab, 1: the circle tab) of the dynamic tab. */
    private static ListView feed(MainDynamicFragment tab, int n) {
        DynamicFragment page = (DynamicFragment) tab.getChildFragmentManager().getFragments().get(n);
        return (ListView) page.getView().findViewById(R.id.dynamic_list);
    }

    /** The rows a list shows, less its header and footer views. */
    private static int rows(ListView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    /** The view of this id in the popup shown last, or null. */
    private static View popup(int id) {
        PopupWindow window = shadowOf(app()).getLatestPopupWindow();
        return window == null || !window.isShowing() ? null : window.getContentView().findViewById(id);
    }

    /** The session the app stored at sign-in, for calls as the signed-in user's own device. */
    private static Map<String, String> session() {
        Map<String, String> session = new HashMap<>();
        session.put("access-token", pref("save_request_token_info"));
        session.put("client", pref("save_request_client_info"));
        session.put("uid", pref("save_request_uid_info"));
        return session;
    }

    private static DynamicModel item(ListView list, int n) {
        return (DynamicModel) list.getAdapter().getItem(n);
    }

    /** The list's row at this position, as the list would show it. */
    private static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static int count(Activity screen, int recycler) {
        RecyclerView.Adapter<?> adapter = ((RecyclerView) screen.findViewById(recycler)).getAdapter();
        return adapter == null ? 0 : adapter.getItemCount();
    }

    private static String photoPost(Map<String, String> who, String desc, String topics) throws Exception {
        return call("POST", "/api/act_photos", json("image_path", "/files/topic.png", "width", "120", "height", "80",
                "desc", desc, "topics", topics), who).toString();
    }

    /** J40: the tab shows the feed with the hot topics; choosing the "图片" category reloads it with photo posts only. */
    @Test
    public void browseFeedByCategory() throws Exception {
        Map<String, String> rider = account("13800001701", "snowboard1", "Rider");
        photoPost(rider, "first tracks", "#粉雪#");
        photoPost(rider, "bluebird day", "");
        call("POST", "/api/activities", json("activityable_id", "1", "desc", "look at this"), rider);

        MainDynamicFragment tab = openDynamicTab("13800001702");
        View root = tab.getView();
        ListView list = feed(tab, 0);
        assertTrue(waitFor(() -> list.getAdapter().getCount() == 3));
        GridView topics = (GridView) root.findViewById(R.id.hot_topic_grid);
        assertTrue(waitFor(() -> topics.getAdapter() != null && topics.getAdapter().getCount() > 0));

        root.findViewById(R.id.one_type_layout).performClick();
        GridView types = (GridView) root.findViewById(R.id.one_type_grid);
        types.performItemClick(null, 7, 7);
        assertEquals("图片", ((TextView) root.findViewById(R.id.one_type_text)).getText().toString());
        assertTrue(waitFor(() -> list.getAdapter().getCount() == 2));
        assertEquals("bluebird day", item(list, 0).getDesc());

        app().sendBroadcast(new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED).setPackage(app().getPackageName())
                .putExtra(JPushInterface.EXTRA_EXTRA, "{\"data\":\"{\\\"action\\\":\\\"Activity\\\",\\\"count\\\":2}\"}"));
        assertTrue(waitFor(() -> "2条".equals(((TextView) root.findViewById(R.id.remind_count_text)).getText().toString())));
        assertEquals(View.VISIBLE, root.findViewById(R.id.remind_layout).getVisibility());
        root.findViewById(R.id.remind_layout).performClick();
        next(DyMessageActivity.class);
    }

    /** J41: open a post from the feed, like it and comment on it; agree with a promotion video and see it listed. */
    @Test
    public void likeCommentAndAgreeOnPosts() throws Exception {
        Map<String, String> rider = account("13800001711", "snowboard1", "Rider");
        photoPost(rider, "carving", "");
        call("POST", "/api/act_videos", "{\"is_upgrade\":true,\"skill_level\":3,\"board_type\":1,\"desc\":\"level 3?\","
                + "\"source_video\":{\"attachment_path\":\"/files/run.mp4\",\"duration\":10}}", rider);

        ListView list = feed(openDynamicTab("13800001712"), 0);
        assertTrue(waitFor(() -> list.getAdapter().getCount() == 2));
        row(list, 1).findViewById(R.id.item_layout).performClick();
        DynamicDetailActivity detail = follow(DynamicDetailActivity.class);
        assertTrue(waitFor(() -> text(detail, R.id.user_name_text).equals("Rider")));
        click(detail, R.id.like_bottom_layout);
        click(detail, R.id.comment_bottom_text);
        type(detail, R.id.comment_edit, "ok");
        click(detail, R.id.comment_button);
        assertTrue(waitFor(() -> text(detail, R.id.comment_edit).isEmpty()));

        row(list, 1).findViewById(R.id.item_layout).performClick();
        DynamicDetailActivity again = follow(DynamicDetailActivity.class);
        assertTrue(waitFor(() -> count(again, R.id.comment_recycler) == 1));
        assertEquals("赞 1", text(again, R.id.like_mod_text));
        assertEquals("评论 1", text(again, R.id.comment_mod_text));
        assertEquals(1, count(again, R.id.like_recycler));

        row(list, 0).findViewById(R.id.item_layout).performClick();
        DynamicDetailActivity promotion = follow(DynamicDetailActivity.class);
        assertTrue(waitFor(() -> promotion.findViewById(R.id.agree_layout).getVisibility() == View.VISIBLE));
        assertEquals("已认可", toastAfter(() -> click(promotion, R.id.agree_button)));
        click(promotion, R.id.one_progress_layout);
        AgreementListActivity voters = follow(AgreementListActivity.class);
        ListView agreed = ((PullToRefreshListView) voters.findViewById(R.id.agreement_list)).getRefreshableView();
        assertTrue(waitFor(() -> rows(agreed) == 1));
    }

    /** J42: repost a post from the feed with my own words; my circle then shows it embedding the original. */
    @Test
    public void repostFromTheFeed() throws Exception {
        photoPost(account("13800001721", "snowboard1", "Rider"), "powder day", "");
        MainDynamicFragment tab = openDynamicTab("13800001722");
        ListView list = feed(tab, 0);
        assertTrue(waitFor(() -> rows(list) == 1));
        row(list, 0).findViewById(R.id.repeat_text).performClick();
        assertTrue(waitFor(() -> popup(R.id.repeat_button) != null));
        popup(R.id.repeat_button).performClick();
        DyRepeatActivity repeat = follow(DyRepeatActivity.class);
        type(repeat, R.id.repeat_edit, "me next time");
        click(repeat, R.id.filter_name_text);
        assertTrue(waitFor(repeat::isFinishing));

        ListView circle = feed(tab, 1);
        assertTrue(waitFor(() -> rows(circle) == 1));
        assertEquals("me next time", item(circle, 0).getDesc());
        assertEquals("powder day", item(circle, 0).getNested_activityable().getDesc());
    }

    /** J43: report someone's post, pin one (as a moderator) and delete my own from the "more" menu. */
    @Test
    public void reportPinAndDelete() throws Exception {
        Map<String, String> rider = account("13800001731", "snowboard1", "Rider");
        photoPost(rider, "spam here", "");
        photoPost(rider, "nice line", "");
        server.seed().getAsJsonArray("admins").add("13800001732");
        account("13800001732", "snowboard1", "Me");
        MainActivity main = launch(logIn("13800001732", "snowboard1"));
        photoPost(session(), "my mistake", "");
        main.findViewById(R.id.btnDynamicMain).performClick();
        assertTrue(waitFor(() -> fragment(main, MainDynamicFragment.class) != null));
        ListView list = feed(fragment(main, MainDynamicFragment.class), 0);
        assertTrue(waitFor(() -> rows(list) == 3));

        row(list, 2).findViewById(R.id.more_option_image).performClick();
        assertTrue(waitFor(() -> popup(R.id.delete_button) != null));
        assertEquals("举报", ((TextView) popup(R.id.delete_button)).getText().toString());
        popup(R.id.delete_button).performClick();
        EditTextInfoActivity report = follow(EditTextInfoActivity.class);
        type(report, R.id.content_edit, "advertising");
        assertEquals("举报成功，我们会尽快处理", toastAfter(() -> click(report, R.id.save_button)));

        row(list, 1).findViewById(R.id.more_option_image).performClick();
        assertTrue(waitFor(() -> popup(R.id.top_button) != null && popup(R.id.top_button).getVisibility() == View.VISIBLE));
        assertEquals("置顶成功", toastAfter(() -> popup(R.id.top_button).performClick()));
        assertTrue(waitFor(() -> "nice line".equals(item(list, 0).getDesc())));

        row(list, 1).findViewById(R.id.more_option_image).performClick();
        assertTrue(waitFor(() -> popup(R.id.delete_button) != null && "删除".equals(((TextView) popup(R.id.delete_button)).getText().toString())));
        popup(R.id.delete_button).performClick();
        assertEquals("删除成功", toastAfter(() -> ShadowDialog.getLatestDialog().findViewById(R.id.bt_ok).performClick()));
        assertTrue(waitFor(() -> rows(list) == 2));
        assertEquals("spam here", item(list, 1).getDesc());
    }
}
