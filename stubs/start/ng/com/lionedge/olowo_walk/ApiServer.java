/*
 * Stand-in for the account API and the update file server, on 127.0.0.1 at a free port.
 * GET /v1/notifications?after=N with "Authorization: Bearer <token>" answers 401 unless the token is
 * the data file's "token", else {"last_id": newest published id, "items": [published items with
 * id > N]}. An item is published once the device clock has run "at" ms (default 0) since the
 * server started, so `clock` in a script lets new notifications arrive. GET /files/NAME serves
 * the file NAME from the files folder.
 */
package ng.com.lionedge.olowo_walk;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.shadows.ShadowSystem;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public final class ApiServer {
    private final HttpServer server;
    private final File data;
    private final File files;
    private final long startedAt = ShadowSystem.currentTimeMillis();

    public ApiServer(File data, File files) throws IOException {
        this.data = data;
        this.files = files;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/v1/notifications", this::notifications);
        server.createContext("/files/", this::file);
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void notifications(HttpExchange ex) throws IOException {
        try {
            JSONObject feed = new JSONObject(new String(Files.readAllBytes(data.toPath()), StandardCharsets.UTF_8));
            if (!("Bearer " + feed.getString("token")).equals(ex.getRequestHeaders().getFirst("Authorization"))) {
                send(ex, 401, "{\"error\":\"unauthorized\"}".getBytes(StandardCharsets.UTF_8), "application/json");
                return;
            }
            String q = ex.getRequestURI().getQuery();
            long after = q != null && q.startsWith("after=") ? Long.parseLong(q.substring(6)) : 0;
            long now = ShadowSystem.currentTimeMillis() - startedAt, last = 0;
            JSONArray all = feed.getJSONArray("items"), items = new JSONArray();
            for (int i = 0; i < all.length(); i++) {
                JSONObject item = all.getJSONObject(i);
                if (item.optLong("at") > now) continue;
                last = Math.max(last, item.getLong("id"));
                if (item.getLong("id") > after) items.put(item);
            }
            byte[] body = new JSONObject().put("last_id", last).put("items", items).toString().getBytes(StandardCharsets.UTF_8);
            send(ex, 200, body, "application/json");
        } catch (Exception e) {
            send(ex, 500, String.valueOf(e).getBytes(StandardCharsets.UTF_8), "text/plain");
        }
    }

    private void file(HttpExchange ex) throws IOException {
        File f = new File(files, new File(ex.getRequestURI().getPath().substring(7)).getName());
        if (f.isFile()) send(ex, 200, Files.readAllBytes(f.toPath()), "application/octet-stream");
        else send(ex, 404, "not found".getBytes(StandardCharsets.UTF_8), "text/plain");
    }

    private static void send(HttpExchange ex, int code, byte[] body, String type) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }
}
