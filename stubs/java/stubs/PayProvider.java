// Stands in for no SDK: what the WeChat Pay and Alipay stand-ins share. It asks the payment providers' stand-in (the
// stub server, at the setting huabei.pay_url) whether the user's payment of a trade went through; with no answer,
// it didn't. Only a test's own call pays a trade there.
package stubs;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;

public final class PayProvider {

    private PayProvider() {
    }

    /** Blocks: call it off the main thread. */
    public static boolean paid(String trade) {
        String host = System.getProperty("huabei.pay_url");
        if (host == null || trade == null) {
            return false;
        }
        try (InputStream in = new URL(host + "/stub-pay/" + URLEncoder.encode(trade, "UTF-8")).openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[1024];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return new JSONObject(out.toString("UTF-8")).getJSONObject("data").getBoolean("paid");
        } catch (Exception e) {
            return false;
        }
    }
}
