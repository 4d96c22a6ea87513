// Stand-in for the app's REST server (tcapi): reads a multipart/form-data body into its text parts
// and its file parts (name, file name, bytes), as Retrofit's @Multipart calls send them.
package stubserver;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Multipart {

    private static final Pattern NAME = Pattern.compile("\\bname=\"([^\"]*)\"");
    private static final Pattern FILE_NAME = Pattern.compile("\\bfilename=\"([^\"]*)\"");

    final Map<String, String> texts = new LinkedHashMap<>();
    final Map<String, String> fileNames = new LinkedHashMap<>();
    final Map<String, byte[]> fileBytes = new LinkedHashMap<>();

    /** Parses body; contentType carries the boundary ("multipart/form-data; boundary=..."). */
    Multipart(String contentType, byte[] body) {
        int at = contentType.indexOf("boundary=");
        if (at < 0) {
            return;
        }
        String boundary = contentType.substring(at + 9).split(";")[0].trim().replace("\"", "");
        // ISO-8859-1 maps each byte to one char, so string positions are byte positions.
        String raw = new String(body, StandardCharsets.ISO_8859_1);
        String delimiter = "--" + boundary;
        int start = raw.indexOf(delimiter);
        while (start >= 0) {
            int headerStart = start + delimiter.length();
            if (raw.startsWith("--", headerStart)) {
                break; // closing delimiter
            }
            int next = raw.indexOf("\r\n" + delimiter, headerStart);
            int headerEnd = raw.indexOf("\r\n\r\n", headerStart);
            if (next < 0 || headerEnd < 0 || headerEnd > next) {
                break;
            }
            String headers = raw.substring(headerStart, headerEnd);
            byte[] content = Arrays.copyOfRange(body, headerEnd + 4, next);
            Matcher name = NAME.matcher(headers);
            Matcher fileName = FILE_NAME.matcher(headers);
            if (name.find()) {
                if (fileName.find()) {
                    fileNames.put(name.group(1), fileName.group(1));
                    fileBytes.put(name.group(1), content);
                } else {
                    texts.put(name.group(1), new String(content, StandardCharsets.UTF_8));
                }
            }
            start = next + 2;
        }
    }
}
