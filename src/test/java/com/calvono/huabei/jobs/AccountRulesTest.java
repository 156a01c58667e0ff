/*
 * Checks account rules end to end through the app's screens. Each test first makes the account on
 * the server with account(), then drives LoginActivity or RegisterActivity with type() and
 * click(). It then waits, through next() and waitFor(), for the screen the app starts or the state
 * it stores. The zone test goes through the area-code picker with pickZone and then asks the
 * server which full number received an SMS code. The expiry test ends the session on the server
 * before a profile save, so the save is the request that meets the ended session.
 */
package com.calvono.huabei.jobs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.calvono.huabei.R;
import com.calvono.huabei.presenters.mvpmanager.LoginManager;
import com.calvono.huabei.views.activity.AreaCodeListActivity;
import com.calvono.huabei.views.activity.AttractUserActivity;
import com.calvono.huabei.views.activity.LoginActivity;
import com.calvono.huabei.views.activity.MainActivity;
import com.calvono.huabei.views.activity.PerfectPersonalInfoActivity;
import com.calvono.huabei.views.activity.RegisterActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The rules the account jobs rest on: password length, the country-code prefix, the forced logout. */
public class AccountRulesTest extends AppJobTest {

    /** Login and registration refuse a 7-character password at once, without asking the server; 8 characters pass. */
    @Test
    public void passwordNeedsEightCharacters() throws Exception {
        // The expected refusal is read from the string resources, so the assertion follows the
        // app's own text rather than a copy of it.
        String tooShort = app().getString(R.string.password_least_count);
        // The account holds the eight-character password, so the seven-character attempt can fail
        // only on length and the later attempt with all eight characters succeeds.
        account("13800000021", "12345678", "Rider");
        LoginActivity login = launch(new Intent(app(), LoginActivity.class));
        type(login, R.id.input_photo_code_text, "13800000021");
        type(login, R.id.input_password_text, "1234567");
        click(login, R.id.login_button);
        assertEquals(tooShort, ShadowToast.getTextOfLatestToast());
        type(login, R.id.input_password_text, "12345678");
        click(login, R.id.login_button);
        // next() asserts that the successful login started MainActivity.
        next(MainActivity.class);

        Intent signUp = new Intent(app(), RegisterActivity.class).putExtra(RegisterActivity.TAG_FROM_WHICH_REQUEST, 1);
        RegisterActivity register = launch(signUp);
        type(register, R.id.input_photo_code_text, "13800000022");
        type(register, R.id.identity_code_text, "123456");
        type(register, R.id.input_password_text, "1234567");
        // The login screen's toast is still the latest one, so it is cleared here; without the
        // reset the next assertion would pass even if registration showed nothing.
        ShadowToast.reset();
        click(register, R.id.login_button);
        assertEquals(tooShort, ShadowToast.getTextOfLatestToast());
    }

    /** +86 is the default zone; another zone picked is put before the number, on login and when asking for a sign-up code. */
    @Test
    public void zoneOtherThanChinaIsPrefixedToThePhone() throws Exception {
        // The server account holds the full international number, so login succeeds only if the
        // app joins the picked zone code with the typed local number.
        account("+85291234567", "snowboard1", "Rider");
        LoginActivity login = launch(new Intent(app(), LoginActivity.class));
        // Before any pick, the zone button reads the default +86.
        assertEquals("+86", ((TextView) login.findViewById(R.id.select_zone_button)).getText().toString());
        pickZone(login, "香港");
        assertEquals("+852", ((TextView) login.findViewById(R.id.select_zone_button)).getText().toString());
        type(login, R.id.input_photo_code_text, "91234567");
        type(login, R.id.input_password_text, "snowboard1");
        click(login, R.id.login_button);
        next(MainActivity.class);

        RegisterActivity register = launch(new Intent(app(), RegisterActivity.class)
                .putExtra(RegisterActivity.TAG_FROM_WHICH_REQUEST, 1));
        pickZone(register, "香港");
        type(register, R.id.input_photo_code_text, "61234567");
        click(register, R.id.get_identity_code_button);
        // The screen shows nothing on success here, so the server is polled instead; an SMS code
        // recorded for +85261234567 proves the zone was put before the typed number.
        assertTrue(waitFor(() -> server.lastSmsCode("+85261234567") != null));
    }

    /**
     * Opens the area-code picker from the screen's zone button, filters it by the country name and
     * taps the one row left, then waits for the picker to finish; the calling screen's button then
     * shows the new zone, as the test checks.
     */
    private void pickZone(Activity screen, String country) {
        click(screen, R.id.select_zone_button);
        AreaCodeListActivity picker = follow(AreaCodeListActivity.class);
        type(picker, R.id.search_key_edit, country);
        ListView list = (ListView) picker.findViewById(R.id.code_list);
        // Both counts must be 1: the adapter filters first, and the row view exists only after
        // layout, so getChildAt(0) below could be null without this wait.
        assertTrue("no " + country + " in the list", waitFor(() -> list.getAdapter().getCount() == 1 && list.getChildCount() == 1));
        // tap asserts that performClick is handled, and here that is the row's inner ll_layout
        // view rather than the list row itself.
        tap(list.getChildAt(0).findViewById(R.id.ll_layout));
        assertTrue(waitFor(picker::isFinishing));
    }

    /** A 401 with code -1 clears the stored session and opens the guide page with the "login expired" notice. */
    @Test
    public void expiredSessionForcesLogout() throws Exception {
        // With no nickname the account is left incomplete, so the screen logIn returns, launched
        // as PerfectPersonalInfoActivity, is the profile page.
        account("13800000023", "snowboard3", null);
        PerfectPersonalInfoActivity profile = launch(logIn("13800000023", "snowboard3"));
        // The session is ended only after logIn has stored it, so the app still sends the stored
        // headers and the save below is the first request to be refused.
        endSessionOnServer();
        // Portrait, nickname and board are filled in before OK so that the save request is
        // actually sent.
        click(profile, R.id.man_portrait_button);
        type(profile, R.id.nick_name_edit, "Powder");
        click(profile, R.id.one_board_button);
        click(profile, R.id.ok_button);

        // The extra on the guide page's intent is what makes it show the notice once launched.
        Intent guide = next(AttractUserActivity.class);
        assertTrue(guide.getBooleanExtra(AttractUserActivity.TAG_IS_INVALID, false));
        // Both the stored token and the logged-in user are gone before the guide page has even
        // been opened.
        assertNull(pref("save_request_token_info"));
        assertNull(LoginManager.getUserLogined(app()));
        // Launching the guide's intent runs its setup, which shows the notice dialog checked
        // below.
        launch(guide);
        Dialog notice = ShadowDialog.getLatestDialog();
        assertTrue(notice.isShowing());
        assertEquals("登录已过期，请重新登录", ((TextView) notice.findViewById(R.id.hint_text)).getText().toString());
    }
}
