// Part of the backend replacement (see MarryServer): one action request of the app, read from a
// urlencoded form (HttpRequestClient.postAction) or a multipart/form-data body (postMultipart).
package com.prilavia.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Request {

    /** A file part of a multipart request. */
    static final class Upload {
        final String fileName;
        final byte[] data;

        Upload(String fileName, byte[] data) {
            this.fileName = fileName;
            this.data = data;
        }
    }

    private static final Pattern NAME = Pattern.compile("(?:^|;)\\s*name=\"([^\"]*)\"");
    private static final Pattern FILE_NAME = Pattern.compile("filename=\"([^\"]*)\"");
    private static final Pattern CHARSET = Pattern.compile("charset=\"?([^;\"\\s]+)");

    final Map<String, String> fields = new HashMap<String, String>();
    final Map<String, Upload> files = new HashMap<String, Upload>();
    final String actionType;
    final String jsonString;
    /** jsonString parsed; empty when it is empty or not a JSON object (e.g. start_app sends ""). */
    final JsonObject json;

    private Request(byte[] body, String contentType) {
        if (contentType != null && contentType.toLowerCase().startsWith("multipart/")) {
            readMultipart(body, contentType);
        } else {
            readForm(new String(body, StandardCharsets.ISO_8859_1));
        }
        actionType = fields.getOrDefault("actionType", "");
        jsonString = fields.getOrDefault("jsonString", "");
        JsonObject parsed = new JsonObject();
        try {
            JsonElement element = JsonParser.parseString(jsonString);
            if (element.isJsonObject()) {
                parsed = element.getAsJsonObject();
            }
        } catch (RuntimeException e) {
            // not JSON: treated as no arguments
        }
        json = parsed;
    }

    static Request read(HttpExchange exchange) throws IOException {
        return new Request(exchange.getRequestBody().readAllBytes(), exchange.getRequestHeaders().getFirst("Content-Type"));
    }

    /** The value of a jsonString key as text: "" when absent or null, the JSON text of an array or object. */
    String str(String key) {
        return str(json, key);
    }

    static String str(JsonObject object, String key) {
        JsonElement value = object.get(key);
        if (value == null || value.isJsonNull()) {
            return "";
        }
        return value.isJsonPrimitive() ? value.getAsString() : value.toString();
    }

    private void readForm(String body) {
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                fields.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
    }

    private void readMultipart(byte[] body, String contentType) {
        String boundary = contentType.replaceFirst("(?i).*boundary=", "").replaceFirst(";.*", "").replace("\"", "").trim();
        byte[] delimiter = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] crlf = "\r\n".getBytes(StandardCharsets.ISO_8859_1);
        // A CRLF in front, so that the first delimiter looks like the others.
        byte[] data = new byte[body.length + 2];
        System.arraycopy(crlf, 0, data, 0, 2);
        System.arraycopy(body, 0, data, 2, body.length);
        int pos = indexOf(data, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length;
            if (start + 1 >= data.length || (data[start] == '-' && data[start + 1] == '-')) {
                return;
            }
            int lineEnd = indexOf(data, crlf, start);
            int headersEnd = lineEnd < 0 ? -1 : indexOf(data, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), lineEnd);
            int next = headersEnd < 0 ? -1 : indexOf(data, delimiter, headersEnd + 4);
            if (next < 0) {
                return;
            }
            addPart(new String(data, lineEnd + 2, Math.max(headersEnd - lineEnd - 2, 0), StandardCharsets.UTF_8),
                    Arrays.copyOfRange(data, headersEnd + 4, next));
            pos = next;
        }
    }

    private void addPart(String headers, byte[] content) {
        String disposition = "";
        Charset charset = StandardCharsets.UTF_8;
        for (String line : headers.split("\r\n")) {
            String lower = line.toLowerCase();
            if (lower.startsWith("content-disposition:")) {
                disposition = line.substring(line.indexOf(':') + 1);
            } else if (lower.startsWith("content-type:")) {
                Matcher m = CHARSET.matcher(line);
                if (m.find() && Charset.isSupported(m.group(1))) {
                    charset = Charset.forName(m.group(1));
                }
            }
        }
        Matcher name = NAME.matcher(disposition);
        if (!name.find()) {
            return;
        }
        Matcher fileName = FILE_NAME.matcher(disposition);
        if (fileName.find()) {
            files.put(name.group(1), new Upload(fileName.group(1), content));
        } else {
            fields.put(name.group(1), new String(content, charset));
        }
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
