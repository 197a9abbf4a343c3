/*
 * Lazily created single instance that holds the context and listener given to register, compares a
 * version's code with the installed app's and reports the outcome to that listener. register has
 * to come before checkIsUpdate or downApk, since both use the stored fields that unRegister
 * clears.
 */
package com.alderia.zyjlib.common.updateapp;

import android.content.Context;

import com.alderia.zyjlib.utils.AppUtils;

public class UpdateAppManager {
	private Context mContext;
	private UpdateManagerListener mUpdateManagerListener;
	private static UpdateAppManager updateAppManager;

	private UpdateAppManager() {
	}

	public static UpdateAppManager getIntance() {
		if (updateAppManager == null) {
			updateAppManager = new UpdateAppManager();
		}
		return updateAppManager;
	}

	public void register(Context context,
			UpdateManagerListener updateManagerListener) {
		mContext = context;
		mUpdateManagerListener = updateManagerListener;
		run();
	}

	public void unRegister() {
		mContext = null;
		mUpdateManagerListener = null;
	}

	private void run() {
	}

	public void checkIsUpdate(Version version) {
		if (null == version)
			return;
		// 获取网络版本号
		String newVerison = version.getVersionCode();
		int currentVerison = AppUtils.getVersionCode(mContext);
		int verCode = currentVerison;
		// If the remote code is not an integer, verCode keeps the installed value: "abc" against
		// installed 10 reports no update, while "12" reports one.
		try {
			verCode = Integer.parseInt(newVerison);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (verCode > currentVerison) {
			mUpdateManagerListener.onUpdateAvailable(version);
		} else {
			mUpdateManagerListener.onNoUpdateAvailable();
		}
	}

	public void downApk(String downUrl) {
		new DownLoadTask(mContext).execute(downUrl);
	}
}
