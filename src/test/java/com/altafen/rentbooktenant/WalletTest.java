/*
 * Tests the wallet end to end: balance, recharge, withdrawal, statement, bound payout account and
 * pay password. Each test creates its own tenant record in the server's users table with tenant,
 * and account logs that tenant in and opens MyAccountActivity. From there the test taps through
 * the screens. Assertions look at three things: the texts on screen, toasts and dialogs, and the
 * server tables that the screens wrote to. Tests change server records directly to set up later
 * branches. Client-side checks are asserted straight after the click, while checks that need a
 * server reply are polled with waitUntil.
 */
package com.altafen.rentbooktenant;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.altafen.rentbooktenant.ui.utils.sha.SHA;
import com.altafen.rentbooktenant.ui.activity.AccountRechargeActivity;
import com.altafen.rentbooktenant.ui.activity.AccountWithdrawalsActivity;
import com.altafen.rentbooktenant.ui.activity.BindAccountActivity;
import com.altafen.rentbooktenant.ui.activity.BindAccountDetailsActivity;
import com.altafen.rentbooktenant.ui.activity.BindAccountListActivity;
import com.altafen.rentbooktenant.ui.activity.BindAccountTwoActivity;
import com.altafen.rentbooktenant.ui.activity.BindAliActivity;
import com.altafen.rentbooktenant.ui.activity.BindBankCardActivity;
import com.altafen.rentbooktenant.ui.activity.EditPayPasswordActivity;
import com.altafen.rentbooktenant.ui.activity.MainActivity;
import com.altafen.rentbooktenant.ui.activity.MyAccountActivity;
import com.altafen.rentbooktenant.ui.activity.MyAccountListActivity;
import com.altafen.rentbooktenant.ui.activity.SetPayPasswordActivity;
import com.altafen.rentbooktenant.wxapi.WXPayEntryActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The wallet, from 我的 → balance → MyAccountActivity, against the server stand-in. */
public class WalletTest extends AppTestBase {
    /**
     * A counter shared by all tests in the class, so each tenant gets its own phone and id. The
     * first call makes seq 1.
     */
    private static int seq;

    /** A fresh tenant (login password 123456) with the given balance, pay password ("" none) and bound bank card. */
    private static String tenant(String amount, String payPsw, boolean bound) {
        // The counter is padded to six digits, so seq 7 gives "13910000007".
        String phone = String.format("13910%06d", ++seq);
        // The record starts from the demo user's record, so fields that are not overwritten carry
        // over, such as the login password that account() uses with DEMO_PSW.
        JSONObject u = (JSONObject) server.user(DEMO_PHONE).clone();
        u.put("id", "wallet-" + seq);
        u.put("phone", phone);
        u.put("amount", amount);
        // The pay password is stored as its SHA.encryptToSHA hash, the same form later tests
        // compare against. An empty value means no pay password is set, which makes withdrawal ask
        // the user to set one.
        u.put("passwordPay", payPsw.isEmpty() ? "" : SHA.encryptToSHA(payPsw));
        // A bindType of "2" is the bank-card binding, as bindBankCardThenSeeIt asserts after
        // binding a card, and an empty value means no account is bound.
        u.put("bindType", bound ? "2" : "");
        u.put("moneyNo", bound ? "6222000011112222" : "");
        u.put("trueName", bound ? "测试" : "");
        u.put("bankName", bound ? "招商银行" : "");
        u.put("tokenName", "");
        // The record must be in the users table before account() logs in with this phone.
        server.table("users").add(u);
        return phone;
    }

    /** Logs in and goes 我的 tab → balance: the account screen. */
    private static MyAccountActivity account(String phone) {
        // Granted up front, so the main screen's permission request queues no screen before ours.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        MainActivity main = login(phone, DEMO_PSW);
        ((ViewGroup) ((ViewGroup) main.findViewById(R.id.tl_1)).getChildAt(0)).getChildAt(3).performClick();
        pass(1000);
        click(main, R.id.ll_my_balance);
        return next(main, MyAccountActivity.class);
    }

    /** Asks for an SMS code and waits until the screen has its answer (the countdown runs). */
    private static void smsCode(Activity a, int button) {
        click(a, button);
        // The code button is disabled while its countdown runs, so once it stops being clickable
        // the request has been answered. The condition advances time by 1000 on each check.
        waitUntil(() -> {
            pass(1000);
            return !a.findViewById(button).isClickable();
        });
    }

    private static String money(MyAccountActivity a) {
        return ((TextView) a.findViewById(R.id.tv_my_account_money)).getText().toString();
    }

