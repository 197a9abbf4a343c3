package com.alderia.zyjlib.common.updateapp;

/**
 * A version offered by the server.
 */
public class Version {
	private String versionCode;

	public String getVersionCode() {
		return versionCode;
	}

	public void setVersionCode(String versionCode) {
		this.versionCode = versionCode;
	}
}
