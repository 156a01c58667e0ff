/*
 * Drives the account flows through the real screens against the server inherited from AppJobTest:
 * login, WeChat refusal, registration, password reset, profile completion and updates. Each test
 * seeds what it needs through account or server.seed(), opens a screen, and types and clicks by
 * view id. It then checks toasts, started intents, stored preferences and the cached user.
 * Conditions that come true later are polled with waitFor rather than checked once.
 */
package com.calvono.huabei.jobs;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.CheckBox;
import android.widget.TextView;

import com.calvono.huabei.R;
import com.calvono.huabei.model.PersonalCenterInfo;
import com.calvono.huabei.presenters.mvpmanager.LoginManager;
import com.calvono.huabei.views.activity.CropImageActivity;
import com.calvono.huabei.views.activity.LoginActivity;
import com.calvono.huabei.views.activity.MainActivity;
import com.calvono.huabei.views.activity.PerfectPersonalInfoActivity;
import com.calvono.huabei.views.activity.RegisterActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The account jobs, each from the screen the user starts it on. */
public class AccountJobsTest extends AppJobTest {

    /**
     * Each call starts a new LoginActivity, so a test that needs a second login screen calls it
     * again.
     */
    private LoginActivity openLogin() {
        return launch(new Intent(app(), LoginActivity.class));
    }

    /** A wrong password shows the server's message; the right one opens the main screen and stores the session. */
    @Test
    public void phoneAndPasswordLogin() throws Exception {
        // The phone and password typed below are the same ones, so the final login succeeds only
        // if account stored them as given.
        account("13800000011", "snowboard1", "Rider");
        LoginActivity login = openLogin();
        type(login, R.id.input_photo_code_text, "13800000011");
        type(login, R.id.input_password_text, "wrongpass1");
        // toastAfter returns the text of the toast the click shows, and a failed login must leave
        // the screen open.
        assertEquals("手机号或密码错误", toastAfter(() -> click(login, R.id.login_button)));
        assertFalse(login.isFinishing());

        type(login, R.id.input_password_text, "snowboard1");
        click(login, R.id.login_button);
        next(MainActivity.class);
        // The token is polled rather than read at once, so the check doesn't depend on whether it
        // is stored before or after MainActivity starts.
        assertTrue(waitFor(() -> pref("save_request_token_info") != null));
        // For this account the stored uid is the phone number, and the cached user carries the
        // same phone.
        assertEquals("13800000011", pref("save_request_uid_info"));
        assertEquals("13800000011", LoginManager.getUserLogined(app()).getPhone());
    }

    /** The social sign-in stand-in declines; the login screen stays open and a phone login still works. */
    @Test
    public void declinedWechatSignInLeavesLoginUsable() throws Exception {
        account("13800000012", "snowboard2", "Rider");
        LoginActivity login = openLogin();
        // The refusal toast must appear, and the screen must stay open so the phone login below
        // can go through on it.
        assertEquals("微信授权失败了", toastAfter(() -> click(login, R.id.weixin_login_button)));
        assertFalse(login.isFinishing());

        type(login, R.id.input_photo_code_text, "13800000012");
        type(login, R.id.input_password_text, "snowboard2");
        click(login, R.id.login_button);
        next(MainActivity.class);
    }

