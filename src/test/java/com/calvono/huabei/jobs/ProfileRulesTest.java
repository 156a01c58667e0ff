package com.calvono.huabei.jobs;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.calvono.huabei.R;
import com.calvono.huabei.model.SortModel;
import com.calvono.huabei.views.activity.AccountSafeActivity;
import com.calvono.huabei.views.activity.EditTextInfoActivity;
import com.calvono.huabei.views.activity.EditUserInfoActivity;
import com.calvono.huabei.views.activity.EquipDetailActivity;
import com.calvono.huabei.views.activity.LoginActivity;
import com.calvono.huabei.views.activity.MainActivity;
import com.calvono.huabei.views.activity.PersonalCenterActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The rules the personal centre jobs rest on: follow counts, the nickname rule, the brands' pinyin order, WeChat binding. */
public class ProfileRulesTest extends MeTabTest {

    /** A follow counts on both sides (my follows, their fans), an unfollow takes it back on both; a reopened page knows. */
    @Test
    public void followCountsOnBothSides() throws Exception {
        Map<String, String> mine = account("13800001931", "snowboard1", "Carver");
        Map<String, String> other = account("13800001932", "snowboard2", "Powder");
        logIn("13800001931", "snowboard1");
        Intent page = new Intent(app(), PersonalCenterActivity.class)
                .putExtra(PersonalCenterActivity.TAG_USER_ID, me(other).get("uuid").getAsString());
        PersonalCenterActivity first = launch(page);
        assertTrue(waitFor(() -> text(first, R.id.name_text).equals("Powder")));
        click(first, R.id.pre_care_button);
        assertTrue(serverShows(mine, u -> u.get("followers_count").getAsInt() == 1));
        assertTrue(serverShows(other, u -> u.get("faners_count").getAsInt() == 1));

        PersonalCenterActivity again = launch(page);
        assertTrue(waitFor(() -> again.findViewById(R.id.cared_button).getVisibility() == View.VISIBLE));
        assertEquals("1", text(again, R.id.fan_count_text));
        click(again, R.id.cared_button);
        assertEquals("0", text(again, R.id.fan_count_text));
        assertTrue(serverShows(mine, u -> u.get("followers_count").getAsInt() == 0));
        assertTrue(serverShows(other, u -> u.get("faners_count").getAsInt() == 0));
    }

    /** Only letters, digits, "_" and Chinese stay in a nickname as it is typed; the saved one reaches the server and Me. */
    @Test
    public void nicknameEditReachesServerAndHeader() throws Exception {
        Map<String, String> mine = account("13800001933", "snowboard3", "Carver");
        MainActivity main = openMe("13800001933", "snowboard3");
        tap(R.id.personal_info);
        EditUserInfoActivity edit = follow(EditUserInfoActivity.class);
        click(edit, R.id.edit_nickname_layout);
        EditTextInfoActivity nickname = follow(EditTextInfoActivity.class);
        type(nickname, R.id.content_edit, "Snow Fox!");
        assertEquals("SnowFox", text(nickname, R.id.content_edit));
        click(nickname, R.id.save_button);
        assertTrue(waitFor(nickname::isFinishing));
        assertEquals("SnowFox", text(edit, R.id.nickname_text));
        assertEquals("SnowFox", me(mine).get("nickname").getAsString());

        click(edit, R.id.left_back_button);
        backTo(main);
        assertTrue(waitFor(() -> text(meTab, R.id.name_text).equals("SnowFox")));
    }

    /** A nickname longer than the edit's 12 (profile completion sets no limit) opens in full; deleting its last letter cuts it to 12. */
    @Test
    public void overlongNicknameIsCutToTwelveOnEdit() throws Exception {
        Map<String, String> mine = account("13800001936", "snowboard6", "Carver");
        call("PUT", "/api/users", json("nickname", "PowderHound2024"), mine);
        openMe("13800001936", "snowboard6");
        tap(R.id.personal_info);
        EditUserInfoActivity edit = follow(EditUserInfoActivity.class);
        click(edit, R.id.edit_nickname_layout);
        EditTextInfoActivity nickname = follow(EditTextInfoActivity.class);
        assertEquals("PowderHound2024", text(nickname, R.id.content_edit));
        nickname.findViewById(R.id.content_edit).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        assertEquals("PowderHound2", text(nickname, R.id.content_edit));
    }

    /** Brands are listed by the first letter of their pinyin (Latin names by their own), and found by a pinyin prefix. */
    @Test
    public void brandsInPinyinOrderAndFoundByPinyin() throws Exception {
        account("13800001934", "snowboard4", "Carver");
        logIn("13800001934", "snowboard4");
        EquipDetailActivity brands = launch(new Intent(app(), EquipDetailActivity.class).putExtra(EquipDetailActivity.TAG_EQUIP_ID, 1));
        ListView list = (ListView) brands.findViewById(R.id.equip_list);
        assertTrue(waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 7));
        assertEquals(Arrays.asList("Arbor", "安踏", "北极狐", "冰峰", "Capita", "Nitro", "雪狼"), names(list.getAdapter()));
        type(brands, R.id.search_key_edit, "xue");
        assertEquals(Arrays.asList("雪狼"), names(list.getAdapter()));
    }

    private static List<String> names(ListAdapter brands) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < brands.getCount(); i++) {
            names.add(((SortModel) brands.getItem(i)).getName());
        }
        return names;
    }

    /** Binding WeChat signs me out to the login screen, whose WeChat sign-in (the stand-in) refuses. */
    @Test
    public void bindingWechatGoesToSignInWhichRefuses() throws Exception {
        account("13800001935", "snowboard5", "Carver");
        logIn("13800001935", "snowboard5");
        AccountSafeActivity safe = launch(new Intent(app(), AccountSafeActivity.class));
        click(safe, R.id.bind_weixin);
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.bt_ok).performClick());
        LoginActivity login = follow(LoginActivity.class);
        assertNull(pref("save_request_token_info"));
        assertEquals("微信授权失败了", toastAfter(() -> click(login, R.id.weixin_login_button)));
    }
}
