// Stand-in for the speech-evaluation service the engine talks to: the private TCP protocol
// (start packet with keyed fields, voice packets, stop packet; a response packet for the start and
// one with the result) and the HTTP fallback POST /eval/opus (multipart with the Opus audio); the
// app's own voice engine posts 16-bit PCM with its text to /eval/voice and gets the AI course's
// score form back, its voice kept under /voice/. Plain scorer: the score grows with the seconds of
// voice received (20 ms per Opus frame, or per 320 PCM samples louder than silence), no voice
// scores 0. Runs on loopback; start() returns the ports.
package com.sybelio.stub.speech;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SpeechEvalServer {
    private static ServerSocket tcp;
    private static HttpServer http;
    private static ExecutorService pool;
    /** The number of evaluations answered, for tests. */
    public static volatile int evaluations;

    public static synchronized int[] start() throws IOException {
        if (tcp != null) return new int[]{tcp.getLocalPort(), http.getAddress().getPort()};
        InetAddress lo = InetAddress.getLoopbackAddress();
        pool = Executors.newCachedThreadPool();
        tcp = new ServerSocket(0, 50, lo);
        pool.execute(() -> {
            while (!tcp.isClosed()) {
                try {
                    Socket s = tcp.accept();
                    pool.execute(() -> serve(s));
                } catch (IOException e) {
                    return;
                }
            }
        });
        http = HttpServer.create(new InetSocketAddress(lo, 0), 0);
        http.createContext("/eval/opus", ex -> {
            byte[] body = readAll(ex.getRequestBody());
            int frames = countFramesInMultipart(body);
            byte[] out = result(frames).getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().add("session-id", String.valueOf(ex.getRequestHeaders().getFirst("session-id")));
            ex.sendResponseHeaders(200, out.length);
            ex.getResponseBody().write(out);
            ex.close();
            evaluations++;
        });
        http.createContext("/eval/voice", ex -> {
            byte[] body = readAll(ex.getRequestBody());
            String text = new String(body, StandardCharsets.ISO_8859_1);
            int file = text.indexOf("\r\n\r\n", text.indexOf("filename=\"")) + 4;
            byte[] pcm = java.util.Arrays.copyOfRange(body, file, Math.max(file, text.lastIndexOf("\r\n--")));
            String sample = part(text, "text");
            voices.add(pcm);
            String uri = "http://127.0.0.1:" + http.getAddress().getPort() + "/voice/" + (voices.size() - 1);
            byte[] out = voiceResult(voicedFrames(pcm), sample, uri).getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, out.length);
            ex.getResponseBody().write(out);
            ex.close();
            evaluations++;
        });
        http.createContext("/voice/", ex -> {
            byte[] out = voices.get(Integer.parseInt(ex.getRequestURI().getPath().substring("/voice/".length())));
            ex.sendResponseHeaders(200, out.length);
            ex.getResponseBody().write(out);
            ex.close();
        });
        http.start();
        return new int[]{tcp.getLocalPort(), http.getAddress().getPort()};
    }

    public static synchronized void stop() {
        try {
            if (tcp != null) tcp.close();
        } catch (IOException ignored) {
        }
        if (http != null) http.stop(0);
        if (pool != null) pool.shutdownNow();
        tcp = null;
        http = null;
        pool = null;
    }

    /** The result JSON: the whole score and one line with the standard score. */
    static String result(int frames) {
        int ms = frames * 20;
        int score = ms < 200 ? 0 : Math.min(100, 40 + ms * 15 / 1000);
        return "{\"score\":" + score + ",\"lines\":[{\"score\":" + score + ",\"standardScore\":" + score
                + ",\"begin\":0,\"end\":" + ms + "}]}";
    }

    private static final java.util.List<byte[]> voices = new java.util.concurrent.CopyOnWriteArrayList<>();

    /** 320-sample (20 ms at 16 kHz) windows of 16-bit PCM whose RMS is above 300. */
    static int voicedFrames(byte[] pcm) {
        int frames = 0;
        for (int start = 0; start + 640 <= pcm.length; start += 640) {
            double sum = 0;
            for (int i = start; i < start + 640; i += 2) {
                int v = (short) ((pcm[i] & 0xff) | (pcm[i + 1] << 8));
                sum += (double) v * v;
            }
            if (Math.sqrt(sum / 320) > 300) frames++;
        }
        return frames;
    }

    /** The AI course's score: the whole score, the voice's address and one line scored per word. */
    static String voiceResult(int frames, String sample, String uri) {
        int ms = frames * 20;
        int score = ms < 200 ? 0 : Math.min(100, 40 + ms * 15 / 1000);
        StringBuilder words = new StringBuilder();
        for (String w : sample.trim().split("\\s+")) {
            if (w.isEmpty()) continue;
            words.append(words.length() > 0 ? "," : "").append("{\"text\":\"").append(w.replace("\"", ""))
                    .append("\",\"score\":").append(score / 20.0).append(",\"subwords\":[]}");
        }
        return "{\"score\":" + score + ",\"voiceURI\":\"" + uri + "\",\"error_Code\":0,\"lines\":[{\"score\":" + score
                + ",\"fluency\":" + score + ",\"integrity\":" + score + ",\"pronunciation\":" + score
                + ",\"sample\":\"" + sample.replace("\"", "") + "\",\"begin\":0,\"end\":" + ms + ",\"words\":[" + words + "]}]}";
    }

    /** A multipart form field's value ("" when absent). */
    private static String part(String body, String name) {
        int at = body.indexOf("name=\"" + name + "\"\r\n\r\n");
        if (at < 0) return "";
        int start = at + name.length() + 11;
        return new String(body.substring(start, body.indexOf("\r\n", start)).getBytes(StandardCharsets.ISO_8859_1),
                StandardCharsets.UTF_8);
    }

    private static void serve(Socket s) {
        try (Socket socket = s) {
            DataInputStream in = new DataInputStream(socket.getInputStream());
            OutputStream out = socket.getOutputStream();
            int frames = 0;
            while (true) {
                byte[] head = new byte[8];
                in.readFully(head);
                int command = head[4] & 0xff;
                int length = in.readInt();
                byte[] rest = new byte[length];
                in.readFully(rest);
                if (command == 1) {
                    String requestId = field(rest, 28);
                    out.write(response(0, new int[]{28}, new String[]{"opus:" + requestId + ":stub"}, null));
                } else if (command == 0x11) {
                    frames += countFrames(rest, 4, rest.length - 2);
                } else {
                    out.write(response(0, new int[0], new String[0], result(frames)));
                    evaluations++;
                    return;
                }
                out.flush();
            }
        } catch (IOException ignored) {
        }
    }

    /** The value of a field of a start packet (after the length): count, keys+lengths, values. */
    private static String field(byte[] p, int key) {
        int count = readInt(p, 0);
        int pos = 4 + count * 8;
        for (int i = 0; i < count; i++) {
            int k = p[4 + i * 8];
            int len = readInt(p, 4 + i * 8 + 4);
            if (k == key) {
                byte[] v = new byte[len];
                for (int j = 0; j < len; j++) v[j] = (byte) (p[pos + j] ^ 0x40);
                return new String(v, StandardCharsets.UTF_8);
            }
            pos += len;
        }
        return "";
    }

    /** Opus frames, each led by its 2-byte little-endian length. */
    private static int countFrames(byte[] data, int from, int to) {
        int n = 0;
        int pos = from;
        while (pos + 2 <= to) {
            int len = (data[pos] & 0xff) | ((data[pos + 1] & 0xff) << 8);
            if (pos + 2 + len > to) break;
            pos += 2 + len;
            n++;
        }
        return n;
    }

    private static int countFramesInMultipart(byte[] body) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        int start = text.indexOf("filename=\"opus.bin\"");
        if (start < 0) return 0;
        start = text.indexOf("\r\n\r\n", start) + 4;
        int end = text.lastIndexOf("\r\n--");
        return end > start ? countFrames(body, start, end) : 0;
    }

    /** A response packet: code, body length, then count, keys+lengths, masked values, masked text. */
    private static byte[] response(int code, int[] keys, String[] values, String text) {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        writeInt(body, keys.length);
        byte[][] enc = new byte[keys.length][];
        for (int i = 0; i < keys.length; i++) {
            enc[i] = values[i].getBytes(StandardCharsets.UTF_8);
            for (int j = 0; j < enc[i].length; j++) enc[i][j] ^= 0x40;
            body.write(keys[i]);
            body.write(0);
            body.write(0);
            body.write(0);
            writeInt(body, enc[i].length);
        }
        for (byte[] e : enc) body.write(e, 0, e.length);
        if (text != null) {
            byte[] t = text.getBytes(StandardCharsets.UTF_8);
            for (int j = 0; j < t.length; j++) t[j] ^= 1;
            body.write(t, 0, t.length);
            body.write(1);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        writeInt(out, code);
        writeInt(out, body.size());
        byte[] b = body.toByteArray();
        out.write(b, 0, b.length);
        return out.toByteArray();
    }

    private static void writeInt(ByteArrayOutputStream out, int v) {
        out.write(v >>> 24);
        out.write(v >>> 16);
        out.write(v >>> 8);
        out.write(v);
    }

    private static int readInt(byte[] b, int off) {
        return ((b[off] & 0xff) << 24) | ((b[off + 1] & 0xff) << 16) | ((b[off + 2] & 0xff) << 8) | (b[off + 3] & 0xff);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
