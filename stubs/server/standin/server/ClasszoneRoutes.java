/*
 * Part of the backend stand-in: the endpoints of the class zone, each answered from the store in the shape of the app's beans.
 * Posts are "classzoneMsgs" (ClasszoneMsg, newest first, their likes and comments inside); reports go to "classzoneComplaints".
 * "Related to me" is made from the likes and comments of others on the user's posts, each under its own id as feedId and
 * qMsgFeedId (the app pages and deletes by the latter); a deleted one is marked relatedDel.
 * Who may post is the unit's "sendOff" list of user ids: add.do refuses a post to a class that lists the user.
 * Views are "classzoneViews" ({zone, day}): each first page of a feed is one, counted in its quanStatInfo today and in total.
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

final class ClasszoneRoutes {

    private ClasszoneRoutes() {
    }

    static void register(ApiServer s) {
        s.route("/app/qmsg/detail.do", r -> msg(s, r.get("msgId")));
        s.route("/app/qmsg/mylist.do", r -> feed(r, s, r.getInt("pageSize", 20), m -> m.get("creatorId").equals(r.user.get("userId"))));
        s.route("/app/qmsg/add.do", r -> {
            JsonObject p = JsonParser.parseString(r.get("qMsgParamJson")).getAsJsonObject();
            for (JsonElement q : p.getAsJsonArray("qIds")) {
                JsonObject unit = s.find("units", "qId", q.getAsString());
                if (unit != null && unit.has("sendOff") && unit.getAsJsonArray("sendOff").contains(r.user.get("userId"))) {
                    throw new ApiServer.Fail("您没有在" + unit.get("unitName").getAsString() + "发布动态的权限");
                }
            }
            JsonArray files = new JsonArray();
            String type = "text";
            for (JsonElement id : p.has("fileIds") ? p.getAsJsonArray("fileIds") : new JsonArray()) {
                JsonObject f = s.find("files", "fileId", id.getAsString());
                files.add(f);
                type = f.get("fileType").getAsInt() == 4 ? "video" : "news";
            }
            JsonArray all = new JsonArray();
            for (JsonElement q : p.getAsJsonArray("qIds")) {
                JsonObject m = new JsonObject();
                m.addProperty("msgId", s.newId());
                m.add("qId", q);
                JsonObject unit = s.find("units", "qId", q.getAsString());
                m.add("unitName", unit == null ? null : unit.get("unitName"));
                m.addProperty("msgType", type);
                m.addProperty("type", 0);
                m.add("creatorId", r.user.get("userId"));
                m.add("personName", r.user.get("teacherName"));
                m.addProperty("userType", 0);
                m.add("content", p.get("content"));
                m.addProperty("createdate", System.currentTimeMillis());
                m.add("commentFlag", p.get("commentFlag"));
                m.add("msgFlag", p.get("msgFlag"));
                m.add("files", files);
                m.add("zans", new JsonArray());
                m.add("replies", new JsonArray());
                all.add(m);
            }
            all.addAll(s.list("classzoneMsgs"));
            s.store.add("classzoneMsgs", all);
            return null;
        });
        s.route("/app/qmsg/del.do", r -> {
            for (JsonElement id : JsonParser.parseString(r.get("msgIds")).getAsJsonArray()) {
                s.list("classzoneMsgs").remove(msg(s, id.getAsString()));
            }
            return null;
        });
        s.route("/app/qmsg/zanadd.do", r -> {
            JsonObject m = msg(s, r.get("msgId"));
            JsonObject z = entry(s, r, m);
            m.getAsJsonArray("zans").add(z);
            return z;
        });
        s.route("/app/qmsg/zandel.do", r -> {
            remove(s, "zans", r.get("zanId"));
            return null;
        });
        s.route("/app/qmsg/replyadd.do", r -> {
            JsonObject m = msg(s, r.get("msgId"));
            JsonObject c = entry(s, r, m);
            c.addProperty("content", r.get("content"));
            for (JsonElement e : m.getAsJsonArray("replies")) {
                if (e.getAsJsonObject().get("id").getAsString().equals(r.get("replyId"))) {
                    c.add("toPersonName", e.getAsJsonObject().get("personName"));
                }
            }
            m.getAsJsonArray("replies").add(c);
            return c;
        });
        s.route("/app/qmsg/replydel.do", r -> {
            remove(s, "replies", r.get("replyId"));
            return null;
        });
        s.route("/app/qmsg/complain.do", r -> {
            if (r.get("content").isEmpty() || r.get("type").isEmpty()) {
                throw new ApiServer.Fail("请填写举报原因");
            }
            JsonObject c = new JsonObject();
            for (String k : new String[]{"qId", "msgId", "type", "content"}) {
                c.addProperty(k, r.get(k));
            }
            c.add("userId", r.user.get("userId"));
            s.list("classzoneComplaints").add(c);
            return null;
        });
        s.route("/app/q/myrelated.do", r -> {
            JsonArray page = new JsonArray();
            boolean after = "0".equals(r.get("feedId")) || r.get("feedId").isEmpty();
            for (JsonElement e : s.list("classzoneMsgs")) {
                JsonObject m = e.getAsJsonObject();
                if (!m.get("creatorId").equals(r.user.get("userId")) || !m.get("qId").getAsString().equals(r.get("qId"))) {
                    continue;
                }
                for (String kind : new String[]{"zans", "replies"}) {
                    for (JsonElement x : m.getAsJsonArray(kind)) {
                        JsonObject o = x.getAsJsonObject();
                        if (after && page.size() < r.getInt("pageSize", 20) && !o.get("creatorId").equals(m.get("creatorId"))
                                && !o.has("relatedDel")) {
                            page.add(related(m, o, kind.equals("zans") ? 1 : 2));
                        }
                        after |= o.get("id").getAsString().equals(r.get("feedId"));
                    }
                }
            }
            return page;
        });
        s.route("/app/q/myrelateddel.do", r -> {
            for (JsonElement e : s.list("classzoneMsgs")) {
                for (String kind : new String[]{"zans", "replies"}) {
                    for (JsonElement x : e.getAsJsonObject().getAsJsonArray(kind)) {
                        if (x.getAsJsonObject().get("id").getAsString().equals(r.get("feedId"))) {
                            x.getAsJsonObject().addProperty("relatedDel", true);
                        }
                    }
                }
            }
            return null;
        });
        s.route("/app/q/userlist.do", r -> {
            JsonObject unit = unit(s, r.get("qId"));
            JsonArray users = new JsonArray();
            int all = 1;
            for (JsonElement id : unit.getAsJsonArray("teacherIds")) {
                JsonObject t = s.find("users", "userId", id.getAsString());
                JsonObject u = new JsonObject();
                u.add("userId", id);
                u.add("name", t == null ? id : t.get("teacherName"));
                int flag = unit.has("sendOff") && unit.getAsJsonArray("sendOff").contains(id) ? 0 : 1;
                u.addProperty("sendFlag", flag);
                all &= flag;
                users.add(u);
            }
            JsonObject m = new JsonObject();
            m.addProperty("sendFlag", all);
            m.add("userList", users);
            return m;
        });
        s.route("/app/q/userset.do", r -> {
            JsonObject unit = unit(s, r.get("qId"));
            JsonArray off = new JsonArray();
            for (JsonElement id : unit.getAsJsonArray("teacherIds")) {
                boolean was = unit.has("sendOff") && unit.getAsJsonArray("sendOff").contains(id);
                boolean chosen = r.get("userId").isEmpty() || id.getAsString().equals(r.get("userId"));
                if (chosen ? "0".equals(r.get("sendFlag")) : was) {
                    off.add(id);
                }
            }
            unit.add("sendOff", off);
            return null;
        });
        s.route("/app/q/modi.do", r -> {
            unit(s, r.get("qId")).addProperty("commentFlag", r.getInt("commentFlag", 1));
            return null;
        });
    }

    /** A like or a comment of the asking user on the post, as ClasszoneZan / ClasszoneReplie. */
    private static JsonObject entry(ApiServer s, ApiServer.Req r, JsonObject m) {
        JsonObject z = new JsonObject();
        z.addProperty("id", s.newId());
        z.add("msgId", m.get("msgId"));
        z.add("qId", m.get("qId"));
        z.add("creatorId", r.user.get("userId"));
        z.add("personName", r.user.get("teacherName"));
        z.addProperty("userType", 0);
        z.addProperty("createdate", System.currentTimeMillis());
        return z;
    }

    /** A like (type 1) or comment (type 2) on one's post, as CzMeRelated. */
    private static JsonObject related(JsonObject m, JsonObject o, int type) {
        JsonObject f = new JsonObject();
        f.add("feedId", o.get("id"));
        f.add("userId", o.get("creatorId"));
        f.add("userName", o.get("personName"));
        f.add("userType", o.get("userType"));
        f.addProperty("type", type);
        f.add("content", o.get("content"));
        f.add("createdate", o.get("createdate"));
        f.add("qId", m.get("qId"));
        f.add("qName", m.get("unitName"));
        f.add("qMsgId", m.get("msgId"));
        f.add("qMsgFeedId", o.get("id"));
        f.add("qMsgContent", m.get("content"));
        f.add("picurl", m.get("files"));
        return f;
    }

    private static void remove(ApiServer s, String kind, String id) {
        for (JsonElement e : s.list("classzoneMsgs")) {
            JsonArray a = e.getAsJsonObject().getAsJsonArray(kind);
            for (int i = a.size() - 1; i >= 0; i--) {
                if (a.get(i).getAsJsonObject().get("id").getAsString().equals(id)) {
                    a.remove(i);
                }
            }
        }
    }

    private static JsonObject msg(ApiServer s, String id) {
        return s.find("classzoneMsgs", "msgId", id, "动态已删除");
    }

    private static JsonObject unit(ApiServer s, String qId) {
        return s.find("units", "qId", qId, "班级不存在");
    }

    /** A page of the feed's posts that keep holds, after the post refMsgId names, with the user's header. */
    static JsonObject feed(ApiServer.Req r, ApiServer s, int size, java.util.function.Predicate<JsonObject> keep) {
        JsonArray page = new JsonArray();
        boolean first = "0".equals(r.get("refMsgId")) || r.get("refMsgId").isEmpty();
        boolean after = first;
        for (JsonElement e : s.list("classzoneMsgs")) {
            JsonObject m = e.getAsJsonObject();
            if (after && page.size() < size && keep.test(m)) {
                page.add(m);
            }
            after |= m.get("msgId").getAsString().equals(r.get("refMsgId"));
        }
        JsonObject info = new JsonObject();
        info.add("userId", r.user.get("userId"));
        info.add("userName", r.user.get("teacherName"));
        // A first page served is a view of the zone (a class's, or the user's own posts), kept in "classzoneViews".
        String viewed = r.get("qId").isEmpty() ? "user" + r.user.get("userId").getAsString() : r.get("qId");
        String today = java.time.LocalDate.now().toString();
        if (first) {
            JsonObject view = new JsonObject();
            view.addProperty("zone", viewed);
            view.addProperty("day", today);
            s.list("classzoneViews").add(view);
        }
        int todayPv = 0;
        int totalPv = 0;
        for (JsonElement e : s.list("classzoneViews")) {
            if (e.getAsJsonObject().get("zone").getAsString().equals(viewed)) {
                totalPv++;
                todayPv += e.getAsJsonObject().get("day").getAsString().equals(today) ? 1 : 0;
            }
        }
        info.addProperty("todayPv", todayPv);
        info.addProperty("totalPv", totalPv);
        JsonObject zone = new JsonObject();
        zone.add("quanStatInfo", info);
        zone.add("resultList", page);
        return zone;
    }
}
