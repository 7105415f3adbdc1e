/*
 * Part of the server replacement (see StubServer): a tournament's participations, matches,
 * seasons and ratings; joining with a one-time code sent by SMS; the organiser's description;
 * pings to the organiser, limited per round.
 */
package stub;

import static stub.StubServer.array;
import static stub.StubServer.error;
import static stub.StubServer.matches;
import static stub.StubServer.ok;
import static stub.StubServer.success;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.util.ArrayList;
import java.util.List;

final class TournaApi {
    static void register(StubServer s) {
        s.route("GET", "tournas/(\\d+)/participations/", r ->
                ok(success("fetched tourna participations", withUsernames(s, participations(s, r.id(1))))));
        // The tournament's own rounds; season matches are listed by their season.
        s.route("GET", "tournas/(\\d+)/matches/", r -> ok(success("fetched tourna matches",
                MatchApi.rows(s, s.where("matches", m -> matches(m, "tourna_id", r.id(1)) && matches(m, "season", 0))))));
        s.route("GET", "tournas/(\\d+)/seasons/", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject season : s.where("seasons", x -> matches(x, "tourna_id", r.id(1)))) {
                JsonObject row = season.deepCopy();
                row.addProperty("joinedParticipantsCount",
                        s.where("season_participations", p -> matches(p, "season_id", season.get("id").getAsInt())).size());
                rows.add(row);
            }
            return ok(success("fetched tourna seasons", array(rows)));
        });
        // The participants' ratings in the tournament's game.
        s.route("GET", "tournas/(\\d+)/ratings/", r -> {
            JsonObject tourna = s.find("tournas", "id", r.id(1));
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject p : participations(s, r.id(1))) {
                JsonObject name = gameUsername(s, p.get("player_id").getAsInt(), tourna.get("game_id").getAsInt());
                if (name != null) {
                    rows.add(name);
                }
            }
            return ok(success("fetched ratings", array(rows)));
        });
        s.route("PATCH", "tournas/(\\d+)/", r -> {
            JsonObject tourna = s.find("tournas", "id", r.id(1));
            if (tourna.get("organiser_id").getAsInt() != r.user()) {
                return ok(error("only the organiser may change the description"));
            }
            tourna.addProperty("description", r.json().get("description").getAsString());
            return ok(success("updated description", AppApi.tourna(s, tourna, r.user())));
        });
        s.route("POST", "tournas/(\\d+)/ping_organiser/", r -> {
            int user = r.user();
            JsonObject tourna = s.find("tournas", "id", r.id(1));
            JsonObject participation = participation(s, r.id(1), user);
            if (participation == null) {
                return ok(error("only participants may ping the organiser"));
            }
            int sent = participation.get("org_pings_sent_in_round").getAsInt();
            if (sent >= tourna.get("org_pings_per_round").getAsInt()) {
                return ok(error("ping limit reached for this round"));
            }
            participation.addProperty("org_pings_sent_in_round", sent + 1);
            JsonObject notification = new JsonObject();
            notification.addProperty("user_id", tourna.get("organiser_id").getAsInt());
            notification.addProperty("title", "ping from " + username(s, user) + " (" + tourna.get("name").getAsString() + ")");
            notification.addProperty("message", r.json().get("message").getAsString());
            notification.addProperty("timestamp", Instant.now().toEpochMilli());
            notification.addProperty("isRead", false);
            notification.addProperty("iconResString", "ic_new_tourna");
            s.insert("notifications", notification);
            return ok(success("message sent to the organiser", null));
        });
        s.route("POST", "tournas/join/", r -> {
            int user = r.user();
            JsonObject tourna = s.find("tournas", "id", r.json().get("tourna_id").getAsInt());
            String refusal = joinRefusal(s, tourna, user);
            if (refusal != null) {
                return ok(error(refusal));
            }
            JsonObject redirect = joinRedirect(s, user, tourna.get("game_id").getAsInt(), tourna.get("entryFee").getAsInt());
            if (redirect != null) {
                return ok(redirect);
            }
            sendJoinCode(s, user, "tourna_id", tourna.get("id").getAsInt(), tourna.get("name").getAsString());
            return ok(success("a code has been sent to your phone", null));
        });
        s.route("POST", "tournas/join/confirm/", r -> {
            int user = r.user();
            JsonObject body = r.json();
            JsonObject tourna = s.find("tournas", "id", body.get("tourna_id").getAsInt());
            JsonObject code = tourna == null ? null : joinCode(s, user, "tourna_id", tourna.get("id").getAsInt());
            if (!codeMatches(code, body)) {
                return ok(error("wrong code"));
            }
            String refusal = joinRefusal(s, tourna, user);
            if (refusal == null) {
                refusal = payFee(s, user, tourna.get("entryFee").getAsInt());
            }
            if (refusal != null) {
                return ok(error(refusal));
            }
            s.table("join_codes").remove(code);
            JsonObject participation = new JsonObject();
            participation.addProperty("tourna_id", tourna.get("id").getAsInt());
            participation.addProperty("player_id", user);
            participation.addProperty("org_pings_sent_in_round", 0);
            participation.addProperty("payout_amount", 0);
            s.insert("tourna_participations", participation);
            return ok(success("you have joined " + tourna.get("name").getAsString(), null));
        });
    }

    private static List<JsonObject> participations(StubServer s, int tournaId) {
        return s.where("tourna_participations", p -> matches(p, "tourna_id", tournaId));
    }

    private static JsonObject participation(StubServer s, int tournaId, int user) {
        for (JsonObject p : participations(s, tournaId)) {
            if (matches(p, "player_id", user)) {
                return p;
            }
        }
        return null;
    }

    /** Why the user can't join the tournament, or null. */
    private static String joinRefusal(StubServer s, JsonObject tourna, int user) {
        if (tourna == null || !tourna.get("status").getAsString().equals("pending")) {
            return "this tourna is not open for registration";
        }
        if (participation(s, tourna.get("id").getAsInt(), user) != null) {
            return "you have already joined this tourna";
        }
        int max = tourna.get("numberOfParticipants").getAsInt();
        if (max > 0 && participations(s, tourna.get("id").getAsInt()).size() >= max) {
            return "this tourna is full";
        }
        return null;
    }

    /**
     * The reply that sends a user without a username for the game, or without the fee, to add one
     * ("add_username") or top up ("load_credit"); null when the user may join.
     */
    static JsonObject joinRedirect(StubServer s, int user, int gameId, int fee) {
        JsonObject reply = null;
        if (gameUsername(s, user, gameId) == null) {
            reply = error("add your " + s.find("games", "id", gameId).get("name").getAsString() + " username first");
            reply.addProperty("data", "add_username");
        } else if (balance(s, user) < fee) {
            reply = error("your balance is below the entry fee of " + fee);
            reply.addProperty("data", "load_credit");
        }
        return reply;
    }

    /** Texts the user a new code to join what the field (tourna_id or season_id) names; it replaces an earlier one. */
    static void sendJoinCode(StubServer s, int user, String field, int id, String what) {
        String code = SmsGateway.newCode();
        s.table("join_codes").remove(joinCode(s, user, field, id));
        JsonObject row = new JsonObject();
        row.addProperty("user_id", user);
        row.addProperty(field, id);
        row.addProperty("code", code);
        s.insert("join_codes", row);
        s.sms.send(s.find("users", "id", user).get("phone").getAsString(), "your code to join " + what + " is " + code);
    }

    static JsonObject joinCode(StubServer s, int user, String field, int id) {
        return s.where("join_codes", c -> matches(c, "user_id", user) && matches(c, field, id)).stream().findFirst().orElse(null);
    }

    /** Whether the body's join_otp is the code. */
    static boolean codeMatches(JsonObject code, JsonObject body) {
        return code != null && body.has("join_otp") && code.get("code").getAsString().equals(body.get("join_otp").getAsString());
    }

    /** Takes the fee from the user's wallet, or says why it can't. */
    static String payFee(StubServer s, int user, int fee) {
        if (balance(s, user) < fee) {
            return "your balance is below the entry fee of " + fee;
        }
        JsonObject wallet = s.find("wallets", "user_id", user);
        wallet.addProperty("balance", wallet.get("balance").getAsInt() - fee);
        return null;
    }

    /** Copies of the participation rows, each with its player's username. */
    static JsonArray withUsernames(StubServer s, List<JsonObject> participations) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject p : participations) {
            JsonObject row = p.deepCopy();
            row.addProperty("username", username(s, p.get("player_id").getAsInt()));
            rows.add(row);
        }
        return array(rows);
    }

    static JsonObject gameUsername(StubServer s, int user, int gameId) {
        for (JsonObject u : s.where("usernames", u -> matches(u, "user_id", user) && matches(u, "game_id", gameId))) {
            return u;
        }
        return null;
    }

    static int balance(StubServer s, int user) {
        JsonObject wallet = s.find("wallets", "user_id", user);
        return wallet == null ? 0 : wallet.get("balance").getAsInt();
    }

    static String username(StubServer s, int user) {
        return s.find("users", "id", user).get("username").getAsString();
    }
}
