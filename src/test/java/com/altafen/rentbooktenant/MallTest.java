/*
 * Robolectric tests of the points mall, run against the in-process test server. Each test adds a
 * tenant row with a chosen points balance through tenant(), logs it in, and opens the mall. The
 * mall is reached either as main tab 2 or through the renting-services row that starts
 * ShoppingMallActivity. Both routes share the goods helpers, which expect exactly three goods. The
 * tests check what the screen shows and also what changed in the server's users and exchanges
 * tables.
 */
package com.altafen.rentbooktenant;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.altafen.rentbooktenant.ui.activity.ExchangeRecordActivity;
import com.altafen.rentbooktenant.ui.activity.IntegralRuleActivity;
import com.altafen.rentbooktenant.ui.activity.MainActivity;
import com.altafen.rentbooktenant.ui.activity.ShoppingMallActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Points mall: browse and exchange goods, exchange records, points rules.
 */
public class MallTest extends AppTestBase {
    /**
     * Counter shared by every call to tenant() in the test run. It is incremented before
     * formatting, so the first tenant gets the suffix 0001 and each later tenant gets a different
     * phone.
     */
    private static int users;

    /** A fresh tenant (password 123456) with the given points. */
    static String tenant(int score) {
        // Copies the demo user's fields into a fresh map, so changing id, phone, nickname and
        // score leaves the demo row as it was. The new row keeps the demo user's other fields,
        // which is why the tests log it in with DEMO_PSW.
        JSONObject u = new JSONObject(new java.util.HashMap<>(server.user(DEMO_PHONE)));
        String phone = "1391113" + String.format("%04d", ++users);
        u.put("id", "m" + phone);
        u.put("phone", phone);
        u.put("nickname", "积分" + users);
        // Score is kept as a string, the form the tests read back with getString; tenant(500)
        // stores "500".
        u.put("score", String.valueOf(score));
        server.table("users").add(u);
        return phone;
    }

    /** The mall tab's root view, with the goods loaded. */
    static View mallTab(MainActivity main) {
        // The wait for exactly three goods means that exchange() indexes 0 and 1 refer to loaded
        // rows rather than an empty adapter.
        RepairTest.tab(main, 2);
        View root = main.findViewById(R.id.content_layout);
        waitUntil(() -> goods(root).getData().size() == 3);
        return root;
    }

    static BaseQuickAdapter goods(View root) {
        return (BaseQuickAdapter) ((RecyclerView) root.findViewById(R.id.recyclerview)).getAdapter();
    }

    /** Taps 兑换 on the given good and confirms. */
    static void exchange(View root, int index) {
        RecyclerView rv = root.findViewById(R.id.recyclerview);
        // Under Robolectric, nothing has laid the list out yet, so it is measured and laid out at
        // 1080 by 4000 pixels. This is done so that view holders are bound for the rows the next
        // line looks up.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        // Adapter positions are one ahead of the goods index because the adapter puts one row
        // before the goods. Good 0 is therefore found at position 1.
        rv.findViewHolderForAdapterPosition(index + 1).itemView.findViewById(R.id.tv_shopping_mall_exchange).performClick();
        RepairTest.confirm();
    }

    static String score(View root) {
        return ((TextView) root.findViewById(R.id.tv_shopping_mall_user_integral)).getText().toString();
    }

    @Test
    public void exchangeGoodInMallTab() {
        // The tenant starts with 500 points. After exchanging good 0, both the label and the
        // server score read 400. So that good costs 100 points (500 − 100 = 400).
        String phone = tenant(500);
        View root = mallTab(login(phone, DEMO_PSW));
        assertTrue(texts(root).contains("积分商城"));
        assertTrue(texts(root).contains(server.user(phone).getString("nickname")));
        assertEquals("积分：500", score(root));
        // The carousel's ViewPager is the first child of the icv_home_page container. Its adapter
        // appears only once the banners load, so the wait checks for null before counting pages.
        ViewPager carousel = (ViewPager) ((ViewGroup) root.findViewById(R.id.icv_home_page)).getChildAt(0);
        waitUntil(() -> carousel.getAdapter() != null && carousel.getAdapter().getCount() == 1);
        exchange(root, 0);
        waitUntil(() -> "积分：400".equals(score(root)));
        assertEquals("400", server.user(phone).getString("score"));
        // New exchanges are appended, so the newest record is read at index size − 1.
        assertEquals("保温杯", server.table("exchanges").getJSONObject(server.table("exchanges").size() - 1).getString("goodsName"));
    }

