/*
 * Part of the backend stand-in: the endpoints of class albums and the student basic photo, each answered from the store in the shape of the app's beans.
 */
package standin.server;

final class AlbumRoutes {

    private AlbumRoutes() {
    }

    static void register(ApiServer s) {
    }
}
