package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import javax.imageio.ImageIO;

import stubserver.StubServer.Fail;

/**
 * The photo walls' state: the photos on the walls of resorts (seed ski_ranches) and clubs, with their shoot
 * times, uploaders and prices (seed photo_prices); who bought which tiers of a photo, favourites, and the users'
 * upload rights (phone: 0 none, 1 pending, 2 granted; computer: -1 none, 0 pending, 1 granted). Callers hold the
 * Store's lock.
 */
final class PhotoState {

    /** The four time slots of a day (PhotosByTimeActivity's tabs): before 10, 10–12, 12–14, after 14. */
    static final String[] SLOTS = {"a1", "n1", "n2", "p1"};
    /** Photos a user may upload from the phone in a day. */
    static final int DAILY_QUOTA = 20;

    static final class Photo {
        final int id;
        final String uuid = UUID.randomUUID().toString();
        final String wall;
        final Store.User user;
        final long shotAt;
        final long uploadedAt = System.currentTimeMillis() / 1000;
        final String md5;
        final String device;
        /** The stored file's name, and the bytes of the three download tiers (1 standard, 2 HD, 4 original). */
        final String file;
        final Map<Integer, byte[]> tiers = new HashMap<>();

        Photo(int id, String wall, Store.User user, long shotAt, String md5, String device, String file) {
            this.id = id;
            this.wall = wall;
            this.user = user;
            this.shotAt = shotAt;
            this.md5 = md5;
            this.device = device;
            this.file = file;
        }

        ZonedDateTime shot() {
            return Instant.ofEpochSecond(shotAt).atZone(TrackState.ZONE);
        }

        String slot() {
            int hour = shot().getHour();
            return SLOTS[hour < 10 ? 0 : hour < 12 ? 1 : hour < 14 ? 2 : 3];
        }
    }

    private final Store st;
    final List<Photo> photos = new ArrayList<>();
    /** Per user: the tiers bought of each photo (bits of download_type), in the order bought. */
    final Map<Store.User, Map<Photo, Integer>> purchases = new HashMap<>();
    final Map<Store.User, Set<Photo>> favorites = new HashMap<>();
    final Map<Store.User, Integer> phoneStatus = new HashMap<>();
    final Map<Store.User, Integer> computerStatus = new HashMap<>();
    private int lastId;

    PhotoState(Store st) {
        this.st = st;
    }

    /** A photo uploaded to the wall as this stored file; its standard and HD tiers are the image scaled down. */
    Photo add(String wall, Store.User user, long shotAt, String md5, String device, String file) throws IOException {
        Photo p = new Photo(++lastId, wall, user, shotAt, md5, device, file);
        byte[] original = st.files.get(file).bytes;
        p.tiers.put(1, scaled(original, 1000));
        p.tiers.put(2, scaled(original, 3000));
        p.tiers.put(4, original);
        photos.add(p);
        return p;
    }

    /** The image as a JPEG whose longer side is at most max pixels (the bytes as they are when it fits). */
    private static byte[] scaled(byte[] image, int max) throws IOException {
        BufferedImage in = ImageIO.read(new ByteArrayInputStream(image));
        if (in == null || Math.max(in.getWidth(), in.getHeight()) <= max) {
            return image;
        }
        double k = (double) max / Math.max(in.getWidth(), in.getHeight());
        BufferedImage out = new BufferedImage((int) (in.getWidth() * k), (int) (in.getHeight() * k), BufferedImage.TYPE_INT_RGB);
        Graphics2D g = out.createGraphics();
        g.drawImage(in, 0, 0, out.getWidth(), out.getHeight(), null);
        g.dispose();
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        ImageIO.write(out, "jpg", jpeg);
        return jpeg.toByteArray();
    }

    Photo photo(String idOrUuid) {
        for (Photo p : photos) {
            if (p.uuid.equals(idOrUuid) || String.valueOf(p.id).equals(idOrUuid)) {
                return p;
            }
        }
        throw new Fail(404, "照片不存在");
    }

    void remove(Photo p) {
        photos.remove(p);
        for (Map<Photo, Integer> bought : purchases.values()) {
            bought.remove(p);
        }
        for (Set<Photo> favored : favorites.values()) {
            favored.remove(p);
        }
    }

    /** The wall's photos (of this device, or all for null), oldest shot first. */
    List<Photo> onWall(String wall, String device) {
        List<Photo> list = new ArrayList<>();
        for (Photo p : photos) {
            if (p.wall.equals(wall) && (device == null || p.device.equals(device))) {
                list.add(p);
            }
        }
        list.sort((a, b) -> Long.compare(a.shotAt, b.shotAt));
        return list;
    }

