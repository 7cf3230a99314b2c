/*
 * Reads and writes the saved login account and password and reads the server address, all in the
 * private preferences file "logistics".
 */
package com.cyvivik.logistics.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 文件描述：保存账号、密码和服务器地址
 */
public class SharedPreferencesUtil {
    public static final String FILE_NAME = "logistics";
    public static final String KEY_SERVERADDR = "serveraddr";
    /** The server's base URL when the "serveraddr" preference is not set. */
    public static final String DEFAULT_SERVERADDR = "http://localhost:8080";

    private SharedPreferences sharedPreferences;

    public SharedPreferencesUtil(Context context) {
        sharedPreferences = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public String getAccount() {
        // An unsaved account or password reads as "".
        return sharedPreferences.getString("account", "");
    }

    public void setAccount(String account) {
        // apply() writes in the background, so the new value is readable at once from this same
        // file but may not be on disk yet.
        sharedPreferences.edit().putString("account", account).apply();
    }

    public String getPassword() {
        return sharedPreferences.getString("password", "");
    }

    public void setPassword(String password) {
        sharedPreferences.edit().putString("password", password).apply();
    }

    public String getServeraddr() {
        return sharedPreferences.getString(KEY_SERVERADDR, DEFAULT_SERVERADDR);
    }
}
