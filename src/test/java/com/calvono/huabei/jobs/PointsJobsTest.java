/*
 * Walks the points, recharge, points-mall, store and insurance screens from the main activity
 * against a stub server and checks the URLs loaded into their WebViews, the links those pages hand
 * to the app, and points on the server. Each test signs in a new user through openMainOn, which
 * also stores the session that serverPoints and orderedPoints need, so it must run first. Page
 * links are fed straight to each WebView's client through tapLink; payments are left unpaid or
 * marked paid on the stub server to steer the result screens.
 */
package com.calvono.huabei.jobs;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.TextView;

import com.calvono.huabei.R;
import com.calvono.huabei.presenters.mvpmanager.LoginManager;
import com.calvono.huabei.views.activity.ChargeSuccessActivity;
import com.calvono.huabei.views.activity.InsuranceDetailActivity;
import com.calvono.huabei.views.activity.InsuranceListActivity;
import com.calvono.huabei.views.activity.MainActivity;
import com.calvono.huabei.views.activity.PhotoDetailActivity;
import com.calvono.huabei.views.activity.RechargeActivity;
import com.calvono.huabei.views.activity.SelfPointWBActivity;
import com.calvono.huabei.views.activity.ShopWebActivity;
import com.calvono.huabei.views.activity.YouZanActivity;
import com.calvono.huabei.wxapi.WXPayEntryActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import stubserver.Wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Points wallet, recharge, points mall, store with the Youzan shop, insurance; each from its start screen. */
public class PointsJobsTest extends AppJobTest {

    /**
     * Set by openMainOn and read by serverPoints and orderedPoints; null until openMainOn has run
     * in the test.
     */
    private Map<String, String> session;

    /** Signs in a new user and opens the main screen on this tab. */
    private MainActivity openMainOn(String phone, int tab) throws Exception {
        session = account(phone, "snowboard1", "Rider");
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        MainActivity main = launch(logIn(phone, "snowboard1"));
        main.findViewById(tab).performClick();
        return main;
    }

    /** Me → point_button, once Me shows the user's points. */
    private SelfPointWBActivity openWallet(MainActivity main) {
        // The points text is awaited because the wallet button is only used once Me has loaded the
        // user, so the wallet opens with known points.
        assertTrue(waitFor(() -> main.findViewById(R.id.point_text) != null
                && ((TextView) main.findViewById(R.id.point_text)).length() > 0));
        click(main, R.id.point_button);
        return follow(SelfPointWBActivity.class);
    }

    /**
     * Reads the user's points from the server by the signed-in user's uuid, to check server state
     * apart from the app's cached user.
     */
    private int serverPoints() throws Exception {
        String uuid = LoginManager.getUserLogined(app()).getUuid();
        return call("GET", "/api/users/" + uuid, null, session).getAsJsonObject("data").getAsJsonObject("user")
                .get("points").getAsInt();
    }

