/*
 * Feeds a list of waybill status choices to an AdapterView, one row per StatsInfo showing only its
 * name. The list is held by reference, so changes made to it by the caller show on the next
 * refresh.
 */
package com.cyvivik.logistics.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyvivik.logistics.R;
import com.cyvivik.logistics.model.StatsInfo;

import java.util.List;

/**
 * 文件描述：运单状态选择列表
 */
public class StatsAdapter extends BaseAdapter {
    private Context context;
    private List<StatsInfo> statsInfos;

    public StatsAdapter(Context context, List<StatsInfo> statsInfos) {
        this.context = context;
        this.statsInfos = statsInfos;
    }

    @Override
    public int getCount() {
        return statsInfos.size();
    }

    @Override
    public Object getItem(int position) {
        return statsInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is just the position, not the StatsInfo id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as is; only a fresh one is inflated. The cast below requires
        // item_stats to have a TextView as its root.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_stats, parent, false);
        }
        ((TextView) convertView).setText(statsInfos.get(position).getName());
        return convertView;
    }
}
