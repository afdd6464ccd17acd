/*
 * Tests binding the push client id to the logged-in user. After the steps file runs, the server
 * must have received exactly one binding call, the user record must hold the cid from the getui
 * preferences, and appClientId must store the user id joined to the cid. A second test points the
 * app at a closed port and expects the failure toast and no saved binding.
 */
package cn.telbevo.pstch.push.utils;

import cn.telbevo.pstch.AppTest;
import cn.telbevo.pstch.ui.home.HomeActivity;
import cn.telbevo.pstch.util.sp.SharePrefUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ClientIdPushTest extends AppTest {

    @Test
    public void bindsTheClientIdOncePerUser() throws IOException {
        d.launch(null);
        for (String line : Files.readAllLines(Paths.get("stubs/host/steps/core-clientid.txt"))) {
            if (!line.trim().isEmpty() && !line.startsWith("#")) {
                d.step(line);
            }
        }
        String cid = d.app.getSharedPreferences("getui", 0).getString("cid", null);
        // Counts exact matches of the binding path; a repeated binding would raise the count above
        // 1.
        assertEquals(1, server.requests.stream().filter("/app/clientbinding.do"::equals).count());
        assertEquals(cid, server.find("users", "userId", "1001").get("clientId").getAsString());
        // The "1001_" prefix ties the saved value to the user it was bound for.
        assertEquals("1001_" + cid, SharePrefUtil.getInstance().get("appClientId", ""));
    }

    @Test
    public void aFailedBindingShowsTheToast() {
        loggedIn();
        // No server answers there.
        System.setProperty("pstch.server", "http://127.0.0.1:1");
        d.launch(null);
        waitFor(HomeActivity.class);
        assertTrue(d.waitUntil(() -> ShadowToast.showedToast("个推clientId绑定失败!"), 10000));
        assertEquals("", SharePrefUtil.getInstance().get("appClientId", ""));
    }
}
