package com.calvono.huabei.jobs;

import android.Manifest;
import android.app.Activity;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.calvono.huabei.R;
import com.calvono.huabei.views.activity.MainActivity;
import com.calvono.huabei.views.fragment.MainPersonalFragment;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Map;
import java.util.function.Predicate;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What the personal centre's tests share: the Me tab, views found by the text they show, the profile on the server. */
public abstract class MeTabTest extends AppJobTest {

    /** The Me tab's own view (the other tabs hold views of the same ids). */
    protected View meTab;

    /** Signs in as this user and opens the Me tab of the main screen. */
    protected MainActivity openMe(String phone, String password) {
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        MainActivity main = launch(logIn(phone, password));
        main.findViewById(R.id.btnPersonalMain).performClick();   // a tab: the radio group hears it, not a click listener
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment tab : main.getSupportFragmentManager().getFragments()) {
            if (tab instanceof MainPersonalFragment) {
                meTab = tab.getView();
            }
        }
        assertTrue("Me tab not loaded", waitFor(() -> !text(meTab, R.id.name_text).isEmpty()));
        return main;
    }

    /** Taps the view of this id in the Me tab. */
    protected void tap(int id) {
        tap(meTab.findViewById(id));
    }

    static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The view that shows this text on the screen (waits for it). */
    protected View shown(Activity screen, String text) {
        ArrayList<View> views = new ArrayList<>();
        assertTrue("nothing shows " + text, waitFor(() -> {
            screen.getWindow().getDecorView().findViewsWithText(views, text, View.FIND_VIEWS_WITH_TEXT);
            return !views.isEmpty();
        }));
        return views.get(0);
    }

    /** The view of this id nearest around the given one (in its row, say). */
    static View near(View view, int id) {
        for (View v = view; ; v = (View) v.getParent()) {
            if (v.findViewById(id) != null) {
                return v.findViewById(id);
            }
        }
    }

    /** Waits until the user's own profile on the server meets the condition. */
    protected boolean serverShows(Map<String, String> session, Predicate<JsonObject> condition) {
        return waitFor(() -> {
            try {
                return condition.test(me(session));
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
    }

    /** The user's own profile as the server gives it. */
    static JsonObject me(Map<String, String> session) throws Exception {
        return call("PUT", "/api/users", "{}", session).getAsJsonObject("data").getAsJsonObject("user");
    }
}
