// Stand-in for the app's backend HTTP API and web pages (test source), on JDK com.sun.net.httpserver.
// It loads stubs/server/backend-data.json at start (another file through -Djzt.stub.data) and answers
// from that data and the request: logins check the stored account and SMS code, a request's md5 sig
// is checked, lists give the stored items for the asked id, writes are stored and later reads give
// them back (a write may update the data's item it names), a phone change moves the account to its
// new number, uploads are stored as files, and pages under the web base are served. Answers use the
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
    /** Log records the app uploaded to /log (gzip JSON arrays), each with its "_c" channel added. */
    private static final List<JsonObject> logs = new java.util.concurrent.CopyOnWriteArrayList<JsonObject>();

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
        logs.clear();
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

    /** The log records uploaded so far (for tests). */
    public static List<JsonObject> logs() {
        return logs;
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
            } else if (path.equals("/log")) {
                Map<String, String> query = new LinkedHashMap<String, String>();
                parseQuery(exchange.getRequestURI().getRawQuery(), query);
                byte[] body = readAll(new java.util.zip.GZIPInputStream(exchange.getRequestBody()));
                for (JsonElement record : JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonArray()) {
                    record.getAsJsonObject().addProperty("_c", query.get("_c"));
                    logs.add(record.getAsJsonObject());
                }
                send(exchange, 200, "application/json", success().toString().getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/files/")) {
                byte[] file = files.get(path.substring("/files/".length()));
                if (file == null && data.has("files") && data.getAsJsonObject("files").has(path.substring("/files/".length()))) {
                    // a download named in the data file (e.g. an app package): its text as the file's bytes
                    file = data.getAsJsonObject("files").get(path.substring("/files/".length())).getAsString().getBytes(StandardCharsets.UTF_8);
                }
                send(exchange, file == null ? 404 : 200, "application/octet-stream", file == null ? new byte[0] : file);
            } else if (path.startsWith("/v1/") || path.startsWith("/v2/") || path.endsWith(".api")
                    || data.getAsJsonObject("endpoints").has(path)) { // an API path outside /v1/ that the data names
                JsonObject answer;
                synchronized (BackendServer.class) {
                    answer = answer(exchange, path);
                }
                if (answer.has("$raw")) {
                    send(exchange, 200, "application/json", answer.get("$raw").getAsString().getBytes(StandardCharsets.UTF_8));
                } else {
                    // "$BASE" in stored answers stands for this server's own address (book pages, audio), "$OSS" for
                    // the OSS endpoint that the setting sybelio.oss.endpoint names (the OssServer stand-in).
                    send(exchange, 200, "application/json; charset=UTF-8", answer.toString().replace("$BASE", baseUrl)
                            .replace("$OSS", System.getProperty("sybelio.oss.endpoint", "")).getBytes(StandardCharsets.UTF_8));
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
            Map<String, String> fields = new HashMap<String, String>();
            JsonObject uploaded = upload(contentType, body, fields);
            JsonObject target = data.getAsJsonObject("endpoints").has(path) ? data.getAsJsonObject("endpoints").getAsJsonObject(path) : null;
            if (target != null && target.has("url_field") && uploaded.has("url")) {
                uploaded.add(target.get("url_field").getAsString(), uploaded.get("url")); // the name its caller reads the url by
            }
            return target != null && "share_upload".equals(target.get("kind").getAsString()) ? shareUpload(target, fields, uploaded) : uploaded;
        } else if (contentType.startsWith("application/json")) {
            params.put("raw_data", new String(body, StandardCharsets.UTF_8));
        } else {
            parseQuery(new String(body, StandardCharsets.UTF_8), params);
        }

        // A builder may put its own "uuid" before signing (the app then overwrites it with the
        // device id), so the signature is also accepted with the sent uuid included.
        // The client's proxy policy request (".api") signs its channel and model as well.
        if (params.containsKey("sig") && !params.get("sig").equals(sign(params, false))
                && !params.get("sig").equals(sign(params, true))
                && !(path.endsWith(".api") && params.get("sig").equals(sign(params, false, "channel", "model")))) {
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
        if (account != null) {
            params.put("$parent", account.getAsJsonObject("parent").get("user_id").getAsString()); // "by": "$parent" picks the asking parent's item
        }
        String kind = endpoint.has("kind") ? endpoint.get("kind").getAsString() : "fixed";
        switch (kind) {
            case "login":
                return login(endpoint, params);
            case "code":
                return sendCode(endpoint, params);
            case "changemobile":
                return changeMobile(endpoint, params, account);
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
            case "addchild":
                return addChild(account, params);
            case "checkcode":
                // the asking account's own secret (e.g. its SMS code) against the "check" parameter
                String secret = account.has(endpoint.get("secret").getAsString()) ? account.get(endpoint.get("secret").getAsString()).getAsString() : null;
                return secret != null && secret.equals(params.get(endpoint.get("check").getAsString())) ? success() : error("400", "验证码错误");
            case "choice":
                return choice(endpoint, params);
            case "share_check":
                return shareCheck(endpoint, params);
            case "score":
                return score(endpoint, params);
            case "report":
                return report(endpoint, params);
            case "regist":
                return regist(endpoint.get("step").getAsString(), params);
            case "dub_history":
                return dubHistory(endpoint, params);
            case "homework_result":
                return homeworkResult(endpoint, params);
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
    private static String sign(Map<String, String> params, boolean withUuid, String... signed) {
        String excluded = params.get("is_need_sig");
        List<String> keys = new ArrayList<String>(params.keySet());
        Collections.sort(keys);
        StringBuilder text = new StringBuilder();
        for (String key : keys) {
            if ((UNSIGNED.contains(key) && !(withUuid && key.equals("uuid")) && !Arrays.asList(signed).contains(key))
                    || key.equals(excluded)) {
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

    /**
     * An SMS code is "sent" to a stored mobile number (its account's code), or to a mobile number no account has (e.g.
     * the new number of a phone change): that number's code is the data's regist_sms_code, kept as "mobile_codes".
     */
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
        if (mobile != null && mobile.matches("1\\d{10}")) {
            JsonObject code = new JsonObject();
            code.add("code", data.get("regist_sms_code"));
            keep("mobile_codes", mobile, code);
            return success();
        }
        return error("404", "手机号未注册");
    }

    /**
     * Moves the asking account to the "user" parameter's number, when no account has it and the "check" parameter is
     * the code last sent to it: its login, user_mobile and binding_mobile are the new number from then on.
     */
    private static JsonObject changeMobile(JsonObject endpoint, Map<String, String> params, JsonObject account) {
        String mobile = String.valueOf(params.get(endpoint.get("user").getAsString()));
        for (JsonElement element : data.getAsJsonArray("accounts")) {
            if (element.getAsJsonObject().get("mobile").getAsString().equals(mobile)) {
                return error("400", "手机号已绑定其他账号");
            }
        }
        JsonArray sent = stored("mobile_codes", mobile);
        if (sent == null || !sent.get(sent.size() - 1).getAsJsonObject().get("code").getAsString()
                .equals(params.get(endpoint.get("check").getAsString()))) {
            return error("400", "验证码错误");
        }
        account.addProperty("mobile", mobile);
        account.getAsJsonObject("parent").addProperty("user_mobile", mobile);
        account.getAsJsonObject("parent").addProperty("binding_mobile", mobile);
        JsonObject answer = success();
        answer.addProperty("mobile", mobile);
        return answer;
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

    /**
     * Links a student account of the data file's "students" (its id as "user_code", its password as
     * "passwd") to the asking parent: the parent's info lists it from then on.
     */
    private static JsonObject addChild(JsonObject account, Map<String, String> params) {
        String parentId = account.getAsJsonObject("parent").get("user_id").getAsString();
        for (JsonElement element : data.getAsJsonArray("students")) {
            JsonObject student = element.getAsJsonObject();
            if (student.get("student_id").getAsString().equals(params.get("user_code"))) {
                if (!student.get("password").getAsString().equals(params.get("passwd"))) {
                    return error("400", "密码错误");
                }
                for (JsonElement child : children(parentId)) {
                    if (child.getAsJsonObject().get("student_id").getAsString().equals(params.get("user_code"))) {
                        return error("400", "已经添加过这个孩子");
                    }
                }
                JsonObject child = student.deepCopy();
                child.remove("password");
                child.remove("need_load_identity");
                child.addProperty("parent_id", parentId);
                data.getAsJsonArray("children").add(child);
                JsonObject answer = success();
                answer.add("student_id", student.get("student_id"));
                answer.addProperty("need_load_identity", bool(student, "need_load_identity")); // the relation page asks who the parent is
                return answer;
            }
        }
        return error("404", "账号不存在");
    }

    /**
     * Stores the request's "fields" (parameter -> item field) as one item of the collection under the "key" parameter;
     * the answer carries the endpoint's stored "answer" fields when it has them.
     */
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
        if (endpoint.has("apply_to")) {
            // the data's item of that list whose "match" field is the key (e.g. a child) takes the written fields
            JsonObject target = endpoint.getAsJsonObject("apply_to");
            for (JsonElement one : data.getAsJsonArray(target.get("list").getAsString())) {
                if (one.getAsJsonObject().get(target.get("match").getAsString()).getAsString().equals(key)) {
                    for (Map.Entry<String, JsonElement> field : endpoint.getAsJsonObject("fields").entrySet()) {
                        one.getAsJsonObject().add(field.getValue().getAsString(), item.get(field.getValue().getAsString()));
                    }
                }
            }
        }
        JsonObject answer = endpoint.has("answer") ? fixed(endpoint, params) : success(); // the write's stored reply, if any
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
     * ("default" when no item has the asked id; with "page", a later page is the item "<id>/<page>");
     * "$raw" answers are sent as they are.
     * "filter" [{param, list, field, below}]: a non-empty parameter keeps the list's items whose field is its value
     * (e.g. a subject), or with "below" is less than it (e.g. the next page after a time); with "when" [param, value],
     * only when that parameter has that value (e.g. a load more's refresh type);
     * "results" {collection, key, field, id, list, set}: the list's items whose "id" a stored write's JSON "field"
     * gives as its own "id" field take the "set" fields (e.g. a finished lesson);
     * "from_parent" {answer field: parent field}: the asking parent's own fields.
     */
    private static JsonObject fixed(JsonObject endpoint, Map<String, String> params) {
        JsonObject result = picked(endpoint, params);
        for (JsonElement each : endpoint.has("filter") ? endpoint.getAsJsonArray("filter") : new JsonArray()) {
            JsonObject filter = each.getAsJsonObject();
            String value = params.get(filter.get("param").getAsString());
            JsonArray when = filter.has("when") ? filter.getAsJsonArray("when") : null;
            if (value == null || value.isEmpty() || when != null && !when.get(1).getAsString().equals(params.get(when.get(0).getAsString()))) {
                continue;
            }
            JsonArray kept = new JsonArray();
            for (JsonElement item : result.getAsJsonArray(filter.get("list").getAsString())) {
                String field = item.getAsJsonObject().get(filter.get("field").getAsString()).getAsString();
                if (bool(filter, "below") ? Long.parseLong(field) < Long.parseLong(value) : field.equals(value)) {
                    kept.add(item);
                }
            }
            result.add(filter.get("list").getAsString(), kept);
        }
        if (endpoint.has("results")) {
            JsonObject results = endpoint.getAsJsonObject("results");
            JsonArray written = stored(results.get("collection").getAsString(), params.get(results.get("key").getAsString()));
            JsonArray list = result.getAsJsonArray(results.get("list").getAsString()).deepCopy();
            for (JsonElement item : list) {
                for (int i = 0; written != null && i < written.size(); i++) {
                    JsonObject one = JsonParser.parseString(written.get(i).getAsJsonObject().get(results.get("field").getAsString()).getAsString()).getAsJsonObject();
                    if (one.has(results.get("id").getAsString()) && one.get(results.get("id").getAsString()).equals(item.getAsJsonObject().get("id"))) {
                        for (Map.Entry<String, JsonElement> field : results.getAsJsonObject("set").entrySet()) {
                            item.getAsJsonObject().add(field.getKey(), field.getValue());
                        }
                    }
                }
            }
            result.add(results.get("list").getAsString(), list);
        }
        JsonObject asker = sessions.get(params.get("session_key"));
        if (endpoint.has("from_parent") && asker != null) {
            for (Map.Entry<String, JsonElement> field : endpoint.getAsJsonObject("from_parent").entrySet()) {
                result.add(field.getKey(), asker.getAsJsonObject("parent").get(field.getValue().getAsString()));
            }
        }
        return result;
    }

    private static JsonObject picked(JsonObject endpoint, Map<String, String> params) {
        JsonElement answer = endpoint.get("answer");
        if (endpoint.has("by")) {
            JsonObject items = endpoint.getAsJsonObject("items");
            String id = params.get(endpoint.get("by").getAsString());
            String page = endpoint.has("page") ? params.get(endpoint.get("page").getAsString()) : null;
            if (page != null && !page.isEmpty() && !"0".equals(page)) {
                id = id + "/" + page; // a later page (its "page" parameter set) is the item "<id>/<page>"
            }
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

    /**
     * The data file's catalog entry (e.g. a book) that the asker chose last (its "id" field, stored
     * by a write under the "key" parameter), else the endpoint's default entry, as "field".
     */
    private static JsonObject choice(JsonObject endpoint, Map<String, String> params) {
        JsonArray chosen = stored(endpoint.get("collection").getAsString(), params.get(endpoint.get("key").getAsString()));
        String idField = endpoint.get("id").getAsString();
        String id = chosen != null && chosen.size() > 0 ? chosen.get(chosen.size() - 1).getAsJsonObject().get(idField).getAsString()
                : endpoint.get("default").getAsString();
        JsonObject catalog = data.getAsJsonObject(endpoint.get("catalog").getAsString());
        if (!catalog.has(id)) {
            return error("404", "不存在: " + id);
        }
        JsonObject answer = success();
        answer.add(endpoint.get("field").getAsString(), catalog.get(id));
        return answer;
    }

    /**
     * A speech score report: the "score" parameter is the evaluation result the engine gave (its JSON
     * with a 0-100 "score", or the number). It is stored with a new score_result_id, and the answer
     * gives that id and the grade the endpoint's "grades" ([lowest points, grade], highest first) assign.
     */
    private static JsonObject score(JsonObject endpoint, Map<String, String> params) {
        String raw = String.valueOf(params.get("score")).trim();
        double points;
        try {
            points = raw.startsWith("{") ? JsonParser.parseString(raw).getAsJsonObject().get("score").getAsDouble()
                    : Double.parseDouble(raw);
        } catch (RuntimeException e) {
            return error("400", "评分无效");
        }
        String grade = "";
        for (JsonElement step : endpoint.getAsJsonArray("grades")) {
            if (points >= step.getAsJsonArray().get(0).getAsDouble()) {
                grade = step.getAsJsonArray().get(1).getAsString();
                break;
            }
        }
        JsonObject answer = write(endpoint, params);
        JsonObject item = answer.getAsJsonObject("item");
        item.addProperty("score_result_id", UUID.randomUUID().toString().replace("-", ""));
        item.addProperty("points", points);
        item.addProperty("grade", grade);
        answer.add("score_result_id", item.get("score_result_id"));
        answer.addProperty("score", grade);
        answer.addProperty("over_limit", false);
        return answer;
    }

    /**
     * The report of stored scores: each id in the JSON array parameter "ids" must be a score stored
     * under the "key" parameter; share_url is the endpoint's page with the unit and the mean points.
     */
    private static JsonObject report(JsonObject endpoint, Map<String, String> params) {
        JsonArray items = stored(endpoint.get("collection").getAsString(), params.get(endpoint.get("key").getAsString()));
        double sum = 0;
        int count = 0;
        for (JsonElement id : JsonParser.parseString(String.valueOf(params.get(endpoint.get("ids").getAsString()))).getAsJsonArray()) {
            JsonObject found = null;
            for (int i = 0; items != null && i < items.size(); i++) {
                if (id.getAsString().equals(items.get(i).getAsJsonObject().get("score_result_id").getAsString())) {
                    found = items.get(i).getAsJsonObject();
                }
            }
            if (found == null) {
                return error("404", "成绩不存在");
            }
            sum += found.get("points").getAsDouble();
            count++;
        }
        if (count == 0) {
            return error("400", "没有成绩");
        }
        JsonObject answer = success();
        answer.addProperty("share_url", endpoint.get("page").getAsString() + "?unit_id=" + params.get("unit_id")
                + "&score=" + Math.round(sum / count));
        answer.addProperty("is_over_limit", false);
        return answer;
    }

    /**
     * The stored latest version; "upgrade" is true when the app's "ver" is older than it, or, for a
     * request naming the installed package by its "apkMd5" only, when that is not the latest's md5.
     */
    private static JsonObject upgrade(JsonObject endpoint, Map<String, String> params) {
        JsonObject answer = fixed(endpoint, params);
        if (!params.containsKey("ver")) {
            answer.addProperty("upgrade", !String.valueOf(params.get("apkMd5")).equals(answer.get("apkMD5").getAsString()));
            return answer;
        }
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

    /**
     * A recording uploaded to be shared: the form's session must be logged in; the file is kept under
     * the "key" field with its md5, and the answer is the endpoint's share_info for it.
     */
    private static JsonObject shareUpload(JsonObject endpoint, Map<String, String> fields, JsonObject uploaded) {
        if (!sessions.containsKey(fields.get("session_key"))) {
            return error("900", "请重新登录");
        }
        if (!uploaded.has("url")) {
            return error("400", "没有文件");
        }
        fields.put("url", uploaded.get("url").getAsString());
        Map<String, String> item = new HashMap<String, String>(fields);
        item.remove("session_key");
        JsonObject fieldMap = new JsonObject();
        for (String name : item.keySet()) {
            fieldMap.addProperty(name, name);
        }
        JsonObject stored = endpoint.deepCopy();
        stored.add("fields", fieldMap);
        write(stored, item);
        return shareCheck(endpoint, fields);
    }

    /**
     * need_upload unless a file with the request's md5 is stored under its "key" parameter; once it
     * is, the endpoint's share_info, its page naming the key and the file.
     */
    private static JsonObject shareCheck(JsonObject endpoint, Map<String, String> params) {
        String key = endpoint.get("key").getAsString();
        JsonArray items = stored(endpoint.get("collection").getAsString(), params.get(key));
        JsonObject answer = success();
        answer.addProperty("need_upload", true);
        for (int i = 0; items != null && i < items.size(); i++) {
            JsonObject item = items.get(i).getAsJsonObject();
            if (item.get("md5").getAsString().equals(params.get("md5"))) {
                JsonObject share = endpoint.getAsJsonObject("share_info").deepCopy();
                share.addProperty("share_url", share.get("share_url").getAsString() + "?" + key + "=" + params.get(key)
                        + "&audio=" + item.get("url").getAsString());
                answer.addProperty("need_upload", false);
                answer.add("share_info", share);
            }
        }
        return answer;
    }

    private static JsonObject upload(String contentType, byte[] body) {
        return upload(contentType, body, new HashMap<String, String>());
    }

    /** Stores the form's files (their urls in the answer) and puts its other fields into "fields". */
    private static JsonObject upload(String contentType, byte[] body, Map<String, String> fields) {
        String boundary = "--" + contentType.substring(contentType.indexOf("boundary=") + 9).replace("\"", "");
        String text = new String(body, StandardCharsets.ISO_8859_1);
        JsonArray urls = new JsonArray();
        for (String part : text.split(java.util.regex.Pattern.quote(boundary))) {
            int headerEnd = part.indexOf("\r\n\r\n");
            if (headerEnd < 0) {
                continue;
            }
            String content = part.substring(headerEnd + 4);
            if (content.endsWith("\r\n")) {
                content = content.substring(0, content.length() - 2);
            }
            java.util.regex.Matcher fieldName = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(part.substring(0, headerEnd));
            if (!part.substring(0, headerEnd).contains("filename=")) {
                if (fieldName.find()) {
                    fields.put(fieldName.group(1), new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
                }
                continue;
            }
            String name = UUID.randomUUID().toString().replace("-", "");
            files.put(name, content.getBytes(StandardCharsets.ISO_8859_1));
            urls.add(baseUrl + "/files/" + name);
        }
        JsonObject answer = success();
        answer.add("urls", urls);
        // the files' urls by the type that the form's file_info gives each file, in order
        JsonObject byType = new JsonObject();
        JsonArray fileInfo = fields.containsKey("file_info") ? JsonParser.parseString(fields.get("file_info")).getAsJsonArray() : new JsonArray();
        for (int i = 0; i < fileInfo.size() && i < urls.size(); i++) {
            String type = fileInfo.get(i).getAsJsonObject().get("type").getAsString();
            if (!byType.has(type)) {
                byType.add(type, new JsonArray());
            }
            byType.getAsJsonArray(type).add(urls.get(i));
        }
        answer.add("files", byType);
        if (urls.size() > 0) {
            answer.add("url", urls.get(0));
        }
        return answer;
    }

    /**
     * Student self-registration ("regist" endpoints, by "step"): "code" keeps the data file's
     * regist_sms_code for a phone no student has; "account" makes a student of a phone whose kept
     * code matches (answer: its id as ktwelveCode, its sessionKey); "join" puts the session's
     * student into a class of the checkclassinfo teachers that can be joined (stored as
     * "clazz_students" under the class id); "name" tells whether the class has that name;
     * "mobile" tells whether a student or a stored parent has the phone (the parent's children).
     */
    private static JsonObject regist(String step, Map<String, String> params) {
        String mobile = params.get("user_code");
        JsonObject student = null;
        Map<String, JsonArray> students = store.containsKey("regist_students") ? store.get("regist_students")
                : new HashMap<String, JsonArray>();
        for (JsonArray list : students.values()) {
            JsonObject one = list.get(0).getAsJsonObject();
            if (one.get("mobile").getAsString().equals(mobile) || one.get("session_key").getAsString().equals(params.get("session_key"))) {
                student = one;
            }
        }
        JsonObject answer = success();
        if (step.equals("code") || step.equals("account")) {
            JsonArray sent = stored("regist_codes", mobile);
            if (student != null) {
                return error("400", "手机号已注册");
            } else if (step.equals("code")) {
                JsonObject code = new JsonObject();
                code.add("code", data.get("regist_sms_code"));
                keep("regist_codes", mobile, code);
                return answer;
            } else if (sent == null || !sent.get(sent.size() - 1).getAsJsonObject().get("code").getAsString().equals(params.get("verify_code"))) {
                return error("400", "验证码错误");
            }
            student = new JsonObject();
            student.addProperty("user_id", 40001 + students.size());
            student.addProperty("mobile", mobile);
            student.addProperty("real_name", params.get("real_name"));
            student.addProperty("gender", params.get("gender"));
            student.addProperty("session_key", UUID.randomUUID().toString().replace("-", ""));
            keep("regist_students", mobile, student);
            answer.add("ktwelveCode", student.get("user_id"));
            answer.add("sessionKey", student.get("session_key"));
        } else if (step.equals("mobile")) {
            answer.addProperty("studentMobileBinded", student != null);
            answer.addProperty("parentMobileBinded", false);
            JsonArray users = new JsonArray();
            for (JsonElement account : data.getAsJsonArray("accounts")) {
                if (account.getAsJsonObject().get("mobile").getAsString().equals(mobile)) {
                    answer.addProperty("parentMobileBinded", true);
                    for (JsonElement child : children(account.getAsJsonObject().get("user_id").getAsString())) {
                        JsonObject user = new JsonObject();
                        user.add("nickName", child.getAsJsonObject().get("real_name"));
                        user.add("avatarUrl", child.getAsJsonObject().get("img_url"));
                        users.add(user);
                    }
                }
            }
            answer.add("users", users);
        } else if (step.equals("name")) {
            JsonArray members = stored("clazz_students", params.get("clazz_id"));
            answer.addProperty("duplicate_realname", false);
            for (int i = 0; members != null && i < members.size(); i++) {
                if (members.get(i).getAsJsonObject().get("real_name").getAsString().equals(params.get("real_name"))) {
                    answer.addProperty("duplicate_realname", true);
                    answer.add("user_id", members.get(i).getAsJsonObject().get("user_id"));
                    answer.addProperty("has_login", true);
                }
            }
        } else if (student == null) {
            return error("900", "请重新登录");
        } else {
            for (Map.Entry<String, JsonElement> teacher : data.getAsJsonObject("endpoints")
                    .getAsJsonObject("/v1/student/clazz/checkclassinfo.vpage").getAsJsonObject("items").entrySet()) {
                for (JsonElement clazz : teacher.getValue().getAsJsonObject().getAsJsonArray("clazzList")) {
                    if (teacher.getValue().getAsJsonObject().get("teacherId").getAsString().equals(params.get("teacher_id"))
                            && clazz.getAsJsonObject().get("clazzId").getAsString().equals(params.get("clazz_id"))
                            && clazz.getAsJsonObject().get("canAdd").getAsBoolean()) {
                        JsonObject member = student.deepCopy();
                        member.remove("session_key");
                        keep("clazz_students", params.get("clazz_id"), member);
                        answer.add("ktwelve", clazz.getAsJsonObject().get("ktwelve"));
                        return answer;
                    }
                }
            }
            return error("400", "这个班级不能加入");
        }
        return answer;
    }

    /**
     * A student's dubbings ("dub_history" endpoints, by "step"), stored as "dub_histories" under the "sid" parameter,
     * newest first: "save" keeps an uploaded video (its name and cover from the data file's "dubbings"; saving the
     * same video again only sets whether it is published) and answers its id and share fields; "list" gives a page of
     * ten published ("1"/"true") or unpublished ones with both counts; "publish" publishes one; "delete" removes
     * the ids of the JSON array "dubbing_history_ids".
     */
    private static JsonObject dubHistory(JsonObject endpoint, Map<String, String> params) {
        String step = endpoint.get("step").getAsString();
        if (!store.containsKey("dub_histories")) {
            store.put("dub_histories", new HashMap<String, JsonArray>());
        }
        String sid = String.valueOf(params.get("sid"));
        JsonArray items = store.get("dub_histories").get(sid);
        if (items == null) {
            items = new JsonArray();
            store.get("dub_histories").put(sid, items);
        }
        boolean published = "1".equals(params.get("dubbing_is_publish")) || "true".equals(params.get("dubbing_is_publish"));
        JsonObject answer = success();
        if (step.equals("save")) {
            JsonObject dubbing = data.getAsJsonObject("dubbings").getAsJsonObject(String.valueOf(params.get("dubbing_id")));
            if (dubbing == null || String.valueOf(params.get("video_url")).isEmpty()) {
                return error("400", "配音不存在");
            }
            JsonObject item = null;
            for (JsonElement one : items) {
                if (one.getAsJsonObject().get("dubbing_video_url").getAsString().equals(params.get("video_url"))) {
                    item = one.getAsJsonObject();
                }
            }
            if (item == null) {
                item = dubbing.deepCopy();
                item.addProperty("dubbing_id", params.get("dubbing_id"));
                item.addProperty("dubbing_history_id", UUID.randomUUID().toString().replace("-", ""));
                item.addProperty("dubbing_video_url", params.get("video_url"));
                item.addProperty("dubbing_history_create_time", System.currentTimeMillis());
                JsonArray newestFirst = new JsonArray();
                newestFirst.add(item);
                newestFirst.addAll(items);
                store.get("dub_histories").put(sid, newestFirst);
            }
            item.addProperty("is_publish", published || (item.has("is_publish") && item.get("is_publish").getAsBoolean()));
            answer.add("dubbing_history_id", item.get("dubbing_history_id"));
            answer.addProperty("dubbing_share_url", endpoint.get("share_page").getAsString() + "?history_id=" + item.get("dubbing_history_id").getAsString());
            answer.add("dubbing_share_title", item.get("dubbing_name"));
            answer.add("dubbing_share_content", item.get("dubbing_summary"));
            answer.add("dubbing_share_img", item.get("dubbing_cover_img"));
        } else if (step.equals("list")) {
            int page = params.containsKey("page") ? Integer.parseInt(params.get("page")) : 1;
            JsonArray list = new JsonArray();
            int[] counts = new int[2];
            for (JsonElement one : items) {
                boolean isPublished = one.getAsJsonObject().get("is_publish").getAsBoolean();
                if (isPublished == published && counts[isPublished ? 0 : 1] >= (page - 1) * 10 && list.size() < 10) {
                    list.add(one);
                }
                counts[isPublished ? 0 : 1]++;
            }
            answer.add("dubbing_history_list", list);
            answer.addProperty("dubbing_history_published_count", counts[0]);
            answer.addProperty("dubbing_history_unpublished_count", counts[1]);
        } else {
            List<String> ids = new ArrayList<String>();
            if (step.equals("publish")) {
                ids.add(String.valueOf(params.get("dubbing_history_id")));
            } else {
                for (JsonElement id : JsonParser.parseString(String.valueOf(params.get("dubbing_history_ids"))).getAsJsonArray()) {
                    ids.add(id.getAsString());
                }
            }
            for (int i = items.size() - 1; i >= 0; i--) {
                if (ids.contains(items.get(i).getAsJsonObject().get("dubbing_history_id").getAsString())) {
                    if (step.equals("publish")) {
                        items.get(i).getAsJsonObject().addProperty("is_publish", true);
                    } else {
                        items.remove(i);
                    }
                }
            }
        }
        return answer;
    }

    /**
     * Homework dubbing ("homework_result" endpoints, by "step"), the results kept as "homework_results" under the
     * "sid" parameter: "submit" keeps the JSON "homework_result_data" of a homework the endpoint "list" names (its
     * dubbing and video_url); "list" is that endpoint's stored videos of the asked homework, those with a kept result
     * finished; "answer" is the last kept result for the asked dubbing, with the dubbing's name and cover.
     */
    private static JsonObject homeworkResult(JsonObject endpoint, Map<String, String> params) {
        String step = endpoint.get("step").getAsString();
        JsonArray results = stored("homework_results", String.valueOf(params.get("sid")));
        if (step.equals("submit")) {
            JsonObject result = JsonParser.parseString(String.valueOf(params.get("homework_result_data"))).getAsJsonObject();
            JsonObject homeworks = data.getAsJsonObject("endpoints").getAsJsonObject(endpoint.get("list").getAsString()).getAsJsonObject("items");
            if (!result.has("homework_id") || !homeworks.has(result.get("homework_id").getAsString())
                    || !result.has("video_url") || result.get("video_url").getAsString().isEmpty()) {
                return error("400", "作业结果无效");
            }
            keep("homework_results", String.valueOf(params.get("sid")), result);
            return success();
        }
        if (step.equals("list")) {
            JsonObject answer = fixed(endpoint, params).deepCopy();
            for (JsonElement video : answer.getAsJsonArray("dubbing_list")) {
                for (int i = 0; results != null && i < results.size(); i++) {
                    JsonObject result = results.get(i).getAsJsonObject();
                    if (result.get("homework_id").getAsString().equals(params.get("homework_id"))
                            && result.get("dubbing_id").getAsString().equals(video.getAsJsonObject().get("dubbing_id").getAsString())) {
                        video.getAsJsonObject().addProperty("dubbing_is_finished", true);
                    }
                }
            }
            return answer;
        }
        for (int i = results == null ? -1 : results.size() - 1; i >= 0; i--) {
            JsonObject result = results.get(i).getAsJsonObject();
            if (result.get("dubbing_id").getAsString().equals(params.get("dubbing_id"))) {
                JsonObject answer = success();
                for (Map.Entry<String, JsonElement> field : data.getAsJsonObject("dubbings").getAsJsonObject(params.get("dubbing_id")).entrySet()) {
                    answer.add(field.getKey(), field.getValue());
                }
                answer.add("dubbing_id", result.get("dubbing_id"));
                answer.add("dubbing_video_url", result.get("video_url"));
                answer.addProperty("sentence_count", result.has("student_homework_answers") ? result.getAsJsonArray("student_homework_answers").size() : 0);
                return answer;
            }
        }
        JsonObject mine = dubHistoryDetail(params);
        return mine != null ? mine : error("404", "还没有提交这个配音");
    }

    /**
     * The detail of one of the student's own dubbings (opened from "my dubbings", which asks by its dubbing_history_id
     * as "dubbing_id"): the stored dubbing with its name, cover, video and sentence count; null when it is none.
     */
    private static JsonObject dubHistoryDetail(Map<String, String> params) {
        JsonArray items = stored("dub_histories", String.valueOf(params.get("sid")));
        for (int i = 0; items != null && i < items.size(); i++) {
            JsonObject item = items.get(i).getAsJsonObject();
            if (item.get("dubbing_history_id").getAsString().equals(params.get("dubbing_id"))) {
                JsonObject answer = success();
                for (Map.Entry<String, JsonElement> field : item.entrySet()) {
                    answer.add(field.getKey(), field.getValue());
                }
                return answer;
            }
        }
        return null;
    }

    /** Adds an item to a stored collection under a key. */
    private static void keep(String collection, String key, JsonObject item) {
        if (!store.containsKey(collection)) {
            store.put(collection, new HashMap<String, JsonArray>());
        }
        if (!store.get(collection).containsKey(key)) {
            store.get(collection).put(key, new JsonArray());
        }
        store.get(collection).get(key).add(item);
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
        if (path.endsWith(".png") || path.endsWith(".mp3") || path.endsWith(".zip") || path.endsWith(".mp4")) {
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
        if (path.endsWith(".mp4")) {
            send(exchange, 200, "video/mp4", TinyMp4.video()); // a dubbing video
            return;
        }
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
            // MPEG-1 Layer III, 128 kbit/s, 44.1 kHz stereo frames of silence (417 bytes each), ~0.5 s;
            // a dubbing's background track ("-bg.mp3") lasts its 1 s clip.
            byte[] frame = new byte[417];
            frame[0] = (byte) 0xFF;
            frame[1] = (byte) 0xFB;
            frame[2] = (byte) 0x90;
            frame[3] = (byte) 0x64;
            java.io.ByteArrayOutputStream mp3 = new java.io.ByteArrayOutputStream();
            for (int i = 0; i < (path.endsWith("-bg.mp3") ? 40 : 20); i++) {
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
