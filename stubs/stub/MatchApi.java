/*
 * Part of the server replacement (see StubServer): a season's matches and participations, joining
 * a season with a one-time code sent by SMS, a player's active matches, and score reports: the
 * first report puts a match in "reporting"; the opponent's confirm, or a report with the same
 * scores, resolves it (scores, victor and loser); differing reports dispute it. A player's new
 * report replaces their earlier one; evidence files are kept with it.
 */
package stub;

import static stub.StubServer.array;
import static stub.StubServer.error;
import static stub.StubServer.matches;
import static stub.StubServer.ok;
import static stub.StubServer.success;

import com.google.gson.JsonArray;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.Instant;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

final class MatchApi {
    private static final List<String> ACTIVE = Arrays.asList("pending", "reporting", "disputed");

    static void register(StubServer s) {
        s.route("GET", "seasons/(\\d+)/matches/", r -> ok(success("fetched season matches",
                rows(s, s.where("matches", m -> matches(m, "season", r.id(1)))))));
        s.route("GET", "seasons/(\\d+)/participations/", r -> ok(success("fetched season participations",
                TournaApi.withUsernames(s, s.where("season_participations", p -> matches(p, "season_id", r.id(1)))))));
        s.route("GET", "users/(\\d+)/active_matches/", r -> {
            r.user();
            return ok(success("fetched active matches", rows(s, s.where("matches", m -> ACTIVE.contains(m.get("status").getAsString())
                    && (matches(m, "player_one_id", r.id(1)) || matches(m, "player_two_id", r.id(1)))))));
        });
        s.route("GET", "matches/(\\d+)/reports/", r -> {
            r.user();
            return ok(success("fetched match reports", array(s.where("reports", x -> matches(x, "match_id", r.id(1))))));
        });
        s.route("POST", "matches/report/", r -> {
            StubServer.Multipart form = r.multipart();
            JsonObject match = s.find("matches", "id", form.fields.get("match_id"));
            String refusal = reportRefusal(match, r.user());
            return ok(refusal != null ? error(refusal) : file(s, match, r.user(), form));
        });
        s.route("POST", "matches/confirm/", r -> {
            StubServer.Multipart form = r.multipart();
            JsonObject match = s.find("matches", "id", form.fields.get("match_id"));
            String refusal = reportRefusal(match, r.user());
            JsonObject theirs = refusal != null ? null : liveReport(s, match, opponent(match, r.user()));
            if (refusal == null && theirs == null) {
                refusal = "there is no report from your opponent to confirm";
            } else if (refusal == null && !(score(theirs, "player_one_score") == Integer.parseInt(form.fields.get("player_one_score"))
                    && score(theirs, "player_two_score") == Integer.parseInt(form.fields.get("player_two_score")))) {
                refusal = "the scores differ from your opponent's report";
            }
            return ok(refusal != null ? error(refusal) : file(s, match, r.user(), form));
        });
        s.route("POST", "seasons/join/", r -> {
            int user = r.user();
            JsonObject season = s.find("seasons", "id", r.json().get("season_id").getAsInt());
            String refusal = joinRefusal(s, season, user);
            if (refusal != null) {
                return ok(error(refusal));
            }
            int gameId = s.find("tournas", "id", season.get("tourna_id").getAsInt()).get("game_id").getAsInt();
            JsonObject redirect = TournaApi.joinRedirect(s, user, gameId, season.get("entryFee").getAsInt());
            if (redirect != null) {
                return ok(redirect);
            }
            TournaApi.sendJoinCode(s, user, "season_id", season.get("id").getAsInt(), "season " + season.get("count").getAsInt());
            return ok(success("a code has been sent to your phone", null));
        });
        s.route("POST", "seasons/join/confirm/", r -> {
            int user = r.user();
            JsonObject body = r.json();
            JsonObject season = s.find("seasons", "id", body.get("season_id").getAsInt());
            JsonObject code = season == null ? null : TournaApi.joinCode(s, user, "season_id", season.get("id").getAsInt());
            if (!TournaApi.codeMatches(code, body)) {
                return ok(error("wrong code"));
            }
            String refusal = joinRefusal(s, season, user);
            if (refusal == null) {
                refusal = TournaApi.payFee(s, user, season.get("entryFee").getAsInt());
            }
            if (refusal != null) {
                return ok(error(refusal));
            }
            s.table("join_codes").remove(code);
            JsonObject participation = new JsonObject();
            participation.addProperty("season_id", season.get("id").getAsInt());
            participation.addProperty("player_id", user);
            s.insert("season_participations", participation);
            return ok(success("you have joined season " + season.get("count").getAsInt(), null));
        });
    }

