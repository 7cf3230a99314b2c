/*
 * One goods line of a waybill, filled from a server JSON object. It is Serializable so it can
 * travel inside a WaybillInfo.
 */
package com.cyvivik.logistics.model;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * 文件描述：运单的一项货物
 */
public class ItemInfo implements Serializable {
    private String goods_name;
    private String goods_count;
    private String goods_volume;

    public void setParseResponse(JSONObject data) {
        // optString returns "" for a missing key, so the getters give "" rather than null after
        // parsing.
        goods_name = data.optString("goods_name");
        goods_count = data.optString("goods_count");
        goods_volume = data.optString("goods_volume");
    }

    public String getGoods_name() {
        return goods_name;
    }

    public String getGoods_count() {
        return goods_count;
    }

    public String getGoods_volume() {
        return goods_volume;
    }
}
