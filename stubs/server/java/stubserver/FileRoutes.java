package stubserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.imageio.ImageIO;

import stubserver.StubServer.Fail;
import stubserver.StubServer.Raw;

/**
 * Stored files (GET /files/name) and UpYun's form upload: step 1 is any .../get_*upyun_config (bucket, policy,
 * signature = md5(policy&secret)); step 2 is the multipart POST to /bucket (the app posts it to UpYun's host + /bucket),
 * answered as UpYun does ({code:200, url:"/files/…", image-width, image-height}). Step 3 is each job's own endpoint.
 */
final class FileRoutes {

    static final String BUCKET = "stub-bucket";
    private static final String SECRET = "stub-form-secret";
    private static final long POLICY_SECONDS = 1800;

    private FileRoutes() {
    }

    static void register(StubServer s, final Store st) {
        s.open("GET", "/files/([^/]+)", req -> {
            Store.File f = st.files.get(req.path(1));
            if (f == null) {
                throw new Fail(404, "文件不存在");
            }
            return new Raw(200, f.type, f.bytes);
        });
        s.auth("GET", "/api/(?!photos/).*/get_(?:\\w+_)?upyun_config", FileRoutes::config);
        s.open("POST", "/" + BUCKET, req -> {
            String encoded = req.need("policy");
            if (!Store.hex("MD5", encoded + "&" + SECRET).equals(req.str("signature"))) {
                throw new Fail(401, "signature error");
            }
            JsonObject policy = JsonParser.parseString(new String(Base64.getDecoder().decode(encoded), StandardCharsets.UTF_8)).getAsJsonObject();
            if (policy.get("expiration").getAsLong() < System.currentTimeMillis() / 1000) {
                throw new Fail(403, "policy expired");
            }
            Req.Part file = req.files.get("file");
            if (file == null) {
                throw new Fail(400, "file is missing");
            }
            String name = file.filename.trim();
            String ext = name.contains(".") ? name.substring(name.lastIndexOf('.') + 1).toLowerCase() : "bin";
            // The policy's save-key is not applied in this stub, unlike UpYun, which stores the
            // upload under the path that template yields; here the stored name comes from putFile,
            // which gets only the lower-cased extension taken from the uploaded file's name.
            String url = st.putFile(ext, file.bytes);
            JsonObject answer = new JsonObject();
            answer.addProperty("code", 200);
            answer.addProperty("message", "ok");
            answer.addProperty("url", url.substring(st.baseUrl.length()));
            answer.addProperty("time", System.currentTimeMillis() / 1000);
            BufferedImage img = ImageIO.read(new ByteArrayInputStream(file.bytes));
            if (img != null) {
                answer.addProperty("image-width", img.getWidth());
                answer.addProperty("image-height", img.getHeight());
                answer.addProperty("image-type", ext.toUpperCase());
            }
            return Raw.json(200, answer);
        });
    }

    /** Step 1 of a form upload: the bucket, and a policy signed for it (upload_url_with_token). */
    static JsonObject config(Req req) {
        JsonObject policy = new JsonObject();
        policy.addProperty("bucket", BUCKET);
        policy.addProperty("save-key", "/files/{random32}{.suffix}");
        policy.addProperty("expiration", System.currentTimeMillis() / 1000 + POLICY_SECONDS);
        String encoded = Base64.getEncoder().encodeToString(policy.toString().getBytes(StandardCharsets.UTF_8));
        JsonObject token = new JsonObject();
        token.addProperty("bucket", BUCKET);
        token.addProperty("policy", encoded);
        token.addProperty("signature", Store.hex("MD5", encoded + "&" + SECRET));
        JsonObject data = new JsonObject();
        data.add("upload_url_with_token", token);
        return data;
    }
}
