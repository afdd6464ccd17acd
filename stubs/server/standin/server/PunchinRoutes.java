/*
 * Part of the backend stand-in: the endpoints of class check-ins, each answered from the store in the shape of the app's beans.
 */
package standin.server;

final class PunchinRoutes {

    private PunchinRoutes() {
    }

    static void register(ApiServer s) {
    }
}
