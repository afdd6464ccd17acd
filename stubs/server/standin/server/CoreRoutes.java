/*
 * Part of the backend stand-in: the endpoints of push feedback, uploads and downloads, each answered from the store in the shape of the app's beans.
 */
package standin.server;

final class CoreRoutes {

    private CoreRoutes() {
    }

    static void register(ApiServer s) {
    }
}
