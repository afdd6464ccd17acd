/*
 * Starts the class-zone message service through Robolectric twice. The first start carries an
 * add-task intent with a text-only message, which must reach the server's classzoneMsgs list
 * before the service stops itself. The second carries the offline-task flag, and the service must
 * already have stopped itself when its start command returns.
 */
package cn.telbevo.pstch.ui.classzone.services;

import android.content.Intent;

import cn.telbevo.pstch.AppTest;
import cn.telbevo.pstch.ui.classzone.bean.ClasszoneMsg;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ClasszoneMsgServiceTest extends AppTest {

    private ClasszoneMsgService start(Intent intent) {
        // create() runs onCreate and startCommand(0, 1) runs onStartCommand with no flags and
        // start id 1. get() hands back the service so its shadow can report whether it called
        // stopSelf.
        return Robolectric.buildService(ClasszoneMsgService.class, intent).create().startCommand(0, 1).get();
    }

    @Test
    public void stopsItselfWhenItsLastMessageIsSentOrNoneWaits() {
        loggedIn();
        ClasszoneMsg msg = new ClasszoneMsg();
        msg.setTempId("t1");
        msg.setqIds(Collections.singletonList("301"));
        msg.setContent("只有文字的动态");
        ClasszoneMsgService sending = start(new Intent().putExtra("flag", ClasszoneServiceCommon.FLAG_ADD_TASK).putExtra("classzoneMsg", msg));
        assertTrue(d.waitUntil(() -> shadowOf(sending).isStoppedBySelf(), 10000));
        assertEquals("只有文字的动态", server.list("classzoneMsgs").get(0).getAsJsonObject().get("content").getAsString());
        assertTrue(shadowOf(start(new Intent().putExtra("flag", ClasszoneServiceCommon.FLAG_OFFILNE_TASK))).isStoppedBySelf());
    }
}
