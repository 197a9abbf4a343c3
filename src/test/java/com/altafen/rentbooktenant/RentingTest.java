/*
 * Robolectric tests of the renting services tab and the screens under it, all run as the demo
 * tenant. The demo tenant's leases, comments and feedbacks are server rows shared by every test.
 * save and restore copy those three tables to JSON text before each test and refill them after it.
 * This means moving out, deleting, rating or sending feedback does not carry over to the next
 * test. Screens are driven by visible text. tap finds the view showing a text, climbs to something
 * clickable, taps it, and lets the looper and clock run. Tabbed screens are read through
 * shownPage, the one fragment that is visible and has a view.
 */
package com.altafen.rentbooktenant;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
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
import com.altafen.rentbooktenant.ui.utils.FastClick;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The renting services tab, my rentals, move out, evaluating the landlord, ratings, customer service. */
public class RentingTest extends AppTestBase {
    private static final List<String> TABLES = Arrays.asList("leases", "comments", "feedbacks");
    /**
     * JUnit makes a new instance for each test, so this map only ever holds the current test's
     * snapshot.
     */
    private final Map<String, String> saved = new HashMap<>();

    /** The demo tenant's leases and comments are shared: each test puts them back as they were. */
    @Before
    public void save() {
        // Saving as JSON text copies the rows deeply. Tests change rows in place, for example with
        // lease("1").put, and a list of the same objects would change along with them.
        for (String t : TABLES) saved.put(t, server.table(t).toJSONString());
    }

    @After
    public void restore() {
        for (String t : TABLES) {
            // Clears and refills the same array object that server.table returns, rather than
            // swapping in a new one.
            server.table(t).clear();
            server.table(t).addAll(JSON.parseArray(saved.get(t)));
        }
    }

