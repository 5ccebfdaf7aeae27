package com.dalbelix.wechat_creater.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * App-local SharedPreferences store ("share_data"), separate from the SDK's SpUtils. Values keep
 * their type: String, Integer, Boolean, Float and Long are stored as such.
 */
public class SPUtil {
    private static final String FILE_NAME = "share_data";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Any other type is stored as its toString().
     */
    public static void put(Context context, String key, Object object) {
        SharedPreferences.Editor editor = sp(context).edit();
        // A String falls through to the toString() branch and so is stored as a String.
        if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else if (object == null) {
            // null deletes the key instead of storing anything.
            editor.remove(key);
        } else {
            editor.putString(key, object.toString());
        }
        // apply() writes to disk in the background; the in-memory value is updated at once, so a
        // following get sees it.
        editor.apply();
    }

    /**
     * Returns the stored value as saved, or defaultObject when the key is absent.
     */
    public static Object get(Context context, String key, Object defaultObject) {
        // Returned in the stored type regardless of the default's type; a caller casting to the
        // default's type can fail.
        Object value = sp(context).getAll().get(key);
        return value != null ? value : defaultObject;
    }
}
