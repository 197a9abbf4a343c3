/*
 * Robolectric tests of the 我的 tab and the screens it leads to: profile, settings, password change,
 * promotion, guide, coupons, the web page, and push messages. Most tests create their own tenant
 * with tenant() so they can change its server row freely, log it in, and step through screens with
 * next() or launch(). Robolectric does not start activities for real. So where a screen was
 * started for a result, the test launches it from the recorded intent and passes the result back
 * with receiveResult. Taps that follow other taps closely are preceded by clearClickGuards().
 * Changes to shared server tables or static Contants fields are undone in finally blocks.
 */
package com.altafen.rentbooktenant;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.altafen.rentbooktenant.common.Contants;
import com.altafen.rentbooktenant.ui.activity.AboutActivity;
import com.altafen.rentbooktenant.ui.activity.BeginnerGuideActivity;
import com.altafen.rentbooktenant.ui.activity.CouponActivity;
import com.altafen.rentbooktenant.ui.activity.EditPasswordActivity;
import com.altafen.rentbooktenant.ui.activity.EditPayPasswordActivity;
import com.altafen.rentbooktenant.ui.activity.EditUserDataActivity;
import com.altafen.rentbooktenant.ui.activity.ExtensionActivity;
import com.altafen.rentbooktenant.ui.activity.LoginActivity;
import com.altafen.rentbooktenant.ui.activity.MainActivity;
import com.altafen.rentbooktenant.ui.activity.MyInformationActivity;
import com.altafen.rentbooktenant.ui.activity.PushDialogActivity;
import com.altafen.rentbooktenant.ui.activity.SetActivity;
import com.altafen.rentbooktenant.ui.activity.SetPayPasswordActivity;
import com.altafen.rentbooktenant.ui.baes.WebActivity;
import com.altafen.rentbooktenant.ui.fragment.MyFragment;
import com.altafen.rentbooktenant.ui.utils.FastClick;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.xiaomi.mipush.sdk.MiPushClient;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The 我的 tab, profile, settings, about, promotion, guide, coupons, web page, push messages. */
public class MyTabTest extends AppTestBase {
    /**
     * Stored as the password field of every tenant() row. The tests log these tenants in with
     * "123456", and they compare the server's password against this value to tell whether a change
     * reached the server.
     */
    private static final String SHA_123456 = "7c4a8d09ca3762af61e59520943dc26494f8941b";
    /**
     * Static, so numbers keep rising from one test to the next rather than restarting.
     */
    private static long nextPhone = 13960000000L;

    /** Enters a fresh tenant (password 123456, no pay password) on the server and returns its phone. */
    private static String tenant() {
        String phone;
        // Advances the counter until server.user finds no row for the number, so any phone already
        // in the users table is skipped.
        do phone = String.valueOf(nextPhone++); while (server.user(phone) != null);
        // JSONObject(true) keeps insertion order. The empty passwordPay is what makes the profile
        // treat the tenant as having no pay password. The amount "0.00" and score "0" are what the
        // first test expects on the tab.
        server.table("users").add(new JSONObject(true).fluentPut("id", "u" + phone).fluentPut("phone", phone)
                .fluentPut("password", SHA_123456).fluentPut("userType", "2").fluentPut("nickname", "新租客")
                .fluentPut("wxNo", "wx1").fluentPut("sex", "1").fluentPut("amount", "0.00").fluentPut("score", "0")
                .fluentPut("passwordPay", ""));
        return phone;
    }

    /** Opens the 我的 tab and returns its fragment once the server's user is shown. */
    private static MyFragment myTab(MainActivity main) {
        ((ViewGroup) ((ViewGroup) main.findViewById(R.id.tl_1)).getChildAt(0)).getChildAt(3).performClick();
        // Lets the fragment transaction from the tab click commit before the fragment is looked up
        // in content_layout.
        pass(100);
        MyFragment f = (MyFragment) main.getSupportFragmentManager().findFragmentById(R.id.content_layout);
        // The row name is checked with startsWith because it gains an unread count suffix, such as
        // "(1)". A non-empty name shows that the server's user data has arrived.
        waitUntil(() -> rowName(main, 2).startsWith("消息提醒") && text(main, R.id.tv_my_name).length() > 0);
        return f;
    }

    private static String rowName(MainActivity main, int pos) {
        ListView rows = main.findViewById(R.id.lv_my);
        // Builds the row view from the adapter rather than reading an on-screen child. This means
        // rows outside the visible area can be read too; the row's first text is its name.
        return texts(rows.getAdapter().getView(pos, null, rows)).get(0);
    }

