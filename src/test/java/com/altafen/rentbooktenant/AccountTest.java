package com.altafen.rentbooktenant;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.alderia.zyjlib.utils.SPUtils;
import com.altafen.rentbooktenant.common.CommonParams;
import com.altafen.rentbooktenant.common.Contants;
import com.altafen.rentbooktenant.ui.activity.ForgetPasswordActivity;
import com.altafen.rentbooktenant.ui.activity.LoginActivity;
import com.altafen.rentbooktenant.ui.activity.MainActivity;
import com.altafen.rentbooktenant.ui.activity.RegisterActivity;
import com.altafen.rentbooktenant.ui.activity.RegistrationProtocolActivity;
import com.altafen.rentbooktenant.ui.activity.SetActivity;
import com.altafen.rentbooktenant.ui.activity.WelcomeActivity;
import com.altafen.rentbooktenant.ui.utils.FastClick;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.atomic.AtomicLong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Account jobs: register, log in, forgot password, log out, stale session. */
public class AccountTest extends AppTestBase {
    /**
     * Seeds phone numbers from the clock. With nanoTime % 90000 = 12345 the start is 13900000000 +
     * 12345000 = 13912345000, so the first number handed out is 13912345001, and later ones count
     * up by one.
     */
    private static final AtomicLong PHONES = new AtomicLong(13900000000L + System.nanoTime() % 90000 * 1000);

    /**
     * incrementAndGet gives every call its own number, even when called from several threads.
     */
    private static String freshPhone() {
        return String.valueOf(PHONES.incrementAndGet());
    }

    /** Clicks after the user has waited out the app's fast-click guards (they read the wall clock). */
    private static void tap(Activity a, int id) {
        clearClickGuards();
        click(a, id);
    }

    /** Fills the code form (register or forgot password) after asking for a code of the type. */
    private static void fillCodeForm(Activity a, String phone, String type, String psw, String psw2) {
        // The phone is typed before the code is asked for, because the code goes to the number
        // this field holds, and the register screen later refuses a phone changed after the
        // request.
        type(a, R.id.et_register_phone, phone);
        click(a, R.id.btn_get_code);
        // Each round lets 100 ms pass so the countdown can start. The button shows 秒 only once the
        // request went through, and waitUntil also holds until no server call is open.
        waitUntil(() -> {
            pass(100);
            return text(a, R.id.btn_get_code).contains("秒");
        });
        type(a, R.id.et_register_code, server.lastCode(phone, type));
        type(a, R.id.et_register_password, psw);
        type(a, R.id.et_register_password_cp, psw2);
    }

    /** Clicks the 我的 tab. */
    private static void myTab(MainActivity main) {
        ((ViewGroup) ((ViewGroup) main.findViewById(R.id.tl_1)).getChildAt(0)).getChildAt(3).performClick();
        // Lets the tab switch and any delayed work it posts run.
        pass(100);
    }

