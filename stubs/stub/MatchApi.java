/*
 * Part of the server replacement (see StubServer).
 */
package stub;

final class MatchApi {
    static void register(StubServer s) {
    }
}
