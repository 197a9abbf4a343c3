/*
 * Receives the result of an update check: an offered Version, or none.
 */
package com.alderia.zyjlib.common.updateapp;

public interface UpdateManagerListener {

	void onUpdateAvailable(Version version);

	void onNoUpdateAvailable();
}
