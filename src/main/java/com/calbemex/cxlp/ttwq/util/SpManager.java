/*
 * Saves and reads typed values in the private SharedPreferences file "SP_NAME" through a lazily
 * created singleton. put chooses the editor method from the value's runtime type and writes
 * synchronously with commit. get chooses the getter from the type of the default value, so the
 * default decides which stored type is read.
 */
package com.calbemex.cxlp.ttwq.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SpManager {

    public static SpManager instance;
    public SharedPreferences preferences;
    public SharedPreferences.Editor editor;

    public static SpManager getInstance(Context context) {

        // Only the first caller's context is used; contexts passed later are ignored.
        if (instance == null) {
            synchronized (SpManager.class) {
                if (instance == null) {
                    instance = new SpManager(context);
                }
            }
        }
        return instance;
    }

    public SpManager(Context context) {
        preferences = context.getSharedPreferences("SP_NAME", Context.MODE_PRIVATE);
        // A single Editor is created here and reused by every put.
        editor = preferences.edit();
    }

    /**
     * 保存数据
     */
    public void put(String key, Object object) {

        if (editor == null) {
            throw new NullPointerException("editor is  null !");
        }

        // A null value writes nothing and leaves any stored value unchanged.
        if (object == null) return;

        if (object instanceof String) {
            String value = (String) object;
            editor.putString(key, value);

        } else if (object instanceof Boolean) {

            boolean value = (boolean) object;
            editor.putBoolean(key, value);

        } else if (object instanceof Integer) {

            int value = (int) object;
            editor.putInt(key, value);

        } else if (object instanceof Long) {

            long value = (long) object;
            editor.putLong(key, value);

        } else if (object instanceof Float) {

            float value = (float) object;
            editor.putFloat(key, value);

        } else {
            // Any other type, such as Double, throws before commit, so nothing is written for this
            // call.
            throw new RuntimeException("save type  just only  String ,Boolean,Integer,Long!");
        }

        // commit blocks the calling thread until the write reaches storage.
        editor.commit();
    }

    /**
     * 获得数据
     * 数据不存在时 返回默认值defaultValue
     */
    public Object get(String key, Object defaultValue) {
        Object object = null;

        // If the key holds a different type, SharedPreferences throws ClassCastException. A null
        // or unsupported default returns null.
        if (defaultValue instanceof String) {

            object = preferences.getString(key, (String) defaultValue);

        } else if (defaultValue instanceof Boolean) {
            object = preferences.getBoolean(key, (Boolean) defaultValue);

        } else if (defaultValue instanceof Integer) {

            object = preferences.getInt(key, (Integer) defaultValue);

        } else if (defaultValue instanceof Long) {

            object = preferences.getLong(key, (Long) defaultValue);

        } else if (defaultValue instanceof Float) {

            object = preferences.getFloat(key, (Float) defaultValue);

        } else
            object = null;

        return object;


    }

}
