/*
 * Asks AccountActivity for the next page of records when scrolling stops with the last list row
 * visible, more pages remain and no request is pending.
 */
package com.jalvadex.lib.screens;

import android.widget.AbsListView;

class AccountScrollListener implements AbsListView.OnScrollListener {
    final AccountActivity owner;

    AccountScrollListener(AccountActivity activity) {
        owner = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            // With 25 rows, this holds only when position 24 is visible.
            if (owner.listView.getLastVisiblePosition() == (owner.listView.getCount() - 1)) {
                //判断是否有下一页
                if (owner.hasMore && !owner.loading) {
                    // Incremented before the request; AccountHandler steps it back if that request
                    // fails.
                    owner.page++;
                    owner.loadRecords();
                }
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }
}
