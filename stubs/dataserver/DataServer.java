// Stand-in for the app's data and registration servers (apps.example, data.example, apps.miniloto.example,
// register.example): HTTPS on port 443 of this machine, which the JVM settings -Djdk.net.hosts.file and
// -Djavax.net.ssl.trustStore (see the pom) point those names at. It serves the files of its data folder at the
// paths of the app's URLs, and answers the device registration GET, printing what it received.
package dataserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class DataServer {
    static final String REGISTRATION = "/android/miniloto/admin/regAndroid.php";

    /** The folder served; the file of a URL is at its path below it. */
    public static volatile Path root = Paths.get("stubs/dataserver/data");
    /** The paths asked for, in order. */
    public static final List<String> requests = Collections.synchronizedList(new ArrayList<>());
    /** The registrations received: regid, lang and user of each. */
    public static final List<Map<String, String>> registrations = Collections.synchronizedList(new ArrayList<>());

    static HttpsServer server;

    /** Starts the server, once; the keystore is made by the build (target/server.p12). */
    public static synchronized void start() throws Exception {
        if (server != null) {
            return;
        }
        char[] password = "changeit".toCharArray();
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream("target/server.p12")) {
            keyStore.load(in, password);
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore, password);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(keys.getKeyManagers(), null, null);
        server = HttpsServer.create(new InetSocketAddress(443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext("/", DataServer::handle);
        server.start();
    }

    static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        requests.add(path);
        byte[] body;
        int status = 200;
        if (path.equals(REGISTRATION)) {
            Map<String, String> query = new LinkedHashMap<>();
            for (String pair : String.valueOf(exchange.getRequestURI().getRawQuery()).split("&")) {
                String[] nameValue = pair.split("=", 2);
                query.put(nameValue[0],
                        nameValue.length < 2 ? "" : URLDecoder.decode(nameValue[1], StandardCharsets.UTF_8));
            }
            registrations.add(query);
            System.out.println("registration: regid=" + query.get("regid") + " lang=" + query.get("lang")
                    + " user=" + query.get("user"));
            body = "OK".getBytes(StandardCharsets.UTF_8);
        } else {
            Path file = root.resolve(path.substring(1));
            if (Files.isRegularFile(file)) {
                body = Files.readAllBytes(file);
            } else {
                status = 404;
                body = new byte[0];
            }
        }
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
