/*
 * Part of the backend stand-in: the endpoints of homework, meetings and the school notice centre, each answered from the store in the shape of the app's beans.
 */
package standin.server;

final class HomeworkRoutes {

    private HomeworkRoutes() {
    }

    static void register(ApiServer s) {
    }
}
