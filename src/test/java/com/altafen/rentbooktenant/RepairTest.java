/*
 * Drives the repair screens under Robolectric against the in-memory server's repairs table. It
 * covers reporting a repair with photos, house, room and form fields, then deleting several
 * records from the records list, then the details screen's two repair choices and its delete. The
 * helpers lay out a RecyclerView at a fixed size so its view holders exist before a row is
 * clicked. They also answer the photo picker with PNG files written to app storage, and find
 * repair rows by title. Many steps sleep real time as well as advancing, so the app's wall-clock
 * fast-click guards see the time pass between taps.
 */
package com.altafen.rentbooktenant;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.altafen.rentbooktenant.ui.activity.GuaranteeMessageActivity;
import com.altafen.rentbooktenant.ui.activity.GuaranteeMessageDetailsActivity;
import com.altafen.rentbooktenant.ui.activity.HousePropertyListSelectActivity;
import com.altafen.rentbooktenant.ui.activity.MainActivity;
import com.altafen.rentbooktenant.ui.activity.MyRentalAdministrationActivity;
import com.altafen.rentbooktenant.ui.activity.RepairServiceActivity;
import com.altafen.rentbooktenant.ui.activity.RoomListSelectActivity;
import com.altafen.rentbooktenant.model.GuaranteeMessageModel;
import com.altafen.rentbooktenant.model.HouseRoomTenantIdModel;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;

