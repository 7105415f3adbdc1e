/*
 * Part of the server replacement (see StubServer): a stand-in SMS gateway. It keeps every message
 * it was asked to send, as a phone would receive them; tests read the codes from it.
 */
package stub;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SmsGateway {
    private static final SecureRandom RANDOM = new SecureRandom();
    /** Each sent message as {phone number, text}. */
    public final List<String[]> sent = new ArrayList<>();

    /** A new six-digit one-time code. */
    public static String newCode() {
        return String.format("%06d", RANDOM.nextInt(1_000_000));
    }

    public void send(String phone, String text) {
        sent.add(new String[]{phone, text});
    }

    /** The last message sent to the phone, or null. */
    public String lastMessageTo(String phone) {
        for (int i = sent.size() - 1; i >= 0; i--) {
            if (sent.get(i)[0].equals(phone)) {
                return sent.get(i)[1];
            }
        }
        return null;
    }

    /** The six-digit code in the last message sent to the phone, or null. */
    public String lastCodeTo(String phone) {
        String message = lastMessageTo(phone);
        if (message == null) {
            return null;
        }
        Matcher m = Pattern.compile("\\b(\\d{6})\\b").matcher(message);
        return m.find() ? m.group(1) : null;
    }
}
