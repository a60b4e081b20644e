// Part of the stand-in servers (see StandIn): the routes of one area.
package standin;

import com.google.gson.JsonObject;

import java.io.FileInputStream;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import fi.iki.elonen.NanoHTTPD;

class Files {

    static final long MAX_BYTES = 25L * 1024 * 1024;
    /** Uploaded files by id: the File shape the app reads, plus "_path" and "_type". */
    private static final Map<Integer, JsonObject> files = new ConcurrentHashMap<>();

    static void register(StandIn server) {
        server.route("POST", "/api/v1/file/", false, call -> {
            String temp = call.files.get("file");
            if (temp == null) throw new StandIn.Reply(400, "El campo file es obligatorio.");
            Path source = java.nio.file.Paths.get(temp);
            long size = java.nio.file.Files.size(source);
            if (size > MAX_BYTES) throw new StandIn.Reply(413, "El archivo supera los 25 MB.");
            if (size == 0) throw new StandIn.Reply(400, "El archivo está vacío.");
            String name = call.query.get("file") == null || call.query.get("file").isEmpty() ? "archivo" : call.query.get("file");
            name = name.replaceAll(".*[/\\\\]", "").replaceAll("[^A-Za-z0-9._-]", "_");
            int id = server.nextId();
            Path stored = java.nio.file.Files.createTempFile("standin-" + id + "-", "-" + name);
            stored.toFile().deleteOnExit();
            java.nio.file.Files.copy(source, stored, StandardCopyOption.REPLACE_EXISTING);
            String url = server.base + "/files/" + id + "/" + name;
            JsonObject file = new JsonObject();
            file.addProperty("id", id);
            file.addProperty("file", url);
            file.addProperty("thumbnail", url);
            file.addProperty("thumbnail_mid", url);
            file.addProperty("is_photo_verified", false);
            file.addProperty("_path", stored.toString());
            file.addProperty("_type", contentType(name, stored));
            files.put(id, file);
            JsonObject answer = new JsonObject();
            answer.addProperty("id", id);
            answer.addProperty("file", url);
            return StandIn.json(201, answer);
        });

        server.route("GET", "/files/{id}/{name}", true, call -> {
            JsonObject file = files.get(Integer.parseInt(call.param("id")));
            if (file == null) throw new StandIn.Reply(404, "Archivo no encontrado");
            Path path = java.nio.file.Paths.get(file.get("_path").getAsString());
            return NanoHTTPD.newFixedLengthResponse(NanoHTTPD.Response.Status.OK, file.get("_type").getAsString(),
                    new FileInputStream(path.toFile()), java.nio.file.Files.size(path));
        });
    }

    /** An uploaded file in the app's File shape {id, file, thumbnail, thumbnail_mid, is_photo_verified}. */
    static JsonObject file(StandIn server, int id) {
        JsonObject file = files.get(id);
        if (file == null) throw new StandIn.Reply(400, "Archivo desconocido: " + id);
        JsonObject copy = file.deepCopy();
        copy.remove("_path");
        copy.remove("_type");
        return copy;
    }

    /** Marks an uploaded photo as verified (the selfie check a person would make). */
    static void verify(int id) {
        files.get(id).addProperty("is_photo_verified", true);
    }

    private static String contentType(String name, Path stored) throws java.io.IOException {
        String lower = name.toLowerCase(Locale.ROOT);
        String[][] byExtension = {{".jpg", "image/jpeg"}, {".jpeg", "image/jpeg"}, {".png", "image/png"},
                {".gif", "image/gif"}, {".webp", "image/webp"}, {".mp4", "video/mp4"}, {".3gp", "video/3gpp"},
                {".m4a", "audio/mp4"}, {".aac", "audio/aac"}, {".mp3", "audio/mpeg"}, {".ogg", "audio/ogg"}};
        for (String[] e : byExtension)
            if (lower.endsWith(e[0])) return e[1];
        byte[] head = new byte[12];
        try (FileInputStream in = new FileInputStream(stored.toFile())) {
            int n = in.read(head);
            if (n >= 3 && (head[0] & 0xff) == 0xff && (head[1] & 0xff) == 0xd8) return "image/jpeg";
            if (n >= 4 && head[1] == 'P' && head[2] == 'N' && head[3] == 'G') return "image/png";
            if (n >= 3 && head[0] == 'G' && head[1] == 'I' && head[2] == 'F') return "image/gif";
            if (n >= 12 && head[4] == 'f' && head[5] == 't' && head[6] == 'y' && head[7] == 'p') return "video/mp4";
        }
        return "application/octet-stream";
    }
}
