/*
 * Fragment base that forwards loading and menu requests to its host activity when that host is a
 * LibBaseFragmentActivity; with any other host, or none, those calls do nothing.
 */
package com.alderia.zyjlib.base;

import android.app.Activity;
import android.os.Bundle;

import com.jph.takephoto.app.TakePhotoFragment;

import java.lang.ref.WeakReference;

public abstract class LibBaseFragment extends TakePhotoFragment implements
		PageImp {

	/**
	 * Before onCreate has run, returns a fresh weak reference to this fragment; afterwards, the
	 * one created in onCreate.
	 */
	protected WeakReference<PageImp> getThis() {
		if (mPageImp == null) {
			return new WeakReference<PageImp>(this);
		} else {
			return mPageImp;
		}
	}

	protected WeakReference<PageImp> mPageImp;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mPageImp = new WeakReference<PageImp>(this);
	}

	protected void showLoading() {
		Activity activity = getActivity();
		if (activity instanceof LibBaseFragmentActivity) {
			LibBaseFragmentActivity base = (LibBaseFragmentActivity) activity;
			base.showLoading();
		}
	}

	protected void hiddenLoading() {
		Activity activity = getActivity();
		if (activity instanceof LibBaseFragmentActivity) {
			LibBaseFragmentActivity base = (LibBaseFragmentActivity) activity;
			base.hiddenLoading();
		}
	}

	protected void showMenu() {
		Activity activity = getActivity();
		if (activity instanceof LibBaseFragmentActivity) {
			LibBaseFragmentActivity base = (LibBaseFragmentActivity) activity;
			base.showMenu();
		}
	}

}
