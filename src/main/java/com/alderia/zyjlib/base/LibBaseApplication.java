package com.alderia.zyjlib.base;

import android.app.Application;
import android.content.Context;

/**
 * Keeps the application context in a static field for helpers that have no context of their own.
 */
public class LibBaseApplication extends Application {

	public static Context context;

	@Override
	public void onCreate() {
		super.onCreate();
		context = getApplicationContext();
	}

}
