/*
 * Pager adapter over a list of FragmentDataModel entries. The page count is the size of that list,
 * and a null list is replaced by an empty one, so the count is zero.
 */
package com.altafen.rentbooktenant.ui.baes.extend;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.altafen.rentbooktenant.model.FragmentDataModel;

import java.util.ArrayList;
import java.util.List;

public class ViewPagerStateAdapter extends FragmentPagerAdapter {
    List<FragmentDataModel> list;
    public ViewPagerStateAdapter(FragmentManager fm, List<FragmentDataModel> list) {
        super(fm);
        this.list = list;

    }

    @Override
    public Fragment getItem(int position) {
        return null;
    }

    @Override
    public int getCount() {
        return getDate().size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return null;
    }

    /**
     * Replaces a null list with an empty list and stores it, so later calls return that same
     * instance.
     */
    private List<FragmentDataModel> getDate() {
        if (list != null) {
            return list;
        } else {
            list = new ArrayList<>();
            return list;
        }
    }
}
