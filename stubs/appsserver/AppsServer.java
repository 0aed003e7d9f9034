/*
 * Stand-in for the cross-promotion server (not reachable here) that ApplicationsLoadTask reads at
 * PhotoApplication.websiteUrl + "start.html". It serves the PNG files of stubs/appsserver/icons
 * under /icons/ and answers GET /start.html with one entry per icon file that it serves:
 * {"Applications":[{"ap_link":"market://details?id=<name>","ap_icon":"http://127.0.0.1:<port>/icons/<name>.png"}]}
 */
package appsserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Arrays;

public class AppsServer implements HttpHandler {
    static final File ICONS = new File("stubs/appsserver/icons");
    final HttpServer server;
    public final int port;
    public final String url;

    AppsServer(HttpServer server) {
        this.server = server;
        port = server.getAddress().getPort();
        url = "http://127.0.0.1:" + port + "/";
    }

    /** Serves on 127.0.0.1 at port (0: any free port). */
    public static AppsServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        AppsServer apps = new AppsServer(server);
        server.createContext("/", apps);
        server.start();
        return apps;
    }

    public void stop() {
        server.stop(0);
    }

    String[] iconNames() {
        String[] names = ICONS.list((dir, name) -> name.endsWith(".png"));
        Arrays.sort(names);
        return names;
    }

    String applications() {
        StringBuilder json = new StringBuilder("{\"Applications\":[");
        String[] names = iconNames();
        for (int i = 0; i < names.length; i++) {
            json.append(i == 0 ? "" : ",").append("{\"ap_link\":\"market://details?id=")
                    .append(names[i].substring(0, names[i].length() - 4)).append("\",\"ap_icon\":\"")
                    .append(url).append("icons/").append(names[i]).append("\"}");
        }
        return json.append("]}").toString();
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] body = null;
        if (path.equals("/start.html")) {
            body = applications().getBytes("UTF-8");
            exchange.getResponseHeaders().set("Content-Type", "application/json");
        } else if (path.startsWith("/icons/") && Arrays.asList(iconNames()).contains(path.substring(7))) {
            body = Files.readAllBytes(new File(ICONS, path.substring(7)).toPath());
            exchange.getResponseHeaders().set("Content-Type", "image/png");
        }
        exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
        if (body != null) {
            OutputStream out = exchange.getResponseBody();
            out.write(body);
            out.close();
        }
        exchange.close();
    }

    /** Serves on the port given as the first argument (default 8085) until killed. */
    public static void main(String[] args) throws IOException {
        AppsServer apps = start(args.length > 0 ? Integer.parseInt(args[0]) : 8085);
        System.out.println("Apps server stand-in at " + apps.url + "start.html");
    }
}
