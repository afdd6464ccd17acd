/*
 * Part of the backend stand-in: the endpoints of notices, timed notices and templates, each answered from the store in the shape of the app's beans.
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.ParseException;
import java.text.SimpleDateFormat;

final class NotifyRoutes {

    private NotifyRoutes() {
    }

    static void register(ApiServer s) {
        // A notice whose senddate is still ahead is in the timed box (status 1), else it is sent (2).
        // destUserType 2: to parents, 0: to teachers; inbox 1: the notices sent to the user.
        s.route("/app/msg/list.do", r -> {
            JsonArray page = new JsonArray();
            int timed = 0;
            boolean after = "0".equals(r.get("refMsgId")) || r.get("refMsgId").isEmpty();
            for (JsonElement e : s.list("notices")) {
                JsonObject n = e.getAsJsonObject();
                if (n.get("destUserType").getAsInt() != r.getInt("destUserType", 2)
                        || !(r.getInt("inbox", 0) == 1 ? isTo(n, r.get("uid")) : n.get("sendUserId").getAsString().equals(r.get("uid")))) {
                    continue;
                }
                timed += status(n) == 1 ? 1 : 0;
                if (after && page.size() < 10 && status(n) == r.getInt("status", 2)) {
                    page.add(n);
                }
                after |= n.get("msgId").getAsString().equals(r.get("refMsgId"));
            }
            JsonObject data = new JsonObject();
            data.addProperty("preSendNum", timed);
            data.add("dataList", page);
            return data;
        });
        s.route("/app/msg/detail.do", r -> notice(s, r.get("msgId")));
        s.route("/app/msg/remind.do", r -> {
            JsonObject n = notice(s, r.get("msgId"));
            if (!n.has("reminded")) {
                n.add("reminded", new JsonArray());
            }
            n.getAsJsonArray("reminded").add(r.get("unitId"));
            return null;
        });
        s.route("/app/msg/del.do", r -> {
            s.list("notices").remove(notice(s, r.get("msgId")));
            return null;
        });
        s.route("/app/msg/create.do", r -> create(s, r, JsonParser.parseString(r.get("msgJson")).getAsJsonObject()));
        // Templates (TemplateNewBean) with their type, category and title; categories with their keywords; hot words.
        s.route("/app/mtMsg/query.do", r -> templates(s, r, "type", r.get("type")));
        s.route("/app/mtMsg/type.do", r -> s.list("templateTypes"));
        s.route("/app/mtMsg/querybytype.do", r -> templates(s, r, "typeId", r.get("typeId")));
        s.route("/app/mtMsg/hotword.do", r -> page(s.list("templateHotwords"), r));
        s.route("/app/mtMsg/title.do", r -> {
            JsonArray titles = new JsonArray();
            for (JsonElement e : templates(s, r, "title", r.get("keyword"))) {
                JsonObject k = new JsonObject();
                k.add("title", e.getAsJsonObject().get("title"));
                titles.add(k);
            }
            return titles;
        });
        s.route("/app/mtMsg/querybysearchword.do", r -> templates(s, r, null, r.get("searchword")));
        s.route("/app/mtMsg/querybyhotword.do", r -> {
            JsonObject hot = s.find("templateHotwords", "hotWordId", r.get("hotwordId"));
            return templates(s, r, null, hot == null ? "" : hot.get("hotWord").getAsString());
        });
    }

    /** One page of the templates whose key equals the value, or (key null) whose title or content holds it; title.do: whose title holds it. */
    private static JsonArray templates(ApiServer s, ApiServer.Req r, String key, String value) {
        JsonArray found = new JsonArray();
        for (JsonElement e : s.list("templates")) {
            JsonObject m = e.getAsJsonObject();
            if (key == null ? m.get("title").getAsString().contains(value) || m.get("msgContent").getAsString().contains(value)
                    : key.equals("title") ? m.get("title").getAsString().contains(value) : m.get(key).getAsString().equals(value)) {
                found.add(m);
            }
        }
        return key != null && key.equals("title") ? found : page(found, r);
    }

    /** Page pageNum (from 1) of pageSize records. */
    private static JsonArray page(JsonArray all, ApiServer.Req r) {
        int size = r.getInt("pageSize", 10);
        JsonArray page = new JsonArray();
        for (int i = (r.getInt("pageNum", 1) - 1) * size; i >= 0 && i < all.size() && page.size() < size; i++) {
            page.add(all.get(i));
        }
        return page;
    }

    private static int status(JsonObject n) {
        return n.get("senddate").getAsLong() > System.currentTimeMillis() ? 1 : 2;
    }

    private static boolean isTo(JsonObject n, String userId) {
        for (JsonElement t : n.getAsJsonArray("destTeachers")) {
            if (t.getAsJsonObject().get("userId").getAsString().equals(userId)) {
                return true;
            }
        }
        return false;
    }

    private static JsonObject notice(ApiServer s, String msgId) {
        return s.find("notices", "msgId", msgId, "通知不存在");
    }

    /** A new notice from CreateNoticeTask's msgJson: its classes and students, or units and teachers, become its recipients. */
    private static Object create(ApiServer s, ApiServer.Req r, JsonObject m) {
        JsonObject n = new JsonObject();
        long now = System.currentTimeMillis();
        n.addProperty("msgId", s.newId());
        for (String k : new String[]{"orgId", "sendUserId", "content", "signature", "confirmFlag", "sourceId", "msgSrcType"}) {
            n.add(k, m.get(k));
        }
        try {
            n.addProperty("senddate", m.has("senddate") ? new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(m.get("senddate").getAsString()).getTime() : now);
        } catch (ParseException e) {
            throw new ApiServer.Fail("定时时间格式错误");
        }
        n.addProperty("createdate", now);
        n.addProperty("sendUserType", 1);
        JsonArray students = new JsonArray();
        JsonArray teachers = new JsonArray();
        for (JsonElement unitId : array(m, "destClassIds")) {
            for (JsonElement st : s.list("students")) {
                if (st.getAsJsonObject().get("unitId").equals(unitId)) {
                    students.add(student(s, st.getAsJsonObject()));
                }
            }
        }
        for (JsonElement p : array(m, "destConnectors")) {
            students.add(student(s, s.find("students", "stuId", p.getAsJsonObject().get("stuId").getAsString())));
        }
        for (JsonElement unitId : array(m, "destUnitIds")) {
            for (JsonElement t : s.find("units", "unitId", unitId.getAsString()).getAsJsonArray("teacherIds")) {
                teachers.add(teacher(s, t.getAsString(), unitId.getAsString()));
            }
        }
        for (JsonElement t : array(m, "destTeachers")) {
            JsonObject u = s.find("users", "accountId", t.getAsJsonObject().get("userId").getAsString());
            teachers.add(teacher(s, u.get("userId").getAsString(), t.getAsJsonObject().get("unitId").getAsString()));
        }
        if (students.size() + teachers.size() == 0) {
            throw new ApiServer.Fail("请选择通知接收人");
        }
        n.addProperty("destUserType", students.size() > 0 ? 2 : 0);
        n.add("destInfo", m.get(students.size() > 0 ? "destClassName" : "destUnitName"));
        n.addProperty("destPersonNum", students.size() + teachers.size());
        n.addProperty("replyNum", 0);
        n.addProperty("receivePersonNum", 0);
        n.addProperty("status", 0);
        n.add("destStudents", students);
        n.add("destTeachers", teachers);
        JsonArray files = new JsonArray();
        for (JsonElement id : array(m, "fileIds")) {
            JsonObject f = s.find("files", "fileId", id.getAsString());
            files.add(f != null ? f : fileOf(id.getAsString()));
        }
        n.add("files", files);
        n.addProperty("attachfile", files.size());
        n.addProperty("shareUrl", "https://share.example/notice/" + n.get("msgId").getAsString());
        JsonArray notices = new JsonArray();
        notices.add(n);
        notices.addAll(s.list("notices"));
        s.store.add("notices", notices);
        return null;
    }

    private static JsonObject fileOf(String id) {
        JsonObject f = new JsonObject();
        f.addProperty("fileId", id);
        return f;
    }

    private static JsonArray array(JsonObject m, String key) {
        return m.has(key) && m.get(key).isJsonArray() ? m.getAsJsonArray(key) : new JsonArray();
    }

    /** A recipient in the shape of NotifyStudent: unread (status 1) until the parent reads it (2). */
    private static JsonObject student(ApiServer s, JsonObject st) {
        JsonObject o = new JsonObject();
        o.add("stuId", st.get("stuId"));
        o.add("stuName", st.get("stuName"));
        o.add("unitId", st.get("unitId"));
        o.add("unitName", s.find("units", "unitId", st.get("unitId").getAsString()).get("unitName"));
        o.addProperty("status", 1);
        return o;
    }

    /** A recipient in the shape of NotifyTeacher. */
    private static JsonObject teacher(ApiServer s, String userId, String unitId) {
        JsonObject o = new JsonObject();
        o.addProperty("userId", userId);
        o.addProperty("teaId", userId);
        o.add("teaName", s.find("users", "userId", userId).get("teacherName"));
        o.addProperty("unitId", unitId);
        o.add("unitName", s.find("units", "unitId", unitId).get("unitName"));
        o.addProperty("status", 1);
        return o;
    }
}
