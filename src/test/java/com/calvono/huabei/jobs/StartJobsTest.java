package com.calvono.huabei.jobs;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;

import com.calvono.huabei.R;
import com.calvono.huabei.model.AdModel;
import com.calvono.huabei.utils.PreferencesUtils;
import com.calvono.huabei.utils.SaveModelToSP;
import com.calvono.huabei.views.activity.AttractUserActivity;
import com.calvono.huabei.views.activity.LoginActivity;
import com.calvono.huabei.views.activity.MainActivity;
import com.calvono.huabei.views.activity.PerfectPersonalInfoActivity;
import com.calvono.huabei.views.activity.ResortTicketActivity;
import com.calvono.huabei.views.activity.ShowAdActivity;
import com.calvono.huabei.views.activity.TopicDetailActivity;
import com.google.gson.JsonArray;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** From the launcher icon (or a link) to the first screen. */
public class StartJobsTest extends AppJobTest {

    /** Started with no saved login: the guide page's enter button leads to the login screen. */
    @Test
    public void freshInstallShowsGuideWhoseEnterButtonOpensLogin() {
        launchApp();
        AttractUserActivity guide = follow(AttractUserActivity.class);
        click(guide, R.id.entry_app_button);
        next(LoginActivity.class);
        assertTrue(guide.isFinishing());
    }

    /** Started logged in: no start ad, so the main screen opens; the ad slots and the abroad flag are cached. */
    @Test
    public void loggedInUserStartsOnMainScreenWithAdSlotsCached() throws Exception {
        server.seed().getAsJsonObject("ads").add("kind_start", new JsonArray());
        account("13800000001", "snowboard1", "Rider");
        logIn("13800000001", "snowboard1");
        launchApp();
        next(MainActivity.class);
        List<AdModel> home = SaveModelToSP.getHomePageAd();
        assertEquals("ad-home-1", home.get(0).getUuid());
        assertTrue(SaveModelToSP.getStoreAd().isEmpty());
        assertFalse(PreferencesUtils.getBoolean(app(), "save_internal_external_status_info", true));
    }

    /** Started logged in with the profile not yet completed (status 0): the profile screen opens. */
    @Test
    public void loggedInUserWithIncompleteProfileStartsOnProfileScreen() throws Exception {
        server.seed().getAsJsonObject("ads").add("kind_start", new JsonArray());
        account("13800000002", "snowboard2", null);
        logIn("13800000002", "snowboard2");
        launchApp();
        next(PerfectPersonalInfoActivity.class);
    }

    /** The server's image start ad shows, then the app goes on to the main screen. */
    @Test
    public void startAdShowsThenMainScreen() throws Exception {
        account("13800000003", "snowboard3", "Rider");
        logIn("13800000003", "snowboard3");
        launchApp();
        ShowAdActivity ad = follow(ShowAdActivity.class);
        assertEquals("ad-start-1", ((AdModel) ad.getIntent().getSerializableExtra(ShowAdActivity.TAG_AD_DATA)).getUuid());
        assertEquals(View.VISIBLE, ad.findViewById(R.id.ad_image).getVisibility());
        next(MainActivity.class);
        assertTrue(ad.isFinishing());
    }

    /** A topic link opens the login screen without a login, and the main screen plus the topic with one. */
    @Test
    public void topicLinkOpensTopicWhenLoggedInAndLoginOtherwise() throws Exception {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("huabei://topic?topic_id=5"));
        link.addCategory(Intent.CATEGORY_BROWSABLE);
        ResolveInfo handler = app().getPackageManager().resolveActivity(link, 0);
        link.setClassName(app(), handler.activityInfo.name);

        Activity launcher = launch(link);
        Intent login = next(LoginActivity.class);
        assertTrue(login.getBooleanExtra(LoginActivity.ARG_FROM_OTHER_PAGE_BOOL, false));
        assertTrue(launcher.isFinishing());

        account("13800000004", "snowboard4", "Rider");
        logIn("13800000004", "snowboard4");
        launch(link);
        assertEquals(5, next(TopicDetailActivity.class).getIntExtra(TopicDetailActivity.TAG_TOPIC_ID, 0));
        next(MainActivity.class);   // started first, under the topic (next() gives the latest start first)

        // a link naming the topic screen's router key opens it once, with the link's topic
        launch(new Intent(link).setData(Uri.parse("huabei://open/TopicKey?topic_id=5")));
        List<Integer> topics = new ArrayList<>();
        for (Intent started; (started = shadowOf(app()).getNextStartedActivity()) != null; ) {
            if (started.getComponent().getClassName().equals(TopicDetailActivity.class.getName())) {
                topics.add(started.getIntExtra(TopicDetailActivity.TAG_TOPIC_ID, 0));
            }
        }
        assertEquals(Collections.singletonList(5), topics);
    }

    /** A shared ticket link that carries no key=value pair opens the main screen and the resort tickets. */
    @Test
    public void ticketLinkWithoutParametersOpensTickets() throws Exception {
        account("13800000005", "snowboard5", "Rider");
        logIn("13800000005", "snowboard5");
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("huabei://open/SnowTicketKey"));
        link.addCategory(Intent.CATEGORY_BROWSABLE);
        link.setClassName(app(), app().getPackageManager().resolveActivity(link, 0).activityInfo.name);

        Activity launcher = launch(link);
        next(ResortTicketActivity.class);
        next(MainActivity.class);
        assertTrue(launcher.isFinishing());
    }
}
