/*
 * Fills the shared fields before the subclass's onCreate runs, then routes saved state, activity
 * results and the first restore to one TakePhoto made on first use, which reports back to the take
 * callbacks that here only log. The loading and menu methods are empty hooks.
 */
package com.alderia.zyjlib.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.alderia.zyjlib.utils.L;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoImpl;
import com.jph.takephoto.model.TResult;

import java.lang.ref.WeakReference;

import kr.co.namee.permissiongen.PermissionGen;

/**
 * Base of the app's activities: keeps mContext and a weak page reference, hosts TakePhoto and
 * passes permission answers to PermissionGen.
 */
public abstract class LibBaseFragmentActivity extends AppCompatActivity implements PageImp,
		TakePhoto.TakeResultListener {

	protected Context mContext;

	/**
	 * Weak, so whoever is handed it does not keep a closed activity from being collected.
	 */
	protected WeakReference<PageImp> mPageImp;

	private TakePhoto takePhoto;

	private boolean swipeBackEnable = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Set first, so subclasses can use them as soon as super.onCreate returns.
		mContext = this;
		mPageImp = new WeakReference<PageImp>(this);
		super.onCreate(savedInstanceState);
		// Runs after super, giving TakePhoto the state it wrote in onSaveInstanceState.
		getTakePhoto().onCreate(savedInstanceState);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Before onCreate the field is null; each such call then returns a new, unstored reference.
	 */
	protected WeakReference<PageImp> getThis() {
		if (mPageImp == null) {
			return new WeakReference<PageImp>(this);
		}
		return mPageImp;
	}

	public void showLoading() {
	}

	public void hiddenLoading() {
	}

	public void showMenu() {
	}

	public void hideKeyboard() {
		View focus = getCurrentFocus();
		// Without a focused view there is no window token to close the keyboard for.
		if (focus != null) {
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
		}
	}

	/**
	 * Whether a swipe from the edge may close the screen.
	 */
	public void setSwipeBackEnable(boolean enable) {
		swipeBackEnable = enable;
	}

	public boolean isSwipeBackEnable() {
		return swipeBackEnable;
	}

	public TakePhoto getTakePhoto() {
		if (takePhoto == null) {
			takePhoto = new TakePhotoImpl(this, this);
		}
		return takePhoto;
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		getTakePhoto().onSaveInstanceState(outState);
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Camera and picker results reach TakePhoto here, which then calls one of the take
		// methods.
		getTakePhoto().onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
	}

	@Override
	public void takeSuccess(TResult result) {
		// Expects getImages to be non-null; a subclass must override this to use the pictures.
		L.i("takeSuccess：" + result.getImages().size());
	}

	@Override
	public void takeFail(TResult result, String msg) {
		L.i("takeFail:" + msg);
	}

	@Override
	public void takeCancel() {
		L.i("takeCancel");
	}
}
