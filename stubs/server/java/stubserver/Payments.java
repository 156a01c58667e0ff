package stubserver;

import java.util.HashMap;
import java.util.Map;

/**
 * Stands in for the payment providers (WeChat Pay, Alipay), which can't be had: each order the server hands to the
 * app's pay SDKs gets a trade here. A trade stays unpaid until a test pays it ({@link StubServer#pay}); paying runs
 * the order's paid step, as the provider's notice to the backend would. The SDK stand-ins (stubs/java) ask
 * {@code GET /stub-pay/<trade>} whether the user's payment went through.
 */
final class Payments {

    private static final class Trade {
        final Runnable onPaid;
        boolean paid;

        Trade(Runnable onPaid) {
            this.onPaid = onPaid;
        }
    }

    private final Map<String, Trade> trades = new HashMap<>();
    String last;

    /** A new unpaid trade; onPaid runs once, when it is paid. Returns its number. */
    String open(Runnable onPaid) {
        last = String.format("T%08d", trades.size() + 1);
        trades.put(last, new Trade(onPaid));
        return last;
    }

    boolean paid(String no) {
        Trade t = trades.get(no);
        return t != null && t.paid;
    }

    void pay(String no) {
        Trade t = trades.get(no);
        if (t == null) {
            throw new IllegalArgumentException("no trade " + no);
        }
        if (!t.paid) {
            t.paid = true;
            t.onPaid.run();
        }
    }
}