    /**
     * Returns an empty list when there is no dialog or the latest one has been dismissed, so
     * contains() checks inside waitUntil stay false instead of failing.
     */
    private static List<String> dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d == null || !d.isShowing() ? java.util.Collections.<String>emptyList() : texts(d.getWindow().getDecorView());
    }

    private static void clickText(View root, String text) {
        View v = tapTarget(root, text);
        // The searched text is the failure message, so a missing label names itself.
        assertNotNull(text, v);
        v.performClick();
        pass(100);
    }

    /**
     * A depth-first search for the first TextView whose text matches exactly. A label that is not
     * clickable itself gives back its parent, since the row around it usually takes the click. A
     * match with no View parent is returned as is.
     */
    private static View tapTarget(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v.isClickable() || !(v.getParent() instanceof View) ? v : (View) v.getParent();
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = tapTarget(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    private static void typeKeys(EditText e, String keys) {
        // Characters are appended one at a time, so the field's input rules apply to each
        // keystroke as typing would. moneyInputKeepsDigitsAndTwoDecimals depends on this.
        for (char c : keys.toCharArray()) e.getText().append(String.valueOf(c));
    }

    @Test
    public void balanceShownFromMyTabAndRefreshed() {
        String phone = tenant("321.50", "", false);
        MyAccountActivity a = account(phone);
        assertEquals("321.50", money(a));
        // The server balance is changed behind the screen, and only the broadcast below makes the
        // screen show the new value.
        server.user(phone).put("amount", "400.00");
        android.support.v4.content.LocalBroadcastManager.getInstance(a).sendBroadcast(new android.content.Intent("upload_my_account"));
        waitUntil(() -> "400.00".equals(money(a)));
    }

    @Test
    public void alipayRechargeStaysUnpaid() {
        String phone = tenant("100.00", "", false);
        MyAccountActivity a = account(phone);
        click(a, R.id.tv_my_account_recharge);
        AccountRechargeActivity r = next(a, AccountRechargeActivity.class);
        typeKeys((EditText) r.findViewById(R.id.et_account_money), "50");
        click(r, R.id.bt_account_next);
        // The Alipay path ends in a failure dialog. The order row is still written, with amount
        // "50.00" and status "0", and neither the balance nor the screen changes.
        waitUntil(() -> dialog().contains("支付失败"));
        assertFalse(r.isFinishing());
        JSONObject order = (JSONObject) server.table("recharges").get(server.table("recharges").size() - 1);
        assertEquals("50.00", order.getString("amount"));
        assertEquals("0", order.getString("status"));
        assertEquals("100.00", server.user(phone).getString("amount"));
        assertEquals("100.00", money(a));
    }

    @Test
    public void wechatRechargeShowsResultAndStaysUnpaid() {
        String phone = tenant("100.00", "", false);
        MyAccountActivity a = account(phone);
        click(a, R.id.tv_my_account_recharge);
        AccountRechargeActivity r = next(a, AccountRechargeActivity.class);
        click(r, R.id.ll_account_type);
        // The payment-type dialog offers the channels. Choosing WeChat must update tv_account_type
        // before the amount is entered.
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "微信支付");
        assertEquals("微信支付", ((TextView) r.findViewById(R.id.tv_account_type)).getText().toString());
        typeKeys((EditText) r.findViewById(R.id.et_account_money), "20.5");
        click(r, R.id.bt_account_next);
        waitUntil(() -> shadowOf(r).peekNextStartedActivity() != null);
        JSONObject order = (JSONObject) server.table("recharges").get(server.table("recharges").size() - 1);
        // Joining channel, amount and status lets one assertion cover all three. The typed "20.5"
        // is expected to be stored as "20.50".
        assertEquals("wx/20.50/0", order.getString("channel") + "/" + order.getString("amount") + "/" + order.getString("status"));
        WXPayEntryActivity w = next(r, WXPayEntryActivity.class);
        assertTrue(dialog().contains("支付失败"));
        // After the failure dialog, the WeChat result screen is expected to close itself once time
        // has passed, while the recharge screen stays open.
        pass(3000);
        assertTrue(w.isFinishing());
        assertFalse(r.isFinishing());
        assertEquals("100.00", server.user(phone).getString("amount"));
    }

    @Test
    public void moneyInputKeepsDigitsAndTwoDecimals() {
        MyAccountActivity a = account(tenant("0.00", "", false));
        click(a, R.id.tv_my_account_recharge);
        AccountRechargeActivity r = next(a, AccountRechargeActivity.class);
        EditText e = (EditText) r.findViewById(R.id.et_account_money);
        // The filter is expected to drop the leading dot, the letter, the second dot and any third
        // decimal, so ".a12.3.45" becomes "12.34".
        typeKeys(e, ".a12.3.45");
        assertEquals("12.34", e.getText().toString());
        e.setText("");
        click(r, R.id.bt_account_next);
        assertEquals("请输入要充值的金额", toast());
    }

    @Test
    public void withdrawShowsInBalanceAndStatement() {
        String phone = tenant("100.00", "123456", true);
        MyAccountActivity a = account(phone);
        click(a, R.id.tv_my_account_reflect);
        AccountWithdrawalsActivity w = next(a, AccountWithdrawalsActivity.class);
        typeKeys((EditText) w.findViewById(R.id.et_account_money), "30");
        type(w, R.id.et_account_password, "123456");
        click(w, R.id.bt_account_next);
        waitUntil(() -> dialog().contains("提现申请成功，等待审核！"));
        // The balance screen is expected to refresh itself after the withdrawal: 100.00 minus 30
        // gives 70.00.
        waitUntil(() -> "70.00".equals(money(a)));
        pass(3000);
        assertTrue(w.isFinishing());
        click(a, R.id.ll_my_account_details);
        MyAccountListActivity l = next(a, MyAccountListActivity.class);
        // The statement loads asynchronously, so the test waits for the new -30.00 row before
        // checking its description.
        waitUntil(() -> texts(l.getWindow().getDecorView()).contains("-30.00"));
        assertTrue(texts(l.getWindow().getDecorView()).contains("提现至银行卡 6222000011112222"));
    }

    @Test
    public void withdrawChecks() {
        String phone = tenant("100.00", "123456", false);
        MyAccountActivity a = account(phone);
        click(a, R.id.tv_my_account_reflect);
        AccountWithdrawalsActivity w = next(a, AccountWithdrawalsActivity.class);
        EditText amount = (EditText) w.findViewById(R.id.et_account_money);
        // The first four checks are made before any request, so their toasts are asserted right
        // after the click. The rules are: amount empty, amount zero, pay password missing, and pay
        // password not 6 to 16 letters or digits ("12" fails).
        click(w, R.id.bt_account_next);
        assertEquals("请输入要提现的金额", toast());
        typeKeys(amount, "0");
        click(w, R.id.bt_account_next);
        assertEquals("要提现的金额必须大于0", toast());
        // Appending ".5" to the "0" already typed gives "0.5", which passes the amount check and
        // reaches the password checks.
        typeKeys(amount, ".5");
        click(w, R.id.bt_account_next);
        assertEquals("请输入提现密码", toast());
        type(w, R.id.et_account_password, "12");
        click(w, R.id.bt_account_next);
        assertEquals("密码须为6-16位字母或数字", toast());
        type(w, R.id.et_account_password, "123456");
        click(w, R.id.bt_account_next);
        // From here the checks need the server's reply, so they are polled. The first to fail is
        // that no payout account is bound.
        waitUntil(() -> "请先绑定收款账号".equals(toast()));
        JSONObject u = server.user(phone);
        // The account is bound directly on the server record, so the next try passes the binding
        // check and reaches the pay-password check.
        u.put("bindType", "1");
        u.put("moneyNo", "a@b.cn");
        type(w, R.id.et_account_password, "654321");
        click(w, R.id.bt_account_next);
        waitUntil(() -> "支付密码错误".equals(toast()));
        amount.setText("");
        // 100.01 is one cent above the 100.00 balance, so it fails the balance check.
        typeKeys(amount, "100.01");
        type(w, R.id.et_account_password, "123456");
        click(w, R.id.bt_account_next);
        waitUntil(() -> "账户余额不足".equals(toast()));
        // None of the rejected attempts may change the balance, and the screen stays open for
        // another try.
        assertEquals("100.00", server.user(phone).getString("amount"));
        assertFalse(w.isFinishing());
    }

    @Test
    public void statementIsPagedNewestFirst() {
        String phone = tenant("0.00", "", false);
        String id = server.user(phone).getString("id");
        // Twelve rows: even i has type "1" and shows with "+", odd i has type "-1" and shows with
        // "-". updateDate rises with i, so row 12 is the newest.
        for (int i = 1; i <= 12; i++) {
            JSONObject row = new JSONObject(true);
            row.put("id", id + "-" + i);
            row.put("userId", id);
            row.put("type", i % 2 == 0 ? "1" : "-1");
            row.put("amount", i + ".00");
            row.put("describe", "记录" + i);
            row.put("updateDate", "2024-03-" + (10 + i) + " 10:00:00");
            server.table("ledger").add(row);
        }
        MyAccountActivity a = account(phone);
        click(a, R.id.ll_my_account_details);
        MyAccountListActivity l = next(a, MyAccountListActivity.class);
        RecyclerView rv = (RecyclerView) l.findViewById(R.id.recyclerview);
        waitUntil(() -> texts(rv).contains("记录12"));
        List<String> first = texts(rv);
        // The newest row comes first, so "记录12" is the first text in the list.
        assertEquals("记录12", first.get(0));
        assertTrue(first.contains("+12.00"));
        assertTrue(first.contains("-11.00"));
        // A next page that fails is asked for again, as the footer's retry does.
        server.failNext("userApiController/getAccountInfo");
        l.onLoadMoreRequested();
        waitUntil(() -> true);
        l.onLoadMoreRequested();
        // The test waits until all twelve rows have arrived across the pages.
        waitUntil(() -> rv.getAdapter().getItemCount() >= 12);
        // RecyclerView only lays out the rows near the scroll position, so the last and oldest
        // row, 记录1, is scrolled into view before its text is searched.
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        pass(100);
        assertTrue(texts(rv).contains("记录1"));
    }

    @Test
    public void bindBankCardThenSeeIt() {
        String phone = tenant("0.00", "123456", false);
        MyAccountActivity a = account(phone);
        click(a, R.id.ll_my_account_bind);
        BindAccountActivity intro = next(a, BindAccountActivity.class);
        click(intro, R.id.bt_bind_account);
        BindBankCardActivity b = next(intro, BindBankCardActivity.class);
        click(b, R.id.tv_bind_bank_name);
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The bank list is reached through the layout: two levels up from the 确定 button, child 1
        // of that container. Row 5 is expected to be 招商银行, as the next assertion checks.
        ListView banks = (ListView) ((ViewGroup) ((ViewGroup) tapTarget(picker, "确定").getParent()).getParent()).getChildAt(1);
        banks.performItemClick(null, 5, 5);
        clickText(picker, "确定");
        assertEquals("招商银行", ((TextView) b.findViewById(R.id.tv_bind_bank_name)).getText().toString());
        type(b, R.id.et_bind_ali_account, "6222000099998888");
        type(b, R.id.et_bind_ali_true_name, "王五");
        type(b, R.id.et_bind_ali_password, "123456");
        smsCode(b, R.id.bt_bind_card_get_code);
        // The code comes from the server's record of the last code issued to this phone, so the
        // binding passes the code check.
        type(b, R.id.et_bind_ali_code, server.lastCode(phone, "3"));
        click(b, R.id.bt_bind_ali);
        waitUntil(() -> dialog().contains("绑定成功"));
        // A successful binding also closes the intro screen, so going back lands on the account
        // screen.
        assertTrue(intro.isFinishing());
        assertEquals("2", server.user(phone).getString("bindType"));
        click(a, R.id.ll_my_account_bind);
        BindAccountListActivity list = next(a, BindAccountListActivity.class);
        assertTrue(texts(list.getWindow().getDecorView()).containsAll(java.util.Arrays.asList("银行卡", "6222000099998888")));
        click(list, R.id.ll_bind_account_list);
        BindAccountDetailsActivity d = next(list, BindAccountDetailsActivity.class);
        assertTrue(texts(d.getWindow().getDecorView()).containsAll(java.util.Arrays.asList(
                "银行卡账号：6222000099998888", "真实姓名：王五", "开户银行：招商银行")));
    }

    @Test
    public void changeBoundAccountToAlipay() {
        String phone = tenant("0.00", "123456", true);
        MyAccountActivity a = account(phone);
        click(a, R.id.ll_my_account_bind);
        BindAccountListActivity list = next(a, BindAccountListActivity.class);
        click(list, R.id.viewTitleRight);
        BindAccountTwoActivity two = next(list, BindAccountTwoActivity.class);
        click(two, R.id.ll_bind_ali);
        click(two, R.id.bt_bind_account_next);
        BindAliActivity ali = next(two, BindAliActivity.class);
        type(ali, R.id.et_bind_ali_account, "wang@example.com");
        type(ali, R.id.et_bind_ali_true_name, "王五");
        type(ali, R.id.et_bind_ali_password, "123456");
        smsCode(ali, R.id.bt_bind_ali_get_code);
        type(ali, R.id.et_bind_ali_code, server.lastCode(phone, "3"));
        click(ali, R.id.bt_bind_ali);
        waitUntil(() -> dialog().contains("绑定成功"));
        assertTrue(two.isFinishing());
        // The list screen still open below the change screens must show the new Alipay account,
        // and the server's bindType becomes "1".
        assertTrue(texts(list.getWindow().getDecorView()).containsAll(java.util.Arrays.asList("支付宝", "wang@example.com")));
        assertEquals("1", server.user(phone).getString("bindType"));
    }

    @Test
    public void bindChecks() {
        String phone = tenant("0.00", "123456", false);
        MyAccountActivity a = account(phone);
        click(a, R.id.ll_my_account_bind);
        BindAccountActivity intro = next(a, BindAccountActivity.class);
        click(intro, R.id.bt_bind_account);
        BindBankCardActivity b = next(intro, BindBankCardActivity.class);
        type(b, R.id.et_bind_ali_account, "6222000099998888");
        type(b, R.id.et_bind_ali_true_name, "王五");
        click(b, R.id.bt_bind_ali);
        // The bank is checked before the code, so this toast appears even though no code has been
        // requested.
        assertEquals("请选择开户银行", toast());
        click(b, R.id.tv_bind_bank_name);
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        type(b, R.id.et_bind_ali_password, "123456");
        click(b, R.id.bt_bind_ali);
        // Submitting without first asking for a code is rejected before any request is sent.
        assertEquals("请先获取验证码", toast());
        smsCode(b, R.id.bt_bind_card_get_code);
        click(b, R.id.bt_bind_ali);
        assertEquals("请输入验证码", toast());
        // The test types a code that surely differs from the real one: "111111" when the real code
        // is "000000", and "000000" otherwise.
        type(b, R.id.et_bind_ali_code, "000000".equals(server.lastCode(phone, "3")) ? "111111" : "000000");
        click(b, R.id.bt_bind_ali);
        waitUntil(() -> "验证码错误".equals(toast()));
        type(b, R.id.et_bind_ali_password, "654321");
        click(b, R.id.bt_bind_ali);
        waitUntil(() -> "支付密码错误".equals(toast()));
        // After the code error and the pay-password error, no binding may have been stored.
        assertEquals("", server.user(phone).getString("bindType"));
    }

    @Test
    public void setPayPasswordWhenMissing() {
        String phone = tenant("0.00", "", false);
        MyAccountActivity a = account(phone);
        click(a, R.id.tv_my_account_reflect);
        // With no pay password, the withdraw button opens a dialog instead of the withdrawal
        // screen.
        assertTrue(dialog().contains("您还没有设置支付密码！"));
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "去设置");
        SetPayPasswordActivity s = next(a, SetPayPasswordActivity.class);
        type(s, R.id.et_pay_password, "abc123");
        type(s, R.id.et_pay_password_cp, "abc124");
        click(s, R.id.viewTitleRight);
        // The two passwords are compared before any request is sent, using the app's own string
        // resource for the message.
        assertEquals(s.getString(R.string.notice_input_psw_does_not_match), toast());
        type(s, R.id.et_pay_password_cp, "abc123");
        click(s, R.id.viewTitleRight);
        waitUntil(() -> dialog().contains("设置支付密码成功！"));
        assertEquals(SHA.encryptToSHA("abc123"), server.user(phone).getString("passwordPay"));
        // Once a pay password is set, the same button opens the withdrawal screen directly.
        click(a, R.id.tv_my_account_reflect);
        next(a, AccountWithdrawalsActivity.class);
    }

    @Test
    public void changePayPasswordBySmsCode() {
        String phone = tenant("0.00", "123456", false);
        MyAccountActivity a = account(phone);
        click(a, R.id.ll_my_account_bind);
        BindAccountActivity intro = next(a, BindAccountActivity.class);
        click(intro, R.id.bt_bind_account);
        BindBankCardActivity b = next(intro, BindBankCardActivity.class);
        // The pay-password change screen is reached from the bank-card form.
        click(b, R.id.bt_bind_cha_password);
        EditPayPasswordActivity e = next(b, EditPayPasswordActivity.class);
        smsCode(e, R.id.bt_edit_code);
        type(e, R.id.et_edit_code, "000000".equals(server.lastCode(phone, "3")) ? "111111" : "000000");
        type(e, R.id.et_edit_new_paw, "new888");
        type(e, R.id.et_edit_new_paw_cp, "new888");
        click(e, R.id.viewTitleRight);
        waitUntil(() -> "验证码错误".equals(toast()));
        // A wrong code is rejected first. Retyping the real code without changing the new
        // passwords then succeeds, and the new password is stored hashed.
        type(e, R.id.et_edit_code, server.lastCode(phone, "3"));
        click(e, R.id.viewTitleRight);
        waitUntil(() -> dialog().contains("修改支付密码成功！"));
        assertEquals(SHA.encryptToSHA("new888"), server.user(phone).getString("passwordPay"));
    }
}