    /** Hands a link to the page's WebViewClient, as the page does when it is tapped. */
    private static void tapLink(WebView page, String url) {
        // Asserting true proves the client took the custom-scheme link itself instead of letting
        // the WebView load it.
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, url));
    }

    /** Taps the link until the share panel it opens shows (the page's share text comes from the server first). */
    private void sharePanelFrom(WebView page, String url) {
        // The tap is repeated inside the wait because a tap made before the share text arrives
        // opens no panel; the WeChat button marks the share panel as shown.
        assertTrue("no share panel", waitFor(() -> {
            tapLink(page, url);
            return shadowOf(app()).getLatestPopupWindow() != null
                    && shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(R.id.WX_button) != null;
        }));
    }

    /**
     * Reads a text view from a dialog instead of from an activity or view, as the shared text
     * helpers do.
     */
    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /** My points page is loaded with the session (no withdraw text at 0); its links: invite share, recharge, a photo, WeChat Pay. */
    @Test
    public void pointsWalletPageAndItsLinks() throws Exception {
        MainActivity main = openMainOn("13800000201", R.id.btnPersonalMain);
        SelfPointWBActivity wallet = openWallet(main);
        WebView page = wallet.findViewById(R.id.webView);
        // The wallet page URL is the base plus the stored access token, client, expiry, bearer
        // type and phone as uid, in this order.
        assertEquals(SelfPointWBActivity.TAG_MY_SCORE + "access-token=" + pref("save_request_token_info")
                + "&client=" + pref("save_request_client_info") + "&expiry=" + pref("save_request_expiry_info")
                + "&token-type=Bearer&uid=13800000201", shadowOf(page).getLastLoadedUrl());
        assertTrue(shadowOf(page).getLastLoadedUrl().startsWith("https://"));
        // A new user has 0 points, so the withdraw text is hidden.
        assertEquals(View.GONE, wallet.findViewById(R.id.get_money_text).getVisibility());

        // Each link below goes through the same client: share, recharge screen, photo detail with
        // the photo uuid as extra, then the payment screen.
        sharePanelFrom(page, "huabeih5://invite_friends");
        tapLink(page, "huabeih5://post/charge_orders");
        next(RechargeActivity.class);
        String photo = "0b7c3a52-5d1e-4b8e-9a57-2f1c6d8e9f00";
        tapLink(page, "huabeih5://get/photos_2p0p13/" + photo + "?from=score");
        assertEquals(photo, next(PhotoDetailActivity.class).getStringExtra("PhotoDetailActivity.tag_photo_id"));

        // A payment link with a made-up prepay id: the trade is never paid, so the payment screen
        // ends in the payment-failed dialog.
        tapLink(page, "huabei://weixin_pay?appid=wxstubappid&partnerid=stubpartner&prepayid=T99999999&noncestr=ab12"
                + "&timestamp=1700000000&package=Sign=WXPay&sign=C0FFEE&event_order_id=7");
        follow(WXPayEntryActivity.class);
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != null));
        assertEquals("支付失败了，请重试~", text(ShadowDialog.getLatestDialog(), R.id.hint_text));
    }

    /** 100 points with WeChat Pay: unpaid, the retry prompt and no points; paid by the test, the receipt and +100. */
    @Test
    public void rechargePointsWithWechatPay() throws Exception {
        MainActivity main = openMainOn("13800000202", R.id.btnPersonalMain);
        int before = LoginManager.getUserLogined(app()).getPoints();
        tapLink(openWallet(main).findViewById(R.id.webView), "huabeih5://post/charge_orders");
        RechargeActivity recharge = follow(RechargeActivity.class);
        GridView amounts = recharge.findViewById(R.id.point_gv);
        shadowOf(amounts).populateItems();
        // The fourth tile (index 3) is the 100 tier; the amount label turning to 100 confirms the
        // tap chose it.
        tap(amounts.getChildAt(3).findViewById(R.id.point_layout));
        assertTrue(waitFor(() -> "100元".equals(((TextView) recharge.findViewById(R.id.money_text)).getText().toString())));
        // Typing an amount and then clearing it falls back to the selected tile, so 100 still
        // shows.
        type(recharge, R.id.other_point_ed, "35");
        type(recharge, R.id.other_point_ed, "");
        assertEquals("100元", ((TextView) recharge.findViewById(R.id.money_text)).getText().toString());
        click(recharge, R.id.pay_text);

        follow(WXPayEntryActivity.class);
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != null));
        Dialog retry = ShadowDialog.getLatestDialog();
        assertEquals("充值失败了，请重试~", text(retry, R.id.tv_prompt_content));
        // Unpaid, the server has not added any points.
        assertEquals(before, serverPoints());

        Wallet.pay(server, server.lastTrade());
        // After the test pays the trade, tapping retry sends the app through the payment screen
        // again, now to the receipt.
        assertTrue(retry.findViewById(R.id.bt_ok).performClick());
        follow(WXPayEntryActivity.class);
        ChargeSuccessActivity receipt = follow(ChargeSuccessActivity.class);
        // The receipt finishes the recharge screen, so back does not return to it.
        assertTrue(recharge.isFinishing());
        assertTrue(waitFor(() -> "100积分".equals(((TextView) receipt.findViewById(R.id.point_text)).getText().toString())));
        assertEquals("￥100", ((TextView) receipt.findViewById(R.id.money_text)).getText().toString());
        // Both the app's cached user and the server hold the points plus 100.
        assertEquals(before + 100, LoginManager.getUserLogined(app()).getPoints());
        assertEquals(before + 100, serverPoints());
    }

    /**
     * Reads the points on the charge order with this id; order ids count from 1 per test on the
     * stub server.
     */
    private int orderedPoints(int order) throws Exception {
        return call("GET", "/api/charge_orders/" + order, null, session).getAsJsonObject("data")
                .getAsJsonObject("charge_order").get("points").getAsInt();
    }

    /**
     * A recharge with Alipay and 其他数额: an emptied field orders the marked tile's amount (200 at start), a typed
     * amount is shown and ordered, and the field takes no more digits than an order's points hold; Alipay's PayTask
     * answers unpaid, and the screen offers a retry.
     */
    @Test
    public void rechargePointsWithAlipayUnpaid() throws Exception {
        MainActivity main = openMainOn("13800000206", R.id.btnPersonalMain);
        tapLink(openWallet(main).findViewById(R.id.webView), "huabeih5://post/charge_orders");
        RechargeActivity recharge = follow(RechargeActivity.class);
        TextView amount = recharge.findViewById(R.id.money_text);
        assertTrue(recharge.findViewById(R.id.other_point_ed).isShown());
        type(recharge, R.id.other_point_ed, "35");
        // Typing shows that amount at once in yuan, one point per yuan.
        assertEquals("35元", amount.getText().toString());
        type(recharge, R.id.other_point_ed, "");
        click(recharge, R.id.alipay_layout);
        click(recharge, R.id.pay_text);
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != null));
        Dialog retry = ShadowDialog.getLatestDialog();
        assertEquals("充值失败了，请重试~", text(retry, R.id.tv_prompt_content));
        // The cleared field left the marked tile's 200, so the first order holds 200 points.
        assertEquals(200, orderedPoints(1));

        // Cancel closes the retry dialog and keeps the recharge screen open for a second order.
        assertTrue(retry.findViewById(R.id.bt_cancle).performClick());
        type(recharge, R.id.other_point_ed, "2147483648");
        // Ten digits typed, nine kept: 2147483648 becomes 214748364, under the largest int an
        // order's points can hold.
        assertEquals("214748364元", amount.getText().toString());
        type(recharge, R.id.other_point_ed, "35");
        click(recharge, R.id.pay_text);
        // A new dialog, not the dismissed one, marks the second attempt's result.
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != retry));
        // The second order holds the typed 35.
        assertEquals(35, orderedPoints(2));
    }

    /** The points mall is loaded with the session; its links open my points and recharge. */
    @Test
    public void pointsMallPageAndItsLinks() throws Exception {
        MainActivity main = openMainOn("13800000203", R.id.btnPersonalMain);
        assertTrue(waitFor(() -> main.findViewById(R.id.point_smart_layout) != null));
        click(main, R.id.point_smart_layout);
        ShopWebActivity mall = follow(ShopWebActivity.class);
        WebView page = mall.findViewById(R.id.webView);
        // The mall URL carries only client, access token and uid, in that order, unlike the wallet
        // URL.
        assertEquals(ShopWebActivity.TAG_SHOP_URL + "client=" + pref("save_request_client_info") + "&access-token="
                + pref("save_request_token_info") + "&uid=13800000203", shadowOf(page).getLastLoadedUrl());

        tapLink(page, "huabeih5://my_score");
        // The my-points link opens the wallet with 4 as its from-where extra.
        assertEquals(4, next(SelfPointWBActivity.class).getIntExtra(SelfPointWBActivity.TAG_FROM_WHERE, 0));
        tapLink(page, "huabeih5://post/charge_orders");
        next(RechargeActivity.class);
        // An https link is loaded in the same WebView instead of starting another screen.
        tapLink(page, "https://api.skiapp.example/front_new/product/list.html");
        assertEquals("https://api.skiapp.example/front_new/product/list.html", shadowOf(page).getLastLoadedUrl());
    }

    /**
     * An exchange the mall's page makes with enough points (the sign-up bonus) opens the success share; a product's
     * page offers its own share on the share button.
     */
    @Test
    public void exchangeProductWithPointsAndShareIt() throws Exception {
        MainActivity main = openMainOn("13800000205", R.id.btnPersonalMain);
        // The sign-up bonus is granted first, so the user has enough points for the product.
        call("GET", "/api/static_image/signup_add_points?phone=13800000205", null, null);
        int before = serverPoints();
        assertTrue(waitFor(() -> main.findViewById(R.id.point_smart_layout) != null));
        click(main, R.id.point_smart_layout);
        ShopWebActivity mall = follow(ShopWebActivity.class);
        WebView page = mall.findViewById(R.id.webView);
        String bought = call("POST", "/api/user_products", json("product_id", "1"), session).getAsJsonObject("data")
                .get("user_product_id").getAsString();
        // Product 1 costs 60 points on the stub server.
        assertEquals(before - 60, serverPoints());
        sharePanelFrom(page, "huabeih5://paygoods_success/" + bought);
        View moments = shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(R.id.WX_circle_button);
        // Sharing to WeChat Moments from the success panel ends in the share-failed toast.
        assertEquals("朋友圈分享失败了", toastAfter(moments::performClick));

        tapLink(page, "huabeih5://product_detail/2");
        assertEquals(View.VISIBLE, mall.findViewById(R.id.right_button).getVisibility());
        // Clicks are repeated until a share popup is showing, since the product page's share data
        // may arrive later.
        assertTrue(waitFor(() -> mall.findViewById(R.id.right_button).performClick()
                && shadowOf(app()).getLatestPopupWindow().isShowing()));
    }

    /** The store tab shows the seeded sections; a product opens the Youzan shop, which gets the user's login. */
    @Test
    public void storeTabAndYouzanShopWithTheUsersLogin() throws Exception {
        MainActivity main = openMainOn("13800000204", R.id.btnStoreMain);
        // Two products are awaited, the ones the stub server seeds, before the section views are
        // checked.
        assertTrue(waitFor(() -> main.findViewById(R.id.goods_grid) != null
                && ((GridView) main.findViewById(R.id.goods_grid)).getAdapter().getCount() == 2));
        assertEquals(View.VISIBLE, main.findViewById(R.id.miaosha_layout).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.tuangou_layout).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.insurance_layout).getVisibility());
        GridView goods = main.findViewById(R.id.goods_grid);
        shadowOf(goods).populateItems();
        assertEquals("单板固定器", ((TextView) goods.getChildAt(0).findViewById(R.id.goods_name_text)).getText().toString());

        tap(goods.getChildAt(0).findViewById(R.id.item_layout));
        // The product tap starts the web shop with the product's shop URL; the intent is then
        // launched by hand.
        Intent product = next(YouZanActivity.class);
        assertEquals("https://shop.example/store/goods/6", product.getStringExtra(YouZanActivity.TAG_URL));
        YouZanActivity shop = launch(product);
        WebView browser = shop.findViewById(R.id.you_zan);
        // Calling onPageFinished by hand starts the app's shop login.
        shadowOf(browser).getWebViewClient().onPageFinished(browser, "https://shop.example/store/goods/6");
        // The test asks the server for the same login cookie value, then waits until the app has
        // set it for the shop URL; String.valueOf turns a missing cookie into "null" so contains
        // simply fails.
        String login = call("POST", "/api/youzan/login", json("club_id", "club_id"), session)
                .getAsJsonObject("data").get("cookie_value").getAsString();
        assertTrue(waitFor(() -> String.valueOf(CookieManager.getInstance().getCookie("https://shop.example/store/goods/6"))
                .contains("open_cookie_huabei=" + login)));
    }

    /** Insurance list → a policy (Referer header) → its share panel, hotline, and the pay callback's return page. */
    @Test
    public void insuranceListDetailHotlineAndPayReturn() throws Exception {
        MainActivity main = openMainOn("13800000205", R.id.btnStoreMain);
        assertTrue(waitFor(() -> main.findViewById(R.id.insurance_button) != null));
        click(main, R.id.insurance_button);
        InsuranceListActivity list = follow(InsuranceListActivity.class);
        WebView listPage = list.findViewById(R.id.webView);
        // Session query the insurance pages share: token, client, expiry, bearer type, phone, and
        // an empty versions value; it shadows the session field.
        String session = "access-token=" + pref("save_request_token_info") + "&client=" + pref("save_request_client_info")
                + "&expiry=" + pref("save_request_expiry_info") + "&token-type=Bearer&uid=13800000205&versions=";
        assertTrue(shadowOf(listPage).getLastLoadedUrl().startsWith(InsuranceListActivity.TAG_INSURANCE_LIST_URL + "?us=android&" + session));
        assertTrue(shadowOf(listPage).getLastLoadedUrl().startsWith("https://"));

        String policy = "http://api.skiapp.example/h5/insurance/detail?hbpro_id=3&instype=1";
        // The redirect link carries the policy URL after its prefix; the detail screen loads it
        // with the session appended after "&", since the URL already has a query.
        tapLink(listPage, "huabeih5://need_client_redirect/" + policy);
        InsuranceDetailActivity detail = follow(InsuranceDetailActivity.class);
        WebView page = detail.findViewById(R.id.webView);
        assertTrue(shadowOf(page).getLastLoadedUrl().startsWith(policy + "&" + session));
        assertEquals(InsuranceDetailActivity.INSURANCE_REFERER_URL, shadowOf(page).getLastAdditionalHttpHeaders().get("Referer"));

        // Clicks are repeated until a popup appears, since the share data may arrive later.
        assertTrue(waitFor(() -> {
            click(detail, R.id.right_button);
            return shadowOf(app()).getLatestPopupWindow() != null;
        }));
        tapLink(page, "huabeih5://ringup/4008001234");
        // The hotline link starts a dial intent with the number as a tel URI, not a call.
        Intent dial = next();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4008001234", dial.getDataString());
        // The pay callback link loads the insurance return page with the session and the same
        // Referer header as the policy page.
        tapLink(page, "huabei://api.skiapp.example/insurance_pay_callback?out_trade_no=P1");
        assertTrue(shadowOf(page).getLastLoadedUrl().startsWith("https://api.skiapp.example/h5/insurance#/insurance_return?" + session));
        assertEquals(InsuranceDetailActivity.INSURANCE_REFERER_URL, shadowOf(page).getLastAdditionalHttpHeaders().get("Referer"));
    }
}