    /** Matches as the app reads them, with the players' usernames and the tournament's name. */
    static JsonArray rows(StubServer s, List<JsonObject> matchRows) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject m : matchRows) {
            JsonObject row = m.deepCopy();
            for (String player : new String[]{"player_one", "player_two"}) {
                if (!m.get(player + "_id").isJsonNull()) {
                    row.addProperty(player + "_username", TournaApi.username(s, m.get(player + "_id").getAsInt()));
                }
            }
            row.addProperty("tourna_name", s.find("tournas", "id", m.get("tourna_id").getAsInt()).get("name").getAsString());
            rows.add(row);
        }
        return array(rows);
    }

    /** Why the user can't report on (or confirm) the match, or null. */
    private static String reportRefusal(JsonObject match, int user) {
        if (match == null) {
            return "no such match";
        }
        if (!matches(match, "player_one_id", user) && !matches(match, "player_two_id", user)) {
            return "only the match's players may report its result";
        }
        return match.get("status").getAsString().equals("resolved") ? "this match is already resolved" : null;
    }

    private static int opponent(JsonObject match, int user) {
        return matches(match, "player_one_id", user) ? match.get("player_two_id").getAsInt() : match.get("player_one_id").getAsInt();
    }

    private static int score(JsonObject row, String field) {
        return row.get(field).getAsInt();
    }

    /** The player's report on the match that has not been replaced, or null. */
    private static JsonObject liveReport(StubServer s, JsonObject match, int player) {
        for (JsonObject x : s.where("reports", x -> matches(x, "match_id", match.get("id").getAsInt())
                && matches(x, "reporter_id", player) && matches(x, "deleted_at", null))) {
            return x;
        }
        return null;
    }

    /** Files the user's report, replacing their earlier one, and settles the match by both players' reports. */
    private static JsonObject file(StubServer s, JsonObject match, int user, StubServer.Multipart form) {
        String now = StubServer.timestamp(Instant.now());
        JsonObject earlier = liveReport(s, match, user);
        if (earlier != null) {
            earlier.addProperty("deleted_at", now);
        }
        JsonObject report = new JsonObject();
        report.addProperty("match_id", match.get("id").getAsInt());
        report.addProperty("reporter_id", user);
        report.addProperty("player_one_score", Integer.parseInt(form.fields.get("player_one_score")));
        report.addProperty("player_two_score", Integer.parseInt(form.fields.get("player_two_score")));
        report.addProperty("created_at", now);
        report.add("deleted_at", JsonNull.INSTANCE);
        JsonArray files = new JsonArray();
        for (String[] f : form.files) {
            JsonObject evidence = new JsonObject();
            evidence.addProperty("name", f[1]);
            evidence.addProperty("content", f[2]);
            files.add(evidence);
        }
        report.add("files", files);
        s.insert("reports", report);

        JsonObject theirs = liveReport(s, match, opponent(match, user));
        if (theirs == null) {
            match.addProperty("status", "reporting");
            return success("your report has been filed. waiting for your opponent", null);
        }
        if (score(theirs, "player_one_score") != score(report, "player_one_score")
                || score(theirs, "player_two_score") != score(report, "player_two_score")) {
            match.addProperty("status", "disputed");
            return success("your report differs from your opponent's. the match is disputed", null);
        }
        resolve(s, match, score(report, "player_one_score"), score(report, "player_two_score"));
        return success("the match has been resolved", null);
    }

    /** Sets the scores, victor and loser. */
    private static void resolve(StubServer s, JsonObject match, int one, int two) {
        int playerOne = match.get("player_one_id").getAsInt();
        int playerTwo = match.get("player_two_id").getAsInt();
        match.addProperty("player_one_score", one);
        match.addProperty("player_two_score", two);
        match.addProperty("status", "resolved");
        match.add("victor_id", one == two ? JsonNull.INSTANCE : new JsonPrimitive(one > two ? playerOne : playerTwo));
        match.add("loser_id", one == two ? JsonNull.INSTANCE : new JsonPrimitive(one > two ? playerTwo : playerOne));
    }

    /** Why the user can't join the season, or null. */
    private static String joinRefusal(StubServer s, JsonObject season, int user) {
        if (season == null || !season.get("status").getAsString().equals("pending")) {
            return "this season is not open for registration";
        }
        if (s.where("season_participations", p -> matches(p, "season_id", season.get("id").getAsInt())
                && matches(p, "player_id", user)).size() > 0) {
            return "you have already joined this season";
        }
        return null;
    }

}
