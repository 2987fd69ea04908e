package stubserver;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/** Starts a fresh server stand-in per test and posts form calls to it as the app does. */
public abstract class ServerTestBase {
    /** Points on one meridian: 0.1 degree of latitude is 11.1195 km, so START to the second stop is 22.2 km. */
    protected static final String START = "118.0,35.0", TWO_STOPS = "118.0,35.1" + Backend.SEP + "118.0,35.2";
    protected ApiServer server;
    /** The login token sent with every call (null = none). */
    protected String token;

    @Before
    public void startServer() {
        server = ApiServer.start(0);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** POSTs key, value pairs to an endpoint, signed as the app does (/work/SIGN.md); returns the envelope. */
    protected JsonObject call(String endpoint, String... kv) throws Exception {
        Map<String, String> fields = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) fields.put(kv[i], kv[i + 1]);
        if (token != null) fields.put("token", token);
        fields.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        if (!fields.containsKey("sign")) fields.put("sign", ApiServer.sign(fields));
        return send(endpoint, fields);
    }

    /** POSTs the fields as they are (no token, timestamp or sign added). */
    protected JsonObject send(String endpoint, Map<String, String> fields) throws Exception {
        StringBuilder body = new StringBuilder();
        for (Map.Entry<String, String> e : fields.entrySet()) {
            body.append(body.length() == 0 ? "" : "&").append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(e.getValue(), "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + endpoint).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream os = c.getOutputStream()) {
            os.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try (InputStream in = c.getInputStream()) {
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) bos.write(buf, 0, n);
        }
        return JsonParser.parseString(bos.toString("UTF-8")).getAsJsonObject();
    }

    /** The data of a call that must succeed (code 1). */
    protected JsonElement ok(String endpoint, String... kv) throws Exception {
        JsonObject r = call(endpoint, kv);
        assertEquals(endpoint + ": " + r, 1, r.get("code").getAsInt());
        return r.get("data");
    }

    /** The message of a call that must be refused (code 0). */
    protected String refused(String endpoint, String... kv) throws Exception {
        JsonObject r = call(endpoint, kv);
        assertEquals(endpoint + ": " + r, 0, r.get("code").getAsInt());
        return r.get("msg").getAsString();
    }

    /** Step 1 of an order for car 1 over a two-stop route of 22.2 km; returns its data (orderinfo, couponList). */
    protected JsonObject quote(String useTime) throws Exception {
        return ok("Order/placeOrder", "step", "1", "start_address", "临沂站,兰山区,张三 13811112222",
                "end_address", "仓库,河东区" + Backend.SEP + "商场,罗庄区", "use_time", useTime, "p_id", "1",
                "start_longlat", START, "end_longlat", TWO_STOPS, "region", "临沂市").getAsJsonObject();
    }

    /** Logs in the seeded user 13800000001 / 123456 and keeps its token. */
    protected void login() throws Exception {
        token = ok("Login/psdLogin", "mphone", "13800000001", "password", "123456").getAsJsonObject()
                .get("token").getAsString();
    }
}
