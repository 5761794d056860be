// Stand-in for the backend's database: in-memory tables seeded from stubs/data.json (one JSON
// object of tables, each a list of rows of strings), and the files that were uploaded.
package stubserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.stream.Collectors;

public class Db {

    private static final Map<String, List<JSONObject>> tables = new HashMap<>();
    private static final Map<String, byte[]> files = new HashMap<>();

    static synchronized void reset() {
        tables.clear();
        files.clear();
        try {
            String path = System.getProperty("stub.data", "stubs/data.json");
            JSONObject data = new JSONObject(new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8));
            for (Iterator<String> names = data.keys(); names.hasNext(); ) {
                String name = names.next();
                JSONArray rows = data.getJSONArray(name);
                List<JSONObject> table = new ArrayList<>();
                for (int i = 0; i < rows.length(); i++) {
                    table.add(rows.getJSONObject(i));
                }
                tables.put(name, table);
            }
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("stub data: " + e, e);
        }
    }

    public static List<JSONObject> rows(String table) {
        return tables.computeIfAbsent(table, t -> new ArrayList<>());
    }

    public static List<JSONObject> where(String table, Predicate<JSONObject> test) {
        return rows(table).stream().filter(test).collect(Collectors.toList());
    }

    /** The first row whose key holds the value, or null. */
    public static JSONObject find(String table, String key, String value) {
        for (JSONObject row : rows(table)) {
            if (row.optString(key).equals(value)) {
                return row;
            }
        }
        return null;
    }

    /** Adds the row with the next number under idKey, and returns it. */
    public static JSONObject insert(String table, String idKey, JSONObject row) throws JSONException {
        int max = 0;
        for (JSONObject other : rows(table)) {
            max = Math.max(max, other.optInt(idKey));
        }
        row.put(idKey, String.valueOf(max + 1));
        rows(table).add(row);
        return row;
    }

    public static boolean delete(String table, String key, String value) {
        return rows(table).removeIf(row -> row.optString(key).equals(value));
    }

    /** Copies the named values that were sent into the row; values that were not sent stay. */
    public static JSONObject set(JSONObject row, StubServer.Request request, String... keys) throws JSONException {
        for (String key : keys) {
            if (request.params.containsKey(key)) {
                row.put(key, request.get(key));
            }
        }
        return row;
    }

    static synchronized void putFile(String name, byte[] data) {
        files.put(name, data);
    }

    static synchronized byte[] file(String name) {
        return files.get(name);
    }

    /** The image of any picture that was never uploaded: a grey square. */
    static byte[] placeholderImage() throws IOException {
        return Files.readAllBytes(Paths.get(System.getProperty("stub.data", "stubs/data.json")).resolveSibling("placeholder.png"));
    }
}
