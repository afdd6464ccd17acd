/*
 * Wraps one private SharedPreferences file. put and saveObject both build an editor through edit,
 * which picks the typed setter from the value's runtime class; put then writes with apply, and
 * saveObject writes with commit. get picks the getter from the default's class, so a key must be
 * read with a default of the type it was written with.
 */
package cn.telbevo.pstch.util.sp;

import android.content.Context;
import android.content.SharedPreferences;

import cn.priraren.framework.base.FApplication;

/**
 * One SharedPreferences store for the whole app; values are String, Boolean, Integer or Long and
 * are read back by the type of the default.
 */
public class SharePrefBaseUtil {

    private static final String NAME = "pstch_config";

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    /**
     * Writes and waits until the value is on disk.
     */
    protected void saveObject(String key, Object value) {
        edit(key, value).commit();
    }

    public void put(String key, Object value) {
        // apply returns at once and writes to disk later; use saveObject when the value must be on
        // disk before going on.
        edit(key, value).apply();
    }

    public <T> T get(String key, T defValue) {
        // Reads through the application instance, for callers that have no Context.
        return get(FApplication.getInstance(), key, defValue);
    }

    @SuppressWarnings("unchecked")
    public <T> T get(Context context, String key, T defValue) {
        SharedPreferences sp = prefs(context);
        if (defValue instanceof Boolean) {
            return (T) Boolean.valueOf(sp.getBoolean(key, (Boolean) defValue));
        } else if (defValue instanceof Integer) {
            return (T) Integer.valueOf(sp.getInt(key, (Integer) defValue));
        } else if (defValue instanceof Long) {
            return (T) Long.valueOf(sp.getLong(key, (Long) defValue));
        }
        // Any other default, including null, takes the String branch, so the default must be a
        // String or null when it is none of the three types above.
        return (T) sp.getString(key, (String) defValue);
    }

    private SharedPreferences.Editor edit(String key, Object value) {
        SharedPreferences.Editor editor = prefs(FApplication.getInstance()).edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            // Any other type is stored as its toString text and reads back as a String; a null
            // value makes putString remove the key.
            editor.putString(key, value == null ? null : value.toString());
        }
        return editor;
    }
}
