/*
 * Triggers loading of the next common-question page in FaqActivity. onScrolled keeps the last
 * visible position. When scrolling stops on the final adapter item, the page number is incremented
 * and loadFaq is called.
 */
package com.jalvadex.lib.screens;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

class FaqScrollListener extends RecyclerView.OnScrollListener {
    final FaqActivity owner;

    FaqScrollListener(FaqActivity activity) {
        super();

        owner = activity;
    }

    private int lastVisibleItem = 0;

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        //判断已经停止滚动
        if (newState == RecyclerView.SCROLL_STATE_IDLE
                && lastVisibleItem + 1 == owner.faqAdapter.getItemCount()) {
            owner.page++;
            owner.loadFaq();
        }
    }

    //记录最后一个可见Item的位置
    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        lastVisibleItem = layoutManager.findLastVisibleItemPosition();
    }
}
