package com.altafen.rentbooktenant.ui.activity;

import android.content.Context;

import com.alderia.zyjlib.base.LibBaseApplication;

/**
 * The application (manifest android:name). LibBaseApplication sets the shared context in onCreate.
 */
public class App extends LibBaseApplication {

    public static Context getContext() {
        return context;
    }
}
