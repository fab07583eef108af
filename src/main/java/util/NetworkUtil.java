/*
 * HTTP helpers for the backend. open connects to APIClient.BASE_URL plus the path with 10 s
 * connect and read timeouts. request sends a GET, or a form POST, and returns the reply body as
 * UTF-8 text; a non-2xx reply throws IOException, and the connection is always disconnected.
 */
package util;

import android.content.Context;

import com.belrador.superfastvpn.securevpn.Data.APIClient;
import com.signallab.lib.utils.NetUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

public class NetworkUtil {

    public static boolean isNetworkAvailable(Context context) {
        return NetUtil.isNetConnected(context);
    }

    // A connection to a backend path, with timeouts
    public static HttpURLConnection open(String path) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(APIClient.BASE_URL + path).openConnection();
        c.setConnectTimeout(10000);
        c.setReadTimeout(10000);
        return c;
    }

    // GET the path, or POST it when form (name, value pairs) is given; returns the body of a 2xx reply
    public static String request(String path, String... form) throws IOException {
        // Example: request("x.php", "user_id", "a b") posts user_id=a+b, and a null value is sent
        // as empty.
        HttpURLConnection c = open(path);
        try {
            if (form.length > 0) {
                StringBuilder b = new StringBuilder();
                // form must hold name, value pairs; with an odd length the last name has no value
                // to read.
                for (int i = 0; i < form.length; i += 2)
                    b.append(i == 0 ? "" : "&").append(form[i]).append('=')
                            .append(URLEncoder.encode(form[i + 1] == null ? "" : form[i + 1], "UTF-8"));
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                try (OutputStream out = c.getOutputStream()) {
                    out.write(b.toString().getBytes(StandardCharsets.UTF_8));
                }
            }
            int code = c.getResponseCode();
            // Example: a 404 throws "HTTP 404 for x.php", while a 204 passes with an empty body.
            if (code / 100 != 2) throw new IOException("HTTP " + code + " for " + path);
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            try (InputStream in = c.getInputStream()) {
                for (int n; (n = in.read(buf)) > 0; ) body.write(buf, 0, n);
            }
            return body.toString("UTF-8");
        } finally {
            c.disconnect();
        }
    }
}
