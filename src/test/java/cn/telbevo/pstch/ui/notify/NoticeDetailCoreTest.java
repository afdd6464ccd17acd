/*
 * open() saves two files on the server, starts the detail screen for msgId n1 and waits for its
 * detail request. It then passes a fixed NotifyDetail to resultNoticeDetail, with a text
 * attachment, an audio attachment and two unread students. All tests but the reconnect one start
 * from that screen, and the reconnect test restarts the server on its old port.
 */
package cn.telbevo.pstch.ui.notify;

import android.content.Intent;

import cn.telbevo.pstch.AppTest;
import cn.telbevo.pstch.ui.notify.bean.NotifyDetail;
import cn.telbevo.pstch.util.FileUtil;

import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import standin.server.ApiServer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The shared layer under the notice detail screen: IM read receipts, downloads, audio and sharing.
 * The detail itself comes from developer B's endpoint; it is handed to the screen as its presenter
 * does.
 */
public class NoticeDetailCoreTest extends AppTest {

    /**
     * The bytes of the text attachment. There are eleven of them, matching fileSize 11, and the
     * download test compares the saved file with them.
     */
    private final byte[] plan = "lesson plan".getBytes();

    private NoticeDetailActivity open() {
        String planId = server.saveFile(plan);
        String voiceId = server.saveFile(new byte[]{1, 2, 3});
        atHome();
        d.app.startActivity(new Intent(d.app, NoticeDetailActivity.class).putExtra("msgId", "n1").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        d.settle();
        NoticeDetailActivity screen = (NoticeDetailActivity) waitFor(NoticeDetailActivity.class);
        assertTrue(d.waitUntil(() -> server.requests.contains("/app/msg/detail.do"), 10000));
        // Pauses 300 ms after the request is seen, before the fixed detail is handed to the
        // screen.
        d.waitMs(300);
        // Both students have status 1 in unit 201, so the screen first lists both as unread. The
        // text file uses fileType 3 and the audio file uses fileType 2.
        screen.resultNoticeDetail(new Gson().fromJson("{\"msgId\":\"n1\",\"confirmFlag\":1,\"signature\":\"王老师\","
                + "\"senddate\":1765800000000,\"content\":\"周五开家长会\",\"attachfile\":1,\"shareUrl\":\"https://share.example/n1\","
                + "\"files\":[{\"fileId\":\"" + planId + "\",\"fileName\":\"plan.txt\",\"fileType\":3,\"fileSize\":11},"
                + "{\"fileId\":\"" + voiceId + "\",\"fileName\":\"voice.mp3\",\"fileType\":2,\"fileSize\":3,\"fileParam\":\"3\"}],"
                + "\"destStudents\":[{\"stuId\":\"5001\",\"stuName\":\"张小明\",\"unitId\":\"201\",\"unitName\":\"三年级一班\",\"status\":1},"
                + "{\"stuId\":\"5002\",\"stuName\":\"刘小红\",\"unitId\":\"201\",\"unitName\":\"三年级一班\",\"status\":1}]}", NotifyDetail.class));
        d.settle();
        return screen;
    }

    @Test
    public void aReadNotificationFromTheImServerMovesTheStudentToRead() {
        open();
        assertTrue(d.waitUntil(() -> server.im.handshakes.contains(1001L), 10000));
        assertTrue(d.texts().contains("张小明,刘小红2人未读通知"));
        // A read receipt for student 5001 in unit 201 takes that student out of the unread
        // summary, leaving one.
        server.im.sendRead(5001, 201);
        assertTrue(d.waitUntil(() -> d.texts().contains("刘小红1人未读通知"), 10000));
    }

    @Test
    public void theImClientShakesHandsAgainWhenItsServerIsBack() throws Exception {
        atHome();
        assertTrue(d.waitUntil(() -> server.im.handshakes.contains(1001L), 10000));
        // Parses the port from after the last colon of the server URL, so the restarted server
        // listens where the client reconnects.
        int port = Integer.parseInt(server.url().substring(server.url().lastIndexOf(':') + 1));
        server.close();
        // The field now holds the new server, so the wait below reads that server's handshakes.
        server = ApiServer.start(port, null);
        assertTrue(d.waitUntil(() -> server.im.handshakes.contains(1001L), 15000));
    }

    @Test
    public void anAttachmentIsDownloadedToItsPath() throws Exception {
        open();
        d.step("tapText plan.txt");
        File saved = new File(FileUtil.fileDownloadPath("plan.txt"));
        assertTrue(d.waitUntil(() -> saved.exists() && d.texts().contains("查看"), 10000));
        // The saved copy at FileUtil.fileDownloadPath must be byte-equal to plan.
        assertArrayEquals(plan, Files.readAllBytes(saved.toPath()));
    }

    @Test
    public void anAudioAttachmentPlaysAndStops() {
        open();
        d.step("tapText voice.mp3");
        assertTrue(d.waitUntil(() -> new File(FileUtil.fileDownloadPath("voice.mp3")).exists(), 10000));
        d.step("tapText voice.mp3");
        later(1000);
        // While it plays, the row shows its progress bar instead of the name.
        assertFalse(d.texts().contains("voice.mp3"));
        // The host's player plays it for a few seconds; then it has stopped.
        later(6000);
        assertTrue(d.texts().contains("voice.mp3"));
    }

    @Test
    public void eachPlatformIsAskedToShareAndItsFailureShows() {
        open();
        // Each platform is reached by opening the share dialog again, and back closes it after the
        // failure toast.
        for (String platform : new String[]{"layout_share_wechat", "layout_share_qq", "layout_share_moments"}) {
            d.step("tap title_right_icon");
            d.step("tap " + platform);
            assertEquals("分享失败！！！", ShadowToast.getTextOfLatestToast());
            d.step("back");
        }
        // ShareSDK must have logged one share call for each of the three platforms, counted as
        // messages containing " share ".
        assertEquals(3, ShadowLog.getLogsForTag("ShareSDK").stream().filter(l -> l.msg.contains(" share ")).count());
    }
}
