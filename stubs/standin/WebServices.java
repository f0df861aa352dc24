/*
 * Answers from fixed data where the real hosts work theirs out. The backend gives each page its
 * preset answer. Suggestions list every catalogue title that contains the query. oEmbed gives only
 * a title and an author. Unknown hosts, paths or ids get an empty 404.
 */
package standin;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stand-in for the web services the app calls, which can't be had here: its backend
 * (www.player-backend.example), the suggestion service (suggestqueries.google.com), the video
 * site's oEmbed (www.youtube.com) and its thumbnails (i.ytimg.com). It is an HTTP proxy on
 * loopback: start() points the JVM's proxy settings at it, so the app's URLs stay as they are.
 * https requests arrive as CONNECT and are answered over TLS with a self-signed certificate for the
 * two https hosts, made with the JDK's keytool and trusted through javax.net.ssl.trustStore.
 * The backend answers the settings given to start(); videos come from stubs/catalogue.tsv.
 */
public class WebServices {

    private static final String PASSWORD = "standin";

    private final Map<String, String> backendAnswers;
    private final Map<String, String[]> catalogue = new LinkedHashMap<>();
    private final ServerSocket server;
    private final SSLContext tls;

    /**
     * backendAnswers maps each backend page ("popup.php" and the rest) to its one-character answer.
     */
    public static WebServices start(Map<String, String> backendAnswers) throws Exception {
        WebServices services = new WebServices(backendAnswers);
        String port = String.valueOf(services.server.getLocalPort());
        for (String scheme : new String[]{"http", "https"}) {
            System.setProperty(scheme + ".proxyHost", "127.0.0.1");
            System.setProperty(scheme + ".proxyPort", port);
        }
        new Thread(services::serve, "web-services-stand-in").start();
        return services;
    }

