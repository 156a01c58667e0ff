package stubserver;

import com.google.gson.JsonObject;

/** A points purchase: unpaid until its trade is paid, which adds its points to the user's balance. */
final class ChargeOrder {
    final int id;
    final Store.User user;
    final int points;
    /** In fen: one yuan a point. */
    final int price;
    long updatedAt = System.currentTimeMillis() / 1000;

    ChargeOrder(int id, Store.User user, int points) {
        this.id = id;
        this.user = user;
        this.points = points;
        this.price = points * 100;
    }

    void paid() {
        user.points += points;
        updatedAt = System.currentTimeMillis() / 1000;
    }

    /** As ChargeSuccessModel's charge_order reads it. */
    JsonObject toJson() {
        JsonObject o = new JsonObject();
        o.addProperty("number", String.format("CZ%08d", id));
        o.addProperty("points", points);
        o.addProperty("price", price);
        o.addProperty("user_points", user.points);
        o.addProperty("updated_at", updatedAt);
        return o;
    }
}
