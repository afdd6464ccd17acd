/*
 * Part of the backend stand-in: the endpoints of class check-ins, each answered from the store in the shape of the app's beans.
 * Tasks are "clocks", the students' check-ins "clockMsgs" (with their likes and replies), templates "clockTemplates".
 * Dates in the data may be written relative to today ("today", "today-3"), as check-ins live by the day.
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;

final class PunchinRoutes {

    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");

    private PunchinRoutes() {
    }

    static void register(ApiServer s) {
        for (String list : new String[]{"clocks", "clockMsgs"}) {
            for (JsonElement e : s.list(list)) {
                for (String k : new String[]{"createdate", "startdate", "enddate"}) {
                    JsonObject o = e.getAsJsonObject();
                    if (o.has(k) && o.get(k).getAsString().startsWith("today")) {
                        String n = o.get(k).getAsString().substring(5);
                        o.addProperty(k, millis(LocalDate.now().plusDays(n.isEmpty() ? 0 : Integer.parseInt(n))) + 8 * 3600_000L);
                    }
                }
            }
        }
        s.route("/app/clock/list.do", r -> {
            JsonArray page = new JsonArray();
            List<JsonElement> all = new ArrayList<>();
            s.list("clocks").forEach(all::add);
            int size = r.getInt("pageSize", 20);
            for (int i = (r.getInt("pageNum", 1) - 1) * size; i >= 0 && i < all.size() && page.size() < size; i++) {
                page.add(task(s, all.get(i).getAsJsonObject()));
            }
            return page;
        });
        s.route("/app/clock/detail.do", r -> task(s, clock(s, r.get("clockId"))));
        s.route("/app/clock/del.do", r -> {
            s.list("clocks").remove(clock(s, r.get("clockId")));
            return null;
        });
        s.route("/app/clock/create.do", r -> {
            JsonObject in = JsonParser.parseString(r.get("msgJson")).getAsJsonObject();
            JsonObject c = new JsonObject();
            c.addProperty("clockId", s.newId());
            for (String k : new String[]{"title", "content", "frequency", "msgFlag", "templateld"}) {
                c.add(k, in.get(k));
            }
            c.addProperty("creatorId", r.user.get("userId").getAsString());
            c.add("userName", r.user.get("teacherName"));
            c.addProperty("createdate", System.currentTimeMillis());
            c.addProperty("startdate", millis(LocalDate.parse(in.get("startdate").getAsString(), DAY)));
            c.addProperty("enddate", millis(LocalDate.parse(in.get("enddate").getAsString(), DAY)));
            // The uploads' files, by the ids sent: a video (fileType 4) makes a "video" task.
            JsonArray files = new JsonArray();
            String type = "text";
            for (JsonElement id : in.has("fileIds") ? in.getAsJsonArray("fileIds") : new JsonArray()) {
                JsonObject f = s.find("files", "fileId", id.getAsString());
                files.add(f);
                type = f.get("fileType").getAsInt() == 4 ? "video" : "news";
            }
            c.addProperty("msgType", type);
            c.add("fileList", files);
            c.add("unitIds", in.has("unitIds") ? in.get("unitIds") : new JsonArray());
            // The newest task first.
            JsonArray clocks = new JsonArray();
            clocks.add(c);
            clocks.addAll(s.list("clocks"));
            s.store.add("clocks", clocks);
            return null;
        });
        s.route("/app/clock/remind.do", r -> {
            JsonObject c = clock(s, r.get("clockId"));
            c.addProperty("reminded", c.has("reminded") ? c.get("reminded").getAsInt() + 1 : 1);
            return null;
        });
        s.route("/app/clock/stat.do", r -> {
            JsonObject c = clock(s, r.get("clockId"));
            JsonObject stat = new JsonObject();
            stat.add("signed", new JsonArray());
            stat.add("nosign", new JsonArray());
            for (JsonObject st : students(s, c)) {
                JsonObject u = new JsonObject();
                u.add("stuId", st.get("stuId"));
                u.add("stuName", st.get("stuName"));
                stat.getAsJsonArray(signed(s, c, st, r.get("date")) ? "signed" : "nosign").add(u);
            }
            return stat;
        });
        s.route("/app/clocktemplate/list.do", r -> s.list("clockTemplates"));
        s.route("/app/clockmsg/list.do", r -> {
            // dataType 1: today's check-ins of the task, 2: all of them, 3: one student's (stuId).
            JsonArray page = new JsonArray();
            String today = LocalDate.now().format(DAY);
            boolean after = "0".equals(r.get("refId")) || r.get("refId").isEmpty();
            for (JsonElement e : s.list("clockMsgs")) {
                JsonObject m = e.getAsJsonObject();
                if (after && page.size() < r.getInt("pageSize", 20) && m.get("clockId").getAsString().equals(r.get("clockId"))
                        && (r.get("stuId").isEmpty() || m.get("stuId").getAsString().equals(r.get("stuId")))
                        && (r.getInt("dataType", 2) != 1 || day(m.get("createdate").getAsLong()).equals(today))) {
                    page.add(msg(r, m));
                }
                after |= m.get("msgId").getAsString().equals(r.get("refId"));
            }
            return page;
        });
        s.route("/app/clockmsg/detail.do", r -> msg(r, message(s, r.get("msgId"))));
        s.route("/app/clockmsg/del.do", r -> {
            for (JsonElement id : JsonParser.parseString(r.get("msgIds")).getAsJsonArray()) {
                s.list("clockMsgs").remove(message(s, id.getAsString()));
            }
            return null;
        });
        s.route("/app/clockmsg/zanadd.do", r -> zan(s, r, message(s, r.get("msgId"))));
        s.route("/app/clockmsg/zanbatch.do", r -> {
            for (JsonElement e : s.list("clockMsgs")) {
                JsonObject m = e.getAsJsonObject();
                if (m.get("clockId").getAsString().equals(r.get("clockId")) && own(r, m.getAsJsonArray("zans")) == null) {
                    zan(s, r, m);
                }
            }
            return null;
        });
        s.route("/app/clockmsg/zandel.do", r -> remove(s, "zans", r.get("zanId")));
        s.route("/app/clockmsg/replyadd.do", r -> {
            JsonObject m = message(s, r.get("msgId"));
            JsonObject reply = new JsonObject();
            reply.addProperty("id", s.newId());
            reply.add("msgId", m.get("msgId"));
            reply.add("creatorId", r.user.get("userId"));
            reply.add("personName", r.user.get("nickName"));
            for (JsonElement e : m.getAsJsonArray("replies")) {
                if (e.getAsJsonObject().get("id").getAsString().equals(r.get("replyId"))) {
                    reply.add("toName", e.getAsJsonObject().get("personName"));
                }
            }
            reply.addProperty("content", r.get("content"));
            reply.addProperty("createdate", System.currentTimeMillis());
            m.getAsJsonArray("replies").add(reply);
            return reply;
        });
        s.route("/app/clockmsg/replydel.do", r -> remove(s, "replies", r.get("replyId")));
        s.route("/app/clockmsg/complain.do", r -> {
            JsonObject c = new JsonObject();
            for (String k : new String[]{"msgId", "type", "content"}) {
                c.addProperty(k, r.get(k));
            }
            c.add("userId", r.user.get("userId"));
            s.list("clockComplaints").add(c);
            return null;
        });
        s.route("/app/clockuser/rank.do", r -> rank(s, clock(s, r.get("clockId"))));
        s.route("/app/clockuser/home.do", r -> {
            JsonObject c = clock(s, r.get("clockId"));
            JsonObject st = s.find("students", "stuId", r.get("stuId"));
            List<String> days = days(s, c, st);
            int zans = 0;
            for (JsonElement e : s.list("clockMsgs")) {
                JsonObject m = e.getAsJsonObject();
                if (m.get("clockId").equals(c.get("clockId")) && m.get("stuId").equals(st.get("stuId"))) {
                    zans += m.getAsJsonArray("zans").size();
                }
            }
            JsonObject home = new JsonObject();
            home.add("clockId", c.get("clockId"));
            home.add("title", c.get("title"));
            home.add("stuId", st.get("stuId"));
            home.add("stuName", st.get("stuName"));
            home.addProperty("stuAvatar", "");
            home.addProperty("zanNum", String.valueOf(zans));
            home.addProperty("note", days.size() + "/" + (ChronoUnit.DAYS.between(date(c, "startdate"), date(c, "enddate")) + 1));
            JsonArray shown = new JsonArray();
            days.forEach(d -> shown.add(d.substring(5)));
            home.add("days", shown);
            return home;
        });
    }

    /** The task's students by the days they checked in, most first. */
    private static JsonArray rank(ApiServer s, JsonObject c) {
        List<JsonObject> rank = new ArrayList<>();
        for (JsonObject st : students(s, c)) {
            JsonObject p = new JsonObject();
            p.add("stuId", st.get("stuId"));
            p.add("stuName", st.get("stuName"));
            p.addProperty("avatar", "");
            p.addProperty("score", String.valueOf(days(s, c, st).size()));
            rank.add(p);
        }
        rank.sort((a, b) -> Integer.parseInt(b.get("score").getAsString()) - Integer.parseInt(a.get("score").getAsString()));
        JsonArray out = new JsonArray();
        for (JsonObject p : rank) {
            p.addProperty("seq", out.size() + 1);
            out.add(p);
        }
        return out;
    }

    private static long millis(LocalDate d) {
        return d.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    private static String day(long millis) {
        return java.time.Instant.ofEpochMilli(millis).atZone(ZoneId.systemDefault()).toLocalDate().format(DAY);
    }

    private static LocalDate date(JsonObject c, String key) {
        return LocalDate.parse(day(c.get(key).getAsLong()), DAY);
    }

    private static JsonObject clock(ApiServer s, String id) {
        return s.find("clocks", "clockId", id, "打卡任务不存在");
    }

    private static JsonObject message(ApiServer s, String id) {
        return s.find("clockMsgs", "msgId", id, "打卡消息不存在");
    }

    /** The students of the task's classes. */
    private static List<JsonObject> students(ApiServer s, JsonObject c) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : s.list("students")) {
            if (c.getAsJsonArray("unitIds").contains(e.getAsJsonObject().get("unitId"))) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    /** The days (yyyy-MM-dd, in order) on which the student checked in to the task. */
    private static List<String> days(ApiServer s, JsonObject c, JsonObject st) {
        List<String> days = new ArrayList<>();
        for (JsonElement e : s.list("clockMsgs")) {
            JsonObject m = e.getAsJsonObject();
            String d = day(m.get("createdate").getAsLong());
            if (m.get("clockId").equals(c.get("clockId")) && m.get("stuId").equals(st.get("stuId")) && !days.contains(d)) {
                days.add(d);
            }
        }
        days.sort(null);
        return days;
    }

    private static boolean signed(ApiServer s, JsonObject c, JsonObject st, String date) {
        return days(s, c, st).contains(date);
    }

    /** A task as PunchinTask: its state, classes, today's figures and the top of the ranking, by today's date. */
    private static JsonObject task(ApiServer s, JsonObject c) {
        JsonObject t = c.deepCopy();
        LocalDate today = LocalDate.now();
        LocalDate start = date(c, "startdate");
        LocalDate end = date(c, "enddate");
        int status = today.isBefore(start) ? 0 : today.isAfter(end) ? 4 : 2;
        t.addProperty("status", status);
        t.addProperty("remainTime", status == 0 ? "距开始还有" + ChronoUnit.DAYS.between(today, start) + "天"
                : status == 4 ? end.format(DateTimeFormatter.ofPattern("MM-dd")) + " 已结束" : "剩余" + (ChronoUnit.DAYS.between(today, end) + 1) + "天");
        StringBuilder names = new StringBuilder();
        for (JsonElement id : c.getAsJsonArray("unitIds")) {
            JsonObject u = s.find("units", "unitId", id.getAsString());
            names.append(names.length() > 0 ? "、" : "").append(u.get("unitName").getAsString());
        }
        t.addProperty("unitName", names.toString());
        List<JsonObject> students = students(s, c);
        int signed = 0;
        for (JsonObject st : students) {
            signed += signed(s, c, st, today.format(DAY)) ? 1 : 0;
        }
        JsonObject stat = new JsonObject();
        stat.addProperty("confirmNum", signed);
        stat.addProperty("notConfirmNum", students.size() - signed);
        t.add("stat", stat);
        t.addProperty("note", signed + "/" + students.size());
        JsonArray rank = new JsonArray();
        for (JsonElement p : (rank(s, c))) {
            if (rank.size() < 3) {
                rank.add(p);
            }
        }
        t.add("rank", rank);
        return t;
    }

    /** A check-in as Punchin, with the asking user's own like as zanId. */
    private static JsonObject msg(ApiServer.Req r, JsonObject m) {
        JsonObject out = m.deepCopy();
        JsonObject own = own(r, m.getAsJsonArray("zans"));
        out.addProperty("zanId", own == null ? "" : own.get("id").getAsString());
        return out;
    }

    private static JsonObject own(ApiServer.Req r, JsonArray zans) {
        for (JsonElement z : zans) {
            if (z.getAsJsonObject().get("creatorId").equals(r.user.get("userId")) && z.getAsJsonObject().get("userType").getAsInt() == 0) {
                return z.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject zan(ApiServer s, ApiServer.Req r, JsonObject m) {
        JsonObject z = new JsonObject();
        z.addProperty("id", s.newId());
        z.add("msgId", m.get("msgId"));
        z.add("creatorId", r.user.get("userId"));
        z.add("personName", r.user.get("nickName"));
        z.addProperty("userType", 0);
        z.addProperty("createdate", System.currentTimeMillis());
        m.getAsJsonArray("zans").add(z);
        return z;
    }

    /** Removes the like or reply with this id from whichever check-in holds it. */
    private static Object remove(ApiServer s, String key, String id) {
        for (JsonElement e : s.list("clockMsgs")) {
            JsonArray items = e.getAsJsonObject().getAsJsonArray(key);
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i).getAsJsonObject().get("id").getAsString().equals(id)) {
                    items.remove(i);
                    return null;
                }
            }
        }
        throw new ApiServer.Fail("已删除");
    }
}
