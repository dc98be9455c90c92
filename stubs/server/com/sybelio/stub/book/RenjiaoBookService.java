// Stand-in for the click-read SDK's book service: user tokens (/user/<key>/<user>/token.json), the
// user's licensed books with the time each licence ends (/user/<key>/<user>/auth.json, "powertime"
// in ms), book descriptions (/textbook/<id>.json; "$BASE" in them is this server) and each book's
// catalogue package, a zip holding its book.json (/catalogue/<id>.zip). Data: renjiao-data.json beside this file.
// Answers carry errcode 110 for success, as the SDK expects. register() adds the handlers to a
// loopback HttpServer; start() runs one on its own.
package com.sybelio.stub.book;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Iterator;

public class RenjiaoBookService {
    static final String DATA = "stubs/server/com/sybelio/stub/book/renjiao-data.json";
    private static HttpServer server;
    private static JSONObject data;

    public static synchronized String start() throws Exception {
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            register(server);
            server.start();
        }
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public static synchronized void stop() {
        if (server != null) server.stop(0);
        server = null;
    }

    public static void register(HttpServer http) throws Exception {
        data = new JSONObject(new String(Files.readAllBytes(Paths.get(DATA)), StandardCharsets.UTF_8));
        http.createContext("/user/", RenjiaoBookService::user);
        http.createContext("/textbook/", RenjiaoBookService::textbook);
        http.createContext("/catalogue/", RenjiaoBookService::catalogue);
    }

    private static void catalogue(HttpExchange ex) {
        try {
            String id = ex.getRequestURI().getPath().substring("/catalogue/".length()).replace(".zip", "");
            JSONObject book = data.getJSONObject("catalogues").optJSONObject(id);
            java.io.ByteArrayOutputStream zip = new java.io.ByteArrayOutputStream();
            try (java.util.zip.ZipOutputStream out = new java.util.zip.ZipOutputStream(zip)) {
                out.putNextEntry(new java.util.zip.ZipEntry("book.json"));
                out.write(String.valueOf(book).getBytes(StandardCharsets.UTF_8));
                out.closeEntry();
            }
            byte[] b = zip.toByteArray();
            ex.sendResponseHeaders(book == null ? 404 : 200, book == null ? -1 : b.length);
            if (book != null) {
                try (OutputStream out = ex.getResponseBody()) {
                    out.write(b);
                }
            }
            ex.close();
        } catch (Exception ignored) {
        }
    }

    private static void user(HttpExchange ex) {
        try {
            String[] parts = ex.getRequestURI().getPath().split("/");
            String userId = parts.length > 3 ? parts[3] : "";
            String what = parts.length > 4 ? parts[4] : "";
            JSONObject user = data.getJSONObject("users").optJSONObject(userId);
            JSONObject out = new JSONObject();
            if (user == null) {
                out.put("errcode", "403").put("errmsg", "unknown user");
            } else if (what.equals("token.json")) {
                out.put("errcode", "110").put("errmsg", "ok").put("access_token", "token-" + userId).put("expires_in", 7200);
            } else if (what.equals("auth.json")) {
                JSONArray books = new JSONArray();
                JSONObject licences = user.getJSONObject("books");
                for (Iterator<String> it = licences.keys(); it.hasNext(); ) {
                    String id = it.next();
                    books.put(new JSONObject().put("book_id", id).put("powertime", String.valueOf(licences.getLong(id))));
                }
                out.put("errcode", "110").put("errmsg", "ok").put("books", books).put("devices", new JSONArray());
            } else {
                out.put("errcode", "110").put("errmsg", "ok");
            }
            send(ex, out.toString());
        } catch (Exception e) {
            send(ex, "{\"errcode\":\"500\",\"errmsg\":\"" + e + "\"}");
        }
    }

    private static void textbook(HttpExchange ex) {
        try {
            String name = ex.getRequestURI().getPath().substring("/textbook/".length()).replace(".json", "");
            JSONObject book = data.getJSONObject("books").optJSONObject(name);
            JSONObject out = book == null ? new JSONObject().put("errcode", 404).put("errmsg", "no such book").put("book", "{}")
                    : new JSONObject().put("errcode", 110).put("errmsg", "ok").put("book", book.toString()
                            .replace("$BASE", "http://127.0.0.1:" + ex.getLocalAddress().getPort()));
            send(ex, out.toString());
        } catch (Exception e) {
            send(ex, "{\"errcode\":500,\"errmsg\":\"error\",\"book\":\"{}\"}");
        }
    }

    private static void send(HttpExchange ex, String body) {
        try {
            byte[] b = body.getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
            ex.sendResponseHeaders(200, b.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(b);
            }
        } catch (Exception ignored) {
        }
    }
}
