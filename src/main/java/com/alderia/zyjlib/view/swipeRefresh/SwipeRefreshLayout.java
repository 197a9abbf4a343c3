package com.alderia.zyjlib.view.swipeRefresh;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Pull-to-refresh layout with helpers that are safe to call before layout and from any thread.
 */
public class SwipeRefreshLayout extends android.support.v4.widget.SwipeRefreshLayout {

    public SwipeRefreshLayout(Context context) {
        super(context);
    }

    public SwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRefreshApp(OnRefreshListener listener) {
        setOnRefreshListener(listener);
    }

    /**
     * Starts or stops the spinner. Posted, so the change also shows when called before the first
     * layout or off the main thread.
     */
    public void setOnRefreshing(final boolean refreshing) {
        post(new Runnable() {
            @Override
            public void run() {
                setRefreshing(refreshing);
            }
        });
    }
}
