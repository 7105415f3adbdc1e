/*
 * Part of the server replacement (see StubServer).
 */
package stub;

final class TournaApi {
    static void register(StubServer s) {
    }
}
