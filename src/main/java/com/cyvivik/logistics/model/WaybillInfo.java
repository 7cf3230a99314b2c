/*
 * A waybill as read from the server, with its status code, number, sender and consignee details
 * and goods lines. setParseResponse fills every field from one JSON object, building an ItemInfo
 * for each goods entry. It is Serializable, so it can be passed between screens. canEdit is not
 * read from JSON; callers set it.
 */
package com.cyvivik.logistics.model;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 文件描述：运单
 */
public class WaybillInfo implements Serializable {
    private int id;
    /**
     * A missing "stats" key reads as 0, which is outside the 1–5 codes.
     */
    private int stats;//进仓：1 入柜：2 出柜：3 入关：4 入库：5
    private String tradeNo;
    private String senderName;
    private String senderMobile;
    private String senderAddress;
    private String consigneeName;
    private String consigneeMobile;
    private String consigneeAddress;
    private ArrayList<ItemInfo> itemInfos = new ArrayList<>();
    /**
     * Set only through setCanEdit; it starts false and setParseResponse leaves it unchanged.
     */
    private boolean canEdit = false;

    /**
     * Reads a waybill from the server's data object; goods_info is a JSON array, sent as an array
     * or as its text.
     */
    public void setParseResponse(JSONObject data) throws JSONException {
        id = data.optInt("id");
        stats = data.optInt("stats");
        tradeNo = data.optString("waybill_no");
        senderName = data.optString("sender_name");
        senderMobile = data.optString("sender_mobile");
        senderAddress = data.optString("sender_address");
        consigneeName = data.optString("consignee_name");
        consigneeMobile = data.optString("consignee_mobile");
        consigneeAddress = data.optString("consignee_address");
        // optString turns an array value into its JSON text, so both forms parse here. A missing
        // key gives "[]", which yields no goods.
        JSONArray goods = new JSONArray(data.optString("goods_info", "[]"));
        // The list is cleared first, so parsing into the same object again replaces the goods
        // rather than appending to them.
        itemInfos.clear();
        for (int i = 0; i < goods.length(); i++) {
            ItemInfo itemInfo = new ItemInfo();
            itemInfo.setParseResponse(goods.getJSONObject(i));
            itemInfos.add(itemInfo);
        }
    }

    public int getId() {
        return id;
    }

    public int getStats() {
        return stats;
    }

    public String getTradeNo() {
        return tradeNo;
    }

    public String getSenderName() {
        return senderName;
    }

    public String getSenderMobile() {
        return senderMobile;
    }

    public String getSenderAddress() {
        return senderAddress;
    }

    public String getConsigneeName() {
        return consigneeName;
    }

    public String getConsigneeMobile() {
        return consigneeMobile;
    }

    public String getConsigneeAddress() {
        return consigneeAddress;
    }

    public List<ItemInfo> getItemInfos() {
        // Returns the live list, so changes made by callers alter this waybill.
        return itemInfos;
    }

    public boolean isCanEdit() {
        return canEdit;
    }

    public void setCanEdit(boolean canEdit) {
        this.canEdit = canEdit;
    }
}
