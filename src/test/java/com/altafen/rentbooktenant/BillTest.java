package com.altafen.rentbooktenant;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.altafen.rentbooktenant.ui.activity.AccountRechargeActivity;
import com.altafen.rentbooktenant.ui.activity.MainActivity;
import com.altafen.rentbooktenant.ui.activity.MyRentalAdministrationActivity;
import com.altafen.rentbooktenant.ui.activity.PaymentSlipActivity;
import com.altafen.rentbooktenant.ui.activity.PaymentSlipDetailsActivity;
import com.altafen.rentbooktenant.ui.activity.RentMessageActivity;
import com.altafen.rentbooktenant.ui.activity.SetPayPasswordActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Bills (租房服务 → 我的房租管理 → 缴费单), paying from the balance, the move-out settlement and the bill
 * messages (我的 → 消息提醒), each for a fresh tenant entered as the landlord side would.
 */
public class BillTest extends AppTestBase {
    /**
     * Stored as both the login and the pay password of each seeded tenant. The tests log these
     * tenants in with DEMO_PSW and type 123456 as the pay password against it.
     */
    private static final String SHA_123456 = "7c4a8d09ca3762af61e59520943dc26494f8941b";
    /**
     * Static, so numbers keep counting across the test instances JUnit creates, and tenant() skips
     * any number the server already has.
     */
    private static long nextPhone = 13970000000L;
    /**
     * Set by tenant() and shared with the server tables, so a payment that changes the server
     * record shows up here, as in user.get("amount").
     */
    private JSONObject user, lease;
    /**
     * Kept so a test can open 缴费单 again from the same rental screen after paying.
     */
    private MyRentalAdministrationActivity admin;

    /** Enters a tenant (password 123456, pay password 123456 unless none) with the balance, a lease on room 102 and bills "amount/status/billStatus". */
    private String tenant(String balance, boolean payPsw, String... bills) {
        String phone;
        do phone = String.valueOf(nextPhone++); while (server.user(phone) != null);
        user = new JSONObject(true).fluentPut("id", "u" + phone).fluentPut("phone", phone).fluentPut("password", SHA_123456)
                .fluentPut("userType", "2").fluentPut("nickname", "租客").fluentPut("amount", balance).fluentPut("score", "0")
                .fluentPut("passwordPay", payPsw ? SHA_123456 : "");
        lease = new JSONObject(true).fluentPut("id", "l" + phone).fluentPut("billId", "t" + phone).fluentPut("userId", user.get("id"))
                .fluentPut("roomId", "102").fluentPut("rent", "1500").fluentPut("beginRental", "2025-03-01")
                .fluentPut("endRental", "2026-02-28").fluentPut("status", "1").fluentPut("tenantComment", "0");
        server.table("users").add(user);
        server.table("leases").add(lease);
        for (int i = 0; i < bills.length; i++) {
            // Appending "/" and splitting with limit -1 keeps empty fields, so a missing
            // billStatus becomes "". For example, "300/1" gives ["300","1",""] and "-50/1/5" gives
            // ["-50","1","5",""].
            String[] b = (bills[i] + "/").split("/", -1);
            JSONArray items = new JSONArray();
            // Each bill carries one rent item for its whole amount, matching the 总计 the detail
            // screen shows.
            items.add(new JSONObject(true).fluentPut("name", "房租").fluentPut("type", "4").fluentPut("money", b[0]));
            // Ids are "b" + index + phone, the key bill(i) searches for. Dates follow the index,
            // so bill 1 runs from 2025-02-01 to 2025-02-28, and the "2025-0" prefix only fits up
            // to nine bills.
            server.table("bills").add(new JSONObject(true).fluentPut("id", "b" + i + phone).fluentPut("leaseId", lease.get("id"))
                    .fluentPut("userId", user.get("id")).fluentPut("amount", b[0]).fluentPut("status", b[1]).fluentPut("billStatus", b[2])
                    .fluentPut("isRead", "0").fluentPut("remarks", "账单" + i).fluentPut("rentStartDate", "2025-0" + (i + 1) + "-01")
                    .fluentPut("rentEndDate", "2025-0" + (i + 1) + "-28").fluentPut("itemList", items));
        }
        return phone;
    }

    /**
     * Linear scan of the server's bills; returns null when the current tenant has no bill of that
     * index.
     */
    private JSONObject bill(int i) {
        for (Object o : server.table("bills")) if (("b" + i + user.get("phone")).equals(((JSONObject) o).get("id"))) return (JSONObject) o;
        return null;
    }

    /** Taps what shows the text as a finger would: a list row through its list, else its clickable view or parent. */
    private static void tap(View root, String text) {
        // A second passes first, so screens and pages still loading can settle before the text is
        // looked up.
        pass(1000);
        View v = find(root, text);
        assertNotNull(text, v);
        while (!v.isClickable() && !(v.getParent() instanceof ListView)) v = (View) v.getParent();
        // Climbs from the text to the nearest clickable view or list row. A row is clicked through
        // its ListView with its own position and id, so the list's item listener runs as it would
        // for a finger.
        if (v.getParent() instanceof ListView) {
            ListView l = (ListView) v.getParent();
            int p = l.getPositionForView(v);
            l.performItemClick(v, p, l.getItemIdAtPosition(p));
        } else {
            v.performClick();
        }
        // Lets the work posted by the click run.
        pass(10);
    }

