/*
 * Part of the backend stand-in: the endpoints of attendance, leave, contacts and pickers, class management and scores, each answered from the store in the shape of the app's beans.
 */
package standin.server;

final class AttendRoutes {

    private AttendRoutes() {
    }

    static void register(ApiServer s) {
    }
}
