package com.altafen.rentbooktenant.ui.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.alderia.zyjlib.utils.L;
import com.altafen.rentbooktenant.common.Contants;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Makes smaller JPEG copies of picked pictures for upload.
 */
public class ImageFactory {
    /**
     * Longer side of a copy, in px.
     */
    private static final int MAX_PIXEL = 1280;
    private static final int QUALITY = 80;

    /**
     * Writes a compressed copy of each picture into Contants.IMG_SELECT_PATH and returns the new
     * paths in the same order. A picture that cannot be read keeps its own path. Runs off the main
     * thread.
     */
    public static List<String> getImgFile(ArrayList<String> paths) {
        List<String> result = new ArrayList<>();
        File dir = new File(Contants.IMG_SELECT_PATH);
        dir.mkdirs();
        for (int i = 0; i < paths.size(); i++) {
            String path = paths.get(i);
            try {
                File out = new File(dir, System.currentTimeMillis() + "_" + i + ".jpg");
                compress(path, out);
                result.add(out.getPath());
            } catch (IOException e) {
                L.e("compress fail " + path + " " + e.getMessage());
                result.add(path);
            }
        }
        return result;
    }

    private static void compress(String path, File out) throws IOException {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, opts);
        int longer = Math.max(opts.outWidth, opts.outHeight);
        int sample = 1;
        while (longer / (sample * 2) >= MAX_PIXEL) {
            sample *= 2;
        }
        opts.inJustDecodeBounds = false;
        opts.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, opts);
        if (bitmap == null) {
            throw new IOException("cannot decode");
        }
        FileOutputStream os = new FileOutputStream(out);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, os);
        } finally {
            os.close();
        }
    }
}
