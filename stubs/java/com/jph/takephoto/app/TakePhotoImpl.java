// Replacement for the TakePhoto library (com.jph.takephoto), written from its callers.
package com.jph.takephoto.app;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;

import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.model.TakePhotoOptions;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * TakePhoto through Android's own pickers: ACTION_PICK for the gallery, ACTION_GET_CONTENT for
 * documents and multiple pictures, ACTION_IMAGE_CAPTURE for the camera. The crop is a centre crop
 * to the asked size or ratio; compression scales to maxPixel and lowers the JPEG quality until
 * the file fits maxSize. New files go to the cache folder.
 */
public class TakePhotoImpl implements TakePhoto {
    private static final int PICK_FROM_GALLERY = 1001;
    private static final int PICK_FROM_DOCUMENTS = 1002;
    private static final int PICK_MULTIPLE = 1003;
    private static final int PICK_FROM_CAPTURE = 1004;

    private final Activity activity;
    private final Fragment fragment;
    private final TakeResultListener listener;
    private CropOptions cropOptions;
    private Uri outPutUri;
    private CompressConfig compressConfig;
    private TakePhotoOptions takePhotoOptions;
    private int limit = 1;
    private int fileCount;

    public TakePhotoImpl(Activity activity, TakeResultListener listener) {
        this.activity = activity;
        this.fragment = null;
        this.listener = listener;
    }

    public TakePhotoImpl(Fragment fragment, TakeResultListener listener) {
        this.activity = null;
        this.fragment = fragment;
        this.listener = listener;
    }

    @Override
    public void onPickMultiple(int limit) {
        onPickMultipleWithCrop(limit, null);
    }

    @Override
    public void onPickMultipleWithCrop(int limit, CropOptions options) {
        prepare(null, options, limit);
        Intent intent = documentsIntent();
        // The library picks several pictures in its own album screen, capped at limit. Here the
        // system picker gets this extra and may ignore it, and any items past limit are dropped in
        // onActivityResult.
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        start(intent, PICK_MULTIPLE);
    }

    @Override
    public void onPickFromDocuments() {
        onPickFromDocumentsWithCrop(null, null);
    }

    @Override
    public void onPickFromDocumentsWithCrop(Uri outPutUri, CropOptions options) {
        prepare(outPutUri, options, 1);
        start(documentsIntent(), PICK_FROM_DOCUMENTS);
    }

    @Override
    public void onPickFromGallery() {
        onPickFromGalleryWithCrop(null, null);
    }

    @Override
    public void onPickFromGalleryWithCrop(Uri outPutUri, CropOptions options) {
        prepare(outPutUri, options, 1);
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        start(intent, PICK_FROM_GALLERY);
    }

    @Override
    public void onPickFromCapture(Uri outPutUri) {
        onPickFromCaptureWithCrop(outPutUri, null);
    }

