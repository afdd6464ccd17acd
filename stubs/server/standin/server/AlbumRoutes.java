/*
 * Part of the backend stand-in: the endpoints of class albums and the student basic photo, each answered from the store in the shape of the app's beans.
 * Albums are "albums" (one class each; a class without its default album, defFlag 0, gets one when listed), their pictures "albumPics" (newest first); a file uploaded with an albumId
 * (msgType 14) becomes a picture of that album. A student's basic photo is the student's basicPhoto record.
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

final class AlbumRoutes {

    private AlbumRoutes() {
    }

    static void register(ApiServer s) {
        s.route("/app/qalbum/list.do", r -> {
            defaultAlbum(s, r.get("qId"));
            JsonArray albums = new JsonArray();
            for (JsonElement e : s.list("albums")) {
                JsonObject a = e.getAsJsonObject();
                if (a.get("qId").getAsString().equals(r.get("qId"))) {
                    albums.add(album(s, a));
                }
            }
            return albums;
        });
        s.route("/app/qalbum/add.do", r -> {
            JsonObject a = new JsonObject();
            a.addProperty("albumId", s.newId());
            for (String k : new String[]{"qId", "name", "descrip"}) {
                a.addProperty(k, r.get(k));
            }
            a.add("creatorId", r.user.get("userId"));
            a.addProperty("createdate", System.currentTimeMillis());
            a.addProperty("defFlag", 1);
            s.list("albums").add(a);
            return null;
        });
        s.route("/app/qalbum/modi.do", r -> {
            JsonObject a = album(s, r.get("albumId"));
            a.addProperty("name", r.get("name"));
            a.addProperty("descrip", r.get("descrip"));
            return null;
        });
        s.route("/app/qalbum/del.do", r -> {
            JsonObject a = album(s, r.get("albumId"));
            if (a.get("defFlag").getAsInt() == 0) {
                throw new ApiServer.Fail("默认相册不能删除");
            }
            s.list("albums").remove(a);
            JsonArray left = new JsonArray();
            for (JsonElement p : s.list("albumPics")) {
                if (!p.getAsJsonObject().get("albumId").equals(a.get("albumId"))) {
                    left.add(p);
                }
            }
            s.store.add("albumPics", left);
            return null;
        });
        s.route("/app/qalbum/piclist.do", r -> {
            JsonArray page = new JsonArray();
            boolean after = "0".equals(r.get("refPicId")) || r.get("refPicId").isEmpty();
            for (JsonElement e : s.list("albumPics")) {
                JsonObject p = e.getAsJsonObject();
                if (after && page.size() < r.getInt("pageSize", 20) && p.get("albumId").getAsString().equals(r.get("albumId"))) {
                    page.add(p);
                }
                after |= p.get("id").getAsString().equals(r.get("refPicId"));
            }
            return page;
        });
        s.route("/app/qalbum/picdel.do", r -> {
            for (JsonElement id : JsonParser.parseString(r.get("ids")).getAsJsonArray()) {
                s.list("albumPics").remove(picture(s, id.getAsString()));
            }
            return null;
        });
        s.route("/app/qalbum/picmov.do", r -> {
            album(s, r.get("newAlbumId"));
            for (JsonElement id : JsonParser.parseString(r.get("ids")).getAsJsonArray()) {
                picture(s, id.getAsString()).addProperty("albumId", r.get("newAlbumId"));
            }
            return null;
        });
    }

    /** An uploaded file becomes the newest picture of the album the upload names. */
    static void upload(ApiServer s, ApiServer.Req r, String fileId) {
        album(s, r.get("albumId"));
        JsonObject file = new JsonObject();
        file.addProperty("fileId", fileId);
        file.addProperty("fileType", 1);
        JsonObject p = new JsonObject();
        p.addProperty("id", s.newId());
        p.addProperty("albumId", r.get("albumId"));
        p.addProperty("createdate", System.currentTimeMillis());
        p.add("file", file);
        JsonArray pics = new JsonArray();
        pics.add(p);
        pics.addAll(s.list("albumPics"));
        s.store.add("albumPics", pics);
    }

    /** A class of the store that has no default album (defFlag 0) gets one, ahead of its other albums. */
    private static void defaultAlbum(ApiServer s, String qId) {
        for (JsonElement e : s.list("albums")) {
            JsonObject a = e.getAsJsonObject();
            if (a.get("qId").getAsString().equals(qId) && a.get("defFlag").getAsInt() == 0) {
                return;
            }
        }
        if (s.find("units", "qId", qId) == null) {
            return;
        }
        JsonObject a = new JsonObject();
        a.addProperty("albumId", s.newId());
        a.addProperty("qId", qId);
        a.addProperty("name", "班级日常");
        a.addProperty("descrip", "");
        a.addProperty("createdate", System.currentTimeMillis());
        a.addProperty("defFlag", 0);
        JsonArray albums = new JsonArray();
        albums.add(a);
        albums.addAll(s.list("albums"));
        s.store.add("albums", albums);
    }

    private static JsonObject album(ApiServer s, String id) {
        return s.find("albums", "albumId", id, "相册不存在");
    }

    private static JsonObject picture(ApiServer s, String id) {
        return s.find("albumPics", "id", id, "图片不存在");
    }

    /** An album as ClassAlbum: its picture count and its newest picture as the cover. */
    private static JsonObject album(ApiServer s, JsonObject a) {
        JsonObject out = a.deepCopy();
        int num = 0;
        for (JsonElement e : s.list("albumPics")) {
            JsonObject p = e.getAsJsonObject();
            if (p.get("albumId").equals(a.get("albumId")) && num++ == 0) {
                out.add("file", p.get("file"));
                out.add("fileId", p.getAsJsonObject("file").get("fileId"));
                out.add("picId", p.get("id"));
            }
        }
        out.addProperty("num", num);
        return out;
    }
}
