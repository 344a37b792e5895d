/*
 * Drives paging for a RecyclerView with a linear layout manager. On each scroll it checks whether
 * the last visible row is within PAGE_RECORD_COUNT items of the end. If it is, and the previous
 * page has arrived, it asks the subclass to load the next page through onLoadMore. previousTotal,
 * loading and current_page keep track of the request between scroll events.
 */
package com.brilabex.navi.utils;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public abstract class EndlessRecyclerOnScrollListener extends RecyclerView.OnScrollListener {

    /**
     * This is also how many items ahead of the end the next page is requested.
     */
    public static final int PAGE_RECORD_COUNT = 15;

    private int previousTotal = 0; // The total number of items in the dataset after the last load
    private boolean loading = true; // True if we are still waiting for the last set of data to load.
    private int current_page = 1;

    private LinearLayoutManager mLinearLayoutManager;

    protected EndlessRecyclerOnScrollListener() {}

    @Override
    public void onScrolled(@NonNull final RecyclerView recyclerView, final int dx, final int dy) {
        super.onScrolled(recyclerView, dx, dy);

        // The layout manager is cached on the first scroll. A layout manager that is not a
        // LinearLayoutManager throws ClassCastException, and a missing one throws
        // NullPointerException on the next line.
        if (mLinearLayoutManager == null) {
            mLinearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        }

        final int visibleItemCount = recyclerView.getChildCount();
        final int totalItemCount = mLinearLayoutManager.getItemCount();
        int firstVisibleItem = mLinearLayoutManager.findFirstVisibleItemPosition();

        // loading clears only when the item count grows past the last recorded total. If a load
        // adds no items, onLoadMore is never called again.
        if (loading && (totalItemCount > previousTotal)) {
            loading = false;
            previousTotal = totalItemCount;
        }
        // Example: 40 items, 10 visible, first visible at 15. Then 30 <= 30, so the next page is
        // requested.
        if (!loading && (totalItemCount - visibleItemCount)
                <= (firstVisibleItem + PAGE_RECORD_COUNT)) {
            // current_page starts at 1, so the first request asks for page 2.
            current_page++;
            onLoadMore(current_page);
            loading = true;
        }
    }

    public abstract void onLoadMore(int current_page);

}
