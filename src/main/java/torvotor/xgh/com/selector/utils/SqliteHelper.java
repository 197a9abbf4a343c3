package torvotor.xgh.com.selector.utils;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens the writable city database. The shipped city.db already has these tables and carries
 * version 2, so onCreate only runs for a database that does not exist yet.
 */
public class SqliteHelper extends SQLiteOpenHelper {

	public SqliteHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
		super(context, name, factory, version);
	}

	/**
	 * Each table is (id, twoId = parent id, name, own id), the column order DataHelper reads.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		for (String t : new String[]{"province", "city", "district"}) {
			db.execSQL("CREATE TABLE IF NOT EXISTS " + t + "(id INTEGER PRIMARY KEY, twoId TEXT, "
					+ t + " TEXT, " + t + "Id TEXT)");
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		onCreate(db);
	}
}
