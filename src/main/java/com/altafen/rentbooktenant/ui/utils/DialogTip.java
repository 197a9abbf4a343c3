/*
 * Shows modal prompts built on Dialog with the dialogTheme style. Each method inflates a layout,
 * fills its texts and shows it, then wires click listeners that report to the caller's callback
 * and close the dialog. The customlTip, upgradeTip and QuitApp methods share the
 * dialog_recommended layout, where count picks which button row is visible. Only inputPayPassword,
 * customDialog and widthTip hand the shown Dialog back to the caller. Closing a dialog by an
 * outside touch or the back key calls no callback; upgradeTip blocks both. Every method creates
 * and shows views, so it must run on the UI thread.
 */
package com.altafen.rentbooktenant.ui.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alderia.zyjlib.utils.DensityUtils;
import com.alderia.zyjlib.utils.T;
import com.alderia.zyjlib.utils.ZyjUts;
import com.altafen.rentbooktenant.R;

/**
 * Builds the confirm, password, notice and upgrade dialogs. Each dialog answers the callback it
 * was opened with; the static fields only keep the one registered most recently.
 */
public class DialogTip {
    /**
     * Overwritten by customlTip, customDialog and upgradeTip. Click handlers use their own
     * argument, so an earlier dialog still on screen reports to its own caller.
     */
    public static TipCallback tipCallback;
    /**
     * Replaced by each inputPayPassword call; the confirm handler uses its own argument.
     */
    public static InputPayPassword inputPayPassword;

    /**
     * Receives true from the confirm-style buttons and false from the cancel-style buttons of
     * customlTip, customDialog and upgradeTip. It is not called when a dialog closes by an outside
     * touch or the back key.
     */
    public interface TipCallback {
        public void tipCallback(boolean isConfirmed);
    }

    /**
     * Called only with a non-empty entry that ZyjUts.checkPassWord accepted, just before the
     * password dialog is dismissed.
     */
    public interface InputPayPassword {
        public void inputPayPassword(String pw);
    }

