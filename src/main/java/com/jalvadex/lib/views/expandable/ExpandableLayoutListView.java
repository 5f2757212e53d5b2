/*
 * Each item click toggles the row's expandable_content between VISIBLE and GONE before the normal
 * click handling runs. A recycler listener sets it back to GONE when the row goes to the scrap
 * heap, so a reused view starts closed.
 */
package com.jalvadex.lib.views.expandable;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.jalvadex.lib.R;

/**
 * A ListView whose rows open and close on tap: the row's view with id expandable_content is shown
 * or hidden. Rows that scroll away close again.
 */
public class ExpandableLayoutListView extends ListView {

    public ExpandableLayoutListView(Context context) {
        this(context, null);
    }

    public ExpandableLayoutListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setRecyclerListener(new AbsListView.RecyclerListener() {
            @Override
            public void onMovedToScrapHeap(View view) {
                // Scrapped views are handed to other positions, so without this a reused row could
                // appear open with another row's content.
                View content = view.findViewById(R.id.expandable_content);
                if (content != null) {
                    content.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public boolean performItemClick(View view, int position, long id) {
        View content = view == null ? null : view.findViewById(R.id.expandable_content);
        if (content != null) {
            content.setVisibility(content.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        }
        return super.performItemClick(view, position, id);
    }
}
