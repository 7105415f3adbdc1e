/*
 * Part of the server replacement (see StubServer): the profile's calls — game usernames with their
 * ratings, the user's wallet, topping up through the billing stand-in (Payments), withdrawing with a
 * one-time code sent by SMS, transaction status — and marking notifications read.
 */
package stub;

import static stub.StubServer.array;
import static stub.StubServer.error;
import static stub.StubServer.ok;
import static stub.StubServer.success;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class WalletApi {
    static final int START_RATING = 1200;

    static void register(StubServer s) {
        s.route("GET", "users/(\\d+)/ratings/", r -> {
            r.user();
            return ok(success("fetched game usernames", ratings(s, r.id(1))));
        });
        s.route("POST", "usernames/", r -> {
            int user = r.user();
            JsonObject body = r.json();
            String username = body.has("username") ? body.get("username").getAsString().trim() : "";
            JsonObject game = body.has("gameID") ? s.find("games", "id", body.get("gameID").getAsInt()) : null;
            if (!body.has("userID") || body.get("userID").getAsInt() != user) {
                return ok(error("you can only add usernames to your own account"));
            }
            if (username.isEmpty()) {
                return ok(error("enter your username in the game"));
            }
            if (game == null) {
                return ok(error("no such game"));
            }
            if (!s.where("usernames", u -> StubServer.matches(u, "user_id", user)
                    && StubServer.matches(u, "game_id", game.get("id").getAsInt())).isEmpty()) {
                return ok(error("you already have a username for " + game.get("name").getAsString()));
            }
            JsonObject row = new JsonObject();
            row.addProperty("user_id", user);
            row.add("game_id", game.get("id"));
            row.addProperty("username", username);
            row.addProperty("rating", START_RATING);
            s.insert("usernames", row);
            return ok(success("username " + username + " added for " + game.get("name").getAsString(), ratings(s, user)));
        });
        s.route("GET", "users/(\\d+)/wallet/", r -> {
            int user = r.user();
            if (user != r.id(1)) {
                return new StubServer.Reply(403, error("not your wallet"));
            }
            JsonObject data = new JsonObject();
            data.add("balance", wallet(s, user).get("balance"));
            data.addProperty("incomplete_transactions_count", s.where("transactions", t -> StubServer.matches(t, "user_id", user)
                    && StubServer.matches(t, "status", "PENDING")).size());
            return ok(success("fetched wallet", data));
        });
        s.route("POST", "wallet/top_up/", r -> {
            int user = r.user();
            Integer amount = amount(r.json());
            if (amount == null) {
                return ok(error("enter an amount of at least 1"));
            }
            String phone = s.find("users", "id", user).get("phone").getAsString();
            JsonObject request = Payments.request(s, phone, amount);
            transaction(s, user, "DEPOSIT", amount, "PENDING").add("payment_request_id", request.get("id"));
            return ok(success("a payment request of " + amount + " has been sent to " + phone
                    + ". enter your PIN on the phone to pay", null));
        });
        s.route("POST", "wallet/withdraw/", r -> {
            int user = r.user();
            Integer amount = amount(r.json());
            if (amount == null) {
                return ok(error("enter an amount of at least 1"));
            }
            int balance = wallet(s, user).get("balance").getAsInt();
            if (amount > balance) {
                return ok(error("your balance of " + balance + " is not enough to withdraw " + amount));
            }
            String code = SmsGateway.newCode();
            String phone = s.find("users", "id", user).get("phone").getAsString();
            s.sms.send(phone, "your withdrawal code is " + code);
            JsonObject txn = transaction(s, user, "WITHDRAW", amount, "AWAITING_CODE");
            txn.addProperty("otp_code", code);
            JsonObject reply = success("a code has been sent to " + phone, null);
            reply.add("transaction_id", txn.get("transaction_id"));
            return ok(reply);
        });
        s.route("POST", "wallet/withdraw/confirm/", r -> {
            int user = r.user();
            List<JsonObject> awaiting = s.where("transactions", t -> StubServer.matches(t, "user_id", user)
                    && StubServer.matches(t, "status", "AWAITING_CODE"));
            if (awaiting.isEmpty()) {
                return ok(error("no withdrawal is waiting for a code"));
            }
            JsonObject txn = awaiting.get(awaiting.size() - 1);
            JsonObject body = r.json();
            if (!body.has("otp_code") || !txn.get("otp_code").getAsString().equals(body.get("otp_code").getAsString())) {
                return ok(error("the code is not correct"));
            }
            JsonObject wallet = wallet(s, user);
            int amount = txn.get("amount").getAsInt();
            if (amount > wallet.get("balance").getAsInt()) {
                txn.addProperty("status", "FAILED");
                return ok(error("your balance is not enough to withdraw " + amount));
            }
            wallet.addProperty("balance", wallet.get("balance").getAsInt() - amount);
            txn.addProperty("status", "SUCCESS");
            txn.remove("otp_code");
            return ok(success("withdrawal of " + amount + " received", null));
        });
        s.route("GET", "transactions/([^/]+)/status/", r -> {
            int user = r.user();
            JsonObject txn = s.find("transactions", "transaction_id", r.group(1));
            if (txn == null || !StubServer.matches(txn, "user_id", user)) {
                return new StubServer.Reply(404, error("no such transaction"));
            }
            String status = txn.get("status").getAsString();
            JsonObject reply = new JsonObject();
            reply.addProperty("status", status.equals("SUCCESS") || status.equals("FAILED") ? status : "PENDING");
            return ok(reply);
        });
        s.route("POST", "notifications/(\\d+)/read/", r -> {
            int user = r.user();
            JsonObject notification = s.find("notifications", "id", r.id(1));
            if (notification == null || !StubServer.matches(notification, "user_id", user)) {
                return ok(error("no such notification"));
            }
            notification.addProperty("isRead", true);
            return ok(success("notification marked as read", null));
        });
    }

    /** Called by the billing stand-in when a payment request is paid: its top-up completes. */
    static void paid(StubServer s, JsonObject request) {
        JsonObject txn = s.find("transactions", "payment_request_id", request.get("id").getAsInt());
        JsonObject wallet = wallet(s, txn.get("user_id").getAsInt());
        wallet.addProperty("balance", wallet.get("balance").getAsInt() + txn.get("amount").getAsInt());
        txn.addProperty("status", "SUCCESS");
    }

    /** The user's game usernames, each with its game's name. */
    private static JsonArray ratings(StubServer s, int user) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject u : s.where("usernames", u -> StubServer.matches(u, "user_id", user))) {
            JsonObject row = u.deepCopy();
            row.add("game_name", s.find("games", "id", u.get("game_id").getAsInt()).get("name"));
            rows.add(row);
        }
        return array(rows);
    }

    /** The user's wallet, opened empty on first use. */
    private static JsonObject wallet(StubServer s, int user) {
        JsonObject wallet = s.find("wallets", "user_id", user);
        if (wallet == null) {
            wallet = new JsonObject();
            wallet.addProperty("user_id", user);
            wallet.addProperty("balance", 0);
            s.insert("wallets", wallet);
        }
        return wallet;
    }

    /** The body's "amount" as a whole number of at least 1, or null. */
    private static Integer amount(JsonObject body) {
        try {
            int amount = Integer.parseInt(body.get("amount").getAsString().trim());
            return amount >= 1 ? amount : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static JsonObject transaction(StubServer s, int user, String type, int amount, String status) {
        JsonObject txn = new JsonObject();
        txn.addProperty("user_id", user);
        txn.addProperty("type", type);
        txn.addProperty("amount", amount);
        txn.addProperty("status", status);
        s.insert("transactions", txn);
        txn.addProperty("transaction_id", "TX" + txn.get("id").getAsInt());
        return txn;
    }
}
