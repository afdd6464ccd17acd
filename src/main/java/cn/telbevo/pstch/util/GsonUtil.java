/*
 * One Gson, held by a single eagerly created GsonUtil, serves all three methods; Gson instances
 * are thread-safe, so one can be shared.
 */
package cn.telbevo.pstch.util;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * One shared Gson for the app's JSON caches.
 */
public class GsonUtil {

    private static final GsonUtil INSTANCE = new GsonUtil();
    private final Gson gson = new Gson();

    public static GsonUtil getInstance() {
        return INSTANCE;
    }

    public String toJson(Object object) {
        return gson.toJson(object);
    }

    public <T> T toObject(String json, Class<T> clazz) {
        return gson.fromJson(json, clazz);
    }

    public <T> List<T> toListObject(String json, Class<T> clazz) {
        // getParameterized builds List<clazz> at runtime, so the elements are clazz instances
        // rather than Gson's default maps.
        return gson.fromJson(json, TypeToken.getParameterized(List.class, clazz).getType());
    }
}
