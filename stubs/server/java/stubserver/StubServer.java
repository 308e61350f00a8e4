/*
 * The app's backend stand-in (stubs/server): the server the app calls can't be had, so this small
 * HTTP server on 127.0.0.1 answers the app's calls (Backend) for tests and the start runner; as
 * the HTTP proxy to Qiniu's upload host it stands in for that storage too. Not part of the app.
 *
 *   StubServer server = StubServer.start();   // a free port
 *   server.origin();                          // "http://127.0.0.1:PORT", for the app's hosts
 *   server.smsCode("13800000000");            // the SMS code last sent to that phone
 *   server.release(11, "新版本", url);          // a newer version of the app (versionCode 10) is out
 *   server.answerFeedback("13800000000", "…"); // the customer service replies (also answerSuggestion)
 *   server.shares("13800000000");             // the shares the user made and how they ended
 *   server.placeOrder("13800000000", 602);    // that user orders a coupon's product, paid at the shop: its coupon code
 *   server.lifts("13800000000");              // the lift floors the user applied for
 *   server.claims("13800000000");             // the identities the user claimed
 *   server.stop();
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class StubServer {

    private final HttpServer http;
    private final ServerSocket front;
    private final Backend backend;

    private StubServer(HttpServer http, ServerSocket front, Backend backend) {
        this.http = http;
        this.front = front;
        this.backend = backend;
    }

    /** Starts a stand-in with fresh state from the seed data, on 127.0.0.1 at a free port. */
    public static StubServer start() throws IOException {
        Backend backend;
        try (Reader seed = new InputStreamReader(StubServer.class.getResourceAsStream("seed.json"), StandardCharsets.UTF_8)) {
            backend = new Backend(new JsonParser().parse(seed).getAsJsonObject());
        }
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        StubServer server = new StubServer(http, new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1")), backend);
        backend.origin = server.origin();
        http.createContext("/", server::handle);
        http.start();
        Thread door = new Thread(server::frontDoor, "stubs/server front door");
        door.setDaemon(true);
        door.start();
        return server;
    }

    public int port() {
        return front.getLocalPort();
    }

    /** The origin to point the app's hosts at, with no trailing slash. */
    public String origin() {
        return "http://127.0.0.1:" + port();
    }

    /** The SMS code last sent to this phone and not yet used, as its owner reads it; else null. */
    public String smsCode(String phone) {
        return backend.smsCode(phone);
    }

    /** Releases a newer version of the app, which the app's version check then finds. */
    public void release(int versionCode, String content, String downLoadUrl) {
        backend.release(versionCode, content, downLoadUrl);
    }

    /** The community's customer service answers the user's feedback conversation (a message tells him). */
    public void answerFeedback(String phone, String reply) {
        backend.answerFeedback(phone, reply);
    }

    /** The community's customer service answers the user's latest suggestion (a message tells him). */
    public void answerSuggestion(String phone, String reply) {
        backend.answerSuggestion(phone, reply);
    }

    /** The shares this phone's user made (shareId, platformId, sceneId, ..., flag once reported). */
    public JsonArray shares(String phone) {
        return backend.sharesOf(phone);
    }

    /** The user of the phone orders the coupon's product, to be paid at the shop; the order's coupon code. */
    public String placeOrder(String phone, int aroundCouponId) {
        return backend.placeOrder(phone, aroundCouponId);
    }

    /** The lift floors this phone's user applied for (unitId, buildingCode, floor, status 2 = waiting). */
    public JsonArray lifts(String phone) {
        return backend.liftsOf(phone);
    }

    /** The identities this phone's user claimed (realName, idCard, the pictures' URLs, status 1 = waiting). */
    public JsonArray claims(String phone) {
        return backend.claimsOf(phone);
    }

    public void stop() {
        http.stop(0);
        try {
            front.close();
        } catch (IOException e) {
            // closed already
        }
    }

    /**
     * The app's client leaves "{" and "}" raw in some queries (OkHttp 2 doesn't escape them,
     * reactnative.network.SignInterceptor decodes its URLs), which the JDK's server refuses in a
     * request line: the app's connections come in here, and their requests go on to that server
     * with those two escaped.
     */
    private void frontDoor() {
        while (!front.isClosed()) {
            try {
                Socket client = front.accept();
                Socket inner = new Socket("127.0.0.1", http.getAddress().getPort());
                pipe(inner.getInputStream(), client, false);
                pipe(client.getInputStream(), inner, true);
            } catch (IOException e) {
                // stopped
            }
        }
    }

    /** Copies a stream to the socket on a thread of its own, as requests (line, headers, body) or as it is. */
    private static void pipe(InputStream from, Socket to, boolean requests) {
        Thread copy = new Thread(() -> {
            try (Socket socket = to; InputStream in = new BufferedInputStream(from);
                 OutputStream out = new BufferedOutputStream(socket.getOutputStream())) {
                byte[] buffer = new byte[8192];
                for (int n; !requests && (n = in.read(buffer)) > 0; out.flush()) {
                    out.write(buffer, 0, n);
                }
                for (String line; requests && !(line = line(in)).isEmpty(); out.flush()) {
                    out.write(line.replace("{", "%7B").replace("}", "%7D").getBytes(StandardCharsets.ISO_8859_1));
                    int length = 0;
                    while (!(line = line(in)).isEmpty() && !line.equals("\r\n")) {
                        out.write(line.getBytes(StandardCharsets.ISO_8859_1));
                        length = line.toLowerCase().startsWith("content-length:") ? Integer.parseInt(line.substring(15).trim()) : length;
                    }
                    out.write(line.getBytes(StandardCharsets.ISO_8859_1));
                    for (; length > 0; length--) {
                        out.write(in.read());
                    }
                }
            } catch (IOException e) {
                // the other side closed
            }
        });
        copy.setDaemon(true);
        copy.start();
    }

    private static String line(InputStream in) throws IOException {
        StringBuilder line = new StringBuilder();
        for (int c; line.indexOf("\n") < 0 && (c = in.read()) != -1; ) {
            line.append((char) c);
        }
        return line.toString();
    }

    /**
     * The app's calls: always HTTP 200 with a JSON body, errors told in the body, as the client
     * expects. A stored file is answered as itself; a request in proxy form goes to the storage.
     */
    private void handle(HttpExchange exchange) throws IOException {
        if (exchange.getRequestURI().getHost() != null) {
            store(exchange);
            return;
        }
        byte[] file = backend.file(exchange.getRequestURI().getRawPath());
        if (file != null) {
            send(exchange, 200, URLConnection.guessContentTypeFromStream(new ByteArrayInputStream(file)), file);
            return;
        }
        JsonElement answer;
        try {
            Map<String, String> params = parse(exchange.getRequestURI().getRawQuery());
            String body = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8).trim();
            if (body.startsWith("{")) {
                for (Map.Entry<String, JsonElement> field : new JsonParser().parse(body).getAsJsonObject().entrySet()) {
                    JsonElement value = field.getValue();
                    if (!value.isJsonNull()) {
                        params.put(field.getKey(), value.isJsonPrimitive() ? value.getAsString() : value.toString());
                    }
                }
            } else {
                params.putAll(parse(body));
            }
            params.put("remoteAddress", exchange.getRemoteAddress().getAddress().getHostAddress());
            answer = backend.answer(exchange.getRequestURI().getRawPath().replaceAll("/+", "/"), params);
        } catch (RuntimeException e) {
            e.printStackTrace();
            answer = Backend.envelope("500", e.toString(), null);
        }
        // A web page the app opens in a WebView is answered as its HTML.
        boolean page = answer.isJsonPrimitive();
        byte[] bytes = (page ? answer.getAsString() : answer.toString()).getBytes(StandardCharsets.UTF_8);
        send(exchange, 200, (page ? "text/html" : "application/json") + "; charset=UTF-8", bytes);
    }

    private static void send(HttpExchange exchange, int status, String contentType, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /**
     * A request in proxy form (an absolute URI): Qiniu's upload host, which the runs and tests reach
     * through this machine as the HTTP proxy (http.proxyHost, http.proxyPort). The storage's form
     * upload is a multipart POST; it answers in HTTP statuses, with the request id that marks a
     * storage answer for the SDK.
     */
    private void store(HttpExchange exchange) throws IOException {
        JsonObject answer;
        int status = 200;
        try {
            if (!Backend.UPLOAD_HOST.equals(exchange.getRequestURI().getHost())) {
                throw new Backend.Refusal("404", "no host " + exchange.getRequestURI().getHost());
            }
            Map<String, String> fields = new HashMap<>();
            String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
            String boundary = "--" + type.substring(type.indexOf("boundary=") + 9);
            for (String part : new String(readAll(exchange.getRequestBody()), StandardCharsets.ISO_8859_1).split(Pattern.quote(boundary))) {
                Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(part);
                int value = part.indexOf("\r\n\r\n") + 4;
                if (value > 3 && name.find() && name.start() < value) {
                    fields.put(name.group(1), part.substring(value, part.length() - 2));
                }
            }
            answer = backend.store(fields);
        } catch (Backend.Refusal r) {
            status = Integer.parseInt(r.code);
            answer = new JsonObject();
            answer.addProperty("error", r.getMessage());
        }
        exchange.getResponseHeaders().set("X-Reqid", UUID.randomUUID().toString());
        send(exchange, status, "application/json", answer.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static Map<String, String> parse(String query) {
        Map<String, String> params = new HashMap<>();
        if (query == null || query.isEmpty()) return params;
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                params.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
            } catch (IllegalArgumentException | IOException e) {
                params.put(key, value);
            }
        }
        return params;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
