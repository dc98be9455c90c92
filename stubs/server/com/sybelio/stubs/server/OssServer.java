// Stand-in for the Aliyun OSS object service that the app's OSS SDK (oss-android-sdk) uploads the dubbing videos to
// (test source, on okhttp's MockWebServer with its own dispatcher: the SDK reads headers such as ETag by their exact case,
// which the JDK server would change). It stands for one bucket reached by its own host name: the SDK addresses
// a host that is neither an OSS domain nor an IP address as the bucket's domain, so an object's key is the request
// path. It keeps the objects in memory and speaks what the SDK sends for an upload: PutObject (PUT /key, its
// Content-MD5 checked), and multipart upload (POST /key?uploads, PUT /key?partNumber=&uploadId=, POST /key?uploadId=
// with the part list, DELETE /key?uploadId=); a signed request ("Authorization: OSS <key id>:<signature>" with the
// STS security token) is required. Answers are OSS's: ETag headers (the md5), XML results and XML errors.
// Start on a free loopback port with start() (it returns the endpoint "localhost:<port>"), stop with stop().
package com.sybelio.stubs.server;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class OssServer {
    private static MockWebServer server;
    private static final Map<String, byte[]> objects = new ConcurrentHashMap<String, byte[]>();
    /** upload id -> key and parts (part number -> bytes). */
    private static final Map<String, String> uploadKeys = new ConcurrentHashMap<String, String>();
    private static final Map<String, Map<Integer, byte[]>> uploadParts = new ConcurrentHashMap<String, Map<Integer, byte[]>>();

    /** Starts on a free loopback port; the answer is the endpoint to name in the STS answer ("localhost:port"). */
    public static synchronized String start() throws IOException {
        if (server == null) {
            objects.clear();
            uploadKeys.clear();
            uploadParts.clear();
            server = new MockWebServer();
            server.setDispatcher(new Dispatcher() {
                @Override
                public MockResponse dispatch(RecordedRequest request) {
                    try {
                        return handle(request);
                    } catch (Exception e) {
                        e.printStackTrace();
                        return error(500, "InternalError", String.valueOf(e));
                    }
                }
            });
            server.start(InetAddress.getLoopbackAddress(), 0);
        }
        return "localhost:" + server.getPort();
    }

    public static synchronized void stop() {
        if (server != null) {
            try {
                server.shutdown();
            } catch (IOException e) {
                e.printStackTrace();
            }
            server = null;
        }
    }

    /** The stored objects by key (for tests). */
    public static Map<String, byte[]> objects() {
        return objects;
    }

    private static MockResponse handle(RecordedRequest request) throws IOException {
        String method = request.getMethod();
        String path = request.getPath();
        int mark = path.indexOf('?');
        String key = URLDecoder.decode(mark < 0 ? path : path.substring(0, mark), "UTF-8").replaceFirst("^/", "");
        Map<String, String> query = new LinkedHashMap<String, String>();
        for (String pair : mark < 0 ? new String[0] : path.substring(mark + 1).split("&")) {
            int eq = pair.indexOf('=');
            query.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
                    eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        byte[] body = request.getBody().readByteArray();
        String auth = request.getHeader("Authorization");
        if (auth == null || !auth.matches("OSS [^:]+:.+") || request.getHeader("x-oss-security-token") == null) {
            return error(403, "AccessDenied", "The request is not signed with STS credentials.");
        } else if (key.isEmpty()) {
            return error(400, "InvalidObjectName", "The object name is empty.");
        } else if (method.equals("PUT") && query.containsKey("uploadId")) {
            Map<Integer, byte[]> parts = uploadParts.get(query.get("uploadId"));
            if (parts == null || !key.equals(uploadKeys.get(query.get("uploadId")))) {
                return error(404, "NoSuchUpload", "The specified upload does not exist.");
            } else if (!digestMatches(request, body)) {
                return digestError();
            }
            parts.put(Integer.parseInt(query.get("partNumber")), body);
            return etag(body);
        } else if (method.equals("PUT")) {
            if (!digestMatches(request, body)) {
                return digestError();
            }
            objects.put(key, body);
            return etag(body);
        } else if (method.equals("POST") && query.containsKey("uploads")) {
            String uploadId = UUID.randomUUID().toString().replace("-", "").toUpperCase();
            uploadKeys.put(uploadId, key);
            uploadParts.put(uploadId, new ConcurrentSkipListMap<Integer, byte[]>()); // the SDK sends parts at once
            return xml(200, "<InitiateMultipartUploadResult><Bucket></Bucket><Key>" + key + "</Key><UploadId>" + uploadId
                    + "</UploadId></InitiateMultipartUploadResult>");
        } else if (method.equals("POST") && query.containsKey("uploadId")) {
            return complete(key, query.get("uploadId"), new String(body, StandardCharsets.UTF_8));
        } else if (method.equals("DELETE") && query.containsKey("uploadId")) {
            uploadKeys.remove(query.get("uploadId"));
            uploadParts.remove(query.get("uploadId"));
            return new MockResponse().setResponseCode(204).setHeader("x-oss-request-id", requestId());
        }
        return error(405, "MethodNotAllowed", "The specified method is not allowed against this resource.");
    }

    /** Joins the listed parts in order into the object; each listed part must be stored with the listed ETag. */
    private static MockResponse complete(String key, String uploadId, String list) throws IOException {
        Map<Integer, byte[]> parts = uploadParts.get(uploadId);
        if (parts == null || !key.equals(uploadKeys.get(uploadId))) {
            return error(404, "NoSuchUpload", "The specified upload does not exist.");
        }
        ByteArrayOutputStream object = new ByteArrayOutputStream();
        Matcher part = Pattern.compile("<PartNumber>(\\d+)</PartNumber>\\s*<ETag>(?:\"|&quot;)?([^<\"&]*)(?:\"|&quot;)?</ETag>").matcher(list);
        while (part.find()) {
            byte[] bytes = parts.get(Integer.parseInt(part.group(1)));
            if (bytes == null || !md5Hex(bytes).equalsIgnoreCase(part.group(2))) {
                return error(400, "InvalidPart", "One or more of the specified parts could not be found.");
            }
            object.write(bytes);
        }
        objects.put(key, object.toByteArray());
        uploadKeys.remove(uploadId);
        uploadParts.remove(uploadId);
        String etag = "\"" + md5Hex(object.toByteArray()).toUpperCase() + "\"";
        return xml(200, "<CompleteMultipartUploadResult><Location>/" + key + "</Location><Bucket></Bucket><Key>" + key
                + "</Key><ETag>" + etag + "</ETag></CompleteMultipartUploadResult>").setHeader("ETag", etag);
    }

    /** A Content-MD5 header, when sent, must be the body's. */
    private static boolean digestMatches(RecordedRequest request, byte[] body) {
        String sent = request.getHeader("Content-MD5");
        return sent == null || sent.equals(Base64.getEncoder().encodeToString(md5(body)));
    }

    private static MockResponse digestError() {
        return error(400, "InvalidDigest", "The Content-MD5 you specified did not match what we received.");
    }

    private static MockResponse etag(byte[] body) {
        return new MockResponse().setResponseCode(200).setHeader("x-oss-request-id", requestId())
                .setHeader("ETag", "\"" + md5Hex(body).toUpperCase() + "\"");
    }

    private static MockResponse xml(int status, String xml) {
        return new MockResponse().setResponseCode(status).setHeader("x-oss-request-id", requestId())
                .setHeader("Content-Type", "application/xml")
                .setBody("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n" + xml);
    }

    private static MockResponse error(int status, String code, String message) {
        String id = requestId();
        return xml(status, "<Error><Code>" + code + "</Code><Message>" + message + "</Message><RequestId>" + id
                + "</RequestId><HostId>localhost</HostId></Error>").setHeader("x-oss-request-id", id);
    }

    private static String requestId() {
        return UUID.randomUUID().toString().replace("-", "").toUpperCase();
    }

    private static byte[] md5(byte[] bytes) {
        try {
            return MessageDigest.getInstance("MD5").digest(bytes);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String md5Hex(byte[] bytes) {
        StringBuilder hex = new StringBuilder();
        for (byte b : md5(bytes)) {
            hex.append(String.format("%02x", b & 0xff));
        }
        return hex.toString();
    }
}
