package com.altafen.rentbooktenant;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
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
        int pos = index + (rv.getAdapter() instanceof BaseQuickAdapter ? ((BaseQuickAdapter) rv.getAdapter()).getHeaderLayoutCount() : 0);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        rv.findViewHolderForAdapterPosition(pos).itemView.performClick();
        pass(10);
    }

    static int count(Activity a, int rvId) {
        RecyclerView rv = a.findViewById(rvId);
        return ((BaseQuickAdapter) rv.getAdapter()).getData().size();
    }

    static void tab(MainActivity main, int i) {
        ((ViewGroup) ((ViewGroup) main.findViewById(R.id.tl_1)).getChildAt(0)).getChildAt(i).performClick();
        pass(10);
    }

    static void confirm() {
        Dialog d = ShadowDialog.getLatestDialog();
        d.findViewById(R.id.tv_recommended_yes).performClick();
        pass(10);
    }

    /** A PNG picture in the app's storage, as the photo picker would return it. */
    static String photo(String name, int color) throws Exception {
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
        row(a, a.getWindow().getDecorView(), R.id.rv_repair_img, rv.getAdapter().getItemCount() - 1);
        Intent picker = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(PhotoPickerActivity.class.getName(), picker.getComponent().getClassName());
        shadowOf(a).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("SELECTED_PHOTOS", new ArrayList<>(Arrays.asList(paths))));
    }

    static JSONObject repair(String title) {
        JSONArray t = server.table("repairs");
        for (int i = 0; i < t.size(); i++) if (title.equals(t.getJSONObject(i).getString("title"))) return t.getJSONObject(i);
        return null;
    }

    static byte[] get(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        }
    }

    static RepairServiceActivity openRepair() {
        MainActivity main = login(DEMO_PHONE, DEMO_PSW);
        tab(main, 1);
        pass(1000);
        row(main, main.findViewById(R.id.content_layout), R.id.rv_renting_service, 0);
        return next(main, RepairServiceActivity.class);
    }

    @Test
    public void reportRepairWithPhotos() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        RepairServiceActivity a = openRepair();
        // house, then room
        pass(1000);
        click(a, R.id.ll_repair_house_room);
        HousePropertyListSelectActivity houses = next(a, HousePropertyListSelectActivity.class);
        waitUntil(() -> count(houses, R.id.recyclerview) > 0);
        row(houses, houses.getWindow().getDecorView(), R.id.recyclerview, 0);
        RoomListSelectActivity rooms = next(houses, RoomListSelectActivity.class);
        waitUntil(() -> count(rooms, R.id.recyclerview) > 0);
        row(rooms, rooms.getWindow().getDecorView(), R.id.recyclerview, 0);
        assertTrue(rooms.isFinishing() && houses.isFinishing());
        assertEquals("天河花园3-101", ((TextView) a.findViewById(R.id.tv_repair_house_room)).getText().toString());
        // three photos, one removed in the pager
        pick(a, photo("p1.png", 0xFFFF0000), photo("p2.png", 0xFF00FF00));
        pick(a, photo("p3.png", 0xFF0000FF));
        row(a, a.getWindow().getDecorView(), R.id.rv_repair_img, 1);
        Intent pager = shadowOf(a).getNextStartedActivityForResult().intent;
        PhotoPagerActivity pa = org.robolectric.Robolectric.buildActivity(PhotoPagerActivity.class, pager).setup().get();
        assertTrue(texts(pa.getWindow().getDecorView()).contains("2/3"));
        texts(pa.getWindow().getDecorView());
        clickText(pa, "删除");
        shadowOf(a).receiveResult(pager, shadowOf(pa).getResultCode(), shadowOf(pa).getResultIntent());
        assertEquals(3, ((RecyclerView) a.findViewById(R.id.rv_repair_img)).getAdapter().getItemCount()); // 2 photos + add
        type(a, R.id.et_repair_name, "张小租");
        type(a, R.id.et_repair_phone, "13800000000");
        type(a, R.id.et_repair_title, "水龙头漏水");
        type(a, R.id.et_repair_content, "厨房水龙头一直滴水");
        click(a, R.id.bt_repair_submit);
        waitUntil(() -> repair("水龙头漏水") != null);
        pass(3000);
        assertTrue(a.isFinishing());
        JSONObject r = repair("水龙头漏水");
        assertEquals("101", r.getString("roomId"));
        assertEquals(2, r.getJSONArray("imgs").size());
        // S2: the compressed JPEG copies are uploaded, not the PNG originals
        byte[] up = get(r.getJSONArray("imgs").getString(0));
        assertEquals((byte) 0xFF, up[0]);
        assertEquals((byte) 0xD8, up[1]);
    }

    static void clickText(Activity a, String text) {
        clickText(a.getWindow().getDecorView(), text);
        pass(10);
    }

    private static boolean clickText(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v.performClick();
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (clickText(((ViewGroup) v).getChildAt(i), text)) return true;
        return false;
    }
}
