/*
 * Stand-in for the app's server (trainerapi/web/index.php/, see /work/shared/CONTRACT.md), for the
 * Qiniu form-upload server and file host, and for the RongCloud IM server. It does the real work in
 * memory, starting from seed.json; SMS codes are printed to the console instead of being sent.
 * Standalone (after mvn -q -o -B test-compile): java -cp target/test-classes:$HOME/.m2/repository/com/google/code/gson/gson/2.8.9/gson-2.8.9.jar com.ralvivan.stubserver.StubServer [port, default 8090]
 */
package com.ralvivan.stubserver;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class StubServer {
    static final String BASE = "/trainerapi/web/index.php/";
    /** Path of the stored files under url(); qi_niu_domain = url() + FILES. */
    static final String FILES = "qiniu/";
    private static final String ACCESS_KEY = "stubAccessKey", SECRET_KEY = "stubSecretKey", BUCKET = "driverschool";

    private final HttpServer http;
    private final ExecutorService pool;
    private final Gson gson = new Gson();
    final Api api;
    private final Map<String, byte[]> files = new HashMap<>();
    /** Upload tokens issued -> deadline (unix seconds). */
    private final Map<String, Long> upTokens = new HashMap<>();

    /** Starts a server with fresh seed state on the port (0 = a free one). */
    public static StubServer start(int port) {
        try {
            StubServer s = new StubServer(port);
            s.http.start();
            return s;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private StubServer(int port) throws IOException {
        Db db = Db.load();
        api = new Api(this, db);
        for (Map.Entry<String, String> e : db.images.entrySet()) files.put(e.getKey(), png(Integer.parseInt(e.getValue(), 16)));
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::handle);
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /** The last SMS code issued for the mobile, or null. */
    public synchronized String lastCode(String mobile) {
        return api.codes.get(mobile);
    }

    /** The trainee side sends an IM message to the coach. */
    public synchronized void traineeSays(int traineeId, int coachId, String text) {
        api.say(traineeId, coachId, text);
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8090);
        System.out.println("stub server at " + s.url() + " (coach 13800000001 / 123456)");
    }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        try {
            if (path.startsWith(BASE)) {
                Map<String, String> p = params(ex);
                Object r;
                synchronized (this) {
                    r = api.call(path.substring(BASE.length()), p);
                }
                if (r == null) send(ex, 404, "{\"status\":-1,\"message\":\"no such api\"}", "application/json");
                else send(ex, 200, gson.toJson(r), "application/json");
            } else if (path.equals("/") && "POST".equals(ex.getRequestMethod())) {
                upload(ex);
            } else if (path.startsWith("/" + FILES)) {
                byte[] b;
                synchronized (this) {
                    b = files.get(path.substring(FILES.length() + 1));
                }
                if (b == null) send(ex, 404, "{\"error\":\"no such file\"}", "application/json");
                else send(ex, 200, b, type(b));
            } else {
                send(ex, 404, "{\"error\":\"not found\"}", "application/json");
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, gson.toJson(Api.m("error", String.valueOf(e))), "application/json");
        }
    }

    private static Map<String, String> params(HttpExchange ex) throws IOException {
        Map<String, String> p = new HashMap<>();
        decode(ex.getRequestURI().getRawQuery(), p);
        String ct = ex.getRequestHeaders().getFirst("Content-Type");
        if (ct != null && ct.startsWith("application/x-www-form-urlencoded")) decode(new String(read(ex.getRequestBody()), StandardCharsets.UTF_8), p);
        return p;
    }

    private static void decode(String s, Map<String, String> p) throws IOException {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            if (i < 0) p.put(URLDecoder.decode(kv, "UTF-8"), "");
            else p.put(URLDecoder.decode(kv.substring(0, i), "UTF-8"), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
        }
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int code, String body, String type) throws IOException {
        send(ex, code, body.getBytes(StandardCharsets.UTF_8), type + "; charset=utf-8");
    }

    private static void send(HttpExchange ex, int code, byte[] body, String type) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static String type(byte[] b) {
        // The content type is guessed from the first bytes: only PNG and JPEG are recognised, and
        // anything else is sent as octet-stream. Qiniu instead serves each file with the MIME type
        // it recorded for it at upload.
        if (b.length > 3 && b[0] == (byte) 0x89 && b[1] == 'P') return "image/png";
        if (b.length > 2 && b[0] == (byte) 0xFF && b[1] == (byte) 0xD8) return "image/jpeg";
        return "application/octet-stream";
    }

    // ---- Qiniu ----

    /** A Qiniu upload token: accessKey:urlsafe-b64(hmac-sha1(policy)):urlsafe-b64(policy json). */
    synchronized String issueUpToken() {
        long deadline = System.currentTimeMillis() / 1000 + 24 * 3600;
        String policy = b64(("{\"scope\":\"" + BUCKET + "\",\"deadline\":" + deadline + "}").getBytes(StandardCharsets.UTF_8));
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(SECRET_KEY.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            String token = ACCESS_KEY + ":" + b64(mac.doFinal(policy.getBytes(StandardCharsets.UTF_8))) + ":" + policy;
            upTokens.put(token, deadline);
            return token;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String b64(byte[] b) {
        return Base64.getUrlEncoder().encodeToString(b);
    }

    /** Form upload as Qiniu takes it: multipart token, key, file (and crc32). */
    private void upload(HttpExchange ex) throws IOException {
        String ct = ex.getRequestHeaders().getFirst("Content-Type");
        Matcher bm = Pattern.compile("boundary=\"?([^\";]+)").matcher(ct == null ? "" : ct);
        if (!bm.find()) {
            qiniuReply(ex, 400, "{\"error\":\"not multipart\"}");
            return;
        }
        Map<String, byte[]> parts = multipart(read(ex.getRequestBody()), bm.group(1));
        String token = parts.containsKey("token") ? new String(parts.get("token"), StandardCharsets.UTF_8) : "";
        byte[] file = parts.get("file");
        int code;
        String body;
        synchronized (this) {
            // Qiniu verifies the token's HMAC-SHA1 signature with the account's secret key. This
            // server only looks the token up among the ones issueUpToken handed out, so it rejects
            // a correctly signed token it did not issue, and it never checks the signature or the
            // policy's scope.
            Long deadline = upTokens.get(token);
            if (deadline == null) {
                code = 401;
                body = "{\"error\":\"bad token\"}";
            } else if (deadline < System.currentTimeMillis() / 1000) {
                code = 401;
                body = "{\"error\":\"expired token\"}";
            } else if (file == null) {
                code = 400;
                body = "{\"error\":\"file is not specified in multipart\"}";
            } else {
                CRC32 crc = new CRC32();
                crc.update(file);
                String hash = etag(file);
                String key = parts.containsKey("key") ? new String(parts.get("key"), StandardCharsets.UTF_8) : hash;
                if (parts.containsKey("crc32") && !new String(parts.get("crc32"), StandardCharsets.UTF_8).trim().equals("" + crc.getValue())) {
                    code = 406;
                    body = "{\"error\":\"crc32 not match\"}";
                } else if (files.containsKey(key)) {
                    code = 614;
                    body = "{\"error\":\"file exists\"}";
                } else {
                    files.put(key, file);
                    code = 200;
                    body = gson.toJson(Api.m("hash", hash, "key", key));
                }
            }
        }
        qiniuReply(ex, code, body);
    }

    private static void qiniuReply(HttpExchange ex, int code, String body) throws IOException {
        ex.getResponseHeaders().set("X-Reqid", UUID.randomUUID().toString().replace("-", "").substring(0, 16));
        ex.getResponseHeaders().set("X-Log", "stub-up");
        send(ex, code, body, "application/json");
    }

    private static Map<String, byte[]> multipart(byte[] body, String boundary) {
        Map<String, byte[]> parts = new HashMap<>();
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] next = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 >= body.length || (body[start] == '-' && body[start + 1] == '-')) break;
            int hdrEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int end = hdrEnd < 0 ? -1 : indexOf(body, next, hdrEnd + 4);
            if (end < 0) break;
            Matcher nm = Pattern.compile("(?:^|[;\\s])name=\"([^\"]*)\"").matcher(new String(body, start, hdrEnd - start, StandardCharsets.UTF_8));
            if (nm.find()) parts.put(nm.group(1), Arrays.copyOfRange(body, hdrEnd + 4, end));
            pos = end + 2;
        }
        return parts;
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
            return i;
        }
        return -1;
    }

    /** Qiniu's etag: urlsafe-b64(0x16 + sha1) up to 4 MB, else 0x96 + sha1 of the 4 MB block sha1s. */
    static String etag(byte[] data) {
        try {
            int block = 4 << 20;
            if (data.length <= block) {
                byte[] sha = MessageDigest.getInstance("SHA-1").digest(data);
                byte[] r = new byte[21];
                r[0] = 0x16;
                System.arraycopy(sha, 0, r, 1, 20);
                return b64(r);
            }
            MessageDigest all = MessageDigest.getInstance("SHA-1");
            for (int i = 0; i < data.length; i += block) {
                MessageDigest one = MessageDigest.getInstance("SHA-1");
                one.update(data, i, Math.min(block, data.length - i));
                all.update(one.digest());
            }
            byte[] r = new byte[21];
            r[0] = (byte) 0x96;
            System.arraycopy(all.digest(), 0, r, 1, 20);
            return b64(r);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** A 48x48 PNG of one colour. */
    static byte[] png(int rgb) {
        int w = 48;
        byte[] raw = new byte[w * (1 + 3 * w)];
        for (int y = 0; y < w; y++) {
            for (int x = 0; x < w; x++) {
                int o = y * (1 + 3 * w) + 1 + 3 * x;
                raw[o] = (byte) (rgb >> 16);
                raw[o + 1] = (byte) (rgb >> 8);
                raw[o + 2] = (byte) rgb;
            }
        }
        Deflater d = new Deflater();
        d.setInput(raw);
        d.finish();
        byte[] buf = new byte[raw.length + 64];
        byte[] z = Arrays.copyOf(buf, d.deflate(buf));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'}, 0, 8);
        chunk(out, "IHDR", new byte[]{0, 0, 0, (byte) w, 0, 0, 0, (byte) w, 8, 2, 0, 0, 0});
        chunk(out, "IDAT", z);
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] t = type.getBytes(StandardCharsets.ISO_8859_1);
        int n = data.length;
        out.write(new byte[]{(byte) (n >> 24), (byte) (n >> 16), (byte) (n >> 8), (byte) n}, 0, 4);
        out.write(t, 0, 4);
        out.write(data, 0, n);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        long c = crc.getValue();
        out.write(new byte[]{(byte) (c >> 24), (byte) (c >> 16), (byte) (c >> 8), (byte) c}, 0, 4);
    }
}
