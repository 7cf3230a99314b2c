/*
 * A waybill status choice pairing a numeric id, as listed in the class comment, with its display
 * name.
 */
package com.cyvivik.logistics.model;

/**
 * 文件描述：运单状态 进仓：1 入柜：2 出柜：3 入关：4 入库：5
 */
public class StatsInfo {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
