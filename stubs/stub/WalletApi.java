/*
 * Part of the server replacement (see StubServer).
 */
package stub;

final class WalletApi {
    static void register(StubServer s) {
    }
}
