package com.alderia.zyjlib.base;

import android.os.Handler;

/**
 * A page (activity or support fragment) that HTTP callbacks post their messages to.
 */
public interface PageImp {

	Handler getHandler();

}
