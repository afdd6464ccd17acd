/*
 * Part of the backend stand-in: the endpoints of the class zone, each answered from the store in the shape of the app's beans.
 */
package standin.server;

final class ClasszoneRoutes {

    private ClasszoneRoutes() {
    }

    static void register(ApiServer s) {
    }
}
