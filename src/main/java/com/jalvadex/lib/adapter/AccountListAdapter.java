/*
 * Shows deal records in a BaseAdapter list. The constructor copies the given list into dataList,
 * getCount and getItem read from that copy, and getView fills one account_record_item row per
 * position. Changes made later to the list passed in do not reach the adapter; only dataList
 * counts.
 */
package com.jalvadex.lib.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalvadex.lib.R;
import com.jalvadex.lib.data.AccountRecord;

import java.util.ArrayList;
import java.util.List;

/**
 * Deal records: time, amount and remark per row. dataList is the adapter's own list, filled by
 * the caller before notifyDataSetChanged.
 */
public class AccountListAdapter extends BaseAdapter {

    public List<AccountRecord.RecordItem> dataList;

    private LayoutInflater inflater;

    public AccountListAdapter(Context context, List<AccountRecord.RecordItem> list) {
        inflater = LayoutInflater.from(context);
        // Because the list is copied, a null list throws here, and later rows must go into
        // dataList itself.
        dataList = new ArrayList<>(list);
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id changes when rows are inserted or removed
        // before it.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is; all three of its texts are overwritten below, so no
        // old values remain.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.account_record_item, parent, false);
        }
        AccountRecord.RecordItem item = dataList.get(position);
        ((TextView) convertView.findViewById(R.id.record_time)).setText(item.getTime());
        ((TextView) convertView.findViewById(R.id.record_amount)).setText(item.getAmount());
        ((TextView) convertView.findViewById(R.id.record_remark)).setText(item.getRemark());
        return convertView;
    }
}
