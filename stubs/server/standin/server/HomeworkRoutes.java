/*
 * Part of the backend stand-in: the endpoints of homework, meetings and the school notice centre, each answered from the store in the shape of the app's beans.
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.ParseException;
import java.text.SimpleDateFormat;

final class HomeworkRoutes {

    private HomeworkRoutes() {
    }

    static void register(ApiServer s) {
        // The school notice centre's notices (between teachers, destUserType 0) are notices: the notices' routes list, show and delete them.
        s.list("notices").addAll(s.list("schoolNotices"));
        // Homework: status 2 sent, 1 scheduled (senddate still to come); stuList states 1 not handed in, 2 handed in, 3 corrected.
        s.route("/app/homework/list.do", r -> {
            JsonObject page = new JsonObject();
            page.addProperty("preSendNum", mine(s, r, 1).size());
            page.add("dataList", page(mine(s, r, 2), "workId", r.get("refWorkId")));
            return page;
        });
        s.route("/app/homeworkschedule/list.do", r -> page(mine(s, r, 1), "workId", r.get("refWorkId")));
        s.route("/app/homeworkschedule/del.do", r -> s.list("homeworks").remove(homework(s, r.get("scheduleId"))));
        s.route("/app/homework/detail.do", r -> counted(homework(s, r.get("workId"))));
        s.route("/app/homework/remind.do", r -> {
            JsonObject hw = homework(s, r.get("workId"));
            JsonArray reminded = hw.has("remindedUnitIds") ? hw.getAsJsonArray("remindedUnitIds") : new JsonArray();
            reminded.add(r.get("unitId"));
            hw.add("remindedUnitIds", reminded);
            return null;
        });
        s.route("/app/homework/create.do", r -> {
            JsonObject p = JsonParser.parseString(r.get("homeworkParamJson")).getAsJsonObject();
            JsonObject hw = new JsonObject();
            hw.addProperty("workId", s.newId());
            hw.addProperty("sendUserId", r.user.get("userId").getAsString());
            for (String k : new String[]{"orgId", "name", "content", "destInfo"}) {
                hw.add(k, p.get(k));
            }
            hw.addProperty("signature", r.user.get("teacherName").getAsString());
            hw.addProperty("confirmFlag", p.has("confirmFlag") ? p.get("confirmFlag").getAsInt() : 0);
            hw.add("files", files(s, p));
            hw.addProperty("attachfile", hw.getAsJsonArray("files").size() > 0 ? 1 : 0);
            hw.addProperty("createdate", System.currentTimeMillis());
            long send = time(p.has("senddate") ? p.get("senddate").getAsString() : "");
            hw.addProperty("senddate", send);
            hw.addProperty("status", send > System.currentTimeMillis() ? 1 : 2);
            JsonArray stus = new JsonArray();
            for (JsonElement e : s.list("students")) {
                JsonObject st = e.getAsJsonObject();
                if (picked(p, st)) {
                    JsonObject stu = st.deepCopy();
                    stu.add("unitName", s.find("units", "unitId", st.get("unitId").getAsString()).get("unitName"));
                    stu.addProperty("state", 1);
                    stus.add(stu);
                }
            }
            if (stus.size() == 0) {
                throw new ApiServer.Fail("请选择作业接收人");
            }
            hw.add("stuList", stus);
            hw.addProperty("shareUrl", "https://share.example/homework/" + hw.get("workId").getAsString());
            first(s, "homeworks", hw);
            return null;
        });
        // Corrections: one record per handed-in homework, its "result" the teacher's correction.
        s.route("/app/homeworkcorrect/detail.do", r -> {
            for (JsonElement e : s.list("homeworkSubmits")) {
                JsonObject h = e.getAsJsonObject();
                if (h.get("workId").getAsString().equals(r.get("workId")) && h.get("stuId").getAsString().equals(r.get("stuId"))) {
                    return h;
                }
            }
            throw new ApiServer.Fail("作业不存在");
        });
        s.route("/app/homeworkcorrect/correct.do", r -> {
            JsonObject h = one(s, "homeworkSubmits", "workStuId", r.get("workStuId"));
            JsonObject res = new JsonObject();
            res.addProperty("workTeaId", s.newId());
            res.add("userId", r.user.get("userId"));
            res.add("userName", r.user.get("teacherName"));
            res.addProperty("content", r.get("content"));
            res.addProperty("createdate", System.currentTimeMillis());
            JsonObject ids = new JsonObject();
            ids.add("fileIds", JsonParser.parseString(r.get("fileIds").isEmpty() ? "[]" : r.get("fileIds")));
            res.add("files", files(s, ids));
            h.add("result", res);
            h.addProperty("excellence", r.getInt("excellence", 0));
            mark(s, h, 3);
            return null;
        });
        s.route("/app/homeworkcorrect/cancel.do", r -> {
            for (JsonElement e : s.list("homeworkSubmits")) {
                JsonObject h = e.getAsJsonObject();
                if (h.has("result") && h.getAsJsonObject("result").get("workTeaId").getAsString().equals(r.get("workTeaId"))) {
                    h.remove("result");
                    h.addProperty("excellence", 0);
                    mark(s, h, 2);
                    return null;
                }
            }
            throw new ApiServer.Fail("批改不存在");
        });
        s.route("/app/homeworkcorrect/template.do", r -> s.list("homeworkTemplates"));
        // School notice centre: the teacher marks a notice sent to him read (its lists, details and deletes are the notices' routes).
        s.route("/app/msg/confirmMsg.do", r -> {
            JsonObject n = one(s, "notices", "msgId", r.get("msgId"));
            for (JsonElement t : n.has("destTeachers") ? n.getAsJsonArray("destTeachers") : new JsonArray()) {
                if (t.getAsJsonObject().get("userId").equals(r.user.get("userId"))) {
                    t.getAsJsonObject().addProperty("status", 2);
                }
            }
            n.addProperty("userConfirm", 2);
            return null;
        });
        // Meetings: those the user sent or was invited to, ten a page from pageNum 1.
        s.route("/app/meeting/list.do", r -> {
            JsonArray page = new JsonArray();
            int skip = (r.getInt("pageNum", 1) - 1) * 10;
            for (JsonElement e : s.list("meetings")) {
                JsonObject m = e.getAsJsonObject();
                if ((m.get("sendUserId").equals(r.user.get("userId")) || invitee(m, r) != null) && skip-- <= 0 && page.size() < 10) {
                    page.add(m);
                }
            }
            return page;
        });
        s.route("/app/meeting/detail.do", r -> {
            JsonObject m = one(s, "meetings", "meetingId", r.get("meetingId")).deepCopy();
            JsonObject own = invitee(m, r);
            if (own != null) {
                // The app reads the first entry as the user's own reply.
                JsonArray users = new JsonArray();
                users.add(own);
                for (JsonElement u : m.getAsJsonArray("userState")) {
                    if (u != own) {
                        users.add(u);
                    }
                }
                m.add("userState", users);
            }
            return m;
        });
        s.route("/app/meeting/reply.do", r -> {
            JsonObject own = invitee(one(s, "meetings", "meetingId", r.get("meetingId")), r);
            if (own == null) {
                throw new ApiServer.Fail("您不是参会人");
            }
            own.addProperty("state", r.getInt("status", 1));
            return null;
        });
        s.route("/app/meeting/cancel.do", r -> {
            JsonObject m = one(s, "meetings", "meetingId", r.get("meetingId"));
            if (!m.get("sendUserId").equals(r.user.get("userId"))) {
                throw new ApiServer.Fail("只有发起人可以取消会议");
            }
            m.addProperty("state", -1);
            return null;
        });
        s.route("/app/meeting/create.do", r -> {
            JsonObject p = JsonParser.parseString(r.get("meetingParamJson")).getAsJsonObject();
            JsonObject m = new JsonObject();
            m.addProperty("meetingId", s.newId());
            m.add("sendUserId", r.user.get("userId"));
            for (String k : new String[]{"orgId", "name", "content", "address", "destInfo"}) {
                m.add(k, p.get(k));
            }
            m.addProperty("meettime", time(p.get("meettime").getAsString()));
            long now = System.currentTimeMillis();
            m.addProperty("senddate", now);
            m.addProperty("createdate", now);
            m.add("signature", r.user.get("teacherName"));
            m.addProperty("state", 0);
            m.addProperty("feedbackFlag", 1);
            m.add("fileIds", files(s, p));
            m.addProperty("attachfile", m.getAsJsonArray("fileIds").size() > 0 ? 1 : 0);
            JsonArray ids = new JsonArray();
            for (JsonElement unitId : p.has("destUnitIds") ? p.getAsJsonArray("destUnitIds") : new JsonArray()) {
                ids.addAll(one(s, "units", "unitId", unitId.getAsString()).getAsJsonArray("teacherIds"));
            }
            for (JsonElement d : p.has("destPersons") ? p.getAsJsonArray("destPersons") : new JsonArray()) {
                ids.add(one(s, "users", "accountId", d.getAsJsonObject().get("userId").getAsString()).get("userId"));
            }
            JsonArray users = new JsonArray();
            for (JsonElement id : ids) {
                if (!id.equals(r.user.get("userId")) && invitee(id.getAsString(), users) == null) {
                    JsonObject u = new JsonObject();
                    u.add("destUserId", id);
                    u.add("name", one(s, "users", "userId", id.getAsString()).get("teacherName"));
                    u.addProperty("state", 1);
                    users.add(u);
                }
            }
            if (users.size() == 0) {
                throw new ApiServer.Fail("请选择会议参会人");
            }
            m.add("userState", users);
            m.addProperty("receivePersonNum", users.size());
            first(s, "meetings", m);
            return null;
        });
    }

    /** Puts the record at the head of the list (lists are newest first). */
    static void first(ApiServer s, String list, JsonObject o) {
        JsonArray all = new JsonArray();
        all.add(o);
        all.addAll(s.list(list));
        s.store.add(list, all);
    }

    /** The user's own entry among the meeting's invitees, or null. */
    private static JsonObject invitee(JsonObject m, ApiServer.Req r) {
        return invitee(r.user.get("userId").getAsString(), m.getAsJsonArray("userState"));
    }

    private static JsonObject invitee(String userId, JsonArray users) {
        for (JsonElement u : users) {
            if (u.getAsJsonObject().get("destUserId").getAsString().equals(userId)) {
                return u.getAsJsonObject();
            }
        }
        return null;
    }

    /** The user's homework of a status, newest first. */
    private static JsonArray mine(ApiServer s, ApiServer.Req r, int status) {
        JsonArray list = new JsonArray();
        for (JsonElement e : s.list("homeworks")) {
            JsonObject hw = e.getAsJsonObject();
            if (hw.get("sendUserId").equals(r.user.get("userId")) && hw.get("status").getAsInt() == status) {
                list.add(counted(hw));
            }
        }
        return list;
    }

    /** Ten records after the one whose key has the value ("0" or none: from the start). */
    static JsonArray page(JsonArray all, String key, String ref) {
        JsonArray page = new JsonArray();
        boolean after = ref.isEmpty() || "0".equals(ref);
        for (JsonElement e : all) {
            if (after && page.size() < 10) {
                page.add(e);
            }
            after |= e.getAsJsonObject().get(key).getAsString().equals(ref);
        }
        return page;
    }

    private static JsonObject counted(JsonObject hw) {
        JsonObject c = hw.deepCopy();
        int submitted = 0;
        for (JsonElement e : hw.getAsJsonArray("stuList")) {
            submitted += e.getAsJsonObject().get("state").getAsInt() >= 2 ? 1 : 0;
        }
        c.addProperty("submitNum", submitted);
        c.addProperty("destPersonNum", hw.getAsJsonArray("stuList").size());
        return c;
    }

    private static JsonObject homework(ApiServer s, String workId) {
        return one(s, "homeworks", "workId", workId);
    }

    static JsonObject one(ApiServer s, String list, String key, String id) {
        return s.find(list, key, id, "记录不存在");
    }

    /** Sets the student's state (and excellence) in the homework's report. */
    private static void mark(ApiServer s, JsonObject submit, int state) {
        for (JsonElement e : homework(s, submit.get("workId").getAsString()).getAsJsonArray("stuList")) {
            JsonObject stu = e.getAsJsonObject();
            if (stu.get("stuId").equals(submit.get("stuId"))) {
                stu.addProperty("state", state);
                stu.add("excellence", submit.get("excellence"));
            }
        }
    }

    /** Whether a whole class (destUnitIds) or the student himself (destPersons) was chosen. */
    private static boolean picked(JsonObject p, JsonObject stu) {
        if (p.has("destUnitIds") && p.getAsJsonArray("destUnitIds").contains(stu.get("unitId"))) {
            return true;
        }
        if (p.has("destPersons")) {
            for (JsonElement e : p.getAsJsonArray("destPersons")) {
                if (e.getAsJsonObject().has("stuId") && e.getAsJsonObject().get("stuId").equals(stu.get("stuId"))) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The uploaded files named by "fileIds", as FileBeans. */
    static JsonArray files(ApiServer s, JsonObject p) {
        JsonArray files = new JsonArray();
        for (JsonElement id : p.has("fileIds") ? p.getAsJsonArray("fileIds") : new JsonArray()) {
            files.add(one(s, "files", "fileId", id.getAsString()));
        }
        return files;
    }

    /** "yyyy-MM-dd HH:mm" as epoch ms; empty: now. */
    static long time(String t) {
        try {
            return t.isEmpty() ? System.currentTimeMillis() : new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(t).getTime();
        } catch (ParseException e) {
            throw new ApiServer.Fail("时间格式错误");
        }
    }
}
