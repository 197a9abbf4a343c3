/*
 * Shows a paged list in a fragment, with one pull-to-refresh container and a text view that
 * appears when the list is empty. createView inflates getLayoutRes, finds the views, adds any
 * header, and sets up the load-more helper, pull-to-refresh and the adapter from getAdapter.
 * refresh and load set pageNo and WHAT_UPLOAD before calling loadData. The Handler from
 * initHandler updates the adapter from result messages whose what is WHAT_load_data or
 * WHAT_load_more, negated on failure. loadData, init and onClick are empty here, for subclasses to
 * override.
 */
package com.altafen.rentbooktenant.ui.baes.extend;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.alderia.zyjlib.Callback;
import com.alderia.zyjlib.base.BaseListAdapter;
import com.alderia.zyjlib.view.listLoadMore.LoadMoreForListHelper;
import com.alderia.zyjlib.view.swipeRefresh.SwipeRefreshLayout;
import com.altafen.rentbooktenant.R;
import com.altafen.rentbooktenant.common.Contants;
import com.altafen.rentbooktenant.ui.baes.BaseFragment;

import java.util.List;

/**
* @describe 创建通用列表界面
*/
public abstract class BaseListFragment extends BaseFragment {

    /**
     * Page of the latest request. It is reset by refresh, raised by load, and lowered when a
     * load-more fails so that the retry asks for the same page.
     */
    protected int pageNo = Contants.PAGE_NO;

    SwipeRefreshLayout swipeRefreshLayout;
    protected ListView listView;
    private final int WHAT_load_more = 20002;
    /**
     * Kind of request under way, set before each loadData; the handler's cases are these codes or
     * their negation.
     */
    protected int WHAT_UPLOAD = WHAT_load_data;

    protected TextView text;
    protected List lists;

    @LayoutRes
    protected int getLayoutRes(){
        return R.layout.common_list;
    }

    /**
     * 当前Fragment的View
     */
    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the root's layout params from XML are not applied.
        View view = inflater.inflate(getLayoutRes(), null);

        View head = getHeadView();

        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.refreshLayout);
        listView = (ListView) view.findViewById(R.id.listView);
        text = (TextView) view.findViewById(R.id.text);

        // The header goes in before setAdapter below, which older ListView versions require.
        if(head != null){
            listView.addHeaderView(head);
        }
        // When the list reaches its end, the helper calls load for the next page.
        loadMoreForListHelper = new LoadMoreForListHelper(getActivity(), listView, new Callback() {
                    @Override
                    public void run(Object obj) {
                        load();
                    }
                });
        swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary, R.color.red_app, R.color.blue_more);
        swipeRefreshLayout.setOnRefreshApp(new android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
        // Set to true before any data arrives; the handler passes false later once a short page
        // comes back.
        loadMoreForListHelper.noticeHideLoadView(true);
        // The handler reads this adapter, so createView must run before any result message.
        adapter = getAdapter();
        listView.setAdapter(adapter);

        return view;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void init() {

    }

    @Override
    protected void loadData() {

    }

    @Override
    protected Handler initHandler() {
        return new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    // A failed first page only stops the spinner; the rows and the empty text stay
                    // as they were.
                    case -WHAT_load_data://失败
                        swipeRefreshLayout.setOnRefreshing(false);
                        break;
                    case WHAT_load_data:
                        // msg.obj must be a non-null List. With a page size of 10, say, 7 rows
                        // pass false and end load-more, while 10 rows pass true and reset the
                        // helper.
                        lists = (List) msg.obj;
                        if(lists.size()< Contants.PAGE_SIZE){
                            loadMoreForListHelper.noticeHideLoadView(false);
                        }else{
                            if(isLoadMore()) {
                                loadMoreForListHelper.noticeHideLoadView(true);
                                loadMoreForListHelper.refresh();
                            }
                        }
                        // The first page goes through refresh, while later pages go through append
                        // below.
                        adapter.refresh(lists);
                        swipeRefreshLayout.setOnRefreshing(false);
                        // An empty first page shows the text over the refresh container, which
                        // stays so the empty list can be pulled to load again.
                        if (adapter.getCount() == 0) {
                            text.setVisibility(View.VISIBLE);
                            swipeRefreshLayout.setVisibility(View.VISIBLE);
                        }else{
                            text.setVisibility(View.GONE);
                            swipeRefreshLayout.setVisibility(View.VISIBLE);
                        }
                        break;
                    case -WHAT_load_more:
                        // A failed next page is asked for again when the list reaches its end.
                        pageNo--;
                        loadMoreForListHelper.noticeHideLoadView(true);
                        break;
                    case WHAT_load_more:
                        // After this line, lists holds only the newest page, not every row in the
                        // adapter.
                        lists = (List) msg.obj;
                        adapter.append(lists);
                        if(lists.size()< Contants.PAGE_SIZE){
                            loadMoreForListHelper.noticeHideLoadView(false);
                        }else{
                            if(isLoadMore())
                                loadMoreForListHelper.noticeHideLoadView(true);
                        }
                        break;
                }
            }
        };
    }

    @Override
    protected BroadcastReceiver initBroadcastReceiver() {
        // No receiver or filter is given by default; a subclass may override both.
        return null;
    }

    @Override
    protected IntentFilter initIntentFilter() {
        return null;
    }


    /**
     * Called by the refresh container and open to subclasses. Resetting paging first makes the
     * result count as a first page.
     */
    public void refresh() {
        pageNo = Contants.PAGE_NO;
        WHAT_UPLOAD = WHAT_load_data;
        loadData();
    }

    /**
     * Only the load-more helper calls this.
     */
    private void load() {
        pageNo++;
        WHAT_UPLOAD = WHAT_load_more;
        loadData();
    }

    /**
     *@describe 获取headview
     */
    protected View getHeadView() {
        // Null means no header; a subclass returns a view to place above the rows.
        return null;
    }

    /**
     *@describe 是否需要在加载更多
     */
    protected  boolean isLoadMore(){
        // Returning false stops a full page from re-enabling load-more; a short page turns it off
        // either way.
        return true;
    }

    protected LoadMoreForListHelper loadMoreForListHelper;
    /**
     * Filled in createView and read by the handler.
     */
    BaseListAdapter adapter;

    //    公用adapter
    @NonNull
    protected abstract BaseListAdapter getAdapter();

}
