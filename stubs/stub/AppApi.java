/*
 * Part of the server replacement (see StubServer): what the app needs at start — the validity
 * check, the tournaments, the games, unread counts, the push token and the notifications list.
 */
package stub;

import static stub.StubServer.array;
import static stub.StubServer.error;
import static stub.StubServer.ok;
import static stub.StubServer.success;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.Instant;
import java.util.ArrayList;
import java.util.List;

final class AppApi {
    static void register(StubServer s) {
        s.route("POST", "app/validity/", r -> {
            JsonObject body = r.json();
            JsonObject version = s.find("app_versions", "version_code", body.get("version_code").getAsString());
            JsonObject data = new JsonObject();
            data.add("deprecated_at", version == null ? null : version.get("deprecated_at"));
            if (version != null && Instant.parse(version.get("deprecated_at").getAsString()).isBefore(Instant.now())) {
                return ok(error("version " + body.get("version_name").getAsString()
                        + " is no longer supported. please download the latest version."));
            }
            return ok(success("app version is valid", data));
        });
        s.route("GET", "tournas/", r -> {
            Integer user = r.userId();
            List<JsonObject> tournas = new ArrayList<>();
            for (JsonElement t : s.table("tournas")) {
                tournas.add(tourna(s, t.getAsJsonObject(), user));
            }
            JsonObject reply = success("fetched tournas", null);
            reply.add("tournas", array(tournas));
            return ok(reply);
        });
        s.route("GET", "games/", r -> ok(s.table("games")));
        s.route("GET", "unread_counts/", r -> {
            int user = r.user();
            JsonObject counts = new JsonObject();
            for (JsonElement e : s.table("messages")) {
                JsonObject m = e.getAsJsonObject();
                String key = m.get("channel_type").getAsString() + "_" + m.get("channel_id").getAsInt();
                if (inChannel(s, user, m.get("channel_type").getAsString(), m.get("channel_id").getAsInt())) {
                    boolean unread = !m.getAsJsonArray("read_by").contains(new JsonPrimitive(user));
                    counts.addProperty(key, (counts.has(key) ? counts.get(key).getAsInt() : 0) + (unread ? 1 : 0));
                }
            }
            return ok(success("fetched unread counts", counts));
        });
        s.route("POST", "push_token/", r -> {
            int user = r.user();
            s.find("users", "id", user).addProperty("push_token", r.json().get("token").getAsString());
            return ok(success("push token saved", null));
        });
        s.route("GET", "users/(\\d+)/notifications/", r -> {
            int user = r.user();
            if (user != r.id(1)) {
                return new StubServer.Reply(403, error("not your notifications"));
            }
            return ok(success("fetched notifications", array(s.where("notifications", n -> StubServer.matches(n, "user_id", user)))));
        });
    }

    /** Whether the user takes part in a chat channel: a tournament's players and organiser, a match's players, any lounge. */
    static boolean inChannel(StubServer s, int user, String type, int id) {
        switch (type) {
            case "tourna":
                JsonObject tourna = s.find("tournas", "id", id);
                return (tourna != null && tourna.get("organiser_id").getAsInt() == user)
                        || !s.where("tourna_participations", p -> StubServer.matches(p, "tourna_id", id)
                        && StubServer.matches(p, "player_id", user)).isEmpty();
            case "match":
                JsonObject match = s.find("matches", "id", id);
                return match != null && (StubServer.matches(match, "player_one_id", user)
                        || StubServer.matches(match, "player_two_id", user));
            default:
                return s.find("lounges", "id", id) != null;
        }
    }

    /** A tournament as the app reads it, with the names, counts and the user's join status filled in. */
    static JsonObject tourna(StubServer s, JsonObject t, Integer user) {
        JsonObject view = t.deepCopy();
        int id = t.get("id").getAsInt();
        view.addProperty("game_name", s.find("games", "id", t.get("game_id").getAsInt()).get("name").getAsString());
        view.addProperty("organiser_username", s.find("users", "id", t.get("organiser_id").getAsInt()).get("username").getAsString());
        List<JsonObject> joined = s.where("tourna_participations", p -> StubServer.matches(p, "tourna_id", id));
        view.addProperty("joinedParticipantsCount", joined.size());
        view.addProperty("user_join_status", user != null && joined.stream().anyMatch(p -> StubServer.matches(p, "player_id", user)));
        return view;
    }
}
