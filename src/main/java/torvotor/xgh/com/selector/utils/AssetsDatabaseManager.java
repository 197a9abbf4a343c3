package torvotor.xgh.com.selector.utils;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * Gives access to databases shipped in assets: each is copied once into the app's databases
 * folder, then opened and kept open.
 */
public class AssetsDatabaseManager {
	private static final String TAG = "AssetsDatabase";
	private static AssetsDatabaseManager mInstance;

	private final Context context;
	private final Map<String, SQLiteDatabase> databases = new HashMap<>();

	private AssetsDatabaseManager(Context context) {
		this.context = context.getApplicationContext();
	}

	public static void initManager(Context context) {
		if (mInstance == null) {
			mInstance = new AssetsDatabaseManager(context);
		}
	}

	/**
	 * Null until initManager has run.
	 */
	public static AssetsDatabaseManager getManager() {
		return mInstance;
	}

	/**
	 * The open database of that asset name, or null when it cannot be copied.
	 */
	public synchronized SQLiteDatabase getDatabase(String name) {
		SQLiteDatabase db = databases.get(name);
		if (db != null && db.isOpen()) {
			return db;
		}
		File file = context.getDatabasePath(name);
		if (!file.exists()) {
			try {
				copyAsset(name, file);
			} catch (IOException e) {
				Log.e(TAG, "copy " + name + " fail", e);
				file.delete();
				return null;
			}
		}
		db = SQLiteDatabase.openDatabase(file.getPath(), null,
				SQLiteDatabase.OPEN_READWRITE | SQLiteDatabase.NO_LOCALIZED_COLLATORS);
		databases.put(name, db);
		return db;
	}

	private void copyAsset(String name, File target) throws IOException {
		target.getParentFile().mkdirs();
		InputStream in = context.getAssets().open(name);
		OutputStream out = new FileOutputStream(target);
		try {
			byte[] buf = new byte[8192];
			int n;
			while ((n = in.read(buf)) != -1) {
				out.write(buf, 0, n);
			}
		} finally {
			out.close();
			in.close();
		}
	}
}