    /** How many photos the user uploaded from the phone today. */
    int uploadedToday(Store.User u) {
        int n = 0;
        for (Photo p : photos) {
            if (p.user == u && p.device.equals("phone")
                    && Instant.ofEpochSecond(p.uploadedAt).atZone(TrackState.ZONE).toLocalDate().equals(LocalDate.now(TrackState.ZONE))) {
                n++;
            }
        }
        return n;
    }

    Map<Photo, Integer> bought(Store.User u) {
        return purchases.computeIfAbsent(u, k -> new LinkedHashMap<>());
    }

    Set<Photo> favored(Store.User u) {
        return favorites.computeIfAbsent(u, k -> new LinkedHashSet<>());
    }

    /** The club whose wall this is, or null. */
    Club club(String wall) {
        for (Club c : st.clubs) {
            if (c.photoWallUuid.equals(wall)) {
                return c;
            }
        }
        return null;
    }

    /** The resort whose wall this is, or null. */
    JsonObject resort(String wall) {
        for (JsonObject r : st.resorts.resorts) {
            if (r.get("photo_wall_uuid").getAsString().equals(wall)) {
                return r;
            }
        }
        return null;
    }

    /** The wall as RanchDayModel's DataBean describes it: a resort's (category as the resort's) or a club's (3). */
    JsonObject wall(String wall) {
        JsonObject o = new JsonObject();
        JsonObject r = resort(wall);
        Club c = club(wall);
        if (r != null) {
            for (String k : new String[]{"name", "category", "place_category", "start_lat_wgs8", "start_lng_wgs8",
                    "end_lat_wgs8", "end_lng_wgs8"}) {
                o.add(k, r.get(k));
            }
            o.add("id", r.get("photo_wall_id"));
            o.add("photo_wall_able_type_uuid", r.get("uuid"));
            o.add("ski_ranch_id", r.get("id"));
        } else if (c != null) {
            o.addProperty("id", c.id);
            o.addProperty("name", c.name);
            o.addProperty("category", 3);
            o.addProperty("photo_wall_able_type_uuid", c.uuid);
            o.addProperty("ski_ranch_id", 0);
        } else {
            throw new Fail(404, "照片墙不存在");
        }
        o.addProperty("uuid", wall);
        o.addProperty("is_gallery", false);
        return o;
    }

    /** A photo as PhotoWallModelInfo reads it, with what the viewer bought of it and whether it is a favourite. */
    JsonObject json(Photo p, Store.User viewer) {
        JsonObject wall = wall(p.wall);
        JsonObject o = new JsonObject();
        o.addProperty("id", p.id);
        o.addProperty("uuid", p.uuid);
        o.add("image", sizes(st.baseUrl + "/files/" + p.file));
        o.addProperty("show_url", st.baseUrl + "/photos/show?photo_id=" + p.uuid);
        o.addProperty("share_url", st.baseUrl + "/photos/share?photo_id=" + p.uuid);
        o.add("category", wall.get("category"));
        o.addProperty("place_category", wall.has("place_category") ? wall.get("place_category").getAsInt() : 0);
        o.addProperty("user_id", p.user.id);
        o.addProperty("user_uuid", p.user.uuid);
        o.addProperty("shooter_name", p.user.nickname);
        o.addProperty("shot_at", p.shotAt);
        Integer bought = viewer == null ? null : bought(viewer).get(p);
        o.addProperty("purchase", bought == null ? 0 : bought);
        o.addProperty("favorite", viewer != null && favored(viewer).contains(p));
        for (Map.Entry<String, JsonElement> price : st.seed.getAsJsonObject("photo_prices").entrySet()) {
            o.add(price.getKey(), price.getValue());
        }
        o.addProperty("imagex1000_size", p.tiers.get(1).length);
        o.addProperty("imagex3000_size", p.tiers.get(2).length);
        o.addProperty("image_size", p.tiers.get(4).length);
        return o;
    }

    static JsonObject sizes(String url) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"url", "x50", "x100", "x200", "x300", "x400", "x500", "x600", "x700", "x1000"}) {
            o.addProperty(k, url);
        }
        return o;
    }

    /** A resort's or club's JSON with its wall's latest three photos and their count (the detail pages' photo area). */
    JsonObject withPhotos(JsonObject owner) {
        List<Photo> all = onWall(owner.get("photo_wall_uuid").getAsString(), null);
        JsonArray latest = new JsonArray();
        for (int i = all.size() - 1; i >= 0 && latest.size() < 3; i--) {
            latest.add(json(all.get(i), null));
        }
        owner.add("photos", latest);
        owner.addProperty("photos_count", all.size());
        return owner;
    }
}
