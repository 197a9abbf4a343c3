/*
 * Converts JSON text to objects of clazz with fastjson, after checking with org.json that the text
 * parses as an object (JsonO) or an array (JsonA). Null or unparsable text gives null from JsonO
 * and an empty ArrayList from JsonA.
 */
package com.alderia.zyjlib.utils;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyJsonUtils {

	public static Object JsonO(String s, Class<?> clazz) {
		Object o = null;
		if (s != null) {
			JSONObject jo = null;
			try {
				jo = new JSONObject(s);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			if (jo == null) {
				L.i("json object-->is null");
				return o;
			} else {
				o = JSON.parseObject(s, clazz);
			}
		}
		return o;
	}

	public static List JsonA(String s, Class<?> clazz) {
		List list;

		if (s == null) {
			list = new ArrayList();
		} else {
			JSONArray jos = null;
			try {
				jos = new JSONArray(s);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			if (jos == null) {
				list = new ArrayList();
			} else {
				list = JSON.parseArray(s, clazz);
			}
		}
		return list;
	}

}
