/*
 * Part of the server replacement (see StubServer).
 */
package stub;

final class ChatApi {
    static void register(StubServer s) {
    }
}