    /** Finds the view showing the text and taps it (its clickable ancestor, or its list row). */
    private static void tap(View root, String text) {
        View v = find(root, text);
        assertNotNull("no " + text + " in " + texts(root), v);
        clearClickGuards();
        while (!v.hasOnClickListeners() && !(v.getParent() instanceof AdapterView)) v = (View) v.getParent();
        if (v.getParent() instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) v.getParent();
            int pos = list.getPositionForView(v);
            list.performItemClick(v, pos, list.getItemIdAtPosition(pos));
        } else {
            v.performClick();
        }
        // Idling runs work posted to the main thread. Passing a second then lets delayed loads and
        // screen changes finish before the caller looks for the result.
        shadowOf(Looper.getMainLooper()).idle();
        pass(1000);
    }

    private static void press(Activity a, int id) {
        // Clears the guards first, so a second tap on the same button soon after the first one
        // still counts.
        clearClickGuards();
        click(a, id);
    }

    /** The page of a tabbed screen that is shown now. */
    private static Fragment shownPage(Activity a) {
        for (Fragment f : ((FragmentActivity) a).getSupportFragmentManager().getFragments()) {
            // In a pager, only the current page has its user-visible hint set. The view check
            // leaves out pages whose view has been destroyed, and if no page matches the lookup
            // fails the test.
            if (f.getUserVisibleHint() && f.getView() != null) return f;
        }
        throw new AssertionError("no page shown");
    }

    private static View shown(Activity a) {
        return shownPage(a).getView();
    }

    /** The resource the first row's picture was made from (-1 for a loaded picture, 0 for none). */
    private static int rowPicture(Activity a) {
        android.graphics.drawable.Drawable d = ((ImageView) shown(a).findViewById(R.id.img_home_page_recommend_big)).getDrawable();
        // Telling the placeholder resource apart from a loaded picture lets a test see which one a
        // row shows.
        return d == null ? 0 : shadowOf(d).getCreatedFromResId();
    }

    private static void assertShows(View v, String... text) {
        // On failure the message lists every text found, to show what was on screen instead.
        assertTrue(texts(v).toString(), texts(v).containsAll(Arrays.asList(text)));
    }

    private static void waitShown(Activity a, String text) {
        waitUntil(() -> texts(shown(a)).contains(text));
    }

    private static void waitText(Activity a, String text) {
        waitUntil(() -> texts(root(a)).contains(text));
    }

    /** Answers 确定 in the latest question dialog. */
    private static void confirm() {
        // Clicks the yes button of the newest dialog directly, whatever screen opened it.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_recommended_yes).performClick();
    }

    private static List<String> dialogTexts() {
        return texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    private static JSONObject lease(String id) {
        // Linear search by lease id; returns null when no lease has that id.
        for (Object o : server.table("leases")) if (id.equals(((JSONObject) o).getString("id"))) return (JSONObject) o;
        return null;
    }

    /** Logs the demo tenant in and opens the 租房服务 tab. */
    private static MainActivity serviceTab() {
        MainActivity main = login(DEMO_PHONE, DEMO_PSW);
        // Drops the storage permission request the main screen makes at start.
        while (shadowOf(main).getNextStartedActivity() != null) ;
        tap(main.findViewById(R.id.tl_1), "租房服务");
        return main;
    }

    /** 租房服务 -> 租房管理: the menu of rental rows. */
    private static MyRentalAdministrationActivity menu() {
        MainActivity main = serviceTab();
        tap(root(main), "租房管理");
        return next(main, MyRentalAdministrationActivity.class);
    }

    private static <T extends Activity> T row(MyRentalAdministrationActivity menu, String row, Class<T> screen) {
        tap(root(menu), row);
        return next(menu, screen);
    }

    private static <T extends Activity> T menuRow(String row, Class<T> screen) {
        return row(menu(), row, screen);
    }

    private static void page(Activity a, String tab) {
        TabLayout tabs = a.findViewById(R.id.tabLayout);
        // Selects the tab whose text matches; nothing is selected if none matches. The wait then
        // gives the new page time to load its list.
        for (int i = 0; i < tabs.getTabCount(); i++) if (tab.equals(tabs.getTabAt(i).getText())) tabs.getTabAt(i).select();
        pass(1000);
    }

    @Test
    public void tabOpensCarouselTilesMenuRowsAndLifeServices() {
        MainActivity main = serviceTab();
        View cycle = main.findViewById(R.id.icv_home_page);
        // The carousel on this tab is expected to load two pages.
        waitUntil(() -> ((ViewPager) ((ViewGroup) cycle).getChildAt(0)).getAdapter().getCount() == 2);
        String[] tiles = {"报修服务", "积分商城", "租房管理", "我的客服", "生活服务", "退租"};
        // The tiles and their screens are listed in the same order. next() checks that each tap
        // started the matching screen.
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
        // The tap goes to the main screen again, since the menu screen was only started and is not
        // on top of it in the test.
        tap(root(main), "生活服务");
        assertShows(root(next(main, LifeServiceActivity.class)), "招聘", "学历", "外卖", "家政");
    }

    @Test
    public void myRentalsShowsTheThreeListsFromTheServer() {
        RentingManagementActivity rentals = menuRow("我的租房", RentingManagementActivity.class);
        waitShown(rentals, "退租");
        // The active lease of the demo data shows its landlord, room and term on the first page.
        // The two other pages must not list that room.
        assertShows(shown(rentals), "房东：李房东", "房号:3-101", "2025-03-01~2026-02-28");
        page(rentals, "待评价");
        waitShown(rentals, "去评价");
        assertShows(shown(rentals), "删除", "房号:A-808");
        assertFalse(texts(shown(rentals)).contains("房号:3-101"));
        page(rentals, "已退租");
        waitShown(rentals, "房号:A-808");
        assertFalse(texts(shown(rentals)).contains("房号:3-101"));
    }

    @Test
    public void applyLeaveTurnsTheLeaseLeavingAtOnce() {
        MainActivity main = serviceTab();
        tap(root(main), "退租");
        RentingManagementActivity rentals = next(main, RentingManagementActivity.class);
        waitShown(rentals, "退租");
        tap(shown(rentals), "退租");
        confirm();
        waitUntil(() -> dialogTexts().contains("申请退租成功"));
        waitShown(rentals, "退租中");
        // Applying to move out sets lease 1's status to "0", which the list shows as 退租中.
        assertEquals("0", lease("1").getString("status"));
    }

    @Test
    public void leaseToEvaluateCanBeDeleted() {
        RentingManagementActivity rentals = menuRow("我的租房", RentingManagementActivity.class);
        page(rentals, "待评价");
        waitShown(rentals, "去评价");
        tap(shown(rentals), "删除");
        confirm();
        waitUntil(() -> !texts(shown(rentals)).contains("房号:A-808"));
        // Deleting only marks the lease with tenantDeleted "1". The row leaves the to-evaluate
        // page, but the lease stays in the table.
        assertEquals("1", lease("2").getString("tenantDeleted"));
    }

    /** 我的租房 -> 待评价 -> 去评价 on the demo tenant's ended lease. */
    private static AddEvaluateActivity evaluate(RentingManagementActivity rentals) {
        page(rentals, "待评价");
        waitShown(rentals, "去评价");
        tap(shown(rentals), "去评价");
        return next(rentals, AddEvaluateActivity.class);
    }

    @Test
    public void evaluatingTheLandlordLeavesToEvaluateAndShowsInRatings() {
        MyRentalAdministrationActivity menu = menu();
        RentingManagementActivity rentals = row(menu, "我的租房", RentingManagementActivity.class);
        AddEvaluateActivity add = evaluate(rentals);
        ((RatingBar) add.findViewById(R.id.rb_add_evaluate)).setRating(4);
        type(add, R.id.et_add_evaluate, "房东很好，修东西很快");
        press(add, R.id.viewTitleRight);
        waitUntil(() -> dialogTexts().contains("评论成功"));
        // Lets the success dialog run its time so the screen closes itself, which the next line
        // checks.
        pass(3000);
        assertTrue(add.isFinishing());
        assertFalse(texts(shown(rentals)).contains("房号:A-808"));
        // Saving the rating sets tenantComment to "1", which takes the lease off the to-evaluate
        // page. A rating of 4 shows as 四星评分 in the ratings list.
        assertEquals("1", lease("2").getString("tenantComment"));
        ScoreActivity score = row(menu, "评分星级", ScoreActivity.class);
        waitShown(score, "房东很好，修东西很快");
        assertShows(shown(score), "四星评分");
    }

    @Test
    public void evaluationNeedsTextAndStars() {
        AddEvaluateActivity add = evaluate(menuRow("我的租房", RentingManagementActivity.class));
        ((RatingBar) add.findViewById(R.id.rb_add_evaluate)).setRating(5);
        // With stars but no text, the text check fails first. After that, with text but a rating
        // of 0, the star check fails. Neither attempt saves anything, so tenantComment stays "0".
        press(add, R.id.viewTitleRight);
        assertEquals("请输入评价内容", toast());
        ((RatingBar) add.findViewById(R.id.rb_add_evaluate)).setRating(0);
        type(add, R.id.et_add_evaluate, "好");
        press(add, R.id.viewTitleRight);
        assertEquals("请选择评价星级", toast());
        assertEquals("0", lease("2").getString("tenantComment"));
    }

    @Test
    public void ratingsShowBothSidesPaged() {
        JSONArray comments = server.table("comments");
        // Adds eleven ratings on lease 2 from user 1 to user 2. The first page shows 评价10 but not
        // 评价0, so the list is paged and 评价0 comes on a later page.
        for (int i = 0; i < 11; i++) {
            comments.add(JSON.parseObject("{\"id\":\"c" + i + "\",\"applyId\":\"2\",\"fromUserId\":\"1\",\"toUserId\":\"2\",\"level\":\"3\","
                    + "\"content\":\"评价" + i + "\",\"createDate\":\"2025-04-01 10:00:00\"}"));
        }
        ScoreActivity score = menuRow("评分星级", ScoreActivity.class);
        waitShown(score, "评价10");
        assertShows(shown(score), "三星评分");
        assertFalse(texts(shown(score)).contains("评价0"));
        // Scrolling to the end of the first page asks for the next one; when that fails, the
        // footer asks for the same page again.
        server.failNext("commentApiController/tenantCommentList");
        RecyclerView list = shown(score).findViewById(R.id.recyclerview);
        // Scrolling to the last item makes the list ask for the next page, and the server has been
        // told to fail that request.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        waitShown(score, "加载失败，点击重试");
        // Tapping the footer requests the same page again, which now succeeds and brings 评价0.
        tap(shown(score), "加载失败，点击重试");
        waitShown(score, "评价0");
        page(score, "别人评价我");
        waitShown(score, "租客爱惜房屋，按时交租。");
        assertShows(shown(score), "五星评分");
        // The other tab lists ratings given to the tenant, so none of the added ratings appear
        // there.
        assertFalse(texts(shown(score)).contains("评价10"));
    }

    @Test
    public void ratingsLoadedAgainShowARatingWithoutStarsAsItIs() {
        ScoreActivity score = menuRow("评分星级", ScoreActivity.class);
        page(score, "别人评价我");
        waitShown(score, "租客爱惜房屋，按时交租。");
        // The new rating has an empty level, meaning no stars.
        server.table("comments").add(JSON.parseObject("{\"id\":\"c-none\",\"applyId\":\"2\",\"fromUserId\":\"2\",\"toUserId\":\"1\","
                + "\"level\":\"\",\"content\":\"没有打星\",\"createDate\":\"2025-04-02 10:00:00\"}"));
        ((com.altafen.rentbooktenant.ui.baes.BaseFragment) shownPage(score)).loadDataNow();
        // the newest rating takes the first row, which showed five stars before
        waitShown(score, "没有打星");
        // Only the older five-star rating may still show the label. A count of two would mean the
        // reused first row kept its previous stars.
        assertEquals(1, java.util.Collections.frequency(texts(shown(score)), "五星评分"));
    }

    @Test
    public void aRentalWithoutPicturesShowsNoneOfTheLastOne() {
        RentingManagementActivity rentals = menuRow("我的租房", RentingManagementActivity.class);
        waitShown(rentals, "退租");
        // The test waits until the row shows a real picture rather than none or the no-picture
        // placeholder. Otherwise, the later change to the placeholder would prove nothing.
        waitUntil(() -> rowPicture(rentals) != 0 && rowPicture(rentals) != R.mipmap.icon_tupian); // the room's picture, loaded or cached
        JSONObject room = null;
        for (Object o : server.table("rooms")) if ("101".equals(((JSONObject) o).getString("id"))) room = (JSONObject) o;
        // put returns the room's previous imgs value, which the finally block puts back.
        Object imgs = room.put("imgs", new JSONArray());
        try {
            ((android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener) shownPage(rentals)).onRefresh();
            // the row shows the no-picture image, not the picture it showed before
            waitUntil(() -> rowPicture(rentals) == R.mipmap.icon_tupian);
        } finally {
            room.put("imgs", imgs);
        }
    }

    @Test
    public void aPageShownAgainListensOnce() throws Exception {
        RentingManagementActivity rentals = menuRow("我的租房", RentingManagementActivity.class);
        // Far enough away that the first page's view goes, then back to it.
        ViewPager pager = rentals.findViewById(R.id.viewPager);
        // Jumping two pages away without animation goes past the pager's offscreen limit, so page
        // 0's view is destroyed. Coming back creates it again.
        pager.setCurrentItem(2, false);
        pass(1000);
        pager.setCurrentItem(0, false);
        pass(1000);
        // Reads the private map in LocalBroadcastManager from action to registered receivers by
        // reflection, to count how many times the pages registered.
        Field actions = android.support.v4.content.LocalBroadcastManager.class.getDeclaredField("mActions");
        actions.setAccessible(true);
        Map<?, ?> byAction = (Map<?, ?>) actions.get(android.support.v4.content.LocalBroadcastManager.getInstance(rentals));
        // one receiver for each of the three pages
        assertEquals(3, ((List<?>) byAction.get("tenant_comment_host")).size());
    }

    @Test
    public void customerServiceShowsQqAndHotlineAndCalls() {
        MainActivity main = serviceTab();
        tap(root(main), "我的客服");
        CustomerServiceActivity service = next(main, CustomerServiceActivity.class);
        waitText(service, "800012345");
        assertShows(root(service), "4000123456");
        Application app = RuntimeEnvironment.getApplication();
        // With CALL_PHONE denied, tapping the number asks for permission rather than calling. The
        // result code -1 is PackageManager.PERMISSION_DENIED.
        shadowOf(app).denyPermissions(Manifest.permission.CALL_PHONE);
        tap(root(service), "4000123456");
        assertNotEquals(Intent.ACTION_CALL, shadowOf(service).getNextStartedActivity().getAction());
        service.onRequestPermissionsResult(200, new String[]{Manifest.permission.CALL_PHONE}, new int[]{-1});
        assertEquals("授权已取消", toast());
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        // Once permission is granted, a tap places the call at once with ACTION_CALL.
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
        press(feedback, R.id.viewTitleRight);
        // Sending with the field empty is refused with a toast, and nothing is added to feedbacks.
        assertEquals("请输入要反馈的内容", toast());
        int before = server.table("feedbacks").size();
        pass(1000);
        type(feedback, R.id.et_feedback, "希望增加夜间客服");
        press(feedback, R.id.viewTitleRight);
        waitUntil(() -> dialogTexts().contains("反馈成功"));
        assertEquals(before + 1, server.table("feedbacks").size());
        // The new feedback is appended, so it sits at the index equal to the count taken before
        // sending.
        assertEquals("希望增加夜间客服", server.table("feedbacks").getJSONObject(before).getString("content"));
        // Lets the success dialog run its time, after which the feedback screen closes itself.
        pass(3000);
        assertTrue(feedback.isFinishing());
    }
}
