/*
 * Base for screens that show a paged list in a RecyclerView and fill it from network results
 * delivered as handler messages. Pull-to-refresh resets the page and reloads. Load-more advances
 * the page and appends. Both call the subclass's loadData, tagged with WHAT_UPLOAD, and the
 * handler uses that code to decide whether the result replaces or extends the adapter's data; a
 * negated code marks a failed request. Two SwipeRefreshLayouts are swapped: srl_fail is shown when
 * the list is empty and srl_success when it has rows.
 */
package com.altafen.rentbooktenant.ui.baes.extend;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alderia.zyjlib.utils.DensityUtils;
import com.alderia.zyjlib.utils.L;
import com.altafen.rentbooktenant.R;
import com.altafen.rentbooktenant.common.Contants;
import com.altafen.rentbooktenant.ui.baes.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRecyclerFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {
    protected RecyclerView recyclerview;
    //下拉刷新
    protected com.alderia.zyjlib.view.swipeRefresh.SwipeRefreshLayout srl_fail; //无数据时显示
    protected com.alderia.zyjlib.view.swipeRefresh.SwipeRefreshLayout srl_success; //有数据时显示

    protected RelativeLayout rl_base_title_all;
    protected LinearLayout ll_recycyler_margin_top;
    /**
     * Current page number; reset to Contants.PAGE_NO on refresh, raised by one per load-more and
     * lowered again when a load-more fails.
     */
    protected int pageNo = Contants.PAGE_NO;

    protected final int WHAT_load_more = 20002;
    /**
     * Message code that loadData should report its result under. onRefresh sets it to
     * WHAT_load_data (replace the data) and onLoadMoreRequested sets it to WHAT_load_more (append
     * the data).
     */
    protected int WHAT_UPLOAD = WHAT_load_data;
    BaseQuickAdapter pullToRefreshAdapter;
    /**
     * Kept pointing at the adapter's data after each successful load, so subclasses can read the
     * loaded rows.
     */
    protected List list = new ArrayList();
    /**
     * Default answer of isLoadMoreRequested(); subclasses can change this field or override the
     * method to stop paging.
     */
    protected boolean isLoadMoreRequested = true;

    //获取到布局
    @LayoutRes
    protected int getLayoutRes() {
        return R.layout.activity_base_recycler;
    }

    //创建布局
    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent; the fragment machinery attaches the returned root.
        View rootView = inflater.inflate(getLayoutRes(), null);
        recyclerview = (RecyclerView) rootView.findViewById(R.id.recyclerview);
        srl_fail = (com.alderia.zyjlib.view.swipeRefresh.SwipeRefreshLayout) rootView.findViewById(R.id.srl_fail);
        srl_success = (com.alderia.zyjlib.view.swipeRefresh.SwipeRefreshLayout) rootView.findViewById(R.id.srl_success);
        rl_base_title_all = (RelativeLayout) rootView.findViewById(R.id.rl_base_title_all);
        ll_recycyler_margin_top = (LinearLayout) rootView.findViewById(R.id.ll_recycyler_margin_top);


        //下拉刷新颜色
        srl_success.setColorSchemeResources(R.color.colorPrimary, R.color.red_app, R.color.blue_more);
        srl_success.setOnRefreshApp(this);
        //无数据布局下拉刷新颜色
        srl_fail.setColorSchemeResources(R.color.colorPrimary, R.color.red_app, R.color.blue_more);
        srl_fail.setOnRefreshApp(this);


        // A subclass's getAdapter runs after this line, so it may replace this linear manager.
        recyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        initAdapter();
        return rootView;
    }

    /**
     * getAdapter is called first, so a subclass can set up the recyclerview before the adapter is
     * attached. The header is added only after the adapter is set, and only if getHeadView returns
     * a view.
     */
    private void initAdapter() {
        pullToRefreshAdapter = getAdapter();
        pullToRefreshAdapter.openLoadAnimation();
        pullToRefreshAdapter.setOnLoadMoreListener(this, recyclerview);
        pullToRefreshAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        recyclerview.setAdapter(pullToRefreshAdapter);
        final View head = getHeadView();
        if (head != null) {
            pullToRefreshAdapter.addHeaderView(head);
        }
    }

    /**
     * Called once from createView after the views are found. It must return a new adapter, because
     * this class calls methods on it straight away.
     */
    @NonNull
    abstract protected BaseQuickAdapter getAdapter();

    @Override
    protected Handler initHandler() {
        // Every message hides the loading indicator before its code is checked, so codes that no
        // case here handles still clear it.
        return new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                hiddenLoading();
                switch (msg.what) {
                    case -WHAT_load_more: //加载更多数据失败
                        // The page is asked for again when the footer is tapped.
                        pageNo--;
                        pullToRefreshAdapter.loadMoreFail();
                        break;

                    case -WHAT_load_data: //下拉刷新获取列表数据失败

                        if (mMsgLayout != null) {
                            mMsgLayout.onFail();
                        }
                        // On a failed refresh the message layout is sized to the screen height
                        // minus DensityUtils.dp2px of 100, so it fills most of the screen.
                        if (!getActivity().isFinishing()) {
                            DisplayMetrics dm = new DisplayMetrics();
                            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
                            int hight = dm.heightPixels - DensityUtils.dp2px(getActivity(), 100);
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT, hight

                            );
                            if (mMsgLayout != null) {
                                mMsgLayout.setLayoutParams(params);
                            }
                        }
                        // Both spinners are stopped, because the user could have pulled on either
                        // layout.
                        srl_success.setOnRefreshing(false);
                        srl_fail.setOnRefreshing(false);
                        break;
                    case WHAT_load_data: //下拉刷新获取列表数据成功

                        if (mMsgLayout != null) {
                            mMsgLayout.onLoaded();
                        }
                        srl_success.setOnRefreshing(false);
                        srl_fail.setOnRefreshing(false);
                        // A refresh replaces the adapter's rows with the new page rather than
                        // appending.
                        pullToRefreshAdapter.setNewData((List) msg.obj);
                        list = pullToRefreshAdapter.getData();
                        L.i("获取数据：" + list.size());
                        // A first page shorter than PAGE_SIZE means there is nothing more to
                        // fetch, so load-more is ended at once.
                        if (pullToRefreshAdapter.getData().size() < Contants.PAGE_SIZE) {
                            pullToRefreshAdapter.loadMoreEnd(false);
                        }
                        // An empty result shows the srl_fail layout, which can still be pulled to
                        // refresh. Any rows show the list layout.
                        if (pullToRefreshAdapter.getData().size() == 0) {
                            srl_fail.setVisibility(View.VISIBLE);
                            srl_success.setVisibility(View.GONE);
                        } else {
                            srl_fail.setVisibility(View.GONE);
                            srl_success.setVisibility(View.VISIBLE);
                        }
                        break;
                    // Appends the page. If PAGE_SIZE were 10 and 7 rows arrived, the load
                    // completes and is then ended, so no further page is requested.
                    case WHAT_load_more: //加载更多数据成功
                        List tempList = (List) msg.obj;
                        pullToRefreshAdapter.addData(tempList);
                        L.i("获取加载数据" + list.size() + " " + tempList.size() + " " + Contants.PAGE_SIZE + " " + (tempList.size() < Contants.PAGE_SIZE));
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

    @Override
    public void onRefresh() { //下拉刷新
        // Load-more is turned off while the refresh is running.
        pullToRefreshAdapter.setEnableLoadMore(false);
        pageNo = Contants.PAGE_NO;
        WHAT_UPLOAD = WHAT_load_data; //获取数据
        loadData();
    }

    @Override
    public void onLoadMoreRequested() {
        // When paging is disabled, the footer is completed and then ended without a request, and
        // pageNo is left unchanged.
        if (isLoadMoreRequested()) {
            // Page advances before the request. A failed load-more rolls it back.
            pageNo++;
            WHAT_UPLOAD = WHAT_load_more; //加载更多数据
            loadData();
        } else {
            pullToRefreshAdapter.loadMoreComplete();
            pullToRefreshAdapter.loadMoreEnd(false);
        }
    }

    //为了每个继承类都有一样的头部，只要给这里一个返回值
    protected View getHeadView() {
        return null;
    }


    protected boolean isLoadMoreRequested() {
        return isLoadMoreRequested;
    }
}
