// Replacement for BaseRecyclerViewAdapterHelper's BaseViewHolder, written from its callers: a plain
// RecyclerView holder that the app's adapters subclass (they only read getLayoutPosition()).
package com.chad.library.adapter.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class BaseViewHolder extends RecyclerView.ViewHolder {

    public BaseViewHolder(View view) {
        super(view);
    }
}
