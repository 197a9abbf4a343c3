/*
 * Tests room details, other room numbers, booking a viewing, map search, and the favourites and
 * appointments lists on the 我的 tab against the in-memory server. Tests that check a user's own
 * rows first create a fresh tenant, a copy of the demo user with a new phone and id, so its
 * collects and orders start empty. mine reads a table filtered by the logged-in user's id, and
 * give seeds rows for that user. Lists are measured and laid out before a row tap so their view
 * holders exist. One test changes a shared room row and puts it back in finally.
 */
package com.altafen.rentbooktenant;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RatingBar;

import com.alibaba.fastjson.JSONObject;
import com.altafen.rentbooktenant.common.Contants;
import com.altafen.rentbooktenant.ui.activity.BaiduRetrievaRoomActivity;
import com.altafen.rentbooktenant.ui.activity.MainActivity;
import com.altafen.rentbooktenant.ui.activity.MakeMessageActivity;
import com.altafen.rentbooktenant.ui.activity.MakeMessageDetailsActivity;
import com.altafen.rentbooktenant.ui.activity.MakeRoomActivity;
import com.altafen.rentbooktenant.ui.activity.MyCollectionActivity;
import com.altafen.rentbooktenant.ui.activity.RoomConditionListActivity;
import com.altafen.rentbooktenant.ui.activity.RoomDetailsActivity;
import com.altafen.rentbooktenant.ui.activity.RoomDetailsMoreNumberActivity;
import com.altafen.rentbooktenant.ui.utils.FastClick;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Room details, other room numbers, booking a viewing, map search, favourites, appointments. */
public class RoomTest extends AppTestBase {
    /**
     * Counter that makes each fresh tenant's phone and id unique; it is static, so it keeps
     * growing across the tests of one run.
     */
    private static int seq;

    /** A fresh tenant on the server (so collections and appointments start empty), logged in on the main screen. */
    private static MainActivity freshTenant() {
        // The phone is 13988 plus the counter padded to six digits: seq 1 gives 13988000001,
        // eleven digits in all.
        String phone = "13988" + String.format("%06d", ++seq);
        // Copies the demo user's fields into a new map before the puts, so the demo user's row
        // stays as it was. It then overrides id, phone and nickname, and resets amount and score
        // to zero.
        server.table("users").add(new JSONObject(new java.util.HashMap<>(server.user(DEMO_PHONE))) {{
            put("id", "tenant-" + seq); put("phone", phone); put("nickname", "租客" + seq); put("amount", "0.00"); put("score", "0");
        }});
        // The copied fields carry the demo user's password, so the shared demo password logs the
        // new phone in.
        return login(phone, DEMO_PSW);
    }

    /**
     * Reads the logged-in user's id, so it holds only after a login.
     */
    private static String uid() { return Contants.user.getId(); }

    private static List<JSONObject> mine(String table) {
        List<JSONObject> l = new ArrayList<>();
        // Keeps only the rows whose userId equals the current user's id, so other tenants' rows
        // never count.
        for (Object o : server.table(table)) if (uid().equals(((JSONObject) o).getString("userId"))) l.add((JSONObject) o);
        return l;
    }

    private static void give(String table, String... kv) {
        JSONObject o = new JSONObject();
        // Takes the arguments as key and value pairs: give("collects", "id", "c1", "type", "1")
        // puts id c1 and type 1. It then stamps the current user and a fixed creation time.
        for (int i = 0; i < kv.length; i += 2) o.put(kv[i], kv[i + 1]);
        o.put("userId", uid());
        o.put("createDate", "2025-06-01 10:00:00");
        server.table(table).add(o);
    }

    private static RecyclerView list(View root, int id) {
        RecyclerView rv = root.findViewById(id);
        // Measures with AT_MOST 6000, so the list takes its content height up to that cap, then
        // lays it out at that height so every row that fits gets a holder.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        return rv;
    }

