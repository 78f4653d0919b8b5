/*
 * Part of the replacement of the school server (a stand-in for the real school server, which can't be had).
 * Plain JDK HttpServer on 127.0.0.1: the API of unnamed/TeacherApi (paths matched case-insensitively,
 * whatever host the app wrote), the file/picture/audio upload, a tiny object store for the file job,
 * the public-IP lookup and the web pages the app opens. Data comes from the seed files (Store).
 */
package schoolserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class SchoolServer {
    /** One endpoint: reads the request, returns the "data" of the envelope (or throws ApiError). */
    interface Handler {
        Object handle(Req r);
    }

    private final HttpServer http;
    private final ExecutorService pool;
    private final Store store;
    private final Map<String, Handler> api = new HashMap<>();
    private final Map<String, Handler> pages = new HashMap<>();

    private SchoolServer(int port, Path dataDir) throws Exception {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        store = new Store(dataDir, "http://127.0.0.1:" + http.getAddress().getPort());
        new MainApi(store).register(api);
        new CampusApi(store).register(api);
        new Pages(store).register(pages);
        http.createContext("/", this::serve);
        pool = Executors.newFixedThreadPool(4);
        http.setExecutor(pool);
        http.start();
    }

    /** Starts on 127.0.0.1:port (0 = any free port) with the seed data of system property school.server.data. */
    public static SchoolServer start(int port) {
        try {
            return new SchoolServer(port, Paths.get(System.getProperty("school.server.data", "stubs/server/data")));
        } catch (Exception e) {
            throw new IllegalStateException("school server stand-in failed to start: " + e, e);
        }
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** "http://127.0.0.1:port", the host every URL this server hands out starts with. */
    public String baseUrl() {
        return store.base;
    }

    public static void main(String[] args) {
        SchoolServer s = start(Integer.getInteger("school.server.port", 8090));
        System.out.println("School server stand-in listening on " + s.baseUrl() + " (data: "
                + System.getProperty("school.server.data", "stubs/server/data") + ")");
    }

    // ---------------------------------------------------------------- dispatch

    private void serve(HttpExchange ex) throws IOException {
        try {
            Req r = new Req(ex);
            String path = r.path;
            if (path.equals("cityjson")) {
                String ip = ex.getRemoteAddress().getAddress().getHostAddress();
                send(ex, 200, "application/javascript; charset=utf-8",
                        ("var returnCitySN = {\"cip\": \"" + ip + "\", \"cid\": \"00\", \"cname\": \"本机\"};").getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("oss/")) {
                objectStore(ex, r);
            } else if (path.startsWith("files/")) {
                file(ex, path);
            } else if (r.method.equals("POST") && (path.startsWith("api/upload") || path.matches(".*upload(file|image|audio|pic)"))) {
                json(ex, upload(r));
            } else if (api.containsKey(path)) {
                Object data;
                synchronized (store) {
                    data = api.get(path).handle(r);
                }
                json(ex, envelope(true, r.message, data));
            } else if (pages.containsKey(path)) {
                String html;
                int code = 200;
                synchronized (store) {
                    try {
                        html = (String) pages.get(path).handle(r);
                    } catch (ApiError e) {
                        html = Pages.page("无法显示", "<p>" + Pages.esc(e.getMessage()) + "</p>");
                        code = 404;
                    }
                }
                send(ex, code, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 404, "application/json; charset=utf-8", Store.GSON.toJson(envelope(false, "接口不存在：/" + path, null)).getBytes(StandardCharsets.UTF_8));
            }
        } catch (ApiError e) {
            json(ex, envelope(false, e.getMessage(), null));
        } catch (RuntimeException e) {
            e.printStackTrace();
            json(ex, envelope(false, "服务器错误：" + e, null));
        } finally {
            ex.close();
        }
    }

    /** The wrapper every API answer comes in: both spellings the app's response classes read. */
    static Map<String, Object> envelope(boolean ok, String message, Object data) {
        String msg = message != null ? message : ok ? "成功" : "失败";
        Map<String, Object> m = new java.util.LinkedHashMap<>();
        m.put("code", ok ? 0 : 1);
        m.put("errorId", ok ? 0 : 1);
        m.put("success", ok);
        m.put("isSuccess", ok);
        m.put("msg", msg);
        m.put("message", msg);
        m.put("data", Store.tree(data));
        return m;
    }

    private static void json(HttpExchange ex, Object body) throws IOException {
        send(ex, 200, "application/json; charset=utf-8", Store.GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        boolean head = ex.getRequestMethod().equalsIgnoreCase("HEAD");
        ex.sendResponseHeaders(code, head ? -1 : body.length == 0 ? -1 : body.length);
        if (!head && body.length > 0) try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    // ---------------------------------------------------------------- files, upload, object store

    private void file(HttpExchange ex, String path) throws IOException {
        byte[] bytes;
        String type;
        synchronized (store) {
            bytes = store.blobs.get(path);
            type = store.blobTypes.get(path);
        }
        String name = path.substring("files/".length());
        Path onDisk = store.dataDir.resolve("files").resolve(name).normalize();
        if (bytes == null && !name.contains("..") && Files.isRegularFile(onDisk)) {
            bytes = Files.readAllBytes(onDisk);
            type = Files.probeContentType(onDisk);
        }
        if (bytes == null) send(ex, 404, "text/plain; charset=utf-8", ("no such file: " + name).getBytes(StandardCharsets.UTF_8));
        else send(ex, 200, type != null ? type : guessType(name), bytes);
    }

    /** The upload reply the app parses as UploadPic{errorId, message, isSuccess, data = URL}. */
    private Map<String, Object> upload(Req r) {
        Part part = r.parts.isEmpty() ? null : r.parts.get(0);
        byte[] bytes = part != null ? part.bytes : r.body;
        if (bytes == null || bytes.length == 0) return envelope(false, "上传内容为空", null);
        String type = part != null ? part.type : r.contentType;
        String ext = part != null && part.filename.contains(".") ? part.filename.substring(part.filename.lastIndexOf('.')) : extFor(type);
        String key;
        synchronized (store) {
            key = "files/up" + (store.blobs.size() + 1) + "-" + Long.toString(System.nanoTime() % 1_000_000L, 36) + ext;
            store.blobs.put(key, bytes);
            store.blobTypes.put(key, type != null && !type.isEmpty() ? type : guessType(ext));
        }
        return envelope(true, "上传成功", store.base + "/" + key);
    }

    /** PUT /oss/bucket/key stores the body, GET/HEAD serves it back, DELETE drops it. */
    private void objectStore(HttpExchange ex, Req r) throws IOException {
        String key = "oss/" + ex.getRequestURI().getRawPath().replaceFirst("(?i)^/oss/", "");
        byte[] bytes;
        synchronized (store) {
            switch (r.method) {
                case "PUT":
                case "POST":
                    store.blobs.put(key, r.body);
                    store.blobTypes.put(key, r.contentType != null ? r.contentType : guessType(key));
                    ex.getResponseHeaders().set("ETag", "\"" + Store.md5(new String(r.body, StandardCharsets.ISO_8859_1)) + "\"");
                    send(ex, 200, "text/plain", new byte[0]);
                    return;
                case "DELETE":
                    store.blobs.remove(key);
                    send(ex, 204, "text/plain", new byte[0]);
                    return;
                default:
                    bytes = store.blobs.get(key);
            }
        }
        if (bytes == null) send(ex, 404, "text/plain", "NoSuchKey".getBytes(StandardCharsets.UTF_8));
        else send(ex, 200, store.blobTypes.getOrDefault(key, guessType(key)), bytes);
    }

    static String guessType(String name) {
        String n = name.toLowerCase(Locale.ROOT);
        if (n.endsWith(".png")) return "image/png";
        if (n.endsWith(".jpg") || n.endsWith(".jpeg")) return "image/jpeg";
        if (n.endsWith(".mp3")) return "audio/mpeg";
        if (n.endsWith(".acc") || n.endsWith(".aac")) return "audio/aac";
        if (n.endsWith(".mp4")) return "video/mp4";
        if (n.endsWith(".txt")) return "text/plain; charset=utf-8";
        if (n.endsWith(".apk")) return "application/vnd.android.package-archive";
        return "application/octet-stream";
    }

    static String extFor(String type) {
        if (type == null) return ".bin";
        if (type.contains("png")) return ".png";
        if (type.contains("jpeg") || type.contains("jpg") || type.startsWith("image/")) return ".jpg";
        if (type.startsWith("audio/")) return ".acc";
        if (type.startsWith("video/")) return ".mp4";
        return ".bin";
    }

    // ---------------------------------------------------------------- request

    /** One uploaded part of a multipart body. */
    static final class Part {
        String name = "", filename = "", type;
        byte[] bytes;
    }

    /** A request: lower-case path without slashes at the ends, parameters of query and form body by lower-case name. */
    static final class Req {
        final String method, path, contentType;
        final Map<String, String> params = new HashMap<>();
        final List<Part> parts = new ArrayList<>();
        byte[] body = new byte[0];
        /** Message for the envelope; handlers that save set it. */
        String message;

        Req(HttpExchange ex) throws IOException {
            method = ex.getRequestMethod().toUpperCase(Locale.ROOT);
            path = ex.getRequestURI().getPath().replaceAll("^/+|/+$", "").toLowerCase(Locale.ROOT);
            contentType = ex.getRequestHeaders().getFirst("Content-Type");
            parseForm(ex.getRequestURI().getRawQuery());
            body = ex.getRequestBody().readAllBytes();
            String ct = contentType == null ? "" : contentType.toLowerCase(Locale.ROOT);
            if (ct.startsWith("application/x-www-form-urlencoded")) parseForm(new String(body, StandardCharsets.UTF_8));
            else if (ct.startsWith("multipart/")) parseMultipart(contentType.replaceFirst("(?i).*boundary=\"?([^\";]+)\"?.*", "$1"));
        }

        private void parseForm(String raw) {
            if (raw == null || raw.isEmpty()) return;
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
                params.put(URLDecoder.decode(k, StandardCharsets.UTF_8).toLowerCase(Locale.ROOT), URLDecoder.decode(v, StandardCharsets.UTF_8));
            }
        }

        private void parseMultipart(String boundary) {
            byte[] sep = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            int pos = indexOf(body, sep, 0);
            while (pos >= 0) {
                int start = pos + sep.length;
                if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
                int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
                int next = indexOf(body, sep, headEnd < 0 ? start : headEnd);
                if (headEnd < 0 || next < 0) break;
                String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
                Part p = new Part();
                int end = next - 2 >= headEnd + 4 ? next - 2 : next;
                p.bytes = java.util.Arrays.copyOfRange(body, headEnd + 4, end);
                for (String line : head.split("\r\n")) {
                    String l = line.toLowerCase(Locale.ROOT);
                    if (l.startsWith("content-type:")) p.type = line.substring(13).trim();
                    if (l.startsWith("content-disposition:")) {
                        p.name = line.replaceFirst("(?i).*[; ]name=\"([^\"]*)\".*", "$1");
                        if (l.contains("filename=")) p.filename = line.replaceFirst("(?i).*filename=\"([^\"]*)\".*", "$1");
                    }
                }
                if (p.filename.isEmpty() && p.type == null) params.put(p.name.toLowerCase(Locale.ROOT), new String(p.bytes, StandardCharsets.UTF_8));
                else parts.add(p);
                pos = next;
            }
        }

        private static int indexOf(byte[] data, byte[] pat, int from) {
            outer:
            for (int k = Math.max(from, 0); k <= data.length - pat.length; k++) {
                for (int j = 0; j < pat.length; j++) if (data[k + j] != pat[j]) continue outer;
                return k;
            }
            return -1;
        }

        /** A parameter, or null when it was not sent. */
        String str(String name) {
            return params.get(name.toLowerCase(Locale.ROOT));
        }

        /** A parameter that must be present and not empty. */
        String need(String name) {
            String v = str(name);
            if (v == null || v.trim().isEmpty()) throw new ApiError("缺少参数 " + name);
            return v.trim();
        }

        Integer integer(String name) {
            String v = str(name);
            if (v == null || v.trim().isEmpty() || v.equals("null")) return null;
            try {
                return (int) Double.parseDouble(v.trim());
            } catch (NumberFormatException e) {
                throw new ApiError("参数 " + name + " 不是数字：" + v);
            }
        }

        int integer(String name, int orElse) {
            Integer v = integer(name);
            return v == null ? orElse : v;
        }

        int needInt(String name) {
            need(name);
            return integer(name);
        }

        /** A text the app URL-encoded itself before Retrofit encoded it again. */
        String twiceEncoded(String name) {
            String v = need(name);
            return v.contains("%") ? URLDecoder.decode(v, StandardCharsets.UTF_8) : v;
        }
    }

    /** A refused request: answered with success false and this message, as the app's screens expect. */
    static final class ApiError extends RuntimeException {
        ApiError(String message) {
            super(message);
        }
    }
}
