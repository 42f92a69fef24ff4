// Stand-in for the shop server (test scope): a small working replacement of the server the app talks to,
// on the plain JDK HTTP server, with in-memory data seeded from /stubserver/seed.json.
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import javax.imageio.ImageIO;

/**
 * Answers every request at any path by its last path segment, the method name (trimmed), so whatever prefix the
 * app's domain setting builds ("http://127.0.0.1:PORT/" + any segments + method) reaches the same method. Form fields
 * come as POST application/x-www-form-urlencoded (UTF-8) or in the query string; names are matched ignoring case.
 * Paths under /img/ serve uploaded images, or a small solid PNG for any other name; /download/ a published release. A numeric last segment (the go
 * link base + infoID + "/") serves a small page linking to the deal's mall.
 */
public class ShopServer {
    private HttpServer http;
    private volatile Store store;
    private volatile CatalogApi catalog;
    private volatile TradeApi trade;
    private volatile UserApi users;
    private volatile ShareApi shares;

    /** Starts on 127.0.0.1 at a free port. */
    public ShopServer start() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        try {
            reset();
        } catch (IOException e) {
            http = null;
            throw e;
        }
        http.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                serve(ex);
            }
        });
        http.start();
        return this;
    }

    /** Starts over from the seed at the same address, as a fresh server would (each test begins with one). */
    public synchronized void reset() throws IOException {
        Store fresh;
        try {
            fresh = new Store(getBaseUrl());
        } catch (Exception e) {
            throw new IOException("cannot load the seed", e);
        }
        catalog = new CatalogApi(fresh);
        trade = new TradeApi(fresh);
        users = new UserApi(fresh);
        shares = new ShareApi(fresh);
        store = fresh;
    }

    public void stop() {
        if (http != null) http.stop(0);
        http = null;
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    /** "http://127.0.0.1:PORT/"; the domain to store in the app's API setting is "127.0.0.1:PORT". */
    public String getBaseUrl() {
        return "http://127.0.0.1:" + getPort() + "/";
    }

    /** The last captcha sent to a mobile number, as a person would read it from the SMS; null when none is pending. */
    public String lastCaptcha(String mobile) {
        synchronized (store) {
            return store.captchas.get(mobile);
        }
    }

    /**
     * Moves an order on, as payment (2), the trader (3, 4) and shipping (5) would; the payment stand-ins never do.
     * Status: 1 unpaid, 2 paid, 3 buying, 4 bought, 5 shipped, 6 received, 7 closed.
     */
    public void setOrderStatus(int orderID, int status) {
        synchronized (store) {
            trade.setStatus(Store.find(store.orders, "iOrderID", orderID), status);
        }
    }

    /** Publishes a new release, as the app's maker would: the update check offers it, its link serves apk with its MD5. */
    public void publishUpdate(String version, int versionCode, String updateInfo, byte[] apk) {
        synchronized (store) {
            com.alibaba.fastjson.JSONObject u = store.seed.getJSONObject("update");
            u.put("Version", version);
            u.put("VersionCode", versionCode);
            u.put("UpdateInfo", updateInfo);
            u.put("AppStore", "All");
            u.put("DownloadUrl", getBaseUrl() + "download/app.apk");
            try {
                u.put("SetupMD5", String.format("%032X", new java.math.BigInteger(1,
                        java.security.MessageDigest.getInstance("MD5").digest(apk))));
            } catch (java.security.NoSuchAlgorithmException e) {
                throw new IllegalStateException(e);
            }
            store.uploads.put("download/app.apk", apk);
        }
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getRawPath();
        byte[] body;
        String type = "text/plain; charset=utf-8";
        int status = 200;
        synchronized (store) {
            if (path.startsWith("/download/") && store.uploads.containsKey(path.substring(1))) {
                body = store.uploads.get(path.substring(1));
                type = "application/vnd.android.package-archive";
            } else if (path.startsWith("/img/")) {
                String name = path.substring(5);
                body = store.uploads.containsKey(name) ? store.uploads.get(name) : png(name);
                type = name.endsWith(".jpg") ? "image/jpeg" : "image/png";
            } else {
                String[] segments = path.split("/");
                String method = segments.length == 0 ? "" : URLDecoder.decode(segments[segments.length - 1], "UTF-8").trim();
                Map<String, String> params = new HashMap<>();
                parse(ex.getRequestURI().getRawQuery(), params);
                parse(read(ex.getRequestBody()), params);
                String host = ex.getRequestHeaders().getFirst("Host");
                Object reply = call(method, new Store.Req(params, host != null ? host : "127.0.0.1:" + getPort()));
                if (reply == null) {
                    status = 404;
                    type = "text/html; charset=utf-8";
                    reply = "<html><body>404 unknown method " + method.replace("<", "&lt;") + "</body></html>";
                } else if (reply.toString().startsWith("<html")) {
                    type = "text/html; charset=utf-8";
                }
                body = (reply instanceof String ? (String) reply : Store.json(reply)).getBytes(StandardCharsets.UTF_8);
            }
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        OutputStream out = ex.getResponseBody();
        out.write(body);
        out.close();
    }

    /** The reply of a method, null for an unknown one; a refused call answers in the shape its caller parses. */
    private Object call(String method, Store.Req r) {
        try {
            if (method.matches("\\d+")) return goPage(Integer.parseInt(method));
            Object reply = catalog.handle(method, r);
            if (reply == null) reply = trade.handle(method, r);
            if (reply == null) reply = users.handle(method, r);
            if (reply == null) reply = shares.handle(method, r);
            return reply;
        } catch (RuntimeException e) {
            int code = e instanceof Store.Fail ? ((Store.Fail) e).code : 500;
            if (!(e instanceof Store.Fail)) e.printStackTrace();
            String message = e instanceof Store.Fail ? e.getMessage() : "服务器错误";
            switch (r.shape) {
                case 'O': return Store.obj("code", code, "message", message, "result", Store.obj());
                case 'L': return "[]";
                case 'U': return Store.userFail(code, message);
                default: return "false";
            }
        }
    }

    /** The go link of a deal: a page that sends the user on to the mall. */
    private String goPage(int infoID) {
        com.alibaba.fastjson.JSONObject d = store.deal(infoID);
        if (d == null) return null;
        String url = d.getString("strRedirectUrl").replace("\"", "");
        return "<html><head><title>" + d.getString("strInfoTitle") + "</title></head><body><a href=\"" + url + "\">"
                + "前往" + store.mall(d.getString("strMallUrl")).getString("strMallName") + "</a></body></html>";
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toString("UTF-8");
    }

    private static void parse(String form, Map<String, String> into) throws IOException {
        if (form == null || form.isEmpty()) return;
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            into.put(k.toLowerCase(), eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    /** A 16x16 PNG in one colour chosen from the name, so different pictures look different. */
    private static byte[] png(String name) throws IOException {
        BufferedImage img = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB((name.hashCode() & 0xff) / 255f, 0.45f, 0.85f);
        for (int x = 0; x < 16; x++) for (int y = 0; y < 16; y++) img.setRGB(x, y, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    /** Starts the stand-in on its own and prints the address to store as the app's API domain. */
    public static void main(String[] args) throws IOException {
        ShopServer server = new ShopServer().start();
        System.out.println("Shop server stand-in at " + server.getBaseUrl());
        System.out.println("API domain: 127.0.0.1:" + server.getPort() + "  (Ctrl+C stops it)");
    }
}
