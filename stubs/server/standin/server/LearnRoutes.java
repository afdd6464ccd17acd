/*
 * Part of the backend stand-in: the endpoints of stories (learn tab, player, downloads, search, collections), each answered from the store in the shape of the app's beans.
 * Stories, series, topics and series comments are the store's "stories", "storySeries", "storyTopics" and
 * "storyReplies"; a user's collections are "storyCollects" (dataType 1 a story, 2 a series). A story's
 * "audio" names a sound file beside this class, served as the story's audiourl ("audioRate" bytes a
 * second, when given: a slow host).
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

final class LearnRoutes {

    private static final int PAGE = 10;

    private LearnRoutes() {
    }

    static void register(ApiServer s) {
        for (JsonElement e : s.list("stories")) {
            JsonObject st = e.getAsJsonObject();
            if (st.has("audio")) {
                byte[] bytes = sound(st.get("audio").getAsString());
                // The stand-in is also the file host: the audio's address is its own, one a story
                // (the app keeps a downloaded story's file under its address).
                String id = st.has("audioRate") ? s.saveFile(bytes, st.get("audioRate").getAsInt()) : s.saveFile(bytes);
                st.addProperty("audiourl", s.url() + "/app/file/get.do?fileId=" + id);
                st.addProperty("audiobytes", bytes.length);
            }
        }
        s.route("/app/gsw/lateststorylist.do", r -> entries(s.list("stories"), true));
        // The liked section: the most heard stories.
        s.route("/app/gsw/storymylike.do", r -> {
            List<JsonElement> byHits = new ArrayList<>();
            s.list("stories").forEach(byHits::add);
            byHits.sort(Comparator.comparingInt(e -> -e.getAsJsonObject().get("hits").getAsInt()));
            JsonArray top = new JsonArray();
            byHits.forEach(top::add);
            return entries(top, false);
        });
        s.route("/app/gsw/storyinfo.do", r -> story(s, r, s.find("stories", "dataId", r.get("id"))));
        s.route("/app/gsw/recommendstory.do", r -> all(s, r, "storySeries", x -> true));
        s.route("/app/gsw/searchlist.do", r -> {
            String k = r.get("keyword");
            JsonObject found = new JsonObject();
            int type = r.getInt("type", 0);
            if (type != 1) {
                found.add("serialList", page(all(s, r, "storySeries", x -> has(x, k, "name", "sentence")), type == 0 ? 1 : r.getInt("page", 1)));
            }
            if (type != 2) {
                found.add("storyList", page(all(s, r, "stories", x -> has(x, k, "name", "sentence")
                        || has(series(s, x), k, "name")), type == 0 ? 1 : r.getInt("page", 1)));
            }
            return found;
        });
        // The series screen sends the series' id as refId.
        s.route("/app/gsw/serieslist.do", r -> all(s, r, "stories", x -> r.get("refId").equals(str(x, "seriesId"))));
        s.route("/app/gsw/seriesinfo.do", r -> {
            JsonObject ser = s.find("storySeries", "dataId", r.get("seriesId"), "系列不存在");
            return story(s, r, ser);
        });
        s.route("/app/gsw/seriesreplylist.do", r -> after(all(s, r, "storyReplies", x -> r.get("seriesId").equals(str(x, "seriesId"))),
                "replyId", r.get("refId"), r.getInt("pageSize", 20)));
        s.route("/app/gsw/topiclist.do", r -> after(s.list("storyTopics"), "seqId", r.get("refId"), r.getInt("pageSize", 20)));
        s.route("/app/gsw/topicinfo.do", r -> {
            JsonObject t = s.find("storyTopics", "id", r.get("topicId"), "专题不存在");
            JsonObject detail = t.deepCopy();
            JsonArray list = new JsonArray();
            for (JsonElement id : t.getAsJsonArray("storyIds")) {
                list.add(story(s, r, s.find("stories", "dataId", id.getAsString())));
            }
            detail.add("storyList", list);
            return detail;
        });
        // operType 1 collects, 2 cancels (as the screens send them); dataType 1 a story, 2 a series.
        s.route("/app/gsw/collect.do", r -> {
            JsonObject mine = collect(s, r, r.get("dataType"), r.get("dataId"));
            if (r.getInt("operType", 1) == 2) {
                s.list("storyCollects").remove(mine);
            } else if (mine == null) {
                JsonObject c = new JsonObject();
                c.addProperty("userId", r.get("uid"));
                c.addProperty("dataType", r.getInt("dataType", 1));
                c.addProperty("dataId", r.get("dataId"));
                c.addProperty("seqId", s.newId());
                s.list("storyCollects").add(c);
            }
            return null;
        });
        s.route("/app/gsw/collectlist.do", r -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : s.list("storyCollects")) {
                JsonObject c = e.getAsJsonObject();
                if (str(c, "userId").equals(r.get("uid")) && str(c, "dataType").equals(r.get("type"))) {
                    JsonObject o = story(s, r, s.find(r.get("type").equals("2") ? "storySeries" : "stories", "dataId", str(c, "dataId")));
                    o.add("seqId", c.get("seqId"));
                    list.add(o);
                }
            }
            return after(list, "seqId", r.get("refId"), r.getInt("pageSize", 20));
        });
        s.route("/app/gsw/downlog.do", r -> {
            JsonObject log = new JsonObject();
            log.addProperty("userId", r.get("uid"));
            log.addProperty("storyId", r.get("storyId"));
            s.list("storyDownlogs").add(log);
            return null;
        });
    }

    private static byte[] sound(String name) {
        try {
            return ApiServer.readAll(LearnRoutes.class.getResourceAsStream("/standin/server/" + name));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Stories as home-section entries (type 1 plays the story whose id is data), the latest first. */
    private static JsonArray entries(JsonArray stories, boolean latestFirst) {
        JsonArray list = new JsonArray();
        for (int i = 0; i < stories.size() && list.size() < 4; i++) {
            JsonObject st = stories.get(latestFirst ? stories.size() - 1 - i : i).getAsJsonObject();
            JsonObject d = new JsonObject();
            d.addProperty("type", 1);
            d.add("name", st.get("name"));
            d.add("imgurl", st.get("imgurl"));
            d.add("extra", st.get("sentence"));
            d.add("data", st.get("dataId"));
            list.add(d);
        }
        return list;
    }

    /** The records of the list that pass, each as the user sees it. */
    private static JsonArray all(ApiServer s, ApiServer.Req r, String name, Predicate<JsonObject> keep) {
        JsonArray list = new JsonArray();
        for (JsonElement e : s.list(name)) {
            if (keep.test(e.getAsJsonObject())) {
                list.add(name.equals("storyReplies") ? e : story(s, r, e.getAsJsonObject()));
            }
        }
        return list;
    }

    /** A story or series with its series' fields and whether the user has collected it. */
    private static JsonObject story(ApiServer s, ApiServer.Req r, JsonObject rec) {
        if (rec == null) {
            throw new ApiServer.Fail("故事不存在");
        }
        JsonObject o = rec.deepCopy();
        JsonObject ser = series(s, rec);
        if (ser != null) {
            o.add("seriesName", ser.get("name"));
            o.add("seriesLogo", ser.get("imgurl"));
            o.add("seriesSentence", ser.get("sentence"));
            o.add("seriesStorynum", ser.get("storynum"));
        }
        o.addProperty("collected", collect(s, r, rec.has("storynum") ? "2" : "1", str(rec, "dataId")) != null ? 1 : 0);
        return o;
    }

    private static JsonObject series(ApiServer s, JsonObject story) {
        return story.has("seriesId") ? s.find("storySeries", "dataId", str(story, "seriesId")) : null;
    }

    private static JsonObject collect(ApiServer s, ApiServer.Req r, String dataType, String dataId) {
        for (JsonElement e : s.list("storyCollects")) {
            JsonObject c = e.getAsJsonObject();
            if (str(c, "userId").equals(r.get("uid")) && str(c, "dataType").equals(dataType) && str(c, "dataId").equals(dataId)) {
                return c;
            }
        }
        return null;
    }

    /** Page n (from 1) of PAGE records. */
    private static JsonArray page(JsonArray list, int n) {
        JsonArray p = new JsonArray();
        for (int i = (n - 1) * PAGE; i >= 0 && i < list.size() && p.size() < PAGE; i++) {
            p.add(list.get(i));
        }
        return p;
    }

    /** Up to size records after the one whose key is refId (from the first when refId is empty). */
    private static JsonArray after(JsonArray list, String key, String refId, int size) {
        JsonArray p = new JsonArray();
        boolean on = refId.isEmpty();
        for (JsonElement e : list) {
            if (on && p.size() < size) {
                p.add(e);
            }
            on |= str(e.getAsJsonObject(), key).equals(refId);
        }
        return p;
    }

    private static boolean has(JsonObject o, String keyword, String... keys) {
        for (String k : keys) {
            if (o != null && !keyword.isEmpty() && str(o, k).contains(keyword)) {
                return true;
            }
        }
        return false;
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }
}
