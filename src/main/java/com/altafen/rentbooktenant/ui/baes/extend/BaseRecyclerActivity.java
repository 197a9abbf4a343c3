/*
 * Shows a paged list in a RecyclerView through a BaseQuickAdapter, which triggers load-more
 * itself. The activity is the refresh listener for two containers and the load-more listener for
 * the adapter. onRefresh and onLoadMoreRequested set pageNo and WHAT_UPLOAD and call loadData. The
 * Handler from initHandler takes result messages whose what is WHAT_load_data or WHAT_load_more,
 * negated on failure. It replaces or extends the adapter's data, or reports a failed load to the
 * adapter, and list then takes the adapter's data.
 */
package com.altafen.rentbooktenant.ui.baes.extend;

import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alderia.zyjlib.utils.L;
import com.altafen.rentbooktenant.R;
import com.altafen.rentbooktenant.common.Contants;
import com.altafen.rentbooktenant.ui.baes.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRecyclerActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {


    /**
     * Page of the latest request. It is reset in onRefresh, raised in onLoadMoreRequested, and
     * lowered on a failed load-more so the retry asks for the same page.
     */
    protected int pageNo = Contants.PAGE_NO;
    protected com.alderia.zyjlib.view.swipeRefresh.SwipeRefreshLayout srl_success;
    protected com.alderia.zyjlib.view.swipeRefresh.SwipeRefreshLayout srl_fail;
    protected final int WHAT_load_more = 20002;
    /**
     * Kind of request under way; the handler's cases are these codes or their negation.
     */
    protected int WHAT_UPLOAD = WHAT_load_data;

    protected RecyclerView recyclerview;
    /**
     * Starts empty and takes the adapter's getData after each successful load.
     */
    protected List list = new ArrayList<>();

    @Override
    protected int getContentLayout() {
        return R.layout.activity_base_recycler;
    }

    /**
     * Default returned by isLoadMoreRequested(). When it is false, the next load-more request ends
     * the list without loading a page.
     */
    protected boolean isLoadMoreRequested = true;
    protected View v_line;

    @Override
    protected void initView() {
        recyclerview = (RecyclerView) findViewById(R.id.recyclerview);
        srl_fail = (com.alderia.zyjlib.view.swipeRefresh.SwipeRefreshLayout) findViewById(R.id.srl_fail);
        srl_success = (com.alderia.zyjlib.view.swipeRefresh.SwipeRefreshLayout) findViewById(R.id.srl_success);
        v_line = findViewById(R.id.v_line);
        srl_success.setColorSchemeResources(R.color.colorPrimary, R.color.red_app, R.color.blue_more);
        srl_success.setOnRefreshApp(this);
        srl_fail.setColorSchemeResources(R.color.colorPrimary, R.color.red_app, R.color.blue_more);
        srl_fail.setOnRefreshApp(this);
        // LinearLayoutManager built with only a context lays rows out vertically.
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        initAdapter();
        if(mMsgLayout != null)
            mMsgLayout.onLoading();
        showLoading();

    }

    private void initAdapter() {
        pullToRefreshAdapter = getAdapter();
        pullToRefreshAdapter.openLoadAnimation();
        // Binds load-more to recyclerview, so scrolling to the end calls onLoadMoreRequested.
        pullToRefreshAdapter.setOnLoadMoreListener(this,recyclerview);
        pullToRefreshAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        recyclerview.setAdapter(pullToRefreshAdapter);

        // BaseQuickAdapter keeps the header itself, so the header can be added after the adapter
        // is set.
        View head = getHeadView();
        if (head != null) {
            pullToRefreshAdapter.addHeaderView(head);
        }


    }

    @Override
    protected Handler initHandler() {
        return new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // hiddenLoading runs for every message, whether the load succeeded or failed.
                hiddenLoading();
                switch (msg.what) {
                    case -WHAT_load_more:
                        // The page is asked for again when the footer is tapped.
                        pageNo--;
                        pullToRefreshAdapter.loadMoreFail();
                        break;
                    case -WHAT_load_data:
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
                        // setNewData replaces the rows with the first page, and msg.obj must be a
                        // List.
                        pullToRefreshAdapter.setNewData((List) msg.obj);
                        list = pullToRefreshAdapter.getData();
                        L.i("获取数据：" + list.size());
                        // With a page size of 10, say, a first page of 7 rows calls loadMoreEnd,
                        // so no further page is requested; the false argument keeps the end footer
                        // shown.
                        if (pullToRefreshAdapter.getData().size() < Contants.PAGE_SIZE) {
                            pullToRefreshAdapter.loadMoreEnd(false);
                        }
                        // The check uses getData, so a header does not count as a row when
                        // choosing a container.
                        if (pullToRefreshAdapter.getData().size() == 0) {
                            srl_fail.setVisibility(View.VISIBLE);
                            srl_success.setVisibility(View.GONE);
                        }else{
                            srl_fail.setVisibility(View.GONE);
                            srl_success.setVisibility(View.VISIBLE);
                        }
                        break;
                    case WHAT_load_more:
                        List tempList = (List) msg.obj;
                        pullToRefreshAdapter.addData(tempList);
                        L.i("获取加载数据" + list.size()+" "+tempList.size()+" "+Contants.PAGE_SIZE+" "+(tempList.size() < Contants.PAGE_SIZE));
                        // loadMoreComplete comes first so a full page lets the next scroll request
                        // again. A short page, such as 4 of 10, then ends load-more.
                        pullToRefreshAdapter.loadMoreComplete();
                        if (tempList.size() < Contants.PAGE_SIZE) {
                            L.i("获取加载数据完了");
                            pullToRefreshAdapter.loadMoreEnd(false);
                        }
                        list = pullToRefreshAdapter.getData();
                        break;
                }

            }
        };
    }

    //    公用adapter
    @NonNull
    protected abstract BaseQuickAdapter getAdapter();

    BaseQuickAdapter pullToRefreshAdapter;

    /**
     * Both containers call this. It resets paging so that the result is handled as a first page.
     */
    @Override
    public void onRefresh() {
        L.i("qqq刷新："+pageNo);
        pageNo = Contants.PAGE_NO;
        WHAT_UPLOAD = WHAT_load_data;
        loadData();
    }


    @Override
    public void onLoadMoreRequested() {
        L.i("qqq加载："+pageNo);
        // When more pages are not wanted, the adapter is told the load finished and the end was
        // reached, so it stops asking.
        if (isLoadMoreRequested()) {
            pageNo++;
            WHAT_UPLOAD = WHAT_load_more;
            loadData();
        }else{
            pullToRefreshAdapter.loadMoreComplete();
            pullToRefreshAdapter.loadMoreEnd(false);
        }

    }

    /**
     *@describe 获取headview
     */
    protected View getHeadView() {
        return null;
    }

    /**
     * Subclasses may override this, or set isLoadMoreRequested, to decide per request whether
     * another page is fetched.
     */
    protected boolean isLoadMoreRequested() {
        return isLoadMoreRequested;
    }

}
