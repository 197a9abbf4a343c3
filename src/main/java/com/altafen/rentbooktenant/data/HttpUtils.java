/*
 * Sends POST requests through MyHttpUtils and routes each result back to the page that made the
 * request. Pages are held through weak references, and a result is only delivered while the
 * Activity is not finishing or the Fragment is still added. A failed response with code 1005, or
 * with 1013 or 1003 outside LoginActivity, logs the user out instead of reporting the failure. Any
 * other failure shows the server message on the page's handler and then calls fail. SimplCallback
 * turns either outcome into a Message for that handler, with a positive or negative what.
 */
package com.altafen.rentbooktenant.data;

import android.app.Activity;
import android.content.Context;
import android.os.Message;
import android.support.v4.app.Fragment;

import com.alderia.zyjlib.base.PageImp;
import com.alderia.zyjlib.model.ResponseModel;
import com.alderia.zyjlib.utils.MyHttpUtils;
import com.altafen.rentbooktenant.ui.activity.LoginActivity;
import com.altafen.rentbooktenant.ui.utils.LogoutHelper;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 网络请求
 */
public class HttpUtils {


	//把所有的数据继续提交  成功之后  回调
	public static void post(WeakReference<PageImp> ref, String url, Map parames, CallBack back) {

		// Because the callback is SimpleHttpCallback, the result is dropped if the page is
		// collected or no longer live when the response arrives.
		MyHttpUtils.doPost(url, parames, new SimpleHttpCallback(ref, back));

	}


	/**
	 * 不带遮罩
	 * @param url
	 * @param parames
	 * @param back
	 */
	public static void dotDialogPost(String url, Map parames, CallBack back) {
		// This wrapper holds no page, so back runs even after the page closes; failure codes are
		// never mapped to logout and no toast is shown.
		MyHttpUtils.doPost(url, parames, new DotDialogHttpCallback(back));
	}

	//把所有的数据继续提交  成功之后  回调
	public static void postWithFile(WeakReference<PageImp> ref, String url, Map<String, String> parames, Map<String, File> files, CallBack back) {

		// A null map is replaced with an empty one before the upload; post() above does no such
		// replacement.
		if (null == parames) {
			parames = new HashMap<>();
		}

		MyHttpUtils.doPostWithFiles(url, parames, files, new SimpleHttpCallback(ref, back));

	}

	//多个文件使用同一个参数名提交
	public static void doPostFilesOneName(WeakReference<PageImp> ref, String url, Map<String, String> parames, Map<String, File> files, List<String> imagepaths, String name, CallBack back) {

		if (null == parames) {
			parames = new HashMap<>();
		}

		MyHttpUtils.doPostFilesOneName(url, parames, files, imagepaths, name, new SimpleHttpCallback(ref, back));

	}

	// 判断Fragment或者Activity是否死亡
	public static boolean isPageLive(Object page) {
        // instanceof is false for null, so a null or unknown page counts as not live.
        return (page instanceof Activity && !((Activity) page).isFinishing())
                || (page instanceof Fragment && ((Fragment) page).isAdded());
    }
    public static Context getPageContext(PageImp pageimp){
    	// Returns the Activity itself or the Fragment's host Activity, and null when the page is
    	// not live.
    	return (pageimp instanceof Activity && !((Activity) pageimp).isFinishing())?
    			(Context) pageimp
				:(pageimp instanceof Fragment && ((Fragment) pageimp).isAdded())? ((Fragment) pageimp).getActivity()
    			:null;
    }


	//无遮罩的HttpCallback
	static class DotDialogHttpCallback implements MyHttpUtils.HttpCallback{

		CallBack callBack;

		public DotDialogHttpCallback(CallBack back) {
			this.callBack = back;
		}

		@Override
		public void over(ResponseModel rm) {

			// On success the response object's toString() text is passed on; on failure the whole
			// model is.
			if (rm.isOk()) {
				callBack.success(rm.getResponse().toString());
			} else {
				callBack.fail(rm);//调用失败回调
			}

		}
	}

