/*
 * Tests FileUploadTask run synchronously against a MockWebServer whose address is passed in
 * through the pstch.server system property, which is cleared after each test. plan writes a small
 * text file into the temp path and wraps it in a FileBean. upload runs the task on the test thread
 * and builds a string from the listener's outcome, while progress keeps the last percent reported.
 * The tests check the multipart request and the reported ids, that a failed upload is retried on
 * Wi-Fi but not on mobile data, and that repeated failures end in a single error.
 */
package cn.telbevo.pstch.file.upload;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import cn.telbevo.pstch.TestApp;
import cn.telbevo.pstch.file.bean.FileBean;
import cn.telbevo.pstch.file.interfaces.IFileUploadListener;
import cn.telbevo.pstch.util.FileUtil;
import cn.telbevo.pstch.util.sp.SharePrefUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class FileUploadTaskTest {

    /**
     * System properties outlive a test in the JVM, so clearing this one keeps later tests from
     * reaching a server that has already shut down.
     */
    @After
    public void noServer() {
        System.clearProperty("pstch.server");
    }

    /** A text file to upload. */
    private static FileBean plan() throws IOException {
        File doc = new File(FileUtil.getAppTempPath(), "plan.txt");
        Files.write(doc.toPath(), "lesson plan".getBytes());
        FileBean bean = new FileBean();
        bean.setFilePath(doc.getPath());
        bean.setFileType(3);
        return bean;
    }

    /** Connects the device through a network of the type. */
    private static void onNetwork(int type) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Robolectric then reports this network as the active, connected one; the retry checks
        // below depend on the task seeing this type.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                type, 0, true, NetworkInfo.State.CONNECTED));
    }

    /** The last progress (%) the listener heard. */
    private static final AtomicInteger progress = new AtomicInteger();

    /** Runs the upload on this thread; what its listener heard. */
    private static String upload(String tempId, FileBean bean) {
        // The listener appends to this builder; an empty result means neither done nor error was
        // called.
        StringBuilder done = new StringBuilder();
        // run() is called directly rather than on an executor, so every callback has fired by the
        // time upload returns.
        new FileUploadTask(tempId, bean, new IFileUploadListener() {
            public void fileUploadDone(String tempId, String fileId, String path) {
                done.append(tempId).append(' ').append(fileId).append(' ').append(new File(path).getName());
            }

            public void fileUploadError(String tempId, String path) {
                done.append("error");
            }

            public void fileUploadProgress(String tempId, int percent) {
                progress.set(percent);
            }
        }).run();
        return done.toString();
    }

    @Test
    public void uploadsTheFileAndReportsItsIds() throws Exception {
        MockWebServer server = new MockWebServer();
        // A reply with resultCode 1, an id and a fileId is the success case. The asserts below
        // show fileId going to the listener and id being stored in the bean.
        server.enqueue(new MockResponse().setBody("{\"resultCode\":1,\"data\":{\"id\":\"9\",\"fileId\":\"f9\"}}"));
        server.start();
        System.setProperty("pstch.server", server.url("/").toString());
        // The uid 42 from this saved login is sent as a multipart field, as the body check below
        // shows.
        SharePrefUtil.getInstance().saveLoginInfo("13800000000", "42", "secret");
        FileBean bean = plan();

        assertEquals("t1 f9 plan.txt", upload("t1", bean));
        assertEquals(100, progress.get());
        assertEquals("9", bean.getFileId());
        RecordedRequest request = server.takeRequest();
        assertEquals("/app/file/upload.do", request.getPath());
        String body = request.getBody().readUtf8();
        // Matches the raw multipart body: the field named uid, Content-Length 2 for "42", a blank
        // line, then the value.
        assertTrue(body.contains("name=\"uid\"\r\nContent-Length: 2\r\n\r\n42"));
        assertTrue(body.contains("lesson plan"));
        server.shutdown();
    }

    @Test
    public void aFailedUploadIsRetriedOnWifiOnly() throws Exception {
        MockWebServer server = new MockWebServer();
        // Queue order matters. Two 500s and a success serve the Wi-Fi upload in 3 requests, and
        // the last 500 answers the mobile upload.
        server.enqueue(new MockResponse().setResponseCode(500));
        server.enqueue(new MockResponse().setResponseCode(500));
        server.enqueue(new MockResponse().setBody("{\"resultCode\":1,\"data\":{\"id\":\"9\",\"fileId\":\"f9\"}}"));
        server.enqueue(new MockResponse().setResponseCode(500));
        server.start();
        System.setProperty("pstch.server", server.url("/").toString());
        SharePrefUtil.getInstance().saveLoginInfo("13800000000", "42", "secret");
        onNetwork(ConnectivityManager.TYPE_WIFI);
        assertEquals("wifi f9 plan.txt", upload("wifi", plan()));
        // The 3 requests are the first try and two retries, the last of which succeeds.
        assertEquals(3, server.getRequestCount());

        onNetwork(ConnectivityManager.TYPE_MOBILE);
        assertEquals("error", upload("mobile", plan()));
        // Only one more request is made: on mobile data the single 500 ends in an error with no
        // retry.
        assertEquals(4, server.getRequestCount());
        server.shutdown();
    }

    @Test
    public void anUploadThatFailsOnEveryRetryReportsOneError() throws Exception {
        MockWebServer server = new MockWebServer();
        // With five 500s, a request count of 5 and an output of exactly "error" show the task
        // stops after four retries and calls fileUploadError once.
        for (int i = 0; i < 5; i++) {
            server.enqueue(new MockResponse().setResponseCode(500));
        }
        server.start();
        System.setProperty("pstch.server", server.url("/").toString());
        SharePrefUtil.getInstance().saveLoginInfo("13800000000", "42", "secret");
        onNetwork(ConnectivityManager.TYPE_WIFI);
        assertEquals("error", upload("wifi", plan()));
        assertEquals(5, server.getRequestCount());
        server.shutdown();
    }
}
