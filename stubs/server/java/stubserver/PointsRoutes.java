package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Collections;

import stubserver.StubServer.Fail;

/**
 * Points, store and insurance jobs: charge orders (points bought with WeChat Pay or Alipay, unpaid until
 * the provider's trade is paid), withdrawing the cash balance, the store page from seed, the Youzan login token,
 * the points mall's exchanges (seed "products", bought by its H5);
 * and the payment providers' stand-in that the pay SDK stand-ins ask.
 */
final class PointsRoutes {

    private PointsRoutes() {
    }

    static void register(StubServer s, final Store st) {
        s.auth("POST", "/api/charge_orders", req -> {
            Store.User u = req.user();
            String payType = req.need("pay_type");
            if (!payType.equals("weixin") && !payType.equals("alipay")) {
                throw new Fail(422, "不支持的支付方式");
            }
            long points = req.num("points");
            if (points <= 0) {
                throw new Fail(422, "充值积分无效");
            }
            ChargeOrder order = new ChargeOrder(st.chargeOrders.size() + 1, u, (int) points);
            String trade = st.payments.open(order::paid);
            st.chargeOrders.add(order);
            JsonObject data = new JsonObject();
            data.addProperty("charge_order_id", order.id);
            data.addProperty("user_points", u.points);
            if (payType.equals("weixin")) {
                data.add("res", weixinRes(trade));
            } else {
                data.addProperty("alipay_res", alipayRes(trade, order.price, "积分充值"));
            }
            return data;
        });
        s.auth("GET", "/api/charge_orders/(\\d+)", req -> {
            int id = Integer.parseInt(req.path(1));
            if (id > st.chargeOrders.size() || st.chargeOrders.get(id - 1).user != req.user()) {
                throw new Fail(404, "订单不存在");
            }
            return Collections.singletonMap("charge_order", st.chargeOrders.get(id - 1).toJson());
        });
        s.auth("GET", "/api/users/withdraw", req -> {
            Store.User u = req.user();
            if (!u.wxBound) {
                throw new Fail(422, "提现需要绑定您的微信账户");
            }
            if (u.amounts <= 0) {
                throw new Fail(422, "没有可提现的余额");
            }
            u.amounts = 0;
            JsonObject answer = new JsonObject();
            answer.addProperty("code", 1);
            answer.addProperty("msg", "提现申请已提交，将在一个工作日内转入您的微信");
            return StubServer.Raw.json(200, answer);
        });
        s.open("GET", "/api/home_page/shop_page", req -> st.seed.get("shop_page"));
        s.auth("POST", "/api/user_products", req -> {
            Store.User u = req.user();
            JsonObject product = product(st, req.need("product_id"));
            int points = product.get("points").getAsInt();
            if (u.points < points) {
                throw new Fail(422, "积分不足");
            }
            u.points -= points;
            UserProduct bought = new UserProduct(st.userProducts.size() + 1, u, product);
            st.userProducts.add(bought);
            JsonObject data = new JsonObject();
            data.addProperty("user_product_id", bought.id);
            data.addProperty("user_points", u.points);
            return data;
        });
        s.auth("POST", "/api/youzan/login", req -> {
            String token = Store.hex("SHA-256", req.user().uuid + "youzan");
            JsonObject data = new JsonObject();
            data.addProperty("access_token", token);
            data.addProperty("cookie_key", "open_cookie_huabei");
            data.addProperty("cookie_value", token.substring(0, 32));
            return data;
        });
        s.open("GET", "/stub-pay/([^/]+)", req -> Collections.singletonMap("paid", st.payments.paid(req.path(1))));
    }

    /** A points mall product (seed "products") by its id. */
    static JsonObject product(Store st, String id) {
        for (JsonElement e : st.seed.getAsJsonArray("products")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        throw new Fail(404, "商品不存在");
    }

    /** The WeChat Pay fields of a prepaid trade, as WeiXinPayModel's res reads them. */
    static JsonObject weixinRes(String trade) {
        JsonObject res = new JsonObject();
        res.addProperty("appid", "wxstubappid");
        res.addProperty("partnerid", "stubpartner");
        res.addProperty("prepayid", trade);
        res.addProperty("noncestr", Store.hex("MD5", trade).substring(0, 16));
        res.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        res.addProperty("package_value", "Sign=WXPay");
        // The sign here is an uppercase MD5 of this JSON text, unlike WeChat Pay, whose APP sign
        // is an uppercase MD5 of the parameters sorted as key=value pairs with the merchant's API
        // key appended.
        res.addProperty("sign", Store.hex("MD5", res.toString()).toUpperCase());
        return res;
    }

    /** An Alipay order string for a trade, as the app hands it to PayTask.payV2. */
    static String alipayRes(String trade, int fen, String subject) {
        String order = "app_id=stubapp&method=alipay.trade.app.pay&out_trade_no=" + trade
                + "&total_amount=" + String.format("%d.%02d", fen / 100, fen % 100) + "&subject=" + subject;
        // The sign here is a SHA-256 hex of the order string, unlike Alipay, which signs the app
        // order string with the merchant's RSA private key.
        return order + "&sign=" + Store.hex("SHA-256", order);
    }
}
