/*
 * Creates, configures and shows a ProgressDialog in one call, falling back to a default message
 * when tipsMsg is null; the caller keeps the returned dialog and dismisses it.
 */
package com.alderia.zyjlib.utils;

import android.app.ProgressDialog;
import android.content.Context;

public class DiaUts {

    public static ProgressDialog getPd(Context context, String tipsMsg, boolean isBreakAble) {
        ProgressDialog progressDlg = new ProgressDialog(context);
        if (tipsMsg != null) {
            progressDlg.setMessage(tipsMsg);
        }else {
            progressDlg.setMessage("正在请求，请稍等...");
        }
        progressDlg.setCancelable(isBreakAble);
        progressDlg.setCanceledOnTouchOutside(false);
        progressDlg.show();
        return progressDlg;
    }
}
