// Part of the stand-in servers (see StandIn): the routes of one area.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.text.Normalizer;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.imageio.ImageIO;

import fi.iki.elonen.NanoHTTPD;

/** Books and songs of data/books.json and songs.json, with the covers and previews this server makes. */
class Media {

    static void register(StandIn server) {
        server.route("GET", "/api/v1/book/", false, call -> {
            String query = call.query.get("query");
            List<JsonElement> found = new ArrayList<>();
            for (JsonElement b : server.data.getAsJsonArray("books")) {
                JsonObject book = b.getAsJsonObject();
                if (query == null ? book.get("popular").getAsBoolean()
                        : matches(query, book.get("title").getAsString(), book.get("author").getAsString()))
                    found.add(book(server, book));
            }
            return server.page(call, found);
        });
        server.route("GET", "/api/v1/book/{id}/", false, call -> StandIn.json(book(server, call.param("id"))));
        server.route("GET", "/api/v1/songs/", false, call -> {
            List<JsonElement> songs = new ArrayList<>();
            for (JsonElement s : server.data.getAsJsonArray("songs")) {
                if (!s.getAsJsonObject().get("popular").getAsBoolean()) continue;
                JsonObject track = track(server, s.getAsJsonObject());
                JsonObject song = new JsonObject();
                song.addProperty("title", track.get("name").getAsString());
                song.addProperty("artist", s.getAsJsonObject().get("artist").getAsString());
                JsonObject image = new JsonObject();
                image.addProperty("file", track.getAsJsonObject("album").getAsJsonArray("images").get(0).getAsJsonObject().get("url").getAsString());
                song.add("image", image);
                song.add("spotify", track);
                songs.add(song);
            }
            return server.page(call, songs);
        });
        server.route("GET", "/api/v1/songs/search/", false, call -> {
            String q = call.required("q");
            String type = call.query.getOrDefault("type", "track");
            // Only type=track is answered, and any other value gets a 400 here, including a
            // comma-separated list; Spotify's search also takes album, artist, playlist and other
            // types, alone or together.
            if (!type.equals("track")) throw new StandIn.Reply(400, "Tipo de búsqueda no admitido: " + type);
            int limit = call.intQuery("limit", 20);
            int offset = call.intQuery("offset", 0);
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement s : server.data.getAsJsonArray("songs")) {
                JsonObject song = s.getAsJsonObject();
                if (matches(q, song.get("name").getAsString(), song.get("artist").getAsString(), song.get("album").getAsString()))
                    found.add(track(server, song));
            }
            String href = server.base + call.path + "?q=" + q + "&type=track";
            JsonObject tracks = new JsonObject();
            tracks.addProperty("href", href + "&offset=" + offset + "&limit=" + limit);
            JsonArray items = new JsonArray();
            for (int i = offset; i < Math.min(offset + limit, found.size()); i++) items.add(found.get(i));
            tracks.add("items", items);
            tracks.addProperty("limit", limit);
            tracks.addProperty("next", offset + limit < found.size() ? href + "&offset=" + (offset + limit) + "&limit=" + limit : null);
            tracks.addProperty("offset", offset);
            tracks.addProperty("previous", offset > 0 ? href + "&offset=" + Math.max(0, offset - limit) + "&limit=" + limit : null);
            tracks.addProperty("total", found.size());
            JsonObject body = new JsonObject();
            body.add("tracks", tracks);
            return StandIn.json(body);
        });
        // Covers, category icons (PNG) and song previews (WAV) are made from their name.
        server.route("GET", "/catalogue/{kind}/{name}", true, call -> {
            String name = call.param("name");
            if (name.endsWith(".png"))
                return bytes("image/png", png(call.param("kind") + "/" + name));
            if (name.endsWith(".wav"))
                return bytes("audio/wav", wav(name));
            throw new StandIn.Reply(404, "No encontrado.");
        });
    }

    /** The catalogue entry of a book as the app reads it (BookModel), or 404. */
    static JsonObject book(StandIn server, String id) {
        for (JsonElement b : server.data.getAsJsonArray("books"))
            if (b.getAsJsonObject().get("id").getAsString().equals(id)) return book(server, b.getAsJsonObject());
        throw new StandIn.Reply(404, "Libro no encontrado");
    }

    /** A song of the catalogue as a Spotify track (SpotifyTrack), or 404. */
    static JsonObject track(StandIn server, String id) {
        for (JsonElement s : server.data.getAsJsonArray("songs"))
            if (s.getAsJsonObject().get("id").getAsString().equals(id)) return track(server, s.getAsJsonObject());
        throw new StandIn.Reply(404, "Canción no encontrada");
    }

    private static JsonObject book(StandIn server, JsonObject entry) {
        JsonObject book = entry.deepCopy();
        book.remove("popular");
        book.addProperty("image_link", server.base + "/catalogue/books/" + entry.get("id").getAsString() + ".png");
        book.addProperty("link", server.base + "/api/v1/book/" + entry.get("id").getAsString() + "/");
        return book;
    }

    private static JsonObject track(StandIn server, JsonObject song) {
        String id = song.get("id").getAsString();
        JsonObject artist = new JsonObject();
        // Artist ids here are the hex of the artist name's hashCode, and album ids below are built
        // the same way; Spotify's ids are 22-character base-62 strings.
        String artistId = Integer.toHexString(song.get("artist").getAsString().hashCode());
        artist.addProperty("id", artistId);
        artist.addProperty("name", song.get("artist").getAsString());
        artist.addProperty("uri", "spotify:artist:" + artistId);
        artist.addProperty("type", "artist");
        artist.addProperty("href", server.base + "/v1/artists/" + artistId);
        artist.add("external_urls", urls("https://open.spotify.com/artist/" + artistId));
        JsonArray artists = new JsonArray();
        artists.add(artist);

        // Each album gets a single 64x64 image, so callers reading images.get(0) get the small
        // one; Spotify usually lists several sizes, largest first.
        JsonObject image = new JsonObject();
        image.addProperty("width", 64);
        image.addProperty("height", 64);
        image.addProperty("url", server.base + "/catalogue/covers/" + id + ".png");
        JsonArray images = new JsonArray();
        images.add(image);
        JsonObject album = new JsonObject();
        String albumId = Integer.toHexString(song.get("album").getAsString().hashCode());
        album.addProperty("id", albumId);
        album.addProperty("uri", "spotify:album:" + albumId);
        album.addProperty("name", song.get("album").getAsString());
        album.addProperty("album_type", "album");
        album.addProperty("type", "album");
        album.addProperty("href", server.base + "/v1/albums/" + albumId);
        album.add("external_urls", urls("https://open.spotify.com/album/" + albumId));
        album.add("images", images);
        album.add("artists", artists.deepCopy());

        JsonObject track = new JsonObject();
        track.addProperty("id", id);
        track.addProperty("name", song.get("name").getAsString());
        // The preview is a two-second 8-bit WAV tone generated from the id, where Spotify's
        // preview_url points to a 30-second MP3 clip.
        track.addProperty("preview_url", server.base + "/catalogue/previews/" + id + ".wav");
        track.addProperty("href", server.base + "/v1/tracks/" + id);
        track.addProperty("type", "track");
        track.add("album", album);
        track.add("artists", artists);
        track.add("external_urls", urls("https://open.spotify.com/track/" + id));
        return track;
    }

    private static JsonObject urls(String spotify) {
        JsonObject urls = new JsonObject();
        urls.addProperty("spotify", spotify);
        return urls;
    }

    /** Whether any of the texts contains the query, ignoring case and accents. */
    static boolean matches(String query, String... texts) {
        String q = plain(query.trim());
        for (String text : texts)
            if (plain(text).contains(q)) return true;
        return false;
    }

    private static String plain(String text) {
        return Normalizer.normalize(text, Normalizer.Form.NFD).replaceAll("\\p{M}", "").toLowerCase(Locale.ROOT);
    }

    private static NanoHTTPD.Response bytes(String type, byte[] bytes) {
        return NanoHTTPD.newFixedLengthResponse(NanoHTTPD.Response.Status.OK, type, new ByteArrayInputStream(bytes), bytes.length);
    }

    /** A 64x64 image in a colour of its own. */
    static byte[] png(String seed) throws IOException {
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB((seed.hashCode() & 0xffff) / 65536f, 0.5f, 0.85f);
        for (int y = 0; y < 64; y++)
            for (int x = 0; x < 64; x++) image.setRGB(x, y, x + y < 16 ? 0xffffff : rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    /** Two seconds of a tone (8 kHz, 8-bit mono) whose pitch comes from the name. */
    static byte[] wav(String seed) {
        int rate = 8000, samples = rate * 2;
        double pitch = 220 + (seed.hashCode() & 0xff);
        ByteBuffer b = ByteBuffer.allocate(44 + samples).order(ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes()).putInt(36 + samples).put("WAVE".getBytes());
        b.put("fmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 1).putInt(rate).putInt(rate).putShort((short) 1).putShort((short) 8);
        b.put("data".getBytes()).putInt(samples);
        for (int i = 0; i < samples; i++) b.put((byte) (128 + 60 * Math.sin(2 * Math.PI * pitch * i / rate)));
        return b.array();
    }
}
