/*
 * Shows a list of items of type T in an AdapterView, keeping one view holder of type K as the tag
 * of each row view. getView either builds a row through onCreateViewHolder or reuses the holder
 * found on a recycled view, then fills it through onBindViewHolder with the item at that position.
 * The public list field is the only data source; each mutator changes it and calls
 * notifyDataSetChanged so the attached view redraws.
 */
package com.alderia.zyjlib.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.alderia.zyjlib.utils.ImageLoadUtil;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListAdapter<T, K extends BaseListAdapter.ViewHolder> extends BaseAdapter {

	protected final String TAG = getClass().getSimpleName();

	protected Context context;

	protected LayoutInflater inflater;

	protected ImageLoadUtil imageLoadUtil;

	public List<T> list = new ArrayList<T>();

	public BaseListAdapter(Context context) {
		this.context = context;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		imageLoadUtil = ImageLoadUtil.getInstance();
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public T getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row's position doubles as its id, so ids shift whenever items are inserted or
		// removed before it.
		return position;
	}

	protected abstract void onBindViewHolder(int position, T item, K holder);

	protected abstract K onCreateViewHolder(int position, ViewGroup parent,
			int type);

	/**
	 * getView reuses a recycled holder only when the holder's runtime class equals the class
	 * returned here exactly; a subclass does not match, and a mismatch builds a fresh holder and
	 * row.
	 */
	public Class<? extends ViewHolder> getViewTypeHolder(int position) {
		// 默认只有一种布局,返回ViewHolder
		return ViewHolder.class;
	}

	@SuppressWarnings("unchecked")
	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		K holder;
		if (convertView == null) {
			holder = onCreateViewHolder(position, parent,
					getItemViewType(position));
			convertView = holder.itemView;
			convertView.setTag(holder);
			onBindViewHolder(position, getItem(position), holder);
		} else {
			// The tag is the holder stored when the row was created, so this cast holds as long as
			// only this adapter sets tags on its rows.
			holder = (K) convertView.getTag();
			if (getViewTypeHolder(position).equals(holder.getClass())) {
				onBindViewHolder(position, getItem(position), holder);
			} else {
				holder = onCreateViewHolder(position, parent,
						getItemViewType(position));
				convertView = holder.itemView;
				convertView.setTag(holder);
				onBindViewHolder(position, getItem(position), holder);
			}
		}
		return convertView;
	}

	public void append(List<T> list) {
		if (list == null || list.isEmpty()) {
			return;
		}
		this.list.addAll(list);
		this.notifyDataSetChanged();
	}

	public void append(int index, List<T> list) {
		if (list == null || list.isEmpty()) {
			return;
		}
		this.list.addAll(index, list);
		this.notifyDataSetChanged();
	}

	/**
	 * Empties and refills the current list object in place; an empty newlist clears the adapter,
	 * while null leaves it unchanged.
	 */
	public void refresh(List<T> newlist) {
		if (newlist == null) {
			return;
		}
		this.list.clear();
		this.list.addAll(newlist);
		this.notifyDataSetChanged();
	}

	public void set(List<T> list) {
		if (list == null) {
			return;
		}
		// Keeps the caller's list object itself, so the caller's later changes to it show up on
		// the next redraw, and refresh or append then change the caller's list too.
		this.list = list;
		this.notifyDataSetChanged();
	}

	public void add(T item) {
		if (list != null) {
			list.add(item);
			this.notifyDataSetChanged();
		}
	}

	public void add(int index, T item) {
		if (list != null) {
			list.add(index, item);
			this.notifyDataSetChanged();
		}
	}

	public void remove(T item) {
		if (list != null) {
			list.remove(item);
			this.notifyDataSetChanged();
		}
	}

	/**
	 * With Integer items, a boxed argument picks remove(T) and removes by value, while a primitive
	 * int picks this overload and removes by index.
	 */
	public void remove(int pos) {
		if (list != null) {
			list.remove(pos);
			this.notifyDataSetChanged();
		}
	}

	public void delete(String mes) {
	}

	public static class ViewHolder {

		final View itemView;

		public ViewHolder(View itemView) {
			if (itemView == null) {
				throw new IllegalArgumentException("itemView may not be null");
			}
			this.itemView = itemView;
		}

		@SuppressWarnings("unchecked")
		public <K extends View> K findView(int id) {
			return (K) itemView.findViewById(id);
		}

	}

}
