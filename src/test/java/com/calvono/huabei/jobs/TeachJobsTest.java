/*
 * Drives the app's teaching and TV screens end to end under Robolectric against the stub server.
 * Static helpers build state straight over the API: student and instructor accounts, a request
 * from ask, and a finished review from review. Each test then opens screens by clicks or through
 * ToggleActivityUtils and checks views, toasts, dialogs and the server's data afterwards. The view
 * helpers (child, find, row, count) reach nested fragments and list rows without on-screen layout,
 * and nextScreen/open skip the component-less intents the app starts before a screen. Tests edit
 * the shared server seed (config points, series, clips, schools, levels) to force failed or later
 * pages, run ffprobe and ffmpeg natively to measure media, and check that closed screens
 * unregister their list adapters from the event bus.
 */
package com.calvono.huabei.jobs;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.content.Context;
import android.content.Intent;
import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaMetadataRetriever;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.calvono.huabei.R;
import com.calvono.huabei.model.VideoDetailModel;
import com.calvono.huabei.model.NativePhotoModel;
import com.calvono.huabei.utils.ToggleActivityUtils;
import com.calvono.huabei.views.activity.ContrastVideoActivity;
import com.calvono.huabei.views.activity.EditTeachContentActivity;
import com.calvono.huabei.views.activity.EditVideoActivity;
import com.calvono.huabei.views.activity.ImportVideoActivity;
import com.calvono.huabei.views.activity.MainActivity;
import com.calvono.huabei.views.activity.PreviewVideoActivity;
import com.calvono.huabei.views.activity.SelectContrastVideoActivity;
import com.calvono.huabei.views.activity.RechargeActivity;
import com.calvono.huabei.views.activity.SearchActivity;
import com.calvono.huabei.views.activity.SelectInstructorActivity;
import com.calvono.huabei.views.activity.SelectTeachActivity;
import com.calvono.huabei.views.activity.SelectTeachPointsTypeActivity;
import com.calvono.huabei.views.activity.SelectTeachTypeActivity;
import com.calvono.huabei.views.activity.SelectTeacherActivity;
import com.calvono.huabei.views.activity.SelectVideoActivity;
import com.calvono.huabei.views.activity.SelfTeachActivity;
import com.calvono.huabei.views.activity.ShowTeachListActivity;
import com.calvono.huabei.views.activity.TeachDetailActivity;
import com.calvono.huabei.views.activity.TeachEvaluateActivity;
import com.calvono.huabei.views.activity.TeachUploadActivity;
import com.calvono.huabei.views.activity.TeacherDetailActivity;
import com.calvono.huabei.views.activity.ShowTvVideoActivity;
import com.calvono.huabei.views.activity.TvListActivity;
import com.calvono.huabei.views.activity.VideoDetailActivity;
import com.calvono.huabei.views.adapter.ConsultationListAdapter;
import com.calvono.huabei.views.fragment.ConsultationFragment;
import com.calvono.huabei.views.fragment.MainHuaBeiFragment;
import com.calvono.huabei.views.fragment.MainTeachFragment;
import com.calvono.huabei.views.fragment.ManitoListFragment;
import com.calvono.huabei.views.fragment.SchoolListFragment;
import com.calvono.huabei.views.fragment.TeachedVideoFragment;
import com.calvono.huabei.views.fragment.TeachTvFragment;
import com.calvono.huabei.views.fragment.TeacherFragment;
import com.calvono.huabei.views.fragment.TvListFragment;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import org.bytedeco.javacpp.Loader;
import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import stubserver.Wallet;
import xiaofei.library.hermeseventbus.HermesEventBus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Teaching and TV, between a student and an instructor, each job from the screen it starts on. */
public class TeachJobsTest extends AppJobTest {

    /**
     * The question text that ask posts. Rows, search queries and the server's stored request are
     * all checked against it, so changing it changes every one of those checks together.
     */
    static final String MEMO = "我的落叶飘总是换不了刃，请帮我看看";

    /** Requests cost 50 points here: a new student's sign-up bonus (100 points) covers one. */
    @Before
    public void cheapRequests() {
        // Runs before each test. With the request price at 50, the 100-point sign-up bonus pays
        // for one request, so ask succeeds with no charge order; cancelling then refunds back to
        // 100 (100 − 50 + 50), as myTeachingListsAskedRequestAndCancelsIt asserts.
        server.seed().getAsJsonObject("consultation_config").addProperty("points", 50);
    }

    /** A student with the sign-up bonus. */
    static Map<String, String> student(String phone, String nickname) throws IOException {
        // Every account made here gets the same password, the one that homeTeaching and the tests
        // later pass to logIn; the returned session map is what call and refused authenticate
        // with.
        Map<String, String> session = account(phone, "snowboard1", nickname);
        // Called with no session, so the bonus is granted by phone alone. The 100 points it adds
        // are the base of every balance asserted later, for example 100 + 3000 charged = 3100 on
        // the upload screen.
        call("GET", "/api/static_image/signup_add_points?phone=" + phone, null, null);
        return session;
    }

    /** An instructor (CASI level one), granted by the backend's staff. */
    static Map<String, String> instructor(String phone, String nickname) throws IOException {
        // The application is posted as the user first; the backstage call after it grants the
        // level, so reversing the two calls would have nothing to grant. Level id 1 is also the
        // level failedInstructorsPageComesWithTheNextPullUp edits to break the instructors list.
        Map<String, String> session = account(phone, "snowboard1", nickname);
        call("POST", "/api/instructor_level_users", json("intro", "十年单板教学经验", "instructor_level_id", "1",
                "cert_image_path", "/files/level_casi.png"), session);
        call("POST", "/backstage/instructor_level_users/" + phone, null, null);
        return session;
    }

    /** The student's request (a snowboard carving question) as the app posts it, with these fields too; returns its uuid. */
    static String ask(Map<String, String> student, String... fields) throws IOException {
        // The clip points at a file the stub server serves (probe later reads it at server.url()
        // plus this path); the 4-second duration is sent as given and not measured.
        JsonObject video = new JsonObject();
        video.addProperty("attachment_path", "/files/tv1.mp4");
        video.addProperty("duration", 4);
        JsonObject body = new JsonObject();
        // The other tests' comments treat ski_type 1 as the snowboard type: the teaching screen's
        // default ski list shows none of these requests until its board switch is tapped, and
        // ski_style 1 is the style whose label the Home row shows.
        body.addProperty("published_type", 1);
        body.addProperty("ski_type", 1);
        body.addProperty("ski_style", 1);
        body.addProperty("memo", MEMO);
        body.addProperty("pay_cate", "points");
        body.add("video_attributes", video);
        // fields is read as name/value pairs, two at a time: the six values assign_points, 3000,
        // assign_type, 1, assign_id, id become three properties. An odd count throws
        // ArrayIndexOutOfBoundsException at fields[i + 1], and a pair naming a fixed field
        // replaces it, as addProperty overwrites.
        for (int i = 0; i < fields.length; i += 2) {
            body.addProperty(fields[i], fields[i + 1]);
        }
        // The POST's reply is ignored; a refused post surfaces only if call itself fails on it.
        call("POST", "/api/consultations", body.toString(), student);
        // The uuid comes from the student's own list (show_type=5) taken at element 0, which the
        // code treats as the request just posted; a student with earlier requests depends on the
        // newest being listed first.
        return call("GET", "/api/consultations?show_type=5", null, student).getAsJsonObject("data")
                .getAsJsonArray("consultations").get(0).getAsJsonObject().get("uuid").getAsString();
    }

    /** The instructor takes the request, adds two review items and finishes it. */
    static void review(Map<String, String> teacher, String uuid) throws IOException {
        // Every step goes through the request's own path, as the instructor's session, in this
        // order.
        String path = "/api/consultations/" + uuid;
        // Status 2 takes the request; onlyAnInstructorMayTakeARequest shows the server refuses
        // this call with 403 for a user without an instructor level.
        call("POST", path + "/consultation_users", json("status", "2"), teacher);
        // Items must be added before the finish below: aFinishedRequestTakesNoMoreItems shows the
        // server answers 422 to any item posted after status 3.
        call("POST", path + "/consultation_items", json("title", "评论1", "duration", "1.5", "image", "/files/tv_cover.png",
                "comment", "重心太靠后，换刃前先把重心压到前脚"), teacher);
        call("POST", path + "/consultation_items", json("title", "评论2", "duration", "3", "image", "/files/tv_cover.png",
                "comment", "后手不要甩，肩膀跟着板头方向转动"), teacher);
        // The consultation-user uuid is read back from the request after the take, since the
        // finish is a PUT on that record rather than on the request.
        String cu = call("GET", path, null, teacher).getAsJsonObject("data").get("consultation_user_uuid").getAsString();
        // Status 3 finishes the review; after it the request lists as reviewed, which the Home
        // tests rely on.
        call("PUT", path + "/consultation_users/" + cu, json("status", "3"), teacher);
    }

