/*
 * Loads images into ImageViews with Glide. For head images, it downloads the file into Glide's
 * cache on a worker thread and decodes it through CircularImgUtils, at 80 dp unless a size is
 * given. Two statics remember the last requested head URL and its cached path, so a repeat request
 * is shown straight from that path. Background results return through a Handler: as a posted
 * Runnable for the head view, and as a Message for getLocalUrl.
 */
package com.altafen.rentbooktenant.ui.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.alderia.zyjlib.utils.DensityUtils;
import com.alderia.zyjlib.utils.L;
import com.altafen.rentbooktenant.R;
import com.altafen.rentbooktenant.ui.activity.App;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

public class GlideUtil {
    /**
     * Every new URL clears loadnetworkHeadUrl, so a stored path always belongs to the URL
     * currently in networkHeadUrl.
     */
    private static String networkHeadUrl = "";
    private static String loadnetworkHeadUrl = "";

    /**
     * Glide is given the application context, so the request is not tied to any activity's
     * lifecycle.
     */
    public static void loadUrlWithImageView(ImageView imageView, String imgUrl) {
        Glide.with(App.getContext()).load(imgUrl).error(R.mipmap.icon_tupian).placeholder(R.mipmap.icon_tupian).into(imageView);
    }

    public static void loadResourceWithImageView(ImageView imageView, int resourceId) {
        Glide.with(App.getContext()).load(resourceId).error(R.mipmap.icon_tupian).placeholder(R.mipmap.icon_tupian).into(imageView);
    }

    public static void loadNetworkWithHeadView(Context mContext, ImageView imageView, Handler handler, String imgUrl) {
        // There are three cases. On the first call, the URL is recorded and downloaded. The same
        // URL with a stored path decodes from that path on this thread and skips the download. Any
        // other URL is recorded, the path is cleared, and the URL is downloaded. Requesting A
        // twice after the first load finished shows the cached file the second time; requesting A,
        // then B, then A downloads A again.
        if (TextUtils.isEmpty(networkHeadUrl)) {
            networkHeadUrl = imgUrl;
            loadnetworkHeadUrl = "";
        } else {
            if (networkHeadUrl.equals(imgUrl) && !TextUtils.isEmpty(loadnetworkHeadUrl)) {
                imageView.setImageBitmap(CircularImgUtils.getHeadBitmap(loadnetworkHeadUrl, DensityUtils.dp2px(mContext, 80), DensityUtils.dp2px(mContext, 80)));
                return;
            } else {
                networkHeadUrl = imgUrl;
                loadnetworkHeadUrl = "";
            }
        }
        loadNetworkWithHeadView(mContext, imageView, handler, imgUrl, DensityUtils.dp2px(mContext, 80), DensityUtils.dp2px(mContext, 80));
    }


    public static void loadNetworkWithHeadView(final Context mContext, final ImageView imageView, final Handler handler, final String imgUrl, final int width, final int height) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Only the bounds are decoded, so no pixel memory is used. The size read here is
                // passed to downloadOnly.
                BitmapFactory.Options newOpts = new BitmapFactory.Options();
                newOpts.inJustDecodeBounds = true;
                newOpts.inPreferredConfig = Bitmap.Config.RGB_565;
                BitmapFactory.decodeFile(imgUrl, newOpts);
                final int w = newOpts.outWidth;
                final int h = newOpts.outHeight;
                FutureTarget<File> future = Glide
                        .with(mContext)
                        .load(imgUrl)
                        .downloadOnly(w, h);
                // future.get blocks until the download ends, which is why this work runs on a new
                // thread rather than the caller's.
                try {
                    File cacheFile = future.get();
                    final String path = cacheFile.getAbsolutePath();
                    // The view update is moved to the handler's thread, which must be the UI
                    // thread because it touches imageView.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            GlideUtil.loadUrlWithHeadView(imageView, path, width, height);
                            // Recorded only after the image is shown, so a repeat request before
                            // this point downloads again, and only while this URL is the current
                            // one, so a later URL never gets this picture.
                            if (TextUtils.equals(imgUrl, networkHeadUrl)) {
                                loadnetworkHeadUrl = path;
                            }
                        }
                    });
                    L.i("数据加载成功：" + w + " " + h + " " + path);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                } catch (ExecutionException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }


    public static void loadUrlWithHeadView(Context mContext, ImageView imageView, String imagePath) {
        loadUrlWithHeadView(imageView, imagePath, DensityUtils.dp2px(mContext, 80), DensityUtils.dp2px(mContext, 80));
    }

    public static void loadUrlWithHeadView(ImageView imageView, String imagePath, int width, int hight) {
        Bitmap headBitmap = CircularImgUtils.getHeadBitmap(imagePath, width, hight);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value 100 has no effect. Passing the bytes to Glide lets
        // it apply the icon_geren placeholder and error image.
        // A file that is no picture gives no bytes, and Glide shows the error image.
        if (headBitmap != null) {
            headBitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        }
        byte[] bytes = baos.toByteArray();
        Glide.with(App.getContext()).load(bytes).error(R.mipmap.icon_geren).placeholder(R.mipmap.icon_geren).into(imageView);
    }

    /**
     * list.size is read on the caller's thread, but the list is iterated on the worker thread. The
     * caller must therefore not change the list until the message arrives.
     */
    public static void getLocalUrl(final Context mContext, final List<String> list, final int what, final Handler handler) {
        L.i("数据源：" + list.size());
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<String> localUrlList = new ArrayList<>();
                for (String imagePath : list) {
                    BitmapFactory.Options newOpts = new BitmapFactory.Options();
                    newOpts.inJustDecodeBounds = true;
                    newOpts.inPreferredConfig = Bitmap.Config.RGB_565;
                    BitmapFactory.decodeFile(imagePath, newOpts);
                    final int w = newOpts.outWidth;
                    final int h = newOpts.outHeight;
                    FutureTarget<File> future = Glide
                            .with(mContext)
                            .load(imagePath)
                            .downloadOnly(w, h);
                    // A failed item is logged and skipped, so the result can be shorter than the
                    // input and positions may no longer match.
                    try {
                        File cacheFile = future.get();
                        final String path = cacheFile.getAbsolutePath();
                        localUrlList.add(path);
                        L.i("数据加载成功：" + w + " " + h + " " + path);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    } catch (ExecutionException e) {
                        e.printStackTrace();
                    }
                }
                // With a null handler, the downloads still run but the collected paths are
                // dropped.
                if (handler != null) {
                    L.i("异步加载图片数据:" + localUrlList.size());
                    // what lets the receiver tell this result apart from its other messages; obj
                    // carries the List of cache file paths.
                    Message msg = new Message();
                    msg.what = what;
                    msg.obj = localUrlList;
                    handler.sendMessage(msg);
                }
            }
        }).start();
    }

}
