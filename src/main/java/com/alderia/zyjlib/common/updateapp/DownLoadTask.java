/*
 * Runs as an AsyncTask. doInBackground copies the bytes at params[0] into update.apk in the
 * external cache folder, or in the internal cache when there is no external one. It passes that
 * File, or null on any exception, to onPostExecute on the main thread, which shows a failure toast
 * for null and otherwise opens the package installer on the file.
 */
package com.alderia.zyjlib.common.updateapp;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;

import com.alderia.zyjlib.utils.L;
import com.alderia.zyjlib.utils.T;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * Downloads the APK at the given address into the cache folder, then opens the installer.
 */
public class DownLoadTask extends AsyncTask<String, Void, File> {
	private Context mContext;

	public DownLoadTask(Context context) {
		// Only the application context is kept, so the running task holds no reference to the
		// calling screen.
		mContext = context.getApplicationContext();
	}

	@Override
	protected File doInBackground(String... params) {
		// The fixed name means each download overwrites the previous update.apk.
		File file = new File(mContext.getExternalCacheDir() != null ? mContext.getExternalCacheDir()
				: mContext.getCacheDir(), "update.apk");
		try {
			InputStream in = new URL(params[0]).openStream();
			OutputStream out = new FileOutputStream(file);
			byte[] buf = new byte[8192];
			int n;
			while ((n = in.read(buf)) != -1) {
				out.write(buf, 0, n);
			}
			out.close();
			in.close();
			return file;
		} catch (Exception e) {
			L.e("download fail " + e);
			return null;
		}
	}

	@Override
	protected void onPostExecute(File file) {
		if (file == null) {
			T.showShort(mContext, "下载失败");
			return;
		}
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
		// Needed because the context is the application context, not an activity.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		mContext.startActivity(intent);
	}
}
