// Stand-in for the app's own backend (base URL http://app.arts-academy.example/api/, not to be had):
// the HTTP plumbing. It serves the paths of IApi and ITeacherApi under /api/ and the stored files under
// /files/, and wraps each answer in the {"code","status","message","data"} shape ResponseData reads.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class StubServer {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final HttpServer http;
    private final ExecutorService pool = Executors.newFixedThreadPool(8);
    private final Store store;

    private StubServer(int port, String seedPath) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        store = new Store(seedPath, http.getAddress().getPort());
        http.createContext("/api/", this::api);
        http.createContext("/files/", this::files);
        http.setExecutor(pool);
        http.start();
    }

    public static void main(String[] args) throws IOException {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8088, args.length > 1 ? args[1] : "stubs/server/seed.json");
        System.out.println("[stubserver] listening on http://127.0.0.1:" + s.port() + "/api/");
    }

    /** port 0 picks a free port. */
    public static StubServer start(int port, String seedPath) throws IOException {
        return new StubServer(port, seedPath);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** The last SMS code issued for the phone (null if none was issued). */
    public String lastCode(String phone) {
        return store.lastCode(phone);
    }

    /** The live statuses recorded (live/saveLiveRecord) for the phone's user in the session, oldest first. */
    public List<Integer> watchStatuses(String phone, int sessionId) {
        return store.watchStatuses(phone, sessionId);
    }

    /** A request as the handlers see it. */
    static final class Req {
        final String method, path, token;
        final Map<String, String> query = new LinkedHashMap<>();
        final Map<String, Part> parts = new LinkedHashMap<>();
        JsonElement json;
        Store.User user;

        Req(String method, String path, String token) {
            this.method = method;
            this.path = path;
            this.token = token;
        }

        String q(String name) {
            String v = query.get(name);
            if (v == null && parts.containsKey(name)) v = new String(parts.get(name).data, StandardCharsets.UTF_8);
            return v == null || v.isEmpty() ? null : v;
        }

        Integer qi(String name) {
            String v = q(name);
            if (v == null) return null;
            try {
                return Integer.valueOf(v.trim());
            } catch (NumberFormatException e) {
                throw new Refused("参数" + name + "格式错误");
            }
        }
    }

    static final class Part {
        String filename, contentType;
        byte[] data;
    }

    /** A request the server turns down: answered with status 0 and the message. */
    static final class Refused extends RuntimeException {
        Refused(String message) {
            super(message);
        }
    }

    /** No valid token on a path that needs a user: answered with HTTP 405. */
    static final class NeedLogin extends RuntimeException {
    }

    private void api(HttpExchange ex) throws IOException {
        try {
            String raw = ex.getRequestURI().getRawQuery();
            Req r = new Req(ex.getRequestMethod(), ex.getRequestURI().getPath().substring("/api/".length()), ex.getRequestHeaders().getFirst("token"));
            if (raw != null) parseForm(raw, r.query);
            byte[] body = readAll(ex.getRequestBody());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (body.length > 0) {
                if (type != null && type.startsWith("multipart/")) parseMultipart(body, type, r.parts);
                else if (type != null && type.startsWith("application/x-www-form-urlencoded")) parseForm(new String(body, StandardCharsets.UTF_8), r.query);
                else r.json = GSON.fromJson(new String(body, StandardCharsets.UTF_8), JsonElement.class);
            }
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("code", 200);
            try {
                Object data = store.handle(r);
                answer.put("status", 1);
                answer.put("message", "操作成功");
                answer.put("data", data);
            } catch (Refused e) {
                answer.put("status", 0);
                answer.put("message", e.getMessage());
            }
            send(ex, 200, "application/json; charset=utf-8", GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
        } catch (NeedLogin e) {
            send(ex, 405, "application/json; charset=utf-8", "{\"code\":405,\"status\":0,\"message\":\"用户登录失效\"}".getBytes(StandardCharsets.UTF_8));
        } catch (Store.NotFound e) {
            send(ex, 404, "application/json; charset=utf-8", "{\"code\":404,\"status\":0,\"message\":\"not found\"}".getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "application/json; charset=utf-8", ("{\"code\":500,\"status\":0,\"message\":" + GSON.toJson(String.valueOf(e)) + "}").getBytes(StandardCharsets.UTF_8));
        }
    }

    private void files(HttpExchange ex) throws IOException {
        String name = ex.getRequestURI().getPath().substring("/files/".length());
        byte[] data = "GET".equals(ex.getRequestMethod()) ? store.readFile(name) : null;
        if (data == null) send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        else send(ex, 200, Store.contentType(name), data);
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    private static void parseForm(String raw, Map<String, String> into) {
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    /** multipart/form-data as okhttp's MultipartBody writes it. */
    private static void parseMultipart(byte[] body, String type, Map<String, Part> into) {
        String boundary = null;
        for (String p : type.split(";")) {
            p = p.trim();
            if (p.startsWith("boundary=")) boundary = p.substring(9).replace("\"", "");
        }
        if (boundary == null) throw new Refused("multipart 缺少 boundary");
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2; // CRLF after the delimiter
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(body, delim, headEnd);
            if (headEnd < 0 || next < 0) break;
            Part part = new Part();
            String name = null;
            for (String line : new String(body, start, headEnd - start, StandardCharsets.UTF_8).split("\r\n")) {
                String lower = line.toLowerCase();
                if (lower.startsWith("content-disposition:")) {
                    name = attr(line, "name");
                    part.filename = attr(line, "filename");
                } else if (lower.startsWith("content-type:")) {
                    part.contentType = line.substring(13).trim();
                }
            }
            int dataEnd = next - 2; // CRLF before the next delimiter
            part.data = java.util.Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, dataEnd));
            if (name != null) into.put(name, part);
            pos = next;
        }
    }

    private static String attr(String header, String key) {
        for (String p : header.split(";")) {
            p = p.trim();
            if (p.startsWith(key + "=")) return p.substring(key.length() + 1).replace("\"", "");
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] pat, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pat.length; i++) {
            for (int j = 0; j < pat.length; j++) if (data[i + j] != pat[j]) continue outer;
            return i;
        }
        return -1;
    }
}
