package io.github.obmelia.multiphotopicker.utils;

import android.content.Context;
import android.content.Intent;

import io.github.obmelia.multiphotopicker.PhotoPickerActivity;

/**
 * Intent that opens PhotoPickerActivity; its result holds "SELECTED_PHOTOS".
 */
public class PhotoPickerIntent extends Intent {

    public PhotoPickerIntent(Context packageContext) {
        super(packageContext, PhotoPickerActivity.class);
    }

    /**
     * Most photos that can be chosen.
     */
    public void setPhotoCount(int photoCount) {
        putExtra(PhotoPickerActivity.EXTRA_MAX_COUNT, photoCount);
    }

    /**
     * false: a tap on a photo returns it at once.
     */
    public void setMultiChoose(boolean multiChoose) {
        putExtra(PhotoPickerActivity.EXTRA_MULTI_CHOOSE, multiChoose);
    }

    public void setShowCamera(boolean showCamera) {
        putExtra(PhotoPickerActivity.EXTRA_SHOW_CAMERA, showCamera);
    }
}
