// Stand-in for the app's HTTP server, for tests and the start command.
// Serves the app's API from seed.json plus in-memory state on 127.0.0.1 (free port);
// the app reaches it through the JVM proxy settings (see useAsProxy).
package tsou.stub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import static java.nio.charset.StandardCharsets.UTF_8;

public class AppServer implements HttpHandler {
    private static final int PAGE = 12;
    private static final String TEXT = "text/plain;charset=utf-8", HTML = "text/html;charset=utf-8",
            JSON = "application/json;charset=utf-8";
    private static final String NEWS = "id,iid,title,logo,str,click,des", IMG = "id,iid,title,des,logo,price2,address,tel",
            CART = "id,title,logo,price,num,isGroup", COMMENT = "id,type,logo,title,content,regtime",
            ORDER = "id,ordernum,regtime,price,num,payInfo,payTime,addr,sendStatus,payStatus",
            ADDR = "id,realname,tel,postcode,address";
    private static final Map<String, String> BEANS = new HashMap<>();
    static {
        BEANS.put("news", NEWS);
        for (String t : "company,image,group,product,txt".split(",")) BEANS.put(t, IMG);
        BEANS.put("show", "id,title,logo,des");
        BEANS.put("blog", "id,title,content,username,regtime");
        BEANS.put("needs", "id,title,des,type,regtime");
    }
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final HttpServer server;
    private JsonObject db; // the seed, changed in place by what is sent
    private JsonArray comments, feedback;
    private int next;
    private String ctype;

