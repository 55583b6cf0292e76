// Stand-in for the app's own data server (data.example, places.example, geo-data.example) and for
// the Places web service (maps.googleapis.com). One HTTPS server on 127.0.0.1:443 answers every host;
// each answer is computed from the request and stubs/data.json. Flag and photo urls get a placeholder PNG.
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executors;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import org.json.JSONArray;
import org.json.JSONObject;

public final class StubServer {
    private static boolean started;

    public static synchronized void start() {
        if (started) {
            return;
        }
        try {
            char[] pass = "changeit".toCharArray();
            KeyStore ks = KeyStore.getInstance("PKCS12");
            try (InputStream in = new FileInputStream(System.getProperty("stubs.keystore"))) {
                ks.load(in, pass);
            }
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(ks, pass);
            SSLContext ssl = SSLContext.getInstance("TLS", "SunJSSE");
            ssl.init(kmf.getKeyManagers(), null, null);
            final HttpsServer server;
            try {
                server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
            } catch (BindException e) {
                started = true; // another class loader of this JVM already serves the port
                return;
            }
            server.setHttpsConfigurator(new HttpsConfigurator(ssl));
            server.setExecutor(Executors.newFixedThreadPool(4, r -> {
                Thread t = new Thread(r, "stub-server");
                t.setDaemon(true);
                return t;
            }));
            server.createContext("/", StubServer::handle);
            // The dispatcher thread inherits daemon status from the thread that starts the server.
            Thread starter = new Thread(server::start);
            starter.setDaemon(true);
            starter.start();
            starter.join();
            started = true;
        } catch (Exception e) {
            throw new IllegalStateException("stub server did not start", e);
        }
    }

    private static void handle(HttpExchange ex) {
        try {
            URI uri = ex.getRequestURI();
            String path = uri.getPath();
            Map<String, String> q = query(uri.getRawQuery());
            String dir = System.getProperty("stubs.dir");
            JSONObject data = new JSONObject(new String(Files.readAllBytes(Paths.get(dir, "data.json")),
                    StandardCharsets.UTF_8));
            String file = path.substring(path.lastIndexOf('/') + 1);
            JSONObject out = null;
            if (file.equals("get_all_country.php")) {
                out = new JSONObject().put("success", 1).put("country", data.getJSONArray("country"));
            } else if (file.equals("get_all_famous_place.php")) {
                out = new JSONObject().put("success", 1).put("famousplace", data.getJSONArray("famousplace"));
            } else if (file.equals("get_all_table_country.php")) {
                out = locations(data.getJSONObject("tables"), q.get("key"));
            } else if (file.equals("get_all_detail_country.php")) {
                out = locations(data.getJSONObject("details"), q.get("country_key"));
            } else if (path.endsWith("/place/autocomplete/json")) {
                out = autocomplete(data.getJSONArray("places"), q.getOrDefault("input", ""));
            } else if (path.endsWith("/place/nearbysearch/json")) {
                out = nearby(data.getJSONArray("places"), q);
            } else if (isImage(data, path)) {
                send(ex, 200, "image/png", Files.readAllBytes(Paths.get(dir, "placeholder.png")));
                return;
            }
            byte[] body = (out == null ? "not found" : out.toString()).getBytes(StandardCharsets.UTF_8);
            send(ex, out == null ? 404 : 200, out == null ? "text/plain" : "application/json", body);
        } catch (Exception e) {
            // A nearby search without location or radius throws in nearby and lands here, closing
            // the exchange with no answer, where the Places service would reply with status
            // INVALID_REQUEST.
            ex.close();
        }
    }

    private static JSONObject locations(JSONObject byKey, String key) throws Exception {
        if (key == null || !byKey.has(key)) {
            return new JSONObject().put("success", 0);
        }
        return new JSONObject().put("success", 1).put("country", byKey.getJSONArray(key));
    }

    /**
     * The Places service ranks its own predictions, needs a key and gives each one a place_id and
     * more; this stub ignores the key, keeps every place whose "name, vicinity" text contains the
     * input, case aside, in file order, and gives only that text as description.
     */
    private static JSONObject autocomplete(JSONArray places, String input) throws Exception {
        String needle = input.toLowerCase(Locale.ROOT);
        JSONArray predictions = new JSONArray();
        for (int i = 0; i < places.length(); i++) {
            JSONObject p = places.getJSONObject(i);
            String text = p.getString("name") + ", " + p.getString("vicinity");
            if (text.toLowerCase(Locale.ROOT).contains(needle)) {
                predictions.put(new JSONObject().put("description", text));
            }
        }
        if (predictions.length() == 0) {
            return new JSONObject().put("status", "ZERO_RESULTS");
        }
        return new JSONObject().put("status", "OK").put("predictions", predictions);
    }

    private static JSONObject nearby(JSONArray places, Map<String, String> q) throws Exception {
        String[] at = q.get("location").split(",");
        double lat = Double.parseDouble(at[0].trim());
        double lng = Double.parseDouble(at[1].trim());
        double radius = Double.parseDouble(q.get("radius"));
        String type = q.get("types");
        JSONArray results = new JSONArray();
        for (int i = 0; i < places.length(); i++) {
            JSONObject p = places.getJSONObject(i);
            if (type != null && !type.isEmpty() && !type.equals(p.getString("type"))) {
                continue;
            }
            if (metres(lat, lng, p.getDouble("lat"), p.getDouble("lng")) <= radius) {
                JSONObject loc = new JSONObject().put("lat", p.getDouble("lat")).put("lng", p.getDouble("lng"));
                results.put(new JSONObject().put("geometry", new JSONObject().put("location", loc))
                        .put("name", p.getString("name")).put("vicinity", p.getString("vicinity"))
                        .put("place_id", p.getString("place_id")));
            }
        }
        // The Places nearby search also returns a status and at most 20 results per page with a
        // token for more; this one returns every match in one array with no status, even when
        // empty, and ignores the key.
        return new JSONObject().put("results", results);
    }

    private static double metres(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(a));
    }

    private static boolean isImage(JSONObject data, String path) throws Exception {
        for (String list : new String[] {"country", "famousplace"}) {
            JSONArray items = data.getJSONArray(list);
            for (int i = 0; i < items.length(); i++) {
                if (path.equals(URI.create(items.getJSONObject(i).getString("url")).getPath())) {
                    return true;
                }
            }
        }
        return false;
    }

    private static Map<String, String> query(String raw) throws Exception {
        Map<String, String> q = new HashMap<>();
        if (raw == null) {
            return q;
        }
        for (String pair : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            q.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length < 2 ? "" : URLDecoder.decode(kv[1], "UTF-8"));
        }
        return q;
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws Exception {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
