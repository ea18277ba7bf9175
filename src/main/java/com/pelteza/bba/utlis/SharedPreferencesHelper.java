package com.pelteza.bba.utlis;

import android.content.Context;
import android.content.SharedPreferences;

import com.pelteza.bba.app.DHApplication;

/**
 * App settings and login state in one SharedPreferences file. A value is read back with the type
 * of the default passed to getData, so a key must always be saved and read with the same type
 * (e.g. "carId" as String, "carOwnId" as int, "false" as boolean).
 */
public class SharedPreferencesHelper {

    private static final String FILE_NAME = "bba_share_data";

    private static SharedPreferencesHelper instance;

    private final SharedPreferences sharedPreferences;

    private SharedPreferencesHelper(Context context) {
        sharedPreferences = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static synchronized SharedPreferencesHelper getInstance() {
        if (instance == null) {
            instance = new SharedPreferencesHelper(DHApplication.getInstance());
        }
        return instance;
    }

    /**
     * Stores String, Integer, Boolean, Float and Long values with their own type; anything else
     * (and null) is stored as text.
     */
    public void saveData(String key, Object data) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        if (data instanceof Integer) {
            editor.putInt(key, (Integer) data);
        } else if (data instanceof Boolean) {
            editor.putBoolean(key, (Boolean) data);
        } else if (data instanceof Float) {
            editor.putFloat(key, (Float) data);
        } else if (data instanceof Long) {
            editor.putLong(key, (Long) data);
        } else {
            editor.putString(key, data == null ? null : data.toString());
        }
        editor.apply();
    }

    /**
     * Returns the stored value, or defValue when the key is missing. The type read is that of
     * defValue; a null default reads a String.
     */
    public Object getData(String key, Object defValue) {
        if (defValue instanceof Integer) {
            return sharedPreferences.getInt(key, (Integer) defValue);
        } else if (defValue instanceof Boolean) {
            return sharedPreferences.getBoolean(key, (Boolean) defValue);
        } else if (defValue instanceof Float) {
            return sharedPreferences.getFloat(key, (Float) defValue);
        } else if (defValue instanceof Long) {
            return sharedPreferences.getLong(key, (Long) defValue);
        }
        return sharedPreferences.getString(key, defValue == null ? null : defValue.toString());
    }
}
