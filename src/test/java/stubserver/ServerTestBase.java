package stubserver;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

/** A fresh server stand-in per test, called with signed form posts as the app sends them. */
public abstract class ServerTestBase {
    /** On one meridian 0.1 degree is 11.1195 km: START to the second stop is 22.2 km. */
    protected static final String START = "118.0,35.0", TWO_STOPS = "118.0,35.1" + Backend.SEP + "118.0,35.2";
    protected ApiServer server;
    protected String token;

    @Before
    public void startServer() {
        server = ApiServer.start(0);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Adds token, timestamp and sign (/work/SIGN.md) to the pairs and posts them; returns the envelope. */
    protected JsonObject call(String endpoint, String... kv) throws Exception {
        Map<String, String> fields = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) fields.put(kv[i], kv[i + 1]);
        if (token != null) fields.put("token", token);
        fields.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        fields.putIfAbsent("sign", ApiServer.sign(fields));
        return send(endpoint, fields);
    }

    protected JsonObject send(String endpoint, Map<String, String> fields) throws Exception {
        StringBuilder body = new StringBuilder();
        for (Map.Entry<String, String> e : fields.entrySet()) {
            body.append(body.length() == 0 ? "" : "&").append(e.getKey()).append('=')
                    .append(URLEncoder.encode(e.getValue(), "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + endpoint).openConnection();
        c.setDoOutput(true);
        c.getOutputStream().write(body.toString().getBytes("UTF-8"));
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try (InputStream in = c.getInputStream()) {
            for (int b; (b = in.read()) >= 0; ) bos.write(b);
        }
        return JsonParser.parseString(bos.toString("UTF-8")).getAsJsonObject();
    }

    /** The data of a call that must succeed. */
    protected JsonElement ok(String endpoint, String... kv) throws Exception {
        JsonObject r = call(endpoint, kv);
        assertEquals(endpoint + ": " + r, 1, r.get("code").getAsInt());
        return r.get("data");
    }

    /** The message of a call that must be refused. */
    protected String refused(String endpoint, String... kv) throws Exception {
        JsonObject r = call(endpoint, kv);
        assertEquals(endpoint + ": " + r, 0, r.get("code").getAsInt());
        return r.get("msg").getAsString();
    }

    /** Step 1 for car 1 over the 22.2 km two-stop route; returns orderinfo and couponList. */
    protected JsonObject quote(String useTime) throws Exception {
        return ok("Order/placeOrder", "step", "1", "start_address", "临沂站,兰山区,张三 13811112222",
                "end_address", "仓库,河东区" + Backend.SEP + "商场,罗庄区", "use_time", useTime, "p_id", "1",
                "start_longlat", START, "end_longlat", TWO_STOPS, "region", "临沂市").getAsJsonObject();
    }

    /** Logs in the seeded user 13800000001 / 123456. */
    protected void login() throws Exception {
        token = ok("Login/psdLogin", "mphone", "13800000001", "password", "123456").getAsJsonObject()
                .get("token").getAsString();
    }
}
