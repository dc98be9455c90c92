// Stand-in for the textbook SDK's book service (api/v1/...): SDK sign-in, book licences, usable units,
// book packages and the statistics uploads. Data comes from flipped-data.json beside this file:
// users (by third id: user id, token, licensed books with their end dates) and books (units and
// the files of each package type, and the online lists of audio and video files). Packages are zips whose entries carry the hashed names the SDK
// looks for (MD5 of the relative path; a unit's speech files, data/<unit>/voice/..., in the unit's folder under the
// double MD5 names the speech screens read; a unit's role-play files, data/<unit>/mp4/... (its video, its captions and
// its roles' pictures), in the unit's folder under the MD5 names the role screens read). A file given as
// "TinyMp4:<millis>" is written as a small MP4 that long, one given as "SolidJpg:#RRGGBB" as a small picture of that
// colour. Handlers are added to any loopback HttpServer by register(); start() runs one on its own.
package com.sybelio.stub.book;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sybelio.stubs.server.TinyMp4;

import org.json.JSONArray;
import org.json.JSONObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

public class FlippedBookService {
    static final String DATA = "stubs/server/com/sybelio/stub/book/flipped-data.json";
    private static HttpServer server;
    private static JSONObject data;

    /** Starts a server of its own on loopback; returns its base url (ending in /). */
    public static synchronized String start() throws Exception {
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            register(server);
            server.start();
        }
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public static synchronized void stop() {
        if (server != null) server.stop(0);
        server = null;
    }

    public static void register(HttpServer http) throws Exception {
        data = new JSONObject(new String(Files.readAllBytes(Paths.get(DATA)), StandardCharsets.UTF_8));
        http.createContext("/api/v1/", FlippedBookService::handle);
    }

    private static void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().substring("/api/v1/".length());
            Map<String, String> q = query(ex.getRequestURI().getRawQuery());
            if ("POST".equals(ex.getRequestMethod())) {
                byte[] body = readAll(ex);
                q.putAll(query(new String(body, StandardCharsets.UTF_8)));
            }
            switch (path) {
                case "sdk/permission": {
                    JSONObject user = userByThirdId(q.get("third_id"));
                    if (user == null) {
                        json(ex, fail(302, "unknown user"));
                        return;
                    }
                    JSONObject d = new JSONObject().put("downloadUrl", "").put("token", user.getString("token"))
                            .put("userId", user.getString("userId")).put("appDeadLine", data.getString("appDeadLine"))
                            .put("needBindMobile", false).put("needAuth", false).put("authMessage", "");
                    json(ex, ok(d.toString()));
                    return;
                }
                case "book/auth": {
                    JSONObject user = userById(q.get("user_id"));
                    if (user == null) {
                        json(ex, fail(302, "unknown user"));
                        return;
                    }
                    JSONArray list = new JSONArray();
                    JSONObject books = user.getJSONObject("books");
                    for (Iterator<String> it = books.keys(); it.hasNext(); ) {
                        String code = it.next();
                        list.put(new JSONObject().put("bookCode", code).put("bookDeadLine", books.getString(code)));
                    }
                    JSONObject d = new JSONObject().put("userId", user.getString("userId"))
                            .put("appDeadLine", data.getString("appDeadLine")).put("bookAuthList", list.toString());
                    json(ex, ok(d.toString()));
                    return;
                }
                case "book/modules": {
                    JSONObject book = data.getJSONObject("books").optJSONObject(trim(q.get("id")));
                    json(ex, book == null ? fail(404, "no such book") : ok(book.getJSONObject("modules").toString()));
                    return;
                }
                case "offline/data":
                case "offline/update": {
                    JSONObject book = data.getJSONObject("books").optJSONObject(q.get("id"));
                    JSONObject files = book == null ? null : book.getJSONObject("files").optJSONObject(q.get("type"));
                    if (files == null) {
                        send(ex, 404, "text/plain", "no package".getBytes(StandardCharsets.UTF_8));
                        return;
                    }
                    send(ex, 200, "application/zip", zip(files));
                    return;
                }
                case "online/meta": {
                    JSONObject book = data.getJSONObject("books").optJSONObject(q.get("id"));
                    String list = book == null ? null : book.getJSONObject("meta").optString(q.get("type"), null);
                    json(ex, list == null ? fail(404, "no such list")
                            : new JSONObject().put("success", "true").put("data", list).put("url_prefix", "http://127.0.0.1:"
                            + ex.getLocalAddress().getPort() + "/files/").toString());
                    return;
                }
                case "user/devices":
                    json(ex, new JSONArray().put(q.get("device")).toString());
                    return;
                default:
                    json(ex, new JSONObject().put("success", true).put("data", "").toString());
            }
        } catch (Exception e) {
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** The book code without the "_X" package suffix. */
    private static String trim(String id) {
        return id != null && id.length() > 2 && id.charAt(id.length() - 2) == '_' ? id.substring(0, id.length() - 2) : id;
    }

    private static JSONObject userByThirdId(String thirdId) throws Exception {
        return thirdId == null ? null : data.getJSONObject("users").optJSONObject(thirdId);
    }

    private static JSONObject userById(String userId) throws Exception {
        JSONObject users = data.getJSONObject("users");
        for (Iterator<String> it = users.keys(); it.hasNext(); ) {
            JSONObject u = users.getJSONObject(it.next());
            if (u.getString("userId").equals(userId)) return u;
        }
        return null;
    }

    private static String ok(String d) throws Exception {
        return new JSONObject().put("success", "true").put("data", d).toString();
    }

    private static String fail(int code, String msg) throws Exception {
        return new JSONObject().put("success", "false").put("code", String.valueOf(code)).put("data", msg).toString();
    }

    static String md5(String text) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) sb.append(String.format("%02x", b & 0xff));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] zip(JSONObject files) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            for (Iterator<String> it = files.keys(); it.hasNext(); ) {
                String name = it.next();
                String[] part = name.split("/");
                String entry = md5(name);
                if (part.length > 3 && part[2].equals("voice")) {
                    entry = md5(md5(part[1])).substring(8, 24) + "/" + md5(md5(name));
                } else if (part.length > 3 && part[2].equals("mp4")) {
                    entry = md5(part[1]).substring(8, 24) + "/" + md5(name);
                }
                zip.putNextEntry(new ZipEntry(entry));
                String content = files.getString(name);
                if (content.startsWith("TinyMp4:")) {
                    zip.write(TinyMp4.video(Long.parseLong(content.substring("TinyMp4:".length()))));
                } else if (content.startsWith("SolidJpg:")) {
                    zip.write(solidJpg(Integer.parseInt(content.substring("SolidJpg:#".length()), 16)));
                } else {
                    zip.write(content.getBytes(StandardCharsets.UTF_8));
                }
                zip.closeEntry();
            }
        }
        return bytes.toByteArray();
    }

    /** A small picture of one colour (a role's placeholder picture). */
    private static byte[] solidJpg(int rgb) throws IOException {
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 64; y++) {
            for (int x = 0; x < 64; x++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "jpg", out);
        return out.toByteArray();
    }

    private static Map<String, String> query(String raw) throws IOException {
        Map<String, String> out = new HashMap<>();
        if (raw == null) return out;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) out.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return out;
    }

    private static byte[] readAll(HttpExchange ex) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = ex.getRequestBody().read(buf)) > 0) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void json(HttpExchange ex, String body) throws IOException {
        send(ex, 200, "application/json; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().add("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
