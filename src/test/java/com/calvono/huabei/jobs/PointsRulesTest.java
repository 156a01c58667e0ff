/*
 * Checks the points rules end to end against the test's own server. Charge orders are created over
 * HTTP, paid through `Wallet.pay`, and read back, with the balance read by `points` before and
 * after. Withdrawal is driven through the Me tab and the wallet screen. The Alipay link is fed
 * straight to the wallet web view's client to see the toast and the page it loads.
 */
package com.calvono.huabei.jobs;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.calvono.huabei.R;
import com.calvono.huabei.views.activity.AccountSafeActivity;
import com.calvono.huabei.views.activity.MainActivity;
import com.calvono.huabei.views.activity.SelfPointWBActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import stubserver.Wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The rules the points jobs rest on: charge orders count once paid, withdrawal needs WeChat bound, payment links. */
public class PointsRulesTest extends AppJobTest {

    /** The balance of the test's one user (id 1 on the test's own server). */
    private static int points(Map<String, String> session) throws Exception {
        // Reads the balance at `data.user.points` of the user page, using the caller's session
        // headers.
        return call("GET", "/api/users/1", null, session).getAsJsonObject("data").getAsJsonObject("user")
                .get("points").getAsInt();
    }

    /** Unpaid charge orders leave the balance; paying one raises it by that order's points only. */
    @Test
    public void chargeOrderRaisesTheBalanceOnlyWhenPaid() throws Exception {
        // The session is kept so each later API call acts as this user.
        Map<String, String> session = account("13800000211", "snowboard1", "Rider");
        // The WeChat order is only created here; nothing in this test pays it, so its 50 points
        // never reach the balance.
        JsonObject byWechat = call("POST", "/api/charge_orders", json("points", "50", "pay_type", "weixin"), session)
                .getAsJsonObject("data");
        JsonObject byAlipay = call("POST", "/api/charge_orders", json("points", "200", "pay_type", "alipay"), session)
                .getAsJsonObject("data");
        // Neither order is paid yet, so the balance is still 0.
        assertEquals(0, points(session));

        // `lastTrade` is the Alipay order, created second, so only its 200 points are credited and
        // the balance becomes 200, not 250.
        Wallet.pay(server, server.lastTrade());
        assertEquals(200, points(session));
        JsonObject paid = call("GET", "/api/charge_orders/" + byAlipay.get("charge_order_id").getAsInt(), null, session)
                .getAsJsonObject("data").getAsJsonObject("charge_order");
        // The price is stored in hundredths: 200 points give 20000, 100 per point.
        assertEquals(20000, paid.get("price").getAsInt());
        assertEquals(200, paid.get("user_points").getAsInt());
        // Reading the paid order again must not credit it a second time.
        assertEquals(200, points(session));
        // The WeChat order still carries a prepay id from the server even though it was never
        // paid.
        assertTrue(byWechat.getAsJsonObject("res").get("prepayid").getAsString().startsWith("T"));
    }

    /** The withdraw text shows for a balance above 0; without WeChat bound it leads to binding, and the server refuses. */
    @Test
    public void withdrawNeedsWechatBound() throws Exception {
        account("13800000212", "snowboard1", "Rider");
        // A balance of 1500 makes the wallet show the withdraw text, which needs a balance above
        // 0.
        server.credit("13800000212", 1500);
        // The permissions are granted before the main screen starts.
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        MainActivity main = launch(logIn("13800000212", "snowboard1"));
        main.findViewById(R.id.btnPersonalMain).performClick();
        // The balance arrives asynchronously, so the test waits until the points text is filled
        // before tapping.
        assertTrue(waitFor(() -> main.findViewById(R.id.point_text) != null
                && ((TextView) main.findViewById(R.id.point_text)).length() > 0));
        click(main, R.id.point_button);
        SelfPointWBActivity wallet = follow(SelfPointWBActivity.class);
        assertEquals(View.VISIBLE, wallet.findViewById(R.id.get_money_text).getVisibility());
        click(wallet, R.id.get_money_text);
        // This is the dialog the withdraw tap just opened.
        Dialog bind = ShadowDialog.getLatestDialog();
        assertEquals("提现需要绑定您的微信账户", ((TextView) bind.findViewById(R.id.tv_prompt_content)).getText().toString());
        assertTrue(bind.findViewById(R.id.bt_ok).performClick());
        // Confirming the dialog must start the account-safety screen, where WeChat is bound.
        next(AccountSafeActivity.class);

        // a wallet opened while the app still took WeChat as bound: the server refuses the withdrawal
        Intent stale = new Intent(app(), SelfPointWBActivity.class).putExtra(SelfPointWBActivity.TAG_FROM_WHERE, 1)
                .putExtra(SelfPointWBActivity.TAG_MY_AMOUNTS, 1500).putExtra(SelfPointWBActivity.TAG_BOUND_WX, true);
        // The extras tell the wallet that WeChat is bound with a balance of 1500. The app-side
        // check therefore passes and the withdrawal request reaches the server.
        SelfPointWBActivity bound = launch(stale);
        click(bound, R.id.get_money_text);
        // The confirmation shows the balance converted from hundredths: 1500 becomes 15.0.
        assertTrue(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_prompt_content)).getText()
                .toString().startsWith("您的15.0元账户余额"));
        // The refusal comes from the server after confirming, and it is shown as a toast with the
        // same bind-WeChat text.
        assertEquals("提现需要绑定您的微信账户", toastAfter(() ->
                ShadowDialog.getLatestDialog().findViewById(R.id.bt_ok).performClick()));
        // After the refusal the withdraw text stays visible.
        assertEquals(View.VISIBLE, bound.findViewById(R.id.get_money_text).getVisibility());
    }

    /** An Alipay link on my event orders page fails while its trade is unpaid; once paid, the result page loads. */
    @Test
    public void alipayLinkLoadsTheResultPageOnlyWhenPaid() throws Exception {
        Map<String, String> session = account("13800000213", "snowboard1", "Rider");
        logIn("13800000213", "snowboard1");
        String order = call("POST", "/api/charge_orders", json("points", "30", "pay_type", "alipay"), session)
                .getAsJsonObject("data").get("alipay_res").getAsString();
        SelfPointWBActivity orders = launch(new Intent(app(), SelfPointWBActivity.class)
                .putExtra(SelfPointWBActivity.TAG_FROM_WHERE, 2));
        WebView page = orders.findViewById(R.id.webView);
        // The link is the Alipay order string from the server with an event order id of 9
        // appended.
        String link = "huabei://alipay?" + order + "&event_order_id=9";

        // The link goes straight to the page's web view client, as a tap in the page would, while
        // the trade is still unpaid.
        assertEquals("支付失败", toastAfter(() -> shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, link)));
        // Paying the last trade makes the same link succeed on the next try.
        Wallet.pay(server, server.lastTrade());
        assertEquals("支付成功", toastAfter(() -> shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, link)));
        // The result page is loaded after the toast, so the test waits for it.
        assertTrue(waitFor(() -> shadowOf(page).getLastLoadedUrl().startsWith(SelfPointWBActivity.TAG_WXP_SUCCESS_URL)));
        // The event order id is passed through inside the result URL's query, followed by another
        // parameter.
        assertTrue(shadowOf(page).getLastLoadedUrl().contains("&event_order_id=9&"));
        assertTrue(shadowOf(page).getLastLoadedUrl().startsWith("https://"));
    }
}