    /**
     * Looks only at the parent's direct child fragments, not deeper, and returns the first
     * instance of the type.
     */
    static <T extends Fragment> T child(Fragment parent, Class<T> type) {
        for (Fragment f : parent.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        // Failing with an AssertionError that names the type stops the test where the fragment is
        // missing, instead of a NullPointerException one step later.
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The first view of this type in the tree. */
    static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                T found = find(((android.view.ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        // null means nothing in this subtree matched; the caller above keeps searching its next
        // child.
        return null;
    }

    /**
     * Throws ClassCastException when the id is not a TextView and NullPointerException when the
     * row has no such id, either of which fails the test at that row.
     */
    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** A list's row at this position (a header counts), as its adapter makes it. */
    static View row(android.widget.AbsListView list, int position) {
        // A null convertView makes the adapter inflate and bind a fresh view from its current
        // data, so the row exists even when the list has not laid it out; the view is never
        // attached to the list, but its own click listeners still run.
        return list.getAdapter().getView(position, null, list);
    }

    /** A list's row at this position, as its adapter binds it (whether or not it is on screen). */
    @SuppressWarnings("unchecked")
    static View row(RecyclerView list, int position) {
        // Creates and binds a new holder rather than reading a laid-out child, so any position up
        // to getItemCount() − 1 works; the bound view stays detached from the list.
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    static int count(View list) {
        // Anything that is not a RecyclerView is cast to AbsListView, so another view type throws
        // ClassCastException. A ListView's count includes header and footer rows, which is why
        // rows() and several tests subtract them.
        return list instanceof RecyclerView ? ((RecyclerView) list).getAdapter().getItemCount()
                : ((android.widget.AbsListView) list).getAdapter().getCount();
    }

    /** Opens the screen the app starts next, past the system's permission prompts. */
    <T extends Activity> T open(Class<T> expected) {
        // Returns the launched activity, so a test can keep working on the screen that the app
        // itself asked to start.
        return launch(nextScreen(expected));
    }

    /** The screen the app starts next, past the system's permission prompts. */
    Intent nextScreen(Class<? extends Activity> expected) {
        // Intents without a component are skipped; the doc comment names them as the system's
        // permission prompts. Each loop pass takes one more intent from the queue of started
        // activities.
        Intent intent = next();
        while (intent.getComponent() == null) {
            intent = next();
        }
        // Comparing class names fails the test at once when the app started a different screen
        // than expected.
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Signs in, opens Home's one-to-one section and returns its first row. */
    View homeTeachingRow(String phone) {
        // The list fills from the server asynchronously, so the wait is for at least one row
        // before row 0 is built.
        RecyclerView list = homeTeaching(phone);
        assertTrue(waitFor(() -> count(list) > 0));
        return row(list, 0);
    }

    /** Signs in and opens Home's one-to-one section; returns its list. */
    RecyclerView homeTeaching(String phone) {
        // Drains every activity start left over from earlier steps, so the next() calls that
        // follow see only what this sign-in and the clicks after it start; the empty body is
        // meant.
        while (shadowOf(app()).getNextStartedActivity() != null) {
            // the permission prompts of the screens before
        }
        // logIn's result is launched as the first screen after sign-in, which gives the Home
        // fragment a host.
        launch(logIn(phone, "snowboard1"));
        // The fragment is used without being added anywhere, and its view is read at once; the
        // other tests use newInstance the same way to reach the main screen's Home fragment and
        // its activity.
        MainHuaBeiFragment home = MainHuaBeiFragment.newInstance();
        ((TabLayout) home.getView().findViewById(R.id.tab_layout)).getTabAt(2).select();
        return (RecyclerView) child(home, ConsultationFragment.class).getView().findViewById(R.id.video_list);
    }

    /** Opens the request of Home's first one-to-one row, as the user with this phone. */
    TeachDetailActivity openFromHome(String phone) {
        // Row 0 is built by its adapter, detached, and clicking its cover runs the listener that
        // starts the request's detail screen.
        homeTeachingRow(phone).findViewById(R.id.video_cover_image).performClick();
        return open(TeachDetailActivity.class);
    }

    static void confirm(String message) {
        // Uses the most recent dialog, so it must be called after the step that shows the prompt
        // and before any later dialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A contains check, not equality: the empty string matches any prompt, which is how the
        // mobile-data prompt is accepted without its text.
        assertTrue(((TextView) dialog.findViewById(R.id.tv_prompt_content)).getText().toString().contains(message));
        // performClick returns true only when a listener handled it, so this also proves the OK
        // button is wired.
        assertTrue(dialog.findViewById(R.id.bt_ok).performClick());
    }

    /**
     * Home section 2 lists the reviewed request; its style opens ShowTeachList, its cover the detail. In the
     * teaching screen (hosted here, as it has no starter) switching the ski type reloads the lists, and the teacher
     * tab lists the instructor systems.
     */
    @Test
    public void teachingHomeListsReviewedRequests() throws Exception {
        // Argument order matters below: Java evaluates instructor(...) before ask(student), so the
        // instructor exists before the request is posted.
        Map<String, String> student = student("13800002301", "Alice");
        review(instructor("13800002302", "Coach"), ask(student));
        View row = homeTeachingRow("13800002301");
        assertEquals(MEMO, text(row, R.id.desc_text));
        // The style label is the ski_style value set by ask.
        assertEquals("滑行", text(row, R.id.ski_style_button));

        // The detached row still runs its listener, so this click starts the style list without
        // the row being on screen.
        row.findViewById(R.id.ski_style_button).performClick();
        ShowTeachListActivity byStyle = open(ShowTeachListActivity.class);
        // The style screen's list is found as the first RecyclerView in its window; one row means
        // only this request has that style.
        RecyclerView styleRows = find(byStyle.getWindow().getDecorView(), RecyclerView.class);
        assertTrue(waitFor(() -> count(styleRows) == 1));
        // The same detached row is clicked again after the style screen opened; next() then takes
        // the detail intent this second click started.
        row.findViewById(R.id.video_cover_image).performClick();
        Intent detail = next(TeachDetailActivity.class);
        // The request id is a uuid string; the length check only rules out a missing or short id.
        assertTrue(detail.getStringExtra(TeachDetailActivity.TAG_VIDEO_ID).length() > 10);

        // A bare FragmentActivity, set up by Robolectric, hosts the teaching fragment; commitNow
        // adds it at once, so its view exists on the next line.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MainTeachFragment teaching = MainTeachFragment.newInstance();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, teaching).commitNow();
        // The teaching fragment makes two child fragments; index 0 is taken as the one-to-one
        // part.
        assertTrue(waitFor(() -> teaching.getChildFragmentManager().getFragments().size() == 2));
        Fragment oneToOne = teaching.getChildFragmentManager().getFragments().get(0);
        // The one-to-one part adds its own children later, so the wait is for at least one before
        // child() searches them.
        assertTrue(waitFor(() -> !oneToOne.getChildFragmentManager().getFragments().isEmpty()));
        View hot = child(oneToOne, TeachedVideoFragment.class).getView();
        assertTrue("a ski (preference 0) list has no snowboard request",
                waitFor(() -> hot.findViewById(R.id.no_layout).getVisibility() == View.VISIBLE));
        // Switching to the board type reloads the list, which now holds the snowboard request: one
        // row.
        tap(teaching.getView().findViewById(R.id.board_text));
        assertTrue(waitFor(() -> count(hot.findViewById(R.id.video_list)) == 1));
        // The teacher tab swaps the one-to-one part's children until there are two, one of them
        // the TeacherFragment listing the instructor systems.
        tap(teaching.getView().findViewById(R.id.teacher_list_text));
        assertTrue(waitFor(() -> oneToOne.getChildFragmentManager().getFragments().size() == 2));
        View systems = child(oneToOne, TeacherFragment.class).getView();
        assertTrue(waitFor(() -> count(systems.findViewById(R.id.system_list)) == 2));

        // The main screen is reached through the Home fragment's activity, since no activity
        // reference is kept after sign-in.
        click(MainHuaBeiFragment.newInstance().getActivity(), R.id.search_icon);
        SearchActivity search = open(SearchActivity.class);
        // A query that matches no request; the IME search action submits it as the keyboard's
        // search key would.
        type(search, R.id.search_key_edit, "没有这个问题");
        ((EditText) search.findViewById(R.id.search_key_edit)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The results show in Home's one-to-one fragment, not on the search screen; the empty
        // layout is checked against its list with the base class's assertCovers.
        View consultations = child(MainHuaBeiFragment.newInstance(), ConsultationFragment.class).getView();
        assertCovers(consultations.findViewById(R.id.no_layout), consultations.findViewById(R.id.video_list));
    }

    /** The teaching screen's 教程 tab: the list dragged past its end, the board button lists the other board's course. */
    @Test
    public void boardSwitchAfterDraggingCoursesListsTheOtherBoard() throws Exception {
        student("13800002521", "Alice");
        launch(logIn("13800002521", "snowboard1"));
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MainTeachFragment teaching = MainTeachFragment.newInstance();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, teaching).commitNow();
        // Waits for the teaching fragment's two children before selecting a tab, since the tab's
        // fragment may not exist before that.
        assertTrue(waitFor(() -> teaching.getChildFragmentManager().getFragments().size() == 2));
        ((TabLayout) teaching.getView().findViewById(R.id.tab_bar)).getTabAt(1).select();
        RecyclerView series = (RecyclerView) child(teaching, TeachTvFragment.class).getView()
                .findViewById(R.id.video_list);
        // For the default ski type the seed has one course, listed first.
        assertTrue(waitFor(() -> count(series) == 1 && "双板进阶课".equals(text(row(series, 0), R.id.title_text))));
        // Dragging past the only row asks for a next page that is empty, which shows the
        // end-of-list toast.
        assertEquals("无更多内容", toastAfter(() -> ResortJobsTest.pullUp(series)));
        tap(teaching.getView().findViewById(R.id.board_text));
        // After the board switch row 0 is the board course; the wait is for the title, not a
        // count, as the list reloads in place.
        assertTrue(waitFor(() -> "单板基础课".equals(text(row(series, 0), R.id.title_text))));
    }

    /** The 教程 tab's courses: a first or next page that failed to load, or a page that came later, comes with the next drag. */
    @Test
    public void failedOrLaterCoursesPageComesWithTheNextDrag() throws Exception {
        // Edits the shared seed in place, so the changes hold for the rest of this test and the
        // server's answers follow them.
        JsonArray all = server.seed().getAsJsonArray("series");
        // Series index 1 is the ski advanced course listed for the default type; the copies share
        // its type and clips.
        JsonObject advanced = all.get(1).getAsJsonObject();
        // Twenty copies, ids 3 to 22, with created_at decreasing by id (i = 3 gives 1699999997, i
        // = 22 gives 1699999978), so they list after it in id order.
        for (int i = 3; i <= 22; i++) {   // older 双板 courses, listed after it
            JsonObject more = advanced.deepCopy();
            more.addProperty("id", i);
            more.addProperty("uuid", "series-" + i);
            more.addProperty("title", "双板课" + i);
            more.addProperty("created_at", 1700000000 - i);
            all.add(more);
        }
        // Holds back the last and oldest copy (id 22): 20 courses stay listed, two full pages of
        // 10, and the held one is the page that comes later.
        JsonElement late = all.remove(all.size() - 1);
        student("13800002531", "Alice");
        launch(logIn("13800002531", "snowboard1"));
        // The server fails the list while a course has no clips (500).
        JsonElement clips = advanced.remove("videos");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MainTeachFragment teaching = MainTeachFragment.newInstance();
        // Adding the fragment triggers the first load, which fails; its toast text is saved to
        // compare with the next failure.
        String failed = toastAfter(() -> host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, teaching).commitNow());
        // Restored right away, but nothing reloads by itself: the list stays empty until a drag,
        // as the next lines check.
        advanced.add("videos", clips);
        ((TabLayout) teaching.getView().findViewById(R.id.tab_bar)).getTabAt(1).select();
        RecyclerView series = (RecyclerView) child(teaching, TeachTvFragment.class).getView().findViewById(R.id.video_list);
        assertEquals(0, count(series));
        // The first drag retries the failed first page and brings 10 courses, the original one
        // first.
        ResortJobsTest.pullUp(series);
        assertTrue(waitFor(() -> count(series) == 10 && "双板进阶课".equals(text(row(series, 0), R.id.title_text))));
        // Scrolled to the last row and waited until it is fully visible, so the next pull-up
        // counts as dragging past the end.
        series.scrollToPosition(9);
        assertTrue(waitFor(() -> ((LinearLayoutManager) series.getLayoutManager()).findLastCompletelyVisibleItemPosition() == 9));
        // Breaks the server again for the second page only; the same toast text proves the failure
        // path ran.
        advanced.remove("videos");
        assertEquals(failed, toastAfter(() -> ResortJobsTest.pullUp(series)));
        advanced.add("videos", clips);
        // With the clips back the retried second page arrives: 10 + 10 = 20.
        ResortJobsTest.pullUp(series);
        assertTrue(waitFor(() -> count(series) == 20));
        series.scrollToPosition(19);
        assertTrue(waitFor(() -> ((LinearLayoutManager) series.getLayoutManager()).findLastCompletelyVisibleItemPosition() == 19));
        // With all 20 seeded courses listed, the next drag finds nothing and shows the end-of-list
        // toast.
        assertEquals("无更多内容", toastAfter(() -> ResortJobsTest.pullUp(series)));
        // Adding the held-back course after the end was reached, the next drag must still fetch
        // it: 20 + 1 = 21.
        all.add(late);
        ResortJobsTest.pullUp(series);
        assertTrue(waitFor(() -> count(series) == 21));
    }

    /** A course's clips: a first or next page that failed to load, or a page that came later, comes with the next drag. */
    @Test
    public void failedOrLaterClipsPageComesWithTheNextDrag() throws Exception {
        // Clips live in huabei_tvs, and a course lists them by the ids in its videos array, so
        // both are extended together.
        JsonArray tvs = server.seed().getAsJsonArray("huabei_tvs");
        JsonArray ids = server.seed().getAsJsonArray("series").get(0).getAsJsonObject().getAsJsonArray("videos");
        // Nineteen copies with ids 4 to 22 join the course's own two clips: 21 in all.
        for (int i = 4; i <= 22; i++) {   // more clips of 单板基础课, listed after its own two
            JsonObject more = tvs.get(0).getAsJsonObject().deepCopy();
            more.addProperty("id", i);
            more.addProperty("title", "单板课" + i);
            tvs.add(more);
            ids.add(i);
        }
        // Holds back id 22 so 20 clips remain, two pages of 10, with one to arrive later.
        JsonElement late = ids.remove(ids.size() - 1);
        student("13800002536", "Alice");
        // The main screen is kept as the context that ToggleActivityUtils starts the course list
        // from.
        Activity main = launch(logIn("13800002536", "snowboard1"));
        // Id 99 has no clip in huabei_tvs; per the comment the server answers 404 for the course's
        // clips while it is listed.
        ids.add(99);   // the server fails the course's clips while one is missing (404)
        ToggleActivityUtils.toTvListActivity(main, 2, "series-1", "单板基础课");
        RecyclerView clips = (RecyclerView) open(TvListActivity.class).findViewById(R.id.tv_list);
        // The first load fails with this toast; waitFor lets the failed request finish first.
        assertTrue(waitFor(() -> "视频不存在".equals(ShadowToast.getTextOfLatestToast())));
        // Removing 99 fixes the server, but the list stays empty until the next drag.
        ids.remove(ids.size() - 1);
        assertEquals(0, count(clips));
        ResortJobsTest.pullUp(clips);
        // The retried first page opens with the course's own first clip.
        assertTrue(waitFor(() -> count(clips) == 10 && "单板入门：落叶飘".equals(text(row(clips, 0), R.id.video_name_text))));
        clips.scrollToPosition(9);
        assertTrue(waitFor(() -> ((LinearLayoutManager) clips.getLayoutManager()).findLastCompletelyVisibleItemPosition() == 9));
        // Breaks the second page the same way; the toast proves the failure was reported.
        ids.add(99);
        assertEquals("视频不存在", toastAfter(() -> ResortJobsTest.pullUp(clips)));
        ids.remove(ids.size() - 1);
        ResortJobsTest.pullUp(clips);
        // With 99 gone the retried second page arrives: 10 + 10 = 20.
        assertTrue(waitFor(() -> count(clips) == 20));
        clips.scrollToPosition(19);
        assertTrue(waitFor(() -> ((LinearLayoutManager) clips.getLayoutManager()).findLastCompletelyVisibleItemPosition() == 19));
        // The clips list uses its own end-of-list text, different from the courses tab's.
        assertEquals("没有更多了", toastAfter(() -> ResortJobsTest.pullUp(clips)));
        // The held-back id 22 is added after the end was reached; the next drag still picks it up:
        // 21.
        ids.add(late);
        ResortJobsTest.pullUp(clips);
        assertTrue(waitFor(() -> count(clips) == 21));
    }

    /** A Home one-to-one row's share gets the request's share text and opens the sheet; the SDK declines. */
    @Test
    public void shareRequestFromHome() throws Exception {
        review(instructor("13800002322", "Coach"), ask(student("13800002321", "Alice")));
        homeTeachingRow("13800002321").findViewById(R.id.share_button).performClick();
        // A one-element array lets the lambda below assign the popup while staying effectively
        // final.
        PopupWindow[] sheet = new PopupWindow[1];
        // The sheet is a PopupWindow, so it is read from the application's shadow, and only once
        // it is showing.
        assertTrue(waitFor(() -> (sheet[0] = shadowOf(app()).getLatestPopupWindow()) != null && sheet[0].isShowing()));
        assertEquals("朋友圈分享失败了", toastAfter(() -> sheet[0].getContentView().findViewById(R.id.WX_circle_button).performClick()));
    }

    /** A guest pays 50 points and the review's items show; the asker rates the review and the rating shows. */
    @Test
    public void guestPaysToWatchAndAskerRates() throws Exception {
        // The guest price is set to 50 so a guest with the 100-point bonus can pay once and keep
        // 50, as checked below.
        server.seed().getAsJsonObject("consultation_config").addProperty("guest_points", 50);
        review(instructor("13800002312", "Coach"), ask(student("13800002311", "Alice")));
        Map<String, String> guest = student("13800002313", "Guest");
        // The guest opens the newest Home request, the reviewed one just posted.
        TeachDetailActivity detail = openFromHome("13800002313");
        Button bottom = (Button) detail.findViewById(R.id.bottom_button);
        ListView items = (ListView) detail.findViewById(R.id.edit_detail_list);
        // Three rows: position 0 is a header and positions 1 and 2 are the two review items; the
        // bottom button shows the pay label while the content is locked.
        assertTrue(waitFor(() -> bottom.getText().toString().equals("偷  学") && count(items) == 3));
        assertFalse("a reviewed request is not waiting", detail.findViewById(R.id.wait_comment_text).isShown());
        // Before paying, the row shows its title label, not the instructor's comment.
        assertEquals("评价1", text(row(items, 1), R.id.content_one_text));
        tap(bottom);
        confirm("支付50积分可查看所有点评内容");
        // The bottom button hides once paid, and the same row now shows the comment text.
        assertTrue(waitFor(() -> bottom.getVisibility() == View.GONE));
        assertEquals("重心太靠后，换刃前先把重心压到前脚", text(row(items, 1), R.id.comment_text));
        // 100 − 50 = 50: the payment went through the server.
        assertEquals(50, call("GET", "/api/consultations/get_config", null, guest).getAsJsonObject("data").get("remain_points").getAsInt());

        TeachDetailActivity own = openFromHome("13800002311");
        // The asker sees the items without paying, and with no rating yet the no-comment text
        // shows.
        assertTrue(waitFor(() -> own.findViewById(R.id.no_comment_text).getVisibility() == View.VISIBLE
                && count(own.findViewById(R.id.edit_detail_list)) == 3));
        // Leaving the detail as the asker prompts whether the review helped; confirming opens the
        // rating screen.
        click(own, R.id.left_back_button);
        confirm("本次指导是否有用");
        TeachEvaluateActivity rate = open(TeachEvaluateActivity.class);
        GridView stars = (GridView) rate.findViewById(R.id.star_grid);
        // Position 4 is the fifth star; performItemClick takes the view, position and id.
        stars.performItemClick(stars.getChildAt(4), 4, 4);
        // filter_name_text submits the rating here; the screen then finishes.
        click(rate, R.id.filter_name_text);
        assertTrue(waitFor(rate::isFinishing));
        // Opened afresh, the detail reads the rating from the server: five star cells.
        TeachDetailActivity rated = openFromHome("13800002311");
        GridView rating = (GridView) rated.findViewById(R.id.comment_grid);
        assertTrue(waitFor(() -> rated.findViewById(R.id.comment_layout).getVisibility() == View.VISIBLE && rating.getAdapter() != null));
        assertEquals(5, rating.getAdapter().getCount());
    }

    /** The asker plays a review's voice note, plays the video (which stops the note), then taps the note again: it plays. */
    @Test
    public void voiceNotePlaysAgainAfterTheVideoStopsIt() throws Exception {
        // Builds the review by hand instead of review(), so its one item can carry an audio file
        // (the served mp4).
        Map<String, String> coach = instructor("13800002315", "Coach");
        String path = "/api/consultations/" + ask(student("13800002314", "Alice"));
        call("POST", path + "/consultation_users", json("status", "2"), coach);
        call("POST", path + "/consultation_items", json("title", "评论1", "duration", "1.5", "image", "/files/tv_cover.png",
                "comment", "重心太靠后，换刃前先把重心压到前脚", "audio", "/files/tv1.mp4"), coach);
        String cu = call("GET", path, null, coach).getAsJsonObject("data").get("consultation_user_uuid").getAsString();
        call("PUT", path + "/consultation_users/" + cu, json("status", "3"), coach);
        // Two rows follow: the header and the one item with the voice note.
        TeachDetailActivity detail = openFromHome("13800002314");
        devicePlaysMedia();
        ListView items = (ListView) detail.findViewById(R.id.edit_detail_list);
        assertTrue(waitFor(() -> count(items) == 2));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));   // the detail starts the video, then pauses it
        // setSelection brings position 1 into view; getChildAt takes an index from the first
        // visible row, hence the subtraction.
        items.setSelection(1);
        assertTrue(waitFor(() -> items.getLastVisiblePosition() == 1));
        View note = items.getChildAt(1 - items.getFirstVisiblePosition());
        // The drawable is taken before the tap; its running state is what shows the note playing.
        AnimationDrawable playing = (AnimationDrawable) note.findViewById(R.id.sound_player_image).getBackground();
        tap(note);
        assertTrue(waitFor(playing::isRunning));
        // The video's play prompt must be confirmed before playback starts and the note stops.
        click(detail, R.id.play_video_button);
        confirm(app().getString(R.string.play_video_hint));
        assertFalse("the video stops the note", playing.isRunning());
        // The row is found again after the video played, since the list may have rebuilt or
        // recycled the earlier view, and its drawable is read anew.
        items.setSelection(1);
        assertTrue(waitFor(() -> items.getLastVisiblePosition() == 1));
        View again = items.getChildAt(1 - items.getFirstVisiblePosition());
        tap(again);
        assertTrue(waitFor(((AnimationDrawable) again.findViewById(R.id.sound_player_image).getBackground())::isRunning));
    }

    /** Me → my teaching lists the request as waiting; cancelling it deletes it and refunds its points. */
    @Test
    public void myTeachingListsAskedRequestAndCancelsIt() throws Exception {
        Map<String, String> student = student("13800002341", "Alice");
        // Only asks; no instructor takes it, so it stays waiting and can be cancelled.
        ask(student);
        MainActivity main = launch(logIn("13800002341", "snowboard1"));
        main.findViewById(R.id.btnPersonalMain).performClick();
        // The teaching entry exists only once the personal tab has built its view.
        assertTrue(waitFor(() -> main.findViewById(R.id.my_teaching_layout) != null));
        click(main, R.id.my_teaching_layout);
        SelfTeachActivity mine = open(SelfTeachActivity.class);
        assertTrue(waitFor(() -> !mine.getSupportFragmentManager().getFragments().isEmpty()));
        // Fragment 0 is taken as the list of the user's own requests.
        View asked = mine.getSupportFragmentManager().getFragments().get(0).getView();
        RecyclerView list = (RecyclerView) asked.findViewById(R.id.video_list);
        assertTrue(waitFor(() -> count(list) == 1));
        View request = row(list, 0);
        // A request no instructor has taken shows as waiting for review.
        assertEquals("待点评", text(request, R.id.status_text));
        assertEquals(MEMO, text(request, R.id.desc_text));
        // On a waiting request this button cancels it; the confirm prompt follows.
        request.findViewById(R.id.evaluate_button).performClick();
        confirm("确定取消该求教视频吗");
        assertTrue(waitFor(() -> text(asked, R.id.hint_text).equals("您还没有发布任何求教视频")));
        // 100 − 50 + 50 = 100: cancelling refunded the request's points.
        assertEquals(100, call("GET", "/api/consultations/get_config", null, student).getAsJsonObject("data").get("remain_points").getAsInt());
    }

    /**
     * From a review, the instructor's profile lists the videos they reviewed; following shows when it is seen
     * again; "ask him" picks a video for them.
     */
    @Test
    public void instructorProfileListsReviewsAndAsksHim() throws Exception {
        review(instructor("13800002352", "Coach"), ask(student("13800002351", "Alice")));
        TeachDetailActivity detail = openFromHome("13800002351");
        // The teacher's name loads asynchronously, so the wait is on its text.
        assertTrue(waitFor(() -> text(detail.getWindow().getDecorView(), R.id.teacher_name_text).equals("Coach")));
        detail.findViewById(R.id.teacher_info_layout).performClick();
        TeacherDetailActivity teacher = open(TeacherDetailActivity.class);
        assertEquals("CASI", text(teacher.getWindow().getDecorView(), R.id.system_name_text));
        RecyclerView reviewed = (RecyclerView) teacher.findViewById(R.id.commented_list);
        assertTrue(waitFor(() -> count(reviewed) == 1));
        assertEquals(MEMO, text(row(reviewed, 0), R.id.desc_text));
        // One answer: the single review this instructor finished.
        assertEquals("回答：1", text(teacher.getWindow().getDecorView(), R.id.answer_count_text));
        assertEquals("十年单板教学经验", text(teacher.getWindow().getDecorView(), R.id.introduce_text));
        click(teacher, R.id.care_button);
        // Relaunching the same intent makes a fresh screen that reads the follow state from the
        // server.
        TeacherDetailActivity again = launch(teacher.getIntent());
        assertTrue("followed, when seen again", waitFor(() -> again.findViewById(R.id.cared_button).getVisibility() == View.VISIBLE));

        // Storage permissions are granted first, so the picker is the next intent started and
        // next() works without nextScreen.
        shadowOf(app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(teacher, R.id.right_text);
        confirm("确定“Coach”为您的指导员吗？");
        Intent pick = next(SelectVideoActivity.class);
        // 5 is the from-where value this path passes; the older-path tests start the picker with
        // the same value through ToggleActivityUtils.
        assertEquals(5, pick.getIntExtra(SelectVideoActivity.TAG_FROM_WHERE, 0));
        // The fallback of −1 makes a missing user id fail instead of matching the teacher's
        // default 0.
        assertEquals(teacher.getIntent().getIntExtra(TeacherDetailActivity.TAG_USER_ID, 0), pick.getIntExtra(SelectVideoActivity.TAG_USER_ID, -1));
    }

    /**
     * Home's TV section lists the clips newest first; a clip's detail takes a comment and its player plays the
     * served file to the end; the courses section opens a series, whose clips its list shows.
     */
    @Test
    public void tvClipsTakeCommentsAndPlayAndCoursesListTheirClips() throws Exception {
        student("13800002371", "Alice");
        launch(logIn("13800002371", "snowboard1"));
        MainHuaBeiFragment home = MainHuaBeiFragment.newInstance();
        ((TabLayout) home.getView().findViewById(R.id.tab_layout)).getTabAt(5).select();
        RecyclerView tvs = (RecyclerView) child(home, TvListFragment.class).getView().findViewById(R.id.tv_list);
        // Three seeded clips; row 0 is the newest, which the doc comment says is listed first.
        assertTrue(waitFor(() -> count(tvs) == 3));
        assertEquals("公园道具入门", text(row(tvs, 0), R.id.video_name_text));
        row(tvs, 0).findViewById(R.id.video_cover_image).performClick();
        VideoDetailActivity detail = open(VideoDetailActivity.class);
        assertTrue(waitFor(() -> text(detail.getWindow().getDecorView(), R.id.title_text).equals("公园道具入门")));
        assertEquals("（301）", text(detail.getWindow().getDecorView(), R.id.scan_count_text));
        // Two recommended clips show under the detail.
        assertEquals(2, count(detail.findViewById(R.id.show_recommend_tv)));
        type(detail, R.id.comment_edit, "落地的时候膝盖再弯一点");
        click(detail, R.id.comment_button);
        ListView comments = (ListView) detail.findViewById(R.id.comment_list_layout);
        // The posted comment comes back as the list's only row.
        assertTrue(waitFor(() -> count(comments) == 1));
        assertEquals("落地的时候膝盖再弯一点", text(row(comments, 0), R.id.comment_text));

        // The player opens from the detail's cover image.
        click(detail, R.id.video_cover_iamge);
        ShowTvVideoActivity player = open(ShowTvVideoActivity.class);
        // The mobile-data prompt may or may not show, so it is confirmed only when present;
        // confirm("") accepts any prompt text.
        if (ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()) {
            confirm("");   // playing over mobile data
        }
        // The repeat button shows only once playback has reached the end.
        assertTrue("the clip plays to its end", waitFor(() -> player.findViewById(R.id.repeat_play_button).getVisibility() == View.VISIBLE));
        assertNotEquals("该视频无法播放！", ShadowToast.getTextOfLatestToast());

        ((TabLayout) home.getView().findViewById(R.id.tab_layout)).getTabAt(6).select();
        RecyclerView series = (RecyclerView) child(home, TeachTvFragment.class).getView().findViewById(R.id.video_list);
        assertTrue(waitFor(() -> count(series) == 2));
        View basics = row(series, 1);
        assertEquals("单板基础课", text(basics, R.id.title_text));
        assertEquals("共2课", text(basics, R.id.class_count_text));
        basics.findViewById(R.id.video_cover_image).performClick();
        TvListActivity course = open(TvListActivity.class);
        RecyclerView clips = (RecyclerView) course.findViewById(R.id.tv_list);
        assertTrue(waitFor(() -> count(clips) == 2));
        assertEquals("单板入门：落叶飘", text(row(clips, 0), R.id.video_name_text));
    }

    /** Deleting a TV clip comment while the one just sent comes in deletes the comment tapped, not the one now in its row. */
    @Test
    public void tvCommentTappedWhileSendingIsTheOneDeleted() throws Exception {
        student("13800002491", "Alice");
        launch(logIn("13800002491", "snowboard1"));
        // The detail is launched directly with clip id 1, the clip whose comments the next test
        // also seeds.
        VideoDetailActivity detail = launch(new Intent(app(), VideoDetailActivity.class).putExtra(VideoDetailActivity.TAG_VIDEO_ID, 1));
        ListView comments = (ListView) detail.findViewById(R.id.comment_list_layout);
        // The first comment is sent and waited for, so the list holds exactly one row before the
        // race starts.
        type(detail, R.id.comment_edit, "落地的时候膝盖再弯一点");
        click(detail, R.id.comment_button);
        assertTrue(waitFor(() -> count(comments) == 1));
        type(detail, R.id.comment_edit, "再来一次");
        click(detail, R.id.comment_button);
        // Clicks position 0 with no view, before the second comment arrives; the delete prompt is
        // bound to the comment in row 0 at this moment.
        comments.performItemClick(null, 0, 0);   // the earlier comment, tapped before the new one is in
        // The dialog is kept now, since after the list refreshes row 0 holds the new comment.
        Dialog delete = ShadowDialog.getLatestDialog();
        assertTrue(waitFor(() -> count(comments) == 2));
        // Confirming after the refresh must delete the earlier comment tapped, so the one left is
        // the second.
        assertTrue(delete.findViewById(R.id.bt_ok).performClick());
        assertTrue(waitFor(() -> count(comments) == 1));
        assertEquals("再来一次", text(row(comments, 0), R.id.comment_text));
    }

    /** Once pulling up adds the older comments, a tapped row of the first page still answers the comment in that row. */
    @Test
    public void tvCommentTappedAfterLoadingMoreIsTheOneInItsRow() throws Exception {
        Map<String, String> alice = student("13800002492", "Alice");
        Map<String, String> bob = student("13800002493", "Bob");
        // One comment by the signed-in user, then five by another, so the first page holds Bob's
        // five and the pull-up brings the first one.
        call("POST", "/api/common_comments", json("comment_able_type", "HuabeiTv", "comment_able_id", "1", "content", "第一条"), alice);
        for (int i = 1; i <= 5; i++) {
            call("POST", "/api/common_comments", json("comment_able_type", "HuabeiTv", "comment_able_id", "1", "content", "好视频" + i), bob);
        }
        launch(logIn("13800002492", "snowboard1"));
        VideoDetailActivity detail = launch(new Intent(app(), VideoDetailActivity.class).putExtra(VideoDetailActivity.TAG_VIDEO_ID, 1));
        ListView comments = (ListView) detail.findViewById(R.id.comment_list_layout);
        // The first page shows five comments of the six.
        assertTrue(waitFor(() -> count(comments) == 5));
        PullToRefreshScrollView scroll = (PullToRefreshScrollView) detail.findViewById(R.id.tv_scroll_view);
        // Scrolls the inner view to its content height, so the pull-up counts as dragging past the
        // end.
        scroll.getRefreshableView().scrollTo(0, scroll.getRefreshableView().getChildAt(0).getHeight());   // to the list's end
        ResortJobsTest.pullUp(scroll);
        assertTrue(waitFor(() -> count(comments) == 6));
        // Newest first: row 0 is still Bob's last comment after the older one is appended.
        assertEquals("好视频5", text(row(comments, 0), R.id.comment_text));
        comments.performItemClick(row(comments, 0), 0, 0);
        // The reply hint names the author of the comment in that row, so the tap still maps to row
        // 0's comment.
        assertEquals("回复Bob", ((EditText) detail.findViewById(R.id.comment_edit)).getHint().toString());
    }

    /**
     * From Home's publish button the student picks a clip, trims it, picks the type and question, offers 3000
     * points, chooses the instructor and pays in points: the trimmed clip is stored and the request assigned to them,
     * who is told by a teaching notice and its push.
     */
    @Test
    public void askAnInstructorWithATrimmedClipPaidInPoints() throws Exception {
        Map<String, String> teacher = instructor("13800002382", "Coach");
        Map<String, String> student = student("13800002381", "Alice");
        // Charges 3000 points; once the trade is paid the balance is 3100, 100 of it the sign-up
        // bonus.
        call("POST", "/api/charge_orders", json("pay_type", "weixin", "points", "3000"), student);
        Wallet.pay(server, server.lastTrade());
        // A 6-second clip in the gallery, the only one the picker lists.
        galleryVideo("ride.mp4", 6);
        // Used only for its sign-in and to show Home; its list is not needed here.
        homeTeaching("13800002381");
        click(MainHuaBeiFragment.newInstance().getActivity(), R.id.publish_button);
        SelectVideoActivity pick = open(SelectVideoActivity.class);
        GridView clips = (GridView) pick.findViewById(R.id.native_video_gridview);
        assertTrue(waitFor(() -> count(clips) == 1));
        assertTrue(row(clips, 0).performClick());
        ImportVideoActivity trim = open(ImportVideoActivity.class);
        // Trimming is done once the progress image hides; filter_name_text then goes on.
        assertTrue(waitFor(() -> trim.findViewById(R.id.image_progress).getVisibility() == View.GONE));
        click(trim, R.id.filter_name_text);
        SelectTeachTypeActivity type = open(SelectTeachTypeActivity.class);
        // The next button stays disabled until a type is chosen.
        assertFalse("next waits for a type", type.findViewById(R.id.next_step).isEnabled());
        click(type, R.id.ll_one);
        click(type, R.id.next_step);
        EditTeachContentActivity question = open(EditTeachContentActivity.class);
        type(question, R.id.edit_content, MEMO);
        click(question, R.id.next_step);
        SelectTeachPointsTypeActivity price = open(SelectTeachPointsTypeActivity.class);
        assertTrue(waitFor(() -> text(price.getWindow().getDecorView(), R.id.extra_point_one).equals("支付3000积分")));
        click(price, R.id.rl_two);
        click(price, R.id.next_step);
        SelectInstructorActivity choose = open(SelectInstructorActivity.class);
        ListView instructors = ((PullToRefreshListView) choose.findViewById(R.id.teacher_list)).getRefreshableView();
        // The count includes header and footer rows, so this waits for exactly one instructor row.
        assertTrue(waitFor(() -> count(instructors) == 1 + instructors.getHeaderViewsCount() + instructors.getFooterViewsCount()));
        // The first row after the headers is the only instructor.
        View coach = row(instructors, instructors.getHeaderViewsCount());
        assertEquals("Coach", text(coach, R.id.user_name_text));
        coach.findViewById(R.id.all_info_layout).performClick();
        click(choose, R.id.confirm_text);
        confirm("确认支付3000积分吗？");
        // The success prompt replaces the pay prompt; the wait is for a dialog whose prompt starts
        // with the success text.
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_prompt_content) != null
                && text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_prompt_content).startsWith("恭喜您发布成功")));
        confirm("恭喜您发布成功");
        // After the success prompt the app opens the user's own requests.
        next(SelfTeachActivity.class);

        JsonObject asked = call("GET", "/api/consultations?show_type=5", null, student).getAsJsonObject("data")
                .getAsJsonArray("consultations").get(0).getAsJsonObject();
        assertEquals(MEMO, asked.get("memo").getAsString());
        assertEquals("Coach", asked.getAsJsonObject("assign_user").get("nickname").getAsString());
        assertEquals(3000, asked.get("instructor_points").getAsInt());
        // 3100 − 3000 = 100: the offered points were paid.
        assertEquals(100, call("GET", "/api/consultations/get_config", null, student).getAsJsonObject("data").get("remain_points").getAsInt());
        // The stored clip is downloaded from its URL to a temp file so ffprobe can measure it.
        File stored = File.createTempFile("asked", ".mp4");
        try (InputStream in = new URL(asked.getAsJsonObject("video").getAsJsonObject("attachment").get("url").getAsString()).openStream()) {
            Files.copy(in, stored.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        // The 6-second clip comes back at 5.0 seconds, within 0.2.
        assertEquals("the whole 6 s clip less its last second", 5.0, seconds(stored.getPath()), 0.2);

        // The server recorded a push for the instructor mentioning Consultation.
        assertTrue(server.lastPush("13800002382").contains("Consultation"));
        JsonObject told = call("GET", "/api/system_informations?type=Consultation", null, teacher).getAsJsonObject("data")
                .getAsJsonArray("system_informations").get(0).getAsJsonObject();
        assertEquals("Alice向您求教，请尽快点评", told.get("content").getAsString());
        // The notice refers to the same request uuid; JsonElement equality compares the values.
        assertEquals(asked.get("uuid"), told.get("system_information_able_uuid"));
    }

    /**
     * The older path of asking an instructor, and its rule that the server's balance decides: the instructor's "ask
     * him" intent, a trimmed clip, the upload screen with that instructor; the 3000 points confirmed there were spent
     * meanwhile on another request, so the server refuses, and the screen offers to recharge, which opens
     * RechargeActivity.
     */
    @Test
    public void olderPathWithTooFewPointsOffersRecharge() throws Exception {
        instructor("13800002422", "Coach");
        Map<String, String> student = student("13800002421", "Alice");
        call("POST", "/api/charge_orders", json("pay_type", "weixin", "points", "3000"), student);
        Wallet.pay(server, server.lastTrade());
        galleryVideo("ride.mp4", 6);
        Activity main = launch(logIn("13800002421", "snowboard1"));
        // The instructor's user id comes from the search API, since the older path is started with
        // it.
        JsonObject coach = call("GET", "/api/instructor_level_users/search?q=Coach", null, student).getAsJsonObject("data")
                .getAsJsonArray("instructor_level_users").get(0).getAsJsonObject();
        // Starts the picker as an instructor's "ask him" does: from-where 5, an empty string, and
        // his user id.
        ToggleActivityUtils.toSelectVideoActivity(main, 5, "", coach.get("user_id").getAsInt());
        SelectVideoActivity pick = open(SelectVideoActivity.class);
        GridView clips = (GridView) pick.findViewById(R.id.native_video_gridview);
        assertTrue(waitFor(() -> count(clips) == 1));
        assertTrue(row(clips, 0).performClick());
        ImportVideoActivity trim = open(ImportVideoActivity.class);
        assertTrue(waitFor(() -> trim.findViewById(R.id.image_progress).getVisibility() == View.GONE));
        click(trim, R.id.filter_name_text);
        // Both screens are started; the type screen is taken from the queue without opening it,
        // leaving the upload screen next.
        nextScreen(SelectTeachTypeActivity.class);   // the newer path's first screen, over this one
        TeachUploadActivity upload = open(TeachUploadActivity.class);
        // 3100 is the balance after the charge.
        assertTrue(waitFor(() -> text(upload.getWindow().getDecorView(), R.id.total_score_text).equals("3100积分")));
        assertEquals("3000", text(upload.getWindow().getDecorView(), R.id.need_score_text));
        // Spends the 3000 points on another request over the API while the screen still shows
        // 3100; the balance drops to 100, as asserted at the end.
        ask(student, "assign_points", "3000", "assign_type", "1", "assign_id", coach.get("user_id").getAsString());
        type(upload, R.id.comment_edittext, MEMO);
        click(upload, R.id.confirm_upload_text);
        confirm("确认支付3000积分吗？");
        // The server refuses the upload, and the app reports too few points.
        assertTrue(waitFor(() -> "您的积分不足".equals(ShadowToast.getTextOfLatestToast())));
        // Confirming the recharge prompt opens the recharge screen.
        confirm("您的积分不足哦~");
        next(RechargeActivity.class);
        assertEquals(100, call("GET", "/api/consultations/get_config", null, student).getAsJsonObject("data").get("remain_points").getAsInt());
    }

    /** Asking the instructor of "ask him" on the newer path: the 3000 points picked are paid, and the request is his. */
    @Test
    public void askHimOnTheNewerPathPaysThePickedPointsToHim() throws Exception {
        instructor("13800002462", "Coach");
        Map<String, String> student = student("13800002461", "Alice");
        call("POST", "/api/charge_orders", json("pay_type", "weixin", "points", "3000"), student);
        Wallet.pay(server, server.lastTrade());
        galleryVideo("ride.mp4", 6);
        Activity main = launch(logIn("13800002461", "snowboard1"));
        JsonObject coach = call("GET", "/api/instructor_level_users/search?q=Coach", null, student).getAsJsonObject("data")
                .getAsJsonArray("instructor_level_users").get(0).getAsJsonObject();
        // The same "ask him" start as the older path, but this time the type screen is opened and
        // the newer screens are walked.
        ToggleActivityUtils.toSelectVideoActivity(main, 5, "", coach.get("user_id").getAsInt());
        SelectVideoActivity pick = open(SelectVideoActivity.class);
        GridView clips = (GridView) pick.findViewById(R.id.native_video_gridview);
        assertTrue(waitFor(() -> count(clips) == 1));
        assertTrue(row(clips, 0).performClick());
        ImportVideoActivity trim = open(ImportVideoActivity.class);
        assertTrue(waitFor(() -> trim.findViewById(R.id.image_progress).getVisibility() == View.GONE));
        click(trim, R.id.filter_name_text);
        SelectTeachTypeActivity type = open(SelectTeachTypeActivity.class);
        click(type, R.id.ll_one);
        click(type, R.id.next_step);
        EditTeachContentActivity question = open(EditTeachContentActivity.class);
        type(question, R.id.edit_content, MEMO);
        click(question, R.id.next_step);
        SelectTeachPointsTypeActivity price = open(SelectTeachPointsTypeActivity.class);
        assertTrue(waitFor(() -> text(price.getWindow().getDecorView(), R.id.extra_point_one).equals("支付3000积分")));
        click(price, R.id.rl_two);
        click(price, R.id.next_step);
        // With the instructor preset there is no picker: the pay prompt follows the price step
        // directly.
        confirm("确认支付3000积分吗？");
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_prompt_content) != null
                && text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_prompt_content).startsWith("恭喜您发布成功")));

        JsonObject asked = call("GET", "/api/consultations?show_type=5", null, student).getAsJsonObject("data")
                .getAsJsonArray("consultations").get(0).getAsJsonObject();
        assertEquals("Coach", asked.getAsJsonObject("assign_user").get("nickname").getAsString());
        assertEquals(3000, asked.get("instructor_points").getAsInt());
        // 3100 − 3000 = 100.
        assertEquals(100, call("GET", "/api/consultations/get_config", null, student).getAsJsonObject("data").get("remain_points").getAsInt());
    }

    /**
     * The older upload screen with no instructor preset (as its helper opens it): SelectTeach picks an instructor
     * system, and the request paid in points is assigned to that system.
     */
    @Test
    public void olderUploadScreenAssignsASystemPickedInSelectTeach() throws Exception {
        Map<String, String> student = student("13800002431", "Alice");
        call("POST", "/api/charge_orders", json("pay_type", "weixin", "points", "3000"), student);
        Wallet.pay(server, server.lastTrade());
        File clip = galleryVideo("ride.mp4", 4);
        // Opened with the clip path and 0, so no instructor is preset.
        ToggleActivityUtils.toTeachUploadActivity(launch(logIn("13800002431", "snowboard1")), clip.getPath(), 0);
        TeachUploadActivity upload = open(TeachUploadActivity.class);
        // 3100 is the balance after the charge.
        assertTrue(waitFor(() -> text(upload.getWindow().getDecorView(), R.id.total_score_text).equals("3100积分")));
        upload.findViewById(R.id.appoint_box).performClick();   // a check box: it has no click listener of its own
        click(upload, R.id.select_layout);
        SelectTeachActivity systems = open(SelectTeachActivity.class);
        ListView list = (ListView) systems.findViewById(R.id.system_list);
        // Three instructor systems are listed on this screen.
        assertTrue(waitFor(() -> count(list) == 3));
        click(systems, R.id.filter_name_text);
        assertEquals("CASI", text(row(list, 0), R.id.system_name_text));
        // Tapping the row's item selects the system; ok_button confirms it and closes the screen.
        row(list, 0).findViewById(R.id.teach_system_item).performClick();
        click(systems, R.id.ok_button);
        assertTrue(systems.isFinishing());
        // The upload screen shows the chosen system's image once it is confirmed.
        assertEquals(View.VISIBLE, upload.findViewById(R.id.system_image).getVisibility());
        type(upload, R.id.comment_edittext, MEMO);
        click(upload, R.id.confirm_upload_text);
        confirm("确认支付3000积分吗？");
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_prompt_content) != null
                && text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_prompt_content).startsWith("恭喜您发布成功")));

        JsonObject asked = call("GET", "/api/consultations?show_type=5", null, student).getAsJsonObject("data")
                .getAsJsonArray("consultations").get(0).getAsJsonObject();
        // The request is assigned to the chosen system, not to a single instructor.
        assertEquals("CASI", asked.getAsJsonObject("assign_system").get("system_name").getAsString());
        assertEquals(3000, asked.get("instructor_points").getAsInt());
    }

    /** The older upload screen: a note typed past its 40 characters is cut to the first 40. */
    @Test
    public void olderUploadScreenCutsALongNote() throws Exception {
        student("13800002451", "Alice");
        File clip = galleryVideo("ride.mp4", 4);
        ToggleActivityUtils.toTeachUploadActivity(launch(logIn("13800002451", "snowboard1")), clip.getPath(), 0);
        TeachUploadActivity upload = open(TeachUploadActivity.class);
        // The note is longer than 40 characters; every character is a single Java char, so
        // substring(0, 40) cuts exactly 40 of them.
        String note = "换刃的时候重心总是靠后，转弯的后半段板尾会打滑，想知道上身和膝盖应该怎么配合发力才对呢";
        // Typing past the limit shows the limit toast and keeps only the first 40.
        assertEquals("最多输入40个字哦", toastAfter(() -> type(upload, R.id.comment_edittext, note)));
        assertEquals(note.substring(0, 40), text(upload.getWindow().getDecorView(), R.id.comment_edittext));
        assertEquals("40/40", text(upload.getWindow().getDecorView(), R.id.comment_count));
    }

    /** From SelectTeach: a system's row opens its instructors; the one tapped is confirmed for the upload screen. */
    @Test
    public void pickATeacherWithinASystem() throws Exception {
        instructor("13800002442", "Coach");
        File clip = galleryVideo("ride.mp4", 4);
        student("13800002441", "Alice");
        ToggleActivityUtils.toTeachUploadActivity(launch(logIn("13800002441", "snowboard1")), clip.getPath(), 0);
        TeachUploadActivity upload = open(TeachUploadActivity.class);
        // The select layout gets its listener only once the screen has loaded, so the wait comes
        // before ticking the box.
        assertTrue(waitFor(() -> upload.findViewById(R.id.select_layout).hasOnClickListeners()));
        upload.findViewById(R.id.appoint_box).performClick();
        click(upload, R.id.select_layout);
        SelectTeachActivity systems = open(SelectTeachActivity.class);
        ListView list = (ListView) systems.findViewById(R.id.system_list);
        assertTrue(waitFor(() -> count(list) == 3));
        // Tapping a system's row opens its instructors instead of confirming the system.
        row(list, 0).findViewById(R.id.teach_system_item).performClick();
        SelectTeacherActivity teachers = open(SelectTeacherActivity.class);
        assertTrue(waitFor(() -> !teachers.getSupportFragmentManager().getFragments().isEmpty()));
        // Fragment 0 of the teacher picker holds the instructor list.
        ListView coaches = ((PullToRefreshListView) teachers.getSupportFragmentManager().getFragments().get(0).getView()
                .findViewById(R.id.teacher_list)).getRefreshableView();
        assertTrue(waitFor(() -> count(coaches) == 1 + coaches.getHeaderViewsCount() + coaches.getFooterViewsCount()));
        // The first row after the headers is the only instructor; filter_name_text confirms him.
        row(coaches, coaches.getHeaderViewsCount()).findViewById(R.id.all_info_layout).performClick();
        click(teachers, R.id.filter_name_text);
        // Both pickers finish, and the upload screen shows his portrait.
        assertTrue(teachers.isFinishing() && systems.isFinishing());
        assertEquals(View.VISIBLE, upload.findViewById(R.id.portrait_image).getVisibility());
    }

    /** The instructor picker opened offline: back online, its system tab's reload lists the systems, uncovered. */
    @Test
    public void systemsReloadedAfterAnOfflineStartAreShown() throws Exception {
        student("13800002471", "Alice");
        logIn("13800002471", "snowboard1");
        ConnectivityManager manager = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network is kept so it can be restored after the offline start.
        NetworkInfo network = manager.getActiveNetworkInfo();
        // No active network makes the picker start offline.
        shadowOf(manager).setActiveNetworkInfo(null);
        SelectInstructorActivity choose = launch(new Intent(app(), SelectInstructorActivity.class));
        click(choose, R.id.system_text);
        View systems = choose.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof TeacherFragment).findFirst().get().getView();
        // Offline, the systems tab shows its empty layout.
        assertTrue(waitFor(() -> systems.findViewById(R.id.no_layout).isShown()));
        shadowOf(manager).setActiveNetworkInfo(network);
        // With the network restored, the refresh button reloads the systems.
        tap(systems.findViewById(R.id.refresh_button));
        assertTrue(waitFor(() -> count(systems.findViewById(R.id.system_list)) > 0));
        // Once systems are listed, the empty layout must be hidden.
        assertFalse(systems.findViewById(R.id.no_layout).isShown());
    }

    /** The instructor picker: schools paged in on its school tab list from the first again after leaving it. */
    @Test
    public void schoolsListFromTheFirstAfterLeavingTheTab() throws Exception {
        JsonArray seeded = server.seed().getAsJsonArray("ski_schools");
        // Ten copies of a seeded school, ids 3 to 12, make twelve in all: one page of 10 and a
        // second of 2.
        for (int i = 3; i <= 12; i++) {
            JsonObject school = seeded.get(1).getAsJsonObject().deepCopy();
            school.addProperty("id", i);
            school.addProperty("uuid", "school-" + i);
            seeded.add(school);
        }
        student("13800002481", "Alice");
        logIn("13800002481", "snowboard1");
        SelectInstructorActivity choose = launch(new Intent(app(), SelectInstructorActivity.class));
        click(choose, R.id.school_text);
        SchoolListFragment schools = (SchoolListFragment) choose.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof SchoolListFragment).findFirst().get();
        assertTrue(waitFor(() -> schools.getView() != null && rows(schools) == 10));
        // Calls the fragment's pull-up handler directly with its list to load the second page.
        schools.onPullUpToRefresh((PullToRefreshListView) schools.getView().findViewById(R.id.teacher_list));
        assertTrue(waitFor(() -> rows(schools) == 12));
        click(choose, R.id.manito_text);
        // Switching to the instructors tab destroys the school fragment's view; the wait is for it
        // to go.
        assertTrue(waitFor(() -> schools.getView() == null));
        click(choose, R.id.school_text);
        // Coming back must list from the first page again: 10, not 12.
        assertTrue(waitFor(() -> schools.getView() != null && rows(schools) == 10));
    }

    /** The school rows a school list shows. */
    static int rows(SchoolListFragment schools) {
        ListView list = ((PullToRefreshListView) schools.getView().findViewById(R.id.teacher_list))
                .getRefreshableView();
        // Subtracts header and footer rows, which count() includes.
        return count(list) - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    /** The instructor picker's instructors: a next page that failed to load comes with the next pull-up. */
    @Test
    public void failedInstructorsPageComesWithTheNextPullUp() throws Exception {
        // Eleven instructors (i from 10 to 20), one more than a page of 10.
        for (int i = 10; i <= 20; i++) {
            instructor("138000026" + i, "Coach" + i);
        }
        student("13800002601", "Alice");
        logIn("13800002601", "snowboard1");
        SelectInstructorActivity choose = launch(new Intent(app(), SelectInstructorActivity.class));
        Fragment manito = choose.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ManitoListFragment).findFirst().get();
        PullToRefreshListView pull = (PullToRefreshListView) manito.getView().findViewById(R.id.teacher_list);
        ListView list = pull.getRefreshableView();
        assertTrue(waitFor(() -> count(list) - list.getHeaderViewsCount() - list.getFooterViewsCount() == 10));
        // dragged to its end: setSelection would skip the unselectable footer outside touch mode
        assertTrue(waitFor(() -> {
            // Scrolls by one list height per try until the last row, the footer, is visible, so
            // the pull-up counts as past the end.
            list.scrollListBy(list.getHeight());
            return list.getLastVisiblePosition() == list.getCount() - 1;
        }));
        // The server fails the next page: the instructors' level, without its id, breaks its list (500).
        JsonObject level = null;
        // Finds the level with id 1, the one instructor() grants; a later match replaces an
        // earlier one, and none leaves level null.
        for (JsonElement l : server.seed().getAsJsonArray("instructor_levels")) {
            level = l.getAsJsonObject().get("id").getAsInt() == 1 ? l.getAsJsonObject() : level;
        }
        // Removing the id breaks the instructors list; the id is kept to put back.
        JsonElement id = level.remove("id");
        // The failed page shows a toast; its text is not checked.
        toastAfter(() -> ResortJobsTest.pullUp(pull));
        level.add("id", id);
        // With the id back, the retried pull-up brings the eleventh instructor.
        ResortJobsTest.pullUp(pull);
        assertTrue(waitFor(() -> count(list) - list.getHeaderViewsCount() - list.getFooterViewsCount() == 11));
    }

    /** The length of a media file or URL, as ffprobe reads it. */
    static double seconds(String media) {
        // Parses the first line ffprobe prints; no output makes readLine return null and
        // parseDouble throw.
        return Double.parseDouble(probe(media, "format=duration"));
    }

    /** These entries of a media file or URL, as ffprobe reads them. */
    static String probe(String media, String entries) {
        // JavaCPP's Loader extracts the bundled ffprobe binary and returns its path.
        File probe = new File(Loader.load(org.bytedeco.ffmpeg.ffprobe.class));
        // csv=p=0 prints values without the section name, comma-separated: width and height come
        // back as two numbers joined by a comma.
        ProcessBuilder builder = new ProcessBuilder(probe.getPath(), "-v", "error", "-show_entries", entries, "-of", "csv=p=0", media);
        // Points the dynamic loader at the binary's directory, where its shared libraries are
        // extracted.
        builder.environment().put("LD_LIBRARY_PATH", probe.getParent());
        try (BufferedReader out = new BufferedReader(new InputStreamReader(builder.start().getInputStream(), StandardCharsets.UTF_8))) {
            // Only the first line of output is read.
            return out.readLine();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** The device's media player (the host's part): a file or URL plays for the length that ffprobe reads. */
    static void devicePlaysMedia() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(
                (int) (seconds(ReflectionHelpers.getField(source, "dataSource")) * 1000), 0));
    }

    /**
     * The instructor takes the waiting request in its detail, pauses the video at two points and reviews each
     * frame (the first with a recorded voice note), then finishes; the student's detail shows the items.
     */
    @Test
    public void instructorReviewsFramesWithAVoiceNoteAndFinishes() throws Exception {
        ask(student("13800002391", "Alice"));
        instructor("13800002392", "Coach");
        // Recording audio needs its permission granted up front, or a prompt would come first.
        shadowOf(app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO);
        TeachDetailActivity detail = openFromHome("13800002392");
        devicePlaysMedia();
        Button bottom = (Button) detail.findViewById(R.id.bottom_button);
        // For an instructor, a waiting request's bottom button offers to review it.
        assertTrue(waitFor(() -> bottom.getText().toString().equals("点评一下")));
        assertTrue(detail.findViewById(R.id.wait_comment_text).isShown());
        tap(bottom);
        confirm("确定指教该视频吗");
        // After the take the bottom button changes to finish-and-upload.
        assertTrue(waitFor(() -> bottom.getText().toString().equals("完成编辑并上传")));
        // Frames at a quarter and at 0.6 of the video; only the first gets a voice note, whose
        // length is kept.
        double voice = reviewFrame(detail, 0.25, "重心太靠后，换刃前先把重心压到前脚，膝盖要弯", true);
        reviewFrame(detail, 0.6, "后手不要甩，肩膀跟着板头的方向一起转动过去", false);
        tap(bottom);
        confirm("确定已完成编辑并上传吗");
        assertTrue(waitFor(detail::isFinishing));

        TeachDetailActivity mine = openFromHome("13800002391");
        ListView items = (ListView) mine.findViewById(R.id.edit_detail_list);
        // A header plus the two review items.
        assertTrue(waitFor(() -> count(items) == 3));
        View first = row(items, 1);
        assertEquals("重心太靠后，换刃前先把重心压到前脚，膝盖要弯", text(first, R.id.comment_text));
        assertEquals(View.VISIBLE, first.findViewById(R.id.sound_image).getVisibility());
        // Width and height of the source video and of the saved frame image, each as two numbers.
        String[] frame = probe(server.url() + "/files/tv1.mp4", "stream=width,height").split(",");
        String[] image = probe(((VideoDetailModel.DataBean.ConsultationItemsBean) items.getAdapter().getItem(1)).getImage().getUrl(),
                "stream=width,height").split(",");
        // The review image keeps the frame's width-to-height ratio, within 0.05.
        assertEquals("the review image has the frame's proportions", Double.parseDouble(frame[0]) / Double.parseDouble(frame[1]),
                Double.parseDouble(image[0]) / Double.parseDouble(image[1]), 0.05);
        String audio = ((VideoDetailModel.DataBean.ConsultationItemsBean) items.getAdapter().getItem(1)).getAudio();
        // The uploaded note's length matches the recording within 0.1 s.
        assertEquals(voice, seconds(audio), 0.1);
    }

    /**
     * Scrubs the video to this share of its length, cuts the frame and saves a review of it, with a recorded voice
     * note or none; returns the note's length.
     */
    double reviewFrame(TeachDetailActivity detail, double at, String review, boolean withVoice) throws Exception {
        ListView items = (ListView) detail.findViewById(R.id.edit_detail_list);
        // The row count before, to check that this review adds exactly one.
        int before = count(items);
        VideoView video = (VideoView) detail.findViewById(R.id.vv_watch_video);
        // The shadow VideoView does not read the file, so its duration is set from ffprobe's
        // reading.
        shadowOf(video).setDuration((int) (seconds(shadowOf(video).getVideoPath()) * 1000));   // the player has read the video
        // Idling a second lets the detail start the video and pause it before the seek bar is
        // used.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));   // the detail starts the video, then pauses it
        SeekBar bar = (SeekBar) detail.findViewById(R.id.tv_watch_video_seekbar);
        // The bar's max equals the video's length, so its progress is in milliseconds.
        assertTrue(waitFor(() -> bar.getMax() == video.getDuration()));
        // x sits at this share of the bar's track between its paddings: a width of 1000 with 20 on
        // each side at 0.25 gives 20 + 0.25 × 960 = 260.
        float x = bar.getPaddingLeft() + (float) at * (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight());
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            // Down, move and up at the same point, half the bar's height down, act as a drag to
            // that spot.
            bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, bar.getHeight() / 2f, 0));
        }
        // The cut button shows once the video is paused at the scrubbed frame.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.cut_image_button).getVisibility());
        click(detail, R.id.cut_image_button);
        EditVideoActivity edit = open(EditVideoActivity.class);
        click(edit, R.id.write_image);
        type(edit, R.id.content_edit, review);
        double note = 0;
        if (withVoice) {
            click(edit, R.id.record_image);
            click(edit, R.id.play_record_image);
            // The path the edit screen records to, read by reflection from its private field.
            String recording = ReflectionHelpers.getField(edit, "audioPath");
            // A 5-second 440 Hz tone is written to that path as the microphone's recording; a path
            // containing a space would split into extra arguments.
            String[] say = ("ffmpeg -y -f lavfi -i sine=frequency=440:duration=5 -f 3gp -c:a aac " + recording).split(" ");
            // ffmpegcore returns 0 when ffmpeg succeeded.
            assertEquals("the microphone's recording (the host's part)", 0,
                    com.leixiaohua1020.sffmpegandroidtranscoder.MainActivity.ffmpegcore(say.length, say));
            // The note's length is measured from the file written, not assumed to be 5 seconds.
            note = seconds(recording);
            click(edit, R.id.play_record_image);
        }
        click(edit, R.id.save_image);
        assertTrue(waitFor(edit::isFinishing));
        // Saving closes the edit screen and adds one row to the detail's list.
        assertTrue(waitFor(() -> count(items) == before + 1));
        return note;
    }

    /**
     * From the helper's intent (no starter) with my clip and a TV clip, "select" downloads the TV clip; in the
     * compare screen my clip is scrubbed to its 3rd second and "next" composes both into one 640×360 mp4, previewed.
     */
    @Test
    public void compareTwoVideosComposesOneMp4() throws Exception {
        File mine = galleryVideo("mine.mp4", 6);
        // A bare activity is enough as the starter, since the helper only needs a context.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // My clip's path, a TV clip URL on the stub server, and 1.
        ToggleActivityUtils.toSelectContrastVideoActivity(host, mine.getPath(), server.url() + "/files/tv1.mp4", 1);
        SelectContrastVideoActivity select = open(SelectContrastVideoActivity.class);
        click(select, R.id.filter_name_text);
        Intent compare = next(ContrastVideoActivity.class);
        // The path the TV clip was downloaded to.
        String reference = compare.getStringExtra(ContrastVideoActivity.TAG_DEST_VIDEO_PATH);
        // The shadow retriever knows the downloaded clip's length only as this metadata, in
        // milliseconds.
        ShadowMediaMetadataRetriever.addMetadata(reference, MediaMetadataRetriever.METADATA_KEY_DURATION,
                String.valueOf((int) (seconds(reference) * 1000)));   // the media framework reads the downloaded clip
        ContrastVideoActivity contrast = launch(compare);
        RecyclerView mineRuler = (RecyclerView) contrast.findViewById(R.id.source_ruler_view);
        // A 6-second clip gives 7 marks: 0 through 6.
        assertEquals("a mark a second, 0 to 6", 7, count(mineRuler));
        ((LinearLayoutManager) mineRuler.getLayoutManager()).scrollToPositionWithOffset(3, 0);   // a drag to mark 3
        assertTrue(waitFor(() -> contrast.findViewById(R.id.source_video_view).getVisibility() == View.VISIBLE));
        click(contrast, R.id.right_next_text);
        PreviewVideoActivity preview = open(PreviewVideoActivity.class);
        String composed = ((NativePhotoModel) preview.getIntent().getSerializableExtra(PreviewVideoActivity.TAG_SELECT_VIDEO_DATA)).getPath();
        assertEquals(composed, shadowOf((VideoView) preview.findViewById(R.id.preview_video)).getVideoPath());
        assertEquals("640x360", probe(composed, "stream=width,height").replace(',', 'x'));
        // 6 − 3 = 3 seconds of my clip, shorter than the TV clip, so the composed length is 3.0
        // within 0.2.
        assertEquals("the rest of my clip from 3 s, shorter than the 3.5 s TV clip", 3.0, seconds(composed), 0.2);
    }

    /** Whether the app's event bus holds this subscriber (and so keeps it, and what it refers to, and delivers to it). */
    static boolean onBus(Object subscriber) {
        // Reads HermesEventBus's private static BUS field, the EventBus it wraps, and asks whether
        // the object is registered.
        return ((EventBus) ReflectionHelpers.getStaticField(HermesEventBus.class, "BUS")).isRegistered(subscriber);
    }

    /** The adapters of the lists under root that the app's event bus holds. */
    static List<Object> adaptersOnBus(View root) {
        List<Object> held = new ArrayList<>();
        // Only RecyclerView and AbsListView lists have adapters; other views give null.
        Object adapter = root instanceof RecyclerView ? ((RecyclerView) root).getAdapter()
                : root instanceof android.widget.AbsListView ? ((android.widget.AbsListView) root).getAdapter() : null;
        // A ListView with headers wraps its adapter, and it is the inner adapter that would be
        // registered.
        if (adapter instanceof HeaderViewListAdapter) {
            adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
        }
        if (adapter != null && onBus(adapter)) {
            held.add(adapter);
        }
        // Recurses into every child, so adapters of nested lists count too.
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                held.addAll(adaptersOnBus(((android.view.ViewGroup) root).getChildAt(i)));
            }
        }
        return held;
    }

    /** Closes the screen, whose lists' adapters the bus holds, with the back key: the bus lets go of them. */
    void closeLeavesTheBus(Activity screen) {
        View root = screen.getWindow().getDecorView();
        // Lists register after they load, so the wait is for at least one held adapter before
        // closing.
        assertTrue(waitFor(() -> !adaptersOnBus(root).isEmpty()));
        // Snapshot before closing; afterwards the views may be gone.
        List<Object> held = adaptersOnBus(root);
        screen.onBackPressed();
        // The back key must destroy the screen, not just pause it, before the bus is checked.
        assertTrue(waitFor(screen::isDestroyed));
        for (Object adapter : held) {
            // Every adapter held before the close must be unregistered afterwards.
            assertFalse(screen.getClass().getSimpleName() + " closed, the bus still holds its " + adapter.getClass().getSimpleName(),
                    onBus(adapter));
        }
    }

    /**
     * The teaching screens that list requests or comments (a style's list of each kind, my teaching, an instructor's
     * profile, a TV clip's detail), closed, leave no list's adapter on the event bus.
     */
    @Test
    public void closedTeachingScreensLeaveNoListOnTheBus() throws Exception {
        Map<String, String> student = student("13800002531", "Alice");
        review(instructor("13800002532", "Coach"), ask(student));
        Activity main = launch(logIn("13800002531", "snowboard1"));
        // Each of these list kinds opens its own style list; each is opened and closed in turn.
        for (int teachType : new int[]{1, 2, 5}) {
            ToggleActivityUtils.toShowTeachListActivity(main, teachType, 1, 1, "滑行");
            closeLeavesTheBus(open(ShowTeachListActivity.class));
        }
        ToggleActivityUtils.toSelfTeachActivity(main);
        closeLeavesTheBus(open(SelfTeachActivity.class));
        // The coach's user id comes from the search API, for opening his profile.
        int coach = call("GET", "/api/instructor_level_users/search?q=Coach", null, student).getAsJsonObject("data")
                .getAsJsonArray("instructor_level_users").get(0).getAsJsonObject().get("user_id").getAsInt();
        ToggleActivityUtils.toTeacherDetailActivity(main, coach, null, "CASI");
        closeLeavesTheBus(open(TeacherDetailActivity.class));
        closeLeavesTheBus(launch(new Intent(app(), VideoDetailActivity.class).putExtra(VideoDetailActivity.TAG_VIDEO_ID, 1)));
    }

    /** Home's one-to-one search list, its main screen closed with two back presses, leaves the event bus. */
    @Test
    public void closedHomeLeavesNoSearchListOnTheBus() throws Exception {
        review(instructor("13800002572", "Coach"), ask(student("13800002571", "Alice")));
        RecyclerView list = homeTeaching("13800002571");
        Activity main = MainHuaBeiFragment.newInstance().getActivity();
        click(main, R.id.search_icon);
        SearchActivity search = open(SearchActivity.class);
        type(search, R.id.search_key_edit, MEMO);
        ((EditText) search.findViewById(R.id.search_key_edit)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The search swaps a ConsultationListAdapter into Home's list; one row matches the
        // question text.
        assertTrue(waitFor(() -> list.getAdapter() instanceof ConsultationListAdapter && count(list) == 1));
        Object results = list.getAdapter();
        // The results adapter is on the bus while the screen is open.
        assertTrue(onBus(results));
        // Two back presses are sent before waiting for the main screen to be destroyed.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(waitFor(main::isDestroyed));
        assertFalse("the main screen closed, the bus still holds its search list", onBus(results));
    }

    /** The HTTP status of a call the server refuses (as the session's own device would make it). */
    static int refused(String method, String path, String body, Map<String, String> session) throws IOException {
        // getResponseCode gives the status even for a 4xx reply, so a refusal can be compared as a
        // number.
        return connect(method, path, body, session).getResponseCode();
    }

    /** The server refuses a take by a user with no instructor level; the request stays waiting. */
    @Test
    public void onlyAnInstructorMayTakeARequest() throws Exception {
        String uuid = ask(student("13800002401", "Alice"));
        Map<String, String> other = student("13800002402", "Bob");
        // 403 for a user with no instructor level.
        assertEquals(403, refused("POST", "/api/consultations/" + uuid + "/consultation_users", json("status", "2"), other));

        // Status 1 is the waiting state the request stays in.
        assertEquals(1, call("GET", "/api/consultations/" + uuid, null, other).getAsJsonObject("data").get("status").getAsInt());
    }

    /** Once the instructor has finished, the request takes no more review items. */
    @Test
    public void aFinishedRequestTakesNoMoreItems() throws Exception {
        String uuid = ask(student("13800002411", "Alice"));
        Map<String, String> teacher = instructor("13800002412", "Coach");
        review(teacher, uuid);
        // 422 for an item posted after the review is finished.
        assertEquals(422, refused("POST", "/api/consultations/" + uuid + "/consultation_items",
                json("title", "评论3", "duration", "2", "image", "/files/tv_cover.png"), teacher));
        // The request still holds only the two items from review().
        assertEquals(2, call("GET", "/api/consultations/" + uuid, null, teacher).getAsJsonObject("data")
                .getAsJsonArray("consultation_items").size());
    }
}
