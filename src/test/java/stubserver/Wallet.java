package stubserver;

/**
 * The tests' own part of the payments (stubs/server holds none of it): the user's payment in the wallet app going
 * through. In the payment stand-in's package, to reach its trades.
 */
public final class Wallet {

    private Wallet() {
    }

    /** Pays the trade: it is marked paid and its order's paid step runs, as the provider's notice to the backend would. */
    public static void pay(StubServer server, String trade) {
        synchronized (server.store) {
            Payments.Trade t = server.store.payments.trades.get(trade);
            if (t == null) {
                throw new IllegalArgumentException("no trade " + trade);
            }
            if (!t.paid) {
                t.paid = true;
                t.onPaid.run();
            }
        }
    }
}
