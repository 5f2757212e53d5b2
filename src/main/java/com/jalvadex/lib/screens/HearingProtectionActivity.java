/*
 * Shows the hearing-protection knowledge screen as an expandable list. The adapter is built from
 * the context alone, so its entries come from inside HearingProtectionAdapter rather than from a
 * request made here.
 */
package com.jalvadex.lib.screens;

import com.jalvadex.lib.R;
import com.jalvadex.lib.adapter.HearingProtectionAdapter;
import com.jalvadex.lib.base.BaseActivity;
import com.jalvadex.lib.views.expandable.ExpandableLayoutListView;

public class HearingProtectionActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.help_hearing_common;
    }

    @Override
    protected void initViews() {
        titleBar.setTitleRes(R.string.hearing_protection_knowledge);

        ExpandableLayoutListView listView = (ExpandableLayoutListView) findViewById(R.id.listview);
        HearingProtectionAdapter adapter = new HearingProtectionAdapter(context);
        listView.setAdapter(adapter);
    }
}