    private static void tap(Activity a, String text) { tap(a.getWindow().getDecorView(), text); }

    private static View dialog() { return ShadowDialog.getLatestDialog().getWindow().getDecorView(); }

    private static boolean shows(View root, String text) { return find(root, text) != null; }

    /** Logs in and opens 租房服务 → 租房管理 → 缴费单, its first page loaded. */
    private PaymentSlipActivity bills(String phone) {
        // The seeded password matches DEMO_PSW, so the shared login helper works for every seeded
        // tenant.
        MainActivity main = login(phone, DEMO_PSW);
        tap(main, "租房服务");
        tap(main, "租房管理");
        admin = next(main, MyRentalAdministrationActivity.class);
        tap(admin, "缴费单");
        PaymentSlipActivity list = next(admin, PaymentSlipActivity.class);
        // 房号 shows once the first page's rows are in, meaning the server has answered.
        waitUntil(() -> texts(list.getWindow().getDecorView()).toString().contains("房号"));
        return list;
    }

    /** From the list, opens the bill whose action shows the text and types the pay password. */
    private PaymentSlipDetailsActivity pay(PaymentSlipActivity list, String action, String psw) {
        tap(list, action);
        PaymentSlipDetailsActivity d = next(list, PaymentSlipDetailsActivity.class);
        tap(d, "去支付");
        // With no password the dialog stays open, for tests that check what it asks.
        if (psw != null) {
            ((TextView) dialog().findViewById(R.id.et_input_pay_password)).setText(psw);
            tap(dialog(), "确定");
        }
        return d;
    }

    @Test
    public void billListShowsTabsOpensBillAndDeletesPaidOne() {
        PaymentSlipActivity list = bills(tenant("0", true, "300/1", "1500/3"));
        // The rows with 删除 come from the 已完成 page, so this waits until that page has loaded too.
        waitUntil(() -> texts(list.getWindow().getDecorView()).contains("删除")); // the 已完成 page
        List<String> t = texts(list.getWindow().getDecorView());
        assertTrue(t.toString(), t.contains("未支付") && t.contains("已完成") && t.contains("去支付") && t.contains("删除"));
        assertTrue(t.toString(), t.contains("300元") && t.contains("1500元"));
        tap(list, "300元");
        PaymentSlipDetailsActivity d = next(list, PaymentSlipDetailsActivity.class);
        t = texts(d.getWindow().getDecorView());
        assertTrue(t.toString(), t.contains("房号:3-502") && t.contains("房东：李房东") && t.contains("总计：￥300") && t.contains("去支付"));
        // The list screen is still there under the detail screen, so its delete can be tapped, and
        // 确定 in the dialog sends the delete.
        tap(list, "删除");
        tap(dialog(), "确定");
        // The finished bill is index 1; the server marks it deleted and the list then drops its
        // row.
        waitUntil(() -> "1".equals(bill(1).get("deleted")));
        waitUntil(() -> !shows(list.getWindow().getDecorView(), "1500元"));
    }

    @Test
    public void payingABillMovesItToDoneAndLowersTheBalance() {
        PaymentSlipActivity list = bills(tenant("2000", true, "186.50/1"));
        PaymentSlipDetailsActivity d = pay(list, "去支付", "123456");
        waitUntil(() -> shows(dialog(), "支付成功"));
        // 2000 − 186.50 leaves 1813.50, kept on the server as a two-decimal string.
        assertEquals("1813.50", user.get("amount"));
        assertEquals("3", bill(0).get("status"));
        // Two seconds let the success dialog run its course and the detail screen finish.
        pass(2000);
        assertTrue(d.isFinishing());
        assertFalse(shows(list.getWindow().getDecorView(), "去支付"));
        // Reopening 缴费单 loads again from the server, and the paid bill now sits among the finished
        // ones with a delete action.
        tap(admin, "缴费单");
        PaymentSlipActivity again = next(admin, PaymentSlipActivity.class);
        waitUntil(() -> shows(again.getWindow().getDecorView(), "删除") && shows(again.getWindow().getDecorView(), "186.50元"));
    }

    @Test
    public void payChecksPayPasswordAndBalance() {
        PaymentSlipActivity list = bills(tenant("100.00", true, "200/1"));
        // A wrong pay password is refused with a toast. The same bill is then opened again from
        // the list.
        pay(list, "去支付", "654321");
        waitUntil(() -> "支付密码错误".equals(toast()));
        PaymentSlipDetailsActivity d = pay(list, "去支付", "123456");
        // A balance of 100.00 against a 200 bill brings the low-balance dialog, whose 确定 leads to
        // recharging. The balance and the bill's status stay as they were.
        waitUntil(() -> shows(dialog(), rentserver.RentServer.LOW_BALANCE));
        tap(dialog(), "确定");
        next(d, AccountRechargeActivity.class);
        assertEquals("100.00", user.get("amount"));
        assertEquals("1", bill(0).get("status"));
    }

