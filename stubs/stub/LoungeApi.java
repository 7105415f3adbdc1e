/*
 * Part of the server replacement (see StubServer).
 */
package stub;

final class LoungeApi {
    static void register(StubServer s) {
    }
}
