/*
 * Compares the version number sent by the server with the installed version code and shows a
 * dialog that either offers the update or says none exists. The constructor shows the dialog at
 * once, so it must run where a dialog can be shown. Accepting starts a background thread that
 * saves the APK under external storage. The thread posts fail, progress and finish messages to a
 * Handler, which updates a notification, reports states through UploadState and launches the
 * installer. The isDownloading flag, the notification and lastPercent are shared by downloadApp
 * and the handler, and downloadApp builds the notification before the thread starts.
 */
package com.altafen.rentbooktenant.ui.VersionControl;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.FileProvider;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.alderia.zyjlib.utils.AppUtils;
import com.alderia.zyjlib.utils.L;
import com.alderia.zyjlib.utils.T;
import com.altafen.rentbooktenant.R;
import com.altafen.rentbooktenant.common.Contants;
import com.altafen.rentbooktenant.ui.utils.DialogTip;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.UUID;

public class VersionControl {
	/**
	 * Set true in downloadApp and cleared by the handler on fail or finish, so checkVersion starts
	 * no second download while one runs.
	 */
	protected boolean isDownloading = false;
	/**
	 * Server version number, or 0 when the model gives none, so an empty version never offers an
	 * update. For example, an installed code of 5 against "7" gives 5 < 7, and the dialog offers
	 * the update.
	 */
	int responseCode = -1;
	/**
	 * One id for every notify and cancel, so progress updates replace the same notification and
	 * cancel removes it.
	 */
	private static final int NOTIFY_ID = 12011;
	private Notification notification;
	private NotificationManager notificationManager;
	Activity activity;
	/**
	 * Last percent drawn on the notification, used to skip redraws when the value has not risen.
	 */
	private int lastPercent = 0;// 当前进度百分比
	private File downAPKFile;
	VersionModel mVersionModel;
	int code;
	/**
	 * Download link with every backslash removed, so an escaped "\/" becomes "/".
	 */
	String appUrl;
	ProgressBar downProgress_tip;

	/**
	 * A non-numeric version number makes Integer.parseInt throw out of the constructor before any
	 * dialog is shown.
	 */
	public VersionControl(Activity activity, VersionModel mVersionModel, UploadState uploadState) {
		super();
		this.activity = activity;
		this.mVersionModel = mVersionModel;
		this.uploadState = uploadState;
		if (TextUtils.isEmpty(mVersionModel.getLinkUrl())) {
			appUrl = "";
		} else {
			appUrl = mVersionModel.getLinkUrl().replace("\\", "");
		}
		L.i("地址："+appUrl);
		if (TextUtils.isEmpty(mVersionModel.getVersionNo())) {
			responseCode = 0;
		} else {
			responseCode = Integer.parseInt(mVersionModel.getVersionNo());
		}
		code = AppUtils.getVersionCode(activity);
		VersionUpdateDialog();
	}