    /** Taps a row of the tab and opens the screen it starts. */
    private static <T extends Activity> T row(MainActivity main, int pos, Class<T> screen) {
        clearClickGuards();
        ListView rows = main.findViewById(R.id.lv_my);
        // Passes the position as both position and id, the same call a real tap on the list row
        // would make.
        rows.performItemClick(rows.getAdapter().getView(pos, null, rows), pos, pos);
        return next(main, screen);
    }

    private static SetActivity settings(MainActivity main) {
        myTab(main);
        // Row 6 is 设置 in the tab's row order.
        return row(main, 6, SetActivity.class);
    }

    private static MyInformationActivity profile(MainActivity main) {
        myTab(main);
        clearClickGuards();
        // Tapping the head area opens the profile screen.
        click(main, R.id.ll_my_head);
        return next(main, MyInformationActivity.class);
    }

    @Test
    public void tabShowsUserAndUnreadCountAndRefreshesOnReturn() {
        String phone = tenant();
        MainActivity main = login(phone, "123456");
        MyFragment tab = myTab(main);
        assertEquals("新租客", text(main, R.id.tv_my_name));
        assertEquals(phone, text(main, R.id.tv_my_phone));
        assertEquals("0.00", text(main, R.id.tv_my_balance));
        assertEquals("0", text(main, R.id.tv_my_score));
        // Expected row order. The row() calls depend on it: 3 is coupons, 4 is promotion, 5 is the
        // guide and 6 is settings.
        String[] rows = {"我的收藏", "预约看房", "消息提醒", "优惠券", "推广", "新手指南", "设置"};
        for (int i = 0; i < rows.length; i++) assertEquals(rows[i], rowName(main, i));
        // meanwhile the landlord sends a bill and the balance changes
        server.table("bills").add(new JSONObject(true).fluentPut("id", "m" + phone).fluentPut("userId", "u" + phone)
                .fluentPut("amount", "100").fluentPut("status", "0").fluentPut("billStatus", "1").fluentPut("isRead", "0"));
        server.user(phone).put("amount", "88.00");
        // Calling onResume directly makes the fragment fetch the user and unread count again, as
        // it would when the user returns to the tab.
        tab.onResume(); // back on the tab
        waitUntil(() -> "消息提醒(1)".equals(rowName(main, 2)) && "88.00".equals(text(main, R.id.tv_my_balance)));
    }

    /** Writes a picture as a camera or an album would give it. */
    private static void picture(File f, int color) throws Exception {
        // The camera's output path may point into a directory that does not exist yet.
        f.getParentFile().mkdirs();
        // A 1200 by 900 picture is larger and not square. This lets the test see the crop to a
        // square and the resize in the uploaded file.
        Bitmap b = Bitmap.createBitmap(1200, 900, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @Test
    public void avatarByCameraOrAlbumIsCroppedCompressedAndUploaded() throws Exception {
        String phone = tenant();
        MyInformationActivity info = profile(login(phone, "123456"));
        // Runs the whole pick, crop and upload flow once for the camera and once for the album.
        // Each pass reads the avatar URL first and waits for it to change.
        for (int source : new int[]{R.id.photograph, R.id.albums}) {
            String before = server.user(phone).getString("avatar");
            click(info, R.id.ll_my_head);
            // The choice between camera and album is offered in a PopupWindow, which Robolectric
            // keeps as the latest popup.
            PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            pop.getContentView().findViewById(source).performClick();
            Intent picker = shadowOf(info).getNextStartedActivityForResult().intent;
            if (source == R.id.photograph) {
                assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, picker.getAction());
                // For the camera, the app names the output file in EXTRA_OUTPUT. The test writes
                // the picture there and returns an empty result intent, because the picture is
                // already at that path.
                picture(new File(((Uri) picker.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()), 0xFFFF0000);
                shadowOf(info).receiveResult(picker, Activity.RESULT_OK, new Intent());
            } else {
                assertEquals(Intent.ACTION_PICK, picker.getAction());
                File f = new File(info.getFilesDir(), "album.png");
                picture(f, 0xFF0000FF);
                // For the album, the chosen picture comes back as the result intent's data Uri.
                shadowOf(info).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(f)));
            }
            // Objects.equals is used because the avatar may be null before the first upload.
            waitUntil(() -> !java.util.Objects.equals(before, server.user(phone).getString("avatar")));
            try (InputStream in = new URL(server.user(phone).getString("avatar")).openStream()) {
                byte[] bytes = in.readAllBytes();
                // The uploaded file must be at most 50 KB (51200 bytes). Its 800 by 800 size shows
                // that the 1200 by 900 input was cropped square and scaled.
                assertTrue(bytes.length <= 50 * 1024);
                Bitmap up = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                assertEquals(800, up.getWidth()); // cropped square
                assertEquals(800, up.getHeight());
            }
        }
    }

