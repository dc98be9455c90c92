// Stand-in for the app's backend HTTP API and web pages (test source), on JDK com.sun.net.httpserver.
// It loads stubs/server/backend-data.json at start (another file through -Djzt.stub.data) and answers
// from that data and the request: logins check the stored account and SMS code, a request's md5 sig
// is checked, lists give the stored items for the asked id, writes are stored and later reads give
// them back, uploads are stored as files, and pages under the web base are served. Answers use the
// backend's envelope: {"result":"success", ...} or {"result":"<code>","message":"..."}.
// Start on a free loopback port with start() (or start(port)), stop with stop().
package com.sybelio.stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class BackendServer {
    /** Parameters the app adds after signing. */
    private static final Set<String> UNSIGNED = new HashSet<String>(Arrays.asList(
            "sig", "sys", "ver", "channel", "uuid", "app_product_id", "model", "is_need_sig", "system_version",
            "present_app_version"));

    private static HttpServer server;
    private static String baseUrl;
    private static JsonObject data;
    /** Stored writes: collection name -> key value -> items. */
    private static final Map<String, Map<String, JsonArray>> store = new HashMap<String, Map<String, JsonArray>>();
    /** session_key -> account. */
    private static final Map<String, JsonObject> sessions = new HashMap<String, JsonObject>();
    private static final Map<String, byte[]> files = new HashMap<String, byte[]>();
    /** Picture-code tokens the app has fetched an image for -> the code drawn on it. */
    private static final Map<String, String> captchas = new HashMap<String, String>();

    public static synchronized String start() throws IOException {
        return start(0);
    }

    public static synchronized String start(int port) throws IOException {
        if (server != null) {
            return baseUrl;
        }
        String path = System.getProperty("jzt.stub.data", "stubs/server/backend-data.json");
        data = JsonParser.parseString(new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8))
                .getAsJsonObject();
        store.clear();
        sessions.clear();
        files.clear();
        captchas.clear();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", BackendServer::handle);
        // part G: the e-book services on the same server (Flipped under /api/v1/, Renjiao under /user/ and
        // /textbook/); the app reaches them through -Dflippedjxb.api / -Dbooksdk.api set to this base url.
        try {
            com.sybelio.stub.book.FlippedBookService.register(server);
            com.sybelio.stub.book.RenjiaoBookService.register(server);
        } catch (Exception e) {
            throw new IOException(e);
        }
        server.start();
        baseUrl = "http://127.0.0.1:" + server.getAddress().getPort();
        return baseUrl;
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    public static String getBaseUrl() {
        return baseUrl;
    }

    /** The items stored by writes into a collection under a key (for tests). */
    public static synchronized JsonArray stored(String collection, String key) {
        Map<String, JsonArray> byKey = store.get(collection);
        return byKey == null ? null : byKey.get(key);
    }

    private static void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            if (path.endsWith("/captcha")) {
                captcha(exchange);
            } else if (path.startsWith("/files/")) {
                byte[] file = files.get(path.substring("/files/".length()));
                send(exchange, file == null ? 404 : 200, "application/octet-stream", file == null ? new byte[0] : file);
            } else if (path.startsWith("/v1/") || path.endsWith(".api")) {
                JsonObject answer;
                synchronized (BackendServer.class) {
                    answer = answer(exchange, path);
                }
                if (answer.has("$raw")) {
                    send(exchange, 200, "application/json", answer.get("$raw").getAsString().getBytes(StandardCharsets.UTF_8));
                } else {
                    // "$BASE" in stored answers stands for this server's own address (book pages, audio).
                    send(exchange, 200, "application/json; charset=UTF-8", answer.toString().replace("$BASE", baseUrl).getBytes(StandardCharsets.UTF_8));
                }
            } else {
                page(exchange, path);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static JsonObject answer(HttpExchange exchange, String path) throws IOException {
        Map<String, String> params = new LinkedHashMap<String, String>();
        parseQuery(exchange.getRequestURI().getRawQuery(), params);
        String contentType = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        byte[] body = readAll(exchange.getRequestBody());
        if (contentType.startsWith("multipart/form-data")) {
            return upload(contentType, body);
        } else if (contentType.startsWith("application/json")) {
            params.put("raw_data", new String(body, StandardCharsets.UTF_8));
        } else {
            parseQuery(new String(body, StandardCharsets.UTF_8), params);
        }

        // A builder may put its own "uuid" before signing (the app then overwrites it with the
        // device id), so the signature is also accepted with the sent uuid included.
        if (params.containsKey("sig") && !params.get("sig").equals(sign(params, false))
                && !params.get("sig").equals(sign(params, true))) {
            return error("403", "签名错误");
        }
        String raw = params.get("raw_data");
        if (raw != null && raw.trim().startsWith("{")) {
            for (Map.Entry<String, JsonElement> field : JsonParser.parseString(raw).getAsJsonObject().entrySet()) {
                if (!params.containsKey(field.getKey())) {
                    params.put(field.getKey(), field.getValue().getAsString());
                }
            }
        }
        JsonObject endpoints = data.getAsJsonObject("endpoints");
        JsonObject endpoint = endpoints.has(path) ? endpoints.getAsJsonObject(path) : null;
        if (endpoint == null) {
            System.err.println("BackendServer: no endpoint " + path + " " + params.keySet());
            return error("404", "接口不存在: " + path);
        }
        JsonObject account = sessions.get(params.get("session_key"));
        if (bool(endpoint, "session") && account == null) {
            return error("900", "请重新登录");
        }
        String kind = endpoint.has("kind") ? endpoint.get("kind").getAsString() : "fixed";
        switch (kind) {
            case "login":
                return login(endpoint, params);
            case "code":
                return sendCode(endpoint, params);
            case "parent":
                return parentInfo(account);
            case "write":
                return write(endpoint, params);
            case "read":
                return read(endpoint, params);
            case "add":
                return add(endpoint, params);
            case "remove":
                return remove(endpoint, params);
            case "upgrade":
                return upgrade(endpoint, params);
            default:
                JsonObject answer = fixed(endpoint, params);
                if (endpoint.has("with_parent") && account != null) {
                    // the asking parent's own info, as the parent info endpoint gives it
                    JsonObject parent = parentJson(account);
                    parent.remove("result");
                    answer.add(endpoint.get("with_parent").getAsString(), parent);
                }
                return answer;
        }
    }

    /** md5 of the sorted signed parameters, "k=v&k=v", as the app signs them. */
    private static String sign(Map<String, String> params, boolean withUuid) {
        String excluded = params.get("is_need_sig");
        List<String> keys = new ArrayList<String>(params.keySet());
        Collections.sort(keys);
        StringBuilder text = new StringBuilder();
        for (String key : keys) {
            if ((UNSIGNED.contains(key) && !(withUuid && key.equals("uuid"))) || key.equals(excluded)) {
                continue;
            }
            if (text.length() > 0) {
                text.append('&');
            }
            text.append(key).append('=').append(params.get(key));
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.toString().getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Account named by the endpoint's "user" parameter; its "secret" field must match the "check" parameter. */
    private static JsonObject login(JsonObject endpoint, Map<String, String> params) {
        // a WeChat login without a phone number; with one, the phone login binds the WeChat account
        if (endpoint.has("wechat_type") && endpoint.get("wechat_type").getAsString().equals(params.get("login_type"))
                && (params.get("mobile") == null || params.get("mobile").isEmpty())) {
            return wechatLogin(params.get("union_id"));
        }
        String user = params.get(endpoint.get("user").getAsString());
        String secret = endpoint.has("secret") ? endpoint.get("secret").getAsString() : null;
        String given = secret == null ? null : params.get(endpoint.get("check").getAsString());
        String match = endpoint.has("match") ? endpoint.get("match").getAsString() : null;
        for (JsonElement element : data.getAsJsonArray("accounts")) {
            JsonObject account = element.getAsJsonObject();
            if (match != null ? account.has(match) && account.get(match).getAsString().equals(user)
                    : account.get("mobile").getAsString().equals(user) || account.get("user_id").getAsString().equals(user)) {
                if (secret != null && (!account.has(secret) || !account.get(secret).getAsString().equals(given))) {
                    return error("400", "code".equals(secret) ? "验证码错误" : "密码错误");
                }
                String unionId = params.get("union_id");
                if (endpoint.has("wechat_type") && unionId != null && !unionId.isEmpty()) {
                    account.addProperty("union_id", unionId); // a WeChat account bound by its phone login
                }
                return session(account);
            }
        }
        return endpoint.has("unknown") ? error(endpoint.get("unknown").getAsString(), "账号不存在") : error("404", "账号不存在");
    }

    private static JsonObject session(JsonObject account) {
        String session = UUID.randomUUID().toString().replace("-", "");
        sessions.put(session, account);
        JsonObject answer = parentJson(account);
        answer.addProperty("session_key", session);
        return answer;
    }

    /** The account bound to the WeChat union id; an unbound one is asked to log in by phone (next step 2). */
    private static JsonObject wechatLogin(String unionId) {
        for (JsonElement element : data.getAsJsonArray("accounts")) {
            JsonObject account = element.getAsJsonObject();
            if (unionId != null && !unionId.isEmpty() && account.has("union_id")
                    && account.get("union_id").getAsString().equals(unionId)) {
                return session(account);
            }
        }
        JsonObject answer = success();
        answer.addProperty("register_next_step_type", 2);
        return answer;
    }

    /** An SMS code is "sent" only to a stored mobile number. */
    private static JsonObject sendCode(JsonObject endpoint, Map<String, String> params) {
        if (bool(endpoint, "captcha")) {
            // the picture code must be the one drawn for the sent token; each token is good once
            String drawn = captchas.remove(String.valueOf(params.get("captchaToken")));
            if (drawn == null || !drawn.equalsIgnoreCase(String.valueOf(params.get("captchaCode")))) {
                return error("400", "图片验证码错误");
            }
        }
        String mobile = params.get(endpoint.get("user").getAsString());
        for (JsonElement element : data.getAsJsonArray("accounts")) {
            if (element.getAsJsonObject().get("mobile").getAsString().equals(mobile)
                    || element.getAsJsonObject().get("user_id").getAsString().equals(mobile)) {
                return success();
            }
        }
        return error("404", "手机号未注册");
    }

    private static JsonObject parentInfo(JsonObject account) {
        return parentJson(account);
    }

    private static JsonObject parentJson(JsonObject account) {
        JsonObject answer = success();
        JsonObject parent = account.getAsJsonObject("parent");
        for (Map.Entry<String, JsonElement> field : parent.entrySet()) {
            answer.add(field.getKey(), field.getValue());
        }
        answer.add("students", children(parent.get("user_id").getAsString()));
        return answer;
    }

    private static JsonArray children(String parentId) {
        JsonArray list = new JsonArray();
        for (JsonElement child : data.getAsJsonArray("children")) {
            if (child.getAsJsonObject().get("parent_id").getAsString().equals(parentId)) {
                list.add(child);
            }
        }
        return list;
    }

    /** Stores the request's "fields" (parameter -> item field) as one item of the collection under the "key" parameter. */
    private static JsonObject write(JsonObject endpoint, Map<String, String> params) {
        String collection = endpoint.get("collection").getAsString();
        String key = params.get(endpoint.get("key").getAsString());
        JsonObject item = new JsonObject();
        for (Map.Entry<String, JsonElement> field : endpoint.getAsJsonObject("fields").entrySet()) {
            item.addProperty(field.getValue().getAsString(), params.get(field.getKey()));
        }
        item.addProperty("timestamp", String.valueOf(System.currentTimeMillis()));
        Map<String, JsonArray> byKey = store.get(collection);
        if (byKey == null) {
            byKey = new HashMap<String, JsonArray>();
            store.put(collection, byKey);
        }
        JsonArray items = byKey.get(key);
        if (items == null) {
            items = new JsonArray();
            byKey.put(key, items);
        }
        items.add(item);
        JsonObject answer = success();
        answer.add("item", item);
        return answer;
    }

    /**
     * Stores the data file's "catalog" entry named by the "id" parameter (e.g. a book) under the
     * "key" parameter, once; an id the catalog lacks is refused.
     */
    private static JsonObject add(JsonObject endpoint, Map<String, String> params) {
        String id = params.get(endpoint.get("id").getAsString());
        JsonObject catalog = data.getAsJsonObject(endpoint.get("catalog").getAsString());
        if (id == null || catalog == null || !catalog.has(id)) {
            return error("404", "不存在: " + id);
        }
        String collection = endpoint.get("collection").getAsString();
        String key = params.get(endpoint.get("key").getAsString());
        Map<String, JsonArray> byKey = store.get(collection);
        if (byKey == null) {
            byKey = new HashMap<String, JsonArray>();
            store.put(collection, byKey);
        }
        JsonArray items = byKey.get(key);
        if (items == null) {
            items = new JsonArray();
            byKey.put(key, items);
        }
        String idField = endpoint.get("id").getAsString();
        for (JsonElement item : items) {
            if (id.equals(item.getAsJsonObject().get(idField).getAsString())) {
                return success();
            }
        }
        items.add(catalog.getAsJsonObject(id).deepCopy());
        return success();
    }

    /** Removes the stored items whose "id" field is the "id" parameter, under the "key" parameter. */
    private static JsonObject remove(JsonObject endpoint, Map<String, String> params) {
        String idField = endpoint.get("id").getAsString();
        String id = params.get(idField);
        JsonArray items = stored(endpoint.get("collection").getAsString(), params.get(endpoint.get("key").getAsString()));
        if (items != null) {
            for (int i = items.size() - 1; i >= 0; i--) {
                if (String.valueOf(id).equals(items.get(i).getAsJsonObject().get(idField).getAsString())) {
                    items.remove(i);
                }
            }
        }
        return success();
    }

    /** The collection's stored items (after the data file's own) under the "key" parameter, as "field". */
    private static JsonObject read(JsonObject endpoint, Map<String, String> params) {
        String collection = endpoint.get("collection").getAsString();
        String key = params.get(endpoint.get("key").getAsString());
        JsonArray items = new JsonArray();
        JsonObject seeded = data.has(collection) ? data.getAsJsonObject(collection) : null;
        if (seeded != null && seeded.has(key)) {
            items.addAll(seeded.getAsJsonArray(key));
        }
        JsonArray written = stored(collection, key);
        if (written != null) {
            items.addAll(written);
        }
        JsonObject answer = success();
        answer.add(endpoint.get("field").getAsString(), items);
        return answer;
    }

    /**
     * A stored answer. With "by", the answer is picked from "items" by that request parameter
     * ("default" when no item has the asked id); "$raw" answers are sent as they are.
     */
    private static JsonObject fixed(JsonObject endpoint, Map<String, String> params) {
        JsonElement answer = endpoint.get("answer");
        if (endpoint.has("by")) {
            JsonObject items = endpoint.getAsJsonObject("items");
            String id = params.get(endpoint.get("by").getAsString());
            answer = id != null && items.has(id) ? items.get(id) : endpoint.get("default");
        }
        if (answer == null) {
            return success();
        }
        if (answer.isJsonPrimitive()) {
            JsonObject raw = new JsonObject();
            raw.add("$raw", answer);
            return raw;
        }
        JsonObject result = success();
        for (Map.Entry<String, JsonElement> field : answer.getAsJsonObject().entrySet()) {
            result.add(field.getKey(), field.getValue());
        }
        return result;
    }

    /** The stored latest version; "upgrade" is true when the app's "ver" is older than it. */
    private static JsonObject upgrade(JsonObject endpoint, Map<String, String> params) {
        JsonObject answer = fixed(endpoint, params);
        String[] mine = String.valueOf(params.get("ver")).split("\\.");
        String[] latest = answer.get("apkVersion").getAsString().split("\\.");
        int order = 0;
        for (int i = 0; i < Math.max(mine.length, latest.length) && order == 0; i++) {
            order = Integer.compare(i < mine.length && mine[i].matches("\\d+") ? Integer.parseInt(mine[i]) : 0,
                    i < latest.length ? Integer.parseInt(latest[i]) : 0);
        }
        answer.addProperty("upgrade", order < 0);
        return answer;
    }

    private static JsonObject upload(String contentType, byte[] body) {
        String boundary = "--" + contentType.substring(contentType.indexOf("boundary=") + 9).replace("\"", "");
        String text = new String(body, StandardCharsets.ISO_8859_1);
        JsonArray urls = new JsonArray();
        for (String part : text.split(java.util.regex.Pattern.quote(boundary))) {
            int headerEnd = part.indexOf("\r\n\r\n");
            if (headerEnd < 0 || !part.contains("filename=")) {
                continue;
            }
            String content = part.substring(headerEnd + 4);
            if (content.endsWith("\r\n")) {
                content = content.substring(0, content.length() - 2);
            }
            String name = UUID.randomUUID().toString().replace("-", "");
            files.put(name, content.getBytes(StandardCharsets.ISO_8859_1));
            urls.add(baseUrl + "/files/" + name);
        }
        JsonObject answer = success();
        answer.add("urls", urls);
        if (urls.size() > 0) {
            answer.add("url", urls.get(0));
        }
        return answer;
    }

    /** A picture code for the asked token: the data file's code, drawn on a small image. */
    private static void captcha(HttpExchange exchange) throws IOException {
        Map<String, String> params = new LinkedHashMap<String, String>();
        parseQuery(exchange.getRequestURI().getRawQuery(), params);
        String token = params.get("token");
        if (token == null || token.isEmpty()) {
            send(exchange, 400, "text/plain", "no token".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String code = data.get("captcha_code").getAsString();
        synchronized (BackendServer.class) {
            captchas.put(token, code);
        }
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(120, 40, java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = image.createGraphics();
        g.setColor(java.awt.Color.WHITE);
        g.fillRect(0, 0, 120, 40);
        g.setColor(java.awt.Color.DARK_GRAY);
        g.setFont(new java.awt.Font(java.awt.Font.MONOSPACED, java.awt.Font.BOLD, 24));
        g.drawString(code, 20, 30);
        g.dispose();
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        javax.imageio.ImageIO.write(image, "png", png);
        send(exchange, 200, "image/png", png.toByteArray());
    }

    /** Web pages: the data file's page for the path, or a plain page naming it. */
    private static void page(HttpExchange exchange, String path) throws IOException {
        if (path.endsWith(".png") || path.endsWith(".mp3") || path.endsWith(".zip")) {
            media(exchange, path);
            return;
        }
        JsonObject pages = data.getAsJsonObject("pages");
        String html = pages.has(path) ? pages.get(path).getAsString()
                : "<html><head><title>" + path + "</title></head><body><h3>" + path + "</h3></body></html>";
        send(exchange, 200, "text/html; charset=UTF-8", html.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Book pages and recordings named in the data file (e.g. a point-read page image or a
     * sentence's audio): a plain page image of the size the name asks ("..._WxH.png", else
     * 600x800) and a silent MPEG audio frame sequence.
     */
    private static void media(HttpExchange exchange, String path) throws IOException {
        if (path.endsWith(".zip")) {
            // A book's resource package: the app unpacks it next to its cache; the pages and
            // audio it lacks are then fetched one by one.
            java.io.ByteArrayOutputStream zip = new java.io.ByteArrayOutputStream();
            java.util.zip.ZipOutputStream out = new java.util.zip.ZipOutputStream(zip);
            java.util.zip.ZipEntry entry = new java.util.zip.ZipEntry("book.txt");
            entry.setTimeLocal(java.time.LocalDateTime.of(2000, 1, 1, 0, 0)); // fixed, so the package and its md5 in the data file stay the same
            out.putNextEntry(entry);
            out.write(path.getBytes(StandardCharsets.UTF_8));
            out.closeEntry();
            out.close();
            send(exchange, 200, "application/zip", zip.toByteArray());
            return;
        }
        if (path.endsWith(".png")) {
            int width = 600;
            int height = 800;
            java.util.regex.Matcher size = java.util.regex.Pattern.compile("_(\\d+)x(\\d+)\\.png$").matcher(path);
            if (size.find()) {
                width = Integer.parseInt(size.group(1));
                height = Integer.parseInt(size.group(2));
            }
            java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(width, height, java.awt.image.BufferedImage.TYPE_INT_RGB);
            java.awt.Graphics2D g = image.createGraphics();
            g.setColor(new java.awt.Color(0xF5, 0xF0, 0xE1));
            g.fillRect(0, 0, width, height);
            g.dispose();
            java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
            javax.imageio.ImageIO.write(image, "png", png);
            send(exchange, 200, "image/png", png.toByteArray());
        } else {
            // MPEG-1 Layer III, 128 kbit/s, 44.1 kHz frames of silence (417 bytes each), ~0.5 s.
            byte[] frame = new byte[417];
            frame[0] = (byte) 0xFF;
            frame[1] = (byte) 0xFB;
            frame[2] = (byte) 0x90;
            frame[3] = (byte) 0x64;
            java.io.ByteArrayOutputStream mp3 = new java.io.ByteArrayOutputStream();
            for (int i = 0; i < 20; i++) {
                mp3.write(frame);
            }
            send(exchange, 200, "audio/mpeg", mp3.toByteArray());
        }
    }

    private static JsonObject success() {
        JsonObject answer = new JsonObject();
        answer.addProperty("result", "success");
        return answer;
    }

    private static JsonObject error(String code, String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("result", code);
        answer.addProperty("message", message);
        return answer;
    }

    private static boolean bool(JsonObject object, String name) {
        return object.has(name) && object.get(name).getAsBoolean();
    }

    private static void parseQuery(String query, Map<String, String> into) throws IOException {
        if (query == null || query.isEmpty()) {
            return;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            into.put(key, value);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            OutputStream out = exchange.getResponseBody();
            out.write(body);
            out.close();
        }
        exchange.close();
    }

}
