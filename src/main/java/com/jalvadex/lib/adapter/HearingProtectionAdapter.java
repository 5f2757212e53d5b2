/*
 * Lists hearing protection topics read once from two string array resources. getCount follows the
 * title array, and getView puts the title and the content at the same index into a hearing_item
 * row. The arrays are paired by position, so they need the same order, and contents must have at
 * least as many entries as titles or getView throws for the extra titles.
 */
package com.jalvadex.lib.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalvadex.lib.R;

/**
 * Hearing protection topics from resources: a title and its content, which starts hidden and is
 * opened by ExpandableLayoutListView.
 */
public class HearingProtectionAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private String[] titles;
    private String[] contents;

    public HearingProtectionAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        titles = context.getResources().getStringArray(R.array.hearing_titles);
        contents = context.getResources().getStringArray(R.array.hearing_contents);
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public Object getItem(int position) {
        // Only the title is returned as the item; the content is reached through contents.
        return titles[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.hearing_item, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.hearing_title)).setText(titles[position]);
        ((TextView) convertView.findViewById(R.id.expandable_content)).setText(contents[position]);
        return convertView;
    }
}