    /** Taps row i of a list, laid out as on screen. */
    private static void clickRow(View root, int id, int i) {
        // Uses the raw adapter position with no header offset.
        list(root, id).findViewHolderForAdapterPosition(i).itemView.performClick();
        pass(1000);
    }

    private static int rows(Activity a) {
        // Counts data items of the recyclerview's BaseQuickAdapter, not its views.
        return ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) ((RecyclerView) a.findViewById(R.id.recyclerview)).getAdapter()).getData().size();
    }

    /** The 我的 tab's row i (0 favourites, 1 appointments). */
    private static void myRow(MainActivity main, int i) {
        ((ViewGroup) ((ViewGroup) main.findViewById(R.id.tl_1)).getChildAt(0)).getChildAt(3).performClick();
        pass(1000);
        // Tab 3 shows the lv_my list; the item is clicked by position with the same value as its
        // id.
        ListView lv = main.findViewById(R.id.lv_my);
        lv.performItemClick(null, i, i);
        pass(1000);
    }

    private static RoomDetailsActivity detailsOfHotRoom(MainActivity main) {
        // Waits until the hot list has rows and then opens row 0. The details count as loaded once
        // room number 3-502 shows.
        waitUntil(() -> ((RecyclerView) main.findViewById(R.id.rv_home_page_hot)).getAdapter().getItemCount() > 0);
        clickRow(root(main), R.id.rv_home_page_hot, 0);
        RoomDetailsActivity d = next(main, RoomDetailsActivity.class);
        waitUntil(() -> texts(root(d)).contains("房号：3-502"));
        return d;
    }

    private static int shownRes(Activity a, int id) {
        // Returns the resource id the ImageView's drawable was built from, which tells the
        // selected favourite icon from the default one.
        return shadowOf(((ImageView) a.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void roomDetailsShowTheRoomCallTheLandlordAndCollect() {
        // With CALL_PHONE granted, the call tap starts an ACTION_CALL intent at once.
        grant(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CALL_PHONE);
        RoomDetailsActivity d = detailsOfHotRoom(freshTenant());
        assertTrue(texts(root(d)).containsAll(Arrays.asList("天河花园一房", "1800元/月", "45平米", "1室1厅", "押1付3", "5/18楼", "东", "空调",
                "地址：广州市天河区天河路100号", "昵称：李房东", "电话：13900000001")));
        assertTrue(((RatingBar) d.findViewById(R.id.rb_room_detail_score)).getRating() > 0);
        MapView map = d.findViewById(R.id.mp);
        // The first map child carries the room's marker as its tag, and it must sit at latitude
        // 23.135.
        assertEquals(23.135, ((Marker) map.getChildAt(0).getTag()).getPosition().latitude, 1e-9);

        click(d, R.id.ll_room_details_call);
        Intent call = shadowOf(d).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13900000001", call.getDataString());

        // The first tap adds a collects row for room 102 and shows the selected icon; the second
        // tap removes it and restores the default icon.
        click(d, R.id.ll_room_details_collection);
        waitUntil(() -> shownRes(d, R.id.img_room_details_collection) == R.mipmap.icon_shoucang_selected);
        assertEquals("102", mine("collects").get(0).getString("objectId"));
        pass(3000);
        click(d, R.id.ll_room_details_collection);
        waitUntil(() -> shownRes(d, R.id.img_room_details_collection) == R.mipmap.icon_shoucang_default);
        assertTrue(mine("collects").isEmpty());
    }

    @Test
    public void callingWithoutThePermissionAsksForItFirst() {
        grant(Manifest.permission.ACCESS_COARSE_LOCATION);
        RoomDetailsActivity d = detailsOfHotRoom(login(DEMO_PHONE, DEMO_PSW));
        click(d, R.id.ll_room_details_call);
        // Without CALL_PHONE the tap asks for it with request code 200 instead of dialling.
        assertEquals(200, shadowOf(d).getLastRequestedPermission().requestCode);
        while (shadowOf(d).getNextStartedActivity() != null) ; // the system's permission screen
        // -1 is PERMISSION_DENIED, which only toasts; 0 is PERMISSION_GRANTED, and then the tel:
        // intent starts.
        d.onRequestPermissionsResult(200, new String[]{Manifest.permission.CALL_PHONE}, new int[]{-1});
        assertEquals("授权已取消", toast());
        assertNull(shadowOf(d).getNextStartedActivity());
        grant(Manifest.permission.CALL_PHONE);
        d.onRequestPermissionsResult(200, new String[]{Manifest.permission.CALL_PHONE}, new int[]{0});
        assertEquals("tel:13900000001", shadowOf(d).getNextStartedActivity().getDataString());
    }

    @Test
    public void anotherRoomNumberReloadsTheDetails() {
        grant(Manifest.permission.ACCESS_COARSE_LOCATION);
        RoomDetailsActivity d = detailsOfHotRoom(login(DEMO_PHONE, DEMO_PSW));
        click(d, R.id.ll_room_details_more);
        RoomDetailsMoreNumberActivity more = next(d, RoomDetailsMoreNumberActivity.class);
        waitUntil(() -> list(root(more), R.id.rv_room_number).getAdapter().getItemCount() == 2);
        assertTrue(texts(more.findViewById(R.id.rv_room_number)).containsAll(Arrays.asList("3-502", "2-301B")) && texts(root(more)).contains("确定"));
        // Confirming before a number is chosen toasts 请选择房号 and keeps the screen open.
        click(more, R.id.viewTitleRight);
        assertEquals("请选择房号", toast());

        clickRow(root(more), R.id.rv_room_layout, 2); // three bedrooms
        // Filtering by layout leaves only 5-1203. Choosing it and confirming finishes the picker
        // and reloads the details with that room's rent.
        waitUntil(() -> texts(list(root(more), R.id.rv_room_number)).equals(Arrays.asList("5-1203")));
        clickRow(root(more), R.id.rv_room_number, 0);
        click(more, R.id.viewTitleRight);
        assertTrue(more.isFinishing());
        waitUntil(() -> texts(root(d)).contains("房号：5-1203"));
        assertTrue(texts(root(d)).contains("4200元/月"));
    }

    @Test
    public void buttonsNeedTheRoomAndAnotherRoomShowsOnlyItsOwnPicturesAndFacilities() {
        MainActivity main = login(DEMO_PHONE, DEMO_PSW);
        // Tapped after the room failed to arrive: nothing to book.
        server.failNext("roomApiController/getPublishRoomInfo");
        RoomDetailsActivity failed = launch(RoomDetailsActivity.class, new Intent().putExtra("roomId", "102"));
        waitUntil(() -> true);
        while (shadowOf(failed).getNextStartedActivity() != null) ; // the main screen's permission request
        failed.findViewById(R.id.ll_room_details_make).performClick();
        assertNull(shadowOf(failed).getNextStartedActivity());

        JSONObject other = null;
        for (Object o : server.table("rooms")) if ("104".equals(((JSONObject) o).getString("id"))) other = (JSONObject) o;
        // Saves room 104's images and facilities and then empties them. The finally block puts the
        // saved values back, so later tests see the row as it was.
        Object imgs = other.get("imgs"), facility = other.get("facility");
        other.put("imgs", new com.alibaba.fastjson.JSONArray());
        other.put("facility", new JSONObject());
        try {
            RoomDetailsActivity d = detailsOfHotRoom(main);
            android.support.v4.view.ViewPager pager = (android.support.v4.view.ViewPager) ((ViewGroup) d.findViewById(R.id.icv_home_page)).getChildAt(0);
            // The hot room's picture pager holds two pages.
            assertEquals(2, pager.getAdapter().getCount());
            // The upload_room_number broadcast switches the open details to room 104. Its pictures
            // and facilities must then be empty, with nothing left over from room 102.
            android.support.v4.content.LocalBroadcastManager.getInstance(d).sendBroadcast(new Intent("upload_room_number").putExtra("roomId", "104"));
            waitUntil(() -> texts(root(d)).contains("房号：2-301B"));
            assertEquals(0, pager.getAdapter().getCount());
            assertEquals(0, ((RecyclerView) d.findViewById(R.id.rv_room_details_facilities)).getAdapter().getItemCount());
        } finally {
            other.put("imgs", imgs);
            other.put("facility", facility);
        }
    }

    @Test
    public void bookAViewing() {
        grant(Manifest.permission.ACCESS_COARSE_LOCATION);
        RoomDetailsActivity d = detailsOfHotRoom(freshTenant());
        click(d, R.id.ll_room_details_make);
        MakeRoomActivity make = next(d, MakeRoomActivity.class);
        assertTrue(texts(root(make)).containsAll(Arrays.asList("房产：天河花园", "房号：3-502", "1800元/月")));

        click(make, R.id.ll_make_room_time);
        // The time picker is the fragment tagged year_month_day, and child 2 of its top bar is its
        // confirm view.
        DialogFragment picker = (DialogFragment) make.getSupportFragmentManager().findFragmentByTag("year_month_day");
        ViewGroup top = (ViewGroup) ((ViewGroup) picker.getView()).getChildAt(0);
        top.getChildAt(2).performClick(); // 确定
        pass(100);
        String time = ((android.widget.TextView) make.findViewById(R.id.tv_make_room_time)).getText().toString();
        // Accepting the default time fills the field as a date plus hours and minutes, and the
        // stored order must carry exactly that text.
        assertTrue(time, time.matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d"));

        type(make, R.id.et_make_room_room_name, "张三");
        type(make, R.id.et_make_room_phone, "13712345678");
        click(make, R.id.bt_make_room_submit);
        waitUntil(() -> !mine("orders").isEmpty());
        JSONObject o = mine("orders").get(0);
        assertEquals(Arrays.asList("张三", "13712345678", time, "102"), Arrays.asList(o.getString("name"), o.getString("phone"), o.getString("time"), o.getString("roomId")));
        pass(3000);
        assertTrue(make.isFinishing());
    }

    @Test
    public void bookingNeedsANameAnElevenDigitPhoneAndATime() throws Exception {
        // Launched with an empty room model and no login. Each case fills both fields and clears
        // the click guards, so every submit counts. The checks run in order: name, phone present,
        // phone of eleven digits, then time.
        MakeRoomActivity make = launch(MakeRoomActivity.class, new Intent().putExtra("model", new com.altafen.rentbooktenant.model.RoomDetailsAllModel()));
        String[][] cases = {{"", "13712345678", "请输入联系人"}, {"张三", "", "请输入联系人电话"}, {"张三", "1371234567", "电话号码格式不正确"},
                {"张三", "13712345678", "请选择看房时间"}};
        for (String[] c : cases) {
            type(make, R.id.et_make_room_room_name, c[0]);
            type(make, R.id.et_make_room_phone, c[1]);
            clearClickGuards();
            click(make, R.id.bt_make_room_submit);
            assertEquals(c[2], toast());
        }
    }

    @Test
    public void mapSearchFromTheFilterScreen() {
        grant(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.LOCATION_SERVICE);
        Location here = new Location(LocationManager.NETWORK_PROVIDER);
        here.setLatitude(23.13);
        here.setLongitude(113.32);
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        // Gives the network provider a last known location at 23.13, 113.32, so the map search has
        // a position to start from.
        shadowOf(lm).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, here);

        MainActivity main = login(DEMO_PHONE, DEMO_PSW);
        clickRow(root(main), R.id.rv_home_page_buttom, 0);
        RoomConditionListActivity filter = next(main, RoomConditionListActivity.class);
        click(filter, R.id.tv_room_title_map);
        BaiduRetrievaRoomActivity map = next(filter, BaiduRetrievaRoomActivity.class);
        MapView mv = map.findViewById(R.id.map_baidu_retrieva_room);
        waitUntil(() -> mv.getChildCount() == 3); // 天河花园, 越秀公寓, 珠江商铺 are within reach
        // The address lookup still fails and toasts, while the markers appear anyway.
        assertEquals("未能获取当前地址", toast());

        for (int i = 0; i < mv.getChildCount(); i++)
            if (((Marker) mv.getChildAt(i).getTag()).getPosition().latitude == 23.135) mv.getChildAt(i).performClick();
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(texts(pop.getContentView()).containsAll(Arrays.asList("天河花园", "3套")));
        // Tapping the popup's first row opens that room's details.
        clickRow(pop.getContentView(), R.id.rv_popw_retrieva, 0);
        next(map, RoomDetailsActivity.class);
    }

    @Test
    public void favouritesFromTheMyTab() throws Exception {
        MainActivity main = freshTenant();
        // Seeds three type-1 collects, for rooms 102, 103 and 201.
        for (String room : new String[]{"102", "103", "201"}) give("collects", "id", "c" + room + uid(), "type", "1", "objectId", room);
        myRow(main, 0);
        MyCollectionActivity fav = next(main, MyCollectionActivity.class);
        waitUntil(() -> rows(fav) == 3);
        assertTrue(texts(root(fav)).containsAll(Arrays.asList("取消收藏", "天河花园一房", "天河花园三房", "越秀公寓单间")));

        // A room opened from the favourites and uncollected there leaves the list at once.
        clickRow(root(fav), R.id.recyclerview, 0);
        RoomDetailsActivity d = next(fav, RoomDetailsActivity.class);
        waitUntil(() -> shownRes(d, R.id.img_room_details_collection) == R.mipmap.icon_shoucang_selected);
        click(d, R.id.ll_room_details_collection);
        // Uncollecting in the details removes the room from the favourites list that is still open
        // behind it.
        waitUntil(() -> rows(fav) == 2);

        click(fav, R.id.viewTitleRight); // edit mode
        clearClickGuards();
        // Confirming in edit mode before any selection only toasts; the two taps after it select
        // both remaining rows for one delete.
        click(fav, R.id.tv_house_list_determine);
        assertEquals("您没有选择任何信息", toast());
        clickRow(root(fav), R.id.recyclerview, 0);
        clickRow(root(fav), R.id.recyclerview, 1);
        clearClickGuards();
        click(fav, R.id.tv_house_list_determine);
        waitUntil(() -> mine("collects").isEmpty() && rows(fav) == 0);
    }

    @Test
    public void appointmentsFromTheMyTab() throws Exception {
        MainActivity main = freshTenant();
        for (String n : new String[]{"甲", "乙", "丙"})
            give("orders", "id", "o" + n + uid(), "houseId", "1", "roomId", "103", "name", n, "phone", "13700000000", "time", "2030-01-02 10:30");
        myRow(main, 1);
        MakeMessageActivity msgs = next(main, MakeMessageActivity.class);
        waitUntil(() -> rows(msgs) == 3);

        clickRow(root(msgs), R.id.recyclerview, 0);
        MakeMessageDetailsActivity det = next(msgs, MakeMessageDetailsActivity.class);
        // Row 0 is the last seeded order, 丙. Both the list and the details show a 删除 title button.
        assertTrue(texts(root(msgs)).contains("删除"));
        assertTrue(texts(root(det)).containsAll(Arrays.asList("删除", "房产：天河花园-房号：5-1203", "联系人：丙", "联系电话：13700000000", "看房时间：2030-01-02 10:30")));
        click(det, R.id.viewTitleRight);
        // Confirming the delete in the details drops that order from the server and from the list.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_recommended_yes).performClick();
        waitUntil(() -> rows(msgs) == 2);
        assertEquals(2, mine("orders").size());

        click(msgs, R.id.viewTitleRight); // edit mode
        // In edit mode the two taps select both remaining rows, and the determine tap deletes them
        // together.
        clickRow(root(msgs), R.id.recyclerview, 0);
        clickRow(root(msgs), R.id.recyclerview, 1);
        clearClickGuards();
        click(msgs, R.id.tv_house_list_determine);
        waitUntil(() -> mine("orders").isEmpty() && rows(msgs) == 0);
    }
}