    @Test
    public void nicknameAndWeChatAreEditedAndSaved() {
        String phone = tenant();
        MyInformationActivity info = profile(login(phone, "123456"));
        // Each pair is the row to tap and the text view on the profile that shows its value.
        int[][] rows = {{R.id.ll_my_name, R.id.tv_my_name}, {R.id.ll_my_weixin, R.id.tv_my_weixin}};
        // For each row: the editor's title, its hint, and the value typed in.
        String[][] shown = {{"昵称", "请输入昵称", "小王"}, {"微信", "请输入微信号", "wang_wx"}};
        for (int i = 0; i < 2; i++) {
            clearClickGuards();
            click(info, rows[i][0]);
            Intent intent = shadowOf(info).getNextStartedActivityForResult().intent;
            EditUserDataActivity edit = launch(EditUserDataActivity.class, intent);
            assertEquals(shown[i][0], text(edit, R.id.textTitleMiddle));
            assertEquals(shown[i][1], ((TextView) edit.findViewById(R.id.et_edit_user_data)).getHint().toString());
            type(edit, R.id.et_edit_user_data, shown[i][2]);
            click(edit, R.id.viewTitleRight);
            waitUntil(edit::isFinishing);
            // Handing the editor's result code and intent back to the profile is what updates its
            // text. Without this, the profile would still show the old value.
            shadowOf(info).receiveResult(intent, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
            assertEquals(shown[i][2], text(info, rows[i][1]));
        }
        // Both edits must also have been saved to the server, not only shown on the profile.
        assertEquals("小王", server.user(phone).getString("nickname"));
        assertEquals("wang_wx", server.user(phone).getString("wxNo"));
    }

    @Test
    public void editedTextIsCheckedForEmptyAndLength() {
        login(tenant(), "123456");
        MyInformationActivity info = launch(MyInformationActivity.class);
        click(info, R.id.ll_my_name);
        EditUserDataActivity edit = launch(EditUserDataActivity.class, shadowOf(info).getNextStartedActivityForResult().intent);
        // Typing eight characters gives a toast and keeps the first six. The counter then reads
        // "0" because all six allowed characters are used.
        type(edit, R.id.et_edit_user_data, "一二三四五六七八");
        assertEquals("最多只能输入6个文字", toast());
        assertEquals("一二三四五六", text(edit, R.id.et_edit_user_data));
        assertEquals("0", text(edit, R.id.tv_edit_user_data));
        type(edit, R.id.et_edit_user_data, "");
        // With the text empty, saving is refused with the hint as a toast, and the editor stays
        // open.
        click(edit, R.id.viewTitleRight);
        assertEquals("请输入昵称", toast());
        assertFalse(edit.isFinishing());
    }

    @Test
    public void payPasswordRowSetsOrChangesIt() {
        String phone = tenant();
        MyInformationActivity info = profile(login(phone, "123456"));
        click(info, R.id.ll_my_pay_password);
        Dialog d = ShadowDialog.getLatestDialog();
        // With an empty pay password, tapping the row opens a dialog offering to set one; tv_go
        // leads to the set screen.
        assertTrue(texts(d.getWindow().getDecorView()).contains("您还没有设置支付密码"));
        d.findViewById(R.id.tv_go).performClick();
        next(info, SetPayPasswordActivity.class);
        // Setting the pay password on the in-memory logged-in user is enough for the next tap to
        // open the change screen instead.
        Contants.user.setPasswordPay(SHA_123456);
        clearClickGuards();
        click(info, R.id.ll_my_pay_password);
        next(info, EditPayPasswordActivity.class);
    }

    @Test
    public void settingsVersionRowShowsNewerVersion() {
        SetActivity set = settings(login(DEMO_PHONE, DEMO_PSW));
        pass(500);
        // With no newer version on the server, the dot stays hidden and tapping the row gives the
        // up-to-date toast.
        assertEquals(View.GONE, set.findViewById(R.id.img_set_version).getVisibility());
        click(set, R.id.ll_set_version);
        assertEquals("已经是最新版了", toast());
        JSONObject v = new JSONObject(true).fluentPut("types", "2").fluentPut("versionNo", "2").fluentPut("versionDesc", "新版")
                .fluentPut("linkUrl", "tenant-9.apk").fluentPut("toUpdate", "0").fluentPut("fileLength", "0");
        // The appended row makes a freshly launched settings screen show the new-version dot. The
        // row is removed in the finally block so other tests still find no update.
        server.table("versions").add(v);
        try {
            SetActivity again = launch(SetActivity.class);
            waitUntil(() -> again.findViewById(R.id.img_set_version).getVisibility() == View.VISIBLE);
        } finally {
            server.table("versions").remove(v);
        }
    }

    @Test
    public void loginPasswordIsChangedBySmsCodeThenLogsOut() {
        String phone = tenant();
        SetActivity set = settings(login(phone, "123456"));
        clearClickGuards();
        click(set, R.id.ll_set_password);
        EditPasswordActivity edit = next(set, EditPasswordActivity.class);
        assertEquals("您正在为" + phone + "修改登录密码", text(edit, R.id.tv_edit_tip));
        click(edit, R.id.bt_edit_code);
        // The send-code tap is asynchronous, so the test waits for the server to record a code for
        // this phone with kind "2" and types that code.
        waitUntil(() -> server.lastCode(phone, "2") != null);
        type(edit, R.id.et_edit_code, server.lastCode(phone, "2"));
        type(edit, R.id.et_edit_new_paw, "abc123");
        type(edit, R.id.et_edit_new_paw_cp, "abc123");
        clearClickGuards();
        click(edit, R.id.viewTitleRight);
        // The change has reached the server once the stored password no longer equals the original
        // one.
        waitUntil(() -> !SHA_123456.equals(server.user(phone).getString("password")));
        waitUntil(() -> {
            pass(100); // the success dialog shows for Contants.dialogTimeShort, then logs out
            // A null Contants.user means the app has logged out.
            return Contants.user == null;
        });
        next(edit, LoginActivity.class);
        // Logging in with the new password confirms that the server stored it.
        login(phone, "abc123");
    }

    @Test
    public void loginPasswordChangeChecksInputAndCode() {
        String phone = tenant();
        login(phone, "123456");
        EditPasswordActivity edit = launch(EditPasswordActivity.class);
        // Each case gives the code, the new password, the repeat, and the expected toast. The
        // checks run in the order code, password, repeat, match, so each case fails at exactly one
        // of them.
        String[][] cases = {{"", "abc123", "abc123", "请输入验证码"}, {"1234", "", "", "请输入密码"},
                {"1234", "abc123", "", "请再次输入密码"}, {"1234", "abc123", "abc124", "两次输入的密码不一致"}};
        for (String[] c : cases) {
            type(edit, R.id.et_edit_code, c[0]);
            type(edit, R.id.et_edit_new_paw, c[1]);
            type(edit, R.id.et_edit_new_paw_cp, c[2]);
            clearClickGuards();
            click(edit, R.id.viewTitleRight);
            assertEquals(c[3], toast());
        }
        // Once the repeat matches, the input passes the local checks and goes to the server. The
        // server rejects "1234" as a wrong code, so the password and screen are left unchanged.
        type(edit, R.id.et_edit_new_paw_cp, "abc123");
        clearClickGuards();
        click(edit, R.id.viewTitleRight);
        waitUntil(() -> "验证码错误".equals(toast()));
        assertEquals(SHA_123456, server.user(phone).getString("password"));
        assertFalse(edit.isFinishing());
    }

    @Test
    public void aboutShowsTheServersText() {
        SetActivity set = settings(login(DEMO_PHONE, DEMO_PSW));
        clearClickGuards();
        click(set, R.id.ll_set_about);
        AboutActivity about = next(set, AboutActivity.class);
        waitUntil(() -> text(about, R.id.tv_about_us).equals("租房宝是连接房东与租客的租房服务平台，提供找房、在线交租、报修和退租等服务。"));
    }

    @Test
    public void promotionShowsTextAmountAndQrCodeOfTheUrl() throws Exception {
        String phone = tenant();
        MainActivity main = login(phone, "123456");
        myTab(main);
        // a friend registered with this phone as referrer
        server.table("users").add(new JSONObject(true).fluentPut("id", "f" + phone).fluentPut("phone", "f" + phone)
                .fluentPut("userType", "2").fluentPut("refPhone", phone));
        ExtensionActivity ext = row(main, 4, ExtensionActivity.class);
        waitUntil(() -> text(ext, R.id.tv_extension_total).equals("总价：50"));
        assertTrue(text(ext, R.id.tv_extension_content).startsWith("邀请好友扫码注册"));
        // Reads the QR code ImageView's bitmap into an int array of ARGB pixels, the input
        // RGBLuminanceSource takes.
        Bitmap qr = ((BitmapDrawable) ((ImageView) ext.findViewById(R.id.img_extension_qr_code)).getDrawable()).getBitmap();
        int[] px = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(px, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        // the logo covers the middle of the code, which fails a search for it on some ports: read it as a plain code picture
        String url = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), px))),
                Collections.singletonMap(DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText();
        // The expected URL is the server base with its API path replaced by the register path plus
        // the referrer phone. For example, ".../rent/api/" becomes ".../rent/register?refPhone="
        // followed by the phone.
        assertEquals(server.baseUrl().replace("/rent/api/", "/rent/register?refPhone=") + phone, url);
    }

    @Test
    public void guideAndCouponsOpenFromTheTab() {
        MainActivity main = login(DEMO_PHONE, DEMO_PSW);
        myTab(main);
        BeginnerGuideActivity guide = row(main, 5, BeginnerGuideActivity.class);
        // The guide screen shows its page in a web view with the id wv_integral and loads it as
        // HTML data, so the shadow's last data load is checked.
        WebView wv = guide.findViewById(R.id.wv_integral);
        waitUntil(() -> shadowOf(wv).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(wv).getLastLoadDataWithBaseURL().data.contains("<h3>新手指引</h3>"));
        CouponActivity coupons = row(main, 3, CouponActivity.class);
        // The demo account has no coupons, so the coupon screen shows its failure or empty layout
        // with the no-coupons text.
        assertEquals(View.VISIBLE, coupons.findViewById(R.id.srl_fail).getVisibility());
        assertTrue(texts(coupons.getWindow().getDecorView()).contains("暂无优惠券"));
    }

    @Test
    public void webPageShowsTitleAndLoadsUrl() {
        // The register page's address is built from the server base, so the test works wherever
        // the server listens.
        String url = server.baseUrl().replace("/rent/api/", "/rent/register");
        WebActivity web = launch(WebActivity.class, new Intent().putExtra("title", "注册").putExtra("url", url));
        assertEquals("注册", text(web, R.id.textTitleMiddle));
        WebView wv = web.findViewById(R.id.webView);
        assertEquals(url, shadowOf(wv).getLastLoadedUrl());
        assertTrue(wv.getSettings().getJavaScriptEnabled());
    }

    /** Delivers to the app's receiver what the push service sends. */
    private static void push(String key, java.io.Serializable value) {
        // Hands the message object to the receiver under the extra key it reads, as the push
        // service's broadcast would.
        new MiPushMessageReceiver().onReceive(RuntimeEnvironment.getApplication(), new Intent().putExtra(key, value));
    }

    @Test
    public void pushRegistersShowsMessagesAndLogsOutWhenLoggedInElsewhere() {
        MiPushCommandMessage reg = new MiPushCommandMessage();
        reg.setCommand(MiPushClient.COMMAND_REGISTER);
        reg.setCommandArguments(Collections.singletonList("reg-123"));
        // A non-zero result code marks a failed registration, so no regId may be stored.
        reg.setResultCode(1); // failed
        push(PushMessageReceiver.KEY_COMMAND, reg);
        assertNull(Contants.mRegId);
        reg.setResultCode(0);
        try {
            push(PushMessageReceiver.KEY_COMMAND, reg);
            // After a successful command, the regId comes from the command's first argument. It is
            // cleared in the finally block so later tests start without one.
            assertEquals("reg-123", Contants.getRegId(RuntimeEnvironment.getApplication()));
        } finally {
            Contants.mRegId = null;
        }
        login(DEMO_PHONE, DEMO_PSW);
        clearClickGuards();
        MiPushMessage m = new MiPushMessage();
        m.setContent("您有一张新账单");
        push(PushMessageReceiver.KEY_MESSAGE, m);
        // A pushed message starts PushDialogActivity, which Robolectric only records. The test
        // then launches the dialog from the recorded intent.
        Intent shown = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        PushDialogActivity dialog = launch(PushDialogActivity.class, shown);
        assertEquals("您有一张新账单", text(dialog, R.id.tv_content));
        click(dialog, R.id.tv_determine);
        assertTrue(dialog.isFinishing());
        // Tapping 确定 on an ordinary message closes the dialog and leaves the user logged in.
        assertTrue(Contants.isLogin(dialog));

        m.setContent("您的账号已在其他设备登录");
        // This content logs the user out and starts two activities. The dialog is started first
        // and the login screen second, as the assertions below read them in that order.
        push(PushMessageReceiver.KEY_MESSAGE, m);
        assertFalse(Contants.isLogin(dialog));
        // the dialog shows over the login screen
        assertEquals(PushDialogActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        assertEquals(LoginActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }
}
