/*
 * Shows a horizontal pager of images that advances by itself, with a row of dots marking the
 * current page. setImageResources copies the list, installs a fresh adapter, rebuilds one dot per
 * item and starts the timer. The timer is a single self-rescheduling task: startCycle always drops
 * any queued copy before posting, and posts only while the view is attached and there are at least
 * two items. A drag stops it, returning to idle restarts it, and detaching stops it.
 */
package com.altafen.rentbooktenant.ui.view.imageCycle;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alderia.zyjlib.utils.DensityUtils;
import com.alderia.zyjlib.view.swipeRefresh.SwipeRefreshLayout;
import com.altafen.rentbooktenant.model.ShoppingMallCarouselModel;
import com.altafen.rentbooktenant.ui.utils.GlideUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Auto-scrolling banner of ShoppingMallCarouselModel images (getImg), with dots at the bottom.
 * While a page is dragged, the given pull-to-refresh layout is disabled.
 */
public class ImageCycleView extends FrameLayout {
    private static final long CYCLE_DELAY = 3000;//自动轮播间隔
    private ViewPager viewPager;
    private LinearLayout ll_dots;
    private List<ShoppingMallCarouselModel> items = new ArrayList<>();
    private ImageCycleViewListener listener;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Set only by the attach and detach callbacks; startCycle checks it so no task is queued for a
     * view outside a window.
     */
    private boolean attached;

    private final Runnable cycleTask = new Runnable() {
        @Override
        public void run() {
            if (items.size() > 1) {
                // Wraps to the first page: with 3 items on page 2, (2 + 1) % 3 = 0.
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % items.size(), true);
            }
            // Queues the next step; with fewer than two items the check inside startCycle ends the
            // loop.
            startCycle();
        }
    };

    public ImageCycleView(Context context) {
        this(context, null);
    }

    public ImageCycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        viewPager.setId(View.generateViewId());
        addView(viewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ll_dots = new LinearLayout(context);
        ll_dots.setGravity(Gravity.CENTER);
        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        lp.bottomMargin = DensityUtils.dp2px(context, 8);
        addView(ll_dots, lp);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showDot(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (swipeRefreshLayout != null) {
                    // Refresh stays off while dragging and settling, so a sideways swipe is not
                    // taken as a pull.
                    swipeRefreshLayout.setEnabled(state == ViewPager.SCROLL_STATE_IDLE);
                }
                // Settling neither stops nor starts the timer; it resumes only once the pager is
                // idle.
                if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                    stopCycle();
                } else if (state == ViewPager.SCROLL_STATE_IDLE) {
                    startCycle();
                }
            }
        });
    }

    /**
     * Shows the given images; swipeRefreshLayout may be null.
     */
    public void setImageResources(List<ShoppingMallCarouselModel> list, ImageCycleViewListener listener, SwipeRefreshLayout swipeRefreshLayout) {
        // A copy, so later changes to the caller's list do not change the count the adapter
        // reports.
        this.items = new ArrayList<>(list);
        this.listener = listener;
        this.swipeRefreshLayout = swipeRefreshLayout;
        viewPager.setAdapter(new CycleAdapter());
        ll_dots.removeAllViews();
        int size = DensityUtils.dp2px(getContext(), 6);
        for (int i = 0; i < items.size(); i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
            // Half the dot size on each side, so 6dp dots sit 6dp apart.
            lp.leftMargin = lp.rightMargin = size / 2;
            ll_dots.addView(dot, lp);
        }
        // Lights dot 0 before the pager has reported any page selection.
        showDot(0);
        startCycle();
    }

    /**
     * false hides the dots at the bottom.
     */
    public void setBottomImgStutic(boolean show) {
        ll_dots.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    private void showDot(int position) {
        for (int i = 0; i < ll_dots.getChildCount(); i++) {
            GradientDrawable d = new GradientDrawable();
            d.setShape(GradientDrawable.OVAL);
            // Opaque white marks the current page; the others are white at about half opacity.
            d.setColor(i == position ? 0xFFFFFFFF : 0x80FFFFFF);
            ll_dots.getChildAt(i).setBackground(d);
        }
    }

    private void startCycle() {
        // Clearing first keeps at most one task queued however often this is called.
        removeCallbacks(cycleTask);
        if (attached && items.size() > 1) {
            postDelayed(cycleTask, CYCLE_DELAY);
        }
    }

    private void stopCycle() {
        removeCallbacks(cycleTask);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
        startCycle();
    }

    @Override
    protected void onDetachedFromWindow() {
        attached = false;
        // No step is left queued to run after the view leaves its window.
        stopCycle();
        super.onDetachedFromWindow();
    }

    private class CycleAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Each page is a new ImageView that is itself the key object, matched in
            // isViewFromObject and removed in destroyItem.
            final ShoppingMallCarouselModel info = items.get(position);
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            GlideUtil.loadUrlWithImageView(imageView, info.getImg());
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read at click time, so it is whichever setImageResources set
                    // last.
                    if (listener != null) {
                        listener.onImageClick(info, v);
                    }
                }
            });
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    public interface ImageCycleViewListener {
        void onImageClick(ShoppingMallCarouselModel info, View imageView);
    }
}
