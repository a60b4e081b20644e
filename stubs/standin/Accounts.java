// Part of the stand-in servers (see StandIn): accounts — sign-up, log in, tokens, password recovery, e-mail verification.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.LocalDate;
import java.time.Period;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class Accounts {

    /** Link of the mails; DeepLinkHelper reads the token between "email_token=" and "#/…". */
    static final String WEB = "https://web.app.example/";

    /** E-mail tokens (recovery and verification) to the user and what the token is for. */
    private static final Map<String, String[]> emailTokens = new ConcurrentHashMap<>();
    /** Each refresh token's access token, revoked together on rotation. */
    private static final Map<String, String> accessOf = new ConcurrentHashMap<>();

    static void register(StandIn server) {
        server.route("POST", "/api/v1/account/register", true, call -> {
            JsonObject user = createUser(server, call.required("email"), call.required("password"), call.required("nickname"),
                    call.required("birthDate"), Integer.parseInt(call.field("gender") == null ? "1" : call.field("gender")),
                    Integer.parseInt(call.required("city")));
            return StandIn.json(issue(server, user));
        });

        server.route("POST", "/api/v1/account/login", true, call -> {
            JsonObject user = byEmail(server, call.required("email"));
            if (user == null || !checkPassword(user, call.required("password")))
                throw new StandIn.Reply(400, "No es posible iniciar sesión con las credenciales proporcionadas.");
            return StandIn.json(issue(server, user));
        });

        server.route("POST", "/api/v1/account/refresh-token", true, call -> {
            Integer id = server.refreshTokens.remove(call.required("refresh_token"));
            if (id == null) throw new StandIn.Reply(400, "Token de refresco no válido.");
            server.accessTokens.remove(accessOf.remove(call.field("refresh_token")));
            return StandIn.json(issue(server, server.user(id)));
        });

        server.route("POST", "/api/v1/account/logout", false, call -> {
            server.accessTokens.values().removeIf(call.userId::equals);
            server.refreshTokens.values().removeIf(call.userId::equals);
            return StandIn.ok();
        });

        server.route("POST", "/api/v1/account/password-recovery", true, call -> {
            JsonObject user = byEmail(server, call.required("email"));
            if (user != null) mail(server, user, "password-recovery", "Recupera tu contraseña");
            return StandIn.ok();
        });

        server.route("POST", "/api/v1/account/password-update", true, call -> {
            String[] token = emailTokens.get(call.required("email_token"));
            if (token == null || !token[1].equals("password-recovery"))
                throw new StandIn.Reply(400, "El enlace no es válido o ha caducado.");
            if (!call.required("password").equals(call.required("password2")))
                throw new StandIn.Reply(400, "Las contraseñas no coinciden.");
            emailTokens.remove(call.field("email_token"));
            setPassword(server.user(Integer.parseInt(token[0])), call.field("password"));
            return StandIn.ok();
        });

        server.route("POST", "/api/v1/mailing/resend-verify-email", false, call -> {
            mail(server, call.user, "email-verification", "Verifica tu e-mail");
            return StandIn.ok();
        });

        server.route("GET", "/api/v1/mailing/verify-email", true, call -> {
            String[] token = emailTokens.get(call.required("email_token"));
            if (token == null || !token[1].equals("email-verification"))
                throw new StandIn.Reply(400, "El enlace no es válido o ha caducado.");
            emailTokens.remove(call.field("email_token"));
            int id = Integer.parseInt(token[0]);
            server.user(id).addProperty("is_email_verified", true);
            server.publish(server.channelOf(id), "email_verified", new JsonObject());
            return StandIn.ok();
        });
    }

    /**
     * Makes a user as sign-up does (the UserEntity.Response shape, its city from the cities catalogue, its coupon
     * and Pusher channel) and mails it the verification link; a taken e-mail is a 400 Bad Request.
     * birthDate is "Y-M-D" as the app sends it; gender is a type id (1 or 2).
     */
    public static JsonObject createUser(StandIn server, String email, String password, String nickname, String birthDate, int gender, int cityId) {
        synchronized (server.users) {
            if (byEmail(server, email) != null) throw new StandIn.Reply(400, "Ya existe un usuario con este e-mail.");
            int id = server.nextId();
            JsonObject user = new JsonObject();
            user.addProperty("user_id", id);
            user.addProperty("nickname", nickname);
            String[] ymd = birthDate.split("-");
            LocalDate born = LocalDate.of(Integer.parseInt(ymd[0]), Integer.parseInt(ymd[1]), Integer.parseInt(ymd[2]));
            user.addProperty("age", Period.between(born, LocalDate.now()).getYears());
            user.add("gender", server.type(gender));
            JsonObject city = Catalogues.city(server, cityId);
            user.add("city", city);
            user.add("location", city.deepCopy());
            if (city.has("lat")) user.add("lat", city.get("lat"));
            if (city.has("lon")) user.add("lon", city.get("lon"));
            user.add("hashtags", new JsonArray());
            user.add("selfies", new JsonArray());
            user.add("relations_wanted", new JsonArray());
            user.add("books", new JsonArray());
            user.add("spotify", new JsonArray());
            user.add("profile_volume", server.type(102));
            JsonObject coupon = new JsonObject();
            coupon.addProperty("code", (nickname.replaceAll("[^A-Za-z0-9]", "") + id).toUpperCase());
            int credits = server.data.get("coupon_credits").getAsInt();
            coupon.addProperty("reward_description_for_you", "Tú ganas " + credits + " grados cuando tu amigo canjee tu código.");
            coupon.addProperty("reward_description_for_your_friend", "Tu amigo gana " + credits + " grados al canjearlo. ");
            user.add("coupon", coupon);
            user.addProperty("balance", 0f);
            user.addProperty("is_email_verified", false);
            user.addProperty("is_verified", false);
            user.addProperty("is_gps_active", false);
            user.addProperty("onboarding_complete", false);
            user.addProperty("percent_completed", 0);
            // 0 is no height preference.
            user.addProperty("min_height", 0);
            user.addProperty("max_height", 0);
            user.addProperty("count_match", 0);
            user.addProperty("count_they_like_me", 0);
            user.addProperty("count_favourite", 0);
            user.addProperty("counter_user_moments", 0);
            user.addProperty("unread_messages", 0);
            user.addProperty("unread_notifications", 0);
            user.addProperty("_email", email);
            user.addProperty("_birth_date", born.toString());
            user.addProperty("_register_date", StandIn.now());
            setPassword(user, password);
            server.users.put(id, user);
            mail(server, user, "email-verification", "Verifica tu e-mail");
            return user;
        }
    }

    /** Issues a new pair of tokens for a user, in the shape of the app's Token. */
    public static JsonObject issue(StandIn server, JsonObject user) {
        int id = user.get("user_id").getAsInt();
        String access = UUID.randomUUID().toString().replace("-", "");
        String refresh = UUID.randomUUID().toString().replace("-", "");
        server.accessTokens.put(access, id);
        server.refreshTokens.put(refresh, id);
        accessOf.put(refresh, access);
        JsonObject token = new JsonObject();
        token.addProperty("access_token", access);
        token.addProperty("refresh_token", refresh);
        token.addProperty("token_type", "Bearer");
        token.addProperty("expires_in", 36000);
        token.addProperty("scope", "read write");
        token.addProperty("userId", id);
        token.addProperty("onboarding_complete", user.get("onboarding_complete").getAsBoolean());
        token.addProperty("inbox_name", server.channelOf(id));
        token.addProperty("inbox_auth_url", server.base + "/api/v1/inbox/auth");
        return token;
    }

    static JsonObject byEmail(StandIn server, String email) {
        for (JsonObject user : server.users.values())
            if (user.get("_email").getAsString().equalsIgnoreCase(email.trim())) return user;
        return null;
    }

    /** Records a mail with a link carrying a new e-mail token, kind "password-recovery" or "email-verification". */
    public static JsonObject mail(StandIn server, JsonObject user, String kind, String subject) {
        String token = UUID.randomUUID().toString().replace("-", "");
        emailTokens.put(token, new String[]{user.get("user_id").getAsString(), kind});
        JsonObject mail = new JsonObject();
        mail.addProperty("to", user.get("_email").getAsString());
        mail.addProperty("subject", subject);
        mail.addProperty("kind", kind);
        mail.addProperty("token", token);
        mail.addProperty("link", WEB + "?email_token=" + token + "#/" + kind);
        mail.addProperty("date", StandIn.now());
        server.outbox.add(mail);
        return mail;
    }

    /** Whether a password is the user's stored one. */
    public static boolean checkPassword(JsonObject user, String password) {
        return user.get("_password").getAsString().equals(hash(user.get("_salt").getAsString(), password));
    }

    /** Stores a salted hash of the password. */
    static void setPassword(JsonObject user, String password) {
        String salt = UUID.randomUUID().toString();
        user.addProperty("_salt", salt);
        user.addProperty("_password", hash(salt, password));
    }

    static String hash(String salt, String password) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest((salt + password).getBytes(StandardCharsets.UTF_8)))
                hex.append(String.format("%02x", b));
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
