/*
 * Goods entry sent when a new waybill is created. Gson uses the field names, so they must keep the
 * server's snake_case keys.
 */
package com.cyvivik.logistics.model;

/**
 * 文件描述：新建运单时上传的货物，由Gson转成JSON
 */
public class GoodsInfo {
    private String goods_name;
    private String goods_count;
    private String goods_volume;

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public void setGoods_count(String goods_count) {
        this.goods_count = goods_count;
    }

    public void setGoods_volume(String goods_volume) {
        this.goods_volume = goods_volume;
    }
}
