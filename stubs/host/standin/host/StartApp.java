/*
 * Host part: the start. Boots the app under Robolectric with the backend stand-in, launches the
 * LAUNCHER activity and plays the steps file, if one is named (the host's shadows are named in
 * src/test/resources/robolectric.properties, so the tests share its sandbox):
 *   mvn -B -q test -Dtest=StartApp [-Dsteps=FILE] [-Ddata=FILE] [-Dshots=DIR]
 * Steps, one a line: tap <id>, tapText <text>, type <id> <text> ($SMS: the last SMS code the server
 * issued), swipe <id> (turns the pager there a page on), scroll <id> (the list there to its end),
 * tapAt <id> <fx> <fy> (a touch at fractions of the view's size), open <activity> key=value ... (as am
 * start), back, launch (its task ended, the launcher icon again),
 * wait <ms>, shot <name>, pick <file>, push <json>, tapNotification <title>, imRead <stuId> <unitId>, alarm, screenOff, crash <message> (an uncaught exception on the main thread);
 * lines starting with # are skipped.
 */
package standin.host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

import standin.server.ApiServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        String data = System.getProperty("data");
        try (ApiServer server = ApiServer.start(0, data == null ? null : Paths.get(data))) {
            System.setProperty("pstch.server", server.url());
            System.out.println("[host] server at " + server.url());
            Driver d = new Driver(new File(System.getProperty("shots", "target/screens")), System.out);
            d.server = server;
            d.launch(null);
            String steps = System.getProperty("steps");
            if (steps != null) {
                for (String line : Files.readAllLines(Paths.get(steps))) {
                    if (!line.trim().isEmpty() && !line.trim().startsWith("#")) {
                        System.out.println("[step] " + line.trim());
                        d.step(line);
                    }
                }
            }
            d.waitMs(500);
        }
    }
}
