/*
 * Shows a translucent walkthrough of three images in a ViewPager, with one dot indicator per page,
 * and disables swipe-back. initView builds one GuideFragment per image and gives the adapter a
 * matching list of placeholder titles. It then inflates one dot layout per page, storing each
 * dot's ImageView as that layout's tag. onPageSelected reads those tags to fill the dot at the
 * selected position and outline the rest.
 */
package com.altafen.rentbooktenant.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.altafen.rentbooktenant.R;
import com.altafen.rentbooktenant.ui.adapter.GuideStateAdapter;
import com.altafen.rentbooktenant.ui.baes.BaseActivity;
import com.altafen.rentbooktenant.ui.fragment.GuideFragment;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    @Bind(R.id.viewPager)
    ViewPager viewPager;
    @Bind(R.id.layoutCircles)
    LinearLayout layoutCircles;

    List<Fragment> fragments = new ArrayList<>();
    List<String> fragTitles = new ArrayList<>();
    Snackbar snackbar;
    /**
     * Set to the adapter's page count, so dots and pages stay one to one.
     */
    int circleSize;

    public static void start(Context mContext) {
        Intent intent = new Intent(mContext, GuideActivity.class);
        mContext.startActivity(intent);
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_guide;
    }

    @Override
    protected void initView() {
        setTranslucent(this);
        setSwipeBackEnable(false);

        fragments.add(GuideFragment.newIntance(R.mipmap.bg_guide_one));
        fragments.add(GuideFragment.newIntance(R.mipmap.bg_guide_two));
        fragments.add(GuideFragment.newIntance(R.mipmap.bg_guide_three));
        // One "default" title per fragment keeps the two lists handed to the adapter the same
        // length.
        for (int i = 0; i < fragments.size(); i++) {
            fragTitles.add("default");
        }
        GuideStateAdapter adapter = new GuideStateAdapter(getSupportFragmentManager(), fragments, fragTitles);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(this);

        circleSize = adapter.getCount();
        for (int i = 0; i < circleSize; i++) {
            // Inflated with a null parent, so the root's layout params from the XML are not
            // applied. The ImageView is kept as the tag so page changes need no findViewById.
            View layout = getLayoutInflater().inflate(R.layout.layout_circle_point, null);
            ImageView image = (ImageView) layout.findViewById(R.id.img);
            layout.setTag(image);
            // Only the first dot starts filled because the pager opens on page 0; the others keep
            // the image from their layout.
            if (i == 0) {
                image.setImageResource(R.drawable.shape_white_soild);
            }
            layoutCircles.addView(layout);
        }
    }

    @Override
    public void onClick(View v) {

    }

    public void onPageScrollStateChanged(int state) {
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    public void onPageSelected(int position) {
        if (layoutCircles.getVisibility() == View.GONE) {
            layoutCircles.setVisibility(View.VISIBLE);
        }
        // For example, selecting position 2 fills the third dot and gives the first two the stroke
        // drawable.
        for (int i = 0; i < layoutCircles.getChildCount(); i++) {
            ImageView image = (ImageView) layoutCircles.getChildAt(i).getTag();
            if (i == position) {
                image.setImageResource(R.drawable.shape_white_soild);
            } else {
                image.setImageResource(R.drawable.shape_white_stroke);
            }
        }

    }

    @Override
    protected Handler initHandler() {
        return new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Case 1 shows snackbar.
                switch (msg.what) {
                    case 1:
                        snackbar.show();
                        break;
                }
            }
        };
    }

    @Override
    protected BroadcastReceiver initBroadcastReceiver() {
        return null;
    }

    @Override
    protected IntentFilter initIntentFilter() {
        return null;
    }
}
