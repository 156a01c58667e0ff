/*
 * Drives the personal-centre flows under Robolectric, each starting from the Me tab of a freshly
 * signed-in account. Accounts, follows, posts and votes are first set up over the test server's
 * HTTP API with `call` and `account`. The test then taps through the screens. Each started
 * activity is picked up with `follow` or `next` and returned to with `backTo`. Results are checked
 * both on screen and on the server, through `me` and `serverShows`. Every test uses its own phone
 * numbers, so accounts do not collide on the shared server. `attachPhoto` is the shared step for
 * choosing a gallery photo in the instructor application.
 */
package com.calvono.huabei.jobs;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.androidkun.xtablayout.XTabLayout;
import com.calvono.huabei.R;
import com.calvono.huabei.model.PersonalCenterInfo;
import com.calvono.huabei.views.activity.AccountSafeActivity;
import com.calvono.huabei.views.activity.ApplyCoachActivity;
import com.calvono.huabei.views.activity.ApproveApplyActivity;
import com.calvono.huabei.views.activity.AttractUserActivity;
import com.calvono.huabei.views.activity.CommonWebviewActivity;
import com.calvono.huabei.views.activity.CropImageActivity;
import com.calvono.huabei.views.activity.EditTextInfoActivity;
import com.calvono.huabei.views.activity.EditUserInfoActivity;
import com.calvono.huabei.views.activity.EquipActivity;
import com.calvono.huabei.views.activity.EquipDetailActivity;
import com.calvono.huabei.views.activity.InstructorGradeActivity;
import com.calvono.huabei.views.activity.MainActivity;
import com.calvono.huabei.views.activity.MedalDetailActivity;
import com.calvono.huabei.views.activity.MedalsActivity;
import com.calvono.huabei.views.activity.MyDynamicListActivity;
import com.calvono.huabei.views.activity.PersonalCareActivity;
import com.calvono.huabei.views.activity.PersonalCenterActivity;
import com.calvono.huabei.views.activity.PersonalFansActivity;
import com.calvono.huabei.views.activity.SelectPictureActivity;
import com.calvono.huabei.views.activity.SettingActivity;
import com.calvono.huabei.views.activity.ShowPictureActivity;
import com.calvono.huabei.views.activity.SkiGradeActivity;
import com.calvono.huabei.views.activity.UpdatePhoneActivity;
import com.calvono.huabei.views.activity.UpgradeHistoryActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowDialog;

import javax.imageio.ImageIO;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The personal centre jobs, each from Main → the Me tab → the row the user taps. */
public class ProfileJobsTest extends MeTabTest {

    /** Me shows my nickname and counts (fans, follows, posts); from my fans I open another user's page, follow, and their fans go up by one. */
    @Test
    public void profileTabAndFollowingAnotherUser() throws Exception {
        Map<String, String> mine = account("13800001901", "snowboard1", "Carver");
        Map<String, String> other = account("13800001902", "snowboard2", "Powder");
        // `other` follows `mine`, so `mine` starts with one fan and follows no one.
        call("POST", "/api/follows", json("follow_id", me(mine).get("id").getAsString()), other);
        // One photo post makes the Me tab's post count 1.
        call("POST", "/api/act_photos", json("image_path", "/files/ad_start.png", "width", "72", "height", "128",
                "desc", "今天的雪道"), mine);
        openMe("13800001901", "snowboard1");
        assertEquals("Carver", text(meTab, R.id.name_text));
        // The counts come from the server after the tab opens, so they are awaited rather than
        // read at once.
        assertTrue(waitFor(() -> text(meTab, R.id.fan_count_text).equals("1")));
        assertEquals("0", text(meTab, R.id.care_count_text));
        assertTrue(waitFor(() -> text(meTab, R.id.activity_count).equals("1")));

        tap(R.id.fans_button);
        PersonalFansActivity fans = follow(PersonalFansActivity.class);
        // `shown` finds the text "Powder" in the fans list, and `near` finds that row's whole-row
        // layout to tap.
        tap(near(shown(fans, "Powder"), R.id.all_info_layout));
        PersonalCenterActivity page = follow(PersonalCenterActivity.class);
        assertTrue(waitFor(() -> text(page, R.id.name_text).equals("Powder")));
        // Powder has no fans yet: only Powder followed `mine`, not the other way round.
        assertEquals("0", text(page, R.id.fan_count_text));
        assertEquals(View.VISIBLE, page.findViewById(R.id.pre_care_button).getVisibility());

        click(page, R.id.pre_care_button);
        // The fan count rises from 0 to 1 on screen as soon as the follow button is tapped.
        assertEquals("1", text(page, R.id.fan_count_text));
        // `faners_count` is the server's count of a user's fans.
        assertTrue(serverShows(other, u -> u.get("faners_count").getAsInt() == 1));
        click(page, R.id.portrait_image);
        ShowPictureActivity picture = follow(ShowPictureActivity.class);
        // The picture screen receives the avatar URL under an extra key named as it stands.
        assertEquals(me(other).getAsJsonObject("avatar").get("url").getAsString(),
                picture.getIntent().getStringExtra("ShowVideoActivity.tag_show_image_path"));
    }

