/*
 * Part of the server replacement (see StubServer): a stand-in for the billing service that tops up
 * wallets by mobile money. It records each payment request the server makes (the push to the
 * payer's phone) in the state's "payment_requests" and answers that it was sent; nothing is paid
 * until a test's own call to markPaid, which then completes the top-up as the service's callback
 * would.
 */
package stub;

import com.google.gson.JsonObject;

public final class Payments {
    /** Records a request that the phone pay the amount, and returns it, as sent and unpaid. */
    static JsonObject request(StubServer s, String phone, int amount) {
        JsonObject request = new JsonObject();
        request.addProperty("phone", phone);
        request.addProperty("amount", amount);
        request.addProperty("status", "sent");
        return s.insert("payment_requests", request);
    }

    /** The payer paid the request: the wallet that asked for it is credited, once. */
    public static void markPaid(StubServer s, int requestId) {
        JsonObject request = s.find("payment_requests", "id", requestId);
        if (request.get("status").getAsString().equals("sent")) {
            request.addProperty("status", "paid");
            WalletApi.paid(s, request);
        }
    }
}
