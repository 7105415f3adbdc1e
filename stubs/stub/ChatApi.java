/*
 * Part of the server replacement (see StubServer): chat messages per channel (tourna, match,
 * lounge and its id) with the sender's username; reading a channel marks its messages read for
 * the user (the messages' read_by), which the unread counts follow.
 */
package stub;

import static stub.StubServer.array;
import static stub.StubServer.error;
import static stub.StubServer.matches;
import static stub.StubServer.ok;
import static stub.StubServer.success;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.Instant;
import java.util.ArrayList;
import java.util.List;

final class ChatApi {
    static void register(StubServer s) {
        s.route("GET", "chat/(tourna|match|lounge)/(\\d+)/messages/", r -> {
            int user = r.user();
            if (!AppApi.inChannel(s, user, r.group(1), r.id(2))) {
                return new StubServer.Reply(403, error("you are not in this chat"));
            }
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject m : s.where("messages", m -> matches(m, "channel_type", r.group(1)) && matches(m, "channel_id", r.id(2)))) {
                JsonArray readBy = m.getAsJsonArray("read_by");
                if (!readBy.contains(new JsonPrimitive(user))) {
                    readBy.add(user);
                }
                JsonObject row = m.deepCopy();
                row.addProperty("sender_username", TournaApi.username(s, m.get("sender_id").getAsInt()));
                rows.add(row);
            }
            return ok(success("fetched messages", array(rows)));
        });
        s.route("POST", "chat/(tourna|match|lounge)/(\\d+)/messages/", r -> {
            int user = r.user();
            if (!AppApi.inChannel(s, user, r.group(1), r.id(2))) {
                return new StubServer.Reply(403, error("you are not in this chat"));
            }
            String text = r.json().has("message") ? r.json().get("message").getAsString().trim() : "";
            if (text.isEmpty()) {
                return ok(error("message required"));
            }
            JsonObject message = new JsonObject();
            message.addProperty("channel_type", r.group(1));
            message.addProperty("channel_id", r.id(2));
            message.addProperty("sender_id", user);
            message.addProperty("message", text);
            message.addProperty("created_at", StubServer.timestamp(Instant.now()));
            JsonArray readBy = new JsonArray();
            readBy.add(user);
            message.add("read_by", readBy);
            return ok(success("message sent", s.insert("messages", message)));
        });
    }
}
