/*
 * Drives the main screen and its home tab end to end against the fake server. It covers tab
 * switching and the quit dialog, the rooms of the default or located city, picking a city from the
 * list, the recent cities or the search, keyword search with paging, the filter popups, and the
 * version-update dialogs. The private helpers lay lists out at a fixed width so that their rows
 * exist, read their texts, and wait for the room list to match an exact set of room names. Tests
 * that change Contants.PAGE_SIZE or add rows to the server tables restore them in finally blocks,
 * because those values are shared with later tests.
 */
package com.altafen.rentbooktenant;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.view.ViewGroup;
import android.location.Geocoder;
import android.widget.TextView;

import com.alderia.zyjlib.view.listLoadMore.LoadMoreForListHelper;
import com.alderia.zyjlib.view.swipeRefresh.SwipeRefreshLayout;
import com.alibaba.fastjson.JSONObject;
import com.altafen.rentbooktenant.common.Contants;
import com.altafen.rentbooktenant.ui.activity.CityListActivity;
import com.altafen.rentbooktenant.ui.activity.MainActivity;
import com.altafen.rentbooktenant.ui.activity.RoomConditionListActivity;
import com.altafen.rentbooktenant.ui.activity.RoomDetailsActivity;
import com.altafen.rentbooktenant.ui.activity.SeachCityActivity;
import com.altafen.rentbooktenant.ui.activity.SearchRoomListActivity;
import com.altafen.rentbooktenant.ui.activity.SetActivity;
import com.altafen.rentbooktenant.ui.fragment.HomePageFragment;
import com.altafen.rentbooktenant.ui.fragment.MessageFragment;
import com.altafen.rentbooktenant.ui.fragment.MyFragment;
import com.altafen.rentbooktenant.ui.activity.BaiduRetrievaRoomActivity;
import com.altafen.rentbooktenant.ui.view.imageCycle.ImageCycleView;
import com.altafen.rentbooktenant.ui.fragment.ReleaseFragment;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Main screen, home tab, city choice, keyword search, filter, version update.
 */
public class HomeTest extends AppTestBase {

