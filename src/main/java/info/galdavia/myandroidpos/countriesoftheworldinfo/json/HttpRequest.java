/*
 * Sends a single form-encoded POST and returns the reply as text. The calls must come in order:
 * prepare opens the connection and sets the method, withData writes the body, and
 * sendAndReadString reads the whole reply and then disconnects, so each instance serves one
 * request. withData or sendAndReadString before prepare throws NullPointerException, because
 * connection is still null.
 */
package info.galdavia.myandroidpos.countriesoftheworldinfo.json;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * One request to a web service over HttpURLConnection, built as
 * new HttpRequest(url).prepare(Method.POST).withData(params).sendAndReadString().
 */
public class HttpRequest {

    public enum Method {
        POST
    }

    private final URL url;
    private HttpURLConnection connection;

    public HttpRequest(String url) throws IOException {
        this.url = new URL(url);
    }

    public HttpRequest prepare(Method method) throws IOException {
        connection = (HttpURLConnection) url.openConnection();
        connection.setRequestMethod(method.name());
        return this;
    }

    /**
     * Sends the map form-encoded as the request's body.
     */
    public HttpRequest withData(HashMap<String, String> params) throws IOException {
        StringBuilder body = new StringBuilder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            // The separator goes before every pair but the first: {a=1, b=x y} gives a=1&b=x+y, in
            // the map's iteration order.
            if (body.length() > 0) {
                body.append('&');
            }
            body.append(URLEncoder.encode(param.getKey(), "UTF-8")).append('=').append(URLEncoder.encode(param.getValue(), "UTF-8"));
        }
        // setDoOutput must be set before getOutputStream, which otherwise throws
        // ProtocolException.
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body.toString().getBytes("UTF-8"));
        }
        return this;
    }

    /**
     * Returns the reply's body; throws when the request fails or the reply is an error.
     */
    public String sendAndReadString() throws IOException {
        // For an error status (400 and above) getInputStream throws IOException to the caller; the
        // finally disconnects on success and failure alike.
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream reply = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            while ((read = in.read(buffer)) != -1) {
                reply.write(buffer, 0, read);
            }
            // Decoding once at the end keeps multi-byte characters whole when they are split
            // across 4096-byte reads.
            return reply.toString("UTF-8");
        } finally {
            connection.disconnect();
        }
    }
}