	public void VersionUpdateDialog() {

		final Dialog dlg = new Dialog(activity, R.style.dialogTheme);
		LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View window = inflater.inflate(R.layout.dialog_upload_tip, null);
		dlg.setContentView(window);
		dlg.show();
		// setCancelable(false) comes after this call, so back and outside touches do not close the
		// dialog; only its buttons do.
		dlg.setCanceledOnTouchOutside(true);
		dlg.setCancelable(false);

		final TextView tv_upload_tip = (TextView) window.findViewById(R.id.tv_upload_tip);
		TextView tv_upload_close = (TextView) window.findViewById(R.id.tv_upload_close);
		TextView tv_upload_start = (TextView) window.findViewById(R.id.tv_upload_start);
		TextView tv_upload_line = (TextView) window.findViewById(R.id.tv_upload_line);
		final TextView tv_popup_title = (TextView) window.findViewById(R.id.tv_popup_title);
		final TextView tv_upload_line_h = (TextView) window.findViewById(R.id.tv_upload_line_h);
		final LinearLayout ll_upload_buttom = (LinearLayout) window.findViewById(R.id.ll_upload_buttom);
		final LinearLayout ll_upload_progress = (LinearLayout) window.findViewById(R.id.ll_upload_progress);
		downProgress_tip = (ProgressBar) window.findViewById(R.id.downProgress_tip);

		// The install button and divider are shown only when the server version is higher;
		// otherwise the close button just confirms.
		if (code < responseCode) {
			tv_upload_close.setText("取消");
			if (TextUtils.isEmpty(mVersionModel.getVersionDesc())) {
				tv_upload_tip.setText("");
			} else {
				tv_upload_tip.setText(mVersionModel.getVersionDesc());
			}
			tv_upload_line.setVisibility(View.VISIBLE);
			tv_upload_start.setVisibility(View.VISIBLE);
		} else {
			tv_upload_close.setText("确定");
			tv_upload_tip.setText("没有新的版本可以更新");
			tv_upload_line.setVisibility(View.GONE);
			tv_upload_start.setVisibility(View.GONE);
		}
		tv_upload_close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// With no newer version the button only closes the prompt, whatever the update flag.
				if (code >= responseCode || (!TextUtils.isEmpty(mVersionModel.getToUpdate()) && "0".equals(mVersionModel.getToUpdate()))) {
					dlg.cancel();
				} else {
					// Reached only for a newer version that is not flagged "0": accepting this tip
					// switches the dialog to its progress view and starts the download, while
					// declining sends a local "action_login" broadcast and finishes the activity.
					DialogTip.upgradeTip(activity, 2, false, "此版本改动较大，必须先更新方可继续使用，给您带来的不便敬请谅解", new DialogTip.TipCallback() {
						@Override
						public void tipCallback(boolean isBoolean) {
							if (isBoolean) {
								tv_upload_tip.setVisibility(View.GONE);
								tv_popup_title.setVisibility(View.GONE);
								ll_upload_buttom.setVisibility(View.GONE);
								tv_upload_line_h.setVisibility(View.GONE);
								ll_upload_progress.setVisibility(View.VISIBLE);
								downProgress_tip.setVisibility(View.VISIBLE);
								try {
									checkVersion();
								} catch (PackageManager.NameNotFoundException e) {
									e.printStackTrace();
								}
							} else {
								dlg.cancel();
								LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent("action_login"));
								activity.finish();
							}
						}
					});
				}
			}
		});
		tv_upload_start.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// With the "0" flag the dialog closes, but checkVersion below still runs, so the
				// download continues with only the notification showing progress.
				if (!TextUtils.isEmpty(mVersionModel.getToUpdate()) && "0".equals(mVersionModel.getToUpdate())) {
					dlg.cancel();
				} else {
					tv_upload_tip.setVisibility(View.GONE);
					tv_popup_title.setVisibility(View.GONE);
					ll_upload_buttom.setVisibility(View.GONE);
					tv_upload_line_h.setVisibility(View.GONE);
					ll_upload_progress.setVisibility(View.VISIBLE);
					downProgress_tip.setVisibility(View.VISIBLE);
				}
				try {
					checkVersion();
				} catch (PackageManager.NameNotFoundException e) {
					e.printStackTrace();
				}
			}
		});
	}

	public static final int DOWNLOAD_FAIL = 101;
	public static final int DOWNLOAD_FINISH = 102;
	public static final int DOWNLOADING = 103;
	/**
	 * Created with no looper argument, so messages are handled on the thread that built this
	 * object, which keeps all UI and state changes off the download thread.
	 */
	public Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case DOWNLOAD_FAIL:

				if (uploadState != null) {
					uploadState.setState(2);
				}
				isDownloading = false;
				if (notificationManager != null) {
					notificationManager.cancel(NOTIFY_ID);
				}

				T.showShort(activity, "更新失败");
				break;
			case DOWNLOAD_FINISH:

				if (uploadState != null) {
					uploadState.setState(3);
				}
				isDownloading = false;
				if (notificationManager != null) {
					notificationManager.cancel(NOTIFY_ID);
				}
				// msg.obj holds the absolute path string set by downloadFinish.
				installApk(msg.obj.toString());
				break;
			case DOWNLOADING:
				DownloadProgress downloadProgress = (DownloadProgress) msg.obj;
				int curPercent = downloadProgress.getPercent();
				// Percent 0 is ignored. A redraw happens only when the value rose by at least one
				// point or hit 100: from 41, another 41 is skipped and 42 is drawn.
				if (curPercent > 0) {
					if ((curPercent - lastPercent >= 1) || (curPercent == 100)) {
						lastPercent = curPercent;
						if (notificationManager != null && notification != null) {
							Log.i("cc", "curPercent=" + curPercent);
							notification.contentView.setProgressBar(R.id.downProgress, 100, curPercent, false);
							notificationManager.notify(NOTIFY_ID, notification);
						}
					}
				}
				break;
			}
		}
	};

	protected void installApk(String filename) {
		final File apkFile = new File(filename);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			Uri apkUri = FileProvider.getUriForFile(activity, "com.altafen.rentbooktenant.fileprovider", apkFile);
			Intent install = new Intent(Intent.ACTION_VIEW);
			install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			install.setDataAndType(apkUri, "application/vnd.android.package-archive");
			activity.startActivity(install);
		} else {
			Intent install = new Intent(Intent.ACTION_VIEW);
			install.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
			install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			activity.startActivity(install);
		}
	}

	protected void checkVersion() throws PackageManager.NameNotFoundException {
		if (!isDownloading) {
			downloadApp(appUrl);
		}
	}

	/**
	 * The notification's bar starts at 30 of 100 and stays there until the first progress message
	 * redraws it.
	 */
	protected void downloadApp(String url) {
		// State 1 = updating (MainActivity and SetActivity read it so), 2 = failed, 3 = downloaded.
		if (uploadState != null) {
			uploadState.setState(1);
		}
		isDownloading = true;
		notificationManager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
		notification = new Notification();
		notification.icon = R.mipmap.logo;
		notification.tickerText = "开始更新";

		// 更新界面
		notification.contentView = new RemoteViews(activity.getPackageName(), R.layout.notify_version_update);
		notification.contentView.setTextViewText(R.id.downTipTxt, activity.getResources().getString(R.string.app_name));
		notification.contentView.setProgressBar(R.id.downProgress, 100, 30, false);
		notificationManager.notify(NOTIFY_ID, notification);

		// 开始下载
		new DownloadAppThread(url).start();
	}

	/**
	 * Runs the whole download off the UI thread and reports only through handler messages.
	 */
	class DownloadAppThread extends Thread {
		private String url;

		public DownloadAppThread(String url) {
			this.url = url;
		}

		@Override
		public void run() {
			HttpURLConnection conn = null;
			FileOutputStream fos = null;
			BufferedInputStream bis = null;
			try {
				if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
				}
				// Files are saved in Contants.CACHE_DIR under the external storage root, and the
				// folder is created when missing.
				String path = Environment.getExternalStorageDirectory().getAbsolutePath();
				File savePath = new File(path, Contants.CACHE_DIR);
				Log.e("a", savePath.getPath());
				if (!savePath.exists()) {
					savePath.mkdirs();
				}
				Log.i("luohf", "version.getDownloadUrl()=" + url);
				URL downUrl = new URL(url);
				// Uses the last segment of the URL path. A path ending in "/" gives an empty name
				// and falls back to a random UUID plus ".apk".
				String fileName = new File(downUrl.getFile()).getName();
				if (TextUtils.isEmpty(fileName))
					fileName = UUID.randomUUID().toString() + ".apk";
				downAPKFile = new File(savePath, fileName);
				Log.e("ddfile", downAPKFile.getAbsolutePath());
				if (downAPKFile.exists()) {
					downAPKFile.delete();
				}
				downAPKFile = new File(savePath, fileName);
				conn = (HttpURLConnection) downUrl.openConnection();
				// Asks for an unencoded body so getContentLength counts the same bytes the loop
				// reads; a compressed reply could report -1 or the compressed size.
				conn.setRequestProperty("Accept-Encoding", "identity");
				int fileSize = conn.getContentLength();
				// A length of 0 or -1 from the server falls back to the model's file length. With
				// neither, fileSize stays -1 and the download fails below before any file is
				// opened.
				if (0 == fileSize || -1 == fileSize) {
					if (!TextUtils.isEmpty(mVersionModel.getFileLength())) {
						fileSize = Integer.parseInt(mVersionModel.getFileLength());
					} else {
						if (0 == fileSize || -1 == fileSize) {
							fileSize = -1;
						}
					}

				}
				L.i("下载fileSize是" + conn.getContentLength());

				int downSize = 0;
				if (fileSize <= 0) {
					// 下载文件长度获取失败
					downloadFail();
					return;
				} else {
					L.i("下载fileSize是正常:" + fileSize);
					// 开始下载
					fos = new FileOutputStream(downAPKFile);
					bis = new BufferedInputStream(conn.getInputStream());
					byte[] buffer = new byte[1024];
					int length;
					// read returns -1 at end of stream, which ends the loop. Each chunk of up to
					// 1024 bytes posts one progress message.
					while ((length = bis.read(buffer)) > 0) {
						fos.write(buffer, 0, length);
						downSize += length;
						Log.e("fos write", length + "");
						downloading(new DownloadProgress(fileSize, downSize));
					}
					// A stream that ends before fileSize bytes is a failed download, not a finished one.
					if (downSize < fileSize) {
						downloadFail();
						return;
					}
				}
				// Reached only when at least fileSize bytes were written.
				downloadFinish();
			} catch (Exception e) {
				e.printStackTrace();
				downloadFail();
			} finally {
				try {
					if (conn != null) {
						conn.disconnect();
					}
					if (fos != null) {
						fos.flush();
						fos.close();
					}
					if (bis != null)
						bis.close();
				} catch (Exception ex) {

				}
			}
		}

		/**
		 * Sends the path as a string, and the handler rebuilds the File from it for installApk.
		 */
		public void downloadFinish() {
			Message msg = handler.obtainMessage();
			msg.what = DOWNLOAD_FINISH;
			msg.obj = downAPKFile.getAbsolutePath();
			Log.e("down file", downAPKFile.getAbsolutePath());
			handler.sendMessage(msg);
		}

		/**
		 * Each call posts a new DownloadProgress object, so queued messages do not share one
		 * progress value.
		 */
		public void downloading(DownloadProgress downloadProgress) {
			Message msg = handler.obtainMessage();
			msg.what = DOWNLOADING;
			msg.obj = downloadProgress;
			handler.sendMessage(msg);
		}

		/**
		 * Carries no object, since the handler only cancels the notification and shows a toast.
		 */
		public void downloadFail() {
			Message msg = handler.obtainMessage();
			msg.what = DOWNLOAD_FAIL;
			handler.sendMessage(msg);
		}
	}

	/**
	 * Optional listener; every use is null-checked, so passing null only drops state reports.
	 */
	UploadState uploadState;

	/**
	 * setState(1) runs on the thread calling downloadApp, while 2 and 3 arrive from the handler.
	 */
	public interface UploadState {
		public void setState(int state);
	}
}
