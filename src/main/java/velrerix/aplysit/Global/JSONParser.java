/*
 * Fetches a JSON object over HTTP for the screens' background tasks. The pairs are form-encoded
 * once and then used either as a POST body or as a GET query string. The response body is read
 * whole, from the error stream when the status is 400 or higher, and then parsed. Any I/O or parse
 * failure is logged and becomes a synthetic failure object instead of an exception.
 */
package velrerix.aplysit.Global;

import android.util.Log;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

public class JSONParser {

    /**
     * Sends the pairs form-encoded (POST) or as the query (GET) and returns the answer parsed.
     * A failed request gives {"success":0,"message":...}, so callers always get an object.
     */
    public JSONObject makeHttpRequest(String url, String method, List<NameValuePair> params) {
        // One encoding serves both branches, for example "whattodo=x&id_user=7".
        String query = URLEncodedUtils.format(params, "UTF-8");
        try {
            HttpURLConnection connection;
            // Any method string other than exactly "POST" takes the GET branch.
            if (method.equals("POST")) {
                connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                OutputStream out = connection.getOutputStream();
                out.write(query.getBytes("UTF-8"));
                out.close();
            } else {
                // The "?" is added only when there is a query, so empty params leave the URL
                // untouched.
                connection = (HttpURLConnection) new URL(query.isEmpty() ? url : url + "?" + query).openConnection();
            }

            int code = connection.getResponseCode();
            // Error statuses still return the server's body, so its JSON message can be parsed.
            // When getErrorStream gives null, the loop guard leaves the body empty, and parsing ""
            // then throws JSONException, which leads to failed().
            InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // The loop stops when read returns -1 at the end of the stream.
            for (int n; in != null && (n = in.read(buffer)) > 0; ) {
                body.write(buffer, 0, n);
            }
            connection.disconnect();
            // A body that is not a JSON object, such as an HTML error page, throws here and is
            // caught below.
            return new JSONObject(body.toString("UTF-8"));
        } catch (IOException | JSONException e) {
            Log.e("JSONParser", url + ": " + e);
            return failed(e.toString());
        }
    }

    /**
     * Builds the fallback reply with success 0, so callers checking getInt("success") take their
     * failure path.
     */
    private JSONObject failed(String message) {
        JSONObject json = new JSONObject();
        try {
            json.put("success", 0);
            json.put("message", message);
        } catch (JSONException ignored) {
        }
        return json;
    }
}