    /**
     * Needs a dialog to exist, so callers wait for ShadowDialog.getLatestDialog() to be non-null
     * before reading it.
     */
    private static String dialogText() {
        return String.join(" ", texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()));
    }

    /** Registers the phone through the screens and returns the login screen it came from. */
    private static LoginActivity register(String phone, String psw) {
        LoginActivity login = launch(LoginActivity.class);
        // Registration is reached from the login screen, so that screen is there afterwards to
        // receive the new account.
        tap(login, R.id.bt_login_register);
        RegisterActivity reg = next(login, RegisterActivity.class);
        fillCodeForm(reg, phone, "1", psw, psw);
        tap(reg, R.id.bt_register_go);
        // The success dialog appears only after the server answers the registration.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        assertTrue(dialogText().contains("注册成功"));
        // Waiting the short dialog time lets the dialog's delayed work run, after which the
        // register screen must be finishing.
        pass(Contants.dialogTimeShort);
        assertTrue(reg.isFinishing());
        return login;
    }

    @Test
    public void register() {
        String phone = freshPhone();
        LoginActivity login = register(phone, "abc123");
        // the login screen is filled with the new account, which logs in
        assertEquals(phone, text(login, R.id.et_login_phone));
        assertEquals("abc123", text(login, R.id.et_login_password));
        tap(login, R.id.bt_login_go);
        waitUntil(login::isFinishing);
        // Contants.user is set only by a login the server accepted; resetApp clears it before each
        // test.
        assertEquals(phone, Contants.user.getPhone());
    }

    @Test
    public void registerCountdownAndAgreement() {
        RegisterActivity reg = launch(RegisterActivity.class);
        String phone = freshPhone();
        type(reg, R.id.et_register_phone, phone);
        // A plain click rather than fillCodeForm, because this test reads the countdown itself
        // instead of entering a code.
        click(reg, R.id.btn_get_code);
        Button code = reg.findViewById(R.id.btn_get_code);
        waitUntil(() -> {
            pass(100);
            return code.getText().toString().contains("秒");
        });
        // The first reading after the request is the 59-second mark, and the button stays
        // unclickable while it counts.
        assertEquals("59秒后重新获取", code.getText().toString());
        assertFalse(code.isClickable());
        // Passing a full minute on the looper runs every tick, so the button is back to its idle
        // text and can be tapped again.
        pass(60000);
        assertEquals("获取验证码", code.getText().toString());
        assertTrue(code.isClickable());
        tap(reg, R.id.tv_register_tip);
        RegistrationProtocolActivity p = next(reg, RegistrationProtocolActivity.class);
        assertTrue(String.join("", texts(p.getWindow().getDecorView())).contains("用户注册协议"));
    }

    @Test
    public void registerRejectsBadInput() {
        RegisterActivity reg = launch(RegisterActivity.class);
        // Seven digits fail the check on the screen, so the toast is there right after the click,
        // with no server call.
        type(reg, R.id.et_register_phone, "1390000");
        click(reg, R.id.btn_get_code);
        assertEquals("手机号格式不正确", toast());
        // a phone already registered gets no code
        type(reg, R.id.et_register_phone, DEMO_PHONE);
        click(reg, R.id.btn_get_code);
        // This refusal comes from the server, hence the wait instead of a direct assertion.
        waitUntil(() -> "该手机号已注册".equals(toast()));
        // mismatched passwords
        String phone = freshPhone();
        fillCodeForm(reg, phone, "1", "abc123", "abc124");
        tap(reg, R.id.bt_register_go);
        assertEquals("两次输入的密码不一致", toast());
        // wrong code
        type(reg, R.id.et_register_password_cp, "abc123");
        // Picks a code sure to differ from the one sent: 111111 if the real code happens to be
        // 000000, else 000000.
        type(reg, R.id.et_register_code, "000000".equals(server.lastCode(phone, "1")) ? "111111" : "000000");
        tap(reg, R.id.bt_register_go);
        waitUntil(() -> "验证码错误".equals(toast()));
        // A refused code must leave no account on the server.
        assertNull(server.user(phone));
        // the phone must stay the one the code went to
        type(reg, R.id.et_register_phone, freshPhone());
        tap(reg, R.id.bt_register_go);
        assertEquals("手机号已更改，请重新获取验证码", toast());
    }

    @Test
    public void logIn() {
        MainActivity main = login(DEMO_PHONE, DEMO_PSW);
        assertEquals(DEMO_PHONE, Contants.user.getPhone());
        assertTrue(Contants.isLogin(main));
        // A successful login stores the password in shared preferences, and the next login screen
        // reads it back to fill its fields.
        assertEquals(DEMO_PSW, SPUtils.get(main, CommonParams.SP_psw, ""));
        // the next login screen is filled from what was remembered
        LoginActivity again = launch(LoginActivity.class);
        assertEquals(DEMO_PHONE, text(again, R.id.et_login_phone));
        assertEquals(DEMO_PSW, text(again, R.id.et_login_password));
    }

    @Test
    public void logInRejectsBadInput() {
        LoginActivity login = launch(LoginActivity.class);
        // Each row is phone, password and expected toast. All four are refused before any server
        // call, so the toast is compared right after the tap.
        String[][] cases = {{"", DEMO_PSW, "请输入手机号"}, {"1380000000", DEMO_PSW, "手机号格式不正确"},
                {DEMO_PHONE, "", "请输入密码"}, {DEMO_PHONE, "12345", "密码须为6-16位字母或数字"}};
        for (String[] c : cases) {
            type(login, R.id.et_login_phone, c[0]);
            type(login, R.id.et_login_password, c[1]);
            tap(login, R.id.bt_login_go);
            assertEquals(c[2], toast());
        }
        // A well-formed but wrong password reaches the server, whose refusal must keep the login
        // screen open and leave no user set.
        type(login, R.id.et_login_password, "654321");
        tap(login, R.id.bt_login_go);
        waitUntil(() -> "密码错误".equals(toast()));
        assertFalse(login.isFinishing());
        assertNull(Contants.user);
    }

    @Test
    public void forgotPassword() {
        String phone = freshPhone();
        // Registering first gives a known account and returns the login screen that the reset is
        // started from.
        LoginActivity login = register(phone, "old123");
        tap(login, R.id.tv_forget_password);
        ForgetPasswordActivity forget = next(login, ForgetPasswordActivity.class);
        fillCodeForm(forget, phone, "2", "new123", "new123");
        tap(forget, R.id.bt_register_go);
        // Checks for the dialog before reading its text, since dialogText needs one to exist.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && dialogText().contains("修改密码成功"));
        pass(Contants.dialogTimeShort);
        assertTrue(forget.isFinishing());
        // the remembered password of that phone is cleared
        assertEquals("", text(login, R.id.et_login_password));
        // The old password must now be refused by the server and the new one accepted.
        type(login, R.id.et_login_password, "old123");
        tap(login, R.id.bt_login_go);
        waitUntil(() -> "密码错误".equals(toast()));
        type(login, R.id.et_login_password, "new123");
        tap(login, R.id.bt_login_go);
        waitUntil(login::isFinishing);
        assertEquals(phone, Contants.user.getPhone());
    }

    @Test
    public void logOut() {
        MainActivity main = login(DEMO_PHONE, DEMO_PSW);
        myTab(main);
        ListView rows = main.findViewById(R.id.lv_my);
        // Row 6 of the 我的 list opens the settings screen; getView builds a row view to hand to
        // performItemClick.
        rows.performItemClick(rows.getAdapter().getView(6, null, rows), 6, 6);
        SetActivity set = next(main, SetActivity.class);
        tap(set, R.id.bt_logout);
        waitUntil(set::isFinishing);
        assertTrue(main.isFinishing());
        assertFalse(Contants.isLogin(set));
        // Logging out clears the account's session token on the server as well as the local login.
        assertEquals("", server.user(DEMO_PHONE).getString("tokenName"));
        next(set, LoginActivity.class);
        // the next start goes to login
        SPUtils.put(set, CommonParams.SP_IS_FIRST, false);
        clearClickGuards();
        WelcomeActivity welcome = launch(WelcomeActivity.class);
        pass(2000);
        next(welcome, LoginActivity.class);
    }

    @Test
    public void staleSessionLogsOut() {
        MainActivity main = login(DEMO_PHONE, DEMO_PSW);
        // another device logs in with this account
        server.user(DEMO_PHONE).put("tokenName", "other-device");
        clearClickGuards();
        myTab(main);
        // Opening 我的 must then end the main screen, clear the local login and send the user to the
        // login screen.
        waitUntil(main::isFinishing);
        assertFalse(Contants.isLogin(main));
        next(main, LoginActivity.class);
    }
}
