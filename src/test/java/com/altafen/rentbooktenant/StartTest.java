/*
 * Drives the app's start screens and checks where each start ends up. The first test starts from a
 * first-run state: Welcome leads to the guide, the test moves to the guide's last page and taps
 * its start button, and Login follows. Launching Welcome again then skips the guide and goes
 * straight to Login. The second test logs in and marks first start as done, so Welcome opens the
 * main screen, and it checks that each of the four tabs shows its own fragment. All steps go
 * through helpers inherited from AppTestBase: launch, next, pass and login.
 */
package com.altafen.rentbooktenant;

import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import com.altafen.rentbooktenant.common.CommonParams;
import com.altafen.rentbooktenant.ui.activity.GuideActivity;
import com.altafen.rentbooktenant.ui.activity.LoginActivity;
import com.altafen.rentbooktenant.ui.activity.MainActivity;
import com.altafen.rentbooktenant.ui.activity.WelcomeActivity;
import com.altafen.rentbooktenant.ui.fragment.HomePageFragment;
import com.altafen.rentbooktenant.ui.fragment.MessageFragment;
import com.altafen.rentbooktenant.ui.fragment.MyFragment;
import com.altafen.rentbooktenant.ui.fragment.ReleaseFragment;
import com.alderia.zyjlib.utils.SPUtils;

import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The start chain: Welcome, the guide on the first start only, then login or the main screen. */
public class StartTest extends AppTestBase {

    @Test
    public void firstStartGoesThroughTheGuideToLoginOnce() {
        GuideActivity guide = next(launch(WelcomeActivity.class), GuideActivity.class);
        ViewPager pager = guide.findViewById(R.id.viewPager);
        PagerAdapter adapter = pager.getAdapter();
        // The guide has three pages, so index 2 is the last one and the only one with the start
        // button this test taps.
        assertEquals(3, adapter.getCount());
        pager.setCurrentItem(2);
        pass(100);
        // The adapter supplies the fragment at position 2 so the test can reach the button inside
        // that page's view.
        Fragment last = (Fragment) adapter.instantiateItem(pager, 2);
        last.getView().findViewById(R.id.btn_guide_start).performClick();
        assertTrue(guide.isFinishing());
        next(guide, LoginActivity.class);

        WelcomeActivity again = launch(WelcomeActivity.class);
        pass(2500);
        next(again, LoginActivity.class);
    }

    @Test
    public void loggedInStartOpensTheFourTabs() {
        login(DEMO_PHONE, DEMO_PSW);
        SPUtils.put(org.robolectric.RuntimeEnvironment.getApplication(), CommonParams.SP_IS_FIRST, false);
        WelcomeActivity welcome = launch(WelcomeActivity.class);
        pass(2500);
        MainActivity main = next(welcome, MainActivity.class);
        // The first child of the tab layout tl_1 is the row of tab views, and its children are
        // clicked by index.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) main.findViewById(R.id.tl_1)).getChildAt(0);
        assertEquals(Arrays.asList("房源", "租房服务", "积分商城", "我的"), texts(tabs));
        Class<?>[] shown = {HomePageFragment.class, ReleaseFragment.class, MessageFragment.class, MyFragment.class};
        // The loop runs from the last tab to the first, so every click moves to a different tab,
        // and the first tab is checked only after the test has left it.
        for (int i = shown.length - 1; i >= 0; i--) {
            tabs.getChildAt(i).performClick();
            pass(100);
            Fragment f = main.getSupportFragmentManager().findFragmentById(R.id.content_layout);
            // Both the fragment's type and its visibility are checked, so a fragment that is
            // attached but hidden still fails.
            assertTrue(shown[i].isInstance(f) && f.isVisible());
        }
    }
}
