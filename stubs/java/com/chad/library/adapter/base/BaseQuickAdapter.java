// Replacement for BaseRecyclerViewAdapterHelper's BaseQuickAdapter, written from its callers: a
// RecyclerView adapter over a list with one item layout, one header slot, item clicks and a
// load-more footer built in code.
package com.chad.library.adapter.base;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    public static final int ALPHAIN = 0x00000001;

    private static final int HEADER_VIEW = 0x00000111;
    private static final int LOADING_VIEW = 0x00000222;

    private static final int STATUS_DEFAULT = 1;
    private static final int STATUS_LOADING = 2;
    private static final int STATUS_FAIL = 3;
    private static final int STATUS_END = 4;

    protected Context mContext;
    protected int mLayoutResId;
    protected List<T> mData;

    private LinearLayout mHeaderLayout;
    private OnItemClickListener mOnItemClickListener;
    private RequestLoadMoreListener mRequestLoadMoreListener;
    private RecyclerView mRecyclerView;
    private boolean mLoadMoreEnable = false;
    private int mLoadMoreStatus = STATUS_DEFAULT;

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        mLayoutResId = layoutResId;
        mData = data == null ? new ArrayList<T>() : data;
    }

    protected abstract void convert(K helper, T item);

    public T getItem(int position) {
        return position >= 0 && position < mData.size() ? mData.get(position) : null;
    }

    public List<T> getData() {
        return mData;
    }

    /**
     * Replaces the list by reference. Load more is enabled again and its state reset.
     */
    public void setNewData(List<T> data) {
        mData = data == null ? new ArrayList<T>() : data;
        if (mRequestLoadMoreListener != null) {
            mLoadMoreEnable = true;
            mLoadMoreStatus = STATUS_DEFAULT;
        }
        notifyDataSetChanged();
    }

    public void addData(Collection<? extends T> newData) {
        mData.addAll(newData);
        // Unlike the library, which notifies only the inserted range, this reports the whole list
        // as changed, so no insert animation runs and every visible row is bound again.
        notifyDataSetChanged();
    }

    public void setData(int index, T item) {
        mData.set(index, item);
        notifyItemChanged(index + getHeaderLayoutCount());
    }

    public int addHeaderView(View header) {
        if (mHeaderLayout == null) {
            mHeaderLayout = new LinearLayout(header.getContext());
            mHeaderLayout.setOrientation(LinearLayout.VERTICAL);
            mHeaderLayout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        mHeaderLayout.addView(header);
        notifyDataSetChanged();
        return mHeaderLayout.getChildCount() - 1;
    }

    public int getHeaderLayoutCount() {
        return mHeaderLayout == null || mHeaderLayout.getChildCount() == 0 ? 0 : 1;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void setOnLoadMoreListener(RequestLoadMoreListener listener, RecyclerView recyclerView) {
        mRequestLoadMoreListener = listener;
        mRecyclerView = recyclerView;
        mLoadMoreEnable = true;
        mLoadMoreStatus = STATUS_DEFAULT;
    }

    public void setEnableLoadMore(boolean enable) {
        // Turning load more back on keeps the old state here: after loadMoreEnd the footer still
        // says there is no more, and while loading it asks for nothing. The library resets the
        // footer to idle when it reappears.
        mLoadMoreEnable = enable;
        notifyDataSetChanged();
    }

    public void loadMoreComplete() {
        setLoadMoreStatus(STATUS_DEFAULT);
    }

    /**
     * @param gone ignored: the footer stays and says there is no more.
     */
    public void loadMoreEnd(boolean gone) {
        // In the library, loadMoreEnd(true) hides the footer, so getItemCount drops by one; here
        // the count stays the same.
        setLoadMoreStatus(STATUS_END);
    }

    public void loadMoreFail() {
        setLoadMoreStatus(STATUS_FAIL);
    }

    // Item-appear animation is not played; the items show at once.
    public void openLoadAnimation() {
    }

    /**
     * The type is ignored as well. The library animates each item the first time it appears, and
     * ALPHAIN fades it in.
     */
    public void openLoadAnimation(int animationType) {
    }

    private void setLoadMoreStatus(int status) {
        mLoadMoreStatus = status;
        if (getLoadMoreViewCount() > 0) {
            notifyItemChanged(getItemCount() - 1);
        }
    }

    private int getLoadMoreViewCount() {
        return mRequestLoadMoreListener == null || !mLoadMoreEnable || mData.isEmpty() ? 0 : 1;
    }

    @Override
    public int getItemCount() {
        return getHeaderLayoutCount() + mData.size() + getLoadMoreViewCount();
    }

    @Override
    public int getItemViewType(int position) {
        int headers = getHeaderLayoutCount();
        if (position < headers) {
            return HEADER_VIEW;
        }
        return position - headers < mData.size() ? 0 : LOADING_VIEW;
    }

    @SuppressWarnings("unchecked")
    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        if (viewType == HEADER_VIEW) {
            return (K) new BaseViewHolder(mHeaderLayout);
        }
        if (viewType == LOADING_VIEW) {
            return (K) new BaseViewHolder(createFooterView(mContext));
        }
        final K holder = createBaseViewHolder(LayoutInflater.from(mContext).inflate(mLayoutResId, parent, false));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(BaseQuickAdapter.this, v, holder.getLayoutPosition() - getHeaderLayoutCount());
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        int viewType = holder.getItemViewType();
        if (viewType == HEADER_VIEW) {
            return;
        }
        if (viewType == LOADING_VIEW) {
            bindFooter((TextView) holder.itemView);
            return;
        }
        convert(holder, getItem(position - getHeaderLayoutCount()));
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            // Header and footer take the whole row of a grid.
            final GridLayoutManager grid = (GridLayoutManager) manager;
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return getItemViewType(position) == 0 ? 1 : grid.getSpanCount();
                }
            });
        }
    }

    private View createFooterView(Context context) {
        TextView footer = new TextView(context);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        footer.setPadding(padding, padding, padding, padding);
        footer.setGravity(Gravity.CENTER);
        footer.setTextColor(0xFF999999);
        footer.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        footer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A failed load is tried again by a tap on the footer.
                if (mLoadMoreStatus == STATUS_FAIL) {
                    setLoadMoreStatus(STATUS_DEFAULT);
                }
            }
        });
        return footer;
    }

    /**
     * Shows the footer state. A footer bound while idle asks for the next page, once, until
     * loadMoreComplete/Fail/End or setNewData change the state again.
     */
    private void bindFooter(TextView footer) {
        if (mLoadMoreStatus == STATUS_DEFAULT) {
            mLoadMoreStatus = STATUS_LOADING;
            // Posted: the listener may change the adapter, which is not allowed during a layout.
            Runnable request = new Runnable() {
                @Override
                public void run() {
                    if (mRequestLoadMoreListener != null) {
                        mRequestLoadMoreListener.onLoadMoreRequested();
                    }
                }
            };
            if (mRecyclerView != null) {
                mRecyclerView.post(request);
            } else {
                new Handler(Looper.getMainLooper()).post(request);
            }
        }
        switch (mLoadMoreStatus) {
            case STATUS_FAIL:
                footer.setText("加载失败，点击重试");
                break;
            case STATUS_END:
                footer.setText("没有更多数据了");
                break;
            default:
                footer.setText("正在加载...");
                break;
        }
    }

    /**
     * Builds the subclass's own holder type, taken from the generic parameter K of its superclass.
     */
    @SuppressWarnings("unchecked")
    protected K createBaseViewHolder(View view) {
        Class<?> holderClass = BaseViewHolder.class;
        for (Class<?> c = getClass(); c != null && holderClass == BaseViewHolder.class; c = c.getSuperclass()) {
            Type type = c.getGenericSuperclass();
            if (type instanceof ParameterizedType) {
                for (Type arg : ((ParameterizedType) type).getActualTypeArguments()) {
                    if (arg instanceof Class && BaseViewHolder.class.isAssignableFrom((Class<?>) arg)) {
                        holderClass = (Class<?>) arg;
                        break;
                    }
                }
            }
        }
        try {
            // Only a (View) constructor is looked up. A holder declared as a non-static inner
            // class therefore fails here with a RuntimeException, while the library builds it with
            // the enclosing instance.
            Constructor<?> constructor = holderClass.getDeclaredConstructor(View.class);
            constructor.setAccessible(true);
            return (K) constructor.newInstance(view);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            throw cause instanceof RuntimeException ? (RuntimeException) cause : new RuntimeException(cause);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }
}
