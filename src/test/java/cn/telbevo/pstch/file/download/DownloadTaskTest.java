/*
 * Tests how DownloadManager resumes downloads against a MockWebServer. A part file sits under the
 * temp download path, named by the MD5 of the URL, and the manager must send a Range request
 * starting at that file's length. When the download finishes, the whole content must be at the
 * target path and the part file gone. Callbacks reach the Screen context, which records the last
 * outcome in done. Each test waits in a bounded loop that sleeps and idles the Robolectric main
 * looper so posted callbacks run. The cases are a 206 resume, a 200 answer to a resume, and a stop
 * followed by a start.
 */
package cn.telbevo.pstch.file.download;

import android.content.ContextWrapper;
import android.os.Looper;

import cn.telbevo.pstch.TestApp;
import cn.telbevo.pstch.file.interfaces.IDownloadListener;
import cn.telbevo.pstch.util.FileUtil;
import cn.telbevo.pstch.util.Md5;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class DownloadTaskTest {

    /** The screen that downloads: DownloadManager hands callbacks to its context. */
    static class Screen extends ContextWrapper implements IDownloadListener {
        /**
         * Holds the last outcome as "success id", "error id" or "stopped id". It is null until a
         * callback arrives, and the wait loops poll it.
         */
        String done;

        /**
         * Wraps the Robolectric application so the manager gets a working context that is also the
         * listener.
         */
        Screen() {
            super(RuntimeEnvironment.getApplication());
        }

        public void onStartTask(String taskId) {}

        public void onProgress(String taskId, long progress) {}

        public void onSuccess(String taskId) {
            done = "success " + taskId;
        }

        public void onError(String taskId) {
            done = "error " + taskId;
        }

        public void onStopTask(String taskId) {
            done = "stopped " + taskId;
        }
    }

    @Test
    public void resumesAPartDownloadWithARangeRequest() throws Exception {
        MockWebServer server = new MockWebServer();
        // A 206 carrying only "world" acts as a server honouring a range that begins after the 6
        // bytes of "hello ".
        server.enqueue(new MockResponse().setResponseCode(206).setBody(new Buffer().writeUtf8("world")));
        server.start();
        String url = server.url("/app/file/get.do?fileId=7").toString();
        // The part file's name must match what the download code derives from the URL; otherwise
        // the task would start from zero instead of resuming.
        File part = new File(FileUtil.getAppDownloadTempPath(), Md5.getMD5(url));
        Files.write(part.toPath(), "hello ".getBytes());
        File saved = new File(FileUtil.fileDownloadPath("greeting.txt"));

        Screen screen = new Screen();
        // 11 is the byte length of "hello world", the expected final content.
        DownloadManager.getInstnce(screen).addTask("7", url, saved.getPath(), 11);
        // Waits up to 500 rounds of 10 ms (about 5 s) until a callback has arrived and the part
        // file is gone. Idling the main looper each round runs the callbacks posted to it.
        for (int i = 0; i < 500 && (screen.done == null || part.exists()); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals("success 7", screen.done);
        RecordedRequest request = server.takeRequest();
        // 6 is the length of the existing part "hello ", so the open-ended range starts there.
        assertEquals("bytes=6-", request.getHeader("RANGE"));
        assertArrayEquals("hello world".getBytes(), Files.readAllBytes(saved.toPath()));
        assertFalse(part.exists());
        server.shutdown();
    }

    @Test
    public void aResumeAnsweredWithTheWholeFileSavesItOnce() throws Exception {
        MockWebServer server = new MockWebServer();
        // A 200 with the whole body means the server ignored the range. The saved file must then
        // hold "hello world" once, not "hello hello world".
        server.enqueue(new MockResponse().setResponseCode(200).setBody("hello world"));
        server.start();
        String url = server.url("/app/file/get.do?fileId=9").toString();
        File part = new File(FileUtil.getAppDownloadTempPath(), Md5.getMD5(url));
        Files.write(part.toPath(), "hello ".getBytes());
        File saved = new File(FileUtil.fileDownloadPath("whole.txt"));

        Screen screen = new Screen();
        DownloadManager.getInstnce(screen).addTask("9", url, saved.getPath(), 11);
        for (int i = 0; i < 500 && (screen.done == null || part.exists()); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals("success 9", screen.done);
        assertEquals("bytes=6-", server.takeRequest().getHeader("RANGE"));
        assertEquals("hello world", new String(Files.readAllBytes(saved.toPath())));
        server.shutdown();
    }

    @Test
    public void aStoppedDownloadResumesWhereItStopped() throws Exception {
        MockWebServer server = new MockWebServer();
        // throttleBody sends 6 bytes per second, so "hello " arrives and the transfer pauses long
        // enough for the test to stop it.
        server.enqueue(new MockResponse().setBody("hello world").throttleBody(6, 1, TimeUnit.SECONDS));
        server.enqueue(new MockResponse().setResponseCode(206).setBody("world"));
        server.start();
        String url = server.url("/app/file/get.do?fileId=8").toString();
        File part = new File(FileUtil.getAppDownloadTempPath(), Md5.getMD5(url));
        File saved = new File(FileUtil.fileDownloadPath("hello.txt"));

        Screen screen = new Screen();
        DownloadManager manager = DownloadManager.getInstnce(screen);
        manager.addTask("8", url, saved.getPath(), 11);
        // Only the part file's length is polled here, with no looper idling, until the first 6
        // bytes are on disk.
        for (int i = 0; i < 500 && part.length() < 6; i++) {
            Thread.sleep(10);
        }
        // Idling after the stop delivers onStopTask before the restart.
        manager.stopTask("8");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("stopped 8", screen.done);
        // The restart uses the same task id, and the second queued response answers with the
        // remaining bytes.
        manager.startTask("8");
        // done already holds "stopped 8" at this point, so startsWith needs no null check.
        for (int i = 0; i < 500 && !screen.done.startsWith("success"); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals("success 8", screen.done);
        // The first request started at 0; the second resumed from the 6 bytes kept.
        assertEquals("bytes=0-", server.takeRequest().getHeader("RANGE"));
        assertEquals("bytes=6-", server.takeRequest().getHeader("RANGE"));
        assertArrayEquals("hello world".getBytes(), Files.readAllBytes(saved.toPath()));
        server.shutdown();
    }
}
