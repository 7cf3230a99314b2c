/*
 * Holds the logged-in user in memory for the whole process; it is null until setUserInfo is
 * called.
 */
package com.cyvivik.logistics.base;

import android.app.Application;

import com.cyvivik.logistics.model.UserInfo;

/**
 * 文件描述：应用，保存当前登录的用户
 */
public class MyApplication extends Application {
    private UserInfo userInfo;

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }
}
