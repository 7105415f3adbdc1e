/*
 * Part of the server replacement (see StubServer).
 */
package stub;

final class AuthApi {
    static void register(StubServer s) {
    }
}
