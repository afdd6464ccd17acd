/*
 * Drives the in-app update through a server started from the update step file. After login the
 * update screen offers version 1.1. The package downloads into a temp file named by the MD5 of its
 * URL while the notification shows progress, and the temp file is gone at the end. With the served
 * digest, the saved apk equals the app's own package and Android is asked to install it. With a
 * replaced digest, the apk is deleted.
 */
package cn.telbevo.pstch.ui.home;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import cn.telbevo.pstch.AppTest;
import cn.telbevo.pstch.R;
import cn.telbevo.pstch.util.FileUtil;
import cn.telbevo.pstch.util.Md5;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.nio.file.Paths;

import standin.server.ApiServer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class VersionUpdateActivityTest extends AppTest {

    /** The server of app-update.json offers version 1.1 (the app's own package); after login the update screen shows. */
    private File update(String md5) throws IOException {
        // The shared server is swapped for one that serves the update, and its URL is put in the
        // pstch.server property before login.
        server.close();
        server = ApiServer.start(0, Paths.get("stubs/host/steps/app-update.json"));
        System.setProperty("pstch.server", server.url());
        // A null argument keeps the digest from the step file. A value overrides the version's
        // md5code.
        if (md5 != null) {
            server.store.getAsJsonObject("version").addProperty("md5code", md5);
        }
        loggedIn();
        d.launch(null);
        later(2000);
        waitFor(VersionUpdateActivity.class);
        assertTrue(d.texts().contains("立即更新"));
        d.step("tap update_btn");
        File apk = new File(FileUtil.createApkPath("1.1"));
        // The partial download sits in the download temp folder under the MD5 of downUrl. Its
        // disappearance marks the end of the download.
        File part = new File(FileUtil.getAppDownloadTempPath(), Md5.getMD5(server.store.getAsJsonObject("version").get("downUrl").getAsString()));
        // The server sends the package slowly (apkRate): the notification shows the progress on the way.
        assertTrue(d.waitUntil(() -> progress().matches("[1-9][0-9]?%"), 10000));
        assertTrue(d.waitUntil(() -> !part.exists(), 10000));
        d.waitMs(500);
        return apk;
    }

    /** The progress text of the posted update notification, "" while there is none. */
    private String progress() {
        Context app = RuntimeEnvironment.getApplication();
        for (Notification n : shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications()) {
            // Only notifications with a custom content view are inflated with apply. The first one
            // holding the progress TextView is taken as the update notification.
            TextView text = n.contentView == null ? null : n.contentView.apply(app, null).findViewById(R.id.app_upgrade_progresstext);
            if (text != null) {
                return text.getText().toString();
            }
        }
        return "";
    }

    @Test
    public void theNewVersionDownloadsAndAsksAndroidToInstallIt() throws IOException {
        File apk = update(null);
        // The stored apk must equal the build's resources.ap_ byte for byte.
        assertArrayEquals(java.nio.file.Files.readAllBytes(Paths.get("target/resources.ap_")), java.nio.file.Files.readAllBytes(apk.toPath()));
        assertTrue(d.waitUntil(() -> d.external != null && Intent.ACTION_VIEW.equals(d.external.getAction()), 10000));
        Intent install = d.external;
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        // Installing is asked with a VIEW intent typed as an Android package archive.
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    @Test
    public void aWrongMd5DeletesTheDownload() throws IOException {
        File apk = update("00000000000000000000000000000000");
        assertFalse(apk.exists());
        // With the override, whatever external intent came last must not be a VIEW, so no install
        // was asked for.
        assertFalse(Intent.ACTION_VIEW.equals(d.external.getAction()));
    }
}