    /**
     * 提示是取消还是确定
     *
     * @param count           数量控制layout，2表示两个,1表示一个,0表示不显示
     * @param accordingTitle  是否显示标题
     * @param tip             内容
     * @param tipCallback     回调
     */
    public static void customlTip(final Context mContext, int count, Boolean accordingTitle, String tip,
                                  final TipCallback tipCallback) {
        // The listeners below answer the parameter, so this dialog reaches its own caller.
        DialogTip.tipCallback = tipCallback;
        final Dialog dlg = new Dialog(mContext,
                R.style.dialogTheme);
        LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The layout is inflated with no parent, so the layout_ size attributes on its root view
        // are not applied.
        View window = inflater.inflate(R.layout.dialog_recommended, null);
        dlg.setContentView(window);
        dlg.show();
        // Touching outside cancels the dialog without calling tipCallback, so a caller waiting on
        // the callback hears nothing in that case.
        dlg.setCanceledOnTouchOutside(true);
        TextView tv_dialog_title = (TextView) window.findViewById(R.id.tv_dialog_title);
        TextView tv_recommended_not = (TextView) window.findViewById(R.id.tv_recommended_not);
        TextView tv_recommended_yes = (TextView) window.findViewById(R.id.tv_recommended_yes);
        TextView tv_dialog_content = (TextView) window.findViewById(R.id.tv_dialog_content);
        TextView tv_upload_one = (TextView) window.findViewById(R.id.tv_upload_one);
        LinearLayout ll_dialog_two = (LinearLayout) window.findViewById(R.id.ll_dialog_two);
        LinearLayout ll_dialog_one = (LinearLayout) window.findViewById(R.id.ll_dialog_one);
        // count picks the buttons. 0 shows only the text with no button, 1 shows a single confirm
        // button reporting true, and 2 shows a cancel button reporting false beside a confirm
        // button reporting true. Other values change no visibility and set no text.
        if (count == 0) {
            ll_dialog_two.setVisibility(View.GONE);
            ll_dialog_one.setVisibility(View.GONE);
            tv_dialog_content.setText(tip);
        } else if (count == 1) {
            ll_dialog_two.setVisibility(View.GONE);
            ll_dialog_one.setVisibility(View.VISIBLE);
            tv_dialog_content.setText(tip);
            tv_upload_one.setText("确定");
        } else if (count == 2) {
            ll_dialog_two.setVisibility(View.VISIBLE);
            ll_dialog_one.setVisibility(View.GONE);
            tv_recommended_not.setText("取消");
            tv_recommended_yes.setText("确定");
            tv_dialog_content.setText(tip);
        }
        // accordingTitle is unboxed here, so passing null throws NullPointerException.
        if (accordingTitle) {
            tv_dialog_title.setVisibility(View.VISIBLE);
        } else {
            tv_dialog_title.setVisibility(View.GONE);
        }
        // All three listeners are set whatever count is; a row hidden with GONE cannot be clicked,
        // so only the visible buttons ever fire.
        tv_upload_one.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (tipCallback != null) {
                    tipCallback.tipCallback(true);
                }
                dlg.cancel();
            }
        });
        tv_recommended_not.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (tipCallback != null) {
                    tipCallback.tipCallback(false);
                }
                dlg.cancel();
            }
        });
        tv_recommended_yes.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tipCallback != null) {
                    tipCallback.tipCallback(true);
                }
                dlg.cancel();
            }
        });
    }

    /**
     * Returns the dialog already showing, so the caller can dismiss it; the entered password
     * reaches the caller only through mInputPassword.
     */
    public static Dialog inputPayPassword(final Context mContext, final InputPayPassword mInputPassword) {
        inputPayPassword = mInputPassword;
        final Dialog dlg = new Dialog(mContext,
                R.style.dialogTheme);
        LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.dialog_input_pay_password, null);

        // Zeroing the decor view's padding lets the inflated content reach the edges of the dialog
        // window.
        Window window = dlg.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dlg.getWindow().getAttributes();
        lp.width = DensityUtils.dp2px(mContext, 320);
        lp.height = DensityUtils.dp2px(mContext, 200);

        dlg.setContentView(view);
        dlg.show();
        dlg.setCanceledOnTouchOutside(true);
        final EditText et_input_pay_password = (EditText) view.findViewById(R.id.et_input_pay_password);
        TextView tv_recommended_not = (TextView) view.findViewById(R.id.tv_recommended_not);
        TextView tv_recommended_yes = (TextView) view.findViewById(R.id.tv_recommended_yes);
        FiltersUtils.noInputSpaces(et_input_pay_password);
        // Cancel closes the dialog without calling mInputPassword.
        tv_recommended_not.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                dlg.dismiss();
            }
        });
        tv_recommended_yes.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no callback, confirm closes the dialog without checking the entry at all.
                if (mInputPassword != null) {
                    // An empty entry shows a toast and returns early, leaving the dialog open for
                    // another try. The same happens when checkPassWord rejects the text.
                    if (TextUtils.isEmpty(et_input_pay_password.getText().toString())) {
                        T.showShort(mContext, "请输入交易密码");
                        return;
                    }
                    if (!ZyjUts.checkPassWord(et_input_pay_password.getText().toString(), mContext)) {
                        return;
                    }
                    mInputPassword.inputPayPassword(et_input_pay_password.getText().toString());
                }
                dlg.dismiss();
            }
        });

        return dlg;
    }

    /**
     * title1 labels tv_go, which reports true, and title2 labels tv_cancel, which reports false.
     * The dialog is returned already showing, and an outside touch closes it without any callback.
     */
    public static Dialog customDialog(Context context, String bindingTitle, String bindingContent, String title1, String title2, final TipCallback mTipCallback) {
        tipCallback = mTipCallback;
        final Dialog dlg = new Dialog(context,
                R.style.dialogTheme);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.dialog_binding_mobile, null);
        Window window = dlg.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        dlg.setContentView(view);
        dlg.show();
        dlg.setCanceledOnTouchOutside(true);
        final TextView tv_tip = (TextView) view.findViewById(R.id.tv_tip);
        TextView tv_content = (TextView) view.findViewById(R.id.tv_content);
        TextView tv_go = (TextView) view.findViewById(R.id.tv_go);
        TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        LinearLayout layout = (LinearLayout) view.findViewById(R.id.ll_black_tip_background);
        // An empty bindingTitle hides the title view. An empty content or button label keeps
        // whatever text the layout defines for that view.
        if (TextUtils.isEmpty(bindingTitle)) {
            tv_tip.setVisibility(View.GONE);
        } else {
            tv_tip.setVisibility(View.VISIBLE);
            tv_tip.setText(bindingTitle);
        }
        if (!TextUtils.isEmpty(bindingContent)) {
            tv_content.setText(bindingContent);
        }
        if (!TextUtils.isEmpty(title2)) {
            tv_cancel.setText(title2);
        }
        if (!TextUtils.isEmpty(title1)) {
            tv_go.setText(title1);
        }
        tv_go.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mTipCallback != null) {
                    mTipCallback.tipCallback(true);
                }
                dlg.dismiss();
            }
        });

        tv_cancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mTipCallback != null) {
                    mTipCallback.tipCallback(false);
                }
                dlg.dismiss();
            }
        });
        return dlg;
    }

    /**
     * Shows a text-only box with no buttons. It closes by an outside touch or the back key, or
     * through the returned Dialog.
     */
    public static Dialog widthTip(Activity activity, String blackTip) {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        // The box size comes from the screen width: its width is width * 0.773 and its height is
        // width * 0.275. On a 1080 px wide screen that gives 834 x 297 px after truncation to int.
        int hight = (int) (width * 0.275);
        final Dialog dlg = new Dialog(activity,
                R.style.dialogTheme);
        LayoutInflater inflater = (LayoutInflater) activity
                .getSystemService(activity.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.dialog_black_background, null);

        Window window = dlg.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams lp = dlg.getWindow().getAttributes();
        // The window takes the full display width and height. These attributes are applied before
        // setContentView and show, so the dialog window spans the whole screen around the box.
        lp.width = dm.widthPixels;
        lp.height = dm.heightPixels;
        lp.x = 0;
        dlg.getWindow().setAttributes(lp);
        dlg.setContentView(view);
        dlg.show();
        dlg.setCanceledOnTouchOutside(true);
        TextView tv_black_tip = (TextView) view.findViewById(R.id.tv_black_tip);
        LinearLayout ll_black_tip_background = (LinearLayout) view.findViewById(R.id.ll_black_tip_background);
        // This replaces the box's layout params with the computed size, overriding whatever the
        // layout declared.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) (width * 0.773), hight);
        ll_black_tip_background.setLayoutParams(params);
        tv_black_tip.setText(blackTip);
        return dlg;
    }


    /**
     * Uses the same layout and count rules as customlTip, but only its buttons can close it. With
     * count 2, the left button reports false and the right reports true.
     */
    public static void upgradeTip(Context mContext, int count, Boolean accordingTitle, String tip,
                                  final TipCallback tipCallback) {
        DialogTip.tipCallback = tipCallback;
        final Dialog dlg = new Dialog(mContext,
                R.style.dialogTheme);
        LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View window = inflater.inflate(R.layout.dialog_recommended, null);
        dlg.setContentView(window);
        dlg.show();
        dlg.setCanceledOnTouchOutside(true);
        // This must follow setCanceledOnTouchOutside(true), because Dialog turns cancelable back
        // on when outside-touch cancelling is enabled. In this order, neither an outside touch nor
        // the back key cancels the dialog.
        dlg.setCancelable(false);
        // Returning true consumes every key event, the back key included, so no key reaches the
        // dialog's own handling.
        dlg.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                return true;
            }
        });
        TextView tv_dialog_title = (TextView) window.findViewById(R.id.tv_dialog_title);
        TextView tv_recommended_not = (TextView) window.findViewById(R.id.tv_recommended_not);
        TextView tv_recommended_yes = (TextView) window.findViewById(R.id.tv_recommended_yes);
        TextView tv_dialog_content = (TextView) window.findViewById(R.id.tv_dialog_content);
        TextView tv_upload_one = (TextView) window.findViewById(R.id.tv_upload_one);
        LinearLayout ll_dialog_two = (LinearLayout) window.findViewById(R.id.ll_dialog_two);
        LinearLayout ll_dialog_one = (LinearLayout) window.findViewById(R.id.ll_dialog_one);
        if (count == 0) {
            ll_dialog_two.setVisibility(View.GONE);
            ll_dialog_one.setVisibility(View.GONE);
            tv_dialog_content.setText(tip);
        } else if (count == 1) {
            ll_dialog_two.setVisibility(View.GONE);
            ll_dialog_one.setVisibility(View.VISIBLE);
            tv_dialog_content.setText(tip);
            tv_upload_one.setText("确定");
        } else if (count == 2) {
            ll_dialog_two.setVisibility(View.VISIBLE);
            ll_dialog_one.setVisibility(View.GONE);
            tv_recommended_not.setText("坚持退出");
            tv_recommended_yes.setText("立即更新");
            tv_dialog_content.setText(tip);
        }
        // As in customlTip, a null accordingTitle throws NullPointerException on unboxing.
        if (accordingTitle) {
            tv_dialog_title.setVisibility(View.VISIBLE);
        } else {
            tv_dialog_title.setVisibility(View.GONE);
        }
        tv_upload_one.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (tipCallback != null) {
                    tipCallback.tipCallback(true);
                }
                dlg.cancel();
            }
        });
        tv_recommended_not.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (tipCallback != null) {
                    tipCallback.tipCallback(false);
                }
                dlg.cancel();
            }
        });
        tv_recommended_yes.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tipCallback != null) {
                    tipCallback.tipCallback(true);
                }
                dlg.cancel();
            }
        });
    }

    /**
     * Asks before quitting, with no callback and no returned Dialog. Cancel only closes it;
     * confirm calls LogoutHelper.close(activity) and then closes it.
     */
    public static void QuitApp(final Activity activity) {
        final Dialog dlg = new Dialog(activity,
                R.style.dialogTheme);
        LayoutInflater inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View window = inflater.inflate(R.layout.dialog_recommended, null);
        dlg.setContentView(window);
        dlg.show();

        dlg.setCanceledOnTouchOutside(true);
        TextView tv_recommended_not = (TextView) window.findViewById(R.id.tv_recommended_not);
        TextView tv_recommended_yes = (TextView) window.findViewById(R.id.tv_recommended_yes);
        TextView tv_dialog_content = (TextView) window.findViewById(R.id.tv_dialog_content);
        // Only these three texts are set in code. The title and the visibility of both button rows
        // stay as the layout defines them.
        tv_recommended_not.setText("取消");
        tv_recommended_yes.setText("确定");
        tv_dialog_content.setText("确定退出?");
        tv_recommended_not.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                dlg.cancel();
            }
        });
        tv_recommended_yes.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                LogoutHelper.close(activity);
                dlg.cancel();
            }
        });
    }

}
