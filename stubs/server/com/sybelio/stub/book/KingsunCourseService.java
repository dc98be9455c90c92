// Stand-in for the course reader's activation server (CourseActivateAPI): the course query
// (Api/CourseActivate/QueryCourse), the purchase check (Api/CourseActivate/PayVerifyCourseActivateKey)
// and the course archives (files/<course>.zip). Requests carry {"Key","Info"}: Info is the DES/CBC
// request (key from the setting kingsun.des.key, shared with the app; without it nothing can be
// read and the answer is an HTTP error). The answer is the course's catalogue from kingsun-data.json,
// with IsVip true only for a course the user has paid (no user has paid unless a test calls
// setPaid), DES-encrypted under a fresh key that is RSA-encrypted with the request's public key
// "PKey". The archive holds one folder with a page folder per page; the page files stand for the
// vendor's encrypted content and are opaque bytes. register() adds the handlers to a loopback
// HttpServer; start() runs one on its own.
package com.sybelio.stub.book;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.spec.X509EncodedKeySpec;
import java.util.Base64;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

public class KingsunCourseService {
    static final String DATA = "stubs/server/com/sybelio/stub/book/kingsun-data.json";
    static final String ROOT = "/CourseActivateAPI/";
    private static HttpServer server;
    private static JSONObject data;

    /** Starts on a free loopback port; answers the base URL the app's AppConfig takes ("http://127.0.0.1:N/CourseActivateAPI/"). */
    public static synchronized String start() throws Exception {
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            register(server);
            server.start();
        }
        return "http://127.0.0.1:" + server.getAddress().getPort() + ROOT;
    }

    public static synchronized void stop() {
        if (server != null) server.stop(0);
        server = null;
    }

    public static void register(HttpServer http) throws Exception {
        data = new JSONObject(new String(Files.readAllBytes(Paths.get(DATA)), StandardCharsets.UTF_8));
        http.createContext(ROOT + "Api/CourseActivate/", KingsunCourseService::query);
        http.createContext(ROOT + "files/", KingsunCourseService::archive);
    }

    /** A test's own purchase: the user has paid for the course. */
    public static synchronized void setPaid(String userId, String courseId) throws Exception {
        JSONObject user = data.getJSONObject("users").optJSONObject(userId);
        if (user == null) {
            user = new JSONObject().put("paid", new JSONArray());
            data.getJSONObject("users").put(userId, user);
        }
        user.getJSONArray("paid").put(courseId);
    }

    private static void query(HttpExchange ex) {
        try {
            String desKey = System.getProperty("kingsun.des.key", "");
            JSONObject body = new JSONObject(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8));
            JSONObject request = new JSONObject(des(Cipher.DECRYPT_MODE, desKey, Base64.getMimeDecoder().decode(body.getString("Info"))));
            String courseId = request.getString("CourseID");
            JSONObject course = data.getJSONObject("courses").optJSONObject(courseId);
            if (course == null) {
                send(ex, 404, "text/plain", new byte[0]);
                return;
            }
            String base = "http://" + ex.getRequestHeaders().getFirst("Host") + ROOT;
            JSONObject answer = new JSONObject(course.toString());
            answer.put("SourceURL", base + "files/" + courseId + ".zip");
            answer.put("SourceMD5", md5(archive(courseId, course)));
            answer.put("SourceVersion", "1");
            answer.put("IsVip", isPaid(request.optString("UID"), courseId));

            byte[] keyBytes = new byte[8];
            new SecureRandom().nextBytes(keyBytes);
            String answerKey = Base64.getEncoder().encodeToString(keyBytes).substring(0, 8);
            PublicKey pkey = KeyFactory.getInstance("RSA").generatePublic(
                    new X509EncodedKeySpec(Base64.getMimeDecoder().decode(request.getString("PKey"))));
            Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            rsa.init(Cipher.ENCRYPT_MODE, pkey);
            JSONObject out = new JSONObject();
            out.put("Key", Base64.getEncoder().encodeToString(rsa.doFinal(answerKey.getBytes(StandardCharsets.UTF_8))));
            out.put("Info", Base64.getEncoder().encodeToString(desBytes(Cipher.ENCRYPT_MODE, answerKey,
                    answer.toString().getBytes(StandardCharsets.UTF_8))));
            send(ex, 200, "application/json; charset=UTF-8", out.toString().getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            send(ex, 400, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void archive(HttpExchange ex) {
        try {
            String name = ex.getRequestURI().getPath().substring((ROOT + "files/").length());
            String courseId = name.endsWith(".zip") ? name.substring(0, name.length() - 4) : name;
            JSONObject course = data.getJSONObject("courses").optJSONObject(courseId);
            if (course == null) {
                send(ex, 404, "text/plain", new byte[0]);
            } else {
                send(ex, 200, "application/zip", archive(courseId, course));
            }
        } catch (Exception e) {
            send(ex, 500, "text/plain", new byte[0]);
        }
    }

    private static synchronized boolean isPaid(String userId, String courseId) throws Exception {
        JSONObject user = data.getJSONObject("users").optJSONObject(userId);
        if (user == null) return false;
        JSONArray paid = user.getJSONArray("paid");
        for (int i = 0; i < paid.length(); i++) {
            if (paid.getString(i).equals(courseId)) return true;
        }
        return false;
    }

    /** The course folder with page001 .. pageN up to the last catalogue page; same bytes on every call. */
    static byte[] archive(String courseId, JSONObject course) throws Exception {
        JSONArray catalog = course.getJSONArray("Catalog");
        int pages = catalog.getJSONObject(catalog.length() - 1).getInt("EndingPage");
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ZipOutputStream zip = new ZipOutputStream(bytes);
        for (int page = 1; page <= pages; page++) {
            String dir = courseId + "/page" + String.format("%03d", page) + "/";
            ZipEntry entry = new ZipEntry(dir);
            entry.setTime(0);
            zip.putNextEntry(entry);
            zip.closeEntry();
            for (String file : new String[]{"bg.jpg", "DialogButtonConfig.xml"}) {
                entry = new ZipEntry(dir + file);
                entry.setTime(0);
                zip.putNextEntry(entry);
                zip.write(MessageDigest.getInstance("SHA-256").digest((dir + file).getBytes(StandardCharsets.UTF_8)));
                zip.closeEntry();
            }
        }
        zip.close();
        return bytes.toByteArray();
    }

    private static String des(int mode, String key, byte[] input) throws Exception {
        return new String(desBytes(mode, key, input), StandardCharsets.UTF_8);
    }

    private static byte[] desBytes(int mode, String key, byte[] input) throws Exception {
        Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
        cipher.init(mode, SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(key.getBytes(StandardCharsets.UTF_8))),
                new IvParameterSpec("12345678".getBytes(StandardCharsets.UTF_8)));
        return cipher.doFinal(input);
    }

    private static String md5(byte[] bytes) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) sb.append(String.format("%02x", b & 0xff));
        return sb.toString();
    }

    private static byte[] readAll(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int len;
        while ((len = in.read(buffer)) != -1) out.write(buffer, 0, len);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) {
        try {
            ex.getResponseHeaders().set("Content-Type", type);
            ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
            if (body.length > 0) {
                OutputStream out = ex.getResponseBody();
                out.write(body);
                out.close();
            }
            ex.close();
        } catch (Exception ignored) {
        }
    }
}
