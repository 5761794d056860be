// Stand-in for the app's PHP backend, which can't be had: a small HTTP server on 127.0.0.1 that
// the JVM's proxy settings point every http and https URL at. It answers CONNECT with TLS from a
// certificate for *.example, routes on the last part of the path, and does the real work on the
// in-memory tables of Db. Endpoints register themselves by that last part and answer only over
// TLS; any other path is a file: an uploaded one by its name, else a small plain placeholder.
package stubserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.Base64;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

public class StubServer {

    /** What an endpoint is given: the path and the query and form values, decoded. */
    public static class Request {
        public final String path;
        public final Map<String, String> params;

        Request(String path, Map<String, String> params) {
            this.path = path;
            this.params = params;
        }

        /** The value sent under the key, or "" when there is none. */
        public String get(String key) {
            String value = params.get(key);
            return value == null ? "" : value;
        }

        /** The app's action code without its hash: "scee…_3_2" gives "s_3_2". */
        public String op(String key) {
            return get(key).replace(ACTION_HASH, "");
        }
    }

    public interface Endpoint {
        JSONObject handle(Request request) throws JSONException;
    }

    static final String ACTION_HASH = "cee476640f16e7f98f414ff71a7cd3c0";
    private static final Map<String, Endpoint> endpoints = new HashMap<>();
    private static ServerSocket server;
    private static SSLContext tls;

    /** Starts the server once and points the JVM's proxy settings at it; the tables start anew. */
    public static synchronized void start() throws IOException {
        Db.reset();
        if (server != null) {
            proxy(server.getLocalPort());
            return;
        }
        route("UploadImageController.php", StubServer::upload);
        Accounts.register();
        Offerings.register();
        Visitations.register();
        Home.register();
        Profiles.register();
        Devotionals.register();
        MemberSearch.register();
        QRCodes.register();
        Notifications.register();
        Discussions.register();
        Themes.register();
        Events.register();
        Prayers.register();
        Attendances.register();
        Schedules.register();
        News.register();
        Helps.register();
        VisitationNew.register();
        Maps.register();

        server = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        proxy(server.getLocalPort());

        Thread accept = new Thread(() -> {
            while (true) {
                try {
                    Socket socket = server.accept();
                    Thread connection = new Thread(() -> serve(socket, false));
                    connection.setDaemon(true);
                    connection.start();
                } catch (IOException e) {
                    return;
                }
            }
        }, "stub-server");
        accept.setDaemon(true);
        accept.start();
    }

    /** Points http and https at the port: this server's, or a closed one for a lost connection. */
    public static void proxy(int port) {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(port));
        System.setProperty("http.nonProxyHosts", "");
    }

    public static void route(String name, Endpoint endpoint) {
        endpoints.put(name, endpoint);
    }

    private static void serve(Socket socket, boolean secure) {
        try (Socket s = socket) {
            InputStream in = s.getInputStream();
            String head = readHead(in);
            if (head.isEmpty()) {
                return;
            }
            String[] lines = head.split("\r\n");
            String[] requestLine = lines[0].split(" ");
            Map<String, String> headers = new HashMap<>();
            for (int i = 1; i < lines.length; i++) {
                int colon = lines[i].indexOf(':');
                if (colon > 0) {
                    headers.put(lines[i].substring(0, colon).trim().toLowerCase(Locale.ROOT), lines[i].substring(colon + 1).trim());
                }
            }

            if (requestLine[0].equals("CONNECT")) {
                OutputStream out = s.getOutputStream();
                out.write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                out.flush();
                String host = requestLine[1].split(":")[0];
                SSLSocket ssl = (SSLSocket) tls().getSocketFactory().createSocket(s, host, s.getPort(), true);
                ssl.setUseClientMode(false);
                serve(ssl, true);
                return;
            }

            int length = headers.containsKey("content-length") ? Integer.parseInt(headers.get("content-length")) : 0;
            byte[] body = in.readNBytes(length);
            URI uri = URI.create(requestLine[1].replace(" ", "%20"));
            Map<String, String> params = new LinkedHashMap<>();
            decodeForm(uri.getRawQuery(), params);
            if (headers.getOrDefault("content-type", "").startsWith("application/x-www-form-urlencoded")) {
                decodeForm(new String(body, StandardCharsets.UTF_8), params);
            }
            answer(s.getOutputStream(), new Request(uri.getPath(), params), secure);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** The backend's endpoints answer only over TLS; a plain http call is refused. */
    private static void answer(OutputStream out, Request request, boolean secure) throws IOException, JSONException {
        String name = request.path.substring(request.path.lastIndexOf('/') + 1);
        Endpoint endpoint = endpoints.get(name);
        byte[] body;
        String type;
        if (endpoint != null) {
            JSONObject json;
            synchronized (Db.class) {
                json = secure ? endpoint.handle(request) : fail("Use https");
            }
            body = json.toString().getBytes(StandardCharsets.UTF_8);
            type = "application/json; charset=utf-8";
        } else {
            body = Db.file(name);
            type = name.matches("(?i).*\\.(jpe?g|png|gif)$") ? "image/png" : "application/octet-stream";
            if (body == null) {
                body = type.startsWith("image") ? Db.placeholderImage() : ("Plain file " + name + "\n").getBytes(StandardCharsets.UTF_8);
            } else {
                type = "image/jpeg";
            }
        }
        out.write(("HTTP/1.1 200 OK\r\nContent-Type: " + type + "\r\nContent-Length: " + body.length
                + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
        out.write(body);
        out.flush();
    }

    /** Global.UploadImageToServer: the image comes base64 under its folder key, with its name. */
    private static JSONObject upload(Request request) throws JSONException {
        for (Map.Entry<String, String> param : request.params.entrySet()) {
            if (!param.getKey().equals("name")) {
                Db.putFile(request.get("name"), Base64.getDecoder().decode(param.getValue()));
                return ok();
            }
        }
        return fail("No image sent");
    }

    private static synchronized SSLContext tls() throws Exception {
        if (tls == null) {
            char[] password = System.getProperty("stub.storepass", "changeit").toCharArray();
            KeyStore keys = KeyStore.getInstance(KeyStore.getDefaultType());
            try (InputStream in = new FileInputStream(System.getProperty("stub.keystore", "target/stub.jks"))) {
                keys.load(in, password);
            }
            KeyManagerFactory factory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            factory.init(keys, password);
            tls = SSLContext.getInstance("TLS");
            tls.init(factory.getKeyManagers(), null, null);
        }
        return tls;
    }

    private static String readHead(InputStream in) throws IOException {
        ByteArrayOutputStream head = new ByteArrayOutputStream();
        int matched = 0;
        for (int c; matched < 4 && (c = in.read()) != -1; ) {
            head.write(c);
            matched = (c == (matched % 2 == 0 ? '\r' : '\n')) ? matched + 1 : (c == '\r' ? 1 : 0);
        }
        return head.toString(StandardCharsets.ISO_8859_1).trim();
    }

    private static void decodeForm(String form, Map<String, String> params) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            params.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    public static JSONObject ok() throws JSONException {
        return new JSONObject().put("success", 1).put("message", "Success");
    }

    public static JSONObject ok(String array, Collection<JSONObject> rows) throws JSONException {
        return ok().put(array, new JSONArray(rows));
    }

    public static JSONObject fail(String message) throws JSONException {
        return new JSONObject().put("success", 0).put("message", message);
    }
}
