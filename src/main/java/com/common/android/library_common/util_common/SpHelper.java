/*
 * Wraps one private SharedPreferences file, opened by name in the constructor. put picks the typed
 * editor call from the value's runtime type and saves with apply; get picks the typed reader from
 * the default's runtime type. SharedPreferences keeps the stored type, so a value must be read
 * with a default of the same type: put("n", 5) followed by get("n", 5L) makes getLong meet an int
 * and throw ClassCastException.
 */
package com.common.android.library_common.util_common;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * One named SharedPreferences file: values are written and read by their type.
 */
public class SpHelper {

    private final SharedPreferences sp;

    public SpHelper(Context context, String name) {
        sp = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /**
     * Stores a String, Integer, Long, Float or Boolean under its own type; anything else as text.
     */
    public void put(String key, Object value) {
        SharedPreferences.Editor editor = sp.edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else {
            // Strings and all other types end up here: a Double 1.5 is stored as the text "1.5",
            // and a null value removes the key.
            editor.putString(key, value == null ? null : value.toString());
        }
        // apply writes to disk in the background, and the new value can be read back at once.
        editor.apply();
    }

    public void putValue(String key, String value) {
        put(key, value);
    }

    /**
     * Reads the value of the default's type.
     */
    @SuppressWarnings("unchecked")
    public <T> T get(String key, T defaultValue) {
        if (defaultValue instanceof Integer) {
            return (T) Integer.valueOf(sp.getInt(key, (Integer) defaultValue));
        } else if (defaultValue instanceof Long) {
            return (T) Long.valueOf(sp.getLong(key, (Long) defaultValue));
        } else if (defaultValue instanceof Float) {
            return (T) Float.valueOf(sp.getFloat(key, (Float) defaultValue));
        } else if (defaultValue instanceof Boolean) {
            return (T) Boolean.valueOf(sp.getBoolean(key, (Boolean) defaultValue));
        }
        // Reached for String defaults and for a null default; any other default type, such as a
        // Double, fails the String cast.
        return (T) sp.getString(key, (String) defaultValue);
    }

    public String getString(String key, String defaultValue) {
        return sp.getString(key, defaultValue);
    }

    public int getInt(String key, int defaultValue) {
        return sp.getInt(key, defaultValue);
    }

    public long getLong(String key, long defaultValue) {
        return sp.getLong(key, defaultValue);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return sp.getBoolean(key, defaultValue);
    }

    public void clear() {
        // Removes every key in this file.
        sp.edit().clear().apply();
    }
}
