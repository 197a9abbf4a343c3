package com.altafen.rentbooktenant;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.altafen.rentbooktenant.ui.activity.AddEvaluateActivity;
import com.altafen.rentbooktenant.ui.activity.CustomerServiceActivity;
import com.altafen.rentbooktenant.ui.activity.FeedbackActivity;
import com.altafen.rentbooktenant.ui.activity.LifeServiceActivity;
import com.altafen.rentbooktenant.ui.activity.MainActivity;
import com.altafen.rentbooktenant.ui.activity.MyRentalAdministrationActivity;
import com.altafen.rentbooktenant.ui.activity.PaymentSlipActivity;
import com.altafen.rentbooktenant.ui.activity.RentingManagementActivity;
import com.altafen.rentbooktenant.ui.activity.RepairServiceActivity;
import com.altafen.rentbooktenant.ui.activity.ScoreActivity;
import com.altafen.rentbooktenant.ui.activity.ShoppingMallActivity;
import com.altafen.rentbooktenant.ui.activity.GuaranteeMessageActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 12: the renting services tab, my rentals, move out, evaluating the landlord, ratings, customer service. */
public class RentingTest extends AppTestBase {
    private static final List<String> TABLES = Arrays.asList("leases", "comments", "feedbacks");
    private final Map<String, String> saved = new HashMap<>();

    /** The demo tenant's leases and comments are shared: each test puts them back as they were. */
    @Before
    public void save() {
        for (String t : TABLES) saved.put(t, server.table(t).toJSONString());
    }

    @After
    public void restore() {
        for (String t : TABLES) {
            server.table(t).clear();
            server.table(t).addAll(JSON.parseArray(saved.get(t)));
        }
    }

    /** Finds the view showing the text and taps it (its clickable ancestor, or its list row). */
    private static void tap(View root, String text) {
        View v = find(root, text);
        assertNotNull("no " + text + " in " + texts(root), v);
        while (!v.hasOnClickListeners() && !(v.getParent() instanceof AdapterView)) v = (View) v.getParent();
        if (v.getParent() instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) v.getParent();
            int pos = list.getPositionForView(v);
            list.performItemClick(v, pos, list.getItemIdAtPosition(pos));
        } else {
            v.performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
        pass(1000);
    }

    private static View find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    private static View root(Activity a) {
        return a.getWindow().getDecorView();
    }

    private static void waitText(Activity a, String text) {
        waitUntil(() -> texts(root(a)).contains(text));
    }

