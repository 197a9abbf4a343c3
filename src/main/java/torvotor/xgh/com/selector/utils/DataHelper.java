/*
 * Reads and writes a place database with province, city and district tables, turning rows into
 * CitySelectModel lists or single ids and names. Reads start on the database returned by
 * AssetsDatabaseManager, which is initialized once per process on first construction.
 * SaveProvinceSelectModel replaces db with SqliteHelper's writable database, so every later call,
 * including the other saves, runs against that one instead. Queries that select all columns map
 * column 2 to the name and column 3 to the id. Close shuts both handles, after which the object
 * cannot be used.
 */
package torvotor.xgh.com.selector.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import torvotor.xgh.com.selector.model.CitySelectModel;

import java.util.ArrayList;

public class DataHelper {
	
	/**
	 * Both fields are opened by the constructor and released together by Close.
	 */
	private SqliteHelper dbHelper;
	private SQLiteDatabase db;
	private static String DB_NAME = "city.db";
	private static int DB_VERSION = 2;

	public DataHelper(Context context) {
		dbHelper = new SqliteHelper(context, DB_NAME, null, DB_VERSION);
		//系统数据库
		if (AssetsDatabaseManager.getManager() == null) {
			AssetsDatabaseManager.initManager(context);
		}
		AssetsDatabaseManager mg = AssetsDatabaseManager.getManager();
		db = mg.getDatabase(DB_NAME);
	}

	public void Close(){
		db.close();
		dbHelper.close();
	}

	public ArrayList<CitySelectModel> GetProvinceList(){
		ArrayList<CitySelectModel> cityList = new ArrayList<CitySelectModel>();
		// Rows come out highest id first because of the "id DESC" ordering.
		Cursor cursor = db.query("province", null, null, null, null, null, "id DESC");
		cursor.moveToFirst();
		// The loop also stops at the first row whose column 1 is null, so later rows are dropped;
		// an empty table gives an empty list.
		while (!cursor.isAfterLast() && (cursor.getString(1) != null)) {
			CitySelectModel cityModel = new CitySelectModel();
			cityModel.setName(cursor.getString(2));
			cityModel.setId(cursor.getString(3));
			cityList.add(cityModel);
			cursor.moveToNext();
			System.out.println("GetProvinceList="+cityModel.toString());
		}
		cursor.close();
		return cityList;
	}
	
	public ArrayList<CitySelectModel> GetCityList(){
		ArrayList<CitySelectModel> cityList = new ArrayList<CitySelectModel>();
		Cursor cursor = db.query("city", null, null, null, null, null, "id DESC");
		cursor.moveToFirst();
		while (!cursor.isAfterLast() && (cursor.getString(1) != null)) {
			CitySelectModel cityModel = new CitySelectModel();
			cityModel.setName(cursor.getString(2));
			cityModel.setId(cursor.getString(3));
			cityList.add(cityModel);
			cursor.moveToNext();
		}
		cursor.close();
		return cityList;
	}
	
	public ArrayList<CitySelectModel> GetDistrictList(){
		ArrayList<CitySelectModel> cityList = new ArrayList<CitySelectModel>();
		Cursor cursor = db.query("district", null, null, null, null, null, "id DESC");
		cursor.moveToFirst();
		while (!cursor.isAfterLast() && (cursor.getString(1) != null)) {
			CitySelectModel cityModel = new CitySelectModel();
			cityModel.setName(cursor.getString(2));
			cityModel.setId(cursor.getString(3));
			cityList.add(cityModel);
			cursor.moveToNext();
		}
		cursor.close();
		return cityList;
	}

	public ArrayList<CitySelectModel> HaveCitySelectModel(String provinceID){
		ArrayList<CitySelectModel> cityList = new ArrayList<CitySelectModel>();
		// Children are found through twoId, which holds the parent's id; rows come in database
		// order because no ordering is given.
		Cursor cursor = db.query("city", null, "twoId=?", new String[]{ provinceID }, null, null, null);
		cursor.moveToFirst();
		while (!cursor.isAfterLast() && (cursor.getString(1) != null)) {
			CitySelectModel cityModel = new CitySelectModel();
			cityModel.setName(cursor.getString(2));
			cityModel.setId(cursor.getString(3));
			cityList.add(cityModel);
			cursor.moveToNext();
			System.out.println("HaveCitySelectModel="+cityModel.toString());
 		}
 		cursor.close();
		return cityList;
	}
	
	public ArrayList<CitySelectModel> HaveDistrictSelectModel(String cityID){
		ArrayList<CitySelectModel> cityList = new ArrayList<CitySelectModel>();
		Cursor cursor = db.query("district", null, "twoId=?", new String[]{ cityID }, null, null, null);
		cursor.moveToFirst();
		while (!cursor.isAfterLast() && (cursor.getString(1) != null)) {
			CitySelectModel cityModel = new CitySelectModel();
			cityModel.setName(cursor.getString(2));
			cityModel.setId(cursor.getString(3));
			cityList.add(cityModel);
			cursor.moveToNext();
			
			System.out.println("HaveDistrictSelectModel="+cityModel.toString());
 		}
 		cursor.close();
		return cityList;
	}