    @Test
    public void payWithoutPayPasswordOffersToSetOne() {
        PaymentSlipActivity list = bills(tenant("500", false, "200/1"));
        // A null password stops at 去支付, where a tenant without a pay password is asked to set one
        // instead.
        PaymentSlipDetailsActivity d = pay(list, "去支付", null);
        assertTrue(shows(dialog(), "您还没有设置支付密码！"));
        tap(dialog(), "去设置");
        next(d, SetPayPasswordActivity.class);
    }

    /**
     * The tall-screen qualifier gives the list room for all four rows, because texts only reads
     * views that exist.
     */
    @Test
    @Config(qualifiers = "h2000dp")
    public void statusAndAmountDecideTheButton() {
        // unpaid, refund waiting for the landlord, move-out refund to confirm, finished
        PaymentSlipActivity list = bills(tenant("0", true, "0/2", "-50/1/5", "-80/1/6", "90/3"));
        waitUntil(() -> shows(list.getWindow().getDecorView(), "删除"));
        List<String> t = texts(list.getWindow().getDecorView());
        // Two rows show 待收款, one offers 确定, one 删除, and none 去支付, even though the first amount is
        // 0 and two are negative.
        assertEquals(t.toString(), 2, t.stream().filter("待收款"::equals).count());
        assertTrue(t.toString(), t.contains("确定") && t.contains("删除") && !t.contains("去支付"));
    }

    @Test
    public void moveOutSettlementDuePaysAndEndsTheLease() {
        String phone = tenant("1000", true);
        // The lease is put at status 0 before settle adds a 300.00 settlement bill for it.
        lease.put("status", "0");
        server.settle((String) lease.get("id"), "300.00");
        pay(bills(phone), "去支付", "123456");
        waitUntil(() -> shows(dialog(), "支付成功"));
        // 1000 − 300 = 700.00, and paying the settlement moves the lease to status 2.
        assertEquals("700.00", user.get("amount"));
        assertEquals("2", lease.get("status"));
    }

    @Test
    public void moveOutRefundIsConfirmedThenWaitsForTheLandlord() {
        String phone = tenant("1000", true);
        lease.put("status", "0");
        // A negative settlement is confirmed from the list and detail screens instead of paid.
        JSONObject b = server.settle((String) lease.get("id"), "-400.00");
        PaymentSlipActivity list = bills(phone);
        tap(list, "确定");
        PaymentSlipDetailsActivity d = next(list, PaymentSlipDetailsActivity.class);
        tap(d, "确定");
        assertTrue(shows(dialog(), "确认与房东办理好退租手续？"));
        tap(dialog(), "确定");
        // Confirming sets the bill to billStatus 5 on the server, after which the list shows it as
        // 待收款.
        waitUntil(() -> "5".equals(b.get("billStatus")));
        pass(2000);
        assertTrue(shows(list.getWindow().getDecorView(), "待收款"));
        // refund pays the 400 back: 1000 + 400 = 1400.00, and the lease ends at status 2.
        server.refund((String) b.get("id"));
        assertEquals("1400.00", user.get("amount"));
        assertEquals("2", lease.get("status"));
    }

    @Test
    public void billMessagesShowUnreadUntilOpened() {
        MainActivity main = login(tenant("0", true, "120/1", "130/1", "140/3"), DEMO_PSW);
        tap(main, "我的");
        // Two of the three bills have status 1, and 消息提醒 counts two.
        waitUntil(() -> shows(main.getWindow().getDecorView(), "消息提醒(2)"));
        tap(main, "消息提醒(2)");
        RentMessageActivity m = next(main, RentMessageActivity.class);
        // Bill 1 ends 2025-02-28, so seeing its date and an unread marker means the message list
        // has loaded.
        waitUntil(() -> m.findViewById(R.id.img_message_un_read) != null && shows(m.getWindow().getDecorView(), "2025-02-28"));
        View root = m.getWindow().getDecorView();
        // Bill 2, the finished one ending 2025-03-28, is not listed.
        assertNull(find(root, "2025-03-28"));
        assertEquals(2, visibleDots(root));
        // Opening a message hides its unread marker at once, and the server records the read
        // afterwards.
        tap(m, "2025-02-28");
        assertEquals(1, visibleDots(root));
        PaymentSlipDetailsActivity d = next(m, PaymentSlipDetailsActivity.class);
        assertTrue(texts(d.getWindow().getDecorView()).contains("总计：￥130"));
        waitUntil(() -> "1".equals(bill(1).get("isRead")));
    }

    /**
     * Counts shown unread markers in the tree. A hidden view hides its whole subtree, as in find.
     */
    private static int visibleDots(View v) {
        if (v.getVisibility() != View.VISIBLE) return 0;
        int n = v.getId() == R.id.img_message_un_read ? 1 : 0;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) n += visibleDots(((ViewGroup) v).getChildAt(i));
        return n;
    }
}
