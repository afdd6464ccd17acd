/*
 * Part of the backend stand-in: the endpoints of attendance, leave, contacts and pickers, class management and scores, each answered from the store in the shape of the app's beans.
 * Card swipes (attendSwipes) are dated by daysAgo, counted back from the day the server runs, so
 * that the attendance screens, which open on today, have records.
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.util.Iterator;
import java.util.function.Predicate;

final class AttendRoutes {

    /** The relations the app offers, by the index it sends as relationId. */
    private static final String[] RELATIONS = {"家长", "爸爸", "妈妈", "姥姥", "姥爷", "奶奶", "爷爷", "阿姨"};

    private AttendRoutes() {
    }

    static void register(ApiServer s) {
        attendance(s);
        manager(s);
        scores(s);
    }

    private static void attendance(ApiServer s) {
        s.route("/app/attend/daystat.do", r -> {
            JsonArray stats = new JsonArray();
            for (JsonElement e : s.list("attendTypes")) {
                JsonObject type = e.getAsJsonObject().deepCopy();
                int attended = 0;
                int all = 0;
                for (JsonObject stu : students(s, r.get("unitId"))) {
                    all++;
                    attended += swipes(s, stu, r.get("date"), type.get("typeId").getAsInt()).size() > 0 ? 1 : 0;
                }
                type.addProperty("attendNum", attended);
                type.addProperty("notNum", all - attended);
                stats.add(type);
            }
            return stats;
        });
        s.route("/app/attend/monthstat.do", r -> {
            JsonArray days = new JsonArray();
            LocalDate first = LocalDate.parse(r.get("month") + "-01");
            for (LocalDate day = first; day.getMonth() == first.getMonth(); day = day.plusDays(1)) {
                int swiped = 0;
                int all = 0;
                for (JsonObject stu : students(s, r.get("unitId"))) {
                    all++;
                    swiped += swipes(s, stu, day.toString(), 0).size() > 0 ? 1 : 0;
                }
                if (swiped > 0) {
                    JsonObject c = new JsonObject();
                    c.addProperty("date", day.toString());
                    c.addProperty("status", swiped == all ? 0 : 1);
                    days.add(c);
                }
            }
            return days;
        });
        // flag 0: the unit's students without a swipe of the type that day; else those with one.
        s.route("/app/attend/detailbytype.do", r -> {
            JsonArray rows = new JsonArray();
            for (JsonObject stu : students(s, r.get("unitId"))) {
                JsonArray swipes = swipes(s, stu, r.get("date"), r.getInt("typeId", 0));
                if ((swipes.size() == 0) == (r.getInt("flag", 0) == 0)) {
                    JsonObject row = new JsonObject();
                    row.add("userId", stu.get("stuId"));
                    row.add("name", stu.get("stuName"));
                    row.addProperty("cardNum", str(stu, "cardNo"));
                    long last = 0;
                    for (JsonElement w : swipes) {
                        last = Math.max(last, w.getAsJsonObject().get("createtime").getAsLong());
                    }
                    row.addProperty("maxCreateDate", last);
                    rows.add(row);
                }
            }
            return rows;
        });
        s.route("/app/attend/detailbystu.do", r -> swipes(s, student(s, r.get("stuId")), r.get("date"), 0));
        s.route("/app/attend/cardbinging.do", r -> {
            JsonObject stu = student(s, r.get("stuId"));
            if (r.getInt("operType", 0) == 1) {
                if (r.get("cardNo").isEmpty() || s.find("students", "cardNo", r.get("cardNo")) != null) {
                    throw new ApiServer.Fail("卡号无效或已被绑定");
                }
                stu.addProperty("cardNo", r.get("cardNo"));
            } else {
                stu.addProperty("cardNo", "");
            }
            return null;
        });
        s.route("/app/attend/basicPicUpload.do", r -> {
            student(s, r.get("stuId")).addProperty("basicPic", r.get("imgFileId"));
            student(s, r.get("stuId")).addProperty("basicPicTime", System.currentTimeMillis());
            return null;
        });
        // Leave requests, newest first; a page starts after the row refId names.
        s.route("/app/attendleave/list.do", r -> page(s.list("attendLeaves"), "id", r.get("refId"), r.getInt("pageSize", 20), x -> true));
        s.route("/app/attendleave/reply.do", r -> {
            JsonObject leave = found(s.find("attendLeaves", "id", r.get("leaveId")), "请假条不存在");
            leave.addProperty("status", 1);
            leave.addProperty("replyContent", r.get("content"));
            return null;
        });
    }

    private static void manager(ApiServer s) {
        s.route("/app/unit/stulist.do", r -> {
            JsonArray list = new JsonArray();
            int open = 0;
            for (JsonObject stu : students(s, r.get("unitId"))) {
                JsonObject m = managerStu(s, stu);
                open += m.get("smsFlag").getAsBoolean() ? 1 : 0;
                list.add(m);
            }
            JsonObject data = new JsonObject();
            data.addProperty("openNum", open);
            data.add("stuList", list);
            return data;
        });
        s.route("/app/unit/stuinfo.do", r -> managerStu(s, student(s, r.get("stuId"))));
        s.route("/app/unit/stumodi.do", r -> {
            student(s, r.get("stuId")).addProperty("stuName", r.get("stuName"));
            return null;
        });
        s.route("/app/unit/studel.do", r -> {
            JsonObject stu = student(s, r.get("stuId"));
            s.list("students").remove(stu);
            remove(s.list("parents"), p -> p.get("stuId").equals(stu.get("stuId")));
            return null;
        });
        s.route("/app/unit/stuadd.do", r -> {
            if (r.get("stuName").isEmpty() || r.get("mobile").length() != 11) {
                throw new ApiServer.Fail("请填写学生姓名和11位手机号");
            }
            JsonObject stu = new JsonObject();
            stu.addProperty("stuId", s.newId());
            stu.addProperty("stuName", r.get("stuName"));
            stu.addProperty("unitId", r.get("unitId"));
            stu.addProperty("cardNo", "");
            s.list("students").add(stu);
            s.list("parents").add(contact(s, stu.get("stuId").getAsString(), r, 1));
            return null;
        });
        s.route("/app/unit/conadd.do", r -> {
            JsonObject stu = student(s, r.get("stuId"));
            if (contacts(s, stu).size() >= 2) {
                throw new ApiServer.Fail("最多添加两位联系人");
            }
            JsonObject con = contact(s, r.get("stuId"), r, contacts(s, stu).size() == 0 ? 1 : r.getInt("relationNo", 2));
            s.list("parents").add(con);
            return con;
        });
        s.route("/app/unit/condel.do", r -> {
            if (!remove(s.list("parents"), p -> p.get("conId").getAsString().equals(r.get("conId")))) {
                throw new ApiServer.Fail("联系人不存在");
            }
            return null;
        });
        // An invitation: the contact is asked to confirm (smsFlag 2) until it opens the service.
        s.route("/app/unit/conopen.do", r -> {
            JsonObject con = found(s.find("parents", "conId", r.get("conId")), "联系人不存在");
            con.addProperty("smsFlag", 2);
            return null;
        });
    }

    private static void scores(ApiServer s) {
        s.route("/app/scm/orglist.do", r -> {
            JsonArray schools = new JsonArray();
            for (JsonElement e : s.list("schools")) {
                if (s.find("scoreSheets", "orgId", e.getAsJsonObject().get("orgId").getAsString()) != null) {
                    schools.add(e);
                }
            }
            return schools;
        });
        s.route("/app/scm/schlist.do", r -> {
            JsonArray list = new JsonArray();
            String ref = "0".equals(r.get("refTemplateId")) ? "" : r.get("refTemplateId");
            for (JsonElement e : page(s.list("scoreSheets"), "templateId", ref, r.getInt("pageSize", 20),
                    x -> x.get("orgId").getAsString().equals(r.get("orgId")))) {
                JsonObject sheet = e.getAsJsonObject().deepCopy();
                sheet.remove("subjectList");
                sheet.remove("stuScores");
                list.add(sheet);
            }
            return list;
        });
        s.route("/app/scm/schdetail.do", r -> sheet(s, r));
        s.route("/app/scm/studetail.do", r -> {
            JsonObject sheet = sheet(s, r);
            JsonArray stus = new JsonArray();
            int noSign = 0;
            for (JsonElement e : sheet.getAsJsonArray("stuScores")) {
                JsonObject stu = s.find("students", "stuId", e.getAsJsonObject().get("stuId").getAsString());
                boolean open = stu != null && opened(s, stu);
                noSign += open ? 0 : 1;
                JsonObject row = new JsonObject();
                row.add("stuname", stu == null ? null : stu.get("stuName"));
                row.addProperty("stuflag", open ? 1 : 0);
                row.add("scorelist", e.getAsJsonObject().get("scorelist"));
                stus.add(row);
            }
            JsonObject d = new JsonObject();
            d.add("templateName", sheet.get("name"));
            d.add("status", sheet.get("status"));
            d.addProperty("noSignNum", noSign);
            d.addProperty("allNum", stus.size());
            d.add("subjectlist", sheet.get("subjectList"));
            d.add("stulist", stus);
            return d;
        });
        s.route("/app/scm/stuopen.do", r -> openState(s, sheet(s, r)));
        s.route("/app/scm/pubpre.do", r -> {
            JsonObject sheet = sheet(s, r);
            JsonObject open = openState(s, sheet);
            JsonObject d = new JsonObject();
            d.add("templateName", sheet.get("name"));
            d.addProperty("noSignNum", open.getAsJsonArray("noSignStu").size());
            d.addProperty("openNum", open.getAsJsonArray("openStu").size());
            d.add("beginTxt", sheet.get("beginTxt"));
            d.add("endTxt", sheet.get("endTxt"));
            d.add("subjectList", sheet.get("subjectList"));
            return d;
        });
        // Publishing sends the chosen subjects' scores to the opened parents; the sheet is then published (status 1).
        s.route("/app/scm/pub.do", r -> {
            JsonObject sheet = sheet(s, r);
            if (r.get("subjectIds").isEmpty()) {
                throw new ApiServer.Fail("请选择科目");
            }
            sheet.addProperty("status", 1);
            sheet.addProperty("pubSubjectIds", r.get("subjectIds"));
            sheet.addProperty("beginTxt", r.get("beginTxt"));
            sheet.addProperty("endTxt", r.get("endTxt"));
            return null;
        });
    }

    /** The names of the sheet's students whose parents have opened the service, and of the others. */
    private static JsonObject openState(ApiServer s, JsonObject sheet) {
        JsonObject d = new JsonObject();
        d.add("noSignStu", new JsonArray());
        d.add("openStu", new JsonArray());
        for (JsonElement e : sheet.getAsJsonArray("stuScores")) {
            JsonObject stu = s.find("students", "stuId", e.getAsJsonObject().get("stuId").getAsString());
            if (stu != null) {
                d.getAsJsonArray(opened(s, stu) ? "openStu" : "noSignStu").add(stu.get("stuName"));
            }
        }
        return d;
    }

    private static JsonObject sheet(ApiServer s, ApiServer.Req r) {
        return found(s.find("scoreSheets", "templateId", r.get("templateId")), "成绩单不存在");
    }

    /** pageSize records that pass the filter, after the one whose key is ref (from the start when ref is empty). */
    private static JsonArray page(JsonArray all, String key, String ref, int pageSize, Predicate<JsonObject> filter) {
        JsonArray page = new JsonArray();
        boolean after = ref.isEmpty();
        for (JsonElement e : all) {
            JsonObject o = e.getAsJsonObject();
            if (after && page.size() < pageSize && filter.test(o)) {
                page.add(o);
            }
            after |= o.get(key).getAsString().equals(ref);
        }
        return page;
    }

    private static java.util.List<JsonObject> students(ApiServer s, String unitId) {
        java.util.List<JsonObject> list = new java.util.ArrayList<>();
        for (JsonElement e : s.list("students")) {
            if (e.getAsJsonObject().get("unitId").getAsString().equals(unitId)) {
                list.add(e.getAsJsonObject());
            }
        }
        return list;
    }

    private static JsonObject student(ApiServer s, String stuId) {
        return found(s.find("students", "stuId", stuId), "学生不存在");
    }

    /** The record, or a failure with the message when there is none. */
    private static JsonObject found(JsonObject record, String msg) {
        if (record == null) {
            throw new ApiServer.Fail(msg);
        }
        return record;
    }

    private static JsonArray contacts(ApiServer s, JsonObject stu) {
        JsonArray cons = new JsonArray();
        for (JsonElement p : s.list("parents")) {
            if (p.getAsJsonObject().get("stuId").equals(stu.get("stuId"))) {
                cons.add(p);
            }
        }
        return cons;
    }

    private static boolean opened(ApiServer s, JsonObject stu) {
        for (JsonElement p : contacts(s, stu)) {
            if (p.getAsJsonObject().has("smsFlag") && p.getAsJsonObject().get("smsFlag").getAsInt() == 1) {
                return true;
            }
        }
        return false;
    }

    /** A student in the shape of ManagerStu. */
    private static JsonObject managerStu(ApiServer s, JsonObject stu) {
        JsonObject m = new JsonObject();
        JsonObject unit = s.find("units", "unitId", stu.get("unitId").getAsString());
        m.add("stuId", stu.get("stuId"));
        m.add("stuName", stu.get("stuName"));
        m.addProperty("avatar", str(stu, "avatar"));
        m.add("unitId", stu.get("unitId"));
        m.add("unitName", unit.get("unitName"));
        m.add("orgName", s.find("schools", "orgId", unit.get("orgId").getAsString()).get("orgName"));
        m.addProperty("smsFlag", opened(s, stu));
        m.add("conList", contacts(s, stu));
        m.addProperty("conNum", m.getAsJsonArray("conList").size());
        m.addProperty("bizPrice", "5");
        if (!str(stu, "cardNo").isEmpty()) {
            JsonObject card = new JsonObject();
            card.addProperty("cardNo", str(stu, "cardNo"));
            card.addProperty("cardFlag", 1);
            m.add("cardInfo", card);
        }
        JsonObject pic = new JsonObject();
        // Face recognition is on (bizPrice 5, faceFlag 1); picFlag 3: a basic photo is on file.
        pic.addProperty("picFlag", str(stu, "basicPic").isEmpty() ? 0 : 3);
        pic.addProperty("faceFlag", 1);
        pic.addProperty("picUrl", str(stu, "basicPic").isEmpty() ? "" : "https://files.example/app/file/get.do?fileId=" + str(stu, "basicPic"));
        pic.add("createtime", stu.get("basicPicTime"));
        m.add("basicPicInfo", pic);
        return m;
    }

    /** A new contact of the student from the request's mobile and relationId, in the shape of StuContact. */
    private static JsonObject contact(ApiServer s, String stuId, ApiServer.Req r, int relationNo) {
        int relation = r.getInt("relationId", 0);
        JsonObject con = new JsonObject();
        con.addProperty("conId", s.newId());
        con.addProperty("stuId", stuId);
        con.addProperty("mobile", r.get("mobile"));
        con.addProperty("relationNo", relationNo);
        con.addProperty("relationId", String.valueOf(relation));
        con.addProperty("relationName", RELATIONS[relation >= 0 && relation < RELATIONS.length ? relation : 0]);
        con.addProperty("name", RELATIONS[relation >= 0 && relation < RELATIONS.length ? relation : 0]);
        con.addProperty("smsFlag", 0);
        con.addProperty("userId", "");
        con.addProperty("createdate", System.currentTimeMillis());
        return con;
    }

    /** The student's swipes on the date (yyyy-MM-dd) of the type (0: any), in the shape of AttendStuDetail. */
    private static JsonArray swipes(ApiServer s, JsonObject stu, String date, int typeId) {
        JsonArray list = new JsonArray();
        for (JsonElement e : s.list("attendSwipes")) {
            JsonObject w = e.getAsJsonObject();
            LocalDate day = LocalDate.now().minusDays(w.get("daysAgo").getAsInt());
            if (w.get("stuId").equals(stu.get("stuId")) && day.toString().equals(date)
                    && (typeId == 0 || w.get("typeId").getAsInt() == typeId)) {
                JsonObject d = new JsonObject();
                d.add("stuId", stu.get("stuId"));
                d.add("stuName", stu.get("stuName"));
                d.add("flagName", s.find("attendTypes", "typeId", w.get("typeId").getAsString()).get("typeName"));
                d.addProperty("createtime", LocalDateTime.of(day, LocalTime.parse(w.get("time").getAsString()))
                        .atZone(ZoneId.systemDefault()).toInstant().toEpochMilli());
                d.add("eqptName", w.get("eqptName"));
                d.add("attendPic", w.get("attendPic"));
                list.add(d);
            }
        }
        return list;
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private static boolean remove(JsonArray list, Predicate<JsonObject> which) {
        boolean removed = false;
        for (Iterator<JsonElement> it = list.iterator(); it.hasNext(); ) {
            if (which.test(it.next().getAsJsonObject())) {
                it.remove();
                removed = true;
            }
        }
        return removed;
    }
}
