/*
 * Renders content as a QR code bitmap of 150 dp by 150 dp, passing QrCodeHelper the
 * android_template image as its logo. The logo is decoded from resources again on every call.
 */
package com.altafen.rentbooktenant.ui.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.lib.qrcode.QrCodeHelper;
import com.alderia.zyjlib.utils.DensityUtils;
import com.altafen.rentbooktenant.R;

public class GenerateQrCode {

    public static Bitmap Create2DCode(Context mContent, String content) {
        Bitmap logo = BitmapFactory.decodeResource(mContent.getResources(), R.mipmap.android_template);
        return QrCodeHelper.createQrCode(content, DensityUtils.dp2px(mContent, 150), DensityUtils.dp2px(mContent, 150), logo);
    }
}