    @Test
    public void tooFewPointsInMallScreen() {
        String phone = tenant(200);
        MainActivity main = login(phone, DEMO_PSW);
        // Tab 1, row 1 opens the mall as its own ShoppingMallActivity. This covers the second
        // route into the same goods list.
        RepairTest.tab(main, 1);
        RepairTest.row(main, main.findViewById(R.id.content_layout), R.id.rv_renting_service, 1);
        ShoppingMallActivity mall = next(main, ShoppingMallActivity.class);
        View root = mall.getWindow().getDecorView();
        waitUntil(() -> goods(root).getData().size() == 3);
        // Good 1 costs more than the tenant's 200 points. The exchange is refused with a toast,
        // and both the server score and the label stay at 200.
        exchange(root, 1);
        waitUntil(() -> "积分不足".equals(toast()));
        assertEquals("200", server.user(phone).getString("score"));
        assertEquals("积分：200", score(root));
    }

    @Test
    public void exchangeRecordsAndCallService() {
        String phone = tenant(0);
        // The exchange record is seeded straight into the table. Its userId follows the "m" +
        // phone id that tenant() gives the user, so the records screen lists it for this tenant.
        server.table("exchanges").add(new JSONObject().fluentPut("id", "x" + phone).fluentPut("userId", "m" + phone)
                .fluentPut("goodsName", "充电宝").fluentPut("goodsScore", "300").fluentPut("goodsImg", "").fluentPut("createDate", "2025-05-01 10:00:00"));
        View root = mallTab(login(phone, DEMO_PSW));
        MainActivity main = (MainActivity) root.getContext();
        root.findViewById(R.id.ll_shopping_mall_record).performClick();
        ExchangeRecordActivity rec = next(main, ExchangeRecordActivity.class);
        waitUntil(() -> texts(rec.getWindow().getDecorView()).contains("充电宝"));
        assertTrue(texts(rec.getWindow().getDecorView()).contains("300积分"));
        // no CALL_PHONE yet: asked first; refused gives a message, granted calls the hotline
        click(rec, R.id.viewTitleRight);
        // Robolectric records a runtime permission request as a started activity with this action.
        // This shows the call was not placed before permission was asked.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(rec).getNextStartedActivity().getAction());
        // Calling onRequestPermissionsResult by hand stands in for the user's answer to the
        // permission dialog.
        rec.onRequestPermissionsResult(200, new String[]{Manifest.permission.CALL_PHONE}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("授权已取消", toast());
        // The permission is granted in the shadow application first. This way any permission check
        // the activity makes while placing the call also passes.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        rec.onRequestPermissionsResult(200, new String[]{Manifest.permission.CALL_PHONE}, new int[]{PackageManager.PERMISSION_GRANTED});
        Intent call = shadowOf(rec).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:4000123456", call.getDataString());
    }

    @Test
    public void pointsRules() {
        View root = mallTab(login(tenant(0), DEMO_PSW));
        RepairTest.sleep(900);
        root.findViewById(R.id.ll_shopping_mall_rule).performClick();
        IntegralRuleActivity rule = next((MainActivity) root.getContext(), IntegralRuleActivity.class);
        WebView wv = rule.findViewById(R.id.wv_integral);
        // The rules page is loaded as HTML data through loadDataWithBaseURL rather than by URL, so
        // the shadow's last data load is what gets inspected.
        waitUntil(() -> shadowOf(wv).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(wv).getLastLoadDataWithBaseURL().data.contains("每100元得1积分"));
    }
}