    /**
     * The fragment currently placed in the content area, which the tab bar swaps.
     */
    private static Fragment content(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.content_layout);
    }

    /** Lays a list out so that its rows exist, and returns its texts. */
    private static List<String> shown(View v) {
        // Exactly 1080 wide and at most 20000 high, so a list is measured tall enough to create
        // its rows.
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        v.layout(0, 0, 1080, v.getMeasuredHeight());
        return texts(v);
    }

    private static void clickRow(RecyclerView rv, int i) {
        shown(rv);
        // Only rows laid out by shown exist as children, so i counts from the first laid-out row.
        rv.getChildAt(i).performClick();
        pass(100);
    }

    private static View home(MainActivity main) {
        View home = content(main).getView();
        // The member text on the home tab is taken as the sign that its data has arrived.
        waitUntil(() -> ((TextView) home.findViewById(R.id.tv_home_page_member)).getText().length() > 0);
        return home;
    }

    /** Picks entry i of the filter popup that the given bar opens, then waits for the list. */
    private static void filter(RoomConditionListActivity a, int bar, int i, String... expected) {
        click(a, bar);
        // The popup is not in the activity's view tree, so it is reached through the application's
        // latest popup window.
        ListView lv = shadowOf((Application) RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.lv_condition);
        lv.performItemClick(null, i, 0);
        assertRooms(a, expected);
    }

    /** Waits until the room list shows exactly the given rooms. */
    private static void assertRooms(Activity a, String... expected) {
        List<String> want = Arrays.asList(expected);
        try {
            // On timeout the comparison is repeated with assertEquals, so the failure message
            // shows both the wanted and the actual list.
            waitUntil(() -> roomsOf(a).equals(want));
        } catch (AssertionError e) {
            assertEquals(want, roomsOf(a));
        }
    }

    private static List<String> roomsOf(Activity a) {
        pass(50);
        List<String> out = new ArrayList<>();
        // Keeps only texts made of Chinese characters that end in a room type such as 三房 or 商铺,
        // which drops the other texts of each row.
        for (String t : shown(a.findViewById(R.id.recyclerview))) if (t.matches("\\p{IsHan}+(一房|三房|两房|次卧|单间|商铺|办公室|两居)")) out.add(t);
        return out;
    }

    @Test
    public void tabsSwitchAndBackAsksToQuit() {
        grant(Manifest.permission.READ_EXTERNAL_STORAGE);
        MainActivity main = login(DEMO_PHONE, DEMO_PSW);
        pass(500);
        // The server's version equals the installed one: no update dialog.
        for (Dialog d : ShadowDialog.getShownDialogs()) assertNull(d.findViewById(R.id.tv_upload_start));
        assertTrue(content(main) instanceof HomePageFragment);
        // The tab layout's first child holds the tab views, one per tab, in the order of expected.
        ViewGroup bar = (ViewGroup) ((ViewGroup) main.findViewById(R.id.tl_1)).getChildAt(0);
        Class<?>[] expected = {HomePageFragment.class, ReleaseFragment.class, MessageFragment.class, MyFragment.class};
        // Walks the tabs from last to first, so each click moves to a different fragment and the
        // loop ends back on home.
        for (int i = 3; i >= 0; i--) {
            bar.getChildAt(i).performClick();
            pass(100);
            assertTrue(expected[i].isInstance(content(main)));
        }
        // Back is sent through onKeyDown directly, so the activity's own key handling shows the
        // quit dialog.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Dialog quit = ShadowDialog.getLatestDialog();
        assertTrue(texts(quit.getWindow().getDecorView()).contains("确定退出?"));
        quit.findViewById(R.id.tv_recommended_yes).performClick();
        pass(100);
        assertTrue(main.isFinishing());
    }

    @Test
    public void homeShowsRoomsOfTheCityAndTilesOpenTheFilteredList() {
        MainActivity main = login(DEMO_PHONE, DEMO_PSW);
        View home = home(main);
        List<String> t = shown(home);
        // 广州市 is the default city, so rooms of other cities such as 朝阳两居 must not appear.
        assertTrue(t.containsAll(Arrays.asList("广州市", "住宅/小区", "写字楼/办公室", "2500.00", "天河花园三房", "越秀公寓单间")));
        assertFalse(t.contains("朝阳两居"));
        // The banner must have built at least one child view.
        assertTrue(((ImageCycleView) home.findViewById(R.id.icv_home_page)).getChildCount() > 0);
        // Row 1 of the hot list is the room with id 201.
        clickRow(home.findViewById(R.id.rv_home_page_hot), 1);
        assertEquals("201", next(main, RoomDetailsActivity.class).getIntent().getStringExtra("roomId"));
        // Row 1 of the bottom tiles opens the list filtered to 商铺/门市房.
        clickRow(home.findViewById(R.id.rv_home_page_buttom), 1);
        RoomConditionListActivity list = next(main, RoomConditionListActivity.class);
        assertEquals("商铺/门市房", ((TextView) list.findViewById(R.id.tv_room_condition_property)).getText().toString());
        assertRooms(list, "珠江临街商铺");
        // Pull to refresh shows what changed on the server.
        JSONObject room = (JSONObject) server.table("rooms").stream().filter(r -> "103".equals(((JSONObject) r).getString("id"))).findFirst().get();
        room.put("hot", "1");
        try {
            ((HomePageFragment) content(main)).onRefresh();
            // 天河花园三房 is room 103, so its appearance in the hot list shows that the refresh fetched
            // again.
            waitUntil(() -> shown(home.findViewById(R.id.rv_home_page_hot)).contains("天河花园三房"));
        } finally {
            // Reset so that later tests see room 103 as not hot.
            room.put("hot", "0");
        }
    }

    /** The device's geocoder: names the city of any place 深圳市. */
    @Implements(Geocoder.class)
    public static class ShenzhenGeocoder {
        @Implementation
        protected static boolean isPresent() {
            // Reports a geocoder as present, so a lookup can be made at all.
            return true;
        }

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int max) {
            Address a = new Address(Locale.CHINA);
            a.setLocality("深圳市");
            return Collections.singletonList(a);
        }
    }

    @Test
    @Config(shadows = ShenzhenGeocoder.class)
    public void locatedCityReplacesTheDefault() {
        grant(Manifest.permission.ACCESS_FINE_LOCATION);
        Application app = RuntimeEnvironment.getApplication();
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        Location here = new Location(LocationManager.NETWORK_PROVIDER);
        here.setLatitude(22.533);
        here.setLongitude(113.93);
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        // Gives the app a last known network fix without pushing location updates.
        shadowOf(lm).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, here);
        MainActivity main = login(DEMO_PHONE, DEMO_PSW);
        View home = content(main).getView();
        // 科技苑办公室 is a 深圳市 room, so its appearance shows that the located city took effect.
        waitUntil(() -> shown(home).contains("科技苑办公室"));
        assertTrue(shown(home).contains("深圳市"));
        // The default city's rooms must be gone as well.
        assertFalse(shown(home).contains("天河花园三房"));
    }

    @Test
    public void chooseCityFromListRecentAndSearch() {
        MainActivity main = login(DEMO_PHONE, DEMO_PSW);
        View home = home(main);
        home.findViewById(R.id.ll_home_city).performClick();
        CityListActivity cities = next(main, CityListActivity.class);
        ListView lv = cities.findViewById(R.id.lv_common);
        // More than five rows means the server's city page has arrived.
        waitUntil(() -> lv.getAdapter().getCount() > 5);
        List<String> t = shown(lv);
        assertTrue(t.containsAll(Arrays.asList("广州市", "深圳市", "北京市", "上海市", "杭州市")));
        lv.performItemClick(null, 2, 0); // row 0 is the header: 深圳市
        pass(100);
        assertTrue(cities.isFinishing());
        // Takes the pending start off the queue, so the next check sees only activities started
        // after this point.
        shadowOf(main).getNextStartedActivity();
        content(main).onResume(); // back on the home tab
        waitUntil(() -> shown(home).contains("科技苑办公室"));
        assertEquals("深圳市", ((TextView) home.findViewById(R.id.tv_home_city)).getText().toString());
        // Recent cities and the search by pinyin or Chinese.
        home.findViewById(R.id.ll_home_city).performClick();
        cities = next(main, CityListActivity.class);
        // The city just chosen now heads the recent cities.
        assertEquals("深圳市", ((TextView) cities.findViewById(R.id.tv_lately_city_1)).getText().toString());
        ListView lv2 = cities.findViewById(R.id.lv_common);
        waitUntil(() -> lv2.getAdapter().getCount() > 5);
        click(cities, R.id.ll_head_alumni_details_seach);
        SeachCityActivity search = next(cities, SeachCityActivity.class);
        // "beij" is a pinyin prefix of 北京, which checks matching by pinyin.
        type(search, R.id.et_title_seach, "beij");
        pass(100);
        assertTrue(shown(search.findViewById(R.id.lv_balance_detailed)).contains("北京市"));
        // A Chinese character narrows the result to matching names only.
        type(search, R.id.et_title_seach, "杭");
        pass(100);
        List<String> found = shown(search.findViewById(R.id.lv_balance_detailed));
        assertTrue(found.contains("杭州市") && !found.contains("北京市"));
        ((ListView) search.findViewById(R.id.lv_balance_detailed)).performItemClick(null, 0, 0);
        pass(100);
        // Picking a search result closes both the search and the city list, and the home tab then
        // shows the picked city.
        assertTrue(search.isFinishing() && cities.isFinishing());
        assertEquals("杭州市", ((TextView) home.findViewById(R.id.tv_home_city)).getText().toString());
    }

    @Test
    public void cityListWithoutALocatedCityAndAFailedPageAskedForAgain() throws Exception {
        login(DEMO_PHONE, DEMO_PSW);
        // PAGE_SIZE is a shared static, so its old value is kept and put back in finally.
        int size = Contants.PAGE_SIZE;
        try {
            // A page size of 2 makes the city list arrive over several pages.
            Contants.PAGE_SIZE = 2;
            CityListActivity cities = launch(CityListActivity.class); // no located city passed in
            ListView lv = cities.findViewById(R.id.lv_common);
            waitUntil(() -> shown(lv).contains("杭州市"));
            // With no located city passed in, tapping the location entry must leave the list open.
            click(cities, R.id.ll_location_city);
            assertFalse(cities.isFinishing());
            // The next page fails, and reaching the end again asks for it once more.
            Field f = com.altafen.rentbooktenant.ui.baes.extend.BaseListActivity.class.getDeclaredField("loadMoreForListHelper");
            f.setAccessible(true);
            LoadMoreForListHelper more = (LoadMoreForListHelper) f.get(cities);
            // Only the next request to the city-list endpoint fails.
            server.failNext("indexApiController/getCityList");
            toEnd(more, lv);
            waitUntil(() -> true);
            // The second scroll to the end asks again for the page that failed, and the list must
            // then load to its end and show the no-more row.
            toEnd(more, lv);
            waitUntil(() -> shown(lv).contains("亲，没有更多可加载了~"));
        } finally {
            Contants.PAGE_SIZE = size;
        }
    }

    private static void toEnd(LoadMoreForListHelper more, ListView lv) {
        // Reports the whole adapter as visible from row 0 and then an idle scroll state, which
        // together count as reaching the end.
        int n = lv.getAdapter().getCount();
        more.onScroll(lv, 0, n, n);
        more.onScrollStateChanged(lv, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
    }

    @Test
    public void homeRefreshEndsWhenTheRoomsFail() {
        MainActivity main = login(DEMO_PHONE, DEMO_PSW);
        SwipeRefreshLayout srl = home(main).findViewById(R.id.srl_success);
        // The hot-room request fails once, and the refresh must still stop the spinner.
        server.failNext("indexApiController/getRecHotRoom");
        srl.setRefreshing(true); // the user pulls
        ((HomePageFragment) content(main)).onRefresh();
        waitUntil(() -> !srl.isRefreshing());
    }

    @Test
    public void searchByKeywordPagesThroughTheRooms() {
        MainActivity main = login(DEMO_PHONE, DEMO_PSW);
        home(main).findViewById(R.id.tv_home_search).performClick();
        SearchRoomListActivity search = next(main, SearchRoomListActivity.class);
        int size = Contants.PAGE_SIZE;
        // Without a keyword the search shows all five rooms of the city.
        assertRooms(search, "天河花园一房", "天河花园三房", "天河花园次卧", "越秀公寓单间", "珠江临街商铺");
        try {
            // At two rooms per page, the three 天河花园 rooms need a second page, and the list must
            // still show all three.
            Contants.PAGE_SIZE = 2;
            // Two pages of two: reaching the end of the first loads the second.
            type(search, R.id.et_room_title_search, "天河花园");
            assertRooms(search, "天河花园一房", "天河花园三房", "天河花园次卧");
        } finally {
            Contants.PAGE_SIZE = size;
        }
        // "A-808" is not part of any room name, yet 越秀公寓单间 is found, so the search reaches beyond
        // the title.
        type(search, R.id.et_room_title_search, "A-808");
        assertRooms(search, "越秀公寓单间");
    }

    @Test
    public void filtersNarrowTheListAndMapNeedsLocation() {
        MainActivity main = login(DEMO_PHONE, DEMO_PSW);
        home(main).findViewById(R.id.tv_home_page_recommend).performClick();
        RoomConditionListActivity list = next(main, RoomConditionListActivity.class);
        assertRooms(list, "天河花园一房", "天河花园三房", "天河花园次卧", "越秀公寓单间", "珠江临街商铺");
        // Entry 3 of the district popup leaves out only 越秀公寓单间.
        filter(list, R.id.rl_room_condition_district, 3, "天河花园一房", "天河花园三房", "天河花园次卧", "珠江临街商铺");
        filter(list, R.id.rl_room_condition_layout, 1, "天河花园一房", "天河花园次卧"); // 一室
        filter(list, R.id.rl_room_condition_rent, 2, "天河花园次卧"); // 合租
        filter(list, R.id.rl_room_condition_rent, 1, "天河花园一房"); // 整租
        // 不限 clears the layout filter while 整租 stays in force, so 天河花园次卧 is still excluded.
        filter(list, R.id.rl_room_condition_layout, 0, "天河花园一房", "天河花园三房", "珠江临街商铺"); // 不限
        filter(list, R.id.rl_room_condition_layout, 3, "天河花园三房"); // 三室
        // Filters combine: 商铺 together with 三室 matches no room, so the list must end up empty.
        filter(list, R.id.rl_room_condition_property, 1); // 商铺: no 三室 there
        click(list, R.id.tv_room_title_map);
        // A denied answer to request code 200 shows the cancel toast and opens nothing.
        list.onRequestPermissionsResult(200, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("授权已取消", toast());
        grant(Manifest.permission.ACCESS_COARSE_LOCATION);
        click(list, R.id.tv_room_title_map);
        // Once the permission is granted, the map button starts the map search screen.
        assertEquals(BaiduRetrievaRoomActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
    }

    /** Puts a newer tenant version on the server for the test, and takes it off after. */
    private static JSONObject newVersion(String toUpdate, String link) {
        JSONObject v = new JSONObject();
        // toUpdate chooses a plain ("0") or forced ("1") update, as the tests below use it, and
        // versionNo 2 is the newer version.
        v.putAll(Map.of("types", "2", "versionNo", "2", "versionDesc", "修复问题", "linkUrl", link, "toUpdate", toUpdate, "fileLength", "0"));
        // The fake server's versions table is shared, so each caller removes this row again in
        // finally.
        server.table("versions").add(v);
        return v;
    }

    private static Dialog updateDialog(MainActivity main) {
        pass(100);
        waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        Dialog d = ShadowDialog.getLatestDialog();
        // The update dialog is recognised by the version text 修复问题.
        assertTrue(texts(d.getWindow().getDecorView()).contains("修复问题"));
        return d;
    }

    @Test
    public void newerVersionDownloadsWithProgressAndInstalls() {
        JSONObject v = newVersion("0", "tenant-1.apk");
        try {
            grant(Manifest.permission.READ_EXTERNAL_STORAGE);
            MainActivity main = login(DEMO_PHONE, DEMO_PSW);
            updateDialog(main).findViewById(R.id.tv_upload_start).performClick();
            NotificationManager nm = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
            // uploadState is 1 right after the click; the test then waits for 3 as finished, and a
            // failure leaves 2.
            assertEquals(1, Contants.uploadState);
            assertEquals("开始更新", toast());
            // The download shows a notification with id 12011.
            assertNotNull(shadowOf(nm).getNotification(12011));
            waitUntil(() -> Contants.uploadState == 3);
            // The finished download starts a view intent for the package file, which is what
            // installs it.
            Intent install = shadowOf(main).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, install.getAction());
            assertEquals("application/vnd.android.package-archive", install.getType());
        } finally {
            server.table("versions").remove(v);
        }
    }

    @Test
    public void forcedUpdateDeclinedClosesTheApp() {
        JSONObject v = newVersion("1", "tenant-1.apk");
        try {
            grant(Manifest.permission.READ_EXTERNAL_STORAGE);
            MainActivity main = login(DEMO_PHONE, DEMO_PSW);
            // Closing a forced update opens a second tip that asks for confirmation before
            // leaving.
            updateDialog(main).findViewById(R.id.tv_upload_close).performClick();
            Dialog tip = ShadowDialog.getLatestDialog();
            assertTrue(texts(tip.getWindow().getDecorView()).contains("坚持退出"));
            // Choosing 坚持退出 on that tip finishes the activity.
            tip.findViewById(R.id.tv_recommended_not).performClick();
            pass(100);
            assertTrue(main.isFinishing());
        } finally {
            server.table("versions").remove(v);
        }
    }

    @Test
    public void failedDownloadCanBeRetriedFromSettings() {
        JSONObject v = newVersion("0", "tenant-2.apk");
        try {
            grant(Manifest.permission.READ_EXTERNAL_STORAGE);
            login(DEMO_PHONE, DEMO_PSW);
            SetActivity set = launch(SetActivity.class);
            // The settings page shows its version mark once it has seen the server's newer
            // version.
            waitUntil(() -> set.findViewById(R.id.img_set_version).getVisibility() == View.VISIBLE);
            click(set, R.id.ll_set_version);
            Dialog d = updateDialog(null);
            server.table("versions").remove(v); // the file is gone when the download starts
            d.findViewById(R.id.tv_upload_start).performClick();
            waitUntil(() -> "更新失败".equals(toast()));
            // The failed download leaves uploadState at 2.
            assertEquals(2, Contants.uploadState);
            click(set, R.id.ll_set_version); // not blocked as "正在更新"
            // The second click shows a fresh update dialog in addition to the first.
            assertTrue(ShadowDialog.getShownDialogs().size() >= 2);
        } finally {
            server.table("versions").remove(v);
        }
    }
}
