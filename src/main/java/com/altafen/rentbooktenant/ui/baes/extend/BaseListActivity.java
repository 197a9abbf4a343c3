/*
 * Shows a paged list in a ListView, with pull-to-refresh and load-more at the bottom. initView
 * sets up two refresh containers, a LoadMoreForListHelper and the subclass adapter, then shows the
 * loading state. The container for rows is shown when the adapter has rows, and the other one when
 * it has none. refresh and load set pageNo and WHAT_UPLOAD and then call loadData. The Handler
 * from initHandler handles result messages whose what is WHAT_load_data or WHAT_load_more, negated
 * on failure, and fills or extends the adapter.
 */
package com.altafen.rentbooktenant.ui.baes.extend;

import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ListView;

import com.alderia.zyjlib.Callback;
import com.alderia.zyjlib.base.BaseListAdapter;
import com.alderia.zyjlib.utils.L;
import com.alderia.zyjlib.view.listLoadMore.LoadMoreForListHelper;
import com.alderia.zyjlib.view.swipeRefresh.SwipeRefreshLayout;
import com.altafen.rentbooktenant.R;
import com.altafen.rentbooktenant.common.Contants;
import com.altafen.rentbooktenant.ui.baes.BaseActivity;

import java.util.List;

public abstract class BaseListActivity extends BaseActivity   {

    /**
     * Page of the latest request. It is reset to Contants.PAGE_NO by refresh, raised by one in
     * load, and lowered again when that load fails, so a retry asks for the same page.
     */
    protected int pageNo = Contants.PAGE_NO;
    protected SwipeRefreshLayout srl_success;
    /**
     * Both containers call refresh, so pulling either one reloads the first page; the handler
     * shows this one only when the adapter has no rows.
     */
    protected SwipeRefreshLayout srl_fail;
    private final int WHAT_load_more = 20002;
    /**
     * Kind of request under way; the handler's cases are these codes or their negation. It starts
     * as a first-page load, matching the loading state that initView shows.
     */
    protected int WHAT_UPLOAD = WHAT_load_data;

    protected ListView listview;
    protected List lists;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_base_list;
    }

    protected LoadMoreForListHelper loadMoreForListHelper;

    @Override
    protected void initView() {
        listview = (ListView) findViewById(R.id.lv_common);
        srl_fail = (SwipeRefreshLayout) findViewById(R.id.srl_fail);
        srl_success = (SwipeRefreshLayout) findViewById(R.id.srl_success);

        // The header is added before setAdapter below, which older ListView versions require.
        View head = getHeadView();
        if (head != null) {
            listview.addHeaderView(head);
        }
        srl_success.setColorSchemeResources(R.color.colorPrimary, R.color.red_app, R.color.blue_more);
        srl_success.setOnRefreshApp(new android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });

        srl_fail.setColorSchemeResources(R.color.colorPrimary, R.color.red_app, R.color.blue_more);
        srl_fail.setOnRefreshApp(new android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });

        // When the helper reaches the list's end, it calls load to get the next page.
        loadMoreForListHelper = new LoadMoreForListHelper(mContext, listview, new Callback() {
            @Override
            public void run(Object obj) {
                load();
            }
        });
        // The helper starts with true, the same value passed later whenever a full page arrives; a
        // short page passes false.
        loadMoreForListHelper.noticeHideLoadView(true);

        // The handler uses this adapter, so initView must run before any result message arrives.
        adapter = getAdapter();
        listview.setAdapter(adapter);

        if(mMsgLayout != null)
            mMsgLayout.onLoading();
        showLoading();

    }

    @Override
    protected Handler initHandler() {
        // hiddenLoading runs for every message, whether the load succeeded or failed.
        return new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                hiddenLoading();
                L.i("获取数据：");
                switch (msg.what) {
                    case -WHAT_load_data://失败
                        if(mMsgLayout != null)
                            mMsgLayout.onFail();
                        srl_success.setOnRefreshing(false);
                        srl_fail.setOnRefreshing(false);
                        break;
                    case WHAT_load_data:
                        if(mMsgLayout != null)
                            mMsgLayout.onLoaded();
                        srl_success.setOnRefreshing(false);
                        srl_fail.setOnRefreshing(false);
                        // msg.obj must be a non-null List, because its size decides whether more
                        // pages are offered. With a page size of 10, say, 7 rows pass false and
                        // end load-more, while 10 rows pass true and reset the helper.
                        lists = (List) msg.obj;
                        L.i("获取数据："+lists.size());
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

                        if (adapter.getCount() == 0) {
                            srl_success.setVisibility(View.GONE);
                            srl_fail.setVisibility(View.VISIBLE);
                        }else{
                            srl_success.setVisibility(View.VISIBLE);
                            srl_fail.setVisibility(View.GONE);
                        }
                        break;
                    case -WHAT_load_more:
                        // A failed next page is asked for again when the list reaches its end.
                        pageNo--;
                        loadMoreForListHelper.noticeHideLoadView(true);
                        break;
                    case WHAT_load_more:
                        // After this line, lists holds only the newest page, not every row shown.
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


    /**
     * Called by both refresh containers and open to subclasses. Resetting paging before loadData
     * makes the result count as a first page.
     */
    public void refresh() {
        pageNo = Contants.PAGE_NO;
        WHAT_UPLOAD = WHAT_load_data;
        loadData();
    }

    /**
     * Only the load-more helper calls this, when the list reaches its end.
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

//    公用adapter
    @NonNull
    protected abstract BaseListAdapter getAdapter();


    /**
     * Filled from getAdapter in initView and read by the handler.
     */
    BaseListAdapter adapter;

}
