/*
 * Part of the backend stand-in: the endpoints of notices, timed notices and templates, each answered from the store in the shape of the app's beans.
 */
package standin.server;

final class NotifyRoutes {

    private NotifyRoutes() {
    }

    static void register(ApiServer s) {
    }
}
