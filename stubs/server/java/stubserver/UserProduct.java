package stubserver;

import com.google.gson.JsonObject;

/** A points mall exchange (the mall's H5 makes it): a seed product that the user paid for in points. */
final class UserProduct {
    final int id;
    final Store.User user;
    final JsonObject product;

    UserProduct(int id, Store.User user, JsonObject product) {
        this.id = id;
        this.user = user;
        this.product = product;
    }
}
