package cn.telbevo.pstch.push.utils;

import cn.telbevo.pstch.AppTest;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;

import static org.junit.Assert.assertTrue;

public class ClasszonePushUtilTest extends AppTest {

    @Test
    public void pushedPostsLikesAndRepliesShowInTheFeed() {
        atHome();
        d.step("tapText 班级圈");
        d.waitUntil(() -> d.texts().contains("春游的照片和视频"), 10000);
        d.step("push {\"pushType\":2,\"userId\":[\"1001\"],\"pushJson\":{\"msgType\":2,\"qId\":\"301\",\"msgId\":\"9003\",\"title\":\"赞\","
                + "\"zan\":{\"id\":\"9601\",\"msgId\":\"9003\",\"qId\":\"301\",\"creatorId\":\"1003\",\"personName\":\"赵老师\",\"userType\":0}}}");
        d.step("push {\"pushType\":2,\"userId\":[\"1001\"],\"pushJson\":{\"msgType\":3,\"qId\":\"301\",\"msgId\":\"9003\",\"title\":\"评论\","
                + "\"reply\":{\"id\":\"9602\",\"msgId\":\"9003\",\"qId\":\"301\",\"creatorId\":\"1002\",\"personName\":\"李强\",\"content\":\"明天见\"}}}");
        assertTrue(d.waitUntil(() -> d.texts().contains("李强,赵老师") && d.texts().contains("李强: 明天见"), 5000));
        JsonObject post = JsonParser.parseString("{\"msgId\": \"9004\", \"qId\": \"301\", \"unitName\": \"三年级一班\", \"msgType\": \"text\", \"type\": 0,"
                + " \"creatorId\": \"1002\", \"personName\": \"李老师\", \"content\": \"刚刚发布的动态\", \"createdate\": 1765960000000,"
                + " \"files\": [], \"zans\": [], \"replies\": []}").getAsJsonObject();
        JsonArray all = new JsonArray();
        all.add(post);
        all.addAll(server.list("classzoneMsgs"));
        server.store.add("classzoneMsgs", all);
        d.step("push {\"pushType\":2,\"userId\":[\"1001\"],\"pushJson\":{\"msgType\":1,\"qId\":\"301\",\"msgId\":\"9004\",\"title\":\"新动态\"}}");
        assertTrue(d.waitUntil(() -> d.texts().contains("刚刚发布的动态"), 5000));
    }
}
