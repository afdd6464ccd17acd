/*
 * Part of the backend stand-in: the endpoints of stories (learn tab, player, downloads, search, collections), each answered from the store in the shape of the app's beans.
 */
package standin.server;

final class LearnRoutes {

    private LearnRoutes() {
    }

    static void register(ApiServer s) {
    }
}
