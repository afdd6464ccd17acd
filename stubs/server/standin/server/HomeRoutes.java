/*
 * Part of the backend stand-in: the endpoints of the home dashboard, the Me tab and its settings and profile screens, each answered from the store in the shape of the app's beans.
 */
package standin.server;

final class HomeRoutes {

    private HomeRoutes() {
    }

    static void register(ApiServer s) {
    }
}
