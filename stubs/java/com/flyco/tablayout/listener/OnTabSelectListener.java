// Replacement for FlycoTabLayout's OnTabSelectListener, written from its callers.
package com.flyco.tablayout.listener;

public interface OnTabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);
}