import io.github.obmelia.multiphotopicker.PhotoPagerActivity;
import io.github.obmelia.multiphotopicker.PhotoPickerActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Repairs: report one with photos, the records list, the details screen.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RepairTest extends AppTestBase {

    /** Clicks the row of a recycler list (a data index; BaseQuickAdapter headers skipped). */
    static void row(Activity a, View root, int rvId, int index) {
        RecyclerView rv = root.findViewById(rvId);
        // Turns the data index into an adapter position: a BaseQuickAdapter counts its header
        // views first, so with one header data index 0 is adapter position 1. Any other adapter
        // uses the index as it is.
        int pos = index + (rv.getAdapter() instanceof BaseQuickAdapter ? ((BaseQuickAdapter) rv.getAdapter()).getHeaderLayoutCount() : 0);
        // Lays the list out at 1080 by 4000 px so view holders are bound for the rows in that
        // area; a list that was never laid out has no holders, and
        // findViewHolderForAdapterPosition would give null.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        rv.findViewHolderForAdapterPosition(pos).itemView.performClick();
        pass(10);
    }

    /**
     * Counts the adapter's data items, not its views, so headers are left out; the list must use a
     * BaseQuickAdapter or the cast fails.
     */
    static int count(Activity a, int rvId) {
        RecyclerView rv = a.findViewById(rvId);
        return ((BaseQuickAdapter) rv.getAdapter()).getData().size();
    }

    /**
     * Clicks tab i by reaching into the first child of tl_1, the strip that holds one view per
     * tab; the tests use index 1 to reach the renting-service grid.
     */
    static void tab(MainActivity main, int i) {
        ((ViewGroup) ((ViewGroup) main.findViewById(R.id.tl_1)).getChildAt(0)).getChildAt(i).performClick();
        pass(10);
    }

    /**
     * Confirms the most recently shown dialog through its yes view. It must run after the click
     * that opens the dialog, or it acts on an older dialog or fails on null.
     */
    static void confirm() {
        Dialog d = ShadowDialog.getLatestDialog();
        d.findViewById(R.id.tv_recommended_yes).performClick();
        pass(10);
    }

    /** A PNG picture in the app's storage, as the photo picker would return it. */
    static String photo(String name, int color) throws Exception {
        // Writes a 60 by 40 px bitmap of one colour as a PNG at quality 100 into the app's files
        // directory and returns its path; a second call with the same name overwrites the file.
        File f = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        Bitmap b = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f.getPath();
    }

    /** Taps the add cell and answers the picker with the given photos. */
    static void pick(RepairServiceActivity a, String... paths) {
        RecyclerView rv = a.findViewById(R.id.rv_repair_img);
        // The add cell is always the adapter's last item, so with two photos already chosen it
        // sits at position 2; tapping it must start the picker for a result, which the next lines
        // check.
        row(a, a.getWindow().getDecorView(), R.id.rv_repair_img, rv.getAdapter().getItemCount() - 1);
        Intent picker = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(PhotoPickerActivity.class.getName(), picker.getComponent().getClassName());
        // Answers that same picker intent with RESULT_OK and the paths as a SELECTED_PHOTOS string
        // list, as the picker itself would.
        shadowOf(a).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("SELECTED_PHOTOS", new ArrayList<>(Arrays.asList(paths))));
    }

    /**
     * Scans the server's repairs table in order and returns the first row whose title matches, or
     * null; tests wait on null to see a delete land and on non-null to see a submit arrive.
     */
    static JSONObject repair(String title) {
        JSONArray t = server.table("repairs");
        for (int i = 0; i < t.size(); i++) if (title.equals(t.getJSONObject(i).getString("title"))) return t.getJSONObject(i);
        return null;
    }

    /**
     * Reads a URL's whole body so a test can check the bytes the server stored for an image.
     */
    static byte[] get(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        }
    }

    /**
     * Logs in as the demo tenant, switches to tab 1 and taps renting-service cell 0, which must
     * open the repair form; the 900 ms sleep keeps that tap clear of the fast-click guard.
     */
    static RepairServiceActivity openRepair() {
        MainActivity main = login(DEMO_PHONE, DEMO_PSW);
        tab(main, 1);
        sleep(900);
        row(main, main.findViewById(R.id.content_layout), R.id.rv_renting_service, 0);
        return next(main, RepairServiceActivity.class);
    }

    @Test
    public void reportRepairWithPhotos() throws Exception {
        // Both permissions are granted up front, so tapping the add cell goes straight to the
        // picker; reportChecksAndPermission covers the denied path.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        RepairServiceActivity a = openRepair();
        // house, then room
        sleep(900);
        click(a, R.id.ll_repair_house_room);
        HousePropertyListSelectActivity houses = next(a, HousePropertyListSelectActivity.class);
        waitUntil(() -> count(houses, R.id.recyclerview) > 0);
        row(houses, houses.getWindow().getDecorView(), R.id.recyclerview, 0);
        RoomListSelectActivity rooms = next(houses, RoomListSelectActivity.class);
        waitUntil(() -> count(rooms, R.id.recyclerview) > 0);
        row(rooms, rooms.getWindow().getDecorView(), R.id.recyclerview, 0);
        // Choosing a room finishes both selector screens and returns to the form, with the house
        // and room label filled in.
        assertTrue(rooms.isFinishing() && houses.isFinishing());
        assertEquals("天河花园3-101", ((TextView) a.findViewById(R.id.tv_repair_house_room)).getText().toString());
        // three photos, one removed in the pager
        pick(a, photo("p1.png", 0xFFFF0000), photo("p2.png", 0xFF00FF00));
        pick(a, photo("p3.png", 0xFF0000FF));
        // Data index 1 is the second of three photos, so the pager reads 2/3. The pager is built
        // by hand from its intent, because Robolectric records started activities instead of
        // launching them.
        row(a, a.getWindow().getDecorView(), R.id.rv_repair_img, 1);
        Intent pager = shadowOf(a).getNextStartedActivityForResult().intent;
        PhotoPagerActivity pa = org.robolectric.Robolectric.buildActivity(PhotoPagerActivity.class, pager).setup().get();
        assertTrue(texts(pa.getWindow().getDecorView()).contains("2/3"));
        clickText(pa, "删除");
        clickText(pa, "返回");
        // Hands the pager's own result code and intent back to the form, which then keeps only the
        // photos left in the pager.
        shadowOf(a).receiveResult(pager, shadowOf(pa).getResultCode(), shadowOf(pa).getResultIntent());
        assertEquals(3, ((RecyclerView) a.findViewById(R.id.rv_repair_img)).getAdapter().getItemCount()); // 2 photos + add
        type(a, R.id.et_repair_name, "张小租");
        type(a, R.id.et_repair_phone, "13800000000");
        type(a, R.id.et_repair_title, "水龙头漏水");
        type(a, R.id.et_repair_content, "厨房水龙头一直滴水");
        click(a, R.id.bt_repair_submit);
        waitUntil(() -> repair("水龙头漏水") != null);
        // Advances enough time after the submit lands for the form to finish before isFinishing is
        // checked.
        pass(3000);
        assertTrue(a.isFinishing());
        JSONObject r = repair("水龙头漏水");
        assertEquals("101", r.getString("roomId"));
        // Only two image URLs reach the server, so the photo deleted in the pager is not uploaded.
        assertEquals(2, r.getJSONArray("imgs").size());
        // the compressed JPEG copies are uploaded, not the PNG originals
        byte[] up = get(r.getJSONArray("imgs").getString(0));
        // 0xFF 0xD8 is the JPEG start-of-image marker; a PNG file would begin with 0x89.
        assertEquals((byte) 0xFF, up[0]);
        assertEquals((byte) 0xD8, up[1]);
    }

    static JSONObject addRepair(String title) {
        // Builds an ordered row with id r plus the title, user 1, house 1, room 101, status 1, an
        // empty type and one image name, goods_cup. The details test depends on status 1 and the
        // empty type, which show its complete button.
        JSONObject o = new JSONObject(true).fluentPut("id", "r" + title).fluentPut("userId", "1").fluentPut("houseId", "1")
                .fluentPut("roomId", "101").fluentPut("title", title).fluentPut("content", title + "的内容").fluentPut("name", "李四")
                .fluentPut("phone", "13900000000").fluentPut("imgs", new JSONArray().fluentAdd("goods_cup")).fluentPut("type", "")
                .fluentPut("status", "1").fluentPut("createDate", "2025-05-01 10:00:00");
        server.table("repairs").add(o);
        return o;
    }

    /**
     * Reaches the repair records: tab 1, renting-service cell 2, then item 3 of the rental
     * administration list, and waits until the records adapter holds data.
     */
    static GuaranteeMessageActivity openRecords() {
        MainActivity main = login(DEMO_PHONE, DEMO_PSW);
        tab(main, 1);
        row(main, main.findViewById(R.id.content_layout), R.id.rv_renting_service, 2);
        MyRentalAdministrationActivity m = next(main, MyRentalAdministrationActivity.class);
        sleep(900);
        ((ListView) m.findViewById(R.id.listView)).performItemClick(null, 3, 3);
        GuaranteeMessageActivity rec = next(m, GuaranteeMessageActivity.class);
        waitUntil(() -> count(rec, R.id.recyclerview) > 0);
        return rec;
    }

    static int indexOf(GuaranteeMessageActivity rec, String title) {
        // Returns the data index of the first record with this title, or -1; positions shift after
        // deletes, so tests look them up each time.
        java.util.List<?> l = ((BaseQuickAdapter) ((RecyclerView) rec.findViewById(R.id.recyclerview)).getAdapter()).getData();
        for (int i = 0; i < l.size(); i++) if (title.equals(((GuaranteeMessageModel) l.get(i)).getTitle())) return i;
        return -1;
    }

    @Test
    public void recordsDeleteSeveral() {
        addRepair("记录一");
        addRepair("记录二");
        GuaranteeMessageActivity rec = openRecords();
        View root = rec.getWindow().getDecorView();
        assertTrue(texts(root).containsAll(Arrays.asList("记录一", "记录二", "房产：天河花园-房号：3-101")));
        // viewTitleRight turns on edit mode; confirming with nothing selected must only toast the
        // no-selection message.
        click(rec, R.id.viewTitleRight);
        click(rec, R.id.tv_house_list_determine);
        assertEquals("您没有选择任何信息", toast());
        // In edit mode a row tap selects the record instead of opening its details.
        row(rec, root, R.id.recyclerview, indexOf(rec, "记录一"));
        row(rec, root, R.id.recyclerview, indexOf(rec, "记录二"));
        // Waits out the click guard so the determine tap after the selections counts.
        sleep(2600);
        click(rec, R.id.tv_house_list_determine);
        // First waits for the server rows to go, then for the list to drop them, since the list
        // refresh follows the server's answer.
        waitUntil(() -> repair("记录一") == null && repair("记录二") == null);
        waitUntil(() -> indexOf(rec, "记录一") < 0 && indexOf(rec, "记录二") < 0);
    }

    /** Opens the details of the given record from the records list. */
    static GuaranteeMessageDetailsActivity details(GuaranteeMessageActivity rec, String title) {
        // Lets the guard clear after the last tap, whether this follows opening the list or a
        // details screen that just finished.
        sleep(900);
        row(rec, rec.getWindow().getDecorView(), R.id.recyclerview, indexOf(rec, title));
        return next(rec, GuaranteeMessageDetailsActivity.class);
    }

    @Test
    public void detailsPlatformOwnAndDelete() {
        addRepair("详情");
        GuaranteeMessageActivity rec = openRecords();
        GuaranteeMessageDetailsActivity d = details(rec, "详情");
        assertTrue(texts(d.getWindow().getDecorView()).containsAll(Arrays.asList("详情", "详情的内容", "房产：天河花园-房号：3-101",
                "联系人：李四  电话：13900000000", "完成")));
        // the uploaded photo, full screen without delete
        row(d, d.getWindow().getDecorView(), R.id.rv_repair_img, 0);
        Intent pager = shadowOf(d).getNextStartedActivityForResult().intent;
        assertTrue(pager.getBooleanExtra("HIDE_DELETE_BUTTON", false));
        assertTrue(pager.getStringArrayListExtra("photos").get(0).endsWith("/rent/img/goods_cup.png"));
        // 平台维修 (shown as 完成 while waiting)
        click(d, R.id.bt_guarantee_details_complete);
        confirm();
        // Confirming the complete button moves the row to status 2 with type 1.
        waitUntil(() -> "2".equals(repair("详情").getString("status")));
        assertEquals("1", repair("详情").getString("type"));
        pass(3000);
        assertTrue(d.isFinishing());
        // now both choices: 自修
        d = details(rec, "详情");
        // At status 2 the details screen also shows the own-repair button; choosing it sets both
        // status and type to 0.
        assertEquals(View.VISIBLE, d.findViewById(R.id.bt_guarantee_details_own).getVisibility());
        sleep(900);
        click(d, R.id.bt_guarantee_details_own);
        waitUntil(() -> "0".equals(repair("详情").getString("status")));
        assertEquals("0", repair("详情").getString("type"));
        pass(3000);
        // delete
        d = details(rec, "详情");
        // The title-bar button deletes the record after confirmation, and the row then leaves both
        // the server and the list.
        click(d, R.id.viewTitleRight);
        confirm();
        waitUntil(() -> repair("详情") == null);
        waitUntil(() -> indexOf(rec, "详情") < 0);
    }

    @Test
    public void reportChecksAndPermission() throws Exception {
        // Launched without a login and with no permissions granted, so index 0 is the add cell and
        // tapping it asks for permissions.
        RepairServiceActivity a = launch(RepairServiceActivity.class);
        row(a, a.getWindow().getDecorView(), R.id.rv_repair_img, 0);
        // Feeds a camera denial back with request code 200, which must only toast.
        a.onRequestPermissionsResult(200, new String[]{Manifest.permission.CAMERA}, new int[]{android.content.pm.PackageManager.PERMISSION_DENIED});
        assertEquals("授权已取消，无法打开相册和照相机", toast());
        // The submit checks run in order: at least one photo, then house and room, then the phone
        // format; each case fills in just enough to reach the next check.
        submit(a, "至少得先选择一张图片");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        pick(a, photo("c1.png", 0xFF808080));
        submit(a, "请选择房产房号");
        HouseRoomTenantIdModel m = new HouseRoomTenantIdModel();
        m.setHouseName("天河花园");
        m.setHouseId("1");
        m.setRoomName("3-101");
        m.setRoomId("101");
        // A local add_revenue_select_tenant broadcast carrying the model under str sets house 1
        // and room 101, so the house-and-room check passes.
        LocalBroadcastManager.getInstance(a).sendBroadcast(new Intent("add_revenue_select_tenant").putExtra("str", m));
        type(a, R.id.et_repair_name, "张小租");
        // A seven-digit number fails the phone format check.
        type(a, R.id.et_repair_phone, "1380000");
        submit(a, "电话号码格式有误");
    }

    /** Lets real time pass too: the app's fast-click guards read the wall clock. */
    static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            // Rethrows the interruption unchecked so the many callers need not declare it.
            throw new RuntimeException(e);
        }
        pass(millis);
    }

    static void submit(Activity a, String message) {
        // Sleeps 2600 ms of real time before each submit so back-to-back submits in one test each
        // count, then expects exactly the given toast.
        sleep(2600);
        click(a, R.id.bt_repair_submit);
        assertEquals(message, toast());
    }

    static void clickText(Activity a, String text) {
        clickText(a.getWindow().getDecorView(), text);
        pass(10);
    }

    private static boolean clickText(View v, String text) {
        // Searches the tree depth first for a TextView whose text matches exactly. If it matches
        // but has no click listener, performClick returns false and the search moves on to later
        // views.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v.performClick();
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (clickText(((ViewGroup) v).getChildAt(i), text)) return true;
        return false;
    }
}
