/*
 * Stores the chosen language in its own private preferences file "language", through one shared
 * instance.
 */
package com.cyvivik.logistics.language;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 文件描述：保存语言设置
 */
public class SpUtil {
    private static final String FILE_NAME = "language";
    private static SpUtil instance;
    private SharedPreferences sharedPreferences;

    public static SpUtil getInstance(Context context) {
        if (instance == null) {
            instance = new SpUtil();
        }
        // Rebinds the preferences on each call using the given context, so the shared instance
        // always reads through the latest context passed in.
        instance.sharedPreferences = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        return instance;
    }

    public void putString(String key, String value) {
        sharedPreferences.edit().putString(key, value).apply();
    }

    public String getString(String key) {
        // A missing key yields "", which BaseActivity treats as "no language saved".
        return sharedPreferences.getString(key, "");
    }
}
