/*
 * Caches one fragment per tab position in a static map. Each fragment is created on first request,
 * and the same instance is returned afterward until cleanFragmentMap drops the map.
 */
package com.altafen.rentbooktenant.ui.utils;

import com.alderia.zyjlib.utils.L;
import com.altafen.rentbooktenant.model.FragmentDataModel;
import com.altafen.rentbooktenant.ui.baes.BaseFragment;
import com.altafen.rentbooktenant.ui.fragment.HomePageFragment;
import com.altafen.rentbooktenant.ui.fragment.MessageFragment;
import com.altafen.rentbooktenant.ui.fragment.MyFragment;
import com.altafen.rentbooktenant.ui.fragment.ReleaseFragment;

import java.util.HashMap;
import java.util.Map;

public class FragmentFractoryUtil {
    private static Map<Integer, BaseFragment> sFragmentMap = null;
    private static BaseFragment baseFragment;

    public static final int HOME_PAGE = 0;
    public static final int HOME_RELEASE = 1;
    public static final int HOME_MESSAGE = 2;
    public static final int HOME_MY = 3;

    public static BaseFragment createFragment(final int position, FragmentDataModel model) {
        if (sFragmentMap == null) {
            sFragmentMap = new HashMap<>();
        }
        // model is used only when the position has no cached fragment. Later calls with a
        // different model get the fragment built from the first one.
        baseFragment = sFragmentMap.get(position);
        L.i("sFragmentMap=" + position + " " + sFragmentMap.size());
        // A position outside 0 to 3 matches no case, so null is stored and returned. Because the
        // lookup yields null, every such call goes through the switch again.
        if (baseFragment == null) {
            switch (position) {
                case HOME_PAGE:
                    baseFragment = HomePageFragment.newInstance(position, model);
                    break;
                case HOME_RELEASE:
                    baseFragment = ReleaseFragment.newInstance(position, model);
                    break;
                case HOME_MESSAGE:
                    baseFragment = MessageFragment.newInstance(position, model);
                    break;
                case HOME_MY:
                    baseFragment = MyFragment.newInstance(position, model);
                    break;
            }
            sFragmentMap.put(position, baseFragment);
        }
        return baseFragment;
    }

    /**
     * After this, the next createFragment builds a new map and calls newInstance again for each
     * position.
     */
    public static void cleanFragmentMap() {
        if (sFragmentMap != null) {
            sFragmentMap.clear();
            sFragmentMap = null;

        }
    }
}