    /** Confirms the latest question dialog and returns the texts of the tip shown after the server's answer. */
    private static void confirm() {
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_recommended_yes).performClick();
    }

    private static List<String> dialogTexts() {
        return texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    private static JSONObject lease(String id) {
        for (Object o : server.table("leases")) if (id.equals(((JSONObject) o).getString("id"))) return (JSONObject) o;
        return null;
    }

    /** Logs the demo tenant in and opens the 租房服务 tab. */
    private static MainActivity serviceTab() {
        MainActivity main = login(DEMO_PHONE, DEMO_PSW);
        tap(main.findViewById(R.id.tl_1), "租房服务");
        return main;
    }

    /** 租房服务 -> 租房管理 -> the given row of the menu. */
    private static <T extends Activity> T menuRow(String row, Class<T> screen) {
        MainActivity main = serviceTab();
        tap(root(main), "租房管理");
        MyRentalAdministrationActivity menu = next(main, MyRentalAdministrationActivity.class);
        tap(root(menu), row);
        return next(menu, screen);
    }

    private static void page(Activity a, String tab) {
        tap(a.findViewById(R.id.tabLayout), tab);
    }

    @Test
    public void tabOpensCarouselTilesMenuRowsAndLifeServices() {
        MainActivity main = serviceTab();
        View cycle = main.findViewById(R.id.icv_home_page);
        waitUntil(() -> ((ViewPager) ((ViewGroup) cycle).getChildAt(0)).getAdapter().getCount() == 2);
        String[] tiles = {"报修服务", "积分商城", "租房管理", "我的客服", "生活服务", "退租"};
        Class<?>[] screens = {RepairServiceActivity.class, ShoppingMallActivity.class, MyRentalAdministrationActivity.class,
                CustomerServiceActivity.class, LifeServiceActivity.class, RentingManagementActivity.class};
        for (int i = 0; i < tiles.length; i++) {
            tap(root(main), tiles[i]);
            next(main, screens[i].asSubclass(Activity.class));
        }
        tap(root(main), "租房管理");
        MyRentalAdministrationActivity menu = next(main, MyRentalAdministrationActivity.class);
        String[] rows = {"我的租房", "缴费单", "评分星级", "报修信息"};
        Class<?>[] rowScreens = {RentingManagementActivity.class, PaymentSlipActivity.class, ScoreActivity.class, GuaranteeMessageActivity.class};
        for (int i = 0; i < rows.length; i++) {
            tap(root(menu), rows[i]);
            next(menu, rowScreens[i].asSubclass(Activity.class));
        }
        tap(root(main), "生活服务");
        assertTrue(texts(root(next(main, LifeServiceActivity.class))).containsAll(Arrays.asList("招聘", "学历", "外卖", "家政")));
    }

    @Test
    public void myRentalsShowsTheThreeListsFromTheServer() {
        RentingManagementActivity rentals = menuRow("我的租房", RentingManagementActivity.class);
        waitText(rentals, "退租");
        assertTrue(texts(root(rentals)).contains("房东：李房东"));
        page(rentals, "待评价");
        waitText(rentals, "去评价");
        page(rentals, "已退租");
        waitText(rentals, "删除");
        assertFalse(texts(root(rentals)).contains("去评价") && texts(root(rentals)).contains("退租"));
    }

    @Test
    public void applyLeaveTurnsTheLeaseLeavingAtOnce() {
        MainActivity main = serviceTab();
        tap(root(main), "退租");
        RentingManagementActivity rentals = next(main, RentingManagementActivity.class);
        waitText(rentals, "退租");
        tap(root(rentals), "退租");
        confirm();
        waitUntil(() -> dialogTexts().contains("申请退租成功"));
        waitText(rentals, "退租中");
        assertEquals("0", lease("1").getString("status"));
    }

    @Test
    public void leaseToEvaluateCanBeDeleted() {
        RentingManagementActivity rentals = menuRow("我的租房", RentingManagementActivity.class);
        page(rentals, "待评价");
        waitText(rentals, "去评价");
        tap(root(rentals), "删除");
        confirm();
        waitUntil(() -> !texts(root(rentals)).contains("去评价"));
        assertEquals("1", lease("2").getString("tenantDeleted"));
    }

    @Test
    public void evaluatingTheLandlordLeavesToEvaluateAndShowsInRatings() {
        RentingManagementActivity rentals = menuRow("我的租房", RentingManagementActivity.class);
        page(rentals, "待评价");
        waitText(rentals, "去评价");
        tap(root(rentals), "去评价");
        AddEvaluateActivity add = next(rentals, AddEvaluateActivity.class);
        ((RatingBar) add.findViewById(R.id.rb_add_evaluate)).setRating(4);
        type(add, R.id.et_add_evaluate, "房东很好，修东西很快");
        click(add, R.id.viewTitleRight);
        waitUntil(() -> dialogTexts().contains("评论成功"));
        pass(3000);
        assertTrue(add.isFinishing());
        assertFalse(texts(root(rentals)).contains("去评价"));
        assertEquals("1", lease("2").getString("tenantComment"));
        ScoreActivity score = menuRow("评分星级", ScoreActivity.class);
        waitText(score, "房东很好，修东西很快");
        assertTrue(texts(root(score)).contains("四星评分"));
    }

    @Test
    public void evaluationNeedsTextAndStars() {
        RentingManagementActivity rentals = menuRow("我的租房", RentingManagementActivity.class);
        page(rentals, "待评价");
        waitText(rentals, "去评价");
        tap(root(rentals), "去评价");
        AddEvaluateActivity add = next(rentals, AddEvaluateActivity.class);
        ((RatingBar) add.findViewById(R.id.rb_add_evaluate)).setRating(5);
        click(add, R.id.viewTitleRight);
        assertEquals("请输入评价内容", toast());
        pass(1000);
        ((RatingBar) add.findViewById(R.id.rb_add_evaluate)).setRating(0);
        type(add, R.id.et_add_evaluate, "好");
        click(add, R.id.viewTitleRight);
        assertEquals("请选择评价星级", toast());
        assertEquals("0", lease("2").getString("tenantComment"));
    }

    @Test
    public void ratingsShowBothSidesPaged() {
        JSONArray comments = server.table("comments");
        for (int i = 0; i < 11; i++) {
            comments.add(JSON.parseObject("{\"id\":\"c" + i + "\",\"applyId\":\"2\",\"fromUserId\":\"1\",\"toUserId\":\"2\",\"level\":\"3\","
                    + "\"content\":\"评价" + i + "\",\"createDate\":\"2025-04-0" + (i % 9 + 1) + " 10:00:00\"}"));
        }
        ScoreActivity score = menuRow("评分星级", ScoreActivity.class);
        waitText(score, "评价10");
        assertTrue(texts(root(score)).contains("三星评分"));
        assertFalse(texts(root(score)).contains("评价0"));
        // Scrolling to the end asks for the next page.
        android.support.v7.widget.RecyclerView list = (android.support.v7.widget.RecyclerView)
                ((ViewGroup) find(root(score), "评价10").getParent().getParent().getParent()).findViewById(R.id.recyclerview);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        waitText(score, "评价0");
        page(score, "别人评价我");
        waitText(score, "租客爱惜房屋，按时交租。");
        assertTrue(texts(root(score)).contains("五星评分"));
    }

    @Test
    public void customerServiceShowsQqAndHotlineAndCalls() {
        MainActivity main = serviceTab();
        tap(root(main), "我的客服");
        CustomerServiceActivity service = next(main, CustomerServiceActivity.class);
        waitText(service, "800012345");
        assertTrue(texts(root(service)).contains("4000123456"));
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).denyPermissions(Manifest.permission.CALL_PHONE);
        tap(root(service), "4000123456");
        assertNull(shadowOf(service).getNextStartedActivity());
        service.onRequestPermissionsResult(200, new String[]{Manifest.permission.CALL_PHONE}, new int[]{-1});
        assertEquals("授权已取消", toast());
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        tap(root(service), "4000123456");
        Intent call = shadowOf(service).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:4000123456", call.getDataString());
    }

    @Test
    public void feedbackRefusesEmptyTextAndSendsIt() {
        MainActivity main = serviceTab();
        tap(root(main), "我的客服");
        CustomerServiceActivity service = next(main, CustomerServiceActivity.class);
        waitText(service, "意见反馈");
        tap(root(service), "意见反馈");
        FeedbackActivity feedback = next(service, FeedbackActivity.class);
        click(feedback, R.id.viewTitleRight);
        assertEquals("请输入要反馈的内容", toast());
        int before = server.table("feedbacks").size();
        pass(1000);
        type(feedback, R.id.et_feedback, "希望增加夜间客服");
        click(feedback, R.id.viewTitleRight);
        waitUntil(() -> dialogTexts().contains("反馈成功"));
        assertEquals(before + 1, server.table("feedbacks").size());
        assertEquals("希望增加夜间客服", server.table("feedbacks").getJSONObject(before).getString("content"));
        pass(3000);
        assertTrue(feedback.isFinishing());
    }
}
