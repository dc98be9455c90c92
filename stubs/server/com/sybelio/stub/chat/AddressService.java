// Stand-in address service and upload store for the chat and live stand-in servers (test source):
// POST / answers {"addressList":["127.0.0.1"],"ip":"127.0.0.1"}; POST /upload stores the
// multipart file and answers {"code":0,"data":{"uri":...}}; GET /files/<name> serves it.
package com.sybelio.stub.chat;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class AddressService {

    private final HttpServer server;
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private final AtomicInteger fileCounter = new AtomicInteger();

    public AddressService() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                String path = exchange.getRequestURI().getPath();
                byte[] request = readAll(exchange.getRequestBody());
                if (path.startsWith("/upload")) {
                    String name = "f" + fileCounter.incrementAndGet();
                    files.put(name, multipartFile(request));
                    reply(exchange, 200, ("{\"code\":0,\"msg\":\"\",\"data\":{\"uri\":\"" + baseUrl() + "/files/" + name + "\"}}").getBytes(StandardCharsets.UTF_8));
                } else if (path.startsWith("/files/")) {
                    byte[] file = files.get(path.substring("/files/".length()));
                    reply(exchange, file == null ? 404 : 200, file == null ? new byte[0] : file);
                } else {
                    reply(exchange, 200, "{\"addressList\":[\"127.0.0.1\"],\"ip\":\"127.0.0.1\"}".getBytes(StandardCharsets.UTF_8));
                }
            }
        });
        server.start();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public byte[] file(String uri) {
        return files.get(uri.substring(uri.lastIndexOf('/') + 1));
    }

    public void stop() {
        server.stop(0);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] chunk = new byte[8192];
        for (int n; (n = in.read(chunk)) != -1; ) {
            out.write(chunk, 0, n);
        }
        return out.toByteArray();
    }

    /** The content of the first part carrying a filename (the whole body when not multipart). */
    private static byte[] multipartFile(byte[] body) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        int part = text.indexOf("filename=");
        if (part < 0) {
            return body;
        }
        int start = text.indexOf("\r\n\r\n", part) + 4;
        String boundary = text.substring(0, text.indexOf("\r\n"));
        int end = text.indexOf("\r\n" + boundary, start);
        byte[] file = new byte[Math.max(0, end - start)];
        System.arraycopy(body, start, file, 0, file.length);
        return file;
    }

    private static void reply(HttpExchange exchange, int code, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(code, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }
}
