/*
 * Stand-in backend, files: the upload token (file/getQiniuCallbackUpToken), the upload itself
 * (the multipart form the app posts to Constent.UPLOAD_URL, in place of Qiniu's upload host,
 * answered as the upload callback would: {data: {id}}), and the stored files, served back at
 * files/<key>. Other areas keep resource ids and turn them into URLs through url(id).
 */
package stubserver;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class FileRoutes {

    /** A stored file. */
    public static class Resource {
        public int id;
        public String key;
        public String originName;
        public String action;
        public String contentType;
        public byte[] bytes;
        public BackendServer.User owner;
    }

    private final BackendServer server;
    /** Upload tokens handed out and not yet used, with the object key each is for. */
    private final Map<String, String> keysByToken = new ConcurrentHashMap<>();
    private final Map<String, BackendServer.User> ownersByToken = new ConcurrentHashMap<>();
    final Map<Integer, Resource> resources = new ConcurrentHashMap<>();
    private final Map<String, Resource> byKey = new ConcurrentHashMap<>();
    private int nextId = 1;

    FileRoutes(BackendServer server) {
        this.server = server;
        server.route("file/getQiniuCallbackUpToken", false, this::upToken);
        server.route("upload", true, this::upload);
        server.route("files", true, this::download);
    }

    /** Stores a file as an operator would publish it; answers its resource. */
    public Resource put(String originName, String contentType, byte[] bytes, BackendServer.User owner) {
        return store(null, originName, contentType, bytes, owner);
    }

    private synchronized Resource store(String key, String originName, String contentType, byte[] bytes,
                                        BackendServer.User owner) {
        Resource resource = new Resource();
        resource.id = nextId++;
        resource.key = key == null ? "r" + resource.id + "/" + originName : key;
        resource.originName = originName;
        resource.contentType = contentType;
        resource.bytes = bytes;
        resource.owner = owner;
        resources.put(resource.id, resource);
        byKey.put(resource.key, resource);
        return resource;
    }

    public Resource resource(int id) {
        return resources.get(id);
    }

    /** Where the app fetches a stored file. */
    public String url(int id) {
        Resource resource = resources.get(id);
        return resource == null ? null : server.baseUrl() + "files/" + resource.key;
    }

    private Object upToken(BackendServer.Request r) {
        String originName = r.query.getOrDefault("originName", "file");
        String token = UUID.randomUUID().toString().replace("-", "");
        String key = r.query.get("bucketName") + "/" + token + "/" + originName;
        keysByToken.put(token, key);
        ownersByToken.put(token, r.user);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("token", token);
        data.put("key", key);
        data.put("url", server.baseUrl() + "files/" + key);
        return data;
    }

    /** Takes a multipart upload made with a token from upToken, for the key that token was given for. */
    private Object upload(BackendServer.Request r) {
        Map<String, Part> form = parts(r);
        Part token = form.get("token");
        Part key = form.get("key");
        Part file = form.get("file");
        // The token is removed on first use, so each one admits a single upload here, whereas a
        // Qiniu upload token may be used again for further uploads until the deadline in its
        // policy.
        String expected = token == null ? null : keysByToken.remove(token.text());
        if (expected == null || key == null || !expected.equals(key.text())) {
            throw new BackendServer.ApiError(401, "上传凭证无效");
        }
        if (file == null || file.bytes.length == 0) {
            throw new BackendServer.ApiError(400, "没有文件");
        }
        String originName = form.containsKey("x:originName") ? form.get("x:originName").text() : file.fileName;
        Resource resource = store(expected, originName, file.contentType, file.bytes, ownersByToken.remove(token.text()));
        resource.action = form.containsKey("x:action") ? form.get("x:action").text() : null;
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("id", resource.id);
        data.put("key", resource.key);
        data.put("url", url(resource.id));
        return data;
    }

    private Object download(BackendServer.Request r) {
        StringBuilder key = new StringBuilder();
        for (int i = 1; i < r.segments.length; i++) {
            key.append(i > 1 ? "/" : "").append(java.net.URLDecoder.decode(r.segments[i], StandardCharsets.UTF_8));
        }
        Resource resource = byKey.get(key.toString());
        if (resource == null) {
            throw new BackendServer.ApiError(404, "文件不存在");
        }
        return new BackendServer.Raw(resource.bytes,
                resource.contentType == null ? "application/octet-stream" : resource.contentType);
    }

    /** One part of a multipart form. */
    static class Part {
        String fileName;
        String contentType;
        byte[] bytes;

        String text() {
            return new String(bytes, StandardCharsets.UTF_8);
        }
    }

    /** Splits a multipart/form-data body into its named parts. */
    static Map<String, Part> parts(BackendServer.Request r) {
        Map<String, Part> form = new LinkedHashMap<>();
        String type = r.contentType == null ? "" : r.contentType;
        int at = type.indexOf("boundary=");
        if (at < 0) {
            return form;
        }
        byte[] boundary = ("--" + type.substring(at + 9).replace("\"", "").trim()).getBytes(StandardCharsets.ISO_8859_1);
        byte[] body = r.bytes;
        int start = indexOf(body, boundary, 0);
        while (start >= 0) {
            int headersStart = start + boundary.length + 2;
            int next = indexOf(body, boundary, headersStart);
            if (next < 0) {
                break;
            }
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headersStart);
            if (headersEnd < 0 || headersEnd > next) {
                break;
            }
            String headers = new String(body, headersStart, headersEnd - headersStart, StandardCharsets.UTF_8);
            Part part = new Part();
            String name = null;
            for (String line : headers.split("\r\n")) {
                String lower = line.toLowerCase();
                if (lower.startsWith("content-disposition:")) {
                    name = attribute(line, "name");
                    part.fileName = attribute(line, "filename");
                } else if (lower.startsWith("content-type:")) {
                    part.contentType = line.substring(line.indexOf(':') + 1).trim();
                }
            }
            int dataStart = headersEnd + 4;
            int dataEnd = next - 2;
            part.bytes = new byte[Math.max(0, dataEnd - dataStart)];
            System.arraycopy(body, dataStart, part.bytes, 0, part.bytes.length);
            if (name != null) {
                form.put(name, part);
            }
            start = next;
        }
        return form;
    }

    private static String attribute(String header, String name) {
        int at = header.indexOf("; " + name + "=\"");
        if (at < 0) {
            return null;
        }
        int from = at + name.length() + 4;
        return header.substring(from, header.indexOf('"', from));
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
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
