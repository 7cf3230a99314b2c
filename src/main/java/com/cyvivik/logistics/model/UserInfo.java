/*
 * The logged-in user's mobile, login time and token as read from the login response.
 */
package com.cyvivik.logistics.model;

import org.json.JSONObject;

/**
 * 文件描述：登录用户
 */
public class UserInfo {
    /**
     * Defaults of "" keep the getters non-null before setParseResponse runs; optString also yields
     * "" for missing keys.
     */
    private String mobile = "";
    private String loginTime = "";
    private String token = "";

    public void setParseResponse(JSONObject data) {
        mobile = data.optString("mobile");
        loginTime = data.optString("login_time");
        token = data.optString("token");
    }

    public String getMobile() {
        return mobile;
    }

    public String getLoginTime() {
        return loginTime;
    }

    public String getToken() {
        return token;
    }
}
