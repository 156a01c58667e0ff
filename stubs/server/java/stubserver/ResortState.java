package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import stubserver.StubServer.Fail;

/**
 * The resorts part's state: the seed's resorts (seed key "ski_ranches"), who follows which, the common comments
 * (resort reviews, replies to them, and comments on any other commented thing) with their likes, and ticket orders.
 */
final class ResortState {

    /** Star categories of a review, in the order of the seed's "ratings.stars" and of the review screen. */
    static final String[] STARS = {"traffic_star", "ski_outfit_star", "ski_slope_star", "canteen_service_star",
            "accommodation_star", "consultation_star"};
    static final String[] STAR_TITLES = {"交通", "雪具", "雪道", "餐饮", "住宿", "教学"};
    /** The comment type of a resort review; a reply's type is "common_comments", its able id the comment's. */
    static final String REVIEW = "SkiRanch";

    static final class Comment {
        final int id;
        final String uuid = UUID.randomUUID().toString();
        final Store.User user;
        final String ableType;
        final String ableId;
        final String content;
        final Store.User replyUser;
        final long createdAt = System.currentTimeMillis() / 1000;
        /** A review's stars by category (0: not given); null for other comments. */
        int[] stars;
        final JsonArray images = new JsonArray();
        final Set<Store.User> likers = new LinkedHashSet<>();

        Comment(int id, Store.User user, String ableType, String ableId, String content, Store.User replyUser) {
            this.id = id;
            this.user = user;
            this.ableType = ableType;
            this.ableId = ableId;
            this.content = content;
            this.replyUser = replyUser;
        }

        /** The review's score out of 10: twice the mean of the stars given. */
        int userScore() {
            int sum = 0;
            int n = 0;
            for (int s : stars) {
                if (s > 0) {
                    sum += s;
                    n++;
                }
            }
            return n == 0 ? 0 : Math.round(2f * sum / n);
        }
    }

    /** A lift-ticket order, made by the ticket H5: unpaid until its payment trade is paid. */
    static final class Order {
        static final int UNPAID = 1;
        static final int PAID = 3;
        final int id;
        final Store.User user;
        final String title;
        final int quantity;
        /** The total price in fen. */
        final long fen;
        int status = UNPAID;

        Order(int id, Store.User user, String title, int quantity, long fen) {
            this.id = id;
            this.user = user;
            this.title = title;
            this.quantity = quantity;
            this.fen = fen;
        }

        /** The order list's tabs: 0 all, 1 to pay (1), 2 to use (2 awaiting the ticket, 3), 3 refunds (5, 6). */
        static boolean inTab(int status, int tab) {
            switch (tab) {
                case 1:
                    return status == 1;
                case 2:
                    return status == 2 || status == 3;
                case 3:
                    return status == 5 || status == 6;
                default:
                    return true;
            }
        }
    }

    final List<JsonObject> resorts = new ArrayList<>();
    /** "resortId:userId" of each follow. */
    final Set<String> follows = new HashSet<>();
    final List<Comment> comments = new ArrayList<>();
    final List<Order> orders = new ArrayList<>();
    private int lastCommentId;
    private int lastOrderId;

    ResortState(JsonObject seed) {
        for (JsonElement e : seed.getAsJsonArray("ski_ranches")) {
            resorts.add(e.getAsJsonObject());
        }
    }

    /** The resort with this id or uuid; 404 otherwise. */
    JsonObject resort(String idOrUuid) {
        for (JsonObject r : resorts) {
            if (r.get("uuid").getAsString().equals(idOrUuid) || r.get("id").getAsString().equals(idOrUuid)) {
                return r;
            }
        }
        throw new Fail(404, "雪场不存在");
    }

    static int id(JsonObject resort) {
        return resort.get("id").getAsInt();
    }

    boolean follows(Store.User u, JsonObject resort) {
        return u != null && follows.contains(id(resort) + ":" + u.id);
    }

    Comment addComment(Store.User user, String ableType, String ableId, String content, Store.User replyUser) {
        Comment c = new Comment(++lastCommentId, user, ableType, ableId, content, replyUser);
        comments.add(c);
        return c;
    }

    /** The comments on this thing, newest first. */
    List<Comment> commentsOn(String ableType, String ableId) {
        List<Comment> list = new ArrayList<>();
        for (Comment c : comments) {
            if (c.ableType.equals(ableType) && c.ableId.equals(ableId)) {
                list.add(0, c);
            }
        }
        return list;
    }

    List<Comment> reviews(JsonObject resort) {
        return commentsOn(REVIEW, String.valueOf(id(resort)));
    }

    /** The comment with this id or uuid; 404 otherwise. */
    Comment comment(String idOrUuid) {
        for (Comment c : comments) {
            if (c.uuid.equals(idOrUuid) || String.valueOf(c.id).equals(idOrUuid)) {
                return c;
            }
        }
        throw new Fail(404, "评论不存在");
    }

    /** Removes the comment and the replies under it. */
    void removeComment(Comment c) {
        comments.remove(c);
        for (Comment reply : commentsOn("common_comments", String.valueOf(c.id))) {
            removeComment(reply);
        }
    }

    /**
     * Each category's mean stars: the seed's earlier ratings (count, mean stars) together with the stars of the
     * reviews made here.
     */
    double[] meanStars(JsonObject resort) {
        JsonObject ratings = resort.getAsJsonObject("ratings");
        int count = ratings.get("count").getAsInt();
        double[] mean = new double[STARS.length];
        for (int i = 0; i < STARS.length; i++) {
            double sum = ratings.getAsJsonArray("stars").get(i).getAsDouble() * count;
            int n = count;
            for (Comment c : reviews(resort)) {
                if (c.stars[i] > 0) {
                    sum += c.stars[i];
                    n++;
                }
            }
            mean[i] = n == 0 ? 0 : sum / n;
        }
        return mean;
    }

    /** The resort's score out of 10 (one decimal): twice the mean of its categories' mean stars. */
    float allScore(JsonObject resort) {
        double sum = 0;
        for (double m : meanStars(resort)) {
            sum += m;
        }
        return Math.round(sum / STARS.length * 20) / 10f;
    }

    Order addOrder(Store.User user, String title, int quantity, long fen) {
        Order o = new Order(++lastOrderId, user, title, quantity, fen);
        orders.add(o);
        return o;
    }
}
