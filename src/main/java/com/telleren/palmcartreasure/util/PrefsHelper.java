/*
 * Wraps one named SharedPreferences file of the app. Every read goes through getAll, so a key is
 * found whatever type it was written with, and each getter converts or falls back. Writes go
 * through apply one key at a time.
 */
package com.telleren.palmcartreasure.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.telleren.palmcartreasure.MtApplication;

/**
 * One named SharedPreferences file of the application. A key may be read in another form than it
 * was written: getInt parses a stored String ("USERID" is stored as text) and getString gives any
 * stored value as text.
 */
public class PrefsHelper {

    private final SharedPreferences preferences;

    public PrefsHelper(String name) {
        // The same name always opens the same file, so helpers built with one name share keys.
        preferences = MtApplication.getAppContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /**
     * The stored value as it was written (String, Integer, Boolean...), or null when absent.
     */
    public Object get(String key) {
        // Going through getAll avoids the ClassCastException that the typed SharedPreferences
        // getters throw when the stored type differs.
        return preferences.getAll().get(key);
    }

    /**
     * The stored value as text, e.g. an int 1031 gives "1031"; null when absent.
     */
    public String getString(String key) {
        Object value = get(key);
        return value == null ? null : String.valueOf(value);
    }

    /**
     * The stored int, or a stored String parsed as an int. -1 when absent or not a number.
     */
    public int getInt(String key) {
        Object value = get(key);
        if (value instanceof Integer) {
            return (Integer) value;
        }
        if (value instanceof String) {
            try {
                // The text is trimmed first, so " 1031 " gives 1031. "abc", "" and Long or Float
                // values give -1, which cannot be told apart from a stored -1.
                return Integer.parseInt(((String) value).trim());
            } catch (NumberFormatException e) {
                return -1;
            }
        }
        return -1;
    }

    /**
     * The stored boolean, false when absent or stored in another type.
     */
    public boolean getBoolean(String key) {
        Object value = get(key);
        // A stored String "true" is not a Boolean and gives false.
        return value instanceof Boolean && (Boolean) value;
    }

    public void putString(String key, String value) {
        // apply writes to disk in the background. The new value is visible to reads through this
        // file at once.
        preferences.edit().putString(key, value).apply();
    }

    public void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    /**
     * Removes every key of this file.
     */
    public void clear() {
        // Only the keys of this named file are removed; other preference files keep theirs.
        preferences.edit().clear().apply();
    }
}