    @Override
    public void onPickFromCaptureWithCrop(Uri outPutUri, CropOptions options) {
        prepare(outPutUri, options, 1);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outPutUri);
        // Given here, so starting it does not turn the file uri into a media-store one.
        intent.setClipData(ClipData.newRawUri("", outPutUri));
        start(intent, PICK_FROM_CAPTURE);
    }

    @Override
    public void setTakePhotoOptions(TakePhotoOptions options) {
        // Only saved and restored, so withOwnGallery and correctImage change nothing here. In the
        // library they switch to its own album and correct the rotation of taken photos.
        takePhotoOptions = options;
    }

    /**
     * Compression runs at once when the picture arrives, so no progress dialog is shown.
     */
    @Override
    public void onEnableCompress(CompressConfig config, boolean showCompressDialog) {
        // showCompressDialog is ignored, unlike the library, where true shows a progress dialog
        // while it compresses.
        compressConfig = config;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            cropOptions = (CropOptions) savedInstanceState.getSerializable("cropOptions");
            outPutUri = savedInstanceState.getParcelable("outPutUri");
            compressConfig = (CompressConfig) savedInstanceState.getSerializable("compressConfig");
            takePhotoOptions = (TakePhotoOptions) savedInstanceState.getSerializable("takePhotoOptions");
            limit = savedInstanceState.getInt("limit", 1);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putSerializable("cropOptions", cropOptions);
        outState.putParcelable("outPutUri", outPutUri);
        outState.putSerializable("compressConfig", compressConfig);
        outState.putSerializable("takePhotoOptions", takePhotoOptions);
        outState.putInt("limit", limit);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode < PICK_FROM_GALLERY || requestCode > PICK_FROM_CAPTURE) {
            return;
        }
        if (resultCode != Activity.RESULT_OK) {
            listener.takeCancel();
            return;
        }
        List<Uri> uris = new ArrayList<>();
        if (requestCode == PICK_FROM_CAPTURE) {
            uris.add(outPutUri);
        } else if (data != null) {
            ClipData clip = data.getClipData();
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount() && i < limit; i++) {
                    uris.add(clip.getItemAt(i).getUri());
                }
            } else if (data.getData() != null) {
                uris.add(data.getData());
            }
        }
        ArrayList<TImage> images = new ArrayList<>();
        try {
            for (int i = 0; i < uris.size(); i++) {
                images.add(handle(uris.get(i), i == 0 ? outPutUri : null, requestCode == PICK_FROM_CAPTURE));
            }
        } catch (IOException | RuntimeException e) {
            listener.takeFail(new TResult(images), "图片处理失败：" + e.getMessage());
            return;
        }
        if (images.isEmpty()) {
            listener.takeFail(new TResult(images), "没有获取到图片");
        } else {
            listener.takeSuccess(new TResult(images));
        }
    }

    private void prepare(Uri outPutUri, CropOptions options, int limit) {
        this.outPutUri = outPutUri;
        this.cropOptions = options;
        this.limit = limit;
    }

    private Intent documentsIntent() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        return intent;
    }

    private void start(Intent intent, int requestCode) {
        try {
            if (fragment != null) {
                fragment.startActivityForResult(intent, requestCode);
            } else {
                activity.startActivityForResult(intent, requestCode);
            }
        } catch (ActivityNotFoundException e) {
            listener.takeFail(new TResult(new ArrayList<TImage>()), "没有可用的应用");
        }
    }

    private Context context() {
        return fragment != null ? fragment.getActivity() : activity;
    }

    /**
     * Turns one source picture into a TImage: cropped into the output file (or a cache file) when
     * a crop was asked, then compressed when compression is on.
     */
    private TImage handle(Uri source, Uri output, boolean captured) throws IOException {
        String original;
        boolean ours = captured;
        if (cropOptions != null) {
            Bitmap bitmap = decode(source);
            File out = output != null && "file".equals(output.getScheme()) && !captured
                    ? new File(output.getPath()) : newCacheFile("crop");
            // No crop screen is opened and the centre is always taken, whereas the library lets
            // the user move the crop frame before saving.
            writeJpeg(crop(bitmap, cropOptions), 100, out);
            original = out.getPath();
            ours = true;
        } else if ("file".equals(source.getScheme())) {
            original = source.getPath();
        } else {
            File out = newCacheFile("pick");
            copy(source, out);
            original = out.getPath();
            ours = true;
        }
        TImage image = new TImage(original);
        if (compressConfig != null) {
            // Luban configs go through this same scaling and quality loop, whereas the library
            // hands them to the Luban compressor.
            image.setCompressPath(compress(original, compressConfig));
            if (!compressConfig.isEnableReserveRaw() && ours) {
                new File(original).delete();
            }
        }
        return image;
    }

    private Bitmap decode(Uri uri) throws IOException {
        InputStream in = context().getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new IOException("无法读取 " + uri);
        }
        try {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            if (bitmap == null) {
                throw new IOException("无法解码 " + uri);
            }
            return bitmap;
        } finally {
            in.close();
        }
    }

    /**
     * Centre crop to the ratio of outputX:outputY (or aspectX:aspectY), then scaled to
     * outputX x outputY when those are given. With neither, the whole picture is kept.
     */
    static Bitmap crop(Bitmap bitmap, CropOptions options) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int ax = options.getOutputX() > 0 ? options.getOutputX() : options.getAspectX();
        int ay = options.getOutputY() > 0 ? options.getOutputY() : options.getAspectY();
        if (ax <= 0 || ay <= 0) {
            ax = w;
            ay = h;
        }
        int cw = w;
        int ch = (int) ((long) w * ay / ax);
        if (ch > h) {
            ch = h;
            cw = (int) ((long) h * ax / ay);
        }
        cw = Math.max(1, cw);
        ch = Math.max(1, ch);
        Bitmap cropped = Bitmap.createBitmap(bitmap, (w - cw) / 2, (h - ch) / 2, cw, ch);
        if (options.getOutputX() > 0 && options.getOutputY() > 0) {
            cropped = Bitmap.createScaledBitmap(cropped, options.getOutputX(), options.getOutputY(), true);
        }
        return cropped;
    }

    private String compress(String path, CompressConfig config) throws IOException {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, opts);
        int longer = Math.max(opts.outWidth, opts.outHeight);
        int sample = 1;
        while (config.getMaxPixel() > 0 && longer / (sample * 2) >= config.getMaxPixel()) {
            sample *= 2;
        }
        opts.inJustDecodeBounds = false;
        opts.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, opts);
        if (bitmap == null) {
            throw new IOException("无法解码 " + path);
        }
        longer = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (config.getMaxPixel() > 0 && longer > config.getMaxPixel()) {
            float scale = config.getMaxPixel() / (float) longer;
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                    Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        int quality = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
        while (config.getMaxSize() > 0 && bytes.size() > config.getMaxSize() && quality > 10) {
            quality -= 10;
            bytes.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
        }
        File out = newCacheFile("compress");
        OutputStream os = new FileOutputStream(out);
        try {
            bytes.writeTo(os);
        } finally {
            os.close();
        }
        return out.getPath();
    }

    private void writeJpeg(Bitmap bitmap, int quality, File out) throws IOException {
        if (out.getParentFile() != null) {
            out.getParentFile().mkdirs();
        }
        OutputStream os = new FileOutputStream(out);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, os);
        } finally {
            os.close();
        }
    }

    private void copy(Uri source, File out) throws IOException {
        InputStream in = context().getContentResolver().openInputStream(source);
        if (in == null) {
            throw new IOException("无法读取 " + source);
        }
        OutputStream os = new FileOutputStream(out);
        try {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) != -1) {
                os.write(buf, 0, n);
            }
        } finally {
            os.close();
            in.close();
        }
    }

    private File newCacheFile(String prefix) {
        File dir = new File(context().getCacheDir(), "takephoto");
        dir.mkdirs();
        return new File(dir, prefix + "_" + System.currentTimeMillis() + "_" + (fileCount++) + ".jpg");
    }
}
