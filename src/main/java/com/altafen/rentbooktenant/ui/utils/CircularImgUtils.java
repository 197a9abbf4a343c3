/*
 * Turns an image file into a circular bitmap. getHeadBitmap chains four steps: fileIsExists checks
 * the path, getLoacalBitmap decodes the file, scaleBitmap scales it so both sides reach the target
 * size, and getCircleImage keeps only the pixels inside a circle. Each step can also be called
 * alone. No state is shared between calls.
 */
package com.altafen.rentbooktenant.ui.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class CircularImgUtils {
    /**
     * Returns null when the path does not exist or is not an image. Otherwise it scales the image
     * to cover width x height, then clips a circle whose diameter is width.
     */
    public static Bitmap getHeadBitmap(String headBmpPath,int width,int height) {
        if (!fileIsExists(headBmpPath))
            return null;
        Bitmap bitmap = getLoacalBitmap(headBmpPath);
        if (bitmap == null)
            return null;
        bitmap = scaleBitmap(bitmap,width,height);
        bitmap = getCircleImage(bitmap,width);
        return bitmap;
    }

    /**
     * Returns false for a missing path and for any exception on the way, such as a null path,
     * which new File rejects. A directory counts as existing, because only exists() is checked.
     */
    public static boolean fileIsExists(String str_file) {
        try {
            File f = new File(str_file);
            if (!f.exists()) {
                return false;
            }

        } catch (Exception e) {
            return false;
        }

        return true;
    }

    /**
     * Returns null when BitmapFactory cannot decode the file, or when opening it throws an
     * IOException, which is printed.
     */
    public static Bitmap getLoacalBitmap(String url) {
        Bitmap bitmap = null;
        try {
            FileInputStream fis = new FileInputStream(url);
            bitmap = BitmapFactory.decodeStream(fis);
            fis.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * Uses the larger of the two scale factors so the result covers both target sides. Example:
     * 400x200 to 100x100 gives factors 0.25 and 0.5, so scale is 0.5 and the result is 200x100.
     * The int cast truncates, so a side can fall one pixel short.
     */
    public static Bitmap scaleBitmap(Bitmap source,int width,int height) {
        int oldWidth = source.getWidth();
        int oldHeight = source.getHeight();
        float widthScale = width * 1.0f / oldWidth;
        float heightScale = height * 1.0f / oldHeight;
        float scale;
        int newWidth, newHeight;
        if (widthScale > heightScale) {
            scale = widthScale;
            newWidth = (int) (oldWidth * scale);
            newHeight = (int) (oldHeight * scale);
        } else {
            scale = heightScale;
            newWidth = (int) (oldWidth * scale);
            newHeight = (int) (oldHeight * scale);
        }
        return Bitmap.createScaledBitmap(source, newWidth, newHeight, false);
    }

    /**
     * The canvas is width x min for a landscape source wider than min, otherwise min x height. A
     * circle of diameter min is drawn at its centre, and SRC_IN keeps source pixels only inside
     * it. The source is drawn from the top-left corner, not centred. Example: 200x100 with min 100
     * gives a 200x100 canvas and a radius-50 circle at (100, 50).
     */
    public static Bitmap getCircleImage(Bitmap source,int min) {
        int width = source.getWidth();
        int height = source.getHeight();
        int centerCircleX, centerCircley;
        //横向
        if (width > min && width > height) {
            centerCircleX = width;
            centerCircley = min;
        } else {
            centerCircleX = min;
            centerCircley = height;
        }

        Paint paint = new Paint();
        paint.setAntiAlias(true);

        Bitmap target = Bitmap.createBitmap(centerCircleX, centerCircley, Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(target);

        canvas.drawCircle(centerCircleX / 2, centerCircley / 2, min / 2, paint);

        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

        canvas.drawBitmap(source, 0, 0, paint);

        return target;
    }
}
