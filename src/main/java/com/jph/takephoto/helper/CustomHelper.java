/*
 * Builds a timestamped JPEG target under external storage, pushes compression and pick options
 * into the supplied TakePhoto, then makes one pick or capture call on it, chosen by id, limit,
 * isFile and crop. The compression and option setup runs before the switch, so even an id matching
 * neither constant still reconfigures takePhoto without starting any pick. Crop settings are built
 * only on the branches that crop.
 */
package com.jph.takephoto.helper;

import android.net.Uri;
import android.os.Environment;

import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.LubanOptions;
import com.jph.takephoto.model.TakePhotoOptions;

import java.io.File;

public class CustomHelper {
    public static final int SELECT_PICTURE = 1;
    public static final int PHOTOGRAPH = 2;


    /**
     * Fixed argument order is isFile=false, isWithOwnCrop=true, isSizeCrop=false, compress on with
     * dialog, raw kept, compress tool on, correction off, maxSize 51200 (50*1024), maxHeight 800,
     * maxWidth 800.
     */
    public void onClickSelect(int id, int limit,boolean crop,TakePhoto takePhoto) {
        onClick(id,limit,crop,false,true,false,true,true,true,true,true,false,50*1024,800,800,takePhoto);
    }

    public void onClick(int id,int limit, boolean crop, boolean isFile,boolean isWithOwnCrop,boolean isSizeCrop,
                        boolean isCompress,boolean isTakePhotoType,boolean isShowCompressDialog,boolean isRawFile,
                        boolean isCompressTool,boolean isCorrect,int maxSize,int maxHeight,int maxWidth,TakePhoto takePhoto){
        // Each call gets a new name from the current millisecond, and the temp directory is
        // created on first use so the Uri below points into an existing folder.
        File file = new File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg");
        if (!file.getParentFile().exists())file.getParentFile().mkdirs();
        Uri imageUri = Uri.fromFile(file);
        configCompress(isCompress,isShowCompressDialog,isRawFile,isCompressTool,maxSize,maxHeight,maxWidth,takePhoto);
        configTakePhotoOption(isTakePhotoType,isCorrect,takePhoto);
        switch (id) {
            case SELECT_PICTURE:
                // Multiple selection is checked first and returns, so isFile only matters when
                // limit is 1 or less.
                if (limit > 1) {
                    if (crop) {
                        takePhoto.onPickMultipleWithCrop(limit, getCropOptions(crop,isWithOwnCrop,isSizeCrop,maxHeight,maxWidth));
                    } else {
                        takePhoto.onPickMultiple(limit);
                    }
                    return;
                }

                if (isFile){
                    if (crop) {
                        takePhoto.onPickFromDocumentsWithCrop(imageUri, getCropOptions(crop,isWithOwnCrop,isSizeCrop,maxHeight,maxWidth));
                    } else {
                        takePhoto.onPickFromDocuments();
                    }
                    return;
                }

                if (crop) {
                    takePhoto.onPickFromGalleryWithCrop(imageUri, getCropOptions(crop,isWithOwnCrop,isSizeCrop,maxHeight,maxWidth));
                } else {
                    takePhoto.onPickFromGallery();
                }
                return;
            // Capture always hands over imageUri as the output target, with or without crop.
            case PHOTOGRAPH:
                if (crop) {
                    takePhoto.onPickFromCaptureWithCrop(imageUri, getCropOptions(crop,isWithOwnCrop,isSizeCrop,maxHeight,maxWidth));
                } else {
                    takePhoto.onPickFromCapture(imageUri);
                }
                return;
        }
    }

    private void configTakePhotoOption(boolean isTakePhotoType,boolean isCorrect,TakePhoto takePhoto) {
        TakePhotoOptions.Builder builder = new TakePhotoOptions.Builder();
        if(isTakePhotoType) builder.setWithOwnGallery(true);
        if(isCorrect) builder.setCorrectImage(true);
        takePhoto.setTakePhotoOptions(builder.create());
    }

    /**
     * Disabling compression passes a null config and no dialog. Otherwise either the compress tool
     * or Luban settings are built from the same size limits.
     */
    private void configCompress(boolean isCompress, boolean isShowCompressDialog,boolean isRawFile,
                                boolean isCompressTool,int maxSize,int maxHeight,int maxWidth,TakePhoto takePhoto) {
        if (!isCompress) {
            takePhoto.onEnableCompress(null, false);
            return;
        }

        CompressConfig config = null;
        if (isCompressTool) {
            config = new CompressConfig.Builder()
                    .setMaxSize(maxSize)
                    .setMaxPixel(maxWidth >= maxHeight ? maxWidth : maxHeight)
                    .enableReserveRaw(isRawFile)
                    .create();
        } else {
            LubanOptions option = new LubanOptions.Builder()
                    .setMaxHeight(maxHeight)
                    .setMaxWidth(maxWidth)
                    .setMaxSize(maxSize)
                    .create();
            config = CompressConfig.ofLuban(option);
            config.enableReserveRaw(isRawFile);

        }
        takePhoto.onEnableCompress(config, isShowCompressDialog);
    }


    /**
     * Returns null when crop is false. With isSizeCrop, width and height become an aspect ratio
     * (800x800 is 1:1); otherwise they are the exact output size.
     */
    private CropOptions getCropOptions(boolean crop,boolean isWithOwnCrop,boolean isSizeCrop,int etCropHeight,int etCropWidth) {
        if (!crop) return null;

        CropOptions.Builder builder = new CropOptions.Builder();

        if (isSizeCrop) {
            builder.setAspectX(etCropWidth).setAspectY(etCropHeight);
        } else {
            builder.setOutputX(etCropWidth).setOutputY(etCropHeight);
        }

        builder.setWithOwnCrop(isWithOwnCrop);
        return builder.create();
    }

}
