/*
 * Builds a tabbed pager screen. initView looks up the tab strip, two divider views and the pager,
 * wraps the subclass's fragment list in a FragmentPagerAdapter, links the TabLayout to it and then
 * replaces each tab's view with a MyTabItem. The titles list is read by position both for page
 * titles and for tab views. A selection listener recolours the items of the tabs that gain and
 * lose selection, and one closing pass colours every item for the starting page.
 */
package com.altafen.rentbooktenant.ui.baes.extend;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.altafen.rentbooktenant.R;
import com.altafen.rentbooktenant.ui.baes.BaseActivity;
import com.altafen.rentbooktenant.ui.view.MyTabItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Base for screens with tabs over a ViewPager of fragments. Subclasses supply the fragments, their
 * titles (same order) and the page shown first.
 */
public abstract class BasePagesFragmentActivity extends BaseActivity {
    protected TabLayout tabLayout;
    protected View v_line;
    protected View v_line2;
    protected ViewPager viewPager;
    /**
     * Passed to each MyTabItem: 1 only recolours the selected text, 2 also fills the selected tab
     * and spreads the tabs over the full width.
     */
    private int itemShowType = 1;

    /**
     * Must be called before super.initView(), which reads it.
     */
    protected void setItemShowType(int itemShowType) {
        this.itemShowType = itemShowType;
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_base_pages;
    }

    @Override
    protected void initView() {
        tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        v_line = findViewById(R.id.v_line);
        v_line2 = findViewById(R.id.v_line2);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        // Each list is fetched once; the adapter and the tab loop keep reading these same
        // instances.
        final List<Fragment> fragments = initFragments();
        final List<String> titles = initFragmentsTitle();
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                // Read by page position, so titles needs at least fragments.size() entries or this
                // throws IndexOutOfBoundsException.
                return titles.get(position);
            }
        });
        // setupWithViewPager builds one tab per adapter page, so getTabCount() below equals
        // fragments.size().
        tabLayout.setupWithViewPager(viewPager);
        // Type 2 gives fixed tabs sharing the width; any other value makes the strip scroll.
        tabLayout.setTabMode(itemShowType == 2 ? TabLayout.MODE_FIXED : TabLayout.MODE_SCROLLABLE);
        final List<MyTabItem> items = new ArrayList<>();
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            MyTabItem item = new MyTabItem(mContext, titles.get(i));
            item.setItemShowType(itemShowType);
            View tabView = item.getTabView();
            // MATCH_PARENT lets the custom view fill its whole tab cell.
            tabView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            // getTabAt(i) is not null here, since i stays below getTabCount().
            tabLayout.getTabAt(i).setCustomView(tabView);
            items.add(item);
        }
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // items lines up with the tab positions because both were built in the same loop.
                items.get(tab.getPosition()).setTextColor(true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                items.get(tab.getPosition()).setTextColor(false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // ViewPager clamps an out-of-range position, which is why the loop below reads
        // getCurrentItem() rather than the requested value.
        viewPager.setCurrentItem(fistCurPage());
        // The listener was added after setupWithViewPager had already selected tab 0, so without
        // this pass the starting tab would keep the unselected colour when fistCurPage returns 0.
        for (int i = 0; i < items.size(); i++) {
            items.get(i).setTextColor(i == viewPager.getCurrentItem());
        }
    }

    /**
     * Called once from initView; the list order is the page order.
     */
    protected abstract List<Fragment> initFragments();

    protected abstract List<String> initFragmentsTitle();

    /**
     * Index into initFragments of the page shown when the screen opens.
     */
    protected abstract int fistCurPage();
}
