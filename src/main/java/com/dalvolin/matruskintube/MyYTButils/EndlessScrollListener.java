package com.dalvolin.matruskintube.MyYTButils;

import android.widget.AbsListView;

/**
 * Calls loadMore when the end of the list comes within VISIBLE_THRESHOLD rows of view, the empty
 * list included. A load is pending from that call until the item count changes; a list emptied
 * by its owner waits for the first page that the owner loads itself.
 */
public abstract class EndlessScrollListener implements AbsListView.OnScrollListener {

    private static final int VISIBLE_THRESHOLD = 5;
    private int page = 0;
    private int previousTotal = 0;
    private boolean loading = false;

    public abstract void loadMore(int page, int totalItemCount);

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (totalItemCount != previousTotal) {
            loading = totalItemCount == 0;
            previousTotal = totalItemCount;
        }
        if (!loading && firstVisibleItem + visibleItemCount + VISIBLE_THRESHOLD >= totalItemCount) {
            loading = true;
            loadMore(++page, totalItemCount);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }
}
