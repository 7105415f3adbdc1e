/*
 * Part of the server replacement (see StubServer): login by phone and sign-up. Accounts are the
 * users table, keyed by phone; each request sends a new one-time code through the SMS gateway,
 * and only the newest code to a phone, unused and at most CODE_SECONDS old, is accepted.
 */
package stub;

import static stub.StubServer.error;
import static stub.StubServer.ok;
import static stub.StubServer.success;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class AuthApi {
    static final long CODE_SECONDS = 5 * 60;

    static void register(StubServer s) {
        s.route("POST", "auth/login/", r -> {
            JsonObject user = s.find("users", "phone", r.json().get("number").getAsString());
            if (user == null) {
                return ok(error("no account has this phone number"));
            }
            sendCode(s, user.get("phone").getAsString());
            JsonObject data = new JsonObject();
            data.add("username", user.get("username"));
            return ok(success("a login code was sent to your phone", data));
        });
        s.route("POST", "auth/login/confirm/", r -> {
            JsonObject body = r.json();
            JsonObject user = s.find("users", "phone", body.get("number").getAsString());
            if (user == null || !takeCode(s, user.get("phone").getAsString(), body.get("otp_code").getAsString())) {
                return ok(error("the code is wrong or has expired"));
            }
            return ok(success("logged in", tokens(s, user.get("id").getAsInt())));
        });
        s.route("POST", "auth/register/", r -> {
            JsonObject body = r.json();
            String phone = body.get("phone").getAsString();
            if (s.find("users", "phone", phone) != null) {
                return ok(error("an account with this phone number already exists"));
            }
            // Kept aside until the phone's code confirms it; a repeated request replaces it.
            s.table("pending_accounts").remove(s.find("pending_accounts", "phone", phone));
            JsonObject pending = s.insert("pending_accounts", body);
            sendCode(s, phone);
            JsonObject data = new JsonObject();
            data.add("account_id", pending.get("id"));
            return ok(success("a code was sent to your phone", data));
        });
        s.route("POST", "auth/register/confirm/", r -> {
            JsonObject body = r.json();
            JsonObject pending = s.find("pending_accounts", "id", body.get("account_id").getAsInt());
            if (pending == null || !takeCode(s, pending.get("phone").getAsString(), body.get("otp_code").getAsString())) {
                return ok(error("the code is wrong or has expired"));
            }
            s.table("pending_accounts").remove(pending);
            JsonObject user = new JsonObject();
            user.add("username", pending.get("username"));
            user.add("phone", pending.get("phone"));
            return ok(success("account created", tokens(s, s.insert("users", user).get("id").getAsInt())));
        });
    }

    private static void sendCode(StubServer s, String phone) {
        String code = SmsGateway.newCode();
        JsonObject row = new JsonObject();
        row.addProperty("phone", phone);
        row.addProperty("code", code);
        row.addProperty("expires", System.currentTimeMillis() / 1000 + CODE_SECONDS);
        row.addProperty("used", false);
        s.insert("codes", row);
        s.sms.send(phone, "your code is " + code);
    }

    /** Whether the code is the phone's newest, unused and unexpired one; it is used up if so. */
    private static boolean takeCode(StubServer s, String phone, String code) {
        JsonObject newest = null;
        for (JsonElement e : s.table("codes")) {
            if (StubServer.matches(e.getAsJsonObject(), "phone", phone)) {
                newest = e.getAsJsonObject();
            }
        }
        if (newest == null || newest.get("used").getAsBoolean() || !newest.get("code").getAsString().equals(code)
                || newest.get("expires").getAsLong() <= System.currentTimeMillis() / 1000) {
            return false;
        }
        newest.addProperty("used", true);
        return true;
    }

    private static JsonObject tokens(StubServer s, int userId) {
        JsonObject data = new JsonObject();
        data.addProperty("access", s.jwt.access(userId));
        data.addProperty("refresh", s.jwt.refresh(userId));
        return data;
    }
}