    /** Register with the SMS code; the sign-up bonus shows, and tapping it opens the profile screen. */
    @Test
    public void registerWithSmsCode() {
        // No account is seeded here, so the phone number is new to the server.
        LoginActivity login = openLogin();
        click(login, R.id.register_account);
        RegisterActivity register = follow(RegisterActivity.class);
        type(register, R.id.input_photo_code_text, "13800000013");
        click(register, R.id.get_identity_code_button);
        // The SMS code is read back from the server once the request has reached it.
        assertTrue(waitFor(() -> server.lastSmsCode("13800000013") != null));
        // Once the code is sent, the button shows a countdown, so its text ends with the seconds
        // suffix.
        assertTrue(((TextView) register.findViewById(R.id.get_identity_code_button)).getText().toString().endsWith("秒"));

        type(register, R.id.identity_code_text, server.lastSmsCode("13800000013"));
        type(register, R.id.input_password_text, "snowboard3");
        CheckBox agree = (CheckBox) register.findViewById(R.id.select_protocol_item_box);
        // performClick toggles the box, so it is clicked only when unticked; a second click would
        // untick it.
        if (!agree.isChecked()) {
            agree.performClick();
        }
        click(register, R.id.login_button);
        // The bonus dialog is recognised by its only_image view, and the message names the step
        // that failed.
        assertTrue("no sign-up bonus", waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.only_image) != null));
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.only_image).performClick());
        next(PerfectPersonalInfoActivity.class);
        // Both earlier screens must be closing once the profile screen opens.
        assertTrue(register.isFinishing());
        assertTrue(login.isFinishing());
    }

    /** Reset the password with an SMS code; the user is signed in and the old password no longer works. */
    @Test
    public void resetPasswordWithSmsCode() throws Exception {
        account("13800000014", "oldpassword", "Rider");
        LoginActivity login = openLogin();
        // The reset uses the same RegisterActivity, opened from the forget_password link instead
        // of register_account.
        click(login, R.id.forget_password);
        RegisterActivity reset = follow(RegisterActivity.class);
        type(reset, R.id.input_photo_code_text, "13800000014");
        click(reset, R.id.get_identity_code_button);
        assertTrue(waitFor(() -> server.lastSmsCode("13800000014") != null));
        type(reset, R.id.identity_code_text, server.lastSmsCode("13800000014"));
        type(reset, R.id.input_password_text, "newpassword");
        click(reset, R.id.login_button);
        next(MainActivity.class);

        // A fresh login screen is used to show the old password is refused; the new one already
        // signed the user in.
        LoginActivity again = openLogin();
        type(again, R.id.input_photo_code_text, "13800000014");
        type(again, R.id.input_password_text, "oldpassword");
        assertEquals("手机号或密码错误", toastAfter(() -> click(again, R.id.login_button)));
    }

    /** After the first login the profile is completed (avatar from the gallery, cropped; gender, nickname, board). */
    @Test
    public void completeProfileAfterFirstLogin() throws Exception {
        // With null as the third argument, the test expects the first screen after login to be the
        // profile screen, not MainActivity.
        account("13800000015", "snowboard5", null);
        Intent first = logIn("13800000015", "snowboard5");
        assertEquals(PerfectPersonalInfoActivity.class.getName(), first.getComponent().getClassName());
        PerfectPersonalInfoActivity profile = launch(first);
        // Storage permissions are granted before the avatar tap, so the gallery pick is not held
        // up by a permission request.
        shadowOf(app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(profile, R.id.portrait_layout);
        assertTrue(shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(R.id.btn_pick_photo).performClick());
        Intent pick = next();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File photo = File.createTempFile("gallery", ".png", app().getCacheDir());
        // A blank 400 by 300 image is written as the gallery photo; a fresh TYPE_INT_RGB image is
        // all black.
        ImageIO.write(new BufferedImage(400, 300, BufferedImage.TYPE_INT_RGB), "png", photo);
        // No gallery app runs, so the pick result is delivered by hand; the profile screen then
        // starts cropping.
        shadowOf(profile).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        Intent cropping = next(CropImageActivity.class);
        CropImageActivity crop = launch(cropping);
        click(crop, R.id.ok_button);
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        // The crop screen's own result intent is handed back to the profile screen the same way.
        shadowOf(profile).receiveResult(cropping, Activity.RESULT_OK, shadowOf(crop).getResultIntent());
        click(profile, R.id.man_portrait_button);
        type(profile, R.id.nick_name_edit, "Powder");
        click(profile, R.id.one_board_button);
        click(profile, R.id.ok_button);
        next(MainActivity.class);
        PersonalCenterInfo.DataBean.UserBean user = LoginManager.getUserLogined(app());
        assertEquals("Powder", user.getNickname());
        // After saving, status must be 1 and the avatar URL must no longer be the default one,
        // which shows the cropped upload was used.
        assertEquals(1, user.getStatus());
        assertFalse(user.getAvatar().getUrl().endsWith("/default_avatar.png"));
    }

    /** A newer version on the server brings up the update prompt on the login screen; updating installs it. */
    @Test
    public void newerVersionBringsUpUpdatePrompt() {
        // Setting interior_number to 2 is what makes the server's version count as newer to the
        // app.
        server.seed().getAsJsonObject("current_version").addProperty("interior_number", 2);
        openLogin();
        assertTrue("no update prompt", waitFor(() -> ShadowDialog.getLatestDialog() != null));
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        assertTrue(((TextView) prompt.findViewById(R.id.tv_prompt_content)).getText().toString().contains("更强版本"));
        // Storage permissions are granted before OK, so the download can start.
        shadowOf(app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        assertTrue(prompt.findViewById(R.id.bt_ok).performClick());
        assertInstallerOpens();
    }

    /** On the main screen, the downloaded update is installed only when it is this app signed as installed. */
    @Test
    public void updateInstallsOnlyThisAppSignedAsInstalled() throws Exception {
        // The version object is kept so its file_path can be changed for the second round.
        JsonObject version = server.seed().getAsJsonObject("current_version");
        version.addProperty("interior_number", 2);
        account("13800000016", "snowboard6", "Rider");
        shadowOf(app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        launch(logIn("13800000016", "snowboard6"));
        assertTrue("no update prompt", waitFor(() -> ShadowDialog.getLatestDialog() != null));
        // Earlier started intents are drained so that next() in assertInstallerOpens sees only
        // what the OK tap starts.
        while (shadowOf(app()).getNextStartedActivity() != null) {
            // the main screen's own permission requests
        }
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.bt_ok).performClick());
        assertInstallerOpens();

        // the same app, unsigned (the resource package the build makes before signing)
        File unsigned = new File(System.getProperty("huabei.build_apk").replace(".apk", ".ap_"));
        // putFile's result becomes file_path, so the next download fetches the .ap_ next to the
        // build apk.
        version.addProperty("file_path", server.putFile("apk", Files.readAllBytes(unsigned.toPath())));
        launch(new Intent(app(), MainActivity.class));
        assertTrue("no update prompt", waitFor(() -> ShadowDialog.getLatestDialog().isShowing()));
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.bt_ok).performClick());
        // DevicePackageManager finds no signers in this unsigned file, and the app must refuse it
        // with this toast.
        assertTrue("no refusal", waitFor(() -> ShadowToast.showedToast("安装包校验失败")));
        // Every intent started after the refusal is checked; none may be the ACTION_VIEW that
        // opens the installer.
        for (Intent started; (started = shadowOf(app()).getNextStartedActivity()) != null; ) {
            assertNotEquals(Intent.ACTION_VIEW, started.getAction());
        }
    }

    /**
     * Takes the next started intent and requires a VIEW of the package-archive MIME type, which is
     * how the app hands an apk to the installer.
     */
    private void assertInstallerOpens() {
        Intent install = next();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
    }
}