	public Long SaveProvinceSelectModel(CitySelectModel city){
		// This swap is lasting: db now points at the helper's database for all following reads and
		// writes.
		db = dbHelper.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("province", city.getName());
		values.put("provinceId",city.getId());
		// Provinces have no parent, so twoId is stored as an empty string.
		values.put("twoId", "");
		// insert returns the new row id, or -1 if the insert fails.
		Long uid=db.insert("province", null, values);
		System.out.println("SaveCitySelectModel="+uid+" "+values.toString());
		return uid;
	}

	public Long SaveCitySelectModel(CitySelectModel city,String towId){
		ContentValues values = new ContentValues();
		values.put("city", city.getName());
		values.put("cityId",city.getId());
		values.put("twoId", towId);
		// Unlike the province save, this writes to whatever db currently refers to.
		Long uid=db.insert("city", null, values);
		System.out.println("SaveCitySelectModel="+uid);
		return uid;
	}

	
	public Long SaveDistrictSelectModel(CitySelectModel city,String towId){
		ContentValues values = new ContentValues();
		values.put("district", city.getName());
		values.put("districtId",city.getId());
		values.put("twoId", towId);
		Long uid=db.insert("district", null, values);
		System.out.println("SaveDistrictSelectModel="+uid);
		return uid;
	}
	
	public int DelCitySelectModel(String districtId){
		// Despite the name this removes district rows matching districtId; the result is the
		// number of rows deleted.
		int count = db.delete("district", "districtId=?", new String[]{ districtId });
		Log.e("DelCitySelectModel",count+"");
		return count;
	}

	public String getProvinceId(String cityName) {
		// Names shorter than 3 characters return null. Longer names are cut to their first 2
		// characters and matched as a prefix: "Abcd" searches "Ab%".
		if (!TextUtils.isEmpty(cityName) && cityName.length() >= 3) {
			cityName = cityName.substring(0, 2);
			Cursor cursor = db.rawQuery("select * from province where province like ?", new String[]{cityName + "%"});
			String resultId = null;
			cursor.moveToFirst();
			try {
				int columnIndex = 3;
				// With no match the cursor has no row, so getString throws; the catch closes the
				// cursor and null is returned.
				resultId = cursor.getString(columnIndex);
				cursor.close();
			} catch (Exception e) {
				e.printStackTrace();
				cursor.close();
			}
			return resultId;
		} else {
			return null;
		}
	}

	public String getCityId(String cityName) {
		if (!TextUtils.isEmpty(cityName) && cityName.length() >= 3) {
			cityName = cityName.substring(0, 2);
			Cursor cursor = db.rawQuery("select * from city where city like ?", new String[]{cityName + "%"});
			String resultId = null;
			cursor.moveToFirst();
			try {
				int columnIndex = 3;
				resultId = cursor.getString(columnIndex);
				cursor.close();
			} catch (Exception e) {
				e.printStackTrace();
				cursor.close();
			}
			return resultId;
		} else {
			return null;
		}
	}

	public String getDistrictId(String cityName) {
		if (!TextUtils.isEmpty(cityName) && cityName.length() >= 3) {
			// Districts match on a 3-character prefix instead of 2: "Abcd" searches "Abc%".
			cityName = cityName.substring(0, 3);
			Cursor cursor = db.rawQuery("select * from district where district like ?", new String[]{cityName + "%"});
			String resultId = null;
			cursor.moveToFirst();
			try {
				int columnIndex = 3;
				resultId = cursor.getString(columnIndex);
				cursor.close();
			} catch (Exception e) {
				e.printStackTrace();
				cursor.close();
			}
			return resultId;
		} else {
			return null;
		}
	}

	/**
	 * Returns "" for an empty id, and also when no row matches, since the exception from reading
	 * the empty cursor is swallowed and the initial value stays.
	 */
	public String getProvinceName(String provinceId){
		if(!TextUtils.isEmpty(provinceId) ) {
			Cursor cursor = db.rawQuery("select province from province where provinceId=?",new String[]{provinceId});
			String province = "";
			try {
				cursor.moveToFirst();
				int columnIndex = 0;
				province = cursor.getString(columnIndex);
				if (TextUtils.isEmpty(provinceId)) {
					province = "";
				}
			} catch (Exception e){

			}
			cursor.close();
			return province;
		}else {
			return "";
		}
	}

	public String getCityName(String cityId){
		if (!TextUtils.isEmpty(cityId)) {
			Cursor cursor = db.rawQuery("select city from city where cityId=?", new String[]{cityId});
			cursor.moveToFirst();
			String city = "";
			try {
				int columnIndex = 0;
				city = cursor.getString(columnIndex);
				if (TextUtils.isEmpty(cityId)) {
					city = "";
				}
			} catch (Exception e) {
			}
			// Closed after the try so the cursor is released whether or not the read threw.
			cursor.close();
			return city;
		}else {
			return "";
		}
	}

	public String getDistrictName(String districtId){
		if (!TextUtils.isEmpty(districtId)){
			Cursor cursor = db.rawQuery("select district from district where districtId=?", new String[]{districtId});
			cursor.moveToFirst();
			String district = "";
			try {
				int columnIndex = 0;
				district = cursor.getString(columnIndex);
				if (TextUtils.isEmpty(districtId)) {
					district = "";
				}
			} catch (Exception e) {
			}
			cursor.close();
			return district;
		}else {
			return "";
		}
	}

}
