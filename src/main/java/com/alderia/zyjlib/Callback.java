package com.alderia.zyjlib;

/**
 * Generic one-method callback, e.g. "load the next page".
 */
public interface Callback {

	void run(Object obj);

}
