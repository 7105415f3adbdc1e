/*
 * Part of the server replacement (see StubServer): the chat lounges, one per game or general.
 */
package stub;

import static stub.StubServer.ok;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class LoungeApi {
    static void register(StubServer s) {
        // a bare array of lounges, or {"code": "user_inactive"} for a user the server has disabled
        s.route("GET", "lounges/", r -> {
            JsonObject user = s.find("users", "id", r.user());
            if (user.has("active") && !user.get("active").getAsBoolean()) {
                JsonObject inactive = StubServer.error("your account is inactive");
                inactive.addProperty("code", "user_inactive");
                return ok(inactive);
            }
            JsonArray lounges = new JsonArray();
            for (JsonElement e : s.table("lounges")) {
                JsonObject lounge = e.getAsJsonObject().deepCopy();
                JsonObject game = e.getAsJsonObject().get("game_id").isJsonNull() ? null
                        : s.find("games", "id", e.getAsJsonObject().get("game_id").getAsInt());
                lounge.addProperty("game_name", game == null ? null : game.get("name").getAsString());
                lounges.add(lounge);
            }
            return ok(lounges);
        });
    }
}