    /** From Me, a new avatar from the gallery (cropped), gender and signature reach the server and show on Me again. */
    @Test
    public void editProfile() throws Exception {
        Map<String, String> mine = account("13800001903", "snowboard3", "Carver");
        MainActivity main = openMe("13800001903", "snowboard3");
        tap(R.id.user_detail);
        EditUserInfoActivity edit = follow(EditUserInfoActivity.class);
        assertEquals("Carver", text(edit, R.id.nickname_text));

        // Read permission is granted before the picker, so the gallery option can proceed.
        shadowOf(app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        click(edit, R.id.edit_portrait_layout);
        assertTrue(shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(R.id.btn_pick_photo).performClick());
        // `next` returns the intent the editor started, which must be a gallery pick.
        Intent pick = next();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // A real 300 by 300 PNG in the cache directory gives the pick result a file that can be
        // decoded and cropped.
        File photo = File.createTempFile("gallery", ".png", app().getCacheDir());
        ImageIO.write(new BufferedImage(300, 300, BufferedImage.TYPE_INT_RGB), "png", photo);
        // The file's URI is delivered back to the editor as if the gallery had returned it.
        shadowOf(edit).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        Intent cropping = next(CropImageActivity.class);
        // The crop screen is only requested by the editor, so the test launches it itself from the
        // captured intent.
        CropImageActivity crop = launch(cropping);
        click(crop, R.id.ok_button);
        // The crop's result is handed back to the editor, which then uploads the avatar.
        shadowOf(edit).receiveResult(cropping, Activity.RESULT_OK, shadowOf(crop).getResultIntent());
        // The new avatar counts as saved once the server no longer reports the default image.
        assertTrue(serverShows(mine, u -> !u.getAsJsonObject("avatar").get("url").getAsString().endsWith("/default_avatar.png")));

        click(edit, R.id.edit_gender_layout);
        // This popup button picks the woman option; the server stores it as gender 2, as checked
        // further down.
        assertTrue(shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(R.id.btn_take_photo).performClick());
        assertTrue(waitFor(() -> text(edit, R.id.gender_text).equals(app().getString(R.string.sex_woman))));

        click(edit, R.id.edit_sign_layout);
        EditTextInfoActivity signature = follow(EditTextInfoActivity.class);
        type(signature, R.id.content_edit, "粉雪爱好者");
        click(signature, R.id.save_button);
        // Saving closes the signature editor once the server has answered.
        assertTrue(waitFor(signature::isFinishing));
        assertEquals("粉雪爱好者", text(edit, R.id.sign_text));

        click(edit, R.id.left_back_button);
        backTo(main);
        // The Me tab refreshes after returning and must show the new signature.
        assertTrue(waitFor(() -> text(meTab, R.id.sign_text).equals("粉雪爱好者")));
        JsonObject saved = me(mine);
        assertEquals(2, saved.get("gender").getAsInt());
        assertEquals("粉雪爱好者", saved.get("signature").getAsString());
    }

    /** A fan is followed back from my fans list, then shows in the list of those I follow, marked followed. */
    @Test
    public void followBackFromFansThenInFollowsList() throws Exception {
        Map<String, String> mine = account("13800001904", "snowboard4", "Carver");
        Map<String, String> other = account("13800001905", "snowboard5", "Powder");
        call("POST", "/api/follows", json("follow_id", me(mine).get("id").getAsString()), other);
        MainActivity main = openMe("13800001904", "snowboard4");
        tap(R.id.fans_button);
        PersonalFansActivity fans = follow(PersonalFansActivity.class);
        // Tapping the follow button on Powder's row in the fans list follows Powder back.
        tap(near(shown(fans, "Powder"), R.id.care_button));
        // `followers_count` on this server counts whom the user follows, so following back raises
        // it to 1.
        assertTrue(serverShows(mine, u -> u.get("followers_count").getAsInt() == 1));

        click(fans, R.id.left_back_button);
        backTo(main);
        // The Me tab's follow count reads the same value after returning.
        assertTrue(waitFor(() -> text(meTab, R.id.care_count_text).equals("1")));
        tap(R.id.care_button);
        PersonalCareActivity follows = follow(PersonalCareActivity.class);
        // In the follows list, Powder's row shows the followed marker.
        assertEquals(View.VISIBLE, near(shown(follows, "Powder"), R.id.cared_button).getVisibility());
    }

    /** Following a rider earns the "结识雪友" challenge medal, marked new until its detail is opened, where it is shared. */
    @Test
    public void earnedMedalIsNewUntilOpened() throws Exception {
        Map<String, String> mine = account("13800001906", "snowboard6", "Carver");
        Map<String, String> other = account("13800001907", "snowboard7", "Powder");
        // A single follow is enough to earn the medal.
        call("POST", "/api/follows", json("follow_id", me(other).get("id").getAsString()), mine);
        openMe("13800001906", "snowboard6");
        // The medal count text reads one medal.
        assertTrue(waitFor(() -> text(meTab, R.id.my_medal_text).equals("1枚")));
        tap(R.id.my_medal_layout);
        MedalsActivity medals = follow(MedalsActivity.class);
        ((XTabLayout) medals.findViewById(R.id.tab_bar)).getTabAt(3).select();
        View name = shown(medals, "结识雪友");
        // The new marker shows on the medal until its detail has been opened.
        assertEquals(View.VISIBLE, near(name, R.id.new_medal_image).getVisibility());
        tap(near(name, R.id.medal_image));
        MedalDetailActivity detail = follow(MedalDetailActivity.class);
        // The detail shows 1 of 1 follow done.
        assertEquals("1/1", text(detail, R.id.current_count_text));
        // The right-hand title button opens the share panel.
        click(detail, R.id.right_button);
        assertTrue("no share panel", waitFor(() -> shadowOf(app()).getLatestPopupWindow() != null
                && shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(R.id.WX_button) != null));
        String uuid = me(mine).get("uuid").getAsString();
        // Opening the detail clears the new flag on the server, which is polled until the medal is
        // no longer new. Type 3 in the query matches the tab index selected above.
        assertTrue(waitFor(() -> {
            try {
                JsonObject medal = call("GET", "/api/medals/new_index?medal_type=3&user_id=" + uuid, null, mine)
                        .getAsJsonObject("data").getAsJsonArray("obtain").get(0).getAsJsonObject();
                return medal.get("name").getAsString().equals("结识雪友") && !medal.get("is_new").getAsBoolean();
            } catch (Exception e) {
                // The checked exception is wrapped because the wait's lambda cannot throw it.
                throw new AssertionError(e);
            }
        }));
    }

    /** Two board brands picked from the brand list are saved and shown under my equipment. */
    @Test
    public void pickEquipmentBrands() throws Exception {
        account("13800001908", "snowboard8", "Carver");
        openMe("13800001908", "snowboard8");
        tap(R.id.user_detail);
        click(follow(EditUserInfoActivity.class), R.id.edit_equip_layout);
        EquipActivity equip = follow(EquipActivity.class);
        click(equip, R.id.board_view);
        EquipDetailActivity brands = follow(EquipDetailActivity.class);
        // Each tap on a brand row selects that brand.
        tap(near(shown(brands, "安踏"), R.id.ll_layout));
        tap(near(shown(brands, "北极狐"), R.id.ll_layout));
        // The title's filter text saves the selection and closes the list.
        click(brands, R.id.filter_name_text);
        assertTrue(waitFor(brands::isFinishing));

        backTo(equip);
        GridView board = (GridView) equip.findViewById(R.id.board_gv);
        // The grid is filled asynchronously after returning. It must hold exactly the two brands,
        // in the order they were picked.
        assertTrue(waitFor(() -> board.getAdapter() != null && board.getAdapter().getCount() == 2));
        assertEquals("安踏", ((PersonalCenterInfo.DataBean.UserBean.FavorsBean.SelectedBrandsBean) board.getAdapter().getItem(0)).getName());
        assertEquals("北极狐", ((PersonalCenterInfo.DataBean.UserBean.FavorsBean.SelectedBrandsBean) board.getAdapter().getItem(1)).getName());
    }

    /** My promotion video agreed by three riders raises my snowboard level; the grades mark it, the history lists it. */
    @Test
    public void skiGradeAndUpgradeHistory() throws Exception {
        Map<String, String> mine = account("13800001909", "snowboard9", "Carver");
        // An upgrade video for board type 1 at level 1 asks riders to approve it.
        call("POST", "/api/act_videos", "{\"is_upgrade\": true, \"board_type\": 1, \"skill_level\": 1, \"desc\": \"求认可\","
                + " \"source_video\": {\"attachment_path\": \"/files/ride.mp4\", \"duration\": 10}}", mine);
        // The newest activity of the user is this video, and its `activityable_id` is the video id
        // the agreements refer to.
        String video = call("GET", "/api/activities/by_user?user_id=" + me(mine).get("id").getAsString(), null, mine)
                .getAsJsonObject("data").getAsJsonArray("activities").get(0).getAsJsonObject().get("activityable_id").getAsString();
        for (int i = 0; i < 3; i++) {
            // Three new judge accounts each agree once, using phones ending in 1920, 1921 and
            // 1922.
            call("POST", "/api/agreements", json("act_video_id", video), account("1380000192" + i, "snowboard0", "Judge" + i));
        }
        openMe("13800001909", "snowboard9");
        // Three agreements raised the snowboard level to 1, as shown on the Me tab.
        assertEquals("1级", text(meTab, R.id.one_board_text));
        tap(R.id.approve_apply_layout);
        click(follow(ApproveApplyActivity.class), R.id.grade_apply_layout);
        SkiGradeActivity grades = follow(SkiGradeActivity.class);
        click(grades, R.id.one_board_layout);
        View reached = shown(grades, "能用后刃推坡控制速度");
        // The level 1 requirement is marked reached.
        assertEquals(View.VISIBLE, near(reached, R.id.success_layout).getVisibility());
        View row = reached;
        // Climbs from the text view to the row that is a direct child of the list, to reach the
        // list itself.
        while (!(row.getParent() instanceof ListView)) {
            row = (View) row.getParent();
        }
        ((ListView) row.getParent()).setSelection(2);   // scrolls on to level 2 (after the list's header)
        // The level 2 requirement shows the apply control rather than the reached mark.
        assertEquals(View.VISIBLE, near(shown(grades, "能在初级道完成落叶飘"), R.id.approve_layout).getVisibility());

        click(grades, R.id.filter_name_text);
        UpgradeHistoryActivity history = follow(UpgradeHistoryActivity.class);
        // `shown` fails unless the history lists the snowboard level 1 upgrade.
        shown(history, "单板1级");
    }

    /** My posts list, from Me, shows the video I posted. */
    @Test
    public void myPostsList() throws Exception {
        Map<String, String> mine = account("13800001910", "snowboard0", "Carver");
        // A plain video post with no upgrade flag.
        call("POST", "/api/act_videos", "{\"desc\": \"第一滑\", \"source_video\": {\"attachment_path\": \"/files/ride.mp4\", \"duration\": 10}}", mine);
        openMe("13800001910", "snowboard0");
        tap(R.id.activity_button);
        shown(follow(MyDynamicListActivity.class), "第一滑");
    }

    /** Contact us, the about page, the update check, and sign-out: the guide opens, and opens again at the next launch. */
    @Test
    public void settingsAndSignOut() throws Exception {
        account("13800001911", "snowboard1", "Carver");
        openMe("13800001911", "snowboard1");
        tap(R.id.setting_layout);
        SettingActivity settings = follow(SettingActivity.class);
        click(settings, R.id.contact_layout);
        EditTextInfoActivity contact = follow(EditTextInfoActivity.class);
        type(contact, R.id.content_edit, "轨迹页面希望能显示海拔");
        // Saving feedback shows a thank-you toast and closes the editor.
        assertEquals("感谢您的反馈，我们会尽快处理", toastAfter(() -> click(contact, R.id.save_button)));
        assertTrue(contact.isFinishing());
        click(settings, R.id.about_layout);
        CommonWebviewActivity about = follow(CommonWebviewActivity.class);
        // The about page loads the fixed about-us URL.
        assertEquals(CommonWebviewActivity.TAG_PC_ABOUT_US, shadowOf((WebView) about.findViewById(R.id.webView)).getLastLoadedUrl());
        // The update check reports the current version as the latest.
        assertEquals("当前版本已是最新版本~", toastAfter(() -> click(settings, R.id.update_layout)));

        // Signing out goes to the guide screen and clears the saved token.
        click(settings, R.id.sign_out_button);
        next(AttractUserActivity.class);
        assertNull(pref("save_request_token_info"));
        // With no token saved, a new launch opens the guide again instead of the main screen.
        launchApp();
        next(AttractUserActivity.class);
    }

    /** A new phone is bound with its SMS code (a wrong code is refused); then I am signed out and sign in with it. */
    @Test
    public void changePhoneThenSignInWithIt() throws Exception {
        account("13800001912", "snowboard2", "Carver");
        openMe("13800001912", "snowboard2");
        tap(R.id.setting_layout);
        click(follow(SettingActivity.class), R.id.account_layout);
        click(follow(AccountSafeActivity.class), R.id.update_phone_layout);
        UpdatePhoneActivity update = follow(UpdatePhoneActivity.class);
        // The new password is entered together with the new phone number.
        type(update, R.id.input_password_text, "snowboard3");
        type(update, R.id.input_photo_code_text, "13800001913");
        click(update, R.id.get_identity_code_button);
        // The server records the SMS code it sends, so the test waits for it and reads it back.
        assertTrue(waitFor(() -> server.lastSmsCode("13800001913") != null));
        String code = server.lastSmsCode("13800001913");
        // A code that always differs from the real one: 111111 when the real code is 000000,
        // otherwise 000000.
        type(update, R.id.identity_code_text, code.equals("000000") ? "111111" : "000000");
        assertEquals("验证码错误或已失效", toastAfter(() -> click(update, R.id.submit_button)));

        type(update, R.id.identity_code_text, code);
        click(update, R.id.submit_button);
        // A successful change shows a dialog; confirming it signs the user out to the guide.
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.know_button).performClick());
        next(AttractUserActivity.class);
        assertNull(pref("save_request_token_info"));
        // The new phone and password now sign in to the main screen.
        assertEquals(MainActivity.class.getName(), logIn("13800001913", "snowboard3").getComponent().getClassName());
    }

    /** Leaving the phone change before its answer comes: the answer puts no dialog on the closed screen. */
    @Test
    public void phoneChangeAnsweredAfterLeavingShowsNoDialog() throws Exception {
        account("13800001915", "snowboard2", "Carver");
        openMe("13800001915", "snowboard2");
        tap(R.id.setting_layout);
        click(follow(SettingActivity.class), R.id.account_layout);
        click(follow(AccountSafeActivity.class), R.id.update_phone_layout);
        UpdatePhoneActivity update = follow(UpdatePhoneActivity.class);
        type(update, R.id.input_password_text, "snowboard3");
        type(update, R.id.input_photo_code_text, "13800001916");
        click(update, R.id.get_identity_code_button);
        assertTrue(waitFor(() -> server.lastSmsCode("13800001916") != null));
        type(update, R.id.identity_code_text, server.lastSmsCode("13800001916"));
        click(update, R.id.submit_button);
        update.findViewById(R.id.left_back_button).performClick();   // back before the answer
        // The screen is fully destroyed before the server's answer is delivered.
        assertTrue(waitFor(update::isDestroyed));
        // Sign-in with the new phone is retried until the server has applied the change; an I/O
        // failure counts as not yet.
        assertTrue("not changed", waitFor(() -> {
            try {
                return call("POST", "/api/auth/sign_in", json("login", "13800001916", "password", "snowboard3"), null) != null;
            } catch (java.io.IOException e) {
                return false;
            }
        }));
        // The pause leaves time for the app's answer to arrive before the main looper is run.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();   // the answer's callback runs
        // No dialog may show, because the answer came after the screen was closed.
        assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * From the certification hub I apply as an instructor (a level, ID and certificate photos), then it is pending;
     * I edit my intro; once granted, my level is listed, and adding another starts from the papers I sent.
     */
    @Test
    public void applyAsInstructor() throws Exception {
        account("13800001914", "snowboard4", "Carver");
        // One gallery photo is placed in advance; `attachPhoto` expects exactly one.
        galleryPhoto("certificate.png", 400, 300);
        openMe("13800001914", "snowboard4");
        tap(R.id.approve_apply_layout);
        click(follow(ApproveApplyActivity.class), R.id.instructor_apply_layout);
        InstructorGradeActivity grade = follow(InstructorGradeActivity.class);
        // The apply button appears only once the instructor status has loaded.
        assertTrue(waitFor(() -> grade.findViewById(R.id.refresh_button).getVisibility() == View.VISIBLE));
        click(grade, R.id.refresh_button);
        ApplyCoachActivity apply = follow(ApplyCoachActivity.class);
        type(apply, R.id.intro_edit, "十年单板教学经验");
        // The level picker opens only after the levels have arrived, so the tap is repeated until
        // a popup shows.
        assertTrue(waitFor(() -> {
            tap(apply.findViewById(R.id.one_select_layout));   // once the levels have come
            return shadowOf(app()).getLatestPopupWindow() != null;
        }));
        ListView systems = (ListView) shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(R.id.pop_list);
        // Clicks the first level in the popup list, as a user would.
        systems.performItemClick(systems.getAdapter().getView(0, null, systems), 0, 0);
        attachPhoto(apply, R.id.one_certify_image, "oneCertPath");
        attachPhoto(apply, R.id.identity_image, "identityPath");
        // The title's filter text submits the application and closes the screen.
        click(apply, R.id.filter_name_text);
        assertTrue(waitFor(apply::isFinishing));

        backTo(grade);
        // The pending hint and the intro sent show after returning.
        assertTrue(waitFor(() -> text(grade, R.id.hint_text).equals("正在审核中...")));
        assertEquals("十年单板教学经验", text(grade, R.id.introduce_text));

        click(grade, R.id.edit_button);
        EditTextInfoActivity intro = follow(EditTextInfoActivity.class);
        type(intro, R.id.content_edit, "十年单板、五年双板教学经验");
        click(intro, R.id.save_button);
        assertTrue(waitFor(intro::isFinishing));
        backTo(grade);
        assertTrue(waitFor(() -> text(grade, R.id.introduce_text).equals("十年单板、五年双板教学经验")));

        call("POST", "/backstage/instructor_level_users/13800001914", null, null);   // the backend's staff grant it
        backTo(grade);
        ListView levels = (ListView) grade.findViewById(R.id.lv_instructor);
        // Once granted, the list shows exactly one level.
        assertTrue(waitFor(() -> levels.getVisibility() == View.VISIBLE && levels.getAdapter().getCount() == 1));
        View level = levels.getAdapter().getView(0, null, levels);
        assertEquals("CASI一级", ((TextView) ((ViewGroup) level.findViewById(R.id.ll_grade1)).getChildAt(0)).getText().toString());
        // With a level granted, the title action becomes the add button.
        assertEquals("添加", text(grade, R.id.filter_name_text));
        click(grade, R.id.filter_name_text);
        ApplyCoachActivity more = follow(ApplyCoachActivity.class);
        // The new application is prefilled from the earlier one, including the edited intro.
        assertTrue("the papers sent before", waitFor(() -> text(more, R.id.intro_edit).equals("十年单板、五年双板教学经验")));
    }

    /** Attaches the gallery's photo to this slot of the instructor application, as a user picks it; waits till it has it. */
    void attachPhoto(ApplyCoachActivity apply, int slot, String path) {
        click(apply, slot);
        // Chooses the gallery option from the photo popup.
        assertTrue(shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(R.id.btn_select_photo).performClick());
        SelectPictureActivity gallery = follow(SelectPictureActivity.class);
        GridView photos = (GridView) gallery.findViewById(R.id.native_photo_gridview);
        // Waits until the gallery has listed its single photo.
        assertTrue(waitFor(() -> photos.getAdapter().getCount() == 1));
        // The row view is built from the adapter and clicked to select that photo.
        photos.getAdapter().getView(0, null, photos).performClick();
        click(gallery, R.id.filter_name_text);
        // The chosen path is kept in the activity field named by `path`, which is polled until it
        // is set.
        assertTrue(waitFor(() -> ReflectionHelpers.getField(apply, path) != null));
    }
}
