/*
 * Serializable pair of total and downloaded sizes; getPercent converts them into a whole
 * percentage.
 */
package com.altafen.rentbooktenant.ui.VersionControl;

import java.io.Serializable;

public class DownloadProgress implements Serializable {

    private int fileSize;

    private int downSize;

    public DownloadProgress(int fileSize, int downSize) {
        this.fileSize = fileSize;
        this.downSize = downSize;
    }

    public int getFileSize() {
        return fileSize;
    }

    public void setFileSize(int fileSize) {
        this.fileSize = fileSize;
    }

    public int getDownSize() {
        return downSize;
    }

    public void setDownSize(int downSize) {
        this.downSize = downSize;
    }


    public int getPercent() {
        // Double division is truncated to an int: 512 of 1024 gives 50, while a zero fileSize
        // gives 100 for any positive downSize and 0 when both sizes are zero.
        int temp = (int) (((double)downSize / (double)fileSize) * 100);

        if (temp > 100) {
            temp = 100;
        }

        if (temp < 0) {
            temp = 0;
        }

        return temp;
    }
}
