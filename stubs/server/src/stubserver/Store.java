// Stand-in for the app's REST server (tcapi): its data, a fresh copy of server-data.json (class
// path stubserver/) per start, as Gson JSON objects that the handlers read and change.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

final class Store {

    static final String RESOURCE = "stubserver/server-data.json";

    final JsonObject root;

    private Store(JsonObject root) {
        this.root = root;
    }

    static Store load() throws IOException {
        InputStream in = Store.class.getClassLoader().getResourceAsStream(RESOURCE);
        if (in == null) {
            throw new IOException(RESOURCE + " is not on the class path");
        }
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return new Store(new JsonParser().parse(reader).getAsJsonObject());
        }
    }

    /** The records of a top-level list ("users", "tasks", "visits"...). */
    List<JsonObject> all(String list) {
        List<JsonObject> records = new ArrayList<>();
        for (JsonElement element : root.getAsJsonArray(list)) {
            records.add(element.getAsJsonObject());
        }
        return records;
    }

    /** The first record of the list whose key has the value (compared as text), or null. */
    JsonObject find(String list, String key, Object value) {
        String wanted = value == null ? null : Request.text(value);
        for (JsonObject record : all(list)) {
            if (s(record, key).equals(wanted)) {
                return record;
            }
        }
        return null;
    }

    void add(String list, JsonObject record) {
        root.getAsJsonArray(list).add(record);
    }

    void remove(String list, JsonObject record) {
        root.getAsJsonArray(list).remove(record);
    }

    /** One more than the highest int value of key in the list. */
    int nextId(String list, String key) {
        int max = 0;
        for (JsonObject record : all(list)) {
            max = Math.max(max, i(record, key));
        }
        return max + 1;
    }

    /** The value as text, "" when absent or null. */
    static String s(JsonObject record, String key) {
        JsonElement value = record.get(key);
        return value == null || value.isJsonNull() ? "" : value.isJsonPrimitive() ? value.getAsString() : value.toString();
    }

    static int i(JsonObject record, String key) {
        try {
            return (int) Double.parseDouble(s(record, key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static double d(JsonObject record, String key) {
        try {
            return Double.parseDouble(s(record, key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static boolean b(JsonObject record, String key) {
        return "true".equals(s(record, key));
    }

    static JsonArray array(JsonObject record, String key) {
        JsonElement value = record.get(key);
        return value != null && value.isJsonArray() ? value.getAsJsonArray() : new JsonArray();
    }
}
