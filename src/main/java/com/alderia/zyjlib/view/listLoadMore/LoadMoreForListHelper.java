/*
 * Drives "load more" paging for a ListView. As the list's scroll listener, it tracks whether the
 * last row is on screen. When scrolling comes to rest there, more items exist and no load is
 * running, it marks a load as in progress and fires the callback. The caller must answer with
 * noticeHideLoadView, which attaches the footer on first use, shows it with a progress or end
 * text, records whether more pages exist and clears the loading flag. refresh resets the flags and
 * hides the footer for a new first page.
 */
package com.alderia.zyjlib.view.listLoadMore;

import android.content.Context;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.alderia.zyjlib.Callback;

public class LoadMoreForListHelper implements AbsListView.OnScrollListener {
    Context mContext;
    LoadingView loadView;
    ListView listView;
    boolean isLastRow = false;
    /**
     * Blocks a second callback while one load is outstanding; only noticeHideLoadView or refresh
     * clears it.
     */
    boolean isLoading = false;
    /**
     * Once noticeHideLoadView(false) sets this false, onScrollStateChanged fires no more callbacks
     * until refresh sets it back.
     */
    boolean hasMoreItem = true;
    Callback mCallback;
    boolean isFirst = true;
    /**
     * 参数传入(上下文对象 listView)
     * @param context
     * @param listView
     * @param callback 需要加载更多时回调
     */
    public LoadMoreForListHelper(Context context,ListView listView,Callback callback){
        mContext = context;
        this.listView=listView;
        mCallback = callback;
        // The footer is built here but only attached to the list in noticeHideLoadView.
        loadView = new LoadingView(mContext);
        // Registering here replaces any scroll listener already set on the list.
        this.listView.setOnScrollListener(this); //设置onScroll事件。
    }

    public void hideFootView(){
        if(loadView!=null){
            loadView.setVisibility(View.GONE);
        }

    }
    public void showFootView(){
        if(loadView!=null){
            loadView.setVisibility(View.VISIBLE);
        }

    }

    /**
     * 刷新当前页
     */
    public void refresh(){
        isLastRow = false;
        isLoading = false;
        hasMoreItem = true;
        if (loadView!=null){
            hideFootView();
        }
    }
    
    /**
     * 载入更多结束时，调用此方法，更新列表底部的加载条。
     * 此方法必须调用，否则将永远为加载状态。
     */
    public void noticeHideLoadView(boolean isHaveNext) {
        // The count covers every footer on the list, so loadView is added only while the list has
        // no footer at all.
        if (listView.getFooterViewsCount() == 0) {
            //尚未添加FootView时先加入
            listView.addFooterView(loadView);
        }

        showFootView();
        hasMoreItem = isHaveNext;
        setLoadView(isHaveNext);
        isLoading = false;
    }

    /**
     * 设置加载条的显示内容
     * @param isHaveNext
     */
    private void setLoadView(boolean isHaveNext){
        if (isHaveNext == false) {
            //progressBar得隐藏
            loadView.progressBar.setVisibility(View.GONE);
            //背景字符设置为已经全部加载完成
            loadView.textView.setText("亲，没有更多可加载了~");
        } else {
            loadView.progressBar.setVisibility(View.VISIBLE);
            //背景字符设置为正在加载
            loadView.textView.setText("正在加载");
        }
    }
    /**
     * 内容加载状态改变事件的处理。
     */
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // All four must hold. For example, after noticeHideLoadView(false), hasMoreItem is false
        // and a stop at the bottom does nothing.
        if (hasMoreItem && !isLoading && isLastRow && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            // 若下载更多正在执行，则不再执行该动作。
            // 执行loadMore方法；
            isLastRow = false;
            // Set before the callback runs, so a scroll stop during the load cannot start another
            // one.
            isLoading = true;
            if (isFirst){

            }
            isFirst = false;
            // The callback gets null as its argument and is expected to end with a call to
            // noticeHideLoadView.
            mCallback.run(null);
        }
    }

    /**
     * 滚动时一直回调，直到停止滚动时才停止回调。单击时回调一次。
     */
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        int lastVisibleItemPosition = firstVisibleItem + visibleItemCount;
        // lastVisibleItemPosition不需要再减1，与totalItemCount直接比较即可判断是否到达最后一行。
        // Follows the rows shown, so a list scrolled back up no longer counts as at its end. It
        // is also cleared when a load starts or on refresh.
        isLastRow = lastVisibleItemPosition == totalItemCount && lastVisibleItemPosition > 0;
    }

}
