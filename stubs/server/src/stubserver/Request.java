// Stand-in for the app's REST server (tcapi): one request as the stand-in received it, kept in
// StubServer.requests() so tests can check what the app sent.
package stubserver;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class Request {

    /** "GET", "POST"... */
    public final String method;
    /** The full path, e.g. "/tcapi/api/user/login". */
    public final String path;
    /** Query parameters (first value of each name). */
    public final Map<String, String> query;
    /** The JSON body parsed into a map (Gson: numbers are Doubles), or null when it is no JSON object. */
    public final Map<String, Object> body;
    /** The body as text ("" when empty). */
    public final String text;
    /** Multipart text parts by name. */
    public final Map<String, String> parts;
    /** Multipart file parts: part name to file name. */
    public final Map<String, String> files;
    /** The Host header, used to build absolute URLs back to this server. */
    final String host;
    /** Multipart file parts: part name to bytes. */
    final Map<String, byte[]> fileBytes;

    Request(String method, String path, Map<String, String> query, Map<String, Object> body, String text,
            Map<String, String> parts, Map<String, String> files, Map<String, byte[]> fileBytes, String host) {
        this.method = method;
        this.path = path;
        this.query = Collections.unmodifiableMap(query);
        this.body = body == null ? null : Collections.unmodifiableMap(body);
        this.text = text;
        this.parts = Collections.unmodifiableMap(parts);
        this.files = Collections.unmodifiableMap(files);
        this.fileBytes = fileBytes;
        this.host = host;
    }

    /**
     * The named value, looked up in the query, then the JSON body, then the text parts; as text
     * (whole numbers without ".0"), null when absent.
     */
    public String param(String name) {
        if (query.containsKey(name)) {
            return query.get(name);
        }
        if (body != null && body.get(name) != null) {
            return text(body.get(name));
        }
        return parts.get(name);
    }

    /** The named value as an int, or def when it is absent or no number. */
    int intParam(String name, int def) {
        String value = param(name);
        try {
            return value == null || value.isEmpty() ? def : (int) Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    double doubleParam(String name) {
        String value = param(name);
        try {
            return value == null || value.isEmpty() ? 0 : Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** A list value of the JSON body (e.g. "outVisitList"), empty when absent. */
    @SuppressWarnings("unchecked")
    List<Object> list(String name) {
        Object value = body == null ? null : body.get(name);
        return value instanceof List ? (List<Object>) value : Collections.emptyList();
    }

    static String text(Object value) {
        if (value instanceof Double && ((Double) value) == Math.rint((Double) value)
                && !Double.isInfinite((Double) value)) {
            return String.valueOf(((Double) value).longValue());
        }
        return value == null ? null : String.valueOf(value);
    }

    @Override
    public String toString() {
        return method + " " + path + " query=" + query + " body=" + (body != null ? body : text) + " parts=" + parts;
    }
}