	/**
	 * 带遮罩的HttpCallback
	 */
	static class SimpleHttpCallback implements MyHttpUtils.HttpCallback {

		WeakReference<PageImp> pageRef;

		CallBack callBack;

		public SimpleHttpCallback(WeakReference<PageImp> ref, CallBack back) {
			pageRef = ref;
			callBack = back;
		}

		@Override
		public void over(ResponseModel rm) {
			// Only a weak reference is held, so a pending request does not keep the page in
			// memory; a collected or dead page gets neither success nor fail.
			PageImp page = pageRef.get();
			if ( null != page && HttpUtils.isPageLive(page)) {
				handle(rm);
			}

		}
		private void logout(PageImp page ){
			// Both checks run independently, and a Fragment is logged out through its host
			// Activity.
			if (page instanceof Activity && !((Activity) page).isFinishing()) {
				LogoutHelper.logout((Activity)page );
			}
			if (page instanceof Fragment && ((Fragment) page).isAdded()) {
				LogoutHelper.logout(((Fragment) page).getActivity());
			}
		}
		private void handle(ResponseModel rm) {
			PageImp page = pageRef.get();
			Context c =HttpUtils.getPageContext(page);
			if (rm.isOk()) {
				callBack.success(rm.getResponse().toString());
			} else {
				//这是登陆过期
				if ("1005".equals(rm.getCode())) {
					logout(page);
				}else if("1013".equals(rm.getCode()) && !(pageRef.get() instanceof LoginActivity)){
					logout(page);
				}else if("1003".equals(rm.getCode()) && !(pageRef.get() instanceof LoginActivity)){
					logout(page);
				}else if (null != page) {//不是登录过期   null ==  page 是安卓主动回收了 这种状态
					if (null != c && null != page.getHandler()) {
						// The toast is posted to the page's handler, so it runs on that handler's
						// thread. It is skipped when the context or the handler is null, but fail
						// is still called.
						page.getHandler().post(new Runnable() {
							@Override
							public void run() {
								com.alderia.zyjlib.utils.T.showShort(c, rm.getMessage());
							}
						});
					}
					//调用失败的回调，
					callBack.fail(rm);
				}

			}
		}

	}

	public interface CallBack {
		void success(String responseString);

		void fail(ResponseModel rm);
	}
	public static class SimplCallback<T> implements CallBack{

		WeakReference<PageImp> pageRef;
		/**
		 * Success messages use what and failures use -what, so what 3 gives 3 or -3; a what of 0
		 * makes the two outcomes indistinguishable.
		 */
		int  what;
		public SimplCallback(WeakReference<PageImp> ref,int what) {
			this.pageRef =ref;
			this.what=what;
		}

		// 子类重写，把返回内容转换为消息对象
		public T transFrom(String responseString) {
			// The default returns null, so msg.obj is null unless a subclass overrides this
			// method.
			return null;
		}

		@Override
		public void success(String responseString) {
			// The liveness check runs before any message is built; a collected page yields null
			// and fails it.
			if (!HttpUtils.isPageLive(pageRef.get())) {
				return;
			}
			Message msg = Message.obtain();
			msg.what = what;
			msg.obj = transFrom(responseString);
			PageImp pageImp = pageRef.get();
			if (null != pageImp && null != pageImp.getHandler()) {
				pageImp.getHandler().sendMessage(msg);
			}
		}

		@Override
		public void fail(ResponseModel rm) {
			if (!HttpUtils.isPageLive(pageRef.get())) {
				return;
			}
			Message msg = Message.obtain();
			// The negated code lets the page's handler tell a failure apart from a success, and
			// obj carries the server's error text.
			msg.what = -what;
			msg.obj = rm.getMessage();
			PageImp pageImp = pageRef.get();
			if (null != pageImp && null != pageImp.getHandler()) {
				pageImp.getHandler().sendMessage(msg);
			}
		}
	}
}