    private WebServices(Map<String, String> backendAnswers) throws Exception {
        this.backendAnswers = backendAnswers;
        for (String line : Files.readAllLines(Paths.get("stubs", "catalogue.tsv"))) {
            String[] video = line.split("\t");
            catalogue.put(video[0], video);
        }
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(Paths.get(keyStore()))) {
            keys.load(in, PASSWORD.toCharArray());
        }
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keys, PASSWORD.toCharArray());
        tls = SSLContext.getInstance("TLS");
        tls.init(keyManagers.getKeyManagers(), null, null);
        server = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
    }

    /**
     * The certificate is made once a JVM, at the first start, and is the trust store too: the JVM
     * reads its trust store once.
     */
    private static synchronized String keyStore() throws Exception {
        String path = System.getProperty("javax.net.ssl.trustStore");
        if (path == null || !path.endsWith("standin.p12")) {
            File folder = Files.createTempDirectory("standin").toFile();
            folder.deleteOnExit();
            path = new File(folder, "standin.p12").toString();
            new File(path).deleteOnExit();
            Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool",
                    "-genkeypair", "-alias", "standin", "-keyalg", "RSA", "-keysize", "2048", "-validity", "2",
                    "-dname", "CN=www.youtube.com", "-ext", "SAN=dns:www.youtube.com,dns:i.ytimg.com",
                    "-keystore", path, "-storetype", "PKCS12", "-storepass", PASSWORD, "-keypass", PASSWORD)
                    .redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
            if (keytool.waitFor() != 0) {
                throw new IOException("keytool failed");
            }
            System.setProperty("javax.net.ssl.trustStore", path);
            System.setProperty("javax.net.ssl.trustStorePassword", PASSWORD);
            System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        }
        return path;
    }

    public void stop() throws IOException {
        server.close();
    }

    private void serve() {
        while (!server.isClosed()) {
            try {
                Socket client = server.accept();
                new Thread(() -> answer(client)).start();
            } catch (IOException closed) {
                return;
            }
        }
    }

    private void answer(Socket client) {
        try (Socket socket = client) {
            String[] request = readHead(socket.getInputStream()).split(" ");
            if (request[0].equals("CONNECT")) {
                String host = request[1].split(":")[0];
                socket.getOutputStream().write("HTTP/1.1 200 Connection Established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                SSLSocket secure = (SSLSocket) tls.getSocketFactory().createSocket(socket, host, socket.getPort(), true);
                secure.setUseClientMode(false);
                String[] inner = readHead(secure.getInputStream()).split(" ");
                respond(secure.getOutputStream(), URI.create("https://" + host + inner[1]));
                secure.close();
            } else {
                respond(socket.getOutputStream(), URI.create(request[1]));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The request line, after which the rest of the head is read and dropped; bytes are read one
     * at a time, so that none of a TLS handshake that follows is taken.
     */
    private static String readHead(InputStream in) throws IOException {
        StringBuilder head = new StringBuilder();
        while (!head.toString().endsWith("\r\n\r\n")) {
            int b = in.read();
            if (b < 0) {
                throw new IOException("request ended early");
            }
            head.append((char) b);
        }
        return head.substring(0, head.indexOf("\r\n"));
    }

    private void respond(OutputStream out, URI uri) throws Exception {
        Map<String, String> query = query(uri.getRawQuery());
        String host = uri.getHost();
        String path = uri.getPath();
        byte[] body = null;
        String type = "text/plain";
        if (host.equals("www.player-backend.example")) {
            String answer = backendAnswers.get(path.substring(path.lastIndexOf('/') + 1));
            body = answer == null ? null : answer.getBytes(StandardCharsets.UTF_8);
        } else if (host.equals("suggestqueries.google.com") && path.equals("/complete/search")) {
            String q = query.getOrDefault("q", "");
            JSONArray titles = new JSONArray();
            for (String[] video : catalogue.values()) {
                if (video[1].toLowerCase().contains(q.toLowerCase())) {
                    titles.put(video[1]);
                }
            }
            body = new JSONArray().put(q).put(titles).toString().getBytes(StandardCharsets.UTF_8);
            type = "application/json";
        } else if (host.equals("www.youtube.com") && path.equals("/oembed")) {
            String[] video = catalogue.get(query(URI.create(query.getOrDefault("url", "")).getRawQuery()).get("v"));
            if (video != null) {
                // Only title and author_name are sent, where YouTube's oEmbed answer also carries
                // fields such as type, html and thumbnail_url.
                body = new JSONObject().put("title", video[1]).put("author_name", video[2]).toString().getBytes(StandardCharsets.UTF_8);
                type = "application/json";
            }
        } else if (host.equals("i.ytimg.com") && path.matches("/vi/[^/]+/mqdefault\\.jpg")) {
            String id = path.split("/")[2];
            if (catalogue.containsKey(id)) {
                body = thumbnail(id);
                type = "image/jpeg";
            }
        }
        String status = body == null ? "404 Not Found" : "200 OK";
        body = body == null ? new byte[0] : body;
        out.write(("HTTP/1.1 " + status + "\r\nContent-Type: " + type + "\r\nContent-Length: " + body.length
                + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
        out.write(body);
        out.flush();
    }

    private static Map<String, String> query(String rawQuery) {
        Map<String, String> values = new HashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                String[] nameValue = pair.split("=", 2);
                values.put(nameValue[0], nameValue.length > 1 ? URLDecoder.decode(nameValue[1], StandardCharsets.UTF_8) : "");
            }
        }
        return values;
    }

    /**
     * A 320x180 JPEG in one colour made from the id.
     */
    private static byte[] thumbnail(String id) throws IOException {
        BufferedImage image = new BufferedImage(320, 180, BufferedImage.TYPE_INT_RGB);
        int colour = id.hashCode() & 0xFFFFFF;
        for (int x = 0; x < image.getWidth(); x++) {
            for (int y = 0; y < image.getHeight(); y++) {
                image.setRGB(x, y, colour);
            }
        }
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        ImageIO.write(image, "jpg", jpeg);
        return jpeg.toByteArray();
    }
}
