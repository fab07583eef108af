// Stand-in for the app's backend: a small HTTP server on 127.0.0.1 serving the data files in its folder.
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

public class BackendServer {
    // Test knobs: only tests set them (adsStatus < 0: close the connection without answering)
    public static volatile boolean vip;
    public static volatile int adsStatus = 200;
    public static volatile String adsResponse;

    static final String KEY = "DECRYPTION_KEY_PLACEHOLDER";

    final HttpServer server;
    final File dir;

    BackendServer(int port, File dataDir) throws IOException {
        dir = dataDir;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/firebase/api/get.php", x -> {
            log(x);
            if (adsStatus < 0) x.close();
            else if (adsStatus != 200) send(x, adsStatus, "{}");
            else send(x, 200, "{\"response\":\"" + (adsResponse != null
                    ? adsResponse.replace("\\", "\\\\").replace("\"", "\\\"") : encrypt(file("ads.json"))) + "\"}");
        });
        server.createContext("/console/api/api.php", x -> {
            log(x);
            send(x, 200, "{\"MESSAGE\":\"success\",\"DATA\":" + file("apps.json") + "}");
        });
        server.createContext("/server/api/list.php", x -> send(x, 200, file("servers.json")));
        server.createContext("/config/api/config.php", x -> send(x, 200, file("config.json")));
        server.createContext("/vip/api/status.php", x -> {
            log(x);
            send(x, 200, "{\"vip\":" + vip + ",\"code\":0}");
        });
        server.createContext("/report/api/upload.php", x -> {
            log(x);
            send(x, 200, "{\"code\":0}");
        });
        server.start();
    }

    public static BackendServer start(int port, File dataDir) {
        try {
            return new BackendServer(port, dataDir);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() { return server.getAddress().getPort(); }

    public void stop() { server.stop(0); }

    String file(String name) throws IOException {
        return Files.readString(new File(dir, name).toPath());
    }

    // Logs each posted request with its body
    static void log(HttpExchange x) throws IOException {
        System.out.println("backend: " + x.getRequestURI().getPath() + " "
                + new String(x.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
    }

    static void send(HttpExchange x, int status, String json) throws IOException {
        byte[] b = json.getBytes(StandardCharsets.UTF_8);
        x.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        x.sendResponseHeaders(status, b.length);
        try (OutputStream o = x.getResponseBody()) {
            o.write(b);
        }
    }

    // Base64(salt || iv || AES/CBC/PKCS5 ciphertext), the key from PBKDF2WithHmacSHA256(KEY, salt, 1000, 256)
    static String encrypt(String text) {
        try {
            SecureRandom rnd = new SecureRandom();
            byte[] salt = new byte[16], iv = new byte[16];
            rnd.nextBytes(salt);
            rnd.nextBytes(iv);
            byte[] key = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256")
                    .generateSecret(new PBEKeySpec(KEY.toCharArray(), salt, 1000, 256)).getEncoded();
            Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
            c.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
            byte[] ct = c.doFinal(text.getBytes(StandardCharsets.UTF_8));
            return Base64.getEncoder().encodeToString(
                    ByteBuffer.allocate(32 + ct.length).put(salt).put(iv).put(ct).array());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static void main(String[] args) {
        BackendServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0, new File("stubs/backend"));
        System.out.println("http://127.0.0.1:" + s.port() + "/");
    }
}
