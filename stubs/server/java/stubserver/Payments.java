package stubserver;

import java.util.HashMap;
import java.util.Map;

/**
 * Stands in for the payment providers (WeChat Pay, Alipay), which can't be had: each order the server hands to the
 * app's pay SDKs gets a trade here, with the order's paid step. A trade stays unpaid: nothing here pays it; only a
 * test's own code does (src/test/java/stubserver/Wallet). The SDK stand-ins (stubs/java) ask
 * {@code GET /stub-pay/<trade>} whether the user's payment went through.
 */
final class Payments {

    static final class Trade {
        final Runnable onPaid;
        boolean paid;

        Trade(Runnable onPaid) {
            this.onPaid = onPaid;
        }
    }

    final Map<String, Trade> trades = new HashMap<>();
    String last;

    /** A new unpaid trade with its order's paid step (onPaid, run by the test code that pays it). Returns its number. */
    String open(Runnable onPaid) {
        last = String.format("T%08d", trades.size() + 1);
        trades.put(last, new Trade(onPaid));
        return last;
    }

    boolean paid(String no) {
        Trade t = trades.get(no);
        return t != null && t.paid;
    }
}
