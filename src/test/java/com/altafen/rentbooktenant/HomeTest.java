package com.altafen.rentbooktenant;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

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
import com.altafen.rentbooktenant.ui.fragment.ReleaseFragment;
import com.flyco.tablayout.CommonTabLayout;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowGeocoder;
import org.robolectric.shadows.ShadowPopupWindow;

import java.util.ArrayList;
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
 * Issue 7: main screen, home tab, city choice, keyword search, filter, version update.
 */
public class HomeTest extends AppTestBase {

    private static Fragment content(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.content_layout);
    }

    private static View homeView(MainActivity main) {
        return content(main).getView();
    }

    /** Room numbers shown by a room list. */
    private static List<String> rooms(RecyclerView rv) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, 20000);
        return texts(rv);
    }

    @Test
    public void tabsSwitchAndBackAsksToQuit() {
        MainActivity main = login(DEMO_PHONE, DEMO_PSW);
        assertTrue(content(main) instanceof HomePageFragment);
        CommonTabLayout tabs = main.findViewById(R.id.tl_1);
        Class<?>[] expected = {HomePageFragment.class, ReleaseFragment.class, MessageFragment.class};
        android.view.ViewGroup bar = (android.view.ViewGroup) tabs.getChildAt(0);
        for (int i = 2; i >= 0; i--) {
            bar.getChildAt(i).performClick();
            pass(100);
            assertTrue(expected[i].isInstance(content(main)));
        }
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Dialog quit = ShadowDialog.getLatestDialog();
        assertTrue(texts(quit.getWindow().getDecorView()).contains("确定退出?"));
        quit.findViewById(R.id.tv_recommended_yes).performClick();
        assertTrue(main.isFinishing());
    }

    @Test
    public void homeShowsCarouselsTilesAndRoomsOfTheCity() {
        MainActivity main = login(DEMO_PHONE, DEMO_PSW);
        View home = homeView(main);
        waitUntil(() -> ((TextView) home.findViewById(R.id.tv_home_page_member)).getText().length() > 0);
        System.out.println("HOME " + texts(home));
        System.out.println("REC " + rooms(home.findViewById(R.id.rv_home_page_recommend)));
        System.out.println("HOT " + rooms(home.findViewById(R.id.rv_home_page_hot)));
    }
}
