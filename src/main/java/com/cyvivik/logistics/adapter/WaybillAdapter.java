/*
 * Feeds a list of waybills to an AdapterView, one row per waybill showing its number, sender and
 * consignee. Each call to getView fills three TextViews of item_waybill found by id.
 */
package com.cyvivik.logistics.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyvivik.logistics.R;
import com.cyvivik.logistics.model.WaybillInfo;

import java.util.List;

/**
 * 文件描述：运单列表，每行显示运单号、发件人和收件人
 */
public class WaybillAdapter extends BaseAdapter {
    private Context context;
    private List<WaybillInfo> waybillInfos;

    public WaybillAdapter(Context context, List<WaybillInfo> waybillInfos) {
        this.context = context;
        this.waybillInfos = waybillInfos;
    }

    @Override
    public int getCount() {
        return waybillInfos.size();
    }

    @Override
    public Object getItem(int position) {
        return waybillInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is the position, not WaybillInfo.getId(), so callers needing the waybill use
        // getItem.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only a missing row is inflated; a recycled row is refilled, so every field must be set
        // each time to overwrite the old values.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_waybill, parent, false);
        }
        // Each label is the localized hint, then ": ", then the name. A missing name reads as
        // "null" if the model holds null.
        WaybillInfo waybillInfo = waybillInfos.get(position);
        ((TextView) convertView.findViewById(R.id.tv_item_num)).setText(waybillInfo.getTradeNo());
        ((TextView) convertView.findViewById(R.id.tv_item_sender)).setText(
                context.getString(R.string.hint_sender_name) + ": " + waybillInfo.getSenderName());
        ((TextView) convertView.findViewById(R.id.tv_item_consignee)).setText(
                context.getString(R.string.hint_consignee_name) + ": " + waybillInfo.getConsigneeName());
        return convertView;
    }
}