    private AppServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        for (String c : new String[] {"/MobiSoft/", "/Weather/", "/MobiSoftManage/upload/"}) server.createContext(c, this);
        reset();
    }

    public static AppServer start() {
        try {
            AppServer s = new AppServer();
            s.server.start();
            return s;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public void useAsProxy() {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port()));
        System.clearProperty("http.nonProxyHosts");
    }

    /** Reloads the seed and drops everything kept in memory. */
    public synchronized void reset() {
        try (InputStream in = seed()) {
            db = JsonParser.parseReader(new InputStreamReader(in, UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        comments = new JsonArray();
        feedback = new JsonArray();
        next = 10000;
        for (Map.Entry<String, JsonElement> e : db.getAsJsonObject("items").entrySet())
            for (JsonElement i : e.getValue().getAsJsonArray()) i.getAsJsonObject().addProperty("_chid", e.getKey());
        for (JsonElement u : db.getAsJsonArray("users"))
            for (String k : "cart,addresses,orders,shares,collections".split(","))
                if (!u.getAsJsonObject().has(k)) u.getAsJsonObject().add(k, new JsonArray());
    }

    public static void main(String[] a) throws InterruptedException {
        AppServer s = start();
        s.useAsProxy();
        System.out.println(s.port());
        Thread.currentThread().join();
    }

    private static InputStream seed() throws IOException {
        return Files.newInputStream(Paths.get("stubs/server/seed.json"));
    }

    @Override
    public synchronized void handle(HttpExchange x) throws IOException {
        try {
            String ctx = x.getHttpContext().getPath(), name = x.getRequestURI().getPath().substring(ctx.length());
            Map<String, String> q = query(x.getRequestURI().getRawQuery());
            ctype = TEXT;
            Object r;
            if (ctx.startsWith("/MobiSoftManage")) r = image(name);
            else if (ctx.startsWith("/Weather")) r = name.isEmpty() ? weather(q) : null;
            else r = api(name, q);
            if (r == null) send(x, 404, TEXT, "not found".getBytes(UTF_8));
            else if (r instanceof byte[]) send(x, 200, ctype, (byte[]) r);
            else if (r instanceof JsonElement) send(x, 200, JSON, GSON.toJson((JsonElement) r).getBytes(UTF_8));
            else send(x, 200, ctype, r.toString().getBytes(UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(x, 500, TEXT, String.valueOf(e).getBytes(UTF_8));
        } finally {
            x.close();
        }
    }

    private static void send(HttpExchange x, int code, String type, byte[] b) throws IOException {
        x.getResponseHeaders().set("Content-Type", type);
        x.sendResponseHeaders(code, b.length == 0 ? -1 : b.length);
        if (b.length > 0) x.getResponseBody().write(b);
    }

    private Object image(String name) throws IOException {
        if (name.isEmpty() || name.startsWith(".") || name.contains("/") || name.contains("\\")) return null;
        Path p = Paths.get("stubs/server/upload", name);
        if (!Files.isRegularFile(p)) return null;
        String t = URLConnection.guessContentTypeFromName(name);
        ctype = t != null ? t : "application/octet-stream";
        return Files.readAllBytes(p);
    }

    private String weather(Map<String, String> q) {
        for (JsonElement w : db.getAsJsonArray("weather"))
            if (s(w, "id").equals(q.get("id")))
                return s(w, "city") + " " + s(w, "weather") + " " + s(w, "temp");
        return "";
    }

    private Object api(String n, Map<String, String> q) {
        JsonObject u = user(q.get("uid"));
        String id = v(q, "id"), type = v(q, "type");
        switch (n) {
            case "Channel_List": {
                JsonArray r = new JsonArray();
                for (JsonElement c : db.getAsJsonArray("channels")) if (s(c, "parent").equals(id)) r.add(c);
                return pick(r, "chid,title,type,typeid,logo");
            }
            case "Ad_List": {
                JsonElement a = db.getAsJsonObject("ads").get(v(q, "chid"));
                return a == null ? new JsonArray() : pick(a.getAsJsonArray(), "id,title,logo");
            }
            case "List_Json":
                return list(q, u);
            case "Help_List":
                return pick(db.getAsJsonArray("help"), "id,title,type");
            case "Help_Page": {
                JsonObject h = byId(db.getAsJsonArray("help"), id);
                return h == null ? html("", "") : html(s(h, "title"), s(h, "page"));
            }
            case "Ver_Android": {
                JsonArray r = new JsonArray();
                r.add(db.get("version"));
                return r;
            }
            case "Download":
                ctype = "application/vnd.android.package-archive";
                return new byte[] {'P', 'K', 5, 6, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
            case "News_Page":
            case "News_Content":
            case "Content_Page": {
                JsonObject i = item(id);
                return i == null ? html("", "") : html(s(i, "title"), i.has("des") ? s(i, "des") : s(i, "content"));
            }
            case "Temp_Page":
                return html("招商电话", s(db, "tempPage"));
            case "Comment_Count": {
                int c = 0;
                for (JsonElement e : comments) if (onItem(e, type, id)) c++;
                return String.valueOf(c);
            }
            case "Comment_Add": {
                String t = v(q, "title");
                comments.asList().add(0, obj("id", id(), "type", type, "logo", id, "title", t.isEmpty() ? title(id) : t,
                        "content", v(q, "text"), "regtime", now(), "uid", v(q, "uid")));
                return "1";
            }
            case "Comment_Del":
                return u != null && comments.asList().removeIf(e -> s(e, "id").equals(id) && s(e, "uid").equals(s(u, "uid")))
                        ? "1" : "0";
            case "Collection_Add": {
                if (u == null) return "0";
                JsonArray cs = u.getAsJsonArray("collections");
                for (JsonElement e : cs) if (s(e, "id").equals(id) && s(e, "type").equals(type)) return "1";
                cs.asList().add(0, obj("id", id, "type", type, "title", title(id)));
                return "1";
            }
            case "Collection_List":
                return u == null ? new JsonArray() : page(pick(u.getAsJsonArray("collections"), "id,type,title"), q);
            case "Share_Add": {
                if (u == null) return "0";
                String t = v(q, "title");
                u.getAsJsonArray("shares").asList().add(0, obj("id", id, "type", type, "title", t.isEmpty() ? title(id) : t,
                        "regtime", now()));
                return "1";
            }
            case "User_Login":
                for (JsonElement e : db.getAsJsonArray("users"))
                    if (s(e, "name").equals(v(q, "name")) && s(e, "pass").equals(v(q, "pass"))) return s(e, "uid");
                return "0";
            case "User_Reg": {
                String name = v(q, "name");
                if (name.isEmpty()) return "0";
                for (JsonElement e : db.getAsJsonArray("users")) if (s(e, "name").equals(name)) return "0";
                JsonObject nu = obj("uid", id(), "name", name, "pass", v(q, "pass"));
                for (String k : "cart,addresses,orders,shares,collections".split(",")) nu.add(k, new JsonArray());
                db.getAsJsonArray("users").add(nu);
                return s(nu, "uid");
            }
            case "Feedback_Add":
                feedback.add(obj("content", v(q, "text"), "uid", v(q, "uid"), "regtime", now()));
                return "1";
            case "BlogRe_Local": {
                String t = v(q, "content");
                String title = t.substring(0, t.offsetByCodePoints(0, Math.min(20, t.codePointCount(0, t.length()))));
                addItem(v(q, "chid"), obj("id", id(), "title", title, "content", t,
                        "username", u == null ? "" : s(u, "name"), "regtime", now()));
                return "1";
            }
            case "Needs_Add":
                addItem(v(q, "chid"), obj("id", id(), "title", v(q, "title"), "des", v(q, "content"), "type", type,
                        "regtime", now()));
                return "1";
            case "Address_Add": {
                if (u == null) return "0";
                String aid = id();
                u.getAsJsonArray("addresses").add(obj("id", aid, "realname", v(q, "realname"), "tel", v(q, "tel"),
                        "postcode", v(q, "postcode"), "address", v(q, "address")));
                return aid;
            }
            case "Address_Json":
                for (JsonElement e : db.getAsJsonArray("users")) {
                    JsonObject a = byId(e.getAsJsonObject().getAsJsonArray("addresses"), id);
                    if (a != null) return pick(one(a), ADDR).get(0);
                }
                return new JsonArray();
            case "Cart_Edit":
                return u == null ? "0" : cartEdit(u.getAsJsonArray("cart"), id, v(q, "num").trim());
            case "Order_Add":
                return u == null ? new JsonArray() : orderAdd(u, v(q, "aid"));
            case "Order_Status": {
                JsonObject o = u == null ? null : byId(u.getAsJsonArray("orders"), id);
                if (o == null) return "0";
                o.addProperty("sendStatus", "2");
                return "1";
            }
            case "Alipay_Send": {
                JsonObject o = order(v(q, "str"));
                return o == null ? html("订单支付", "订单不存在")
                        : html("订单支付", "订单号：" + s(o, "ordernum") + "，金额：" + s(o, "price") + "元");
            }
            default:
                return null;
        }
    }

    private JsonElement list(Map<String, String> q, JsonObject u) {
        String t = v(q, "type"), ti = v(q, "typeid"), c = v(q, "chid"), ex = v(q, "extra"), f = BEANS.get(t);
        JsonArray r = new JsonArray();
        switch (t) {
            case "search": {
                int k = ex.indexOf("||");
                String word = k < 0 ? ex : ex.substring(0, k), ot = k < 0 ? "" : ex.substring(k + 2);
                if (ot.isEmpty() || ot.equals("search")) ot = "news";
                f = BEANS.getOrDefault(ot, NEWS);
                for (JsonElement ch : db.getAsJsonArray("channels"))
                    if (s(ch, "type").equals(ot))
                        for (JsonElement i : items(s(ch, "chid"))) if (s(i, "title").contains(word)) r.add(i);
                break;
            }
            case "comment":
                f = COMMENT;
                for (JsonElement e : comments)
                    if ("0".equals(ti) ? u != null && s(e, "uid").equals(s(u, "uid")) : onItem(e, ti, c)) r.add(e);
                break;
            case "share":
                f = "id,type,title,regtime";
                if (u != null) r = u.getAsJsonArray("shares");
                break;
            case "shopping":
                f = CART;
                if (u != null) r = u.getAsJsonArray("cart");
                break;
            case "orderdetial": {
                f = CART;
                JsonObject o = order(c); // the app sends the ordernum as chid
                if (o != null) r = o.getAsJsonArray("items");
                break;
            }
            case "order":
                f = ORDER;
                if (u != null) r = u.getAsJsonArray("orders");
                break;
            case "address":
                f = ADDR;
                if (u != null) r = u.getAsJsonArray("addresses");
                break;
            default:
                if (f == null) return new JsonArray();
                for (JsonElement i : items(c)) if (!t.equals("needs") || ex.isEmpty() || s(i, "type").equals(ex)) r.add(i);
        }
        return page(pick(r, f), q);
    }

    private String cartEdit(JsonArray cart, String id, String n) {
        int num;
        try {
            num = Integer.parseInt(n);
        } catch (NumberFormatException e) {
            return "0";
        }
        JsonObject c = byId(cart, id);
        if (num <= 0) {
            if (c != null) cart.remove(c);
            return "1";
        }
        if (c == null) return "0";
        c.addProperty("num", String.valueOf(num));
        return "1";
    }

    private Object orderAdd(JsonObject u, String aid) {
        JsonArray cart = u.getAsJsonArray("cart");
        if (cart.size() == 0 || byId(u.getAsJsonArray("addresses"), aid) == null) return new JsonArray();
        BigDecimal sum = BigDecimal.ZERO;
        int n = 0;
        for (JsonElement c : cart) {
            int k = Integer.parseInt(s(c, "num"));
            n += k;
            try {
                sum = sum.add(new BigDecimal(s(c, "price")).multiply(BigDecimal.valueOf(k)));
            } catch (NumberFormatException e) {
                // no price: counts as 0
            }
        }
        String oid = id(), on = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + oid;
        JsonObject o = obj("id", oid, "ordernum", on, "regtime", now(), "price", sum.stripTrailingZeros().toPlainString(),
                "num", String.valueOf(n), "payInfo", "", "payTime", "", "addr", aid, "sendStatus", "0", "payStatus", "0");
        o.add("items", cart);
        u.add("cart", new JsonArray());
        u.getAsJsonArray("orders").asList().add(0, o);
        return on;
    }

    // ---- data helpers ----

    private JsonObject user(String uid) {
        return uid == null ? null : byKey(db.getAsJsonArray("users"), "uid", uid);
    }

    private JsonArray items(String chid) {
        JsonElement a = db.getAsJsonObject("items").get(chid);
        return a == null ? new JsonArray() : a.getAsJsonArray();
    }

    private void addItem(String chid, JsonObject i) {
        i.addProperty("_chid", chid);
        JsonArray a = items(chid);
        if (!db.getAsJsonObject("items").has(chid)) db.getAsJsonObject("items").add(chid, a);
        a.asList().add(0, i);
    }

    private JsonObject item(String id) {
        for (Map.Entry<String, JsonElement> e : db.getAsJsonObject("items").entrySet()) {
            JsonObject i = byId(e.getValue().getAsJsonArray(), id);
            if (i != null) return i;
        }
        return null;
    }

    private String title(String id) {
        JsonObject i = item(id);
        return i == null ? "" : s(i, "title");
    }

    private JsonObject order(String ordernum) {
        for (JsonElement u : db.getAsJsonArray("users")) {
            JsonObject o = byKey(u.getAsJsonObject().getAsJsonArray("orders"), "ordernum", ordernum);
            if (o != null) return o;
        }
        return null;
    }

    private static boolean onItem(JsonElement comment, String type, String id) {
        return s(comment, "logo").equals(id) && (type.isEmpty() || s(comment, "type").equals(type));
    }

    private String id() {
        return String.valueOf(next++);
    }

    private static JsonObject byId(JsonArray a, String id) {
        return byKey(a, "id", id);
    }

    private static JsonObject byKey(JsonArray a, String k, String val) {
        for (JsonElement e : a) if (s(e, k).equals(val)) return e.getAsJsonObject();
        return null;
    }

    private static JsonArray one(JsonElement e) {
        JsonArray a = new JsonArray();
        a.add(e);
        return a;
    }

    /** Copies of the objects with just the named fields (missing ones as ""; iid = id). */
    private static JsonArray pick(JsonArray a, String fields) {
        JsonArray r = new JsonArray();
        for (JsonElement e : a) {
            JsonObject o = new JsonObject();
            for (String f : fields.split(",")) o.addProperty(f, s(e, f.equals("iid") ? "id" : f));
            r.add(o);
        }
        return r;
    }

    private static JsonArray page(JsonArray a, Map<String, String> q) {
        int p;
        try {
            p = Math.max(1, Integer.parseInt(v(q, "page").trim()));
        } catch (NumberFormatException e) {
            p = 1;
        }
        JsonArray r = new JsonArray();
        for (int i = (p - 1) * PAGE; i < Math.min(a.size(), p * PAGE); i++) r.add(a.get(i));
        return r;
    }

    private static JsonObject obj(String... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.addProperty(kv[i], kv[i + 1]);
        return o;
    }

    private static String s(JsonElement e, String k) {
        JsonElement v = e.getAsJsonObject().get(k);
        return v == null || v.isJsonNull() ? "" : v.getAsString();
    }

    private static String v(Map<String, String> q, String k) {
        String s = q.get(k);
        return s == null ? "" : s;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private String html(String title, String body) {
        ctype = HTML;
        return "<html><head><meta charset=\"utf-8\"><title>" + esc(title) + "</title></head><body><h3>" + esc(title)
                + "</h3><p>" + esc(body) + "</p></body></html>";
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> m = new HashMap<>();
        if (raw != null)
            for (String kv : raw.split("&")) {
                int i = kv.indexOf('=');
                if (!kv.isEmpty()) m.putIfAbsent(dec(i < 0 ? kv : kv.substring(0, i)), i < 0 ? "" : dec(kv.substring(i + 1)));
            }
        return m;
    }

    private static String dec(String s) {
        try {
            return URLDecoder.decode(s, UTF_8);
        } catch (IllegalArgumentException e) {
            return s;
        }
    }
}
